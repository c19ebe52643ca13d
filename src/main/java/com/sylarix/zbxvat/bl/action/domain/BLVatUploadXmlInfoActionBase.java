/*
 * Business-layer access to upload XML info records. Each method opens a new DBVatUploadXmlInfo
 * accessor on the supplied DBManager and forwards to it, so the caller controls the connection and
 * transactions. Records are keyed by upload number plus an integer serial, or are matched with a
 * raw SQL conditions string. The query methods replace a blank conditions string with 1=1 to
 * select every record.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadXmlInfoDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatUploadXmlInfo;

import java.util.ArrayList;
import java.util.Collection;

public class BLVatUploadXmlInfoActionBase {

    private static Logger logger = Logger.getLogger(BLVatUploadXmlInfoActionBase.class);

    public void insert(DBManager dbManager, VatUploadXmlInfoDto vatUploadXmlInfoDto)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        dbVatUploadXmlInfo.insert(vatUploadXmlInfoDto);
    }

    /**
     * Deletes the one record matching both the upload number and the serial.
     */
    public void delete(DBManager dbManager, String uploadNo, int serivalNo)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        dbVatUploadXmlInfo.delete(uploadNo, serivalNo);

    }

    /**
     * The conditions string is forwarded as is; blank input is not rewritten here.
     */
    public void deleteByConditions(DBManager dbManager, String conditions)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        dbVatUploadXmlInfo.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VatUploadXmlInfoDto vatUploadXmlInfoDto)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        dbVatUploadXmlInfo.update(vatUploadXmlInfoDto);
    }

    public VatUploadXmlInfoDto findByPrimaryKey(
        DBManager dbManager, String uploadNo, int serivalNo) throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        VatUploadXmlInfoDto vatUploadXmlInfoDto = null;
        vatUploadXmlInfoDto = dbVatUploadXmlInfo.findByPrimaryKey(uploadNo, serivalNo);
        return vatUploadXmlInfoDto;
    }

    /**
     * Fills a PageRecord with the total match count and with only the rows of page pageNo, up to
     * rowsPerPage of them.
     */
    public PageRecord findByConditions(
        DBManager dbManager, String conditions, int pageNo, int rowsPerPage)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        Collection collection = new ArrayList();

        // For example, an empty string or "  " fails the length test and becomes 1=1. A null
        // string throws NullPointerException at trim.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The count goes through SqlUtils.getWherePartForGetCount, while the page fetch below
        // receives the conditions unchanged.
        int recsCount = dbVatUploadXmlInfo.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVatUploadXmlInfo.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(
            recsCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Returns every matching record at once, with no paging.
     */
    public Collection findByConditions(DBManager dbManager,String conditions)
        throws Exception {

        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbVatUploadXmlInfo.findByConditions(conditions);
        return collection;
    }


    /**
     * The conditions, after the blank check, go directly to the accessor's count without the
     * SqlUtils step.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVatUploadXmlInfo dbVatUploadXmlInfo = new DBVatUploadXmlInfo(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        int result = 0;
        result = dbVatUploadXmlInfo.getCount(conditions);
       return result;
    }
}
