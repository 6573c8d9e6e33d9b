/*
 * Plain bean linking a company to one app menu, with an integer status and the time of the last
 * operation. All fields are boxed, so anything not loaded or set stays null. ICompanyAppService
 * looks a record up by menuId and companyId together.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业开通的应用
 */
public class AppCompanyMenu {

	private Long id;
	private Long menuId;
	private Long companyId;
	private Integer status;
	private Long operatorTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getOperatorTime() {
		return operatorTime;
	}

	public void setOperatorTime(Long operatorTime) {
		this.operatorTime = operatorTime;
	}
}
