/*
 * Pairs one failed record's hbs with its ZbxVatReturnInfoDto result. hbs defaults to an empty
 * string, while the result reference stays null until set.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatFailItemDto {
    // 唯一标识,即序号
    private String hbs = "";
    // 单条数据校验结果信息
    private ZbxVatReturnInfoDto zbxVatReturnInfoDto;

    public String getHbs() {
        return hbs;
    }

    public void setHbs(String hbs) {
        this.hbs = hbs;
    }

    public ZbxVatReturnInfoDto getZbxVatReturnInfoDto() {
        return zbxVatReturnInfoDto;
    }

    public void setZbxVatReturnInfoDto(ZbxVatReturnInfoDto zbxVatReturnInfoDto) {
        this.zbxVatReturnInfoDto = zbxVatReturnInfoDto;
    }
}
