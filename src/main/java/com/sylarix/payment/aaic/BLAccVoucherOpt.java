/*
 * Creates adjustment and reversing vouchers from existing voucher entries in the database named by
 * the PAYMENTDATASOURCE property. alterVoucherArticle(String, ...) lists the distinct CenterCodes
 * matching a filter and builds one main-voucher header per code. It hands each header to the
 * per-center overload, which loads the entries, negates their amounts, adds a copy of each with
 * the original amounts and F15 replaced, and saves them as one voucher. reverseVerify(String, ...)
 * wraps the DbPool overload in a transaction; that overload loads matching main vouchers from
 * history, restamps them and calls the entry-level overload, which swaps or negates each entry's
 * amounts and saves a new voucher. Messages for several vouchers are joined with "<br>".
 */
package com.sylarix.payment.aaic;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccMainVoucherHis;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 此类主要是与凭证相关的操作 调整 对冲
 */
public class BLAccVoucherOpt extends BLPrpJplanFee {

	private static final Log logger = LogFactory.getLog(BLAccVoucherOpt.class);

	// ----------------------------------------------------------------
	/**
	 * 通过条件语句来调整凭证
	 * 
	 * @return 调整信息
	 * @throws Exception
	 */
	public String alterVoucherArticle(String iWherePart, String iDate,
			String iFlag) throws Exception {
		String strReturn = "";
		AccMainVoucherSchema accMainVoucherSchema = null;
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();

			// 排序
			iWherePart = iWherePart + " Order by CenterCode";

			// 得到主键分组的表
			String strSql = "";
			// A null iFlag means "1", which reads centers from AccSubVoucherHis; any other value
			// reads AccSubVoucher. The same flag picks the table again in the per-center overload,
			// and the ORDER BY clause just appended travels into that overload's filter.
			if (iFlag == null)
				iFlag = "1";
			if (iFlag.equals("1"))
				strSql = " Select Distinct CenterCode from AccSubVoucherHis Where "
						+ iWherePart;
			else
				strSql = " Select Distinct CenterCode from AccSubVoucher Where "
						+ iWherePart;

			ResultSet rs = dbpool.query(strSql);
			while (rs.next()) {
				String strCenterCode = rs.getString("CenterCode");

				// iDate needs the year at positions 0-3 and the month at 5-6, so a yyyy-MM-dd
				// value gives YearMonth yyyyMM; anything shorter than seven characters throws
				// StringIndexOutOfBoundsException. CenterCode also serves as BranchCode, and the
				// other key fields are fixed defaults.
				accMainVoucherSchema = new AccMainVoucherSchema();

				// 主键
				accMainVoucherSchema.setYearMonth(iDate.substring(0, 4)
						+ iDate.substring(5, 7));
				accMainVoucherSchema.setVoucherType("1"); // 默认
				accMainVoucherSchema.setCenterCode(strCenterCode);
				accMainVoucherSchema.setBranchCode(strCenterCode);
				accMainVoucherSchema.setAuxNumber("0"); // 默认
				accMainVoucherSchema.setAccBookCode("11"); // 默认
				accMainVoucherSchema.setAccBookType("02"); // 默认

				// 值
				accMainVoucherSchema.setVoucherDate(iDate);
				accMainVoucherSchema.setVoucherFlag("1"); // 默认
				accMainVoucherSchema.setGenerateWay("9"); // 默认
				accMainVoucherSchema.setOperatorCode("00000000");
				accMainVoucherSchema.setOperatorBranch("00000000");
				accMainVoucherSchema.setApproverBranch("");
				accMainVoucherSchema.setApproveDate("");
				accMainVoucherSchema.setApproverCode("");
				accMainVoucherSchema.setGeneBranch("");
				accMainVoucherSchema.setGeneCode("");
				accMainVoucherSchema.setGeneDate("");
				accMainVoucherSchema.setErrorReason("");

				// Each center is saved through a DbPool that the overload opens, commits and
				// closes itself, apart from this method's transaction, which covers only the
				// CenterCode query. A failure here is rolled back, logged and rethrown.
				strReturn += alterVoucherArticle(accMainVoucherSchema,
						iWherePart, iFlag)
						+ "<br>";
			}
			rs.close();
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error(
					"alterVoucherArticle(String, String, String)", e);
			throw e;
		} finally {
			dbpool.close();
		}

		return strReturn;
	}

	// ----------------------------------------------------------------
	// 调整操作
	/**
	 * 以单个对付业务为单位进行调整 把凭证分录都最有一次调整，然后把这些调整过后的分录复制一次，以供下一次调整。
	 * 
	 * @return 调整信息
	 */
	public String alterVoucherArticle(AccMainVoucherSchema iSchema,
			String iWherePart, String iFlag) throws Exception {
		// iFlag must be non-null. The entry filter is the header's CenterCode ANDed with the
		// caller's filter, which still ends in its ORDER BY clause.
		String strReturn = "";
		String strWherePart = "";
		double dbAmount = 0;

		DbPool dbpool = new DbPool();
		BLAccVoucher blAccVoucher = new BLAccVoucher();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();

			strWherePart += " CenterCode = '" + iSchema.getCenterCode()
					+ "' AND " + iWherePart;

			BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
			// Flag "1" reads history through queryHis without this pool; otherwise query runs on
			// the open pool.
			if (iFlag.equals("1"))
				blAccSubVoucher.queryHis(strWherePart, 0);
			else
				blAccSubVoucher.query(dbpool, strWherePart, 0);

			blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

			if (blAccSubVoucher.getSize() == 0) {
				// This early return skips the commit, but finally still closes the pool.
				return " 没有要查到需要调整的凭证分录！！";
			} 

			// 把主凭证放到凭证中
			BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
			blAccMainVoucher.setArr(iSchema);
			blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

			// 依次对每个分录进行调整还原
			ArrayList list = new ArrayList();
			for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
				AccSubVoucherSchema accSubVoucherSchema = blAccVoucher
						.getBLAccSubVoucher().getArr(i);

				// 设置为调整前状态
				accSubVoucherSchema.setYearMonth(iSchema.getYearMonth());
				accSubVoucherSchema.setVoucherDate(iSchema.getVoucherDate());
				accSubVoucherSchema.setRemark("调整 凭证日期："
						+ iSchema.getVoucherDate()
						+ "  凭证号：" + accSubVoucherSchema.getVoucherNo()
						+ "未决赔款准备金");
				accSubVoucherSchema.setVoucherNo("");
				// For item codes ending in "1002", DirectionOther becomes F09 + "/" + F15 + "/",
				// e.g. "A1/B2/".
				if (accSubVoucherSchema.getItemCode().endsWith("1002")) {
					accSubVoucherSchema.setDirectionOther(accSubVoucherSchema
							.getF09()
							+ "/"
							+ accSubVoucherSchema.getF15()
							+ "/");
				}
				// Entry i gets suffix 2i+1 (1, 3, 5, ...), and its copy below is given the same
				// value.
				accSubVoucherSchema.setSuffixNo((2 * i + 1) + "");

				// 克隆一份,供调整。
				AccSubVoucherSchema subSchema = cloneSchema(accSubVoucherSchema);

				// Each amount must parse as a double. A DebitDest of "100.0" becomes "-100.0"; a
				// non-numeric or null value throws and rolls back this center's transaction.
				dbAmount = Double.parseDouble(accSubVoucherSchema.getDebitDest());
				accSubVoucherSchema.setDebitDest(String.valueOf(-1 * dbAmount));
				dbAmount = Double.parseDouble(accSubVoucherSchema.getDebitSource());
				accSubVoucherSchema.setDebitSource(String.valueOf(-1 * dbAmount));
				dbAmount = Double.parseDouble(accSubVoucherSchema.getCreditDest());
				accSubVoucherSchema.setCreditDest(String.valueOf(-1 * dbAmount));
				dbAmount = Double.parseDouble(accSubVoucherSchema.getCreditSource());
				accSubVoucherSchema.setCreditSource(String.valueOf(-1 * dbAmount));

				// 修改克隆分录的科目相关要素
				subSchema.setSuffixNo((2 * i + 1) + "");
				AlterArticle(subSchema);

				// This is rebuilt after AlterArticle, so the copy's DirectionOther uses its new
				// F15 of "XJ0201" and not the original's.
				if (subSchema.getItemCode().endsWith("1002")) {
					subSchema.setDirectionOther(subSchema.getF09() + "/"
							+ subSchema.getF15() + "/");
				}

				list.add(subSchema);
			}

			// 将单个对付业务的凭证分录完全，但信息不完全的放到凭证中
			for (int i = 0; i < list.size(); i++) {
				blAccVoucher.getBLAccSubVoucher().setArr(
						(AccSubVoucherSchema) list.get(i));
			}

			// The header and every entry have a blank voucher number before save; the result
			// message reads the header's number back after save.
			blAccVoucher.getBLAccMainVoucher().getArr(0).setVoucherNo("");
			// 排序
			blAccVoucher.getBLAccSubVoucher().voucherOrder();

			// 保存生成的凭证
			blAccVoucher.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error(
					"alterVoucherArticle(AccMainVoucherSchema, String, String)", e);
			throw e;
		} finally {
			dbpool.close();
		}

		strReturn = "生成调整专项凭证:"
				+ " 核算单位 "
				+ blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
				+ " 凭证号："
				+ blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();

		return strReturn;
	}

	/**
	 * 当被克隆的对象中有凭证具备特殊分录,如存在客户对账,资金冲销等等.为了不影响原来的分录的正确性,需要把克隆的对象进行调整
	 * 
	 * @param iSubVoucherSchema
	 */

	public void AlterArticle(AccSubVoucherSchema iSubVoucherSchema) {
		// Only F15 is changed, so callers must rebuild any value derived from it afterwards.
		iSubVoucherSchema.setF15("XJ0201"); // 默认值
	}

	// ----------------------------------------------------------------
	// 对冲操作
	/**
	 * 凭证对冲,内嵌Connection
	 * 
	 * @param iDate
	 * @return 对冲信息
	 */
	public String reverseVerify(String iWherePart, String iDate,
			String iRemark, String iReverseType, String iGenerateWay)
			throws Exception {
		String strReturn = "";
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();

			// All work runs on this pool in one transaction, committed unless an exception is
			// thrown. The four catch blocks below all act the same: roll back, log and rethrow the
			// same exception.
			strReturn = reverseVerify(dbpool, iWherePart, iDate, iRemark,
					iReverseType, iGenerateWay);

			dbpool.commitTransaction();
		} catch (SQLException e) {
			dbpool.rollbackTransaction();
			logger.error(
					"reverseVerify(String, String, String, String, String)",
					e);
			throw e;
		} catch (ClassNotFoundException e) {
			dbpool.rollbackTransaction();
			logger.error(
					"reverseVerify(String, String, String, String, String)",
					e);
			throw e;
		} catch (UserException e) {
			dbpool.rollbackTransaction();
			logger.error(
					"reverseVerify(String, String, String, String, String)",
					e);
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error(
					"reverseVerify(String, String, String, String, String)",
					e);
			throw e;
		} finally {
			dbpool.close();
		}

		return strReturn;
	}

	/**
	 * 凭证对冲
	 * 
	 * @param iDate
	 * @return 对冲信息
	 */
	public String reverseVerify(DbPool dbpool, String iWherePart,
			String iDate, String iRemark, String iReverseType,
			String iGenerateWay) throws Exception {
		String strReturn = "";

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		AccMainVoucherSchema accMainVoucherSchema = null;

		// 排序
		iWherePart = iWherePart + " Order by CenterCode";
		// Loads matching main vouchers from history, ordered by CenterCode, and copies each one
		// through evaluate into blAccMainVoucher. If none are found, an exception is thrown.
		blAccMainVoucherHis.query(dbpool, iWherePart, 0);
		for (int i = 0; i < blAccMainVoucherHis.getSize(); i++) {
			blAccMainVoucher.setArr(blAccMainVoucher
					.evaluate(blAccMainVoucherHis.getArr(i)));
		}
		blAccMainVoucherHis = null;

		if (blAccMainVoucher.getSize() == 0) {
			throw new Exception("没有凭证可以红冲！！");
		}

		for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
			// Each header is restamped with iDate (yyyyMM as YearMonth), flag "1", the given
			// generate way and a fixed operator code. Its VoucherNo is kept so the entry-level
			// call can find the entries.
			accMainVoucherSchema = blAccMainVoucher.getArr(i);

			// 将日期全部改为现在的日期
			accMainVoucherSchema.setYearMonth(iDate.substring(0, 4)
					+ iDate.substring(5, 7));
			accMainVoucherSchema.setVoucherDate(iDate);
			accMainVoucherSchema.setVoucherFlag("1");
			accMainVoucherSchema.setGenerateWay(iGenerateWay);
			accMainVoucherSchema.setOperatorCode("0000000000");
			accMainVoucherSchema.setAuxNumber("0"); // 默认
			accMainVoucherSchema.setApproverBranch("");
			accMainVoucherSchema.setApproveDate("");
			accMainVoucherSchema.setApproverCode("");
			accMainVoucherSchema.setGeneBranch("");
			accMainVoucherSchema.setGeneCode("");
			accMainVoucherSchema.setGeneDate("");
			accMainVoucherSchema.setErrorReason("");

			String strWherePart = "";

			strReturn = strReturn
					+ reverseVerify(dbpool, accMainVoucherSchema, strWherePart,
							iRemark, iReverseType) + "<br>";
		}

		return strReturn;
	}

	/**
	 * 对冲的实现
	 * 
	 * @return 对冲信息
	 */
	public String reverseVerify(DbPool dbpool,
			AccMainVoucherSchema iSchema, String iWherePart, String iRemark,
			String iFlag) throws Exception {
		// Entries are looked up in history by the header's CenterCode, VoucherNo, AccBookType and
		// AccBookCode, so iSchema must still hold the old voucher number at this point.
		String strReturn = "";
		String strWherePart = "";

		// 调整凭证必须核算单位相同时才能进行查询
		BLAccVoucher blAccVoucher = new BLAccVoucher();

		// 数据库取数
		strWherePart = " CenterCode='" + iSchema.getCenterCode()
				+ "' And VoucherNo='" + iSchema.getVoucherNo()
				+ "' And AccBookType = '" + iSchema.getAccBookType()
				+ "' And AccBookCode = '" + iSchema.getAccBookCode() + "'";

		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

		// queryHis runs without the pool passed in.
		blAccSubVoucher.queryHis(strWherePart, 0);

		blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

		if (blAccSubVoucher.getSize() == 0) {
			// Returns this message without saving anything.
			return " 没有没有找到红冲的凭证!!!";
		}

		// 主信息
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		blAccMainVoucher.setArr(iSchema);
		blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

		// 对分录进行红冲
		for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
			AccSubVoucherSchema accSubVoucherSchema = blAccVoucher
					.getBLAccSubVoucher().getArr(i);

			// 摘要中的凭证号码和凭证日期
			iRemark = iRemark.replaceAll("voucherno", accSubVoucherSchema.getVoucherNo());
			iRemark = iRemark.replaceAll("voucherdate",
					accSubVoucherSchema.getVoucherDate());

			String strAmount = accSubVoucherSchema.getDebitDest();

			// 对几个借贷项进行互换，或者置为负数
			if (iFlag != null && !iFlag.equals("") && iFlag.equals("1")) {
				accSubVoucherSchema
						.setDebitDest(accSubVoucherSchema.getCreditDest());
				accSubVoucherSchema.setCreditDest(strAmount);

				strAmount = accSubVoucherSchema.getDebitSource();
				accSubVoucherSchema.setDebitSource(accSubVoucherSchema
						.getCreditSource());
				accSubVoucherSchema.setCreditSource(strAmount);
			} else {
				accSubVoucherSchema.setDebitDest((Double.parseDouble(accSubVoucherSchema.getDebitDest()) * -1)
								+ "");
				accSubVoucherSchema.setDebitSource((Double.parseDouble(accSubVoucherSchema.getDebitSource()) * -1)
								+ "");
				accSubVoucherSchema.setCreditDest((Double.parseDouble(accSubVoucherSchema.getCreditDest()) * -1)
								+ "");
				accSubVoucherSchema.setCreditSource((Double.parseDouble(accSubVoucherSchema.getCreditSource()) * -1)
								+ "");

			}

			// 设置新的日期和摘要
			accSubVoucherSchema.setYearMonth(iSchema.getYearMonth());
			accSubVoucherSchema.setVoucherDate(iSchema.getVoucherDate());
			accSubVoucherSchema.setRemark(iRemark);

			accSubVoucherSchema.setVoucherNo("");
		}

		// Cleared only after the filter above has used the old number.
		blAccVoucher.getBLAccMainVoucher().getArr(0).setVoucherNo("");
		blAccVoucher.save(dbpool);

		strReturn = "生成红冲凭证:"
				+ " 核算单位 "
				+ blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
				+ " 凭证号："
				+ blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();

		return strReturn;
	}

	/**
	 * 克隆分录
	 * 
	 * @param iSchema
	 */
	public AccSubVoucherSchema cloneSchema(AccSubVoucherSchema iSchema) {
		// Copies the listed fields one by one into a new schema; any field not listed keeps the
		// new schema's default.
		AccSubVoucherSchema subSchema = new AccSubVoucherSchema();

		// 相关的值
		subSchema.setAccBookCode(iSchema.getAccBookCode());
		subSchema.setAccBookType(iSchema.getAccBookType());
		subSchema.setCenterCode(iSchema.getCenterCode());
		subSchema.setCheckNo(iSchema.getCheckNo());
		subSchema.setF01(iSchema.getF01());
		subSchema.setF02(iSchema.getF02());
		subSchema.setF03(iSchema.getF03());
		subSchema.setF04(iSchema.getF04());
		subSchema.setF05(iSchema.getF05());
		subSchema.setF06(iSchema.getF06());
		subSchema.setF07(iSchema.getF07());
		subSchema.setF08(iSchema.getF08());
		subSchema.setF09(iSchema.getF09());
		subSchema.setF10(iSchema.getF10());
		subSchema.setF11(iSchema.getF11());
		subSchema.setF12(iSchema.getF12());
		subSchema.setF13(iSchema.getF13());
		subSchema.setF14(iSchema.getF14());
		subSchema.setF15(iSchema.getF15());
		subSchema.setF16(iSchema.getF16());
		subSchema.setF17(iSchema.getF17());
		subSchema.setF18(iSchema.getF18());
		subSchema.setF19(iSchema.getF19());
		subSchema.setF20(iSchema.getF20());
		subSchema.setF21(iSchema.getF21());
		subSchema.setF22(iSchema.getF22());
		subSchema.setF23(iSchema.getF23());
		subSchema.setF24(iSchema.getF24());
		subSchema.setF25(iSchema.getF25());
		subSchema.setF26(iSchema.getF26());
		subSchema.setF27(iSchema.getF27());
		subSchema.setF28(iSchema.getF28());
		subSchema.setF29(iSchema.getF29());
		subSchema.setF30(iSchema.getF30());
		subSchema.setDirectionIdx(iSchema.getDirectionIdx());
		subSchema.setDirectionOther(iSchema.getDirectionOther());
		subSchema.setExchangeRate(iSchema.getExchangeRate());
		subSchema.setCreditDest(iSchema.getCreditDest());
		subSchema.setDebitDest(iSchema.getDebitDest());
		subSchema.setCreditSource(iSchema.getCreditSource());
		subSchema.setDebitSource(iSchema.getDebitSource());
		subSchema.setCurrency(iSchema.getCurrency());
		subSchema.setFlag(iSchema.getFlag());
		subSchema.setItemCode(iSchema.getItemCode());
		subSchema.setRemark(iSchema.getRemark());
		subSchema.setSuffixNo(iSchema.getSuffixNo());

		// 必要的几个字段,需要把新的值赋上
		subSchema.setVoucherDate(iSchema.getVoucherDate());
		subSchema.setVoucherNo(iSchema.getVoucherNo());
		subSchema.setYearMonth(iSchema.getYearMonth());

		return subSchema;
	}
}
