/*
 * Runs a SELECT of the three columns in COLUMNS on PrpLinterPayDetail with a WHERE condition from
 * the caller and turns each row into a PrpLinterPayDetailDto. It only reads, using whatever
 * connection the DBManager passed in holds.
 */
package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrpLinterPayDetailDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table PrpLinterPayDetail on the DBManager it is given.
 */
public class DBPrpLinterPayDetail {

    private static final String COLUMNS = "Id, OutId, PaymentNo";

    protected DBManager dbManager;

    public DBPrpLinterPayDetail(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // conditions is appended after WHERE as written, so it must be a complete SQL predicate
        // with any values already quoted. An empty string leaves WHERE with nothing after it.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM PrpLinterPayDetail WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private PrpLinterPayDetailDto fill(ResultSet rs) throws Exception {
        PrpLinterPayDetailDto dto = new PrpLinterPayDetailDto();
        dto.setId(dbManager.getString(rs, "Id"));
        dto.setOutId(dbManager.getString(rs, "OutId"));
        dto.setPaymentNo(dbManager.getString(rs, "PaymentNo"));
        return dto;
    }
}
