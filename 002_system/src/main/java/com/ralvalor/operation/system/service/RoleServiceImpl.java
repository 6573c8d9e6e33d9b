/*
 * Manages roles on the "operation" data source. Roles and their function links are written
 * together in transactions, single-role lookups and updates pass straight through, and name
 * searches can highlight the matched text.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.Role;
import com.ralvalor.operation.system.bean.RoleFunc;
import com.ralvalor.operation.system.dao.RoleDao;
import com.ralvalor.operation.util.ConfigLoadSystem;

import java.util.ArrayList;
import java.util.List;

import org.jfaster.mango.plugin.page.Page;
import org.jfaster.mango.transaction.TransactionAction;
import org.jfaster.mango.transaction.TransactionStatus;
import org.jfaster.mango.transaction.TransactionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class RoleServiceImpl implements RoleService {
    private Logger log = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private RoleDao dao;

    @Override
    public void add(final Role role, final List<Integer> funcs) {
        TransactionTemplate.execute("operation", new TransactionAction() {
            public void doInTransaction(TransactionStatus status) {
                int roleId = dao.addRole(role);
                List<RoleFunc> list = new ArrayList<>();
                for (Integer funcId : funcs) {
                    RoleFunc rf = new RoleFunc(roleId, funcId);
                    list.add(rf);
                }
                dao.addRoleFuncs(list);
            }
        });
    }

    @Override
    public void update(final Role role, final List<Integer> funcs) {
        TransactionTemplate.execute("operation", new TransactionAction() {
            @Override
            public void doInTransaction(TransactionStatus status) {
                // Replaces the role's links wholesale: all existing links are deleted and funcs is
                // inserted again, so funcs must be the full new set, not just the changes. Role id
                // 5 with funcs [1, 3] ends with exactly the links 5-1 and 5-3.
                dao.updateRole(role);
                dao.deleteRoleFunc(role.getId());
                List<RoleFunc> list = new ArrayList<>();
                for (Integer funcId : funcs) {
                    RoleFunc rf = new RoleFunc(role.getId(), funcId);
                    list.add(rf);
                }
                dao.addRoleFuncs(list);
            }
        });
    }

    @Override
    public void del(final int id) {
        TransactionTemplate.execute("operation", new TransactionAction() {
            @Override
            public void doInTransaction(TransactionStatus status) {
                // Links are removed before the role itself, both inside one transaction action.
                dao.deleteRoleFunc(id);
                dao.deleteRole(id);
            }
        });
    }

    @Override
    public List<Integer> getRoleFunc(int id) {
        return dao.getRoleFunc(id);
    }

    @Override
    public Role getRoleByName(String name, Integer companyId) {
        return dao.getRoleByName(name, companyId);
    }

    /**
     * Changes only the role row; its function links stay as they are.
     */
    @Override
    public void update(Role role) {
        dao.updateRole(role);
    }

    @Override
    public Role get(int id) {
        return dao.getRole(id);
    }

    @Override
    public List<Role> list(Long companyId, String roleName) {
        List<Role> list = dao.list(companyId, roleName);

        // Highlighting applies only for a non-empty search word, and in that case the list is
        // iterated without a null check. Searching "adm" on "admin" gives start marker + "adm" +
        // end marker + "in".
        if (!StringUtils.isEmpty(roleName)) {
			/*角色名称包含搜索词时，添加高亮*/
            for (Role role : list) {
                if (role.getName().contains(roleName)) {
                    String frontRoleName = role.getName().replace(roleName, ConfigLoadSystem.getStringValue("HIGHLIGHT_STYLE_START") + roleName + ConfigLoadSystem.getStringValue("HIGHLIGHT_STYLE_END"));
                    role.setRoleNameHighlight(frontRoleName);
                }
            }
            return list;
        } else {
            return list;
        }

    }

    @Override
    public Pagination listPage(Long companyId, String roleName, Integer pageNum, Integer pageSize) {
        // The total is read from the same Page after listPage has run the query.
        Page page = Page.create(pageNum, pageSize);
        Pagination pagination = new Pagination();
        pagination.setList(dao.listPage(companyId, roleName, page));
        pagination.setTotal(page.getTotal());
        return pagination;
    }

}
