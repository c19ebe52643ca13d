/*
 * Runs the online-sales commission settlement as one batch. It loads the company list once and
 * passes that same list to eight stages in a fixed order: settle commission, settle prepaid
 * commission, apply for payment, approve payment info, pack, approve packs, lock for third-party
 * pay, and approve UnionPay third-party pay. Each stage sits in its own try block, so a failure
 * prints its stack trace and the next stage still runs. Only the first three stages also receive
 * the operating date.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.ChgDate;

import java.text.DateFormat;
import java.util.Date;

public class UIPaymentAutomaticCommissionService {
	
	/**
	 * Throws only from the setup before the first stage, such as the company query; errors inside
	 * a stage are caught below.
	 */
	public void  PaymentAutomatic() throws Exception{
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		DateFormat dt = DateFormat.getDateTimeInstance();
		// 获取当前日期
		ChgDate idate = new ChgDate();
		// The day-precision yyyy-MM-dd string is fixed once, so all three date-taking stages see
		// the same day even if the run crosses midnight.
		String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");
		// Selects companies whose ValidStatus, CenterFlag and Flag are all '1'; ascending comcode
		// fixes the order in which each stage walks the centres.
		String iWherePart = " ValidStatus='1' and CenterFlag ='1' and Flag='1' order by comcode asc";
		blPrpDcompany.query(iWherePart);	
		// One settle object serves both the commission and the prepaid commission stages.
		UIPaymentAutomaticCommissionSettle UIPaymentAutomaticCommissionSettle = new UIPaymentAutomaticCommissionSettle();
		
		//手续费自动结算-生成手续费结算单-开始
		try{
			System.out.println("网销手续费自动结算-自动生成手续费结算单-开始:"+dt.format(new Date()));
			UIPaymentAutomaticCommissionSettle.CommissionSettle(blPrpDcompany,strOperateDate);
			System.out.println("网销手续费自动结算-自动生成手续费结算单-结束:"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动生成手续费结算单-异常");
			e.printStackTrace();
		}
		//手续费自动结算-生成手续费结算单-结束
		
		//手续费自动结算-生成预付手续费结算单-开始
		try{
			System.out.println("网销手续费自动结算-自动生成预付手续费结算单-开始:"+dt.format(new Date()));
			UIPaymentAutomaticCommissionSettle.WillCommissionSettle(blPrpDcompany,strOperateDate);
			System.out.println("网销手续费自动结算-自动生成预付手续费结算单-结束:"+dt.format(new Date()));
		}catch (Exception e){
			System.out.println("网销手续费自动结算-自动生成预付手续费结算单-异常");
			e.printStackTrace();
		} 
		//手续费自动结算-生成预付手续费结算单-结束
		
		//手续费自动结算-自动申请支付手续费信息-开始
		try{
			//代理人手续费自动申请支付信息
			UIPaymentAutomaticApplyPayCommission UIPaymentAutomaticApplyPayCommission = new UIPaymentAutomaticApplyPayCommission();
			System.out.println("网销手续费自动结算-自动申请支付手续费信息-开始"+dt.format(new Date()));
			UIPaymentAutomaticApplyPayCommission.ApplyPayCommission(blPrpDcompany,strOperateDate);
			System.out.println("网销手续费自动结算-自动申请支付手续费信息-结束"+dt.format(new Date()));
		}catch (Exception e){
			System.out.println("网销手续费自动结算-自动申请支付手续费信息-异常");
			e.printStackTrace();
		} 
		//手续费自动结算-自动申请支付手续费信息-结束
		
		
		//手续费自动结算-自动审核支付手续费信息-开始
		try{
			//代理人手续费自动支付审核
			UIPaymentAutomaticPayMessApprove UIPaymentAutomaticPayMessApprove = new UIPaymentAutomaticPayMessApprove();
			System.out.println("网销手续费自动结算-自动审核支付手续费信息-开始"+dt.format(new Date()));
			// From here on the stages take only the company list, no date.
			UIPaymentAutomaticPayMessApprove.PayMessApprove(blPrpDcompany);
			System.out.println("网销手续费自动结算-自动审核支付手续费信息-结束"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动审核支付手续费信息-异常");
			e.printStackTrace();
		} 
		//手续费自动结算-自动审核支付手续费信息-结束
		
		//手续费自动结算-自动打包手续费信息-开始
		try{
			//代理人手续费自动打包
			UIPaymentAutomaticPackCommissionMess UIPaymentAutomaticPackCommissionMess = new UIPaymentAutomaticPackCommissionMess();
			System.out.println("网销手续费自动结算-自动打包手续费信息-开始"+dt.format(new Date()));
			UIPaymentAutomaticPackCommissionMess.PackCommissionMess(blPrpDcompany);
			System.out.println("网销手续费自动结算-自动打包手续费信息-结束"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动打包手续费信息-异常");
			e.printStackTrace();
		}
		//手续费自动结算-自动打包手续费信息-结束
		
		//手续费自动结算-自动审批手续费支付信息包-开始
		try{
			//代理人手续费支付信息包的审批
			UIPaymentAutomaticCommissionPayApprove UIPaymentAutomaticCommissionPayApprove =new UIPaymentAutomaticCommissionPayApprove();
			System.out.println("网销手续费自动结算-自动审批手续费支付信息包-开始"+dt.format(new Date()));
			UIPaymentAutomaticCommissionPayApprove.PayMessApprove(blPrpDcompany);
			System.out.println("网销手续费自动结算-自动审批手续费支付信息包-结束"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动审批手续费支付信息包-异常");
			e.printStackTrace();
		}
		//手续费自动结算-自动审批手续费支付信息包-结束
		
		//手续费自动结算-自动手续费第三方支付锁定-开始
		try{
			//将第三方支付可用的手续费进行锁定
			UIPaymentAutomaticThirdPayOccupy UIPaymentAutomaticThirdPayOccupy = new UIPaymentAutomaticThirdPayOccupy();
			System.out.println("网销手续费自动结算-自动手续费第三方支付锁定-开始"+dt.format(new Date()));
			UIPaymentAutomaticThirdPayOccupy.CommissionThirdPayOccupy(blPrpDcompany);
			System.out.println("网销手续费自动结算-自动手续费第三方支付锁定-结束"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动手续费第三方支付锁定-异常");
			e.printStackTrace();
		}
		//手续费自动结算-自动手续费第三方支付锁定-结束
		
		
		//手续费自动结算-自动审核手续费第三方支付-开始
		try{
			//审核第三方支付方式（银联）
			UIPaymentAutomaticCommissionThirdPayWay UIPaymentAutomaticCommissionThirdPayWay = new UIPaymentAutomaticCommissionThirdPayWay();
			System.out.println("网销手续费自动结算-自动审核手续费第三方支付-开始"+dt.format(new Date()));
			// The pay-way string selects UnionPay, and the failure message below names UnionPay
			// too.
			UIPaymentAutomaticCommissionThirdPayWay.AutomaticCommissionThirdPayWay(blPrpDcompany, "unionPay");
			System.out.println("网销手续费自动结算-自动审核手续费第三方支付-结束"+dt.format(new Date()));
		}catch(Exception e){
			System.out.println("网销手续费自动结算-自动审核手续费第三方支付（银联）-异常");
			e.printStackTrace();
		}
		//手续费自动结算-自动审核手续费第三方支付-结束
		
	}

}
