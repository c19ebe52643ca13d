/*
 * Answers with a small XML document whose xmlText element is 1 when matching records are counted
 * and 0 otherwise. Request parameters are spliced into one of two SQL condition fragments, and
 * accFlag picks which fragment is counted and by which facade. The XML is written straight to the
 * response, and execute returns null, so Struts performs no forward.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.facade.BLPrpJplanFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIApproveCpReinsFacade extends Action {

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
      HttpServletRequest request, HttpServletResponse response) {

    String cpTreatyNo = request.getParameter("cpTreatyNo");
    String AccPeriod = request.getParameter("AccPeriod");

    //取支付日期
    //获取年月
    String payRefDate = request.getParameter("payRefDate"); // 格式为：2008-08-19
    String yearMonth = "";
    if (payRefDate != null && payRefDate.length() >= 7) {
      // Expects payRefDate as yyyy-MM-dd and keeps only the year and month digits, so "2008-08-19"
      // becomes "200808". When the parameter is absent or too short, yearMonth stays empty.
      yearMonth = payRefDate.substring(0, 4) + payRefDate.substring(5, 7);
    }

    String accFlag = request.getParameter("accFlag");// 数据判断，是暂估还是结算,1为暂估，
    String strOptType = request.getParameter("optType");

    String[] arrPolicyno = new String[1];
    String xmlText = "";
    String strPolicyno = "";

    //实例化单证bl
    BLPrpJplanFeeFacade blPrpJplanFeeFacade = new BLPrpJplanFeeFacade();
    BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();

    BLPrpJreinsFeeItemFacade blPrpJreinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();

    //查询条件
    String strSql = " exists (select 1 from prpjreinsfee ";
    // A correlated EXISTS that refers to prpjreinsfeeitem without selecting from it, so it only
    // works inside a query over that table. A missing parameter is null, and concatenation writes
    // the text null between the quotes.
    strSql +=
        " where prpjreinsfee.accno = prpjreinsfeeitem.accno and prpjreinsfee.PayNo = prpjreinsfeeitem.PayNo";
    strSql += " and prpjreinsfee.treatyno = '" + escapeSql(cpTreatyNo) + "'";
    strSql += " and prpjreinsfee.accperiod = '" + escapeSql(AccPeriod) + "'";
    strSql += " and prpjreinsfee.Acctype = '13'";
    strSql += " and prpjreinsfee.opttype = '" + escapeSql(strOptType) + "'";
    strSql += " and prpjreinsfeeitem.flag is null)";

    //再保暂估校验条件
    String checkYg = " exists (select 1 from fzacc c ";
    // The parenthesis after the accperiod test closes the EXISTS, so the yearmonth test applies to
    // the outer PrpJcpreinsFee row, not to fzacc.
    checkYg += "where c.accno = PrpJcpreinsFee.accno  ";
    checkYg += " and substr(c.flag, 10, 1) = '1'  ";
    checkYg += " and c.acctype = '13'  ";
    checkYg += " and c.treatyno = '" + escapeSql(cpTreatyNo) + "'" + "  ";
    checkYg += " and c.accperiod = '" + escapeSql(AccPeriod) + "')";
    checkYg += " and PrpJcpreinsFee.yearmonth='" + escapeSql(yearMonth) + "'";


    try {
      int count = 0;
      //暂估时按暂估条件统计
      if ("1".equals(accFlag)) {
        count = blPrpJreinsFeeFacade.getCPCount(checkYg);
      } else {
        count = blPrpJreinsFeeItemFacade.getCount(strSql);
      }
      if (count > 0) {
        xmlText = "1";
      } else {
        xmlText = "0";
      }

      //设置response属性
      response.reset();
      response.setContentType("text/xml");
      String xml =
          "<?xml version=\"1.0\" encoding=\"GBK\"?><root>" + "<xmlText>" + xmlText + "</xmlText>"
              + "</root>";
      response.getWriter().write(xml);
      response.getWriter().flush();
      response.getWriter().close();
    } catch (Exception e) {
      // Any failure, including one from the count queries, is only printed, so the caller can get
      // an empty body instead of 0 or 1.
      e.printStackTrace();
    }

    return null;
  }

  // 转义SQL字符串常量中的单引号
  private static String escapeSql(String value) {
    // Doubling each quote keeps the value inside its SQL literal, so a'b becomes a''b; null passes
    // through.
    return value == null ? null : value.replace("'", "''");
  }
}
