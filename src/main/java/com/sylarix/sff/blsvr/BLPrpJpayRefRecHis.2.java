package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecHis {
  private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHis.class);

  private Vector schemas = new Vector();

  //结算记录与结算主表、明细表联合查询
  public void queryWithMainDetail(String iWherePart)throws Exception{
    String strSqlStatement ="";
    strSqlStatement = "SELECT PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo, "
      + "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason, "
      + "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.VisaSerialNo, "
      + "PrpJpayRefRecHis.InsuredName,PrpJpayRefMain.PayRefCode, "
      + "PrpJpayRefRecHis.AppliName,PrpJpayRefRecHis.Currency2, "
      + "PrpJpayRefRecHis.PayRefDate,PrpJpayRefRecHis.PayRefFee, "
      + "PrpJpayRefRecHis.Handler1Code,PrpJpayRefRecHis.AgentCode, "
      + "PrpJpayRefRecHis.CoinsFlag,PrpJpayRefDetail.PayWay, "
      + "PrpJpayRefMain.CenterCode,PrpJpayRefDetail.BankCode, "
      + "PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo "
      + " FROM PrpJpayRefRecHis,PrpJpayRefMain,PrpJpayRefDetail "
      + " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
      + " AND PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "
      + " AND PrpJpayRefMain.SerialNo='1' AND " + iWherePart
      + " Order By PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
      + " PrpJpayRefRecHis.SerialNo,PrpJpayRefDetail.PayWay,"
      + " PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo DESC";
    DbPool dbpool = new DbPool();
    try {
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        ResultSet resultSet = dbpool.query(strSqlStatement);
        while (resultSet.next()) {
          prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
          prpJpayRefRecHisSchema.setCertiType(resultSet.getString("CertiType"));
          prpJpayRefRecHisSchema.setCertiNo(resultSet.getString("CertiNo"));
          prpJpayRefRecHisSchema.setSerialNo(resultSet.getString("SerialNo"));
          prpJpayRefRecHisSchema.setPayRefReason(resultSet.getString("PayRefReason"));
          prpJpayRefRecHisSchema.setPolicyNo(resultSet.getString("PolicyNo"));
          prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
          prpJpayRefRecHisSchema.setInsuredName(resultSet.getString("InsuredName"));
          prpJpayRefRecHisSchema.setInsuredCode(resultSet.getString("PayRefCode"));
          prpJpayRefRecHisSchema.setAppliName(resultSet.getString("AppliName"));
          prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("Currency2"));
          prpJpayRefRecHisSchema.setPayRefDate("" + resultSet.getDate("PayRefDate"));
          prpJpayRefRecHisSchema.setPayRefFee("" + resultSet.getDouble("PayRefFee"));
          prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString("Handler1Code"));
          prpJpayRefRecHisSchema.setAgentCode(resultSet.getString("AgentCode"));
          prpJpayRefRecHisSchema.setCoinsFlag(resultSet.getString("CoinsFlag"));
          prpJpayRefRecHisSchema.setIdentifyType(resultSet.getString("PayWay"));
          prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("CenterCode"));
          prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("BankCode"));
          prpJpayRefRecHisSchema.setIdentifyNumber(resultSet.getString("AccountNo"));
          prpJpayRefRecHisSchema.setRemark(resultSet.getString("CheckNo"));
          setArr(prpJpayRefRecHisSchema);
        }
        resultSet.close();
        dbpool.close();
    }
    catch (SQLException ex) {
        dbpool.close();
        throw ex;
    }
    catch (NamingException ex) {
        dbpool.close();
        throw ex;
    }
    catch (Exception ex) {
        dbpool.close();
        throw ex;
    }
    finally {
        dbpool.close();
    }
  }
  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRecHis,将数据存放到本地对象数组中。
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE "+iWherePart;
    schemas = dbPrpJpayRefRecHis.findByConditions(dbpool,strSqlStatement);
  }

  private static String escapeSqlLiteral(String value) {
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\'') {
        buffer.append('\'');
      }
      buffer.append(c);
    }
    return buffer.toString();
  }

  public void saveTrace(DbPool dbpool, String iWherePart) throws UserException, Exception {
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
    dbPrpJpayRefRecHis.saveTrace(dbpool,iWherePart);
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRecHis,将数据存放到本地对象数组中。SQL语句==>[ SELECT * FROM PrpJpayRefRecHis WHERE ]+iWherePart+" FOR UPDATE "
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE "+iWherePart+" FOR UPDATE ";
    schemas = dbPrpJpayRefRecHis.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRecHis中。
   * @param dbpool      数据库连接对象
   * @exception java.lang.Exception
   */
  public void save(DbPool dbpool) throws Exception {
    DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
    int i=0;

    for ( i=0; i<schemas.size(); i++ ) {
        dbPrpJpayRefRecHis.setSchema((PrpJpayRefRecHisSchema)schemas.get(i));
        dbPrpJpayRefRecHis.insert(dbpool);
    }
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRecHis中，出错时回滚。
   * @exception java.lang.Exception
   */
  public void save() throws Exception {
      DbPool dbpool = new DbPool();

      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
      }
      catch (Exception ex) {
          dbpool.rollbackTransaction();
          return;
      }
      finally {
          dbpool.close();
      }
  }

  /**预借发票
   * @param arrCertiType String[]
   * @param arrCertiNo String[]
   * @param arrSerialNo String[]
   * @param arrPayRefReason String[]
   * @param arrPlanFee String[]
   * @param arrCurrency2 String[]
   * @param arrPayRefFee String[]
   * @param iPrpJpayRefRecHisSchema PrpJpayRefRecHisSchema
   * @param undwWriteCode String
   * @param queryType String 3-单证冲销
   * @throws Exception
   */
  public void preInvoice(String[] arrCertiType,
                         String[] arrCertiNo,
                         String[] arrSerialNo,
                         String[] arrPayRefReason,
                         String[] arrPlanFee,
                         String[] arrCurrency2,
                         String[] arrPayRefFee,
                         PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                         String undwWriteCode,
						 String queryType)throws UserException,SQLException,Exception{
	  Visa visa = new Visa();

	  BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();//应收
	  DBPrpJplanFeeHis dbPrpJplanFeeHis= new DBPrpJplanFeeHis();//应收
	  
	  BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();//借款表
	  PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();//借款表

	  String strCondition = "";//条件
	  String strVisaStatus="04";//单证状态，冲销时为12
	  double dblExchRate = 0;

	  DbPool dbpool = new DbPool();
	  try{
		  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
	      dbpool.beginTransaction();

	      // 从应收记录中取得生成结算记录所需的信息，并填在本对象内
	      for ( int i=0; i<arrCertiNo.length; i++ ) {
	          strCondition = "CertiType='"+escapeSqlLiteral(arrCertiType[i])+"'"+
	                         " AND CertiNo='"+escapeSqlLiteral(arrCertiNo[i])+"'"+
	                         " AND SerialNo="+Integer.parseInt(arrSerialNo[i].trim())+
	                         " AND PayRefReason='"+escapeSqlLiteral(arrPayRefReason[i])+"'";
	          blPrpJplanFeeHis.query(dbpool,strCondition);
	          this.setArr(this.genSchema(blPrpJplanFeeHis.getArr(0)));
	          this.getArr(this.getSize()-1).setPlanFee(arrPlanFee[i]);
	          this.getArr(this.getSize()-1).setCurrency2(arrCurrency2[i]);
	          this.getArr(this.getSize()-1).setPayRefFee(arrPayRefFee[i]);
	      }

	      // 设置结算表
	      for(int i=0;i<this.getSize();i++){
	          this.getArr(i).setPayRefTimes(this.getPayRefTimes(dbpool,this.getArr(i)));//设置结算流水号
	          this.getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());//操作日期
	          this.getArr(i).setOperatorCode(iPrpJpayRefRecHisSchema.getOperatorCode());//操作人员
	          this.getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());//操作单位

	          dblExchRate = 1;
	          if(!this.getArr(i).getCurrency1().equals(this.getArr(i).getCurrency2())){
	          	dblExchRate = Double.parseDouble(this.getArr(i).getPayRefFee())/Double.parseDouble(this.getArr(i).getPlanFee());
	          	dblExchRate = Str.round(Str.round(dblExchRate,8),4);
	          }
	          this.getArr(i).setExchangeRate(""+dblExchRate);//汇率
	          this.getArr(i).setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());//印花代码
	          this.getArr(i).setVisaName(iPrpJpayRefRecHisSchema.getVisaName());//印花名称
	          this.getArr(i).setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());//印花流水号
	          this.getArr(i).setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());//打印日期
	          this.getArr(i).setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());//打印员
	          this.getArr(i).setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());//复核人
	          this.getArr(i).setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());//被结算人
	          this.getArr(i).setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());//身份证件类型
	          this.getArr(i).setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());//身份证件号码
	          this.getArr(i).setRemark(iPrpJpayRefRecHisSchema.getRemark());//备注
	          this.getArr(i).setFlag(iPrpJpayRefRecHisSchema.getFlag());//处理标志

	          if(queryType == null || queryType.equals("3")){
	        	  	strVisaStatus="12";
	        	  
	          }else{
		          // 设置借款记录
		          blPrpJinvoiceLoan.initArr();
		          iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(this.getArr(i),queryType,dbpool);
		          iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
		          blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
		          blPrpJinvoiceLoan.save(dbpool);
	          }
	      }

	      // 更新印花的状态
	      visa.useR(dbpool,iPrpJpayRefRecHisSchema.getOperatorCode(),iPrpJpayRefRecHisSchema.getVisaCode(),iPrpJpayRefRecHisSchema.getVisaSerialNo(),this.getArr(0).getCertiNo(),strVisaStatus);

	      // 更新应收；
	      for ( int i=0; i<this.getSize(); i++ ) {
	          dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
	          dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
	                                         this.getArr(i).getCertiType(),
	                                         this.getArr(i).getCertiNo(),
	                                         this.getArr(i).getSerialNo(),
	                                         this.getArr(i).getPayRefReason());
	          if(queryType == null || queryType.equals("3")){
			          dbPrpJplanFeeHis.setRealPayRefFee(""+(Double.parseDouble(dbPrpJplanFeeHis.getRealPayRefFee())+(-1.0)*Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRecHis.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }else{
			          dbPrpJplanFeeHis.setPayRefFee(""+(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())+Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRecHis.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }

	          dbPrpJplanFeeHis.update(dbpool);
	      }

	      // 保存结算（印花记录）表
	      this.save(dbpool);
	      
	      dbpool.commitTransaction();
	      this.initArr();
	    }
	    catch (UserException ex) {
	      logger.error("preInvoice(String[], String[], String[], String[], String[], String[], String[], PrpJpayRefRecHisSchema, String, String)",ex);
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (SQLException ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (Exception ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    finally {
	      dbpool.close();
	    }
	  }
  }
