/*
 * Holds one allocation row as 32 string fields, all set to the empty string by the constructor.
 * Plain fields are right-trimmed with Str.rightTrim both when set and again when read. The five
 * date fields instead pass through ChgDate.toFormat in their setters, are trimmed and cut to their
 * first ten characters, and are only right-trimmed on read. setSchema fills this instance from
 * another one through that instance's getters, so the copy holds already-trimmed values and skips
 * the date conversion.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJallocMidSchema implements Serializable
{
    /**
     * Fields are read only through the getters below, which right-trim them again, so a value
     * assigned directly by setSchema or the constructor is still returned right-trimmed.
     */
    private String RiskCode;

    private String PolicyNo;

    private String AllocNo;

    private String CertiNo;

    private String SerialNo;

    private String AllocSerialNo;

    private String StartDate;

    private String EndDate;

    private String ComCode;

    private String MakeCom;

    private String InsuredCode;

    private String InsuredName;

    private String AgentCode;

    private String HandlerCode;

    private String OperatorCode;

    private String Currency;

    private String AllocType;

    private String EndorType;

    private String LimitYear;

    private String PassYear;

    private String AllocYear;

    private String SumFee;

    private String Prefee;

    private String AllocFee;

    private String ValueFee;

    private String AllocDate;

    private String InputDate;

    private String OldDate;

    private String DealFlag;

    private String Tcol1;

    private String Tcol2;

    private String Tcol3;

    /**
     * Starting each field at the empty string keeps it non-null until a setter or setSchema
     * replaces it.
     */
    public PrpJallocMidSchema()
    {
        RiskCode = "";
        PolicyNo = "";
        AllocNo = "";
        CertiNo = "";
        SerialNo = "";
        AllocSerialNo = "";
        StartDate = "";
        EndDate = "";
        ComCode = "";
        MakeCom = "";
        InsuredCode = "";
        InsuredName = "";
        AgentCode = "";
        HandlerCode = "";
        OperatorCode = "";
        Currency = "";
        AllocType = "";
        EndorType = "";
        LimitYear = "";
        PassYear = "";
        AllocYear = "";
        SumFee = "";
        Prefee = "";
        AllocFee = "";
        ValueFee = "";
        AllocDate = "";
        InputDate = "";
        OldDate = "";
        DealFlag = "";
        Tcol1 = "";
        Tcol2 = "";
        Tcol3 = "";
    }

    /**
     * Trimming on write and again in the getter keeps the stored and returned forms alike whether
     * the value came through this setter or was copied in by setSchema.
     */
    public void setRiskCode(String RiskCode)
    {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode()
    {
        return Str.rightTrim(RiskCode);
    }

    public void setPolicyNo(String PolicyNo)
    {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo()
    {
        return Str.rightTrim(PolicyNo);
    }

    public void setAllocNo(String AllocNo)
    {
        this.AllocNo = Str.rightTrim(AllocNo);
    }

    public String getAllocNo()
    {
        return Str.rightTrim(AllocNo);
    }

    public void setCertiNo(String CertiNo)
    {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo()
    {
        return Str.rightTrim(CertiNo);
    }

    public void setSerialNo(String SerialNo)
    {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo()
    {
        return Str.rightTrim(SerialNo);
    }

    public void setAllocSerialNo(String AllocSerialNo)
    {
        this.AllocSerialNo = Str.rightTrim(AllocSerialNo);
    }

    public String getAllocSerialNo()
    {
        return Str.rightTrim(AllocSerialNo);
    }

    /**
     * Normalises the date through ChgDate, then stores an empty string when the result is null or
     * empty, and otherwise the first ten characters of the trimmed result; the other four date
     * setters follow the same steps.
     */
    public void setStartDate(String StartDate)
    {
        ChgDate chgDate = new ChgDate();
        // The parameter is reassigned, so the checks below test the ChgDate result rather than the
        // caller's raw value.
        StartDate = chgDate.toFormat(StartDate);

        // The null test comes first so that length() is never called on null; either case leaves
        // the field as the empty string instead of null.
        if (StartDate == null || StartDate.length() == 0)
        {
            this.StartDate = "";
        }
        else
        {
            // trim() runs before substring, so leading blanks don't count toward the ten
            // characters; a trimmed value of 19 characters keeps its first 10, one of exactly 10
            // is kept whole, and one shorter than 10 makes substring throw
            // StringIndexOutOfBoundsException, leaving the field unchanged.
            this.StartDate = StartDate.trim().substring(0, 10);
        }
    }

    /**
     * The stored date is already cut to ten characters, so the right-trim here only strips blanks
     * that fell at the end of that cut.
     */
    public String getStartDate()
    {
        return Str.rightTrim(StartDate);
    }

    /**
     * Same conversion, empty check and ten-character cut as setStartDate, applied to the end date.
     */
    public void setEndDate(String EndDate)
    {
        ChgDate chgDate = new ChgDate();
        EndDate = chgDate.toFormat(EndDate);

        if (EndDate == null || EndDate.length() == 0)
        {
            this.EndDate = "";
        }
        else
        {
            this.EndDate = EndDate.trim().substring(0, 10);
        }
    }

    public String getEndDate()
    {
        return Str.rightTrim(EndDate);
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

    public void setInsuredCode(String InsuredCode)
    {
        this.InsuredCode = Str.rightTrim(InsuredCode);
    }

    public String getInsuredCode()
    {
        return Str.rightTrim(InsuredCode);
    }

    public void setInsuredName(String InsuredName)
    {
        this.InsuredName = Str.rightTrim(InsuredName);
    }

    public String getInsuredName()
    {
        return Str.rightTrim(InsuredName);
    }

    public void setAgentCode(String AgentCode)
    {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

    public String getAgentCode()
    {
        return Str.rightTrim(AgentCode);
    }

    public void setHandlerCode(String HandlerCode)
    {
        this.HandlerCode = Str.rightTrim(HandlerCode);
    }

    public String getHandlerCode()
    {
        return Str.rightTrim(HandlerCode);
    }

    public void setOperatorCode(String OperatorCode)
    {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode()
    {
        return Str.rightTrim(OperatorCode);
    }

    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    public void setAllocType(String AllocType)
    {
        this.AllocType = Str.rightTrim(AllocType);
    }

    public String getAllocType()
    {
        return Str.rightTrim(AllocType);
    }

    public void setEndorType(String EndorType)
    {
        this.EndorType = Str.rightTrim(EndorType);
    }

    public String getEndorType()
    {
        return Str.rightTrim(EndorType);
    }

    public void setLimitYear(String LimitYear)
    {
        this.LimitYear = Str.rightTrim(LimitYear);
    }

    public String getLimitYear()
    {
        return Str.rightTrim(LimitYear);
    }

    public void setPassYear(String PassYear)
    {
        this.PassYear = Str.rightTrim(PassYear);
    }

    public String getPassYear()
    {
        return Str.rightTrim(PassYear);
    }

    public void setAllocYear(String AllocYear)
    {
        this.AllocYear = Str.rightTrim(AllocYear);
    }

    public String getAllocYear()
    {
        return Str.rightTrim(AllocYear);
    }

    /**
     * Fee amounts stay strings; nothing here parses or validates them as numbers, so any text,
     * including an empty one, is stored after right-trimming.
     */
    public void setSumFee(String SumFee)
    {
        this.SumFee = Str.rightTrim(SumFee);
    }

    public String getSumFee()
    {
        return Str.rightTrim(SumFee);
    }

    public void setPrefee(String Prefee)
    {
        this.Prefee = Str.rightTrim(Prefee);
    }

    public String getPrefee()
    {
        return Str.rightTrim(Prefee);
    }

    public void setAllocFee(String AllocFee)
    {
        this.AllocFee = Str.rightTrim(AllocFee);
    }

    public String getAllocFee()
    {
        return Str.rightTrim(AllocFee);
    }

    public void setValueFee(String ValueFee)
    {
        this.ValueFee = Str.rightTrim(ValueFee);
    }

    public String getValueFee()
    {
        return Str.rightTrim(ValueFee);
    }

    /**
     * Same rule as setStartDate: an empty ChgDate result stores "", and anything else must trim to
     * at least ten characters or substring throws.
     */
    public void setAllocDate(String AllocDate)
    {
        ChgDate chgDate = new ChgDate();
        AllocDate = chgDate.toFormat(AllocDate);

        if (AllocDate == null || AllocDate.length() == 0)
        {
            this.AllocDate = "";
        }
        else
        {
            this.AllocDate = AllocDate.trim().substring(0, 10);
        }
    }

    public String getAllocDate()
    {
        return Str.rightTrim(AllocDate);
    }

    /**
     * The input date follows the same path; a failing substring leaves the previous input date in
     * place.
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
     * The old date follows the same path, so a value that formats to an empty result clears the
     * field to "" rather than keeping the previous one.
     */
    public void setOldDate(String OldDate)
    {
        ChgDate chgDate = new ChgDate();
        OldDate = chgDate.toFormat(OldDate);

        if (OldDate == null || OldDate.length() == 0)
        {
            this.OldDate = "";
        }
        else
        {
            this.OldDate = OldDate.trim().substring(0, 10);
        }
    }

    public String getOldDate()
    {
        return Str.rightTrim(OldDate);
    }

    public void setDealFlag(String DealFlag)
    {
        this.DealFlag = Str.rightTrim(DealFlag);
    }

    public String getDealFlag()
    {
        return Str.rightTrim(DealFlag);
    }

    /**
     * The three Tcol fields get the same right-trim on write and read as the other plain fields;
     * nothing else in this class reads them.
     */
    public void setTcol1(String Tcol1)
    {
        this.Tcol1 = Str.rightTrim(Tcol1);
    }

    public String getTcol1()
    {
        return Str.rightTrim(Tcol1);
    }

    public void setTcol2(String Tcol2)
    {
        this.Tcol2 = Str.rightTrim(Tcol2);
    }

    public String getTcol2()
    {
        return Str.rightTrim(Tcol2);
    }

    public void setTcol3(String Tcol3)
    {
        this.Tcol3 = Str.rightTrim(Tcol3);
    }

    public String getTcol3()
    {
        return Str.rightTrim(Tcol3);
    }

    /**
     * Requires a non-null source, since the first getter call on null throws NullPointerException
     * before any field is changed.
     */
    public void setSchema(PrpJallocMidSchema iSchema)
    {
        this.RiskCode = iSchema.getRiskCode();
        this.PolicyNo = iSchema.getPolicyNo();
        this.AllocNo = iSchema.getAllocNo();
        this.CertiNo = iSchema.getCertiNo();
        this.SerialNo = iSchema.getSerialNo();
        this.AllocSerialNo = iSchema.getAllocSerialNo();
        // Dates are copied as the source already stores them, through getStartDate and the like,
        // so ChgDate is not run again and the ten-character cut is not repeated.
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.InsuredCode = iSchema.getInsuredCode();
        this.InsuredName = iSchema.getInsuredName();
        this.AgentCode = iSchema.getAgentCode();
        this.HandlerCode = iSchema.getHandlerCode();
        this.OperatorCode = iSchema.getOperatorCode();
        this.Currency = iSchema.getCurrency();
        this.AllocType = iSchema.getAllocType();
        this.EndorType = iSchema.getEndorType();
        this.LimitYear = iSchema.getLimitYear();
        this.PassYear = iSchema.getPassYear();
        this.AllocYear = iSchema.getAllocYear();
        this.SumFee = iSchema.getSumFee();
        this.Prefee = iSchema.getPrefee();
        this.AllocFee = iSchema.getAllocFee();
        this.ValueFee = iSchema.getValueFee();
        this.AllocDate = iSchema.getAllocDate();
        this.InputDate = iSchema.getInputDate();
        this.OldDate = iSchema.getOldDate();
        this.DealFlag = iSchema.getDealFlag();
        this.Tcol1 = iSchema.getTcol1();
        this.Tcol2 = iSchema.getTcol2();
        this.Tcol3 = iSchema.getTcol3();
    }
}
