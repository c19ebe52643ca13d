/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatResultsDto that holds the summary and the failure
 * list. Both fields start null, and the setters keep the given references.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatTyDto {
    //交易内容
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //批量提交交易返回信息
    private ZbxVatResultsDto zbxVatResultsDto;


    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatResultsDto getZbxVatResultsDto() {
        return zbxVatResultsDto;
    }

    public void setZbxVatResultsDto(ZbxVatResultsDto zbxVatResultsDto) {
        this.zbxVatResultsDto = zbxVatResultsDto;
    }
}
