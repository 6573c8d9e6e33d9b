/*
 * Bean for a company administrator account: login and display names, contact details, a password
 * field, an integer admin flag and status, timestamps, and the company by id and by name. Fields
 * are boxed and copied as given. CompanyAdminService receives the password as its own argument on
 * add and on reset, apart from this bean.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业管理员
 */
public class CompanyAdmin {

	private Long id;
	/**
	 * CompanyAdminService.countByLoginName takes the whole bean, not just this field, and answers
	 * a Boolean.
	 */
	private String loginName;
	private String name;
	private String avatarUrl;
	private String email;
	private String mobilePhone;
	private String address;
	private String password;
	private String remark;
	private Integer adminFlag;
	private Integer status;
	private Long createTime;
	private Long modifyTime;
	/**
	 * companyId and companyName are both held; nothing in this class keeps companyName in step
	 * with the company it names.
	 */
	private Long companyId;
	private String companyName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getAdminFlag() {
		return adminFlag;
	}

	public void setAdminFlag(Integer adminFlag) {
		this.adminFlag = adminFlag;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
