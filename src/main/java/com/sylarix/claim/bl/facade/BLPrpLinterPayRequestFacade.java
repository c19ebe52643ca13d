/*
 * Loads pay requests by a condition and attaches to each one its payment info rows whose OutId
 * matches. All queries run on one connection opened from the AppConfig JNDI name and closed in
 * finally.
 */
package com.sylarix.claim.bl.facade;

import com.sylarix.claim.dto.domain.PrpLinterPayRequestDto;
import com.sylarix.claim.dto.domain.PrpLinterPaymentInfoDto;
import com.sylarix.claim.resource.dtofactory.domain.DBPrpLinterPayRequest;
import com.sylarix.claim.resource.dtofactory.domain.DBPrpLinterPaymentInfo;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;
import java.util.Iterator;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBPrpLinterPayRequest.
 */
public class BLPrpLinterPayRequestFacade {

    /** The requests that match the condition, each with its payment info rows attached. */
    public Collection findByConditionsWithChild(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            Collection requests = new DBPrpLinterPayRequest(dbManager).findByConditions(conditions);
            // One DBPrpLinterPaymentInfo on the same DBManager serves every request, so all
            // lookups share the connection.
            DBPrpLinterPaymentInfo dbInfo = new DBPrpLinterPaymentInfo(dbManager);
            for (Iterator it = requests.iterator(); it.hasNext();) {
                PrpLinterPayRequestDto request = (PrpLinterPayRequestDto) it.next();
                // One query per request binds its OutId as the single parameter, so N requests
                // cost N+1 queries in all.
                Collection infos = dbInfo.findByConditions("OutId = ?", new String[] {request.getOutId()});
                // Each request's array is replaced, with a zero-length array when nothing matches;
                // a request with two info rows gets an array of two.
                request.setPrpLinterPaymentInfoDto((PrpLinterPaymentInfoDto[]) infos.toArray(new PrpLinterPaymentInfoDto[infos.size()]));
            }
            // Requests come back in the order findByConditions returned them.
            return requests;
        } finally {
            dbManager.close();
        }
    }
}
