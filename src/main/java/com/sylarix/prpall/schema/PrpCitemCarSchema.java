/*
 * Holds one PrpCitemCar row as twenty String fields, each defaulting to "" and passed unchanged
 * through its getter and setter. Twelve of its fields share a name with CIDemandMainSchema fields,
 * but there seatCount and tonCount are numbers, and run miles and use years carry a str prefix.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCitemCar; every column is kept as a field of the same name.
 */
public class PrpCitemCarSchema implements Serializable {

    private String policyNo = "";
    private String itemNo = "";
    private String licenseNo = "";
    private String frameNo = "";
    private String engineNo = "";
    /**
     * The field vINNo has getter getVINNo. JavaBeans introspection names that property VINNo,
     * because a name whose first two letters are capitals keeps its case, so tools that copy by
     * property name match VINNo, not vINNo.
     */
    private String vINNo = "";
    private String carKindCode = "";
    private String useNatureCode = "";
    /**
     * seatCount and tonCount are text here, so copying into CIDemandMainSchema's int and double
     * needs Integer.parseInt and Double.parseDouble. For example, "5" gives 5 and "1.5" gives 1.5,
     * while "" throws NumberFormatException.
     */
    private String seatCount = "";
    private String tonCount = "";
    /**
     * useYears and runMiles are text, as are strUseYears and strRunMiles in CIDemandMainSchema, so
     * a copy between them needs no parse.
     */
    private String useYears = "";
    /**
     * enrollDate is text with no format check. PubTools.compareDate would read its first ten
     * characters as yyyy-MM-dd and fail on the "" default, which has fewer than ten characters.
     */
    private String enrollDate = "";
    /**
     * brandName, licenseColorCode and vehicleStyle, like vINNo, have no field of the same name in
     * CIDemandMainSchema.
     */
    private String brandName = "";
    private String licenseColorCode = "";
    private String vehicleStyle = "";
    private String carOwner = "";
    private String exhaustScale = "";
    private String licenseKindCode = "";
    private String runMiles = "";
    private String specialCarFlag = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getVINNo() {
        return vINNo;
    }

    public void setVINNo(String vINNo) {
        this.vINNo = vINNo;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getTonCount() {
        return tonCount;
    }

    public void setTonCount(String tonCount) {
        this.tonCount = tonCount;
    }

    public String getUseYears() {
        return useYears;
    }

    public void setUseYears(String useYears) {
        this.useYears = useYears;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLicenseColorCode() {
        return licenseColorCode;
    }

    public void setLicenseColorCode(String licenseColorCode) {
        this.licenseColorCode = licenseColorCode;
    }

    public String getVehicleStyle() {
        return vehicleStyle;
    }

    public void setVehicleStyle(String vehicleStyle) {
        this.vehicleStyle = vehicleStyle;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getExhaustScale() {
        return exhaustScale;
    }

    public void setExhaustScale(String exhaustScale) {
        this.exhaustScale = exhaustScale;
    }

    public String getLicenseKindCode() {
        return licenseKindCode;
    }

    public void setLicenseKindCode(String licenseKindCode) {
        this.licenseKindCode = licenseKindCode;
    }

    public String getRunMiles() {
        return runMiles;
    }

    public void setRunMiles(String runMiles) {
        this.runMiles = runMiles;
    }

    public String getSpecialCarFlag() {
        return specialCarFlag;
    }

    public void setSpecialCarFlag(String specialCarFlag) {
        this.specialCarFlag = specialCarFlag;
    }

}
