/*
 * Builds a SQL condition string for the red-invoice print query from HTTP request parameters and
 * session attributes. When invPrintType is "1", the string opens with a bracketed OR of two
 * correlated EXISTS subqueries, one over prpjplanfee and one over PrpJplanFeeCoins, each tied to
 * the outer Prpjpolicyinvoice row. It then appends the printed and write-off flag checks, field
 * filters produced by Condition helpers, a negative planfee filter and an ORDER BY clause. Because
 * the ordering is part of the returned text, the string must be placed last in any statement that
 * uses it.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.sff.pub.Condition;
import com.sylarix.platform.dto.domain.PrpDuserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIPrpJRedInvoiceAction {

	/**
	 * The request must carry invPrintType, CertiNo1, CertiNo2 and CertiNoList, because each is
	 * dereferenced with equals, trim or length without a null check. The other request parameters
	 * may be absent.
	 */
	public String generateRedInvPrintQueryConditions(HttpServletRequest httpServletRequest) throws Exception {
		String conditions = "";
		// These three default to empty strings, so a missing appliName, insuredName or contractNo
		// reaches the Condition helpers as "" rather than null.
		String strAppliName = "";
		String strInsuredName = "";
		String strContractNo = "";
		// ==========基本信息==========
        HttpSession session = httpServletRequest.getSession();
        PrpDuserDto userDto = (PrpDuserDto) session.getAttribute("user");
        
        String strCenterCode = (String)session.getAttribute("CenterCode");
		String strUnitCom = (String)session.getAttribute("ComCode");
		StringBuffer strBuffer = new StringBuffer();
		String strInvPrintType = httpServletRequest.getParameter("invPrintType");		//红冲发票类型
		httpServletRequest.getParameter("invPrintModel");		//红冲发票模式

		String strCertiNo1 = httpServletRequest.getParameter("CertiNo1").trim();		//保单号１
		String strCertiNo2 = httpServletRequest.getParameter("CertiNo2").trim();		//保单号２
		String strCertiNoList = httpServletRequest.getParameter("CertiNoList");			//单证列表
        String strComCodeSign = httpServletRequest.getParameter("ComCodeSign");			//机构符号
        String strComCode = httpServletRequest.getParameter("ComCode");					//机构代码
        String strHandler1CodeSign = httpServletRequest.getParameter("Handler1CodeSign");//经办人符号
        String strHandler1Code = httpServletRequest.getParameter("HandlerCode");		//经办人代码
        String strAgentCodeSign = httpServletRequest.getParameter("AgentCodeSign");		//业务员符号
        String strAgentCode = httpServletRequest.getParameter("AgentCode");				//业务员代码
        String strContractNoSign = httpServletRequest.getParameter("contractNoSign");	//合同号符号
        // The parameter is read twice: once to test for null and once to trim, so trim() only runs
        // when the value is present.
        if(httpServletRequest.getParameter("contractNo") != null){
        	strContractNo = httpServletRequest.getParameter("contractNo").trim();		//合同号
        }
        String strBusinessNatureSign = httpServletRequest.getParameter("BusinessNatureSign");	//保单性质符号
        String strBusinessNature = httpServletRequest.getParameter("BusinessNature");	//保单性质
        String strCurrency1Sign = httpServletRequest.getParameter("Currency1Sign");		//货币符号
        String strCurrency1 = httpServletRequest.getParameter("Currency1");				//货币
        String strAppliNameSign = httpServletRequest.getParameter("appliNameSign");		//投保人名称符号
        if(httpServletRequest.getParameter("appliName") != null){
        	strAppliName = httpServletRequest.getParameter("appliName").trim();			//投保人名称
        }
        String strInsuredNameSign = httpServletRequest.getParameter("insuredNameSign");	//被保人名称符号
        if(httpServletRequest.getParameter("insuredName") != null){
        	strInsuredName = httpServletRequest.getParameter("insuredName").trim();		//被保人名称
        }
        String strStartDateSignBegin = httpServletRequest.getParameter("startDateSignBegin");//起保日符号1
        String strStartDateBegin = httpServletRequest.getParameter("startDateBegin");		//起保日1
        String strStartDateSignEnd = httpServletRequest.getParameter("startDateSignEnd");	//起保日符号2
        String strStartDateEnd = httpServletRequest.getParameter("startDateEnd");			//起保日2
        // A start date D becomes "D 00:00:00" and an end date D becomes "D 23:59:59", so the range
        // covers the whole end day. Null or empty values are left as they are and are still passed
        // to the Condition calls for StartDate and VALIDDATE.
        if(strStartDateBegin!=null&&!"".equals(strStartDateBegin)){
        	strStartDateBegin = strStartDateBegin+" 00:00:00";
        }
        if(strStartDateEnd!=null&&!"".equals(strStartDateEnd)){
        	strStartDateEnd = strStartDateEnd+" 23:59:59";
        }
        // Underwrite dates get no time suffix. They are only appended when non-empty, which the
        // checks further down enforce.
        String strUnderWriteDateBegin = httpServletRequest.getParameter("underWriteDateBegin");	//投保日1
        String strUnderWriteDateEnd = httpServletRequest.getParameter("underWriteDateEnd");		//投保日2
        String strUnderWriteDateSignBegin = httpServletRequest.getParameter("underWriteDateSignBegin");//投保日符号1
        String strUnderWriteDateSignEnd = httpServletRequest.getParameter("underWriteDateSignEnd");	//投保日符号2
        
        String strRiskCodeSign = httpServletRequest.getParameter("RiskCodeSign");		//险种符号
        String strRiskCode = httpServletRequest.getParameter("RiskCode");				//险种
       
        // Only type "1" adds the EXISTS group. Any other value skips straight to the flag checks,
        // so the result then starts with "AND".
        if (strInvPrintType.equals("1")) {
        	// This parenthesis is closed only after the second EXISTS. That makes the two EXISTS
        	// tests one OR group, and the flags after it are ANDed with the group as a whole.
        	strBuffer.append(" (");
        	
        	// The first branch looks for a plan-fee row with certificate type P or E and payment
        	// state 00 or 10.
        	strBuffer.append("EXISTS (");
        	strBuffer.append(" select *    ");
        	strBuffer.append("    from prpjplanfee    ");
        	strBuffer.append("    where PrpJplanFee.CertiType IN ('P', 'E')    ");
        	strBuffer.append(" 		and PrpJplanFee.payrefState In ('00', '10')    ");
        	// The BusinessNature filter applies only to the prpjplanfee branch. A sign of "="
        	// gives an exact match and "*" gives a LIKE '%value%' match; any other sign adds no
        	// filter. For example, the value A'B is written into the SQL as 'A''B'.
        	if (strBusinessNature != null && !strBusinessNature.equals("")) {
        		// 转义单引号，防止SQL注入
        		String businessNature = strBusinessNature.replace("'", "''");
            	if("=".equals(strBusinessNatureSign)) {
            		strBuffer.append(" 		and PrpJplanFee.BusinessNature ='" + businessNature + "'    ");
				}else if("*".equals(strBusinessNatureSign)) {
					strBuffer.append(" 		and PrpJplanFee.BusinessNature like '%" + businessNature + "%'    ");
				}
            }
        	// Only plan-fee rows whose reason code is in this list satisfy the subquery.
        	strBuffer.append(" 		AND PrpJplanFee.PayRefReason In ('P10',    ");
        	strBuffer.append(" 				                         'P30',    ");
        	strBuffer.append(" 				                         'P40',    ");
        	strBuffer.append(" 				                         'P81',    ");
        	strBuffer.append(" 			                             'GP81',    ");
        	strBuffer.append(" 				                         'GE81',    ");
        	strBuffer.append(" 			                             'R10',    ");
        	strBuffer.append(" 	                                     'R20',    ");
        	strBuffer.append(" 				                         'R30',    ");
        	strBuffer.append(" 				                         'P81',    ");
        	strBuffer.append(" 			                             'P82',    ");
        	strBuffer.append(" 					                     'E81',    ");
        	strBuffer.append(" 					                     'E82',    ");
        	strBuffer.append(" 			                             'RS3',    ");
        	strBuffer.append(" 			                             'RS4',    ");
        	strBuffer.append(" 			                             'RS5',    ");
        	strBuffer.append(" 			                             'RS6',    ");
        	strBuffer.append(" 			                             'RS7',    ");
        	strBuffer.append(" 			                             'RD3',    ");
        	strBuffer.append(" 			                             'RD4',    ");
	        strBuffer.append(" 		                                 'RD5',    ");
	        strBuffer.append(" 				                         'RD6',    ");
        	strBuffer.append(" 					                     'RD7',    ");
        	strBuffer.append(" 				                         'PD3',    ");
	        strBuffer.append(" 	                                     'PD4',    ");
        	strBuffer.append(" 					                     'PD5',    ");
	        strBuffer.append(" 		                                 'PD6',    ");
        	strBuffer.append(" 				                         'PD7')    ");

            strBuffer.append(" 		AND PrpJplanFee.PayRefReason != 'R00'    ");      //排除R00
        	strBuffer.append(" 		AND PrpJplanFee.Ntplanfee - PrpJplanFee.PayRefFee != 0      ");		//过滤金额为 0 的流水记录

            // These four equalities link the subquery to the outer row, matching plan-fee Serialno
            // to invoice Planserialno. Without them, any qualifying plan-fee row would satisfy
            // EXISTS for every invoice row.
            strBuffer.append("			And Prpjpolicyinvoice.Certino = prpjplanfee.Certino ");
            strBuffer.append("			And Prpjpolicyinvoice.Certitype = prpjplanfee.Certitype ");
            strBuffer.append("			And Prpjpolicyinvoice.Planserialno = prpjplanfee.Serialno ");
            strBuffer.append("			And Prpjpolicyinvoice.Payrefreason = prpjplanfee.Payrefreason ");

        	// Rejects the row when the policy's PrpCmain entry has '1' as the fourth character of
        	// OthFlag.
        	strBuffer.append(" 		AND NOT EXISTS    ");
        	strBuffer.append(" 			(SELECT 'x'    ");
        	strBuffer.append(" 				FROM PrpCmain    ");
        	strBuffer.append(" 				WHERE PolicyNo = PrpJplanFee.PolicyNo    ");
        	strBuffer.append(" 				      AND SUBSTR(OthFlag, 4, 1) = '1')    ");
        	// A P-type certificate is excluded when prpcmain has underwriteflag '4' for that
        	// policy number. An E-type certificate is excluded when prpphead has underwriteflag
        	// '4' for that endorsement number.
        	strBuffer.append(" 	    and ((certitype in ('P') and not exists    ");
        	strBuffer.append(" 			 (select 'x'    ");
        	strBuffer.append(" 				 from prpcmain    ");
        	strBuffer.append(" 				 where policyno = certino    ");
        	strBuffer.append(" 				   and underwriteflag = '4'))  or    ");
        	strBuffer.append(" 		     (certitype in ('E') and not exists    ");
        	strBuffer.append(" 			 (select 'x'    ");
        	strBuffer.append(" 				 from prpphead    ");
        	strBuffer.append(" 				 where endorseno = certino    ");
        	strBuffer.append(" 				   and underwriteflag = '4')))      ");
        	strBuffer.append(" 				   ) ");
        	// The second branch repeats the same reason, state, amount, link and exclusion tests
        	// against PrpJplanFeeCoins, but has no BusinessNature filter.
        	strBuffer.append(" or EXISTS (");
        	
        	strBuffer.append(" select *    ");
        	strBuffer.append("    from PrpJplanFeeCoins    ");
        	strBuffer.append("    where PrpJplanFeeCoins.CertiType IN ('P', 'E')    ");
        	strBuffer.append(" 		and PrpJplanFeeCoins.payrefState In ('00', '10')    ");
        	strBuffer.append(" 		AND PrpJplanFeeCoins.PayRefReason In ('P10',    ");
        	strBuffer.append(" 				                         'P30',    ");
        	strBuffer.append(" 				                         'P40',    ");
        	strBuffer.append(" 				                         'P81',    ");
        	strBuffer.append(" 			                             'GP81',    ");
        	strBuffer.append(" 				                         'GE81',    ");
        	strBuffer.append(" 			                             'R10',    ");
        	strBuffer.append(" 	                                     'R20',    ");
        	strBuffer.append(" 				                         'R30',    ");
        	strBuffer.append(" 				                         'P81',    ");
        	strBuffer.append(" 			                             'P82',    ");
        	strBuffer.append(" 					                     'E81',    ");
        	strBuffer.append(" 					                     'E82',    ");
        	strBuffer.append(" 			                             'RS3',    ");
        	strBuffer.append(" 			                             'RS4',    ");
        	strBuffer.append(" 			                             'RS5',    ");
        	strBuffer.append(" 			                             'RS6',    ");
        	strBuffer.append(" 			                             'RS7',    ");
        	strBuffer.append(" 			                             'RD3',    ");
        	strBuffer.append(" 			                             'RD4',    ");
	        strBuffer.append(" 		                                 'RD5',    ");
	        strBuffer.append(" 				                         'RD6',    ");
        	strBuffer.append(" 					                     'RD7',    ");
        	strBuffer.append(" 				                         'PD3',    ");
	        strBuffer.append(" 	                                     'PD4',    ");
        	strBuffer.append(" 					                     'PD5',    ");
	        strBuffer.append(" 		                                 'PD6',    ");
        	strBuffer.append(" 				                         'PD7')    ");

        	strBuffer.append(" 		AND PrpJplanFeeCoins.PayRefReason != 'R00'    ");      //排除R00
        	strBuffer.append(" 		AND PrpJplanFeeCoins.Ntplanfee - PrpJplanFeeCoins.PayRefFee != 0      ");		//过滤金额为 0 的流水记录

            strBuffer.append("			And Prpjpolicyinvoice.Certino = PrpJplanFeeCoins.Certino ");
            strBuffer.append("			And Prpjpolicyinvoice.Certitype = PrpJplanFeeCoins.Certitype ");
            strBuffer.append("			And Prpjpolicyinvoice.Planserialno = PrpJplanFeeCoins.Serialno ");
            strBuffer.append("			And Prpjpolicyinvoice.Payrefreason = PrpJplanFeeCoins.Payrefreason ");

        	strBuffer.append(" 		AND NOT EXISTS    ");
        	strBuffer.append(" 			(SELECT 'x'    ");
        	strBuffer.append(" 				FROM PrpCmain    ");
        	strBuffer.append(" 				WHERE PolicyNo = PrpJplanFeeCoins.PolicyNo    ");
        	strBuffer.append(" 				      AND SUBSTR(OthFlag, 4, 1) = '1')    ");
        	strBuffer.append(" 	    and ((certitype in ('P') and not exists    ");
        	strBuffer.append(" 			 (select 'x'    ");
        	strBuffer.append(" 				 from prpcmain    ");
        	strBuffer.append(" 				 where policyno = certino    ");
        	strBuffer.append(" 				   and underwriteflag = '4'))  or    ");
        	strBuffer.append(" 		     (certitype in ('E') and not exists    ");
        	strBuffer.append(" 			 (select 'x'    ");
        	strBuffer.append(" 				 from prpphead    ");
        	strBuffer.append(" 				 where endorseno = certino    ");
        	strBuffer.append(" 				   and underwriteflag = '4')))      ");
        	strBuffer.append(" 				   ) ");
        	strBuffer.append(" )");
        }
       
        // These two flag checks are appended whatever the print type is.
        strBuffer.append("AND INVPRINTEDFLAG ='0'");		//仅显示未开具发票的保单
        strBuffer.append("AND WRITEOFFFLAG='0'");		//未销账
        
        // The list is used only when it is longer than CertiNo1. For example, CertiNo1 "" (length
        // 0) with CertiNoList "X" picks the list; otherwise the CertiNo1/CertiNo2 pair goes to
        // Condition.convertStringTwo.
        if (strCertiNoList.length() > strCertiNo1.length()) {
            strBuffer.append(Condition.convertStringList("CertiNo", strCertiNoList, ""));
        } else {
            strBuffer.append(Condition.convertStringTwo("CertiNo", strCertiNo1, strCertiNo2));
        }
        // Each field filter is whatever Condition.convertString returns for the column, the value
        // and the sign the form supplied.
        strBuffer.append(Condition.convertString("ComCode", strComCode, strComCodeSign));
        strBuffer.append(Condition.convertString("HandlerCode", strHandler1Code, strHandler1CodeSign));
        strBuffer.append(Condition.convertString("AgentCode", strAgentCode, strAgentCodeSign));
        strBuffer.append(Condition.convertString("ContractNo", strContractNo, strContractNoSign));
        strBuffer.append(Condition.convertString("Currency", strCurrency1, strCurrency1Sign));
        // The same start bounds are applied twice: to StartDate through convertDate and to
        // VALIDDATE through convertDateTime.
        strBuffer.append(Condition.convertDate("StartDate", strStartDateBegin, strStartDateSignBegin));
        strBuffer.append(Condition.convertDate("StartDate", strStartDateEnd, strStartDateSignEnd));
        strBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateBegin, strStartDateSignBegin));
        strBuffer.append(Condition.convertDateTime("VALIDDATE", strStartDateEnd, strStartDateSignEnd));
        // Unlike the start dates, each underwrite bound is appended only when it was supplied.
        if(strUnderWriteDateBegin!=null&&!"".equals(strUnderWriteDateBegin)){
        	strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateBegin, strUnderWriteDateSignBegin));
        }
        if(strUnderWriteDateEnd!=null&&!"".equals(strUnderWriteDateEnd)){
        	strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateEnd, strUnderWriteDateSignEnd));
        }
        strBuffer.append(Condition.convertString("InsuredName", strInsuredName, strInsuredNameSign));
        strBuffer.append(Condition.convertString("AppliName", strAppliName, strAppliNameSign));
        strBuffer.append(Condition.convertString("RiskCode", strRiskCode, strRiskCodeSign));
        // CenterCode comes from the session rather than the request, and its sign is fixed at "=".
        strBuffer.append(Condition.convertString("CenterCode", strCenterCode, "="));    	
        // Limits the result to rows whose planfee is negative.
        strBuffer.append(" and planfee<0");    	
        // The ordering is appended last and becomes part of the returned condition text.
        strBuffer.append(" ORDER BY PolicyNo,CertiNo,PlanSerialNo,CertiID");    		//按保单排序

        conditions = strBuffer.toString();
		System.out.println(conditions);
		return conditions;
	}


	
}
