/*
 * Loads one JX payment by its visa serial number so that an approval page can display it. The data
 * loaded is the payment record, its history with the newest first, the latest approved commission
 * log node, and the refusal record's certificate number. These are all read on one payment-source
 * connection, and the results are stored as request attributes. On any exception the transaction
 * is rolled back and rethrown. The pool is closed in finally.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJJXPay;
import com.sylarix.sff.blsvr.BLPrpJJXPayHis;
import com.sylarix.sff.blsvr.BLPrpJXpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.schema.PrpJJXPaySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIJXPayMessApproveFacade extends Action{
	
	
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm, HttpServletRequest request,HttpServletResponse response)throws UserException,Exception{
		/****页面跳转变量*****/
		String forward = "success";
		String visaSerialNo = request.getParameter("visaSerialNo");//流水号
		String sqlVisaSerialNo = visaSerialNo == null ? null : visaSerialNo.replace("'", "''");//SQL条件中转义单引号
		
 
		DbPool dbpool = new DbPool();
		BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog(); 
		BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
 		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
 		BLPrpJJXPayHis blPrpJJXPayHis = new BLPrpJJXPayHis();
 		//echo
 		double planFee = 0;
 		String salesName = "";
 		String comName = "";
 		try{
 			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
 			dbpool.beginTransaction();
 			
 			// All four queries use the escaped serial number, which keeps a quote inside the value
 			// from ending the literal.
 			blPrpJJXPay.query(dbpool," visaserialno = '"+sqlVisaSerialNo+"'");
 			blPrpJJXPayHis.query(dbpool," visaserialno = '"+sqlVisaSerialNo+"' order by operatedate desc ");
 			// Only nodes with flowstatus '0' are considered, and the highest logno among them is
 			// selected. In the post facade, '0' is the status written when a node is approved.
 			blPrpJcommissionFlog.query (dbpool," flowid = '"+sqlVisaSerialNo
 					+"' and logno = (select max(logno) from prpjcommissionflog where flowid = '"+sqlVisaSerialNo+"' and flowstatus = '0' )");
 			
 			BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
 	 		blPrpJXpayRefRec.query(dbpool," visaserialno = '"+sqlVisaSerialNo+"'");
 	 		String certiNo = "";
 	 		// When no refusal record exists, certiNo stays an empty string instead of being left
 	 		// unset.
 	 		if(blPrpJXpayRefRec.getSize()>0)
 	 			certiNo = blPrpJXpayRefRec.getArr(0).getCertiNo();
 			
 			
 			// Both getArr(0) calls need at least one matching row each in the log and payment
 			// results.
 			PrpJcommissionFlogDto tempFlogDto = blPrpJcommissionFlog.getArr(0);
 			PrpJJXPaySchema prpJJXPayASchema = blPrpJJXPay.getArr(0);
 			// PayAmount is stored as text and parsed here. A non-numeric value throws
 			// NumberFormatException, which the catch below rolls back and rethrows.
 			planFee = Double.parseDouble(prpJJXPayASchema.getPayAmount());
			salesName = prpJJXPayASchema.getReceiverfullname();
			// Trailing spaces are stripped from the node's company code before translateCode
			// resolves its name.
			comName = blPrpDcompany.translateCode(Str.rightTrim(tempFlogDto.getComCode()),true);
			
			request.setAttribute("blPrpJJXPay", blPrpJJXPay);
			request.setAttribute("blPrpJJXPayHis", blPrpJJXPayHis);
			request.setAttribute("blPrpJcommissionFlog", blPrpJcommissionFlog);//提交信息展示
 			// planFee is stored as a boxed Double, while the other display values are stored as
 			// strings.
 			request.setAttribute("planFee", planFee);
 			request.setAttribute("salesName", salesName);
 			request.setAttribute("comName", comName);
 			
 			// The remark shown is the one saved on the latest approved node.
 			request.setAttribute("remark", tempFlogDto.getRemark());
 			request.setAttribute("certiNo", certiNo);
 			
 		}catch(UserException ue){
 			dbpool.rollbackTransaction();
 			throw ue;
 		}catch(Exception e){
 			dbpool.rollbackTransaction();
 			throw e;
 		}finally{
 			if(dbpool != null){
 				dbpool.close();
 			}
 		}
        return  actionMapping.findForward(forward);
	}
							

}
