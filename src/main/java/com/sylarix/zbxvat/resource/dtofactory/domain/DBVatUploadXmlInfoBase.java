/*
 * Data access for the VatUploadXmlInfo table, keyed on uploadNo plus serivalNo: single-row insert,
 * update, delete and key lookup, a batched insert of many rows, and query, delete and count by a
 * caller-supplied SQL condition. Every method runs its statement through the one DBManager handed
 * to the constructor. Rows read back become VatUploadXmlInfoDto objects through generateDto, which
 * reads columns by position in the order of COLUMNS. Each method prepares its own statement on the
 * manager before binding values.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.zbxvat.dto.domain.VatUploadXmlInfoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * DAO base class of table VatUploadXmlInfo (messages of an upload in 400-character pieces, lineNo 1..n).
 * Primary key: uploadNo, serivalNo.
 */
public class DBVatUploadXmlInfoBase {
    private static Logger logger = Logger.getLogger(DBVatUploadXmlInfoBase.class);

    /**
     * Shared by every method and protected, so subclasses issue their statements through the same
     * manager.
     */
    protected DBManager dbManager = null;

    public DBVatUploadXmlInfoBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Column order fixes parameter positions: insert and insertAll bind 1 to 12 in this order, and
     * generateDto reads result columns 1 to 12 by the same positions, so a column added or moved
     * here must be matched in all three.
     */
    private static final String COLUMNS = "uploadNo,serivalNo,certiNo,typeCode,fromSystem,toSystem,lineNo,inXml,outXml,inTime,outTime,flag";

    public void insert(VatUploadXmlInfoDto vatUploadXmlInfoDto) throws Exception {
        String sql = "INSERT INTO VatUploadXmlInfo (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, vatUploadXmlInfoDto.getUploadNo());
        dbManager.setInt(2, vatUploadXmlInfoDto.getSerivalNo());
        dbManager.setString(3, vatUploadXmlInfoDto.getCertiNo());
        dbManager.setString(4, vatUploadXmlInfoDto.getTypeCode());
        dbManager.setString(5, vatUploadXmlInfoDto.getFromSystem());
        dbManager.setString(6, vatUploadXmlInfoDto.getToSystem());
        dbManager.setInt(7, vatUploadXmlInfoDto.getLineNo());
        dbManager.setString(8, vatUploadXmlInfoDto.getInXml());
        dbManager.setString(9, vatUploadXmlInfoDto.getOutXml());
        dbManager.setDateTime(10, vatUploadXmlInfoDto.getInTime());
        dbManager.setDateTime(11, vatUploadXmlInfoDto.getOutTime());
        dbManager.setString(12, vatUploadXmlInfoDto.getFlag());
        dbManager.executePreparedUpdate();
    }

    public void insertAll(Collection insertCollection) throws Exception {
        String sql = "INSERT INTO VatUploadXmlInfo (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The statement is prepared once and each DTO adds one batch entry, then all entries run
        // in a single executePreparedUpdateBatch call; an element that is not a
        // VatUploadXmlInfoDto throws ClassCastException at the cast, before the batch is executed.
        dbManager.prepareStatement(sql);
        for (Iterator it = insertCollection.iterator(); it.hasNext();) {
            VatUploadXmlInfoDto vatUploadXmlInfoDto = (VatUploadXmlInfoDto) it.next();
            dbManager.setString(1, vatUploadXmlInfoDto.getUploadNo());
            dbManager.setInt(2, vatUploadXmlInfoDto.getSerivalNo());
            dbManager.setString(3, vatUploadXmlInfoDto.getCertiNo());
            dbManager.setString(4, vatUploadXmlInfoDto.getTypeCode());
            dbManager.setString(5, vatUploadXmlInfoDto.getFromSystem());
            dbManager.setString(6, vatUploadXmlInfoDto.getToSystem());
            dbManager.setInt(7, vatUploadXmlInfoDto.getLineNo());
            dbManager.setString(8, vatUploadXmlInfoDto.getInXml());
            dbManager.setString(9, vatUploadXmlInfoDto.getOutXml());
            dbManager.setDateTime(10, vatUploadXmlInfoDto.getInTime());
            dbManager.setDateTime(11, vatUploadXmlInfoDto.getOutTime());
            dbManager.setString(12, vatUploadXmlInfoDto.getFlag());
            dbManager.addBatch();
        }
        dbManager.executePreparedUpdateBatch();
    }

    public void delete(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM VatUploadXmlInfo WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        dbManager.executePreparedUpdate();
    }

    public void update(VatUploadXmlInfoDto vatUploadXmlInfoDto) throws Exception {
        // Key values are bound last, as parameters 11 and 12, and appear only in the WHERE clause,
        // so update never changes uploadNo or serivalNo; a DTO whose key matches no row changes
        // nothing.
        dbManager.prepareStatement("UPDATE VatUploadXmlInfo SET certiNo = ?, typeCode = ?, fromSystem = ?, toSystem = ?, lineNo = ?, inXml = ?, outXml = ?, inTime = ?, outTime = ?, flag = ? WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, vatUploadXmlInfoDto.getCertiNo());
        dbManager.setString(2, vatUploadXmlInfoDto.getTypeCode());
        dbManager.setString(3, vatUploadXmlInfoDto.getFromSystem());
        dbManager.setString(4, vatUploadXmlInfoDto.getToSystem());
        dbManager.setInt(5, vatUploadXmlInfoDto.getLineNo());
        dbManager.setString(6, vatUploadXmlInfoDto.getInXml());
        dbManager.setString(7, vatUploadXmlInfoDto.getOutXml());
        dbManager.setDateTime(8, vatUploadXmlInfoDto.getInTime());
        dbManager.setDateTime(9, vatUploadXmlInfoDto.getOutTime());
        dbManager.setString(10, vatUploadXmlInfoDto.getFlag());
        dbManager.setString(11, vatUploadXmlInfoDto.getUploadNo());
        dbManager.setInt(12, vatUploadXmlInfoDto.getSerivalNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Reads by position rather than by name, so it only fits statements that select exactly
     * COLUMNS; positions 10 and 11 go through getDateTime with the same extra argument.
     */
    private VatUploadXmlInfoDto generateDto(ResultSet resultSet) throws Exception {
        VatUploadXmlInfoDto vatUploadXmlInfoDto = new VatUploadXmlInfoDto();
        vatUploadXmlInfoDto.setUploadNo(dbManager.getString(resultSet, 1));
        vatUploadXmlInfoDto.setSerivalNo(dbManager.getInt(resultSet, 2));
        vatUploadXmlInfoDto.setCertiNo(dbManager.getString(resultSet, 3));
        vatUploadXmlInfoDto.setTypeCode(dbManager.getString(resultSet, 4));
        vatUploadXmlInfoDto.setFromSystem(dbManager.getString(resultSet, 5));
        vatUploadXmlInfoDto.setToSystem(dbManager.getString(resultSet, 6));
        vatUploadXmlInfoDto.setLineNo(dbManager.getInt(resultSet, 7));
        vatUploadXmlInfoDto.setInXml(dbManager.getString(resultSet, 8));
        vatUploadXmlInfoDto.setOutXml(dbManager.getString(resultSet, 9));
        vatUploadXmlInfoDto.setInTime(dbManager.getDateTime(resultSet, 16, 10));
        vatUploadXmlInfoDto.setOutTime(dbManager.getDateTime(resultSet, 16, 11));
        vatUploadXmlInfoDto.setFlag(dbManager.getString(resultSet, 12));
        return vatUploadXmlInfoDto;
    }

    public VatUploadXmlInfoDto findByPrimaryKey(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM VatUploadXmlInfo WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        // Only the first row is read and the result set is closed before returning; when no row
        // matches, the method returns null.
        ResultSet resultSet = dbManager.executePreparedQuery();
        VatUploadXmlInfoDto vatUploadXmlInfoDto = null;
        if (resultSet.next()) {
            vatUploadXmlInfoDto = generateDto(resultSet);
        }
        resultSet.close();
        return vatUploadXmlInfoDto;
    }

    /** pageNo 0 returns all rows. */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is placed verbatim after WHERE, so it must be a complete SQL condition; to
        // select every row a caller passes an always-true condition such as 1=1.
        String sql = "SELECT " + COLUMNS + " FROM VatUploadXmlInfo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet resultSet = dbManager.executeQuery(sql);
        // Pages are 1-based: page 3 with 20 rows per page locates past the first 40 rows, so the
        // next read returns row 41; page 1 needs no skip, and page 0 or below neither skips nor
        // limits.
        if (pageNo > 1) {
            dbManager.locate(resultSet, (pageNo - 1) * rowsPerPage);
        }
        Collection collection = new ArrayList();
        int count = 0;
        while (resultSet.next()) {
            count++;
            // count includes the row just fetched, so with 20 rows per page the 21st fetch ends
            // the loop; a positive page with rowsPerPage 0 returns an empty collection.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            collection.add(generateDto(resultSet));
        }
        resultSet.close();
        return collection;
    }

    public Collection findByConditions(String conditions) throws Exception {
        // Page 0 turns off both the skip and the row limit, so every matching row is returned.
        return findByConditions(conditions, 0, 0);
    }

    public int deleteByConditions(String conditions) throws Exception {
        // Returns the number of rows the database reports as deleted.
        return dbManager.executeUpdate("DELETE FROM VatUploadXmlInfo WHERE " + conditions);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet resultSet = dbManager.executeQuery("SELECT count(*) FROM VatUploadXmlInfo WHERE " + conditions);
        // count(*) without GROUP BY always yields exactly one row, so next() is not checked; a
        // condition that matches nothing gives 0.
        resultSet.next();
        int count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }
}
