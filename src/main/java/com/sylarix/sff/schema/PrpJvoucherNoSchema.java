/*
 * Holds one record of twenty-one string fields about a payment reference and the voucher it is
 * tied to, with a getter and setter for each field and a setSchema that copies another instance.
 * Every field starts as an empty string rather than null. Most setters and getters pass the value
 * through Str.rightTrim. The three date setters instead run the input through ChgDate.toFormat and
 * keep only its first ten characters, while payRefFee is stored and returned unchanged.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJvoucherNoSchema implements Serializable
{
    private String PayRefNo;
    private String SerialNo;
    private String PayRefNoType;
    private String PayRefCode;
    private String PayRefUnit;
    private String PayRefDate;
    private String Currency2;
    private String CenterCode;
    private String BranchCode;
    private String AccBookType;
    private String AccBookCode;
    private String YearMonth;
    private String VoucherNo;
    private String VoucherType;
    private String DiffVoucherNo;
    private String ReverseFlag;
    private String ReVoucherNo;
    private String RePayRefDate;
    private String Remark;
    private String OperateDate;
    private String payRefFee;

    /**
     * All twenty-one fields start out as empty strings, so none is null until a setter stores one;
     * only setPayRefFee can do that, since it stores its argument exactly as given.
     */
    public PrpJvoucherNoSchema()
    {
        PayRefNo = "";
        SerialNo = "";
        PayRefNoType = "";
        PayRefCode = "";
        PayRefUnit = "";
        PayRefDate = "";
        Currency2 = "";
        CenterCode = "";
        BranchCode = "";
        AccBookType = "";
        AccBookCode = "";
        YearMonth = "";
        VoucherNo = "";
        VoucherType = "";
        DiffVoucherNo = "";
        ReverseFlag = "";
        ReVoucherNo = "";
        RePayRefDate = "";
        Remark = "";
        OperateDate = "";
        payRefFee = "";
    }



    /**
     * This setter and the plain ones below apply Str.rightTrim when storing, and the matching
     * getters apply it again when reading, so a value that setSchema assigns straight to a field
     * is still read back through the same call.
     */
    public void setPayRefNo(String PayRefNo)
    {
        this.PayRefNo = Str.rightTrim(PayRefNo);
    }
    public String getPayRefNo()
    {
        return Str.rightTrim(PayRefNo);
    }

    public void setSerialNo(String SerialNo)
    {
        this.SerialNo = Str.rightTrim(SerialNo);
    }
    public String getSerialNo()
    {
        return Str.rightTrim(SerialNo);
    }
    public void setPayRefNoType(String PayRefNoType)
    {
        this.PayRefNoType = Str.rightTrim(PayRefNoType);
    }
    public String getPayRefNoType()
    {
        return Str.rightTrim(PayRefNoType);
    }
    public void setPayRefCode(String PayRefCode)
    {
        this.PayRefCode = Str.rightTrim(PayRefCode);
    }
    public String getPayRefCode()
    {
        return Str.rightTrim(PayRefCode);
    }
    public void setPayRefUnit(String PayRefUnit)
    {
        this.PayRefUnit = Str.rightTrim(PayRefUnit);
    }
    public String getPayRefUnit()
    {
        return Str.rightTrim(PayRefUnit);
    }
    /**
     * The argument is first replaced by the result of ChgDate.toFormat. A null or empty result
     * stores an empty string; otherwise the result is trimmed and cut to its first ten characters,
     * so a nineteen-character result that carries a time keeps only its leading ten. If the
     * trimmed result is shorter than ten characters, substring throws
     * StringIndexOutOfBoundsException and the field keeps its old value.
     */
    public void setPayRefDate(String PayRefDate)
    {
        ChgDate chgDate = new ChgDate();
        PayRefDate = chgDate.toFormat(PayRefDate);
        if (PayRefDate == null || PayRefDate.length() == 0)
            this.PayRefDate = "";
        else
            this.PayRefDate = PayRefDate.trim().substring(0, 10);
    }
    /**
     * Returns the stored ten-character form through Str.rightTrim, the same as the other getters;
     * the ChgDate step runs only in the setter and is not repeated here.
     */
    public String getPayRefDate()
    {
        return Str.rightTrim(PayRefDate);
    }
    public void setCurrency2(String Currency2)
    {
        this.Currency2 = Str.rightTrim(Currency2);
    }
    public String getCurrency2()
    {
        return Str.rightTrim(Currency2);
    }
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }
    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }
    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }
    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }
    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }
    public void setYearMonth(String YearMonth)
    {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }
    public void setVoucherNo(String VoucherNo)
    {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }
    public String getVoucherNo()
    {
        return Str.rightTrim(VoucherNo);
    }
    public void setVoucherType(String VoucherType)
    {
        this.VoucherType = Str.rightTrim(VoucherType);
    }
    public String getVoucherType()
    {
        return Str.rightTrim(VoucherType);
    }
    public void setDiffVoucherNo(String DiffVoucherNo)
    {
        this.DiffVoucherNo = Str.rightTrim(DiffVoucherNo);
    }
    public String getDiffVoucherNo()
    {
        return Str.rightTrim(DiffVoucherNo);
    }
    public void setReverseFlag(String ReverseFlag)
    {
        this.ReverseFlag = Str.rightTrim(ReverseFlag);
    }
    public String getReverseFlag()
    {
        return Str.rightTrim(ReverseFlag);
    }
    public void setReVoucherNo(String ReVoucherNo)
    {
        this.ReVoucherNo = Str.rightTrim(ReVoucherNo);
    }
    public String getReVoucherNo()
    {
        return Str.rightTrim(ReVoucherNo);
    }
    /**
     * Follows the same rules as setPayRefDate: the value passes through ChgDate.toFormat, becomes
     * an empty string on a null or empty result, and is otherwise cut to ten characters, which
     * throws if the trimmed result is shorter than that.
     */
    public void setRePayRefDate(String RePayRefDate)
    {
        ChgDate chgDate = new ChgDate();
        RePayRefDate = chgDate.toFormat(RePayRefDate);
        if (RePayRefDate == null || RePayRefDate.length() == 0)
            this.RePayRefDate = "";
        else
            this.RePayRefDate = RePayRefDate.trim().substring(0, 10);
    }
    public String getRePayRefDate()
    {
        return Str.rightTrim(RePayRefDate);
    }
    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }
    public String getRemark()
    {
        return Str.rightTrim(Remark);
    }
    /**
     * Uses the same ChgDate-then-ten-character rule as the other two date setters, so OperateDate
     * is stored in the same form as PayRefDate and RePayRefDate.
     */
    public void setOperateDate(String OperateDate)
    {
        ChgDate chgDate = new ChgDate();
        OperateDate = chgDate.toFormat(OperateDate);
        if (OperateDate == null || OperateDate.length() == 0)
            this.OperateDate = "";
        else
            this.OperateDate = OperateDate.trim().substring(0, 10);
    }
    public String getOperateDate()
    {
        return Str.rightTrim(OperateDate);
    }

	/**
	 * Unlike every other field, payRefFee is neither trimmed nor formatted on the way in or out,
	 * so whatever the setter received, null included, comes back unchanged.
	 */
	public String getPayRefFee() {
		return payRefFee;
	}

	public void setPayRefFee(String payRefFee) {
		this.payRefFee = payRefFee;
	}

    /**
     * Copies every field from iSchema through its getters and assigns each one directly, not
     * through this object's setters. The values therefore arrive already run through
     * Str.rightTrim, and the three date fields are taken in their stored ten-character form
     * without a second pass through ChgDate.toFormat. A null iSchema throws NullPointerException
     * at the first getter call, before any field changes.
     */
    public void setSchema(PrpJvoucherNoSchema iSchema)
    {
        this.PayRefNo = iSchema.getPayRefNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayRefNoType = iSchema.getPayRefNoType();
        this.PayRefCode = iSchema.getPayRefCode();
        this.PayRefUnit = iSchema.getPayRefUnit();
        this.PayRefDate = iSchema.getPayRefDate();
        this.Currency2 = iSchema.getCurrency2();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.VoucherType = iSchema.getVoucherType();
        this.DiffVoucherNo = iSchema.getDiffVoucherNo();
        this.ReverseFlag = iSchema.getReverseFlag();
        this.ReVoucherNo = iSchema.getReVoucherNo();
        this.RePayRefDate = iSchema.getRePayRefDate();
        this.Remark = iSchema.getRemark();
        this.OperateDate = iSchema.getOperateDate();
        this.payRefFee = iSchema.getPayRefFee();
    }
}
