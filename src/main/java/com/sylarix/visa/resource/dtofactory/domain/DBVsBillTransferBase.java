/*
 * Maps rows of table VsBillTransfer to VsBillTransferDto and back through the DBManager given to
 * the constructor, with BusinessNo and CertiType together selecting a row. Insert, update, delete
 * and findByPrimaryKey bind their values as statement parameters. deleteByConditions,
 * findByConditions and getCount instead append a caller-written predicate after WHERE. Both
 * finders read columns by position in SELECT order, so the column lists and the getter indexes
 * must change together.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsBillTransferDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access of table VsBillTransfer (where a bill currently is), keyed by business number and certificate type.
 */
public class DBVsBillTransferBase {

    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsBillTransferBase.class);

    public DBVsBillTransferBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insert(VsBillTransferDto dto) throws Exception {
        // Parameters 1 to 11 follow the column list order. OperateDate alone is bound with
        // setDateTime; the rest are bound as strings.
        String sql = "INSERT INTO VsBillTransfer (BusinessNo,CertiType,VisaCode,VisaSerialNo,BillStatus,ComCode,OperatorCode,OperatorName,OperateDate,Remark,Flag) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        logger.debug(sql);
        dbManager.prepareStatement(sql);
        dbManager.setString(1, dto.getBusinessNo());
        dbManager.setString(2, dto.getCertiType());
        dbManager.setString(3, dto.getVisaCode());
        dbManager.setString(4, dto.getVisaSerialNo());
        dbManager.setString(5, dto.getBillStatus());
        dbManager.setString(6, dto.getComCode());
        dbManager.setString(7, dto.getOperatorCode());
        dbManager.setString(8, dto.getOperatorName());
        dbManager.setDateTime(9, dto.getOperateDate());
        dbManager.setString(10, dto.getRemark());
        dbManager.setString(11, dto.getFlag());
        dbManager.executePreparedUpdate();
    }

    public void delete(String businessNo, String certiType) throws Exception {
        // Removes rows matching both BusinessNo and CertiType. Unlike deleteByConditions, it
        // returns no count.
        dbManager.prepareStatement("DELETE FROM VsBillTransfer WHERE BusinessNo = ? AND CertiType = ?");
        dbManager.setString(1, businessNo);
        dbManager.setString(2, certiType);
        dbManager.executePreparedUpdate();
    }

    public int deleteByConditions(String conditions) throws Exception {
        // conditions goes in unchanged after WHERE, so it must be a complete predicate. The result
        // is whatever executeUpdate returns.
        String sql = "DELETE FROM VsBillTransfer WHERE " + conditions;
        logger.debug(sql);
        return dbManager.executeUpdate(sql);
    }

    public void update(VsBillTransferDto dto) throws Exception {
        // The key columns are not changed: they are bound last, as parameters 10 and 11 of the
        // WHERE clause, and every other column is overwritten from the DTO.
        dbManager.prepareStatement("UPDATE VsBillTransfer SET VisaCode = ?, VisaSerialNo = ?, BillStatus = ?, ComCode = ?, OperatorCode = ?, OperatorName = ?, OperateDate = ?, Remark = ?, Flag = ? WHERE BusinessNo = ? AND CertiType = ?");
        dbManager.setString(1, dto.getVisaCode());
        dbManager.setString(2, dto.getVisaSerialNo());
        dbManager.setString(3, dto.getBillStatus());
        dbManager.setString(4, dto.getComCode());
        dbManager.setString(5, dto.getOperatorCode());
        dbManager.setString(6, dto.getOperatorName());
        dbManager.setDateTime(7, dto.getOperateDate());
        dbManager.setString(8, dto.getRemark());
        dbManager.setString(9, dto.getFlag());
        dbManager.setString(10, dto.getBusinessNo());
        dbManager.setString(11, dto.getCertiType());
        dbManager.executePreparedUpdate();
    }

    public VsBillTransferDto findByPrimaryKey(String businessNo, String certiType) throws Exception {
        // Stays null when no row matches, so callers must check for null. Only the first matching
        // row is read.
        VsBillTransferDto dto = null;
        dbManager.prepareStatement("SELECT BusinessNo,CertiType,VisaCode,VisaSerialNo,BillStatus,ComCode,OperatorCode,OperatorName,OperateDate,Remark,Flag FROM VsBillTransfer WHERE BusinessNo = ? AND CertiType = ?");
        dbManager.setString(1, businessNo);
        dbManager.setString(2, certiType);
        ResultSet rs = dbManager.executePreparedQuery();
        if (rs.next()) {
            dto = new VsBillTransferDto();
            dto.setBusinessNo(dbManager.getString(rs, 1));
            dto.setCertiType(dbManager.getString(rs, 2));
            dto.setVisaCode(dbManager.getString(rs, 3));
            dto.setVisaSerialNo(dbManager.getString(rs, 4));
            dto.setBillStatus(dbManager.getString(rs, 5));
            dto.setComCode(dbManager.getString(rs, 6));
            dto.setOperatorCode(dbManager.getString(rs, 7));
            dto.setOperatorName(dbManager.getString(rs, 8));
            dto.setOperateDate(dbManager.getDateTime(rs, 13, 9));
            dto.setRemark(dbManager.getString(rs, 10));
            dto.setFlag(dbManager.getString(rs, 11));
        }
        rs.close();
        return dto;
    }

    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT BusinessNo,CertiType,VisaCode,VisaSerialNo,BillStatus,ComCode,OperatorCode,OperatorName,OperateDate,Remark,Flag FROM VsBillTransfer WHERE " + conditions;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        // Pages count from 1: page 3 with 10 rows per page hands locate an offset of 10 * 2 = 20.
        // Pages 0 and 1 start at the first row.
        if (pageNo > 1) {
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        Collection collection = new ArrayList();
        int i = 0;
        VsBillTransferDto dto = null;
        while (rs.next()) {
            i++;
            // i counts rows seen, so page 3 above returns up to 10 DTOs. A pageNo of 0 or less
            // disables the limit and reads every remaining row.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            dto = new VsBillTransferDto();
            dto.setBusinessNo(dbManager.getString(rs, 1));
            dto.setCertiType(dbManager.getString(rs, 2));
            dto.setVisaCode(dbManager.getString(rs, 3));
            dto.setVisaSerialNo(dbManager.getString(rs, 4));
            dto.setBillStatus(dbManager.getString(rs, 5));
            dto.setComCode(dbManager.getString(rs, 6));
            dto.setOperatorCode(dbManager.getString(rs, 7));
            dto.setOperatorName(dbManager.getString(rs, 8));
            dto.setOperateDate(dbManager.getDateTime(rs, 13, 9));
            dto.setRemark(dbManager.getString(rs, 10));
            dto.setFlag(dbManager.getString(rs, 11));
            collection.add(dto);
        }
        rs.close();
        return collection;
    }

    public Collection findByConditions(String conditions) throws Exception {
        // pageNo 0 turns off both the offset and the row limit, so all matching rows are returned.
        return findByConditions(conditions, 0, 0);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet rs = dbManager.executeQuery("SELECT COUNT(*) FROM VsBillTransfer WHERE " + conditions);
        // Gives 0 when the query returns no row; otherwise it gives the first column of the single
        // COUNT(*) row.
        int count = rs.next() ? rs.getInt(1) : 0;
        rs.close();
        return count;
    }
}
