/*
 * Dossier controller that turns each call into a model-layer command and returns that command's
 * execute result, cast to the expected type. The save, destroy and confirm calls pass a collection
 * of dossier DTOs through, while the queries take a condition string. GetQueryConditions builds
 * that string from request parameters and the session's InvoiceComCode, caches it in the session
 * under VsDossierQueryReadConditions and reuses it on later requests whose Type is not input. A
 * search with Type=input must therefore run before later requests can rely on the cached value.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.ui.model.SaveTransDestroySaveCommand;
import com.sylarix.visa.ui.model.SaveTransDossierConfirmSaveCommand;
import com.sylarix.visa.ui.model.SaveTransDossierSaveCommand;
import com.sylarix.visa.ui.model.VsDossierFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsDossierFindDetailByConditionsCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;
import com.sylarix.visaquery.bl.facade.BLVsDossierFacade;
import com.sylarix.visaquery.ui.model.VsDossierFindByConditionsCommand;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Title: Controller 类
 * </p>
 */
public class UIVsDossierAction { // Contoller

	/**
	 * 
	 * @param vsDossierDtoList
	 *            Collection
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public String DossierSave(Collection vsDossierDtoList) throws SQLException,
			Exception {
		// The command decides how the collection is stored; this method only casts its result to
		// String.
		SaveTransDossierSaveCommand dossierSaveCommand = new SaveTransDossierSaveCommand(
				vsDossierDtoList);
		return (String) dossierSaveCommand.execute();
	}
	
	public String DestroySave(Collection vsDossierDtoList) throws SQLException,
			Exception {
		// Same pattern as DossierSave, using the destroy command on the same kind of collection.
		SaveTransDestroySaveCommand destroySaveCommand  = new SaveTransDestroySaveCommand (
				vsDossierDtoList);
		return (String) destroySaveCommand.execute();
	}
	
	public String DossierConfirm(Collection vsDossierDtoList) throws SQLException,
			Exception {
		// Same pattern again, using the confirm command.
		SaveTransDossierConfirmSaveCommand dossierConfirmSaveCommand  = new SaveTransDossierConfirmSaveCommand (
				vsDossierDtoList);
		return (String) dossierConfirmSaveCommand.execute();
	}

	/**
	 * Returns a WHERE fragment that ends with an ORDER BY and also stores it as the request
	 * attribute conditions.
	 */
	public String GetQueryConditions(HttpServletRequest httpServletRequest) {
		String Type = httpServletRequest.getParameter("Type");
		// Holds three slots, one per field: DossierNo and VisaCode get type 0 and Quantity gets
		// type 1. i is not incremented after the last slot, so it stops at index 2.
		String[] parameters = new String[3];
		String[] datatypes = new String[3];
		String[] tags = new String[3];
		String[] values = new String[3];
		String conditions = "";
		int i = 0;
		UIQueryAction uiQueryAction = new UIQueryAction();
		String comCode =(String)httpServletRequest.getSession().getAttribute("InvoiceComCode");
		String startSerialNo = httpServletRequest.getParameter("StartSerialNo");
		String endSerialNo = httpServletRequest.getParameter("EndSerialNo");
        // 保留字符串，用于保存接口接收的数据
		String vsStartDossierInputDate = "";
		String vsEndDossierInputDate = "";


		// Only Type=input builds a new condition; any other Type reuses the copy saved in the
		// session.
		if (Type.equals("input")) {
			parameters[i] = "DossierNo";
			datatypes[i++] = "0";
			parameters[i] = "Quantity";
			datatypes[i++] = "1";
			parameters[i] = "VisaCode";
			datatypes[i] = "0";
			tags = uiQueryAction.getTags(httpServletRequest, parameters);
			values = uiQueryAction.getValues(httpServletRequest, parameters);
			// The base condition comes first, and serial-number tests follow. Those tests treat
			// blank or whitespace-only input as absent and compare values as text. With bounds
			// 0100 and 0200, a dossier matches when its range overlaps them: startSerialNo <=
			// '0200' and endSerialNo >= '0100'. With only one bound, only that side is tested.
			conditions = uiQueryAction.getConditions(httpServletRequest,
					parameters, datatypes, tags, values);
			// 根据开始流水号和结束流水号生成Conditions;
			if (!startSerialNo.equals("") && startSerialNo.trim().length() > 0)
				// 两个都填写了
				if (!endSerialNo.equals("") && endSerialNo.trim().length() > 0)
					conditions += " and (startSerialNo <= '" + endSerialNo.replace("'", "''") + "' and endSerialNo >='"
							+ startSerialNo.replace("'", "''") + "')";
				else
					conditions += " and endSerialNo >='" + startSerialNo.replace("'", "''") + "'";
			else if (!endSerialNo.equals("") && endSerialNo.trim().length() > 0)
				conditions += " and startSerialNo <= '" + endSerialNo.replace("'", "''") + "'";
			// Adds the date window only when both dates are present; SYLARIX_to_date is called
			// with the yyyy-mm-dd pattern for each.
			if (httpServletRequest.getParameter("vsStartDossierInputDate") != null
					&& httpServletRequest.getParameter("vsEndDossierInputDate") != null) {
				vsStartDossierInputDate = httpServletRequest
						.getParameter("vsStartDossierInputDate");
				vsEndDossierInputDate = httpServletRequest
						.getParameter("vsEndDossierInputDate");
				conditions=conditions+" AND (InputDate >= SYLARIX_to_date('"
						+vsStartDossierInputDate.replace("'", "''")
						+"','yyyy-mm-dd') AND InputDate <= SYLARIX_to_date('"
						+vsEndDossierInputDate.replace("'", "''")+"','yyyy-mm-dd'))";
			}
			// 接收查询条件后，根据当前用户所属机构过滤数据
			conditions += " and usercode in (select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"+comCode+"')";
			// The line before limits rows to usercodes that are unit codes under the session's
			// InvoiceComCode with unitType other than 0. ORDER BY is added last, so nothing can be
			// appended to this string afterwards.
			conditions += " ORDER BY flag,VisaCode,inputdate desc";
			// Cached so later non-input requests reuse the same filter and sort order.
			httpServletRequest.getSession().setAttribute("VsDossierQueryReadConditions", conditions);
			} else {
			// Null if no input search has run in this session.
			conditions = (String) httpServletRequest.getSession().getAttribute("VsDossierQueryReadConditions");
		}

		httpServletRequest.setAttribute("conditions", conditions);
		return conditions;
	}
	
	 /**
     * 返回查询结果的行数
     * 
     * @param conditions
     *            String
     * @return int
     * @throws Exception
     */
    public int getRowsCount(String conditions) throws Exception {
        // Passes the condition string unchanged to BLVsDossierFacade for counting.
        BLVsDossierFacade blVsDossierFacade = new BLVsDossierFacade();
        return blVsDossierFacade.getCount(conditions);
    }

	/**
	 * 根据主键进行查询的方法.
	 * 
	 * @param DossierNo
	 *            主键
	 * @return 返回VsDossierDto对象
	 * @throws Exception
	 */
	public VsDossierDto findByPrimaryKey(String DossierNo) throws SQLException, Exception {
		// Runs the key lookup as a command and casts its result to VsDossierDto.
		VsDossierFindByPrimaryKeyCommand vsDossierFindByPrimaryKeyCommand = new VsDossierFindByPrimaryKeyCommand(
				DossierNo);
		return (VsDossierDto) vsDossierFindByPrimaryKeyCommand.execute();
	}

	/**
	 * 根据条件进行查询的方法.
	 * 
	 * @param conditions
	 *            查询条件
	 * @param rowsPerPage
	 *            每页行数
	 * @param pageNo
	 *            页号
	 * @return 返回PageRecord对象
	 * @throws Exception
	 */
	public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage)
			throws Exception {
		// The paged query runs in the command with the same condition string.
		VsDossierFindByConditionsCommand vsDossierFindByConditionsCommand = new VsDossierFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		return (PageRecord) vsDossierFindByConditionsCommand.execute();
	}
	
	/**
	 * 根据条件查询单证明细
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public Collection findDetailByConditions(String conditions) throws Exception {
		// Returns whatever collection the detail command produces for these conditions.
		VsDossierFindDetailByConditionsCommand vsDossierFindDetailByConditionsCommand = new VsDossierFindDetailByConditionsCommand(conditions);
		return (Collection) vsDossierFindDetailByConditionsCommand.execute();
	}
}
