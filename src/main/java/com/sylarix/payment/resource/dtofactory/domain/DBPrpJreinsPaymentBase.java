/*
 * Maps PrpJreinsPaymentDto objects to and from the PrpJreinsPayment table, whose rows are
 * identified by the four-part key AccNo, PayAccNo, PayNo and PayRefTimes. Key-based insert,
 * update, delete and lookup run as prepared statements on the DBManager given to the constructor.
 * The finder, the counter and deleteByConditions append a caller-supplied predicate after WHERE.
 * The 25-column list is written out separately in insert, findByPrimaryKey and findByConditions,
 * and both readers map result columns to fields by position, so a column change must be made in
 * all of them and in update.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJreinsPayment, the reinsurance and coinsurance settlement payment rows.
 */
public class DBPrpJreinsPaymentBase {
    /**
     * Logs only the SQL of insert, findByConditions and deleteByConditions, and only when debug
     * logging is on for this class.
     */
    private static Log logger = LogFactory.getLog(DBPrpJreinsPaymentBase.class);

    /**
     * All statements of the class run on this manager; the class never opens, commits or closes
     * it, and subclasses can reach it because it is protected.
     */
    protected DBManager dbManager = null;

    /**
     * Stored without a check; a null manager surfaces as a NullPointerException at the first call.
     */
    public DBPrpJreinsPaymentBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insert(PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception {
        // The 25 placeholders pair with the 25 names in column order, and the setters below bind
        // by that same position, e.g. parameter 4 is PayRefTimes.
        String sql = "INSERT INTO PrpJreinsPayment (AccNo,PayAccNo,PayNo,PayRefTimes,OptType,AccType,TreatyType,UwYear,ClassCode,RiskCode,ReinsCode,ReinsName,SettleUnit,Currency1,PlanFee,ExchangeRate,Currency2,PayRefFee,SettleNo,SettleDate,SettlerCode,SettlerName,OperateDate,PayRefDate,PayRefNo) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpJreinsPaymentDto.getAccNo());
        dbManager.setString(2, prpJreinsPaymentDto.getPayAccNo());
        dbManager.setInt(3, prpJreinsPaymentDto.getPayNo());
        // PayNo and PayRefTimes are bound as ints and the other two key parts as strings, matching
        // the parameter types of delete and findByPrimaryKey.
        dbManager.setInt(4, prpJreinsPaymentDto.getPayRefTimes());
        dbManager.setString(5, prpJreinsPaymentDto.getOptType());
        dbManager.setString(6, prpJreinsPaymentDto.getAccType());
        dbManager.setString(7, prpJreinsPaymentDto.getTreatyType());
        dbManager.setString(8, prpJreinsPaymentDto.getUwYear());
        dbManager.setString(9, prpJreinsPaymentDto.getClassCode());
        dbManager.setString(10, prpJreinsPaymentDto.getRiskCode());
        dbManager.setString(11, prpJreinsPaymentDto.getReinsCode());
        dbManager.setString(12, prpJreinsPaymentDto.getReinsName());
        dbManager.setString(13, prpJreinsPaymentDto.getSettleUnit());
        dbManager.setString(14, prpJreinsPaymentDto.getCurrency1());
        dbManager.setDouble(15, prpJreinsPaymentDto.getPlanFee());
        dbManager.setDouble(16, prpJreinsPaymentDto.getExchangeRate());
        dbManager.setString(17, prpJreinsPaymentDto.getCurrency2());
        dbManager.setDouble(18, prpJreinsPaymentDto.getPayRefFee());
        dbManager.setString(19, prpJreinsPaymentDto.getSettleNo());
        // SettleDate, OperateDate and PayRefDate are passed as the framework DateTime type.
        dbManager.setDateTime(20, prpJreinsPaymentDto.getSettleDate());
        dbManager.setString(21, prpJreinsPaymentDto.getSettlerCode());
        dbManager.setString(22, prpJreinsPaymentDto.getSettlerName());
        dbManager.setDateTime(23, prpJreinsPaymentDto.getOperateDate());
        dbManager.setDateTime(24, prpJreinsPaymentDto.getPayRefDate());
        dbManager.setString(25, prpJreinsPaymentDto.getPayRefNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes at most the one row with this four-part key; the update count is dropped, so a
     * missing key changes nothing and raises no error here.
     */
    public void delete(String accNo, String payAccNo, int payNo, int payRefTimes) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJreinsPayment WHERE AccNo = ? And PayAccNo = ? And PayNo = ? And PayRefTimes = ?");
        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        dbManager.setInt(4, payRefTimes);
        dbManager.executePreparedUpdate();
    }

    public void update(PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception {
        // The 21 SET values come first and the four key values last because placeholders count
        // left to right, so the key is bound as parameters 22 to 25 and this method can never
        // change it.
        dbManager.prepareStatement("UPDATE PrpJreinsPayment SET OptType = ?, AccType = ?, TreatyType = ?, UwYear = ?, ClassCode = ?, RiskCode = ?, ReinsCode = ?, ReinsName = ?, SettleUnit = ?, Currency1 = ?, PlanFee = ?, ExchangeRate = ?, Currency2 = ?, PayRefFee = ?, SettleNo = ?, SettleDate = ?, SettlerCode = ?, SettlerName = ?, OperateDate = ?, PayRefDate = ?, PayRefNo = ? WHERE AccNo = ? And PayAccNo = ? And PayNo = ? And PayRefTimes = ?");
        // Every non-key column is rewritten from the DTO, so each field must already hold its
        // intended value, not only the ones being changed.
        dbManager.setString(1, prpJreinsPaymentDto.getOptType());
        dbManager.setString(2, prpJreinsPaymentDto.getAccType());
        dbManager.setString(3, prpJreinsPaymentDto.getTreatyType());
        dbManager.setString(4, prpJreinsPaymentDto.getUwYear());
        dbManager.setString(5, prpJreinsPaymentDto.getClassCode());
        dbManager.setString(6, prpJreinsPaymentDto.getRiskCode());
        dbManager.setString(7, prpJreinsPaymentDto.getReinsCode());
        dbManager.setString(8, prpJreinsPaymentDto.getReinsName());
        dbManager.setString(9, prpJreinsPaymentDto.getSettleUnit());
        dbManager.setString(10, prpJreinsPaymentDto.getCurrency1());
        dbManager.setDouble(11, prpJreinsPaymentDto.getPlanFee());
        dbManager.setDouble(12, prpJreinsPaymentDto.getExchangeRate());
        dbManager.setString(13, prpJreinsPaymentDto.getCurrency2());
        dbManager.setDouble(14, prpJreinsPaymentDto.getPayRefFee());
        dbManager.setString(15, prpJreinsPaymentDto.getSettleNo());
        dbManager.setDateTime(16, prpJreinsPaymentDto.getSettleDate());
        dbManager.setString(17, prpJreinsPaymentDto.getSettlerCode());
        dbManager.setString(18, prpJreinsPaymentDto.getSettlerName());
        dbManager.setDateTime(19, prpJreinsPaymentDto.getOperateDate());
        dbManager.setDateTime(20, prpJreinsPaymentDto.getPayRefDate());
        dbManager.setString(21, prpJreinsPaymentDto.getPayRefNo());
        dbManager.setString(22, prpJreinsPaymentDto.getAccNo());
        dbManager.setString(23, prpJreinsPaymentDto.getPayAccNo());
        dbManager.setInt(24, prpJreinsPaymentDto.getPayNo());
        dbManager.setInt(25, prpJreinsPaymentDto.getPayRefTimes());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row has this key; only the first row of the result is read.
     */
    public PrpJreinsPaymentDto findByPrimaryKey(String accNo, String payAccNo, int payNo, int payRefTimes) throws Exception {
        dbManager.prepareStatement("SELECT AccNo,PayAccNo,PayNo,PayRefTimes,OptType,AccType,TreatyType,UwYear,ClassCode,RiskCode,ReinsCode,ReinsName,SettleUnit,Currency1,PlanFee,ExchangeRate,Currency2,PayRefFee,SettleNo,SettleDate,SettlerCode,SettlerName,OperateDate,PayRefDate,PayRefNo FROM PrpJreinsPayment WHERE AccNo = ? And PayAccNo = ? And PayNo = ? And PayRefTimes = ?");
        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        dbManager.setInt(4, payRefTimes);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJreinsPaymentDto prpJreinsPaymentDto = null;
        if (rs.next()) {
            prpJreinsPaymentDto = new PrpJreinsPaymentDto();
            // Fields are read by position, so each getter index must match the place of its column
            // in the SELECT above; e.g. 20 is SettleDate and 25 is PayRefNo.
            prpJreinsPaymentDto.setAccNo(dbManager.getString(rs, 1));
            prpJreinsPaymentDto.setPayAccNo(dbManager.getString(rs, 2));
            prpJreinsPaymentDto.setPayNo(dbManager.getInt(rs, 3));
            prpJreinsPaymentDto.setPayRefTimes(dbManager.getInt(rs, 4));
            prpJreinsPaymentDto.setOptType(dbManager.getString(rs, 5));
            prpJreinsPaymentDto.setAccType(dbManager.getString(rs, 6));
            prpJreinsPaymentDto.setTreatyType(dbManager.getString(rs, 7));
            prpJreinsPaymentDto.setUwYear(dbManager.getString(rs, 8));
            prpJreinsPaymentDto.setClassCode(dbManager.getString(rs, 9));
            prpJreinsPaymentDto.setRiskCode(dbManager.getString(rs, 10));
            prpJreinsPaymentDto.setReinsCode(dbManager.getString(rs, 11));
            prpJreinsPaymentDto.setReinsName(dbManager.getString(rs, 12));
            prpJreinsPaymentDto.setSettleUnit(dbManager.getString(rs, 13));
            prpJreinsPaymentDto.setCurrency1(dbManager.getString(rs, 14));
            prpJreinsPaymentDto.setPlanFee(dbManager.getDouble(rs, 15));
            prpJreinsPaymentDto.setExchangeRate(dbManager.getDouble(rs, 16));
            prpJreinsPaymentDto.setCurrency2(dbManager.getString(rs, 17));
            prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(rs, 18));
            prpJreinsPaymentDto.setSettleNo(dbManager.getString(rs, 19));
            prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(rs, 13, 20));
            prpJreinsPaymentDto.setSettlerCode(dbManager.getString(rs, 21));
            prpJreinsPaymentDto.setSettlerName(dbManager.getString(rs, 22));
            prpJreinsPaymentDto.setOperateDate(dbManager.getDateTime(rs, 13, 23));
            prpJreinsPaymentDto.setPayRefDate(dbManager.getDateTime(rs, 13, 24));
            prpJreinsPaymentDto.setPayRefNo(dbManager.getString(rs, 25));
        }
        rs.close();
        return prpJreinsPaymentDto;
    }

    /**
     * pageNo counts from 1; with pageNo 2 and rowsPerPage 10 the cursor skips 10 rows and rows 11
     * to 20 are returned.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT AccNo,PayAccNo,PayNo,PayRefTimes,OptType,AccType,TreatyType,UwYear,ClassCode,RiskCode,ReinsCode,ReinsName,SettleUnit,Currency1,PlanFee,ExchangeRate,Currency2,PayRefFee,SettleNo,SettleDate,SettlerCode,SettlerName,OperateDate,PayRefDate,PayRefNo FROM PrpJreinsPayment WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Page 1 needs no skip, so locate runs only for later pages.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // On a page of ten the eleventh row read sets i to 11 and ends the loop without being
            // added. A pageNo of 0 or below removes both skip and limit, while pageNo above 0 with
            // rowsPerPage 0 yields an empty list.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            // A fresh DTO per row, so entries in the list share no state.
            PrpJreinsPaymentDto prpJreinsPaymentDto = new PrpJreinsPaymentDto();
            prpJreinsPaymentDto.setAccNo(dbManager.getString(rs, 1));
            prpJreinsPaymentDto.setPayAccNo(dbManager.getString(rs, 2));
            prpJreinsPaymentDto.setPayNo(dbManager.getInt(rs, 3));
            prpJreinsPaymentDto.setPayRefTimes(dbManager.getInt(rs, 4));
            prpJreinsPaymentDto.setOptType(dbManager.getString(rs, 5));
            prpJreinsPaymentDto.setAccType(dbManager.getString(rs, 6));
            prpJreinsPaymentDto.setTreatyType(dbManager.getString(rs, 7));
            prpJreinsPaymentDto.setUwYear(dbManager.getString(rs, 8));
            prpJreinsPaymentDto.setClassCode(dbManager.getString(rs, 9));
            prpJreinsPaymentDto.setRiskCode(dbManager.getString(rs, 10));
            prpJreinsPaymentDto.setReinsCode(dbManager.getString(rs, 11));
            prpJreinsPaymentDto.setReinsName(dbManager.getString(rs, 12));
            prpJreinsPaymentDto.setSettleUnit(dbManager.getString(rs, 13));
            prpJreinsPaymentDto.setCurrency1(dbManager.getString(rs, 14));
            prpJreinsPaymentDto.setPlanFee(dbManager.getDouble(rs, 15));
            prpJreinsPaymentDto.setExchangeRate(dbManager.getDouble(rs, 16));
            prpJreinsPaymentDto.setCurrency2(dbManager.getString(rs, 17));
            prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(rs, 18));
            prpJreinsPaymentDto.setSettleNo(dbManager.getString(rs, 19));
            prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(rs, 13, 20));
            prpJreinsPaymentDto.setSettlerCode(dbManager.getString(rs, 21));
            prpJreinsPaymentDto.setSettlerName(dbManager.getString(rs, 22));
            prpJreinsPaymentDto.setOperateDate(dbManager.getDateTime(rs, 13, 23));
            prpJreinsPaymentDto.setPayRefDate(dbManager.getDateTime(rs, 13, 24));
            prpJreinsPaymentDto.setPayRefNo(dbManager.getString(rs, 25));
            list.add(prpJreinsPaymentDto);
        }
        // Closed only after the loop, once every wanted row has been copied into a DTO.
        rs.close();
        return list;
    }

    /**
     * Passing 0 and 0 means no skip and no limit, so every matching row is loaded at once.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Returns the number of deleted rows; an empty predicate leaves a bare WHERE and the statement
     * fails, so pass e.g. "1=1" to target all rows.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJreinsPayment WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Takes the same kind of predicate as findByConditions; e.g. a count of 25 at 10 rows per page
     * means page 3 holds the last 5 rows.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpJreinsPayment WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) without GROUP BY always returns one row, so next() is called without testing
        // its result.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
