/*
 * Runs the daily-close screens, choosing the branch from the UIAction parameter: read the close
 * date, list or total close records, record a new close, or list payment totals for one date and
 * currency. The user, company and center codes come from the session. The insert branch checks the
 * stored close date before it writes a PrpJdailyCloseDto. It then re-reads the date into the
 * session's PayRefDate, which the payment verification pages show. Branches that do not return
 * early end with the forward named by UIAction.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.bl.facade.BLPrpJdailyCloseFacade;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIPrpJdailyCloseProcessFacade extends Action{
	  public UIPrpJdailyCloseProcessFacade() {
	  }
	
	  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		  String forward = "";
		  forward = request.getParameter("UIAction");
		  String userCode = (String)request.getSession().getAttribute("UserCode");
		  String comCode = (String)request.getSession().getAttribute("ComCode");
		  String centerCode = (String)request.getSession().getAttribute("CenterCode");
		  String closedate =  request.getParameter("CloseDate");
		  // Each close record is keyed by unit type "1" with the session UserCode as unit code, so
		  // the date check and the written record are per user.
		  String unitType = "1";
		  if (forward.equals("prepareQuery")) {
			  String date = "";
		      BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
		      String  condition = blPrpJdailyCloseAction.generateConditionsT(request);
		      date = blPrpJdailyCloseAction.queryCloseDate(condition);
		      request.setAttribute("CloseDate", date);
		      return actionMapping.findForward("prepareQuery");
		  } else if(forward.equals("query")) {
			  BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
			  String d_conditions = blPrpJdailyCloseAction.generateConditions(request);
			  Collection   cc = blPrpJdailyCloseAction.queryDailyClose(d_conditions);
			  request.setAttribute("prpJdailyCloseOverview", cc);
			  return actionMapping.findForward(forward);
		  } else if (forward.equals("insert")) {
			  BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
			  PrpJdailyCloseDto prpJdailyCloseDto = new PrpJdailyCloseDto();
			  String oldcloseDate = "";
		      // The stored date for this user is the only CloseDate accepted; any other date is
		      // refused with a message naming both dates, and an empty stored date ends in the
		      // not-initialised error below.
		      oldcloseDate = blPrpJdailyCloseAction.queryDate(userCode,unitType);
		      if(oldcloseDate != "" && !oldcloseDate.equals(""))
		      {
		    	if (!oldcloseDate.equals(closedate)){
		    		throw new UserException(-98, -1200, "UIPrpJdailyCloseProcessFacade","'"+oldcloseDate+"' 未做日结！'"+closedate+"' 不能做日结");
		    	}
		        prpJdailyCloseDto.setUnitType(unitType);
		        prpJdailyCloseDto.setUnitCode(userCode);
		        prpJdailyCloseDto.setComCode(comCode);
		        prpJdailyCloseDto.setCenterCode(centerCode);
		        prpJdailyCloseDto.setOperateDate(DateTime.current());
		        prpJdailyCloseDto.setCloseStatus("1");
		        prpJdailyCloseDto.setCloseDate(new DateTime(closedate));
		        // The record is always written in CNY with debit, credit and balance set to zero;
		        // this branch computes no sums.
		        prpJdailyCloseDto.setCurrency("CNY");
		        prpJdailyCloseDto.setDebitSum(0); 
		        prpJdailyCloseDto.setCreditSum(0);
		        prpJdailyCloseDto.setBalance(0);
		        String newcloseDate = "";
		    	try{
		    		blPrpJdailyCloseAction.updateAndInsert(prpJdailyCloseDto);
		    		// Reading the date again after the write puts the next date to close into the
		    		// session's PayRefDate.
		    		newcloseDate = blPrpJdailyCloseAction.queryDate(userCode,unitType);
		    		request.getSession().setAttribute("PayRefDate", newcloseDate); 
		    	}catch(Exception e){
		    		// ORA-00001 is Oracle's unique-constraint error, so a duplicate key is
		    		// reported as "date already closed"; every other failure is rethrown
		    		// unchanged.
		    		if(e.getMessage() != null && e.getMessage().startsWith("ORA-00001")){
		    			throw new UserException(-98, -1200, "UIPrpJdailyCloseProcessFacade",prpJdailyCloseDto.getCloseDate() + "已经日结");
		    		}else{
		    			throw e;
		    		}
		    	}
		      
		        return actionMapping.findForward("success");
		      }else{
		    	  throw new UserException(-98, -1200, "UIPrpJdailyCloseProcessFacade", "  CNY币种未做日结初始化");  
		      }
		      
		  } else if (forward.equals("confluence")) {
			  BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
			  String d_conditionsTT = blPrpJdailyCloseAction.generateConditionsT(request);
		      String d_conditions = blPrpJdailyCloseAction.generateConditions(request);
		      // The closed flag is checked with the generateConditionsT conditions, while the
		      // listings below use generateConditions; the page receives it as "yes" or "no".
		      boolean isDailyClose = blPrpJdailyCloseAction.isDailyClose(d_conditionsTT);
		      if(isDailyClose){
		    	  request.setAttribute("isDailyClose", "yes");
		      }else{
		    	  request.setAttribute("isDailyClose", "no");
		      }
		      Collection cc = blPrpJdailyCloseAction.queryConfluence(d_conditions);
			  request.setAttribute("prpJdailyCloseConfluenceOverview", cc);
			  Collection cbReOperate = blPrpJdailyCloseAction.reOperate(d_conditions);
			  Collection cbOCurrencyOperate = blPrpJdailyCloseAction.otherCurrencyOperate(d_conditions);
			  Collection cbBankFee = blPrpJdailyCloseAction.getBankFee(d_conditions);
			  request.setAttribute("reOperate", cbReOperate);
			  request.setAttribute("otherCurrencyOperate", cbOCurrencyOperate);
			  request.setAttribute("BankFee", cbBankFee);
			  return actionMapping.findForward("confluence");
		  }else if (forward.equals("dailyCloseGatherList")) {
		      String closeDateSign = request.getParameter("CloseDateSign");
			  String closeDate = request.getParameter("CloseDate");
			  if(closeDateSign.equals(":")){
				  request.setAttribute("closeDateview",closeDate);
			  }else{
				  request.setAttribute("closeDateview",closeDate);
			  }
			  BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
			  // Gather listings use their own condition builder, generateConditionsG, and the page
			  // shows CloseDate as given.
			  String d_conditions = blPrpJdailyCloseAction.generateConditionsG(request);
			  Collection   cc = blPrpJdailyCloseAction.queryGather(d_conditions);
			  request.setAttribute("prpJdailyCloseOverview", cc);
			  return actionMapping.findForward(forward);
		  }else if ( forward.equals("viewUserList") ) {
				BLPrpJdailyCloseFacade prpJdailyCloseFacade=new BLPrpJdailyCloseFacade();
				
				PrpDuserDto user=(com.sylarix.platform.dto.domain.PrpDuserDto)request.getSession().getAttribute("user");
				
				ArrayList ResultList=new ArrayList();
				String countSQL="";
				String conditionsSQL="";
				String closeDate=request.getParameter("CloseDate"); 
			    String currency=request.getParameter("currency");
			    //转义单引号，防止拼接SQL时被注入
			    if (currency != null) currency = currency.replace("'", "''");

			//拼写查询条件			
			countSQL=countSQL+"select count(*) from prpjpayrefdetail a,prpjvoucherno  b where   b.payrefno=a.payrefno ";				
			// Both queries join detail rows to voucher rows on payrefno and get the same clause
			// from UIPowerAction.addPower for the session user on alias B's centerCode.
			countSQL=countSQL+UIPowerAction.addPower(user,"B","","centerCode");
			// SqlUtils.convertDate supplies the date condition on b.payrefDate from the request's
			// CloseDate.
			countSQL=countSQL+SqlUtils.convertDate("b.payrefDate",closeDate);
			countSQL=countSQL+" AND b.currency2='" + currency + "' "; 
			// The list query groups by payer code, the second character of payway, center and
			// date, summing payreffee, but the count query counts joined rows before grouping, so
			// the limit applies to detail rows.
			conditionsSQL=conditionsSQL+"select payrefcode,substr(payway,2,1) as payway,sum(payreffee) as payreffee,b.centercode as centercode,b.payrefdate as payrefdate from prpjpayrefdetail a,prpjvoucherno  b where   b.payrefno=a.payrefno ";
			conditionsSQL=conditionsSQL+UIPowerAction.addPower(user,"B","","centerCode");
			conditionsSQL=conditionsSQL+SqlUtils.convertDate("b.payrefDate",closeDate);
			conditionsSQL=conditionsSQL+" AND b.currency2='" + currency + "' " ; 
			conditionsSQL=conditionsSQL+"group by payrefcode,substr(payway,2,1),b.centercode,b.payrefdate";
				//判断记录条数是否允许进行查询
				int iCount=prpJdailyCloseFacade.getViewUserListCount(countSQL);
				// The limit is read from AppConfig on every request; with a limit of 1000, a count
				// of 1001 stores the error under Struts' exception attribute and forwards to
				// "error" without running the list query.
				if (iCount>Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT")))
				{
					request.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UIRecycleQueryFacade","查询记录超过"+AppConfig.get("sysconst.QUERY_LIMIT_COUNT")+"条，请增加查询条件！"));
					return actionMapping.findForward("error");
				}
				
				ResultList=prpJdailyCloseFacade.getViewUserList(conditionsSQL);

				request.setAttribute("ResultList",ResultList);				
		  }
		  // viewUserList and any UIAction not matched above reach this forward by name; the other
		  // branches return earlier.
		  return actionMapping.findForward(forward);
	  }
}
