package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJthirdBankMapping: one String field a column, all starting as "".
 */
public class PrpJthirdBankMappingSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gYBank = "";
    private String gYBankCode = "";
    private String reMark = "";
    private String thirdBank = "";
    private String thirdType = "";
    private String validStatus = "";

    public void setGYBank(String gYBank) {
        this.gYBank = gYBank;
    }

    public String getGYBankCode() {
        return gYBankCode;
    }

    public void setGYBankCode(String gYBankCode) {
        this.gYBankCode = gYBankCode;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public void setThirdBank(String thirdBank) {
        this.thirdBank = thirdBank;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
