/*
 * Wraps one raw ArrayList that is null until set. Entries come back as Object, and the getter
 * returns the stored list, not a copy.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatRyxxlbDto {
    private ArrayList zbxVatRyxxDtoList;

    public ZbxVatRyxxlbDto() {
        super();
    }

    public ArrayList getZbxVatRyxxDtoList() {
        return zbxVatRyxxDtoList;
    }

    public void setZbxVatRyxxDtoList(ArrayList zbxVatRyxxDtoList) {
        this.zbxVatRyxxDtoList = zbxVatRyxxDtoList;
    }
}
