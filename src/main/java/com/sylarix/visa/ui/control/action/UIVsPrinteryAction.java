/*
 * Gives the printery screens one entry point per operation. Each method builds the matching
 * insert, find, delete or update command, executes it, and returns either the cast command result
 * or the DTO it was given. getConditions builds a WHERE fragment from the printery code and name
 * fields, the validstatus parameter and the session's user code.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsPrinteryDto;
import com.sylarix.visa.ui.model.VsPrinteryDeleteCommand;
import com.sylarix.visa.ui.model.VsPrinteryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsPrinteryFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsPrinteryInsertCommand;
import com.sylarix.visa.ui.model.VsPrinteryUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class UIVsPrinteryAction {
	/**
	 * The command's return value is discarded, and the method returns the same DTO object it
	 * received.
	 */
	public VsPrinteryDto inputSave(VsPrinteryDto vsprinteryDto)
			throws SQLException, Exception {

		//第一步：准备java对象传入参数（即准备ValueObject)
		VsPrinteryInsertCommand vsPrinteryInsertCommand = new VsPrinteryInsertCommand(
				vsprinteryDto);
		//第二步：调用执行过程
		vsPrinteryInsertCommand.execute();
		//第三步：返回结果
		return vsprinteryDto;

	}

	public PageRecord findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {

		VsPrinteryFindByConditionsCommand vsPrinteryFindByConditionsCommand = new VsPrinteryFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		return (PageRecord) vsPrinteryFindByConditionsCommand.execute();

	}

	/**
	 * Looks up a single printery by code and casts the command result to VsPrinteryDto.
	 */
	public VsPrinteryDto findByPrintery(String printerycode) throws Exception {

		VsPrinteryFindByPrimaryKeyCommand vsPrinteryFindByPrimaryKeyCommand = new VsPrinteryFindByPrimaryKeyCommand(
				printerycode);
		return (VsPrinteryDto) vsPrinteryFindByPrimaryKeyCommand.execute();

	}

	/**
	 * Unlike the insert and update methods, this returns the command's own result cast to
	 * VsPrinteryDto.
	 */
	public VsPrinteryDto deletePrintery(String printerycode) throws Exception {

		VsPrinteryDeleteCommand vsPrinteryDeleteCommand = new VsPrinteryDeleteCommand(
				printerycode);
		return (VsPrinteryDto) vsPrinteryDeleteCommand.execute();

	}

	public VsPrinteryDto updatePrintery(VsPrinteryDto vsprinteryDto)
			throws SQLException, Exception {

		VsPrinteryUpdateCommand vsPrinteryUpdateCommand = new VsPrinteryUpdateCommand(
				vsprinteryDto);
		vsPrinteryUpdateCommand.execute();
		//第三步：返回结果
		return vsprinteryDto;

	}

	/**
	 * 根据传进的条件查询
	 */
	public PageRecord findConditions(String conditions) throws Exception {

		// Unpaged lookup: uses the command's single-argument constructor with only the condition
		// text.
		VsPrinteryFindByConditionsCommand vsPrinteryFindByConditionsCommand = new VsPrinteryFindByConditionsCommand(
				conditions);
		return (PageRecord) vsPrinteryFindByConditionsCommand.execute();

	}

	/**
	 *
	 * @param httpServletRequest HttpServletRequest
	 * @return String
	 * @throws Exception
	 */
	public String getConditions(HttpServletRequest httpServletRequest)
			throws Exception {
		// Parallel arrays indexed by field position. After the i++ below, printerycode sits at
		// index 0 and printeryname at index 1, both with data type "0".
		String arrparameter[] = new String[2];
		String arrdataType[] = new String[2];
		String arrlogOpt[] = new String[2];
		String arrstar[] = new String[2];
		String conditions = "";
		int i = 0;
		UIQueryAction uiQueryAction = new UIQueryAction();

		arrparameter[i] = "printerycode";
		arrdataType[i++] = "0";
		arrparameter[i] = "printeryname";
		arrdataType[i] = "0";

		String validstatus = httpServletRequest
				.getParameter("validstatus");
		String usercode = (String) httpServletRequest.getSession().getAttribute(
				"UserCode");

		// UIQueryAction supplies new arrays of operators and values for the same field names,
		// replacing the preallocated ones.
		arrlogOpt = uiQueryAction.getTags(httpServletRequest, arrparameter);
		arrstar = uiQueryAction.getValues(httpServletRequest, arrparameter);
		//生成查询条件
		conditions = uiQueryAction.getConditions(httpServletRequest,
				arrparameter, arrdataType, arrlogOpt, arrstar);
		// The appended text starts with "AND" with no leading space, so any separating whitespace
		// must come from the generated conditions. A missing validstatus passes through escapeSql
		// as null and is concatenated as the text null.
		conditions = conditions + "AND validstatus = '" + escapeSql(validstatus)
				+ "' AND OPERATORCODE ='" + usercode + "'";
		return conditions;

	}

	// SQL字符串常量中的单引号转义
	private static String escapeSql(String value) {
		// Doubles single quotes for use inside a quoted SQL literal and returns null unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
