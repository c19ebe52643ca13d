/*
 * Lists kind-F records in status 08 submitted by the session user, paged, with an optional
 * visa-code substring filter and submit-date range. The built condition text is kept in the
 * session under a class-specific key. When the request's conditions parameter equals the stored
 * text, the stored text is reused. The results, page data and condition text go into the request
 * for the "RecycleQueryList" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsRecycleAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 功能：查询显示F类且状态为08的凭证
 */
public class UIRecycleQueryInputFacade extends Action{
	
	/**
	 * The class name prefix keeps this session key apart from other session attributes.
	 */
	private static final String CONDITIONS_ATTRIBUTE = UIRecycleQueryInputFacade.class.getName() + ".conditions";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
			String conditions = "";
			Collection c=null;
			PageRecord pageRecord = null;
			UIVsRecycleAction uIVsRecycleAction = new UIVsRecycleAction();
			
			String forward = "RecycleQueryList";
			
			PageDto pageDto=new PageDto();
			int pageNo=0;
			int rowsPerPage=0;
			String strVisaCode = "";
			String vsStartExhaustInputDate = "";
			String vsEndExhaustInputDate = "";
			String userCode = (String) request.getSession().getAttribute("UserCode");
			
			//判断session用户有效性
			String usercode=(String) request.getSession().getAttribute("UserCode");
			// A missing session user goes to "AdminTimeOut" before any query is built.
			if(usercode==null){
				request.setAttribute(
						Globals.EXCEPTION_KEY,
						new UserException(-98,-1200,"UIRecycleQueryFacade","用户session超时，请重新登陆！"));
				
				return(mapping.findForward("AdminTimeOut"));
			}
			
			// The leading "1=1" lets every later filter begin with AND.
			conditions += " 1=1 AND VisaKind='F' AND VisaStatus='08' ";
			
			//请求参数中的单引号转义后拼入查询条件
			if(request.getParameter("VisaCode") != null) {
				strVisaCode = request.getParameter("VisaCode");
				// The value is wrapped in % on both sides, so codes containing it match; an empty
				// VisaCode matches every code.
				conditions += " AND VisaCode LIKE '%" + strVisaCode.replace("'", "''") +"%' ";
			}			
			// Restricts the results to records submitted by the session user.
			conditions += " AND OperatorSubmitCode = '" + userCode +"' ";
			
			// The date range is applied only when both bounds are non-blank. Both bounds are
			// inclusive and are read as yyyy-mm-dd.
			if(request.getParameter("vsStartExhaustInputDate") != null && request.getParameter("vsEndExhaustInputDate") != null
					&& request.getParameter("vsStartExhaustInputDate").trim().length() > 0 && request.getParameter("vsEndExhaustInputDate").trim().length() > 0) {
				vsStartExhaustInputDate = request.getParameter("vsStartExhaustInputDate");
				vsEndExhaustInputDate = request.getParameter("vsEndExhaustInputDate");
				conditions += " AND SubmitDate >= SYLARIX_to_date('" + vsStartExhaustInputDate.replace("'", "''") + "','yyyy-mm-dd')"
							+" AND SubmitDate <= SYLARIX_to_date('" + vsEndExhaustInputDate.replace("'", "''") + "','yyyy-mm-dd')";
			}
			
			if( request.getParameter("pageNo") != null) {
				pageNo  = Integer.parseInt(request.getParameter("pageNo"));
			}
			else {
				pageNo  = 1;
			}
			if( request.getParameter("rowsPerPage") != null) {
				rowsPerPage  = Integer.parseInt(request.getParameter("rowsPerPage"));
			}
			else {
				rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));   
			}
			
			// The stored text replaces the freshly built conditions only on an exact string match
			// with the echoed parameter.
			if( request.getParameter("conditions")!=null ){
				String lastConditions = (String) request.getSession().getAttribute(CONDITIONS_ATTRIBUTE);
				if( request.getParameter("conditions").equals(lastConditions) ){
					conditions = lastConditions;
				}
			}
			// The session value is overwritten on every call, so only the latest search is kept.
			request.getSession().setAttribute(CONDITIONS_ATTRIBUTE, conditions);
			
			pageRecord  = uIVsRecycleAction.findByConditions(conditions,pageNo,rowsPerPage);
			pageDto.setPageNo(pageNo);
			pageDto.setRowsPerPage(rowsPerPage);
			pageDto.setTotalPage(pageRecord.getTotalPageCount());
			c = pageRecord.getResult();
			
			request.setAttribute("VsRecycleList", c);
			request.setAttribute("PageDto", pageDto);
			request.setAttribute("conditions", conditions);
			
			return (mapping.findForward(forward));
			
	}
}
