/*
 * Carries the same two parts as CIJQPayRefResponseDto: a head and a list of locked-data rows, both
 * created eagerly. Unlike that class, it has no helper to append a blank row and no indexed row
 * getter. Callers work on the list returned by the getter, or replace it.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.util.ArrayList;

/**
 * <p>Title:CI交强险理赔支付账号退回接口.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口</p>
 *
 */

public class CIJQPayRefResponseOutData {

    public CIJQPayRefResponseOutData() {
    }

    /**
     * CIJQPayRefRes_HeadDto
     */
    private CIJQPayRefRes_HeadDto CiJQPayRefRes_HeadDto = new CIJQPayRefRes_HeadDto();

    /**
     * Returns the live head object, so changing its fields changes this object.
     */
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

    /**
     * Returns the live list. Adding rows must go through it, because this class has no append
     * helper.
     */
    public ArrayList<CIJQPayRefRes_LockedDataDto> getCiJQPayRefRes_LockedDataDtoList() {
        return CiJQPayRefRes_LockedDataDtoList;
    }

    /**
     * Stores the given list by reference, so the caller and this object share one list from then
     * on.
     */
    public void setCiJQPayRefRes_LockedDataDtoList(ArrayList<CIJQPayRefRes_LockedDataDto> CiJQPayRefRes_LockedDataDtoList) {
        this.CiJQPayRefRes_LockedDataDtoList = CiJQPayRefRes_LockedDataDtoList;
    }


}
