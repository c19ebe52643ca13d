/*
 * Extends the draw record with three display strings: an operator name, a visa kind name and a
 * collect ID. Each of their setters runs the value through StringUtils.rightTrim, like the
 * inherited fields.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p/>Title: Object file for Table VsDraw</p>
 */
public class VsDrawDto extends VsDrawDtoBase implements Serializable {

    // Constructor
    public VsDrawDto() {
    }

    /* 操作人名称 */
    private String operatorName = "";

    /* 票证类型名称 */
    String visaKindName = "";

    /* 归集ID */
    String collectID = "";

    // Method
    public void setOperatorName(String aOperatorName) {
        operatorName = StringUtils.rightTrim(aOperatorName);
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * visaKindName and collectID have package access, so code in this package can assign them
     * directly and skip the rightTrim in these setters.
     */
    public void setVisaKindName(String aVisaKindName) {
        visaKindName = StringUtils.rightTrim(aVisaKindName);
    }

    public String getVisaKindName() {
        return visaKindName;
    }

    public void setCollectID(String aCollectID) {
        collectID = StringUtils.rightTrim(aCollectID);
    }

    public String getCollectID() {
        return collectID;
    }
}
