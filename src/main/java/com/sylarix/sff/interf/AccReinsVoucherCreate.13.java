package com.sylarix.sff.interf;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds reinsurance voucher lines as AccSubVoucherDto entries in accSubVoucherCol, then persists
 * them through saveAccount.
 */
public class AccReinsVoucherCreate {

	/**
	 * Both create methods append lines here in the order they are built.
	 */
	private Collection accSubVoucherCol = new Vector(); // 明细凭证数据

	// 再保现金凭证生成
	public void createCashNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
			String iLowCenterCode, String iUpperCenterCode) throws Exception {

		this.setAccMainVoucherDto(iAccMainVoucherDto);
		// The first line built gets iLowCenterCode as F22 and moves flag to 2, so the second line
		// gets iUpperCenterCode; building the two lines in the other order swaps the codes.
		int flag = 1;
		// 借方保费
		AccSubVoucherDto accSubVoucherDto = null;
		double balance = 0;
		String strAccYear = "";
		String strBusinessNo = "";
		Iterator it = this.getReinsFeeItemVec().iterator();
		String optType = "0";
		// Item code "01" adds to the balance and every other code subtracts, e.g. 01=1000 and
		// 02=300 give 700. Year, operation type and business number come from the last item; with
		// no items they stay "", "0" and "", and the balance stays 0.
		while (it.hasNext()) {
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
			strAccYear = reinsFeeItemDto.getUwYear();
			optType = reinsFeeItemDto.getOptType();
			strBusinessNo = reinsFeeItemDto.getPayAccNo();
			if ("01".equals(reinsFeeItemDto.getItemCode())) {
				balance = balance + reinsFeeItemDto.getItemValue();
			} else {
				balance = balance - reinsFeeItemDto.getItemValue();
			}
		}
		accSubVoucherDto = new AccSubVoucherDto();
		// This call must set the flag read below; a flag other than "D" or "C" leaves the amount
		// unset.
		this.getSubVoucherItem(strAccYear, optType, "15", "00", "92", "1", "0", accSubVoucherDto);
		if (flag == 1) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iLowCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			flag = flag + 1;
		} else if (flag == 2) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iUpperCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		}
		accSubVoucherDto.setRemark("转" + strBusinessNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		// The currency is CNY at rate 1.0, so the same balance goes to both dest and source.
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		// 贷方保费，分为省级中心机构和总公司
		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();

		// Company level "2" switches the counter line to item code 91; any other level keeps 92.
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		if ("2".equals(prpDcompanyDto.getComLevel())) {
			strAccItemCode = "91";
		}
		// The arguments match the first line except the item code and the sixth argument, which is
		// "0" here and "1" there.
		this.getSubVoucherItem(strAccYear, optType, "15", "00", strAccItemCode, "0", "0", accSubVoucherDto);
		if (flag == 1) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iLowCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			flag = flag + 1;
		} else if (flag == 2) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iUpperCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		}
		accSubVoucherDto.setRemark("转" + strBusinessNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		// Saving happens only after both lines are in the collection.
		this.saveAccount(dbpool);
	}

	// 再保结算凭证生成-外币部分
	public void createCashSVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
			String strWLCode) throws Exception {

		this.setAccMainVoucherDto(iAccMainVoucherDto);
		// 借方保费
		AccSubVoucherDto accSubVoucherDto = null;
		double balance = 0;
		String strAccYear = "";
		String strBusinessNo = "";
		BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
		com.sylarix.function.insutil.dto.domain.PrpDcompanyDto insutilCompanyDto = new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();

		Iterator it = this.getReinsFeeItemVec().iterator();
		String strOptType = "";
		while (it.hasNext()) {
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
			strOptType = reinsFeeItemDto.getOptType();

			String strAccType = reinsFeeItemDto.getAccType();
			String strTreatyType = reinsFeeItemDto.getTreatyType();
			String strAccItemCode = reinsFeeItemDto.getItemCode();
			strAccYear = reinsFeeItemDto.getUwYear();
			strBusinessNo = reinsFeeItemDto.getPayAccNo();
			accSubVoucherDto = new AccSubVoucherDto();
			this.getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode, "1", "0",
					accSubVoucherDto);

			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setRemark("转" + strBusinessNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			// The voucher date is passed as a string, so the rate is taken for that date.
			double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			// The CNY amount is rounded to 2 decimals, e.g. rate 6.5 × 100.00 gives 650.00. Dest
			// receives this value and source receives the item's own-currency value.
			double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2);

			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			this.accSubVoucherCol.add(accSubVoucherDto);
			// The sign rule matches createCashNVoucher: "01" adds and every other code subtracts,
			// applied to each item's unconverted value.
			if ("01".equals(reinsFeeItemDto.getItemCode())) {
				balance = balance + reinsFeeItemDto.getItemValue();
			} else {
				balance = balance - reinsFeeItemDto.getItemValue();
			}
		}
		// This line uses the last item's year, operation type and business number, so it must
		// follow the loop.
		accSubVoucherDto = new AccSubVoucherDto();
		// 结算保费
		this.getSubVoucherItem(strAccYear, strOptType, "15", "00", "91", "1", "0", accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strBusinessNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		if (this.accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027, "AccReinfVoucherCreate.createSVoucher()");
		}
		this.saveAccount(dbpool);
	}

}
