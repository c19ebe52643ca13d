/*
 * Turns a submitted payment-confirmation form and session data into one PrpJpayRefMainDto and
 * hands it to BLPrpJpayRefMainFacade for verification, returning the facade's result string. Both
 * methods start the same way: they read parallel request arrays and session attributes, fill the
 * main record, and build one detail record per form row. paymentVerify then loads reinsurance
 * payment rows through BLPrpJreinsPaymentFacade and calls payRefVerify. paymentVerifyCoins instead
 * opens a paymentDataSource transaction, loads coinsurance settlements, invoices and reference
 * records with one condition string, calls payRefVerifyCoins, and then commits or rolls back.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.bl.facade.BLPrpJpayRefMainFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.reins.coins.bl.facade.BLPrpJCoinsRefRecFacade;
import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.reins.coins.resource.dtofactory.domain.DBFjCoinsSettle;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceCoins;
import com.sylarix.sff.schema.PrpJinvoiceCoins;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Has no fields; every call creates its own DTOs and facades and keeps nothing between calls.
 */
public class UIPayJreinsPaymentAction {

	/**
	 * Returns whatever payRefVerify returns; exceptions from parsing, splitting or the facades
	 * reach the caller unchanged.
	 */
	public String paymentVerify(HttpServletRequest request) throws Exception{
	    String result = "";
	    HttpSession session = request.getSession(); 
	    //取页面参数
        String[] Currency = request.getParameterValues("Currency");
        String[] payWay = request.getParameterValues("PayWay");
        String[] AccountNo = request.getParameterValues("AccountNo");
        String[] PayRefFee = request.getParameterValues("PayRefFee");
        String[] CheckNo = request.getParameterValues("CheckNo");
        String strPayRefNoType = request.getParameter("PayRefNoType");
        String strAuxNumber = request.getParameter("AuxNumber");
        //收付总金额
        String strstrSumPayRefFee = request.getParameter("SumPayRefFee");
        String[] arrRemark = request.getParameterValues("Remark");
        String strCurrency= request.getParameter("Currency2");
        //经办人
        String strPayRefUnit = (String) session.getAttribute("ComCode");
        String strPayRefCode = (String) session.getAttribute("UserCode");
        String strPayRefDate = (String) session.getAttribute("PayRefDate");
        //收付款日期为空时提示先做收付员设置
        if("".equals(strPayRefDate)){
        	throw new UserException(-98, -9999, this.getClass().getName() + ".paymentVerify(HttpServletRequest)", "请先做收付员设置！");
        }
        ChgDate idate = new ChgDate();
		
		// The leading space is part of the pattern so the time can be appended straight after a
		// date string, giving a value such as the date followed by " 14:05:09".
		String currentTime = idate.getCurrentTime(" HH:mm:ss");//当前操作时间，即系统时间
        
        String conditions = "";
        DateTime dateOperateDate = new DateTime(new Date());
        Vector payRefDetailVec = new Vector();
    	PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();
    	PrpJpayRefDetailDto payRefDetailDto = null;
    	//main表中设置信息
    	prpJpayRefMainDto.setSerialNo(1);
    	prpJpayRefMainDto.setPayRefNoType(strPayRefNoType);
    	prpJpayRefMainDto.setPayRefCode(strPayRefCode);
    	prpJpayRefMainDto.setPayRefUnit(strPayRefUnit);
    	prpJpayRefMainDto.setCurrency2(strCurrency);
    	
    	prpJpayRefMainDto.setPayRefDate(new DateTime(strPayRefDate));
    	//只有日期时补上当前时间
    	if(!strPayRefDate.equals("")&&strPayRefDate.length()<12){
    		prpJpayRefMainDto.setPayRefDatetime(new DateTime(strPayRefDate+currentTime));
    	}else{
    		prpJpayRefMainDto.setPayRefDatetime(new DateTime(strPayRefDate));    		
    	}
    	// The total is parsed as submitted, without the comma removal applied to each row amount,
    	// so a value like "1,000" throws NumberFormatException here.
    	prpJpayRefMainDto.setPayRefFee(Double.parseDouble(strstrSumPayRefFee));
    	prpJpayRefMainDto.setOperateDate(dateOperateDate);
    	prpJpayRefMainDto.setIdentifyNumber(strAuxNumber);
    	
    	// Bank name and account name are never filled in this method, so every detail row gets
    	// empty strings for them.
    	String strBankCode="";
    	String strAccountNo="";
    	String strAccountName="";
    	String strBankName="";
    	String strAccountNature="";
    		//循环每一条detail记录，拆分银行代码/银行账号/账号属性，放入payRefDetailVec
    		for(int i=1;i<payWay.length;i++){
    			if(!AccountNo[i].equals("")){
    				String[] arrBankAccount = null;
    				try {
    					// Parts 0, 1 and 2 of the split are read as bank code, account number and
    					// account nature, so the value must split into at least three parts or the
    					// reads below throw ArrayIndexOutOfBoundsException.
    					arrBankAccount = Str.split(AccountNo[i], "/");
    				} catch (Exception e1) {
    					throw e1;
    				}
    				strBankCode = arrBankAccount[0];
    				strAccountNo = arrBankAccount[1];
    				strAccountNature = arrBankAccount[2];
    			}else{
    				// Resetting the three values on an empty account keeps a row from inheriting
    				// the previous row's bank data.
    				strBankCode = "";
    				strAccountNo = "";
    				strAccountNature = "";
    			}
     	    	payRefDetailDto = new PrpJpayRefDetailDto();
    			payRefDetailDto.setSerialNo(i);
    	    	
    			payRefDetailDto.setPayWay(payWay[i]);
    			payRefDetailDto.setCurrency2(Currency[i]);//存付款方式（货币）
    			
    			payRefDetailDto.setCheckNo(CheckNo[i]);
    			payRefDetailDto.setPayRefDate(new DateTime(strPayRefDate));
    			payRefDetailDto.setAccountName(strAccountName);
    			payRefDetailDto.setBankCode(strBankCode);
    			payRefDetailDto.setBankName(strBankName);
    			payRefDetailDto.setAccountNo(strAccountNo);
    			payRefDetailDto.setAccountName(strAccountName);
    			// Thousands separators are removed before parsing, so "1,234.50" is stored as
    			// 1234.5.
    			payRefDetailDto.setPayRefFee(Double.parseDouble(Str.replace(PayRefFee[i], ",", "")));
    			payRefDetailDto.setPayRefDate(new DateTime(strPayRefDate));
    			//只有日期时补上当前时间
    			if(!strPayRefDate.equals("")&&strPayRefDate.length()<12){
    				payRefDetailDto.setPayRefDatetime(new DateTime(strPayRefDate+currentTime));
    			}else{
    				payRefDetailDto.setPayRefDatetime(new DateTime(strPayRefDate));    		
    			}
    			// The account nature taken from the split is stored in the detail's flag field.
    			payRefDetailDto.setFlag(strAccountNature);
    			payRefDetailDto.setRemark(arrRemark[i]);
    			payRefDetailVec.add(payRefDetailDto);
    		}
		try{
			Vector reinsPaymentVec = new Vector() ;
			BLPrpJreinsPaymentAction blPrpJreinsPaymentAction;
				blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
				// queryConditions derives the selection from the same request, and its result
				// decides which reinsurance payment rows are attached.
				conditions = blPrpJreinsPaymentAction.queryConditions(request);//查询条件
			BLPrpJreinsPaymentFacade reinsPaymentFacade = new BLPrpJreinsPaymentFacade();
			reinsPaymentVec = new Vector(reinsPaymentFacade.findByConditions(conditions));
			//循环设置reins表中的日期
			Iterator it = reinsPaymentVec.iterator();
			// Every loaded reinsurance row is stamped with this call's operate time and the
			// configured payment date before it is attached, so those rows carry the same dates as
			// the main record.
			while(it.hasNext()){
				  PrpJreinsPaymentDto reinsPaymentDto = (PrpJreinsPaymentDto)it.next();
				  reinsPaymentDto.setOperateDate(dateOperateDate);
				  reinsPaymentDto.setPayRefDate(new DateTime(strPayRefDate));
			}
			prpJpayRefMainDto.setDetailDtos(payRefDetailVec);//设置detail
			prpJpayRefMainDto.setReinsPaymentDtos(reinsPaymentVec);//设置reins
			
	        //=====================操作支付共通实体=============================
	    	BLPrpJpayRefMainFacade payRefMainFacade = new BLPrpJpayRefMainFacade();
	    	// This method opens no transaction itself; the whole main record, with its detail and
	    	// reinsurance lists, goes to payRefVerify in one call.
	    	result = payRefMainFacade.payRefVerify(prpJpayRefMainDto);
	    	//==============结束=============================================
	    	return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 共保收付确认，结算与发票信息在同一事务中查询
	 */
	public String paymentVerifyCoins(HttpServletRequest request) throws Exception {
		String result = "";
		HttpSession session = request.getSession();
		// 取页面参数
		String[] Currency = request.getParameterValues("Currency");
		String[] payWay = request.getParameterValues("PayWay");
		String[] AccountNo = request.getParameterValues("AccountNo");
		String[] PayRefFee = request.getParameterValues("PayRefFee");
		String[] CheckNo = request.getParameterValues("CheckNo");
		String strPayRefNoType = request.getParameter("PayRefNoType");
		String strAuxNumber = request.getParameter("AuxNumber");
		// 收付总金额
		String strstrSumPayRefFee = request.getParameter("SumPayRefFee");
		String[] arrRemark = request.getParameterValues("Remark");
		String strCurrency = request.getParameter("Currency2");
		// 经办人
		String strPayRefUnit = (String) session.getAttribute("ComCode");
		String strPayRefCode = (String) session.getAttribute("UserCode");
		String strPayRefDate = (String) session.getAttribute("PayRefDate");
		// CenterCode from the session is copied onto the main record, which paymentVerify does not
		// do.
		String currCentercode = (String) session.getAttribute("CenterCode");
		// 收付款日期为空时提示先做收付员设置
		if ("".equals(strPayRefDate)) {
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".paymentVerify(HttpServletRequest)", "请先做收付员设置！");
		}
		ChgDate idate = new ChgDate();
		String currentTime = idate.getCurrentTime(" HH:mm:ss");// 当前操作时间，即系统时间

		String conditions = "";
		DateTime dateOperateDate = new DateTime(new Date());
		Vector payRefDetailVec = new Vector();
		PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();
		PrpJpayRefDetailDto payRefDetailDto = null;
		// main表中设置信息
		prpJpayRefMainDto.setSerialNo(1);
		prpJpayRefMainDto.setPayRefNoType(strPayRefNoType);
		prpJpayRefMainDto.setPayRefCode(strPayRefCode);
		prpJpayRefMainDto.setPayRefUnit(strPayRefUnit);
		prpJpayRefMainDto.setCenterCode(currCentercode);
		prpJpayRefMainDto.setCurrency2(strCurrency);

		prpJpayRefMainDto.setPayRefDate(new DateTime(strPayRefDate));
		// 只有日期时补上当前时间
		if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
			prpJpayRefMainDto
					.setPayRefDatetime(new DateTime(strPayRefDate + currentTime));
		} else {
			prpJpayRefMainDto.setPayRefDatetime(new DateTime(strPayRefDate));
		}
		prpJpayRefMainDto.setPayRefFee(Double.parseDouble(strstrSumPayRefFee));
		prpJpayRefMainDto.setOperateDate(dateOperateDate);
		prpJpayRefMainDto.setIdentifyNumber(strAuxNumber);

		String strBankCode = "";
		String strAccountNo = "";
		String strAccountName = "";
		String strBankName = "";
		String strAccountNature = "";
		// 循环每一条detail记录，拆分银行代码/银行账号/账号属性，放入payRefDetailVec
		for (int i = 1; i < payWay.length; i++) {

			if (!AccountNo[i].equals("")) {
				String[] arrBankAccount = null;
				try {
					arrBankAccount = Str.split(AccountNo[i], "/");
				} catch (Exception e1) {
					throw e1;
				}
				strBankCode = arrBankAccount[0];
				strAccountNo = arrBankAccount[1];
				strAccountNature = arrBankAccount[2];
			} else {
				strBankCode = "";
				strAccountNo = "";
				strAccountNature = "";
			}
			payRefDetailDto = new PrpJpayRefDetailDto();
			payRefDetailDto.setSerialNo(i);

			payRefDetailDto.setPayWay(payWay[i]);
			payRefDetailDto.setCurrency2(Currency[i]);// 存付款方式（货币）

			payRefDetailDto.setCheckNo(CheckNo[i]);
			payRefDetailDto.setPayRefDate(new DateTime(strPayRefDate));
			payRefDetailDto.setAccountName(strAccountName);
			payRefDetailDto.setBankCode(strBankCode);
			payRefDetailDto.setBankName(strBankName);
			payRefDetailDto.setAccountNo(strAccountNo);
			payRefDetailDto.setAccountName(strAccountName);
			payRefDetailDto.setPayRefFee(Double.parseDouble(Str.replace(
					PayRefFee[i], ",", "")));
			// 只有日期时补上当前时间
			if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
				payRefDetailDto.setPayRefDatetime(new DateTime(strPayRefDate
						+ currentTime));
			} else {
				payRefDetailDto.setPayRefDatetime(new DateTime(strPayRefDate));
			}
			payRefDetailDto.setFlag(strAccountNature);
			payRefDetailDto.setRemark(arrRemark[i]);

			payRefDetailVec.add(payRefDetailDto);
		}
		
		// 开启事务
		DBManager dbManager = new DBManager();
		try {
			// The settlement and invoice DB classes below are built on this manager, so their
			// reads run inside this transaction.
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();
			Vector reinsPaymentVec = new Vector();
			List<FjCoinsSettleDto> fjcoinsSettleList = new ArrayList<FjCoinsSettleDto>();
			List<PrpJinvoiceCoins> jinvoiceCoinsList = new ArrayList<PrpJinvoiceCoins>();
			BLPrpJreinsPaymentAction blPrpJreinsPaymentAction;
			blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
			// queryConditionsForCoins builds one condition string that is reused unchanged for
			// settlements, invoices and coinsurance reference records.
			conditions = blPrpJreinsPaymentAction
					.queryConditionsForCoins(request);
			BLPrpJCoinsRefRecFacade blPrpJCoinsRefRecFacade = new BLPrpJCoinsRefRecFacade();
			DBPrpJinvoiceCoins dbPrpJinvoiceCoins = new DBPrpJinvoiceCoins(dbManager);
			DBFjCoinsSettle dbFjCoinsSettle = new DBFjCoinsSettle(dbManager);
			
			fjcoinsSettleList = (List) dbFjCoinsSettle.findByConditions(conditions);
			jinvoiceCoinsList = (List) dbPrpJinvoiceCoins.findByConditions(conditions);
			
			// Unlike the two DB classes above, the reference-record facade is not given dbManager.
			reinsPaymentVec = new Vector(blPrpJCoinsRefRecFacade
					.findByConditions(conditions));
			// 循环设置reins表中的日期
			Iterator it = reinsPaymentVec.iterator();
			// Only the payment date is stamped on each reference record; the operate date that
			// paymentVerify sets is not applied here.
			while (it.hasNext()) {
				PrpJCoinsRefRecDto prpJCoinsRefRecDto = (PrpJCoinsRefRecDto) it
						.next();
				prpJCoinsRefRecDto.setPayRefDate(new DateTime(strPayRefDate));
			}

			prpJpayRefMainDto.setDetailDtos(payRefDetailVec);// 设置detail
			prpJpayRefMainDto.setReinsPaymentDtos(reinsPaymentVec);// 设置reins

			// ========操作支付共通（业务逻辑层）=============================
			BLPrpJpayRefMainFacade payRefMainFacade = new BLPrpJpayRefMainFacade();
			// The settlement and invoice lists are passed alongside the main record, and the
			// commit runs only after this call returns without throwing.
			result = payRefMainFacade.payRefVerifyCoins(prpJpayRefMainDto, jinvoiceCoinsList, fjcoinsSettleList);
			// ==============结束==========================================
			dbManager.commitTransaction();

		} catch (Exception e) {
			// Any failure, including one from the facade, rolls back and is rethrown; the finally
			// block then closes the manager in every case.
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
		return result;
	}

}
