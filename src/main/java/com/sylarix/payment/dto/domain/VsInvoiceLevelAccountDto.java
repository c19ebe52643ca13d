/*
 * Extends the invoice-level account bean with three more text fields: centerCode, centerName and
 * saveType. Each defaults to "" and is passed through StringUtils.rightTrim when set. A caller
 * gets these and the inherited account fields in one serializable object.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsInvoiceLevelAccountDto extends VsInvoiceLevelAccountDtoBase implements Serializable 
{
    private static final long serialVersionUID = 1L;

    private String centerCode = "";

    private String centerName = "";

    private String saveType = "";

    /** Default Constructor */
    public VsInvoiceLevelAccountDto()
    {
    }

    public void setCenterCode(String centerCode)
    {
        // Same trimming rule as the inherited text setters.
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode()
    {
        return centerCode;
    }

    public void setCenterName(String centerName)
    {
        this.centerName = StringUtils.rightTrim(centerName);
    }

    public String getCenterName()
    {
        return centerName;
    }

    public void setSaveType(String saveType)
    {
        this.saveType = StringUtils.rightTrim(saveType);
    }

    public String getSaveType()
    {
        return saveType;
    }

}
