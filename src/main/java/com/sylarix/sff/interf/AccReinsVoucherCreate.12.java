package com.sylarix.sff.interf;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDartItemFacade;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDartItemDto;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.blsvr.BLFzAcc;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds reinsurance sub-vouchers. Each create method appends entries to accSubVoucherCol, then
 * calls saveAccount once after all fee items are processed.
 */
public class AccReinsVoucherCreate {

	private Collection accSubVoucherCol = new Vector();

	public boolean isExistsCP(String accNo) throws Exception {
		// 是否已经存在生成的跨期数据
		DbPool dbpool = new DbPool();
		boolean returnFlag = true;
		// 单引号转义，防止拼入查询条件时被注入
		String safeAccNo = accNo == null ? null : accNo.replace("'", "''");
		// On any query error the exception is logged and swallowed, and the method still returns
		// true. It returns false only when the query succeeds and finds no rows.
		String iWherePart = "  acctype='13' and flag Like '%3' and accno='"
				+ safeAccNo + "'";
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLFzAcc blFzAcc = new BLFzAcc();

		try {
			blFzAcc.query(dbpool, iWherePart, 0);
			if (blFzAcc.getSize() == 0) {
				returnFlag = false;
			}
		} catch (Exception e) {
			// The transaction is rolled back before the pool is closed in finally.
			dbpool.rollbackTransaction();
			e.printStackTrace();
		} finally {
			dbpool.close();
		}

		return returnFlag;
	}

	/**
	 * 查询实收实付科目代码并写入子凭证
	 */
	public AccSubVoucherSchema getRealCPSubVoucher(DbPool dbpool,
			PrpJreinsPaymentDto iprpJreinsPaymentDto, PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
			AccSubVoucherSchema iAccSubVoucherSchema) throws Exception {
		String itemCode = "";
		Vector artItemVec;
		String ArticleFlag = "0";
		// Account type "13" looks up article flag "3". Every other account type uses "0".
		if ("13".equals(iprpJreinsPaymentDto.getAccType())) {
			ArticleFlag = "3";
		}

		String strWherePart = new StringBuilder().append(" AccYear = '")
				.append(iprpJreinsPaymentDto.getUwYear()).append("' AND OptType='")
				.append(iprpJreinsPaymentDto.getOptType()).append("' AND AccType='")
				.append(iprpJreinsPaymentDto.getAccType()).append("' AND TreatyType='")
				.append(iprpJreinsPaymentDto.getTreatyType())
				.append("' AND AccItemCode='")
				.append(iprpJreinsFeeItemDto.getItemCode())
				.append("' AND VoucherType='0' ").append(" AND ArticleFlag ='")
				.append(ArticleFlag).append("' ").toString();

		/* 公用方法查询新的科目代码 */
		BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
		artItemVec = new Vector();
		artItemVec = new Vector<PrpDartItemDto>(
				artItemFacade.findByConditions(strWherePart));

		if (artItemVec.size() == 0) {
			throw new UserException(-98, -1167,
					"AccReinsVoucherCreate.getRealCPSubVoucher",
					"没有找到业务类型" + iprpJreinsPaymentDto.getOptType() + ",帐单类型"
							+ iprpJreinsPaymentDto.getAccType() + ",合约类型"
							+ iprpJreinsPaymentDto.getTreatyType() + "，帐单项目"
							+ iprpJreinsFeeItemDto.getItemCode()
							+ "对应的实收实付科目代码 ");
		}
		// 科目代码编号,修改后的科目代码
		itemCode = ((PrpDartItemDto) artItemVec.get(0)).getItemCode();

		// 得到新的科目代码
		if (itemCode.length() >= 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		} else {
			iAccSubVoucherSchema.setItemCode(itemCode);
		}
		iAccSubVoucherSchema.setFlag(((PrpDartItemDto) artItemVec.get(0))
				.getItemFlag());
		return iAccSubVoucherSchema;
	}
	/**
	 * Writes two sub-vouchers per fee item. They come from getSubVoucherItem with flag pairs
	 * ("0","2") and ("1","0"), and the same amounts are booked on whichever side each entry's flag
	 * selects.
	 */
	public void createVoucherReinsTreatyClean(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto=null;
		// The fee item list must hold PrpJreinsFeeItemDto, or the cast below throws
		// ClassCastException.
		Iterator iter = getReinsFeeItemVec().iterator();
		while (iter.hasNext()) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) iter.next();
			String strAccYear = reinsFeeItemDto.getUwYear();
			String strOptType = reinsFeeItemDto.getOptType();
			String strAccType = reinsFeeItemDto.getAccType();
			String strTreatyType = reinsFeeItemDto.getTreatyType();
			String strAccItemCode = reinsFeeItemDto.getItemCode();
			reinsFeeItemDto.getReinsCode();
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType,
					strTreatyType, strAccItemCode, "0", "2", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21("RA9999");
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod()
					+ "再保合约结清帐");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			// The CNY amount is rounded to two places. Example: rate 6.5 times 10.333 gives
			// 67.1645, which is booked as 67.16. The source amount stays in the original currency.
			double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			// A flag other than "D" or "C" leaves both amounts unset, but the entry is still
			// added.
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);			
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType,
					strTreatyType, strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod()
					+ "再保合约结清帐");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			accSubVoucherDto.setExchangeRate(1);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		saveAccount(dbpool);
	}

	/**
	 * Writes one sub-voucher per fee item, then one balancing entry in CNY for the net of all
	 * items.
	 */
	public void createCashVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		double balance = 0;
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto  prpDcompanyDto = new PrpDcompanyDto();
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		
		String strAccYear="";
		String strOptType="";
		String strAccType="";
		String strTreatyType="";
		String strAccItemCode="";
		String strRemark="";
		AccSubVoucherDto accSubVoucherDto=null;
		// This method casts items to PrpJreinsSubFeeItemDto, so the list must hold that type.
		Iterator iter = getReinsFeeItemVec().iterator();
		while (iter.hasNext()) {
			// These totals are reset for each item, so the balance is built up one item at a time.
			double lend_CNY=0,borrow_CNY=0;		
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) iter.next();		
			strAccYear = reinsFeeItemDto.getUwYear();
			strOptType = reinsFeeItemDto.getOptType();
			strAccType = reinsFeeItemDto.getAccType();
			strTreatyType = reinsFeeItemDto.getTreatyType();
			strAccItemCode = reinsFeeItemDto.getItemCode();
			strRemark=reinsFeeItemDto.getAccNo();
			//生成现金赔款的部分
			if ("M".equals(reinsFeeItemDto.getAccKind())){
				strRemark = strRemark + "现金赔款账单";
			}else{
				strRemark = strRemark + "现金赔款冲销账单";
			}
			accSubVoucherDto = new AccSubVoucherDto();	
			getSubVoucherItem(strAccYear, strOptType,strAccType,
					strTreatyType,strAccItemCode,"0","0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setRemark("转"+strRemark+"的对内正式帐本级凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
				lend_CNY+=dbplanFeeCNY;
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
				borrow_CNY+=dbplanFeeCNY;
			}
			accSubVoucherCol.add(accSubVoucherDto);
			// The sign depends on the operation type. With opt type "1" the balance is credit
			// minus debit, otherwise debit minus credit. Example: a 100.00 debit adds 100.00
			// normally, but subtracts 100.00 under opt type "1".
			if ("1".equals(strOptType)){
				balance +=borrow_CNY-lend_CNY;
			}else{
				balance +=lend_CNY-borrow_CNY;
			}
		}
		//现金赔款凭证平衡项,根据本级别生成
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setRemark("转"+strRemark+"的本级凭证");
		accSubVoucherDto.setCurrency("CNY");
		// The balance is already in CNY, so the rate is 1 and the source and destination amounts
		// are equal.
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		//不是一级机构
		if (!"1".equals(prpDcompanyDto.getComLevel())){
			accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());	
			strAccItemCode = "92";
			if ("2".equals(prpDcompanyDto.getComLevel())){
				strAccItemCode = "91";
			}
			getSubVoucherItem(strAccYear, strOptType,strAccType,
					"00",strAccItemCode,"0","0", accSubVoucherDto);
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(balance);
				accSubVoucherDto.setDebitSource(balance);
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(balance);
				accSubVoucherDto.setCreditSource(balance);
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}else{
			// For a level-1 company this throws after the item entries were appended, and
			// saveAccount is not reached.
			throw new UserException(-1, -2024, "级别："+prpDcompanyDto.getComLevel()+"--再保对内正式帐生成本级凭证");
		}
		saveAccount(dbpool);
	}

}
