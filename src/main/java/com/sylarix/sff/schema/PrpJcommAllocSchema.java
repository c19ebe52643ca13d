/*
 * Holds one commission allocation row as sixteen string fields that the constructor starts at the
 * empty string. Plain fields are right-trimmed with Str.rightTrim when set and again when read.
 * The two date fields, AllocDate and InputDate, are instead passed through ChgDate.toFormat,
 * trimmed and cut to ten characters in their setters. setSchema overwrites every field from
 * another instance via that instance's getters, so the target receives trimmed values and dates
 * that are not reformatted.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJcommAllocSchema implements Serializable
{
    private String RiskCode;

    /** 批次号 */
    private String AllocNo;

    /** 保单号 */
    private String PolicyNo;

    /** 序号 */
    private String SerialNo;

    /** 支付原因 */
    private String PayReason;

    /** 币种 */
    private String Currency;

    /** 佣金 */
    private String Commission;

    /** 自负金额 */
    private String OwCommission;

    /** 保费 */
    private String AllocFee;

    /** 结算日期 */
    private String AllocDate;

    /** 是否已做凭证 */
    private String TransFlag;

    /** 入账机构 */
    private String ComCode;

    /** 操作机构 */
    private String MakeCom;

    /** 人员代码 */
    private String OperatorCode;

    /** 录入日期 */
    private String InputDate;

    /** 转入标志 */
    private String Flag;

    /**
     * Empty-string defaults keep each field non-null until a setter or setSchema replaces it.
     */
    public PrpJcommAllocSchema()
    {
        RiskCode = "";
        AllocNo = "";
        PolicyNo = "";
        SerialNo = "";
        PayReason = "";
        Currency = "";
        Commission = "";
        OwCommission = "";
        AllocFee = "";
        AllocDate = "";
        TransFlag = "";
        ComCode = "";
        MakeCom = "";
        OperatorCode = "";
        InputDate = "";
        Flag = "";
    }

    /**
     * Each plain setter trims on the way in and its getter trims again on the way out, so values
     * assigned directly, as setSchema does, are trimmed on read as well.
     */
    public void setRiskCode(String RiskCode)
    {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode()
    {
        return Str.rightTrim(RiskCode);
    }

    public void setAllocNo(String AllocNo)
    {
        this.AllocNo = Str.rightTrim(AllocNo);
    }

    public String getAllocNo()
    {
        return Str.rightTrim(AllocNo);
    }

    public void setPolicyNo(String PolicyNo)
    {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo()
    {
        return Str.rightTrim(PolicyNo);
    }

    public void setSerialNo(String SerialNo)
    {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo()
    {
        return Str.rightTrim(SerialNo);
    }

    public void setPayReason(String PayReason)
    {
        this.PayReason = Str.rightTrim(PayReason);
    }

    public String getPayReason()
    {
        return Str.rightTrim(PayReason);
    }

    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    /**
     * Commission, OwCommission and AllocFee are held as text; no parsing or range check is made,
     * so a non-numeric or empty amount is accepted.
     */
    public void setCommission(String Commission)
    {
        this.Commission = Str.rightTrim(Commission);
    }

    public String getCommission()
    {
        return Str.rightTrim(Commission);
    }

    public void setOwCommission(String OwCommission)
    {
        this.OwCommission = Str.rightTrim(OwCommission);
    }

    public String getOwCommission()
    {
        return Str.rightTrim(OwCommission);
    }

    public void setAllocFee(String AllocFee)
    {
        this.AllocFee = Str.rightTrim(AllocFee);
    }

    public String getAllocFee()
    {
        return Str.rightTrim(AllocFee);
    }

    /**
     * A null or empty ChgDate result stores "". Otherwise the trimmed result must be at least ten
     * characters, since substring(0, 10) throws StringIndexOutOfBoundsException on anything
     * shorter, and the old value then stays.
     */
    public void setAllocDate(String AllocDate)
    {
        ChgDate chgDate = new ChgDate();
        // Overwriting the parameter means the tests below see only the ChgDate output, never the
        // raw argument.
        AllocDate = chgDate.toFormat(AllocDate);

        if (AllocDate == null || AllocDate.length() == 0)
        {
            this.AllocDate = "";
        }
        else
        {
            // Trimming first means leading blanks are dropped before the cut; for a 19-character
            // trimmed value only characters 0 to 9 are kept.
            this.AllocDate = AllocDate.trim().substring(0, 10);
        }
    }

    public String getAllocDate()
    {
        return Str.rightTrim(AllocDate);
    }

    public void setTransFlag(String TransFlag)
    {
        this.TransFlag = Str.rightTrim(TransFlag);
    }

    public String getTransFlag()
    {
        return Str.rightTrim(TransFlag);
    }

    public void setComCode(String ComCode)
    {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode()
    {
        return Str.rightTrim(ComCode);
    }

    public void setMakeCom(String MakeCom)
    {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

    public String getMakeCom()
    {
        return Str.rightTrim(MakeCom);
    }

    public void setOperatorCode(String OperatorCode)
    {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode()
    {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * The input date goes through the same conversion, empty check and ten-character cut as
     * setAllocDate.
     */
    public void setInputDate(String InputDate)
    {
        ChgDate chgDate = new ChgDate();
        InputDate = chgDate.toFormat(InputDate);

        if (InputDate == null || InputDate.length() == 0)
        {
            this.InputDate = "";
        }
        else
        {
            this.InputDate = InputDate.trim().substring(0, 10);
        }
    }

    public String getInputDate()
    {
        return Str.rightTrim(InputDate);
    }

    /**
     * Flag has no check on its content; any right-trimmed text is stored.
     */
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }

    /**
     * A null source throws NullPointerException at the first getter, before any field here
     * changes.
     */
    public void setSchema(PrpJcommAllocSchema iSchema)
    {
        this.RiskCode = iSchema.getRiskCode();
        this.AllocNo = iSchema.getAllocNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayReason = iSchema.getPayReason();
        this.Currency = iSchema.getCurrency();
        this.Commission = iSchema.getCommission();
        this.OwCommission = iSchema.getOwCommission();
        this.AllocFee = iSchema.getAllocFee();
        // Copying through getAllocDate and getInputDate takes the stored ten-character form and
        // skips ChgDate, so source dates are not reformatted.
        this.AllocDate = iSchema.getAllocDate();
        this.TransFlag = iSchema.getTransFlag();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.OperatorCode = iSchema.getOperatorCode();
        this.InputDate = iSchema.getInputDate();
        this.Flag = iSchema.getFlag();
    }
}
