/*
 * Saves a lose-back entered on the input page. MarkInputViewHelper turns the request into mark
 * DTOs, and UIVsMarkAction.checkDetail validates them under the "LoseBack" rule. A passing list
 * goes to UIMarkSaveAction.LoseBackSaveTrans, then the request forwards to "success". A null list
 * or a failed check raises a UserException, which is stored on the request under the Struts
 * exception key and forwarded to "error". Any other exception propagates to the caller.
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

public class UILoseBackInputFacade extends Action {
    private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);


    public ActionForward execute(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse)throws Exception {
	//定义forward标志数据变量

	String forward = "false";
	
	//定义处理后的标记
	boolean result1 = false;
	boolean result2 = false;
	Collection MarkInputDtoList=new ArrayList();
	ArrayList vsSelfMarkDtoList=new ArrayList();
	ArrayList vsMarkDtoList=new ArrayList();
	UIMarkSaveAction  uIMarkSaveAction = new UIMarkSaveAction();
	UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
	UIVsMarkAction uIVsMarkAction = new UIVsMarkAction();
	MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();	
	//将请求数据转换为Dto列表
	
	MarkInputDtoList=markInputViewHelper.requestToDtoList(httpServletRequest);
	try
	{
	   //进行业务规则校验
	   if(MarkInputDtoList!=null)
	   {
	       //业务规则检验未通过
		   if(!uIVsMarkAction.checkDetail(MarkInputDtoList,"LoseBack"))
		   {
				throw new UserException(-98, -1200, "UILoseInputFacade", "\u53d1\u7968\u6821\u9a8c\u4e0d\u901a\u8fc7\uff0c\u8bf7\u67e5\u5b9e\u6d41\u6c34\u53f7\u7684\u72b6\u6001\u53ca\u4f7f\u7528\u4eba");
		   }
	   }
	   else
	   {
		   throw new UserException(-98, -1200, "UILoseInputFacade", "\u53d1\u7968\u6821\u9a8c\u4e0d\u901a\u8fc7\uff0c\u8bf7\u67e5\u5b9e\u6d41\u6c34\u53f7\u7684\u72b6\u6001\u53ca\u4f7f\u7528\u4eba");
	   }
	   //通过业务规则检验
       
	   uIMarkSaveAction.LoseBackSaveTrans(MarkInputDtoList);
	   forward = "success";
	}  catch (UserException userex) {
        httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
        return actionMapping.findForward("error");
	} catch (Exception ex) {
		// Exceptions other than UserException are rethrown unchanged, leaving them to Struts' own
		// exception handling.
		throw ex;
	}
	return actionMapping.findForward(forward);
    }
}
