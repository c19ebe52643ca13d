/*
 * Keeps rows of table PrpJpayRefRec in a Vector and does the work around them. Queries replace the
 * rows with those of a condition. The invoice methods copy visa, printer and payer fields from one
 * input schema onto records (new ones built from plan fees in preInvoice, stored ones loaded by
 * their five-part key in the others) and register the visa with Visa.useR. commissionSettle turns
 * plan fees into records under one new settlement number and adds to each plan fee's PayRefFee;
 * commissionAndUp runs it with applyPay's approval log in one transaction. Writing methods that
 * open their own pool commit on success and roll back on any exception; methods given a DbPool
 * neither commit nor close it.
 */
package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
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
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.utility.string.Str;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.prpall.blsvr.misc.BLPrpCommission;
import com.sylarix.sff.interf.BLPayRefReason;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import java.util.ArrayList;
import java.util.List;

/**
 * Business logic for payment refund history records: keeps a list of
 * schemas and runs the queries that fill it from the payment database.
 */
public class BLPrpJpayRefRec {
	private static Log logger = LogFactory.getLog(BLPrpJpayRefRec.class);

	/**
	 * The held rows: each query replaces the Vector, setArr appends to it, and save inserts every
	 * row it holds.
	 */
	private Vector schemas = new Vector();
    /**
     * Used only by commissionAndUp: if it holds rows, the first gets the settlement number and
     * save(dbpool) runs in that transaction.
     */
    private BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema)
            throws Exception {
        try {
            schemas.add(iPrpJpayRefRecSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to getSize()-1; the
	 * element is cast to PrpJpayRefRecSchema.
	 */
	public PrpJpayRefRecSchema getArr(int iIndex) throws Exception {
		PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
		try {
			PrpJpayRefRecSchema = (PrpJpayRefRecSchema) schemas
					.get(iIndex);
			return PrpJpayRefRecSchema;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            : 查询条件
	 */

	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from QUERY_LIMIT_COUNT, which must parse as an integer.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// Only a positive limit counts first, and a larger count throws before any row is read;
		// zero or less, as the documented -1, skips the count.
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRec.query");
			}
		}
		// Cleared before the read, so a failing read leaves the container empty.
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);
	}
	

  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    // Unlike the pool overload in BLPrpJpayRefMain, which passes 0, this one applies the
    // configured limit, so a larger result throws.
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRec,将数据存放到本地对象数组中。
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

    // The count check comes first, as in the overload above; the rows are then read on dbpool.
    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRec.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRec.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE "+iWherePart;
    schemas = dbPrpJpayRefRec.findByConditions(dbpool,strSqlStatement);
  }

  /** The rows of a condition with one '?' a value, the values bound as parameters. */
  public void query(DbPool dbpool, String iWherePart, String[] iValues) throws UserException, Exception {
    this.initArr();
    // Only the five key columns are selected; iValues are bound in order, one for each '?'.
    ResultSet resultSet = dbpool.query(" SELECT CertiType,CertiNo,SerialNo,PayRefReason,PayRefTimes FROM PrpJpayRefRec WHERE "+iWherePart, iValues);
    Vector keys = new Vector();
    while (resultSet.next()) {
      keys.add(new String[] {resultSet.getString(1), resultSet.getString(2), resultSet.getString(3),
          resultSet.getString(4), resultSet.getString(5)});
    }
    // The result and the prepared statement are closed before any getInfo runs, so each lookup
    // uses dbpool only after this query is finished with it.
    resultSet.close();
    dbpool.closePreparedStatement();
    for (int i = 0; i < keys.size(); i++) {
      String[] key = (String[]) keys.get(i);
      DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
      // Each full row is loaded by its key, and the loaded DB object itself is held. The order is
      // whatever the select returned, as it has no ORDER BY.
      dbPrpJpayRefRec.getInfo(dbpool, key[0], key[1], key[2], key[3], key[4]);
      schemas.add(dbPrpJpayRefRec);
    }
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRec,将数据存放到本地对象数组中。SQL语句==>[ SELECT * FROM PrpJpayRefRec WHERE ]+iWherePart+" FOR UPDATE "
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

    // Same count check. FOR UPDATE locks the selected rows until the transaction on dbpool ends.
    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRec.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRec.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE "+iWherePart+" FOR UPDATE ";
    schemas = dbPrpJpayRefRec.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRec中。
   * @param dbpool      数据库连接对象
   * @exception java.lang.Exception
   */
  public void save(DbPool dbpool) throws Exception {
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
    int i=0;

    // One DB object is reused: each row is set on it and inserted, and nothing is updated.
    for ( i=0; i<schemas.size(); i++ ) {
        dbPrpJpayRefRec.setSchema((PrpJpayRefRecSchema)schemas.get(i));
        dbPrpJpayRefRec.insert(dbpool);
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
   * @param iPrpJpayRefRecSchema PrpJpayRefRecSchema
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
                         PrpJpayRefRecSchema iPrpJpayRefRecSchema,
                         String undwWriteCode,
						 String queryType)throws UserException,SQLException,Exception{
	  Visa visa = new Visa();

	  BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();//应收
	  DBPrpJplanFee dbPrpJplanFee= new DBPrpJplanFee();//应收
	  
	  BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();//借款表
	  PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();//借款表

	  String strCondition = "";//条件
	  String strVisaStatus="04";//单证状态，冲销时为12
	  double dblExchRate = 0;

	  DbPool dbpool = new DbPool();
	  try{
		  // The plan-fee reads, loan rows, visa change, plan-fee updates and record inserts all
		  // run in this one transaction on the payment data source.
		  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
	      dbpool.beginTransaction();

	      // 从应收记录中取得生成结算记录所需的信息，并填在本对象内
	      for ( int i=0; i<arrCertiNo.length; i++ ) {
	          // The serial goes through trim and parseInt, so ' 02' and '2' look up the same row;
	          // a non-numeric serial throws NumberFormatException.
	          strCondition = "CertiType=? AND CertiNo=? AND SerialNo=? AND PayRefReason=?";
	          blPrpJplanFee.query(dbpool,strCondition,new String[] {arrCertiType[i],arrCertiNo[i],
	                         ""+Integer.parseInt(arrSerialNo[i].trim()),arrPayRefReason[i]});
	          // The record starts from the first plan fee returned, then takes the caller's
	          // PlanFee, Currency2 and PayRefFee at the same index.
	          this.setArr(this.genSchema(blPrpJplanFee.getArr(0)));
	          this.getArr(this.getSize()-1).setPlanFee(arrPlanFee[i]);
	          this.getArr(this.getSize()-1).setCurrency2(arrCurrency2[i]);
	          this.getArr(this.getSize()-1).setPayRefFee(arrPayRefFee[i]);
	      }

	      // 设置结算表
	      for(int i=0;i<this.getSize();i++){
	          // This loop runs over every held row, including any held before the call.
	          this.getArr(i).setPayRefTimes(this.getPayRefTimes(dbpool,this.getArr(i)));//设置结算流水号
	          this.getArr(i).setOperateDate(iPrpJpayRefRecSchema.getOperateDate());//操作日期
	          this.getArr(i).setOperatorCode(iPrpJpayRefRecSchema.getOperatorCode());//操作人员
	          this.getArr(i).setOperateUnit(iPrpJpayRefRecSchema.getOperateUnit());//操作单位

	          // The rate is 1 for equal currencies; otherwise PayRefFee is divided by PlanFee and
	          // passed through Str.round with 8 and then 4. Example: PayRefFee 650 and PlanFee 100
	          // in different currencies give 6.5.
	          dblExchRate = 1;
	          if(!this.getArr(i).getCurrency1().equals(this.getArr(i).getCurrency2())){
	          	dblExchRate = Double.parseDouble(this.getArr(i).getPayRefFee())/Double.parseDouble(this.getArr(i).getPlanFee());
	          	dblExchRate = Str.round(Str.round(dblExchRate,8),4);
	          }
	          this.getArr(i).setExchangeRate(""+dblExchRate);//汇率
	          this.getArr(i).setVisaCode(iPrpJpayRefRecSchema.getVisaCode());//印花代码
	          this.getArr(i).setVisaName(iPrpJpayRefRecSchema.getVisaName());//印花名称
	          this.getArr(i).setVisaSerialNo(iPrpJpayRefRecSchema.getVisaSerialNo());//印花流水号
	          this.getArr(i).setPrintDate(iPrpJpayRefRecSchema.getPrintDate());//打印日期
	          this.getArr(i).setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());//打印员
	          this.getArr(i).setVisaHandler(iPrpJpayRefRecSchema.getVisaHandler());//复核人
	          this.getArr(i).setPayRefName(iPrpJpayRefRecSchema.getPayRefName());//被结算人
	          this.getArr(i).setIdentifyType(iPrpJpayRefRecSchema.getIdentifyType());//身份证件类型
	          this.getArr(i).setIdentifyNumber(iPrpJpayRefRecSchema.getIdentifyNumber());//身份证件号码
	          this.getArr(i).setRemark(iPrpJpayRefRecSchema.getRemark());//备注
	          this.getArr(i).setFlag(iPrpJpayRefRecSchema.getFlag());//处理标志

	          // A null queryType is handled like "3": no loan row is written and the visa status
	          // becomes 12. Any other value writes one loan row for each record.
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
	      visa.useR(dbpool,iPrpJpayRefRecSchema.getOperatorCode(),iPrpJpayRefRecSchema.getVisaCode(),iPrpJpayRefRecSchema.getVisaSerialNo(),this.getArr(0).getCertiNo(),strVisaStatus);

	      // 更新应收；
	      for ( int i=0; i<this.getSize(); i++ ) {
	          // Each plan fee is reloaded with getInfoForUpdate inside the transaction before its
	          // totals change.
	          dbPrpJplanFee = new DBPrpJplanFee();
	          dbPrpJplanFee.getInfoForUpdate(dbpool,
	                                         this.getArr(i).getCertiType(),
	                                         this.getArr(i).getCertiNo(),
	                                         this.getArr(i).getSerialNo(),
	                                         this.getArr(i).getPayRefReason());
	          if(queryType == null || queryType.equals("3")){
			          // Reversal path: RealPayRefFee goes down by the record's PlanFee. Example:
			          // stored PlanFee 100, RealPayRefFee 0 and a record of 100 give -100, whose
			          // size does not exceed 100; a second reversal gives -200 and throws.
			          dbPrpJplanFee.setRealPayRefFee(""+(Double.parseDouble(dbPrpJplanFee.getRealPayRefFee())+(-1.0)*Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRec.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }else{
			          // Pre-invoice path: PayRefFee goes up by the record's PlanFee. Example:
			          // stored PlanFee 100, PayRefFee 0 and a record of 100 give 100 and pass; a
			          // second pre-invoice gives 200 and throws.
			          dbPrpJplanFee.setPayRefFee(""+(Double.parseDouble(dbPrpJplanFee.getPayRefFee())+Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRec.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }

	          dbPrpJplanFee.update(dbpool);
	      }

	      // 保存结算（印花记录）表
	      this.save(dbpool);
	      
	      dbpool.commitTransaction();
	      // Cleared only after the commit; when an exception is thrown, the built records stay in
	      // the container.
	      this.initArr();
	    }
	    catch (UserException ex) {
	      // Only a UserException is logged before the rollback; the other two catches roll back
	      // and rethrow without logging.
	      logger.error("preInvoice(String[], String[], String[], String[], String[], String[], String[], PrpJpayRefRecSchema, String, String)",ex);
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
	
   /**
	 * 开票(普通)
	 * 
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason, String strPayRefTimes,
			PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws SQLException,
			ClassNotFoundException, Exception {
		// This overload opens its own connection from DDCCDATASOURCE and runs the update, the loan
		// delete and the visa change in one transaction. Any exception rolls all three back, and
		// the pool is always closed in finally.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

			dbpool.beginTransaction();
			dbPrpJpayRefRec = new DBPrpJpayRefRec();
			// The row is read on this transaction's pool, so the update, loan delete and visa
			// change below all work on it.
			dbPrpJpayRefRec.getInfoForUpdate(dbpool,strCertiType, strCertiNo, strSerialNo,
					strPayRefReason, strPayRefTimes);
			// A record that already has a VisaSerialNo has already been invoiced, so the call is
			// rejected before anything is written.
			if (dbPrpJpayRefRec.getVisaSerialNo() != null && !dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
				throw new UserException(-96, -1167,
						"BLPrpJpayRefRec.payInvoice", dbPrpJpayRefRec
								.getCertiNo()
								+ "已经开票("
								+ dbPrpJpayRefRec.getVisaSerialNo() + ")！");
			}
			// Only the visa, printer, payer identity and remark fields change; the key and amounts
			// keep their stored values.
			dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema
					.getVisaCode());
			dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema
					.getVisaName());
			dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema
					.getVisaSerialNo());
			dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema
					.getPrintDate());
			dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema
					.getPrinterCode());
			dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema
					.getVisaHandler());
			dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema
					.getPayRefName());
			dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema
					.getIdentifyType());
			dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema
					.getIdentifyNumber());
			dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema
					.getRemark());
			dbPrpJpayRefRec.update(dbpool);

			// This removes the pre-invoice loan row for the same certificate, serial and pay-ref
			// times. A non-numeric strPayRefTimes throws here, after the update, and the catch
			// blocks roll it back.
			dbPrpJinvoiceLoan.delete(dbpool,strCertiType, strCertiNo, strSerialNo, Integer
					.parseInt(strPayRefTimes));

			// Status "05" marks the visa as used by this invoice.
			visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
					iPrpJpayRefRecSchema.getVisaCode(),
					iPrpJpayRefRecSchema.getVisaSerialNo(),
					dbPrpJpayRefRec.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;

		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 开票
	 * 
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPayRefTimes,
			PrpJpayRefRecSchema iPrpJpayRefRecSchema)
			throws UserException, SQLException, Exception {
		// Every record is updated in one transaction, so one record that is already invoiced
		// aborts the whole batch. Unlike the single-record overloads, no loan rows are deleted
		// here.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据

		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
			dbpool.beginTransaction();
			for (int i = 0; i < arrCertiNo.length; i++) {
				dbPrpJpayRefRec = new DBPrpJpayRefRec();
				// Rows are loaded one at a time, and each is checked and written before the next
				// is loaded.
				dbPrpJpayRefRec.getInfoForUpdate(dbpool,
													arrCertiType[i],
													arrCertiNo[i],
													arrSerialNo[i],
													arrPayRefReason[i],
													arrPayRefTimes[i]);
				if (dbPrpJpayRefRec.getVisaSerialNo() != null && !dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
					throw new UserException(-96,
											-1167,
											"BLPrpJpayRefRec.payInvoice", dbPrpJpayRefRec.getCertiNo()
													+ "已经开票("
													+ dbPrpJpayRefRec
															.getVisaSerialNo() + ")！");
				}
				dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.getVisaCode());
		        dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.getVisaName());
				dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.getVisaSerialNo());
				dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.getPrintDate());
				dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());
				dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.getVisaHandler());
				dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.getPayRefName());
		        dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.getIdentifyType());
	            dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.getIdentifyNumber());
		        dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());
				dbPrpJpayRefRec.update(dbpool);
			}
			// The visa is linked to the CertiNo of the last record processed.
			visa.useR(dbpool,
			          iPrpJpayRefRecSchema.getOperatorCode(),
			          iPrpJpayRefRecSchema.getVisaCode(),
			          iPrpJpayRefRecSchema.getVisaSerialNo(),
			          dbPrpJpayRefRec.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}


    /*
     * 重打发票,刷卡或现金使用
     */
    public void rePayInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema)
            throws UserException, SQLException, Exception {
        // Keeps the last row handled by the loop. The visa use below is registered against that
        // row's CertiNo, so at least one row must be passed.
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            // The five arrays are read in parallel by index and must each be at least as long as
            // arrCertiNo.
            for (int i = 0; i < arrCertiNo.length; i++) {
                // Unlike payInvoice, no already-invoiced check is made, so the new visa fields
                // replace any stored ones.
                dbPrpJpayRefRec = new DBPrpJpayRefRec();
                // Loads the row by its five-part key. The update below writes the changed fields
                // back through the same pool and transaction.
                dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                // Every row in the batch gets the same visa, printer, payer and remark values from
                // the single input schema.
                dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                        getVisaHandler());
                dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                        getIdentifyType());
                dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

                dbPrpJpayRefRec.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                    iPrpJpayRefRecSchema.getVisaCode(),
                    iPrpJpayRefRecSchema.getVisaSerialNo(),
                    dbPrpJpayRefRec.getCertiNo(), "05");

            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs on success and on failure, so the connection opened here is never left open.
            dbpool.close();
        }
    }

    /*
     * 重打汇款单
     */
    public void rePreInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRec = new DBPrpJpayRefRec();
                dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                //生成汇款单数据
                BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
                PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                        PrpJinvoiceLoanSchema();
                // The slip record is built from the row before the setters below overwrite it, so
                // it starts from the stored values. The visa fields are then replaced with the new
                // ones. Moving this after the setters would change what genSchema sees.
                iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                        dbPrpJpayRefRec, "1", dbpool);
                iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
                // The new slip record is saved in the same transaction as the row update, so both
                // are kept or both are undone.
                blPrpJinvoiceLoan.save(dbpool);

                //重打时更新原来的汇款单信息
                dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                        getVisaHandler());
                dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                        getIdentifyType());
                dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

                dbPrpJpayRefRec.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                    iPrpJpayRefRecSchema.getVisaCode(),
                    iPrpJpayRefRecSchema.getVisaSerialNo(),
                    dbPrpJpayRefRec.getCertiNo(), "04");

            // The visa was registered above with status 04, as preInvoice does on its non-reversal
            // path; the invoice methods use 05.
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 根据Schema生成PrpJpayRefRecSchema对象
     * 输入：PrpJplanFeeSchema
     * 输出：PrpJpayRefRecSchema
     * @param PrpJplanFeeSchema PrpJplanFeeSchema
     * @throws Exception
     * @return PrpJpayRefRecSchema
     */
    public PrpJpayRefRecSchema genSchema(PrpJplanFeeSchema
                                            PrpJplanFeeSchema) throws
            Exception {
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        //构造新的PrpJpayRefRecSchema对象
        PrpJpayRefRecSchema = new PrpJpayRefRecSchema();

        // Copies the key, policy, party, period, payment, amount, coinsurance, vehicle and
        // business fields. Currency2, exchange rate, PayRefFee, centre, branch, visa and operator
        // fields stay unset for the caller to fill.
        PrpJpayRefRecSchema.setCertiType(PrpJplanFeeSchema.getCertiType());
        PrpJpayRefRecSchema.setCertiNo(PrpJplanFeeSchema.getCertiNo());
        PrpJpayRefRecSchema.setPolicyNo(PrpJplanFeeSchema.getPolicyNo());
        PrpJpayRefRecSchema.setSerialNo(PrpJplanFeeSchema.getSerialNo());
        PrpJpayRefRecSchema.setPayRefReason(PrpJplanFeeSchema.
                                               getPayRefReason());
        // A record built here is always the first refund time for its key.
        PrpJpayRefRecSchema.setPayRefTimes("1"); //退款时次
        PrpJpayRefRecSchema.setClaimNo(PrpJplanFeeSchema.getClaimNo());
        PrpJpayRefRecSchema.setClassCode(PrpJplanFeeSchema.getClassCode());
        PrpJpayRefRecSchema.setRiskCode(PrpJplanFeeSchema.getRiskCode());
        PrpJpayRefRecSchema.setAppliCode(PrpJplanFeeSchema.getAppliCode());
        PrpJpayRefRecSchema.setAppliName(PrpJplanFeeSchema.getAppliName());
        PrpJpayRefRecSchema.setInsuredCode(PrpJplanFeeSchema.
                                              getInsuredCode());
        PrpJpayRefRecSchema.setInsuredName(PrpJplanFeeSchema.
                                              getInsuredName());
        PrpJpayRefRecSchema.setStartDate(PrpJplanFeeSchema.getStartDate());
        PrpJpayRefRecSchema.setEndDate(PrpJplanFeeSchema.getEndDate());
        PrpJpayRefRecSchema.setValidDate(PrpJplanFeeSchema.getValidDate());
        PrpJpayRefRecSchema.setPayNo(PrpJplanFeeSchema.getPayNo());
        PrpJpayRefRecSchema.setCurrency1(PrpJplanFeeSchema.getCurrency1());

        // PlanFee starts as the stored amount; preInvoice and commissionSettle overwrite it with
        // the caller's figure.
        PrpJpayRefRecSchema.setPlanFee(PrpJplanFeeSchema.getPlanFee());
        PrpJpayRefRecSchema.setPlanDate(PrpJplanFeeSchema.getPlanDate()); //交费日期

        PrpJpayRefRecSchema.setComCode(PrpJplanFeeSchema.getComCode());
        PrpJpayRefRecSchema.setMakeCom(PrpJplanFeeSchema.getMakeCom());
        PrpJpayRefRecSchema.setAgentCode(PrpJplanFeeSchema.getAgentCode());
        PrpJpayRefRecSchema.setHandler1Code(PrpJplanFeeSchema.
                                               getHandler1Code());
        PrpJpayRefRecSchema.setHandlerCode(PrpJplanFeeSchema.getHandlerCode());
        PrpJpayRefRecSchema.setUnderWriteDate(PrpJplanFeeSchema.
                                                 getUnderWriteDate());
        PrpJpayRefRecSchema.setCoinsFlag(PrpJplanFeeSchema.getCoinsFlag());
        PrpJpayRefRecSchema.setCoinsCode(PrpJplanFeeSchema.getCoinsCode());
        PrpJpayRefRecSchema.setCoinsName(PrpJplanFeeSchema.getCoinsName());
        PrpJpayRefRecSchema.setCoinsType(PrpJplanFeeSchema.getCoinsType());

        PrpJpayRefRecSchema.setBusinessNature(PrpJplanFeeSchema.
                                                 getBusinessNature());
        PrpJpayRefRecSchema.setOthFlag(PrpJplanFeeSchema.getOthFlag());
        PrpJpayRefRecSchema.setCarNatureCode(PrpJplanFeeSchema.
                                                getCarNatureCode());
        PrpJpayRefRecSchema.setUseNatureCode(PrpJplanFeeSchema.
                                                getUseNatureCode());
        PrpJpayRefRecSchema.setCarProperty(PrpJplanFeeSchema.getCarProperty());
        PrpJpayRefRecSchema.setPayComCode(PrpJplanFeeSchema.getPayComCode());
        PrpJpayRefRecSchema.setBusinessType(PrpJplanFeeSchema.getBusinessType());
        PrpJpayRefRecSchema.setBusinessType1(PrpJplanFeeSchema.getBusinessType1());
        // Unlike evaluate, this carries over Ntplanfee, Vatax and PayrefState.
        PrpJpayRefRecSchema.setNtplanfee(PrpJplanFeeSchema.getNtplanfee());
        PrpJpayRefRecSchema.setVatax(PrpJplanFeeSchema.getVatax());
        PrpJpayRefRecSchema.setPayrefState(PrpJplanFeeSchema.getPayrefState());

        return PrpJpayRefRecSchema;
    }

    /**
     * 利用拆分结果产生退费记录表
     * 
     * @param blPrpJplanFee 经过拆账处理的保费进帐表.
     * @throws Exception 数据库操作出错
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, as applyPay
        // uses it; a null becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }





    public void commPayQuery(String strCondition) throws Exception {
        // One row for each slip group (visa, currency, print date, printer, handler and payer),
        // with PayRefFee and TaxFee summed; the held schemas carry only these fields.
        String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJpayRefRec WHERE " + strCondition
                + " Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,"
                + "VisaHandler,PayRefName";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
                PrpJpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                PrpJpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
                // A null PrintDate becomes the text null through string concatenation; getDouble
                // gives 0 for a null sum.
                PrpJpayRefRecSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));

                PrpJpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                PrpJpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));

                PrpJpayRefRecSchema.setPayRefFee("" + resultSet.getDouble("payRefFee"));
                PrpJpayRefRecSchema.setTaxFee("" + resultSet.getDouble("TaxFee"));

                setArr(PrpJpayRefRecSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    //提交结算单
    public String commissionSettle(String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        // A null pool makes the settlement open, commit and close a pool of its own.
        return commissionSettle(null, arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, arrPlanFee, arrPayRefFee,
                arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee, iPrpJpayRefMainSchema);
    }

    /**
     * The settlement on iDbpool, in its caller's transaction, which the caller commits and closes (a
     * failure rolls it back); with iDbpool null it opens, commits and closes a pool of its own.
     */
    public String commissionSettle(DbPool iDbpool, String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   String[] arrPlanFee,
                                   String[] arrPayRefFee,
                                   String[] arrTaxFee,
                                   String[] arrBusinessFee,
                                   String[] arrPersonalFee,
                                   String[] arrConstructionFee,
                                   String[] arrEducationFee,
                                   PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        //过程变量
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        DBPrpJplanFee dbPrpJplanFee = null;
        PrpJplanFeeSchema PrpJplanFeeSchema = null;
        String strPayRefNo = "";
        //交换比率
        double dblExchRate = 1.0;
        // Issues the settlement serial; the same object removes it or hands it back at the end.
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        // The year of the settlement number comes from the first four characters of PackageDate.
        int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPackageDate().substring(0, 4));
        //获得自增的流水号
        billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefMainSchema.getPackageUnit(), intYear, "00");
        // An empty number stops the settlement before the pool is touched; the message shows the
        // first four characters of PackageUnit.
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRec.commissionSettle", iPrpJpayRefMainSchema.getPackageUnit().substring(0,4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }
        //生成结算单号
        strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefMainSchema.getPackageUnit());
        //获得数据连接
        DbPool dbpool = iDbpool != null ? iDbpool : new DbPool();
        if (iDbpool == null) dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                dbPrpJplanFee = new DBPrpJplanFee();
                //加锁
                dbPrpJplanFee.getInfoForUpdate(dbpool, arrCertiType[i], arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i]);
                // The DB object serves as the plan-fee schema: the row just loaded is the source
                // for genSchema.
                PrpJplanFeeSchema = dbPrpJplanFee;
                PrpJpayRefRecSchema = genSchema(PrpJplanFeeSchema);
                // The next pay-ref time for the key, computed on the same pool.
                PrpJpayRefRecSchema.setPayRefTimes(getPayRefTimes(dbpool, PrpJpayRefRecSchema));
                //设置结算币种
                PrpJpayRefRecSchema.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
                PrpJpayRefRecSchema.setPlanFee(arrPlanFee[i]);
                PrpJpayRefRecSchema.setPayRefFee(arrPayRefFee[i]);
                // Same rate rule as preInvoice: 1 for equal currencies, else PayRefFee over
                // PlanFee, passed through Str.round with 8 and then 4.
                dblExchRate = 1.0;
                if (!PrpJpayRefRecSchema.getCurrency1().equals(PrpJpayRefRecSchema.getCurrency2())) {
                    //计算汇率
                    dblExchRate = Double.parseDouble(PrpJpayRefRecSchema.getPayRefFee()) / Double.parseDouble(PrpJpayRefRecSchema.getPlanFee());
                    dblExchRate = Str.round(Str.round(dblExchRate, 8), 4);
                }
                PrpJpayRefRecSchema.setExchangeRate("" + dblExchRate);
                //给予schema对象赋值
                PrpJpayRefRecSchema.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
                PrpJpayRefRecSchema.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
                PrpJpayRefRecSchema.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
                PrpJpayRefRecSchema.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
                PrpJpayRefRecSchema.setPrintDate(iPrpJpayRefMainSchema.getPrintDate());
                PrpJpayRefRecSchema.setPrinterCode(iPrpJpayRefMainSchema.getPrinterCode());
                // Every record of one settlement carries visa code COMMISSION and the settlement
                // number as its visa serial; the later flag updates select records by that serial.
                PrpJpayRefRecSchema.setVisaCode("COMMISSION");
                PrpJpayRefRecSchema.setVisaName("手续费结算单");
                PrpJpayRefRecSchema.setVisaSerialNo(strPayRefNo);
                PrpJpayRefRecSchema.setPayCommissionFlag("0");

                setArr(PrpJpayRefRecSchema);
                // Checked after the record is held; a failure throws, and the catch rolls back
                // every write so far.
                isRealPayRef(dbpool, PrpJpayRefRecSchema);
                // For type F, the plan fee's CNY amount and rate are replaced by the record's
                // settlement-currency fee and rate. getArr(i) is this record only when the
                // container was empty on entry.
                if (dbPrpJplanFee.getCertiType().equals("F")) {
                    //换算成结算币种金额
                    dbPrpJplanFee.setPlanFeeCNY(getArr(i).getPayRefFee());
                    //换算后的人民币金额体现套算汇率
                    dbPrpJplanFee.setExchangeRate(getArr(i).getExchangeRate());
                }
                //更新赔款信息中的累计赔付金额
                dbPrpJplanFee.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFee.getPayRefFee()) + Double.parseDouble(PrpJpayRefRecSchema.getPlanFee())));
                // Example: a plan fee of 500 with 300 already settled and a line of 300 gives 600,
                // above 500, and throws; a line of 200 gives exactly 500 and passes.
                if (Math.abs(Double.parseDouble(dbPrpJplanFee.getPayRefFee())) > Math.abs(Double.parseDouble(dbPrpJplanFee.getPlanFee()))) {
                    throw new UserException(-96, -1167, "", PrpJpayRefRecSchema.getCertiNo() + "已经生成结算单！");
                }
                dbPrpJplanFee.update(dbpool);
            }
            //结算单的税金及附加费取一次录入
            if (getSize() > 0) {
                getArr(0).setTaxFee(arrTaxFee[0]);
                getArr(0).setBusinessFee(arrBusinessFee[0]);
                getArr(0).setPersonalFee(arrPersonalFee[0]);
                getArr(0).setConstructionFee(arrConstructionFee[0]);
                getArr(0).setEducationFee(arrEducationFee[0]);
            }
            // Inserts every held record.
            save(dbpool);
            //提交事件
            if (iDbpool == null) dbpool.commitTransaction();
            //关闭数据连接
            if (iDbpool == null) dbpool.close();
            // On success, deleteNo is called for the number; each failure path calls putNo with it
            // instead, after the rollback.
            bill.deleteNo("prpjrefrec", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw exception;
        } finally {
            if (iDbpool == null) dbpool.close();
        }
        return strPayRefNo;
    }

    /**
     * 功能　：　生成赔款支付单号
     * 备注　：　给定单号与机构代码生成赔款支付单号
     *
     * @param iBillNo     String
     * @param iRiskCode   String
     * @param iComCode    String
     * @throws Exception
     * @return String
     */
    public String createPayRefNo(String iBillNo, String iRiskCode,
                                 String iComCode) throws Exception {
        //去掉单号中紧跟机构代码的险种代码
        String strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode,
                                                iComCode);
        // Every occurrence of the unit followed by the risk code is cut to the unit; the pattern
        // is a regular expression. Example: unit U1 and code R9 turn U1R9000123 into U1000123.
        return strPayRefNo;
    }

    public void isRealPayRef(DbPool dbpool, PrpJpayRefRecSchema iSchema)
            throws UserException, Exception {
        double dblRealPayRefFee = 0;
        String strSQL = "";
        String strPolicyNo = iSchema.getPolicyNo();
        // Types S and E are checked by PolicyNo and PayNo; any other type by PolicyNo alone. Only
        // plan fees of type P are summed.
        boolean blnByPayNo = iSchema.getCertiType().equals("S")
                || iSchema.getCertiType().equals("E");
        if (blnByPayNo) {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo=?"
                    + " AND PayNo=?";
        } else {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo=?";
        }
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, strPolicyNo);
        if (blnByPayNo) {
            // PayNo must be numeric, or parseInt throws.
            dbpool.setInt(2, Integer.parseInt(iSchema.getPayNo()));
        }
        ResultSet rs = dbpool.executePreparedQuery();
        if (rs.next()) {
            // SUM over no rows is NULL, which getDouble reads as 0.
            dblRealPayRefFee = rs.getDouble(1);
        }
        rs.close();
        dbpool.closePreparedStatement();
        // A zero total is only logged.
        if (dblRealPayRefFee == 0) {
            logger.error("保单" + iSchema.getPolicyNo() + "未做收付款确认！");
        }
        // Only type E throws. Example: 80 received against PlanFee -100 gives 80 < 100, which
        // stops an E record while an S record passes.
        if (dblRealPayRefFee < Math.abs(Double
                .parseDouble(iSchema.getPlanFee()))) {
            String strMessage = "";
            if (iSchema.getCertiType().equals("E")) {
                strMessage = "实际收款(" + dblRealPayRefFee + ")小于本次付款!";
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRec.genBatchInvoice()", "保单"
                                + iSchema.getPolicyNo() + strMessage);
            }
        }
    }

    public PrpJpayRefRecSchema evaluate(PrpJplanFeeSchema iSchema)
            throws Exception {
        // Like genSchema, but it also copies ContractNo and sets PayRefDate to the plan fee's
        // UnderWriteDate; it does not copy Ntplanfee, Vatax or PayrefState.
        PrpJpayRefRecSchema PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
        PrpJpayRefRecSchema.setCertiType(iSchema.getCertiType());
        PrpJpayRefRecSchema.setCertiNo(iSchema.getCertiNo());
        PrpJpayRefRecSchema.setPolicyNo(iSchema.getPolicyNo());
        PrpJpayRefRecSchema.setSerialNo(iSchema.getSerialNo());
        PrpJpayRefRecSchema.setPayRefReason(iSchema.getPayRefReason());
        PrpJpayRefRecSchema.setPayRefTimes("1");
        PrpJpayRefRecSchema.setClaimNo(iSchema.getClaimNo());
        PrpJpayRefRecSchema.setClassCode(iSchema.getClassCode());
        PrpJpayRefRecSchema.setRiskCode(iSchema.getRiskCode());
        PrpJpayRefRecSchema.setContractNo(iSchema.getContractNo());
        PrpJpayRefRecSchema.setAppliCode(iSchema.getAppliCode());
        PrpJpayRefRecSchema.setAppliName(iSchema.getAppliName());
        PrpJpayRefRecSchema.setInsuredCode(iSchema.getInsuredCode());
        PrpJpayRefRecSchema.setInsuredName(iSchema.getInsuredName());
        PrpJpayRefRecSchema.setStartDate(iSchema.getStartDate());
        PrpJpayRefRecSchema.setEndDate(iSchema.getEndDate());
        PrpJpayRefRecSchema.setValidDate(iSchema.getValidDate());
        PrpJpayRefRecSchema.setPayNo(iSchema.getPayNo());
        PrpJpayRefRecSchema.setCurrency1(iSchema.getCurrency1());
        PrpJpayRefRecSchema.setPlanFee(iSchema.getPlanFee());
        PrpJpayRefRecSchema.setPlanDate(iSchema.getPlanDate());
        PrpJpayRefRecSchema.setComCode(iSchema.getComCode());
        PrpJpayRefRecSchema.setMakeCom(iSchema.getMakeCom());
        PrpJpayRefRecSchema.setAgentCode(iSchema.getAgentCode());
        PrpJpayRefRecSchema.setHandler1Code(iSchema.getHandler1Code());
        PrpJpayRefRecSchema.setHandlerCode(iSchema.getHandlerCode());
        PrpJpayRefRecSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
        PrpJpayRefRecSchema.setCoinsFlag(iSchema.getCoinsFlag());
        PrpJpayRefRecSchema.setCoinsCode(iSchema.getCoinsCode());
        PrpJpayRefRecSchema.setCoinsName(iSchema.getCoinsName());
        PrpJpayRefRecSchema.setCoinsType(iSchema.getCoinsType());
        PrpJpayRefRecSchema.setPayRefDate(iSchema.getUnderWriteDate());
        PrpJpayRefRecSchema.setBusinessNature(iSchema.getBusinessNature());
        PrpJpayRefRecSchema.setOthFlag(iSchema.getOthFlag());
        PrpJpayRefRecSchema.setCarNatureCode(iSchema.getCarNatureCode());
        PrpJpayRefRecSchema.setUseNatureCode(iSchema.getUseNatureCode());
        PrpJpayRefRecSchema.setCarProperty(iSchema.getCarProperty());
        PrpJpayRefRecSchema.setPayComCode(iSchema.getPayComCode());
        PrpJpayRefRecSchema.setBusinessType(iSchema.getBusinessType());
        PrpJpayRefRecSchema.setBusinessType1(iSchema.getBusinessType1());
        return PrpJpayRefRecSchema;
    }

    /**
     * 获取付款次数
     * 
     * @param dbpool
     * @param iSchema
     * @return String
     * @throws Exception
     */
    public String getPayRefTimes(DbPool dbpool, PrpJpayRefRecSchema iSchema)
            throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

        // DBPrpJpayRefRec.getPayRefTimes computes the number on dbpool; it is returned as text.
        int intPayRefTimes = dbPrpJpayRefRec.getPayRefTimes(dbpool, iSchema);
        return intPayRefTimes + "";
    }


	
	public double getPayRefFeeT(String conditions) throws UserException,Exception
    {
		DbPool dbpool = new DbPool();
		// Opened before the try, so a failed open leaves nothing to close; the sum is read without
		// a transaction.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		
		
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		double payRefFeeT = 0;
		try
		{
			payRefFeeT = dbPrpJpayRefRec.getPayRefFeeT(dbpool,conditions);
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally{
			dbpool.close();
		}
		return payRefFeeT;
    }
	
	
	
	/**
	 * Sets the commission flag of the unpaid 'S' records with the given
	 * endorsement application number
	 * 
	 * @param visaSerialNo
	 *            visaSerialNo : Endorsement application number
	 * @param flag
	 *            flag : Endorsement application approval status
	 * @exception Exception
	 */
	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String flag) throws Exception {
		// Only unpaid S records (PayRefDate null) of the slip change; String.valueOf binds a null
		// flag or serial as the text null.
		String strSQL = " update PrpJpayRefRec t                              set t.paycommissionflag = ?"
				+ "  where t.certitype = 'S'                        "
				+ "    and t.payrefdate is null      \t\t\t\t"
				+ "    and t.visaSerialNo = ?";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, String.valueOf(flag));
		dbpool.setString(2, String.valueOf(visaSerialNo));
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void updateFlagForApply(String visaSerialNo, String flag)
			throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		// Runs the update above in a transaction of its own, rolled back and rethrown on any
		// exception.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			updateFlagForApply(dbpool, visaSerialNo, flag);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}
    
    /**
     * 第三方打印
     * @param strCondition
     * @throws Exception
     */
	public void commPayQueryDToThirdSXF(String strCondition) throws Exception{
			// PayRefFee is summed with reasons W19 to W27 negated. Example: a W19 line of 50 and a
			// line of another reason of 200 give 150. Only pays with an amount above 0 and with
			// receiver, account, bank type, province and city present are listed, newest slip
			// serial first.
			String strSqlStatement = "SELECT VisaCode,VisaName,PrpJpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjsxfpay.receiverfullname as receiverfullname,prpjsxfpay.bank as bank,"
					+"prpjsxfpay.bankAccount as bankAccount,prpjsxfpay.bankType as bankType,prpjsxfpay.bankProv as bankProv,prpjsxfpay.bankCity as bankCity "
					+",prpjsxfpay.accounttype as accountType,prpjsxfpay.accountflag as accountflag,prpjsxfpay.routenum as routenum,"
					+"sum(personalfee) as personalfee, "+
					"Sum(Decode(Payrefreason,  'W19',  Payreffee * (-1),  'W20',  Payreffee * (-1),  'W21',  "+
					"Payreffee * (-1),  'W22',  Payreffee * (-1),  'W23',  Payreffee * (-1),  'W24',  Payreffee * (-1),  "+
					"'W25',  Payreffee * (-1),  'W26',  Payreffee * (-1),  'W27',  Payreffee * (-1),  Payreffee)) As Payreffee, "+
					"Sum(TaxFee) AS TaxFee FROM PrpJpayRefRec,prpjcommissionflog,prpjsxfpay "+ "WHERE " + strCondition+" "
					+"AND prpjsxfpay.payamount >0 AND prpjsxfpay.receiverfullname is not null  AND prpjsxfpay.bankaccount is not "
					+"null  AND prpjsxfpay.banktype is not null  AND prpjsxfpay.bankprov is not null  " 
					+"AND prpjsxfpay.bankcity is not null  "
	                +"AND PrpJpayRefRec.visaserialNo=prpjsxfpay.visaserialNo "								
					+"Group By VisaCode,VisaName,PrpJpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjsxfpay.receiverfullname "+
					",prpjsxfpay.bank,prpjsxfpay.bankAccount,prpjsxfpay.bankType,prpjsxfpay.bankProv,prpjsxfpay.bankCity,"+"prpjsxfpay.bankCity,prpjsxfpay.accounttype "+
					",prpjsxfpay.accountflag,prpjsxfpay.routenum  order by PrpJpayRefRec.visaserialno Desc";
			DbPool dbpool = new DbPool();
			try {
				initArr();
				
				// The join to prpjcommissionflog is left to strCondition; only the slip serial of
				// prpjsxfpay is joined here.
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				PrpJpayRefRecSchema iPrpJpayRefRecSchema = null;
				ResultSet resultSet = dbpool.query(strSqlStatement);
				while (resultSet.next()) {
					iPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
					iPrpJpayRefRecSchema.setVisaCode(resultSet
							.getString("VisaCode"));
					iPrpJpayRefRecSchema.setVisaName(resultSet
							.getString("VisaName"));
					iPrpJpayRefRecSchema.setVisaSerialNo(resultSet
							.getString("visaserialno"));
					iPrpJpayRefRecSchema.setCurrency2(resultSet
							.getString("currency2"));
					iPrpJpayRefRecSchema.setPrintDate(""
							+ resultSet.getDate("PrintDate"));
					iPrpJpayRefRecSchema.setPrinterCode(resultSet
							.getString("PrinterCode"));
					iPrpJpayRefRecSchema.setVisaHandler(resultSet
							.getString("VisaHandler"));
					iPrpJpayRefRecSchema.setPayRefName(resultSet
							.getString("PayRefName"));
					iPrpJpayRefRecSchema.setCertiType(resultSet
							.getString("certiType"));
					iPrpJpayRefRecSchema.setPayRefTimes(resultSet
							.getString("payRefTimes"));
					
					// The bank and account fields come from prpjsxfpay and are held on each
					// summary schema.
					iPrpJpayRefRecSchema.setReceiverfullname(resultSet
							.getString("receiverfullname"));
					iPrpJpayRefRecSchema.setBank(resultSet
							.getString("bank"));
					iPrpJpayRefRecSchema.setBankAccount(resultSet
							.getString("bankAccount"));
					iPrpJpayRefRecSchema.setBankType(resultSet
							.getString("bankType"));
					iPrpJpayRefRecSchema.setBankProv(resultSet
							.getString("bankProv"));
					iPrpJpayRefRecSchema.setBankCity(resultSet
							.getString("bankCity"));
					//放挂接的数据
					iPrpJpayRefRecSchema.setAccountType(resultSet
							.getString("accountType"));
					iPrpJpayRefRecSchema.setAccountFlag(resultSet
							.getString("accountFlag"));
					iPrpJpayRefRecSchema.setRouteNum(resultSet
							.getString("routeNum"));
					
					// personalfee is read as text; PayRefFee and TaxFee use getDouble, so a null
					// sum gives 0.
					iPrpJpayRefRecSchema.setPersonalFee(resultSet
							.getString("personalfee"));
					iPrpJpayRefRecSchema.setPayRefFee(""
							+ resultSet.getDouble("payRefFee"));
					iPrpJpayRefRecSchema.setTaxFee(""
							+ resultSet.getDouble("TaxFee"));
					setArr(iPrpJpayRefRecSchema);
				}
				resultSet.close();
				dbpool.close();
			} catch (SQLException sqlException) {
				dbpool.close();
				throw sqlException;
			} catch (NamingException namingException) {
				dbpool.close();
				throw namingException;
			} catch (Exception e) {
				dbpool.close();
				throw e;
			} finally {
				dbpool.close();
			}
   }

	/**
	 * 查询Refrec表中对应的所有paymentNo
	 * */
	public void queryRefrecByPayMentNo(String iWherePart) throws UserException,
	Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// A read in a transaction of its own, committed after the rows are held.
			dbpool.beginTransaction();
			queryRefrecByPayMentNo(dbpool,iWherePart);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 * 查询Refrec表中对应的所有paymentNo
	 * */
	public void queryRefrecByPayMentNo(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// A limit of 0 skips the count.
		queryRefrecByPayMentNo(dbpool, iWherePart, 0);
	}

	public void queryRefrecByPayMentNo(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpxJpayRefRec.query");

		initArr();

		// Both tables are listed without a join, so iWherePart has to relate PrpJpayRefRec p to
		// Prplpay l.
		strSqlStatement = " SELECT p.*,l.payamount FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findRefrecByThirdPayment(dbpool,
				strSqlStatement);

	}

	/**
	 * 根据paymenyNo查找结算对象
	 * */
	public void queryPaymentToRef(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpJpayRefRec.queryMaxRefRecByPayment");
		initArr();

		// Reads the key columns, plan fee, the payment's serial as paymentno and its coinscode;
		// the same join rule applies.
		strSqlStatement = " SELECT p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee,l.serialNo as paymentno,l.coinscode FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findPaymentToRef(dbpool, strSqlStatement);

	}

	public void queryPayMentTypeAndFee(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJpayRefRecSchema.queryMaxRefRecByPayment");
		initArr();

		// Only each record's reason and the payment amount are read.
		strSqlStatement = " SELECT p.payrefreason,l.payamount FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findPayMentTypeAndFee(dbpool,
				strSqlStatement);

	}

	/**
	 * 代理佣金结算申请付款
	 * @param dbpool
	 * @param arrVisaSerialNo
	 * @param arrPayRefName
	 * @param arrPlanFee
	 * @param arrCertiType
	 * @param iPrpJplanFeeSchema
	 * @throws Exception
	 */
	public void applyPay(DbPool dbpool, String[] arrVisaSerialNo, String[] arrPayRefName, 
			String[] arrPlanFee,String[] arrCertiType, PrpJplanFeeSchema iPrpJplanFeeSchema) throws Exception{

		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		String remark = "";
		String upperComCode = ""; 
		String upperComName = "";
		String userCode = "";
		String userName = "";
		String comCode = iPrpJplanFeeSchema.getComCode();
		// The approver is looked up from the centre of the plan fee's company.
		String centerCode = blPrpDcompany.getCenterCode(comCode);   
		System.out.println("获取当前机构：："+comCode);
		blFindUpperComCode.findUpperComCode(centerCode,blPrpJcommissionComdCode);
		// A configured commission approver (DeptCode of the first row) is used; otherwise the
		// first company that getApplyVerify returns.
		if(blPrpJcommissionComdCode.getSize()>0){
			upperComCode = blPrpJcommissionComdCode.getArr(0).getDeptCode();
			System.out.println("prpjcommissionComdcode表有数据：");
		}
		else{
			//获取审批机构
			ArrayList<PrpDcompanySchema> list = new ArrayList<PrpDcompanySchema>();
			PrpDcompanySchema iPrpDcompanySchema = (PrpDcompanySchema)blPrpJcommissionComdCode.getApplyVerify(list,comCode).get(0);
			upperComCode = iPrpDcompanySchema.getComCode();
		}
		
		System.out.println("上级机构："+upperComCode);
		String comName = "";
		ChgDate idate = new ChgDate();
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		String conditions = "";
		BLPrpJcommissionFlog blPrpJcommissionFlog = null;
        new BLPrpJcommissionImg(); 
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		try
		{
	  		upperComName = blPrpDcompany.translateCode(upperComCode,true);
			comName = blPrpDcompany.translateCode(comCode,true);
   			for (int i=0;i < arrVisaSerialNo.length;i++){
   			  int maxNo = 1;	
              blPrpJcommissionFlog = new BLPrpJcommissionFlog();
          	  PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
          	  PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
          	  List flogDtoList = new ArrayList();
   				//佣金发票金额
   				double dbPayRefFee = Double.parseDouble(Str.rightTrim(arrPlanFee[i]).replace(",", ""));
   				
   				// The amount has already been parsed above after trailing blanks and commas are
   				// dropped ('1,234.50 ' gives 1234.5). The slip's flow is looked up by flowId,
   				// escaped into the SQL text.
   				conditions = " flowId='"+escapeSql(arrVisaSerialNo[i])+"' ";
   				// A slip with no flow yet gets a branch log numbered 1 with status 0, and the
   				// approval log below becomes log 2.
   				if(blPrpJcommissionFlog.getCount(conditions) <= 0){
	          	  prpJcommissionFlogDto.setFlowId(arrVisaSerialNo[i]);
	          	  prpJcommissionFlogDto.setLogNo(maxNo++);
	          	  prpJcommissionFlogDto.setNodeNo(1);
	          	  prpJcommissionFlogDto.setNodeName("分支机构");
	          	  prpJcommissionFlogDto.setDeptCode(comCode);
	          	  prpJcommissionFlogDto.setDeptName(comName);
	          	  prpJcommissionFlogDto.setOperatorCode(userCode);
	          	  prpJcommissionFlogDto.setOperatorName(userName);
	          	  prpJcommissionFlogDto.setOperatorTime(operatorTime);
	          	  prpJcommissionFlogDto.setFlowinComCode(comCode);
	          	  prpJcommissionFlogDto.setFlowinTime(operatorTime);
	          	  //处理状态:0:待上级机构审批；1：待核算；2:待打印；3:已打印；4.已完成
	          	  prpJcommissionFlogDto.setFlowStatus("0");
	          	  prpJcommissionFlogDto.setComCode(comCode);
	          	  prpJcommissionFlogDto.setPlanFee(dbPayRefFee);
	          	  prpJcommissionFlogDto.setAgentName(arrPayRefName[i]);
	          	  prpJcommissionFlogDto.setRemark(remark);
	          	  
	          	  flogDtoList.add(prpJcommissionFlogDto);
   				}else{
   					
					  // For an existing flow, its log with the highest logNo is reset to status 0
					  // under this branch and updated, and the approval log takes the next number.
					  // Example: latest log 3 is updated, and the new log is 4.
					  conditions = " prpjcommissionflog.flowId='"+escapeSql(arrVisaSerialNo[i])+"' "
								+ " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeSql(arrVisaSerialNo[i]) + "') ";
					  BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
					  tempFlog.getData(conditions);
					  prpJcommissionFlogDto = tempFlog.getArr(0);
					  maxNo = prpJcommissionFlogDto.getLogNo()+1;
					  prpJcommissionFlogDto.setDeptCode(comCode);
			          prpJcommissionFlogDto.setDeptName(comName);
			          prpJcommissionFlogDto.setOperatorCode(userCode);
			          prpJcommissionFlogDto.setOperatorName(userName);
			          prpJcommissionFlogDto.setOperatorTime(operatorTime);
			          //处理状态:0:待上级机构审批；1：待核算；2:待打印；3:已打印；4.已完成
			          prpJcommissionFlogDto.setFlowStatus("0");
			          prpJcommissionFlogDto.setComCode(comCode);
			          prpJcommissionFlogDto.setRemark(remark);
			          blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
			          blPrpJcommissionFlog.update(dbpool);
   				}
				
   			
   			    // Node 2 with status 1, addressed to the approver; insertAll writes it, plus the
   			    // branch log when the flow is new.
   			    prpJcommissionFlogDtoNext.setFlowId(arrVisaSerialNo[i]);
   			    prpJcommissionFlogDtoNext.setLogNo(maxNo);
   			    prpJcommissionFlogDtoNext.setNodeNo(2);
   			    prpJcommissionFlogDtoNext.setNodeName("总公司");
   			 	prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
   			 	prpJcommissionFlogDtoNext.setDeptName(upperComName);
   			 	prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
   			 	prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
   			 	prpJcommissionFlogDtoNext.setFlowStatus("1");
   			 	prpJcommissionFlogDtoNext.setComCode(comCode);
   			 	prpJcommissionFlogDtoNext.setPlanFee(dbPayRefFee);
        	    prpJcommissionFlogDtoNext.setAgentName(arrPayRefName[i]);
          	  
         	    flogDtoList.add(prpJcommissionFlogDtoNext);
         	    blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
    		 
    		 // Last, the slip's unpaid records of this certificate type get pay flag 1 on the
    		 // caller's pool; nothing here commits.
    		 blPrpJpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1",arrCertiType[i]);
   			}

		}
		catch(Exception e)
		{
            e.printStackTrace();
			throw e;
		}
	}

    /**
     * Settles the commission lines (commissionSettle) and starts their pay approval (applyPay)
     * in one transaction; returns the settlement number. nodeType names the approval node.
     */
    public String commissionAndUp(String nodeType, String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            String[] arrAgentCode, PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String strPayRefNo;
        try {
            dbpool.beginTransaction();
            // commissionSettle gets the open pool, so it neither commits nor closes it, and its
            // writes share this transaction.
            strPayRefNo = commissionSettle(dbpool, arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, arrPlanFee,
                    arrPayRefFee, arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee,
                    iPrpJpayRefMainSchema);
            BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
            // The first certificate's plan fee, or an empty schema when none is found, supplies
            // the ComCode from which applyPay finds the approver.
            blPrpJplanFee.query(dbpool, " certiType = ? AND certiNo = ?", new String[] {arrCertiType[0], arrCertiNo[0]});
            PrpJplanFeeSchema planFee = blPrpJplanFee.getSize() > 0 ? blPrpJplanFee.getArr(0) : new PrpJplanFeeSchema();
            double dblTotalPlanFee = 0;
            // Example: '100.00' and '1,050.5 ' total 1150.5, passed as the single slip amount.
            for (int i = 0; i < arrPlanFee.length; i++) {
                dblTotalPlanFee += Double.parseDouble(Str.rightTrim(arrPlanFee[i]).replace(",", ""));
            }
            // One slip, named by the settlement number, so applyPay reads only index 0 of
            // arrCertiType.
            String[] arrVisaSerialNo = {strPayRefNo};
            String[] arrPayRefName = {iPrpJpayRefMainSchema.getPayRefName()};
            String[] arrTotalPlanFee = {"" + Str.round(dblTotalPlanFee, 2)};
            applyPay(dbpool, arrVisaSerialNo, arrPayRefName, arrTotalPlanFee, arrCertiType, planFee);
            // Third-party pay rows, if any were set, are tied to the slip through the first row's
            // VisaSerialNo and saved in the same transaction.
            if (blPrpJsxfPay.getSize() > 0) {
                blPrpJsxfPay.getArr(0).setVisaSerialNo(strPayRefNo);
                blPrpJsxfPay.save(dbpool);
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return strPayRefNo;
    }

    /** Settlement of agent search fees: the same as commissionSettle. */
    public String AgentSearchSettle(String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        return commissionSettle(arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, arrPlanFee, arrPayRefFee,
                arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee, iPrpJpayRefMainSchema);
    }

    public void queryThirdPay(String iWherePart) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Uses its own pool, closed in finally, with no transaction.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            queryThirdPay(dbpool, iWherePart);
        } finally {
            dbpool.close();
        }
    }

    /** The pay-ref records the condition selects, without the row limit (third-party pay). */
    public void queryThirdPay(DbPool dbpool, String iWherePart) throws UserException, Exception {
        initArr();
        // No count check, so every matching row is read.
        schemas = new DBPrpJpayRefRec().findByConditions(dbpool, " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart);
    }

    /** Pay flag of one unpaid pay-ref record of a pack (第三方支付). */
    public void updateFlagForThirdPack(DbPool dbpool, String payrefReason, String flag, String certiType,
            String serialNo, String payrefTimes, String certiNo) throws Exception {
        // Only a record still without PayRefDate changes; all six values are bound, payRefTimes as
        // text.
        dbpool.prepareStatement("UPDATE PrpJpayRefRec SET payCommissionFlag = ? WHERE payRefDate IS NULL"
                + " AND certiType = ? AND serialNo = ? AND payRefTimes = ? AND certiNo = ? AND payRefReason = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, certiType);
        dbpool.setString(3, serialNo);
        dbpool.setString(4, payrefTimes);
        dbpool.setString(5, certiNo);
        dbpool.setString(6, payrefReason);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** The same for the coinsurer's share (PrpJpayRefRecCoins). */
    public void updateFlagForThirdPack_coins(DbPool dbpool, String coinsCode, String payrefReason, String flag,
            String certiType, String serialNo, String payrefTimes, String certiNo) throws Exception {
        // Adds coinsCode to the same key, so only that coinsurer's line changes.
        dbpool.prepareStatement("UPDATE PrpJpayRefRecCoins SET payCommissionFlag = ? WHERE payRefDate IS NULL"
                + " AND coinsCode = ? AND certiType = ? AND serialNo = ? AND payRefTimes = ? AND certiNo = ?"
                + " AND payRefReason = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, coinsCode);
        dbpool.setString(3, certiType);
        dbpool.setString(4, serialNo);
        dbpool.setString(5, payrefTimes);
        dbpool.setString(6, certiNo);
        dbpool.setString(7, payrefReason);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** Pay flag of the unpaid records of one certificate type of a settlement slip. */
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String flag, String certiType) throws Exception {
        // Extends the S-only overload above to any certificate type; applyPay calls it with flag
        // 1.
        dbpool.prepareStatement("UPDATE PrpJpayRefRec SET payCommissionFlag = ? WHERE certiType = ?"
                + " AND payRefDate IS NULL AND visaSerialNo = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, certiType);
        dbpool.setString(3, visaSerialNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** Pay flag of the unpaid claim (C) records of a settlement slip. */
    public void updateFlagForApplyByC(DbPool dbpool, String visaSerialNo, String flag) throws Exception {
        updateFlagForApply(dbpool, visaSerialNo, flag, "C");
    }

    /** Remark of the records of a settlement slip, in its own transaction. */
    public void updateRemarkForApply(String visaSerialNo, String remark) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Unlike the flag updates, this also changes records that already have a PayRefDate.
            dbpool.prepareStatement("UPDATE PrpJpayRefRec SET remark = ? WHERE visaSerialNo = ?");
            dbpool.setString(1, remark);
            dbpool.setString(2, visaSerialNo);
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /** Adds the coinsurance records as pay-ref records of this container. */
    public void copyBLPrpJPayRefRecCoins(BLPrpJpayRefRecCoins iBLPrpJpayRefRecCoins) throws Exception {
        for (int i = 0; i < iBLPrpJpayRefRecCoins.getSize(); i++) {
            PrpJpayRefRecSchema schema = new PrpJpayRefRecSchema();
            // PropertyUtils.copyProperties copies the properties both beans share by name; the new
            // rows are appended to those already held.
            org.apache.commons.beanutils.PropertyUtils.copyProperties(schema, iBLPrpJpayRefRecCoins.getArr(i));
            setArr(schema);
        }
    }


}
