/*
 * Declares company operations: add answering a Long, get, update, delete, paged listing, search by
 * name, and a stop that takes a status with the id.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.Company;

import java.util.List;

/**
 * 企业管理service
 */
public interface CompanyService {

	Long addCompany(Company company);

	Company getCompany(Long id);

	boolean updateCompany(Company company);

	boolean deleteCompany(long id);

	Pagination companyList(Long id, Integer pageNo, Integer pageSize);

	List<Company> searchCompayList(String name);

	boolean stopCompany(int status, Long id);
}
