/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatKhxxlbDto list holder. Both fields start null, and the
 * setters store the given references without copying them.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatKhxxDto {
    //交易信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //开户信息列表
    private ZbxVatKhxxlbDto zbxVatKhxxlbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatKhxxlbDto getZbxVatKhxxlbDto() {
        return zbxVatKhxxlbDto;
    }

    public void setZbxVatKhxxlbDto(ZbxVatKhxxlbDto zbxVatKhxxlbDto) {
        this.zbxVatKhxxlbDto = zbxVatKhxxlbDto;
    }
}
