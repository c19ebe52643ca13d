/*
 * Builds the SQL WHERE fragment for the no-number document query and keeps it in the session so
 * later requests reuse it. On EditType input it joins UIQueryAction's conditions for code, name
 * and quantity with a status filter and a user filter. On any other EditType it takes the last
 * stored fragment, or null if none was stored. The result is set as request attribute conditions
 * and returned.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 无号单证查询对应ViewHelper
 *
 */
public class NoMarkQueryViewHelper
{

    private static Log logger = LogFactory.getLog(NoMarkQueryViewHelper.class);
    //  得到查询条件
    public String requestQueryConditions(HttpServletRequest httpServletRequest)
                throws UserException, Exception
        {
            // Three query fields are passed to UIQueryAction, each parameter paired by index with
            // its datatype code.
            String[] parameters = new String[3];
            String[] datatypes = new String[3];
            String[] tags = new String[3];
            String[] values = new String[3];

            String[] arrVisaStatus = httpServletRequest
                    .getParameterValues("VisaStatus");
            String[] arrUserType = httpServletRequest.getParameterValues("UserType");
            String UserCode = escapeQuotes(httpServletRequest.getParameter("UserCode"));

            String conditions = "";
            String DZSYS = "";
            int i = 0,index=0;
            HttpSession session = httpServletRequest.getSession();
            UIQueryAction uiQueryAction = new UIQueryAction();
            DZSYS = (String) session.getAttribute("DZSYS");

            String EditType = httpServletRequest.getParameter("EditType");

            // EditType must be present; a null value throws here.
            if (EditType.equals("input"))
            {
                parameters[i] = "VisaCode";
                datatypes[i++] = "0";
                parameters[i] = "VisaName";
                datatypes[i++] = "0";
                parameters[i] = "Quantity";
                datatypes[i] = "1";

                tags = uiQueryAction.getTags(httpServletRequest, parameters);
                values = uiQueryAction.getValues(httpServletRequest, parameters);
                conditions = uiQueryAction.getConditions(httpServletRequest, parameters,
                        datatypes, tags, values);

                if (arrVisaStatus != null)
                {
                    // The group opens with 1=0 so each status adds one OR alternative, and each
                    // value has its quotes doubled first. For example, statuses 01 and 02 give AND
                    // ( 1=0 or VisaStatus='01' or VisaStatus='02' ).
                    conditions = conditions + " AND ( 1=0  ";
                    for (index = 0; index < arrVisaStatus.length; index++)
                    {
                        conditions = conditions + " or VisaStatus='" + escapeQuotes(arrVisaStatus[index]) +
                                    "'";
                    }
                    conditions = conditions + " ) ";
                }

                // DZSYS from the session must be non-null here. Value 1 pins user type 1, and
                // exactly one selected user type pins that type. With no types or several, the
                // user code matches directly or through prpduser rows whose ComCode equals it.
                if (DZSYS.equals("1")){
                    conditions = conditions + "AND UserType ='1' AND UserCode= '"+UserCode+"'";
                }else if(arrUserType != null && arrUserType.length == 1)
                {
                    conditions = conditions + " AND UserType = '" + escapeQuotes(arrUserType[0]) + "'" +
                                  "AND UserCode= '" + UserCode + "'";
                }else{
                    conditions = conditions + " AND (UserCode= '" + UserCode + "' OR UserCode in (select usercode from prpduser where  ComCode='"+UserCode+"'))";
                }
                session.setAttribute("NoMarkQueryConditions", conditions);
            }
            else
            {
                conditions = (String) session.getAttribute("NoMarkQueryConditions");
            }
            httpServletRequest.setAttribute("conditions", conditions);
            return conditions;
        }

    // 转义单引号，防止请求值破坏SQL字面量
    private static String escapeQuotes(String value)
    {
        // Doubles each single quote so the value stays inside one SQL literal, e.g. a'b becomes
        // a''b; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

}
