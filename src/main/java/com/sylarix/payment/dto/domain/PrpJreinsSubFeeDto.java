/*
 * Keeps one reinsurance sub-fee record as a bean of private fields, most with a getter that
 * returns the field and a setter that replaces it. Methods touch only their own field, so no state
 * is shared between them and setters may be called in any order. Each field is given a starting
 * value, so a newly built instance can be read at once, and Serializable lets Java serialization
 * write it out and read it back.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One reinsurance sub-fee row (PrpJreinsSubFee / PrpJCPreinsFee); String setters right-trim.
 */
public class PrpJreinsSubFeeDto implements Serializable {
    /**
     * Deserialization checks this fixed number rather than one computed from the class members, so
     * adding or removing fields does not by itself break reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields begin as the empty string, so reading one before its setter runs gives an empty
     * string rather than null.
     */
    private String accBookCode = "";
    private String accBookType = "";
    /**
     * A new DateTime is built for each instance, so the dates of two freshly created beans are
     * separate objects.
     */
    private DateTime accDate = new DateTime();
    private String accKind = "";
    private String accNo = "";
    private String accPeriod = "";
    private String accType = "";
    private String belongType = "";
    private String branchCode = "";
    private String centerCode = "";
    private String classCode = "";
    private String comCode = "";
    private DateTime createDate = new DateTime();
    private String createrCode = "";
    private String currency1 = "";
    /**
     * Starts at 0. Its setter accepts any double, zero and negatives included, and nothing in this
     * class uses it to convert an amount.
     */
    private double exchangeRate = 0;
    private String flag = "";
    private String freinsCode = "";
    private String freinsName = "";
    private String makeComCode = "";
    private String optType = "";
    private String payAccNo = "";
    /**
     * An int starting at 0. Its setter stores any value with no range check.
     */
    private int payNo = 0;
    /**
     * The class keeps the next four amounts independent. None is computed from another or from
     * exchangeRate, so each holds only the value last passed to its own setter, or 0.
     */
    private double payRefFee = 0;
    private double planFee = 0;
    private double planFeeCNY = 0;
    private double realPayRefFee = 0;
    private String reinsAccNo = "";
    private String reinsCode = "";
    private String reinsName = "";
    private String reinsType = "";
    private String remark = "";
    private String riskCode = "";
    private String sectionNo = "";
    /**
     * Flag fields are plain text. Their setters store whatever rightTrim returns, without checking
     * it against any set of allowed codes.
     */
    private String sepeFlag = "";
    private String treatyName = "";
    private String treatyNo = "";
    private String treatyType = "";
    private String uwYear = "";
    private String voucherNo = "";
    private String yearMonth = "";
    private String hongChongFlag = "";

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public DateTime getAccDate() {
        return accDate;
    }

    public void setAccDate(DateTime accDate) {
        // Stores the given DateTime reference itself, with no copy and no null check, and
        // getAccDate returns that same object. setCreateDate works the same way.
        this.accDate = accDate;
    }

    public String getAccKind() {
        return accKind;
    }

    public void setAccKind(String accKind) {
        this.accKind = StringUtils.rightTrim(accKind);
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        // Keeps the result of StringUtils.rightTrim, not the argument. A null argument reaches
        // that call unchecked, and every other String setter here follows the same pattern.
        this.accNo = StringUtils.rightTrim(accNo);
    }

    public String getAccPeriod() {
        return accPeriod;
    }

    public void setAccPeriod(String accPeriod) {
        this.accPeriod = StringUtils.rightTrim(accPeriod);
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = StringUtils.rightTrim(accType);
    }

    public String getBelongType() {
        return belongType;
    }

    public void setBelongType(String belongType) {
        this.belongType = StringUtils.rightTrim(belongType);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = StringUtils.rightTrim(classCode);
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public DateTime getCreateDate() {
        return createDate;
    }

    public void setCreateDate(DateTime createDate) {
        this.createDate = createDate;
    }

    public String getCreaterCode() {
        return createrCode;
    }

    public void setCreaterCode(String createrCode) {
        this.createrCode = StringUtils.rightTrim(createrCode);
    }

    public String getCurrency1() {
        return currency1;
    }

    public void setCurrency1(String currency1) {
        this.currency1 = StringUtils.rightTrim(currency1);
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        // Changing the rate leaves planFee, planFeeCNY, payRefFee and realPayRefFee untouched, so
        // after a change the amounts still hold their earlier values.
        this.exchangeRate = exchangeRate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFreinsCode() {
        return freinsCode;
    }

    public void setFreinsCode(String freinsCode) {
        this.freinsCode = StringUtils.rightTrim(freinsCode);
    }

    public String getFreinsName() {
        return freinsName;
    }

    public void setFreinsName(String freinsName) {
        this.freinsName = StringUtils.rightTrim(freinsName);
    }

    public String getMakeComCode() {
        return makeComCode;
    }

    public void setMakeComCode(String makeComCode) {
        this.makeComCode = StringUtils.rightTrim(makeComCode);
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = StringUtils.rightTrim(optType);
    }

    public String getPayAccNo() {
        return payAccNo;
    }

    public void setPayAccNo(String payAccNo) {
        this.payAccNo = StringUtils.rightTrim(payAccNo);
    }

    public int getPayNo() {
        return payNo;
    }

    public void setPayNo(int payNo) {
        // Stores the number as given. Nothing here ties it to payAccNo or checks that it is
        // positive.
        this.payNo = payNo;
    }

    public double getPayRefFee() {
        return payRefFee;
    }

    public void setPayRefFee(double payRefFee) {
        this.payRefFee = payRefFee;
    }

    public double getPlanFee() {
        return planFee;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }

    public double getPlanFeeCNY() {
        return planFeeCNY;
    }

    public void setPlanFeeCNY(double planFeeCNY) {
        // Set independently of planFee, because this class never fills it in from planFee and the
        // rate.
        this.planFeeCNY = planFeeCNY;
    }

    public double getRealPayRefFee() {
        return realPayRefFee;
    }

    public void setRealPayRefFee(double realPayRefFee) {
        // Held apart from payRefFee, so setting one leaves the other as it was.
        this.realPayRefFee = realPayRefFee;
    }

    public String getReinsAccNo() {
        return reinsAccNo;
    }

    public void setReinsAccNo(String reinsAccNo) {
        this.reinsAccNo = StringUtils.rightTrim(reinsAccNo);
    }

    public String getReinsCode() {
        return reinsCode;
    }

    public void setReinsCode(String reinsCode) {
        this.reinsCode = StringUtils.rightTrim(reinsCode);
    }

    public String getReinsName() {
        return reinsName;
    }

    public void setReinsName(String reinsName) {
        this.reinsName = StringUtils.rightTrim(reinsName);
    }

    public String getReinsType() {
        return reinsType;
    }

    public void setReinsType(String reinsType) {
        this.reinsType = StringUtils.rightTrim(reinsType);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = StringUtils.rightTrim(riskCode);
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = StringUtils.rightTrim(sectionNo);
    }

    public String getSepeFlag() {
        return sepeFlag;
    }

    public void setSepeFlag(String sepeFlag) {
        this.sepeFlag = StringUtils.rightTrim(sepeFlag);
    }

    public String getTreatyName() {
        return treatyName;
    }

    public void setTreatyName(String treatyName) {
        this.treatyName = StringUtils.rightTrim(treatyName);
    }

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        // Stored as trimmed text. treatyNo, treatyName and treatyType are set one by one, and
        // nothing here checks that they agree.
        this.treatyNo = StringUtils.rightTrim(treatyNo);
    }

    public String getTreatyType() {
        return treatyType;
    }

    public void setTreatyType(String treatyType) {
        this.treatyType = StringUtils.rightTrim(treatyType);
    }

    public String getUwYear() {
        return uwYear;
    }

    public void setUwYear(String uwYear) {
        this.uwYear = StringUtils.rightTrim(uwYear);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getYearMonth() {
        // Returns the text as stored. It is not parsed as a date, so any format check is left to
        // the caller.
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        // Trimmed like the other text values. Because it is a String, two values compare character
        // by character, not as calendar months.
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getHongChongFlag() {
        return hongChongFlag;
    }

}
