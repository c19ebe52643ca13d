/*
 * Assembles one outgoing request from three parts: a head, a business-data block and a list of
 * pay-detail rows. All three are created eagerly, so a new instance never has null parts unless a
 * setter replaces one with null. Callers fill the head and base part through their getters. They
 * add rows either with autoAddCiJQPayRefReq_PayDataDto, which appends a blank row, or by replacing
 * the list. Rows are then reached by index through getCiJQPayRefReq_PayDataDto.
 */
package com.sylarix.claimjq.payref.dto.domain;

import java.util.ArrayList;

/**
 * <p>Title:CI交强险理赔支付账号退回接口.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口</p>
 *
 */

public class CIJQPayRefRequestDto {

    public CIJQPayRefRequestDto() {
    }

    /**
     * Appends a new blank row at the end of the list. The caller then fills it through
     * getCiJQPayRefReq_PayDataDto(size - 1). If the list was replaced by null, this throws
     * NullPointerException.
     */
    public void autoAddCiJQPayRefReq_PayDataDto() {
        this.CiJQPayRefReq_PayDataDtoList.add(new CIJQPayRefReq_PayDataDto());
    }

    /**
     * CIJQPayRefReq_HeadDto
     */
    private CIJQPayRefReq_HeadDto CiJQPayRefReq_HeadDto = new CIJQPayRefReq_HeadDto();

    /**
     * Returns the live head object, not a copy, so setting fields on the result changes this
     * request.
     */
    public CIJQPayRefReq_HeadDto getCiJQPayRefReq_HeadDto() {
        return CiJQPayRefReq_HeadDto;
    }

    /**
     * Replaces the whole head reference. The previous head object is no longer reachable from this
     * request.
     */
    public void setCiJQPayRefReq_HeadDto(CIJQPayRefReq_HeadDto CiJQPayRefReq_HeadDto) {
        this.CiJQPayRefReq_HeadDto = CiJQPayRefReq_HeadDto;
    }

    /**
     * CIJQPayRefReq_BasePartDto
     */
    private CIJQPayRefReq_BasePartDto CiJQPayRefReq_BasePartDto = new CIJQPayRefReq_BasePartDto();

    public CIJQPayRefReq_BasePartDto getCiJQPayRefReq_BasePartDto() {
        return CiJQPayRefReq_BasePartDto;
    }

    /**
     * Swaps in a different business-data object, and later getter calls return the new one.
     */
    public void setCiJQPayRefReq_BasePartDto(CIJQPayRefReq_BasePartDto CiJQPayRefReq_BasePartDto) {
        this.CiJQPayRefReq_BasePartDto = CiJQPayRefReq_BasePartDto;
    }

    /**
     * CIJQPayRefReq_PayDataDto
     */
    private ArrayList<CIJQPayRefReq_PayDataDto> CiJQPayRefReq_PayDataDtoList = new ArrayList<CIJQPayRefReq_PayDataDto>();

    /**
     * Returns the live list, so adding, removing or clearing through it changes the request's rows
     * directly.
     */
    public ArrayList<CIJQPayRefReq_PayDataDto> getCiJQPayRefReq_PayDataDtoList() {
        return CiJQPayRefReq_PayDataDtoList;
    }

    /**
     * The list passed in is stored by reference, not copied, so the caller and this request share
     * it afterwards.
     */
    public void setCiJQPayRefReq_PayDataDtoList(ArrayList<CIJQPayRefReq_PayDataDto> CiJQPayRefReq_PayDataDtoList) {
        this.CiJQPayRefReq_PayDataDtoList = CiJQPayRefReq_PayDataDtoList;
    }

    /**
     * Uses ArrayList.get, so an index below 0 or at or beyond the list size throws
     * IndexOutOfBoundsException.
     */
    public CIJQPayRefReq_PayDataDto getCiJQPayRefReq_PayDataDto(int index) {
        return CiJQPayRefReq_PayDataDtoList.get(index);
    }

}
