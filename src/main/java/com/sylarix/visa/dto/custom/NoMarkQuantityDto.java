/*
 * Holds an old and a new quantity for one press batch together with a visa status, starting from
 * empty strings and zeros so a fresh instance yields no nulls.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class NoMarkQuantityDto  implements Serializable{

    private String pressBatchNo = ""; // 压制任务的批次号
    private int oldQuantity = 0; // 原数量
    private int newQuantity = 0; // 新数量
    private String visaStatus = "";

    public void setPressBatchNo(String pressBatchNo) {
        // Both string setters pass the value through StringUtils.rightTrim before storing it;
        // getters return the stored text unchanged.
        this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
    }

    public String getPressBatchNo() {
        return pressBatchNo;
    }

    public void setOldQuantity(int oldQuantity) {
        this.oldQuantity = oldQuantity;
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }

    public int getNewQuantity() {
        return newQuantity;
    }

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }

}
