/*
 * Loads a fee-payment notice for the approval page. It reads the notice, the notice's history
 * newest first, and the latest review-status log entry, and stores them with derived values as
 * request attributes. It then checks that the fee totals agree and forwards to the success page.
 * All reads share one pooled connection on the payment data source, which the finally block
 * closes, and failures roll back and rethrow. The page receives the agreement result as ifError:
 * FF when the totals agree, TT when they do not.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJsxfPayHis;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICommPayMessApproveFacade extends Action {
 public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
    String forward = "success";
    String visaSerialNo = request.getParameter("visaSerialNo");
    String userCode = (String)request.getSession().getAttribute("UserCode");
    String userName = (String)request.getSession().getAttribute("UserName");
    String comCode = (String)request.getSession().getAttribute("CenterCode");
    new ChgDate();
    String msg = "退回成功！";
    DbPool dbpool = new DbPool();
    BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    BLPrpJsxfPayHis blPrpJsxfPayHis = new BLPrpJsxfPayHis();
    double planFee = 0.0;
    String agentName = "";
    String comName = "";
    try {
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      dbpool.beginTransaction();
      blPrpJsxfPay.query(dbpool,
              " visaserialno = '" + escapeSql(visaSerialNo) + "'");
      blPrpJsxfPayHis.query(dbpool,
              " visaserialno = '" + escapeSql(visaSerialNo) + "' order by operatedate desc ");
      // The subquery picks the highest log number among entries with flow status 0, so only the
      // most recent review entry for this serial number is loaded, and getArr(0) below reads that
      // one row.
      blPrpJcommissionFlog.query(dbpool,
              " flowid = '" + escapeSql(visaSerialNo) + "' and logno = (select max(logno) from prpjcommissionflog where flowid = '" +
              escapeSql(visaSerialNo) + "' and flowstatus = '0' )");
      PrpJcommissionFlogDto tempFlogDto = blPrpJcommissionFlog.
              getArr(0);
      // The log entry's plan fee is the reference total that both checks below compare against.
      planFee = tempFlogDto.getPlanFee();
      agentName = tempFlogDto.getAgentName();
      comName = blPrpDcompany.translateCode(Str.rightTrim(tempFlogDto.getComCode()),
              true);
      request.setAttribute("blPrpJsxfPay", blPrpJsxfPay);
      request.setAttribute("blPrpJsxfPayHis", blPrpJsxfPayHis);
      request.setAttribute("blPrpJcommissionFlog", blPrpJcommissionFlog);
      request.setAttribute("planFee", planFee);
      request.setAttribute("agentName", agentName);
      request.setAttribute("comName", comName);
      request.setAttribute("remark", tempFlogDto.getRemark());
      
      //校验手续费通知书和保单的佣金总金额是否相同
      String queryPayreffee = " select sum(ntplanfee) as planfee from prpjpayrefrec where certitype = 'S' and visaserialno = '"+escapeSql(visaSerialNo)+"'";
      String queryPlanfee = " select sum(ntplanfee) as planfee from prpjplanfee where certitype = 'S' and  exists (select 1 from prpjpayrefrec where prpjplanfee.certino = prpjpayrefrec.certino and  prpjplanfee.serialno = prpjpayrefrec.serialno and  prpjplanfee.payrefreason = prpjpayrefrec.payrefreason  and prpjpayrefrec.visaSerialNo='"+escapeSql(visaSerialNo)+"')";
      double vvPayRefFee = 0.0;
      double vvPlanFee = 0.0;
      System.err.println(queryPayreffee);
      ResultSet rsPayreffee = dbpool.executeQuery(queryPayreffee);
      // A SUM query returns a single row, so the loop reads one value. A SUM over no rows is SQL
      // NULL, which getDouble returns as 0.
      while(rsPayreffee.next()){
    	  vvPayRefFee = rsPayreffee.getDouble("planfee");
      }
      rsPayreffee.close();
      System.err.println(queryPlanfee);
      ResultSet rsPlanfee = dbpool.executeQuery(queryPlanfee);
      while(rsPlanfee.next()){
    	  vvPlanFee = rsPlanfee.getDouble("planfee");
      }
      rsPlanfee.close();
      String ifError = "FF";
      // Doubles are compared exactly. Example: notice total 100.0, plan-fee total 100.0 and log
      // plan fee 100.0 keep FF, while a log fee of 99.5 gives TT.
      if(vvPayRefFee != vvPlanFee || vvPlanFee != planFee){        
          ifError = "TT";
      }
      
      
      
      //校验共保手续费通知书和保单的佣金总金额是否相同
      String queryPayreffee_coins = " select sum(ntplanfee) as planfee from prpjpayrefreccoins prpjpayrefrec where certitype = 'S' and visaserialno = '"+escapeSql(visaSerialNo)+"'";
      String queryPlanfee_coins = " select sum(ntplanfee) as planfee from prpjplanfeecoins prpjplanfee where certitype = 'S' and  exists (select 1 from prpjpayrefreccoins prpjpayrefrec where prpjplanfee.certino = prpjpayrefrec.certino and  prpjplanfee.serialno = prpjpayrefrec.serialno and  prpjplanfee.payrefreason = prpjpayrefrec.payrefreason  and prpjpayrefrec.visaSerialNo='"+escapeSql(visaSerialNo)+"')";
      double vvPayRefFee_coins = 0.0;
      double vvPlanFee_coins = 0.0;
      System.err.println(queryPayreffee_coins);
      ResultSet rsPayreffee_coins = dbpool.executeQuery(queryPayreffee_coins);
      while(rsPayreffee_coins.next()){
    	  vvPayRefFee_coins = rsPayreffee_coins.getDouble("planfee");
      }
      rsPayreffee_coins.close();
      System.err.println(queryPlanfee_coins);
      ResultSet rsPlanfee_coins = dbpool.executeQuery(queryPlanfee_coins);
      while(rsPlanfee_coins.next()){
    	  vvPlanFee_coins = rsPlanfee_coins.getDouble("planfee");
      }
      rsPlanfee_coins.close();
      String ifError_coins = "FF";
      if(vvPayRefFee_coins != vvPlanFee_coins || vvPlanFee_coins != planFee){        
          ifError_coins = "TT";
      }
      // A passing coinsurance check overrides the plain check, so ifError ends as TT only when
      // both checks fail. Example: plain totals 100 and 100 with log fee 100 give FF. If there are
      // no coinsurance rows, their sums read 0, which differs from 100, so the coinsurance check
      // gives TT and the plain FF stands. A plain mismatch with coinsurance totals all equal to
      // 100 turns TT into FF.
      if (null != ifError_coins && "FF".equals(ifError_coins)) { //共保校验通过时以共保结果为准
    	  ifError = ifError_coins;
      }
      
      request.setAttribute("ifError", ifError);
    } catch (UserException ue) {
        // Rolls back before rethrowing, and the finally block closes the pool on every path.
        dbpool.rollbackTransaction();
        throw ue;
    } catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    } finally {
        if (dbpool != null) {
            dbpool.close();
        }
    }
    return actionMapping.findForward(forward);
}

 // 转义单引号，防止拼接查询条件时的SQL注入
 private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
 }

}
