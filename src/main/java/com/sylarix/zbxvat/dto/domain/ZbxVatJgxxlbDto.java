/*
 * Wraps a single raw ArrayList, so entries come back as Object and readers must cast them. The
 * field is null until the setter is called, and the getter returns the stored list itself.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatJgxxlbDto {
    private ArrayList zbxVatJgxxDetailDtoList;
    
    public ZbxVatJgxxlbDto() {
        super();
    }

    public ArrayList getZbxVatJgxxDetailDtoList() {
        return zbxVatJgxxDetailDtoList;
    }

    public void setZbxVatJgxxDetailDtoList(ArrayList zbxVatJgxxDetailDtoList) {
        this.zbxVatJgxxDetailDtoList = zbxVatJgxxDetailDtoList;
    }
}
