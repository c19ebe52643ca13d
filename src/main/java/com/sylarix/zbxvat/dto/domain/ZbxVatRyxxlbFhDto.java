/*
 * Holds one raw ArrayList reference that is null by default. Readers must cast its entries, and
 * changes made through the returned list affect this holder.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatRyxxlbFhDto {
    private ArrayList zbxVatRyxxFhDtoList;

    public ZbxVatRyxxlbFhDto() {
        super();
    }

    public ArrayList getZbxVatRyxxFhDtoList() {
        return zbxVatRyxxFhDtoList;
    }

    public void setZbxVatRyxxFhDtoList(ArrayList zbxVatRyxxFhDtoList) {
        this.zbxVatRyxxFhDtoList = zbxVatRyxxFhDtoList;
    }
}
