/*
 * Service for platform app menus. It sets defaults on new apps, turns DAO counts into booleans or
 * a per-type summary map, and wraps paged DAO queries in a Pagination. Removing an app runs in one
 * transaction on the "eoa" data source: company links to the app are cleared before the app itself
 * is flagged as deleted.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.AppMenu;
import com.ralvalor.operation.system.dao.AppDao;
import com.ralvalor.operation.system.dao.CompanyAppDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfaster.mango.plugin.page.Page;
import org.jfaster.mango.transaction.TransactionAction;
import org.jfaster.mango.transaction.TransactionStatus;
import org.jfaster.mango.transaction.TransactionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AppServiceImpl implements IAppService {

    @Autowired
    private AppDao dao;

    @Autowired
    private CompanyAppDao companyAppDao;

    /**
     * New apps always start with deleteFlag 0, status 1 and a creation time in epoch milliseconds,
     * and any values the caller set for these are overwritten. The returned long is whatever the
     * DAO save yields.
     */
    @Override
    public long save(AppMenu appMenu) {
        appMenu.setCreateTime(System.currentTimeMillis());
        appMenu.setDeleteFlag(0);
        appMenu.setStatus(1);
        return dao.save(appMenu);
    }

    /**
     * True when at least one platform app has this name.
     */
    @Override
    public boolean countByName(String name) {
        if (dao.countByName(name) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as countByName, applied to the sn count: any positive count gives true and zero
     * gives false.
     */
    @Override
    public boolean countBySn(String sn) {
        if (dao.countBySn(sn) > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void update(AppMenu appMenu) {
        dao.update(appMenu);
    }

    /**
     * Runs three separate counts, one per app type value, so the map always holds three keys: type
     * 1 under "nativeSize", 2 under "H5Size" and 3 under "apkSize".
     */
    @Override
    public Map<String, Object> count() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("nativeSize", dao.appsCount(1));
        map.put("H5Size", dao.appsCount(2));
        map.put("apkSize", dao.appsCount(3));
        return map;
    }

    @Override
    public void updateDeleteFlag(final Long id) {
        TransactionTemplate.execute("eoa", new TransactionAction() {
            @Override
            public void doInTransaction(TransactionStatus transactionStatus) {
                companyAppDao.deleteByMenuId(id);
                dao.updateDeleteFlag(id);
            }
        });
    }

    @Override
    public AppMenu get(Long id) {
        return dao.get(id);
    }

    @Override
    public Boolean isUse(Long menuId) {
        if (dao.isUse(menuId) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The Page object is handed to the list query, and its total is read only afterwards, so the
     * total reflects the same name and type filters.
     */
    @Override
    public Pagination listPage(String name, Integer nativeType, Integer h5Type, Integer apkType, int pageNo, int pageSize) {
        Pagination pagination = new Pagination();
        Page page = Page.create(pageNo, pageSize);
        List<AppMenu> appMenuList = dao.list(name, nativeType, h5Type, apkType, page);
        pagination.setList(appMenuList);
        pagination.setTotal(page.getTotal());
        return pagination;
    }

    @Override
    public List<AppMenu> list() {
        return dao.list();
    }

    @Override
    public List<AppMenu> companyAppList(Long companyId) {
        return dao.companyAppList(companyId);
    }

}
