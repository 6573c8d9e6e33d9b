/*
 * Bean for an operation role with an Integer id, a name, a Long companyId and a separate
 * highlighted name. RoleDao selects only n_id, c_name and n_company_id, so roleNameHighlight stays
 * null on roles it loads unless a caller sets it.
 */
package com.ralvalor.operation.system.bean;

/**
 * 运营角色
 */
public class Role {

	private Integer id;
	private String name;
	private Long companyId;
	private String roleNameHighlight;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getRoleNameHighlight() {
		return roleNameHighlight;
	}

	public void setRoleNameHighlight(String roleNameHighlight) {
		this.roleNameHighlight = roleNameHighlight;
	}
}
