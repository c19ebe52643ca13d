/*
 * Builds a SQL condition string for a dossier list from request parameters, and runs count and
 * paged searches on such a string through command objects. getQuerySQL limits rows to one or more
 * user codes and an optional input date. As a side effect it puts the chosen codes and display
 * names on the request. getRowsCount and findByConditions take such a string as their conditions
 * argument.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsDossierFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsDossierGetCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class UIDossierListReportQueryAction
{
	public UIDossierListReportQueryAction()
	{
	}

	public String getQuerySQL(HttpServletRequest httpServletRequest) throws Exception
	{
		String strConditionComCode = "";
		String strComCode ="";
		String strComName = "";
		String conditions  = "";
		String[] strComNameArray;
		String userCode = httpServletRequest.getParameter("UserCode");
		String userName = httpServletRequest.getParameter("UserName");
        String inputDate = httpServletRequest.getParameter("InputDate");
		String comRange = "0";
		String inputDateCondition = "";
		// A blank or whitespace-only date gives 1=1. Otherwise rows must match the date formatted
		// as yyyy-MM-dd, with single quotes doubled inside the literal.
		if(inputDate.equals("")||inputDate.trim().length()==0)
		{
			inputDateCondition = "1=1";
		}else{
			// 单引号转义，防止拼接SQL被注入
			inputDateCondition = " to_char(inputDate,'yyyy-MM-dd') ='"+inputDate.replace("'", "''")+"'";
		}
		
		// ComRange defaults to "0", which uses only the user's own code; "1" adds the codes the
		// lookup below returns for this user.
		if (httpServletRequest.getParameter("ComRange") != null)
		{
			comRange = httpServletRequest.getParameter("ComRange");
		}
		else
		{
			comRange = "0";
		}
		UICodeAction uiCode = new UICodeAction();
		Collection ComSelfLowerList = uiCode.codeQuery("LowerAgentCode1","","code","PUB","0000000000",userCode,"select","");
		if (comRange.equals("1"))//包含下级
            {
            	if (ComSelfLowerList != null)
                {
            		// For codes A and B the loop builds "('A','B'," and the trim below turns it
            		// into "('A','B')".
            		strConditionComCode = "(";
            		Iterator iter = ComSelfLowerList.iterator();
            		while (iter.hasNext())
                    {
                        CodeNameDto codeNameDto = (CodeNameDto)iter.next();
                        strConditionComCode = strConditionComCode+"'"+ codeNameDto.getCodeCode() +"',";
                        strComName = strComName + codeNameDto.getCodeName() +",";
                    }
					// If the lookup returned no rows, only "(" was built, so the list falls back
					// to the user's own code with its quotes doubled.
					strConditionComCode = strConditionComCode.length() > 1 ? strConditionComCode.substring(0,strConditionComCode.length() - 1)+")" : "('"+ (userCode == null ? null : userCode.replace("'", "''")) +"')";
					strComName = strComName.length() > 0 ? strComName.substring(0,strComName.length() -1) : strComName;
					// The request attribute drops the outer parentheses, so "('A','B')" is stored
					// as "'A','B'".
					httpServletRequest.setAttribute("strConditionComCode",strConditionComCode.substring(1,strConditionComCode.length()-1));
					strComCode = userCode + "(包含下级)";
					// The joined lookup names are replaced by the user name plus the suffix that
					// marks lower levels as included.
					strComName = userName + "(包含下级)";
					httpServletRequest.setAttribute("strComCode",strComCode);
					httpServletRequest.setAttribute("strComName",strComName);
                }
            }else
            {
            	// Here the condition holds only the user's own code, and the first lookup name
            	// becomes the displayed name.
            	strConditionComCode = "('"+ (userCode == null ? null : userCode.replace("'", "''")) +"')";
            	Iterator iter = ComSelfLowerList.iterator();
        		while (iter.hasNext())
                {
                    CodeNameDto codeNameDto = (CodeNameDto)iter.next();
                    strComName = strComName + codeNameDto.getCodeName() +",";
                }
            	strComName = strComName.length() > 0 ? strComName.substring(0,strComName.length() -1) : strComName;
            	strComNameArray = strComName.split(",");
            	if(strComNameArray[0] != null)
            	{
					httpServletRequest.setAttribute("strConditionComCode",strConditionComCode.substring(1,strConditionComCode.length()-1));
					httpServletRequest.setAttribute("strComCode",userCode);
					httpServletRequest.setAttribute("strComName",strComNameArray[0]);
				}
            }
			// For code A and a blank date this yields " userCode in('A') and 1=1 order by
			// visacode,startSerialNo".
			conditions = conditions + " userCode in" + strConditionComCode + " and " + inputDateCondition+ " order by visacode,startSerialNo";

		return conditions;
	}

	public int getRowsCount(String conditions) throws Exception
	{
		VsDossierGetCountCommand vsDossierGetCountCommand = new VsDossierGetCountCommand(conditions);
		Integer intObject = (Integer) vsDossierGetCountCommand.execute();
		return intObject.intValue();
	}

	public PageRecord findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception
	{
		VsDossierFindByConditionsCommand vsDossierFindByConditionsCommand = new VsDossierFindByConditionsCommand(conditions,pageNo,rowsPerPage);
		return (PageRecord) vsDossierFindByConditionsCommand.execute();
	}
}
