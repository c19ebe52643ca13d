/*
 * Carries one PrpDlimit row between the data layer and its callers as a serializable bean, with
 * each column in a private field reached through a setter and a getter. Every text field starts as
 * an empty string and limitFee starts at 0, so a field that was never set reads back as "" or 0.0
 * rather than null. Each text setter stores what StringUtils.rightTrim returns for its argument,
 * while setLimitFee stores its double unchanged; getters hand back the stored value with no
 * further work.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDlimit row.
 */
public class PrpDlimitDto implements Serializable
{
	/** 险种代码 */
	private String riskCode = "";

	/** 限额代码 */
	private String limitCode = "";

	/** 限额中文名称 */
	private String limitCName = "";

	/** 限额英文名称 */
	private String limitEName = "";

	/** 优先级 */
	private String limitPriority = "";

	/** 险别代码 */
	private String kindCode = "";

	/** 标的代码 */
	private String itemCode = "";

	/** 模式代码 */
	private String modeCode = "";

	/** 限额 */
	private double limitFee = 0;

	/** 限额关系 */
	private String limitRelation = "";

	/** 限额关系说明 */
	private String limitRelationDesc = "";

	/** 新的限额代码 */
	private String newLimitCode = "";

	/** 有效标志 */
	private String validStatus = "";

	/** 限额标志 */
	private String limitFlag = "";

	/** 标志 */
	private String flag = "";

	/**
	 * Like every text setter in this class, it passes the argument through StringUtils.rightTrim
	 * before keeping it, so whatever rightTrim strips never reaches the field or the getter.
	 */
	public void setRiskCode(String riskCode)
	{
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	/**
	 * Returns "" until setRiskCode is called, because of the field's initial value.
	 */
	public String getRiskCode()
	{
		return this.riskCode;
	}

	public void setLimitCode(String limitCode)
	{
		this.limitCode = StringUtils.rightTrim(limitCode);
	}

	public String getLimitCode()
	{
		return this.limitCode;
	}

	public void setLimitCName(String limitCName)
	{
		this.limitCName = StringUtils.rightTrim(limitCName);
	}

	public String getLimitCName()
	{
		return this.limitCName;
	}

	public void setLimitEName(String limitEName)
	{
		this.limitEName = StringUtils.rightTrim(limitEName);
	}

	public String getLimitEName()
	{
		return this.limitEName;
	}

	public void setLimitPriority(String limitPriority)
	{
		this.limitPriority = StringUtils.rightTrim(limitPriority);
	}

	public String getLimitPriority()
	{
		return this.limitPriority;
	}

	public void setKindCode(String kindCode)
	{
		this.kindCode = StringUtils.rightTrim(kindCode);
	}

	public String getKindCode()
	{
		return this.kindCode;
	}

	public void setItemCode(String itemCode)
	{
		this.itemCode = StringUtils.rightTrim(itemCode);
	}

	public String getItemCode()
	{
		return this.itemCode;
	}

	public void setModeCode(String modeCode)
	{
		this.modeCode = StringUtils.rightTrim(modeCode);
	}

	public String getModeCode()
	{
		return this.modeCode;
	}

	/**
	 * Stored exactly as given, with no trimming, rounding or range check; negative values and NaN
	 * are kept as well.
	 */
	public void setLimitFee(double limitFee)
	{
		this.limitFee = limitFee;
	}

	/**
	 * Returns 0.0 when setLimitFee was never called, since the field starts at 0, so an unset
	 * limit and a limit of zero look the same.
	 */
	public double getLimitFee()
	{
		return this.limitFee;
	}

	public void setLimitRelation(String limitRelation)
	{
		this.limitRelation = StringUtils.rightTrim(limitRelation);
	}

	public String getLimitRelation()
	{
		return this.limitRelation;
	}

	public void setLimitRelationDesc(String limitRelationDesc)
	{
		this.limitRelationDesc = StringUtils.rightTrim(limitRelationDesc);
	}

	public String getLimitRelationDesc()
	{
		return this.limitRelationDesc;
	}

	public void setNewLimitCode(String newLimitCode)
	{
		this.newLimitCode = StringUtils.rightTrim(newLimitCode);
	}

	public String getNewLimitCode()
	{
		return this.newLimitCode;
	}

	public void setValidStatus(String validStatus)
	{
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus()
	{
		return this.validStatus;
	}

	public void setLimitFlag(String limitFlag)
	{
		this.limitFlag = StringUtils.rightTrim(limitFlag);
	}

	public String getLimitFlag()
	{
		return this.limitFlag;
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
