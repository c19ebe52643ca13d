/*
 * Carries one draw record: provider and accepter details, the accepter's managing organisation,
 * approver and handler, a count, an operation status and explanation, and entry timestamps. It is
 * a serializable bean whose String setters store the result of StringUtils.rightTrim, while the
 * int setter and the three DateTime setters store their argument unchanged. Every field starts
 * non-null: strings as empty strings, the count at 0, and each DateTime as a fresh instance per
 * object. Setters are independent of each other, so any call order gives the same state.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p/>Title: VsDrawDtoBase</p>
 */
public class VsDrawDtoBase implements Serializable {
	// Constructor
    public VsDrawDtoBase() { }

    /**
     * The UID is String.hashCode of the fully qualified class name, computed when the class
     * initializes. It stays the same across builds only while that name is unchanged. Renaming the
     * class or moving it to another package changes the value, so objects serialized before the
     * change will not deserialize after it.
     */
    private static final long serialVersionUID = VsDrawDtoBase.class.getName().hashCode();

    /* 领取代码 */
    private String drawID = "";

    /* 票证代码 */
    private String visaCode = "";

    /* 票证名称 */
    private String visaName = "";

    /* 票证种类 */
    private String visaKind = "";

    /* 提供方性质 */
    private String providerType = "";

    /* 提供方代码 */
    private String providerCode = "";

    /* 提供方名称 */
    private String providerName = "";

    /* 领取方性质 */
    private String accepterType = "";

    /* 领取方代码 */
    private String accepterCode = "";

    /* 领取方名称 */
    private String accepterName = "";

    /* 领取方管理机构编码 */
    private String accepterComCode = "";

    /* 领取方管理机构名称 */
    private String accepterComName = "";

    /* 审核人代码 */
    private String approverCode = "";

    /* 审核人名称 */
    private String approverName = "";

    /* 经手人代码 */
    private String handlerCode = "";

    /* 经手人名称 */
    private String handlerName = "";

    /* 领取数量 */
    private int quantity = 0;

    /* 操作说明 */
    private String operateExplain = "";

    /* 操作日期 */
    private DateTime operateDate = new DateTime();

    /* 操作状态 */
    private String operateStatus = "";

    /* 操作员代码 */
    private String operatorCode = "";

    /* 入机日期 */
    private DateTime inputDate = new DateTime();

    /* 入机时间 */
    private DateTime inputTime = new DateTime();

    /* 备注 */
    private String remark = "";

    /* 标志 */
    private String flag = "";

    // @Method
    public void setDrawID(String aDrawID) {
        // Like every String setter here, the field receives StringUtils.rightTrim's result rather
        // than the raw argument, so the value read back can differ from the input.
        drawID = StringUtils.rightTrim(aDrawID);
    }

    public String getDrawID() {
        return drawID;
    }

    public void setVisaCode(String aVisaCode) {
        visaCode = StringUtils.rightTrim(aVisaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaName(String aVisaName) {
        visaName = StringUtils.rightTrim(aVisaName);
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaKind(String aVisaKind) {
        visaKind = StringUtils.rightTrim(aVisaKind);
    }

    public String getVisaKind() {
        return visaKind;
    }

    /**
     * Provider and accepter each have a type, a code and a name, each set separately. Nothing here
     * checks that a code and its name belong together.
     */
    public void setProviderType(String aProviderType) {
        providerType = StringUtils.rightTrim(aProviderType);
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderCode(String aProviderCode) {
        providerCode = StringUtils.rightTrim(aProviderCode);
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderName(String aProviderName) {
        providerName = StringUtils.rightTrim(aProviderName);
    }

    public String getProviderName() {
        return providerName;
    }

    public void setAccepterType(String aAccepterType) {
        accepterType = StringUtils.rightTrim(aAccepterType);
    }

    public String getAccepterType() {
        return accepterType;
    }

    public void setAccepterCode(String aAccepterCode) {
        accepterCode = StringUtils.rightTrim(aAccepterCode);
    }

    public String getAccepterCode() {
        return accepterCode;
    }

    public void setAccepterName(String aAccepterName) {
        accepterName = StringUtils.rightTrim(aAccepterName);
    }

    public String getAccepterName() {
        return accepterName;
    }

    /**
     * The accepter's organisation code and name are held apart from accepterCode, so the accepter
     * and its organisation can be set independently.
     */
    public void setAccepterComCode(String aAccepterComCode) {
        accepterComCode = StringUtils.rightTrim(aAccepterComCode);
    }

    public String getAccepterComCode() {
        return accepterComCode;
    }

    public void setAccepterComName(String aAccepterComName) {
        accepterComName = StringUtils.rightTrim(aAccepterComName);
    }

    public String getAccepterComName() {
        return accepterComName;
    }

    public void setApproverCode(String aApproverCode) {
        approverCode = StringUtils.rightTrim(aApproverCode);
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverName(String aApproverName) {
        approverName = StringUtils.rightTrim(aApproverName);
    }

    public String getApproverName() {
        return approverName;
    }

    public void setHandlerCode(String aHandlerCode) {
        handlerCode = StringUtils.rightTrim(aHandlerCode);
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerName(String aHandlerName) {
        handlerName = StringUtils.rightTrim(aHandlerName);
    }

    public String getHandlerName() {
        return handlerName;
    }

    /**
     * Stored as given, with no range check. Zero is the default, and nothing in this class derives
     * the count from other fields.
     */
    public void setQuantity(int aQuantity) {
        quantity = aQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOperateExplain(String aOperateExplain) {
        operateExplain = StringUtils.rightTrim(aOperateExplain);
    }

    public String getOperateExplain() {
        return operateExplain;
    }

    /**
     * Replaces the per-instance default with the caller's reference. No copy is made, so the
     * caller and this object hold the same DateTime, and null is stored as null.
     */
    public void setOperateDate(DateTime aOperateDate) {
        operateDate = aOperateDate;
    }

    public DateTime getOperateDate() {
        return operateDate;
    }

    /**
     * Kept as a free string; this class enforces no set of allowed status values.
     */
    public void setOperateStatus(String aOperateStatus) {
        operateStatus = StringUtils.rightTrim(aOperateStatus);
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperatorCode(String aOperatorCode) {
        operatorCode = StringUtils.rightTrim(aOperatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * inputDate and inputTime are separate DateTime fields, each set on its own; nothing here
     * combines them.
     */
    public void setInputDate(DateTime aInputDate) {
        inputDate = aInputDate;
    }

    public DateTime getInputDate() {
        return inputDate;
    }

    public void setInputTime(DateTime aInputTime) {
        inputTime = aInputTime;
    }

    public DateTime getInputTime() {
        return inputTime;
    }

    public void setRemark(String aRemark) {
        remark = StringUtils.rightTrim(aRemark);
    }

    public String getRemark() {
        return remark;
    }

    public void setFlag(String aFlag) {
        flag = StringUtils.rightTrim(aFlag);
    }

    public String getFlag() {
        return flag;
    }

}
