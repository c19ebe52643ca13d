/*
 * Holds a risk code, a kind code and a Chinese kind name, each empty until set; each setter stores
 * StringUtils.rightTrim of its argument.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDkind row (risk, kind and Chinese name).
 */
public class PrpDkindDto implements Serializable
{
	/** 险种代码 */
	private String riskCode = "";

	/** 险别代码 */
	private String kindCode = "";

	/** 险别中文名称 */
	private String kindCName = "";

	public void setRiskCode(String riskCode)
	{
		// Uses the same field name and rightTrim handling as riskCode in PrpDStatiTypeDto.
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public void setKindCode(String kindCode)
	{
		this.kindCode = StringUtils.rightTrim(kindCode);
	}

	public void setKindCName(String kindCName)
	{
		this.kindCName = StringUtils.rightTrim(kindCName);
	}
}
