/*
 * Holds one PrpDrisk row as three trimmed strings, RiskCode, RiskCName and RiskEName, each
 * starting empty. DBPrpDrisk extends it and also creates it per listed row.
 */
package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * One PrpDrisk (risk) row. Setters and getters right-trim.
 */
public class PrpDriskSchema implements Serializable
{
    private String RiskCode = "";
    private String RiskCName = "";
    private String RiskEName = "";

    public void setRiskCode(String RiskCode)
    {
        // Trailing blanks are dropped on set; the getter trims again.
        this.RiskCode = Str.rightTrim(RiskCode);
    }
    public String getRiskCode()
    {
        return Str.rightTrim(RiskCode);
    }

    public void setRiskCName(String RiskCName)
    {
        this.RiskCName = Str.rightTrim(RiskCName);
    }
    public String getRiskCName()
    {
        return Str.rightTrim(RiskCName);
    }

    public void setRiskEName(String RiskEName)
    {
        this.RiskEName = Str.rightTrim(RiskEName);
    }
    public String getRiskEName()
    {
        return Str.rightTrim(RiskEName);
    }
}
