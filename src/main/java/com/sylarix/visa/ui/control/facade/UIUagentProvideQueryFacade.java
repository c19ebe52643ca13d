/*
 * Struts action that lists agent provide records page by page. With Type "input" it maps sixteen
 * form fields to column names and type codes, lets UIQueryAction build a condition string from
 * them, and appends fixed filters for provider type, accepter type, settled flag, operator and
 * visa kind. It keeps that string in the session, and Type "list" reuses it. Both paths then
 * resolve page number and page size, query through UIVsProvideAction, and hand the page of results
 * and paging data to VsProvideViewHelper before forwarding to "result".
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
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIUagentProvideQueryFacade extends Action
{
    private static  Log logger = LogFactory.getLog(UIUagentProvideQueryFacade.class);

    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception
    {
        // strPageParName, strParName and strDataType are parallel by index: request field, column,
        // and the type code passed to getConditions. strTags and strValues are replaced by the
        // arrays getTags and getValues return.
        String[] strPageParName = new String[16];
        String[] strDataType = new String[16];
        String[] strTags = new String[16];
        String[] strValues = new String[16];
        String[] strParName = new String[16];
        String strConditions = "";
        
        int pageNo = 0;
        int rowsPerPage = 0;
        String strType = httpServletRequest.getParameter("Type");
        Collection collection = null;
        PageRecord pageRecord = null;
        PageDto pageDto = new PageDto();
        UIQueryAction uiQueryAction = new UIQueryAction();
        VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
	    VsProvideDto dto = new VsProvideDto();
	    UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
	    
	    // Type must be sent; any value other than "input" or "list" leaves strConditions empty and
	    // the query runs with it.
	    if(strType.equals("input"))
	    {
	            strPageParName[0]="vsProvideProvideID";

    	        strParName[0] = "ProvideID";

	            strDataType[0] = "0";

    	        strPageParName[1]="vsProvideVisaCode";
	            strParName[1] = "VisaCode";
	            strDataType[1] = "0";

                strPageParName[2]="vsProvideVisaName";
	            strParName[2] = "VisaName";
	            strDataType[2] = "0";

 	            strPageParName[3]="vsProvideProviderCode";
	            strParName[3] = "ProviderCode";
	            strDataType[3] = "0";

	            strPageParName[4]="vsProvideProviderName";
	            strParName[4] = "ProviderName";
	            strDataType[4] = "0";

	            strPageParName[5]="vsProvideAccepterCode";
	            strParName[5] = "AccepterCode";
	            strDataType[5] = "0";             

	            strPageParName[6]="vsProvideAccepterName";
	            strParName[6] = "AccepterName";
	            strDataType[6] = "0";            

 	            strPageParName[7]="vsProvideHandlerCode";
	            strParName[7] = "HandlerCode";
	            strDataType[7] = "0";

	            strPageParName[8]="vsProvideApproverCode";
	            strParName[8] = "ApproverCode";
	            strDataType[8] = "0";
	
 	            strPageParName[9]="vsProvideStartSerialNo";
	            strParName[9] = "StartSerialNo";
	            strDataType[9] = "0";
	            
	            strPageParName[10]="vsProvideEndSerialNo";
	            strParName[10] = "EndSerialNo";
	            strDataType[10] = "0";
	               
	            strPageParName[11]="vsProvideQuantity";
	            strParName[11] = "Quantity";
	            strDataType[11] = "1";

	            strPageParName[12]="vsProvideOperateDate";
	            strParName[12] = "OperateDate";
	            strDataType[12] = "2";   

	            strPageParName[13]="vsProvideSettleAmount";
	            strParName[13] = "SettleAmount";
	            strDataType[13] = "1";   
	            
	            strPageParName[14]="vsProvideCalcUnitQuantity";
	            strParName[14] = "CalcUnitQuantity";
	            strDataType[14] = "1"; 
	            
	            strPageParName[15]="vsProvideInputDate";
	            strParName[15] = "InputDate";
	            strDataType[15] = "2"; 
	            
                // Tags and values are read in strPageParName order, the same index order used by
                // strParName and strDataType in getConditions.
                strTags=uiQueryAction.getTags(httpServletRequest,strPageParName);
                strValues=uiQueryAction.getValues(httpServletRequest,strPageParName);
                strConditions=uiQueryAction.getConditions(httpServletRequest,strParName,strDataType,strTags,strValues);
	            
                
   
	            String strVisaDrawType = "0";
	            String strAccepterType = "2";
	            String flag = httpServletRequest.getParameter("vsProvideSettledFlag");
	            
	            // Provider type "0" and accepter type "2" are fixed literals, so this query only
	            // returns records with those two values.
	            strConditions = strConditions + " AND providertype = '"+strVisaDrawType+"'";
	            strConditions = strConditions + " AND acceptertype = '"+strAccepterType+"'";
	            // A settled flag of "2" adds no filter; any other value is quoted with single
	            // quotes doubled, e.g. "1" adds " AND settledflag = '1'". The parameter must be
	            // present.
	            if(!flag.equals("2"))
	            	strConditions = strConditions + " AND settledflag = '"+flag.replace("'", "''") +"'";
	            // Users whose session company differs from the configured root company see only
	            // rows whose OperatorCode is their own session UserCode.
	            if(!AppConfig.get("sysconst.ROOTCOMCODE").equals(httpServletRequest.getSession().getAttribute("InvoiceComCode")))
	            {
	            	strConditions = strConditions + "AND OperatorCode = '" +httpServletRequest.getSession().getAttribute("UserCode") +"'";
	            }
	            
	            strConditions =strConditions + " AND VisaKind='"+AppConfig.get("sysconst.VISAKIND.MARK")+"'"; 
	            // Stored so later "list" requests for other pages reuse the exact conditions
	            // without the form being sent again.
	            httpServletRequest.getSession().setAttribute("UagentProvideQueryConditions", strConditions);
	    }
	    else if(strType.equals("list"))
	    {
    	        // If no "input" request ran in this session, the attribute is absent and null goes
    	        // to the query.
    	        strConditions = (String) httpServletRequest.getSession().getAttribute("UagentProvideQueryConditions");
	    }


        try
        {
        	// Page number defaults to 1 and page size to sysconst.ROWS_PERPAGE; a non-numeric
        	// value throws NumberFormatException.
        	if(httpServletRequest.getParameter("pageNo") != null)
        	    pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));    	
        	else
        	    pageNo = 1;
    
            if(httpServletRequest.getParameter("rowsPerPage") != null)    
                rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
            else
                rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
    
            // The returned PageRecord supplies both the rows of this page and the total page count
            // used for navigation.
            pageRecord = uIVsProvideAction.findByCondition(strConditions,pageNo,rowsPerPage);
            pageDto.setPageNo(pageNo);
            pageDto.setRowsPerPage(rowsPerPage);
            pageDto.setTotalPage(pageRecord.getTotalPageCount());
            collection = pageRecord.getResult();
            // The final condition string is also exposed to the page as the "conditions"
            // attribute.
            httpServletRequest.setAttribute("conditions",strConditions);
            vsProvideViewHelper.vsprovideListToRequest(httpServletRequest,collection,pageDto);     
        }
        catch(UserException usere)
        {
            // Each catch rethrows the same exception, so any failure leaves execute without a
            // forward.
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
        
        return actionMapping.findForward("result");
    }
}
