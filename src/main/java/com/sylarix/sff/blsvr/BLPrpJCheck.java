/*
 * Keeps an in-memory list of check rows, loads it from PrpJCheck using a WHERE fragment from the
 * caller, and inserts it either inside the caller's transaction or in one it opens on the payment
 * data source. Each registerCheck method draws a business number from Bill and turns it into an
 * exchange number. It stamps that number on every exchange row held by the attached BLPrpJPayExch
 * and its sub-rows, saves them, then inserts the single check, all in one transaction. On success
 * the drawn number is deleted from Bill; on any failure the transaction is rolled back and the
 * number is put back.
 */
package com.sylarix.sff.blsvr;

import org.apache.commons.lang.StringUtils;
import com.sylarix.indiv.ci.blsvr.BLCIInsureDemand;
import com.sylarix.indiv.ci.interf.CIResponse;
import com.sylarix.indiv.ci.interf.EbaoProxy;
import com.sylarix.indiv.ci.interf.PaymentDecoder;
import com.sylarix.indiv.ci.interf.PaymentEncoder;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJCheck;
import com.sylarix.sff.schema.PrpJCheckSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.Vector;

public class BLPrpJCheck {
	/**
	 * Check rows this object works on: setArr appends, each query replaces the whole vector with
	 * its result, and save inserts every element in index order.
	 */
	private Vector schemas = new Vector();
	// 是针对到中介机构或企事业单位只有一张支票的情况
	private BLPrpJPayExch blPrpJPayExch = new BLPrpJPayExch();

	public BLPrpJCheck() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJCheckSchema iPrpJCheckSchema) throws Exception {
		try {
			schemas.add(iPrpJCheckSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJCheckSchema getArr(int index) throws Exception {
		PrpJCheckSchema prpJCheckSchema = null;
		try {
			prpJCheckSchema = (PrpJCheckSchema) schemas.get(index);
			return prpJCheckSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public BLPrpJPayExch getBLPrpJPayExch() {
		return blPrpJPayExch;
	}

	public void setBLPrpJPayExch(BLPrpJPayExch blPrpJPayExch) {
		this.blPrpJPayExch = blPrpJPayExch;
	}

	/**
	 * Reads the row cap from the QUERY_LIMIT_COUNT setting; a missing or non-numeric value makes
	 * parseInt throw before any database work.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJCheck dBPrpJCheck = new DBPrpJCheck();

		// A limit of zero or less skips the count query; otherwise a count above the limit throws
		// error -1003 before the held rows are cleared, so a rejected query leaves the old
		// contents in place.
		if ((iLimitCount > 0) && (dBPrpJCheck.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJCheck.query");
		}
		initArr();
		// iWherePart is spliced in as raw SQL text, so the caller must pass a complete condition
		// with any literals already escaped.
		strSqlStatement = " SELECT * FROM PrpJCheck WHERE " + iWherePart;
		schemas = dBPrpJCheck.findByConditions(strSqlStatement);
	}

	// 此Query应只供内部调用，在双层界面中不应暴露此接口
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	// 此Query应只供内部调用，在双层界面中不应暴露此接口
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJCheck dBPrpJCheck = new DBPrpJCheck();

		if ((iLimitCount > 0)
				&& (dBPrpJCheck.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJCheck.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJCheck WHERE " + iWherePart;
		schemas = dBPrpJCheck.findByConditions(dbpool, strSqlStatement);

	}

	// 事务中执行
	public void save(DbPool dbpool) throws Exception {
		DBPrpJCheck dBPrpJCheck = new DBPrpJCheck();
		int i=0;
		// Inserts one row per element without committing; the caller owns the transaction, and an
		// empty list inserts nothing.
		for (i = 0; i < schemas.size(); i++) {
			dBPrpJCheck.setSchema((PrpJCheckSchema) schemas.get(i));
			dBPrpJCheck.insert(dbpool);
		}
	}

	// 自己开启事务
	public void save() throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The transaction starts before the inserts, so a failure on any element rolls back
			// every row this call already inserted.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 中介或企事业单位支票登记
	 * 
	 * @return 交易号，唯一标识该交易
	 */
	public String registerCheck() throws SQLException,
			ClassNotFoundException, UserException, Exception {

		String strPayRefNo = "";
		ChgDate chgdate = new ChgDate();
		Bill bill = new Bill();
		String billNo = ""; // 收付业务单号
		String strPaymentNo = "";
		String strPackageUnit = "";
		// With no exchange rows the package unit stays empty, and that value is still passed to
		// Bill for the number lookup and to createPayRefNo.
		if (blPrpJPayExch.getSize() > 0)
			// 如果是团单--获取收付款凭证中的管理机构
			// 如果是个单--代理人的管理机构
			strPackageUnit = blPrpJPayExch.getArr(0).getComCode();
		int intYear = Integer.parseInt(chgdate.getCurrentTime("yyyy-MM-dd")
				.substring(0, 4)); // 年
		// Asks Bill for the next number of type 0506 for this unit and year; an empty result means
		// no sequence exists, and the error names the unit's first four characters, the type and
		// the year.
		billNo = bill.getNo("prpjpayexch", "0506", strPackageUnit, intYear,
				"00");
		if (billNo.equals(""))
			throw new UserException(-98, -1167, "BLPrpJCheck.registerCheck",
					StringUtils.left(strPackageUnit, 4) + "0506" + intYear
							+ "单号没有初始化，请联系系统管理员！");
		// 此处生成真正的交易号
		strPayRefNo = createPayRefNo(billNo, "0506", strPackageUnit);
		strPaymentNo = strPayRefNo;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			// Sub-rows are stamped and saved first, then the header rows, and only then are the
			// check rules tested, so a later rejection also rolls back these inserts.
			for (int i = 0; i < getBLPrpJPayExch().getBLPrpJPayExchSub()
					.getSize(); i++)
				getBLPrpJPayExch().getBLPrpJPayExchSub().getArr(i)
						.setExchangeNo(strPayRefNo);
			getBLPrpJPayExch().getBLPrpJPayExchSub().save(dbpool);
			for (int i = 0; i < getBLPrpJPayExch().getSize(); i++)
				getBLPrpJPayExch().getArr(i).setExchangeNo(strPayRefNo);
			getBLPrpJPayExch().save(dbpool);
			// Requires exactly one check row: an empty list fails here just as two or more rows
			// do.
			if (getSize() != 1) {
				throw new UserException(-98, -1167,
						"BLPrpJCheck.registerCheck", "支票张数大于1");
			}
			DBPrpJCheck dbPrpJCheck = new DBPrpJCheck();
			// Rejects a check number already present in PrpJCheck; the count runs on the same
			// pool, so it sees this transaction's own inserts.
			if (dbPrpJCheck.getCount(dbpool, " CheckNo='"
					+ escapeSqlValue(getArr(0).getCheckNo()) + "'") > 0) {
				throw new UserException(-98, -1167,
						"BLPrpJCheck.registerCheck", "支票已存在");
			}

			save(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
			// The drawn number is used up only after the commit; each catch below returns it with
			// putNo, so a failed registration does not consume it.
			bill.deleteNo("prpjpayexch", billNo);
		} catch (UserException userexception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw userexception;
		} catch (SQLException sqlexception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw sqlexception;
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw exception;
		} finally {
			dbpool.close();
		}
		return strPaymentNo;
	}

	/**
	 * Removes the type code that follows the unit code in the bill number: with unit 3201, type
	 * 0506 and bill number 3201050600017 the result is 320100017. The search text is treated as a
	 * regular expression, and every match is replaced.
	 */
	public String createPayRefNo(String iBillNo, String iRiskCode,
			String iComCode) throws Exception {
		String strPayRefNo;
		strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode, iComCode);
		return strPayRefNo;
	}

	/**
	 * Follows the same flow as the no-argument registerCheck but with type 0501. Before any row is
	 * saved, it encodes the check details with the policy and endorsement numbers as request XML,
	 * sends it through EbaoProxy under strComCode, and passes the reply to CIResponse.check.
	 */
	public String registerCheck(String strComCode,String PayType,String CheckNo,String AccBankCode,String CheckBankCode,String[] arrPolicyNo,String[] arrEndorseNo)
			throws SQLException, ClassNotFoundException, UserException,
			Exception {

		String strPayRefNo = "";
		ChgDate chgdate = new ChgDate();
		Bill bill = new Bill();
		String billNo = ""; // 收付业务单号
		String strPaymentNo = "";
		String strPackageUnit = "";
		if (blPrpJPayExch.getSize() > 0)
			// 如果是团单--获取收付款凭证中的管理机构
			// 如果是个单--代理人的管理机构
			strPackageUnit = blPrpJPayExch.getArr(0).getComCode();
		int intYear = Integer.parseInt(chgdate.getCurrentTime("yyyy-MM-dd")
				.substring(0, 4)); // 年
		billNo = bill.getNo("prpjpayexch", "0501", strPackageUnit, intYear,"00");
		if (billNo.equals(""))
			throw new UserException(-98, -1167, "BLPrpJCheck.registerCheck",
					StringUtils.left(strPackageUnit, 4) + "0501" + intYear
							+ "单号没有初始化，请联系系统管理员！");
		// 此处生成真正的交易号
		strPayRefNo = createPayRefNo(billNo, "0501", strPackageUnit);
		strPaymentNo = strPayRefNo;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			//生成支付支票XML
			PaymentEncoder paymentEncoder = new PaymentEncoder();
			String requestXML = paymentEncoder.encode(strComCode,PayType,CheckNo,AccBankCode,CheckBankCode,arrPolicyNo,arrEndorseNo);
			System.out.println(requestXML);
			String responseXML = EbaoProxy.getInstance().request(requestXML, strComCode);
			System.out.println(responseXML);
			// If this throws, the catch blocks roll back and return the bill number; no exchange
			// or check row has been written at this point.
			CIResponse.check(responseXML, "BLPrpJCheck.registerCheck");
			PaymentDecoder paymentDecoder = new PaymentDecoder();
			BLCIInsureDemand blCIInsureDemand = new BLCIInsureDemand();
			
			for (int i = 0; i < getBLPrpJPayExch().getBLPrpJPayExchSub()
					.getSize(); i++)
				getBLPrpJPayExch().getBLPrpJPayExchSub().getArr(i)
						.setExchangeNo(strPayRefNo);
			getBLPrpJPayExch().getBLPrpJPayExchSub().save(dbpool);
			for (int i = 0; i < getBLPrpJPayExch().getSize(); i++)
				getBLPrpJPayExch().getArr(i).setExchangeNo(strPayRefNo);
			getBLPrpJPayExch().save(dbpool);
			if (getSize() != 1) {
				throw new UserException(-98, -1167,
						"BLPrpJCheck.registerCheck", "支票张数大于1");
			}
			DBPrpJCheck dbPrpJCheck = new DBPrpJCheck();
			if (dbPrpJCheck.getCount(dbpool, " CheckNo='"
					+ escapeSqlValue(getArr(0).getCheckNo()) + "'") > 0) {
				throw new UserException(-98, -1167,
						"BLPrpJCheck.registerCheck", "支票已存在");
			}

			save(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
			bill.deleteNo("prpjpayexch", billNo);
		} catch (UserException userexception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw userexception;
		} catch (SQLException sqlexception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw sqlexception;
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			bill.putNo("prpjpayexch", billNo);
			throw exception;
		} finally {
			dbpool.close();
		}
		return strPaymentNo;
	}

	// 单引号转义，防止拼接SQL时注入
	private static String escapeSqlValue(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, for example
		// a'b becomes a''b; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	public static void main(String args[]) {

	}

}
