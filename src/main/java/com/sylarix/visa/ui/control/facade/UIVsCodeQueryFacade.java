/*
 * Runs the visa-code search for the entry and maintenance screens. It starts from the conditions
 * built by UIVsCodeAction, appends a validity filter and EditType-specific filters that use
 * session values, and refuses the search when the row count passes a configured limit. Otherwise
 * it fetches one page and stores the rows and a PageDto in the request. EditType also names the
 * forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 用途：对签证单录入与信息管理的签证单进行查询。
 */
public class UIVsCodeQueryFacade extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// EditType selects the extra filters and, through findError, the forward returned.
		String EditType = request.getParameter("EditType");
		String findError = EditType;
		String conditions = "";
		String repolicyNo = "";
		int pageNo = 1;
		int rowsPerPage = 0;
		int count = 0;

		Collection vsCodeQueryListview = null;
		PageRecord pageRecord = null;

		// PageDto对象
		PageDto pageDto = new PageDto();

		// 构造签证单Action类
		UIVsCodeAction uiVsCodeAction = new UIVsCodeAction();
		
		try {
			String UserCode = (String) request.getSession().getAttribute("UserCode");
			// 判断用户是否超时
			if (UserCode == null) {
				request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,
						-1200, "UIVsStorageQueryFacade", "用户session超时，请重新登陆！"));
				return mapping.findForward("AdminTimeOut");
			}
			
			//获取查询条件
			conditions = uiVsCodeAction.requestVersionRegistQueryConditions(request);
			//获取到当前需要查询的签证单有效状态，未传入时默认为1（有效）
			String strValidStatus = request.getParameter("ValidStatus");
			// A missing ValidStatus defaults to "1".
			if(strValidStatus == null){
				strValidStatus = "1";
			}
			//按有效状态过滤，单引号转义以免拼接进SQL
			conditions += "AND ValidStatus = '" + strValidStatus.replace("'", "''") +"'";

			// 判断按钮
			if (EditType.equals("update")) {
				// 检索参数：查询当前可修改的签证单版本信息
				//只检索由自己创建或属于本机构、且尚未入库的签证单
				conditions += "AND (OperatorCode = '"
						+ request.getSession().getAttribute("UserCode")
						+ "'OR ComCode = '"
						+ request.getSession().getAttribute("InvoiceComCode")
						+ "' ) AND visacode not in ( select  distinct visacode from VsStorage )";
			}
			if (EditType.equals("delete")) {
				// 检索参数：查询当前可删除的签证单版本信息
				//只检索由自己创建或属于本机构、且尚未入库的签证单
				conditions += "AND (OperatorCode = '"
						+ request.getSession().getAttribute("UserCode")
						+ "'OR ComCode = '"
						+ request.getSession().getAttribute("InvoiceComCode")
						+ "' ) AND visacode not in ( select  distinct visacode from VsStorage )";
			}
			// "writeOff" additionally requires ValidStatus '1' on top of the status filter added
			// above.
			if (EditType.equals("writeOff")){
				// 检索参数：查询当前可核销的签证单版本信息
				//待核销的列表中只显示有效状态为1的签证单
				conditions += "AND ValidStatus='1'";
			}
			
            // 如果机构号不是总公司，则只能显示本级和总公司数据
			if( ( EditType.equals("show")) &&(!(AppConfig.get("sysconst.ROOTCOMCODE").equals((String)request.getSession().getAttribute("InvoiceComCode")))) ){
				conditions += " AND VisaCode in (select VisaCode from vsCodeCompany where ComCode ='"
					+ (String)request.getSession().getAttribute("InvoiceComCode")	
					+"' OR ComCode ='"
					+  AppConfig.get("sysconst.ROOTCOMCODE")
					+"')";
			}
			// The count runs on the full condition before paging; with a limit of 1000, a count of
			// 1000 passes and 1001 goes to the error page.
			count = uiVsCodeAction.getRowsCount(conditions);
			
			if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
				request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,
						-1200, "UIVsCodeQueryFacade", "查询记录超过"
								+ AppConfig.get("sysconst.QUERY_LIMIT_COUNT")
								+ "条，请增加查询条件！"));
				return mapping.findForward("error");
			}
			
			// pageNo defaults to 1 and rowsPerPage to sysconst.ROWS_PERPAGE when absent.
			if (request.getParameter("pageNo") != null) {
				pageNo = Integer.parseInt(request
						.getParameter("pageNo"));
			} else {
				pageNo = 1;
			}
			if (request.getParameter("rowsPerPage") != null) {
				rowsPerPage = Integer.parseInt(request
						.getParameter("rowsPerPage"));
			} else {
				rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
			}
			
			pageRecord = uiVsCodeAction.findByConditions(conditions, pageNo,
					rowsPerPage);

			// 获取指定页的数据
			vsCodeQueryListview = pageRecord.getResult();
			request.setAttribute("vsCodeQueryListview", vsCodeQueryListview);
			
			// PageDto takes the requested pageNo rather than one reported back by pageRecord.
			pageDto.setPageNo(pageNo);
			pageDto.setTotalPage(pageRecord.getTotalPageCount());
			pageDto.setRowsPerPage(rowsPerPage); // 把每页行数加入到页面类中
			request.setAttribute("pageDto", pageDto);
			
		} catch (UserException userex) {
			// Only UserException is caught here; other exceptions propagate from execute.
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return mapping.findForward("error");
		}

		//返回查询结果，跳转到相应的处理步骤
		return mapping.findForward(findError);
	}
}
