/*
 * Carries the parameters of one call to the CI platform as four string properties with plain
 * getters and setters and no validation.
 */
package com.sylarix.ciplatform.prpall.schema.custom;

import java.io.Serializable;

/**
 * The parameters of one call to the CI platform: business number, company, risk and action.
 */
public class PrpParaListSchema implements Serializable {

    /**
     * All four fields start as the empty string, so a getter returns null only after a setter was
     * given null; setters store values as given, without trimming.
     */
    private String businessNo = "";
    private String comCode = "";
    private String riskCode = "";
    private String actionType = "";

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
