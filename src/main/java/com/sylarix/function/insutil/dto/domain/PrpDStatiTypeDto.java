/*
 * Holds one PrpDStatiType row as string codes plus a validity date. The four string setters pass
 * their input through StringUtils.rightTrim, and every field starts non-null, as an empty string
 * or a new DateTime.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDStatiType row as DBPrpDStatiType reads it.
 */
public class PrpDStatiTypeDto implements Serializable
{
	/** 生效日期 */
	private DateTime validDate = new DateTime();

	/** 险种代码 */
	private String riskCode = "";

	/** 险别代码 */
	private String kindCode = "";

	/** 归属类型 */
	private String belongType = "";

	/** 标志 */
	private String flag = "";

	public void setValidDate(DateTime validDate)
	{
		// Unlike the string setters, this stores the given DateTime as is, so a null argument
		// replaces the default.
		this.validDate = validDate;
	}

	public void setRiskCode(String riskCode)
	{
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public void setKindCode(String kindCode)
	{
		this.kindCode = StringUtils.rightTrim(kindCode);
	}

	public void setBelongType(String belongType)
	{
		this.belongType = StringUtils.rightTrim(belongType);
	}

	public void setFlag(String flag)
	{
		this.flag = StringUtils.rightTrim(flag);
	}
}
