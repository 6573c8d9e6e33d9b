/*
 * Mango turns these methods into SQL on the operation database. #table becomes t_role, :1 and :2
 * are arguments by position, and :1.name reads a property of the first argument. Role rows and
 * their function links in t_role_func are written by separate calls, and nothing here groups them
 * in one transaction, so callers choose the order, such as removing a role's links alongside the
 * role itself.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.Role;
import com.ralvalor.operation.system.bean.RoleFunc;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 * 运营角色dao，角色的功能存在t_role_func
 */
@DB(name = "operation", table = "t_role")
@Results({
        // Maps each selected column onto a Role property. roleNameHighlight has no column, so it
        // is never filled.
        @Result(column = "n_id", property = "id"),
        @Result(column = "c_name", property = "name"),
        @Result(column = "n_company_id", property = "companyId")
})
public interface RoleDao {

    // Shared by the insert and every select. Adding a column means changing the VALUES list and
    // the Results mapping too.
    String COLUMNS = "n_id, c_name, n_company_id";

    // list and listPage: the company's roles, those whose name contains roleName when it is given
    String LIST = "SELECT " + COLUMNS + " FROM #table WHERE n_company_id = :1 #if(:2 != null) AND c_name LIKE '%' :2 '%' #end ORDER BY n_id";

    // ReturnGeneratedId makes the int result the generated key, not a row count. The insert also
    // writes :1.id, so a role that already has an id is inserted with it.
    @ReturnGeneratedId
    @SQL("INSERT INTO #table(" + COLUMNS + ") VALUES (:1.id, :1.name, :1.companyId)")
    int addRole(Role role);

    // Given a list, Mango runs this insert once per RoleFunc as a batch.
    @SQL("INSERT INTO t_role_func(n_role_id, n_func_id) VALUES (:1.roleId, :1.funcId)")
    void addRoleFuncs(List<RoleFunc> roleFuncs);

    // Rewrites name and company for the given id; an id with no row changes nothing and reports
    // nothing.
    @SQL("UPDATE #table SET c_name = :1.name, n_company_id = :1.companyId WHERE n_id = :1.id")
    void updateRole(Role role);

    // Removes every function link of the role in one statement.
    @SQL("DELETE FROM t_role_func WHERE n_role_id = :1")
    void deleteRoleFunc(int roleId);

    @SQL("DELETE FROM #table WHERE n_id = :1")
    void deleteRole(int id);

    @SQL("SELECT n_func_id FROM t_role_func WHERE n_role_id = :1")
    List<Integer> getRoleFunc(int roleId);

    @SQL("SELECT " + COLUMNS + " FROM #table WHERE c_name = :1 AND n_company_id = :2")
    Role getRoleByName(String name, Integer companyId);

    @SQL("SELECT " + COLUMNS + " FROM #table WHERE n_id = :1")
    Role getRole(int id);

    // When roleName is null, the #if block drops the name filter, so every role of the company is
    // returned in id order.
    @SQL(LIST)
    List<Role> list(Long companyId, String roleName);

    // Same SQL as list. The Page argument lets Mango's page plugin limit rows to one page.
    @SQL(LIST)
    List<Role> listPage(Long companyId, String roleName, Page page);
}
