/*
 * Pairs a ZbxVatJsnrDto with a ZbxVatFpxxlbDto whose list holds the returned invoices. Both stay
 * null until set, and the getters return the same objects that were stored.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatFpxxMFhDto {
    // 接收内容
    private ZbxVatJsnrDto zbxVatJsnrDto;

    // 返回节点
    private ZbxVatFpxxlbDto zbxVatFpxxlbDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatFpxxlbDto getZbxVatFpxxlbDto() {
        return zbxVatFpxxlbDto;
    }

    public void setZbxVatFpxxlbDto(ZbxVatFpxxlbDto zbxVatFpxxlbDto) {
        this.zbxVatFpxxlbDto = zbxVatFpxxlbDto;
    }
}
