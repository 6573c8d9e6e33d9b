/*
 * Tracks which apps each company has enabled, with lookups by company or by menu and company.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.system.bean.AppCompanyMenu;
import com.ralvalor.operation.system.dao.CompanyAppDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CompanyAppServiceImpl implements ICompanyAppService {

    @Autowired
    private CompanyAppDao companyAppDao;

    @Override
    public List<AppCompanyMenu> getAppByCompanyId(Long companyId) {
        return companyAppDao.getAppByCompanyId(companyId);
    }

    @Override
    public AppCompanyMenu get(Long menuId, Long companyId) {
        return companyAppDao.get(menuId, companyId);
    }

    @Override
    public void open(Long companyId, Long menuId) {
        // Works as an upsert: an existing link row for the pair is reopened, otherwise a new one
        // is added, and both paths use the same timestamp.
        Boolean isExist = companyAppDao.isExist(companyId, menuId) > 0;
        Long time = System.currentTimeMillis();
        if (isExist) {
            companyAppDao.open(companyId, menuId, time);
        } else {
            companyAppDao.addAppByCompanyId(companyId, menuId, time);
        }
    }

    @Override
    public void close(Long companyId, Long menuId) {
        // Closing deletes the link row rather than changing its status; updateStatus is the call
        // that changes only the status.
        companyAppDao.del(companyId, menuId);
    }


    @Override
    public void updateStatus(Long companyId, Long menuId, int status) {
        companyAppDao.updateStatus(companyId, menuId, status);
    }

}
