/*
 * Builds SQL WHERE-clause text from HTTP request parameters for invoice and refund queries. Each
 * public method reads its own parameters and seeds a buffer with "1=1", so every later fragment
 * can start with AND. Most fragments come from the Condition helpers. IN lists and company-tree
 * subqueries are concatenated by hand after passing values through escapeSql. The methods share no
 * state and can be called in any order; the refund query method also reads the session user and
 * ends its text with an ORDER BY.
 */
package com.sylarix.payment.base.ui.control.action;

import com.sylarix.sff.pub.Condition;
import com.sylarix.payment.utility.pub.PaymentPower;
import com.sylarix.platform.dto.domain.PrpDuserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Declares no fields, so instances keep nothing between calls and both instance and static methods
 * depend only on the request passed in.
 */
public class UIPrpjinvoicemainAction
{
    /**
     * Builds the invoice query filter: a status set chosen by the red-invoice flag or
     * invoiceStatus, exact type, number and date matches, and a billing company filter that is
     * either exact or a company-tree subquery.
     */
    public String generateDeductQueryConditions(HttpServletRequest request)throws Exception
	    {
		    String condition = "";
		    String strInvoiceNo = "";
		    String strInvoiceType = "";
		    String strBillingComCode = "";
		    String strBillingComCName = "";
		    String strBillingDate = "";
		    StringBuffer strBuffer = new StringBuffer();
		    strBuffer.append(" 1=1 ");
		    // Only invoiceNo is trimmed; when it is absent it stays "" rather than null, while the
		    // other parameters below keep whatever getParameter returns.
		    if (request.getParameter("invoiceNo") != null)
		    {
			    strInvoiceNo = request.getParameter("invoiceNo").trim();
		    }
		    String strInvoiceStatus = request.getParameter("invoiceStatus");
            strInvoiceType = request.getParameter("invoiceType");
		    strBillingComCode = request.getParameter("ComCode");
		    strBillingComCName = request.getParameter("ComName");
		    strBillingDate = request.getParameter("billingDate");
		    // Parameter names are case-sensitive, so "comCode" (the tree root) is a different
		    // input from "ComCode" (the exact billing company) read above.
		    String comcode = request.getParameter("comCode");
		    String underling = request.getParameter("underling");
		    String isRedInvoice = request.getParameter("isRedInvoice");
			// The red-invoice flag takes precedence over invoiceStatus: "Y" selects statuses 03
			// and 05 excluding billingtype 3. Otherwise "04" maps to 04 alone and "01" widens to
			// 01, 02 and 06, and any other status adds no status clause.
			if("Y".equals(isRedInvoice)){
			    strBuffer.append(" AND invoiceStatus in('03','05') AND billingtype<>3 " );
			}else{
				if("04".equals(strInvoiceStatus)){
					strBuffer.append(" AND invoiceStatus in('04') "); 
				}else if("01".equals(strInvoiceStatus)){
					strBuffer.append(" AND invoiceStatus in('01','02','06') ");
				}
			}
			strBuffer.append(Condition.convertString("invoiceType", strInvoiceType, "="));
		    strBuffer.append(Condition.convertString("invoiceNo", strInvoiceNo, "="));
		    
		    // An explicit billing company code wins and also matches on the company name; only
		    // when it is null or empty does the tree subquery on comCode apply.
		    if (null != strBillingComCode && !"".equals(strBillingComCode))
		    {
			    strBuffer.append(Condition.convertString("billingComCode", strBillingComCode, "="));
			    strBuffer.append(Condition.convertString("billingComcname", strBillingComCName, "="));
		    }else{
		    // With underling "Y", CONNECT BY walks every descendant of comCode. The other branch
		    // only follows children whose comename equals their parent's. In both branches, "prior
		    // comcode <> comcode" keeps a row that names itself as parent from looping. A null
		    // comCode concatenates as the text 'null'.
		    if("Y".equals(underling)){
		    	strBuffer.append(" AND billingComCode in(select comcode from prpdcompany p start with p.comcode = '"+escapeSql(comcode)+"' " +
		    	"connect by prior p.comcode=p.uppercomcode and prior p.comcode <> p.comcode) ");
		    }
		    else{
		    	strBuffer.append(" AND billingComCode in(select comcode from prpdcompany p start with p.comcode = '"+escapeSql(comcode)+"' " +
		        "connect by prior p.comcode=p.uppercomcode and prior p.comename=p.comename and prior p.comcode <> p.comcode) ");

		    }
		    }

			// The column is formatted as yyyy-MM-dd text before comparison, so a billingDate value
			// in that form matches the whole day regardless of time of day.
			String billingDate =  "to_char(billingDate,'yyyy-MM-dd')";
		    strBuffer.append(Condition.convertString(billingDate, strBillingDate, "="));
		    condition = strBuffer.toString();
		    return condition;
	    }
	    
    
	/**
	 * Builds an equality filter on batch, type, number and status for the reissue-reason list. The
	 * invoice number is read from the "strInvoiceNo" parameter and the batch from lowercase
	 * "batchno".
	 */
	public String generateReInvReasonListConditions(HttpServletRequest request) throws Exception
	{
		String condition = "";

		String strInvoiceNo = request.getParameter("strInvoiceNo");
		String strBatchNo = request.getParameter("batchno");
	    String strInvoiceType = "";
	    StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append(" 1=1 ");

	    String strInvoiceStatus = request.getParameter("invoiceStatus");
	    strInvoiceType = request.getParameter("invoiceType");
	    
	    strBuffer.append(Condition.convertString("batchNo", strBatchNo, "="));
	    strBuffer.append(Condition.convertString("invoiceType", strInvoiceType, "="));
	    strBuffer.append(Condition.convertString("invoiceNo", strInvoiceNo, "="));
	    strBuffer.append(Condition.convertString("invoiceStatus", strInvoiceStatus, "="));

		condition = strBuffer.toString();
		return condition;
	}
	
    /**
     * Builds the full filter plus ordering for the refund query on records without a red invoice.
     * It combines certificate, policy, handler, account, date and code filters with the logged-in
     * user's data-access filter.
     */
    public String generateNoRedTicketRefundQueryConditions(HttpServletRequest request) throws Exception
	{
		String conditions = "";
		String strContractNo = "";
		String strPoaInfo = "";
		String strInvSerialNo = "";
		String strPayerName = "";
		String strPoaCode = "";
		String strAccountName = "";
		String strCertiNo1 = "";
		String strCertiNo2 = "";
		String strPolicyNo = "";
		String strNoTicketFlag = request.getParameter("noTicketFlag");
	
		// The session user is read without a null check and is passed on to PaymentPower.addPower
		// at the end.
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto)session.getAttribute("user");
		String strCenterCode = request.getParameter("centerCode");
		
		StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append("1=1");
	    
		    // These trimmed fields default to "", so later length() calls on them cannot meet
		    // null; untrimmed parameters below may still be null.
		    if(request.getParameter("contractNo")!=null)
	    {
	    	strContractNo = request.getParameter("contractNo").trim();
	    }
		    if(request.getParameter("invSerialNo")!=null)
	    {
		    	strInvSerialNo = request.getParameter("invSerialNo").trim();
	    }
		    if(request.getParameter("payerName")!=null)
	    {
		    	strPayerName = request.getParameter("payerName").trim();
	    }
		    if(request.getParameter("accountName")!=null)
	    {
			    strAccountName = request.getParameter("accountName").trim();
	    }
		    String strAccountType = request.getParameter("accountType");
		    String strAccountCode = request.getParameter("accountCode");
		    String strBankCode = request.getParameter("bankCode");
		    String strHandler1Code = request.getParameter("handler1Code");
		    String strAgentCode = request.getParameter("agentCode");
		    String strComCode = request.getParameter("comCode");
		    String strCertiNoList = request.getParameter("certiNoList");
			    if(request.getParameter("certiNo1")!=null)
	    {
				    strCertiNo1 = request.getParameter("certiNo1").trim();
	    }
			    if(request.getParameter("certiNo2")!=null)
	    {
					    strCertiNo2 = request.getParameter("certiNo2").trim();
	    }
			    if(request.getParameter("policyNo")!=null)
	    {
						    strPolicyNo = request.getParameter("policyNo").trim();
	    }
			    String strBusinessNature = request.getParameter("businessNature");
				String strCurrency1 = request.getParameter("currency1");
				String strRiskCode = request.getParameter("riskCode");
				String strPayUndwrtDateBegin = request.getParameter("payUndwrtDateBegin");
				String strPayUndwrtDateEnd = request.getParameter("payUndwrtDateEnd");
				String strPayUndwrtDateSignBegin = request.getParameter("payUndwrtDateSignBegin");
				String strPayUndwrtDateSignEnd = request.getParameter("payUndwrtDateSignEnd");
				String strUnderWriteDateBegin = request.getParameter("underWriteDateBegin");
				String strUnderWriteDateEnd = request.getParameter("underWriteDateEnd");
				String strUnderWriteDateSignBegin = request.getParameter("underWriteDateSignBegin");
				String strUnderWriteDateSignEnd = request.getParameter("underWriteDateSignEnd");
				String strPoaType = request.getParameter("poaType");
				String strWriteOffFlag = request.getParameter("writeOffFlag");
				String strCustomNo = request.getParameter("customNo");
				String strAccountNameSign= request.getParameter("accountNameSign");
				String strContractNoSign= request.getParameter("contractNoSign");
				String strCustomNoSign= request.getParameter("customNoSign");
				// A certificate list longer than certiNo1 is used as a list. For example "A1,A2"
				// (length 5) against an empty certiNo1 (length 0) takes the list branch. A null
				// list falls back to the certiNo1/certiNo2 pair.
				if(strCertiNoList!=null&&strCertiNoList.length()>strCertiNo1.length())
				{strBuffer.append(Condition.convertStringList("CertiNo", strCertiNoList, ""));}
				else{strBuffer.append(Condition.convertStringTwo("CertiNo", strCertiNo1, strCertiNo2));}
				strBuffer.append(Condition.convertString("PolicyNo", strPolicyNo, "="));
				strBuffer.append(Condition.convertString("noTicketFlag", strNoTicketFlag, "="));
			    strBuffer.append(Condition.convertString("Handler1Code", strHandler1Code, "="));
			    strBuffer.append(Condition.convertString("AgentCode", strAgentCode, "="));
			    strBuffer.append(Condition.convertString("AccountCode", strAccountCode, "="));
			    strBuffer.append(Condition.convertString("Currency1", strCurrency1, "="));
			    strBuffer.append(Condition.convertString("writeOffFlag", strWriteOffFlag, "="));
				strBuffer.append(Condition.convertString("BusinessNature", strBusinessNature, "="));
				// The comparison operator for contract number comes from the request
				// ("contractNoSign"), unlike the fixed "=" used for most fields above.
				strBuffer.append(Condition.convertString("ContractNo", strContractNo, strContractNoSign));
                // Begin and end bounds each carry their own operator parameter, so a range such as
                // ">=" begin and "<=" end gives two AND clauses on the same column.
                strBuffer.append(Condition.convertDate("PayUndwrtdate", strPayUndwrtDateBegin, strPayUndwrtDateSignBegin));
                strBuffer.append(Condition.convertDate("PayUndwrtdate", strPayUndwrtDateEnd, strPayUndwrtDateSignEnd));
                strBuffer.append(Condition.convertString("AccountName", strAccountName, strAccountNameSign));
                
                // Underwrite dates are only passed on when non-empty, whereas the PayUndwrtdate
                // bounds above go to convertDate unchecked.
                if (null != strUnderWriteDateBegin&&!"".equals(strUnderWriteDateBegin)) {
                	strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateBegin, strUnderWriteDateSignBegin));
                }
        		if (null != strUnderWriteDateEnd&&!"".equals(strUnderWriteDateEnd)) {
        			strBuffer.append(Condition.convertDate("UnderWriteDate", strUnderWriteDateEnd, strUnderWriteDateSignEnd));
        		}
				// Comma-separated codes become an IN list after quote doubling. For example
				// "0301,0302" becomes " AND RiskCode in ('0301','0302')". Escaping runs before the
				// comma replacement so the inserted quotes are not doubled.
				if (null != strRiskCode && !strRiskCode.equals("")) {
    				String condition_riskCode = 
    					" AND RiskCode in ('" + escapeSql(strRiskCode).replaceAll(",", "','") + "')" ;
    				strBuffer.append(condition_riskCode);
    			}
				if (null != strCenterCode && !strCenterCode.equals("")) {
    				String condition_CenterCodee = 
    					" AND CenterCode in ('" + escapeSql(strCenterCode).replaceAll(",", "','") + "')" ;
    				strBuffer.append(condition_CenterCodee);
    			}
		    	if (null != strBankCode && !strBankCode.equals("")) {
    				String condition_bankCode = 
    					" AND BankCode in ('" + escapeSql(strBankCode).replaceAll(",", "','") + "')" ;
    				strBuffer.append(condition_bankCode);
    			}
		    	if (null != strComCode && !strComCode.equals("")) {
    				String condition_comCode = 
    					" AND ComCode in ('" + escapeSql(strComCode).replaceAll(",", "','") + "')" ;
    				strBuffer.append(condition_comCode);
    			}
		    	if(null != strAccountType && !"".equals(strAccountType))
		    	strBuffer.append(Condition.convertString("AccountType", strAccountType, "="));
		    	strBuffer.append(Condition.convertString("PoaType", strPoaType, "="));
		    	strBuffer.append(Condition.convertString("PoaInfo", strPoaInfo, "="));
		    	strBuffer.append(Condition.convertString("PoaCode", strPoaCode, "="));
		    	strBuffer.append(Condition.convertString("invSerialNo", strInvSerialNo, "="));
		    	// A payer name also forces PayerType '03', so supplying a name narrows results to
		    	// that payer type as well.
		    	if(strPayerName !=null && !strPayerName.trim().equals("")){
		    		strBuffer.append(" And PayerType='03'");
		    		strBuffer.append(Condition.convertString("PayerName",strPayerName,"="));
		    	}        				
        		// customNoSign only gates this clause; its value is not used, and the operator is
        		// always "=".
        		if (null != strCustomNo && null != strCustomNoSign) {
                	strBuffer.append(Condition.convertString("Attribute3", strCustomNo, "="));
                }
        		// The user-based access fragment is appended last among the filters, after all
        		// request-driven clauses.
        		strBuffer.append(PaymentPower.addPower(user, "PrpJpolicyPlan", "", "ComCode"));
	    // ORDER BY closes the text, so the result must be placed at the end of a WHERE clause and
	    // nothing else can be appended after it.
	    strBuffer.append(" ORDER BY PolicyNo,CertiNo,PlanSerialNo,PayRefReason ");
	    conditions = strBuffer.toString();
		return conditions;
	}
	
   /**
    * Builds equality filters on policy number, applicant name, insured name and center code, each
    * taken directly from the parameter of the same meaning.
    */
   public String generateNoRedTicketRefundUpdateConditions(HttpServletRequest request) throws Exception
	{
	  String condition = "";
      String policyNo = "";
      String appliName = "";
      String insuredName = "";
      String centerCode = "";
      
      policyNo = request.getParameter("policyNo");
      appliName = request.getParameter("appliName");
      insuredName = request.getParameter("insuredName");
      centerCode = request.getParameter("centerCode");
	  StringBuffer strBuffer = new StringBuffer();
	  strBuffer.append(" 1=1 ");
	  strBuffer.append(Condition.convertString("policyno", policyNo, "="));
	  strBuffer.append(Condition.convertString("appliname", appliName, "="));
	  strBuffer.append(Condition.convertString("insuredname", insuredName, "="));
	  strBuffer.append(Condition.convertString("centercode", centerCode, "="));
	  condition = strBuffer.toString();
	  return condition;
	}
   
   /**
    * Builds the invoice print filter: billing date from a start day, batches linked to a policy,
    * and company, type, number, status and batch matches.
    */
   public static String generateInvPrintConditions(HttpServletRequest request)throws Exception
   {
	    String conditions = "";
	    String startUseDate = request.getParameter("startUseDate");
	    String policyNo = request.getParameter("policyNo");
	    String comCode = request.getParameter("ComCode");
	    String strInvoiceStatus = request.getParameter("Invoicestatus");
	    String invoiceType=request.getParameter("invoiceType");
	    String invoiceNo=request.getParameter("invoiceNo");
	    String batchNo=request.getParameter("batchNo");
	    
	    String invoiceTypeSign=request.getParameter("invoiceTypeSign");
	    request.getParameter("InvoicestatusSign");
	    String ComCodeSign = request.getParameter("ComCodeSign");
	    
	    StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append(" 1=1 ");
	    // The " 00:00:00" suffix makes the ">=" comparison start at midnight of the given day; an
	    // empty or null value is passed on unchanged.
	    if(startUseDate!=null&&!"".equals(startUseDate))
	    {
	    	startUseDate +=" 00:00:00";
	    }
	    strBuffer.append(Condition.convertDateTime("BILLINGDATE", startUseDate, ">="));

	    if(policyNo!=null&&!"".equals(policyNo))
	    {
	    	// A policy number selects every batch that has at least one detail row with that
	    	// CERTINO, rather than filtering a column of this table.
	    	strBuffer.append("AND batchno IN (SELECT batchno FROM prpjinvoicedetail WHERE  CERTINO  = '"+escapeSql(policyNo)+"' ) ");
	    }

	    // Company and invoice type use operators supplied by the request ("ComCodeSign",
	    // "invoiceTypeSign"); number, status and batch always use "=".
	    strBuffer.append(Condition.convertString("BILLINGCOMCODE", comCode, ComCodeSign));
	    strBuffer.append(Condition.convertString("INVOICETYPE", invoiceType, invoiceTypeSign));
	    strBuffer.append(Condition.convertString("INVOICENO", invoiceNo, "="));
	    strBuffer.append(Condition.convertString("INVOICESTATUS", strInvoiceStatus, "="));
	    strBuffer.append(Condition.convertString("BATCHNO", batchNo, "="));
	    conditions = strBuffer.toString();
	    System.out.println(conditions);
	    return conditions;
   }
   
   /**
    * Filters invoice detail rows by a single batch number from the "batchno" parameter.
    */
   public static String generateInvoicedetailConditions(HttpServletRequest request)throws Exception
   {
	    String conditions = "";
	    String batchno = request.getParameter("batchno");
	    StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append(" 1=1 ");
	    
	    strBuffer.append(Condition.convertString("batchno", batchno, "="));
	    conditions = strBuffer.toString();
	    System.out.println(conditions);
	    return conditions;
   }

   // Doubles single quotes so a value stays inside its SQL string literal; null passes through.
   private static String escapeSql(String value)
   {
	    return value == null ? null : value.replace("'", "''");
   }
}
