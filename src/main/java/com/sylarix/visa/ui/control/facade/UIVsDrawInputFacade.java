/*
 * Handles a Struts request that inserts, modifies or deletes draw records built from the request
 * form. execute first compares the OperatorCode parameter with the session UserCode. It then
 * converts the request into VsDrawDto records through VsDrawViewHelper, using the configured visa
 * kind. For modify or delete, it runs isDrawOperator on every record before writing anything.
 * UIVsDrawAction then applies one write per record, the "content" request attribute carries the
 * message for the success page, and business errors go to the "error" forward with the exception
 * stored under the Struts exception key.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;

import java.util.ArrayList;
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

public class UIVsDrawInputFacade
  extends Action
{ 
  /**构造日志对象，用于记录日志*/
	private static Log logger = LogFactory.getLog(UIVsDrawInputFacade.class);
	public UIVsDrawInputFacade()
	{
	}

	//检查数据库中该申领记录的操作员是否为当前用户
	private static boolean isDrawOperator(UIVsDrawAction action, String drawID, String usercode)
	throws Exception
	{
		// Doubles single quotes so the ID stays inside the quoted SQL literal, e.g. A'B becomes
		// A''B; a null ID is queried as an empty string.
		String id = drawID == null ? "" : drawID.replace("'", "''");
		PageRecord pageRecord = action.findByCondition(" DrawID in('" + id + "')", 0, 0);
		Iterator it = pageRecord.getResult().iterator();
		while (it.hasNext())
		{
			VsDrawDto stored = (VsDrawDto)it.next();
			if (usercode == null || !usercode.equals(stored.getOperatorCode()))
			{
				return false;
			}
		}
		return true;
	}

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws Exception
	{

    String forward ="";

    String strEditType = httpServletRequest.getParameter("EditType");
    String OperatorCode = httpServletRequest.getParameter("OperatorCode");
    String usercode  = (String)httpServletRequest.getSession().getAttribute("UserCode");
    String strVisaKind = AppConfig.get("sysconst.VISAKIND.MARK");
		
		
    Collection DrawInputDtoList = new ArrayList();
		UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
		VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();
		
    // This runs before the try block and before any DTO is built, so a missing OperatorCode
    // parameter makes the call throw instead of forwarding to error.
    if(!OperatorCode.equals(usercode))
    {
      httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"DrawInputFacade", "只有本次申领的操作员才能修改或删除此次申领！"));
      return actionMapping.findForward("error");
    }
    try
    {
		  DrawInputDtoList = vsDrawViewHelper.requestToDtoList(httpServletRequest, strVisaKind);
      // All records are checked in a separate pass before the write loop, so one record owned by
      // another operator rejects the whole batch with nothing written. EditType must be present
      // here.
      if(strEditType.equals("modify") || strEditType.equals("delete"))
      {
        Iterator itCheck = DrawInputDtoList.iterator();
        while (itCheck.hasNext())
        {
          VsDrawDto checkDto = (VsDrawDto)itCheck.next();
          if(!isDrawOperator(uIVsDrawAction, checkDto.getDrawID(), usercode))
          {
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"DrawInputFacade", "只有本次申领的操作员才能修改或删除此次申领！"));
            return actionMapping.findForward("error");
          }
        }
      }
      VsDrawDto vsdrawDto;
		  Iterator itDrawInputDto = DrawInputDtoList.iterator();
      
		  while (itDrawInputDto.hasNext())
		  {
		  	
		    vsdrawDto = (VsDrawDto)itDrawInputDto.next();


        // For modify and delete each iteration overwrites content, so the page shows a single
        // message however many records were written.
        if(strEditType.equals("modify"))
		    {
		  		uIVsDrawAction.update(vsdrawDto);
		      httpServletRequest.setAttribute("content","修改操作成功！");
		    }
		    else if(strEditType.equals("delete"))
			  {

          uIVsDrawAction.delete(vsdrawDto.getDrawID());
          httpServletRequest.setAttribute("content","删除操作成功！");
        }
			  else                                   //添加单证申领
			  {

          uIVsDrawAction.insert(vsdrawDto);

          // Insert messages accumulate: the first record sets the success prefix with its ID and
          // each later one appends ",<br>" and its ID, so records D1 and D2 end as the prefix
          // followed by D1,<br>D2.
          String content = (String)httpServletRequest.getAttribute("content");
          if(content != null && !content.equals(""))
          {

            httpServletRequest.setAttribute("content",content+",<br>"+vsdrawDto.getDrawID());
          }
          else
          {

            httpServletRequest.setAttribute("content","<nobr>单证申领成功,您的申领ID为：</nobr>"+vsdrawDto.getDrawID());
          }
        }
      }
    }

		catch (UserException userex)
		{
	  	// Business errors are shown on the error page; any other exception propagates to the
	  	// Struts framework.
	  	httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return actionMapping.findForward("error");
		}
		catch (Exception ex)
		{
      throw ex;
    }


		forward = "success";
		return actionMapping.findForward(forward);

	}
}
