/*
 * Struts action that saves a status transfer of marks. MarkInputViewHelper turns the request into
 * a list of mark DTOs and splits it by visa status into two lists it fills in place. The second
 * list must pass UIVsMarkAction.checkDetail for the "StatusTrans" operation before
 * UIMarkSaveAction saves the full original list. A failed check or any other UserException is
 * stored under the Struts exception key and sent to the "error" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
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

public class UIStatusTransInputFacade extends Action
{
    private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);

    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception
    {
        String strError ="false";
        boolean bTest = false;
        boolean bTest1 = false;
        Collection MarkInputDtoList = new ArrayList();
        Collection MarkInputDtoList1 = new ArrayList();
        Collection MarkInputDtoList2 = new ArrayList();
        UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();		
        UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        UIVsMarkAction uIVsMarkAction = new UIVsMarkAction();
        MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
        MarkInputDtoList = markInputViewHelper.requestToDtoList(httpServletRequest);
                
        // MarkInputDtoList1 and MarkInputDtoList2 are filled in place, so they must exist before
        // this call.
        markInputViewHelper.seperateByVisaStatus(MarkInputDtoList,MarkInputDtoList1,MarkInputDtoList2);

        try
        {      
	    	  // bTest1 becomes true only when checkDetail accepts the second list; its result
	    	  // alone decides whether the save goes ahead.
	    	  if(MarkInputDtoList2 == null || (MarkInputDtoList2 != null && uIVsMarkAction.checkDetail(MarkInputDtoList2,"StatusTrans")))
	    	  {
	    	  	bTest1 = true;
	    	  }	
                
	    	  if(!bTest1 )
	    	  {
	    	  	throw new UserException(-98,-1200,"UIStatusTransInputFacade","单证校验不通过，请查实流水号的状态及使用人");
	          }
                
              // The whole request list is saved, including entries the helper put in the first
              // list, which were not checked here.
              uIMarkSaveAction.StatusTransSaveTrans(MarkInputDtoList);
              strError = "success";
         }
         catch(UserException userex)
         {
               httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
               return actionMapping.findForward("error");
         }
         catch(Exception ex)
         {
               // Other exceptions are rethrown unchanged and leave the forward choice to Struts.
               throw ex;
         }                     

         return actionMapping.findForward(strError);
    }
}
