/*
 * Turns HTTP request parameters and session attributes into visa-code, visa-code-company and
 * visa-code-set DTOs, then hands them to command objects or business-layer actions that save,
 * query, delete or write them off. List-page filters are built into a SQL WHERE fragment and
 * cached in the session under "VsCodeQueryConditions", so a later "list" request reuses them for
 * the count and paged-find commands. Two methods expand a company code into related units: they
 * use a recursive WITH query when the DBTYPE property is "DB2" and a START WITH / CONNECT BY query
 * otherwise. generateDto and deleteAll each open their own DBManager on the PAYMENTDATASOURCE data
 * source and run their inserts or deletes in one transaction, rolling back on any exception and
 * closing in finally. Request values placed inside SQL literals go through escapeSql first.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsCodeAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeCompanyAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeSetAction;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.model.VsCodeDeleteCommand;
import com.sylarix.visa.ui.model.VsCodeFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsCodeFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsCodeFindVisaCodeByOperatorCodeCommand;
import com.sylarix.visa.ui.model.VsCodeGetCountCommand;
import com.sylarix.visa.ui.model.VsCodeSaveCommand;
import com.sylarix.visa.ui.model.VsCodeUpdateCommand;
import com.sylarix.visa.ui.model.VsCodeWriteOffCommand;
import com.sylarix.visa.ui.model.VsInvoiceLevelRecursionDownCommand;
import com.sylarix.visa.ui.model.VsLevelRecursionDownCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIVsCodeAction {
    /**
     * Class-wide logger; in this class only generateDto writes to it.
     */
    private static final Log logger = LogFactory.getLog(UIVsCodeAction.class);
    
    /**
     * The class has no instance fields; every method creates its own commands, BL actions or
     * DBManager, so one instance can serve repeated calls.
     */
    public UIVsCodeAction()
    {
    }
    
    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String escapeSql(String value)
    {
        // Null comes back as null; otherwise each single quote is doubled, e.g. O'Brien becomes
        // O''Brien, which a quoted SQL literal reads back as O'Brien.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Saves the code and its company list through one command. The UserException catch only
     * rethrows, so every failure, checked or unchecked, reaches the caller unchanged.
     */
    public void UIVsCodeSaveAction(VsCodeDto vsCodeDto,Collection VsCodeCompanyDtoList)throws SQLException,Exception
    {
        try
        {   
            VsCodeSaveCommand versionRegistSaveCommand = new VsCodeSaveCommand(vsCodeDto,VsCodeCompanyDtoList);
            versionRegistSaveCommand.executeCommand();           
        }
        catch(UserException usee)
        {
            throw usee;
        }
    }
     
     /**
      * Builds the WHERE fragment for the visa-code list. For any "type" other than "list" it reads
      * the VisaCode, VisaName and VisaKind filters through UIQueryAction and stores the result in
      * the session. For "list" it reuses the stored string, so paging keeps the last search. The
      * request must carry a "type" parameter, because equals is called on it directly.
      */
     public String requestVersionRegistQueryConditions(HttpServletRequest httpServletRequest)
    {
        String Type = httpServletRequest.getParameter("type");
        String[] parameters = new String[3];
        String[] datatypes = new String[3];
        String[] tags = new String[3];
        String[] values = new String[3];
        String conditions = "" ;
        // i indexes the three parallel arrays. It is post-incremented only after the first two
        // fields, so the third field lands at index 2 and all three slots are filled.
        int i=0;        
        UIQueryAction uiQueryAction = new UIQueryAction();  
        
        if(!Type.equals("list"))
        {
           parameters[i] = "VisaCode";
	       datatypes[i++] = "0";
	       parameters[i] = "VisaName";
	       datatypes[i++] = "0";
	       parameters[i] = "VisaKind";
	       datatypes[i] = "0"; 
	       
	       // tags and values replace the empty arrays allocated above. UIQueryAction reads them
	       // from the request by parameter name.
	       tags = uiQueryAction.getTags(httpServletRequest, parameters);
	       values= uiQueryAction.getValues(httpServletRequest, parameters);
           conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);
           // There is one fixed session key, so only the latest search per session is remembered,
           // and each new non-list request overwrites it.
           httpServletRequest.getSession().setAttribute("VsCodeQueryConditions", conditions);
         }
         else
         {
             // On a "list" request with no earlier search in this session the attribute is absent,
             // and conditions becomes null.
             conditions = (String)httpServletRequest.getSession().getAttribute("VsCodeQueryConditions");
         }
         httpServletRequest.setAttribute("conditions", conditions);
         return conditions;
    }
    
    
    /**
     * Counts rows matching the given fragment. The command's Object result is cast to Integer and
     * unboxed, so the command must return a non-null Integer.
     */
    public int getRowsCount(String conditions) throws Exception
    {      
        VsCodeGetCountCommand vsCodeGetCountCommand = new VsCodeGetCountCommand(conditions);
        Integer intObject = (Integer)vsCodeGetCountCommand.execute();
        return intObject.intValue();
    }
    
    /**
     * The cast assumes the command returns a VsCodeDto; a null result is passed through to the
     * caller.
     */
    public VsCodeDto findByPrimaryKey(String strVisaCode) throws SQLException, Exception
    {      
        VsCodeFindByPrimaryKeyCommand vsCodeFindByPrimaryKeyCommand = new VsCodeFindByPrimaryKeyCommand(strVisaCode);
        return (VsCodeDto)vsCodeFindByPrimaryKeyCommand.execute();
    }
    
     /**
      * Returns one page of matches. pageNo and rowsPerPage go to the command untouched, so whether
      * pages count from 0 or 1 is decided there.
      */
     public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage)
      throws Exception
     {
        VsCodeFindByConditionsCommand vsCodeFindByConditionsCommand = new VsCodeFindByConditionsCommand(conditions, pageNo, rowsPerPage);
        return (PageRecord)vsCodeFindByConditionsCommand.execute();
     }
     
     /**
      * Finds a visa code of kind 'F' assigned, through VsCodeCompany, to ComCode or to a unit
      * reached from it in VsInvoiceLevel. The SQL is assembled here and run by the command. Only
      * the first row is kept, and because rows are ordered by ComCode descending, the highest
      * company code wins. If nothing matches, a new empty VsCodeDto is returned rather than null.
      */
     public VsCodeDto findVisaCodeByOperatorCode(String ComCode)
        throws Exception
     {
        VsCodeDto vsCodeDto = new VsCodeDto();
        // DBTYPE selects the SQL dialect: any value other than "DB2" takes the CONNECT BY branch.
        // The property must be set, since equals is called on it.
        String DBTYPE = SysConfig.getProperty("DBTYPE");
        String conditions = "Select distinct VsCode.VisaCode, VsCode.VisaName ,VsCodeCompany.ComCode "; 
        conditions = conditions + " From VsCode,VsCodeCompany " ;
        conditions = conditions + " Where VsCode.VisaCode=VsCodeCompany.VisaCode AND ValidStatus = '1' ";
        // The IN list after this line is built differently for each database.
        conditions= conditions + " AND VsCodeCompany.ComCode  in ";
        
	    if(DBTYPE.equals("DB2"))
	    {
	         // Recursive common table expression. The anchor is ComCode's own VsInvoiceLevel row
	         // with unittype not '1'. Each step adds valid, non-'1' rows whose Unitcode equals a
	         // COMCODE already found, skipping a row whose Comcode equals the previous row's
	         // Unitcode. Example: from row (B, A), where A is ComCode, it adds (C, B) but skips
	         // (A, B).
	         String db2Recursion = "WITH temptable(   COMCODE,   Unitcode,   Validstatus   ) AS (";
	    	 db2Recursion += " SELECT root.COMCODE,      root.Unitcode,      root.Validstatus "; 
		     db2Recursion += " FROM Vsinvoicelevel root " ; 
		     db2Recursion += "  WHERE root.Unitcode ='"+escapeSql(ComCode) +"' ";
		     db2Recursion += "AND root.unittype != '1' " ;
		     db2Recursion += " UNION  ALL "; 
		     db2Recursion += "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus ";   
		     db2Recursion += " FROM Vsinvoicelevel sub, temptable super  "; 
		     db2Recursion += " WHERE super.COMCODE =  sub.Unitcode ";
			 db2Recursion += " AND super.Unitcode <>  sub.Comcode  AND sub.unittype != '1'   AND sub.Validstatus = '1') ";
	         db2Recursion += " SELECT unitcode FROM temptable ORDER BY ComCode" ; 
	         
	           // The command returns a String that is wrapped in parentheses as an IN list, so it
	           // must already be a comma-separated list of quoted codes.
	           VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
	 			String Comcodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();        
	 	     conditions =conditions + "(" + Comcodes + ")";
	    }else
	    {
	        // Hierarchical subquery. START WITH picks ComCode's own valid row with unitType not
	        // '1'. CONNECT BY PRIOR comcode = unitcode follows each row's comcode to the next
	        // row's unitcode, and PRIOR unitcode != comcode drops direct back-links.
	        conditions= conditions + " (select unitcode from VsInvoiceLevel " ;
	        conditions = conditions +" where  unitType != '1' Start With unitcode  = '"+escapeSql(ComCode)+"' AND unitType != '1' " ;
	        conditions = conditions + " And validstatus='1' Connect By Prior comcode = unitcode  and Prior unitcode!=comcode and validstatus='1') ";
       }
       // Only visa kind 'F' qualifies. The descending ComCode order decides which row the check
       // below takes.
       conditions= conditions + "  AND VisaKind in ('F') ORDER BY Vscodecompany.ComCode Desc"; 
       
      
       VsCodeFindVisaCodeByOperatorCodeCommand vsCodeFindVisaCodeByOperatorCodeCommand = new VsCodeFindVisaCodeByOperatorCodeCommand(conditions);
       Collection collection = (Collection)vsCodeFindVisaCodeByOperatorCodeCommand.execute();        
       Iterator ite = collection.iterator();       
       // Only the first element is used. For example, if units 0101 and 01 both hold a kind-F
       // code, 0101 sorts first in descending order and its code is returned.
       if(ite.hasNext())
       {
            vsCodeDto = (VsCodeDto)ite.next();
       } 
       return vsCodeDto; 
     }
     
     /**
      * Copies the edit form into a new VsCodeDto without touching the database. Numeric parameters
      * pass through DataUtils.nullToZero before parsing. VisaPre comes from the sysconst.VISAPRE
      * setting, WarningCount is fixed at 0, and NewVisaCode repeats vsCodeVisaCode. The start and
      * end dates are set only when the trimmed parameter is exactly 10 characters long. Both
      * parameters must be present, because trim is called on them directly.
      */
     public VsCodeDto getVsCodeInfo(HttpServletRequest httpServletRequest)throws Exception
     {
          VsCodeDto vsCodeDto = new VsCodeDto();
          
          
          vsCodeDto.setVisaCode(httpServletRequest.getParameter("vsCodeVisaCode"));
          vsCodeDto.setVisaName(httpServletRequest.getParameter("vsCodeVisaName"));
          vsCodeDto.setVisaKind(httpServletRequest.getParameter("visaKind"));
          vsCodeDto.setVisaPre(AppConfig.get("sysconst.VISAPRE"));
          vsCodeDto.setVisaNoLength(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeVisaNoLength"))));
          vsCodeDto.setDesignerCode(httpServletRequest.getParameter("vsCodeDesignerCode"));
          vsCodeDto.setDesignerName(httpServletRequest.getParameter("vsCodeDesignerName"));
          vsCodeDto.setApproverCode(httpServletRequest.getParameter("vsCodeApproverCode"));
          vsCodeDto.setApproverName(httpServletRequest.getParameter("vsCodeApproverName"));
          vsCodeDto.setHeight(Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeHeight"))));
          vsCodeDto.setWidth(Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeWidth"))));
          vsCodeDto.setColor(httpServletRequest.getParameter("vsCodeColor"));
          vsCodeDto.setParValue(Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeParValue"))));
          vsCodeDto.setPageFormat(httpServletRequest.getParameter("vsCodePageFormat"));
          vsCodeDto.setCalcUnit(httpServletRequest.getParameter("vsCodeCalcUnit"));
          vsCodeDto.setReleaseDate(new DateTime(httpServletRequest.getParameter("vsCodeReleaseDate")));
          if (httpServletRequest.getParameter("vsCodeStartUseDate").trim().length()==10)
          		vsCodeDto.setStartUseDate(new DateTime(httpServletRequest.getParameter("vsCodeStartUseDate")));
          if (httpServletRequest.getParameter("vsCodeEndUseDate").trim().length()==10)
          		vsCodeDto.setEndUseDate(new DateTime(httpServletRequest.getParameter("vsCodeEndUseDate")));
          vsCodeDto.setObverse(httpServletRequest.getParameter("vsCodeObverse"));
          // The setter is setVerso but the parameter name is "vsCodeVerse"; generateDto reads the
          // same name.
          vsCodeDto.setVerso(httpServletRequest.getParameter("vsCodeVerse"));
          vsCodeDto.setWarningCount(0);
          vsCodeDto.setOperatorCode(httpServletRequest.getParameter("OperatorCode"));
          vsCodeDto.setComCode(httpServletRequest.getParameter("vsCodeComCode"));          
          vsCodeDto.setComName(httpServletRequest.getParameter("vsCodeComName"));
          vsCodeDto.setVisaIssueFlag(httpServletRequest.getParameter("visaIssueFlag"));
          vsCodeDto.setVisaFlag(httpServletRequest.getParameter("visaFlag"));
          vsCodeDto.setNewVisaCode(httpServletRequest.getParameter("vsCodeVisaCode"));
          vsCodeDto.setValidStatus(httpServletRequest.getParameter("ValidStatus"));
          vsCodeDto.setRemark(httpServletRequest.getParameter("vsCodeRemark"));
          vsCodeDto.setTotalSheet(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeTotalSheet"))));
          vsCodeDto.setOriginSheet(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeOriginSheet"))));
          vsCodeDto.setCopySheet(Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeCopySheet"))));
          
          
          return vsCodeDto;
     }
     
    
    /**
     * Creates a visa code, its company row and its code-set row in one transaction. Operator and
     * company come from the session attributes UserCode, InvoiceComCode and InvoiceComName, and
     * the rest comes from the form. If VsCodeSet already has a row with the same RiskCode,
     * CertiType, ComCode and RationType, it throws an Exception instead of inserting. The method
     * returns nothing.
     */
    public void generateDto(HttpServletRequest httpServletRequest) throws com.sylarix.utility.error.UserException,Exception
    {
         
         //数据库连接
		 DBManager dbManager = new DBManager(); 
		 BLVsCodeCompanyAction blVsCodeCompanyAction = new BLVsCodeCompanyAction();
		 BLVsCodeSetAction blVsCodeSetAction = new BLVsCodeSetAction();
		 BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
		 
		 
         // These three values come from the session rather than the form, and the same values fill
         // all three DTOs below.
         String unitCode = (String)httpServletRequest.getSession().getAttribute("UserCode");               
         String comCode = (String)httpServletRequest.getSession().getAttribute("InvoiceComCode");
         String comName = (String)httpServletRequest.getSession().getAttribute("InvoiceComName");
          
         String riskCode = httpServletRequest.getParameter("RiskCode");
         String certiType = httpServletRequest.getParameter("certiType");
         
         String rationType = httpServletRequest.getParameter("vsCodeSetRationType");
         String validStatus = httpServletRequest.getParameter("validStatus");         
         String visaCode = httpServletRequest.getParameter("vsCodeVisaCode");
         String visaName = httpServletRequest.getParameter("vsCodeVisaName");
         String visaKind = httpServletRequest.getParameter("visaKind");
         String vsCodeColor = httpServletRequest.getParameter("vsCodeColor");
         String vsCodeDesignerCode = httpServletRequest.getParameter("vsCodeDesignerCode");
         String vsCodeDesignerName = httpServletRequest.getParameter("vsCodeDesignerName");
         String vsCodeApproverCode = httpServletRequest.getParameter("vsCodeApproverCode");
         String vsCodeApproverName = httpServletRequest.getParameter("vsCodeApproverName");
         String vsCodePageFormat = httpServletRequest.getParameter("vsCodePageFormat");
         String vsCodeCalcUnit = httpServletRequest.getParameter("vsCodeCalcUnit");
         String vsCodeObverse = httpServletRequest.getParameter("vsCodeObverse");
         String vsCodeVerse = httpServletRequest.getParameter("vsCodeVerse");
         String visaIssueFlag = httpServletRequest.getParameter("visaIssueFlag"); 
         String visaFlag = httpServletRequest.getParameter("visaFlag");
         String vsCodeRemark = httpServletRequest.getParameter("vsCodeRemark"); 
                
         double vsCodeParValue = Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeParValue")));
         double vsCodeHeight = Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeHeight")));
         double vsCodeWidth = Double.parseDouble(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeWidth")));
         
         int vsCodeVisaNoLength = Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("vsCodeVisaNoLength")));
         
         // The DateTime objects are built from the raw parameters every time. The start and end
         // dates reach the DTO only after the 10-character check further down.
         DateTime vsCodeReleaseDate = new DateTime(httpServletRequest.getParameter("vsCodeReleaseDate")); 
         DateTime vsCodeStartUseDate = new DateTime(httpServletRequest.getParameter("vsCodeStartUseDate")); 
         DateTime vsCodeEndUseDate = new DateTime(httpServletRequest.getParameter("vsCodeEndUseDate"));           
           
         // The set row's OperateDate is built with DateTime.current() and the argument 13, while
         // the company row below uses DateTime.current() directly.
         DateTime currentDate = new DateTime(DateTime.current(), 13); 
           
         VsCodeSetDto vsCodeSetDto = new VsCodeSetDto();
         vsCodeSetDto.setVisaCode(visaCode);
         vsCodeSetDto.setVisaName(visaName);
         vsCodeSetDto.setRiskCode(riskCode);
         vsCodeSetDto.setCertiType(certiType);
         vsCodeSetDto.setComCode(comCode);
         vsCodeSetDto.setComName(comName);
         vsCodeSetDto.setRationType(rationType);   
         vsCodeSetDto.setValidStatus(validStatus);     
         vsCodeSetDto.setOperatorCode(unitCode);
         vsCodeSetDto.setOperateDate(currentDate);
         // The set's flag is an empty string, whereas the company row's flag is "1".
         vsCodeSetDto.setFlag("");      
                  
         VsCodeDto vsCodeDto = new VsCodeDto();
         vsCodeDto.setVisaCode(visaCode);
         vsCodeDto.setVisaName(visaName);
         vsCodeDto.setVisaKind(visaKind);
         vsCodeDto.setVisaPre(AppConfig.get("sysconst.VISAPRE"));
         vsCodeDto.setVisaNoLength(vsCodeVisaNoLength);
         vsCodeDto.setDesignerCode(vsCodeDesignerCode);
         vsCodeDto.setDesignerName(vsCodeDesignerName);
         vsCodeDto.setApproverCode(vsCodeApproverCode);
         vsCodeDto.setApproverName(vsCodeApproverName);
         vsCodeDto.setHeight(vsCodeHeight);
         vsCodeDto.setWidth(vsCodeWidth);
         vsCodeDto.setColor(vsCodeColor);
         vsCodeDto.setParValue(vsCodeParValue);
         vsCodeDto.setPageFormat(vsCodePageFormat);
         vsCodeDto.setCalcUnit(vsCodeCalcUnit);
         vsCodeDto.setReleaseDate(vsCodeReleaseDate);
         if (httpServletRequest.getParameter("vsCodeStartUseDate").trim().length()==10)
         		vsCodeDto.setStartUseDate(vsCodeStartUseDate);
         if (httpServletRequest.getParameter("vsCodeEndUseDate").trim().length()==10)
         		vsCodeDto.setEndUseDate(vsCodeEndUseDate);
         vsCodeDto.setObverse(vsCodeObverse);
         vsCodeDto.setVerso(vsCodeVerse);
         vsCodeDto.setWarningCount(0);
         vsCodeDto.setOperatorCode(unitCode);
         vsCodeDto.setComCode(comCode);          
         vsCodeDto.setComName(comName);
         vsCodeDto.setVisaIssueFlag(visaIssueFlag);
         vsCodeDto.setVisaFlag(visaFlag);
         vsCodeDto.setNewVisaCode(visaCode); 
         vsCodeDto.setValidStatus(validStatus);
         vsCodeDto.setRemark(vsCodeRemark);
         
         VsCodeCompanyDto  vsCodeCompanyDto = new VsCodeCompanyDto();
         vsCodeCompanyDto.setComCode(comCode);
         vsCodeCompanyDto.setComName(comName);
         vsCodeCompanyDto.setOperateDate(DateTime.current());
         vsCodeCompanyDto.setOperatorCode(unitCode);         
         vsCodeCompanyDto.setFlag("1");
         vsCodeCompanyDto.setVisaCode(visaCode);
         vsCodeCompanyDto.setVisaName(visaName);   
         
         String conditions = ""; 
         // Builds the WHERE fragment for the duplicate check, escaping each value before quoting
         // it. The quote that closes CertiType opens at the start of the next line, so edit both
         // lines together. Example values 0101, P, 3200 and 1 give: RiskCode = '0101' and
         // CertiType = 'P' and ComCode='3200' and RationType='1'.
         conditions= " RiskCode = '"+escapeSql(vsCodeSetDto.getRiskCode()) +"' and CertiType = '"+escapeSql(vsCodeSetDto.getCertiType());         
         conditions= conditions +"' and ComCode='"+escapeSql(vsCodeSetDto.getComCode())+"' and RationType='"+escapeSql(vsCodeSetDto.getRationType())+"'" ;
 
		 // open is called before the try block, so if it throws, neither the rollback nor the
		 // close in finally runs.
		 dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
         try
         {                  
	          // The lookup runs before beginTransaction. The Exception thrown on a match is caught
	          // by the generic catch below, which calls rollbackTransaction and rethrows it.
	          if(blVsCodeSetAction.findByConditions(dbManager,conditions).size()>0)
	          {
		          // The message states that this invoice management unit already has a usable
		          // invoice type.
		          throw new Exception("该发票管理单位已经有可用的发票类型!!!" ) ;
		      }
      
              // One transaction covers the company row, the code row and the set row, inserted in
              // that order, so a failure in any insert rolls back all three.
              dbManager.beginTransaction(); 
              blVsCodeCompanyAction.insert(dbManager, vsCodeCompanyDto);     
	          blVsCodeAction.insert(dbManager, vsCodeDto);
	          blVsCodeSetAction.insert(dbManager, vsCodeSetDto);  
	          dbManager.commitTransaction();  
         }
         catch(com.sylarix.utility.error.UserException e) 
         {
              // Both catch blocks roll back, log with the method signature as the message, and
              // rethrow the same exception. The first one handles the utility-package
              // UserException named in the throws clause.
              dbManager.rollbackTransaction(); 
              logger.error("generateDto(HttpServletRequest)", e);
    	      throw e;
         }
         catch(Exception e)
         {
              dbManager.rollbackTransaction();
              logger.error("generateDto(HttpServletRequest)", e);  
              throw e;
         }finally
         {
           // Closing in finally releases the connection after both commit and rollback.
           dbManager.close();
         }
    }
   
 
 /**
  * Deletes each listed visa code from VsCodeCompany, VsCodeSet and VsCode, in that order, inside
  * one transaction, so either every code is removed or none is. An empty array commits a
  * transaction with no deletes. Unlike generateDto, nothing is logged here.
  */
 public void deleteAll(String[] visaCode)
        throws UserException,Exception
    {
        DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));  
		
		BLVsCodeCompanyAction blVsCodeCompanyAction = new BLVsCodeCompanyAction();
		BLVsCodeSetAction blVsCodeSetAction = new BLVsCodeSetAction();
		BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
		
        try   
		{  
			dbManager.beginTransaction(); 
			for (int i = 0; i < visaCode.length; i++) 
			{ 		
				// The company and set rows go before the VsCode row with the same VisaCode, and
				// each value is escaped before quoting.
				blVsCodeCompanyAction.deleteByConditions(dbManager,"VisaCode='"+escapeSql(visaCode[i])+"'"); 
				blVsCodeSetAction.deleteByConditions(dbManager,"VisaCode='"+escapeSql(visaCode[i])+"'");
		        blVsCodeAction.deleteByConditions(dbManager,"VisaCode='"+escapeSql(visaCode[i])+"'");  		
			}
			dbManager.commitTransaction();  
		}
		catch(Exception e) 
		{
			// A failure on any code also undoes the deletes already done for earlier codes in the
			// loop.
			dbManager.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbManager.close();
		}
    } 
     
     /**
      * Which rows are removed, and under which transaction, is decided by VsCodeDeleteCommand, not
      * here.
      */
     public void delete(String vsCode)
        throws Exception
     {      
        VsCodeDeleteCommand vsCodeDeleteCommand = new VsCodeDeleteCommand(vsCode);
        vsCodeDeleteCommand.execute();
     }
     
     /**
      * Array overload: the whole array goes to one command instance.
      */
     public void delete(String[] arrVsCode)
        throws Exception
     {      
        VsCodeDeleteCommand vsCodeDeleteCommand = new VsCodeDeleteCommand(arrVsCode);
        vsCodeDeleteCommand.execute();
     }
     
     public void update(VsCodeDto vsCodeDto)
        throws Exception
     {      
        VsCodeUpdateCommand vsCodeUpdateCommand = new VsCodeUpdateCommand(vsCodeDto);
        vsCodeUpdateCommand.execute();
     }
     
     /**
      * Maps the selected checkbox values, which are positions in the submitted visaCode array,
      * back to codes. The loop stops at checkboxSelect.length-1, so the last checkbox value is not
      * read. The result has count slots, and any slot not filled stays null. Example: visaCode [A,
      * B, C], checkboxSelect ["0", "2", "9"] and count 3 give [A, C, null]. count must be at least
      * checkboxSelect.length-1, or the array index goes out of bounds.
      */
     public String[] getDeleteVisaCode(HttpServletRequest httpServletRequest)
        throws Exception
     { 
        String[] checkboxSelect = httpServletRequest.getParameterValues("checkboxSelect"); 
        String[] visaCode = httpServletRequest.getParameterValues("visaCode");
        
        int count =   Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("count")));
		int i = 0;
		int j = 0;       
        String[] ArrVisaCode = new String[count];
		for(i = 0;i<checkboxSelect.length-1;i++)
		{		
		     ArrVisaCode[j++] = visaCode[Integer.parseInt(checkboxSelect[i])];
	    } 
       
        return ArrVisaCode;         
     }
     
     
      /**
       * Uses the same index mapping and slot rules as getDeleteVisaCode, for the write-off
       * selection.
       */
      public String[] getwriteOffVisaCode(HttpServletRequest httpServletRequest)
        throws Exception
     { 
        String[] checkboxSelect = httpServletRequest.getParameterValues("checkboxSelect"); 
        String[] visaCode = httpServletRequest.getParameterValues("visaCode");
        
        int count =   Integer.parseInt(DataUtils.nullToZero(httpServletRequest.getParameter("count")));
		int i = 0;
		int j = 0;       
        String[] ArrVisaCode = new String[count];
		for(i = 0;i<checkboxSelect.length-1;i++)
		{		
		     ArrVisaCode[j++] = visaCode[Integer.parseInt(checkboxSelect[i])];
	    } 
       
        return ArrVisaCode;         
     }
      
      
     /**
      * The write-off itself is carried out entirely by VsCodeWriteOffCommand.
      */
     public void WriteOff(String[] arrVisaCode)
        throws Exception
     {      
        VsCodeWriteOffCommand vsCodeWriteOffCommand = new VsCodeWriteOffCommand(arrVisaCode);
        vsCodeWriteOffCommand.execute();
     }
 
     
     /**
      * Builds the company list for a visa code. Each submitted company from index 1 on is added
      * with its name. Unless it equals sysconst.ROOTCOMCODE, the VsLevel units of type '0' reached
      * from its VsInvoiceLevel links are added too. Repeated codes are then dropped, keeping the
      * first, and one VsCodeCompanyDto is returned per remaining code, stamped with OperatorCode
      * and the current time.
      */
     public Collection requestToComCode(HttpServletRequest httpServletRequest)throws Exception
     {  
       String[] ComCode = httpServletRequest.getParameterValues("vsCodeCompanyComCode");   
       String[] ComName = httpServletRequest.getParameterValues("vsCodeCompanyComName");            
       String strVisaCode = httpServletRequest.getParameter("vsCodeVisaCode");       
       String strVisaName = httpServletRequest.getParameter("vsCodeVisaName");       
       String conditions = ""; 
       String strComCode = "";       
       // vecSubCom and lisSubComName are parallel lists, where index k of the name list names the
       // code at index k. Every add and remove must touch both.
       ArrayList vecSubCom = new ArrayList();
       ArrayList lisSubComName = new ArrayList();        
       VsCodeCompanyDto vsCodeCompanyDto = null;
       Collection collection = new ArrayList();
       Collection vsCodeCompanyDtoList = new ArrayList();
       int i=0;
       int j=0;
       
       UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();
        
        String DBTYPE = SysConfig.getProperty("DBTYPE");

        	 // The loop starts at 1, so the first submitted code and name are not used. ComName
        	 // must be at least as long as ComCode.
        	 for(i=1;i<ComCode.length;i++)
	         {
	            vecSubCom.add(ComCode[i]);
	            lisSubComName.add(ComName[i]);
	  		    // The root company itself is kept in the list, but it is not expanded into units.
	  		    if(!ComCode[i].equals(AppConfig.get("sysconst.ROOTCOMCODE")))
	            {
	                if(DBTYPE.equals("DB2"))
	                { 
	                    // Recursive DB2 query. The anchor is the type-'0' VsLevel rows whose
	                    // unitcode VsInvoiceLevel links to ComCode[i]. Each step adds type-'0'
	                    // rows whose Comcode equals a found Unitcode, skipping a row whose
	                    // Unitcode equals the previous row's Comcode.
	                    String db2RecursionDown = "WITH temptable(COMCODE,Unitcode,unitname) AS ( "; 
			    		db2RecursionDown += "SELECT root.COMCODE,root.Unitcode,root.unitname FROM VsLevel root  "; 
			    		db2RecursionDown += " WHERE root.unitcode in (  select unitcode from VsInvoiceLevel where comcode = '"+escapeSql(ComCode[i])+"') "; 
			    		db2RecursionDown += "AND root.unittype = '0' UNION   ALL "; 
			    		db2RecursionDown += "  SELECT sub.COMCODE, sub.Unitcode,sub.unitname ";   
			            db2RecursionDown += "  FROM VsLevel sub, temptable super ";
                        db2RecursionDown += "  WHERE super.Unitcode =  sub.Comcode"; 
				        db2RecursionDown += "  AND sub.Unitcode <>  super.Comcode";
			  		    db2RecursionDown += "   AND sub.unittype = '0'  ) ";
			  		    db2RecursionDown += " SELECT unitcode FROM temptable ORDER BY ComCode"; 
			  		   
			  		    VsLevelRecursionDownCommand vsLevelRecursionDownCommand = new VsLevelRecursionDownCommand(db2RecursionDown);
			            // collection is reassigned for each company. The loop below casts every
			            // element to VsLevelDto, so the command must return VsLevelDto objects.
			            collection = (Collection)vsLevelRecursionDownCommand.executeCommand();
	                }else
	                {    
		        	    // CONNECT BY version. It starts at the VsLevel rows linked to ComCode[i]
		        	    // through VsInvoiceLevel, excluding links whose unitcode equals comcode,
		        	    // and walks PRIOR unitcode = comcode. The unittype = '0' test is in the
		        	    // WHERE part, so it filters the result rows rather than stopping the walk.
		        	    conditions = "unittype = '0' Start With unitcode in (select unitcode from VsInvoiceLevel where comcode = '"+escapeSql(ComCode[i])+"' AND unitcode!=comcode)" ;
		        	    conditions = conditions+ " Connect By Prior unitcode = comcode and unitcode!=comcode ";
		                collection = uiVsLevelAction.findByCondition(conditions);
	                }
		            
		            Iterator itVsLevelDto = collection.iterator();
		            while(itVsLevelDto.hasNext())
		            {
		                VsLevelDto vsLevelDto = (VsLevelDto)itVsLevelDto.next();
		                vecSubCom.add(vsLevelDto.getUnitCode());
		                lisSubComName.add(vsLevelDto.getUnitName());
		            }
	            	
	            }	            
         
        }
		
        // Removes repeats from both lists together. For each code, later equal codes are deleted,
        // and j is stepped back so the element that shifts into slot j is also checked. Example:
        // [A, B, A, A] becomes [A, B], because both later A's are removed at j = 2 in turn.
        for(i =0; i<vecSubCom.size();i++)
        {
            strComCode = (String)vecSubCom.get(i);
            for(j=i+1;j<vecSubCom.size();j++)
            {
                 if(strComCode.equals((String)vecSubCom.get(j))){
	                   vecSubCom.remove(j);
	                   lisSubComName.remove(j);
	                   j--;
                  }
            }       
        }

        // One DTO per unique code. OperateDate is the time this loop runs, and no flag is set.
        for (i = 0; i < vecSubCom.size(); i++) 
		{  
            vsCodeCompanyDto = new VsCodeCompanyDto();
            vsCodeCompanyDto.setVisaCode(strVisaCode);
            vsCodeCompanyDto.setVisaName(strVisaName);
		    vsCodeCompanyDto.setComCode((String)vecSubCom.get(i));
		    vsCodeCompanyDto.setComName((String)lisSubComName.get(i));		  
		    vsCodeCompanyDto.setOperatorCode(httpServletRequest.getParameter("OperatorCode"));
		    vsCodeCompanyDto.setOperateDate(new DateTime(new Date()));
		    
		    vsCodeCompanyDtoList.add(vsCodeCompanyDto);           
        }        
        return vsCodeCompanyDtoList;  
     }
       
      /**
       * Builds one company row for the session's invoice company and operator, with flag "1",
       * matching the company row in generateDto except that no operate date is set.
       */
      public VsCodeCompanyDto getVsCodeCompanyInfo(HttpServletRequest httpServletRequest)
      {  
          VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();                   
          String comCode = (String)httpServletRequest.getSession().getAttribute("InvoiceComCode");              
          String comName = (String)httpServletRequest.getSession().getAttribute("InvoiceComName");          
          String visaCode = httpServletRequest.getParameter("vsCodeVisaCode");
          String visaName = httpServletRequest.getParameter("vsCodeVisaName");
          String unitCode = (String)httpServletRequest.getSession().getAttribute("UserCode");
          
          vsCodeCompanyDto.setComCode(comCode);
          vsCodeCompanyDto.setComName(comName);  
          vsCodeCompanyDto.setVisaCode(visaCode);
          vsCodeCompanyDto.setVisaName(visaName);
          vsCodeCompanyDto.setOperatorCode(unitCode);                    
          vsCodeCompanyDto.setFlag("1"); 
          return vsCodeCompanyDto; 
      }
     
}
