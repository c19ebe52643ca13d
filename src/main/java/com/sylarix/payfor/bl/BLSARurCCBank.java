/*
 * Keeps an in-memory list of SARurCCBank rows and moves it to and from the database through
 * DBSARurCCBank. Callers fill the list with setArr or a query method, read it with getSize and
 * getArr, then write it with save (insert) or update. Each overload without a DbPool opens the
 * PAYMENTDATASOURCE connection, runs the pool version inside one transaction, rolls back on any
 * exception and always closes the pool. It also spreads a reconciled total over pack detail rows,
 * copies a voucher number by center code, and moves a yyyyMMdd date forward one day.
 */
package com.sylarix.payfor.bl;

import com.sylarix.payfor.BalanceQuery.BLBalanceQueryfacade;
import com.sylarix.payfor.db.DBSARurCCBank;
import com.sylarix.payfor.dto.PrpJThirdReconciliaSchema;
import com.sylarix.payfor.dto.SARurCCBankSchema;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLSARurCCBank
{
	private static final Log logger = LogFactory.getLog(BLSARurCCBank.class);

    /**
     * Rows that save and update write, in the order they were added; query and queryBasicInfoList
     * replace the whole list.
     */
    private Vector schemas = new Vector();

    /**
     * Filled only by setCoinsArr and reset by initCoinsArr; save and update never read it, so rows
     * here are not written by them.
     */
    private Vector coinsSchemas = new Vector(); //保存共保信息的数组
	
    public BLSARurCCBank()
    {
    }

    /**
     * 填充集合中的数据，初始化信息明细的方法
     * @param s
     * @throws Exception 
     */
    public void setArr(SARurCCBankSchema s) throws Exception
    {
        try
        {
            schemas.add(s);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 返回集合中的数据量的方法
     * @return int
     * @throws Exception 
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 填充保存共保信息的集合
     * @param s
     * @throws Exception 
     */
    public void setCoinsArr(SARurCCBankSchema s) throws Exception
    {
        try
        {
            coinsSchemas.add(s);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 将数据集里的数据逐条插入
     * @param dbpool
     * @throws Exception 
     */
    public void save(DbPool dbpool) throws Exception
    {
    	// One DBSARurCCBank is reused: each row is copied in with setSchema just before its
    	// insert, so rows go in list order and a failing row stops the loop, leaving commit or
    	// rollback to the caller's transaction.
    	DBSARurCCBank db = new DBSARurCCBank();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
        	db.setSchema((SARurCCBankSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    //在事务中保存集合中的所有数据
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The transaction spans all rows, so a failure on a later row also undoes the rows
            // inserted earlier in this call.
            dbpool.beginTransaction();
            save(dbpool); //保存单票信息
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

    //书写查询SQL语句的方法(返回多条)
    public void query(String iWherePart) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            query(dbpool, iWherePart);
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

    //书写查询SQL语句的方法(返回多条)
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT setting, trimmed and parsed; a non-numeric
        // value throws NumberFormatException before any SQL runs.
        query(dbpool, iWherePart, Integer
                .parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    //书写查询SQL语句的方法(返回多条)
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBSARurCCBank db = new DBSARurCCBank();
        initArr(); //初始化信息明细的方法
        // iWherePart is appended unchanged after WHERE, so it must be a complete SQL condition.
        strSqlStatement = " SELECT * FROM SARurCCBank WHERE " + iWherePart;
        // The returned vector replaces schemas, so rows added earlier with setArr are dropped.
        schemas = db.findByConditions(dbpool, strSqlStatement);

    }

    /**
     * 查询符合条件的记录数
     * @param iWherePart
     * @return
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public int queryReconliliaCount(String iWherePart)
            throws ClassNotFoundException, UserException, Exception
    {
        String stStatement = " SELECT * FROM SARurCCBank WHERE " + iWherePart;
        PageQuery uiPagination = new PageQuery();
        // Counting is done by PageQuery on the full SELECT; no DbPool is opened here and the row
        // list is left untouched.
        int count = uiPagination.getCount(stStatement);
        return count;
    }

    //分页查询信息列表
    public void queryBasicInfoList(String iWherePart, int intPageNum,
            int intPageCount) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        String strCmainSql = "";
        //定义查询对象
        PageQuery uiPagination = new PageQuery();
        //定义sql
        String strSQL = "";
        //定义schema信息
        SARurCCBankSchema schema = null;
        try
        {
            initArr(); //初始化数组
            strSQL = " SELECT * FROM SARurCCBank WHERE " + iWherePart;

            //调用分页方法到SQL语句
            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

            // Runs outside any transaction; the pool is only closed in the finally block.
            rs = dbpool.query(strSQL);
            while (rs.next())
            {
                // Only these seven columns are mapped, so other fields of rows loaded here stay at
                // their defaults.
                schema = new SARurCCBankSchema();
                schema.setBankCode(rs.getString("bankCode"));
                schema.setBankCName(rs.getString("bankCName"));
                schema.setBankBranchCode(rs.getString("bankBranchCode"));
                schema.setBankBranchCName(rs.getString("bankBranchCName"));
                schema.setThirdType(rs.getString("thirdType"));
                schema.setValidstatus(rs.getString("validstatus"));
                schema.setFlag(rs.getString("flag"));
               setArr(schema);
            }
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            //关闭recordSet
            if (rs != null)
            {
                // The result set is closed before the connection, on success and on failure alike.
                rs.close();
            }
            //关闭数据库连接
            dbpool.close();
        }

    }

    //初始化信息明细的方法
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    //初始化共保信息明细的方法
    public void initCoinsArr() throws Exception
    {
        coinsSchemas = new Vector();
    }

    //获取指定数据明细的方法
    public SARurCCBankSchema getArr(int index) throws Exception
    {
        SARurCCBankSchema r = null;
        try
        {
            // An empty list gives null for any index; otherwise an index outside 0 to size-1 makes
            // Vector.get throw ArrayIndexOutOfBoundsException.
            if (schemas != null && schemas.size() > 0)
            {
                r = ((SARurCCBankSchema) schemas.get(index));
            }
            return r;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //更新方法
    public void update(DbPool dbpool) throws Exception
    {
        // Same pattern as save(DbPool): one DB object reused, rows updated in list order inside
        // the caller's transaction.
        DBSARurCCBank db = new DBSARurCCBank();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            db.setSchema((SARurCCBankSchema) schemas.get(i));
            db.update(dbpool);
        }
    }

    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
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
    
    /**
     * 如果对账成功，更新明细“payDate”和“reconFee”字段
     * @param dbpool
     * @throws Exception 
     */
    public void updateDetailReconFee(DbPool dbpool,String reconFee,BLPrpJpackDetail blPrpJpackDetail,String flag) throws Exception
    {
    	ChgDate iNowdate = new ChgDate();
    	new BLBalanceQueryfacade();
    	try{
    	// The loop walks from the last detail to the first, carrying a running amount. Example
    	// with reconFee 100, three details and payRefFee 30 on index 2 and 50 on index 1: index 2
    	// gets 100; with flag "1" index 1 gets 100-30=70 and index 0 gets 70-50=20; with any other
    	// flag they get 130 and 180. A non-numeric reconFee throws here before any detail is
    	// changed.
    	double dbReconFee = Double.parseDouble(reconFee);
    	for(int i=blPrpJpackDetail.getSize()-1;i>=0;i--)
    	{
    		// The time is read again on each pass, so rows may differ if the minute changes during
    		// the loop.
    		String payDate = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm");
   		    blPrpJpackDetail.getArr(i).setPayDate(payDate);
   		    	
    		// The last index is the first one visited and takes reconFee as passed, without
    		// reformatting it through double.
    		if(i==blPrpJpackDetail.getSize()-1) //如果是第一条，为对账总金额
   			{
   				blPrpJpackDetail.getArr(i).setReconFee(reconFee);
   			}
   		    else
   		    {    //若是退款，则减去后一条的payRefFee，反之则加上后一条的payRefFee
   		    	 if("1".equals(flag))
   		         { 
   		    		 // Uses the payRefFee of the row visited just before (index i+1), so each
   		    		 // row's value depends on every row after it.
   		    		 dbReconFee = dbReconFee-Double.parseDouble(blPrpJpackDetail.getArr(i+1).getPayRefFee());
   		         }
   		         else
   		         {
   		        	 dbReconFee = dbReconFee+Double.parseDouble(blPrpJpackDetail.getArr(i+1).getPayRefFee());
   		         }

    		   	 // The double is turned into text by concatenation, so whole numbers come out with
    		   	 // a trailing .0, e.g. 70.0.
    		   	 blPrpJpackDetail.getArr(i).setReconFee(dbReconFee+"");
   		    }
    	}
    	// Writes all details back, including when the list is empty and the loop did nothing.
    	blPrpJpackDetail.update(dbpool);

    	}catch (Exception e) {
    		e.printStackTrace();
    		throw e;
		}
    }
    /**
     * 按中心代码取得凭证号
     * @param iPrpJThirdReconciliaSchema
     * @param blPrpJvoucherNo
     * @throws Exception 
     */
    public void queryVoucher( PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchema ,BLPrpJvoucherNo blPrpJvoucherNo ) throws Exception
    {
    	for(int i=0;i<blPrpJvoucherNo.getSize();i++)
    	{
    		// The first voucher whose center code matches wins; with no match the voucher number
    		// keeps its old value. equals is called on the reconciliation schema's center code, so
    		// that value must be non-null.
    		if(iPrpJThirdReconciliaSchema.getCenterCode().equals(blPrpJvoucherNo.getArr(i).getCenterCode()))
    		{
    			iPrpJThirdReconciliaSchema.setVoucherNo(blPrpJvoucherNo.getArr(i).getVoucherNo());
    			break;
    		}
    	}
    }
    public static String DateADD(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Only the first eight characters are parsed, so a longer input such as one with a time
		// suffix is accepted, but a shorter one makes substring throw.
		String dateMes = date.substring(0, 8);
		Date date_date = sdf.parse(dateMes);
		long oneDayTime = 24*60*60*1000;
		// Adding one day of milliseconds and formatting again lets the calendar handle roll-over,
		// so a month's last day becomes the next month's first.
		long dif = date_date.getTime() + oneDayTime;
		date_date.setTime(dif);
		String dateMesR = sdf.format(date_date);
		return dateMesR;

	}


}
