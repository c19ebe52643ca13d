/*
 * Builds an SQL condition string for draw records from the query form and the session, runs it
 * through UIVsDrawAction.findByCondition, and puts the result on the request for a list page. Edit
 * types containing "query" go through UIQueryAction, which turns eleven form fields into a base
 * condition. Provider and accepter type, drawid prefix, status and ownership filters are then
 * appended according to the exact edit type. Edit types containing "collect" but not "query"
 * instead select the records whose IDs were ticked in the form. The branch also decides the
 * forward name and which VsDrawViewHelper method renders the result.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsDrawPrintQueryFacade
		extends Action
{
	private static Log logger = LogFactory.getLog(UIVsDrawPrintQueryFacade.class);
	public UIVsDrawPrintQueryFacade()
	{
	}

	//SQL字符串常量中的单引号转义
	private static String escapeSqlValue(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("'", "''");
	}

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	    	throws Exception
	{
		// The eleven arrays are parallel: index i pairs a request field name, a column name and a
		// type code for UIQueryAction, while tags and values are replaced by its results.
		String[] pageparameters = new String[11];
    String[] datatypes = new String[11];
    String[] tags = new String[11];
    String[] values = new String[11];
    String[] parameters = new String[11];
    String conditions = "";
    String forward = "";
    int pageNo = 0;
    int rowsPerPage = 0;
    PageRecord pageRecord;

    String strEditType = httpServletRequest.getParameter("EditType");
    Collection collection = null;
    pageRecord = null;
		UIQueryAction uiQueryAction = new UIQueryAction();
	  PageDto pageDto = new PageDto();
	  VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();
	  VsDrawDto vsdrawDto = new VsDrawDto();
		UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
		if (strEditType.indexOf("query") >= 0 )
		{
           pageparameters[0] = "vsDrawDrawID";
           parameters[0] = "DrawID";
           datatypes[0] = "0";
           pageparameters[1] = "vsDrawVisaCode";
           parameters[1] = "VisaCode";
           datatypes[1] = "0";
           pageparameters[2] = "vsDrawVisaKind";
           parameters[2] = "VisaKind";
           datatypes[2] = "0";
           pageparameters[3] = "vsDrawProviderCode";
           parameters[3] = "ProviderCode";
           datatypes[3] = "0";
           pageparameters[4] = "vsDrawAccepterCode";
           parameters[4] = "AccepterCode";
           datatypes[4] = "0";
           pageparameters[5] = "vsDrawApproverCode";
           parameters[5] = "ApproverCode";
           datatypes[5] = "0";
           pageparameters[6] = "vsDrawHandlerCode";
           parameters[6] = "HandlerCode";
           datatypes[6] = "0";
           pageparameters[7] = "vsDrawOperateDate";
           parameters[7] = "OperateDate";
           datatypes[7] = "2";
           pageparameters[8] = "vsDrawQuantity";
           parameters[8] = "Quantity";
           datatypes[8] = "1";
           pageparameters[9] = "vsDrawOperatorCode";
           parameters[9] = "OperatorCode";
           datatypes[9] = "0";
           pageparameters[10] = "vsDrawInputDate";
           parameters[10] = "InputDate";
           datatypes[10] = "2";
           // getTags reads per-column tags by column name and getValues reads the entered values
           // by form field name. getConditions combines all four arrays into the base condition
           // that the later branches append to.
           tags = uiQueryAction.getTags(httpServletRequest, parameters);
           values = uiQueryAction.getValues(httpServletRequest, pageparameters);
           conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);

          // These three parameters must be present for every query edit type, because the next
          // lines call equals on them directly.
          String providerType = httpServletRequest.getParameter("vsDrawProviderType");
          String accepterType = httpServletRequest.getParameter("vsDrawAccepterType");
          String operateStatus = httpServletRequest.getParameter("vsDrawOperateStatus");
          //整个查询中涉及到的通配符"2"都是虚拟的数值，在实际的查询中应该忽略它们


          if(!providerType.equals("2"))
	    	  {
	    	    conditions = conditions+" AND providertype = '"+escapeSqlValue(providerType)+"'";
	    	  }
	        if(!accepterType.equals("2"))
	    	  {
	    	    conditions = conditions+" AND acceptertype = '"+escapeSqlValue(accepterType)+"'";
		      }
	        // Applicant-side lists take only drawids starting with D, restricted to records whose
	        // accepter is the current user or, when DZSYS is "0", the user's InvoiceComCode.
	        if(strEditType.equals("submitquery")||strEditType.equals("updatequery")||strEditType.equals("deletequery")||strEditType.equals("showquery"))
			  {

          conditions = conditions+"AND substr(drawid,1,1)='D' ";
          // Status "8" replaces the exact status filter: the show list takes every status and the
          // other list types take only statuses '0' and '4'; any other value must match
          // operatestatus exactly.
          if (operateStatus.equals("8"))
          {
            //显示的时候要求不分状态，都列出来。
            if (strEditType.indexOf("show") < 0)
            {
              conditions = conditions + " AND (operatestatus = '0' or operatestatus='4') ";
            }

	    	  }
	        else
	        {
	          conditions = conditions + " AND operatestatus = '" + escapeSqlValue(operateStatus) + "'";
	        }

	        // The parenthesis opened here is closed by one of the two branches below, so both must
	        // keep their closing parenthesis.
	        conditions = conditions + "AND (AccepterCode = '"+httpServletRequest.getSession().getAttribute("UserCode")+"'";

	        // DZSYS must be set in the session, since equals is called on it directly.
	        if(httpServletRequest.getSession().getAttribute("DZSYS").equals("0"))
	        {

            conditions = conditions+"OR AccepterCode='"+httpServletRequest.getSession().getAttribute("InvoiceComCode")+"')";
          }
          else
          {
            conditions = conditions+")";
          }
          forward = "applylist";
        }
	      // Approver and collector lists filter on ProviderCode instead and always apply the
	      // status exactly, so "8" has no special meaning here; collectquery also contains
	      // "collect" but is handled here, not by the collect branches.
	      if(strEditType.equals("approvequery")||strEditType.equals("collectquery"))
		    {

          conditions = conditions+" AND operatestatus = '"+escapeSqlValue(operateStatus)+"'";
          conditions = conditions+"AND (ProviderCode = '"+httpServletRequest.getSession().getAttribute("UserCode")+"'";

	    	  if(httpServletRequest.getSession().getAttribute("DZSYS").equals("0"))
	        {

            conditions = conditions+"OR ProviderCode='"+httpServletRequest.getSession().getAttribute("InvoiceComCode")+"')";
          }
          else
          {
            conditions = conditions+")";
          }
          forward = "applylist";
        }
        // Collect lists mirror the applicant branch but take drawids starting with C and forward
        // to collectlist; only collectshowquery ignores status "8".
        if((strEditType.equals("collectsubmitquery")||strEditType.equals("collectshowquery")||strEditType.equals("collectcancelquery")))
		{
          conditions = conditions+"AND substr(drawid,1,1)='C' ";
          if (operateStatus.equals("8"))
          {
            if (!strEditType.equals("collectshowquery"))
            {
              conditions = conditions + " AND (operatestatus = '0' or operatestatus='4') ";
            }
          }
          else
          {

          	conditions = conditions + " AND operatestatus = '" + escapeSqlValue(operateStatus) +"'";
	        }
	        conditions = conditions + "AND (AccepterCode = '"+httpServletRequest.getSession().getAttribute("UserCode")+"'";

	        if(httpServletRequest.getSession().getAttribute("DZSYS").equals("0"))
	        {

            conditions = conditions+"OR AccepterCode='"+httpServletRequest.getSession().getAttribute("InvoiceComCode")+"')";
          }
          else
          {
            conditions = conditions+")";
      }
      
      forward = "collectlist";
          
    }

  }
	  else if (strEditType.indexOf("collect") >=0)
	  {

      // Without "query", a collect edit type selects the ticked IDs: ID values A and B'C give
      // DrawID in('A', 'B''C'), and with no ID parameter the list holds only the empty string.
      String[] strID = httpServletRequest.getParameterValues("ID");
      if (strID == null)
      {
        strID = new String[] {""};
      }
	  	conditions = " DrawID in('"+escapeSqlValue(strID[0])+"'";
		  for (int i=1; i<strID.length; i++)
		   {

        conditions = conditions + ", '"+escapeSqlValue(strID[i])+"'";
      }
  		conditions = conditions+")";
      forward = "collectlist";
    }

	try
	{
      // An edit type containing neither "query" nor "collect" reaches here with an empty condition
      // and an empty forward name. A query edit type that matches none of the listed names also
      // keeps the empty forward.
      pageRecord = uIVsDrawAction.findByCondition(conditions,0,0);
		  collection = pageRecord.getResult();
      // The collect-selection case hands the records to getCollectDtoList, while every query list
      // goes through vsdrawListToRequest with a fresh PageDto.
      if((strEditType.indexOf("query") < 0)&&(strEditType.indexOf("collect") >=0))
	      vsDrawViewHelper.getCollectDtoList(httpServletRequest, collection);
	  else
	      vsDrawViewHelper.vsdrawListToRequest(httpServletRequest, collection, pageDto);
	}
	catch (UserException usere)
	{
	  	// Unlike the input facades, a UserException does not switch to the error forward: the
	  	// exception is stored and the list forward computed above is still returned.
	  	httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", usere);
	}
	catch (SQLException sqle)
	{
        throw sqle;
    }
	catch (Exception e)
	{
        throw e;
        }
	return actionMapping.findForward(forward);

	}
}
