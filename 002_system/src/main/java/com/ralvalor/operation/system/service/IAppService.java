/*
 * Declares app operations: save answering a long, name and sn checks, update, counts as a map,
 * delete flag by id, lookup, usage check, a paged list with three type filters, and full and
 * per-company lists.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.AppMenu;

import java.util.List;
import java.util.Map;

/**
 * 应用管理service
 */
public interface IAppService {

	long save(AppMenu appMenu);

	boolean countByName(String name);

	boolean countBySn(String sn);

	void update(AppMenu appMenu);

	Map<String, Object> count();

	void updateDeleteFlag(Long id);

	AppMenu get(Long id);

	Boolean isUse(Long menuId);

	Pagination listPage(String name, Integer nativeType, Integer h5Type, Integer apkType, int pageNo, int pageSize);

	List<AppMenu> list();

	List<AppMenu> companyAppList(Long companyId);
}
