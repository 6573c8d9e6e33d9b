/*
 * Two endpoints under /admin/company/ read and switch a company's business functions through
 * IBusinessFunctionsService. One changes a function's status by id; the other lists functions for
 * a dict id and a company id. Mapping values have no leading slash because the class path already
 * ends with one.
 */
package com.ralvalor.operation.control.company;

import com.alibaba.fastjson.JSON;
import com.ralvalor.operation.httpbean.ResponseBean;
import com.ralvalor.operation.system.bean.BusinessFunctions;
import com.ralvalor.operation.system.service.IBusinessFunctionsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/company/")
public class BusinessFuncController {
	private static Logger logger= LoggerFactory.getLogger(BusinessFuncController.class);
	@Autowired
	private IBusinessFunctionsService service;
	
	/**
	 * 更改业务功能开关
	 * @param businessFunctions
	 * @return
	 */
	@RequestMapping(value="updateFuncStatus",method=RequestMethod.POST)
	public ResponseBean updateFuncStatus(@RequestBody BusinessFunctions businessFunctions){
		// Logging happens before the null check, so a null body is logged as null.
		logger.debug("传入的参数{}",JSON.toJSON(businessFunctions));
		if(businessFunctions==null){
			return ResponseBean.createError("传入参数为空");
		}
		// StringUtils.isEmpty(Object) is true for null or an empty string, so for non-string
		// fields only null fails.
		if(StringUtils.isEmpty(businessFunctions.getId())||StringUtils.isEmpty(businessFunctions.getStatus())){
			return ResponseBean.createError("传入参数为空");
		}
		// Whatever the service returns is sent back as the data.
		return ResponseBean.createSuccess(service.updateFuncStatus(businessFunctions));
	}
	
	
	/**
	 * 获取该企业下的业务功能
	 * @param dictId
	 * @param companyId
	 * @return
	 */
	@RequestMapping(value="getBusinessFunc",method=RequestMethod.GET)
	public ResponseBean getBusinessFunc(Integer dictId,Long companyId){
		logger.debug("传入的参数dictId={}, companyId={}", dictId,companyId);
		if(StringUtils.isEmpty(dictId)){
			return ResponseBean.createError("传入参数dictId为空");
		}
		if(StringUtils.isEmpty(companyId)){
			return ResponseBean.createError("传入参数companyId为空");
		}
		// Both ids must be present; otherwise the first missing one is named in the error.
		return ResponseBean.createSuccess(service.getBusinessFunc(dictId, companyId));
	}
	
}
