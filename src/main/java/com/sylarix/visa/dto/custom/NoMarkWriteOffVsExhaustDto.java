/*
 * Extends VsExhaustDto with one visaStatus string, empty by default and stored exactly as given,
 * without trimming.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.visa.dto.domain.VsExhaustDto;

public class NoMarkWriteOffVsExhaustDto extends VsExhaustDto{
    
	public NoMarkWriteOffVsExhaustDto()
	{

	}
	private String visaStatus ="";

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = visaStatus;
    }

    public String getVisaStatus() {
        return visaStatus;
    }

}
