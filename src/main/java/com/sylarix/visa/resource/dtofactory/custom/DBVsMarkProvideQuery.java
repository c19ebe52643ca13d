/*
 * Runs caller-supplied SQL through the shared DBManager and turns each result row into a
 * VsProvideDto, using one of two paging strategies. getResultDto reads every row into memory,
 * optionally sorts the whole list with one of the static comparators, then cuts out the requested
 * page and reports the full row count alongside it. The findByConditions overloads page while
 * reading the cursor and never sort. The two-argument overloads pass pageNo and rowsPerPage as 0,
 * which the paging checks treat as "return every row". getCount executes a statement and counts
 * its rows by walking the cursor.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.facade.BLVsMarkProvideQueryFacade;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIPrpDuserAction;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:签证发放查询DB表 </p>
 */
public class DBVsMarkProvideQuery {
	
	/**
	 * Connection wrapper supplied by the caller. Every query and column read in this class goes
	 * through it, and no method here closes it; only the result sets are closed.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsMarkProvideQuery.class);
	
	/**
	 * Constructor of DBVsMarkProvideQuery
	 * @param dbManager: Connection
	 */
    public DBVsMarkProvideQuery(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Comparator of Class VisaCode
     */
    public static final Comparator vsProvideVisaCodeComparator= new VsProvideVisaCodeComparator();
   
    
	/**
	 * Comparator of Class ProviderCode
	 */
    public static final Comparator providerCodeComparator= new ProviderCodeComparator();
    
    /**
	 * Comparator of Class AccepterCode
	 */    
    public static final Comparator accepterCodeComparator= new AccepterCodeComparator();
    
    /**
     * Comparator of Class OperatorCode
     */    
    public static final Comparator operatorCodeComparator= new OperatorCodeComparator();
   
    /**
     * Comparator of Class OperateDate
     */
    public static final Comparator operateDateComparator = new OperateDateComparator();
    
    /**
  	 * 分页查询--循环Resultset,获取DTO,得到总数,取至定页面的DTO集合.
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @param pageNo -- int
  	 * @param rowsPerPage -- int
  	 * @return  VisaResultDto  
  	 */
    public VisaResultDto getResultDto(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws UserException,Exception {
    	// conditions is executed as the complete SQL statement, not as a WHERE fragment. Its
    	// select list must supply every column read by name below, including OperatorCode and
    	// ProvideStyle.
    	String statement = conditions;
    	logger.debug(statement);
    	
    	Collection collection = new ArrayList();
    	PrpDuserDto prpDuserDto = new PrpDuserDto();
    	VsProvideDto vsProvideDto = null;
    	ResultSet resultSet = null;
    	ResultSet resultSetProvide = null;
    	ResultSet resultSetAccept = null;
    	UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
	    String strOperatorCode = "";

        resultSet = dbManager.executeQuery(statement);           
        
        int intRowsCount = 0;
    	VisaResultDto visaResultDto = new VisaResultDto();
    	int count = 0;
	    try {
	    // Every row is read whatever pageNo is, because the page can only be cut after the whole
	    // result has been sorted.
	    while (resultSet.next()) {
           vsProvideDto = new VsProvideDto();
           vsProvideDto.setQuantity(dbManager.getInt(resultSet,"Quantity"));
           vsProvideDto.setVisaCode(dbManager.getString(resultSet,"VisaCode"));
           vsProvideDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
           vsProvideDto.setStartSerialNo(dbManager.getString(resultSet,"StartSerialNo"));
           vsProvideDto.setEndSerialNo(dbManager.getString(resultSet,"EndSerialNo"));
           vsProvideDto.setProviderCode(dbManager.getString(resultSet,"ProviderCode"));
           vsProvideDto.setProviderName(dbManager.getString(resultSet,"ProviderName"));
           vsProvideDto.setAccepterCode(dbManager.getString(resultSet,"AccepterCode"));
           vsProvideDto.setAccepterName(dbManager.getString(resultSet,"AccepterName"));
           vsProvideDto.setOperateDate(dbManager.getDateTime(resultSet,13,"OperateDate"));
           strOperatorCode = dbManager.getString(resultSet,"OperatorCode");
           vsProvideDto.setOperatorCode(strOperatorCode);
           // The operator name is fetched through UIPrpDuserAction, one lookup for each row whose
           // code is non-empty. A null or empty code leaves OperatorName unset on the DTO.
           if(strOperatorCode !=null && strOperatorCode.length() >0 ){
        	   prpDuserDto = new PrpDuserDto();
        	   prpDuserDto = uiPrpDuserAction.findByPrimaryKey(strOperatorCode);
               vsProvideDto.setOperatorName(prpDuserDto.getUserName());
           }
           vsProvideDto.setProvideStyle(dbManager.getString(resultSet,"ProvideStyle"));
           collection.add(vsProvideDto);  
  	    }
  	     
	    } finally {
	    // Closing in finally releases the cursor even when a column read or the user lookup throws
	    // partway through.
	    resultSet.close();
	    }
  	    /** ------------分页查询----开始-----------*/
  	    int resultSize = collection.size();
   	    int i = 0;
   	    ArrayList CollectionTemp = new ArrayList();
   	    // The rows are copied into an ArrayList because Collections.sort needs a List. An empty
   	    // result leaves the list empty, and the sort and page steps then produce an empty page.
   	    if(!collection.isEmpty()){
   		   CollectionTemp.addAll(collection);
   	    }

        // An order key other than these four leaves the rows in the order the query returned them.
        // strOrderWay must not be null, since equals is called on it.
        if(strOrderWay.equals("VisaCode")){
        	Collections.sort(CollectionTemp, vsProvideVisaCodeComparator);
        }else if (strOrderWay.equals("ProvideStyle")) {
        	Collections.sort(CollectionTemp, accepterCodeComparator);
        }else if(strOrderWay.equals("OperateDate")){
           	Collections.sort(CollectionTemp, operateDateComparator);
        	
        }else if (strOrderWay.equals("HandlerCode")) {
        	Collections.sort(CollectionTemp, operatorCodeComparator);
        }
        
       
        Collection PageCollection = new ArrayList();
        // The start index skips earlier pages, and count caps this page. With pageNo=3 and
        // rowsPerPage=10, i runs over indices 20 to 29, then count reaches 11 and the loop breaks.
        // With pageNo=0 and rowsPerPage=0, i starts at 0 and the cap check is off, so every row is
        // copied. A start index at or past resultSize yields an empty page.
        for (i = rowsPerPage * (pageNo - 1); i < resultSize; i++) {       	
       	    count=count+1;
      	    if (pageNo > 0 && count > rowsPerPage) {
      	       break;
      	    }
          	PageCollection.add((VsProvideDto)CollectionTemp.get(i));
         }
        
     
        // rowsCount is the size before paging. For example, 45 rows with page 5 of 10 return 5
        // DTOs and rowsCount 45, from which callers can work out the page count.
        visaResultDto.setRowsCount(resultSize);
      	visaResultDto.setCollection(PageCollection);
  	    logger.info("DBVsProvideBase.getResultDto() success!");
  	    return visaResultDto;
    }  
    
    /**
  	 * 获取所有记录
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @return  VisaResultDto
  	 * @throws Exception
  	 */
    public VisaResultDto getResultDto(String conditions, String strOrderWay) throws UserException,Exception {
    	// Passing pageNo 0 makes both the start index and the page cap inactive, so the whole
    	// sorted result is returned.
    	return getResultDto(conditions,strOrderWay, 0, 0);
    }
    
    
    
    /**
  	 * 分页查询 循环Resultset取得VsProvideDto的集合
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @return  Collection  
  	 */
    public Collection findByConditions(String conditions, String strOrderWay, String strProvideStyle, int pageNo, int rowsPerPage) throws Exception {
    	// conditions is again the full SQL statement. This overload reads the same named columns
    	// as getResultDto, but paging happens on the cursor and strOrderWay does not change the
    	// order.
    	String statement = conditions;
    	logger.debug(statement);
    	
    	Collection collection = new ArrayList();
    	PrpDuserDto prpDuserDto = new PrpDuserDto();
    	VsProvideDto vsProvideDto = null;
    	ResultSet resultSet = null;
    	ResultSet resultSetProvide = null;
    	ResultSet resultSetAccept = null;
    	UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
	    String strOperatorCode = "";

        resultSet = dbManager.executeQuery(statement);           
        
  	    int count = 0;
  	    try {
  	    // For pages after the first, the result set and the number of rows on earlier pages are
  	    // handed to dbManager.locate before reading. For example, page 3 of 10 passes 20. Page 1
  	    // and page 0 read from the start.
  	    if(pageNo>1){
  	    	dbManager.locate(resultSet, rowsPerPage*(pageNo-1));
  	    }
	    while (resultSet.next()) {
  	      count = count + 1;
          // count includes the row just fetched, so the 11th row on a 10-row page triggers the
          // break before any DTO is built for it. pageNo 0 disables the cap, so every row is read.
          if (pageNo > 0 && count > rowsPerPage) {
             break;
          }
           
           vsProvideDto = new VsProvideDto();
           vsProvideDto.setQuantity(dbManager.getInt(resultSet,"Quantity"));
           vsProvideDto.setVisaCode(dbManager.getString(resultSet,"VisaCode"));
           vsProvideDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
           vsProvideDto.setStartSerialNo(dbManager.getString(resultSet,"StartSerialNo"));
           vsProvideDto.setEndSerialNo(dbManager.getString(resultSet,"EndSerialNo"));
           vsProvideDto.setAccepterCode(dbManager.getString(resultSet,"AccepterCode"));
           vsProvideDto.setAccepterName(dbManager.getString(resultSet,"AccepterName"));
           vsProvideDto.setProviderCode(dbManager.getString(resultSet,"ProviderCode"));
           vsProvideDto.setProviderName(dbManager.getString(resultSet,"ProviderName"));
           vsProvideDto.setOperateDate(dbManager.getDateTime(resultSet,13,"OperateDate"));
           strOperatorCode = dbManager.getString(resultSet,"OperatorCode");
           vsProvideDto.setOperatorCode(strOperatorCode);
           if(strOperatorCode !=null && strOperatorCode.length() >0 ){
        	   prpDuserDto = new PrpDuserDto();
        	   prpDuserDto = uiPrpDuserAction.findByPrimaryKey(strOperatorCode);
               vsProvideDto.setOperatorName(prpDuserDto.getUserName());
           }
           // ProvideStyle is copied as a plain string column. Unlike OperatorName, no extra lookup
           // is made for it.
           vsProvideDto.setProvideStyle(dbManager.getString(resultSet,"ProvideStyle"));
           collection.add(vsProvideDto);
  	    }
	    } finally {
	    // The result set is closed in finally, so it is released even if mapping a row or the
	    // operator lookup fails.
	    resultSet.close();        
        
	    }
  	    logger.info("DBVsProvideBase.findByConditions() success!");
  	    return collection;
    }      
    
    
    /**
  	 * 获取所有记录
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @return  Collection  
  	 */
    public Collection findByConditions(String conditions, String strOrderWay, String strProvideStyle) throws Exception {
     	// pageNo 0 turns off both the locate call and the row cap, so every row of the statement
     	// is returned.
     	return findByConditions(conditions,strOrderWay, strProvideStyle, 0, 0);

    }
    
    /**
  	 * 分页查询 循环Resultset取得VsProvideDto的集合
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @return  Collection VsProvideDto
  	 */
    public Collection findByConditions(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception {
        // Unlike the other overloads, this one builds the statement itself. conditions is appended
        // after "Where", so it must be a bare predicate such as a column comparison, without the
        // WHERE keyword.
        String statement = "Select ProvideID, VisaCode, VisaName, VisaKind, "
            + "PressBatchNo, ProviderType, ProviderCode, ProviderName, AccepterType, "
            + "AccepterCode, AccepterName, ApproverCode, ApproverName, "
            + "HandlerCode, HandlerName, StartSerialNo, EndSerialNo, "
            + "Quantity, DrawID, OperateExplain, OperateDate,"
            + " CalcUnitQuantity, SettledFlag, SettleAmount, OperatorCode, "
            + "InputDate, InputTime, Remark, Flag "
            + "From VsProvide Where " + conditions ;      
        logger.debug(statement);
        
        Collection collection = new ArrayList();
        VsProvideDto vsProvideDto = null;
        // Paging works as in the five-argument overload: earlier pages are passed to locate, and
        // the loop stops after rowsPerPage rows when pageNo is above 0.
        ResultSet resultSet = dbManager.executeQuery(statement);
 	    int count = 0;
 	    if(pageNo>1){
 	    	dbManager.locate(resultSet, rowsPerPage*(pageNo-1));
 	    }
	    while (resultSet.next()) {
 	      count = count + 1;
         if (pageNo > 0 && count > rowsPerPage) {
            break;
         }
          
          vsProvideDto = new VsProvideDto();
          // Columns are read by position, so the numbers 1 to 29 must stay in step with the order
          // of the select list above. Inserting a column in the string without renumbering these
          // reads would shift every later field.
          vsProvideDto.setProvideID(dbManager.getString(resultSet, 1));
          vsProvideDto.setVisaCode(dbManager.getString(resultSet, 2));
          vsProvideDto.setVisaName(dbManager.getString(resultSet, 3));
          vsProvideDto.setVisaKind(dbManager.getString(resultSet, 4));
          vsProvideDto.setPressBatchNo(dbManager.getString(resultSet, 5));
          vsProvideDto.setProviderType(dbManager.getString(resultSet, 6));
          vsProvideDto.setProviderCode(dbManager.getString(resultSet, 7));
          vsProvideDto.setProviderName(dbManager.getString(resultSet, 8));
          vsProvideDto.setAccepterType(dbManager.getString(resultSet, 9));
          vsProvideDto.setAccepterCode(dbManager.getString(resultSet, 10));
          vsProvideDto.setAccepterName(dbManager.getString(resultSet, 11));
          vsProvideDto.setApproverCode(dbManager.getString(resultSet, 12));
          vsProvideDto.setApproverName(dbManager.getString(resultSet, 13));
          vsProvideDto.setHandlerCode(dbManager.getString(resultSet, 14));
          vsProvideDto.setHandlerName(dbManager.getString(resultSet, 15));
          vsProvideDto.setStartSerialNo(dbManager.getString(resultSet, 16));
          vsProvideDto.setEndSerialNo(dbManager.getString(resultSet, 17));
          vsProvideDto.setQuantity(dbManager.getInt(resultSet, 18));
          vsProvideDto.setDrawID(dbManager.getString(resultSet, 19));
          vsProvideDto.setOperateExplain(dbManager.getString(resultSet, 20));
          vsProvideDto.setOperateDate(dbManager.getDateTime(resultSet,13,21));
          vsProvideDto.setCalcUnitQuantity(dbManager.getInt(resultSet,22));
          vsProvideDto.setSettledFlag(dbManager.getString(resultSet, 23));
          // SettleAmount is the only column read as a double; Quantity and CalcUnitQuantity are
          // read as ints.
          vsProvideDto.setSettleAmount(dbManager.getDouble(resultSet, 24));
          vsProvideDto.setOperatorCode(dbManager.getString(resultSet, 25));
          vsProvideDto.setInputDate(dbManager.getDateTime(resultSet,13,26));
          vsProvideDto.setInputTime(dbManager.getDateTime(resultSet,16,27));
          vsProvideDto.setRemark(dbManager.getString(resultSet, 28));
          vsProvideDto.setFlag(dbManager.getString(resultSet, 29));
          collection.add(vsProvideDto);
 	    }
	    resultSet.close();      
        
        logger.info("DBVsMarkProvide.findByConditions() success!");
        return collection;
    }    
    
    /**
  	 * 获取所有符合条件的 循环Resultset取得VsProvideDto的集合
  	 * @param conditions -- String
  	 * @param strOrderWay -- String
  	 * @return  Collection VsProvideDto
  	 */
    public Collection findByConditions(String conditions, String strOrderWay) throws Exception {
    	// pageNo and rowsPerPage of 0 return every VsProvide row matching the predicate, in query
    	// order.
    	return findByConditions(conditions,strOrderWay,0,0);
    }
    
    /**
     * 获取满足查询条件的记录总数
  	 * @param conditions -- String
  	 * @return  int totalNum 总条数
     * @throws Exception
     */
    public int getCount(String conditions) throws Exception
    {
    	int count = 0;
    	BLVsMarkProvideQueryFacade blVsMarkProvideQueryFacade = new BLVsMarkProvideQueryFacade();
    	String statement = conditions;
    	logger.debug(conditions);
    	ResultSet resultSetAll = null;
        // conditions is the full statement. The total is found by stepping through every returned
        // row, so the cost grows with the size of the result rather than being a single count
        // query.
        ResultSet	resultSet = dbManager.executeQuery(statement);
          
	    while (resultSet.next()) {
    	  count = count + 1;
	    }
	    resultSet.close();
    	
    	logger.info("DBVsMarkProvide.getCount() success!");
    	return count;
    }    
    
}
