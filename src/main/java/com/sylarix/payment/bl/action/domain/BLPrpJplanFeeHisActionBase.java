package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeHisDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJplanFeeHis;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJplanFeeHisActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJplanFeeHisActionBase.class);

    /**
     * Insert data into PrpJplanFeeHis table.
     * 
     * @param prpJplanFeeHisDto
     *            Data transfer object.
     */
    public void insert(DBManager dbManager, PrpJplanFeeHisDto prpJplanFeeHisDto) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        dbPrpJplanFeeHis.insert(prpJplanFeeHisDto);
    }

    /**
     * Delete single data that is in PrpJplanFeeHis table.
     */
    public void delete(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        dbPrpJplanFeeHis.delete(certiType, certiNo, serialNo, payRefReason);
    }

    /**
     * Delete multiple data from PrpJplanFeeHis table.
     * 
     * @param conditions
     *            Condition String.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        dbPrpJplanFeeHis.deleteByConditions(conditions);
    }

    /**
     * Update a data that is in PrpJplanFeeHis table.
     * 
     * @param prpJplanFeeHisDto
     *            Data transfer object.
     */
    public void update(DBManager dbManager, PrpJplanFeeHisDto prpJplanFeeHisDto) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        dbPrpJplanFeeHis.update(prpJplanFeeHisDto);
    }

    /**
     * Query the data that is in PrpJplanFeeHis table.
     * 
     * @return Data transfer object which is bulit from table.
     */
    public PrpJplanFeeHisDto findByPrimaryKey(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        PrpJplanFeeHisDto prpJplanFeeHisDto = null;
        prpJplanFeeHisDto = dbPrpJplanFeeHis.findByPrimaryKey(certiType, certiNo, serialNo, payRefReason);
        return prpJplanFeeHisDto;
    }

    /**
     * Query a data collection from PrpJplanFeeHis table by condition string.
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
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJplanFeeHis.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJplanFeeHis.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Query a data collection from PrpJplanFeeHis table by condition string.
     * 
     * @param conditions
     *            Query condition string
     * @return Data transfer objects collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        collection = dbPrpJplanFeeHis.findByConditions(conditions);
        return collection;
    }

    /**
     * Get Count from PrpJplanFeeHis table.
     * 
     * @param conditions
     *            Query condition string
     * @return Number of records
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis(dbManager);
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJplanFeeHis.getCount(conditions);
        return count;
    }
}
