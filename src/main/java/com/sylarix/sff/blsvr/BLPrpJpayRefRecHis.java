/*
 * Reads and maintains refund and payment history rows of PrpJpayRefRecHis, holding the current
 * working set in the schemas vector that query methods clear and refill and that save writes back
 * row by row. Query methods paste caller-supplied condition text into SQL, run it through
 * DBPrpJpayRefRecHis or directly on a DbPool, and map each row into a PrpJpayRefRecHisSchema,
 * sometimes parking joined columns in fields named for other data. Write flows such as
 * pre-invoicing, invoicing, packaging, settlement, dropping and unpacking read PrpJplanFeeHis
 * rows, adjust their accumulated amounts, write or update history and main rows and register visa
 * use through Visa. Each flow comes either as a self-contained overload that opens, commits or
 * rolls back and closes its own pool, or as a DbPool overload that leaves the transaction to the
 * caller. Numbers reserved with Bill.getNo become PayRefNo values through createPayRefNo and are
 * released with deleteNo after commit or handed back with putNo on failure.
 */
package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.utility.string.Str;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.prpall.blsvr.misc.BLPrpCommission;
import com.sylarix.sff.interf.BLPayRefReason;

/**
 * Business logic for payment refund history records: keeps a list of
 * schemas and runs the queries that fill it from the payment database.
 */
public class BLPrpJpayRefRecHis {
	/**
	 * Class-wide logger. In this class it records the UserException raised inside the
	 * self-contained preInvoice, the zero-receipt warning from isRealPayRef and the statement text
	 * run by commPrintQuery.
	 */
	private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHis.class);

	/**
	 * Working list shared by every method of one instance. Query methods either refill it after
	 * initArr or replace it outright with the Vector returned by findByConditions, and save
	 * inserts whatever it holds, so building records and then running a query on the same instance
	 * discards the built records. Items are stored as plain Objects and getArr casts them back, so
	 * only PrpJpayRefRecHisSchema objects may be put in.
	 */
	private Vector schemas = new Vector();

	/**
	 * Swaps in a new empty Vector instead of clearing the old one. Query and write flows call it
	 * first so that rows from an earlier call on the same instance are neither mixed into the new
	 * result nor inserted a second time by save.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Appends at the end, so the record just added is always at getSize() - 1. preInvoice edits
	 * that index right after adding, and genBatchFeeInvioce and commissionSettle rely on an empty
	 * list on entry so that position i matches input row i.
	 */
	public void setArr(PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws Exception {
        try {
            schemas.add(iPrpJpayRefRecHisSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }

	/**
	 * Replaces the record at iIndex in place. Vector.setElementAt throws
	 * ArrayIndexOutOfBoundsException for an index below 0 or at or past the size, so this overload
	 * never grows the list; the one-argument setArr is the one that adds.
	 */
	public void setArr(PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
			int iIndex) throws Exception {
		try {
			schemas.setElementAt(iPrpJpayRefRecHisSchema, iIndex);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Returns the stored object itself, so setter calls on the result change the record that a
	 * later save inserts; the write flows depend on this when they fill in rate, visa and operator
	 * fields through getArr(i). An index outside 0 to getSize() - 1 makes Vector.get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public PrpJpayRefRecHisSchema getArr(int iIndex) throws Exception {
		PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
		try {
			prpJpayRefRecHisSchema = (PrpJpayRefRecHisSchema) schemas
					.get(iIndex);
			return prpJpayRefRecHisSchema;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Removing shifts every later record down one place, so a caller looping forward must not
	 * advance its index after a removal, or it skips the record that moved into the freed slot.
	 */
	public void remove(int iIndex) throws Exception {
		try {
			schemas.remove(iIndex);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Number of records currently held; it is zero right after initArr and grows by one with each
	 * one-argument setArr.
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            : 查询条件
	 */

	public void query(String iWherePart) throws UserException, Exception {
		// Takes the row limit from the QUERY_LIMIT_COUNT property, trimmed and parsed as an int; a
		// value that is not a whole number throws NumberFormatException before the count query
		// runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		// The same data access object serves the count check and the fetch, so both use the same
		// iWherePart text.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		// A limit of zero or less skips the count entirely, which is how callers ask for every
		// matching row. With a limit of 500 and 501 matches, getCount returns 501 and the
		// UserException is thrown before anything is fetched, leaving the current list as it was
		// because initArr has not run yet.
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRecHis.query");
			}
		}
		initArr();
		// iWherePart is pasted in as is, so it must be a complete condition whose string values
		// are already quote-escaped; since nothing follows it in the statement, it may also carry
		// a trailing ORDER BY.
		strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE " + iWherePart;

		// The Vector returned here replaces the one initArr created, so the list holds exactly the
		// fetched rows in the order the database returns them.
		schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
	}

	/**
	 * 按照给定条件查询结果集中的主要字段
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void queryRec(String iWherePart, int iLimitCount) throws Exception {
		// The count check runs on plain history rows, not on the grouped result built below, so a
		// limit of 100 rejects a condition matching 150 rows even if they collapse into only a few
		// groups.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRecHis.queryRec");
			}
		}
		// Cleared only after the limit check passes, so a rejected call keeps the previous
		// records.
		initArr();

		// Sums PayRefFee per company, handler, agent, risk and currency, so each record stands for
		// one group: three rows of 100, 50 and 25 with the same five codes come back as one record
		// with PayRefFee 175.0.
		String strSqlStatement = "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
				+ " from PrpJpayRefRecHis "
				+ " where "
				+ iWherePart
				+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2";

		// The ordering is appended after GROUP BY, so iWherePart here must be a bare condition
		// without its own GROUP BY or ORDER BY.
		strSqlStatement = strSqlStatement
				+ " order by ComCode,RiskCode ";

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			// The data source name comes from the PAYMENTDATASOURCE setting, as in the other query
			// methods of this class.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			// Rows are mapped one by one and appended with setArr, so the list order follows ORDER
			// BY ComCode,RiskCode.
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				// Concatenating with an empty string turns a NULL Currency2 into the
				// four-character text null instead of a Java null.
				prpJpayRefRecHisSchema.setCurrency2(""
						+ resultSet.getString("Currency2"));// 币种
				// getDouble reads a NULL sum as 0, and the value is stored as its Double text, so
				// a sum of 1234.5 is kept as 1234.5 and a sum of 100 as 100.0.
				prpJpayRefRecHisSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				setArr(prpJpayRefRecHisSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			// The finally block closes the pool on every path, including after a catch block has
			// already closed it before rethrowing.
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件分页查询
	 * 
	 * @param strCondition
	 *            :查询条件
	 * @throws Exception
	 */

	public void checkInvioceQuery(String strCondition, int intPageNum,
			int intPageCount) throws Exception {

		// Results are appended to whatever the list already holds, because this method never calls
		// initArr; a caller paging through results on one instance has to clear it between pages.
		int intStartNum = 0;
		int intEndNum = 0;

		// Page numbers start at 1 and become row offsets: page 3 with 20 rows per page gives start
		// 40 and end 60, and both offsets go to the paging wrapper below.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		// The left outer join keeps history rows that have no PrpJpayRefMain row yet, and for
		// those CenterCode and VoucherNo come back NULL. DISTINCT folds rows that are identical in
		// every selected column, such as repeats produced when one PayRefNo has several main rows
		// carrying the same centre and voucher.
		String strSqlStatement = "SELECT distinct PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.InsuredName, "
				+ "PrpJpayRefRecHis.PlanDate,PrpJpayRefRecHis.PayNo,PrpJpayRefRecHis.CertiType, "
				+ "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason,PrpJpayRefRecHis.PayRefTimes, "
				+ "PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.PrinterCode,PrpJpayRefRecHis.PrintDate as PrintDate, "
				+ "PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefNo,PrpJpayRefRecHis.PayRefDate, "
				+ "PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefFee, PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefMain.VoucherNo "
				+ " FROM PrpJpayRefRecHis left outer join PrpJpayRefMain on "
				+ "PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " WHERE "
				+ strCondition + " ORDER BY CertiNo,PolicyNo,SerialNo ";
		// The sorted statement is wrapped by PagedStatementFactory, so the ORDER BY above decides
		// which rows fall on each page.
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatement(strSqlStatement, intStartNum, intEndNum);

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				prpJpayRefRecHisSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				prpJpayRefRecHisSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				// getDate returns null for a NULL column, and the empty-string concatenation then
				// stores the text null; PayRefDate below behaves the same way.
				prpJpayRefRecHisSchema.setPlanDate(""
						+ resultSet.getDate("PlanDate"));// 计划交费日期
				prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));// 收付费号
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
						.getString("VisaSerialNo"));// 流水号
				prpJpayRefRecHisSchema.setPayRefNo(resultSet
						.getString("PayRefNo"));// 退费收据号
				prpJpayRefRecHisSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate")); // 退费日期
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				prpJpayRefRecHisSchema.setPrintDate(resultSet
						.getString("PrintDate"));// 打印日期
				prpJpayRefRecHisSchema.setPrinterCode(resultSet
						.getString("PrinterCode"));// 打印员
				prpJpayRefRecHisSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				prpJpayRefRecHisSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				prpJpayRefRecHisSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				prpJpayRefRecHisSchema.setPayRefTimes(resultSet
						.getString("PayRefTimes"));// 次数
				// IdentifyNumber and Remark carry the main table's CenterCode and VoucherNo, so
				// screens reading this result take those two values from fields named for other
				// data.
				prpJpayRefRecHisSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				prpJpayRefRecHisSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(prpJpayRefRecHisSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件分页查询分组合计
	 * 
	 * @param strCondition
	 *            :查询条件
	 * @throws Exception
	 */

	public void RealInvoiceQuery(String strCondition, int intPageNum,
			int intPageCount) throws Exception {

		// Appends to the current list without initArr, the same as checkInvioceQuery.
		int intStartNum = 0;
		int intEndNum = 0;

		// Offsets are worked out as in checkInvioceQuery, but the paging here is written out by
		// hand for each database type instead of going through PagedStatementFactory.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		String strSqlStatement = "";

		// DBTYPE picks the row-numbering form; any value other than exactly DB2 takes the RowNum
		// branch.
		String dbType = SysConfig.getProperty("DBTYPE");

		if (dbType.equals("DB2")) {
			strSqlStatement = " SELECT * FROM ( Select row_number() over() As LineNum,T.* From ( "
					+ "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
					+ " from PrpJpayRefRecHis "
					+ " where "
					+ strCondition
					+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2"
					+ ") T " + ")A" + " where LineNum<=" + intEndNum
					+ " and LineNum>" + intStartNum;
		} else {
			strSqlStatement = " SELECT * FROM ( Select RowNum As LineNum,T.* From ( "
					+ "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
					+ " from PrpJpayRefRecHis "
					+ " where "
					+ strCondition
					+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2"
					+ ") T " + "Where RowNum<=" + intEndNum
					+ ") Where LineNum>" + intStartNum;
		}

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				// PayRefFee is read as text, so the stored value is whatever string form the
				// driver gives the sum, unlike queryRec, which reads it as a double.
				prpJpayRefRecHisSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				setArr(prpJpayRefRecHisSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询明细
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @throws Exception
	 */

	public void RealInvoiceList(String iWherePart) throws Exception {

		// Detail rows rather than group totals; results are appended without initArr and no row
		// limit is applied.
		String strSqlStatement = "";
		// Same left outer join as checkInvioceQuery, so rows not yet in PrpJpayRefMain are kept
		// with NULL CenterCode and VoucherNo, and DISTINCT folds exact copies.
		strSqlStatement = "SELECT distinct PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo, "
				+ "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason, "
				+ "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.RiskCode, "
				+ "PrpJpayRefRecHis.StartDate,PrpJpayRefRecHis.PayRefDate, "
				+ "PrpJpayRefRecHis.InsuredName,PrpJpayRefRecHis.Currency2, "
				+ "PrpJpayRefRecHis.PayRefFee,PrpJpayRefMain.CenterCode, "
				+ " PrpJpayRefMain.VoucherNo,PrpJpayRefRecHis.PayNo "
				+ " FROM PrpJpayRefRecHis left outer join PrpJpayRefMain "
				+ " on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " WHERE " + iWherePart;

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				prpJpayRefRecHisSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				prpJpayRefRecHisSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				prpJpayRefRecHisSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				prpJpayRefRecHisSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				// StartDate and PayRefDate become text through concatenation, so a NULL date is
				// stored as the text null.
				prpJpayRefRecHisSchema.setStartDate(""
						+ resultSet.getDate("StartDate"));// 起保日期
				prpJpayRefRecHisSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate"));
				prpJpayRefRecHisSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				// CenterCode and VoucherNo are parked in IdentifyNumber and Remark, the same
				// mapping checkInvioceQuery uses.
				prpJpayRefRecHisSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				prpJpayRefRecHisSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(prpJpayRefRecHisSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件查询，类型3、4的金额取负数后与类型1、2合并
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void queryWithMainNew(String iWherePart, int iLimitCount) throws Exception {
		// The limit check counts through DBPrpJpayRefMain with the raw condition, not the union
		// built below, so the limit bounds main-table matches rather than returned rows.
		DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefMain.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"dbPrpJpayRefMain.queryWithRec2");
			}
		}
        // Cleared after the count check, so a rejected call keeps the old records.
        initArr();
        // First half of the union: rows with PayRefNoType 1 or 2 on the main row with SerialNo 1
        // keep the history amount as it is, under the alias Pay. iWherePart is appended after AND,
        // and since three tables are in scope its column names must be unambiguous.
        String strSQL1 = "select PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
                         +"PrpJpayRefRecHis.VisaSerialNo, PrpJpayRefRecHis.InsuredName,"
                         +"PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefDate, "
                         +"PrpJpayRefRecHis.PayRefFee as Pay ,PrpJpayRefRecHis.Handler1Code,"
                         +"PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.CoinsName,PrpJpayRefRecHis.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRecHis "
                         +"on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
                         +"left outer join PrpJpayRefDetail on PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo WHERE PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('1','2') AND "+iWherePart;
        // Second half: types 3 and 4 have the amount multiplied by -1, so a history PayRefFee of
        // 200 comes back as Pay -200.0 and a caller summing Pay gets the net of both kinds. The
        // same iWherePart is appended here too.
        String strSQL2 = "select PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
                         +"PrpJpayRefRecHis.VisaSerialNo, PrpJpayRefRecHis.InsuredName,"
                         +"PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefDate, "
                         +"-1*PrpJpayRefRecHis.PayRefFee as Pay,PrpJpayRefRecHis.Handler1Code,"
                         +"PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.CoinsName,PrpJpayRefRecHis.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRecHis "
                         +"on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
                         +"left outer join PrpJpayRefDetail on PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo " 
                         +" WHERE PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('3','4') AND "+iWherePart;
        // UNION without ALL folds rows that are identical in every selected column across both
        // halves, so two equal postings on the same certificate, visa number and date appear once.
        // Rows are ordered by certificate and policy, with VisaSerialNo descending.
        String strSQL = "select CertiNo,PolicyNo,VisaSerialNo,InsuredName,Currency2,PayRefDate,"
                        +"Pay,Handler1Code,AgentCode,CoinsName,CoinsFlag"
                        +" FROM (SELECT * FROM ("+strSQL1+" )T"
                        +" UNION ( "+strSQL2+" ) ) U"
                        +" ORDER BY CertiNo,PolicyNo,VisaSerialNo DESC ";
        //创建一个连接池对象
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while(resultSet.next())
            {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setCertiNo(resultSet.getString("CertiNo"));     //单证号
                prpJpayRefRecHisSchema.setPolicyNo(resultSet.getString("PolicyNo"));            //保单号
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));    //流水号
                prpJpayRefRecHisSchema.setInsuredName(resultSet.getString("InsuredName"));      //被保险人
                prpJpayRefRecHisSchema.setCurrency2(""+resultSet.getString("Currency2"));      //币种
                prpJpayRefRecHisSchema.setPayRefDate(""+resultSet.getDate("PayRefDate"));      //退费日期
                // Pay is the signed amount from the union, stored as its Double text, so -200 is
                // kept as -200.0.
                prpJpayRefRecHisSchema.setPayRefFee(""+resultSet.getDouble("Pay"));            //带符号的金额
                // Handler, agent and coinsurance fields go through string concatenation, so NULL
                // values become the text null rather than staying null.
                prpJpayRefRecHisSchema.setHandler1Code(""+resultSet.getString("Handler1Code"));      //经办人
                prpJpayRefRecHisSchema.setAgentCode(""+resultSet.getString("AgentCode"));      //业务员
                prpJpayRefRecHisSchema.setCoinsName(""+resultSet.getString("CoinsName"));      //共保人名称
                prpJpayRefRecHisSchema.setCoinsFlag(""+resultSet.getString("CoinsFlag"));  //共保标志
                setArr(prpJpayRefRecHisSchema);
             }
            resultSet.close();
            dbpool.close();
        }
        catch(SQLException sql)
        {
            dbpool.close();
            throw sql;
        }
        catch(NamingException nex)
        {
            dbpool.close();
            throw nex;
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    
	}
	
	
	/**
	 * 按照给定条件关联主表查询
	 * @param iWherePart :查询条件
	 * @param iLimitCount :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */
	public void queryWithMain(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if(iLimitCount>0)
		{
			// The count uses the history table alone, without the join below, so unmatched or
			// duplicated rows are not reflected in it.
			if(dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount)
			{
				throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.queryWithMain");
			}
		}
		initArr();
		// Inner join on PayRefNo, so only history rows that already have a main row are returned;
		// DISTINCT over the history columns folds the copies that a PayRefNo with several main
		// rows would produce.
		strSqlStatement 
		=" SELECT distinct PrpJpayRefRecHis.* FROM PrpJpayRefMain,PrpJpayRefRecHis WHERE"
		+" PrpJpayRefMain.PayRefNo=PrpJpayRefRecHis.PayRefNo AND "+iWherePart;

		// findByConditions maps every history column, and its Vector replaces the list.
		schemas =  dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
	}

  //结算记录与结算主表、明细表联合查询
  public void queryWithMainDetail(String iWherePart)throws Exception{
    // No initArr and no row limit: rows are appended to the current list.
    String strSqlStatement ="";
    // Inner join of history, main and detail rows on PayRefNo, restricted to the main row with
    // SerialNo 1. Every detail row of that PayRefNo still joins, so a PayRefNo with two detail
    // lines returns each of its history rows twice, once per detail line, in the order given at
    // the end.
    strSqlStatement = "SELECT PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo, "
      + "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason, "
      + "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.VisaSerialNo, "
      + "PrpJpayRefRecHis.InsuredName,PrpJpayRefMain.PayRefCode, "
      + "PrpJpayRefRecHis.AppliName,PrpJpayRefRecHis.Currency2, "
      + "PrpJpayRefRecHis.PayRefDate,PrpJpayRefRecHis.PayRefFee, "
      + "PrpJpayRefRecHis.Handler1Code,PrpJpayRefRecHis.AgentCode, "
      + "PrpJpayRefRecHis.CoinsFlag,PrpJpayRefDetail.PayWay, "
      + "PrpJpayRefMain.CenterCode,PrpJpayRefDetail.BankCode, "
      + "PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo "
      + " FROM PrpJpayRefRecHis,PrpJpayRefMain,PrpJpayRefDetail "
      + " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
      + " AND PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "
      + " AND PrpJpayRefMain.SerialNo='1' AND " + iWherePart
      + " Order By PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
      + " PrpJpayRefRecHis.SerialNo,PrpJpayRefDetail.PayWay,"
      + " PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo DESC";
    DbPool dbpool = new DbPool();
    try {
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        ResultSet resultSet = dbpool.query(strSqlStatement);
        while (resultSet.next()) {
          prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
          prpJpayRefRecHisSchema.setCertiType(resultSet.getString("CertiType"));
          prpJpayRefRecHisSchema.setCertiNo(resultSet.getString("CertiNo"));
          prpJpayRefRecHisSchema.setSerialNo(resultSet.getString("SerialNo"));
          prpJpayRefRecHisSchema.setPayRefReason(resultSet.getString("PayRefReason"));
          prpJpayRefRecHisSchema.setPolicyNo(resultSet.getString("PolicyNo"));
          prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
          prpJpayRefRecHisSchema.setInsuredName(resultSet.getString("InsuredName"));
          // From here the record carries joined columns in borrowed fields: InsuredCode holds
          // PayRefCode, IdentifyType holds PayWay, PrinterCode holds CenterCode, VisaHandler holds
          // BankCode, IdentifyNumber holds AccountNo and Remark holds CheckNo.
          prpJpayRefRecHisSchema.setInsuredCode(resultSet.getString("PayRefCode"));
          prpJpayRefRecHisSchema.setAppliName(resultSet.getString("AppliName"));
          prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("Currency2"));
          prpJpayRefRecHisSchema.setPayRefDate("" + resultSet.getDate("PayRefDate"));
          // getDouble turns a NULL amount into 0.0 before it is stored as text.
          prpJpayRefRecHisSchema.setPayRefFee("" + resultSet.getDouble("PayRefFee"));
          prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString("Handler1Code"));
          prpJpayRefRecHisSchema.setAgentCode(resultSet.getString("AgentCode"));
          prpJpayRefRecHisSchema.setCoinsFlag(resultSet.getString("CoinsFlag"));
          prpJpayRefRecHisSchema.setIdentifyType(resultSet.getString("PayWay"));
          prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("CenterCode"));
          prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("BankCode"));
          prpJpayRefRecHisSchema.setIdentifyNumber(resultSet.getString("AccountNo"));
          prpJpayRefRecHisSchema.setRemark(resultSet.getString("CheckNo"));
          setArr(prpJpayRefRecHisSchema);
        }
        resultSet.close();
        dbpool.close();
    }
    catch (SQLException ex) {
        dbpool.close();
        throw ex;
    }
    catch (NamingException ex) {
        dbpool.close();
        throw ex;
    }
    catch (Exception ex) {
        dbpool.close();
        throw ex;
    }
    finally {
        dbpool.close();
    }
  }
  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    // Same default limit as query(String), read from QUERY_LIMIT_COUNT, but the fetch uses the
    // caller's pool.
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRecHis,将数据存放到本地对象数组中。
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

    // getCount is called without the caller's pool, while the fetch below goes through dbpool, so
    // the count and the fetch are two separate database calls.
    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.query");
    }

    // Cleared only after the limit check passes.
    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE "+iWherePart;
    // The fetch runs on the caller's pool, so it executes inside the caller's connection and any
    // transaction open on it.
    schemas = dbPrpJpayRefRecHis.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes a''b.
   * String.valueOf turns a null argument into the text null, so the condition then compares
   * against the literal 'null'.
   */
  private static String escapeSqlLiteral(String value) {
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    // Characters are copied one at a time; only the single quote gets a second copy placed before
    // it.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\'') {
        buffer.append('\'');
      }
      buffer.append(c);
    }
    return buffer.toString();
  }

  /**
   * Passes the condition straight to DBPrpJpayRefRecHis.saveTrace on the caller's pool;
   * dropCommission calls it with the same VisaSerialNo condition just before it deletes those
   * rows.
   */
  public void saveTrace(DbPool dbpool, String iWherePart) throws UserException, Exception {
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
    dbPrpJpayRefRecHis.saveTrace(dbpool,iWherePart);
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRecHis,将数据存放到本地对象数组中。SQL语句==>[ SELECT * FROM PrpJpayRefRecHis WHERE ]+iWherePart+" FOR UPDATE "
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

    // As in the plain query, the count check runs without dbpool and without any lock.
    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.query");
    }

    this.initArr();
    // FOR UPDATE holds row locks on the matched rows until the caller's transaction ends, so
    // dbpool is expected to be inside a transaction the caller commits or rolls back.
    strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE "+iWherePart+" FOR UPDATE ";
    schemas = dbPrpJpayRefRecHis.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRecHis中。
   * @param dbpool      数据库连接对象
   * @exception java.lang.Exception
   */
  public void save(DbPool dbpool) throws Exception {
    // One data access object is reused: each record is loaded into it with setSchema and inserted
    // on the caller's pool, in list order. Nothing is committed here, an empty list inserts
    // nothing, and an insert failure propagates with earlier inserts still pending in the caller's
    // transaction.
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
    int i=0;

    for ( i=0; i<schemas.size(); i++ ) {
        dbPrpJpayRefRecHis.setSchema((PrpJpayRefRecHisSchema)schemas.get(i));
        dbPrpJpayRefRecHis.insert(dbpool);
    }
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRecHis中，出错时回滚。
   * @exception java.lang.Exception
   */
  public void save() throws Exception {
      DbPool dbpool = new DbPool();

      // Opened before the try, so a failure to open propagates without a rollback or close
      // attempt.
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
          // All inserts share one transaction: if the third of five records fails, the first two
          // are rolled back as well.
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
      }
      catch (Exception ex) {
          dbpool.rollbackTransaction();
          throw ex;
      }
      finally {
          dbpool.close();
      }
  }

  /**预借发票
   * @param arrCertiType String[]
   * @param arrCertiNo String[]
   * @param arrSerialNo String[]
   * @param arrPayRefReason String[]
   * @param arrPlanFee String[]
   * @param arrCurrency2 String[]
   * @param arrPayRefFee String[]
   * @param iPrpJpayRefRecHisSchema PrpJpayRefRecHisSchema
   * @param undwWriteCode String
   * @param queryType String 3-单证冲销
   * @throws Exception
   */
  public void preInvoice(String[] arrCertiType,
                         String[] arrCertiNo,
                         String[] arrSerialNo,
                         String[] arrPayRefReason,
                         String[] arrPlanFee,
                         String[] arrCurrency2,
                         String[] arrPayRefFee,
                         PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                         String undwWriteCode,
						 String queryType)throws UserException,SQLException,Exception{
	  Visa visa = new Visa();

	  // Reused for every input row; only the first record of each lookup is read.
	  BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();//应收
	  DBPrpJplanFeeHis dbPrpJplanFeeHis= new DBPrpJplanFeeHis();//应收
	  
	  BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();//借款表
	  PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();//借款表

	  String strCondition = "";//条件
	  // Starts at 04 and is switched to 12 in the loop when queryType is null or 3; whatever value
	  // is left after the loop is what the single useR call applies.
	  String strVisaStatus="04";//单证状态，冲销时为12
	  double dblExchRate = 0;

	  // Own pool and own transaction: every step below is committed together or rolled back
	  // together.
	  DbPool dbpool = new DbPool();
	  try{
		  // The PAYMENTDATASOURCE value is trimmed here before opening, unlike the query methods,
		  // which pass it as read.
		  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
	      dbpool.beginTransaction();

	      // 从应收记录中取得生成结算记录所需的信息，并填在本对象内
	      for ( int i=0; i<arrCertiNo.length; i++ ) {
	          // Builds the plan-fee key for row i from the four parallel arrays, which must each
	          // be at least as long as arrCertiNo. Text values go through escapeSqlLiteral, and
	          // SerialNo is trimmed and parsed as an int, so a value of 3 padded with spaces
	          // becomes 3 while 3a throws NumberFormatException and the call is rolled back.
	          strCondition = "CertiType='"+escapeSqlLiteral(arrCertiType[i])+"'"+
	                         " AND CertiNo='"+escapeSqlLiteral(arrCertiNo[i])+"'"+
	                         " AND SerialNo="+Integer.parseInt(arrSerialNo[i].trim())+
	                         " AND PayRefReason='"+escapeSqlLiteral(arrPayRefReason[i])+"'";
	          // Runs on this method's pool, inside the transaction begun above.
	          blPrpJplanFeeHis.query(dbpool,strCondition);
	          // The list must be empty on entry: the second loop and save work on every record it
	          // holds, not just the ones added here. Each new record is built from the first
	          // plan-fee row found and then receives the caller's amounts and settlement currency.
	          this.setArr(this.genSchema(blPrpJplanFeeHis.getArr(0)));
	          this.getArr(this.getSize()-1).setPlanFee(arrPlanFee[i]);
	          this.getArr(this.getSize()-1).setCurrency2(arrCurrency2[i]);
	          this.getArr(this.getSize()-1).setPayRefFee(arrPayRefFee[i]);
	      }

	      // 设置结算表
	      for(int i=0;i<this.getSize();i++){
	          // getPayRefTimes asks the data access layer for this key's pay-ref times on the same
	          // pool, before any new row of this call is inserted.
	          this.getArr(i).setPayRefTimes(this.getPayRefTimes(dbpool,this.getArr(i)));//设置结算流水号
	          this.getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());//操作日期
	          this.getArr(i).setOperatorCode(iPrpJpayRefRecHisSchema.getOperatorCode());//操作人员
	          this.getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());//操作单位

	          // Reset to 1 for each record, so records in the same currency keep a rate of exactly
	          // 1.0.
	          dblExchRate = 1;
	          if(!this.getArr(i).getCurrency1().equals(this.getArr(i).getCurrency2())){
	          	// With different currencies the rate is the trade-currency amount over the plan
	          	// amount: PayRefFee 683.27 and PlanFee 100 give 6.8327, rounded first to 8 and
	          	// then to 4 places.
	          	dblExchRate = Double.parseDouble(this.getArr(i).getPayRefFee())/Double.parseDouble(this.getArr(i).getPlanFee());
	          	dblExchRate = Str.round(Str.round(dblExchRate,8),4);
	          }
	          this.getArr(i).setExchangeRate(""+dblExchRate);//汇率
	          this.getArr(i).setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());//印花代码
	          this.getArr(i).setVisaName(iPrpJpayRefRecHisSchema.getVisaName());//印花名称
	          this.getArr(i).setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());//印花流水号
	          this.getArr(i).setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());//打印日期
	          this.getArr(i).setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());//打印员
	          this.getArr(i).setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());//复核人
	          this.getArr(i).setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());//被结算人
	          this.getArr(i).setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());//身份证件类型
	          this.getArr(i).setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());//身份证件号码
	          this.getArr(i).setRemark(iPrpJpayRefRecHisSchema.getRemark());//备注
	          this.getArr(i).setFlag(iPrpJpayRefRecHisSchema.getFlag());//处理标志

	          // A null queryType is treated like 3: no loan record is written and the visa status
	          // becomes 12. Any other value writes one loan record per history record.
	          if(queryType == null || queryType.equals("3")){
	        	  	strVisaStatus="12";
	        	  
	          }else{
		          // 设置借款记录
		          blPrpJinvoiceLoan.initArr();
		          // The loan logic builds its record from the history record completed above, so
		          // all rate, visa and operator fields must be set before this line.
		          iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(this.getArr(i),queryType,dbpool);
		          iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
		          blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
		          // Each iteration clears, fills and saves the loan list with a single record, so
		          // one save writes exactly one loan row.
		          blPrpJinvoiceLoan.save(dbpool);
	          }
	      }

	      // 更新印花的状态
	      visa.useR(dbpool,iPrpJpayRefRecHisSchema.getOperatorCode(),iPrpJpayRefRecHisSchema.getVisaCode(),iPrpJpayRefRecHisSchema.getVisaSerialNo(),this.getArr(0).getCertiNo(),strVisaStatus);

	      // 更新应收；
	      for ( int i=0; i<this.getSize(); i++ ) {
	          // A fresh data access object per record keeps one record's loaded fields from
	          // carrying into the next.
	          dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
	          // The plan-fee row is re-read with getInfoForUpdate on the transaction's pool, so
	          // the amounts checked below are the stored ones rather than those read at the start.
	          dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
	                                         this.getArr(i).getCertiType(),
	                                         this.getArr(i).getCertiNo(),
	                                         this.getArr(i).getSerialNo(),
	                                         this.getArr(i).getPayRefReason());
	          if(queryType == null || queryType.equals("3")){
			          // Reversal path: the plan amount is subtracted from RealPayRefFee. With
			          // RealPayRefFee 500 and PlanFee 200 the new value is 300, and the check
			          // compares the absolute value 300 with the row's own PlanFee after rounding
			          // both to two places.
			          dbPrpJplanFeeHis.setRealPayRefFee(""+(Double.parseDouble(dbPrpJplanFeeHis.getRealPayRefFee())+(-1.0)*Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRecHis.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }else{
			          // Normal path: the amount is added to the running PayRefFee. With a row
			          // PlanFee of 1000 and 600 already recorded, adding 500 gives 1100, which
			          // exceeds 1000 and throws, rolling back the loan rows, the visa change and
			          // every earlier update of this call.
			          dbPrpJplanFeeHis.setPayRefFee(""+(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())+Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRecHis.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }

	          // Written only after the check passes.
	          dbPrpJplanFeeHis.update(dbpool);
	      }

	      // 保存结算（印花记录）表
	      this.save(dbpool);
	      
	      // Committed only after save(dbpool) has inserted the history rows.
	      dbpool.commitTransaction();
	      // Cleared only on success; after an exception the records stay in the list, so an
	      // instance reused after a failed call would process them again.
	      this.initArr();
	    }
	    catch (UserException ex) {
	      // Only the UserException path is logged before rollback; SQL and other failures are
	      // rolled back and rethrown without logging.
	      logger.error("preInvoice(String[], String[], String[], String[], String[], String[], String[], PrpJpayRefRecHisSchema, String, String)",ex);
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (SQLException ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (Exception ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    finally {
	      dbpool.close();
	    }
	  }
	
    /* *
	 * 预借
	 * @param arrCertiType  单证类型
	 * @param arrCertiNo    单证号码
	 * @param arrSerialNo   序号
	 * @param arrPayRefReason 借款原因
	 * @param arrPlanFee    借款金额(结算币种)
	 * @param arrCurrency2  结算币种
	 * @param arrPayRefFee  借款金额(交易币种)
	 * @param iPrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void preInvoice(DbPool dbpool, String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPlanFee,
			String[] arrCurrency2, String[] arrPayRefFee,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
			String undwWriteCode,String queryType) throws UserException, SQLException, Exception {
		// Same steps as the self-contained overload, on the caller's pool. The list must be empty
		// on entry, because the second loop and save below work on every record it holds, not only
		// the ones built here.
		Visa visa = new Visa();
		BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
		BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
		PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();

		String strCondition = "";
		// Used by the single useR call after the loop; it becomes 12 when queryType is null or 3.
		String strVisaStatus = "04";
		double dblExchRate = 0.00;

		for (int i = 0; i < arrCertiNo.length; i++) {
			// Each value is embedded in single quotes, so quoteLiteral doubles any quote inside
			// it. SerialNo is trimmed and parsed as an int, so a non-numeric serial throws
			// NumberFormatException before any query runs.
			strCondition = "CertiType='" + quoteLiteral(arrCertiType[i]) + "'"
					+ " AND CertiNo='" + quoteLiteral(arrCertiNo[i]) + "'" + " AND SerialNo="
					+ Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='"
					+ quoteLiteral(arrPayRefReason[i]) + "'";

			blPrpJplanFeeHis.query(dbpool,strCondition);
			// Only the first row of the query result is used. The next three lines write to index
			// getSize() - 1, the record just set, replacing its amounts with the ones the caller
			// entered.
			setArr(genSchema(blPrpJplanFeeHis.getArr(0)));
			getArr(getSize() - 1).setPlanFee(arrPlanFee[i]);
			getArr(getSize() - 1).setCurrency2(arrCurrency2[i]);
			getArr(getSize() - 1).setPayRefFee(arrPayRefFee[i]);
		}

		for (int i = 0; i < getSize(); i++) {
			// Pay-ref times come from the database through the same pool, before any new history
			// row of this call is inserted.
			getArr(i).setPayRefTimes(getPayRefTimes(dbpool,getArr(i)));
			getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());
			getArr(i).setOperatorCode(
					iPrpJpayRefRecHisSchema.getOperatorCode());
			getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
			// The rate is reset on every record, so a same-currency record never keeps the rate
			// computed for the record before it.
			dblExchRate = 1.00;
			if (!getArr(i).getCurrency1().equals(getArr(i).getCurrency2())) {
				// The rate is the trade-currency amount divided by the settlement-currency amount.
				// For example, 1234.5678 / 1000 = 1.2345678, which becomes 1.2346 after rounding
				// to 8 places and then to 4. A PlanFee of zero produces Infinity or NaN instead of
				// an exception, because this is double division.
				dblExchRate = Double.parseDouble(getArr(i).getPayRefFee())
						/ Double.parseDouble(getArr(i).getPlanFee());
				dblExchRate = Str.round(Str.round(dblExchRate, 8), 4); //要求精度四位
				
			}
			getArr(i).setExchangeRate("" + dblExchRate);
			getArr(i).setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
			getArr(i).setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
			getArr(i).setVisaSerialNo(
					iPrpJpayRefRecHisSchema.getVisaSerialNo());
			getArr(i).setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
			getArr(i)
					.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
			getArr(i).setVisaHandler(
					iPrpJpayRefRecHisSchema.getVisaHandler());
			getArr(i).setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
			getArr(i).setIdentifyType(
					iPrpJpayRefRecHisSchema.getIdentifyType());
			getArr(i).setIdentifyNumber(
					iPrpJpayRefRecHisSchema.getIdentifyNumber());
			getArr(i).setRemark(iPrpJpayRefRecHisSchema.getRemark());
			getArr(i).setFlag(iPrpJpayRefRecHisSchema.getFlag());
			
			//提交类型不为"3"时记录预借发票,否则只改变单证状态
			if (queryType != null && !queryType.equals("3")) {
				// Each record gets its own loan save: the loan list is cleared, given one record
				// and saved, so loan rows are written one per history record in list order.
				blPrpJinvoiceLoan.initArr();
				iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(getArr(i), queryType, dbpool);
				iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
				blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
				blPrpJinvoiceLoan.save(dbpool);
			}
			else {
				strVisaStatus = "12";
			} 
		}

		// The visa status changes once per call, using the first record's CertiNo, so there must
		// be at least one record.
		visa.useR(dbpool,iPrpJpayRefRecHisSchema.getOperatorCode(),
				iPrpJpayRefRecHisSchema.getVisaCode(), iPrpJpayRefRecHisSchema
						.getVisaSerialNo(), getArr(0).getCertiNo(), strVisaStatus);
		
		//重复借款金额校验
		for (int i = 0; i < getSize(); i++) {
			// Re-read and locked per record on the caller's pool before the accumulated amounts
			// are changed.
			dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
			dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
										    getArr(i).getCertiType(),
											getArr(i).getCertiNo(), 
											getArr(i).getSerialNo(),
											getArr(i).getPayRefReason());
			if (queryType != null && !queryType.equals("3")) {
				dbPrpJplanFeeHis.setPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) + Double
								.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2))) {
						throw new UserException(-96, -1167,
							"BLPrpJpayRefRecHis.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			} else {
				// Type "3" subtracts the amount from RealPayRefFee instead of adding it to
				// PayRefFee, and the total is checked against PlanFee the same way.
				dbPrpJplanFeeHis.setRealPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFeeHis
								.getRealPayRefFee()) + -1.00
								* Double.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis
						.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2))) {
					throw new UserException(-96, -1167,
							"BLPrpJpayRefRecHis.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			}
			// This runs only if the check above did not throw, so a rejected amount is never
			// written.
			dbPrpJplanFeeHis.update(dbpool);
		}

		// The history records are saved only after every amount check has passed. initArr then
		// clears the list so this instance can be used again. If the method throws, loan rows and
		// the visa change written earlier stay in the caller's transaction on dbpool until the
		// caller rolls back.
		save(dbpool);
		initArr();
	}
	
   /**
	 * 开票(普通)
	 * 
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason, String strPayRefTimes,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws SQLException,
			ClassNotFoundException, Exception {
		// This overload opens its own connection from DDCCDATASOURCE and runs the update, the loan
		// delete and the visa change in one transaction. Any exception rolls all three back, and
		// the pool is always closed in finally.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

			dbpool.beginTransaction();
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			// Loads the history row by its five-part key on this transaction's pool; the invoice
			// check below reads the stored VisaSerialNo from it.
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,strCertiType, strCertiNo, strSerialNo,
					strPayRefReason, strPayRefTimes);
			// A record that already has a VisaSerialNo has already been invoiced, so the call is
			// rejected before anything is written.
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96, -1167,
						"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis
								.getCertiNo()
								+ "已经开票("
								+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			// Only invoice and payer fields are copied from the input; keys, amounts and dates on
			// the loaded row stay as stored.
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema
					.getVisaCode());
			dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema
					.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema
					.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema
					.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema
					.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema
					.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema
					.getPayRefName());
			dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema
					.getIdentifyType());
			dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema
					.getIdentifyNumber());
			dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema
					.getRemark());
			dbPrpJpayRefRecHis.update(dbpool);

			// This removes the pre-invoice loan row for the same certificate, serial and pay-ref
			// times. A non-numeric strPayRefTimes throws here, after the update, and the catch
			// blocks roll it back.
			dbPrpJinvoiceLoan.delete(dbpool,strCertiType, strCertiNo, strSerialNo, Integer
					.parseInt(strPayRefTimes));

			// Status "05" marks the visa as used by this invoice.
			visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
					iPrpJpayRefRecHisSchema.getVisaCode(),
					iPrpJpayRefRecHisSchema.getVisaSerialNo(),
					dbPrpJpayRefRecHis.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			// UserException, SQLException and any other exception all roll back the same way; the
			// separate catch blocks only rethrow the original exception type.
			dbpool.rollbackTransaction();
			throw ex;

		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
    /**
	 * 开票,使用同一数据库连接(普通)
	 * 
	 * @param DbPool dbpool 连接池
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason,
			String strPayRefTimes, PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
			throws SQLException, ClassNotFoundException, Exception {
		// This overload does the same steps as the one above on the caller's dbpool. It neither
		// begins, commits nor closes, so the caller owns the transaction.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												strCertiType,
												strCertiNo, 
												strSerialNo,
												strPayRefReason, 
												strPayRefTimes);
			// Same already-invoiced check as the self-contained overload; throwing here leaves the
			// caller's transaction open with nothing written by this call.
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRecHis.payInvoice", 
										dbPrpJpayRefRecHis.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema
					.getVisaCode());
			dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema
					.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema
					.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema
					.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema
					.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema
					.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema
					.getPayRefName());
			dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema
					.getIdentifyType());
			dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema
					.getIdentifyNumber());
			dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema
					.getRemark());
			
			dbPrpJpayRefRecHis.update(dbpool);

			// A non-numeric strPayRefTimes throws here after the row update above, and undoing
			// that update is left to the caller.
			dbPrpJinvoiceLoan.delete(dbpool,
									strCertiType, 
									strCertiNo, 
									strSerialNo,
									Integer.parseInt(strPayRefTimes));
			
			visa.useR(dbpool, 
					iPrpJpayRefRecHisSchema.getOperatorCode(),
					iPrpJpayRefRecHisSchema.getVisaCode(),
					iPrpJpayRefRecHisSchema.getVisaSerialNo(), 
					dbPrpJpayRefRecHis.getCertiNo(),
					"05");
	}

	/**
	 * 开票
	 * 
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPayRefTimes,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
			throws UserException, SQLException, Exception {
		// Every record is updated in one transaction, so one record that is already invoiced
		// aborts the whole batch. Unlike the single-record overloads, no loan rows are deleted
		// here.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据

		try {
			// Opens the DDCCDATASOURCE pool, as the single-record overload does, rather than
			// PAYMENTDATASOURCE.
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
			dbpool.beginTransaction();
			// At least one record is required: with an empty arrCertiNo the loop never runs,
			// dbPrpJpayRefRecHis stays null and the useR call below throws NullPointerException,
			// which is caught and rolled back.
			for (int i = 0; i < arrCertiNo.length; i++) {
				dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
				dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
													arrCertiType[i],
													arrCertiNo[i],
													arrSerialNo[i],
													arrPayRefReason[i],
													arrPayRefTimes[i]);
				// A single already-invoiced row rejects the whole batch, and the rollback undoes
				// the updates made to earlier rows.
				if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
					throw new UserException(-96,
											-1167,
											"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis.getCertiNo()
													+ "已经开票("
													+ dbPrpJpayRefRecHis
															.getVisaSerialNo() + ")！");
				}
				dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
		        dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
				dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());
				dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
				dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
				dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());
				dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
		        dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());
	            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());
		        dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());
				// Every row receives the same visa number and the same printer and payer fields,
				// so the whole batch is tied to one invoice.
				dbPrpJpayRefRecHis.update(dbpool);
			}
			// The visa is linked to the CertiNo of the last record processed.
			visa.useR(dbpool,
			          iPrpJpayRefRecHisSchema.getOperatorCode(),
			          iPrpJpayRefRecHisSchema.getVisaCode(),
			          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
			          dbPrpJpayRefRecHis.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
   /**
	 * 开票，使用同一数据库连接（普通）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, 
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
		// This is the batch version on the caller's dbpool with no transaction handling of its
		// own. The visa change uses the last record's CertiNo.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();

		// Arrays are read in parallel up to arrCertiNo.length, and at least one element is needed
		// because the useR call after the loop reads the last row's CertiNo.
		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
			//发票号码必须为空
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			//更新发票相关信息
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
	        dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
	        dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());
	        dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());
			// Each update stays pending in the caller's transaction; a later already-invoiced row
			// throws without undoing it.
			dbPrpJpayRefRecHis.update(dbpool);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecHisSchema.getOperatorCode(),
		          iPrpJpayRefRecHisSchema.getVisaCode(),
		          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
		          dbPrpJpayRefRecHis.getCertiNo(), "05");
	}

	/**
	 * 开票，使用同一数据库连接（共保）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void coinsInvoice(DbPool dbpool,
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
		// Each record is fetched with getInfoForUpdate, but no invoice fields are set or written
		// here. Only the visa status changes to "05", using the last record's CertiNo.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();

		// Each getInfoForUpdate call replaces dbPrpJpayRefRecHis, so only the last row's CertiNo
		// reaches useR, and an empty array leaves it null.
		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecHisSchema.getOperatorCode(),
		          iPrpJpayRefRecHisSchema.getVisaCode(),
		          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
		          dbPrpJpayRefRecHis.getCertiNo(), "05");
	}

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal. A null input
	 * returns null, which string concatenation renders as the text null.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		// replaceAll reads its first argument as a regular expression and its second as a
		// replacement pattern, but a single quote has no special meaning in either, so this
		// behaves like a plain replace: x'y becomes x''y.
		return value.replaceAll("'", "''");
	}


    /*
     * 重打发票,刷卡或现金使用
     */
    public void rePayInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws UserException, SQLException, Exception {
        // Keeps the last row handled by the loop. The visa use below is registered against that
        // row's CertiNo, so at least one row must be passed.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            // All row updates and the visa registration share this transaction.
            dbpool.beginTransaction();

            // The five arrays are read in parallel by index and must each be at least as long as
            // arrCertiNo.
            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
                // Loads the row by its five-part key. The update below writes the changed fields
                // back through the same pool and transaction.
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                // Every row in the batch gets the same visa, printer, payer and remark values from
                // the single input schema.
                dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                // Unlike payInvoice, nothing checks for an existing VisaSerialNo, so a row that
                // already has one is overwritten with the new visa number.
                dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                        getVisaHandler());
                dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                        getIdentifyType());
                dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

                dbPrpJpayRefRecHis.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                    iPrpJpayRefRecHisSchema.getVisaCode(),
                    iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                    dbPrpJpayRefRecHis.getCertiNo(), "05");

            // Commit comes after useR, so the visa change and all row updates land together.
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs on success and on failure, so the connection opened here is never left open.
            dbpool.close();
        }
    }

    /*
     * 重打发票,刷卡或现金使用 - 当前事务
     */
    public void rePayInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws UserException, SQLException, Exception {
        // Same steps as the overload above, but the caller owns the transaction. Nothing here
        // commits or rolls back, so a thrown exception leaves earlier row updates for the caller
        // to undo.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        // Like the overload above, at least one row is needed, since useR reads the last row's
        // CertiNo.
        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
            dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                    getVisaHandler());
            dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                    getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

            // Pending until the caller commits; a failure on a later row does not undo it here.
            dbPrpJpayRefRecHis.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                iPrpJpayRefRecHisSchema.getVisaCode(),
                iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                dbPrpJpayRefRecHis.getCertiNo(), "05");
    }

    /*
     * 重打汇款单
     */
    public void rePreInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            // Each row is read, gets a new remittance slip record and is then updated with the new
            // visa values, all before the next row is read.
            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                //生成汇款单数据
                BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
                // A new loan logic object per row means each save writes only this row's slip,
                // never slips left from earlier rows.
                PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                        PrpJinvoiceLoanSchema();
                // The slip record is built from the row before the setters below overwrite it, so
                // it starts from the stored values. The visa fields are then replaced with the new
                // ones. Moving this after the setters would change what genSchema sees.
                iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                        dbPrpJpayRefRecHis, "1", dbpool);
                iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
                // The new slip record is saved in the same transaction as the row update, so both
                // are kept or both are undone.
                blPrpJinvoiceLoan.save(dbpool);

                //重打时更新原来的汇款单信息
                dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                        getVisaHandler());
                dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                        getIdentifyType());
                dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

                // The history row is updated after its slip is saved, so the slip keeps the values
                // genSchema read and the row keeps the new ones.
                dbPrpJpayRefRecHis.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                    iPrpJpayRefRecHisSchema.getVisaCode(),
                    iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                    dbPrpJpayRefRecHis.getCertiNo(), "04");

            // The visa is registered with status 04 here, not 05 as in the invoice methods, and
            // the commit follows it.
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /*
     * 重打汇款单 - 当前事务
     */
    public void rePreInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        // Caller-owned transaction. Nothing here commits, rolls back or closes dbpool.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        // Rows are processed in input order; the visa registration after the loop uses the last
        // row's CertiNo, so at least one row is needed.
        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
            dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            //生成汇款单数据
            BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
            PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                    PrpJinvoiceLoanSchema();
            // Built before the row's own fields are overwritten, as in the self-contained
            // overload.
            iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                    dbPrpJpayRefRecHis, "1", dbpool);
            iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
            // Saved on the caller's pool; a failure later in the loop leaves this slip for the
            // caller's rollback.
            blPrpJinvoiceLoan.save(dbpool);

            //重打时更新原来的汇款单信息
            dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                    getVisaHandler());
            dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                    getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

            dbPrpJpayRefRecHis.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                iPrpJpayRefRecHisSchema.getVisaCode(),
                iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                dbPrpJpayRefRecHis.getCertiNo(), "04");
    }


    /*
    * 生成未打印的退款记录
    * 为批量生成汇款单打印处给数据
    */
    public void genBatchInvoice(String[] arrCertiType, String[] arrCertiNo,
                                String[] arrSerialNo, String[] arrPayRefReason)
            throws UserException, SQLException, Exception {
        // blPrpJplanFeeHis collects one plan-fee schema per input row, in input order. Later loops
        // index it positionally against arrCertiNo.
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        // Scratch logic object reused for each lookup; only its first record is copied into
        // blPrpJplanFeeHis each time.
        BLPrpJplanFeeHis blPrpJplanFeeHisTmp = new BLPrpJplanFeeHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = new PrpJplanFeeHisSchema();

        String strCondition = "";
        double dblPayRefFee = 0;
        // One index variable serves the three loops in turn.
        int i = 0;

        //根据画面传过来的参数,查询到PrpJplanFeeHisSchema数据,构造blPrpJplanFeeHis对象
        for (i = 0; i < arrCertiNo.length; i++) {
            //字符串值中的单引号转义
            strCondition =
                    "CertiType='" + String.valueOf(arrCertiType[i]).replace("'", "''") + "'" +
                    " AND CertiNo='" + String.valueOf(arrCertiNo[i]).replace("'", "''") + "'" +
                    " AND SerialNo=" + Long.parseLong(arrSerialNo[i].trim()) +
                    " AND PayRefReason='" + String.valueOf(arrPayRefReason[i]).replace("'", "''") + "'";
            // These lookups run before the pool below is opened, so they are not part of its
            // transaction; the rows are read again with getInfoForUpdate inside it.
            blPrpJplanFeeHisTmp.query(strCondition);
            // Only the first match of each query is taken.
            prpJplanFeeHisSchema = blPrpJplanFeeHisTmp.getArr(0);
            // Appending keeps input order, so position i in blPrpJplanFeeHis matches input row i.
            blPrpJplanFeeHis.setArr(prpJplanFeeHisSchema);
        }

        //调用genBatchSchema(blPrpJplanFeeHis)产生PrpJpayRefRecHisSchema挂在BLPrpJpayRefRecHis上
        genBatchSchema(blPrpJplanFeeHis);

        //计算退款金额
        for (i = 0; i < getSize(); i++) {
            //退款金额 PayRefFee = 交费金额PlanFee*汇率ExchangeRate
            dblPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) *
                           Double.parseDouble(getArr(i).getExchangeRate());
            // Rounding to 8 places first absorbs floating-point noise in the product before the
            // 2-place rounding. For example, a product that comes out as 10.004999999999 is taken
            // to 10.005 before the 2-place pass. A plain PlanFee 123.45 at rate 6.8 gives 839.46.
            dblPayRefFee = Str.round(Str.round(dblPayRefFee, 8), 2);
            // Stored as the Double text of the rounded amount.
            getArr(i).setPayRefFee("" + dblPayRefFee);
        }
        //获取事务
        DbPool dbpool = new DbPool();
        // The pool is opened outside the try, so a failure to open propagates without any rollback
        // attempt.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

        try {
            //事务开始
            dbpool.beginTransaction();
            // Loops over the input count but reads keys from the generated records, so the list
            // must hold one generated record per input row in the same order, which holds when it
            // was empty on entry.
            for (i = 0; i < arrCertiNo.length; i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                // Re-reads each plan-fee row inside the transaction, keyed from the generated
                // records rather than the raw input arrays.
                dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
                        getArr(i).getCertiType(),
                        getArr(i).getCertiNo(),
                        getArr(i).getSerialNo(),
                        getArr(i).getPayRefReason());

                // Only rows with reason P40 go through isRealPayRef, and this happens before the
                // already-printed check.
                if (dbPrpJplanFeeHis.getPayRefReason().equals("P40")) {
                    isRealPayRef(dbpool, getArr(i));
                }

                //已经打印过发票
                if (Double.parseDouble(
                        Str.chgStrZero(dbPrpJplanFeeHis.getPayRefFee())) !=
                    0) {
                    // Any nonzero accumulated PayRefFee on the plan-fee row, read through
                    // Str.chgStrZero, stops the whole batch and rolls back the rows already
                    // updated.
                    throw new UserException(-96, -1167,
                            "BLPrpJplanFeeHis.preInvoice", "已经打过发票,不能再打！");

                }

                //PayRefFee退款累计: PayRefFee = PlanFee + PayRefFee
                dbPrpJplanFeeHis.setPayRefFee("" +
                        (Double.parseDouble(getArr(i).getPlanFee()) +
                         Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())));

                // PayRefFee becomes the plan amount plus the stored value, which was zero to reach
                // this line, so it ends up equal to the generated record's PlanFee.
                dbPrpJplanFeeHis.update(dbpool);
            }
            //PrpJpayRefRecHis
            save(dbpool);
            // History rows are inserted only after every plan-fee row passed the check, and they
            // commit together with the plan-fee updates.
            dbpool.commitTransaction();
            dbpool.close();

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据Schema生成PrpJpayRefRecHisSchema对象
     * 输入：PrpJplanFeeHisSchema
     * 输出：PrpJpayRefRecHisSchema
     * @param prpJplanFeeHisSchema PrpJplanFeeHisSchema
     * @throws Exception
     * @return PrpJpayRefRecHisSchema
     */
    public PrpJpayRefRecHisSchema genSchema(PrpJplanFeeHisSchema
                                            prpJplanFeeHisSchema) throws
            Exception {
        // Copies keys, policy, party, date, plan-currency, plan-amount, organisation, coinsurance
        // and business fields from a plan-fee row into a new history schema. Currency2, PayRefFee,
        // ExchangeRate and the visa and operator fields are left unset for the caller, and callers
        // such as preInvoice and commissionSettle overwrite PayRefTimes with getPayRefTimes
        // afterwards.
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        //构造新的PrpJpayRefRecHisSchema对象
        prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();

        prpJpayRefRecHisSchema.setCertiType(prpJplanFeeHisSchema.getCertiType());
        prpJpayRefRecHisSchema.setCertiNo(prpJplanFeeHisSchema.getCertiNo());
        prpJpayRefRecHisSchema.setPolicyNo(prpJplanFeeHisSchema.getPolicyNo());
        prpJpayRefRecHisSchema.setSerialNo(prpJplanFeeHisSchema.getSerialNo());
        prpJpayRefRecHisSchema.setPayRefReason(prpJplanFeeHisSchema.
                                               getPayRefReason());
        // A record built here is always the first refund time for its key.
        prpJpayRefRecHisSchema.setPayRefTimes("1"); //退款时次
        prpJpayRefRecHisSchema.setClaimNo(prpJplanFeeHisSchema.getClaimNo());
        prpJpayRefRecHisSchema.setClassCode(prpJplanFeeHisSchema.getClassCode());
        prpJpayRefRecHisSchema.setRiskCode(prpJplanFeeHisSchema.getRiskCode());
        prpJpayRefRecHisSchema.setAppliCode(prpJplanFeeHisSchema.getAppliCode());
        prpJpayRefRecHisSchema.setAppliName(prpJplanFeeHisSchema.getAppliName());
        prpJpayRefRecHisSchema.setInsuredCode(prpJplanFeeHisSchema.
                                              getInsuredCode());
        prpJpayRefRecHisSchema.setInsuredName(prpJplanFeeHisSchema.
                                              getInsuredName());
        prpJpayRefRecHisSchema.setStartDate(prpJplanFeeHisSchema.getStartDate());
        prpJpayRefRecHisSchema.setEndDate(prpJplanFeeHisSchema.getEndDate());
        prpJpayRefRecHisSchema.setValidDate(prpJplanFeeHisSchema.getValidDate());
        prpJpayRefRecHisSchema.setPayNo(prpJplanFeeHisSchema.getPayNo());
        prpJpayRefRecHisSchema.setCurrency1(prpJplanFeeHisSchema.getCurrency1());

        // PlanFee starts as the plan-fee row's own amount; preInvoice and commissionSettle replace
        // it with the amount the caller entered.
        prpJpayRefRecHisSchema.setPlanFee(prpJplanFeeHisSchema.getPlanFee());
        prpJpayRefRecHisSchema.setPlanDate(prpJplanFeeHisSchema.getPlanDate()); //交费日期

        prpJpayRefRecHisSchema.setComCode(prpJplanFeeHisSchema.getComCode());
        prpJpayRefRecHisSchema.setMakeCom(prpJplanFeeHisSchema.getMakeCom());
        prpJpayRefRecHisSchema.setAgentCode(prpJplanFeeHisSchema.getAgentCode());
        prpJpayRefRecHisSchema.setHandler1Code(prpJplanFeeHisSchema.
                                               getHandler1Code());
        prpJpayRefRecHisSchema.setHandlerCode(prpJplanFeeHisSchema.getHandlerCode());
        prpJpayRefRecHisSchema.setUnderWriteDate(prpJplanFeeHisSchema.
                                                 getUnderWriteDate());
        prpJpayRefRecHisSchema.setCoinsFlag(prpJplanFeeHisSchema.getCoinsFlag());
        prpJpayRefRecHisSchema.setCoinsCode(prpJplanFeeHisSchema.getCoinsCode());
        prpJpayRefRecHisSchema.setCoinsName(prpJplanFeeHisSchema.getCoinsName());
        prpJpayRefRecHisSchema.setCoinsType(prpJplanFeeHisSchema.getCoinsType());

        prpJpayRefRecHisSchema.setBusinessNature(prpJplanFeeHisSchema.
                                                 getBusinessNature());
        prpJpayRefRecHisSchema.setOthFlag(prpJplanFeeHisSchema.getOthFlag());
        prpJpayRefRecHisSchema.setCarNatureCode(prpJplanFeeHisSchema.
                                                getCarNatureCode());
        prpJpayRefRecHisSchema.setUseNatureCode(prpJplanFeeHisSchema.
                                                getUseNatureCode());
        prpJpayRefRecHisSchema.setCarProperty(prpJplanFeeHisSchema.getCarProperty());
        prpJpayRefRecHisSchema.setPayComCode(prpJplanFeeHisSchema.getPayComCode());
        prpJpayRefRecHisSchema.setBusinessType(prpJplanFeeHisSchema.getBusinessType());
        prpJpayRefRecHisSchema.setBusinessType1(prpJplanFeeHisSchema.getBusinessType1());

        return prpJpayRefRecHisSchema;
    }

    /**
     * 利用拆分结果产生退费记录表
     * 
     * @param blPrpJplanFeeHis 经过拆账处理的保费进帐表.
     * @throws Exception 数据库操作出错
     */
    private static String escapeSql(String value) {
        // Doubles each single quote; String.valueOf turns a null value into the text null, which
        // then reaches the condition as the literal 'null'.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Fills this list position by position from the plan-fee list: existing records at index i are
     * overwritten field by field and missing ones are added as new schemas. If this list is longer
     * than the plan-fee list, the extra records are left as they were.
     */
    public void genBatchSchema(BLPrpJplanFeeHis blPrpJplanFeeHis)
            throws Exception {
        for (int i = 0; i < blPrpJplanFeeHis.getSize(); i++) {
            // Because i grows by one and each pass adds at most one record, this test is true
            // exactly when i equals the current size, so the new record lands at index i.
            if (i >= getSize()) {
                setArr(new PrpJpayRefRecHisSchema());
            }
            getArr(i).setCertiType(blPrpJplanFeeHis.getArr(i).getCertiType());
            getArr(i).setCertiNo(blPrpJplanFeeHis.getArr(i).getCertiNo());
            getArr(i).setPolicyNo(blPrpJplanFeeHis.getArr(i).getPolicyNo());
            getArr(i).setSerialNo(blPrpJplanFeeHis.getArr(i).getSerialNo());
            getArr(i).setPayRefReason(
                    blPrpJplanFeeHis.getArr(i).getPayRefReason());
            // Always 1 here as well; genBatchInvoice keeps this value and does not look up pay-ref
            // times.
            getArr(i).setPayRefTimes("1");
            getArr(i).setClaimNo(blPrpJplanFeeHis.getArr(i).getClaimNo());
            getArr(i).setClassCode(blPrpJplanFeeHis.getArr(i).getClassCode());
            getArr(i).setRiskCode(blPrpJplanFeeHis.getArr(i).getRiskCode());
            getArr(i).setAppliCode(blPrpJplanFeeHis.getArr(i).getAppliCode());
            getArr(i).setAppliName(blPrpJplanFeeHis.getArr(i).getAppliName());
            getArr(i).setInsuredCode(blPrpJplanFeeHis.getArr(i).getInsuredCode());
            getArr(i).setInsuredName(blPrpJplanFeeHis.getArr(i).getInsuredName());
            getArr(i).setStartDate(blPrpJplanFeeHis.getArr(i).getStartDate());
            getArr(i).setEndDate(blPrpJplanFeeHis.getArr(i).getEndDate());
            getArr(i).setValidDate(blPrpJplanFeeHis.getArr(i).getValidDate());
            getArr(i).setPayNo(blPrpJplanFeeHis.getArr(i).getPayNo());
            getArr(i).setCurrency1(blPrpJplanFeeHis.getArr(i).getCurrency1());
            getArr(i).setPlanFee(blPrpJplanFeeHis.getArr(i).getPlanFee());
            getArr(i).setPlanDate(blPrpJplanFeeHis.getArr(i).getPlanDate());
            getArr(i).setComCode(blPrpJplanFeeHis.getArr(i).getComCode());
            getArr(i).setMakeCom(blPrpJplanFeeHis.getArr(i).getMakeCom());
            getArr(i).setAgentCode(blPrpJplanFeeHis.getArr(i).getAgentCode());
            getArr(i).setHandler1Code(
                    blPrpJplanFeeHis.getArr(i).getHandler1Code());
            getArr(i).setHandlerCode(blPrpJplanFeeHis.getArr(i).getHandlerCode());
            getArr(i).setUnderWriteDate(
                    blPrpJplanFeeHis.getArr(i).getUnderWriteDate());
            getArr(i).setCoinsFlag(blPrpJplanFeeHis.getArr(i).getCoinsFlag());
            getArr(i).setCoinsCode(blPrpJplanFeeHis.getArr(i).getCoinsCode());
            getArr(i).setCoinsName(blPrpJplanFeeHis.getArr(i).getCoinsName());
            getArr(i).setCoinsType(blPrpJplanFeeHis.getArr(i).getCoinsType());
            getArr(i).setBusinessNature(
                    blPrpJplanFeeHis.getArr(i).getBusinessNature());
            // Unlike genSchema, the car nature, use nature and car property fields are not copied
            // here.
            getArr(i).setOthFlag(blPrpJplanFeeHis.getArr(i).getOthFlag());
            getArr(i).setPayComCode(blPrpJplanFeeHis.getArr(i).getPayComCode());
            getArr(i)
                    .setBusinessType(blPrpJplanFeeHis.getArr(i).getBusinessType());
            getArr(i).setBusinessType1(
                    blPrpJplanFeeHis.getArr(i).getBusinessType1());
        }
    }

    /**
     * 按条件查询已打发票的退费记录，按发票汇总后放入本类schemas.
     * 
     * @param strCondition 查询条件.
     * @throws Exception
     */
    public void dropInvioceQuery(String strCondition) throws Exception {
        String strSQL = ""; // 查询语句
        // The visa and printer columns sit beside sum(PayRefFee) with nothing after strCondition,
        // so the caller's condition text is where a GROUP BY on those columns has to go.
        strSQL = "SELECT VisaCode,VisaName,visaserialno,"
                + "Currency2,PrintDate,PrinterCode,VisaHandler,"
                + "PayRefName,sum(PayRefFee) as PayRefFee "
                + "FROM PrpJpayRefRecHis WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        // Cleared before the pool is opened, so a failed open leaves the list empty.
        initArr();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema
                        .setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("currency2"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                // A NULL PrintDate becomes the text null; PayRefFee is read with getDouble, so a
                // NULL sum becomes 0.0.
                prpJpayRefRecHisSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                prpJpayRefRecHisSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(prpJpayRefRecHisSchema);
            }
            resultSet.close(); // 关闭结果集
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据已打发票的号码，删除其付款记录，并且将保费进帐表中对应记录的退费金额置为0。<br>
     * 已经有支付单号的付款记录不会被删除。
     * 
     * @param visaSerialNo 发票号数组
     * @return 删除是否成功标志
     * @throws Exception
     */
    public boolean dropInvioce(String[] visaSerialNo) throws Exception {
        boolean result = true;// 表示数据库操作是否成功
        String visaCollection = ""; // 发票号集合
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis =
                new DBPrpJpayRefRecHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis =
                new DBPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        // Builds ,'A1','B''2' from inputs A1 and B'2, escaping each value with escapeSql.
        for (int i = 0; i < visaSerialNo.length; i++) {
            visaCollection = visaCollection + "," + "'"
                    + escapeSql(visaSerialNo[i]) + "'";
        }
        // substring(1) drops the leading comma, giving ('A1','B''2'). An empty array leaves an
        // empty string, and substring(1) on it throws StringIndexOutOfBoundsException before any
        // query runs.
        visaCollection = "(" + visaCollection.substring(1) + ")";
        // Picks rows with any of the given visa numbers whose PayRefDate and PayRefNo are both
        // NULL.
        String strSqlStatement =
                "SELECT * FROM PrpJpayRefRecHis WHERE "
                        + "VisaSerialNo in " + visaCollection
                        + " AND PayRefDate is NULL AND PayRefNo is NULL";
        initArr();
        // The rows are read before the pool below is opened, outside the transaction that then
        // changes them.
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件发票数据
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            dbpool.beginTransaction(); // 开始事务
            // One DBPrpJplanFeeHis is reused; getInfo reloads it by the four-part key on each pass
            // before it is changed.
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                dbPrpJplanFeeHis
                        .getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                prpJpayRefRecHisSchema.getCertiNo(),
                                prpJpayRefRecHisSchema.getSerialNo(),
                                prpJpayRefRecHisSchema.getPayRefReason()); // 根据主键得到进帐信息
                // PayRefFee is set to 0 rather than reduced by this row's amount, so a plan-fee
                // row with several history rows ends at 0 whichever of them is dropped.
                dbPrpJplanFeeHis.setPayRefFee("0");
                dbPrpJplanFeeHis.update(dbpool);
                // The history row is deleted by its full five-part key after its plan-fee row is
                // updated.
                dbPrpJpayRefRecHis.delete(dbpool, prpJpayRefRecHisSchema
                        .getCertiType(),
                        prpJpayRefRecHisSchema.getCertiNo(),
                        prpJpayRefRecHisSchema.getSerialNo(),
                        prpJpayRefRecHisSchema.getPayRefReason(),
                        prpJpayRefRecHisSchema.getPayRefTimes()); // 删除退费表信息
            }
            dbpool.commitTransaction(); // 提交事务
            dbpool.close();
        } catch (UserException userexception) {
            // result becomes false only on paths that rethrow, so a normal return always yields
            // true.
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw userexception;
        } catch (SQLException sqlexception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw sqlexception;
        } catch (Exception exception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }

    /**
     * 根据票据代码和号码，在一个事务中删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws UserException
     * @throws Exception
     */
    public void dropInvioce(String iVisaCode, String iVisaSerialNo)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Opened before the try, so a failed open propagates without rollback or close.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
        try {
            dbpool.beginTransaction(); // 开始事务
            // All deletions, plan-fee updates and the visa cancellation done by the pool overload
            // commit or roll back together.
            dropInvioce(dbpool, iVisaCode, iVisaSerialNo);
            dbpool.commitTransaction(); // 提交事务
        } catch (UserException ue) {
            dbpool.rollbackTransaction(); // 回滚
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction(); // 回滚
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据票据代码和号码，删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param dbpool 连接池
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws Exception
     */
    public void dropInvioce(DbPool dbpool, String iVisaCode, String iVisaSerialNo)
            throws Exception {
        String strWherePart = "";
        // A null or empty code matches rows whose VisaCode IS NULL, so invoices recorded without a
        // code can still be dropped by number alone.
        if (iVisaCode != null && !iVisaCode.equals("")) {
            // 查询条件
            strWherePart = " VisaCode='" + escapeSql(iVisaCode) + "'";
        } else {
            // 查询条件
            strWherePart = " VisaCode IS NULL";
        }
        // Unlike the array overload, the condition does not exclude rows that already have a
        // PayRefDate or PayRefNo.
        strWherePart = strWherePart + " AND VisaSerialNo='"
                + escapeSql(iVisaSerialNo) + "'";

        // A limit of 0 skips the count check; the query replaces this instance's list with the
        // matching rows, fetched on the caller's pool.
        query(dbpool, strWherePart, 0); // 查询退费记录
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis =
                new DBPrpJpayRefRecHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis =
                new DBPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        // A fresh plan-fee object per row, reloaded by key with getInfo before its PayRefFee is
        // set to 0.
        for (int i = 0; i < getSize(); i++) {
            prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
            prpJpayRefRecHisSchema = getArr(i);
            dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
            dbPrpJplanFeeHis
                    .getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                            prpJpayRefRecHisSchema.getCertiNo(),
                            prpJpayRefRecHisSchema.getSerialNo(),
                            prpJpayRefRecHisSchema.getPayRefReason()); // 根据主键得到进帐信息
            dbPrpJplanFeeHis.setPayRefFee("0");
            dbPrpJplanFeeHis.update(dbpool);
            dbPrpJpayRefRecHis.delete(dbpool, prpJpayRefRecHisSchema
                    .getCertiType(),
                    prpJpayRefRecHisSchema.getCertiNo(),
                    prpJpayRefRecHisSchema.getSerialNo(),
                    prpJpayRefRecHisSchema.getPayRefReason(),
                    prpJpayRefRecHisSchema.getPayRefTimes()); // 删除退费表信息
        }

        Visa visa = new Visa();
        // The visa is cancelled once, after all of its history rows are deleted, even when no row
        // matched.
        visa.cancelR(dbpool, iVisaCode, iVisaSerialNo);
    }

    /**
     * 查找退费记录，按发票退费的信息统计.
     * 
     * @param strCondition 查询条件
     */
    public void packageQuery(String strCondition) throws Exception {
        // Same shape as dropInvioceQuery but without initArr, so results are appended to the
        // current list; as there, anything beyond the WHERE condition, such as a GROUP BY, has to
        // come in strCondition.
        String strSqlStatement =
                "SELECT VisaCode,VisaName,visaserialno,Currency2,"
                        + "PrintDate,PrinterCode,VisaHandler,PayRefName, "
                        + "sum(PayRefFee) as PayRefFee "
                        + "FROM PrpJpayRefRecHis WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema
                        .setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("currency2"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                prpJpayRefRecHisSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                prpJpayRefRecHisSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(prpJpayRefRecHisSchema);
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param visaCode 退费记录的发票代码数组
     * @param visaSerialNo 退费记录的发票号码数组
     */
    public void queryInvioceCoins(String[] visaCode, String[] visaSerialNo)
            throws Exception {
        String strVisaWhere = "";
        String strWherePart = "";
        String strErrorMessage = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        try {
            // The first pair seeds the OR list, so both arrays need at least one element, and
            // visaCode must be at least as long as visaSerialNo. Two pairs give ( (VisaCode = 'V1'
            // AND VisaSerialNo = '001')  OR (VisaCode = 'V2' AND VisaSerialNo = '002')).
            strVisaWhere =
                    "( (VisaCode = '" + escapeSql(visaCode[0])
                            + "' AND VisaSerialNo = '"
                            + escapeSql(visaSerialNo[0]) + "') ";
            for (int i = 1; i < visaSerialNo.length; i++) {
                strVisaWhere =
                        strVisaWhere + " OR (VisaCode = '"
                                + escapeSql(visaCode[i])
                                + "' AND VisaSerialNo = '"
                                + escapeSql(visaSerialNo[i])
                                + "')";
            }
            strVisaWhere = strVisaWhere + ")";
            // Only rows not yet paid and not yet packaged are checked, ordered so that the rows of
            // one invoice are adjacent.
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRecHis WHERE " + strVisaWhere
                            + " AND PayRefDate is NULL AND PayRefNo is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            // The list is replaced by the checked rows and keeps them after the method returns,
            // whether or not it throws.
            initArr();
            schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                // Only rows with CoinsFlag 1 or 3 and CoinsType 1 are checked; every other row is
                // skipped.
                if (prpJpayRefRecHisSchema.getCoinsFlag().equals("1")
                        || prpJpayRefRecHisSchema.getCoinsFlag().equals("3")) {
                    if (prpJpayRefRecHisSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        // The reasons to look for depend on the row: types P and E with reason P40
                        // look for P42, other P and E rows for R82 or P82, type S for P92, and any
                        // other type for an empty reason.
                        if (prpJpayRefRecHisSchema.getCertiType().equals("P")
                                || prpJpayRefRecHisSchema.getCertiType()
                                        .equals("E")) {
                            if (prpJpayRefRecHisSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";
                        else
                            strPayRefReason = "('')";
                        // Matching plan-fee rows share the certificate, type and PayNo, have one
                        // of the chosen reasons and a PayRefFee of exactly 0.
                        strWherePart =
                                " CertiNo='" + escapeSql(prpJpayRefRecHisSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(prpJpayRefRecHisSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(prpJpayRefRecHisSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        // Limit 0 skips the count check; the query runs without a pool argument,
                        // outside any transaction.
                        blPrpJplanFeeHis.query(strWherePart, 0);
                        if (blPrpJplanFeeHis.getSize() > 0) {
                            // CertiNo is added once per offending history row, so a certificate
                            // with two such rows is listed twice.
                            strErrorMessage = strErrorMessage
                                    + prpJpayRefRecHisSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            // The error is raised only after every row is checked, so one message lists all
            // offending certificates.
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * 按支付单号查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param iSchema 支付单主表记录(PrpJpayRefMainSchema)集合
     */
    public void queryInvioceCoins(Vector iSchema) throws Exception {
        String strWherePart = "";
        String strPayRefNo = "";
        String strErrorMessage = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        try {
            // The first element seeds the IN list; an empty Vector makes Vector.get(0) throw
            // ArrayIndexOutOfBoundsException, and every element must be a PrpJpayRefMainSchema or
            // the cast fails.
            prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(0);
            strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
            strWherePart = " PayRefNo In ('" + escapeSql(strPayRefNo) + "'";
            for (int i = 1; i < iSchema.size(); i++) {
                prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(i);
                // Only a number equal to the one just before it is skipped, so A, A, B, A gives
                // ('A','B','A'); IN accepts the repeated value.
                if (!strPayRefNo.equals(prpJpayRefMainSchema.getPayRefNo())) {
                    strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
                    strWherePart = strWherePart + ",'" + escapeSql(strPayRefNo) + "'";
                }

            }
            strWherePart = strWherePart + ")";
            // PayRefNo is the selection key here, so only the PayRefDate IS NULL filter remains
            // from the array overload.
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRecHis WHERE " + strWherePart
                            + " AND PayRefDate is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            initArr();
            schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                if (prpJpayRefRecHisSchema.getCoinsFlag().equals("1")
                        || prpJpayRefRecHisSchema.getCoinsFlag().equals("3")) {
                    if (prpJpayRefRecHisSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        // Same reason mapping as the array overload, plus type C, which looks for
                        // F followed by the row's reason without its first character: R82 becomes
                        // F82. A C row with an empty reason makes substring(1) throw.
                        if (prpJpayRefRecHisSchema.getCertiType().equals("P")
                                || prpJpayRefRecHisSchema.getCertiType()
                                        .equals("E")) {
                            if (prpJpayRefRecHisSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";

                        else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "C"))
                            strPayRefReason =
                                    "('F" + escapeSql(prpJpayRefRecHisSchema.getPayRefReason().substring(1))
                                            + "')";
                        else
                            strPayRefReason = "('')";

                        strWherePart =
                                " CertiNo='" + escapeSql(prpJpayRefRecHisSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(prpJpayRefRecHisSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(prpJpayRefRecHisSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        // Limit 0 again means no count check; any non-empty result marks the
                        // certificate.
                        blPrpJplanFeeHis.query(strWherePart, 0);
                        if (blPrpJplanFeeHis.getSize() > 0) {
                            strErrorMessage = strErrorMessage
                                    + prpJpayRefRecHisSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * 对收付费流水进行打包
     * @param visaCode 业务单号<br>
     * @param visaSerialNo 发票号<br>
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioce(String[] visaCode, String[] visaSerialNo, String packageCode, String packageUnit
            , String packageDate) throws Exception {
        String strPayRefNo = ""; //收付费单号
        String strSqlStatement = ""; //SQL语句
        String strVisaWhere = ""; //生成的打包条件
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        // escapeQuote keeps null as null, which concatenation writes as the text null. The first
        // pair seeds the list as in queryInvioceCoins, so both arrays need at least one element.
        strVisaWhere = "( (VisaCode = '" + escapeQuote(visaCode[0]) + "' AND VisaSerialNo = '" + escapeQuote(visaSerialNo[0]) + "') ";
        for (int i = 1; i < visaSerialNo.length; i++) {
            strVisaWhere = strVisaWhere + " OR (VisaCode = '" + escapeQuote(visaCode[i]) + "' AND VisaSerialNo = '" + escapeQuote(visaSerialNo[i]) + "')";
        }

        strVisaWhere = strVisaWhere + ")";
        // Only unpaid, unpackaged rows are picked, sorted by VisaCode and VisaSerialNo so that the
        // rows of one invoice are adjacent; the grouping loop below depends on that order.
        strSqlStatement = "SELECT * FROM PrpJpayRefRecHis WHERE " + strVisaWhere + " AND PayRefDate is NULL AND PayRefNo is NULL Order By VisaCode,VisaSerialNo,SerialNo";

        //以业务单号和发票号为条件查询信息，并放入数组中
        initArr();
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
        // No rows means every invoice given is already packaged or matched nothing; either way the
        // call stops before any number is reserved.
        if (getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", "该发票已经打过包！");
        }

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        // packageDate must start with a four-digit year, which selects the number series together
        // with the unit.
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        // Reserves the next number for series 0501 of the packaging unit and year; an empty result
        // is treated as a series that was never set up.
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");
        //若未初始化则抛出异常
        if (billNo.equals("")) {
            // packageUnit needs at least four characters for this message, or substring(0, 4)
            // throws instead of the UserException.
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", packageUnit.substring(0, 4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            // Main-row serial numbers run 1, 2, 3 within one PayRefNo, one per invoice group.
            int intSerialNo = 1; //同一收付费单号下的序列号
            double dblPayRefFee = 0; //同一收付费单下的总保费

            // The index also advances inside the while loop below, so each pass of this loop
            // starts a new invoice group.
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);

                //更新相应的收付费流水

                //加行级锁，不可更改
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                                    prpJpayRefRecHisSchema.getCertiNo(),
                                                    prpJpayRefRecHisSchema.getSerialNo(),
                                                    prpJpayRefRecHisSchema.getPayRefReason(),
                                                    prpJpayRefRecHisSchema.getPayRefTimes());

                // Re-checked after the locked read: if another packaging run set PayRefNo after
                // the first query, this throws and the rollback hands the number back.
                if (!dbPrpJpayRefRecHis.getPayRefNo().equals("")) {
                    throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", "该发票已经打过包！");
                }

                // The first row of a group is locked and stamped with the new PayRefNo.
                dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo); //收付费单号
                dbPrpJpayRefRecHis.update(dbpool);
                // The group total starts from the locked row's stored PayRefFee.
                dblPayRefFee += Double.parseDouble(dbPrpJpayRefRecHis.getPayRefFee());

                //更新相应的主收表
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                prpJpayRefMainSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
                prpJpayRefMainSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
                prpJpayRefMainSchema.setPrintDate(prpJpayRefRecHisSchema.getPrintDate());
                prpJpayRefMainSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
                prpJpayRefMainSchema.setVisaHandler(prpJpayRefRecHisSchema.getVisaHandler());
                prpJpayRefMainSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
                prpJpayRefMainSchema.setIdentifyType(prpJpayRefRecHisSchema.getIdentifyType());
                prpJpayRefMainSchema.setIdentifyNumber(prpJpayRefRecHisSchema.getIdentifyNumber());
                prpJpayRefMainSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
                prpJpayRefMainSchema.setRemark(prpJpayRefRecHisSchema.getRemark());
                prpJpayRefMainSchema.setPackageCode(packageCode);
                prpJpayRefMainSchema.setPackageUnit(packageUnit);
                prpJpayRefMainSchema.setPackageDate(packageDate);

                //查以后的记录，若VisaCode VisaSerialNo相同则继续打包
                int i1 = i + 1;
                // Following rows with the same VisaCode and VisaSerialNo join the group: fees of
                // 100, 50 and 25 on one invoice give one main row with PayRefFee 175.0, and i
                // moves past them so the for loop resumes at the next invoice. These rows are read
                // with getInfo, without the lock used for the first row.
                while ((i1 < getSize()) && prpJpayRefRecHisSchema.getVisaCode().equals(getArr(i1).getVisaCode())
                        && prpJpayRefRecHisSchema.getVisaSerialNo().equals(getArr(i1).getVisaSerialNo())) {
                    dbPrpJpayRefRecHis.getInfo(dbpool, getArr(i1).getCertiType(), getArr(i1).getCertiNo(),
                                               getArr(i1).getSerialNo(), getArr(i1).getPayRefReason(),
                                               getArr(i1).getPayRefTimes());
                    dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo);
                    dbPrpJpayRefRecHis.update(dbpool);
                    // For these rows the amount comes from the list loaded at the start, not from
                    // the row just read.
                    dblPayRefFee += Double.parseDouble(getArr(i1).getPayRefFee());
                    i++;
                    i1++;
                }

                // The group total is stored as Double text and then reset for the next group.
                prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
                dblPayRefFee = 0;
                intSerialNo++;
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            // Main rows are saved and committed with the row updates, so a failure leaves no
            // PayRefNo stamped anywhere.
            dbpool.commitTransaction();
            dbpool.close();

            // The reserved number is released only after the commit; every failure path hands it
            // back with putNo instead.
            bill.deleteNo("prpjpayrecHis", billNo);
        } catch (UserException userexception) {
            // Each catch rolls back, closes and hands the number back before rethrowing; the
            // finally block closes once more.
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally{
            dbpool.close();
        }

        return strPayRefNo;
    }


    /**
     * 对收付费流水进行共保打包
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @param iBLPrpJpayRefRecHis 收付费流水Business Logic<br>
     * @param iSchema 处理共保流水后所形成的可转入临时续保主表数据PrpJpayRefMainSchema，<br>
     *        用于收付费流水打包后数据转整单临时续保并完成整单核销<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioceCoins(String packageCode, String packageUnit, String packageDate,
                                      BLPrpJpayRefRecHis iBLPrpJpayRefRecHis, Vector iSchema) throws Exception {
        // Works on the records already in this instance's list, which the caller loads beforehand;
        // partner rows found along the way are appended to iBLPrpJpayRefRecHis and their main
        // records to iSchema.
        String strPayRefNo = ""; //收付费单号
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        // The number is reserved before anything is checked, and createPayRefNo builds the
        // PayRefNo from it right away.
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            int intSerialNo = 1; //同一收付费单号下的序列号
            // Holds one row's fee at a time; each partner row gets its own main record rather than
            // a group total.
            double dblPayRefFee = 0; //单条流水的保费

            for (int i = 0; i < getSize(); i++) {
                // Only rows with CoinsFlag 1 or 3 and CoinsType 1 lead to partner rows; the others
                // are skipped.
                if ((getArr(i).getCoinsFlag().equals("1") || getArr(i).getCoinsFlag().equals("3"))
                    && getArr(i).getCoinsType().equals("1")) {
                    //先进行主记录入库和联共保关系处理
                    String strPayRefReasonTmp = ""; //收付费原因
                    String strWherePart = ""; //筛选条件
                    int j = 0;
                    // A separate logic object per row, so each query's results do not mix with
                    // this instance's list.
                    BLPrpJpayRefRecHis blPrpJpayRefRecHisTmp = new BLPrpJpayRefRecHis();

                    //查找可用于整单转换的打包流水
                    if (getArr(i).getCertiType().equals("P") || getArr(i).getCertiType().equals("E")) { //保单/批单
                        if (getArr(i).getPayRefReason().equals("P40")) {
                            strPayRefReasonTmp = "('P42')"; //理赔服务费
                        } else {
                            strPayRefReasonTmp = "('R82','P82')"; //增退保费
                        }
                    } else if (getArr(i).getCertiType().equals("S")) {
                        strPayRefReasonTmp = "('P92')"; //旧打除外其他
                    } else {
                        strPayRefReasonTmp = "('')";
                    }

                    // Partner rows share CertiNo and PayNo, have CoinsType 2 and one of the chosen
                    // reasons. PayNo is pasted without quotes, so it has to be numeric text.
                    strWherePart = " CertiNo='" + escapeQuote(getArr(i).getCertiNo()) + "'"
                                   + " And PayRefReason In " + strPayRefReasonTmp
                                   + " And PayNo=" + getArr(i).getPayNo()
                                   + " And CoinsType='2'";

                    // Limit 0 skips the count check; the query reads through query(String, int),
                    // which does not take dbpool.
                    blPrpJpayRefRecHisTmp.query(strWherePart, 0);
                    for (j = 0; j < blPrpJpayRefRecHisTmp.getSize(); j++) { //进行入库，并处理是否为整单临时续转
                        prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                        // A new schema filled with setSchema from the found row is what goes to
                        // the caller's list.
                        prpJpayRefRecHisSchema.setSchema(blPrpJpayRefRecHisTmp.getArr(j));

                        //将参加打包的共保收付费流水放入Busniess Logic中
                        iBLPrpJpayRefRecHis.setArr(prpJpayRefRecHisSchema);

                        //更新相应的收付费流水
                        dbPrpJpayRefRecHis.getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                                   prpJpayRefRecHisSchema.getCertiNo(),
                                                   prpJpayRefRecHisSchema.getSerialNo(),
                                                   prpJpayRefRecHisSchema.getPayRefReason(),
                                                   prpJpayRefRecHisSchema.getPayRefTimes());
                        // Each partner row is reloaded with getInfo, without a lock and without
                        // the PayRefNo check packageInvioce makes, then stamped with the new
                        // number.
                        dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo); //收付费单号
                        dbPrpJpayRefRecHis.update(dbpool);
                        dblPayRefFee = Double.parseDouble(dbPrpJpayRefRecHis.getPayRefFee());

                        //更新相应的主收表
                        prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                        prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                        prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                        prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                        prpJpayRefMainSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
                        prpJpayRefMainSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
                        prpJpayRefMainSchema.setPrintDate(prpJpayRefRecHisSchema.getPrintDate());
                        prpJpayRefMainSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
                        prpJpayRefMainSchema.setVisaHandler(prpJpayRefRecHisSchema.getVisaHandler());
                        prpJpayRefMainSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
                        prpJpayRefMainSchema.setIdentifyType(prpJpayRefRecHisSchema.getIdentifyType());
                        prpJpayRefMainSchema.setIdentifyNumber(prpJpayRefRecHisSchema.getIdentifyNumber());
                        prpJpayRefMainSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
                        prpJpayRefMainSchema.setRemark(prpJpayRefRecHisSchema.getRemark());
                        prpJpayRefMainSchema.setPackageCode(packageCode);
                        prpJpayRefMainSchema.setPackageUnit(packageUnit);
                        prpJpayRefMainSchema.setPackageDate(packageDate);
                        prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");

                        // Added to the main list, which is saved once after the loop.
                        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                        //将可用于转换的整单临时续保对象放入vector中
                        PrpJpayRefMainSchema prpJpayRefMainSchemaTmp = new PrpJpayRefMainSchema();
                        // A separate copy goes into iSchema so the caller gets its own main-record
                        // objects.
                        prpJpayRefMainSchemaTmp.setSchema(prpJpayRefMainSchema);
                        iSchema.add(prpJpayRefMainSchemaTmp);

                        // Serial numbers count up across all partner rows of this call.
                        intSerialNo++;
                    }

                }
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            dbpool.commitTransaction();
            dbpool.close();

            // If no partner row was found, nothing was written to the main table, so the reserved
            // number is handed back with putNo; otherwise it is released with deleteNo.
            if (blPrpJpayRefMain.getSize() <= 0) { //如果信息没有入主表则将单号放回单证放射表
                bill.putNo("prpjpayrecHis", billNo);
            } else {
                bill.deleteNo("prpjpayrecHis", billNo);
            }
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }

        // The number is returned even when it was handed back because no partner row existed.
        return strPayRefNo;
    }



    /**
     * 根据触发的条件生成查询的语句
     * @param strCondition 触发条件<br>
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public void dePackageQuery(String strCondition) throws Exception {
        ResultSet resultSet = null;
        String strSqlStatement = "";
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        // Groups by PayRefNo and the invoice fields, summing PayRefFee, so each record is one
        // invoice within a package; rows are appended without initArr.
        strSqlStatement =
                "SELECT PayRefNo,VisaCode,VisaName,visaserialno,Currency2,sum(PayRefFee) as PayRefFee,PrintDate,PrinterCode,VisaHandler,PayRefName FROM PrpJpayRefRecHis"
                + " WHERE " + strCondition;
        // Sorting by PayRefNo puts all invoices of one package next to each other, which the
        // counting loop below relies on.
        strSqlStatement = strSqlStatement
                          +
                " Group By PayRefNo,VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName Order By PayRefNo,VisaSerialNo";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setPayRefNo(resultSet.getString("PayRefNo"));
                prpJpayRefRecHisSchema.setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema.setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("currency2"));
                prpJpayRefRecHisSchema.setPayRefFee(resultSet.getString("payRefFee"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("PayRefName"));
                setArr(prpJpayRefRecHisSchema);
            }

            // The pool is closed before the counting, which needs only the loaded list.
            resultSet.close();
            dbpool.close();

            // The loop gives every record of a package the number of records sharing its PayRefNo.
            // For A, A, B: index 0 sets the counter to 1, index 1 raises it to 2, index 2 writes 2
            // to both A records and restarts at 1 for B, and the block after the loop writes 1 to
            // the B record.
            int intSerialNo = 0; //相同单号，起始序列号为0
            String strPayRefNo = ""; //记录当前单号
            //统计打包的流水
            for (int i = 0; i < getSize(); i++) {
                if (strPayRefNo.equals("")) { //第一条记录或者以后的记录比起始的序列号多
                    intSerialNo++;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else if (!strPayRefNo.equals(getArr(i).getPayRefNo())) { //进入了新的打包单位
                    for (int j = 0; j < getSize(); j++) { //将数值复制
                        if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                            getArr(j).setSerialNo(intSerialNo + "");
                        }
                    }
                    intSerialNo = 1;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else {
                    intSerialNo++;
                }
            }

            //把最后的记录复制
            if (getSize() > 0) {
                // The last package is written here because the loop only writes a package when the
                // next one starts. Because the list is not cleared first, records left from an
                // earlier call take part in the counting too.
                for (int j = 0; j < getSize(); j++) { //将数值复制
                    if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                        getArr(j).setSerialNo(intSerialNo + "");
                    }
                }
            }
        } catch (SQLException sqlException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw e;
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
        }

    }

    /**
     * 对收付费单据进行解包
     * @param payRefRecNo 收付费单据号<br>
     * @return boolean 成功与否代码
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public boolean dePackage(String[] payRefRecNo) throws Exception {
        boolean result = true;
        String payRefRecNoCol = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        //生成计算语句
        for (int i = 0; i < payRefRecNo.length; i++) {
            // Builds the quoted list the same way dropInvioce does, so an empty array throws on
            // substring(1) below.
            payRefRecNoCol = payRefRecNoCol + ",'" + escapeQuote(payRefRecNo[i]) + "'";
        }
        payRefRecNoCol = "(" + payRefRecNoCol.substring(1) + ")";

        //以收付费单号为条件查询信息，并放入数组中
        String strSqlStatement = "SELECT * FROM PrpJpayRefRecHis WHERE payRefNo in " + payRefRecNoCol +
                                 " AND PayRefDate is NULL AND PayRefNo is not NULL";
        initArr();
        // Read before the transaction below begins.
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                // Reloaded by the five-part key, cleared of its PayRefNo and written back.
                dbPrpJpayRefRecHis.getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                           prpJpayRefRecHisSchema.getCertiNo(),
                                           prpJpayRefRecHisSchema.getSerialNo(),
                                           prpJpayRefRecHisSchema.getPayRefReason(),
                                           prpJpayRefRecHisSchema.getPayRefTimes());
                dbPrpJpayRefRecHis.setPayRefNo("");
                dbPrpJpayRefRecHis.update(dbpool);
                // Runs once per history row, so a package of three rows issues three deletes for
                // the same PayRefNo; all of them are undone together if a later step fails.
                dbPrpJpayRefMain.deleteByPayRefNo(dbpool, prpJpayRefRecHisSchema.getPayRefNo());
            }

            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            // result becomes false only on paths that rethrow, so a normal return always yields
            // true.
            result = false;
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }


    /**
     * 通过业务号码（实收单证号）得到相应的业务公司代码
     * @param iPayRefNo 自动转账收据<br>
     * @return 保单公司代码
     * @throws 该业务没有记录异常 throws UserException
     */

    public String getComCodeByPayRefNo(String iPayRefNo) throws Exception {
        String strComCode = ""; //业务公司代码
        BLPrpJpayRefRecHis blPrpJpayRefRecHisTmp = new BLPrpJpayRefRecHis();

        // Matches iPayRefNo against VisaSerialNo; limit 0 skips the count check.
        blPrpJpayRefRecHisTmp.query(" VisaSerialNo='" + escapeQuote(iPayRefNo) + "'", 0);
        if (blPrpJpayRefRecHisTmp.getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.getComCodeByPayRefNo",
                                    "没有该收付单号的业务信息：" + iPayRefNo);
        }
        // The first loaded row decides the company code when several rows share the number.
        strComCode = blPrpJpayRefRecHisTmp.getArr(0).getComCode();
        // The temporary instance is cleared before the code is returned.
        blPrpJpayRefRecHisTmp.initArr();

        return strComCode;
    }

    public void commPayQuery(String strCondition) throws Exception {
        // Groups by the visa and printer fields and sums PayRefFee and TaxFee, so each record is
        // one commission invoice; strCondition must not carry its own GROUP BY.
        String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJpayRefRecHis WHERE " + strCondition
                + " Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,"
                + "VisaHandler,PayRefName";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            // The pool is opened after initArr, so a failed open leaves the list empty.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema.setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("currency2"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("PrinterCode"));

                prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("PayRefName"));

                prpJpayRefRecHisSchema.setPayRefFee("" + resultSet.getDouble("payRefFee"));
                // NULL sums are read as 0.0 by getDouble before being stored as text.
                prpJpayRefRecHisSchema.setTaxFee("" + resultSet.getDouble("TaxFee"));

                setArr(prpJpayRefRecHisSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    public void commissionStatusQuery(String strCondition) throws Exception {
        // Groups by visa number, payer, print date and printer to list each invoice once, sorted
        // by visa number in descending order.
        String strSqlStatement = "SELECT visaserialno,payRefName,printDate,printerCode  FROM PrpJpayRefRecHis WHERE " + strCondition
                + " Group By visaserialno,payRefName,printDate,printerCode "
                + " order by visaserialno desc ";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("payRefName"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("printDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("printerCode"));
                setArr(prpJpayRefRecHisSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    //提交结算单
    public String commissionSettle(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   String[] arrPlanFee,
                                   String[] arrPayRefFee,
                                   String[] arrTaxFee,
                                   String[] arrBusinessFee,
                                   String[] arrPersonalFee,
                                   String[] arrConstructionFee,
                                   String[] arrEducationFee,
                                   PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        //过程变量
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = null;
        String strPayRefNo = "";
        //交换比率
        double dblExchRate = 1.0;
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        // PackageDate must start with a four-digit year; it selects the number series together
        // with PackageUnit.
        int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPackageDate().substring(0, 4));
        //获得自增的流水号
        billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefMainSchema.getPackageUnit(), intYear, "00");
        // An empty number is treated as a series that was never set up; the call stops before any
        // pool is opened.
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.commissionSettle", iPrpJpayRefMainSchema.getPackageUnit().substring(0,4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }
        //生成结算单号
        strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefMainSchema.getPackageUnit());
        //获得数据连接
        DbPool dbpool = new DbPool();
        // Opened before the try, so a failure here propagates without rollback and without handing
        // the reserved number back.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                //加锁
                dbPrpJplanFeeHis.getInfoForUpdate(dbpool, arrCertiType[i], arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i]);
                // The locked data access object serves directly as the plan-fee schema, so
                // genSchema copies the values just read under the lock.
                prpJplanFeeHisSchema = dbPrpJplanFeeHis;
                prpJpayRefRecHisSchema = genSchema(prpJplanFeeHisSchema);
                // PayRefTimes comes from the database before this call's own rows are inserted.
                prpJpayRefRecHisSchema.setPayRefTimes(getPayRefTimes(dbpool, prpJpayRefRecHisSchema));
                //设置结算币种
                prpJpayRefRecHisSchema.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
                // The caller's amounts replace the plan-fee values: PlanFee in the plan currency,
                // PayRefFee in the settlement currency.
                prpJpayRefRecHisSchema.setPlanFee(arrPlanFee[i]);
                prpJpayRefRecHisSchema.setPayRefFee(arrPayRefFee[i]);
                dblExchRate = 1.0;
                // The rate is PayRefFee divided by PlanFee when the currencies differ: 1366.54
                // over 200 gives 6.8327 after rounding to 8 and then 4 places; otherwise it stays
                // 1.0.
                if (!prpJpayRefRecHisSchema.getCurrency1().equals(prpJpayRefRecHisSchema.getCurrency2())) {
                    //计算汇率
                    dblExchRate = Double.parseDouble(prpJpayRefRecHisSchema.getPayRefFee()) / Double.parseDouble(prpJpayRefRecHisSchema.getPlanFee());
                    dblExchRate = Str.round(Str.round(dblExchRate, 8), 4);
                }
                prpJpayRefRecHisSchema.setExchangeRate("" + dblExchRate);
                //给予schema对象赋值
                prpJpayRefRecHisSchema.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
                prpJpayRefRecHisSchema.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
                prpJpayRefRecHisSchema.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
                prpJpayRefRecHisSchema.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
                prpJpayRefRecHisSchema.setPrintDate(iPrpJpayRefMainSchema.getPrintDate());
                prpJpayRefRecHisSchema.setPrinterCode(iPrpJpayRefMainSchema.getPrinterCode());
                // Every settlement row gets the fixed code COMMISSION and the new PayRefNo as its
                // VisaSerialNo; dropCommission later finds the rows by that number.
                prpJpayRefRecHisSchema.setVisaCode("COMMISSION");
                prpJpayRefRecHisSchema.setVisaName("手续费结算单");
                prpJpayRefRecHisSchema.setVisaSerialNo(strPayRefNo);
                prpJpayRefRecHisSchema.setPayCommissionFlag("0");

                // Appended before the checks, so with an empty list on entry getArr(i) below is
                // this record.
                setArr(prpJpayRefRecHisSchema);
                // isRealPayRef throws only for type E rows whose received total is below this
                // row's plan amount.
                isRealPayRef(dbpool, prpJpayRefRecHisSchema);
                // For type F rows the plan-fee row also takes the settlement-currency amount as
                // PlanFeeCNY and the computed rate.
                if (dbPrpJplanFeeHis.getCertiType().equals("F")) {
                    //换算成结算币种金额
                    dbPrpJplanFeeHis.setPlanFeeCNY(getArr(i).getPayRefFee());
                    //换算后的人民币金额体现套算汇率
                    dbPrpJplanFeeHis.setExchangeRate(getArr(i).getExchangeRate());
                }
                //更新赔款信息中的累计赔付金额
                dbPrpJplanFeeHis.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) + Double.parseDouble(prpJpayRefRecHisSchema.getPlanFee())));
                // Unlike preInvoice, the amounts are compared without rounding: a row PlanFee of
                // 1000 with 800 already settled and 300 more gives 1100 and throws, rolling back
                // every row of this call.
                if (Math.abs(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())) > Math.abs(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()))) {
                    throw new UserException(-96, -1167, "", prpJpayRefRecHisSchema.getCertiNo() + "已经生成结算单！");
                }
                dbPrpJplanFeeHis.update(dbpool);
            }
            //结算单的税金及附加费取一次录入
            if (getSize() > 0) {
                // Tax and surcharge amounts come only from index 0 of their arrays and are stored
                // on the first record, so one settlement carries them once.
                getArr(0).setTaxFee(arrTaxFee[0]);
                getArr(0).setBusinessFee(arrBusinessFee[0]);
                getArr(0).setPersonalFee(arrPersonalFee[0]);
                getArr(0).setConstructionFee(arrConstructionFee[0]);
                getArr(0).setEducationFee(arrEducationFee[0]);
            }
            save(dbpool);
            //提交事件
            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
            // Released after commit; the catch blocks hand the number back with putNo, and the
            // finally block closes the pool.
            bill.deleteNo("prpjrefrec", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }
        return strPayRefNo;
    }

    /**
     * 功能　：　赔款清单出单
     *
     * @param arrCertiType     String[]
     * @param arrCertiNo       String[]
     * @param arrSerialNo      String[]
     * @param arrPayRefReason  String[]
     * @param iPrpJpayRefRecHisSchema PrpJpayRefRecHisSchema
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public void genBatchFeeInvioce(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
        //过程变量
        BLPrpJplanFeeHis blPrpJplanFeeHis = null;
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = new PrpJplanFeeHisSchema();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        String strCondition = "";
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        // OperateDate must start with a four-digit year.
        int intYear = Integer.parseInt(iPrpJpayRefRecHisSchema.getOperateDate().substring(0, 4));
        // Collects every number reserved in the loop, so all of them can be released after commit
        // or handed back on failure.
        Vector billNos = new Vector();
        //初始化单号
        String strPayRefNo = "";
        //获得数据连接
        DbPool dbpool = new DbPool();
        // Opened before the try; a failed open propagates before any number has been reserved.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                //生成单号
                billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefRecHisSchema.getOperateUnit(), intYear, "00");
                // One number, and so one PayRefNo and one main row, is reserved per input row.
                billNos.add(billNo);
                //生成赔款支付单号
                strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefRecHisSchema.getOperateUnit());
                //被保险人名称，出单领取人名称
                String strPayRefName = "";
                //领取人类型
                String strPayRefNoType = "";
                //金额
                double dbPayRefFee = 0;
                blPrpJplanFeeHis = new BLPrpJplanFeeHis();
                //数据查询
                strCondition = " CertiType='" + escapeQuote(arrCertiType[i]) + "' AND CertiNo='" + escapeQuote(arrCertiNo[i]) + "' AND SerialNo=" + Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='" + escapeQuote(arrPayRefReason[i]) + "' ";
                // Read without the transaction's pool; limit 0 skips the count check, and only the
                // first match is used.
                blPrpJplanFeeHis.query(strCondition, 0);
                // Appended and then edited at index i, so the list must be empty on entry for the
                // two to match.
                setArr(genSchema(blPrpJplanFeeHis.getArr(0)));
                getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());
                getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
                getArr(i).setOperatorCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                getArr(i).setPayRefNo(strPayRefNo);
                //设置货币类型
                getArr(i).setCurrency2(iPrpJpayRefRecHisSchema.getCurrency2());
                //设置汇率
                getArr(i).setExchangeRate(iPrpJpayRefRecHisSchema.getExchangeRate());
                //交费金额
                dbPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) * Double.parseDouble(iPrpJpayRefRecHisSchema.getExchangeRate());
                // PayRefFee is PlanFee times the caller's rate with no rounding: PlanFee 150 at
                // rate 2 gives 300.0.
                getArr(i).setPayRefFee("" + dbPayRefFee);
                // The branch follows the input schema's CertiType, not each row's, so the whole
                // batch takes one path: S names the payee through the agent code and uses type 3,
                // anything else uses the insured name and type 4.
                if (iPrpJpayRefRecHisSchema.getCertiType().equals("S")) {
                    BLPrpDagent blPrpDagent = new BLPrpDagent();
                    strPayRefName = blPrpDagent.translateCode(getArr(i).getAgentCode(), true);
                    strPayRefNoType = "3";
                } else {
                    strPayRefName = getArr(i).getInsuredName();
                    strPayRefNoType = "4";
                }

                //设置赔款信息
                getArr(i).setPayRefName(strPayRefName);
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                // Each PayRefNo gets a single main row with SerialNo 1 holding the full amount.
                prpJpayRefMainSchema.setSerialNo("1");
                prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
                prpJpayRefMainSchema.setPayRefName(strPayRefName);
                prpJpayRefMainSchema.setPackageCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                prpJpayRefMainSchema.setPackageUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
                prpJpayRefMainSchema.setPackageDate(iPrpJpayRefRecHisSchema.getOperateDate());
                prpJpayRefMainSchema.setCurrency2(iPrpJpayRefRecHisSchema.getCurrency2());
                prpJpayRefMainSchema.setPayRefFee("" + dbPayRefFee);
                prpJpayRefMainSchema.setPrintDate(iPrpJpayRefRecHisSchema.getOperateDate());
                prpJpayRefMainSchema.setPrinterCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                //更新赔款清单的累计赔付金额
                prpJplanFeeHisSchema = blPrpJplanFeeHis.getArr(0);
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                // Loaded from the query result, not re-read under a lock.
                dbPrpJplanFeeHis.setSchema(prpJplanFeeHisSchema);
                isRealPayRef(dbpool, getArr(i));
                // PayRefFee on the plan-fee row is set to the record's PlanFee, replacing whatever
                // was there rather than adding to it.
                dbPrpJplanFeeHis.setPayRefFee(getArr(i).getPlanFee());
                dbPrpJplanFeeHis.update(dbpool);
            }
            // Main rows first, then history rows, all inside the one transaction.
            blPrpJpayRefMain.save(dbpool);
            save(dbpool);

            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
            // Each reserved number is released only after commit.
            for (int i = 0; i < billNos.size(); i++) {
                bill.deleteNo("prpjrefrec", (String) billNos.get(i));
            }
        } catch (UserException userexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            // putNos hands back every number reserved so far, including the one for the row that
            // failed.
            putNos(bill, billNos);
            //业务异常处理
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            putNos(bill, billNos);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            putNos(bill, billNos);
            //业务异常处理
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 功能　：　生成赔款支付单号
     * 备注　：　给定单号与机构代码生成赔款支付单号
     *
     * @param iBillNo     String
     * @param iRiskCode   String
     * @param iComCode    String
     * @throws Exception
     * @return String
     */
    public String createPayRefNo(String iBillNo, String iRiskCode,
                                 String iComCode) throws Exception {
        //去掉单号中紧跟机构代码的险种代码
        String strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode,
                                                iComCode);
        // replaceAll treats the unit code followed by the risk code as a regular expression and
        // replaces every occurrence with the unit code alone: with unit 3100 and code 0501, the
        // number 31000501123 becomes 3100123.
        return strPayRefNo;
    }

    private static void putNos(Bill bill, Vector billNos) throws Exception {
        // Hands the numbers back in order; if one putNo throws, the rest stay reserved.
        for (int i = 0; i < billNos.size(); i++) {
            bill.putNo("prpjrefrec", (String) billNos.get(i));
        }
    }

    //单引号转义，用于拼接SQL条件中的字符串值
    private static String escapeQuote(String value) {
        // Same quoting as quoteLiteral, using the plain replace; null stays null and is written as
        // the text null when concatenated.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 功能　：　删除手续费结算单
     * 备注　：　作废结算单
     *
     * @throws Exception
     * @return boolean
     */
    public boolean dropCommission(String[] iArrPayRefNo, String strOperatorCode, String strComCode
    ) throws Exception {
        //过程变量
        boolean blnReturn = false;
        //定义带过滤的where条件
        String strWherePart = "";
        // Each number is quote-escaped and added with a leading comma; a null entry becomes
        // 'null'.
        for (int i = 0; i < iArrPayRefNo.length; i++) {
            //单引号转义，防止拼接SQL被注入
            String strPayRefNo = iArrPayRefNo[i] == null ? null : iArrPayRefNo[i].replace("'", "''");
            strWherePart += ",'" + strPayRefNo + "'";
        }
        // substring(1) drops the first comma; an empty array makes it throw before any pool is
        // opened.
        strWherePart = "(" + strWherePart.substring(1) + ")";
        //带过滤的where条件
        strWherePart = " VisaSerialNo IN " + strWherePart;
        //过程变量
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        //数据库连接
        DbPool dbpool = new DbPool();
        try {
            // The pool opens inside the try, so a failed open still reaches a rollback and close
            // in the catch blocks.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            //数据加载
            query(dbpool, strWherePart, 0);
            //开始事件
            dbpool.beginTransaction();
            //保存结算单轨迹
            BLPrpJpayRefRecHis blPrpJpayRefRecHis = new BLPrpJpayRefRecHis();
            // A second instance loads the same rows for the trace and the log updates; this
            // instance's own list, loaded just before the transaction began, drives the plan-fee
            // reversal below.
            blPrpJpayRefRecHis.query(dbpool, strWherePart, 0);
            // The trace is written before the delete, so it records the rows as they were.
            blPrpJpayRefRecHis.saveTrace(dbpool, strWherePart);
            // Deletes every history row with one of the given visa numbers in one statement.
            dbpool.delete("DELETE FROM PrpJpayRefRecHis WHERE " + strWherePart);
            BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
            com.sylarix.payment.dto.domain.PrpJcommissionFlogDto prpJcommissionFlogDto
                    = new com.sylarix.payment.dto.domain.PrpJcommissionFlogDto();
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            BLPrpDuser blPrpDuser = new BLPrpDuser();
            String conditions = ""; //查询最大序号的提单条件
            //初始化当前系统时间
            ChgDate iNowdate = new ChgDate();
            // One timestamp is shared by every log entry updated in this call.
            String operatorTime = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");

            for (int i = 0; i < blPrpJpayRefRecHis.getSize(); i++) {
                // Picks the newest log entry of this flow, by the highest logno, and only if its
                // status is 1 or 3.
                conditions = " prpjcommissionflog.flowId='" + escapeQuote(blPrpJpayRefRecHis.getArr(i).getVisaSerialNo()) + "' " +
                        "and prpjcommissionflog.flowStatus in ('1','3') " +
                        "and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeQuote(blPrpJpayRefRecHis.getArr(i).getVisaSerialNo()) + "') ";
                BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                tempFlog.getData(conditions);
                if (tempFlog.getSize() > 0) {
                    prpJcommissionFlogDto = tempFlog.getArr(0);
                    //放弃的操作机构与操作人员
                    prpJcommissionFlogDto.setDeptCode(strComCode);
                    prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(strComCode, true));
                    prpJcommissionFlogDto.setOperatorCode(strOperatorCode);
                    prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(strOperatorCode, true));
                    prpJcommissionFlogDto.setOperatorTime(operatorTime);
                    //提单中的结算单需要放弃
                    prpJcommissionFlogDto.setFlowStatus("0");
                    prpJcommissionFlogDto.setRemark("结算单作废");
                    blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
                    // blPrpJcommissionFlog keeps every entry added so far, and update is called
                    // after each addition.
                    blPrpJcommissionFlog.update(dbpool);
                }
            }

            // Reverses commissionSettle's accumulation: a plan-fee PayRefFee of 1000 with a
            // settled PlanFee of 300 drops to 700.
            for (int i = 0; i < getSize(); i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                // getInfo reads the plan-fee row without a lock.
                dbPrpJplanFeeHis.getInfo(dbpool, getArr(i).getCertiType(), getArr(i).getCertiNo(), getArr(i).getSerialNo(), getArr(i).getPayRefReason());

                //更新赔款信息中的累计赔付金额
                dbPrpJplanFeeHis.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) - Double.parseDouble(getArr(i).getPlanFee())));

                dbPrpJplanFeeHis.update(dbpool);
            }
            //提交事件
            dbpool.commitTransaction();
            //无异常情况
            blnReturn = true;
            //资源释放
            dbpool.close();
        } catch (UserException ue) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw ue;
        } catch (SQLException se) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw se;
        } catch (Exception e) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw e;
        } finally {
            //资源释放
            dbpool.close();
        }
        //完毕
        return blnReturn;
    }

    public void isRealPayRef(DbPool dbpool, PrpJpayRefRecHisSchema iSchema)
            throws UserException, Exception {
        double dblRealPayRefFee = 0;
        String strSQL = "";
        String strPolicyNo = iSchema.getPolicyNo();
        // The policy number is quote-escaped here; a null stays null and reaches the statement as
        // the text null.
        String strPolicyNoLiteral = strPolicyNo == null ? null : strPolicyNo
                .replace("'", "''");
        // Types S and E restrict the sum to the same PayNo, parsed as an int, so a non-numeric
        // PayNo throws; other types sum across every PayNo of the policy.
        if (iSchema.getCertiType().equals("S")
                || iSchema.getCertiType().equals("E")) {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFeeHis WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral
                    + "' AND PayNo="
                    + Integer.parseInt(iSchema.getPayNo());
        } else {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFeeHis WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral + "'";
        }
        // Only type P plan-fee rows of the policy are summed.
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            // SUM over no rows is NULL, which getDouble reads as 0.
            dblRealPayRefFee = rs.getDouble(1);
        }
        rs.close();
        // A zero total is only logged; whether to throw is decided below.
        if (dblRealPayRefFee == 0) {
            logger.error("保单" + iSchema.getPolicyNo() + "未做收付款确认！");
        }
        // The received total is compared with the absolute plan amount, and only type E throws:
        // received 500 against a plan of -800 gives 500 < 800, which throws for E and passes
        // silently for S or P.
        if (dblRealPayRefFee < Math.abs(Double
                .parseDouble(iSchema.getPlanFee()))) {
            String strMessage = "";
            if (iSchema.getCertiType().equals("E")) {
                strMessage = "实际收款(" + dblRealPayRefFee + ")小于本次付款!";
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.genBatchInvoice()", "保单"
                                + iSchema.getPolicyNo() + strMessage);
            }
        }
    }

    /**
     * Builds the same history schema as genSchema, plus ContractNo, and with PayRefDate taken from
     * the plan-fee row's UnderWriteDate.
     */
    public PrpJpayRefRecHisSchema evaluate(PrpJplanFeeHisSchema iSchema)
            throws Exception {
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
        prpJpayRefRecHisSchema.setCertiType(iSchema.getCertiType());
        prpJpayRefRecHisSchema.setCertiNo(iSchema.getCertiNo());
        prpJpayRefRecHisSchema.setPolicyNo(iSchema.getPolicyNo());
        prpJpayRefRecHisSchema.setSerialNo(iSchema.getSerialNo());
        prpJpayRefRecHisSchema.setPayRefReason(iSchema.getPayRefReason());
        prpJpayRefRecHisSchema.setPayRefTimes("1");
        prpJpayRefRecHisSchema.setClaimNo(iSchema.getClaimNo());
        prpJpayRefRecHisSchema.setClassCode(iSchema.getClassCode());
        prpJpayRefRecHisSchema.setRiskCode(iSchema.getRiskCode());
        prpJpayRefRecHisSchema.setContractNo(iSchema.getContractNo());
        prpJpayRefRecHisSchema.setAppliCode(iSchema.getAppliCode());
        prpJpayRefRecHisSchema.setAppliName(iSchema.getAppliName());
        prpJpayRefRecHisSchema.setInsuredCode(iSchema.getInsuredCode());
        prpJpayRefRecHisSchema.setInsuredName(iSchema.getInsuredName());
        prpJpayRefRecHisSchema.setStartDate(iSchema.getStartDate());
        prpJpayRefRecHisSchema.setEndDate(iSchema.getEndDate());
        prpJpayRefRecHisSchema.setValidDate(iSchema.getValidDate());
        prpJpayRefRecHisSchema.setPayNo(iSchema.getPayNo());
        prpJpayRefRecHisSchema.setCurrency1(iSchema.getCurrency1());
        prpJpayRefRecHisSchema.setPlanFee(iSchema.getPlanFee());
        prpJpayRefRecHisSchema.setPlanDate(iSchema.getPlanDate());
        prpJpayRefRecHisSchema.setComCode(iSchema.getComCode());
        prpJpayRefRecHisSchema.setMakeCom(iSchema.getMakeCom());
        prpJpayRefRecHisSchema.setAgentCode(iSchema.getAgentCode());
        prpJpayRefRecHisSchema.setHandler1Code(iSchema.getHandler1Code());
        prpJpayRefRecHisSchema.setHandlerCode(iSchema.getHandlerCode());
        prpJpayRefRecHisSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
        prpJpayRefRecHisSchema.setCoinsFlag(iSchema.getCoinsFlag());
        prpJpayRefRecHisSchema.setCoinsCode(iSchema.getCoinsCode());
        prpJpayRefRecHisSchema.setCoinsName(iSchema.getCoinsName());
        prpJpayRefRecHisSchema.setCoinsType(iSchema.getCoinsType());
        prpJpayRefRecHisSchema.setPayRefDate(iSchema.getUnderWriteDate());
        prpJpayRefRecHisSchema.setBusinessNature(iSchema.getBusinessNature());
        prpJpayRefRecHisSchema.setOthFlag(iSchema.getOthFlag());
        prpJpayRefRecHisSchema.setCarNatureCode(iSchema.getCarNatureCode());
        prpJpayRefRecHisSchema.setUseNatureCode(iSchema.getUseNatureCode());
        prpJpayRefRecHisSchema.setCarProperty(iSchema.getCarProperty());
        prpJpayRefRecHisSchema.setPayComCode(iSchema.getPayComCode());
        prpJpayRefRecHisSchema.setBusinessType(iSchema.getBusinessType());
        prpJpayRefRecHisSchema.setBusinessType1(iSchema.getBusinessType1());
        return prpJpayRefRecHisSchema;
    }

    /**
     * 获取付款次数
     * 
     * @param dbpool
     * @param iSchema
     * @return String
     * @throws Exception
     */
    public String getPayRefTimes(DbPool dbpool, PrpJpayRefRecHisSchema iSchema)
            throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

        // The count is worked out by the data access layer on the caller's pool and returned as
        // decimal text, so 2 becomes the text 2.
        int intPayRefTimes = dbPrpJpayRefRecHis.getPayRefTimes(dbpool, iSchema);
        return intPayRefTimes + "";
    }

    /**
     * 按条件查询并汇总付款记录
     * 
     * @param strCondition
     * @throws Exception
     */
    public void queryVerified(String strCondition) throws Exception {
        //按付款号等分组合并重复记录
        String strSQL = "SELECT PrpJpayRefRecHis.PayRefNo,"
                + "PrpJpayRefRecHis.AppliCode,"
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode,"
                + "SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee"
                + " FROM PrpJpayRefRecHis,PrpJpayRefMain "
                + "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRecHis.PayRefNo  "
                + "AND " + strCondition
                + " GROUP BY PrpJpayRefRecHis.PayRefNo,"
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.AppliCode,"
                + "PrpJpayRefRecHis.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode";
        // Groups per PayRefNo, applicant, currency, payment date and payer code, so the rows of
        // one payment are summed into one record.
        DbPool dbpool = new DbPool();
        // Opened before the try, and results are appended without initArr.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setPayRefNo(resultSet
                        .getString("PayRefNo"));
                prpJpayRefRecHisSchema.setAppliCode(resultSet
                        .getString("AppliCode"));
                prpJpayRefRecHisSchema.setAppliName(resultSet
                        .getString("AppliName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                prpJpayRefRecHisSchema.setPayRefDate(""
                        + resultSet.getDate("PayRefDate"));
                // PrinterCode carries the main table's PayRefCode.
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PayRefCode"));
                prpJpayRefRecHisSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(prpJpayRefRecHisSchema);
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 通过VisaSerialNo查询历史数据
     * 
     * @param visaserialno
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public void commPrintQuery(String visaserialno) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        // The scalar subquery takes PlanfeeCNY from the matching P or E plan-fee row, falling back
        // to realpayreffee through decode when PlanfeeCNY is 0. It must find at most one row per
        // history row, or the statement fails.
        String strSQL = "SELECT PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo,"
                + "PrpJpayRefRecHis.RiskCode,PrpJpayRefRecHis.InsuredName,"
                + "PrpJpayRefRecHis.Currency1,PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayNo,"
                + "PrpJpayRefRecHis.OthFlag,PrpJpayRefRecHis.PayRefFee,"
                + "PrpJpayRefRecHis.PlanFee,PrpJpayRefRecHis.ComCode,"
                + "PrpJpayRefRecHis.Handler1Code,PrpJpayRefRecHis.Remark,"
                + "PrpJpayRefRecHis.ExchangeRate,PrpJpayRefRecHis.TaxFee,"
                + "(select decode(fe.PlanfeeCNY,0,fe.realpayreffee,fe.PlanfeeCNY) "
                + "  From prpjplanfeeHis fe "
                + "  Where fe.certino=PrpjpayrefrecHis.Certino"
                + " And fe.certitype In ('P','E')"
                + "        And PrpjpayrefrecHis.Serialno = fe.Serialno"
                + "        And fe.Payrefreason Not In ('T60', 'T62'))"
                + " As planfeecny,"
                + "PrpCmain.Disrate FROM PrpJpayRefRecHis,"
                + "PrpCmain  "
                + "WHERE VisaSerialNo='"
                + (visaserialno == null ? null : visaserialno.replace("'", "''"))
                + "'  "
                + " and PrpJpayrefrecHis.Policyno = PrpCmain.Policyno "
                + " ORDER BY " + " RiskCode,ComCode,PayNo DESC";

        DbPool dbpool = new DbPool();
        // Cleared before the pool opens; the open sits outside the try.
        initArr();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            // The statement text is logged at info level after it has run.
            logger.info(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setCertiType(resultSet
                        .getString("CertiType"));
                prpJpayRefRecHisSchema.setCertiNo(resultSet
                        .getString("CertiNo"));
                prpJpayRefRecHisSchema.setRiskCode(resultSet
                        .getString("RiskCode"));
                prpJpayRefRecHisSchema.setInsuredName(resultSet
                        .getString("InsuredName"));
                prpJpayRefRecHisSchema.setCurrency1(resultSet
                        .getString("Currency1"));
                prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                prpJpayRefRecHisSchema.setPayRefFee(resultSet
                        .getString("PayRefFee"));
                prpJpayRefRecHisSchema.setPlanFee(resultSet
                        .getString("PlanFee"));
                prpJpayRefRecHisSchema.setComCode(resultSet
                        .getString("ComCode"));
                prpJpayRefRecHisSchema.setHandler1Code(resultSet
                        .getString("Handler1Code"));
                prpJpayRefRecHisSchema
                        .setPayNo(resultSet.getString("PayNo"));
                prpJpayRefRecHisSchema
                        .setOthFlag(resultSet.getString("OthFlag"));
                prpJpayRefRecHisSchema.setRemark(resultSet.getString("Remark"));
                // The rate is kept only when the two currencies differ; otherwise ExchangeRate is
                // set to the empty string.
                if (!prpJpayRefRecHisSchema.getCurrency1().equals(
                        prpJpayRefRecHisSchema.getCurrency2())) {
                    prpJpayRefRecHisSchema.setExchangeRate(""
                            + resultSet.getDouble("ExchangeRate"));
                } else
                    prpJpayRefRecHisSchema.setExchangeRate("");

                // TaxFee is read as a double, so NULL becomes 0.0.
                prpJpayRefRecHisSchema
                        .setTaxFee(resultSet.getDouble("TaxFee") + "");

                //借用CertiType来存储disrate
                prpJpayRefRecHisSchema
                        .setCertiType(resultSet.getDouble("DisRate") + "");

                //借用SerialNo来存储PlanFeeCNY
                prpJpayRefRecHisSchema.setSerialNo(resultSet
                        .getDouble("PlanFeeCNY")
                        + "");

                setArr(prpJpayRefRecHisSchema);
            }

            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 取出机构名称，而非机构代码
     * 
     * @param UserCode
     * @return
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public String translateComCode(String UserCode) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        String comCName = "";
        // Looks up the company name of the user's company; the inner query must return at most one
        // comcode for the user, or the statement fails.
        String strSQL = "Select prpdcompany.comcname From prpdcompany"
                + " Where Comcode=(Select comcode From prpduser Where userCode='"
                + (UserCode == null ? null : UserCode.replace("'", "''")) + "')";
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            // No match leaves the empty default.
            if (resultSet.next()) {
                comCName = resultSet.getString(1);
                resultSet.close();
            }

        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return comCName;
    }

    /**
     * 返回查询实收记录的SQL
     * 
     * @return strSQL string
     */
    public String getRealRecCountSQL(String iWherePart) {
        // Builds the statement only; the FROM list joins nothing by itself, so iWherePart has to
        // supply the PayRefNo link between the two tables and every other filter.
        String strSQL = " SELECT DISTINCT PrpJpayRefRecHis.CertiNo,"
                + "PrpJpayRefRecHis.PolicyNo, "
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.Handler1Code, "
                + "PrpJpayRefRecHis.ComCode,"
                + "PrpJpayRefRecHis.BusinessNature, "
                + "PrpJpayRefRecHis.AgentCode,"
                + "PrpJpayRefRecHis.OthFlag, "
                + "PrpJpayRefRecHis.PayNo,"
                + "PrpJpayRefRecHis.Currency1, "
                + "PrpJpayRefRecHis.PlanFee,"
                + "PrpJpayRefRecHis.InsuredName, "
                + "PrpJpayRefRecHis.RiskCode,"
                + "PrpJpayRefRecHis.PayRefReason, "
                + "PrpJpayRefRecHis.PayRefDate,"
                + "PrpJpayRefRecHis.Currency2, "
                + "PrpJpayRefRecHis.PayRefFee,"
                + "PrpJpayRefRecHis.VisaSerialNo, "
                + "PrpJpayRefRecHis.PayComCode, "
                + "PrpJpayRefRecHis.PayRefName,"
                + "PrpJpayRefMain.PayRefCode "
                + " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE  "
                + iWherePart;
        return strSQL;
    }

    /**
     * 分页查询
     * 
     * @param iWherePart
     *            String
     * @param intPageNum
     *            int
     * @param intPageCount
     *            int
     * @throws UserException
     * @throws Exception
     */
    public void queryRealRec(String iWherePart, int intPageNum, int intPageCount)
            throws UserException, Exception {

        DbPool dbpool = new DbPool();
        // Opened before the try; results come back one page at a time through
        // PageQuery.getPageSQL.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        PageQuery uiPagination = new PageQuery();
        String strSQL = "";
        try {
            initArr();
            strSQL = " SELECT DISTINCT PrpJpayRefRecHis.CertiNo,"
                    + "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.ClassCode, "
                    + "PrpJpayRefRecHis.AppliName,"
                    + "PrpJpayRefRecHis.Handler1Code, "
                    + "PrpJpayRefRecHis.ComCode,"
                    + "PrpJpayRefRecHis.BusinessNature, "
                    + "PrpJpayRefRecHis.AgentCode,"
                    + "PrpJpayRefRecHis.OthFlag, "
                    + "PrpJpayRefRecHis.PayNo,"
                    + "PrpJpayRefRecHis.Currency1, "
                    + "PrpJpayRefRecHis.PlanFee,"
                    + "PrpJpayRefRecHis.InsuredName, "
                    + "PrpJpayRefRecHis.RiskCode,"
                    + "PrpJpayRefRecHis.PayRefReason, "
                    + "PrpJpayRefRecHis.PayRefDate,"
                    + "PrpJpayRefRecHis.Currency2, "
                    + "PrpJpayRefRecHis.PayRefFee,"
                    + "PrpJpayRefRecHis.VisaSerialNo, "
                    + "PrpJpayRefRecHis.PayComCode,"
                    + "PrpJpayRefRecHis.PayRefNo, "
                    + "PrpJpayRefRecHis.PayRefName,"
                    + "PrpJpayRefMain.PayRefCode "
                    + " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE  "
                    + "PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo AND "
                    + iWherePart;
            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
            rs = dbpool.query(strSQL);
            PrpJpayRefRecHisSchema schema = null;
            String strPayCount = "";
            while (rs.next()) {
                schema = new PrpJpayRefRecHisSchema();
                schema.setCertiNo(rs.getString("CertiNo"));
                schema.setPolicyNo(rs.getString("PolicyNo"));
                schema.setAppliName(rs.getString("AppliName"));
                schema.setClassCode(rs.getString("ClassCode"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setBusinessNature(rs.getString("BusinessNature"));
                schema.setAgentCode(rs.getString("AgentCode"));
                // OthFlag的前两位为总付款期数
                if (rs.getString("OthFlag") != null)
                    strPayCount = String.valueOf(Integer.parseInt(rs.getString(
                            "OthFlag").substring(0, 2)));
                else
                    strPayCount = "1";
                // OthFlag's first two characters, parsed as an int, give the total count: PayNo 2
                // with OthFlag starting 03 becomes 2/3, and a NULL OthFlag gives 2/1. An OthFlag
                // shorter than two characters or not numeric there throws.
                schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);
                schema.setPlanFee(rs.getString("PlanFee"));
                schema.setInsuredName(rs.getString("InsuredName"));
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPayRefReason(rs.getString("PayRefReason"));
                schema.setPayRefDate("" + rs.getDate("PayRefDate"));
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setCurrency2(rs.getString("Currency2"));
                schema.setPayRefFee(rs.getString("PayRefFee"));
                schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
                schema.setPayRefName(rs.getString("PayRefName"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                // HandlerCode carries the main table's PayRefCode.
                schema.setHandlerCode(rs.getString("PayRefCode"));
                schema.setPayComCode(rs.getString("PayComCode"));
                schema.setPayRefNo(rs.getString("PayRefNo"));
                setArr(schema);
            }
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            if (rs != null) {
                rs.close();
            }
            dbpool.close();
        }

    }

    public String transsCarCode(String licenseNo) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        DBPrpCitemCar dbPrpCitemCar = null;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbPrpCitemCar = new DBPrpCitemCar();

            // Loads the car item through getInfo with the licence number and 1, and the method
            // returns the licence number stored on the loaded record.
            dbPrpCitemCar.getInfo(licenseNo, "1");

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return dbPrpCitemCar.getLicenseNo();
    }
	public void queryCommRealRec(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		// Opened before the try; initArr runs inside it.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			// Groups per payer, visa number, currency, payment date and payer code, summing
			// PayRefFee; the inner join keeps only rows already linked to a main row.
			strSQL = " SELECT DISTINCT PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo, SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRecHis.Currency2 "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.Currency2,"
					+ " PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				// HandlerCode carries PayRefCode.
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	public void queryCommRealRec2(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			// Identical to queryCommRealRec except for the (+) marker, which makes the main table
			// optional: history rows without a main row are kept, with a NULL PayRefCode.
			strSQL = " SELECT DISTINCT PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo, SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRecHis.Currency2 "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo(+)  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.Currency2,"
					+ " PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/* 获取印花税不为零的收据的数量 */
	public int getTaxRealRecCount(String iWherePart)
			throws ClassNotFoundException, UserException, Exception {
		String strSQL = "";

		// Builds the same grouped statement as queryTaxRealRec, without the business and personal
		// fee columns, and keeps only groups whose summed TaxFee is not 0.
		strSQL = " SELECT AgentCode,ComCode,VisaSerialNo,PayRefFee "
				+ ",  TaxFee,PayRefDate,PayRefCode "
				+ " FROM ( "
				+ " SELECT PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.VisaSerialNo, "
				+ " SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRecHis.TaxFee) AS TaxFee, "
				+ " PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode "
				+ " FROM PrpJpayRefRecHis,PrpJpayRefMain "
				+ " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND "
				+ iWherePart
				+ " GROUP BY PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode," 
				+ " PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode "
				+ " ) T "
				+ " WHERE TaxFee!=0 "
				+ " ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";
		PageQuery pageQuery = new PageQuery();
		// Counting goes through PageQuery.getCount; no pool is opened here.
		int count = pageQuery.getCount(strSQL);
		return count;
	}
	/* 分页查询印花税不为零的收据 */
	public void queryTaxRealRec(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			// Sums PayRefFee, TaxFee, Businessfee and Personalfee per agent, company, visa number,
			// payment date and payer code; the outer filter then drops groups whose tax sum is 0.
			strSQL = " SELECT AgentCode,ComCode,VisaSerialNo,PayRefFee "
					+ ",  TaxFee,Businessfee,Personalfee,PayRefDate,PayRefCode "
					+ " FROM ( "
					+ " SELECT PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.VisaSerialNo, "
					+ " SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRecHis.TaxFee) AS TaxFee, "
					+ " Sum(PrpJpayRefRecHis.Businessfee) As Businessfee, Sum(PrpJpayRefRecHis.Personalfee) As Personalfee,"
					+ " PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain "
					+ " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
					+ " AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode," 
					+ " PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode "
					+ " ) T "
					+ " WHERE TaxFee!=0 "
					+ " ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setAgentCode(rs.getString("AgentCode"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setTaxFee(rs.getString("TaxFee"));
				schema.setBusinessFee(rs.getString("Businessfee"));
				schema.setPersonalFee(rs.getString("Personalfee"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 查询单证打印重打用
	 * 
	 * @param iWherePart 查询条件，须以ORDER BY子句结尾，其后会追加PayNo排序列
	 * @param iLimitCount 未使用
	 */
	public void queryVisaRealRec(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT PrpJpayRefRecHis.VisaCode,PrpJpayRefRecHis.VisaSerialNo,"
					+ " PrpJpayRefRecHis.Currency2, PrpJpayRefRecHis.PayRefFee, PrpJpayRefRecHis.PrinterCode, "
					+ " PrpJpayRefRecHis.PayNo, "
					+ " PrpJpayRefRecHis.PrintDate "
					+ " FROM PrpJpayRefRecHis "
					+ " WHERE  " + iWherePart;
			strSQL += ",PrpJpayRefRecHis.PayNo";

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				// PayNo is read with getDouble, so 3 is stored as 3.0 and a NULL as 0.0.
				schema.setPayNo(rs.getDouble("PayNo") + "");
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				// HandlerCode carries PrinterCode.
				schema.setHandlerCode(rs.getString("PrinterCode"));
				schema.setVisaCode(rs.getString("VisaCode"));
				schema.setPrintDate("" + rs.getDate("PrintDate"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	public double getPayRefFeeT(String conditions) throws UserException,Exception
    {
		DbPool dbpool = new DbPool();
		// Opened before the try; the sum is worked out by DBPrpJpayRefRecHis.getPayRefFeeT on this
		// pool, which is closed on every path afterwards.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		
		
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		double payRefFeeT = 0;
		try
		{
			payRefFeeT = dbPrpJpayRefRecHis.getPayRefFeeT(dbpool,conditions);
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally{
			dbpool.close();
		}
		return payRefFeeT;
    }
	
	/*
	 * 保费自动转佣金
	 */
	public double transCommission(DbPool dbpool,PrpJpayRefRecHisSchema iSchema,
			PrpJplanFeeHisSchema iFeeSchema,double dbCommissionFee) throws Exception {
		BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		// Starts as a certificate-only condition; it serves the commission lookup and stays in
		// force for the premium sum when the certificate type is neither P nor E.
		String strWherePart = " CertiNo='" + quoteLiteral(iFeeSchema.getCertiNo()) + "'";
		// Kept as text so it can be padded and appended to OthFlag at the end.
		String strSerialNo = iFeeSchema.getSerialNo(); 		
		BLPrpCommission blPrpCommission = new BLPrpCommission();
		String strCommissionPayRefReasion = SysConfig.getProperty("SPECIALPAYREFREASON");
		String strCommissionPayRefType = SysConfig.getProperty("COMMISSIONPAYREFTYPE");
		// No commission row for the certificate means nothing is written and 0 is returned.
		blPrpCommission.query(dbpool,strWherePart); 
		if(blPrpCommission.getSize()==0){
			return 0.00d;
		}
		// DisFee of the first commission row is the full commission to share out.
		double dblDisFee = Double.parseDouble(blPrpCommission.getArr(0).getDisFee()); 
		double dblPlanFee = 0d;
		double dblSumPremium = 0d;
		double dblSumRealPremium = 0d;
		double dblSumCommission = 0d;
		PrpJplanFeeHisSchema schema = null;
		int intSerialNo = 0;
		//功能的开启配置
		if(strCommissionPayRefType.equals("02")){
			// Type 02 skips reasons listed in SPECIALPAYREFREASON, tested by substring: with
			// P81,P82 configured, reason P81 returns 0 before anything is written. Type 01 always
			// returns 0; any other type goes on.
			if(strCommissionPayRefReasion.indexOf(iSchema.getPayRefReason())!=-1){
				return 0;
			}
		}else if(strCommissionPayRefType.equals("01")){
			return 0;
		}
		
		// Turns a comma list into quoted items: P81,P82 becomes P81','P82, which the quotes around
		// it in the condition complete to ('P81','P82').
		String strPartWhere = strCommissionPayRefReasion.replaceAll(",", "','");
		

		
		// Total premium and total received premium of the P or E certificate, leaving out the
		// configured special reasons.
		if(iSchema.getCertiType().equals("P")){
			strWherePart = " (CertiType='P' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo())+"') and PayRefReason NOT IN('"+strPartWhere+"')";
		}else if(iSchema.getCertiType().equals("E")){
			strWherePart = " (CertiType='E' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo())+"' ) and PayRefReason NOT IN('"+strPartWhere+"')";
		}
		blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
		// querySum is read from its first record: PlanFee holds the premium total and
		// RealPayRefFee the received total.
		dblSumPremium = Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
		dblSumRealPremium = Double.parseDouble(blPrpJplanFeeHis.getArr(0).getRealPayRefFee());

	
		String dbType = SysConfig.getProperty("DBTYPE");
		// The two branches use each database's string-position function on Flag and G to select
		// the commission rows counted as already moved.
		if("DB2".equals(dbType)){
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "' AND locate(Flag,'G')!=0";
		}else {
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "' AND INSTR(Flag,'G')!=0";
		}
		
	   blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
	   // Commission already moved by earlier S rows selected by that Flag test.
	   dblSumCommission =Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
	   schema = new PrpJplanFeeHisSchema(); 
	   // The new S row starts from the history record, then takes reason P90, the commission
	   // currency and the next free serial.
	   schema.setSchema(com.sylarix.sff.blsvr.BLPrpJplanFeeHis.genSchema(iSchema));
	   schema.setCertiType("S"); 
	   schema.setPayRefReason("P90");
	   schema.setCurrency1(blPrpCommission.getArr(0).getCurrency());
	   intSerialNo = blPrpJplanFeeHis.getNextSerialNo(dbpool, schema);
	   schema.setSerialNo(intSerialNo+"");
	   //如果应收保费合计等于实收保费合计，则剩余佣金为保费佣金-累计已转佣金
	   if(dblSumPremium==dblSumRealPremium){
		   // When premium and received premium match exactly, the remainder is DisFee minus all S
		   // rows of the certificate, whatever their Flag: DisFee 300 with 250 already moved
		   // leaves 50.
		   strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "'";
		   blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
		   dblSumCommission =Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
		   dblPlanFee = dblDisFee-dblSumCommission;
	   }else{
		   // Otherwise the share is proportional: DisFee 300, 100 already moved and a payment of
		   // 400 on a premium of 1000 give (300 - 100) * 0.4 = 80. A premium sum of 0 yields
		   // Infinity or NaN here, since this is double division.
		   dblPlanFee = (dblDisFee-dblSumCommission)*(Double.parseDouble(iSchema.getPayRefFee())/dblSumPremium);
	   }
	   // Rounded to 8 and then to 2 places, so a share of 33.3333 becomes 33.33.
	   dblPlanFee = Str.round(Str.round(dblPlanFee, 8),2);
	   // Cleared so the save below writes only the new S row.
	   blPrpJplanFeeHis.initArr();
	   
	   schema.setPlanFee(dblPlanFee+"");
	   schema.setExchangeRate("1");
	   schema.setPlanFeeCNY("0.00");
	   schema.setPayRefFee("0.00");
	   schema.setRealPayRefFee("0.00");
	   schema.setBusinessNature(iFeeSchema.getBusinessNature());
	   // A one-digit serial is padded: 7 becomes 07, and an OthFlag of 03 then becomes 0307.
	   if(strSerialNo.length()==1){
		   strSerialNo = "0" + strSerialNo;
	   }
	   schema.setOthFlag(iFeeSchema.getOthFlag()+strSerialNo);
	   // With a nonzero dbCommissionFee, a history row for the new amount is inserted at once on
	   // the caller's pool and also appended to this list.
	   if(dbCommissionFee!=0.00d){
		    schema.setPayRefFee(dblPlanFee+"");
			com.sylarix.sff.schema.PrpJpayRefRecHisSchema recSchema = 
				genSchema(schema); 
 
			recSchema.setOperateDate(iSchema.getOperateDate());
			recSchema.setOperateUnit(iSchema.getOperateUnit());
			recSchema.setPayRefDate(iSchema.getPayRefDate());
			recSchema.setPayRefNo(iSchema.getPayRefNo()); 
			recSchema.setExchangeRate(iSchema.getExchangeRate());
			recSchema.setPayRefFee(dblPlanFee+"");
			recSchema.setCurrency2(iSchema.getCurrency2());  
			com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis dbPrpJpayRefRecHis = 
				new com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis();
			

			dbPrpJpayRefRecHis.setSchema(recSchema);   
			dbPrpJpayRefRecHis.insert(dbpool); 
			setArr(recSchema);
	   }
	   // The S plan-fee row is saved only for a nonzero amount.
	   if(dblPlanFee!=0.00d){
		  blPrpJplanFeeHis.setArr(schema);
		  blPrpJplanFeeHis.save(dbpool);
	   }
	   // Independently of the save above, reasons in the lgbb list get a negative copy of the S
	   // row: P81 and E81 use G91, P82 and E82 use G92, other listed reasons keep P90, and a
	   // PlanFee of 80 becomes -80.0.
	   if(BLPayRefReason.getPayRefReason("lgbb").indexOf(iFeeSchema.getPayRefReason())!=-1){
		   
		   //复制一条负数据-- 常规报批。
		   blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		   com.sylarix.sff.schema.PrpJplanFeeHisSchema planfeeSchemaHis = new com.sylarix.sff.schema.PrpJplanFeeHisSchema();
		   planfeeSchemaHis.setSchema(schema);
		   if(iFeeSchema.getPayRefReason().equals("P81")||iFeeSchema.getPayRefReason().equals("E81")){
			   planfeeSchemaHis.setPayRefReason("G91");
		   }else if(iFeeSchema.getPayRefReason().equals("P82")||iFeeSchema.getPayRefReason().equals("E82")){
			   planfeeSchemaHis.setPayRefReason("G92");
		   }
		   // The copy takes its own next serial, read on the same pool after the positive row may
		   // have been saved.
		   planfeeSchemaHis.setSerialNo(blPrpJplanFeeHis.getNextSerialNo(dbpool,planfeeSchemaHis)+"");
		   planfeeSchemaHis.setPlanFee(Double.parseDouble(planfeeSchemaHis.getPlanFee())*-1+"");
		   blPrpJplanFeeHis.setArr(planfeeSchemaHis);
		   blPrpJplanFeeHis.save(dbpool);
	   }
	   
		// The computed amount is returned whether or not it was nonzero and saved.
		return dblPlanFee;
	}
	
	
	
	/*
	 * 返回满足条件的收据（按PayRefNo去重）数量，传入的where条件须包含日期、收据人等全部查询条件
	 */
	public int getCountC(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Opened before the try.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			String strSQL;
			// Counts distinct PayRefNo values among matching rows, so one receipt with five
			// history rows counts once, and rows with a NULL PayRefNo are not counted.
			strSQL = "Select count(distinct PayRefNo) From prpjpayrefrecHis where "
					+ strWhere;

			ResultSet resultSet = dbpool.query(strSQL);
			// No row leaves the count at 0.
			if (resultSet.next()) {
				intCount = resultSet.getInt(1);
				resultSet.close();
			}
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param intPageNum
	 *            intPageNum : Page number of paging
	 * @param intPageCount
	 *            intPageCount : Records per page
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryRealRecForS(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		ResultSet rs = null;
		PageQuery uiPagination = new PageQuery();
		String strSQL = "";
		try {
			initArr();
			// Four-table join: a history row matches every P or E plan-fee row of its certificate
			// with a reason other than T60 and T62, so it can appear several times; DISTINCT folds
			// only copies that agree on every column, including PlanfeeCNY.
			strSQL = " SELECT DISTINCT "
					+ "PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.ClassCode, "
					+ "PrpJpayRefRecHis.AppliName,PrpJpayRefRecHis.Handler1Code, "
					+ "PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.BusinessNature, "
					+ "PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.OthFlag, "
					+ "PrpJpayRefRecHis.PayNo,PrpJpayRefRecHis.Currency1, "
					+ "PrpJpayRefRecHis.PlanFee,PrpJpayRefRecHis.InsuredName, "
					+ "PrpJpayRefRecHis.RiskCode,PrpJpayRefRecHis.PayRefReason, "
					+ "PrpJpayRefRecHis.PayRefDate,PrpJpayRefRecHis.Currency2, "
					+ "PrpJpayRefRecHis.PayRefFee,PrpJpayRefRecHis.VisaSerialNo, "
					+ "PrpJpayRefRecHis.PayComCode,PrpJpayRefRecHis.PayRefNo, "
					+ "PrpJpayRefRecHis.PayRefName,PrpJpayRefMain.PayRefCode, "
					+ " PrpCmain.DisRate,PrpJplanfeeHis.PlanfeeCNY "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain,PrpCmain,PrpJplanFeeHis "
					+ " WHERE "
					+ " PrpJpayrefrecHis.Certino = PrpJplanfeeHis.Certino And prpjplanfeeHis.certitype In ('P','E') And  PrpjpayrefrecHis.PolicyNo = Prpcmain.PolicyNo And PrpjplanfeeHis.Payrefreason Not In ('T60','T62') "
					+ " And PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo AND "
					+ iWherePart;

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
			rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			String strPayCount = "";
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setCertiNo(rs.getString("CertiNo"));
				schema.setPolicyNo(rs.getString("PolicyNo"));
				schema.setAppliName(rs.getString("AppliName"));
				schema.setClassCode(rs.getString("ClassCode"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setBusinessNature(rs.getString("BusinessNature"));
				schema.setAgentCode(rs.getString("AgentCode"));
				if (rs.getString("OthFlag") != null) {
					strPayCount = String.valueOf(Integer.parseInt(rs.getString(
							"OthFlag").substring(0, 2)));
				} else {
					strPayCount = "1";
				}
				// Same PayNo/total form as queryRealRec: PayNo 1 with OthFlag starting 12 gives
				// 1/12.
				schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);

				schema.setPlanFee(rs.getString("PlanFee"));
				schema.setInsuredName(rs.getString("InsuredName"));
				schema.setRiskCode(rs.getString("RiskCode"));
				schema.setPayRefReason(rs.getString("PayRefReason"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setCurrency1(rs.getString("Currency1"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setHandler1Code(rs.getString("Handler1Code"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setPayComCode(rs.getString("PayComCode"));
				schema.setPayRefNo(rs.getString("PayRefNo"));
				// CertiType and SerialNo carry the discount rate and the CNY plan fee here
				schema.setCertiType("" + rs.getDouble("DisRate"));

				schema.setSerialNo("" + rs.getDouble("PlanFeeCNY"));
				setArr(schema); // Store this record into Vector
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			dbpool.close();
		}
	}

	/**
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param iLimitCount
	 *            iLimitCount : Maximum query data volume
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(String iWherePart, String OrderByWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		// The count ignores OrderByWherePart; a limit of 0 or less skips it.
		if (iLimitCount > 0
				&& dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJpayRefRecHis.query");
		}
		initArr(); // Initialization
		// The ordering text follows the condition after a single space, so it must be a full
		// clause such as ORDER BY PayNo, or empty.
		strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE " + iWherePart
				+ " " + OrderByWherePart;
		schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
	}

	/**
	 * QueryExchangeNoData
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryExchangeNo(String iWherePart) throws UserException,
			Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			// iWherePart is appended inside the EXISTS subquery right after the payrefreason link,
			// so it must start with AND and refer to prpjpayexchsub columns. payreffee is the
			// outstanding plan amount: PlanFee 1000 with 400 received gives 600.0, and E rows
			// report ValidDate as StartDate.
			strSQL = " select certitype,CertiNo,Policyno,RiskCode,"
					+ "case when certitype ='E' then validdate else startdate end as StartDate,"
					+ "PayNo,Currency1,SerialNo,PayRefReason,planfee-realpayreffee as payreffee,"
					+ "applicode,appliname,'' as visacode, '' as visaserialno "
					+ "  from prpjplanfeeHis where certitype in ('P','E','T') "
					+ "and exists ( select 'x' from prpjpayexchsub where certino=prpjplanfeeHis.certino "
					+ "and certitype=prpjplanfeeHis.certitype and serialno=prpjplanfeeHis.serialno "
					+ "and payrefreason=prpjplanfeeHis.payrefreason " + iWherePart + " )";
			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();

				schema.setCertiType(rs.getString("certitype")); // Certificate type
				schema.setCertiNo(rs.getString("CertiNo")); // Certino
				schema.setPolicyNo(rs.getString("PolicyNo")); // Policyno
				schema.setRiskCode(rs.getString("RiskCode")); // Risk code
				schema.setPayNo(rs.getString("PayNo")); // Pay number and payment times
				schema.setCurrency1(rs.getString("Currency1")); // Refund currency
				// Currency2 is always CNY here, whatever the plan currency.
				schema.setCurrency2("CNY"); // Payment currency
				schema.setSerialNo(rs.getString("SerialNo")); // PlanFeeNo
				schema.setPayRefReason(rs.getString("PayRefReason")); // Refund
																		// reason
				schema.setPayRefFee("" + rs.getDouble("payreffee")); // Refund
																	// amount
				schema.setAppliCode(rs.getString("applicode")); // Policy
																// holder code

				schema.setAppliName(rs.getString("appliname")); // Policy holder
																// name
				schema.setVisaCode(rs.getString("visacode")); // Application
																// number
				schema.setVisaSerialNo(rs.getString("visaserialno")); // Receipt
																		// application
																		// number
				schema.setStartDate("" + rs.getDate("StartDate"));
				setArr(schema); // Store this record into Vector
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * Sets the commission flag of the unpaid 'S' records with the given
	 * endorsement application number
	 * 
	 * @param visaSerialNo
	 *            visaSerialNo : Endorsement application number
	 * @param flag
	 *            flag : Endorsement application approval status
	 * @exception Exception
	 */
	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String flag) throws Exception {
		// Sets the flag on type S rows of the visa number that have no PayRefDate yet; the padding
		// spaces and tabs in the statement text are only whitespace. Runs on the caller's pool
		// without committing.
		String strSQL = " update prpjpayrefrecHis t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.payrefdate is null      \t\t\t\t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String serialNo, String payrefTimes, String flag) throws Exception {
		// Narrows the update to one serial and pay-ref times, compared as quoted text, and unlike
		// the overload above it does not require an empty PayRefDate.
		String strSQL = " update prpjpayrefrecHis t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.serialno = '"
				+ String.valueOf(serialNo).replace("'", "''")
				+ "'      \t\t"
				+ "    and t.payreftimes = '"
				+ String.valueOf(payrefTimes).replace("'", "''")
				+ "'      \t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(String visaSerialNo, String flag)
			throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Own transaction around the caller-pool overload, rolled back on any failure.
			dbpool.beginTransaction();
			updateFlagForApply(dbpool, visaSerialNo, flag);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * Query Paymentcommissionflag
	 * 
	 * @param visaSerialNo
	 *            : Endorsement application number
	 * @exception Exception
	 */
	public String getPaycommissionflag(String visaSerialNo) throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String paycommissionflag = "";
		try {
			// A transaction is begun and committed around this single read.
			dbpool.beginTransaction();
			// MAX over the visa's rows returns one row even when none match, with a NULL value, so
			// the method then returns null rather than the empty default.
			String strSQL = " Select max(t.paycommissionflag) From prpjpayrefrecHis t where t.visaserialno = '"
					+ String.valueOf(visaSerialNo).replace("'", "''") + "'  ";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				paycommissionflag = resultSet.getString(1);
				resultSet.close();
			}
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return paycommissionflag;
	}

	public static void main(String[] args) {}

}
