/*
 * Manages company administrator accounts in t_admin, where an account counts as a live
 * administrator only while n_admin_flag is 1 and n_status is 1. delete sets n_status to 2, so the
 * account drops out of countByCompanyId, list and getDetail without the row being removed. list
 * joins t_company so that one search term is matched as a substring of the login name, the
 * person's name or the company name. A null term lists every live administrator, paged and newest
 * first. getDetail looks the administrator up by company id and returns a single object.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.CompanyAdmin;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 * countByLoginName does not filter on n_status or n_admin_flag, so a login name held by a deleted
 * or non-admin row still counts. When the argument carries an id, that row is excluded: editing
 * admin 5 while keeping its login name yields 0 rather than 1.
 */
@DB(name = "eoa", table = "t_admin")
@Results({
        // getDetail selects only id, login name, name, phone, email and remark, and list only id,
        // login name, name and phone plus the company name. The other mapped properties, such as
        // password and status, come back unset from those reads.
        @Result(column = "n_id", property = "id"),
        @Result(column = "c_login_name", property = "loginName"),
        @Result(column = "c_name", property = "name"),
        @Result(column = "c_avatar_url", property = "avatarUrl"),
        @Result(column = "c_email", property = "email"),
        @Result(column = "c_mobile_phone", property = "mobilePhone"),
        @Result(column = "c_address", property = "address"),
        @Result(column = "c_password", property = "password"),
        @Result(column = "c_remark", property = "remark"),
        @Result(column = "n_admin_flag", property = "adminFlag"),
        @Result(column = "n_status", property = "status"),
        @Result(column = "n_create_time", property = "createTime"),
        @Result(column = "n_modify_time", property = "modifyTime"),
        @Result(column = "n_company_id", property = "companyId")
})
public interface CompanyAdminDao {

    /**
     * 根据company id 计算企业管理员账户的个数
     */
    @SQL("SELECT COUNT(1) FROM #table WHERE n_company_id =:1 AND n_admin_flag = 1 AND n_status = 1")
    int countByCompanyId(Long companyId);

    /**
     * 企业管理员列表
     *
     * @param page
     * @return
     */
    @SQL("SELECT admin.n_id, admin.c_login_name, admin.c_name, admin.c_mobile_phone, company.c_name as companyName FROM t_admin admin "
            + "LEFT JOIN t_company company ON admin.n_company_id = company.n_id "
            + "WHERE admin.n_admin_flag = 1 AND admin.n_status = 1 "
            + "#if(:1 != null) AND (admin.c_login_name like '%' :1 '%' OR admin.c_name LIKE '%' :1 '%' "
            + "OR company.c_name LIKE '%' :1 '%') #end "
            + "ORDER BY admin.n_create_time DESC")
    List<CompanyAdmin> list(String search, Page page);

    /**
     * 获取企业管理员详情
     */
    @SQL("SELECT n_id, c_login_name, c_name, c_mobile_phone, c_email, c_remark FROM t_admin admin "
            + "WHERE n_company_id =:1 AND n_admin_flag = 1 AND n_status = 1")
    CompanyAdmin getDetail(Long companyId);

    /**
     * 新增企业管理员
     */
    @SQL("INSERT INTO #table"
            + "(c_login_name, c_name, c_mobile_phone, c_email, c_password, c_remark, n_admin_flag, n_status, n_create_time, n_company_id) "
            + "VALUES (:1.loginName, :1.name, :1.mobilePhone, :1.email, :1.password, :1.remark, :1.adminFlag, :1.status, :1.createTime, :1.companyId)")
    void add(CompanyAdmin companyAdmin);

    /**
     * 编辑企业管理员
     */
    @SQL("UPDATE #table SET c_login_name =:1.loginName, c_name =:1.name, c_mobile_phone =:1.mobilePhone, "
            + "c_email =:1.email, c_remark =:1.remark, n_modify_time =:1.modifyTime WHERE n_id =:1.id ")
    void edit(CompanyAdmin companyAdmin);

    /**
     * 重置密码
     */
    @SQL("UPDATE #table SET c_password =:2, n_modify_time =:3 WHERE n_id =:1")
    void resetPwd(Long id, String password, Long modifyTime);

    /**
     * 删除企业管理员
     */
    @SQL("UPDATE #table SET n_status =2 WHERE n_id =:1")
    void delete(Long id);

    /**
     * 判断是否已存在该账号
     *
     * @param companyAdmin
     * @return 0-不存在 1-存在
     */
    @SQL("SELECT COUNT(1) FROM #table WHERE c_login_name =:1.loginName "
            + "#if(:1.id != null) AND n_id !=:1.id #end")
    int countByLoginName(CompanyAdmin companyAdmin);
}
