/*
 * Verifies a payment and issues its receipt and accounting vouchers inside one transaction.
 * payRefVerify and payRefVerifyCoins follow the same steps. Each takes the year from the pay date,
 * gets a bill number for "prpjpayrec" by unit and year, and turns it into the receipt number. It
 * then generates voucher numbers through a DbPool built on the same DBManager and calls the
 * matching action method. bill.deleteNo runs only after success, and bill.putNo, a rollback and a
 * rethrow run on failure. insert writes one main record on the caller's connection.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJpayRefMainAction;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.interf.AccCoinsVoucherCreate;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sff.schema.PrpJinvoiceCoins;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefMainFacade extends BLPrpJpayRefMainFacadeBase
{

	private static Log logger = LogFactory.getLog(BLPrpJpayRefMainFacade.class);

	public String payRefVerify(PrpJpayRefMainDto dto)throws Exception
	{
		String result="";
		DBManager dbManager = new DBManager();
		DbPool dbpool = new DbPool();
		BLPrpJpayRefMainAction blRpJPayRefMainAction = new BLPrpJpayRefMainAction();
		Bill bill = new Bill();
		String billNo = "";
		try
		{
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbManager.beginTransaction();
			// Hands dbpool the transaction's DBManager so voucher generation works on this
			// connection.
			dbpool.setDBManager(dbManager);
			
			 String strPayRefDate = (new ChgDate()).toString( dto.getPayRefDate() , "yyyy-mm-dd");
			 String strPayRefUnit = dto.getPayRefUnit();
			 // The first four characters of the "yyyy-mm-dd" string give the year used to look up
			 // the bill number.
			 int intYear = Integer.parseInt(strPayRefDate.substring(0,4));
	         billNo = bill.getNo("prpjpayrec", "0501", strPayRefUnit, intYear, "00");
	         // An empty bill number means none was set up for this unit and year, and it is
	         // reported as a UserException.
	         if (billNo.equals("")){
	        	throw new UserException(-96,-1167,"BLPrpJPayRefMainAction",strPayRefUnit+"在"+intYear+"年度没有作 收据号 单号初始化！");
	        }
	         /**生成赔款收据*/
	   	  	String payRefNo=billNo;
	   	     BLPrpJpayRefRec blPrpJpayRefRec= new  BLPrpJpayRefRec();
	   		 payRefNo=blPrpJpayRefRec.createPayRefNo(payRefNo,"0501", strPayRefUnit);
	   		dto.setPayRefNo(payRefNo);
	   		/**生成会计凭证 */
	   		//生成凭证
			AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
			accReinsVoucherCreate.setPrpJpayRefMainDto(dto);
			Vector voucherNoVec = accReinsVoucherCreate.genAccVoucher(dbpool);
			// The voucher numbers are set on the DTO before the action runs, so the action
			// receives them.
			dto.setVoucherNoVec(voucherNoVec);
			result = blRpJPayRefMainAction.payRefVerify(dbManager,dto);
			bill.deleteNo("prpjpayrec",billNo);
			dbManager.commitTransaction();
		}
		catch (Exception e)
		{
			// Runs on any failure, including ones thrown before getNo returned, when billNo is
			// still "".
			bill.putNo("prpjpayrec",billNo);
			dbManager.rollbackTransaction();
			logger.error("payRefVerify(PrpJpayRefMainDto)", e);
			throw e;
		}
		finally
		{
			dbManager.close();
		}
		return result;
	}
	
	/**
	 * Works like payRefVerify but uses bill type "0502" and the coinsurance voucher builder. The
	 * builder also gets the invoice and settlement lists, and the action's coinsurance method is
	 * called.
	 */
	public String payRefVerifyCoins(PrpJpayRefMainDto dto,List<PrpJinvoiceCoins> jinvoiceCoinsList,List<FjCoinsSettleDto> fjcoinsSettleList)throws Exception
	{
		String result="";
		DBManager dbManager = new DBManager();
		DbPool dbpool = new DbPool();
		BLPrpJpayRefMainAction blRpJPayRefMainAction = new BLPrpJpayRefMainAction();
		Bill bill = new Bill();
		String billNo = "";
		try
		{
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbManager.beginTransaction();
			dbpool.setDBManager(dbManager);
			
			 String strPayRefDate = (new ChgDate()).toString( dto.getPayRefDate() , "yyyy-mm-dd");
			 String strPayRefUnit = dto.getPayRefUnit();
			 int intYear = Integer.parseInt(strPayRefDate.substring(0,4));
	         billNo = bill.getNo("prpjpayrec", "0502", strPayRefUnit, intYear, "00");
	         if (billNo.equals("")){
	        	throw new UserException(-96,-1167,"BLPrpJPayRefMainAction",strPayRefUnit+"在"+intYear+"年度没有作 收据号 单号初始化！");
	        }
	         /**生成赔款收据*/
	   	  	String payRefNo=billNo;
	   	     BLPrpJpayRefRec blPrpJpayRefRec= new  BLPrpJpayRefRec();
	   		 payRefNo=blPrpJpayRefRec.createPayRefNo(payRefNo,"0502", strPayRefUnit);
	   		 dto.setPayRefNo(payRefNo);
	   		/**生成会计凭证 */
	   		//生成凭证
			AccCoinsVoucherCreate accCoinsVoucherCreate = new AccCoinsVoucherCreate();
			accCoinsVoucherCreate.setPrpJpayRefMainDto(dto);
			accCoinsVoucherCreate.setJinvoiceCoinsList(jinvoiceCoinsList);
			accCoinsVoucherCreate.setFjcoinsSettleList(fjcoinsSettleList);
			Vector voucherNoVec = accCoinsVoucherCreate.genAccVoucherCoinsPay(dbpool);
			dto.setVoucherNoVec(voucherNoVec);
			result = blRpJPayRefMainAction.payRefVerifyCoins(dbManager,dto);
			bill.deleteNo("prpjpayrec",billNo);
			dbManager.commitTransaction();
		}
		catch (Exception e)
		{
			bill.putNo("prpjpayrec",billNo);
			dbManager.rollbackTransaction();
			logger.error("payRefVerify(PrpJpayRefMainDto)", e);
			throw e;
		}
		finally
		{
			dbManager.close();
		}
		return result;
	}
	/**
	 * Runs inside the caller's transaction; committing and closing are left to the caller.
	 */
	public void insert(DBManager dbManager,PrpJpayRefMainDto prpJPayRefMainDto)throws Exception
	{
		BLPrpJpayRefMainAction blPrpJPayRefMainAction = new BLPrpJpayRefMainAction();
		blPrpJPayRefMainAction.insert(dbManager,prpJPayRefMainDto);
	}
}
