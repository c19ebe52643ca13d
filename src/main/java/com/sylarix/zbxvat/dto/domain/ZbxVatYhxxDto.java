/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatRyxxlbDto, whose raw list needs casting on read. Both
 * fields start null, and the setters keep the references given.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatYhxxDto {
    //交易信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //人员信息列表
    private ZbxVatRyxxlbDto zbxVatRyxxlbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatRyxxlbDto getZbxVatRyxxlbDto() {
        return zbxVatRyxxlbDto;
    }

    public void setZbxVatRyxxlbDto(ZbxVatRyxxlbDto zbxVatRyxxlbDto) {
        this.zbxVatRyxxlbDto = zbxVatRyxxlbDto;
    }
}
