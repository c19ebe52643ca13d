/*
 * Struts action that builds a condition string for draw records, runs a paged query through
 * UIVsDrawAction and hands the rows to VsDrawViewHelper. The Type parameter selects the path.
 * Input builds conditions from the search form and caches them in the session under
 * VsDrawQueryConditions. List reuses that cached string for paging, and print builds a fixed
 * condition for pending stock and disables paging. An input request must come before any list
 * request in the same session, because list reads only the cached string.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @function:        根据查询条件取出信息放入collection并存入request域中
 */

public class UIVsDrawQueryFacade extends Action {
	private static Log logger = LogFactory.getLog(UIVsDrawQueryFacade.class);

	/**
	 * @param actionMapping ActionMapping
	 * @param actionForm ActionForm
	 * @param httpServletRequest HttpServletRequest
	 * @param httpServletResponse HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping actionMapping,
								 ActionForm actionForm,
								 HttpServletRequest httpServletRequest,
								 HttpServletResponse httpServletResponse) throws
			Exception {

		//返回域参数定义
		String[] pageparameters = new String[11];
		// The arrays are parallel: slot i pairs a page field name with its column name and a
		// datatype code, and later with the tag and value read for it. All eleven slots are filled
		// only on the input path.
		String[] datatypes = new String[11];
		String[] tags = new String[11];
		String[] values = new String[11];
		String[] parameters = new String[11];
		//初始化返回条件参数
		String conditions = "";
		String forward = "";
		int pageNo = 0;
		int rowsPerPage = 0;
		String strType = httpServletRequest.getParameter("Type");
		Collection collection = null;
		PageRecord pageRecord = null;
		//建立类的实例
		UIQueryAction uiQueryAction = new UIQueryAction();
		PageDto pageDto = new PageDto();
		VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();
		VsDrawDto vsdrawDto = new VsDrawDto();
		UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
		//录入查询时，根据页面参数构造查询条件，并保存到conditions中
		if (strType.equals("input")) {

			//初始化各参数：页面参数名、字段名及数据类型
			pageparameters[0] = "vsDrawDrawID";
			parameters[0] = "DrawID";
			datatypes[0] = "0";
			pageparameters[1] = "vsDrawVisaCode";
			parameters[1] = "VisaCode";
			datatypes[1] = "0";
			pageparameters[2] = "vsDrawVisaKind";
			parameters[2] = "VisaKind";
			datatypes[2] = "0";
			pageparameters[3] = "vsDrawProviderCode";
			parameters[3] = "ProviderCode";
			datatypes[3] = "0";
			pageparameters[4] = "vsDrawAccepterCode";
			parameters[4] = "AccepterCode";
			datatypes[4] = "0";
			pageparameters[5] = "vsDrawApproverCode";
			parameters[5] = "ApproverCode";
			datatypes[5] = "0";
			pageparameters[6] = "vsDrawHandlerCode";
			parameters[6] = "HandlerCode";
			datatypes[6] = "0";
			pageparameters[7] = "vsDrawOperateDate";
			parameters[7] = "OperateDate";
			datatypes[7] = "2";
			pageparameters[8] = "vsDrawQuantity";
			parameters[8] = "Quantity";
			datatypes[8] = "1";
			pageparameters[9] = "vsDrawOperatorCode";
			parameters[9] = "OperatorCode";
			datatypes[9] = "0";
			pageparameters[10] = "vsDrawInputDate";
			parameters[10] = "InputDate";
			datatypes[10] = "2";
			// getTags is given the column names and getValues the page field names, and
			// getConditions combines all five arrays into the starting condition string.
			tags = uiQueryAction.getTags(httpServletRequest, parameters);
			values = uiQueryAction.getValues(httpServletRequest, pageparameters);
			conditions = uiQueryAction.getConditions(httpServletRequest,
					parameters, datatypes, tags, values);

			String providerType = httpServletRequest.getParameter(
					"vsDrawProviderType"); //提供者类型
			String accepterType = httpServletRequest.getParameter(
					"vsDrawAccepterType"); //领用着类型
			String operateStatus = httpServletRequest.getParameter(
					"vsDrawOperateStatus"); //操作状态
			//值为2表示不限
			if (!providerType.equals("2")) {
				// Single quotes in the value are doubled before it is quoted, so an entered
				// O'Brien becomes 'O''Brien' in the condition.
				conditions += " AND providertype = '" + providerType.replace("'", "''") + "'"; //提供者类型
			}
			if (!accepterType.equals("2")) {
				conditions += " AND acceptertype = '" + accepterType.replace("'", "''") + "'"; //领用着类型
			}
			if (!operateStatus.equals("2")) {
				conditions += " AND operatestatus = '" + operateStatus.replace("'", "''") + "'"; //操作状态
			}

			//操作员只能查询自己名下的出入库信息。
			if (!AppConfig.get("sysconst.ROOTCOMCODE").equals(httpServletRequest.
					getSession().getAttribute("InvoiceComCode"))) { //不为根机构
				// For any company other than the configured root, rows are limited to those whose
				// OperatorCode is the session user. When the DZSYS session flag is "0", rows whose
				// ProviderCode is the user's company are also allowed. Each branch supplies the
				// closing parenthesis.
				conditions += "AND (OperatorCode = '" +
						httpServletRequest.getSession().getAttribute("UserCode") +
						"'";
				if (httpServletRequest.getSession().getAttribute("DZSYS").equals(
						"0")) { //DZSYS为0时，同时可查询本机构作为提供者的记录
					conditions += "OR ProviderCode='" +
							httpServletRequest.getSession().getAttribute("InvoiceComCode") +
							"')";
				} else {
					conditions += ")";
				}
			}

			//限定该查询只能针对保单进行查询。
			conditions += " AND visakind='" + AppConfig.get("sysconst.VISAKIND.MARK") + "'";
			// Caching the finished string lets later Type=list requests page through the same
			// result without resubmitting the form fields.
			httpServletRequest.getSession().setAttribute("VsDrawQueryConditions", conditions);

		} else if (strType.equals("list")) { //翻页处理
			// If no input request ran earlier in this session, this value is null and is passed to
			// findByCondition unchanged.
			conditions = (String) httpServletRequest.getSession().getAttribute("VsDrawQueryConditions");
		} else if (strType.equals("print")) { //打印待领用存量
			//操作状态为0
			conditions += "OperateStatus = '0'" +
					" AND (ProviderCode = '" +
					httpServletRequest.getSession().getAttribute("UserCode") +
					"'";

			// Here ProviderCode is compared with the session UserCode. When DZSYS is "0" the
			// company's own provider rows are added. Otherwise the clause is closed and group by
			// visacode is appended to the condition text.
			if (httpServletRequest.getSession().getAttribute("DZSYS").equals(
					"0")) { //DZSYS为0时不分组，否则按单证代码分组查询
				conditions += "OR ProviderCode='" +
						httpServletRequest.getSession().getAttribute("InvoiceComCode") +
						"')";
			} else {
				conditions += ") group by visacode";
			}
		}
		// Any other Type leaves conditions as an empty string. A missing pageNo means page 1, and
		// a missing rowsPerPage falls back to the configured default. A non-numeric value makes
		// Integer.parseInt throw, and the generic catch rethrows it.
		try {
		//对于页面参数的处理,若没有参数说明是第一次查询
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		if (httpServletRequest.getParameter("rowsPerPage") != null) {
			rowsPerPage = Integer.parseInt(httpServletRequest.getParameter(
					"rowsPerPage"));
		} else {
			//如果rowsPerPage是空，通过数据配置表获取缺省的rowsPerPage
			rowsPerPage = Integer.parseInt(AppConfig.get(
					"sysconst.ROWS_PERPAGE"));
		}
			// This runs after the defaults are applied, so for print both values become 0 whatever
			// the request or configuration supplied.
			if (strType.equals("print")) {
				pageNo = 0; //由于该子程序为分别进行页面的显示登陆和打印调用，因此打印时避免分页显示
				rowsPerPage = 0;
			}
		pageRecord = uIVsDrawAction.findByCondition(conditions, pageNo,
				rowsPerPage);
		pageDto.setPageNo(pageNo);
		pageDto.setRowsPerPage(rowsPerPage);
		// The total page count comes from the PageRecord, while the page number and size echo the
		// values actually passed to the query.
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		collection = pageRecord.getResult();
		//保存检索结果条件
		httpServletRequest.setAttribute("conditions", conditions);
		if (strType.equals("print")) {
			//利用帮助类处理打印数据并放入request
			vsDrawViewHelper.getCollectionToView(httpServletRequest,
												 collection);
			forward = "print";
		} else {
			//使用帮助类，将查询信息结果进行处理
			vsDrawViewHelper.vsdrawListToRequest(httpServletRequest,
												 collection, pageDto);
			forward = "result";
		}
		} catch (UserException usere) {
			// forward is not assigned here, so the method returns the mapping for its current
			// value, which is still an empty string when the query itself threw.
			httpServletRequest.setAttribute(Action.EXCEPTION_KEY, usere);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		return actionMapping.findForward(forward);
	}
}
