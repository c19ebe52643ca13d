/*
 * Prepares the visa-code entry and maintenance pages, choosing the work by the EditType parameter,
 * which also names the Struts forward. For "inputNew" and "input" it builds a new VsCodeDto with
 * defaults from AppConfig and an empty company list. For "update" it loads the visa code, its code
 * sets and its companies inside one database transaction. For "show" and "writeOff" it loads the
 * visa code and its companies without a transaction. Each result is placed in request attributes
 * for the page.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsCodeSetAction;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsCodeCompanyAction;
import com.sylarix.visa.ui.control.viewhelper.VsCodeViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 * 用途：对签证单录入与管理的签证单页面进行初始状态的加载
 */
public class UIVsCodeIniFacade extends Action {

	private static Log logger = LogFactory.getLog(UIVsCodeSaveFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// EditType both picks the branch and, through findError, names the forward returned at the
		// end.
		String EditType = request.getParameter("EditType");
		HttpSession Session = request.getSession();
		String userCode = (String) Session.getAttribute("UserCode");
		String VisaCode = request.getParameter("visaCode");
		String findError = EditType;

		String conditions = "";
		int pageNo = 1;
		// Company lookups always ask for page 1 of 500 rows, so only the first 500 company rows
		// reach the page.
		int rowsPerPage = 500;

		// 构造签证单DTO
		VsCodeDto vsCodeDto = new VsCodeDto();
		VsCodeSetDto vsCodeSetDto = new VsCodeSetDto();
		VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
		// 构造签证单Action类
		UIVsCodeAction uiVsCodeAction = new UIVsCodeAction();

		BLVsCodeSetAction blVsCodeSetAction = new BLVsCodeSetAction();

		// 构造签证单适用机构Action类
		UIVsCodeCompanyAction uiVsCodeCompanyAction = new UIVsCodeCompanyAction();

		// 构造页面辅助类
		VsCodeViewHelper vsCodeViewHelper = new VsCodeViewHelper();

		Collection vsCodeCompanyViewView = null;
		PageRecord pageRecord = null;

		try {
			String UserCode = (String) request.getSession().getAttribute(
					"UserCode");
			// 判断用户是否超时
			if (UserCode == null) {
				request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,
						-1200, "UIRecycleQueryFacade", "用户session超时，请重新登陆！"));
				return mapping.findForward("AdminTimeOut");
			}

			// inputNew表示加载单证新增页面
			if (EditType.equals("inputNew")) {
				vsCodeDto.setOperatorCode(userCode);
				vsCodeDto.setValidStatus("1");
				vsCodeDto.setVisaPre(AppConfig.get("sysconst.VISAPRE")); // 获取签证前缀
				vsCodeDto.setCalcUnit("张");
				// VISALENGTH must be numeric; otherwise NumberFormatException reaches the generic
				// catch and is rethrown.
				vsCodeDto.setVisaNoLength(Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH")));

				request.setAttribute("vsCodeDto", vsCodeDto);

				// 清空签证单使用机构
				ArrayList arrayList = new ArrayList();
				// An empty list gives the new-entry page no companies to show.
				request.setAttribute("vsCodeCompanyview", arrayList);

				vsCodeViewHelper.VersionRegistView(request, EditType, vsCodeDto);

			}

			// input表示加载单证录入页面
			if (EditType.equals("input")) {
				vsCodeDto.setOperatorCode(userCode);
				vsCodeDto.setValidStatus("1");
				vsCodeDto.setVisaPre(AppConfig.get("sysconst.VISAPRE")); // 获取签证前缀
				vsCodeDto.setCalcUnit("张");
				vsCodeDto.setVisaNoLength(Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH")));

				request.setAttribute("vsCodeDto", vsCodeDto);

				// 清空签证单使用机构
				ArrayList arrayList = new ArrayList();
				request.setAttribute("vsCodeCompanyview", arrayList);

				vsCodeViewHelper.VersionRegistView(request, EditType, vsCodeDto);

			}

			// update表示加载单证修改页面
			if (EditType.equals("update")) {
				// The connection comes from the PAYMENTDATASOURCE setting. Commit happens only
				// after every lookup succeeds, and the finally block closes the connection on
				// every exit.
				DBManager dbManager = new DBManager();
				try {
					// 打开数据库处理对象
					dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					// 开始数据库事务
					dbManager.beginTransaction();

					vsCodeDto = uiVsCodeAction.findByPrimaryKey(VisaCode);
					request.setAttribute("vsCodeDto", vsCodeDto);

					// One condition, matching the loaded visa code, drives both the code-set query
					// and the company query.
					conditions = "visacode='" + vsCodeDto.getVisaCode() + "'";

					Collection collVsCodeSetDto = blVsCodeSetAction
							.findByConditions(dbManager, conditions);

					Iterator iter = collVsCodeSetDto.iterator();
					// Each pass overwrites the RiskCode attribute, so the last code set's risk
					// code wins; with no code sets the attribute is not set.
					while (iter.hasNext()) {
						vsCodeSetDto = (VsCodeSetDto) iter.next();
						// 设置险种代码
						request.setAttribute("RiskCode", vsCodeSetDto
								.getRiskCode());
					}

					// 查询相应的签证单的使用机构数据
					pageRecord = uiVsCodeCompanyAction.findByConditions(
							conditions, pageNo, rowsPerPage);
					// 获取指定页的数据
					vsCodeCompanyViewView = pageRecord.getResult();

					request.setAttribute("vsCodeCompanyview",
							vsCodeCompanyViewView);
					vsCodeViewHelper.VersionRegistView(request, EditType,
							vsCodeDto);

					// 成功执行，提交数据库事务
					dbManager.commitTransaction();

				} catch (SQLException sqle) {
					// SQLException text is logged only at debug level and the exception is
					// rethrown after the connection is closed.
					if (logger.isDebugEnabled()) {
						logger.debug(sqle.toString());
					}
					throw sqle;
				} finally {
					dbManager.close();
				}
			}

			// show、writeOff表示加载显示的页面
			if (EditType.equals("show") || EditType.equals("writeOff")) {

				// Unlike "update", this path opens no transaction, sets no RiskCode and does not
				// call VersionRegistView.
				vsCodeDto = uiVsCodeAction.findByPrimaryKey(VisaCode);
				request.setAttribute("vsCodeDto", vsCodeDto);

				conditions = "visacode='" + vsCodeDto.getVisaCode() + "'";

				// 查询相应的签证单的使用机构数据
				pageRecord = uiVsCodeCompanyAction.findByConditions(conditions,
						pageNo, rowsPerPage);
				// 获取指定页的数据
				vsCodeCompanyViewView = pageRecord.getResult();

				request.setAttribute("vsCodeCompanyview", vsCodeCompanyViewView);

			}

			// EditType is echoed so the target page knows which mode it was opened in.
			request.setAttribute("EditType", EditType);

		} catch (UserException userex) {
			// UserException leads to the error page; any other exception is rethrown to Struts.
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return mapping.findForward("error");
		} catch (Exception e) {

			throw e;
		}

		// 跳转到相应的处理步骤
		return mapping.findForward(findError);
	}

}
