/*
 * Carries the values of the per-business limit registration screen as a Struts ActionForm, so
 * Struts fills it from request parameters through its public setters and pages read it back
 * through the getters. Most String setters store the result of StringUtils.rightTrim, while the
 * int, DateTime, list, DTO and control-string setters store what they receive. Alongside one
 * record's fields it holds a VsLimitDto, a row list and paging counters, and no setter depends on
 * another having been called first.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.visa.dto.domain.VsLimitDto;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * <p>
 * Description: 分业务限单登记
 * </p>
 */
public class VsLimitViewHelper extends ActionForm

{
	// 签证代码
	private String vsLimitVisaCode = "";
	// 签证名称
	private String vsLimitVisaName = "";
    //用户类型
	private String userType = "";
	// 代理人代码/机构代码
	private String vsLimitUserCode = "";
	// 代理人姓名/机构名称
	private String vsLimitUserName = "";
	// 总限量
	private int vsLimitProvidelimit = 0;

	// 已发放限量
	private int providedCount = 0;
	
	// 操作员
	private String operatorCode = "";
	// 操作日期
	private DateTime inputDate = new DateTime();
	// 操作时间
	private DateTime inputTime = new DateTime();

	// 备注
	private String remark = "";
	// 标志
	private String flag = "";

	//VsLimitDto
	private VsLimitDto vsLimitDto = new VsLimitDto();
   
	/**
	 * Paging counters start at 0 and are stored exactly as set; nothing here checks that pageNo
	 * stays within totalPage or that rowsPerPage is positive.
	 */
	private int pageNo = 0;

	private int rowsPerPage = 0;

	private int totalPage = 0;

	//签证数据集合
	private List limitList;
	
	//提示消息
	private String msMasage;
	
	//控制标志
	private String operateType;
	
	//控制标志
	private String editType = "";
	
	//MULineTag
	private String conditions= "";

	//UI_ACTION
	private String UIAction = "";

	/**
	 * Because the first two letters of UIAction are capitals, JavaBeans naming keeps the property
	 * name as UIAction rather than uIAction, and that is the name bean-based tools use for this
	 * getter and setter pair.
	 */
	public String getUIAction() {
		return UIAction;
	}

	public void setUIAction(String action) {
		UIAction = action;
	}

	/**
	 * The value is stored after StringUtils.rightTrim, so getVsLimitVisaCode returns the processed
	 * form rather than the raw argument; each other setter here that calls rightTrim works the
	 * same way.
	 */
	public void setVsLimitVisaCode(String vsLimitVisaCode) {
		this.vsLimitVisaCode = StringUtils.rightTrim(vsLimitVisaCode);
	}
	public String getVsLimitVisaCode() {
		return vsLimitVisaCode;
	}

	public void setVsLimitVisaName(String vsLimitVisaName) {
		this.vsLimitVisaName = StringUtils.rightTrim(vsLimitVisaName);
	}
	public String getVsLimitVisaName() {
		return vsLimitVisaName;
	}

	public void setUserType(String userType) {
		this.userType = StringUtils.rightTrim(userType);
	}
	public String getUserType() {
		return userType;
	}

	public void setVsLimitUserCode(String vsLimitUserCode) {
		this.vsLimitUserCode = StringUtils.rightTrim(vsLimitUserCode);
	}
	public String getVsLimitUserCode() {
		return vsLimitUserCode;
	}

	public void setVsLimitUserName(String vsLimitUserName) {
		this.vsLimitUserName = StringUtils.rightTrim(vsLimitUserName);
	}
	public String getVsLimitUserName() {
		return vsLimitUserName;
	}

	public void setVsLimitProvidelimit(int vsLimitProvidelimit) {
		this.vsLimitProvidelimit = vsLimitProvidelimit;
	}
	public int getVsLimitProvidelimit() {
		return vsLimitProvidelimit;
	}

	public void setProvidedCount(int providedCount) {
		this.providedCount = providedCount;
	}
	public int getProvidedCount() {
		return providedCount;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}
	public String getOperatorCode() {
		return operatorCode;
	}

	/**
	 * Keeps the caller's DateTime reference itself, so later changes to that object show through
	 * getInputDate; before any call the field holds the DateTime built at construction.
	 */
	public void setInputDate(DateTime inputDate) {
		this.inputDate = inputDate;
	}
	public DateTime getInputDate() {
		return inputDate;
	}

	public void setInputTime(DateTime inputTime) {
		this.inputTime = inputTime;
	}
	public DateTime getInputTime() {
		return inputTime;
	}

	public void setRemark(String remark) {
		this.remark = StringUtils.rightTrim(remark);
	}
	public String getRemark() {
		return remark;
	}

	public void setFlag(String flag) {
		this.flag = StringUtils.rightTrim(flag);
	}
	public String getFlag() {
		return flag;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageNo() {
		return pageNo;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * limitList has no initializer, so getLimitList returns null until a list is set.
	 */
	public void setLimitList(List limitList) {
		this.limitList = limitList;
	}
	public List getLimitList() {
		return limitList;
	}

	/**
	 * The DTO starts as a new VsLimitDto, so the getter is non-null unless a caller sets null; the
	 * setter keeps the given reference rather than copying it.
	 */
	public void setVsLimitDto(VsLimitDto vsLimitDto) {
		this.vsLimitDto = vsLimitDto;
	}
	public VsLimitDto getVsLimitDto() {
		return vsLimitDto;
	}

	/**
	 * Unlike the record fields, the message and control strings are stored without rightTrim, and
	 * msMasage and operateType start as null rather than an empty string.
	 */
	public void setMsMasage(String msMasage) {
		this.msMasage = msMasage;
	}
    public String getMsMasage() {
		return msMasage;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
    public String getOperateType() {
		return operateType;
	}

    public void setEditType(String editType) {
		this.editType = editType;
	}
	public String getEditType() {
		return editType;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}
	public String getConditions() {
		return conditions;
	}



}
