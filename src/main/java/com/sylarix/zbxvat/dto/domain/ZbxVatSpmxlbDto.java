/*
 * Wraps the raw line-item list that ZbxVatJylsDto reaches through its own field. The list is null
 * until set, and its entries need casting on read.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatSpmxlbDto {
    private ArrayList zbxVatSpmxDtoDtoList;

    public ZbxVatSpmxlbDto() {
        super();

    }

    public ArrayList getZbxVatSpmxDtoDtoList() {
        return zbxVatSpmxDtoDtoList;
    }

    public void setZbxVatSpmxDtoDtoList(ArrayList zbxVatSpmxDtoDtoList) {
        this.zbxVatSpmxDtoDtoList = zbxVatSpmxDtoDtoList;
    }
}
