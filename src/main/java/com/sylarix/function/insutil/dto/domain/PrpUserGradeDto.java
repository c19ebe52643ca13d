/*
 * Holds one PrpUserGrade row as a serializable bean of five text fields, all starting as "". Each
 * setter keeps what StringUtils.rightTrim returns for its argument. Only taskCode, checkCode and
 * value have getters, so userCode and gradeCode can be set but not read back through this class.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpUserGrade row: a right (task and check code) a user holds, and its value.
 */
public class PrpUserGradeDto implements Serializable
{
	/** 用户代码 */
	private String userCode = "";

	/** 岗位代码 */
	private String gradeCode = "";

	/** 任务代码 */
	private String taskCode = "";

	/** 权限代码 */
	private String checkCode = "";

	/** 权限值 */
	private String value = "";

	public void setUserCode(String userCode)
	{
		this.userCode = StringUtils.rightTrim(userCode);
	}

	public void setGradeCode(String gradeCode)
	{
		this.gradeCode = StringUtils.rightTrim(gradeCode);
	}

	public void setTaskCode(String taskCode)
	{
		this.taskCode = StringUtils.rightTrim(taskCode);
	}

	public String getTaskCode()
	{
		return this.taskCode;
	}

	public void setCheckCode(String checkCode)
	{
		this.checkCode = StringUtils.rightTrim(checkCode);
	}

	public String getCheckCode()
	{
		return this.checkCode;
	}

	public void setValue(String value)
	{
		this.value = StringUtils.rightTrim(value);
	}

	/**
	 * Returns the text as stored; no parsing into a number or flag is done here.
	 */
	public String getValue()
	{
		return this.value;
	}
}
