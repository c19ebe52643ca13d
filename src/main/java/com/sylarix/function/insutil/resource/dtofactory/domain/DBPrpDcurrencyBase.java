/*
 * Maps rows of the PrpDcurrency table to and from PrpDcurrencyDto objects through the DBManager
 * given to the constructor. Insert, update, delete and lookup by CurrencyCode bind their values as
 * prepared-statement parameters. The condition-based find, delete and count methods append a
 * caller-supplied SQL predicate after Where and run it as plain text. Each method builds its SQL,
 * logs it, then prepares, binds and executes against the shared dbManager.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcurrencyDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpDcurrencyBase {
	

    /**
     * Set by the constructor and used by every method without a null check, so a null manager
     * fails on the first database call with NullPointerException.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBPrpDcurrencyBase.class);

    /**
     * 构造方法
     *
     * @param aDBManager
     */
    public DBPrpDcurrencyBase(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * 保存数据
     *
     * @throws Exception 抛出的异常
     */
    public void insert(PrpDcurrencyDto aPrpDcurrencyDto) throws Exception {
        // The order of this column list fixes parameter indexes 1 to 7 bound below.
        String sqlMain = " Insert Into PrpDcurrency ( CurrencyCode, CurrencyCName, CurrencyEName, NewCurrencyCode, AccBookCode, ValidStatus, Flag)";
        String sqlBody = sqlMain + " values(?,?,?,?,?,?,?)";

        // The guard skips building the quoted debug string when debug logging is off; that string
        // is only logged, never executed.
        if (logger.isDebugEnabled()) {
            String sqlDebug = sqlMain + " values(" + "'" + aPrpDcurrencyDto.getCurrencyCode() + "'," + "'" + aPrpDcurrencyDto.getCurrencyCName() + "'," + "'" + aPrpDcurrencyDto.getCurrencyEName() + "'," + "'" + aPrpDcurrencyDto.getNewCurrencyCode() + "'," + "'" + aPrpDcurrencyDto.getAccBookCode() + "'," + "'" + aPrpDcurrencyDto.getValidStatus() + "'," + "'" + aPrpDcurrencyDto.getFlag() + "')";
            logger.debug(sqlDebug);
        }

        // Preparation must come before the setString calls, which bind into the statement the
        // manager is holding.
        dbManager.prepareStatement(sqlBody);

        dbManager.setString(1, aPrpDcurrencyDto.getCurrencyCode());
        dbManager.setString(2, aPrpDcurrencyDto.getCurrencyCName());
        dbManager.setString(3, aPrpDcurrencyDto.getCurrencyEName());
        dbManager.setString(4, aPrpDcurrencyDto.getNewCurrencyCode());
        dbManager.setString(5, aPrpDcurrencyDto.getAccBookCode());
        dbManager.setString(6, aPrpDcurrencyDto.getValidStatus());
        dbManager.setString(7, aPrpDcurrencyDto.getFlag());

        // A database error, such as a constraint violation, propagates as an exception and the
        // success message is not logged.
        dbManager.executePreparedUpdate();
        logger.info("DBPrpDcurrencyBase.insert() success!");

    }

    /**
     * 批量保存数据
     *
     * @throws Exception 抛出的异常
     */
    public void insertAll(Collection arr) throws Exception {
        // Each element is cast to PrpDcurrencyDto, so any other type raises ClassCastException,
        // and an empty collection inserts nothing. Rows inserted before a failing element are not
        // undone by this method.
        Iterator iter = arr.iterator();
        PrpDcurrencyDto aPrpDcurrencyDto = null;
        while (iter.hasNext()) {
            aPrpDcurrencyDto = (PrpDcurrencyDto) iter.next();
            insert(aPrpDcurrencyDto);
        }
    }

    /**
     * 删除数据
     *
     * @param aCurrencyCode
     * @throws Exception 抛出的异常
     */
    public void delete(String aCurrencyCode) throws Exception {
        // Removes the rows whose CurrencyCode equals the argument; zero matches is not an error.
        String sqlBody = " Delete From PrpDcurrency Where  CurrencyCode = ?";

        if (logger.isDebugEnabled()) {
            String sqlDebug = "Delete From PrpDcurrency Where  CurrencyCode = '" + aCurrencyCode + "'";
            logger.debug(sqlDebug);
        }

        dbManager.prepareStatement(sqlBody);

        dbManager.setString(1, aCurrencyCode);

        dbManager.executePreparedUpdate();
        logger.info("DBPrpDcurrencyBase.delete() success!");
    }

    /**
     * 修改数据
     *
     * @throws Exception 抛出的异常
     */
    public void update(PrpDcurrencyDto aPrpDcurrencyDto) throws Exception {
        // CurrencyCode is the key: it is bound last, as parameter 7 in the Where clause, and is
        // never changed, while the six other columns are overwritten from the DTO.
        String sqlBody = " Update PrpDcurrency Set CurrencyCName = ?, CurrencyEName = ?, NewCurrencyCode = ?, AccBookCode = ?, ValidStatus = ?, Flag = ? Where  CurrencyCode = ?";

        if (logger.isDebugEnabled()) {
            String sqlDebug = "Update PrpDcurrency Set " +
                    " CurrencyCode = '" + aPrpDcurrencyDto.getCurrencyCode() + "'," +
                    " CurrencyCName = '" + aPrpDcurrencyDto.getCurrencyCName() + "'," +
                    " CurrencyEName = '" + aPrpDcurrencyDto.getCurrencyEName() + "'," +
                    " NewCurrencyCode = '" + aPrpDcurrencyDto.getNewCurrencyCode() + "'," +
                    " AccBookCode = '" + aPrpDcurrencyDto.getAccBookCode() + "'," +
                    " ValidStatus = '" + aPrpDcurrencyDto.getValidStatus() + "'," +
                    " Flag = '" + aPrpDcurrencyDto.getFlag() + "'" +
                    " Where " +
                    " CurrencyCode = '" + aPrpDcurrencyDto.getCurrencyCode() + "'";
            logger.debug(sqlDebug);
        }

        dbManager.prepareStatement(sqlBody);

        dbManager.setString(1, aPrpDcurrencyDto.getCurrencyCName());
        dbManager.setString(2, aPrpDcurrencyDto.getCurrencyEName());
        dbManager.setString(3, aPrpDcurrencyDto.getNewCurrencyCode());
        dbManager.setString(4, aPrpDcurrencyDto.getAccBookCode());
        dbManager.setString(5, aPrpDcurrencyDto.getValidStatus());
        dbManager.setString(6, aPrpDcurrencyDto.getFlag());
        dbManager.setString(7, aPrpDcurrencyDto.getCurrencyCode());

        dbManager.executePreparedUpdate();
        logger.info("DBPrpDcurrencyBase.update() success!");
    }

    /**
     * 查找满足条件的数据（按主键查找)
     *
     * @param aCurrencyCode
     * @throws Exception 抛出的异常
     */
    public PrpDcurrencyDto findByPrimaryKey(String aCurrencyCode) throws Exception {
        String sqlMain = " Select CurrencyCode, CurrencyCName, CurrencyEName, NewCurrencyCode, AccBookCode, ValidStatus, Flag From PrpDcurrency";
        String sqlBody = sqlMain + " Where " +
                " CurrencyCode = ?";
        PrpDcurrencyDto aPrpDcurrencyDto = null;

        if (logger.isDebugEnabled()) {
            String sqlDebug = sqlMain + " Where " +
                    " CurrencyCode = '" + aCurrencyCode + "'";
            logger.debug(sqlDebug);
        }

        dbManager.prepareStatement(sqlBody);

        dbManager.setString(1, aCurrencyCode);

        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is read; when nothing matches, the method returns null, so callers
        // must check for it.
        if (rs.next()) {
            aPrpDcurrencyDto = new PrpDcurrencyDto();

            // Columns are read by position, following the Select list order in sqlMain.
            aPrpDcurrencyDto.setCurrencyCode(dbManager.getString(rs, 1));
            aPrpDcurrencyDto.setCurrencyCName(dbManager.getString(rs, 2));
            aPrpDcurrencyDto.setCurrencyEName(dbManager.getString(rs, 3));
            aPrpDcurrencyDto.setNewCurrencyCode(dbManager.getString(rs, 4));
            aPrpDcurrencyDto.setAccBookCode(dbManager.getString(rs, 5));
            aPrpDcurrencyDto.setValidStatus(dbManager.getString(rs, 6));
            aPrpDcurrencyDto.setFlag(dbManager.getString(rs, 7));
        }
        rs.close();

        logger.info("DBPrpDcurrencyBase.findByPrimaryKey() success!");
        return aPrpDcurrencyDto;
    }

    /**
     * 查找满足条件的数据
     *
     * @throws Exception 抛出的异常
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        // aSearchCondition is appended after Where as is, so it must be a complete SQL predicate;
        // to get every row, pass something like 1=1.
        String sql = "Select CurrencyCode, CurrencyCName, CurrencyEName, NewCurrencyCode, AccBookCode, ValidStatus, Flag From PrpDcurrency Where " + aSearchCondition;
        logger.debug(sql);

        Collection arr = new ArrayList();
        PrpDcurrencyDto aPrpDcurrencyDto = null;
        ResultSet rs = dbManager.executeQuery(sql);

        int counter = 0;
        // aStartRow acts as a 1-based page number and aNumberOfRows as the page size: with 3 and
        // 10, the offset passed to locate is 10 * (3 - 1) = 20, and the loop keeps the next 10
        // rows. Pages 0 and 1 skip locate.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // A positive aStartRow caps the result at aNumberOfRows rows, so aNumberOfRows of 0
            // gives an empty collection; an aStartRow of 0 turns off the cap.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            aPrpDcurrencyDto = new PrpDcurrencyDto();

            aPrpDcurrencyDto.setCurrencyCode(dbManager.getString(rs, 1));
            aPrpDcurrencyDto.setCurrencyCName(dbManager.getString(rs, 2));
            aPrpDcurrencyDto.setCurrencyEName(dbManager.getString(rs, 3));
            aPrpDcurrencyDto.setNewCurrencyCode(dbManager.getString(rs, 4));
            aPrpDcurrencyDto.setAccBookCode(dbManager.getString(rs, 5));
            aPrpDcurrencyDto.setValidStatus(dbManager.getString(rs, 6));
            aPrpDcurrencyDto.setFlag(dbManager.getString(rs, 7));
            arr.add(aPrpDcurrencyDto);
        }
        rs.close();

        logger.info("DBPrpDcurrencyBase.findByConditions() success!");
        return arr;
    }

    /**
     * 查找所有满足条件的数据
     *
     * @throws Exception 抛出的异常
     */
    public Collection findByConditions(String aSearchCondition) throws Exception {
        // Passing 0, 0 turns off both the offset and the row cap, so every match is returned.
        return findByConditions(aSearchCondition, 0, 0);
    }

    /**
     * 删除满足条件的数据
     *
     * @throws Exception 抛出的异常
     */
    public int deleteByConditions(String aSearchCondition) throws Exception {
        // The predicate is appended verbatim; the result is the count returned by executeUpdate.
        String sql = "Delete From PrpDcurrency Where " + aSearchCondition;
        logger.debug(sql);
        int delCounts = dbManager.executeUpdate(sql);

        logger.info("DBPrpDcurrencyBase.deleteByConditions() success!");
        return delCounts;
    }

    /**
     * 得到满足条件的数据总数
     *
     * @throws Exception 抛出的异常
     */
    public int getCount(String aSearchCondition) throws Exception {
        // The -1 is always overwritten below. Ungrouped count(*) returns exactly one row, so a
        // single rs.next() positions on it.
        int counter = -1;
        String sql = "Select count(*) from PrpDcurrency Where " + aSearchCondition;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        rs.next();
        counter = dbManager.getInt(rs, 1);
        rs.close();
        logger.info("DBPrpDcurrencyBase.getCount() success!");
        return counter;
    }

}
