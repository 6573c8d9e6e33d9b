/*
 * Declares toggling a function's status and finding one by dict id within a company.
 */
package com.ralvalor.operation.system.service;

import com.ralvalor.operation.system.bean.BusinessFunctions;

/**
 * 业务功能模块service
 */
public interface IBusinessFunctionsService {

	Integer updateFuncStatus(BusinessFunctions businessFunctions);

	BusinessFunctions getBusinessFunc(Integer dictId, Long companyId);
}
