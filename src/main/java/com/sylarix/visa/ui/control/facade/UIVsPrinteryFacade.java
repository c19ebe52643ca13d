/*
 * Handles printery records in Struts. After checking for a logged-in user, it dispatches on the
 * UIAction parameter to show a blank entry form, save a new record, look one up, mark one invalid,
 * update one, load one for editing, or run a paged search. Each branch only sets the forward name,
 * and the single mapping lookup at the end turns that name into a page; an absent or unknown
 * UIAction keeps "initial". One UIVsPrinteryAction per request does the data work.
 * VsPrinteryViewHelper objects carry form data and page state to the view, and the helper methods
 * take and return the forward name.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsPrinteryDto;
import com.sylarix.visa.ui.control.action.UIVsPrinteryAction;
import com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class UIVsPrinteryFacade extends Action {

	public UIVsPrinteryFacade() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String forward = "initial";
		String strUIAction = "";
		String currentUser;
		// When the session has no UserCode, a UserException is stored under the Struts exception
		// attribute key and the request goes to "AdminTimeOut" before any record work.
		currentUser = (String) request.getSession().getAttribute("UserCode");
		if (currentUser == null) {
			request
					.setAttribute(
							"org.apache.struts.action.EXCEPTION",
							new UserException(-98, -1200, "UIUseReadyInputFacade",
									"用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}

		UIVsPrinteryAction uIPrinteryAction = new UIVsPrinteryAction();

		strUIAction = request.getParameter("UIAction");
		if (strUIAction == null) {
			strUIAction = "initial";
		}

		// The blank form gets an empty DTO and the operate type "inputSave", which matches the
		// save branch below.
		if ("input".equals(strUIAction)) {
			VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
			vsPrinteryViewHelper.setVsPrinteryDto(new VsPrinteryDto());
			vsPrinteryViewHelper.setOpperateType("inputSave");
			request.setAttribute("vsPrinteryViewHelper", vsPrinteryViewHelper);

			forward = "input";

		}

		if ("inputSave".equals(strUIAction)) {
			forward = PrinteryInput(request, forward, uIPrinteryAction);
			// PrinteryInput returns "input" only when the code already exists. Here that case
			// becomes an error page with a UserException, so the refilled form helper it stored is
			// not the page shown.
			if (forward.equals("input")) {
				request.setAttribute("org.apache.struts.action.EXCEPTION",
						new UserException(-98, -9999, "UIVsPrinteryFacade",
								"此印刷厂代码已经存在，请重新输入！！"));
				return (mapping.findForward("error"));
			}

		}
		if ("select".equals(strUIAction)) {
			forward = PrinteryByQuery(request, forward, uIPrinteryAction);
		}

		// Deletion is logical: the record's valid status is set to "0" and saved through
		// updatePrintery. A code with no record forwards to "fail".
		if ("delete".equals(strUIAction)) {
			// Each catch block in this class rethrows the exception unchanged, so every failure
			// propagates out of execute to Struts.
			try {

				String printerycode = request.getParameter("printerycode");
				VsPrinteryDto vsprinteryDto = uIPrinteryAction
						.findByPrintery(printerycode);
				if (vsprinteryDto != null) {
					vsprinteryDto.setValidStatus("0");
					uIPrinteryAction.updatePrintery(vsprinteryDto);
					forward = "success";
				} else {
					forward = "fail";
				}

			} catch (UserException usee) {
				throw usee;
			} catch (SQLException sqle) {
				throw sqle;
			} catch (Exception e) {
				throw e;
			}
		}
		if ("update".equals(strUIAction)) {
			VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
			// The helper reads the edited fields from the request. The outcome depends only on
			// whether updatePrintery returns a non-null DTO.
			VsPrinteryDto VsPrinteryDto1 = vsPrinteryViewHelper.getVsPrinteryDto(request);

			try {
				VsPrinteryDto vsprinteryDto = uIPrinteryAction.updatePrintery(VsPrinteryDto1);
				if (vsprinteryDto != null) {
					forward = "success";
				} else {
					forward = "fail";
				}
			} catch (UserException usee) {
				throw usee;
			} catch (SQLException sqle) {
				throw sqle;
			} catch (Exception e) {
				throw e;
			}
		}

		// Loads an existing record into the input page with operate type "update" and edit type
		// "readonly", so the same "input" page serves both entry and editing.
		if ("updateinitial".equals(strUIAction)) {
			try {
				VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
				String printerycode = request.getParameter("printerycode");
				VsPrinteryDto vsprinteryDto = uIPrinteryAction.findByPrintery(printerycode);
				vsPrinteryViewHelper.setVsPrinteryDto(vsprinteryDto);
				vsPrinteryViewHelper.setOpperateType("update");
				vsPrinteryViewHelper.setEditType("readonly");
				request.setAttribute("vsPrinteryViewHelper", vsPrinteryViewHelper);
				forward = "input";
			} catch (UserException usee) {
				throw usee;
			} catch (SQLException sqle) {
				throw sqle;
			} catch (Exception e) {
				throw e;
			}
		}

		if ("findconditions".equals(strUIAction)) {
			forward = PrinteryFindByCondtions(request, forward, uIPrinteryAction);
		}

		return (mapping.findForward(forward));

	}

	/**
	 * Saves a new printery only when findByPrintery finds no record with the submitted code. It
	 * returns "success" or "fail" depending on whether inputSave returned a DTO, or "input" with
	 * the form refilled and a message when the code is taken.
	 */
	public String PrinteryInput(HttpServletRequest request, String forward, UIVsPrinteryAction uIPrinteryAction)
			throws Exception {
		VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
		VsPrinteryDto vsPrinteryDto = vsPrinteryViewHelper.getVsPrinteryDto(request);
		try {
			VsPrinteryDto vsprinterydto = uIPrinteryAction.findByPrintery(vsPrinteryDto.getPrinteryCode());
			if (vsprinterydto == null) {
				VsPrinteryDto vsprinteryDto = uIPrinteryAction.inputSave(vsPrinteryDto);
				if (vsprinteryDto != null) {
					forward = "success";
				} else {
					forward = "fail";
				}
			} else {
				vsPrinteryViewHelper.setMsMasage("印刷厂代码已经存在，请重新选择!!");
				vsPrinteryViewHelper.setVsPrinteryDto(vsPrinteryDto);
				vsPrinteryViewHelper.setOpperateType("inputSave");
				request.setAttribute("vsPrinteryViewHelper", vsPrinteryViewHelper);
				forward = "input";
			}
		} catch (UserException usee) {
			throw usee;
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		return forward;
	}

	/**
	 * Looks up one printery by the printerycode parameter and exposes the result, which may be
	 * null, as "vsprinteryDto" with the forward "select".
	 */
	public String PrinteryByQuery(HttpServletRequest request, String forward, UIVsPrinteryAction uIPrinteryAction)
			throws Exception {
		try {
			String printerycode = request.getParameter("printerycode");
			VsPrinteryDto vsprinteryDto = uIPrinteryAction.findByPrintery(printerycode);
			request.setAttribute("vsprinteryDto", vsprinteryDto);
			forward = "select";
		} catch (UserException usee) {
			throw usee;
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		return forward;
	}

	/**
	 * Builds conditions from the request, defaults to page 1 and sysconst.ROWS_PERPAGE, runs the
	 * paged search, and hands the results to the view under "vsPrinteryViewHelpert" with the
	 * forward "conditions".
	 */
	public String PrinteryFindByCondtions(HttpServletRequest request, String forward, UIVsPrinteryAction uIPrinteryAction) throws Exception {
		String conditions = "";
		int pageNo = 0;
		int rowsPerPage = 0;
		int totalPage = 0;
		Collection c = null;
		PageRecord pageRecord = null;
		conditions = uIPrinteryAction.getConditions(request);
		try {

			if (request.getParameter("pageNo") != null) {
				pageNo = Integer.parseInt(request.getParameter("pageNo"));
			} else {
				pageNo = 1;
			}

			if (request.getParameter("rowsPerPage") != null) {
				rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
			} else {
				rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
			}

			pageRecord = uIPrinteryAction.findByConditions(conditions, pageNo, rowsPerPage);
			c = pageRecord.getResult();
			totalPage = pageRecord.getTotalPageCount();
			// The view receives the page number reported by the PageRecord rather than the raw
			// request value.
			pageNo = pageRecord.getPageNo();
			List printList = new ArrayList();
			// Each result is copied into a new DTO that holds only the code, name and valid
			// status, so the list carries no other fields.
			for (Iterator it = c.iterator(); it.hasNext();) {
				VsPrinteryDto vsprinteryDto = (VsPrinteryDto) it.next();
				VsPrinteryDto vsPrinteryDto = new VsPrinteryDto();
				vsPrinteryDto.setPrinteryCode(vsprinteryDto.getPrinteryCode());
				vsPrinteryDto.setPrinteryName(vsprinteryDto.getPrinteryName());
				vsPrinteryDto.setValidStatus(vsprinteryDto.getValidStatus());
				printList.add(vsPrinteryDto);

			}
			VsPrinteryViewHelper vsPrinteryViewHelper = new VsPrinteryViewHelper();
			vsPrinteryViewHelper.setPageNo(pageNo);
			vsPrinteryViewHelper.setTotalPage(totalPage);
			vsPrinteryViewHelper.setConditions(conditions);
			vsPrinteryViewHelper.setPrinteryList(printList);

			request.setAttribute("vsPrinteryViewHelpert", vsPrinteryViewHelper);
			forward = "conditions";
			return forward;
		} catch (UserException usee) {
			throw usee;
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
	}
}
