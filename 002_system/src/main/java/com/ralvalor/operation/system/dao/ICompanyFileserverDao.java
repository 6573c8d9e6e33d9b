/*
 * Maps rows of the t_company_fileserver table in the eoa database to CompanyFileserver beans
 * through SQL that the mango library runs. It supports insert of one bean (returning the generated
 * id) or of a list, full-row update keyed by n_id, lookup by id, full listing and hard delete. The
 * @Results mapping links each column to a bean property, and COLUMNS fixes the column order that
 * every insert value list must follow.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.CompanyFileserver;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;

@DB(name = "eoa", table = "t_company_fileserver")
@Results({
        @Result(column="n_id",  property="id"),
        @Result(column="n_company_id",  property="companyId"),
        @Result(column="c_userid",  property="userid"),
        @Result(column="c_usersecret",  property="usersecret"),
        @Result(column="c_file_url",  property="fileUrl"),
        @Result(column="c_name",  property="name"),
        @Result(column="n_delete_flag",  property="deleteFlag"),
        @Result(column="n_create_time",  property="createTime")
})
public interface ICompanyFileserverDao {
    // Shared by the insert and select statements; its order must match the VALUES placeholders
    // position by position, so adding a column means editing both.
    String COLUMNS = "n_id, n_company_id, c_userid, c_usersecret, c_file_url, c_name, n_delete_flag, n_create_time";

    @ReturnGeneratedId
    @SQL("INSERT INTO #table("+COLUMNS+") VALUES (:id, :companyId, :userid, :usersecret, :fileUrl, :name, :deleteFlag, :createTime)")
    long save(CompanyFileserver companyFileserver);

    // A list argument makes mango run this insert as a batch, one row per element, and the void
    // return means no generated ids come back.
    @SQL("INSERT INTO #table("+COLUMNS+") VALUES (:id, :companyId, :userid, :usersecret, :fileUrl, :name, :deleteFlag, :createTime)")
    void save(List<CompanyFileserver> companyFileservers);

    // Every column is rewritten from the bean, so fields left null on the bean are written to the
    // row as null.
    @SQL("UPDATE #table SET "+
"n_id = :id, "+
"n_company_id = :companyId, "+
"c_userid = :userid, "+
"c_usersecret = :usersecret, "+
"c_file_url = :fileUrl, "+
"c_name = :name, "+
"n_delete_flag = :deleteFlag, "+
"n_create_time = :createTime "+
"WHERE n_id = :id")
    void update(CompanyFileserver companyFileserver);

    @SQL("SELECT "+COLUMNS+" FROM #table WHERE n_id = :1 ")
    CompanyFileserver get(Long id);

    @SQL("SELECT "+COLUMNS+" FROM #table")
    List<CompanyFileserver> list();

    @SQL("DELETE FROM #table WHERE n_id = :1")
    void del(Long id);
}
