/*
 * Declares resource menu operations. The name and sort checks also take an id and a companyId, and
 * listing filters by an RssMenu.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.RssMenu;

/**
 * 资源菜单service
 */
public interface RssMenuService {

	Long addRssMenu(RssMenu rssMenu);

	Boolean countByName(String name, Long id, Long companyId);

	Boolean countBySort(Long sort, Long id, Long companyId);

	RssMenu getRssMenu(Long id);

	boolean updateRssMenu(RssMenu rssMenu);

	void deleteRssMenu(Long id);

	Pagination rssMenuList(RssMenu rssMenu, Integer pageNo, Integer pageSize);
}
