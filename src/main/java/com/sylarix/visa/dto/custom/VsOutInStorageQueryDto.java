/*
 * Serializable bean for one row of an out/in storage query: document code, name and kind, holder
 * type, code and name, unit code and name, a serial number range, a quantity, and three pairs of
 * long counts whose names start with b or e. Each String setter stores the result of
 * StringUtils.rightTrim on its argument, and the long setters store the argument as is. Getters
 * return the stored field, and no call order is required. Until set, Strings read as empty and
 * counts as 0.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version is derived from the class structure
 * and shifts with any member change.
 */
public class VsOutInStorageQueryDto implements Serializable {
    /**
     * 获得私有变量 visaCode
     * 设置私有变量 visaCode
     */
    private String visaCode = "";
    /**
     * 获得私有变量 visaName
     * 设置私有变量 visaName
     */
    private String visaName = "";
    /**
     * 获得私有变量 userType
     * 设置私有变量 userType
     */
    private String userType = "";
    /**
     * 获得私有变量 userCode
     * 设置私有变量 userCode
     */
    private String userCode = "";
    /**
     * 获得私有变量 visaKind
     * 设置私有变量 visaKind
     */
    private String visaKind = "";

    /**
     * 获得私有变量 userName
     * 设置私有变量 userName
     */
    private String userName = "";
    /**
     * 获得私有变量 comCode
     * 设置私有变量 comCode
     */
    private String comCode = "";
    /**
     * 获得私有变量 bStorageQuantity
     * 设置私有变量 bStorageQuantity
     */
    private long bStorageQuantity = 0;
    /**
     * 获得私有变量 eStorageQuantity
     * 设置私有变量 eStorageQuantity
     */
    private long eStorageQuantity = 0;
    /**
     * 获得私有变量 bOutQuantity
     * 设置私有变量 bOutQuantity
     */
    private long bOutQuantity = 0;
    /**
     * 获得私有变量 eOutQuantity
     * 设置私有变量 eOutQuantity
     */
    private long eOutQuantity = 0;

    /**
     * 获得私有变量 bInQuantity
     * 设置私有变量 bInQuantity
     */
    private long bInQuantity = 0;
    /**
     * 获得私有变量 eInQuantity
     * 设置私有变量 eInQuantity
     */
    private long eInQuantity = 0;

    /**
     * 获得私有变量 startSerialNo
     * 设置私有变量 startSerialNo
     */
    private String startSerialNo = "";
    /**
     * 获得私有变量 endSerialNo
     * 设置私有变量 endSerialNo
     */
    private String endSerialNo = "";
    /**
     * 获得私有变量 quantity
     * 设置私有变量 quantity
     */
    private long quantity = 0;

    /**
     * 获得/设置 私有变量 comName
     */
    private String comName = "";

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

    public void setUserType(String userType) {
        this.userType = StringUtils.rightTrim(userType);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserCode(String userCode) {
        this.userCode = StringUtils.rightTrim(userCode);
    }


    public String getVisaKind() {
        return visaKind;
    }

    /**
     * visaKind is trimmed like the other Strings, and no allowed values are checked here.
     */
    public void setVisaKind(String visaKind) {
        this.visaKind = StringUtils.rightTrim(visaKind);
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

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }

    /**
     * Under java.beans.Introspector, the suffix BStorageQuantity keeps its capital B because its
     * first two letters are both capitals. Bean tools therefore name this property
     * BStorageQuantity, not the field name bStorageQuantity. The same holds for the other b and e
     * counts below.
     */
    public void setBStorageQuantity(long bStorageQuantity) {
        this.bStorageQuantity = bStorageQuantity;
    }

    public long getBStorageQuantity() {
        return bStorageQuantity;
    }

    /**
     * The b and e counts are independent. Setting bStorageQuantity to 50 and bInQuantity to 10
     * leaves eStorageQuantity at 0 or its earlier value, since no setter derives one count from
     * another.
     */
    public void setEStorageQuantity(long eStorageQuantity) {
        this.eStorageQuantity = eStorageQuantity;
    }

    public long getEStorageQuantity() {
        return eStorageQuantity;
    }

    public void setBOutQuantity(long bOutQuantity) {
        this.bOutQuantity = bOutQuantity;
    }

    public long getBOutQuantity() {
        return bOutQuantity;
    }

    public void setEOutQuantity(long eOutQuantity) {
        this.eOutQuantity = eOutQuantity;
    }

    public long getEOutQuantity() {
        return eOutQuantity;
    }

    public void setBInQuantity(long bInQuantity) {
        this.bInQuantity = bInQuantity;
    }

    public long getBInQuantity() {
        return bInQuantity;
    }

    public void setEInQuantity(long eInQuantity) {
        this.eInQuantity = eInQuantity;
    }

    public long getEInQuantity() {
        return eInQuantity;
    }

    /**
     * @param startSerialNo 要设置的 startSerialNo
     */
    public void setStartSerialNo(String startSerialNo) {
        // Start and end serial numbers are Strings with no ordering check, and quantity is not
        // derived from the range.
        this.startSerialNo = StringUtils.rightTrim(startSerialNo);
    }

    public String getStartSerialNo() {
        return startSerialNo;
    }

    /**
     * @param endSerialNo 要设置的 endSerialNo
     */
    public void setEndSerialNo(String endSerialNo) {
        this.endSerialNo = StringUtils.rightTrim(endSerialNo);
    }

    public String getEndSerialNo() {
        return endSerialNo;
    }

    /**
     * @param quantity 要设置的 quantity
     */
    public void setQuantity(long quantity) {
        // quantity is a long with no sign check, so a value of -1 is stored as given.
        this.quantity = quantity;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * @param comName 要设置的 comName
     */
    public void setComName(String comName) {
        this.comName = StringUtils.rightTrim(comName);
    }

    /**
     * @return comName
     */
    public String getComName() {
        return comName;
    }
}
