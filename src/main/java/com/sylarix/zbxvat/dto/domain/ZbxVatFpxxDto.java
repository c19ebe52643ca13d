/*
 * Pairs a ZbxVatJsnrDto with a ZbxVatCxtjDto of query conditions. Both references stay null until
 * their setters run, so readers must check before dereferencing either one.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatFpxxDto {
    // 接收内容
    private ZbxVatJsnrDto zbxVatJsnrDto;

    // 查询条件
    private ZbxVatCxtjDto zbxVatCxtjDto;

    public ZbxVatJsnrDto getZbxVatJsnrDto() {
        return zbxVatJsnrDto;
    }

    public void setZbxVatJsnrDto(ZbxVatJsnrDto zbxVatJsnrDto) {
        this.zbxVatJsnrDto = zbxVatJsnrDto;
    }

    public ZbxVatCxtjDto getZbxVatCxtjDto() {
        return zbxVatCxtjDto;
    }

    public void setZbxVatCxtjDto(ZbxVatCxtjDto zbxVatCxtjDto) {
        this.zbxVatCxtjDto = zbxVatCxtjDto;
    }
}
