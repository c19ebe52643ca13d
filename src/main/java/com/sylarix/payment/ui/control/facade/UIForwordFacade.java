/*
 * Forwards the request by the name given in UIAction, unless a non-empty EditType first hands the
 * request to UIPrpJRecordEliminateProcessFacade and that returns a forward.
 */
package com.sylarix.payment.ui.control.facade;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIForwordFacade extends Action {
    private static Log logger = LogFactory.getLog(UIForwordFacade.class);

    public UIForwordFacade() {};

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse)
            throws Exception {
        String uiAction = httpServletRequest.getParameter("UIAction");
        String editType = httpServletRequest.getParameter("EditType");
        // The delegate is built on every request, but it is only invoked when EditType has a
        // value.
        UIPrpJRecordEliminateProcessFacade on = new UIPrpJRecordEliminateProcessFacade(); 
        
        ActionForward af = null;
         
        // A null or empty EditType skips the delegate entirely.
        if(editType!=null&& !editType.equals("")){
        	af= on.execute(actionMapping,actionForm,httpServletRequest,httpServletResponse) ;
        } 
        
        // If the delegate returns null, the request still falls back to the mapping named by
        // UIAction.
        if(af==null){
        	 return actionMapping.findForward(uiAction);
        }else{
        	return af;
        }
       
    }
}
