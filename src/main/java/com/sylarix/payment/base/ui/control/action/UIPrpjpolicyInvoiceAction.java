/*
 * Builds SQL condition strings and selection lists for drafting invoices from HTTP request
 * parameters and session attributes. generateInvPrintConditions starts from a fixed filter on
 * write-off, printed flag and negative PlanFee, adds a clause chosen by the invoice print type,
 * and then appends one fragment per search field through the Condition helpers before a closing
 * ORDER BY. genHaveSelectLossBusinessInfo reads parallel row arrays posted by a list page and
 * turns each checked row into a PrpjpolicyinvoiceDto. genSelectRedInfo builds a single certiNo
 * condition for a follow-up page query.
 */
package com.sylarix.payment.base.ui.control.action;

import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.model.PrpDcompanyFindByPrimaryKeyCommand;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.string.ChgData;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 
 * <p>
 * Title : 发票打印条件Action
 * <p>
 * Description: 拟制发票时，选择出符合条件的票据
 * <p>
 */
public class UIPrpjpolicyInvoiceAction {
	/**
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @return String
	 * @throws Exception
	 */
	public String generateInvPrintConditions(HttpServletRequest request) throws Exception {
		String conditions = "";
		String strAppliName = "";// 投保人
		String strInsuredName = "";// 被保险人
		String strContractNo = "";// 保单合同号
		String strPoaInfo = "";// 中介信息
		// Starts at "0" and is overwritten only in print type "2" when the session holds a
		// non-empty ComCode, with the centre flag of that company record.
		String strCenterFlag = "0";

		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// The session's CenterCode feeds the CenterCode filter further down, so the search is
		// restricted to the logged-in user's centre whenever that attribute is set.
		String strCenterCode = (String) session.getAttribute("CenterCode");
		String strUnitCom = (String) session.getAttribute("ComCode");
		StringBuffer strBuffer = new StringBuffer();

		// These four text fields are trimmed, and an absent parameter becomes an empty string
		// rather than null before it reaches Condition.convertString.
		if (request.getParameter("appliName") != null) {
			strAppliName = request.getParameter("appliName").trim();
		}
		if (request.getParameter("insuredName") != null) {
			strInsuredName = request.getParameter("insuredName").trim();
		}
		if (request.getParameter("contractNo") != null) {
			strContractNo = request.getParameter("contractNo").trim();
		}
		if (request.getParameter("poaInfo") != null) {
			strPoaInfo = request.getParameter("poaInfo").trim();
		}	
		String strInvPrintType = request.getParameter("invPrintType");
		String strHandler1Code = request.getParameter("handler1Code");
		String strAgentCode = request.getParameter("agentCode");
		String strComCode = request.getParameter("comCode");
		String strCertiNoList = request.getParameter("certiNoList");
		String strCertiNo1 = request.getParameter("certiNo1");
		String strCertiNo2 = request.getParameter("certiNo2");
		String strBusinessNature = request.getParameter("businessNature");
		String strCurrency1 = request.getParameter("currency1");
		String strStartDateBegin = request.getParameter("startDateBegin");
		String strStartDateEnd = request.getParameter("startDateEnd");
		// 起止日期补充时分秒
		if (strStartDateBegin != null && !"".equals(strStartDateBegin)) {
			strStartDateBegin = strStartDateBegin + " 00:00:00";
		}
		if (strStartDateEnd != null && !"".equals(strStartDateEnd)) {
			strStartDateEnd = strStartDateEnd + " 23:59:59";
		}
		String strUnderWriteDateBegin = request.getParameter("underWriteDateBegin");
		String strUnderWriteDateEnd = request.getParameter("underWriteDateEnd");
		String strUnderWriteDateSignBegin = request.getParameter("underWriteDateSignBegin");
		String strUnderWriteDateSignEnd = request.getParameter("underWriteDateSignEnd");
		String strPoaType = request.getParameter("poaType");//中介类型 
		String poaCode = "";
		// The intermediary code is trimmed like the name fields, and a missing value becomes an
		// empty string.
		if (request.getParameter("poaCode") != null) {
			poaCode = request.getParameter("poaCode").trim();
		}
		String strAppliNameSign = request.getParameter("appliNameSign");
		String strInsuredNameSign = request.getParameter("insuredNameSign");
		String strContractNoSign = request.getParameter("contractNoSign");
		String strRiskCode = request.getParameter("riskCode");
		String strStartDateSignBegin = request.getParameter("startDateSignBegin");
		String strStartDateSignEnd = request.getParameter("startDateSignEnd");
		String strPoaInfoSign = request.getParameter("poaInfoSign");
		String poaCodeSign = request.getParameter("poaCodeSign");
		AppConfig.get("sysconst.INVPRINT.NEGARRCENTER");

		PrpDcompanyFindByPrimaryKeyCommand command = null;
		// Every query shares this base: WriteOffFlag '0', INVPRINTEDFLAG '1' and PlanFee below
		// zero. Because INVPRINTEDFLAG must be '1', the extra InvPrintedFlag!='2' test can never
		// exclude an additional row.
		strBuffer.append(" WriteOffFlag = '0' AND INVPRINTEDFLAG = '1' AND "
				+ "InvPrintedFlag!='2' and PlanFee<0 ");
		
		// invPrintType must be present, because equals is called on it directly. Type "2" adds no
		// SQL of its own and only looks up the company record.
		if (strInvPrintType.equals("2")) {
			if (strUnitCom != null && !strUnitCom.equals("")) {
				command = new PrpDcompanyFindByPrimaryKeyCommand(strUnitCom);

				PrpDcompanyDto prpDcompanyDto = (PrpDcompanyDto) command.execute();
				strCenterFlag = prpDcompanyDto.getCenterFlag();
			}
		} else if (strInvPrintType.equals("1")) {
			// Type "1" keeps only rows where PlanFee minus RealPayFlag is non-zero and poaType is
			// '0'.
			strBuffer.append(" AND (PlanFee-RealPayFlag !=0 AND poaType = '0')");
		} else {
			// Any type other than "1" or "2" stops the build with a UserException that carries the
			// rejected value.
			throw new UserException(-97, -1200, "UIPrpJinvoicePrintAction.generateInvPrintConditions()", "无效的开票类型：" + strInvPrintType);
		}
		strBuffer.append(Condition.convertString("HandlerCode", strHandler1Code, "="));
		strBuffer.append(Condition.convertString("AgentCode", strAgentCode, "="));
		// 如果传过来的是一个列表，则按照条件为in处理
		if (strCertiNoList.length() > strCertiNo1.length()) {
			strBuffer.append(Condition.convertStringList("CertiNo", strCertiNoList, ""));
		} else {
			strBuffer.append(Condition.convertStringTwo("CertiNo", strCertiNo1, strCertiNo2));
		}
		strBuffer.append(Condition.convertString("ContractNo", strContractNo, strContractNoSign));
		// Both VALIDDATE bounds use the day-widened values from above together with the comparison
		// signs sent by the page.
		strBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateBegin, strStartDateSignBegin));
		strBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateEnd, strStartDateSignEnd));
		// The underwrite-date bounds are appended only when non-empty, and they go through
		// convertDate, not convertDateTime, so no time part is added.
		if (strUnderWriteDateBegin != null && !"".equals(strUnderWriteDateBegin)) {
			strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateBegin, strUnderWriteDateSignBegin));
		}
		if (strUnderWriteDateEnd != null && !"".equals(strUnderWriteDateEnd)) {
			strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateEnd, strUnderWriteDateSignEnd));
		}
		strBuffer.append(Condition.convertString("InsuredName", strInsuredName, strInsuredNameSign));

		strBuffer.append(Condition.convertString("AppliName", strAppliName, strAppliNameSign));
		strBuffer.append(Condition.convertString("BusinessNature", strBusinessNature, "="));
		strBuffer.append(Condition.convertString("RiskCode", strRiskCode, "="));
		strBuffer.append(Condition.convertString("Currency1", strCurrency1, "="));
		// The centre and company filters both use "=", so a row must match exactly the values
		// taken from the session and the request.
		strBuffer.append(Condition.convertString("CenterCode", strCenterCode, "="));
		strBuffer.append(Condition.convertString("ComCode", strComCode, "="));
		strBuffer.append(Condition.convertString("PoaType", strPoaType, "="));
		strBuffer.append(Condition.convertString("PoaInfo", strPoaInfo, strPoaInfoSign));
		strBuffer.append(Condition.convertString("PoaCode", poaCode, poaCodeSign));
		// ORDER BY is appended last, so the returned string is the filter plus its sort order.
		// Callers can only place it after WHERE and cannot add conditions behind it.
		strBuffer.append(" ORDER BY PolicyNo,CertiNo,PlanSerialNo");
		conditions = strBuffer.toString();
		System.out.println(conditions);
		return conditions;
	}

	/**
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @return Collection
	 * @throws Exception
	 */
	public Collection genHaveSelectLossBusinessInfo(HttpServletRequest request) throws Exception {
		Collection selectList = new ArrayList();

		int index = 0;
		int prePageNo = 0;
		String strPrePageNo = "";
		// 获取上一页面的页面号
		strPrePageNo = request.getParameter("currentPageNo");
		// An absent or empty currentPageNo gives 0; a non-numeric value throws
		// NumberFormatException.
		if (strPrePageNo != null && !strPrePageNo.equals("")) {
			prePageNo = Integer.parseInt(strPrePageNo);
		} else {
			prePageNo = 0;
		}

		// Each "check" value is a row index into the parallel arrays below. For example, check =
		// {"0","2"} builds two DTOs from elements 0 and 2 of every array. An index past any
		// array's end throws ArrayIndexOutOfBoundsException.
		String[] arrCheck = request.getParameterValues("check");
		String[] arrPolicyNo = request.getParameterValues("policyNo");
		String[] arrRiskCode = request.getParameterValues("riskCode");
		String[] arrAppliName = request.getParameterValues("appliName");
		String[] arrHandler1Code = request.getParameterValues("appliCode");
		String[] arrHandler1Name = request.getParameterValues("appliName");
		String[] arrAgentCode = request.getParameterValues("agentCode");
		String[] arrPlanSerialNo = request.getParameterValues("planSerialNo");
		String[] arrPayNo = request.getParameterValues("payNo");
		String[] arrCurrency1 = request.getParameterValues("currency1");
		String[] arrPlanFee = request.getParameterValues("planFee");
		String[] arrThisPlanFee = request.getParameterValues("thisPlanFee");
		String[] arrPayRefTimes = request.getParameterValues("planSerialNo");

		if (arrCheck != null && arrCheck.length != 0) {
			for (int i = 0; i < arrCheck.length; i++) {
				PrpjpolicyinvoiceDto prpJpolicyInvoiceDto = new PrpjpolicyinvoiceDto();
				index = Integer.parseInt(arrCheck[i]);
				prpJpolicyInvoiceDto.setPolicyNo(arrPolicyNo[index]);
				prpJpolicyInvoiceDto.setRiskCode(arrRiskCode[index]);
				prpJpolicyInvoiceDto.setAppliName(arrAppliName[index]);
				prpJpolicyInvoiceDto.setHandlerCode(arrHandler1Code[index]);
				prpJpolicyInvoiceDto.setHandlerName(arrHandler1Name[index]);
				prpJpolicyInvoiceDto.setAgentCode(arrAgentCode[index]);
				// Numeric fields pass through ChgData.chgStrZero before parsing, and a value it
				// cannot turn into a number fails the whole method.
				prpJpolicyInvoiceDto.setPlanSerialNo(Integer.parseInt(ChgData.chgStrZero(arrPlanSerialNo[index])));
				prpJpolicyInvoiceDto.setPayNo(Integer.parseInt(ChgData.chgStrZero(arrPayNo[index])));
				prpJpolicyInvoiceDto.setCurrency1(arrCurrency1[index]);
				prpJpolicyInvoiceDto.setPlanFee(Double.parseDouble(ChgData.chgStrZero(arrPlanFee[index])));
				prpJpolicyInvoiceDto.setThisPlanFee(Double.parseDouble(ChgData.chgStrZero(arrThisPlanFee[index])));
				prpJpolicyInvoiceDto.setPlanSerialNo(Integer.parseInt(ChgData.chgStrZero(arrPayRefTimes[index])));
				selectList.add(prpJpolicyInvoiceDto);
			}
		}

		request.getParameterValues("selPageNo");
		request.getParameterValues("selCertiID");
		request.getParameterValues("selCompensateNo");
		request.getParameterValues("selPolicyNo");
		request.getParameterValues("selRiskCode");
		request.getParameterValues("selAppliName");
		request.getParameterValues("selHandler1Code");
		request.getParameterValues("selHandler1Name");
		request.getParameterValues("selAgentCode");
		request.getParameterValues("selPlanSerialNo");
		request.getParameterValues("selPayNo");
		request.getParameterValues("selCurrency1");
		request.getParameterValues("selPlanFee");
		request.getParameterValues("selDoneFee");
		request.getParameterValues("selThisPlanFee");
		request.getParameterValues("selPayRefTimes");
		request.getParameterValues("selRealPayRefFee");
		// DTOs are returned in the order of the check values. The list is empty when nothing was
		// checked.
		return selectList;
	}
	
	/**
	 * 获取跳转页面查询参数
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @return String
	 * @throws Exception
	 */
	public String genSelectRedInfo(HttpServletRequest request) throws Exception {

		String conditions = null;
		
		String certiNo = request.getParameter("certiNo");
		
		StringBuffer strBuffer = new StringBuffer();

		// The neutral " 1=1 " gives the appended fragment a predicate to follow, so the result is
		// valid even when certiNo yields no condition.
		strBuffer.append(" 1=1 ");
		strBuffer.append(Condition.convertString("certiNo", certiNo, "="));
		
		conditions = strBuffer.toString();
		return conditions;

	}

}
