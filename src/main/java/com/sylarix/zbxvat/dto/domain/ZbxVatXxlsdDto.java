/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatJylslbDto, whose raw list is named for the
 * transaction-flow records. Both fields start null until they are set.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatXxlsdDto {
    //基础信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //交易流水列表
    private ZbxVatJylslbDto zbxVatJylslbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatJylslbDto getZbxVatJylslbDto() {
        return zbxVatJylslbDto;
    }

    public void setZbxVatJylslbDto(ZbxVatJylslbDto zbxVatJylslbDto) {
        this.zbxVatJylslbDto = zbxVatJylslbDto;
    }
}
