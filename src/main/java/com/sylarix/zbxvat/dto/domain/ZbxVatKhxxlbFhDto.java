/*
 * Holds one raw ArrayList reference that is null until set. Its untyped entries must be cast by
 * readers, and the getter exposes the stored list directly.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatKhxxlbFhDto {
    private ArrayList zbxVatKhxxFhDtoList;

    public ZbxVatKhxxlbFhDto() {
        super();
    }

    public ArrayList getZbxVatKhxxFhDtoList() {
        return zbxVatKhxxFhDtoList;
    }

    public void setZbxVatKhxxFhDtoList(ArrayList zbxVatKhxxFhDtoList) {
        this.zbxVatKhxxFhDtoList = zbxVatKhxxFhDtoList;
    }
}
