/*
 * Handles the save command for storage (stock-in) records, choosing a branch by the EditType
 * request parameter: "input", "update", "delete" or "approve". For "input", the request is bound
 * to a list of storage DTOs, and each one is stamped with the session user and organization. Each
 * DTO is also given a press batch number, checked against existing rows and validated; errors from
 * all rows are gathered into one HTML message. Nothing is saved unless every row passes. Session
 * timeout forwards to "AdminTimeOut", and a UserException from any branch is put on the request
 * before forwarding to "error".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.viewhelper.VsStorageViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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

/**
 * UI功能：入库信息保存命令Facade处理类
 */

public class UIVsStorageSaveFacade  extends Action
{
	private static Log logger = LogFactory.getLog(UIVsCodeSaveFacade.class);
	public UIVsStorageSaveFacade()
	{
	}

	/**
	 * The four EditType checks are separate if statements, so a value matching none of them saves
	 * nothing and still forwards to "success". Exceptions other than UserException are not caught
	 * here and pass to Struts.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		//返回跳转页面
		String forward = "success";
		//获取输入类型
		String EditType = request.getParameter("EditType");
		String conditions = "";
		String strJsErrorName = "";
		// Header of the error table. Its length is stored in strCount, so the test after the loop
		// only has to compare lengths: any appended check message makes the string longer than
		// strCount.
		String strJsErrorNameHtml = "<font size=5 ><i><b>提示:&nbsp;</b></i></font>您输入的发票号码中存在已经入库的发票，如下表。本操作不能重复入库，请重新输入！"+
				"<tr class=listtitle>" +
				"   <td nowrap width=25%>发票类型</td>"+
				"   <td nowrap width=75%>发票号码</td></tr>";
		//记录基本提示页面的字符串长度
		int strCount = strJsErrorNameHtml.length();
		// Used only to turn the session CenterCode into the organization name that is stamped on
		// each DTO.
		BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
		//HashMap用以按序列自动它增长
		HashMap hmPressBatchNo = new HashMap();
		//批量删除(审核)时用
		String[] ArrVisaCode = null;
		//印刷批次号
		String[] ArrPressBatchNo = null;
		//入库信息DTO
		VsStorageDto vsStorageDto = new VsStorageDto();
		//入库信息DTOList
		Collection vsStorageDtoList = new ArrayList();
		//入库信息Action
		UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
		//入库信息Helper
		VsStorageViewHelper vsStorageViewHelper = new VsStorageViewHelper();
		//获取页面的SESSION
		HttpSession session = request.getSession();
		//如果为platform超时
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			// Struts' exception request key, which the error page reads; the timeout and error
			// exits below all use the same key.
			request.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UIVsStorageQueryFacade",
					"用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}
		//取handlerCode
		String UserCode =session.getAttribute("UserCode").toString();
		// These attributes are read with toString, so a session that has UserCode but lacks
		// UserName or CenterCode throws NullPointerException here.
		String UserName =session.getAttribute("UserName").toString();
		String ComCode=session.getAttribute("CenterCode").toString();
		String ComName=blPrpDcompany.translateCode(ComCode,true).toString();
		try
		{
			if (logger.isDebugEnabled()) {
				logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - 测试[UIVsStorageSaveFacade.java]EditType"+EditType);

			}
			if ( EditType.equals("input")) {
				//DTO与页面传回的值绑定
				vsStorageDtoList = vsStorageViewHelper.vsStorageDtoToDtoList(request);

				//取迭代器
				Iterator ite = vsStorageDtoList.iterator();

				// Every role field (applicant, approver, checker, handler, duty) gets the same
				// session user and organization.
				while (ite.hasNext()) {
					//取DTO
					vsStorageDto = (VsStorageDto) ite.next();
					//从session中取得当前机构代码并传入
					vsStorageDto.setApplyComCode(ComCode);
					//传入当前机构名字
					vsStorageDto.setApplyComName(ComName);
					//从session中取得当前审核人CODE
					vsStorageDto.setApproverCode(UserCode);
					//从session中取得当前审核人姓名或机构名字
					vsStorageDto.setApproverName(UserName);
					//从session中取得当前核实人CODE
					vsStorageDto.setCheckerCode(UserCode);
					//从session中取得当前核实人姓名或机构名字
					vsStorageDto.setCheckerName(UserName);
					//从session中取得当前核销人/核销入/处理人/经手人CODE
					vsStorageDto.setHandlerCode(UserCode);
					//从session中取得当前核销人/核销入/处理人/经手人姓名或机构名字
					vsStorageDto.setHandlerName(UserName);
					//从session中取得当前当事人CODE
					vsStorageDto.setDutyCode(UserCode);
					//从session中取得当前当事人姓名或机构名字
					vsStorageDto.setDutyName(UserName);
					//设置入库机构代码
					vsStorageDto.setComCode(ComCode);
					//设置入库机构名字
					vsStorageDto.setComName(ComName);
					if (logger.isDebugEnabled()) {
						logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - 测试[UIVsStorageSaveFacade.java]vsStorageDto.getStartSerialNo"+vsStorageDto.getStartSerialNo());
					}
					if (logger.isDebugEnabled()) {
						logger.debug("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - 测试[UIVsStorageSaveFacade.java]vsStorageDto.getEndSerialNo"+vsStorageDto.getEndSerialNo());
					}
			        //自动生成印刷批次号
					String strPressBatchNo = uiVsStorageAction.getPressBatchNo(vsStorageDto.getVisaCode());

					//拼出查询条件，单引号转义
					conditions = "visacode = '" + String.valueOf(vsStorageDto.getVisaCode()).replace("'", "''") + "' AND PressBatchNo = '"+ strPressBatchNo + "'";

					//如果要入库的发票已经存在库中,则不允许入库
					if (uiVsStorageAction.getRowsCount(conditions) > 0) {
						// Rejects the whole request on the first row whose generated batch number
						// already exists for its visa code. No row has been saved yet, because
						// save runs only after the loop.
						request.setAttribute("org.apache.struts.action.EXCEPTION",
								new UserException(-98, -1200, "UIVsStorageSaveFacade",
								"您输入的发票号区间中存在已经入库的发票,请重新输入!"));
						return mapping.findForward("error");
					}
					//如果循环的VisaCode以前存在，即判断印刷批次号
					if (hmPressBatchNo.containsKey(vsStorageDto.getVisaCode())) {
						// Parsed through Double and cast, so both "5" and "5.0" give 5, and any
						// fractional part is truncated.
						int intPrePressBatchNo = (int) Double.parseDouble(hmPressBatchNo.get(vsStorageDto.getVisaCode()).toString());
						intPrePressBatchNo++;
						//从新设置印刷批次号
						hmPressBatchNo.put(vsStorageDto.getVisaCode(), String.valueOf(intPrePressBatchNo));
					} else {
						//无该SEQNO,初始化为自动生成印刷批次号
						hmPressBatchNo.put(vsStorageDto.getVisaCode(), strPressBatchNo);
					}
					// 设置印刷批次号
					vsStorageDto.setPressBatchNo(hmPressBatchNo.get(vsStorageDto.getVisaCode()).toString());

					//数据校验
			        strJsErrorName = uiVsStorageAction.check(vsStorageDto,EditType);
					//校验错误
					if (strJsErrorName.length() > 0) {
						// Messages are appended instead of returned, so every row is checked and
						// all failures are reported together.
						strJsErrorNameHtml = strJsErrorNameHtml + strJsErrorName;
					}
				}
				//返回出错信息
				if (strJsErrorNameHtml.length() > strCount) {
				    //设置错误页面显示内容
				    request.setAttribute("org.apache.struts.action.EXCEPTION",
				                         new UserException(-98, -1200, "UIVsStorageSaveFacade", strJsErrorNameHtml));
					// Leaves without saving any row of the list.
					return mapping.findForward("error");
				}
			    // Emptied before saving; the map is only needed while batch numbers are being
			    // assigned.
			    hmPressBatchNo.clear();
				//保存入库信息
				uiVsStorageAction.save(vsStorageDtoList);
			}
			// 修改时用
			if (EditType.equals("update")) {
				//获取更新dto
				vsStorageDto = uiVsStorageAction.getVsStorageInfo(request);
				//数据校验
				strJsErrorName = uiVsStorageAction.check(vsStorageDto, EditType);
				// Update validates a single DTO and shows the check message alone, without the
				// input table header.
				if (strJsErrorName.length() > 0) {
				    request.setAttribute("org.apache.struts.action.EXCEPTION",
				                         new UserException(-98, -1200, "UIVsStorageSaveFacade", strJsErrorName));
					return mapping.findForward("error");
				}
				//更新入库信息
				uiVsStorageAction.update(vsStorageDto);
			}
			//批量删除时用
			if (EditType.equals("delete")) {
				//取VisaCode的ARRAY
				ArrVisaCode = uiVsStorageAction.getDeleteVisaCode(request);
				//取印刷批次号的ARRAY
				ArrPressBatchNo = uiVsStorageAction.getDeletePressBatchNo(request);
				//删除入库信息
				uiVsStorageAction.delete(ArrVisaCode, ArrPressBatchNo);
			}

			// 批量审核时用 使用批量删除用的数组
			if (EditType.equals("approve")) {
				// Approve reads the same visa code and batch number arrays that delete uses, then
				// builds DTOs from them for approval.
				ArrVisaCode = uiVsStorageAction.getDeleteVisaCode(request);
				//取印刷批次号的ARRAY
				ArrPressBatchNo = uiVsStorageAction.getDeletePressBatchNo(request);
				//拼入库信息DTO的collection
				vsStorageDtoList = vsStorageViewHelper.ToDtoList(ArrVisaCode, ArrPressBatchNo, request);
				//审核入库信息
				uiVsStorageAction.approve(vsStorageDtoList);
			}
		}
		catch (UserException userex)
        {
			// Only UserException is turned into the error page; other failures propagate.
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return mapping.findForward("error");
        }
		//返回结果页面
		return mapping.findForward(forward);
	}
}
