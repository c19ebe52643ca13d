package com.sylarix.sff.interf;

import java.io.Serializable;

/**
 * A location type of a visa (单证位置类型) as Visa.queryLocType returns it: code and name.
 */
public class VisaLocType implements Serializable {
    private static final long serialVersionUID = 1L;
    private String locTypeCode = "";
    private String locTypeName = "";

    public String getLocTypeCode() {
        return locTypeCode;
    }

    public void setLocTypeCode(String locTypeCode) {
        this.locTypeCode = locTypeCode;
    }

    public String getLocTypeName() {
        return locTypeName;
    }

    public void setLocTypeName(String locTypeName) {
        this.locTypeName = locTypeName;
    }
}
