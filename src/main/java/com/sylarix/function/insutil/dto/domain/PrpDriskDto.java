/*
 * Carries one PrpDrisk row's code and Chinese name; both fields start as "" and each setter keeps
 * the value StringUtils.rightTrim returns for its argument.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDrisk row (code and Chinese name).
 */
public class PrpDriskDto implements Serializable
{
	/** 险种代码 */
	private String riskCode = "";

	/** 险种中文名称 */
	private String riskCName = "";

	public void setRiskCode(String riskCode)
	{
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode()
	{
		return this.riskCode;
	}

	public void setRiskCName(String riskCName)
	{
		this.riskCName = StringUtils.rightTrim(riskCName);
	}

	public String getRiskCName()
	{
		return this.riskCName;
	}
}
