/*
 * Turns visa-limit requests into command objects. Lookups, inserts, updates and deletes by visa
 * code, user type and user code each build one command and return its execute() result cast to the
 * expected type. getConditions and getvsLimitDto read HttpServletRequest parameters and produce,
 * in turn, a condition string for findConditionsLimit and a filled VsLimitDto for insertVsLimit or
 * updateVsLimit.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.ui.model.VsLevelFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsLimitDeleteCommand;
import com.sylarix.visa.ui.model.VsLimitFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsLimitFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsLimitInsertCommand;
import com.sylarix.visa.ui.model.VsLimitUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIVsLimitAction
{
	List codeList = new ArrayList();
	/**
	 * The key is the triple of visa code, user type and user code, and the command's result is
	 * cast to VsLimitDto.
	 */
	public VsLimitDto findByPrimaryKey(String visaCode, String userType,
		String userCode) throws SQLException, Exception
	{
		VsLimitFindByPrimaryKeyCommand vslimitFindByPrimaryKeyCommand = new VsLimitFindByPrimaryKeyCommand(
			visaCode, userType, userCode);
		return(VsLimitDto)vslimitFindByPrimaryKeyCommand.execute();
	}
	public VsLimitDto insertVsLimit(VsLimitDto vsLimitDto) throws SQLException,
		Exception
	{
		VsLimitInsertCommand vsLimitInsertCommand = new VsLimitInsertCommand(
			vsLimitDto);
		vsLimitInsertCommand.execute();
		// Returns the caller's own DTO rather than a command result, unlike updateVsLimit, which
		// returns what its command yields.
		return vsLimitDto;
	}
	public VsLimitDto updateVsLimit(VsLimitDto vsLimitDto) throws SQLException,
		Exception
	{
		VsLimitUpdateCommand vsLimitUpdateCommand = new VsLimitUpdateCommand(
			vsLimitDto);
		return(VsLimitDto)vsLimitUpdateCommand.execute();
	}
	public String deleteLimit(String visaCode, String userType, String userCode)
		throws SQLException, Exception
	{
		VsLimitDeleteCommand vsLimitDeleteCommand = new VsLimitDeleteCommand(
			visaCode, userType, userCode);
		return(String)vsLimitDeleteCommand.execute();
	}
	/**
	 * IIntCurrentPage and rowsPerPage pass straight to the command, which returns one page as a
	 * PageRecord.
	 */
	public PageRecord findConditionsLimit(String conditions,
		int IIntCurrentPage, int rowsPerPage) throws SQLException, Exception
	{
		VsLimitFindByConditionsCommand vsLimitFindByConditionsCommand = new VsLimitFindByConditionsCommand(
			conditions, IIntCurrentPage, rowsPerPage);
		return(PageRecord)vsLimitFindByConditionsCommand.execute();
	}
	public String getConditions(HttpServletRequest httpServletRequest)
		throws Exception
	{
		String[] parameters = new String[3];
		String[] datatypes = new String[3];
		String[] tags = new String[3];
		String[] values = new String[3];
		String conditions = "";
		int i = 0;
        UIQueryAction uiQueryAction = new UIQueryAction();
		// Three filters, visaCode, userCode and userName, all use datatype "0"; i stops at 2, so
		// the last slot is filled without an increment.
		parameters[i] = "visaCode";
        datatypes[i++] = "0";
		parameters[i] = "userCode";
        datatypes[i++] = "0";
		parameters[i] = "userName";
        datatypes[i] = "0";
		String userType = httpServletRequest.getParameter("userType");
		// UIQueryAction reads a tag and a value for each parameter name, and the four parallel
		// arrays are combined into condition text.
		tags = uiQueryAction.getTags(httpServletRequest, parameters);
		values = uiQueryAction.getValues(httpServletRequest, parameters);
		conditions = uiQueryAction.getConditions(httpServletRequest, parameters,
			datatypes, tags, values);
		// userType is always appended as an exact match through escapeSql; userType 2 adds AND
		// userType = '2'.
		conditions += "AND userType = '" + escapeSql(userType) + "'";
		return conditions;
	}
	public PageRecord findSubComCode(String comCode) throws SQLException,Exception
	{
		String conditions = "ComCode = '"+comCode+"'";
		VsLevelFindByConditionsCommand vsLevelFindByConditionsCommand = new VsLevelFindByConditionsCommand(conditions);
		return (PageRecord)vsLevelFindByConditionsCommand.execute();
	}
	/**
	 * Builds a VsLimitDto from vsLimit-prefixed form fields; the userType parameter must be
	 * present, since equals is called on it directly.
	 */
	public VsLimitDto getvsLimitDto(HttpServletRequest httpServletRequest)
		throws Exception
	{
		VsLimitDto vsLimitDto = new VsLimitDto();
		String userType = "";
		userType = httpServletRequest.getParameter("userType");
		// A type 2 user becomes type 3 when a UIVsLevelAction lookup with "3" and the user code
		// finds a record; otherwise it stays 2.
		if (userType.equals("2"))
		{
			VsLevelDto vsLevelDto = (new UIVsLevelAction()).findByPrimaryKey("3",
						httpServletRequest.getParameter("vsLimitUserCode"));
			if(vsLevelDto != null)
				userType = "3";
		}
		vsLimitDto.setVisaCode(httpServletRequest.getParameter("vsLimitVisaCode"));
		vsLimitDto.setVisaName(httpServletRequest.getParameter("vsLimitVisaName"));
		vsLimitDto.setUserType(userType);
		vsLimitDto.setUserCode(httpServletRequest.getParameter("vsLimitUserCode"));
		// For type 1, the company code comes from the record found with "1" and the user code, so
		// that record must exist; any other type stores the user code itself as the company code.
		if(userType.equals("1"))
			vsLimitDto.setComCode((new UIVsLevelAction()).findByPrimaryKey("1",
				httpServletRequest.getParameter("vsLimitUserCode")).getComCode());
		else
			vsLimitDto.setComCode(httpServletRequest.getParameter("vsLimitUserCode"));
		vsLimitDto.setUserName(httpServletRequest.getParameter("vsLimitUserName"));
		// parseInt throws NumberFormatException when vsLimitProvidelimit is missing or not a whole
		// number, so no DTO is returned.
		vsLimitDto.setProvidelimit(Integer.parseInt(httpServletRequest.getParameter("vsLimitProvidelimit")));
		return vsLimitDto;
	}
	// Doubles single quotes so a value cannot leave its SQL string literal
	private static String escapeSql(String value)
	{
		// O'Neil becomes O''Neil; null stays null.
		return value == null ? null : value.replace("'", "''");
	}
}
