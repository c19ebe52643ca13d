package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCexpenseOrigin; every column is kept as a field of the same name.
 */
public class PrpCexpenseOriginSchema implements Serializable {

    private String policyNo = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }


}
