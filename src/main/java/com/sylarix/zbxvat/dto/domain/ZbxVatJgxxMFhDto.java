/*
 * Pairs a ZbxVatJsnrDto header with a ZbxVatJgxxlbFhDto list holder, in the same shape as
 * ZbxVatJgxxDto. Both fields start null, and the setters keep the passed reference without copying
 * it.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatJgxxMFhDto {
    //交易信息
    private ZbxVatJsnrDto zbxVatJsnrDto;
    //交易机构信息返回列表
    private ZbxVatJgxxlbFhDto zbxVatJgxxlbFhDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatJgxxlbFhDto getZbxVatJgxxlbFhDto() {
        return zbxVatJgxxlbFhDto;
    }

    public void setZbxVatJgxxlbFhDto(ZbxVatJgxxlbFhDto zbxVatJgxxlbFhDto) {
        this.zbxVatJgxxlbFhDto = zbxVatJgxxlbFhDto;
    }
}
