/*
 * Lists mark serial numbers of one visa code in the requested statuses that belong to either the
 * session user or the session's center code. It builds a SQL condition from the VisaCode and
 * VisaStatus parameters and the session, and appends ordering suited to the configured database
 * type. It then picks one of five finder methods on UIVsMarkStatusSerialNoQueryAction according to
 * the Action parameter. The resulting list is wrapped in a VsDataTransViewHelper and shown on the
 * "list" page.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.ui.control.action.UIVsMarkStatusSerialNoQueryAction;
import com.sylarix.visa.ui.control.viewhelper.VsDataTransViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsMarkStatusSerialNoQueryFacade extends Action {
	/** 日志 */
	private static Log logger = LogFactory.getLog(UIVsMarkStatusSerialNoQueryFacade.class);
	
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm, HttpServletRequest httpServletRequest,HttpServletResponse HttpServletResponse) 
	throws Exception
	{
		String event = "";
		String forward = "";
		
		String usercode = "";
		String comcode = "";
		String visaCode = "";
		String visaStatus = "";
		String conditions="";
		
		List markList = new ArrayList();
		//解决session超时的问题
		if(((String) httpServletRequest.getSession().getAttribute("UserCode")) == null){
			httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -1200,"UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		
		// The event comes from the "Action" parameter, not UIAction as in the other facades.
		event = httpServletRequest.getParameter("Action");
		visaCode = httpServletRequest.getParameter("VisaCode");
		visaStatus = httpServletRequest.getParameter("VisaStatus");
		usercode = (String)httpServletRequest.getSession().getAttribute("UserCode");
		comcode = (String)httpServletRequest.getSession().getAttribute("CenterCode");
		//转义页面参数中的单引号，再拼入SQL
		if (visaCode != null) {
			// Single quotes are doubled so that the value can sit inside a quoted SQL literal, for
			// example O'K becomes O''K.
			visaCode = visaCode.replace("'", "''");
		}
		if (visaStatus != null) {
			visaStatus = visaStatus.replace("'", "''");
		}
		//多个状态以"-"分隔，转换为in条件
		visaStatus = StringUtils.replace(visaStatus, "-", "','");
		// A status string "A-B-C" has already become A','B','C, which yields visastatus
		// in('A','B','C'). Rows must belong to the user code or the center code.
		conditions = " visacode = '"+visaCode+"' and visastatus in('"+visaStatus+"') and (usercode = '"+usercode+"' or usercode = '"+comcode+"')";		
				
		//按数据库类型将VisaSerialNo转为数值排序
		String dbType = SysConfig.getProperty("DBTYPE");

		// Serial numbers are cast to numbers so that "10" sorts after "9": bigint when DBTYPE is
		// "DB2", to_number otherwise. Dossier also requires VerifiedCancelFlag to be null or to
		// start with '0', and it sorts by serial before status, while the other events sort by
		// status first.
		if (dbType.equals("DB2")) 
		{
			if(event.equals("dossier"))
			{
				conditions += " and (VerifiedCancelFlag is null or substr(VerifiedCancelFlag,1,1)='0')";
				conditions += " order by (bigint(VisaSerialNo)),visaStatus";
			}
			else
			{
				conditions += " order by visaStatus,(bigint(VisaSerialNo))";
			}
		}
		else
		{
			if(event.equals("dossier"))
			{
				conditions += " and (VerifiedCancelFlag is null or substr(VerifiedCancelFlag,1,1)='0')";
				conditions += " order by (to_number(VisaSerialNo)),visaStatus";
			}
			else
			{
				conditions += " order by visaStatus,(to_number(VisaSerialNo))";
			}
		}
		
		
		UIVsMarkStatusSerialNoQueryAction markStatusSerialNoQueryAction = new UIVsMarkStatusSerialNoQueryAction();
		//对单证为未使用状态进行查询
		if("nouse".equals(event) || "callback".equals(event))
		{
			// The "callback" event uses the no-use finder, not callBackfindByConditions.
			markList = markStatusSerialNoQueryAction.noUsefindByConditions(conditions);
		}
		//对单证为配发状态进行查询
		else if("provide".equals(event))
		{
			markList = markStatusSerialNoQueryAction.providefindByConditions(conditions);
		}
		//对单证为使用状态进行查询
		else if("use".equals(event))
		{
			markList = markStatusSerialNoQueryAction.usefindByConditions(conditions);
		}
		//dossier事件的查询
		else if("dossier".equals(event))
		{
			markList = markStatusSerialNoQueryAction.dossierfindByConditions(conditions);
		}
		//其他事件的查询
		else
		{
		    // Any event not matched above, whatever its name, uses callBackfindByConditions.
		    markList = markStatusSerialNoQueryAction.callBackfindByConditions(conditions);
		}
		
		
		
		VsDataTransViewHelper vsDataTransViewHelper = new VsDataTransViewHelper();
		vsDataTransViewHelper.setMarkList(markList);
		httpServletRequest.setAttribute("vsDataTransViewHelper", vsDataTransViewHelper);
		  // Every event ends on the same "list" forward.
		  forward = "list";
		  return actionMapping.findForward(forward);
	}


}
