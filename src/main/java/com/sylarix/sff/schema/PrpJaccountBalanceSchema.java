/*
 * Holds one balance row as six string fields that start as the empty string, with setters that
 * store values exactly as passed (no trimming) and getters that return them unchanged. setSchema
 * fills this instance from another one by calling that instance's getters, so each field ends up
 * holding the same String as the source.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class PrpJaccountBalanceSchema implements Serializable
{
    /**
     * Defaults are set at the declarations, so a getter returns "" rather than null until a setter
     * stores something else.
     */
    private String thirdType = "";
    private String yearmonth = "";
    private String centerCode = "";
    private String gyBalance = "";
    private String thirdBalance = "";
    private String operatorDate = "";

    public String getThirdType()
    {
        return thirdType;
    }


    public void setThirdType(String thirdType)
    {
        this.thirdType = thirdType;
    }

    public String getYearmonth()
    {
        return yearmonth;
    }


    public void setYearmonth(String yearmonth)
    {
        this.yearmonth = yearmonth;
    }

    public String getCenterCode()
    {
        return centerCode;
    }


    public void setCenterCode(String centerCode)
    {
        this.centerCode = centerCode;
    }


    public String getGyBalance()
    {
        return gyBalance;
    }


    public void setGyBalance(String gyBalance)
    {
        this.gyBalance = gyBalance;
    }


    public String getThirdBalance()
    {
        return thirdBalance;
    }


    public void setThirdBalance(String thirdBalance)
    {
        this.thirdBalance = thirdBalance;
    }


    public String getOperatorDate()
    {
        return operatorDate;
    }


    public void setOperatorDate(String operatorDate)
    {
        this.operatorDate = operatorDate;
    }

    /**
     * A null source throws NullPointerException at the first getter call, before any field here
     * changes; the six assignments are independent, so their order does not matter.
     */
    public void setSchema(PrpJaccountBalanceSchema iSchema)
    {
        this.thirdType = iSchema.getThirdType();
        this.centerCode = iSchema.getCenterCode();
        this.yearmonth = iSchema.getYearmonth();
        this.gyBalance = iSchema.getGyBalance();
        this.thirdBalance = iSchema.getThirdBalance();
        this.operatorDate = iSchema.getOperatorDate();
    }
}
