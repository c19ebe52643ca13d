package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrpLinterPaymentInfoDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table PrpLinterPaymentInfo on the DBManager it is given.
 */
public class DBPrpLinterPaymentInfo {

    private static final String COLUMNS = "OutId, PaidPay";

    protected DBManager dbManager;

    public DBPrpLinterPaymentInfo(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM PrpLinterPaymentInfo WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private PrpLinterPaymentInfoDto fill(ResultSet rs) throws Exception {
        PrpLinterPaymentInfoDto dto = new PrpLinterPaymentInfoDto();
        dto.setOutId(dbManager.getString(rs, "OutId"));
        dto.setPaidPay(dbManager.getDouble(rs, "PaidPay"));
        return dto;
    }
}
