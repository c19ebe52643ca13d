/*
 * Issues sequence numbers for business tables and takes them back. Each table and group key has a
 * pool of free serials in a max-number table. getNo with a session ID takes the lowest free serial
 * and holds it in a max-use table. It then widens the serial into a full bill number with pullNo
 * and checks it with checkNo. pickNo reverses pullNo by splitting a bill number into head, group
 * and serial for checkNo, putNo, deleteNo and occupy. The getNo overloads without a session build
 * hyphenated suffixes instead, by reading the highest existing endorsement, compensation or
 * fee-notice number and adding one.
 */
package com.sylarix.payfor.until;

import com.sylarix.prpall.dbsvr.cb.DBPrpPolicyFeeNotice;
import com.sylarix.prpall.dbsvr.lp.DBPrpLcompensate;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.schema.PrpLcompensateSchema;
import com.sylarix.prpall.schema.PrpPheadSchema;
import com.sylarix.prpall.schema.PrpPolicyFeeNoticeSchema;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.utiall.blsvr.BLPrpGroup;
import com.sylarix.utiall.blsvr.BLPrpMaxNo;
import com.sylarix.utiall.dbsvr.DBCommonSQL;
import com.sylarix.utiall.dbsvr.DBPrpGroup;
import com.sylarix.utiall.dbsvr.DBPrpMaxNo;
import com.sylarix.utiall.dbsvr.DBPrpMaxUse;
import com.sylarix.utiall.dbsvr.DBUtiKey;
import com.sylarix.utiall.schema.PrpMaxNoSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SinPayBill {
	/**
	 * Used only by the session-based getNo, to log failures it catches before retrying or
	 * rethrowing.
	 */
	private static final Log logger = LogFactory.getLog(SinPayBill.class);

	/**
	 * Runs over every risk, company and table combination and writes one starting max-number row
	 * for each, left-padded with zeros to the table's column length. For example, a column length
	 * of 8 and iInitNo "1" give "00000001". A table whose column is shorter than iInitNo gets no
	 * row.
	 */
	public void batchInitNo(Vector iRiskSchemas, Vector iCompanySchemas, Vector iTableSchemas,
			String iYear, String iInitNo) throws SQLException, Exception, UserException {
		PrpMaxNoSchema prpMaxNoSchema = null;
		BLPrpMaxNo blPrpMaxNo = null;
		int intResult = 0;
		int intChgLength = 0;
		String strRiskCode = "";
		String strComCode = "";
		String strTableName = "";
		String strYear = "";
		String strGroupNo = "";
		String strMaxNo = "";
		Str s = new Str();
		DBUtiKey dbUtiKey = new DBUtiKey();

		// A year that is not exactly four characters ends the batch before any row is written.
		if (iYear.length() != 4)
			return;

		for (int i = 0; i < iRiskSchemas.size(); i++) {
			strRiskCode = (String) iRiskSchemas.get(i);
			for (int j = 0; j < iCompanySchemas.size(); j++) {
				strComCode = (String) iCompanySchemas.get(j);
				// A new BLPrpMaxNo for each company, so each save writes only that risk and
				// company pair's rows.
				blPrpMaxNo = new BLPrpMaxNo();
				for (int k = 0; k < iTableSchemas.size(); k++) {
					strTableName = (String) iTableSchemas.get(k);
					// The group keys are built by getGroupNo, the same way getNo reads them.
					strGroupNo = getGroupNo(strTableName, strRiskCode, strComCode, iYear);

					// getInfo loads the table's key metadata into dbUtiKey. Its result is not
					// checked, so getColLength must return a number here.
					intResult = dbUtiKey.getInfo(strTableName);
					intChgLength = Integer.parseInt(dbUtiKey.getColLength()) - iInitNo.length();
					if (intChgLength >= 0) {
						strMaxNo = s.newString("0", intChgLength) + iInitNo;
						prpMaxNoSchema = new PrpMaxNoSchema();
						prpMaxNoSchema.setGroupNo(strGroupNo);
						prpMaxNoSchema.setTableName(strTableName.trim());
						prpMaxNoSchema.setMaxNo(strMaxNo);
						prpMaxNoSchema.setFlag("0");
						blPrpMaxNo.setArr(prpMaxNoSchema);
					}
				}
				// Saves once per risk and company pair, even when every table was skipped.
				blPrpMaxNo.save();
			}
		}
	}

	/**
	 * Reserves the lowest free serial of the group and returns its full bill number. Each pass
	 * re-reads MaxNo, MinNo and Count through getMaxMinNo. Caught failures below restart the loop
	 * with fresh values, while other exceptions leave the method.
	 */
	public String getNo(String iTableName, String iRiskCode, String iComCode, int iYear, String iSessionID)
			throws UserException, SQLException, Exception {
		BLPrpMaxNo bLPrpMaxNo = new BLPrpMaxNo();
		DBPrpMaxUse dbPrpMaxUse = new DBPrpMaxUse();
		DBPrpMaxNo dbPrpMaxNo = new DBPrpMaxNo();
		int intChgLength = 0;
		String strMaxNo = "";
		String strMinNo = "";
		String strNewNo = "";
		String strYear = "";
		int intCount = 0;
		Str s = new Str();

		strYear = String.valueOf(iYear);
		String strGroupNo = getGroupNo(iTableName, iRiskCode, iComCode, strYear);
		// A null or empty group key returns "" without touching any pool.
		if ((strGroupNo == null) || (strGroupNo.length() == 0)) {
			return "";
		}
		while (true) {
			bLPrpMaxNo.getMaxMinNo(strGroupNo, iTableName);
			intCount = bLPrpMaxNo.Count;
			// An empty pool is seeded with "000001" and re-read, so MaxNo and MinNo are filled
			// before use.
			if (intCount == 0) {
				dbPrpMaxNo.setGroupNo(strGroupNo);
				dbPrpMaxNo.setTableName(iTableName);
				dbPrpMaxNo.setMaxNo("000001");
				dbPrpMaxNo.setFlag("0");
				dbPrpMaxNo.insert();
				bLPrpMaxNo.getMaxMinNo(strGroupNo, iTableName);
			}
			strMaxNo = bLPrpMaxNo.MaxNo;
			strMinNo = bLPrpMaxNo.MinNo;
			intCount = bLPrpMaxNo.Count;
			// When max equals min, the row about to be taken is the last free one. Its successor
			// is inserted first so the group still has a next serial. For example, "000007" gives
			// 8, padded to "000008".
			if (strMaxNo.trim().equals(strMinNo.trim())) {
				int intMinNo = strMinNo.length();
				intMinNo = Integer.parseInt(strMinNo) + 1;
				strMaxNo = String.valueOf(intMinNo);
				// These tables pad serials to five digits; every other table pads to six.
				if ((iTableName.trim().equalsIgnoreCase("fcorepolicy"))
						|| (iTableName.trim().equalsIgnoreCase("fporeendor"))
						|| (iTableName.trim().equalsIgnoreCase("florepay"))
						|| (iTableName.trim().equalsIgnoreCase("fzacc"))
						|| (iTableName.trim().equalsIgnoreCase("fcirepolicy"))
						|| (iTableName.trim().equalsIgnoreCase("fpireendor"))
						|| (iTableName.trim().equalsIgnoreCase("flirepay"))) {
					intChgLength = 5 - strMaxNo.length();
				} else {
					intChgLength = 6 - strMaxNo.length();
				}
				strMaxNo = s.newString("0", intChgLength) + strMaxNo;
				dbPrpMaxNo.setGroupNo(strGroupNo);
				dbPrpMaxNo.setTableName(iTableName);
				dbPrpMaxNo.setMaxNo(strMaxNo);
				dbPrpMaxNo.setFlag("0");
				try {
					// A failed insert of the successor restarts the loop instead of taking the
					// last row.
					dbPrpMaxNo.insert();
				} catch (SQLException sqlex) {
					logger.error("getNo(String, String, String, int, String)", sqlex);
					continue;
				} catch (Exception ex) {
					logger.error("getNo(String, String, String, int, String)", ex);
					continue;
				}
			}
			try {
				// Removing the min row takes the candidate out of the free pool. A failure here
				// restarts with new values.
				dbPrpMaxNo.delete(strGroupNo, iTableName, strMinNo);
			} catch (SQLException sqlex) {
				logger.error("getNo(String, String, String, int, String)", sqlex);
				continue;
			} catch (Exception ex) {
				logger.error("getNo(String, String, String, int, String)", ex);

				continue;
			}
			// Marks the candidate as held in max-use, with the session ID in TtyCode and flag "0",
			// while its full number is built and checked.
			dbPrpMaxUse.setGroupNo(strGroupNo);
			dbPrpMaxUse.setTableName(iTableName);
			dbPrpMaxUse.setMaxNo(strMinNo);
			dbPrpMaxUse.setTtyCode(iSessionID);
			dbPrpMaxUse.setFlag("0");
			try {
				dbPrpMaxUse.insert();
			} catch (SQLException sqlex) {
				logger.error("getNo(String, String, String, int, String)", sqlex);
				continue;
			} catch (Exception ex) {
				logger.error("getNo(String, String, String, int, String)", ex);
				continue;
			}
			// Prefixes the head ID and group and pads the serial. See pullNo.
			strNewNo = pullNo(iTableName, strMinNo, strGroupNo);
			// The uniqueness check runs only when the table has key info. With flag "0", checkNo
			// rejects a number that already exists, so the loop moves on to the next free serial.
			if (new DBUtiKey().getInfo(iTableName) == 0 && !checkNo(iTableName, strNewNo, strGroupNo, "0"))
				continue;

			// Deletes the max-use row keyed by group, table and the full number. Exceptions here
			// are logged and rethrown rather than retried.
			for (int i = 0; i < 5; i++) {
				try {
					dbPrpMaxUse.delete(strGroupNo, iTableName, strNewNo);
				} catch (SQLException sqlex) {
					logger.error("getNo(String, String, String, int, String)", sqlex);
					throw sqlex;
				} catch (Exception ex) {
					logger.error("getNo(String, String, String, int, String)", ex);

					throw ex;
				}
			}
			break;
		}
		return strNewNo;
	}

	/**
	 * Returns the business number with its first character replaced by the head ID, plus a hyphen
	 * and the next suffix. The suffix has width 2 for prpphead and width 3 for prplcompensate.
	 * Prppolicyfeenotice gets a 3-digit serial appended directly, with no hyphen. For example,
	 * head "E", bizNo "P123" and highest "E123-07" give "E123-08". A width-2 suffix of 99 becomes
	 * 100, which is too long and throws. Tables with no query branch start from suffix "01".
	 */
	public String getNo(String iTableName, String iBizNo) throws UserException, SQLException, Exception {
		Vector vecSchemas = new Vector();
		DBUtiKey dBUtiKey = new DBUtiKey();
		int intResult = 0;
		String strCertiNoMax = "";
		String strCertiNoCurrent = "";
		String strCondition = "";
		String strMaxNo = "";
		String strHeadID = "";
		int intMaxLength = 2;
		int intPos = 0;
		int intMaxNo = 0;
		iTableName = iTableName.trim().toLowerCase();

		intResult = dBUtiKey.getInfo(iTableName);
		// A getInfo result of 100 selects head "E"; any other result uses the head ID getInfo
		// loaded.
		if (intResult == 100)
			strHeadID = "E";
		else {
			strHeadID = dBUtiKey.getHeadID();
		}
		if (iTableName.equals("prpphead")) {
			DBPrpPhead dbPrpPhead = new DBPrpPhead();
			intMaxLength = 2;
			strCondition = "SELECT * FROM " + iTableName + " WHERE EndorseNo LIKE '"
					+ quoteLiteral(strHeadID + iBizNo.substring(1, iBizNo.length())) + "-%'"
					+ " ORDER BY EndorseNo DESC";
			vecSchemas = dbPrpPhead.findByConditions(strCondition);
			if (vecSchemas.size() > 0) {
				PrpPheadSchema prpPheadSchema = (PrpPheadSchema) vecSchemas.iterator().next();
				strCertiNoMax = prpPheadSchema.getEndorseNo();
			}
		} else if (iTableName.equals("prplcompensate")) {
			DBPrpLcompensate dbPrpLcompensate = new DBPrpLcompensate();
			intMaxLength = 3;
			strCondition = "SELECT * FROM " + iTableName + " WHERE CompensateNo LIKE '"
					+ quoteLiteral(strHeadID + iBizNo.substring(1)) + "-%'" + " ORDER BY CompensateNo DESC";
			vecSchemas = dbPrpLcompensate.findByConditions(strCondition);
			if (vecSchemas.size() > 0) {
				PrpLcompensateSchema prpLcompensateSchema = (PrpLcompensateSchema) vecSchemas.iterator().next();
				strCertiNoMax = prpLcompensateSchema.getCompensateNo();
			}
		} else if (iTableName.equals("prppolicyfeenotice")) {
			DBPrpPolicyFeeNotice dbPrpPolicyFeeNotice = new DBPrpPolicyFeeNotice();
			intMaxLength = 3;
			strCondition = "SELECT * FROM " + iTableName + " WHERE policyFeeNo LIKE '"
					+ quoteLiteral(strHeadID + iBizNo.substring(1)) + "%'"
					+ " ORDER BY policyFeeNo DESC";
			vecSchemas = dbPrpPolicyFeeNotice.findByConditions(strCondition);
			if (vecSchemas.size() > 0) {
				PrpPolicyFeeNoticeSchema prpPolicyFeeNoticeSchema = (PrpPolicyFeeNoticeSchema) vecSchemas.iterator()
						.next();
				strCertiNoMax = prpPolicyFeeNoticeSchema.getPolicyFeeNo();
			}
		}

		if (iTableName.equals("prppolicyfeenotice")) {
			// Fee-notice numbers have no hyphen, so their last three characters are the serial.
			// For example, a highest number ending "012" gives "013". A missing number, or one of
			// three characters or fewer, starts from 0.
			if ((!("".equals(strCertiNoMax))) && (strCertiNoMax.length() > 3)) {
				int startIndex = strCertiNoMax.length() - 3;
				strMaxNo = strCertiNoMax.substring(startIndex);
			} else {
				strMaxNo = "0";
			}
			intMaxNo = 0;
			intMaxNo = Integer.parseInt(strMaxNo) + 1;
			strCertiNoCurrent = StringUtils.newString("0", intMaxLength - ("" + intMaxNo).length()) + intMaxNo;
			if (strCertiNoCurrent.length() > intMaxLength) {
				throw new Exception("too long!");
			}
			strCertiNoCurrent = strHeadID + iBizNo.substring(1) + strCertiNoCurrent;
		} else {
			// The suffix is taken after the last hyphen. With no row or no hyphen, counting starts
			// from 0.
			intPos = strCertiNoMax.lastIndexOf('-');
			intMaxNo = 0;
			if (intPos > -1) {
				strMaxNo = strCertiNoMax.substring(intPos + 1);
			} else {
				strMaxNo = "0";
			}
			intMaxNo = Integer.parseInt(strMaxNo) + 1;
			strCertiNoCurrent = StringUtils.newString("0", intMaxLength - ("" + intMaxNo).length()) + intMaxNo;
			if (strCertiNoCurrent.length() > intMaxLength) {
				throw new Exception("too long!");
			}
			strCertiNoCurrent = strHeadID + iBizNo.substring(1) + "-" + strCertiNoCurrent;
		}
		return strCertiNoCurrent;
	}

	/**
	 * Only prpphead is queried, using numbers that start with iBizNo, a hyphen and iStartNo. With
	 * no match, the count starts at iStartNo followed by "00". For example, "2" gives 200 and so
	 * "-201", and an existing "-205" gives "-206". A two-character iStartNo such as "12" gives
	 * 1201, which exceeds the width of 3 and throws.
	 */
	public String getNo(String iTableName, String iBizNo, String iStartNo) throws UserException, SQLException,
			Exception {
		Vector vecSchemas = new Vector();
		String strCertiNoMax = "";
		String strCertiNoCurrent = "";
		String strCondition = "";
		String strMaxNo = "";
		int intMaxLength = 3;
		int intPos = 0;
		int intMaxNo = 0;
		iTableName = iTableName.trim().toLowerCase();

		if (iTableName.equals("prpphead")) {
			DBPrpPhead dbPrpPhead = new DBPrpPhead();
			intMaxLength = 3;
			strCondition = "SELECT * FROM " + iTableName + " WHERE EndorseNo LIKE '" + quoteLiteral(iBizNo) + "-"
					+ quoteLiteral(iStartNo) + "%'"
					+ " ORDER BY EndorseNo DESC";
			vecSchemas = dbPrpPhead.findByConditions(strCondition);
			if (vecSchemas.size() > 0) {
				PrpPheadSchema prpPheadSchema = (PrpPheadSchema) vecSchemas.iterator().next();
				strCertiNoMax = prpPheadSchema.getEndorseNo();
			}
		}
		// Prints the query to standard output. It is empty for tables other than prpphead.
		System.out.println("获取流水号2：" + strCondition);

		intPos = strCertiNoMax.lastIndexOf('-');
		intMaxNo = 0;
		if (intPos > -1) {
			strMaxNo = strCertiNoMax.substring(intPos + 1);
		} else {
			strMaxNo = iStartNo + "00";
		}
		intMaxNo = Integer.parseInt(strMaxNo) + 1;
		strCertiNoCurrent = StringUtils.newString("0", intMaxLength - ("" + intMaxNo).length()) + intMaxNo;
		if (strCertiNoCurrent.length() > intMaxLength) {
			throw new Exception("too long!");
		}
		strCertiNoCurrent = iBizNo + "-" + strCertiNoCurrent;
		return strCertiNoCurrent;
	}

	/**
	 * Builds a raw group key from the table, risk, company and year, then maps it through
	 * DBPrpGroup.getGroupNo. Each case takes a fixed-length prefix of the company code, so a
	 * shorter code throws StringIndexOutOfBoundsException.
	 */
	private String getGroupNo(String iTableName, String iRiskCode, String iComCode, String iYear) throws Exception {
		DBPrpGroup dBPrpGroup = new DBPrpGroup();
		String strGroupNo = "";
		iTableName = iTableName.toLowerCase();

		iRiskCode = iRiskCode.toUpperCase();
		if ((iTableName.trim().equalsIgnoreCase("fcorepolicy")) || (iTableName.trim().equalsIgnoreCase("fporeendor"))
				|| (iTableName.trim().equalsIgnoreCase("florepay"))
				|| (iTableName.trim().equalsIgnoreCase("fzacc"))
				|| (iTableName.trim().equalsIgnoreCase("fcirepolicy"))
				|| (iTableName.trim().equalsIgnoreCase("fpireendor"))
				|| (iTableName.trim().equalsIgnoreCase("flirepay"))) {
			// fcirepolicy keys start with "I"; the other listed tables start with "O". Both forms
			// add the first risk letter, four company characters and the year.
			if (iTableName.trim().equalsIgnoreCase("fcirepolicy")) {
				strGroupNo = "I" + iRiskCode.substring(0, 1) + iComCode.substring(0, 4) + iYear;
			} else {
				strGroupNo = "O" + iRiskCode.substring(0, 1) + iComCode.substring(0, 4) + iYear;
			}
		} else if (iTableName.trim().equalsIgnoreCase("fjsettle")) {
			strGroupNo = iYear + "R";
		} else if (iTableName.trim().equalsIgnoreCase("prpdgroupinfo")) {
			strGroupNo = iComCode.substring(0, 6) + iYear + "0000";
		} else if (iTableName.trim().equalsIgnoreCase("prpjSinPayReq")) {
			strGroupNo = iComCode.substring(0, 2) + iYear;
		} else if (iTableName.trim().equalsIgnoreCase("prpjAllinPay")) {
			strGroupNo = iComCode + iYear;
		} else if (iTableName.trim().equalsIgnoreCase("prpjAllinQuery")) {
			strGroupNo = iComCode + iYear;
		} else {
			// Risk codes longer than four characters are cut to four, and three-character codes
			// get a trailing "0". For example, risk "abc" and company "12345678" give "ABC0123456"
			// followed by the year. One- or two-character codes stay as they are.
			if (iRiskCode.length() >= 4) {
				iRiskCode = iRiskCode.substring(0, 4);
			}
			if (iRiskCode.length() == 3) {
				iRiskCode = iRiskCode + "0";
			}
			int intYear = 0;
			if ((iYear != null) && (!(iYear.equals("")))) {
				intYear = Integer.parseInt(iYear);
			}

			strGroupNo = iRiskCode + iComCode.substring(0, 6) + iYear;
		}

		// Callers use this mapped result, not the composed key.
		strGroupNo = dBPrpGroup.getGroupNo(strGroupNo);
		return strGroupNo;
	}

	/**
	 * Expands a serial into head ID, group and serial, zero-padded to the key column length. For
	 * example, head "P", group "GRP", column length 6 and serial "42" give "PGRP000042", which is
	 * 3 + 6 + 1 characters. A table without key info, or a number already at that full length, is
	 * returned unchanged.
	 */
	public String pullNo(String iTableName, String iBillNo, String iGroupNo) throws Exception {
		BLPrpMaxNo blPrpMaxno = new BLPrpMaxNo();
		DBUtiKey dBUtiKey = new DBUtiKey();
		String strHeadID = "";
		String strColLength = "";
		Str s = new Str();
		String strBillNo = "";
		int intResult = 0;
		int intNoLength = 0;
		int intChgLength = 0;
		int intLength = 0;

		strBillNo = iBillNo;
		intResult = dBUtiKey.getInfo(iTableName);
		if (intResult != 0) {
			return strBillNo;
		}
		strHeadID = dBUtiKey.getHeadID();
		strColLength = dBUtiKey.getColLength();
		intLength = iGroupNo.length() + Integer.parseInt(strColLength.trim()) + 1;
		if (iBillNo.length() >= intLength) {
			return iBillNo;
		}

		intNoLength = iBillNo.length();
		intChgLength = Integer.parseInt(strColLength.trim()) - intNoLength;
		iBillNo = Str.newString("0", intChgLength) + iBillNo;
		iBillNo = strHeadID.trim() + iGroupNo.trim() + iBillNo.trim();
		return iBillNo;
	}

	/**
	 * Splits a bill number into its first character, a mapped group and a serial, using fixed
	 * positions chosen by table and length. For example, a 21-character number has group chars
	 * 1–14 and serial from 15, and a 19-character number has group chars 1–12 and serial from 13.
	 * An fjsettle number leaves its eighth character out of the serial. Unmatched lengths and
	 * prpphead give empty group and serial. iBillNo must not be empty.
	 */
	private String[] pickNo(String iTableName, String iBillNo) throws Exception {
		DBPrpGroup dbPrpGroup = new DBPrpGroup();
		String[] strPickNo = new String[3];
		String strGroupNo = "";
		String strSerialNo = "";
		if ((iTableName.trim().equalsIgnoreCase("fcorepolicy")) || (iTableName.trim().equalsIgnoreCase("fporeendor"))
				|| (iTableName.trim().equalsIgnoreCase("florepay"))
				|| (iTableName.trim().equalsIgnoreCase("fzacc"))) {
			if (iBillNo.length() == 16) {
				strGroupNo = iBillNo.substring(1, 10);
				strSerialNo = iBillNo.substring(10);
			}
		} else if (iTableName.trim().equalsIgnoreCase("fjsettle")) {
			if (iBillNo.length() == 8) {
				strGroupNo = iBillNo.substring(0, 4);
				strSerialNo = iBillNo.substring(4, 7);
			}
		} else if (iTableName.trim().equalsIgnoreCase("prpdgroupinfo")) {
			if (iBillNo.length() == 21) {
				strGroupNo = iBillNo.substring(1, 15);
				strSerialNo = iBillNo.substring(15);
			}
		} else if (iTableName.trim().equalsIgnoreCase("prpphead")) {
			// endorsement numbers are not split into group and serial parts
		} else if (iBillNo.length() == 21) {
			strGroupNo = iBillNo.substring(1, 15);
			strSerialNo = iBillNo.substring(15);
		} else if (iBillNo.length() == 19) {
			strGroupNo = iBillNo.substring(1, 13);
			strSerialNo = iBillNo.substring(13);
		}

		strGroupNo = dbPrpGroup.getGroupNo(strGroupNo);
		strPickNo[0] = iBillNo.substring(0, 1);
		strPickNo[1] = strGroupNo;
		strPickNo[2] = strSerialNo;
		return strPickNo;
	}

	/**
	 * Returns false for a table without key info. Flag "2" returns true without querying.
	 * Otherwise it counts rows whose key field equals the full number or the same head and serial
	 * under any sub group. More than one row always fails. Flag "0" accepts only zero rows, flag
	 * "1" only one row, and other flags accept zero or one.
	 */
	public boolean checkNo(String iTableName, String iBillNo, String iGroupNo, String iCheckFlag) throws Exception {
		DBUtiKey dbUtiKey = new DBUtiKey();
		DBPrpMaxNo dbPrpMaxno = new DBPrpMaxNo();
		BLPrpGroup blPrpGroup = new BLPrpGroup();
		DBCommonSQL dbCommonSQL = new DBCommonSQL();
		int intResult = 0;
		int intCount = 0;
		boolean blnResult = false;
		String strFieldName = "";
		String strWherePart = "";
		String strSql = "";
		String strGroupNo = "";
		String strMaxNo = "";
		String strBillNo = "";
		String[] strPickNo = new String[3];

		intResult = dbUtiKey.getInfo(iTableName);
		if (intResult != 0) {
			blnResult = false;
			return blnResult;
		}

		strPickNo = pickNo(iTableName, iBillNo);

		strGroupNo = strPickNo[1];
		strMaxNo = strPickNo[2];
		// Widens the number with the extracted group, so a bare serial is compared in its stored
		// full form.
		iBillNo = pullNo(iTableName, iBillNo, strGroupNo);
		if (iCheckFlag.trim().equals("2")) {
			blnResult = true;
			return blnResult;
		}

		strWherePart = "GroupNo ='" + quoteLiteral(strGroupNo.trim()) + "'";
		// Loads the group's sub groups. Each adds an alternate number with the same head and
		// serial, so a serial already issued under any of them counts as a match.
		blPrpGroup.query(strWherePart, 0);

		strFieldName = dbUtiKey.getFieldName();
		// Values are escaped with quoteLiteral; the table and field names are inserted as given.
		strSql = " SELECT COUNT(*) FROM " + iTableName.trim() + " WHERE " + strFieldName.trim() + "='"
				+ quoteLiteral(iBillNo.trim()) + "'";
		for (int i = 0; i < blPrpGroup.getSize(); i++) {
			strBillNo = strPickNo[0] + (blPrpGroup.getArr(i).getSubGroupNo()).trim() + strMaxNo;
			strSql += " OR " + strFieldName.trim() + "='" + quoteLiteral(strBillNo.trim()) + "'";
		}

		intCount = dbCommonSQL.getCount(strSql);
		if (intCount > 1)
			blnResult = false;
		else if ((intCount == 1) && (iCheckFlag.trim().equals("0")))
			blnResult = false;
		else if ((intCount == 0) && (iCheckFlag.trim().equals("1")))
			blnResult = false;
		else if ((intCount == 0) && (iCheckFlag.trim().equals("2")))
			blnResult = false;
		else {
			blnResult = true;
		}
		return blnResult;
	}

	/**
	 * Returns a bill number to its group's pool; prpphead numbers are ignored. For example, with
	 * MaxNo "000010", serial 9 deletes and re-inserts the 9 row, and serial 5 inserts a flag-"0"
	 * row. Serials of 10 or more add nothing. An unsplittable number leaves the serial empty, and
	 * parseInt then throws.
	 */
	public void putNo(String iTableName, String iBillNo) throws SQLException, UserException, Exception {
		String strGroupNo = "";
		String strMaxUse = "";
		String[] strMaxMinNo = new String[3];
		String[] strPickNo = new String[3];
		int intResult = 0;
		BLPrpMaxNo blPrpMaxno = new BLPrpMaxNo();
		DBPrpMaxUse dbPrpMaxUse = new DBPrpMaxUse();
		DBPrpMaxNo dbPrpMaxno = new DBPrpMaxNo();

		if (iTableName.equalsIgnoreCase("prpphead")) {
			return;
		}
		strPickNo = pickNo(iTableName, iBillNo);
		strGroupNo = strPickNo[1];
		strMaxUse = strPickNo[2];

		intResult = blPrpMaxno.getMaxMinNo(strGroupNo, iTableName);
		strMaxMinNo[0] = blPrpMaxno.MaxNo;
		strMaxMinNo[1] = blPrpMaxno.MinNo;
		strMaxMinNo[2] = String.valueOf(blPrpMaxno.Count);

		dbPrpMaxUse.delete(strGroupNo, iTableName, strMaxUse);
		if ((Integer.parseInt(strMaxUse) + 1) == Integer.parseInt(strMaxMinNo[0])) {
			// Deleting first keeps the following insert from meeting an existing row with the same
			// key.
			dbPrpMaxno.delete(strGroupNo, iTableName, strMaxUse);
			dbPrpMaxno.setGroupNo(strGroupNo);
			dbPrpMaxno.setTableName(iTableName);
			dbPrpMaxno.setMaxNo(strMaxUse);
			dbPrpMaxno.insert();
		}
		if ((Integer.parseInt(strMaxUse) + 1) < Integer.parseInt(strMaxMinNo[0])) {
			dbPrpMaxno.setGroupNo(strGroupNo);
			dbPrpMaxno.setTableName(iTableName);
			dbPrpMaxno.setMaxNo(strMaxUse);
			dbPrpMaxno.setFlag("0");
			dbPrpMaxno.insert();
		}
	}

	/**
	 * Drops only the max-use hold for the number; the serial does not go back to the free pool.
	 */
	public void deleteNo(String iTableName, String iBillNo) throws SQLException, UserException, Exception {
		String strGroupNo = "";
		String strMaxUse = "";
		String[] strPickNo = new String[3];
		DBPrpMaxUse dbPrpMaxUse = new DBPrpMaxUse();

		strPickNo = pickNo(iTableName, iBillNo);
		strGroupNo = strPickNo[1];
		strMaxUse = strPickNo[2];

		dbPrpMaxUse.delete(strGroupNo, iTableName, strMaxUse);
	}

	/**
	 * Records the number in max-use with flag "1". It returns true if the insert succeeds and
	 * false on any failure, because the outer catch swallows every Throwable. pickNo runs outside
	 * the try, so its exceptions still propagate.
	 */
	public boolean occupy(String iTableName, String iBillNo) throws SQLException, Exception {
		String strGroupNo = "";
		String strMaxNo = "";
		String strBillNo = "";
		int intResult = 0;
		boolean blnResult = true;
		String[] strPickNo = new String[3];
		DBPrpMaxUse dbPrpMaxUse = new DBPrpMaxUse();

		strPickNo = pickNo(iTableName, iBillNo);
		strGroupNo = strPickNo[1];
		strMaxNo = strPickNo[2];

		dbPrpMaxUse.setGroupNo(strGroupNo);
		dbPrpMaxUse.setTableName(iTableName);
		dbPrpMaxUse.setMaxNo(strMaxNo);
		dbPrpMaxUse.setFlag("1");
		try {
			// The inner catches set the result to false before rethrowing, which is what the outer
			// catch then returns.
			try {
				dbPrpMaxUse.insert();
			} catch (SQLException sqlex) {
				blnResult = false;
				throw sqlex;
			} catch (Exception ex) {
				blnResult = false;
				throw ex;
			}

			return blnResult;
		} catch (Throwable e) {
			return blnResult;
		}
	}

	/**
	 * Same suffix rule as getNo(String, String), but reads key info and rows through the given
	 * pool, and handles only prpphead and prplcompensate. Every other table, including
	 * prppolicyfeenotice, gets the hyphenated suffix "01".
	 */
	public String getNo(DbPool dbPool, String iTableName, String iBizNo) throws UserException, SQLException, Exception {
		Vector vecSchemas = new Vector();
		DBUtiKey dBUtiKey = new DBUtiKey();
		int intResult = 0;
		String strCertiNoMax = "";
		String strCertiNoCurrent = "";
		String strCondition = "";
		String strMaxNo = "";
		String strHeadID = "";
		int intMaxLength = 2;
		int intPos = 0;
		int intMaxNo = 0;
		iTableName = iTableName.trim().toLowerCase();

		intResult = dBUtiKey.getInfo(dbPool, iTableName);
		if (intResult == 100)
			strHeadID = "E";
		else {
			strHeadID = dBUtiKey.getHeadID();
		}
		if (iTableName.equals("prpphead")) {
			DBPrpPhead dbPrpPhead = new DBPrpPhead();
			intMaxLength = 2;
			strCondition = "SELECT * FROM " + iTableName + " WHERE EndorseNo LIKE '"
					+ quoteLiteral(strHeadID + iBizNo.substring(1, iBizNo.length())) + "-%'"
					+ " ORDER BY EndorseNo DESC";
			vecSchemas = dbPrpPhead.findByConditions(dbPool, strCondition);
			if (vecSchemas.size() > 0) {
				PrpPheadSchema prpPheadSchema = (PrpPheadSchema) vecSchemas.iterator().next();
				strCertiNoMax = prpPheadSchema.getEndorseNo();
			}
		} else if (iTableName.equals("prplcompensate")) {
			DBPrpLcompensate dbPrpLcompensate = new DBPrpLcompensate();
			intMaxLength = 3;
			strCondition = "SELECT * FROM " + iTableName + " WHERE CompensateNo LIKE '"
					+ quoteLiteral(strHeadID + iBizNo.substring(1)) + "-%'" + " ORDER BY CompensateNo DESC";
			vecSchemas = dbPrpLcompensate.findByConditions(dbPool, strCondition);
			if (vecSchemas.size() > 0) {
				PrpLcompensateSchema prpLcompensateSchema = (PrpLcompensateSchema) vecSchemas.iterator().next();
				strCertiNoMax = prpLcompensateSchema.getCompensateNo();
			}
		}

		intPos = strCertiNoMax.lastIndexOf('-');
		intMaxNo = 0;
		if (intPos > -1) {
			strMaxNo = strCertiNoMax.substring(intPos + 1);
		} else {
			strMaxNo = "0";
		}
		intMaxNo = Integer.parseInt(strMaxNo) + 1;
		strCertiNoCurrent = StringUtils.newString("0", intMaxLength - ("" + intMaxNo).length()) + intMaxNo;
		if (strCertiNoCurrent.length() > intMaxLength) {
			throw new Exception("too long!");
		}
		strCertiNoCurrent = strHeadID + iBizNo.substring(1) + "-" + strCertiNoCurrent;
		return strCertiNoCurrent;
	}

	/**
	 * Doubles single quotes so a value can sit inside a SQL string literal. A null value throws
	 * NullPointerException.
	 */
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
