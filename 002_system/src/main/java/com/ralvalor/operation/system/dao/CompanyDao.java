/*
 * Stores companies in t_company and seeds a new company's app access, roles and role permissions
 * in other tables. addCompany returns the generated key. stopCompany writes the given status,
 * while updateCompany rewrites every other column except n_status and n_create_time, so status
 * changes go only through stopCompany. companyList filters by exact company id when one is given
 * and pages the result, while searchCompayList matches any part of the name and returns every hit
 * unpaged. defaultAppRoleMenu reads the rows that defaultCompanyAppMenu and defaultAppRole insert,
 * so it has to run after both.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.Company;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 * WEB层EOA企业管理dao
 */
@DB(name = "eoa", table = "t_company")
@Results({
        // These columns match COLUMNS one for one, so getCompany and companyList fill every
        // Company property.
        @Result(column = "n_id", property = "id"),
        @Result(column = "c_code", property = "code"),
        @Result(column = "c_name", property = "name"),
        @Result(column = "c_name_short_pinyin", property = "nameShortPinyin"),
        @Result(column = "c_name_full_pinyin", property = "nameFullPinyin"),
        @Result(column = "n_level", property = "level"),
        @Result(column = "n_industry_dict_id", property = "industryDictId"),
        @Result(column = "c_logo_url", property = "logoUrl"),
        @Result(column = "c_contact_name", property = "contactName"),
        @Result(column = "c_tel_phone", property = "telPhone"),
        @Result(column = "c_mobile_phone", property = "mobilePhone"),
        @Result(column = "c_fax", property = "fax"),
        @Result(column = "c_marketer", property = "marketer"),
        @Result(column = "c_marketer_Phone", property = "marketerPhone"),
        @Result(column = "c_service_personnel", property = "servicePersonnel"),
        @Result(column = "c_service_personnel_Phone", property = "servicePersonnelPhone"),
        @Result(column = "c_project_personnel", property = "projectPersonnel"),
        @Result(column = "c_project_personnel_Phone", property = "projectPersonnelPhone"),
        @Result(column = "c_address", property = "address"),
        @Result(column = "c_remark", property = "remark"),
        @Result(column = "n_status", property = "status"),
        @Result(column = "n_create_time", property = "createTime"),
        @Result(column = "n_modify_time", property = "modifyTime")
})
public interface CompanyDao {

    // Same columns in the same order as the insert in addCompany, which also writes n_id from the
    // id property.
    static  final String COLUMNS = "n_id, c_code, c_name, c_name_short_pinyin, c_name_full_pinyin, n_level, n_industry_dict_id, c_logo_url, c_contact_name, c_tel_phone, c_mobile_phone, c_fax, c_marketer, c_marketer_Phone, c_service_personnel, c_service_personnel_Phone, c_project_personnel, c_project_personnel_Phone, c_address, c_remark, n_status, n_create_time, n_modify_time";

    /**
     * 新添加一个企业信息
     * @param company
     * @return 企业标识
     */
    @ReturnGeneratedId
    @SQL("insert into #table(n_id, c_code, c_name, c_name_short_pinyin, c_name_full_pinyin, n_level, n_industry_dict_id, c_logo_url, c_contact_name, c_tel_phone, c_mobile_phone, c_fax, c_marketer, c_marketer_Phone, c_service_personnel, c_service_personnel_Phone, c_project_personnel, c_project_personnel_Phone, c_address, c_remark, n_status, n_create_time, n_modify_time) values(:id, :code, :name, :nameShortPinyin, :nameFullPinyin, :level, :industryDictId, :logoUrl, :contactName, :telPhone, :mobilePhone, :fax, :marketer, :marketerPhone, :servicePersonnel, :servicePersonnelPhone, :projectPersonnel, :projectPersonnelPhone, :address, :remark, :status, :createTime, :modifyTime)")
    long addCompany(Company company);

    /**
     * 更新企业状态
     * @param status
     * @param id
     * @return
     */
    @SQL("update #table set n_status = :1 where n_id = :2")
    boolean stopCompany(int status, Long id);

    /**
     * 获取一个企业信息
     * @param id
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_id = :1")
    Company getCompany(long id);

    /**
     * 更新企业信息
     * @param company
     * @return
     */
    @SQL("update #table set c_code=:code, c_name=:name, c_name_short_pinyin=:nameShortPinyin, c_name_full_pinyin=:nameFullPinyin, n_level=:level, n_industry_dict_id=:industryDictId, c_logo_url=:logoUrl, c_contact_name=:contactName, c_tel_phone=:telPhone, c_mobile_phone=:mobilePhone, c_fax=:fax, c_marketer=:marketer, c_marketer_Phone=:marketerPhone, c_service_personnel=:servicePersonnel, c_service_personnel_Phone=:servicePersonnelPhone, c_project_personnel=:projectPersonnel, c_project_personnel_Phone=:projectPersonnelPhone, c_address=:address, c_remark=:remark, n_modify_time=:modifyTime where n_id = :id")
    boolean updateCompany(Company company);

    /**
     * 删除一个企业信息
     * @param id
     * @return
     */
    @SQL("delete from #table where n_id = :1")
    boolean deleteCompany(long id);

    /**
     * 获取企业信息分页列表
     * @param search
     * @return
     */
    @SQL("select "+COLUMNS+" from #table #if(:1!=null) where n_id =:1 #end order by n_create_time DESC ")
    List<Company> companyList(Long search, Page page);

    /**
     * 搜索企业信息列表（名称模糊匹配搜索）
     * @param search
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where c_name like '%' :1 '%' order by n_create_time DESC ")
    List<Company> searchCompayList(String search);

    // Gives the company a row for every catalogue app (those with a null n_company_id), all open
    // with status 1 and no n_operator_time. defaultAppRole then adds one role that uses the
    // company name as both c_name and c_info. defaultAppRoleMenu pairs each of the company's roles
    // with each of its app rows, so one role and three apps give three t_app_role_menu rows. That
    // insert names no columns, so the table's first two columns must take the role id and the menu
    // id in that order. Because of the LEFT JOIN, a role with no app rows still yields one row
    // with a null menu id.
    @SQL("INSERT INTO t_app_company_menu(n_company_id, n_menu_id, n_status) SELECT :1 AS companyId, am.n_id AS amId,1 FROM t_app_menu am WHERE am.n_company_id IS NULL")
    void defaultCompanyAppMenu(Long companyId);

    /**
     * 初始化企业角色表
     * @param companyId
     */
    @SQL("INSERT INTO t_app_role(c_name, c_info,n_status, n_company_id,n_create_time) "
            + "VALUES(:1,:1,1,:2, :3)")
    void defaultAppRole(String companyName,Long companyId,Long createTime);

    /**
     * 初始化企业角色权限表
     * @param companyId
     */
    @SQL("INSERT INTO t_app_role_menu SELECT ar.n_id, acm.n_menu_id "
            + "FROM t_app_role ar LEFT JOIN t_app_company_menu acm ON ar.n_company_id = acm.n_company_id WHERE ar.n_company_id = :1")
    void defaultAppRoleMenu(Long companyId);
}
