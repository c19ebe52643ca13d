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

/**
 * Packing-main logic for payment records: querying, saving, and handling third-party payment packs.
 */
public class BLPrpJpackMain {

  private static BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();

  private Vector schemas = new Vector();
  private BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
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
    query( iWherePart, 0 );
  }

  public void queryApprove( String iWherePart )
    throws UserException, Exception
  {
    queryApprove( iWherePart, 0 );
  }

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
    initArr();
    strSqlStatement = " SELECT * FROM PrpJpackMain WHERE " + iWherePart ;
    schemas = dbPrpJpackMain.findByConditions( strSqlStatement ) ;
  }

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
        }
        finally
        {
          dbpool.close();
        }

      }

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

      
    public void setBLPrpJpackDetail( BLPrpJpackDetail blPrpJpackDetail ) throws Exception
    {
      this.blPrpJpackDetail = blPrpJpackDetail;
    }
    public BLPrpJpackDetail getBLPrpJpackDetail() throws Exception
    {
      return this.blPrpJpackDetail;
    }
   
    public String getMessage() throws Exception
    {
      return this.message;
    }
     public void setMessage(String message) throws Exception
    {
      this.message = message;
    }
    
    public void saveThirdPackMainAndDetail(String[] iVisaSerialNo, String iPayType,String[] iPlanFee)throws Exception
    {
       DbPool     dbpool = new DbPool();
   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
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
       			
       		if(!"".equals(iPayType)&&("1".equals(iPayType)||"4".equals(iPayType))){
       				//查询该支付号下尚未打包的收付记录
        	condition  =  "  l.serialno='"+visaSerialNo+"' and l.compensateno=p.certino " +
        		" And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))" +
        		" and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='1' and p.certitype = 'C' ";
       				//只取计划金额最大的一条
        			condition  +=  " and p.planfee in (   select max(f.planfee) from  (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               Where Certitype = 'C' And Payrefreason = 'GS60'                                           Union All                                                                                  Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    Where Certitype In ('C', 'Y', 'Z')) f                                   where f.certino = p.certino      and f.certitype In ('C', 'Y', 'Z')      And ((p.coinscode is not Null And f.coinscode = p.coinscode) Or (p.coinscode Is  Null))     and f.payrefreason = p.payrefreason      and f.paycommissionflag = '1'      and f.payrefdate is null   )";
       			blPrpJpayRefRecOld.queryRefrecByPayMentNo(dbpool,condition);
        	if(blPrpJpayRefRecOld.getSize()>0){
        		blPrpJpayRefRec.setArr(blPrpJpayRefRecOld.getArr(0));
        	}

        	if(i==0){
        		paymentNoList = paymentNoList + "'" + visaSerialNo + "'";
        	}else{
        		paymentNoList = paymentNoList + ",'" + visaSerialNo + "'";
        	}
 
       		}else if("2".equals(iPayType)){
       			condition =  " visaSerialNo = '"+visaSerialNo+"'";
       			blPrpJpayRefRec.queryThirdPay(dbpool,condition);
       			for(int m=0;m<blPrpJpayRefRec.getSize();m++)
       			{
       				blPrpJpayRefRec.getArr(m).setPayCommissionFlag("2");
       				blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(m).getPayRefReason(),"2",blPrpJpayRefRec.getArr(m).getCertiType(),blPrpJpayRefRec.getArr(m).getSerialNo(),blPrpJpayRefRec.getArr(m).getPayRefTimes(),blPrpJpayRefRec.getArr(m).getCertiNo());
       			}
       			BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
       			blPrpJsxfPay.updatePayStatus(dbpool,iVisaSerialNo[i],"","5");  
       		}else if("9".equals(iPayType)){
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

       	boolean ifSameMessage = false;     
       	String sameMessage = "";
       	if(!"".equals(iPayType)&&("1".equals(iPayType)||"4".equals(iPayType))){
       		//检查打包数据中是否有重复或已支付的数据
       		sameMessage = checkIfSameByPaymentNo(paymentNoList);
       		String [] sameMessageList = sameMessage.split("&");
       		if(sameMessage.length() > 0 && "true".equals(sameMessageList[0])){
       			ifSameMessage = true;
       			setMessage("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);
       			throw new  Exception("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);			
       		}

       	}
       		if( !ifSameMessage ){	         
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
	    	intYear = Integer.parseInt( getArr(0).getPackDate().substring(0, 4) );
	    	billNo = bill.getNo("prpjpackmain", "0501", getArr(0).getPackUnit(), intYear, "00"); 
	    	if( billNo.equals("") )
	    	{
	    		throw new UserException(-96, -1167, "prpjpackmain", getArr(0).getPackUnit()+"在" +  intYear + "年度没有作 打包号 单号初始化！");
	    	}
	    	for(int i = 0; i < getBLPrpJpackDetail().getSize(); i ++ )
	    	{
	    		getBLPrpJpackDetail().getArr(i).setPackNo(billNo);	
	    	}
	    	getArr(0).setPackNo(billNo);

	    	save(dbpool);
	    	blPrpJpackDetail.save( dbpool );  
	    	setMessage("支付信息打包成功！");
	    	if(!"".equals(iPayType)&&"1".equals(iPayType)){
	    		updateClaimThirdPayFlag(dbpool,iVisaSerialNo,"","SZ","5");
	    	}//赔款支付三方打包时更新状态
	    	dbpool.commitTransaction();
	    	}
        
        }catch (Exception exception)
        {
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

}
