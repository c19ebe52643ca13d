/*
 * Holds a clause code and its name, both empty until set; each setter stores StringUtils.rightTrim
 * of its argument.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDclause row (code and name).
 */
public class PrpDclauseDto implements Serializable
{
	/** 条款代码 */
	private String clauseCode = "";

	/** 条款名称 */
	private String clauseName = "";

	public void setClauseCode(String clauseCode)
	{
		this.clauseCode = StringUtils.rightTrim(clauseCode);
	}

	public void setClauseName(String clauseName)
	{
		this.clauseName = StringUtils.rightTrim(clauseName);
	}
}
