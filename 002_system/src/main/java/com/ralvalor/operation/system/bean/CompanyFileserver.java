/*
 * Bean for a company's account on a file server: the user id, secret, file URL and display name,
 * plus a delete flag and creation time, tied to the company by companyId. Values are copied as
 * given.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业文件服务器账号
 */
public class CompanyFileserver {

	private Long id;
	private Long companyId;
	private String userid;
	private String usersecret;
	private String fileUrl;
	private String name;
	/**
	 * deleteFlag and createTime are boxed and stay null until set; no setter checks their values.
	 */
	private Integer deleteFlag;
	private Long createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsersecret() {
		return usersecret;
	}

	public void setUsersecret(String usersecret) {
		this.usersecret = usersecret;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
