/*
 * Holds one eagerly created instance returned by getInstance, which builds a new one only if the
 * static field is null; the class defines no other behaviour.
 */
package com.sylarix.common_claim.bl.action.custom;

public class BLCIClaimJQToPlatFormInvok {
    private static BLCIClaimJQToPlatFormInvok bLCIClaimJQToPlatFormInvok= new BLCIClaimJQToPlatFormInvok(
    );

    public BLCIClaimJQToPlatFormInvok() {
    }

    public static BLCIClaimJQToPlatFormInvok getInstance() {
        if (bLCIClaimJQToPlatFormInvok==null) {
          bLCIClaimJQToPlatFormInvok= new BLCIClaimJQToPlatFormInvok();
        }
        return bLCIClaimJQToPlatFormInvok;
      }
}
