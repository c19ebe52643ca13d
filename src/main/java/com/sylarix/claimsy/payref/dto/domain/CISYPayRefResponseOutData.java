/*
 * Carries the same head and locked-data list as CISYPayRefResponseDto but has no autoAdd or index
 * lookup, so callers fill it by replacing or editing the whole list. Both fields start as empty
 * instances, and the getters return those same objects.
 */
package com.sylarix.claimsy.payref.dto.domain;

import java.util.ArrayList;

/**
 * 赔款缴付锁定响应	PayRefResponseOutData的Dto(用于Pt响应信息的返回)
 */
public class CISYPayRefResponseOutData{
	/**
	 * HEAD
	 */
	private CISYPayRefRes_HeadDto ciSYPayRefRes_HeadDto = new CISYPayRefRes_HeadDto();
	/**
	 * LockedData,最多可动态
	 */
	private ArrayList<CISYPayRefRes_LockedDataDto> ciSYPayRefRes_LockedDataDtoList
		 = new ArrayList<CISYPayRefRes_LockedDataDto>();

	/**
	 * 取得HEAD
	 */
	public CISYPayRefRes_HeadDto getCiSYPayRefRes_HeadDto(){
		return this.ciSYPayRefRes_HeadDto;
	}
	public void setCiSYPayRefRes_HeadDto(CISYPayRefRes_HeadDto newHeadDto){
		this.ciSYPayRefRes_HeadDto =newHeadDto;
	}

	/**
	 * 取得LockedData,最多可动态
	 */
	public ArrayList<CISYPayRefRes_LockedDataDto> getCiSYPayRefRes_LockedDataDtoList(){
		return this.ciSYPayRefRes_LockedDataDtoList;
	}
	public void setCiSYPayRefRes_LockedDataDtoList(ArrayList<CISYPayRefRes_LockedDataDto> 
															newLockedDataDtoList){
		this.ciSYPayRefRes_LockedDataDtoList = newLockedDataDtoList;
		
	}
}
