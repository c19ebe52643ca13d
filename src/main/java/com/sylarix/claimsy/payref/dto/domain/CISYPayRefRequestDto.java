/*
 * Groups one pay-lock request: a head, a base part and a growable list of pay-data entries, each
 * created empty up front so the getters never start out returning null. Callers add blank pay-data
 * entries with autoAdd, then fetch them by index and fill them in. The getters return the held
 * objects themselves, so edits made through them change this request.
 */
package com.sylarix.claimsy.payref.dto.domain;

import java.util.ArrayList;

/**
 * 赔款缴付锁定请求	PayRefRequest的Dto(用于一组处理请求)
 */
public class CISYPayRefRequestDto {
    /**
     * HEAD
     */
    private CISYPayRefReq_HeadDto ciSYPayRefReq_HeadDto = new CISYPayRefReq_HeadDto();
    /**
     * BasePart
     */
    private CISYPayRefReq_BasePartDto ciSYPayRefReq_BasePartDto = new CISYPayRefReq_BasePartDto();
    /**
     * PayData,最多可动态
     */
    private ArrayList<CISYPayRefReq_PayDataDto> ciSYPayRefReq_PayDataDtoList = new ArrayList<CISYPayRefReq_PayDataDto>();
    /*
     * 自动添加一个新的CiSYPayRefReq_PayDataDto
     */
    public void autoAddCiSYPayRefReq_PayDataDto() {
        // Appends at the end, so the new entry's index equals the list size before the call; with
        // two entries present it lands at index 2.
        ciSYPayRefReq_PayDataDtoList.add(new CISYPayRefReq_PayDataDto());
    }

    /**
     * 取得HEAD
     */
    public CISYPayRefReq_HeadDto getCiSYPayRefReq_HeadDto() {
        return this.ciSYPayRefReq_HeadDto;
    }

    public void setCiSYPayRefReq_HeadDto(CISYPayRefReq_HeadDto newHeadDto) {
        this.ciSYPayRefReq_HeadDto = newHeadDto;
    }

    /**
     * 取得BasePart
     */
    public CISYPayRefReq_BasePartDto getCiSYPayRefReq_BasePartDto() {
        return this.ciSYPayRefReq_BasePartDto;
    }

    public void setCiSYPayRefReq_BasePartDto(
            CISYPayRefReq_BasePartDto newBasePartDto) {
        this.ciSYPayRefReq_BasePartDto = newBasePartDto;
    }

    /**
     * 取得PayData,最多可动态
     */
    public ArrayList<CISYPayRefReq_PayDataDto> getCiSYPayRefReq_PayDataDtoList() {
        return this.ciSYPayRefReq_PayDataDtoList;
    }

    public void setCiSYPayRefReq_PayDataDtoList(
            ArrayList<CISYPayRefReq_PayDataDto> newPayDataDtoList) {
        // Replaces the whole list, so entries fetched from the old list no longer belong to this
        // request.
        this.ciSYPayRefReq_PayDataDtoList = newPayDataDtoList;

    }

    /**
     * Throws IndexOutOfBoundsException when index is negative or not below the list size.
     */
    public CISYPayRefReq_PayDataDto getCiSYPayRefReq_PayDataDto(int index) {
        return ciSYPayRefReq_PayDataDtoList
                .get(index);
    }

}
