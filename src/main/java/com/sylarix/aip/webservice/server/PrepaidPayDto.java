/*
 * Wraps a single PrepaidPayMainInfo, which stays null until setPrepaidPayMainInfo is called, so
 * readers must check for null.
 */
package com.sylarix.aip.webservice.server;

/**
 * One prepaid claim payment.
 */
public class PrepaidPayDto {
    private PrepaidPayMainInfo prepaidPayMainInfo;

    public PrepaidPayMainInfo getPrepaidPayMainInfo() {
        return prepaidPayMainInfo;
    }
    public void setPrepaidPayMainInfo(PrepaidPayMainInfo prepaidPayMainInfo) {
        this.prepaidPayMainInfo = prepaidPayMainInfo;
    }
}
