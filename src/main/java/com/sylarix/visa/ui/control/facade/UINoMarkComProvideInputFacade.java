/*
 * Handles a Struts form post that issues no-mark visas: it reads parallel per-row arrays from the
 * request, builds one VsProvideDto per row and hands them, with an optional settlement
 * VsAccountDto, to UIVsProvideAction.noMarkSaveTrans in one call. IDs are a letter, the session's
 * InvoiceComCode and the current millisecond time, and each provide row adds one to that time so
 * IDs within a request differ. The generated provide IDs are joined into the content attribute; a
 * UserException is stored under the Struts exception key and the "error" forward is used,
 * otherwise "success".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.action.UIVsLimitAction;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoMarkComProvideInputFacade extends Action{
    private static Log logger = LogFactory.getLog(UINoMarkComProvideInputFacade.class);

    public UINoMarkComProvideInputFacade(){}
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception{
        String forward = "error";
        String operatestatus = "";
        String content = "";
        boolean confirm = true;
        /**
        * 从页面获得属性
        */
        String[] visaCode = request.getParameterValues("vsProvideVisaCode");
        String[] visaName = request.getParameterValues("vsProvideVisaName");
        String providerType = request.getParameter("providerType");
        String accepterType = request.getParameter("accepterType");
        String accepterCode = request.getParameter("vsProvideAccepterCode");
        String providerCode = request.getParameter("vsProvideProviderCode");
        String[] quantity = request.getParameterValues("vsProvideQuantity");
        String[] pressBatchNo = request.getParameterValues("PressBatchNo");

        String[] settledFlag = request.getParameterValues("settledFlag");
        String[] operateExplain = request.getParameterValues("vsProvideOperateExplain");
        String printAmount = request.getParameter("vsPrintAmount");
        String carryAmount = request.getParameter("vsCarryAmount");

        // count comes from the quantity array, so visaCode, visaName, pressBatchNo and
        // operateExplain are indexed up to this length and must be at least as long; if
        // vsProvideQuantity is absent, getParameterValues returns null and this line throws.
        int count = quantity.length;
        int intSumQuantity = 0;
        int intAllQuantity = 0;
        int intLimitCount = 0;

    	/*获得session中的当前机构*/
        HttpSession session = request.getSession();
    	Calendar utiCalendar = new GregorianCalendar();
    	// calendarTime is the base timestamp in milliseconds; the account ID uses it unchanged and
    	// each provide row first adds one, e.g. base 1000 gives account A<comcode>1000 and provide
    	// IDs P<comcode>1001, P<comcode>1002.
    	long calendarTime = utiCalendar.getTime().getTime();
    	String comcode = ((String) session.getAttribute("InvoiceComCode"));

    	String strAccountID = "";
    	/**
    	* Dto的构造
    	*/
        Collection vsprovideDtoList = new ArrayList();
        VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
    	VsProvideDto vsprovideDto = new VsProvideDto();
    	VsDrawDto vsdrawDto = new VsDrawDto();
    	VsLimitDto vslimitDto = new VsLimitDto();
    	VsNoMarkDto vsnomarkDto = new VsNoMarkDto();
    	/**
    	* 实例化一个UIXXAction
    	*/
        UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
        UIVsNoMarkAction uivsnomarkAction = new UIVsNoMarkAction();
        UIVsLimitAction uivslimitAction = new UIVsLimitAction();
        UIVsDrawAction uivsdrawAction = new UIVsDrawAction();
        VsAccountDto vsAccountDto = new VsAccountDto();
           // The settlement record is filled in only when vsPrintAmount is present, non-empty and
           // not "0"; otherwise vsAccountDto stays as newly constructed and is still passed to
           // noMarkSaveTrans. A non-numeric amount throws NumberFormatException here, before the
           // try block.
           if(printAmount != null && !printAmount.equals("") && !printAmount.equals("0")){
                strAccountID = "A" + comcode + Long.toString(calendarTime);
                vsAccountDto.setAccountID(strAccountID) ;
                vsAccountDto.setAccountType("1");
                vsAccountDto.setReceiptComCode(request.getParameter("vsProvideProviderCode"));
                vsAccountDto.setPaidComCode(accepterCode);
                vsAccountDto.setSettlePrintAmount(Double.parseDouble(printAmount));
                if(carryAmount != null && !carryAmount.equals("") && !carryAmount.equals("0")){
                     vsAccountDto.setSettleCarryAmount(Double.parseDouble(carryAmount));
                     // The settle amount is print plus carry, e.g. print 120 and carry 30 give
                     // 150; without a carry amount it equals the print amount alone.
                     vsAccountDto.setSettleAmount(Double.parseDouble(printAmount) + Double.parseDouble(carryAmount));
                }
                else{
                    vsAccountDto.setSettleAmount(Double.parseDouble(printAmount));
                }
                vsAccountDto.setSettleStatus("0");
                vsAccountDto.setOperatorCode(request.getParameter("vsProvideOperatorCode"));
                vsAccountDto.setOperatorDate(new DateTime(request.getParameter("vsProvideOperateDate")));
            }
        try{
                // confirm becomes false only when indexOf returns a position greater than zero,
                // that is, when accepterCode occurs in the configured CONFIRMCODE string after its
                // first character.
                if(AppConfig.get("sysconst.CONFIRMCODE").indexOf(accepterCode)>0){
                    //跳过此后的确认步骤
                    confirm = false;
                }
                // Rows are read from index 1 upward, so index 0 of each per-row array is not used.
                // Each row starts from the shared request fields that requestToDto copies, then
                // gets its own quantity, batch number, visa code and visa name.
                for(int i=1;i<count;i++){
                    vsprovideDto = new VsProvideDto();
                    vsprovideDto = vsProvideViewHelper.requestToDto(request, vsprovideDto);
                    vsprovideDto.setQuantity(Integer.parseInt(quantity[i]));
                    vsprovideDto.setPressBatchNo(pressBatchNo[i]);

                    if(operateExplain[i] != null && !operateExplain[i].trim().equals("")){
                        vsprovideDto.setOperateExplain(operateExplain[i]);
                    }
                    // Status "0" leaves the row awaiting confirmation; otherwise it is confirmed
                    // at issue, copying accepter code, accepter name and input date into the
                    // confirm fields, so requestToDto must already have set them.
                    if(confirm){
                      vsprovideDto.setConfirmStatus("0"); //未确认
                    }else{
                        vsprovideDto.setConfirmStatus("1");//发放即确认
                        vsprovideDto.setConfirmCode(vsprovideDto.getAccepterCode());
                        vsprovideDto.setConfirmName(vsprovideDto.getAccepterName());
                        vsprovideDto.setConfirmDate(vsprovideDto.getInputDate());
                    }

                    /**时间+1*/
                    calendarTime = calendarTime + 1;
                    String strProvideID = "P" + comcode + Long.toString(calendarTime);
                    vsprovideDto.setProvideID(strProvideID);
                    vsprovideDto.setVisaCode(visaCode[i]);
                    vsprovideDto.setVisaName(visaName[i]);
                    vsprovideDto.setDrawID("NONE");
                    /**
                    * 返回的字符串数据
                    */
                    content = content + "<br>" + strProvideID;
                    vsprovideDtoList.add(vsprovideDto);
                }//end for
                // All rows and the account record are saved in this single call after the loop, so
                // a quantity that fails to parse in any row stops the request before anything is
                // saved.
                uIVsProvideAction.noMarkSaveTrans(vsprovideDtoList,vsAccountDto);

            forward = "success";
        }catch (UserException userex){
            request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
        }
        catch (Exception ex){
            throw ex;
        }
        // The message is set on both the success path and the UserException path, and in both
        // cases lists every provide ID built in the loop.
        request.setAttribute("content", "<nobr>单证发放成功,系统生成的发放ID为：</nobr>" + content);
        return mapping.findForward(forward);
    }

}
