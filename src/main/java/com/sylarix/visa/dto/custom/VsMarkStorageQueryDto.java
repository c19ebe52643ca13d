/*
 * Serializable bean carrying one row of a mark-storage query: a document code and name, the
 * holder's type, code and name, the unit's code and name, a serial number range and several long
 * counts. Each String setter stores the result of StringUtils.rightTrim on its argument, and the
 * long setters store the argument as is. Getters return the stored field, and no call order is
 * required. Unset Strings read as empty strings and unset counts as 0.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's version follows the class structure
 * and changes with any member change.
 */
public class VsMarkStorageQueryDto implements Serializable {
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
     * 获得私有变量 storageQuantity
     * 设置私有变量 storageQuantity
     */
    private long storageQuantity = 0;
    /**
     * 获得私有变量 outQuantity
     * 设置私有变量 outQuantity
     */
    private long outQuantity = 0;
    /**
     * 获得私有变量 inQuantity
     * 设置私有变量 inQuantity
     */
    private long inQuantity = 0;
    /**
     * 获得私有变量 recycleQuantity
     * 设置私有变量 recycleQuantity
     */
    private long recycleQuantity = 0;
    /**
     * 获得私有变量 useReadyQuantity
     * 设置私有变量 useReadyQuantity
     */
    private long useReadyQuantity = 0;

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
     * storageQuantity, outQuantity, inQuantity, recycleQuantity and useReadyQuantity are separate
     * fields, and no setter updates another. For example, storageQuantity 100 with outQuantity 30
     * is not reduced to 70 here, so any balance must be worked out by the caller.
     */
    public void setStorageQuantity(long storageQuantity) {
        this.storageQuantity = storageQuantity;
    }

    public long getStorageQuantity() {
        return storageQuantity;
    }

    /**
     * Counts are longs with no sign or range check, so a negative value such as -5 is stored and
     * returned as given.
     */
    public void setOutQuantity(long outQuantity) {
        this.outQuantity = outQuantity;
    }

    public long getOutQuantity() {
        return outQuantity;
    }

    public void setInQuantity(long inQuantity) {
        this.inQuantity = inQuantity;
    }

    public long getInQuantity() {
        return inQuantity;
    }

    public void setRecycleQuantity(long recycleQuantity) {
        this.recycleQuantity = recycleQuantity;
    }

    public long getRecycleQuantity() {
        return recycleQuantity;
    }

    public void setUseReadyQuantity(long useReadyQuantity) {
        this.useReadyQuantity = useReadyQuantity;
    }

    public long getUseReadyQuantity() {
        return useReadyQuantity;
    }

    /**
     * @param startSerialNo 要设置的 startSerialNo
     */
    public void setStartSerialNo(String startSerialNo) {
        // The range ends are Strings. This class does not check that start comes before end, or
        // that quantity equals the number of serials between them.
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
        this.quantity = quantity;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * @param comName 要设置的 comName
     */
    public void setComName(String comName) {
        // comName sits beside comCode but is set separately; changing one leaves the other as it
        // was.
        this.comName = StringUtils.rightTrim(comName);
    }

    /**
     * @return comName
     */
    public String getComName() {
        return comName;
    }
}
