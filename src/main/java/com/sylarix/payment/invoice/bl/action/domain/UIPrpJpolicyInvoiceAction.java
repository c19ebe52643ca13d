/*
 * Turns invoice-screen requests into VAT invoice applications for pending-invoice rows in
 * Prpjpolicyinvoice. generateInvPrintConditions builds a SQL WHERE fragment for searching those
 * rows, and getSelectBusinessInfo reloads the rows a user ticked by their four-part key.
 * genInvLossPrintList turns the posted per-line arrays into InvPrintInfoDto lines, and
 * genInvPrintInfo builds one header InvPrintInfoDto from single form fields and the session.
 * invprintSave takes both, lowers each row's pending amount, writes the invoice main, detail,
 * risk-detail and sum records under a new batch number, and uploads the batch to the VAT platform,
 * writing cloned rows back and deleting the batch's records on failure. genSelectRedInfo builds an
 * equality filter on the same key fields.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.bl.facade.BLPrpDCustomerTaxPayInfoFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoiceRiskdetailFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicedetailFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicemainFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicesumFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjpolicyinvoiceFacade;
import com.sylarix.payment.invoice.dto.domain.InvPrintInfoDto;
import com.sylarix.payment.invoice.dto.domain.PrpDCustomerTaxPayInfoDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.bl.facade.BLPrpDriskFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.platform.dto.domain.PrpDriskDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgData;
import com.sylarix.zbxvat.bl.action.custom.VatTest;
import com.sylarix.zbxvat.bl.facade.BLVatUploadLogFacade;
import com.sylarix.zbxvat.dto.domain.VatUploadLogDto;
import com.sylarix.zbxvat.util.Iconstants;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Holds no fields, so instances carry no state between calls; each method creates its own facades
 * and DbPool. invprintSave expects genInvLossPrintList to have stored each line's payment reason
 * in the PayRefName slot and genInvPrintInfo to have stored the invoice header there, so the two
 * builders and the save must agree on that layout.
 */
public class UIPrpJpolicyInvoiceAction {
	/**
	 * 根据报文中的查询条件生成待开票信息的查询条件
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public String generateInvPrintConditions(HttpServletRequest request)
			throws Exception {
		// The result is copied from conditionBuffer only at the end; for types "1" and "2" it
		// starts with an opening parenthesis and it always ends with ORDER BY, so it must follow
		// WHERE in a query whose FROM includes Prpjpolicyinvoice.
		String strCondition = "";
		// These three start as empty strings and are trimmed only when their parameter is present,
		// so an absent name or contract number reaches Condition.convertString as "" rather than
		// null.
		String strAppliName = "";// 投保人名称
		String strInsuredName = "";// 被保险人名称
		String strContractNo = "";// 合同号
		// 从报文中获得查询条件
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// The session centre code is added at the end as an equality filter, so searches are
		// limited to the logged-in centre whatever the form sends.
		String curCenterCode = (String) session.getAttribute("CenterCode");
		String curComCode = (String) session.getAttribute("ComCode");
		StringBuffer conditionBuffer = new StringBuffer();
		// invPrintType picks the subquery: "2" matches rows through payment-reference tables, "1"
		// through plan-fee tables, and any other value adds no EXISTS group; equals is called on
		// it directly, so the parameter must be present.
		String strInvPrintType = request.getParameter("invPrintType");
		String strInvPrintModel = request.getParameter("invPrintModel");
		// Both bounds are trimmed at once, so CertiNo1 and CertiNo2 must be sent even when empty;
		// a missing one makes getParameter return null and trim throw NullPointerException.
		String strCertiNo1 = request.getParameter("CertiNo1").trim();
		String strCertiNo2 = request.getParameter("CertiNo2").trim();
		String strCertiNoList = request.getParameter("CertiNoList");
		String strComCodeSign = request.getParameter("ComCodeSign");
		String strComCode = request.getParameter("ComCode");
		String strHandler1CodeSign = request.getParameter("Handler1CodeSign");
		String strHandler1Code = request.getParameter("HandlerCode");
		String strAgentCodeSign = request.getParameter("AgentCodeSign");
		String strAgentCode = request.getParameter("AgentCode");
		String strContractNoSign = request.getParameter("contractNoSign");
		if (request.getParameter("contractNo") != null)
			strContractNo = request.getParameter("contractNo").trim();
		// 业务性质
		String strBusinessNatureSign = request
				.getParameter("BusinessNatureSign");
		String strBusinessNature = request.getParameter("BusinessNature");
		String strCurrency1Sign = request.getParameter("Currency1Sign");
		String strCurrency1 = request.getParameter("Currency1");
		String strAppliNameSign = request.getParameter("appliNameSign");
		if (request.getParameter("appliName") != null)
			strAppliName = request.getParameter("appliName").trim();
		String strInsuredNameSign = request.getParameter("insuredNameSign");
		if (request.getParameter("insuredName") != null)
			strInsuredName = request.getParameter("insuredName").trim();
		String strStartDateSignBegin = request
				.getParameter("startDateSignBegin");
		String strStartDateBegin = request.getParameter("startDateBegin");
		String strStartDateSignEnd = request.getParameter("startDateSignEnd");
		String strStartDateEnd = request.getParameter("startDateEnd");
		// Widens the begin bound to the first second of that day, so a date D becomes "D 00:00:00"
		// and rows starting at any time on D still match.
		if (strStartDateBegin != null && !"".equals(strStartDateBegin)) {
			strStartDateBegin = strStartDateBegin + " 00:00:00";
		}
		// The end bound becomes "D 23:59:59" so the whole end day is included; empty or absent
		// values are left as they are.
		if (strStartDateEnd != null && !"".equals(strStartDateEnd)) {
			strStartDateEnd = strStartDateEnd + " 23:59:59";
		}
		String strUnderWriteDateBegin = request.getParameter("underWriteDateBegin");
		String strUnderWriteDateEnd = request.getParameter("underWriteDateEnd");
		String strUnderWriteDateSignBegin = request
				.getParameter("underWriteDateSignBegin");
		String strUnderWriteDateSignEnd = request
				.getParameter("underWriteDateSignEnd");
		String strRiskCodeSign = request.getParameter("RiskCodeSign");
		String strRiskCode = request.getParameter("RiskCode");
		String strBandCodeSign = request.getParameter("BandCodeSign");
		String strBandCode = request.getParameter("BandCode");
		String isWXChannel = request.getParameter("isWXChannel");
		if (strInvPrintType.equals("2")) {
			// The opening parenthesis groups two EXISTS tests joined by OR, the direct table and
			// its Coins twin, so the AND filters appended after the group apply to both
			// alternatives rather than only to the second.
			conditionBuffer.append(" (");
			conditionBuffer.append(" EXISTS ");
			// The inner IN picks payment-reference numbers having a row of type P, E or G in state
			// '10' with no visa serial and coinsurance flag 0, 1 or 2, whose reason is not R00,
			// T60 or T62 unless it is an E row with T60 or T62; the outer SELECT then checks every
			// row sharing such a number.
			conditionBuffer.append("\t(SELECT * ");
			conditionBuffer.append("\t   FROM PrpJpayRefRec ");
			conditionBuffer.append("\t   WHERE PayRefNo IN ");
			conditionBuffer.append("\t\t\t(SELECT DISTINCT PayRefNo ");
			conditionBuffer.append("\t\t\t\tFROM PrpJpayRefRec ");
			conditionBuffer.append("\t\t\t\tWHERE prpjpayrefrec.CertiType IN ('P', 'E', 'G') ");
			conditionBuffer.append("\t\t\t\t    And payrefState In ('10') ");
			conditionBuffer.append("\t\t            AND (prpjpayrefrec.PayRefReason Not In ('R00', 'T60', 'T62') OR ");
			conditionBuffer.append("\t\t\t\t\t    (prpjpayrefrec.certiType = 'E' and  ");
			conditionBuffer.append("\t\t\t\t\t     prpjpayrefrec.PayRefReason in ('T60', 'T62')))     ");
			conditionBuffer.append("\t\t\t\t\tAND (prpjpayrefrec.VisaSerialNo IS NULL OR ");
			conditionBuffer.append("\t\t\t\t\t\t prpjpayrefrec.VisaSerialNo = '')     ");
			conditionBuffer.append("\t\t\t\t\tAND prpjpayrefrec.CoinsFlag IN ('0', '1', '2')) ");
			conditionBuffer.append("\t\t    AND prpjpayrefrec.CertiType in ('P', 'E', 'G') ");
			// Business nature is filtered only when a value is sent: sign "=" gives an exact match
			// and "*" a substring LIKE, while any other sign adds nothing; the value goes through
			// escapeSql so an embedded quote is doubled.
			if (strBusinessNature != null && !strBusinessNature.equals("")) {
				if ("=".equals(strBusinessNatureSign)) { // 等于
					conditionBuffer.append(" \t\tand PrpJpayRefRec.BusinessNature ='"
							+ escapeSql(strBusinessNature) + "'    ");
				} else if ("*".equals(strBusinessNatureSign)) { // 包含
					conditionBuffer
							.append(" \t\tand PrpJpayRefRec.BusinessNature like '%"
									+ escapeSql(strBusinessNature) + "%'    ");
				}
			}

			conditionBuffer.append("\t\t\tAnd payrefState In ('10') \t");
			// These four equalities tie the subquery row to the outer Prpjpolicyinvoice row by
			// certificate number, type, plan serial (Serialno on this side) and reason, which
			// makes the EXISTS test per pending-invoice row.
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Certino = PrpJpayRefRec.Certino ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Certitype = PrpJpayRefRec.Certitype ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Planserialno = PrpJpayRefRec.Serialno ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Payrefreason = PrpJpayRefRec.Payrefreason ");
			// The IN list of accepted reasons spans many appends and is closed by the append
			// carrying 'T62'), so a new code must go before that last append or the parenthesis
			// ends up in the wrong place.
			conditionBuffer
					.append("\t\t\tAND prpjpayrefrec.payrefreason in ('P10', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'P30', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'P40', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'P81', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'GP81', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'GE81', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'R10', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'R20', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'R30', ");

			conditionBuffer
					.append(" \t\t\t                             'RS3',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS4',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS5',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS6',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS7',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS3',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS4',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS5',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS6',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS7',    ");
			conditionBuffer
					.append(" \t\t\t                             'RD3',    ");
			conditionBuffer
					.append(" \t\t\t                             'RD4',    ");
			conditionBuffer
					.append(" \t\t                                 'RD5',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'RD6',    ");
			conditionBuffer
					.append(" \t\t\t\t\t                     'RD7',    ");
			conditionBuffer
					.append("\t\t\t\t\t                           'G81', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'G82', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'G83', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'G84', ");
			conditionBuffer
					.append("\t\t\t\t\t\t                       'T60', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'T61', ");
			conditionBuffer
					.append("\t\t\t\t\t                           'T62') ");
			// The visa-serial test is repeated on the outer row: both the grouped reference and
			// the matched row itself must have VisaSerialNo null or empty.
			conditionBuffer
					.append("\t\t    AND (prpjpayrefrec.VisaSerialNo IS NULL or ");
			conditionBuffer
					.append("\t\t\t\t prpjpayrefrec.VisaSerialNo = ''))");
			
			// The second alternative repeats the test against PrpJpayRefRecCoins with the same
			// reason list; unlike the first it has no business-nature filter.
			conditionBuffer
			.append(" or EXISTS");
				conditionBuffer
				.append("\t(SELECT * ");
				conditionBuffer
				.append("\t   FROM PrpJpayRefRecCoins ");
				conditionBuffer
				.append("\t   WHERE PayRefNo IN ");
				conditionBuffer
				.append("\t\t\t(SELECT DISTINCT PayRefNo ");
				conditionBuffer
				.append("\t\t\t\tFROM PrpJpayRefRecCoins ");
				conditionBuffer
				.append("\t\t\t\tWHERE prpjpayrefrecCoins.CertiType IN ('P', 'E', 'G') ");
				conditionBuffer
				.append("\t\t\t\t    And payrefState In ('10') ");
				conditionBuffer
				.append("\t\t            AND (prpjpayrefrecCoins.PayRefReason Not In ('R00', 'T60', 'T62') OR ");
				conditionBuffer
				.append("\t\t\t\t\t    (prpjpayrefrecCoins.certiType = 'E' and  ");
				conditionBuffer
				.append("\t\t\t\t\t     prpjpayrefrecCoins.PayRefReason in ('T60', 'T62')))     ");
				conditionBuffer
				.append("\t\t\t\t\tAND (prpjpayrefrecCoins.VisaSerialNo IS NULL OR ");
				conditionBuffer
				.append("\t\t\t\t\t\t prpjpayrefrecCoins.VisaSerialNo = '')     ");
				conditionBuffer
				.append("\t\t\t\t\tAND prpjpayrefrecCoins.CoinsFlag IN ('0', '1', '2')) ");
				conditionBuffer
				.append("\t\t    AND prpjpayrefrecCoins.CertiType in ('P', 'E', 'G') ");
				conditionBuffer
				.append("\t\t\tAnd payrefState In ('10') \t");
				conditionBuffer
				.append("\t\t\tAnd Prpjpolicyinvoice.Certino = PrpJpayRefRecCoins.Certino ");
				conditionBuffer
				.append("\t\t\tAnd Prpjpolicyinvoice.Certitype = PrpJpayRefRecCoins.Certitype ");
				conditionBuffer
				.append("\t\t\tAnd Prpjpolicyinvoice.Planserialno = PrpJpayRefRecCoins.Serialno ");
				conditionBuffer
				.append("\t\t\tAnd Prpjpolicyinvoice.Payrefreason = PrpJpayRefRecCoins.Payrefreason ");
				conditionBuffer
				.append("\t\t\tAND prpjpayrefrecCoins.payrefreason in ('P10', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'P30', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'P40', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'P81', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'GP81', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'GE81', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'R10', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'R20', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'R30', ");
				
				conditionBuffer
				.append(" \t\t\t                             'RS3',    ");
				conditionBuffer
				.append(" \t\t\t                             'RS4',    ");
				conditionBuffer
				.append(" \t\t\t                             'RS5',    ");
				conditionBuffer
				.append(" \t\t\t                             'RS6',    ");
				conditionBuffer
				.append(" \t\t\t                             'RS7',    ");
				conditionBuffer
				.append(" \t\t\t                             'PS3',    ");
				conditionBuffer
				.append(" \t\t\t                             'PS4',    ");
				conditionBuffer
				.append(" \t\t\t                             'PS5',    ");
				conditionBuffer
				.append(" \t\t\t                             'PS6',    ");
				conditionBuffer
				.append(" \t\t\t                             'PS7',    ");
				conditionBuffer
				.append(" \t\t\t                             'RD3',    ");
				conditionBuffer
				.append(" \t\t\t                             'RD4',    ");
				conditionBuffer
				.append(" \t\t                                 'RD5',    ");
				conditionBuffer
				.append(" \t\t\t\t                         'RD6',    ");
				conditionBuffer
				.append(" \t\t\t\t\t                     'RD7',    ");
				conditionBuffer
				.append("\t\t\t\t\t                           'G81', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'G82', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'G83', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'G84', ");
				conditionBuffer
				.append("\t\t\t\t\t\t                       'T60', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'T61', ");
				conditionBuffer
				.append("\t\t\t\t\t                           'T62') ");
				conditionBuffer
				.append("\t\t    AND (prpjpayrefrecCoins.VisaSerialNo IS NULL or ");
				conditionBuffer
				.append("\t\t\t\t prpjpayrefrecCoins.VisaSerialNo = ''))");
			    // Closes the OR group; after it come the voucher test and the WeChat-channel test,
			    // where "1" requires the policy in prpcmain to have a WXCHANNELCODE and any other
			    // value, including an absent parameter, requires it to be null, so one of the two
			    // is always added in this branch.
			    conditionBuffer.append(" )");
			// 凭证号
			if (null != strBandCode && !"".equals(strBandCode)) {
				// When a voucher code is given, the row's certificate must have a payment
				// reference linked in prpjvoucherno whose payrefcode satisfies
				// Condition.convertString with the sent sign.
				conditionBuffer.append(" AND EXISTS( ");
				conditionBuffer.append(" select 1 from prpjpayrefrec,prpjvoucherno  where prpjvoucherno.payrefno=prpjpayrefrec.payrefno and prpjpayrefrec.certino=prpjpolicyinvoice.certino");
				conditionBuffer.append(Condition.convertString("prpjvoucherno.payrefcode", strBandCode, strBandCodeSign));
				conditionBuffer.append(  " ) ");
			}
			// 从微信投保的保单
			if (isWXChannel != null && "1".equals(isWXChannel)) {
				// 查询是从微信投保的保单，微信渠道代码不为空
				conditionBuffer
						.append(" and EXISTS (select 1 from prpcmain where prpcmain.policyno=Prpjpolicyinvoice.PolicyNo and prpcmain.WXCHANNELCODE is not null) ");
			} else {
				// 查询的是非微信的保单，微信渠道代码为空
				conditionBuffer
						.append(" and EXISTS (select 1 from prpcmain where prpcmain.policyno=Prpjpolicyinvoice.PolicyNo and prpcmain.WXCHANNELCODE is null) ");
			}
		} else if (strInvPrintType.equals("1")) {
			// Type "1" checks plan-fee rows instead: types P and E only, state '00' or '10', with
			// the same business-nature rule as the other branch.
			conditionBuffer.append(" (");
			conditionBuffer.append("EXISTS (");
			conditionBuffer.append(" select *    ");
			conditionBuffer.append("    from prpjplanfee    ");
			conditionBuffer.append("    where PrpJplanFee.CertiType IN ('P', 'E')    ");
			conditionBuffer.append(" \t\tand PrpJplanFee.payrefState In ('00', '10')    ");
			if (strBusinessNature != null && !strBusinessNature.equals("")) {
				if ("=".equals(strBusinessNatureSign)) { // 等于
					conditionBuffer
							.append(" \t\tand PrpJplanFee.BusinessNature ='"
									+ escapeSql(strBusinessNature) + "'    ");
				} else if ("*".equals(strBusinessNatureSign)) { // 包含
					conditionBuffer
							.append(" \t\tand PrpJplanFee.BusinessNature like '%"
									+ escapeSql(strBusinessNature) + "%'    ");
				}
			}
			// Reason whitelist for plan fees, closed by the append carrying 'PD7'); 'P81' appears
			// twice, which an IN list treats as one entry.
			conditionBuffer
					.append(" \t\tAND PrpJplanFee.PayRefReason In ('P10',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'P30',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'P40',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'P81',    ");
			conditionBuffer
					.append(" \t\t\t                             'GP81',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'GE81',    ");
			conditionBuffer
					.append(" \t\t\t                             'R10',    ");
			conditionBuffer
					.append(" \t                                     'R20',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'R30',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'P81',    ");
			conditionBuffer
					.append(" \t\t\t                             'P82',    ");
			conditionBuffer
					.append(" \t\t\t\t\t                     'E81',    ");
			conditionBuffer
					.append(" \t\t\t\t\t                     'E82',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS3',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS4',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS5',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS6',    ");
			conditionBuffer
					.append(" \t\t\t                             'RS7',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS3',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS4',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS5',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS6',    ");
			conditionBuffer
					.append(" \t\t\t                             'PS7',    ");
			conditionBuffer
					.append(" \t\t\t                             'RD3',    ");
			conditionBuffer
					.append(" \t\t\t                             'RD4',    ");
			conditionBuffer
					.append(" \t\t                                 'RD5',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'RD6',    ");
			conditionBuffer
					.append(" \t\t\t\t\t                     'RD7',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'PD3',    ");
			conditionBuffer
					.append(" \t                                     'PD4',    ");
			conditionBuffer
					.append(" \t\t\t\t\t                     'PD5',    ");
			conditionBuffer
					.append(" \t\t                                 'PD6',    ");
			conditionBuffer
					.append(" \t\t\t\t                         'PD7')    ");
			conditionBuffer
					.append(" \t\tAND PrpJplanFee.PayRefReason != 'R00'    ");
			// Keeps only plans with something left to invoice: Ntplanfee 100 with PayRefFee 100
			// gives 0 and the row is dropped, while 100 with 40 gives 60 and it stays.
			conditionBuffer
					.append(" \t\tAND PrpJplanFee.Ntplanfee - PrpJplanFee.PayRefFee != 0      ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Certino = prpjplanfee.Certino ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Certitype = prpjplanfee.Certitype ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Planserialno = prpjplanfee.Serialno ");
			conditionBuffer
					.append("\t\t\tAnd Prpjpolicyinvoice.Payrefreason = prpjplanfee.Payrefreason ");
			// Drops rows whose policy has '1' as the fourth character of OthFlag; SQL SUBSTR
			// counts from 1.
			conditionBuffer
					.append(" \t\tAND NOT EXISTS    ");
			conditionBuffer
					.append(" \t\t\t(SELECT 'x'    ");
			conditionBuffer.append(" \t\t\t\tFROM PrpCmain    ");
			conditionBuffer
					.append(" \t\t\t\tWHERE PolicyNo = PrpJplanFee.PolicyNo    ");
			conditionBuffer
					.append(" \t\t\t\t      AND SUBSTR(OthFlag, 4, 1) = '1')    ");
			// A P row is kept only if its policy in prpcmain does not have underwriteflag '4', and
			// an E row only if its endorsement in prpphead does not.
			conditionBuffer
					.append(" \t    and ((certitype in ('P') and not exists    ");
			conditionBuffer
					.append(" \t\t\t (select 'x'    ");
			conditionBuffer.append(" \t\t\t\t from prpcmain    ");
			conditionBuffer
					.append(" \t\t\t\t where policyno = certino    ");
			conditionBuffer
					.append(" \t\t\t\t   and underwriteflag = '4'))  or    ");
			conditionBuffer
					.append(" \t\t     (certitype in ('E') and not exists    ");
			conditionBuffer
					.append(" \t\t\t (select 'x'    ");
			conditionBuffer.append(" \t\t\t\t from prpphead    ");
			conditionBuffer
					.append(" \t\t\t\t where endorseno = certino    ");
			conditionBuffer
					.append(" \t\t\t\t   and underwriteflag = '4')))      ");
			conditionBuffer
					.append(" \t\t\t\t   ) ");
						// The Coins alternative repeats the state, reason, remaining-amount,
						// OthFlag and underwrite tests against PrpJplanFeeCoins without the
						// business-nature filter; its reason codes come in a different order but
						// form the same set.
						conditionBuffer.append(" or EXISTS (");
						conditionBuffer.append(" select *    ");
						conditionBuffer.append("    from PrpJplanFeeCoins    ");
						conditionBuffer.append("    where PrpJplanFeeCoins.CertiType IN ('P', 'E')    ");
						conditionBuffer.append(" \t\tand PrpJplanFeeCoins.payrefState In ('00', '10')    ");
							conditionBuffer.append(" \t\tAND PrpJplanFeeCoins.PayRefReason In ('P10',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'P30',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'P40',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'P81',    ");
				                                            conditionBuffer.append(" \t\t\t                             'GP81',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'GE81',    ");
				                                            conditionBuffer.append(" \t\t\t                             'R10',    ");
				                                            conditionBuffer.append(" \t                                     'R20',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'R30',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'P81',    ");
				                                            conditionBuffer.append(" \t\t\t                             'P82',    ");
				                                            conditionBuffer.append(" \t\t\t\t\t                     'E81',    ");
				                                            conditionBuffer.append(" \t\t\t\t\t                     'E82',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RS3',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RS4',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RS5',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RS6',    ");
				                                            conditionBuffer.append(" \t\t\t                             'PS3',    ");
				                                            conditionBuffer.append(" \t\t\t                             'PS4',    ");
				                                            conditionBuffer.append(" \t\t\t                             'PS5',    ");
				                                            conditionBuffer.append(" \t\t\t                             'PS6',    ");
				                                            conditionBuffer.append(" \t\t\t                             'PS7',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RS7',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RD3',    ");
				                                            conditionBuffer.append(" \t\t\t                             'RD4',    ");
				                                            conditionBuffer.append(" \t\t                                 'RD5',    ");
				                                            conditionBuffer.append(" \t\t\t\t                         'RD6',    ");
				                                            conditionBuffer.append(" \t\t\t\t\t                     'RD7',    ");
				                                                	conditionBuffer.append(" \t\t\t\t                         'PD3',    ");
			                                            conditionBuffer.append(" \t                                     'PD4',    ");
				                                            conditionBuffer.append(" \t\t\t\t\t                     'PD5',    ");
				                                            conditionBuffer.append(" \t\t                                 'PD6',    ");
			                                            conditionBuffer.append(" \t\t\t\t                         'PD7')    ");
							conditionBuffer.append(" \t\tAND PrpJplanFeeCoins.PayRefReason != 'R00'    ");
							conditionBuffer.append(" \t\tAND PrpJplanFeeCoins.Ntplanfee - PrpJplanFeeCoins.PayRefFee != 0      ");
				conditionBuffer.append("\t\t\tAnd Prpjpolicyinvoice.Certino = PrpJplanFeeCoins.Certino ");
				conditionBuffer.append("\t\t\tAnd Prpjpolicyinvoice.Certitype = PrpJplanFeeCoins.Certitype ");
				conditionBuffer.append("\t\t\tAnd Prpjpolicyinvoice.Planserialno = PrpJplanFeeCoins.Serialno ");
				conditionBuffer.append("\t\t\tAnd Prpjpolicyinvoice.Payrefreason = PrpJplanFeeCoins.Payrefreason ");
				conditionBuffer.append(" \t\tAND NOT EXISTS    ");
				conditionBuffer.append(" \t\t\t(SELECT 'x'    ");
				conditionBuffer.append(" \t\t\t\tFROM PrpCmain    ");
				conditionBuffer.append(" \t\t\t\tWHERE PolicyNo = PrpJplanFeeCoins.PolicyNo    ");
				conditionBuffer.append(" \t\t\t\t      AND SUBSTR(OthFlag, 4, 1) = '1')    ");
				conditionBuffer.append(" \t    and ((certitype in ('P') and not exists    ");
				conditionBuffer.append(" \t\t\t (select 'x'    ");
				conditionBuffer.append(" \t\t\t\t from prpcmain    ");
				conditionBuffer.append(" \t\t\t\t where policyno = certino    ");
				conditionBuffer.append(" \t\t\t\t   and underwriteflag = '4'))  or    ");
				conditionBuffer.append(" \t\t     (certitype in ('E') and not exists    ");
				conditionBuffer.append(" \t\t\t (select 'x'    ");
				conditionBuffer.append(" \t\t\t\t from prpphead    ");
				conditionBuffer.append(" \t\t\t\t where endorseno = certino    ");
				conditionBuffer.append(" \t\t\t\t   and underwriteflag = '4')))      ");
				conditionBuffer.append(" \t\t\t\t   ) ");
				// Closes the group so the filters below apply to both EXISTS tests.
				conditionBuffer.append(" )");

		}
		// Applies to every type: only rows with print flag '0' or '1' that are not written off;
		// invprintSave sets the flag to '2' once a row's pending amount reaches zero, which drops
		// it from later searches. For a type other than "1" or "2" the returned string begins with
		// this AND.
		conditionBuffer.append("AND INVPRINTEDFLAG in('0','1') ");
		conditionBuffer.append("AND WRITEOFFFLAG='0'");
		// A certificate list longer than the first bound wins over the range: with CertiNo1 empty
		// and any non-empty list, convertStringList is used; otherwise convertStringTwo builds the
		// CertiNo1 to CertiNo2 range. CertiNoList must be present since length is called on it.
		if (strCertiNoList.length() > strCertiNo1.length()) {
			conditionBuffer.append(Condition.convertStringList("CertiNo",
					strCertiNoList, ""));
		} else {
			conditionBuffer.append(Condition.convertStringTwo("CertiNo",
					strCertiNo1, strCertiNo2));
		}

		conditionBuffer.append(Condition.convertString("ComCode",
				strComCode, strComCodeSign));
		conditionBuffer.append(Condition.convertString("HandlerCode",
				strHandler1Code, strHandler1CodeSign));
		conditionBuffer.append(Condition.convertString("AgentCode",
				strAgentCode, strAgentCodeSign));
		conditionBuffer.append(Condition.convertString("ContractNo",
				strContractNo, strContractNoSign)); // 合同号
		conditionBuffer.append(Condition.convertString("Currency",
				strCurrency1, strCurrency1Sign));
		// The same start bounds filter both StartDate through convertDate and VALIDDATE through
		// convertDateTime, so a row must be in range on both columns; unlike the underwrite dates
		// these are appended even when empty.
		conditionBuffer.append(Condition.convertDate("StartDate", strStartDateBegin,
				strStartDateSignBegin));
		conditionBuffer.append(Condition.convertDate("StartDate", strStartDateEnd,
				strStartDateSignEnd));
		
		
		conditionBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateBegin,
				strStartDateSignBegin));
		conditionBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateEnd,
				strStartDateSignEnd));
		// Underwrite bounds are appended only when a value is sent, and without the time-of-day
		// suffix used for start dates.
		if (strUnderWriteDateBegin != null
				&& !"".equals(strUnderWriteDateBegin)) {
			conditionBuffer.append(Condition.convertDate("UnderWriteDate",
					strUnderWriteDateBegin, strUnderWriteDateSignBegin));
		}
		if (strUnderWriteDateEnd != null && !"".equals(strUnderWriteDateEnd)) {
			conditionBuffer.append(Condition.convertDate("UnderWriteDate",
					strUnderWriteDateEnd, strUnderWriteDateSignEnd));
		}
		conditionBuffer.append(Condition.convertString("InsuredName",
				strInsuredName, strInsuredNameSign)); // 被保险人名称
		conditionBuffer.append(Condition.convertString("AppliName",
				strAppliName, strAppliNameSign)); // 投保人
		conditionBuffer.append(Condition.convertString("RiskCode",
				strRiskCode, strRiskCodeSign)); // 险种代码
		conditionBuffer.append(Condition.convertString("CenterCode",
				curCenterCode, "="));
		// ORDER BY comes last, so nothing can be appended to the returned fragment after it.
		conditionBuffer.append(" ORDER BY PolicyNo,CertiNo,PlanSerialNo,CertiID");
		strCondition = conditionBuffer.toString();

		// Prints the finished fragment to standard output on every call.
		System.out.println(strCondition);

		return strCondition;
	}

	/**
	 * 获取选择记录的发票申请信息（按报文中条件查询）
	 * 
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public Collection getSelectBusinessInfo(HttpServletRequest httpServletRequest)
			throws Exception {
		// Results for all keys are concatenated in the order given; a key sent twice yields its
		// rows twice.
		Collection prpjpolicyinvoiceList = new ArrayList();
		PrpjpolicyinvoiceDto prpJpolicyinvoiceDto = null;
		BLPrpjpolicyinvoiceFacade blPrpJpolicyinvoiceFacade = new  BLPrpjpolicyinvoiceFacade();

		// obj holds comma-separated entries, each "certiNo+planSerialNo+kindCode+payRefReason";
		// "+" is a regex metacharacter, hence the "[+]" split. For "C1+1+K1+P10,C2+2+X+R10" two
		// lookups run. obj must be present, and an entry with fewer than four parts throws
		// ArrayIndexOutOfBoundsException.
		String obj = httpServletRequest.getParameter("obj");
		String[] objArray = obj.split(",");
		if (objArray != null && objArray.length > 0) {
			for (int i = 0; i < objArray.length; i++) {
				String temp = objArray[i];
				String[] keyArray = temp.split("[+]");

				// 条件
				String conditions = " certiNo='" + escapeSql(keyArray[0])
						+ "' and planSerialNo='" + escapeSql(keyArray[1]) + "' and kindCode='" + escapeSql(keyArray[2]) + "' and payRefReason='" + escapeSql(keyArray[3]) + "'";
				// 查询满足条件的记录
				Collection tempColl = blPrpJpolicyinvoiceFacade
						.findByConditions(conditions);

				prpjpolicyinvoiceList.addAll(tempColl);
			}
		}
		return prpjpolicyinvoiceList;
	}

	/**
	 * 根据打印保单信息生成发票打印信息
	 * 
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public Collection genInvLossPrintList(HttpServletRequest httpServletRequest)
			throws Exception {
		// Builds one InvPrintInfoDto per posted line; the request arrays are parallel and read by
		// the same index, so each must be at least as long as certiID, and every fee must parse as
		// a number.
		Collection invPrintCertiInfoList = new ArrayList();
		InvPrintInfoDto invPrintInfoDto = null;

		ParamUtils paramUtils = new ParamUtils(httpServletRequest);
		String[] arrCertiID = paramUtils.getParameterValues("certiID");
		String[] arrPrintedFee = paramUtils.getParameterValues("invPrintFee");
		String[] arrCurrency2 = paramUtils.getParameterValues("currency");
		String[] payRefName = paramUtils.getParameterValues("insuredName");
		String[] arrPolicyNo = paramUtils.getParameterValues("policyNo");
		String[] arrSerialNo = paramUtils.getParameterValues("serialNo");
		String[] arrRiskCode = paramUtils.getParameterValues("riskCode");
		String[] arrPlanFee = paramUtils.getParameterValues("planFee0");
		String[] arrCertiNo = paramUtils.getParameterValues("certiNo");
		String[] arrPlanSerialNo = paramUtils.getParameterValues("planSerialNo");
		String[] arrCenterCode = paramUtils.getParameterValues("centerCode");
		String[] arrPayRefFee = paramUtils.getParameterValues("payRefFee");
		 String[] arrKindCode = paramUtils.getParameterValues("kindCode");
		 String[] arrPayRefReason = paramUtils.getParameterValues("payRefReason");
		 String[] arrTaxFee = paramUtils.getParameterValues("taxFee");
		 String[] arrNtPlanFee = paramUtils.getParameterValues("ntPlanFee");
		 // vatRate must be present and numeric: parseDouble throws NullPointerException on a
		 // missing value and NumberFormatException on bad text.
		 double vatRate = Double.parseDouble(paramUtils.getParameter("vatRate"));
		 
		 
		double sumNtPlanFee = 0;
		double sumVat = 0;

		// With no certiID values the loop does not run and an empty list is returned.
		for (int i = 0; arrCertiID != null && i < arrCertiID.length; i++) {
			invPrintInfoDto = new InvPrintInfoDto();
			invPrintInfoDto.setCertiID(arrCertiID[i]);
			// thisPlanFee comes from the payRefFee array, not planFee0; invprintSave sums it into
			// the invoice's PlanFee and PlanFeeCNY and subtracts it from the row's pending
			// PayRefFee.
			invPrintInfoDto.setThisPlanFee(Double.parseDouble(arrPayRefFee[i]));
			invPrintInfoDto.setCurrency2(arrCurrency2[i]);

			// 汇率统一为1
			invPrintInfoDto.setExchRate(1.00);

			invPrintInfoDto.setThisInvPrintFee(Double
					.parseDouble(arrPrintedFee[i]));
			invPrintInfoDto.setInvName(payRefName[i]);
			invPrintInfoDto.setPolicyNo(arrPolicyNo[i]);
			invPrintInfoDto.setSerialNo(arrSerialNo[i]);
			invPrintInfoDto.setRiskCode(arrRiskCode[i]);
			
			invPrintInfoDto.setNtPlanFee(Double.parseDouble(arrNtPlanFee[i]));
			// The same taxFee value fills both VaTax and AllowTax; invprintSave totals the two
			// separately.
			invPrintInfoDto.setVaTax(Double.parseDouble(arrTaxFee[i]));
			
			invPrintInfoDto.setPlanFee(Double.parseDouble(arrPlanFee[i]));
			invPrintInfoDto.setAllowTax(Double.parseDouble(arrTaxFee[i]));
			invPrintInfoDto.setCertiNo(arrCertiNo[i]);
			invPrintInfoDto.setPlanSerialNo(arrPlanSerialNo[i]);
			invPrintInfoDto.setKindCode(arrKindCode[i]);
			// The payment reason is kept in the PayRefName field; invprintSave reads it back with
			// getPayRefName as the fourth key column when it looks up the pending row, so this
			// field must keep holding the reason.
			invPrintInfoDto.setPayRefName(arrPayRefReason[i]);


			invPrintCertiInfoList.add(invPrintInfoDto);
		}

		return invPrintCertiInfoList;
	}

	/**
	 * 汇总发票信息
	 * 
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public InvPrintInfoDto genInvPrintInfo(HttpServletRequest httpServletRequest)
			throws Exception {
		// Copies single form fields and the session identity into one header DTO; values are
		// stored as read, except the amounts parsed below.
		InvPrintInfoDto invPrintInfoDto = new InvPrintInfoDto();
		ParamUtils paramUtils = new ParamUtils(httpServletRequest);

		String userCode;
		String userName;
		String centerCode;
		String comCode;
		String comName;
		String policyNoString;
		String invPrintType;
		String invCurrency;
		String sumThisPrintFee;
		String payRefName;
		String invHandlerCode;
		String remark;
		
		String billingObjCode;
		String invoiceType;
		String taxPayer;
		String buyDentifNumber;
		String buyAddress;
		String buyTelephone;
		String buyBankNo;
		String buyBankAccount;
		 double ntPlanFee;
		double vatRate;
		 double vaTax;
		String payEe;
		String riskCode;
		String taxPayerType;
		String billingcomCode;
		String billingcomCName;
		String certiNo;
		String reviewPerson;
		String sumInvFlag;

		// User, company and centre come from the session, not the form, so the session centre
		// decides whose seller identification number invprintSave looks up.
		HttpSession session = httpServletRequest.getSession();
		userCode = (String) session.getAttribute("UserCode");
		userName = (String) session.getAttribute("UserName");
		comCode = (String) session.getAttribute("ComCode");
		comName = (String) session.getAttribute("ComName");
		centerCode = (String) session.getAttribute("CenterCode");

		policyNoString = paramUtils.getParameter("policyNo");

		invPrintType = httpServletRequest.getParameter("invPrintType");

		invCurrency = paramUtils.getParameter("currency");
		sumThisPrintFee = paramUtils.getParameter("payRefFee");
		// invoiceHeader is stored in PayRefName; invprintSave uses it as the invoice header and as
		// the customer name, while the line DTOs use the same field for the payment reason.
		payRefName = paramUtils.getParameter("invoiceHeader");
		invHandlerCode = paramUtils.getParameter("invHandlerCode");
		remark = paramUtils.getParameter("remark");

		billingObjCode = paramUtils.getParameter("billingObjCode");
		invoiceType = paramUtils.getParameter("invoiceType");
		taxPayer = paramUtils.getParameter("taxPayer");
		buyDentifNumber = paramUtils.getParameter("buyDentifNumber");
		buyAddress = paramUtils.getParameter("buyAddress");
		buyTelephone = paramUtils.getParameter("buyTelephone");
		buyBankNo = paramUtils.getParameter("buyBankNo");
		buyBankAccount = paramUtils.getParameter("buyBankAccount");
		
		// ntPlanFee, vatRate and vaTax must be present and numeric; invprintSave takes only
		// vatRate from this header and totals net amount and tax from the lines.
		ntPlanFee = Double.parseDouble(paramUtils
				.getParameter("ntPlanFee"));
		vatRate = Double.parseDouble(paramUtils.getParameter("vatRate"));
		vaTax = Double.parseDouble(paramUtils.getParameter("vaTax"));
		payEe = paramUtils.getParameter("payEe");

		riskCode = paramUtils.getParameter("riskCode");
		taxPayerType = paramUtils.getParameter("taxPayerType");

		billingcomCode = paramUtils.getParameter("billingComCode");
		billingcomCName = paramUtils.getParameter("billingComCName");
		certiNo = paramUtils.getParameter("certiNo");
		reviewPerson = paramUtils.getParameter("reviewPerson");
		sumInvFlag = paramUtils.getParameter("sumInvFlag");
		
		invPrintInfoDto.setUserCode(userCode);
		invPrintInfoDto.setUserName(userName);
		invPrintInfoDto.setCenterCode(centerCode);
		invPrintInfoDto.setComCode(comCode);
		invPrintInfoDto.setComName(comName);

		invPrintInfoDto.setRemark(remark);
		invPrintInfoDto.setInvHandlerCode(invHandlerCode);
		invPrintInfoDto.setPayRefName(payRefName);
		invPrintInfoDto.setInvPrintType(invPrintType);
		invPrintInfoDto.setInvCurrency(invCurrency);
		// The total print fee passes through ChgData.chgStrZero before parsing, unlike the three
		// amounts above, which are parsed raw.
		invPrintInfoDto.setSumThisPrintFee(Double.parseDouble(ChgData
				.chgStrZero(sumThisPrintFee)));
		
		invPrintInfoDto.setBillingObjCode(billingObjCode);
		invPrintInfoDto.setInvoiceType(invoiceType);
		invPrintInfoDto.setTaxPayer(taxPayer);
		invPrintInfoDto.setBuyDentifNumber(buyDentifNumber);
		invPrintInfoDto.setBuyAddress(buyAddress);
		invPrintInfoDto.setBuyTelephone(buyTelephone);
		invPrintInfoDto.setBuyBankNo(buyBankNo);
		invPrintInfoDto.setBuyBankAccount(buyBankAccount);
		
		invPrintInfoDto.setNtPlanFee(ntPlanFee);
		invPrintInfoDto.setVatRate(vatRate);
		invPrintInfoDto.setVaTax(vaTax);
		
		invPrintInfoDto.setPayEe(payEe);
		invPrintInfoDto.setPolicyNo(policyNoString);
		invPrintInfoDto.setCertiNo(certiNo);
		invPrintInfoDto.setRiskCode(riskCode);
		
		invPrintInfoDto.setTaxPayerType(taxPayerType);
		
		invPrintInfoDto.setBillingcomCode(billingcomCode);
		invPrintInfoDto.setBillingcomCName(billingcomCName);
		
		invPrintInfoDto.setReviewPerson(reviewPerson);

		
		// sumInvFlag "Y" makes invprintSave add combined risk-detail rows and replace its totals
		// with the combined ones; it is also handed to the VAT invoice upload.
		invPrintInfoDto.setSumInvFlag(sumInvFlag);

		return invPrintInfoDto;

	}

	/**
	 * 将发票信息保存
	 * 
	 * @param invPrintInfoDto
	 * @return
	 * @throws Exception
	 */
	public String invprintSave(InvPrintInfoDto invPrintInfoDto,
			Collection invPrintCertiInfoList, HttpServletRequest httpServletRequest) throws Exception {
		// Steps run in a fixed order: read the header, total the lines, get a batch number, look
		// up the seller number, update pending rows while building details, optionally build
		// combined risk rows, insert all records, then upload; failures after the first pending
		// update write the cloned rows back.
		BLPrpjinvoicemainFacade blPrpjinvoicemainFacade = new BLPrpjinvoicemainFacade();
		PrpjinvoicemainDto prpjinvoicemainDto = new PrpjinvoicemainDto();
		BLPrpjinvoicesumFacade blPrpjinvoicesumFacade = new BLPrpjinvoicesumFacade();
		PrpjinvoicesumDto prpjinvoicesumDto = new PrpjinvoicesumDto();
		BLPrpjinvoicedetailFacade blPrpjinvoicedetailFacade = new BLPrpjinvoicedetailFacade();
		BLPrpjpolicyinvoiceFacade blPrpjpolicyinvoiceFacade = new BLPrpjpolicyinvoiceFacade();
		String invPrintType;
		String billingObjCode;
		String invoiceType;

		String invoiceHeader;
		String taxPayer;
		String buyDentifNumber;
		String buyAddress;
		String buyTelephone;
		String buyBankNo;
		String buyBankAccount;

		String currency;
		double vatRate;

		String centerCode;
		String comCode;
		String comName;
		String payEe;

		String drawer;
		String remarkString;
		String remark1String;
		
		String billingcomCode;
		String billingcomCName;
		String reviewPerson;

		DateTime applyDate;
		
		// Running totals over all submitted lines, rounded to two decimals once the loop ends.
		double allowTax = 0;
		
	    double planFeeCNY = 0.00;
	    double planFee = 0.00;
	    double ntPlanFee = 0.00;
	    double vaTax = 0.00;
	   

		applyDate = new DateTime(new Date(), 17);

		invPrintType = invPrintInfoDto.getInvPrintType();
		billingObjCode = invPrintInfoDto.getBillingObjCode();
		invoiceType = invPrintInfoDto.getInvoiceType();
		invoiceHeader = invPrintInfoDto.getPayRefName();
		taxPayer = invPrintInfoDto.getTaxPayer();
		buyDentifNumber = invPrintInfoDto.getBuyDentifNumber();
		buyAddress = invPrintInfoDto.getBuyAddress();
		buyTelephone = invPrintInfoDto.getBuyTelephone();
		buyBankNo = invPrintInfoDto.getBuyBankNo();
		buyBankAccount = invPrintInfoDto.getBuyBankAccount();
		
		currency = invPrintInfoDto.getInvCurrency();
		vatRate = invPrintInfoDto.getVatRate();
		
		centerCode = invPrintInfoDto.getCenterCode();
		comCode = invPrintInfoDto.getComCode();
		comName = invPrintInfoDto.getComName();
		payEe = invPrintInfoDto.getPayEe();
		
		drawer = invPrintInfoDto.getInvHandlerCode();
		// Remark stays empty in the main record; the user's remark goes to Remark1.
		remarkString = "";
		remark1String = invPrintInfoDto.getRemark();
		
		billingcomCode = invPrintInfoDto.getBillingcomCode();
		billingcomCName = invPrintInfoDto.getBillingcomCName();
		reviewPerson = invPrintInfoDto.getReviewPerson();

		Iterator iterator = invPrintCertiInfoList.iterator();
		while (iterator.hasNext()) {

			InvPrintInfoDto invPrintInfoDto1 = (InvPrintInfoDto) iterator
					.next();

			// planFeeCNY and planFee both add the line's thisPlanFee, so they end equal; allowTax
			// totals the lines' AllowTax while vaTax totals their VaTax.
			planFeeCNY += invPrintInfoDto1.getThisPlanFee();
			planFee += invPrintInfoDto1.getThisPlanFee();
			ntPlanFee += invPrintInfoDto1.getNtPlanFee();
			vaTax += invPrintInfoDto1.getVaTax();
			allowTax += invPrintInfoDto1.getAllowTax();


		}
		

		//处理数值精度溢出
		planFeeCNY = (new BigDecimal(planFeeCNY)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// new BigDecimal(double) keeps the exact binary value, so 0.1 plus 0.2 gives
		// 0.30000000000000004 and rounds HALF_UP to 0.30, while a double written 2.675 is really
		// slightly below it and becomes 2.67.
		planFee = (new BigDecimal(planFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	    ntPlanFee = (new BigDecimal(ntPlanFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	    vaTax = (new BigDecimal(vaTax)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	    allowTax = (new BigDecimal(allowTax)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	   

		

		// 生成发票批次号
		Bill bill = new Bill();

		String billNo = "";
		int intYear = 0;

		// The year is taken from today's date and, with the header's risk and company codes, feeds
		// Bill.getNo for the batch number.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dt = sdf.format(new Date());

		intYear = Integer.parseInt(dt.substring(0, 4));
		billNo = bill.getNo("prpjinvoicemain", invPrintInfoDto.getRiskCode(),
				invPrintInfoDto.getComCode(), intYear,
				"00");
		
		
		

		// 增值税发票申请主表
		if (billNo.equals("")) {
			// Without a batch number the save stops before any pending row or invoice table is
			// touched.
			throw new Exception("生成发票流水号异常！");
		} else {
			prpjinvoicemainDto.setBatchNo(billNo);
		
		}
		
		prpjinvoicemainDto.setInvoiceType(invoiceType);
		
		// The invoice type code maps to a display name; an unlisted code leaves the name unset,
		// whereas an unlisted billing-object code below sets an empty name.
		if("01".equals(invoiceType)){
            	prpjinvoicemainDto.setInvoiceTypeName("增值税专用发票");
        }else if("02".equals(invoiceType)){
                prpjinvoicemainDto.setInvoiceTypeName("增值税普通发票");
        }else if("03".equals(invoiceType)){
                prpjinvoicemainDto.setInvoiceTypeName("电子普票");
        }else if("04".equals(invoiceType)){
                prpjinvoicemainDto.setInvoiceTypeName("暂不开票");
        }

	
		prpjinvoicemainDto.setBillingObjCode(billingObjCode);
		
		if("01".equals(billingObjCode)){
            		prpjinvoicemainDto.setBillingObjName("投保人");
        }else if("02".equals(billingObjCode)){
                	prpjinvoicemainDto.setBillingObjName("被保险人");
        }else if("03".equals(billingObjCode)){
            	    prpjinvoicemainDto.setBillingObjName("共保人");
        }else if("04".equals(billingObjCode)){
                	prpjinvoicemainDto.setBillingObjName("其他");
        }else{
        	    prpjinvoicemainDto.setBillingObjName("");
        }
		

		// BillingType records invPrintType, the same "1" or "2" that chose the search subquery.
		prpjinvoicemainDto.setBillingType(invPrintType);
		prpjinvoicemainDto.setInvoiceHeader(invoiceHeader);
		prpjinvoicemainDto.setTaxPayer(taxPayer);
		prpjinvoicemainDto.setBuyDentifNumber(buyDentifNumber);
		prpjinvoicemainDto.setBuyAddress(buyAddress);
		prpjinvoicemainDto.setBuyTelephone(buyTelephone);
		prpjinvoicemainDto.setBuyBankNo(buyBankNo);
		prpjinvoicemainDto.setBuyBankAccount(buyBankAccount);
		
		prpjinvoicemainDto.setCurrency(currency);
		// Net, tax and gross totals are the line sums here; in combined mode they are overwritten
		// with the combined sums before insert.
		prpjinvoicemainDto.setNtPlanFee(ntPlanFee);
		prpjinvoicemainDto.setVatRate(vatRate);
		prpjinvoicemainDto.setVaTax(vaTax);
		prpjinvoicemainDto.setPlanFee(planFee);
		
		prpjinvoicemainDto.setCenterCode(centerCode);
		prpjinvoicemainDto.setBillingComCode(billingcomCode);
		prpjinvoicemainDto.setBillingComCName(billingcomCName);
		prpjinvoicemainDto.setPayEe(payEe);
		prpjinvoicemainDto.setDrawer(drawer);
		prpjinvoicemainDto.setRemark(remarkString);
		prpjinvoicemainDto.setRemark1(remark1String);

		prpjinvoicemainDto.setPlanFeeCNY(planFeeCNY);
		prpjinvoicemainDto.setAllowTax(allowTax);
	
		prpjinvoicemainDto.setApplyDate(applyDate);
		// A new application starts in status "01" with tax mode "0" and no deduction.
		prpjinvoicemainDto.setInvoiceStatus("01");
		
		prpjinvoicemainDto.setReviewPerson(reviewPerson);

		prpjinvoicemainDto.setTaxMode("0");
		prpjinvoicemainDto.setTaxDeduction(0.00);

		//query CenterCode buydenticode
		BLPrpDcompanyFacade blPrpDcompanyFacade=new BLPrpDcompanyFacade();
	    PrpDcompanyDto prpDcompanyDto=new PrpDcompanyDto();
	    prpDcompanyDto=blPrpDcompanyFacade.findByPrimaryKey(centerCode);
	    
	    // Reads the centre's BUYDENTICODE, which becomes the seller identification number;
	    // centerCode is the session value carried in the header.
	    String querySql = "SELECT BUYDENTICODE  FROM prpdcompany   WHERE comcode='"
	        + centerCode + "'"; 
	    
	    // The same pool object is reopened for the pending-row loop and again for the
	    // combined-risk loop.
	    DbPool pool = new DbPool();
	   String buyDentiCode = "";
	
	    // 查询机构的销货单位识别号
	    try {

	      pool.open(SysConst.getProperty("DDCCDATASOURCE"));
	      ResultSet rs = null;
	      rs = pool.query(querySql);

	      // If several rows come back, the last one wins.
	      while (rs.next())
	      {
	    	  buyDentiCode=rs.getString(1);
	      }

	      rs.close();
	     
	      pool.close();

	    } catch (SQLException e) {
	      pool.close();
	      throw e;
	    } catch (Exception e) {
	      pool.close();
	      throw e;
	    } finally {
	      pool.close();
	    }
	    // An empty code stops the save with an exception before any pending row is changed.
	    if(!("".equals(buyDentiCode))){
	    	prpjinvoicemainDto.setSaledentifnumber(buyDentiCode);
	    }else{
	    	throw new Exception("该单位没有销货单位识别号！");
	    }
		
	    // The buyer code defaults to "000000"; it is replaced only for billing object "01"
	    // (applicant code) or "02" (insured code) from a matched row, and it also keys the
	    // customer tax record.
	    String buydenticode="000000";
	    //prpjpolicyinvoice表原始数据
	    Collection<PrpjpolicyinvoiceDto> prpjpolicyInvoicelistOld = new ArrayList<PrpjpolicyinvoiceDto>();
	    // Snapshots of pending rows taken before they change; every rollback path writes each one
	    // back with update, so a row's clone must be in the list before the row is modified.
	    PrpjpolicyinvoiceDto prpjpolicyinvoiceDtoOld = null;
	    PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = null;
	    //险种表
	    BLPrpDriskFacade blPrpDriskFacade = new BLPrpDriskFacade();
	    PrpDriskDto prpDriskDto=new PrpDriskDto();
	    //发票明细表 数据集合
	    ArrayList<PrpjinvoicedetailDto> invoiceDetailList = new ArrayList<PrpjinvoicedetailDto>();
		// 更新待开票表
		try {
			  
		      pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		      ResultSet rs = null;
		      
			Iterator it = invPrintCertiInfoList.iterator();
			while (it.hasNext()) {
				InvPrintInfoDto invPrintInfoDto1 = (InvPrintInfoDto) it.next();

				// The pending row is found by the same four columns as getSelectBusinessInfo, with
				// the reason read from PayRefName.
				String certiNo = invPrintInfoDto1.getCertiNo();
				String serialNo = invPrintInfoDto1.getPlanSerialNo();
				String kindCode = invPrintInfoDto1.getKindCode();
				String payRefReason = invPrintInfoDto1.getPayRefName();
				String pkConditions = "certino='" + escapeSql(certiNo)
						+ "' and planserialno='" + escapeSql(serialNo)+"'"
						+" and kindCode='"+escapeSql(kindCode)+"' and payRefReason='"+escapeSql(payRefReason)+"'";

				Collection prpjpolicyinvoiceList = blPrpjpolicyinvoiceFacade
						.findByConditions(pkConditions);
				// A line with no matching row is skipped with continue, adding no detail, no sum
				// amounts, no update and no buyer code; if several rows match, only the first is
				// used.
				if (null != prpjpolicyinvoiceList
						&& prpjpolicyinvoiceList.size() != 0) {
					// 更新发票待开票表
					prpjpolicyinvoiceDto = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceList
							.iterator().next();
					
					System.out.println("---销项发票明细险别表信息---");
					
					// 销项发票明细险别表 InvoiceDetail
			          PrpjinvoicedetailDto prpjinvoicedetailDto = new PrpjinvoicedetailDto();
				     
			          prpjinvoicedetailDto.setBatchNo(prpjinvoicemainDto.getBatchNo());//发票批次号
					  prpjinvoicedetailDto.setCertiNo(prpjpolicyinvoiceDto.getCertiNo());//业务号
					  prpjinvoicedetailDto.setCertiID(prpjpolicyinvoiceDto.getCertiID());//单证ID
					  
					  prpjinvoicedetailDto.setPolicyNo(prpjpolicyinvoiceDto.getPolicyNo());//保单号
					  // PlanSerialNo is an int on the pending row and a String on the detail row.
					  prpjinvoicedetailDto.setPlanSerialNo(Integer.toString(prpjpolicyinvoiceDto.getPlanSerialNo()));//期次
					  
					  prpjinvoicedetailDto.setSerialNo(prpjpolicyinvoiceDto.getSerialNo());//标的序号 
					  prpjinvoicedetailDto.setCurrency(prpjpolicyinvoiceDto.getCurrency());//币种 
					  prpjinvoicedetailDto.setRiskCode(prpjpolicyinvoiceDto.getRiskCode());//险种代码 
					  prpjinvoicedetailDto.setInvoiceType(prpjinvoicemainDto.getInvoiceType());//发票种类
					  
					  // Kind code and reason are joined with a comma, so kind "K1" with reason
					  // "P10" is stored as "K1,P10".
					  prpjinvoicedetailDto.setKindCode(prpjpolicyinvoiceDto.getKindCode()+","+prpjpolicyinvoiceDto.getPayRefReason());//险种细目 
					  prpjinvoicedetailDto.setStartDate(prpjpolicyinvoiceDto.getStartDate());//起保时间
					  prpjinvoicedetailDto.setEndDate(prpjpolicyinvoiceDto.getEndDate());//终保时间
					  prpjinvoicedetailDto.setValidDate(prpjpolicyinvoiceDto.getValidDate());//财务实收时间
					  
					  // The detail's rate comes from the pending row's TaxRate while the amounts
					  // come from the submitted line; AllowTax is set from VaTax, not from the
					  // line's AllowTax.
					  prpjinvoicedetailDto.setVatRate(prpjpolicyinvoiceDto.getTaxRate());//税率
					  prpjinvoicedetailDto.setNtPlanFee(invPrintInfoDto1.getNtPlanFee());//不含税金额 
					  prpjinvoicedetailDto.setPlanFee(invPrintInfoDto1.getThisPlanFee());//含税金额
					  prpjinvoicedetailDto.setVaTax(invPrintInfoDto1.getVaTax());//增值税税额
					  prpjinvoicedetailDto.setAllowTax(invPrintInfoDto1.getVaTax());//税额
				      
					  //商品编码
					String spbm="";//商品编码
					  String spmc="";//显示商品名称
					  // The rate is appended as a Java double, so 0.06 appears as 0.06 in the SQL;
					  // kind "X" drops the kind filter and matches by risk and rate only.
					  String querySQL=" SELECT prouductcode,prouductname FROM PRPDRISKKINDTAX WHERE riskcode='" +escapeSql(prpjinvoicedetailDto.getRiskCode())+"' AND kindCode='"+escapeSql(prpjpolicyinvoiceDto.getKindCode())+"' "+" AND  taxrate="+
					  prpjinvoicedetailDto.getVatRate();
					  if("X".equals(prpjpolicyinvoiceDto.getKindCode())){
						  querySQL=" SELECT prouductcode,prouductname FROM PRPDRISKKINDTAX WHERE riskcode='"+escapeSql(prpjinvoicedetailDto.getRiskCode())+"' AND  taxrate="+prpjinvoicedetailDto.getVatRate();
					  }
					  rs = pool.query(querySQL);
					  // Reading stops at the first row with a non-empty product code; if none has
					  // one, the last row's values remain.
					  while (rs.next())
					  {
						  spbm = rs.getString("prouductcode");
						  spmc = rs.getString("prouductname");
				    	if(!"".equals(spbm)){
				    		break;
				    	}
					  }
					  // Without a product code the save stops: snapshots taken so far are written
					  // back, and the exception then reaches the outer catch, which writes them
					  // back again; the current row has not been modified yet.
					  if("".equals(spbm)){
						  try {
								for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
									blPrpjpolicyinvoiceFacade.update(pd);
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						  throw new Exception("没有查询到商品编码！");
					  }
					  
					  prpjinvoicedetailDto.setProuductCode(spbm);
					  prpjinvoicedetailDto.setProduct(spmc);
				      
					  prpjinvoicedetailDto.setCustomCode("");//海关代码
					  prpjinvoicedetailDto.setPrepolicyMark("0");//是否为预收保单,0否,1是
					  prpjinvoicedetailDto.setZeroTaxFlag("");//零税率标识
					  prpjinvoicedetailDto.setTaxManageFlag("");//增值税特殊管理
					  //是否定义过规格型号
					  prpDriskDto = blPrpDriskFacade.findByPrimaryKey(prpjpolicyinvoiceDto.getRiskCode());
					  //判断险种代码
					  if (!"".equals(prpDriskDto) && prpDriskDto != null) {
						  // Models is set to the risk code only when the risk lookup returns a
						  // DTO.
						  prpjinvoicedetailDto.setModels(prpjpolicyinvoiceDto.getRiskCode());//规格型号
					  }
					  
					  // Each detail line carries a fixed unit label and quantity "1".
					  prpjinvoicedetailDto.setUnit("份");
					  prpjinvoicedetailDto.setQuantity("1");
					  //加入集合
					  invoiceDetailList.add(prpjinvoicedetailDto);

						System.out.println("---销项发票明细汇总表信息---");
					  // One sum DTO serves the whole batch: policy, serial, currency and risk are
					  // overwritten for each line, so the last processed line's values remain,
					  // while the amounts accumulate.
					  prpjinvoicesumDto.setBatchNo(prpjinvoicemainDto.getBatchNo());//发票批次号
					  prpjinvoicesumDto.setPolicyNo(invPrintInfoDto1.getPolicyNo());//保单号
					  prpjinvoicesumDto.setSerialNo(invPrintInfoDto1.getSerialNo());//标的序号
					  prpjinvoicesumDto.setCurrency(invPrintInfoDto1.getCurrency2());//币种 
					  prpjinvoicesumDto.setRiskCode(invPrintInfoDto1.getRiskCode());//险种代码
					  
					  // Each running total is rounded after every addition, e.g. 33.33 plus 33.33
					  // gives 66.66 and adding 33.34 gives 100.00.
					  double dbNtPlanFee=invPrintInfoDto1.getNtPlanFee()+prpjinvoicesumDto.getNtPlanFee();
					  dbNtPlanFee = (new BigDecimal(dbNtPlanFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					  
					  double dbPlanFee=invPrintInfoDto1.getThisPlanFee()+prpjinvoicesumDto.getPlanFee();
					  dbPlanFee = (new BigDecimal(dbPlanFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					  
					  double dbVaTax=invPrintInfoDto1.getVaTax()+prpjinvoicesumDto.getVaTax();
					  dbVaTax = (new BigDecimal(dbVaTax)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					
						
					  
					  prpjinvoicesumDto.setNtPlanFee(dbNtPlanFee);//不含税金额
					  prpjinvoicesumDto.setPlanFee(dbPlanFee);//含税金额
					  prpjinvoicesumDto.setVaTax(dbVaTax);//增值税税额
					  // AllowTax equals the accumulated VAT.
					  prpjinvoicesumDto.setAllowTax(dbVaTax);//税额
					  
					  //更新待开票表信息
					  System.out.println("------prpjpolicyinvoice表更新------");
					 
					double thisPlanFee = invPrintInfoDto1.getThisPlanFee();
					// 老数据
					prpjpolicyinvoiceDtoOld = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceDto
							.clone();

					// The clone must be recorded before any setter below runs, so a rollback
					// restores the earlier pending amount, print count and flag.
					prpjpolicyInvoicelistOld.add(prpjpolicyinvoiceDtoOld);

					double payRefFee = prpjpolicyinvoiceDto.getPayRefFee();// 发票申请金额
					// Remaining pending amount: 500 pending with 300 invoiced now leaves 200.
					double newPayRefFee = payRefFee - thisPlanFee;// 剩余待开票金额
					int invprintTimes = prpjpolicyinvoiceDto.getInvprintTimes();
					invprintTimes++;
					prpjpolicyinvoiceDto.setInvprintTimes(invprintTimes);// +1
					prpjpolicyinvoiceDto.setPayRefFee(newPayRefFee);// 剩余待开票金额
					
					//不含税、增值税
					double dbNewNtPlanFee=newPayRefFee/(1+prpjpolicyinvoiceDto.getTaxRate());
					// Net and tax are derived again from the remainder with the row's rate as a
					// fraction: 200 / 1.06 = 188.679… rounds to 188.68, and tax is 200 − 188.68 =
					// 11.32, so net plus tax gives back the remainder.
					dbNewNtPlanFee = (new BigDecimal(dbNewNtPlanFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					
					double dbNewTaxFee=new BigDecimal(newPayRefFee-dbNewNtPlanFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					prpjpolicyinvoiceDto.setNtPlanFee(dbNewNtPlanFee);//不含税金额
					prpjpolicyinvoiceDto.setTaxFee(dbNewTaxFee);//税额
					
					
					// Flag '2' marks the row fully invoiced; any non-zero remainder, negative
					// included, turns it to '1' so the row still shows in searches.
					prpjpolicyinvoiceDto.setInvPrintedFlag("2");//发票打印完标识
					
					
					

					if (newPayRefFee != 0) {
						prpjpolicyinvoiceDto.setInvPrintedFlag("1");// 待开发票未打完标识
					}

					// If this update fails, all snapshots, this row's included, are written back,
					// and the rethrown exception reaches the outer catch, which writes them back
					// once more.
					try {
						blPrpjpolicyinvoiceFacade.update(prpjpolicyinvoiceDto);
					} catch (Exception ex) {
						ex.printStackTrace();
						try {
							for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
								blPrpjpolicyinvoiceFacade.update(pd);
							}
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println("更新待开票表失败！回写数据异常："
									+ e.getMessage());
						}
						throw new Exception("更新待开票表失败！" + ex.getMessage());
					}
				} else {
					continue;
				}
				
				//单位识别号
				if("01".equals(billingObjCode)){
					// The buyer code follows the billing object; with several lines, the last
					// matched row sets it.
					buydenticode=prpjpolicyinvoiceDto.getAppliCode();
				}else if("02".equals(billingObjCode)){
					buydenticode=prpjpolicyinvoiceDto.getInsuredCode();
				
				}
			}//while循环结束
			// rs stays null when no line matched, since a query runs only for matched rows.
			if (rs != null) {
				rs.close();
			}
			pool.close();
			
		} catch (Exception e) {
			// Any failure in the loop, including the product-code and update failures, writes all
			// snapshots back and rethrows the original exception; no invoice record exists yet at
			// this point.
			pool.close();
			e.printStackTrace();
			// 出现异常，将待开票表改回原始数据
			try {
				for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
					blPrpjpolicyinvoiceFacade.update(pd);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			throw e;
		}finally {
            pool.close();
        }
		
		
		// 发票分摊表（险种）
		ArrayList<PrpjinvoicedetailDto> invoiceRiskDetail = new ArrayList<PrpjinvoicedetailDto>();
		// 分摊险种
		String[] arrRiskCode = httpServletRequest.getParameterValues("combinedRiskCode");
		// The combined arrays are parallel to combinedRiskCode and read only when sumInvFlag is
		// "Y"; each must have at least as many entries, and every amount must parse as a number.
		String[] arrPayRefFee = httpServletRequest.getParameterValues("combinedPayRefFee");
		String[] arrTaxFee = httpServletRequest.getParameterValues("combinedTaxFee");
		String[] arrNtPlanFee = httpServletRequest.getParameterValues("combinedNtPlanFee");
		String[] arrCertiNo = httpServletRequest.getParameterValues("combinedCertiNo");
		String[] arrTaxRate = httpServletRequest.getParameterValues("combinedTaxRate");
		// Combined mode adds one risk-detail row per combined risk and makes the sum and main
		// totals match those rows.
		if ("Y".equals(invPrintInfoDto.getSumInvFlag())) {
			//如果是汇总开票，需要插入险种信息
	        double sumPayreffee = 0;
	        double sumNtPlanfee = 0;
	        double sumTaxFee = 0;
			try {
				  
			      pool.open(SysConst.getProperty("DDCCDATASOURCE"));
			      ResultSet rs = null;
				for (int i = 0; i < arrRiskCode.length; i++){
				  PrpjinvoicedetailDto invoiceRiskDetailDto = new PrpjinvoicedetailDto();
				  invoiceRiskDetailDto.setBatchNo(billNo);
				  invoiceRiskDetailDto.setCertiNo(arrCertiNo[i]);
				  invoiceRiskDetailDto.setRiskCode(arrRiskCode[i]);
				  invoiceRiskDetailDto.setPlanFee(Double.parseDouble(arrPayRefFee[i]));
				  invoiceRiskDetailDto.setNtPlanFee(Double.parseDouble(arrNtPlanFee[i]));
				  invoiceRiskDetailDto.setVaTax(Double.parseDouble(arrTaxFee[i]));
				  invoiceRiskDetailDto.setAllowTax(Double.parseDouble(arrTaxFee[i]));
				  invoiceRiskDetailDto.setVatRate(Double.parseDouble(arrTaxRate[i]));
				  // Serial numbers run 1, 2, 3 in array order, stored as strings.
				  invoiceRiskDetailDto.setSerialNo(i+1+"");
				  //是否定义过规格型号
				  prpDriskDto = blPrpDriskFacade.findByPrimaryKey(arrRiskCode[i]);
				  //判断险种代码
				  if (!"".equals(prpDriskDto) && prpDriskDto != null) {
					  invoiceRiskDetailDto.setModels(arrRiskCode[i]);//规格型号
				  }
				  invoiceRiskDetailDto.setUnit("份");
				  invoiceRiskDetailDto.setQuantity("1");
				  //商品编码
				  String spbm="";//商品编码
				  String spmc="";//显示商品名称
				  // Unlike the per-line lookup, this query has no kind filter.
				  String querySQL=" SELECT prouductcode,prouductname FROM PRPDRISKKINDTAX WHERE riskcode='" +escapeSql(invoiceRiskDetailDto.getRiskCode())+"' AND  taxrate="+
				  invoiceRiskDetailDto.getVatRate();
				  rs = pool.query(querySQL);
				  while (rs.next())
				  {
					  spbm = rs.getString("prouductcode");
					  spmc = rs.getString("prouductname");
			    	if(!"".equals(spbm)){
			    		break;
			    	}
				  }
				  // A missing product code writes the snapshots back and aborts; the catch below
				  // writes them back again.
				  if("".equals(spbm)){
					  try {
							for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
								blPrpjpolicyinvoiceFacade.update(pd);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					  throw new Exception("没有查询到商品编码！");
				  }
				  invoiceRiskDetailDto.setProuductCode(spbm);
				  invoiceRiskDetailDto.setProduct(spmc);
			      
				  invoiceRiskDetailDto.setCustomCode("");//海关代码
				  invoiceRiskDetailDto.setPrepolicyMark("0");//是否为预收保单,0否,1是
				  invoiceRiskDetailDto.setZeroTaxFlag("");//零税率标识
				  invoiceRiskDetailDto.setTaxManageFlag("");//增值税特殊管理
				  
				  invoiceRiskDetail.add(invoiceRiskDetailDto);
				  // Raw sums, rounded to two decimals after the loop.
				  sumPayreffee = sumPayreffee+Double.parseDouble(arrPayRefFee[i]);
			      sumNtPlanfee = sumNtPlanfee+Double.parseDouble(arrNtPlanFee[i]);
			      sumTaxFee = sumTaxFee+Double.parseDouble(arrTaxFee[i]);
				}
				  rs.close();
				  pool.close();
			} catch (Exception e) {
				e.printStackTrace();
				pool.close();
				// 出现异常，将待开票表改回原始数据
				try {
					for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
						blPrpjpolicyinvoiceFacade.update(pd);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				throw e;
			} finally {
	            pool.close();
	        }
			//完成险种的插入后，重新设定开票金额和税额
	        sumPayreffee = (new BigDecimal(sumPayreffee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	        // These combined totals overwrite both the sum and main records, so in combined mode
	        // the stored totals come from the combined fields, while the pending rows were already
	        // reduced by the per-line amounts.
	        sumNtPlanfee = (new BigDecimal(sumNtPlanfee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	        sumTaxFee = (new BigDecimal(sumTaxFee)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	        //重新设定发票明细合计信息
	        prpjinvoicesumDto.setPlanFee(sumPayreffee);//含税金额
			prpjinvoicesumDto.setNtPlanFee(sumNtPlanfee);//不含税金额
			prpjinvoicesumDto.setVaTax(sumTaxFee);//增值税税额
			prpjinvoicesumDto.setAllowTax(sumTaxFee);//税额
	        
	      //重新设定发票主表合计信息
			prpjinvoicemainDto.setPlanFee(sumPayreffee);//含税金额
			prpjinvoicemainDto.setNtPlanFee(sumNtPlanfee);//不含税金额
			prpjinvoicemainDto.setVaTax(sumTaxFee);//增值税税额
			prpjinvoicemainDto.setAllowTax(sumTaxFee);//税额
  	      
			
		}
		
		//回滚操作语句
		String deleteConditions = "batchNo='" + billNo + "'";
		
		//纳税人信息，新增或修改
		PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto = new PrpDCustomerTaxPayInfoDto();
		// Inserts run in this order: main, details, risk details, sum, then customer tax info.
		BLPrpjinvoiceRiskdetailFacade blPrpjinvoiceRiskdetailFacade=new BLPrpjinvoiceRiskdetailFacade();
		// 保存发票申请主表
		try {
			// The buyer code chosen in the loop is set just before insert and also keys the
			// customer tax lookup.
			prpjinvoicemainDto.setBuydenticode(buydenticode);
			blPrpjinvoicemainFacade.insert(prpjinvoicemainDto);
			
			
			// 保存销项发票明细险别表和发票明细险种表
			for (PrpjinvoicedetailDto pd : invoiceDetailList) {
				blPrpjinvoicedetailFacade.insert(pd);
				
			}
			//险种费用明细表
			for (PrpjinvoicedetailDto pd : invoiceRiskDetail) {
				blPrpjinvoiceRiskdetailFacade.insert(pd);
				
			}
			//票种费用明细汇总表
			blPrpjinvoicesumFacade.insert(prpjinvoicesumDto);
			
		    BLPrpDCustomerTaxPayInfoFacade blPrpDCustomerTaxPayInfoFacade = new BLPrpDCustomerTaxPayInfoFacade();
			// An existing customer record is loaded so that blank form fields keep its stored
			// values; a missing one starts as a new DTO.
			prpDCustomerTaxPayInfoDto = blPrpDCustomerTaxPayInfoFacade.findByPrimaryKey(prpjinvoicemainDto.getBuydenticode());
		
			
			//判断纳税人信息是否新增，如果不存在需要新增
			if(null == prpDCustomerTaxPayInfoDto){
				prpDCustomerTaxPayInfoDto = new PrpDCustomerTaxPayInfoDto();
				
			}
			
			// Only non-empty values overwrite, e.g. an empty buyer address keeps the stored one.
			// CustomerType takes the header's taxPayerType and TaxPayerType takes its taxPayer
			// field.
			prpDCustomerTaxPayInfoDto.setCustomerCode(prpjinvoicemainDto.getBuydenticode());//纳税人代码
			if(null != invPrintInfoDto.getPayRefName() && !"".equals(invPrintInfoDto.getPayRefName())){
				prpDCustomerTaxPayInfoDto.setCustomerName(invPrintInfoDto.getPayRefName());//纳税人名称
			}
			
			 // CUSTOMERTYPE
		    if(null != invPrintInfoDto.getTaxPayerType() && !"".equals(invPrintInfoDto.getTaxPayerType())){
		    	prpDCustomerTaxPayInfoDto.setCustomerType(invPrintInfoDto.getTaxPayerType()); //纳税人类型
		    }
		    if(null != invPrintInfoDto.getTaxPayer() && !"".equals(invPrintInfoDto.getTaxPayer())){
		    	prpDCustomerTaxPayInfoDto.setTaxPayerType(invPrintInfoDto.getTaxPayer());
		    }
			if(null != invPrintInfoDto.getBuyDentifNumber() && !"".equals(invPrintInfoDto.getBuyDentifNumber())){
				prpDCustomerTaxPayInfoDto.setTaxPayerNo(invPrintInfoDto.getBuyDentifNumber());//客户单位识别号码
			}
		    if(null != invPrintInfoDto.getBuyAddress() && !"".equals(invPrintInfoDto.getBuyAddress())){
		    	prpDCustomerTaxPayInfoDto.setAddress(invPrintInfoDto.getBuyAddress());//地址
		    }
		    if(null != invPrintInfoDto.getBuyTelephone() && !"".equals(invPrintInfoDto.getBuyTelephone())){
		    	prpDCustomerTaxPayInfoDto.setPhone(invPrintInfoDto.getBuyTelephone());//电话
		    }
		   
			if(null != invPrintInfoDto.getBuyBankNo() && !"".equals(invPrintInfoDto.getBuyBankNo())){
				prpDCustomerTaxPayInfoDto.setAccountBank(invPrintInfoDto.getBuyBankNo());//开户银行
			}
			if(null != invPrintInfoDto.getBuyBankAccount() && !"".equals(invPrintInfoDto.getBuyBankAccount())){
				prpDCustomerTaxPayInfoDto.setAccountNo(invPrintInfoDto.getBuyBankAccount());//银行账号
			}
			
			if(null != invPrintInfoDto.getInvoiceType() && !"".equals(invPrintInfoDto.getInvoiceType())){
				prpDCustomerTaxPayInfoDto.setInvoiceType(invPrintInfoDto.getInvoiceType());//发票类型
			}
			
			// Delete then insert stores the merged record under the customer code whether or not
			// one existed before.
			blPrpDCustomerTaxPayInfoFacade.delete(prpDCustomerTaxPayInfoDto.getCustomerCode());
			blPrpDCustomerTaxPayInfoFacade.insert(prpDCustomerTaxPayInfoDto);
		} catch (Exception e) {
			e.printStackTrace();
			// 保存失败，将待开票表改回原始数据
			try {
				// Failure writes pending rows back and deletes the batch from all four invoice
				// tables by batch number, tables not yet written included; an error in this
				// cleanup is only printed, and the wrapped original error is thrown.
				for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
					blPrpjpolicyinvoiceFacade.update(pd);
				}
				//回滚发票信息表相关记录
				blPrpjinvoicemainFacade.delete(billNo);
				blPrpjinvoicesumFacade.deleteByConditions(deleteConditions);
				blPrpjinvoicedetailFacade.deleteByConditions(deleteConditions);
				blPrpjinvoiceRiskdetailFacade.deleteByConditions(deleteConditions);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("保存发票信息失败！回写数据异常："
						+ ex.getMessage());
			}
			throw new Exception("保存发票信息失败！" + e.getMessage());
		}
		
		
		// 调用上传VAT平台接口
		VatTest vt = new VatTest();
			try {
			// Uploads the whole batch, then reads the upload log for that batch number, newest
			// entry first.
			vt.upload(Iconstants.RequstType.INVOICE, billNo,invPrintInfoDto.getSumInvFlag());
			
			BLVatUploadLogFacade blVatUploadLogFacade = new BLVatUploadLogFacade();
			String logSQL = "certino='" + billNo + "' order by uploaddate desc";
			Collection<VatUploadLogDto> vat = blVatUploadLogFacade.findByConditions(logSQL);
			
			// Only the newest log row decides: return code "0000" passes and the loop breaks; any
			// other code rolls back and throws.
			if (vat.size() > 0) {
				
				Iterator logIT = vat.iterator();
				while(logIT.hasNext()){
					VatUploadLogDto vatUploadLogDto = (VatUploadLogDto)logIT.next();
					if (!"0000".equals(vatUploadLogDto.getReturnCode())) {
						// 上传失败，将待开票表改回原始数据
						for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
							blPrpjpolicyinvoiceFacade.update(pd);
						}
						//回滚发票信息表相关记录
						blPrpjinvoicemainFacade.delete(billNo);
						blPrpjinvoicesumFacade.deleteByConditions(deleteConditions);
						blPrpjinvoicedetailFacade.deleteByConditions(deleteConditions);
						blPrpjinvoiceRiskdetailFacade.deleteByConditions(deleteConditions);
						
						// This exception, like the one for an empty log, is caught by the catch
						// below, which repeats the rollback and rethrows with an upload-error
						// message.
						throw new Exception(billNo+"上传VAT平台失败："+vatUploadLogDto.getReturnCode() + ":" + vatUploadLogDto.getReturnName());
					}
					break;
				}
			} else {
				// 上传失败，将待开票表改回原始数据
				for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
					blPrpjpolicyinvoiceFacade.update(pd);
				}
				//回滚发票信息表相关记录
				blPrpjinvoicemainFacade.delete(billNo);
				blPrpjinvoicesumFacade.deleteByConditions(deleteConditions);
				blPrpjinvoicedetailFacade.deleteByConditions(deleteConditions);
				blPrpjinvoiceRiskdetailFacade.deleteByConditions(deleteConditions);
				
				// No log row at all counts as a failed upload.
				throw new Exception(billNo+"上传VAT平台失败：没有返回发票状态信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 上传异常，将待开票表改回原始数据
			try {
				for (PrpjpolicyinvoiceDto pd : prpjpolicyInvoicelistOld) {
					blPrpjpolicyinvoiceFacade.update(pd);
				}
				//回滚发票信息表相关记录
				blPrpjinvoicemainFacade.delete(billNo);
				blPrpjinvoicesumFacade.deleteByConditions(deleteConditions);
				blPrpjinvoicedetailFacade.deleteByConditions(deleteConditions);
				blPrpjinvoiceRiskdetailFacade.deleteByConditions(deleteConditions);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("上传VAT平台异常：回写发票表数据异常："
						+ ex.getMessage());
				 
			}
			// The thrown message starts with the batch number.
			throw new Exception(billNo+"上传VAT平台异常：" + e.getMessage());
			
		}
		
		//纳税人信息上传VAT
		try {
			// A failed customer upload is only printed; the invoice stays saved and the batch
			// number is still returned.
			vt.upload(Iconstants.RequstType.CUSTOMER, prpDCustomerTaxPayInfoDto.getCustomerCode(),billingcomCode);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("纳税人信息上传VAT平台异常" + e.getMessage());
		}

		
		// The batch number is the key shared by the main, detail, risk-detail and sum records and
		// by the upload log.
		return billNo;
	}
	/**
	 * 生成按业务号、期次、缴费原因和险别查询的条件
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public String genSelectRedInfo(HttpServletRequest httpServletRequest) throws Exception {
		// Starts with " 1=1 " so each Condition.convertString fragment can be appended in turn;
		// all four fields use "=" with the raw request values.
		String conditions = null;
		String certiNo = httpServletRequest.getParameter("certiNo");
		String planSerialNo = httpServletRequest.getParameter("planSerialNo");
		String payRefReason = httpServletRequest.getParameter("payRefReason");
		String kindCode = httpServletRequest.getParameter("kindCode");
		
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(" 1=1 ");
		strBuffer.append(Condition.convertString("certiNo", certiNo, "="));
		strBuffer.append(Condition.convertString("planSerialNo", planSerialNo, "="));
		strBuffer.append(Condition.convertString("payRefReason", payRefReason, "="));
		strBuffer.append(Condition.convertString("kindCode", kindCode, "="));
				
		conditions = strBuffer.toString();
		return conditions;
	}

	// 转义SQL字符串中的单引号，null 原样返回
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a SQL string literal: it's becomes
		// it''s; other characters pass unchanged and null stays null.
		return value == null ? null : value.replace("'", "''");
	}
}
