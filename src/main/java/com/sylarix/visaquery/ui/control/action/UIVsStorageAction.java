/*
 * Serves the visa storage screens by turning servlet request data into VsStorageDto objects and
 * query condition strings. It hands those to command objects, or to BLVsStorageFacade, for insert,
 * save, update, approve, delete, lookup and counting. Each data method builds one command, calls
 * execute and casts its untyped result, so the command decides both the work and the return type.
 * The request helpers build the condition string that getRowsCount and findByConditions consume,
 * and the two delete helpers extract parallel visa code and press batch arrays from the same
 * checkbox indexes for delete. check uses getRowsCount and a conditions query to report, as HTML
 * table rows, the serial ranges of existing rows that overlap a new or edited entry.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.model.VsStorageApproveCommand;
import com.sylarix.visa.ui.model.VsStorageFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsStorageGetPressBatchNoCommand;
import com.sylarix.visa.ui.model.VsStorageInsertCommand;
import com.sylarix.visa.ui.model.VsStorageSaveCommand;
import com.sylarix.visa.ui.model.VsStorageStorageDeleteCommand;
import com.sylarix.visa.ui.model.VsStorageUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;
import com.sylarix.visaquery.bl.facade.BLVsStorageFacade;
import com.sylarix.visaquery.ui.model.VsStorageFindByConditionsCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Type: UIVsStorageAction</p>
 * <p>Description: 证签入库的后台业务类</p>
 */

public class UIVsStorageAction {
	

    /**
     * <p>Method: insert</p>
     * <p>Description: 录入</p>
     * @param pVsStorageDto
     * @throws SQLException
     * @throws Exception
     */
    public void insert(VsStorageDto pVsStorageDto) throws SQLException, Exception {
        // The command receives the DTO at construction and does its work only when execute runs;
        // the result of execute is ignored here.
        VsStorageInsertCommand vsStorageInsertCommand = new VsStorageInsertCommand(pVsStorageDto);
        vsStorageInsertCommand.execute();
    }

	/**
	 * Takes a raw Collection of storage DTOs and passes it unchanged to a save command; the
	 * element type is not checked here.
	 */
	public void save(Collection pVsStorageDtoList) throws SQLException, Exception
	{
		VsStorageSaveCommand storageSaveCommand = new VsStorageSaveCommand(pVsStorageDtoList);
		storageSaveCommand.execute();
	}
	
    /**
     * <p>Method: requestStorageQueryConditions</p>
     * <p>Description: 列式查询条件</p>
     * @param httpServletRequest
     * @return
     */
    public String requestStorageQueryConditions(HttpServletRequest httpServletRequest) {
    	// Five parallel slots, one per query field; index i ties each parameter name to its
    	// datatype code.
    	String[] parameters =  new String[5];
    	String[] datatypes = new String[5];
    	String[] tags = new String[5];
    	String[] values = new String[5];
    	String conditions ="";
    	int i=0;
    	UIQueryAction uiQueryAction = new UIQueryAction();
        // Under the servlet API, getSession creates a session if the request has none, so the
        // later session reads always have one to query.
        httpServletRequest.getSession();
         String type = httpServletRequest.getParameter("type");
        
        // Conditions are rebuilt from the form when type is anything other than list, or when the
        // session holds no saved vsStorageConditions; only a list request with saved conditions
        // reuses them. A missing type parameter leaves type null, and calling equals on it throws
        // NullPointerException.
        if(!type.equals("list") || httpServletRequest.getSession().getAttribute("vsStorageConditions") == null){
        	parameters[i] = "VisaCode";
        	datatypes[i++] = "0";
        	parameters[i] = "VisaKind";
        	datatypes[i++] = "0";
        	parameters[i] = "ApplyComCode";
        	datatypes[i++] = "0";
        	parameters[i] = "PressBatchNo";
        	datatypes[i++] = "0";
        	parameters[i] = "InvoiceNo";
        	// The last assignment leaves i at 4, the final index, so all five slots are filled.
        	datatypes[i] = "0";
        	
        	// UIQueryAction reads tags and values for the same five names, so they stay aligned by
        	// index with parameters and datatypes.
        	tags = uiQueryAction.getTags(httpServletRequest,parameters);
        	values = uiQueryAction.getValues(httpServletRequest,parameters);
        	for (int j = 0; j < values.length; j++) {
			}
        	conditions = uiQueryAction.getConditions(httpServletRequest,parameters,datatypes,tags,values);
        }else{
        	conditions = (String) httpServletRequest.getSession().getAttribute("vsStorageConditions");
        }
        

        // Stores the conditions as a request attribute as well as returning them, so the page and
        // the caller share the same string.
        httpServletRequest.setAttribute("conditions", conditions);
        return conditions;
    }

    /**
     * <p>Method: getRowsCount</p>
     * @param pConditions
     * @return
     * @throws Exception
     */
	public int getRowsCount(String pConditions) throws Exception {
		// Counting goes straight to the facade rather than through a command; check relies on this
		// count to decide whether to look for overlaps.
		BLVsStorageFacade blVsStorageFacade = new BLVsStorageFacade();
        int intObject = blVsStorageFacade.getCount(pConditions);
        return intObject;
	}

    /**
     * <p>Method: findByPrimaryKey</p>
     * <p>Description: 根据主键查找表</p>
     * @param pVisaCode
     * @param pPressBatchNo
     * @return
     * @throws SQLException
     * @throws Exception
     */
    public VsStorageDto findByPrimaryKey(String pVisaCode,String pPressBatchNo) throws SQLException, Exception {
        // A stored row is identified by the pair of visa code and press batch number, and the
        // lookup needs both.
        VsStorageFindByPrimaryKeyCommand vsStorageFindByPrimaryKeyCommand = new VsStorageFindByPrimaryKeyCommand(pVisaCode,pPressBatchNo);
        return (VsStorageDto) vsStorageFindByPrimaryKeyCommand.execute();
    }

	/**
	 * In this paged form the command returns a PageRecord for page pPageNo with pRowsPerPage rows;
	 * the one-argument form below returns the whole matching Collection.
	 */
	public PageRecord findByConditions(String pConditions, int pPageNo, int pRowsPerPage) throws Exception
	{
		VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(pConditions, pPageNo, pRowsPerPage);
		return (PageRecord) vsStorageFindByConditionsCommand.execute();
	}
	
	public Collection findByConditions(String pConditions) throws Exception
	{
		VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(pConditions);
		// The same command class yields a Collection when it is built with conditions only.
		return (Collection) vsStorageFindByConditionsCommand.execute();
	}

	/**
	 * 从请求参数组装入库信息
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public VsStorageDto getVsStorageInfo(HttpServletRequest httpServletRequest) throws Exception {
		// Builds a fresh DTO field by field from request parameters named with the vsStorage
		// prefix, except paidFlag and payMode.
		VsStorageDto vsStorageDto = new VsStorageDto();
		vsStorageDto.setVisaCode(httpServletRequest.getParameter("vsStorageVisaCode"));
		vsStorageDto.setVisaName(httpServletRequest.getParameter("vsStorageVisaName"));
		vsStorageDto.setVisaKind(httpServletRequest.getParameter("vsStorageVisaKind"));
		vsStorageDto.setCalcUnit(httpServletRequest.getParameter("vsStorageCalcUnit"));
		vsStorageDto.setPressBatchNo(httpServletRequest.getParameter("vsStoragePressBatchNo"));
		vsStorageDto.setApplyComCode(httpServletRequest.getParameter("vsStorageApplyComCode"));
		vsStorageDto.setApplyComName(httpServletRequest.getParameter("vsStorageApplyComName"));
		vsStorageDto.setHandlerCode(httpServletRequest.getParameter("vsStorageHandlerCode"));
		vsStorageDto.setHandlerName(httpServletRequest.getParameter("vsStorageHandlerName"));
		vsStorageDto.setDutyCode(httpServletRequest.getParameter("vsStorageDutyCode"));
		vsStorageDto.setDutyName(httpServletRequest.getParameter("vsStorageDutyName"));
		// DateTime is built from the raw parameter string, without the length check that the
		// invoice and pay dates get.
		vsStorageDto.setApplyDate(new DateTime(httpServletRequest.getParameter("vsStorageApplyDate")));
		// Numeric fields pass through DataUtils.nullToZero before parsing; a value that is not a
		// valid number still makes Integer.parseInt or Double.parseDouble throw
		// NumberFormatException.
		vsStorageDto.setApplyCalcQuantity(Integer.parseInt(DataUtils.nullToZero(DataUtils.nullToZero(httpServletRequest.getParameter("vsStorageApplyCalcQuantity")))));
		vsStorageDto.setCalcUnitQuantity(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsStorageCalcUnitQuantity"))));
		vsStorageDto.setUnitPrice(Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsStorageUnitPrice"))));
		vsStorageDto.setBindPages(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsStorageBindPages"))));
		vsStorageDto.setBindWay(httpServletRequest.getParameter("vsStorageBindWay"));
		vsStorageDto.setStartSerialNo(httpServletRequest.getParameter("vsStorageStartSerialNo"));
		vsStorageDto.setEndSerialNo(httpServletRequest.getParameter("vsStorageEndSerialNo"));
		vsStorageDto.setStorageQuantity(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsStorageStorageQuantity"))));
		vsStorageDto.setStoragePlace(httpServletRequest.getParameter("vsStorageStoragePlace"));
		vsStorageDto.setShelfNo(httpServletRequest.getParameter("vsStorageShelfNo"));
		vsStorageDto.setPrinteryCode(httpServletRequest.getParameter("vsStoragePrinteryCode"));
		vsStorageDto.setStorageDate(new DateTime(httpServletRequest.getParameter("vsStorageStorageDate")));
		vsStorageDto.setStorageExplain(httpServletRequest.getParameter("vsStorageStorageExplain"));
		vsStorageDto.setInvoiceNo(httpServletRequest.getParameter("vsStorageInvoiceNo"));
		// Only a trimmed value of exactly ten characters becomes a DateTime; any other length
		// leaves the invoice date unset. A missing parameter makes trim throw
		// NullPointerException.
		if (httpServletRequest.getParameter("vsStorageInvoiceDate").trim().length() == 10)
		{
			vsStorageDto.setInvoiceDate(new DateTime(httpServletRequest.getParameter("vsStorageInvoiceDate")));
		}		
		vsStorageDto.setPaidFlag(httpServletRequest.getParameter("paidFlag"));
		vsStorageDto.setPayMode(httpServletRequest.getParameter("payMode"));
		// The pay date follows the same ten-character rule as the invoice date.
		if (httpServletRequest.getParameter("vsStoragePayDate").trim().length() == 10)
		{
			vsStorageDto.setPayDate(new DateTime(httpServletRequest.getParameter("vsStoragePayDate")));
		}
		vsStorageDto.setPayExplain(httpServletRequest.getParameter("vsStoragePayExplain"));
		vsStorageDto.setOperatorCode(httpServletRequest.getParameter("vsStorageOperatorCode"));
		vsStorageDto.setComCode(httpServletRequest.getParameter("vsStorageComCode"));
		vsStorageDto.setComName(httpServletRequest.getParameter("vsStorageComName"));
		// Input date and time both come from the current clock at the moment the DTO is built, not
		// from the request.
		vsStorageDto.setInputDate(new DateTime(new Date()));
		vsStorageDto.setInputTime(new DateTime(new Date()));
		vsStorageDto.setRemark(httpServletRequest.getParameter("vsStorageRemark"));
		vsStorageDto.setCheckerCode(httpServletRequest.getParameter("vsStorageCheckerCode"));
		vsStorageDto.setCheckerName(httpServletRequest.getParameter("vsStorageCheckerName"));
		vsStorageDto.setCheckerType(httpServletRequest.getParameter("vsStorageCheckerType"));
		return vsStorageDto;
	}
	
   /**
    * <p>Method: delete</p>
    * <p>Description: 删除  </p>
    * @param arrVsCode
    * @param arrPressBatchNo
    * @throws Exception
    */
	public void delete(String[] arrVsCode,String[] arrPressBatchNo) throws Exception
	{
		// The two arrays are read as parallel, with entry k of each naming one row;
		// getDeleteVisaCode and getDeletePressBatchNo build them from the same checkbox indexes.
		VsStorageStorageDeleteCommand storageDeleteCommand = new VsStorageStorageDeleteCommand(arrVsCode,arrPressBatchNo);
		storageDeleteCommand.execute();
	}

    /**
     * <p>Method: update</p>
     * <p>Description: 修改入库证签</p>
     * @param pVsStorageDto
     * @throws Exception
     */
    public void update(VsStorageDto pVsStorageDto) throws Exception 
    {
        VsStorageUpdateCommand vsStorageUpdateCommand = new VsStorageUpdateCommand(pVsStorageDto);
        vsStorageUpdateCommand.execute();
    }
    
 
    
   /**
    * <p>Method: getDeleteVisaCode</p>
    * <p>Description: 删除记录批签号</p>
    * @param httpServletRequest
    * @return
    * @throws Exception
    */
	public String[] getDeleteVisaCode(HttpServletRequest httpServletRequest) throws Exception {
		int i = 0;  
		int j = 0;
    	// Each checkboxSelect value is a row index into the visaCode parameter array, so the form
    	// must send its visaCode values in row order.
    	String[] checkboxSelect = httpServletRequest.getParameterValues("checkboxSelect");
    	String[] visaCode = httpServletRequest.getParameterValues("visaCode");
    	int count = Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("count")));
        // The result length comes from the count parameter, not from the number of checked boxes.
        // Slots past those filled stay null, and more selections than count overflow the array.
        String[] ArrVisaCode = new String[count];
        
        for (i = 0; i < checkboxSelect.length-1; i++) 
        {
        	// The loop runs to length minus one, so the last checkboxSelect value is not copied;
        	// with checkboxSelect values 3, 0 and 5, only visaCode[3] and visaCode[0] are taken.
        	ArrVisaCode[j++] = visaCode[Integer.parseInt(checkboxSelect[i])];        	
		}
        return ArrVisaCode;
	}
	
	  /**
	    * <p>Method: getDeletePressBatchNo</p>
	    * <p>Description: 删除记录印制批次号</p>
	    * @param httpServletRequest
	    * @return
	    * @throws Exception
	    */
	public String[] getDeletePressBatchNo(HttpServletRequest httpServletRequest) throws Exception {
		int i = 0;  
		int j = 0;
    	// Uses the same checkboxSelect indexes and count as getDeleteVisaCode, so the array it
    	// returns lines up entry for entry with that method's result.
    	String[] checkboxSelect = httpServletRequest.getParameterValues("checkboxSelect");
    	String[] PressBatchNo = httpServletRequest.getParameterValues("pressBatchNo");
    	int count = Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("count")));
        String[] ArrPressBatchNo = new String[count];
        
        // Stops one short of the last checkbox value, as getDeleteVisaCode does, so both arrays
        // keep the same length and order.
        for (i = 0; i < checkboxSelect.length-1; i++) 
        {
        	ArrPressBatchNo[j++] = PressBatchNo[Integer.parseInt(checkboxSelect[i])];        	
		}
        return ArrPressBatchNo;
	}
	
   /**
    * <p>Method: approve</p>
    * <p>Description: 审批</p>
    * @param pVsStorageDtoList
    * @throws Exception
    */
	public void approve(Collection pVsStorageDtoList) throws Exception 
	{
		// The whole collection goes to one approve command in a single execute call.
		VsStorageApproveCommand storageApproveCommand = new VsStorageApproveCommand(pVsStorageDtoList);
		storageApproveCommand.execute();
	}
	
	/**
	 * 判断是否有相同的批签号和冗余
	 * @param vsStorageDto
	 * @return
	 * @throws Exception
	 */
	public String check(VsStorageDto vsStorageDto,String EditType) throws Exception{
		String conditions = "";
		String strJsErrorName ="";
		int count = 0;
		
		// Matches rows with the same visa code whose stored range StartSerialNo to EndSerialNo
		// overlaps the given range: either end of the new range lies inside a stored range, or a
		// stored start or end lies inside the new one. Every interpolated value goes through
		// quoteSql.
		conditions =  "VisaCode='"+quoteSql(vsStorageDto.getVisaCode()) 
		             +"' AND ('"+quoteSql(vsStorageDto.getStartSerialNo())
		             +"'>= StartSerialNo AND '"+quoteSql(vsStorageDto.getStartSerialNo())
		             +"' <= EndSerialNo OR '"+quoteSql(vsStorageDto.getEndSerialNo())
		             +"'>= StartSerialNo AND '"+quoteSql(vsStorageDto.getEndSerialNo())
		             +"' <= EndSerialNo OR StartSerialNo >='"+quoteSql(vsStorageDto.getStartSerialNo())
		             +"'AND StartSerialNo <= '"+quoteSql(vsStorageDto.getEndSerialNo())
		             +"' OR EndSerialNo >= '"+quoteSql(vsStorageDto.getStartSerialNo())
		             +"' AND EndSerialNo <= '"+quoteSql(vsStorageDto.getEndSerialNo())+"')";
		
		count = getRowsCount(conditions);
		
		// On update the match count must exceed one, and on input it must exceed zero; any other
		// EditType skips the search and returns an empty string.
		if(count>1 && EditType.equals("update") || count>0 && EditType.equals("input"))
		{
			VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(conditions);
			Collection collection = new ArrayList();
			collection = (Collection) vsStorageFindByConditionsCommand.execute();
			// Both arrays are sized to the match count; the four branches below cover every
			// ordering of starts and ends, so each match fills one slot.
			String [] strStartSerialNo = new String [collection.size()];
			String [] strEndSerialNo = new String [collection.size()];
			
			int i = 0;
	
	        Iterator ite = collection.iterator();
	        while (ite.hasNext()) {
	        	VsStorageDto vsStorageDto_P = (VsStorageDto) ite.next();
	        	// Serial numbers are parsed as int here, so a non-numeric serial in either DTO
	        	// throws NumberFormatException.
	        	int startSerialNo_P = Integer.parseInt(vsStorageDto_P.getStartSerialNo());
	        	int endSerialNo_P = Integer.parseInt(vsStorageDto_P.getEndSerialNo());
	        	
	        	
	        	int startSerialNo = Integer.parseInt(vsStorageDto.getStartSerialNo());
	        	int endSerialNo = Integer.parseInt(vsStorageDto.getEndSerialNo());
	        	
	        	
	        	// Each branch records where the two ranges overlap. For example, a new range of
	        	// 100 to 200 against a stored 150 to 300 takes this first branch and records 150
	        	// to 200, while a new 120 to 180 inside a stored 100 to 300 takes the third and
	        	// records 120 to 180.
	        	if(startSerialNo<=startSerialNo_P&&endSerialNo<=endSerialNo_P){
		        	strStartSerialNo[i] = vsStorageDto_P.getStartSerialNo();
		        	strEndSerialNo[i] = vsStorageDto.getEndSerialNo();
		        	i++;
	        	}else if(startSerialNo<=startSerialNo_P&&endSerialNo>endSerialNo_P){
		        	strStartSerialNo[i] = vsStorageDto_P.getStartSerialNo();
		        	strEndSerialNo[i] = vsStorageDto_P.getEndSerialNo();
		        	i++;
	        	}else if(startSerialNo>startSerialNo_P&&endSerialNo<=endSerialNo_P){
		        	strStartSerialNo[i] = vsStorageDto.getStartSerialNo();
		        	strEndSerialNo[i] = vsStorageDto.getEndSerialNo();
		        	i++;
	        	}else if(startSerialNo>startSerialNo_P&&endSerialNo>endSerialNo_P){
		        	strStartSerialNo[i] = vsStorageDto.getStartSerialNo();
		        	strEndSerialNo[i] = vsStorageDto_P.getEndSerialNo();
		        	i++;
	        	}

		      }
	
			// Emits one HTML table row per overlap, showing the visa code and the overlapping
			// start and end serials; the result is non-empty only when overlaps were found.
			for(int j=0;j<strStartSerialNo.length;j++){
				strJsErrorName = strJsErrorName+"<tr class=listodd>"
					+"   <td>"
				    +"       <input type=text class=readonly readonly value="+vsStorageDto.getVisaCode()+">"
				    +"   </td>"
				    +"   <td>"
				    +"       <input type=text style=width:100px class=readonly readonly value="+strStartSerialNo[j]+">"
				    +"\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				    +"       <input type=text style=width:100px class=readonly readonly value="+strEndSerialNo[j]+">"
				    +"   </td>";
				
			}
		}	
		return strJsErrorName;
	}

	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回
	 */
	private static String quoteSql(String value) {
		// A null value stays null, and string concatenation in check then writes it into the SQL
		// as null inside the quotes.
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside its SQL literal, so a'b becomes a''b.
		return value.replace("'", "''");
	}
	
	  /**
	    * <p>Method: getPressBatchNo</p>
	    * <p>Description: 根据批签号，从证签入库统计查询印制批次号</p>
	    * @param VisaCode
	    * @return
	    * @throws Exception
	    */
	public String getPressBatchNo(String VisaCode) throws Exception
	{
		// Looks up the press batch number for a visa code through a command and returns the
		// command's result cast to String.
		VsStorageGetPressBatchNoCommand getPressBatchNoCommand = new VsStorageGetPressBatchNoCommand(VisaCode);
		return (String) getPressBatchNoCommand.execute();
	}
}
