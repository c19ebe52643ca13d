/*
 * Wraps an untyped ArrayList of transaction records. It is null until set and is returned as the
 * same object, so callers must cast its entries.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatFsJylslbDto {
    // 交易流水
    private ArrayList zbxVatFsJylsDtoList;

    public ArrayList getZbxVatFsJylsDtoList() {
        return zbxVatFsJylsDtoList;
    }

    public void setZbxVatFsJylsDtoList(ArrayList zbxVatFsJylsDtoList) {
        this.zbxVatFsJylsDtoList = zbxVatFsJylsDtoList;
    }

}
