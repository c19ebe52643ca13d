/*
 * Builds the SQL condition text for the mark-detail query screen from request parameters, then
 * runs count, single-page and all-rows queries through command objects.
 * requestDetailQueryConditions runs first. It puts tableType, orderWay and conditions on the
 * request and returns conditions, which the caller then passes to getRowsCount,
 * MarkQueryfindByConditions or findByConditions. When EditType is neither "input" nor "list", the
 * request is treated as a page turn and the condition text comes from the session attribute
 * markDetailQueryConditions; this class reads that attribute but never writes it. The paged fetch
 * also stores a PageDto on the request.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkDetailQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.MarkDetailQueryGetRowsCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIMarkDetailQueryAction {

	/** 接受标签查询界面发出的查询条件并加以处理
	 * 
	 * @param httpServletRequest
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String requestDetailQueryConditions(HttpServletRequest httpServletRequest) throws UserException, Exception{
		// The eight slots match the eight fields registered below, so adding a field means
		// enlarging parameters and datatypes, or the assignment throws
		// ArrayIndexOutOfBoundsException.
		String[] parameters = new String[8];
		String[] datatypes = new String[8];
        String[] tags = new String[8];
        String[] values = new String[8];
        // Both status lists are read for every EditType, so the status group below is appended
        // even to condition text taken from the session.
        String[] arrVisaStatus = httpServletRequest.getParameterValues("VisaStatus");
        String[] arrUnUsedVisaStatus = httpServletRequest.getParameterValues("UnUsedVisaStatus");

        String conditions = "";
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
        // ComCode is the logged-in company taken from the session attribute InvoiceComCode, and it
        // drives the ComRange filter below.
        ComCode = (String) session.getAttribute("InvoiceComCode");
        // EditType must be present, because a null parameter throws here. On a page turn only the
        // status filter is rebuilt, and orderWay stays empty.
        if(!EditType.equals("input") && !EditType.equals("list")){  //如果不是输入或列表
        	conditions = (String) session.getAttribute("markDetailQueryConditions");  //全部取出翻页查询条件
        }
        else{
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
            // getConditions produces the base condition text, and every later filter is appended
            // to it with a leading " AND".
            conditions = uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);
            
            // The serial range is added only when both ends are non-blank, so a single bound is
            // ignored; for example "100" and "200" give " AND VisaSerialNo Between '100' AND
            // '200'".
            if(StartSerialNo != null && EndSerialNo != null
               && StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0){
              // escapeSql doubles single quotes so each value stays inside its quoted literal; A'B
              // becomes A''B.
              conditions += " AND VisaSerialNo Between '"+escapeSql(StartSerialNo)+"' AND '"+escapeSql(EndSerialNo)+"'";
            }
            if(UserCode !=null && !UserCode.equals("")){
              	conditions += " AND UserCode= '"+escapeSql(UserCode)+"'";
    	    }
            
            // Both code lists are fetched before ComRange is checked. The "LowerAgentCode" list
            // serves range "1" and the "LowerAgentCode1" list serves range "2".
            Collection ComLowerList = new UICodeAction().codeQuery("LowerAgentCode","", "code", "PUB", "0000000000",ComCode, "select", "");
            Collection ComSelfLowerList = new UICodeAction().codeQuery("LowerAgentCode1", "","code", "PUB", "0000000000", ComCode, "select", "");
            // For the root company with range "1", the filter keeps every company except the root
            // itself. ComRange must be present whenever ComCode is the root.
            if (ComCode != null && ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && ComRange.equals("1")) {
                   conditions += " AND ComCode <>'" + ComCode + "'";
            }
            else if (ComCode == null
                           || !ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) || !ComRange.equals("2")) {
            	// Execution reaches here unless ComCode is the root and ComRange is "2", a case
            	// that adds no company filter. Range "0" limits rows to the user's own company.
            	if (ComRange.equals("0")) {
                    conditions += " AND ComCode ='" + ComCode + "'";
                }
                else if (ComRange.equals("1")) {
                	if(ComLowerList!=null){
                		// Starting the group with "1=0" lets each code be joined with " OR ".
                		// Codes A and B give " AND( 1=0 OR ComCode='A' OR ComCode='B')". An empty
                		// list leaves " AND( 1=0)", which matches nothing, and a null list adds no
                		// company filter.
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
            // Each choice sorts by the chosen column first, then the other two. Any other value,
            // including null, leaves orderWay empty, so no ORDER BY is added.
            if(OrderWay!=null && OrderWay.equals("visaCode")){
            	orderWay=" ORDER BY visaCode,userCode,useDate";
            }else if("userCode".equals(OrderWay)){
            	orderWay=" ORDER BY userCode,visaCode,useDate";
            }else if("useDate".equals(OrderWay)){
            	orderWay=" ORDER BY useDate,visaCode,userCode";
            }
            
        }
        // The status values from both lists form one OR group. For example, UnUsedVisaStatus ["1"]
        // and VisaStatus ["2","3"] give " AND (1=0  OR VisaStatus='1' OR VisaStatus='2' OR
        // VisaStatus='3' )".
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
        // tableType lists the tables to search, separated by "|". Only UnUsedVisaStatus selects
        // VsUnUsedMark; only VisaStatus selects VsMark and VsMarkHis; both lists, or neither,
        // select all three.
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
        // The three results go on the request as well as being returned, so the request carries
        // what the count and fetch calls need.
        httpServletRequest.setAttribute("tableType",tableType);
        httpServletRequest.setAttribute("orderWay",orderWay);
        httpServletRequest.setAttribute("conditions",conditions);
        
        return conditions; 
	}
	/**取得查询结果的总记录数
	 * 
	 * @param tableType
	 * @param orderWay
	 * @param conditions
	 * @param httpServletRequest
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public int getRowsCount(String tableType,String orderWay,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		String EditType = httpServletRequest.getParameter("EditType");
		// The count uses the same table set, ordering and conditions as the fetch, and execute()
		// is cast to Integer as the total row count.
		MarkDetailQueryGetRowsCountCommand command = new MarkDetailQueryGetRowsCountCommand(tableType,orderWay,conditions);
		Integer intObject = (Integer) command.execute();
		return intObject.intValue();
	}
	
	/**取得标签查询结果(直接将整页的数据放到pageRecord中)
	 * 
	 * @param tableType
	 * @param orderWay
	 * @param conditions
	 * @param httpServletRequest
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public PageRecord MarkQueryfindByConditions(String tableType,String orderWay,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;
		String EditType = httpServletRequest.getParameter("EditType");
		PageRecord pageRecord = null;
		PageDto pageDto = new PageDto();
		
		// pageNo defaults to 1 when absent, and a non-numeric value throws NumberFormatException.
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
        } else {
            pageNo = 1;
        }	
        if (httpServletRequest.getParameter("rowsPerPage")
                != null) {
        	rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
        } else {
        	// Without a rowsPerPage parameter, the page size comes from the config key
        	// sysconst.MARKQUERY_ROWS_PERPAGE.
        	rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
        }
        // The five-argument constructor requests one page, and its result is cast to PageRecord.
        MarkDetailQueryFindByConditionsCommand command = new MarkDetailQueryFindByConditionsCommand(tableType,orderWay,conditions,pageNo,rowsPerPage);
        pageRecord = (PageRecord) command.execute();
        // The PageDto holds the requested page, the total page count reported by the PageRecord,
        // and the page size, and it is exposed as "pageDto".
        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        httpServletRequest.setAttribute("pageDto", pageDto);
        return pageRecord;			
	}
	
	/**取得全部查询结果（不分页）
	 * 
	 * @param conditions
	 * @param httpServletRequest
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public Collection findByConditions(String tableType,String orderWay,String conditions,HttpServletRequest httpServletRequest) throws UserException, Exception {
		String EditType = httpServletRequest.getParameter("EditType");
		Collection collection = null;
		MarkDetailQueryFindByConditionsCommand command = null;
        // The three-argument constructor omits paging, and its result is cast to a Collection of
        // all matching rows.
        command = new MarkDetailQueryFindByConditionsCommand(tableType,orderWay,conditions);
        collection = (Collection) command.execute();
        return collection;
	}
	
	/**
	 * Null passes through unchanged; otherwise every single quote is doubled for use inside a
	 * '...' SQL literal.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	
}
