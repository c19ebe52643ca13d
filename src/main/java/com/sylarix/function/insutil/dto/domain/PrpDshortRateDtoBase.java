/*
 * Holds one short-rate row as a serializable bean: a risk code, a period in months, a rate and two
 * status strings. The three String fields start empty rather than null, and each of their setters
 * passes its argument through StringUtils.rightTrim before storing it. The two double fields start
 * at zero and are stored exactly as given.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpDshortRateDtoBase implements Serializable
{

	/** 险种代码 */
	private String riskCode = "";

	/** 保险期间 */
	private double months = 0.0;

	/** 比率 */
	private double shortRate = 0.0;

	/** 有效标志 */
	private String validStatus = "";

	/** 标志 */
	private String flag = "";

	public PrpDshortRateDtoBase()
	{
	}

	public void setRiskCode(String riskCode)
	{
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode()
	{
		return this.riskCode;
	}

	/**
	 * There is no range check here, so zero, negative or fractional month counts are all kept
	 * unchanged.
	 */
	public void setMonths(double months)
	{
		this.months = months;
	}

	public double getMonths()
	{
		return this.months;
	}

	public void setShortRate(double shortRate)
	{
		this.shortRate = shortRate;
	}

	public double getShortRate()
	{
		return this.shortRate;
	}

	public void setValidStatus(String validStatus)
	{
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus()
	{
		return this.validStatus;
	}

	public void setFlag(String flag)
	{
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag()
	{
		return this.flag;
	}
}
