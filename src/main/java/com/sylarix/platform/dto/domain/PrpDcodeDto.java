/*
 * Carries one code row: its code type and code, Chinese and English names, a replacement code,
 * status and flag fields, the permitted risk code, and two marker flags used on the code screens.
 * Every setter stores its argument through StringUtils.rightTrim. Every field starts as an empty
 * string, so a field that was never set reads as "" rather than null.
 */
package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDcode row, with the risk codes it is allowed for (PrpDcodeRisk) as edited on the code screens.
 */
public class PrpDcodeDto implements Serializable
{
	/** 代码类型 */
	private String codeType = "";

	/** 代码 */
	private String codeCode = "";

	/** 代码中文名称 */
	private String codeCName = "";

	/** 代码英文名称 */
	private String codeEName = "";

	/** 新的代码 */
	private String newCodeCode = "";

	/** 有效标志 */
	private String validStatus = "";

	/** 标志 */
	private String flag = "";

	/** 适用险种 */
	private String permitRiskCode = "";

	/** 出险原因标志 */
	private String damageCodeFlag = "";

	/** 险种标志 */
	private String riskCodeFlag = "";

	/** 有效标志(页面显示) */
	private String prpDcodeValidStatus = "";

	public void setCodeType(String codeType)
	{
		// No setter checks its value. Each stores whatever StringUtils.rightTrim returns for the
		// argument, so validating code types and codes is left to callers.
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

	public void setCodeCName(String codeCName)
	{
		this.codeCName = StringUtils.rightTrim(codeCName);
	}

	public String getCodeCName()
	{
		return this.codeCName;
	}

	public void setCodeEName(String codeEName)
	{
		this.codeEName = StringUtils.rightTrim(codeEName);
	}

	public String getCodeEName()
	{
		return this.codeEName;
	}

	public void setNewCodeCode(String newCodeCode)
	{
		this.newCodeCode = StringUtils.rightTrim(newCodeCode);
	}

	public String getNewCodeCode()
	{
		return this.newCodeCode;
	}

	public void setValidStatus(String validStatus)
	{
		// validStatus is the stored status; the status shown on the page is kept in a separate
		// field below.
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

	/**
	 * permitRiskCode is a single String and is not split or parsed here; any list written into it
	 * is kept as given.
	 */
	public void setPermitRiskCode(String permitRiskCode)
	{
		this.permitRiskCode = StringUtils.rightTrim(permitRiskCode);
	}

	public String getPermitRiskCode()
	{
		return this.permitRiskCode;
	}

	public void setDamageCodeFlag(String damageCodeFlag)
	{
		this.damageCodeFlag = StringUtils.rightTrim(damageCodeFlag);
	}

	public String getDamageCodeFlag()
	{
		return this.damageCodeFlag;
	}

	public void setRiskCodeFlag(String riskCodeFlag)
	{
		this.riskCodeFlag = StringUtils.rightTrim(riskCodeFlag);
	}

	public String getRiskCodeFlag()
	{
		return this.riskCodeFlag;
	}

	/**
	 * Setting this leaves validStatus unchanged, so screens that edit both must set each one.
	 */
	public void setPrpDcodeValidStatus(String prpDcodeValidStatus)
	{
		this.prpDcodeValidStatus = StringUtils.rightTrim(prpDcodeValidStatus);
	}

	public String getPrpDcodeValidStatus()
	{
		return this.prpDcodeValidStatus;
	}
}
