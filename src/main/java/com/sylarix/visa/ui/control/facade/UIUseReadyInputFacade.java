/*
 * Saves a batch of use-ready entries. MarkInputViewHelper turns the request into a collection of
 * mark input DTOs, and UIVsUnUsedMarkAction.checkDetail validates them for the "UseReady" step.
 * Only when that check passes does UIMarkSaveAction.UseReadySaveTrans persist them. A failed
 * check, or a UserException from the save, is stored under the Struts exception attribute and
 * routed to the "error" forward; any other exception is rethrown to the container.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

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

public class UIUseReadyInputFacade extends Action{
    private static Log logger = LogFactory.getLog(UIUseReadyInputFacade.class);
    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse)
        throws Exception {
    	
    	logger.debug("ttttttttttttttttt");
        String forward = "false";
        
        Collection MarkInputDtoList = new ArrayList(); //数据传输类对象
        UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction(); //使用准备任务本地接口
        UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
        
        // The list is built outside the try block, so exceptions raised while reading the request
        // skip the "error" forward and propagate directly.
        MarkInputDtoList = markInputViewHelper.requestToDtoList(httpServletRequest);
        
        try{
            // Validation runs before the save, so a batch that fails the check is never handed to
            // UseReadySaveTrans.
            if(!uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList,"UseReady")){
                throw new UserException(-98, 
                                        -1200,
                                        "UIUseReadyInputFacade", 
                                        "单证校验不通过，请查实流水号的状态及使用人");
            }
            uIMarkSaveAction.UseReadySaveTrans(MarkInputDtoList);
            forward = "success";
        }catch(UserException userex){
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
            return actionMapping.findForward("error");
        }catch(Exception ex){
            throw ex;
        }
        
        
        return actionMapping.findForward(forward);
    }
}
