/*
 * Records one check of a range of bills tied to a recycle ID: the bill code, the serial range and
 * count, the checking unit, an amount and a date. String setters store the StringUtils.rightTrim
 * result, while int, double and DateTime setters store values as given. No serialVersionUID is
 * declared, so Java computes one from the class structure and any change to the members alters it.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCollateDtoBase.java</p>
 * <p>Description: vs_collate 校验表数据层简单业务类 </p>
 */
public class VsCollateDtoBase implements Serializable {

	private String collateID = "";	//校验号
	/**
	 * Only the identifier string is kept here; nothing in this class loads or checks the record it
	 * names.
	 */
	private String recycleID = "";	//回收号
	private String visaCode = "";	//单证代码
	private String visaName = "";	//单证名称
	private String startSerialNo = "";	//起始序列号
	private String endSerialNo = "";	//截至序列号
	/**
	 * Not derived from the serial range. A range of 0001 to 0100 with a quantity of 5 is stored
	 * exactly as set.
	 */
	private int quantity = 0;	//数量
	private String collateUnitType = "";	//校验单位类型
	private String collateUnitCode = "";	//校验单位代码
	private String collateUnitName = "";	//校验单位名称
	/**
	 * A double, so decimal amounts are binary approximations, and totals summed across many
	 * instances can drift in the last digits.
	 */
	private double collateAmount = 0.0;	//校验金额
	/**
	 * Each instance creates its own DateTime, and setCollateDate accepts null without a check.
	 */
	private DateTime collateDate = new DateTime();	//校验日期
	private String flag = "";	//标志位

	public void setCollateID(String collateID){
		this.collateID = StringUtils.rightTrim(collateID);
	}

	public String getCollateID(){
		return this.collateID;
	}

	public void setRecycleID(String recycleID){
		this.recycleID = StringUtils.rightTrim(recycleID);
	}

	public String getRecycleID(){
		return this.recycleID;
	}

	public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	public String getVisaCode(){
		return this.visaCode;
	}

	public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

	public String getVisaName(){
		return this.visaName;
	}

	public void setStartSerialNo(String startSerialNo){
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}

	public String getStartSerialNo(){
		return this.startSerialNo;
	}

	public void setEndSerialNo(String endSerialNo){
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}

	public String getEndSerialNo(){
		return this.endSerialNo;
	}

	public void setQuantity(int quantity){
		this.quantity = quantity;
	}

	public int getQuantity(){
		return this.quantity;
	}

	public void setCollateUnitType(String collateUnitType){
		this.collateUnitType = StringUtils.rightTrim(collateUnitType);
	}

	public String getCollateUnitType(){
		return this.collateUnitType;
	}

	public void setCollateUnitCode(String collateUnitCode){
		this.collateUnitCode = StringUtils.rightTrim(collateUnitCode);
	}

	public String getCollateUnitCode(){
		return this.collateUnitCode;
	}

	public void setCollateUnitName(String collateUnitName){
		this.collateUnitName = StringUtils.rightTrim(collateUnitName);
	}

	public String getCollateUnitName(){
		return this.collateUnitName;
	}

	public void setCollateAmount(double collateAmount){
		this.collateAmount = collateAmount;
	}

	public double getCollateAmount(){
		return this.collateAmount;
	}

	public void setCollateDate(DateTime collateDate){
		this.collateDate = collateDate;
	}

	public DateTime getCollateDate(){
		return this.collateDate;
	}

	public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag(){
		return this.flag;
	}

}
