/*
 * Bean for one company: identity and name, two pinyin forms of the name, level and industry dict
 * id, logo, contact numbers, three named staff roles with their phones, address, remark, status,
 * timestamps, and a separate highlighted name. Every field is a boxed type or String, so a
 * property that was never set reads as null. Accessors are plain copies with no checks or
 * conversions, so every rule about these values lives in the callers. CompanyService creates,
 * updates, stops and searches instances of this bean.
 */
package com.ralvalor.operation.system.bean;

/**
 * 企业
 */
public class Company {

	private Long id;
	private String code;
	private String name;
	/**
	 * Both pinyin forms are stored fields, and setName does not refresh them, so code that changes
	 * name must set them too.
	 */
	private String nameShortPinyin;
	private String nameFullPinyin;
	private Integer level;
	private Long industryDictId;
	private String logoUrl;
	private String contactName;
	private String telPhone;
	private String mobilePhone;
	private String fax;
	/**
	 * Marketer, service and project staff each pair a name with a phone held as free text; nothing
	 * here checks format or that both halves are present.
	 */
	private String marketer;
	private String marketerPhone;
	private String servicePersonnel;
	private String servicePersonnelPhone;
	private String projectPersonnel;
	private String projectPersonnelPhone;
	private String address;
	private String remark;
	private Integer status;
	/**
	 * No setter fills createTime or modifyTime automatically, so callers must set them.
	 */
	private Long createTime;
	private Long modifyTime;
	/**
	 * companyNameHighlight is independent of name: this class never derives one from the other,
	 * and it stays null unless set.
	 */
	private String companyNameHighlight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameShortPinyin() {
		return nameShortPinyin;
	}

	public void setNameShortPinyin(String nameShortPinyin) {
		this.nameShortPinyin = nameShortPinyin;
	}

	public String getNameFullPinyin() {
		return nameFullPinyin;
	}

	public void setNameFullPinyin(String nameFullPinyin) {
		this.nameFullPinyin = nameFullPinyin;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Long getIndustryDictId() {
		return industryDictId;
	}

	public void setIndustryDictId(Long industryDictId) {
		this.industryDictId = industryDictId;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMarketer() {
		return marketer;
	}

	public void setMarketer(String marketer) {
		this.marketer = marketer;
	}

	public String getMarketerPhone() {
		return marketerPhone;
	}

	public void setMarketerPhone(String marketerPhone) {
		this.marketerPhone = marketerPhone;
	}

	public String getServicePersonnel() {
		return servicePersonnel;
	}

	public void setServicePersonnel(String servicePersonnel) {
		this.servicePersonnel = servicePersonnel;
	}

	public String getServicePersonnelPhone() {
		return servicePersonnelPhone;
	}

	public void setServicePersonnelPhone(String servicePersonnelPhone) {
		this.servicePersonnelPhone = servicePersonnelPhone;
	}

	public String getProjectPersonnel() {
		return projectPersonnel;
	}

	public void setProjectPersonnel(String projectPersonnel) {
		this.projectPersonnel = projectPersonnel;
	}

	public String getProjectPersonnelPhone() {
		return projectPersonnelPhone;
	}

	public void setProjectPersonnelPhone(String projectPersonnelPhone) {
		this.projectPersonnelPhone = projectPersonnelPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getCompanyNameHighlight() {
		return companyNameHighlight;
	}

	public void setCompanyNameHighlight(String companyNameHighlight) {
		this.companyNameHighlight = companyNameHighlight;
	}
}
