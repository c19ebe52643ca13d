/*
 * Submits one invoice serial range, taken from request parameters, for return processing. It
 * builds a single MarkInputDto from the request and session and asks
 * UIVsUnUsedMarkAction.checkDetail to validate it with the mode string "return". Only when that
 * check passes does it call BLSaveTransFacade.updateReadySaveTrans and forward to success. A
 * failed check or any UserException sets the Struts exception attribute and forwards to error, and
 * a missing UserCode forwards to AdminTimeOut.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.bl.facade.BLSaveTransFacade;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsStorageReurnFacade extends Action {
    /** add the logger . */
    private static final Log logger = LogFactory.getLog(UIVsStorageReurnFacade.class);


    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) throws Exception {
        String forword =null;
        Collection MarkInputDtoList=new ArrayList();
        UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
        UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        BLSaveTransFacade blSaveTransFacade = new  BLSaveTransFacade();
        MarkInputDto  markInputDto = new MarkInputDto();
          // The visa number length is fixed at 10 for every request.
          markInputDto.setVisaNoLength(10);
          markInputDto.setVisaCode(httpServletRequest.getParameter("VisaCode"));
          markInputDto.setVisaName(httpServletRequest.getParameter("VisaName"));
          markInputDto.setStartSerialNo(httpServletRequest.getParameter("StartSerialNo"));
          markInputDto.setEndSerialNo(httpServletRequest.getParameter("EndSerialNo"));
          // CenterCode fills both the user code and the remark, while UserCode and UserName
          // identify the handler; the user type is always "0".
          markInputDto.setUserCode((String) httpServletRequest.getSession().getAttribute("CenterCode"));
          markInputDto.setHandlerCode((String) httpServletRequest.getSession().getAttribute("UserCode"));
          markInputDto.setHandlerName((String) httpServletRequest.getSession().getAttribute("UserName"));
          markInputDto.setUserType("0");
          markInputDto.setRemark((String) httpServletRequest.getSession().getAttribute("CenterCode"));
          // The list holds exactly one entry, because checkDetail and updateReadySaveTrans both
          // take a collection.
          MarkInputDtoList.add(markInputDto);
          //递交明细检验库存状态
          String  dbType = "return";
        try {
            // The DTO is built before this point, so with an expired session its session-derived
            // fields are null. This check returns before they are used.
            String userCode = (String) httpServletRequest.getSession().getAttribute("UserCode");
            if (userCode == null) {
                httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UIVsStorageQueryFacade","用户session超时，请重新登陆！"));
                return actionMapping.findForward("AdminTimeOut");
            }
            
            boolean strflag = uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList,dbType);
            if(!strflag){
                String errorMessage = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"
                        + "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在非本核算单位的库存状态的发票！请您查询确认后，重新输入！</font>";
                // The message text contains HTML tags. It reaches the error forward through the
                // exception attribute set in the catch below.
                throw new UserException(-98,-1200,"UIVsStorageReurnFacade",errorMessage);
            }else{
                // This runs only after the check passes. When the check fails, the throw leaves
                // the try and forword is never read.
                blSaveTransFacade.updateReadySaveTrans(MarkInputDtoList);
                forword="success";
            }
        } catch(UserException userex) {
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", userex);
            return actionMapping.findForward("error");
        } catch(SQLException sqle) {
            // SQL errors are logged and rethrown to the container, with no forward.
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", sqle);
            throw sqle;
        }catch (Exception e) {
            throw e;
        }
        return actionMapping.findForward(forword);
    
    }
    
    
}
