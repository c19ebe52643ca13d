/*
 * Wraps a single risk name string, which stays null until setRiskName is called.
 */
package com.sylarix.visa.dto.custom;

public class RiskNameDto
{
    private String RiskName;

    public String getRiskName()
    {
        return RiskName;
    }

    public void setRiskName(String riskName)
    {
        RiskName = riskName;
    }
    
    
}
