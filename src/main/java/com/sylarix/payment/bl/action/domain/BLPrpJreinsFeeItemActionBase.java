package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJreinsFeeItemActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJreinsFeeItemActionBase.class);

    /**
     * Insert data into PrpJreinsFeeItem table.
     * 
     * @param prpJreinsFeeItemDto
     *            Data transfer object.
     */
    public void insert(DBManager dbManager, PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.insert(prpJreinsFeeItemDto);
    }

    /**
     * Delete single data that is in PrpJreinsFeeItem table.
     */
    public void delete(DBManager dbManager, String accNo, String payAccNo, int payNo, int itemNo) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.delete(accNo, payAccNo, payNo, itemNo);
    }

    /**
     * Delete multiple data from PrpJreinsFeeItem table.
     * 
     * @param conditions
     *            Condition String.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.deleteByConditions(conditions);
    }

    /**
     * Update a data that is in PrpJreinsFeeItem table.
     * 
     * @param prpJreinsFeeItemDto
     *            Data transfer object.
     */
    public void update(DBManager dbManager, PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.update(prpJreinsFeeItemDto);
    }

    /**
     * Update the CP data of PrpJreinsFeeItem table.
     */
    public void updateCP(DBManager dbManager, PrpJreinsFeeItemDto prpJreinsFeeItemDto)throws Exception
	{
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.updateCP(prpJreinsFeeItemDto);
	}
    
    /**
     * Query the data that is in PrpJreinsFeeItem table.
     * 
     * @return Data transfer object which is bulit from table.
     */
    public PrpJreinsFeeItemDto findByPrimaryKey(DBManager dbManager, String accNo, String payAccNo, int payNo, int itemNo) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
        prpJreinsFeeItemDto = dbPrpJreinsFeeItem.findByPrimaryKey(accNo, payAccNo, payNo, itemNo);
        return prpJreinsFeeItemDto;
    }

    /**
     * Query a data collection from PrpJreinsFeeItem table by condition string.
     * Paged display is available.
     * 
     * @param conditions
     *            Query condition string
     * @param pageNo
     *            The NO of the page that starts from 1
     * @param rowsPerPage
     *            The number of displayed records of every page.
     * @return A PageRecord object which includes the total number of records,
     *         total number of pages, current page number,number of display
     *         records of every page and displayed record collection.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJreinsFeeItem.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJreinsFeeItem.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Query a data collection from PrpJreinsFeeItem table by condition string.
     * 
     * @param conditions
     *            Query condition string
     * @return Data transfer objects collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        collection = dbPrpJreinsFeeItem.findByConditions(conditions);
        return collection;
    }

    /**
     * Query PrpJreinsFeeItem data together with PrpJreinsFee by condition string.
     * 
     * @param dbManager
     *            DBManager
     * @param conditions
     *            String
     * @return Collection
     * @throws Exception
     */
    public Collection findByConditixonsUnionJreinsFee(DBManager dbManager, String conditions)
        throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        collection = dbPrpJreinsFeeItem.findByConditixonsUnionJreinsFee(conditions);
        return collection;
    }
    
    /**
     * Query PrpJreinsFeeItem data using the reinsurance sub fee by condition string.
     * 
     * @param dbManager
     *            DBManager
     * @param conditions
     *            String
     * @return Collection
     * @throws Exception
     */
    
    public Collection findByConditixonsUseJreinsSubFee(DBManager dbManager, String conditions)
    throws Exception {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
    	Collection collection = new ArrayList();
    	if (0 == conditions.trim().length()) {
    		conditions = "1=1";
    	}
    	collection = dbPrpJreinsFeeItem.findByConditixonsUseJreinsSubFee(conditions);
    	return collection;
    }

    /**
     * Get Count from PrpJreinsFeeItem table.
     * 
     * @param conditions
     *            Query condition string
     * @return Number of records
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJreinsFeeItem.getCount(conditions);
        return count;
    }
}
