/*
 * Declares role operations: add and update with function ids, a second update without them,
 * delete, function lookup, name lookup within a company, plain and paged lists.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.Role;

import java.util.List;

/**
 * 运营角色service
 */
public interface RoleService {

	void add(Role role, List<Integer> funcs);

	void update(Role role, List<Integer> funcs);

	void del(int id);

	List<Integer> getRoleFunc(int id);

	Role getRoleByName(String name, Integer companyId);

	void update(Role role);

	Role get(int id);

	List<Role> list(Long companyId, String roleName);

	Pagination listPage(Long companyId, String roleName, Integer pageNum, Integer pageSize);
}
