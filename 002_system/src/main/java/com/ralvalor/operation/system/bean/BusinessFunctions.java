/*
 * Bean for one per-company business function switch: a dict id, a description, an integer status,
 * creation and modification times, and the company. IBusinessFunctionsService finds a row by
 * dictId together with companyId, so that pair identifies the switch for a company. Setters copy
 * values as given.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业业务功能开关
 */
public class BusinessFunctions {

	private Long id;
	/**
	 * dictId is an Integer, while id and companyId are Long, so comparing across them needs care
	 * with boxed equality.
	 */
	private Integer dictId;
	private String desc;
	private Integer status;
	private Long createTime;
	private Long modifyTime;
	private Long companyId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getDictId() {
		return dictId;
	}

	public void setDictId(Integer dictId) {
		this.dictId = dictId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
}
