/*
 * Holds one user record as a serializable bean: identity, password with its set and expiry dates,
 * organisation codes, contact details and several status strings. Every String field starts empty,
 * and each String setter passes its argument through StringUtils.rightTrim before storing it, so
 * reads return the processed form. The two DateTime fields start as newly constructed DateTime
 * objects. Their setters and getters hand the same reference in and out without copying, so the
 * bean and its caller share one DateTime instance.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpDuserDtoBase implements Serializable
{
	/** 用户代码  */
	private String userCode = "";

	/** 用户名称  */
	private String userName = "";

	/** 操作员英文名 */
	private String userEName = "";

	/** 密码  */
	private String password = "";

	/** 公司印章代码 */
	private String seal = "";

	/** 密码设置日期  */
	private DateTime passwordSetDate = new DateTime();

	/** 密码过期日期 */
	private DateTime passwordExpireDate = new DateTime();

	/** 机构代码 */
	private String comCode = "";

	/** 制单公司 */
	private String makeCom = "";

	/** 帐号代码 */
	private String accountCode = "";

	/** 电话号码 */
	private String phone = "";

	/** 移动电话号码 */
	private String mobile = "";

	/** 通讯地址  */
	private String address = "";

	/** 邮政编码  */
	private String postCode = "";

	/** 邮箱地址  */
	private String email = "";

	/** 用户标志 */
	private String userFlag = "";

	/** 系统选项 */
	private String loginSystem = "";

	/** 修改后用户代码 */
	private String newUserCode = "";

	/** 人员有效标志 */
	private String validStatus = "";

	/** 手写板 */
	private String articleCode = "";

	/** 标志 */
	private String flag = "";

	/**
	 * Leaves every field at its declared default: empty strings and fresh DateTime instances.
	 */
	public PrpDuserDtoBase()
	{
	}

	/**
	 * userCode is stored only through rightTrim, and this class applies no uniqueness or format
	 * rule to it.
	 */
	public void setUserCode(String userCode)
	{
		this.userCode = StringUtils.rightTrim(userCode);
	}

	public String getUserCode()
	{
		return this.userCode;
	}

	public void setUserName(String userName)
	{
		this.userName = StringUtils.rightTrim(userName);
	}

	public String getUserName()
	{
		return this.userName;
	}

	public void setUserEName(String userEName)
	{
		this.userEName = StringUtils.rightTrim(userEName);
	}

	public String getUserEName()
	{
		return this.userEName;
	}

	/**
	 * The password goes through the same rightTrim step as every other String field, and nothing
	 * else is done to it here.
	 */
	public void setPassword(String password)
	{
		this.password = StringUtils.rightTrim(password);
	}

	public String getPassword()
	{
		return this.password;
	}

	public void setSeal(String seal)
	{
		this.seal = StringUtils.rightTrim(seal);
	}

	public String getSeal()
	{
		return this.seal;
	}

	/**
	 * A null argument is accepted and replaces the default DateTime made at construction, so the
	 * getter then returns null.
	 */
	public void setPasswordSetDate(DateTime passwordSetDate)
	{
		this.passwordSetDate = passwordSetDate;
	}

	public DateTime getPasswordSetDate()
	{
		return this.passwordSetDate;
	}

	/**
	 * Stored independently of passwordSetDate, so any ordering between the two dates is left to
	 * callers.
	 */
	public void setPasswordExpireDate(DateTime passwordExpireDate)
	{
		this.passwordExpireDate = passwordExpireDate;
	}

	public DateTime getPasswordExpireDate()
	{
		return this.passwordExpireDate;
	}

	/**
	 * comCode and makeCom are separate fields, both stored after rightTrim, with no check that
	 * they agree.
	 */
	public void setComCode(String comCode)
	{
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode()
	{
		return this.comCode;
	}

	public void setMakeCom(String makeCom)
	{
		this.makeCom = StringUtils.rightTrim(makeCom);
	}

	public String getMakeCom()
	{
		return this.makeCom;
	}

	public void setAccountCode(String accountCode)
	{
		this.accountCode = StringUtils.rightTrim(accountCode);
	}

	public String getAccountCode()
	{
		return this.accountCode;
	}

	public void setPhone(String phone)
	{
		this.phone = StringUtils.rightTrim(phone);
	}

	public String getPhone()
	{
		return this.phone;
	}

	/**
	 * Phone, mobile, address, post code and email are all stored without format validation.
	 */
	public void setMobile(String mobile)
	{
		this.mobile = StringUtils.rightTrim(mobile);
	}

	public String getMobile()
	{
		return this.mobile;
	}

	public void setAddress(String address)
	{
		this.address = StringUtils.rightTrim(address);
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setPostCode(String postCode)
	{
		this.postCode = StringUtils.rightTrim(postCode);
	}

	public String getPostCode()
	{
		return this.postCode;
	}

	public void setEmail(String email)
	{
		this.email = StringUtils.rightTrim(email);
	}

	public String getEmail()
	{
		return this.email;
	}

	public void setUserFlag(String userFlag)
	{
		this.userFlag = StringUtils.rightTrim(userFlag);
	}

	public String getUserFlag()
	{
		return this.userFlag;
	}

	public void setLoginSystem(String loginSystem)
	{
		this.loginSystem = StringUtils.rightTrim(loginSystem);
	}

	public String getLoginSystem()
	{
		return this.loginSystem;
	}

	/**
	 * newUserCode is kept apart from userCode, and setting it leaves userCode unchanged.
	 */
	public void setNewUserCode(String newUserCode)
	{
		this.newUserCode = StringUtils.rightTrim(newUserCode);
	}

	public String getNewUserCode()
	{
		return this.newUserCode;
	}

	/**
	 * validStatus and flag are free-form strings here, and no set of allowed values is enforced.
	 */
	public void setValidStatus(String validStatus)
	{
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus()
	{
		return this.validStatus;
	}

	public void setArticleCode(String articleCode)
	{
		this.articleCode = StringUtils.rightTrim(articleCode);
	}

	public String getArticleCode()
	{
		return this.articleCode;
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
