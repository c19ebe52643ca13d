/*
 * Reads OutId and PaidPay from PrpLinterPaymentInfo for a WHERE condition and returns one
 * PrpLinterPaymentInfoDto per row. The condition runs either as literal SQL or with ? placeholders
 * bound from a string array.
 */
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
        // Passes null values, which selects the unprepared path below.
        return findByConditions(conditions, null);
    }

    /** As findByConditions, the ? marks of the condition bound to the values in order. */
    public Collection findByConditions(String conditions, String[] values) throws Exception {
        Collection c = new ArrayList();
        String sql = "SELECT " + COLUMNS + " FROM PrpLinterPaymentInfo WHERE " + conditions;
        ResultSet rs;
        // Only null skips binding. An empty array still takes the prepared path, which fits a
        // condition with no ? marks.
        if (values == null) {
            rs = dbManager.executeQuery(sql);
        } else {
            dbManager.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters start at 1, hence i + 1: for "OutId = ? AND PaidPay > ?" with
                // {"A1", "0"}, the two values bind to marks 1 and 2. The array length must equal
                // the number of marks.
                dbManager.setString(i + 1, values[i]);
            }
            rs = dbManager.executePreparedQuery();
        }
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
