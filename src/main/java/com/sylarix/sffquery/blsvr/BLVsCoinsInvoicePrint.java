/*
 * Holds a list of VsCoinsInvoicePrintDto records in memory and moves it to and from the database
 * through DBVsCoinsInvoicePrint. Each query overload replaces the list with rows matching a
 * caller-supplied WHERE fragment. Some overloads first refuse results above a row limit, and one
 * cuts the results to a single page. save and update walk the list in order and write each record.
 * Overloads that take no DbPool open their own pool on the PAYMENTDATASOURCE setting and always
 * close it; writes run in one transaction that rolls back on any exception. updateForPayMessage
 * separately flags payment rows by number, and getInstance hands every caller the same instance
 * and list.
 */
package com.sylarix.sffquery.blsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.dto.custom.VsCoinsInvoicePrintDto;
import com.sylarix.visaquery.resource.dtofactory.custom.DBVsCoinsInvoicePrint;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: 表VsCoinsInvoicePrint的业务逻辑层
 * </p>
 */
public class BLVsCoinsInvoicePrint {
	/**
	 * Shared instance behind getInstance, replaceable through setBLVsCoinsInvoicePrint; the public
	 * constructor still lets callers make separate instances, each with its own list.
	 */
	private static BLVsCoinsInvoicePrint blVsCoinsInvoicePrint = new BLVsCoinsInvoicePrint();

	/**
	 * Raw Vector of DTOs; each query swaps in a new Vector, while setArr appends to the current
	 * one.
	 */
	private Vector schemas = new Vector();

	private static Log logger = LogFactory.getLog(BLVsCoinsInvoicePrint.class);

	public BLVsCoinsInvoicePrint() {
	}

	public static BLVsCoinsInvoicePrint getInstance() {
		return blVsCoinsInvoicePrint;
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(VsCoinsInvoicePrintDto iVsCoinsInvoicePrintDto)
			throws Exception {
		try {
			schemas.add(iVsCoinsInvoicePrintDto);
		} catch (Exception e) {
			throw e;
		}
	}

	public VsCoinsInvoicePrintDto getArr(int index) throws Exception {
		VsCoinsInvoicePrintDto result = null;
		try {
			// An index outside 0 to size-1 makes Vector.get throw, and the catch passes that
			// exception on unchanged.
			result = (VsCoinsInvoicePrintDto) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Returns the live Vector, so changes the caller makes alter this object's list.
	 */
	public Vector getSchemas() throws Exception {
		return schemas;
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// A limit of 0 turns off the count check.
		query(iWherePart, 0);
	}

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
		// With a positive limit the row count runs first as its own query: a limit of 500 and a
		// count of 501 throws UserException before any rows load, and the existing list stays as
		// it was.
		if (iLimitCount > 0)
			if (dbVsCoinsInvoicePrint.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLVsCoinsInvoicePrint.query",
						"查询结果个数超过系统限制");

		initArr();
		// This variant passes only the WHERE fragment to findByConditions, while the pooled
		// variants build the full SELECT themselves.
		schemas = dbVsCoinsInvoicePrint.findByConditions(iWherePart);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, 0);
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";

		DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
		if (iLimitCount > 0)
			if (dbVsCoinsInvoicePrint.getCount(dbpool, iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"BLVsCoinsInvoicePrint.query");

		initArr();
		// iWherePart is appended verbatim, so it must be a complete condition; no ordering is
		// added.
		strSqlStatement = " SELECT * FROM VsCoinsInvoicePrint WHERE "
				+ iWherePart;
		schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool,
				strSqlStatement);
	}

	public void query(String iWherePart, int intPageNum, int intPageCount)
			throws UserException, Exception {
		// Read-only, so no transaction is opened; the finally block closes the pool even if paging
		// fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			query(dbpool, iWherePart, intPageNum, intPageCount);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void query(DbPool dbpool, String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		String strSqlStatement = "";
		int intStartNum = 0;
		int intEndNum = 0;

		// Pages count from 1: page 3 with 20 rows per page gives start 40 and end 60, which
		// PagedStatementFactory wraps around the query ordered by packno.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
		initArr();
		strSqlStatement = "Select * From VsCoinsInvoicePrint Where "
				+ iWherePart;
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatementWithOrderBy(strSqlStatement, intStartNum,
						intEndNum, "packno");
		schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * Reuses one DB object via setSchema for each insert and opens no transaction of its own, so
	 * the caller's pool decides whether a mid-list failure undoes earlier inserts.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
		for (int i = 0; i < schemas.size(); i++) {
			dbVsCoinsInvoicePrint.setSchema((VsCoinsInvoicePrintDto) schemas
					.get(i));
			dbVsCoinsInvoicePrint.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// All inserts commit together, or every one is rolled back.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
    /**
     * OrderByWherePart follows the condition after a single space, so it must carry its own ORDER
     * BY keyword; the count check uses only iWherePart.
     */
    public void query(DbPool dbpool, String iWherePart,String OrderByWherePart, int iLimitCount)
    throws UserException, Exception {
  String strSqlStatement = "";
  
  DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
  if (iLimitCount > 0)
      if (dbVsCoinsInvoicePrint.getCount(dbpool, iWherePart) > iLimitCount)
          throw new UserException(-98, -1003, "BLVsCoinsInvoicePrint.query");

  initArr();
  strSqlStatement = " SELECT * FROM VsCoinsInvoicePrint WHERE " +
                    iWherePart + " "+OrderByWherePart;
  schemas = dbVsCoinsInvoicePrint.findByConditions(dbpool, strSqlStatement);
}
	public void setBLVsCoinsInvoicePrint(BLVsCoinsInvoicePrint blVsCoinsInvoicePrint) throws Exception
   {
       // Although called on an instance, this replaces the static instance seen by every later
       // getInstance caller.
       BLVsCoinsInvoicePrint.blVsCoinsInvoicePrint = blVsCoinsInvoicePrint;
   }
   public BLVsCoinsInvoicePrint getBLVsCoinsInvoicePrint() throws Exception
   {
       return blVsCoinsInvoicePrint;
   }
   public void updateForPayMessage(String[] iPaymentNo) throws Exception{
   	String lSQL = "";
   	for(int i = 0;i<iPaymentNo.length;i++){
   		// lSQL is still empty only before the first element, so that element gets no leading
   		// comma; the numbers A1 and B'2 give 'A1','B''2'.
   		if(!"".equals(lSQL))
   			lSQL = lSQL +",'"+escapeSql(iPaymentNo[i])+"'";
   		else
   			lSQL = lSQL +"'"+escapeSql(iPaymentNo[i])+"'";
   	}
   	DbPool dbpool = new DbPool();
   	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
     // Both updates share one transaction, setting vflag to '9' on prplpay rows by serialNo and on
     // prplpaymain rows by paymentNo from the same list.
     dbpool.beginTransaction();
     String sql = "update prplpay set vflag='9' where serialNo in ("+lSQL+")";
     dbpool.update(sql);
     String Msql = "update prplpaymain set vflag='9' where paymentNo in ("+lSQL+")";
     dbpool.update(Msql);
     dbpool.commitTransaction();
    } catch (Exception e) {
    	dbpool.rollbackTransaction();
    	throw e;
    } finally {
      dbpool.close();
    }
   }

   // Doubles single quotes so a value cannot break out of its SQL string literal.
   private static String escapeSql(String value) {
       // A null input is returned as null rather than escaped.
       if (value == null)
           return null;
       return value.replace("'", "''");
   }
   
   public void update(DbPool dbpool) throws Exception
   {
       DBVsCoinsInvoicePrint dbVsCoinsInvoicePrint = new DBVsCoinsInvoicePrint();
       int i = 0;
       // Updates each record in list order with the caller's pool and no transaction of its own.
       for (i = 0; i < schemas.size(); i++)
       {
           dbVsCoinsInvoicePrint.setSchema((VsCoinsInvoicePrintDto)schemas.get(i));
           dbVsCoinsInvoicePrint.update(dbpool);
       }
   }

   public void update() throws Exception
   {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try
      {
          // All updates commit together or all roll back, as in save.
          dbpool.beginTransaction();
          update(dbpool);
          dbpool.commitTransaction();
      }
      catch (Exception e)
      {
          dbpool.rollbackTransaction();
          throw e;
      }
      finally
      {
          dbpool.close();
      }
   }
	public static void main(String[] args) {
	}
}
