/*
 * Runs SQL against PrpDcode through a DBManager the caller supplies, mapping the seven columns to
 * and from PrpDcodeDto. Nothing here opens, commits or closes the connection, so the caller owns
 * the transaction. Key-based methods bind values through prepared statements. The condition-based
 * ones splice the conditions text into the SQL after WHERE.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.platform.dto.domain.PrpDcodeDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access of the code table PrpDcode, keyed by code type and code.
 */
public class DBPrpDcodeBase {

    /**
     * Set by the constructor, shared by every method and visible to subclasses.
     */
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBPrpDcodeBase.class);

    public DBPrpDcodeBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insert(PrpDcodeDto dto) throws Exception {
        String sql = "INSERT INTO PrpDcode (CodeType,CodeCode,CodeCName,CodeEName,NewCodeCode,ValidStatus,Flag) VALUES(?,?,?,?,?,?,?)";
        logger.debug(sql);
        dbManager.prepareStatement(sql);
        // Parameter positions 1 to 7 follow the column list order in the INSERT text, so changing
        // one needs the same change in the other.
        dbManager.setString(1, dto.getCodeType());
        dbManager.setString(2, dto.getCodeCode());
        dbManager.setString(3, dto.getCodeCName());
        dbManager.setString(4, dto.getCodeEName());
        dbManager.setString(5, dto.getNewCodeCode());
        dbManager.setString(6, dto.getValidStatus());
        dbManager.setString(7, dto.getFlag());
        dbManager.executePreparedUpdate();
    }

    public void delete(String codeType, String codeCode) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpDcode WHERE CodeType = ? AND CodeCode = ?");
        dbManager.setString(1, codeType);
        dbManager.setString(2, codeCode);
        dbManager.executePreparedUpdate();
    }

    public int deleteByConditions(String conditions) throws Exception {
        // conditions is raw SQL placed after WHERE, for example "CodeType = 'A'". The return value
        // is the affected row count, unlike delete, which returns nothing.
        String sql = "DELETE FROM PrpDcode WHERE " + conditions;
        logger.debug(sql);
        return dbManager.executeUpdate(sql);
    }

    public void update(PrpDcodeDto dto) throws Exception {
        dbManager.prepareStatement("UPDATE PrpDcode SET CodeCName = ?, CodeEName = ?, NewCodeCode = ?, ValidStatus = ?, Flag = ? WHERE CodeType = ? AND CodeCode = ?");
        dbManager.setString(1, dto.getCodeCName());
        dbManager.setString(2, dto.getCodeEName());
        dbManager.setString(3, dto.getNewCodeCode());
        dbManager.setString(4, dto.getValidStatus());
        dbManager.setString(5, dto.getFlag());
        // The key columns are bound last because they sit in the WHERE clause, so update can never
        // change CodeType or CodeCode.
        dbManager.setString(6, dto.getCodeType());
        dbManager.setString(7, dto.getCodeCode());
        dbManager.executePreparedUpdate();
    }

    public PrpDcodeDto findByPrimaryKey(String codeType, String codeCode) throws Exception {
        // dto stays null when no row matches, and only the first row is read if several do.
        PrpDcodeDto dto = null;
        dbManager.prepareStatement("SELECT CodeType,CodeCode,CodeCName,CodeEName,NewCodeCode,ValidStatus,Flag FROM PrpDcode WHERE CodeType = ? AND CodeCode = ?");
        dbManager.setString(1, codeType);
        dbManager.setString(2, codeCode);
        ResultSet rs = dbManager.executePreparedQuery();
        if (rs.next()) {
            dto = new PrpDcodeDto();
            dto.setCodeType(dbManager.getString(rs, 1));
            dto.setCodeCode(dbManager.getString(rs, 2));
            dto.setCodeCName(dbManager.getString(rs, 3));
            dto.setCodeEName(dbManager.getString(rs, 4));
            dto.setNewCodeCode(dbManager.getString(rs, 5));
            dto.setValidStatus(dbManager.getString(rs, 6));
            dto.setFlag(dbManager.getString(rs, 7));
        }
        rs.close();
        return dto;
    }

    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CodeType,CodeCode,CodeCName,CodeEName,NewCodeCode,ValidStatus,Flag FROM PrpDcode WHERE " + conditions;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        if (pageNo > 1) {
            // This skips the rows of earlier pages: pageNo 3 with rowsPerPage 10 passes 20 to
            // locate, the row count of pages 1 and 2.
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        Collection collection = new ArrayList();
        int i = 0;
        PrpDcodeDto dto = null;
        while (rs.next()) {
            i++;
            // With pageNo 3 and rowsPerPage 10, i counts from 1 after the skip and the loop stops
            // when i reaches 11, giving at most 10 rows. A pageNo of 0 or below means no skip and
            // no limit, so all rows are read. pageNo 1 with rowsPerPage 0 breaks on the first row
            // and returns an empty collection.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            dto = new PrpDcodeDto();
            dto.setCodeType(dbManager.getString(rs, 1));
            dto.setCodeCode(dbManager.getString(rs, 2));
            dto.setCodeCName(dbManager.getString(rs, 3));
            dto.setCodeEName(dbManager.getString(rs, 4));
            dto.setNewCodeCode(dbManager.getString(rs, 5));
            dto.setValidStatus(dbManager.getString(rs, 6));
            dto.setFlag(dbManager.getString(rs, 7));
            collection.add(dto);
        }
        rs.close();
        return collection;
    }

    public Collection findByConditions(String conditions) throws Exception {
        // Passing 0 for pageNo turns off both the skip and the row limit, so every matching row is
        // returned.
        return findByConditions(conditions, 0, 0);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet rs = dbManager.executeQuery("SELECT COUNT(*) FROM PrpDcode WHERE " + conditions);
        // This falls back to 0 if the COUNT query yields no row.
        int count = rs.next() ? rs.getInt(1) : 0;
        rs.close();
        return count;
    }
}
