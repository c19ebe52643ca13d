/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatJgxxlbDto, whose raw ArrayList carries the entries.
 * Both fields stay null until their setters run, and each setter keeps the reference it is given.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatJgxxDto {
    //交易信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //交易机构信息列表
    private ZbxVatJgxxlbDto zbxVatJgxxlbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatJgxxlbDto getZbxVatJgxxlbDto() {
        return zbxVatJgxxlbDto;
    }

    public void setZbxVatJgxxlbDto(ZbxVatJgxxlbDto zbxVatJgxxlbDto) {
        this.zbxVatJgxxlbDto = zbxVatJgxxlbDto;
    }
}
