/*
 * Reads the PrpLinterPayRequest rows that match a WHERE condition from the caller into
 * PrpLinterPayRequestDto objects, one per row in result-set order, through the DBManager given to
 * the constructor. It neither opens nor closes a connection itself.
 */
package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrpLinterPayRequestDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table PrpLinterPayRequest on the DBManager it is given.
 */
public class DBPrpLinterPayRequest {

    private static final String COLUMNS = "OutId, Bank, BankAccount, ReceiverFullName, InputDate";

    protected DBManager dbManager;

    public DBPrpLinterPayRequest(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // conditions must be a full predicate. When no row matches, the method returns an empty
        // collection, not null.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM PrpLinterPayRequest WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            // Closing in finally releases the cursor even when fill fails on a row; the rows
            // already added are lost along with the exception.
            rs.close();
        }
        return c;
    }

    private PrpLinterPayRequestDto fill(ResultSet rs) throws Exception {
        PrpLinterPayRequestDto dto = new PrpLinterPayRequestDto();
        dto.setOutId(dbManager.getString(rs, "OutId"));
        dto.setBank(dbManager.getString(rs, "Bank"));
        dto.setBankAccount(dbManager.getString(rs, "BankAccount"));
        dto.setReceiverFullName(dbManager.getString(rs, "ReceiverFullName"));
        dto.setInputDate(dbManager.getDateTime(rs, 13, "InputDate"));
        return dto;
    }
}
