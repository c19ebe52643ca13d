/*
 * Writes and reads table PrpDcodeRisk (CodeType, CodeCode, RiskCode) through the DBManager passed
 * to the constructor. Delete, find and count append the caller's conditions text after WHERE
 * unchanged, so it must be a complete predicate. The finders turn each row into a PrpDcodeRiskDto,
 * optionally one page at a time.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.platform.dto.domain.PrpDcodeRiskDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access of PrpDcodeRisk, the risk codes a code is allowed for.
 */
public class DBPrpDcodeRiskBase {

    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBPrpDcodeRiskBase.class);

    public DBPrpDcodeRiskBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insertAll(Collection collection) throws Exception {
        // One prepared statement serves the whole collection. Each element must be a
        // PrpDcodeRiskDto, or the cast throws ClassCastException. Each element adds one batch
        // entry, and the batch runs once after the loop.
        dbManager.prepareStatement("INSERT INTO PrpDcodeRisk (CodeType,CodeCode,RiskCode) VALUES(?,?,?)");
        for (java.util.Iterator it = collection.iterator(); it.hasNext();) {
            PrpDcodeRiskDto dto = (PrpDcodeRiskDto) it.next();
            dbManager.setString(1, dto.getCodeType());
            dbManager.setString(2, dto.getCodeCode());
            dbManager.setString(3, dto.getRiskCode());
            dbManager.addBatch();
        }
        dbManager.executePreparedUpdateBatch();
    }

    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpDcodeRisk WHERE " + conditions;
        logger.debug(sql);
        return dbManager.executeUpdate(sql);
    }


    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CodeType,CodeCode,RiskCode FROM PrpDcodeRisk WHERE " + conditions;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        // Pages count from 1: page 3 with 10 rows per page gives locate an offset of 10 * 2 = 20.
        if (pageNo > 1) {
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        Collection collection = new ArrayList();
        int i = 0;
        PrpDcodeRiskDto dto = null;
        while (rs.next()) {
            i++;
            // With pageNo 0, as the one-argument overload passes, every row is read. Otherwise
            // reading stops after rowsPerPage rows, so rowsPerPage 0 gives an empty page.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            dto = new PrpDcodeRiskDto();
            dto.setCodeType(dbManager.getString(rs, 1));
            dto.setCodeCode(dbManager.getString(rs, 2));
            dto.setRiskCode(dbManager.getString(rs, 3));
            collection.add(dto);
        }
        rs.close();
        return collection;
    }

    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet rs = dbManager.executeQuery("SELECT COUNT(*) FROM PrpDcodeRisk WHERE " + conditions);
        // Gives 0 when the query yields no row.
        int count = rs.next() ? rs.getInt(1) : 0;
        rs.close();
        return count;
    }
}
