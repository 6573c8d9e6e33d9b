/*
 * Keeps the department tree in t_dept, where n_parent_id links a department to its parent and 0
 * stands for the top level in countByName. Removal is logical: deleteDept copies deleteFlag,
 * modifyTime, deleteTime and version from its second argument, and the listing, child and name
 * checks skip rows whose flag is not 0. deptSync pages through one company's changes in rising
 * n_version order, so the last row's version can serve as the next starting point. With deleteFlag
 * 0, version 10 and deleteTime T, it returns rows above version 10 that are live or were deleted
 * at or after T. Without a deleteFlag, it returns every row above the given version.
 */
package com.ralvalor.operation.system.dao;

import com.ralvalor.operation.system.bean.Dept;

import java.util.List;

import org.jfaster.mango.annotation.DB;
import org.jfaster.mango.annotation.Result;
import org.jfaster.mango.annotation.Results;
import org.jfaster.mango.annotation.ReturnGeneratedId;
import org.jfaster.mango.annotation.SQL;
import org.jfaster.mango.plugin.page.Page;

/**
 *   方法足够外部调用即可，不要冗余。
 */
@DB(name = "eoa", table = "t_dept")
@Results({
        // getIdsByCode returns bare ids and deptEmployeeCount reads t_dept_employee, so neither
        // uses this mapping. deptEmployeeCount counts only people linked directly to the given
        // department, not those in its child departments.
        @Result(column = "n_id", property = "id"),
        @Result(column = "c_code", property = "code"),
        @Result(column = "c_name", property = "name"),
        @Result(column = "c_name_short_pinyin", property = "nameShortPinyin"),
        @Result(column = "c_name_full_pinyin", property = "nameFullPinyin"),
        @Result(column = "n_sort", property = "sort"),
        @Result(column = "n_parent_id", property = "parentId"),
        @Result(column = "c_desc", property = "desc"),
        @Result(column = "n_delete_flag", property = "deleteFlag"),
        @Result(column = "n_create_time", property = "createTime"),
        @Result(column = "n_modify_time", property = "modifyTime"),
        @Result(column = "n_delete_time", property = "deleteTime"),
        @Result(column = "n_company_id", property = "companyId"),
        @Result(column = "n_version", property = "version")
})
public interface DeptDao {

    // countByName treats a null parentId as the top level and a non-null id as the record being
    // edited. For example, parentId null, name Sales and id 7 counts live top-level Sales
    // departments other than 7.
    static  final String COLUMNS = "n_id, c_code, c_name, c_name_short_pinyin, c_name_full_pinyin, n_sort, n_parent_id, c_desc, n_delete_flag, n_create_time, n_modify_time, n_delete_time, n_company_id, n_version";

    /**
     * 添加部门
     * @param dept
     * @return
     */
    @ReturnGeneratedId
    @SQL("insert into #table(n_id, c_code, c_name, c_name_short_pinyin, c_name_full_pinyin, n_sort, n_parent_id, c_desc, n_delete_flag, n_create_time, n_modify_time, n_delete_time, n_company_id, n_version) values(:id, :code, :name, :nameShortPinyin, :nameFullPinyin, :sort, :parentId, :desc, :deleteFlag, :createTime, :modifyTime, :deleteTime, :companyId, :version)")
    long addDept(Dept dept);

    // Changes c_code alone, without raising n_version or n_modify_time, so deptSync does not
    // report this change by itself. getIdsByCode matches codes as prefixes: the code 001 matches
    // both 001 and 001002, and a null code returns every live id.
    @SQL("update #table set c_code=:2 where n_id =:1")
    void updateCodeByDeptId(Long id,String code);

    /**
     * 查询子部门是否重名
     * @param parentId
     * @param name
     * @return
     */
    @SQL("select count(1) from #table where #if(:1!=null) n_parent_id =:1 #else n_parent_id = 0 #end and c_name =:2 #if(:3!=null) and n_id !=:3 #end and n_delete_flag = 0")
    int countByName(Long parentId,String name,Long id);

    /**
     * 根基id查询部门信息
     * @param id
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_id = :1")
    Dept getDept(long id);

    /**
     * 根据code获取部门id集合
     * @param code
     * @return
     */
    @SQL("select n_id from #table where n_delete_flag = 0 #if (:1!=null) and c_code like :1 '%' #end ")
    List<Long> getIdsByCode(String code);

    /**
     * 更新部门信息
     * @param dept
     * @return
     */
    @SQL("update #table set c_code=:code, c_name=:name, n_parent_id=:parentId, c_desc=:desc, n_modify_time=:modifyTime, n_company_id=:companyId, n_version=:version where n_id = :id")
    boolean updateDept(Dept dept);

    /**
     * 删除部门的时候做逻辑删除
     * @param id
     * @param dept
     */
    @SQL("update #table set n_delete_flag=:2.deleteFlag, n_modify_time=:2.modifyTime, n_delete_time=:2.deleteTime, n_version=:2.version where n_id = :1")
    void deleteDept(long id,Dept dept);

    /**
     * 部门列表查询
     * @param dept
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_delete_flag = 0 #if(:1.companyId!=null) and n_company_id =:1.companyId #end #if(:1.name!=null) and c_name like '%' :1.name '%' #end order by n_parent_id ASC,n_sort ")
    List<Dept> deptList(Dept dept);

    /**
     * 部门增量查询
     * @param dept
     * @param page
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_version  > :1.version and n_company_id = :1.companyId  #if(:1.deleteFlag!=null) and (n_delete_flag =:1.deleteFlag or (n_delete_flag = 1 and n_delete_time >=:1.deleteTime)) #end  order by n_version ASC ")
    List<Dept> deptSync(Dept dept, Page page);
    /**
     * 获取直接子部门
     * @param id
     * @return
     */
    @SQL("select "+COLUMNS+" from #table where n_parent_id =:1 and n_delete_flag = 0 order by n_create_time DESC ")
    List<Dept> getSunDeptList(Long id);

    /**
     * 查询当前部门的员工总数
     * @param id
     * @return
     */
    @SQL("select count(1) from t_dept_employee where n_department_id = :1 ")
    Long deptEmployeeCount(Long id);
}
