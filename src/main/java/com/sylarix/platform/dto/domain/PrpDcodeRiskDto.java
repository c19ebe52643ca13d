/*
 * Pairs a code type and a code with one risk code. Each value is set through StringUtils.rightTrim
 * and defaults to an empty string. An object stands for a single code–risk pairing, so several
 * risks need several objects.
 */
package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDcodeRisk row: a code allowed for a risk.
 */
public class PrpDcodeRiskDto implements Serializable
{
	/** 代码类型 */
	private String codeType = "";

	/** 代码 */
	private String codeCode = "";

	/** 险种代码 */
	private String riskCode = "";

	public void setCodeType(String codeType)
	{
		this.codeType = StringUtils.rightTrim(codeType);
	}

	public String getCodeType()
	{
		return this.codeType;
	}

	public void setCodeCode(String codeCode)
	{
		this.codeCode = StringUtils.rightTrim(codeCode);
	}

	public String getCodeCode()
	{
		return this.codeCode;
	}

	public void setRiskCode(String riskCode)
	{
		// Only one risk code is kept; setting a second one replaces the first.
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode()
	{
		return this.riskCode;
	}
}
