/*
 * Builds time-limited signed addresses for the file server: fileServerUrl returns an upload
 * address in the response body, while getFile sends the client a redirect to a download address.
 * Both read the server base address and credentials through ConfigLoadSystem and compute an
 * absolute expiry in epoch milliseconds. They then sign a string with HmacSha1 keyed by
 * FILE_OPERATION_USERSECRET and put ts and sign in the query.
 */
package com.ralvalor.operation.control.base;

import com.ralvalor.operation.httpbean.ResponseBean;
import com.ralvalor.operation.util.ConfigLoadSystem;
import com.ralvalor.operation.util.HmacSha1;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 企业管理员基础功能信息接口
 */
@RestController
@RequestMapping("/admin/base")
public class AdminBaseControl {
	/**
	 * 初始化日志对象
	 */
	private Logger LOG=LoggerFactory.getLogger(getClass());

	/**
	 * 获取文件服务器上传文件地址
	 * @return
	 */
	@RequestMapping(value="/fileServerUrl",method=RequestMethod.GET)
	public Object fileServerUrl(){
		Map<String,Object> result=new HashMap<String,Object>();
		//url超时时间
		Long ts=System.currentTimeMillis()+(60*10*1000);
		String sign;
		try {
			// The signed text is the configured user id followed directly by the expiry. For
			// example, id u1 and ts 1000600000 give "u11000600000"; the expiry is ten minutes
			// (600000 ms) from now.
			sign = HmacSha1.hamcsha1(new StringBuffer(ConfigLoadSystem.getStringValue("FILE_OPERATION_USERID")).append(ts).toString(), ConfigLoadSystem.getStringValue("FILE_OPERATION_USERSECRET"));
			//获取https的地址
			String url=ConfigLoadSystem.getStringValue("FILE_SERVER_URL_HTTPS");
			LOG.debug("url地址是"+(new StringBuffer(url).append("/upload?userid=").append(ConfigLoadSystem.getStringValue("FILE_OPERATION_USERID")).append("&ts=").append(ts).append("&sign=").append(sign).toString()));
			// The address has the shape base/upload?userid=id&ts=ts&sign=sign and is built a
			// second time after the identical debug log.
			result.put("url", new StringBuffer(url).append("/upload?userid=").append(ConfigLoadSystem.getStringValue("FILE_OPERATION_USERID")).append("&ts=").append(ts).append("&sign=").append(sign).toString());
		} catch (InvalidKeyException | NoSuchAlgorithmException e) {
			// Only the two checked digest exceptions are caught here; other runtime failures
			// propagate out of the handler.
			LOG.error("摘要算法出现异常", e);
			return ResponseBean.createError("摘要算法出现异常");
		}
		return ResponseBean.createSuccess(result);
	}
	
	/**
	 * 根据fileid，权限，超时时间(分)下载
	 * @param fileid
	 * @param perm 0私有1公有
	 * @param depayMin
	 */
	@RequestMapping(value="/getFile",method=RequestMethod.GET)
	public Object getFile(String fileid,Integer perm,Integer depayMin,HttpServletResponse response){
		String returnStr=null;
		if(StringUtils.isEmpty(fileid)){
			return ResponseBean.createError("传递参数fileid为空");
		}
		//超时时间
		if(depayMin==null || depayMin<=0){
			// Missing or non-positive minutes fall back to 10, so a private link lives 600000 ms.
			depayMin=10;
		}
		if(perm==null || perm<=0){
			perm=0;
		}
		// After the defaulting above, only perm exactly 1 gets an unsigned public path; 0 and any
		// other value, such as 2, take the signed branch.
		if(perm==1){
			String url=ConfigLoadSystem.getStringValue("FILE_SERVER_URL_HTTPS");
			returnStr=url+"/"+fileid;
		}else{
			Long ts=System.currentTimeMillis()+(depayMin*60*1000L);
			try {
				//获取https的地址
				String url=ConfigLoadSystem.getStringValue("FILE_SERVER_URL_HTTPS");
				// Private links sign the file id plus the expiry, rather than the user id, with
				// the same secret; for example fileid f9 and ts 5000 sign "f95000".
				String sign=HmacSha1.hamcsha1(new StringBuffer(fileid).append(ts).toString(), ConfigLoadSystem.getStringValue("FILE_OPERATION_USERSECRET"));
				returnStr=new StringBuffer(url).append("/").append(fileid).append("?ts=").append(ts).append("&sign=").append(sign).toString();
			} catch (Exception e) {
				LOG.error("摘要算法出现异常", e);
				return ResponseBean.createError("摘要算法出现异常");
			}
		} 
		try {
			LOG.debug("下载的地址{}",returnStr);
			// The redirect is sent first, which commits the response; the URL string returned
			// afterwards is only what the handler method yields.
			response.sendRedirect(returnStr);
		} catch (IOException e) {
			LOG.error("企业文件服务出现异常");
			return ResponseBean.createError("该账户下企业文件服务出现异常");
		}
		return returnStr;
	}
	
}
