package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecHisDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefRecHis;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecHisActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHisActionBase.class);

    /**
     * Insert data into PrpJpayRefRecHis table.
     * 
     * @param prpJpayRefRecHisDto
     *            Data transfer object.
     */
    public void insert(DBManager dbManager, PrpJpayRefRecHisDto prpJpayRefRecHisDto) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        dbPrpJpayRefRecHis.insert(prpJpayRefRecHisDto);
    }

    /**
     * Delete single data that is in PrpJpayRefRecHis table.
     */
    public void delete(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        dbPrpJpayRefRecHis.delete(certiType, certiNo, serialNo, payRefReason, payRefTimes);
    }

    /**
     * Delete multiple data from PrpJpayRefRecHis table.
     * 
     * @param conditions
     *            Condition String.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        dbPrpJpayRefRecHis.deleteByConditions(conditions);
    }

    /**
     * Update a data that is in PrpJpayRefRecHis table.
     * 
     * @param prpJpayRefRecHisDto
     *            Data transfer object.
     */
    public void update(DBManager dbManager, PrpJpayRefRecHisDto prpJpayRefRecHisDto) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        dbPrpJpayRefRecHis.update(prpJpayRefRecHisDto);
    }

    /**
     * Query the data that is in PrpJpayRefRecHis table.
     * 
     * @return Data transfer object which is bulit from table.
     */
    public PrpJpayRefRecHisDto findByPrimaryKey(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        PrpJpayRefRecHisDto prpJpayRefRecHisDto = null;
        prpJpayRefRecHisDto = dbPrpJpayRefRecHis.findByPrimaryKey(certiType, certiNo, serialNo, payRefReason, payRefTimes);
        return prpJpayRefRecHisDto;
    }

    /**
     * Query a data collection from PrpJpayRefRecHis table by condition string.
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
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJpayRefRecHis.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJpayRefRecHis.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Query a data collection from PrpJpayRefRecHis table by condition string.
     * 
     * @param conditions
     *            Query condition string
     * @return Data transfer objects collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        Collection collection = new ArrayList();
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        collection = dbPrpJpayRefRecHis.findByConditions(conditions);
        return collection;
    }

    /**
     * Get Count from PrpJpayRefRecHis table.
     * 
     * @param conditions
     *            Query condition string
     * @return Number of records
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis(dbManager);
        if (0 == conditions.trim().length()) {
            conditions = "1=1";
        }
        int count = dbPrpJpayRefRecHis.getCount(conditions);
        return count;
    }
}
