/*
 * Maps rows of VatErrorMessageLog to VatErrorMessageLogDto and back through a DBManager given by
 * the caller. Keyed writes and lookups follow one pattern: prepare a statement inside dbManager,
 * bind each value by position, then execute. Condition queries append the caller's text after
 * WHERE and build one DTO per row through generateDto. Because insert, generateDto and every
 * SELECT rely on the column order in COLUMNS, these must change together.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.zbxvat.dto.domain.VatErrorMessageLogDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * DAO base class of table VatErrorMessageLog (error of an upload).
 * Primary key: uploadNo, serivalNo.
 */
public class DBVatErrorMessageLogBase {
    /**
     * One logger shared by all instances; only insert and the paged findByConditions print their
     * SQL, and only when debug is on.
     */
    private static Logger logger = Logger.getLogger(DBVatErrorMessageLogBase.class);

    /**
     * Protected so that subclasses use the same manager; prepareStatement keeps the statement
     * inside it, so the set and execute calls that follow act on that statement and must not
     * interleave with another prepare on the same manager.
     */
    protected DBManager dbManager = null;

    public DBVatErrorMessageLogBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Column order here fixes the bind positions in insert and the read positions in generateDto;
     * reordering it without them shifts every value by column.
     */
    private static final String COLUMNS = "uploadNo,serivalNo,certiNo,typeCode,errorMessage,inputdate,flag";

    /**
     * Binds seven values in COLUMNS order, with serivalNo as an int and inputdate as a date-time,
     * then executes; any database error, such as a duplicate key, is thrown to the caller.
     */
    public void insert(VatErrorMessageLogDto vatErrorMessageLogDto) throws Exception {
        String sql = "INSERT INTO VatErrorMessageLog (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The statement must be prepared before any set call, since the set calls bind to the
        // statement held in dbManager.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, vatErrorMessageLogDto.getUploadNo());
        dbManager.setInt(2, vatErrorMessageLogDto.getSerivalNo());
        dbManager.setString(3, vatErrorMessageLogDto.getCertiNo());
        dbManager.setString(4, vatErrorMessageLogDto.getTypeCode());
        dbManager.setString(5, vatErrorMessageLogDto.getErrorMessage());
        dbManager.setDateTime(6, vatErrorMessageLogDto.getInputdate());
        dbManager.setString(7, vatErrorMessageLogDto.getFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * Matches both key columns, so at most one row is removed; a key with no row removes nothing.
     */
    public void delete(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM VatErrorMessageLog WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * The SET list leaves out both key columns, so update can change the other fields but never
     * move a row to a new key.
     */
    public void update(VatErrorMessageLogDto vatErrorMessageLogDto) throws Exception {
        dbManager.prepareStatement("UPDATE VatErrorMessageLog SET certiNo = ?, typeCode = ?, errorMessage = ?, inputdate = ?, flag = ? WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, vatErrorMessageLogDto.getCertiNo());
        dbManager.setString(2, vatErrorMessageLogDto.getTypeCode());
        dbManager.setString(3, vatErrorMessageLogDto.getErrorMessage());
        dbManager.setDateTime(4, vatErrorMessageLogDto.getInputdate());
        dbManager.setString(5, vatErrorMessageLogDto.getFlag());
        // The key values are bound last because their placeholders come after the five SET
        // placeholders in the statement.
        dbManager.setString(6, vatErrorMessageLogDto.getUploadNo());
        dbManager.setInt(7, vatErrorMessageLogDto.getSerivalNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Reads by column position in COLUMNS order, so it only works on result sets selected with
     * COLUMNS.
     */
    private VatErrorMessageLogDto generateDto(ResultSet resultSet) throws Exception {
        VatErrorMessageLogDto vatErrorMessageLogDto = new VatErrorMessageLogDto();
        vatErrorMessageLogDto.setUploadNo(dbManager.getString(resultSet, 1));
        vatErrorMessageLogDto.setSerivalNo(dbManager.getInt(resultSet, 2));
        vatErrorMessageLogDto.setCertiNo(dbManager.getString(resultSet, 3));
        vatErrorMessageLogDto.setTypeCode(dbManager.getString(resultSet, 4));
        vatErrorMessageLogDto.setErrorMessage(dbManager.getString(resultSet, 5));
        // Column 6 is inputdate; the other number is passed to dbManager unchanged.
        vatErrorMessageLogDto.setInputdate(dbManager.getDateTime(resultSet, 16, 6));
        vatErrorMessageLogDto.setFlag(dbManager.getString(resultSet, 7));
        return vatErrorMessageLogDto;
    }

    /**
     * Returns null when no row has this key; otherwise it builds the DTO from the first row.
     */
    public VatErrorMessageLogDto findByPrimaryKey(String uploadNo, int serivalNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM VatErrorMessageLog WHERE uploadNo = ? AND serivalNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.setInt(2, serivalNo);
        ResultSet resultSet = dbManager.executePreparedQuery();
        VatErrorMessageLogDto vatErrorMessageLogDto = null;
        if (resultSet.next()) {
            vatErrorMessageLogDto = generateDto(resultSet);
        }
        // The result set is closed only on the normal path; an exception from generateDto leaves
        // it to be closed elsewhere.
        resultSet.close();
        return vatErrorMessageLogDto;
    }

    /** pageNo 0 returns all rows. */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is appended as is after WHERE, so it must be a complete predicate; to read
        // all rows a caller passes something like 1=1.
        String sql = "SELECT " + COLUMNS + " FROM VatErrorMessageLog WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet resultSet = dbManager.executeQuery(sql);
        // For pageNo 3 and rowsPerPage 10, locate is given 20, the rows of the first two pages;
        // pages 0 and 1 start from the first row.
        if (pageNo > 1) {
            dbManager.locate(resultSet, (pageNo - 1) * rowsPerPage);
        }
        Collection collection = new ArrayList();
        int count = 0;
        while (resultSet.next()) {
            count++;
            // On a paged call the 11th next with rowsPerPage 10 stops the loop, so rows 21 to 30
            // come back for page 3; pageNo 0 or below keeps every row.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            collection.add(generateDto(resultSet));
        }
        resultSet.close();
        return collection;
    }

    /**
     * Passes pageNo 0, so every matching row is returned and rowsPerPage is ignored.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Returns the value from dbManager.executeUpdate; conditions is appended after WHERE like in
     * findByConditions.
     */
    public int deleteByConditions(String conditions) throws Exception {
        return dbManager.executeUpdate("DELETE FROM VatErrorMessageLog WHERE " + conditions);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet resultSet = dbManager.executeQuery("SELECT count(*) FROM VatErrorMessageLog WHERE " + conditions);
        // count(*) always yields exactly one row, so next is called without a check.
        resultSet.next();
        int count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }
}
