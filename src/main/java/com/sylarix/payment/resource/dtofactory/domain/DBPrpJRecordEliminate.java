/*
 * Adds a cancellation-record query to the record-eliminate data access base. It reuses the
 * DBManager handed to the constructor and kept by the base class. It reads distinct summary rows
 * from PrpJRecordEliminate and maps them to PrpJRecordEliminateDto objects.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJRecordEliminateDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJRecordEliminate extends DBPrpJRecordEliminateBase {
    private static Log logger = LogFactory.getLog(DBPrpJRecordEliminate.class);

    public DBPrpJRecordEliminate(DBManager dbManager) {
        super(dbManager);
    }

    /**
     * Conditions is appended verbatim after Where and must be a non-empty SQL predicate. Only the
     * eight listed columns are set on each DTO, and no other fields are filled here.
     */
    public Collection queryCancelRecords(String conditions) throws Exception {

        Collection collection = new ArrayList();

        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("SELECT ");
        // DISTINCT collapses rows that agree on all eight columns. Several rows sharing the same
        // policy, eliminate number and operator data therefore produce a single DTO.
        sqlBuffer.append("Distinct ");
        sqlBuffer.append("PolicyNo,");
        sqlBuffer.append("EliminateNo,");
        sqlBuffer.append("RiskCode,");
        sqlBuffer.append("Currency1,");
        sqlBuffer.append("ComCode,");
        sqlBuffer.append("OperatorCode,");
        sqlBuffer.append("OperateUnit,");
        sqlBuffer.append("OperateDate ");
        sqlBuffer.append("FROM PrpJRecordEliminate ");
        sqlBuffer.append("Where ");
        sqlBuffer.append(conditions);
        ResultSet resultSet = dbManager.executeQuery(sqlBuffer.toString());
        // The result set is closed in finally, so it is released even when mapping a row throws. A
        // failure in executeQuery itself happens before the try and leaves nothing to close.
        try {

        PrpJRecordEliminateDto prpJRecordEliminateDto = null;

        while (resultSet.next()) {
            prpJRecordEliminateDto = new PrpJRecordEliminateDto();
            prpJRecordEliminateDto.setPolicyNo(dbManager.getString(resultSet, 1));
            prpJRecordEliminateDto.setEliminateNo(dbManager.getString(resultSet, 2));
            prpJRecordEliminateDto.setRiskCode(dbManager.getString(resultSet, 3));
            prpJRecordEliminateDto.setCurrency1(dbManager.getString(resultSet, 4));
            prpJRecordEliminateDto.setComCode(dbManager.getString(resultSet, 5));
            prpJRecordEliminateDto.setOperatorCode(dbManager.getString(resultSet, 6));
            prpJRecordEliminateDto.setOperateUnit(dbManager.getString(resultSet, 7));
            prpJRecordEliminateDto.setOperateDate(dbManager.getDateTime(resultSet, 13, 8));
            collection.add(prpJRecordEliminateDto);
        }
        } finally {
            resultSet.close();
        }
        return collection;
    }
}
