/*
 * Maps rows of the PrplinterPayBackDetail table to and from PrplinterPayBackDetailDto through the
 * DBManager given to the constructor. Rows are written by insert, rewritten by update keyed on Id
 * alone, and read only through findByConditions with a caller-written predicate. The eleven
 * columns are bound and read by position, so each SQL column list must stay in step with its
 * numbered set or get calls.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrplinterPayBackDetailDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrplinterPayBackDetail, the medical pay-back requests and their answers.
 */
public class DBPrplinterPayBackDetail {
    /**
     * Only insert and findByConditions log their SQL here, at debug level.
     */
    private static Log logger = LogFactory.getLog(DBPrplinterPayBackDetail.class);

    /**
     * Set once by the constructor. Every method prepares or runs its statement on it, and none
     * closes it.
     */
    protected DBManager dbManager = null;

    public DBPrplinterPayBackDetail(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds all eleven fields, Id included, in column-list order. InputDate is the only DateTime
     * and goes through setDateTime.
     */
    public void insert(PrplinterPayBackDetailDto prplinterPayBackDetailDto) throws Exception {
        String sql = "INSERT INTO PrplinterPayBackDetail (Id,RelationId,OutId,PaymentNo,OperatorCode,BackComCode,BackReason,SaveSuccFlag,MutualSuccFlag,InputDate,Remark) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prplinterPayBackDetailDto.getId());
        dbManager.setString(2, prplinterPayBackDetailDto.getRelationId());
        dbManager.setString(3, prplinterPayBackDetailDto.getOutId());
        dbManager.setString(4, prplinterPayBackDetailDto.getPaymentNo());
        dbManager.setString(5, prplinterPayBackDetailDto.getOperatorCode());
        dbManager.setString(6, prplinterPayBackDetailDto.getBackComCode());
        dbManager.setString(7, prplinterPayBackDetailDto.getBackReason());
        dbManager.setString(8, prplinterPayBackDetailDto.getSaveSuccFlag());
        dbManager.setString(9, prplinterPayBackDetailDto.getMutualSuccFlag());
        dbManager.setDateTime(10, prplinterPayBackDetailDto.getInputDate());
        dbManager.setString(11, prplinterPayBackDetailDto.getRemark());
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites the ten columns other than Id on the row whose Id matches. Id is bound last, at
     * index 11, to fill the single WHERE placeholder.
     */
    public void update(PrplinterPayBackDetailDto prplinterPayBackDetailDto) throws Exception {
        dbManager.prepareStatement("UPDATE PrplinterPayBackDetail SET RelationId = ?, OutId = ?, PaymentNo = ?, OperatorCode = ?, BackComCode = ?, BackReason = ?, SaveSuccFlag = ?, MutualSuccFlag = ?, InputDate = ?, Remark = ? WHERE Id = ?");
        dbManager.setString(1, prplinterPayBackDetailDto.getRelationId());
        dbManager.setString(2, prplinterPayBackDetailDto.getOutId());
        dbManager.setString(3, prplinterPayBackDetailDto.getPaymentNo());
        dbManager.setString(4, prplinterPayBackDetailDto.getOperatorCode());
        dbManager.setString(5, prplinterPayBackDetailDto.getBackComCode());
        dbManager.setString(6, prplinterPayBackDetailDto.getBackReason());
        dbManager.setString(7, prplinterPayBackDetailDto.getSaveSuccFlag());
        dbManager.setString(8, prplinterPayBackDetailDto.getMutualSuccFlag());
        dbManager.setDateTime(9, prplinterPayBackDetailDto.getInputDate());
        dbManager.setString(10, prplinterPayBackDetailDto.getRemark());
        dbManager.setString(11, prplinterPayBackDetailDto.getId());
        dbManager.executePreparedUpdate();
    }

    /**
     * The predicate follows WHERE unchanged. For pageNo 2 and rowsPerPage 10, locate is given (2 -
     * 1) * 10 = 10, and at most 10 DTOs come back.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT Id,RelationId,OutId,PaymentNo,OperatorCode,BackComCode,BackReason,SaveSuccFlag,MutualSuccFlag,InputDate,Remark FROM PrplinterPayBackDetail WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // A pageNo of 0 or below disables the limit. A positive pageNo with rowsPerPage 0
            // breaks on the first row read and yields an empty list.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrplinterPayBackDetailDto prplinterPayBackDetailDto = new PrplinterPayBackDetailDto();
            prplinterPayBackDetailDto.setId(dbManager.getString(rs, 1));
            prplinterPayBackDetailDto.setRelationId(dbManager.getString(rs, 2));
            prplinterPayBackDetailDto.setOutId(dbManager.getString(rs, 3));
            prplinterPayBackDetailDto.setPaymentNo(dbManager.getString(rs, 4));
            prplinterPayBackDetailDto.setOperatorCode(dbManager.getString(rs, 5));
            prplinterPayBackDetailDto.setBackComCode(dbManager.getString(rs, 6));
            prplinterPayBackDetailDto.setBackReason(dbManager.getString(rs, 7));
            prplinterPayBackDetailDto.setSaveSuccFlag(dbManager.getString(rs, 8));
            prplinterPayBackDetailDto.setMutualSuccFlag(dbManager.getString(rs, 9));
            // InputDate is tenth in the SELECT list, the position passed last to getDateTime.
            prplinterPayBackDetailDto.setInputDate(dbManager.getDateTime(rs, 13, 10));
            prplinterPayBackDetailDto.setRemark(dbManager.getString(rs, 11));
            list.add(prplinterPayBackDetailDto);
        }
        // Reached whether the loop ended by break or by running out of rows.
        rs.close();
        return list;
    }

    /**
     * Passes pageNo 0, so neither locate nor the row limit applies and every matching row is
     * returned.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

}
