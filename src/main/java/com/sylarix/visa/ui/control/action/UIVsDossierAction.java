/*
 * Serves the dossier screens with save, destroy-save and confirm operations and with queries over
 * dossier records. Each save operation wraps the caller's collection of dossier DTOs in its own
 * command and returns that command's result as a String. GetQueryConditions turns request
 * parameters into a SQL condition string and caches it in the session. That string is then passed
 * to getRowsCount, findByConditions or findDetailByConditions. Only a request with Type "input"
 * builds and stores new conditions; any other type reuses the one last stored in the same session.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.bl.facade.BLVsDossierFacade;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.ui.model.SaveTransDestroySaveCommand;
import com.sylarix.visa.ui.model.SaveTransDossierConfirmSaveCommand;
import com.sylarix.visa.ui.model.SaveTransDossierSaveCommand;
import com.sylarix.visa.ui.model.VsDossierFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsDossierFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsDossierFindDetailByConditionsCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds no state: every call builds a fresh command or facade, so one instance can serve any
 * number of calls.
 */
public class UIVsDossierAction {

	public String DossierSave(Collection vsDossierDtoList) throws java.sql.SQLException,Exception 
	{			        
		SaveTransDossierSaveCommand dossierSaveCommand = new SaveTransDossierSaveCommand(vsDossierDtoList);
		// The command's result is cast to String, so a result of any other type surfaces here as a
		// ClassCastException.
		return (String)dossierSaveCommand.execute();
	}
	
	//销毁保存
	public String DestroySave(Collection vsDossierDtoList) throws java.sql.SQLException,Exception
	{
		SaveTransDestroySaveCommand destroySaveCommand = new SaveTransDestroySaveCommand(vsDossierDtoList);
		return (String)destroySaveCommand.execute();	
	}

	//交接确认
	public String DossierConfirm(Collection vsDossierDtoList) throws java.sql.SQLException,Exception
	{
		SaveTransDossierConfirmSaveCommand dossierConfirmSaveCommand = new SaveTransDossierConfirmSaveCommand(vsDossierDtoList);
		return (String)dossierConfirmSaveCommand.execute();	
	}

	public String GetQueryConditions(HttpServletRequest httpServletRequest)
	{
		String type = httpServletRequest.getParameter("Type");
		// The three arrays are sized for exactly the three form fields filled in below, at indexes
		// 0 to 2.
		String[] parameters = new String[3];
        String[] datatypes = new String[3];
		String[] tags = new String[3];
		String[] values = new String[3];
		String  conditions = "";
		int i = 0;
		UIQueryAction uiQueryAction = new UIQueryAction();
		String comCode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
		String startSerialNo = httpServletRequest.getParameter("StartSerialNo");
		String endSerialNo = httpServletRequest.getParameter("EndSerialNo");

		//对录入日期进行条件限制
		String vsStartDossierInputDate = "";
		String vsEndDossierInputDate = "";

		if(type.equals("input")){
	        parameters[i] = "DossierNo"; datatypes[i++] = "0";
	        parameters[i] = "Quantity"; datatypes[i++] = "1";
	        // The index is not advanced after the last field, so i ends at 2 and all three slots
	        // are used.
	        parameters[i] = "VisaCode"; datatypes[i] = "0";
			tags = uiQueryAction.getTags(httpServletRequest, parameters);
			values = uiQueryAction.getValues(httpServletRequest, parameters);
			// The helper reads each named field's tag and value from the request and combines them
			// with the type codes into the base condition text.
			conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);
			
			// The serial filter finds records whose serial range overlaps the requested one; for a
			// request of 100 to 200, a record spanning 150 to 300 matches, since 150 <= 200 and
			// 300 >= 100. With only one bound given, only that side is tested.
			if(!startSerialNo.equals("")&&startSerialNo.trim().length()>0){
				if(!endSerialNo.equals("")&&endSerialNo.trim().length()>0){
					// Each single quote in the user value is doubled so the value stays inside its
					// quoted SQL literal.
					conditions += " and (startSerialNo <= '"+endSerialNo.replace("'", "''")+"' and endSerialNo >='"+startSerialNo.replace("'", "''")+"')";
				}else{
					conditions += " and endSerialNo >='"+startSerialNo.replace("'", "''")+"'";
				}
			}else{
				if(!endSerialNo.equals("")&&endSerialNo.trim().length()>0){
					conditions += " and startSerialNo <= '"+endSerialNo.replace("'", "''")+"'";
				}
			}			
        	// The date filter is added only when both date parameters are present; one alone adds
        	// nothing.
        	if(httpServletRequest.getParameter("vsStartDossierInputDate") != null && httpServletRequest.getParameter("vsEndDossierInputDate") != null)
			{
				vsStartDossierInputDate = httpServletRequest.getParameter("vsStartDossierInputDate");
				vsEndDossierInputDate = httpServletRequest.getParameter("vsEndDossierInputDate");

				conditions  += " AND (InputDate >= SYLARIX_to_date('"+vsStartDossierInputDate.replace("'", "''")+"','yyyy-mm-dd') AND InputDate <= SYLARIX_to_date('"+vsEndDossierInputDate.replace("'", "''")+"','yyyy-mm-dd'))";
			}
        	// Limits results to users whose code appears as a unit code under the session's
        	// InvoiceComCode with a unitType other than '0'.
        	conditions  += " and usercode in (select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"+comCode+"')";
        	// The sort clause is appended last, so the stored and returned string already ends in
        	// ORDER BY.
        	conditions      += " ORDER BY flag,VisaCode,inputdate desc";
        	httpServletRequest.getSession().setAttribute("VsDossierQueryConditions", conditions);
		}
		else
        {
        	// If no conditions were stored earlier in this session, getAttribute returns null and
        	// null is what this method returns.
        	conditions = (String) httpServletRequest.getSession().getAttribute("VsDossierQueryConditions");
        }
        
        httpServletRequest.setAttribute("conditions", conditions);
        return conditions;
	}

	/**
	 * Unlike the other lookups, this one calls the facade directly rather than going through a
	 * command.
	 */
	public int getRowsCount(String conditions) throws Exception 
    {
    	BLVsDossierFacade blVsDossierFacade = new BLVsDossierFacade();
        return blVsDossierFacade.getCount(conditions);
    }

	public VsDossierDto findByPrimaryKey(String DossierNo) throws java.sql.SQLException, Exception 
	{
		VsDossierFindByPrimaryKeyCommand vsDossierFindByPrimaryKeyCommand = new VsDossierFindByPrimaryKeyCommand(DossierNo);
		return (VsDossierDto)vsDossierFindByPrimaryKeyCommand.execute();
	}

	/**
	 * pageNo and rowsPerPage go to the command unchanged; the PageRecord it returns holds one page
	 * of matches.
	 */
	public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception 
    {
    	VsDossierFindByConditionsCommand vsDossierFindByConditionsCommand = new VsDossierFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		return (PageRecord)vsDossierFindByConditionsCommand.execute();    
    }
	public Collection findDetailByConditions(String conditions) throws Exception
	{
	    VsDossierFindDetailByConditionsCommand vsDossierFindDetailByConditionsCommand = new VsDossierFindDetailByConditionsCommand(conditions);
	    // Returns every matching detail row as one Collection, with no paging.
	    return (Collection)vsDossierFindDetailByConditionsCommand.execute();  	
	}
}
