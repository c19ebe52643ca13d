/*
 * Builds SQL condition strings for recycle-record queries from request parameters and session
 * attributes, and runs count, page and primary-key lookups through model commands. Both condition
 * builders get field tags, values and the base condition from UIQueryAction, append fixed clauses
 * chosen by request flags, and put the result in the request under "conditions". The storage
 * builder caches its string in the session so that a call with Type other than input reuses it;
 * the common builder keeps no such cache.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.model.VsRecycleFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsRecycleGetCountCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;
import com.sylarix.visaquery.ui.model.VsRecycleFindByConditionsCommand;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsRecycleAction {

  // ----------  construction ------------//
  public UIVsRecycleAction() {
  } //--- end of construction ---

  // ----------  Action business methods ------------//

  /**
   * 功能描述：封装回收单查询条件，并将查询条件放入request中
   * @param request
   */
  public String requestStorageQueryConditions(HttpServletRequest request){
    // getSession() creates a session when none exists; UserCode and CenterCode then read as null
    // and would be concatenated as the text null.
    HttpSession session = request.getSession();

    // Type is dereferenced unconditionally below, so a request without it throws
    // NullPointerException; EditType is only read in the input branch.
    String EditType = request.getParameter("EditType");
    String Type = request.getParameter("Type");    

    // Six slots, one per field filled below; fieldTags and fieldValues are replaced by the arrays
    // UIQueryAction returns.
    String[] fieldName = new String[6];
    String[] fieldType = new String[6];
    String[] fieldTags= new String[6];
    String[] fieldValues = new String[6];
    String conditions = "";
    //从登陆用户的session中获得用户的代码    
    String userCode = (String)session.getAttribute("UserCode");
    String comCode = (String)session.getAttribute("CenterCode");

    // i is incremented after each assignment except the last, so the six fields land in slots 0 to
    // 5 and i ends at 5.
    int i=0;
    UIQueryAction queryAction = new UIQueryAction();
    if (Type.equals("input")){
        fieldName[i] = "RecycleID";
        fieldType[i++]= "0";
        fieldName[i] = "Quantity";
        fieldType[i++]= "1";
        fieldName[i] = "VisaCode";
        fieldType[i++]= "0";
        fieldName[i] = "VisaName";
        fieldType[i++]= "0";
        fieldName[i] = "StartSerialNo";
        fieldType[i++]= "0";
        fieldName[i] = "EndSerialNo";
        fieldType[i]= "0";
        fieldTags = queryAction.getTags(request,fieldName);
        fieldValues = queryAction.getValues(request,fieldName);
        //获得Conditions结果
        conditions = queryAction.getConditions(request, fieldName, fieldType, fieldTags
                , fieldValues);
        // Example: EditType confirm with UserCode U1 and CenterCode C1 appends a clause matching
        // confirmCode U1 or C1; any other EditType matches OperatorSubmitCode to U1 alone. Both
        // keep VisaKind F and VisaStatus 08.
        if (EditType.equals("confirm")) {
          conditions += "AND VisaKind = 'F' AND ( confirmCode = '" + userCode+"' or confirmCode = '" + comCode +"') AND VisaStatus = '08'";
        }else{
          conditions += "AND VisaKind = 'F' AND OperatorSubmitCode = '" + userCode +"' AND VisaStatus = '08'";
        }
        // Cached so that a later call with Type not equal to input rebuilds nothing and reuses
        // this string.
        session.setAttribute("VsRecycleStorageConditions", conditions);
    }else {
    	// Yields null if no input-type call has stored conditions in this session yet.
    	conditions = (String)session.getAttribute("VsRecycleStorageConditions");
    }
    request.setAttribute("conditions", conditions);

    return conditions;
  }

  /**
   * 功能描述：封装回收单通用查询条件，并将查询条件放入request中
   * @param request
   */
  public String requestCommonQueryConditions(HttpServletRequest request){
    HttpSession session = request.getSession();

    String EditType = request.getParameter("EditType");
    String Type = request.getParameter("Type");

    String[] fieldName = new String[7];
    String[] fieldType = new String[7];
    String[] fieldTags= new String[7];
    String[] fieldValues = new String[7];
    String conditions = "";
    //从登陆用户的session中获得用户的代码
    String userCode = (String)session.getAttribute("UserCode");
    // Unlike the storage builder, the organisation code here comes from InvoiceComCode rather than
    // CenterCode.
    String comCode = (String)session.getAttribute("InvoiceComCode");
     

    int i=0;
    UIQueryAction queryAction = new UIQueryAction();
    // When Type is not input, conditions stays empty and nothing is read from the session, so the
    // empty string is stored and returned.
    if (Type.equals("input")){
        fieldName[0] = "RecycleID";
        fieldType[0]= "0";
        fieldName[1] = "Quantity";
        fieldType[1]= "1";
        fieldName[2] = "VisaCode";
        fieldType[2]= "0";
        fieldName[3] = "VisaName";
        fieldType[3]= "0";
        fieldName[4] = "StartSerialNo";
        fieldType[4]= "0";
        fieldName[5] = "EndSerialNo";
        fieldType[5]= "0";
        fieldName[6] = "SubmitCode";
        fieldType[6]= "0"; 
        fieldTags = queryAction.getTags(request,fieldName);
        fieldValues = queryAction.getValues(request,fieldName);
        //获得Conditions结果
        conditions = queryAction.getConditions(request, fieldName, fieldType, fieldTags, fieldValues);
        // SubmitType must be present: it is compared with equals below, and a null value throws
        // NullPointerException.
        String submitType = request.getParameter("SubmitType");
        
        String submitCode = request.getParameter("SubmitCode");
        
        // 当领用方不限时 不需要 SubmitType 条件查询
        if(!submitType.equals("2"))
        {	
          // 单引号转义，防止拼接SQL时被注入
          conditions += " AND SubmitType = '" + submitType.replace("'", "''") + "'";
        }  
        // 如果有领用方代码传入,则按照代码进行查询
        if ((submitCode != null) && !submitCode.equals("")){
        	// A non-empty SubmitCode parameter adds only the VisaKind clause; the session-based
        	// SubmitCode clauses below are skipped.
        	conditions += "AND VisaKind = 'F'";
        }
        else
        {
	        // Example: SubmitType 0 with no SubmitCode yields the SubmitType '0' clause plus
	        // SubmitCode equal to InvoiceComCode; 1 uses UserCode instead; 2 gets no SubmitType
	        // clause and matches either code.
	        if (submitType.equals("0")) {
	          conditions += "AND VisaKind = 'F' AND SubmitCode = '" + comCode +"'";
	        }
	
	        if (submitType.equals("1")) {
	          conditions += "AND VisaKind = 'F' AND SubmitCode = '" + userCode +"'";
	        }
	
	        if (submitType.equals("2")) {
	          conditions += "AND VisaKind = 'F' AND ( SubmitCode = '" + userCode+"' or SubmitCode = '" + comCode +"')";
	        }
        }
   }
    request.setAttribute("conditions", conditions);

    return conditions;
  }

  /**
   * 获得回收单数量
   * @param conditions
   * @return
   * @throws Exception
   */
  public int getRowsCount(String conditions) throws Exception{
  	VsRecycleGetCountCommand vsRecycleGetCountCommand = new VsRecycleGetCountCommand(conditions);
    Integer intObject = (Integer) vsRecycleGetCountCommand.execute();
    // intValue on a null result would throw NullPointerException.
    return intObject.intValue();
  }

  /**
   * 根据RecycleID得到VsRecycleDto
   * @param strRecycleID
   * @return
   * @throws SQLException
   * @throws Exception
   */
  public VsRecycleDto findByPrimaryKey(String strRecycleID) throws
      SQLException, Exception {
    VsRecycleFindByPrimaryKeyCommand vsRecycleFindByPrimaryKeyCommand =
          new VsRecycleFindByPrimaryKeyCommand(strRecycleID);
    return (VsRecycleDto) vsRecycleFindByPrimaryKeyCommand.execute();
    //--- end of findByPrimaryKey(String) ---
  }

  /**
   *
   * @param Conditions
   * @param PageNo
   * @param RowsPerPage
   * @return
   * @throws Exception
   */
  public PageRecord findByConditions(String Conditions, int PageNo,
                                     int RowsPerPage) throws Exception {
	 VsRecycleFindByConditionsCommand vsRecycleFindByConditionsCommand =
         new VsRecycleFindByConditionsCommand(Conditions, PageNo, RowsPerPage);
	 // Passes the condition string, page number and page size unchanged to the command and casts
	 // its result to PageRecord.
	 return (PageRecord) vsRecycleFindByConditionsCommand.execute();
  } //--- end of findByConditions(String, int, int) ---

  /**
   * 返回一个空的VsRecycleDto
   * @param request
   * @return
   * @throws Exception
   */
  public VsRecycleDto getVsRecycleInfo(HttpServletRequest request) throws Exception {
	 // The request argument is not read; every call returns a fresh, empty VsRecycleDto.
	 VsRecycleDto vsRecycleDto = new VsRecycleDto();

    return vsRecycleDto;
  } //--- end of getVsRecycleInfo(HttpServletRequest) ---

}
