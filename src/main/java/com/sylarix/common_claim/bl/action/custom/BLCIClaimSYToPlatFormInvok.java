/*
 * Keeps one eagerly created instance that getInstance returns, replacing it only if the static
 * field is null; the class has no further behaviour.
 */
package com.sylarix.common_claim.bl.action.custom;

public class BLCIClaimSYToPlatFormInvok {
    private static BLCIClaimSYToPlatFormInvok bLCIClaimSYToPlatFormInvok= new BLCIClaimSYToPlatFormInvok(
    );

    public BLCIClaimSYToPlatFormInvok() {
    }

    public static BLCIClaimSYToPlatFormInvok getInstance() {
        if (bLCIClaimSYToPlatFormInvok==null) {
          bLCIClaimSYToPlatFormInvok= new BLCIClaimSYToPlatFormInvok();
        }
        return bLCIClaimSYToPlatFormInvok;
    }
}
