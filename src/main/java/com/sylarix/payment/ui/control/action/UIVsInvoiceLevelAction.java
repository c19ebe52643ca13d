/*
 * Handles the web requests that create, list, view, update and delete VsInvoiceLevel rows,
 * together with their VsInvoiceLevelAccount rows and PrpJdailyClose rows in the PAYMENTDATASOURCE
 * database. It also serves three lookups that write plain delimited text to the response.
 * generateDto, generateAccountDto and generateDailyDto each read the same request fields (unit
 * type, unit code, start close date) and the session's CenterCode, so the three DTOs agree on
 * their keys. insert and update then write all three DTOs in one DBManager transaction. query
 * saves its built conditions on the session user so that queryContinue can page through the same
 * result set without rebuilding them.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAccountAction;
import com.sylarix.payment.bl.action.domain.BLVsInvoiceLevelAction;
import com.sylarix.payment.bl.facade.BLVsInvoiceLevelFacadeBase;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevel;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelAccount;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelBase;
import com.sylarix.payment.ui.model.VsInvoiceLevelFindByConditionsCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelFindByPrimaryKeyCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelGetLevelComCodeCommand;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.sysframework.web.view.AbstractForm;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.custom.PageDto;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Every public handler takes the servlet request and response. Results go back either as request
 * attributes for the page or, in the get* lookups, as bytes written straight to the response
 * stream.
 */
public class UIVsInvoiceLevelAction extends BaseProcessAction {
	/**
	 * 转义SQL字符串值中的单引号
	 * @param value
	 * @return 转义后的值
	 */
	private static String escapeSqlValue(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil
		// becomes O''Neil. A null passes through unchanged, and Java string concatenation then
		// renders it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 获取VsInvoiceLevelDto实例
	 * @param request
	 * @return VsInvoiceLevelDto实例
	 * @throws Exception
	 */
	public VsInvoiceLevelDto generateDto(HttpServletRequest request)
			throws Exception {
		// Unit fields come from request parameters, but the company code is taken from the session
		// attribute CenterCode, so a saved row always belongs to the logged-in user's center.
		ParamUtils paramUtils = new ParamUtils(request);
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		String unitName = paramUtils.getParameter("vsInvoiceLevelUnitName");
		String comCode = (String) request.getSession().getAttribute("CenterCode");
		// The company name is whatever BLPrpDcompany.translateCode returns for the session code,
		// turned into text with toString.
		String comName = blPrpDcompany.translateCode(comCode, true).toString();
		// Both numbers fall back to 0L through the default argument of getLongParameter.
		long levelNo = paramUtils.getLongParameter("vsInvoiceLevelLevelNo", 0L);
		long manageLevel = paramUtils.getLongParameter("vsInvoiceLevelManageLevel", 0L);
		String remark = paramUtils.getParameter("vsInvoiceLevelRemark");
		String flag = paramUtils.getParameter("vsInvoiceLevelFlag");
		// Both dates use the same DateTime format code 13 that generateAccountDto and
		// generateDailyDto use for the start close date, so all three DTOs carry the same date.
		DateTime startCloseDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"), 13);
		DateTime invalidDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelInvalidDate"), 13);
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		vsInvoiceLevelDto.setUnitType(unitType);
		vsInvoiceLevelDto.setUnitCode(unitCode);
		vsInvoiceLevelDto.setUnitName(unitName);
		vsInvoiceLevelDto.setComCode(comCode);
		vsInvoiceLevelDto.setComName(comName);
		vsInvoiceLevelDto.setLevelNo(levelNo);
		vsInvoiceLevelDto.setManageLevel(manageLevel);
		// The valid status is always set to "1" here, whatever the form sends. generateConditions,
		// by contrast, filters on the submitted status.
		vsInvoiceLevelDto.setValidStatus("1");
		vsInvoiceLevelDto.setRemark(remark);
		vsInvoiceLevelDto.setFlag(flag);
		vsInvoiceLevelDto.setStartCloseDate(startCloseDate);
		vsInvoiceLevelDto.setInvalidDate(invalidDate);
		return vsInvoiceLevelDto;
	}
	
	/**
	 * 获取VsInvoiceLevelAccountDto实例集合
	 * @param request
	 * @return VsInvoiceLevelAccountDto实例集合
	 * @throws Exception
	 */
	public Collection generateAccountDto(HttpServletRequest request)
			throws Exception {
		// Builds one account DTO per entry of vsInvoiceLevelAccountCode. The other array
		// parameters are read in parallel with it by position.
		ParamUtils paramUtils = new ParamUtils(request);
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		DateTime closeDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"), 13);
		String[] currency = paramUtils.getParameterValues("Currency");
		String[] accountCode = paramUtils.getParameterValues("vsInvoiceLevelAccountCode");
		String[] levelCenterCode = paramUtils.getParameterValues("levelCenterCode");
		String[] saveType = paramUtils.getParameterValues("payref");
		// When no account codes are submitted, count stays 0 and an empty collection is returned.
		// insert then skips insertAll.
		int count = 0;

		if(accountCode != null) {
			count = accountCode.length;
		}
		
		Collection collection = new ArrayList();
		
		// 账号格式为"账号代码-账号名称"
		String[] accountjCode = new String[count];
		String[] aacountjName = new String[count];
		
		for(int i = 0; i < count; i++){
			if(accountCode[i] != null || !accountCode[i].equals("")){//不为空
				if(accountCode[i].indexOf("-") > 0){
					accountjCode[i] = accountCode[i].substring(0, accountCode[i].indexOf("-"));
					aacountjName[i] = accountCode[i].substring(accountCode[i].indexOf("-")+1, accountCode[i].length());
				}
			}
		}
		
		for(int i = 0; i < count; i++) {
			VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto();
			vsInvoiceLevelAccountDto.setUnitType(unitType);
			vsInvoiceLevelAccountDto.setUnitCode(unitCode);
			// levelCenterCode is indexed like accountCode, so it needs at least count entries.
			vsInvoiceLevelAccountDto.setCenterCode(levelCenterCode[i]);
			
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			// Looks up the center's display name by code. When no company row matches, CenterName
			// is left unset.
			String conditions = " ComCode = '" + escapeSqlValue(levelCenterCode[i]) + "'";
			blPrpDcompany.query(conditions);
			if(blPrpDcompany.getSize() != 0){
				vsInvoiceLevelAccountDto.setCenterName(blPrpDcompany.getArr(0).getComCName());
			}
			// Every account row takes the form's start close date as its start date.
			vsInvoiceLevelAccountDto.setStartDate(closeDate);
			// currency and payref are read at i+1, so their first submitted value is skipped and
			// each array must hold one more entry than accountCode. For example, with two
			// accounts, currency[1] and currency[2] are used.
			vsInvoiceLevelAccountDto.setCurrency(currency[i+1]);
			vsInvoiceLevelAccountDto.setAccountCode(accountjCode[i]);
			vsInvoiceLevelAccountDto.setAccountName(aacountjName[i]);
			vsInvoiceLevelAccountDto.setSaveType(saveType[i+1]);
			collection.add(vsInvoiceLevelAccountDto);
		}
		return collection;
	}
	
	
	
	/**
	 * 获取PrpJdailyCloseDto实例
	 * @param request
	 * @return PrpJdailyCloseDto实例
	 * @throws Exception
	 */
	public PrpJdailyCloseDto generateDailyDto(HttpServletRequest request)
			throws Exception {
		// Builds the daily close row for the unit from the same fields as generateDto.
		ParamUtils paramUtils = new ParamUtils(request);
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		String comCode = (String) request.getSession().getAttribute("CenterCode");
		DateTime closeDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"), 13);
		String closeStatus = paramUtils.getParameter("closeStatus");
		
		PrpJdailyCloseDto prpJdailyCloseDto = new PrpJdailyCloseDto();
		prpJdailyCloseDto.setUnitType(unitType);
		prpJdailyCloseDto.setUnitCode(unitCode);
		prpJdailyCloseDto.setComCode(comCode);
		prpJdailyCloseDto.setCloseDate(closeDate);
		// The currency is fixed to "CNY". Both ComCode and CenterCode take the session CenterCode.
		prpJdailyCloseDto.setCurrency("CNY");
		prpJdailyCloseDto.setCenterCode(comCode);
		prpJdailyCloseDto.setCloseStatus(closeStatus);
		return prpJdailyCloseDto;
	}
	
	/**
	 * 获取查询条件字符串
	 * @param request
	 * @return 查询条件
	 * @throws Exception
	 */
	public String generateConditions(HttpServletRequest request)
			throws Exception {
		// Starts from "1=1" so that each Condition.convert* fragment can be appended in turn.
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String conditions = "1=1";
		String unitType = request.getParameter("vsInvoiceLevelUnitType");
		String unitCode = request.getParameter("vsInvoiceLevelUnitCode");
		String unitCodeSign = request.getParameter("unitCodeSign");
		String unitName = request.getParameter("vsInvoiceLevelUnitName");
		String comCode = (String) request.getSession().getAttribute("CenterCode");
		String comCodeSign = request.getParameter("comCodeSign");
		// The company code and its translated name come from the session, not the form, so a
		// search is always limited to the user's own center.
		String comName = blPrpDcompany.translateCode(comCode, true).toString();
		String levelNo = request.getParameter("vsInvoiceLevelLevelNo");
		String manageLevel = request.getParameter("vsInvoiceLevelManageLevel");
		String validStatus = request.getParameter("vsInvoiceLevelValidStatus");
		String remark = request.getParameter("vsInvoiceLevelRemark");
		String flag = request.getParameter("vsInvoiceLevelFlag");
		String startCloseDate = request.getParameter("vsInvoiceLevelStartCloseDate");
		String invalidDate = request.getParameter("vsInvoiceLevelInvalidDate");
		String accountCode = request.getParameter("vsInvoiceLevelAccountCode");
		String startCloseDateSign = request.getParameter("startCloseDateSign");
		
		// unitCode, comCode and startCloseDate use the operator sent in their matching *Sign
		// parameter. Every other column uses "=".
		conditions += Condition.convertString("vsInvoiceLevel.UnitType",
				unitType, "=");
		conditions += Condition.convertString("vsInvoiceLevel.UnitCode",
				unitCode, unitCodeSign);
		conditions += Condition.convertString("vsInvoiceLevel.UnitName",
				unitName, "=");
		conditions += Condition.convertString("vsInvoiceLevel.ComCode",
				comCode, comCodeSign);
		conditions += Condition.convertString("vsInvoiceLevel.ComName",
				comName, "=");
		conditions += Condition.convertNumber("vsInvoiceLevel.LevelNo",
				levelNo, "=");
		conditions += Condition.convertNumber("vsInvoiceLevel.ManageLevel",
				manageLevel, "=");
		conditions += Condition.convertString("vsInvoiceLevel.ValidStatus",
				validStatus, "=");
		conditions += Condition.convertString("vsInvoiceLevel.Remark",
				remark, "=");
		conditions += Condition.convertString("vsInvoiceLevel.Flag",
				flag, "=");
		conditions += Condition.convertDate("vsInvoiceLevel.StartCloseDate",
				startCloseDate, startCloseDateSign);
		conditions += Condition.convertDate("vsInvoiceLevel.InvalidDate",
				invalidDate, "=");
		conditions += Condition.convertString("vsInvoiceLevel.AccountCode",
				accountCode, "=");
		
		return conditions;
	}
	/**
	 * 删除一条或者多条VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void delete(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// checkboxSelect holds row positions as strings that index into the parallel unit type,
		// unit code and company code arrays. For example, "2" picks the third entry of each.
		ParamUtils paramUtils = new ParamUtils(request);
		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String[] vsInvoiceLevelUnitTypes = paramUtils
				.getParameterValues("vsInvoiceLevelUnitType");
		String[] vsInvoiceLevelUnitCodes = paramUtils
				.getParameterValues("vsInvoiceLevelUnitCode");
		String[] vsInvoiceLevelComCodes = paramUtils
				.getParameterValues("vsInvoiceLevelComCode");
		DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		int count = 0;
		// The connection is opened before the try block. Every selected row is deleted in one
		// transaction, so a failure on any row rolls back all of them, and finally closes the
		// connection.
		try {
			dbManager.beginTransaction();
			for (int i = 0; i < myselect.length; i++) {
				String vsInvoiceLevelUnitType = vsInvoiceLevelUnitTypes[Integer.parseInt(myselect[i])];
				String vsInvoiceLevelUnitCode = vsInvoiceLevelUnitCodes[Integer.parseInt(myselect[i])];
				String vsInvoiceLevelComCode = vsInvoiceLevelComCodes[Integer.parseInt(myselect[i])];
				//查询sql
				String accountConditions = " UnitType='" + escapeSqlValue(vsInvoiceLevelUnitType)	+ "'"
											+ "and UnitCode='" + escapeSqlValue(vsInvoiceLevelUnitCode) + "'";
				//删除sql
				String accountCondition = " UnitType='" + escapeSqlValue(vsInvoiceLevelUnitType) + "'" 
										+ "and UnitCode='" + escapeSqlValue(vsInvoiceLevelUnitCode) + "' "
										+ "and CenterCode='" + escapeSqlValue(vsInvoiceLevelComCode) + "'";
				DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
				// The count covers level rows for this unit type and unit code across all centers.
				// It is taken before the delete, so it includes the row about to be removed.
				count = dbVsInvoiceLevel.getCount(accountConditions);
				dbVsInvoiceLevel.delete(vsInvoiceLevelUnitType, vsInvoiceLevelUnitCode, vsInvoiceLevelComCode);
				DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
				// Account rows are removed only for this center, because the condition includes
				// CenterCode.
				dbVsInvoiceLevelAccount.deleteByConditions(accountCondition);
				DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
				// Daily close rows are keyed by unit type and unit code only. They are deleted
				// just when count was 1, meaning no other center still holds a level row for the
				// unit.
				if(count == 1){
					dbPrpJdailyClose.deleteByConditions(accountConditions);
				}
			}
			dbManager.commitTransaction();
		} catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 插入一条或者多条VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insert(HttpServletRequest request,
			HttpServletResponse response) throws UserException, SQLException,
			Exception {
		// All three DTOs are built before the connection opens, so a parsing failure never touches
		// the database.
		VsInvoiceLevelDto vsInvoiceLevelDto = generateDto(request);
		PrpJdailyCloseDto prpJdailyCloseDto = generateDailyDto(request);
		Collection collection = generateAccountDto(request);

		BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
		BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
		BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
		DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbManager.beginTransaction();
			
			String strUnitType = vsInvoiceLevelDto.getUnitType();
			String strUnitCode = vsInvoiceLevelDto.getUnitCode();
			String strComCode = vsInvoiceLevelDto.getComCode();
			VsInvoiceLevelDto checkDto = null;
			// The duplicate check uses the (unitType, unitCode, comCode) key inside the same
			// transaction. A hit throws UserException with a message naming the unit, and the
			// catch below rolls back.
			checkDto = blVsInvoiceLevelAction.findByPrimaryKey(dbManager, strUnitType, strUnitCode, strComCode);
			
			if (checkDto != null) {
				throw new UserException(-98,
						-9999,
						this.getClass().getName() + ".insert()",
						vsInvoiceLevelDto.getUnitName() + "（" + strUnitCode + "）" + "已经做过收付员设置！");
			}
			blVsInvoiceLevelAction.insert(dbManager, vsInvoiceLevelDto);
			
			// The daily close row is inserted only when CheckPrpJdailyClose returns true for it.
			if(prpJdailyCloseDto != null 
					&& blPrpJdailyCloseAction.CheckPrpJdailyClose(dbManager,prpJdailyCloseDto)) {
				blPrpJdailyCloseAction.insert(dbManager, prpJdailyCloseDto);
			}
			
			if (collection.size() > 0) {
				blVsInvoiceLevelAccountAction.insertAll(dbManager, collection);
			}
			dbManager.commitTransaction();
		} catch (SQLException e) {
			dbManager.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 准备插入VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void prepareInsert(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Gives the form an empty DTO and marks the page mode as "insert".
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		request.setAttribute("vsInvoiceLevelDto", vsInvoiceLevelDto);
		request.setAttribute("actionType", "insert");
	}

	/**
	 * 准备查询VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void prepareQuery(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The empty DTO is stored under the capitalised key "VsInvoiceLevelDto", unlike the
		// "vsInvoiceLevelDto" key used by prepareInsert and prepareUpdate.
		request.setAttribute("VsInvoiceLevelDto", new VsInvoiceLevelDto());
	}

	/**
	 * 准备修改VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void prepareUpdate(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Only the first selected checkbox is used. Its value indexes the parallel key arrays the
		// same way as in delete.
		ParamUtils paramUtils = new ParamUtils(request);
		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String[] vsInvoiceLevelUnitTypes = paramUtils
				.getParameterValues("vsInvoiceLevelUnitType");
		String[] vsInvoiceLevelUnitCodes = paramUtils
				.getParameterValues("vsInvoiceLevelUnitCode");
		String[] vsInvoiceLevelComCodes = paramUtils
				.getParameterValues("vsInvoiceLevelComCode");
		String vsInvoiceLevelUnitType = vsInvoiceLevelUnitTypes[Integer
					.parseInt(myselect[0])];
		String vsInvoiceLevelUnitCode = vsInvoiceLevelUnitCodes[Integer
					.parseInt(myselect[0])];
		String vsInvoiceLevelComCode = vsInvoiceLevelComCodes[Integer
					.parseInt(myselect[0])];
		
		DBManager dbManager = new DBManager();
		// The base DAO is bound to the manager before open. This is a single read, with no
		// transaction.
		DBVsInvoiceLevelBase dbVsInvoiceLevelBase = new DBVsInvoiceLevelBase(
				dbManager);
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			VsInvoiceLevelDto vsInvoiceLevelDto = dbVsInvoiceLevelBase
					.findByPrimaryKey(vsInvoiceLevelUnitType,
							vsInvoiceLevelUnitCode, vsInvoiceLevelComCode);
			request.setAttribute("vsInvoiceLevelDto", vsInvoiceLevelDto);
			request.setAttribute("vsInvoiceLevelUnitType",
					vsInvoiceLevelUnitType);
			request.setAttribute("vsInvoiceLevelUnitCode",
					vsInvoiceLevelUnitCode);
			request.setAttribute("vsInvoiceLevelComCode", vsInvoiceLevelComCode);
			// The three key values are echoed as attributes, and actionType "update" tells the
			// page which submit path to take.
			request.setAttribute("actionType", "update");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 根据查询条件调用VsInvoiceLevelFindByConditionsCommand分页查询VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void query(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		int pageNo = paramUtils.getIntParameter("pageNo", 1);
		// The page size comes from the application setting sysconst.ROWS_PERPAGE. pageNo defaults
		// to 1.
		int rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
		String conditions = this.generateConditions(request);
		// The built conditions, page number and page size are saved on the session user under the
		// key "vsInvoiceLevel" for queryContinue.
		user.setQueryCondition("vsInvoiceLevel", conditions, pageNo, rowsPerPage);
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord) command.execute();
		request.setAttribute("fm", new AbstractForm(pageRecord));
		request.setAttribute("vsInvoiceLevelOverview",
				pageRecord.getResult());
		// An empty PageDto is exposed to the page alongside the results.
		PageDto pageDto = new PageDto();
	    request.setAttribute("pageDto",pageDto);
	}
	
	/**
	 * 根据查询条件调用VsInvoiceLevelFindByConditionsCommand查询VsInvoiceLevel
	 * @param conditions
	 * @return 查询结果
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// Passes 0 for the page number and page size, unlike the paged calls in query and
		// queryContinue.
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(
				conditions, 0, 0);
		PageRecord pageRecord = (PageRecord) command.execute();
		return pageRecord.getResult();
	}
	
	/**
	 * 根据主键调用VsInvoiceLevelFindByPrimaryKeyCommand查询VsInvoiceLevel
	 * @param unitType
	 * @param unitCode
	 * @return VsInvoiceLevelDto
	 * @throws Exception
	 */
	public VsInvoiceLevelDto findByPrimaryKey(String unitType, String unitCode) throws Exception {
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		VsInvoiceLevelFindByPrimaryKeyCommand command = new VsInvoiceLevelFindByPrimaryKeyCommand(unitType, unitCode);
		// The placeholder DTO created above is replaced by whatever the command returns.
		vsInvoiceLevelDto = (VsInvoiceLevelDto) command.execute();
		return vsInvoiceLevelDto;
	}

	/**
	 * 根据保存的查询条件继续分页查询VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void queryContinue(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		ParamUtils paramUtils = new ParamUtils(request);
		String conditions = "1=1";
		// The saved conditions are reused only when they were saved under "vsInvoiceLevel".
		// Otherwise the query falls back to "1=1", with no filter.
		if (user.getQueryCondition().getQueryKey().equals("vsInvoiceLevel")) {
			conditions = user.getQueryCondition().getConditions();
		}
		// Request values override the saved paging. For example, with page 3 and 20 rows saved,
		// pageNo=4 shows page 4 with 20 rows.
		int pageNo = paramUtils.getIntParameter("pageNo", user.getQueryCondition().getPageNo());
		int rowsPerPage = paramUtils.getIntParameter("rowsPerPage", user.getQueryCondition().getRowsPerPage());
		// The paging actually used is saved back, so the next continue call starts from it.
		user.setQueryCondition("vsInvoiceLevel", conditions, pageNo, rowsPerPage);
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord) command.execute();
		request.setAttribute("fm", new AbstractForm(pageRecord));
		request.setAttribute("vsInvoiceLevelOverview", pageRecord.getResult());
	}

	/**
	 * 修改一条VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void update(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Updates by deleting and then re-inserting the level, account and daily close rows in one
		// transaction.
		VsInvoiceLevelDto vsInvoiceLevelDto = generateDto(request);
		Collection accountCollection = generateAccountDto(request);
		PrpJdailyCloseDto prpJdailyCloseDto = generateDailyDto(request);
		String strUnitType = vsInvoiceLevelDto.getUnitType();
		String strUnitCode = vsInvoiceLevelDto.getUnitCode();
		String strComCome = vsInvoiceLevelDto.getComCode();
		
		DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
		DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
		DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
		//删除用条件
		String strConditionPrpJdailyClose = new StringBuilder().append(" UnitType = '").append(escapeSqlValue(strUnitType)).append("' ")
			.append(" And UnitCode = '").append(escapeSqlValue(strUnitCode)).append("'").toString();
		// Account rows are deleted for this center only, while daily close rows are deleted for
		// the unit type and unit code across all centers.
		String strCondition = new StringBuilder().append(" UnitType = '").append(escapeSqlValue(strUnitType)).append("' ")
							.append(" And UnitCode = '").append(escapeSqlValue(strUnitCode)).append("' And CenterCode = '").append(escapeSqlValue(strComCome)).append("'").toString();
		
		try{
			dbManager.beginTransaction();
			//删除原有记录后重新插入
			dbVsInvoiceLevel.delete(strUnitType, strUnitCode, strComCome);
			dbVsInvoiceLevelAccount.deleteByConditions(strCondition);
			dbPrpJdailyClose.deleteByConditions(strConditionPrpJdailyClose);
			// Re-insertion writes the new level row, then the account collection even when it is
			// empty, then the daily close row, with no CheckPrpJdailyClose test as in insert.
			dbVsInvoiceLevel.insert(vsInvoiceLevelDto);
			dbVsInvoiceLevelAccount.insertAll(accountCollection);
			dbPrpJdailyClose.insert(prpJdailyCloseDto);
			dbManager.commitTransaction();
		} catch (Exception e) {			
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}
	
	/**
	 * 查看一条VsInvoiceLevel
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void view(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Reads single key values from the request and loads one row through the facade rather
		// than a DBManager.
		ParamUtils paramUtils = new ParamUtils(request);
		String vsInvoiceLevelUnitType = paramUtils
				.getParameter("vsInvoiceLevelUnitType");
		String vsInvoiceLevelUnitCode = paramUtils
				.getParameter("vsInvoiceLevelUnitCode");
		String vsInvoiceLevelComCode = paramUtils
				.getParameter("vsInvoiceLevelComCode");
		BLVsInvoiceLevelFacadeBase blVsInvoiceLevel = new BLVsInvoiceLevelFacadeBase();
		VsInvoiceLevelDto vsInvoiceLevelDto = blVsInvoiceLevel.findByPrimaryKey(vsInvoiceLevelUnitType, vsInvoiceLevelUnitCode, vsInvoiceLevelComCode);
		request.setAttribute("vsInvoiceLevelDto", vsInvoiceLevelDto);
	}
	
	
	
	/**
	 * 根据收付员代码获取机构列表，输出机构代码和名称
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getLevelComCode(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Writes the centers linked to the given unit code as plain text to the response body.
		OutputStream os = response.getOutputStream();
		try {
			ParamUtils paramUtils = new ParamUtils(request);
			String unitCode = paramUtils.getParameter("UserCode");
			
			String[] centerCode = new String[0];
			String[] centerName = new String[0];
			//获取收付员对应机构
			VsInvoiceLevelGetLevelComCodeCommand vsInvoiceLevelGetLevelComCodeCommand = new VsInvoiceLevelGetLevelComCodeCommand(unitCode);
			// The command returns a collection of company code strings.
			Collection comCodeList = (Collection) vsInvoiceLevelGetLevelComCodeCommand.execute();
			Iterator ite = comCodeList.iterator();
			//创建数组长度为现有长度
			centerCode = new String[comCodeList.size()];
			centerName = new String[comCodeList.size()];
			//取得机构名称
			UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
			// The iterator is advanced once per index, so codes and names fill the two arrays in
			// the same order.
			for(int i = 0;i < comCodeList.size();i++) {
				centerCode[i] = (String) ite.next();
				PrpDcompanyDto prpDcompanyDto = uiPrpDcompanyAction.findByPrimaryKey(centerCode[i]);
				centerName[i] = prpDcompanyDto.getComCName();
			}
			// The map keeps only the first occurrence of each code. The output looks like
			// "A_FIELD_SEPARATOR_NameA_GROUP_SEPARATOR_B_FIELD_SEPARATOR_NameB".
			Map centerCodeMap = new HashMap();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < centerCode.length; i++) {
				if (!centerCodeMap.containsKey(centerCode[i])) {
					if (centerCodeMap.size() > 0) {
						buffer.append("_GROUP_SEPARATOR_");
					}
					centerCodeMap.put(centerCode[i], "");
					buffer.append(centerCode[i]);
					buffer.append("_FIELD_SEPARATOR_");
					buffer.append(centerName[i]);
				}
			}
			os.write(buffer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			// Any failure is swallowed, and the client receives text starting with "error:" in the
			// platform default charset instead of an exception. The flush after the try runs in
			// both cases.
			os.write("error:getLevelComCode ".getBytes());
		}
		os.flush();
	}

	/**
	 * 根据机构、币别和收付类型获取银行账号列表，输出账号代码和名称
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getAccountCode(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		OutputStream os = response.getOutputStream();
		try {
			ParamUtils paramUtils = new ParamUtils(request);
			String CenterCode = paramUtils.getParameter("CenterCode");
			String Currency = paramUtils.getParameter("Currency");
			// PayRef must be an integer. A missing or non-numeric value throws and produces the
			// error text.
			int PayRef = Integer.parseInt(paramUtils.getParameter("PayRef"));
			
			// 定义数组
			String[] accountCode = new String[0];
			String[] accountName = new String[0];
			// 查询AccBankAccount		
			BLAccBankAccount blAccBankAccount =new BLAccBankAccount();
			blAccBankAccount.getBankAccount(CenterCode, PayRef);
			//定义数组长度 为币别相符的记录数目   
		       int count=0;
				// Two passes are made: the first counts the accounts whose currency equals
				// Currency exactly, so the arrays can be sized; the second fills them in the same
				// order.
				for (int i = 0; i < blAccBankAccount.getSize(); i++) {					
					if(blAccBankAccount.getArr(i).getCurrency().equals(Currency)){
					count++;
					}
				}
			
				accountCode = new String[count];
				accountName = new String[count];
			int index = 0;
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				if(blAccBankAccount.getArr(i).getCurrency().equals(Currency)){
				//查询出的集合中 数据赋值到数组中
				accountCode[index] = blAccBankAccount.getArr(i).getAccountCode();
				accountName[index] = blAccBankAccount.getArr(i).getAccountName();
				index++;
			}}
			// Repeated account codes are written once, using the same separators as
			// getLevelComCode.
			Map centerCodeMap = new HashMap();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < accountCode.length; i++) {
				if (!centerCodeMap.containsKey(accountCode[i])) {
					if (centerCodeMap.size() > 0) {
						buffer.append("_GROUP_SEPARATOR_");
					}
					centerCodeMap.put(accountCode[i], "");
					buffer.append(accountCode[i]);
					buffer.append("_FIELD_SEPARATOR_");
					buffer.append(accountName[i]);
				}
			}
			os.write(buffer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			os.write("error:getAccountCode ".getBytes());
		}
		os.flush();
	}
	/**
	 * 根据收付员代码获取相关的CenterFlag为1的机构列表，输出机构代码和名称
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getCenterCode(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Finds the companies linked to the unit code, then collects the centers reachable through
		// each company's position in the company tree.
		OutputStream os = response.getOutputStream();
		try {
			//获取选中收付员公司代码
			ParamUtils paramUtils = new ParamUtils(request);
			String unitCode = paramUtils.getParameter("UserCode");//UserCode为收付员代码
			String[] comCode = null;
			String[] comName = null;
			//获取收付员对应机构
			VsInvoiceLevelGetLevelComCodeCommand vsInvoiceLevelGetLevelComCodeCommand = new VsInvoiceLevelGetLevelComCodeCommand(unitCode);
			Collection comCodeList = (Collection) vsInvoiceLevelGetLevelComCodeCommand.execute();
			Iterator ite = comCodeList.iterator();
			//创建数组长度为现有长度
			comCode = new String[comCodeList.size()];
			comName = new String[comCodeList.size()];
			//取得机构名称
			UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
			for(int i = 0;i < comCodeList.size();i++) {
				comCode[i] = (String) ite.next();
				PrpDcompanyDto prpDcompanyDto = uiPrpDcompanyAction.findByPrimaryKey(comCode[i]);
				comName[i] = prpDcompanyDto.getComCName();
			}
			// The raw company code and name arrays are also exposed as request attributes.
			request.setAttribute("comCodeArr",comCode);
			request.setAttribute("comNameArr",comName);
			//取得上下级中间关系的CenterFlag为1的公司代码
			ArrayList centerCodeList = new ArrayList<String>();
			ArrayList centerNameList = new ArrayList<String>();
			for(int i = 0;i < comCode.length; i++) {
				//根据具体公司代码先取得PrpDcompanyDto
				String conditions = "ComCode ='" + comCode[i] + "'";
				BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
				blPrpDcompany.query(conditions);
				// CenterFlag and UpperComCode come from the first matching company row and choose
				// the branch below.
				String centerFlag = blPrpDcompany.getArr(0).getCenterFlag();
				String strUpperComCode = blPrpDcompany.getArr(0).getUpperComCode();
				// 根据CenterFlag获取公司列表 
				String dbType = SysConfig.getProperty("DBTYPE");	
		    	// When CenterFlag is neither "1" nor "0", the search starts at the parent company
		    	// and walks down to its descendants. It then keeps the parent itself if it is a
		    	// center, plus the centers whose parent is among those descendants.
		    	if(!(centerFlag.equals("1")) && !(centerFlag.equals("0"))){
					if(dbType.equals("DB2")){
						String db2Recursion = new StringBuilder()
								.append(" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  (select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='").append(strUpperComCode).append("'")
								.append("union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from ")
								.append(" PRPDCOMPANY sub,temptable super where super.ComCode=sub.UpperComCode and " )
								.append(" sub.ComCode<>sub.UpperComCode and sub.Validstatus = '1')")
								.append(" select COMCODE from temptable  ORDER BY ComCode")
								.toString();
						PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(db2Recursion);
						 // The returned string is spliced verbatim inside IN (...) in the next
						 // condition.
						 String strcomCodes = (String) prpDcompanyRecursionDownCommand.executeCommand();
							conditions = new StringBuilder()
									.append(" ComCode='").append(strUpperComCode).append("' AND CenterFlag = '1'")
									.append(" OR CenterFlag = '1' AND UpperComCode in (").append(strcomCodes).append(") ORDER BY ComCode").toString();
					}else{					
						conditions = new StringBuilder()
							.append(" ComCode = '").append(strUpperComCode).append("' AND CenterFlag='1'")
							.append(" OR CenterFlag='1' AND ComCode in (Select UpperComCode from PrpDcompany where CenterFlag in ('0','1') start with UpperComCode = '").append(strUpperComCode).append("'")
							.append( "Connect By Prior ComCode = UpperComCode AND ComCode != UpperComCode) ORDER BY ComCode").toString();
					}
					blPrpDcompany.query(conditions);
					//判断CenterCodeList中是否已包含该机构，不包含的场合加入CenterCodeList中
					for(int j = 0; j < blPrpDcompany.getSize(); j++){
						if(!centerCodeList.contains(blPrpDcompany.getArr(j).getComCode())){
							centerCodeList.add(blPrpDcompany.getArr(j).getComCode());
							centerNameList.add(blPrpDcompany.getArr(j).getComCName());
						}
					}
				} else {
					// When CenterFlag is "1" or "0", the search starts at the company itself and
					// walks up through its ancestors. It keeps the company if it is a center, plus
					// the centers whose parent is one of those ancestors.
					if(dbType.equals("DB2")){
						String db2Recursion = new StringBuilder()
								.append(" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  (select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='").append(comCode[i]).append("'")
								.append("union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from ")
								.append(" PRPDCOMPANY sub,temptable super where super.UpperComCode=sub.ComCode and " )
								.append(" super.UpperComCode<>super.ComCode and sub.Validstatus = '1')")
								.append(" select COMCODE from temptable  ORDER BY ComCode")
								.toString();
						PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(db2Recursion);
						 String strcomCodes = (String) prpDcompanyRecursionDownCommand.executeCommand();
						conditions = new StringBuilder()
								.append(" ComCode='").append(comCode[i]).append("' AND CenterFlag = '1'")
								.append(" OR CenterFlag = '1' AND UpperComCode in (").append(strcomCodes).append(") ORDER BY ComCode").toString();
					} else {
						conditions = new StringBuilder()
							.append(" ComCode='").append(comCode[i]).append("' AND CenterFlag = '1'")
							.append(" OR CenterFlag = '1' AND UpperComCode in (Select ComCode from PrpDcompany where CenterFlag in ('0','1') start with ComCode='").append(comCode[i])
							.append("' Connect By Prior UpperComCode = ComCode AND Prior UpperComCode != Prior ComCode) ORDER BY ComCode").toString();
					}
					blPrpDcompany.query(conditions);
					//判断CenterCodeList中是否已包含该机构，不包含的场合加入CenterCodeList中
					for(int j = 0; j < blPrpDcompany.getSize(); j++){
						if(!centerCodeList.contains(blPrpDcompany.getArr(j).getComCode())){
							centerCodeList.add(blPrpDcompany.getArr(j).getComCode());
							centerNameList.add(blPrpDcompany.getArr(j).getComCName());
						}
					}
				}
			}
			// Writes the collected centers in the same code and name text format as the other
			// lookups.
			Map centerCodeMap = new HashMap();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < centerCodeList.size(); i++) {
				if (!centerCodeMap.containsKey(centerCodeList.get(i))) {
					if (centerCodeMap.size() > 0) {
						buffer.append("_GROUP_SEPARATOR_");
					}
					centerCodeMap.put(centerCodeList.get(i), "");
					buffer.append(centerCodeList.get(i));
					buffer.append("_FIELD_SEPARATOR_");
					buffer.append(centerNameList.get(i));
				}
			}
			os.write(buffer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			os.write("error:getCenterCode ".getBytes());
		}
		os.flush();
	}
}
