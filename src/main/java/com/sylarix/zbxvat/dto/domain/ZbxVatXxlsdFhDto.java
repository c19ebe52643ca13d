/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatKhxxlbFhDto list holder, as ZbxVatKhxxDto does with
 * its own list holder. Both fields start null, and the setters store the references given.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatXxlsdFhDto {
    //基础信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //开户信息返回列表
    private ZbxVatKhxxlbFhDto zbxVatKhxxlbFhDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatKhxxlbFhDto getZbxVatKhxxlbFhDto() {
        return zbxVatKhxxlbFhDto;
    }

    public void setZbxVatKhxxlbFhDto(ZbxVatKhxxlbFhDto zbxVatKhxxlbFhDto) {
        this.zbxVatKhxxlbFhDto = zbxVatKhxxlbFhDto;
    }
}
