/*
 * Wraps one untyped ArrayList. It stays null until the setter runs, and the getter hands back that
 * same list, whose elements callers must cast.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatFsSpmxlbDto {
    private ArrayList zbxVatFsSpmxDtoDtoList;

    public ArrayList getZbxVatFsSpmxDtoDtoList() {
        return zbxVatFsSpmxDtoDtoList;
    }

    public void setZbxVatFsSpmxDtoDtoList(ArrayList zbxVatFsSpmxDtoDtoList) {
        this.zbxVatFsSpmxDtoDtoList = zbxVatFsSpmxDtoDtoList;
    }
}
