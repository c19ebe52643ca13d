/*
 * Groups one claim payment's main record with two arrays, one for farmers and one for direct
 * expenses, as a plain bean that JAX-WS maps to XML for uploadClaimPayInfo. All three fields start
 * as null. The getters and setters pass the arrays themselves, so changing a returned array
 * changes this object.
 */
package com.sylarix.aip.webservice.server;

/**
 * One claim payment: main part, farmers and direct expenses.
 */
public class ClaimPayDto {
    private ClaimPayMainInfo claimPayMainInfo;
    /**
     * The bean allows both null and empty arrays, so code that reads either list must check for
     * null first.
     */
    private ClaimPayFarmerInfo[] claimPayFarmerInfoList;
    private DirectExpenseInfo[] directExpenseInfoList;

    public ClaimPayMainInfo getClaimPayMainInfo() {
        return claimPayMainInfo;
    }
    public void setClaimPayMainInfo(ClaimPayMainInfo claimPayMainInfo) {
        this.claimPayMainInfo = claimPayMainInfo;
    }
    public ClaimPayFarmerInfo[] getClaimPayFarmerInfoList() {
        return claimPayFarmerInfoList;
    }
    public void setClaimPayFarmerInfoList(ClaimPayFarmerInfo[] claimPayFarmerInfoList) {
        this.claimPayFarmerInfoList = claimPayFarmerInfoList;
    }
    public DirectExpenseInfo[] getDirectExpenseInfoList() {
        return directExpenseInfoList;
    }
    public void setDirectExpenseInfoList(DirectExpenseInfo[] directExpenseInfoList) {
        this.directExpenseInfoList = directExpenseInfoList;
    }
}
