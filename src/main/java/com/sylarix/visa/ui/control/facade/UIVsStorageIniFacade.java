/*
 * Prepares the form for storing invoice-type visas into the storage table, keyed by the session's
 * InvoiceCode and a press batch number. An expired session, detected by a missing UserCode, goes
 * to AdminTimeOut. For EditType input, the code-table entry is checked and turned into a new
 * VsStorageDto filled with session defaults. For update, show, approve and delete, the existing
 * storage record is loaded and its printery name filled in. The forward name is EditType itself,
 * and a UserException from any branch goes to error.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsPrinteryAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.viewhelper.VsStorageViewHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:Web应用程序 </p>
 * <p>Description: 根据添加的单证类型分布到单证的入库表VsStorage中</p>
 */

public class UIVsStorageIniFacade extends Action {

	private static Log logger = LogFactory.getLog(UIVsCodeSaveFacade.class);

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception {

		HttpSession session = httpServletRequest.getSession();

		//session过期 UserCode = null 则表示session过期
		if( (String)session.getAttribute("UserCode") == null )
		{
			// The exception is stored under the Struts exception request key, where the timeout
			// page can read it.
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98, -1200, "UIVsStorageIniFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

		String EditType = httpServletRequest.getParameter("EditType");

		//从session中取页面上的默认值
		String VisaCode = (session.getAttribute("InvoiceCode")).toString();
		String VisaName = (session.getAttribute("InvoiceName")).toString();
		String ComCode = (session.getAttribute("CenterCode")).toString();
		// The company name shown on the form is the translateCode result for the session
		// CenterCode, not a session value.
		String ComName = (blPrpDcompany.translateCode(ComCode,true)).toString();
		String UserCode = (session.getAttribute("UserCode")).toString();
		String UserName = (session.getAttribute("UserName")).toString();

		//前台传递的数据模型
		String PressBatchNo = httpServletRequest.getParameter("pressBatchNo");

		//定义类型
		VsCodeDto vsCodeDto = new VsCodeDto();
		VsStorageDto vsStorageDto = new VsStorageDto();
		UIVsCodeAction uIVsCodeAction = new UIVsCodeAction();
		UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
		UIVsPrinteryAction uiVsPrinteryAction = new UIVsPrinteryAction();
		VsStorageViewHelper vsStorageViewHelper = new VsStorageViewHelper();


		try
		{
			if(EditType.equals("input"))
			{
				//取当前日期用于入库日期的做的缺省值
				DateTime dateTime = DateTime.current();

				//从单证编码表中取出一个对象
				vsCodeDto = uIVsCodeAction.findByPrimaryKey(VisaCode);

				//判断是否找到
				if( vsCodeDto == null || !(vsCodeDto.getValidStatus().equals("1")) )
				{
					// The code-table entry must exist and have ValidStatus "1"; otherwise the user
					// is sent to error with a message saying the invoice type was not found.
					httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
						new UserException(-98, -1200, "UIVsStorageIniFacade", "数据库中没有您要入库的发票类型代码,如果发票类型为新添加请重新登录再进行入库操作！"));
					return actionMapping.findForward("error");
				}

				// The view helper fills the DTO from the code-table entry first, so the defaults
				// set afterwards override any matching fields it copied.
				vsStorageDto = vsStorageViewHelper.VsCodeDtoToVsStorageDto(httpServletRequest,vsCodeDto);
				vsStorageDto.setPressBatchNo(uiVsStorageAction.getPressBatchNo(VisaCode));
				//设置入库的默认值
				vsStorageDto.setVisaCode(VisaCode);
				vsStorageDto.setVisaName(VisaName);
				vsStorageDto.setApplyComCode(ComCode);					//申请机构
				vsStorageDto.setApplyComName(ComName);
				// The logged-in user fills every staff role: approver, checker, handler and duty
				// person.
				vsStorageDto.setApproverCode(UserCode);	//审批员工
				vsStorageDto.setApproverName(UserName);
				vsStorageDto.setCheckerCode(UserCode);
				vsStorageDto.setCheckerName(UserName);
				vsStorageDto.setHandlerCode(UserCode);
				vsStorageDto.setHandlerName(UserName);	//经办员工
				vsStorageDto.setDutyCode(UserCode);
				vsStorageDto.setDutyName(UserName);
				vsStorageDto.setComCode(ComCode);						//入库机构
				vsStorageDto.setComName(ComName);
				// Both the apply date and the storage date default to the same current timestamp,
				// and the printery code is fixed to INVOICE.
				vsStorageDto.setApplyDate(dateTime);		//申请日期
				vsStorageDto.setStorageDate(dateTime);		//入库日期
				vsStorageDto.setPrinteryCode("INVOICE");		//印刷厂编码

				httpServletRequest.setAttribute("vsStorageDto",vsStorageDto);
				vsStorageViewHelper.StorageView(httpServletRequest,EditType,vsStorageDto);
			}

			if(EditType.equals("update"))
			{
				// The record is found by the session VisaCode plus the request pressBatchNo; a
				// null result makes the next line throw NullPointerException, which the generic
				// catch rethrows.
				vsStorageDto = uiVsStorageAction.findByPrimaryKey(VisaCode,PressBatchNo);
				vsStorageDto.setPrinteryName(uiVsPrinteryAction.findByPrintery(vsStorageDto.getPrinteryCode()).getPrinteryName());
				httpServletRequest.setAttribute("vsStorageDto",vsStorageDto);
				vsStorageViewHelper.StorageView(httpServletRequest,EditType,vsStorageDto);
			}

			// These three types load the record the same way as update and differ only in the
			// EditType that StorageView receives.
			if(EditType.equals("show") || EditType.equals("approve") || EditType.equals("delete"))
			{
				vsStorageDto = uiVsStorageAction.findByPrimaryKey(VisaCode,PressBatchNo);
				vsStorageDto.setPrinteryName(uiVsPrinteryAction.findByPrintery(vsStorageDto.getPrinteryCode()).getPrinteryName());
				httpServletRequest.setAttribute("vsStorageDto",vsStorageDto);
				vsStorageViewHelper.StorageView(httpServletRequest,EditType,vsStorageDto);
			}


			httpServletRequest.setAttribute("EditType",EditType);
		}
		catch (UserException userex)
		{
			// A UserException from any branch, including the lookups, is shown through the error
			// forward rather than propagated.
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);

			return actionMapping.findForward("error");
		}
		catch(Exception e)
		{
			throw e;
		}

		// The mapping needs a forward for each handled EditType; any other value skips every
		// branch and still forwards by its own name.
		return actionMapping.findForward(EditType);
	}
}
