/*
 * Serializable bean for one row of a no-dossier query: document name, unit code and name, holder
 * code and name, four long bucket counts, a total count, a use date and a serial number, all held
 * in plain fields. Setters store their argument unchanged with no trimming, so a null argument is
 * stored and later returned as null. Getters return the stored field, and unset fields read as
 * empty strings or 0.
 */
package com.sylarix.visa.dto.custom;

import java.io.Serializable;

/**
 * 未填写档案号单证信息(VsNoDossier)查询类
 *
 */
public class VsNoDossierQueryDto implements Serializable {

    /**
     * The fixed serialVersionUID keeps the stream version stable when fields change.
     * Deserialization does not run this class's field initializers, so a field added later and
     * missing from an old stream comes back as null or 0, not as an empty string.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 获得私有变量 visaName 设置私有变量 visaName
     */
    private String visaName = "";

    /**
     * 获得私有变量 comCode
     * 设置私有变量 comCode
     */
    private String comCode = "";

    /**
     * 获得私有变量 comName
     * 设置私有变量 comName
     */
    private String comName = "";

    /**
     * 获得私有变量 less6Quantity 设置私有变量 less6Quantity
     */
    private long less6Quantity = 0;
    /**
     * 获得私有变量 more6less12Quantity 设置私有变量 more6less12Quantity
     */
    private long more6less12Quantity = 0;
    /**
     * 获得私有变量 more12less24Quantity 设置私有变量 more12less24Quantity
     */
    private long more12less24Quantity = 0;
    /**
     * 获得私有变量 more24Quantity 设置私有变量 more24Quantity
     */
    private long more24Quantity = 0;
    /**
     * 获得私有变量 userCode 设置私有变量 userCode
     */
    private String userCode = "";
    /**
     * 获得私有变量 userName 设置私有变量 userName
     */
    private String userName = "";

    /**
     * 获得私有变量 noDossierQuantity 设置私有变量 noDossierQuantity
     */
    private long noDossierQuantity = 0;
    /**
     * 获得私有变量 useDate 设置私有变量 useDate
     */
    private String useDate = "";
    /**
     * 获得私有变量 noDossierSerialNo 设置私有变量 noDossierSerialNo
     */
    private String noDossierSerialNo = "";

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    /**
     * The four bucket counts and noDossierQuantity are separate longs, and nothing here checks
     * that the buckets add up to the total. For example, buckets of 3, 2, 1 and 0 alongside a
     * total of 10 are all stored as given.
     */
    public long getLess6Quantity() {
        return less6Quantity;
    }

    public void setLess6Quantity(long less6Quantity) {
        this.less6Quantity = less6Quantity;
    }

    public long getMore6less12Quantity() {
        return more6less12Quantity;
    }

    public void setMore6less12Quantity(long more6less12Quantity) {
        this.more6less12Quantity = more6less12Quantity;
    }

    public long getMore12less24Quantity() {
        return more12less24Quantity;
    }

    public void setMore12less24Quantity(long more12less24Quantity) {
        this.more12less24Quantity = more12less24Quantity;
    }

    public long getMore24Quantity() {
        return more24Quantity;
    }

    public void setMore24Quantity(long more24Quantity) {
        this.more24Quantity = more24Quantity;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getNoDossierQuantity() {
        return noDossierQuantity;
    }

    public void setNoDossierQuantity(long noDossierQuantity) {
        this.noDossierQuantity = noDossierQuantity;
    }

    public String getUseDate() {
        return useDate;
    }

    /**
     * useDate is a String here, not a DateTime, so its format is whatever the caller supplies; no
     * parsing or checking happens in this class.
     */
    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getNoDossierSerialNo() {
        return noDossierSerialNo;
    }

    public void setNoDossierSerialNo(String noDossierSerialNo) {
        this.noDossierSerialNo = noDossierSerialNo;
    }
}
