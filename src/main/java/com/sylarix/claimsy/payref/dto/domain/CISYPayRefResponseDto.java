/*
 * Holds a pay-lock response: one head and a list of locked-data entries, both created empty so the
 * getters return non-null until a setter replaces them. Entries are added blank with autoAdd and
 * then filled or read by their index.
 */
package com.sylarix.claimsy.payref.dto.domain;

import java.util.ArrayList;

/**
 * 赔款缴付锁定响应	PayRefResponse的Dto
 */
public class CISYPayRefResponseDto {
	/**
	 * HEAD
	 */
	private CISYPayRefRes_HeadDto ciSYPayRefRes_HeadDto = new CISYPayRefRes_HeadDto();
	/**
	 * LockedData,最多可动态
	 */
	private ArrayList<CISYPayRefRes_LockedDataDto> ciSYPayRefRes_LockedDataDtoList 
		= new ArrayList<CISYPayRefRes_LockedDataDto>();
	/*
	 * 自动添加一个新的CiSYPayRefRes_LockedDataDto
	 */
	public void autoAddCiSYPayRefRes_LockedDataDto(){
		// The blank entry goes last, at an index equal to the list size before the call.
		ciSYPayRefRes_LockedDataDtoList.add(new CISYPayRefRes_LockedDataDto());
	}
	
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
	/**
	 * An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
	 */
	public CISYPayRefRes_LockedDataDto getCiSYPayRefRes_LockedDataDto(int index){
		return ciSYPayRefRes_LockedDataDtoList.get(index);
	}
	
}
