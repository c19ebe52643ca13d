/*
 * Builds and runs the searches for the document issue list read from the vsProvide table. The four
 * fetch methods each put their arguments into a command object and cast whatever execute()
 * returns. GetQuerySQL reads the search form and the session, builds three WHERE fragments
 * (general, accepter side, provider side), stores them in the session and the request, and returns
 * a grouped SELECT chosen by ProvideStyle. A call with EditType "input" rebuilds the fragments.
 * Any other EditType reuses the fragments an earlier input call left in the session.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.model.VsMarkProvideQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkProvideQueryGetResultDtoCommand;
import com.sylarix.visa.ui.model.VsMarkProvideQueryGetRowCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title:签证单证发放查询Action</p>
 */

public class UIVsMarkProvideQueryAction
{
	/**
	 * 条件查询
	 * @param conditions
	 * @param pageNo
	 * @param rowsPerPage
	 * @return
	 * @throws Exception
	 */
	public PageRecord findByCondition(String conditions, String strOrderWay, String strProvideStyle, int pageNo, int rowsPerPage)
			throws Exception
	{
    	// Passes sort order and provide style along with the paging values. The cast expects
    	// execute() to return a PageRecord; any other type throws ClassCastException.
    	VsMarkProvideQueryFindByConditionsCommand vsMarkProvideQueryFindByConditionsCommand = new VsMarkProvideQueryFindByConditionsCommand(
    			conditions, strOrderWay, strProvideStyle, pageNo, rowsPerPage );
    	return (PageRecord) vsMarkProvideQueryFindByConditionsCommand.execute();
	}

    /**
     * 获取结果集和列信息
     * @param conditions
     * @param pageNo
     * @param rowsPerPage
     * @return
     * @throws Exception
     */
    public VisaResultDto getResultDto(String conditions ,String strOrderWay,   int pageNo, int rowsPerPage) throws Exception
    {
    	// Paged overload. It passes no provide style, so only the conditions and sort order reach
    	// the command.
    	VsMarkProvideQueryGetResultDtoCommand vsMarkProvideQueryGetResultDtoCommand = new VsMarkProvideQueryGetResultDtoCommand(
    			conditions, strOrderWay, pageNo, rowsPerPage );
    	return (VisaResultDto) vsMarkProvideQueryGetResultDtoCommand.execute();
    }

    /**
     * 获取结果集和列信息
     * @return
     * @throws Exception
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay) throws Exception
    {
    	// Same command, built without a page number or page size.
    	VsMarkProvideQueryGetResultDtoCommand vsMarkProvideQueryGetResultDtoCommand = new VsMarkProvideQueryGetResultDtoCommand(
    			conditions,strOrderWay);
    	return (VisaResultDto) vsMarkProvideQueryGetResultDtoCommand.execute();
    }

    /**
     * 获取记录条数
     * @param conditions
     * @return
     * @throws Exception
     */
    public int getRowsCount(String conditions) throws Exception
    {
    	VsMarkProvideQueryGetRowCountCommand vsMarkProvideQueryGetRowCountCommand = new VsMarkProvideQueryGetRowCountCommand(
    			conditions );
    	// The result must be an Integer. A null result makes the intValue call below throw
    	// NullPointerException.
    	Integer intObject = (Integer) vsMarkProvideQueryGetRowCountCommand.execute();
    	return intObject.intValue();
    }
    
	/**
	 * 生成查询语句
	 * @param httpServletRequest
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String GetQuerySQL(HttpServletRequest httpServletRequest) throws UserException,Exception
	{
		// Sized for exactly two form fields, VisaCode and VisaName. The helper calls below receive
		// these arrays together.
		String[] parameters = new String[2];
		String[] datatypes = new String[2];
		String[] tags = new String[2];
		String[] values = new String[2];

		String[] strVisaStatuss = httpServletRequest.getParameterValues("VisaStatus");


		// These three fragments are what get saved and later appended after "WHERE VisaKind='0'
		// and". The empty start values are replaced on both the input and non-input paths.
		String conditions = "";
		String strConditionAccept = "";
		String strConditionProvide = "";
		String strStatment = "";
		
		//用户类型
		String strOperateType = httpServletRequest.getParameter("UserType");

		//开始统计日期
		String strStatisDateStart = httpServletRequest.getParameter("StatisDateStart");

		//结束统计日期
		String strStatisDateEnd = httpServletRequest.getParameter("StatisDateEnd");

		//处理范围
		String strComRange = httpServletRequest.getParameter("ComRange");

		// Used below with equals() once a provide style matches, so OrderWay must be present for
		// those styles.
		String strOrderWay = httpServletRequest.getParameter("OrderWay");

		//用户码
		String strOperatorCode = httpServletRequest.getParameter("OperatorCode");

		//操作类型
		String strEditType = httpServletRequest.getParameter("EditType");

		//发放方式
		String strProvideStyle = httpServletRequest.getParameter("ProvideStyle");
		
		//单证系统
		String strDZSYS = "";

		//管理机构
		String strComCode = "";
		// Indexes parameters and datatypes together. The post-increment on datatypes moves to the
		// next slot only after each name/type pair is written, giving slots 0 and 1.
		int i=0;
		int index = 0;
		// Turns the two named form fields into tags, values and a condition string.
		UIQueryAction uiQueryAction = new UIQueryAction();
		
        // The session supplies the logged-in company code and holds the saved fragments between
        // requests.
        HttpSession session = httpServletRequest.getSession();
		
			strDZSYS = (String)session.getAttribute("DZSYS");
		
		
		//机构代码 根据‘当前登录机构’查询结果，查询范围包括‘当前登录机构及其下级机构’
		strComCode = (String) session.getAttribute("InvoiceComCode");
		
		// EditType must be sent; a missing value throws NullPointerException here. "input" means a
		// new search, and every other value reuses the saved conditions.
		if(strEditType.equals("input"))
		{
			parameters[i] = "VisaCode";
			datatypes[i++] = "0";
			parameters[i] = "VisaName";
			datatypes[i++] = "0";

			// Tags and values are read from the request for the same two parameter names and then
			// combined with the data types into the base condition.
			tags = uiQueryAction.getTags(httpServletRequest,parameters);
			values = uiQueryAction.getValues(httpServletRequest,parameters);
			conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);
						
			//统计日期条件
			if ((strStatisDateStart != null)&&(strStatisDateEnd != null)
			&&(strStatisDateStart.trim().length() > 0)&& (strStatisDateEnd.trim().length() > 0))
			{
				// Added only when both date bounds are non-blank after trimming. Doubling each
				// single quote keeps a quote typed by the user inside the SQL string literal.
				conditions = conditions + " AND InputDate Between SYLARIX_to_date('"
						+ strStatisDateStart.replace("'", "''") + "','YYYY-MM-DD') AND SYLARIX_to_date('"
						+ strStatisDateEnd.replace("'", "''") + "','YYYY-MM-DD')";
			}
			
			//获取所有下级公司
			Collection ComLowerList = new UICodeAction().codeQuery("LowerAgentCode", "", "code", "PUB", "0000000000", strComCode,
					"select", "");
			
			// Both lower-company lookups run on every input search. The first list
			// ("LowerAgentCode") is used for range "1" and the second ("LowerAgentCode1") for
			// range "2".
			Collection ComSelfLowerList= new UICodeAction().codeQuery("LowerAgentCode1","","code","PUB","0000000000",strComCode,"select","");
			
		 	// Copied before the company filter, so from here on the general, accept and provide
		 	// conditions can differ.
		 	strConditionAccept = conditions;
			strConditionProvide = conditions;
			
			// The root company with range "1" excludes its own code on all three fragments. This
			// is the only branch that adds a ComCode clause to the general condition; the root
			// company with range "2" adds no company filter.
			if (strComCode.equals(AppConfig
					.get("sysconst.ROOTCOMCODE"))
					&& strComRange.equals("1")) {
				conditions +=" AND ComCode <>'"+strComCode+"'";
				strConditionAccept += (" And AccepterComCode" + " <>'" + strComCode + "'");
				strConditionProvide += (" And ProviderCode" + " <>'" + strComCode + "'");
			} else if (strComCode.equals(AppConfig
					.get("sysconst.ROOTCOMCODE"))
					&& strComRange.equals("2")) {
				//总公司查询全部机构，不加机构条件
			} else {
				// Range "0" limits the accept and provide sides to rows whose accepter or provider
				// is exactly the current company.
				if (strComRange.equals("0")) {//不包括下级机构的，就是自己机构处理的
					strConditionAccept += (" And AccepterComCode" + " ='" + strComCode + "'");
					strConditionProvide += (" And ProviderCode" + " ='" + strComCode + "'");
				} else if (strComRange.equals("1")) {
					if (ComLowerList != null) {
						// Opening with "(1=0" lets every code be appended as " OR ...". An empty
						// list leaves "(1=0)", which matches no row. A null list adds no company
						// clause at all.
						strConditionAccept += (" And (1=0");
						strConditionProvide += (" And (1=0");
						Iterator iter = ComLowerList.iterator();
						while (iter.hasNext()) {
							CodeNameDto codeNameDto = new CodeNameDto();
							codeNameDto = (CodeNameDto) iter.next();
							strConditionAccept += (" OR AccepterComCode" + "='"
									+ codeNameDto.getCodeCode() + "'"); // 下级所有代理机构
							strConditionProvide += (" OR ProviderCode" + "='"
									+ codeNameDto.getCodeCode() + "'"); // 下级所有代理机构
						}
						strConditionAccept += (")");
						strConditionProvide += (")");
					}
				} else if (strComRange.equals("2")) {
					// Same OR-list construction as range "1", but the codes come from the
					// "LowerAgentCode1" lookup.
					if (ComSelfLowerList != null) {
						strConditionAccept += (" And (1=0");
						strConditionProvide += (" And (1=0");
						Iterator iter = ComSelfLowerList.iterator();
						while (iter.hasNext()) {
							CodeNameDto codeNameDto = (CodeNameDto) iter.next();
							strConditionAccept += (" OR AccepterComCode" + "='"
									+ codeNameDto.getCodeCode() + "'");//下级所有内部机构
							strConditionProvide += (" OR ProviderCode" + " ='"
									+ codeNameDto.getCodeCode() + "'");//下级所有内部机构
						}
						strConditionAccept += (")");
						strConditionProvide += (")");
					}
				}
			}
        //重新转成页面时
		} else {
			// Non-input path: these are the fragments the session writes below stored during an
			// earlier input search. If none were stored, the values are null.
			conditions = (String) session.getAttribute("VsMarkProvideQuery.conditions");
			strConditionAccept = (String) session.getAttribute("VsMarkProvideQuery.conditionsAccept");
			strConditionProvide = (String) session.getAttribute("VsMarkProvideQuery.conditionsProvide");
		}
		// Saved so later non-input requests for this query rebuild the same SQL without the form
		// fields.
		session.setAttribute("VsMarkProvideQuery.conditions", conditions);
		session.setAttribute("VsMarkProvideQuery.conditionsAccept", strConditionAccept);
		session.setAttribute("VsMarkProvideQuery.conditionsProvide", strConditionProvide);

		// Also exposed as request attributes for the page rendered from this request.
		httpServletRequest.setAttribute("conditions", conditions);
		httpServletRequest.setAttribute("conditionsAccept", strConditionAccept);
		httpServletRequest.setAttribute("conditionsProvide", strConditionProvide);
		httpServletRequest.setAttribute("orderWay", strOrderWay);
		httpServletRequest.setAttribute("ProvideStyle", strProvideStyle);

		// ProvideStyle selects the statement: "Accept" uses the accepter fragment, "Provide" uses
		// the provider fragment, and "ALL" unions both. Any other value, null included, leaves the
		// statement empty.
		if (strProvideStyle != null && strProvideStyle.equals("Accept")) {
			// SUM(Quantity) groups on every other selected column except the constant 'Accept'
			// tag, so each row is one distinct range, parties, date and operator.
			strStatment = "SELECT VisaCode as VisaCode, VisaName as VisaName,"
					+ "StartSerialNo as StartSerialNo,EndSerialNo as EndSerialNo,"
					+ "AccepterComCode as AccepterCode,AccepterComName as AccepterName, "
					+ "ProviderCode as ProviderCode,ProviderName as ProviderName, OperateDate as OperateDate,"
					+ "OperatorCode as OperatorCode,'Accept' as ProvideStyle,"
					+ "SUM(Quantity) as Quantity from vsProvide WHERE VisaKind='0' and " + strConditionAccept
					+ " GROUP BY  VisaCode, VisaName ,StartSerialNo,"
					+ " EndSerialNo,AccepterComCode,AccepterComName,ProviderCode,ProviderName,OperateDate,OperatorCode";
			// An OrderWay that matches none of the four names adds no ORDER BY. "ProvideStyle"
			// sorts by the accepter code first; the clause uses the output alias AccepterCode.
			if (strOrderWay.equals("VisaCode")) {
				strStatment += " ORDER BY VisaCode,AccepterCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("ProvideStyle")) {
				strStatment += " ORDER BY AccepterCode,VisaCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("OperateDate")) {
				strStatment += " ORDER BY OperateDate,VisaCode,AccepterCode,OperatorCode";
			} else if (strOrderWay.equals("HandlerCode")) {
				strStatment += " ORDER BY OperatorCode,VisaCode,AccepterCode,OperateDate";
			}
		} else if ("Provide".equals(strProvideStyle)) {
			// Mirrors the Accept query on the provider fragment. ProviderCode and ProviderName are
			// listed before the accepter columns here, and rows are tagged 'Provide'.
			strStatment = "SELECT VisaCode as VisaCode, VisaName as VisaName,"
					+ "StartSerialNo as StartSerialNo,EndSerialNo as EndSerialNo,"
					+ "ProviderCode as ProviderCode,ProviderName as ProviderName, "
					+ "AccepterComCode as AccepterCode,AccepterComName as AccepterName,"
					+ "OperateDate as OperateDate,OperatorCode as OperatorCode,'Provide' as ProvideStyle,"
					+ "SUM(Quantity) as Quantity from vsProvide WHERE VisaKind='0' and " + strConditionProvide
					+ " GROUP BY  VisaCode, VisaName ,StartSerialNo,"
					+ " EndSerialNo,ProviderCode,ProviderName,AccepterComCode,AccepterComName,OperateDate,OperatorCode";
			if (strOrderWay.equals("VisaCode")) {
				strStatment += " ORDER BY VisaCode,ProviderCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("ProvideStyle")) {
				strStatment += " ORDER BY ProviderCode,VisaCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("OperateDate")) {
				strStatment += " ORDER BY OperateDate,VisaCode,ProviderCode,OperatorCode";
			} else if (strOrderWay.equals("HandlerCode")) {	
				strStatment += " ORDER BY OperatorCode,VisaCode,ProviderCode,OperateDate";
			}
		} else if ("ALL".equals(strProvideStyle)) {
			//取接受单证信息
			strStatment = "select * from (SELECT VisaCode as VisaCode, VisaName as VisaName,"
					+ "StartSerialNo as StartSerialNo,EndSerialNo as EndSerialNo,"
					+ "AccepterComCode as AccepterCode,AccepterComName as AccepterName,"
					+ "ProviderCode as ProviderCode,ProviderName as ProviderName,"
					+ "OperateDate as OperateDate,OperatorCode as OperatorCode,'Accept' as ProvideStyle,"
					+ "SUM(Quantity) as Quantity from vsProvide WHERE VisaKind='0' and " + strConditionAccept
					+ " GROUP BY  VisaCode, VisaName ,StartSerialNo,"
					+ "EndSerialNo,AccepterComCode,AccepterComName,ProviderCode,ProviderName,OperateDate,OperatorCode";
			// This ORDER BY is placed inside the derived table T, before the union.
			if (strOrderWay.equals("VisaCode")) {
				strStatment += " ORDER BY VisaCode,AccepterCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("ProvideStyle")) {
				strStatment += " ORDER BY AccepterCode,VisaCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("OperateDate")) {
				strStatment += " ORDER BY OperateDate,VisaCode,AccepterCode,OperatorCode";
			} else if (strOrderWay.equals("HandlerCode")) {
				strStatment += " ORDER BY OperatorCode,VisaCode,AccepterCode,OperateDate";
			}
			// Closes the accepter part as T and unions it with the provider part. UNION removes
			// duplicate rows, and the result takes its column names from the first part. In
			// Provide rows, the fifth and sixth columns therefore hold the provider code and name
			// under the AccepterCode and AccepterName names.
			strStatment += ")T union select * from (SELECT VisaCode as VisaCode, VisaName as VisaName,"
					+ "StartSerialNo as StartSerialNo,EndSerialNo as EndSerialNo," 
					+ "ProviderCode as ProviderCode,ProviderName as ProviderName,"
					+ "AccepterComCode as AccepterCode,AccepterComName as AccepterName,"
					+ "OperateDate as OperateDate,OperatorCode as OperatorCode,'Provide' as ProvideStyle,"
					+ "SUM(Quantity) as Quantity from vsProvide WHERE VisaKind='0' and " + strConditionProvide
					+ " GROUP BY  VisaCode, VisaName ,StartSerialNo,"
					+ "EndSerialNo,ProviderCode,ProviderName,AccepterComCode,AccepterComName,OperateDate,OperatorCode";
			if (strOrderWay.equals("VisaCode")) {
				strStatment += " ORDER BY VisaCode,ProviderCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("ProvideStyle")) {
				strStatment += " ORDER BY ProviderCode,VisaCode,OperateDate,OperatorCode";
			} else if (strOrderWay.equals("OperateDate")) {
				strStatment += " ORDER BY OperateDate,VisaCode,ProviderCode,OperatorCode";
			} else if (strOrderWay.equals("HandlerCode")) {
				strStatment += " ORDER BY OperatorCode,VisaCode,ProviderCode,OperateDate";
			}
			// Closes the provider part as derived table X, so both halves of the union stand as
			// full subqueries.
			strStatment += ")X ";
		}
		// Returns an empty string when ProvideStyle matched none of "Accept", "Provide" or "ALL".
		return strStatment;
	}

}
