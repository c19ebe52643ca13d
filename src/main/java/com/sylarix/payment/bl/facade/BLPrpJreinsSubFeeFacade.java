/*
 * Builds reinsurance accounting vouchers from PrpJreinsFee and PrpJreinsSubFee rows, and their
 * item rows, that have no voucher number yet, then stamps those rows with the new voucher's book,
 * center, year-month and voucher number. The monthly entry point handles Acctype '01' rows for
 * each cost center inside its own transaction. The quarterly entry point opens one transaction and
 * runs checkYuGu, createBVoucherInfo, createNVoucherInfo and createTtyRQuarterVoucherInfo in that
 * order; all of them share the pool, the DBManager and one result Vector. pChgSerialToDate turns a
 * period code into start and end date strings, and escapeQuotes is applied to each value spliced
 * into SQL text. Book type '01' copies PlanFee into PlanFeeCNY with bulk UPDATEs, while book type
 * '02' converts each row to CNY at the voucher date's exchange rate.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The findByConditions calls in the book-type '02' branches come from the base class; they run on
 * fresh instances of the facade.
 */
public class BLPrpJreinsSubFeeFacade extends BLPrpJreinsSubFeeFacadeBase {
	private static Logger logger = Logger.getLogger(BLPrpJreinsSubFeeFacade.class);

	/**
	 * 将值中的单引号转义后用于SQL字符串常量
	 */
	private static String escapeQuotes(String value) {
		// Each single quote is doubled so the value stays inside one quoted SQL literal; for
		// example a'b becomes a''b. A null value is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * 创建再保月度凭证
	 *
	 * @param iAccBookType 帐薄类型
	 * @param iAccBookCode 帐套
	 * @param iCenterCode  成本中心，为空时遍历所有成本中心
	 * @param iBranchCode  归属机构
	 * @param iUserCode 用户代码
	 * @param iAccPeriod 归属期
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public Vector createTtyBMonthVoucherInfo(String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod)
			throws Exception, UserException {
		// Gets one AccMainVoucherDto for each center that received a voucher. It stays empty when
		// no center has pending sub-fee items.
		Vector VoucherNoVec = new Vector();
		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// A null or empty iCenterCode means every valid center company (CenterFlag '1',
		// validstatus '1'). The codes are copied into arrCenterCode because initArr inside the
		// loop resets blPrpDcompany's own array.
		if(iCenterCode==null || iCenterCode.equals("")){
			blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
			for (int i = 0; i < blPrpDcompany.getSize(); i++)
				arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
		}else{
			arrCenterCode.add(iCenterCode);
		}
		// One connection and one transaction cover all centers, so a failure for any center also
		// rolls back the vouchers and row stamps already written for earlier centers.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
		// arrDate[0] is the period start and arrDate[1] the period end. The end date becomes the
		// voucher date and is passed to getPreYearMonth to get the business year-month.
		String[] arrDate = pChgSerialToDate(iAccPeriod);
		//业务日期
		PubTools pubTools = new PubTools();
		String strYearMonth = pubTools.getPreYearMonth(arrDate[1], "1", 0);

		try{
			// The catch block below rolls this transaction back and rethrows the exception. The
			// finally block closes both the pool and the DBManager whether or not the work
			// succeeded.
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			for(int i = 0 ; i < arrCenterCode.size() ; i++){
			// The parameter is reused as the current center, so every later use of iCenterCode in
			// this pass refers to this center.
			iCenterCode = (String) arrCenterCode.get(i);
			blPrpDcompany.initArr();
			// Builds an IN list of this center and the companies below it. For center C1 with
			// lower codes C2 and C3 it gives ('C1','C2','C3'), and when getLowerComCode returns
			// null it gives only ('C1').
			String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool, iCenterCode);
			String strWhereCom = "('" + escapeQuotes(iCenterCode) + "'";
			if (arrComCode != null) {
				for (int j = 0; j < arrComCode.length; j++)
					strWhereCom = strWhereCom + ",'" + escapeQuotes(arrComCode[j]) + "'";
			}
			strWhereCom += ")";
			// Both conditions match only rows with no voucher number, OptType '0', Acctype '01'
			// and this period. Once the updates below set VoucherNo, those rows stop matching, so
			// a rerun skips rows already stamped.
			String strWhere= " PrpJreinsFee.VoucherNo IS NULL "
					+ " AND PrpJreinsFee.OptType = '0' "
					+ " And PrpJreinsFee.Acctype = '01' "
					+ " And prpjreinsfee.Accperiod = '"+escapeQuotes(iAccPeriod)+"' "
					+ " And PrpJreinsFee.ComCode in " + strWhereCom;
			String strWhereSub= " PrpJreinsSubFee.VoucherNo IS NULL "
					+ " AND PrpJreinsSubFee.OptType = '0' "
					+ " And PrpJreinsSubFee.Acctype = '01' "
					+ " And prpjreinsSubfee.Accperiod = '"+escapeQuotes(iAccPeriod)+"' "
					+ " And PrpJreinsSubFee.ComCode in " + strWhereCom;
			Vector  reinsFeeItemVec = new Vector();
			//准备生成凭证的基础数据
			reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager, strWhereSub));
			if(reinsFeeItemVec.size() > 0){
				// The center code fills the center, branch and operator branch fields. The voucher
				// date is the period end, and Flag '1' together with GenerateWay '3' is the
				// combination that checkYuGu later searches for.
				AccMainVoucherDto  accMainVoucherDto = new AccMainVoucherDto();
				//会计账簿类型 01 财务账簿 02 管理账簿
				accMainVoucherDto.setAccBookType(iAccBookType);
				//会计帐套
				accMainVoucherDto.setAccBookCode(iAccBookCode);
				//成本中心
				accMainVoucherDto.setCenterCode(iCenterCode);
				//会计机构
				accMainVoucherDto.setBranchCode(iCenterCode);
				//会计日期
				accMainVoucherDto.setVoucherDate(new DateTime(arrDate[1]));
				//业务日期
				accMainVoucherDto.setYearMonth(strYearMonth);
				//凭证类型
				accMainVoucherDto.setVoucherType("1");
				//生成方式 1  手工 3 自动
				accMainVoucherDto.setGenerateWay("3");
				//辅助分录数 0 辅助分录数
				accMainVoucherDto.setAuxNumber(0);
				//状态 1 合法 2 无效
				accMainVoucherDto.setVoucherFlag("1");
				//制单人
				accMainVoucherDto.setOperatorCode(iUserCode);
				//制单机构
				accMainVoucherDto.setOperatorBranch(iCenterCode);
				//凭证生成类型
				accMainVoucherDto.setFlag("1");
				AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

				accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
				// The voucher is built on the same dbpool. The voucher number it assigns is then
				// read back from this same DTO.
				accReinsVoucherCreate.createVoucher(dbpool, accMainVoucherDto);

				// The DTO is returned to the caller unless its voucher number is the empty string.
				if (!"".equals(accMainVoucherDto.getVoucherNo())) {
					VoucherNoVec.add(accMainVoucherDto);
				}

				//修改成钞
				if(iAccBookType.equals("01")){
					// strWhereSub tests only PrpJreinsSubFee.VoucherNo and strWhere tests only
					// PrpJreinsFee.VoucherNo, so the order of these two updates does not change
					// which rows either one matches.
					dbpool.update("UPDATE PrpJreinsSubFee SET " +
							          "AccBookType='" + escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," +
						              "AccBookCode='" + escapeQuotes(accMainVoucherDto.getAccBookCode()) + "'," +
						              "CenterCode='" + escapeQuotes(accMainVoucherDto.getCenterCode()) + "'," +
						              "BranchCode='" + escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," +
				      	         	  "YearMonth='" + escapeQuotes(accMainVoucherDto.getYearMonth()) + "'," +
						              "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo()) + "'," +
				      	         	  "PlanFeeCNY=PlanFee WHERE " + strWhereSub);

					dbpool.update("UPDATE PrpJreinsFee SET " +
					          "AccBookType='" + escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," +
				              "AccBookCode='" + escapeQuotes(accMainVoucherDto.getAccBookCode()) + "'," +
				              "CenterCode='" + escapeQuotes(accMainVoucherDto.getCenterCode()) + "'," +
				              "BranchCode='" + escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," +
		      	         	  "YearMonth='" + escapeQuotes(accMainVoucherDto.getYearMonth()) + "'," +
				              "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo()) + "'," +
		      	         	  "PlanFeeCNY=PlanFee WHERE " + strWhere);

				//修改管理
				}else if(iAccBookType.equals("02")){
					BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
					BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
					new BLPrpJreinsFeeItemFacade();
					//查询出要修改的出单费用副表数据
					Vector  feeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
					//-----------修改出单费用主表
						//查询出要修改的数据
					Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
					Iterator it = collection.iterator();
					while (it.hasNext()){
						PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);

						// The header values are copied onto the DTO and written back one row at a
						// time through the action, instead of with the bulk SQL used for book type
						// '01'.
						prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
						prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
						prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
						prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
						prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
					}
					//-----------修改出单费用副表
					it = feeItemVec.iterator();
					while (it.hasNext()){
						// Fee items receive only the rate and the converted ItemValue. Their
						// voucher fields are left as they are.
						PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);

						prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
						prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
					}
					//----------------修改分出费用主表
					BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
					BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
					//查询出要修改的数据
					collection = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);
					it = collection.iterator();
					while (it.hasNext()){
						PrpJreinsSubFeeDto prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsSubFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsSubFeeDto.getPlanFee(),2);

						prpJreinsSubFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
						prpJreinsSubFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
						prpJreinsSubFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsSubFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
						prpJreinsSubFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsSubFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
						prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						dbPrpJreinsSubFeeAction.update(dbManager, prpJreinsSubFeeDto);
					}

					//----------------修改分出费用副表
					it = reinsFeeItemVec.iterator();
					while (it.hasNext()){
						PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsSubFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsSubFeeItemDto.getItemValue(),2);

						prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
						prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						blPrpJreinsSubFeeItemAction.update(dbManager, prpJreinsSubFeeItemDto);
					}


				}
			}
		  }
		  // The commit happens only after every center in arrCenterCode has been processed.
		  dbpool.commitTransaction();
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
			if (dbManager != null) dbManager.close();
		}
		return VoucherNoVec;
	}

	  /**
	   * 通过传进来的yyyy-h返回起始时间
	   * @param accPeriod yyyy-h
	   * @return String[]
	   * @throws Exception
	   */
	  public String[] pChgSerialToDate(String accPeriod) throws Exception {
		int pos = 0;
		int ilength = 0;
		int inumber = 0;
		String str = "";
		String str1 = "";
		String year = "";
		DateTime startDate = null;
		DateTime endDate = null;
		String[] arrDate = new String[2];

		//查找-
		pos = accPeriod.indexOf("-");
		ilength = accPeriod.length();
		// When there is no hyphen after the first character, both array entries stay null.
		if (pos > 0) {
			// The year is always taken from the first four characters, whatever the hyphen's
			// position.
			year = accPeriod.substring(0, 4);
			str = accPeriod.substring(pos + 1,ilength - 1);
			inumber = Integer.parseInt(str);
			str1 = accPeriod.substring(ilength - 1, ilength);

			// Y spans the whole year, and the number is parsed but does not change the dates.
			if (str1.equals("Y")) {
				startDate = new DateTime(year + "-1-1", 13);
				endDate = new DateTime(year + "-12-31", 13);
			}
			// H with number 1 is January to June. Any other number, including 0 or 3, gives July
			// to December.
			if (str1.equals("H")) {
				if (inumber == 1) {
					startDate = new DateTime(year + "-1-1", 13);
					endDate = new DateTime(year + "-6-30", 13);
				} else {
					startDate = new DateTime(year + "-7-1", 13);
					endDate = new DateTime(year + "-12-31", 13);
				}
			}
			// Q accepts 1 to 4 and M accepts 1 to 12. Any other number leaves both dates null, and
			// the concatenation below then stores the text null.
			if (str1.equals("Q")) {
				switch (inumber) {
				case 1:
					startDate = new DateTime(year + "-1-1", 13);
					endDate = new DateTime(year + "-3-31", 13);
					break;
				case 2:
					startDate = new DateTime(year + "-4-1", 13);
					endDate = new DateTime(year + "-6-30", 13);
					break;
				case 3:
					startDate = new DateTime(year + "-7-1", 13);
					endDate = new DateTime(year + "-9-30", 13);
					break;
				case 4:
					startDate = new DateTime(year + "-10-1", 13);
					endDate = new DateTime(year + "-12-31", 13);
					break;
				}
			}
			if (str1.equals("M")) {
				switch (inumber) {
				// Each month's end is the first day of the next month minus one day, so DateTime
				// supplies month lengths, including February in leap years. December is written as
				// 12-31 directly because the next month falls in another year.
				case 1:
					startDate = new DateTime(year + "-1-1", 13);
					endDate = (new DateTime(year + "-2-1", 13)).addDay(
							-1);
					break;
				case 2:
					startDate = new DateTime(year + "-2-1", 13);
					endDate = (new DateTime(year + "-3-1", 13)).addDay(
							-1);
					break;
				case 3:
					startDate = new DateTime(year + "-3-1", 13);
					endDate = (new DateTime(year + "-4-1", 13)).addDay(
							-1);
					break;
				case 4:
					startDate = new DateTime(year + "-4-1", 13);
					endDate = (new DateTime(year + "-5-1", 13)).addDay(
							-1);
					break;
				case 5:
					startDate = new DateTime(year + "-5-1", 13);
					endDate = (new DateTime(year + "-6-1", 13)).addDay(
							-1);
					break;
				case 6:
					startDate = new DateTime(year + "-6-1", 13);
					endDate = (new DateTime(year + "-7-1", 13)).addDay(
							-1);
					break;
				case 7:
					startDate = new DateTime(year + "-7-1", 13);
					endDate = (new DateTime(year + "-8-1", 13)).addDay(
							-1);
					break;
				case 8:
					startDate = new DateTime(year + "-8-1", 13);
					endDate = (new DateTime(year + "-9-1", 13)).addDay(
							-1);
					break;
				case 9:
					startDate = new DateTime(year + "-9-1", 13);
					endDate = (new DateTime(year + "-10-1", 13)).addDay(
							-1);
					break;
				case 10:
					startDate = new DateTime(year + "-10-1", 13);
					endDate = (new DateTime(year + "-11-1", 13)).addDay(
							-1);
					break;
				case 11:
					startDate = new DateTime(year + "-11-1", 13);
					endDate = (new DateTime(year + "-12-1", 13)).addDay(
							-1);
					break;
				case 12:
					startDate = new DateTime(year + "-12-1", 13);
					endDate = new DateTime(year + "-12-31", 13);
					break;
				}
			}
			// Both dates become strings through concatenation, so their format is whatever
			// DateTime's string form produces.
			arrDate[0] = "" + startDate;
			arrDate[1] = "" + endDate;
		}
		return arrDate;
	}

	
	/**
	 * 
	 * @param iAccBookType 帐薄类型
	 * @param iAccBookCode 帐套
	 * @param iCenterCode  成本中心
	 * @param iBranchCode  归属机构
	 * @param iUserCode 用户符号
	 * @param iAccPeriod 归属期
	 * @param strPayRefDate 业务时间
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public Vector createTtyBQuarterVoucherInfo(String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod,String strPayRefDate)
			throws Exception, UserException {
		Vector VoucherNoVec = new Vector();
		String[] arrDate = pChgSerialToDate(iAccPeriod);
		// The business year-month is characters 0 to 3 plus 5 to 6 of strPayRefDate, so a
		// yyyy-MM-dd value gives yyyyMM. A string shorter than seven characters throws before any
		// connection is opened.
		String strYearMonth = strPayRefDate.substring(0,4)+strPayRefDate.substring(5,7);
		DbPool dbpool = new DbPool();
		// One transaction spans the check and all three voucher phases. A failure in any phase,
		// including the UserException from checkYuGu, rolls back the vouchers of earlier phases.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try {
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			//判断红冲
			checkYuGu(dbpool,iAccPeriod);
			//生成预估凭证 遍历所有三级机构挨个生成
			VoucherNoVec = createBVoucherInfo(dbpool,dbManager,iAccBookType,iAccBookCode,iCenterCode,iBranchCode, iUserCode,iAccPeriod,arrDate,strYearMonth,VoucherNoVec);
			//生成负数凭证 遍历所有非三级机构挨个生成
			VoucherNoVec = createNVoucherInfo(dbpool,dbManager,iAccBookType,iAccBookCode,iCenterCode,iBranchCode, iUserCode,iAccPeriod,arrDate,strYearMonth,VoucherNoVec);
			//生成再保凭证
			VoucherNoVec = createTtyRQuarterVoucherInfo(dbpool,dbManager,iAccBookType,iAccBookCode,iCenterCode,iBranchCode, iUserCode,iAccPeriod,arrDate,strYearMonth,VoucherNoVec);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			if (dbManager != null) dbManager.close();
		}
		return VoucherNoVec;
	}
	
	/**
	 * 判断归属期内是否存在未红冲的预估凭证，存在则不能生成正式帐
	 * @param iAccPeriod
	 * @param dbpool 
	 * @throws UserException
	 * @throws Exception
	 */
	public void checkYuGu(DbPool dbpool,String iAccPeriod) throws Exception,UserException{
		//判断红冲
		String strYearMonth = null;
		String strSQL = null;
		List arrYearMonth = new ArrayList();
		BLHongChongReinsFacade blHongChongReinsFacade = new BLHongChongReinsFacade();
		// Each year-month string returned for the period is checked in turn.
		arrYearMonth = blHongChongReinsFacade.getYearMonth(iAccPeriod);
		BLAccMainVoucher blAccMainVoucher;
		for(int i=0;i<arrYearMonth.size();i++){
			strYearMonth = (String) arrYearMonth.get(i);
			// A new BLAccMainVoucher is created for each month, so the size test sees only that
			// month's matches.
			blAccMainVoucher = new BLAccMainVoucher ();
			// This condition matches vouchers carrying the same GenerateWay '3' and Flag '1' that
			// createTtyBMonthVoucherInfo sets.
			strSQL = " YearMonth = '" + escapeQuotes(strYearMonth) +"' "
				+ " And GenerateWay = '3' And Flag = '1' ";
			blAccMainVoucher.queryWithHis(dbpool, strSQL,0);
			// The first month with any match throws UserException with codes -98 and -9999, and
			// later months are not checked.
			if(blAccMainVoucher.getSize() > 0){
				throw new UserException(-98, -9999, this.getClass().getName()+
                        ".checkYuGu()", strYearMonth+"存在没有红冲的预估帐单，正式帐单不能送财务");
			}
		}
	}
	
	/**
	 * 创建再保预估凭证
	 * 
	 * @param dbpool
	 * @param dbManager
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iUserCode
	 * @param iAccPeriod
	 * @param iAccDate
	 * @param iYearMonth
	 * @param voucherNoVec
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public Vector createBVoucherInfo(DbPool dbpool,DBManager dbManager,String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod,String[] iAccDate, String iYearMonth,
			Vector voucherNoVec)
			throws Exception, UserException {
		//业务日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// The voucher date is the current date formatted as yyyy-MM-dd, not a date taken from the
		// period.
		String strDate = formatter.format(new Date());
		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// Covers every valid center company. The incoming iCenterCode is overwritten on each pass.
		blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
		for (int i = 0; i < blPrpDcompany.getSize(); i++)
			arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
		for(int i = 0 ; i < arrCenterCode.size() ; i++){
			iCenterCode = (String) arrCenterCode.get(i);
			//因为给三级机构生成是判断业务数据是否归属某三机级构及以下的段位起始值
			//如果三级机构含有0甚至由0开头的其它数字，将比总公司的起始值还有小（即排在总公司之前）而最后又和总公司的相同，所以要排除
			if(iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
				continue;
			}
			// Resets the company object before getLowerComCode; the center list was already copied
			// into arrCenterCode.
			blPrpDcompany.initArr();
			String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool,iCenterCode);
			// Builds the same IN list as in the monthly method: this center plus its lower
			// companies.
			String strWhereCom = "('" + escapeQuotes(iCenterCode) + "'";
			if (arrComCode != null) {
				for (int j = 0; j < arrComCode.length; j++)
					strWhereCom = strWhereCom + ",'" + escapeQuotes(arrComCode[j]) + "'";
			}
			strWhereCom += ")";
			// Same conditions as the monthly method, except that Acctype is '02'. Stamped rows
			// drop out of later runs the same way.
			String strWhere= " PrpJreinsFee.VoucherNo IS NULL "
					+ " AND PrpJreinsFee.OptType = '0' "
					+ " And PrpJreinsFee.Acctype = '02' "
					+ " And prpjreinsfee.Accperiod = '"+escapeQuotes(iAccPeriod)+"' "
					+ " And PrpJreinsFee.ComCode in " + strWhereCom;
			String strWhereSub= " PrpJreinsSubFee.VoucherNo IS NULL "
					+ " AND PrpJreinsSubFee.OptType = '0' "
					+ " And PrpJreinsSubFee.Acctype = '02' "
					+ " And prpjreinsSubfee.Accperiod = '"+escapeQuotes(iAccPeriod)+"' "
					+ " And PrpJreinsSubFee.ComCode in " + strWhereCom;
			Vector  reinsFeeItemVec = new Vector();
			//准备生成凭证的基础数据  
			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
			BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
			// When no sub-fee item matches, this center is skipped without a voucher or any
			// stamping.
			reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager, strWhereSub));
			if(reinsFeeItemVec.size() > 0){
				// The header uses the caller's year-month and Flag '2', and createBVoucher builds
				// the voucher instead of createVoucher.
				AccMainVoucherDto  accMainVoucherDto = new AccMainVoucherDto();
				//会计账簿类型 01 财务账簿 02 管理账簿
				accMainVoucherDto.setAccBookType(iAccBookType);
				//会计帐套
				accMainVoucherDto.setAccBookCode(iAccBookCode);
				//成本中心
				accMainVoucherDto.setCenterCode(iCenterCode);
				//会计机构
				accMainVoucherDto.setBranchCode(iCenterCode);
				//会计日期
				accMainVoucherDto.setVoucherDate(new DateTime(strDate));
				//业务日期
				accMainVoucherDto.setYearMonth(iYearMonth);
				//凭证类型
				accMainVoucherDto.setVoucherType("1");
				//生成方式 1  手工 3 自动
				accMainVoucherDto.setGenerateWay("3");
				//辅助分录数 0 辅助分录数
				accMainVoucherDto.setAuxNumber(0);
				//状态 1 合法 2 无效
				accMainVoucherDto.setVoucherFlag("1");
				//制单人
				accMainVoucherDto.setOperatorCode(iUserCode);
				//制单机构
				accMainVoucherDto.setOperatorBranch(iCenterCode);
				//凭证生成类型
				accMainVoucherDto.setFlag("2");
				AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

				accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
				accReinsVoucherCreate.createBVoucher(dbpool, accMainVoucherDto);

				// The DTO is kept unless createBVoucher left its voucher number as the empty
				// string.
				if (!"".equals(accMainVoucherDto.getVoucherNo())) {
					voucherNoVec.add(accMainVoucherDto);
				}

				//修改成钞
				if(iAccBookType.equals("01")){
					// Here the fee table is stamped before the sub-fee table. Each condition tests
					// only its own table, so the order does not affect matching.
					dbpool.update("UPDATE PrpJreinsFee SET " +
							          "AccBookType='" + escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," +
						              "AccBookCode='" + escapeQuotes(accMainVoucherDto.getAccBookCode()) + "'," +
						              "CenterCode='" + escapeQuotes(accMainVoucherDto.getCenterCode()) + "'," +
						              "BranchCode='" + escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," +
				      	         	  "YearMonth='" + escapeQuotes(accMainVoucherDto.getYearMonth()) + "'," +
						              "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo()) + "'," +
				      	         	  "PlanFeeCNY=PlanFee WHERE " + strWhere);

					dbpool.update("UPDATE PrpJreinsSubFee SET " +
					          "AccBookType='" + escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," +
				              "AccBookCode='" + escapeQuotes(accMainVoucherDto.getAccBookCode()) + "'," +
				              "CenterCode='" + escapeQuotes(accMainVoucherDto.getCenterCode()) + "'," +
				              "BranchCode='" + escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," +
		      	         	  "YearMonth='" + escapeQuotes(accMainVoucherDto.getYearMonth()) + "'," +
				              "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo()) + "'," +
		      	         	  "PlanFeeCNY=PlanFee WHERE " + strWhereSub);

				//修改管理
				}else if(iAccBookType.equals("02")){
					BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
					BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
					//查询出要修改的出单费用副表数据
					Vector  feeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
					//-----------修改出单费用主表
						//查询出要修改的数据
					Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
					Iterator it = collection.iterator();
					while (it.hasNext()){
						PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);

						prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
						prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
						prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
						prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
						prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
					}
					//-----------修改出单费用副表
					it = feeItemVec.iterator();
					while (it.hasNext()){
						PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);

						prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
						prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
					}
					//----------------修改分出费用主表
					BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
					BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
					//查询出要修改的数据
					collection = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);
					it = collection.iterator();
					while (it.hasNext()){
						PrpJreinsSubFeeDto prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsSubFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsSubFeeDto.getPlanFee(),2);

						prpJreinsSubFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
						prpJreinsSubFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
						prpJreinsSubFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsSubFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
						prpJreinsSubFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsSubFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
						prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						dbPrpJreinsSubFeeAction.update(dbManager, prpJreinsSubFeeDto);
					}

					//----------------修改分出费用副表
					it = reinsFeeItemVec.iterator();
					while (it.hasNext()){
						PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
						//汇率
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsSubFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate()+"");
						//金额
						double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsSubFeeItemDto.getItemValue(),2);

						prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
						prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
						//修改
						blPrpJreinsSubFeeItemAction.update(dbManager, prpJreinsSubFeeItemDto);
					}


				}
			}
		}
		return voucherNoVec;
	}
	
	
	/**
	 * 创建再保预估负数凭证
	 * 
	 * @param dbpool
	 * @param dbManager
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iUserCode
	 * @param iAccPeriod
	 * @param iAccDate
	 * @param iYearMonth
	 * @param voucherNoVec
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public Vector createNVoucherInfo(DbPool dbpool,DBManager dbManager,String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod,String[] iAccDate, String iYearMonth,
			Vector voucherNoVec)
			throws Exception, UserException {
		//业务日期 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = formatter.format(new Date());
		
		//生凭证时 已经排除总公司
		//生凭证时 已经排除三级公司
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// Selects valid center companies whose Comlevel is not '1' and that have at least one
		// valid center company directly below them. They are ordered by Comlevel descending, so
		// higher Comlevel values are handled first.
		String condition = " CenterFlag='1' And validstatus = '1' " +
				"And Comlevel <> '1'  " +
				"And Exists ( " +
				"Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' "+
                "And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
		blPrpDcompany.query(condition, 0);
		//封装map来判断下级总帐是否已经生成，未生成则生成凭证，否则继续;
		Map voucherMap = new HashMap ();
		
		for(int i = 0 ; i < blPrpDcompany.getSize() ; i++){
			iCenterCode = blPrpDcompany.getArr(i).getComCode();

			// No fee rows are queried here. A header is built for each selected company, and
			// createNVoucher is given dbManager and the period to find its own data.
			AccMainVoucherDto  accMainVoucherDto = new AccMainVoucherDto();
			//会计账簿类型 01 财务账簿 02 管理账簿
			accMainVoucherDto.setAccBookType(iAccBookType);
			//会计帐套
			accMainVoucherDto.setAccBookCode(iAccBookCode);
			//成本中心
			accMainVoucherDto.setCenterCode(iCenterCode);
			//会计机构
			accMainVoucherDto.setBranchCode(iCenterCode);
			//会计日期
			accMainVoucherDto.setVoucherDate(new DateTime(strDate));
			//业务日期
			accMainVoucherDto.setYearMonth(iYearMonth);
			//凭证类型
			accMainVoucherDto.setVoucherType("1");
			//生成方式 1  手工 3 自动
			accMainVoucherDto.setGenerateWay("3");
			//辅助分录数 0 辅助分录数
			accMainVoucherDto.setAuxNumber(0);
			//状态 1 合法 2 无效
			accMainVoucherDto.setVoucherFlag("1");
			//制单人
			accMainVoucherDto.setOperatorCode(iUserCode);
			//制单机构
			accMainVoucherDto.setOperatorBranch(iCenterCode);
			//凭证生成类型
			accMainVoucherDto.setFlag("3");
			AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
			
			accReinsVoucherCreate.createNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod,voucherMap);

			if (!"".equals(accMainVoucherDto.getVoucherNo())) {
				// The DTO is added unless createNVoucher left its voucher number as the empty
				// string.
				voucherNoVec.add(accMainVoucherDto);
			}
		}
		return voucherNoVec;
	}

	
	/**
	 * 创建再保正式账凭证
	 * 
	 * @param dbpool
	 * @param dbManager
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iUserCode
	 * @param iAccPeriod
	 * @param iAccDate
	 * @param iYearMonth
	 * @param voucherNoVec
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public Vector createTtyRQuarterVoucherInfo(DbPool dbpool,DBManager dbManager,String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod,String[] iAccDate, String iYearMonth,
			Vector voucherNoVec)
			throws Exception, UserException {
		//业务日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = formatter.format(new Date());
		//生凭证的时候用了总公司的配置来生成凭证
		iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
		// Only one header is built here, with the current date, the caller's year-month and Flag
		// '4'.
		AccMainVoucherDto  accMainVoucherDto = new AccMainVoucherDto();
		//会计账簿类型 01 财务账簿 02 管理账簿
		accMainVoucherDto.setAccBookType(iAccBookType);
		//会计帐套
		accMainVoucherDto.setAccBookCode(iAccBookCode);
		//成本中心
		accMainVoucherDto.setCenterCode(iCenterCode);
		//会计机构
		accMainVoucherDto.setBranchCode(iCenterCode);
		//会计日期
		accMainVoucherDto.setVoucherDate(new DateTime(strDate));
		//业务日期
		accMainVoucherDto.setYearMonth(iYearMonth);
		//凭证类型
		accMainVoucherDto.setVoucherType("1");
		//生成方式 1  手工 3 自动
		accMainVoucherDto.setGenerateWay("3");
		//辅助分录数 0 辅助分录数
		accMainVoucherDto.setAuxNumber(0);
		//状态 1 合法 2 无效
		accMainVoucherDto.setVoucherFlag("1");
		//制单人
		accMainVoucherDto.setOperatorCode(iUserCode);
		//制单机构
		accMainVoucherDto.setOperatorBranch(iCenterCode);
		//凭证生成类型
		accMainVoucherDto.setFlag("4");
		AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
		
		// createSVoucher gets the period and dbManager and selects its own data, because no rows
		// are queried here.
		accReinsVoucherCreate.createSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod);

		if (!"".equals(accMainVoucherDto.getVoucherNo())) {
			// At most one DTO is added, after the estimate and negative vouchers that the caller's
			// Vector already holds.
			voucherNoVec.add(accMainVoucherDto);
		}
		return voucherNoVec;
	}
}
