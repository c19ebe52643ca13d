/*
 * Maps rows of the PrtDartiItem table to and from PrtDartiItemDto through the DBManager given to
 * the constructor. A row is identified by seven columns together: AccYear, OptType, AccType,
 * TreatyType, AccItemCode, VoucherType and ArticleFlag. Delete, update and findByPrimaryKey bind
 * these in that order. Caller-written predicates drive findByConditions, deleteByConditions,
 * getCount and getReinsFeeConditions, and getReinsFeeConditions passes its arguments straight
 * through. All thirteen columns are bound and read by position, so each SQL list must stay aligned
 * with its numbered set or get calls.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrtDartiItem, the reinsurance account item settings.
 */
public class DBPrtDartiItem {
    /**
     * Only insert, findByConditions and deleteByConditions write their SQL here, at debug level.
     */
    private static Log logger = LogFactory.getLog(DBPrtDartiItem.class);

    /**
     * Set once in the constructor. Every method runs its statement on it, and none closes it.
     */
    protected DBManager dbManager = null;

    public DBPrtDartiItem(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds all thirteen fields in column-list order. OperateDate, the twelfth, is the only
     * DateTime.
     */
    public void insert(PrtDartiItemDto prtDartiItemDto) throws Exception {
        String sql = "INSERT INTO PrtDartiItem (AccYear,OptType,AccType,TreatyType,AccItemCode,AccItemName,ItemCode,ItemName,ItemFlag,VoucherType,OperatorCode,OperateDate,ArticleFlag) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prtDartiItemDto.getAccYear());
        dbManager.setString(2, prtDartiItemDto.getOptType());
        dbManager.setString(3, prtDartiItemDto.getAccType());
        dbManager.setString(4, prtDartiItemDto.getTreatyType());
        dbManager.setString(5, prtDartiItemDto.getAccItemCode());
        dbManager.setString(6, prtDartiItemDto.getAccItemName());
        dbManager.setString(7, prtDartiItemDto.getItemCode());
        dbManager.setString(8, prtDartiItemDto.getItemName());
        dbManager.setString(9, prtDartiItemDto.getItemFlag());
        dbManager.setString(10, prtDartiItemDto.getVoucherType());
        dbManager.setString(11, prtDartiItemDto.getOperatorCode());
        dbManager.setDateTime(12, prtDartiItemDto.getOperateDate());
        dbManager.setString(13, prtDartiItemDto.getArticleFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * Every key part is compared with =, so a row is removed only when all seven match. The values
     * are bound in the same order as the WHERE list.
     */
    public void delete(String accYear, String optType, String accType, String treatyType, String accItemCode, String voucherType, String articleFlag) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrtDartiItem WHERE AccYear = ? And OptType = ? And AccType = ? And TreatyType = ? And AccItemCode = ? And VoucherType = ? And ArticleFlag = ?");
        dbManager.setString(1, accYear);
        dbManager.setString(2, optType);
        dbManager.setString(3, accType);
        dbManager.setString(4, treatyType);
        dbManager.setString(5, accItemCode);
        dbManager.setString(6, voucherType);
        dbManager.setString(7, articleFlag);
        dbManager.executePreparedUpdate();
    }

    /**
     * Changes only the six descriptive columns: AccItemName, ItemCode, ItemName, ItemFlag,
     * OperatorCode and OperateDate. AccItemCode and VoucherType are key parts here, so changing
     * them takes a delete and then an insert.
     */
    public void update(PrtDartiItemDto prtDartiItemDto) throws Exception {
        dbManager.prepareStatement("UPDATE PrtDartiItem SET AccItemName = ?, ItemCode = ?, ItemName = ?, ItemFlag = ?, OperatorCode = ?, OperateDate = ? WHERE AccYear = ? And OptType = ? And AccType = ? And TreatyType = ? And AccItemCode = ? And VoucherType = ? And ArticleFlag = ?");
        dbManager.setString(1, prtDartiItemDto.getAccItemName());
        dbManager.setString(2, prtDartiItemDto.getItemCode());
        dbManager.setString(3, prtDartiItemDto.getItemName());
        dbManager.setString(4, prtDartiItemDto.getItemFlag());
        dbManager.setString(5, prtDartiItemDto.getOperatorCode());
        dbManager.setDateTime(6, prtDartiItemDto.getOperateDate());
        // The seven key values take indexes 7 to 13, after the six SET placeholders, in the same
        // order as the WHERE list.
        dbManager.setString(7, prtDartiItemDto.getAccYear());
        dbManager.setString(8, prtDartiItemDto.getOptType());
        dbManager.setString(9, prtDartiItemDto.getAccType());
        dbManager.setString(10, prtDartiItemDto.getTreatyType());
        dbManager.setString(11, prtDartiItemDto.getAccItemCode());
        dbManager.setString(12, prtDartiItemDto.getVoucherType());
        dbManager.setString(13, prtDartiItemDto.getArticleFlag());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row matches all seven key parts, and otherwise a DTO built from the
     * first matching row.
     */
    public PrtDartiItemDto findByPrimaryKey(String accYear, String optType, String accType, String treatyType, String accItemCode, String voucherType, String articleFlag) throws Exception {
        dbManager.prepareStatement("SELECT AccYear,OptType,AccType,TreatyType,AccItemCode,AccItemName,ItemCode,ItemName,ItemFlag,VoucherType,OperatorCode,OperateDate,ArticleFlag FROM PrtDartiItem WHERE AccYear = ? And OptType = ? And AccType = ? And TreatyType = ? And AccItemCode = ? And VoucherType = ? And ArticleFlag = ?");
        dbManager.setString(1, accYear);
        dbManager.setString(2, optType);
        dbManager.setString(3, accType);
        dbManager.setString(4, treatyType);
        dbManager.setString(5, accItemCode);
        dbManager.setString(6, voucherType);
        dbManager.setString(7, articleFlag);
        ResultSet rs = dbManager.executePreparedQuery();
        PrtDartiItemDto prtDartiItemDto = null;
        if (rs.next()) {
            prtDartiItemDto = new PrtDartiItemDto();
            prtDartiItemDto.setAccYear(dbManager.getString(rs, 1));
            prtDartiItemDto.setOptType(dbManager.getString(rs, 2));
            prtDartiItemDto.setAccType(dbManager.getString(rs, 3));
            prtDartiItemDto.setTreatyType(dbManager.getString(rs, 4));
            prtDartiItemDto.setAccItemCode(dbManager.getString(rs, 5));
            prtDartiItemDto.setAccItemName(dbManager.getString(rs, 6));
            prtDartiItemDto.setItemCode(dbManager.getString(rs, 7));
            prtDartiItemDto.setItemName(dbManager.getString(rs, 8));
            prtDartiItemDto.setItemFlag(dbManager.getString(rs, 9));
            prtDartiItemDto.setVoucherType(dbManager.getString(rs, 10));
            prtDartiItemDto.setOperatorCode(dbManager.getString(rs, 11));
            // OperateDate is twelfth in the SELECT list, the position given last to getDateTime.
            prtDartiItemDto.setOperateDate(dbManager.getDateTime(rs, 13, 12));
            prtDartiItemDto.setArticleFlag(dbManager.getString(rs, 13));
        }
        rs.close();
        return prtDartiItemDto;
    }

    /**
     * The caller's text follows WHERE unchanged. For pageNo 2 and rowsPerPage 15, locate is given
     * (2 - 1) * 15 = 15, and at most 15 DTOs are built.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT AccYear,OptType,AccType,TreatyType,AccItemCode,AccItemName,ItemCode,ItemName,ItemFlag,VoucherType,OperatorCode,OperateDate,ArticleFlag FROM PrtDartiItem WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // No locate for pageNo 1 or less, so those pages begin at the first row.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The limit applies only for a positive pageNo. pageNo 0 reads to the end, and
            // rowsPerPage 0 with a positive pageNo yields an empty list.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrtDartiItemDto prtDartiItemDto = new PrtDartiItemDto();
            prtDartiItemDto.setAccYear(dbManager.getString(rs, 1));
            prtDartiItemDto.setOptType(dbManager.getString(rs, 2));
            prtDartiItemDto.setAccType(dbManager.getString(rs, 3));
            prtDartiItemDto.setTreatyType(dbManager.getString(rs, 4));
            prtDartiItemDto.setAccItemCode(dbManager.getString(rs, 5));
            prtDartiItemDto.setAccItemName(dbManager.getString(rs, 6));
            prtDartiItemDto.setItemCode(dbManager.getString(rs, 7));
            prtDartiItemDto.setItemName(dbManager.getString(rs, 8));
            prtDartiItemDto.setItemFlag(dbManager.getString(rs, 9));
            prtDartiItemDto.setVoucherType(dbManager.getString(rs, 10));
            prtDartiItemDto.setOperatorCode(dbManager.getString(rs, 11));
            prtDartiItemDto.setOperateDate(dbManager.getDateTime(rs, 13, 12));
            prtDartiItemDto.setArticleFlag(dbManager.getString(rs, 13));
            list.add(prtDartiItemDto);
        }
        rs.close();
        return list;
    }

    /**
     * pageNo 0 means no offset and no limit.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Removes every row the predicate matches in one statement and returns the count that
     * executeUpdate reports.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrtDartiItem WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Reads column 1 of the first row of a count(*) over the same raw predicate. For example, 31
     * rows at 15 per page give (31 + 15 - 1) / 15 = 3 pages.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrtDartiItem WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

    /**
     * The account item rows matching the where part (a page of them when pageNo > 0).
     */
    public Collection getReinsFeeConditions(String wherePart, int pageNo, int rowsPerPage) throws Exception {
        // The arguments pass through unchanged, so paging and the WHERE rule are those of
        // findByConditions.
        return findByConditions(wherePart, pageNo, rowsPerPage);
    }

}
