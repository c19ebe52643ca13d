/*
 * Holds a code row as a code type, a code and a Chinese name, each an empty string until its
 * setter stores StringUtils.rightTrim of the argument. Fields are set one by one, since no
 * constructor fills them.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDcode row (type, code and Chinese name).
 */
public class PrpDcodeDto implements Serializable
{
	/** 代码类型 */
	private String codeType = "";

	/** 代码 */
	private String codeCode = "";

	/** 代码中文名称 */
	private String codeCName = "";

	public void setCodeType(String codeType)
	{
		this.codeType = StringUtils.rightTrim(codeType);
	}

	public void setCodeCode(String codeCode)
	{
		this.codeCode = StringUtils.rightTrim(codeCode);
	}

	public void setCodeCName(String codeCName)
	{
		this.codeCName = StringUtils.rightTrim(codeCName);
	}
}
