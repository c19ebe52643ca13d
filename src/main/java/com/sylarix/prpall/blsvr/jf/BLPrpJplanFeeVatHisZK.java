package com.sylarix.prpall.blsvr.jf;

import com.sylarix.prpall.dbsvr.jf.DBPrpJplanFeeVatHisZK;
import com.sylarix.prpall.schema.PrpJplanFeeVatHisZKSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of PrpJplanFeeVatHisZK rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLPrpJplanFeeVatHisZK {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJplanFeeVatHisZKSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJplanFeeVatHisZK db = new DBPrpJplanFeeVatHisZK();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJplanFeeVatHisZKSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    /**
     * Copies the plan rows of one policy (certiType P) or endorsement (E) into the VAT history
     * table, price and tax apart: the rows of the certificate written before are replaced.
     */
    public void transData(DbPool dbpool, String iCertiType, String iCertiNo) throws Exception {
        String key = "E".equals(iCertiType) ? "EndorseNo" : "PolicyNo";
        com.sylarix.prpall.blsvr.cb.BLPrpCplan plans = new com.sylarix.prpall.blsvr.cb.BLPrpCplan();
        plans.query(dbpool, key + " = ? ORDER BY SerialNo", new String[] {iCertiNo}, 0);
        dbpool.prepareStatement("DELETE FROM PrpJplanFeeVatHisZK WHERE CertiType = ? AND CertiNo = ?");
        dbpool.setString(1, iCertiType);
        dbpool.setString(2, iCertiNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
        initArr();
        for (int i = 0; i < plans.getSize(); i++) {
            com.sylarix.prpall.schema.PrpCplanSchema plan = plans.getArr(i);
            PrpJplanFeeVatHisZKSchema s = new PrpJplanFeeVatHisZKSchema();
            s.setCertiType(iCertiType);
            s.setCertiNo(iCertiNo);
            s.setPolicyNo(plan.getPolicyNo());
            s.setSerialNo(plan.getSerialNo());
            s.setPayNo(plan.getPayNo());
            s.setCurrency(plan.getCurrency());
            s.setPlanFee(plan.getPlanFee());
            s.setNoTaxPlanFee(plan.getNoTaxPremium());
            s.setTaxFee(plan.getTaxFee());
            setArr(s);
        }
        save(dbpool);
    }
}
