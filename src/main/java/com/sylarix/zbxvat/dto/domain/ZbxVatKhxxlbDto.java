/*
 * Wraps one raw ArrayList that is null by default. Its field is declared after the constructor,
 * which changes nothing, because the constructor only calls super().
 */
package com.sylarix.zbxvat.dto.domain;

import java.util.ArrayList;

public class ZbxVatKhxxlbDto {

    public ZbxVatKhxxlbDto() {
        super();
    }

    //开户信息集合
    private ArrayList zbxVatKhxxDetailDtoList;

    public ArrayList getZbxVatKhxxDetailDtoList() {
        return zbxVatKhxxDetailDtoList;
    }

    public void setZbxVatKhxxDetailDtoList(ArrayList zbxVatKhxxDetailDtoList) {
        this.zbxVatKhxxDetailDtoList = zbxVatKhxxDetailDtoList;
    }
}
