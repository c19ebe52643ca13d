/*
 * Serves the print screens for payment bills, payment settlement sheets and refund settlement
 * sheets as one Struts action, choosing the work from the UIAction request parameter. The query
 * events run one of three paged lookups. Each lookup builds or reuses a condition string kept in
 * the session, fetches one page through a UI action object, and places a VsPrinteryViewHelper in
 * the request for the page named after the event. The three set events instead hand the checked
 * ids to UIVsAccountAction.setPrintProvideAccount with a type tag and forward to success. Every
 * request first needs a UserCode in the session, or nothing else runs.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsAccountAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.viewhelper.VsAccountViewHelper;
import com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsAccountFacade extends Action
{
  private static Log logger=LogFactory.getLog(UIVsAccountFacade.class);

  /** Creates a new instance of UIVsAccountFacade */
    public UIVsAccountFacade()
    {
    }

    /**
     * Returns the forward named by the matched event: the event name itself for the six query
     * events, success for the three set events, and initial when UIAction is missing or matches
     * none. The if blocks are not chained with else, but at most one can match, since each
     * compares the same string to a different literal.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
                               HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception
    {
        String forward="initial";
        String event="";
        // A missing UserCode is taken as an expired session: the exception is stored under the
        // Struts exception key for the error page, and the method returns before any event is
        // examined.
        if((String)httpServletRequest.getSession().getAttribute("UserCode")==(null))
        {
              httpServletRequest.setAttribute(Globals.EXCEPTION_KEY,new UserException(-98,-1200,"UIUseReadyInputFacade","用户session超时，请重新登陆！"));
              return actionMapping.findForward("AdminTimeOut");
        }
        UIVsAccountAction uiVsAccountAction = new UIVsAccountAction();
        // getParameter returns null when UIAction is absent; turning that into an empty string
        // lets it fall through every test and leaves forward at initial.
        event=httpServletRequest.getParameter("UIAction");
        if(event==null)
            event="";

        //缴费账单打印查询
        if("printbeforequery".equals(event)){
            // The first print query and the reprint query both call this lookup and share its
            // session conditions; only the forward they return differs.
            PrinteryFindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //缴费账单打印
        if("printset".equals(event)){
            // getParameterValues returns null when no visaCode box was checked, and that null is
            // passed on as it is. The second argument is one of the three tags used in this class:
            // print, provide or settle.
            String []strVisaCode = httpServletRequest.getParameterValues("visaCode");
            uiVsAccountAction.setPrintProvideAccount(strVisaCode,"print");
            forward="success";
        }
        //缴费账单重新打印查询
        if("accountPrintQuery".equals(event)){
            PrinteryFindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //缴费结算单打印查询
        if("accountprovidebeforequery".equals(event)){
            AccountProvidefindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //缴费结算单打印
        if("provideset".equals(event)){
            String []strProvideID = httpServletRequest.getParameterValues("provideid");
            // Same call as the bill print branch, but with the provideid values and the provide
            // tag.
            uiVsAccountAction.setPrintProvideAccount(strProvideID,"provide");
            forward="success";
        }
        //缴费结算单重新打印查询
        if("accountprovidequery".equals(event)){
            AccountProvidefindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //退费结算单打印查询
        if("accountsettlebeforequery".equals(event)){
            AccountSettlefindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //退费结算单重新打印查询
        if("accountsettlequery".equals(event)){
            AccountSettlefindByCondtions(httpServletRequest,forward,uiVsAccountAction);
            forward=event;
        }
        //退费结算单打印
        if("settleset".equals(event)){
            String []strAccountID = httpServletRequest.getParameterValues("accountID");
            // The refund branch sends the accountID values with the settle tag; as in the other
            // set branches, no checked box means a null array.
            uiVsAccountAction.setPrintProvideAccount(strAccountID,"settle");
            forward="success";
        }

        // findForward looks the name up in this action's Struts mapping, and a name not configured
        // there yields null.
        return actionMapping.findForward(forward);
    }

     /**
     * 根据查询条件查询打印的账单
     * @param httpServletRequest HttpServletRequest
     * @param forward String
     * @param uiVsAccountAction UIVsAccountAction
     * @throws Exception
     */
    public void PrinteryFindByCondtions(HttpServletRequest httpServletRequest, String forward, UIVsAccountAction uiVsAccountAction)throws Exception{
        String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int totalPage = 0;
        Collection coll = null;
        PageRecord pageRecord = null;
        UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
        VsStorageDto vsStorageDto = null;
        VsAccountViewHelper vsAccountViewHelper = new VsAccountViewHelper();
        // The value of the conditions parameter is never used, only its presence. When it is
        // present, the string saved in the session under vsAccountPrintConditions replaces it, so
        // paging links keep the last search. When the parameter or the saved string is missing,
        // the conditions are rebuilt from the form fields and saved again.
        conditions=httpServletRequest.getParameter("conditions");
        if(conditions!=null){
            conditions=(String)httpServletRequest.getSession().getAttribute("vsAccountPrintConditions");
        }
        if(conditions==null){
            conditions = vsAccountViewHelper.getPrintConditions(httpServletRequest);
            httpServletRequest.getSession().setAttribute("vsAccountPrintConditions",conditions);
        }
        // A non-numeric pageNo or rowsPerPage makes Integer.parseInt throw NumberFormatException,
        // which leaves through the last catch like any other failure.
        try{
            //get pageNo value
            if(httpServletRequest.getParameter("pageNo")!=null){
                    pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
            }else{
                    pageNo=1;
            }
            //get rowsPerPage value
            if(httpServletRequest.getParameter("rowsPerPage")!=null){
                    rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
            }else{
                    // Without a rowsPerPage parameter, the page size comes from the
                    // sysconst.ROWS_PERPAGE setting, which must parse as an int.
                    rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            }
            // Bill rows are read through UIVsStorageAction, not through the UIVsAccountAction
            // passed in by execute.
            pageRecord = uiVsStorageAction.findByConditions(conditions, pageNo, rowsPerPage);
            coll = pageRecord.getResult();
            totalPage=pageRecord.getTotalPageCount();
            // The page number is taken back from the PageRecord, so the view shows the page the
            // query reports rather than the one requested.
            pageNo=pageRecord.getPageNo();
            List printList = new ArrayList();
            Iterator iter = coll.iterator();
            // Each element is cast to VsStorageDto; an element of any other type stops the request
            // with ClassCastException.
            while(iter.hasNext()){
                vsStorageDto = (VsStorageDto)iter.next();
                printList.add(vsStorageDto);
            }
            VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
            vsPrinteryViewHelper.setPageNo(pageNo);
            vsPrinteryViewHelper.setTotalPage(totalPage);
            vsPrinteryViewHelper.setConditions(conditions);
            // getPrinteryAccountList turns the storage rows into the list the print page shows,
            // and the helper also carries the conditions string that produced them.
            vsPrinteryViewHelper.setPrinteryList(vsAccountViewHelper.getPrinteryAccountList(printList));
            // All three lookups store their helper under this same request key, spelled exactly
            // vsPrinteryViewHelpert, so the pages must read that name.
            httpServletRequest.setAttribute("vsPrinteryViewHelpert",vsPrinteryViewHelper);
        }catch (UserException usee) {
            throw usee;
        }catch (SQLException sqle) {
            throw sqle;
        }catch (Exception e) {
            throw e;
        }
    }
    /**
     * 根据查询条件查询缴费结算单
     * @param httpServletRequest HttpServletRequest
     * @param forward String
     * @param uiVsAccountAction UIVsAccountAction
     * @throws Exception
     */
    public void AccountProvidefindByCondtions(HttpServletRequest httpServletRequest, String forward, UIVsAccountAction uiVsAccountAction)throws Exception{
        String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int totalPage = 0;
        Collection coll = null;
        PageRecord pageRecord = null;
        UIVsProvideAction uiVsProvideAction = new UIVsProvideAction();
        VsProvideDto vsProvideDto = null;
        VsAccountViewHelper vsAccountViewHelper = new VsAccountViewHelper();
        // Same reuse rule as the bill lookup, but the saved string lives under
        // vsAccountProvideConditions, so this screen keeps its own search apart from the other
        // two.
        conditions=httpServletRequest.getParameter("conditions");
        if(conditions!=null){
            conditions=(String)httpServletRequest.getSession().getAttribute("vsAccountProvideConditions");
        }
        if(conditions==null){
            conditions = vsAccountViewHelper.getProvideConditions(httpServletRequest);
            httpServletRequest.getSession().setAttribute("vsAccountProvideConditions",conditions);
        }
        try{
            //get pageNo value
            if(httpServletRequest.getParameter("pageNo")!=null){
                    pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
            }else{
                    pageNo=1;
            }
            //get rowsPerPage value
            if(httpServletRequest.getParameter("rowsPerPage")!=null){
                    rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
            }else{
                    rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            }
            // Payment settlement sheets come from UIVsProvideAction.findByCondition, and each
            // returned element is then cast to VsProvideDto.
            pageRecord = uiVsProvideAction.findByCondition(conditions, pageNo, rowsPerPage);
            coll = pageRecord.getResult();
            totalPage = pageRecord.getTotalPageCount();
            pageNo = pageRecord.getPageNo();
            List printList = new ArrayList();
            Iterator iter = coll.iterator();
            while(iter.hasNext()){
                vsProvideDto = (VsProvideDto)iter.next();
                printList.add(vsProvideDto);
            }
            VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
            vsPrinteryViewHelper.setPageNo(pageNo);
            vsPrinteryViewHelper.setTotalPage(totalPage);
            vsPrinteryViewHelper.setConditions(conditions);
            // getProvideAccountList builds the row list for the payment settlement sheet page.
            vsPrinteryViewHelper.setPrinteryList(vsAccountViewHelper.getProvideAccountList(printList));
            httpServletRequest.setAttribute("vsPrinteryViewHelpert",vsPrinteryViewHelper);
        }catch (UserException usee) {
            throw usee;
        }catch (SQLException sqle) {
            throw sqle;
        }catch (Exception e) {
            throw e;
        }
    }
    /**
     * 根据查询条件查询退费结算单
     * @param httpServletRequest HttpServletRequest
     * @param forward String
     * @param uiVsAccountAction UIVsAccountAction
     * @throws Exception
     */
    public void AccountSettlefindByCondtions(HttpServletRequest httpServletRequest, String forward, UIVsAccountAction uiVsAccountAction)throws Exception{
         String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int totalPage = 0;
        Collection coll = null;
        PageRecord pageRecord = null;
        VsAccountDto vsAccountDto = null;
        VsAccountViewHelper vsAccountViewHelper = new VsAccountViewHelper();
        // Refund searches are saved under vsAccountSettleConditions and rebuilt by
        // getSettleConditions when the parameter or the saved value is missing.
        conditions=httpServletRequest.getParameter("conditions");
        if(conditions!=null){
            conditions=(String)httpServletRequest.getSession().getAttribute("vsAccountSettleConditions");
        }
        if(conditions==null){
            conditions = vsAccountViewHelper.getSettleConditions(httpServletRequest);
            httpServletRequest.getSession().setAttribute("vsAccountSettleConditions",conditions);
        }
        try{
            //get pageNo value
            if(httpServletRequest.getParameter("pageNo")!=null){
                    pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
            }else{
                    pageNo=1;
            }
            //get rowsPerPage value
            if(httpServletRequest.getParameter("rowsPerPage")!=null){
                    rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
            }else{
                    rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            }
            // Only this lookup queries through the UIVsAccountAction handed in by execute; its
            // rows are cast to VsAccountDto.
            pageRecord = uiVsAccountAction.findByConditions(conditions, pageNo, rowsPerPage);
            coll = pageRecord.getResult();
            totalPage = pageRecord.getTotalPageCount();
            pageNo = pageRecord.getPageNo();
            List printList = new ArrayList();
            Iterator iter = coll.iterator();
            while(iter.hasNext()){
                vsAccountDto = (VsAccountDto)iter.next();
                printList.add(vsAccountDto);
            }
            VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
            vsPrinteryViewHelper.setPageNo(pageNo);
            vsPrinteryViewHelper.setTotalPage(totalPage);
            vsPrinteryViewHelper.setConditions(conditions);
            // getSettleAccountList builds the row list for the refund settlement sheet page.
            vsPrinteryViewHelper.setPrinteryList(vsAccountViewHelper.getSettleAccountList(printList));
            httpServletRequest.setAttribute("vsPrinteryViewHelpert",vsPrinteryViewHelper);
        }catch (UserException usee) {
            throw usee;
        }catch (SQLException sqle) {
            throw sqle;
        }catch (Exception e) {
            throw e;
        }

    }
}
