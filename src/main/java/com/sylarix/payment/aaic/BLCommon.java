/*
 * Loads fee settlement records from the PrpJpayRefRec table into a per-instance vector of schema
 * objects. It can also stamp chosen commission records with one new settlement number, and it
 * merges rows for a printed slip. The query methods and commDropPrintSubmit each reset the vector
 * with initArr and then fill it, so callers read the results through getSize and getArr
 * afterwards, and each call replaces what the previous call left. The comm methods open their own
 * pool on the PAYMENTDATASOURCE data source and close it in a finally block. The printUniteComm
 * methods stand apart: they take parallel lists and return a map of merged lists, without touching
 * the vector or the database.
 */
package com.sylarix.payment.aaic;

import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Only the result vector and the static logger persist on an instance; no connection is kept
 * between calls.
 */
public class BLCommon {

	/**
	 * Shared by all instances; only commPrintRefQuery writes to it, logging the SQL it built at
	 * info level.
	 */
	private static Log logger = LogFactory.getLog(BLCommon.class);

	/**
	 * Raw Vector meant to hold only PrpJpayRefRecSchema objects, because getArr casts every
	 * element back to that type; positions follow the order in which rows were loaded or set.
	 */
	private Vector schemas = new Vector();

	/**
	 * Swaps in a fresh empty vector rather than clearing the old one; every loading method calls
	 * this first, so rows never pile up across calls. The catch only rethrows.
	 */
	public void initArr() throws Exception {
		try {
			schemas = new Vector();

		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Appends at the end, so rows keep the order the result set returned them in.
	 */
	public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws Exception {
		try {
			schemas.add(iPrpJpayRefRecSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Replaces rather than inserts: setElementAt needs 0 <= index < getSize() and throws
	 * ArrayIndexOutOfBoundsException otherwise, so this overload can never grow the vector.
	 */
	public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema, int index) throws Exception {
		try {
			schemas.setElementAt(iPrpJpayRefRecSchema, index);
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Returns the element at index, cast to PrpJpayRefRecSchema; an index outside 0..getSize()-1
	 * throws ArrayIndexOutOfBoundsException, and the local variable and try/catch add nothing to
	 * that.
	 */
	public PrpJpayRefRecSchema getArr(int index) throws Exception {
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		try {
			prpJpayRefRecSchema = (PrpJpayRefRecSchema) schemas.get(index);
			return prpJpayRefRecSchema;
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Removing shifts every later element down by one, so a caller removing several entries in a
	 * loop has to go from the highest index down to keep the indexes valid.
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Number of rows loaded by the last loading call; zero before any call or when nothing
	 * matched.
	 */
	public int getSize() throws Exception {
		return this.schemas.size();
	}

	/**
	 * Takes the row cap from the QUERY_LIMIT_COUNT property, trimmed and parsed as an int; a
	 * missing or non-numeric value fails here, before any database work.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Counts the matching rows first and refuses with UserException(-98, -1003) when the count
	 * exceeds the cap; a cap of zero or below skips the count. Example: with a cap of 500, 501
	 * matches throw and 500 matches load.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJpayRefRec.query");
			}
		}
		// Runs only after the count check passes, so a refused query leaves the previous rows in
		// place, while a failing findByConditions leaves the vector empty.
		initArr();
		// iWherePart is appended after WHERE as raw SQL text, so it must be a complete predicate;
		// nothing is escaped here.
		strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart;
		// The vector returned by the DB object becomes this instance's vector directly, replacing
		// the empty one made by initArr.
		this.schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);

	}


	/**
	 * 按条件从数据库中查找数据，查询条数上限取配置项 QUERY_LIMIT_COUNT
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		// Same cap lookup as the pool-less overload; it then delegates with the caller's pool.
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Same as the pool-less form, except that the row fetch runs on the caller's open pool. This
	 * method neither opens nor closes that pool, so the caller owns its lifetime. The count check
	 * at the top goes through the DB object without the pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJpayRefRec.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart;
		this.schemas = dbPrpJpayRefRec.findByConditions(dbpool, strSqlStatement);

	}

	/***************************************************************************
	 * ************************佣金结算单********************************************
	 */
	public void commPayRefQuery(String strCondition) throws Exception {
		// Groups records by voucher, agent, currency, handler, operate date and pay reference
		// number, and sums PlanFee and TaxFee per group. The voucher number comes from a
		// correlated subquery on PrpJpayRefMain matched by PayRefNo. strCondition is spliced in as
		// the WHERE text, and because PayRefNo is also a grouping column, two pay references that
		// agree on everything else still give separate rows.
		String strSqlStatement = "SELECT (Select VoucherNo From PrpJpayRefMain Where PayRefNo=PrpJpayRefRec.PayRefNo) VoucherNo,AgentCode,"
				+ "Currency1,Handler1Code,OperateDate,sum(PlanFee) as PlanFee,Sum(TaxFee) AS TaxFee FROM PrpJpayRefRec WHERE " + strCondition
				+ " Group By VoucherNo,AgentCode,Currency1,Handler1Code,OperateDate,PayRefNo";

		// Opened inside the try below, so a failure while opening still reaches the close in
		// finally.
		DbPool dbpool = new DbPool();

		try {
			initArr();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema prpJpayRefRecSchema = null;
			ResultSet rs = dbpool.query(strSqlStatement);
			while (rs.next()) {
				prpJpayRefRecSchema = new PrpJpayRefRecSchema();
				// The group's voucher number is stored in the VisaSerialNo slot, so readers of
				// this result must look there for it.
				prpJpayRefRecSchema.setVisaSerialNo(rs.getString("VoucherNo"));
				prpJpayRefRecSchema.setAgentCode(rs.getString("AgentCode"));
				prpJpayRefRecSchema.setCurrency1(rs.getString("Currency1"));
				// Concatenation with an empty string turns a null date into the text "null" and
				// any other java.sql.Date into its yyyy-mm-dd form.
				prpJpayRefRecSchema.setOperateDate(rs.getDate("OperateDate") + "");

				prpJpayRefRecSchema.setHandler1Code(rs.getString("Handler1Code"));
				// getDouble returns 0 for SQL NULL, so an empty sum becomes "0.0"; other sums take
				// Double's text form, for example 1200.5 becomes "1200.5".
				prpJpayRefRecSchema.setPlanFee(rs.getDouble("PlanFee") + "");
				prpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee") + "");
				// The operate date and handler code are copied again into PrintDate and
				// PrinterCode, so each row carries them under both names.
				prpJpayRefRecSchema.setPrintDate(rs.getDate("OperateDate") + "");
				prpJpayRefRecSchema.setPrinterCode(rs.getString("Handler1Code"));

				setArr(prpJpayRefRecSchema);
			}
			rs.close();
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();

		}
	}


	/**
	 * 查询未打印的收付记录
	 * 
	 * @param iWherePart
	 * @throws java.sql.SQLException
	 * @throws ClassNotFoundException
	 * @throws com.sylarix.utility.error.UserException
	 * @throws Exception
	 */
	public void commPrintRefQuery(String iWherePart) throws java.sql.SQLException, ClassNotFoundException, UserException, Exception {
		// Selects only rows of certificate type S that have no VisaSerialNo yet and whose PayRefNo
		// belongs to a PrpJpayRefMain row matching iWherePart. Results are ordered by risk code,
		// then company code, then pay number descending. iWherePart is spliced unescaped into the
		// subquery.
		String strSQL = "SELECT CertiNo,RiskCode,InsuredName,Currency1,Currency2,PayNo,"
				+ "OthFlag,PayRefFee,PlanFee,ComCode,Handler1Code,Remark,ExchangeRate,TaxFee FROM PrpJpayRefRec "
				+ " WHERE PayRefNo in(Select PayRefNo From PrpJpayRefMain Where " + iWherePart + ") and Certitype='S' and VisaSerialNo is Null"
				+ " ORDER BY  RiskCode,ComCode,PayNo DESC";
		DbPool dbpool = new DbPool();
		initArr(); // 初始化存储单证对照相关数据的 schemas
		// Opened before the try, so a failure while opening propagates directly to the caller
		// without passing through the close calls below.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			PrpJpayRefRecSchema prpJpayRefRecSchema = null;
			ResultSet rs = dbpool.query(strSQL);
			// Logs the full statement, including the caller's condition text, after the query has
			// already run.
			logger.info(strSQL);
			while (rs.next()) {
				prpJpayRefRecSchema = new PrpJpayRefRecSchema();

				prpJpayRefRecSchema.setCertiNo(rs.getString("CertiNo")); // 单证号,
																			// 保单号
				prpJpayRefRecSchema.setRiskCode(rs.getString("RiskCode")); // 险种代码
				prpJpayRefRecSchema.setInsuredName(rs.getString("InsuredName")); // 被保险人名称
				prpJpayRefRecSchema.setCurrency1(rs.getString("Currency1")); // 原币币种
				prpJpayRefRecSchema.setPayNo(rs.getString("PayNo"));// 收付号
				prpJpayRefRecSchema.setCurrency2(rs.getString("Currency2")); // 返回币种
				prpJpayRefRecSchema.setPayRefFee(rs.getString("PayRefFee")); // 收付费用金额

				prpJpayRefRecSchema.setPlanFee(rs.getString("PlanFee")); // 原币金额
				prpJpayRefRecSchema.setComCode(rs.getString("ComCode")); // 销售机构

				prpJpayRefRecSchema.setHandler1Code(rs.getString("Handler1Code")); // 业务员代码

				prpJpayRefRecSchema.setPayNo(rs.getString("PayNo"));// 收付号
				prpJpayRefRecSchema.setOthFlag(rs.getString("OthFlag")); // 标志
				prpJpayRefRecSchema.setRemark(rs.getString("Remark")); // 险种名称
				// The stored exchange rate is kept only when the original and returned currencies
				// differ, and same-currency rows get an empty string. Example: USD against CNY
				// keeps the rate, CNY against CNY gives "". The test compares the exact text just
				// read, so case and trailing spaces matter.
				if (!prpJpayRefRecSchema.getCurrency1().equals(prpJpayRefRecSchema.getCurrency2())) {
					prpJpayRefRecSchema.setExchangeRate(rs.getDouble("ExchangeRate") + ""); // 兑换率
				} else {
					prpJpayRefRecSchema.setExchangeRate(""); // 兑换率
				}
				// Tax becomes "0.0" when the column is NULL, because getDouble returns 0 for NULL.
				prpJpayRefRecSchema.setTaxFee(rs.getDouble("TaxFee") + ""); // 税额
				setArr(prpJpayRefRecSchema);

			}
			rs.close();
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();

		}
	}

	/**
	 * 按传入的 SQL 查询待打印的手续费记录
	 * 
	 * @param strSqlStatement
	 * @throws java.sql.SQLException
	 * @throws ClassNotFoundException
	 * @throws com.sylarix.utility.error.UserException
	 * @throws Exception
	 */
	public void commDropPrintQuery(String strSqlStatement) throws java.sql.SQLException, ClassNotFoundException, UserException, Exception {
		// Runs a statement supplied whole by the caller. It must return the columns VoucherNo,
		// CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, AgentCode, currency1,
		// currency2, Handler1Code and PlanFee, because a missing column makes the matching getter
		// throw SQLException.
		DbPool dbpool = new DbPool();
		try {
			initArr();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema prpJpayRefRecSchema = null;
			ResultSet rs = dbpool.query(strSqlStatement);
			while (rs.next()) {
				prpJpayRefRecSchema = new PrpJpayRefRecSchema();

				// As in commPayRefQuery, the voucher number goes into the VisaSerialNo slot.
				prpJpayRefRecSchema.setVisaSerialNo(rs.getString("VoucherNo"));
				prpJpayRefRecSchema.setCertiType(rs.getString("CertiType")); // 单证类型
				prpJpayRefRecSchema.setCertiNo(rs.getString("CertiNo")); // 单证号,
																			// 保单号
				prpJpayRefRecSchema.setSerialNo(rs.getString("SerialNo")); // 序号
																			// 默认1

				prpJpayRefRecSchema.setPayRefReason(rs.getString("PayRefReason")); // 收付原因
				prpJpayRefRecSchema.setPayRefTimes(rs.getString("PayRefTimes")); // 返回次数
				prpJpayRefRecSchema.setAgentCode(rs.getString("AgentCode")); // 渠道人代码
				prpJpayRefRecSchema.setCurrency1(rs.getString("currency1")); // 原币币种
				prpJpayRefRecSchema.setCurrency2(rs.getString("currency2")); // 返回币种
				prpJpayRefRecSchema.setHandler1Code(rs.getString("Handler1Code")); // 业务员代码
				// Only PlanFee is read as a number and rewritten in Double text form; the other
				// fields keep the driver's string form.
				prpJpayRefRecSchema.setPlanFee(rs.getDouble("PlanFee") + "");
				setArr(prpJpayRefRecSchema);
			}
			rs.close();
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();

		}

	}

	/**
	 * Stamps every row whose flag is exactly "Y" with one new settlement number, then reloads
	 * those rows into the vector. The arrays are parallel by index and arrCheckFlag sets the
	 * count, so every other array read here needs at least that many entries, and each flag must
	 * be non-null. The number is requested before any flag is checked, so it is requested even
	 * when no flag is "Y".
	 */
	public void commDropPrintSubmit(String strOperateUnit, String[] arrVoucherNo,
			String[] arrCheckFlag, String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPayRefTime,String[] arrAgentCode) throws java.sql.SQLException, ClassNotFoundException, UserException, Exception {
		BLPrpDagent blPrpDagent = new BLPrpDagent();
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

		ChgDate idate = new ChgDate();
		Bill bill = new Bill();
		String billNo = "";
		String strPayRefNo = "";
		// The year is the first four characters of today's yyyy-MM-dd text, parsed as an int.
		int intYear = Integer.parseInt(idate.getCurrentTime("yyyy-MM-dd").substring(0, 4));

		// Requests a number from Bill.getNo for table prpjrefrec, code 0501, this operating unit
		// and year; an empty reply stops the submit before the database is touched.
		billNo = bill.getNo("prpjrefrec", "0501", strOperateUnit, intYear, "00");
		// Building the message takes the unit's first four characters, so a unit shorter than four
		// characters throws StringIndexOutOfBoundsException instead of the UserException.
		if (billNo.equals(""))
			throw new UserException(-98, -1167, "BLPrpJpayRefRec.commissionSettle",
					strOperateUnit.substring(0, 4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");

		// Turns the bill number into the pay reference number. This one value is written as
		// VisaSerialNo on every flagged row of this submit, tying those rows to one settlement
		// slip.
		strPayRefNo = blPrpJpayRefRec.createPayRefNo(billNo, "0501", strOperateUnit);

		DbPool dbpool = new DbPool();

		try {
			initArr();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			// First pass: update every flagged row. All updates finish before any row is read back
			// in the second pass.
			for (int i = 0; i < arrCheckFlag.length; i++) {
				if (arrCheckFlag[i].equals("Y")) {
					DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

					// The key of one record is certificate type, certificate number, serial
					// number, pay reason and pay times. Text values go through quoteLiteral and
					// numeric ones through numericLiteral, so a non-numeric serial or times value
					// throws NumberFormatException before this row's SQL runs, after the earlier
					// rows' updates have already been issued.
					String sql = "Select * from PrpJpayRefRec Where CertiType='" + quoteLiteral(arrCertiType[i]) + "' and CertiNo='" + quoteLiteral(arrCertiNo[i])
							+ "' and SerialNo=" + numericLiteral(arrSerialNo[i]) + " and PayRefReason='" + quoteLiteral(arrPayRefReason[i]) + "' and PayRefTimes="
							+ numericLiteral(arrPayRefTime[i]);
					Vector vector = dbPrpJpayRefRec.findByConditions(dbpool, sql);

					// Only the first match is used. When nothing matches, get(0) throws
					// ArrayIndexOutOfBoundsException and ends the submit after the earlier rows'
					// update calls have run.
					PrpJpayRefRecSchema prpJpayRefRecSchema = (PrpJpayRefRecSchema) vector.get(0);

					// Every column is copied from the loaded row, so the update rewrites the
					// record with its own values plus the settlement fields set further down:
					// PayRefFee, VisaCode, VisaName, PrintDate, VisaSerialNo, PrinterCode and
					// PayRefName.
					dbPrpJpayRefRec.setCertiType(prpJpayRefRecSchema.getCertiType()); // 单证类型
					dbPrpJpayRefRec.setCertiNo(prpJpayRefRecSchema.getCertiNo()); // 单证号,
																					// 保单号
					dbPrpJpayRefRec.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
					dbPrpJpayRefRec.setSerialNo(prpJpayRefRecSchema.getSerialNo()); // 序号
																						// 默认1
					dbPrpJpayRefRec.setPayRefReason(prpJpayRefRecSchema.getPayRefReason()); // 收付原因
					dbPrpJpayRefRec.setPayRefTimes(prpJpayRefRecSchema.getPayRefTimes()); // 返回次数
					dbPrpJpayRefRec.setClaimNo(prpJpayRefRecSchema.getClaimNo()); // 立案号
					dbPrpJpayRefRec.setClassCode(prpJpayRefRecSchema.getClassCode()); // 险类代码
					dbPrpJpayRefRec.setRiskCode(prpJpayRefRecSchema.getRiskCode()); // 险种代码
					dbPrpJpayRefRec.setContractNo(prpJpayRefRecSchema.getContractNo()); // 分单号
					dbPrpJpayRefRec.setAppliCode(prpJpayRefRecSchema.getAppliCode()); // 投保人代码
					dbPrpJpayRefRec.setAppliName(prpJpayRefRecSchema.getAppliName()); // 投保人名称
					dbPrpJpayRefRec.setInsuredCode(prpJpayRefRecSchema.getInsuredCode()); // 被保险人代码
					dbPrpJpayRefRec.setInsuredName(prpJpayRefRecSchema.getInsuredName()); // 被保险人名称
					dbPrpJpayRefRec.setStartDate(prpJpayRefRecSchema.getStartDate()); // 起保日期
					dbPrpJpayRefRec.setEndDate(prpJpayRefRecSchema.getEndDate()); // 终保日期
					dbPrpJpayRefRec.setValidDate(prpJpayRefRecSchema.getValidDate()); // 退保日期
					dbPrpJpayRefRec.setPayNo(prpJpayRefRecSchema.getPayNo());// 转收付号

					dbPrpJpayRefRec.setCurrency1(prpJpayRefRecSchema.getCurrency1()); // 原币币种
					dbPrpJpayRefRec.setPlanFee(prpJpayRefRecSchema.getPlanFee()); // 原币金额
					dbPrpJpayRefRec.setPlanDate(prpJpayRefRecSchema.getPlanDate()); // 计划返回日期
					dbPrpJpayRefRec.setComCode(prpJpayRefRecSchema.getComCode()); // 返回机构
					dbPrpJpayRefRec.setMakeCom(prpJpayRefRecSchema.getMakeCom()); // 收付机构
					dbPrpJpayRefRec.setAgentCode(prpJpayRefRecSchema.getAgentCode()); // 渠道人代码
					dbPrpJpayRefRec.setHandlerCode(prpJpayRefRecSchema.getHandlerCode()); // 业务员代码
					dbPrpJpayRefRec.setHandler1Code(prpJpayRefRecSchema.getHandler1Code()); // 经办人工号
					dbPrpJpayRefRec.setUnderWriteDate(prpJpayRefRecSchema.getUnderWriteDate()); // 核保日期
					dbPrpJpayRefRec.setCoinsFlag(prpJpayRefRecSchema.getCoinsFlag()); // 共同标志 Y 是 N
																						// 否
					dbPrpJpayRefRec.setCoinsCode(prpJpayRefRecSchema.getCoinsCode()); // 共同单位ID
					dbPrpJpayRefRec.setCoinsName(prpJpayRefRecSchema.getCoinsName()); // 共同名称
					dbPrpJpayRefRec.setCoinsType(prpJpayRefRecSchema.getCoinsType()); // 共同保险类型
					dbPrpJpayRefRec.setOperateDate(prpJpayRefRecSchema.getOperateDate()); // 操作日期
					dbPrpJpayRefRec.setOperatorCode(prpJpayRefRecSchema.getOperatorCode());// 操作人员
					dbPrpJpayRefRec.setOperateUnit(prpJpayRefRecSchema.getOperateUnit());// 输入机构
					dbPrpJpayRefRec.setCurrency2(prpJpayRefRecSchema.getCurrency2()); // 返回币种
					dbPrpJpayRefRec.setExchangeRate(prpJpayRefRecSchema.getExchangeRate()); // 兑换率
					// PayRefFee takes the PlanFee value, so after the submit the paid amount
					// equals the original-currency amount, whatever PayRefFee held before.
					dbPrpJpayRefRec.setPayRefFee(prpJpayRefRecSchema.getPlanFee()); // 收付费用金额
					// A fixed certificate code and name mark the row as a commission settlement
					// slip.
					dbPrpJpayRefRec.setVisaCode("COMMISSION"); // 单证代码
					dbPrpJpayRefRec.setVisaName("手续费结算单"); // 单证名称

					// Today's date in yyyy-MM-dd form, computed again for each row.
					dbPrpJpayRefRec.setPrintDate(idate.getCurrentTime("yyyy-MM-dd")); // 打印日期
					dbPrpJpayRefRec.setVisaSerialNo(strPayRefNo); // 核销序列号
					// The printer code is the handler code of the stored row, not a parameter of
					// this call.
					dbPrpJpayRefRec.setPrinterCode(prpJpayRefRecSchema.getHandler1Code()); // 经办人工号
					dbPrpJpayRefRec.setVisaHandler(prpJpayRefRecSchema.getVisaHandler()); // 单证经办人
					dbPrpJpayRefRec.setVisaHandler(prpJpayRefRecSchema.getVisaHandler()); // 单证经办人
					// The pay reference name is the result of BLPrpDagent.translateCode for the
					// caller's arrAgentCode entry, not for the row's own AgentCode.
					dbPrpJpayRefRec.setPayRefName(blPrpDagent.translateCode(arrAgentCode[i], true)); // 返回名称
					dbPrpJpayRefRec.setIdentifyType(prpJpayRefRecSchema.getIdentifyType()); // 证件类型
					dbPrpJpayRefRec.setIdentifyNumber(prpJpayRefRecSchema.getIdentifyNumber()); // 证件号码
					dbPrpJpayRefRec.setRemark(prpJpayRefRecSchema.getRemark()); // 险种名称
					dbPrpJpayRefRec.setPayRefNo(prpJpayRefRecSchema.getPayRefNo()); // 返回收付号
					dbPrpJpayRefRec.setPayRefDate(prpJpayRefRecSchema.getPayRefDate()); // 返回收取日期
					dbPrpJpayRefRec.setPayRefDatetime(prpJpayRefRecSchema.getPayRefDatetime()); // 返回
																								// 收取时间
					dbPrpJpayRefRec.setFlag(prpJpayRefRecSchema.getFlag()); // 删除标志
					dbPrpJpayRefRec.setBusinessNature(prpJpayRefRecSchema.getBusinessNature()); // 业务性质

					dbPrpJpayRefRec.setOthFlag(prpJpayRefRecSchema.getOthFlag()); // 其它标志
					dbPrpJpayRefRec.setTaxFee(prpJpayRefRecSchema.getTaxFee()); // 税额
					dbPrpJpayRefRec.setCarNatureCode(prpJpayRefRecSchema.getCarNatureCode()); // 车辆性质代码
					dbPrpJpayRefRec.setUseNatureCode(prpJpayRefRecSchema.getUseNatureCode()); // 使用性质代码
					dbPrpJpayRefRec.setCarProperty(prpJpayRefRecSchema.getCarProperty()); // 车辆性质代码
					dbPrpJpayRefRec.setCenterCode(prpJpayRefRecSchema.getCenterCode()); // 核算单位
					dbPrpJpayRefRec.setBranchCode(prpJpayRefRecSchema.getBranchCode()); // 营销单位
					dbPrpJpayRefRec.setAccBookType(prpJpayRefRecSchema.getAccBookType()); // 帐簿类别
					dbPrpJpayRefRec.setAccBookCode(prpJpayRefRecSchema.getAccBookCode()); // 帐簿号码
					dbPrpJpayRefRec.setYearMonth(prpJpayRefRecSchema.getYearMonth()); // 会计月份
					dbPrpJpayRefRec.setVoucherNo(prpJpayRefRecSchema.getVoucherNo()); // 凭证号码
					dbPrpJpayRefRec.setPayComCode(prpJpayRefRecSchema.getPayComCode()); //收付机构
					// Issued on the same pool as the reads, one statement for each flagged row.
					dbPrpJpayRefRec.update(dbpool);
				}
			}

			// Second pass: reload each flagged row by the same key and append it to the vector
			// that initArr emptied at the start, so the vector ends up holding only this submit's
			// rows, in array order.
			for (int i = 0; i < arrCheckFlag.length; i++) {
				if (arrCheckFlag[i].equals("Y")) {
					String sql = "Select * from PrpJpayRefRec Where CertiType='" + quoteLiteral(arrCertiType[i]) + "' and CertiNo='" + quoteLiteral(arrCertiNo[i])
							+ "' and SerialNo=" + numericLiteral(arrSerialNo[i]) + " and PayRefReason='" + quoteLiteral(arrPayRefReason[i]) + "' and PayRefTimes="
							+ numericLiteral(arrPayRefTime[i]);

					PrpJpayRefRecSchema prpJpayRefRecSchema = null;
					// Unlike the first pass, this reads the raw result set and keeps every match,
					// so a key that matches several rows adds each of them.
					ResultSet rs = dbpool.query(sql);
					while (rs.next()) {
						prpJpayRefRecSchema = new PrpJpayRefRecSchema();

						prpJpayRefRecSchema.setVisaSerialNo(rs.getString("VoucherNo"));
						prpJpayRefRecSchema.setCertiType(rs.getString("CertiType")); // 单证类型
						prpJpayRefRecSchema.setCertiNo(rs.getString("CertiNo")); // 单证号,
																					// 保单号
						prpJpayRefRecSchema.setSerialNo(rs.getString("SerialNo")); // 序号
																					// 默认1

						prpJpayRefRecSchema.setPayRefReason(rs.getString("PayRefReason")); // 收付原因
						prpJpayRefRecSchema.setPayRefTimes(rs.getString("PayRefTimes")); // 返回次数
						prpJpayRefRecSchema.setAgentCode(rs.getString("AgentCode")); // 渠道人代码
						prpJpayRefRecSchema.setCurrency1(rs.getString("currency1")); // 原币币种
						prpJpayRefRecSchema.setCurrency2(rs.getString("currency2")); // 返回币种
						prpJpayRefRecSchema.setHandler1Code(rs.getString("Handler1Code")); // 业务员代码
						prpJpayRefRecSchema.setPlanFee(rs.getDouble("PlanFee") + "");
						// Reads back the PayRefFee written in the first pass, which was copied
						// from PlanFee.
						prpJpayRefRecSchema.setPayRefFee(rs.getDouble("PayRefFee") + "");

						// Overwrites the VoucherNo value set at the top of this block, so the
						// vector carries the pay reference number written in the first pass.
						prpJpayRefRecSchema.setVisaSerialNo(rs.getString("VisaSerialNo")); // 核销码

						prpJpayRefRecSchema.setInsuredName(rs.getString("InsuredName")); // 被保险人名称

						prpJpayRefRecSchema.setRemark(rs.getString("Remark")); // 险种名称

						setArr(prpJpayRefRecSchema);
					}
					rs.close();
				}
			}

			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();

		}
	}

	/**
	 * 合并收付联上的保单号，同时金额也合并
	 * @param TempCertiType
	 * @param TempCertiNo
	 * @param TempInsuredName
	 * @param TempCurrency1
	 * @param TempPlanFee
	 * @param TempPayRefFee
	 * @param TempHandler1Code
	 * @param TempRemark
	 * @param TempPremium
	 * @return
	 */
	public HashMap printUniteComm(ArrayList TempCertiType, ArrayList TempCertiNo,
			ArrayList TempInsuredName, ArrayList TempCurrency1, ArrayList TempPlanFee,
			ArrayList TempPayRefFee, ArrayList TempHandler1Code,
			ArrayList TempRemark, ArrayList TempPremium) {
		// Builds the rows of a printed slip from parallel input lists in four stages. Rows are
		// split by whether the number has a dash, each group is sorted, rows with equal numbers
		// are summed, and runs of consecutive numbers are folded into one range row. Every list
		// must be as long as TempCertiType and hold Strings, and the fee and premium entries must
		// parse as doubles. Fields that are not summed come from the first row of each group.
		ArrayList PolicyCertiType = new ArrayList();
		ArrayList PolicyCertiNo = new ArrayList();
		ArrayList PolicyInsuredName = new ArrayList();
		ArrayList PolicyCurrency1 = new ArrayList();
		ArrayList PolicyPlanFee = new ArrayList(); //共用
		ArrayList PolicyPayRefFee = new ArrayList(); //共用
		ArrayList PolicyPremium = new ArrayList();
		ArrayList PolicyHandler1Code = new ArrayList();
		ArrayList PolicyRemark = new ArrayList();

		ArrayList CertiCertiType = new ArrayList();
		ArrayList CertiCertiNo = new ArrayList();
		ArrayList CertiInsuredName = new ArrayList();
		ArrayList CertiCurrency1 = new ArrayList();
		ArrayList CertiPlanFee = new ArrayList();//共用
		ArrayList CertiPayRefFee = new ArrayList();//共用
		ArrayList CertiPremium = new ArrayList();
		ArrayList CertiHandler1Code = new ArrayList();
		ArrayList CertiRemark = new ArrayList();

		// 把保单和单证分开，合并类型和保单号都必须是一样的
		for(int i=0; i<TempCertiType.size(); i++){
			// A dash decides the group: "P001" goes to the policy lists and "P001-002" to the
			// certificate lists. The nine lists of each group stay aligned by index.
			if(((String)TempCertiNo.get(i)).indexOf("-") < 0){
				PolicyCertiType.add(TempCertiType.get(i));
				PolicyCertiNo.add(TempCertiNo.get(i));
				PolicyInsuredName.add(TempInsuredName.get(i));
				PolicyCurrency1.add(TempCurrency1.get(i));
				PolicyPlanFee.add(TempPlanFee.get(i));
				PolicyPayRefFee.add(TempPayRefFee.get(i));
				PolicyPremium.add(TempPremium.get(i));
				PolicyHandler1Code.add(TempHandler1Code.get(i));
				PolicyRemark.add(TempRemark.get(i));
			}else{
				CertiCertiType.add(TempCertiType.get(i));
				CertiCertiNo.add(TempCertiNo.get(i));
				CertiInsuredName.add(TempInsuredName.get(i));
				CertiCurrency1.add(TempCurrency1.get(i));
				CertiPlanFee.add(TempPlanFee.get(i));
				CertiPayRefFee.add(TempPayRefFee.get(i));
				CertiPremium.add(TempPremium.get(i));
				CertiHandler1Code.add(TempHandler1Code.get(i));
				CertiRemark.add(TempRemark.get(i));
			}
		}

		//保单按保单号排序  直接插入排序
		for(int i = 1; i<PolicyCertiNo.size(); i++){
			// Insertion sort on the number that moves all nine lists in step, so each index still
			// describes one row. comPolicynoSize is a strict less-than, so equal numbers keep
			// their input order and the earliest stays first.
			String insertNote = (String) PolicyCertiNo.get(i);
			String Temp2PolicyCertiType = (String)PolicyCertiType.get(i);
			String Temp2InsuredName = (String)PolicyInsuredName.get(i);
			String Temp2Currency1 = (String)PolicyCurrency1.get(i);
			String Temp2PlanFee = (String)PolicyPlanFee.get(i);
			String Temp2PayRefFee = (String)PolicyPayRefFee.get(i);
			String Temp2Handler1Code = (String)PolicyHandler1Code.get(i);
			String Temp2Remark = (String)PolicyRemark.get(i);
			String Temp2Premium = (String)PolicyPremium.get(i);

			int j;
			// Shifts larger entries one place to the right until the slot for the inserted number
			// is found. Example: for [B, C, A], inserting A at i=2 shifts C and B right and places
			// A at index 0.
			for(j = i-1; j >= 0 && comPolicynoSize(insertNote, (String)PolicyCertiNo.get(j)) ; j--){
				PolicyCertiNo.set(j+1,(String)PolicyCertiNo.get(j));
				PolicyCertiType.set(j+1,(String)PolicyCertiType.get(j));
				PolicyInsuredName.set(j+1,(String)PolicyInsuredName.get(j));
				PolicyCurrency1.set(j+1,(String)PolicyCurrency1.get(j));
				PolicyPlanFee.set(j+1,(String)PolicyPlanFee.get(j));
				PolicyPayRefFee.set(j+1,(String)PolicyPayRefFee.get(j));
				PolicyPremium.set(j+1,(String)PolicyPremium.get(j));
				PolicyHandler1Code .set(j+1,(String)PolicyHandler1Code .get(j));
				PolicyRemark.set(j+1,(String)PolicyRemark.get(j));
			}
			PolicyCertiNo.set(j+1, insertNote);
			PolicyCertiType.set(j+1, Temp2PolicyCertiType);
			PolicyInsuredName.set(j+1, Temp2InsuredName);
			PolicyCurrency1.set(j+1, Temp2Currency1);
			PolicyPlanFee.set(j+1, Temp2PlanFee);
			PolicyPayRefFee.set(j+1, Temp2PayRefFee);
			PolicyPremium.set(j+1, Temp2Premium);
			PolicyHandler1Code.set(j+1, Temp2Handler1Code);
			PolicyRemark.set(j+1, Temp2Remark);
		}
		//单证按保单号排序
		for(int i = 1; i<CertiCertiNo.size(); i++){
			// Same sort for the dashed numbers. Comparison is character by character, not by
			// value, so "C1-10" sorts before "C1-9".
			String insert3Note = (String)CertiCertiNo.get(i);
			String Temp3PolicyCertiType = (String)CertiCertiType.get(i);
			String Temp3InsuredName = (String)CertiInsuredName.get(i);
			String Temp3Currency1 = (String)CertiCurrency1.get(i);
			String Temp3PlanFee = (String)CertiPlanFee.get(i);
			String Temp3PayRefFee = (String)CertiPayRefFee.get(i);
			String Temp3Premium = (String)CertiPremium.get(i);
			String Temp3Handler1Code = (String)CertiHandler1Code.get(i);
			String Temp3Remark = (String)CertiRemark.get(i);

			int j;
			for(j = i-1; j >= 0 && comPolicynoSize(insert3Note, (String)CertiCertiNo.get(j)) ; j--){
				CertiCertiNo.set(j+1,(String)CertiCertiNo.get(j));
				CertiCertiType.set(j+1,(String)CertiCertiType.get(j));
				CertiInsuredName.set(j+1,(String)CertiInsuredName.get(j));
				CertiCurrency1.set(j+1,(String)CertiCurrency1.get(j));
				CertiPlanFee.set(j+1,(String)CertiPlanFee.get(j));
				CertiPayRefFee.set(j+1,(String)CertiPayRefFee.get(j));
				CertiPremium.set(j+1,(String)CertiPremium.get(j));
				CertiHandler1Code .set(j+1,(String)CertiHandler1Code .get(j));
				CertiRemark.set(j+1,(String)CertiRemark.get(j));
			}
			CertiCertiNo.set(j+1, insert3Note);
			CertiCertiType.set(j+1, Temp3PolicyCertiType);
			CertiInsuredName.set(j+1, Temp3InsuredName);
			CertiCurrency1.set(j+1, Temp3Currency1);
			CertiPlanFee.set(j+1, Temp3PlanFee);
			CertiPayRefFee.set(j+1, Temp3PayRefFee);
			CertiPremium.set(j+1, Temp3Premium);
			CertiHandler1Code.set(j+1, Temp3Handler1Code);
			CertiRemark.set(j+1, Temp3Remark);
		}
		//保单金额累加
		ArrayList PolicyCertiType_2 = new ArrayList();
		ArrayList PolicyCertiNo_2 = new ArrayList();
		ArrayList PolicyInsuredName_2 = new ArrayList();
		ArrayList PolicyCurrency1_2 = new ArrayList();
		ArrayList PolicyPlanFee_2 = new ArrayList(); //共用
		ArrayList PolicyPayRefFee_2 = new ArrayList(); //共用
		ArrayList PolicyPremium_2 = new ArrayList();
		ArrayList PolicyHandler1Code_2 = new ArrayList();
		ArrayList PolicyRemark_2 = new ArrayList();
		// Sums rows with equal numbers, which the sort has made adjacent. Example: sorted A1, A1,
		// A2 with PlanFee 10, 5, 7 become A1 with "15.0" and A2 with "7.0".
		for(int i= 0; i< PolicyCertiNo.size(); i++){
			int temp = i;
			double tempPlanFee = Double.parseDouble((String)PolicyPlanFee.get(temp));
			double tempPayRefFee = Double.parseDouble((String)PolicyPayRefFee.get(temp));
			double tempPremium = Double.parseDouble((String)PolicyPremium.get(temp));

			// i and j move together, so each turn compares neighbours, and the outer loop resumes
			// after the last duplicate; the run ends at the first different number or at the end
			// of the list.
			for(int j= i+1; j< PolicyCertiNo.size() && ((String)PolicyCertiNo.get(i)).equals((String)PolicyCertiNo.get(j)) ; i++, j++){
				tempPlanFee += Double.parseDouble((String)PolicyPlanFee.get(j));
				tempPayRefFee += Double.parseDouble((String)PolicyPayRefFee.get(j));
				tempPremium += Double.parseDouble((String)PolicyPremium.get(j));
			}
			// The merged row keeps the non-amount fields of its first row, index temp, while
			// amounts become Double text such as "15.0".
			PolicyCertiNo_2.add((String)PolicyCertiNo.get(temp));
			PolicyCertiType_2.add((String)PolicyCertiType.get(temp));
			PolicyInsuredName_2.add((String)PolicyInsuredName.get(temp));
			PolicyCurrency1_2.add((String)PolicyCurrency1.get(temp));
			PolicyPlanFee_2.add(new Double(tempPlanFee).toString());
			PolicyPayRefFee_2.add(new Double(tempPayRefFee).toString());
			PolicyPremium_2.add(new Double(tempPremium).toString());
			PolicyHandler1Code_2.add((String)PolicyHandler1Code.get(temp));
			PolicyRemark_2.add((String)PolicyRemark.get(temp));
		}


		//单证金额累加
		ArrayList CertiCertiType_2 = new ArrayList();
		ArrayList CertiCertiNo_2 = new ArrayList();
		ArrayList CertiInsuredName_2 = new ArrayList();
		ArrayList CertiCurrency1_2 = new ArrayList();
		ArrayList CertiPlanFee_2 = new ArrayList(); //共用
		ArrayList CertiPayRefFee_2 = new ArrayList(); //共用
		ArrayList CertiPremium_2 = new ArrayList();
		ArrayList CertiHandler1Code_2 = new ArrayList();
		ArrayList CertiRemark_2 = new ArrayList();
		// Same summing for the dashed numbers; only exactly equal strings are combined.
		for(int i= 0; i< CertiCertiNo.size(); i++){
			int temp = i;
			double tempPlanFee = Double.parseDouble((String)CertiPlanFee.get(temp));
			double tempPayRefFee = Double.parseDouble((String)CertiPayRefFee.get(temp));
			double tempPremium = Double.parseDouble((String)CertiPremium.get(temp));

			for(int j= i+1; j< CertiCertiNo.size() && ((String)CertiCertiNo.get(i)).equals((String)CertiCertiNo.get(j)) ; i++, j++){
				tempPlanFee += Double.parseDouble((String)CertiPlanFee.get(j));
				tempPayRefFee += Double.parseDouble((String)CertiPayRefFee.get(j));
				tempPremium += Double.parseDouble((String)CertiPremium.get(j));
			}
			CertiCertiNo_2.add((String)CertiCertiNo.get(temp));
			CertiCertiType_2.add((String)CertiCertiType.get(temp));
			CertiInsuredName_2.add((String)CertiInsuredName.get(temp));
			CertiCurrency1_2.add((String)CertiCurrency1.get(temp));
			CertiPlanFee_2.add(new Double(tempPlanFee).toString());
			CertiPayRefFee_2.add(new Double(tempPayRefFee).toString());
			CertiPremium_2.add(new Double(tempPremium).toString());
			CertiHandler1Code_2.add((String)CertiHandler1Code.get(temp));
			CertiRemark_2.add((String)CertiRemark.get(temp));
		}

		//保单号合并
		ArrayList PolicyCertiType_3 = new ArrayList();
		ArrayList PolicyCertiNo_3 = new ArrayList();
		ArrayList PolicyInsuredName_3 = new ArrayList();
		ArrayList PolicyCurrency1_3 = new ArrayList();
		ArrayList PolicyPlanFee_3 = new ArrayList(); //共用
		ArrayList PolicyPayRefFee_3 = new ArrayList(); //共用
		ArrayList PolicyPremium_3 = new ArrayList();
		ArrayList PolicyHandler1Code_3 = new ArrayList();
		ArrayList PolicyRemark_3 = new ArrayList();
		// Folds runs in which each number equals the previous one with its last character one
		// higher. Example: A1, A2, A3 fold into one row, but A9 and A10 do not, because their
		// texts before the last character differ.
		for(int i=0; i< PolicyCertiNo_2.size(); i++){
			int temp = i;
			String oldstart = (String)PolicyCertiNo_2.get(i);
			String newend = "";
			double tempPlanFee = Double.parseDouble((String)PolicyPlanFee_2.get(temp));
			double tempPayRefFee = Double.parseDouble((String)PolicyPayRefFee_2.get(temp));
			double tempPremium = Double.parseDouble((String)PolicyPremium_2.get(temp));

			// j only bounds the loop. i moves on each merge, and because j equals i throughout,
			// i+1 stays in range.
			for(int j=i; j<PolicyCertiNo_2.size()-1; j++){
				String tempfist = (String)PolicyCertiNo_2.get(i);
				String tempsecond = (String)PolicyCertiNo_2.get(i+1);

				if((tempsecond.substring(0, tempsecond.length()-1)).equals(tempfist.substring(0, tempfist.length()-1))) {
					// The last character must be a digit, or parseInt throws
					// NumberFormatException, and each number needs at least one character for the
					// substring above. A step of exactly 1 extends the run; any other step ends
					// it.
					if(Integer.parseInt(tempsecond.substring(tempsecond.length()-1)) - Integer.parseInt(tempfist.substring(tempfist.length()-1)) == 1){
						tempPlanFee += Double.parseDouble((String)PolicyPlanFee_2.get(i+1));
						tempPayRefFee += Double.parseDouble((String)PolicyPayRefFee_2.get(i+1));
						tempPremium += Double.parseDouble((String)PolicyPremium_2.get(i+1));

						newend = tempsecond;
						i++;
					}else{
						break;
					}
				}else{
					break;
				}
			}

			// Without a merge, the number and name are kept as they are. A merge writes
			// "start～tail" with the tail from differenceIndex and appends 等 to the first row's
			// insured name. Example: P000000001 through P000000003 is written
			// P000000001～P000000003, because numbers of 15 characters or fewer return the whole
			// end number.
			if(newend.equals("")){
				PolicyCertiNo_3.add(oldstart);
				PolicyInsuredName_3.add((String)PolicyInsuredName_2.get(temp));
			}else{
				// For longer numbers only the changed tail is kept. Example: ABC0000000000000001
				// through ABC0000000000000003 first differ at index 18, giving
				// ABC0000000000000001～3.
				PolicyCertiNo_3.add(oldstart+ "～" +differenceIndex(oldstart, newend));
				PolicyInsuredName_3.add((String)PolicyInsuredName_2.get(temp)+"等");
			}

			PolicyCertiType_3.add((String)PolicyCertiType_2.get(temp));
			PolicyCurrency1_3.add((String)PolicyCurrency1_2.get(temp));
			PolicyPlanFee_3.add(new Double(tempPlanFee).toString());
			PolicyPayRefFee_3.add(new Double(tempPayRefFee).toString());
			PolicyPremium_3.add(new Double(tempPremium).toString());
			PolicyHandler1Code_3.add((String)PolicyHandler1Code_2.get(temp));
			PolicyRemark_3.add((String)PolicyRemark_2.get(temp));
		}

		//单证号合并
		ArrayList CertiCertiType_3 = new ArrayList();
		ArrayList CertiCertiNo_3 = new ArrayList();
		ArrayList CertiInsuredName_3 = new ArrayList();
		ArrayList CertiCurrency1_3 = new ArrayList();
		ArrayList CertiPlanFee_3 = new ArrayList(); //共用
		ArrayList CertiPayRefFee_3 = new ArrayList(); //共用
		ArrayList CertiPremium_3 = new ArrayList();
		ArrayList CertiHandler1Code_3 = new ArrayList();
		ArrayList CertiRemark_3 = new ArrayList();

		// Dashed numbers fold when both have the same length, the same text before the first dash,
		// and a second dash-separated part that is exactly 1 higher as a double. Example: C12-001,
		// C12-002 and C12-003 fold into C12-001～003.
		for(int i=0; i< CertiCertiNo_2.size(); i++){
			int temp = i;
			String oldstart = (String)CertiCertiNo_2.get(i);
			String newend = "";
			double tempPlanFee = Double.parseDouble((String)CertiPlanFee_2.get(temp));
			double tempPayRefFee = Double.parseDouble((String)CertiPayRefFee_2.get(temp));
			double tempPremium = Double.parseDouble((String)CertiPremium_2.get(temp));

			for(int j=i; j < CertiCertiNo_2.size()-1; j++){
				String tempCertiCertiNoFirst = (String)CertiCertiNo_2.get(i);
				String tempCertiCertiNoSecond = (String)CertiCertiNo_2.get(i+1);

				if((tempCertiCertiNoFirst.length() == tempCertiCertiNoSecond.length())&&((tempCertiCertiNoFirst.split("-"))[0]).equals((tempCertiCertiNoSecond.split("-"))[0])){
					// A number ending in its dash splits into a single part, so index 1 throws
					// ArrayIndexOutOfBoundsException; a non-numeric second part throws
					// NumberFormatException.
					if(Double.parseDouble((tempCertiCertiNoSecond.split("-"))[1]) - Double.parseDouble((tempCertiCertiNoFirst.split("-"))[1]) == 1){
						tempPlanFee += Double.parseDouble((String)CertiPlanFee_2.get(i+1));
						tempPayRefFee += Double.parseDouble((String)CertiPayRefFee_2.get(i+1));
						tempPremium += Double.parseDouble((String)CertiPremium_2.get(i+1));

						// Only the last three characters are kept, and differenceIndex returns
						// them whole because they are shorter than 16 bytes. Example: C12-8
						// through C12-9 gives C12-8～2-9.
						newend = tempCertiCertiNoSecond.substring(tempCertiCertiNoSecond.length()-3, tempCertiCertiNoSecond.length());
						i++;
					}else{
						break;
					}
				}else{
					break;
				}
			}
			if(newend.equals("")){
				CertiCertiNo_3.add(oldstart);
				CertiInsuredName_3.add((String)CertiInsuredName_2.get(temp));
			}else{
				CertiCertiNo_3.add(oldstart+ "～" +differenceIndex(oldstart, newend));
				CertiInsuredName_3.add((String)CertiInsuredName_2.get(temp)+"等");
			}

			CertiCertiType_3.add((String)CertiCertiType_2.get(temp));
			CertiCurrency1_3.add((String)CertiCurrency1_2.get(temp));
			CertiPlanFee_3.add(new Double(tempPlanFee).toString());
			CertiPayRefFee_3.add(new Double(tempPayRefFee).toString());
			CertiPremium_3.add(new Double(tempPremium).toString());
			CertiHandler1Code_3.add((String)CertiHandler1Code_2.get(temp));
			CertiRemark_3.add((String)CertiRemark_2.get(temp));
		}

		// Certificate rows are appended after the policy rows, so the output lists begin with all
		// policy rows, and the Policy-prefixed keys cover both kinds.
		PolicyCertiType_3.addAll(CertiCertiType_3);
		PolicyCertiNo_3.addAll(CertiCertiNo_3);
		PolicyInsuredName_3.addAll(CertiInsuredName_3);
		PolicyCurrency1_3.addAll(CertiCurrency1_3);
		PolicyPlanFee_3.addAll(CertiPlanFee_3);
		PolicyPayRefFee_3.addAll(CertiPayRefFee_3);
		PolicyPremium_3.addAll(CertiPremium_3);
		PolicyHandler1Code_3.addAll(CertiHandler1Code_3);
		PolicyRemark_3.addAll(CertiRemark_3);

		// The keys name the nine aligned output lists; every value is a String, with amounts in
		// Double text form.
		HashMap hashmap = new HashMap();
		hashmap.put("PolicyCertiType",PolicyCertiType_3);
		hashmap.put("PolicyCertiNo",PolicyCertiNo_3);
		hashmap.put("PolicyInsuredName",PolicyInsuredName_3);
		hashmap.put("PolicyCurrency1",PolicyCurrency1_3);
		hashmap.put("PolicyPlanFee",PolicyPlanFee_3);
		hashmap.put("PolicyPayRefFee",PolicyPayRefFee_3);
		hashmap.put("PolicyPremium",PolicyPremium_3);
		hashmap.put("PolicyHandler1Code",PolicyHandler1Code_3);
		hashmap.put("PolicyRemark",PolicyRemark_3);

		return hashmap;

	}

	/****************************************
	 * 合并收付联上的保单号，同时金额也合并（含含税保费）
	 * 
	 * @param TempCertiType
	 * @param TempCertiNo
	 * @param TempInsuredName
	 * @param TempCurrency1
	 * @param TempPlanFee
	 * @param TempPayRefFee
	 * @param TempHandler1Code
	 * @param TempRemark
	 * @param TempPremium
	 * @param TempIncludeTaxPremium
	 * @return
	 */
	public HashMap printUniteCommNew(ArrayList TempCertiType, ArrayList TempCertiNo, ArrayList TempInsuredName,
			ArrayList TempCurrency1, ArrayList TempPlanFee, ArrayList TempPayRefFee, ArrayList TempHandler1Code,
			ArrayList TempRemark, ArrayList TempPremium, ArrayList TempIncludeTaxPremium) {
		// Runs the same four stages as printUniteComm, with TempIncludeTaxPremium carried as a
		// tenth parallel list that is summed like the other amounts and returned under
		// PolicyInTaxPremium.
		ArrayList PolicyCertiType = new ArrayList();
		ArrayList PolicyCertiNo = new ArrayList();
		ArrayList PolicyInsuredName = new ArrayList();
		ArrayList PolicyCurrency1 = new ArrayList();
		ArrayList PolicyPlanFee = new ArrayList(); // 共用
		ArrayList PolicyPayRefFee = new ArrayList(); // 共用
		ArrayList PolicyPremium = new ArrayList();
		ArrayList InTaxPoliPremium = new ArrayList();
		ArrayList PolicyHandler1Code = new ArrayList();
		ArrayList PolicyRemark = new ArrayList();

		ArrayList CertiCertiType = new ArrayList();
		ArrayList CertiCertiNo = new ArrayList();
		ArrayList CertiInsuredName = new ArrayList();
		ArrayList CertiCurrency1 = new ArrayList();
		ArrayList CertiPlanFee = new ArrayList();// 共用
		ArrayList CertiPayRefFee = new ArrayList();// 共用
		ArrayList CertiPremium = new ArrayList();
		ArrayList CertiInTaxPremium = new ArrayList();
		ArrayList CertiHandler1Code = new ArrayList();
		ArrayList CertiRemark = new ArrayList();

		// 把保单和单证分开，合并类型和保单号都必须是一样的
		for (int i = 0; i < TempCertiType.size(); i++) {
			if (((String) TempCertiNo.get(i)).indexOf("-") < 0) {
				PolicyCertiType.add(TempCertiType.get(i));
				PolicyCertiNo.add(TempCertiNo.get(i));
				PolicyInsuredName.add(TempInsuredName.get(i));
				PolicyCurrency1.add(TempCurrency1.get(i));
				PolicyPlanFee.add(TempPlanFee.get(i));
				PolicyPayRefFee.add(TempPayRefFee.get(i));
				PolicyPremium.add(TempPremium.get(i));
				// Filled at the same index as the premium list, so the sort and sums keep the two
				// paired.
				InTaxPoliPremium.add(TempIncludeTaxPremium.get(i));
				PolicyHandler1Code.add(TempHandler1Code.get(i));
				PolicyRemark.add(TempRemark.get(i));
			} else {
				CertiCertiType.add(TempCertiType.get(i));
				CertiCertiNo.add(TempCertiNo.get(i));
				CertiInsuredName.add(TempInsuredName.get(i));
				CertiCurrency1.add(TempCurrency1.get(i));
				CertiPlanFee.add(TempPlanFee.get(i));
				CertiPayRefFee.add(TempPayRefFee.get(i));
				CertiPremium.add(TempPremium.get(i));
				CertiInTaxPremium.add(TempIncludeTaxPremium.get(i));
				CertiHandler1Code.add(TempHandler1Code.get(i));
				CertiRemark.add(TempRemark.get(i));
			}
		}

		// 保单按保单号排序 直接插入排序
		for (int i = 1; i < PolicyCertiNo.size(); i++) {
			// As in printUniteComm, the ten values at i are saved before shifting, because the
			// shift loop overwrites index i first.
			String insertNote = (String) PolicyCertiNo.get(i);
			String Temp2PolicyCertiType = (String) PolicyCertiType.get(i);
			String Temp2InsuredName = (String) PolicyInsuredName.get(i);
			String Temp2Currency1 = (String) PolicyCurrency1.get(i);
			String Temp2PlanFee = (String) PolicyPlanFee.get(i);
			String Temp2PayRefFee = (String) PolicyPayRefFee.get(i);
			String Temp2Handler1Code = (String) PolicyHandler1Code.get(i);
			String Temp2Remark = (String) PolicyRemark.get(i);
			String Temp2Premium = (String) PolicyPremium.get(i);
			String Temp2InTaxPremium = (String) InTaxPoliPremium.get(i);

			int j;
			// 各列表随保单号一起移动，保持对应关系
			for (j = i - 1; j >= 0 && comPolicynoSize(insertNote, (String) PolicyCertiNo.get(j)); j--) {
				PolicyCertiNo.set(j + 1, (String) PolicyCertiNo.get(j));
				PolicyCertiType.set(j + 1, (String) PolicyCertiType.get(j));
				PolicyInsuredName.set(j + 1, (String) PolicyInsuredName.get(j));
				PolicyCurrency1.set(j + 1, (String) PolicyCurrency1.get(j));
				PolicyPlanFee.set(j + 1, (String) PolicyPlanFee.get(j));
				PolicyPayRefFee.set(j + 1, (String) PolicyPayRefFee.get(j));
				PolicyPremium.set(j + 1, (String) PolicyPremium.get(j));
				InTaxPoliPremium.set(j + 1, (String) InTaxPoliPremium.get(j));
				PolicyHandler1Code.set(j + 1, (String) PolicyHandler1Code.get(j));
				PolicyRemark.set(j + 1, (String) PolicyRemark.get(j));
			}
			PolicyCertiNo.set(j + 1, insertNote);
			PolicyCertiType.set(j + 1, Temp2PolicyCertiType);
			PolicyInsuredName.set(j + 1, Temp2InsuredName);
			PolicyCurrency1.set(j + 1, Temp2Currency1);
			PolicyPlanFee.set(j + 1, Temp2PlanFee);
			PolicyPayRefFee.set(j + 1, Temp2PayRefFee);
			PolicyPremium.set(j + 1, Temp2Premium);
			InTaxPoliPremium.set(j + 1, Temp2InTaxPremium);
			PolicyHandler1Code.set(j + 1, Temp2Handler1Code);
			PolicyRemark.set(j + 1, Temp2Remark);
		}
		// 单证按保单号排序
		for (int i = 1; i < CertiCertiNo.size(); i++) {
			String insert3Note = (String) CertiCertiNo.get(i);
			String Temp3PolicyCertiType = (String) CertiCertiType.get(i);
			String Temp3InsuredName = (String) CertiInsuredName.get(i);
			String Temp3Currency1 = (String) CertiCurrency1.get(i);
			String Temp3PlanFee = (String) CertiPlanFee.get(i);
			String Temp3PayRefFee = (String) CertiPayRefFee.get(i);
			String Temp3Premium = (String) CertiPremium.get(i);
			String Temp3InTaxPremium = (String) CertiInTaxPremium.get(i);
			String Temp3Handler1Code = (String) CertiHandler1Code.get(i);
			String Temp3Remark = (String) CertiRemark.get(i);

			int j;
			for (j = i - 1; j >= 0 && comPolicynoSize(insert3Note, (String) CertiCertiNo.get(j)); j--) {
				CertiCertiNo.set(j + 1, (String) CertiCertiNo.get(j));
				CertiCertiType.set(j + 1, (String) CertiCertiType.get(j));
				CertiInsuredName.set(j + 1, (String) CertiInsuredName.get(j));
				CertiCurrency1.set(j + 1, (String) CertiCurrency1.get(j));
				CertiPlanFee.set(j + 1, (String) CertiPlanFee.get(j));
				CertiPayRefFee.set(j + 1, (String) CertiPayRefFee.get(j));
				CertiPremium.set(j + 1, (String) CertiPremium.get(j));
				CertiInTaxPremium.set(j + 1, (String) CertiInTaxPremium.get(j));
				CertiHandler1Code.set(j + 1, (String) CertiHandler1Code.get(j));
				CertiRemark.set(j + 1, (String) CertiRemark.get(j));
			}
			CertiCertiNo.set(j + 1, insert3Note);
			CertiCertiType.set(j + 1, Temp3PolicyCertiType);
			CertiInsuredName.set(j + 1, Temp3InsuredName);
			CertiCurrency1.set(j + 1, Temp3Currency1);
			CertiPlanFee.set(j + 1, Temp3PlanFee);
			CertiPayRefFee.set(j + 1, Temp3PayRefFee);
			CertiPremium.set(j + 1, Temp3Premium);
			CertiInTaxPremium.set(j + 1, Temp3InTaxPremium);
			CertiHandler1Code.set(j + 1, Temp3Handler1Code);
			CertiRemark.set(j + 1, Temp3Remark);
		}
		// 保单金额累加
		ArrayList PolicyCertiType_2 = new ArrayList();
		ArrayList PolicyCertiNo_2 = new ArrayList();
		ArrayList PolicyInsuredName_2 = new ArrayList();
		ArrayList PolicyCurrency1_2 = new ArrayList();
		ArrayList PolicyPlanFee_2 = new ArrayList(); // 共用
		ArrayList PolicyPayRefFee_2 = new ArrayList(); // 共用
		ArrayList PolicyPremium_2 = new ArrayList();
		ArrayList InTaxPolicyPremium_2 = new ArrayList();
		ArrayList PolicyHandler1Code_2 = new ArrayList();
		ArrayList PolicyRemark_2 = new ArrayList();
		for (int i = 0; i < PolicyCertiNo.size(); i++) {
			int temp = i;
			double tempPlanFee = Double.parseDouble((String) PolicyPlanFee.get(temp));
			double tempPayRefFee = Double.parseDouble((String) PolicyPayRefFee.get(temp));
			double tempPremium = Double.parseDouble((String) PolicyPremium.get(temp));
			// The included-tax entries must parse as doubles too, or parseDouble throws
			// NumberFormatException.
			double tempInTaxPremium = Double.parseDouble((String) InTaxPoliPremium.get(temp));
			
			for (int j = i + 1; j < PolicyCertiNo.size() && ((String) PolicyCertiNo.get(i)).equals((String) PolicyCertiNo.get(j)); i++, j++) {
				tempPlanFee += Double.parseDouble((String) PolicyPlanFee.get(j));
				tempPayRefFee += Double.parseDouble((String) PolicyPayRefFee.get(j));
				tempPremium += Double.parseDouble((String) PolicyPremium.get(j));
				tempInTaxPremium += Double.parseDouble((String) InTaxPoliPremium.get(j));
			}
			PolicyCertiNo_2.add((String) PolicyCertiNo.get(temp));
			PolicyCertiType_2.add((String) PolicyCertiType.get(temp));
			PolicyInsuredName_2.add((String) PolicyInsuredName.get(temp));
			PolicyCurrency1_2.add((String) PolicyCurrency1.get(temp));
			PolicyPlanFee_2.add(new Double(tempPlanFee).toString());
			PolicyPayRefFee_2.add(new Double(tempPayRefFee).toString());
			PolicyPremium_2.add(new Double(tempPremium).toString());
			InTaxPolicyPremium_2.add(new Double(tempInTaxPremium).toString());
			PolicyHandler1Code_2.add((String) PolicyHandler1Code.get(temp));
			PolicyRemark_2.add((String) PolicyRemark.get(temp));
		}

		// 单证金额累加
		ArrayList CertiCertiType_2 = new ArrayList();
		ArrayList CertiCertiNo_2 = new ArrayList();
		ArrayList CertiInsuredName_2 = new ArrayList();
		ArrayList CertiCurrency1_2 = new ArrayList();
		ArrayList CertiPlanFee_2 = new ArrayList(); // 共用
		ArrayList CertiPayRefFee_2 = new ArrayList(); // 共用
		ArrayList CertiPremium_2 = new ArrayList();
		ArrayList CertiInTaxPremium_2 = new ArrayList();
		ArrayList CertiHandler1Code_2 = new ArrayList();
		ArrayList CertiRemark_2 = new ArrayList();
		for (int i = 0; i < CertiCertiNo.size(); i++) {
			int temp = i;
			double tempPlanFee = Double.parseDouble((String) CertiPlanFee.get(temp));
			double tempPayRefFee = Double.parseDouble((String) CertiPayRefFee.get(temp));
			double tempPremium = Double.parseDouble((String) CertiPremium.get(temp));
			double tempInTaxPremium = Double.parseDouble((String) CertiInTaxPremium.get(temp));

			for (int j = i + 1; j < CertiCertiNo.size() && ((String) CertiCertiNo.get(i)).equals((String) CertiCertiNo.get(j)); i++, j++) {
				tempPlanFee += Double.parseDouble((String) CertiPlanFee.get(j));
				tempPayRefFee += Double.parseDouble((String) CertiPayRefFee.get(j));
				tempPremium += Double.parseDouble((String) CertiPremium.get(j));
				tempInTaxPremium += Double.parseDouble((String) CertiInTaxPremium.get(j));
			}
			CertiCertiNo_2.add((String) CertiCertiNo.get(temp));
			CertiCertiType_2.add((String) CertiCertiType.get(temp));
			CertiInsuredName_2.add((String) CertiInsuredName.get(temp));
			CertiCurrency1_2.add((String) CertiCurrency1.get(temp));
			CertiPlanFee_2.add(new Double(tempPlanFee).toString());
			CertiPayRefFee_2.add(new Double(tempPayRefFee).toString());
			CertiPremium_2.add(new Double(tempPremium).toString());
			CertiInTaxPremium_2.add(new Double(tempInTaxPremium).toString());
			CertiHandler1Code_2.add((String) CertiHandler1Code.get(temp));
			CertiRemark_2.add((String) CertiRemark.get(temp));
		}

		// 保单号合并
		ArrayList PolicyCertiType_3 = new ArrayList();
		ArrayList PolicyCertiNo_3 = new ArrayList();
		ArrayList PolicyInsuredName_3 = new ArrayList();
		ArrayList PolicyCurrency1_3 = new ArrayList();
		ArrayList PolicyPlanFee_3 = new ArrayList(); // 共用
		ArrayList PolicyPayRefFee_3 = new ArrayList(); // 共用
		ArrayList PolicyPremium_3 = new ArrayList();
		ArrayList PolicyInTaxPremium_3 = new ArrayList();
		ArrayList PolicyHandler1Code_3 = new ArrayList();
		ArrayList PolicyRemark_3 = new ArrayList();
		
		// Same range folding as printUniteComm, with the included-tax total added to each folded
		// row.
		for (int i = 0; i < PolicyCertiNo_2.size(); i++) {
			int temp = i;
			String oldstart = (String) PolicyCertiNo_2.get(i);
			String newend = "";
			double tempPlanFee = Double.parseDouble((String) PolicyPlanFee_2.get(temp));
			double tempPayRefFee = Double.parseDouble((String) PolicyPayRefFee_2.get(temp));
			double tempPremium = Double.parseDouble((String) PolicyPremium_2.get(temp));
			double tempInTaxPremium = Double.parseDouble((String) InTaxPolicyPremium_2.get(temp));

			for (int j = i; j < PolicyCertiNo_2.size() - 1; j++) {
				String tempfist = (String) PolicyCertiNo_2.get(i);
				String tempsecond = (String) PolicyCertiNo_2.get(i + 1);

				if ((tempsecond.substring(0, tempsecond.length() - 1)).equals(tempfist.substring(0, tempfist.length() - 1))) {
					if (Integer.parseInt(tempsecond.substring(tempsecond.length() - 1)) - Integer.parseInt(tempfist.substring(tempfist.length() - 1)) == 1) {
						// 金额按排序后的位置累加
						tempPlanFee += Double.parseDouble((String) PolicyPlanFee_2.get(i + 1));
						tempPayRefFee += Double.parseDouble((String) PolicyPayRefFee_2.get(i + 1));
						tempPremium += Double.parseDouble((String) PolicyPremium_2.get(i + 1));
						tempInTaxPremium += Double.parseDouble((String) InTaxPolicyPremium_2.get(i + 1));

						newend = tempsecond;
						i++;
					} else {
						break;
					}
				} else {
					break;
				}
			}

			if (newend.equals("")) {
				PolicyCertiNo_3.add(oldstart);
				PolicyInsuredName_3.add((String) PolicyInsuredName_2.get(temp));
			} else {
				PolicyCertiNo_3.add(oldstart + "～" + differenceIndex(oldstart, newend));
				PolicyInsuredName_3.add((String) PolicyInsuredName_2.get(temp) + "等");
			}

			PolicyCertiType_3.add((String) PolicyCertiType_2.get(temp));
			PolicyCurrency1_3.add((String) PolicyCurrency1_2.get(temp));
			PolicyPlanFee_3.add(new Double(tempPlanFee).toString());
			PolicyPayRefFee_3.add(new Double(tempPayRefFee).toString());
			PolicyPremium_3.add(new Double(tempPremium).toString());
			PolicyInTaxPremium_3.add(new Double(tempInTaxPremium).toString());
			PolicyHandler1Code_3.add((String) PolicyHandler1Code_2.get(temp));
			PolicyRemark_3.add((String) PolicyRemark_2.get(temp));
		}

		// 单证号合并
		ArrayList CertiCertiType_3 = new ArrayList();
		ArrayList CertiCertiNo_3 = new ArrayList();
		ArrayList CertiInsuredName_3 = new ArrayList();
		ArrayList CertiCurrency1_3 = new ArrayList();
		ArrayList CertiPlanFee_3 = new ArrayList(); // 共用
		ArrayList CertiPayRefFee_3 = new ArrayList(); // 共用
		ArrayList CertiPremium_3 = new ArrayList();
		ArrayList CertiInTaxPremium_3 = new ArrayList();
		ArrayList CertiHandler1Code_3 = new ArrayList();
		ArrayList CertiRemark_3 = new ArrayList();

		// Same dashed-number folding; a folded row's included-tax amount is the sum over its run.
		for (int i = 0; i < CertiCertiNo_2.size(); i++) {
			int temp = i;
			String oldstart = (String) CertiCertiNo_2.get(i);
			String newend = "";
			double tempPlanFee = Double.parseDouble((String) CertiPlanFee_2.get(temp));
			double tempPayRefFee = Double.parseDouble((String) CertiPayRefFee_2.get(temp));
			double tempPremium = Double.parseDouble((String) CertiPremium_2.get(temp));
			double tempInTaxPremium = Double.parseDouble((String) CertiInTaxPremium_2.get(temp));

			for (int j = i; j < CertiCertiNo_2.size() - 1; j++) {
				String tempCertiCertiNoFirst = (String) CertiCertiNo_2.get(i);
				String tempCertiCertiNoSecond = (String) CertiCertiNo_2.get(i + 1);

				if ((tempCertiCertiNoFirst.length() == tempCertiCertiNoSecond.length()) && ((tempCertiCertiNoFirst.split("-"))[0])
						.equals((tempCertiCertiNoSecond.split("-"))[0])) {
					if (Double.parseDouble((tempCertiCertiNoSecond.split("-"))[1]) - Double.parseDouble((tempCertiCertiNoFirst.split("-"))[1]) == 1) {
						tempPlanFee += Double.parseDouble((String) CertiPlanFee_2.get(i + 1));
						tempPayRefFee += Double.parseDouble((String) CertiPayRefFee_2.get(i + 1));
						tempPremium += Double.parseDouble((String) CertiPremium_2.get(i + 1));
						tempInTaxPremium += Double.parseDouble((String) CertiInTaxPremium_2.get(i + 1));

						newend = tempCertiCertiNoSecond.substring(tempCertiCertiNoSecond.length() - 3, tempCertiCertiNoSecond.length());
						i++;
					} else {
						break;
					}
				} else {
					break;
				}
			}
			if (newend.equals("")) {
				CertiCertiNo_3.add(oldstart);
				CertiInsuredName_3.add((String) CertiInsuredName_2.get(temp));
			} else {
				CertiCertiNo_3.add(oldstart + "～" + differenceIndex(oldstart, newend));
				CertiInsuredName_3.add((String) CertiInsuredName_2.get(temp) + "等");
			}

			CertiCertiType_3.add((String) CertiCertiType_2.get(temp));
			CertiCurrency1_3.add((String) CertiCurrency1_2.get(temp));
			CertiPlanFee_3.add(new Double(tempPlanFee).toString());
			CertiPayRefFee_3.add(new Double(tempPayRefFee).toString());
			CertiPremium_3.add(new Double(tempPremium).toString());
			CertiInTaxPremium_3.add(new Double(tempInTaxPremium).toString());
			CertiHandler1Code_3.add((String) CertiHandler1Code_2.get(temp));
			CertiRemark_3.add((String) CertiRemark_2.get(temp));
		}

		// As before, policy rows come first and certificate rows follow in every list, the
		// included-tax list among them.
		PolicyCertiType_3.addAll(CertiCertiType_3);
		PolicyCertiNo_3.addAll(CertiCertiNo_3);
		PolicyInsuredName_3.addAll(CertiInsuredName_3);
		PolicyCurrency1_3.addAll(CertiCurrency1_3);
		PolicyPlanFee_3.addAll(CertiPlanFee_3);
		PolicyPayRefFee_3.addAll(CertiPayRefFee_3);
		PolicyPremium_3.addAll(CertiPremium_3);
		PolicyInTaxPremium_3.addAll(CertiInTaxPremium_3);
		PolicyHandler1Code_3.addAll(CertiHandler1Code_3);
		PolicyRemark_3.addAll(CertiRemark_3);

		HashMap hashmap = new HashMap();
		hashmap.put("PolicyCertiType", PolicyCertiType_3);
		hashmap.put("PolicyCertiNo", PolicyCertiNo_3);
		hashmap.put("PolicyInsuredName", PolicyInsuredName_3);
		hashmap.put("PolicyCurrency1", PolicyCurrency1_3);
		hashmap.put("PolicyPlanFee", PolicyPlanFee_3);
		hashmap.put("PolicyPayRefFee", PolicyPayRefFee_3);
		hashmap.put("PolicyPremium", PolicyPremium_3);
		hashmap.put("PolicyInTaxPremium", PolicyInTaxPremium_3);
		hashmap.put("PolicyHandler1Code", PolicyHandler1Code_3);
		hashmap.put("PolicyRemark", PolicyRemark_3);
		return hashmap;
	}

	/**
	 * Returns true only when firststr is smaller at the first differing byte; equal strings, and
	 * strings where one is a prefix of the other, give false. Bytes come from the platform default
	 * charset, and Java bytes are signed, so bytes of 0x80 and above order before ASCII. Example:
	 * A100 against A102 is true, A10 against A100 is false.
	 */
	public boolean comPolicynoSize(String firststr, String secondstr){
		boolean flag= false;
		byte[] first=firststr.getBytes();
		byte[] second=secondstr.getBytes();
		for(int i=0; i<first.length && i<second.length; i++){
			if(first[i]>second[i]){
				flag=false;
				break;
			}else if(first[i]<second[i]){
				flag=true;
				break;
			}
		}
		return flag;
	}
	/**
	 * Looks for the first differing byte at position 15 or later and returns newend from that
	 * position. When either string has 15 bytes or fewer, or no difference is found, index stays 0
	 * and the whole of newend is returned. The byte index is used as a char index, which agrees
	 * only while the earlier text is single-byte.
	 */
	public String differenceIndex(String oldstart, String newend){
		String end="";
		int index=0;
		byte[] first=oldstart.getBytes();
		byte[] second=newend.getBytes();
		for(int i=15; i<first.length && i<second.length; i++){
			if(first[i]!=second[i]){
				index = i;
				break;
			}
		}
		end=newend.substring(index);
		return end;
	}

	/**
	 * Doubles each single quote so the value stays inside its quoted SQL literal: A'B becomes
	 * A''B. null is returned as null, which string concatenation then writes as the text null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Trims the value, parses it as BigDecimal and prints it without an exponent, so only a number
	 * reaches the SQL text: " 1E+2 " becomes 100 and 007 becomes 7. Non-numeric text throws
	 * NumberFormatException, and null returns null.
	 */
	private static String numericLiteral(String value) {
		return value == null ? null : new BigDecimal(value.trim()).toPlainString();
	}

	public static void main(String[] args){
	}

}
