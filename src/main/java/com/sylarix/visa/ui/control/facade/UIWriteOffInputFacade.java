/*
 * Handles a write-off submission. The request is turned into a list of MarkInputDto serial ranges
 * and validated with checkDetail in "WriteOff" mode. If the list passes, WriteOffSaveTrans stores
 * it and control forwards to "success". Otherwise each range is checked against marks in status
 * '04', and the serials outside them are built into HTML table rows. Those rows travel inside a
 * UserException that the catch block puts on the request before forwarding to "error". Other
 * exceptions are rethrown.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIWriteOffInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIVsDrawBeforeInputFacade.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String forward = "false";
		boolean flg1 = false, delFlag = false;
		Collection MarkInputDtoList = new ArrayList();
		Collection vsMarkDtoList = new ArrayList();
		Collection AArr = new ArrayList();
		UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();
		UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
		UIVsMarkAction uIVsMarkAction = new UIVsMarkAction();
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		// 获取session中的usercode，防止session中的usercode超时而抛出异常
		if ((String) request.getSession().getAttribute("UserCode") == null) {
			request
					.setAttribute(
							"org.apache.struts.action.EXCEPTION",
							new UserException(-98, -1200,
									"UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return mapping.findForward("AdminTimeOut");
		}
		MarkInputDtoList = markInputViewHelper.requestToDtoList(request);
		try {
			// Saving happens only when checkDetail accepts the whole list. Otherwise nothing is
			// saved, and the else branch explains which serials failed.
			if (MarkInputDtoList != null
					&& uIVsMarkAction.checkDetail(MarkInputDtoList, "WriteOff")) {
				uIMarkSaveAction.WriteOffSaveTrans(MarkInputDtoList);
				forward = "success";
			} else {
				String visaCode = "";
				String userCode = "";
				String userType = "";
				String startSerialNo = "";
				String endSerialNo = "";
				String errorName = "";
				int serialCount = 0;
				String errorMessage = "<tr class=common>"
						+ "<table width=100% cellpadding=1 cellspacing=1 border=0>"
						+ "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>"
						+ "本操作只能注销未收款的预借发票，下列发票不符合注销条件，请重新输入！"
						+ "</font><tr class=listtitle>"
						+ "   <td nowrap width=25%>发票类型</td>"
						+ "   <td nowrap width=75%>发票号码</td>" + "</tr>";
				Iterator ite = MarkInputDtoList.iterator();
				while (ite.hasNext()) {
					MarkInputDto markInputDto = new MarkInputDto();
					markInputDto = (MarkInputDto) ite.next();
					visaCode = markInputDto.getVisaCode();
					userCode = markInputDto.getUserCode();
					userType = markInputDto.getUserType();
					startSerialNo = markInputDto.getStartSerialNo();
					endSerialNo = markInputDto.getEndSerialNo();

					// 号段首尾都包含在内
					serialCount = (int) (Long.parseLong(endSerialNo) - Long
							.parseLong(startSerialNo)) + 1;
					String flag = "1=1";
					flag = flag + " AND VisaCode ='" + escapeSql(visaCode) + "'";
					flag = flag + " AND UserType ='" + escapeSql(userType) + "'";
					flag = flag + " AND UserCode ='" + escapeSql(userCode) + "'";
					flag = flag + " AND VisaSerialNo Between '" + startSerialNo
							+ "'" + " AND '" + endSerialNo + "'";
					// Only marks in status '04' that match code, user type and user code are
					// eligible for write-off.
					flag = flag + " AND VisaStatus in ('04')";
					Collection countList = null;
					countList = uIVsMarkAction.findByCondition(flag);

					// When every serial in the range is eligible, the range adds no error row.
					if (serialCount == countList.size()) {
						continue;
					} else {

						// When no serial is eligible, the whole input range becomes one error row.
						if (countList.size() == 0) {
							errorName = errorName
									+ "<tr class=listodd>"
									+ "   <td>"
									+ "       <input type=text class=readonly readonly value="
									+ htmlAttr(visaCode)
									+ ">"
									+ "   </td>"
									+ "   <td>"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ htmlAttr(startSerialNo)
									+ ">"
									+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ htmlAttr(endSerialNo) + ">" + "   </td>";
						} else {

							int i = 0;
							int k;
							int c;
							String[] arrSerial = new String[countList.size()];
							VsMarkDto vsMarkDto = new VsMarkDto();
							for (Iterator iterator = countList.iterator(); iterator
									.hasNext();) {
								vsMarkDto = (VsMarkDto) iterator.next();
								arrSerial[i++] = vsMarkDto.getVisaSerialNo();
							}
							// 冒泡法对数组进行排序
							for (k = 0; k < (arrSerial.length); k++) {
								for (int j = 0; j < (arrSerial.length - k - 1); j++) {
									if (arrSerial[j].compareTo(arrSerial[j + 1]) > 0) {

										String strStr = arrSerial[j];

										arrSerial[j] = arrSerial[j + 1];

										arrSerial[j + 1] = strStr;
									}

								}

							}

							// 取发票号断号
							ArrayList arrStartList = new ArrayList();
							ArrayList arrEndList = new ArrayList();
							arrStartList.add(arrSerial[0]);
							for (c = 0; c < (arrSerial.length - 1); c++) {

								if (Long.parseLong(arrSerial[c + 1])
										- Long.parseLong(arrSerial[c]) != 1) {
									arrEndList.add(arrSerial[c]);
									arrStartList.add(arrSerial[c + 1]);

								}

							}
							arrEndList.add(arrSerial[arrSerial.length - 1]);

							// Reports the stretch before the first eligible serial. Example: start
							// 100 with first found 101 shows "100 至 101".
							if (arrSerial[0].compareTo(startSerialNo) > 0) {
								errorName = errorName
										+ "<tr class=listodd>"
										+ "   <td>"
										+ "       <input type=text class=readonly readonly value="
										+ htmlAttr(visaCode)
										+ ">"
										+ "   </td>"
										+ "   <td>"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ htmlAttr(startSerialNo)
										+ ">"
										+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ arrSerial[0] + ">" + "   </td>";

							}
							// Each gap between runs is shown from one run's end to the next run's
							// start, e.g. "102 至 105".
							for (int t = 0; t < (arrStartList.size() - 1); t++) {
								errorName = errorName
										+ "<tr class=listodd>"
										+ "   <td>"
										+ "       <input type=text class=readonly readonly value="
										+ htmlAttr(visaCode)
										+ ">"
										+ "   </td>"
										+ "   <td>"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ arrEndList.get(t)
										+ ">"
										+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ arrStartList.get(t + 1) + ">"
										+ "   </td>";
							}
							// Reports the stretch after the last run when it ends below
							// endSerialNo.
							if (((String) arrEndList.get(arrEndList.size() - 1))
									.compareTo(endSerialNo) < 0) {
								errorName = errorName
										+ "<tr class=listodd>"
										+ "   <td>"
										+ "       <input type=text class=readonly readonly value="
										+ htmlAttr(visaCode)
										+ ">"
										+ "   </td>"
										+ "   <td>"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ ((String) arrEndList.get(arrEndList
												.size() - 1))
										+ ">"
										+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
										+ "       <input type=text style=width:100px class=readonly readonly value="
										+ htmlAttr(endSerialNo) + ">" + "   </td>";

							}
						}
					}
				}
				// If every range fully matched but checkDetail still failed, the message carries
				// only the header.
				if (!errorName.equals("")) {
					errorMessage = errorMessage + errorName;
				}
				// This branch always ends in this exception, which the UserException handler below
				// catches.
				throw new UserException(-98, -1200, "UIWriteOffInputFacade",
						errorMessage);

			}

		} catch (UserException userex) {
			// The exception is exposed under the Struts key so the "error" view can show its HTML
			// message.
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return mapping.findForward("error");
		} catch (Exception ex) {
			throw ex;
		}

		return mapping.findForward(forward);
	}

	// 转义单引号，避免拼接SQL时被注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// 生成带引号并转义的HTML属性值
	private static String htmlAttr(String value) {
		// String.valueOf turns null into "null". The text is escaped with Commons Lang escapeHtml
		// and wrapped in double quotes.
		return "\"" + org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(value)) + "\"";
	}

}
