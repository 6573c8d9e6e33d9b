/*
 * Handles company administrator accounts: paged search, detail lookup, login-name and per-company
 * counts, and create, edit, delete and password reset. Each call goes straight to the DAO after
 * setting defaults or timestamps.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.CompanyAdmin;
import com.ralvalor.operation.system.dao.CompanyAdminDao;

import java.util.List;

import org.jfaster.mango.plugin.page.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CompanyAdminServiceImpl implements CompanyAdminService {
    @Autowired
    private CompanyAdminDao companyAdminDao;

    /**
     * 列出企业管理员
     *
     * @param search   搜索
     * @param pageNo   页码
     * @param pageSize 条数
     * @return 分页结果
     */
    @Override
    public Pagination list(String search, Integer pageNo, Integer pageSize){

        Pagination pagination = new Pagination();
        // The Page handed to the query is read for its total only after the list call, so the
        // total and the list come from the same search.
        Page page = Page.create(pageNo, pageSize);
        List<CompanyAdmin> companyAdminList = companyAdminDao.list(search,page);
        pagination.setList(companyAdminList);
        pagination.setTotal(page.getTotal());
        return pagination;
    }

    /**
     * 获取详情
     *
     * @param companyId 企业ID
     * @return 详情
     */
    @Override
    public CompanyAdmin getDetail(Long companyId) {
        return companyAdminDao.getDetail(companyId);
    }

    /**
     * Turns the DAO's match count into a Boolean: true for any positive count, false for zero.
     */
    @Override
    public Boolean countByLoginName(CompanyAdmin companyAdmin) {
        int result =  companyAdminDao.countByLoginName(companyAdmin);
        if(result>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Unlike the login-name check, this returns the raw count, so callers can compare it against
     * values other than zero.
     */
    @Override
    public int countByCompanyId(Long companyId) {
       return  companyAdminDao.countByCompanyId(companyId);
    }

    /**
     * 添加管理员
     *
     * @param companyAdmin 管理员信息
     * @param password 密码
     */
    @Override
    public void add(CompanyAdmin companyAdmin, String password) {
        // The password is set on the bean exactly as passed in. New admins always get adminFlag 1,
        // status 1 and a creation time in epoch milliseconds, overriding any caller values.
        companyAdmin.setPassword(password);
        companyAdmin.setAdminFlag(1);
        companyAdmin.setStatus(1);
        companyAdmin.setCreateTime(System.currentTimeMillis());
        companyAdminDao.add(companyAdmin);
    }

    @Override
    public void edit(CompanyAdmin companyAdmin) {
        companyAdmin.setModifyTime(System.currentTimeMillis());
        companyAdminDao.edit(companyAdmin);
    }

    /**
     * 删除管理员
     */
    @Override
    public void delete(Long id) {
        companyAdminDao.delete(id);
    }

    @Override
    public void resetPwd(Long id, String password) {
        // The reset time is read once here and handed to the DAO together with the new password.
        Long time = System.currentTimeMillis();
        companyAdminDao.resetPwd(id,password,time);
    }

}
