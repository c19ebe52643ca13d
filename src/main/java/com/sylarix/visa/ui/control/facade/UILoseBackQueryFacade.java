/*
 * Lists exhaust records for the lose-back screen one page at a time. After the session timeout
 * check, it builds an SQL condition fixed to VisaKind 'F' and OperateStatus '07'. The condition
 * can be narrowed by a visa code substring and an input-date range. It then asks
 * UIVsExhaustAction.findByConditions for the requested page. The page rows, a PageDto with page
 * number, page size and total pages, and the condition string are put on the request for the
 * "LoseBackQueryList" view.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsExhaustAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILoseBackQueryFacade extends Action
{
   private static final Log logger = LogFactory.getLog(UILoseBackQueryFacade.class);
   public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse) throws Exception 
   {
	String conditions="";
  	Collection collection = null;
  	PageRecord pageRecord = null;
  	UIVsExhaustAction uIVsExhaustAction = new UIVsExhaustAction();
  	String forward = "LoseBackQueryList";
  	PageDto pageDto=new PageDto();
  	int pageNo =0;
  	int rowsPerPage =0;
		String strVisaCode = "";
	  String vsStartExhaustInputDate = "";
		String vsEndExhaustInputDate   = "";
  	if(((String)httpServletRequest.getSession().getAttribute("UserCode")==null))
	{
	   httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
		  new UserException(-98,-1200,"UIRecycleQueryFacade","\u7528\u6237session\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u9646\uff01"));
	   return actionMapping.findForward("AdminTimeOut");
	}
  	//查询条件
  	conditions = conditions+" 1=1 AND VisaKind='F' AND OperateStatus='07' ";
  	// An empty VisaCode still adds the filter as LIKE '%%', which matches any non-null code.
  	if(httpServletRequest.getParameter("VisaCode")!=null)
  	{
	   strVisaCode = httpServletRequest.getParameter("VisaCode");
	   // Quotes are doubled to keep the value inside the literal; ab'c becomes LIKE '%ab''c%'.
	   conditions = conditions + " AND VisaCode LIKE '%"+strVisaCode.replace("'", "''")+"%' ";
	}
        // The date filter applies only when both dates are present and non-empty, so a single date
        // is ignored. Both bounds are inclusive and use the yyyy-mm-dd pattern.
        if(httpServletRequest.getParameter("vsStartExhaustInputDate")!=null&&httpServletRequest.getParameter("vsEndExhaustInputDate")!=null&&!(httpServletRequest.getParameter("vsStartExhaustInputDate").equals(""))&&!(httpServletRequest.getParameter("vsEndExhaustInputDate").equals("")))
        {
           vsStartExhaustInputDate = httpServletRequest.getParameter("vsStartExhaustInputDate");
	   vsEndExhaustInputDate = httpServletRequest.getParameter("vsEndExhaustInputDate");
	   conditions = conditions+" AND InputTime >= SYLARIX_to_date('"+vsStartExhaustInputDate.replace("'", "''")+"','yyyy-mm-dd') AND InputTime <= SYLARIX_to_date('"+vsEndExhaustInputDate.replace("'", "''")+"','yyyy-mm-dd')";
        }
      //获得当前页号
      if(httpServletRequest.getParameter("pageNo")!=null)
          pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
      else
          pageNo=1;
      //获得每页多少行
      if(httpServletRequest.getParameter("rowsPerPage")!=null)
          rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
      else
          rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
      //调用查询Action的方法
       if(logger.isDebugEnabled())
          {
            logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - \u6d4b\u8bd5\u7a0b\u5e8f\u6d41\u7a0b@@@@@@@"+"[UILoseBackQueryFacade]");
          }
      // pageNo and rowsPerPage are passed on as given, so zero or negative values reach
      // findByConditions unchanged.
      pageRecord = uIVsExhaustAction.findByConditions(conditions, pageNo, rowsPerPage);
      if(logger.isDebugEnabled())
      {
          logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - \u6d4b\u8bd5\u7a0b\u5e8f\u6d41\u7a0b@@@@@@@"+"[UILoseBackQueryFacade]"+pageRecord);
      }
      if(logger.isDebugEnabled())
      {
          logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - \u6d4b\u8bd5\u7a0b\u5e8f\u6d41\u7a0b@@@@@@@"+"[UILoseBackQueryFacade]");
      }
      // PageDto carries the values actually used, including the defaults, rather than the raw
      // parameters.
      pageDto.setPageNo(pageNo);
      pageDto.setRowsPerPage(rowsPerPage);
      pageDto.setTotalPage(pageRecord.getTotalPageCount());
      collection = pageRecord.getResult();
      httpServletRequest.setAttribute("VsExhaustList", collection);
      httpServletRequest.setAttribute("PageDto",pageDto);
      httpServletRequest.setAttribute("conditions",conditions);
      return actionMapping.findForward(forward);
   }
}
