/*
 * Handles one Struts request for reinsurance payment settlement, choosing the branch from the
 * UIAction parameter; opttype "3" switches query and return steps to FjCoinsSettleDto records
 * instead of PrpJreinsPaymentDto records. Query branches build a condition string through
 * BLPrpJreinsPaymentAction, load matching records and put them on the request with their count.
 * The verify branches also total payment amounts per currency. The submit branches hand off to
 * UIPayJreinsPaymentAction and forward straight to a JSP. The other branches end by looking up a
 * Struts forward named by the action value, which some branches overwrite. One BLPrpDuser is
 * shared by both loops that fill settler names.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.ui.control.action.UIPayJreinsPaymentAction;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.reins.coins.bl.facade.BLFjCoinsSettleFacade;
import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIPayJreinsPaymentFacade extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {
        // UIAction picks the branch and, unless a branch replaces it, is also the forward name;
        // only the "confirmInput" test is null-tolerant, so a request without UIAction throws
        // NullPointerException at the next comparison.
        String forward = request.getParameter("UIAction"); //参数，用于控制进行的动作
        String opttype = request.getParameter("opttype");

        BLPrpDuser blPrpDuser = new BLPrpDuser();

        // The page gets the opttype back and flag "1", and control goes to the forward
        // "confirmInput".
        if ("confirmInput".equals(forward)) {
            request.setAttribute("opttype", opttype);
            request.setAttribute("flag", "1");
        } else if (forward.equals("prepareQuery")) {
            forward = "prepareQuery";
        } else if (forward.equals("getReturn")) {
            // Only opttype "3" changes a record; any other opttype goes straight to "success" with
            // nothing updated.
            if ("3".equals(opttype)) {
                String settleNo = request.getParameter("settleNo");
                BLFjCoinsSettleFacade blFjCoinsSettleFacade = new BLFjCoinsSettleFacade();
                FjCoinsSettleDto fjCoinsSettleDto = blFjCoinsSettleFacade.findByPrimaryKey(settleNo);
                // Only send flag "2" blocks the return; any other value, including "3" from an
                // earlier return, is overwritten below.
                if ("2".equals(fjCoinsSettleDto.getSendFlag())) {//已财务确认
                    throw new Exception("结算单已财务确认，不允许打回！");
                }
                HttpSession session = request.getSession();
                PrpDuserDto user = (com.sylarix.platform.dto.domain.PrpDuserDto) session.getAttribute("user");
                fjCoinsSettleDto.setSendDate(new DateTime());
                fjCoinsSettleDto.setSendFlag("3");
                fjCoinsSettleDto.setSenderCode("");
                // Keeps every character of flag after the first and sets the first to "0", e.g.
                // "1A2" becomes "0A2"; an empty flag makes substring(1) throw
                // StringIndexOutOfBoundsException.
                fjCoinsSettleDto.setFlag("0" + fjCoinsSettleDto.getFlag().substring(1));
                // The approver code is written only when the session holds a user, but the
                // approval date below is set either way.
                if (user != null) {
                    fjCoinsSettleDto.setApprover1Code(user.getUserCode());
                }
                // The current time is formatted as yyyy-MM-dd and parsed back, so the stored
                // approval date carries no time of day.
                fjCoinsSettleDto.setApprove1Date(new DateTime(new ChgDate().getCurrentTime("yyyy-MM-dd")));
                // One update writes the send date, flag "3", empty sender code, flag and approver
                // fields together.
                blFjCoinsSettleFacade.update(fjCoinsSettleDto);
                request.setAttribute("content", "结算单" + settleNo + "打回成功！");
            }
            forward = "success";
        } else if (forward.equals("confirmList")) //处理查询请求
        {
            String strCondition = "";
            Collection collection = new ArrayList();
            BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
            // opttype "3" queries settlement records limited to the session's CenterCode and
            // switches the forward to "confirmCoinsList"; other types keep the forward
            // "confirmList".
            if ("3".equals(opttype)) {
                String currCentercode = (String) request.getSession().getAttribute("CenterCode");
                strCondition = blPrpJreinsPaymentAction.requestQueryConditionsForCoinsTreaty(request);
                // String concatenation turns a missing CenterCode into the text null inside the
                // quotes, so the clause then matches no real center code.
                strCondition = strCondition + " and lcentercode = '" + currCentercode + "'";
                BLFjCoinsSettleFacade blFjCoinsSettleFacade = new BLFjCoinsSettleFacade();
                collection = blFjCoinsSettleFacade.findByConditions(strCondition);
                request.setAttribute("blPrpJreinsPaymentList", collection);//设置返回的查询结果，传到jsp页面
                request.setAttribute("count", collection.size() + "");//返回记录数
                forward = "confirmCoinsList";
            } else {
                strCondition = blPrpJreinsPaymentAction.requestQueryConditions(request);
                collection = blPrpJreinsPaymentAction.queryJSD(strCondition);
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    PrpJreinsPaymentDto prpJreinsPaymentDto = (PrpJreinsPaymentDto) it.next();
                    // Names are written into the listed DTOs themselves, so the collection put on
                    // the request already carries them.
                    String settlerName = blPrpDuser.translateCode(prpJreinsPaymentDto.getSettlerCode(), true);
                    prpJreinsPaymentDto.setSettlerName(settlerName);
                }
                request.setAttribute("blPrpJreinsPaymentList", collection);//设置返回的查询结果
                request.setAttribute("count", collection.size() + "");//返回记录数
            }

        }

        else if (forward.equals("paymentVerifyCoins")) //准备结算信息
        {
            String strPayRefNoType = request.getParameter("PayRefNoType");
            String strSumPayRefFee = request.getParameter("SumPayRefFee");
            String conditions = "";
            String currency = "";
            Collection currencyPayFee = new ArrayList();
            Collection collection = new ArrayList();
            BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
            conditions = blPrpJreinsPaymentAction.queryConditionsForCoins(request);
            // An empty condition skips the query and leaves an empty list, so the page gets count
            // "0" and no currency totals.
            if (!conditions.equals("")) {
                BLFjCoinsSettleFacade blFjCoinsSettleFacade = new BLFjCoinsSettleFacade();
                collection = blFjCoinsSettleFacade.findByConditions(conditions); //处理查询条件
            }
            boolean currencyFlag = false;
            //把不同币种的付款金额进行统计
            Iterator it = collection.iterator();
            // Totals are String pairs {currency, amount} in first-seen order; each record scans
            // every pair, adds its amount to a matching one, and appends a new pair only if none
            // matched. Records CNY 100, USD 50, CNY 20.5 give [CNY, 120.5] and [USD, 50.0].
            while (it.hasNext()) {
                currencyFlag = true;
                FjCoinsSettleDto fjCoinsSettleDto = (FjCoinsSettleDto) it.next();
                String strCurrency = fjCoinsSettleDto.getCurrency();
                double payFee = fjCoinsSettleDto.getSettleValue();
                Iterator itCurPyf = currencyPayFee.iterator();
                while (itCurPyf.hasNext()) {
                    String[] curPyf = (String[]) itCurPyf.next();
                    // currency ends as the last pair's currency from the final record's scan, not
                    // the final record's own currency; with records CNY then USD it is "CNY", and
                    // with one record or none it stays "".
                    currency = curPyf[0];
                    double value = Double.parseDouble(curPyf[1]);
                    if (currency.equals(strCurrency)) {
                        value += payFee;
                        curPyf[1] = value + "";
                        currencyFlag = false;
                    }
                }
                if (currencyFlag) //如果不存在该币种则进行赋值
                {
                    String[] currencyPayFeeItem = new String[2];
                    currencyPayFeeItem[0] = strCurrency;
                    currencyPayFeeItem[1] = payFee + "";
                    currencyPayFee.add(currencyPayFeeItem);
                }
            }

            HttpSession session = request.getSession();
            // PayRefDate comes from the session, where the daily-close insert step stores the date
            // read back after closing.
            String strPayRefDate = (String) session.getAttribute("PayRefDate");
            request.setAttribute("currency", currency);
            request.setAttribute("currencyPayFee", currencyPayFee);
            request.setAttribute("PayRefDate", strPayRefDate);
            request.setAttribute("SumPayRefFee", strSumPayRefFee);
            request.setAttribute("blPrpJreinsPaymentList", collection);
            request.setAttribute("PayRefNoType", strPayRefNoType);
            request.setAttribute("count", collection.size() + "");
            request.setAttribute("CoinsType1", "");
        }
        else if (forward.equals("paymentVerify")) //准备结算信息
        {
            String strPayRefNoType = request.getParameter("PayRefNoType");
            String strSumPayRefFee = request.getParameter("SumPayRefFee");
            String strCondition = "";
            String currency = "";
            Collection collection = new ArrayList();
            Collection currencyPayFee = new ArrayList();
            BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
            // This uses queryConditions, not requestQueryConditions as in the list branch, and an
            // empty result skips the query as in the FjCoinsSettle branch.
            strCondition = blPrpJreinsPaymentAction.queryConditions(request);
            if (!strCondition.equals("")) {
                collection = blPrpJreinsPaymentAction.queryJSD(strCondition); //处理查询条件
            }
            boolean currencyFlag = false;
            //把不同币种的付款金额进行统计
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                currencyFlag = true;
                PrpJreinsPaymentDto prpJreinsPaymentDto = (PrpJreinsPaymentDto) it.next();
                // Same per-currency totals as above, but keyed on currency2 and summing payRefFee,
                // with settler names filled in during the same pass.
                String strCurrency = prpJreinsPaymentDto.getCurrency2();
                String settlerName = blPrpDuser.translateCode(prpJreinsPaymentDto.getSettlerCode(), true);
                prpJreinsPaymentDto.setSettlerName(settlerName);
                double payFee = prpJreinsPaymentDto.getPayRefFee();
                Iterator itCurPyf = currencyPayFee.iterator();
                while (itCurPyf.hasNext()) {
                    String[] curPyf = (String[]) itCurPyf.next();
                    currency = curPyf[0];
                    double value = Double.parseDouble(curPyf[1]);
                    if (currency.equals(strCurrency)) {
                        value += payFee;
                        curPyf[1] = value + "";
                        currencyFlag = false;
                    }
                }
                if (currencyFlag) //如果不存在该币种则进行赋值
                {
                    String[] currencyPayFeeItem = new String[2];
                    currencyPayFeeItem[0] = strCurrency;
                    currencyPayFeeItem[1] = payFee + "";
                    currencyPayFee.add(currencyPayFeeItem);
                }
            }

            HttpSession session = request.getSession();
            String strPayRefDate = (String) session.getAttribute("PayRefDate");
            request.setAttribute("currency", currency);
            request.setAttribute("currencyPayFee", currencyPayFee);
            request.setAttribute("PayRefDate", strPayRefDate);
            request.setAttribute("SumPayRefFee", strSumPayRefFee);
            request.setAttribute("blPrpJreinsPaymentList", collection);
            request.setAttribute("PayRefNoType", strPayRefNoType);
            request.setAttribute("count", collection.size() + "");
            request.setAttribute("CoinsType1", "");
        } else if (forward.equals("submitCoins")) //处理insert请求
        {
            String Message = "";
            UIPayJreinsPaymentAction action = new UIPayJreinsPaymentAction();
            try {

                Message = action.paymentVerifyCoins(request);
            } catch (Exception e) {
                Message = URLEncoder.encode("再保结付操作失败!!") + "&strPicFlag=failure";
                throw e;
            }
            // Message goes into the query string as is, so any "&" in it starts another parameter,
            // as the failure text's strPicFlag shows.
            forward = "/sff/payref/UIPayRefMessageCoins.jsp?Message=" + Message;
            RequestDispatcher rd = request.getRequestDispatcher(forward);
            // The servlet dispatcher forwards directly and null is returned so Struts does not
            // forward a second time.
            rd.forward(request, response);
            return null;
        } else if (forward.equals("submit")) //处理insert请求
        {
            String Message = "";
            UIPayJreinsPaymentAction action = new UIPayJreinsPaymentAction();
            try {

                Message = action.paymentVerify(request);
            } catch (Exception e) {
                Message = URLEncoder.encode("再保结付操作失败!!") + "&strPicFlag=failure";
                throw e;
            }
            forward = "/sff/payref/UIPayRefMessage.jsp?Message=" + Message;
            RequestDispatcher rd = request.getRequestDispatcher(forward);
            rd.forward(request, response);
            return null;
        }

        else if (forward.equals("conditions")) {
            BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
            PrpJreinsPaymentDto prpJreinsPaymentDto = new PrpJreinsPaymentDto();
            try {
                // Any exception from building or running the query is rethrown, so the session's
                // PrpJreinsPaymentDto is replaced with an empty one only when the query succeeds.
                String strCondition = blPrpJreinsPaymentAction.requestQueryConditions(request);
                blPrpJreinsPaymentAction.queryJSD(strCondition);
                HttpSession session = request.getSession();
                session.setAttribute("PrpJreinsPaymentDto", prpJreinsPaymentDto);
                forward = "conditions";
            } catch (UserException e) {
                throw e;
            } catch (Exception e) {
                throw e;
            }
        }

        /**
         * 将Action的forward传回
         */
        return mapping.findForward(forward);
    }
}
