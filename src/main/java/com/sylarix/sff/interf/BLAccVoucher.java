/*
 * Loads, saves, deletes and reverses accounting vouchers, each made of header rows held in a
 * BLAccMainVoucher and entry lines held in a BLAccSubVoucher, both kept in fields. Most public
 * operations come in two forms: a no-argument form that opens its own DbPool, wraps the work in a
 * transaction and rolls back on any exception, and a DbPool form that joins the caller's
 * connection and transaction. Saving stamps the first header's keys onto every line, fills missing
 * destination amounts, then writes lines before the header. Voucher numbers come from the
 * AccVoucherNo table, where MaxFlag '1' rows hold the next sequential number and MaxFlag '0' rows
 * hold recycled numbers. formatVoucherNo and getFormatedVoucherNo convert between an integer and
 * the period-prefixed string form.
 */
package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucherNo;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher {

	private static Log logger = LogFactory.getLog(BLAccVoucher.class);

	/**
	 * Header rows that save, cancel and queryAll work on; index 0 is treated as the voucher whose
	 * keys and number apply to every line.
	 */
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

	/**
	 * Entry lines of the voucher in blAccMainVoucher; save overwrites their key fields from header
	 * 0, so lines loaded for another voucher are re-keyed to it.
	 */
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

	/**
	 * 用于初始化对象中的schema集合和dbSet集合
	 *
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		blAccMainVoucher.initArr();
		blAccSubVoucher.initArr();
	}

	/**
	 * 设置凭证主表对象
	 *
	 * @param blAccMainVoucherTemp
	 * @throws Exception
	 */
	public void setBLAccMainVoucher(BLAccMainVoucher blAccMainVoucherTemp)
			throws Exception {
		try {
			// Replaces the header holder outright, so any later save or cancel acts on the
			// supplied object and its rows.
			blAccMainVoucher = blAccMainVoucherTemp;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setBLAccSubVoucher(BLAccSubVoucher blAccSubVoucherTemp)
			throws Exception {
		try {
			blAccSubVoucher = blAccSubVoucherTemp;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据指定条件查询凭证
	 *
	 * @param strWherePart
	 * @throws UserException，
	 *             Exception
	 */
	public void query(String strWherePart) throws UserException, Exception {
		// Read-only path: the pool is opened without a transaction and is closed in finally
		// whether the query succeeds or fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			query(dbpool, strWherePart);
		} catch (UserException ue) {
			logger.error("query(String)", ue);
			throw ue;
		} catch (Exception e) {
			logger.error("query(String)", e);
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据指定条件查询凭证
	 *
	 * @param dbpool,
	 *            strWherePart
	 * @throws UserException，
	 *             Exception
	 */
	public void query(DbPool dbpool, String strWherePart)
			throws UserException, Exception {
		String itemCode = "";
		String itemName = "";
		String centerCode = "";
		String accBookType = "";
		String accBookCode = "";
		String yearMonth = "";
		String voucherNo = "";
		String strWherePartTemp = "";
		String directionIdx = "";
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		try {
			// The caller's condition is kept so the credit pass below can start again from it
			// rather than from the debit-extended text.
			strWherePartTemp = strWherePart;
			// Debit pass: lines whose CreditDest is '0' or null, ordered so lines of the same item
			// and direction index sit together.
			strWherePart = strWherePartTemp
					+ " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";

			// 借方
			blAccSubVoucher.query(dbpool, strWherePart, 0);
			int iCount = blAccSubVoucher.getSize();
			for (int i = 0; i < iCount; i++) {
				accSubVoucherSchema = blAccSubVoucher.getArr(i);

				itemCode = accSubVoucherSchema.getItemCode();
				centerCode = accSubVoucherSchema.getCenterCode();
				accBookType = accSubVoucherSchema.getAccBookType();
				accBookCode = accSubVoucherSchema.getAccBookCode();
				yearMonth = accSubVoucherSchema.getYearMonth();
				voucherNo = accSubVoucherSchema.getVoucherNo();
				directionIdx = accSubVoucherSchema.getDirectionIdx();

				// Direction index folded into the item code, e.g. ItemCode "1001" with
				// DirectionIdx "02" becomes "1001/02"; an empty, null or "00" index leaves "1001".
				// save later splits on the slash to undo this.
				if (directionIdx != null && !directionIdx.equals("")
						&& !directionIdx.equals("00")) {
					itemCode += "/" + directionIdx;
				}
				// Written back into the loaded row so callers reading the field see the combined
				// code.
				blAccSubVoucher.getArr(i).setItemCode(itemCode);

				// 根据条件查询符合条件的信息
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

				// Every key value goes through escapeSqlLiteral before being placed in quotes.
				strWherePart = " AccBookType='" + escapeSqlLiteral(accBookType)
						+ "' AND AccBookCode='" + escapeSqlLiteral(accBookCode)
						+ "' AND CenterCode='" + escapeSqlLiteral(centerCode)
						+ "' AND YearMonth='" + escapeSqlLiteral(yearMonth) + "' AND VoucherNo='"
						+ escapeSqlLiteral(voucherNo) + "'";

				blAccMainVoucher.query(dbpool, strWherePart, 0);

				// The header rows fetched here are used only as an existence check; a line whose
				// header is missing aborts the whole query with a UserException carrying the
				// failing condition.
				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException(-98, -1167, "BLAccVoucher",
							"\u4eceblAccMainVoucher\u8868\u4e2d\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff01",
							"strWherePart=" + strWherePart);
				}
			}
			// 贷方
			BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
			// Credit pass, loaded into a separate local holder so the debit lines already in the
			// field are not replaced by this query.
			strWherePart = strWherePartTemp
					+ " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";

			blAccSubVoucher.query(dbpool, strWherePart, 0);
			iCount = blAccSubVoucher.getSize();
			for (int i = 0; i < iCount; i++) {
				accSubVoucherSchema = blAccSubVoucher.getArr(i);

				itemCode = accSubVoucherSchema.getItemCode();
				centerCode = accSubVoucherSchema.getCenterCode();
				accBookType = accSubVoucherSchema.getAccBookType();
				accBookCode = accSubVoucherSchema.getAccBookCode();
				yearMonth = accSubVoucherSchema.getYearMonth();
				voucherNo = accSubVoucherSchema.getVoucherNo();
				directionIdx = accSubVoucherSchema.getDirectionIdx();

				if (directionIdx != null && !directionIdx.equals("")
						&& !directionIdx.equals("00")) {
					itemCode += "/" + directionIdx;
				}
				blAccSubVoucher.getArr(i).setItemCode(itemCode);

				// Each adjusted credit line is passed to the field's setArr after the debit lines
				// were loaded, so the field ends up holding lines from both passes.
				this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));

				// 根据条件查询符合条件的信息
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

				strWherePart = " AccBookType='" + escapeSqlLiteral(accBookType)
						+ "' AND AccBookCode='" + escapeSqlLiteral(accBookCode)
						+ "' AND CenterCode='" + escapeSqlLiteral(centerCode)
						+ "' AND YearMonth='" + escapeSqlLiteral(yearMonth) + "' AND VoucherNo='"
						+ escapeSqlLiteral(voucherNo) + "'";

				blAccMainVoucher.query(dbpool, strWherePart, 0);

				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException(-98, -1167, "BLAccVoucher",
							"\u4eceblAccMainVoucher\u4e2d\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff01",
							"strWherePart=" + strWherePart);
				}
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据指定条件查询凭证
	 *
	 * @param dbpool,
	 *            strWherePart
	 * @throws UserException，
	 *             Exception
	 */
	public void queryAll(DbPool dbpool, String strWherePart)
			throws UserException, Exception {
		String centerCode = "";
		String accBookType = "";
		String accBookCode = "";
		String yearMonth = "";
		String voucherNo = "";
		String strWherePartTemp = "";
		try {
			// Header rows are loaded into the field first; a result with no rows raises a plain
			// Exception rather than a UserException.
			getBLAccMainVoucher().query(dbpool, strWherePart);

			if (getBLAccMainVoucher().getSize() < 1) {
				throw new Exception("\u4e0d\u5b58\u5728\u8be5\u51ed\u8bc1\uff01");
			}

			for (int i = 0; i < getBLAccMainVoucher().getSize(); i++) {
				centerCode = getBLAccMainVoucher().getArr(i).getCenterCode();
				accBookType = getBLAccMainVoucher().getArr(i).getAccBookType();
				accBookCode = getBLAccMainVoucher().getArr(i).getAccBookCode();
				yearMonth = getBLAccMainVoucher().getArr(i).getYearMonth();
				voucherNo = getBLAccMainVoucher().getArr(i).getVoucherNo();

				// One sub-voucher query per header, keyed by that header's centre, book type, book
				// code, period and number, all run against the same field holder.
				strWherePartTemp = " centerCode ='" + escapeSqlLiteral(centerCode) + "'"
						+ " AND accBookType ='" + escapeSqlLiteral(accBookType) + "'"
						+ " AND accBookCode ='" + escapeSqlLiteral(accBookCode) + "'"
						+ " AND yearMonth ='" + escapeSqlLiteral(yearMonth) + "'"
						+ " AND voucherNo ='" + escapeSqlLiteral(voucherNo) + "'";

				getBLAccSubVoucher().query(dbpool, strWherePartTemp);
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回主表对象
	 */
	public BLAccMainVoucher getBLAccMainVoucher() {
		return blAccMainVoucher;
	}

	/**
	 * 返回子表对象
	 */
	public BLAccSubVoucher getBLAccSubVoucher() {
		return blAccSubVoucher;
	}

	/**
	 * Deletes entry lines and recycles numbers within one transaction; if any step fails, the
	 * recycled-number inserts and deletes are rolled back together.
	 */
	public void cancel() throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			logger.error("cancel()", ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error("cancel()", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void cancel(DbPool dbpool) throws UserException, Exception {
		String voucherNo = "";
		String centerCode = "";
		String accBookType = "";
		String accBookCode = "";
		String yearMonth = "";
		String strWherePart = "";
		String numOrder = "";
		// Work is driven by the headers already loaded into the field, e.g. by queryAll; nothing
		// is read from the database to find them.
		int count = blAccMainVoucher.getSize();
		AccMainVoucherSchema accMainVoucherSchema = null;
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
		try {
			// 退号部分
			accMainVoucherSchema = new AccMainVoucherSchema();
			// Header 0 is read before the loop, so at least one header must be loaded.
			accMainVoucherSchema = blAccMainVoucher.getArr(0);
			strWherePart = " CenterCode='"
					+ escapeSqlLiteral(accMainVoucherSchema.getCenterCode()) + "' AND "
					+ "AccBookType='" + escapeSqlLiteral(accMainVoucherSchema.getAccBookType())
					+ "' AND " + "AccBookCode='"
					+ escapeSqlLiteral(accMainVoucherSchema.getAccBookCode()) + "' AND "
					+ "YearMonth='" + escapeSqlLiteral(accMainVoucherSchema.getYearMonth()) + "'";

			for (int i = 0; i < count; i++) {
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema = blAccMainVoucher.getArr(i);
				if (!numOrder.equals("1")) {
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema
							.getCenterCode());
				} else
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema
							.getBranchCode());

				dbAccVoucherNo.setAccBookType(accMainVoucherSchema
						.getAccBookType());
				dbAccVoucherNo.setAccBookCode(accMainVoucherSchema
						.getAccBookCode());
				// A settlement period such as "2024JS" is stored under "202412", matching the
				// period used by createVoucherNum2 and formatVoucherNo.
				String strYearMonth = accMainVoucherSchema.getYearMonth();
				if ((strYearMonth.length() >= 6)
						&& (strYearMonth.substring(4, 6).equals("JS"))) {
					strYearMonth = strYearMonth.substring(0, 4) + "12";
				}
				dbAccVoucherNo.setYearMonth(strYearMonth);

				// Only the numeric tail goes back to the pool, e.g. "240300007" is recorded as 7;
				// MaxFlag "0" marks the row as a recycled number that createVoucherNum2 can hand
				// out again.
				dbAccVoucherNo.setVoucherNo("" + getFormatedVoucherNo(accMainVoucherSchema.getVoucherNo())); // 凭证号
				dbAccVoucherNo.setMaxFlag("0"); // 设置回收凭证号标志 0：回收凭证号
				dbAccVoucherNo.insert(dbpool); // 在AccVoucherNo中插入要回收的凭证号

				// The filter is rebuilt for each header, and any key that is blank after trimming
				// is left out, which widens the delete to all rows matching the remaining keys.
				strWherePart = "1=1";
				voucherNo = accMainVoucherSchema.getVoucherNo();
				centerCode = accMainVoucherSchema.getCenterCode();
				accBookType = accMainVoucherSchema.getAccBookType();
				accBookCode = accMainVoucherSchema.getAccBookCode();
				yearMonth = accMainVoucherSchema.getYearMonth();

				if (!accMainVoucherSchema.getVoucherNo().trim().equals(""))
					strWherePart += " AND VoucherNo='" + escapeSqlLiteral(voucherNo) + "'";
				if (!accMainVoucherSchema.getAccBookType().trim().equals(""))
					strWherePart += " AND AccBookType='" + escapeSqlLiteral(accBookType) + "'";
				if (!accMainVoucherSchema.getAccBookCode().trim().equals(""))
					strWherePart += " AND AccBookCode='" + escapeSqlLiteral(accBookCode) + "'";
				if (!accMainVoucherSchema.getYearMonth().trim().equals(""))
					strWherePart += " AND YearMonth='" + escapeSqlLiteral(yearMonth) + "'";
				if (!accMainVoucherSchema.getCenterCode().trim().equals(""))
					strWherePart += " AND CenterCode='" + escapeSqlLiteral(centerCode) + "'";

				// The in-memory lines are reset before the matching database rows are removed.
				blAccSubVoucher.initArr();
				String strSQL = "DELETE FROM AccSubVoucher WHERE "
						+ strWherePart;
				// Only AccSubVoucher and AccVoucherArticle rows are deleted here; the header rows
				// stay in the database.
				dbpool.delete(strSQL);

				strSQL = "DELETE FROM AccVoucherArticle WHERE " + strWherePart;
				dbpool.delete(strSQL);
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The connection is opened from the DDCCDATASOURCE property; numbering, line updates and both
	 * table writes commit or roll back as one unit.
	 */
	public void save() throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			logger.error("save()", ue);
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error("save()", e);
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void save(DbPool dbpool) throws UserException, Exception {
		String centercode = "";
		String accbooktype = "";
		String accbookcode = "";
		String branchcode = "";
		String yearmonth = "";
		String generateway = ""; // 根据此值判断生成方式
		String itemcode = "";
		String itemcodetemp = "";
		int voucherno = 0;
		String strvoucherno = "";
		double temp = 0.0;
		double temp1 = 0.0;

		// With no header there is no key or number source, so saving stops before any database
		// work.
		if (blAccMainVoucher.getSize() == 0) {
			throw new UserException(-98, -1167, "", "this.blAccMainVoucher\u6ca1\u6709\u6570\u636e\uff01");
		}
		centercode = blAccMainVoucher.getArr(0).getCenterCode();
		accbooktype = blAccMainVoucher.getArr(0).getAccBookType();
		accbookcode = blAccMainVoucher.getArr(0).getAccBookCode();
		branchcode = blAccMainVoucher.getArr(0).getBranchCode();
		yearmonth = blAccMainVoucher.getArr(0).getYearMonth();
		generateway = blAccMainVoucher.getArr(0).getGenerateWay();

		String strWherePartTemp = "1=1";
		if (!centercode.trim().equals(""))
			strWherePartTemp += " AND CenterCode='" + escapeSqlLiteral(centercode) + "'";
		if (!accbooktype.trim().equals(""))
			strWherePartTemp += " AND AccBookType='" + escapeSqlLiteral(accbooktype) + "'";
		if (!accbookcode.trim().equals(""))
			strWherePartTemp += " AND AccBookCode='" + escapeSqlLiteral(accbookcode) + "'";
		try {
			// A blank number on header 0 means a new voucher; a non-blank one is kept, so saving
			// an existing voucher does not consume a number.
			if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) {
				// 获取凭证号
				voucherno = createVoucherNum(dbpool, centercode, accbooktype,
						accbookcode, yearmonth, generateway);

				// For example, period "202403" and number 7 give "240300007".
				strvoucherno = formatVoucherNo(yearmonth, voucherno);
				blAccMainVoucher.getArr(0).setVoucherNo(strvoucherno);

				// An empty flag becomes "A" plus the number and "C" becomes "C" plus the number;
				// any other flag is left unchanged.
				if (blAccMainVoucher.getArr(0).getFlag().equals(""))
					blAccMainVoucher.getArr(0).setFlag("A" + strvoucherno);
				else if (blAccMainVoucher.getArr(0).getFlag().equals("C"))
					blAccMainVoucher.getArr(0).setFlag("C" + strvoucherno);

				// 更新 blAccSubVoucher 的凭证号
				for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
					blAccSubVoucher.getArr(i).setVoucherNo(strvoucherno);
				}
			} else {
				strvoucherno = blAccMainVoucher.getArr(0).getVoucherNo();
			}

			logger.info("\u751f\u6210\u51ed\u8bc1\u53f7:" + strvoucherno);

			// Every line is forced onto header 0's book, centre and period, and numbered 1, 2, 3
			// in its current order through SuffixNo.
			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
				blAccSubVoucher.getArr(i).setAccBookCode(accbookcode);
				blAccSubVoucher.getArr(i).setAccBookType(accbooktype);
				blAccSubVoucher.getArr(i).setCenterCode(centercode);
				blAccSubVoucher.getArr(i).setYearMonth(yearmonth);
				blAccSubVoucher.getArr(i).setSuffixNo("" + (i + 1));
				// F26 receives the branch code of header 0.
				blAccSubVoucher.getArr(i).setF26(branchcode);
				blAccSubVoucher.getArr(i).setVoucherDate(
						blAccMainVoucher.getArr(0).getVoucherDate());

				// A destination amount is computed only when the current one parses to zero. For
				// book type "02" it is source times exchange rate passed through Str.round(…, 2);
				// e.g. source "100" with rate "6.5" gives "650.0". Other book types copy the
				// source string unchanged.
				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i)
						.getCreditDest().trim())) == 0) {
					temp = Double.parseDouble(blAccSubVoucher.getArr(i)
							.getCreditSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i)
							.getExchangeRate());
					temp = Str.round(temp1 * temp, 2);

					if (accbooktype.equals("02")) {
						blAccSubVoucher.getArr(i).setCreditDest("" + temp);
					} else {
						blAccSubVoucher.getArr(i)
								.setCreditDest(
										blAccSubVoucher.getArr(i)
												.getCreditSource());
					}
				}

				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i)
						.getDebitDest().trim())) == 0) {
					temp = Double.parseDouble(blAccSubVoucher.getArr(i)
							.getDebitSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i)
							.getExchangeRate());
					temp = Str.round(temp1 * temp, 2);

					if (accbooktype.equals("02")) {
						blAccSubVoucher.getArr(i).setDebitDest("" + temp);
					} else {
						blAccSubVoucher.getArr(i).setDebitDest(
								blAccSubVoucher.getArr(i).getDebitSource());
					}
				}

				// Reverses the item-code folding done by query: "1001/02" becomes ItemCode "1001"
				// and DirectionIdx "02".
				itemcode = blAccSubVoucher.getArr(i).getItemCode();
				if (itemcode.indexOf("/") >= 0) {
					itemcodetemp = itemcode;
					itemcode = itemcodetemp.substring(0, itemcodetemp
							.indexOf("/"));
					blAccSubVoucher.getArr(i).setItemCode(itemcode);

					itemcodetemp = itemcodetemp.substring(itemcodetemp
							.indexOf("/") + 1, itemcodetemp.length());
					blAccSubVoucher.getArr(i).setDirectionIdx(itemcodetemp);
				}

				// DirectionIdx is then stored as item code plus index, e.g. "1001/02"; an index of
				// "00" becomes "1001/".
				itemcodetemp = blAccSubVoucher.getArr(i).getDirectionIdx();
				if (itemcodetemp.equals("00"))
					itemcodetemp = "";
				blAccSubVoucher.getArr(i).setDirectionIdx(
						itemcode + "/" + itemcodetemp);

				// DirectionOther is prefixed with the item code, or set to the item code alone
				// when empty.
				if (blAccSubVoucher.getArr(i).getDirectionOther().equals(""))
					blAccSubVoucher.getArr(i).setDirectionOther(itemcode);
				else
					blAccSubVoucher.getArr(i).setDirectionOther(
							itemcode
									+ "/"
									+ blAccSubVoucher.getArr(i)
											.getDirectionOther());
			}

			// This check runs after a number may already have been taken; under save() the shared
			// transaction's rollback undoes that allocation too.
			if (blAccSubVoucher.getSize() == 0) {
				throw new UserException(-98, -1167, "", "\u51ed\u8bc1\u5206\u5f55\u6570\u4e3a0\uff01");
			}

			// Called on the fully prepared lines before either table is written, so an exception
			// here stops the save with nothing written by saveAccVoucher.
			blAccSubVoucher.checkDC();
			saveAccVoucher(dbpool);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	public void saveAccVoucher() throws Exception {
		DbPool dbpool = new DbPool();
		// Opens the fixed data source name "accountDataSource", unlike the other wrappers, which
		// read the DDCCDATASOURCE property.
		dbpool.open("accountDataSource");
		try {
			dbpool.beginTransaction();
			saveAccVoucher(dbpool);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			logger.error("saveAccVoucher()", ue);
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error("saveAccVoucher()", e);
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 凭证保存提交
	 */
	public void saveAccVoucher(DbPool dbpool) throws Exception {
		// Lines are written before the header, both through the caller's pool so they share its
		// transaction.
		blAccSubVoucher.save(dbpool);
		blAccMainVoucher.save(dbpool);
	}

	/**
	 *
	 * 创建凭证号码(在保存之前调用此方法，其它地方也可调用用来预约凭证号码)
	 * 创建方式：A、从记录中找最小的，如果有，就用最小的凭证号码 B、如果没有，就从记录中找相应的最大凭证号加一
	 * C、如果没有，就将当前的凭证号在记录中的凭证号标志为最大
	 *
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iYearMonth
	 * @param iGenerateWay
	 * @return int
	 * @throws Exception
	 */
	public int createVoucherNum(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iYearMonth,
			String iGenerateWay) throws Exception {

		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
		int voucherNo = 0;
		int voucherNoTemp = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";

		// Each key that is blank after trimming is left out of the filter, so the number row
		// looked up matches only the keys that were supplied.
		if (!iCenterCode.trim().equals("")) {
			strWherePartTemp += " AND CenterCode='" + escapeSqlLiteral(iCenterCode) + "'";
		}
		if (!iAccBookType.trim().equals("")) {
			strWherePartTemp += " AND AccBookType='" + escapeSqlLiteral(iAccBookType) + "'";
		}
		if (!iAccBookCode.trim().equals("")) {
			strWherePartTemp += " AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'";
		}
		if (!iYearMonth.trim().equals("")) {
			strWherePartTemp += " AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'";
		}

		// 如果是预约的凭证，那么直接从预约的凭证号里面找最小凭证号
		if (iGenerateWay.equals("2")) {
			// Generate way "2" first tries a reserved number from getMinNo; a non-zero result is
			// used and its MaxFlag '0' row deleted so it cannot be issued twice.
			voucherNo = dbAccVoucherNo.getMinNo(dbpool, iCenterCode,
					iAccBookType, iAccBookCode, iYearMonth);

			if (voucherNo == 0)
			{
				// 从记录中找相应的最大凭证号加一
				strWherePart = strWherePartTemp + "AND MaxFlag='1'";
				blAccVoucherNo.query(dbpool, strWherePart, 0);
				// No MaxFlag '1' row yet: this voucher takes 1 and a row storing 2 is inserted, so
				// the stored value is always the next number to hand out.
				if (blAccVoucherNo.getSize() == 0) { // 没有记录，当前的凭证号为最大
					voucherNo = 1;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);

					dbAccVoucherNo.setMaxFlag("1");// get max number flag
					dbAccVoucherNo.setFlag("");
					dbAccVoucherNo.setVoucherNo("2");

					dbAccVoucherNo.insert(dbpool);
				} else {
					// Existing row: its stored value is returned and the row advanced by one, e.g.
					// stored 5 returns 5 and leaves 6.
					voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0)
							.getVoucherNo());
					voucherNoTemp = voucherNo + 1;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);

					dbAccVoucherNo.setMaxFlag("1");// get max number flag
					dbAccVoucherNo.setFlag("");
					dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);

					dbAccVoucherNo.updateVouchNo(dbpool);
				}
			} else {
				dbAccVoucherNo.delete(dbpool, iCenterCode, iAccBookType,
						iAccBookCode, iYearMonth, "" + voucherNo, "0");
			}
		} else {
			// 从记录中找相应的最大凭证号加一
			strWherePart = strWherePartTemp + " AND MaxFlag='1'";
			// Every other generate way skips reserved numbers and goes straight to the sequential
			// counter, with the same insert-or-advance steps as above.
			blAccVoucherNo.query(dbpool, strWherePart, 0);
			if (blAccVoucherNo.getSize() == 0) { // 没有记录，当前的凭证号为最大
				voucherNo = 1;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);

				dbAccVoucherNo.setMaxFlag("1");// get max number flag
				dbAccVoucherNo.setFlag("");
				dbAccVoucherNo.setVoucherNo("2");

				dbAccVoucherNo.insert(dbpool);
			} else {
				voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0)
						.getVoucherNo());
				voucherNoTemp = voucherNo + 1;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);

				dbAccVoucherNo.setMaxFlag("1");// get max number flag
				dbAccVoucherNo.setFlag("");
				dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);

				dbAccVoucherNo.updateVouchNo(dbpool);
			}
		}
		// Returns only the integer; callers turn it into the stored string with formatVoucherNo.
		return voucherNo;
	}

	/**
	 *
	 * 创建凭证号码(先取预约或回收的凭证号，没有时取标志为最大的凭证号)
	 *
	 * @param dbpool
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iYearMonth
	 * @param iGenerateWay
	 * @return int
	 * @throws UserException
	 * @throws Exception
	 */
	public int createVoucherNum2(DbPool dbpool, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iYearMonth, String iGenerateWay) throws UserException,
			Exception {

		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
		int voucherNo = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		String centerCode = "";

		// 结算期间按12月处理
		if ((iYearMonth.length() >= 6)
				&& (iYearMonth.substring(4, 6).equals("JS"))) {
			// The period is normalised before any filter or getMinNo call, so settlement-period
			// vouchers draw numbers from the December pool.
			iYearMonth = iYearMonth.substring(0, 4) + "12";
		}

		if (!iAccBookType.trim().equals("")) {
			strWherePartTemp += " AND AccBookType='" + escapeSqlLiteral(iAccBookType) + "'";
		}
		if (!iAccBookCode.trim().equals("")) {
			strWherePartTemp += " AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'";
		}
		if (!iYearMonth.trim().equals("")) {
			strWherePartTemp += " AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'";
		}

		try {
			// The CenterCode filter is added only when a branch code is given; the branch then
			// also replaces the centre passed to getMinNo and to the deletes.
			if (!iBranchCode.trim().equals("")) {
				// 指定了分支机构时按分支机构的管理中心来取号
				strWherePartTemp += " AND CenterCode='" + escapeSqlLiteral(iBranchCode) + "'";
				centerCode = iBranchCode;
			} else {
				centerCode = iCenterCode;
			}

			// 当前的凭证号
			voucherNo = dbAccVoucherNo.getMinNo(dbpool, centerCode,
					iAccBookType, iAccBookCode, iYearMonth);

			// 如果预约的里面有符合的凭证号，就去用此凭证号
			if (voucherNo != 0) {
				// A number found by getMinNo is consumed by deleting its recycled row and returned
				// at once.
				dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType,
						iAccBookCode, iYearMonth, String.valueOf(voucherNo),
						"0");
				return voucherNo;
			}

			// Ordered by VoucherNo, so row 0 is the lowest recycled number for these keys.
			strWherePart = strWherePartTemp + " AND MaxFlag='0' Order By VoucherNo";
			blAccVoucherNo.query(dbpool, strWherePart, 0);
			if (blAccVoucherNo.getSize() == 0) {

				// 取记录中的凭证号标志为最大的
				strWherePart = strWherePartTemp + " AND MaxFlag='1' Order By VoucherNo";
				blAccVoucherNo.query(dbpool, strWherePart, 0);
				// With neither a recycled row nor a counter row, no number can be given and a
				// UserException with code -1003 is raised.
				if (blAccVoucherNo.getSize() == 0) { // 如果连记录中的凭证号标志为最大的都没有
					// 提示用户：请先进行凭证号预约！
					voucherNo = -1;
					throw new UserException(-98, -1003,
							"BLAccVoucher.createVoucherNum2", "\u8bf7\u5148\u8fdb\u884c\u51ed\u8bc1\u53f7\u9884\u7ea6\uff01");
				} else {
					// The counter row's stored value is returned as is; unlike createVoucherNum,
					// this path leaves the MaxFlag '1' row unchanged.
					voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0)
							.getVoucherNo());
				}
				// 经过上面的处理，voucherNo取到了记录中的凭证号标志为最大的凭证生成号码

				strWherePartTemp = "1=1";
				if (!iCenterCode.trim().equals(""))
					strWherePartTemp += " AND CenterCode='" + escapeSqlLiteral(iCenterCode) + "'";
				if (!iAccBookType.trim().equals(""))
					strWherePartTemp += " AND AccBookType='" + escapeSqlLiteral(iAccBookType)
							+ "'";
				if (!iAccBookCode.trim().equals(""))
					strWherePartTemp += " AND AccBookCode='" + escapeSqlLiteral(iAccBookCode)
							+ "'";
				if (!iYearMonth.trim().equals(""))
					strWherePartTemp += " AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'";

			} else {
				// The lowest recycled number is used and its row deleted so it cannot be issued
				// again.
				voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0)
						.getVoucherNo());
				dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType,
						iAccBookCode, iYearMonth, "" + voucherNo, "0");
			}

			return voucherNo;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取凭证号
	 *
	 * @param iYearMonth
	 * @param iVoucherNo
	 * @return
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public String formatVoucherNo(String iYearMonth, int iVoucherNo)
			throws UserException, SQLException, Exception {
		String strVoucherNo = "";

		// A period shorter than six characters cannot supply the two-digit year and month and is
		// rejected.
		if (iYearMonth == null || iYearMonth.length() < 6) {
			throw new UserException(-98, -1167, "BLAccVoucher.formatVoucherNo",
					"\u4f1a\u8ba1\u671f\u95f4\u6709\u8bef\uff1a" + iYearMonth);
		}

		// Adding 100000 and dropping the leading digit pads to five digits, e.g. 7 becomes
		// "100007" and then "00007"; only numbers 0 to 99999 fit those five digits.
		iVoucherNo += 100000; // 流水号补足五位

		if ((iYearMonth.length() >= 6)
				&& (iYearMonth.substring(4, 6).equals("JS"))) {
			iYearMonth = iYearMonth.substring(0, 4) + "12";
		}

		// The four characters after the century form the prefix, e.g. "202403" with 7 gives
		// "240300007", and "2024JS" with 12 gives "241200012".
		strVoucherNo = iYearMonth.substring(2, 6)
				+ String.valueOf(iVoucherNo).substring(1);

		return strVoucherNo;
	}

	/**
	 * 获取凭证号中的数字部分
	 *
	 * @return
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public int getFormatedVoucherNo(String iVoucherNo) throws UserException,
			SQLException, Exception {

		// Strings longer than five characters lose their four-character period prefix, e.g.
		// "240300007" gives 7, while "00012" is parsed whole as 12; a non-numeric remainder throws
		// NumberFormatException.
		if (iVoucherNo.length() > 5) {
			iVoucherNo = iVoucherNo.substring(4);
		}

		return Integer.parseInt(iVoucherNo);
	}

	/**
	 * 凭证冲销函数
	 *
	 * @param iUserCode
	 * @param iComCode
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iYearMonth
	 * @param iVoucherNoOld
	 * @throws UserException
	 * @throws Exception
	 */
	public void VoucherCancel(String iUserCode, // 操作员
			String iComCode, // 登录机构
			String iCenterCode, // 管理中心
			String iAccBookType, // 账簿类别
			String iAccBookCode, // 会计政策
			String iYearMonth, // 会计期间
			String iVoucherNoOld) // 冲销凭证号
	throws UserException, Exception {

		// Loading the old voucher, renumbering and saving the reversal run in one transaction, so
		// a failure leaves neither a half-built reversal nor a consumed number.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			VoucherCancel(dbpool, iUserCode, iComCode, iCenterCode,
					iAccBookType, iAccBookCode, iYearMonth, iVoucherNoOld);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			logger
					.error(
							"VoucherCancel(String, String, String, String, String, String, String)",
							ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger
					.error(
							"VoucherCancel(String, String, String, String, String, String, String)",
							e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void VoucherCancel(DbPool dbpool, String iUserCode, // 操作员
			String iComCode, // 登录机构
			String iCenterCode, // 管理中心
			String iAccBookType, // 账簿类别
			String iAccBookCode, // 会计政策
			String iYearMonth, // 会计期间
			String iVoucherNoOld) throws Exception {

		// Selects exactly one original voucher by all five keys, each escaped.
		String strWherePart = " CenterCode='" + escapeSqlLiteral(iCenterCode)
				+ "' AND AccBookType='" + escapeSqlLiteral(iAccBookType) + "' AND AccBookCode='"
				+ escapeSqlLiteral(iAccBookCode) + "' AND YearMonth='" + escapeSqlLiteral(iYearMonth)
				+ "' AND VoucherNo='" + escapeSqlLiteral(iVoucherNoOld) + "' ";

		ChgDate iDate = new ChgDate();
		// The reversal is dated with today's date, not the original voucher's date.
		String strVoucherDate = iDate.getCurrentTime("yyyy-MM-dd");

		try {
			// Fills both field holders with the original voucher and its lines; the reversal is
			// built by editing those same objects in place.
			queryAll(dbpool, strWherePart);

			String strYearMonth = iYearMonth;
			getBLAccMainVoucher().getArr(0).setCenterCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setBranchCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setAccBookType(iAccBookType);
			getBLAccMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
			getBLAccMainVoucher().getArr(0).setYearMonth(strYearMonth);
			// Clearing the number makes save allocate a fresh one, and the approval and generation
			// fields are blanked so the reversal starts unapproved.
			getBLAccMainVoucher().getArr(0).setVoucherNo("");
			getBLAccMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
			getBLAccMainVoucher().getArr(0).setOperatorCode(iUserCode);
			getBLAccMainVoucher().getArr(0).setOperatorBranch(iComCode);
			getBLAccMainVoucher().getArr(0).setApproverCode("");
			getBLAccMainVoucher().getArr(0).setApproverBranch("");
			getBLAccMainVoucher().getArr(0).setApproveDate("");
			getBLAccMainVoucher().getArr(0).setGeneCode("");
			getBLAccMainVoucher().getArr(0).setGeneDate("");
			getBLAccMainVoucher().getArr(0).setVoucherFlag("1");

			AccSubVoucherSchema accSubVoucherSchema = null;
			double dbDebitSource = 0.00;
			double dbCreditSource = 0.00;
			double dbDebitDest = 0.00;
			double dbCreditDest = 0.00;

			// 分录金额取反
			for (int i = 0; i < getBLAccSubVoucher().getSize(); i++) {
				// Each line is moved to the requested keys, given a remark naming the old voucher,
				// and has all four amounts negated, e.g. "120.5" becomes "-120.5" and "0" becomes
				// "-0.0", which save still parses as zero.
				accSubVoucherSchema = getBLAccSubVoucher().getArr(i);
				dbDebitSource = Double.parseDouble(accSubVoucherSchema
						.getDebitSource());
				dbCreditSource = Double.parseDouble(accSubVoucherSchema
						.getCreditSource());
				dbDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitDest());
				dbCreditDest = Double.parseDouble(accSubVoucherSchema
						.getCreditDest());

				getBLAccSubVoucher().getArr(i).setCenterCode(iCenterCode);
				getBLAccSubVoucher().getArr(i).setAccBookType(iAccBookType);
				getBLAccSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
				getBLAccSubVoucher().getArr(i).setYearMonth(strYearMonth);
				getBLAccSubVoucher().getArr(i).setVoucherNo("");
				getBLAccSubVoucher().getArr(i).setRemark(
						"\u5bf9\u51b2" + iVoucherNoOld + "\u53f7\u51ed\u8bc1");
				getBLAccSubVoucher().getArr(i).setDebitSource(
						"" + (-1.00) * dbDebitSource);
				getBLAccSubVoucher().getArr(i).setCreditSource(
						"" + (-1.00) * dbCreditSource);
				getBLAccSubVoucher().getArr(i).setDebitDest(
						"" + (-1.00) * dbDebitDest);
				getBLAccSubVoucher().getArr(i).setCreditDest(
						"" + (-1.00) * dbCreditDest);
			}

			// save assigns the new number and, where a destination amount is zero, recomputes it
			// from the negated source.
			save(dbpool);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 将值转为SQL字符串常量内容（单引号加倍）
	 */
	private static String escapeSqlLiteral(String value) {
		// A null value is returned as null, which string concatenation then writes as the text
		// null inside the quotes.
		if (value == null) {
			return value;
		}
		// Doubling single quotes keeps the value inside its SQL string literal, e.g. O'Brien
		// becomes O''Brien.
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
