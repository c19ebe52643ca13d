/*
 * Handles the business-configuration screens for VsCodeSetDto records, each keyed by risk code,
 * certificate type, company code and ration type. After a session check, the UIAction request
 * parameter picks one branch: prepare a blank entry form, save a new entry, show or prepare
 * editing of one record, save an edit, delete selected records, or run a paged search. Lookups,
 * saves and deletes go through a UIVsBusinessConfigAction created per request. Most branches store
 * the Struts forward name in operateType and the final return uses it; error paths return early.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.ui.control.action.UIVsBusinessConfigAction;
import com.sylarix.visa.ui.control.viewhelper.VsBusinessConfigViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 签证业务管理 Action 类
 */

public class UIVsBusinessConfigFacade extends Action {

	// 定义一个Log变量
	private static Log logger = LogFactory
			.getLog(UIVsBusinessConfigFacade.class);

	public UIVsBusinessConfigFacade() {
	}

	public ActionForward execute(ActionMapping aActionMapping,
			ActionForm aActionForm, HttpServletRequest aRequest,
			HttpServletResponse aResponse) throws Exception {

		// 定义变量
		String operateType = "initial";
		String strUIAction = "";
		int pageNo = 0;
		int rowsPerPage = 0;
		Collection collVsCodeSetDto = null;
		PageRecord pageRecord = null;

		// 判断用户是否超时
		String userName = (String) aRequest.getSession().getAttribute(
				"UserCode");
		// The timeout check runs before any parameter is read; the UserException is stored under
		// the Struts exception key for the AdminTimeOut page to show.
		if (userName == null) {
			aRequest.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIUseReadyInputFacade",
							"用户session超时，请重新登陆！"));
			return aActionMapping.findForward("AdminTimeOut");
		}

		// 定义UIVsBusinessConfigAction类对象
		UIVsBusinessConfigAction vsCodeSetDtoAction = new UIVsBusinessConfigAction();

		// 获取前台传回的jsp页面参数：UI操作标志
		strUIAction = aRequest.getParameter("UIAction");
		// A missing UIAction is treated as "initial", which no branch below handles.
		if (strUIAction == null) {
			strUIAction = "initial";
		}

		/*
		 * ************************************************************************
		 * 用途：新增业务配置 构造新增视图类，放入request属性，跳转input页面
		 * *************************************************************************
		 */
		if ("input".equals(strUIAction)) {
			// 构造新增视图类，发送给页面属性
			VsBusinessConfigViewHelper vsBusinessConfigViewHelper = new VsBusinessConfigViewHelper();
			// A blank DTO and the operate type "inputSave" make the next submit of the form land
			// in the inputSave branch.
			vsBusinessConfigViewHelper.setvsCodeSetDto(new VsCodeSetDto());
			vsBusinessConfigViewHelper
					.setOperateType("inputSave");
			aRequest.setAttribute("vsBusinessConfigViewHelper",
					vsBusinessConfigViewHelper);
			operateType = "input";
		}

		/**
		 * ************************************************************************
		 * 用途：保存新增的业务配置 跳转目标由UIVsBusinessConfigAction的getInputMessage方法返回，
		 * 出现UserException时跳转error页面
		 * **************************************************************************
		 */
		if ("inputSave".equals(strUIAction)) {
			try {
				// The forward name comes straight from getInputMessage instead of being fixed
				// here.
				operateType = vsCodeSetDtoAction
						.getInputMessage(aRequest);
			} catch (UserException userex) {
				// Business errors go to the error page with the exception attached under the
				// Struts key.
				aRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
				return aActionMapping.findForward("error");
			}
		}
		/*
		 * ************************************************************************
		 * 用途：修改，查询业务配置 按主键查询配置信息，query时显示详情，update时构造只读的修改视图
		 * *************************************************************************
		 */
		if ("query".equals(strUIAction)
				|| "update".equals(strUIAction)) {
			// 获取前台jsp传入参数
			String RiskCode = aRequest.getParameter("riskCode");
			String CertiType = aRequest.getParameter("certiType");
			String ComCode = aRequest.getParameter("comCode");
			String ratinoType = aRequest.getParameter("rationType");
			// Each key part is read as a single-valued parameter, unlike the delete branch, which
			// reads them as arrays.
			VsCodeSetDto vsCodeSetDto = vsCodeSetDtoAction.findByPrimaryKey(
					RiskCode, CertiType, ComCode, ratinoType);
			if ("query".equals(strUIAction)) {
				aRequest.setAttribute("vsCodeSetDto", vsCodeSetDto);
				operateType = "query";
			} else {
				VsBusinessConfigViewHelper vsBusinessConfigViewHelper = new VsBusinessConfigViewHelper();
				vsBusinessConfigViewHelper
						.setOperateType("updateSave");
				vsBusinessConfigViewHelper.setvsCodeSetDto(vsCodeSetDto);
				// The update view reuses the "input" page with edit type readonly, and its next
				// submit goes to the updateSave branch.
				vsBusinessConfigViewHelper
						.setEditType("readonly");
				aRequest.setAttribute("vsBusinessConfigViewHelper",
						vsBusinessConfigViewHelper);
				operateType = "input";
			}
		}

		/**
		 * ************************************************************************
		 * 用途：保存修改的业务配置 调用UIVsBusinessConfigAction的updateVsCodeSetDto方法，
		 * 成功跳转success，出现异常跳转fail
		 * **************************************************************************
		 */
		if ("updateSave".equals(strUIAction)) {
			try {
				vsCodeSetDtoAction.updateVsCodeSetDto(aRequest);
				operateType = "success";
			} catch (Exception ex) {
				// Any failure is logged and mapped to the "fail" forward rather than propagated.
				logger.error("updateSave failed", ex);
				operateType = "fail";
			}
		}

		/*
		 * ************************************************************************
		 * 用途：删除业务配置 逐一删除选定的记录，有一条删除失败即跳转error页面
		 * *************************************************************************
		 */
		if ("delete".equals(strUIAction)) {
			String[] RiskCode = aRequest.getParameterValues("riskCode");
			String[] CertiType = aRequest.getParameterValues("certiType");
			String[] ComCode = aRequest.getParameterValues("comCode");
			String[] ratinoType = aRequest.getParameterValues("rationType");
			// 将前台从下标1开始传入的非空certitype、comcode、rationtype转存到从0开始的数组中
			
			String[] CertiType2 = new String[RiskCode.length];
			String[] ComCode2 = new String[RiskCode.length];
			String[] ratinoType2 = new String[RiskCode.length];

			String message = "";
			String LINE_SEPARATOR = System.getProperty("line.separator");// 换行符

			int j = 0;
			// Index 0 is skipped and empty certiType entries are dropped, packing the rest from
			// index 0. Example: riskCode [r0,r1,r2] and certiType [c0,"","A","","B"] give
			// CertiType2 ["A","B",null], so (r1,A) and (r2,B) are deleted.
			for (int i = 1; i < CertiType.length; i++) {
				if (!CertiType[i].equals("")) {
					CertiType2[j] = CertiType[i];
					ComCode2[j] = ComCode[i];
					ratinoType2[j] = ratinoType[i];
					j++;
				}
			}

			try {
				for (int i = 1; i < RiskCode.length; i++) {
					String exceptionResult = vsCodeSetDtoAction
							.deleteVsCodeSetDto(RiskCode[i],
									CertiType2[i - 1], ComCode2[i - 1],
									ratinoType2[i - 1]);
					// A null or empty result from deleteVsCodeSetDto counts as success. On the
					// first other result the accumulated message, holding earlier successes plus
					// this failure, goes to the error page, and rows already deleted by earlier
					// calls are not undone by this method.
					if (exceptionResult == null || exceptionResult.equals("")) {
						message += "险种代码为　'" + RiskCode[i] + "' 单证类型为　'"
								+ CertiType2[i - 1] + "' 机构代码为 '"
								+ ComCode2[i - 1] + "' 定额类型为 '"
								+ ratinoType2[i - 1] + "' 的记录删除成功！！"
								+ LINE_SEPARATOR;
					} else {
						message += "险种代码为　'" + RiskCode[i] + "' 单证类型为　'"
								+ CertiType2[i - 1] + "' 机构代码为 '"
								+ ComCode2[i - 1] + "' 定额类型为 '"
								+ ratinoType2[i - 1] + "' 的记录删除失败！！"
								+ LINE_SEPARATOR;

						aRequest.setAttribute("org.apache.struts.action.EXCEPTION",
								new UserException(-98,
										-9999,
										"UIVsBusinessConfigFacade.delete",
										message));
						return aActionMapping.findForward("error");
					}
				}

				// The success text is only written to the log; the success forward carries no
				// message.
				logger.error("message is :" + message);

				operateType = "success";

			} catch (UserException uex) { // 例外分支
				aRequest.setAttribute("org.apache.struts.action.EXCEPTION", uex);
				return aActionMapping.findForward("error");
			} catch (SQLException e) { // 例外分支
				// SQLException and other exceptions are rethrown, so Struts exception handling,
				// not the forward name, decides the page.
				operateType = "fail";
				throw e;
			} catch (Exception e) { // 例外分支
				operateType = "fail";
				throw e;
			}

		}

		/**
		 * ************************************************************************
		 * 用途：条件查询 调用UIVsBusinessConfigAction类方法实现分页查询,并把查询结果放到vsBusinessConfigViewHelper对象中
		 * **************************************************************************
		 */
		if ("conditions".equals(strUIAction)) {
			// 根据前台传来的各项查询参数构造查询条件
			String conditions = vsCodeSetDtoAction.getConditions(aRequest);

			// pageNo defaults to 1 and rowsPerPage to the sysconst.ROWS_PERPAGE setting; a
			// non-numeric value makes Integer.parseInt throw NumberFormatException, which leaves
			// execute.
			if (aRequest.getParameter("pageNo") != null) {
				pageNo = Integer.parseInt(aRequest
						.getParameter("pageNo"));
			} else {
				pageNo = 1;
			}

			if (aRequest.getParameter("rowsPerPage") != null) {
				rowsPerPage = Integer.parseInt(aRequest
						.getParameter("rowsPerPage"));
			} else {
				rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
			}

			// 调用业务对象的方法实现查询
			pageRecord = vsCodeSetDtoAction.findByConditons(conditions, pageNo,
					rowsPerPage);

			// Results are copied into a List; a null result gets one blank DTO so the list page
			// always has a row to render.
			List vsCodeSetList = new ArrayList();

			// 获取页面需要显示的数据
			collVsCodeSetDto = pageRecord.getResult();

			if (collVsCodeSetDto != null) {
				Iterator iter = collVsCodeSetDto.iterator();
				while (iter.hasNext()) {
					VsCodeSetDto vsCodeSetDto = (VsCodeSetDto) iter.next();
					vsCodeSetList.add(vsCodeSetDto);
				}
			} else {
				// 没有查询结果时，也必须要传送一个空的对象
				vsCodeSetList.add(new VsCodeSetDto());
			}

			// 构造列表
			VsBusinessConfigViewHelper vsBusinessConfigViewHelper = new VsBusinessConfigViewHelper();

			// 设置列表属性（分页）
			vsBusinessConfigViewHelper.setPageNo(pageRecord.getPageNo());
			// The search parameters and the built conditions are echoed into the helper so the
			// form keeps its values when paging.
			vsBusinessConfigViewHelper.setTotalPage(pageRecord
					.getTotalPageCount());
			vsBusinessConfigViewHelper.setRiskCode(aRequest
					.getParameter("riskCode"));
			vsBusinessConfigViewHelper.setCertiType(aRequest
					.getParameter("certiType"));
			vsBusinessConfigViewHelper
					.setComCode(aRequest.getParameter("comCode"));
			vsBusinessConfigViewHelper.setRationType(aRequest
					.getParameter("rationType"));

			// 设置列表
			vsBusinessConfigViewHelper.setVsCodeSetList(vsCodeSetList);

			// 设置查询条件
			vsBusinessConfigViewHelper.setConditions(conditions);

			// 把页面信息存入request对象中
			aRequest.setAttribute("vsBusinessConfigViewHelper",
					vsBusinessConfigViewHelper);

			operateType = "conditions";
		}
		// Single exit for the non-error paths: the forward named by operateType.
		return aActionMapping.findForward(operateType);
	}
}
