/*
 * Carries one operation-log entry: its address, level, user, system and module, a description and
 * the operation time. Unlike PrpDcodeDto, its setters store values as given, without trimming.
 * Strings default to "" and recLevel to 0.
 */
package com.sylarix.platform.dto.domain;

import java.io.Serializable;

/**
 * One UtiOperateRec row: an operation written to the operation log.
 */
public class UtiOperateRecDto implements Serializable
{
	/** 操作地址 */
	private String IP = "";

	/** 记录级别 */
	private int recLevel = 0;

	/** 用户代码 */
	private String userCode = "";

	/** 用户名称 */
	private String userName = "";

	/** 系统代码 */
	private String systemCode = "";

	/** 模块名 */
	private String moduleName = "";

	/** 操作说明 */
	private String operateContext = "";

	/** 操作时间 */
	private String operateTime = "";

	public void setIP(String IP)
	{
		this.IP = IP;
	}

	public String getIP()
	{
		return this.IP;
	}

	public void setRecLevel(int recLevel)
	{
		// recLevel is a primitive int that DBUtiOperateRec binds with setInt, so it is never null;
		// an unset level is inserted as 0.
		this.recLevel = recLevel;
	}

	public int getRecLevel()
	{
		return this.recLevel;
	}

	public void setUserCode(String userCode)
	{
		this.userCode = userCode;
	}

	public String getUserCode()
	{
		return this.userCode;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public void setSystemCode(String systemCode)
	{
		this.systemCode = systemCode;
	}

	public String getSystemCode()
	{
		return this.systemCode;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getModuleName()
	{
		return this.moduleName;
	}

	public void setOperateContext(String operateContext)
	{
		this.operateContext = operateContext;
	}

	public String getOperateContext()
	{
		return this.operateContext;
	}

	public void setOperateTime(String operateTime)
	{
		// operateTime is a plain String, so its format is whatever the caller supplies.
		// DBUtiOperateRec binds it unchanged as a string parameter.
		this.operateTime = operateTime;
	}

	public String getOperateTime()
	{
		return this.operateTime;
	}
}
