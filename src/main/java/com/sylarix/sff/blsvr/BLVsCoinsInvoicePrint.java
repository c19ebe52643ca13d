/*
 * Buffers VsCoinsInvoicePrintDto records in a Vector and moves them to and from
 * DBVsCoinsInvoicePrint. It does this through query, save and update methods plus a paged query
 * ordered by packno. A static instance is exposed through getInstance and can be swapped with
 * setBLVsCoinsInvoicePrint, so callers that use it share one vector. updateForPayMessage works
 * outside the vector and marks payment rows in prplpay and prplpaymain in a single transaction.
 * The unpooled paged query, save(), update() and updateForPayMessage open a pool on
 * PAYMENTDATASOURCE and close it in finally.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.dto.custom.VsCoinsInvoicePrintDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsCoinsInvoicePrint;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCoinsInvoicePrint{

  /**
   * Created eagerly when the class loads. The implicit constructor is public, so separate
   * instances with their own vectors can also exist.
   */
  private static BLVsCoinsInvoicePrint blVsCoinsInvoicePrint = new BLVsCoinsInvoicePrint();

  private Vector schemas = new Vector();
  // Log 日志
  private static Log logger = LogFactory.getLog(BLVsCoinsInvoicePrint.class);

  public static BLVsCoinsInvoicePrint getInstance() {
    return blVsCoinsInvoicePrint;
  }

  public void initArr() throws Exception {
    schemas = new Vector();
  }

	/**
	 * 设置某一记录.
	 * 
	 * @return: void
	 */
	public void setArr(VsCoinsInvoicePrintDto iVsCoinsInvoicePrintDto) throws Exception {
		try{
			schemas.add(iVsCoinsInvoicePrintDto);
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * 获取某一记录.
	 * 
	 * @return: VsCoinsInvoicePrintDto
	 */
	public VsCoinsInvoicePrintDto getArr(int index) throws Exception {
		VsCoinsInvoicePrintDto vsCoinsInvoicePrintDto = null;
		try{
			vsCoinsInvoicePrintDto = (VsCoinsInvoicePrintDto) schemas.get(index);
			return vsCoinsInvoicePrintDto;
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * 获取所有记录.
	 * 
	 * @return: Vector
	 */
	public Vector getSchemas() throws Exception {
	  return schemas;
	}

	/**
	 * 删除某一记录.
	 * 
	 * @return: void
	 */
	public void remove(int index) throws Exception {
	  try{
		  schemas.remove(index);
	  }catch(Exception e){
		throw e;
	  }
	}

	/**
	 * 获取查询个数.
	 * 
	 * @return: int
	 */
	public int getSize() throws Exception {
	  return schemas.size();
	}

  public void query(String iWherePart) throws UserException, Exception {
    // Passes a limit of 0, so no count check runs and every matching row is loaded.
    query(iWherePart,0);
  }

  public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
	  DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
    if (iLimitCount > 0) {
      if (dbVsCoinsInvoicePrint.getCount(iWherePart) > iLimitCount) {
        throw new UserException(-98, -1003, "BLVsCoinsInvoicePrint.query", "查询结果个数超过系统限制");
      }
    }
	initArr();
	// This variant hands iWherePart straight to the access object without building a SELECT here.
	// The pool variant below prefixes it with SELECT * FROM VsCoinsInvoicePrint WHERE.
	schemas = dbVsCoinsInvoicePrint.findByConditions(iWherePart);
  }

  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    query(dbpool, iWherePart, 0);
  }

  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
    if (iLimitCount > 0) {
      if (dbVsCoinsInvoicePrint.getCount(dbpool, iWherePart) > iLimitCount) {
        throw new UserException(-98, -1003, "BLVsCoinsInvoicePrint.query");
      }
    }
    initArr();
    strSqlStatement = " SELECT * FROM VsCoinsInvoicePrint WHERE " + iWherePart;
    schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool, strSqlStatement);
  }

  public void query(String iWherePart,int intPageNum,int intPageCount) throws UserException, Exception {
	DbPool dbpool = new DbPool();
	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	try{
		query(dbpool,iWherePart,intPageNum,intPageCount);
	}catch(Exception e){
		throw e;
	}finally{
		dbpool.close();
	}
  }
  
  public void query(DbPool dbpool, String iWherePart,int intPageNum,int intPageCount) throws UserException, Exception {
	String strSqlStatement = "";
	//返回列表的起止页面
	int intStartNum = 0;
	int intEndNum = 0;
	// Page numbers are 1-based. Page 2 with 50 rows per page yields bounds 50 and 100 for the
	// paged statement.
	intStartNum = (intPageNum - 1) * intPageCount;
	intEndNum = intPageNum * intPageCount;
	DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
	initArr();
	strSqlStatement = "Select * From VsCoinsInvoicePrint Where " + iWherePart;
	strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum,"packno");
	schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool,strSqlStatement);
  }

  public void save(DbPool dbpool) throws Exception {
    int i = 0;
    DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
    // Inserts in vector order through one reused access object. The first failure stops the loop,
    // and the owner of the caller's pool decides whether to roll back.
    for (i = 0; i < schemas.size(); i++) {
      dbVsCoinsInvoicePrint.setSchema((VsCoinsInvoicePrintDto) schemas.get(i));
      dbVsCoinsInvoicePrint.insert(dbpool);
    }
  }

  public void save() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
      // All inserts commit together or roll back together, and the exception is rethrown after the
      // rollback.
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch(Exception e){
      dbpool.rollbackTransaction();
      throw e;
    }finally{
      dbpool.close();
    }
  }
  public void query(DbPool dbpool,String iWherePart,String OrderByWherePart,int iLimitCount) throws UserException,
          Exception{
          String strSqlStatement = "";
        DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
        if (iLimitCount > 0) {
            if (dbVsCoinsInvoicePrint.getCount(dbpool, iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLVsCoinsInvoicePrint.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM VsCoinsInvoicePrint WHERE " + iWherePart + " " + OrderByWherePart;
        schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool, strSqlStatement);
    }

  

  public void setBLVsCoinsInvoicePrint(BLVsCoinsInvoicePrint blVsCoinsInvoicePrint) throws Exception {
    // This instance method replaces the static shared instance, so every later getInstance caller
    // sees the new object and its vector.
    BLVsCoinsInvoicePrint.blVsCoinsInvoicePrint = blVsCoinsInvoicePrint;
  }

  public BLVsCoinsInvoicePrint getBLVsCoinsInvoicePrint() throws Exception {
    return blVsCoinsInvoicePrint;
  }

  public void updateForPayMessage(String[] iPaymentNo) throws Exception    {
	  String lSQL = "";
	  // Builds a comma-separated quoted list: inputs A1 and B'2 give 'A1','B''2'. A null element
	  // becomes 'null' through String.valueOf. An empty array leaves the list empty, so both
	  // statements end in in ().
	  for (int i=0; i<iPaymentNo.length; i++) {
		  // 单引号转义，防止拼接SQL被注入
		  String paymentNo = String.valueOf(iPaymentNo[i]).replace("'", "''");
		  if(!"".equals(lSQL)) {
			  lSQL = lSQL + ",'" + paymentNo + "'";
		  }else {
			  lSQL = lSQL +"'"+paymentNo+"'";
		  }
	  }
	  
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	  try {
		  // Both updates set vflag to 9 in one transaction, prplpay matched by serialNo and
		  // prplpaymain by paymentNo. Either both tables change or, on any exception, neither
		  // does.
		  dbpool.beginTransaction();
		  String sql = "update prplpay set vflag='9' where serialNo in (" +lSQL+")";
		  dbpool.update(sql);
		  String Msql = "update prplpaymain set vflag='9' where paymentNo in (" +lSQL+")";
		  dbpool.update(Msql);
		  dbpool.commitTransaction();
	  }
      catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
      }finally{
        dbpool.close();
      }
  }

  public void update(DbPool dbpool) throws Exception {
	  DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
	  int i = 0;
    // Issues one update per buffered record in order on the caller's pool. The standalone update()
    // below wraps this loop in its own transaction.
    for (i = 0; i < schemas.size(); i++) {
      dbVsCoinsInvoicePrint.setSchema((VsCoinsInvoicePrintDto) schemas.get(i));
      dbVsCoinsInvoicePrint.update(dbpool);
    }
  }
  public void update() throws Exception {
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	  try{
		  dbpool.beginTransaction();
		  update(dbpool);
		  dbpool.commitTransaction();
	  }
	  catch(Exception e){
		  dbpool.rollbackTransaction();
		  throw e;
	  }finally{
		  dbpool.close();
	  }
  }

  public static void main(String[] args) {

  }
}
