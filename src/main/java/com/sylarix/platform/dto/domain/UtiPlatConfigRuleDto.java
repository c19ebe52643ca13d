/*
 * Holds one numbered rule of a platform setting as DBUtiPlatConfigRule fills it. The key fields
 * are write-only, and only the rule text can be read back. The String setters pass through
 * StringUtils.rightTrim, while serialNo is stored as given.
 */
package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One UtiPlatConfigRule row: a numbered rule of a platform setting.
 */
public class UtiPlatConfigRuleDto implements Serializable
{
	/** 系统代码 */
	private String systemCode = "";

	/** 参数代码 */
	private String paramCode = "";

	/** 序号 */
	private int serialNo = 0;

	/** 规则 */
	private String rule = "";

	public void setSystemCode(String systemCode)
	{
		this.systemCode = StringUtils.rightTrim(systemCode);
	}

	public void setParamCode(String paramCode)
	{
		this.paramCode = StringUtils.rightTrim(paramCode);
	}

	public void setSerialNo(int serialNo)
	{
		this.serialNo = serialNo;
	}

	public void setRule(String rule)
	{
		this.rule = StringUtils.rightTrim(rule);
	}

	public String getRule()
	{
		return this.rule;
	}
}
