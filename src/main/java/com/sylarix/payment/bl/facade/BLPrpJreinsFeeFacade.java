package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccBookBranch;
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
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Turns reinsurance fee rows that have no voucher into accounting vouchers, then writes the
 * voucher data back to them. Book type "01" copies PlanFee into PlanFeeCNY. Book type "02"
 * converts each row to CNY at the voucher date's rate.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	/**
	 * 查询未生成凭证的分保费集合
	 */
	public Collection queryReinsFeeCollections() throws Exception {
		// Selects fees matching a PrpDartItem row on OptType, AccType and TreatyType with
		// AccItemCode '99', and only those without a voucher number.
		String conditions = " PrpJreinsFee.OptType = PrpDartItem.OptType AND PrpJreinsFee.AccType = PrpDartItem.AccType AND PrpJreinsFee.TreatyType = PrpDartItem.Treatytype AND  PrpDartItem.AccItemCode = '99' and VoucherNo is null";
		Collection collection = new ArrayList();
		DBManager dbManager = new DBManager();
		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			collection = blPrpJreinsFeeAction.findByConditions(dbManager,
					conditions);
		} catch (Exception exception) {
			throw exception;
		} finally {
			// The connection is closed even when the query throws.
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
		Vector VoucherNoVec = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;

		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		
		try {
			String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
		    strWherePart=strWherePart+Str.convertString("ComCode",iCenterCode,"=");
		    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		    blPrpDcompany.query(dbpool, strWherePart, 0);
		    String strWhere ="";
		    AccMainVoucherDto accMainVoucherDto=new AccMainVoucherDto();
		    for(int i=0;i<blPrpDcompany.getSize();i++){
		    	// Center and branch are both overwritten with the company code, so the caller's
		    	// iBranchCode is never used in the loop.
		    	iCenterCode=blPrpDcompany.getArr(i).getComCode();
				iBranchCode=blPrpDcompany.getArr(i).getComCode();
				// Each company gets its own transaction, committed at the end of its loop pass. If
				// a later company fails, only that company is rolled back; vouchers and
				// write-backs already committed for earlier companies stay.
				dbpool.beginTransaction();
				
			    //查询总、分公司需要生成凭证的币种记录
				BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
				blAccBookBranch.queryBookCurrency(dbpool, iAccBookType,
						iAccBookCode, iCenterCode, iBranchCode);
				String strBranchCode="";
				String strCurrency="";
				for (int j = 0; j < blAccBookBranch.getSize(); j++) {
					// 按OptType为0、1分别生成凭证
					for(int n=0;n<2;n++){
					 strBranchCode = blAccBookBranch.getArr(j).getCenterCode();
					 strCurrency = blAccBookBranch.getArr(j).getFlag();
					 Vector reinsFeeItemVec = new Vector();
					 // "VoucherNo IS NULL" keeps rows stamped by an earlier run, or by the n == 0
					 // pass, out of the next voucher. Dropping it would book the same fee twice.
					 strWhere = " PrpJreinsFee.AccDate<='"+ escapeQuotes(iDate)+ "' AND PrpJreinsFee.VoucherNo IS NULL ";
					 // Only book type "01" splits vouchers by currency. For "02", all currencies
					 // share one voucher per OptType and are converted to CNY row by row below.
					 if(iAccBookType.equals("01")){
						 strWhere+= " AND PrpJreinsFee.Currency1='"+ escapeQuotes(strCurrency)+ "'";
					 }
					 
	               if (n == 0) {
				   	        strWhere +=" AND PrpJreinsFee.OptType='0' ";
	               }else{
				   	     strWhere +=" AND PrpJreinsFee.OptType='1' ";
				   }
	               
					 
					dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
					reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
					// No voucher is created and nothing is returned for an empty selection.
					if(reinsFeeItemVec.size()==0){
					    continue;
					}
					 
					accMainVoucherDto=new AccMainVoucherDto();
					accMainVoucherDto.setAccBookType(iAccBookType);										//核算账簿
					accMainVoucherDto.setAccBookCode(iAccBookCode);
					accMainVoucherDto.setCenterCode(strBranchCode);
					accMainVoucherDto.setBranchCode(strBranchCode);
					accMainVoucherDto.setVoucherDate(new DateTime(iDate));
					// iDate must be in yyyy-MM-dd form, and at least 7 characters long. Characters
					// 0-3 and 5-6 give "yyyyMM", and a shorter string throws.
					accMainVoucherDto.setYearMonth(iDate.substring(0, 4)+ iDate.substring(5, 7));
					accMainVoucherDto.setVoucherType("1");    									    //凭证类型
					accMainVoucherDto.setGenerateWay("1");
					accMainVoucherDto.setAuxNumber(0);													//附件张数
					accMainVoucherDto.setVoucherFlag("1");												//凭证标志
					accMainVoucherDto.setOperatorCode(iOperatorCode);									//制单人
					accMainVoucherDto.setOperatorBranch(blAccBookBranch.getArr(j).getCenterCode());
					
					AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
					accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
					accReinsVoucherCreate.createVoucher(dbpool,accMainVoucherDto);
					VoucherNoVec.add(accMainVoucherDto);
					
					if( iAccBookType.equals("01") ){
						// The WHERE clause is the same strWhere used to fetch the items, so it
						// stamps exactly the unvouchered rows that went into this voucher. The
						// voucher number is read from accMainVoucherDto after createVoucher. The
						// filter must not change between the query and this update.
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
						 BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
						 BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();						
						 // This query runs before any row in this branch gets its VoucherNo, so
						 // "VoucherNo IS NULL" in strWhere still matches the rows of this voucher.
						 Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
						 for(Iterator it= collection.iterator();it.hasNext();){ 
							 PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
							 double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
							 // PlanFeeCNY is the rate at the voucher date times PlanFee, rounded
							 // to 2 places. For example, rate 6.5 and PlanFee 100.123 give
							 // 650.7995, which rounds to 650.80.
							 double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
							 prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());            //核算账簿
							 prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
							 prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
							 prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
							 prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
							 prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
							 prpJreinsFeeDto.setExchangeRate(dblExchangeRate);								//折算汇率   										
							 prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);	                                //折合人民币保费计划
							 dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);						 
						 }
						 
						 // Items are converted using each item's own Currency1, so items of one
						 // fee can carry different rates from their header only if their
						 // currencies differ.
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
				dbpool.commitTransaction();
			}
		} catch (Exception exception) {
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
		Vector VoucherNoVec = new Vector();
		// 确定需要生成凭证的中心机构
		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// A null or empty center code means every valid company with CenterFlag '1' is processed.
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
		// arrDate[1] is the end date of the period. It serves both as the voucher date and as the
		// base for the accounting year-month.
		String arrDate[] = pChgSerialToDate(iAccPeriod);// 由accPeriod转换为起止日期
		PubTools pubTools = new PubTools();
		String strYearMonth = pubTools.getPreYearMonth(arrDate[1],"1",0);
		try {
			// All centers share one transaction here. Any exception rolls back every voucher and
			// write-back made in this call, unlike transAccount, which commits per company.
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty(
					"PAYMENTDATASOURCE").trim());
			// 生成可供报账的分保费记录与凭证(所有币种对应一张凭证)
			// 注意此时再按条件查询欲生成凭证的记录,一定要加"PrpJreinsFee.VoucherNo IS NULL"
			for (int i = 0; i < arrCenterCode.size(); i++) {
				iCenterCode = (String) arrCenterCode.get(i);
				blPrpDcompany.initArr();
				String arrComCode[] = blPrpDcompany.getLowerComCode(dbpool,
						iCenterCode);
				// The IN list always starts with the center itself, so it is never empty even when
				// getLowerComCode returns null.
				String strWhereCom = "('" + escapeQuotes(iCenterCode) + "'";
				if (arrComCode != null) {
					for (int j = 0; j < arrComCode.length; j++) {
						strWhereCom += ",'" + escapeQuotes(arrComCode[j]) + "'";
					}
				}
				strWhereCom += ")";

				// This filter and strWhere1 must stay identical apart from the table name, so that
				// sub-fee and fee rows of the same period and companies get the same voucher.
				String strWhere = " PrpJreinsSubFee.VoucherNo IS NULL "
						+ " AND PrpJreinsSubFee.OptType = '0' "
						+ " And PrpJreinsSubFee.Acctype = '01' "
						+ " And PrpJreinsSubFee.Accperiod = '" + escapeQuotes(iAccPeriod)
						+ "' " + " And PrpJreinsSubFee.ComCode in "
						+ strWhereCom;

				String strWhere1 = " PrpJreinsFee.VoucherNo IS NULL "
						+ " AND PrpJreinsFee.OptType = '0' "
						+ " And PrpJreinsFee.Acctype = '01' "
						+ " And PrpJreinsFee.Accperiod = '" + escapeQuotes(iAccPeriod) + "' "
						+ " And PrpJreinsFee.ComCode in " + strWhereCom;

				Vector reinsFeeItemVec = new Vector();
				reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction
						.queryReinsFeeCollections(dbManager, strWhere));

				Vector reinsFeeItemVec1 = new Vector();
				reinsFeeItemVec1 = new Vector(blPrpJreinsFeeItemAction
						.queryReinsFeeCollections(dbManager, strWhere1));
				// Only the sub-fee items decide whether a center gets a voucher, and only they are
				// passed to createVoucher. When they are empty, the center is skipped even if
				// PrpJreinsFee items exist, and those rows keep a null VoucherNo.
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
				accMainVoucherDto.setFlag("1");
				AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
				accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
				accReinsVoucherCreate.createVoucher(dbpool, accMainVoucherDto);

				// An empty voucher number only keeps the voucher out of the returned list. The
				// write-back below still runs and stores that number on the fee rows.
				if (!"".equals(accMainVoucherDto.getVoucherNo())) { // 凭证号为空时不放入返回集合
					VoucherNoVec.add(accMainVoucherDto);
				}

				// 生成凭证后，将凭证信息回写至分保费表
				
				if (iAccBookType.equals("01")) {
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
					BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
					BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
					new BLPrpJreinsFeeItemFacade();
					Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere1);
					for (Iterator it = collection.iterator(); it.hasNext();) {
						PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();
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
		// Doubles each single quote so the value stays inside a SQL string literal; for example,
		// a'b becomes a''b. Null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
}
