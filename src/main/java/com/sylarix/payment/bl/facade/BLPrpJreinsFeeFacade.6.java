package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccMainVoucherHis;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/*
 * Routines that check reinsurance fee vouchers and reverse (red-flush)
 * excess-of-loss vouchers by generating negated copies.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	// 校验预估数据红冲情况
	public void checkYuGu(DbPool dbpool, String iAccPeriod) throws Exception,
			UserException {
		String strYearMonth = null;
		String strSQL = null;

		List arrYearMonth = new ArrayList();

		BLHongChongReinsFacade blHongChongReinsFacade = new BLHongChongReinsFacade();
		arrYearMonth = blHongChongReinsFacade.getYearMonth(iAccPeriod);

		for (int i = 0; i < arrYearMonth.size(); i++) {
			strYearMonth = (String) arrYearMonth.get(i);

			BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
			// Any voucher with GenerateWay '3' and Flag '1', whether current or in history, blocks
			// the whole period. An empty month list means the check passes.
			strSQL = " YearMonth = '" + escapeLiteral(strYearMonth) + "' " +
					" And GenerateWay = '3' And Flag = '1' ";
			blAccMainVoucher.queryWithHis(dbpool, strSQL, 0);

			if (blAccMainVoucher.getSize() > 0) {
				throw new UserException(-98, -9999, this.getClass().getName()
						+ ".checkYuGu()", strYearMonth + "存在没有红冲的预估帐单，正式帐单不能送财务");
			}
		}
	}

	// 校验超赔分出保费、超赔分出赔款或超赔分出手续费，检查是否已经挂账？
	public void checkCP(DbPool dbpool, String iAccPeriod, String yearmonth,
			String cpTreatyNo) throws UserException, Exception {
		// Period "C" is never checked. Otherwise, any existing fee row for the month, period and
		// treaty aborts regeneration.
		if("C".equals(iAccPeriod)){
			return;
		}
		String strCheckSql = "SELECT 'x'  from prpjCPreinsfee where prpjCPreinsfee.Yearmonth='"
				+ escapeLiteral(yearmonth) + "' and prpjCPreinsfee.Accperiod='" + escapeLiteral(iAccPeriod)
				+ "' and prpjCPreinsfee.treatyno='" + escapeLiteral(cpTreatyNo) + "'";
		ResultSet resultSet = dbpool.executeQuery(strCheckSql);

		if (resultSet.next()) {
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".checkCP()", yearmonth + "月份超赔已经挂账，不能重生成！");
		}
		resultSet.close();
	}

	// 超赔分出保费的红冲
	public String hongChongCpPremium(DbPool dbpool, String cpTreatyNO,
			String accType, String strYearMonth, String strDate,
			Vector VoucherNoVec) throws Exception, UserException {
		// Accounting type "C" never reverses anything. Type "P" with treaty ON201301 is skipped
		// too. Both return an empty message, the same as success.
		if("C".equals(accType)){
			return "";
		}
		if("P".equals(accType)){
			if("ON201301".equals(cpTreatyNO))
				return "";
		}
		String strSQL = "";
		String strMessage = "";
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		strSQL = " GenerateWay = '3' And treatyno = '" + escapeLiteral(cpTreatyNO) + "' and "
				+ " Flag not in('6','5') and voucherflag != '4'";
		// Precondition: no current voucher for this treaty with GenerateWay '3' and voucherflag
		// other than '4' may remain, or the reversal is refused.
		blAccMainVoucher.query(dbpool, strSQL);
		if (blAccMainVoucher.getSize() > 0) {
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".hongChongCpPremium()", "存在未记账的超赔凭证,请先记帐！");
		}

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		strSQL = " GenerateWay = '3' And treatyno = '" + escapeLiteral(cpTreatyNO) + "' and "
				+ " Flag not in('6','5') ";
		// For treaty ON201001 the history query is skipped, so the size is 0 and the method
		// returns the nothing-to-reverse message.
		if(!"ON201001".equals(cpTreatyNO)){
			blAccMainVoucherHis.query(dbpool, strSQL);
		}
		// An empty selection is reported as text, not as an exception, so callers cannot tell it
		// apart from success by the exception alone.
		if (blAccMainVoucherHis.getSize() == 0) {
			return strMessage = strMessage + " 没有需要红冲的超赔凭证！";
		}
		String strSQLForUpdate = null;

		for (int j = 0; j < blAccMainVoucherHis.getSize(); j++) {
			AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis
					.getArr(j);

			BLAccVoucher blAccVoucher = new BLAccVoucher();
			blAccVoucher = createHongChongCpVoucher(dbpool,
					accMainVoucherHisSchema, strYearMonth, strDate);

			if (blAccVoucher != null) {
				// Flag '6' marks the new voucher itself. The selection queries exclude '6', so a
				// reversal is never picked up for reversal again.
				blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
				blAccVoucher.save(dbpool);

				// 收集新凭证的编号
				AccMainVoucherSchema accMainVoucherSchema = blAccVoucher
						.getBLAccMainVoucher().getArr(0);
				AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
				accMainVoucherDto.setCenterCode(accMainVoucherSchema
						.getCenterCode());
				accMainVoucherDto.setFlag(accMainVoucherSchema.getFlag());
				accMainVoucherDto.setYearMonth(accMainVoucherSchema
						.getYearMonth());
				accMainVoucherDto.setVoucherNo(accMainVoucherSchema
						.getVoucherNo());
				accMainVoucherDto.setTreatyNo(accMainVoucherSchema
						.getTreatyNo());
				VoucherNoVec.add(accMainVoucherDto);
			}
			// Setting Flag '5' on the history row removes it from later runs, because the
			// selection above excludes flags '5' and '6'. The update happens after the reversal is
			// saved, so a failed save leaves the original still selectable.
			strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' where CenterCode = '"
					+ escapeLiteral(accMainVoucherHisSchema.getCenterCode())
					+ "' "
					+ " And YearMonth = '"
					+ escapeLiteral(accMainVoucherHisSchema.getYearMonth())
					+ "' "
					+ " And VoucherNo = '"
					+ escapeLiteral(accMainVoucherHisSchema.getVoucherNo())
					+ "' "
					+ " And treatyno = '"
					+ escapeLiteral(accMainVoucherHisSchema.getTreatyNo())
					+ "'";
			dbpool.update(strSQLForUpdate);
		}
		return strMessage;
	}

	// 超赔预估的红冲
	public String hongChongCpYuguPremium(DbPool dbpool, String cpTreatyNO,
			String accType, String strYearMonth, String strDate,
			Vector VoucherNoVec) throws Exception, UserException {
		String strSQL = "";
		String strMessage = "";

		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		PubTools pubTools = new PubTools();
		String strPreYearMonth = pubTools.GeneratePreYearMonth(strYearMonth);

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		// Selects history vouchers whose center code and voucher number appear on the previous
		// month's fee rows for this treaty. Only fee rows whose account has '1' as the tenth
		// character of fzacc.flag count.
		strSQL = " (centercode, voucherno) in "
				+ " (select e.comcode, e.voucherno"
				+ "         from prpjcpreinsfee e"
				+ "       where e.yearmonth = '"
				+ escapeLiteral(strPreYearMonth)
				+ "'"
				+ "         and e.treatyno = '"
				+ escapeLiteral(cpTreatyNO)
				+ "'"
				+ "         and exists (select 1"
				+ "                from fzacc c"
				+ "               where c.accno = e.accno"
				+ "         and substr(c.flag, 10, 1) = '1'))"
				+ "  and Flag not in('6','5')";
		blAccMainVoucherHis.query(dbpool, strSQL);
		if (blAccMainVoucherHis.getSize() == 0) {
			return strMessage = strMessage + " 没有需要红冲的超赔凭证！";
		}
		String strSQLForUpdate = null;

		for (int j = 0; j < blAccMainVoucherHis.getSize(); j++) {
			AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis
					.getArr(j);

			BLAccVoucher blAccVoucher = new BLAccVoucher();
			blAccVoucher = createHongChongCpVoucher(dbpool,
					accMainVoucherHisSchema, strYearMonth, strDate);

			if (blAccVoucher != null) {
				blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
				blAccVoucher.save(dbpool);

				// 收集新凭证的编号
				AccMainVoucherSchema accMainVoucherSchema = blAccVoucher
						.getBLAccMainVoucher().getArr(0);
				AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
				accMainVoucherDto.setCenterCode(accMainVoucherSchema
						.getCenterCode());
				accMainVoucherDto.setFlag(accMainVoucherSchema.getFlag());
				accMainVoucherDto.setYearMonth(accMainVoucherSchema
						.getYearMonth());
				accMainVoucherDto.setVoucherNo(accMainVoucherSchema
						.getVoucherNo());
				accMainVoucherDto.setTreatyNo(accMainVoucherSchema
						.getTreatyNo());
				VoucherNoVec.add(accMainVoucherDto);
			}
			// Setting Flag '5' on the history row removes it from later runs, because the
			// selection above excludes flags '5' and '6'. The four keys limit the update to this
			// one voucher.
			strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' where CenterCode = '"
					+ escapeLiteral(accMainVoucherHisSchema.getCenterCode())
					+ "' "
					+ " And YearMonth = '"
					+ escapeLiteral(accMainVoucherHisSchema.getYearMonth())
					+ "' "
					+ " And VoucherNo = '"
					+ escapeLiteral(accMainVoucherHisSchema.getVoucherNo())
					+ "' "
					+ " And treatyno = '"
					+ escapeLiteral(accMainVoucherHisSchema.getTreatyNo())
					+ "'";
			dbpool.update(strSQLForUpdate);
		}

		// Runs only after every history voucher is reversed. It reuses the subquery's filter, so
		// the fee rows whose vouchers were just reversed get flag '0'. It targets the previous
		// month's fee rows, not strYearMonth.
		strSQLForUpdate = " update prpjcpreinsfee e set e.flag = '0' where e.yearmonth = '"
				+ escapeLiteral(strPreYearMonth)
				+ "'"
				+ "  and e.treatyno = '"
				+ escapeLiteral(cpTreatyNO)
				+ "'"
				+ "  and exists (select 1"
				+ "         from fzacc c"
				+ "        where c.accno = e.accno"
				+ "          and substr(c.flag, 10, 1) = '1')"
				+ "  and Flag not in ('6', '5')";
		dbpool.update(strSQLForUpdate);

		return strMessage;
	}

	// 超赔赔款挂账凭证的红冲
	public String hongChongCpPaid(DbPool dbpool, String cpTreatyNO,
			String accType, String strYearMonth, String strDate,
			Vector VoucherNoVec) throws Exception, UserException {
		String strSQL = "";
		String strMessage = "";

		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		// Selection is fixed to one treaty, month, date and operator, and to vouchers with a
		// history line on one of the listed item codes. No argument changes it.
		strSQL = " generateway = '3'  and flag = '10'  and yearmonth in ('201011') and voucherdate =date'2010-11-17' and operatorcode='0117' and treatyno='ON200911' and Flag not in('6','5') and exists (select 1 from accsubvoucherhis r where r.centercode = centercode and r.accbooktype = accbooktype and r.accbookcode = accbookcode and r.voucherno = voucherno and r.itemcode in('6202','3001','3003','1211'))";

		blAccMainVoucherHis.query(dbpool, strSQL);

		if (blAccMainVoucherHis.getSize() == 0) {
			return strMessage = strMessage + " 没有需要红冲的超赔凭证！";
		}

		String strSQLForUpdate = null;
		for (int j = 0; j < blAccMainVoucherHis.getSize(); j++) {
			AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis
					.getArr(j);

			BLAccVoucher blAccVoucher = new BLAccVoucher();
			blAccVoucher = createHongChongCpVoucher(dbpool,
					accMainVoucherHisSchema, strYearMonth, strDate);

			if (blAccVoucher != null) {
				blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
				blAccVoucher.save(dbpool);

				// 收集新凭证的编号
				AccMainVoucherSchema accMainVoucherSchema = blAccVoucher
						.getBLAccMainVoucher().getArr(0);
				AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
				accMainVoucherDto.setCenterCode(accMainVoucherSchema
						.getCenterCode());
				accMainVoucherDto.setFlag(accMainVoucherSchema.getFlag());
				accMainVoucherDto.setYearMonth(accMainVoucherSchema
						.getYearMonth());
				accMainVoucherDto.setVoucherNo(accMainVoucherSchema
						.getVoucherNo());
				accMainVoucherDto.setTreatyNo(accMainVoucherSchema
						.getTreatyNo());
				VoucherNoVec.add(accMainVoucherDto);
			}
			strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' where CenterCode = '"
					+ escapeLiteral(accMainVoucherHisSchema.getCenterCode())
					+ "' "
					+ " And YearMonth = '"
					+ escapeLiteral(accMainVoucherHisSchema.getYearMonth())
					+ "' "
					+ " And VoucherNo = '"
					+ escapeLiteral(accMainVoucherHisSchema.getVoucherNo())
					+ "' "
					+ " And treatyno = '"
					+ escapeLiteral(accMainVoucherHisSchema.getTreatyNo())
					+ "'";
			dbpool.update(strSQLForUpdate);
		}
		return strMessage;
	}

	// 根据红冲、入账月份生成挂账/回收凭证。
	public BLAccVoucher createHongChongCpVoucher(DbPool dbpool,
			AccMainVoucherHisSchema accMainVoucherHisSchema,
			String strYearMonth, String strDate) throws Exception,
			UserException {
		BLAccVoucher blAccVoucher = new BLAccVoucher();// 业务逻辑层凭证对象
		AccMainVoucherSchema iAccMainVoucherSchema = new AccMainVoucherSchema();
		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		// 由历史凭证主表数据生成新的凭证主表数据
		iAccMainVoucherSchema = blAccMainVoucher.evaluate(accMainVoucherHisSchema);
		iAccMainVoucherSchema.setYearMonth(strYearMonth);// 入账月份。
		iAccMainVoucherSchema.setVoucherNo("");// 凭证号置空。
		iAccMainVoucherSchema.setVoucherDate(strDate);// 冲当前时间。
		iAccMainVoucherSchema.setOperatorBranch(accMainVoucherHisSchema
				.getCenterCode());
		iAccMainVoucherSchema.setOperatorCode(accMainVoucherHisSchema
				.getOperatorCode());
		iAccMainVoucherSchema.setApproverBranch("");
		iAccMainVoucherSchema.setApproverCode("");
		iAccMainVoucherSchema.setApproveDate("");
		iAccMainVoucherSchema.setGeneBranch("");
		iAccMainVoucherSchema.setGeneCode("");
		iAccMainVoucherSchema.setGeneDate("");
		iAccMainVoucherSchema.setVoucherFlag("1");
		iAccMainVoucherSchema.setTreatyNo(accMainVoucherHisSchema.getTreatyNo());
		blAccMainVoucher.setArr(iAccMainVoucherSchema);
		blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
		// 从历史分录中读取原凭证的明细
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		String strSQL = " CenterCode = '" + escapeLiteral(accMainVoucherHisSchema.getCenterCode()) + "' " +
				" And YearMonth = '"+ escapeLiteral(accMainVoucherHisSchema.getYearMonth()) + "' " +
				" And VoucherNo = '"+ escapeLiteral(accMainVoucherHisSchema.getVoucherNo()) + "'";
		// Lines are read from the history tables using the original month and number. This must
		// run before the month is replaced below.
		blAccSubVoucher.queryHis(strSQL, 0);

		// Every reversed line gets the same remark, naming the original month and voucher number.
		String strRemark = "红冲" + accMainVoucherHisSchema.getYearMonth()
				+ "的再保超赔帐凭证" + accMainVoucherHisSchema.getVoucherNo();
		for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
			accSubVoucherSchema = blAccSubVoucher.getArr(i);

			accSubVoucherSchema.setVoucherNo("");
			accSubVoucherSchema.setYearMonth(strYearMonth);
			accSubVoucherSchema.setVoucherDate(strDate);

			String strF05 = accSubVoucherSchema.getF05();
			accSubVoucherSchema.setF05(strF05.replace("XZ", ""));

			String strF12 = accSubVoucherSchema.getF12();
			if (strF12 != null && !"".equals(strF12) && strF12.indexOf("ZC") > -1) {
				accSubVoucherSchema.setF12(strF12.replace("ZC", ""));
			} else {
				String itemCode = accSubVoucherSchema.getItemCode();
				if (itemCode != null && "6".equals(itemCode.substring(0, 1))) {
					accSubVoucherSchema.setF12(strF12.replace("ZC", ""));
				}
			}

			String strF22 = accSubVoucherSchema.getF22();
			strF22 = strF22.replace("FB", "");
			strF22 = strF22.replace("WL", "");
			accSubVoucherSchema.setF22(strF22);

			String strF21 = accSubVoucherSchema.getF21();
			strF21 = strF21.replace("FR", "");
			// If removing "FR" leaves F21 empty, it falls back to RA9999. For example, "FR"
			// becomes "" and then "RA9999", while "FRA1" becomes "A1".
			if ("".equals(strF21)) {
				strF21 = "RA9999";
			}// F21为空时给默认值
			accSubVoucherSchema.setF21(strF21);

			String directionOther = accSubVoucherSchema.getDirectionOther();
			accSubVoucherSchema.setDirectionOther(directionOther.replace("WL",
					""));

			accSubVoucherSchema.setRemark(strRemark);

			// Each amount is negated through a double and written back as text. For example, "100"
			// becomes "-100.0" and "-20.5" becomes "20.5", so the new voucher cancels the original
			// line by line.
			accSubVoucherSchema.setDebitDest(Double.parseDouble(accSubVoucherSchema.getDebitDest()) * -1 + "");
			accSubVoucherSchema.setDebitSource(Double.parseDouble(accSubVoucherSchema.getDebitSource()) * -1 + "");
			accSubVoucherSchema.setCreditDest(Double.parseDouble(accSubVoucherSchema.getCreditDest()) * -1 + "");
			accSubVoucherSchema.setCreditSource(Double.parseDouble(accSubVoucherSchema.getCreditSource()) * -1 + "");

			blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
		}
		// 对blAccSubVoucher中的每条记录调用createRawArticle方法，生成分帐层凭证数据。
		for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
			// Suffix numbers are reassigned as 1..n in list order, because the copied lines came
			// from several originals and kept their old numbering.
			blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
			blAccVoucher.getBLAccSubVoucher().createRawArticle(blAccVoucher.getBLAccSubVoucher().getArr(i), "");
		}
		// voucherComp方法对生成的分帐层凭证数据进行合计校验
		blAccVoucher.getBLAccSubVoucher().voucherComp("101");
		// genVoucherArticle方法生成总帐层凭证数据。
		blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().genVoucherArticle());
		return blAccVoucher;
	}

	// 是否有挂账的超赔业务
	public void checkNewCpAcc(DBManager dbManager, String cpTreatyNO,
			String accType) throws Exception, UserException {
		String strYearMonth = null;
		// Counts fee items whose parent fee matches the treaty, uses accType as its accperiod, has
		// Acctype '13' and opttype '0', and whose item flag is still null. A count of zero is an
		// error.
		String strWhere = " exists (select 1 from prpjreinsfee "
				+ " where prpjreinsfee.accno = prpjreinsfeeitem.accno and prpjreinsfee.PayNo = prpjreinsfeeitem.PayNo"
				+ " and prpjreinsfee.treatyno = '"
				+ escapeLiteral(cpTreatyNO)
				+ "'"
				+ " and prpjreinsfee.accperiod = '"
				+ escapeLiteral(accType)
				+ "'"
				+ " and prpjreinsfee.Acctype = '13'"
				+ " and prpjreinsfee.opttype = '0'"
				+ " and prpjreinsfeeitem.flag is null"
				+ ")";

		DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
		int count = dbPrpJreinsFeeItem.getCount(strWhere);
		if (count == 0) {
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".checkNewCpAcc()", cpTreatyNO + "超赔没有需要挂账的数据");
		}
	}

	// 将值转为SQL字符串字面量内容（单引号加倍）
	private static String escapeLiteral(String value) {
		// Doubles single quotes so the value can sit inside '...' in the built SQL, so a'b becomes
		// a''b. A null returns null, which string concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
