/*
 * Wraps an untyped ArrayList of failed items. It is null until set, returned as the same object,
 * and its elements need casting.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatFaillbDto {
    // 校验失败集合列表
    private ArrayList zbxVatFailItemDtoList;

    public ArrayList getZbxVatFailItemDtoList() {
        return zbxVatFailItemDtoList;
    }

    public void setZbxVatFailItemDtoList(ArrayList zbxVatFailItemDtoList) {
        this.zbxVatFailItemDtoList = zbxVatFailItemDtoList;
    }
}
