/*
 * Sends one range of marked documents back to the document center. A single MarkInputDto is built
 * from request parameters and session attributes and wrapped in a list. The range must pass a
 * stock-state check for this accounting unit. A callback end date is required when the range has
 * an overdue callback period. The list is then passed to updateSendReadySaveTrans. A UserException
 * is logged and shown on the error page; SQLException is logged and rethrown.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.bl.facade.BLSaveTransFacade;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * UI功能：签核销送单到单证中心
 * */
public class UIVsStorageSendFacade extends Action {

	private static final Log logger = LogFactory.getLog(UIVsStorageSendFacade.class);

	public UIVsStorageSendFacade(){}

	/**
	 * 提交签核销送单到单证中心信息表数据
	 */
	public ActionForward execute(ActionMapping actionMapping,
								   ActionForm form,
								   HttpServletRequest request,
								   HttpServletResponse response) throws Exception {
	    //返回跳转页面
		String forword = null;
		// Translates the CenterCode request parameter into the name stored as the DTO's user name.
		BLPrpDcompany blPrpDcompany =new BLPrpDcompany();
		Collection MarkInputDtoList = new ArrayList();
		//入库信息Action
		UIVsStorageAction vsStorageAction = new UIVsStorageAction();
		//核销批处理Action
		UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
		//Vs保存Action
		BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();
		MarkInputDto markInputDto = new MarkInputDto();
		// Fixed document number length passed to the downstream range handling.
		markInputDto.setVisaNoLength(10);//单证号长度
		markInputDto.setVisaCode(request.getParameter("VisaCode"));
		markInputDto.setVisaName(request.getParameter("VisaName"));
		markInputDto.setStartSerialNo(request.getParameter("StartSerialNo"));
		markInputDto.setEndSerialNo(request.getParameter("EndSerialNo"));
		// The user fields come from the CenterCode request parameter, while the remark holds the
		// session's CenterCode and the handler comes from the session user.
		markInputDto.setUserCode(request.getParameter("CenterCode"));
		markInputDto.setUserName(blPrpDcompany.translateCode(request.getParameter("CenterCode"),true).toString());
		markInputDto.setUserType("0");
		markInputDto.setRemark((String) request.getSession().getAttribute("CenterCode"));
		markInputDto.setHandlerCode((String) request.getSession().getAttribute("UserCode"));
		markInputDto.setHandlerName((String) request.getSession().getAttribute("UserName"));
		// Kept as the raw string so the emptiness test below can see a missing date; the same
		// parameter is also parsed into a DateTime for the DTO.
		String useEndDate = request.getParameter("vsCallBackEndDate");//回销截止期
		markInputDto.setFPEndDate(new DateTime(request.getParameter("vsCallBackEndDate")));//发票截止期
		MarkInputDtoList.add(markInputDto);
		String dbType="return";//送回单证中心处理类型
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();
		try {
			//如果为platform超时
			if((String) request.getSession().getAttribute("UserCode")==null){
				request.setAttribute("org.apache.struts.action.EXCEPTION",
	                        new UserException(-98, -1200, "UIVsStorageQueryFacade",
	                        "用户session超时，请重新登陆！"));
				return actionMapping.findForward("AdminTimeOut");
			}
            // False means some number in the range is not in stock state for this unit, so the
            // whole range is rejected.
            boolean strflag = uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList,dbType);

			if (!strflag) {
				 String errorMessage="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"+
				"<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在非本核算单位的库存状态的发票！请您查询确认后，重新输入！</font>";
					 throw new UserException(-98, -1200, "UIVsStorageReurnFacade",
					 errorMessage);
			 }
			// The overdue lookup runs only when the date parameter is exactly empty. If the
			// parameter is absent, "".equals returns false and the lookup is skipped.
			if("".equals(useEndDate) && blVsCallBackAction.checkOverDue(markInputDto.getStartSerialNo(), markInputDto.getEndSerialNo(), markInputDto.getVisaCode())) {
				throw new UserException(-98, -1200, "checkNumber",
				 "发放单证中存在回销期，请输入单证回销日期！");
			}
            //核销送单处理功能
			blSaveTransFacade.updateSendReadySaveTrans(MarkInputDtoList);
			// The forward name is set only here, once every check and the save have succeeded.
			forword = "success";
		} catch (UserException userex) {
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", userex);
			return actionMapping.findForward("error");
		} catch (SQLException sqle) {
			// SQL failures are logged and rethrown; other non-user exceptions are rethrown without
			// logging.
			logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", sqle);
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		return actionMapping.findForward(forword);
	}
}
