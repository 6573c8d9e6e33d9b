/*
 * Reads and writes t_menu rows in the eoa database as Menu beans through SQL that the mango
 * library runs. It supports insert with the generated id returned, full-row update keyed by n_id,
 * lookup by id or by company, full listing and hard delete. Columns map to bean properties via
 * @Results, and COLUMNS sets the column order shared by insert and select.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.Menu;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;

@DB(name = "eoa", table = "t_menu")
@Results({
        @Result(column = "n_company_id",  property = "companyId"),
        @Result(column = "n_modify_time",  property = "modifyTime"),
        @Result(column = "n_create_time",  property = "createTime"),
        @Result(column = "c_name",  property = "name"),
        @Result(column = "c_remark",  property = "remark"),
        @Result(column = "n_id",  property = "id"),
        @Result(column = "c_icon_url",  property = "iconUrl"),
        @Result(column = "n_sort",  property = "sort"),
        @Result(column = "c_url",  property = "url"),
        @Result(column = "n_parent_id",  property = "parentId"),
        @Result(column = "n_status",  property = "status"),
})
public interface MenuDao {
    String COLUMNS = "n_company_id,n_modify_time,n_create_time,c_name,c_remark,n_id,c_icon_url,n_sort,c_url,n_parent_id,n_status";

    // Placeholders use the :1.property form, reading fields of the first argument, and their order
    // follows COLUMNS, so the id value sits sixth, not first.
    @ReturnGeneratedId
    @SQL("INSERT INTO #table("+COLUMNS+") VALUES (:1.companyId,:1.modifyTime,:1.createTime,:1.name,:1.remark,:1.id,:1.iconUrl,:1.sort,:1.url,:1.parentId,:1.status)")
    long save(Menu menu);

    // Every column is rewritten from the bean, including n_create_time, so the caller must carry
    // the stored creation time over or it is replaced.
    @SQL("UPDATE #table SET "+
    "n_company_id = :companyId,"+
    "n_modify_time = :modifyTime,"+
    "n_create_time = :createTime,"+
    "c_name = :name,"+
    "c_remark = :remark,"+
    "n_id = :id,"+
    "c_icon_url = :iconUrl,"+
    "n_sort = :sort,"+
    "c_url = :url,"+
    "n_parent_id = :parentId,"+
    "n_status = :status "+
    "WHERE n_id = :id")
    void update(Menu menu);

    @SQL("SELECT "+COLUMNS+" FROM #table WHERE n_id = :1 ")
    Menu get(Long id);

    // Filters on n_company_id rather than the primary key, yet returns a single Menu.
    @SQL("SELECT "+COLUMNS+" FROM #table WHERE n_company_id = :1 ")
    Menu getCompanyById(Long companyId);

    @SQL("SELECT "+COLUMNS+" FROM #table")
    List<Menu> list();

    @SQL("DELETE FROM #table WHERE n_id = :1")
    void del(Long id);
}
