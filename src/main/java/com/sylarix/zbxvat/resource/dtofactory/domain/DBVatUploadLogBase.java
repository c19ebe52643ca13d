/*
 * Maps rows of VatUploadLog to VatUploadLogDto and back through a caller-supplied DBManager. Keyed
 * methods prepare a statement inside dbManager, bind values by position and execute it. Condition
 * methods append the caller's text after WHERE, and the paged query builds one DTO per row through
 * generateDto. insert, generateDto and every SELECT share the column order in COLUMNS.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.zbxvat.dto.domain.VatUploadLogDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * DAO base class of table VatUploadLog (VAT upload log, one row per upload).
 * Primary key: uploadNo, serivalNo.
 */
public class DBVatUploadLogBase {
    /**
     * Static and shared by all instances; insert and the paged findByConditions log their SQL only
     * when debug is enabled.
     */
    private static Logger logger = Logger.getLogger(DBVatUploadLogBase.class);

    /**
     * Holds the statement prepared by each method between the set calls and the execute, so one
     * manager must run one such sequence at a time; subclasses reach it directly.
     */
    protected DBManager dbManager = null;

    public DBVatUploadLogBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * The nine columns in this order set the positions bound by insert and read by generateDto;
     * all three must change together.
     */
    private static final String COLUMNS = "uploadNo,serivalNo,certiNo,typeCode,status,returnCode,returnName,uploadDate,flag";

    /**
     * Binds all nine values in COLUMNS order, with serivalNo as an int and uploadDate as a
     * date-time; a failing insert, for example on a duplicate key, throws to the caller.
     */
    public void insert(VatUploadLogDto vatUploadLogDto) throws Exception {
        String sql = "INSERT INTO VatUploadLog (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Preparing must come first, because every set call binds to the statement just prepared
        // in dbManager.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, vatUploadLogDto.getUploadNo());
        dbManager.setInt(2, vatUploadLogDto.getSerivalNo());
        dbManager.setString(3, vatUploadLogDto.getCertiNo());
        dbManager.setString(4, vatUploadLogDto.getTypeCode());
        dbManager.setString(5, vatUploadLogDto.getStatus());
        dbManager.setString(6, vatUploadLogDto.getReturnCode());
        dbManager.setString(7, vatUploadLogDto.getReturnName());
        dbManager.setDateTime(8, vatUploadLogDto.getUploadDate());
        dbManager.setString(9, vatUploadLogDto.getFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * Both key columns are matched, so one call removes at most one row and a missing key removes
     * none.
     */
    public void delete(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM VatUploadLog WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * Seven SET placeholders come first and the two key values last, matching the order of
     * placeholders in the statement; keys are never updated.
     */
    public void update(VatUploadLogDto vatUploadLogDto) throws Exception {
        dbManager.prepareStatement("UPDATE VatUploadLog SET certiNo = ?, typeCode = ?, status = ?, returnCode = ?, returnName = ?, uploadDate = ?, flag = ? WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, vatUploadLogDto.getCertiNo());
        dbManager.setString(2, vatUploadLogDto.getTypeCode());
        dbManager.setString(3, vatUploadLogDto.getStatus());
        dbManager.setString(4, vatUploadLogDto.getReturnCode());
        dbManager.setString(5, vatUploadLogDto.getReturnName());
        dbManager.setDateTime(6, vatUploadLogDto.getUploadDate());
        dbManager.setString(7, vatUploadLogDto.getFlag());
        // uploadNo and serivalNo select the row; if they match none, the statement changes
        // nothing.
        dbManager.setString(8, vatUploadLogDto.getUploadNo());
        dbManager.setInt(9, vatUploadLogDto.getSerivalNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Builds a DTO from the current row by position, which holds only for queries that select
     * COLUMNS in its given order.
     */
    private VatUploadLogDto generateDto(ResultSet resultSet) throws Exception {
        VatUploadLogDto vatUploadLogDto = new VatUploadLogDto();
        vatUploadLogDto.setUploadNo(dbManager.getString(resultSet, 1));
        vatUploadLogDto.setSerivalNo(dbManager.getInt(resultSet, 2));
        vatUploadLogDto.setCertiNo(dbManager.getString(resultSet, 3));
        vatUploadLogDto.setTypeCode(dbManager.getString(resultSet, 4));
        vatUploadLogDto.setStatus(dbManager.getString(resultSet, 5));
        vatUploadLogDto.setReturnCode(dbManager.getString(resultSet, 6));
        vatUploadLogDto.setReturnName(dbManager.getString(resultSet, 7));
        // Column 8 is uploadDate; the other number is passed through to dbManager as given.
        vatUploadLogDto.setUploadDate(dbManager.getDateTime(resultSet, 16, 8));
        vatUploadLogDto.setFlag(dbManager.getString(resultSet, 9));
        return vatUploadLogDto;
    }

    /**
     * Gives null when the key has no row and a DTO built from the first row otherwise.
     */
    public VatUploadLogDto findByPrimaryKey(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM VatUploadLog WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        ResultSet resultSet = dbManager.executePreparedQuery();
        VatUploadLogDto vatUploadLogDto = null;
        if (resultSet.next()) {
            vatUploadLogDto = generateDto(resultSet);
        }
        // Closing here frees the result set on the normal path; if generateDto throws, this line
        // is not reached.
        resultSet.close();
        return vatUploadLogDto;
    }

    /** pageNo 0 returns all rows. */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions goes in verbatim after WHERE, so callers must pass a full predicate such as
        // status = '1', or 1=1 for all rows.
        String sql = "SELECT " + COLUMNS + " FROM VatUploadLog WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet resultSet = dbManager.executeQuery(sql);
        // pageNo 2 with rowsPerPage 5 passes 5 to locate, the size of page 1; pageNo 1 or less
        // skips this step.
        if (pageNo > 1) {
            dbManager.locate(resultSet, (pageNo - 1) * rowsPerPage);
        }
        Collection collection = new ArrayList();
        int count = 0;
        while (resultSet.next()) {
            count++;
            // With rowsPerPage 5 the sixth row read ends the loop, so page 2 holds rows 6 to 10;
            // pageNo 0 or below never breaks and returns every row.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            collection.add(generateDto(resultSet));
        }
        resultSet.close();
        return collection;
    }

    /**
     * Delegates with pageNo 0, which returns all matching rows.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * conditions is appended after WHERE; the result is whatever dbManager.executeUpdate returns.
     */
    public int deleteByConditions(String conditions) throws Exception {
        return dbManager.executeUpdate("DELETE FROM VatUploadLog WHERE " + conditions);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet resultSet = dbManager.executeQuery("SELECT count(*) FROM VatUploadLog WHERE " + conditions);
        // A count(*) query always has one row, so next is not checked before reading column 1.
        resultSet.next();
        int count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }
}
