/*
 * Wraps an untyped ArrayList of invoice detail entries. It is null until set, and the getter
 * returns the stored list itself.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatFpmxlbDto {
    // 发票明细项
    private ArrayList zbxVatFpmxDtoList;

    public ArrayList getZbxVatFpmxDtoList() {
        return zbxVatFpmxDtoList;
    }

    public void setZbxVatFpmxDtoList(ArrayList zbxVatFpmxDtoList) {
        this.zbxVatFpmxDtoList = zbxVatFpmxDtoList;
    }
}
