package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPexpense; every column is kept as a field of the same name.
 */
public class PrpPexpenseSchema implements Serializable {

    private String endorseNo = "";
    private String policyNo = "";

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }


}
