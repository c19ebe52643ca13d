/*
 * Carries the input of one visa stock operation: the visa's code, name, kind and number length,
 * the user who receives it, a serial-number range with its quantity, dates held as text, the
 * operator, approver and handler, a batch number, and the reasons and types used when a visa is
 * annulled or lost. Each field is read and written only through its own getter and setter, which
 * store and return values unchanged. Nothing checks one field against another. Because the class
 * is Serializable, an instance can go through Java serialization.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

public class MarkInputDto  implements Serializable{
    

    /**
     * Stays 0 until set; nothing here checks it against the length of startSerialNo or
     * endSerialNo.
     */
    private int visaNoLength; //单证号长度
    private String visaCode; //单证代码
    private String visaName; //单证名称
    private String visaKind; //单证种类
    //单证数量
    private int quantity;
    private String userType; //用户类型
    private String userCode; //领用人代码
    private String userName; //领用人名称
    /**
     * Serial numbers are strings that are never parsed here, so leading zeros such as those in
     * 0000101 are kept as given.
     */
    private String startSerialNo; //起始序列号
    private String endSerialNo; //终止序列号
    /**
     * Dates are plain strings in whatever format the caller supplies; no parsing or validation
     * happens in this class.
     */
    private String useDate; //使用日期
    private String inputTime; //出入库日期
    private String exhaustID; //出入库单证表主键
    private String operatorCode; //经办人
    private String visaStatus; //单证用途
    private String OperateExplain; //说明
    private String ApproverCode; //审核人代码
    private String ApproverName; //审核人名称
    private String HandlerCode; //制单人代码
    private String HandlerName; //制单人名称
    private String pressBatchNo; //批次号
    /**
     * Separate from remark below; setting one does not fill the other.
     */
    private String LoseReason; //作废缘由
    
    private String annulType;//作废类型
    private String businessNo;//关联单证号
    private String remark;//关联单证类型或作废缘由
    /**
     * Unlike the other object fields, this one starts non-null, holding a DateTime built by its
     * no-argument constructor, so getFPEndDate returns an object even before any setter call.
     */
    private DateTime FPEndDate = new DateTime(); //结束日期

	public void setVisaNoLength(int iVisaNoLength) {
        visaNoLength = iVisaNoLength;
    }
    
    public void setVisaCode(String iVisaCode) {
        visaCode = iVisaCode;
    }
    
    public void setVisaName(String iVisaName) {
        visaName = iVisaName;
    }
    
    public void setVisaKind(String iVisaKind) {
        visaKind = iVisaKind;
    }
    
    /**
     * Stores the count as given; zero and negative values are accepted.
     */
    public void setQuantity(int iDoUsedQuantity) {
        quantity = iDoUsedQuantity;
    }
    
    public void setUserType(String iVsUnUsedMarkUserType) {
        userType = iVsUnUsedMarkUserType;
    }
    
    public void setUserCode(String iUserCode) {
        userCode = iUserCode;
    }
    
    public void setUserName(String iUserName) {
        userName = iUserName;
    }
    
    public void setStartSerialNo(String iStartSerialNo) {
        startSerialNo = iStartSerialNo;
    }
    
    public void setEndSerialNo(String iEndSerialNo) {
        endSerialNo = iEndSerialNo;
    }
    
    public void setUseDate(String iUseDate) {
        useDate = iUseDate;
    }
    
    public void setInputTime(String iInputTime) {
        inputTime = iInputTime;
    }
    
    public void setExhaustID(String iExhaustID) {
        exhaustID = iExhaustID;
    }
    
    public void setOperatorCode(String iOperatorCode) {
        operatorCode = iOperatorCode;
    }
    
    public void setVisaStatus(String iVisaStatus) {
        visaStatus = iVisaStatus;
    }
    
    public void setOperateExplain(String iOperateExplain) {
        OperateExplain = iOperateExplain;
    }
    
    public void setApproverCode(String iApproverCode) {
        ApproverCode = iApproverCode;
    }
    
    public void setApproverName(String iApproverName) {
        ApproverName = iApproverName;
    }
    
    public void setHandlerCode(String iHandlerCode) {
        HandlerCode = iHandlerCode;
    }
    
    public void setHandlerName(String iHandlerName) {
        HandlerName = iHandlerName;
    }
    
    public void setPressBatchNo(String iPressBatchNo) {
        pressBatchNo = iPressBatchNo;
    }
    
    public void setBusinessNo(String iBusinessNo) {
        businessNo = iBusinessNo;
    }
    
    public int getVisaNoLength() {
        return visaNoLength;
    }
    
    public String getVisaCode() {
        return visaCode;
    }
    
    public String getVisaName() {
        return visaName;
    }
    
    public String getVisaKind() {
        return visaKind;
    }
    
    public int getQuantity() {
        return quantity;
    }
    
    public String getUserType() {
        return userType;
    }
    
    public String getUserCode() {
        return userCode;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public String getStartSerialNo() {
        return startSerialNo;
    }
    
    public String getEndSerialNo() {
        return endSerialNo;
    }
    
    public String getUseDate() {
        return useDate;
    }
    
    public String getInputTime() {
        return inputTime;
    }
    
    public String getExhaustID() {
        return exhaustID;
    }
    
    public String getOperatorCode() {
        return operatorCode;
    }
    
    public String getVisaStatus() {
        return visaStatus;
    }
    
    public String getOperateExplain() {
        return OperateExplain;
    }
    
    public String getApproverCode() {
        return ApproverCode;
    }
    
    public String getApproverName() {
        return ApproverName;
    }
    
    public String getHandlerCode() {
        return HandlerCode;
    }
    
    public String getHandlerName() {
        return HandlerName;
    }
    
    public String getPressBatchNo() {
        return pressBatchNo;
    }
    
    public String getBusinessNo() {
        return businessNo;
    }

	public String getLoseReason() {
		return LoseReason;
	}

	public void setLoseReason(String loseReason) {
		LoseReason = loseReason;
	}

    /**
     * Returns the held DateTime itself, not a copy, so any change made to the returned object is
     * seen by this DTO too.
     */
    public DateTime getFPEndDate() {
        return FPEndDate;
    }

    /**
     * Replaces the reference; passing null is accepted and makes getFPEndDate return null
     * afterwards.
     */
    public void setFPEndDate(DateTime endDate) {
        FPEndDate = endDate;
    }

	public String getAnnulType() {
		return annulType;
	}

	public void setAnnulType(String annulType) {
		this.annulType = annulType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
