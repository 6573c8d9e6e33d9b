/*
 * Records which business functions, each identified by a dictionary id, a company has in
 * t_bussiness_functions. save inserts a row and returns its generated key. update changes only the
 * status and modify time of the row with the given id. getBusinessFunc reads the row for one
 * dictionary id and one company.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.BusinessFunctions;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;

/**
 * 企业开通应用商业功能Dao
 */
@DB(name = "eoa", table = "t_bussiness_functions")
@Results({
        // Covers every column in COLUMNS, so getBusinessFunc fills each BusinessFunctions
        // property.
        @Result(column = "n_id", property = "id"),
        @Result(column = "n_dict_id", property = "dictId"),
        @Result(column = "c_desc", property = "desc"),
        @Result(column = "n_status", property = "status"),
        @Result(column = "n_create_time", property = "createTime"),
        @Result(column = "n_modify_time", property = "modifyTime"),
        @Result(column = "n_company_id", property = "companyId")
})
public interface IBusinessFunctionsDao {
    // getBusinessFunc returns a single object, so it reads one row per pair of dictionary id and
    // company.
    static  final String COLUMNS = "n_id, n_dict_id, c_desc, n_status, n_create_time, n_modify_time, n_company_id";

    /**
     * 保存商业功能信息
     * @param businessFunctions
     * @return
     */
    @SQL("INSERT INTO #table(n_id, n_dict_id, c_desc, n_status, n_create_time, n_modify_time, n_company_id)" +
            " VALUES (:id, :dictId, :desc, :status, :createTime, :modifyTime, :companyId)")
    @ReturnGeneratedId
    long save(BusinessFunctions businessFunctions);

    /**
     * 更新商业功能状态
     * @param businessFunc
     */
    @SQL("UPDATE #table SET n_status = :status, n_modify_time = :modifyTime WHERE n_id = :id")
    void update(BusinessFunctions businessFunc);

    /**
     * 根据dictId 和企业id  判断是否开通了某个商业服务
     * @param dictId 服务id
     * @param companyId 企业id
     * @return
     */
    @SQL("SELECT "+COLUMNS+" FROM #table WHERE n_dict_id = :1 AND n_company_id = :2")
    BusinessFunctions getBusinessFunc(Integer dictId, Long companyId);

}
