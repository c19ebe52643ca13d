/*
 * Serves the visa mark save and query pages. Each save-transaction method wraps the incoming DTO
 * collection in a matching command object and runs it at once; annul is the exception and calls a
 * business facade instead. No state is kept between calls. Querying is a three-step flow:
 * requestQueryConditions builds a SQL WHERE fragment from request parameters and stores it in the
 * request and in the session under MarkSaveQueryConditions. getRowsCount and
 * MarkQueryfindByConditions then pass that fragment to the action for the table chosen by the
 * TableType parameter. Paging requests reuse the session copy instead of rebuilding it.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.bl.facade.BLSaveTransFacade;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.SaveTransDestroySaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransLoseBackSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransLoseSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransRecycleConfirmSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransRecycleDeleteSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransRecycleRegistSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransStatusTransSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransUseReadyOverSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransUseReadySaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransUsedSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransWriteOffBackSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransWriteOffSaveTransCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 功能：签证核销存交易
 */
public class UIMarkSaveAction {

	public UIMarkSaveAction() {
	}

	/**
	 * Builds the command from the caller's collection and executes it immediately; any exception
	 * from execute propagates unchanged, as in the other command wrappers below.
	 */
	public void UseReadySaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		SaveTransUseReadySaveTransCommand saveTransUseReadySaveTransCommand = new SaveTransUseReadySaveTransCommand(
				MarkInputDtoList);
		saveTransUseReadySaveTransCommand.execute();

	}

	/**
	 * 签证签收到核销
	 */
	public void UseReadyOverSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		SaveTransUseReadyOverSaveTransCommand saveTransUseReadyOverSaveTransCommand = new SaveTransUseReadyOverSaveTransCommand(
				MarkInputDtoList);
		saveTransUseReadyOverSaveTransCommand.execute();
	}

	/**
	 * 签证核销
	 */
	public void UsedSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		SaveTransUsedSaveTransCommand saveTransUsedSaveTransCommand = new SaveTransUsedSaveTransCommand(
				MarkInputDtoList);
		saveTransUsedSaveTransCommand.execute();

	}

	/**
	 * 功能：核销交易
	 */
	public void WriteOffSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {
		SaveTransWriteOffSaveTransCommand saveTransWriteOffSaveTransCommand = new SaveTransWriteOffSaveTransCommand(
				MarkInputDtoList);
		saveTransWriteOffSaveTransCommand.execute();

	}

	/**
	 * 功能：核销返回交易
	 */
	public void WriteOffBackSaveTrans(Collection vsExhaustDtoList)
			throws UserException, Exception {
		SaveTransWriteOffBackSaveTransCommand saveTransWriteOffBackSaveTransCommand = new SaveTransWriteOffBackSaveTransCommand(
				vsExhaustDtoList);
		saveTransWriteOffBackSaveTransCommand.execute();

	}

	/**
	 * 功能：回收登记交易
	 */
	public void RecycleRegistSaveTrans(Collection vsRecycleDtoList)
			throws UserException, Exception {
		SaveTransRecycleRegistSaveTransCommand saveTransRecycleRegistSaveTransCommand = new SaveTransRecycleRegistSaveTransCommand(
				vsRecycleDtoList);
		saveTransRecycleRegistSaveTransCommand.execute();
	}

	/**
	 * 功能：回收删除交易
	 */
	public void RecycleDeleteSaveTrans(Collection vsRecycleDtoList)
			throws UserException, Exception {
		SaveTransRecycleDeleteSaveTransCommand saveTransRecycleDeleteSaveTransCommand = new SaveTransRecycleDeleteSaveTransCommand(
				vsRecycleDtoList);
		saveTransRecycleDeleteSaveTransCommand.execute();
	}

	/**
	 * 功能：回收确认提交交易
	 */
	public void RecycleConfirmSaveTrans(Collection vsRecycleDtoList)
			throws UserException, Exception {
		SaveTransRecycleConfirmSaveTransCommand saveTransRecycleConfirmSaveTransCommand = new SaveTransRecycleConfirmSaveTransCommand(
				vsRecycleDtoList);
		saveTransRecycleConfirmSaveTransCommand.execute();
	}

	/**
	 * 作废
	 */
	public void AnnulSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		// Unlike its neighbours, annul goes straight to the business facade rather than through a
		// UI command object.
		BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();

		blSaveTransFacade.AnnulSaveTrans(MarkInputDtoList);
	}

	/**
	 * 销毁
	 */
	public void DestroySaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		SaveTransDestroySaveTransCommand saveTransDestroySaveTransCommand = new SaveTransDestroySaveTransCommand(
				MarkInputDtoList);
		saveTransDestroySaveTransCommand.execute();
	}

	/**
	 * 丢失
	 */
	public void LoseSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {

		SaveTransLoseSaveTransCommand saveTransLoseSaveTransCommand = new SaveTransLoseSaveTransCommand(
				MarkInputDtoList);
		saveTransLoseSaveTransCommand.execute();
	}

	/**
	 * 状态数据迁移
	 * 
	 * @param MarkInputDtoList
	 * @throws UserException
	 * @throws Exception
	 */
	public void StatusTransSaveTrans(Collection MarkInputDtoList)
			throws UserException, Exception {
		SaveTransStatusTransSaveTransCommand saveTransStatusTransSaveTransCommand = new SaveTransStatusTransSaveTransCommand(
				MarkInputDtoList);

		saveTransStatusTransSaveTransCommand.execute();
	}

	/**
	 * 设置前台传过来的查询条件
	 * 
	 * @param httpServletRequest
	 * @return 查询条件
	 * @throws UserException
	 * @throws Exception
	 */
	public String requestQueryConditions(HttpServletRequest httpServletRequest)
			throws UserException, Exception {
		// Sized for exactly the four generic query fields filled below; the index i ends at 3, so
		// every slot is used.
		String parameters[] = new String[4];
		String datatypes[] = new String[4];
		String tags[] = new String[4];
		String values[] = new String[4];
		String[] arrVisaStatus = httpServletRequest
				.getParameterValues("VisaStatus");
		String[] arrUserType = httpServletRequest.getParameterValues("UserType");
		String conditions = "";
		String StartSerialNo = httpServletRequest
				.getParameter("StartSerialNo");
		String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
		String UserCode = httpServletRequest.getParameter("UserCode");
		String EditType = httpServletRequest.getParameter("EditType");

		String DZSYS = "";
		int i = 0;
		int index = 0;

		UIQueryAction uiQueryAction = new UIQueryAction();
		
		HttpSession session = httpServletRequest.getSession();

		// When EditType is "input", DZSYS must be present in the session because equals is called
		// on it.
		DZSYS = (String) session.getAttribute("DZSYS");
		// EditType must be supplied. "input" rebuilds the conditions from the form; any other
		// value means a page turn and reuses the saved fragment.
		if (EditType.equals("input")) {
			parameters[i] = "VisaCode";
			datatypes[i++] = "0";
			parameters[i] = "VisaName";
			datatypes[i++] = "0";
			parameters[i] = "ProvideTimes";
			datatypes[i++] = "1";
			parameters[i] = "RecycleTimes";
			datatypes[i] = "1";
			// Tags and values are read for the same parameter names, in the same order, so
			// getConditions can pair them by index with the datatypes.
			tags = uiQueryAction.getTags(httpServletRequest, parameters);
			values = uiQueryAction.getValues(httpServletRequest, parameters);
			conditions = uiQueryAction.getConditions(httpServletRequest,
					parameters, datatypes, tags, values);

			// The serial-number range is added only when both bounds are non-blank. For example,
			// Start "001" and End "050" append " AND VisaSerialNo Between '001' AND '050'". The
			// bounds are escaped but not trimmed.
			if (StartSerialNo != null && EndSerialNo != null
					&& StartSerialNo.trim().length() > 0
					&& EndSerialNo.trim().length() > 0) {
				conditions = conditions + " AND VisaSerialNo Between '"
						+ escapeSql(StartSerialNo) + "' AND '"
						+ escapeSql(EndSerialNo) + "'";
			}
			
			if (arrVisaStatus != null) {
				// Starting the group with 1=0 lets each status be appended as a uniform "or" term.
				// Statuses A and B give " AND ( 1=0 or VisaStatus='A' or VisaStatus='B' ) ".
				// getParameterValues returns null when the field is absent, so no group is added
				// then.
				conditions = conditions + " AND ( 1=0  " ;
				for (index = 0; index < arrVisaStatus.length; index++) {
					conditions = conditions + " or VisaStatus='"
							+ escapeSql(arrVisaStatus[index]) + "'";
				}
				conditions = conditions + " ) ";
			}
			
			// For the DZSYS "1" session the owner filter is fixed to UserType '1' plus the
			// requested UserCode, whatever UserType values were sent.
			if (DZSYS.equals("1")) {
				conditions = conditions + "AND UserType ='1' AND UserCode= '"
						+ escapeSql(UserCode) + "'";
			}
			// 机构电子系统
			else if (arrUserType != null && arrUserType.length == 1) {
				// Exactly one selected UserType narrows to that type and the given code; zero or
				// several selections fall through to the combined filter below.
				conditions = conditions + " AND UserType = '" + escapeSql(arrUserType[0])
						+ "' AND UserCode= '" + escapeSql(UserCode) + "'";
			} else {
				// The combined filter matches rows with a non-'1' type owned by UserCode, or rows
				// with type '1' whose user code appears in prpduser under ComCode equal to
				// UserCode.
				conditions = conditions + " AND ((UserType!='1' and UserCode= '"
						+ escapeSql(UserCode) + "') " +
						"OR (UserType = '1' and UserCode in (select usercode from prpduser where  ComCode='"
						+ escapeSql(UserCode) + "')))";
			}
		} else {
			// If the session holds no saved fragment, conditions becomes null and null is stored
			// back below.
			conditions = (String) session.getAttribute("MarkSaveQueryConditions"); // 翻页时取会话中保存的查询条件
		}
		// Publishing to the request feeds the current page, and saving to the session lets the
		// next page request take the else branch above.
		httpServletRequest.setAttribute("conditions", conditions);
		session.setAttribute("MarkSaveQueryConditions", conditions);
		return conditions;
	}

	/**
	 * Doubles every single quote so a value stays inside its SQL literal, e.g. a'b becomes a''b.
	 * Null is returned as null, which string concatenation then renders as the text "null".
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * TableType picks the row source: 0 the mark action, 1 the unused-mark action, 2 the history
	 * action. Other numbers leave the count at 0, and a non-numeric value throws
	 * NumberFormatException. TableType is echoed to the request for the page.
	 */
	public int getRowsCount(String conditions,
			HttpServletRequest httpServletRequest) throws UserException,
			Exception {

		String EditType = httpServletRequest.getParameter("EditType");
		String TableType = httpServletRequest.getParameter("TableType");
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;

		UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
		UIVsMarkHisAction uiVsMarkHisAction = new UIVsMarkHisAction();
		UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();

		switch (Integer.parseInt(TableType)) {
		case 0:
			count = uiVsMarkAction.getRowsCount(conditions);
			break;
		case 1:
			count = uiVsUnUsedMarkAction.getRowsCount(conditions);
			break;
		case 2:
			count = uiVsMarkHisAction.getRowsCount(conditions);
			break;
		}
		httpServletRequest.setAttribute("tableType", TableType);
		return count;
	}

	public PageRecord MarkQueryfindByConditions(String conditions,
			HttpServletRequest httpServletRequest) throws UserException,
			Exception {
		String EditType = httpServletRequest.getParameter("EditType");
		String TableType = httpServletRequest.getParameter("TableType");
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;
		PageRecord pageRecord = null;
		UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
		UIVsMarkHisAction uiVsMarkHisAction = new UIVsMarkHisAction();
		UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
		PageDto pageDto = new PageDto();
		// pageNo defaults to 1 and rowsPerPage to the sysconst.MARKQUERY_ROWS_PERPAGE setting.
		// Either parameter, when present, must parse as an int.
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
		
		// Uses the same TableType dispatch as getRowsCount. TableType must be 0, 1 or 2, because
		// pageRecord is dereferenced right after the switch.
		switch (Integer.parseInt(TableType)) {
		case 0:
			pageRecord = uiVsMarkAction.findByCondition(conditions, pageNo,
				rowsPerPage); 
			break;
		case 1:
			pageRecord = uiVsUnUsedMarkAction.findByCondition(conditions,
				pageNo, rowsPerPage);
			break;
		case 2: 
			pageRecord = uiVsMarkHisAction.findByCondition(conditions, pageNo,
				rowsPerPage); 
			break;
		}

		// The page number, total page count and page size go into a PageDto request attribute for
		// the paging controls.
		pageDto.setPageNo(pageNo);
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		pageDto.setRowsPerPage(rowsPerPage);
		httpServletRequest.setAttribute("pageDto", pageDto);
		return pageRecord;
	}

	/**
	 * 功能：丢失返回
	 */
	public void LoseBackSaveTrans(Collection vsExhaustDtoList)
			throws UserException, Exception {
		SaveTransLoseBackSaveTransCommand SaveTransLoseBackSaveTransCommand = new SaveTransLoseBackSaveTransCommand(
				vsExhaustDtoList);
		SaveTransLoseBackSaveTransCommand.execute();
	}

	/**
	 * 检查回收确认人与回收提交人的关系
	 */
	public boolean CheckRelation(HttpServletRequest httpServletRequest)
			throws SQLException, Exception {
		// Reads the confirm and submit type and code pairs from the request and returns the level
		// action's verdict on how they relate.
		String ConfirmType = httpServletRequest.getParameter("confirmType");
		String ConfirmCode = httpServletRequest
				.getParameter("vsRecycleConfirmCode");
		String SubmitType = httpServletRequest.getParameter("submitType");
		String SubmitCode = httpServletRequest
				.getParameter("vsRecycleSubmitCode");
		UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();
		return uiVsLevelAction.CheckRelation(ConfirmType, ConfirmCode,
				SubmitType, SubmitCode);
	}

	/**
	 * 确认类型为1时，取回收确认人所属机构代码
	 */
	public void CheckRelation_VisaCode(HttpServletRequest httpServletRequest)
			throws SQLException, Exception {
		String superCode = httpServletRequest
				.getParameter("vsRecycleConfirmCode");
		String superType = httpServletRequest.getParameter("confirmType");
		String[] VisaCodes = httpServletRequest
				.getParameterValues("vsRecycleVisaCode");
		String strRootComCode = "";
		String conditions = "";
		int i = 0;
		UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();

		UIVsCodeCompanyAction uiVsCodeCompanyAction = new UIVsCodeCompanyAction();

		strRootComCode = AppConfig.get("sysconst.ROOTCOMCODE");

		// superType must be supplied. When it is "1", superCode is replaced by the ComCode of the
		// level record found for that type and code. The method returns nothing and changes no
		// request or session state.
		if (superType.equals("1")) {
			superCode = uiVsLevelAction.findByPrimaryKey(superType, superCode)
					.getComCode();
		}

	}

}
