package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.blsvr.pg.BLEndorse;

/**
 * One policy as the CI platform calls need it: main rows, vehicles and insureds, and the
 * endorsement being sent with it.
 */
public class BLPolicy {

    private BLPrpCmain blPrpCmain = new BLPrpCmain();

    private BLPrpCitemCar blPrpCitemCar = new BLPrpCitemCar();

    private BLPrpCinsured blPrpCinsured = new BLPrpCinsured();

    private BLEndorse blEndorse = new BLEndorse();

    /** Loads the policy's main row, vehicles and insureds. */
    public void getData(String iPolicyNo) throws Exception {
        blPrpCmain.query("PolicyNo = ?", new String[] {iPolicyNo}, 0);
        blPrpCitemCar.getData(iPolicyNo);
        blPrpCinsured.getData(iPolicyNo);
    }

    public BLPrpCmain getBLPrpCmain() {
        return blPrpCmain;
    }

    public BLPrpCitemCar getBLPrpCitemCar() {
        return blPrpCitemCar;
    }

    public BLPrpCinsured getBLPrpCinsured() {
        return blPrpCinsured;
    }

    public BLEndorse getBLEndorse() {
        return blEndorse;
    }

    public void setBLEndorse(BLEndorse iBLEndorse) {
        this.blEndorse = iBLEndorse;
    }
}
