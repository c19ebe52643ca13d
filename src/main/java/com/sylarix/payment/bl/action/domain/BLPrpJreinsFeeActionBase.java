package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJreinsFeeActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJreinsFeeActionBase.class);

    /**
     * Insert data into PrpJreinsFee table.
     * 
     * @param prpJreinsFeeDto
     *            Data transfer object.
     */
    public void insert(DBManager dbManager, PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        dbPrpJreinsFee.insert(prpJreinsFeeDto);
    }

    /**
     * Delete single data that is in PrpJreinsFee table.
     */
    public void delete(DBManager dbManager, String accNo, String payAccNo, int payNo) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        dbPrpJreinsFee.delete(accNo, payAccNo, payNo);
    }

    /**
     * Delete multiple data from PrpJreinsFee table.
     * 
     * @param conditions
     *            Condition String.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        dbPrpJreinsFee.deleteByConditions(conditions);
    }

    /**
     * Update a data that is in PrpJreinsFee table.
     * 
     * @param prpJreinsFeeDto
     *            Data transfer object.
     */
    public void update(DBManager dbManager, PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        dbPrpJreinsFee.update(prpJreinsFeeDto);
    }

    /**
     * Update the CP data of PrpJreinsFee table.
     */
    public void updateCP(DBManager dbManager,PrpJreinsFeeDto prpJreinsFeeDto)throws Exception
	{   
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        dbPrpJreinsFee.updateCP(prpJreinsFeeDto);
		
	}
    
    /**
     * Query the data that is in PrpJreinsFee table.
     * 
     * @return Data transfer object which is bulit from table.
     */
    public PrpJreinsFeeDto findByPrimaryKey(DBManager dbManager, String accNo, String payAccNo, int payNo) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        PrpJreinsFeeDto prpJreinsFeeDto = null;
        prpJreinsFeeDto = dbPrpJreinsFee.findByPrimaryKey(accNo, payAccNo, payNo);
        return prpJreinsFeeDto;
    }

    /**
     * Query a data collection from PrpJreinsFee table by condition string.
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
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJreinsFee.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJreinsFee.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Query a data collection from PrpJreinsFee table by condition string.
     * 
     * @param conditions
     *            Query condition string
     * @return Data transfer objects collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        collection = dbPrpJreinsFee.findByConditions(conditions);
        return collection;
    }

    /**
     * Query a CP data collection from PrpJreinsFee table by condition string.
     * 
     * @param conditions
     *            Query condition string
     * @return Data transfer objects collection.
     */
    public Collection findCPByConditions(DBManager dbManager, String conditions)
    		throws Exception {
    	DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
    	Collection collection = new ArrayList();

    	if (0 == conditions.trim().length()) {
    		conditions = "1=1";
    	}

    	collection = dbPrpJreinsFee.findCPByConditions(conditions);
    	return collection;
    }
    /**
     * Get Count from PrpJreinsFee table.
     * 
     * @param conditions
     *            Query condition string
     * @return Number of records
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJreinsFee.getCount(conditions);
        return count;
    }
}
