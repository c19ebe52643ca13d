/*
 * Shows a single visa provide record: looks it up by the vsProvideProvideID parameter, rejects
 * missing records and those whose VisaKind is not F, and for the display edit types turns the
 * coded fields into readable labels on the request. EditType decides both the forward and whether
 * the labels are produced.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:Web应用程序 </p>
 * <p>Description: 根据提供Id查询相应的提供信息</p>
 */

public class UIVsProvideShowFacade extends Action {

	private static Log logger = LogFactory.getLog(UIVsProvideShowFacade.class);

	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception {
    	String forward = "";
		String strProvideID = httpServletRequest.getParameter("vsProvideProvideID");
		String strEditType = httpServletRequest.getParameter("EditType");

		UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
		VsProvideDto vsprovideDto = new VsProvideDto();
		ArrayList arrayUsage = new ArrayList();


		// EditType must be present; only the configured show type, confirminput and
		// ProvideCancelInput set forward to show, and for any other value forward stays the empty
		// string.
		if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) ||
			strEditType.equals("confirminput") ||				//领用确认
			strEditType.equals("ProvideCancelInput"))			//取消领用
		{
			forward = "show";
		}


        try
        {
        	//UIVsProvideAction.findByPrimaryKey根据前台的领用ID查询相应记录
        	vsprovideDto = uIVsProvideAction.findByPrimaryKey(strProvideID);

	        // The error is placed under the standard Struts exception request key before
	        // forwarding to error, so the error page can read it.
	        if( vsprovideDto == null || !(vsprovideDto.getVisaKind().equals("F")) )
	        {
	            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
	        	new UserException(-98, -1200, "UIVsProvideShowFacade", "数据库中没有相应记录"));
	            return actionMapping.findForward("error");
	        }

			//根据情况在此做相应的转义
			if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) ||
				strEditType.equals("confirminput") ||
				strEditType.equals("ProvideCancelInput"))
			{
				// AccepterType "1" is shown as the employee label and any other non-null value as
				// the department label; the same rule follows for ProviderType.
				if(vsprovideDto.getAccepterType().equals("1"))
				{
					vsprovideDto.setAccepterType("员工");
				}
				else
				{
					vsprovideDto.setAccepterType("部门");
				}

				if(vsprovideDto.getProviderType().equals("1"))
				{
					vsprovideDto.setProviderType("员工");
				}
				else
				{
					vsprovideDto.setProviderType("部门");
				}

				// The record is stored after the relabelling, so the page sees labels rather than
				// codes.
				httpServletRequest.setAttribute("VsProvideDto",vsprovideDto);


					// SettledFlag must parse as an integer, otherwise NumberFormatException is
					// thrown; 0 gives the unsettled label, 1 the settled label, and any other
					// number an empty string.
					switch (Integer.parseInt(vsprovideDto.getSettledFlag())) {
							case 0: httpServletRequest.setAttribute("SettledFlag", "未结算");
					    				break;
							case 1: httpServletRequest.setAttribute("SettledFlag", "已结算");
					    				break;
							default: httpServletRequest.setAttribute("SettledFlag", "");
						}
			}

		}
		catch(UserException usere)
		{
			throw usere;
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}

		httpServletRequest.setAttribute("EditType",strEditType);

		return actionMapping.findForward(forward);
	}
}
