/*
 * Links one bill code to one organisation code, with their names, the operator, an operate date
 * and a flag. String setters store the StringUtils.rightTrim result of their argument, and the
 * date setter stores its reference as given. No serialVersionUID is declared, so Java computes one
 * from the class structure; adding or removing any member changes it and breaks reading instances
 * serialized earlier.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeCompanyDtoBase.java</p>
 * <p>Description: vs_code_company 单证公司关系表数据层简单业务类 </p>
 */
public class VsCodeCompanyDtoBase implements Serializable {

	private String visaCode = "";	//单证代码
	private String visaName = "";	//单证名称
	private String comCode = "";	//机构编码
	private String comName = "";	//机构名称
	private String operatorCode = "";	//操作员
	/**
	 * Created per instance, so a new object never holds a null date.
	 */
	private DateTime operateDate = new DateTime();	//操作日期
	private String flag = "";	//状态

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
