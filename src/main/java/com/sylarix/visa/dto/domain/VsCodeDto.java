/*
 * Adds a kind name to the bill-code record, trimmed by StringUtils.rightTrim on set like the base
 * class's strings.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeDto.java</p>
 * <p>Description: vs_code 单证关系表数据层业务类 </p>
 */
public class VsCodeDto  extends VsCodeDtoBase implements Serializable {


	// 单证种类名
	String visaKindName = "";

	/**
	 * The field has package access, so same-package code can bypass this setter.
	 */
	public void setVisaKindName(String visaKindName){
		this.visaKindName = StringUtils.rightTrim(visaKindName);
	}

	public String getVisaKindName(){
		return this.visaKindName;
	}

}
