/*
 * Wraps a single PremiumPayMainInfo, which stays null until setPremiumPayMainInfo is called, so
 * readers must check for null.
 */
package com.sylarix.aip.webservice.server;

/**
 * One premium payment.
 */
public class PremiumPayDto {
    private PremiumPayMainInfo premiumPayMainInfo;

    public PremiumPayMainInfo getPremiumPayMainInfo() {
        return premiumPayMainInfo;
    }
    public void setPremiumPayMainInfo(PremiumPayMainInfo premiumPayMainInfo) {
        this.premiumPayMainInfo = premiumPayMainInfo;
    }
}
