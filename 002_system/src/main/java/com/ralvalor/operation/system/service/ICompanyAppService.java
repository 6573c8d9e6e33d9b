/*
 * Declares listing a company's app records, fetching one by menu and company, and opening, closing
 * or setting status for that pair.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.system.bean.AppCompanyMenu;

import java.util.List;

/**
 * 企业开通应用service
 */
public interface ICompanyAppService {

	List<AppCompanyMenu> getAppByCompanyId(Long companyId);

	AppCompanyMenu get(Long menuId, Long companyId);

	void open(Long companyId, Long menuId);

	void close(Long companyId, Long menuId);

	void updateStatus(Long companyId, Long menuId, int status);
}
