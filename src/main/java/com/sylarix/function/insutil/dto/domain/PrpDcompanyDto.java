/*
 * Carries one company record as eight strings: its code, Chinese name, upper company code, level,
 * center flag, receiving company code, remark and flag. Each setter and getter pair works on a
 * single field, so setting one value never touches another. Because every field starts empty, an
 * unset field reads back as an empty string rather than null.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDcompany row. String fields start empty and are stored through StringUtils.rightTrim.
 */
public class PrpDcompanyDto implements Serializable
{
	/** 机构代码 */
	private String comCode = "";

	/** 机构中文名称 */
	private String comCName = "";

	/** 上级机构代码 */
	private String upperComCode = "";

	/** 机构级别 */
	private String comLevel = "";

	/** 中心标志 */
	private String centerFlag = "";

	/** 对方机构代码 */
	private String receiveComCode = "";

	/** 备注 */
	private String remark = "";

	/** 标志 */
	private String flag = "";

	public void setComCode(String comCode)
	{
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode()
	{
		return this.comCode;
	}

	public void setComCName(String comCName)
	{
		this.comCName = StringUtils.rightTrim(comCName);
	}

	public String getComCName()
	{
		return this.comCName;
	}

	public void setUpperComCode(String upperComCode)
	{
		// BLPrpDcompanyFacadeBase.getLowerComCode matches UpperComCode against a code to find the
		// direct lower companies. It excludes rows whose ComCode equals that same code, so a
		// company that is its own upper company is not listed.
		this.upperComCode = StringUtils.rightTrim(upperComCode);
	}

	public String getUpperComCode()
	{
		return this.upperComCode;
	}

	public void setComLevel(String comLevel)
	{
		this.comLevel = StringUtils.rightTrim(comLevel);
	}

	public String getComLevel()
	{
		return this.comLevel;
	}

	public void setCenterFlag(String centerFlag)
	{
		this.centerFlag = StringUtils.rightTrim(centerFlag);
	}

	public String getCenterFlag()
	{
		return this.centerFlag;
	}

	public void setReceiveComCode(String receiveComCode)
	{
		this.receiveComCode = StringUtils.rightTrim(receiveComCode);
	}

	public String getReceiveComCode()
	{
		return this.receiveComCode;
	}

	public void setRemark(String remark)
	{
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark()
	{
		return this.remark;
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
