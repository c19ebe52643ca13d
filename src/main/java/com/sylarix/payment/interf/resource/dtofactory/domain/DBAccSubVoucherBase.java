/*
 * Maps rows of the IntfSubVoucher table to and from AccSubVoucherDto objects, using a DBManager
 * passed in at construction. Single-row insert, update, delete and primary-key lookup bind values
 * by position into prepared statements; the key is the six columns SuffixNo, VoucherNo,
 * CenterCode, YearMonth, AccBookType and AccBookCode. insertAll prepares one statement and runs it
 * as a batch over a whole collection. The condition-based methods append a caller-written SQL
 * fragment to the statement text and run it directly, and findByConditions can return one page of
 * rows. Every prepared method works in the same order on the shared dbManager: build the SQL text,
 * optionally log it, prepare, bind, then execute.
 */
package com.sylarix.payment.interf.resource.dtofactory.domain;

import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All methods are instance methods that go through the one dbManager given to the constructor. An
 * instance therefore does its work on whatever connection that manager holds, and the protected
 * field lets subclasses issue their own statements through the same manager.
 */
public class DBAccSubVoucherBase {

	/**
	 * The bind calls below name no statement, so each one applies to the statement this manager
	 * prepared most recently. Calls that prepare a statement on the same manager must not come
	 * between a prepareStatement and its execute, or the values land on the wrong statement.
	 */
	protected DBManager dbManager = null;

	/**
	 * Shared by every instance. Each method checks isDebugEnabled before building its log text, so
	 * the extra string work happens only when debug logging is switched on.
	 */
	private static Log logger = LogFactory.getLog(DBAccSubVoucherBase.class);

	/**
	* 传递过来数据库联接
	* @param dbManager DBManager
	*/
	public DBAccSubVoucherBase(DBManager dbManager) {
		// The manager is stored as given, with no null check. A null manager fails with a
		// NullPointerException at the first database call, not here.
		this.dbManager = dbManager;
	}


	/**
	* 插入一条记录
	* @param accSubVoucherDto AccSubVoucherDto
	* @exception Exception
	* @see AccSubVoucherDto
	*/
	public void insert(AccSubVoucherDto accSubVoucherDto) throws Exception
	{
		// 200 is only the starting capacity; the buffer grows as the 49 column names are appended.
		StringBuffer sql = new StringBuffer(200);
		// The column order here fixes the parameter numbers used below: SuffixNo is parameter 1,
		// VoucherDate is 7, F01 to F30 are 11 to 40, and Flag is 49. Adding or moving a column
		// means renumbering every later setter to match.
		sql.append("INSERT INTO IntfSubVoucher (");
		sql.append("SuffixNo,");
		sql.append("VoucherNo,");
		sql.append("CenterCode,");
		sql.append("YearMonth,");
		sql.append("AccBookType,");
		sql.append("AccBookCode,");
		sql.append("VoucherDate,");
		sql.append("ItemCode,");
		sql.append("DirectionIdx,");
		sql.append("DirectionOther,");
		sql.append("F01,");
		sql.append("F02,");
		sql.append("F03,");
		sql.append("F04,");
		sql.append("F05,");
		sql.append("F06,");
		sql.append("F07,");
		sql.append("F08,");
		sql.append("F09,");
		sql.append("F10,");
		sql.append("F11,");
		sql.append("F12,");
		sql.append("F13,");
		sql.append("F14,");
		sql.append("F15,");
		sql.append("F16,");
		sql.append("F17,");
		sql.append("F18,");
		sql.append("F19,");
		sql.append("F20,");
		sql.append("F21,");
		sql.append("F22,");
		sql.append("F23,");
		sql.append("F24,");
		sql.append("F25,");
		sql.append("F26,");
		sql.append("F27,");
		sql.append("F28,");
		sql.append("F29,");
		sql.append("F30,");
		sql.append("Remark,");
		sql.append("CheckNo,");
		sql.append("Currency,");
		sql.append("ExchangeRate,");
		sql.append("DebitSource,");
		sql.append("CreditSource,");
		sql.append("DebitDest,");
		sql.append("CreditDest,");
		sql.append("Flag ");
		sql.append(") ");
		// The debug text repeats the statement with the DTO values written inline, so a reader can
		// see them in the log. It is only ever logged; the statement that actually runs uses the
		// placeholder form appended after this block.
		if (logger.isDebugEnabled()) {
			StringBuffer show = new StringBuffer(sql.length() * 4);
			show.append(sql.toString());
			show.append("VALUES(");
			// SuffixNo is written without quotes because it is bound as an int below, and the text
			// columns that follow are wrapped in single quotes.
			show.append("").append(accSubVoucherDto.getSuffixNo()).append(",");
			show.append("'").append(accSubVoucherDto.getVoucherNo()).append("',");
			show.append("'").append(accSubVoucherDto.getCenterCode()).append("',");
			show.append("'").append(accSubVoucherDto.getYearMonth()).append("',");
			show.append("'").append(accSubVoucherDto.getAccBookType()).append("',");
			show.append("'").append(accSubVoucherDto.getAccBookCode()).append("',");
			show.append("'").append(accSubVoucherDto.getVoucherDate()).append("',");
			show.append("'").append(accSubVoucherDto.getItemCode()).append("',");
			show.append("'").append(accSubVoucherDto.getDirectionIdx()).append("',");
			show.append("'").append(accSubVoucherDto.getDirectionOther()).append("',");
			show.append("'").append(accSubVoucherDto.getF01()).append("',");
			show.append("'").append(accSubVoucherDto.getF02()).append("',");
			show.append("'").append(accSubVoucherDto.getF03()).append("',");
			show.append("'").append(accSubVoucherDto.getF04()).append("',");
			show.append("'").append(accSubVoucherDto.getF05()).append("',");
			show.append("'").append(accSubVoucherDto.getF06()).append("',");
			show.append("'").append(accSubVoucherDto.getF07()).append("',");
			show.append("'").append(accSubVoucherDto.getF08()).append("',");
			show.append("'").append(accSubVoucherDto.getF09()).append("',");
			show.append("'").append(accSubVoucherDto.getF10()).append("',");
			show.append("'").append(accSubVoucherDto.getF11()).append("',");
			show.append("'").append(accSubVoucherDto.getF12()).append("',");
			show.append("'").append(accSubVoucherDto.getF13()).append("',");
			show.append("'").append(accSubVoucherDto.getF14()).append("',");
			show.append("'").append(accSubVoucherDto.getF15()).append("',");
			show.append("'").append(accSubVoucherDto.getF16()).append("',");
			show.append("'").append(accSubVoucherDto.getF17()).append("',");
			show.append("'").append(accSubVoucherDto.getF18()).append("',");
			show.append("'").append(accSubVoucherDto.getF19()).append("',");
			show.append("'").append(accSubVoucherDto.getF20()).append("',");
			show.append("'").append(accSubVoucherDto.getF21()).append("',");
			show.append("'").append(accSubVoucherDto.getF22()).append("',");
			show.append("'").append(accSubVoucherDto.getF23()).append("',");
			show.append("'").append(accSubVoucherDto.getF24()).append("',");
			show.append("'").append(accSubVoucherDto.getF25()).append("',");
			show.append("'").append(accSubVoucherDto.getF26()).append("',");
			show.append("'").append(accSubVoucherDto.getF27()).append("',");
			show.append("'").append(accSubVoucherDto.getF28()).append("',");
			show.append("'").append(accSubVoucherDto.getF29()).append("',");
			show.append("'").append(accSubVoucherDto.getF30()).append("',");
			show.append("'").append(accSubVoucherDto.getRemark()).append("',");
			show.append("'").append(accSubVoucherDto.getCheckNo()).append("',");
			show.append("'").append(accSubVoucherDto.getCurrency()).append("',");
			// The five amount and rate fields are bound as doubles, so the log shows them
			// unquoted, just as it does SuffixNo.
			show.append("").append(accSubVoucherDto.getExchangeRate()).append(",");
			show.append("").append(accSubVoucherDto.getDebitSource()).append(",");
			show.append("").append(accSubVoucherDto.getCreditSource()).append(",");
			show.append("").append(accSubVoucherDto.getDebitDest()).append(",");
			show.append("").append(accSubVoucherDto.getCreditDest()).append(",");
			show.append("'").append(accSubVoucherDto.getFlag()).append("')");
			logger.debug(show.toString());
		}
		// There are exactly 49 placeholders, one for each column listed above. Their count must
		// stay equal to both the column count and the highest setter index, 49.
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// The statement has to be prepared before any set call, because the setters write into the
		// statement the manager currently holds.
		dbManager.prepareStatement(sql.toString());
		// Parameter indexes start at 1 and follow the column order, so SuffixNo goes to 1 and
		// VoucherNo to 2.
		dbManager.setInt(1, accSubVoucherDto.getSuffixNo());
		dbManager.setString(2, accSubVoucherDto.getVoucherNo());
		dbManager.setString(3, accSubVoucherDto.getCenterCode());
		dbManager.setString(4, accSubVoucherDto.getYearMonth());
		dbManager.setString(5, accSubVoucherDto.getAccBookType());
		dbManager.setString(6, accSubVoucherDto.getAccBookCode());
		// VoucherDate is the one column bound with setDateTime; every other non-numeric column is
		// bound as a string.
		dbManager.setDateTime(7, accSubVoucherDto.getVoucherDate());
		dbManager.setString(8, accSubVoucherDto.getItemCode());
		dbManager.setString(9, accSubVoucherDto.getDirectionIdx());
		dbManager.setString(10, accSubVoucherDto.getDirectionOther());
		dbManager.setString(11, accSubVoucherDto.getF01());
		dbManager.setString(12, accSubVoucherDto.getF02());
		dbManager.setString(13, accSubVoucherDto.getF03());
		dbManager.setString(14, accSubVoucherDto.getF04());
		dbManager.setString(15, accSubVoucherDto.getF05());
		dbManager.setString(16, accSubVoucherDto.getF06());
		dbManager.setString(17, accSubVoucherDto.getF07());
		dbManager.setString(18, accSubVoucherDto.getF08());
		dbManager.setString(19, accSubVoucherDto.getF09());
		dbManager.setString(20, accSubVoucherDto.getF10());
		dbManager.setString(21, accSubVoucherDto.getF11());
		dbManager.setString(22, accSubVoucherDto.getF12());
		dbManager.setString(23, accSubVoucherDto.getF13());
		dbManager.setString(24, accSubVoucherDto.getF14());
		dbManager.setString(25, accSubVoucherDto.getF15());
		dbManager.setString(26, accSubVoucherDto.getF16());
		dbManager.setString(27, accSubVoucherDto.getF17());
		dbManager.setString(28, accSubVoucherDto.getF18());
		dbManager.setString(29, accSubVoucherDto.getF19());
		dbManager.setString(30, accSubVoucherDto.getF20());
		dbManager.setString(31, accSubVoucherDto.getF21());
		dbManager.setString(32, accSubVoucherDto.getF22());
		dbManager.setString(33, accSubVoucherDto.getF23());
		dbManager.setString(34, accSubVoucherDto.getF24());
		dbManager.setString(35, accSubVoucherDto.getF25());
		dbManager.setString(36, accSubVoucherDto.getF26());
		dbManager.setString(37, accSubVoucherDto.getF27());
		dbManager.setString(38, accSubVoucherDto.getF28());
		dbManager.setString(39, accSubVoucherDto.getF29());
		dbManager.setString(40, accSubVoucherDto.getF30());
		dbManager.setString(41, accSubVoucherDto.getRemark());
		dbManager.setString(42, accSubVoucherDto.getCheckNo());
		dbManager.setString(43, accSubVoucherDto.getCurrency());
		// Parameters 44 to 48 carry the exchange rate and the four debit and credit amounts as
		// doubles. Flag, at 49, is the last text value.
		dbManager.setDouble(44, accSubVoucherDto.getExchangeRate());
		dbManager.setDouble(45, accSubVoucherDto.getDebitSource());
		dbManager.setDouble(46, accSubVoucherDto.getCreditSource());
		dbManager.setDouble(47, accSubVoucherDto.getDebitDest());
		dbManager.setDouble(48, accSubVoucherDto.getCreditDest());
		dbManager.setString(49, accSubVoucherDto.getFlag());

		// Runs the single insert. The method returns nothing, so the caller does not learn how
		// many rows were written.
		dbManager.executePreparedUpdate();
	}

	/**
	 * 使用批量插入的方式插入
	 * @param dtoCollection
	 * @throws Exception
	 */
	public void insertAll(Collection dtoCollection) throws Exception
	{
		// Builds the same 49-column insert as insert(), but the placeholder form is used from the
		// start because only the template is logged, never the values of each row.
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO IntfSubVoucher (");
		sql.append("SuffixNo,");
		sql.append("VoucherNo,");
		sql.append("CenterCode,");
		sql.append("YearMonth,");
		sql.append("AccBookType,");
		sql.append("AccBookCode,");
		sql.append("VoucherDate,");
		sql.append("ItemCode,");
		sql.append("DirectionIdx,");
		sql.append("DirectionOther,");
		sql.append("F01,");
		sql.append("F02,");
		sql.append("F03,");
		sql.append("F04,");
		sql.append("F05,");
		sql.append("F06,");
		sql.append("F07,");
		sql.append("F08,");
		sql.append("F09,");
		sql.append("F10,");
		sql.append("F11,");
		sql.append("F12,");
		sql.append("F13,");
		sql.append("F14,");
		sql.append("F15,");
		sql.append("F16,");
		sql.append("F17,");
		sql.append("F18,");
		sql.append("F19,");
		sql.append("F20,");
		sql.append("F21,");
		sql.append("F22,");
		sql.append("F23,");
		sql.append("F24,");
		sql.append("F25,");
		sql.append("F26,");
		sql.append("F27,");
		sql.append("F28,");
		sql.append("F29,");
		sql.append("F30,");
		sql.append("Remark,");
		sql.append("CheckNo,");
		sql.append("Currency,");
		sql.append("ExchangeRate,");
		sql.append("DebitSource,");
		sql.append("CreditSource,");
		sql.append("DebitDest,");
		sql.append("CreditDest,");
		sql.append("Flag ");
		sql.append(") ");
		// Same 49 placeholders as in insert(); the loop below binds indexes 1 to 49 in the same
		// column order.
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// Only the SQL template is logged here. Logging each row's values would mean building one
		// large string per element.
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		// Prepared once, outside the loop, so every element reuses the same statement and only its
		// parameter values change between rows.
		dbManager.prepareStatement(sql.toString());
		AccSubVoucherDto accSubVoucherDto;
		// A null collection throws a NullPointerException at iterator(). Elements are bound in the
		// collection's iteration order.
		for(Iterator itrl = dtoCollection.iterator(); itrl.hasNext(); ) {
			// Each element is cast directly, so an element of any other type throws a
			// ClassCastException partway through the batch.
			accSubVoucherDto = (AccSubVoucherDto) itrl.next();
			dbManager.setInt(1, accSubVoucherDto.getSuffixNo());
			dbManager.setString(2, accSubVoucherDto.getVoucherNo());
			dbManager.setString(3, accSubVoucherDto.getCenterCode());
			dbManager.setString(4, accSubVoucherDto.getYearMonth());
			dbManager.setString(5, accSubVoucherDto.getAccBookType());
			dbManager.setString(6, accSubVoucherDto.getAccBookCode());
			dbManager.setDateTime(7, accSubVoucherDto.getVoucherDate());
			dbManager.setString(8, accSubVoucherDto.getItemCode());
			dbManager.setString(9, accSubVoucherDto.getDirectionIdx());
			dbManager.setString(10, accSubVoucherDto.getDirectionOther());
			dbManager.setString(11, accSubVoucherDto.getF01());
			dbManager.setString(12, accSubVoucherDto.getF02());
			dbManager.setString(13, accSubVoucherDto.getF03());
			dbManager.setString(14, accSubVoucherDto.getF04());
			dbManager.setString(15, accSubVoucherDto.getF05());
			dbManager.setString(16, accSubVoucherDto.getF06());
			dbManager.setString(17, accSubVoucherDto.getF07());
			dbManager.setString(18, accSubVoucherDto.getF08());
			dbManager.setString(19, accSubVoucherDto.getF09());
			dbManager.setString(20, accSubVoucherDto.getF10());
			dbManager.setString(21, accSubVoucherDto.getF11());
			dbManager.setString(22, accSubVoucherDto.getF12());
			dbManager.setString(23, accSubVoucherDto.getF13());
			dbManager.setString(24, accSubVoucherDto.getF14());
			dbManager.setString(25, accSubVoucherDto.getF15());
			dbManager.setString(26, accSubVoucherDto.getF16());
			dbManager.setString(27, accSubVoucherDto.getF17());
			dbManager.setString(28, accSubVoucherDto.getF18());
			dbManager.setString(29, accSubVoucherDto.getF19());
			dbManager.setString(30, accSubVoucherDto.getF20());
			dbManager.setString(31, accSubVoucherDto.getF21());
			dbManager.setString(32, accSubVoucherDto.getF22());
			dbManager.setString(33, accSubVoucherDto.getF23());
			dbManager.setString(34, accSubVoucherDto.getF24());
			dbManager.setString(35, accSubVoucherDto.getF25());
			dbManager.setString(36, accSubVoucherDto.getF26());
			dbManager.setString(37, accSubVoucherDto.getF27());
			dbManager.setString(38, accSubVoucherDto.getF28());
			dbManager.setString(39, accSubVoucherDto.getF29());
			dbManager.setString(40, accSubVoucherDto.getF30());
			dbManager.setString(41, accSubVoucherDto.getRemark());
			dbManager.setString(42, accSubVoucherDto.getCheckNo());
			dbManager.setString(43, accSubVoucherDto.getCurrency());
			dbManager.setDouble(44, accSubVoucherDto.getExchangeRate());
			dbManager.setDouble(45, accSubVoucherDto.getDebitSource());
			dbManager.setDouble(46, accSubVoucherDto.getCreditSource());
			dbManager.setDouble(47, accSubVoucherDto.getDebitDest());
			dbManager.setDouble(48, accSubVoucherDto.getCreditDest());
			dbManager.setString(49, accSubVoucherDto.getFlag());

			// Records the current parameter values as one row of the batch. The next pass
			// overwrites all 49 parameters before the next addBatch.
			dbManager.addBatch();
		}
		// Runs all queued rows in one call after the loop. For a collection of 3 DTOs, that means
		// three addBatch calls and one execute.
		dbManager.executePreparedUpdateBatch();
	}



	/**
	* 根据主键删除一条记录
	* @param suffixNo int
	* @param voucherNo String
	* @param branchCode String
	* @param centerCode String
	* @param yearMonth String
	* @param accBookType String
	* @param accBookCode String
	* @exception Exception
	*/
	public void delete(int suffixNo, String voucherNo, String branchCode, String centerCode, String yearMonth, String accBookType, String accBookCode) throws Exception
	{
		// Deletes at most the rows matching all six key columns. The method signature also takes
		// branchCode, but it is not bound into the statement.
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM IntfSubVoucher ");
		// The log text is built while sql still ends just after the table name, so it adds its own
		// WHERE clause with the values inline. The real clause, with placeholders, is appended
		// afterwards.
		if (logger.isDebugEnabled()) {
			StringBuffer show = new StringBuffer(sql.length() * 4);
			show.append(sql.toString());
			show.append("WHERE ");
			show.append("SuffixNo=").append("").append(suffixNo).append(" AND ");
			show.append("VoucherNo=").append("'").append(voucherNo).append("' AND ");
			show.append("CenterCode=").append("'").append(centerCode).append("' AND ");
			show.append("YearMonth=").append("'").append(yearMonth).append("' AND ");
			show.append("AccBookType=").append("'").append(accBookType).append("' AND ");
			show.append("AccBookCode=").append("'").append(accBookCode).append("'");
			logger.debug(show.toString());
		}
		// All six conditions are joined with And, so a row is deleted only when every key column
		// matches the value passed in.
		sql.append("WHERE ");
		sql.append("SuffixNo = ? And ");
		sql.append("VoucherNo = ? And ");
		sql.append("CenterCode = ? And ");
		sql.append("YearMonth = ? And ");
		sql.append("AccBookType = ? And ");
		sql.append("AccBookCode = ?");
		dbManager.prepareStatement(sql.toString());
		// Binding follows the order of the WHERE clause: suffixNo at 1, then the five text keys at
		// 2 to 6.
		dbManager.setInt(1, suffixNo);
		dbManager.setString(2, voucherNo);
		dbManager.setString(3, centerCode);
		dbManager.setString(4, yearMonth);
		dbManager.setString(5, accBookType);
		dbManager.setString(6, accBookCode);

		// The count of deleted rows is not returned. A key that matches nothing ends normally with
		// no error.
		dbManager.executePreparedUpdate();
	}

	/**
	* 更新一条数据库记录
	* @param accSubVoucherDto AccSubVoucherDto
	* @exception Exception
	* @see AccSubVoucherDto
	*/
	public void update(AccSubVoucherDto accSubVoucherDto) throws Exception
	{
		// Changes every non-key column of the row named by the DTO's six key values; the key
		// columns themselves are never updated.
		StringBuffer sql = new StringBuffer(200);
		sql.append("UPDATE IntfSubVoucher SET ");
		sql.append("VoucherDate = ?, ");
		sql.append("ItemCode = ?, ");
		sql.append("DirectionIdx = ?, ");
		sql.append("DirectionOther = ?, ");
		sql.append("F01 = ?, ");
		sql.append("F02 = ?, ");
		sql.append("F03 = ?, ");
		sql.append("F04 = ?, ");
		sql.append("F05 = ?, ");
		sql.append("F06 = ?, ");
		sql.append("F07 = ?, ");
		sql.append("F08 = ?, ");
		sql.append("F09 = ?, ");
		sql.append("F10 = ?, ");
		sql.append("F11 = ?, ");
		sql.append("F12 = ?, ");
		sql.append("F13 = ?, ");
		sql.append("F14 = ?, ");
		sql.append("F15 = ?, ");
		sql.append("F16 = ?, ");
		sql.append("F17 = ?, ");
		sql.append("F18 = ?, ");
		sql.append("F19 = ?, ");
		sql.append("F20 = ?, ");
		sql.append("F21 = ?, ");
		sql.append("F22 = ?, ");
		sql.append("F23 = ?, ");
		sql.append("F24 = ?, ");
		sql.append("F25 = ?, ");
		sql.append("F26 = ?, ");
		sql.append("F27 = ?, ");
		sql.append("F28 = ?, ");
		sql.append("F29 = ?, ");
		sql.append("F30 = ?, ");
		sql.append("Remark = ?, ");
		sql.append("CheckNo = ?, ");
		sql.append("Currency = ?, ");
		sql.append("ExchangeRate = ?, ");
		sql.append("DebitSource = ?, ");
		sql.append("CreditSource = ?, ");
		sql.append("DebitDest = ?, ");
		sql.append("CreditDest = ?, ");
		// Flag is the last SET item, so it has no trailing comma; the WHERE clause appended later
		// follows it directly.
		sql.append("Flag = ? ");
		// The logged form puts the DTO values inline and adds its own WHERE clause, because sql
		// does not have one yet at this point.
		if (logger.isDebugEnabled()) {
			StringBuffer show = new StringBuffer(sql.length() * 4);
			show.append("UPDATE IntfSubVoucher SET ");
			show.append("VoucherDate = '" + accSubVoucherDto.getVoucherDate() + "', ");
			show.append("ItemCode = '" + accSubVoucherDto.getItemCode() + "', ");
			show.append("DirectionIdx = '" + accSubVoucherDto.getDirectionIdx() + "', ");
			show.append("DirectionOther = '" + accSubVoucherDto.getDirectionOther() + "', ");
			show.append("F01 = '" + accSubVoucherDto.getF01() + "', ");
			show.append("F02 = '" + accSubVoucherDto.getF02() + "', ");
			show.append("F03 = '" + accSubVoucherDto.getF03() + "', ");
			show.append("F04 = '" + accSubVoucherDto.getF04() + "', ");
			show.append("F05 = '" + accSubVoucherDto.getF05() + "', ");
			show.append("F06 = '" + accSubVoucherDto.getF06() + "', ");
			show.append("F07 = '" + accSubVoucherDto.getF07() + "', ");
			show.append("F08 = '" + accSubVoucherDto.getF08() + "', ");
			show.append("F09 = '" + accSubVoucherDto.getF09() + "', ");
			show.append("F10 = '" + accSubVoucherDto.getF10() + "', ");
			show.append("F11 = '" + accSubVoucherDto.getF11() + "', ");
			show.append("F12 = '" + accSubVoucherDto.getF12() + "', ");
			show.append("F13 = '" + accSubVoucherDto.getF13() + "', ");
			show.append("F14 = '" + accSubVoucherDto.getF14() + "', ");
			show.append("F15 = '" + accSubVoucherDto.getF15() + "', ");
			show.append("F16 = '" + accSubVoucherDto.getF16() + "', ");
			show.append("F17 = '" + accSubVoucherDto.getF17() + "', ");
			show.append("F18 = '" + accSubVoucherDto.getF18() + "', ");
			show.append("F19 = '" + accSubVoucherDto.getF19() + "', ");
			show.append("F20 = '" + accSubVoucherDto.getF20() + "', ");
			show.append("F21 = '" + accSubVoucherDto.getF21() + "', ");
			show.append("F22 = '" + accSubVoucherDto.getF22() + "', ");
			show.append("F23 = '" + accSubVoucherDto.getF23() + "', ");
			show.append("F24 = '" + accSubVoucherDto.getF24() + "', ");
			show.append("F25 = '" + accSubVoucherDto.getF25() + "', ");
			show.append("F26 = '" + accSubVoucherDto.getF26() + "', ");
			show.append("F27 = '" + accSubVoucherDto.getF27() + "', ");
			show.append("F28 = '" + accSubVoucherDto.getF28() + "', ");
			show.append("F29 = '" + accSubVoucherDto.getF29() + "', ");
			show.append("F30 = '" + accSubVoucherDto.getF30() + "', ");
			show.append("Remark = '" + accSubVoucherDto.getRemark() + "', ");
			show.append("CheckNo = '" + accSubVoucherDto.getCheckNo() + "', ");
			show.append("Currency = '" + accSubVoucherDto.getCurrency() + "', ");
			show.append("ExchangeRate = " + accSubVoucherDto.getExchangeRate() + ", ");
			show.append("DebitSource = " + accSubVoucherDto.getDebitSource() + ", ");
			show.append("CreditSource = " + accSubVoucherDto.getCreditSource() + ", ");
			show.append("DebitDest = " + accSubVoucherDto.getDebitDest() + ", ");
			show.append("CreditDest = " + accSubVoucherDto.getCreditDest() + ", ");
			show.append("Flag = '" + accSubVoucherDto.getFlag() + "' ");
			show.append("WHERE ");
			show.append("SuffixNo=").append("").append(accSubVoucherDto.getSuffixNo()).append(" AND ");
			show.append("VoucherNo=").append("'").append(accSubVoucherDto.getVoucherNo()).append("' AND ");
			show.append("CenterCode=").append("'").append(accSubVoucherDto.getCenterCode()).append("' AND ");
			show.append("YearMonth=").append("'").append(accSubVoucherDto.getYearMonth()).append("' AND ");
			show.append("AccBookType=").append("'").append(accSubVoucherDto.getAccBookType()).append("' AND ");
			show.append("AccBookCode=").append("'").append(accSubVoucherDto.getAccBookCode()).append("'");
			logger.debug(show.toString());
		}
		// Same six-column key as delete and findByPrimaryKey, so all three always address the same
		// row for a given set of key values.
		sql.append("WHERE ");
		sql.append("SuffixNo = ? And ");
		sql.append("VoucherNo = ? And ");
		sql.append("CenterCode = ? And ");
		sql.append("YearMonth = ? And ");
		sql.append("AccBookType = ? And ");
		sql.append("AccBookCode = ?");
		dbManager.prepareStatement(sql.toString());
		// Indexes 1 to 43 fill the SET list in order, starting with VoucherDate at 1 and ending
		// with Flag at 43. Indexes 44 to 49 then fill the WHERE keys.
		dbManager.setDateTime(1, accSubVoucherDto.getVoucherDate());
		dbManager.setString(2, accSubVoucherDto.getItemCode());
		dbManager.setString(3, accSubVoucherDto.getDirectionIdx());
		dbManager.setString(4, accSubVoucherDto.getDirectionOther());
		dbManager.setString(5, accSubVoucherDto.getF01());
		dbManager.setString(6, accSubVoucherDto.getF02());
		dbManager.setString(7, accSubVoucherDto.getF03());
		dbManager.setString(8, accSubVoucherDto.getF04());
		dbManager.setString(9, accSubVoucherDto.getF05());
		dbManager.setString(10, accSubVoucherDto.getF06());
		dbManager.setString(11, accSubVoucherDto.getF07());
		dbManager.setString(12, accSubVoucherDto.getF08());
		dbManager.setString(13, accSubVoucherDto.getF09());
		dbManager.setString(14, accSubVoucherDto.getF10());
		dbManager.setString(15, accSubVoucherDto.getF11());
		dbManager.setString(16, accSubVoucherDto.getF12());
		dbManager.setString(17, accSubVoucherDto.getF13());
		dbManager.setString(18, accSubVoucherDto.getF14());
		dbManager.setString(19, accSubVoucherDto.getF15());
		dbManager.setString(20, accSubVoucherDto.getF16());
		dbManager.setString(21, accSubVoucherDto.getF17());
		dbManager.setString(22, accSubVoucherDto.getF18());
		dbManager.setString(23, accSubVoucherDto.getF19());
		dbManager.setString(24, accSubVoucherDto.getF20());
		dbManager.setString(25, accSubVoucherDto.getF21());
		dbManager.setString(26, accSubVoucherDto.getF22());
		dbManager.setString(27, accSubVoucherDto.getF23());
		dbManager.setString(28, accSubVoucherDto.getF24());
		dbManager.setString(29, accSubVoucherDto.getF25());
		dbManager.setString(30, accSubVoucherDto.getF26());
		dbManager.setString(31, accSubVoucherDto.getF27());
		dbManager.setString(32, accSubVoucherDto.getF28());
		dbManager.setString(33, accSubVoucherDto.getF29());
		dbManager.setString(34, accSubVoucherDto.getF30());
		dbManager.setString(35, accSubVoucherDto.getRemark());
		dbManager.setString(36, accSubVoucherDto.getCheckNo());
		dbManager.setString(37, accSubVoucherDto.getCurrency());
		dbManager.setDouble(38, accSubVoucherDto.getExchangeRate());
		dbManager.setDouble(39, accSubVoucherDto.getDebitSource());
		dbManager.setDouble(40, accSubVoucherDto.getCreditSource());
		dbManager.setDouble(41, accSubVoucherDto.getDebitDest());
		dbManager.setDouble(42, accSubVoucherDto.getCreditDest());
		dbManager.setString(43, accSubVoucherDto.getFlag());
		// The key values come from the same DTO as the new data. To update a row, the caller must
		// load the DTO with that row's existing key values.
		dbManager.setInt(44, accSubVoucherDto.getSuffixNo());
		dbManager.setString(45, accSubVoucherDto.getVoucherNo());
		dbManager.setString(46, accSubVoucherDto.getCenterCode());
		dbManager.setString(47, accSubVoucherDto.getYearMonth());
		dbManager.setString(48, accSubVoucherDto.getAccBookType());
		dbManager.setString(49, accSubVoucherDto.getAccBookCode());

		// The number of rows changed is not checked or returned, so an update whose key matches no
		// row ends without error.
		dbManager.executePreparedUpdate();
	}

	/**
	* 根据主键查询一条数据库记录
	* @param suffixNo int
	* @param voucherNo String
	* @param branchCode String
	* @param centerCode String
	* @param yearMonth String
	* @param accBookType String
	* @param accBookCode String
	* @return AccSubVoucherDto
	* @exception Exception
	* @see AccSubVoucherDto
	*/
	public AccSubVoucherDto findByPrimaryKey(int suffixNo, String voucherNo, String branchCode, String centerCode, String yearMonth, String accBookType, String accBookCode) throws Exception
	{
		// Returns the DTO for the single row that matches all six key values, or null when no row
		// matches. The branchCode argument is accepted but not used in the query.
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("SuffixNo,");
		sql.append("VoucherNo,");
		sql.append("CenterCode,");
		sql.append("YearMonth,");
		sql.append("AccBookType,");
		sql.append("AccBookCode,");
		sql.append("VoucherDate,");
		sql.append("ItemCode,");
		sql.append("DirectionIdx,");
		sql.append("DirectionOther,");
		sql.append("F01,");
		sql.append("F02,");
		sql.append("F03,");
		sql.append("F04,");
		sql.append("F05,");
		sql.append("F06,");
		sql.append("F07,");
		sql.append("F08,");
		sql.append("F09,");
		sql.append("F10,");
		sql.append("F11,");
		sql.append("F12,");
		sql.append("F13,");
		sql.append("F14,");
		sql.append("F15,");
		sql.append("F16,");
		sql.append("F17,");
		sql.append("F18,");
		sql.append("F19,");
		sql.append("F20,");
		sql.append("F21,");
		sql.append("F22,");
		sql.append("F23,");
		sql.append("F24,");
		sql.append("F25,");
		sql.append("F26,");
		sql.append("F27,");
		sql.append("F28,");
		sql.append("F29,");
		sql.append("F30,");
		sql.append("Remark,");
		sql.append("CheckNo,");
		sql.append("Currency,");
		sql.append("ExchangeRate,");
		sql.append("DebitSource,");
		sql.append("CreditSource,");
		sql.append("DebitDest,");
		sql.append("CreditDest,");
		sql.append("Flag ");
		// The SELECT list keeps the same 49-column order as the insert, so the getters below read
		// each column by the same position.
		sql.append("FROM IntfSubVoucher ");
		if (logger.isDebugEnabled()) {
			StringBuffer show = new StringBuffer(sql.length() * 4);
			show.append(sql.toString());
			show.append("WHERE ");
			show.append("SuffixNo=").append("").append(suffixNo).append(" AND ");
			show.append("VoucherNo=").append("'").append(voucherNo).append("' AND ");
			show.append("CenterCode=").append("'").append(centerCode).append("' AND ");
			show.append("YearMonth=").append("'").append(yearMonth).append("' AND ");
			show.append("AccBookType=").append("'").append(accBookType).append("' AND ");
			show.append("AccBookCode=").append("'").append(accBookCode).append("'");
			logger.debug(show.toString());
		}
		sql.append("WHERE ");
		sql.append("SuffixNo = ? And ");
		sql.append("VoucherNo = ? And ");
		sql.append("CenterCode = ? And ");
		sql.append("YearMonth = ? And ");
		sql.append("AccBookType = ? And ");
		sql.append("AccBookCode = ?");
		// Prepared and bound the same way as delete(), with suffixNo at 1 and the five text keys
		// at 2 to 6.
		dbManager.prepareStatement(sql.toString());
		dbManager.setInt(1, suffixNo);
		dbManager.setString(2, voucherNo);
		dbManager.setString(3, centerCode);
		dbManager.setString(4, yearMonth);
		dbManager.setString(5, accBookType);
		dbManager.setString(6, accBookCode);

		// The returned ResultSet is read and then closed in this method; it is never handed to the
		// caller.
		ResultSet resultSet = dbManager.executePreparedQuery();
		// This stays null unless a row is found, and that null is what callers get back for a key
		// with no row.
		AccSubVoucherDto accSubVoucherDto = null;
		// Only the first row is read. Because all six key columns are compared for equality, the
		// query is expected to match at most one row.
		if (resultSet.next()) {
			accSubVoucherDto = new AccSubVoucherDto();
			// Each column is read by its position in the SELECT list, starting at 1, so reordering
			// that list would shift every value into the wrong DTO field.
			accSubVoucherDto.setSuffixNo(dbManager.getInt(resultSet, 1));
			accSubVoucherDto.setVoucherNo(dbManager.getString(resultSet, 2));
			accSubVoucherDto.setCenterCode(dbManager.getString(resultSet, 3));
			accSubVoucherDto.setYearMonth(dbManager.getString(resultSet, 4));
			accSubVoucherDto.setAccBookType(dbManager.getString(resultSet, 5));
			accSubVoucherDto.setAccBookCode(dbManager.getString(resultSet, 6));
			accSubVoucherDto.setVoucherDate(dbManager.getDateTime(resultSet, 13, 7));
			accSubVoucherDto.setItemCode(dbManager.getString(resultSet, 8));
			accSubVoucherDto.setDirectionIdx(dbManager.getString(resultSet, 9));
			accSubVoucherDto.setDirectionOther(dbManager.getString(resultSet, 10));
			accSubVoucherDto.setF01(dbManager.getString(resultSet, 11));
			accSubVoucherDto.setF02(dbManager.getString(resultSet, 12));
			accSubVoucherDto.setF03(dbManager.getString(resultSet, 13));
			accSubVoucherDto.setF04(dbManager.getString(resultSet, 14));
			accSubVoucherDto.setF05(dbManager.getString(resultSet, 15));
			accSubVoucherDto.setF06(dbManager.getString(resultSet, 16));
			accSubVoucherDto.setF07(dbManager.getString(resultSet, 17));
			accSubVoucherDto.setF08(dbManager.getString(resultSet, 18));
			accSubVoucherDto.setF09(dbManager.getString(resultSet, 19));
			accSubVoucherDto.setF10(dbManager.getString(resultSet, 20));
			accSubVoucherDto.setF11(dbManager.getString(resultSet, 21));
			accSubVoucherDto.setF12(dbManager.getString(resultSet, 22));
			accSubVoucherDto.setF13(dbManager.getString(resultSet, 23));
			accSubVoucherDto.setF14(dbManager.getString(resultSet, 24));
			accSubVoucherDto.setF15(dbManager.getString(resultSet, 25));
			accSubVoucherDto.setF16(dbManager.getString(resultSet, 26));
			accSubVoucherDto.setF17(dbManager.getString(resultSet, 27));
			accSubVoucherDto.setF18(dbManager.getString(resultSet, 28));
			accSubVoucherDto.setF19(dbManager.getString(resultSet, 29));
			accSubVoucherDto.setF20(dbManager.getString(resultSet, 30));
			accSubVoucherDto.setF21(dbManager.getString(resultSet, 31));
			accSubVoucherDto.setF22(dbManager.getString(resultSet, 32));
			accSubVoucherDto.setF23(dbManager.getString(resultSet, 33));
			accSubVoucherDto.setF24(dbManager.getString(resultSet, 34));
			accSubVoucherDto.setF25(dbManager.getString(resultSet, 35));
			accSubVoucherDto.setF26(dbManager.getString(resultSet, 36));
			accSubVoucherDto.setF27(dbManager.getString(resultSet, 37));
			accSubVoucherDto.setF28(dbManager.getString(resultSet, 38));
			accSubVoucherDto.setF29(dbManager.getString(resultSet, 39));
			accSubVoucherDto.setF30(dbManager.getString(resultSet, 40));
			accSubVoucherDto.setRemark(dbManager.getString(resultSet, 41));
			accSubVoucherDto.setCheckNo(dbManager.getString(resultSet, 42));
			accSubVoucherDto.setCurrency(dbManager.getString(resultSet, 43));
			accSubVoucherDto.setExchangeRate(dbManager.getDouble(resultSet, 44));
			accSubVoucherDto.setDebitSource(dbManager.getDouble(resultSet, 45));
			accSubVoucherDto.setCreditSource(dbManager.getDouble(resultSet, 46));
			accSubVoucherDto.setDebitDest(dbManager.getDouble(resultSet, 47));
			accSubVoucherDto.setCreditDest(dbManager.getDouble(resultSet, 48));
			accSubVoucherDto.setFlag(dbManager.getString(resultSet, 49));
		}
		// Closed before returning on the normal path, whether or not a row was found.
		resultSet.close();
		return accSubVoucherDto;
	}

	/**
	* 根据sql语句条件查询多条数据库记录
	* @param conditions String
	* @param pageNo int
	* @param rowsPerPage int
	* @return Collection
	* @exception Exception
	*/
	public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception
	{
		// The conditions string is appended straight after the table name, so the caller supplies
		// its own WHERE or ORDER BY text. An empty string selects every row. A pageNo of 0 or less
		// returns every row; otherwise at most rowsPerPage rows of that page are returned.
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("SuffixNo,");
		sql.append("VoucherNo,");
		sql.append("CenterCode,");
		sql.append("YearMonth,");
		sql.append("AccBookType,");
		sql.append("AccBookCode,");
		sql.append("VoucherDate,");
		sql.append("ItemCode,");
		sql.append("DirectionIdx,");
		sql.append("DirectionOther,");
		sql.append("F01,");
		sql.append("F02,");
		sql.append("F03,");
		sql.append("F04,");
		sql.append("F05,");
		sql.append("F06,");
		sql.append("F07,");
		sql.append("F08,");
		sql.append("F09,");
		sql.append("F10,");
		sql.append("F11,");
		sql.append("F12,");
		sql.append("F13,");
		sql.append("F14,");
		sql.append("F15,");
		sql.append("F16,");
		sql.append("F17,");
		sql.append("F18,");
		sql.append("F19,");
		sql.append("F20,");
		sql.append("F21,");
		sql.append("F22,");
		sql.append("F23,");
		sql.append("F24,");
		sql.append("F25,");
		sql.append("F26,");
		sql.append("F27,");
		sql.append("F28,");
		sql.append("F29,");
		sql.append("F30,");
		sql.append("Remark,");
		sql.append("CheckNo,");
		sql.append("Currency,");
		sql.append("ExchangeRate,");
		sql.append("DebitSource,");
		sql.append("CreditSource,");
		sql.append("DebitDest,");
		sql.append("CreditDest,");
		sql.append("Flag ");
		sql.append("FROM IntfSubVoucher ");
		// A space already follows the table name, so conditions can start directly with a keyword,
		// for example "WHERE Flag = '1' ORDER BY SuffixNo".
		sql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		// Runs as a plain statement, not a prepared one, because the condition text is not split
		// into bound parameters.
		ResultSet resultSet = dbManager.executeQuery(sql.toString());

		// Counts the rows read in this call, after any positioning, so the page limit is measured
		// from the start of the requested page.
		int i = 0;
		// Pages are numbered from 1. For pageNo 3 with rowsPerPage 20, locate is given 20 * (3 -
		// 1) = 40 before reading. Page 1 and non-positive page numbers skip this step and read
		// from the first row.
		if (pageNo > 1) {
			dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
		}
		// rowsPerPage is only an initial capacity. In the no-paging call it is 0, which an
		// ArrayList accepts, and a negative value makes the constructor throw
		// IllegalArgumentException.
		Collection collection = new ArrayList(rowsPerPage);
		AccSubVoucherDto accSubVoucherDto = null;
		while (resultSet.next()) {
			++i;
			// With paging, the loop stops on the first row past the page. For rowsPerPage 20, the
			// 21st row read sets i to 21 and ends the loop without being added. With pageNo 0 the
			// test never fires, so all remaining rows are taken.
			if (pageNo > 0 && i > rowsPerPage)
				break;
			accSubVoucherDto = new AccSubVoucherDto();
			accSubVoucherDto.setSuffixNo(dbManager.getInt(resultSet, 1));
			accSubVoucherDto.setVoucherNo(dbManager.getString(resultSet, 2));
			accSubVoucherDto.setCenterCode(dbManager.getString(resultSet, 3));
			accSubVoucherDto.setYearMonth(dbManager.getString(resultSet, 4));
			accSubVoucherDto.setAccBookType(dbManager.getString(resultSet, 5));
			accSubVoucherDto.setAccBookCode(dbManager.getString(resultSet, 6));
			accSubVoucherDto.setVoucherDate(dbManager.getDateTime(resultSet, 13, 7));
			accSubVoucherDto.setItemCode(dbManager.getString(resultSet, 8));
			accSubVoucherDto.setDirectionIdx(dbManager.getString(resultSet, 9));
			accSubVoucherDto.setDirectionOther(dbManager.getString(resultSet, 10));
			accSubVoucherDto.setF01(dbManager.getString(resultSet, 11));
			accSubVoucherDto.setF02(dbManager.getString(resultSet, 12));
			accSubVoucherDto.setF03(dbManager.getString(resultSet, 13));
			accSubVoucherDto.setF04(dbManager.getString(resultSet, 14));
			accSubVoucherDto.setF05(dbManager.getString(resultSet, 15));
			accSubVoucherDto.setF06(dbManager.getString(resultSet, 16));
			accSubVoucherDto.setF07(dbManager.getString(resultSet, 17));
			accSubVoucherDto.setF08(dbManager.getString(resultSet, 18));
			accSubVoucherDto.setF09(dbManager.getString(resultSet, 19));
			accSubVoucherDto.setF10(dbManager.getString(resultSet, 20));
			accSubVoucherDto.setF11(dbManager.getString(resultSet, 21));
			accSubVoucherDto.setF12(dbManager.getString(resultSet, 22));
			accSubVoucherDto.setF13(dbManager.getString(resultSet, 23));
			accSubVoucherDto.setF14(dbManager.getString(resultSet, 24));
			accSubVoucherDto.setF15(dbManager.getString(resultSet, 25));
			accSubVoucherDto.setF16(dbManager.getString(resultSet, 26));
			accSubVoucherDto.setF17(dbManager.getString(resultSet, 27));
			accSubVoucherDto.setF18(dbManager.getString(resultSet, 28));
			accSubVoucherDto.setF19(dbManager.getString(resultSet, 29));
			accSubVoucherDto.setF20(dbManager.getString(resultSet, 30));
			accSubVoucherDto.setF21(dbManager.getString(resultSet, 31));
			accSubVoucherDto.setF22(dbManager.getString(resultSet, 32));
			accSubVoucherDto.setF23(dbManager.getString(resultSet, 33));
			accSubVoucherDto.setF24(dbManager.getString(resultSet, 34));
			accSubVoucherDto.setF25(dbManager.getString(resultSet, 35));
			accSubVoucherDto.setF26(dbManager.getString(resultSet, 36));
			accSubVoucherDto.setF27(dbManager.getString(resultSet, 37));
			accSubVoucherDto.setF28(dbManager.getString(resultSet, 38));
			accSubVoucherDto.setF29(dbManager.getString(resultSet, 39));
			accSubVoucherDto.setF30(dbManager.getString(resultSet, 40));
			accSubVoucherDto.setRemark(dbManager.getString(resultSet, 41));
			accSubVoucherDto.setCheckNo(dbManager.getString(resultSet, 42));
			accSubVoucherDto.setCurrency(dbManager.getString(resultSet, 43));
			accSubVoucherDto.setExchangeRate(dbManager.getDouble(resultSet, 44));
			accSubVoucherDto.setDebitSource(dbManager.getDouble(resultSet, 45));
			accSubVoucherDto.setCreditSource(dbManager.getDouble(resultSet, 46));
			accSubVoucherDto.setDebitDest(dbManager.getDouble(resultSet, 47));
			accSubVoucherDto.setCreditDest(dbManager.getDouble(resultSet, 48));
			accSubVoucherDto.setFlag(dbManager.getString(resultSet, 49));

			// Rows are added in the order the result set returns them, so any ordering must come
			// from the caller's conditions text.
			collection.add(accSubVoucherDto);
		}
		// Closed after the loop, on the normal path, whether it ended at the page limit or at the
		// end of the rows.
		resultSet.close();
		return collection;
	}

	/**
	* 根据sql语句条件查询多条数据库记录
	* @param conditions String
	* @return Collection
	* @exception Exception
	*/
	public Collection findByConditions(String conditions) throws Exception
	{
		// Passing pageNo 0 turns off both positioning and the page limit, so every row matching
		// the conditions is returned.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * 根据条件语句删除数据
	 * @param conditions String
	 * @return int
	 * @throws Exception
	 */
	public int deleteByConditions(String conditions) throws Exception {
		// Unlike findByConditions, the text already ends in WHERE, so the caller passes only the
		// predicate, such as "VoucherNo = 'x'". An empty string would leave WHERE with nothing
		// after it.
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM IntfSubVoucher WHERE ");
		sql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		// The value returned by executeUpdate is passed straight back to the caller as the result.
		int affect = dbManager.executeUpdate(sql.toString());
		return affect;
	}
	/**
	 * 根据条件语句查询表中记录数
	 * @param conditions String
	 * @return int
	 * @throws Exception
	 */
	public int getCount(String conditions) throws Exception
	{
		// The starting value -1 is always replaced by the count read below, as long as the query
		// succeeds.
		int count = -1;
		StringBuffer sql = new StringBuffer(100);
		// As in deleteByConditions, WHERE is already written, so conditions must be a predicate on
		// its own. "1=1" counts every row.
		sql.append("SELECT count(*) FROM IntfSubVoucher WHERE ");
		sql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		ResultSet resultSet = dbManager.executeQuery(sql.toString());
		// A count(*) query with no GROUP BY returns exactly one row even when nothing matches, so
		// the result of next() is not checked.
		resultSet.next();
		// Reads the single count column at position 1. When no rows match the conditions, this is
		// 0.
		count = dbManager.getInt(resultSet, 1);
		// The result set is closed before the count is returned. The count has already been read,
		// so closing does not change it.
		resultSet.close();
		return count;
	}
}
