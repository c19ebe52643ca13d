/*
 * Holds one item record as a Serializable bean of twelve String fields and one DateTime. Each
 * String setter stores the result of StringUtils.rightTrim on its argument, and setOperateDate
 * stores the DateTime reference as given. Getters return the stored values unchanged. No method
 * reads any other field, so setters may be called in any order and no field constrains another.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrtDartiItemDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Strings start as "", so an unset field reads as empty and not null.
     */
    private String accYear = "";
    private String optType = "";
    private String accType = "";
    private String treatyType = "";
    private String accItemCode = "";
    private String accItemName = "";
    private String itemCode = "";
    private String itemName = "";
    private String itemFlag = "";
    private String voucherType = "";
    private String operatorCode = "";
    /**
     * A fresh DateTime is created per instance, so separate instances start with separate date
     * objects.
     */
    private DateTime operateDate = new DateTime();
    private String articleFlag = "";

    public PrtDartiItemDtoBase()
    {
    }

    /**
     * accYear is held as a String, so no numeric parsing or year range is applied. The value only
     * passes through rightTrim.
     */
    public void setAccYear(String accYear)
    {
        this.accYear = StringUtils.rightTrim(accYear);
    }

    public String getAccYear()
    {
        return accYear;
    }

    public void setOptType(String optType)
    {
        this.optType = StringUtils.rightTrim(optType);
    }

    public String getOptType()
    {
        return optType;
    }

    public void setAccType(String accType)
    {
        this.accType = StringUtils.rightTrim(accType);
    }

    public String getAccType()
    {
        return accType;
    }

    public void setTreatyType(String treatyType)
    {
        this.treatyType = StringUtils.rightTrim(treatyType);
    }

    public String getTreatyType()
    {
        return treatyType;
    }

    public void setAccItemCode(String accItemCode)
    {
        this.accItemCode = StringUtils.rightTrim(accItemCode);
    }

    public String getAccItemCode()
    {
        return accItemCode;
    }

    public void setAccItemName(String accItemName)
    {
        this.accItemName = StringUtils.rightTrim(accItemName);
    }

    public String getAccItemName()
    {
        return accItemName;
    }

    public void setItemCode(String itemCode)
    {
        this.itemCode = StringUtils.rightTrim(itemCode);
    }

    public String getItemCode()
    {
        return itemCode;
    }

    public void setItemName(String itemName)
    {
        this.itemName = StringUtils.rightTrim(itemName);
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemFlag(String itemFlag)
    {
        this.itemFlag = StringUtils.rightTrim(itemFlag);
    }

    public String getItemFlag()
    {
        return itemFlag;
    }

    public void setVoucherType(String voucherType)
    {
        this.voucherType = StringUtils.rightTrim(voucherType);
    }

    public String getVoucherType()
    {
        return voucherType;
    }

    public void setOperatorCode(String operatorCode)
    {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode()
    {
        return operatorCode;
    }

    /**
     * The reference is stored directly, so the caller and this object share the same DateTime
     * afterwards.
     */
    public void setOperateDate(DateTime operateDate)
    {
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate()
    {
        return operateDate;
    }

    /**
     * Uses the same trimming as the other String setters. Nothing here ties articleFlag to
     * itemFlag or to any other field.
     */
    public void setArticleFlag(String articleFlag)
    {
        this.articleFlag = StringUtils.rightTrim(articleFlag);
    }

    public String getArticleFlag()
    {
        return articleFlag;
    }
}
