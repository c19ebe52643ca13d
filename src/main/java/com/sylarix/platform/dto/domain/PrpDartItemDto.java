package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDartItem row as its callers read it: the account item of a reinsurance bill item.
 */
public class PrpDartItemDto implements Serializable
{
	/** 科目代码 */
	private String itemCode = "";

	/** 科目标志 */
	private String itemFlag = "";

	public void setItemCode(String itemCode)
	{
		this.itemCode = StringUtils.rightTrim(itemCode);
	}

	public String getItemCode()
	{
		return this.itemCode;
	}

	public void setItemFlag(String itemFlag)
	{
		this.itemFlag = StringUtils.rightTrim(itemFlag);
	}

	public String getItemFlag()
	{
		return this.itemFlag;
	}
}
