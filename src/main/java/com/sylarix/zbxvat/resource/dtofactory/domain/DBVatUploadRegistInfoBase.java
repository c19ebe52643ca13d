/*
 * Maps rows of VatUploadRegistInfo to VatUploadRegistInfoDto and back through a caller-supplied
 * DBManager, with uploadNo as the only key. Keyed methods prepare a statement inside dbManager,
 * bind values by position and run it. Condition methods append caller text after WHERE and turn
 * each row into a DTO with generateDto. insert, generateDto and every SELECT depend on the column
 * order in COLUMNS.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.zbxvat.dto.domain.VatUploadRegistInfoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * DAO base class of table VatUploadRegistInfo (VAT upload register, one row per business number and upload type).
 * Primary key: uploadNo.
 */
public class DBVatUploadRegistInfoBase {
    /**
     * Shared by all instances; only insert and the paged findByConditions write their SQL to it,
     * and only at debug level.
     */
    private static Logger logger = Logger.getLogger(DBVatUploadRegistInfoBase.class);

    /**
     * Keeps the statement from prepareStatement until the execute call, so the steps of one method
     * must not interleave with another method on the same manager; subclasses use it directly.
     */
    protected DBManager dbManager = null;

    public DBVatUploadRegistInfoBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * The eight columns in this order decide the bind positions in insert and the read positions
     * in generateDto, so these three must stay aligned.
     */
    private static final String COLUMNS = "uploadNo,certiNo,typeCode,status,failTimes,registDate,operateCode,flag";

    /**
     * Binds the eight values in COLUMNS order, failTimes as an int and registDate as a date-time;
     * an insert that fails, such as on an existing uploadNo, throws to the caller.
     */
    public void insert(VatUploadRegistInfoDto vatUploadRegistInfoDto) throws Exception {
        String sql = "INSERT INTO VatUploadRegistInfo (" + COLUMNS + ") VALUES(?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Must run before the set calls, which bind to the statement now held in dbManager.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, vatUploadRegistInfoDto.getUploadNo());
        dbManager.setString(2, vatUploadRegistInfoDto.getCertiNo());
        dbManager.setString(3, vatUploadRegistInfoDto.getTypeCode());
        dbManager.setString(4, vatUploadRegistInfoDto.getStatus());
        dbManager.setInt(5, vatUploadRegistInfoDto.getFailTimes());
        dbManager.setDateTime(6, vatUploadRegistInfoDto.getRegistDate());
        dbManager.setString(7, vatUploadRegistInfoDto.getOperateCode());
        dbManager.setString(8, vatUploadRegistInfoDto.getFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * uploadNo alone is the key, so this removes at most one row, and none when the key is absent.
     */
    public void delete(String uploadNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM VatUploadRegistInfo WHERE uploadNo = ?");
        dbManager.setString(1, uploadNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * uploadNo is left out of the SET list and bound last for the WHERE clause, so update never
     * changes the key.
     */
    public void update(VatUploadRegistInfoDto vatUploadRegistInfoDto) throws Exception {
        dbManager.prepareStatement("UPDATE VatUploadRegistInfo SET certiNo = ?, typeCode = ?, status = ?, failTimes = ?, registDate = ?, operateCode = ?, flag = ? WHERE uploadNo = ?");
        dbManager.setString(1, vatUploadRegistInfoDto.getCertiNo());
        dbManager.setString(2, vatUploadRegistInfoDto.getTypeCode());
        dbManager.setString(3, vatUploadRegistInfoDto.getStatus());
        // failTimes is written exactly as held in the DTO; this method does not increment it, so a
        // caller that counts failures must set the new value first, for example 3 after a third
        // failure.
        dbManager.setInt(4, vatUploadRegistInfoDto.getFailTimes());
        dbManager.setDateTime(5, vatUploadRegistInfoDto.getRegistDate());
        dbManager.setString(6, vatUploadRegistInfoDto.getOperateCode());
        dbManager.setString(7, vatUploadRegistInfoDto.getFlag());
        dbManager.setString(8, vatUploadRegistInfoDto.getUploadNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Reads the current row by position in COLUMNS order, so it fits only queries that select
     * COLUMNS.
     */
    private VatUploadRegistInfoDto generateDto(ResultSet resultSet) throws Exception {
        VatUploadRegistInfoDto vatUploadRegistInfoDto = new VatUploadRegistInfoDto();
        vatUploadRegistInfoDto.setUploadNo(dbManager.getString(resultSet, 1));
        vatUploadRegistInfoDto.setCertiNo(dbManager.getString(resultSet, 2));
        vatUploadRegistInfoDto.setTypeCode(dbManager.getString(resultSet, 3));
        vatUploadRegistInfoDto.setStatus(dbManager.getString(resultSet, 4));
        vatUploadRegistInfoDto.setFailTimes(dbManager.getInt(resultSet, 5));
        // Column 6 is registDate; the other number is passed to dbManager as given.
        vatUploadRegistInfoDto.setRegistDate(dbManager.getDateTime(resultSet, 16, 6));
        vatUploadRegistInfoDto.setOperateCode(dbManager.getString(resultSet, 7));
        vatUploadRegistInfoDto.setFlag(dbManager.getString(resultSet, 8));
        return vatUploadRegistInfoDto;
    }

    /**
     * Returns null for an unknown uploadNo; otherwise the DTO of the first row.
     */
    public VatUploadRegistInfoDto findByPrimaryKey(String uploadNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM VatUploadRegistInfo WHERE uploadNo = ?");
        dbManager.setString(1, uploadNo);
        ResultSet resultSet = dbManager.executePreparedQuery();
        VatUploadRegistInfoDto vatUploadRegistInfoDto = null;
        if (resultSet.next()) {
            vatUploadRegistInfoDto = generateDto(resultSet);
        }
        // Reached only on the normal path; an exception in generateDto skips this close.
        resultSet.close();
        return vatUploadRegistInfoDto;
    }

    /** pageNo 0 returns all rows. */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is appended unchanged after WHERE, so it must be a complete predicate; 1=1
        // reads every row.
        String sql = "SELECT " + COLUMNS + " FROM VatUploadRegistInfo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet resultSet = dbManager.executeQuery(sql);
        // pageNo 4 with rowsPerPage 25 passes 75 to locate, the rows of the three earlier pages;
        // pageNo 1 or less starts at the first row.
        if (pageNo > 1) {
            dbManager.locate(resultSet, (pageNo - 1) * rowsPerPage);
        }
        Collection collection = new ArrayList();
        int count = 0;
        while (resultSet.next()) {
            count++;
            // With rowsPerPage 25 the 26th row read stops the loop, so page 4 returns rows 76 to
            // 100; pageNo 0 or below keeps reading to the end.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            collection.add(generateDto(resultSet));
        }
        resultSet.close();
        return collection;
    }

    /**
     * Uses pageNo 0, so all matching rows come back and rowsPerPage plays no part.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * conditions follows WHERE as given; the method returns what dbManager.executeUpdate returns.
     */
    public int deleteByConditions(String conditions) throws Exception {
        return dbManager.executeUpdate("DELETE FROM VatUploadRegistInfo WHERE " + conditions);
    }

    public int getCount(String conditions) throws Exception {
        ResultSet resultSet = dbManager.executeQuery("SELECT count(*) FROM VatUploadRegistInfo WHERE " + conditions);
        // count(*) returns exactly one row, so reading column 1 after an unchecked next is sound.
        resultSet.next();
        int count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }
}
