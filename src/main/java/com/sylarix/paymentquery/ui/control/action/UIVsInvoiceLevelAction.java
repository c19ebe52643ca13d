/*
 * Handles the web screens for invoice level records, each keyed by unit type, unit code and
 * company code, together with their bank account rows and daily close rows in the payment data
 * source. generateDto, generateAccountDto and generateDailyDto turn request parameters into DTOs.
 * insert, update and delete write these records inside one DBManager transaction, which is rolled
 * back on any exception and closed in finally. query builds a condition string with
 * generateConditions and saves it, with the page number, on the session user, and queryContinue
 * later pages through that saved copy. getLevelComCode, getAccountCode and getCenterCode write
 * code and name pairs straight to the response body as UTF-8 text joined by separator tokens.
 */
package com.sylarix.paymentquery.ui.control.action;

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
import com.sylarix.payment.ui.model.VsInvoiceLevelFindByPrimaryKeyCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelGetLevelComCodeCommand;
import com.sylarix.paymentquery.ui.model.VsInvoiceLevelFindByConditionsCommand;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.sysframework.web.view.AbstractForm;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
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
 * Each handler taking a request and response reads its input from request parameters and the
 * session. prepareInsert, prepareQuery, prepareUpdate, query, queryContinue and view leave their
 * results as request attributes, while the three get methods write the response body themselves.
 */
public class UIVsInvoiceLevelAction extends BaseProcessAction {
	
	/**
	 * Builds the level record from the form, but the company code comes from the session attribute
	 * CenterCode and its name is looked up through BLPrpDcompany. Valid status is always set to
	 * "1", and level numbers missing from the request default to 0. Both dates are parsed with
	 * format code 13, the same code the other builders in this class use.
	 */
	public VsInvoiceLevelDto generateDto (HttpServletRequest request) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		String unitName = paramUtils.getParameter("vsInvoiceLevelUnitName");
		String comCode = (String)request.getSession().getAttribute("CenterCode");
		String comName = blPrpDcompany.translateCode(comCode,true).toString();
		long levelNo = paramUtils.getLongParameter("vsInvoiceLevelLevelNo",0);
		long manageLevel = paramUtils.getLongParameter("vsInvoiceLevelManageLevel",0);
		String remark = paramUtils.getParameter("vsInvoiceLevelRemark");
		String flag = paramUtils.getParameter("vsInvoiceLevelFlag");
		DateTime startCloseDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"),13);
		DateTime invalidDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelInvalidDate"),13);
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		vsInvoiceLevelDto.setUnitType(unitType);
		vsInvoiceLevelDto.setUnitCode(unitCode);
		vsInvoiceLevelDto.setUnitName(unitName);
		vsInvoiceLevelDto.setComCode(comCode);
		vsInvoiceLevelDto.setComName(comName);
		vsInvoiceLevelDto.setLevelNo(levelNo);
		vsInvoiceLevelDto.setManageLevel(manageLevel);
		vsInvoiceLevelDto.setValidStatus("1");
		vsInvoiceLevelDto.setRemark(remark);
		vsInvoiceLevelDto.setFlag(flag);
		vsInvoiceLevelDto.setStartCloseDate(startCloseDate);
		vsInvoiceLevelDto.setInvalidDate(invalidDate);
		return vsInvoiceLevelDto;
	}
	public Collection generateAccountDto (HttpServletRequest request) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		DateTime closeDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"),13);
		String[] currency = paramUtils.getParameterValues("Currency");
		String[] accountCode = paramUtils.getParameterValues("vsInvoiceLevelAccountCode");
		String[] levelCenterCode = paramUtils.getParameterValues("levelCenterCode");
		String[] saveType = paramUtils.getParameterValues("payref");
		// With no vsInvoiceLevelAccountCode values the count stays 0, so both loops are skipped
		// and an empty collection is returned.
		int count = 0 ;
		if(accountCode!= null){
			count = accountCode.length;
		}
		Collection collection = new ArrayList();
		String[] accountJCode = new String[count];
		String[] accountJName = new String[count];
		for(int i = 0 ; i < count ; i++){
			if(accountCode[i]!= null || !accountCode[i].equals("")){
				// The hyphen must be past position 0, so "6225-Main" gives code "6225" and name
				// "Main". A value with no hyphen, or one that starts with a hyphen, leaves both
				// code and name null for that row.
				if(accountCode[i].indexOf("-") > 0){
					accountJCode[i] = accountCode[i].substring(0,accountCode[i].indexOf("-"));
					accountJName[i] = accountCode[i].substring(accountCode[i].indexOf("-")+1,accountCode[i].length());
				}
			}
		}
		// levelCenterCode is read at the same index as the account code, so the form must send
		// those two arrays in step and equally long.
		for(int i = 0 ; i < count ; i++){
			VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto();
			vsInvoiceLevelAccountDto.setUnitType(unitType);
			vsInvoiceLevelAccountDto.setUnitCode(unitCode);
			vsInvoiceLevelAccountDto.setCenterCode(levelCenterCode[i]);
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			// The center name is set from the first matching company row and stays unset when no
			// company matches the code.
			String conditions = " ComCode = '"+escapeSql(levelCenterCode[i])+"'";
			blPrpDcompany.query(conditions);
			if(blPrpDcompany.getSize()!=0){
			    vsInvoiceLevelAccountDto.setCenterName(blPrpDcompany.getArr(0).getComCName());
			}
			vsInvoiceLevelAccountDto.setStartDate(closeDate);
			// Currency and payref are read one position ahead of the account index, so their first
			// submitted value belongs to no row and each array needs at least count+1 entries. For
			// two accounts, currency[1] and currency[2] are used.
			vsInvoiceLevelAccountDto.setCurrency(currency[i+1]);
			vsInvoiceLevelAccountDto.setAccountCode(accountJCode[i]);
			vsInvoiceLevelAccountDto.setAccountName(accountJName[i]);
			vsInvoiceLevelAccountDto.setSaveType(saveType[i+1]);
			collection.add(vsInvoiceLevelAccountDto);
		}
		return collection;
	}
	
	/**
	 * Builds the daily close record for the unit. The session company code fills both ComCode and
	 * CenterCode, the close date is the level's start close date, and a new object is returned on
	 * every call.
	 */
	public PrpJdailyCloseDto generateDailyDto (HttpServletRequest request) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		String unitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		String comCode = (String)request.getSession().getAttribute("CenterCode");
		DateTime closeDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelStartCloseDate"),13);
		String closeStatus = paramUtils.getParameter("closeStatus");
		PrpJdailyCloseDto prpJdailyCloseDto = new PrpJdailyCloseDto();
		prpJdailyCloseDto.setUnitType(unitType);
		prpJdailyCloseDto.setUnitCode(unitCode);
		prpJdailyCloseDto.setComCode(comCode);
		prpJdailyCloseDto.setCloseDate(closeDate);
		prpJdailyCloseDto.setCurrency("CNY"); // 人民币代码
		prpJdailyCloseDto.setCenterCode(comCode);
		prpJdailyCloseDto.setCloseStatus(closeStatus);
		return prpJdailyCloseDto;
	}
	
	/**
	 * Starts from "1=1" so each Condition.convert call can append its own clause. Unit code,
	 * company code and start close date take their operator from the unitCodeSign, comCodeSign and
	 * startCloseDateSign parameters, and every other field uses equality. The company code and
	 * name come from the session CenterCode, not from the form.
	 */
	public String generateConditions (HttpServletRequest request) throws Exception {
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String conditions = "1=1";
		String unitType = request.getParameter("vsInvoiceLevelUnitType");
		String unitCode = request.getParameter("vsInvoiceLevelUnitCode");
		String unitCodeSign = request.getParameter("unitCodeSign");
		String unitName = request.getParameter("vsInvoiceLevelUnitName");
		String comCode = (String)request.getSession().getAttribute("CenterCode");
		String comCodeSign = request.getParameter("comCodeSign");
		String comName = blPrpDcompany.translateCode(comCode,true).toString();
		String levelNo = request.getParameter("vsInvoiceLevelLevelNo");
		String manageLevel = request.getParameter("vsInvoiceLevelManageLevel");
		String validStatus = request.getParameter("vsInvoiceLevelValidStatus");
		String remark = request.getParameter("vsInvoiceLevelRemark");
		String flag = request.getParameter("vsInvoiceLevelFlag");
		String startCloseDate = request.getParameter("vsInvoiceLevelStartCloseDate");
		String invalidDate = request.getParameter("vsInvoiceLevelInvalidDate");
		String accountCode = request.getParameter("vsInvoiceLevelAccountCode");
		String startCloseDateSign = request.getParameter("startCloseDateSign");
		conditions += Condition.convertString("vsInvoiceLevel.UnitType",unitType,"=");
		conditions += Condition.convertString("vsInvoiceLevel.UnitCode",unitCode,unitCodeSign);
		conditions += Condition.convertString("vsInvoiceLevel.UnitName",unitName,"=");
		conditions += Condition.convertString("vsInvoiceLevel.ComCode",comCode,comCodeSign);
		conditions += Condition.convertString("vsInvoiceLevel.ComName",comName,"=");
		conditions += Condition.convertNumber("vsInvoiceLevel.LevelNo",levelNo,"=");
		conditions += Condition.convertNumber("vsInvoiceLevel.ManageLevel",manageLevel,"=");
		conditions += Condition.convertString("vsInvoiceLevel.ValidStatus",validStatus,"=");
		conditions += Condition.convertString("vsInvoiceLevel.Remark",remark,"=");
		conditions += Condition.convertString("vsInvoiceLevel.Flag",flag,"=");
		conditions += Condition.convertDate("vsInvoiceLevel.StartCloseDate",startCloseDate,startCloseDateSign);
		conditions += Condition.convertDate("vsInvoiceLevel.InvalidDate",invalidDate,"=");
		conditions += Condition.convertString("vsInvoiceLevel.AccountCode",accountCode,"=");
		return conditions;
	}
	
	/**
	 * Deletes each checked row. Every checkboxSelect value is a row index into the parallel unit
	 * type, unit code and company code arrays, so a value of "2" picks the third entry of each.
	 * All rows share one transaction, so a failure on any row also undoes the deletes already made
	 * for earlier rows.
	 */
	public void delete(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String vsInvoiceLevelUnitType;
		String vsInvoiceLevelUnitCode;
		String vsInvoiceLevelComCode;
		String[] vsInvoiceLevelUnitTypes = paramUtils.getParameterValues("vsInvoiceLevelUnitType");
		String[] vsInvoiceLevelUnitCodes = paramUtils.getParameterValues("vsInvoiceLevelUnitCode");
		String[] vsInvoiceLevelComCodes = paramUtils.getParameterValues("vsInvoiceLevelComCode");
		DBManager dbManager = new DBManager();
		dbManager.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
		int count = 0 ;
		try {
			dbManager.beginTransaction();
			for(int i = 0;i<myselect.length;i++){
				vsInvoiceLevelUnitType = vsInvoiceLevelUnitTypes[Integer.parseInt(myselect[i])];
				vsInvoiceLevelUnitCode = vsInvoiceLevelUnitCodes[Integer.parseInt(myselect[i])];
				vsInvoiceLevelComCode = vsInvoiceLevelComCodes[Integer.parseInt(myselect[i])];
				String accountConditions = " UnitType='"+escapeSql(vsInvoiceLevelUnitType)+"'and UnitCode='"+escapeSql(vsInvoiceLevelUnitCode)+"'";
				String accountCondition = " UnitType='"+escapeSql(vsInvoiceLevelUnitType)+"'and UnitCode='"+escapeSql(vsInvoiceLevelUnitCode)+"' and CenterCode='"+escapeSql(vsInvoiceLevelComCode)+"'";
				DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
				// The number of level rows for this unit type and code, across all company codes,
				// is taken before this row is deleted. A count of 1 means this row was the unit's
				// last one, and the unit's daily close rows are deleted with it. With rows under
				// two company codes the count is 2, and the daily close rows are kept.
				count = dbVsInvoiceLevel.getCount(accountConditions);
				dbVsInvoiceLevel.delete(vsInvoiceLevelUnitType,vsInvoiceLevelUnitCode,vsInvoiceLevelComCode);
				DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
				// Account rows are removed only for the selected company code, which they hold as
				// CenterCode.
				dbVsInvoiceLevelAccount.deleteByConditions(accountCondition);
				DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
				if(count == 1){
					dbPrpJdailyClose.deleteByConditions(accountConditions);
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}
	
	/**
	 * Builds all three DTOs from the request before opening the connection. In one transaction it
	 * then rejects an existing key, inserts the level row, writes the daily close row when
	 * allowed, and inserts the account rows when there are any.
	 */
	public void insert(HttpServletRequest request, HttpServletResponse response) throws UserException, SQLException, Exception {
		VsInvoiceLevelDto vsInvoiceLevelDto = generateDto(request);
		PrpJdailyCloseDto prpJdailyCloseDto = generateDailyDto(request);
		Collection collection = generateAccountDto(request);
		BLVsInvoiceLevelAction blVsInvoiceLevelAction = new BLVsInvoiceLevelAction();
		BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
		BLVsInvoiceLevelAccountAction blVsInvoiceLevelAccountAction = new BLVsInvoiceLevelAccountAction();
		DBManager dbManager = new DBManager();
		dbManager.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbManager.beginTransaction();
			String strUnitType = vsInvoiceLevelDto.getUnitType();
			String strUnitCode = vsInvoiceLevelDto.getUnitCode();
			String strComCode = vsInvoiceLevelDto.getComCode();
			VsInvoiceLevelDto checkDto = null;
			// The existing-key check runs on the same transaction connection as the inserts. A hit
			// raises a UserException whose message names the unit and its code, and the catch
			// rolls back before anything has been written.
			checkDto = blVsInvoiceLevelAction.findByPrimaryKey(dbManager,strUnitType,strUnitCode,strComCode);
			if(checkDto != null){
				throw new UserException(-98,-9999,this.getClass().getName() +".insert()",vsInvoiceLevelDto.getUnitName()+"（"+strUnitCode+"）"+"已经做过收付员设置！");
			}
			blVsInvoiceLevelAction.insert(dbManager, vsInvoiceLevelDto);
			if(prpJdailyCloseDto != null){
				// The daily close row is written only when CheckPrpJdailyClose returns true for
				// it; when it returns false, the level and account rows are still inserted and
				// committed.
				if(blPrpJdailyCloseAction.CheckPrpJdailyClose(dbManager,prpJdailyCloseDto)){
					blPrpJdailyCloseAction.insert(dbManager, prpJdailyCloseDto);
				}
			}
			if(collection.size() > 0){
				blVsInvoiceLevelAccountAction.insertAll(dbManager,collection);
			}
			dbManager.commitTransaction();
		} catch (SQLException ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}
	
	/**
	 * Hands the form an empty level DTO and sets actionType to insert, so the shared form knows
	 * which mode it is in.
	 */
	public void prepareInsert(HttpServletRequest request, HttpServletResponse response) throws Exception {
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		request.setAttribute("vsInvoiceLevelDto", vsInvoiceLevelDto);
		request.setAttribute("actionType","insert");
	}
	
	/**
	 * Stores the empty DTO under the attribute name VsInvoiceLevelDto, with a capital V, which
	 * differs from the vsInvoiceLevelDto name set by prepareInsert and prepareUpdate.
	 */
	public void prepareQuery(HttpServletRequest request, HttpServletResponse response) throws Exception {
		request.setAttribute("VsInvoiceLevelDto", new VsInvoiceLevelDto());
	}
	
	/**
	 * Loads only the first checked row, using the first checkboxSelect value as the index into the
	 * parallel key arrays. It passes that row's three key values back as request attributes, with
	 * actionType set to update.
	 */
	public void prepareUpdate(HttpServletRequest request, HttpServletResponse response)throws Exception{
		ParamUtils paramUtils = new ParamUtils(request);
		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String vsInvoiceLevelUnitType;
		String vsInvoiceLevelUnitCode;
		String vsInvoiceLevelComCode;
		String[] vsInvoiceLevelUnitTypes = paramUtils.getParameterValues("vsInvoiceLevelUnitType");
		String[] vsInvoiceLevelUnitCodes = paramUtils.getParameterValues("vsInvoiceLevelUnitCode");
		String[] vsInvoiceLevelComCodes = paramUtils.getParameterValues("vsInvoiceLevelComCode");
		vsInvoiceLevelUnitType = vsInvoiceLevelUnitTypes[Integer.parseInt(myselect[0])];
		vsInvoiceLevelUnitCode = vsInvoiceLevelUnitCodes[Integer.parseInt(myselect[0])];
		vsInvoiceLevelComCode = vsInvoiceLevelComCodes[Integer.parseInt(myselect[0])];
		DBManager dbManager = new DBManager();
		// The access object is built on the manager before open runs, so open must finish before
		// findByPrimaryKey. A failure is printed and rethrown, and the connection is closed either
		// way.
		DBVsInvoiceLevelBase dbVsInvoiceLevelBase = new DBVsInvoiceLevelBase(dbManager);
		try {
			dbManager.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
			VsInvoiceLevelDto vsInvoiceLevelDto = dbVsInvoiceLevelBase.findByPrimaryKey(vsInvoiceLevelUnitType,vsInvoiceLevelUnitCode,vsInvoiceLevelComCode);
			request.setAttribute("vsInvoiceLevelDto",vsInvoiceLevelDto);
			request.setAttribute("vsInvoiceLevelUnitType",vsInvoiceLevelUnitType);
			request.setAttribute("vsInvoiceLevelUnitCode",vsInvoiceLevelUnitCode);
			request.setAttribute("vsInvoiceLevelComCode",vsInvoiceLevelComCode);
			request.setAttribute("actionType","update");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			dbManager.close();
		}
	}
	
	/**
	 * Runs the first page of a search. The page size is read from the sysconst.ROWS_PERPAGE
	 * setting, and pageNo defaults to 1. The condition string, page number and page size are saved
	 * on the session user under the key vsInvoiceLevel, which is what queryContinue reads back. A
	 * user object must already be in the session.
	 */
	public void query(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		HttpSession session = request.getSession();
		PrpDuserDto user=(PrpDuserDto)session.getAttribute("user");
		int pageNo = paramUtils.getIntParameter("pageNo", 1);
		int rowsPerPage =Integer.parseInt(com.sylarix.sysframework.reference.AppConfig.get("sysconst.ROWS_PERPAGE"));
		String conditions = generateConditions(request);
		user.setQueryCondition("vsInvoiceLevel",conditions,pageNo,rowsPerPage);
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord)command.execute();
		request.setAttribute("fm",new AbstractForm(pageRecord));
		request.setAttribute("vsInvoiceLevelOverview",pageRecord.getResult());
		// An empty PageDto is placed on the request next to the results.
		PageDto pageDto = new PageDto();
		request.setAttribute("pageDto",pageDto);
	}
	/**
	 * Runs the same find command with zero for both page number and rows per page, and returns its
	 * result collection.
	 */
	public Collection findByConditions(String conditions) throws Exception {
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(conditions,0,0);
		PageRecord pageRecord = (PageRecord)command.execute();
		return pageRecord.getResult();
	}
	/**
	 * Looks up a record by unit type and unit code only, unlike view and prepareUpdate, which use
	 * the three-part key. The DTO created first is replaced by the command's result.
	 */
	public VsInvoiceLevelDto findByPrimaryKey(String unitType, String unitCode) throws Exception {
		VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
		VsInvoiceLevelFindByPrimaryKeyCommand command = new VsInvoiceLevelFindByPrimaryKeyCommand(unitType,unitCode);
		vsInvoiceLevelDto = (VsInvoiceLevelDto)command.execute();
		return vsInvoiceLevelDto;
	}
	/**
	 * Re-runs a saved search for another page. The saved conditions are used only when the user's
	 * stored query key is vsInvoiceLevel; if another screen saved its query last, the search falls
	 * back to "1=1". pageNo and rowsPerPage parameters override the stored values when present,
	 * and the result is saved back on the user.
	 */
	public void queryContinue(HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		PrpDuserDto user=(PrpDuserDto)session.getAttribute("user");
		ParamUtils paramUtils = new ParamUtils(request);
		String conditions = "1=1";
		if(user.getQueryCondition().getQueryKey().equals("vsInvoiceLevel")){
			conditions = user.getQueryCondition().getConditions();
		}
		int pageNo = paramUtils.getIntParameter("pageNo",user.getQueryCondition().getPageNo());
		int rowsPerPage = paramUtils.getIntParameter("rowsPerPage",user.getQueryCondition().getRowsPerPage());
		user.setQueryCondition("vsInvoiceLevel",conditions,pageNo,rowsPerPage);
		VsInvoiceLevelFindByConditionsCommand command = new VsInvoiceLevelFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord)command.execute();
		request.setAttribute("fm",new AbstractForm(pageRecord));
		request.setAttribute("vsInvoiceLevelOverview",pageRecord.getResult());
	}
	
	/**
	 * Replaces the unit's records in one transaction. It deletes the level row and the account
	 * rows for this company code, then deletes the daily close rows for the unit type and code. It
	 * then inserts the rebuilt level, account and daily close rows. Unlike insert, it writes the
	 * daily close row without CheckPrpJdailyClose and passes the account collection even when it
	 * is empty.
	 */
	public void update(HttpServletRequest request, HttpServletResponse response) throws Exception {
		VsInvoiceLevelDto vsInvoiceLevelDto = generateDto(request);
		Collection accountCollection = generateAccountDto(request);
		PrpJdailyCloseDto prpJdailyCloseDto = generateDailyDto(request);
		String strUnitType = vsInvoiceLevelDto.getUnitType();
		String strUnitCode = vsInvoiceLevelDto.getUnitCode();
		String strComCome = vsInvoiceLevelDto.getComCode();
		DBManager dbManager = new DBManager();
		dbManager.open(com.sylarix.utility.SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
		DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
		DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
		// The daily close condition matches on unit type and code alone, while the account
		// condition below also pins CenterCode to the session company.
		String strConditionPrpJdailyClose = new StringBuilder()
		.append(" UnitType = '").append(escapeSql(strUnitType)).append("' ")
		.append(" And UnitCode = '").append(escapeSql(strUnitCode)).append("'").toString();
		String strCondition = new StringBuilder()
		.append(" UnitType = '").append(escapeSql(strUnitType)).append("' ")
		.append(" And UnitCode = '").append(escapeSql(strUnitCode)).append("'")
		.append(" And CenterCode = '").append(escapeSql(strComCome)).append("'").toString();
		try {
			dbManager.beginTransaction();
			// All deletes run before the inserts so the rebuilt rows do not meet the old ones. If
			// any insert fails, the deletes are rolled back as well.
			dbVsInvoiceLevel.delete(strUnitType,strUnitCode,strComCome);
			dbVsInvoiceLevelAccount.deleteByConditions(strCondition);
			dbPrpJdailyClose.deleteByConditions(strConditionPrpJdailyClose);
			dbVsInvoiceLevel.insert(vsInvoiceLevelDto);
			dbVsInvoiceLevelAccount.insertAll(accountCollection);
			dbPrpJdailyClose.insert(prpJdailyCloseDto);
			dbManager.commitTransaction();
		} catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		}finally{
			dbManager.close();
		}
	}
	/**
	 * Reads the three key parts from the request and loads the record through the facade. Whatever
	 * the facade returns for that key is set on the request.
	 */
	public void view(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ParamUtils paramUtils = new ParamUtils(request);
		String vsInvoiceLevelUnitType;
		String vsInvoiceLevelUnitCode;
		String vsInvoiceLevelComCode; 
		vsInvoiceLevelUnitType = paramUtils.getParameter("vsInvoiceLevelUnitType");
		vsInvoiceLevelUnitCode = paramUtils.getParameter("vsInvoiceLevelUnitCode");
		vsInvoiceLevelComCode = paramUtils.getParameter("vsInvoiceLevelComCode");
		BLVsInvoiceLevelFacadeBase blVsInvoiceLevel = new BLVsInvoiceLevelFacadeBase();
		VsInvoiceLevelDto vsInvoiceLevelDto = blVsInvoiceLevel.findByPrimaryKey(vsInvoiceLevelUnitType, vsInvoiceLevelUnitCode, vsInvoiceLevelComCode);
		request.setAttribute("vsInvoiceLevelDto", vsInvoiceLevelDto);
	}
	/**
	 * Writes the company codes linked to the given UserCode together with their company names. For
	 * codes A, B, A with names N1, N2, N1 the body is
	 * "A_FIELD_SEPARATOR_N1_GROUP_SEPARATOR_B_FIELD_SEPARATOR_N2". Later repeats of a code are
	 * skipped, and the group separator goes before every entry but the first. An empty list writes
	 * an empty body.
	 */
	public void getLevelComCode(HttpServletRequest request,HttpServletResponse response) throws Exception {
		OutputStream os = response.getOutputStream();
    	try {
    		ParamUtils paramUtils = new ParamUtils(request);
    		String unitCode = paramUtils.getParameter("UserCode");
    		String[] centerCode = new String[]{};
    		String[] centerName = new String[]{};
    		VsInvoiceLevelGetLevelComCodeCommand vsInvoiceLevelGetLevelComCodeCommand = new VsInvoiceLevelGetLevelComCodeCommand(unitCode);
    		Collection comCodeList = (Collection) vsInvoiceLevelGetLevelComCodeCommand.execute();
    		Iterator ite = comCodeList.iterator();
    		centerCode = new String[comCodeList.size()];
    		centerName = new String[comCodeList.size()];
    		UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
    		// The iterator and the index advance together, so each code gets exactly one name,
    		// taken from its company record.
    		for( int i=0 ; i<comCodeList.size() ; i++){
    			centerCode[i] = (String) ite.next();
    			PrpDcompanyDto prpDcompanyDto = uiPrpDcompanyAction.findByPrimaryKey(centerCode[i]);
    			centerName[i] = prpDcompanyDto.getComCName();
    		}
    		Map centerCodeMap = new HashMap();
    		StringBuffer buffer = new StringBuffer();
    		for (int i = 0; i < centerCode.length;i++) {
    			if (centerCodeMap.containsKey(centerCode[i])) {
    				continue;
    			}
    			if (centerCodeMap.size() > 0) {
    				buffer.append("_GROUP_SEPARATOR_");
    			}
    			centerCodeMap.put(centerCode[i],"");
    			buffer.append(centerCode[i]);
    			buffer.append("_FIELD_SEPARATOR_");
    			buffer.append(centerName[i]);
    		}
    		os.write(buffer.toString().getBytes("UTF-8"));
    	}catch(Exception e) {
    		// On any exception the body is the short error text, encoded with the platform default
    		// charset rather than UTF-8. The exception is not rethrown, so the flush below still
    		// runs. Nothing is written before the final write, so no partial list precedes the
    		// error.
    		os.write("error:getLevelComCode ".getBytes());
    	}
    	os.flush();
	}
	/**
	 * Writes the bank accounts of the given center and PayRef whose currency equals the Currency
	 * parameter, as code and name pairs in the getLevelComCode format. A PayRef that is not an
	 * integer raises NumberFormatException, which the catch turns into the error text.
	 */
	public void getAccountCode(HttpServletRequest request,HttpServletResponse response) throws Exception { 
		OutputStream os = response.getOutputStream();
    	try {
    		ParamUtils paramUtils = new ParamUtils(request);
    		String CenterCode = paramUtils.getParameter("CenterCode");
    		String Currency = paramUtils.getParameter("Currency");
    		int PayRef = Integer.parseInt(paramUtils.getParameter("PayRef"));
    		String[] accountCode = new String[]{};
    		String[] accountName = new String[]{};
    		BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
    		blAccBankAccount.getBankAccount(CenterCode,PayRef);
    		int count = 0;
    		// The first pass only counts matching accounts so the arrays can be sized exactly, and
    		// the second pass fills them in the same order. For accounts in CNY, USD, CNY with
    		// Currency CNY, the count is 2 and the arrays hold the first and third accounts.
    		for(int i=0;i<blAccBankAccount.getSize();i++){
    			if (blAccBankAccount.getArr(i).getCurrency().equals(Currency)){
    				count++;
    			}
    		}
    		accountCode = new String[count];
    		accountName = new String[count];
    		int index = 0;
    		for(int i=0;i<blAccBankAccount.getSize();i++){
    			if (blAccBankAccount.getArr(i).getCurrency().equals(Currency)){
    				accountCode[index] = blAccBankAccount.getArr(i).getAccountCode();
    				accountName[index] = blAccBankAccount.getArr(i).getAccountName();
    				index++;
    			}
    		}
    		Map centerCodeMap = new HashMap();
    		StringBuffer buffer = new StringBuffer();
    		// Repeated account codes keep only the name of their first occurrence.
    		for (int i = 0; i < accountCode.length;i++) {
    			if (centerCodeMap.containsKey(accountCode[i])) {
    				continue;
    			}
    			if (centerCodeMap.size() > 0) {
    				buffer.append("_GROUP_SEPARATOR_");
    			}
    			centerCodeMap.put(accountCode[i],"");
    			buffer.append(accountCode[i]);
    			buffer.append("_FIELD_SEPARATOR_");
    			buffer.append(accountName[i]);
    		}
    		os.write(buffer.toString().getBytes("UTF-8"));
    	}catch(Exception e) {
    		os.write("error:getAccountCode ".getBytes());
    	}
    	os.flush();
	}
	/**
	 * Writes the center companies reachable from each company code linked to the UserCode, in the
	 * getLevelComCode separator format. It also stores the linked codes and names on the request
	 * as comCodeArr and comNameArr.
	 */
	public void getCenterCode(HttpServletRequest request,HttpServletResponse response) throws Exception {
		OutputStream os = response.getOutputStream();
    	try {
    		ParamUtils paramUtils = new ParamUtils(request);
    		String unitCode = paramUtils.getParameter("UserCode");
    		String[] comCode = null;
    		String[] comName = null;
    		VsInvoiceLevelGetLevelComCodeCommand vsInvoiceLevelGetLevelComCodeCommand = new VsInvoiceLevelGetLevelComCodeCommand(unitCode);
    		Collection comCodeList = (Collection) vsInvoiceLevelGetLevelComCodeCommand.execute();
    		Iterator ite = comCodeList.iterator();
    		comCode = new String[comCodeList.size()];
    		comName = new String[comCodeList.size()];
    		UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
    		for( int i=0 ; i<comCodeList.size() ; i++){
    			comCode[i] = (String) ite.next();
    			PrpDcompanyDto prpDcompanyDto = uiPrpDcompanyAction.findByPrimaryKey(comCode[i]);
    			comName[i] = prpDcompanyDto.getComCName();
    		}
    		request.setAttribute("comCodeArr", comCode);
    		request.setAttribute("comNameArr", comName);
    		ArrayList centerCodeList = new ArrayList();
    		ArrayList centerNameList = new ArrayList();
    		for(int i=0 ; i<comCode.length ; i++){
    			String conditions = "ComCode ='"+comCode[i]+"'";
    			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    			blPrpDcompany.query(conditions);
    			// Only the first company row found for the code is read for its center flag and
    			// upper company code.
    			String centerFlag = blPrpDcompany.getArr(0).getCenterFlag();
    			String strUpperComCode = blPrpDcompany.getArr(0).getUpperComCode();
    			// DBTYPE selects the SQL dialect. DB2 builds the company chain with a recursive
    			// common table expression run through PrpDcompanyRecursionDownCommand, and any
    			// other value uses CONNECT BY inside the condition itself.
    			String dbType = com.sylarix.utility.SysConfig.getProperty("DBTYPE");
    			// For a CenterFlag of 1 or 0, the search climbs from the company through its upper
    			// companies. It collects the company itself if it is a center, plus every center
    			// whose upper company lies on that chain.
    			if(centerFlag.equals("1") || centerFlag.equals("0")){
    				if (dbType.equals("DB2")){
    	    			String db2Recursion = new StringBuilder().append(" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  (")
    	    			                      .append("select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='")
    	    			                      .append(comCode[i]).append("'")
    	    			                      .append("union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from ")
    	    			                      .append(" PRPDCOMPANY sub,temptable super where super.UpperComCode=sub.ComCode and ")
    	    			                      .append(" super.UpperComCode<>super.ComCode and sub.Validstatus = '1')")
    	    			                      .append(" select COMCODE from temptable  ORDER BY ComCode")
    	    			                      .toString();
    	    			PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(db2Recursion);
    	    			// The command's string result is placed as-is inside the IN list, so it
    	    			// must already be in SQL list form.
    	    			String strcomCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
    				conditions =" ComCode='"+ comCode[i] +"' AND CenterFlag = '1'" +" OR CenterFlag = '1' AND UpperComCode in (" + strcomCodes + ")" + " ORDER BY ComCode";
    				}else{
    				conditions =" ComCode='"+ comCode[i] +"' AND CenterFlag = '1'"
 				             + " OR CenterFlag = '1' AND UpperComCode in (Select ComCode from PrpDcompany where CenterFlag in ('0','1') start with ComCode='"+ comCode[i] +"'" 
 				             + " Connect By Prior UpperComCode = ComCode AND Prior UpperComCode != Prior ComCode) ORDER BY ComCode";
    				}
    				blPrpDcompany.query(conditions);
    				// Codes already collected for an earlier linked company are skipped, so
    				// centerCodeList and centerNameList stay aligned and hold each code once.
    				for(int j=0 ; j<blPrpDcompany.getSize() ; j++){
    					if(centerCodeList.contains(blPrpDcompany.getArr(j).getComCode())){
    						continue;
    					}
    					centerCodeList.add(blPrpDcompany.getArr(j).getComCode());
    					centerNameList.add(blPrpDcompany.getArr(j).getComCName());
    				}
    			}else{
    				// For any other flag the search starts from the company's upper company and
    				// walks down from it. It collects that upper company if it is a center, plus
    				// the centers found beneath it.
    				if (dbType.equals("DB2")){
    	    			String db2Recursion = new StringBuilder().append(" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  (")
    	    			                      .append("select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='")
    	    			                      .append(strUpperComCode).append("'")
    	    			                      .append("union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from ")
    	    			                      .append(" PRPDCOMPANY sub,temptable super where super.ComCode=sub.UpperComCode and ")
    	    			                      .append(" sub.ComCode<>sub.UpperComCode and sub.Validstatus = '1')")
    	    			                      .append(" select COMCODE from temptable  ORDER BY ComCode")
    	    			                      .toString();
    	    			PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(db2Recursion);
    	    			String strcomCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
    				conditions =" ComCode='"+ strUpperComCode +"' AND CenterFlag = '1'" +" OR CenterFlag = '1' AND UpperComCode in (" + strcomCodes + ")" + " ORDER BY ComCode";
    				}else{
    				conditions =" ComCode = '"+ strUpperComCode +"' AND CenterFlag='1'" 
    			             + " OR CenterFlag='1' AND ComCode in (Select UpperComCode from PrpDcompany where CenterFlag in ('0','1') start with UpperComCode = '"+ strUpperComCode +"'"
    			             + "Connect By Prior ComCode = UpperComCode AND ComCode != UpperComCode) ORDER BY ComCode";
    				}
    				blPrpDcompany.query(conditions);
    				for(int j=0 ; j<blPrpDcompany.getSize() ; j++){
    					if(centerCodeList.contains(blPrpDcompany.getArr(j).getComCode())){
    						continue;
    					}
    					centerCodeList.add(blPrpDcompany.getArr(j).getComCode());
    					centerNameList.add(blPrpDcompany.getArr(j).getComCName());
    				} 
    			}	
    		}
    		// Builds the body from the collected lists in the same format as getLevelComCode. The
    		// map keeps the first name for each code.
    		Map centerCodeMap = new HashMap();
    		StringBuffer buffer = new StringBuffer();
    		for (int i = 0; i < centerCodeList.size();i++) {
    			if (centerCodeMap.containsKey(centerCodeList.get(i))) {
    				continue;
    			}
    			if (centerCodeMap.size() > 0) {
    				buffer.append("_GROUP_SEPARATOR_");
    			}
    			centerCodeMap.put(centerCodeList.get(i),"");
    			buffer.append(centerCodeList.get(i));
    			buffer.append("_FIELD_SEPARATOR_");
    			buffer.append(centerNameList.get(i));
    		}
    		os.write(buffer.toString().getBytes("UTF-8"));
    	}catch(Exception e) {
    		// As in the other lookups, an exception becomes the error text in the default charset,
    		// and the flush still follows.
    		os.write("error:getCenterCode ".getBytes());
    	}
    	os.flush();
	}

	// doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value) {
		// A null value passes through as null, and once concatenated into a condition it becomes
		// the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
}
