/*
 * Wraps an untyped ArrayList that may hold several invoices. It is null until set, the getter
 * shares it without copying, and elements need casting.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatFpxxlbDto {
    // 发票信息，可以有多张发票信息
    private ArrayList zbxVatFpxxFhDtoList;

    public ArrayList getZbxVatFpxxFhDtoList() {
        return zbxVatFpxxFhDtoList;
    }

    public void setZbxVatFpxxFhDtoList(ArrayList zbxVatFpxxFhDtoList) {
        this.zbxVatFpxxFhDtoList = zbxVatFpxxFhDtoList;
    }
}
