/*
 * Assembles one response from a head and a list of locked-data rows, both created eagerly so a new
 * instance never has null parts. Callers fill the head through its getter. They add rows with
 * autoAddCiJQPayRefRes_LockedDataDto and reach them by index, or replace the list as a whole. The
 * getters hand back live objects, so changes made through them show up in this response.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.util.ArrayList;

/**
 * <p>Title:CI交强险理赔支付账号退回接口.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口</p>
 *
 */

public class CIJQPayRefResponseDto {

    public CIJQPayRefResponseDto() {
    }

    /**
     * Appends a blank row at the end of the list. The caller fills it by fetching index size - 1.
     * If the list was set to null, this throws NullPointerException.
     */
    public void autoAddCiJQPayRefRes_LockedDataDto() {
        this.CiJQPayRefRes_LockedDataDtoList.add(new CIJQPayRefRes_LockedDataDto());
    }

    /**
     * CIJQPayRefRes_HeadDto
     */
    private CIJQPayRefRes_HeadDto CiJQPayRefRes_HeadDto = new CIJQPayRefRes_HeadDto();

    public CIJQPayRefRes_HeadDto getCiJQPayRefRes_HeadDto() {
        return CiJQPayRefRes_HeadDto;
    }

    public void setCiJQPayRefRes_HeadDto(CIJQPayRefRes_HeadDto CiJQPayRefRes_HeadDto) {
        this.CiJQPayRefRes_HeadDto = CiJQPayRefRes_HeadDto;
    }

    /**
     * CIJQPayRefRes_LockedDataDto
     */
    private ArrayList<CIJQPayRefRes_LockedDataDto> CiJQPayRefRes_LockedDataDtoList = new ArrayList<CIJQPayRefRes_LockedDataDto>();

    public ArrayList<CIJQPayRefRes_LockedDataDto> getCiJQPayRefRes_LockedDataDtoList() {
        return CiJQPayRefRes_LockedDataDtoList;
    }

    /**
     * The list passed in is stored by reference, not copied, so later changes the caller makes to
     * it also show up here.
     */
    public void setCiJQPayRefRes_LockedDataDtoList(ArrayList<CIJQPayRefRes_LockedDataDto> CiJQPayRefRes_LockedDataDtoList) {
        this.CiJQPayRefRes_LockedDataDtoList = CiJQPayRefRes_LockedDataDtoList;
    }

    /**
     * Delegates to ArrayList.get, so an index outside 0 to size - 1 throws
     * IndexOutOfBoundsException.
     */
    public CIJQPayRefRes_LockedDataDto getCiJQPayRefRes_LockedDataDto(int index) {
        return CiJQPayRefRes_LockedDataDtoList.get(index);
    }

}
