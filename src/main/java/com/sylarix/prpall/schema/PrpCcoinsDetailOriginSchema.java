package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcoinsDetailOrigin; every column is kept as a field of the same name.
 */
public class PrpCcoinsDetailOriginSchema implements Serializable {

    private String policyNo = "";
    private String serialNo = "";
    private String currency = "";

    public String getPolicyNo() {
        return policyNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getCurrency() {
        return currency;
    }

}
