/*
 * Answers the visa provide list screens by building an SQL condition string, fetching one page of
 * matching records and handing them to the view helper. The Type parameter, or EditType when Type
 * is empty, picks the forward and decides what happens to the condition. Query-entry types build a
 * new condition from up to thirteen request fields plus session restrictions, and store it in the
 * session. The list and ConfirmInputList types reuse that stored condition, so a query request
 * must come before any paging request. Each fetched record's confirm status is replaced with a
 * display label before the list goes to the request.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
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

/**
 * 单证提供信息查询
 */
public class UIVsProvideQueryFacade extends Action {

	private static Log logger = LogFactory.getLog(UIVsProvideQueryFacade.class);

	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception {
		// The five arrays are index-aligned: slot i of pageparameters, parameters, datatypes, tags
		// and values all describe the same query field.
		String[] pageparameters = new String[13];		//表示用户界面中传递的查询条件的名字 这些名字应和JSP中的变量名一致
		String[] datatypes = new String[13];			//字段类型 0字符型 1小数型 2日期型
		String[] tags = new String[13];					//各查询条件的标记
		String[] values = new String[13];				//各查询条件的取值
		String[] parameters = new String[13];			//表示数据库中要查询的字段名 这些名字应和数据库中的字段名一致
		String forward = "";							//传递到前台的某个JSP
		String conditions = "";							//返回的查询条件SQL
		int pageNo = 0;
		int rowsPerPage = 0;


		String EditType = httpServletRequest.getParameter("EditType");
		String strType = httpServletRequest.getParameter("Type");
		// Type or EditType must be present, because strType is compared with equals below and a
		// null value throws NullPointerException.
		if(strType==null || strType.equals("") || strType.length() <= 0)
		{
			strType = EditType;
		}
		Collection collection = null;	    			//查询返回的结果集合
		Collection collectionnew = new ArrayList();
		PageRecord pageRecord  = null;					//查询结果，getResult()取出结果集合
		PageDto pageDto = new PageDto();				//换页信息类 包括PageNo 换到第几页 RowsPerPage 每页有多少记录条 TotalPage 总页数

		UIQueryAction uiQueryAction = new UIQueryAction();					//查询条件生成类
		VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
		VsProvideDto vsprovideDto = new VsProvideDto();
		UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();


		//根据传递的状态判断用哪个页面
		if (strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput"))
    	{
    		// Both confirm-input types forward to a mapping named after the type itself, while
    		// every unlisted type, such as input or queryList, falls through to result.
    		forward = strType;
    	}
    	else if (strType.equals("confirminput") || strType.equals("ConfirmInputList"))
    	{
    		forward = "confirmResult";
    	}
    	else if (strType.equals("ProvideCancelInput") || strType.equals("list"))
    	{
	    	forward = "ProvideCancelInput";
    	}
    	else if (strType.equals("drawShow"))
    	{
	    	forward = "result";
    	}
    	else
    	{
    		forward = "result";
    	}



    	// Only these types build a fresh condition; list and ConfirmInputList reuse the session
    	// copy; any other type leaves conditions as the empty string and queries with it.
    	if(strType.equals("drawShow") || strType.equals("input") || strType.equals("confirminput") || strType.equals("ProvideCancelInput") || strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput") || strType.equals("queryList"))
    	{
			pageparameters[0] = "vsProvideProvideID";
			parameters[0] = "ProvideID";
			datatypes[0] = "0";

			pageparameters[1] = "vsProvideVisaCode";
			parameters[1] = "VisaCode";
			datatypes[1] = "0";

			pageparameters[2] = "vsProvideProviderCode";
			parameters[2] = "ProviderCode";
			datatypes[2] = "0";

			pageparameters[3] = "vsProvideApproverCode";
			parameters[3] = "ApproverCode";
			datatypes[3] = "0";

			pageparameters[4] = "vsProvideHandlerCode";
			parameters[4] = "HandlerCode";
			datatypes[4] = "0";

			pageparameters[5] = "vsProvideStartSerialNo";
			parameters[5] = "StartSerialNo";
			datatypes[5] = "0";

			pageparameters[6] = "vsProvideEndSerialNo";
			parameters[6] = "EndSerialNo";
			datatypes[6] = "0";

			pageparameters[7] = "vsProvideQuantity";
			parameters[7] = "Quantity";
			datatypes[7] = "1";

			pageparameters[8] = "vsProvideOperateDate";
			parameters[8] = "OperateDate";
			datatypes[8] = "2";

			pageparameters[9] = "vsProvideSettleAmount";
			parameters[9] = "SettleAmount";
			datatypes[9] = "1";

			pageparameters[10] = "vsProvideCalcUnitQuantity";
			parameters[10] = "CalcUnitQuantity";
			datatypes[10] = "1";

			pageparameters[11] = "vsStartProvideInputDate";
			parameters[11] = "InputDate";
			datatypes[11] = "2";

			// Slots 11 and 12 both bind to InputDate, so the start and end page fields can each
			// constrain the same column.
			pageparameters[12] = "vsEndProvideInputDate";
			parameters[12] = "InputDate";
			datatypes[12] = "2";

			tags = uiQueryAction.getTags(httpServletRequest,pageparameters);
			values = uiQueryAction.getValues(httpServletRequest,pageparameters);


			//取查询条件 SQL
			conditions = uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);

			//添加附加的查询条件
			//根据用户进入哪个页面，按审批人或领用人进行限制
			if (strType.equals("input") || strType.equals("ProvideCancelInput"))
			{
				// Example: Type=input from user U01 appends Approvercode = 'U01', while drawShow
				// or confirminput append AccepterCode = 'U01' through the else branch.
				conditions = conditions + " AND Approvercode = '" + httpServletRequest.getSession().getAttribute("UserCode") + "'";
			}
			else
			{
				conditions = conditions + " AND AccepterCode = '" + httpServletRequest.getSession().getAttribute("UserCode") + "'";
			}
			// Every built condition is limited to VisaKind 'F' and to records whose accepter
			// company is the session's CenterCode.
			conditions = conditions + " AND VisaKind='F'";
			conditions = conditions + " AND Acceptercomcode  = '" + httpServletRequest.getSession().getAttribute("CenterCode") + "'";

			//表示操作为确认或者，取消领用的操作，那么单证发放领用Id的状态必须为 0 未确认
			if (strType.equals("confirminput") ||
				strType.equals("ProvideCancelInput") ||
				strType.equals("provideconfirminput") ||
				strType.equals("provideuseconfirminput"))
	        {
	            conditions = conditions + " AND ConfirmStatus  = '0'";
	        }

			//如果所在机构不是总公司，则只能查出属于自己机构的任务
			if ( !(AppConfig.get("sysconst.ROOTCOMCODE").equals(httpServletRequest.getSession().getAttribute("CenterCode"))) && !(strType.equals("confirminput")) && !(strType.equals("provideconfirminput")) && !(strType.equals("provideuseconfirminput")) && !(strType.equals("drawShow")))
			{
            	// Only applied when the session CenterCode differs from the configured root
            	// company code and the type is not a confirm or draw type; for example, input from
            	// a branch office also limits ProviderCode to that office.
            	conditions = conditions + "AND ProviderCode = '" +  httpServletRequest.getSession().getAttribute("CenterCode") + "'";
			}
	        //添加领用人为当前登录员工
	        if(strType.equals("drawShow"))
	        {
	            conditions = conditions + "AND AccepterCode = '" + httpServletRequest.getSession().getAttribute("UserCode") + "'";
	        }

			// The ORDER BY is part of the stored string, so paging requests that reuse it keep the
			// same order.
			conditions = conditions + " ORDER BY AccepterCode,VisaCode,ConfirmStatus,OperateDate desc";
			httpServletRequest.getSession().setAttribute("conditions",conditions);
    	}
    	else if(strType.equals("list") || strType.equals("ConfirmInputList"))
    	{
    		// Returns null if no query request has stored a condition in this session yet.
    		conditions = (String)httpServletRequest.getSession().getAttribute("conditions");
    	}

        try
        {

            if (httpServletRequest.getParameter("pageNo") != null)
            {
                // A non-numeric pageNo or rowsPerPage throws NumberFormatException, which reaches
                // the generic catch and is rethrown.
                pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
            }
            else
            {
                pageNo = 1;
            }

            if (httpServletRequest.getParameter("rowsPerPage") != null)
    	    {
        		rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
    	    }
            else
    	    {
        		rowsPerPage =  Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
    	    }

	        if(strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput"))
	        {
		        // The two confirm-input screens pass 0 for both page number and rows per page to
		        // findByCondition, and pageDto records those zeros.
		        pageNo = 0;
		        rowsPerPage = 0;
	        }
	        pageRecord = uIVsProvideAction.findByCondition(conditions,pageNo,rowsPerPage);
	        pageDto.setPageNo(pageNo);
	        pageDto.setRowsPerPage(rowsPerPage);
	        pageDto.setTotalPage(pageRecord.getTotalPageCount());
			//取得返回前台的Array
	        collection = pageRecord.getResult();


			// Each record's ConfirmStatus "0" becomes the unconfirmed label and any other value
			// the confirmed label; a null status throws NullPointerException.
			Iterator it = collection.iterator();
			while(it.hasNext())
			{
				vsprovideDto = (VsProvideDto)it.next();
				if(vsprovideDto.getConfirmStatus().equals("0"))
				{
					vsprovideDto.setConfirmStatus("未确认");
				}
				else
				{
					vsprovideDto.setConfirmStatus("已确认");
				}
				collectionnew.add(vsprovideDto);
			}

			//将查询条件SQL传递回界面，以备在换页时使用
			httpServletRequest.setAttribute("conditions",conditions);
			if(strType.equals("input"))
			{
				strType = "show";
			}

			httpServletRequest.setAttribute("EditType",EditType);
			// The view helper receives the relabelled list together with the page number, rows per
			// page and total pages.
			vsProvideViewHelper.vsprovideListToRequest(httpServletRequest,collectionnew,pageDto);

		}
		catch(UserException usere)
		{
			// Each catch rethrows the same exception unchanged, so Struts exception handling
			// receives it as thrown.
			throw usere;
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}

		// The forward name was fixed from the type before any query ran, so paging and query
		// failures do not change it.
		return actionMapping.findForward(forward);
	}
}
