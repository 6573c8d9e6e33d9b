/*
 * Shows which catalog apps a company has, and opens, closes or switches them, combining the
 * IAppService catalog with ICompanyAppService link records. Both list endpoints prefix each icon
 * with OPERATION_WEB_URL, mark isOpen, and sort open apps first. appList treats any link row as
 * open, whereas companyAppList requires link status 1. updateStatus writes a status that is the
 * inverse of its isOpen flag.
 */
package com.ralvalor.operation.control.company;

import com.ralvalor.operation.httpbean.ResponseBean;
import com.ralvalor.operation.system.bean.AppCompanyMenu;
import com.ralvalor.operation.system.bean.AppMenu;
import com.ralvalor.operation.system.service.IAppService;
import com.ralvalor.operation.system.service.ICompanyAppService;
import com.ralvalor.operation.util.ConfigLoadSystem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/companyApp")
public class CompanyAppController {
	@Autowired
	private ICompanyAppService companyAppService;
	
	@Autowired
	private IAppService appMenuService;
	
	/**
	 * 获取本地应用列表
	 * @return
	 */
	@RequestMapping(value="/appList",method=RequestMethod.GET)
	public ResponseBean appList(Long companyId){
		if(companyId==null){
			return ResponseBean.createError("传递参数为空");
		}
		// The whole catalog is loaded, then each entry is marked open if any link row for this
		// company has its menu id, whatever that row's status.
		List<AppMenu> appMenuList=appMenuService.list();
		List<AppCompanyMenu> appCompanyMenuList=companyAppService.getAppByCompanyId(companyId);
		if(appMenuList!=null&&appMenuList.size()>0){
			for(AppMenu appMenu:appMenuList){
				//返回的地址是经过中转服务的地址
				String icon=new StringBuilder(String.valueOf(ConfigLoadSystem.getStringValue("OPERATION_WEB_URL"))).append(appMenu.getIcon()).toString();
				appMenu.setIcon(icon);
				appMenu.setIsOpen(false);
				if(appCompanyMenuList!=null&&appCompanyMenuList.size()>0){
					for(AppCompanyMenu appCompanyMenu:appCompanyMenuList){
						// Comparing longValue avoids Long reference equality, which fails for ids
						// outside the boxed cache.
						if(appMenu.getId().longValue()==appCompanyMenu.getMenuId().longValue()){
							appMenu.setIsOpen(true);
						}
					}
				}
			}
		}
		// Boolean.compareTo orders false before true; once reversed, open apps come first, and
		// because Collections.sort is stable each group keeps the service order.
		Comparator<AppMenu> comparator = new Comparator<AppMenu>(){
			@Override
			public int compare(AppMenu am1, AppMenu am2) {
				return am1.getIsOpen().compareTo(am2.getIsOpen());
			}
		};
		Collections.sort(appMenuList, Collections.reverseOrder(comparator));
		return ResponseBean.createSuccess(appMenuList);
	}
	
	/**
	 * 开通应用
	 * @param companyId
	 * @param menuId
	 * @return
	 */
	@RequestMapping(value="/open",method=RequestMethod.GET)
	public ResponseBean open(Long companyId,Long menuId){
		if(companyId==null||menuId==null){
			return ResponseBean.createError("传递参数为空");
		}
		// The pair is passed as given; how a link row is created, removed or flagged is up to
		// ICompanyAppService.
		companyAppService.open(companyId,menuId);
		return ResponseBean.createSuccess("");
		
	}
	/**
	 * 撤销开通应用
	 * @param companyId
	 * @param menuId
	 * @return
	 */
	@RequestMapping(value="/close",method=RequestMethod.GET)
	public ResponseBean close(Long companyId,Long menuId){
		if(companyId==null||menuId==null){
			return ResponseBean.createError("传递参数为空");
		}
		companyAppService.close(companyId,menuId);
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 获取该企业下的应用信息
	 * @return
	 */
	@RequestMapping(value="/companyAppList",method=RequestMethod.GET)
	public ResponseBean companyAppList(Long companyId){
		if(companyId==null){
			return ResponseBean.createError("传递参数为空");
		}
		// Only apps tied to this company are listed, and each one costs a further lookup for its
		// link row.
		List<AppMenu> appMenuList=appMenuService.companyAppList(companyId);
		if(appMenuList!=null&&appMenuList.size()>0){
			for(AppMenu appMenu:appMenuList){
				String icon=new StringBuilder(String.valueOf(ConfigLoadSystem.getStringValue("OPERATION_WEB_URL"))).append(appMenu.getIcon()).toString();
				appMenu.setIcon(icon);
				appMenu.setIsOpen(false);
				AppCompanyMenu appCompanyMenu=companyAppService.get(appMenu.getId(),companyId);
				//开通为开通状态
				if(appCompanyMenu.getStatus()==1){
					appMenu.setIsOpen(true);
				}
			}
		}
		Comparator<AppMenu> comparator = new Comparator<AppMenu>(){
			@Override
			public int compare(AppMenu am1, AppMenu am2) {
				return am1.getIsOpen().compareTo(am2.getIsOpen());
			}
		};
		Collections.sort(appMenuList, Collections.reverseOrder(comparator));
		return ResponseBean.createSuccess(appMenuList);
	}
	
	/**
	 * 更新该企业下应用的状态
	 * @param companyId
	 * @param menuId
	 * @param isOpen 为true时状态置0，否则置1
	 * @return
	 */
	@RequestMapping(value="/updateStatus",method=RequestMethod.GET)
	public ResponseBean updateStatus(Long companyId,Long menuId,Boolean isOpen){
		if(companyId==null||menuId==null||isOpen==null){
			return ResponseBean.createError("传递参数为空");
		}
		// The stored status is the inverse of the flag: isOpen=true writes 0 and false writes 1.
		// For example, after a call with true, companyAppList shows that app as not open.
		int status=1;
		if(isOpen){
			status=0;
		}
		companyAppService.updateStatus(companyId,menuId,status);
		return ResponseBean.createSuccess("");
	}
	
}
