/*
 * Builds and runs the visa status detail statistics query. requestDetailQueryConditions turns
 * request and session values into a SQL WHERE fragment, an ORDER BY clause and a pipe-separated
 * list of table names. It publishes all three as request attributes and saves the fragment in the
 * session under MarkStatusSectionStatQueryConditions for later pages. The caller then passes the
 * table list and fragment to getCount, to findByConditions for one page, or to
 * statusSectionStatAll for all matching rows. Each of those three wraps a command and executes it,
 * and the object itself holds no state.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkStatusSectionStatCommand;
import com.sylarix.visa.ui.model.MarkStatusSectionStatGetCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 功能：签证状态明细统计
 */
public class UIMarkStatusSectionStatAction {

	public UIMarkStatusSectionStatAction() {
	}

	/**
	 * Doubles single quotes with a literal replace, so a'b becomes a''b and null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 查询签证相关信息的查询条件
	 * 
	 * @param httpServletRequest
	 * @return 查询条件
	 * @throws UserException
	 * @throws Exception
	 */
	public String requestDetailQueryConditions(
			HttpServletRequest httpServletRequest) throws UserException,
			Exception {
		// Sized for the eight generic query fields filled below; datatype "2" is used only for
		// UseDate.
		String parameters[] = new String[8];
		String datatypes[] = new String[8];
		String tags[] = new String[8];
		String values[] = new String[8];
		String[] arrVisaStatus = httpServletRequest
				.getParameterValues("VisaStatus");
		String[] arrUnUsedVisaStatus = httpServletRequest
				.getParameterValues("UnUsedVisaStatus");
		String conditions = "";
		String UserType = httpServletRequest.getParameter("UserType");
		String StartSerialNo = httpServletRequest
				.getParameter("StartSerialNo");
		String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
		String ComRange = httpServletRequest.getParameter("ComRange");
		String UserCode = httpServletRequest.getParameter("UserCode");
		String OrderWay = httpServletRequest.getParameter("OrderWay");
		String orderWay = "";
		String EditType = httpServletRequest.getParameter("EditType");

		String DZSYS = "";
		String ComCode = "";
		int i = 0;
		int index = 0;

		UIQueryAction uiQueryAction = new UIQueryAction();

		HttpSession session = httpServletRequest.getSession();

		DZSYS = (String) session.getAttribute("DZSYS");
		// InvoiceComCode from the session is the base organisation for the ComRange filter, and
		// DZSYS selects the owner filter. When EditType is "input", both must be present.
		ComCode = (String) session.getAttribute("InvoiceComCode");

		if (EditType.equals("input")) {
			parameters[i] = "VisaCode";
			datatypes[i++] = "0";
			parameters[i] = "VisaName";
			datatypes[i++] = "0";
			parameters[i] = "ProvideTimes";
			datatypes[i++] = "1";
			parameters[i] = "RecycleTimes";
			datatypes[i++] = "1";
			parameters[i] = "PressBatchNo";
			datatypes[i++] = "0";
			parameters[i] = "UseDate";
			datatypes[i++] = "2";
			parameters[i] = "BusinessNo";
			datatypes[i++] = "0";
			parameters[i] = "UserName";
			datatypes[i++] = "0";
			tags = uiQueryAction.getTags(httpServletRequest, parameters);
			values = uiQueryAction.getValues(httpServletRequest, parameters);
			conditions = uiQueryAction.getConditions(httpServletRequest,
					parameters, datatypes, tags, values);

			if (StartSerialNo != null && EndSerialNo != null
					&& StartSerialNo.trim().length() > 0
					&& EndSerialNo.trim().length() > 0) {
				conditions = conditions + " AND VisaSerialNo Between '"
						+ escapeSql(StartSerialNo) + "' AND '" + escapeSql(EndSerialNo) + "'";
			}
			// A non-empty UserCode filters by owner: DZSYS "1" forces UserType '1', UserType "1"
			// uses the given type, and anything else matches ComCode against UserCode. With an
			// empty UserCode only the type is restricted, and only for "1" or "0".
			if (!UserCode.equals("")){
				if (DZSYS.equals("1")) {				
						conditions = conditions + " AND UserType ='1' AND UserCode= '"
								+ escapeSql(UserCode) + "'";
					
				}
				// 机构电子系统				
				else if(UserType.equals("1")){
					conditions = conditions + " AND UserType = '" + escapeSql(UserType)
					+ "' AND UserCode= '" + escapeSql(UserCode) + "'";
				}	
				else{
					conditions = conditions + " AND ComCode ='"+ escapeSql(UserCode) + "'";
				}	
			}
			else{
				if (UserType.equals("1")) {
					conditions = conditions + " AND UserType = '1'";
				}
				else if(UserType.equals("0")){
					conditions = conditions + " AND UserType ='0'";
				}
			}
			// Both organisation lists are fetched for the session ComCode before ComRange is
			// examined, so each input request runs both code queries.
			Collection ComLowerList = new UICodeAction().codeQuery(
					"LowerComCode", "", "code", "PUB", "0000000000", ComCode, "select",
					"");
			Collection ComSelfLowerList = new UICodeAction().codeQuery(
					"LowerComCode1", "", "code", "PUB", "0000000000", ComCode, "select",
					"");
			// When the root organisation asks for range 1, the root itself is excluded (" AND
			// ComCode <>'root'"). When it asks for range 2, no organisation filter is added at
			// all.
			if (ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))
					&& ComRange.equals("1")) {
				conditions = conditions
						+ " AND ComCode <>'"
						+ ComCode
						+ "'";
			} else if (ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))
					&& ComRange.equals("2")) {
				// 根机构查询本级及下级时不限制机构
			} else if (ComRange.equals("0")) {
				conditions = conditions + " AND ComCode ='" + ComCode + "'";
			} else if (ComRange.equals("1")) {
				// Each returned code becomes an OR term after 1=0, e.g. codes X and Y give " AND(
				// 1=0 OR ComCode='X' OR ComCode='Y')". A null list adds no filter, while an empty
				// list yields " AND( 1=0)", which matches nothing.
				if (ComLowerList != null) {
					conditions = conditions + " AND( 1=0";
					for (Iterator iter = ComLowerList.iterator(); iter.hasNext();) {
						CodeNameDto codeNameDto = (CodeNameDto) iter.next();
						conditions = conditions + " OR ComCode='"
								+ codeNameDto.getCodeCode() + "'";
					}
					conditions = conditions + ")";
				}
			} else if (ComRange.equals("2")) {
				if (ComSelfLowerList != null) {
					conditions = conditions + " AND( 1=0";
					for (Iterator iter = ComSelfLowerList.iterator(); iter
							.hasNext();) {
						CodeNameDto codeNameDto = (CodeNameDto) iter.next();
						conditions = conditions + " OR ComCode='"
								+ codeNameDto.getCodeCode() + "'";
					}
					conditions = conditions + ")";
				}
			}
			// Only "1", "userCode" and "useDate" set an ordering, and they are mutually exclusive.
			// Any other value, or a page-turn request, leaves orderWay empty.
			if (OrderWay.equals("1")) {
				orderWay = " ORDER BY visaType,userCode,useDate";
			}
			if (OrderWay.equals("userCode")) {
				orderWay = " ORDER BY userCode,visaType,useDate";
			}
			
			if (OrderWay.equals("useDate")) {
				orderWay = " ORDER BY useDate,visaType,userCode";
			}
		} else {
			// Page-turn path: the session fragment already contains any status group saved with
			// it.
			conditions = (String) session.getAttribute("MarkStatusSectionStatQueryConditions"); // 翻页时取会话中保存的查询条件
		}

		// 设置签证状态
		if (arrUnUsedVisaStatus != null || arrVisaStatus != null) {
			conditions = conditions + " AND (1=0 ";
			if (arrUnUsedVisaStatus != null) {
				for (index = 0; index < arrUnUsedVisaStatus.length; index++) {
					conditions = conditions + " OR VisaStatus='"
							+ escapeSql(arrUnUsedVisaStatus[index]) + "'";
				}
			}
			if (arrVisaStatus != null) {
				for (index = 0; index < arrVisaStatus.length; index++) {
					conditions = conditions + " OR VisaStatus='"
							+ escapeSql(arrVisaStatus[index]) + "'";
				}
			}
			conditions = conditions + " )";
		}

		String tableType = "";
		// Picks tables from which status lists were sent. Only VisaStatus gives
		// "VsMark|VsMarkHis", only UnUsedVisaStatus gives "VsUnUsedMark", and both or neither give
		// all three tables.
		if (arrUnUsedVisaStatus == null) {
			if (arrVisaStatus == null) {
				tableType = "VsUnUsedMark|VsMark|VsMarkHis";
			} else {
				tableType = "VsMark|VsMarkHis";
			}
		} else {
			if (arrVisaStatus == null) {
				tableType = "VsUnUsedMark";
			} else {
				tableType = "VsUnUsedMark|VsMark|VsMarkHis";
			}
		}
		httpServletRequest.setAttribute("tableType", tableType);
		httpServletRequest.setAttribute("orderWay", orderWay);
		httpServletRequest.setAttribute("conditions", conditions);
		session.setAttribute("MarkStatusSectionStatQueryConditions", conditions);

		return conditions;
	}

	/**
	 * Returns the command's Integer result, unboxed to int.
	 */
	public int getCount(String tableType, String conditions,
			HttpServletRequest httpServletRequest) throws UserException,
			Exception {
		String EditType = httpServletRequest.getParameter("EditType");

		MarkStatusSectionStatGetCountCommand markStatusSectionStatGetCountCommand = new MarkStatusSectionStatGetCountCommand(
				tableType, conditions);
		Integer intObject = (Integer) markStatusSectionStatGetCountCommand
				.execute();
		return intObject;
	}

	public PageRecord findByConditions(String tableType, String conditions,
			HttpServletRequest httpServletRequest) throws UserException,
			Exception {
		String EditType = httpServletRequest.getParameter("EditType");
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;
        
		PageRecord pageRecord = null;
		PageDto pageDto = new PageDto();
		// pageNo defaults to 1 and rowsPerPage to the sysconst.MARKQUERY_ROWS_PERPAGE setting;
		// both must parse as int when given.
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
		} else {
			pageNo = 1;
		}
		if (httpServletRequest.getParameter("rowsPerPage") != null) {
			rowsPerPage = Integer.parseInt(httpServletRequest
					.getParameter("rowsPerPage"));
		} else {
			rowsPerPage = Integer.parseInt(AppConfig
					.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
		}
		// The four-argument command returns one page as a PageRecord, whose page count is copied
		// into the PageDto attribute.
		MarkStatusSectionStatCommand MarkStatusSectionStatCommand = new MarkStatusSectionStatCommand(
				tableType, conditions, pageNo, rowsPerPage);
		pageRecord = (PageRecord) MarkStatusSectionStatCommand.execute();

		pageDto.setPageNo(pageNo);
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		pageDto.setRowsPerPage(rowsPerPage);
		httpServletRequest.setAttribute("pageDto", pageDto);
		return pageRecord;
	}

    
	/**
	 * The two-argument command has no page number or size and returns a plain Collection of every
	 * matching row.
	 */
	public Collection statusSectionStatAll(String tableType,
			String conditions, HttpServletRequest httpServletRequest)
			throws UserException, Exception {
		String EditType = httpServletRequest.getParameter("EditType");
        Collection collection = null;
        
		
		MarkStatusSectionStatCommand MarkStatusSectionStatCommand = new MarkStatusSectionStatCommand(
				tableType, conditions);
		collection = (Collection) MarkStatusSectionStatCommand.execute();
		 
		return collection;
	}
}
