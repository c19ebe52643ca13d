/*
 * Adds three read-only queries to the inherited insert, delete, update and find operations for
 * PrpJreinsFeeItem. Each query builds a fresh DBPrpJreinsFeeItem on the caller's DBManager and
 * passes the condition string through with 0 and 0 as the two trailing int arguments. Unlike the
 * base-class queries, none of them turns a blank condition into "1=1".
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsFeeItemAction extends BLPrpJreinsFeeItemActionBase{
    /**
     * An empty hook, so calling it leaves the dto unchanged.
     */
    public void convertDto(DBManager dbManager, PrpJreinsFeeItemDto prpJreinsFeeItemDto, String mode)
        throws Exception {
    }

    /**
     * 根据再保JREINSFEE表 和 JREINSFEEITEM表查询数据
     * 
     * @param dbManager
     *            DBManager
     * @param conditions
     *            String
     * @return collection
     * @throws Exception
     */
    public Collection queryReinsFeeCollections(DBManager dbManager, String conditions) throws Exception{
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        // This empty list is replaced on the next line, so the caller gets exactly the collection
        // the resource call returns.
        Collection collection = new ArrayList();
        // The conditions string is not trimmed or defaulted here; a blank string reaches the
        // resource call as is.
        collection = dbPrpJreinsFeeItem.queryReinsFeeCollections(conditions, 0, 0);
        return collection;
    }

    /**
     * 制单号--ACCNO
     * 
     * @param dbManager
     *            DBManager
     * @param conditions
     *            String
     * @return Collection
     * @throws Exception
     */
    public Collection queryReinsFeeCollectionsNew(DBManager dbManager, String conditions) throws Exception{
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collection = new ArrayList();
        collection = dbPrpJreinsFeeItem.queryReinsFeeCollectionsNew(conditions, 0, 0);
        return collection;
    }
    
    
    
    /**
     * Follows the same path as the two methods above, but calls the CP variant of the query.
     */
    public Collection queryCPReinsFeeCollections(DBManager dbManager, String conditions)
    		throws Exception {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
    	Collection collection = new ArrayList();
    	collection = dbPrpJreinsFeeItem.queryCPReinsFeeCollections(conditions, 0, 0);
    	return collection;
    }
}
