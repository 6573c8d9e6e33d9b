/*
 * Bean for one entry of a company menu: company, parent id, name, remark, icon and target URLs, a
 * sort key, integer status and timestamps. Fields are boxed and copied as given, and the class
 * holds only the parent's id, not children.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业菜单
 */
public class Menu {

	private Long id;
	private Long companyId;
	private Long parentId;
	private String name;
	private String remark;
	private String iconUrl;
	private String url;
	/**
	 * sort is a String, unlike the Long sort in Dept and RssMenu. If compared as text, "10" comes
	 * before "9".
	 */
	private String sort;
	private Integer status;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
}
