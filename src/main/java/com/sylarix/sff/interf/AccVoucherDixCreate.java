/*
 * Builds accounting sub-voucher detail lines from the fee rows held in blPrpJplanFeeKind, which a
 * caller sets through setBLPrpJplanFeeKind before calling createVoucher or createVoucher1. Each
 * fee row yields a debit line and a credit line. Their item codes come from getDebitSubVoucher and
 * getCreditSubVoucher, which look up the ReceiptType rows by pay/refund reason, or by reason plus
 * the coinsurance code when that code qualifies. Reasons starting with P6, other than P6B and P60,
 * add a second pair under an F-prefixed reason. createVoucher saves only lines whose item is
 * defined with attribute S, and createVoucher1 saves only lines whose item code starts with 6.
 */
package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccItemDefine;
import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.blsvr.BLAccMonthTrace;
import com.sylarix.account.blsvr.BLAccSubVoucherDix;
import com.sylarix.account.dbsvr.DBAccSubVoucherDix;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.blsvr.BLPrpJplanFeeKind;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeKindSchema;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 生成会计凭证明细
 * 
 */
public class AccVoucherDixCreate {
	private static Log logger = LogFactory.getLog(AccVoucherDixCreate.class);

	/**
	 * Fee rows that both create methods iterate; each row produces two or four detail lines.
	 */
	private BLPrpJplanFeeKind blPrpJplanFeeKind = new BLPrpJplanFeeKind();

	public AccVoucherDixCreate() {
	}

	/**
	 * Replaces the fee rows read by createVoucher and createVoucher1, so it must be called before
	 * them; otherwise they read the instance created with this object.
	 */
	public void setBLPrpJplanFeeKind(BLPrpJplanFeeKind iBLPrpJplanFee) throws Exception {
		this.blPrpJplanFeeKind = iBLPrpJplanFee;
	}

	public BLPrpJplanFeeKind getBLPrpJplanFeeKind() throws Exception {
		return this.blPrpJplanFeeKind;
	}

	/**
	 * 按主凭证生成明细凭证，只保存科目属性为S的明细
	 */
	public void createVoucher(DbPool dbpool, AccMainVoucherSchema iAccMainVoucherSchema)
			throws UserException, Exception {

		String strSQL = "";
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		PubTools pubTools;
		String strYearMonth = "";
		String payRefReason = "";
		pubTools = new PubTools();

		// The open accounting month is found first, because the main voucher may arrive without a
		// YearMonth and every detail line copies it.
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// Matches the main voucher's centre, book type and book code, and only month-trace rows
		// whose AccMonthStat is 3.
		strSQL = " CenterCode='" + quote(iAccMainVoucherSchema.getCenterCode())
				+ "' AND AccBookType='" + quote(iAccMainVoucherSchema.getAccBookType())
				+ "' AND AccBookCode='" + quote(iAccMainVoucherSchema.getAccBookCode())
				+ "' AND AccMonthStat='" + "3" + "'";
		blAccMonthTrace.query(dbpool, strSQL);
		// With no such month the method logs and returns without throwing, so nothing is saved and
		// the caller gets no error.
		if (blAccMonthTrace.getSize() == 0) {
			logger.error("核算单位" + iAccMainVoucherSchema.getCenterCode() + "还没有完成初始化");
			return;
		}
		// Only the first matching row is used, and only to fill an empty YearMonth; that value is
		// written back into the caller's main voucher schema.
		strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
		if (iAccMainVoucherSchema.getYearMonth() == null
				|| iAccMainVoucherSchema.getYearMonth().equals("")) {
			iAccMainVoucherSchema.setYearMonth(strYearMonth);
		}

		BLAccSubVoucherDix blAccSubVoucher = new BLAccSubVoucherDix();
		// Prefix for every line's remark; a suffix chosen by CertiType is appended below.
		String strRemark = "转入" + iAccMainVoucherSchema.getVoucherDate();
		AccSubVoucherDixSchema accSubVoucherSchema = null;

		PrpJplanFeeKindSchema prpJplanFeeSchema = null;
		// For each fee row, j == 0 builds the debit line and j == 1 builds the credit line, so
		// each pair shares all dimension fields.
		for (int i = 0; i < blPrpJplanFeeKind.getSize(); i++) {
			prpJplanFeeSchema = blPrpJplanFeeKind.getArr(i);
			for (int j = 0; j < 2; j++) {
				accSubVoucherSchema = new AccSubVoucherDixSchema();
				accSubVoucherSchema.setAccBookType(iAccMainVoucherSchema.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iAccMainVoucherSchema.getAccBookCode());
				accSubVoucherSchema.setCenterCode(iAccMainVoucherSchema.getCenterCode());
				accSubVoucherSchema.setYearMonth(iAccMainVoucherSchema.getYearMonth());
				// F26 takes the main voucher's branch code here, while createVoucher1 takes the
				// fee row's ComCode instead.
				accSubVoucherSchema.setF26(iAccMainVoucherSchema.getBranchCode());
				accSubVoucherSchema.setVoucherNo(iAccMainVoucherSchema.getVoucherNo());
				// Suffix numbers run in the order lines are built, so the F-prefixed lines added
				// below take the next numbers after their fee row's pair.
				accSubVoucherSchema.setSuffixNo("" + (blAccSubVoucher.getSize() + 1));
				accSubVoucherSchema.setCurrency(prpJplanFeeSchema.getCurrency1());
				accSubVoucherSchema.setF01(prpJplanFeeSchema.getClassCode());

				accSubVoucherSchema.setF05("XZ" + prpJplanFeeSchema.getRiskCode());

				// F23 carries the coinsurance code, and getDebitSubVoucher and getCreditSubVoucher
				// use it to widen their lookup key.
				accSubVoucherSchema.setF23(prpJplanFeeSchema.getCoinsCode());
				accSubVoucherSchema.setF27(prpJplanFeeSchema.getHandler1Code());
				accSubVoucherSchema.setF28("BW" + prpJplanFeeSchema.getComCode());
				// 补充F12属性是('ZC')的业务种类代码
				if (prpJplanFeeSchema.getBusinessType1() != null
						&& !"".equals(prpJplanFeeSchema.getBusinessType1())) {
					accSubVoucherSchema.setF12("ZC" + prpJplanFeeSchema.getBusinessType1());
				} else {
					accSubVoucherSchema.setF12("ZC00");
				}
				accSubVoucherSchema.setFf01("UN" + prpJplanFeeSchema.getUseNatureCode());
				accSubVoucherSchema.setFf02("TK" + prpJplanFeeSchema.getClauseType());
				accSubVoucherSchema.setFf03("XB" + prpJplanFeeSchema.getKindCode());

				// CertiType S, Y/C, Z or anything else picks the remark suffix; Y and C with
				// reasons P613, P614 or P615 get a separate suffix. A null CertiType throws
				// NullPointerException here.
				if (prpJplanFeeSchema.getCertiType().equals("S")) {
					accSubVoucherSchema.setRemark(strRemark + "应付手续费");
				} else if (prpJplanFeeSchema.getCertiType().equals("Y")
						|| prpJplanFeeSchema.getCertiType().equals("C")) {
					if ("P613".equals(prpJplanFeeSchema.getPayRefReason())
							|| "P614".equals(prpJplanFeeSchema.getPayRefReason())
							|| "P615".equals(prpJplanFeeSchema.getPayRefReason())) {
						accSubVoucherSchema.setRemark(strRemark + "间接理赔费用");
					} else {
						accSubVoucherSchema.setRemark(strRemark + "应付赔款");
					}
				} else if (prpJplanFeeSchema.getCertiType().equals("Z")) {
					accSubVoucherSchema.setRemark(strRemark + "追偿款");
				} else {
					accSubVoucherSchema.setRemark(strRemark + "应收保费");
				}

				// Re-read on each pass so the Y prefix is applied to the raw reason only once. For
				// example, P613 becomes YP613, while P6B stays P6B and P512 is unchanged.
				payRefReason = prpJplanFeeSchema.getPayRefReason();
				// P6开头的收付原因（P6B除外）加前缀Y
				if (payRefReason.startsWith("P6") && !payRefReason.equals("P6B")) {
					payRefReason = "Y" + payRefReason;
				}
				if (j == 0) {
					// CertiType S with risk YAB1 always looks up the fixed reason YAP90, so the
					// Y-prefixed reason is ignored for those rows.
					if (prpJplanFeeSchema.getCertiType().equals("S")
							&& prpJplanFeeSchema.getRiskCode().equals("YAB1")) {
						accSubVoucherSchema = getDebitSubVoucher(dbpool, "YAP90",
								accSubVoucherSchema);
					} else {
						accSubVoucherSchema = getDebitSubVoucher(dbpool, payRefReason,
								accSubVoucherSchema);
					}
					// The debit line gets only debit amounts: PlanFee in source currency and
					// PlanFeeCNY as the destination amount. Its credit fields are left as the new
					// schema holds them.
					accSubVoucherSchema.setDebitSource(prpJplanFeeSchema.getPlanFee());
					accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
					accSubVoucherSchema.setDebitDest(prpJplanFeeSchema.getPlanFeeCNY());
				} else {
					if (prpJplanFeeSchema.getCertiType().equals("S")
							&& prpJplanFeeSchema.getRiskCode().equals("YAB1")) {
						accSubVoucherSchema = getCreditSubVoucher(dbpool, "YAP90",
								accSubVoucherSchema);
					} else {
						accSubVoucherSchema = getCreditSubVoucher(dbpool, payRefReason,
								accSubVoucherSchema);
					}
					// Mirror of the debit branch: the credit line gets only credit amounts.
					accSubVoucherSchema.setCreditSource(prpJplanFeeSchema.getPlanFee());
					accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
					accSubVoucherSchema.setCreditDest(prpJplanFeeSchema.getPlanFeeCNY());
				}
				blAccSubVoucher.setArr(accSubVoucherSchema);
			}

			// P6开头的收付原因（P6B、P60除外）再按前缀F生成一对借贷明细
			payRefReason = prpJplanFeeSchema.getPayRefReason();
			if (payRefReason.startsWith("P6") && !"P6B".equals(payRefReason)
					&& !"P60".equals(payRefReason)) {
				for (int j = 0; j < 2; j++) {
					AccSubVoucherDixSchema subVoucherSchema = new AccSubVoucherDixSchema();

					// The source is accSubVoucherSchema, which at this point is the credit line
					// just built, so both F lines inherit its dimensions and remark. The item,
					// direction and amount fields are then cleared so no credit-line values carry
					// over.
					DataUtils.copySimpleObject(subVoucherSchema, accSubVoucherSchema);
					subVoucherSchema.setSuffixNo("" + (blAccSubVoucher.getSize() + 1));
					subVoucherSchema.setItemCode("");
					subVoucherSchema.setDirectionIdx("");
					subVoucherSchema.setDebitSource("0");
					subVoucherSchema.setExchangeRate("0");
					subVoucherSchema.setDebitDest("0");
					subVoucherSchema.setCreditSource("0");
					subVoucherSchema.setExchangeRate("0");
					subVoucherSchema.setCreditDest("0");

					if (j == 0) {
						subVoucherSchema =
								getDebitSubVoucher(dbpool, "F" + payRefReason, subVoucherSchema);
						subVoucherSchema.setDebitSource(prpJplanFeeSchema.getPlanFee());
						subVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
						subVoucherSchema.setDebitDest(prpJplanFeeSchema.getPlanFeeCNY());
					} else {
						subVoucherSchema =
								getCreditSubVoucher(dbpool, "F" + payRefReason, subVoucherSchema);
						subVoucherSchema.setCreditSource(prpJplanFeeSchema.getPlanFee());
						subVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
						subVoucherSchema.setCreditDest(prpJplanFeeSchema.getPlanFeeCNY());
					}
					blAccSubVoucher.setArr(subVoucherSchema);
				}
			}
		}

		// No fee rows means nothing to filter or save, so the item-definition queries are skipped.
		if (blAccSubVoucher.getSize() == 0)
			return;

		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		DBAccSubVoucherDix dbAccSubVoucher = new DBAccSubVoucherDix();
		BLAccSubVoucherDix blAccSubVoucherDix = new BLAccSubVoucherDix();
		// Keeps only lines whose ItemCode is defined in their book with ValidStatus 1 and
		// attribute S. Suffix numbers were assigned before this filter, so saved lines may have
		// gaps in their SuffixNo.
		for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
			strSQL = " validstatus = '1' and d.itemattribute = 'S'  AND AccBookType='"
					+ quote(blAccSubVoucher.getArr(i).getAccBookType()) + "' " + " AND AccBookCode='"
					+ quote(blAccSubVoucher.getArr(i).getAccBookCode()) + "' " + " AND ItemCode='"
					+ quote(blAccSubVoucher.getArr(i).getItemCode()) + "' ";
			blAccItemDefine.query(strSQL);
			if (blAccItemDefine.getSize() > 0) {
				blAccSubVoucherDix.setArr(blAccSubVoucher.getArr(i));
			}
		}
		// Only the filtered set is saved; blAccSubVoucher itself is never saved here.
		blAccSubVoucherDix.save(dbpool);

	}

	public AccSubVoucherDixSchema getRealSubVoucher(DbPool dbpool, String iPayRefReason,
			AccSubVoucherDixSchema iAccSubVoucherSchema) throws Exception {

		// Looks up one item for a reason without a debit/credit side, taking the first matching
		// row and also recording its DebitCredit flag.
		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart =
				" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
						+ "' and ValidStatus='1'";

		// F23有值且不以34开头时，按收付原因加F23查询
		if (iAccSubVoucherSchema.getF23() != null && !iAccSubVoucherSchema.getF23().equals("")
				&& iAccSubVoucherSchema.getF23().length() > 2
				&& !iAccSubVoucherSchema.getF23().substring(0, 2).equals("34")) {
			// The key widens to reason plus F23 only when F23 is longer than two characters and
			// does not start with 34.
			strWherePart =
					" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
							+ quote(iAccSubVoucherSchema.getF23()) + "' and ValidStatus='1'";
		}
		blAccItemDesc.query(dbpool, strWherePart);
		// The message includes F23 only when F23 is longer than two characters and does not start
		// with 31; otherwise it names the reason alone.
		if (blAccItemDesc.getSize() == 0) {
			if (iAccSubVoucherSchema.getF23() != null
					&& !iAccSubVoucherSchema.getF23().equals("")
					&& iAccSubVoucherSchema.getF23().length() > 2
					&& !iAccSubVoucherSchema.getF23().substring(0, 2).equals("31")) {
				throw new UserException(-98, -1167,
						"BLPrpJpayRefMain.getRealSubVoucher",
						"没有找到收付原因" + iPayRefReason + iAccSubVoucherSchema.getF23()
								+ "对应的实收实付科目代码");
			} else {
				throw new UserException(-98, -1167,
						"BLPrpJpayRefMain.getRealSubVoucher", "没有找到收付原因" + iPayRefReason
								+ "对应的实收实付科目代码");
			}
		}

		// Unlike the debit and credit lookups, this takes row 0 rather than the last row and sets
		// Flag.
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		iAccSubVoucherSchema.setItemCode(itemCode);
		iAccSubVoucherSchema.setFlag(blAccItemDesc.getArr(0).getDebitCredit());

		// Codes longer than five characters split into a four-character item and a direction taken
		// from index 5 on, so the character at index 4 is dropped. For example, a seven-character
		// code abcd-ef gives item abcd and direction ef.
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}
		return iAccSubVoucherSchema;
	}

	public AccSubVoucherDixSchema getDebitSubVoucher(DbPool dbpool, String iPayRefReason,
			AccSubVoucherDixSchema iAccSubVoucherSchema) throws Exception {

		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		// Default key is the reason alone, valid rows only.
		String strWherePart =
				" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
						+ "' and ValidStatus='1'";

		// F23有值且不以31开头时，按收付原因加F23查询
		if (iAccSubVoucherSchema.getF23() != null && !iAccSubVoucherSchema.getF23().equals("")
				&& iAccSubVoucherSchema.getF23().length() > 2
				&& !iAccSubVoucherSchema.getF23().substring(0, 2).equals("31")) {
			// Example: reason YP613 with F23 3201 gives ColValue YP6133201, while F23 3101, or any
			// F23 of two characters or fewer, keeps plain YP613.
			strWherePart =
					" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
							+ quote(iAccSubVoucherSchema.getF23()) + "' and ValidStatus='1'";
		}

		blAccItemDesc.query(dbpool, strWherePart);
		// A missing mapping aborts the whole voucher build, because both create methods let this
		// exception propagate before any save.
		if (blAccItemDesc.getSize() == 0) {
			throw new UserException(-98, -1167, "IntfVoucherCreate.getDebitSubVoucher",
					"没有找到收付原因" + iPayRefReason + "对应的借方科目代码");
		}

		// RecDebitCredit为D时取RecItemCode，否则取ItemCode；以最后一条记录为准
		for (int i = 0; i < blAccItemDesc.getSize(); i++) {

			// RecDebitCredit D selects RecItemCode, any other value selects ItemCode, and each row
			// overwrites the last, so only the final row counts. A null RecDebitCredit throws
			// NullPointerException.
			if (blAccItemDesc.getArr(i).getRecDebitCredit().equals("D")) {
				itemCode = blAccItemDesc.getArr(i).getRecItemCode();
			} else {
				itemCode = blAccItemDesc.getArr(i).getItemCode();
			}
		}

		iAccSubVoucherSchema.setItemCode(itemCode);
		// Same split as in getRealSubVoucher: four-character item, with the direction taken from
		// index 5.
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}

		return iAccSubVoucherSchema;
	}

	/**
	 * 获取收付原因对应的贷方科目代码
	 */
	public AccSubVoucherDixSchema getCreditSubVoucher(DbPool dbpool, String iPayRefReason,
			AccSubVoucherDixSchema iAccSubVoucherSchema) throws Exception {

		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		// Same key rules as getDebitSubVoucher, including the 31 test on F23.
		String strWherePart =
				" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
						+ "' and ValidStatus='1'";

		// F23有值且不以31开头时，按收付原因加F23查询
		if (iAccSubVoucherSchema.getF23() != null && !iAccSubVoucherSchema.getF23().equals("")
				&& iAccSubVoucherSchema.getF23().length() > 2
				&& !iAccSubVoucherSchema.getF23().substring(0, 2).equals("31")) {
			strWherePart =
					" ColCode='ReceiptType' AND ColValue='" + quote(iPayRefReason)
							+ quote(iAccSubVoucherSchema.getF23()) + "' and ValidStatus='1'";
		}
		blAccItemDesc.query(dbpool, strWherePart);
		if (blAccItemDesc.getSize() == 0) {
			// No matching row stops the build, just as on the debit side.
			throw new UserException(-98, -1167, "AccVoucherCreate.getDebitSubVoucher", "没有找到收付原因"
					+ iPayRefReason + "对应的贷方科目代码");
		}

		// RecDebitCredit为C时取RecItemCode，否则取ItemCode；以最后一条记录为准
		for (int i = 0; i < blAccItemDesc.getSize(); i++) {
			// Here C, not D, selects RecItemCode, and the last row again wins.
			if (blAccItemDesc.getArr(i).getRecDebitCredit().equals("C")) {
				itemCode = blAccItemDesc.getArr(i).getRecItemCode();
			} else {
				itemCode = blAccItemDesc.getArr(i).getItemCode();
			}
		}

		iAccSubVoucherSchema.setItemCode(itemCode);
		// Codes longer than five characters split as in getDebitSubVoucher.
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}
		return iAccSubVoucherSchema;
	}

	/**
	 * 生成会计明细凭证，只保存科目代码以6开头的明细
	 */
	public void createVoucher1(DbPool dbpool, String iDate) throws Exception {
		// No month-trace check is made here. Book, centre, YearMonth and voucher number come from
		// each fee row, so rows in one call can target different vouchers.
		String strYearMonth = "";
		String payRefReason = "";
		PubTools pubTools = new PubTools();

		BLAccSubVoucherDix blAccSubVoucher = new BLAccSubVoucherDix();
		AccSubVoucherDixSchema accSubVoucherSchema = null;
		PrpJplanFeeKindSchema prpJplanFeeSchema = null;
		// The remark prefix uses the caller's date string rather than a main voucher's date.
		String strRemark = "转入" + iDate;
		for (int i = 0; i < blPrpJplanFeeKind.getSize(); i++) {
			prpJplanFeeSchema = blPrpJplanFeeKind.getArr(i);
			for (int j = 0; j < 2; j++) {
				accSubVoucherSchema = new AccSubVoucherDixSchema();
				accSubVoucherSchema.setAccBookType(prpJplanFeeSchema.getAccBookType());
				accSubVoucherSchema.setAccBookCode(prpJplanFeeSchema.getAccBookCode());
				accSubVoucherSchema.setCenterCode(prpJplanFeeSchema.getCenterCode());
				accSubVoucherSchema.setYearMonth(prpJplanFeeSchema.getYearMonth());
				// F26 comes from ComCode here, the same value that feeds F28.
				accSubVoucherSchema.setF26(prpJplanFeeSchema.getComCode());
				accSubVoucherSchema.setVoucherNo(prpJplanFeeSchema.getVoucherNo());
				// Because lines are added only after the item filter, a dropped line's number is
				// reused by the next kept line, so saved suffixes run without gaps.
				accSubVoucherSchema.setSuffixNo("" + (blAccSubVoucher.getSize() + 1));
				accSubVoucherSchema.setCurrency(prpJplanFeeSchema.getCurrency1());
				accSubVoucherSchema.setF01(prpJplanFeeSchema.getClassCode());

				accSubVoucherSchema.setF05("XZ" + prpJplanFeeSchema.getRiskCode());

				accSubVoucherSchema.setF23(prpJplanFeeSchema.getCoinsCode());
				accSubVoucherSchema.setF27(prpJplanFeeSchema.getHandler1Code());
				accSubVoucherSchema.setF28("BW" + prpJplanFeeSchema.getComCode());
				// 补充F12属性是('ZC')的业务种类代码
				if (prpJplanFeeSchema.getBusinessType1() != null
						&& !"".equals(prpJplanFeeSchema.getBusinessType1())) {
					accSubVoucherSchema.setF12("ZC" + prpJplanFeeSchema.getBusinessType1());
				} else {
					accSubVoucherSchema.setF12("ZC00");
				}
				accSubVoucherSchema.setFf01("UN" + prpJplanFeeSchema.getUseNatureCode());
				accSubVoucherSchema.setFf02("TK" + prpJplanFeeSchema.getClauseType());
				accSubVoucherSchema.setFf03("XB" + prpJplanFeeSchema.getKindCode());

				if (prpJplanFeeSchema.getCertiType().equals("S")) {
					accSubVoucherSchema.setRemark(strRemark + "应付手续费");
				} else if (prpJplanFeeSchema.getCertiType().equals("Y")
						|| prpJplanFeeSchema.getCertiType().equals("C")) {
					if ("P613".equals(prpJplanFeeSchema.getPayRefReason())
							|| "P614".equals(prpJplanFeeSchema.getPayRefReason())
							|| "P615".equals(prpJplanFeeSchema.getPayRefReason())) {
						accSubVoucherSchema.setRemark(strRemark + "间接理赔费用");
					} else {
						accSubVoucherSchema.setRemark(strRemark + "应付赔款");
					}
				} else if (prpJplanFeeSchema.getCertiType().equals("Z")) {
					accSubVoucherSchema.setRemark(strRemark + "追偿款");
				} else {
					accSubVoucherSchema.setRemark(strRemark + "应收保费");
				}

				// Y-prefixing works as in createVoucher: P6 reasons other than P6B get a leading
				// Y.
				payRefReason = prpJplanFeeSchema.getPayRefReason();
				// P6开头的收付原因（P6B除外）加前缀Y
				if (payRefReason.startsWith("P6") && !payRefReason.equals("P6B")) {
					payRefReason = "Y" + payRefReason;
				}
				if (j == 0) {
					if (prpJplanFeeSchema.getCertiType().equals("S")
							&& prpJplanFeeSchema.getRiskCode().equals("YAB1")) {
						accSubVoucherSchema = getDebitSubVoucher(dbpool, "YAP90",
								accSubVoucherSchema);
					} else {
						accSubVoucherSchema = getDebitSubVoucher(dbpool, payRefReason,
								accSubVoucherSchema);
					}
					accSubVoucherSchema.setDebitSource(prpJplanFeeSchema.getPlanFee());
					accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
					accSubVoucherSchema.setDebitDest(prpJplanFeeSchema.getPlanFeeCNY());
				} else {
					if (prpJplanFeeSchema.getCertiType().equals("S")
							&& prpJplanFeeSchema.getRiskCode().equals("YAB1")) {
						accSubVoucherSchema = getCreditSubVoucher(dbpool, "YAP90",
								accSubVoucherSchema);
					} else {
						accSubVoucherSchema = getCreditSubVoucher(dbpool, payRefReason,
								accSubVoucherSchema);
					}
					accSubVoucherSchema.setCreditSource(prpJplanFeeSchema.getPlanFee());
					accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
					accSubVoucherSchema.setCreditDest(prpJplanFeeSchema.getPlanFeeCNY());
				}
				// Only lines whose resolved item code starts with 6 are kept; others are built,
				// looked up and discarded.
				if ("6".equals(accSubVoucherSchema.getItemCode().substring(0, 1)))
					blAccSubVoucher.setArr(accSubVoucherSchema);
			}

			// P6开头的收付原因（P6B、P60除外）再按前缀F生成一对借贷明细
			payRefReason = prpJplanFeeSchema.getPayRefReason();
			// Same F-pair rule as createVoucher: P6 reasons other than P6B and P60.
			if (payRefReason.startsWith("P6") && !"P6B".equals(payRefReason)
					&& !"P60".equals(payRefReason)) {
				for (int j = 0; j < 2; j++) {
					AccSubVoucherDixSchema subVoucherSchema = new AccSubVoucherDixSchema();

					// The F lines copy the credit line built just above, even when that credit
					// line was discarded by the item filter.
					DataUtils.copySimpleObject(subVoucherSchema, accSubVoucherSchema);
					subVoucherSchema.setSuffixNo("" + (blAccSubVoucher.getSize() + 1));
					subVoucherSchema.setItemCode("");
					subVoucherSchema.setDirectionIdx("");
					subVoucherSchema.setDebitSource("0");
					subVoucherSchema.setExchangeRate("0");
					subVoucherSchema.setDebitDest("0");
					subVoucherSchema.setCreditSource("0");
					subVoucherSchema.setExchangeRate("0");
					subVoucherSchema.setCreditDest("0");

					if (j == 0) {
						subVoucherSchema =
								getDebitSubVoucher(dbpool, "F" + payRefReason, subVoucherSchema);
						subVoucherSchema.setDebitSource(prpJplanFeeSchema.getPlanFee());
						subVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
						subVoucherSchema.setDebitDest(prpJplanFeeSchema.getPlanFeeCNY());
					} else {
						subVoucherSchema =
								getCreditSubVoucher(dbpool, "F" + payRefReason, subVoucherSchema);
						subVoucherSchema.setCreditSource(prpJplanFeeSchema.getPlanFee());
						subVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
						subVoucherSchema.setCreditDest(prpJplanFeeSchema.getPlanFeeCNY());
					}
					// The F lines pass the same starts-with-6 filter.
					if ("6".equals(subVoucherSchema.getItemCode().substring(0, 1)))
						blAccSubVoucher.setArr(subVoucherSchema);
				}
			}
		}

		// No kept lines means no save call at all.
		if (blAccSubVoucher.getSize() == 0)
			return;
		// Saved without any item-attribute check, unlike createVoucher.
		blAccSubVoucher.save(dbpool);

	}

	/**
	 * 将字符串值中的单引号转义后用于SQL字符串常量
	 */
	private static String quote(String value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal; for example,
		// a'b becomes a''b. Null is returned as null, and the concatenation then writes it as the
		// text null.
		return value == null ? null : value.replace("'", "''");
	}

}
