/*
 * Holds one row of card and invoice data as plain strings: card code, name and serial number,
 * invoice and print details, fees, currencies, status, overdue days, and handler, user and
 * organisation codes. Every field starts as an empty string, so a getter returns "" rather than
 * null until its setter runs. Most setters pass the input through StringUtils.rightTrim before
 * storing it, but printDate, payNo, planFee, startDate and OthFlag are stored exactly as given.
 * Getters return the stored value untouched, so any trimming happens once, on write.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsInvoiceEstateDtoBase implements Serializable{
	/**
	 * Derived from the hash of the fully qualified class name, so it stays fixed across builds but
	 * changes if the class is renamed or moved to another package, and instances serialized under
	 * the old name can then no longer be read.
	 */
	private static final long serialVersionUID = VsInvoiceEstateDtoBase.class.getName().hashCode();
	/** 卡单代码 *si=rightTrim */
    private String visaCode ="";

    /** 卡单名称 *si=rightTrim */
    private String visaName ="";

    /** 卡单号 *si=rightTrim */
    private String visaSerialNo ="";

    /** 发票号 *si=rightTrim */
    private String payRefName ="";

    /** 投保单印刷号 *si=rightTrim */
    private String certiNo ="";

    /** 发票打印日期 */
    private String printDate ="";
    
    /**
     * currency2 and currency1 are independent strings, and each setter passes its input through
     * StringUtils.rightTrim.
     */
    private String currency2 = "";
    
    private String currency1 = "";
    
    /**
     * The fee is held as text with no numeric parsing, and its setter only right-trims it, so this
     * class does no amount validation.
     */
    private String payRefFee = "";
    
    private String visaStatus = "";
    
    /** 超期天数 */
    private String overDueDayCount = "";

    /** 经手人代码 *si=rightTrim */
    private String handler1Code ="";

    /** 经手人名称 *si=rightTrim */
    private String handler1Name ="";

    /** 所属机构代码 *si=rightTrim */
    private String userComCode ="";

    /** 所属机构名称 *si=rightTrim */
    private String userComName ="";

    /** 领用人代码 *si=rightTrim */
    private String userCode ="";

    /** 领用人 *si=rightTrim */
    private String userName ="";

    /** 管理机构 *si=rightTrim */
    private String comCode ="";
    
    /**
     * Unlike most fields here, setPayNo stores its argument as given, without rightTrim.
     */
    private String payNo ="";

	/**
	 * Reads the OthFlag field declared further down, which is legal in Java because field order
	 * does not limit method access; the field is already "" once the object is constructed.
	 */
	public String getOthFlag() {
		return OthFlag;
	}
	
	public void setOthFlag(String othFlag) {
		OthFlag = othFlag;
	}
	
	/**
	 * planFee and startDate are stored untrimmed by their setters, and startDate is free text with
	 * no date format enforced here.
	 */
	private String planFee ="";
	private String startDate="";	
	/**
	 * Despite the capitalised field name, JavaBeans introspection derives the property name
	 * othFlag from getOthFlag and setOthFlag, so mapping by accessor sees the usual lowercase
	 * name.
	 */
	private String OthFlag="";
	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public void setVisaCode(String visaCode) {
        this.visaCode=StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }
    public void setVisaName(String visaName) {
        this.visaName=StringUtils.rightTrim(visaName);
    }

    public String getVisaName() {
        return visaName;
    }
    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo=StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }
    public void setPayRefName(String payRefName) {
        this.payRefName=StringUtils.rightTrim(payRefName);
    }

    public String getPayRefName() {
        return payRefName;
    }
    public void setCertiNo(String certiNo) {
        this.certiNo=StringUtils.rightTrim(certiNo);
    }

    public String getCertiNo() {
        return certiNo;
    }
    /**
     * Stored without rightTrim, unlike the code fields around it, so any trailing spaces in a
     * print date are kept.
     */
    public void setPrintDate(String printDate) {
        this.printDate=printDate;
    }

    public String getPrintDate() {
        return printDate;
    }
    public void setCurrency2(String currency2) {
        this.currency2=StringUtils.rightTrim(currency2);
    }

    public String getCurrency2() {
        return currency2;
    }
    
    public void setCurrency1(String currency1) {
		this.currency1=StringUtils.rightTrim(currency1);
	}

	public String getCurrency1() {
		return currency1;
	}
    
    public void setPayRefFee(String payRefFee) {
        this.payRefFee=StringUtils.rightTrim(payRefFee);
    }

    public String getPayRefFee() {
        return payRefFee;
    }
    public void setVisaStatus(String visaStatus) {
        this.visaStatus=StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }
    public void setOverDueDayCount(String overDueDayCount) {
        this.overDueDayCount=StringUtils.rightTrim(overDueDayCount);
    }

    public String getOverDueDayCount() {
        return overDueDayCount;
    }
    public void setHandler1Code(String handler1Code) {
        this.handler1Code=StringUtils.rightTrim(handler1Code);
    }

    public String getHandler1Code() {
        return handler1Code;
    }
    public void setHandler1Name(String handler1Name) {
        this.handler1Name=StringUtils.rightTrim(handler1Name);
    }

    public String getHandler1Name() {
        return handler1Name;
    }
    public void setUserComCode(String userComCode) {
        this.userComCode=StringUtils.rightTrim(userComCode);
    }

    public String getUserComCode() {
        return userComCode;
    }
    /**
     * The parameter is named comName, but the value goes into userComName and not into comCode.
     */
    public void setUserComName(String comName) {
        this.userComName=StringUtils.rightTrim(comName);
    }

    public String getUserComName() {
        return userComName;
    }
    public void setUserCode(String userCode) {
        this.userCode=StringUtils.rightTrim(userCode);
    }

    public String getUserCode() {
        return userCode;
    }
    public void setUserName(String userName) {
        this.userName=StringUtils.rightTrim(userName);
    }

    public String getUserName() {
        return userName;
    }
    public void setComCode(String comCode) {
        this.comCode=StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }
	public String getPlanFee() {
		return planFee;
	}
	public void setPlanFee(String planFee) {
		this.planFee = planFee;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
