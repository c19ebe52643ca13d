/*
 * Builds accounting vouchers from reinsurance fee data and writes each voucher's details back onto
 * the fee rows it came from. The entry methods open a DbPool or DBManager on the PAYMENTDATASOURCE
 * connection and begin a transaction. They call helpers that take the caller's dbpool and
 * dbManager, and those helpers neither commit nor close. Fee items are picked with SQL condition
 * strings and handed to AccReinsVoucherCreate, which fills in the voucher number on an
 * AccMainVoucherDto. For book type 01 a bulk UPDATE then stamps the fee rows. For book type 02
 * each row is reloaded, converted to CNY at the voucher-date rate and updated one at a time.
 * Allocation helpers split Acctype '13' items across center companies by ratio maps, giving the
 * rounding remainder to the last center, and reversal helpers rebuild posted vouchers with negated
 * amounts.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccMainVoucherHis;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.out.bl.action.domain.BLFhXTreatyAction;
import com.sylarix.reins.out.dto.domain.FhXComRatioDto;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXComRatio;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXTreaty;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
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
 * Declares no fields, so every method keeps its state in locals and in the connections it opens or
 * is handed. findByConditions(String), which several methods call on new instances of this class,
 * and the getCount overridden near the end come from BLPrpJreinsFeeFacadeBase or a class above it.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	/**
	 * 查询未生成凭证的分保费集合
	 */
	public Collection queryReinsFeeCollections() throws Exception {
		// Joins each fee to its PrpDartItem row on OptType, AccType and TreatyType. It keeps only
		// item code '99' rows and fees whose VoucherNo is still null, so fees already on a voucher
		// are left out.
		String conditions = " PrpJreinsFee.OptType = PrpDartItem.OptType AND PrpJreinsFee.AccType = PrpDartItem.AccType AND PrpJreinsFee.TreatyType = PrpDartItem.Treatytype AND  PrpDartItem.AccItemCode = '99' and VoucherNo is null";
		Collection collection = new ArrayList();
		DBManager dbManager = new DBManager();
		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			// Opens the same data source the other entry methods use. The finally block closes the
			// manager whether the query succeeds or throws.
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			collection = blPrpJreinsFeeAction.findByConditions(dbManager,
					conditions);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
		return collection;
	}
	/*
	*
	* 生成分保费报账的会计凭证，并回写凭证信息至分保费表
	*/
	public Vector transAccount(String iAccBookType, String iAccBookCode, String iCenterCode,
			String iBranchCode, String iOperatorCode, String iDate)
		                                                throws Exception {
		// Receives one AccMainVoucherDto per voucher created, in the order company, currency row,
		// then OptType '0' before '1'. It is returned after the last company has committed.
		Vector VoucherNoVec = new Vector();
		DbPool dbpool = new DbPool();
		// The pool is opened before the try block, so once the open has succeeded the finally
		// close covers every later path.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;

		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		
		try {
			// Selects valid companies whose CenterFlag is '1' or '2'. The next line narrows the
			// list with a ComCode condition that Str.convertString builds from iCenterCode.
			String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
		    strWherePart=strWherePart+Str.convertString("ComCode",iCenterCode,"=");
		    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		    blPrpDcompany.query(dbpool, strWherePart, 0);
		    String strWhere ="";
		    AccMainVoucherDto accMainVoucherDto=new AccMainVoucherDto();
		    // For each matched company, the incoming iCenterCode and iBranchCode are overwritten
		    // with its ComCode. The book-currency query below is therefore made for that company
		    // rather than for the caller's raw arguments.
		    for(int i=0;i<blPrpDcompany.getSize();i++){
		    	iCenterCode=blPrpDcompany.getArr(i).getComCode();
				iBranchCode=blPrpDcompany.getArr(i).getComCode();
				// A transaction begins for each company and is committed at the end of that
				// company's pass. If a later company fails, the rollback in the catch undoes only
				// that company's open work, and the vouchers of earlier companies stay committed.
				dbpool.beginTransaction();
				
			    //查询总、分公司需要生成凭证的币种记录
				BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
				// Fills blAccBookBranch with one row per currency to be vouchered. Each row's
				// CenterCode becomes the voucher's center and branch, and its Flag is read as the
				// currency code used in the fee filter.
				blAccBookBranch.queryBookCurrency(dbpool, iAccBookType,
						iAccBookCode, iCenterCode, iBranchCode);
				String strBranchCode="";
				String strCurrency="";
				for (int j = 0; j < blAccBookBranch.getSize(); j++) {
					// 按OptType为0、1分别生成凭证
					for(int n=0;n<2;n++){
					 // Both values depend only on j, so the two OptType passes over one currency
					 // row use the same branch and currency.
					 strBranchCode = blAccBookBranch.getArr(j).getCenterCode();
					 strCurrency = blAccBookBranch.getArr(j).getFlag();
					 Vector reinsFeeItemVec = new Vector();
					 // strWhere is rebuilt on each pass and later reused as the WHERE clause of
					 // the book-01 UPDATE and of the book-02 reload. The rows written back are
					 // therefore picked by the same filter as the rows placed on the voucher.
					 strWhere = " PrpJreinsFee.AccDate<='"+ escapeQuotes(iDate)+ "' AND PrpJreinsFee.VoucherNo IS NULL ";
					 // Only book type 01 is narrowed to the row's currency. With book 02 the
					 // selection ignores currency, so the first currency row takes every matching
					 // fee. Once the book-02 branch writes VoucherNo onto those fees, later
					 // currency rows find no fee whose VoucherNo is still null.
					 if(iAccBookType.equals("01")){
						 strWhere+= " AND PrpJreinsFee.Currency1='"+ escapeQuotes(strCurrency)+ "'";
					 }
					 
	               // n picks the OptType, '0' on the first pass and '1' on the second. Each
	               // currency row therefore yields at most two vouchers.
	               if (n == 0) {
				   	        strWhere +=" AND PrpJreinsFee.OptType='0' ";
	               }else{
				   	     strWhere +=" AND PrpJreinsFee.OptType='1' ";
				   }
	               
					 
					// The DBManager is taken from the pool that began this company's transaction.
					// The item query and the book-02 updates use it.
					dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
					reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
					// With no unvouchered fees for this currency and OptType, no voucher is
					// created and nothing is written back.
					if(reinsFeeItemVec.size()==0){
					    continue;
					}
					 
					accMainVoucherDto=new AccMainVoucherDto();
					accMainVoucherDto.setAccBookType(iAccBookType);										//核算账簿
					accMainVoucherDto.setAccBookCode(iAccBookCode);
					accMainVoucherDto.setCenterCode(strBranchCode);
					accMainVoucherDto.setBranchCode(strBranchCode);
					// iDate is read as YYYY-MM-DD. The DateTime gives the voucher date, and the
					// next line joins characters 0-4 and 5-7, so a YYYY-MM-DD input yields YYYYMM.
					// A string shorter than seven characters throws
					// StringIndexOutOfBoundsException.
					accMainVoucherDto.setVoucherDate(new DateTime(iDate));
					accMainVoucherDto.setYearMonth(iDate.substring(0, 4)+ iDate.substring(5, 7));
					accMainVoucherDto.setVoucherType("1");    									    //凭证类型
					accMainVoucherDto.setGenerateWay("1");
					accMainVoucherDto.setAuxNumber(0);													//附件张数
					accMainVoucherDto.setVoucherFlag("1");												//凭证标志
					accMainVoucherDto.setOperatorCode(iOperatorCode);									//制单人
					accMainVoucherDto.setOperatorBranch(blAccBookBranch.getArr(j).getCenterCode());
					
					// AccReinsVoucherCreate builds the voucher lines from the item vector. After
					// createVoucher the dto's voucher number is read for the write-back, so this
					// call is where that number is filled in.
					AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
					accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
					accReinsVoucherCreate.createVoucher(dbpool,accMainVoucherDto);
					// Here the dto is added whatever its voucher number. Most other generators in
					// this class add it only when the number is not empty.
					VoucherNoVec.add(accMainVoucherDto);
					
					if( iAccBookType.equals("01") ){
						// Book 01 write-back: every fee still matching strWhere gets the voucher's
						// book, center, branch, year-month and number, and PlanFeeCNY is copied
						// from PlanFee with no rate applied. This must run before anything else
						// sets VoucherNo, because strWhere requires VoucherNo to be null.
						dbpool.update("UPDATE PrpJreinsFee SET "
								+ "AccBookType='" 	+ escapeQuotes(accMainVoucherDto.getAccBookType())+ "',"
								+ "AccBookCode='" 	+ escapeQuotes(accMainVoucherDto.getAccBookCode()) + "',"
								+ "CenterCode='" 	+ escapeQuotes(accMainVoucherDto.getCenterCode()) 	+ "',"
								+ "BranchCode='" 	+ escapeQuotes(accMainVoucherDto.getBranchCode()) 	+ "',"
								+ "YearMonth='" 	+ escapeQuotes(accMainVoucherDto.getYearMonth())   	+ "',"
								+ "VoucherNo='"	+ escapeQuotes(accMainVoucherDto.getVoucherNo())    	+ "',"
								+ "PlanFeeCNY=PlanFee"
								+ " WHERE " 		+ strWhere);	
					}else if(iAccBookType.equals("02")){
						 // The book-02 path reloads the fee rows through findByConditions with the
						 // same strWhere and converts each one separately before saving it.
						 BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
						 BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();						
						 Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
						 for(Iterator it= collection.iterator();it.hasNext();){ 
							 PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
							 // Looks up the rate from the fee's Currency1 to CNY on the voucher
							 // date. The DateTime is passed in its string form by concatenating it
							 // with an empty string.
							 double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
							 // The converted amount is rounded to two places. For example, a rate
							 // of 7.1 and a PlanFee of 100 give 710.00.
							 double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
							 prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());            //核算账簿
							 prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
							 prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
							 prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
							 prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
							 prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
							 prpJreinsFeeDto.setExchangeRate(dblExchangeRate);								//折算汇率   										
							 prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);	                                //折合人民币保费计划
							 // Writes the stamped and converted fee through the pool's DBManager.
							 // After this the fee no longer matches VoucherNo IS NULL, so no later
							 // pass in this run picks it up again.
							 dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);						 
						 }
						 
						 // Item rows come from the vector that fed the voucher, not from a fresh
						 // query. Each item's CNY amount uses its own Currency1 and ItemValue.
						 for(Iterator it= reinsFeeItemVec.iterator();it.hasNext();){
							 PrpJreinsFeeItemDto prpJreinsFeeItemDto =(PrpJreinsFeeItemDto)it.next();
							 double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
							 double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeItemDto.getItemValue(),2);
							 prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);		
	  						 prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);	
							 blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
						 }
					}
				}	
			}
				// Commits this company's vouchers and write-backs before the loop moves on to the
				// next company.
				dbpool.commitTransaction();
			}
		} catch (Exception exception) {
			// Rolls back only the transaction still open for the failing company, then rethrows
			// the original exception unchanged.
			dbpool.rollbackTransaction();
			throw exception;
		} finally {
			dbpool.close();
		}
		return VoucherNoVec;
	}

	/*
	*
	* 按会计期间生成分保费月结凭证
	* 每个中心机构的所有币种合并到一张凭证
	* 生成凭证之后回写凭证信息至该机构及其下级机构的分保费记录
	*/
	public Vector createTtyBMonthVoucherInfo(String iAccBookType,
			String iAccBookCode, String iCenterCode, String iBranchCode,
			String iUserCode, String iAccPeriod) throws Exception,
			UserException {
		// Collects one AccMainVoucherDto per voucher whose number came back non-empty.
		Vector VoucherNoVec = new Vector();
		// 确定需要生成凭证的中心机构
		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// A non-empty iCenterCode limits the run to that one center. Null or empty selects every
		// valid company with CenterFlag '1'.
		if (iCenterCode != null && !iCenterCode.equals("")) {
			arrCenterCode.add(iCenterCode);
		} else {
			blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
			for (int i = 0; i < blPrpDcompany.getSize(); i++) {
				arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
			}
		}
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;

		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
		// pChgSerialToDate turns a period such as YYYY-3Q into its first and last day. Entry 1,
		// the last day, becomes the voucher date of every voucher made below.
		String arrDate[] = pChgSerialToDate(iAccPeriod);// 由accPeriod转换为起止日期
		PubTools pubTools = new PubTools();
		// Computed once, before the transaction opens, and shared by every center's voucher as its
		// year-month.
		String strYearMonth = pubTools.getPreYearMonth(arrDate[1],"1",0);
		try {
			// One transaction covers all centers here. A failure at any center rolls back the
			// vouchers and write-backs of every center, unlike transAccount, which commits per
			// company.
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty(
					"PAYMENTDATASOURCE").trim());
			// 生成可供报账的分保费记录与凭证(所有币种对应一张凭证)
			// 注意此时再按条件查询欲生成凭证的记录,一定要加"PrpJreinsFee.VoucherNo IS NULL"
			for (int i = 0; i < arrCenterCode.size(); i++) {
				// iCenterCode is reused as the loop variable, overwriting the argument after the
				// center list has been built.
				iCenterCode = (String) arrCenterCode.get(i);
				blPrpDcompany.initArr();
				String arrComCode[] = blPrpDcompany.getLowerComCode(dbpool,
						iCenterCode);
				// Builds a quoted IN list of the center and all of its lower companies. For
				// example, center C with lower companies L1 and L2 gives ('C','L1','L2'), and a
				// null lower list leaves just ('C').
				String strWhereCom = "('" + escapeQuotes(iCenterCode) + "'";
				if (arrComCode != null) {
					for (int j = 0; j < arrComCode.length; j++) {
						strWhereCom += ",'" + escapeQuotes(arrComCode[j]) + "'";
					}
				}
				strWhereCom += ")";

				// Picks unvouchered OptType '0', Acctype '01' sub-fee rows of this period whose
				// ComCode is in the list. strWhere1 below applies the same filters to
				// PrpJreinsFee.
				String strWhere = " PrpJreinsSubFee.VoucherNo IS NULL "
						+ " AND PrpJreinsSubFee.OptType = '0' "
						+ " And PrpJreinsSubFee.Acctype = '01' "
						+ " And PrpJreinsSubFee.Accperiod = '" + escapeQuotes(iAccPeriod)
						+ "' " + " And PrpJreinsSubFee.ComCode in "
						+ strWhereCom;

				// The PrpJreinsFee selection feeds no voucher. Its items are read only so the
				// book-02 branch can convert them, and it supplies the WHERE clause of the fee
				// write-back.
				String strWhere1 = " PrpJreinsFee.VoucherNo IS NULL "
						+ " AND PrpJreinsFee.OptType = '0' "
						+ " And PrpJreinsFee.Acctype = '01' "
						+ " And PrpJreinsFee.Accperiod = '" + escapeQuotes(iAccPeriod) + "' "
						+ " And PrpJreinsFee.ComCode in " + strWhereCom;

				Vector reinsFeeItemVec = new Vector();
				// The sub-fee items are the input the voucher is built from.
				reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction
						.queryReinsFeeCollections(dbManager, strWhere));

				Vector reinsFeeItemVec1 = new Vector();
				reinsFeeItemVec1 = new Vector(blPrpJreinsFeeItemAction
						.queryReinsFeeCollections(dbManager, strWhere1));
				// Only the sub-fee items decide whether this center gets a voucher. With none, the
				// center is skipped even when PrpJreinsFee items exist, and those fee rows stay
				// unvouchered.
				if (reinsFeeItemVec.size() <= 0) {
					 continue;
				}
				AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
				accMainVoucherDto.setAccBookType(iAccBookType); // 核算账簿
				accMainVoucherDto.setAccBookCode(iAccBookCode);
				accMainVoucherDto.setCenterCode(iCenterCode);
				accMainVoucherDto.setBranchCode(iCenterCode);
				accMainVoucherDto.setVoucherDate(new DateTime(arrDate[1])); // 凭证日期
																			// 为月结期间的结束日期
				accMainVoucherDto.setYearMonth(strYearMonth); // 凭证会计年月(往前取一个月作为会计月)
				accMainVoucherDto.setVoucherType("1"); // 凭证类型
				accMainVoucherDto.setGenerateWay("3");
				accMainVoucherDto.setAuxNumber(0); // 附件张数
				accMainVoucherDto
						.setVoucherFlag("1"); // 凭证标志
				accMainVoucherDto.setOperatorCode(iUserCode); // 制单人
				accMainVoucherDto.setOperatorBranch(iCenterCode);
				// With GenerateWay '3' and Flag '1', vouchers made here match the condition that
				// checkYuGu searches for. While one is present for a year-month that checkYuGu
				// examines, createTtyBQuarterVoucherInfo refuses to run.
				accMainVoucherDto.setFlag("1");
				AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
				accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
				// createVoucher fills in the voucher number that the check below and both
				// write-backs read.
				accReinsVoucherCreate.createVoucher(dbpool, accMainVoucherDto);

				if (!"".equals(accMainVoucherDto.getVoucherNo())) { // 凭证号为空时不放入返回集合
					VoucherNoVec.add(accMainVoucherDto);
				}

				// 生成凭证后，将凭证信息回写至分保费表
				
				if (iAccBookType.equals("01")) {
					// Sub-fee rows are stamped first, then fee rows. Each UPDATE uses its own
					// selection, whose VoucherNo IS NULL test still holds because nothing else has
					// written a voucher number to these rows in this pass.
					dbpool.update("UPDATE PrpJreinsSubFee SET "
							+ "AccBookType='"
							+ escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," // 核算账簿
							+ "AccBookCode='"
							+ escapeQuotes(accMainVoucherDto.getAccBookCode()) + "',"
							+ "CenterCode='"
							+ escapeQuotes(accMainVoucherDto.getCenterCode()) + "',"
							+ "BranchCode='"
							+ escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," + "YearMonth='"
							+ escapeQuotes(accMainVoucherDto.getYearMonth()) + "',"
							+ "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo())
							+ "'," + "PlanFeeCNY=PlanFee"
							+ " WHERE " + strWhere);
					
					dbpool.update("UPDATE PrpJreinsFee SET "
							+ "AccBookType='"
							+ escapeQuotes(accMainVoucherDto.getAccBookType()) + "'," // 核算账簿
							+ "AccBookCode='"
							+ escapeQuotes(accMainVoucherDto.getAccBookCode()) + "',"
							+ "CenterCode='"
							+ escapeQuotes(accMainVoucherDto.getCenterCode()) + "',"
							+ "BranchCode='"
							+ escapeQuotes(accMainVoucherDto.getBranchCode()) + "'," + "YearMonth='"
							+ escapeQuotes(accMainVoucherDto.getYearMonth()) + "',"
							+ "VoucherNo='" + escapeQuotes(accMainVoucherDto.getVoucherNo())
							+ "'," + "PlanFeeCNY=PlanFee"
							+ " WHERE " + strWhere1);
				} else if (iAccBookType.equals("02")) {
					// Book 02: fee rows, fee items, sub-fee rows and sub-fee items are each
					// converted to CNY at the voucher-date rate and saved one record at a time.
					BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
					BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
					new BLPrpJreinsFeeItemFacade();
					Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere1);
					for (Iterator it = collection.iterator(); it.hasNext();) {
						PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();
						// The same conversion as in transAccount: the rate goes from Currency1 to
						// CNY on the period's end date, and the amount is rounded to two places.
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto
										.getVoucherDate()
										+ "");
						double dbplanFeeCNY = Str.round(dblExchangeRate
								* prpJreinsFeeDto.getPlanFee(), 2);
						prpJreinsFeeDto.setAccBookCode(accMainVoucherDto
								.getAccBookCode()); // 核算账簿
						prpJreinsFeeDto.setAccBookType(accMainVoucherDto
								.getAccBookType());
						prpJreinsFeeDto
								.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsFeeDto.setBranchCode(accMainVoucherDto
								.getBranchCode());
						prpJreinsFeeDto
								.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsFeeDto
								.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsFeeDto.setExchangeRate(dblExchangeRate); // 折算汇率
						prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY); // 折合人民币保费计划
						dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
					}
					// The PrpJreinsFee items are converted here even though the voucher was built
					// from the sub-fee items.
					for (Iterator it = reinsFeeItemVec1.iterator(); it.hasNext();) {
							PrpJreinsFeeItemDto prpJreinsFeeItemDto = 
								(PrpJreinsFeeItemDto) it.next();
							double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto
										.getVoucherDate()
										+ "");
							double dbplanFeeCNY = Str.round(dblExchangeRate
								* prpJreinsFeeItemDto.getItemValue(), 2);
							prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
							prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
							blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
						}
					
					BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
					BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
					// collection is reused for the sub-fee rows that strWhere selects. They
					// receive the same stamping and conversion as the fee rows above.
					collection = blPrpJreinsSubFeeFacade.findByConditions(strWhere);
					for (Iterator it = collection.iterator(); it.hasNext();) {
						PrpJreinsSubFeeDto prpJreinsSubFeeDto = (PrpJreinsSubFeeDto) it.next();
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
								prpJreinsSubFeeDto.getCurrency1(), "CNY", accMainVoucherDto
										.getVoucherDate()
										+ "");
						double dbplanFeeCNY = Str.round(dblExchangeRate
								* prpJreinsSubFeeDto.getPlanFee(), 2);
						prpJreinsSubFeeDto.setAccBookCode(accMainVoucherDto
								.getAccBookCode()); // 核算账簿
						prpJreinsSubFeeDto.setAccBookType(accMainVoucherDto
								.getAccBookType());
						prpJreinsSubFeeDto
								.setCenterCode(accMainVoucherDto.getCenterCode());
						prpJreinsSubFeeDto.setBranchCode(accMainVoucherDto
								.getBranchCode());
						prpJreinsSubFeeDto
								.setYearMonth(accMainVoucherDto.getYearMonth());
						prpJreinsSubFeeDto
								.setVoucherNo(accMainVoucherDto.getVoucherNo());
						prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate); // 折算汇率
						prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY); // 折合人民币保费计划
						dbPrpJreinsSubFeeAction.update(dbManager, prpJreinsSubFeeDto);
					}
					
					// Last come the sub-fee items, the voucher's own input, which get the rate and
					// CNY amount.
					for (Iterator it = reinsFeeItemVec.iterator(); it.hasNext();) {
						PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = 
							(PrpJreinsSubFeeItemDto) it.next();
						double dblExchangeRate = PubTools.getExchangeRate(dbpool,
							prpJreinsSubFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto
									.getVoucherDate()
									+ "");
						double dbplanFeeCNY = Str.round(dblExchangeRate
							* prpJreinsSubFeeItemDto.getItemValue(), 2);
						prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
						prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
						blPrpJreinsSubFeeItemAction.update(dbManager, prpJreinsSubFeeItemDto);
					}						
						 
				}
				}
				// 提交所有事务，异常时在catch中回滚
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Rolls back the work of every center in the shared transaction and rethrows.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbManager.close();
		}
		return VoucherNoVec;
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeQuotes(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
		// a'b becomes a''b. Null is returned as null, and string concatenation then writes it as
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * <pre>
	 * &#64;功能						:  生成摊余凭证
	 * </pre>
	 */
	public Vector createTtyYuGuPVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, 
			String iCenterCode, String iBranchCode, String iUserCode, 
	        String cpTreatyNo, String iAccPeriod, String strYearMonth, String accFlag, String strPayRefDate, Vector VoucherNoVec) throws Exception, UserException {

		// Runs inside the caller's transaction. It does not begin, commit or close anything, and
		// it appends to and returns the VoucherNoVec the caller passed in.
		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		//查询所有中心级机构
		blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ",0);
		
		// The loop walks every valid CenterFlag '1' company and overwrites iCenterCode with each
		// one in turn, so the argument's own value does not limit the run.
		for(int i=0;i<blPrpDcompany.getSize();i++){
			arrCenterCode.add( blPrpDcompany.getArr(i).getComCode() );
		}
		
		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		try {

			for( int i=0; i<arrCenterCode.size();i++ ){
				
				iCenterCode = (String)arrCenterCode.get(i);
				//1. 查询所有下级机构
				blPrpDcompany.initArr();
				// Returns the codes below the center. A null result is treated as having none, and
				// the list then holds only the center itself.
				String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool,iCenterCode);
				
				//2.将机构编码生成where字句
				String strWhereCom = "('" + quoteText(iCenterCode) + "'";
				
				if(arrComCode!=null){
					for(int j=0; j<arrComCode.length;j++){
						
						strWhereCom = strWhereCom + ",'" + quoteText(arrComCode[j]) + "'";
					}
				}
				strWhereCom = strWhereCom + ")";
				// Selects PrpJCPreinsFee rows of this treaty and period that are unvouchered,
				// OptType '0' and Acctype '13', inside the center's company list. The row's accno
				// must also have an fzacc row with Acctype '13' whose flag has accFlag at
				// character 10; SQL substr counts from 1.
				String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL "
					+ " AND PrpJCPreinsFee.OptType = '0' " 
					+ " And PrpJCPreinsFee.Acctype = '13' "
					+ " And PrpJCPreinsFee.TreatyNo = '" + quoteText(cpTreatyNo) + "'"
					+ " And PrpJCPreinsFee.Accperiod = '" + quoteText(iAccPeriod) + "'"
					+ " And PrpJCPreinsFee.ComCode in " + strWhereCom
					+ "   and PrpJCPreinsFee.accno in"
					+ "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
					+ "   and c.acctype='13' and substr(flag,10,1)='"+quoteText(accFlag)+"'   )      ";
				
				Vector reinsFeeItemVec = new Vector();
				// queryCPReinsFeeCollections reads the items behind those rows. They feed the
				// voucher and, for book 02, the CNY item updates.
				reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,strWhere));
	
				if(reinsFeeItemVec.size()>0){
			
					AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
							  		  	
					//生成Voucher主表的信息
					accMainVoucherDto.setAccBookType(iAccBookType);
					accMainVoucherDto.setAccBookCode(iAccBookCode);
					accMainVoucherDto.setCenterCode(iCenterCode);
					accMainVoucherDto.setBranchCode(iCenterCode);
					accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));	//Voucher的日期
					accMainVoucherDto.setYearMonth(strYearMonth);					//Voucher的年月
					accMainVoucherDto.setVoucherType("1");
					accMainVoucherDto.setGenerateWay("3");
					accMainVoucherDto.setAuxNumber(0);								//Voucher的附件数
					accMainVoucherDto.setVoucherFlag("1");
					accMainVoucherDto.setOperatorCode(iUserCode);
					accMainVoucherDto.setOperatorBranch(iCenterCode);
					// The treaty number is stored on the voucher. hongChongCpPremium later finds
					// vouchers by treatyno, GenerateWay '3' and a Flag outside '5' and '6'.
					accMainVoucherDto.setTreatyNo(cpTreatyNo);
					accMainVoucherDto.setFlag("10");	//生成摊余的凭证
					
					//根据分保费明细生成Voucher的信息
					AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
					accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
					// createCPYuGuVoucher builds the lines. Afterwards the dto's voucher number is
					// what the check below and the write-back use.
					accReinsVoucherCreate.createCPYuGuVoucher(dbpool,accMainVoucherDto);
					if( !"".equals(accMainVoucherDto.getVoucherNo()) ){
						
						VoucherNoVec.add(accMainVoucherDto);
					}

					//将凭证号保存到PrpJCPreinsFee及其明细中
					if(iAccBookType.equals("01")){
					
						// Book 01 write-back with the same strWhere, so only the rows that fed the
						// voucher are stamped. PlanFeeCNY is copied from PlanFee.
						dbpool.update("UPDATE PrpJCPreinsFee SET AccBookType='" + quoteText(accMainVoucherDto.getAccBookType()) + "',"
						+ "AccBookCode='" + quoteText(accMainVoucherDto.getAccBookCode()) + "',"
						+ "CenterCode='" + quoteText(accMainVoucherDto.getCenterCode()) + "'," 
						+ "BranchCode='" + quoteText(accMainVoucherDto.getBranchCode()) + "',"
						+ "YearMonth='" + quoteText(accMainVoucherDto.getYearMonth()) + "'," 
						+ "VoucherNo='" + quoteText(accMainVoucherDto.getVoucherNo()) + "',"
						+ "PlanFeeCNY=PlanFee" + " WHERE " + strWhere );						
					}
					else if(iAccBookType.equals("02")){
						
						BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
						// Book 02 reloads the PrpJCPreinsFee rows with findCPByConditions and
						// saves each converted row through updateCP.
						Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager,strWhere);
					
						Iterator it = collection.iterator();
							while(it.hasNext()){
							PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
							double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
							double dbplanFeeCNY = Str.round( dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);
							
							prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
							prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
							prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
							prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
							prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
							prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
							prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
							prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
																
							dbPrpJreinsFeeAction.updateCP(dbManager,prpJreinsFeeDto); }
								
							// The items that built the voucher are converted one by one with their
							// own currency and ItemValue.
							it = reinsFeeItemVec.iterator();
							while(it.hasNext()){
								PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
								double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
								double dbplanFeeCNY = Str.round( dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);
						
								prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
								prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
					
								blPrpJreinsFeeItemAction.updateCP(dbManager,prpJreinsFeeItemDto);	}
							}	
				
					}
					
				}
		
			// The return inside try hands back the caller's vector once all centers are done. The
			// catch only rethrows and leaves the rollback to the caller.
			return VoucherNoVec;
		}
		catch (Exception e) {
			throw e; 
		}
	}
		
	/**
	 * <pre>
	 * &#64;功能						:  生成B类、N类及摊回类业务凭证的入口
	 * </pre>
	 */
	public Vector createTtyBQuarterVoucherInfo(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String iAccPeriod,
		String strPayRefDate) throws Exception, UserException {
		Vector VoucherNoVec = new Vector();
		//根据流水号,查询生成账单日期字符串
		String[] arrDate = pChgSerialToDate(iAccPeriod);
		//账单中的年月份
		String strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);

		// The pool opens outside the try. Everything after beginTransaction runs as one unit until
		// the single commit.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try {
			// One transaction spans checkYuGu and the B, N and root generators. checkYuGu throws a
			// UserException before any voucher is made. Any later failure rolls back the vouchers
			// already built in this call.
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			// 检查摊余
			checkYuGu(dbpool, iAccPeriod);
			//生成B类业务的凭证
			VoucherNoVec = createBVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod, arrDate, strYearMonth,
				VoucherNoVec);
			//生成N类业务的凭证
			VoucherNoVec = createNVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod, arrDate, strYearMonth,VoucherNoVec);
			// The root-company voucher is built last, after the per-center B vouchers and the
			// level-by-level N vouchers. arrDate and strYearMonth are shared by all three calls,
			// and each call returns the same vector.
			VoucherNoVec = createTtyRQuarterVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod,arrDate, strYearMonth,VoucherNoVec);
			dbpool.commitTransaction();
		}
		catch (UserException ue) {
			// UserException has its own catch so that, after the rollback, it is rethrown as that
			// type. Both catches roll back the same single transaction.
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
			dbManager.close();
		}
		return VoucherNoVec;
	}
	
	/**
	 * <pre>
	 * &#64;功能						:  按合同分摊并生成业务核算凭证的入口
	 * </pre>
	 */
	public Vector createCPTtyBQuarterVoucherInfo(
			String iAccBookType,
			String iAccBookCode,
			String iCenterCode,
			String iBranchCode, 
			String iUserCode, 
			String accType, 
			String cpTreatyNo,
			String accFlag,
			String strPayRefDate,
			String ftType)
			throws UserException, Exception {
		Vector VoucherNoVec = new Vector();
		//账单中的年月份
		String strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);

		DbPool dbpool = new DbPool();
		// This entry opens a DBManager itself and hands it to the DbPool with setDBManager.
		// Helpers given dbpool and helpers given dbManager therefore work on that one connection
		// and the transaction begun on dbManager.
		DBManager dbManager = new DBManager();
		
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			dbpool.setDBManager(dbManager);
			dbManager.beginTransaction();
			
			// checkCP returns at once for accType 'C'. For any other accType it throws when
			// PrpJCPreinsFee already holds rows for this treaty, accType and year-month, which
			// stops one month being built twice.
			checkCP(dbpool, accType, strYearMonth,cpTreatyNo);
			//按ftType选择分摊方式
			if( "C".equals(accType) ){
				
				// For accType 'C', ftType '1', '2' or '3' selects premium, paid or half-and-half
				// allocation in preCPVoucherInfoPaid. ftType '4' skips allocation and goes
				// straight to voucher generation on whatever allocated rows already exist.
				if(!ftType.equals("4"))
					preCPVoucherInfoPaid(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag,strPayRefDate, strYearMonth,VoucherNoVec,ftType);
			}
			else{
			// For other accTypes, the treaty's earlier vouchers are reversed first, and then
			// preCPVoucherInfo allocates the fees across centers.
			hongChongCpPremium(dbpool, cpTreatyNo,accType, strYearMonth, strPayRefDate,VoucherNoVec);
			preCPVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, strYearMonth,VoucherNoVec);
		    }
			// accType is passed where the callees expect the account period, so 'C' and 'P' act as
			// the period value in their SQL. The root voucher is built before the N and B vouchers
			// here, the reverse of the order in createTtyBQuarterVoucherInfo.
			VoucherNoVec = createCPTtyRQuarterVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
			//生成N类业务的凭证
			VoucherNoVec = createCPNVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
			//生成B类业务的凭证
			VoucherNoVec = createCPBVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
			// One commit covers the check, the reversal, the allocation and all three voucher
			// builds.
			dbManager.commitTransaction();
		}
		catch (UserException ue) {
			// Both catches roll back on the same DBManager. The UserException keeps its type when
			// rethrown.
			dbManager.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		}
		finally {
			// Closes the manager and then the pool; both share the connection passed to
			// setDBManager.
			if (dbManager != null) {
				dbManager.close();
			}
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return VoucherNoVec;
	}
	
	/**
	 * <pre>
	 * &#64;功能						:  按上一个月生成合同的摊余凭证
	 * </pre>
	 */
	public Vector createCPTtyYuGuPQuarterVoucherInfo(
			String iAccBookType,
			String iAccBookCode,
			String iCenterCode,
			String iBranchCode, 
			String iUserCode, 
			String accType, 
			String cpTreatyNo,
			String accFlag,
			String strPayRefDate)
			throws UserException, Exception {
		Vector VoucherNoVec = new Vector();
		//账单中的年月份
		String strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);
		PubTools pubTools = new PubTools();
		// stPreYearMonth is the YYYYMM that the next lines turn into that month's last day.
		String stPreYearMonth =pubTools.GeneratePreYearMonth(strYearMonth);
		//取上月的最后一天作为凭证日期
		double year = Double.parseDouble(stPreYearMonth.substring(0,4)); 
		// Maps the month to its last day: 01, 03, 05, 07, 08, 10 and 12 give 31, and 04, 06, 09
		// and 11 give 30. For 02, a year divisible by 4 but not by 100 gives 29, a year divisible
		// by 400 gives 29, and a year not divisible by 4 gives 28.
		String tempDate  = stPreYearMonth.substring(4, 6);   
		if(tempDate.equals("01")||tempDate.equals("03")||tempDate.equals("05")||tempDate.equals("07")||
				tempDate.equals("08")||tempDate.equals("10")||tempDate.equals("12")){
			tempDate = "31";
		}
		else if(tempDate.equals("04")||tempDate.equals("06")||tempDate.equals("09")||tempDate.equals("11")){
			tempDate ="30";
		}
		else if(tempDate.equals("02")){
			if(year % 100==0){
				if(year % 400==0){
					tempDate ="29";
				}
			}
			else if(year % 4 ==0){
				tempDate ="29";
			}
			else{
				tempDate ="28";
			}
			
		}
		
		// The pay reference date is replaced by that last day; for example, month 04 becomes
		// YYYY-04-30. This date is then the voucher date for every call below.
		strPayRefDate= stPreYearMonth.substring(0, 4)+"-"+stPreYearMonth.substring(4, 6)+"-"+tempDate;		
		DbPool dbpool = new DbPool();
		DBManager dbManager = new DBManager();
		
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			dbpool.setDBManager(dbManager);
			
			// The transaction begun here covers the allocation, the reversal and the estimate
			// vouchers, and is committed once at the end.
			dbManager.beginTransaction();
			
			DBFhXTreaty dbFhXTreaty = new DBFhXTreaty(dbManager);
			FhXTreatyDto fhXTreatyDto = dbFhXTreaty.findByPrimaryKey(cpTreatyNo);
			// TtyDesc acts as a switch: only the exact value '1' skips the allocation block. An
			// empty or any other value runs it.
			String ftFlag = fhXTreatyDto.getTtyDesc();
			
			if("".equals(ftFlag) || !"1".equals(ftFlag))
			{
				DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
				// Counts this treaty's rows through getCountCpAll. preCPVoucherInfo allocates only
				// when that count is zero, so a later run for the treaty does not allocate the
				// fees a second time.
				int count = dbPrpJreinsFee.getCountCpAll(" treatyno='"+quoteText(cpTreatyNo)+"'");
				if(count==0)
				{
					preCPVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth,VoucherNoVec);
				}	
				//预挂核算
				preCPToMonthVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth,VoucherNoVec);
			}
			
			// The earlier estimate vouchers are reversed before createTtyYuGuPVoucherInfo creates
			// the new ones, all inside the transaction begun above.
			hongChongCpYuguPremium(dbpool, cpTreatyNo,accType, stPreYearMonth, strPayRefDate,VoucherNoVec);
			// Passes accType as the account period and stPreYearMonth as the voucher year-month.
			// That method appends to VoucherNoVec directly, so its return value is not needed.
			createTtyYuGuPVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,stPreYearMonth,accFlag,strPayRefDate,VoucherNoVec);
			dbManager.commitTransaction();
		}
		catch (UserException ue) {
			dbManager.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		}
		finally {
			if (dbManager != null) {
				dbManager.close();
			}
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return VoucherNoVec;
	}
	
  /**
   * <pre>
   * &#64;功能						:  根据不同的分保费计提方式，生成凭证
   * </pre>
   */
  public void preCPVoucherInfo(DbPool dbpool,DBManager dbManager,
                String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec) throws UserException, Exception {

    //分保费生成的凭证摊余信息
    HashMap map = new HashMap();
    // accFlag '1' takes each center's share from the treaty's configured FhXComRatio rates and
    // writes through ftSJ into the PrpJreinsFee item and fee tables. Any other flag computes the
    // shares from premium or paid data and writes through ftSJ1 into the sub-fee tables. Both maps
    // are keyed riskCode-businessType1-policyType.
    if("1".equals(accFlag)){
      //根据再保合同，获得分保保费信息及其分摊比例
      map = getCenterRateFromReins(dbpool,dbManager,iAccBookType, iAccBookCode, 
                                             iUserCode, cpTreatyNo, accperiod,accFlag);
      //分摊的方式，并生成分保费凭证
      ftSJ(dbpool,dbManager,iAccBookType, iAccBookCode,iUserCode, cpTreatyNo, accperiod,accFlag, strDate,iYearMonth, map);
    }
    else{
      //根据再保合同，获得分保保费信息及其分摊比例
      map = getCenterRate( dbpool,dbManager,iAccBookType, iAccBookCode, 
                             iUserCode, cpTreatyNo, accperiod,accFlag, strDate, iYearMonth );
		
      //分摊的方式，并生成分保费凭证
      ftSJ1( dbpool,dbManager,iAccBookType, iAccBookCode,
        iUserCode, cpTreatyNo, accperiod, accFlag, strDate,iYearMonth, map);
    }
  }

  //生成预挂凭证
  public void preCPToMonthVoucherInfo(DbPool dbpool,DBManager dbManager,
                String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec) throws UserException, Exception
     {

	   // accFlag is passed as ftSJCpToMonth's Acctype, which that method compares with character
	   // 10 of the fzacc flag. strDate and iYearMonth become its today and month.
	   ftSJCpToMonth( dbpool,dbManager,iAccBookType, iAccBookCode,iUserCode, cpTreatyNo, accperiod, accFlag, strDate,iYearMonth);
     }
  /**
   * <pre>
   * &#64;功能						:  根据ftType选择保费、付费的分摊方式，生成凭证
   * </pre>
   */
  public void preCPVoucherInfoPaid(DbPool dbpool,DBManager dbManager,
                 String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec, String ftType) throws UserException, Exception {

    //分保费生成的凭证摊余信息
    HashMap premiumMap = new HashMap();
    HashMap paidMap = new HashMap();
	// ftType '1' allocates by premium shares and '2' by paid shares; '3' builds both maps and
	// splits each item in half; any other value allocates nothing. Each getCenterRatePaid call
	// first deletes this treaty's unvouchered period-C rows, so with '3' the second call deletes
	// again, with nothing inserted in between.
	if("1".equals(ftType))
	{
		//生成保费凭证的分摊比例
		premiumMap = getCenterRatePaid(dbpool, dbManager,
			iAccBookType, iAccBookCode, iUserCode,
			cpTreatyNo, "P",accFlag,strDate,iYearMonth) ;

		ftSJPaid(dbpool, dbManager,
				   iAccBookType, iAccBookCode,  iUserCode,
				   cpTreatyNo, accperiod, accFlag, strDate,iYearMonth, premiumMap, ftType);
	}
	else if("2".equals(ftType))
	{
		//生成付费凭证的分摊比例
		   paidMap = getCenterRatePaid(dbpool, dbManager,
									iAccBookType, iAccBookCode, iUserCode,
									cpTreatyNo, "C",accFlag,strDate,iYearMonth) ;

		ftSJPaid(dbpool, dbManager,
				   iAccBookType, iAccBookCode, iUserCode,
				   cpTreatyNo, accperiod, accFlag, strDate,iYearMonth, paidMap, ftType);

	}
	else if("3".equals(ftType))
	{
		//首先生成保费凭证的分摊比例
		premiumMap = getCenterRatePaid(dbpool, dbManager,
									iAccBookType, iAccBookCode, iUserCode,
									cpTreatyNo, "P",accFlag,strDate,iYearMonth);
		//然后生成付费凭证的分摊比例
		paidMap = getCenterRatePaid(dbpool, dbManager,iAccBookType, iAccBookCode, iUserCode,
									cpTreatyNo, "C",accFlag,strDate,iYearMonth) ;
		//按保费和付费的分摊比例共同分摊
		ftSJPaidByPremiumAndPaid(dbpool,dbManager,iAccBookType, iAccBookCode,iUserCode,
		  cpTreatyNo, accperiod, accFlag, strDate,iYearMonth, premiumMap, paidMap);
	 }
  }

  /**
   * Doubles single quotes for use inside a quoted SQL literal; null passes through unchanged.
   */
  private static String quoteText(String value) {
    return value == null ? null : value.replace("'", "''");
  }
  

    /**
     * Returns the share of premium booked by the companies in comCodeIn out of all premium in the
     * treaty's company tree, for one risk code, business type and policy type. It covers original
     * policies and endorsements effective in the date range; for example, 30 out of 120 gives
     * 0.25. comCodeIn is inserted as raw SQL and must be a list of quoted codes such as 'A','B'.
     */
    public double getPremiumRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        // The numerator counts only rows whose comcode is in comCodeIn. The denominator sums every
        // row the inner query returns.
        sql.append("select sum(case                                                                                                                                                  ");
        sql.append("             when comcode in ("+comCodeIn+") then                                                                                                                ");
        sql.append("              sumpremium                                                                                                                                         ");
        sql.append("             else                                                                                                                                                ");
        sql.append("              0                                                                                                                                                  ");
        sql.append("           end) / sum(sumpremium)                                                                                                                                ");
        sql.append("  from (select p.policyno, p.comcode, p.sumpremium                                                                                                               ");
        sql.append("          from prpcmainorigin p                                                                                                                                  ");
        // The effective date is the later of startdate and underwriteenddate; sign gives 1 only
        // when startdate is the later one.
        sql.append("         where CASE sign(p.startdate - p.underwriteenddate) WHEN 1 THEN p.startdate else p.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and p.underwriteflag in ('1', '3')                                                                                                                      ");
        // SubStr counts from 1, so these test the 8th and 7th characters of OthFlag. Rows with 'N'
        // in either position are left out.
        sql.append("         and SubStr(p.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(p.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("            and p.comcode in                                \t\t\t\t\t\t");
        sql.append("                (select comcode                             \t\t\t\t\t\t");
        sql.append("                   from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("                  where validstatus = '1'                   \t\t\t\t\t\t");
        // Hierarchical query: it starts at the companies listed in fhxcompany for the treaty and
        // walks down through UpperComCode. The prior comcode != comcode test stops a company
        // recorded as its own upper from looping.
        sql.append("                  start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("                 connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("                        and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("        and p.riskcode = '"+riskCode+"'                                                                                                                          ");
        sql.append("        and p.businessType1 = '"+businessType1+"'                                                                                                                ");
        // '00' means all policy types. Any other value keeps only the policy types whose
        // PolicyTypeReinsCP code row maps to it through newcodecode.
        if(!"00".equals(policyType)){
            sql.append(" \tand p.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("        union all                                                                                                                                                ");
        // Endorsement premiums are summed per policy and company, so each policy contributes one
        // row, as in the original-policy branch.
        sql.append("        select pm.policyno, pm.comcode, sum(pm.chgpremium) as sumpremium                                                                                         ");
        sql.append("          from prppmain pm, prpphead pd                                                                                                                          ");
        sql.append("         where CASE sign(pd.validdate - pd.underwriteenddate) WHEN 1 THEN pd.validdate else pd.underwriteenddate END between date'"+startDate+"' and date '"+endDate+"'");
        // Endorsements must pass both the head's effective-date test and the main row's.
        sql.append("         and case when pm.startdate - pm.underwriteenddate > 0 then pm.startdate else pm.underwriteenddate end between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and pm.endorseno = pd.endorseno                                                                                                                         ");
        sql.append("         and SubStr(pm.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(pm.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("            and pm.comcode in                                \t\t\t\t\t\t");
        sql.append("                (select comcode                             \t\t\t\t\t\t");
        sql.append("                   from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("                  where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("                  start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("                 connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("                        and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("         and pd.underwriteflag in ('1', '3')                                                                                                                     ");
        sql.append("         and pm.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("         and pm.businessType1 = '"+businessType1+"'                                                                                                              ");
        if(!"00".equals(policyType)){
            sql.append(" \tand pm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("         group by pm.policyno, pm.comcode)                                                                                                                       ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double premiumRatio = 0;
        // The aggregate yields a single row. premiumRatio stays 0 only if no row comes back.
        if (rs.next()) {
            premiumRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return premiumRatio;
    }

    public double getPremiumMonthRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String preStartDate, String preEndDate,String policyType) throws Exception,
            UserException {
        // Ratio of the period's premium to the comparison range's premium for the same companies.
        // For example, 50 against 200 gives 0.25. A comparison total that rounds to 0 gives 1, and
        // anything above 1 is capped at 1.
        double preSumPremium = getSumPremium(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, preStartDate, preEndDate,policyType);
        double monthPremium = getSumPremium(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, endDate,policyType);
        double premiumRatio = 0;
        if(Str.round(preSumPremium, 2)==0){
            premiumRatio=1;
        }else{
            premiumRatio = monthPremium / preSumPremium;
        }
        if(Str.round(premiumRatio, 10)>1){
            premiumRatio=1;
        }
        // The result is rounded to ten places, the same rounding used in the cap test above.
        return Str.round(premiumRatio, 10);
    }

    /**
     * Sums the premium of the companies in comCodeIn, which must be a quoted code list, inside the
     * treaty's company tree. It uses the same risk, business-type, policy-type and OthFlag filters
     * as getPremiumRatio.
     */
    public double getSumPremium(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(sumpremium)                                                                                                                                ");
        sql.append("  from (select p.policyno, p.comcode, p.sumpremium                                                                                                               ");
        sql.append("          from prpcmainorigin p                                                                                                                                  ");
        sql.append("         where CASE sign(p.startdate - p.underwriteenddate) WHEN 1 THEN p.startdate else p.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and p.underwriteflag in ('1', '3')                                                                                                                      ");
        sql.append("         and SubStr(p.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(p.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("   and p.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("        and p.riskcode = '"+riskCode+"'                                                                                                                          ");
        sql.append("        and p.businessType1 = '"+businessType1+"'                                                                                                                ");
        if(!"00".equals(policyType)){
            sql.append(" \tand p.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("        and p.comcode in ("+comCodeIn+")                                                                                                               ");
        sql.append("        union all                                                                                                                                                ");
        sql.append("        select pm.policyno, pm.comcode, sum(pm.chgpremium) as sumpremium                                                                                         ");
        sql.append("          from prppmain pm, prpphead pd                                                                                                                          ");
        // In this endorsement branch only the head's effective date is tested, where
        // getPremiumRatio also tests the main row's date.
        sql.append("         where CASE sign(pd.validdate - pd.underwriteenddate) WHEN 1 THEN pd.validdate else pd.underwriteenddate END between date'"+startDate+"' and date '"+endDate+"'");
        sql.append("         and pm.endorseno = pd.endorseno                                                                                                                         ");
        sql.append("         and SubStr(pm.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(pm.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("   and pm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("         and pd.underwriteflag in ('1', '3')                                                                                                                     ");
        sql.append("         and pm.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("         and pm.businessType1 = '"+businessType1+"'                                                                                                              ");
        if(!"00".equals(policyType)){
            sql.append(" \tand pm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("         and pm.comcode in ("+comCodeIn+")                                                                                                               ");
        sql.append("         group by pm.policyno, pm.comcode)                                                                                                                       ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double sumPremium = 0;
        if (rs.next()) {
            sumPremium = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return sumPremium;
    }

    /**
     * Share of claim payments on prplcompensate made by companies in comCodeIn. It counts
     * underwritten claims settled between startDate and endDatePaid on policies effective between
     * startDate and endDate, in the treaty's company tree.
     */
    public double getPaidRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDatePaid, String endDate, String policyType) throws Exception, UserException {
    	StringBuffer sql = new StringBuffer();
        sql.append("select sum(case                                                                                                                                           ");
        sql.append("             when e.comcode in ("+comCodeIn+") then                                                                                                        ");
        sql.append("              e.sumpaid                                                                                                                                   ");
        sql.append("             else                                                                                                                                         ");
        sql.append("              0                                                                                                                                           ");
        sql.append("           end) / sum(e.sumpaid)                                                                                                                          ");
        // Claims are joined to their policies by policyno, and the policy supplies the business
        // type, company and policy type filters.
        sql.append("  from prplcompensate e, prpcmain cm                                                                                                                      ");
        sql.append(" where e.underwriteflag in ('1', '3')                                                                                                                     ");
        //理赔支付的发生日期
        sql.append("   and e.underwriteenddate between date '"+startDate+"' and date                                                                                          ");
        sql.append(" '"+endDatePaid+"'                                                                                                                                        ");
        sql.append("   and e.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("   and cm.businessType1 = '"+businessType1+"'                                                                                                             ");
        sql.append("   and cm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        if(!"00".equals(policyType)){
            sql.append(" \tand cm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("   and e.policyno = cm.policyno                                                                                                                           ");
        sql.append("   and CASE sign(cm.startdate - cm.underwriteenddate) WHEN 1 THEN cm.startdate else cm.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"'");
        sql.append("   and cm.underwriteflag in('1','3')                                                                                                                      ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double paidRatio = 0;
        // The aggregate returns one row, and the loop keeps its value.
        while (rs.next()) {
            paidRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return paidRatio;
    }

    /**
     * Share of paid amount plus other fees on this treaty's fhxeventclaim rows, split by the
     * policy's company. No date window is applied, only risk, business type, company tree, policy
     * type and underwrite status.
     */
    public double getPaidRatio1(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDatePaid, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(case                                                                        ");
        sql.append("             when cm.comcode in ("+comCodeIn+") then                                    ");
        sql.append("              e.sumpaid+e.sumotherfee                                                  ");
        sql.append("             else                                                                      ");
        sql.append("              0                                                                        ");
        sql.append("           end) / sum(e.sumpaid+e.sumotherfee)                                         ");
        sql.append("  from fhxeventclaim e, prpcmain cm                                                    ");
        sql.append(" where e.policyno = cm.policyno                                                        ");
        sql.append("   and cm.riskcode = '"+riskCode+"'                                                    ");
        sql.append("   and cm.businessType1 = '"+businessType1+"'                                          ");
        sql.append("   and e.treatyNo = '"+cpTreatyNo+"'                                                   ");
        sql.append("   and cm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        if(!"00".equals(policyType)){
            sql.append(" \tand cm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("   and cm.underwriteflag in('1','3')                                                                                                                      ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double paidRatio = 0;
        while (rs.next()) {
            paidRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return paidRatio;
    }

	
	/**
	 * 跨年挂账应付（跨年分保）
	 * 
	 * @param dbpool
	 * @param dbManager
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iUserCode
	 * @param cpTreatyNo
	 * @param accperiod
	 * @param reinsFeeItemDto
	 * @param VoucherNoVec
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
    public Vector doCreateCpVoucher(DbPool dbpool,DBManager dbManager,
      String iAccBookType,
      String iAccBookCode,
      String iUserCode, 
      String cpTreatyNo,
      String accperiod,
      String strDate,//时间
      String iYearMonth,//会计月份
      String centerCode,//中心机构
      PrpJreinsFeeItemDto reinsFeeItemDto,
      Vector VoucherNoVec //VoucherNo
      )
      throws Exception,UserException
    {
        //step 1 本级挂账
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
         // Makes the first voucher at centerCode for a single fee item and stamps the matching
         // prpjreinsfeeitem rows. It then climbs the company tree, creating one voucher at each
         // center above, until a level-1 company, where it makes the root voucher and returns.
         accMainVoucherDto.setAccBookType(iAccBookType);
         accMainVoucherDto.setAccBookCode(iAccBookCode);
         accMainVoucherDto.setCenterCode(centerCode);
         accMainVoucherDto.setBranchCode(centerCode);
         accMainVoucherDto.setVoucherDate(new DateTime(strDate));
         accMainVoucherDto.setYearMonth(iYearMonth);
         accMainVoucherDto.setVoucherType("1");
         accMainVoucherDto.setGenerateWay("3");//3:批处理
         accMainVoucherDto.setAuxNumber(0);
         accMainVoucherDto.setVoucherFlag("1");//凭证状态 //为1时在结算时才处理该凭证 <=> 月结前不在审核查询中显示该凭证
         accMainVoucherDto.setOperatorCode(iUserCode);
         accMainVoucherDto.setOperatorBranch(centerCode);
         accMainVoucherDto.setErrorReason(cpTreatyNo);
        
         // Flag '2' goes on this center-level voucher. The upper-center vouchers below use '10'
         // and the root voucher '4'.
         accMainVoucherDto.setFlag("2");
         
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
         // createCpASubVoucher takes the single item directly instead of an item vector.
         accReinsVoucherCreate.createCpASubVoucher(dbpool,accMainVoucherDto,reinsFeeItemDto);
         
         
         if(! "".equals(accMainVoucherDto.getVoucherNo()) ){
           VoucherNoVec.add(accMainVoucherDto);
         }
  
       /* 处理相应得再保费用明细表 */
       double dblExchangeRate=PubTools.getExchangeRate(dbpool,
               reinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
       // For example, a rate of 7.1 and an ItemValue of 100 give 710.00.
       double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
    	// Sets the item's flag to the voucher number, together with its rate and CNY amount.
    	// checkNewCpAcc counts only items whose flag is still null, so stamped items drop out of
    	// its count. The EXISTS ties each item to a prpjreinsfee row with the same AccNo and PayNo
    	// for this treaty, period, Acctype and OptType, limited to the item's risk code.
    	String strSql=" update prpjreinsfeeitem m set m.flag = '" + quoteLiteral(accMainVoucherDto.getVoucherNo())
    	              + "', m.exchangerate="+dblExchangeRate
    	              + ", m.planfeecny="+dbplanFeeCNY
    	              + " where exists (select 1" 
    	              + "    from prpjreinsfee e"
    	              + " where e.accno = m.accno"
    	              + " and e.PayNo = m.PayNo"
    	              + " and e.treatyno = '"+quoteLiteral(cpTreatyNo)+"'" //分保协议
    	              + " and e.accperiod = '"+quoteLiteral(accperiod)+"'" //归属会计年
    	              + " and e.Acctype = '"+quoteLiteral(reinsFeeItemDto.getAccType())+"'" 
    	              + " and e.opttype = '"+quoteLiteral(reinsFeeItemDto.getOptType())+"'" //跨年:合同内挂账和跨年挂账
        	          + " and m.riskcode = '"+quoteLiteral(reinsFeeItemDto.getRiskCode())+"')";
    	 
    	dbpool.update(strSql); 
       
         // 沿机构树逐级向上，为各上级中心生成凭证，直到一级机构
         BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();//先判断上级的中心是多少级
         PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
         // Starts from centerCode's own record. If that company is itself a level-2 center, it is
         // taken as the second-level center later passed to the root voucher.
         prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager,centerCode);
         String upperComCode = prpDcompanyDto.getUpperComCode();
         String lowerComCode = prpDcompanyDto.getComCode();
         String secondCenterCode="";
         if("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())){
            secondCenterCode = prpDcompanyDto.getComCode();	
         }
          // The loop ends only at a level-1 company and relies on the UpperComCode chain reaching
          // one. Example: center X at level 4 sits under non-center Y at level 3, under center Z
          // at level 2, under root R. Pass 1 reads Y, which is not a center, so it climbs with
          // lower set to Y. Pass 2 reads Z, records it as the second center and makes Z's voucher
          // with lower Y. Pass 3 reads R and makes the root voucher with second center Z.
          while(true){
              prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager,upperComCode);
               if("1".equals(prpDcompanyDto.getComLevel()))
               {//上级是一级机构
                   
                  AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
                  accMainVoucherDtoS.setAccBookType(iAccBookType);
                  accMainVoucherDtoS.setAccBookCode(iAccBookCode);
                  // The root center code comes from configuration, not from the record just read.
                  accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setVoucherDate(new DateTime(strDate));
                  accMainVoucherDtoS.setYearMonth(iYearMonth);
                  accMainVoucherDtoS.setVoucherType("1");
                  accMainVoucherDtoS.setGenerateWay("3");//3:批处理
                  accMainVoucherDtoS.setAuxNumber(0);
                  accMainVoucherDtoS.setVoucherFlag("1");
                  accMainVoucherDtoS.setOperatorCode(iUserCode);
                  accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setErrorReason(cpTreatyNo);
             
                  accMainVoucherDtoS.setFlag("4");
                  AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
                  // createCpZVoucher receives the second-level center met on the way up, or an
                  // empty string when none was met.
                  accReinsVoucherCreateS.createCpZVoucher(dbpool,dbManager,accMainVoucherDtoS,secondCenterCode,reinsFeeItemDto);

                  	if(!"".equals(accMainVoucherDtoS.getVoucherNo())){
                         VoucherNoVec.add(accMainVoucherDtoS);
                     }
  
                 return VoucherNoVec;
               }else if(!"1".equals(prpDcompanyDto.getCenterFlag())){
                lowerComCode=prpDcompanyDto.getComCode();
                upperComCode=prpDcompanyDto.getUpperComCode();
                continue;
               }
              
             if("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())){
                  secondCenterCode = prpDcompanyDto.getComCode();
               }   	
              AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();
              accMainVoucherDtoN.setAccBookType(iAccBookType);
              accMainVoucherDtoN.setAccBookCode(iAccBookCode);
              accMainVoucherDtoN.setCenterCode(upperComCode);
              accMainVoucherDtoN.setBranchCode(upperComCode);
              accMainVoucherDtoN.setVoucherDate(new DateTime(strDate));
              accMainVoucherDtoN.setYearMonth(iYearMonth);
              accMainVoucherDtoN.setVoucherType("1");
              accMainVoucherDtoN.setGenerateWay("3");//3:批处理
              accMainVoucherDtoN.setAuxNumber(0);
              accMainVoucherDtoN.setVoucherFlag("1");
              accMainVoucherDtoN.setOperatorCode(iUserCode);
              accMainVoucherDtoN.setOperatorBranch(upperComCode);
              accMainVoucherDtoN.setErrorReason(cpTreatyNo);
              accMainVoucherDtoN.setFlag("10");
              AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
              // Passes createCpKZVoucher the company just below on the chain and the center's own
              // upper company.
              accReinsVoucherCreateN.createCpKZVoucher(dbpool,dbManager,accMainVoucherDtoN,lowerComCode,prpDcompanyDto.getUpperComCode(),reinsFeeItemDto);
                   	
              if(!"".equals(accMainVoucherDtoN.getVoucherNo())){
                   VoucherNoVec.add(accMainVoucherDtoN);
               }
            
              lowerComCode=prpDcompanyDto.getComCode();
              upperComCode=prpDcompanyDto.getUpperComCode();
          }

    }
    
    /**
	 * 对每个中心的再保费用明细进行汇总生成账务
	 * @return
	 * @throws Exception
	 */
    //此方法用于分保费月底结算
    public Vector createBVoucherInfo(DbPool dbpool,DBManager dbManager,
      String iAccBookType,
      String iAccBookCode,
	  String iCenterCode,
	  String iBranchCode,
	  String iUserCode,
	  String iAccPeriod,
	  String[] iAccDate,
	  String iYearMonth,
	  Vector voucherNoVec//VoucherNo
    )throws Exception,UserException{
    	// The voucher date is today's date from the system clock, not a date taken from the
    	// account period.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    	String strDate = formatter.format(new Date());
    	ArrayList arrCenterCode = new ArrayList();
    	// 所有中心机构
    	BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    	// Every valid CenterFlag '1' company is a candidate. iCenterCode is overwritten with each
    	// one in turn.
    	blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ",0);
    	for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
		}
    	
    	for (int i = 0; i < arrCenterCode.size(); i++) {
			iCenterCode = (String)arrCenterCode.get(i);
    	
    	
        // The root company is skipped here; createTtyRQuarterVoucherInfo makes its voucher.
        if(!iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
        	
        	blPrpDcompany.initArr();
	   String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool,iCenterCode);
	   // Quoted IN list of the center and its lower companies; for example, ('C','L1','L2').
	   String strWhereCom = "(" + "'"+ quoteLiteral(iCenterCode) +"'";
	   if(arrComCode != null){
			for (int j = 0; j < arrComCode.length; j++) {
				strWhereCom = strWhereCom + ",'" + quoteLiteral(arrComCode[j]) + "'";
			}
	   }
	   strWhereCom = strWhereCom + ")";
	   
	   // Picks Acctype '02' rows of the period that are unvouchered and OptType '0', in the
	   // center's company list. strWhereSub applies the same filters to the sub-fee table.
	   String strWhere = " PrpJreinsFee.VoucherNo IS NULL " + " AND PrpJreinsFee.OptType = '0' "
    + " And PrpJreinsFee.Acctype = '02' "
    + " And prpjreinsfee.Accperiod = " + "'" + quoteLiteral(iAccPeriod) + "' "
    + " And PrpJreinsFee.ComCode in " + strWhereCom;
	   String strWhereSub = " PrpJreinsSubFee.VoucherNo IS NULL " + " AND PrpJreinsSubFee.OptType = '0' "
	    + " And PrpJreinsSubFee.Acctype = '02' "
	    + " And prpjreinsSubfee.Accperiod = " + "'" + quoteLiteral(iAccPeriod) + "' "
	    + " And PrpJreinsSubFee.ComCode in " + strWhereCom;
        Vector reinsFeeItemVec = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
        
        // The sub-fee items feed the voucher. The PrpJreinsFee items on the next line are used
        // only in the book-02 conversion.
        reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhereSub));
        Vector reinsFeeItemVec1 = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere));
           
        // Only the sub-fee items decide whether a voucher is made; PrpJreinsFee items alone do not
        // trigger one.
        if( reinsFeeItemVec.size() > 0){
		    AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
         accMainVoucherDto.setAccBookType(iAccBookType);
         accMainVoucherDto.setAccBookCode(iAccBookCode);
         accMainVoucherDto.setCenterCode(iCenterCode);
         accMainVoucherDto.setBranchCode(iCenterCode);
         accMainVoucherDto.setVoucherDate(new DateTime(strDate));
         accMainVoucherDto.setYearMonth(iYearMonth);
         accMainVoucherDto.setVoucherType("1");
         accMainVoucherDto.setGenerateWay("3");//3:批处理
         accMainVoucherDto.setAuxNumber(0);
         accMainVoucherDto.setVoucherFlag("1");
         accMainVoucherDto.setOperatorCode(iUserCode);
         accMainVoucherDto.setOperatorBranch(iCenterCode);
         // Flag '2' on these per-center vouchers; the N vouchers use '3' and the root voucher '4'.
         accMainVoucherDto.setFlag("2");
         AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
         accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
         // createBVoucher fills in the voucher number that the write-backs below copy.
         accReinsVoucherCreate.createBVoucher(dbpool,accMainVoucherDto);
    	 if(!"".equals(accMainVoucherDto.getVoucherNo()) ){
         	voucherNoVec.add(accMainVoucherDto);
	     }
	   /* 完成处理相应得再保费用明细表 */
    	 if (iAccBookType.equals("01")){
    		 // Book 01 stamps the fee rows and then the sub-fee rows. Each statement uses its own
    		 // selection, so both tables are marked for the same center and period.
    		 dbpool.update("UPDATE PrpJreinsFee SET AccBookType='" + quoteLiteral(accMainVoucherDto.getAccBookType()) + "'," +
         
    		 "AccBookCode='" + quoteLiteral(accMainVoucherDto.getAccBookCode()) + "'," +
         
    		 "CenterCode='" + quoteLiteral(accMainVoucherDto.getCenterCode()) + "'," +
         
    		 "BranchCode='" + quoteLiteral(accMainVoucherDto.getBranchCode()) + "'," +
         
    		 "YearMonth='" + quoteLiteral(accMainVoucherDto.getYearMonth()) + "'," +
         
    		 "VoucherNo='" + quoteLiteral(accMainVoucherDto.getVoucherNo()) + "'," +
         
    		 "PlanFeeCNY=PlanFee WHERE " + strWhere);
    		 
    		 dbpool.update("UPDATE PrpJreinsSubFee SET AccBookType='" + quoteLiteral(accMainVoucherDto.getAccBookType()) + "'," +
             
    		 "AccBookCode='" + quoteLiteral(accMainVoucherDto.getAccBookCode()) + "'," +
             
    		 "CenterCode='" + quoteLiteral(accMainVoucherDto.getCenterCode()) + "'," +
             
    		 "BranchCode='" + quoteLiteral(accMainVoucherDto.getBranchCode()) + "'," +
             
    		 "YearMonth='" + quoteLiteral(accMainVoucherDto.getYearMonth()) + "'," +
             
    		 "VoucherNo='" + quoteLiteral(accMainVoucherDto.getVoucherNo()) + "'," +
             
    		 "PlanFeeCNY=PlanFee WHERE " + strWhereSub);
    	 }else if(iAccBookType.equals("02")){
    	     /**********************取币别,折算汇率及按折算汇率计算的CNY金额********************/
         BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
         // Book 02 converts and saves fee rows, fee items, sub-fee rows and sub-fee items in that
         // order, each at the voucher-date rate.
         BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    	 Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
		 PrpJreinsFeeDto prpJreinsFeeDto = null;
		 Iterator it = collection.iterator();
		 while(it.hasNext()){
			prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
			prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
			prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
			prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
			prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
			prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
			prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
			prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
			prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
			dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDto);
		 }
	     	
		// Fee items from the second query are converted with their own currency and ItemValue.
		it = reinsFeeItemVec1.iterator();	   				//Update 再保账表明细
    	while(it.hasNext()){
			PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeItemDto.getItemValue(),2);
			prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
			prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
			blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
    	}
    	   
    	// Sub-fee rows are reloaded by strWhereSub and get the same stamping as the fee rows.
    	BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade(); 
    	BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
    	
    	collection = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);
		PrpJreinsSubFeeDto prpJreinsSubFeeDto = null;
		it = collection.iterator();
		while(it.hasNext()){
			prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeDto.getPlanFee(),2);
			prpJreinsSubFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
			prpJreinsSubFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
			prpJreinsSubFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
			prpJreinsSubFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
			prpJreinsSubFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
			prpJreinsSubFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
			prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
			prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				
			dbPrpJreinsSubFeeAction.update(dbManager,prpJreinsSubFeeDto);
     	 }
		it = reinsFeeItemVec.iterator();	   				//Update 再保账表明细
		while(it.hasNext()){
			PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsSubFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeItemDto.getItemValue(),2);
			prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
			prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
			blPrpJreinsSubFeeItemAction.update(dbManager,prpJreinsSubFeeItemDto);
		} 
    	 }
      }
     }
    	}
      return voucherNoVec;
	} 

    /**
     * Copies the value one character at a time and writes a second quote after each single quote,
     * so a'b becomes a''b. Null stays null.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            buffer.append(c);
            // The original quote is already appended, and this adds its escaping twin.
            if (c == '\'') {
                buffer.append('\'');
            }
        }
        return buffer.toString();
    }

    /**
     * 按中心公司生成合约分保费凭证，并回写凭证信息到分保费数据
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPBVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String cpTreatyNo,
                                       String iAccPeriod,
                                       String iYearMonth,
                                       Vector voucherNoVec,
                                       String strPayRefDate,String accFlag) throws UserException,
            Exception {
        // For each center other than the root, makes one voucher from the center's allocated
        // PrpJCPreinsFee items and stamps those rows.
        ArrayList arrCenterCode = new ArrayList();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
        }

        for (int i = 0; i < arrCenterCode.size(); i++) {
            iCenterCode = (String) arrCenterCode.get(i);
            // The root company is left to createCPTtyRQuarterVoucherInfo.
            if (!iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
                blPrpDcompany.initArr();
                String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool, iCenterCode);
                //中心公司及其下级公司的代码列表
                String strWhereCom = "('" + sqlLiteral(iCenterCode) + "'";
                if (arrComCode != null) {
                    for (int j = 0; j < arrComCode.length; j++) {
                        strWhereCom = strWhereCom + ",'" + sqlLiteral(arrComCode[j]) + "'";
                    }
                }
                strWhereCom = strWhereCom + ")";

                // Besides the usual filters, Pzyearmonth must equal iYearMonth, so only rows
                // allocated for this voucher month are picked up. The fzacc test keeps accounts
                // whose flag has accFlag at character 10.
                String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL  AND PrpJCPreinsFee.OptType = '0' "
                        + " And PrpJCPreinsFee.Acctype = '13'  And PrpJCPreinsFee.Accperiod = '"
                        + sqlLiteral(iAccPeriod) + "' "
                        + " And PrpJCPreinsFee.Pzyearmonth = '" + sqlLiteral(iYearMonth) + "'"
                        + " And PrpJCPreinsFee.Treatyno  = '" + sqlLiteral(cpTreatyNo) + "' "
                        + " And PrpJCPreinsFee.accno in"
                        + "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
                        + " And c.acctype='13' and substr(flag,10,1)='" + sqlLiteral(accFlag) + "')   "
                        + " And PrpJCPreinsFee.ComCode in " + strWhereCom;

                BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
                Vector reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));

                if (reinsFeeItemVec.size() > 0) {
                    AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                    accMainVoucherDto.setAccBookType(iAccBookType);
                    accMainVoucherDto.setAccBookCode(iAccBookCode);
                    accMainVoucherDto.setCenterCode(iCenterCode);
                    accMainVoucherDto.setBranchCode(iCenterCode);
                    accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
                    accMainVoucherDto.setYearMonth(iYearMonth);
                    accMainVoucherDto.setVoucherType("1");
                    accMainVoucherDto.setGenerateWay("3");
                    accMainVoucherDto.setAuxNumber(0);
                    accMainVoucherDto.setVoucherFlag("1");
                    accMainVoucherDto.setOperatorCode(iUserCode);
                    accMainVoucherDto.setOperatorBranch(iCenterCode);
                    accMainVoucherDto.setTreatyNo(cpTreatyNo);
                    // Flag '10' and the treaty number let the reversal queries find these vouchers
                    // by treatyno later.
                    accMainVoucherDto.setFlag("10");
                    AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
                    accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
                    // createCPBVoucher builds the lines and sets the number read on the next line.
                    accReinsVoucherCreate.createCPBVoucher(dbpool, accMainVoucherDto);

                    if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                        voucherNoVec.add(accMainVoucherDto);
                    }

                    if (iAccBookType.equals("01")) {
                        // Book 01 bulk write-back with the same strWhere, copying PlanFee into
                        // PlanFeeCNY.
                        dbpool.update("UPDATE PrpJCPreinsFee SET AccBookType='"
                                + sqlLiteral(accMainVoucherDto.getAccBookType()) + "',"
                                + "AccBookCode='" + sqlLiteral(accMainVoucherDto.getAccBookCode()) + "',"
                                + "CenterCode='" + sqlLiteral(accMainVoucherDto.getCenterCode()) + "',"
                                + "BranchCode='" + sqlLiteral(accMainVoucherDto.getBranchCode()) + "',"
                                + "YearMonth='" + sqlLiteral(accMainVoucherDto.getYearMonth()) + "',"
                                + "VoucherNo='" + sqlLiteral(accMainVoucherDto.getVoucherNo()) + "',"
                                + "PlanFeeCNY=PlanFee WHERE " + strWhere);
                    } else if (iAccBookType.equals("02")) {
                        //按凭证日期的汇率折算人民币金额后回写
                        BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                        // Book 02 reloads the PrpJCPreinsFee rows and saves each with updateCP
                        // after converting it to CNY.
                        Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager, strWhere);
                        Iterator it = collection.iterator();
                        while (it.hasNext()) {
                            PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();
                            double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(),
                                    "CNY", accMainVoucherDto.getVoucherDate() + "");
                            double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);
                            prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                            prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                            prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                            prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                            prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                            prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                            prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                            dbPrpJreinsFeeAction.updateCP(dbManager, prpJreinsFeeDto);
                        }
                        it = reinsFeeItemVec.iterator();
                        while (it.hasNext()) {
                            PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
                            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                    prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
                            double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);
                            prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                            blPrpJreinsFeeItemAction.updateCP(dbManager, prpJreinsFeeItemDto);
                        }
                    }
                }
            }
        }

        return voucherNoVec;
    }

    /**
     * 按公司级别层层生成合约分保费凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPNVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String cpTreatyNo,
                                       String iAccPeriod,
                                       String iYearMonth,
                                       Vector voucherNoVec,
                                       String strPayRefDate,String accFlag) throws UserException,
            Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        String condition = " CenterFlag='1' And validstatus = '1' And Comlevel <> '1' " +
                " And Exists ( Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' " +
                "And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
        // Picks centers with something beneath them: valid CenterFlag '1' companies other than
        // level 1 that have at least one valid center directly below. They are ordered by Comlevel
        // descending, so deeper levels are processed before shallower ones.
        blPrpDcompany.query(condition, 0);

        // The same map instance is passed to every createCPNVoucher call in this loop, so it lives
        // for the whole run rather than per center.
        Map voucherMap = new HashMap();

        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            iCenterCode = blPrpDcompany.getArr(i).getComCode();
            AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);
            accMainVoucherDto.setTreatyNo(cpTreatyNo);
            int iComLevel = Integer.parseInt(blPrpDcompany.getArr(i).getComLevel());
            accMainVoucherDto.setFlag("10");
            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

            // Builds the center's voucher for the treaty and period. The dto is added below only
            // when a number comes back.
            accReinsVoucherCreate.createCPNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, voucherMap, iYearMonth, cpTreatyNo,accFlag);

            if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                voucherNoVec.add(accMainVoucherDto);
            }
        }

        return voucherNoVec;
    }

    /**
     * 以总公司生成分保费季度凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createTtyRQuarterVoucherInfo(DbPool dbpool, DBManager dbManager,
                                               String iAccBookType,
                                               String iAccBookCode,
                                               String iCenterCode,
                                               String iBranchCode,
                                               String iUserCode,
                                               String iAccPeriod,
                                               String iAccDate[],
                                               String iYearMonth,
                                               Vector voucherNoVec
    ) throws Exception, UserException {

        // Makes a single root-company voucher dated today with flag '4', and createSVoucher
        // gathers its lines for the period.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = formatter.format(new java.util.Date());

        // The argument is overwritten with the configured root company code.
        iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(iCenterCode);
        accMainVoucherDto.setBranchCode(iCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(strDate));
        accMainVoucherDto.setYearMonth(iYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(iCenterCode);
        accMainVoucherDto.setFlag("4");
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        // The dto is added only when createSVoucher gives it a non-empty number.
        accReinsVoucherCreate.createSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod);

        if (!"".equals(accMainVoucherDto.getVoucherNo())) {
            voucherNoVec.add(accMainVoucherDto);
        }

        return voucherNoVec;
    }

    /**
     * 以总公司生成合约分保费季度凭证，账期为"C"时按正式方式生成，否则按预估方式生成
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPTtyRQuarterVoucherInfo(DbPool dbpool, DBManager dbManager,
                                                 String iAccBookType,
                                                 String iAccBookCode,
                                                 String iCenterCode,
                                                 String iBranchCode,
                                                 String iUserCode,
                                                 String cpTreatyNo,
                                                 String iAccPeriod,
                                                 String iYearMonth,
                                                 Vector voucherNoVec,
                                                 String strPayRefDate,String accFlag
    ) throws UserException,
            Exception {
        // Builds the treaty's root voucher, dated strPayRefDate.
        iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(iCenterCode);
        accMainVoucherDto.setBranchCode(iCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
        accMainVoucherDto.setYearMonth(iYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(iCenterCode);

        accMainVoucherDto.setFlag("10");
        accMainVoucherDto.setTreatyNo(cpTreatyNo);
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

        // Period 'C' uses createCPSVoucher; any other value uses createCPSVoucherPre.
        if("C".equals(iAccPeriod)){
            accReinsVoucherCreate.createCPSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo,accFlag);
        }else{
            accReinsVoucherCreate.createCPSVoucherPre(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo,accFlag);
        }
        if (!"".equals(accMainVoucherDto.getVoucherNo())) {
            voucherNoVec.add(accMainVoucherDto);
        }

        return voucherNoVec;
    }

    /**
     * 将流传号码的模式，转换为起始，终止日期
     * @param accPeriod 输入要转换的流传号码，如 yyyy-nY/H/Q/M
     * @return 起始日期和终止日期
     * @throws Exception
     */
    public String[] pChgSerialToDate(String accPeriod) throws Exception {
        // Parses text of the form YYYY-nU, where U is Y, H, Q or M and n is the number between the
        // dash and U. For example, YYYY-3Q gives YYYY-7-1 and YYYY-9-30, and YYYY-11M gives
        // YYYY-11-1 and the day before YYYY-12-1.
        int pos = 0;
        int ilength = 0;
        int inumber = 0;
        String str = "";
        String str1 = "";
        String year = "";
        DateTime startDate = null;
        DateTime endDate = null;
        String arrDate[] = new String[2];

        pos = accPeriod.indexOf("-");
        ilength = accPeriod.length();
        // Without a dash after the first character, both entries stay null.
        if (pos > 0) {
            year = accPeriod.substring(0, 4);
            // n is the text between the dash and the last character. A non-number there throws
            // NumberFormatException.
            str = accPeriod.substring(pos + 1, ilength - 1);
            inumber = Integer.parseInt(str);
            str1 = accPeriod.substring(ilength - 1, ilength);
            if (str1.equals("Y")) {
                // Year periods ignore n and cover the whole year.
                startDate = new DateTime(year + "-1-1", 13);
                endDate = new DateTime(year + "-12-31", 13);
            }
            if (str1.equals("H")) {
                // Half 1 is January to June; any other half number gives July to December.
                if (inumber == 1) {
                    startDate = new DateTime(year + "-1-1", 13);
                    endDate = new DateTime(year + "-6-30", 13);

                } else {
                    startDate = new DateTime(year + "-7-1", 13);
                    endDate = new DateTime(year + "-12-31", 13);
                }
            }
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
                    default:
                        break;
                }
            }
            if (str1.equals("M")) {
                switch (inumber) {
                    case 1:
                        startDate = new DateTime(year + "-1-1", 13);
                        // Each month ends on the day before the next month starts, so February
                        // gets its real length of 28 or 29 days.
                        endDate = new DateTime(year + "-2-1", 13).addDay(-1);
                        break;
                    case 2:
                        startDate = new DateTime(year + "-2-1", 13);
                        endDate = new DateTime(year + "-3-1", 13).addDay(-1);
                        break;
                    case 3:
                        startDate = new DateTime(year + "-3-1", 13);
                        endDate = new DateTime(year + "-4-1", 13).addDay(-1);
                        break;
                    case 4:
                        startDate = new DateTime(year + "-4-1", 13);
                        endDate = new DateTime(year + "-5-1", 13).addDay(-1);
                        break;
                    case 5:
                        startDate = new DateTime(year + "-5-1", 13);
                        endDate = new DateTime(year + "-6-1", 13).addDay(-1);
                        break;
                    case 6:
                        startDate = new DateTime(year + "-6-1", 13);
                        endDate = new DateTime(year + "-7-1", 13).addDay(-1);
                        break;
                    case 7:
                        startDate = new DateTime(year + "-7-1", 13);
                        endDate = new DateTime(year + "-8-1", 13).addDay(-1);
                        break;
                    case 8:
                        startDate = new DateTime(year + "-8-1", 13);
                        endDate = new DateTime(year + "-9-1", 13).addDay(-1);
                        break;
                    case 9:
                        startDate = new DateTime(year + "-9-1", 13);
                        endDate = new DateTime(year + "-10-1", 13).addDay(-1);
                        break;
                    case 10:
                        startDate = new DateTime(year + "-10-1", 13);
                        endDate = new DateTime(year + "-11-1", 13).addDay(-1);
                        break;
                    case 11:
                        startDate = new DateTime(year + "-11-1", 13);
                        endDate = new DateTime(year + "-12-1", 13).addDay(-1);
                        break;
                    case 12:
                        startDate = new DateTime(year + "-12-1", 13);
                        // December's end is written out directly instead of stepping back from the
                        // next year.
                        endDate = new DateTime(year + "-12-31", 13);
                        break;
                    default:
                        break;
                }
            }
            // With an unknown unit, or an n outside the unit's range, the DateTime stays null and
            // the entry becomes the text null.
            arrDate[0] = "" + startDate;
            arrDate[1] = "" + endDate;
        }
        return arrDate;
    }

    /**
     * 按公司级别层层生成分保费凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createNVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String iAccPeriod,
                                       String iAccDate[],
                                       String iYearMonth,
                                       Vector voucherNoVec) throws Exception, UserException {
        // Uses the same upper-center selection as createCPNVoucherInfo, dated today, with
        // createNVoucher building each voucher.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = formatter.format(new java.util.Date());

        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        String condition = " CenterFlag='1' And validstatus = '1' And Comlevel <> '1' " +
                " And Exists ( Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' " +
                "And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
        blPrpDcompany.query(condition, 0);

        // One map for the whole loop, passed to every createNVoucher call.
        Map voucherMap = new HashMap();

        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            iCenterCode = blPrpDcompany.getArr(i).getComCode();
        	AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);

            accMainVoucherDto.setFlag("3");   //3标识非标准再保费接口的凭证
            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
            // Flag '3' is set just above. The dto goes into the result only when a number comes
            // back.
            accReinsVoucherCreate.createNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, voucherMap);

            if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                voucherNoVec.add(accMainVoucherDto);
            }
        }

        return voucherNoVec;
    }

    /**
     * 将字符串值转换为可放入SQL单引号字面量中的形式
     */
    private static String sqlLiteral(String value) {
        // replaceAll reads the quote as a regular expression, which matches it literally, so the
        // effect is the same doubling as the other helpers.
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }

	// 校验预估数据红冲情况
	public void checkYuGu(DbPool dbpool, String iAccPeriod) throws Exception,
			UserException {
		String strYearMonth = null;
		String strSQL = null;

		List arrYearMonth = new ArrayList();

		BLHongChongReinsFacade blHongChongReinsFacade = new BLHongChongReinsFacade();
		// getYearMonth expands the period into the list of year-months to check.
		arrYearMonth = blHongChongReinsFacade.getYearMonth(iAccPeriod);

		for (int i = 0; i < arrYearMonth.size(); i++) {
			strYearMonth = (String) arrYearMonth.get(i);

			BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
			strSQL = " YearMonth = '" + escapeLiteral(strYearMonth) + "' " +
					" And GenerateWay = '3' And Flag = '1' ";
			// The condition matches the GenerateWay '3', Flag '1' vouchers that
			// createTtyBMonthVoucherInfo creates.
			blAccMainVoucher.queryWithHis(dbpool, strSQL, 0);

			// The first month holding such a voucher throws, naming that month, and later months
			// are not checked.
			if (blAccMainVoucher.getSize() > 0) {
				throw new UserException(-98, -9999, this.getClass().getName()
						+ ".checkYuGu()", strYearMonth + "存在没有红冲的预估帐单，正式帐单不能送财务");
			}
		}
	}

	// 校验超赔分出保费、超赔分出赔款或超赔分出手续费，检查是否已经挂账？
	public void checkCP(DbPool dbpool, String iAccPeriod, String yearmonth,
			String cpTreatyNo) throws UserException, Exception {
		// Period 'C' is never checked.
		if("C".equals(iAccPeriod)){
			return;
		}
		// Any row for the same year-month, period and treaty means the month was already built.
		String strCheckSql = "SELECT 'x'  from prpjCPreinsfee where prpjCPreinsfee.Yearmonth='"
				+ escapeLiteral(yearmonth) + "' and prpjCPreinsfee.Accperiod='" + escapeLiteral(iAccPeriod)
				+ "' and prpjCPreinsfee.treatyno='" + escapeLiteral(cpTreatyNo) + "'";
		ResultSet resultSet = dbpool.executeQuery(strCheckSql);

		// The result set is closed before the throw as well as on the normal path.
		if (resultSet.next()) {
			resultSet.close();
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".checkCP()", yearmonth + "月份超赔已经挂账，不能重生成！");
		}
		resultSet.close();
	}

	// 超赔分出保费的红冲
	public String hongChongCpPremium(DbPool dbpool, String cpTreatyNO,
			String accType, String strYearMonth, String strDate,
			Vector VoucherNoVec) throws Exception, UserException {
		// Period 'C' is never reversed here. For 'P', one fixed treaty number is also skipped, and
		// an empty message is returned.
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
		// Stops while the current voucher table still holds a GenerateWay '3' voucher of this
		// treaty whose Flag is not '5' or '6' and whose voucherflag is not '4'.
		strSQL = " GenerateWay = '3' And treatyno = '" + escapeLiteral(cpTreatyNO) + "' and "
				+ " Flag not in('6','5') and voucherflag != '4'";
		blAccMainVoucher.query(dbpool, strSQL);
		if (blAccMainVoucher.getSize() > 0) {
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".hongChongCpPremium()", "存在未记账的超赔凭证,请先记帐！");
		}

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		strSQL = " GenerateWay = '3' And treatyno = '" + escapeLiteral(cpTreatyNO) + "' and "
				+ " Flag not in('6','5') ";
		// For one fixed treaty number the history query is skipped. The list stays empty and the
		// method returns the nothing-to-reverse message.
		if(!"ON201001".equals(cpTreatyNO)){
			blAccMainVoucherHis.query(dbpool, strSQL);
		}
		if (blAccMainVoucherHis.getSize() == 0) {
			return strMessage = strMessage + " 没有需要红冲的超赔凭证！";
		}
		String strSQLForUpdate = null;

		// Each history voucher gets a reversing copy with negated amounts and flag '6', and the
		// original history row is then flagged '5'. Both flags are excluded by the queries above,
		// so a second run does not reverse the same voucher again.
		for (int j = 0; j < blAccMainVoucherHis.getSize(); j++) {
			AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis
					.getArr(j);

			BLAccVoucher blAccVoucher = new BLAccVoucher();
			blAccVoucher = createHongChongCpVoucher(dbpool,
					accMainVoucherHisSchema, strYearMonth, strDate);

			if (blAccVoucher != null) {
				blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
				// save writes the reversal through the caller's pool; the caller's transaction
				// commits or rolls it back.
				blAccVoucher.save(dbpool);

				// 收集新凭证的编号
				AccMainVoucherSchema accMainVoucherSchema = blAccVoucher
						.getBLAccMainVoucher().getArr(0);
				// Only center, flag, year-month, the number assigned on save, and treaty are
				// copied into the returned dto.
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
			// Marks the original by center, year-month, voucher number and treaty.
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
		// strPreYearMonth is the month before strYearMonth. createCPTtyYuGuPQuarterVoucherInfo
		// already passes the month before its pay reference month.
		String strPreYearMonth = pubTools.GeneratePreYearMonth(strYearMonth);

		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		// Picks history vouchers whose center and number match PrpJCPreinsFee rows of that earlier
		// month and this treaty, where the account's fzacc flag has '1' at character 10. Vouchers
		// already flagged '5' or '6' are skipped.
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

		// Same reversal step as in hongChongCpPremium, but with no prior check of the current
		// voucher table.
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

		// After reversing, the same PrpJCPreinsFee rows get flag '0'. The update is limited by the
		// same month, treaty and fzacc tests and by the row's own Flag not being '5' or '6'.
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
		// The selection is written entirely with literal values in the SQL text, so cpTreatyNO and
		// accType do not narrow it. A history voucher qualifies only if one of its history lines
		// carries one of the listed item codes.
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
		// Builds a reversing voucher for one history voucher without saving it. The header is
		// copied with a new year-month and date and an empty number. The history lines are copied
		// with markers stripped and every amount negated, then numbered and summed into article
		// rows.
		BLAccVoucher blAccVoucher = new BLAccVoucher();// 业务逻辑层凭证对象
		AccMainVoucherSchema iAccMainVoucherSchema = new AccMainVoucherSchema();
		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		// 由历史凭证主表数据生成新的凭证主表数据
		iAccMainVoucherSchema = blAccMainVoucher.evaluate(accMainVoucherHisSchema);
		iAccMainVoucherSchema.setYearMonth(strYearMonth);// 入账月份。
		// The number is cleared; callers read the new number after save.
		iAccMainVoucherSchema.setVoucherNo("");// 凭证号置空。
		iAccMainVoucherSchema.setVoucherDate(strDate);// 冲当前时间。
		iAccMainVoucherSchema.setOperatorBranch(accMainVoucherHisSchema
				.getCenterCode());
		iAccMainVoucherSchema.setOperatorCode(accMainVoucherHisSchema
				.getOperatorCode());
		// Approval and posting fields are cleared and the voucher status is set to '1', so the
		// copy starts unapproved.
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
		// Lines are read from the history table by center, year-month and voucher number.
		blAccSubVoucher.queryHis(strSQL, 0);

		String strRemark = "红冲" + accMainVoucherHisSchema.getYearMonth()
				+ "的再保超赔帐凭证" + accMainVoucherHisSchema.getVoucherNo();
		for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
			accSubVoucherSchema = blAccSubVoucher.getArr(i);

			accSubVoucherSchema.setVoucherNo("");
			accSubVoucherSchema.setYearMonth(strYearMonth);
			accSubVoucherSchema.setVoucherDate(strDate);

			// F05, F22, F21 and DirectionOther must be non-null, since replace is called on them
			// directly; F12 is checked for null first.
			String strF05 = accSubVoucherSchema.getF05();
			accSubVoucherSchema.setF05(strF05.replace("XZ", ""));

			String strF12 = accSubVoucherSchema.getF12();
			// ZC is removed from F12 when it is present.
			if (strF12 != null && !"".equals(strF12) && strF12.indexOf("ZC") > -1) {
				accSubVoucherSchema.setF12(strF12.replace("ZC", ""));
			} else {
				String itemCode = accSubVoucherSchema.getItemCode();
				if (itemCode != null && strF12 != null && "6".equals(itemCode.substring(0, 1))) {
					accSubVoucherSchema.setF12(strF12.replace("ZC", ""));
				}
			}

			// The FB and WL markers are removed from F22.
			String strF22 = accSubVoucherSchema.getF22();
			strF22 = strF22.replace("FB", "");
			strF22 = strF22.replace("WL", "");
			accSubVoucherSchema.setF22(strF22);

			String strF21 = accSubVoucherSchema.getF21();
			strF21 = strF21.replace("FR", "");
			// For example, FRxyz becomes xyz, and a value that was just FR becomes empty and takes
			// the default.
			if ("".equals(strF21)) {
				strF21 = "RA9999";
			}// F21为空时给默认值
			accSubVoucherSchema.setF21(strF21);

			String directionOther = accSubVoucherSchema.getDirectionOther();
			accSubVoucherSchema.setDirectionOther(directionOther.replace("WL",
					""));

			accSubVoucherSchema.setRemark(strRemark);

			// Each amount is negated through a double and stored back as text; for example, 100
			// becomes -100.0. This turns the copy into a reversal of the original.
			accSubVoucherSchema.setDebitDest(Double.parseDouble(accSubVoucherSchema.getDebitDest()) * -1 + "");
			accSubVoucherSchema.setDebitSource(Double.parseDouble(accSubVoucherSchema.getDebitSource()) * -1 + "");
			accSubVoucherSchema.setCreditDest(Double.parseDouble(accSubVoucherSchema.getCreditDest()) * -1 + "");
			accSubVoucherSchema.setCreditSource(Double.parseDouble(accSubVoucherSchema.getCreditSource()) * -1 + "");

			blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
		}
		// 对blAccSubVoucher中的每条记录调用createRawArticle方法，生成分帐层凭证数据。
		for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
			// Suffix numbers restart at 1 in line order before each line is expanded by
			// createRawArticle.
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
		// Counts PrpJreinsFeeItem rows whose flag is still null, for fees of this treaty with
		// accperiod equal to the accType argument, Acctype '13' and OptType '0'. doCreateCpVoucher
		// fills that flag with a voucher number, so zero means nothing is left to post, and a
		// UserException follows.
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
		// Doubles single quotes; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
  //分人民币和非人民币
  public Vector createLFVoucherInfoReinsIn(String iAccBookType,String iAccBookCode,
      String optType, String iUserCode,String iDate,String iBusinessNo)
      throws Exception, UserException {
    
    AccMainVoucherDto accMainVoucherDto = null;
    AccReinsVoucherCreate accReinsVoucherCreate = null;
    Vector reinsFeeItemVec = null;

    Vector VoucherNoVec = new Vector();
    // Turns YYYY-MM-DD into YYYYMM by joining characters 0-4 and 5-7.
    String strYearMonth = iDate.substring(0,4) + iDate.substring(5,7);  
    
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    DBManager dbManager = null;

    try {
      dbpool.beginTransaction();

      dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
      // 单引号转义后再拼入SQL
      String safeOptType = optType == null ? null : optType.replace("'", "''");
      String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");
      // Selects unvouchered Acctype '10' fees with this OptType whose payAccNo equals the business
      // number.
      String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '" + safeOptType + "' "
                      + " And PrpJreinsFee.Acctype = '10' "
                      + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";
      reinsFeeItemVec = new Vector();
	  BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
	  reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere));
      // No matching items throws a UserException naming the business number, and the catch then
      // rolls back.
      if (reinsFeeItemVec.size() ==0)
        throw new UserException(-98, -9999, getClass().getName() + ".createLFVoucherInfo()",
                                "临分业务号：" + iBusinessNo
                                + "不存在需要挂帐的数据！");

      // The center is taken from the first item's ComCode, and all items go onto that one center's
      // voucher.
      String strComCode = ((PrpJreinsFeeItemDto) reinsFeeItemVec.get(0)).getComCode();
      BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
      String strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode);

      accMainVoucherDto = new AccMainVoucherDto();
      accMainVoucherDto.setAccBookType(iAccBookType);
      accMainVoucherDto.setAccBookCode(iAccBookCode);
      accMainVoucherDto.setCenterCode(strCenterCode);
      accMainVoucherDto.setBranchCode(strCenterCode);
      accMainVoucherDto.setVoucherDate(new DateTime(iDate));
      accMainVoucherDto.setYearMonth(strYearMonth);
      accMainVoucherDto.setVoucherType("1");     //凭证类型：1-收入   2-支出
      accMainVoucherDto.setGenerateWay("3");     //生成方式：3-每笔合并生成凭证,不同币种生成不同凭证
      accMainVoucherDto.setAuxNumber(0); //辅助核算个数为0个
      accMainVoucherDto.setVoucherFlag("1");  //待审核
      accMainVoucherDto.setOperatorCode(iUserCode);
      accMainVoucherDto.setOperatorBranch(strCenterCode);
      accMainVoucherDto.setFlag("10");  //应用范围 10-分保应收

      accReinsVoucherCreate = new AccReinsVoucherCreate();
      accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
      // createVoucherReinsIn builds the lines and sets the number checked below.
      accReinsVoucherCreate.createVoucherReinsIn(dbpool,accMainVoucherDto);

      if(!"".equals(accMainVoucherDto.getVoucherNo())) {
          VoucherNoVec.add(accMainVoucherDto);
      }

      //更新帐套信息。只更新应收部分
      if(iAccBookType.equals("01")) {
          //业务数据和总帐信息在同一套数据库中，而且只有人民币
          String safeAccBookCode = accMainVoucherDto.getAccBookCode() == null ? null
                  : accMainVoucherDto.getAccBookCode().replace("'", "''");
          // Stamps every fee still matching strWhere with the voucher's data and copies PlanFee
          // into PlanFeeCNY.
          dbpool.update(
                  "UPDATE PrpJreinsFee SET "
                  + "AccBookType='" + accMainVoucherDto.getAccBookType() +"',"
                  + "AccBookCode='" + safeAccBookCode + "',"
                  + "CenterCode='"  + accMainVoucherDto.getCenterCode() + "',"
                  + "BranchCode='"  + accMainVoucherDto.getBranchCode() + "',"
                  + "YearMonth='"   + accMainVoucherDto.getYearMonth() + "',"
                  + "VoucherNo='"   + accMainVoucherDto.getVoucherNo() + "',"
                  + "PlanFeeCNY=PlanFee "
                  + "WHERE " +strWhere);
      } else if (iAccBookType.equals("02")){
          //多币种
          BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new  BLPrpJreinsFeeFacade();
          BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new  BLPrpJreinsFeeAction();

          // Book 02 reloads the fees with the same condition and converts each to CNY before
          // saving it.
          Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
          Iterator it = collection.iterator();
          while(it.hasNext()) {
              PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
              double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY"
                                                    , accMainVoucherDto.getVoucherDate() + "");
              double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);

              prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
              prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
              prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
              prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
              prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
              prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
              prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
              prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

              dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
          }

          it = reinsFeeItemVec.iterator();
          while(it.hasNext()) {
              PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
              double dblExchangeRate =   PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY"
                                                         ,accMainVoucherDto.getVoucherDate() + "");
              double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);

              prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
              prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

              blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
          }


      }

      // One commit covers the voucher and its write-back.
      dbpool.commitTransaction();
    } catch (UserException ue) {
      dbpool.rollbackTransaction();
      throw ue;
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    } finally {
      dbpool.close();
      dbManager.close();
    }
    return VoucherNoVec;
  }
  //分人民币和非人民币
  public Vector createLFVoucherInfoReinsInNew(String iAccBookType,String iAccBookCode,
		  String optType, String iUserCode,String iDate,String iBusinessNo)
	      throws Exception, UserException {
	  // Same flow as createLFVoucherInfoReinsIn, except that the items come from
	  // queryReinsFeeCollectionsNew and the voucher from createVoucherReinsInNew.
	  AccMainVoucherDto accMainVoucherDto = null;
	  AccReinsVoucherCreate accReinsVoucherCreate = null;
	  Vector reinsFeeItemVec = null;
	  
	  Vector VoucherNoVec = new Vector();
	  String strYearMonth = iDate.substring(0,4) + iDate.substring(5,7);  
	  
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	  DBManager dbManager = null;
	  
	  try {
		  dbpool.beginTransaction();
		  
		  dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
		  // 单引号转义后再拼入SQL
		  String safeOptType = optType == null ? null : optType.replace("'", "''");
		  String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");
		  String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '" + safeOptType + "' "
		  + " And PrpJreinsFee.Acctype = '10' "
		  + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";
		  reinsFeeItemVec = new Vector();
		  BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		  // The alternative item query; an empty result aborts with the same UserException text.
		  reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollectionsNew(dbManager,strWhere));
		  if (reinsFeeItemVec.size() ==0)
			  throw new UserException(-98, -9999, getClass().getName() + ".createLFVoucherInfo()",
					  "临分业务号：" + iBusinessNo
					  + "不存在需要挂帐的数据！");
		  
		  String strComCode = ((PrpJreinsFeeItemDto) reinsFeeItemVec.get(0)).getComCode();
		  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		  String strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode);
		  
		  accMainVoucherDto = new AccMainVoucherDto();
		  accMainVoucherDto.setAccBookType(iAccBookType);
		  accMainVoucherDto.setAccBookCode(iAccBookCode);
		  accMainVoucherDto.setCenterCode(strCenterCode);
		  accMainVoucherDto.setBranchCode(strCenterCode);
		  accMainVoucherDto.setVoucherDate(new DateTime(iDate));
		  accMainVoucherDto.setYearMonth(strYearMonth);
		  accMainVoucherDto.setVoucherType("1");     //凭证类型：1-收入   2-支出
		  accMainVoucherDto.setGenerateWay("3");     //生成方式：3-每笔合并生成凭证,不同币种生成不同凭证
		  accMainVoucherDto.setAuxNumber(0); //辅助核算个数为0个
		  accMainVoucherDto.setVoucherFlag("1");  //待审核
		  accMainVoucherDto.setOperatorCode(iUserCode);
		  accMainVoucherDto.setOperatorBranch(strCenterCode);
		  accMainVoucherDto.setFlag("10");  //应用范围 10-分保应收
		  
		  accReinsVoucherCreate = new AccReinsVoucherCreate();
		  accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
		  // The alternative voucher builder; the number it sets drives the check and the
		  // write-back below.
		  accReinsVoucherCreate.createVoucherReinsInNew(dbpool,accMainVoucherDto);
		  
		  if(!"".equals(accMainVoucherDto.getVoucherNo())) {
			  VoucherNoVec.add(accMainVoucherDto);
		  }
		  
		  //更新帐套信息。只更新应收部分
		  if(iAccBookType.equals("01")) {
			  //业务数据和总帐信息在同一套数据库中，而且只有人民币
			  String safeAccBookCode = accMainVoucherDto.getAccBookCode() == null ? null
					  : accMainVoucherDto.getAccBookCode().replace("'", "''");
			  // Book 01 bulk write-back on the same strWhere, as in the other version.
			  dbpool.update(
					  "UPDATE PrpJreinsFee SET "
					  + "AccBookType='" + accMainVoucherDto.getAccBookType() +"',"
					  + "AccBookCode='" + safeAccBookCode + "',"
					  + "CenterCode='"  + accMainVoucherDto.getCenterCode() + "',"
					  + "BranchCode='"  + accMainVoucherDto.getBranchCode() + "',"
					  + "YearMonth='"   + accMainVoucherDto.getYearMonth() + "',"
					  + "VoucherNo='"   + accMainVoucherDto.getVoucherNo() + "',"
					  + "PlanFeeCNY=PlanFee "
					  + "WHERE " +strWhere);
		  } else if (iAccBookType.equals("02")){
			  //多币种
			  BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new  BLPrpJreinsFeeFacade();
			  BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new  BLPrpJreinsFeeAction();
			  
			  Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
			  Iterator it = collection.iterator();
			  while(it.hasNext()) {
				  PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
				  double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY"
						  , accMainVoucherDto.getVoucherDate() + "");
				  double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);
				  
				  prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				  prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				  prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				  prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				  prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				  prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				  prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
				  prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				  
				  dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
			  }
			  
			  it = reinsFeeItemVec.iterator();
			  while(it.hasNext()) {
				  PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
				  double dblExchangeRate =   PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY"
						  ,accMainVoucherDto.getVoucherDate() + "");
				  double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);
				  
				  prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				  prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
				  
				  blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
			  }
			  
			  
		  }
		  
		  dbpool.commitTransaction();
	  } catch (UserException ue) {
		  dbpool.rollbackTransaction();
		  throw ue;
	  } catch (Exception e) {
		  dbpool.rollbackTransaction();
		  throw e;
	  } finally {
		  dbpool.close();
		  dbManager.close();
	  }
	  return VoucherNoVec;
  }

  /**
	 * 临分挂账方法
	 */
  public Vector createLFVoucherInfo(String iAccBookType,String iAccBookCode,
                                    String optType, String iUserCode,
                                    String iDate,String iBusinessNo) throws Exception,UserException
  {
    Vector VoucherNoVec = new Vector();
    // YYYY-MM-DD becomes YYYYMM.
    String strYearMonth = iDate.substring(0,4)+iDate.substring(5,7);
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    DBManager dbManager = null;
    try
    {
      dbpool.beginTransaction();
      dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
        // Selects unvouchered Acctype '10' fees with this OptType whose payAccNo equals the
        // business number, with both values quote-escaped.
        String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '"+escapeSqlLiteral(optType)+"' "
                           +" And PrpJreinsFee.Acctype = '10' "
                           +" And PrpJreinsFee.payAccNo = '"+escapeSqlLiteral(iBusinessNo)+"' ";
        Vector reinsFeeItemVec = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new 
        BLPrpJreinsFeeItemAction();
        reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.
                                       queryReinsFeeCollections(dbManager,strWhere));
        // Empty selection aborts with a UserException, and the catch rolls back.
        if(reinsFeeItemVec.size()==0)
        {
          throw new UserException(-98,-9999,getClass().getName()+".createLFVoucherInfo()","临分业务号："+ iBusinessNo +"不存在需要挂帐的数据！");
        }
        // The first item's company decides the center of the first voucher and the starting point
        // of the climb below.
        String strComCode = ((PrpJreinsFeeItemDto)reinsFeeItemVec.get(0)).getComCode();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strCenterCode = blPrpDcompany.getCenterCode(dbpool,strComCode);
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(strCenterCode);
        accMainVoucherDto.setBranchCode(strCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(iDate));
        accMainVoucherDto.setYearMonth(strYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(strCenterCode);
        accMainVoucherDto.setFlag("7");

        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
        // createLFBVoucherOld builds the center voucher, which carries flag '7'.
        accReinsVoucherCreate.createLFBVoucherOld(dbpool,accMainVoucherDto);
        if(!"".equals(accMainVoucherDto.getVoucherNo())) VoucherNoVec.add(accMainVoucherDto);
        // 更新 PrpJreinsFee 表的 AccBookType 等字段
        if (iAccBookType.equals("01"))
        {
          // Book 01 stamps the selected fees with the voucher data.
          dbpool.update("UPDATE PrpJreinsFee SET AccBookType='"+escapeSqlLiteral(accMainVoucherDto.getAccBookType())+"',"
                                          + "AccBookCode='"+escapeSqlLiteral(accMainVoucherDto.getAccBookCode())+"',"
                                          + "CenterCode='"+escapeSqlLiteral(accMainVoucherDto.getCenterCode())+"',"
                                          + "BranchCode='"+escapeSqlLiteral(accMainVoucherDto.getBranchCode())+"',"
                                          + "YearMonth='"+escapeSqlLiteral(accMainVoucherDto.getYearMonth())+"',"
                                          + "VoucherNo='"+escapeSqlLiteral(accMainVoucherDto.getVoucherNo())+"',"
                                          + "PlanFeeCNY=PlanFee WHERE "+strWhere);
        }
        else if (iAccBookType.equals("02"))
        {
          // 按记账日汇率折算人民币金额后逐条更新
          BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
          BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
          Collection collectionFin = blPrpJreinsFeeFacade.findByConditions(strWhere);
          Iterator iteratorFin = collectionFin.iterator();
          while(iteratorFin.hasNext())
          {
            PrpJreinsFeeDto prpJreinsFeeDtoFin = (PrpJreinsFeeDto)iteratorFin.next();
            double dblExchangeRate =
              PubTools.getExchangeRate(dbpool,prpJreinsFeeDtoFin.getCurrency1(),"CNY",
              accMainVoucherDto.getVoucherDate()+"");
            double dbplanFeeCNY =
              Str.round(dblExchangeRate*prpJreinsFeeDtoFin.getPlanFee(),2);
            prpJreinsFeeDtoFin.setAccBookCode(accMainVoucherDto.getAccBookCode());
            prpJreinsFeeDtoFin.setAccBookType(accMainVoucherDto.getAccBookType());
            prpJreinsFeeDtoFin.setCenterCode(accMainVoucherDto.getCenterCode());
            prpJreinsFeeDtoFin.setBranchCode(accMainVoucherDto.getBranchCode());
            prpJreinsFeeDtoFin.setYearMonth(accMainVoucherDto.getYearMonth());
            prpJreinsFeeDtoFin.setVoucherNo(accMainVoucherDto.getVoucherNo());
            prpJreinsFeeDtoFin.setExchangeRate(dblExchangeRate);
            prpJreinsFeeDtoFin.setPlanFeeCNY(dbplanFeeCNY);
            dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDtoFin);
          }

          Iterator iteratorFinItem = reinsFeeItemVec.iterator();
          while(iteratorFinItem.hasNext())
          {
            PrpJreinsFeeItemDto prpJreinsFeeItemDtoFin = (PrpJreinsFeeItemDto)iteratorFinItem.next();
            double dblExchangeRate =
              PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDtoFin.getCurrency1(),"CNY",
              accMainVoucherDto.getVoucherDate()+"");
            double dbplanFeeCNY =
              Str.round(dblExchangeRate*prpJreinsFeeItemDtoFin.getItemValue(),2);
            prpJreinsFeeItemDtoFin.setExchangeRate(dblExchangeRate);
            prpJreinsFeeItemDtoFin.setPlanFeeCNY(dbplanFeeCNY);

          blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDtoFin);
          }
        }
        // The climb mirrors doCreateCpVoucher. A level-1 record ends it with the root voucher
        // (flag '9'), non-center companies are passed without a voucher, and each center met gets
        // a flag '8' voucher. A level-2 center becomes the second-level center handed to
        // createLFSVoucher.
        BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
        PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto =blPrpDcompanyAction.findByPrimaryKey(dbManager,strCenterCode);
        String upperComCode = prpDcompanyDto.getUpperComCode();
        String lowerComCode = prpDcompanyDto.getComCode();
        String secondCenterCode = "";
        if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
        {
          secondCenterCode = prpDcompanyDto.getComCode();
        }
        while (true)
        {
          // Reads the next company up; the chain must reach a level-1 company for the loop to end.
          prpDcompanyDto =blPrpDcompanyAction.findByPrimaryKey(dbManager,upperComCode);
          if ("1".equals(prpDcompanyDto.getComLevel()))
          {
            AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
            accMainVoucherDtoS.setAccBookType(iAccBookType);
            accMainVoucherDtoS.setAccBookCode(iAccBookCode);
            accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setVoucherDate(new DateTime(iDate));
            accMainVoucherDtoS.setYearMonth(strYearMonth);
            accMainVoucherDtoS.setVoucherType("1");
            accMainVoucherDtoS.setGenerateWay("3");
            accMainVoucherDtoS.setAuxNumber(0);
            accMainVoucherDtoS.setVoucherFlag("1");
            accMainVoucherDtoS.setOperatorCode(iUserCode);
            accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setFlag("9");
            AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
            // Every voucher in the climb receives the full item vector.
            accReinsVoucherCreateS.setReinsFeeItemVec(reinsFeeItemVec);
            accReinsVoucherCreateS.createLFSVoucher(dbpool,dbManager,accMainVoucherDtoS,secondCenterCode);
            if(!"".equals(accMainVoucherDtoS.getVoucherNo())) VoucherNoVec.add(accMainVoucherDtoS);
            // break leaves the loop after the root voucher; the commit follows.
            break;
          }
          else if (!"1".equals(prpDcompanyDto.getCenterFlag()))
          {
            // Climbing past a non-center company keeps it as lowerComCode for the next center's
            // voucher.
            lowerComCode = prpDcompanyDto.getComCode();
            upperComCode = prpDcompanyDto.getUpperComCode();
            continue;
          }
          else if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
          {
            secondCenterCode = prpDcompanyDto.getComCode();
          }
          AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();
          accMainVoucherDtoN.setAccBookType(iAccBookType);
          accMainVoucherDtoN.setAccBookCode(iAccBookCode);
          accMainVoucherDtoN.setCenterCode(upperComCode);
          accMainVoucherDtoN.setBranchCode(upperComCode);
          accMainVoucherDtoN.setVoucherDate(new DateTime(iDate));
          accMainVoucherDtoN.setYearMonth(strYearMonth);
          accMainVoucherDtoN.setVoucherType("1");
          accMainVoucherDtoN.setGenerateWay("3");
          accMainVoucherDtoN.setAuxNumber(0);
          accMainVoucherDtoN.setVoucherFlag("1");
          accMainVoucherDtoN.setOperatorCode(iUserCode);
          accMainVoucherDtoN.setOperatorBranch(upperComCode);
          accMainVoucherDtoN.setFlag("8");
          AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
          accReinsVoucherCreateN.setReinsFeeItemVec(reinsFeeItemVec);
          // Passes the company just below on the chain and the center's own upper company.
          accReinsVoucherCreateN.createLFNVoucher(dbpool,dbManager,accMainVoucherDtoN,lowerComCode,prpDcompanyDto.getUpperComCode());
          if(!"".equals(accMainVoucherDtoN.getVoucherNo())) VoucherNoVec.add(accMainVoucherDtoN);
          lowerComCode = prpDcompanyDto.getComCode();
          upperComCode = prpDcompanyDto.getUpperComCode();
        }
      dbpool.commitTransaction(); //提交事务
    }
    catch(com.sylarix.utility.error.UserException ue)
    {
      dbpool.rollbackTransaction();
      throw ue;
    }
    catch(Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
      dbManager.close();
    }
    return VoucherNoVec;
  }

  /**
	 * 查询分保业务号
	 */
  public Collection findDisBusinessNoOfFac() throws Exception
  {
    Collection collection = new ArrayList();
    DBManager dbManager = new DBManager();
    // The DBPrpJreinsFee is bound to the manager before the manager is opened. The open happens
    // before the query, so the query runs on an open connection.
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
    BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    try
    {
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      collection = dbPrpJreinsFee.findDisBusinessNoOfFac();
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      dbManager.close();
    }
    return collection;
  }

  /**
	 * 查询现金流业务号
	 */
  public Collection findDisBusinessNoOfCash() throws Exception
  {
    Collection collection = new ArrayList();
    DBManager dbManager = new DBManager();
    // Same pattern as findDisBusinessNoOfFac, for the cash business numbers.
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
    BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    try
    {
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      collection = dbPrpJreinsFee.findDisBusinessNoOfCash();
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      dbManager.close();
    }
    return collection;
  }
  
  /**
   * 计算各中心分入比例
   * 
   * @param strDate 计提年月日 yyyy-MM-dd
   */
  public HashMap getCenterRate(DbPool dbpool,DBManager dbManager,String iAccBookType,String iAccBookCode,
  		String iUserCode,String cpTreatyNo, String accperiod,String accFlag,String strDate,String iYearMonth) throws Exception,UserException    {
  	// Builds the allocation map for accFlag values other than '1'. Each fee item gets a
  	// riskCode-businessType1-policyType key mapped to the centers with a non-zero share. The share
  	// is premium-based for period 'P' and paid-based for 'C'.
  	DecimalFormat df = new DecimalFormat("0.00");
    DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
    Vector reinsFeeItemVec = new Vector();
    // Items of this treaty, period and fzacc flag.
    reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.queryCPReinsFeeCollections(cpTreatyNo,accperiod,accFlag));
    HashMap map = new HashMap();
    // No items at all aborts the whole run with a UserException.
    if(reinsFeeItemVec.size()==0){
    	throw new UserException(-98,-9999,getClass().getName()+".createCPVoucherInfo()","不存在需要挂帐的超赔数据！");
    }
    
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
	// Candidate centers are valid CenterFlag '1' companies, other than level 1, in the tree under
	// the treaty's fhxcompany companies, sorted by code.
	String companyConditions = "Select * From PrpDcompany Where centerFlag = '1' and ValidStatus='1'"
							+ " and comlevel!='1' "  
			+ " start with comcode in (select comcode from fhxcompany where treatyno = '"+escapeSqlLiteral(cpTreatyNo)+"') "
			+ " connect by prior comcode = uppercomcode and prior comcode != comcode order by comcode ";
				
	Vector centerCompany = dbPrpDcompany.findByConditions(companyConditions);
	int centerCodeSize = centerCompany.size();
	
	double sumItemValue = 0;
	double sumTepItemValue = 0;
	double itemValue = 0;
	String riskCode ="";
	String businessType1 = "";
	String policyType = "";
	
	double ratio = 0;
	String[] comCodeEs=null;
	String comCodeIn = "";
	String centerCode = "";
    BLFhXTreatyAction blFhXTreatyAction = new BLFhXTreatyAction();
    // The treaty's first FhXTreaty row supplies the start and end dates; with no row, get(0)
    // throws.
    java.util.ArrayList arrayList = (java.util.ArrayList)
            blFhXTreatyAction.findByConditions(dbManager,
                                          " treatycode='" + escapeSqlLiteral(cpTreatyNo) + "' ");
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getStartDate());    //合同起期
    String endDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getEndDate());        //合同止期
    
    // 分出保费的止期 = 提数日期 > 合同止期 ? 合同止期 : 提数日期
    String gzDate = strDate; // 提数日期
    String realEndDate = "";
    // The window ends at the earlier of strDate and the treaty end date, so a strDate after the
    // end date uses the end date.
    if (formatter.parse(strDate).compareTo(formatter.parse(endDate)) >= 0) {
    	realEndDate = endDate;
    } else {
    	realEndDate = strDate;
    }
    
    Map centerMap = new HashMap();
	for(int i = 0 ;i<reinsFeeItemVec.size();i++){
		PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(i);
		//中心分入的计算
		sumItemValue = reinsFeeItemDto.getItemValue(); //分出分保费
        riskCode = reinsFeeItemDto.getRiskCode();

        businessType1 = reinsFeeItemDto.getBusinessType1();
        
        policyType = reinsFeeItemDto.getPolicyType();
        
        // Each item gets a fresh center map. Items with the same key compute the same shares, so a
        // later put replaces an equal map.
        centerMap = new HashMap();
        
        for(int j = 0;j<centerCodeSize;j++){
        	PrpDcompanySchema prpDcompanySchema = 
        		(PrpDcompanySchema)centerCompany.get(j);
        	centerCode = prpDcompanySchema.getComCode();
            // Starts from the center's lower companies that are not centers themselves, joined
            // into a quoted list. With none, the list is just ''.
            comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centerCode);
            if(comCodeEs!=null){
            	comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
            }else{
            	comCodeIn = "''";
            }
			//对于非固网的渠道则不需要进行三级机构的判断
			if("01".equals(businessType1)){//固网
				// Business type '01' adds a service-company adjustment. When the center's Flag is
				// '2', valid Serviceflag '1' companies under the center's upper company, other
				// than that upper company, are appended. Otherwise the list is cut down to its
				// members that are not service companies.
				String strWhereComService = "";
				String strWhereCom1 = "";
                  if("2".equals(prpDcompanySchema.getFlag())) 
                  {
                    strWhereCom1 += "   comcode !=(select uppercomcode from prpdcompany where comcode = '" + centerCode + "')";
                    strWhereCom1 += "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '" + centerCode + "') ";
                    strWhereCom1 += "       CONNECT BY PRIOR ComCode = UpperComcode ";
                    strWhereCom1 += "       and prior comcode != comcode and Serviceflag = '1'";
                    				
                  	blPrpDcompany.query(strWhereCom1,0);
    				int m = blPrpDcompany.getSize();
    				if(m>0){
    					for(int n = 0;n<m;n++){
    						strWhereComService+= "'"+blPrpDcompany.getArr(n).getComCode() + "',";
    					}
    					// Drops the trailing comma; for example, 'A','B', becomes 'A','B'.
    					strWhereComService  =strWhereComService.substring(0, strWhereComService .length() - 1);  
    					comCodeIn = comCodeIn + ","+strWhereComService;
    				}
                  }
                  else
                  {
    				strWhereCom1 = "  comcode in ("+comCodeIn+")  and ( Serviceflag is null or Serviceflag != '1' )";
    				
                  	blPrpDcompany.query(strWhereCom1,0);
    				int m = blPrpDcompany.getSize();
    				// The list restarts from '' so it stays valid SQL when no member survives, for
    				// example '','A'.
    				comCodeIn = "''";
    				if(m>0){
    					for(int n = 0;n<m;n++){
    						strWhereComService+= "'"+blPrpDcompany.getArr(n).getComCode() + "',";
    					}
    					strWhereComService  =strWhereComService.substring(0, strWhereComService .length() - 1);  
    					comCodeIn = comCodeIn + ","+strWhereComService;
    				}
                  }
						    	
			}
			// The center itself is always added to the list.
			comCodeIn = comCodeIn + ",'"+centerCode+"'";
			
			// 比例计算
			if ("P".equals(accperiod)) {
				// Only 'P' and 'C' set a new ratio here.
				ratio = getPremiumRatio(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, realEndDate, policyType);
			} else if ("C".equals(accperiod)) {
				ratio = getPaidRatio(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, gzDate, realEndDate, policyType);
			}
			
			//计提比例不等于0时存入map
          if(ratio != 0.0) 
          {
        	  // Zero shares are left out, so a center with nothing in the window gets no
        	  // allocation.
        	  centerMap.put(centerCode, ratio);
          }
        }
        if(centerMap.size() > 0)
        {
        	// Items for which no center has a share add no key, and ftSJ or ftSJ1 then find no map
        	// for that key.
        	map.put(riskCode + "-" +businessType1+"-"+policyType,centerMap);
        }
      }
		
		return map;
    }

  /**
   * 将值转换为 SQL 字符串字面量内容（单引号加倍）
   */
  private static String escapeSqlLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

	/*
	 * 按中心级次计算超赔合同下各险种、业务类型、保单类型的机构占比关系
	 */
	public HashMap getCenterRatePaid(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag, String strDate,
			String iYearMonth) throws Exception, UserException {
		DecimalFormat idecimalFormat = new DecimalFormat("0.00");
		DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
				dbManager);
		Vector reinsFeeItemVec = new Vector();

		// 清掉原有的期末超赔信息
		// Only the requested treaty's rows whose account is on no voucher yet are cleared: the
		// allocation below builds exactly those again, and a posted account stays out of it.
		String unposted = " e.accno not in (select v.accno from prpjCPreinsfee v where v.accperiod = 'C' and v.voucherno is not null)";
		// Item rows are deleted first because their subquery reads the parent PrpJCPreinsFee rows;
		// deleting the parents first would leave the items unmatched. The treaty number is bound
		// as a parameter rather than concatenated.
		dbpool
				.prepareInnerStatement("delete  from PrpJCPreinsFeeitem  where accno in(SELECT e.accno  from prpjCPreinsfee e where e.acctype = '13' and e.accperiod = 'C' and e.treatyno=? and" + unposted + ") ");
		dbpool.setString(1, cpTreatyNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
		dbpool
				.prepareInnerStatement("delete  from prpjCPreinsfee e where e.acctype = '13' and e.accperiod = 'C' and e.treatyno=? and" + unposted);
		dbpool.setString(1, cpTreatyNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

		// 查询需要分摊的超赔汇总数据
		reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
				.queryCPReinsFeeCollections(cpTreatyNo, "C", accFlag));
		// 用于获取合同下所有险种下的机构占比关系
		HashMap map = new HashMap();
		// 没有需要操作的数据返回给前台提示信息
		if (reinsFeeItemVec.size() == 0) {
			// The items were read for period 'C' whatever accperiod says, and finding none aborts
			// the run. accperiod only chooses the ratio type below.
			throw new UserException(-98, -9999, getClass().getName()
					+ ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
		}

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();

		// 根据合同的分出机构找到中心级次所有机构（没限制UserCode）
		String companyConditions = "Select * From PrpDcompany"
				+ " Where centerFlag = '1' and ValidStatus='1' and comlevel!='1' "
				+ " start with comcode" + " in (select comcode"
				+ " from fhxcompany" + " where treatyno = '" + escapeLiteral(cpTreatyNo)
				+ "') " + " connect by prior comcode = uppercomcode"
				+ " and prior comcode != comcode" + " order by comcode ";

		// Same candidate centers as getCenterRate, in comcode order.
		Vector centerCompany = dbPrpDcompany.findByConditions(companyConditions);
		int centerCodeSize = centerCompany.size();

		// 汇总数据的金额
		double sumItemValue = 0.0;
		double sumTepItemValue = 0.0;
		double itemValue = 0.0;
		String riskCode = "";
		String businessType1 = "";
		String policyType = "";
		// 用于获取中心下面占比关系
		double ratio = 0.0;
		String[] comCodeEs = null;
		// 用于查询相关超赔保费或赔款的机构代码
		String comCodeIn = "";
		// 获取中心机构代码
		String centerCode = "";

		// 超赔合同起止时间
		BLFhXTreatyAction blFhXTreatyAction = new BLFhXTreatyAction();
		ArrayList arrayList = (ArrayList) blFhXTreatyAction.findByConditions(
				dbManager, " treatycode='" + escapeLiteral(cpTreatyNo) + "' ");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String startDate = formatter.format(((FhXTreatyDto) arrayList.get(0))
				.getStartDate());
		String endDate = formatter.format(((FhXTreatyDto) arrayList.get(0))
				.getEndDate());
		// 超赔类型
		String treatyType = ((FhXTreatyDto) arrayList.get(0)).getTreatyType();
		// treatyType, read above from the same treaty row, chooses the paid-ratio source below.
		String gzDate = strDate;
		String realEndDate = "";
		// 截止时间不超过超赔合同截止时间
		if (formatter.parse(strDate).compareTo(formatter.parse(endDate)) >= 0) {
			realEndDate = endDate;
		} else {
			realEndDate = strDate;
		}
		
		Map centerMap = new HashMap();

		/*
		 * 按中心计算每条汇总数据的占比关系
		 * */
		for (int i = 0; i < reinsFeeItemVec.size(); i++) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
					.get(i);
			sumItemValue = reinsFeeItemDto.getItemValue();
			// 获取险种、业务类型、保单类型
			riskCode = reinsFeeItemDto.getRiskCode();
			businessType1 = reinsFeeItemDto.getBusinessType1();
			policyType = reinsFeeItemDto.getPolicyType();
			centerMap = new HashMap();
			for (int j = 0; j < centerCodeSize; j++) {
				PrpDcompanySchema prpDcompanySchema = (PrpDcompanySchema) centerCompany
						.get(j);
				centerCode = prpDcompanySchema.getComCode();
				comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centerCode);
				if (comCodeEs!=null) {
					// 获得递归处理后的中心机构代码字符串
					comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
				} else {
					comCodeIn = "''";
				}
				// 业务类型为01时处理服务组机构
				if ("01".equals(businessType1)) {
					String strWhereComService = "";
					String strWhereCom1 = "";
					if ("2".equals(prpDcompanySchema.getFlag())) {
						// 从当前机构的直接上级递归查询服务组（不包括上级自身）
						strWhereCom1 = strWhereCom1
								+ "   comcode !=(select uppercomcode from prpdcompany where comcode = '"
								+ centerCode + "')";
						strWhereCom1 = strWhereCom1
								+ "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '"
								+ centerCode + "') ";
						strWhereCom1 = strWhereCom1
								+ "       CONNECT BY PRIOR ComCode = UpperComcode ";
						strWhereCom1 = strWhereCom1
								+ "       and prior comcode != comcode and Serviceflag = '1'";
						blPrpDcompany.query(strWhereCom1, 0);
						int m = blPrpDcompany.getSize();
						if (m > 0) {
							for (int n = 0; n < m; n++) {
								strWhereComService = strWhereComService + "'"
										+ blPrpDcompany.getArr(n).getComCode()
										+ "',";
							}
							strWhereComService = strWhereComService.substring(0,
									strWhereComService.length() - 1);
							comCodeIn = comCodeIn + "," + strWhereComService;
						}
					} else {
						// 仅取非服务组的机构
						strWhereCom1 = "  comcode in (" + comCodeIn +")  and ( Serviceflag is null or Serviceflag != '1' )";

						blPrpDcompany.query(strWhereCom1, 0);
						int m = blPrpDcompany.getSize();
						comCodeIn = "''";
						if (m > 0) {
							for (int n = 0; n < m; n++) {
								strWhereComService = strWhereComService + "'"
										+ blPrpDcompany.getArr(n).getComCode()
										+ "',";
							}
							strWhereComService = strWhereComService.substring(0,
									strWhereComService.length() - 1);
							comCodeIn = comCodeIn + "," + strWhereComService;
						}
					}
				}
				// 加上当前中心机构
				comCodeIn = comCodeIn + ",'" + centerCode + "'";

				// 期初保费占比
				if ("P".equals(accperiod)) {
					ratio = getPremiumRatio(dbManager, comCodeIn, cpTreatyNo,
							riskCode, businessType1, startDate, realEndDate,
							policyType);
				}
				// 期末赔款占比
				else if ("C".equals(accperiod)) {
					// Treaty type '73' measures paid claims from prplcompensate with a payment
					// window ending at gzDate. Any other type uses this treaty's fhxeventclaim
					// rows with no date window.
					if ("73".equals(treatyType)) {
						ratio = getPaidRatio(dbManager, comCodeIn, cpTreatyNo,
								riskCode, businessType1, startDate, gzDate,
								realEndDate, policyType);
					} else {
						ratio = getPaidRatio1(dbManager, comCodeIn, cpTreatyNo,
								riskCode, businessType1, startDate, gzDate,
								realEndDate, policyType);
					}

				}
				// 只保存非零占比
				if (ratio != 0) {
					centerMap.put(centerCode, ratio);
				}
			}
			if(centerMap.size()>0){
				// Keys with no non-zero center share are not stored.
				map.put(riskCode + "-" + businessType1+"-"+policyType, centerMap);
			}
			
		}
		return map;
	}


	/*
	 * 从合同机构比例表获取各险种、业务类型、保单类型下的机构占比关系
	 */
	public HashMap getCenterRateFromReins(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag)
			throws Exception, UserException {
		DecimalFormat idecimalFormat = new DecimalFormat("0.00");
		DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
				dbManager);
		Vector reinsFeeItemVec = new Vector();

		// The items are read only to make sure there is something to allocate. The shares come
		// from the treaty's configured rows, not from the items.
		reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
				.queryCPReinsFeeCollections(cpTreatyNo, accperiod, accFlag));
		HashMap map = new HashMap();
		// 没有需要操作的数据返回给前台提示信息
		if (reinsFeeItemVec.size() == 0) {
			throw new UserException(-98, -9999, getClass().getName()
					+ ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
		}
		// 获得合同下设置的险种、业务类型、保单类型组合
		 DBFhXComRatio dbFhXComRatio = new DBFhXComRatio(dbManager);
		 // Distinct risk, business type and policy type combinations configured for the treaty.
		 ArrayList fhXComRatioDtoList = ( ArrayList )
		 dbFhXComRatio.getDistinct( " treatyno='"+escapeLiteral(cpTreatyNo)+"'","riskCode,businessType1,policyType" );

		 int fhXComRatioDtoSize = fhXComRatioDtoList.size();
		 FhXComRatioDto fhXComRatioTempDto = null;
		double ratio = 0.0;
		String centerCode = "";
		
		 FhXComRatioDto fhXComRatioDto = null;
		 String riskCode = "";
		 String businessType1 = "";
		 String policyType = "";
		
		    //获取合同所有机构的占比关系，以险种、业务类型、保单类型存放
		    for(int i = 0;i<fhXComRatioDtoSize;i++){
		    	fhXComRatioTempDto = (FhXComRatioDto) fhXComRatioDtoList.get(i);
		    	Map centerMap = new HashMap();
		    	riskCode = fhXComRatioTempDto.getRiskCode();
		    	businessType1 = fhXComRatioTempDto.getBusinessType1();
		    	policyType = fhXComRatioTempDto.getPolicyType();
		    	// All configured rows for one combination.
		    	ArrayList fhXComRatioList = ( ArrayList )
			        dbFhXComRatio.findByConditions( " treatyno='"+escapeLiteral(cpTreatyNo)+
			        		"' and riskcode='"+ escapeLiteral(riskCode) +
			        		"' and businessType1='"+escapeLiteral(businessType1)+"' and policyType = '"+escapeLiteral(policyType)+"'" );
		    	for(int j=0;j<fhXComRatioList.size();j++){
		    		fhXComRatioDto = (FhXComRatioDto) fhXComRatioList.get(j);
		    		if(fhXComRatioDto!=null){
		    			// ShareRate is a percentage, so 25 becomes 0.25. A company listed twice
		    			// keeps its last rate.
		    			centerMap.put(fhXComRatioDto.getComCode(),
		    					fhXComRatioDto.getShareRate()/100.0);
		    		}
		    	}
				
		    	if(centerMap.size()>0){
		    		map.put(riskCode + "-" + businessType1+"-"+policyType, centerMap);
				}
		    	
		    }
		
		return map;
	}
	/*
	 * 按中心占比关系将超赔明细和保费数据拆分写入超赔明细表和超赔保费表
	 */
	public void ftSJ(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag, String strDate,
			String iYearMonth, HashMap map) throws Exception {
		try {
			try {
				DecimalFormat idecimalFormat = new DecimalFormat("0.00");
				DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
						dbManager);
				Vector reinsFeeItemVec = new Vector();

				// Selects items under Acctype '13', OptType '0' fees of this treaty and period
				// whose account's fzacc flag has accFlag at character 10.
				String conditions = " 1 = 1 "
						+ " and PrpJreinsFeeItem.Accno in (select PrpJreinsFee.Accno"
						+ "    from PrpJreinsFee"
						+ "   where 1 = 1"
						+ "    AND PrpJreinsFee.OptType = '" + "0" + "'"
						+ "    And PrpJreinsFee.Acctype = '" + "13" + "'"
						+ "    and PrpJreinsFee.Treatyno = '" + escapeLiteral(cpTreatyNo)
						+ "'  " + "   and PrpJreinsFee.Accperiod = '" + escapeLiteral(accperiod)
						+ "'" + "   and prpjreinsfee.accno in"
						+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
						+ "   and c.acctype='13' and substr(flag,10,1)='"+ escapeLiteral(accFlag) + "')        )";

				// 排除已生成凭证的超赔数据
				if("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||("P".equals(accperiod)&&"4".equals(accFlag))){
					// For period 'C', and for 'P' with accFlag '1' or '4', accounts already
					// vouchered in PrpJCPreinsFee for the period are skipped, so a rerun does not
					// allocate them again.
					conditions +=  " and PrpJreinsFeeItem.accno not in (select e.accno        "
							+ " from prpjcpreinsfee e                           "
							+ " where e.accperiod = '"
							+ escapeLiteral(accperiod)
							+ "'             "
							+ " and e.voucherno is not null )                   ";
				}
				reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
						.findByConditions(conditions));
							
				String riskcode = "";
				String businessType1 = "";
				String policyType = "";
			
				for (int i = 0; i < reinsFeeItemVec.size(); i++) {
					PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
							.get(i);
					// The item's flag is set to the voucher year-month before it is written as
					// each center's copy.
					reinsFeeItemDto.setFlag(iYearMonth);
					riskcode = reinsFeeItemDto.getRiskCode();
					// 获取险种、业务类型、保单类型
					businessType1 = reinsFeeItemDto.getBusinessType1();
					policyType = reinsFeeItemDto.getPolicyType();
					// 明细金额
					double sumItemValue = reinsFeeItemDto.getItemValue();
					
					// Every item's key must have a map, because size() is called on the result
					// directly. Keys are built from the same risk, business type and policy type
					// fields the ratio methods used.
					Map centerMap = (Map)map.get(riskcode + "-" + businessType1+"-"+policyType);
					
					// 最后一个中心取差额，保证金额合计与原金额相等
					int count = 0;
					int centerSise = centerMap.size();
					Double sumTepItemValue = 0.0;
					Double itemValue = 0.0;

					String lastCenterCode = "";
					
					// HashMap iteration order decides which center comes last and takes the
					// remainder.
					Iterator it = centerMap.entrySet().iterator();
					
					// 按比例处理各中心的金额
					while (it.hasNext()) {
						count = count + 1;
						Map.Entry entry = (Map.Entry)it.next();
						String centerCode = (String) entry.getKey();
						// At the last entry the loop stops without inserting; that center is
						// written after the loop.
						if (count == centerSise) {
							lastCenterCode = centerCode;
							break;
						}

						Double premiumRatio = (Double) entry.getValue();

						// 各中心金额四舍五入
						itemValue = Str
								.round(Double.parseDouble(idecimalFormat.format(sumItemValue
										* premiumRatio)), 2);
						// The same DTO is reused: the amount and ItemName, which carries the
						// center code, are overwritten before each insert.
						reinsFeeItemDto.setItemValue(itemValue);
						sumTepItemValue = sumTepItemValue + itemValue;
						reinsFeeItemDto.setItemName(centerCode);

						if ("P".equals(accperiod)) {
							reinsFeeItemDto.setFtType("P");
						}
						// accFlag '4' uses insertCP and any other flag insertCPAllMonth. The fee
						// rows below follow the same choice.
						if("4".equals(accFlag)){
							dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
						}
						else{
							dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
						}
					}

					if (count == centerSise) {
						itemValue = Str.round(sumItemValue - sumTepItemValue, 2);
						reinsFeeItemDto.setItemValue(itemValue);
						reinsFeeItemDto.setItemName(lastCenterCode);
						if ("P".equals(accperiod)) {
							reinsFeeItemDto.setFtType("P");
						}
						if("4".equals(accFlag)){
							dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
						}
						else{
							dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
						}
					}
					
				}
				// 保存保费表基数数据
				DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
				// Applies the same selection and vouchered-account exclusion to the fee table, so
				// fees cover the same accounts as the items.
				String strSQL = " 1 = 1"
						+ "   AND PrpJreinsFee.OptType = '" + "0" + "'"
						+ "    And PrpJreinsFee.Acctype = '" + "13" + "'"
						+ "    and PrpJreinsFee.Treatyno = '" + escapeLiteral(cpTreatyNo) + "'  "
						+ "   and PrpJreinsFee.Accperiod = '" + escapeLiteral(accperiod) + "'"
						+ "   and prpjreinsfee.accno in"
						+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
						+ "   and c.acctype='13' and substr(flag,10,1)='"+ escapeLiteral(accFlag) + "')        ";
				// 排除已生成凭证的超赔数据
				if("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||("P".equals(accperiod)&&"4".equals(accFlag))){
					strSQL += " and PrpJreinsFee.accno not in (select e.accno   "
							+ " from prpjcpreinsfee e                           "
							+ " where e.accperiod = '"
							+ escapeLiteral(accperiod)
							+ "'             "
							+ " and e.voucherno is not null)                    ";
				}
				reinsFeeItemVec = new Vector(dbPrpJreinsFee
						.findByConditions(strSQL));
				for (int i1 = 0; i1 < reinsFeeItemVec.size(); i1++) {
					PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec
							.get(i1);
					// Each fee copy is flagged with the voucher year-month.
					reinsFeeDto.setFlag(iYearMonth);
					String strAccNo = reinsFeeDto.getAccNo();
					Vector feeDtoVec = null;
					// 取各中心的保费数据
					if("4".equals(accFlag)){
						// Per-company fee rows for the account, read by the finder that matches
						// accFlag.
						feeDtoVec = new Vector(dbPrpJreinsFee
								.findCPReinsFee(strAccNo));
					}
					else{
						feeDtoVec = new Vector(dbPrpJreinsFee
								.findCPAllMonthReinsFee(strAccNo));
					}
					for (int j = 0; j < feeDtoVec.size(); j++) {
						PrpJreinsFeeDto reinsFeeDtoTemp = (PrpJreinsFeeDto) feeDtoVec
								.get(j);
						// One fee copy is written per company row, carrying that company's plan
						// fee and a zero paid amount.
						reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
						reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
						// 实付保费默认都为0
						reinsFeeDto.setRealPayRefFee(0.0);
						if("4".equals(accFlag)){
							dbPrpJreinsFee.insertCP(reinsFeeDto);
						}
						else{
							dbPrpJreinsFee.insertCPAllMonth(reinsFeeDto);
						}
					}
				}
			} catch (Exception e) {
				throw e;
			}
		} finally {

		}
	}

	
	

	/**
	 * Doubles single quotes; null is returned as null.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void ftSJCpToMonth(DbPool dbpool, DBManager ParentdbManager,
            String iAccBookType, String iAccBookCode, String iUserCode,String Treatyno,String Accperiod,String Acctype,
            String today,String month) throws Exception {

        // Uses the caller's manager directly; nothing here opens, commits or closes it.
        DBManager dbManager = ParentdbManager;
        try{
            DecimalFormat  idecimalFormat=new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem =new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();
            // Reads all-month item rows of this treaty and period, where Acctype is the fzacc flag
            // character. For 'P' with flag '1', accounts already vouchered for this month are
            // skipped.
            String condition = " 1 = 1"
                    + "  and PrpJcpreinsFeeItemall.Accno in (select PrpJreinsFee.Accno"
                    + "    from PrpJreinsFee" + "   where 1 = 1"
                    + "    AND PrpJreinsFee.OptType = '0'"
                    + "    And PrpJreinsFee.Acctype = '13'"
                    + "    and PrpJreinsFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
                    + "   and PrpJreinsFee.Accperiod = '" + quoteValue(Accperiod) + "'"
                    + "   and prpjreinsfee.accno in"
                    + "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
                    + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')"
                    + "        )";
            if("P".equals(Accperiod)&&"1".equals(Acctype))
            {
              condition=condition+
                  " and PrpJcpreinsFeeItemall.accno not in (select e.accno        "
                  + " from prpjcpreinsfee e                           "
                  + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
                  + " and e.yearmonth = '" + quoteValue(month) + "'             "
                  + " and e.voucherno is not null )                   ";
            }
            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditionsCpAllMonth(condition));
            
//            分摊日期计算
            
        	double year = Double.parseDouble(month.substring(0,4));
        	// Last day of the month, as in createCPTtyYuGuPQuarterVoucherInfo. For example, 04
        	// gives 30, and 02 in a year divisible by 4 but not by 100 gives 29.
        	String tempDate = month.substring(4,6);

        	if (tempDate.equals("01") || tempDate.equals("03") ||tempDate.equals("05") || tempDate.equals("07") 
        	|| tempDate.equals("08") || tempDate.equals("10") || tempDate.equals("12")) {
        		tempDate = "31";
        	}else if (tempDate.equals("04") || tempDate.equals("06") || tempDate.equals("09") || tempDate.equals("11")) {
        		tempDate = "30";
        	}else if(tempDate.equals("02")) {
        		if (year%100==0) {
        			if(year%400==0) {
        				tempDate = "29";
        			}
        		}else {
        			if(year%4==0) {
        				tempDate = "29";
        			}else {
        				tempDate = "28";
        			}
        		}
        	}
        	// currEndDate closes the month's premium window, which opens at the treaty start date.
        	String currEndDate = month.substring(0,4)+"-"+month.substring(4, 6)+"-"+tempDate;
//        	DAO获取部分参数
    		DBFhXTreaty dbFhXTreaty = new DBFhXTreaty(dbManager);
    		// The treaty row supplies the start date and the Pre start and end dates that bound
    		// the comparison window of getPremiumMonthRatio.
    		FhXTreatyDto fhXTreatyDto = dbFhXTreaty.findByPrimaryKey(Treatyno);
            //设置合同起期、合同止期、合同起期的年份和合同止期的年份
            String strStartDate =  fhXTreatyDto.getStartDate().toString(13);
            String strEndDate =  fhXTreatyDto.getEndDate().toString(13);
        	int currTreatyStartYear = Integer.parseInt(strStartDate.substring(0, 4));
        	int currTreatyEndYear = Integer.parseInt(strEndDate.substring(0, 4));
        	int lastTreatyStartYear = currTreatyStartYear - 1;
        	int lastTreatyEndYear = currTreatyEndYear - 1;
        	String strPreStartDate =fhXTreatyDto.getPreStartDate().toString(13);
        	String strPreEndDate = fhXTreatyDto.getPreEndDate().toString(13);
        	
            
            String riskcode = "";
            String businessType1 = "";
            String policyType="";
            String centercode ="";
            String[] comCodeEs=null;
            String comCodeIn = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            for(int i =0 ;i<reinsFeeItemVec.size();i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(i);
                reinsFeeItemDto.setFlag(month);
                riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();
                // ItemName holds the center code in these rows, the field the allocation methods
                // fill with the center.
                centercode = reinsFeeItemDto.getItemName();
                comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centercode);
                if(comCodeEs !=null){
                	comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
                }else{
                	comCodeIn = "''";
                }
                // The center itself is added to its non-center lower companies.
                comCodeIn = comCodeIn+",'"+centercode+"'";
                
                double sumItemValue = reinsFeeItemDto.getItemValue();
                int count  = 0;
                Double sumTepItemValue =0D;
                Double itemValue =0D;
                String lastCenterCode = "";
                
                // Share of the month's premium against the comparison period's, between 0 and 1.
                // For example, an item of 1000 with ratio 0.25 gives 250.00.
                Double premiumRatio = getPremiumMonthRatio(dbManager,comCodeIn,Treatyno,riskcode,businessType1,strStartDate,currEndDate,strPreStartDate,strPreEndDate,policyType);
                itemValue = Str.round(Double.parseDouble(idecimalFormat.format(sumItemValue*premiumRatio)),2);
                // Zero amounts are not inserted.
                if(itemValue!=0){
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(centercode);
                    if("P".equals(Accperiod)){ 
                        reinsFeeItemDto.setFtType("P"); 
                       }
                	// Every row here goes through insertCP, whatever the flag.
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
        DBPrpJreinsFee dbPrpJreinsFee =new DBPrpJreinsFee(dbManager);
        // Fees are selected from the all-month fee table with the same filters as the items.
        String strSQL = " 1 = 1"
            + "   AND PrpJcpreinsFeeAll.OptType = '0'"
            + "    And PrpJcpreinsFeeAll.Acctype = '13'"
            + "    and PrpJcpreinsFeeAll.Treatyno = '" + quoteValue(Treatyno) + "'  "
            + "   and PrpJcpreinsFeeAll.Accperiod = '" + quoteValue(Accperiod) + "'"
            + "   and prpjcpreinsfeeAll.accno in"
            + "   (select c.accno from fzacc c where c.Accno = PrpJcpreinsFeeAll.Accno"
            + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        ";
          if("P".equals(Accperiod)&&"1".equals(Acctype))
          {
           strSQL=strSQL+
            " and PrpJcpreinsFeeAll.accno not in (select e.accno        "
            + " from prpjcpreinsfee e                           "
            + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
            + " and e.yearmonth = '" + quoteValue(month) + "'             "
            + " and e.voucherno is not null )                   ";
          }
    	reinsFeeItemVec = new Vector(dbPrpJreinsFee.findCPAllMonthByConditions(strSQL));
    	double itemValue = 0;
    	for(int i =0 ;i<reinsFeeItemVec.size();i++){
    		PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto)reinsFeeItemVec.get(i);
            reinsFeeDto.setFlag(month);
    		String strAccNo =reinsFeeDto.getAccNo();
    		// findCPReinsFee with account, company and month returns an amount. The fee is skipped
    		// when that amount rounds to zero cents.
    		itemValue = dbPrpJreinsFee.findCPReinsFee(strAccNo,reinsFeeDto.getComCode(),month);
    		if(Str.round(itemValue,2)==0){
    			continue;
    		}
    			reinsFeeDto.setPlanFee(itemValue);
    			reinsFeeDto.setRealPayRefFee(0);
                // HongChongFlag '1' is set on every fee row written here.
                reinsFeeDto.setHongChongFlag("1");
    			dbPrpJreinsFee.insertCP(reinsFeeDto);
    			
    	}
     
        }
        catch(Exception e)
        {
            throw e;
        }
    }
	
	/**
	 * 按保费比例和赔付比例将费用分摊到各中心。
     * @param dbpool DbPool
     * @param dbManager DBManager
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
	 * @param Treatyno 合同号
	 * @param Accperiod 账期
	 * @param Acctype fzacc 标志位
	 * @param today 日期
	 * @param month 年月
	 * @param premiumMap 各中心保费比例
	 * @param paidMap 各中心赔付比例
	 */
	public void ftSJPaidByPremiumAndPaid(DbPool dbpool, 
            DBManager dbManager,
            String iAccBookType, 
            String iAccBookCode, 
            String iUserCode,
            String Treatyno, //合同号
            String Accperiod,
            String Acctype,
            String today,
            String month
            ,HashMap premiumMap,
			HashMap paidMap) throws Exception {
        try{
            DecimalFormat  idecimalFormat=new DecimalFormat("0.00");
            DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem =new DBPrpJreinsSubFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();
            // Sub-fee items are matched by reinsAccno. The vouchered-account exclusion below
            // applies to every period here.
            String condition = " 1 = 1"
                    + "  and PrpJreinsSubFeeItem.reinsAccno in (select PrpJreinsSubFee.reinsAccno"
                    + "    from PrpJreinsSubFee" + "   where 1 = 1"
                    + "    AND PrpJreinsSubFee.OptType = '0'"
                    + "    And PrpJreinsSubFee.Acctype = '13'"
                    + "    and PrpJreinsSubFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
                    + "   and PrpJreinsSubFee.Accperiod = '" + quoteValue(Accperiod) + "'"
                    + "   and prpjreinsSubfee.accno in"
                    + "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
                    + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        )";
          // Accounts already on a voucher for the period are left out.
          condition=condition+
                  " and PrpJreinsSubFeeItem.accno not in (select e.accno        "
                  + " from prpjcpreinsfee e                           "
                  + " where e.accperiod = '" + quoteValue(Accperiod) + "'                         "
                  + " and e.voucherno is not null )                   ";
          reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(condition));
            String riskcode = "";
            String businessType1 = "";
            String policyType="";
            for(int i =0 ;i<reinsFeeItemVec.size();i++){
            	PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto)reinsFeeItemVec.get(i);
            	reinsFeeItemDto.setFlag(month);
            	riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();
                
                double sumItemValue = reinsFeeItemDto.getItemValue();
                // Half of the item, rounded to cents, goes by premium shares and the rest by paid
                // shares. For example, 100.00 splits into 50.00 and 50.00, and with premium shares
                // 0.4 and 0.6 the first half gives 20.00 and 30.00.
                double premiumItemValue = Str.round(sumItemValue*0.5, 2);
                // Both maps must hold the item's key.
                Map centerPremiumMap = (Map)premiumMap.get(riskcode+"-"+businessType1+"-"+policyType);
                Iterator itPremium = centerPremiumMap.entrySet().iterator();
                
                int count  = 0;
                int centerPremiumSise = centerPremiumMap.size();
                Double sumTepItemValue =0D;
                Double itemValue =0D;
                String lastCenterCode = "";
                //一半按保费比例分摊到各中心，最后一个中心取差额
                while(itPremium.hasNext()){
                	count++;
                	Map.Entry entry = (Map.Entry)itPremium.next();
                	String centerCode = (String)entry.getKey();
                	 // The last premium center takes the half minus what the others received.
                	 if(count==centerPremiumSise){
                     	lastCenterCode = centerCode;
                     	break;
                     }
                	Double premiumRatio = (Double)entry.getValue();
                	itemValue = Str.round(Double.parseDouble(idecimalFormat.format(premiumItemValue*premiumRatio)),2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	sumTepItemValue += itemValue;
                	reinsFeeItemDto.setItemName(centerCode);
                	reinsFeeItemDto.setFtType("P");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                if(count==centerPremiumSise){
                	itemValue = Str.round(premiumItemValue-sumTepItemValue,2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(lastCenterCode);
                	reinsFeeItemDto.setFtType("P");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                
                //其余部分按赔付比例分摊到各中心，最后一个中心取差额
                double paidItemValue = Str.round(sumItemValue - premiumItemValue,2);
                // paidMap uses the same "riskcode-businessType1-policyType" key. A missing key
                // throws NullPointerException in the same way.
                Map centerPaidMap = (Map)paidMap.get(riskcode+"-"+businessType1+"-"+policyType);
                // Same walk for the paid half, with FtType 'C'.
                Iterator itPaid = centerPaidMap.entrySet().iterator();
                
                int centePaidSise = centerPaidMap.size();
                // The running total and counter are reset for the paid half; lastCenterCode is
                // reused.
                sumTepItemValue =0D;
                count  = 0;
                while(itPaid.hasNext()&&count!=centePaidSise){
                	count++;
                	Map.Entry entry = (Map.Entry)itPaid.next();
                	String centerCode = (String)entry.getKey();
                	if(count==centePaidSise){
                     	lastCenterCode = centerCode;
                     	break;
                     }
                	
                	Double paidRatio = (Double)entry.getValue();
                	itemValue = Str.round(Double.parseDouble(idecimalFormat.format(paidItemValue*paidRatio)),2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	sumTepItemValue += itemValue;
                	reinsFeeItemDto.setItemName(centerCode);
                	// Paid-half rows carry FtType 'C' and premium-half rows 'P', so each center
                	// can get two rows per item.
                	reinsFeeItemDto.setFtType("C");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                if(count==centePaidSise){
                	itemValue = Str.round(paidItemValue-sumTepItemValue,2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(lastCenterCode);
                	reinsFeeItemDto.setFtType("C");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
        // Fee rows are copied per company from findCPReinsFee, keyed by reinsAccNo.
        DBPrpJreinsSubFee dbPrpJreinsFee =new DBPrpJreinsSubFee(dbManager);
        String strSQL = " 1 = 1"
            + "   AND PrpJreinsSubFee.OptType = '0'"
            + "    And PrpJreinsSubFee.Acctype = '13'"
            + "    and PrpJreinsSubFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
            + "   and PrpJreinsSubFee.Accperiod = '" + quoteValue(Accperiod) + "'"
            + "   and prpjreinsSubfee.accno in"
            + "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
            + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        ";
             strSQL = strSQL +
            " and PrpJreinsSubFee.accno not in (select e.accno   "
            + " from prpjcpreinsfee e                           "
            + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
            + " and e.voucherno is not null)                    ";
    	reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
    	for(int i =0 ;i<reinsFeeItemVec.size();i++){
    		PrpJreinsSubFeeDto reinsFeeDto = (PrpJreinsSubFeeDto)reinsFeeItemVec.get(i);
            reinsFeeDto.setFlag(month);
    		String strAccNo =reinsFeeDto.getReinsAccNo();
    		// One fee copy per company row, with a zero paid amount.
    		Vector feeDtoVec = new Vector(dbPrpJreinsFee.findCPReinsFee(strAccNo));
    		for(int j=0;j<feeDtoVec.size();j++){
    			PrpJreinsSubFeeDto reinsFeeDtoTemp = (PrpJreinsSubFeeDto)feeDtoVec.get(j);
    			reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
    			reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
    			reinsFeeDto.setRealPayRefFee(0);
    			dbPrpJreinsFee.insertCP(reinsFeeDto);
    		}
    	}
     
        }
        catch(Exception e)
        {
            throw e;
        }
    }	
	/*
	 * 功能：市级费用的再分配
	 */
	public void ftSJPaid(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag,
			String strDate, String iYearMonth, HashMap map, String ftType)
			throws Exception {
		try {
			// ftType '1' becomes 'P' and '2' becomes 'C', the FtType written on every allocated
			// row; any other value is written as given.
			if ("1".equals(ftType)) {
				ftType = "P";
			} else if ("2".equals(ftType)) {
				ftType = "C";
			}

			// 费率的精确度控制
			DecimalFormat idecimalFormat = new DecimalFormat("0.00");
			// 数据库实体
			DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsSubFeeItem(
					dbManager);
			DBPrpJreinsSubFee dbPrpJreinsFee = new DBPrpJreinsSubFee(dbManager);

			// 声明实体
			Vector reinsFeeItemVec = new Vector();
			// 查询条件
			String conditions = " 1 = 1 "
					+ " and PrpJreinsSubFeeItem.Accno in "
					+ "(select PrpJreinsSubFee.Accno "
					+ "   from PrpJreinsSubFee  "
					+ " where 1 = 1 "
					+ "   AND PrpJreinsSubFee.OptType = '0' "
					+ "   And PrpJreinsSubFee.Acctype = '13' "
					+ "   and PrpJreinsSubFee.Treatyno = '" + escapeSqlLiteral(cpTreatyNo)
					+ "'  " + "   and PrpJreinsSubFee.Accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'" + "   and prpjreinsSubfee.accno in"
					+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
					+ "   and c.acctype='13' and substr(flag,10,1)='" + escapeSqlLiteral(accFlag)
					+ "')" + "        )";

			// 以下，是防止同一个市级帐号在不同时间分开摊回，导致数据重复的
			conditions += " and PrpJreinsSubFeeItem.accno not in (select e.accno        "
					+ " from prpjcpreinsfee e                           "
					+ " where e.accperiod = '"
					+ escapeSqlLiteral(accperiod)
					+ "'                         "
					+ " and e.voucherno is not null )                   ";

			// Items are matched by Accno here, where ftSJ1 and ftSJPaidByPremiumAndPaid match by
			// reinsAccno.
			reinsFeeItemVec = new Vector(
					dbPrpJreinsFeeItem.findByConditions(conditions));
			String riskcode = "";
			String businessType1 = "";
			String policyType = "";

			// 对每一条符合条件的数据进行处理,遍历数组
			for (int i = 0; i < reinsFeeItemVec.size(); i++) {

				PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) reinsFeeItemVec
						.get(i);
				reinsFeeItemDto.setFlag(iYearMonth);

				riskcode = reinsFeeItemDto.getRiskCode();
				businessType1 = reinsFeeItemDto.getBusinessType1();
				policyType = reinsFeeItemDto.getPolicyType();
				// 需要摊回的数额
				double sumItemValue = reinsFeeItemDto.getItemValue();
				Map centerMap = (Map) map.get(riskcode + "-" + businessType1
						+ "-" + policyType);
				int count = 0;
				int centerSise = centerMap.size();
				Double sumTepItemValue = 0.00;
				Double itemValue = 0.00;
				String lastCenterCode = "";
				// Every entry except the last is inserted inside the loop.
				for (Iterator c = centerMap.entrySet().iterator(); c.hasNext();) {
					count += 1;
					Map.Entry entry = (Map.Entry) c.next();
					String centerCode = (String) entry.getKey();
					if (count != centerSise) {
						Double premiumRatio = (Double) entry.getValue();
						// 按计算方式分录，小数点统一保留两位
						itemValue = Str.round((Double.parseDouble(idecimalFormat
								.format(sumItemValue * premiumRatio.doubleValue()))),2);
						reinsFeeItemDto.setItemValue(itemValue);
						sumTepItemValue += itemValue;
						reinsFeeItemDto.setItemName(centerCode);
						reinsFeeItemDto.setFtType(ftType);

						dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
					} else {
						// The last center is only remembered here and written after the loop with
						// the remainder; for example, 90.00 with shares 0.5, 0.3 and 0.2 gives
						// 45.00, 27.00 and then 18.00.
						lastCenterCode = centerCode;
					}
				}
				if (count == centerSise) {
					// 最后一条总分与明细数据做差
					itemValue = Str.round((sumItemValue - sumTepItemValue),2);
					reinsFeeItemDto.setItemValue(itemValue);
					reinsFeeItemDto.setItemName(lastCenterCode);
					reinsFeeItemDto.setFtType(ftType);
					dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
				}
			}

			String strSQL = " 1 = 1"
					+ "   AND PrpJreinsSubFee.OptType = '0' "
					+ "   And PrpJreinsSubFee.Acctype = '13' "
					+ "   and PrpJreinsSubFee.Treatyno = '" + escapeSqlLiteral(cpTreatyNo)
					+ "'  " + "   and PrpJreinsSubFee.Accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'" + "   and prpjreinsSubfee.accno in"
					+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
					+ "   and c.acctype='13' and substr(flag,10,1)='" + escapeSqlLiteral(accFlag)
					+ "')        ";

			// 以下，是防止同一个市级帐号在不同时间分开摊回，导致数据重复的
			strSQL += " and PrpJreinsSubFee.accno not in (select e.accno   "
					+ " from prpjcpreinsfee e                           "
					+ " where e.accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'             "
					+ " and e.voucherno is not null)                    ";

			// Fees are selected with the same treaty, period, flag and voucher exclusion as the
			// items.
			reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));

			for (int i = 0; i < reinsFeeItemVec.size(); i++) {
				// 分别提取每一张单子
				PrpJreinsSubFeeDto reinsFeeDto = (PrpJreinsSubFeeDto) reinsFeeItemVec
						.get(i);
				reinsFeeDto.setFlag(iYearMonth);

				// Fee rows are looked up by reinsAccNo.
				String strAccNo = reinsFeeDto.getReinsAccNo();

				Vector feeDtoVec = new Vector(
						dbPrpJreinsFee.findCPReinsFee(strAccNo));
				for (int j = 0; j < feeDtoVec.size(); j++) {
					// 提取机构号
					PrpJreinsSubFeeDto reinsFeeDtoTemp = (PrpJreinsSubFeeDto) feeDtoVec.get(j);
					reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
					reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
					reinsFeeDto.setRealPayRefFee(0.00);
					dbPrpJreinsFee.insertCP(reinsFeeDto);
				}
			}

		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public int getCount(String conditions) throws Exception {
		int rowCount = 0;
		// A blank condition becomes 1=1, so the count covers all rows; a null condition throws on
		// trim.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}

		DBManager dbManager = new DBManager();

		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			rowCount = blPrpJreinsFeeAction.getCount(dbManager, conditions);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbManager.close();
		}

		return rowCount;
	}

	public int getCPCount(String conditions) throws Exception {
		int rowCount = 0;
		// Same blank-condition rule, counted on the CP table by getCPCount.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}

		DBManager dbManager = new DBManager();

		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			rowCount = blPrpJreinsFeeAction.getCPCount(dbManager, conditions);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbManager.close();
		}

		return rowCount;
	}

	/*
	 * 功能：生成红冲RA9999的凭证 参数：iAccBookType:账簿性质,iAccBookCode:账簿,
	 * iUserCode:制单人,iDate:制单日期,dealDate:处理日期
	 */
	public Vector createHongChongVoucherForAdjustRA9999(String iAccBookType,
			String iAccBookCode, String iUserCode, String iDate, String dealDate)
			throws Exception, UserException {
		Vector VoucherNoVec = new Vector();
		// iDate gives the new voucher's YYYYMM and dealDate the month whose balances are read.
		String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
		String strYearMonthYW = dealDate.substring(0, 4)
				+ dealDate.substring(5, 7);
		String centerCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try {
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig
					.getProperty("PAYMENTDATASOURCE").trim());

			BLAccVoucher blAccVoucher = null;
			BLAccMainVoucher blAccMainVoucher = null;
			AccMainVoucherSchema iAccMainVoucherSchema = null;
			String strSQL = "";

			// One voucher per center that has FB-prefixed F22 balances in the dealDate month. The
			// query also returns book type '02', book code '11', the voucher month and an empty
			// number as constants, and evaluate turns these into the header.
			strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'"
					+ escapeSqlLiteral(strYearMonth)
					+ "' YearMonth,'' voucherno "
					+ "FROM accarticlebalance WHERE yearmonth = '"
					+ escapeSqlLiteral(strYearMonthYW)
					+ "' and f22 like 'FB%' ";

			Vector vector = (new DBAccMainVoucherHis())
					.findCenterSizeByConditions(dbpool, strSQL);
			// No such center aborts with a UserException.
			if (vector.size() == 0) {
				throw new UserException(-98, -9999, this.getClass().getName()
						+ ".createHongChongVoucherForAdjustRA9999()", "不存在要红冲RA9999的凭证");
			}
			for (Iterator it = vector.iterator(); it.hasNext();) {
				blAccVoucher = new BLAccVoucher();
				blAccMainVoucher = new BLAccMainVoucher();
				iAccMainVoucherSchema = new AccMainVoucherSchema();
				iAccMainVoucherSchema = blAccMainVoucher
						.evaluate((AccMainVoucherHisSchema) it.next());

				centerCode = iAccMainVoucherSchema.getCenterCode();

				// The header's number, book, branch, date, month and status fields are overwritten
				// for the new voucher.
				iAccMainVoucherSchema.setVoucherNo("");
				iAccMainVoucherSchema.setAccBookType(iAccBookType);
				iAccMainVoucherSchema.setAccBookCode(iAccBookCode);
				iAccMainVoucherSchema.setBranchCode(centerCode);
				iAccMainVoucherSchema
						.setVoucherDate(new DateTime(iDate).toString());
				iAccMainVoucherSchema.setYearMonth(strYearMonth);
				iAccMainVoucherSchema.setGenerateWay("3");
				iAccMainVoucherSchema.setVoucherType("1");
				iAccMainVoucherSchema.setAuxNumber("0");
				iAccMainVoucherSchema.setVoucherFlag("1");
				iAccMainVoucherSchema.setOperatorBranch(centerCode); // 操作员机构
				iAccMainVoucherSchema.setOperatorCode(iUserCode); // 操作员代码
				iAccMainVoucherSchema.setApproverBranch(""); // 审核人机构
				iAccMainVoucherSchema.setGeneBranch("");
				iAccMainVoucherSchema.setApproverCode("");
				iAccMainVoucherSchema.setGeneCode("");
				iAccMainVoucherSchema.setApproveDate("");
				iAccMainVoucherSchema.setGeneDate("");
				iAccMainVoucherSchema.setFlag("99"); // 数据生成标记

				blAccMainVoucher.setArr(iAccMainVoucherSchema);

				blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

				// Lines are this center's balances grouped by account fields, keeping only groups
				// whose summed balancedest is not zero. The balance arrives in DebitSource.
				strSQL = "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency,1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f "
						+ "where yearmonth = '"
						+ escapeSqlLiteral(strYearMonthYW)
						+ "'  and f22 like 'FB%'"
						+ " and centercode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' "
						+ " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency"
						+ " having sum(f.balancedest) <> 0";
				Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				double sourceBalance = 0;
				double destBalance = 0;
				AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
				double balance = 0;
				for (Iterator itsub = vectorsub.iterator(); itsub.hasNext();) {
					accSubVoucherSchema = blAccSubVoucher
							.evaluate((AccSubVoucherHisSchema) itsub.next());
					accSubVoucherSchema.setVoucherNo("");
					accSubVoucherSchema.setYearMonth(strYearMonth);
					accSubVoucherSchema.setVoucherDate((new DateTime(iDate))
							.toString());
					accSubVoucherSchema.setAccBookType(iAccBookType);
					accSubVoucherSchema.setAccBookCode(iAccBookCode);
					accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
					// The XZ, ZC and FB markers are removed from F05, F12 and F22.
					accSubVoucherSchema.setF05(accSubVoucherSchema.getF05()
							.replace("XZ", ""));
					accSubVoucherSchema.setF12(accSubVoucherSchema.getF12()
							.replace("ZC", ""));
					accSubVoucherSchema.setF22(accSubVoucherSchema.getF22()
							.replace("FB", ""));
					accSubVoucherSchema.setFlag("");
					accSubVoucherSchema.setRemark("红冲2015最终再保接受人RA9999");
					// 设置方向
					balance = Double.parseDouble(accSubVoucherSchema
							.getDebitSource());
					// Item codes are matched by indexOf against the comma-joined list. Codes in
					// the first list get the negated balance as a debit, and codes in the second
					// get the balance as a credit. Any other code aborts the run.
					if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema
							.getItemCode()) >= 0) {
						accSubVoucherSchema.setDebitDest((balance * -1) + ""); // 差额
						accSubVoucherSchema.setDebitSource((balance * -1) + ""); // 原币差额
						accSubVoucherSchema.setCreditDest("0");
						accSubVoucherSchema.setCreditSource("0");
					} else if ("2261,6032,6202,6203"
							.indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
						accSubVoucherSchema.setDebitDest("0");
						accSubVoucherSchema.setDebitSource("0");
						accSubVoucherSchema.setCreditDest(balance + "");
						accSubVoucherSchema.setCreditSource(balance + "");
					} else {
						throw new Exception(accSubVoucherSchema.getItemCode()
								+ "未设置借贷方向");
					}
					// Running debit-minus-credit totals feed the balancing line. For example, a
					// 1211 line with balance 100 adds -100 and a 6202 line with balance 40 adds
					// -40, so the totals reach -140.
					sourceBalance += Double.parseDouble(accSubVoucherSchema
							.getDebitSource())
							- Double.parseDouble(accSubVoucherSchema
									.getCreditSource());
					destBalance += Double.parseDouble(accSubVoucherSchema
							.getDebitDest())
							- Double.parseDouble(accSubVoucherSchema
									.getCreditDest());

					blAccSubVoucher.setArr(accSubVoucherSchema);
				}

				// Prints the vector size, the center and both totals to standard output.
				System.out.println(VoucherNoVec.size() + ":" + "centerCode"
						+ centerCode + "---sourceBalance" + sourceBalance
						+ "---destBalance" + destBalance);
				// 2241反冲，保证本位币合计为0
				AccSubVoucherSchema accSubVoucherSchema1 = new AccSubVoucherSchema();
				accSubVoucherSchema1.setVoucherNo("");
				accSubVoucherSchema1.setYearMonth(strYearMonth);
				accSubVoucherSchema1.setVoucherDate(new DateTime(iDate)
						.toString());
				accSubVoucherSchema1.setCenterCode(centerCode);
				accSubVoucherSchema1.setAccBookType(iAccBookType);
				accSubVoucherSchema1.setAccBookCode(iAccBookCode);
				accSubVoucherSchema1.setItemCode("2241");
				accSubVoucherSchema1.setF26(centerCode);
				accSubVoucherSchema1.setDirectionIdx("10/");
				accSubVoucherSchema1.setCurrency("CNY");
				accSubVoucherSchema1.setExchangeRate("1");
				accSubVoucherSchema1.setFlag("");
				accSubVoucherSchema1.setRemark("红冲2015最终再保接受人RA9999");

				// The 2241 line debits the negated totals, 140 in the example, which brings the
				// voucher's debit-minus-credit total to zero.
				accSubVoucherSchema1.setDebitSource((sourceBalance * -1) + ""); // 原币差额
				accSubVoucherSchema1.setDebitDest((destBalance * -1) + ""); // 差额
				accSubVoucherSchema1.setCreditDest("0"); // 本位币
				accSubVoucherSchema1.setCreditSource("0"); // 原币

				blAccSubVoucher.setArr(accSubVoucherSchema1);

				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				// Lines are numbered from 1 and expanded into article rows before the totals are
				// generated.
				for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
					blAccVoucher.getBLAccSubVoucher().getArr(i)
							.setSuffixNo(i + 1 + "");
					blAccVoucher
							.getBLAccSubVoucher()
							.createRawArticle(
									blAccVoucher.getBLAccSubVoucher().getArr(i),
									"");
				}

				blAccVoucher.setBLAccVoucherArticle(blAccVoucher
						.getBLAccSubVoucher().genVoucherArticle());

				// 会计核算调用接口
				blAccVoucher.save(dbpool);

				// The header schema's number is read after save. When it is non-empty, the schema
				// itself, not a dto, goes into the result.
				if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
					VoucherNoVec.add(iAccMainVoucherSchema); // 生成凭证号
				}
			}

			// One commit covers every center's voucher.
			dbpool.commitTransaction();

		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbManager.close();
		}
		return VoucherNoVec;
	}



    /**
     * 按机构把业务期间内F22为FB开头的余额转入最终再保接受人RA9999，
     * 差额记入科目2241
     * @param iAccBookType 账簿类型
     * @param iAccBookCode 账簿代码
     * @param iUserCode 操作员代码
     * @param iDate 凭证日期(YYYY-mm-DD形式)
     * @param dealDate 取余额的业务期间日期(YYYY-mm形式)
     * @return VoucherNoVec--已生成凭证号的凭证主表记录
     */
    public Vector createHongChongZRVoucherForAdjustRA9999(String iAccBookType,
                                                          String iAccBookCode,
                                                          String iUserCode,
                                                          String iDate,
                                                          String dealDate) throws
        Exception, UserException {

        Vector VoucherNoVec = new Vector();
        String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
        String strYearMonthYW = dealDate.substring(0, 4) + dealDate.substring(5, 7);
        // Both month strings must be six digits before any connection opens, so a malformed date
        // fails without touching the database.
        if (!isYearMonth(strYearMonth) || !isYearMonth(strYearMonthYW)) {
            throw new UserException(-98, -9999,
                                    getClass().getName() + ".createHongChongZRVoucherForAdjustRA9999()",
                                    "日期格式不正确");
        }
        String centerCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        DBManager dbManager = null;

        try {
            dbpool.beginTransaction();
            dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());

            BLAccVoucher blAccVoucher = null;
            BLAccMainVoucher blAccMainVoucher = null;
            AccMainVoucherSchema iAccMainVoucherSchema = null;

            blAccMainVoucher = new BLAccMainVoucher();
            // strYearMonth and strYearMonthYW are concatenated as they are, having passed the
            // six-digit check.
            String strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'" + strYearMonth +
                "' YearMonth,'' voucherno "
                            + "FROM accarticlebalance WHERE yearmonth = '" + strYearMonthYW +
                "' and f22 like 'FB%' ";

            Vector vector = new DBAccMainVoucherHis().findCenterSizeByConditions(dbpool, strSQL);

            if (vector.size() == 0) {
                throw new UserException(-98, -9999,
                                        getClass().getName() + ".createHongChongVoucherForAdjustRA9999()",
                                        "不存在要红冲RA9999的凭证");
            }

            Iterator it = vector.iterator();
            while (it.hasNext()) {
                blAccVoucher = new BLAccVoucher();
                blAccMainVoucher = new BLAccMainVoucher();
                iAccMainVoucherSchema = new AccMainVoucherSchema();
                iAccMainVoucherSchema = blAccMainVoucher.evaluate( ( (AccMainVoucherHisSchema) it.next()));
                centerCode = iAccMainVoucherSchema.getCenterCode();

                iAccMainVoucherSchema.setVoucherNo(""); //凭证号
                iAccMainVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                iAccMainVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                iAccMainVoucherSchema.setBranchCode(centerCode); //归属机构

                iAccMainVoucherSchema.setVoucherDate(new DateTime(iDate).toString());

                iAccMainVoucherSchema.setYearMonth(strYearMonth); //会计期间
                iAccMainVoucherSchema.setGenerateWay("3"); //凭证产生方式
                iAccMainVoucherSchema.setVoucherType("1"); //凭证类型
                iAccMainVoucherSchema.setAuxNumber("0"); //附单据;1--有单据,0--无单据
                iAccMainVoucherSchema.setVoucherFlag("1"); //凭证状态;1--凭证新生成但未审核,2--凭证已审核但未记账,3--凭证已记账,4--凭证作废
                iAccMainVoucherSchema.setOperatorBranch(centerCode); //制单机构
                iAccMainVoucherSchema.setOperatorCode(iUserCode); //制单人代码
                iAccMainVoucherSchema.setApproverBranch(""); //审核人归属机构
                iAccMainVoucherSchema.setGeneBranch(""); //记账人归属机构
                iAccMainVoucherSchema.setApproverCode(""); //审核人代码
                iAccMainVoucherSchema.setGeneCode(""); //记账人代码
                iAccMainVoucherSchema.setApproveDate(""); //审核日期
                iAccMainVoucherSchema.setGeneDate(""); //记账日期
                iAccMainVoucherSchema.setFlag("99"); //凭证作废flag

                blAccMainVoucher.setArr(iAccMainVoucherSchema);
                blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

                strSQL =
                    "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency," +
                    "1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f " +
                    "where yearmonth = '" + strYearMonthYW + "'  and f22 like 'FB%'" +
                    " and centercode = '" + quoteLiteralOrEmpty(centerCode) + "' " +
                    " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency" +
                    " having sum(f.balancedest) <> 0";
                Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                double sourceBalance = 0.0;
                double destBalance = 0.0;
                AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
                double balance = 0.0;
                Iterator itsub = vectorsub.iterator();
                while (itsub.hasNext()) {
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth); //会计期间
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString()); //凭证日期
                    accSubVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                    accSubVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    // F21 is set to RA9999 on every copied line.
                    accSubVoucherSchema.setF21("RA9999");
                    accSubVoucherSchema.setFlag(""); //凭证状态
                    accSubVoucherSchema.setRemark("转入红冲2015最终再保接受人RA9999");

                    //原as431方式：a)科目有借方发生额且贷方发生额为空时,将科目的借方发生额作为科目的贷方发生额; b)科目有贷方发生额且借方发生额为空时,将科目的贷方发生额作为科目的借方发生额.
                    //a.1211,1221,6511,6541
                    //b.2261,6032,6202,6203
                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    // The signs mirror createHongChongVoucherForAdjustRA9999: first-list codes
                    // debit the balance and second-list codes credit its negation. For example, a
                    // 1211 balance of 100 debits 100, the totals reach 100, and the 2241 line
                    // debits -100.
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance + "");
                        accSubVoucherSchema.setDebitSource(balance + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest( (balance * -1) + "");
                        accSubVoucherSchema.setCreditSource( (balance * -1) + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }

                    //汇总各个科目 --为后面计算科目2241做准备
                    sourceBalance = sourceBalance
                        + Double.parseDouble(accSubVoucherSchema.getDebitSource())
                        - Double.parseDouble(accSubVoucherSchema.getCreditSource());
                    destBalance = destBalance + Double.parseDouble(accSubVoucherSchema.getDebitDest())
                        - Double.parseDouble(accSubVoucherSchema.getCreditDest());
                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                System.out.println(VoucherNoVec.size() + ":centerCode" + centerCode + "---sourceBalance" + sourceBalance
                                   + "---destBalance" + destBalance);

                //插入科目2241的平衡数据
                AccSubVoucherSchema accSubVoucherSchema1 = new AccSubVoucherSchema();
                accSubVoucherSchema1.setVoucherNo("");
                accSubVoucherSchema1.setYearMonth(strYearMonth);
                accSubVoucherSchema1.setVoucherDate(new DateTime(iDate).toString());
                accSubVoucherSchema1.setCenterCode(centerCode);
                accSubVoucherSchema1.setAccBookType(iAccBookType);
                accSubVoucherSchema1.setAccBookCode(iAccBookCode);
                accSubVoucherSchema1.setItemCode("2241"); //科目代码
                accSubVoucherSchema1.setF26(centerCode); // f26字段对应的是分公司代码
                accSubVoucherSchema1.setDirectionIdx("10/"); //借贷方向索引
                accSubVoucherSchema1.setCurrency("CNY");
                accSubVoucherSchema1.setExchangeRate("1");
                accSubVoucherSchema1.setFlag("");
                accSubVoucherSchema1.setRemark("转入红冲2015最终再保接受人RA9999");
                // The balancing line takes the negated totals, bringing debit minus credit to
                // zero.
                accSubVoucherSchema1.setDebitSource(sourceBalance * -1 + "");
                accSubVoucherSchema1.setDebitDest(destBalance * -1 + "");
                accSubVoucherSchema1.setCreditDest("0");
                accSubVoucherSchema1.setCreditSource("0");
                blAccSubVoucher.setArr(accSubVoucherSchema1);

                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

                for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
                    blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
                    blAccVoucher.getBLAccSubVoucher().createRawArticle(
                        blAccVoucher.getBLAccSubVoucher().getArr(i), "");
                }
                blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().
                                                    genVoucherArticle());
                blAccVoucher.save(dbpool);
                if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
                    VoucherNoVec.add(iAccMainVoucherSchema);
                }
            }
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
            dbManager.close();
        }
        return VoucherNoVec;

    }


    /*****************************************************************
     * 制作再保的历史帐务调整凭证:冲回F21为FRRA0055的余额并转入RA0070
     * @param iAccBookType String: 账簿类型
     * @param iAccBookCode String: 账簿代码
     * @param iUserCode String: 操作员代码
     * @param iDate String: 凭证日期(YYYY-mm-DD形式)
     * @param dealDate String: 再保保费调整凭证做账期间
     * @throws Exception
     * @throws UserException
     * @return Vector: 已生成凭证号的凭证主表记录
     *****************************************************************/
    public Vector createAdjustVoucher(String iAccBookType,
                                      String iAccBookCode,
                                      String iUserCode,
                                      String iDate,
                                      String dealDate) throws
        Exception, UserException {

        Vector VoucherNoVec = new Vector();
        String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
        String strYearMonthYW = dealDate.substring(0, 4) + dealDate.substring(5, 7);
        // The remark is built from iDate's year and month and is shared by both passes.
        String strRemark = "转" + iDate.substring(0, 4) + "-" + iDate.substring(5, 7) + "M再保对内预估帐";
        // Six-digit check before opening the pool.
        if (!isYearMonth(strYearMonth) || !isYearMonth(strYearMonthYW)) {
            throw new UserException(-98, -9999,
                                    getClass().getName() + ".createAdjustVoucher()",
                                    "日期格式不正确");
        }
        String centerCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        DBManager dbManager = null;

        try {
            dbpool.beginTransaction();
            dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());

            BLAccVoucher blAccVoucher = null;
            BLAccMainVoucher blAccMainVoucher = null;
            AccMainVoucherSchema iAccMainVoucherSchema = null;

            blAccMainVoucher = new BLAccMainVoucher();
            // Centers with balances whose F21 equals FRRA0055 in the dealDate month.
            String strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'" + strYearMonth +
                "' YearMonth,'' voucherno "
                            + "FROM accarticlebalance WHERE yearmonth = '" + strYearMonthYW +
                "' and f21 = 'FRRA0055' ";

            Vector vector = new DBAccMainVoucherHis().findCenterSizeByConditions(dbpool, strSQL);

            if (vector.size() == 0) {
                throw new UserException(-98, -9999,
                                        getClass().getName() + ".createHongChongVoucherForAdjustRA9999()",
                                        "不存在要红冲RA9999的凭证");
            }

            Iterator it = vector.iterator();
            while (it.hasNext()) {
                blAccVoucher = new BLAccVoucher();
                blAccMainVoucher = new BLAccMainVoucher();
                iAccMainVoucherSchema = new AccMainVoucherSchema();
                iAccMainVoucherSchema = blAccMainVoucher.evaluate( ( (AccMainVoucherHisSchema) it.next()));
                centerCode = iAccMainVoucherSchema.getCenterCode();

                iAccMainVoucherSchema.setVoucherNo(""); //凭证号
                iAccMainVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                iAccMainVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                iAccMainVoucherSchema.setBranchCode(centerCode); //归属机构

                iAccMainVoucherSchema.setVoucherDate(new DateTime(iDate).toString());

                iAccMainVoucherSchema.setYearMonth(strYearMonth); //会计期间
                iAccMainVoucherSchema.setGenerateWay("3"); //凭证产生方式
                iAccMainVoucherSchema.setVoucherType("1"); //凭证类型
                iAccMainVoucherSchema.setAuxNumber("0"); //附单据;1--有单据,0--无单据
                iAccMainVoucherSchema.setVoucherFlag("1"); //凭证状态:1-新生成未审核;2-审核;3-已记账;4-作废;5-红冲;
                iAccMainVoucherSchema.setOperatorBranch(centerCode); //制单机构
                iAccMainVoucherSchema.setOperatorCode(iUserCode); //制单人代码
                iAccMainVoucherSchema.setApproverBranch(""); //审核人归属机构
                iAccMainVoucherSchema.setGeneBranch(""); //记账人归属机构
                iAccMainVoucherSchema.setApproverCode(""); //审核人代码
                iAccMainVoucherSchema.setGeneCode(""); //记账人代码
                iAccMainVoucherSchema.setApproveDate(""); //审核日期
                iAccMainVoucherSchema.setGeneDate(""); //记账日期
                iAccMainVoucherSchema.setFlag("99"); //凭证作废flag

                blAccMainVoucher.setArr(iAccMainVoucherSchema);
                blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

                strSQL =
                    "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency," +
                    "1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f " +
                    "where yearmonth = '" + strYearMonthYW + "'  and f21 = 'FRRA0055' " +
                    " and centercode = '" + quoteLiteralOrEmpty(centerCode) + "' " +
                    " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency" +
                    " having sum(f.balancedest) <> 0";
                Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                double sourceBalance = 0.0;
                double destBalance = 0.0;
                AccSubVoucherSchema accSubVoucherSchema = null;
                double balance = 0.0;
                Iterator itsub = vectorsub.iterator();
                //先冲回原挂账(F21去掉FR前缀)
                while (itsub.hasNext()) {
                    // The first pass reverses each grouped balance with FR removed from F21.
                    // First-list codes debit the negated balance and second-list codes credit it.
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth);
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString());
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    accSubVoucherSchema.setF21(accSubVoucherSchema.getF21().replace("FR", ""));
                    accSubVoucherSchema.setFlag("");
                    accSubVoucherSchema.setRemark(strRemark);

                    //原as431方式：a)科目有借方发生额且贷方发生额为空时,将科目的 借方发生额作为科目的贷方发生额; b)科目有贷方发生额且借方发生额为空时,将科目的贷方发生额 作为科目的借方发生额.
                    //a.1211,1221,6511,6541
                    //b.2261,6032,6202,6203
                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance * -1 + "");
                        accSubVoucherSchema.setDebitSource(balance * -1 + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest(balance + "");
                        accSubVoucherSchema.setCreditSource(balance + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }
                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                //再转入RA0070
                itsub = vectorsub.iterator();
                // The second pass books the same groups again under F21 RA0070 with the opposite
                // signs. Each group's two lines therefore cancel in total and no balancing line is
                // added. For example, a 1211 balance of 100 gives a debit of -100 in the first
                // pass and 100 in the second.
                while (itsub.hasNext()) {
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth);
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString());
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    accSubVoucherSchema.setF21("RA0070");
                    accSubVoucherSchema.setFlag(""); //凭证状态
                    accSubVoucherSchema.setRemark(strRemark);

                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance + "");
                        accSubVoucherSchema.setDebitSource(balance + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest( (balance * -1) + "");
                        accSubVoucherSchema.setCreditSource( (balance * -1) + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }

                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                // The voucher holds both passes' lines, numbered in order.
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

                for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
                    blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
                    blAccVoucher.getBLAccSubVoucher().createRawArticle(
                        blAccVoucher.getBLAccSubVoucher().getArr(i), "");
                }
                blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().
                                                    genVoucherArticle());
                blAccVoucher.save(dbpool);
                if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
                    VoucherNoVec.add(iAccMainVoucherSchema);
                }
            }
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
            dbManager.close();
        }
        return VoucherNoVec;

    }

    private static boolean isYearMonth(String yearMonth) {
        // True only for exactly six digits 0-9; null, a shorter string or one containing a letter
        // fails.
        return yearMonth != null && yearMonth.matches("[0-9]{6}");
    }

    private static String quoteLiteralOrEmpty(String value) {
        // Unlike the other quoting helpers, null becomes an empty string, so the SQL gets ''
        // rather than null.
        return value == null ? "" : value.replace("'", "''");
    }


    /**
     *按照主要字段分组读取子凭证记录
     * @param dbpool
     * @param strSQL strSQL
     * @return 分组后取得的Vector
     * @throws SQLException
     * @throws Exception
     *
     */
    public Vector findSubVoucherGroupByF(DbPool dbpool, String strSQL) throws SQLException, Exception {
        // Maps each row of a grouped balance query onto a history sub-voucher schema. The query
        // must return the columns read here, with balance and exchangeRate as numbers.
        Vector vector = new Vector();
        AccSubVoucherHisSchema accSubVoucherHisSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            accSubVoucherHisSchema = new AccSubVoucherHisSchema();
            accSubVoucherHisSchema.setCenterCode(resultSet.getString("centerCode"));
            accSubVoucherHisSchema.setItemCode(resultSet.getString("itemCode"));
            accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accSubVoucherHisSchema.setF01(resultSet.getString("f01"));
            accSubVoucherHisSchema.setF05(resultSet.getString("f05"));
            accSubVoucherHisSchema.setF12(resultSet.getString("f12"));
            accSubVoucherHisSchema.setF21(resultSet.getString("f21"));
            accSubVoucherHisSchema.setF22(resultSet.getString("f22"));
            accSubVoucherHisSchema.setF26(resultSet.getString("f26"));
            accSubVoucherHisSchema.setF28(resultSet.getString("f28"));
            accSubVoucherHisSchema.setCurrency(resultSet.getString("currency"));
            // exchangeRate and balance are read as doubles and stored as text.
            accSubVoucherHisSchema.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            // The group's balance goes into DebitSource, where callers read it before setting both
            // sides.
            accSubVoucherHisSchema.setDebitSource("" + resultSet.getDouble("balance"));

            vector.add(accSubVoucherHisSchema);
        }
        resultSet.close();

        return vector;
    }
    /**
     * 按成本中心比例分摊合约的再保费用明细，插入分摊记录，
     * 并为满足条件的再保费用记录插入对应的分摊费用
     * @param iAccBookType 帐套类型
     * @param iAccBookCode 帐套编码
     * @param iUserCode 用户名
     * @param cpTreatyNo 合约号
     * @param accperiod 上账期
     * @param accFlag 标志位
     * @param strDate 帐务日期
     * @param iYearMonth 出帐年月
     * @param map 用于存放归属到各成本中心比例的Map
     * @throws Exception
     */
    public void ftSJ1( DbPool dbpool, DBManager dbManager,
                                  String iAccBookType, String iAccBookCode, String iUserCode,
                                  String cpTreatyNo, String accperiod, String accFlag, String strDate,
                                  String iYearMonth, HashMap map)throws Exception {
        DecimalFormat dfsub = null;
        int count = 0;
        int centersize = 0;
        int i = 0;
        Double allItemValue = 0.0;
        Double itemValue = 0.0;
        String centerCodetmp = ""; // 存放最后一个成本中心代码
        try{
            dfsub = new DecimalFormat("0.00");
            String treatyNoLiteral = escapeLiteral(cpTreatyNo);
            String accperiodLiteral = escapeLiteral(accperiod);
            String accFlagLiteral = escapeLiteral(accFlag);
            DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsSubFeeItem(dbManager);

            Vector prpJreinsFeeItemVec = new Vector();
            // Sub-fee items are matched by reinsAccno for this treaty, period and fzacc flag
            // character.
            String strSQL_Item = " 1 = 1 " +
			 " and PrpJreinsSubFeeItem.reinsAccno in (select PrpJreinsSubFee.reinsAccno"+
               "    from PrpJreinsSubFee"+
               "   where 1 = 1"+
               "    AND PrpJreinsSubFee.OptType = '0'"+
               "    And PrpJreinsSubFee.Acctype = '13'"+
               "    and PrpJreinsSubFee.Treatyno = '"+treatyNoLiteral+"'  "+
               "   and PrpJreinsSubFee.Accperiod = '"+accperiodLiteral+"'"+
               "   and prpjreinsSubfee.accno in"+
               "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"+
               "   and c.acctype='13' and substr(flag,10,1)='"+accFlagLiteral+"')"+
               "        )";
            // For C, P with flag 1, and P with flag 4, accounts that already have a voucher number
            // in prpjcpreinsfee for this period are skipped. The fee query below must keep the
            // same conditions so that items and fees cover the same accounts.
            if ("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||
                    ("P".equals(accperiod)&&"4".equals(accFlag)))
            {
                strSQL_Item=strSQL_Item+" and PrpJreinsSubFeeItem.accno not in (select e.accno        "+
                                        " from prpjcpreinsfee e                           "+
                                        " where e.accperiod = '"+accperiodLiteral+"'             "+
                                        " and e.voucherno is not null )                   ";
            }
            prpJreinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(strSQL_Item));

            String riskcode = "";
            String businessType1 = "";
            String policyType = "";
            // Walks the items by index. Each item's key must have a map, because size() is called
            // on it directly.
            while (i < prpJreinsFeeItemVec.size())
            {
                PrpJreinsSubFeeItemDto prpJreinsFeeItemDtotmp = (PrpJreinsSubFeeItemDto)prpJreinsFeeItemVec.get(i);
                prpJreinsFeeItemDtotmp.setFlag(iYearMonth);

                riskcode = prpJreinsFeeItemDtotmp.getRiskCode();
                businessType1 = prpJreinsFeeItemDtotmp.getBusinessType1();
                policyType = prpJreinsFeeItemDtotmp.getPolicyType();

                double sumItemValue = prpJreinsFeeItemDtotmp.getItemValue();
                Map mapCic = (Map)map.get(riskcode + "-" + businessType1 + "-" + policyType);
                count = 0;
                centersize = mapCic.size();
                allItemValue = new Double(0);
                itemValue = new Double(0);
                centerCodetmp = "";
                for (Iterator ite = mapCic.entrySet().iterator(); ite.hasNext(); )
                {
                    count++;
                    Map.Entry entry = (Map.Entry) ite.next();
                    String centerCode = (String) entry.getKey();
                    // All entries but the last are inserted here; the last center only has its
                    // code remembered.
                    if ( count != centersize)
                    {
                        Double prem = (Double) entry.getValue();
                        // Example: 200.00 with shares 0.5 and 0.5 gives 100.00 to the first center
                        // and 200.00 - 100.00 = 100.00 to the last.
                        itemValue = new Double(Str.round(Double.parseDouble(dfsub.format(sumItemValue * prem.doubleValue())), 2));
                        prpJreinsFeeItemDtotmp.setItemValue(itemValue.doubleValue());
                        allItemValue = allItemValue + itemValue;
                        prpJreinsFeeItemDtotmp.setItemName(centerCode);
                        if ("P".equals(accperiod))
                        {
                          prpJreinsFeeItemDtotmp.setFtType("P");
                        }

                        // Flag "4" selects the CP insert and any other flag selects the all-month
                        // insert. The same choices below must match this one.
                        if ("4".equals(accFlag))
                        {
                          dbPrpJreinsFeeItem.insertCP(prpJreinsFeeItemDtotmp);
                        }
                        else
                        {
                          dbPrpJreinsFeeItem.insertCPAllMonth(prpJreinsFeeItemDtotmp);
                        }
                    }
                    else
                    {
                        centerCodetmp = centerCode;
                    }
                }

                // 最后一个成本中心取剩余金额，避免四舍五入造成差额
                if (count == centersize)
                {
                    // The remainder absorbs rounding, so the parts add back to the item's amount.
                    itemValue = new Double(Str.round(sumItemValue - allItemValue, 2));
                    prpJreinsFeeItemDtotmp.setItemValue(itemValue.doubleValue());
                    prpJreinsFeeItemDtotmp.setItemName(centerCodetmp);
                    if ("P".equals(accperiod))
                    {
                      prpJreinsFeeItemDtotmp.setFtType("P");
                    }
                    if ("4".equals(accFlag))
                    {
                      dbPrpJreinsFeeItem.insertCP(prpJreinsFeeItemDtotmp);
                    }
                    else
                    {
                      dbPrpJreinsFeeItem.insertCPAllMonth(prpJreinsFeeItemDtotmp);
                    }
                }
                i++;
            }

            DBPrpJreinsSubFee dbPrpJreinsFee = new DBPrpJreinsSubFee(dbManager);
            Vector prpJreinsFeeVec = new Vector();
            String strSQL = " 1 = 1 " +
                "  AND PrpJreinsSubFee.OptType = '0'"+
                "    And PrpJreinsSubFee.Acctype = '13'"+
                "    and PrpJreinsSubFee.Treatyno = '"+treatyNoLiteral+"'  "+
		        "   and PrpJreinsSubFee.Accperiod = '"+accperiodLiteral +"'"+
                "   and prpjreinsSubfee.accno in"+
                "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"+
                "   and c.acctype='13' and substr(flag,10,1)='"+accFlagLiteral+"')"+
                "        ";
            if ("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||
                    ("P".equals(accperiod)&&"4".equals(accFlag)))
            {
                strSQL=strSQL+" and PrpJreinsSubFee.accno not in (select e.accno   "+
                                " from prpjcpreinsfee e                           "+
                                " where e.accperiod = '"+accperiodLiteral +"'             "+
                                " and e.voucherno is not null)                    ";
            }
            prpJreinsFeeVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
            // Each selected fee is copied once per company row found for its reinsAccNo.
            for (int j = 0; j < prpJreinsFeeVec.size(); j++)
            {
                PrpJreinsSubFeeDto prpJreinsFeeDtotmp = (PrpJreinsSubFeeDto)prpJreinsFeeVec.get(j);
                prpJreinsFeeDtotmp.setFlag(iYearMonth);
                String strAccNo = prpJreinsFeeDtotmp.getReinsAccNo();
                Vector vReinsfeeVec = null;
                if ("4".equals(accFlag))
                {
                  // accFlag '4' reads the CP fee rows; any other flag reads the all-month rows.
                  vReinsfeeVec =new Vector(dbPrpJreinsFee.findCPReinsFee(strAccNo));
                }
                else
                {
                  vReinsfeeVec =new Vector(dbPrpJreinsFee.findCPAllMonthReinsFee(strAccNo));
                }

                for (int tempindex = 0; tempindex < vReinsfeeVec.size(); tempindex++)
                {
                    PrpJreinsSubFeeDto prpJreinsFeeDtotmp2 = (PrpJreinsSubFeeDto) vReinsfeeVec.get(tempindex);
                    prpJreinsFeeDtotmp.setComCode(prpJreinsFeeDtotmp2.getComCode());
                    prpJreinsFeeDtotmp.setPlanFee(prpJreinsFeeDtotmp2.getPlanFee());
                    prpJreinsFeeDtotmp.setRealPayRefFee(0.0);
                    if ("4".equals(accFlag))
                    {
                      dbPrpJreinsFee.insertCP(prpJreinsFeeDtotmp);
                    }
                    else
                    {
                      dbPrpJreinsFee.insertCPAllMonth(prpJreinsFeeDtotmp);
                    }
                }
            }
        } catch (Exception e){
            throw e;
        }
    }

	/**
	 * 生成再保现金赔款凭证
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param optType 操作类型
	 * @param iUserCode 操作人员代码
	 * @param iDate 日期
	 * @param iBusinessNo 业务号
	 * @return Vector 生成凭证相关信息
	 */
	public Vector createCashVoucherInfo(String iAccBookType, String iAccBookCode,
			String optType,String iUserCode, String iDate, String iBusinessNo)
			throws Exception, UserException{
		// 生成凭证返回的凭证信息
		Vector VoucherNoVec = new Vector();

		// 凭证年份期间
		String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);

		// 拼入SQL条件的值需转义单引号
		String safeOptType = optType == null ? null : optType.replace("'", "''");
		// Quotes are doubled before both values go into the conditions.
		String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");

		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try{

                dbpool.beginTransaction();

		dbManager = dbpool.getDBManager(SysConfig
				.getProperty("PAYMENTDATASOURCE").trim());

		// Selects unvouchered Acctype '15' sub-fee rows with this OptType and payAccNo. The item
		// query reads them through queryReinsFeeCollectionsCash.
		String strWhere = " PrpJreinsSubFee.VoucherNo IS NULL "
		    + " AND PrpJreinsSubFee.OptType = '" + safeOptType + "' "
		    + " And PrpJreinsSubFee.Acctype = '15' "
		    + " And PrpJreinsSubFee.payAccNo = '" + safeBusinessNo + "' ";

		Vector reinsFeeItemVec = new Vector();// 再保险应收费项目
		BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();	
		reinsFeeItemVec = new Vector (blPrpJreinsSubFeeItemAction.queryReinsFeeCollectionsCash(dbManager, strWhere));
		// An empty selection throws a UserException, and the catch rolls back.
		if(reinsFeeItemVec.size()==0){
			throw new UserException(-98,-9999,
					this.getClass().getName() + ".createLFVoucherInfo()",
					"现金赔款业务号："+ iBusinessNo +"不存在需要挂帐的数据！");
		}

		// The first item's company decides the center of the first voucher and where the climb
		// starts.
		String strComCode = ((PrpJreinsSubFeeItemDto)reinsFeeItemVec.get(0)).getComCode();

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strCenterCode = blPrpDcompany.getCenterCode(dbpool,strComCode);

		// ==========================生成公司挂账凭证============================
		AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
		accMainVoucherDto.setAccBookType(iAccBookType);
		accMainVoucherDto.setAccBookCode(iAccBookCode);
		accMainVoucherDto.setCenterCode(strCenterCode);
		accMainVoucherDto.setBranchCode(strCenterCode);
		accMainVoucherDto.setVoucherDate(new DateTime(iDate));
		accMainVoucherDto.setYearMonth(strYearMonth);
		accMainVoucherDto.setVoucherType("1");
		accMainVoucherDto.setGenerateWay("3");
		accMainVoucherDto.setAuxNumber(0);
		accMainVoucherDto.setVoucherFlag("1");
		accMainVoucherDto.setOperatorCode(iUserCode);
		accMainVoucherDto.setOperatorBranch(strCenterCode);

		accMainVoucherDto.setFlag("7");//现金赔款
                
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
// createCashVoucher builds the center voucher with flag '7' and sets its number.
accReinsVoucherCreate.createCashVoucher(dbpool, accMainVoucherDto);
		
		if(!"".equals(accMainVoucherDto.getVoucherNo())){
			VoucherNoVec.add(accMainVoucherDto);
		}

		// 修改PrpJreinsFee相关字段
		if(iAccBookType.equals("01")){
			// Book 01 stamps PrpJreinsFee, not the sub-fee table. The condition is reused with
			// every PrpJreinsSubFee replaced by PrpJreinsFee, giving the same filters on the fee
			// table.
			dbpool.update("UPDATE PrpJreinsFee SET "
					+ "AccBookType='" + escapeSqlValue(accMainVoucherDto.getAccBookType()) + "',"
					+ "AccBookCode='" + escapeSqlValue(accMainVoucherDto.getAccBookCode()) + "',"
					+ "CenterCode='" + escapeSqlValue(accMainVoucherDto.getCenterCode()) + "',"
					+ "BranchCode='" + escapeSqlValue(accMainVoucherDto.getBranchCode()) + "',"
					+ "YearMonth='" + escapeSqlValue(accMainVoucherDto.getYearMonth()) + "',"
					+ "VoucherNo='" + escapeSqlValue(accMainVoucherDto.getVoucherNo()) + "',"
					+ "PlanFeeCNY=PlanFee"
					+ " WHERE " + strWhere.replace("PrpJreinsSubFee", "PrpJreinsFee"));
		}
		// 重新设置PrpJreinsSubFee和PrpJreinsFee表凭证相关内容
		else if(iAccBookType.equals("02")){
			// Book 02 converts and saves, in order, sub-fee rows, sub-fee items, fee rows and fee
			// items.
			BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();

			BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();

			BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
			BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();

			Collection collection = blPrpJreinsSubFeeFacade.findByConditions(strWhere);

			Iterator it = collection.iterator();
			while (it.hasNext()) {

				PrpJreinsSubFeeDto prpJreinsFeeDto = (PrpJreinsSubFeeDto)it.next();

				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

				prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				prpJreinsFeeDto.setExchangeRate(dblExchangeRate);           // 汇率
				prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				
				dbPrpJreinsSubFeeAction.update(dbManager, prpJreinsFeeDto);
			}
			
			//========================================================
			
			it = reinsFeeItemVec.iterator();
			while (it.hasNext()) {
				PrpJreinsSubFeeItemDto prpJreinsFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();

				// 获取汇率
				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");

				// 计算人民币金额
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

				prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

				blPrpJreinsSubFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
			}
			
			//=========================================================================
			
			String strWhere1 = " PrpJreinsFee.VoucherNo IS NULL "
			    + " AND PrpJreinsFee.OptType = '" + safeOptType + "' "
			    + " And PrpJreinsFee.Acctype = '15' "
			    + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";

			// strWhere1 repeats the filter on PrpJreinsFee so that fee rows and their items are
			// converted too.
			Vector reinsFeeItemVec1 = new Vector();// 再保险应收费项目

			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();	
			reinsFeeItemVec1 = new Vector (blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere1));

			collection = blPrpJreinsFeeFacade.findByConditions(strWhere1);

			it = collection.iterator();
			while(it.hasNext()){

				PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();

				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

				prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				prpJreinsFeeDto.setExchangeRate(dblExchangeRate);           // 汇率
				prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

				dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
			}
			
			//=================================================================

			it = reinsFeeItemVec1.iterator();
			while (it.hasNext()) {
				PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();

				// 获取汇率
				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");

				// 计算人民币金额
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

				prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

				blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
			}

			}		

			// The climb runs for every book type, after the write-back.
			BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
                        
			PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
                        prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, strCenterCode);
                        
			String upperComCode = prpDcompanyDto.getUpperComCode();
			String lowerComCode = prpDcompanyDto.getComCode();
			String secondCenterCode = "";// 二级核算中心机构代码
			if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())) {
				secondCenterCode = prpDcompanyDto.getComCode();
			}
			// 逐级向上生成上级机构挂账凭证，直到总公司
			while(true) {

				prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, upperComCode);

				// Reaching level 1 only ends the loop; the root voucher is built after it.
				if ("1".equals(prpDcompanyDto.getComLevel())) {
					
					break;
				} else if (!"1".equals(prpDcompanyDto.getCenterFlag())) {
					// 非核算中心机构，不生成凭证
					lowerComCode = prpDcompanyDto.getComCode();
					// Non-center companies are passed without a voucher and become lowerComCode
					// for the next center.
					upperComCode = prpDcompanyDto.getUpperComCode();
					continue;
				} else if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())) {
					secondCenterCode = prpDcompanyDto.getComCode();
				}

				// ==========================生成上级公司挂账凭证============================
				AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();

				accMainVoucherDtoN.setAccBookType(iAccBookType);
				accMainVoucherDtoN.setAccBookCode(iAccBookCode);
				accMainVoucherDtoN.setCenterCode(upperComCode);
				accMainVoucherDtoN.setBranchCode(upperComCode);
				accMainVoucherDtoN.setVoucherDate(new DateTime(iDate));
				accMainVoucherDtoN.setYearMonth(strYearMonth);
				accMainVoucherDtoN.setVoucherType("1");
				accMainVoucherDtoN.setGenerateWay("3");
				accMainVoucherDtoN.setAuxNumber(0);
				accMainVoucherDtoN.setVoucherFlag("1");
				accMainVoucherDtoN.setOperatorCode(iUserCode);
				accMainVoucherDtoN.setOperatorBranch(upperComCode);
				accMainVoucherDtoN.setFlag("8");

		                AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
		                accReinsVoucherCreateN.setReinsFeeItemVec(reinsFeeItemVec);
// Each upper center's voucher gets the full item vector, the company just below on the chain and
// its own upper company.
accReinsVoucherCreateN.createCashNVoucher(dbpool, dbManager, accMainVoucherDtoN, lowerComCode, prpDcompanyDto.getUpperComCode());
		
				if(!"".equals(accMainVoucherDtoN.getVoucherNo())){
					VoucherNoVec.add(accMainVoucherDtoN);
				}

				lowerComCode = prpDcompanyDto.getComCode();
				upperComCode = prpDcompanyDto.getUpperComCode();
			}

                // ==========================生成总公司挂账凭证============================
                AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
                
				accMainVoucherDtoS.setAccBookType(iAccBookType);
				accMainVoucherDtoS.setAccBookCode(iAccBookCode);
				accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setVoucherDate(new DateTime(iDate));
				accMainVoucherDtoS.setYearMonth(strYearMonth);
				accMainVoucherDtoS.setVoucherType("1");
				accMainVoucherDtoS.setGenerateWay("3");
				accMainVoucherDtoS.setAuxNumber(0);
				accMainVoucherDtoS.setVoucherFlag("1");
				accMainVoucherDtoS.setOperatorCode(iUserCode);
				accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setFlag("9");

		                AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
		                accReinsVoucherCreateS.setReinsFeeItemVec(reinsFeeItemVec);
// The root voucher uses the second-level center met on the way, or an empty string when none was
// met.
accReinsVoucherCreateS.createCashSVoucher(dbpool, dbManager, accMainVoucherDtoS, secondCenterCode);
		
				if(!"".equals(accMainVoucherDtoS.getVoucherNo())){
					VoucherNoVec.add(accMainVoucherDtoS);
				}

			// Commit and return happen inside the try, after the root voucher.
			dbpool.commitTransaction();
			return VoucherNoVec;
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
			dbManager.close();
		}
	}

	private static String escapeSqlValue(String value) {
		// Doubles single quotes; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}


}
