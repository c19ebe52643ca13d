/*
 * Holds one agent record as forty-four string fields, each with a getter and setter that store and
 * return the value unchanged, with no trimming, null check or format check. Every field starts as
 * an empty string, so a new instance reads "" everywhere until a setter or setSchema replaces it.
 * setSchema copies all forty-four fields from another instance, so this object becomes a
 * field-for-field duplicate of the source at that moment.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * 业务代理人信息表
 */

public class PrpDAgentSchema implements Serializable {
	// @Field
	private String AgentCode = ""; // 代理代码

	/**
	 * Unlike the trimming schema classes in this package, values here keep any trailing spaces
	 * they arrive with.
	 */
	private String AgentName = ""; // 代理名称

	private String AddressName = "";// 地址名称

	private String PostCode = "";// 邮政编码

	private String AgentType = "";// 代理类型

	private String PermitNo = "";// 执照号

	private String LinkerName = "";// 联系人

	/**
	 * This date is kept as a raw string, as are CreStartDate, CreEndDate, CreateTime, UpdateDate,
	 * AcqstartDate and AcqendDate. Nothing here parses them or enforces a layout, so their format
	 * is whatever the caller supplied.
	 */
	private String BargainDate = "";// 签订日期

	private String PhoneNumber = "";// 电话

	private String FaxNumber = "";// 传真

	private String ComCode = "";// 机构代码

	private String HandlerCode = "";// 经办人代码

	private String UpperAgentCode = "";// 上级代理代码

	private String NewAgentCode = "";// 新业务关系代码

	private String ValidStatus = "";// 有效标志

	private String ArticleCode = "";// 文章号

	private String Flag = "";// 标记

	private String Credentials = "";// 执业证号

	private String CreStartDate = "";// 执业证号生效日期

	private String CreEndDate = "";// 执业证号失效日期

	private String AgentKindCode = "";// 业务来源方式code

	/**
	 * This field and the other lowercase ones still follow the getX/setX pattern, as in
	 * getProvince. Introspection through java.beans derives property names from these accessors,
	 * not from field names, so the mixed field capitalisation does not change the property names
	 * it reports.
	 */
	private String province = "";// 省份

	private String city = "";// 城市

	private String bankCode = "";// 银行代码

	private String accountType = "";// 账号类型

	private String payee = "";// 收费住址

	private String AgentShortName = "";// 代理简称

	private String CreaterCode = "";// 创建者

	private String CreateTime = "";// 创建时间

	private String UpdaterCode = "";// 修改者

	private String UpdateDate = "";// 修改日期

	private String Mobile = "";// 手机号码

	/**
	 * AgenteName differs from AgentName by one letter; each has its own accessors and is copied
	 * separately in setSchema.
	 */
	private String AgenteName = "";// 员工号

	private String PermitFlag = "";// 信用风险

	private String PrincipalName = "";// 营业执照负责人

	private String AcqstartDate = "";// 取得日期

	private String AcqendDate = "";// 终止日期

	private String Email = "";// 邮箱

	private String NetadDress = "";// 通讯地址

	private String Bank = "";// 开户银行

	private String Account = "";// 账号

	private String LowerviewFlag = "";// 是否提供下层意见

	/**
	 * accountFlag and routeNum are declared last and their accessors sit after setSchema, yet
	 * setSchema still copies both.
	 */
	private String accountFlag = ""; // 对公对私标志
	private String routeNum = ""; // 行号
	
	/**
	 * Returns the stored reference directly; because of the empty-string default, it returns null
	 * only if a setter stored null.
	 */
	public String getAgentCode() {
		return AgentCode;
	}

	/**
	 * The parameter name differs from the field only in case, so the unqualified AgentCode on the
	 * next line is the field. Every setter in this class relies either on this case difference or
	 * on an explicit this.
	 */
	public void setAgentCode(String agentCode) {
		// A null argument is stored as is and replaces the empty-string default, so getAgentCode
		// can return null afterwards; the same holds for every setter here.
		AgentCode = agentCode;
	}

	public String getAgentName() {
		return AgentName;
	}

	public void setAgentName(String agentName) {
		AgentName = agentName;
	}

	public String getAddressName() {
		return AddressName;
	}

	public void setAddressName(String addressName) {
		AddressName = addressName;
	}

	public String getPostCode() {
		return PostCode;
	}

	public void setPostCode(String postCode) {
		PostCode = postCode;
	}

	public String getAgentType() {
		return AgentType;
	}

	public void setAgentType(String agentType) {
		AgentType = agentType;
	}

	public String getPermitNo() {
		return PermitNo;
	}

	public void setPermitNo(String permitNo) {
		PermitNo = permitNo;
	}

	public String getLinkerName() {
		return LinkerName;
	}

	public void setLinkerName(String linkerName) {
		LinkerName = linkerName;
	}

	public String getBargainDate() {
		return BargainDate;
	}

	public void setBargainDate(String bargainDate) {
		BargainDate = bargainDate;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getFaxNumber() {
		return FaxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}

	public String getComCode() {
		return ComCode;
	}

	public void setComCode(String comCode) {
		ComCode = comCode;
	}

	public String getHandlerCode() {
		return HandlerCode;
	}

	public void setHandlerCode(String handlerCode) {
		HandlerCode = handlerCode;
	}

	public String getUpperAgentCode() {
		return UpperAgentCode;
	}

	public void setUpperAgentCode(String upperAgentCode) {
		UpperAgentCode = upperAgentCode;
	}

	public String getNewAgentCode() {
		return NewAgentCode;
	}

	public void setNewAgentCode(String newAgentCode) {
		NewAgentCode = newAgentCode;
	}

	public String getValidStatus() {
		return ValidStatus;
	}

	public void setValidStatus(String validStatus) {
		ValidStatus = validStatus;
	}

	public String getArticleCode() {
		return ArticleCode;
	}

	public void setArticleCode(String articleCode) {
		ArticleCode = articleCode;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getCredentials() {
		return Credentials;
	}

	public void setCredentials(String credentials) {
		Credentials = credentials;
	}

	public String getCreStartDate() {
		return CreStartDate;
	}

	public void setCreStartDate(String creStartDate) {
		CreStartDate = creStartDate;
	}

	public String getCreEndDate() {
		return CreEndDate;
	}

	public void setCreEndDate(String creEndDate) {
		CreEndDate = creEndDate;
	}

	public String getAgentKindCode() {
		return AgentKindCode;
	}

	public void setAgentKindCode(String agentKindCode) {
		AgentKindCode = agentKindCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getAgentShortName() {
		return AgentShortName;
	}

	public void setAgentShortName(String agentShortName) {
		AgentShortName = agentShortName;
	}

	public String getCreaterCode() {
		return CreaterCode;
	}

	public void setCreaterCode(String createrCode) {
		CreaterCode = createrCode;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdaterCode() {
		return UpdaterCode;
	}

	public void setUpdaterCode(String updaterCode) {
		UpdaterCode = updaterCode;
	}

	public String getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getAgenteName() {
		return AgenteName;
	}

	public void setAgenteName(String agenteName) {
		AgenteName = agenteName;
	}

	public String getPermitFlag() {
		return PermitFlag;
	}

	public void setPermitFlag(String permitFlag) {
		PermitFlag = permitFlag;
	}

	public String getPrincipalName() {
		return PrincipalName;
	}

	public void setPrincipalName(String principalName) {
		PrincipalName = principalName;
	}

	public String getAcqstartDate() {
		return AcqstartDate;
	}

	public void setAcqstartDate(String acqstartDate) {
		AcqstartDate = acqstartDate;
	}

	public String getAcqendDate() {
		return AcqendDate;
	}

	public void setAcqendDate(String acqendDate) {
		AcqendDate = acqendDate;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getNetadDress() {
		return NetadDress;
	}

	public void setNetadDress(String netadDress) {
		NetadDress = netadDress;
	}

	public String getBank() {
		return Bank;
	}

	public void setBank(String bank) {
		Bank = bank;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getLowerviewFlag() {
		return LowerviewFlag;
	}

	public void setLowerviewFlag(String lowerviewFlag) {
		LowerviewFlag = lowerviewFlag;
	}

	/**
	 * Reads each value through the source's getters and writes it straight to the field, so this
	 * object's setters do not run on this path and anything a setter does is not applied here.
	 */
	public void setSchema(PrpDAgentSchema iSchema) {
		// A null iSchema throws NullPointerException here before any field changes, so a failed
		// call leaves this object untouched.
		this.AgentCode = iSchema.getAgentCode();
		this.AgentName = iSchema.getAgentName();
		this.AddressName = iSchema.getAddressName();
		this.PostCode = iSchema.getPostCode();
		this.AgentType = iSchema.getAgentType();
		this.PermitNo = iSchema.getPermitNo();
		this.LinkerName = iSchema.getLinkerName();
		this.BargainDate = iSchema.getBargainDate();
		this.PhoneNumber = iSchema.getPhoneNumber();
		this.FaxNumber = iSchema.getFaxNumber();
		this.ComCode = iSchema.getComCode();
		this.HandlerCode = iSchema.getHandlerCode();
		this.UpperAgentCode = iSchema.getUpperAgentCode();
		this.NewAgentCode = iSchema.getNewAgentCode();
		this.ValidStatus = iSchema.getValidStatus();
		this.ArticleCode = iSchema.getArticleCode();
		this.Flag = iSchema.getFlag();
		this.Credentials = iSchema.getCredentials();
		this.CreStartDate = iSchema.getCreStartDate();
		this.CreEndDate = iSchema.getCreEndDate();
		// The copy order differs from declaration order: the lowercase address and bank fields are
		// copied after LowerviewFlag. Each assignment is independent, so the order has no effect.
		this.AgentKindCode = iSchema.getAgentKindCode();
		this.AgentShortName = iSchema.getAgentShortName();
		this.CreaterCode = iSchema.getCreaterCode();
		this.CreateTime = iSchema.getCreateTime();
		this.UpdaterCode = iSchema.getUpdaterCode();
		this.UpdateDate = iSchema.getUpdateDate();
		this.Mobile = iSchema.getMobile();
		this.AgenteName = iSchema.getAgenteName();
		this.PermitFlag = iSchema.getPermitFlag();
		this.PrincipalName = iSchema.getPrincipalName();
		this.AcqstartDate = iSchema.getAcqstartDate();
		this.AcqendDate = iSchema.getAcqendDate();
		this.Email = iSchema.getEmail();
		this.NetadDress = iSchema.getNetadDress();
		this.Bank = iSchema.getBank();
		this.Account = iSchema.getAccount();
		this.LowerviewFlag = iSchema.getLowerviewFlag();
		// Only references are copied. Because String is immutable, a later setter call on either
		// object replaces its own field and leaves the other unchanged.
		this.province = iSchema.getProvince();
		this.city = iSchema.getCity();
		this.bankCode = iSchema.getBankCode();
		this.accountType = iSchema.getAccountType();
		this.payee = iSchema.getPayee();
		this.accountFlag=iSchema.getAccountFlag();
		this.routeNum=iSchema.getRouteNum();
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public String getRouteNum() {
		return routeNum;
	}

	/**
	 * Like every other setter here, it stores the value unchanged, so a routeNum with surrounding
	 * spaces keeps them.
	 */
	public void setRouteNum(String routeNum) {
		this.routeNum = routeNum;
	}

}
