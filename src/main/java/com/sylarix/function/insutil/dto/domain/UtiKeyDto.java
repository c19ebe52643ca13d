/*
 * Holds one UtiKey row as a serializable bean made of five text fields starting as "" and the int
 * colLength starting at 0. Text setters keep the result of StringUtils.rightTrim, while
 * setColLength stores its int unchanged.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One UtiKey row: how the numbers of a table are built.
 */
public class UtiKeyDto implements Serializable
{
	/** 表名 */
	private String tableName = "";

	/** 字段名 */
	private String fieldName = "";

	/** 字段含义 */
	private String fieldMeaning = "";

	/** 号码长度 */
	private int colLength = 0;

	/** 号码头 */
	private String headID = "";

	/** 标志 */
	private String flag = "";

	public void setTableName(String tableName)
	{
		this.tableName = StringUtils.rightTrim(tableName);
	}

	public String getTableName()
	{
		return this.tableName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = StringUtils.rightTrim(fieldName);
	}

	public String getFieldName()
	{
		return this.fieldName;
	}

	public void setFieldMeaning(String fieldMeaning)
	{
		this.fieldMeaning = StringUtils.rightTrim(fieldMeaning);
	}

	public String getFieldMeaning()
	{
		return this.fieldMeaning;
	}

	/**
	 * Kept without a range check, so zero or a negative length is stored as given; a length that
	 * was never set also reads 0, so the two cases cannot be told apart.
	 */
	public void setColLength(int colLength)
	{
		this.colLength = colLength;
	}

	public int getColLength()
	{
		return this.colLength;
	}

	public void setHeadID(String headID)
	{
		this.headID = StringUtils.rightTrim(headID);
	}

	public String getHeadID()
	{
		return this.headID;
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
