/*
 * Handles void-settlement records. CancelSave runs a save command and returns the string it
 * produces. GetQueryConditions either builds a condition string from request fields and stores it
 * in the session, or reads back the stored one. That string then feeds getRowsCount and
 * findByConditions for counting and paging. findByPrimaryKey loads one record by its id.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.ui.model.SaveTransCancelSaveCommand;
import com.sylarix.visa.ui.model.VsCancelFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsCancelFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsCancelGetCountCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title:UIVsCancel</p>
 * <p>Description:作废结算</p>
 */
public class UIVsCancelAction {
	/**
	 * 作废结算保存
	 * @param vscancelDto
	 * @throws SQLException
	 * @throws Exception
	 */
	public String CancelSave(VsCancelDto vscancelDto) throws SQLException,Exception {
	
		SaveTransCancelSaveCommand cancelSaveCommand = new SaveTransCancelSaveCommand(vscancelDto);
		// The save command's result is returned as the record's identifier string.
		String uuid = (String)cancelSaveCommand.execute();
		return uuid;
	}
	
    /** 
     * 构造查询条件
     * @param httpServletRequest
     * @return
     */
    public String GetQueryConditions(HttpServletRequest httpServletRequest){
    	// getSession() with no argument creates a session if none exists, so the session reads and
    	// writes below always have one to work on.
    	httpServletRequest.getSession();
    	String Type = httpServletRequest.getParameter("Type");
    	String parameters[] = new String[6];
    	String datatypes[] = new String[6];
    	String tags[] = new String[6];
    	String values[] = new String[6];
    	String conditions = "";
    	int i = 0;
    	UIQueryAction uiQueryAction = new UIQueryAction();
    	
    	// Type must be present because equals is called on it. Only "input" rebuilds the
    	// conditions; any other value, such as a page change, reuses what the last input search
    	// stored.
    	if (Type.equals("input")) {
    		parameters[i] = "CancelID";
        	datatypes[i++] = "0";
        	parameters[i] = "Quantity";
        	// Quantity is the one field with datatype "1" and is treated as numeric by
        	// UIQueryAction; the other five fields use "0".
        	datatypes[i++] = "1";
        	parameters[i] = "VisaCode";
        	datatypes[i++] = "0";
        	parameters[i] = "VisaName";
        	datatypes[i++] = "0";
        	parameters[i] = "StartSerialNo";
        	datatypes[i++] = "0";
        	parameters[i] = "EndSerialNo";
        	datatypes[i] = "0";
        	tags = uiQueryAction.getTags(httpServletRequest,parameters);
        	values = uiQueryAction.getValues(httpServletRequest,parameters);
        	
        	conditions = uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);
        	// Saving the conditions in the session lets later non-input requests page through the
        	// same result set.
        	httpServletRequest.getSession().setAttribute("VsCancelQueryConditions",conditions);
		} else {
			// If no input search has run in this session, this yields null, and null is what gets
			// published and returned.
			conditions = (String) httpServletRequest.getSession().getAttribute("VsCancelQueryConditions");
		}
    	
    	httpServletRequest.setAttribute("conditions",conditions);
    	return conditions;
    }    
    
    /** 
     * 取作废结算记录数
     * @param conditions
     * @return
     * @throws Exception
     */
    public int getRowsCount(String conditions) throws Exception{
        VsCancelGetCountCommand vscancelGetCountCommand=new VsCancelGetCountCommand(conditions);
        Integer intObject=(Integer) vscancelGetCountCommand.execute();
        // Auto-unboxing turns the command's Integer into int; a null result would throw
        // NullPointerException here.
        return intObject;
    }     
    
     /** 
     * 取作废结算记录
     * @param CancelID
     * @return
     * @throws Exception
     */
    public VsCancelDto findByPrimaryKey(String CancelID) throws SQLException,Exception {    
	     VsCancelFindByPrimaryKeyCommand vscancelFindByPrimaryKeyCommand = new VsCancelFindByPrimaryKeyCommand(CancelID);
	     return (VsCancelDto)vscancelFindByPrimaryKeyCommand.execute();
   }
    
   /**
     * 取VsCancelDto Collection集合
     * @param conditions
     * @param pageNo
     * @param rowsPerPage
     * @return
     * @throws Exception
    */
    public PageRecord findByConditions(String conditions, int pageNo,int rowsPerPage) throws Exception {
     	VsCancelFindByConditionsCommand vscancelFindByConditionsCommand =
  		new VsCancelFindByConditionsCommand(conditions,pageNo,rowsPerPage);
  		return (PageRecord)vscancelFindByConditionsCommand.execute();
    }

}
