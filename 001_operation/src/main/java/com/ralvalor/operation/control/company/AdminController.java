/*
 * Exposes REST endpoints under /admin/company for counting, listing, viewing, adding, editing,
 * deleting and resetting company administrator accounts. Each request is handed to
 * CompanyAdminService and the outcome is wrapped in ResponseBean. addAdmin and editAdmin first ask
 * countByLoginName and stop with an error when it answers true. New accounts and password resets
 * both receive the MD5 digest of the configured default admin password with the configured salt,
 * so such accounts share the same hash.
 */
package com.ralvalor.operation.control.company;

import com.ralvalor.operation.constants.Constant;
import com.ralvalor.operation.httpbean.ResponseBean;
import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.CompanyAdmin;
import com.ralvalor.operation.system.service.CompanyAdminService;
import com.ralvalor.operation.util.ConfigLoadSystem;
import com.ralvalor.operation.util.DigestUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/company")
public class AdminController {
	@Autowired
	private CompanyAdminService service;
	
	/**
	 * 判断改企业下的管理员个数来，判断不能再次添加
	 * @param companyId
	 * @return
	 */
	@RequestMapping(value="/count",method=RequestMethod.GET)
	public ResponseBean count(Long companyId){
		// The raw count is returned; deciding whether another admin may be added is left to the
		// caller.
		int result=service.countByCompanyId(companyId);
		return ResponseBean.createSuccess(result);
	}

	/**
	 * 获取该企业下的管理员的信息
	 * @return
	 */
	@RequestMapping(value="/adminList",method=RequestMethod.GET)
	public ResponseBean list(String search,Integer pageNo,Integer pageSize){
		// Search text and paging values go to the service unchecked, so handling of null pageNo or
		// pageSize happens there.
		Pagination result=service.list(search,pageNo,pageSize);
		return ResponseBean.createSuccess(result);
	}

	/**
	 * 获取企业管理员的详情
	 * @return
	 */
	@RequestMapping(value="/adminDetail",method=RequestMethod.GET)
	public ResponseBean detail(Long companyId){
		// The lookup is keyed by company id, not by admin id.
		CompanyAdmin companyAdmin=service.getDetail(companyId);
		return ResponseBean.createSuccess(companyAdmin);
	}
	
	/**
	 * 添加企业管理员
	 * @param companyAdmin
	 * @return
	 */
	@RequestMapping(value="/addAdmin",method=RequestMethod.POST)
	public ResponseBean add(@RequestBody CompanyAdmin companyAdmin){
		//判断该用户名是否存在
		Boolean count=service.countByLoginName(companyAdmin);
		if(count){
			return ResponseBean.createError("用户名已存在");
		}
		//默认初始化密码，密码MD5加密
		String password=DigestUtil.MD5Digest(ConfigLoadSystem.getStringValue(Constant.ADMIN_DEFAULT_PWD), ConfigLoadSystem.getStringValue(Constant.MD5_SALT));
		service.add(companyAdmin,password);
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 编辑企业管理员
	 * @param companyAdmin
	 * @return
	 */
	@RequestMapping(value="/editAdmin",method=RequestMethod.POST)
	public ResponseBean edit(@RequestBody CompanyAdmin companyAdmin){
		//判断该用户名是否存在
		Boolean count=service.countByLoginName(companyAdmin);
		// This is the same name check as in add; whether the record's own unchanged name counts as
		// taken is decided inside countByLoginName.
		if(count){
			return ResponseBean.createError("用户名已存在");
		}
		service.edit(companyAdmin);
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 企业管理员删除
	 * @param companyAdmin
	 * @return
	 */
	@RequestMapping(value="/deleteAdmin",method=RequestMethod.POST)
	public ResponseBean delete(@RequestBody CompanyAdmin companyAdmin){
		// Only the id from the posted body is used; its other fields are ignored.
		service.delete(companyAdmin.getId());
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 重置密码为默认密码
	 * @param companyAdmin
	 * @return
	 */
	@RequestMapping(value="/resetPwd",method=RequestMethod.POST)
	public ResponseBean resetPwd(@RequestBody CompanyAdmin companyAdmin){
		//默认初始化密码，密码MD5加密
		String password=DigestUtil.MD5Digest(ConfigLoadSystem.getStringValue(Constant.ADMIN_DEFAULT_PWD), ConfigLoadSystem.getStringValue(Constant.MD5_SALT));
		// Only the id is read from the body; the new password is computed here, not taken from the
		// request.
		service.resetPwd(companyAdmin.getId(),password);
		return ResponseBean.createSuccess("");
	}
	
}
