/*
 * Business-layer holder for invoice-loan rows. It keeps an in-memory list of PrpJinvoiceLoanSchema
 * records: query methods replace that list with results from DBPrpJinvoiceLoan, and save inserts
 * its contents. Most query methods open their own DbPool, either on the PAYMENTDATASOURCE property
 * or on a fixed data source name, delegate the SQL to DBPrpJinvoiceLoan, and close the pool in a
 * finally block. The genSchema and genCoinsSchema methods copy fields from pay/ref records into a
 * new invoice-loan schema, choosing settlement type and date by queryType. getPreInvoice,
 * getCount, the overdue lookups, getPayRefFeeT and queryDaily return their results directly and
 * leave the list alone.
 */
package com.sylarix.sffquery.blsvr;

import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sffquery.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJinvoiceLoan {
	private static final Log logger = LogFactory.getLog(BLPrpJinvoiceLoan.class);

	/**
	 * Current result or batch. Query methods replace this reference outright rather than
	 * appending, so a query discards anything added earlier through setArr. getArr casts every
	 * element to PrpJinvoiceLoanSchema, so only that type may be stored here.
	 */
	private Vector schemas = new Vector();

	/**
	 * 初始化
	 * 
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		// Assigns a fresh Vector instead of clearing the old one, so a Vector previously handed
		// back by the DB layer is not emptied.
		schemas = new Vector();
	
	}

	/**
	* 加入到列表
	* @param iPrpJinvoiceLoanSchema
	* @return void
	* @throws Exception
	*/
	public void setArr(PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema) throws Exception {
		try {
			// No duplicate check is made, so adding the same schema twice makes save insert it
			// twice.
			this.schemas.add(iPrpJinvoiceLoanSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	* 获得List行数据
	* @param index
	* @return PrpJinvoiceLoanSchema
	* @throws Exception
	*/
	public PrpJinvoiceLoanSchema getArr(int index) throws Exception {
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
		try {
            // An index outside 0..size-1 raises ArrayIndexOutOfBoundsException, and a non-schema
            // element raises ClassCastException; the catch rethrows either unchanged.
            prpJinvoiceLoanSchema =  (PrpJinvoiceLoanSchema)schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
        return prpJinvoiceLoanSchema;
	}

	/**
	* 删除指定位置的记录
	* @param index int
	* @throws Exception
	*/
	public void remove(int index) throws Exception {
		try {
			// Elements after the removed one shift down by one, so indexes obtained before the
			// call point at different records afterwards.
			this.schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	* 获得行数
	* @return int
	* @throws Exception
	*/
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	* 通过where语句查询，用于查询单表，单号号
	* @param iWherePart String
	* @throws Exception
	*/
	public void query(String iWherePart)
			throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed before parsing; a
		// non-numeric value throws NumberFormatException before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 通过where语句查询，用于查询单表，单号号
	 * 
	 * @param iWherePart String
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";

		// 创建修改查询类
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

		// A limit of zero or less skips the count check and loads every match. With a limit of
		// 500, a count of 501 throws UserException, while a count of exactly 500 proceeds.
		if (iLimitCount > 0) {
			// 限制返回记录
			if (dbPrpJinvoiceLoan.getCount(iWherePart) > iLimitCount) {
				// The throw happens before initArr, so a rejected query leaves the previous list
				// untouched.
				throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query");
			}
		}

		// 初始化
		initArr();

		// 查询记录
		strSqlStatement = " SELECT * FROM PrpJinvoiceLoan WHERE " + iWherePart;
		// iWherePart is placed as raw SQL text after WHERE, so the caller must supply a complete,
		// valid condition.
		schemas = dbPrpJinvoiceLoan.findByConditions(strSqlStatement);
	}

	/**
	* 通过where语句查询，用于查询单表，单号号
	* @param iWherePart String
	* @throws Exception
	*/
	public void query(DbPool dbpool ,String iWherePart)
			throws UserException, Exception {
		// Same as the pool-less overload, but the caller owns the pool: opening it, any
		// transaction, and closing it.
		query(dbpool ,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 通过where语句查询，用于查询单表，单号号
	 * 
	 * @param iWherePart String
	 * @throws Exception
	 */
	public void query(DbPool dbpool , String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";

		// 创建修改查询类
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

		if (iLimitCount > 0) {
			// 限制返回记录
			if (dbPrpJinvoiceLoan.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query");
			}
		}

		// 初始化
		initArr();

		// 查询记录
		strSqlStatement = " SELECT * FROM PrpJinvoiceLoan WHERE " + iWherePart;
		schemas = dbPrpJinvoiceLoan.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存到数据库
	 * @param dbpool 连接池
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		int i = 0;
		// Inserts in list order. If an insert fails, the loop stops and earlier inserts remain in
		// the pool's transaction, for the caller to commit or roll back.
		for (i = 0; i < schemas.size(); i++) {
			dbPrpJinvoiceLoan.setSchema((PrpJinvoiceLoanSchema) schemas.get(i));
			dbPrpJinvoiceLoan.insert(dbpool);
		}
	}

	/**
	 * 保存到数据库
	 */
	public void save() throws Exception {

		DbPool dbpool = new DbPool();

		// The pool is opened before the try, so the rollback and close below cover only failures
		// after the connection exists.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// One transaction wraps every insert. Any exception rolls all of them back and is
			// rethrown, so either the whole list is stored or none of it.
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
	 * 查询打印列表
	 */
	public void queryList(String condition) throws SQLException, ClassNotFoundException, UserException,Exception {

		DbPool dbpool = new DbPool();
		
		try {
			// Uses a fixed data source name rather than the PAYMENTDATASOURCE property used by
			// save.
			dbpool.open("ZaiBeiGyicDataSource");
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			schemas=dbPrpJinvoiceLoan.queryList(dbpool,condition);
		
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}

	public void queryArrInvoiceLoan(String condition) throws  SQLException, NamingException,Exception{
		DbPool dbpool = new DbPool();
		try {

			dbpool.open("ZaiBeiGyicDataSource");
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			schemas=dbPrpJinvoiceLoan.queryArrInvoiceLoan(dbpool,condition);
		} catch (Exception e) {
			throw e;
		} finally {

			dbpool.close();
		}

	}

	/**
	 * 分页查询代理人列表
	 */
	public void queryAgentList(String condition,int intPageNum,int intPageCount) throws SQLException, ClassNotFoundException, UserException,Exception {

		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			schemas=dbPrpJinvoiceLoan.queryAgentList(dbpool,condition,intPageNum,intPageCount);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 查询结算类型为0且未入帐的打单记录，按发票流水号、打印日期、结算日期分组
	 */
	public void queryInvoiceLoan(String condition) throws Exception {

		DbPool dbpool = new DbPool();
		try {

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSql = "";
			// DBTYPE selects the SQL dialect. Any value other than "DB2", including null (since
			// "DB2".equals(null) is false), takes the second branch.
			String DBType = SysConfig.getProperty("DBTYPE");
			if ("DB2".equals(DBType)) {
				// Only settlement type '0' rows with no PayRefDate are selected. The DB2 form
				// formats printdate with its time and keeps the first 10 characters, yielding the
				// yyyy-mm-dd part; the other form formats both dates directly. The condition is
				// appended right after "IS NULL " and "group by" follows it with no space, so the
				// condition must start with a connector such as AND and end with whitespace, or be
				// empty.
				strSql = "select  visaserialno,substr(to_char(printdate,'yyyy-mm-dd hh24:mi:ss'),1,10) printdate,char(settledate) settledate from prpjinvoiceloan Where SettleType='0' AND PayRefDate IS NULL ";
				strSql += condition;
				strSql += "group by visaserialno,printdate,printdate, settledate  ";
				// 创建修改查询类
				DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
				// 查询记录
				schemas = dbPrpJinvoiceLoan.queryInvoiceLoan(dbpool, strSql);
			} else {
				strSql = "select  visaserialno,to_char(printdate,'yyyy-mm-dd') printdate,to_char(settledate,'yyyy-mm-dd') settledate from prpjinvoiceloan Where SettleType='0' AND PayRefDate IS NULL ";
				strSql += condition;
				strSql += "group by visaserialno,printdate,printdate, settledate  ";
				// 创建修改查询类
				DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
				// 查询记录
				schemas = dbPrpJinvoiceLoan.queryInvoiceLoan(dbpool, strSql);
			}

		} catch (Exception e) {
		    // This is the only query method here that logs the exception before rethrowing it.
		    logger.error("queryInvoiceLoan(String)", e);
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 查出结算日期早于当天的业务员打单队列
	 * 
	 * @param condition
	 *            查询条件
	 */
	public void queryAgentCodeInvoiceLoan(String condition) throws SQLException, NamingException,Exception{
		ChgDate chgDate = new ChgDate();
		// Today's date, as yyyy-MM-dd text, is compared as a quoted string against settledate, so
		// only settlement dates strictly before today qualify.
		String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
		DbPool dbpool = new DbPool();
		// Excludes businessnature 0, 1 and 6 and rows that already have a PayRefDate. num is the
		// row count of each agent, print date, settle date, serial number and cycle group. As in
		// queryInvoiceLoan, the condition must end with whitespace because "group by" is appended
		// directly.
		String strSql = "select agentcode,printdate,settledate,visaserialno,settlecycle,count(*) num from prpjinvoiceloan where payrefdate is null and businessnature not in('0','1','6') and settledate<'" + currentDate + "' ";
		strSql += condition;
		strSql = strSql + "group by agentcode,printdate,settledate,visaserialno,settlecycle";
		// 创建修改查询类
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		try{
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
			schemas = dbPrpJinvoiceLoan.queryAgentCodeInvoiceLoan(dbpool,strSql);	
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		
	}

	/**
	 * 查询代理人明细
	 */
	public void queryAgentDetail(String condition) throws ClassNotFoundException, UserException,Exception
			 {
		DbPool dbpool = new DbPool();
		try {
			// Fixed data source name, like queryList and queryDetail.
			dbpool.open("ZaiBeiGyicDataSource");
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			schemas = dbPrpJinvoiceLoan.queryAgentDetail(dbpool, condition);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 查询代理人在结算日期已入帐的发票数
	 */
	public String getPreInvoice(String agentCode,String settleDate) throws SQLException, ClassNotFoundException, UserException,Exception {
		// Single quotes are doubled before the values are placed inside quoted SQL literals; for
		// example A'B becomes A''B.
		agentCode = escapeSqlLiteral(agentCode);
		settleDate = escapeSqlLiteral(settleDate);

		// Counts distinct invoice serial numbers already posted (payrefdate not null) for one
		// agent on one settlement date. The DB layer returns the count as a String.
		String strSQL = "Select Count (Distinct visaserialno) From prpjinvoiceloan " +
						"Where agentcode='" + agentCode + "' And settleDate='" + settleDate + "' And payrefdate Is Not Null";
		String strPreInvoice ="";
		DbPool dbpool = new DbPool();
		try {

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			strPreInvoice = dbPrpJinvoiceLoan.getPreInvoice(dbpool,strSQL);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strPreInvoice;
	}

	/**
	 * 按查询类型获取记录数
	 */
	public int getCount(String condition,String queryType) throws SQLException, ClassNotFoundException, UserException,Exception {

		DbPool dbpool = new DbPool();
		int count=0;
		try {

	
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			count=dbPrpJinvoiceLoan.getArrCount(dbpool,condition,queryType);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return count;
	}
	
	
	/**
	 * 按发票流水号和单证名称查询逾期数量和金额
	 * 
	 * @param visaSerialNo String
	 * @param visaName String
	 * @throws Exception
	 */
	public PrpJinvoiceLoanSchema getOverdueInfo(String visaSerialNo,String visaName) throws ClassNotFoundException, UserException,Exception {
		visaSerialNo = escapeSqlLiteral(visaSerialNo);
		visaName = escapeSqlLiteral(visaName);
		DbPool dbpool = new DbPool();
		PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
		// 创建修改查询类
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		// The current time from DateTime.toString(13) is embedded as text and parsed by
		// SYLARIX_to_date with a YYYY-MM-DD mask.
		String currentime = new DateTime(new Date()).toString(13);
		String DBType = SysConfig.getProperty("DBTYPE");
		// 查询记录
		String strSQL = "";
		// DBType.equals is called on the property value itself, so a missing DBTYPE throws
		// NullPointerException here, unlike the "DB2".equals form in queryInvoiceLoan.
		if (DBType.equals("DB2")) {
			// Both branches build the same statement. Each visaserialno/settledate group gives
			// reday 1 and the summed payreffee when today minus settledate is positive, and 0 and
			// 0 otherwise. For example, a settlement date before today yields 1 plus the fee
			// total, while today's date yields 0 and 0. Which row becomes the returned schema is
			// up to DBPrpJinvoiceLoan.getOverdueInfo.
			strSQL = "Select  (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Count(distinct visaserialno) Else 0 End) reday ,"+
           " (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Sum(payreffee) Else 0 End)payrefFee "+
           " from prpjinvoiceloan Where settletype='1' And visaserialNo= '" + visaSerialNo + "' AND visaName='" + visaName + "'" +
           " Group By visaserialno,settledate";
			
		} else {
			strSQL = "Select  (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Count(distinct visaserialno) Else 0 End) reday ,"+
           " (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Sum(payreffee) Else 0 End)payrefFee "+
           " from prpjinvoiceloan Where settletype='1' And visaserialNo= '" + visaSerialNo + "' AND visaName='" + visaName + "'" +
           " Group By visaserialno,settledate";
		}
		try {
			// The serial-number lookup reads from the fixed data source name, while
			// getOverdueInfoByComCode uses PAYMENTDATASOURCE.
			dbpool.open("ZaiBeiGyicDataSource");
			prpJinvoiceLoanSchema = dbPrpJinvoiceLoan.getOverdueInfo(dbpool,strSQL);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return prpJinvoiceLoanSchema;
	}

	/**
	 * 按机构、经办人和结算类型查询逾期数量和金额
	 * 
	 * @param comCode String
	 * @param handler1code String
	 * @param settletype String
	 * @throws Exception
	 */
	public PrpJinvoiceLoanSchema getOverdueInfoByComCode(String comCode,String handler1code,String settletype) throws ClassNotFoundException, UserException,Exception {
		comCode = escapeSqlLiteral(comCode);
		handler1code = escapeSqlLiteral(handler1code);
		settletype = escapeSqlLiteral(settletype);
		DbPool dbpool = new DbPool();
		PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
		// 创建修改查询类
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		String currentime = new DateTime(new Date()).toString(13);
		String DBType = SysConfig.getProperty("DBTYPE");
		// 查询记录
		String strSQL = "";
		if (DBType.equals("DB2")) {
			// The DB2 branch compares against the Java-side current time. The other branch uses
			// the database's Sysdate and converts settledate with to_date, so it follows the
			// database server clock.
			strSQL = "Select  (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Count(distinct visaserialno) Else 0 End) reday ,"+
           " (Case When (SYLARIX_to_date('" + currentime + "','YYYY-MM-DD')- settledate)>0 Then Sum(payreffee) Else 0 End)payrefFee "+
           " from prpjinvoiceloan Where  ComCode= '" + comCode + "' AND handler1code='" + handler1code + "' AND settletype='" + settletype + "' " +
           " Group By settletype,ComCode,handler1code";
		} else {
			strSQL = "Select  (Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 Then Count(distinct visaserialno) Else 0 End) reday , (Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 Then Sum(payreffee) Else 0 End)payrefFee "+ 
			 " from prpjinvoiceloan Where  ComCode= '" + comCode + "' AND handler1code='" + handler1code + "' AND settletype='" + settletype + "' " + 
			 " Group By settletype,ComCode,handler1code";
		}
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			prpJinvoiceLoanSchema = dbPrpJinvoiceLoan.getOverdueInfo(dbpool,strSQL);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return prpJinvoiceLoanSchema;
	}

	/**
	 * 生成SCHEMA
	 * @param prpJpayRefRecSchema 入帐表
	 * @param queryType 业务类型
	 * @param dbpool 连接池
	 * @return PrpJinvoiceLoanSchema
	 * @throws Exception 
	 */
	public PrpJinvoiceLoanSchema genSchema(PrpJpayRefRecSchema prpJpayRefRecSchema, String queryType,DbPool dbpool) throws Exception {

		ChgDate chgDate = new ChgDate();
		String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
		// BALANCETERM is parsed as an int up front; a non-numeric value aborts before any field is
		// copied.
		int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));

		PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
		// This default DTO is replaced in the queryType "2" branch and is not read otherwise.
		PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
		prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
		prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
		prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
		prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
		prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
		prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
		prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecSchema.getContractNo());
		prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
		prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
		prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
		prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
		prpJinvoiceLoanSchema.setComCode(prpJpayRefRecSchema.getComCode());
		// Only "2" takes the agent-policy path. It looks up the agreement by policy number on the
		// caller's pool, derives the settle date from the agreement's settle day and cycle, and
		// sets settle type "1". Any other value, "1" and "3" included, gives settle type "0" with
		// today's date, and no agreement number or settle cycle is set. A null queryType throws
		// NullPointerException.
		if(queryType.equals("2")) { //判断是否是代理保单
			prpDagreementDto = new PaymentCommon().queryPrpDagreement(prpJpayRefRecSchema.getPolicyNo(),
					                 dbpool);
			prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
					                  prpDagreementDto.getSettleCycle()));
			prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());
			prpJinvoiceLoanSchema.setSettleType("1");
		} else {   //直接营销业务打单，结算日期为当天
			prpJinvoiceLoanSchema.setSettleType("0");
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleDate(currentDate);
		}
		// The balance term is the same configured value for every record, whichever branch ran.
		prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
		prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
		prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
		prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecSchema.getCurrency2());
		prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecSchema.getPayRefFee());
		prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecSchema.getVisaCode());
		prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecSchema.getVisaName());
		prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecSchema.getVisaSerialNo());
		prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecSchema.getPayRefName());
		prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecSchema.getPrinterCode());
		prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecSchema.getPayRefDate());
		prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());
		// PayRefTimes is read as a String and parsed to int, so a non-numeric value throws
		// NumberFormatException and no schema is returned.
		prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecSchema.getPayRefTimes()));  //入帐次数
		return prpJinvoiceLoanSchema;
	}
	
	/**
	 * 生成SCHEMA
	 * @param prpJpayRefRecHisSchema 入帐表 历史表
	 * @param queryType 业务类型
	 * @param dbpool 连接池
	 * @return PrpJinvoiceLoanSchema
	 * @throws Exception 
	 */
	public PrpJinvoiceLoanSchema genSchema(PrpJpayRefRecHisSchema prpJpayRefRecHisSchema, String queryType,DbPool dbpool) throws Exception {

		// Mirrors the PrpJpayRefRecSchema variant field for field, reading from the history record
		// instead; the two should be changed together.
		ChgDate chgDate = new ChgDate();
		String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
		int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));

		PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
		PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
		prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecHisSchema.getCertiNo());
		prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecHisSchema.getCertiType());
		prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecHisSchema.getPolicyNo());
		prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecHisSchema.getSerialNo());
		prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecHisSchema.getClassCode());
		prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecHisSchema.getRiskCode());
		prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecHisSchema.getContractNo());
		prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecHisSchema.getAppliCode());
		prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecHisSchema.getAppliName());
		prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecHisSchema.getInsuredCode());
		prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecHisSchema.getInsuredName());
		prpJinvoiceLoanSchema.setComCode(prpJpayRefRecHisSchema.getComCode());
		// Same rule as the current-record variant: "2" means agreement-based settlement with type
		// "1", and anything else means type "0" settled today.
		if(queryType.equals("2")) {
			prpDagreementDto = new PaymentCommon().queryPrpDagreement(prpJpayRefRecHisSchema.getPolicyNo(),
					                 dbpool);
			prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
					                  prpDagreementDto.getSettleCycle()));
			prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecHisSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());
			prpJinvoiceLoanSchema.setSettleType("1");
		} else {
			prpJinvoiceLoanSchema.setSettleType("0");
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecHisSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleDate(currentDate);
		}
		prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
		prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecHisSchema.getHandler1Code());
		prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecHisSchema.getHandlerCode());
		prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
		prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecHisSchema.getPayRefFee());
		prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
		prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecHisSchema.getVisaName());
		prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
		prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
		prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
		prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecHisSchema.getPayRefDate());
		prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecHisSchema.getBusinessNature());
		// Parsing PayRefTimes fails with NumberFormatException on a non-numeric value, as in the
		// other variants.
		prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecHisSchema.getPayRefTimes()));  //入帐次数
		return prpJinvoiceLoanSchema;
	}

	/**
	 * 通过查询类型 调用不同的方法
	 * @param condition
	 * @param queryType 查询模式（1:查询打印列表 ,2：查询未入帐的打单记录 ,3 ：查询打单队列）
	 * @throws Exception
	 * @throws NamingException
	 */
	public void selectFunction(String condition, String queryType) throws SQLException, NamingException, Exception{
		// The three checks are separate ifs, but their values are distinct, so at most one branch
		// runs. An unknown queryType does nothing and leaves the list unchanged, and a null one
		// throws NullPointerException.
		if(queryType.equals("1")){
			// 打印列表条件
			queryList(condition);
		}
		if(queryType.equals("2")){
			// 未入帐记录条件
			condition = " PayRefDate IS NULL  " + condition;
			condition = condition + " Order By AgentCode,appliname";
			query(condition);
		}
		if(queryType.equals("3")){
			queryArrInvoiceLoan(condition);
		}

	}

	/**
	 * 查询机构明细
	 */
	public void queryComDetail(String condition) throws SQLException, ClassNotFoundException, UserException,Exception {

		DbPool dbpool = new DbPool();

		try {

			// Unlike queryAgentDetail and queryDetail, this detail query uses the
			// PAYMENTDATASOURCE property.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 创建查询类
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// 查询记录
			schemas=dbPrpJinvoiceLoan.queryComDetail(dbpool,condition);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}
	/**
	 * 明细查询
	 * @param condition 组合条件
	 */
	public void queryDetail(String condition)
			throws ClassNotFoundException, UserException,Exception {
		DbPool dbpool = new DbPool();
		try {
			dbpool.open("ZaiBeiGyicDataSource");
			DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
			// Calls the DB layer's queyDetail method, whose name is spelled this way in
			// DBPrpJinvoiceLoan.
			schemas = dbPrpJinvoiceLoan.queyDetail(dbpool,condition);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 获得收付费总金额
	 * @param conditions
	 * @return
	 */
	public double getPayRefFeeT(String conditions) throws UserException,Exception{
		DbPool dbpool = new DbPool();
		// The pool is opened before the try, so only failures after opening reach the finally
		// close.
		dbpool.open("ZaiBeiGyicDataSource");
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		double payRefFeeT = 0.0d;
		try{
			// Either exception type is rethrown unchanged, so the 0.0 starting value is returned
			// only if the DB call itself returns it.
			payRefFeeT = dbPrpJinvoiceLoan.getPayRefFeeT(dbpool,conditions);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return payRefFeeT;
		
	}

	/**
	 * 每日结费查询
	 * @param flag 1 按经办人 2 按代理人 3 按机构
	 */

	public ArrayList queryDaily(String flag, String strCondition)
			throws SQLException, ClassNotFoundException, UserException,Exception {

		// The list returned by the DB layer is handed back as is and the schemas field is
		// untouched. The DB methods get no pool here, so they supply their own connection.
		ArrayList arrList = null;
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

		if (flag.equals("1")) {
			arrList = dbPrpJinvoiceLoan.getArrHandleCode(strCondition);
			return arrList;

		}
		if (flag.equals("2")) {
			arrList = dbPrpJinvoiceLoan.getArrAgentCode(strCondition);
			return arrList;
		}
		if (flag.equals("3")) {
			arrList = dbPrpJinvoiceLoan.getArrComCode(strCondition);
			return arrList;
		}
		// Any flag other than "1", "2" or "3" returns null, so callers must check for null.
		return arrList;
	}
	
	public static void main(String args[]) {
	}

	private static String escapeSqlLiteral(String value) {
		// replaceAll treats "'" as a plain regex character, and the replacement "''" contains no $
		// or backslash, so each quote becomes exactly two. A null input stays null, and string
		// concatenation then writes the text null inside the SQL quotes.
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/**
	 * 共保业务生成SCHEMA
	 * @param prpJpayRefRecSchema 入帐表
	 * @param queryType 业务类型
	 * @param dbpool 连接池
	 * @return PrpJinvoiceLoanSchema
	 * @throws Exception 
	 */
	public PrpJinvoiceLoanSchema genCoinsSchema(PrpJpayRefRecCoinsSchema prpJpayRefRecSchema, String queryType,DbPool dbpool) throws Exception {

		ChgDate chgDate = new ChgDate();
		String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
		int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));

		PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
		PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
		prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
		prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
		prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
		prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
		prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
		prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
		prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecSchema.getContractNo());
		prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
		prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
		prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
		prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
		prpJinvoiceLoanSchema.setComCode(prpJpayRefRecSchema.getComCode());
		// As in genSchema, the agreement lookup uses the caller's pool and only runs for queryType
		// "2".
		if(queryType.equals("2")) { //判断是否是代理保单
			prpDagreementDto = new PaymentCommon().queryPrpDagreement(prpJpayRefRecSchema.getPolicyNo(),
					                 dbpool);
			prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
					                  prpDagreementDto.getSettleCycle()));
			prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());
			prpJinvoiceLoanSchema.setSettleType("1");
		} else {   //直接营销业务打单，结算日期为当天
			prpJinvoiceLoanSchema.setSettleType("0");
			prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
			prpJinvoiceLoanSchema.setSettleDate(currentDate);
		}
		prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
		prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
		prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
		prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecSchema.getCurrency2());
		prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecSchema.getPayRefFee());
		prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecSchema.getVisaCode());
		prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecSchema.getVisaName());
		prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecSchema.getVisaSerialNo());
		prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecSchema.getPayRefName());
		prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecSchema.getPrinterCode());
		prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecSchema.getPayRefDate());
		prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());
		// A non-numeric PayRefTimes on the coinsurance record throws NumberFormatException here as
		// well.
		prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecSchema.getPayRefTimes()));  //入帐次数
		return prpJinvoiceLoanSchema;
	}

	
}
