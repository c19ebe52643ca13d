/*
 * Serializable bean carrying one row of a mark-use query: document identifiers, a serial number
 * range, holder, status and flag strings, an amount, a use date and a set of double-valued
 * quantities, several of them told apart only by a number in their name. Each String setter stores
 * the result of StringUtils.rightTrim on its argument, while double and DateTime setters store the
 * argument unchanged. Getters return the stored field with no further work, and no call order is
 * required. Until set, Strings read as empty, doubles as 0, and useDate as the DateTime made at
 * construction.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version follows the class structure and
 * changes whenever a member is added, removed or retyped.
 */
public class VsMarkUseQueryDto implements Serializable {
	/**
	 * 获得私有变量 visaPre 设置私有变量 visaPre
	 */
	private String visaPre = "";
	/**
	 * 获得私有变量 visaSerialNo 设置私有变量 visaSerialNo
	 */
	private String visaSerialNo = "";
	/**
	 * 获得私有变量 visaCode 设置私有变量 visaCode
	 */
	private String visaCode = "";
	/**
	 * 获得私有变量 visaName 设置私有变量 visaName
	 */
	private String visaName = "";
	/**
	 * 获得私有变量 pressBatchNo 设置私有变量 pressBatchNo
	 */
	private String pressBatchNo = "";
	/**
	 * 获得私有变量 businessNo 设置私有变量 businessNo
	 */
	private String businessNo = "";
	/**
	 * 获得私有变量 visaAmount 设置私有变量 visaAmount
	 */
	private double visaAmount = 0;
	/**
	 * 获得私有变量 useDate 设置私有变量 useDate
	 */
	private DateTime useDate = new DateTime();
	/**
	 * 获得私有变量 userType 设置私有变量 userType
	 */
	private String userType = "";
	/**
	 * 获得私有变量 userCode 设置私有变量 userCode
	 */
	private String userCode = "";
	/**
	 * 获得私有变量 userName 设置私有变量 userName
	 */
	private String userName = "";
	/**
	 * 获得私有变量 visaStatus 设置私有变量 visaStatus
	 */
	private String visaStatus = "";
	/**
	 * 获得私有变量 useTimes 设置私有变量 provideTimes
	 */
	private double provideTimes = 0;
	/**
	 * 获得私有变量 recycleTimes 设置私有变量 recycleTimes
	 */
	private double recycleTimes = 0;
	/**
	 * 获得私有变量 verifiedUseFlag 设置私有变量 verifiedUseFlag
	 */
	private String verifiedUseFlag = "";
	/**
	 * 获得私有变量 beforeStatus 设置私有变量 beforeStatus
	 */
	private String beforeStatus = "";
	/**
	 * 获得私有变量 remark 设置私有变量 remark
	 */
	private String remark = "";
	/**
	 * 获得私有变量 flag 设置私有变量 flag
	 */
	private String flag = "";
	/**
	 * 获得私有变量 comCode 设置私有变量 comCode
	 */
	private String comCode = "";

	/**
	 * 获得私有变量 visaStartSerialNo 设置私有变量 visaStartSerialNo
	 */
	private String visaStartSerialNo = "";

	/**
	 * 获得私有变量 visaEndSerialNo 设置私有变量 visaEndSerialNo
	 */
	private String visaEndSerialNo = "";

	/**
	 * 获得私有变量 provideQuantity 设置私有变量 provideQuantity
	 */
	private double provideQuantity = 0;

	/**
	 * 获得私有变量 recycleQuantity 设置私有变量 recycleQuantity
	 */

	private double recycleQuantity = 0;

	/**
	 * 获得私有变量 storeQuantity 设置私有变量 storeQuantity
	 */

	private double storeQuantity = 0;
	/**
	 * 获得私有变量 vs01Quantity 设置私有变量 vs01Quantity
	 */

	private double vs01Quantity = 0;
	/**
	 * 获得私有变量 vs02Quantity 设置私有变量 vs02Quantity
	 */

	private double vs02Quantity = 0;
	/**
	 * 获得私有变量 vs03Quantity 设置私有变量 vs03Quantity
	 */

	private double vs03Quantity = 0;
	/**
	 * 获得私有变量 vs04Quantity 设置私有变量 vs04Quantity
	 */

	private double vs04Quantity = 0;
	/**
	 * 获得私有变量 vs08Quantity 设置私有变量 vs08Quantity
	 */

	private double vs08Quantity = 0;
	/**
	 * 获得私有变量 vs11Quantity 设置私有变量 vs11Quantity
	 */
	private double vs11Quantity = 0;

	/**
	 * 获得私有变量 vs06Quantity 设置私有变量 vs06Quantity
	 */

	private double vs06Quantity = 0;
	/**
	 * 获得私有变量 vs05Quantity 设置私有变量 vs05Quantity
	 */
	private double vs05Quantity = 0;

	public void setVisaPre(String visaPre) {
		this.visaPre = StringUtils.rightTrim(visaPre);
	}

	public String getVisaPre() {
		return visaPre;
	}

	/**
	 * Serial numbers are kept as Strings, so leading zeros such as those in 000123 survive, and
	 * the range ends are never compared here.
	 */
	public void setVisaSerialNo(String visaSerialNo) {
		this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
	}

	public String getVisaSerialNo() {
		return visaSerialNo;
	}

	public void setVisaCode(String visaCode) {
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	public String getVisaCode() {
		return visaCode;
	}

	public void setVisaName(String visaName) {
		this.visaName = StringUtils.rightTrim(visaName);
	}

	public String getVisaName() {
		return visaName;
	}

	public void setPressBatchNo(String pressBatchNo) {
		this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
	}

	public String getPressBatchNo() {
		return pressBatchNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = StringUtils.rightTrim(businessNo);
	}

	public String getBusinessNo() {
		return businessNo;
	}

	/**
	 * visaAmount is a double with no range check, so fractional and negative values are stored as
	 * given.
	 */
	public void setVisaAmount(double visaAmount) {
		this.visaAmount = visaAmount;
	}

	public double getVisaAmount() {
		return visaAmount;
	}

	/**
	 * Stores the DateTime object as passed. A null argument replaces the default created with the
	 * object, after which getUseDate returns null.
	 */
	public void setUseDate(DateTime useDate) {
		this.useDate = useDate;
	}

	public DateTime getUseDate() {
		return useDate;
	}

	public void setUserType(String userType) {
		this.userType = StringUtils.rightTrim(userType);
	}

	public String getUserType() {
		return userType;
	}

	public void setUserCode(String userCode) {
		this.userCode = StringUtils.rightTrim(userCode);
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserName(String userName) {
		this.userName = StringUtils.rightTrim(userName);
	}

	public String getUserName() {
		return userName;
	}

	public void setVisaStatus(String visaStatus) {
		this.visaStatus = StringUtils.rightTrim(visaStatus);
	}

	public String getVisaStatus() {
		return visaStatus;
	}

	/**
	 * The use-times value is kept in the field provideTimes; there is no useTimes field and no
	 * getProvideTimes or setProvideTimes. Bean tools therefore see this value as the property
	 * useTimes, and setUseTimes(2) makes getUseTimes() return 2.0.
	 */
	public void setUseTimes(double useTimes) {
		this.provideTimes = useTimes;
	}

	public double getUseTimes() {
		return provideTimes;
	}

	public void setRecycleTimes(double recycleTimes) {
		this.recycleTimes = recycleTimes;
	}

	public double getRecycleTimes() {
		return recycleTimes;
	}

	/**
	 * verifiedUseFlag accepts any string; this class checks no allowed set of values.
	 */
	public void setVerifiedUseFlag(String verifiedUseFlag) {
		this.verifiedUseFlag = StringUtils.rightTrim(verifiedUseFlag);
	}

	public String getVerifiedUseFlag() {
		return verifiedUseFlag;
	}

	public void setBeforeStatus(String beforeStatus) {
		this.beforeStatus = StringUtils.rightTrim(beforeStatus);
	}

	public String getBeforeStatus() {
		return beforeStatus;
	}

	public void setRemark(String remark) {
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark() {
		return remark;
	}

	public void setFlag(String flag) {
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag() {
		return flag;
	}

	public void setComCode(String comCode) {
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode() {
		return comCode;
	}

	public void setVisaStartSerialNo(String visaStartSerialNo) {
		this.visaStartSerialNo = StringUtils.rightTrim(visaStartSerialNo);
	}

	/**
	 * Both range getters use a lowercase v after get, while their setters use a capital V.
	 * java.beans.Introspector lowercases the first letter of each suffix, so each pair still maps
	 * to one property, visaStartSerialNo and visaEndSerialNo. Direct callers must spell these
	 * getters exactly.
	 */
	public String getvisaStartSerialNo() {
		return visaStartSerialNo;
	}

	public void setVisaEndSerialNo(String visaEndSerialNo) {
		this.visaEndSerialNo = StringUtils.rightTrim(visaEndSerialNo);
	}

	public String getvisaEndSerialNo() {
		return visaEndSerialNo;
	}

	/**
	 * Each quantity setter below takes a parameter named quantity but writes only its own field.
	 * The provide, recycle and store quantities and the numbered ones are independent, and no
	 * total is derived here.
	 */
	public void setProvideQuantity(double quantity) {
		this.provideQuantity = quantity;
	}

	public double getProvideQuantity() {
		return provideQuantity;
	}

	public void setRecycleQuantity(double quantity) {
		this.recycleQuantity = quantity;
	}

	public double getRecycleQuantity() {
		return this.recycleQuantity;
	}

	public void setStoreQuantity(double quantity) {
		this.storeQuantity = quantity;
	}

	public double getStoreQuantity() {
		return this.storeQuantity;
	}

	/**
	 * Each numbered quantity is its own double with its own setter and getter. Setting one of them
	 * to 4 leaves the others at 0 or at their earlier values.
	 */
	public void setVs01Quantity(double quantity) {
		this.vs01Quantity = quantity;
	}

	public double getVs01Quantity() {
		return this.vs01Quantity;
	}

	public void setVs02Quantity(double quantity) {
		this.vs02Quantity = quantity;
	}

	public double getVs02Quantity() {
		return this.vs02Quantity;
	}

	public void setVs03Quantity(double quantity) {
		this.vs03Quantity = quantity;
	}

	public double getVs03Quantity() {
		return this.vs03Quantity;
	}

	public void setVs04Quantity(double quantity) {
		this.vs04Quantity = quantity;
	}

	public double getVs04Quantity() {
		return this.vs04Quantity;
	}

	public void setVs05Quantity(double quantity) {
		this.vs05Quantity = quantity;
	}

	public double getVs05Quantity() {
		return this.vs05Quantity;
	}

	public void setVs06Quantity(double quantity) {
		this.vs06Quantity = quantity;
	}

	public double getVs06Quantity() {
		return this.vs06Quantity;
	}

	public void setVs08Quantity(double quantity) {
		this.vs08Quantity = quantity;
	}

	public double getVs08Quantity() {
		return this.vs08Quantity;
	}

	public void setVs11Quantity(double quantity) {
		this.vs11Quantity = quantity;
	}

	public double getVs11Quantity() {
		return this.vs11Quantity;
	}

}
