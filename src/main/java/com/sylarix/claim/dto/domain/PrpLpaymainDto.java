package com.sylarix.claim.dto.domain;

import java.io.Serializable;

/**
 * One row of PrpLpaymain; every column is kept as a field of the same name.
 */
public class PrpLpaymainDto implements Serializable {

    private String paymentNo = "";
    private String comCode = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String accountType = "";
    private String accountFlag = "";
    private String routeNum = "";
    private String vflag = "";
    private String thirdPayFlag = "";
    private String registNo = "";
    private String payFlag = "";

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountFlag() {
        return accountFlag;
    }

    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    public String getVflag() {
        return vflag;
    }

    public void setVflag(String vflag) {
        this.vflag = vflag;
    }

    public String getThirdPayFlag() {
        return thirdPayFlag;
    }

    public void setThirdPayFlag(String thirdPayFlag) {
        this.thirdPayFlag = thirdPayFlag;
    }

    public String getRegistNo() {
        return registNo;
    }

    public void setRegistNo(String registNo) {
        this.registNo = registNo;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }


}
