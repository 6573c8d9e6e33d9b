/*
 * Tracks which catalogue app each company has, one t_app_company_menu row per company and menu id,
 * with n_status 1 for open and 0 for closed. open, close and updateStatus only change an existing
 * row, so when isExist returns 0 the row has to be created with addAppByCompanyId first. del
 * removes one pairing, while deleteByMenuId removes an app from every company.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.AppCompanyMenu;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.SQL;

/**
 * 企业应用Dao
 */

@DB(name = "eoa", table = "t_app_company_menu")
@Results({
        @Result(column = "n_id", property = "id"),
        @Result(column = "n_menu_id", property = "menuId"),
        @Result(column = "n_company_id", property = "companyId"),
        @Result(column = "n_status", property = "status"),
        @Result(column = "n_operator_time", property = "operatorTime")
})
public interface CompanyAppDao {

    // It omits n_id, so objects returned by getAppByCompanyId and get carry no id.
    String COLUMNS = "n_menu_id,n_company_id,n_status,n_operator_time";

    /**
     * 根据企业id 查询企业的应用列表
     * @param companyId
     * @return
     */
    @SQL("SELECT "+ COLUMNS+" FROM #table WHERE n_company_id = :1")
    public List<AppCompanyMenu> getAppByCompanyId(Long companyId);

    /**
     * 根据企业应用id查询企业张的应用信息
     * @param appId
     * @param companyId
     * @return
     */
    @SQL("SELECT "+ COLUMNS+" FROM #table WHERE n_menu_id = :1 AND n_company_id = :2")
    public AppCompanyMenu get(Long appId, Long companyId);

    /**
     * 查看该应用是否被开通
     * @param companyId
     * @param appId
     * @return
     */
    @SQL("SELECT COUNT(*) FROM #table WHERE n_company_id = :1 AND n_menu_id = :2")
    public int isExist(Long companyId, Long appId);

    /**
     * 修改开通状态
     * @param companyId
     * @param appId
     * @param operatorTime
     */
    @SQL("UPDATE #table SET n_status = 1, n_operator_time = :3 WHERE n_company_id = :1 AND n_menu_id = :2")
    void open(Long companyId, Long appId, Long operatorTime);

    /**
     * 修改开通状态
     * @param companyId
     * @param appId
     * @param operatorTime
     */
    @SQL("UPDATE #table SET n_status = 0, n_operator_time = :3 WHERE n_company_id = :1 AND n_menu_id = :2")
    void close(Long companyId, Long appId, Long operatorTime);

    // companyId comes first in the argument list and binds to n_company_id as :1, while appId
    // fills n_menu_id as :2. The new row starts open, with status 1 and the given time.
    @SQL("INSERT INTO #table(n_menu_id,n_company_id,n_status,n_operator_time) VALUES (:2, :1, 1, :3)")
    void addAppByCompanyId(Long companyId, Long appId, Long operatorTime);

    /**
     * 为应用删除企业应用
     *
     * @param menuId
     */
    @SQL("DELETE FROM #table WHERE n_menu_id = :1")
    void deleteByMenuId(Long menuId);

    // Takes primitive longs, so a caller passing a null Long fails on unboxing before any SQL
    // runs.
    @SQL("DELETE FROM #table WHERE n_company_id = :1 AND n_menu_id = :2")
    void del(long companyId, long id);

    // Writes any status value, unlike open and close, and leaves n_operator_time unchanged.
    @SQL("UPDATE #table SET n_status = :3 WHERE n_company_id = :1 AND n_menu_id = :2")
    public void updateStatus(Long companyId, Long id, int status);
}
