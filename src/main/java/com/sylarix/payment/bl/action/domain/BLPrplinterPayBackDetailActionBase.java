/*
 * Every call makes a fresh DBPrplinterPayBackDetail on the caller's DBManager; transaction and
 * connection stay with the caller.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrplinterPayBackDetailDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrplinterPayBackDetail;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * Runs DBPrplinterPayBackDetail on the caller's connection.
 */
public class BLPrplinterPayBackDetailActionBase {

    public BLPrplinterPayBackDetailActionBase() {
    }

    public void insert(DBManager dbManager, PrplinterPayBackDetailDto prplinterPayBackDetailDto) throws Exception {
        // Insert and update write through the caller's connection; their effects persist only if
        // the caller commits.
        new DBPrplinterPayBackDetail(dbManager).insert(prplinterPayBackDetailDto);
    }

    public void update(DBManager dbManager, PrplinterPayBackDetailDto prplinterPayBackDetailDto) throws Exception {
        new DBPrplinterPayBackDetail(dbManager).update(prplinterPayBackDetailDto);
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        // Blank or whitespace-only conditions become 1=1, so every row is matched; null throws a
        // NullPointerException.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        return new DBPrplinterPayBackDetail(dbManager).findByConditions(conditions);
    }
}
