/*
 * Holds a user group code paired with a sub-group code, plus a flag, as a serializable bean. All
 * three strings start empty, and each setter stores its argument after StringUtils.rightTrim.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpGroupDtoBase implements Serializable
{
	/** 用户组代码 */
	private String groupNo = "";

	/** 子用户组代码 */
	private String subGroupNo = "";

	/** 标志 */
	private String flag = "";

	public PrpGroupDtoBase()
	{
	}

	public void setGroupNo(String groupNo)
	{
		this.groupNo = StringUtils.rightTrim(groupNo);
	}

	public String getGroupNo()
	{
		return this.groupNo;
	}

	/**
	 * Any sub-group code is accepted, including one equal to groupNo.
	 */
	public void setSubGroupNo(String subGroupNo)
	{
		this.subGroupNo = StringUtils.rightTrim(subGroupNo);
	}

	public String getSubGroupNo()
	{
		return this.subGroupNo;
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
