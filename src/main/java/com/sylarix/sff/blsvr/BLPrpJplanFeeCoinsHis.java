/*
 * Holds an in-memory list of PrpJplanFeeCoinsHis records and moves them between callers and the
 * PrpJplanFeeCoinsHis table through DBPrpJplanFeeCoinsHis. The query methods replace the list with
 * rows that match a WHERE fragment supplied by the caller. Some first check the row count against
 * a limit, and one cuts the result to a single page. save inserts every held record, and the copy
 * methods build a new PrpJplanFeeCoinsHisSchema field by field from a plan-fee schema, a plan-fee
 * history schema or another coinsurance history schema. copyPlusBLPrpJplanFeeCoinsHis uses that
 * copy to append a negated counterpart of each held record. The paged query, save() and
 * querySum(String) open their own DbPool on the PAYMENTDATASOURCE property and close it; the
 * overloads that take a DbPool leave opening and closing to the caller.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJplanFeeCoinsHis;
import com.sylarix.sff.schema.PrpJplanFeeCoinsHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business logic class for PrpJplanFeeCoinsHis
 */
public class BLPrpJplanFeeCoinsHis
{ 	
  //Storage container of PrpJplanFeeCoinsHis.
  private Vector schemas = new Vector();
  private static Log logger = LogFactory.getLog(BLPrpJplanFeeCoinsHis.class);
  /**
   * The list starts empty, so callers fill it either with setArr or with one of the query methods.
   */
  public BLPrpJplanFeeCoinsHis()
  {
  }
  //Initialize the container of PrpJplanFeeCoinsHis.
 
  public void initArr() throws Exception
  {
  	// Assigns a new Vector instead of clearing the old one, so a Vector handed out earlier by
  	// getSchemas keeps the records it had.
  	this.schemas = new Vector();
  }
  //Add one record of PrpJplanFeeCoinsHis
  public void setArr(PrpJplanFeeCoinsHisSchema iPrpJplanFeeSchem) throws Exception
  {
  	try
  	{
      // Appends at the end with no null or duplicate check, so the same schema object can be held
      // more than once.
      schemas.add(iPrpJplanFeeSchem);
    }
    catch(Exception e)
    {
    	throw e;
    }
    return;
  }
  //Get one record of PrpJplanFeeCoinsHis
  public PrpJplanFeeCoinsHisSchema getArr(int index) throws Exception
  {
  	PrpJplanFeeCoinsHisSchema prpJplanFeeSchema = null;
    try
    {
    	// An index outside 0..size-1 makes Vector throw ArrayIndexOutOfBoundsException, and the
    	// catch only rethrows it unchanged.
    	prpJplanFeeSchema = (PrpJplanFeeCoinsHisSchema)schemas.get(index);
    }
    catch(Exception e)
    {
    	throw e;
    }
    return prpJplanFeeSchema;
  }
  //Get all records of PrpJplanFeeCoinsHis.
  public Vector getSchemas() throws Exception
  {
    // Returns the live Vector, not a copy; changes made through it show up here until the next
    // query or initArr assigns a new Vector.
    return schemas;
  }
  //Delete one record of PrpJplanFeeCoinsHis
  public void remove(int index) throws Exception
  {
  	try
  	{
      // Records after the removed one shift down by one, so any index a caller saved for them now
      // points one place too far.
      schemas.remove(index);
    }
    catch(Exception e)
    {
    	throw e;
    }
    return;
  }
  public int getSize() throws Exception
  {
  	return schemas.size();
  }
  public void query(String iWherePart) throws UserException,Exception
  {
    // The QUERY_LIMIT_COUNT property is trimmed and parsed; a value that is not an integer makes
    // parseInt throw NumberFormatException before any database work.
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }
  public void query(String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBPrpJplanFeeCoinsHis dbPrpJplanFee = new DBPrpJplanFeeCoinsHis();
    // The count query runs before the fetch, and a limit of zero or less skips it. With a limit of
    // 500, a count of 501 throws and a count of 500 passes. The throw comes before initArr, so the
    // records already held stay in place.
    if((iLimitCount > 0) && (dbPrpJplanFee.getCount(iWherePart) > iLimitCount))
    {
    	throw new UserException(-98,-1003,"BLPrpJplanFeeHis.query","查询结果个数超过系统限制");
    }
    initArr();
    // iWherePart is appended as it stands after WHERE, so the caller passes the condition text
    // without the keyword.
    strSqlStatement = " SELECT * FROM PrpJplanFeeCoinsHis WHERE " + iWherePart;
    // The Vector returned by findByConditions replaces the list outright, so the list holds
    // exactly the fetched rows.
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
    return;
  }
  public void queryFee(String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBPrpJplanFeeCoinsHis dbPrpJplanFee = new DBPrpJplanFeeCoinsHis();
    // Same limit rule as query, but the rows are counted through getCountFee rather than getCount.
    if((iLimitCount > 0) && (dbPrpJplanFee.getCountFee(iWherePart) > iLimitCount))
    {
    	throw new UserException(-98,-1003,"BLPrpJplanFeeHis.query","查询结果个数超过系统限制");
    }
    initArr();
    // The table is aliased as PrpJplanFeeHis here, so iWherePart may qualify its columns with that
    // alias.
    strSqlStatement = " SELECT * FROM PrpJplanFeeCoinsHis PrpJplanFeeHis WHERE " + iWherePart;
    schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
    return;
  }
  public void query(DbPool dbpool, String iWherePart) throws UserException,Exception
  {
    query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }
  public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBPrpJplanFeeCoinsHis dbPrpJplanFee = new DBPrpJplanFeeCoinsHis();
    // Both the count and the fetch run on the caller's DbPool, which this method neither opens nor
    // closes. The exception thrown here carries no message text.
    if((iLimitCount > 0) && (dbPrpJplanFee.getCount(dbpool,iWherePart) > iLimitCount))
    {
    	throw new UserException(-98,-1003,"BLPrpJplanFee.query");
    }
    initArr();
    strSqlStatement = " SELECT * FROM PrpJplanFeeCoinsHis WHERE " + iWherePart;
    schemas = dbPrpJplanFee.findByConditions(dbpool,strSqlStatement);
    return;
  }
  
  
  
  // 分页查询
  public void query(String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception
  {
    DbPool dbpool = new DbPool();
    // Opening happens before the try, so if open throws there is no close to run.
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
    try
    {
      query(dbpool,iWherePart,intPageNum,intPageCount);
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      // The pool is closed in finally, whether the page query returned or threw.
      dbpool.close();
    }
  }
  
  public void query(DbPool dbpool,String iWherePart,int intPageNum,int intPageCount) throws UserException,Exception
  {
    String strSqlStatement = "" ;
    int intStartNum = 0;
    int intEndNum = 0;
    // Page numbers start at 1. For example, page 3 with 20 rows per page gives a start of 40 and
    // an end of 60, and page 1 gives 0 and 20.
    intStartNum = (intPageNum - 1)*intPageCount ;
    intEndNum = intPageNum * intPageCount ;
     DBPrpJplanFeeCoinsHis dbPrpJplanFee = new DBPrpJplanFeeCoinsHis();
    initArr();
	 strSqlStatement = "Select * From PrpJplanFeeCoinsHis Where " + iWherePart ;
	 // PagedStatementFactory wraps the plain SELECT so that only the rows between the two bounds
	 // come back, ordered by PolicyNo. Unlike the other query methods, no count limit is checked
	 // here.
	 strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement,intStartNum,intEndNum,"PolicyNo");
     schemas = dbPrpJplanFee.findByConditions(dbpool,strSqlStatement);
    return;
  }
  /**数据库操作部分**********************************************************************/
  //Store records of PrpJplanFeeCoinsHis.
  public void save(DbPool dbpool) throws Exception
  {
    DBPrpJplanFeeCoinsHis dbPrpJplanFee = new DBPrpJplanFeeCoinsHis();
    // Inserts run in list order through one DB object whose schema is reset each time. The first
    // failing insert propagates, so later records are not attempted. Commit or rollback is up to
    // the caller.
    for(int i=0;i<schemas.size();i++)
    { 
      dbPrpJplanFee.setSchema((PrpJplanFeeCoinsHisSchema)schemas.get(i));
      dbPrpJplanFee.insert(dbpool);
    }
    return;
  }
  public void save() throws Exception
  {
  	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
    try
    {
    	// All inserts share one transaction: any exception rolls back every insert made so far and
    	// is then rethrown.
    	dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch(Exception e)
    {
    	dbpool.rollbackTransaction();
    	throw e;
    }
    finally
    {
    	// The close runs after either the commit or the rollback.
    	dbpool.close();
    }
    return;
  }
  /**数据库操作部分**********************************************************************/
  public void queryPrint(String iWherePart,int iLimitCount) throws UserException,Exception
  {
  	// Loading through queryFee means the same count limit and the PrpJplanFeeHis alias apply to
  	// iWherePart.
  	queryFee(iWherePart,iLimitCount);
  	//PlanFee减去PayRefFee
  	for(int i = 0; i < this.getSize(); i++)
	 {
		// For each record whose PayRefFee is not zero, PlanFee becomes PlanFee minus PayRefFee,
		// stored back as text. For example, PlanFee "1000.0" and PayRefFee "300.0" give "700.0". A
		// zero PayRefFee leaves the PlanFee text as it was. Both fields must parse as doubles, or
		// NumberFormatException is thrown. Only the records in memory change; nothing is written
		// back.
		if(Double.parseDouble(getArr(i).getPayRefFee())!=0)
			getArr(i).setPlanFee(""+(Double.parseDouble(getArr(i).getPlanFee())-Double.parseDouble(getArr(i).getPayRefFee())));  
	 }
    return;
  }
  
  public void querySum(String iWherePart) throws Exception
  {
    // The list is cleared before the pool is opened, so a failure to open still leaves the list
    // empty.
    this.initArr();
    
    DbPool dbpool = new DbPool();
  
    try
    {
     // The sum runs on this pool, and each exit path closes the pool before leaving.
     dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	 this.querySum(dbpool,iWherePart);
     dbpool.close();       
    }
    catch (SQLException sqlException)
    {
      dbpool.close();
      throw sqlException;
    }
    catch (NamingException namingException)
    {
	  dbpool.close();
      throw namingException;
    }
    catch (Exception e)
    {
	  dbpool.close();
      throw e;
    }
    finally
    {
      dbpool.close();
    }

  }
  
  public void querySum(DbPool dbpool, String iWherePart)  throws Exception
  {


    // An aggregate with no GROUP BY yields exactly one row, so the list ends up holding a single
    // schema that carries the two totals.
    String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeCoinsHis WHERE " + iWherePart;           
	String dbType = SysConfig.getProperty("DBTYPE");
	// On DB2 the query gets " with ur", which reads at uncommitted-read isolation, so the totals
	// may include changes that other transactions have not yet committed.
	if ("DB2".equals(dbType)) {
		strSQL +=  " with ur" ;	
	}

    // Clearing here as well means a caller that passes its own pool also starts from an empty
    // list.
    this.initArr();
    PrpJplanFeeCoinsHisSchema PrpJplanFeeCoinsHisSchema1=null;
    ResultSet resultSet = dbpool.query(strSQL);

    while(resultSet.next())
    {
  	  PrpJplanFeeCoinsHisSchema1= new PrpJplanFeeCoinsHisSchema() ;    
      
      // JDBC getDouble returns 0 for SQL NULL, so when no rows match, both totals come out as
      // "0.0" instead of null.
      PrpJplanFeeCoinsHisSchema1.setPlanFee(""+resultSet.getDouble(1));
      PrpJplanFeeCoinsHisSchema1.setRealPayRefFee(""+resultSet.getDouble(2));
      
      // Only PlanFee and RealPayRefFee are set; every other field of this schema keeps the value a
      // new schema starts with.
      this.setArr(PrpJplanFeeCoinsHisSchema1);
    }
    // Only the result set is closed; the DbPool stays open for the caller.
    resultSet.close();
  }
  /**
   * Builds a new coinsurance history schema from a plan-fee schema, one setter at a time. Flag,
   * PayComCode, ComName and RecoverySerialNo are not among the copied fields, so they keep the new
   * schema's starting values.
   */
  public PrpJplanFeeCoinsHisSchema copyJPlanFee(PrpJplanFeeSchema prpJplanFeeSchema)
  {
  	PrpJplanFeeCoinsHisSchema PrpJplanFeeCoinsHisSchema1=null;
  	PrpJplanFeeCoinsHisSchema1= new PrpJplanFeeCoinsHisSchema() ;    
      
	PrpJplanFeeCoinsHisSchema1.setCertiType( prpJplanFeeSchema.getCertiType());
	PrpJplanFeeCoinsHisSchema1.setCertiNo( prpJplanFeeSchema.getCertiNo());
	PrpJplanFeeCoinsHisSchema1.setPolicyNo( prpJplanFeeSchema.getPolicyNo());
	PrpJplanFeeCoinsHisSchema1.setSerialNo( prpJplanFeeSchema.getSerialNo());
	PrpJplanFeeCoinsHisSchema1.setPayRefReason( prpJplanFeeSchema.getPayRefReason());
	PrpJplanFeeCoinsHisSchema1.setClaimNo( prpJplanFeeSchema.getClaimNo());
	PrpJplanFeeCoinsHisSchema1.setClassCode( prpJplanFeeSchema.getClassCode());
	PrpJplanFeeCoinsHisSchema1.setRiskCode( prpJplanFeeSchema.getRiskCode());
	PrpJplanFeeCoinsHisSchema1.setContractNo( prpJplanFeeSchema.getContractNo());
	PrpJplanFeeCoinsHisSchema1.setAppliCode( prpJplanFeeSchema.getAppliCode());
	PrpJplanFeeCoinsHisSchema1.setAppliName( prpJplanFeeSchema.getAppliName());
	PrpJplanFeeCoinsHisSchema1.setInsuredCode( prpJplanFeeSchema.getInsuredCode());
	PrpJplanFeeCoinsHisSchema1.setInsuredName( prpJplanFeeSchema.getInsuredName());
	PrpJplanFeeCoinsHisSchema1.setStartDate( prpJplanFeeSchema.getStartDate());
	PrpJplanFeeCoinsHisSchema1.setEndDate ( prpJplanFeeSchema.getEndDate() );
	PrpJplanFeeCoinsHisSchema1.setValidDate( prpJplanFeeSchema.getValidDate());
	PrpJplanFeeCoinsHisSchema1.setPayNo( prpJplanFeeSchema.getPayNo());
	PrpJplanFeeCoinsHisSchema1.setCurrency1( prpJplanFeeSchema.getCurrency1());
	PrpJplanFeeCoinsHisSchema1.setPlanFee( prpJplanFeeSchema.getPlanFee());
	PrpJplanFeeCoinsHisSchema1.setPlanFeeCNY( prpJplanFeeSchema.getPlanFeeCNY());
	PrpJplanFeeCoinsHisSchema1.setPlanDate( prpJplanFeeSchema.getPlanDate());
	PrpJplanFeeCoinsHisSchema1.setComCode( prpJplanFeeSchema.getComCode());
	PrpJplanFeeCoinsHisSchema1.setMakeCom( prpJplanFeeSchema.getMakeCom());
	PrpJplanFeeCoinsHisSchema1.setAgentCode( prpJplanFeeSchema.getAgentCode());
	PrpJplanFeeCoinsHisSchema1.setHandler1Code( prpJplanFeeSchema.getHandler1Code());
	PrpJplanFeeCoinsHisSchema1.setHandlerCode( prpJplanFeeSchema.getHandlerCode());
	PrpJplanFeeCoinsHisSchema1.setUnderWriteDate( prpJplanFeeSchema.getUnderWriteDate());
	PrpJplanFeeCoinsHisSchema1.setCoinsFlag( prpJplanFeeSchema.getCoinsFlag());
	PrpJplanFeeCoinsHisSchema1.setCoinsCode( prpJplanFeeSchema.getCoinsCode());
	PrpJplanFeeCoinsHisSchema1.setCoinsName( prpJplanFeeSchema.getCoinsName());
	PrpJplanFeeCoinsHisSchema1.setCoinsType( prpJplanFeeSchema.getCoinsType());
	PrpJplanFeeCoinsHisSchema1.setCoinsFlag( prpJplanFeeSchema.getCoinsFlag());
	PrpJplanFeeCoinsHisSchema1.setCenterCode( prpJplanFeeSchema.getCenterCode());
	PrpJplanFeeCoinsHisSchema1.setBranchCode( prpJplanFeeSchema.getBranchCode());
	PrpJplanFeeCoinsHisSchema1.setAccBookType( prpJplanFeeSchema.getAccBookType());
	PrpJplanFeeCoinsHisSchema1.setAccBookCode( prpJplanFeeSchema.getAccBookCode());
	PrpJplanFeeCoinsHisSchema1.setYearMonth( prpJplanFeeSchema.getYearMonth());
	PrpJplanFeeCoinsHisSchema1.setVoucherNo( prpJplanFeeSchema.getVoucherNo());
	PrpJplanFeeCoinsHisSchema1.setExchangeRate( prpJplanFeeSchema.getExchangeRate());
	PrpJplanFeeCoinsHisSchema1.setPlanFeeCNY( prpJplanFeeSchema.getPlanFeeCNY());
	PrpJplanFeeCoinsHisSchema1.setPayRefFee( prpJplanFeeSchema.getPayRefFee());
	PrpJplanFeeCoinsHisSchema1.setRealPayRefFee( prpJplanFeeSchema.getRealPayRefFee());
	PrpJplanFeeCoinsHisSchema1.setBusinessNature( prpJplanFeeSchema.getBusinessNature());
	PrpJplanFeeCoinsHisSchema1.setOthFlag( prpJplanFeeSchema.getOthFlag());
	PrpJplanFeeCoinsHisSchema1.setCarNatureCode( prpJplanFeeSchema.getCarNatureCode());
	PrpJplanFeeCoinsHisSchema1.setUseNatureCode( prpJplanFeeSchema.getUseNatureCode());
	PrpJplanFeeCoinsHisSchema1.setCarProperty( prpJplanFeeSchema.getCarProperty());
	PrpJplanFeeCoinsHisSchema1.setBusinessType( prpJplanFeeSchema.getBusinessType());
	PrpJplanFeeCoinsHisSchema1.setBusinessType1( prpJplanFeeSchema.getBusinessType1());
	PrpJplanFeeCoinsHisSchema1.setPayrefState( prpJplanFeeSchema.getPayrefState());
	PrpJplanFeeCoinsHisSchema1.setNtplanfee(prpJplanFeeSchema.getNtplanfee());
	PrpJplanFeeCoinsHisSchema1.setVatax(prpJplanFeeSchema.getVatax());
	PrpJplanFeeCoinsHisSchema1.setDutyratio(prpJplanFeeSchema.getDutyratio());
	return PrpJplanFeeCoinsHisSchema1;
  }
 
  //获得的值存入到同一个结构
  public PrpJplanFeeCoinsHisSchema copyJPlanFeeHis(PrpJplanFeeHisSchema prpJplanFeeSchema){
	  	// Copies the same set of fields as copyJPlanFee, but reads them from a plan-fee history
	  	// schema. A field added to the schemas has to be added to both methods to be carried over.
	  	PrpJplanFeeCoinsHisSchema PrpJplanFeeCoinsHisSchema1=null;
	  	PrpJplanFeeCoinsHisSchema1= new PrpJplanFeeCoinsHisSchema() ;    
	      
		PrpJplanFeeCoinsHisSchema1.setCertiType( prpJplanFeeSchema.getCertiType());
		PrpJplanFeeCoinsHisSchema1.setCertiNo( prpJplanFeeSchema.getCertiNo());
		PrpJplanFeeCoinsHisSchema1.setPolicyNo( prpJplanFeeSchema.getPolicyNo());
		PrpJplanFeeCoinsHisSchema1.setSerialNo( prpJplanFeeSchema.getSerialNo());
		PrpJplanFeeCoinsHisSchema1.setPayRefReason( prpJplanFeeSchema.getPayRefReason());
		PrpJplanFeeCoinsHisSchema1.setClaimNo( prpJplanFeeSchema.getClaimNo());
		PrpJplanFeeCoinsHisSchema1.setClassCode( prpJplanFeeSchema.getClassCode());
		PrpJplanFeeCoinsHisSchema1.setRiskCode( prpJplanFeeSchema.getRiskCode());
		PrpJplanFeeCoinsHisSchema1.setContractNo( prpJplanFeeSchema.getContractNo());
		PrpJplanFeeCoinsHisSchema1.setAppliCode( prpJplanFeeSchema.getAppliCode());
		PrpJplanFeeCoinsHisSchema1.setAppliName( prpJplanFeeSchema.getAppliName());
		PrpJplanFeeCoinsHisSchema1.setInsuredCode( prpJplanFeeSchema.getInsuredCode());
		PrpJplanFeeCoinsHisSchema1.setInsuredName( prpJplanFeeSchema.getInsuredName());
		PrpJplanFeeCoinsHisSchema1.setStartDate( prpJplanFeeSchema.getStartDate());
		PrpJplanFeeCoinsHisSchema1.setEndDate ( prpJplanFeeSchema.getEndDate() );
		PrpJplanFeeCoinsHisSchema1.setValidDate( prpJplanFeeSchema.getValidDate());
		PrpJplanFeeCoinsHisSchema1.setPayNo( prpJplanFeeSchema.getPayNo());
		PrpJplanFeeCoinsHisSchema1.setCurrency1( prpJplanFeeSchema.getCurrency1());
		PrpJplanFeeCoinsHisSchema1.setPlanFee( prpJplanFeeSchema.getPlanFee());
		PrpJplanFeeCoinsHisSchema1.setPlanFeeCNY( prpJplanFeeSchema.getPlanFeeCNY());
		PrpJplanFeeCoinsHisSchema1.setPlanDate( prpJplanFeeSchema.getPlanDate());
		PrpJplanFeeCoinsHisSchema1.setComCode( prpJplanFeeSchema.getComCode());
		PrpJplanFeeCoinsHisSchema1.setMakeCom( prpJplanFeeSchema.getMakeCom());
		PrpJplanFeeCoinsHisSchema1.setAgentCode( prpJplanFeeSchema.getAgentCode());
		PrpJplanFeeCoinsHisSchema1.setHandler1Code( prpJplanFeeSchema.getHandler1Code());
		PrpJplanFeeCoinsHisSchema1.setHandlerCode( prpJplanFeeSchema.getHandlerCode());
		PrpJplanFeeCoinsHisSchema1.setUnderWriteDate( prpJplanFeeSchema.getUnderWriteDate());
		PrpJplanFeeCoinsHisSchema1.setCoinsFlag( prpJplanFeeSchema.getCoinsFlag());
		PrpJplanFeeCoinsHisSchema1.setCoinsCode( prpJplanFeeSchema.getCoinsCode());
		PrpJplanFeeCoinsHisSchema1.setCoinsName( prpJplanFeeSchema.getCoinsName());
		PrpJplanFeeCoinsHisSchema1.setCoinsType( prpJplanFeeSchema.getCoinsType());
		PrpJplanFeeCoinsHisSchema1.setCoinsFlag( prpJplanFeeSchema.getCoinsFlag());
		PrpJplanFeeCoinsHisSchema1.setCenterCode( prpJplanFeeSchema.getCenterCode());
		PrpJplanFeeCoinsHisSchema1.setBranchCode( prpJplanFeeSchema.getBranchCode());
		PrpJplanFeeCoinsHisSchema1.setAccBookType( prpJplanFeeSchema.getAccBookType());
		PrpJplanFeeCoinsHisSchema1.setAccBookCode( prpJplanFeeSchema.getAccBookCode());
		PrpJplanFeeCoinsHisSchema1.setYearMonth( prpJplanFeeSchema.getYearMonth());
		PrpJplanFeeCoinsHisSchema1.setVoucherNo( prpJplanFeeSchema.getVoucherNo());
		PrpJplanFeeCoinsHisSchema1.setExchangeRate( prpJplanFeeSchema.getExchangeRate());
		PrpJplanFeeCoinsHisSchema1.setPlanFeeCNY( prpJplanFeeSchema.getPlanFeeCNY());
		PrpJplanFeeCoinsHisSchema1.setPayRefFee( prpJplanFeeSchema.getPayRefFee());
		PrpJplanFeeCoinsHisSchema1.setRealPayRefFee( prpJplanFeeSchema.getRealPayRefFee());
		PrpJplanFeeCoinsHisSchema1.setBusinessNature( prpJplanFeeSchema.getBusinessNature());
		PrpJplanFeeCoinsHisSchema1.setOthFlag( prpJplanFeeSchema.getOthFlag());
		PrpJplanFeeCoinsHisSchema1.setCarNatureCode( prpJplanFeeSchema.getCarNatureCode());
		PrpJplanFeeCoinsHisSchema1.setUseNatureCode( prpJplanFeeSchema.getUseNatureCode());
		PrpJplanFeeCoinsHisSchema1.setCarProperty( prpJplanFeeSchema.getCarProperty());
		PrpJplanFeeCoinsHisSchema1.setBusinessType( prpJplanFeeSchema.getBusinessType());
		PrpJplanFeeCoinsHisSchema1.setBusinessType1( prpJplanFeeSchema.getBusinessType1());
		PrpJplanFeeCoinsHisSchema1.setPayrefState( prpJplanFeeSchema.getPayrefState());
		PrpJplanFeeCoinsHisSchema1.setNtplanfee(prpJplanFeeSchema.getNtplanfee());
		PrpJplanFeeCoinsHisSchema1.setVatax(prpJplanFeeSchema.getVatax());
		PrpJplanFeeCoinsHisSchema1.setDutyratio(prpJplanFeeSchema.getDutyratio());
		return PrpJplanFeeCoinsHisSchema1;
	  }
  

    //获得的值存入到同一个结构
  public PrpJplanFeeCoinsHisSchema copyCoinsSchema(PrpJplanFeeCoinsHisSchema iSchema) throws Exception
  {
  	// Unlike the two methods above, this copy also carries Flag, PayComCode, ComName and
  	// RecoverySerialNo. Because the result is a separate object, setting fields on it leaves
  	// iSchema unchanged, which copyPlusBLPrpJplanFeeCoinsHis relies on when it negates the copies.
  	PrpJplanFeeCoinsHisSchema prpJplanFeeSchema = new PrpJplanFeeCoinsHisSchema();
	prpJplanFeeSchema.setCertiType( iSchema.getCertiType());
	prpJplanFeeSchema.setCertiNo( iSchema.getCertiNo()); 
	prpJplanFeeSchema.setPolicyNo( iSchema.getPolicyNo());
	prpJplanFeeSchema.setSerialNo( iSchema.getSerialNo());
	prpJplanFeeSchema.setPayRefReason( iSchema.getPayRefReason());
	prpJplanFeeSchema.setClaimNo( iSchema.getClaimNo());
	prpJplanFeeSchema.setClassCode( iSchema.getClassCode());
	prpJplanFeeSchema.setRiskCode( iSchema.getRiskCode());
	prpJplanFeeSchema.setContractNo( iSchema.getContractNo());
	prpJplanFeeSchema.setAppliCode( iSchema.getAppliCode());
	prpJplanFeeSchema.setAppliName( iSchema.getAppliName());
	prpJplanFeeSchema.setInsuredCode( iSchema.getInsuredCode());
	prpJplanFeeSchema.setInsuredName( iSchema.getInsuredName());
	prpJplanFeeSchema.setStartDate( iSchema.getStartDate());
	prpJplanFeeSchema.setEndDate ( iSchema.getEndDate() );
	prpJplanFeeSchema.setValidDate( iSchema.getValidDate());
	prpJplanFeeSchema.setPayNo( iSchema.getPayNo());
	prpJplanFeeSchema.setCurrency1( iSchema.getCurrency1());
	prpJplanFeeSchema.setPlanFee( iSchema.getPlanFee()); 
	prpJplanFeeSchema.setPlanDate( iSchema.getPlanDate());
	prpJplanFeeSchema.setComCode( iSchema.getComCode());
	prpJplanFeeSchema.setMakeCom( iSchema.getMakeCom());
	prpJplanFeeSchema.setAgentCode( iSchema.getAgentCode());
	prpJplanFeeSchema.setHandler1Code( iSchema.getHandler1Code());
	prpJplanFeeSchema.setHandlerCode( iSchema.getHandlerCode());
	prpJplanFeeSchema.setUnderWriteDate( iSchema.getUnderWriteDate());
	prpJplanFeeSchema.setCoinsFlag( iSchema.getCoinsFlag());
	prpJplanFeeSchema.setCoinsCode( iSchema.getCoinsCode());
	prpJplanFeeSchema.setCoinsName( iSchema.getCoinsName());
	prpJplanFeeSchema.setCoinsType( iSchema.getCoinsType());

	prpJplanFeeSchema.setCenterCode( iSchema.getCenterCode());
	prpJplanFeeSchema.setBranchCode( iSchema.getBranchCode());
	prpJplanFeeSchema.setAccBookType( iSchema.getAccBookType());
	prpJplanFeeSchema.setAccBookCode( iSchema.getAccBookCode());
	prpJplanFeeSchema.setYearMonth( iSchema.getYearMonth());
	prpJplanFeeSchema.setVoucherNo( iSchema.getVoucherNo());
	prpJplanFeeSchema.setExchangeRate( iSchema.getExchangeRate());
	prpJplanFeeSchema.setPlanFeeCNY( iSchema.getPlanFeeCNY());
	prpJplanFeeSchema.setPayRefFee( iSchema.getPayRefFee());
	prpJplanFeeSchema.setRealPayRefFee( iSchema.getRealPayRefFee());
	prpJplanFeeSchema.setFlag( iSchema.getFlag());
	prpJplanFeeSchema.setBusinessNature( iSchema.getBusinessNature());
	prpJplanFeeSchema.setOthFlag( iSchema.getOthFlag());
	prpJplanFeeSchema.setCarNatureCode( iSchema.getCarNatureCode());
	prpJplanFeeSchema.setCarProperty( iSchema.getCarProperty());	
	prpJplanFeeSchema.setUseNatureCode( iSchema.getUseNatureCode());
	prpJplanFeeSchema.setPayComCode( iSchema.getPayComCode());
	prpJplanFeeSchema.setBusinessType( iSchema.getBusinessType());
	prpJplanFeeSchema.setBusinessType1( iSchema.getBusinessType1());
	prpJplanFeeSchema.setComName( iSchema.getComName());
	prpJplanFeeSchema.setRecoverySerialNo( iSchema.getRecoverySerialNo());	
	prpJplanFeeSchema.setPayrefState(iSchema.getPayrefState());
	prpJplanFeeSchema.setNtplanfee(iSchema.getNtplanfee());
	prpJplanFeeSchema.setVatax(iSchema.getVatax());
	prpJplanFeeSchema.setDutyratio(iSchema.getDutyratio());
	return prpJplanFeeSchema;
  }
  
 
     /*
    *给每条记录追加一条金额取反的副本，并替换冲正的PayRefReason。
    *1如果Ntplanfee为空，那么取取反后的PlanFee。
	*2如果Vatax为空，那么置为0。
    *
    */
   public void copyPlusBLPrpJplanFeeCoinsHis() throws Exception{
	    // The size is read once before the loop, so the copies appended inside it are not copied
	    // again. With 3 records the list ends with 6: the originals at 0 to 2 and their reversed
	    // copies at 3 to 5, in the same order. An empty list is left as it is.
	    if(this.getSize()>0) {
	    	int length=this.getSize();
	    	PrpJplanFeeCoinsHisSchema prpJplanFeeSchema = new PrpJplanFeeCoinsHisSchema();
	    	for(int i=0;i<length;i++){
	    		prpJplanFeeSchema = new PrpJplanFeeCoinsHisSchema();
	    	    prpJplanFeeSchema = copyCoinsSchema(this.getArr(i));
	    	    // Each listed reason code is replaced by its partner, for example GP81 by GP83 and
	    	    // RD7 by GS7; any other value, null included, is kept. No replacement code is
	    	    // tested by a later check, so at most one replacement applies to a record.
	    	    if("GP81".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GP83");}
	    	    if("GP91".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GP93");}
	    	    if("GE81".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GE83");}
	    	     if("GS60".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS93");}	
	    	    if("RD3".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS3");}
	    	     if("RD4".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS4");}
	    	     if("RD5".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS5");}
	    	     if("RD6".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS6");}
	    	     if("RD7".equals(prpJplanFeeSchema.getPayRefReason()) ){prpJplanFeeSchema.setPayRefReason("GS7");}   
	    		    		    	    
//金额取反
	    	 	    prpJplanFeeSchema.setPlanFee(-Double.parseDouble(prpJplanFeeSchema.getPlanFee())+"");
	    	 	    // PlanFee has just been negated and must parse as a double, so "1200.0"
	    	 	    // becomes "-1200.0". A non-empty Ntplanfee is negated the same way. An empty
	    	 	    // or null Ntplanfee takes the already negated PlanFee, giving "-1200.0" in
	    	 	    // this example.
	    	 	    if(null!=prpJplanFeeSchema.getNtplanfee()&&!"".equals(prpJplanFeeSchema.getNtplanfee())){
	    	 	   prpJplanFeeSchema.setNtplanfee(-Double.parseDouble(prpJplanFeeSchema.getNtplanfee())+"");
	    	 		    }else{
		    	 	   prpJplanFeeSchema.setNtplanfee(prpJplanFeeSchema.getPlanFee());
	    	 		   }
		    	 	   // A non-empty Vatax is negated, so "72.5" becomes "-72.5"; an empty or null
		    	 	   // one becomes "0".
		    	 	   if(null!=prpJplanFeeSchema.getVatax()&&!"".equals(prpJplanFeeSchema.getVatax())){
		    	 	   prpJplanFeeSchema.setVatax(-Double.parseDouble(prpJplanFeeSchema.getVatax())+"");
		    	 		    }else{
		    	 		   prpJplanFeeSchema.setVatax("0");
		    	 		   }
	    	 	    prpJplanFeeSchema.setDutyratio(prpJplanFeeSchema.getDutyratio());
	    	 	    // The reversed copy goes to the end of the list after the originals; nothing
	    	 	    // reaches the database until save is called.
	    	 	    this.setArr(prpJplanFeeSchema);
	    	}	
	    }       	
   }
   
   /**
    * main has an empty body, so running the class directly does nothing.
    */
   public static void main(String args[])
  {
  }

}
