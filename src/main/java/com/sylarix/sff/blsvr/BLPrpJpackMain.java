/*
 * Keeps PrpJpackMain rows in an in-memory Vector and moves a payment pack through its life on the
 * payment data source. Query methods fill the vector, and save and update write it back row by
 * row. Packing (getPackNo with saveThirdPackPK, or saveThirdPackMainAndDetail) flags pay-ref
 * records, takes a pack number from Bill and saves the main and detail rows. Approval, release,
 * third-party payment per row or per batch, splitting and voucher creation then move the approve
 * flags on. Methods without a DbPool open their own pool and transaction, the others run in the
 * caller's, and results mostly go through the message field.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJpackMain;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.sff.dbsvr.DBPrpJpackDetail;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payfor.sinpay.BLThirdPayAndSinPayResult;
import com.sylarix.payfor.until.ThirdPayTradeMessageLogger;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.Str;
import javax.servlet.http.HttpServletRequest;
import com.sylarix.payfor.BalanceQuery.BLBalanceQueryfacade;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import java.sql.ResultSet;
import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.payfor.bl.BLPrpJallinPayTradeResult;
import com.sylarix.sff.pub.UIMedicalPaymentBackViewHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import javax.servlet.http.HttpSession;
import com.sylarix.allinpay.tool.ThirdPayApproveToolLogger;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.allinpay.tool.ThirdPayChariFenAndVoucherLogger;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecCoins;
import com.sylarix.sff.schema.PrpJpackRefRecSchema;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import java.util.HashMap;
import java.util.Map;
import com.sylarix.payfor.bl.BLPrpJThirdReconcilia;

/**
 * Packing-main logic for payment records: querying, saving, and handling third-party payment packs.
 */
public class BLPrpJpackMain {

  /**
   * Created once when the class loads. getInstance returns this same object to every caller, so
   * its rows, detail holder and message are shared by everyone who uses it.
   */
  private static BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();

  /**
   * Main rows held by this object. Every query variant replaces this vector, setArr appends to it,
   * and save, update and the packing code walk it in index order. Several methods read row 0 as
   * the pack being worked on.
   */
  private Vector schemas = new Vector();
  /**
   * Detail rows that belong with the main rows. saveThirdPackMainAndDetail stamps the new pack
   * number on every row here and saves them after the main rows. getPackNo reaches this field
   * directly on a fresh instance.
   */
  private BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
  /**
   * Result text for the caller's page. Most operations set it on both success and failure, and
   * several of them swallow the exception, so a caller has to read getMessage to learn whether the
   * work was committed.
   */
  private String message = "";
  private static Log logger = LogFactory.getLog(BLPrpJpackMain.class);

  /**
   * Effect:
   *                 获得本对象的静态实例
   * @return 一个本对象的静态实例
   */
  public static BLPrpJpackMain getInstance()
  {
    return blPrpJpackMain;
  }

  /**
   * Effect:
   *                 初始化BLPrpJpackMain数组
   * @param        无
   * @return      无
   */
  public void initArr() throws Exception
  {
    // A new Vector is assigned rather than the old one being cleared, so a vector a caller got
    // earlier from getSchemas keeps its old rows.
    schemas = new Vector();
  }

  /**
   * Effect:
   *                 设置BLPrpJpackMain中的数据信息
   * @param     iPrpJpackMainSchema 一条数据信息
   * @return      无
   */
  public void setArr(PrpJpackMainSchema iPrpJpackMainSchema) throws Exception
  {
    try
    {
      // Appends without checking for duplicates. The catch only rethrows, so any exception reaches
      // the caller unchanged.
      schemas.add( iPrpJpackMainSchema );
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Effect:
   *                 得到BLPrpJpackMain中的数据信息
   * @param     index 数据集中的第几条
   * @return      PrpJpackMainSchema 一条数据信息
   */
  public PrpJpackMainSchema getArr(int index) throws Exception
  {
    PrpJpackMainSchema prpJpackMainSchema = null;

    try
    {
      // The cast assumes that only PrpJpackMainSchema objects were stored. An index outside
      // 0..getSize()-1 throws ArrayIndexOutOfBoundsException, which the catch rethrows as it is.
      prpJpackMainSchema = (PrpJpackMainSchema)schemas.get( index );
    }
    catch (Exception e)
    {
      throw e;
    }
    return prpJpackMainSchema;
  }

  /**
   * Effect:
   *                 得到schemas中的数据信息
   * @param   无
   * @return      schemas 数据信息集
   */
  public Vector getSchemas() throws Exception
  {
    // Returns the live vector, not a copy, so any change the caller makes to it changes this
    // object's rows.
    return schemas;
  }

  /**
   * Effect:
   *                 删除BLPrpJpackMain中的数据信息
   * @param     index 数据集中的第几条
   * @return      无
   */
  public void remove(int index) throws Exception
  {
    try
    {
      // Later rows shift down by one, so a caller that removes several rows in a forward loop must
      // adjust its index.
      schemas.remove( index );
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Effect:
   *                 得到BLPrpJpackMain中的数据条数
   * @param        无
   * @return      BLPrpJpackMain中的数据条数
   */
  public int getSize() throws Exception
  {
    return schemas.size();
  }

  public void query( String iWherePart )
    throws UserException, Exception
  {
    // A limit of 0 switches off the row-count check in the overload below.
    query( iWherePart, 0 );
  }

  public void queryApprove( String iWherePart )
    throws UserException, Exception
  {
    queryApprove( iWherePart, 0 );
  }

  /**
   * iWherePart is placed as raw SQL text after WHERE, so the caller must pass a complete condition
   * with its literals already quoted. When iLimitCount is above zero, a count query runs first.
   * With a limit of 100, a count of 101 throws UserException -98/-1003, and a count of exactly 100
   * still loads.
   */
  public void query( String iWherePart, int iLimitCount )
    throws UserException, Exception
  {
    String strSqlStatement = "";
    DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
    if( iLimitCount > 0 )
    {
      if( dbPrpJpackMain.getCount( iWherePart ) > iLimitCount )
      {
        throw new UserException( -98, -1003, "BLPrpJpackMain.query", "查询结果个数超过系统限制" );
      }

    }
    // The vector is reset only after the count check passes, so a rejected query leaves the
    // earlier rows in place.
    initArr();
    strSqlStatement = " SELECT * FROM PrpJpackMain WHERE " + iWherePart ;
    schemas = dbPrpJpackMain.findByConditions( strSqlStatement ) ;
  }

  /**
   * Same shape as query, but the count and the load go through the approve variants of
   * DBPrpJpackMain, and the statement selects prpjpackmain.* with a qualified table name.
   */
  public void queryApprove( String iWherePart, int iLimitCount )
    throws UserException, Exception
  {
    String strSqlStatement = "";
    DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
    if( iLimitCount > 0 )
    {
      if( dbPrpJpackMain.getCountApprove( iWherePart ) > iLimitCount )
      {
        throw new UserException( -98, -1003, "BLPrpJpackMain.query", "查询结果个数超过系统限制" );
      }

    }
    initArr();
    strSqlStatement = " SELECT prpjpackmain.* FROM PrpJpackMain WHERE " + iWherePart ;
    schemas = dbPrpJpackMain.findByConditionsApprove( strSqlStatement ) ;
  }

  public void query( DbPool dbpool, String iWherePart )
    throws UserException, Exception
  {
    query( dbpool, iWherePart, 0 );
  }

  /**
   * Runs on the caller's pool, so the count and the load see that connection's uncommitted work,
   * and the pool is left open. The UserException here carries no message text, unlike the one in
   * the overload without a pool.
   */
  public void query( DbPool dbpool, String iWherePart, int iLimitCount )
    throws UserException, Exception
  {
    String strSqlStatement = "";
    DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
    if( iLimitCount > 0 )
    {
      if( dbPrpJpackMain.getCount(dbpool, iWherePart) > iLimitCount )
      {
        throw new UserException( -98, -1003, "BLPrpJpackMain.query" );
      }

    }
    initArr();
    strSqlStatement = " SELECT * FROM PrpJpackMain WHERE " + iWherePart;
    schemas = dbPrpJpackMain.findByConditions( dbpool, strSqlStatement ) ;
  }

  
  /**
   * Opens a pool on the data source named by the PAYMENTDATASOURCE property, delegates, and closes
   * the pool in finally. No transaction is begun, because only a read follows.
   */
  public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
  {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); 
      try {
          query(dbpool,iWherePart,intPageNum,intPageCount);
      }catch(Exception e) {
          throw e;
      }finally{
          dbpool.close();
      }
  }
  
  /**
   * Pages are numbered from 1. For page 3 with 20 rows a page, the bounds passed on are 40 and 60.
   * PagedStatementFactory wraps the statement and orders it by packno.
   */
  public void query( DbPool dbpool, String iWherePart, int intPageNum, int intPageCount )
    throws UserException, Exception
  {
    String strSqlStatement = "";
    int intStartNum = 0;
    int intEndNum = 0;

    intStartNum = ( intPageNum - 1 ) * intPageCount;
    intEndNum = intPageNum * intPageCount;

    DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();

    initArr();

    strSqlStatement = "Select * From PrpJpackMain Where " + iWherePart;
    strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy( strSqlStatement, intStartNum, intEndNum, "packno");

    schemas = dbPrpJpackMain.findByConditions( dbpool, strSqlStatement ) ;
  }
  
  public void queryApprove( String iWherePart, int intPageNum, int intPageCount ) throws UserException, Exception
  {
      DbPool dbpool = new DbPool();
      
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
          queryApprove(dbpool,iWherePart,intPageNum,intPageCount);
      }catch(Exception e) {
          throw e;
      }finally{
          dbpool.close();
      }
  }

  /**
   * Only the listed columns are selected. The paged order is packno descending, then packDate, so
   * the newest pack numbers come first.
   */
  public void queryApprove( DbPool dbpool, String iWherePart, int intPageNum, int intPageCount )
    throws UserException, Exception
  {
    String strSqlStatement = "";
    int intStartNum = 0;
    int intEndNum = 0;

    intStartNum = ( intPageNum - 1 ) * intPageCount;
    intEndNum = intPageNum * intPageCount;

    DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();

    initArr();
//只选部分字段
    strSqlStatement = " SELECT prpjpackmain.packno, prpjpackmain.serialno, prpjpackmain.packfee, "
    	   + "prpjpackmain.packcode, prpjpackmain.packunit, prpjpackmain.packdate, "
    	   + "prpjpackmain.approvecode, prpjpackmain.approveunit, prpjpackmain.approvedate, "
    	   + "prpjpackmain.approveflag, prpjpackmain.flag, prpjpackmain.payway, "
    	   + "prpjpackmain.paytype, prpjpackmain.suggestion, prpjpackmain.fireCode, prpjpackmain.fireUnit, prpjpackmain.fireDate, prpjpackmain.batchNo, prpjpackmain.tradeMsg FROM PrpJpackMain WHERE " + iWherePart;
    strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy( strSqlStatement, intStartNum, intEndNum, "packno DESC,packDate");
    schemas = dbPrpJpackMain.findByConditionsApprove( dbpool, strSqlStatement ) ;
  }
  
  /**
   * Counts with the approve variant of the count query. The condition text is passed through
   * unchanged and no limit applies.
   */
  public int getCountApprove(String strWhere) throws Exception {
      DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
      int countNuw = dbPrpJpackMain.getCountApprove(strWhere);
      return countNuw;      
  }

      /**
       * Effect:
       *                 向数据表中插入BLPrpJpackMain存放的所有数据
       * @return      无
       */
      public void save(DbPool dbpool) throws Exception
      {

        //循环控制
        int intLoop = 0;
        // One DB object is reused for every row: setSchema loads the row, then insert writes it.
        // This runs in the caller's transaction and never commits. If an insert throws, the loop
        // stops and the rows already inserted wait on the caller's rollback.
        DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
        for( intLoop = 0; intLoop < schemas.size(); intLoop ++ )
        {
          dbPrpJpackMain.setSchema( (PrpJpackMainSchema)schemas.get( intLoop ) );
          dbPrpJpackMain.insert(dbpool);
        }

      }
      /**
       * Effect:
       *                 向数据表中插入BLPrpJpackMain存放的所有数据
       * @return      无
       */
      public void save() throws Exception
      {
        // Wraps save(dbpool) in its own transaction. Any failure rolls back every row inserted so
        // far and is rethrown, and the pool is closed in finally on both paths.
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
        }

        catch( Exception e )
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
       * OrderByWherePart is appended after one space with no keyword added, so the caller passes
       * the whole clause, for example "order by packno". The limit check works as in the other
       * overloads.
       */
      public void query(DbPool dbpool, String iWherePart, String OrderByWherePart,int iLimitCount) throws UserException, Exception
      {
        String strSqlStatement = "";
        DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
        if( iLimitCount > 0 )
        {
          if( dbPrpJpackMain.getCount(dbpool, iWherePart) > iLimitCount )
          {
            throw new UserException( -98, -1003, "BLPrpJpackMain.query" );
          }

        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJpackMain WHERE " + iWherePart+ " " + OrderByWherePart;
        schemas = dbPrpJpackMain.findByConditions( dbpool, strSqlStatement ) ;
      }

      
    /**
     * Replaces the detail holder that saveThirdPackMainAndDetail stamps and saves, so set it
     * before calling that method.
     */
    public void setBLPrpJpackDetail( BLPrpJpackDetail blPrpJpackDetail ) throws Exception
    {
      this.blPrpJpackDetail = blPrpJpackDetail;
    }
    public BLPrpJpackDetail getBLPrpJpackDetail() throws Exception
    {
      return this.blPrpJpackDetail;
    }
   
    /**
     * These getters and setters only read or write their field. The throws clauses add nothing.
     */
    public String getMessage() throws Exception
    {
      return this.message;
    }
     public void setMessage(String message) throws Exception
    {
      this.message = message;
    }
    
    /**
     * Packs a set of serial numbers in one transaction. The caller must first load the main row
     * into this object (row 0 is used) and its detail rows into the detail holder. For each
     * serial, the pay-ref records are looked up and flagged according to iPayType. For types 1 and
     * 4 a duplicate check then runs. Finally a pack number is drawn from Bill, stamped on the main
     * and detail rows, and both are saved.
     */
    public void saveThirdPackMainAndDetail(String[] iVisaSerialNo, String iPayType,String[] iPlanFee)throws Exception
    {
       DbPool     dbpool = new DbPool();
   // The pool is opened before the try, so if opening fails nothing is rolled back or closed.
   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        // Collects the records to flag after the loop. For types 1 and 4 it gains at most one row
        // per serial, copied from blPrpJpayRefRecOld.
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        BLPrpJpayRefRec   blPrpJpayRefRecOld   =   new   BLPrpJpayRefRec(); 
        try
        {
        	dbpool.beginTransaction();
       	 String  condition = "";
       	  String  paymentNoList = "";
       		for( int i = 0; i < iVisaSerialNo.length; i ++ ){
       			//单引号转义后再拼入SQL
       			String visaSerialNo = iVisaSerialNo[i] == null ? null : iVisaSerialNo[i].replace("'", "''");
       			
       		// Types 1 and 4 only look records up here and flag them later, after the duplicate
       		// check. The condition joins the rows aliased l to unpaid pay-ref records p of type C
       		// with commission flag 1. It matches on compensate number, payment type and, when l
       		// has one, coinsurance code. It keeps the record whose plan fee is the largest among
       		// the matching coinsurance and ordinary records.
       		if(!"".equals(iPayType)&&("1".equals(iPayType)||"4".equals(iPayType))){
       				//查询该支付号下尚未打包的收付记录
        	condition  =  "  l.serialno='"+visaSerialNo+"' and l.compensateno=p.certino " +
        		" And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))" +
        		" and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='1' and p.certitype = 'C' ";
       				//只取计划金额最大的一条
        			condition  +=  " and p.planfee in (   select max(f.planfee) from  (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               Where Certitype = 'C' And Payrefreason = 'GS60'                                           Union All                                                                                  Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    Where Certitype In ('C', 'Y', 'Z')) f                                   where f.certino = p.certino      and f.certitype In ('C', 'Y', 'Z')      And ((p.coinscode is not Null And f.coinscode = p.coinscode) Or (p.coinscode Is  Null))     and f.payrefreason = p.payrefreason      and f.paycommissionflag = '1'      and f.payrefdate is null   )";
       			blPrpJpayRefRecOld.queryRefrecByPayMentNo(dbpool,condition);
        	if(blPrpJpayRefRecOld.getSize()>0){
        		// Only the first row returned is kept. A serial with no match adds nothing here
        		// but still enters the duplicate-check list.
        		blPrpJpayRefRec.setArr(blPrpJpayRefRecOld.getArr(0));
        	}

        	// Builds a quoted, comma-separated list from the escaped values. For the serials A and
        	// B'C it gives 'A','B''C'.
        	if(i==0){
        		paymentNoList = paymentNoList + "'" + visaSerialNo + "'";
        	}else{
        		paymentNoList = paymentNoList + ",'" + visaSerialNo + "'";
        	}
 
       		}else if("2".equals(iPayType)){
       			// Type 2 flags each matching record with commission flag 2 at once, then sets the
       			// serial's status row to 5. The same holder is walked again after the duplicate
       			// check, so whatever rows it holds at that point get the flag write a second time.
       			condition =  " visaSerialNo = '"+visaSerialNo+"'";
       			blPrpJpayRefRec.queryThirdPay(dbpool,condition);
       			for(int m=0;m<blPrpJpayRefRec.getSize();m++)
       			{
       				blPrpJpayRefRec.getArr(m).setPayCommissionFlag("2");
       				blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(m).getPayRefReason(),"2",blPrpJpayRefRec.getArr(m).getCertiType(),blPrpJpayRefRec.getArr(m).getSerialNo(),blPrpJpayRefRec.getArr(m).getPayRefTimes(),blPrpJpayRefRec.getArr(m).getCertiNo());
       			}
       			BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
       			// The status update gets the original serial, not the escaped copy used in the
       			// condition.
       			blPrpJsxfPay.updatePayStatus(dbpool,iVisaSerialNo[i],"","5");  
       		}else if("9".equals(iPayType)){
       			// Type 9 follows the type 2 path but writes commission flag 7. The later loop also
       			// writes 7 for this type.
       			condition =  " visaSerialNo = '"+visaSerialNo+"'";
       			blPrpJpayRefRec.queryThirdPay(dbpool,condition);
       			for(int m=0;m<blPrpJpayRefRec.getSize();m++)
       			{
       				blPrpJpayRefRec.getArr(m).setPayCommissionFlag("7");
       				blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(m).getPayRefReason(),"7",blPrpJpayRefRec.getArr(m).getCertiType(),blPrpJpayRefRec.getArr(m).getSerialNo(),blPrpJpayRefRec.getArr(m).getPayRefTimes(),blPrpJpayRefRec.getArr(m).getCertiNo());
       			}
       			BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
       			blPrpJsxfPay.updatePayStatus(dbpool,iVisaSerialNo[i],"","5");  
       		}else if("3".equals(iPayType)){
    			// Type 3 uses the JX record holder, whose flag update also takes the calc date as
    			// part of the key, and it sets the JJX status row to 5. These rows are not added
    			// to blPrpJpayRefRec. Any other pay type flags nothing but still reaches the pack
    			// save below.
    			condition =  " visaSerialNo = '"+visaSerialNo+"'";
       			BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
       			blPrpJXpayRefRec.query(dbpool, condition) ;
       			for(int m=0;m<blPrpJXpayRefRec.getSize();m++){
       				blPrpJXpayRefRec.getArr(m).setPayCommissionFlag("2");
       				blPrpJXpayRefRec.updateFlagForThirdPack(dbpool,blPrpJXpayRefRec.getArr(m).getPayRefReason(),"2",blPrpJXpayRefRec.getArr(m).getCertiType(),blPrpJXpayRefRec.getArr(m).getSerialNo(),blPrpJXpayRefRec.getArr(m).getPayRefTimes(),blPrpJXpayRefRec.getArr(m).getCertiNo(),blPrpJXpayRefRec.getArr(m).getCalcDate());
       			}
       			BLPrpJJXPay blPrpJJXfPay = new BLPrpJJXPay();
       			blPrpJJXfPay.updatePayStatus(dbpool,iVisaSerialNo[i],"","5");  
       		}
        }

       	// The duplicate check opens its own pool and transaction, so it reads committed data only.
       	// For types 1 and 4 nothing has been written before this point.
       	boolean ifSameMessage = false;     
       	String sameMessage = "";
       	if(!"".equals(iPayType)&&("1".equals(iPayType)||"4".equals(iPayType))){
       		//检查打包数据中是否有重复或已支付的数据
       		sameMessage = checkIfSameByPaymentNo(paymentNoList);
       		String [] sameMessageList = sameMessage.split("&");
       		// The check answers "true&detail" or "false&无". On a hit the message is set and the
       		// exception is thrown. The catch below then replaces the message with the generic
       		// failure text, so the detail survives only in the exception message.
       		if(sameMessage.length() > 0 && "true".equals(sameMessageList[0])){
       			ifSameMessage = true;
       			setMessage("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);
       			throw new  Exception("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);			
       		}

       	}
       		// ifSameMessage is set to true only right before a throw, so this block runs on every
       		// path that reaches it.
       		if( !ifSameMessage ){	         
           	// The pay-ref flag is 7 for type 9 and 2 for all other types. Records with reason GS60
           	// are written through the coinsurance variant, which also takes the coinsurance code
           	// as a key.
           	if("9".equals(iPayType)){
           		for(int n=0;n<blPrpJpayRefRec.getSize();n++){
           			blPrpJpayRefRec.getArr(n).setPayCommissionFlag("7");
           			if("GS60".equals(blPrpJpayRefRec.getArr(n).getPayRefReason()))
           			blPrpJpayRefRec.updateFlagForThirdPack_coins(dbpool,blPrpJpayRefRec.getArr(n).getCoinsCode(),blPrpJpayRefRec.getArr(n).getPayRefReason(),"7",blPrpJpayRefRec.getArr(n).getCertiType(),blPrpJpayRefRec.getArr(n).getSerialNo(),blPrpJpayRefRec.getArr(n).getPayRefTimes(),blPrpJpayRefRec.getArr(n).getCertiNo());
           		    else
           			blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(n).getPayRefReason(),"7",blPrpJpayRefRec.getArr(n).getCertiType(),blPrpJpayRefRec.getArr(n).getSerialNo(),blPrpJpayRefRec.getArr(n).getPayRefTimes(),blPrpJpayRefRec.getArr(n).getCertiNo());
           		}
           		
           	}else{
           		for(int n=0;n<blPrpJpayRefRec.getSize();n++){
           			blPrpJpayRefRec.getArr(n).setPayCommissionFlag("2");
           			if("GS60".equals(blPrpJpayRefRec.getArr(n).getPayRefReason()))
           				blPrpJpayRefRec.updateFlagForThirdPack_coins(dbpool,blPrpJpayRefRec.getArr(n).getCoinsCode(),blPrpJpayRefRec.getArr(n).getPayRefReason(),"2",blPrpJpayRefRec.getArr(n).getCertiType(),blPrpJpayRefRec.getArr(n).getSerialNo(),blPrpJpayRefRec.getArr(n).getPayRefTimes(),blPrpJpayRefRec.getArr(n).getCertiNo());
           		        else
           				blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(n).getPayRefReason(),"2",blPrpJpayRefRec.getArr(n).getCertiType(),blPrpJpayRefRec.getArr(n).getSerialNo(),blPrpJpayRefRec.getArr(n).getPayRefTimes(),blPrpJpayRefRec.getArr(n).getCertiNo());
           		}   		
           	}
           	Bill bill = new Bill();
	    	String billNo = ""; int intYear = 0;
	    	// The year is the first four characters of the pack date, so the date must start with
	    	// a four-digit year. A shorter or non-numeric date throws, and everything is rolled
	    	// back.
	    	intYear = Integer.parseInt( getArr(0).getPackDate().substring(0, 4) );
	    	// Bill.getNo draws the next pack number for this unit and year. An empty result means
	    	// no number range was set up for them, and the whole packing is rolled back.
	    	billNo = bill.getNo("prpjpackmain", "0501", getArr(0).getPackUnit(), intYear, "00"); 
	    	if( billNo.equals("") )
	    	{
	    		throw new UserException(-96, -1167, "prpjpackmain", getArr(0).getPackUnit()+"在" +  intYear + "年度没有作 打包号 单号初始化！");
	    	}
	    	// Every detail row takes the same pack number, but only main row 0 gets it, so any
	    	// further main rows are saved without it.
	    	for(int i = 0; i < getBLPrpJpackDetail().getSize(); i ++ )
	    	{
	    		getBLPrpJpackDetail().getArr(i).setPackNo(billNo);	
	    	}
	    	getArr(0).setPackNo(billNo);

	    	// Main rows go in before the details, both on this transaction's pool.
	    	save(dbpool);
	    	blPrpJpackDetail.save( dbpool );  
	    	setMessage("支付信息打包成功！");
	    	// Only type 1 pushes third-party pay flag 5 onto the payment main rows of these
	    	// serials. Type SZ makes the update build its list from the array.
	    	if(!"".equals(iPayType)&&"1".equals(iPayType)){
	    		updateClaimThirdPayFlag(dbpool,iVisaSerialNo,"","SZ","5");
	    	}//赔款支付三方打包时更新状态
	    	// The commit is the last step, so any failure above, including the duplicate check,
	    	// leaves nothing of this pack.
	    	dbpool.commitTransaction();
	    	}
        
        }catch (Exception exception)
        {
          // Rolls back every flag and insert, replaces the message with the failure text and
          // rethrows, so the caller also sees the error.
          exception.printStackTrace(); 
          dbpool.rollbackTransaction();
          setMessage("支付信息打包失败！");
          throw exception;
        }
        finally
        {
          dbpool.close();
        }
      }

    /**
     * 修改支付状态为退回
     */
    public void updateForPayMessage(String[] iPaymentNo) throws Exception {
        // Marks the given payment numbers as returned. Each number is escaped and quoted into one
        // IN list, then prplpay and prplpaymain rows get vflag 9 together. An empty array leaves
        // the list empty, and the statements end in "in ()".
        String lSQL = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();

            // prplpay is matched on serialNo and prplpaymain on paymentNo, both with the same
            // list.
            String sql = "update prplpay set vflag='9' where serialNo in (" +
                         lSQL + ")";

            dbpool.update(sql);

            String Msql = "update prplpaymain set vflag='9' where paymentNo in (" +
                          lSQL + ")";

            dbpool.update(Msql);

            dbpool.commitTransaction();
            setMessage("退回成功！");
        } catch (Exception e) {
            // A failure is rolled back and only reported through the message. The method returns
            // normally, so the caller must read getMessage.
            setMessage("退回失败！");
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Marks payments as paid on the caller's pool. It begins a transaction but neither commits nor
     * rolls back, so the caller decides. An exception is swallowed and shows only in the message.
     */
    public void updateToPayFlag(DbPool dbpool, String[] iPaymentNo,
                                String userCode) throws Exception {
        String lSQL = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        try {
            dbpool.beginTransaction();

            ChgDate chg = new ChgDate();
            // The pay date is the current time to the minute, and the pay code is the escaped user
            // code.
            String sql =
                    "update prplpay set payflag='1',payDate =to_date('" +
                    chg.getCurrentTime("yyyy-MM-dd HH:mm") +
                    "','yyyy-MM-dd HH24:mi:ss')," +
                    "paycode='" + escapeSqlLiteral(userCode) + "' where serialNo in (" + lSQL +
                    ")";

            dbpool.update(sql);

            // Payment main rows get pay flag 1 and third-party pay flag 7.
            String Msql = "update prplpaymain set payflag='1',thirdpayflag = '7' where paymentNo in (" +
                          lSQL + ")";

            dbpool.update(Msql);
            
            // Claim bill rows reached through prplpaybill for these payments get a zero pay amount
            // and pay flag 1. backVaLiDateAndFlag and updateBackReasonToPay later restore them
            // from sumpaid with flag 2.
            String billsql = "update PrpLclaimBillManager r set r.payamount = 0, r.payflag = '1'  where (r.registno, r.compensateno, r.serialno) in  (select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where ll.paymentno in (" + lSQL + "))";
            
            dbpool.update(billsql);
            
            setMessage("更新成功！");
        } catch (Exception e) {
            setMessage("更新失败！");
        }
    }

    
	/**
     * 记录支付的退回原因
     */
    public void updateToPackDetail(String[] iPaymentNo, String reason,
                                   String iComCode, String iUserCode) throws
            Exception {
        // allPaymentNo keeps the raw numbers, separated by spaces, for the result message. lSQL
        // holds the escaped, quoted IN list.
        String lSQL = "";
        String allPaymentNo = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            allPaymentNo += iPaymentNo[i] + " ";

            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

            // Whether any detail row exists for these numbers decides where the reason goes. If
            // one exists, the reason goes into the pack details. Otherwise it goes into the
            // payment main rows, together with the back date, user and company.
            blPrpJpackDetail.query(dbpool, " visaSerialNo in (" + lSQL + ")");
            String sql = "";

            if (blPrpJpackDetail.getSize() > 0) {

                //当有了打包号，修改打包号中的退回原因
                sql =
                        "update prpjpackdetail set backReason = '" + escapeSqlLiteral(reason) +
                        "' where visaSerialNo in (" +
                        lSQL +
                        ") and packno in (select max(packno) from prpjpackdetail where visaserialno in (" +
                        lSQL +
                        ") group by packno)";
            } else {

                //当没有打包号，修改支付主表中的退回原因、退回日期、退回人员及机构
                sql = "update prplpaymain set payRemark = '" + escapeSqlLiteral(reason) +
                      "',backDate = to_date('" +
                      operatorTime +
                      "','yyyy-MM-dd HH24:mi'),backOperatorCode ='" + escapeSqlLiteral(iUserCode) +
                      "',backComCode ='" + escapeSqlLiteral(iComCode) + "' where paymentno in (" +
                      lSQL + ")";

            }

            dbpool.update(sql);
            dbpool.commitTransaction();
            setMessage("更新成功！支付编号为：" + allPaymentNo);
        } catch (Exception e) {
            setMessage("更新失败！");
            // As in updateForPayMessage, the failure is rolled back and swallowed, and only the
            // message tells the caller.
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }



    /**
     * update the perperties that have been changed according to a dbpool
     *
     * @param dbpool the perpared Dbpool
     */
    public void update(DbPool dbpool) throws Exception {
        // Writes every held row through one reused DB object, inside the caller's transaction.
        DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
        int i = 0;

        for (i = 0; i < schemas.size(); i++) {
            dbPrpJpackMain.setSchema((PrpJpackMainSchema) schemas.get(i));
            dbPrpJpackMain.update(dbpool);
        }
    }


    /**
     * update the perperties that have been changed according to the screen
     *
     */
    public void update() throws Exception {
        // Runs update(dbpool) in its own transaction. A failure on any row rolls back all of them
        // and is rethrown.
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();
            update(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Approves ("1"), submits ("0") or returns (any other flag) the given packs. iPackNo goes raw
     * into an IN list, so it must already be a quoted list such as 'P1','P2'. On approval each
     * pack is checked for duplicates first. If none is found, the main and detail flags, the
     * approver data and the pay status rows are updated and committed.
     */
    public void updateApproveFlag(String iPackNo, String iApproveFlag,
                                  String iComCode, String iUserCode,
                                  String iBackReason) throws Exception {
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        BLPrpJpackDetail blPrpJpackDetail0 = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + iPackNo + ")";

            // A submission always stores the fixed suggestion text, whatever reason was passed.
            if ("0".equals(iApproveFlag)) {
                iBackReason = "提交审批";
            }

            // Replaces this object's rows with the selected packs. The loops below read them back
            // by index.
            this.query(dbpool, iWherePart);
            // All details of the selected packs, loaded once and used for the flag and status
            // updates further down.
            blPrpJpackDetail0.query(dbpool, iWherePart);
            String nowPackno = "";
            //若审批成功,则打包号中的重复数据不允许支付。
            if ("1".equals(iApproveFlag)) {
                for (int idx = 0; idx < this.getSize(); idx++) {
                    blPrpJpackDetail.query(dbpool, " packNo = '" +
                                           this.getArr(idx).getPackNo() + "'");
                    nowPackno = "'" + this.getArr(idx).getPackNo() + "'";
                    //校验打包数据中是否含有重复或已支付数据
                    if ((!"".equals(this.getArr(idx).getPayType())) &&
                        ("1".equals(this.getArr(idx).getPayType()) ||
                         "2".equals(this.getArr(idx).getPayType()) ||
                         "3".equals(this.getArr(idx).getPayType()) ||
                         "4".equals(this.getArr(idx).getPayType()) ||
                         "5".equals(this.getArr(idx).getPayType()) ||
                         "6".equals(this.getArr(idx).getPayType()))) {
                        // The check runs per pack, with only that pack's number quoted. It opens
                        // its own pool, so it sees committed data only.
                        String sameMessage = checkIfSameMessage(nowPackno, null);
                        String[] sameMessageList = sameMessage.split("&");
                        // Once a duplicate is found, ifSameMessage stays true. The claim-flag step
                        // is then skipped for this pack and every later one, and the block that
                        // writes and commits never runs. Claim flags already written for earlier
                        // packs are left uncommitted when the pool closes.
                        if (sameMessageList.length > 0 && sameMessageList[0].equals("true")) {
                            ifSameMessage = true;
                            this.setMessage("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                        }
                    }

                    if (!ifSameMessage) {
                        if (!"".equals(this.getArr(idx).getPayType()) &&
                            ("1".equals(this.getArr(idx).getPayType()) ||
                             "4".equals(this.getArr(idx).getPayType()) ||
                             "6".equals(this.getArr(idx).getPayType()))) {
                            new BLPrpJpackRefRec();
                            if ("1".equals(iApproveFlag)) {
                                // Pay types 1, 4 and 6 set third-party pay flag 6 on the payment
                                // main rows behind this pack.
                                updateClaimThirdPayFlag_packno(dbpool,
                                        this.getArr(idx).getPackNo(), "ZFC", "6");
                            } else if ("0".equals(iApproveFlag)){
                                updateClaimThirdPayFlag_packno(dbpool,
                                        this.getArr(idx).getPackNo(), "ZFC", "3");
                            }
                        }
                    }
                }
            }
            if (!ifSameMessage) {
                for (int num = 0; num < this.getSize(); num++) {
                    this.getArr(num).setApproveFlag(iApproveFlag);
                    this.getArr(num).setApproveCode(iUserCode);
                    this.getArr(num).setApproveUnit(iComCode);
                    this.getArr(num).setApproveDate(approveTime);
                    this.getArr(num).setSuggestion(iBackReason);
                }

                //同步更新明细的审批标志及微伴支付状态
                for (int i = 0; i < blPrpJpackDetail0.getSize(); i++) {

                    // Each detail row is written on its own, with the approve flag replaced and
                    // the other fields as loaded.
                    DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
                    dbPrpJpackDetail.setSchema(blPrpJpackDetail0.getArr(i));
                    dbPrpJpackDetail.setApproveFlag(iApproveFlag);
                    dbPrpJpackDetail.update(dbpool);

                    //审批时修改微伴数据   审批中：6 退回：5
                    //共8种状态
                    // 0未打包、1打包未审批、2收单中、3批次支付中、4支付完成、审批中:6 退回：5、发送厦门： 7
                    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                    String payStatus = "";
                    // The pay status follows the approve flag: 1 gives 6, 0 gives 5, and anything
                    // else gives 0. The same value goes to both status tables for the serial.
                    if ("1".equals(iApproveFlag)) {
                        payStatus = "6";
                    } else if ("0".equals(iApproveFlag)) {
                        payStatus = "5";
                    } else {
                        payStatus = "0";
                    }
                    blPrpJsxfPay.updatePayStatus(dbpool,
                                                 dbPrpJpackDetail.getVisaSerialNo(),
                                                 "", payStatus);
                    //如果是JJX的微伴，更新状态
                    BLPrpJJXPay blPrpJJXPay1 = new BLPrpJJXPay();
                    blPrpJJXPay1.updatePayStatus(dbpool,dbPrpJpackDetail.getVisaSerialNo(),"",payStatus);
                }

                //更新数据库
                this.update(dbpool);
                String strMessage = "";

                if ("1".equals(iApproveFlag)) {
                    strMessage = "审批成功！";
                } else if ("0".equals(iApproveFlag)) {
                    strMessage = "提交审批！";
                } else {
                    strMessage = "退回成功！";
                }

                this.setMessage(strMessage);

                // The commit is reached only when no duplicate was found.
                dbpool.commitTransaction();
            }
        } catch (Exception e) {
            // errMessage is still empty here, so the message is just the failure text. The error
            // is rolled back and not rethrown.
            e.printStackTrace();
            this.setMessage("操作失败！" + errMessage);
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }
    //解除打包号
    public void firePackNo(String iPackNo, String iComCode, String iUserCode) throws
            Exception {
        // Releases packs. For each pack, its pay-ref records go back to commission flag 1
        // according to pay type, and the status rows are reset. The detail and main rows get
        // approve flag 3, with the releasing user, company and time. iPackNo goes raw into an IN
        // list, so it must already be quoted. Any failure rolls back and is rethrown.
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        new BLPrpJplanFee();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String paymentNoList = "";
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + iPackNo + ")";

            // Loads the packs into this object, replacing any rows it held.
            this.query(dbpool, iWherePart);

            for (int s = 0; s < this.getSize(); s++) {
                // The pay type of the main row decides how the serials of its details are
                // released.
                String iPayType = this.getArr(s).getPayType();
                String nowQuery = " packno = '" + this.getArr(s).getPackNo() +
                                  "'";

                // The same holder is reused for each pack, and its rows are written back after
                // that pack's loop.
                blPrpJpackDetail.query(dbpool, nowQuery);

                for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                    blPrpJpackDetail.getArr(i).getPackNo();
                    String visaSerialNo = blPrpJpackDetail.getArr(i).
                                          getVisaSerialNo();
                    String planSQL = " visaSerialNo='" + visaSerialNo + "'";
                    String CSQL = "";

                    if ((!"".equals(iPayType)) &&
                        ("1".equals(iPayType) || "4".equals(iPayType))) {
                        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
                        String paymentNo = visaSerialNo;

                        // Finds the packed records (commission flag 2) of types Y, C and Z for
                        // this payment that are still unpaid, keeping the largest plan fee. Unlike
                        // the packing condition, this subquery reads only prpjpayrefrec, not the
                        // coinsurance table.
                        String Ccondition = "  l.serialno='" + paymentNo +
                        							  "' and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='2' and p.certitype in('Y', 'C','Z') ";
                        Ccondition += " and p.planfee in (   select max(f.planfee)     from prpjpayrefrec f    where f.certino = p.certino      and f.payrefreason = p.payrefreason      and f.paycommissionflag = '2'      and f.payrefdate is null      and f.certitype in('Y', 'C','Z')   )";

                        // This overload is called without the transaction's pool.
                        blPrpJpayRefRec.queryRefrecByPayMentNo(Ccondition);

                        for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                            blPrpJpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJpayRefRec.getArr(m).getCertiType(),
                                    blPrpJpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJpayRefRec.getArr(m).getCertiNo());
                        }

                        // Collects released payment numbers of types 1 and 4 as a quoted list, for
                        // one claim-flag update after the loop.
                        if (!"".equals(paymentNoList)) {
                            paymentNoList += ",'" + paymentNo + "'";
                        } else {
                            paymentNoList += "'" + paymentNo + "'";
                        }

                    } else if ("2".equals(iPayType)) {
                        // Type 2 flags every record with this serial back to 1 and sets the status
                        // row to 3.
                        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

                        blPrpJpayRefRec.queryThirdPay(dbpool, planSQL);

                        for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                            blPrpJpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJpayRefRec.getArr(m).getCertiType(),
                                    blPrpJpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJpayRefRec.getArr(m).getCertiNo());
                        }
                        
                        //修改微伴表支付状态 0未打包、1打包未审批、2收单中、3批次支付中、4支付完成
                        BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                        blPrpJsxfPay.updatePayStatus(dbpool, visaSerialNo, "","3");
                    }  
                    else if ("3".equals(iPayType)) {
                        // Type 3 does the same through the JX holder and its calc-date key, and
                        // sets the JJX status row to 3.
                        BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();

                        blPrpJXpayRefRec.query(dbpool, planSQL);

                        for (int m = 0; m < blPrpJXpayRefRec.getSize(); m++) {
                            blPrpJXpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJXpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJXpayRefRec.getArr(m).getCertiType(),
                                    blPrpJXpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJXpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJXpayRefRec.getArr(m).getCertiNo(),
                                    blPrpJXpayRefRec.getArr(m).getCalcDate());
                        }
                        //更新PRPJJXPAY支付状态
                        BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();

                        blPrpJJXPay.updatePayStatus(dbpool, visaSerialNo, "","3");
                    }
                    // Any other pay type changes no records but still marks the detail rows
                    // released.
                    blPrpJpackDetail.getArr(i).setApproveFlag("3");//解除打包号
                }
                blPrpJpackDetail.update(dbpool);

                // The release data is stored on the main row in memory and written by the single
                // update after the loop.
                this.getArr(s).setApproveFlag("3"); //解除打包号
                this.getArr(s).setFireCode(iUserCode);
                this.getArr(s).setFireUnit(iComCode);
                this.getArr(s).setFireDate(approveTime);
            }

            //更新数据库
            this.update(dbpool);

            // The success message is set before the claim-flag update and the commit. If either
            // fails, the catch overwrites it.
            this.setMessage("解除打包号成功！");
            // allpaymentNo is passed as an already quoted list, so the ZFC type uses it as it is
            // instead of building one from the array.
            if(!"".equals(paymentNoList)){
                updateClaimThirdPayFlag(dbpool,null,paymentNoList,"ZFC","3");
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            this.setMessage("解除打包号失败！");
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * String.valueOf turns null into the text null, and single quotes are doubled, so a'b becomes
     * a''b.
     */
    private static String escapeSqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

  /**
   * Pays the packs ticked on the request page and, for commission and wage packs, creates the
   * voucher. The fees of the ticked rows are summed, details and mains are loaded, and per-pack
   * serial lists are built. Depending on payWay, the payment is then sent per row, sent as one
   * batch, or not sent at all. Success moves flags to X, and to 4 after a voucher. An exception
   * rolls back and is rethrown, and the finally block writes flag 6 or 5 in a new commit.
   */
  public String thirdPayToTradeAndVoucher(HttpServletRequest request , PrpDuserDto user, String strPayRefdate , String strPayRefUnit)throws Exception{
    BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

    BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
    BLPrpJpayRefRec blPrpJpayRefRecGY = new BLPrpJpayRefRec();
    BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

    BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();

    ChgDate idate = new ChgDate();

    String strMessage = "";//申请并支付返回的信息，一块给用户提示
    boolean isTradeSuccess = false;//标识交易是否成功，只有交易成功后才进行生成结算单的操作
    boolean isGenVoucherSuccess = true;//true by default; set to false when an exception is thrown, so that the finally block saves the ApproveFlag change.
    String approveFlag = "";//标识ApproveFlag，更新主表时使用
    String strPackNo = "";
    String[] strpaymentNo = null;
    DbPool dbpool = new DbPool();
    // The pool is opened before the try, and the finally block closes it.
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
    String merId = "";
    boolean ifNullMerId = false;

    String strPayWay = request.getParameter("payWay");

    // Holds the main rows that get the final flags, the pay way and the trade message.
    BLPrpJpackMain blPrpJpackMain_nn = new BLPrpJpackMain();
    String mainMessage = "";

    try{
      dbpool.beginTransaction();
      //申请支付页面的信息
      String[] arrPackNo = request.getParameterValues("packNo");
      // packNo, packFee and checkFlag are parallel arrays indexed by table row. A missing
      // checkFlag array throws and rolls back.
      String[] arrPackFee = request.getParameterValues("packFee");
      String[] arrCheckFlag = request.getParameterValues("checkFlag");

      String strVisaCode = "";
      String strVisaSerialNo = "";
      double dbPayRefFee = 0;
      PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
      String iMessage = "";

      String bankPayWay = request.getParameter("bankPayWay");
      String AccountNo = request.getParameter("AccountNo");
      String arrRemark = request.getParameter("Remark");

      String arrAuxNumber = request.getParameter("AuxNumber");
      String bankCode = "";
      // Only rows ticked Y count. With fees 100.00 and 50.50 on two ticked rows, dbPayRefFee is
      // 150.5 and strPackNo becomes 'P1','P2', with inner quotes doubled.
      for(int i=0;i<arrCheckFlag.length;i++){
        if("Y".equals(arrCheckFlag[i])){
          dbPayRefFee += Double.parseDouble(arrPackFee[i]);
          //打包号拼入SQL条件，单引号需转义
          if(!"".equals(strPackNo)){
            strPackNo = strPackNo +",'"+arrPackNo[i].replace("'", "''")+"'";
          }else{
            strPackNo = strPackNo + "'"+arrPackNo[i].replace("'", "''")+"'";
          }
        }
      }

      // Details come back ordered by pack and log number, and the loops below index them in that
      // order.
      blPrpJpackDetail.query(dbpool," packNo in ("+strPackNo+") order by packno,logno");

      blPrpJpackMain_nn.query(dbpool," packNo in("+strPackNo+")");

      //收集需要生成结算单的单证类型和流水号
      String[] iPackNo = new String[blPrpJpackDetail.getSize()];
      BLPrpJpayRefRec blPrpJpayrefrecNew =  new BLPrpJpayRefRec();
      // Filled only for pay types 1 and 4. The entries for other rows stay null.
      strpaymentNo = new String[blPrpJpackDetail.getSize()];

      for(int n=0;n<blPrpJpackDetail.getSize();n++){
          PrpJpackDetailSchema prpJpackDetailSchema = blPrpJpackDetail.getArr(n);
          BLPrpJpackMain iblPrpJpackMain = new BLPrpJpackMain();
          // Each detail re-reads its own pack's main row to learn the pay type.
          iblPrpJpackMain.query(dbpool,"packNo in ('"+prpJpackDetailSchema.getPackNo()+"')");
          // For types 1 and 4, the serials sent to the voucher step are the visa serials of the
          // pay-ref records linked to this payment through the pack-ref table. Each is sent with
          // the code COMMISSION.
          if(iblPrpJpackMain.getSize()>0 && ("1".equals(iblPrpJpackMain.getArr(0).getPayType())||
                                             "4".equals(iblPrpJpackMain.getArr(0).getPayType()))){
            String paymentNo = blPrpJpackDetail.getArr(n).getVisaSerialNo();
            String nowPackNo = blPrpJpackDetail.getArr(n).getPackNo();
            BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
            strpaymentNo[n] = paymentNo;
            //查询该收付编号在打包关联表中的记录
            String queryPackRefec = "paymentno='"+paymentNo+"' and packno='"+nowPackNo+"'";
            blPrpJpackRefRec.query(dbpool,queryPackRefec);
            for(int si=0;si<blPrpJpackRefRec.getSize();si++){
              // The five key fields of the pack-ref row select the pay-ref record.
              String payrefrec = " certiType='"+blPrpJpackRefRec.getArr(si).getCertiType()+
                                 "' and serialNo='"+blPrpJpackRefRec.getArr(si).getSerialNo()+
                                 "' and certiNo='"+blPrpJpackRefRec.getArr(si).getCertiNo()+
                                 "' and payrefreason='"+blPrpJpackRefRec.getArr(si).getPayRefReason()+
                                 "' and payreftimes='"+blPrpJpackRefRec.getArr(si).getPayRefTimes()+"'";
              // Each matching pay-ref record adds its visa serial. A payment with no pack-ref rows
              // adds nothing.
              blPrpJpayRefRec.queryThirdPay(dbpool,payrefrec);
              for(int idex=0;idex<blPrpJpayRefRec.getSize();idex++){
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo+","+blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode+",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode+"COMMISSION";
                }
              }
            }
            // Node type 2 is passed to the voucher step. Types 1 and 4 set neither IsAll nor IsJX,
            // so when all the packs are of these types the voucher step below is skipped.
            blPrpJpayRefMain.setNodeType("2");
          }else if(iblPrpJpackMain.getSize()>0 && "2".equals(iblPrpJpackMain.getArr(0).getPayType())){
           if(!"".equals(strVisaSerialNo)){
             strVisaSerialNo = strVisaSerialNo+","+blPrpJpackDetail.getArr(n).getVisaSerialNo();
             strVisaCode = strVisaCode+",COMMISSION";
           }else{
             strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
             strVisaCode = strVisaCode+"COMMISSION";
           }
            iPackNo[n] = prpJpackDetailSchema.getPackNo();
            blPrpJpayRefMain.setIsAll("2");              //簇单结制单区分
            blPrpJpayRefMain.setPayRefNoType("PT");
          }else if(iblPrpJpackMain.getSize()>0 && "3".equals(iblPrpJpackMain.getArr(0).getPayType())){
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo+","+blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode+",WAGE";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode+"WAGE";
            }
            iPackNo[n] = prpJpackDetailSchema.getPackNo();
            blPrpJpayRefMain.setIsJX("1");
          }
      }
      // The two strings grow in step, one code per serial, so after the split the arrays line up
      // by index. If nothing was collected, both stay null.
      String[] arrVisaCode = null;
      String[] arrVisaSerialNo = null;
      if(!"".equals(strVisaSerialNo)){
        arrVisaCode = strVisaCode.split(",");
        arrVisaSerialNo = strVisaSerialNo.split(",");
      }
      //bl表赋值
      String currentTime = idate.getCurrentTime(" HH:mm:ss");
      BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
      // The voucher header gets ref-no type 2, currency CNY, and the session user as payer. The
      // pay unit is used as both unit and center code.
      prpJpayRefMainSchema.setPayRefNoType("2");
      prpJpayRefMainSchema.setCurrency2("CNY");//币种，默认为人民币
      prpJpayRefMainSchema.setPayRefCode(user.getUserCode());
      prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit);// 收款人单位代码
      prpJpayRefMainSchema.setPayRefDate(strPayRefdate);
      prpJpayRefMainSchema.setIdentifyNumber("0");
      // A date shorter than 12 characters, such as yyyy-MM-dd, gets the time appended to make
      // yyyy-MM-dd HH:mm:ss. A longer value is kept as it is. A null strPayRefdate throws here.
      if(!strPayRefdate.equals("")&&strPayRefdate.length()<12)
      prpJpayRefMainSchema.setPayRefDatetime(strPayRefdate+currentTime);
      else
      prpJpayRefMainSchema.setPayRefDatetime(strPayRefdate);
      prpJpayRefMainSchema.setPayRefFee(dbPayRefFee+"");
      prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);
      blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
      BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
      String strAccountNature = "";


      // The two third-party ways look up the unit's virtual account with account nature 10 or 12.
      // When one is found, pay way 221 and that account's number and bank are used. Otherwise the
      // request values stay.
      if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 10); //银联科技划付款虚拟账户
          if (blAccBankAccount.getSize() > 0){
              bankPayWay = "221";
              AccountNo = blAccBankAccount.getArr(0).getAccountCode();
              bankCode =blAccBankAccount.getArr(0).getBankCode();
              strAccountNature="10";
          }
      } else if(null != strPayWay && "allinPay".equals(strPayWay)) {
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 12); //通联科技划付款虚拟账户
          if (blAccBankAccount.getSize() > 0){
              bankPayWay = "221";
              AccountNo = blAccBankAccount.getArr(0).getAccountCode();
              bankCode =blAccBankAccount.getArr(0).getBankCode();
              strAccountNature="12";
          }
      }else {
          // Any other way reads the AccountNo parameter as bank/account/nature: "B1/ACC9/1" gives
          // bank code B1, account ACC9 and nature 1. Fewer than three parts throws and rolls back.
          if(null != AccountNo && !"".equals(AccountNo)){
            String arrBankAccount[] = Str.split(AccountNo,"/");
            bankCode = arrBankAccount[0];
            AccountNo = arrBankAccount[1];
            strAccountNature = arrBankAccount[2];
          }
      }
      BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
      PrpJpayRefDetailSchema prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
      // One pay-way row carries the whole summed amount.
      prpJpayRefDetailSchema.setSerialNo("1");
      prpJpayRefDetailSchema.setPayWay(bankPayWay);
      prpJpayRefDetailSchema.setBankCode(bankCode);
      prpJpayRefDetailSchema.setBankName("");

      if(null != AccountNo && !"".equals(AccountNo)){
        prpJpayRefDetailSchema.setAccountNo(AccountNo);
      }
      prpJpayRefDetailSchema.setAccountName("");
      prpJpayRefDetailSchema.setCurrency2("CNY");
      prpJpayRefDetailSchema.setPayRefFee(dbPayRefFee+"");

      prpJpayRefDetailSchema.setPayRefDate(strPayRefdate);
      if(!strPayRefdate.equals("")&&strPayRefdate.length()<12)
      prpJpayRefDetailSchema.setPayRefDatetime(strPayRefdate+currentTime);
      else
      prpJpayRefDetailSchema.setPayRefDatetime(strPayRefdate);

      // The account nature is stored in the row's flag.
      prpJpayRefDetailSchema.setFlag(strAccountNature);//借方账户标志位

      prpJpayRefDetailSchema.setRemark(arrRemark);
      // Joins five fields with #: pay way, bank code, account number, account nature and remark.
      // The result is stored as each pack's trade message, and OfflineCreateVoucher reads the
      // fields back by position.
      mainMessage = bankPayWay+"#"+bankCode+"#"+AccountNo+"#"+strAccountNature+"#"+arrRemark;
      BLgenMerSeqID billTest = new BLgenMerSeqID();

      BLThirdPayAndSinPayResult sinPayTest = new BLThirdPayAndSinPayResult();
      boolean isNullMessage = false;

      // The merchant id is read for every pay way, but it is checked only in the per-row branch.
      merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);


      // In the per-row branch, each pending detail is validated and sent as its own payment
      // request.
      if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
          blPrpJpayRefMain.setPayType("unionPay");

          // Serialises per-row sending on this object, so two calls on the same instance do not
          // interleave their requests.
          synchronized (this) {
              for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                  PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
                  // A row at flag 6 that has a merchant sequence was already sent. It moves to 4
                  // without a new request and counts as a successful trade.
                  if ("6".equals(iPrpJpackDetailSchema.getApproveFlag()) && null != iPrpJpackDetailSchema.getMerSeqId() && !"".equals(iPrpJpackDetailSchema.getMerSeqId())) {
                      approveFlag = "4";

                      blPrpJpackDetail.getArr(i).setApproveFlag("4");
                      isTradeSuccess = true;
                  } else {

                      // Rows at 5 or 4 are skipped, with no request and no flag change.
                      if ("5".equals(iPrpJpackDetailSchema.getApproveFlag()) || "4".equals(iPrpJpackDetailSchema.getApproveFlag())) {
                      } else {
                          String merSeqId = "";
                          // A fresh merchant sequence is drawn for each row and kept on the
                          // detail, with batch number 无, before the request goes out.
                          merSeqId = billTest.merSeqId(strPayRefUnit); //商家的交易流水号
                          SinPayReq sinPayReqSchema = new SinPayReq();
                          SinPayRes sinPayResSchema = new SinPayRes();
                          if (null != merSeqId && !"".equals(merSeqId)) {
                              sinPayReqSchema.setMerSeqId(merSeqId);
                              blPrpJpackDetail.getArr(i).setMerSeqId(merSeqId);
                              blPrpJpackDetail.getArr(i).setBatchNo("无");
                              // Each field is measured in GBK bytes, where a Chinese character
                              // counts as two, so a 16-byte sequence passes and 17 bytes fails.
                              // Every failure appends to iMessage and sets isNullMessage. The row
                              // is sent only if no check failed.
                              if (merSeqId.getBytes("GBK").length > 16) {
                                  isNullMessage = true;
                                  iMessage += "交易流水号字节数不能大于16位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易流水号不能为空！<br>";
                          }

                          sinPayReqSchema.setMerDate(idate.getCurrentTime("yyyyMMdd"));

                          if (null != iPrpJpackDetailSchema.getBankAccount() && !"".equals(iPrpJpackDetailSchema.getBankAccount())) {
                              sinPayReqSchema.setCardNo(iPrpJpackDetailSchema.getBankAccount().trim()); //卡或账户号
                              if (iPrpJpackDetailSchema.getBankAccount().getBytes("GBK").length > 32) {
                                  isNullMessage = true;
                                  iMessage += "交易银行账户字节数不能大于32位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易银行账户不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getReceiverfullname() && !"".equals(iPrpJpackDetailSchema.getReceiverfullname())) {
                              sinPayReqSchema.setUsrName(iPrpJpackDetailSchema.getReceiverfullname().trim()); //持卡或账户人名字
                              if (iPrpJpackDetailSchema.getReceiverfullname().getBytes("GBK").length > 60) {
                                  isNullMessage = true;
                                  iMessage += "交易领款人字节数不能大于60位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易领款人不能为空！<br>";
                          }
                          // The bank type is converted by convertThirdBankFromGYBank. A null or
                          // empty result fails the row, just like a missing bank type.
                          if (null != iPrpJpackDetailSchema.getBankType() && !"".equals(iPrpJpackDetailSchema.getBankType())) {
                              String thirdBank = blPrpJthirdPayPublic.convertThirdBankFromGYBank(iPrpJpackDetailSchema.getBankType(),"chinaPay");
                              if (null != thirdBank && !"".equals(thirdBank)) {
                                  if (thirdBank.getBytes("GBK").length > 50) {
                                      isNullMessage = true;
                                      iMessage += "交易开户银行字节数不能大于50位！<br>";
                                  }
                                  sinPayReqSchema.setOpenBank(thirdBank.trim());
                              } else {
                                  isNullMessage = true;
                                  iMessage += "交易开户银行不能为空！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户银行不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getBankProv() && !"".equals(iPrpJpackDetailSchema.getBankProv())) { //(银行所在省)
                              sinPayReqSchema.setProv(iPrpJpackDetailSchema.getBankProv().trim());
                              if (iPrpJpackDetailSchema.getBankProv().getBytes("GBK").length > 20) {
                                  isNullMessage = true;
                                  iMessage += "交易开户行所在省份字节数不能大于20位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户行所在省份不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getBankCity() && !"".equals(iPrpJpackDetailSchema.getBankCity())) { //(银行所在市)
                              sinPayReqSchema.setCity(iPrpJpackDetailSchema.getBankCity().trim());
                              if (iPrpJpackDetailSchema.getBankCity().getBytes("GBK").length > 40) {
                                  isNullMessage = true;
                                  iMessage += "交易开户行所在城市字节数不能大于40位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户行所在城市不能为空！<br>";
                          }
                          // A null or empty fee fails the row. A non-numeric fee throws and rolls
                          // back.
                          if (null != iPrpJpackDetailSchema.getPayRefFee() && !"".equals(iPrpJpackDetailSchema.getPayRefFee())) {

                              // The fee goes through Str.round with 2, is multiplied by 100,
                              // rounded again and cast to int, so "12.30" is sent as 1230 fen. Its
                              // text form may be at most 12 bytes.
                              double nowPayFee = Str.round((Str.round(Double.parseDouble(iPrpJpackDetailSchema.getPayRefFee()), 2)) * 100, 2);
                              sinPayReqSchema.setTransAmt((int) nowPayFee + ""); //交易金额，单位为分
                              if (sinPayReqSchema.getTransAmt().getBytes("GBK").length > 12) {
                                  isNullMessage = true;
                                  iMessage += "交易金额字节数不能大于12位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易金额不能为零！<br>";
                          }
                          // The purpose comes from the first character of the serial: Z, 7 or W.
                          // Any other first character fails the row.
                          if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("Z")) {
                              sinPayReqSchema.setPurpose("示例理赔");
                          } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("7")) {
                              sinPayReqSchema.setPurpose("示例佣金");
                          } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("W")) {
                              sinPayReqSchema.setPurpose("示例薪酬");
                          } else {
                              isNullMessage = true;
                              iMessage += "交易用途不能为空！<br>";
                          }
                          if (null != sinPayReqSchema.getPurpose() && !"".equals(sinPayReqSchema.getPurpose())) {
                              if (sinPayReqSchema.getPurpose().getBytes("GBK").length > 25) {
                                  isNullMessage = true;
                                  iMessage += "交易用途字节数不能大于25位！<br>";
                              }
                          }
                          // The sub-bank is the bank name when there is one, otherwise the bank
                          // type. A sub-bank over 80 bytes fails the row.
                          if (null != iPrpJpackDetailSchema.getBank() && !"".equals(iPrpJpackDetailSchema.getBank())) {
                              sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBank().trim());
                              } else if (null != iPrpJpackDetailSchema.getBankType()) {
                                  sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBankType().trim());
                              }

                          String Visano = iPrpJpackDetailSchema.getVisaSerialNo();
                              String  accountType = iPrpJpackDetailSchema.getAccountType();
                              // Account type 2 is sent as flag 01, and anything else as 00.
                              if("2".equals(accountType)){
                                  sinPayReqSchema.setFlag("01");
                              }else{
                                  sinPayReqSchema.setFlag("00");
                              }
                          if (null != sinPayReqSchema.getSubBank() && !"".equals(sinPayReqSchema.getSubBank())) {
                              if (sinPayReqSchema.getSubBank().getBytes("GBK").length > 80) {
                                  isNullMessage = true;
                                  iMessage += "交易开户支行字节数不能大于80位！<br>";
                              }
                          }

                          // A missing merchant id throws. ifNullMerId then stops the finally block
                          // from rewriting flags.
                          if (null == merId || "".equals(merId)) {
                              ifNullMerId = true;
                              throw new Exception("交易的商户号不能为空！请核实！");
                          }
                          sinPayReqSchema.setMerId(merId);
                          // The first invalid row ends the loop, so that row and all later rows
                          // are not sent, while rows sent before it keep their results. With
                          // isNullMessage set, the main and detail rows are not updated further
                          // down, but the status rows already written are still committed.
                          if (isNullMessage) {
                              iMessage += "请确认！";
                              break;
                          }

                                  sinPayResSchema = sinPayTest.SinPay(sinPayReqSchema);
                                  if (null != sinPayResSchema && !"".equals(sinPayResSchema)) {
                                      // Response code 0000 marks the row X and sets pay status 7
                                      // according to the serial prefix. Any other code marks the
                                      // row 5 and adds the response message. approveFlag and
                                      // isTradeSuccess keep the result of the last row handled.
                                      if (!"".equals(sinPayResSchema.getResponseCode()) && "0000".equals(sinPayResSchema.getResponseCode())) {
                                          isTradeSuccess = true;
                                          blPrpJpackDetail.getArr(i).setApproveFlag("X");
                                          blPrpJpackDetail.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                          approveFlag = "X";
                                          if (blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")) {
                                              BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                                              blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                                          }
                                          if (blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")) {
                                              BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                                              blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                                          }
                                      } else {
                                          isTradeSuccess = false;
                                          blPrpJpackDetail.getArr(i).setApproveFlag("5");
                                          blPrpJpackDetail.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                          approveFlag = "5";
                                          iMessage += "<br>" + sinPayResSchema.getMessage();
                                      }
                                  }

                          //记录交易情况

                          String tradeMessage;
                          // Writes one log line for each row that reached the request, naming the
                          // pack, serial, sequence and user.
                          tradeMessage = " 打包号：" + blPrpJpackDetail.getArr(i).getPackNo() + ",结算单或收付编号：" + blPrpJpackDetail.getArr(i).getVisaSerialNo();
                          tradeMessage += ",本次流水号为：" + sinPayReqSchema.getMerSeqId() + ",操作人：" + user.getUserCode() + " " + user.getUserName();

                          ThirdPayTradeMessageLogger.thirdPayTradeMessagePrintData(tradeMessage);

                          }

                      }

                  }
              }
          }else if(null != strPayWay && "allinPay".equals(strPayWay)) {
              // The voucher header records which third-party way was used.
              blPrpJpayRefMain.setPayType("allinPay");
              // In the batch branch, one call sends every pending detail. That method changes the
              // rows passed in, in place.
              BatchRepPayRespDto batchRepPayRespDto = thirdPayAndAllinPay(dbpool, blPrpJpackMain_nn, blPrpJpackDetail, strPayRefUnit);
              // A response code other than 0000 marks every detail and main row 5 with the
              // response text and copies the batch number to the voucher header.
              if (null != batchRepPayRespDto && !"".equals(batchRepPayRespDto) && !"0000".equals(batchRepPayRespDto.getRetCode())) {
                  approveFlag = "5";
                  isTradeSuccess = false;
                  for(int i=0;i<blPrpJpackDetail.getSize();i++) {
                      blPrpJpackDetail.getArr(i).setApproveFlag("5");
                      blPrpJpackDetail.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                  }
                  for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                      blPrpJpackMain_nn.getArr(j).setApproveFlag("5");
                      blPrpJpayRefMain.setBatchNo(blPrpJpackMain_nn.getArr(j).getBatchNo());
                  }
                  iMessage += batchRepPayRespDto.getRetCName();
              } else if(null != batchRepPayRespDto && !"".equals(batchRepPayRespDto) && "0000".equals(batchRepPayRespDto.getRetCode())){
                  // Code 0000 marks every detail X with the response text and the current time as
                  // pay date. Serials starting with 7 or W get pay status 7.
                  approveFlag = "X";
                  isTradeSuccess = true;
                  for(int i=0;i<blPrpJpackDetail.getSize();i++){
                      blPrpJpackDetail.getArr(i).setApproveFlag("X");
                      blPrpJpackDetail.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                      blPrpJpackDetail.getArr(i).setPayDate(idate.getCurrentTime("yyyy-MM-dd HH:mm"));
                      if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")){
                          BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                          blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                      }
                      if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")){
                          BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                          blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                      }
                  }
              }else{
                  // A null response leaves the rows untouched, and the mains get approve flag 1.
                  approveFlag = "1";
                  isTradeSuccess = false;
              }

      }else{
          // Any other pay way, including none, sends nothing. All details become X, and serials
          // starting with 7 or W get pay status 9.
          approveFlag = "X";
          isTradeSuccess = true;
          for(int i=0;i<blPrpJpackDetail.getSize();i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("X");
              if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")){
                  BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                  blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "9");
              }
              if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")){
                  BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                  blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "9");
              }
          }
      }

      // The pay-way row joins its holder here, after the trade, whatever the outcome.
      blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);


      // The voucher step runs only after a successful trade with valid rows, and only when IsAll 2
      // or IsJX 1 was set.
      if(isTradeSuccess && !isNullMessage && ("2".equals(blPrpJpayRefMain.getIsAll())||"1".equals(blPrpJpayRefMain.getIsJX()))){
            // The pay-way row and an empty record holder are handed to the voucher step.
            blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);

            blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrecNew);

            {
              String queryCondition = "";

              // The quoted pack list is the query condition for the voucher step.
              blPrpJpayRefMain.setQueryCondition(strPackNo);
              String chaiFenCondition = "";
              // Payment numbers are quoted as they stand, and entries left null become the text
              // null.
              if(null != strpaymentNo && !"".equals(strpaymentNo)){
                for(int j=0;j<strpaymentNo.length;j++){
                  if(!"".equals(chaiFenCondition)){
                    chaiFenCondition = chaiFenCondition + ",'"+strpaymentNo[j]+"'";
                  }else{
                    chaiFenCondition = chaiFenCondition + "'"+strpaymentNo[j]+"'";
                  }
                }
              }

              blPrpJpayRefMain.setIsChaiFen(chaiFenCondition);
              // Creates the voucher on this transaction from the aligned code and serial arrays.
              blPrpJpayRefMain.ThirdpayrefCommVerify(dbpool,arrVisaCode,arrVisaSerialNo,blPrpJpayRefMain.getNodeType());
              // Once the voucher exists, flag 4 replaces X on every detail and becomes the main
              // flag.
              approveFlag ="4";
              for(int i=0;i<blPrpJpackDetail.getSize();i++){
                  blPrpJpackDetail.getArr(i).setApproveFlag("4");
              }
              iMessage += blPrpJpayRefMain.getVoucherNoMsg();

          }
      }
      ChgDate iNowdate = new ChgDate();
      String payDate = iNowdate.getCurrentTime("yyyy-MM-dd"); //支付时间
          // When a row failed validation, nothing below is written to the main or detail rows.
          if(!isNullMessage){
      for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
          blPrpJpackMain_nn.getArr(j).setPayWay(strPayWay);
          blPrpJpackMain_nn.getArr(j).setApproveFlag(approveFlag);
          blPrpJpackMain_nn.getArr(j).setPayDate(payDate);
          blPrpJpackMain_nn.getArr(j).setTradeMsg(mainMessage);
      }

      // Main rows get the pay way, the final flag, today's date and the trade message. The details
      // keep the flags set above.
      blPrpJpackMain_nn.update(dbpool);//做主表的修改

      blPrpJpackDetail.update(dbpool);
      }

      strMessage+= iMessage;

      // One commit covers the status rows, the voucher and the flag updates.
      dbpool.commitTransaction();
    }catch(Exception e){
      // This flag makes the finally block write the recovery flags. The exception is rethrown
      // after the rollback.
      isGenVoucherSuccess = false;
      strMessage+="支付失败";
      dbpool.rollbackTransaction();
      e.printStackTrace();
      throw e;
    }finally{
      // The finally block runs after either the commit or the rollback, and it can commit again on
      // the same pool.
      try{

      //针对ApproveFlag的更新操作
      if((!isGenVoucherSuccess)&&(!ifNullMerId)){//发生异常时，交易成功则ApproveFlag置为6，否则置为5
           // After a failure, the rows in memory are written as 6 if any trade succeeded and as 5
           // otherwise, then committed. A missing merchant id skips this step.
           if(isTradeSuccess){
               for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                   blPrpJpackMain_nn.getArr(j).setApproveFlag("6");

               }
               for(int i=0;i<blPrpJpackDetail.getSize();i++){
                   blPrpJpackDetail.getArr(i).setApproveFlag("6");
               }
           }else{
               for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                   blPrpJpackMain_nn.getArr(j).setApproveFlag("5");

               }
               for(int i=0;i<blPrpJpackDetail.getSize();i++){
                   blPrpJpackDetail.getArr(i).setApproveFlag("5");
               }
           }

          // These writes use the same pool after the rollback and get their own commit, so the
          // recovery flags stay even though the payment work was undone.
          blPrpJpackMain_nn.update(dbpool);
          blPrpJpackDetail.update(dbpool);

          dbpool.commitTransaction();
      }
      //未生成结算单时更新收付的第三方支付标志

      if((isGenVoucherSuccess)&&(!"2".equals(blPrpJpayRefMain.getIsAll()))&&(!"1".equals(blPrpJpayRefMain.getIsJX()))){

          // When neither IsAll 2 nor IsJX 1 was set, as for packs of types 1 and 4, no voucher is
          // made. The third-party ways then mark the payments paid through updateToPayFlag_packno.
          // Any other way sets third-party pay flag 9 on the payment main rows of the packs.
          if("unionPay".equals(strPayWay) || "allinPay".equals(strPayWay)) {
              // updateToPayFlag_packno begins a transaction on this pool and leaves the commit to
              // the one that follows.
              updateToPayFlag_packno(dbpool, strPackNo, user.getUserCode());
          }else{
              String updateMainCondi = "update prplpaymain set thirdPayFlag = '9' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno in ("+strPackNo+"))";
              dbpool.update(updateMainCondi);
          }

        dbpool.commitTransaction();
      }
      }finally{
      dbpool.close();
      }
      // This also runs while an exception is propagating, but the text is then never returned. The
      // default applies only when nothing was reported.
      if(null == strMessage || "".equals(strMessage)){
        strMessage = "支付成功";
      }
    }

      return strMessage;
  }

  /**
   * Writes a third-party pay flag onto payment main rows, in the caller's transaction. For types
   * SZ and SZ-01 the list is built from the array, with each number escaped and quoted. For any
   * other type allpaymentNo is used as given, so it must already be a quoted list.
   */
  public void updateClaimThirdPayFlag(DbPool dbpool, String[] iPaymentNo, String allpaymentNo, String type, String thirdPayFlag)
      throws Exception {
    String paymentNoList = "";
    // Only these two types read iPaymentNo. The others ignore it, so it may be null for them.
    if ("SZ".equals(type) || "SZ-01".equals(type)) {
      for (int i = 0; i < iPaymentNo.length; i++) {
        if (!"".equals(paymentNoList)) {
          paymentNoList = paymentNoList + "," + quote(iPaymentNo[i]);
        }
        else {
          paymentNoList = paymentNoList + quote(iPaymentNo[i]);
        }
      }
    }
    else {
      paymentNoList = allpaymentNo;
    }
    // ZFC-01、SZ-01 同时更新支付日期及退回操作人、机构
    if ("ZFC-01".equals(type) || "SZ-01".equals(type)) {
      ChgDate idate = new ChgDate();
      String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");

      // The two -01 types also stamp the current time as pay date and write the fixed back codes.
      String updateMainCondi = "update prplpaymain set thirdPayFlag = " + quote(thirdPayFlag) + ",payDate =to_date(" + quote(operatorTime) + ",'yyyy-MM-dd HH24:mi:ss'),backOperatorCode ='0000000000',backComCode ='0000000000' " + " where paymentno in (" + paymentNoList + ")";
      dbpool.update(updateMainCondi);

    }
    // 其他情况只更新第三方支付标志
    else {
      String updateMainCondi = "update prplpaymain set thirdPayFlag = " + quote(thirdPayFlag) + " where paymentno in (" + paymentNoList + ")";
      dbpool.update(updateMainCondi);
    }
  }
  /**
   * 根据计算书号、金额及赔付类型更新主动支付信息
   * 
   * @param arrPlanFee
   * @param arrCeritiNo
   * @param arrPayRefReason
   * @param flag
   * @throws Exception
   */
  public void updateClaimFlag( String[] arrPlanFee,String[] arrCeritiNo, String[] arrPayRefReason, String flag)
      throws Exception {
    // Finds payment serials by compensate number, amount and payment type, and writes flag as
    // their third-party pay flag. Everything runs in one transaction, and a failure is rolled back
    // and swallowed.
    new BLBalanceQueryfacade();
    DbPool dbpool = new DbPool();
    BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    String[] strpaymentNo=null;
    try {
    	
    	dbpool.beginTransaction();
    	// For a null or empty certificate array nothing is looked up, and the update is skipped.
    	if (null!=arrCeritiNo && arrCeritiNo.length>0) {
    		strpaymentNo = new String[arrCeritiNo.length];
    		// With flag b the last entry is left out, so for three plan fees only the first two
    		// are looked up. All three arrays must be at least that long.
    		int planfeeLength = arrPlanFee.length;
    		if("b".equals(flag)) {
    			// 标志为b时最后一条不处理
    			planfeeLength = planfeeLength-1;
    		}
			for (int i = 0; i < planfeeLength; i++) {
				// All three values are quoted as text, including the amount.
				String queryCondi =  "select serialno from prplpay where compensateno = " + quote(arrCeritiNo[i]) + " "
				+ "and payamount=" + quote(arrPlanFee[i]) + " "
				+ "and paymentType=" + quote(arrPayRefReason[i]);			
				ResultSet resultSet = dbpool.query(queryCondi);
				// If several payment rows match, the last one read wins. An entry with no match
				// stays null and becomes the text null in the update list.
				while (resultSet.next()){
					 strpaymentNo[i]= resultSet.getString("serialno");
				}
				resultSet.close();
			}
		}
      
          // 更新主动支付信息
          if (null!=strpaymentNo && !"".equals(strpaymentNo)) {
        	  // strpaymentNo is null only when no certificate numbers were given, and then no
        	  // update runs.
        	  blPrpJpackMain.updateClaimThirdPayFlag(dbpool, strpaymentNo, "", "SZ", flag);         	 
          }
          
      dbpool.commitTransaction();
    }
    catch (Exception e) {
      e.printStackTrace();
      dbpool.rollbackTransaction();
      return;
    }
    finally {
      dbpool.close();
    }
  }
	/**
	 * Loads the pay-ref records of the given serials and calls updateClaimFlag with their
	 * certificate numbers, reasons and pay-ref fees, index by index. The lookup is called without
	 * a pool.
	 */
	public void queryByViaserialno(String[] arrVisaserialNo, String flag) throws Exception{
		BLPrpJpayRefRec blPrpJpayRefRecNo = new BLPrpJpayRefRec();
		String visaserialno ="";
		for(int i=0;i<arrVisaserialNo.length;i++){
			if(i==0){
				visaserialno =visaserialno+ quote(arrVisaserialNo[i]);
			}else{
				visaserialno =visaserialno+","+quote(arrVisaserialNo[i]);
			}
		}
		blPrpJpayRefRecNo.queryThirdPay("visaserialno in ("+visaserialno+")");
		 String[] arrCeritiNo = new String[blPrpJpayRefRecNo.getSize()];
	     String[] arrPlanFee = new String[blPrpJpayRefRecNo.getSize()];
	     String[] arrPayRefReason = new String[blPrpJpayRefRecNo.getSize()];
		for (int num = 0; num <blPrpJpayRefRecNo.getSize() ; num++) {
			arrCeritiNo[num] = blPrpJpayRefRecNo.getArr(num).getCertiNo();
			arrPayRefReason[num] = blPrpJpayRefRecNo.getArr(num).getPayRefReason();
			arrPlanFee[num] = blPrpJpayRefRecNo.getArr(num).getPayRefFee();
		}
		// 调用updateClaimFlag，进行事务处理
	     this.updateClaimFlag(arrPlanFee,arrCeritiNo, arrPayRefReason, flag);
	}
  /**
   * 更新支付主表的退回信息
   * 
   * @param iPaymentNo
   * @param reason
   * @param iComCode
   * @param iUserCode
   * @param thirdflag
   * @throws Exception
   */
  public void backToLpByOrgan(String[] iPaymentNo, String reason, String iComCode, String iUserCode, String thirdflag)
      throws Exception {
    // Returns payments to the claim side. One update sets the third-party flag, remark, back date,
    // user and company on the payment main rows. Failures are rolled back and reported only
    // through the message.
    String lSQL = "";
    String allPaymentNo = "";
    for (int i = 0; i < iPaymentNo.length; i++) {
      allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
      if (!"".equals(lSQL)) {
        lSQL = lSQL + "," + quote(iPaymentNo[i]);
      }
      else {
        lSQL = lSQL + quote(iPaymentNo[i]);
      }
    }

    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();
      ChgDate idate = new ChgDate();
      String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
      String sql = "";
      // 更新主表信息
      sql = "update prplpaymain set thirdPayFlag = " + quote(thirdflag) + ",payRemark = " + quote(reason) + ",backDate = to_date(" + quote(operatorTime) + ",'yyyy-MM-dd HH24:mi'),backOperatorCode =" + quote(iUserCode)
          + ",backComCode =" + quote(iComCode) + " where paymentno in (" + lSQL + ")";
      dbpool.update(sql);

      dbpool.commitTransaction();
      setMessage("退回成功！支付编号为：" + allPaymentNo);
    }
    catch (Exception e) {
      setMessage("退回失败！");
      dbpool.rollbackTransaction();
      return;
    }
    finally {
      dbpool.close();
    }
  }

  /**
	 * 判断是否有相同打包号的校验
	 */
  public String checkIfSameMessage(String iPackNo, String payMentList)
			throws Exception {
		// Checks packs before approval, or a quoted payment list when iPackNo is blank. The answer
		// is "true&detail" when something blocks and "false&无" otherwise. Each failing check
		// overwrites the detail, so the last failing one is reported. Any exception rolls back and
		// is rethrown.
		boolean ifSameMessage = false;
		DbPool dbpool = new DbPool();
		BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
		BLPrpJpackDetail blPrpJpackDetailsxf = new BLPrpJpackDetail();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String errMessage = "无";
		String sameMessage = "";
		String paymentNoList = "";
		String pkPackNos = "";// 普通打包
		String sxfPackNos = "";// 核实打包
		BLPrpJpackMain blPrpJpackMain1 = new BLPrpJpackMain();
		try {
			// Only reads follow. The transaction is never committed, and the pool is closed in
			// finally.
			dbpool.beginTransaction();
			if (null != iPackNo && !"".equals(iPackNo)) {
				// 打包号不为空
				String iWherePart = " packNo in (" + iPackNo + ")";
				blPrpJpackMain1.query(dbpool, iWherePart);

				// Pay types 1, 4, 5 and 6 go to the claim-pack list, and types 2 and 3 to the
				// other list. Any other type takes no part in the checks.
				for (int n = 0; n < blPrpJpackMain1.getSize(); n++) {
					if ("1".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "4".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "5".equals(blPrpJpackMain1.getArr(n).getPayType()) 
							||  "6".equals(blPrpJpackMain1.getArr(n).getPayType())) {
						if (null != pkPackNos && !"".equals(pkPackNos)) {
							pkPackNos = pkPackNos + ",'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						} else {
							pkPackNos = pkPackNos + "'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						}

					} else if ("2".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "3".equals(blPrpJpackMain1.getArr(n).getPayType())) {
						if (null != sxfPackNos && !"".equals(sxfPackNos)) {
							sxfPackNos = sxfPackNos + ",'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						} else {
							sxfPackNos = sxfPackNos + "'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						}
					}
				}


			} else {
				// 支付编号
				paymentNoList = payMentList;
				// In payment-list mode the details are loaded by serial, and the claim-pack list
				// stays empty.
				if (null != paymentNoList && !"".equals(paymentNoList)) {
					blPrpJpackDetailpk.query(dbpool, " visaserialno in ("
							+ paymentNoList + ")");
				}
			}

			// 校验不能有部分支付信息重复
			// 1.先查出需要打包的支付信息
			if (null != pkPackNos && !"".equals(pkPackNos)) {
				// Collects the serials of the claim packs, quoted, for the returned-payment check.
				blPrpJpackDetailpk.query(dbpool, " packno in (" + pkPackNos + ")");
				for (int i = 0; i < blPrpJpackDetailpk.getSize(); i++) {
					if (!"".equals(paymentNoList)) {
						paymentNoList = paymentNoList + ","
								+ "'"
								+ blPrpJpackDetailpk.getArr(i).getVisaSerialNo()
								+ "'";
					} else {
						paymentNoList = paymentNoList + "'"
								+ blPrpJpackDetailpk.getArr(i).getVisaSerialNo()
								+ "'";
					}

				}
			}
			// 2.已退回的不能再打包
			if (null != paymentNoList && !"".equals(paymentNoList)) {
			// Any serial whose payment row has vflag 8 blocks, and every such serial is listed in
			// the detail.
			String queryIFBack = " select serialno from prplpay where serialno in ("
					+ paymentNoList + ") and vflag ='8' ";
			ResultSet rss = dbpool.executeQuery(queryIFBack);
			String message = "";
			while (rss.next()) {
				message = message + " " + rss.getString("serialno");
			}
			if (null != message && !"".equals(message)) {
				ifSameMessage = true;
				errMessage = "支付编号：" + message + " 支付状态异常请核实！";
			}
			rss.close();
			}
			// 校验部分支付信息重复------------------

			if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
				// The record query below runs whenever any detail rows were loaded.
				BLPrpJpayRefRec blPrpJpayRefRecPayment = new BLPrpJpayRefRec();
				// Starts from unpaid pay-ref records of types Y, C and Z at commission flag 1 or
				// 2, matched to payments on compensate number, payment type and coinsurance code.
				String paymentListCondi = " l.compensateno=p.certino "
						+ "And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) "
						+ "Or (l.coinscode is Null)) "
						+ "and l.paymenttype = p.payrefreason "
						+ "and p.payrefDate is null and p.paycommissionflag in ('1','2') "
						+ "and p.certitype in('Y', 'C','Z')";
				// Keeps only payments that are details of the given claim packs. The subquery then
				// narrows to the largest plan fee among records that are not yet split and whose
				// payment is in no other active pack.
				paymentListCondi = paymentListCondi
						+ " and  exists (select 1 from prpjpackdetail ai where ai.visaserialno = l.serialno and ai.packno in ("
						+ pkPackNos + "))";

				// 未找到计算书的无法打包
				paymentListCondi = paymentListCondi
						+ " and p.planfee in (select max(pj.planfee) from "
						+ " (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      "
						+ "Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 "
						+ "Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      "
						+ "Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       "
						+ "Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        "
						+ "Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 "
						+ "Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     "
						+ "Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      "
						+ "Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   "
						+ "Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     "
						+ "Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    "
						+ "Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             "
						+ "Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               "
						+ "Where Certitype = 'C' And Payrefreason = 'GS60'                                           "
						+ "Union All                                                                                  "
						+ "Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               "
						+ "Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 "
						+ "Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      "
						+ "Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       "
						+ "Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        "
						+ "Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 "
						+ "Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     "
						+ "Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      "
						+ "Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   "
						+ "Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     "
						+ "Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    "
						+ "Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             "
						+ "Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    "
						+ "Where Certitype In ('C', 'Y', 'Z'))  pj,                                 "
						+ "prplpay lp where pj.payrefDate is null  "
						+ "and exists (select 1 from prpjpackdetail ta where ta.visaserialno = lp.serialno and ta.packno in ("
						+ pkPackNos + ")) "
						+
						// 关联的支付编号与计算书匹配
						" and lp.compensateno=pj.certino"
						+ " And ((lp.coinscode Is Not Null And lp.coinscode = pj.coinscode) Or (lp.coinscode is Null))"
						+ " and lp.paymenttype = pj.payrefreason "

						+ " and pj.paycommissionflag in ('1','2') and pj.certitype in('Y', 'C','Z')"
						+

						" And Not Exists (Select 'X'                      "
						+ "     From Prpjpackrefrec f                       "
						+ "    Where F.Certitype = Pj.Certitype             "
						+ "      And F.Certino = Pj.Certino                 "
						+ "      And F.Payrefreason = Pj.Payrefreason       "
						+ "      And F.Serialno = Pj.Serialno               "
						+ "      And F.Payreftimes = Pj.Payreftimes         "
						+ "      And F.Certitype In ('Y', 'C','Z'))             "
						+ "   And Not Exists (Select 'X'                    "
						+ "       From Prpjpackdetail d                     "
						+ "      Where D.Visaserialno = Lp.Serialno         "
						+ "      And D.Flag = '1'                           "
						+ // 标识为1是打包记录 ,0为未签收的号码
						"      And D.Approveflag In ('1', '5', '4', '6','X','Y')) "
						+ "  group by pj.certiNo,pj.payrefReason,pj.serialno )";

				// Excludes payments that already sit, with flag 1, in an active pack outside the
				// given ones.
				if (null!=pkPackNos && !"".equals(pkPackNos)){
				paymentListCondi = paymentListCondi
						+ " AND NOT EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = L.SERIALNO "
						+ " And Not Exists  (Select 1 "
						+ "From Prpjpackdetail Ll           "
						+ "Where Ll.Packno = D.Packno             "
						+ "And Ll.Packno in (" + pkPackNos + ")))";
				// 未找到计算书的无法打包-----------结束
				}
				// 1、是否分次打包的剩余需要分次打包完毕才可以其他的打包方式
				paymentListCondi = paymentListCondi
						+ " And Not Exists (Select 'X' "
						+ " From Prpjpackrefrec F "
						+ " Where F.Certitype = P.Certitype "
						+ " And F.Certino = P.Certino "
						+ " And F.Payrefreason = P.Payrefreason "
						+ " And F.Serialno = P.Serialno "
						+ " And F.Payreftimes = P.Payreftimes)";

				// Records already split into pack-ref rows are left out, and the result is grouped
				// into one row per record, plan fee, payment serial and coinsurance code.
				paymentListCondi = paymentListCondi
						+ " group by p.certino, p.certitype, p.serialno, "
						+ "p.payrefreason, p.payreftimes, p.planfee,l.serialNo,l.coinscode ";
				
					// Reads the candidate records on the shared pool with no row limit.
					blPrpJpayRefRecPayment.queryPaymentToRef(dbpool,
							paymentListCondi, 0);

					BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
					BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
					// If no record is found at all, the check blocks, with the pack list as the
					// detail.
					if (null != blPrpJpayRefRecPayment
							&& !"".equals(blPrpJpayRefRecPayment)
							&& blPrpJpayRefRecPayment.getSize()!=0) {
						for (int i = 0; i < blPrpJpayRefRecPayment.getSize(); i++) {
							// 取得场合暂存表编号
							PrpJpayRefRecSchema iSchema = blPrpJpayRefRecPayment
									.getArr(i);
							String iCertiNo = iSchema.getCertiNo();
							String iCertiType = iSchema.getCertiType();
							String iPayRefReason = iSchema.getPayRefReason();
							// The plan fee is read from the ordinary plan-fee table and, with the
							// same condition, from the coinsurance one. The first row of each is
							// used.
							String queryPlanFee = " certiType = '" + iCertiType
									+ "' and certiNo = '" + iCertiNo
									+ "' and payrefreason = '" + iPayRefReason + "'";
							String iCoinsCode = iSchema.getCoinsCode();
							if (null != iCoinsCode && !"".equals(iCoinsCode)) {
								queryPlanFee = queryPlanFee + " and coinscode = '"
										+ iCoinsCode + "'";
	
							}
							blPrpJplanFee.query(dbpool, queryPlanFee);
							String sumPlanfee = "";
							if (blPrpJplanFee.getSize() > 0) {
								sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
							}
							// 要取得该计算书对应的再保分润表的存在对应的预计金额
							blPrpJplanFeeCoins.query(dbpool, queryPlanFee);
							// Stays empty when no coinsurance plan-fee row exists.
							String sumPlanfee_coins = "";
							if (blPrpJplanFeeCoins.getSize() > 0) {
								sumPlanfee_coins = blPrpJplanFeeCoins.getArr(0).getPlanFee();
							}
	
							// 计算书对应的支付总金额 支付编号 + 计算书 + 赔付类型
							String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where "
									+ "compensateno = '"
									+ iCertiNo
									+ "' "
									+ "and paymentType = '" + iPayRefReason + "' ";
							if (null != iCoinsCode && !"".equals(iCoinsCode)) {
								queryPayMessageFee = queryPayMessageFee + " and coinscode = '"
										+ iCoinsCode + "'";
	
							}
							// 执行查询语句
							ResultSet rs = dbpool.query(queryPayMessageFee);
							// The paid total is the sum of all payment rows with this compensate
							// number and type, narrowed by coinsurance code when the record has
							// one.
							String sumPayRefFee = "";
							while (rs.next()) {
								sumPayRefFee = rs.getString("payAmount");
	
							}
							rs.close();
	
							// 非GS60的计算书按预计金额与支付总金额比较
							if (!"GS60".equals(iPayRefReason)
									&& Double.parseDouble(sumPlanfee) < Double
											.parseDouble(sumPayRefFee)) {
								// Blocks when the paid total is above the plan fee: a plan of 1000
								// with 1200 paid blocks, and 1000 paid passes. A missing plan fee
								// leaves an empty string, which parseDouble rejects with an
								// exception that rolls back.
								ifSameMessage = true;
								errMessage = "支付编号为：" + iSchema.getPaymentNo() + "<br>"
										+ "计算书号为：" + iCertiNo;
							}
	
							// GS60的计算书按分润表中的预计金额比较
							if ("GS60".equals(iPayRefReason)
									&& Double.parseDouble(sumPlanfee_coins) < Double
											.parseDouble(sumPayRefFee)) {
								ifSameMessage = true;
								errMessage = "支付编号为：" + iSchema.getPaymentNo() + "<br>"
										+ "计算书号为：" + iCertiNo;
							}
							// The first blocked record ends the loop.
							if (ifSameMessage)
								break;
	
						}
					} else {
						ifSameMessage = true;
						errMessage = "打包号为：" + pkPackNos;
					}
			}
			
			// 3、核实不支持 查询对应数据视图中，是否有重复的必须都打包了
			if (null != sxfPackNos && !"".equals(sxfPackNos)) {
				// B已经打包在其他打包中
				String querySxfRepeat = " packno in (" + sxfPackNos + ") "
						+ "AND EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = prpjpackdetail.visaserialno "
						+ " AND D.PACKNO not in (" + sxfPackNos + "))";
				// A type 2 or 3 pack blocks when one of its serials also sits, with flag 1 and an
				// active approve flag, in a pack outside the list.
				blPrpJpackDetailsxf.query(dbpool, querySxfRepeat);
				if (null != blPrpJpackDetailsxf
						&& blPrpJpackDetailsxf.getSize() > 0) {
					ifSameMessage = true;
					errMessage = "核实打包号为：" + sxfPackNos;
				}

			}
			if (null != pkPackNos && !"".equals(pkPackNos)) {
				// B已经打包在其他打包中
				String querypkRepeat = " packno in (" + pkPackNos + ") "
						+ "AND EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = prpjpackdetail.visaserialno "
						+ " AND D.PACKNO not in (" + pkPackNos + "))";

				BLPrpJpackDetail blPrpJpackDetail_new = new BLPrpJpackDetail();
				// Applies the same test to the claim packs. Its detail text reuses the 核实 label.
				blPrpJpackDetail_new.query(dbpool, querypkRepeat);
				if (null != blPrpJpackDetail_new
						&& blPrpJpackDetail_new.getSize() > 0) {
					ifSameMessage = true;
					errMessage = "核实打包号为：" + pkPackNos;
				}
			}


			// 返回值是否满足打包，校验信息
			sameMessage = ifSameMessage + "&" + errMessage;

		} catch (Exception e) {
			e.printStackTrace();
			// The rollback undoes nothing, because this method only reads.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return sameMessage;

	}

  /**
   * Wraps the value in single quotes after doubling any inner ones, so null becomes 'null' and a'b
   * becomes 'a''b'.
   */
  private static String quote(String value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }

	/**
	 * Detail and main rows passed in are changed in place: approve flag, batch number, serial
	 * number and merchant sequence. If an exception is thrown, rows handled before the failure
	 * keep those changes in memory.
	 */
	public synchronized BatchRepPayRespDto thirdPayAndAllinPay(DbPool dbpool,BLPrpJpackMain blPrpJpackMain, BLPrpJpackDetail blPrpJpackDetail,String strPayRefUnit) throws Exception {
		BatchRepPayDto batchRepPayDto = new BatchRepPayDto();
		// 代收付总信息
		TransSumDto transSumDto = new TransSumDto();
		// 代收付交易明细集合
		List<TransDetailsDto> transDetailsDtos = new ArrayList<TransDetailsDto>();
		// 当前发送时间 yyyyMMddHHmmss
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// 通联接口
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		// 存在已发送且待复核的明细时置为true，此时不再向通联发送批次
		boolean isTradeSuccess = false;
		BatchRepPayRespDto ibatchRepPayRespDto = null;
		try{
			String strBatchNo = "";
			BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
			// The batch merchant id for the pay unit is what the batch number is drawn from.
			String allinpay_merchantId = blPrpJallinPayTradeResult.findAllinPayMerId(strPayRefUnit);
			// 生成批次号和交易流水号
			BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
			// 实际发送明细的金额合计，以分为单位
			long sentFen = 0;
			// 代收付明细信息赋值，修改PrpJpackDetailSchema类中的值,同时将明细赋值到传入的dto中，发送给通联
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {			
					// A row flagged 6 that already has a batch number becomes 4 and is not resent.
					// One such row is enough to skip sending the whole batch after the loop.
					if ("6".equals(blPrpJpackDetail.getArr(i).getApproveFlag()) && null != blPrpJpackDetail.getArr(i).getBatchNo() && !"".equals(blPrpJpackDetail.getArr(i).getBatchNo())) {
						// 代表此条数据不需要发送代收付，并且，只有是已发送数据才能将待复核状态改为已复核
						blPrpJpackDetail.getArr(i).setApproveFlag("4");// 将待复核状态改为已复核状态
						// 存在一条数据不需要发送代收付，用于判断批次总信息是否发送给通联
						isTradeSuccess = true;
						continue;
					}	else {
						// 此标识代表已发送，则不再处理
						if ("5".equals(blPrpJpackDetail.getArr(i).getApproveFlag()) || "4".equals(blPrpJpackDetail.getArr(i).getApproveFlag())) {
							// Rows already flagged 5 or 4 are skipped and get no new batch or
							// serial number.
							continue;
						}
					}

					// 代收付明细
					TransDetailsDto transDetailsDto = new TransDetailsDto();
					// 通过银行信息维护表，将银行类型转换为通联的银行代码
					BLPrpJthirdBankMapping blPrpJthirdBankMapping = new BLPrpJthirdBankMapping();
					// Single quotes are doubled because the value is placed inside an SQL literal.
					String queryBankCode = " gybank = '" + String.valueOf(blPrpJpackDetail.getArr(i).getBankType()).replace("'", "''") + "' and validstatus = '1'";
			
					// 查询银行信息维护表
					blPrpJthirdBankMapping.query(queryBankCode);

					// 通联银行代码
					String gybankCode = "";
					// 当获取到查询结果，赋值，else为获取不到时，默认其他银行9998
					if (null != blPrpJthirdBankMapping && !"".equals(blPrpJthirdBankMapping) && blPrpJthirdBankMapping.getSize() > 0) {
						// The first mapping row wins.
						gybankCode = blPrpJthirdBankMapping.getArr(0).getGYBankCode();
					} else {
						// When no valid mapping row exists, the bank code falls back to 9998.
						gybankCode = "9998";
					}
					// 银行代码为空时默认9998
					if (null == gybankCode || "".equals(gybankCode)) {
						gybankCode = "9998";
					}
					// 联行号不为空时填写
					String routeNum = blPrpJpackDetail.getArr(i).getRouteNum();
					if (null != routeNum && !"".equals(routeNum)) {
						transDetailsDto.setUnionBank(routeNum);
					}
					// 账号类型标志
					String accountFlag = blPrpJpackDetail.getArr(i).getAccountFlag();
					if (null != accountFlag && "03".equals(accountFlag)) {
						// 如果是农村信用社，银行代码必须是9998
						if (blPrpJpackDetail.getArr(i).getBankType().contains("农村")) {
							gybankCode = "9998";
						}
					}
					// 为空或03时不传账号类型
					if (null == accountFlag || "03".equals(accountFlag)) {
						accountFlag = "";
					}
					// Only account flags other than 03 are sent. 03 and null go out empty.
					transDetailsDto.setAccountType(accountFlag);
					
					// 如果账号类型为存折，则银行代码不能为空
					if ("01".equals(accountFlag)) {
						if (null == gybankCode || "".equals(gybankCode)) {
							throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "当账号类型为存折时，银行代码不能为空！");
						}
					}
					transDetailsDto.setBankCode(gybankCode);
					if (null == blPrpJpackDetail.getArr(i).getBankAccount() || "".equals(blPrpJpackDetail.getArr(i).getBankAccount())) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "银行卡号不能为空");
					}
					// Lengths are counted in GBK bytes, so each Chinese character counts as two.
					// For example, 16 Chinese characters fill the 32-byte limit.
					int n = blPrpJpackDetail.getArr(i).getBankAccount().getBytes("GBK").length;
					if (n > 32) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "银行卡号不能大于32个字节");
					}
					transDetailsDto.setAccountNo(blPrpJpackDetail.getArr(i).getBankAccount());
					if (null == blPrpJpackDetail.getArr(i).getReceiverfullname() || "".equals(blPrpJpackDetail.getArr(i).getReceiverfullname())) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "账号名不能为空");
					}
					// 账号名超过60个字节时报错
					n = blPrpJpackDetail.getArr(i).getReceiverfullname().getBytes("GBK").length;
					if (n > 60) {
						throw new Exception("账号名不能大于60个字节");
					}
					transDetailsDto.setAccountName(blPrpJpackDetail.getArr(i).getReceiverfullname());
					// 开户行所在省，只校验长度
					n = blPrpJpackDetail.getArr(i).getBankProv().getBytes("GBK").length;
					if (n > 20) {
						throw new Exception("开户行所在省不能大于20个字节");
					}
					transDetailsDto.setProvince(blPrpJpackDetail.getArr(i).getBankProv());
					n = blPrpJpackDetail.getArr(i).getBankCity().getBytes("GBK").length;
					if (n > 20) {
						throw new Exception("开户行所在市不能大于20个字节");
					}
					transDetailsDto.setCity(blPrpJpackDetail.getArr(i).getBankCity());
					String bank = blPrpJpackDetail.getArr(i).getBank();
					n = bank.getBytes("GBK").length;
					// 超过60个字节，则需要截取重新赋值,注意一个双字节的词语，需要一起取出
					int result = 0;
					// Over 60 bytes, whole characters are kept while the total stays within 50
					// bytes. A name of 31 Chinese characters (62 bytes) is cut to its first 25 (50
					// bytes).
					if (n > 60) {
						int cutLength = 0;
						for (int num = 0; num < bank.length(); num++) {
							int len = String.valueOf(bank.charAt(num)).getBytes("GBK").length;
							if (cutLength + len > 50)
								break;
							cutLength += len;
							result = num + 1;
						}
						bank = bank.substring(0, result);
					}
					transDetailsDto.setBankName(bank);
					// 判断账户性质
					if ("1".equals(blPrpJpackDetail.getArr(i).getAccountType())) {
						// Account type 1 sends property 0 and type 2 sends 1. Other types look the
						// value up by certificate type.
						transDetailsDto.setAccountProp("0");
					}else if ("2".equals(blPrpJpackDetail.getArr(i).getAccountType())){
						transDetailsDto.setAccountProp("1");
					}
					else {
						// Only certificate types S, C and Y select a table here.
						String queryCondition = "";
						String visaSerialNoSql = String.valueOf(blPrpJpackDetail.getArr(i).getVisaSerialNo()).replace("'", "''");
						if ("S".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
							queryCondition = "select accountType from prpjsxfpay where visaserialno='" + visaSerialNoSql + "'";
						} else if ("C".equals(blPrpJpackDetail.getArr(i).getCertiType()) || "Y".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
							queryCondition = "select accountType from prplpaymain where paymentNo = '" + visaSerialNoSql +"'";
						}
						// A certificate type other than S, C or Y leaves the statement empty when
						// it is run.
						ResultSet resultSet = dbpool.query(queryCondition);
						String accountType = "";
						// If several rows match, the last one wins. Any value other than 2,
						// including no row at all, is sent as property 0.
						while (resultSet.next()) {
							accountType = resultSet.getString("accountType");
						}
						resultSet.close();
						if ("2".equals(accountType)) {
							transDetailsDto.setAccountProp("1");
						} else {
							transDetailsDto.setAccountProp("0");
						}
					}
					// The limit is checked on the raw fee before conversion to fen. It also keeps
					// a single amount at no more than 500000000 fen, which fits in an int.
					if (Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee()) > 5000000) {
						throw new Exception("单笔交易金额不能大于5000000");
					}
					// 以分为单位
					double amountFee = Str.round(Str.round(Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee()), 2) * 100, 2);
					// 金额以分为单位，去除小数点
					transDetailsDto.setAmount((int) amountFee + "");
					// The running total is kept in fen as a long and becomes the batch's total
					// sum.
					sentFen += (int) amountFee;
					transDetailsDto.setCurrency("CNY");
					// 摘要：理赔和垫付为理赔，S为佣金，W为薪酬
					if ("C".equals(blPrpJpackDetail.getArr(i).getCertiType()) || "Y".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范理赔");
					} else if ("S".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范佣金");
					} else if ("W".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范薪酬");
					}
					// 批次号为空时生成，同一批次的明细共用
					if (null == strBatchNo || "".equals(strBatchNo)) {
						// The batch number is created on the first row that reaches this point and
						// shared by the rest. It stays empty if no row gets this far.
						strBatchNo = blPrpJthirdPayGenTradeNo.getReqSN(allinpay_merchantId);
					}
					// 交易流水号
					String resNo = BLPrpJthirdPayGenTradeNo.getSN(i + 1);
					// The serial number uses the detail's position, so skipped rows leave gaps. If
					// row 0 is skipped, the first row sent gets getSN(2).
					transDetailsDto.setSN(resNo);

					// 回写明细的批次号和流水号
					blPrpJpackDetail.getArr(i).setBatchNo(strBatchNo);
					blPrpJpackDetail.getArr(i).setResNo(resNo);
					// 商户流水号固定传入“无”
					blPrpJpackDetail.getArr(i).setMerSeqId("无");
					// Only rows that pass every check are added. A failing check throws, so no
					// request is sent for the batch.
					transDetailsDtos.add(transDetailsDto);
			}
			// 没有待复核的已发送明细时，向通联发送批次
			if (!isTradeSuccess) {
				batchRepPayDto.setReqSN(strBatchNo);
				// The item count is the number of rows actually added, not the number of details.
				transSumDto.setTotalItem(transDetailsDtos.size() + "");
				// The business code is set from each main row in turn, so the last row's pay type
				// decides it. Pay types outside 1 to 6 leave the code unchanged.
				for (int i = 0; i < blPrpJpackMain.getSize(); i++) {
					// 回写批次号，按支付类型设置业务代码
					blPrpJpackMain.getArr(i).setBatchNo(strBatchNo);
					if ("1".equals(blPrpJpackMain.getArr(i).getPayType()) || "4".equals(blPrpJpackMain.getArr(i).getPayType()) || "6".equals(blPrpJpackMain.getArr(i).getPayType())) {
						// Pay types 1, 4 and 6 map to 00600, type 2 to 05100 and type 3 to 05101.
						transSumDto.setBusinessCode("00600");
					} else if ("2".equals(blPrpJpackMain.getArr(i).getPayType())) {
						transSumDto.setBusinessCode("05100");
					} else if ("3".equals(blPrpJpackMain.getArr(i).getPayType())) {
						transSumDto.setBusinessCode("05101");
					}
				}
				// 金额以分为单位，去除小数点
				transSumDto.setTotalSum(sentFen + "");
				// 流水批次提交时间
				transSumDto.setSubmitTime(df.format(new Date()));
				batchRepPayDto.setTransSumDto(transSumDto);
				// 代收付明细
				batchRepPayDto.setTransDetailsDtos(transDetailsDtos);
				// 打包的机构代码
				batchRepPayDto.setComcode(strPayRefUnit);
				ibatchRepPayRespDto = tranxServiceImpl.batchRepPay(batchRepPayDto);
			} else {
				// No request is sent in this case. The caller gets a locally built 0000 response
				// instead.
				ibatchRepPayRespDto = new BatchRepPayRespDto();
				ibatchRepPayRespDto.setRetCode("0000");
				ibatchRepPayRespDto.setRetCName("系统接收成功,仅仅代表请求已成功被通联受理");
			}
		}catch (Exception e) {
			e.printStackTrace();
			// The exception is rethrown after printing, so the caller decides what to do about the
			// failure.
			throw e;
		}
		return ibatchRepPayRespDto;
	}
	
	public static void main(String[] args) {
	}
	

	/**
	 * All updates run in one transaction. Any failure rolls back every step and is reported
	 * through setMessage instead of being thrown.
	 */
	public void backVaLiDateAndFlag(String[] iPaymentNo, String reason,
			String iComCode, String iUserCode,String thirdflag)
			throws Exception {
		String lSQL = ""; // 拼凑SQL语句
		String allPaymentNo = "";
		for (int i = 0; i < iPaymentNo.length; i++) {
			allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
			// 单引号转义后拼入SQL
			String paymentNoSql = String.valueOf(iPaymentNo[i]).replace("'", "''");
			if (!"".equals(lSQL)) {
				lSQL = lSQL + "," + "'" + paymentNoSql + "'";

			} else {
				lSQL = lSQL + "'" + paymentNoSql + "'";
			}
		}
		// 退回原因中的单引号转义后拼入SQL
		String reasonSql = reason == null ? null : reason.replace("'", "''");
		// 退回标志、操作人及机构代码中的单引号转义后拼入SQL
		String thirdflagSql = String.valueOf(thirdflag).replace("'", "''");
		// User and company are escaped the same way, and String.valueOf turns null into the text
		// null.
		String userCodeSql = String.valueOf(iUserCode).replace("'", "''");
		String comCodeSql = String.valueOf(iComCode).replace("'", "''");
		DbPool dbpool = new DbPool();
		// The pool is opened before the try, so a failure to open skips both rollback and close.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction(); // 打开连接，开始事务
			// --------------------------------------------------------------------------
			// 1.更新支付主表的三方支付退回标志、退回原因、退回时间及操作人
			// --------------------------------------------------------------------------
			ChgDate idate = new ChgDate();
			String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			String sql = "";
			// The to_date mask must match the yyyy-MM-dd HH:mm format of operatorTime.
			sql = "update prplpaymain set thirdPayFlag = '" + thirdflagSql + "',payRemark = '" + reasonSql + "',"
					+ "backDate = to_date('" + operatorTime + "','yyyy-MM-dd HH24:mi'),"
					+ "backOperatorCode ='" + userCodeSql + "',"
					+ "backComCode ='" + comCodeSql + "' "
					+ "where paymentno in (" + lSQL + ")";
			dbpool.update(sql);
			// ------------------------------------------------
			// 2.恢复理赔清单的支付金额和支付标志
			// ------------------------------------------------
			sql = " update PrpLclaimBillManager r set r.payamount = r.sumpaid, r.payflag = '2'"
					+ " where (r.registno, r.compensateno, r.serialno) in (select ll.registno,ll.compensateno,ll.serialno"
					+ " from prplpaybill ll where ll.paymentno in(" + lSQL + "))";
			// Reverses updateToPayFlag: the pay amount goes back to sumpaid, and the pay flag to
			// 2.
			dbpool.update(sql);
			// ------------------------------------------------------
			// 3.未打包或已退回的打包明细记录退回原因；其余已打包的不可退回
			// ------------------------------------------------------
			BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
			// Only unpacked rows (flag 0) or rows flagged 3 get the back reason.
			blPrpJpackDetail.query(dbpool, " visaSerialNo in (" + lSQL + ") and (flag = '0' or approveflag = '3')");
			if (blPrpJpackDetail.getSize() > 0) {
				 sql = "update prpjpackdetail set backReason = '" + reasonSql + "' "
						+ "where visaSerialNo in (" + lSQL + ") and packno in "
						+ "(select max(packno) from prpjpackdetail where visaserialno  in (" + lSQL + ") "
						+"group by packno)";	
			} else {
				BLPrpJpackDetail blPrpJpackDetailCheck = new BLPrpJpackDetail();
				blPrpJpackDetailCheck.query(dbpool, " visaSerialNo in (" + lSQL + ") and approveflag <>'3' and flag = '1'");
				// Packed rows that are not flagged 3 block the whole return, which rolls back
				// steps 1 and 2.
				if (blPrpJpackDetailCheck.getSize() > 0) {
					throw new Exception("该支付编号不可退回，请核实是否已打包！请核实！");
				}
			}
			dbpool.update(sql);
			// -----------------------------------------
			// 4.更改支付信息表的有效标志:VFlag='9'
			// -----------------------------------------
			// 4.1 更新支付表中的有效状态
			sql = "update prplpay set vflag='9' where serialNo in (" + lSQL + ")";
			// prplpay and prplpaymain get vflag 9 only after the pack check has passed.
			dbpool.update(sql);
			// 4.2更改主表的有效标志:VFlag='9'
			String Msql = "update prplpaymain set vflag='9' where paymentNo in ("
					+ lSQL + ")";
			dbpool.update(Msql);
			// --------------------------------------------------------------------------
			// 5.逐笔生成退回的接口数据
			// --------------------------------------------------------------------------
			UIMedicalPaymentBackViewHelper uiMedicalPaymentBackViewHelper = new UIMedicalPaymentBackViewHelper();
			int serialNo = 1;
			for (int i = 0; i < iPaymentNo.length; i++) {
				String paymentNoOne = iPaymentNo[i];
				// If the helper returns 2 and then 3, the three payments start at serial 1, 3 and
				// 6.
				int k = uiMedicalPaymentBackViewHelper.backPaymentGetInterDate(dbpool, paymentNoOne, reason, iUserCode, iComCode, serialNo);
				// serialNo carries over between payments. Each payment starts at 1 plus the sum of
				// the values returned for the earlier ones.
				serialNo = k + serialNo;
			}
			setMessage("退回成功！支付编号为：" + allPaymentNo);
			// The commit comes last, so the success message is only kept if every step above
			// completed.
			dbpool.commitTransaction(); // 事务提交
		} catch (Exception e) {
			dbpool.rollbackTransaction(); // 事务回滚
			e.printStackTrace(); // 控制台输出错误
			// The failure text includes the exception's own text. Nothing is rethrown.
			setMessage("退回失败：" + e.toString());
		} finally {
			// The pool is closed on every path, whether the transaction was committed or rolled
			// back.
			dbpool.close();
		}
	}

    /**
     * Checks each pack before approval. For claim packs, the paid total of each certificate is
     * compared with its plan fee, and for both kinds the check looks for a serial that also sits
     * in another active pack. Returns "true&detail" or "false&无". All reads run on one pool, which
     * is rolled back on error and then closed.
     */
    public String checkIfSameByCertinoAndPayment(String iPackNo) throws Exception {
        String sameMessage = new String();
        boolean ifSameMessage = false;  //设置比较逻辑的返回值
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
        BLPrpJpackDetail blPrpJpackDetailsxf = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "无";
        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
        try {
            dbpool.beginTransaction();
            // iPackNo goes raw into the IN list, so it must already be quoted.
            String iWherePart = " packNo in (" + iPackNo + ")";
            BLPrpJpackMain blPrpJpackMain0 = new BLPrpJpackMain();
            blPrpJpackMain0.query(dbpool, iWherePart);
            String pkPackNos = "";  //理赔打包号sql,例:’1’,'2','3'
            String sxfPackNos = "";  //审访打包号sql,例:’1’,'2','3'
            for (int num = 0; num < blPrpJpackMain0.getSize(); num++) {
                // Each pack is then read again on its own, escaped, so the two lists grow one pack
                // at a time.
                String strSQL = " packNo = '" + escapeSql(blPrpJpackMain0.getArr(num).getPackNo()) + "'";
                BLPrpJpackMain blPrpJpackMain1 = new BLPrpJpackMain();
                blPrpJpackMain1.query(dbpool, strSQL);

                for (int n = 0; n < blPrpJpackMain1.getSize(); n++) {
                    //支付类型1、4、5、6归为理赔打包号，2、3归为审访打包号
                    if ("1".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "4".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "5".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "6".equals(blPrpJpackMain1.getArr(n).getPayType())) {
                        if (null != pkPackNos && !"".equals(pkPackNos)) {
                            pkPackNos = pkPackNos + ",'" + escapeSql(blPrpJpackMain1.getArr(n).getPackNo()) + "'";
                        } else {
                            pkPackNos = pkPackNos +"'"+escapeSql(blPrpJpackMain1.getArr(n).getPackNo())+ "'";
                        }
                    } else {
                        if ("2".equals(blPrpJpackMain1.getArr(n).getPayType())
                                || "3".equals(blPrpJpackMain1.getArr(n).getPayType())) {
                            if (null != sxfPackNos && !"".equals(sxfPackNos)) {
                                sxfPackNos = sxfPackNos + ",'" + escapeSql(blPrpJpackMain1.getArr(n).getPackNo()) + "'";
                            } else {
                                sxfPackNos = sxfPackNos +"'"+escapeSql(blPrpJpackMain1.getArr(n).getPackNo())+ "'";
                            }
                        }
                    }
                }
                //理赔打包号查询打包明细，比较计算书计划金额与已支付金额
                if (null != pkPackNos && !"".equals(pkPackNos)) {
                    // Because the lists accumulate, each later pass reloads and rechecks the packs
                    // added in earlier passes as well.
                    blPrpJpackDetailpk.query(dbpool, " packno in (" + pkPackNos + ")");
                }
                if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
                    ArrayList<PrpJplanFeeSchema> listPlanFee =blPrpJthirdPayPublic.queryCertinoAndPayment(pkPackNos);
                    BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
                    for (int i = 0;i<listPlanFee.size();i++)
                    {
                        PrpJplanFeeSchema  iSchema = listPlanFee.get(i);
                        String iCertiNo = iSchema.getCertiNo();
                        String iPayRefReason = iSchema.getPayRefReason();
                        // The plan fee is the first plan-fee row for the certificate and reason
                        // across types C, Y and Z, with no coinsurance split.
                        String queryPlanFee = " certiType in ('C','Y','Z') and certiNo = '" +escapeSql(iCertiNo) + "' and payrefreason = '" + escapeSql(iPayRefReason) +"'";
                        blPrpJplanFee.query(dbpool,queryPlanFee);
                        String sumPlanfee = "";
                        if (null!= blPrpJplanFee&& blPrpJplanFee.getSize()>0) {
                            sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
                        }
                        String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where compensateno = '" + escapeSql(iCertiNo) + "' and paymentType = '" + escapeSql(iPayRefReason) +"' " ;
                        ResultSet rs= dbpool.query(queryPayMessageFee);
                        String sumPayRefFee =  "";
                        while (rs.next()) {
                            sumPayRefFee =  rs.getString("payAmount");
                        }
                        rs.close();
                        // A missing plan fee or paid total throws on parseDouble. A paid total
                        // above the plan fee blocks and stops the loop.
                        if (Double.parseDouble(sumPlanfee) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                        if(ifSameMessage) {
                            break;
                        }
                    }

                }
                //审访打包号查询是否出现打包号不同，而审批码相同的情况
                if (null != sxfPackNos && !"".equals(sxfPackNos)) {

                    // This set of approve flags has no X or Y, unlike the one in
                    // checkIfSameMessage, so packs at those flags do not count as conflicts here.
                    String querySxfRepeat = " packno in (" + sxfPackNos + ") " + "AND EXISTS (SELECT 'X'"
                            + " FROM PRPJPACKDETAIL D"
                            + " WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6') "
                            + " AND D.FLAG = '1'"
                            + " AND D.VISASERIALNO = prpjpackdetail.visaserialno "
                            + " AND D.PACKNO not in (" + sxfPackNos + "))";
                    blPrpJpackDetailsxf.query(dbpool, querySxfRepeat);
                    if (null != blPrpJpackDetailsxf && blPrpJpackDetailsxf.getSize() > 0) {
                        ifSameMessage = true;
                        errMessage = "核实打包号为："+sxfPackNos;
                    }
                }
               //理赔打包号查询是否出现打包号不同，而审批码相同的情况
                if (null != pkPackNos && !"".equals(pkPackNos)) {

                    String querypRepeat = " packno in (" + pkPackNos + ") " + "AND EXISTS (SELECT 'X'"
                            + " FROM PRPJPACKDETAIL D"
                            + " WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6') "
                            + " AND D.FLAG = '1'"
                            + " AND D.VISASERIALNO = prpjpackdetail.visaserialno "
                            + " AND D.PACKNO not in (" + pkPackNos + "))";
                    BLPrpJpackDetail blPrpJpackDetail_new = new BLPrpJpackDetail();
                    blPrpJpackDetail_new.query(dbpool, querypRepeat);
                    if (null != blPrpJpackDetail_new && blPrpJpackDetail_new.getSize() > 0) {
                        ifSameMessage = true;
                        errMessage = "核实打包号为："+pkPackNos;
                    }
                }

            }
            sameMessage =ifSameMessage +"&"+errMessage;


        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return sameMessage;

    }
    /**
     * Checks a quoted payment list before packing. Only when some serial already appears in the
     * pack details are the certificates behind the payments compared, paid total against plan fee.
     * GS60 uses the coinsurance plan fee and code instead. Returns "true&detail" or "false&无".
     */
    public String checkIfSameByPaymentNo(String paymentList) throws Exception  {
        String sameMessage = new String();
        boolean ifSameMessage = false;  //设置比较逻辑的返回值
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "无";
        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
        try {
            dbpool.beginTransaction();

            // A blank list skips the load, so the answer is false.
            if (null != paymentList && !"".equals(paymentList)) {
                blPrpJpackDetailpk.query(dbpool, " visaserialno in (" + paymentList + ")");
            }
            // When none of the serials is in a pack detail yet, the fee comparison is skipped and
            // the answer is false.
            if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
                ArrayList<PrpJplanFeeSchema> listPlanFee =blPrpJthirdPayPublic.queryCertinoByPayment(paymentList);
                BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
                BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
                for (int i = 0;i<listPlanFee.size();i++)
                {
                    PrpJplanFeeSchema  iSchema = listPlanFee.get(i);
                    String iCertiNo = iSchema.getCertiNo();
                    String iPayRefReason = iSchema.getPayRefReason();
                    String coinsCode = iSchema.getCoinsCode();
                    String queryPlanFee = " certiType in ('C','Y','Z') and certiNo = '" +escapeSql(iCertiNo) + "' and payrefreason = '" + escapeSql(iPayRefReason) +"'";
                    blPrpJplanFee.query(dbpool,queryPlanFee);
                    String sumPlanfee ="";
                    if (null!= blPrpJplanFee&& blPrpJplanFee.getSize()>0) {
                        sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
                    }
                    String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where compensateno = '" + escapeSql(iCertiNo) + "' and paymentType = '" + escapeSql(iPayRefReason) +"' " ;
                    String sumPlanfee_coins="";
                    // For GS60, both the coinsurance plan-fee lookup and the paid-total sum are
                    // narrowed to the coinsurance code. A null code in the sum query is written as
                    // the text null.
                    if (null != iPayRefReason && "GS60".equals(iPayRefReason)) {
                        if (null != coinsCode && !"".equals(coinsCode)) {
                            queryPlanFee = queryPlanFee + " and coinsCode  = '" + escapeSql(coinsCode) + "' ";
                        }
                        blPrpJplanFeeCoins.query(dbpool,queryPlanFee);

                        if (null!= blPrpJplanFeeCoins&& blPrpJplanFeeCoins.getSize()>0) {
                            sumPlanfee_coins = blPrpJplanFeeCoins.getArr(0).getPlanFee();
                        }
                        queryPayMessageFee = queryPayMessageFee + " and coinsCode = '" + escapeSql(coinsCode) + "'";
                    }
                    ResultSet rs= dbpool.query(queryPayMessageFee);

                    String sumPayRefFee =  "";
                    while (rs.next()) {
                        sumPayRefFee =  rs.getString("payAmount");
                    }
                    rs.close();
                    // Non-GS60 records compare against the ordinary plan fee, and GS60 records
                    // against the coinsurance one. An empty value throws on parseDouble.
                    if( !"GS60".equals(iPayRefReason)) {
                        if (Double.parseDouble(sumPlanfee) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                    }
                    if("GS60".equals(iPayRefReason)) {
                        if (Double.parseDouble(sumPlanfee_coins) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                    }
                    if(ifSameMessage) {
                        break;
                    }
                }

            }
            sameMessage =ifSameMessage +"&"+errMessage;


        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return sameMessage;

    }

    /**
     * Returns payments and builds the return interface data, all in one transaction. Payment main
     * rows get vflag 9, the third-party flag and a remark built from the reason and the latest
     * flag-0 detail's back reason. Claim bills are restored, prplpay gets vflag 9, and each
     * payment is then passed to the interface helper. Failures are rolled back and reported only
     * through the message.
     */
    public void updateBackReasonToPay(String[] iPaymentNo, String reason, String iComCode, String iUserCode,String thirdflag) throws Exception {
        //Function       : 生成退回接口信息，并向核实系统发起退回
        String lSQL = "";
        String allPaymentNo = "";
        for (int i = 0; i < iPaymentNo.length; i++) {
            allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
            if (!"".equals(lSQL)) {
                lSQL = lSQL + ",'" + escapeSql(iPaymentNo[i]) + "'";
            } else {
                lSQL = lSQL + "'" + escapeSql(iPaymentNo[i]) + "'";
            }
        }
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");


            String sql = "";
                // The remark joins the reason, a full-width colon and the back reason of the
                // highest-numbered flag-0 detail of that payment.
                sql =  "update prplpaymain nn set  vflag='9',thirdPayFlag = '"+escapeSql(thirdflag)+"',payRemark =  '"+ escapeSql(reason) +"：'||(Select Dd.Backreason From Prpjpackdetail Dd Where Dd.Visaserialno = Nn.Paymentno And Dd.Flag = '0' And Dd.Packno In (Select Max(Ll.Packno) From Prpjpackdetail Ll Where Ll.Flag = '0' And Ll.Visaserialno = Nn.Paymentno)),backDate = to_date('"+operatorTime+"','yyyy-MM-dd HH24:mi')," +
                        "backOperatorCode ='" + escapeSql(iUserCode) + "',backComCode ='" + escapeSql(iComCode) + "' where paymentno in ("+lSQL+")";
                dbpool.update(sql);
                sql = " update PrpLclaimBillManager r set r.payamount = r.sumpaid, r.payflag = '2' "
                        + "where (r.registno, r.compensateno, r.serialno) in "
                        + "(select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where ll.paymentno in("+lSQL+"))";
                dbpool.update(sql);
                sql = "update prplpay set vflag='9' where serialNo in ("+lSQL+")";
                dbpool.update(sql);


            UIMedicalPaymentBackViewHelper uiMedicalPaymentBackViewHelper = new UIMedicalPaymentBackViewHelper();
            // Serial numbers run on across payments: if the first call returns 2, the second
            // payment starts at 3.
            int serialNo = 1;
            for (int i = 0; i < iPaymentNo.length; i++) {
                String paymentNoOne = iPaymentNo[i];
                String nowQueryReason = "Select Dd.Backreason as backreason  From Prpjpackdetail Dd Where Dd.Visaserialno = '" +escapeSql(paymentNoOne)+ "' And Dd.Flag = '0' And Dd.Packno In (Select Max(Ll.Packno) From Prpjpackdetail Ll Where Ll.Flag = '0' And Ll.Visaserialno = '" + escapeSql(paymentNoOne) +"')";
                ResultSet rs=dbpool.executeQuery(nowQueryReason);
                String newReason="";
                // Only the first row is read. When present, the reason passed on is the given
                // reason, an ASCII colon and the stored back reason.
                if (rs.next()) {
                    newReason = reason+":"+ rs.getString("backreason");
                }
                rs.close();
                int k = uiMedicalPaymentBackViewHelper.backPaymentGetInterDate(dbpool,paymentNoOne,newReason,iUserCode,iComCode,serialNo);
                serialNo = k + serialNo;
            }

            setMessage("退回成功！支付编号为：" + allPaymentNo);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            setMessage("退回失败：" + e.toString());
        } finally {
            dbpool.close();
        }
    }

    /**
     * Unlike escapeSqlLiteral, this keeps null as null, and string concatenation then writes it as
     * the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 打包
     * @param request
     * @return
     * @throws Exception
     */
    public String getPackNo(HttpServletRequest request) throws Exception {
        // Returns one "<br>打包号为：" entry per saved pack, or an empty string if none was saved.
        String message = "";
        // Reads the packing form from request parameters and the session: parallel arrays per
        // serial, the payer unit and user, and the rows-per-pack and pack-count settings.
        HttpSession session = request.getSession();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            /** 开启事务，紧接着在try中进行操作


             */
            dbpool.beginTransaction();
            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String strPayRefNoType = request.getParameter("PayRefNoType");
            String strCurrency = request.getParameter("Currency");
            // From the session: pay-ref date, company, center code and user code.
            String strPayRefDate = (String) session.getAttribute("PayRefDate");
            String strSumPayRefFee = request.getParameter("SumPayRefFee");
            String strComCode = (String) session.getValue("ComCode");
            String strPayRefUnit = (String) session.getAttribute("CenterCode");
            String strUserCode = (String) session.getValue("UserCode");
            String strPayRefType = request.getParameter("PayrefType");
            String[] strCertiNo = request.getParameterValues("CertiNo");
            String[] strCertiType = request.getParameterValues("certiType");
            String[] strSerialNo = request.getParameterValues("SerialNo");
            String[] strPayRefReason = request.getParameterValues("PayRefReason");
            String[] strReceiverfullname = request.getParameterValues("Receiverfullname");
            String[] strBankAcount = request.getParameterValues("BankAcount");
            String[] strBankType = request.getParameterValues("BankType");

            String[] strBank = request.getParameterValues("Bank");
            String[] strBankProv = request.getParameterValues("BankProv");
            String[] strBankCity = request.getParameterValues("BankCity");
            String[] strPlanFee = request.getParameterValues("PlanFee");

            String[] strPayRefTimes = request.getParameterValues("PayRefTimes");

            String[] strVisaSerialNo = request.getParameterValues("VisaSerialNo");
            String[] strTaxFee = request.getParameterValues("TaxFee");

            String[] strPayRefFee = request.getParameterValues("PayRefFee");
            String[] strAccountType = request.getParameterValues("AccountType");
            String[] strAccountFlag = request.getParameterValues("AccountFlag");
            String[] StrRouteNum = request.getParameterValues("RouteNum");
            String packLimit = request.getParameter("packLimit");
            String packCount = request.getParameter("packCount");
            // Empty, null or the literal text "null" become "0" so the parseInt calls below do not
            // throw.
            packCount = "".equals(packCount) ? "0" : packCount;
            packCount = null == packCount ? "0" : packCount;
            packCount = "null".equals(packCount) ? "0" : packCount;
            packLimit = "".equals(packLimit) ? "0" : packLimit;
            packLimit =  null == packLimit ? "0" : packLimit;
            packLimit =  "null".equals(packLimit) ? "0" : packLimit;
            String strPayType = request.getParameter("payType");
            // These locals shadow the fields of the same name. The loop uses only the locals.
            BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
            PrpJpackMainSchema prpJpackMainSchema = new PrpJpackMainSchema();
            BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
            // packNum holds packCount (rows per pack) and packNo holds packLimit (number of
            // packs).
            int packNum = Integer.parseInt(packCount);
            int packNo = Integer.parseInt(packLimit);
            // numD counts the packs already closed in type 1 mode.
            int numD = 0;

            double sumPayRefFee = 0.0; //打包金额,用于计算

            // Third-party records are flagged before any pack is built, inside the same
            // transaction, so a duplicate check failure there rolls back and no pack is saved.
            saveThirdPackPK(dbpool, packCount, strVisaSerialNo, strPayType, strPlanFee);

            for (int i = 0; i < strVisaSerialNo.length; i++) {
                // Every parameter array is indexed by the VisaSerialNo position, so all must have
                // at least that many entries. An absent array makes this throw, which rolls the
                // transaction back.
                sumPayRefFee = sumPayRefFee + Double.parseDouble(strPayRefFee[i]);
                PrpJpackDetailSchema prpJpackDetailSchema = new PrpJpackDetailSchema();
                prpJpackDetailSchema.setFee(strPlanFee[i]);
                prpJpackDetailSchema.setTaxFee(strTaxFee[i]);
                prpJpackDetailSchema.setPayRefFee(strPayRefFee[i]);
                // The log number is the 1-based position in the whole request and is not restarted
                // for each pack.
                prpJpackDetailSchema.setLogNo(i+1+"");
                prpJpackDetailSchema.setVisaSerialNo(strVisaSerialNo[i]);
                prpJpackDetailSchema.setReceiverfullname(strReceiverfullname[i]);
                prpJpackDetailSchema.setBankAccount(strBankAcount[i]);
                prpJpackDetailSchema.setBankType(strBankType[i]);
                prpJpackDetailSchema.setBank(strBank[i]);
                prpJpackDetailSchema.setBankProv(strBankProv[i]);
                prpJpackDetailSchema.setBankCity(strBankCity[i]);
                prpJpackDetailSchema.setCertiType(strCertiType[i]);
                prpJpackDetailSchema.setApproveFlag("0");
                prpJpackDetailSchema.setFlag("1");
                prpJpackDetailSchema.setAccountType(strAccountType[i]);
                prpJpackDetailSchema.setAccountFlag(strAccountFlag[i]);
                prpJpackDetailSchema.setRouteNum(StrRouteNum[i]);
                // Type 1 closes a pack as soon as any one of three rules holds. With 7 rows,
                // packCount 3 and packLimit 3, the size equals packCount after row 3 and again
                // after row 6. After row 7, numD is 2, which is packLimit minus 1, and the size 1
                // equals 7 - 3 * 2.
                blPrpJpackDetail.setArr(prpJpackDetailSchema);
                /* 判断是否打包：
                 * 明细数达到每包笔数，或为最后一包时打包
                 */

                if(null != strPayType && "1".equals(strPayType) && ((packNo == 1 && blPrpJpackDetail.getSize() == strVisaSerialNo.length) || blPrpJpackDetail.getSize() == packNum || (packNo != 1 && numD == packNo - 1 && blPrpJpackDetail.getSize() == strVisaSerialNo.length - Integer.parseInt(packCount) * (packNo - 1)))){
                    numD++;
                    //打包一个
                    prpJpackMainSchema.setPackFee(sumPayRefFee + "");
                    // The one main schema object is reused for every pack. Its fields are
                    // rewritten before each save, and each new holder gets a fresh setArr of it.
                    prpJpackMainSchema.setPackCode(strUserCode);
                    prpJpackMainSchema.setPackUnit(strPayRefUnit);
                    prpJpackMainSchema.setPackDate(operatorTime);
                    prpJpackMainSchema.setSerialNo("1");
                    prpJpackMainSchema.setApproveFlag("0");
                    prpJpackMainSchema.setPayType(strPayType);
                    blPrpJpackMain.setArr(prpJpackMainSchema);
                    blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);

                    //获取打包号
                    Bill bill = new Bill();
                    String billNo = "";
                    int intYear = 0;
                    // The year is the first four characters of the pack date, which is formatted
                    // yyyy-MM-dd HH:mm.
                    intYear = Integer.parseInt(blPrpJpackMain.getArr(0).getPackDate().substring(0, 4));
                    billNo = bill.getNo("prpjpackmain", "0501", blPrpJpackMain.getArr(0).getPackUnit(), intYear, "00");
                    // An empty number means no pack-number sequence exists for this unit and year.
                    // Throwing rolls back every pack already saved in this request.
                    if (billNo.equals("")) {
                        throw new UserException( -96, -1167, "prpjpackmain", blPrpJpackMain.getArr(0).getPackUnit() + "在" + intYear + "年度没有作 打包号 单号初始化！");
                    }
                    //将打包号置入各结构
                    for (int s = 0; s < blPrpJpackMain.getBLPrpJpackDetail().getSize(); s++) {
                        blPrpJpackMain.getBLPrpJpackDetail().getArr(s).setPackNo(billNo);
                    }
                    blPrpJpackMain.getArr(0).setPackNo(billNo);
                    // Both saves run on the shared transaction, and nothing is committed until
                    // every pack is built.
                    blPrpJpackMain.save(dbpool);
                    blPrpJpackMain.blPrpJpackDetail.save(dbpool);
                    // The fresh holder has the saved pack as row 0, so that pack's number goes
                    // into the message.
                    message += "<br>打包号为：" + blPrpJpackMain.getArr(0).getPackNo();

                    // Fresh holders and a zeroed fee make the next pack start empty.
                    blPrpJpackDetail = new BLPrpJpackDetail();
                    blPrpJpackMain = new BLPrpJpackMain();
                    sumPayRefFee = 0.0; //打包金额清零
                }else if(null != strPayType && !"1".equals(strPayType) && i + 1 == strVisaSerialNo.length){
                    //打包一个
                    prpJpackMainSchema.setPackFee(sumPayRefFee + "");
                    // Other pay types make one pack of all rows, closed on the last row, with the
                    // fee summed over all of them.
                    prpJpackMainSchema.setPackCode(strUserCode);
                    prpJpackMainSchema.setPackUnit(strPayRefUnit);
                    prpJpackMainSchema.setPackDate(operatorTime);
                    prpJpackMainSchema.setSerialNo("1");
                    prpJpackMainSchema.setApproveFlag("0");
                    prpJpackMainSchema.setPayType(strPayType);
                    blPrpJpackMain.setArr(prpJpackMainSchema);
                    blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);

                    //获取打包号
                    Bill bill = new Bill();
                    String billNo = "";
                    int intYear = 0;
                    intYear = Integer.parseInt(blPrpJpackMain.getArr(0).getPackDate().substring(0, 4));
                    billNo = bill.getNo("prpjpackmain", "0501", blPrpJpackMain.getArr(0).getPackUnit(), intYear, "00");
                    if (billNo.equals("")) {
                        throw new UserException( -96, -1167, "prpjpackmain", blPrpJpackMain.getArr(0).getPackUnit() + "在" + intYear + "年度没有作 打包号 单号初始化！");
                    }
                    //将打包号置入各结构
                    for (int s = 0; s < blPrpJpackMain.getBLPrpJpackDetail().getSize(); s++) {
                        blPrpJpackMain.getBLPrpJpackDetail().getArr(s).setPackNo(billNo);
                    }
                    blPrpJpackMain.getArr(0).setPackNo(billNo);
                    blPrpJpackMain.save(dbpool);
                    blPrpJpackMain.blPrpJpackDetail.save(dbpool);
                    message += "<br>打包号为：" + blPrpJpackMain.getArr(0).getPackNo();
                }
            }

            // One commit covers all packs and flag updates, so a failure anywhere leaves none of
            // them.
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Roll back, then rethrow so the caller sees the original error.
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

        return message;
    }

    /**
     * 批量保存第三方打包支付信息
     *
     * @param dbpool
     * @param packCount
     * @param iVisaSerialNo
     * @param iPayType 第三方打包支付方式
     * @param iPlanFee
     * @throws Exception
     */
    public void saveThirdPackPK(DbPool dbpool, String packCount, String[] iVisaSerialNo, String iPayType, String[] iPlanFee) throws Exception {
        // Holds the records of types 1 and 4 that are flagged after the duplicate check. Type 2
        // reuses it as its query target.
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        BLPrpJpayRefRec blPrpJpayRefRecOld = new BLPrpJpayRefRec();
        try {
            String condition = "";
            String PaymentNoList = "";
            // Unlike saveThirdPackMainAndDetail, this method has no branch for type 9.
            for (int i = 0; i < iVisaSerialNo.length; i++) {
                if (!"".equals(iPayType) && ("1".equals(iPayType) || "4".equals(iPayType))) {
                    condition = "  l.serialno='" + escapeSql(iVisaSerialNo[i])
                            + "' and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='1' and p.certitype in('Y', 'C','Z') ";
                    // When the record carries a coinsurance code it must match; when it has none,
                    // any payment row qualifies.
                    condition += " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))";
                    // Only the record with the largest plan fee among unpaid, commission-flag '1'
                    // rows of the same certificate and reason qualifies. The subquery reads the
                    // coinsurance table (type C, reason GS60) and the main table together.
                    condition += " and p.planfee in ("
                            + "  select max(f.planfee)"
                            + "    from   (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +
                            "                     Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +
                            "                Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +
                            "                     Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +
                            "                      Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +
                            "                       Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +
                            "                Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +
                            "                    Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +
                            "                     Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +
                            "                  Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +
                            "                    Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +
                            "                   Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +
                            "                            Ntplanfee,Dutyratio,Localeducationfee,date'1970-1-1' as payrefdatetime From Prpjpayrefreccoins" +
                            "                              Where Certitype = 'C' And Payrefreason = 'GS60'" +
                            "                                          Union All" +
                            "                                                                                 "
                            + " Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +
                            "              Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +
                            "                Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +
                            "                     Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +
                            "                      Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +
                            "                       Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +
                            "                Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +
                            "                    Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +
                            "                     Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +
                            "                  Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +
                            "                    Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +
                            "                   Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +
                            "                            Ntplanfee,Dutyratio,Localeducationfee,payrefdatetime From Prpjpayrefrec" +
                            "                                   Where Certitype In ('C', 'Y', 'Z'))  f" +
                            "                                   where f.certino = p.certino" +
                            "     and f.certitype in('Y', 'C','Z')" +
                            "     And ((p.coinscode is not Null And f.coinscode = p.coinscode) Or (p.coinscode Is  Null))" +
                            "    and f.payrefreason = p.payrefreason" +
                            "     and f.paycommissionflag = '1'" +
                            "     and f.payrefdate is null" +
                            "  )";
                    blPrpJpayRefRecOld.queryRefrecByPayMentNo(dbpool, condition); //根据第三方流水号查询待打包的收付数据
                    // Only the first matching row per serial number is kept. Flags for these rows
                    // are written only after the duplicate check below passes.
                    if (blPrpJpayRefRecOld.getSize() > 0) {
                        blPrpJpayRefRec.setArr(blPrpJpayRefRecOld.getArr(0));
                    }
                    // Builds a quoted, comma-separated list such as 'A','B' for the duplicate
                    // check.
                    if (i == 0) {
                        PaymentNoList += "'" + escapeSql(iVisaSerialNo[i]) + "'";
                    } else {
                        PaymentNoList += ",'" + escapeSql(iVisaSerialNo[i]) + "'";
                    }
                } else if ("2".equals(iPayType)) {
                    // Type 2 flags records at once with commission flag 2 and sets the serial's
                    // status row to 5. The flag loop after the check runs over this holder again.
                    condition = " visaSerialNo = '" + escapeSql(iVisaSerialNo[i]) + "'";
                    blPrpJpayRefRec.queryThirdPay(dbpool, condition);
                    for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                        blPrpJpayRefRec.getArr(m).setPayCommissionFlag("2");
                        blPrpJpayRefRec.updateFlagForThirdPack(dbpool, blPrpJpayRefRec.getArr(m).getPayRefReason(), "2",
                                blPrpJpayRefRec.getArr(m).getCertiType(), blPrpJpayRefRec.getArr(m).getSerialNo(), blPrpJpayRefRec.getArr(m).getPayRefTimes(), blPrpJpayRefRec.getArr(m).getCertiNo());
                    }
                    // 更新第三方打包表PrpJsxfPay的收付状态
                    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                    blPrpJsxfPay.updatePayStatus(dbpool, iVisaSerialNo[i], "", "5");
                } else if ("3".equals(iPayType)) {
                    // Type 3 flags through the JX holder, with the calc date as an extra key, and
                    // sets the JJX status row to 5.
                    condition = " visaSerialNo = '" + escapeSql(iVisaSerialNo[i]) + "'";
                    BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
                    blPrpJXpayRefRec.query(dbpool, condition);
                    for (int m = 0; m < blPrpJXpayRefRec.getSize(); m++) {
                        blPrpJXpayRefRec.getArr(m).setPayCommissionFlag("2");
                        blPrpJXpayRefRec.updateFlagForThirdPack(dbpool, blPrpJXpayRefRec.getArr(m).getPayRefReason(), "2",
                                blPrpJXpayRefRec.getArr(m).getCertiType(), blPrpJXpayRefRec.getArr(m).getSerialNo(), blPrpJXpayRefRec.getArr(m).getPayRefTimes(), blPrpJXpayRefRec.getArr(m).getCertiNo(), blPrpJXpayRefRec.getArr(m).getCalcDate());
                    }
                    // 更新第三方打包表的收付状态
                    BLPrpJJXPay blPrpJJXfPay = new BLPrpJJXPay();
                    blPrpJJXfPay.updatePayStatus(dbpool, iVisaSerialNo[i], "", "5");
                }
            }
            boolean ifSameMessage = false;
            String sameMessage = "";
            if (!"".equals(iPayType) && ("1".equals(iPayType) || "4".equals(iPayType))) {
                // The result is read as "true&detail". On a duplicate, nothing has been flagged
                // yet for types 1 and 4, and the exception aborts the whole packing.
                sameMessage = checkIfSameByPaymentNo(PaymentNoList);
                String[] sameMessageList = sameMessage.split("&");
                if (sameMessage.length() > 0 && "true".equals(sameMessageList[0])) {
                    ifSameMessage = true;
                    setMessage("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                    throw new Exception("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                }
            }
            if (!ifSameMessage) {
                // Each collected record gets commission flag 2. No coinsurance variant is used
                // here, unlike in saveThirdPackMainAndDetail.
                for (int n = 0; n < blPrpJpayRefRec.getSize(); n++) {
                    blPrpJpayRefRec.getArr(n).setPayCommissionFlag("2");
                    blPrpJpayRefRec.updateFlagForThirdPack(dbpool, blPrpJpayRefRec.getArr(n).getPayRefReason(), "2",
                            blPrpJpayRefRec.getArr(n).getCertiType(), blPrpJpayRefRec.getArr(n).getSerialNo(), blPrpJpayRefRec.getArr(n).getPayRefTimes(), blPrpJpayRefRec.getArr(n).getCertiNo());
                }
                // Only type 1 updates the claim third-party pay flag. Type 4 stops after the flag
                // update above.
                if (!"".equals(iPayType) && "1".equals(iPayType)) {
                    //打包成功后，修改第三方支付标识
                    updateClaimThirdPayFlag(dbpool, iVisaSerialNo, "", "SZ", "5");
                }
            }
        } catch (Exception exception) {
            // The message is set and the exception rethrown so getPackNo rolls back.
            exception.printStackTrace();
            // This replaces the duplicate text set just before, so the detail survives only in the
            // exception message.
            setMessage("支付信息打包失败！");
            throw exception;
        }
    }

    /**
     *  按收付号(payrefno)查询prpjpayrefrec中的赔款号(certino)、赔付原因(payrefreason)及机构(comcode)
     * @param payrefNo
     * @return
     * @throws Exception
     */
    public BLPrpJpayRefRec getCertinoPayrefReason(String payrefNo) throws Exception {
        // Reads the distinct certificate, reason and company for one pay-ref number. Any error is
        // printed and rolled back, and the holder is returned with whatever rows were read so far.
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction is opened here but only reads are done. Closing the pool in finally
            // always runs.
            dbpool.beginTransaction();
            // Distinct rows, because one payment number can repeat the same certificate and
            // reason.
            String query = " select distinct certino,payrefreason,comcode from prpjpayrefrec where payrefno = '" + escapeSql(payrefNo) + "'";
            ResultSet rs = dbpool.executeQuery(query);
            while (rs.next()) {
                String certiNo = rs.getString("certino");
                String payrefreason = rs.getString("payrefreason");
                PrpJpayRefRecSchema iPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                iPrpJpayRefRecSchema.setCertiNo(certiNo);
                iPrpJpayRefRecSchema.setPayRefReason(payrefreason);
                iPrpJpayRefRecSchema.setComCode(rs.getString("comcode"));
                // Each row becomes a schema with only these three fields set.
                blPrpJpayRefRec.setArr(iPrpJpayRefRecSchema);
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        return blPrpJpayRefRec;
    }

    /**
     * Approves, submits or returns packs like updateApproveFlag, but for task use. Pack numbers
     * are quoted by quotedPackNoList, the duplicate check covers pay types 1 to 5, and the
     * claim-flag step covers 1 and 4. The result is returned as "true#text" or "false#text"
     * instead of being read from the message.
     */
    public synchronized String TaskupdateApproveFlag(
            String iPackNo,
            String iApproveFlag,
            String iComCode,
            String iUserCode,
            String iBackReason)
            throws Exception {

        /* 数据库连接池 */
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail  blPrpJpackDetail = new BLPrpJpackDetail();
        BLPrpJpackDetail  blPrpJpackDetail0 = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        boolean ifSuccess = false;
        String ifSuccessMessage = "";

        // Logs the pack numbers before the pool is used.
        ThirdPayApproveToolLogger.thirdPayApproveToolPrintData("打包号："+iPackNo);
        /*通过审批打包号获取打包主信息*/
        BLPrpJpackMain blPrpJpackMain_xx = new BLPrpJpackMain();

    try {
            dbpool.beginTransaction();
            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + quotedPackNoList(iPackNo) + ")";
            // A submission (flag 0) replaces any given reason with fixed text.
            if("0".equals(iApproveFlag)){
                iBackReason="提交审批";
            }
            // Both loads use the same pack condition.
            blPrpJpackMain_xx.query(dbpool, iWherePart);
        	blPrpJpackDetail0.query(dbpool, iWherePart);
            /*审批通过时执行*/
            if ("1".equals(iApproveFlag)) {
                //审批通过前校验打包数据中是否含有重复或已支付数据
                for (int idx = 0; idx < blPrpJpackMain_xx.getSize(); idx++) {
                    // This detail load is per pack, while the flag updates below use
                    // blPrpJpackDetail0, which holds the details of all packs.
                    blPrpJpackDetail.query(dbpool, " packNo = '"+String.valueOf(blPrpJpackMain_xx.getArr(idx).getPackNo()).replace("'", "''")+"'");
                    String nowPackno = "'"+blPrpJpackMain_xx.getArr(idx).getPackNo()+"'";
                    // Pay type 6 is not in this list, unlike in updateApproveFlag, so packs of
                    // type 6 skip the duplicate check here.
                    if(!"".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                            &&("1".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"2".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"3".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"4".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"5".equals(blPrpJpackMain_xx.getArr(idx).getPayType()))
                    ){
                    	String sameMessage = checkIfSameMessage(nowPackno,null);
                        String[] sameMessageList = sameMessage.split("&");
                        // The check result is read as "flag&detail". Only a leading "true" counts
                        // as a duplicate, and the detail after the "&" goes into the message.
                        if(sameMessageList.length>0&&sameMessageList[0].equals("true")){
                            ifSameMessage = true;
                            errMessage = "打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1];
                            blPrpJpackMain_xx.setMessage("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);
                        }
                    }
                    // Third-party pay flags are set only for pay types 1 and 4, and only while no
                    // duplicate has been found. ifSameMessage is never reset, so once one pack has
                    // a duplicate, later packs are skipped.
                    if(!ifSameMessage&&!"".equals(blPrpJpackMain_xx.getArr(idx).getPayType())&&(
                    "1".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                    ||
                    "4".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                    )){
                    	new BLPrpJpackRefRec();
                    	//更新第三方支付标记
                        if("1".equals(iApproveFlag)){
                        	// Sets third-party pay flag 6 on the payment main rows behind this
                        	// pack.
                        	updateClaimThirdPayFlag_packno(dbpool,blPrpJpackMain_xx.getArr(idx).getPackNo(),"ZFC","6");
                        }
                        else if("0".equals(iApproveFlag)){
                        	updateClaimThirdPayFlag_packno(dbpool,blPrpJpackMain_xx.getArr(idx).getPackNo(),"ZFC","3");
                        }
                    }

                }

            }
            /*修改审批结果*/
            if(!ifSameMessage){
	        	// Reached whenever no duplicate was found, which includes every submission and
	        	// every return.
	        	for (int num = 0; num < blPrpJpackMain_xx.getSize(); num++) {
	                blPrpJpackMain_xx.getArr(num).setApproveFlag(iApproveFlag);
	                blPrpJpackMain_xx.getArr(num).setApproveCode(iUserCode);
	                blPrpJpackMain_xx.getArr(num).setApproveUnit(iComCode);
	                blPrpJpackMain_xx.getArr(num).setApproveDate(approveTime);
	                blPrpJpackMain_xx.getArr(num).setSuggestion(iBackReason);
	            }
	
	            for (int i = 0; i < blPrpJpackDetail0.getSize(); i++) {
	                DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
	                dbPrpJpackDetail.setSchema(blPrpJpackDetail0.getArr(i));
	                dbPrpJpackDetail.setApproveFlag(iApproveFlag);
	                dbPrpJpackDetail.update(dbpool);
	                //更新平台支付状态
	                BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
	                String payStatus = "";
	                // Maps the approval flag to a platform pay status: 1 gives 6, 0 gives 5, and
	                // any other flag (a return) gives 0.
	                if ("1".equals(iApproveFlag)) {
	                    payStatus = "6";
	                }
	                else if ("0".equals(iApproveFlag))
	                {
	                    payStatus = "5";
	                }
	                else {
	                    payStatus = "0";
	                }
	                blPrpJsxfPay.updatePayStatus(dbpool, dbPrpJpackDetail.getVisaSerialNo(), "",payStatus);
	                BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
	                blPrpJJXPay.updatePayStatus(dbpool, dbPrpJpackDetail.getVisaSerialNo(), "", payStatus);
	            }
	
	            // The main rows are updated after all detail and pay rows. Any exception before
	            // commit rolls back every update made in this call.
	            blPrpJpackMain_xx.update(dbpool);
	            String strMessage = "";
	            if ("1".equals(iApproveFlag)) {
	                strMessage = "审批成功！";
	            } else if ("0".equals(iApproveFlag)) {
	                strMessage = "提交审批！";
	            } else {
	                strMessage = "退回成功！";
	            }
	            ifSuccess = true;
	            blPrpJpackMain_xx.setMessage(strMessage);
	            errMessage = strMessage;
	            // errMessage now carries the success text, which becomes the part after "#".
	            dbpool.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errMessage = "操作失败！"+e.getMessage();
            blPrpJpackMain_xx.setMessage("操作失败！"+e.getMessage());
            ThirdPayApproveToolLogger.thirdPayApproveToolError(e);
            ifSuccess = false;
            // Rolled back and not rethrown, so the task caller reads the false result.
            dbpool.rollbackTransaction();
        }finally{
    		dbpool.close();
    	    // The result is always "true#" or "false#" followed by the message, and it is built
    	    // even when opening or the transaction fails.
    	    ifSuccessMessage = ""+ifSuccess+"#"+errMessage;  
        }
        return ifSuccessMessage;
    }

    /**
     * Builds the IN list from a comma-separated pack number string. Each item is trimmed, one
     * surrounding pair of quotes is stripped, inner quotes are doubled and the item is re-quoted,
     * so "A1, 'B2'" becomes 'A1','B2'. A null input gives null, and "packNo in (null)" matches no
     * rows.
     */
    private static String quotedPackNoList(String packNos) {
        if (packNos == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        String[] items = packNos.split(",");
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            // A lone quote is too short to strip, so it is escaped and re-quoted as ''''.
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("'").append(item.replace("'", "''")).append("'");
        }
        return sb.toString();
    }

	/**
	 * Pays one pack in the background from a task record. It marks the pack m and commits, sends
	 * the payment per row or as a batch, marks it n and commits, and then writes the final flags.
	 * Failures are not rethrown, and the result is "true#text" or "false#text".
	 */
	public String OfflineTaskThirdPay(PrpJtaskPoolSchema iPrpJtaskPoolSchema)
			throws Exception {
		String ifSuccessAndMessage = "";

		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		new BLPrpJpayRefRec();
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
		ChgDate idate = new ChgDate();
		String strMessage = "";
		boolean isTradeSuccess = false;
		boolean isGenVoucherSuccess = true;
		String approveFlag = "";
		String strPackNo = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
		String merId = "";
		boolean ifNullMerId = false;

		String strPayWay = iPrpJtaskPoolSchema.getTaskPayWay();
		String strPayRefUnit = iPrpJtaskPoolSchema.getCenterCode();
		String userCode = iPrpJtaskPoolSchema.getUserCode();
		PrpDuserDto user = new PrpDuserDto();
		user.setUserCode(userCode);
		user.setComCode(strPayRefUnit);

		// 包号集合
		String packNoList = iPrpJtaskPoolSchema.getTaskPackNo();
		// The task's pack field is wrapped in quotes and used as a single pack number.
		strPackNo = "'" + packNoList + "'";
		BLPrpJpackMain blPrpJpackMain_mm = new BLPrpJpackMain();
		try {
			dbpool.beginTransaction();
			blPrpJpackDetail.query(dbpool, " packNo in (" + strPackNo
					+ ")  order by packno,logno");
			// Only packs at approve flag b or 6 are paid. If there are none, the pay-way message
			// below is returned as a failure.
			blPrpJpackMain_mm.query(dbpool, " packNo in (" + strPackNo
					+ ") and approveflag in ('b','6')");
			// 标记单证和包单是否赔款账号信息正确
			boolean isNullMessage = false;
			String iMessage = "";
			BLgenMerSeqID billTest = new BLgenMerSeqID();
			BLThirdPayAndSinPayResult sinPayTest = new BLThirdPayAndSinPayResult();

			merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);
			if (blPrpJpackMain_mm.getSize() > 0) {

				if ((null != strPayWay) && !"".equals(strPayWay)
						&& "unionPay".equals(strPayWay)) {
					blPrpJpayRefMain.setPayType("unionPay");
					// Marking the pack m and committing before any request makes the in-progress
					// state visible to other sessions, even if the run fails later.
					String queryMain = "update prpjpackmain set approveflag = 'm',payway='"
							+ strPayWay
							+ "' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					String queryDetail = "update prpjpackdetail set approveflag = 'm' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();
					// 调支付结果接口获取请求报文和支付结果
					synchronized (this) {


						// The details were loaded before the m update, so their flags in memory
						// are the ones read at the start.
						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail
									.getArr(i);
							// Same rule as in thirdPayToTradeAndVoucher: flag 6 with a sequence
							// becomes 4 without a new request, flags 5 and 4 are skipped, and all
							// other rows are validated and sent.
							if ((null != iPrpJpackDetailSchema.getMerSeqId())
									&& !"".equals(iPrpJpackDetailSchema
											.getMerSeqId())
									&& "6".equals(iPrpJpackDetailSchema
											.getApproveFlag())) {
								approveFlag = "4";
								blPrpJpackDetail.getArr(i).setApproveFlag("4");
								isTradeSuccess = true;
							} else if (!"5".equals(iPrpJpackDetailSchema
									.getApproveFlag())
									&& !"4".equals(iPrpJpackDetailSchema
											.getApproveFlag())) {

								String merSeqId = "";
								merSeqId = billTest.merSeqId(strPayRefUnit);

								SinPayReq sinPayReqSchema = new SinPayReq();
								SinPayRes sinPayResSchema = new SinPayRes();

								if ((null != merSeqId) && !"".equals(merSeqId)) {
									sinPayReqSchema.setMerSeqId(merSeqId);
									blPrpJpackDetail.getArr(i).setMerSeqId(
											merSeqId);
									blPrpJpackDetail.getArr(i).setBatchNo("无");
									if (merSeqId.getBytes("GBK").length > 16) {
										isNullMessage = true;
										iMessage += "交易流水号字节数不能大于16位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易流水号不能为空！<br>";
								}
								sinPayReqSchema.setMerDate(idate
										.getCurrentTime("yyyyMMdd"));
								if ((null != iPrpJpackDetailSchema
										.getBankAccount())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankAccount())) {
									sinPayReqSchema
											.setCardNo(iPrpJpackDetailSchema
													.getBankAccount().trim());
									if (iPrpJpackDetailSchema.getBankAccount()
											.getBytes("GBK").length > 32) {
										isNullMessage = true;
										iMessage += "交易银行账户字节数不能大于32位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易银行账户不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema
										.getReceiverfullname())
										&& !"".equals(iPrpJpackDetailSchema
												.getReceiverfullname())) {
									sinPayReqSchema
											.setUsrName(iPrpJpackDetailSchema
													.getReceiverfullname()
													.trim());
									if (iPrpJpackDetailSchema
											.getReceiverfullname().getBytes(
													"GBK").length > 60) {
										isNullMessage = true;
										iMessage += "交易领款人字节数不能大于60位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易领款人不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema.getBankType())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankType())) {
									String thirdBank = blPrpJthirdPayPublic
											.convertThirdBankFromGYBank(
													iPrpJpackDetailSchema
															.getBankType(),
													"chinaPay");
									if ((null != thirdBank)
											&& !"".equals(thirdBank)) {
										if (thirdBank.getBytes("GBK").length > 50) {
											isNullMessage = true;
											iMessage += "交易开户银行字节数不能大于50位！<br>";
										}
										sinPayReqSchema
												.setOpenBank(thirdBank.trim());
									} else {
										isNullMessage = true;
										iMessage += "交易开户银行不能为空！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户银行不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema
										.getBankProv())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankProv())) {
									sinPayReqSchema
											.setProv(iPrpJpackDetailSchema
													.getBankProv().trim());
									if (iPrpJpackDetailSchema.getBankProv()
											.getBytes("GBK").length > 20) {
										isNullMessage = true;
										iMessage += "交易开户行所在省份字节数不能大于20位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户行所在省份不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema.getBankCity())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankCity())) {
									sinPayReqSchema
											.setCity(iPrpJpackDetailSchema
													.getBankCity().trim());
									if (iPrpJpackDetailSchema.getBankCity()
											.getBytes("GBK").length > 40) {
										isNullMessage = true;
										iMessage += "交易开户行所在城市字节数不能大于40位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户行所在城市不能为空！<br>";
								}
								// The presence check is on the fee field, but the amount sent is
								// computed from the pay-ref fee.
								if ((null != iPrpJpackDetailSchema.getFee())
										&& !"".equals(iPrpJpackDetailSchema
												.getFee())) {
									double nowPayFee = Str.round(Str.round(
											Double.parseDouble(iPrpJpackDetailSchema
													.getPayRefFee()), 2) * 100,
											2);
									sinPayReqSchema.setTransAmt(((int) nowPayFee)
											+ "");
									if (sinPayReqSchema
											.getTransAmt()
											.getBytes("GBK").length > 12) {
										isNullMessage = true;
										iMessage += "交易金额字节数不能大于12位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易金额不能为零！<br>";
								}
								// 根据单证编号标志判断用途
								if (iPrpJpackDetailSchema.getVisaSerialNo()
										.startsWith("Z")) {
									sinPayReqSchema.setPurpose("示例理赔");
								} else if (iPrpJpackDetailSchema
										.getVisaSerialNo().startsWith("7")) {
									sinPayReqSchema.setPurpose("示例佣金");
								} else if (iPrpJpackDetailSchema
										.getVisaSerialNo().startsWith("W")) {
									sinPayReqSchema.setPurpose("示例薪酬");
								} else {
									isNullMessage = true;
									iMessage += "交易用途不能为空！<br>";
								}
								if ((null != sinPayReqSchema.getPurpose())
										&& !""
												.equals(sinPayReqSchema
														.getPurpose())) {
									if (sinPayReqSchema.getPurpose()
											.getBytes("GBK").length > 25) {
										isNullMessage = true;
										iMessage += "交易用途字节数不能大于25位！<br>";
									}
								}
								if ((null != iPrpJpackDetailSchema.getBank())
										&& !"".equals(iPrpJpackDetailSchema
												.getBank())) {
									sinPayReqSchema
											.setSubBank(iPrpJpackDetailSchema
													.getBank().trim());
								} else {
									// Without a bank name, the bank type is trimmed instead, and a
									// null bank type throws here.
									sinPayReqSchema
											.setSubBank(iPrpJpackDetailSchema
													.getBankType().trim());
								}

								String AccountType = iPrpJpackDetailSchema
										.getAccountType();

								// 区分对公对私
								if ("2".equals(AccountType)) {
									sinPayReqSchema.setFlag("01");
								} else {
									sinPayReqSchema.setFlag("00");
								}

								if ((null != sinPayReqSchema.getSubBank())
										&& !"".equals(sinPayReqSchema
												.getSubBank())) {
									if (sinPayReqSchema.getSubBank().getBytes(
											"GBK").length > 80) {
										isNullMessage = true;
										iMessage += "交易开户支行字节数不能大于80位！<br>";
									}
								}
		// A missing merchant id throws before any request, and ifNullMerId keeps the finally block
		// from writing failure flags.
		if (null==merId||"".equals(merId))
		{
			ifNullMerId = true;
			throw new Exception("交易的商户号不能为空！请核实！");		
		}
		sinPayReqSchema
				.setMerId(merId);
								// Any invalid field stops the loop before this row is sent, as in
								// the online path.
								if (isNullMessage) {
									iMessage += "请确认！";
									break;
								} else {
									sinPayResSchema = sinPayTest
											.SinPay(sinPayReqSchema);
									if (null != sinPayResSchema
											&& !"".equals(sinPayResSchema)) {
										if ((!"".equals(sinPayResSchema
												.getResponseCode()))
												&& "0000"
														.equals(sinPayResSchema
																.getResponseCode())) {
											isTradeSuccess = true;
											blPrpJpackDetail.getArr(i)
													.setApproveFlag("X");
											blPrpJpackDetail
													.getArr(i)
													.setBackReason(
															sinPayResSchema
																	.getMessage());
											approveFlag = "X";

											// 回写接口表的支付状态
											if ("2".equals(blPrpJpackMain_mm
													.getArr(0).getPayType())) {
												// The status row is chosen by the pack's pay type (2
												// for the sxf table, 3 for the JJX table), not by
												// serial prefix as in the online path.
												BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
												blPrpJsxfPay.updatePayStatus(
														dbpool,
														blPrpJpackDetail
																.getArr(i)
																.getVisaSerialNo(),
														"", "7");
											}

											if ("3".equals(blPrpJpackMain_mm
													.getArr(0).getPayType())) {
												BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
												blPrpJJXPay.updatePayStatus(
														dbpool,
														blPrpJpackDetail
																.getArr(i)
																.getVisaSerialNo(),
														"", "7");
											}

										} else {
											isTradeSuccess = false;
											blPrpJpackDetail.getArr(i)
													.setApproveFlag("5");
											blPrpJpackDetail
													.getArr(i)
													.setBackReason(
															sinPayResSchema
																	.getMessage());
											approveFlag = "5";
											iMessage = iMessage
													+ "<br>"
													+ sinPayResSchema
															.getMessage();
										}
									}
								}

		String	tradeMessage = " 打包号："
					+ blPrpJpackDetail.getArr(i).getPackNo()
					+ ",结算单或收付编号："
					+ blPrpJpackDetail.getArr(i).getVisaSerialNo();
						
			tradeMessage += ",本次流水号为：" + sinPayReqSchema.getMerSeqId()
					+ ",操作人：" + user.getUserCode() + " "
					+ user.getUserName();

			ThirdPayTradeMessageLogger
					.thirdPayTradeMessagePrintData(tradeMessage);
							}

						}	
					}
					// After the requests the pack moves from m to n and is committed.
					queryMain = "update prpjpackmain set approveflag = 'n' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					queryDetail = "update prpjpackdetail set approveflag = 'n' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();
				} else if (null != strPayWay && "allinPay".equals(strPayWay)) {
					blPrpJpayRefMain.setPayType("allinPay");

					String queryMain = "update prpjpackmain set approveflag = 'm',payway='"
							+ strPayWay
							+ "' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					String queryDetail = "update prpjpackdetail set approveflag = 'm' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();

					// As in the per-row path, the m mark is committed before the batch is sent.
					BatchRepPayRespDto allinPayPaymentPacketResponse = thirdPayAndAllinPay(
							dbpool, blPrpJpackMain_mm, blPrpJpackDetail,
							strPayRefUnit);

					// A failed batch leaves the pack at m in the database until the final flag
					// update below writes 5.
					if (null != allinPayPaymentPacketResponse
							&& !"".equals(allinPayPaymentPacketResponse)
							&& !"0000".equals(allinPayPaymentPacketResponse
									.getRetCode())) {
						approveFlag = "5";
						isTradeSuccess = false;
						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							blPrpJpackDetail.getArr(i).setApproveFlag("5");
							blPrpJpackDetail.getArr(i).setBackReason(
									allinPayPaymentPacketResponse.getRetCName());
						}

						for (int i = 0; i < blPrpJpackMain_mm.getSize(); i++) {
							blPrpJpackMain_mm.getArr(i).setApproveFlag("5");
						}

						iMessage = iMessage
								+ allinPayPaymentPacketResponse.getRetCName();
					} else if (null != allinPayPaymentPacketResponse
							&& !"".equals(allinPayPaymentPacketResponse)
							&& "0000".equals(allinPayPaymentPacketResponse
									.getRetCode())) {
						// Only a successful batch moves the pack to n here.
						queryMain = "update prpjpackmain set approveflag = 'n' where packno = '"
								+ packNoList + "'";
						dbpool.executeUpdate(queryMain);
						queryDetail = "update prpjpackdetail set approveflag = 'n' where packno = '"
								+ packNoList + "'";
						dbpool.executeUpdate(queryDetail);
						dbpool.commitTransaction();

						approveFlag = "X";
						isTradeSuccess = true;
						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							blPrpJpackDetail.getArr(i).setApproveFlag("X");
							blPrpJpackDetail.getArr(i).setBackReason(
									allinPayPaymentPacketResponse.getRetCName());
							blPrpJpackDetail.getArr(i).setPayDate(
									idate.getCurrentTime("yyyy-MM-dd HH:mm"));

							// 回写接口表的支付状态
							if ("2".equals(blPrpJpackMain_mm.getArr(0)
									.getPayType())) {
								BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
								blPrpJsxfPay.updatePayStatus(dbpool,
										blPrpJpackDetail.getArr(i)
												.getVisaSerialNo(), "", "7");
							}

							if ("3".equals(blPrpJpackMain_mm.getArr(0)
									.getPayType())) {
								BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
								blPrpJJXPay.updatePayStatus(dbpool,
										blPrpJpackDetail.getArr(i)
												.getVisaSerialNo(), "", "7");
							}

						}
					} else {
						// A null response sets main flag 1.
						approveFlag = "1";
						isTradeSuccess = false;
					}

				}
				// 更新包单表和包单明细表
				ChgDate iNowdate = new ChgDate();
				String payDate = iNowdate.getCurrentTime("yyyy-MM-dd");
				// Main rows get the pay way, the final flag and today's date. When rows were
				// invalid, nothing is written here.
				if (!isNullMessage) {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setPayWay(strPayWay);
						blPrpJpackMain_mm.getArr(j).setApproveFlag(
								approveFlag);
						blPrpJpackMain_mm.getArr(j).setPayDate(payDate);
					}
					blPrpJpackMain_mm.update(dbpool);
					blPrpJpackDetail.update(dbpool);
				}

			} else {
				// No paying pack was found, so the run is reported as a failure without any
				// request.
				strMessage = "支付方式异常！";
				isGenVoucherSuccess = false;
			}
			strMessage = strMessage + iMessage;
			// Commits the final flag updates.
			dbpool.commitTransaction();
		} catch (Exception e) {
			isGenVoucherSuccess = false;
			strMessage = strMessage + "支付失败";
			dbpool.rollbackTransaction();
			e.printStackTrace();

		} finally {
			// After a caught failure, and when the merchant id was present, rows become 6 if a
			// trade succeeded and 5 otherwise.
			if (!isGenVoucherSuccess && !ifNullMerId) {
				if (isTradeSuccess) {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setApproveFlag("6");
					}
					for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
						blPrpJpackDetail.getArr(i).setApproveFlag("6");
					}
				} else {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setApproveFlag("5");
					}
					for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
						blPrpJpackDetail.getArr(i).setApproveFlag("5");
					}
				}
				blPrpJpackMain_mm.update(dbpool);
				blPrpJpackDetail.update(dbpool);
				dbpool.commitTransaction();
			}
			// On success, types 1, 4 and 6 update the payment flags: the third-party ways through
			// updateToPayFlag_packno, and any other way by setting third-party flag 9.
			if (isGenVoucherSuccess) {
				// 付款类型为1、4、6时回写收付表的第三方支付标志
				if (("1".equals(blPrpJpackMain_mm.getArr(0).getPayType()))
						|| ("4".equals(blPrpJpackMain_mm.getArr(0).getPayType())) || ("6".equals(blPrpJpackMain_mm.getArr(0).getPayType()))) {
					if (!"unionPay".equals(strPayWay)
							&& !"allinPay".equals(strPayWay)) {
						String updateMainCondi = "update prplpaymain set thirdPayFlag = '9' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno in ("
								+ strPackNo + "))";
						dbpool.update(updateMainCondi);
					} else {
						updateToPayFlag_packno(dbpool, strPackNo, user
								.getUserCode());
					}
				}
			}
			// The rows in memory are written and committed once more on every path, and then the
			// pool is closed.
			blPrpJpackMain_mm.update(dbpool);
			blPrpJpackDetail.update(dbpool);

			dbpool.commitTransaction();
			dbpool.close();
			blPrpJpackMain_mm.setMessage(strMessage);
			// The result is the success flag, then "#", then the collected text.
			ifSuccessAndMessage = isGenVoucherSuccess + "#" + strMessage;
		}

		return ifSuccessAndMessage;
	}
    
    /**
     * 根据packNo回写第三方支付标志
     */
    public void updateClaimThirdPayFlag_packno(DbPool dbpool,String packNo,String type,String thirdPayFlag) throws Exception{
    	
    	//ZFC-01、SZ-01类型同时回写支付时间及回退人员、机构代码
    	if("ZFC-01".equals(type) || "SZ-01".equals(type)){
    		// ZFC-01 and SZ-01 also set the pay date and the fixed back codes. Both branches reach
    		// the payment main rows through the details of this one pack number.
    		ChgDate idate = new ChgDate();
			String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			StringBuffer updateConditionMain=new StringBuffer("");
			updateConditionMain.append("update prplpaymain set thirdPayFlag = '");
			updateConditionMain.append(escapeSql(thirdPayFlag));
			updateConditionMain.append("',payDate =to_date('");
			updateConditionMain.append(operatorTime);
			updateConditionMain.append("','yyyy-MM-dd HH24:mi:ss'),");
			updateConditionMain.append("backOperatorCode ='0000000000',");
			updateConditionMain.append("backComCode ='0000000000' ");
			// Takes a single pack number, not a list.
			updateConditionMain.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno = '");
			updateConditionMain.append(escapeSql(packNo));
			updateConditionMain.append("')");
			dbpool.update(updateConditionMain.toString());
    	}else{
			// Any other type changes only the third-party pay flag.
			StringBuffer updateConditionMain=new StringBuffer("");
	    	updateConditionMain.append("update prplpaymain set thirdPayFlag = '");
	    	updateConditionMain.append(escapeSql(thirdPayFlag));
	    	updateConditionMain.append("' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno = '");
	    	updateConditionMain.append(escapeSql(packNo));
	    	updateConditionMain.append("')");
	    	dbpool.update(updateConditionMain.toString()); 
    	}
    }
    
    /**
     * The three updates share one pack filter, strPackNo, which may hold several comma-separated
     * pack numbers. A failure is reported only through the message and is not rethrown.
     */
    public void updateToPayFlag_packno(DbPool dbpool, String strPackNo, String userCode) throws Exception {
    	try{
			// Begins a transaction on the caller's pool and leaves the commit to the caller. On
			// failure it rolls back that pool, which also drops the caller's own uncommitted work,
			// and only sets the message.
			dbpool.beginTransaction();
			StringBuffer sql=new StringBuffer("");
			ChgDate chg = new ChgDate();
			// Payment rows linked to the packs get pay flag 1, the current time as pay date, and
			// the user as pay code.
			sql.append("update prplpay set payflag='1',payDate =to_date('").append(chg.getCurrentTime("yyyy-MM-dd HH:mm"))
			.append("','yyyy-MM-dd HH24:mi:ss'),paycode='").append(escapeSql(userCode)).append("'");
			sql.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpay.serialno and prpjpackdetail.packno in (");
			sql.append(toInList(strPackNo));
			sql.append("))");
			dbpool.update(sql.toString());
			StringBuffer Msql=new StringBuffer("");
			Msql.append("update prplpaymain set payflag='1',thirdpayflag = '7'");
			// Payment main rows get pay flag 1 and third-party flag 7, the same values that
			// updateToPayFlag writes by payment number.
			Msql.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentNo and prpjpackdetail.packno in (");
			Msql.append(toInList(strPackNo));
			Msql.append("))");
			dbpool.update(Msql.toString());
			StringBuffer billsql=new StringBuffer("");
			billsql.append("update PrpLclaimBillManager r set r.payamount = 0, r.payflag = '1' ");
			// Bill rows are matched on the registno, compensateno and serialno tuple taken from
			// prplpaybill rows in the packs.
			billsql.append(" where (r.registno, r.compensateno, r.serialno) in  (select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = ll.paymentNo and prpjpackdetail.packno in (");
			billsql.append(toInList(strPackNo));
			billsql.append(")))");
			dbpool.update(billsql.toString());
			setMessage("更新成功！");
    	}catch(Exception e){
    		dbpool.rollbackTransaction();
    		setMessage("更新失败！");
    	}
	}

    /**
     * Turns a comma-separated pack number string into a quoted SQL IN list. Items already wrapped
     * in single quotes are unwrapped first, so they are not quoted twice. For example, A1, 'B''2'
     * gives 'A1','B''2'. Null or blank input is returned unchanged.
     */
    private static String toInList(String packNos) {
    	if (packNos == null || packNos.trim().length() == 0) {
    		return packNos;
    	}
    	StringBuffer list = new StringBuffer("");
    	String[] items = packNos.split(",");
    	for (int i = 0; i < items.length; i++) {
    		String item = items[i].trim();
    		// Needs two or more characters so a lone quote is not read as both the opening and the
    		// closing one.
    		if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
    			// Doubled quotes inside a quoted item are undone before escaping, so an item
    			// written as 'it''s' ends as 'it''s' rather than 'it''''s'.
    			item = item.substring(1, item.length() - 1).replace("''", "'");
    		}
    		if (list.length() > 0) {
    			list.append(",");
    		}
    		list.append("'").append(escapeSql(item)).append("'");
    	}
    	return list.toString();
    }

    /**
     * 拆分
     */
    public void approveLater(String packNo) throws Exception {
        // Splits one pack so that its pay-ref records match what was paid. For pack types 1, 4 and
        // 6, each payment's paid amount becomes a new pay-ref record with a new pay-ref count,
        // plus a pack-ref row and a commission log row. The original record keeps the remaining
        // plan fee with a zero pay-ref fee. Main and detail rows then get approve flag Y and
        // everything commits. Any error rolls back and is rethrown.
        ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherPrintData("拆分打包号：" + packNo);
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        // This flag never changes, so the success text is the one chosen below.
        String iApproveFlag = "X";
        BLPrpJpackMain blPrpJpackMainX = new BLPrpJpackMain();
        try {
            dbpool.beginTransaction();
            // The pack number is escaped with doubled quotes.
            String iWherePart = " packNo ='" + toSqlLiteralText(packNo) + "'";
            blPrpJpackMainX.query(dbpool, iWherePart);
            blPrpJpackDetail.query(dbpool, " packNo ='" + toSqlLiteralText(packNo) + "'");
            // Other pay types skip the split and go straight to flag Y.
            if (blPrpJpackMainX.getSize() > 0 && !ifSameMessage) {
                //非空判断
                if (!"".equals(blPrpJpackMainX.getArr(0).getPayType()) && ("1".equals(blPrpJpackMainX.getArr(0).getPayType()) || "4".equals(blPrpJpackMainX.getArr(0).getPayType()) || "6".equals(blPrpJpackMainX.getArr(0).getPayType()))) {
                    //循环生成拆分打包数据
                    //拆分打包关联表
                    BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
                    //查询拆分金额大小
                    Map<String, String> maxPayRefRexcMap = new HashMap<>();
                    //查询数据关系
                    BLPrpJpayRefRec blPrpJpayRefRecPayment = new BLPrpJpayRefRec();
                    // Finds unpaid pay-ref rows of types Y, C and Z at commission flag 1 or 2
                    // whose payment is in this pack. They are matched on compensate number,
                    // payment type and, when the payment has one, coinsurance code.
                    String paymentListCondi = "  exists (select 1 from prpjpackdetail tai where tai.visaserialno = l.serialno and tai.packno = '" + blPrpJpackMainX.getArr(0).getPackNo() + "')" + " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))" + " and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefDate is null and p.paycommissionflag in ('1','2') and p.certitype in('Y', 'C','Z')";
                    // The plan fee must be the largest among matching coinsurance and ordinary
                    // records that are not yet split and whose payment is not in another active
                    // pack.
                    paymentListCondi = paymentListCondi + " and p.planfee in (select max(pj.planfee) from  (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               Where Certitype = 'C' And Payrefreason = 'GS60'                                           Union All                                                                                  Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    Where Certitype In ('C', 'Y', 'Z'))  pj,                                 prplpay lp where exists (select 1 from prpjpackdetail ai where ai.visaserialno = lp.serialno and ai.packno = '" + blPrpJpackMainX.getArr(0).getPackNo() + "') " + " And ((lp.coinscode Is Not Null And lp.coinscode = pj.coinscode) Or (lp.coinscode is Null))" + " and lp.compensateno=pj.certino and lp.paymenttype = pj.payrefreason and pj.payrefDate is null and pj.paycommissionflag in ('1','2') and pj.certitype in('Y', 'C','Z')";
                    //排除已拆分及已审核的打包数据
                    paymentListCondi = paymentListCondi + " and not exists ( "
                            + "  select 'X'"
                            + "   from prpjpackrefrec f"
                            + "  where f.certitype = pj.certitype"
                            + "    and f.certino = pj.certino"
                            + "    and f.payrefreason = pj.payrefreason"
                            + "    and f.serialno = pj.serialno"
                            + "    and f.payreftimes = pj.payreftimes"
                            + "    and f.certitype in('Y', 'C','Z'))"
                            + " and not exists ( "
                            + "  select 'X'"
                            + "   from prpjpackdetail d"
                            + "  where d.visaserialno = lp.serialno"
                            + "\t  and d.flag = '1' "
                            + "    and d.approveflag in ('1', '5','4', '6')"
                            + "  )";

                    paymentListCondi = paymentListCondi + "  group by pj.certiNo,pj.payrefReason,pj.serialno ) ";

                    /*修改查询条件*/
                    paymentListCondi = paymentListCondi + "\tAND NOT EXISTS (SELECT 'X' " +
                            "                    FROM PRPJPACKREFREC F      WHERE F.CERTITYPE = P.CERTITYPE " +
                            "                AND F.CERTINO = P.CERTINO " +
                            "                    AND F.PAYREFREASON = P.PAYREFREASON " +
                            "          AND F.SERIALNO = P.SERIALNO " +
                            "                  AND F.PAYREFTIMES = P.PAYREFTIMES " +
                            "            AND F.CERTITYPE IN ('Y', 'C','Z')) " +
                            "            " +
                            "\tAND NOT EXISTS (SELECT 'X' " +
                            "                  FROM PRPJPACKDETAIL D                        WHERE D.VISASERIALNO = L.SERIALNO " +
                            "           \tAND D.FLAG = '1'                              AND D.APPROVEFLAG IN ('1', '5', '4', '6'))";


                    // Groups the result into one row per record, payment serial and coinsurance
                    // code.
                    paymentListCondi = paymentListCondi + "  group by p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee,l.serialNo,l.coinscode ";
                    blPrpJpayRefRecPayment.queryPaymentToRef(dbpool, paymentListCondi, 0);

                    //保存查询的支付编号数据
                    Map<String, String> paymentNoMap = new HashMap<>();
                    //循环插入数据
                    for (int i = 0; i < blPrpJpayRefRecPayment.getSize(); i++) {
                        PrpJpayRefRecSchema iSchema = blPrpJpayRefRecPayment.getArr(i);
                        // The key joins certificate, type, serial, reason and count with &, plus
                        // the coinsurance code when set: C1&C&1&R1&1, or C1&C&1&R1&1&X when
                        // coinsured. The value starts as the record's plan fee.
                        String ikey = iSchema.getCertiNo() + "&" + iSchema.getCertiType() + "&" + iSchema.getSerialNo() + "&" + iSchema.getPayRefReason() + "&" + iSchema.getPayRefTimes();
                        String ivalue = iSchema.getPlanFee();
                        String iCoinsCode = iSchema.getCoinsCode();
                        if (null != iCoinsCode && !"".equals(iCoinsCode)) {
                            ikey = ikey + "&" + iCoinsCode;
                        }
                        // A later record with the same key overwrites the earlier value.
                        maxPayRefRexcMap.put(ikey, ivalue);
                        //通过查询的支付编号，保存了对应的收付关联
                        String paySerialno = "select serialno2 from prplpay " +
                                "where serialno = '" + iSchema.getPaymentNo() + "' and compensateno = '" + iSchema.getCertiNo() + "' and paymenttype='" + iSchema.getPayRefReason() + "'";
                        if (null != iCoinsCode && !"".equals(iCoinsCode)) {
                            paySerialno = paySerialno + " and coinscode = '" + iCoinsCode + "'";
                        }
                        // The serialno2 of the last matching payment row is kept.
                        ResultSet resultSet = dbpool.query(paySerialno);
                        String serialno2 = "";
                        while (resultSet.next()) {
                            serialno2 = resultSet.getString("serialno2");
                        }
                        resultSet.close();
                        // Maps payment#serialno2 to the record key, so one payment can point to
                        // several records.
                        String skey = iSchema.getPaymentNo() + "#" + serialno2;
                        paymentNoMap.put(skey, ikey);
                    }
                    //获取待更新拆分集合
                    BLPrpJpayRefRec blPrpJpayRefRecBig = new BLPrpJpayRefRec();
                    BLPrpJpayRefRecCoins blPrpJpayRefRecBig_Coins = new BLPrpJpayRefRecCoins();
                    BLPrpJcommissionFlog blPrpJcommissionFlogNew = new BLPrpJcommissionFlog();
                    // If both maps are empty, nothing can be split, and the else branch reports
                    // this as an error.
                    if (null != maxPayRefRexcMap && !maxPayRefRexcMap.isEmpty() && null != paymentNoMap && !paymentNoMap.isEmpty()) {
                        for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                            String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
                            String fee = blPrpJpackDetail.getArr(i).getFee();
                            String packno = blPrpJpackDetail.getArr(i).getPackNo();
                            // HashMap iteration order is not defined, so which record is split
                            // first, and therefore gets the lower new count, is not fixed.
                            for (String payMap : paymentNoMap.keySet()) {
                                String nowKey = payMap.split("#")[0];
                                String serialno2 = payMap.split("#")[1];
                                //标记是否出现重复支付情况
                                boolean ifDoublePay = false;
                                if (nowKey.equals(paymentNo)) {
                                    String keyRef = paymentNoMap.get(payMap);
                                    String[] keyRefList = keyRef.split("&");
                                    String coinsCode = "";
                                    if (null != keyRefList && keyRefList.length > 5) {
                                        coinsCode = keyRefList[5];
                                    }
                                    // Finds the paid amount for this payment row and record,
                                    // restricted to pay-ref visa serials starting with 9 and to
                                    // states 00 or 01.
                                    String queryTypeAndFee = "  p.payrefstate in ('00','01') and p.visaserialno like '9%' "
                                            + " and l.serialno2 = '" + serialno2 + "'"
                                            + " and p.certiNo = l.compensateNo"
                                            + " and p.payrefreason = l.paymentType"
                                            + " and l.serialNo = '" + nowKey + "'"
                                            + " and  p.certiNo = '" + keyRefList[0] + "'"
                                            + " and p.certiType='" + keyRefList[1] + "'"
                                            + " and p.serialNo = '" + keyRefList[2] + "'"
                                            + " and p.payrefreason = '" + keyRefList[3] + "'"
                                            + " and p.payreftimes = '" + keyRefList[4] + "'";
                                    queryTypeAndFee = queryTypeAndFee + " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))";
                                    if (null != coinsCode && !"".equals(coinsCode)) {
                                        queryTypeAndFee = queryTypeAndFee + " and l.coinscode = '" + coinsCode + "' ";
                                    }
                                    queryTypeAndFee = queryTypeAndFee + " group by p.payrefReason ,l.payamount";

                                    BLPrpJpayRefRec queryTypeAndFeeRef = new BLPrpJpayRefRec();
                                    queryTypeAndFeeRef.queryPayMentTypeAndFee(dbpool, queryTypeAndFee, 0);
                                    if (queryTypeAndFeeRef.getSize() > 0) {
                                        // Only the payment amount of the first row is used.
                                        String payamount = queryTypeAndFeeRef.getArr(0).getPayAmount();
                                        String keyCondition = " certiNo = '" + keyRefList[0] + "' and certiType='" + keyRefList[1] + "' and serialNo = '" + keyRefList[2] + "'" + " and payrefreason = '" + keyRefList[3] + "'" + " and payreftimes = '" + keyRefList[4] + "'";
                                        String flowId = "";
                                        if (null != keyRefList[3] && "GS60".equals(keyRefList[3])) {
                                            //处理共保表
                                            if (null != coinsCode && !"".equals(coinsCode)) {
                                                keyCondition = keyCondition + " and coinscode = '" + coinsCode + "' ";
                                            }
                                            BLPrpJpayRefRecCoins blPrpJpayRefRecCoins0 = new BLPrpJpayRefRecCoins();
                                            blPrpJpayRefRecCoins0.queryThirdPay(dbpool, keyCondition);
                                            PrpJpayRefRecCoinsSchema prpJpayRefRecCoinsSchema0 = blPrpJpayRefRecCoins0.getArr(0);
                                            flowId = prpJpayRefRecCoinsSchema0.getVisaSerialNo();
                                            // A payment above the record's plan fee throws and
                                            // rolls the split back.
                                            if (Str.round(Double.parseDouble(payamount), 2) > Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2)) {
                                                //拆分的收付大于了支付的收付
                                                errMessage = "打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo;
                                                throw new Exception("打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo);
                                            }
                                            // With fee f, plan P and payment a (all rounded, and a
                                            // not above P), the new amount is a, except when f is
                                            // below P and P equals a, in which case it is f. So P
                                            // 100, a 100, f 80 gives 80, and P 100, a 60, f 80
                                            // gives 60.
                                            if (!(Str.round(Double.parseDouble(fee), 2) > Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2)) && Str.round(Double.parseDouble(fee), 2) != Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) || !(Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) && Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) != Str.round(Double.parseDouble(payamount), 2)) {
                                                if (Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(fee), 2) && Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) {
                                                    prpJpayRefRecCoinsSchema0.setPlanFee(payamount);
                                                    prpJpayRefRecCoinsSchema0.setPayRefFee(payamount);
                                                    prpJpayRefRecCoinsSchema0.setNtplanfee(payamount);
                                                } else {
                                                    prpJpayRefRecCoinsSchema0.setPlanFee(fee);
                                                    prpJpayRefRecCoinsSchema0.setPayRefFee(fee);
                                                    prpJpayRefRecCoinsSchema0.setNtplanfee(fee);
                                                }
                                            } else {
                                                prpJpayRefRecCoinsSchema0.setPlanFee(payamount);
                                                prpJpayRefRecCoinsSchema0.setPayRefFee(payamount);
                                                prpJpayRefRecCoinsSchema0.setNtplanfee(payamount);
                                            }
                                            // The new count is the record's next count plus the
                                            // number of coinsurance rows already queued: a next
                                            // count of 3 with one row queued gives 4.
                                            String payreftimes = Integer.parseInt(blPrpJpayRefRecCoins0.getPayRefTimes_coinscode(dbpool, prpJpayRefRecCoinsSchema0)) + blPrpJpayRefRecBig_Coins.getSize() + "";
                                            prpJpayRefRecCoinsSchema0.setPayRefTimes(payreftimes);
                                            prpJpayRefRecCoinsSchema0.setPayCommissionFlag("2");
                                            //放入集合
                                            blPrpJpayRefRecBig_Coins.setArr(prpJpayRefRecCoinsSchema0);
                                            //拆分打包关系
                                            PrpJpackRefRecSchema prpJpackRefRecSchema = new PrpJpackRefRecSchema();
                                            prpJpackRefRecSchema.setPackno(packno);
                                            prpJpackRefRecSchema.setCertiType(prpJpayRefRecCoinsSchema0.getCertiType());
                                            prpJpackRefRecSchema.setPayRefTimes(payreftimes);
                                            prpJpackRefRecSchema.setCertiNo(prpJpayRefRecCoinsSchema0.getCertiNo());
                                            prpJpackRefRecSchema.setCoinsCode(prpJpayRefRecCoinsSchema0.getCoinsCode());
                                            prpJpackRefRecSchema.setPayRefReason(prpJpayRefRecCoinsSchema0.getPayRefReason());
                                            prpJpackRefRecSchema.setSerialNo(prpJpayRefRecCoinsSchema0.getSerialNo());
                                            // Pack-ref log numbers run 1, 2, 3 across the whole
                                            // split.
                                            prpJpackRefRecSchema.setLogNo(1 + blPrpJpackRefRec.getSize() + "");
                                            prpJpackRefRecSchema.setPaymentNo(paymentNo);
                                            blPrpJpackRefRec.setArr(prpJpackRefRecSchema);
                                        } else {
                                            // Ordinary records take the same path through the
                                            // pay-ref table, and their pay-ref time is cleared.
                                            BLPrpJpayRefRec blPrpJpayRefRec0 = new BLPrpJpayRefRec();
                                            blPrpJpayRefRec0.queryThirdPay(dbpool, keyCondition);
                                            //新的拆分 收付表
                                            PrpJpayRefRecSchema prpJpayRefRecSchema0 = blPrpJpayRefRec0.getArr(0);
                                            flowId = prpJpayRefRecSchema0.getVisaSerialNo();
                                            if (Str.round(Double.parseDouble(payamount), 2) > Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2)) {
                                                //拆分的收付大于了支付的收付
                                                errMessage = "打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo;
                                                throw new Exception("打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo);
                                            }
                                            if (!(Str.round(Double.parseDouble(fee), 2) > Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2)) && Str.round(Double.parseDouble(fee), 2) != Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) || !(Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) && Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) != Str.round(Double.parseDouble(payamount), 2)) {
                                                if (Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(fee), 2) && Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) {
                                                    prpJpayRefRecSchema0.setPlanFee(payamount);
                                                    prpJpayRefRecSchema0.setPayRefFee(payamount);
                                                    prpJpayRefRecSchema0.setNtplanfee(payamount);
                                                } else {
                                                    prpJpayRefRecSchema0.setPlanFee(fee);
                                                    prpJpayRefRecSchema0.setPayRefFee(fee);
                                                    prpJpayRefRecSchema0.setNtplanfee(fee);
                                                }
                                            } else {
                                                prpJpayRefRecSchema0.setPlanFee(payamount);
                                                prpJpayRefRecSchema0.setPayRefFee(payamount);
                                                prpJpayRefRecSchema0.setNtplanfee(payamount);
                                            }
                                            // Same count rule as above, using the ordinary
                                            // holder's size.
                                            String payreftimes = Integer.parseInt(blPrpJpayRefRec0.getPayRefTimes(dbpool, prpJpayRefRecSchema0)) + blPrpJpayRefRecBig.getSize() + "";
                                            prpJpayRefRecSchema0.setPayRefTimes(payreftimes);
                                            prpJpayRefRecSchema0.setPayCommissionFlag("2");
                                            prpJpayRefRecSchema0.setPayRefDatetime("");
                                            blPrpJpayRefRecBig.setArr(prpJpayRefRecSchema0);
                                            //拆分打包关系
                                            PrpJpackRefRecSchema prpJpackRefRecSchema = new PrpJpackRefRecSchema();
                                            prpJpackRefRecSchema.setPackno(packno);
                                            prpJpackRefRecSchema.setCertiType(prpJpayRefRecSchema0.getCertiType());
                                            prpJpackRefRecSchema.setPayRefTimes(payreftimes);
                                            prpJpackRefRecSchema.setCertiNo(prpJpayRefRecSchema0.getCertiNo());
                                            prpJpackRefRecSchema.setPayRefReason(prpJpayRefRecSchema0.getPayRefReason());
                                            prpJpackRefRecSchema.setSerialNo(prpJpayRefRecSchema0.getSerialNo());
                                            prpJpackRefRecSchema.setLogNo(1 + blPrpJpackRefRec.getSize() + "");
                                            prpJpackRefRecSchema.setPaymentNo(paymentNo);
                                            blPrpJpackRefRec.setArr(prpJpackRefRecSchema);
                                        }
                                        //打包流转表业务日志
                                        //根据支付编码  更新打包流程表信息
                                        String comissionflogcond = " prpjcommissionflog.flowId='" + flowId + "' and prpjcommissionflog.flowStatus = '1' "+
                                                       " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '"+flowId+"') ";
                                        // Copies the latest commission log row at flow status 1
                                        // for the record's visa serial as a new log row. The first
                                        // row found is used.
                                        BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                                        tempFlog.getData(dbpool,comissionflogcond);
                                        PrpJcommissionFlogDto prpJcommissionFlogDtoNew = new PrpJcommissionFlogDto();
                                        prpJcommissionFlogDtoNew = tempFlog.getArr(0);
                                        prpJcommissionFlogDtoNew.setLogNo(blPrpJcommissionFlogNew.getSize()+1+prpJcommissionFlogDtoNew.getLogNo());
                                        blPrpJcommissionFlogNew.setArr(prpJcommissionFlogDtoNew);

                                        //验证是否出现重复拆分情况
                                        //最大金额保存Map更新
                                        for (String s : maxPayRefRexcMap.keySet()) {
                                            String si = maxPayRefRexcMap.get(s);
                                            if (s.equals(keyRef)) {
                                                // The remaining plan fee drops by the payment. 100
                                                // with 60 paid leaves 40, and a second 60 would go
                                                // below zero and throw as a duplicate.
                                                double nowFee = Str.round(Double.parseDouble(si), 2) - Str.round(Double.parseDouble(payamount), 2);
                                                nowFee = Str.round(Str.round(nowFee, 2), 2);
                                                if (nowFee < 0) {
                                                    errMessage = "打包的数据中含有重复数据，请核实！支付编号为：" + paymentNo;
                                                    throw new Exception("打包的数据中含有重复数据，请核实！");
                                                } else {
                                                    maxPayRefRexcMap.put(s, nowFee + "");
                                                }
                                            }
                                        }
                                    } else {
                                        // If no paid amount is found for a payment of the pack,
                                        // the split stops.
                                        errMessage = "打包号中含有已支付的赔款，请确定！";
                                        throw new Exception("打包号中含有已支付的赔款，请确定！");
                                    }
                                }
                            }
                        }
                        //新增拆分收付
                        blPrpJpayRefRecBig_Coins.save(dbpool);
                        // All new records, pack-ref rows and log rows are inserted before any
                        // original record is updated.
                        blPrpJpayRefRecBig.save(dbpool);
                        //保存拆分打包关联
                        blPrpJpackRefRec.save(dbpool);
                        //打包流转表业务日志
                        blPrpJcommissionFlogNew.save(dbpool);


                        /*更新原拆分数据金额*/

                        for (String s : maxPayRefRexcMap.keySet()) {
                            //更新原始数据信息

                            //获取主键信息

                            String[] keyRefList = s.split("&");

                            // Each key is split back into its parts to find the original record.
                            String keyCondition = " certiNo = '" + keyRefList[0] + "' and certiType='" + keyRefList[1] + "' and serialNo = '" + keyRefList[2] + "'" + " and payrefreason = '" + keyRefList[3] + "'" + " and payreftimes = '" + keyRefList[4] + "'";

                            String coinsCode = "";
                            if (null != keyRefList && keyRefList.length > 5) {
                                coinsCode = keyRefList[5];
                            }
                            if (null != keyRefList[3] && "GS60".equals(keyRefList[3])) {
                                if (null != coinsCode && !"".equals(coinsCode)) {
                                    keyCondition = keyCondition + " and coinscode = '" + coinsCode + "' ";
                                }
                                BLPrpJpayRefRecCoins blPrpJpayRefRec0_Coins = new BLPrpJpayRefRecCoins();
                                blPrpJpayRefRec0_Coins.queryThirdPay(dbpool, keyCondition);
                                PrpJpayRefRecCoinsSchema prpJpayRefRecSchemaOld_Coins = blPrpJpayRefRec0_Coins.getArr(0);
                                DBPrpJpayRefRecCoins dbPrpJpayRefRecCoins = new DBPrpJpayRefRecCoins();
                                dbPrpJpayRefRecCoins.setSchema(prpJpayRefRecSchemaOld_Coins);
                                String oldValue = maxPayRefRexcMap.get(s);
                                // The original keeps the remaining amount as its plan fee, with a
                                // zero pay-ref fee and commission flag 1.
                                dbPrpJpayRefRecCoins.setPlanFee(oldValue);
                                dbPrpJpayRefRecCoins.setNtplanfee(oldValue);
                                //修改实赔金额
                                dbPrpJpayRefRecCoins.setPayRefFee("0.00");
                                dbPrpJpayRefRecCoins.setPayCommissionFlag("1");
                                dbPrpJpayRefRecCoins.update(dbpool);
                            } else {
                                BLPrpJpayRefRec blPrpJpayRefRec0 = new BLPrpJpayRefRec();
                                blPrpJpayRefRec0.queryThirdPay(dbpool, keyCondition);
                                PrpJpayRefRecSchema prpJpayRefRecSchemaOld = blPrpJpayRefRec0.getArr(0);
                                //更新拆分表
                                DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
                                dbPrpJpayRefRec.setSchema(prpJpayRefRecSchemaOld);
                                String oldValue = maxPayRefRexcMap.get(s);
                                dbPrpJpayRefRec.setPlanFee(oldValue);
                                dbPrpJpayRefRec.setNtplanfee(oldValue);
                                //修改实赔金额
                                dbPrpJpayRefRec.setPayRefFee("0.00");
                                dbPrpJpayRefRec.setPayCommissionFlag("1");
                                dbPrpJpayRefRec.setPayRefDatetime("");
                                dbPrpJpayRefRec.update(dbpool);
                            }
                        }
                    } else {
                        // A pack of these types with no record to split is an error.
                        errMessage = "打包的信息含有没有对应拆分金额的数据，请核实是否重复支付！";
                        throw new Exception(errMessage);
                    }
                }
            }

            if (!ifSameMessage) {
                String strMessage = "";
                if ("X".equals(iApproveFlag)) {
                    strMessage = "拆分成功！";
                } else {
                    strMessage = "拆分失败！";
                }
                blPrpJpackMainX.setMessage(strMessage);
                // Flag Y on the main and detail rows is what OfflineCreateVoucher later selects
                // on.
                String updateMain = "update prpjpackmain set approveflag = 'Y' where packno = '" + toSqlLiteralText(packNo) + "'";
                dbpool.update(updateMain);
                String updateDetail = "update prpjpackdetail set approveflag = 'Y' where packno = '" + toSqlLiteralText(packNo) + "'";
                dbpool.update(updateDetail);
                dbpool.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherError(e);
            // The message includes the split error text set before the throw.
            blPrpJpackMainX.setMessage("操作失败！" + errMessage);
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    private static String toSqlLiteralText(String value) {
        // Same as escapeSql: null stays null.
        return value == null ? null : value.replace("'", "''");
    }

  /**
   * 手工生成凭证，生成第三方支付凭证
   * @param packNo 打包号
   * @return 是否生成成功的标记与信息，以#分隔；未查到打包数据时为空串
   * @throws Exception
   */
  public String OfflineCreateVoucher(String packNo) throws Exception {
    // Creates the voucher for one pack at flag Y after payment. Serial lists are collected from
    // the pack-ref rows or the details, the voucher header and pay-way row are filled from the
    // pack, and ThirdpayrefCommVerify runs in one transaction. Afterwards, if the voucher is found
    // by its ref number, the pack and its details go to 4, reconciliation rows are written for the
    // per-row way, and the pack's documents are updated.
    ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherPrintData("生成凭证打包号："+ packNo);
    // 根据packNo查询PrpJpackMain表
    BLPrpJpackMain blPrpJpackMain_mm = new BLPrpJpackMain();
    BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
    // The same condition filters both the main and detail tables, so only approved rows of this
    // pack are read. Single quotes in packNo are doubled before they go into the SQL text.
    String strSQL = "  approveflag='Y' and packNo='" + escapeSql(packNo) + "'";
    // Both loads run without a pool, because the transaction starts later.
    blPrpJpackMain_mm.query(strSQL);
    blPrpJpackDetail.query(strSQL);
    String ifSuccessAndMessage = "";
    // If no approved main row matches, the method returns an empty string and no data source is
    // opened.
    if(blPrpJpackMain_mm.getSize()>0){
      // 取第一行打包数据
      PrpJpackMainSchema prpJpackMainSchema = blPrpJpackMain_mm.getArr(0);
      // 准备第三方支付凭证涉及到的对象
      // 1、缴费记录对象
      BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
      // 2、缴费共保记录对象
      BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
      // 3、缴费主表对象
      BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
      // The pack's batch number goes to the voucher header.
      blPrpJpayRefMain.setBatchNo(prpJpackMainSchema.getBatchNo());
      BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
      ChgDate idate = new ChgDate();
      String strMessage = "";
      boolean isTradeSuccess=true; // 第三方支付是否成功
      boolean isGenVoucherSuccess=true; // 第三方凭证节点是否成功
      String approveFlag="4";       // 打包表的批准标记
      String strPackNo = "";
      String []strpaymentNo = null; // 明细流水
      // 1、创建数据库事务对象
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 缴费数据源
      String merId = "";
      boolean ifNullMerId = false;
      // 2、取打包表中的信息
      // 支付信息
      String strPayWay = prpJpackMainSchema.getPayWay();
      // 缴费单位
      String strPayRefUnit = prpJpackMainSchema.getPayUnit();
      // 缴费日期
      String strPayRefDate = idate.getCurrentTime("yyyy-MM-dd");
      // 缴费人
      String userCode = prpJpackMainSchema.getPayCode();
      // 3、根据具体信息封装出用户信息
      PrpDuserDto user = new PrpDuserDto();
      user.setUserCode(userCode);
      user.setComCode(strPayRefUnit);

      // 银联商务的merId
      // 根据不同打包号获取不同的packNoList
      String packNoList = prpJpackMainSchema.getPackNo();
      // 为查询拼接sql
      strPackNo = "'" + escapeSql(packNoList) + "'";
      // 通过payunit获取merid
      BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
      // merId is used only by the unionPay reconciliation step.
      merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);
      // 4、生成第三方凭证，一个打包号会生成一张当天日期的凭证号
      try{
        // 开启事务
        dbpool.beginTransaction();
        // 以逗号拼接的费用类型和交易流水号，之后拆分为数组
        String strVisaCode = "";     // 费用类型拼接
        String strVisaSerialNo  = "";// 交易流水号拼接
        double dbPayRefFee      = 0; // 缴费总金额
        PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
        String iMessage = "";
        String bankPayWay = "";
        String AccountNo = "";
        String arrRemark = "第三方支付";
        String bankCode = "";
        // 计算交易金额
        String strPayRefFee = blPrpJpackMain_mm.getArr(0).getPackFee();
        // PackFee must be numeric. A null or non-numeric value throws here, which is caught below,
        // and the finally block still runs.
        dbPayRefFee = Double.parseDouble(strPayRefFee);
        BLPrpJpayRefRec blPrpJpayrefrecNew = new BLPrpJpayRefRec();
        // 逐条处理打包明细
        strpaymentNo = new String[blPrpJpackDetail.getSize()];
        // Each detail is handled according to the pack's pay type, read from main row 0.
        for(int n = 0; n < blPrpJpackDetail.getSize(); n++){
          // 根据打包类型拆分节点
          if(blPrpJpackMain_mm.getSize() > 0 && ("1".equals(blPrpJpackMain_mm.getArr(0).getPayType())
              || "4".equals(blPrpJpackMain_mm.getArr(0).getPayType())
              || "6".equals(blPrpJpackMain_mm.getArr(0).getPayType()))){
            String paymentNo = blPrpJpackDetail.getArr(n).getVisaSerialNo();
            String nowPackNo = blPrpJpackDetail.getArr(n).getPackNo();
            BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
            // Payment numbers are stored only for pay types 1, 4 and 6, so for other types these
            // entries of the array stay null.
            strpaymentNo[n] = paymentNo;
            String queryPackRefec = "paymentno='"+escapeSql(paymentNo)+"' and packno='"+escapeSql(nowPackNo)+"'";
            // Reads the pack-ref rows of this payment in this pack, as written by approveLater.
            blPrpJpackRefRec.query(dbpool, queryPackRefec);
            // 逐条拼接打包缴费记录对应的交易流水号
            for(int si = 0;si<blPrpJpackRefRec.getSize();si++){
              // Fresh holders are created for each pack-ref row, so the loops below see only that
              // row's records.
              blPrpJpayRefRec = new BLPrpJpayRefRec();
              blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
              // 拼接缴费记录查询条件
              String payrefrec = " certiType='"+ blPrpJpackRefRec.getArr(si).getCertiType()+"'"+
                  " and serialNo='"+ blPrpJpackRefRec.getArr(si).getSerialNo() +"'"+
                  " and certiNo='"+ blPrpJpackRefRec.getArr(si).getCertiNo() +"'"+
                  " and payrefreason='"+ blPrpJpackRefRec.getArr(si).getPayRefReason() +"'"+
                  " and payreftimes='"+ blPrpJpackRefRec.getArr(si).getPayRefTimes() +"'";
              // GS60 按共保代码查询共保缴费记录
              String strConis = " And coinscode='"+ blPrpJpackRefRec.getArr(si).getCoinsCode() +"'";
              // Records with reason GS60 are looked up in the coinsurance table, which needs the
              // extra coinscode condition. All other records use the ordinary payment table.
              if("GS60".equals(blPrpJpackRefRec.getArr(si).getPayRefReason())){
                blPrpJpayRefRecCoins.queryThirdPay(dbpool, payrefrec + strConis);
              }else{
                blPrpJpayRefRec.queryThirdPay(dbpool, payrefrec);
              }
              // 拼接支付平台返回的交易流水号
              for(int idex = 0; idex < blPrpJpayRefRec.getSize(); idex++){
                // Each serial number appended here adds exactly one code, so after splitting, the
                // code and serial arrays have equal length and matching positions. For example,
                // two records give "A,B" and "COMMISSION,COMMISSION". Serial numbers must not
                // contain commas, or the split arrays lose this alignment.
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + ",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + "COMMISSION";
                }
              }
              // 拼接共保缴费记录的交易流水号
              for(int idex = 0; idex < blPrpJpayRefRecCoins.getSize(); idex++){
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + ",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + "COMMISSION";
                }
              }
            }
            // 节点类型
            blPrpJpayRefMain.setNodeType("2");
          }else if(blPrpJpackMain_mm.getSize() > 0 && "2".equals(blPrpJpackMain_mm.getArr(0).getPayType())){
            // Type 2 sends the detail's own serial with COMMISSION and sets IsAll 2 and ref-no
            // type PT, as in the online path.
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo + "," + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + ",COMMISSION";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + "COMMISSION";
            }
            // 佣金整单
            blPrpJpayRefMain.setIsAll("2");
            blPrpJpayRefMain.setPayRefNoType("PT");
          }else if(blPrpJpackMain_mm.getSize() > 0 && "3".equals(blPrpJpackMain_mm.getArr(0).getPayType())){
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo + "," + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + ",WAGE";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + "WAGE";
            }
            // Type 3 uses the WAGE fee code and sets the IsJX flag to "1".
            blPrpJpayRefMain.setIsJX("1");
          }
        }
        String[] arrVisaCode = null;
        String[] arrVisaSerialNo = null;
        // When no serial number was collected, both arrays stay null and are passed to
        // ThirdpayrefCommVerify as null.
        if(!"".equals(strVisaSerialNo)){
          arrVisaCode = strVisaCode.split(",");
          arrVisaSerialNo = strVisaSerialNo.split(",");
        }
        String currentTime = idate.getCurrentTime(" HH:mm:ss");
        // Uses ref-no type 4 here, where the online path uses 2.
        prpJpayRefMainSchema.setPayRefNoType("4");                      // 缴费凭证号类型
        prpJpayRefMainSchema.setCurrency2("CNY");                          // 币种
        prpJpayRefMainSchema.setPayRefCode(user.getUserCode());                // 缴费人
        prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit);                // 缴费单位
        prpJpayRefMainSchema.setPayRefDate(strPayRefDate);                   // 缴费日期
        prpJpayRefMainSchema.setIdentifyNumber("0");                  // 是否查验  0 为不查验
        // The date is in yyyy-MM-dd form (10 characters), so the time is appended. The time string
        // starts with a space, giving a 19-character value in the form "yyyy-MM-dd HH:mm:ss".
        if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
          // 缴费时间
          prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate
              + currentTime);
        } else {
          prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);
        }
        prpJpayRefMainSchema.setPayRefFee(dbPayRefFee + "");            // 缴费金额
        prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);               // 分中心代码
        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
        // 5、提供缴费方式数据
        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
        String strAccountNature = "";
        // For unionPay the account is looked up with account nature 10, and for allinPay with 12.
        // If no account is found, the payment way, bank code and account number stay empty.
        if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)){
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 10);
          if(blAccBankAccount.getSize() > 0){
            bankPayWay = "221";
            AccountNo = blAccBankAccount.getArr(0).getAccountCode();
            bankCode = blAccBankAccount.getArr(0).getBankCode();
            strAccountNature = "10";
          }
        }else if(null != strPayWay && "allinPay".equals(strPayWay)){
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 12);
          if(blAccBankAccount.getSize() > 0){
            bankPayWay = "221";
            AccountNo = blAccBankAccount.getArr(0).getAccountCode();
            bankCode = blAccBankAccount.getArr(0).getBankCode();
            strAccountNature = "12";
          }
        }else{
          // 从交易信息中解析支付方式、银行代码、账号、账户性质和备注（以#分隔）
          String mainMessage = prpJpackMainSchema.getTradeMsg();
          // TradeMsg fields are read by position: payment way, bank code, account number, account
          // nature, remark. Fields beyond the fifth are ignored, and missing ones keep their
          // defaults, including the remark "第三方支付".
          if(null!=mainMessage && !"".equals(mainMessage)){
            // A trade message of "A#B#C" fills pay way A, bank code B and account C, while nature
            // and remark keep their defaults.
            String []messageList = mainMessage.split("#");
            for(int tt = 0; tt<messageList.length;tt++){
              if(tt == 0){
                bankPayWay = messageList[tt];
              }
              if(tt == 1){
                bankCode = messageList[tt];
              }
              if(tt == 2){
                AccountNo = messageList[tt];
              }
              if(tt == 3){
                strAccountNature = messageList[tt];
              }
              if(tt == 4){
                arrRemark = messageList[tt];
              }
            }
          }
        }
        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
        PrpJpayRefDetailSchema prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
        prpJpayRefDetailSchema.setSerialNo("1");//支付顺序号
        prpJpayRefDetailSchema.setPayWay(bankPayWay);//支付方式
        prpJpayRefDetailSchema.setBankCode(bankCode);//银行代码
        prpJpayRefDetailSchema.setBankName(""); //银行名称
        if(null!=AccountNo && !"".equals(AccountNo)){
          prpJpayRefDetailSchema.setAccountNo(AccountNo); //银行账户
        }
        prpJpayRefDetailSchema.setAccountName(""); //银行户名
        prpJpayRefDetailSchema.setCurrency2("CNY"); //币别
        prpJpayRefDetailSchema.setPayRefFee(dbPayRefFee + "");//支付金额
        prpJpayRefDetailSchema.setPayRefDate(strPayRefDate); //支付日期
        if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
          // 缴费时间
          prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate + currentTime);
        } else {
          prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate);
        }
        // 账户性质
        prpJpayRefDetailSchema.setFlag(strAccountNature);
        // 备注
        prpJpayRefDetailSchema.setRemark(arrRemark);
        // The voucher pay type is the pack's pay way.
        blPrpJpayRefMain.setPayType(prpJpackMainSchema.getPayWay());
        blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);

        // 6、生成凭证
        if(isTradeSuccess){
          // isTradeSuccess is set true at the start and never changed, so the voucher step runs
          // whenever it is reached.
          blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail); // 缴费支付方式表
          blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrecNew); // 缴费记录表
          String queryCondition = "";
          // 批次流水
          blPrpJpayRefMain.setQueryCondition(strPackNo);
          String chaiFenCondition = ""; //提交数据库拆分流水用
          // This builds a quoted, comma-separated list of payment numbers, for example 'P1','P2',
          // and each value is escaped before it is quoted.
          if (null != strpaymentNo && !"".equals(strpaymentNo)) {
            for (int j = 0; j < strpaymentNo.length; j++) {
              if (!"".equals(chaiFenCondition)) {
                chaiFenCondition = chaiFenCondition + ",'"
                    + escapeSql(strpaymentNo[j])+"'";
              } else {
                chaiFenCondition = chaiFenCondition + "'"
                    + escapeSql(strpaymentNo[j])+"'";
              }
            }
          }
          blPrpJpayRefMain.setIsChaiFen(chaiFenCondition); // 拆分流水
          // The transaction is committed only after ThirdpayrefCommVerify returns. If anything in
          // the try block throws, the error is logged and no commit happens here.
          blPrpJpayRefMain.ThirdpayrefCommVerify(dbpool, arrVisaCode, arrVisaSerialNo, blPrpJpayRefMain.getNodeType());
          // 提交事务
          dbpool.commitTransaction();
        }
      }catch(Exception e){
        // A failure rolls back the voucher work and is logged, not rethrown.
        isGenVoucherSuccess = false;
        dbpool.rollbackTransaction();
        e.printStackTrace();
        ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherError(e);
      }finally{
        // 7、更新打包状态
        if(!isGenVoucherSuccess && !ifNullMerId){
          // A successful trade marks pack and detail rows with 6, a failed trade with 5, and both
          // are committed together.
          if(isTradeSuccess){
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              blPrpJpackMain_mm.getArr(j).setApproveFlag("6");
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("6");
            }
          }else{
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              blPrpJpackMain_mm.getArr(j).setApproveFlag("5");
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("5");
            }
          }
          blPrpJpackMain_mm.update(dbpool);
          blPrpJpackDetail.update(dbpool);
          dbpool.commitTransaction();
        }
        // 再次查询凭证，判断凭证是否生产
        BLPrpJpayRefMain BLPrpJpayRefMainOld = new BLPrpJpayRefMain();
        // The voucher is looked up again by the pay-ref number of the first main record. The pack
        // status is set to 4, reconciliation runs and document status is updated only when this
        // voucher row is found.
        BLPrpJpayRefMainOld.query(" payRefNo = '"+blPrpJpayRefMain.getArr(0).getPayRefNo()+"'");
        // The voucher is looked up by the header's ref number, without the pool.
        if(BLPrpJpayRefMainOld.getSize() > 0){
          ChgDate iNowdate = new ChgDate();
          String payDate = iNowdate.getCurrentTime("yyyy-MM-dd");
          // 8、存在凭证时更新打包表打包状态
          if(isGenVoucherSuccess){
            // 修改打包状态
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              // Only a successful run moves the flags to 4, but the update and commit below run
              // either way.
              blPrpJpackMain_mm.getArr(j).setApproveFlag("4");
              blPrpJpackMain_mm.getArr(j).setPayWay(strPayWay);
              blPrpJpackMain_mm.getArr(j).setPayDate(payDate);
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("4");
            }
          }
          blPrpJpackMain_mm.update(dbpool);
          blPrpJpackDetail.update(dbpool);
          dbpool.commitTransaction();
          // 插入对账表
          if(null == strPayWay || !"allinPay".equals(strPayWay)){
            // Reconciliation rows are written only for the per-row way, with the voucher number,
            // the payment numbers and the merchant id.
            if(null!=strPayWay && "unionPay".equals(strPayWay)){
              BLPrpJThirdReconcilia BLPrpJThirdReconcilia = new BLPrpJThirdReconcilia();
              BLPrpJThirdReconcilia.saveReconcilia(user, blPrpJpackDetail, blPrpJpayRefMain.getBLPrpJvoucherNo(), "0", strpaymentNo, merId);
            }
          }
          // 更新打包号对应单据的状态
          blPrpJthirdPayPublic.updateGHBStatus(strPackNo);
        }
        // The pool is closed on both the success and failure paths, since it runs in the finally
        // block.
        dbpool.close();
        // strMessage stays empty in this method, so the result is "true#" or "false#".
        blPrpJpackMain_mm.setMessage(strMessage);
        // The result is the success flag, then "#", then the message, for example "true#" when the
        // message is empty.
        ifSuccessAndMessage = isGenVoucherSuccess+"#"+strMessage;
      }
    }
    // An empty string means no pack at flag Y was found.
    return ifSuccessAndMessage;
  } 

}
