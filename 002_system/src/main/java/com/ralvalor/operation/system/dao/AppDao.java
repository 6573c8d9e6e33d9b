/*
 * Reads and writes application menu rows in t_app_menu through Mango. Mango fills #table from @DB,
 * binds :1 to the first argument and :1.x or :x to its properties, and keeps an #if block only
 * when its test holds. Rows with a null n_company_id form the shared catalogue that countByName,
 * appsCount and both list methods search, while companyAppList reads the rows one company owns.
 * Deletion only sets n_delete_flag to 1, so get still returns a deleted row while the listings and
 * the name and sn counts skip it. In the paged list, each type argument left null compares n_type
 * to NULL and adds no match: with nativeType 1 and the others null, only n_type 1 rows return.
 * isUse counts companies whose t_app_company_menu row for the app has status 1.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.AppMenu;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 * Description: 企业后台管理系统应用管理dao
 */
@DB(name = "eoa", table = "t_app_menu")
@Results({
		// Maps each column to its AppMenu property, but no query here selects n_delete_flag, so
		// none of them fills deleteFlag.
		@Result(column = "n_id", property = "id"),
		@Result(column = "c_icon", property = "icon"),
		@Result(column = "c_name", property = "name"),
		@Result(column = "n_type", property = "type"),
		@Result(column = "c_info", property = "info"),
		@Result(column = "c_sn", property = "sn"),
		@Result(column = "c_home_url", property = "homeUrl"),
		@Result(column = "c_admin_url", property = "adminUrl"),
		@Result(column = "c_pc_url", property = "pcUrl"),
		@Result(column = "c_app_pkg_name", property = "appPkgName"),
		@Result(column = "n_status", property = "status"),
		@Result(column = "n_company_id", property = "companyId"),
		@Result(column = "n_create_time", property = "createTime"),
		@Result(column = "n_delete_flag", property = "deleteFlag")
})
public interface AppDao {

    // Shared by save and every select. It leaves out n_delete_flag, so save never writes that
    // column. update uses its own list and does not touch n_status, n_company_id or n_create_time.
    String COLUMNS = " n_id, c_icon, c_name, n_type, c_info, c_sn, c_home_url," +
            " c_admin_url,  c_pc_url, c_app_pkg_name, n_status, n_company_id, n_create_time ";


    /**
     * 添加应用
     *
     * @return
     */
    @SQL("INSERT INTO #table" +
            "(" + COLUMNS + ") " +
            "VALUES (" +
            ":1.id, :1.icon, :1.name, :1.type, :1.info, :1.sn, :1.homeUrl, :1.adminUrl, :1.pcUrl," +
            " :1.appPkgName, :1.status, :1.companyId, :1.createTime)")
    @ReturnGeneratedId
    long save(AppMenu menu);

    /**
     * 查询该应用名称是否已存在
     *
     * @param name
     * @return
     */
    @SQL("SELECT COUNT(*) FROM #table WHERE n_delete_flag = 0 AND c_name = :1 AND n_company_id IS NULL")
    int countByName(String name);

    /**
     * 根据cSn查询应用个数
     *
     * @param cSn
     * @return
     */
    @SQL("SELECT COUNT(*) FROM #table WHERE n_type = 1 AND n_delete_flag = 0 AND c_sn = :1")
    int countBySn(String cSn);

    /**
     * 根据应用id修改应用信息
     *
     * @param menu
     */
    @SQL("UPDATE #table SET c_icon = :icon, c_name = :name, n_type = :type, c_info = :info, c_sn = :sn," +
            " c_home_url = :homeUrl, c_admin_url = :adminUrl, c_pc_url = :pcUrl, c_app_pkg_name = :appPkgName" +
            " WHERE n_id = :id")
    void update(AppMenu menu);

    /**
     * 删除应用（逻辑删除）
     *
     * @param id
     */
    @SQL("UPDATE #table SET n_delete_flag = 1 WHERE n_id = :1")
    void updateDeleteFlag(Long id);

    /**
     * 根据id获取应用信息
     *
     * @param id
     * @return
     */
    @SQL("SELECT " + COLUMNS + " FROM #table WHERE n_id = :1 ")
    AppMenu get(Long id);

    /**
     * 查询此应用是否已经被企业开通
     *
     * @param id
     * @return
     */
    @SQL("SELECT count(*) FROM t_app_company_menu WHERE n_menu_id = :1 AND n_status = 1")
    int isUse(Long id);

    /**
     * 获取内置应用、外置应用个数
     *
     * @param type
     * @return
     */
    @SQL("SELECT count(*) FROM #table WHERE n_delete_flag = 0 AND n_type = :1 AND n_company_id IS NULL")
    int appsCount(int type);

    /**
     * 查询应用panagition分页列表
     *
     * @param name
     * @return
     */
    @SQL("SELECT " + COLUMNS + " FROM #table WHERE n_delete_flag = 0 AND n_company_id IS NULL" +
            " #if(:1 != null) AND c_name like '%' :1 '%' #end " +
            " #if(:2 != null || :3 != null || :4 != null) AND ( n_type=:2 OR n_type=:3 OR n_type=:4 ) #end " +
            " ORDER BY n_create_time DESC")
    List<AppMenu> list(String name, Integer nativeType, Integer h5Type, Integer apkType, Page page);

    /**
     * 查询基础块应用信息
     *
     * @return
     */
    @SQL("SELECT " + COLUMNS + " FROM #table WHERE n_delete_flag = 0 AND n_company_id IS NULL ORDER BY n_create_time DESC")
    List<AppMenu> list();

    // Returns the live apps owned by one company, newest first, the counterpart of list(), which
    // only returns rows with no owner. A null companyId turns the test into n_company_id = NULL,
    // which matches no row.
    @SQL("SELECT " + COLUMNS + " FROM #table WHERE n_delete_flag = 0 AND n_company_id = :1 ORDER BY n_create_time DESC")
    List<AppMenu> companyAppList(Long companyId);

}
