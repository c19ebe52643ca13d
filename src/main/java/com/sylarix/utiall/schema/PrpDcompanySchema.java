/*
 * Holds one PrpDcompany row as eleven string fields, each starting empty and each with a setter
 * and a getter that right-trim. DBPrpDcompany extends it to load a company into itself and creates
 * new instances for its list queries, filling every field from the matching column.
 */
package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * One PrpDcompany (company) row. Setters and getters right-trim; fields start empty.
 */
public class PrpDcompanySchema implements Serializable
{
    /**
     * Each field maps one-to-one to the PrpDcompany column of the same name, the mapping that
     * DBPrpDcompany's queries rely on.
     */
    private String ComCode = "";
    private String ComCName = "";
    private String ComEName = "";
    private String AddressCName = "";
    private String ServicePhone = "";
    private String TaxNumber = "";
    private String UpperComCode = "";
    private String ComLevel = "";
    private String CenterFlag = "";
    private String ValidStatus = "";
    private String Flag = "";

    public void setComCode(String ComCode)
    {
        // Trailing blanks of a padded column value are cut off before storing.
        this.ComCode = Str.rightTrim(ComCode);
    }
    public String getComCode()
    {
        // The getter trims too, so a subclass writing the field directly still hands out a trimmed
        // value.
        return Str.rightTrim(ComCode);
    }

    public void setComCName(String ComCName)
    {
        this.ComCName = Str.rightTrim(ComCName);
    }
    public String getComCName()
    {
        return Str.rightTrim(ComCName);
    }

    public void setComEName(String ComEName)
    {
        this.ComEName = Str.rightTrim(ComEName);
    }
    public String getComEName()
    {
        return Str.rightTrim(ComEName);
    }

    public void setAddressCName(String AddressCName)
    {
        this.AddressCName = Str.rightTrim(AddressCName);
    }
    public String getAddressCName()
    {
        return Str.rightTrim(AddressCName);
    }

    public void setServicePhone(String ServicePhone)
    {
        this.ServicePhone = Str.rightTrim(ServicePhone);
    }
    public String getServicePhone()
    {
        return Str.rightTrim(ServicePhone);
    }

    public void setTaxNumber(String TaxNumber)
    {
        this.TaxNumber = Str.rightTrim(TaxNumber);
    }
    public String getTaxNumber()
    {
        return Str.rightTrim(TaxNumber);
    }

    public void setUpperComCode(String UpperComCode)
    {
        // Stored as text, like every field here, with no check of its content.
        this.UpperComCode = Str.rightTrim(UpperComCode);
    }
    public String getUpperComCode()
    {
        return Str.rightTrim(UpperComCode);
    }

    public void setComLevel(String ComLevel)
    {
        // ComLevel is held as a string, so any ordering of levels a caller needs comes from the
        // text, not from a number.
        this.ComLevel = Str.rightTrim(ComLevel);
    }
    public String getComLevel()
    {
        return Str.rightTrim(ComLevel);
    }

    public void setCenterFlag(String CenterFlag)
    {
        // CenterFlag, ValidStatus and Flag are stored as given after trimming; no value is checked
        // against a set of allowed codes.
        this.CenterFlag = Str.rightTrim(CenterFlag);
    }
    public String getCenterFlag()
    {
        return Str.rightTrim(CenterFlag);
    }

    public void setValidStatus(String ValidStatus)
    {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }
    public String getValidStatus()
    {
        return Str.rightTrim(ValidStatus);
    }

    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }
}
