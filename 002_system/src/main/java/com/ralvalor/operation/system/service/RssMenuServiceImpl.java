/*
 * Manages company menu entries with soft delete. Creation and updates stamp times, duplicate
 * checks on name and sort turn DAO counts into booleans, and lists are paged.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.RssMenu;
import com.ralvalor.operation.system.dao.RssMenuDao;

import java.util.List;

import org.jfaster.mango.plugin.page.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class RssMenuServiceImpl implements RssMenuService {

	@Autowired
	private RssMenuDao rssMenuDao;

	@Override
	public Long addRssMenu(RssMenu rssMenu) {
		// New entries always start with deleteFlag 0 and a creation time, whatever the caller set.
		rssMenu.setCreateTime(System.currentTimeMillis());
		rssMenu.setDeleteFlag(0);
		return  rssMenuDao.addRssMenu(rssMenu);
	}

	/**
	 * 相同公司名称，安全菜单 不可重复
	 * @param name 安全菜单名称
	 * @param id 安全菜单ID
	 * @param companyId 公司ID
	 * @return true 重复；false 不重复
	 */
	@Override
	public Boolean countByName(String name,Long id,Long companyId) {
		// The id and company id are passed along with the name, and any positive count counts as a
		// duplicate.
		int result = rssMenuDao.countByName(name,id,companyId);
		if (result > 0) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 *  相同公司名称，安全菜单排序值 不可重复
	 * @param sort 表排序值
	 * @param id 安全菜单ID
	 * @param companyId 公司ID
	 * @return true 重复；false 不重复
	 */
	@Override
	public Boolean countBySort(Long sort,Long id,Long companyId) {
		int result = rssMenuDao.countBySort(sort,id,companyId);
		if (result > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public RssMenu getRssMenu(Long id) {
		return rssMenuDao.getRssMenu(id);
	}

	@Override
	public boolean updateRssMenu(RssMenu rssMenu) {
		rssMenu.setModifyTime(System.currentTimeMillis());
		return  rssMenuDao.updateRssMenu(rssMenu);
	}

	@Override
	public void deleteRssMenu(Long id) {
		// Soft delete: a fresh bean carrying only deleteFlag 1 and the modify time is handed to
		// the DAO together with the id, instead of the stored entry.
		RssMenu rssMenu = new RssMenu();
		rssMenu.setDeleteFlag(1);
		rssMenu.setModifyTime(System.currentTimeMillis());
		rssMenuDao.deleteRssMenu(id,rssMenu);
	}

	@Override
	public Pagination rssMenuList(RssMenu rssMenu, Integer pageNo, Integer pageSize) {
		// As with the other paged lists, the Page total is read after the query that received it.
		Page page = Page.create(pageNo,pageSize);
		Pagination pagination = new Pagination();
		List<RssMenu> rssMenuList = rssMenuDao.rssMenuList(rssMenu,page);
		pagination.setList(rssMenuList);
		pagination.setTotal(page.getTotal());
		return pagination;
	}

	
}
