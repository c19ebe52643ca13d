/*
 * Wraps one raw ArrayList that is null until set. The getter returns that same list, so additions
 * made through it change this holder too.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatJylslbDto {
    private ArrayList zbxVatJylsDtoList;

    public ZbxVatJylslbDto() {
        super();
    }

    public ArrayList getZbxVatJylsDtoList() {
        return zbxVatJylsDtoList;
    }

    public void setZbxVatJylsDtoList(ArrayList zbxVatJylsDtoList) {
        this.zbxVatJylsDtoList = zbxVatJylsDtoList;
    }
}
