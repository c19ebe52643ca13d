/*
 * Carries one code-type row as a serializable bean holding five strings: the type, its
 * description, a replacement type, a validity status and a flag. Fields start empty rather than
 * null. Every setter sends its argument through StringUtils.rightTrim before storing it, so
 * getters return the processed value, not the original input.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpDtypeDtoBase implements Serializable
{
	/** 代码类别 */
	private String codeType = "";

	/** codetype名称 */
	private String codeTypeDesc = "";

	/** 新的代码类别 */
	private String newCodeType = "";

	/** 有效标志 */
	private String validStatus = "";

	/** 标志 */
	private String flag = "";

	public PrpDtypeDtoBase()
	{
	}

	public void setCodeType(String codeType)
	{
		this.codeType = StringUtils.rightTrim(codeType);
	}

	public String getCodeType()
	{
		return this.codeType;
	}

	public void setCodeTypeDesc(String codeTypeDesc)
	{
		this.codeTypeDesc = StringUtils.rightTrim(codeTypeDesc);
	}

	public String getCodeTypeDesc()
	{
		return this.codeTypeDesc;
	}

	/**
	 * Stored independently of codeType, and nothing in this class links the two.
	 */
	public void setNewCodeType(String newCodeType)
	{
		this.newCodeType = StringUtils.rightTrim(newCodeType);
	}

	public String getNewCodeType()
	{
		return this.newCodeType;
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
