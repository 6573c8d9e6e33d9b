/*
 * Manages the app catalog under /admin/apps through IAppService: listing, adding, editing,
 * viewing, checking use and deleting. On add and edit, the icon's bare file id is stored as a
 * relative query "?fileid=id&perm=1". On read, that stored value is prefixed with the configured
 * OPERATION_WEB_URL before being returned. appList also pulls the id back out with a regex and
 * exposes it as fileId. A separate endpoint returns the configured native app SN list, which does
 * not come from the service.
 */
package com.ralvalor.operation.control.company;

import com.alibaba.fastjson.JSON;
import com.ralvalor.operation.httpbean.ResponseBean;
import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.AppMenu;
import com.ralvalor.operation.system.service.IAppService;
import com.ralvalor.operation.util.ConfigLoadSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/apps")
public class AppController {
	private static Logger logger= LoggerFactory.getLogger(AppController.class);
	@Autowired
	private IAppService appMenuService;
	
	/**
	 * 获取本地应用sn列表
	 * @return
	 */
	@RequestMapping(value="/snList",method=RequestMethod.GET)
	public ResponseBean snList(){
		// Returns the configured NATIVE_APP_SN array as is; nothing is read from the app table.
		String[] sns=ConfigLoadSystem.getStringArray("NATIVE_APP_SN");
		logger.debug("SN列表：{}",JSON.toJSON(sns));
		return ResponseBean.createSuccess(sns);
	}
	
	/**
	 * 添加新应用
	 * @param appMenu
	 * @return
	 */
	@RequestMapping(value="/addApp",method=RequestMethod.POST)
	public ResponseBean addApp(@RequestBody AppMenu appMenu){
		// Checks run in the order icon, name, name uniqueness, type, so a duplicate name is
		// reported even when the type is also missing.
		if(appMenu==null){
			return ResponseBean.createError("传递参数为空");
		}
		if(StringUtils.isEmpty(appMenu.getIcon())){
			return ResponseBean.createError("应用图标不能为空");
		}
		if(StringUtils.isEmpty(appMenu.getName())){
			return ResponseBean.createError("应用名称不能为空");
		}
		//判断该应用名是否存在
		Boolean count=appMenuService.countByName(appMenu.getName());
		if(count){
			return ResponseBean.createError("应用名称已存在");
		}
		if(StringUtils.isEmpty(appMenu.getType())){
			return ResponseBean.createError("应用类别不能为空");
		}
		//判断该应用sn是否存在
		if(appMenu.getType()==1){
			Boolean snCount=appMenuService.countBySn(appMenu.getSn());
			if(snCount){
				return ResponseBean.createError("应用标识已存在");
			}
		}
		// The bare file id is wrapped into a relative query; for example, icon abc becomes
		// ?fileid=abc&perm=1.
		String icon=new StringBuilder("?fileid=").append(appMenu.getIcon()).append("&perm=1").toString();
		appMenu.setIcon(icon);
		// Creation time is set here in epoch milliseconds, overriding any value in the body.
		appMenu.setCreateTime(System.currentTimeMillis());
		appMenuService.save(appMenu);
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 编辑应用
	 * @param appMenu
	 * @return
	 */
	@RequestMapping(value="/editApp",method=RequestMethod.POST)
	public ResponseBean editApp(@RequestBody AppMenu appMenu){
		if(appMenu==null){
			return ResponseBean.createError("传递参数为空");
		}
		if(StringUtils.isEmpty(appMenu.getIcon())){
			return ResponseBean.createError("应用图标不能为空");
		}
		if(StringUtils.isEmpty(appMenu.getName())){
			return ResponseBean.createError("应用名称不能为空");
		}
		// Unlike addApp, no name or sn uniqueness lookup is made before the update.
		if(StringUtils.isEmpty(appMenu.getType())){
			return ResponseBean.createError("应用类别不能为空");
		}
		// Because the icon is wrapped again, the body must carry the bare file id, such as the
		// fileId that appList exposes, not the prefixed icon address.
		String icon=new StringBuilder("?fileid=").append(appMenu.getIcon()).append("&perm=1").toString();
		appMenu.setIcon(icon);
		appMenuService.update(appMenu);
		return ResponseBean.createSuccess("");
	}
	
	/**
	 * 获取应用列表
	 * @return
	 */
	@RequestMapping(value="/appList",method=RequestMethod.GET)
	public ResponseBean appList(String name,Integer nativeType,Integer h5Type,Integer apkType,Integer pageSize,Integer pageNo){
		// Paging values are required here; the name and type filters may be null and are passed
		// through.
		if(pageSize==null||pageNo==null){
			return ResponseBean.createError("传递参数为空");
		}
		Map<String,Object> map=new HashMap<String,Object>();
		Pagination pagination=appMenuService.listPage(name,nativeType,h5Type,apkType,pageNo,pageSize);
		List<AppMenu> appMenuList=pagination.getList();
		if(appMenuList!=null&&appMenuList.size()>0){
			for(AppMenu appMenu:appMenuList){
				//使用正则表达式获取fileId
				Pattern pattern = Pattern.compile("=([\\s\\S]*?)&");   
				Matcher matcher = pattern.matcher(appMenu.getIcon());
				if(matcher.find()){
					appMenu.setFileId(matcher.group(1).trim());
				}
				//返回的地址是经过中转服务的地址
				String icon=new StringBuilder(String.valueOf(ConfigLoadSystem.getStringValue("OPERATION_WEB_URL"))).append(appMenu.getIcon()).toString();
				appMenu.setIcon(icon);
			}
		}
		map.put("total", pagination.getTotal());
		map.put("list", pagination.getList());
		// Entries from appMenuService.count() are merged into the same map beside total and list;
		// a key with the same name would replace them.
		map.putAll(appMenuService.count());
		return ResponseBean.createSuccess(map);
	}

	/**
	 * 获取应用详情
	 * @param id
	 * @return
	 */
	@RequestMapping(value="/appDetail",method=RequestMethod.GET)
	public ResponseBean appDetail(Long id){
		if(id==null){
			return ResponseBean.createError("传递参数为空");
		}
		AppMenu appMenu=appMenuService.get(id);
		//返回的地址是经过中转服务的地址
		String icon=new StringBuilder(String.valueOf(ConfigLoadSystem.getStringValue("OPERATION_WEB_URL"))).append(appMenu.getIcon()).toString();
		appMenu.setIcon(icon);
		return ResponseBean.createSuccess(appMenu);
	}
	/**
	 * 判断该应用是否在使用
	 * @param menuId
	 * @return
	 */
	@RequestMapping(value="/isUse",method=RequestMethod.GET)
	public ResponseBean isUse(Long menuId){
		if(menuId==null){
			return ResponseBean.createError("传递参数为空");
		}
		Boolean isUse=appMenuService.isUse(menuId);
		return ResponseBean.createSuccess(isUse);
	}
	
	/**
	 * 删除应用
	 * @param id
	 * @return
	 */
	@RequestMapping(value="/deleteApp",method=RequestMethod.GET)
	public ResponseBean deleteApp(Long id){
		if(id==null){
			return ResponseBean.createError("传递参数为空");
		}
		// Removal goes through updateDeleteFlag rather than a delete call, and isUse is not
		// consulted first.
		appMenuService.updateDeleteFlag(id);
		return ResponseBean.createSuccess("");
	}
	
}
