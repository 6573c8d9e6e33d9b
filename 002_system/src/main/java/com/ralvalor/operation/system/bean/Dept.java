/*
 * Bean for one department of a company: code, name and two pinyin forms, sort order, parent id,
 * description, soft-delete flag with delete time, creation and modification times, and a version
 * number. All fields are boxed, so unset values are null, and the setters copy values without
 * checks.
 */
package com.ralvalor.operation.system.bean;

/**
 * 部门
 */
public class Dept {

	private Long id;
	private String code;
	private String name;
	private String nameShortPinyin;
	private String nameFullPinyin;
	/**
	 * sort is numeric here, unlike the String sort in Menu, so ordering by it is numeric.
	 */
	private Long sort;
	/**
	 * Only the parent's id is held, with no parent or child references, so any department tree
	 * must be assembled by callers from ids.
	 */
	private Long parentId;
	private String desc;
	/**
	 * deleteFlag and deleteTime are separate fields; setting one does not set the other.
	 */
	private Integer deleteFlag;
	private Long createTime;
	private Long modifyTime;
	private Long deleteTime;
	private Long companyId;
	/**
	 * version is a plain value; nothing in this class increments or compares it.
	 */
	private Long version;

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

	public Long getSort() {
		return sort;
	}

	public void setSort(Long sort) {
		this.sort = sort;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Long getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(Long deleteTime) {
		this.deleteTime = deleteTime;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
}
