package com.sylarix.sff.interf;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds reinsurance account vouchers. Each create method turns every fee item into a pair of
 * sub-voucher entries and then saves them through the caller's DbPool.
 */
public class AccReinsVoucherCreate {
	/**
	 * Holds the sub-voucher entries built by the create methods, two per fee item, in the order
	 * they were built.
	 */
	private Collection accSubVoucherCol = new Vector();

	/**
	 * 在独立事务中保存帐务凭证.
	 * @param iBLAccVoucher 入参
	 * @throws Exception 异常
	 */
	public void saveAccVoucher(com.sylarix.account.blsvr.BLAccVoucher iBLAccVoucher) throws Exception {
		// Uses its own connection to accountDataSource, so this save commits or rolls back apart
		// from any transaction the caller holds.
		DbPool dbpool = new DbPool();
		dbpool.open("accountDataSource");
		try {
			dbpool.beginTransaction();
			iBLAccVoucher.save(dbpool);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			// Rolling back before the rethrow keeps a half-written voucher out of the database,
			// and the original exception is passed on unchanged.
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// Closing in finally returns the connection on success and failure alike.
			dbpool.close();
		}
	}

	/**
	 * 生成再保对内预估帐凭证.
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createVoucher(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		// With an empty fee item list the loop adds no entries, but saveAccount is still called.
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			// Every element of the fee item list must be a PrpJreinsSubFeeItemDto here. Any other
			// type throws ClassCastException and stops the method before saveAccount.
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto)iterator.next();
			
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			// Each fee item yields two entries whose getSubVoucherItem calls differ only in the
			// sixth argument, "1" for the first and "0" for the second.
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","1",accSubVoucherDto);
			
			// Voucher date, account book, center, branch and year-month come from the main
			// voucher, so every entry matches its header.
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			// The source amount stays in the item currency, while the dest amount is converted to
			// CNY and rounded to two decimals. For example, 1000.50 at rate 7.1234 gives
			// 7126.9617, which is stored as 7126.96.
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			// getSubVoucherItem must set the flag to D or C. A null flag throws
			// NullPointerException here, and any other value leaves both debit and credit amounts
			// unset.
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			// Entries are appended in building order, and saveAccount runs once after the loop.
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","1",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			if("0310".equals(reinsFeeItemDto.getRiskCode())){
				accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			}else{
				accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			}
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			// The rate is looked up again with the same currency, target and date as the first
			// entry. The value set on the next line replaces the 1.00 set above before the entry
			// is stored.
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		
		//保存凭证
		saveAccount(dbpool);
	}
	
	/**
	 * 保存超赔预估帐
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createCPYuGuVoucher(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			// Unlike createVoucher, this method expects PrpJreinsFeeItemDto elements in the fee
			// item list. Any other type throws ClassCastException.
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)iterator.next();
			//条件字段
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","1",accSubVoucherDto);
			//执行数据填充
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			// A null or empty reins code falls back to the fixed code RA9999, so F22 is always
			// filled. The same rule applies to F21 below and to both fields of the second entry.
			if(reinsFeeItemDto.getReinsCode() != null && !"".equals(reinsFeeItemDto.getReinsCode())){
				accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			}else{
				accSubVoucherDto.setF22("RA9999"); //分保中介
			}
			if(reinsFeeItemDto.getFReinsCode() != null && !"".equals(reinsFeeItemDto.getFReinsCode())){
				accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			}else{
				accSubVoucherDto.setF21("RA9999"); //最终分保人
			}
			
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			// The remark uses the main voucher's treaty number, so every entry shares one summary.
			// createVoucher instead uses each item's account period.
			accSubVoucherDto.setRemark("转"+iAccMainVoucherDto.getTreatyNo()+"再保超赔分保费对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}			
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","1",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			// Only the second entry carries F12 in this method. The first entry leaves it unset.
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			if(reinsFeeItemDto.getReinsCode() != null && !"".equals(reinsFeeItemDto.getReinsCode())){
				accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			}else{
				accSubVoucherDto.setF22("RA9999"); //分保中介
			}
			if(reinsFeeItemDto.getFReinsCode() != null && !"".equals(reinsFeeItemDto.getFReinsCode())){
				accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			}else{
				accSubVoucherDto.setF21("RA9999"); //最终分保人
			}
			
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			accSubVoucherDto.setRemark("转"+iAccMainVoucherDto.getTreatyNo()+"再保超赔分保费对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			// As in the first entry, the looked-up rate replaces the 1.00 set above, and the CNY
			// amount is rounded to two decimals.
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值

			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}	
		//保存凭证
		saveAccount(dbpool);
	}
	
	/**
	 * 保存分入预估帐
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createVoucherReinsIn(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			// This method also casts each element to PrpJreinsFeeItemDto, so it expects the same
			// list contents as createCPYuGuVoucher.
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)iterator.next();
			//条件字段
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			String strReinsCode = reinsFeeItemDto.getReinsCode(); //分保公司代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			// Here the seventh argument is "0" rather than "1". The sixth runs "0" then "1", the
			// reverse order of the other two create methods.
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","0",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			// Only the first entry of this method sets F12, and it uses the fixed value "00"
			// instead of the item's business type.
			accSubVoucherDto.setF12("00"); //分保方式
			// Unlike createCPYuGuVoucher, reins codes are copied as they are, so a null or empty
			// code reaches F22 and F21 unchanged.
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保临分分入帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","0",accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保临分分入帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			// The second entry takes the same rate lookup as the first, so both entries of one
			// item carry the same CNY amount for the same item value.
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}		
		
		//保存凭证
		saveAccount(dbpool);
	}
}
