/*
 * Carries the input of a pay-reference request: a few code strings, one CIPrpLclaimDto and a list
 * of CIPrpJPayRefRecDto records. Unlike the claim-demand type, its setters store their values
 * untouched.
 */
package com.sylarix.common_claim.dto.domain;

import java.util.ArrayList;

public class CIPayRefRequestInDto {
	/**
	 * Only centerCode has no initializer, so it stays null until setCenterCode is called, while
	 * the other strings start empty.
	 */
	private String centerCode;
	private String riskCode = "";
	public String getRiskCode() {
		return riskCode;
	}
	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
	private String validNo = "";
	private String claimCode = "";
	
	/**
	 * Both nested values are created up front, so their getters return non-null objects unless a
	 * setter replaces them.
	 */
	private CIPrpLclaimDto ciPrpLclaimDto = new CIPrpLclaimDto();
	private ArrayList<CIPrpJPayRefRecDto> ciPrpJPayRefRecDtoList = new ArrayList<CIPrpJPayRefRecDto>();
	
	
	public String getCenterCode() {
		return centerCode;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public String getValidNo() {
		return validNo;
	}
	public void setValidNo(String validNo) {
		this.validNo = validNo;
	}
	public String getClaimCode() {
		return claimCode;
	}
	public void setClaimCode(String claimCode) {
		this.claimCode = claimCode;
	}
	public CIPrpLclaimDto getCiPrpLclaimDto() {
		return ciPrpLclaimDto;
	}
	public void setCiPrpLclaimDto(CIPrpLclaimDto ciPrpLclaimDto) {
		this.ciPrpLclaimDto = ciPrpLclaimDto;
	}
	/**
	 * Returns the live list rather than a copy, so records a caller adds to it become part of this
	 * request.
	 */
	public ArrayList<CIPrpJPayRefRecDto> getCiPrpJPayRefRecDtoList() {
		return ciPrpJPayRefRecDtoList;
	}
	public void setCiPrpJPayRefRecDtoList(
			ArrayList<CIPrpJPayRefRecDto> ciPrpJPayRefRecDtoList) {
		this.ciPrpJPayRefRecDtoList = ciPrpJPayRefRecDtoList;
	}

	
	
}
