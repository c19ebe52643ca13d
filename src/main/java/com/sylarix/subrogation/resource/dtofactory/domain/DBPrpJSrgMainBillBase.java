/*
 * Maps rows of the PrpJSrgMainBill table to and from PrpJSrgMainBillDto objects, using a DBManager
 * supplied at construction. Inserts, batch inserts, updates and key deletes bind values to
 * placeholders in a fixed 23-column order, with mainBillBilateralNo as the key. Reads use the same
 * column order to fill DTOs by position. Condition-based methods append the caller's SQL predicate
 * text verbatim after WHERE. When debug logging is on, most methods also log a readable statement
 * with the values inlined, built separately from the statement that is actually executed.
 */
package com.sylarix.subrogation.resource.dtofactory.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgMainBillDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <pre>
 * Purpose    : DAO class 
 *              PrpJSrgMainBill base class
 *              (主账单信息) 
 * </pre>
 * 
 */
public class DBPrpJSrgMainBillBase {

    /**
     * system logger
     */
    private static Logger logger = Logger.getLogger(DBPrpJSrgMainBillBase.class); 

	/**
	 * Set once by the constructor and used by every method for all statements. None of the methods
	 * here commits, rolls back or closes it, so transaction and connection handling belong to
	 * whoever passes it in.
	 */
	protected DBManager dbManager = null;

	/* Constructor */
    public DBPrpJSrgMainBillBase(DBManager dbManager) {
        // There is no null check. A null manager is only noticed at the first database call, which
        // then throws NullPointerException.
        this.dbManager = dbManager;
    }
    /** 
     * Insert 
     * @param prpJSrgMainBillDto PrpJSrgMainBillDto
     */
    public void insert(PrpJSrgMainBillDto prpJSrgMainBillDto) throws Exception {

        // The column list built here fixes the placeholder order: position n in the VALUES list
        // maps to the nth column appended. A new column must be added at the same position in this
        // list, in the placeholder list and in the setter calls.
        StringBuffer strSQL=new StringBuffer(200);

        strSQL.append("INSERT INTO PrpJSrgMainBill (");
	       strSQL.append("mainBillBilateralNo,");
	       strSQL.append("accountPeriod,");
	       strSQL.append("otherComCode,");
	       strSQL.append("cpFlag,");
	       strSQL.append("payrefFlag,");
	       strSQL.append("currency,");
	       strSQL.append("AMOUNT,");
	       strSQL.append("detailCount,");
	       strSQL.append("payeeType,");
	       strSQL.append("accountCode,");
	       strSQL.append("bankName,");
	       strSQL.append("unitName,");
	       strSQL.append("bankCode,");
	       strSQL.append("province,");
	       strSQL.append("city,");
	       strSQL.append("voucherNo,");
	       strSQL.append("voucherDate,");
	       strSQL.append("centerCode,");
	       strSQL.append("yearMonth,");
	       strSQL.append("upperCenterCode,");
	       strSQL.append("upperVoucherNo,");
	       strSQL.append("ZJ_ID,");
	       strSQL.append("otherComName ");
        strSQL.append(") ");
        // Builds a separate, human-readable statement with the values inlined, only for the log;
        // it is never executed. Text fields are wrapped in single quotes, while amount and detail
        // count are not, and a null field prints as 'null'. The whole block is skipped when debug
        // is off, so the string work costs nothing then.
        if(logger.isDebugEnabled()){
            StringBuffer sb=new StringBuffer(strSQL.length() * 4);
            sb.append(strSQL.toString());
            sb.append("VALUES(");
            sb.append("'").append(prpJSrgMainBillDto.getMainBillBilateralNo()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getAccountPeriod()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getOtherComCode()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getCpFlag()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getPayrefFlag()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getCurrency()).append("',");
            sb.append("").append(prpJSrgMainBillDto.getAmount()).append(",");
            sb.append("").append(prpJSrgMainBillDto.getDetailCount()).append(",");
            sb.append("'").append(prpJSrgMainBillDto.getPayeeType()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getAccountCode()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getBankName()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getUnitName()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getBankCode()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getProvince()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getCity()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getVoucherNo()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getVoucherDate()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getCenterCode()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getYearMonth()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getUpperCenterCode()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getUpperVoucherNo()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getZJ_ID()).append("',");
            sb.append("'").append(prpJSrgMainBillDto.getOtherComName()).append("')");
            logger.debug(sb.toString());
        }
        // Appended only after the debug copy was taken. The log text therefore gets its own
        // literal VALUES clause, while the executed statement gets 23 placeholders, one per listed
        // column.
        strSQL.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Prepares the statement on the shared DBManager. The setter calls that follow bind into
        // this prepared statement, so binding must come after this call and before execution.
        dbManager.prepareStatement(strSQL.toString());

        // Parameter indexes follow the column order above. Index 1 is the key mainBillBilateralNo,
        // 7 is AMOUNT bound as a double, 8 is detailCount bound as an int, and the rest are
        // strings.
        dbManager.setString(1, prpJSrgMainBillDto.getMainBillBilateralNo());
        dbManager.setString(2, prpJSrgMainBillDto.getAccountPeriod());
        dbManager.setString(3, prpJSrgMainBillDto.getOtherComCode());
        dbManager.setString(4, prpJSrgMainBillDto.getCpFlag());
        dbManager.setString(5, prpJSrgMainBillDto.getPayrefFlag());
        dbManager.setString(6, prpJSrgMainBillDto.getCurrency());
        dbManager.setDouble(7, prpJSrgMainBillDto.getAmount());
        dbManager.setInt(8, prpJSrgMainBillDto.getDetailCount());
        dbManager.setString(9, prpJSrgMainBillDto.getPayeeType());
        dbManager.setString(10, prpJSrgMainBillDto.getAccountCode());
        dbManager.setString(11, prpJSrgMainBillDto.getBankName());
        dbManager.setString(12, prpJSrgMainBillDto.getUnitName());
        dbManager.setString(13, prpJSrgMainBillDto.getBankCode());
        dbManager.setString(14, prpJSrgMainBillDto.getProvince());
        dbManager.setString(15, prpJSrgMainBillDto.getCity());
        dbManager.setString(16, prpJSrgMainBillDto.getVoucherNo());
        dbManager.setString(17, prpJSrgMainBillDto.getVoucherDate());
        dbManager.setString(18, prpJSrgMainBillDto.getCenterCode());
        dbManager.setString(19, prpJSrgMainBillDto.getYearMonth());
        dbManager.setString(20, prpJSrgMainBillDto.getUpperCenterCode());
        dbManager.setString(21, prpJSrgMainBillDto.getUpperVoucherNo());
        dbManager.setString(22, prpJSrgMainBillDto.getZJ_ID());
        dbManager.setString(23, prpJSrgMainBillDto.getOtherComName());

        // Runs the single insert. A duplicate key or constraint failure surfaces as the exception
        // thrown from here, with no retry or cleanup in this method.
        dbManager.executePreparedUpdate();
    }

    /**
     * Insert batch
     * @param insertCollection <CODE>Collection</CODE>
     * the element <CODE>PrpJSrgMainBillDto</CODE>
     */
    public void insertAll(Collection insertCollection) throws Exception {
        
        // Uses the same column list and placeholder count as insert, so the two must be changed
        // together.
        StringBuffer sb = new StringBuffer(200);
        sb.append("INSERT INTO PrpJSrgMainBill (");
	       sb.append("mainBillBilateralNo,");
	       sb.append("accountPeriod,");
	       sb.append("otherComCode,");
	       sb.append("cpFlag,");
	       sb.append("payrefFlag,");
	       sb.append("currency,");
	       sb.append("AMOUNT,");
	       sb.append("detailCount,");
	       sb.append("payeeType,");
	       sb.append("accountCode,");
	       sb.append("bankName,");
	       sb.append("unitName,");
	       sb.append("bankCode,");
	       sb.append("province,");
	       sb.append("city,");
	       sb.append("voucherNo,");
	       sb.append("voucherDate,");
	       sb.append("centerCode,");
	       sb.append("yearMonth,");
	       sb.append("upperCenterCode,");
	       sb.append("upperVoucherNo,");
	       sb.append("ZJ_ID,");
	       sb.append("otherComName ");
        sb.append(") ");
        sb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Unlike insert, only the placeholder form is logged, once for the whole batch, since the
        // values differ per row.
        if(logger.isDebugEnabled()) {
            logger.debug(sb.toString());
        } 
        
        // Set DTO 2 Database
        PrpJSrgMainBillDto prpJSrgMainBillDto = null;
        // The statement is prepared once before the loop and reused for every element; only the
        // bound values change from row to row.
        dbManager.prepareStatement(sb.toString());
        // Each element must be a PrpJSrgMainBillDto, or the cast throws ClassCastException partway
        // through, after earlier rows were already queued. A null collection fails at iterator()
        // with NullPointerException.
        for (Iterator js = insertCollection.iterator(); js.hasNext();){
            prpJSrgMainBillDto = (PrpJSrgMainBillDto)js.next();

        dbManager.setString(1, prpJSrgMainBillDto.getMainBillBilateralNo());
        dbManager.setString(2, prpJSrgMainBillDto.getAccountPeriod());
        dbManager.setString(3, prpJSrgMainBillDto.getOtherComCode());
        dbManager.setString(4, prpJSrgMainBillDto.getCpFlag());
        dbManager.setString(5, prpJSrgMainBillDto.getPayrefFlag());
        dbManager.setString(6, prpJSrgMainBillDto.getCurrency());
        dbManager.setDouble(7, prpJSrgMainBillDto.getAmount());
        dbManager.setInt(8, prpJSrgMainBillDto.getDetailCount());
        dbManager.setString(9, prpJSrgMainBillDto.getPayeeType());
        dbManager.setString(10, prpJSrgMainBillDto.getAccountCode());
        dbManager.setString(11, prpJSrgMainBillDto.getBankName());
        dbManager.setString(12, prpJSrgMainBillDto.getUnitName());
        dbManager.setString(13, prpJSrgMainBillDto.getBankCode());
        dbManager.setString(14, prpJSrgMainBillDto.getProvince());
        dbManager.setString(15, prpJSrgMainBillDto.getCity());
        dbManager.setString(16, prpJSrgMainBillDto.getVoucherNo());
        dbManager.setString(17, prpJSrgMainBillDto.getVoucherDate());
        dbManager.setString(18, prpJSrgMainBillDto.getCenterCode());
        dbManager.setString(19, prpJSrgMainBillDto.getYearMonth());
        dbManager.setString(20, prpJSrgMainBillDto.getUpperCenterCode());
        dbManager.setString(21, prpJSrgMainBillDto.getUpperVoucherNo());
        dbManager.setString(22, prpJSrgMainBillDto.getZJ_ID());
        dbManager.setString(23, prpJSrgMainBillDto.getOtherComName());

            // Queues the currently bound values as one row. Nothing is written until the batch
            // runs after the loop.
            dbManager.addBatch();
        }
        // Sends all queued rows in one call. With an empty collection the loop queues nothing, but
        // this call is still made.
        dbManager.executePreparedUpdateBatch();
    }

    /** 
     * Delete by primary keys 
     * @param mainBillBilateralNo String 
     */
    public void delete( String mainBillBilateralNo) throws Exception {

        // The statement starts without a WHERE clause so the debug copy below can append a literal
        // clause before the placeholder clause is added.
        StringBuffer strSQL=new StringBuffer(100);
        strSQL.append("DELETE FROM PrpJSrgMainBill ");
        if(logger.isDebugEnabled()){
            StringBuffer sb=new StringBuffer(strSQL.length() * 4);
            sb.append(strSQL.toString());
            sb.append("WHERE ");
            // This text is only for the log. The key is quoted as given, so a null key prints as
            // 'null'.
            sb.append("mainBillBilateralNo=").append("'").append(mainBillBilateralNo).append("'");
            logger.debug(sb.toString());
        }
        // Removes every row whose key equals the argument. The affected count is not returned or
        // checked, so deleting a missing key passes without notice here.
        strSQL.append("WHERE ");
            strSQL.append("mainBillBilateralNo = ?"); 

        dbManager.prepareStatement(strSQL.toString());
        dbManager.setString(1, mainBillBilateralNo);

        dbManager.executePreparedUpdate();
    }

    /** 
     * Update 
     * @param prpJSrgMainBillDto PrpJSrgMainBillDto 
     */
    public void update(PrpJSrgMainBillDto prpJSrgMainBillDto) throws Exception { 

        // Sets all 22 non-key columns from the DTO, so any field left unset on the DTO overwrites
        // the stored value with whatever its getter returns. The key column appears only in WHERE
        // and is never changed.
        StringBuffer strSQL=new StringBuffer(200);

        strSQL.append("UPDATE PrpJSrgMainBill SET ");
	       strSQL.append("accountPeriod = ?, ");
	       strSQL.append("otherComCode = ?, ");
	       strSQL.append("cpFlag = ?, ");
	       strSQL.append("payrefFlag = ?, ");
	       strSQL.append("currency = ?, ");
	       strSQL.append("AMOUNT = ?, ");
	       strSQL.append("detailCount = ?, ");
	       strSQL.append("payeeType = ?, ");
	       strSQL.append("accountCode = ?, ");
	       strSQL.append("bankName = ?, ");
	       strSQL.append("unitName = ?, ");
	       strSQL.append("bankCode = ?, ");
	       strSQL.append("province = ?, ");
	       strSQL.append("city = ?, ");
	       strSQL.append("voucherNo = ?, ");
	       strSQL.append("voucherDate = ?, ");
	       strSQL.append("centerCode = ?, ");
	       strSQL.append("yearMonth = ?, ");
	       strSQL.append("upperCenterCode = ?, ");
	       strSQL.append("upperVoucherNo = ?, ");
	       strSQL.append("ZJ_ID = ?, ");
	       strSQL.append("otherComName = ? ");
		   
        // Rebuilds the whole statement from scratch with inlined values for the log, WHERE clause
        // included. It must be kept in step with the SET list by hand.
        if (logger.isDebugEnabled()) {
            StringBuffer sb=new StringBuffer(strSQL.length() * 4);
            sb.append("UPDATE PrpJSrgMainBill SET ");
            sb.append("accountPeriod = '" + prpJSrgMainBillDto.getAccountPeriod() + "', ");
            sb.append("otherComCode = '" + prpJSrgMainBillDto.getOtherComCode() + "', ");
            sb.append("cpFlag = '" + prpJSrgMainBillDto.getCpFlag() + "', ");
            sb.append("payrefFlag = '" + prpJSrgMainBillDto.getPayrefFlag() + "', ");
            sb.append("currency = '" + prpJSrgMainBillDto.getCurrency() + "', ");
            sb.append("AMOUNT = " + prpJSrgMainBillDto.getAmount() + ", ");
            sb.append("detailCount = " + prpJSrgMainBillDto.getDetailCount() + ", ");
            sb.append("payeeType = '" + prpJSrgMainBillDto.getPayeeType() + "', ");
            sb.append("accountCode = '" + prpJSrgMainBillDto.getAccountCode() + "', ");
            sb.append("bankName = '" + prpJSrgMainBillDto.getBankName() + "', ");
            sb.append("unitName = '" + prpJSrgMainBillDto.getUnitName() + "', ");
            sb.append("bankCode = '" + prpJSrgMainBillDto.getBankCode() + "', ");
            sb.append("province = '" + prpJSrgMainBillDto.getProvince() + "', ");
            sb.append("city = '" + prpJSrgMainBillDto.getCity() + "', ");
            sb.append("voucherNo = '" + prpJSrgMainBillDto.getVoucherNo() + "', ");
            sb.append("voucherDate = '" + prpJSrgMainBillDto.getVoucherDate() + "', ");
            sb.append("centerCode = '" + prpJSrgMainBillDto.getCenterCode() + "', ");
            sb.append("yearMonth = '" + prpJSrgMainBillDto.getYearMonth() + "', ");
            sb.append("upperCenterCode = '" + prpJSrgMainBillDto.getUpperCenterCode() + "', ");
            sb.append("upperVoucherNo = '" + prpJSrgMainBillDto.getUpperVoucherNo() + "', ");
            sb.append("ZJ_ID = '" + prpJSrgMainBillDto.getZJ_ID() + "', ");
            sb.append("otherComName = '" + prpJSrgMainBillDto.getOtherComName() + "' ");
            sb.append("WHERE ");
            sb.append("mainBillBilateralNo=").append("'").append(prpJSrgMainBillDto.getMainBillBilateralNo()).append("'");
            logger.debug(sb.toString());
        }

        // The WHERE placeholder comes after the 22 SET placeholders, which is why the key is bound
        // last, at index 23.
        strSQL.append("WHERE ");
        strSQL.append("mainBillBilateralNo = ?"); 

        dbManager.prepareStatement(strSQL.toString());

        // Indexes are one lower than in insert because the key is not in the SET list. AMOUNT is 6
        // and detailCount is 7 here, against 7 and 8 in insert.
        dbManager.setString(1, prpJSrgMainBillDto.getAccountPeriod());
        dbManager.setString(2, prpJSrgMainBillDto.getOtherComCode());
        dbManager.setString(3, prpJSrgMainBillDto.getCpFlag());
        dbManager.setString(4, prpJSrgMainBillDto.getPayrefFlag());
        dbManager.setString(5, prpJSrgMainBillDto.getCurrency());
        dbManager.setDouble(6, prpJSrgMainBillDto.getAmount());
        dbManager.setInt(7, prpJSrgMainBillDto.getDetailCount());
        dbManager.setString(8, prpJSrgMainBillDto.getPayeeType());
        dbManager.setString(9, prpJSrgMainBillDto.getAccountCode());
        dbManager.setString(10, prpJSrgMainBillDto.getBankName());
        dbManager.setString(11, prpJSrgMainBillDto.getUnitName());
        dbManager.setString(12, prpJSrgMainBillDto.getBankCode());
        dbManager.setString(13, prpJSrgMainBillDto.getProvince());
        dbManager.setString(14, prpJSrgMainBillDto.getCity());
        dbManager.setString(15, prpJSrgMainBillDto.getVoucherNo());
        dbManager.setString(16, prpJSrgMainBillDto.getVoucherDate());
        dbManager.setString(17, prpJSrgMainBillDto.getCenterCode());
        dbManager.setString(18, prpJSrgMainBillDto.getYearMonth());
        dbManager.setString(19, prpJSrgMainBillDto.getUpperCenterCode());
        dbManager.setString(20, prpJSrgMainBillDto.getUpperVoucherNo());
        dbManager.setString(21, prpJSrgMainBillDto.getZJ_ID());
        dbManager.setString(22, prpJSrgMainBillDto.getOtherComName());
        // Binds the key to the WHERE placeholder. If no row matches, nothing changes and this
        // method does not report it.
        dbManager.setString(23, prpJSrgMainBillDto.getMainBillBilateralNo());
 
        dbManager.executePreparedUpdate();
     }
    
    /**
     * find a records by primary keys 
     * @param mainBillBilateralNo String 
     * @return PrpJSrgMainBillDto
     */
    public PrpJSrgMainBillDto findByPrimaryKey( String mainBillBilateralNo ) throws Exception{
    
        // The column order here must match the getter indexes below, since values are read by
        // position, not by name.
        StringBuffer strSQL=new StringBuffer(200);
        strSQL.append("SELECT ");
	       strSQL.append("mainBillBilateralNo,");
	       strSQL.append("accountPeriod,");
	       strSQL.append("otherComCode,");
	       strSQL.append("cpFlag,");
	       strSQL.append("payrefFlag,");
	       strSQL.append("currency,");
	       strSQL.append("AMOUNT,");
	       strSQL.append("detailCount,");
	       strSQL.append("payeeType,");
	       strSQL.append("accountCode,");
	       strSQL.append("bankName,");
	       strSQL.append("unitName,");
	       strSQL.append("bankCode,");
	       strSQL.append("province,");
	       strSQL.append("city,");
	       strSQL.append("voucherNo,");
	       strSQL.append("voucherDate,");
	       strSQL.append("centerCode,");
	       strSQL.append("yearMonth,");
	       strSQL.append("upperCenterCode,");
	       strSQL.append("upperVoucherNo,");
	       strSQL.append("ZJ_ID,");
	       strSQL.append("otherComName ");
        strSQL.append("FROM PrpJSrgMainBill ");
		if(logger.isDebugEnabled()){
            StringBuffer sb=new StringBuffer(strSQL.length() * 4);
            sb.append(strSQL.toString());
            sb.append("WHERE ");
            sb.append("mainBillBilateralNo=").append("'").append(mainBillBilateralNo).append("'");
            logger.debug(sb.toString());
        }
        strSQL.append("WHERE ");
        strSQL.append("mainBillBilateralNo = ?"); 
        dbManager.prepareStatement(strSQL.toString()); 
		dbManager.setString(1, mainBillBilateralNo);
        // The key is bound as a parameter rather than concatenated, so its text is passed as a
        // value and not as part of the SQL.
        ResultSet resultSet = dbManager.executePreparedQuery();
        PrpJSrgMainBillDto prpJSrgMainBillDto = null;
        // Only the first row is read, even if several match. When no row matches, the DTO stays
        // null and null is returned, so callers must check for it.
        if(resultSet.next()){
            prpJSrgMainBillDto = new PrpJSrgMainBillDto();

		prpJSrgMainBillDto.setMainBillBilateralNo(dbManager.getString(resultSet, 1));
		prpJSrgMainBillDto.setAccountPeriod(dbManager.getString(resultSet, 2));
		prpJSrgMainBillDto.setOtherComCode(dbManager.getString(resultSet, 3));
		prpJSrgMainBillDto.setCpFlag(dbManager.getString(resultSet, 4));
		prpJSrgMainBillDto.setPayrefFlag(dbManager.getString(resultSet, 5));
		prpJSrgMainBillDto.setCurrency(dbManager.getString(resultSet, 6));
		prpJSrgMainBillDto.setAmount(dbManager.getDouble(resultSet, 7));
		prpJSrgMainBillDto.setDetailCount(dbManager.getInt(resultSet, 8));
		prpJSrgMainBillDto.setPayeeType(dbManager.getString(resultSet, 9));
		prpJSrgMainBillDto.setAccountCode(dbManager.getString(resultSet, 10));
		prpJSrgMainBillDto.setBankName(dbManager.getString(resultSet, 11));
		prpJSrgMainBillDto.setUnitName(dbManager.getString(resultSet, 12));
		prpJSrgMainBillDto.setBankCode(dbManager.getString(resultSet, 13));
		prpJSrgMainBillDto.setProvince(dbManager.getString(resultSet, 14));
		prpJSrgMainBillDto.setCity(dbManager.getString(resultSet, 15));
		prpJSrgMainBillDto.setVoucherNo(dbManager.getString(resultSet, 16));
		prpJSrgMainBillDto.setVoucherDate(dbManager.getString(resultSet, 17));
		prpJSrgMainBillDto.setCenterCode(dbManager.getString(resultSet, 18));
		prpJSrgMainBillDto.setYearMonth(dbManager.getString(resultSet, 19));
		prpJSrgMainBillDto.setUpperCenterCode(dbManager.getString(resultSet, 20));
		prpJSrgMainBillDto.setUpperVoucherNo(dbManager.getString(resultSet, 21));
		prpJSrgMainBillDto.setZJ_ID(dbManager.getString(resultSet, 22));
		prpJSrgMainBillDto.setOtherComName(dbManager.getString(resultSet, 23));

        }
        // All values have already been copied into the DTO before the result set is closed.
        resultSet.close();
        return prpJSrgMainBillDto;
    } 
 
	/**
	 * Find Collection by conditions
	 * @param conditions String example: "companyCode='1010' and username='admin'"
	 * @param pageNo int
	 * @param pageSize int
	 * @return the dto collection of <CODE>PrpJSrgMainBillDto</CODE>
	 */
    public Collection findByConditions(String conditions ,int pageNo,int pageSize) throws Exception {
       
        // Selects the same 23 columns in the same order as findByPrimaryKey, and they are read by
        // position below.
        StringBuffer strSQL=new StringBuffer(200);
        strSQL.append("SELECT ");
		strSQL.append("mainBillBilateralNo,");
		strSQL.append("accountPeriod,");
		strSQL.append("otherComCode,");
		strSQL.append("cpFlag,");
		strSQL.append("payrefFlag,");
		strSQL.append("currency,");
		strSQL.append("AMOUNT,");
		strSQL.append("detailCount,");
		strSQL.append("payeeType,");
		strSQL.append("accountCode,");
		strSQL.append("bankName,");
		strSQL.append("unitName,");
		strSQL.append("bankCode,");
		strSQL.append("province,");
		strSQL.append("city,");
		strSQL.append("voucherNo,");
		strSQL.append("voucherDate,");
		strSQL.append("centerCode,");
		strSQL.append("yearMonth,");
		strSQL.append("upperCenterCode,");
		strSQL.append("upperVoucherNo,");
		strSQL.append("ZJ_ID,");
		strSQL.append("otherComName ");
        // The conditions text is appended verbatim after WHERE and is neither escaped nor bound,
        // so it must be a complete, valid predicate. An empty string leaves WHERE with nothing
        // after it, which the database rejects as invalid SQL. A caller wanting every row can pass
        // 1=1.
        strSQL.append("FROM PrpJSrgMainBill WHERE ").append(conditions);
        if(logger.isDebugEnabled()) {
            logger.debug(strSQL.toString());
        }       
        // Runs as a plain statement rather than a prepared one, because the whole SQL is assembled
        // text.
        ResultSet resultSet = dbManager.executeQuery(strSQL.toString());
		
		int intCount=0;

        // skip the rows of the preceding pages
        if(pageNo>1) {
		// The offset is (pageNo-1)*pageSize rows. For pageNo 3 and pageSize 10, the first 20 rows
		// are passed over, so the loop starts at row 21. Page 1 needs no skip.
		dbManager.locate(resultSet,(pageNo-1)*pageSize);
		}

        // pageSize is only the initial capacity. A negative pageSize makes the ArrayList
        // constructor throw IllegalArgumentException before any row is read.
        Collection rsCollection = new ArrayList(pageSize);
        PrpJSrgMainBillDto prpJSrgMainBillDto = null;
        while(resultSet.next()) {
        intCount=intCount+1;
        // intCount counts the rows read on this page, and the row that pushes it past pageSize is
        // discarded before the loop stops. With pageNo 3 and pageSize 10, rows 21 to 30 are kept
        // and row 31 triggers the break. When pageNo is 0, as from the one-argument overload, the
        // limit never applies and every remaining row is returned.
        if((pageNo>0)&&(intCount>pageSize))
			break;
            prpJSrgMainBillDto = new PrpJSrgMainBillDto();
			prpJSrgMainBillDto.setMainBillBilateralNo(dbManager.getString(resultSet, 1));
			prpJSrgMainBillDto.setAccountPeriod(dbManager.getString(resultSet, 2));
			prpJSrgMainBillDto.setOtherComCode(dbManager.getString(resultSet, 3));
			prpJSrgMainBillDto.setCpFlag(dbManager.getString(resultSet, 4));
			prpJSrgMainBillDto.setPayrefFlag(dbManager.getString(resultSet, 5));
			prpJSrgMainBillDto.setCurrency(dbManager.getString(resultSet, 6));
			prpJSrgMainBillDto.setAmount(dbManager.getDouble(resultSet, 7));
			prpJSrgMainBillDto.setDetailCount(dbManager.getInt(resultSet, 8));
			prpJSrgMainBillDto.setPayeeType(dbManager.getString(resultSet, 9));
			prpJSrgMainBillDto.setAccountCode(dbManager.getString(resultSet, 10));
			prpJSrgMainBillDto.setBankName(dbManager.getString(resultSet, 11));
			prpJSrgMainBillDto.setUnitName(dbManager.getString(resultSet, 12));
			prpJSrgMainBillDto.setBankCode(dbManager.getString(resultSet, 13));
			prpJSrgMainBillDto.setProvince(dbManager.getString(resultSet, 14));
			prpJSrgMainBillDto.setCity(dbManager.getString(resultSet, 15));
			prpJSrgMainBillDto.setVoucherNo(dbManager.getString(resultSet, 16));
			prpJSrgMainBillDto.setVoucherDate(dbManager.getString(resultSet, 17));
			prpJSrgMainBillDto.setCenterCode(dbManager.getString(resultSet, 18));
			prpJSrgMainBillDto.setYearMonth(dbManager.getString(resultSet, 19));
			prpJSrgMainBillDto.setUpperCenterCode(dbManager.getString(resultSet, 20));
			prpJSrgMainBillDto.setUpperVoucherNo(dbManager.getString(resultSet, 21));
			prpJSrgMainBillDto.setZJ_ID(dbManager.getString(resultSet, 22));
			prpJSrgMainBillDto.setOtherComName(dbManager.getString(resultSet, 23));
            // Each row produces a new DTO, so entries in the returned collection share no state.
            rsCollection.add(prpJSrgMainBillDto);
		}
        // Returns an empty collection rather than null when no rows are left to read.
        resultSet.close();
        return rsCollection;
	}        
       /**
     * Find Collection by conditions
     * @param conditions String example: "companyCode='1010' and username='admin'"
     * @return the dto collection of <CODE>PrpJSrgMainBillDto</CODE>
     */
    public Collection findByConditions(String conditions) throws Exception {
        // Passing pageNo 0 and pageSize 0 disables both the skip and the per-page limit, so every
        // matching row is returned.
        return findByConditions(conditions, 0, 0);
    }
    
	/**
	 * Delete by conditions
	 * @param conditions String example: "companyCode='1010' and username='admin'"
	 * @return int delete amount
	 */
    public int deleteByConditions(String conditions) throws Exception {

        StringBuffer strSQL=new StringBuffer(100);
        // The conditions are appended verbatim, as in findByConditions. A predicate that matches
        // every row deletes the whole table.
        strSQL.append("DELETE FROM PrpJSrgMainBill WHERE ").append(conditions);
        if(logger.isDebugEnabled()){
            logger.debug(strSQL.toString());
        }        
        // Returns whatever row count executeUpdate reports for the delete.
        int deleteNum = dbManager.executeUpdate(strSQL.toString());
        return deleteNum;
	}

	/**
	 * Count records by conditions
	 * @param conditions String example: "companyCode='1010' and username='admin'"
	 * @return int
	 */
	public int getCount(String conditions) throws Exception {
        

        // The -1 starting value is always overwritten below unless an exception is thrown first.
        int count = -1;
        StringBuffer strSQL=new StringBuffer(100);
    
        strSQL.append("SELECT count(*) FROM PrpJSrgMainBill WHERE ").append(conditions);
        if(logger.isDebugEnabled()){
            logger.debug(strSQL.toString());
        }        
        ResultSet rsCount = dbManager.executeQuery(strSQL.toString());    
        // count(*) without GROUP BY yields exactly one row, so the cursor is advanced once without
        // checking the result.
        rsCount.next(); 
        // Reads the single count column. When no rows match the conditions, this is 0, not -1.
        count = dbManager.getInt(rsCount, 1);
        rsCount.close(); 
        return count;
     }	
}
