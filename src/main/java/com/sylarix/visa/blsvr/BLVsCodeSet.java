/*
 * query reads the visa data source, first checking the row count when a limit is set. It then
 * copies five fields of each VsCodeSetDto into a VsCodeSetSchema, and getArr and getSize read that
 * list.
 */
package com.sylarix.visa.blsvr;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeSet;
import com.sylarix.visa.schema.VsCodeSetSchema;

import java.util.Iterator;
import java.util.Vector;

/**
 * Old-style list of VsCodeSet rows: loaded by a WHERE condition, read by index.
 */
public class BLVsCodeSet {

    /**
     * Each query replaces this list rather than appending to it, and it holds only VsCodeSetSchema
     * objects.
     */
    private Vector schemas = new Vector();

    public VsCodeSetSchema getArr(int index) throws Exception {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or beyond
        // getSize().
        return (VsCodeSetSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** 按条件查询; iLimitCount 大于 0 时行数超过它为错 */
    public void query(String iWherePart, int iLimitCount) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
            // For example, a limit of 100 with 150 matching rows throws before schemas is touched,
            // so the previous result is kept. A limit of 0 or less skips the count query entirely.
            if (iLimitCount > 0 && dbVsCodeSet.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLVsCodeSet.query");
            }
            schemas = new Vector();
            for (Iterator it = dbVsCodeSet.findByConditions(iWherePart).iterator(); it.hasNext();) {
                VsCodeSetDto dto = (VsCodeSetDto) it.next();
                VsCodeSetSchema schema = new VsCodeSetSchema();
                schema.setVisaCode(dto.getVisaCode());
                schema.setRiskCode(dto.getRiskCode());
                schema.setCertiType(dto.getCertiType());
                schema.setComCode(dto.getComCode());
                schema.setValidStatus(dto.getValidStatus());
                schemas.add(schema);
            }
        } finally {
            dbManager.close();
        }
    }
}
