/*
 * Combines a ZbxVatSummaryDto holding counts with a ZbxVatFaillbDto list holder. Both fields start
 * null, and ZbxVatTyDto places this object next to its header.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatResultsDto {
    //校验结果概述
    private ZbxVatSummaryDto zbxVatSummaryDto;
    //校验完流水失败列表
    private ZbxVatFaillbDto zbxVatFaillbDto;

    public ZbxVatSummaryDto getZbxVatSummaryDto() {
        return zbxVatSummaryDto;
    }

    public void setZbxVatSummaryDto(ZbxVatSummaryDto zbxVatSummaryDto) {
        this.zbxVatSummaryDto = zbxVatSummaryDto;
    }

    public ZbxVatFaillbDto getZbxVatFaillbDto() {
        return zbxVatFaillbDto;
    }

    public void setZbxVatFaillbDto(ZbxVatFaillbDto zbxVatFaillbDto) {
        this.zbxVatFaillbDto = zbxVatFaillbDto;
    }
}
