/*
 * Wraps one untyped ArrayList. The field is null until set, the getter returns the same list
 * object, and callers must cast its elements.
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatExpandListDto {
    // 扩展字段
    private ArrayList zbxVatExpandListDto;

    public ArrayList getZbxVatExpandListDto() {
        return zbxVatExpandListDto;
    }

    public void setZbxVatExpandListDto(ArrayList zbxVatExpandListDto) {
        this.zbxVatExpandListDto = zbxVatExpandListDto;
    }
}
