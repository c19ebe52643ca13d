/*
 * Holds one raw ArrayList reference, null by default, whose untyped entries readers must cast. The
 * getter hands back the stored list itself, so changes made through it show up here.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatJgxxlbFhDto {
    private ArrayList zbxVatJgxxFhDtoList;

    public ZbxVatJgxxlbFhDto() {
        super();
    }

    public ArrayList getZbxVatJgxxFhDtoList() {
        return zbxVatJgxxFhDtoList;
    }

    public void setZbxVatJgxxFhDtoList(ArrayList zbxVatJgxxFhDtoList) {
        this.zbxVatJgxxFhDtoList = zbxVatJgxxFhDtoList;
    }
}
