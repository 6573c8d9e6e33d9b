/*
 * Pairs a role id with a function id for one link row. RoleDao.addRoleFuncs reads roleId and
 * funcId from each element.
 */
package com.ralvalor.operation.system.bean;

/**
 * 运营角色的功能
 */
public class RoleFunc {

	private Integer roleId;
	private Integer funcId;

	/**
	 * The only constructor. roleId is a primitive int, so passing a null Integer fails with a
	 * NullPointerException when it is unboxed. With no no-argument constructor, code that creates
	 * beans by default constructor cannot build one.
	 */
	public RoleFunc(int roleId, Integer funcId) {
		this.roleId = roleId;
		this.funcId = funcId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getFuncId() {
		return funcId;
	}

	public void setFuncId(Integer funcId) {
		this.funcId = funcId;
	}
}
