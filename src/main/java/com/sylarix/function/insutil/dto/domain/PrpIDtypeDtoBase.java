/*
 * Holds a code type and its description as a serializable bean. Both start empty, and both setters
 * store their argument after StringUtils.rightTrim.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpIDtypeDtoBase implements Serializable
{
	/** 公司保险条款销售许可证号  */
	private String codeType = "";

	/** 销售许可证名称  */
	private String codeTypeDesc = "";

	public PrpIDtypeDtoBase()
	{
	}

	/**
	 * The two fields are set independently, and neither setter reads or changes the other.
	 */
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
}
