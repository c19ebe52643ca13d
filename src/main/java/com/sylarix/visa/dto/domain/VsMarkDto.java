/*
 * Extends the mark record with a start and end serial number, a markCount and an inspection flag,
 * and right-trims every added string on write.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsMarkDto extends VsMarkDtoBase implements Serializable{
	
	private String startVisaSerialNo = "";
    /**
     * Applies rightTrim again on read, after setInspectionFlag has already trimmed on write. The
     * inspectionFlag field is declared at the bottom, but it is still initialised to "" at
     * construction.
     */
    public String getInspectionFlag() {
		return StringUtils.rightTrim(inspectionFlag);
	}

	public void setInspectionFlag(String inspectionFlag) {
		this.inspectionFlag = StringUtils.rightTrim(inspectionFlag);
	}

	/** 终止卡单号 *si=rightTrim */
    private String endVisaSerialNo ="";
    
    /**
     * The count is a double with no relation enforced to the start and end serial numbers; the
     * setter stores whatever is passed.
     */
    private double markCount = 0;

	public void setStartVisaSerialNo(String startVisaSerialNo) {
        this.startVisaSerialNo=StringUtils.rightTrim(startVisaSerialNo);
    }

    public String getStartVisaSerialNo() {
        return startVisaSerialNo;
    }
    public void setEndVisaSerialNo(String endVisaSerialNo) {
        this.endVisaSerialNo=StringUtils.rightTrim(endVisaSerialNo);
    }

    public String getEndVisaSerialNo() {
        return endVisaSerialNo;
    }

	public void setMarkCount(double markCount) {
		this.markCount = markCount;
	}

	public double getMarkCount() {
		return markCount;
	}
    
    /** 盘点标志 *si=rightTrim */
    private String inspectionFlag ="";
}
