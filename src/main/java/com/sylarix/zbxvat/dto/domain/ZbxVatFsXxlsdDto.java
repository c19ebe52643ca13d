/*
 * Groups one ZbxVatJsnrDto header with one ZbxVatFsJylslbDto list holder. Both fields start null,
 * and the accessors hand over the same object references rather than copies.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatFsXxlsdDto {
    //基础信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //交易流水列表信息
    private ZbxVatFsJylslbDto zbxVatFsJylslbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatFsJylslbDto getZbxVatFsJylslbDto() {
        return zbxVatFsJylslbDto;
    }

    public void setZbxVatFsJylslbDto(ZbxVatFsJylslbDto zbxVatFsJylslbDto) {
        this.zbxVatFsJylslbDto = zbxVatFsJylslbDto;
    }
}
