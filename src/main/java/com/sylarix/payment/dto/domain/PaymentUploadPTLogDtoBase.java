/*
 * Serializable value holder for one upload log record. It holds a batch number, two integer
 * sequence numbers, case, prepaid case, policy and endorsement numbers, response and error codes
 * with a description, a creation time, a remark and a flag. Each String setter passes its argument
 * through StringUtils.rightTrim before storing it, while the int and DateTime setters store their
 * arguments as given. Getters return the stored fields directly, so any normalisation happens
 * once, on the way in.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PaymentUploadPTLogDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts as an empty string, so a getter called before its setter returns
	 * "" rather than null.
	 */
	private String batchNo = "";//批次号
	
	private int serialNo = 0;//序号
	
	private int serialNo2 = 0;//序号2
	
	private String caseNumber = "";//赔款号码
	
	private String prepayCaseNumber = "";//预付赔款号码
	
	private String policyNumber = "";//保单号码
	
	private String endorsementNumber = "";//批单号
	
	private String responseCode = "";//应答代码
	
	private String errorCode = "";//错误代码
	
	private String errorDesc = "";//错误描述
	
	/**
	 * Set once at construction from DateTime's no-argument constructor, so each new instance
	 * carries its own value until setInputDate replaces it.
	 */
	private DateTime inputDate = new DateTime();//创建时间
	
	private String remark = "";//备注
	
	private String falg = "";//标志
	
	
    
    /**
     * Calls StringUtils.rightTrim on the argument and keeps its result; every other String setter
     * in this class follows the same pattern.
     */
    public void setBatchNo(String batchNo)
    {
        this.batchNo = StringUtils.rightTrim(batchNo);
    }
    
    public String getBatchNo()
    {
        return this.batchNo;
    }
    
    
    /**
     * Integers are stored as given: zero is the default, and no range or sign is checked.
     */
    public void setSerialNo(int serialNo){
    	this.serialNo = serialNo;
    }
    
    public int getSerialNo(){
    	return this.serialNo;
    }
    
    
    public void setSerialNo2(int serialNo2)
    {
        	this.serialNo2 = serialNo2;
    }
    
    public int getSerialNo2()
    {
        return this.serialNo2;
    }
    
    
    
    public void setCaseNumber(String caseNumber)
    {
        this.caseNumber = StringUtils.rightTrim(caseNumber);
    }
    
    public String getCaseNumber()
    {
        return this.caseNumber;
    }
    
    
    public void setPrepayCaseNumber(String prepayCaseNumber)
    {
        this.prepayCaseNumber = StringUtils.rightTrim(prepayCaseNumber);
    }
    
    public String getPrepayCaseNumber()
    {
        return this.prepayCaseNumber;
    }
    
    
    public void setPolicyNumber(String policyNumber)
    {
        this.policyNumber = StringUtils.rightTrim(policyNumber);
    }
    
    public String getPolicyNumber()
    {
        return this.policyNumber;
    }
    
    
    public void setEndorsementNumber(String endorsementNumber)
    {
        this.endorsementNumber = StringUtils.rightTrim(endorsementNumber);
    }
    
    public String getEndorsementNumber()
    {
        return this.endorsementNumber;
    }
    
    
    public void setResponseCode(String responseCode)
    {
        this.responseCode = StringUtils.rightTrim(responseCode);
    }
    
    public String getResponseCode()
    {
        return this.responseCode;
    }
    
    
    public void setErrorCode(String errorCode)
    {
        this.errorCode = StringUtils.rightTrim(errorCode);
    }
    
    public String getErrorCode()
    {
        return this.errorCode;
    }
    
    
    public void setErrorDesc(String errorDesc)
    {
        this.errorDesc = StringUtils.rightTrim(errorDesc);
    }
    
    public String getErrorDesc()
    {
        return this.errorDesc;
    }
    
    
    /**
     * Keeps the reference it is given with no null check, so a caller passing null replaces the
     * default DateTime.
     */
    public void setInputDate(DateTime inputDate){
    	this.inputDate = inputDate;
    }
    
    public DateTime getInputDate(){
    	return this.inputDate;
    }
    
    
    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }
    
    public String getRemark()
    {
        return this.remark;
    }
    
    
    public void setFalg(String falg)
    {
        this.falg = StringUtils.rightTrim(falg);
    }
    
    public String getFalg()
    {
        return this.falg;
    }
}
