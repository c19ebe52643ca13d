package com.sylarix.sff.interf;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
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
 * Builds reinsurance accounting vouchers from fee items and saves them.
 */
public class AccReinsVoucherCreate {
	private Collection accSubVoucherCol = new Vector();

	/**
	 * 生成新单留存凭证 上下级联动时，先生成下级凭证，在生成上级凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param iLowCenterCode 分保接收方机构
	 * @param iHighCenterCode 分保分出方机构
	 * @throws Exception
	 */
	public void createLFNVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String iLowCenterCode,
			String iHighCenterCode) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		// Net amount shared by both lines: item code "01" adds and any other code subtracts. Items
		// 01=1000 and 02=300 give 700. A net below zero is set as a negative amount.
		double dblBalnce = 0;//分保生成的分单金额差		
		String strAccYear = "";
		String strLContNo = "";
		// Only the last item's year, operation type and pay account number survive the loop. An
		// empty vector leaves "", "0", "" and a zero balance.
		Iterator it = this.getReinsFeeItemVec().iterator();
		String strOptType = "0";
		while (it.hasNext()) {
			PrpJreinsFeeItemDto dto = (PrpJreinsFeeItemDto) it.next();
			strAccYear = dto.getUwYear();
			strOptType = dto.getOptType();
			strLContNo = dto.getPayAccNo();
			if ("01".equals(dto.getItemCode())) {
				dblBalnce += dto.getItemValue();
			} else {
				dblBalnce -= dto.getItemValue();
			}
		}

		accSubVoucherDto = new AccSubVoucherDto();
		// Lower line: fixed account type "10", treaty "00" and item "92". It differs from the
		// upper line in the sixth argument ("1" here, "0" there), in the item code and in the
		// centre put into F22.
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "92", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iLowCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		// getFlag() must be non-null here, or equals throws NullPointerException. A flag other
		// than "D" or "C" leaves the line with no amount at all.
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		// The list is an instance field, so each call appends to whatever it already holds before
		// saveAccount runs.
		accSubVoucherCol.add(accSubVoucherDto);

		//上级凭证
		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto dto = new PrpDcompanyDto();
		dto = blPrpDcompanyFacade
				.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		// A second-level company books the upper line under item 91 instead of 92.
		if("2".equals(dto.getComLevel())) {//二级
			strAccItemCode = "91";
		}
		// The upper line carries the same amount as the lower one against the ceding centre, so
		// the two lines hold equal amounts.
		getSubVoucherItem(strAccYear, strOptType, "10", "00", strAccItemCode,
				"0", "0", accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iHighCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);
		// Saving runs only after both lines are queued, with the lower line ahead of the upper
		// one, as the method's ordering rule requires.
		saveAccount(dbpool);
	}

	/**
	 * 生成存续凭证 上下级联动：先生成下级的，再生成上级的
	 * @param iAccMainVoucherDto 主凭证
	 * @param iLowCenterCode 分保接收方机构
	 * @param iHighCenterCode 分保分出方机构
	 * @throws Exception
	 */
	public void createCpKZVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String iLowCenterCode,
			String iHighCenterCode, PrpJreinsFeeItemDto dto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;//分保生成的分单金额差
		String strAccYear = "";
		String strLContNo = "";
		this.getReinsFeeItemVec().iterator();
		String strOptType = "0";
		strAccYear = dto.getUwYear();
		strOptType = dto.getOptType();
		// Only the passed item drives the amount, so the balance is plus or minus that single
		// value.
		if ("01".equals(dto.getItemCode())) {
			dblBalnce += dto.getItemValue();
		} else {
			dblBalnce -= dto.getItemValue();
		}

		//根据联动关系决定科目
		//1、下级凭证科目92，借、贷根据分出方、分入方决定
		accSubVoucherDto = new AccSubVoucherDto();
		// Both lines are built the same way as in createLFNVoucher, with the net of one item
		// instead of a sum.
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "92", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iLowCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto dto1 = new PrpDcompanyDto();
		dto1 = blPrpDcompanyFacade
				.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		if("2".equals(dto1.getComLevel())) {//二级
			strAccItemCode = "91";
		}
		getSubVoucherItem(strAccYear, strOptType, "10", "00", strAccItemCode,
				"0", "0", accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iHighCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);
		saveAccount(dbpool);
	}

	/**
	 * 生成新单正式凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param strWLCode 往来方机构
	 * @throws Exception
	 */
	public void createLFSVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String strWLCode)
			throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;
		String strAccYear = "";
		String strLContNo = "";
		double dbplanFeeCNY = 0;
		double dblExchangeRate = 0;
		new BLPrpDcompanyAction();
		new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();
		String strOptType = "";
		String strAccType = "";
		String strTreatyType = "";
		String strAccItemCode = "";

		// One detail line per fee item in iteration order, then a single balancing line after the
		// loop.
		Iterator itFeeItem = this.getReinsFeeItemVec().iterator();
		while (itFeeItem.hasNext()) {
			PrpJreinsFeeItemDto prpReinsFeeDto = (PrpJreinsFeeItemDto) itFeeItem
					.next();
			strOptType = prpReinsFeeDto.getOptType();
			strAccType = prpReinsFeeDto.getAccType();
			strTreatyType = prpReinsFeeDto.getTreatyType();
			strAccItemCode = prpReinsFeeDto.getItemCode();
			strAccYear = prpReinsFeeDto.getUwYear();
			strLContNo = prpReinsFeeDto.getPayAccNo();

			//会计科目
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());

			//分单项目 -----start
			//险别
			accSubVoucherDto.setF01(prpReinsFeeDto.getClassCode());
			//险种
			accSubVoucherDto.setF05(prpReinsFeeDto.getRiskCode());
			//分出公司
			accSubVoucherDto.setF22(prpReinsFeeDto.getReinsCode());
			//分入公司
			accSubVoucherDto.setF21(prpReinsFeeDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
			//分单项目 -----end
			accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(prpReinsFeeDto.getCurrency1());
			// Rate from the item's currency1 to CNY on the main voucher date. The date is turned
			// into a String by concatenating "".
			dblExchangeRate = PubTools.getExchangeRate(dbpool, prpReinsFeeDto
					.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()
					+ "");
			// CNY amount rounded to 2 places. With rate 6.5 and value 100.123, the product
			// 650.7995 becomes 650.80.
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpReinsFeeDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				// The source amount keeps the unconverted item value; only the destination amount
				// is in CNY.
				accSubVoucherDto.setDebitSource(prpReinsFeeDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(prpReinsFeeDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);

			// The balance sums raw item values in each item's own currency, not the converted CNY
			// amounts. The balancing line then posts it with currency CNY at rate 1.0.
			if ("01".equals(prpReinsFeeDto.getItemCode())) {
				dblBalnce += prpReinsFeeDto.getItemValue();
			} else {
				dblBalnce -= prpReinsFeeDto.getItemValue();
			}
		}

		accSubVoucherDto = new AccSubVoucherDto();
		// The balancing line always uses item "91". It takes year and operation type from the last
		// item read, and puts the counterparty strWLCode in F22.
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "91", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
		accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		if (accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027,
					"AccReinfVoucherCreate.createSVoucher()");
		}
		saveAccount(dbpool);
	}

	/**
	 * 生成存续正式凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param strWLCode 往来方机构
	 * @throws Exception
	 */
	public void createCpZVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String strWLCode,
			PrpJreinsFeeItemDto dto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;
		String strAccYear = "";
		String strLContNo = "";
		double dbplanFeeCNY = 0;
		double dblExchangeRate = 0;
		new BLPrpDcompanyAction();
		new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();
		String strOptType = "";
		String strAccType = "";
		String strTreatyType = "";
		String strAccItemCode = "";


			// Exactly one fee item here, so the voucher gets one detail line plus one balancing
			// line.
			PrpJreinsFeeItemDto prpReinsFeeDto = dto;
			strOptType = prpReinsFeeDto.getOptType();
			strAccType = prpReinsFeeDto.getAccType();
			strTreatyType = prpReinsFeeDto.getTreatyType();
			strAccItemCode = prpReinsFeeDto.getItemCode();
			strAccYear = prpReinsFeeDto.getUwYear();
			strLContNo = prpReinsFeeDto.getPayAccNo();

			//会计科目
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());

			//分单项目 -----start
			//险别
			accSubVoucherDto.setF01(prpReinsFeeDto.getClassCode());
			//险种
			accSubVoucherDto.setF05(prpReinsFeeDto.getRiskCode());
			//分出公司
			accSubVoucherDto.setF22(prpReinsFeeDto.getReinsCode());
			//分入公司
			accSubVoucherDto.setF21("RA9999");
			// Unlike createLFSVoucher, F21 above is set to a fixed code rather than the item's
			// FReinsCode.
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
			//分单项目 -----end
			accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(prpReinsFeeDto.getCurrency1());
			dblExchangeRate = PubTools.getExchangeRate(dbpool, prpReinsFeeDto
					.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()
					+ "");
			// Same conversion as createLFSVoucher: rate times item value, rounded to 2 places.
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpReinsFeeDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(prpReinsFeeDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(prpReinsFeeDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);

			// The balance is plus or minus this one item's value in its own currency, and the
			// balancing line posts it at rate 1.0.
			if ("01".equals(prpReinsFeeDto.getItemCode())) {
				dblBalnce += prpReinsFeeDto.getItemValue();
			} else {
				dblBalnce -= prpReinsFeeDto.getItemValue();
			}


		accSubVoucherDto = new AccSubVoucherDto();
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "91", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
		accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		if (accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027,
					"AccReinfVoucherCreate.createSVoucher()");
		}
		saveAccount(dbpool);
	}

}
