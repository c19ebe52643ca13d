/*
 * Serves the daily-close monitoring screens as a Struts action that branches on the EditType
 * request parameter. The view branch counts and pages daily-close records, replaces unit and
 * company codes with names and status codes with labels, then forwards to a list page. The show
 * branch reports whether a unit's day is closed, then runs four related queries under one
 * condition set limited by the session user's rights. The payref branch loads header and detail
 * records for one reference number. Every branch runs only after the session is found to hold a
 * UserCode.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.bl.facade.BLPrpJdailyCloseFacade;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.visa.dto.custom.PageDto;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:日结管理</p>
 * <p>Description:日结处理</p>
 */
public class UIDailyCloseMontoringDealFacade extends Action {
    private static Log logger = LogFactory.getLog(UIDailyCloseMontoringDealFacade.class);
    
    /**
     * This is the main action called from the Struts framework.
     * @param actionMapping The ActionMapping used to select this instance.
     * @param actionForm The ActionForm bean for this request.
     * @param httpServletRequest The HTTP Request we are processing.
     * @param httpServletResponse The HTTP Response we are processing.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, 
    								HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) 
    throws Exception{

        // Selects the branch as view, show or payref; any other non-empty value falls through to
        // the final return of null.
        String EditType = httpServletRequest.getParameter("EditType");
        int pageNo = 1;
        int rowsPerPage = 0;
        int count = 0;
        Collection collection = null;
        PageRecord pageRecord = null;
        PageDto pageDto = new PageDto();
        BLPrpJdailyCloseAction prpJdailyCloseAction = new BLPrpJdailyCloseAction();
        BLPrpJdailyCloseFacade prpJdailyCloseFacade = new BLPrpJdailyCloseFacade();

        
        try {
            // The session check runs before the EditType test, so an expired session is reported
            // even when no branch would match; the exception is stored under the Struts exception
            // key for the AdminTimeOut page to read.
            if((String)httpServletRequest.getSession().getAttribute("UserCode")==null){
                httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98, -1200, "UIVsStorageQueryFacade", "用户session超时，请重新登陆！"));
                return actionMapping.findForward("AdminTimeOut");
            }
            
            // Returning null tells Struts that no forward follows, so this action renders nothing.
            if((EditType == null)||(EditType.equals(""))){
                return null;
            }

            if (EditType.equals("view")) {
                String conditions = "";
                // The request-derived filter is followed by the sort clause, and this same string,
                // sort included, is passed both to the count and to the paged query.
                conditions += prpJdailyCloseAction.requestQueryConditions(httpServletRequest);
                conditions += " order by unitcode,closeDate desc";
                
                count = prpJdailyCloseFacade.getCount(conditions);
                // The test is strict: with a configured limit of 500, 500 matching rows still
                // list, while 501 forward to the error page with a message quoting the limit.
                if(count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))){
                    httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98, -1200, "UIRecycleQueryFacade","查询记录超过"+AppConfig.get("sysconst.QUERY_LIMIT_COUNT")+"条，请增加查询条件！"));
                    return actionMapping.findForward("error");
                }
                
                // The page number defaults to 1 and the page size to the configured default; a
                // non-numeric value makes parseInt throw NumberFormatException, which the generic
                // catch rethrows.
                if (httpServletRequest.getParameter("pageNo") != null) {
                    pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
                } else {
                    pageNo = 1;
                }
                if (httpServletRequest.getParameter("rowsPerPage") != null) {
                    rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
                } else {
                    rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
                }
                pageRecord = prpJdailyCloseFacade.findByConditions(conditions,pageNo,rowsPerPage);
                
                BLPrpDuser blPrpDuser = new BLPrpDuser();
    			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                
                collection = pageRecord.getResult();
                // Each record on the current page is edited in place, with the unit code
                // translated through BLPrpDuser and the company code through BLPrpDcompany, so the
                // collection put in the request already carries display names.
                for(Iterator it = collection.iterator();it.hasNext();){
                	PrpJdailyCloseDto dailyClostDto = (PrpJdailyCloseDto)it.next();
                	String comCode = dailyClostDto.getComCode();
                	String unitCode  = dailyClostDto.getUnitCode();
                	
                	dailyClostDto.setUnitName(blPrpDuser.translateCode(unitCode, true));
                	dailyClostDto.setComName(blPrpDcompany.translateCode(comCode, true));
                	// Status 0 becomes the pending label and 1 the closed label; any other value
                	// is left as the raw code.
                	if(dailyClostDto.getCloseStatus().equals("0")){
                		dailyClostDto.setCloseStatus("待日结");
                	}
                	else if(dailyClostDto.getCloseStatus().equals("1")){
                		dailyClostDto.setCloseStatus("已日结");
                	}
                }
                
                // Paging values come from the returned PageRecord rather than the request, so the
                // page shows what the query actually applied.
                pageDto.setPageNo(pageRecord.getPageNo());
                pageDto.setRowsPerPage(pageRecord.getRowsPerPage());
                pageDto.setTotalPage(pageRecord.getTotalPageCount());
                httpServletRequest.setAttribute("JdailyCloseList",collection);
                httpServletRequest.setAttribute("pageDto",pageDto);
                return actionMapping.findForward("view");
            } 
            // This branch builds two condition strings: one on PrpJDailyClose for the closed
            // check, and one on the payment tables shared by the four detail queries.
            if(EditType.equals("show")){
            	PrpDuserDto user = (PrpDuserDto)httpServletRequest.getSession().getAttribute("user");
            	String currency = httpServletRequest.getParameter("currency");
            	String unitCode = httpServletRequest.getParameter("unitCode");
            	String closeDate = httpServletRequest.getParameter("CloseDate");
            	httpServletRequest.getParameter("CenterCode");
            	BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
            	
            	String conditions = " AND UnitCode='"+escapeQuotes(unitCode)+"'";
        		conditions = conditions + SqlUtils.convertDate("PrpJDailyClose.CloseDate",closeDate);
        		
        		// The outcome is exposed to the page as the string yes or no under isDailyClose.
        		boolean isDailyClose = blPrpJdailyCloseAction.isDailyClose(conditions);
        		if(isDailyClose){
        			httpServletRequest.setAttribute("isDailyClose", "yes");
        		}
        		else{
        			httpServletRequest.setAttribute("isDailyClose", "no");
        		}
            	// Date, reference code and currency filters go on alias a, while the user's rights
            	// on center code and unit, plus a second currency filter, go on alias b; all four
            	// queries below receive this one string, so each must use both aliases.
            	String cinditions2 = "";
            	cinditions2 += SqlUtils.convertDate("a.payrefDate",closeDate);
            	cinditions2 += SqlUtils.convertString("payrefCode",unitCode);
            	cinditions2 += SqlUtils.convertString("a.Currency2",currency);
    			cinditions2 +=  UIPowerAction.addPower(user, "b","","centercode");
    			cinditions2 +=  UIPowerAction.addPower(user, "b","","payrefunit");
    			cinditions2 += SqlUtils.convertString("b.Currency2",currency);

                Collection collection1 = blPrpJdailyCloseAction.queryConfluence(cinditions2);
                Collection collection2 = blPrpJdailyCloseAction.reOperate(cinditions2);
                Collection collection3 = blPrpJdailyCloseAction.otherCurrencyOperate(cinditions2);
                Collection collection4 = blPrpJdailyCloseAction.getBankFee(cinditions2);
                httpServletRequest.setAttribute("reOperate", collection2);
                httpServletRequest.setAttribute("otherCurrencyOperate", collection3);
                httpServletRequest.setAttribute("BankFee",collection4);
                httpServletRequest.setAttribute("prpJdailyCloseConfluenceOverview",collection1);
                // EditType equals show here, so this follows the show mapping.
                return actionMapping.findForward(EditType);
            }
            if (EditType.equals("payref")) {
                // The reference number is trimmed, the same condition is run against both the
                // header and the detail loaders, and the loaded objects themselves are placed in
                // the request.
                String strPayRefNo = httpServletRequest.getParameter("PayRefNo").trim();
                String conditions = " payrefno='"+escapeQuotes(strPayRefNo)+"'";
                BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
                BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
                blPrpJpayRefMain.query(conditions);
                blPrpJpayRefRec.query(conditions);
                httpServletRequest.setAttribute("PrpJpayRefRec",blPrpJpayRefRec);
                httpServletRequest.setAttribute("PrpJpayRefMain",blPrpJpayRefMain);
                return actionMapping.findForward(EditType);
            } 
            return null;
        }
       
        catch(UserException userex){
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
            return actionMapping.findForward("error");
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /** Doubles single quotes so a value can sit inside a quoted SQL literal. */
    private static String escapeQuotes(String value) {
        // A null value passes through as null, so a caller's string concatenation writes the text
        // null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
