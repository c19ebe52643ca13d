/*
 * Describes one hand-over record as mutable fields: the item being passed on (code, name, kind,
 * serial range, quantity, status), the submitting and accepting parties, the approver, handler and
 * confirmer, and creation data. String setters pass their values through StringUtils.rightTrim,
 * and DateTime or int setters store their argument directly. No method checks that the quantity
 * matches the serial range, that the parties differ, or that confirmation follows creation, so the
 * callers that fill the record must keep those rules.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsAgHandOverDtoBase implements Serializable {
    /**
     * handOverID defaults to an empty string, so a record that has not been given an ID reads back
     * as "" rather than null.
     */
    private String handOverID = "";
    private String handOverType = "";
    private String visaCode = "";
    private String visaName = "";
    private String visaKind = "";
    private String startSerialNo = "";
    private String endSerialNo = "";
    /**
     * quantity is an int, so it tops out at 2,147,483,647, and a caller's arithmetic that
     * overflows wraps to a negative number before reaching the setter; the long counters in the
     * return query DTO do not share this limit.
     */
    private int quantity = 0;
    private String visaStatus = "";
    /**
     * The submitter and accepter are each described by a type, code and name, and the approver and
     * handler by a code and name. The name fields are stored independently, so changing a code
     * does not refresh its name.
     */
    private String submitType = "";
    private String submitCode = "";
    private String submitName = "";
    private String accepterType = "";
    private String accepterCode = "";
    private String accepterName = "";
    private String approverCode = "";
    private String approverName = "";
    private String handlerCode = "";
    private String handlerName = "";
    private String confirmCode = "";
    /**
     * confirmDate starts as a new DateTime even before any confirmation, so a non-null confirmDate
     * does not by itself show that the record was confirmed; confirmCode has to be checked as
     * well.
     */
    private DateTime confirmDate = new DateTime();
    private String operatorCode = "";
    private DateTime inputDate = new DateTime();//交接单创建日期
    /**
     * inputDate and inputTime are separate DateTime objects, each given its own default at
     * construction, and setting one does not change the other.
     */
    private DateTime inputTime = new DateTime();//交接单创建时间
    private String remark = "";
    private String flag = "";

    public void setHandOverID(String handOverID) {
        this.handOverID = StringUtils.rightTrim(handOverID);
    }

    public String getHandOverID() {
        return handOverID;
    }

    public void setHandOverType(String handOverType) {
        this.handOverType = StringUtils.rightTrim(handOverType);
    }

    public String getHandOverType() {
        return handOverType;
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

    public void setVisaKind(String visaKind) {
        this.visaKind = StringUtils.rightTrim(visaKind);
    }

    public String getVisaKind() {
        return visaKind;
    }

    public void setStartSerialNo(String startSerialNo) {
        this.startSerialNo = StringUtils.rightTrim(startSerialNo);
    }

    public String getStartSerialNo() {
        return startSerialNo;
    }

    public void setEndSerialNo(String endSerialNo) {
        this.endSerialNo = StringUtils.rightTrim(endSerialNo);
    }

    public String getEndSerialNo() {
        return endSerialNo;
    }

    /**
     * Stored as given, so zero and negative values are accepted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }

    public void setSubmitType(String submitType) {
        this.submitType = StringUtils.rightTrim(submitType);
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitCode(String submitCode) {
        this.submitCode = StringUtils.rightTrim(submitCode);
    }

    public String getSubmitCode() {
        return submitCode;
    }

    public void setSubmitName(String submitName) {
        this.submitName = StringUtils.rightTrim(submitName);
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setAccepterType(String accepterType) {
        this.accepterType = StringUtils.rightTrim(accepterType);
    }

    public String getAccepterType() {
        return accepterType;
    }

    public void setAccepterCode(String accepterCode) {
        this.accepterCode = StringUtils.rightTrim(accepterCode);
    }

    public String getAccepterCode() {
        return accepterCode;
    }

    public void setAccepterName(String accepterName) {
        this.accepterName = StringUtils.rightTrim(accepterName);
    }

    public String getAccepterName() {
        return accepterName;
    }

    public void setApproverCode(String approverCode) {
        this.approverCode = StringUtils.rightTrim(approverCode);
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverName(String approverName) {
        this.approverName = StringUtils.rightTrim(approverName);
    }

    public String getApproverName() {
        return approverName;
    }

    public void setHandlerCode(String handlerCode) {
        this.handlerCode = StringUtils.rightTrim(handlerCode);
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = StringUtils.rightTrim(handlerName);
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = StringUtils.rightTrim(confirmCode);
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    /**
     * Keeps the caller's DateTime reference, so null can replace the non-null default.
     */
    public void setConfirmDate(DateTime confirmDate) {
        this.confirmDate = confirmDate;
    }

    public DateTime getConfirmDate() {
        return confirmDate;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setInputDate(DateTime inputDate) {
        this.inputDate = inputDate;
    }

    public DateTime getInputDate() {
        return inputDate;
    }

    public void setInputTime(DateTime inputTime) {
        this.inputTime = inputTime;
    }

    public DateTime getInputTime() {
        return inputTime;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    /**
     * flag is stored after rightTrim, and this class enforces no set of allowed values.
     */
    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
