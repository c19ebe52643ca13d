/*
 * Lists the dossier detail rows for one visa code within a serial range. Three request parameters
 * are wrapped in single quotes after doubling any quote they contain. They are joined into a
 * condition string for findDetailByConditions, and the collection is stored as
 * dossierQueryListview for the success view.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDossierQueryDetailFacade extends Action
{
    public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
    			throws Exception, UserException, SQLException
	{
        String strVisaCode = "";
        String strStartSerialNo = "";
        String strEndSerialNo = "";
        String strConditions = "";
        
        strVisaCode = httpServletRequest.getParameter("vsDossierVisaCode");
        strStartSerialNo = httpServletRequest.getParameter("vsCancelStartSerialNo");
        strEndSerialNo = httpServletRequest.getParameter("vsCancelEndSerialNo");
        
        // The serial bounds are compared as quoted literals, and a null parameter becomes the text
        // null inside the quotes, for example visacode='null'.
        strConditions = "visacode=" + "'" + escapeSql(strVisaCode) + "'" +
                        " and " +
                        "VisaSerialNo >= '" + escapeSql(strStartSerialNo) + "'" +
                        " and " +
                        "VisaSerialNo <= '" + escapeSql(strEndSerialNo) + "'";
                        
        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
        Collection collection = uiVsDossierAction.findDetailByConditions(strConditions);
        
        httpServletRequest.setAttribute("dossierQueryListview",collection);       
        return actionMapping.findForward("success");
	}

    /* 转义SQL字符串中的单引号 */
    private static String escapeSql(String value)
    {
        // Doubling each single quote keeps a value such as A'B inside its literal as A''B. Null is
        // returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
