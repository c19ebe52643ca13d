package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXTreaty;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Facade that builds accounting vouchers from reinsurance fee rows, one voucher per center
 * company, inside a single transaction opened by the public entry points.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {
	/**
	 * <pre>
	 * &#64;功能						:  生成摊余凭证
	 * </pre>
	 */
	public Vector createTtyYuGuPVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, 
			String iCenterCode, String iBranchCode, String iUserCode, 
	        String cpTreatyNo, String iAccPeriod, String strYearMonth, String accFlag, String strPayRefDate, Vector VoucherNoVec) throws Exception, UserException {

		ArrayList arrCenterCode = new ArrayList();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		//查询所有中心级机构
		blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ",0);
		
		for(int i=0;i<blPrpDcompany.getSize();i++){
			arrCenterCode.add( blPrpDcompany.getArr(i).getComCode() );
		}
		
		BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		try {

			for( int i=0; i<arrCenterCode.size();i++ ){
				
				// The iCenterCode argument is overwritten on every pass, so the value passed in is
				// never used; each center from the query above is processed in turn.
				iCenterCode = (String)arrCenterCode.get(i);
				//1. 查询所有下级机构
				blPrpDcompany.initArr();
				String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool,iCenterCode);
				
				//2.将机构编码生成where字句
				String strWhereCom = "('" + quoteText(iCenterCode) + "'";
				
				if(arrComCode!=null){
					for(int j=0; j<arrComCode.length;j++){
						
						strWhereCom = strWhereCom + ",'" + quoteText(arrComCode[j]) + "'";
					}
				}
				strWhereCom = strWhereCom + ")";
				// Only rows without a voucher number are picked, so rows already given a voucher
				// are never vouchered twice.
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
				reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,strWhere));
	
				// A center with no unvouchered rows gets no voucher.
				if(reinsFeeItemVec.size()>0){
			
					AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
							  		  	
					//生成Voucher主表的信息
					accMainVoucherDto.setAccBookType(iAccBookType);
					accMainVoucherDto.setAccBookCode(iAccBookCode);
					accMainVoucherDto.setCenterCode(iCenterCode);
					// Branch code is set to the center code, not the branch passed in.
					accMainVoucherDto.setBranchCode(iCenterCode);
					accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));	//Voucher的日期
					accMainVoucherDto.setYearMonth(strYearMonth);					//Voucher的年月
					accMainVoucherDto.setVoucherType("1");
					accMainVoucherDto.setGenerateWay("3");
					accMainVoucherDto.setAuxNumber(0);								//Voucher的附件数
					accMainVoucherDto.setVoucherFlag("1");
					accMainVoucherDto.setOperatorCode(iUserCode);
					accMainVoucherDto.setOperatorBranch(iCenterCode);
					accMainVoucherDto.setTreatyNo(cpTreatyNo);
					accMainVoucherDto.setFlag("10");	//生成摊余的凭证
					
					//根据分保费明细生成Voucher的信息
					AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
					accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
					accReinsVoucherCreate.createCPYuGuVoucher(dbpool,accMainVoucherDto);
					// An empty voucher number means no voucher was produced, and it is not
					// returned to the caller.
					if( !"".equals(accMainVoucherDto.getVoucherNo()) ){
						
						VoucherNoVec.add(accMainVoucherDto);
					}

					//将凭证号保存到PrpJCPreinsFee及其明细中
					if(iAccBookType.equals("01")){
					
						// This update reuses the same filter as the query, so it must run before
						// VoucherNo is set; after it, the updated rows no longer match VoucherNo
						// IS NULL.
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
						// The fee rows are read with the still-matching filter before updateCP
						// writes their voucher number.
						Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager,strWhere);
					
						Iterator it = collection.iterator();
							while(it.hasNext()){
							PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
							double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
							// Rounded to 2 places, e.g. rate 6.5 and PlanFee 100.123 give
							// 650.7995, stored as 650.80.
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
								
							it = reinsFeeItemVec.iterator();
							while(it.hasNext()){
								PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
								double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
								// Items are converted from ItemValue, not PlanFee, at the same
								// voucher-date rate as their parent rows.
								double dbplanFeeCNY = Str.round( dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);
						
								prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
								prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
					
								blPrpJreinsFeeItemAction.updateCP(dbManager,prpJreinsFeeItemDto);	}
							}	
				
					}
					
				}
		
			// Returns the same vector the caller passed in, with vouchers appended.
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

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try {
			// All three voucher kinds share one transaction; any failure rolls back every voucher
			// built in this call.
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			// 检查摊余
			checkYuGu(dbpool, iAccPeriod);
			//生成B类业务的凭证
			VoucherNoVec = createBVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod, arrDate, strYearMonth,
				VoucherNoVec);
			//生成N类业务的凭证
			VoucherNoVec = createNVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod, arrDate, strYearMonth,VoucherNoVec);
			// The order is B, then N, then this one; each appends to the same vector.
			VoucherNoVec = createTtyRQuarterVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, iAccPeriod,arrDate, strYearMonth,VoucherNoVec);
			dbpool.commitTransaction();
		}
		catch (UserException ue) {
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
		DBManager dbManager = new DBManager();
		
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			dbpool.setDBManager(dbManager);
			// The check and every voucher step below run in one transaction, so a failed check
			// leaves nothing written.
			dbManager.beginTransaction();
			
			checkCP(dbpool, accType, strYearMonth,cpTreatyNo);
			//按ftType选择分摊方式
			if( "C".equals(accType) ){
				
				// Type C with ftType 4 skips the paid allocation and goes straight to the R, N and
				// B vouchers.
				if(!ftType.equals("4"))
					preCPVoucherInfoPaid(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag,strPayRefDate, strYearMonth,VoucherNoVec,ftType);
			}
			else{
			hongChongCpPremium(dbpool, cpTreatyNo,accType, strYearMonth, strPayRefDate,VoucherNoVec);
			preCPVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, strYearMonth,VoucherNoVec);
		    }
			// Vouchers are built in the order R, N, B.
			VoucherNoVec = createCPTtyRQuarterVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
			//生成N类业务的凭证
			VoucherNoVec = createCPNVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
			//生成B类业务的凭证
			VoucherNoVec = createCPBVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo,accType,strYearMonth,VoucherNoVec,strPayRefDate,accFlag);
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
		// Every step below works on the month before the one in strPayRefDate.
		String stPreYearMonth =pubTools.GeneratePreYearMonth(strYearMonth);
		//取上月的最后一天作为凭证日期
		double year = Double.parseDouble(stPreYearMonth.substring(0,4)); 
		String tempDate  = stPreYearMonth.substring(4, 6);   
		// Picks the last day of that month: 31 or 30 by month, and 29 for February in a leap year.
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
		
		// The date is rebuilt as yyyy-MM-dd, so later steps date their vouchers on the last day of
		// the previous month.
		strPayRefDate= stPreYearMonth.substring(0, 4)+"-"+stPreYearMonth.substring(4, 6)+"-"+tempDate;		
		DbPool dbpool = new DbPool();
		DBManager dbManager = new DBManager();
		
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			dbpool.setDBManager(dbManager);
			
			dbManager.beginTransaction();
			
			DBFhXTreaty dbFhXTreaty = new DBFhXTreaty(dbManager);
			FhXTreatyDto fhXTreatyDto = dbFhXTreaty.findByPrimaryKey(cpTreatyNo);
			String ftFlag = fhXTreatyDto.getTtyDesc();
			
			// The pre-hang steps run unless TtyDesc is exactly "1"; a null TtyDesc also lets them
			// run.
			if("".equals(ftFlag) || !"1".equals(ftFlag))
			{
				DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
				int count = dbPrpJreinsFee.getCountCpAll(" treatyno='"+quoteText(cpTreatyNo)+"'");
				// The allocation vouchers are built first only when the treaty has no fee rows
				// yet.
				if(count==0)
				{
					preCPVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth,VoucherNoVec);
				}	
				//预挂核算
				preCPToMonthVoucherInfo(dbpool, dbManager,iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode, cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth,VoucherNoVec);
			}
			
			// Runs before the voucher is built, so both happen in the same transaction.
			hongChongCpYuguPremium(dbpool, cpTreatyNo,accType, stPreYearMonth, strPayRefDate,VoucherNoVec);
			// accType is passed in the account period position, so fee rows are matched on
			// Accperiod equal to accType, and the previous month is used as the voucher
			// year-month.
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
    // accFlag "1" takes its rates from the reinsurance treaty; any other value uses getCenterRate
    // and ftSJ1.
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
	// ftType 1 allocates premium ("P"), 2 allocates paid amounts ("C"), and 3 builds both rate
	// maps and allocates by them together; any other value builds nothing.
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
   * Doubles each single quote so a value can sit inside a SQL string literal; null is returned as
   * null.
   */
  private static String quoteText(String value) {
    return value == null ? null : value.replace("'", "''");
  }
  
}
