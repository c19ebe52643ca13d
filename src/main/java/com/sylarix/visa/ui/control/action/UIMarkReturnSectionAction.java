/*
 * Builds the condition text for the mark query that returns by serial range, then runs count,
 * single-page and all-rows queries for it. requestDetailQueryConditions runs first. On EditType
 * "input" it rebuilds the text from form fields, user type, company range and serial range; on any
 * other EditType it reloads the text saved in the session attribute
 * MarkReturnSectionQueryConditions. Either way it appends the status filter, chooses the table
 * set, sets tableType, orderWay and conditions on the request, and saves conditions back to the
 * session. The caller then passes tableType and conditions to getCount, findByConditions or
 * statusSectionStatAll.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkReturnSectionCommand;
import com.sylarix.visa.ui.model.MarkReturnSectionGetCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/** 
 * 按区间退回签证标签查询的action
 */
public class UIMarkReturnSectionAction {

	/**
	 * Null passes through unchanged; otherwise every single quote is doubled, so A'B becomes A''B
	 * inside a quoted literal.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**解析标签查询页面传来的所有查询条件
	 */
	public String requestDetailQueryConditions(HttpServletRequest httpServletRequest) throws UserException, Exception{
		// The sizes match the eight fields registered below, so adding a field means enlarging
		// parameters and datatypes.
		String[] parameters = new String[8];
		String[] datatypes = new String[8];
        String[] tags = new String[8];
        String[] values = new String[8];
        // Both status lists are read on every request, including page turns, and they feed the
        // status group appended later.
        String[] arrVisaStatus = httpServletRequest.getParameterValues("VisaStatus");
        String[] arrUnUsedVisaStatus = httpServletRequest.getParameterValues("UnUsedVisaStatus");

        String conditions = "";
        String UserType = httpServletRequest.getParameter("UserType");
        String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
        String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
        String ComRange = httpServletRequest.getParameter("ComRange");
        String UserCode = httpServletRequest.getParameter("UserCode");
        String OrderWay = httpServletRequest.getParameter("OrderWay");
        String orderWay = "";
        String EditType = httpServletRequest.getParameter("EditType");
        String DZSYS="";
        String ComCode = "";
        int i = 0;
        int index = 0;
        UIQueryAction uiQueryAction = new UIQueryAction();
        HttpSession session = httpServletRequest.getSession();

        DZSYS = (String) session.getAttribute("DZSYS");

        // ComCode comes from the session attribute InvoiceComCode and must be present on the
        // "input" path, where it is compared against the root code.
        ComCode = (String) session.getAttribute("InvoiceComCode");
        
        // Only "input" rebuilds the conditions; every other EditType, including "list", reuses the
        // session text. EditType must be present.
        if(EditType.equals("input")){
        	//取得查询条件,自动确定查询条件中的参数的个数
            parameters[i] = "VisaCode";datatypes[i++] = "0";
            parameters[i] = "VisaName";datatypes[i++] = "0";
            parameters[i] = "ProvideTimes";datatypes[i++] = "1";
            parameters[i] = "RecycleTimes";datatypes[i++] = "1";
            parameters[i] = "PressBatchNo";datatypes[i++] = "0";
            parameters[i] = "UseDate";datatypes[i++] = "2";
            parameters[i] = "BusinessNo";datatypes[i++] = "0";
            parameters[i] = "UserName";datatypes[i++] = "0";
            tags = uiQueryAction.getTags(httpServletRequest,parameters);
            values = uiQueryAction.getValues(httpServletRequest,parameters);
            // getConditions gives the base text, and each filter below is appended with a leading
            // " AND".
            conditions = uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);
            // The serial range is added only when both bounds are non-blank.
            if(StartSerialNo != null && EndSerialNo != null
               && StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0){
              conditions += " AND VisaSerialNo Between '"+escapeSql(StartSerialNo)+"' AND '"+escapeSql(EndSerialNo)+"'";
            }
            // On this path UserCode and UserType must be present, and so must the session's DZSYS
            // when UserCode is non-empty. With a code, DZSYS "1" forces UserType '1', UserType "1"
            // filters by type and code, and otherwise the code is matched against ComCode; for
            // example, UserType "0" and UserCode "X" give " AND ComCode ='X'".
            if(!UserCode.equals("")){
	              if(DZSYS.equals("1")){
	              	conditions += " AND UserType ='1' AND UserCode= '"+escapeSql(UserCode)+"'";
	              }
	              else if(UserType.equals("1")){
	            	conditions += " AND UserType = '"+escapeSql(UserType)+"' AND UserCode= '"+escapeSql(UserCode)+"'";
	              }
	              else{
	              	conditions += " AND ComCode ='"+escapeSql(UserCode)+"'";
	              }
            	}
            else{
	              // Without a user code only the type is filtered, for "1" or "0", and any other
	              // type adds nothing.
	              if(UserType.equals("1")){
	            	conditions += " AND UserType = '1'";
	              }
	              else if(UserType.equals("0")){
	            	conditions += " AND UserType ='0'";
	              }
            }
            // Both lists are fetched before ComRange is checked. "LowerComCode" serves range "1"
            // and "LowerComCode1" serves range "2".
            Collection ComLowerList = new UICodeAction().codeQuery("LowerComCode","", "code", "PUB", "0000000000",ComCode, "select", "");
            Collection ComSelfLowerList = new UICodeAction().codeQuery("LowerComCode1", "","code", "PUB", "0000000000", ComCode, "select", "");
            // For the root company with range "1", the filter keeps every company but the root.
            if (ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && ComRange.equals("1")) {
                   conditions += " AND ComCode <>'" + ComCode + "'";
            }
            else if (!ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))|| !ComRange.equals("2")) {
                // Execution reaches here unless ComCode is the root and ComRange is "2", a case
                // that adds no company filter. Range "0" keeps only the user's company.
                if (ComRange.equals("0")) {
                    conditions += " AND ComCode ='" + ComCode + "'";
                }
                else if (ComRange.equals("1")) {
                	if(ComLowerList!=null){
                		// "1=0" starts the OR group. Codes A and B give " AND( 1=0 OR ComCode='A'
                		// OR ComCode='B')", and an empty list matches nothing.
                		conditions += " AND( 1=0";
                        Iterator iter = ComLowerList.iterator();
                        while (iter.hasNext()) {
                        	CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                        	conditions += " OR ComCode='" +codeNameDto.getCodeCode() + "'";
                        }
                        conditions += ")";
                	}
                }
                else if (ComRange.equals("2")) {
                	if(ComSelfLowerList!=null){
                	   conditions += " AND( 1=0";
	                   Iterator iter = ComSelfLowerList.iterator();
	                   while (iter.hasNext()) {
	                       CodeNameDto codeNameDto = (CodeNameDto) iter.next();
	                       conditions += " OR ComCode='" + codeNameDto.getCodeCode() + "'";
	                    }
	                   conditions += ")";
                	}
                }
            }
            // OrderWay must be present here. The value "1" sorts by visaType first, and values
            // other than the three listed leave orderWay empty.
            if(OrderWay.equals("1")){
            	orderWay=" ORDER BY visaType,userCode,useDate";
            }else if(OrderWay.equals("userCode")){
            	orderWay=" ORDER BY userCode,visaType,useDate";
            }else if(OrderWay.equals("useDate")){
            	orderWay=" ORDER BY useDate,visaType,userCode";
            }
            
        }else{
        	// A page turn reloads the text saved by the previous call, and orderWay stays empty.
        	conditions = (String) session.getAttribute("MarkReturnSectionQueryConditions");  //翻页时取会话中保存的查询条件
        }
        
        // For example, UnUsedVisaStatus ["1"] and VisaStatus ["2"] append " AND (1=0  OR
        // VisaStatus='1' OR VisaStatus='2' )".
        if(arrUnUsedVisaStatus != null || arrVisaStatus != null){
            conditions += " AND (1=0 ";
            if(arrUnUsedVisaStatus != null){
               for(index = 0;index<arrUnUsedVisaStatus.length;index++)
                  conditions += " OR VisaStatus='"+escapeSql(arrUnUsedVisaStatus[index])+"'";
            }
            if(arrVisaStatus != null){
               for(index = 0;index<arrVisaStatus.length;index++)
                  conditions += " OR VisaStatus='"+escapeSql(arrVisaStatus[index])+"'";
            }
            conditions += " )";
        }
        //增加sql中查询表的管理
        String tableType = "";
        // "|" separates the table names. Only unused statuses give VsUnUsedMark, only VisaStatus
        // gives VsMark and VsMarkHis, and both or neither give all three.
        if (arrUnUsedVisaStatus == null){
        	if(arrVisaStatus==null){
        		tableType = "VsUnUsedMark|VsMark|VsMarkHis";
        	}else{
        		tableType = "VsMark|VsMarkHis";
        	}            	
        }else if(arrVisaStatus == null) {
        	tableType = "VsUnUsedMark";
        }else{
        	tableType = "VsUnUsedMark|VsMark|VsMarkHis";
        }
        httpServletRequest.setAttribute("tableType",tableType);
        httpServletRequest.setAttribute("orderWay",orderWay);
        
        httpServletRequest.setAttribute("conditions",conditions);
        // The final text, status group included, is saved so that the next non-"input" request
        // reloads it.
        session.setAttribute("MarkReturnSectionQueryConditions",conditions);
        
        return conditions; 
	}
	
	/**根据查询条件返回查询的总的记录数
	 */
	public int getCount(String tableType,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		String EditType = httpServletRequest.getParameter("EditType");
		// The count takes only the table set and conditions, with no ordering, and its result is
		// cast to Integer.
		MarkReturnSectionGetCountCommand command = new MarkReturnSectionGetCountCommand(tableType,conditions);
		Integer intObject = (Integer) command.execute();
		return intObject.intValue();
	}
	
	/**根据查询条件查询签证标签明细，并按整页返回
	 */
	public PageRecord findByConditions(String tableType,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;
		String EditType = httpServletRequest.getParameter("EditType");
		PageRecord pageRecord = null;
		PageDto pageDto = new PageDto();
		
		// pageNo defaults to 1, and rowsPerPage defaults to the config key
		// sysconst.MARKQUERY_ROWS_PERPAGE.
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
        } else {
            pageNo = 1;
        }	
        if (httpServletRequest.getParameter("rowsPerPage")
                != null) {
        	rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
        } else {
        	rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
        }
        // The four-argument constructor returns one page, which is read as a PageRecord.
        MarkReturnSectionCommand command = new MarkReturnSectionCommand(tableType,conditions,pageNo,rowsPerPage);
        pageRecord = (PageRecord) command.execute();
        // The PageDto carries the page number, the total page count and the page size, and it is
        // exposed as "pageDto".
        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        httpServletRequest.setAttribute("pageDto", pageDto);
        return pageRecord;			
	}
	
	/**根据查询条件取出所有的记录（不分页）
	 */
	public Collection statusSectionStatAll(String tableType,String conditions,HttpServletRequest httpServletRequest) throws UserException, Exception {
		String EditType = httpServletRequest.getParameter("EditType");
		Collection collection = null;
		MarkReturnSectionCommand command = null;
        // The two-argument constructor omits paging, and its result is cast to a Collection of
        // every matching row.
        command = new MarkReturnSectionCommand(tableType,conditions);
        collection = (Collection) command.execute();
        return collection;
	}
	
	
}
