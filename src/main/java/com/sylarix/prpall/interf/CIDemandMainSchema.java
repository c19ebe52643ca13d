/*
 * Carries one request's vehicle, owner and endorsement values as a serializable bean. Each field
 * starts at a default and is read and written only through its own getter and setter, which do no
 * checking or conversion.
 */
package com.sylarix.prpall.interf;

import java.io.Serializable;

/**
 * The request data of an endorsement query to the CI platform: the vehicle, its owner and the endorsement.
 */
public class CIDemandMainSchema implements Serializable {

    /**
     * Each String field starts as "" rather than null, so a getter returns "" until its setter
     * runs; a setter given null stores null.
     */
    private String carKindCode = "";
    private String carOwner = "";
    private String ecdemicCar = "";
    private String engineNo = "";
    /**
     * enrollDate and validDate are plain text, and nothing in the class checks their format.
     */
    private String enrollDate = "";
    private String exhaustScale = "";
    private String frameNo = "";
    private String identifyNumber = "";
    private String identifyTypeAll = "";
    private String licenseKindCode = "";
    private String licenseNo = "";
    private String newCar = "";
    private String ownerChgType = "";
    /**
     * seatCount and tonCount are the only numeric fields. Unset, they read 0 and 0.0, which cannot
     * be told apart from a real zero.
     */
    private int seatCount = 0;
    private String specialCarFlag = "";
    /**
     * strRunMiles and strUseYears are text, unlike seatCount and tonCount, so any arithmetic on
     * them needs a parse first.
     */
    private String strRunMiles = "";
    private String strUseYears = "";
    private double tonCount = 0;
    /**
     * Like carKindCode, licenseNo, frameNo, engineNo and licenseKindCode, this String field has a
     * String field of the same name in PrpCitemCarSchema, so these copy across as they are.
     */
    private String useNatureCode = "";
    private String validDate = "";

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getEcdemicCar() {
        return ecdemicCar;
    }

    public void setEcdemicCar(String ecdemicCar) {
        this.ecdemicCar = ecdemicCar;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getExhaustScale() {
        return exhaustScale;
    }

    public void setExhaustScale(String exhaustScale) {
        this.exhaustScale = exhaustScale;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyTypeAll() {
        return identifyTypeAll;
    }

    public void setIdentifyTypeAll(String identifyTypeAll) {
        this.identifyTypeAll = identifyTypeAll;
    }

    public String getLicenseKindCode() {
        return licenseKindCode;
    }

    public void setLicenseKindCode(String licenseKindCode) {
        this.licenseKindCode = licenseKindCode;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getNewCar() {
        return newCar;
    }

    public void setNewCar(String newCar) {
        this.newCar = newCar;
    }

    public String getOwnerChgType() {
        return ownerChgType;
    }

    public void setOwnerChgType(String ownerChgType) {
        this.ownerChgType = ownerChgType;
    }

    public int getSeatCount() {
        return seatCount;
    }

    /**
     * PrpCitemCarSchema keeps seatCount as a String, so filling this from it needs
     * Integer.parseInt, and that class's "" default would throw NumberFormatException.
     */
    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public String getSpecialCarFlag() {
        return specialCarFlag;
    }

    public void setSpecialCarFlag(String specialCarFlag) {
        this.specialCarFlag = specialCarFlag;
    }

    public String getStrRunMiles() {
        return strRunMiles;
    }

    public void setStrRunMiles(String strRunMiles) {
        this.strRunMiles = strRunMiles;
    }

    public String getStrUseYears() {
        return strUseYears;
    }

    public void setStrUseYears(String strUseYears) {
        this.strUseYears = strUseYears;
    }

    public double getTonCount() {
        return tonCount;
    }

    /**
     * tonCount is text in PrpCitemCarSchema too: Double.parseDouble("1.5") gives 1.5 here, while
     * "" throws NumberFormatException.
     */
    public void setTonCount(double tonCount) {
        this.tonCount = tonCount;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
