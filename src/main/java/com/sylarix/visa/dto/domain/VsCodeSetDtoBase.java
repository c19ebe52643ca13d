/*
 * Records which bill code applies to which risk code and certificate type within an organisation,
 * with a control type, valid status, operator, operate date and flag. String setters store the
 * StringUtils.rightTrim result, the date setter stores its reference as given, and each getter
 * returns the stored value. With no serialVersionUID declared, Java derives one from the class
 * structure, so changing the members changes that value.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeSetDtoBase.java</p>
 * <p>Description: vs_code_set 单证套餐表数据层简单业务类 </p>
 */
public class VsCodeSetDtoBase implements Serializable {

	private String visaCode = "";	//单证代码
	private String visaName = "";	//单证名称
	private String riskCode = "";	//险种代码
	private String certiType = "";	//单证类型
	private String comCode = "";	//机构编码
	private String comName = "";	//机构名称
	/**
	 * Held as a plain string; no set of allowed control types is enforced here.
	 */
	private String rationType = "";	//控制类型
	/**
	 * Like every string here, stored only after rightTrim, with no check against a list of allowed
	 * statuses.
	 */
	private String validStatus = "";	//有效状态
	private String operatorCode = "";	//操作员代码
	/**
	 * A new DateTime per instance; setOperateDate replaces it without a null check.
	 */
	private DateTime operateDate = new DateTime();	//操作日期
	private String flag = "";	//标志位

	public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	public String getVisaCode(){
		return this.visaCode;
	}

	public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

	public String getVisaName(){
		return this.visaName;
	}

	public void setRiskCode(String riskCode){
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode(){
		return this.riskCode;
	}

	public void setCertiType(String certiType){
		this.certiType = StringUtils.rightTrim(certiType);
	}

	public String getCertiType(){
		return this.certiType;
	}

	public void setComCode(String comCode){
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode(){
		return this.comCode;
	}

	public void setComName(String comName){
		this.comName = StringUtils.rightTrim(comName);
	}

	public String getComName(){
		return this.comName;
	}

	public void setRationType(String rationType){
		this.rationType = StringUtils.rightTrim(rationType);
	}

	public String getRationType(){
		return this.rationType;
	}

	public void setValidStatus(String validStatus){
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus(){
		return this.validStatus;
	}

	public void setOperatorCode(String operatorCode){
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode(){
		return this.operatorCode;
	}

	public void setOperateDate(DateTime operateDate){
		this.operateDate = operateDate;
	}

	public DateTime getOperateDate(){
		return this.operateDate;
	}

	public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag(){
		return this.flag;
	}

}
