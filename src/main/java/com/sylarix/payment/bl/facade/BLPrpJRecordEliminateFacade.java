/*
 * Writes off planned fees and undoes write-offs in the payment data source. recordEliminateExecute
 * reads the plan-fee rows that match a condition and copies each into a write-off record. Every
 * record gets one shared number from getNextEliminateNo, flag "01", the operator and the
 * difference between planned and paid amounts. Each plan row's paid amounts are then raised to its
 * planned fee, and records and rows are saved in one transaction. cancelRecordEliminate sets flag
 * "02" on matching records and uses the stored differences to put each plan row's amounts back.
 * queryCancelRecords hands its listing to the action class.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJRecordEliminateAction;
import com.sylarix.payment.dto.domain.PrpJRecordEliminateDto;
import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJRecordEliminateFacade extends BLPrpJRecordEliminateFacadeBase {
	
	private static Log logger = LogFactory.getLog(BLPrpJRecordEliminateFacade.class);
	
	/**
	 *执行核销生成核销单
	 */
	public String recordEliminateExecute(String conditions,String userCode,String userUnit) throws Exception
	{
		// Starts as "err" and becomes "ok:" plus the write-off number only once the commit has
		// succeeded.
		String strReturn = "err";
		DBManager dbManager = new DBManager();
		String strEliminateNo = "";
		try
		{
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();
			BLPrpJRecordEliminateAction blPrpJRecordEliminateAction = new BLPrpJRecordEliminateAction();
			BLPrpJplanFeeFacade blPrpJplanFeeFacade = new BLPrpJplanFeeFacade();
			// The plan-fee rows are read by a call that is not given dbManager. The same
			// collection is later changed and passed to updateAll.
			Collection collection = blPrpJplanFeeFacade.findByConditions(conditions);
			Collection list = new ArrayList();
			Iterator iterator = collection.iterator();
			PrpJplanFeeDto prpJplanFeeDto = null;
			PrpJRecordEliminateDto prpJRecordEliminateDto = null;
			// The number is taken once, before the loop, so every record in the batch shares it.
			// If no rows match, the number is still returned in "ok:" even though nothing is
			// inserted.
			strEliminateNo = getNextEliminateNo();
			while (iterator.hasNext()) {
				prpJplanFeeDto = (PrpJplanFeeDto) iterator.next();
				prpJRecordEliminateDto = new PrpJRecordEliminateDto();
				prpJRecordEliminateDto.setCertiNo(prpJplanFeeDto.getCertiNo());
				prpJRecordEliminateDto.setPolicyNo(prpJplanFeeDto.getPolicyNo());
				prpJRecordEliminateDto.setCertiType(prpJplanFeeDto.getCertiType());
				prpJRecordEliminateDto.setClassCode(prpJplanFeeDto.getClassCode());
				prpJRecordEliminateDto.setRiskCode(prpJplanFeeDto.getRiskCode());
				prpJRecordEliminateDto.setComCode(prpJplanFeeDto.getComCode());
				prpJRecordEliminateDto.setCurrency1(prpJplanFeeDto.getCurrency1());
				prpJRecordEliminateDto.setExchangeRate(prpJplanFeeDto.getExchangeRate());
				prpJRecordEliminateDto.setPlanFee(prpJplanFeeDto.getPlanFee());
				prpJRecordEliminateDto.setPayRefFee(prpJplanFeeDto.getPayRefFee());
				prpJRecordEliminateDto.setPayRefReason(prpJplanFeeDto.getPayRefReason());
				prpJRecordEliminateDto.setPlanFeeCny(prpJplanFeeDto.getPlanFeeCNY());
				prpJRecordEliminateDto.setRealPayRefFee(prpJplanFeeDto.getRealPayRefFee());
				prpJRecordEliminateDto.setSerialNo(prpJplanFeeDto.getSerialNo());
				prpJRecordEliminateDto.setVoucherNo(prpJplanFeeDto.getVoucherNo());
				prpJRecordEliminateDto.setYearMonth(prpJplanFeeDto.getYearMonth());
				prpJRecordEliminateDto.setOperatorCode(userCode);
				prpJRecordEliminateDto.setOperateUnit(userUnit);
				prpJRecordEliminateDto.setOperateDate(new DateTime(new Date()));
				// Stores how far payment falls short of the plan so a cancel can restore it. For
				// example, planFee 1000 and payRefFee 400 store 600, and cancelling sets payreffee
				// = 1000 - 600 = 400.
				prpJRecordEliminateDto.setChgPayRefFee(prpJplanFeeDto.getPlanFee() - prpJplanFeeDto.getPayRefFee());
				prpJRecordEliminateDto.setChgRealPayRefFee(prpJplanFeeDto.getPlanFee()-prpJplanFeeDto.getRealPayRefFee());
				
				prpJRecordEliminateDto.setEliminateFlag("01");
				prpJRecordEliminateDto.setEliminateNo(strEliminateNo);
				list.add(prpJRecordEliminateDto);
				// Runs after the record has copied the old amounts. Moving these setters above the
				// copying would store the planned fee and make both differences zero.
				prpJplanFeeDto.setPayRefFee(prpJplanFeeDto.getPlanFee());
				prpJplanFeeDto.setRealPayRefFee(prpJplanFeeDto.getPlanFee());
			}
			// Both writes use dbManager, so the records and the plan-row updates commit or roll
			// back together.
			blPrpJRecordEliminateAction.insertAll(dbManager,list);
			blPrpJplanFeeFacade.updateAll(dbManager,collection);
			dbManager.commitTransaction();
			strReturn = "ok:" + strEliminateNo;
		}
		catch (Exception e){
			// Everything written so far is undone and the exception is thrown again, so callers
			// never receive the "err" value set here.
			dbManager.rollbackTransaction();
			logger.error("recordEliminateExecute(String, String, String)", e);
			strReturn = "err";
			throw e;
		}
		finally
		{
			dbManager.close();
		}
		return strReturn;
	}
	
	/**
	 *获取下一个核销单号
	 */
	public String getNextEliminateNo()throws Exception
	{
		String strReturn = "";
		String thisDay = "";
		// The yyMMdd day string is the first six characters of every write-off number.
		SimpleDateFormat thisDate= new SimpleDateFormat("yyMMdd");
		thisDay = thisDate.format(new Date());
		DBManager dbManager = new DBManager();
		ResultSet resultSet = null;
		try
		{
			// Opens a connection of its own, separate from any transaction the caller holds.
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();
			// Takes the highest four-character sequence among numbers whose date prefix matches
			// today.
			String strSql = " select max(substr(EliminateNo,7,4)) from prpJRecordEliminate where substr(EliminateNo,0,6)='"+ thisDay +"'";
			resultSet = dbManager.executeQuery(strSql);
			if (resultSet.next())
			{
				strReturn = resultSet.getString(1);
			}
			if(strReturn!=null && !strReturn.equals(""))
			{
				// Increments the day's highest sequence, for example "0041" parses to 41 and
				// becomes "42".
				strReturn = (Integer.parseInt(strReturn)+1)+"";
			}
		}
		catch (Exception e)
		{
			logger.error("getNextEliminateNo()", e);
			throw e;
		}
		finally
		{
			if (resultSet != null)
				resultSet.close();
			if (dbManager != null)
				dbManager.close();
		}
		// With no write-off yet today, max returns null and the sequence starts at 1.
		if(strReturn==null || strReturn.equals(""))
		{
				strReturn = "1";
		}
		// Left-pads the sequence to four digits, so "42" becomes "0042" and the result is thisDay
		// followed by "0042". A sequence already four or more digits long is left as it is.
		for(int i=4-strReturn.length();i>0;i--)
		{
				strReturn = "0"+strReturn;
		}
		strReturn = thisDay +strReturn;
		return strReturn;
	}
	
	/**
	 *查询可以撤销的核销单
	 */
	public Collection queryCancelRecords(String conditions)throws Exception
	{
		Collection collection = null;
		DBManager dbManager = new DBManager();
		try
		{
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();
			BLPrpJRecordEliminateAction blPrpJRecordEliminateAction = new BLPrpJRecordEliminateAction();
			// The listing and its filtering are done by the action class, which reads through this
			// facade's connection.
			collection = blPrpJRecordEliminateAction.queryCancelRecords(dbManager,conditions);
		}
		catch (Exception e)
		{
			logger.error("queryCancelRecords(String)", e);
			throw e;
		}
		finally
		{
			if (dbManager != null) dbManager.close();
		}
		return collection;
	}
	
	/**
	 *撤销核销单
	 */
	public String cancelRecordEliminate(String conditions,String operatorCode,String operateUnit)throws Exception
	{
		String strReturn = "";
		DBManager dbManager = new DBManager();
		BLPrpJRecordEliminateAction blPrpJRecordEliminateAction = new BLPrpJRecordEliminateAction();
		try
		{
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();
			// Every record that matches the condition is cancelled, and the whole batch commits
			// once after the loop.
			Collection collecton = blPrpJRecordEliminateAction.findByConditions(dbManager,conditions);
			Iterator iterator = collecton.iterator();
			while(iterator.hasNext()){
				PrpJRecordEliminateDto prpJRecordEliminateDto = (PrpJRecordEliminateDto)iterator.next();
				prpJRecordEliminateDto.setEliminateFlag("02");
				prpJRecordEliminateDto.setCancelCode(operatorCode);
				prpJRecordEliminateDto.setCancelUnit(operateUnit);
				prpJRecordEliminateDto.setCancelDate(new DateTime(new Date()));
				blPrpJRecordEliminateAction.update(dbManager,prpJRecordEliminateDto);
				
				// Restores the plan row by subtracting the stored difference from its current
				// planned fee. The row is matched on certificate type, certificate number, serial
				// number and pay reason.
				String strPart=" update PrpJplanFee set payreffee=planfee-("+prpJRecordEliminateDto.getChgPayRefFee()+") , realpayreffee=planfee-("+prpJRecordEliminateDto.getChgRealPayRefFee()+")"
							+" where CertiType='"+prpJRecordEliminateDto.getCertiType()
							+ "'"+" and CertiNo='"+prpJRecordEliminateDto.getCertiNo()
							+ "' and SerialNo="+prpJRecordEliminateDto.getSerialNo()
							+ " and PayRefReason='"+prpJRecordEliminateDto.getPayRefReason()
							+ "'";
				dbManager.executeUpdate(strPart);
			}
			dbManager.commitTransaction();
			strReturn = "ok:";
		}
		catch (Exception e)
		{
			strReturn = "err";
			// A failure on any record rolls back every record and plan row already updated in this
			// call.
			dbManager.rollbackTransaction();
			logger.error("cancelRecordEliminate(String, String, String)", e);
			throw e;
		}
		finally
		{
			dbManager.close();
		}
		return strReturn;
	}
	/**
	 * Builds today's yyMMdd string the same way getNextEliminateNo does; nothing further is done
	 * with it.
	 */
	public static void main(String args[]) throws Exception{
		String thisDay = "";
		SimpleDateFormat thisDate= new SimpleDateFormat("yyMMdd");
		thisDay = thisDate.format(new Date());
	}
}
