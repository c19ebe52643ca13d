/*
 * Creates one accounting voucher for a treaty's unposted reinsurance fees and stamps the fees with
 * it, inside a transaction on the PAYMENTDATASOURCE pool. createTtyBCleanVoucherInfo loads the
 * matching fee items and fails with a UserException when there are none. It then fills an
 * AccMainVoucherDto and hands it, with the items, to AccReinsVoucherCreate. Afterwards the fees
 * are updated by book type: 01 copies the plan fee as its CNY amount in one statement, and 02
 * converts each fee and fee item at the voucher date's rate.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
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

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class BLPrpJreinsFeeCleanFacade extends BLPrpJreinsFeeFacadeBase  {

  public BLPrpJreinsFeeCleanFacade () {
  }

  /** Doubles single quotes so a value can be embedded in an SQL literal. */
  private static String escapeSql(String value) {
    // Doubling quotes turns t'1 into t''1; null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * iAccPeriod needs at least seven characters: the four before index 4 and the two at indexes 5
   * and 6 form the year-month, so a period with a one-character separator after the year becomes
   * six characters. The vector holds the voucher DTO when its number is not empty.
   */
  public Vector createTtyBCleanVoucherInfo(String iAccBookType,String iAccBookCode,String iBranchCode,String iAccPeriod,String iTreatyNo,String iUserCode,String iDate) throws Exception,UserException
	{
		Vector VoucherNoVec = new Vector();		
		String strYearMonth = iAccPeriod.substring(0,4) + iAccPeriod.substring(5,7);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty(
            "PAYMENTDATASOURCE"));
		DBManager dbManager=null;
		try
		{  
			// The transaction begins before any read or write so that the commit at the end, or
			// the rollback in either catch, covers the work done through dbpool and dbManager.
			dbpool.beginTransaction();
			dbManager=dbpool.getDBManager(SysConfig.getProperty(
			  "PAYMENTDATASOURCE").trim());
			
		    // unposted treaty reinsurance fees of the given treaty
		    String strWhere = " PrpJreinsFee.VoucherNo IS NULL ";
		    strWhere = strWhere + " AND PrpJreinsFee.OptType = '2' ";
		    strWhere = strWhere + " And PrpJreinsFee.Acctype = '14' ";
		    strWhere = strWhere + " And PrpJreinsFee.treatyno = '"+escapeSql(iTreatyNo)+"' ";
		    
		    Vector reinsFeeItemVec = new Vector(); 
		    BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		    reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere));
		    // No matching items raises a UserException, which the catch below answers with a
		    // rollback before rethrowing.
		    if(reinsFeeItemVec.size() == 0)
			{
		    	throw new UserException(-98,-9999,getClass().getName()+".createTtyBCleanVoucherInfo()","\u5408\u7ea6\u53f7\uff1a"+iTreatyNo+"\u4e0d\u5b58\u5728\u9700\u8981\u6302\u5e10\u7684\u6570\u636e\uff01");				
			}
		    
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			String strCenterCode = blPrpDcompany.getCenterCode(dbpool,iBranchCode);
            
			AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
			accMainVoucherDto.setAccBookType(iAccBookType);
			accMainVoucherDto.setAccBookCode(iAccBookCode);
			// The center code from BLPrpDcompany fills center, branch and operator branch alike.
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
			accMainVoucherDto.setFlag("14");
			
			AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
			accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);			
			accReinsVoucherCreate.createVoucherReinsTreatyClean(dbpool,accMainVoucherDto);
			if(!"".equals(accMainVoucherDto.getVoucherNo()))
			{
				VoucherNoVec.add(accMainVoucherDto);
			}
			if(iAccBookType.equals("01"))
				{
				// One statement stamps every matching fee with the voucher's book, center,
				// year-month and number, and copies PlanFee into PlanFeeCNY unchanged. Once
				// VoucherNo is set, those rows no longer match strWhere, so a later run skips
				// them.
				dbpool.update("UPDATE PrpJreinsFee SET AccBookType='"+escapeSql(accMainVoucherDto.getAccBookType())+"'," + 
						"AccBookCode='" + escapeSql(accMainVoucherDto.getAccBookCode())+"',"+
						"CenterCode='" + escapeSql(accMainVoucherDto.getCenterCode())+"'," +
						"BranchCode='" + escapeSql(accMainVoucherDto.getBranchCode())+"'," +
						"YearMonth='" + escapeSql(accMainVoucherDto.getYearMonth())+"'," +
						"VoucherNo='" + escapeSql(accMainVoucherDto.getVoucherNo())+"'," +
						"PlanFeeCNY=PlanFee WHERE " + strWhere);
				}
			else if(iAccBookType.equals("02"))
				{
				// convert fees and fee items to CNY at the voucher date's exchange rate
				BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
				BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
				Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
				Iterator it = collection.iterator();				
			    while(it.hasNext()) {
					PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();					
					// The rate converts the fee's Currency1 to CNY on the voucher date; a fee of
					// 100 at rate 7.2 gives 720 before Str.round to two places.
					double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate() + "");					
			        double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);
						
					prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
					prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
					prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
					prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
					prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
					prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
					prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
					prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
					// Each fee is written back through the transaction's dbManager together with
					// its voucher stamp.
					dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDto);	
			    }
				
			    // The items loaded at the start are converted too, using their own ItemValue and
			    // currency.
			    it = reinsFeeItemVec.iterator();				
				while (it.hasNext()) {
					PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();					
					double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate() + "");					
			        double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);
			        prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
			        prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
			        blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);			
				}				
			}
			// Other book types skip both updates but still commit the voucher.
			dbpool.commitTransaction();
		}
		catch(UserException ue)
    {
      dbpool.rollbackTransaction();
      throw ue; 
    }
		catch(Exception e)
		{
		  dbpool.rollbackTransaction();
		  throw e;
		} finally
		{
		  // The pool and the DBManager are both closed here.
		  dbpool.close();
			if (dbManager != null) dbManager.close();
		}
	  return VoucherNoVec;

	}
}
