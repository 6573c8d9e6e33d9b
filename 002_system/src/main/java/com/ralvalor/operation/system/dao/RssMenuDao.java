/*
 * Manages resource menu rows in t_rss_menu of the eoa database through SQL that the mango library
 * runs, with soft deletion. The counts, the single lookup and the list each accept only rows with
 * n_delete_flag = 0. The count methods back uniqueness checks on name and sort within a company
 * and can ignore one id, so an existing row can be edited without clashing with itself. Update
 * changes only name, url, sort, parent, remark and modify time, leaving creation time, company and
 * delete flag as stored.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.RssMenu;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 * Each #table below becomes t_rss_menu, and each #if block adds its clause only when that argument
 * is non-null, so a null id or companyId widens the match; for example countByName("A", 5L, 2L)
 * counts live rows named A in company 2 other than id 5, and a result of 0 means the name is free.
 */
@DB(name = "eoa", table="t_rss_menu")
@Results({
        // The list query selects only n_id, c_name, c_url, n_sort and c_remark, so beans it
        // returns leave the other mapped properties unset.
        @Result(column = "n_id", property = "id"),
        @Result(column = "c_name", property = "name"),
        @Result(column = "c_url", property = "url"),
        @Result(column = "n_parent_id", property = "parentId"),
        @Result(column = "n_sort", property = "sort"),
        @Result(column = "c_remark", property = "remark"),
        @Result(column = "n_delete_flag", property = "deleteFlag"),
        @Result(column = "n_create_time", property = "createTime"),
        @Result(column = "n_modify_time", property = "modifyTime"),
        @Result(column = "n_company_id", property = "companyId")
})
public interface RssMenuDao {

    // Used by the insert and by getRssMenu. deleteRssMenu removes no row but writes the deleteFlag
    // and modifyTime held by its second argument, so the caller must set the flag value itself.
    String COLUMNS = "n_id, c_name, c_url, n_parent_id, n_sort, c_remark, n_delete_flag, n_create_time, n_modify_time, n_company_id";

    /**
     * 新增资源菜单
     * @param rssMenu
     * @return
     */
    @ReturnGeneratedId
    @SQL("insert into #table("+COLUMNS+") " +
            "values(:id, :name, :url, :parentId, :sort, :remark, :deleteFlag, :createTime, :modifyTime, :companyId)")
    long addRssMenu(RssMenu rssMenu);

    /**
     * 根据名称查询总数
     * @param name
     * @param id
     * @param companyId
     * @return
     */
    @SQL("select count(1) from #table where c_name =:1 " +
            "#if(:2!=null) and n_id !=:2 #end " +
            "#if(:3!=null) and n_company_id =:3 #end " +
            "and n_delete_flag = 0")
    int countByName(String name, Long id, Long companyId);

    /**
     * 根据顺序号查询总数
     * @param sort
     * @param id
     * @param companyId
     * @return
     */
    @SQL("select count(1) from #table where n_sort =:1 " +
            "#if(:2!=null) and n_id !=:2 #end " +
            "#if(:3!=null) and n_company_id =:3 #end " +
            "and n_delete_flag = 0")
    int countBySort(Long sort, Long id, Long companyId);


    /**
     * 根据Id获取资源菜单
     * @param id
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_id = :1 and n_delete_flag = 0")
    RssMenu getRssMenu(Long id);

    /**
     * 更新资源菜单
     * @param rssMenu
     * @return
     */
    @SQL("update #table set c_name=:name, c_url=:url, n_sort =:sort, n_parent_id=:parentId, c_remark=:remark, n_modify_time=:modifyTime where n_id = :id")
    boolean updateRssMenu(RssMenu rssMenu);

    /**
     * 删除资源菜单
     * @param id
     * @param rssMenu
     */
    @SQL("update #table set n_delete_flag=:2.deleteFlag, n_modify_time=:2.modifyTime where n_id = :1")
    void deleteRssMenu(Long id, RssMenu rssMenu);

    /**
     * 资源菜单列表
     * @param rssMenu
     * @param page
     * @return
     */
    @SQL("select n_id, c_name, c_url, n_sort, c_remark from #table where n_delete_flag =0 " +
            "#if(:1.companyId!=null) and n_company_id =:1.companyId #end " +
            "#if(:1.name!=null) and c_name like '%' :1.name '%' #end " +
            "order by n_sort ASC")
    List<RssMenu> rssMenuList(RssMenu rssMenu, Page page);

}
