/*
 * Handles the web requests for invoice-level account records, each identified by unit type, unit
 * code and account code together. For insert and update, generateDto reads the form fields into a
 * VsInvoiceLevelAccountDto, and for queries generateConditions turns the same fields into a
 * condition string. Each operation then runs a matching command object through execute(), and
 * results go back to the page as request attributes. List pages submit parallel arrays of key
 * fields plus checkboxSelect row indices, which delete and prepareUpdate use to pick rows. query
 * saves its conditions and paging on the session user, so queryContinue can later page through the
 * same result set.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.payment.ui.model.VsInvoiceLevelAccountDeleteCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelAccountFindByConditionsCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelAccountFindByPrimaryKeyCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelAccountInsertCommand;
import com.sylarix.payment.ui.model.VsInvoiceLevelAccountUpdateCommand;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.sysframework.web.view.AbstractForm;
import com.sylarix.visa.dto.custom.PageDto;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * UIVsInvoiceLevelAccountAction.
 *
 */
public class UIVsInvoiceLevelAccountAction extends BaseProcessAction {

	/**
	 * Generating VsInvoiceLevelAccountDto by request.
	 *
	 * @param request
	 * @return com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto
	 * @throws Exception
	 */
	public VsInvoiceLevelAccountDto generateDto(HttpServletRequest request)
			throws Exception {

		// ParamUtils wraps the request, whereas generateConditions below reads the same fields
		// with request.getParameter directly.
		ParamUtils paramUtils = new ParamUtils(request);

		String unitType = paramUtils.getParameter("vsInvoiceLevelAccountUnitType");
		String unitCode = paramUtils.getParameter("vsInvoiceLevelAccountUnitCode");
		String currency = paramUtils.getParameter("vsInvoiceLevelAccountCurrency");
		String accountCode = paramUtils.getParameter("vsInvoiceLevelAccountAccountCode");
		String accountName = paramUtils.getParameter("vsInvoiceLevelAccountAccountName");
		String bankCode = paramUtils.getParameter("vsInvoiceLevelAccountBankCode");
		// Start and end dates are parsed with the same DateTime format argument, so both request
		// values must follow that one format.
		DateTime startDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelAccountStartDate"), 13);
		DateTime endDate = new DateTime(paramUtils.getParameter("vsInvoiceLevelAccountEndDate"), 13);
		// Only the eight form fields are set; every other DTO field keeps whatever the constructor
		// gave it.
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto();

		vsInvoiceLevelAccountDto.setUnitType(unitType);
		vsInvoiceLevelAccountDto.setUnitCode(unitCode);
		vsInvoiceLevelAccountDto.setCurrency(currency);
		vsInvoiceLevelAccountDto.setAccountCode(accountCode);
		vsInvoiceLevelAccountDto.setAccountName(accountName);
		vsInvoiceLevelAccountDto.setBankCode(bankCode);
		vsInvoiceLevelAccountDto.setStartDate(startDate);
		vsInvoiceLevelAccountDto.setEndDate(endDate);
		return vsInvoiceLevelAccountDto;
	}

	/**
	 * Generating sql conditions by request.
	 *
	 * @param request
	 * @return java.lang.String
	 * @throws Exception
	 */
	public String generateConditions(HttpServletRequest request)
			throws Exception {

		String unitType = request.getParameter("vsInvoiceLevelAccountUnitType");
		String unitCode = request.getParameter("vsInvoiceLevelAccountUnitCode");
		String currency = request.getParameter("vsInvoiceLevelAccountCurrency");
		String accountCode = request
				.getParameter("vsInvoiceLevelAccountAccountCode");
		String accountName = request
				.getParameter("vsInvoiceLevelAccountAccountName");
		String bankCode = request.getParameter("vsInvoiceLevelAccountBankCode");
		String startDate = request.getParameter("vsInvoiceLevelAccountStartDate");
		String endDate = request.getParameter("vsInvoiceLevelAccountEndDate");

		// The always-true 1=1 keeps the string a valid condition even if no fragment gets
		// appended.
		String conditions = "1=1";
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.UnitType", unitType, "=");
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.UnitCode", unitCode, "=");
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.Currency", currency, "=");
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.AccountCode", accountCode, "=");
		// Account name is compared with "=" like the codes, so it must match exactly.
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.AccountName", accountName, "=");
		conditions += Condition.convertString(
				"vsInvoiceLevelAccount.BankCode", bankCode, "=");
		// Dates go through convertDate rather than convertString, with the raw request text passed
		// on.
		conditions += Condition.convertDate(
				"vsInvoiceLevelAccount.StartDate", startDate, "=");
		conditions += Condition
				.convertDate("vsInvoiceLevelAccount.EndDate", endDate, "=");
		return conditions;
	}

	/**
	 * delete
	 */
	public void delete(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

		// Get params
		ParamUtils paramUtils = new ParamUtils(request);
		// checkboxSelect holds the chosen rows as decimal index strings, and the three key arrays
		// below must be parallel so that one index picks a single row's three key values.
		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String[] vsInvoiceLevelAccountUnitTypes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountUnitType");
		String[] vsInvoiceLevelAccountUnitCodes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountUnitCode");
		String[] vsInvoiceLevelAccountAccountCodes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountAccountCode");
		// Example: checkboxSelect {"0","2"} deletes two records, built from element 0 and element
		// 2 of each key array. A non-numeric index makes parseInt throw. Each deletion executes on
		// its own, so if a later one throws, the earlier ones have already run.
		for (int i = 0; i < myselect.length; i++) {
			String vsInvoiceLevelUnitType = vsInvoiceLevelAccountUnitTypes[Integer
					.parseInt(myselect[i])];
			String vsInvoiceLevelUnitCode = vsInvoiceLevelAccountUnitCodes[Integer
					.parseInt(myselect[i])];
			String vsInvoiceLevelAccountAccountCode = vsInvoiceLevelAccountAccountCodes[Integer
					.parseInt(myselect[i])];
			// The key fields go in the same order (unit type, unit code, account code) that the
			// find-by-key command takes.
			VsInvoiceLevelAccountDeleteCommand command = new VsInvoiceLevelAccountDeleteCommand(
					vsInvoiceLevelUnitType, vsInvoiceLevelUnitCode,vsInvoiceLevelAccountAccountCode);
			command.execute();
		}
	}

	/**
	 * insert
	 */
	public void insert(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// The record to add comes entirely from the form fields read by generateDto.
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = generateDto(request);

		VsInvoiceLevelAccountInsertCommand command = new VsInvoiceLevelAccountInsertCommand(
				vsInvoiceLevelAccountDto);
		command.execute();
	}

	/**
	 * prepareInsert
	 */
	public void prepareInsert(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// The blank DTO goes under vsInvoiceLevelAccountDto, the same attribute name that
		// prepareUpdate and view fill with a loaded record.
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto();
		request.setAttribute("vsInvoiceLevelAccountDto",
				vsInvoiceLevelAccountDto);
	}

	/**
	 * prepareQuery
	 */
	public void prepareQuery(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// This attribute name begins with a capital V, unlike the one set by prepareInsert,
		// prepareUpdate and view, so a page must read it under this exact spelling.
		request.setAttribute("VsInvoiceLevelAccountDto",
				new VsInvoiceLevelAccountDto());

	}

	/**
	 * prepareUpdate
	 */
	public void prepareUpdate(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

		ParamUtils paramUtils = new ParamUtils(request);

		String[] myselect = paramUtils.getParameterValues("checkboxSelect");
		String[] vsInvoiceLevelAccountUnitTypes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountUnitType");
		String[] vsInvoiceLevelAccountUnitCodes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountUnitCode");
		String[] vsInvoiceLevelAccountAccountCodes = paramUtils
				.getParameterValues("vsInvoiceLevelAccountAccountCode");
		// Only the first selected index is used; any further checked rows are ignored.
		String vsInvoiceLevelAccountUnitType = vsInvoiceLevelAccountUnitTypes[Integer
				.parseInt(myselect[0])];
		String vsInvoiceLevelAccountUnitCode = vsInvoiceLevelAccountUnitCodes[Integer
				.parseInt(myselect[0])];
		String vsInvoiceLevelAccountAccountCode = vsInvoiceLevelAccountAccountCodes[Integer
				.parseInt(myselect[0])];
		VsInvoiceLevelAccountFindByPrimaryKeyCommand command = new VsInvoiceLevelAccountFindByPrimaryKeyCommand(
				vsInvoiceLevelAccountUnitType, vsInvoiceLevelAccountUnitCode,vsInvoiceLevelAccountAccountCode);
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = (VsInvoiceLevelAccountDto) command
				.execute();
		request.setAttribute("vsInvoiceLevelAccountDto",
				vsInvoiceLevelAccountDto);
		// request.getParameter returns the first value of a repeated parameter, so these three
		// attributes hold the first submitted element of each key array, whichever row was
		// selected.
		request.setAttribute("vsInvoiceLevelAccountUnitType", request
				.getParameter("vsInvoiceLevelAccountUnitType"));
		request.setAttribute("vsInvoiceLevelAccountUnitCode", request
				.getParameter("vsInvoiceLevelAccountUnitCode"));
		request.setAttribute("vsInvoiceLevelAccountAccountCode", request
				.getParameter("vsInvoiceLevelAccountAccountCode"));
	}

	/**
	 * query
	 */
	public void query(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Parameters operation
		ParamUtils paramUtils = new ParamUtils(request);

		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

		// Params
		int pageNo = paramUtils.getIntParameter("pageNo", 1);
		int rowsPerPage = Integer.parseInt(AppConfig
				.get("sysconst.ROWS_PERPAGE"));
		String conditions = generateConditions(request);
		// Saved under the key vsInvoiceLevelAccount before the search so queryContinue can rerun
		// it. A user object must be in the session, otherwise this call throws
		// NullPointerException.
		user.setQueryCondition("vsInvoiceLevelAccount", conditions, pageNo,
				rowsPerPage);

		// Action
		VsInvoiceLevelAccountFindByConditionsCommand command = new VsInvoiceLevelAccountFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord) command.execute();

		// Rendering to page
		request.setAttribute("fm", new AbstractForm(pageRecord));
		// The same PageRecord is exposed twice: wrapped in an AbstractForm as fm, and as its bare
		// result collection for the list.
		request.setAttribute("vsInvoiceLevelAccountOverview",
				pageRecord.getResult());
		PageDto pageDto = new PageDto();
		request.setAttribute("pageDto", pageDto);

	}

    /**
	  * 按条件查询，不分页
	  */
	  public Collection findByConditions(String conditions)
	    		throws Exception {
	    	// Action
	        VsInvoiceLevelAccountFindByConditionsCommand command = new VsInvoiceLevelAccountFindByConditionsCommand(
	    			conditions, 0, 0);
	        // Page number and size are both passed as zero, and only the result collection is
	        // returned, without the PageRecord's paging data.
	        PageRecord pageRecord = (PageRecord) command.execute();
	    
	        return pageRecord.getResult();
	        
	    }
	/**
	 * queryContinue
	 */
	public void queryContinue(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

		ParamUtils paramUtils = new ParamUtils(request);
		// Falls back to every record when the last saved query belongs to a different key.
		String conditions = "1=1";

		// Requires a saved query condition on the user; the key check stops conditions saved by
		// another screen from being applied here.
		if (user.getQueryCondition().getQueryKey().equals(
				"vsInvoiceLevelAccount")) {
			conditions = user.getQueryCondition().getConditions();
		}
		// Request values win, otherwise the saved page and size are reused, even when the saved
		// key was another one. Example: saved pageNo 2 and rowsPerPage 20 with a request pageNo=3
		// gives page 3 of 20 rows under the same conditions.
		int pageNo = paramUtils.getIntParameter("pageNo", user
				.getQueryCondition().getPageNo());
		int rowsPerPage = paramUtils.getIntParameter("rowsPerPage", user
				.getQueryCondition().getRowsPerPage());
		// Saving again records the new page and size, so the next continue starts from them.
		user.setQueryCondition("vsInvoiceLevelAccount", conditions, pageNo,
				rowsPerPage);
		// Action invoke
		VsInvoiceLevelAccountFindByConditionsCommand command = new VsInvoiceLevelAccountFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = (PageRecord) command.execute();

		// Rendering to page
		request.setAttribute("fm", new AbstractForm(pageRecord));
		// Unlike query, this method sets no pageDto attribute.
		request.setAttribute("vsInvoiceLevelAccountOverview", pageRecord.getResult());
	}

	/**
	 * update
	 */
	public void update(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// The DTO carries the key fields from the form together with the new values, so what the
		// form submits for unit type, unit code and account code is what the update command
		// receives.
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = generateDto(request);

		VsInvoiceLevelAccountUpdateCommand command = new VsInvoiceLevelAccountUpdateCommand(
				vsInvoiceLevelAccountDto);
		command.execute();
	}

	/**
	 * view
	 */
	public void view(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Session
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

		ParamUtils paramUtils = new ParamUtils(request);

		// The key comes directly from single-valued parameters rather than through checkbox
		// indices as in prepareUpdate.
		String vsInvoiceLevelAccountUnitType = paramUtils
				.getParameter("vsInvoiceLevelAccountUnitType");
		String vsInvoiceLevelAccountUnitCode = paramUtils
				.getParameter("vsInvoiceLevelAccountUnitCode");
		String vsInvoiceLevelAccountAccountCode = paramUtils
		.getParameter("vsInvoiceLevelAccountAccountCode");
		VsInvoiceLevelAccountFindByPrimaryKeyCommand command = new VsInvoiceLevelAccountFindByPrimaryKeyCommand(
				vsInvoiceLevelAccountUnitType, vsInvoiceLevelAccountUnitCode,vsInvoiceLevelAccountAccountCode);
		VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = (VsInvoiceLevelAccountDto) command
				.execute();
		request.setAttribute("vsInvoiceLevelAccountDto",
				vsInvoiceLevelAccountDto);

	}
}
