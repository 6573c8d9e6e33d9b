/*
 * Bean for one resource menu entry of a company: name, URL, parent id, numeric sort, remark,
 * soft-delete flag and timestamps. RssMenuService checks name and sort each together with an id
 * and companyId, so these fields take part in per-company lookups.
 */
package com.ralvalor.operation.system.bean;

/**
 * 资源菜单
 */
public class RssMenu {

	private Long id;
	private String name;
	private String url;
	/**
	 * Only the parent's id is stored, so any hierarchy is rebuilt by callers from ids.
	 */
	private Long parentId;
	/**
	 * Long sort orders numerically, unlike Menu's String sort.
	 */
	private Long sort;
	private String remark;
	private Integer deleteFlag;
	private Long createTime;
	private Long modifyTime;
	private Long companyId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Long getSort() {
		return sort;
	}

	public void setSort(Long sort) {
		this.sort = sort;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
}
