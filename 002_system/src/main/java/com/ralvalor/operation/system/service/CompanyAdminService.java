/*
 * Declares company administrator operations: paged search, lookup by company, login-name check,
 * per-company count, add with a separate password, edit, delete and password reset.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.CompanyAdmin;

/**
 * 企业管理员service
 */
public interface CompanyAdminService {

	Pagination list(String search, Integer pageNo, Integer pageSize);

	CompanyAdmin getDetail(Long companyId);

	Boolean countByLoginName(CompanyAdmin companyAdmin);

	int countByCompanyId(Long companyId);

	void add(CompanyAdmin companyAdmin, String password);

	void edit(CompanyAdmin companyAdmin);

	void delete(Long id);

	void resetPwd(Long id, String password);
}
