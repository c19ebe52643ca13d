/*
 * Holds one platform setting as DBUtiPlatConfig fills it. The system code and parameter code
 * identify it, and paramValue is the only field with a getter. Each setter stores its argument
 * through StringUtils.rightTrim.
 */
package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One UtiPlatConfig row: a platform setting of a system.
 */
public class UtiPlatConfigDto implements Serializable
{
	/** 系统代码 */
	private String systemCode = "";

	/** 参数代码 */
	private String paramCode = "";

	/** 参数值 */
	private String paramValue = "";

	public void setSystemCode(String systemCode)
	{
		this.systemCode = StringUtils.rightTrim(systemCode);
	}

	public void setParamCode(String paramCode)
	{
		this.paramCode = StringUtils.rightTrim(paramCode);
	}

	public void setParamValue(String paramValue)
	{
		this.paramValue = StringUtils.rightTrim(paramValue);
	}

	/**
	 * Returns "" for an object whose value was never set.
	 */
	public String getParamValue()
	{
		return this.paramValue;
	}
}
