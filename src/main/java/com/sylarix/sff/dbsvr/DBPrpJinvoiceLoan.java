/*
 * Maps rows of the PrpJinvoiceLoan table to and from the inherited schema fields, and builds the
 * summary, count and paging queries behind its loan settlement reports. Each write and the
 * single-record read come in two forms. One form takes the caller's DbPool and leaves connection
 * and transaction control to the caller. The other opens a pool on the PAYMENTDATASOURCE data
 * source, runs the first form, then commits or rolls back before closing. Report queries append a
 * caller-built SQL fragment after a fixed filter on unpaid rows (PayRefDate IS NULL) and copy each
 * result row into a new PrpJinvoiceLoanSchema, often reusing unrelated fields to carry counts and
 * totals. Where date arithmetic differs, the DBTYPE setting chooses DB2 or Oracle syntax.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the column fields and accessors from PrpJinvoiceLoanSchema. Write methods use this
 * object's own field values; getInfo fills this object, while the list queries return new schema
 * objects and leave this one unchanged.
 */
public class DBPrpJinvoiceLoan extends PrpJinvoiceLoanSchema
{
	private static final long serialVersionUID = -3764048678897899743L;

	/**
	 * Insert a record into the database
	 */
	public void insert( DbPool iDbPool ) throws Exception
	{
		ChgDate chgDate = new ChgDate();
		
		// The 32 placeholders are bound in column order with a running index, so each setter below
		// must keep the position of its column in this list. Adding a column needs a name, a
		// question mark and a setter, all at the matching position.
		String strSQL = " Insert Into PrpJinvoiceLoan"
				+ "( CertiType, CertiNo, PolicyNo, SerialNo, ClassCode, RiskCode, ContractNo, "
				+ "AppliCode, AppliName, InsuredCode, InsuredName, ComCode, SettleType, AgentCode, AgreementNo, "
				+ "SettleDate, Handler1Code, HandlerCode, Currency2, PayRefFee, VisaCode, VisaName, VisaSerialNo, "
				+ "PrintDate, PrinterCode, PayRefDate, BusinessNature "
				+ ", UNDERWRITECODE, SETTLECYCLE,BalanceTerm "
				+ ",PayRefName, PayRefTimes" 
				+ ")  values"
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
				+ ")";
		// Parameter positions start at 1, and each bind advances the index by one.
		int index=1;
		iDbPool.prepareStatement( strSQL );
		
		iDbPool.setString( index++, getCertiType() );				//凭证类型
		iDbPool.setString( index++, getCertiNo() );				//凭证号码
		iDbPool.setString( index++, getPolicyNo() );				//保单号
		iDbPool.setInt( index++, getSerialNo() );				//序号
		iDbPool.setString( index++, getClassCode() );				//险类代码
		iDbPool.setString( index++, getRiskCode() );				//险种代码
		iDbPool.setString( index++, getContractNo() );				//关联号
		iDbPool.setString( index++, getAppliCode() );				//投保人代码
		iDbPool.setString( index++, getAppliName() );				//投保人名称
		iDbPool.setString( index++, getInsuredCode() );				//被保人代码
		iDbPool.setString( index++, getInsuredName() );				//被保人名称
		iDbPool.setString( index++, getComCode() );				//机构
		
		iDbPool.setString( index++, getSettleType() );				//结算类型
		iDbPool.setString( index++, getAgentCode() );				//代理人代码
		iDbPool.setString( index++, getAgreementNo() );				//协议号
		
		iDbPool.setDateTime( index++, getSettleDate() );		//结算日期
		iDbPool.setString( index++, getHandler1Code() );			//营销服务部代码
		iDbPool.setString( index++, getHandlerCode() );			//处理人代码
		iDbPool.setString( index++, getCurrency2() );				//币别
		iDbPool.setDouble( index++, getPayRefFee() );				//应付退费
		iDbPool.setString( index++, getVisaCode() );				//签证代码
		iDbPool.setString( index++, getVisaName() );				//签证名称
		iDbPool.setString( index++, getVisaSerialNo() );			//签证单号
		// PrintDate is not taken from getPrintDate(). It is always the moment the row is written,
		// formatted as yyyy-MM-dd HH:mm:ss, so a write at 09:05:03 stores that time of day.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		iDbPool.setDateTime( index++, df.format(new Date()));		//打印日期
		iDbPool.setString( index++, getPrinterCode() );			//打印员
		iDbPool.setDateTime( index++, getPayRefDate() );			//付退费日期
		iDbPool.setString( index++, getBusinessNature() );			//来源标识
		iDbPool.setString( index++, getUnderWriteCode() );			//保费承担部门
		iDbPool.setInt( index++, getSettleCycle() );				//结算周期
		iDbPool.setInt( index++, getBalanceTerm() );				//账期
		iDbPool.setString( index++, getPayRefName() );				//业务员中文名称
		// Bound in the 32nd position to match the last column. Together with CertiType, CertiNo
		// and SerialNo it forms the key that delete and the targeted updates match on.
		iDbPool.setInt( index++, getPayRefTimes() );
		iDbPool.executePreparedUpdate();
	
		// Only the statement is closed; the connection and any open transaction stay with the
		// caller.
		iDbPool.closePreparedStatement();
	}

	/**
	 * Insert a record into the database
	 */
	public void insert() throws Exception
	{
		// Opens its own pool on the data source named by the PAYMENTDATASOURCE setting, so the
		// insert runs in its own transaction, apart from any caller's work.
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty("PAYMENTDATASOURCE") );

		try
		{
			// The insert is one unit between begin and commit. If it throws, the catch rolls back
			// so no partial row remains, then rethrows the same exception.
			dbpool.beginTransaction();

			insert( dbpool );

			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception e )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// Runs after both the success and the failure path, each of which has already called
			// close once.
			dbpool.close();
		}
	}
	

	/**
	 * Removes the rows matching the four-part key on the caller's pool, without transaction
	 * control. The update count is not read, so a key with no matching row passes without an
	 * error.
	 */
	public void delete(DbPool aDbPool, String iCertiType, String iCertiNo, String iSerialNo,int iPayRefTimes ) throws Exception
	{
		String strSQL = " Delete From PrpJinvoiceLoan"
				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefTimes = ?";
		aDbPool.prepareStatement(strSQL);
		aDbPool.setString(1, iCertiType);
		aDbPool.setString(2, iCertiNo);
		aDbPool.setInt(3, iSerialNo);
		aDbPool.setInt(4, iPayRefTimes);

		aDbPool.executePreparedUpdate();

		aDbPool.closePreparedStatement();
	}

	/**
	 * Delete a record from the database
	 */
	public void delete(String iCertiType, String iCertiNo, String iSerialNo,int iPayRefTimes ) throws Exception
	{
		// Same open, begin, delegate, commit, or rollback-and-rethrow sequence as the no-argument
		// insert.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			delete(dbpool, iCertiType, iCertiNo, iSerialNo, iPayRefTimes);

			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Update the record in the database
	 */
	public void update(DbPool iDbPool) throws Exception
	{
		ChgDate chgDate = new ChgDate();

		// Rewrites every column except PayRefTimes from this object's fields, for the row whose
		// CertiType, CertiNo, PayRefTimes and SerialNo equal this object's current values. Because
		// the key columns in SET receive those same values, the key never changes here. There are
		// 31 SET placeholders followed by 4 WHERE placeholders.
		String strSQL = " Update PrpJinvoiceLoan Set"
				+ " CertiType = ? , CertiNo   = ? , PolicyNo  = ? , SerialNo  = ? , ClassCode = ? , "
				+ "RiskCode  = ? , ContractNo= ? , AppliCode = ? , AppliName = ? , "
				+ "InsuredCode = ? , InsuredName = ? , ComCode = ?, SettleType =?, AgentCode = ?, AgreementNo =?, "
				+ "SettleDate = ?, Handler1Code =?, HandlerCode = ?, Currency2 = ?, PayRefFee = ?, "
				+ "VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, PayRefDate = ?, "
				+ "BusinessNature = ? , UNDERWRITECODE =?, SETTLECYCLE =?, BalanceTerm=?, PayRefName=?"
				+ " Where CertiType = ? And CertiNo = ? And PayRefTimes = ? And SerialNo =?";
		iDbPool.prepareInnerStatement( strSQL );
		int index=1;
		iDbPool.prepareStatement( strSQL );
		
		iDbPool.setString( index++, getCertiType() );				//凭证类型
		iDbPool.setString( index++, getCertiNo() );				//凭证号码
		iDbPool.setString( index++, getPolicyNo() );				//保单号
		iDbPool.setInt( index++, getSerialNo() );				//序号
		iDbPool.setString( index++, getClassCode() );				//险类代码
		iDbPool.setString( index++, getRiskCode() );				//险种代码
		iDbPool.setString( index++, getContractNo() );				//关联号
		iDbPool.setString( index++, getAppliCode() );				//投保人代码
		iDbPool.setString( index++, getAppliName() );				//投保人名称
		iDbPool.setString( index++, getInsuredCode() );				//被保人代码
		iDbPool.setString( index++, getInsuredName() );				//被保人名称
		iDbPool.setString( index++, getComCode() );				//机构
		
		iDbPool.setString( index++, getSettleType() );				//结算类型
		iDbPool.setString( index++, getAgentCode() );				//代理人代码
		iDbPool.setString( index++, getAgreementNo() );				//协议号
		
		iDbPool.setDateTime( index++, getSettleDate() );		//结算日期
		iDbPool.setString( index++, getHandler1Code() );			//营销服务部代码
		iDbPool.setString( index++, getHandlerCode() );			//处理人代码
		iDbPool.setString( index++, getCurrency2() );				//币别
		iDbPool.setDouble( index++, getPayRefFee() );				//应付退费
		iDbPool.setString( index++, getVisaCode() );				//签证代码
		iDbPool.setString( index++, getVisaName() );				//签证名称
		iDbPool.setString( index++, getVisaSerialNo() );			//签证单号
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


		// As in insert, PrintDate is replaced with the current time on every update, so an update
		// also moves the recorded print time.
		iDbPool.setDateTime( index++, df.format(new Date()));		//打印日期
		iDbPool.setString( index++, getPrinterCode() );			//打印员
		iDbPool.setDateTime( index++, getPayRefDate() );		//付退费日期
		iDbPool.setString( index++, getBusinessNature() );			//来源标识
		iDbPool.setString( index++, getUnderWriteCode() );			//保费承担部门
		iDbPool.setInt( index++, getSettleCycle() );				//结算周期
		iDbPool.setInt( index++, getBalanceTerm() );				//账期
		iDbPool.setString( index++, getPayRefName() );				//业务员中文名称
		
		// The WHERE values start at position 32, after the 31 SET values. Their order follows this
		// WHERE clause (CertiType, CertiNo, PayRefTimes, SerialNo), which differs from the order
		// used in delete.
		iDbPool.setString( index++, getCertiType() );				//Where语句中的凭证类型
		iDbPool.setString( index++, getCertiNo() );				//Where语句中的凭证号码
		iDbPool.setInt( index++, getPayRefTimes() );				//Where语句中的付退费次数
		iDbPool.setString( index++, getSerialNo() );				//Where语句中的序号
		
		iDbPool.executePreparedUpdate();
		iDbPool.closePreparedStatement();
	}

	/**
	 * 更新签证单号
	 */
	public void update(DbPool aDbPool,String iCertiType, String iCertiNo, String iSerialNo,int iPayRefTimes,String VisaSerialNo) throws Exception
	{
		// Changes only VisaSerialNo for the row addressed by the four-part key. All other columns,
		// PrintDate included, keep their values, unlike update(DbPool). The new value is bound
		// first because SET precedes WHERE.
		String strSQL = " Update PrpJinvoiceLoan Set"
					+ " VisaSerialNo = ? Where CertiType = ? And CertiNo = ? And serialNo = ? And payRefTimes = ?";
		aDbPool.prepareInnerStatement(strSQL);
		
		int index=1;
		aDbPool.setString( index++, VisaSerialNo);
		aDbPool.setString( index++, iCertiType );
		aDbPool.setString( index++, iCertiNo );
		aDbPool.setInt( index++, iSerialNo );
		aDbPool.setInt( index++, iPayRefTimes );
		
		aDbPool.executePreparedUpdate();

		aDbPool.closePreparedStatement();
		
	}
	
	/**
	 * 修改付退费日期
	 */
	public void updatePayRefDate(DbPool aDbPool,String iCertiType, String iCertiNo, String iSerialNo,int iPayRefTimes,String payRefDate) throws Exception
	{
		// Sets only PayRefDate for the keyed row. The value is bound as text, so it must be in a
		// form the database accepts for that column. Once it is set, the row drops out of every
		// report query here, since they all filter on PayRefDate IS NULL.
		String strSQL = " Update PrpJinvoiceLoan Set"
					+ " PayRefDate =? Where CertiType =? And CertiNo =? And serialNo =? And payRefTimes = ?";
		aDbPool.prepareInnerStatement(strSQL);
		
		int index=1;
		aDbPool.setString( index++, payRefDate);
		aDbPool.setString( index++, iCertiType );
		aDbPool.setString( index++, iCertiNo );
		aDbPool.setInt( index++, iSerialNo );
		aDbPool.setInt( index++, iPayRefTimes );
		
		aDbPool.executePreparedUpdate();

		aDbPool.closePreparedStatement();
		
	}
	/**
	 * Update the record in the database
	 */
	public void update() throws Exception
	{
		// Wraps update(DbPool) in its own connection and transaction, with rollback and rethrow on
		// failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			update( dbpool );

			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception e )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Looks up by CertiType, CertiNo and SerialNo only, not PayRefTimes. When several rows share
	 * those three values, only the first row the database returns is loaded into this object.
	 */
	public int getInfo( DbPool dbpool, String iCertiType, String iCertiNo, String iSerialNo) throws Exception
	{
		int intResult = 0;

		String strSQL = " Select * From PrpJinvoiceLoan"
				+ " Where CertiType = ? And CertiNo = ? And SerialNo = ?";
		dbpool.prepareInnerStatement(strSQL);
		int index=1;
		dbpool.setString(index++, iCertiType);
		dbpool.setString(index++, iCertiNo);
		dbpool.setString(index++, iSerialNo);
		ResultSet rs = dbpool.executePreparedQuery();

		if (rs.next())
		{
			setCertiType(rs.getString("certiType"));//凭证类型
			setCertiNo(rs.getString("certiNo"));//凭证号码
			setPolicyNo(rs.getString("policyNo"));//保单号
			setSerialNo(rs.getString("serialNo"));//序号
			setClassCode(rs.getString("classCode"));//险类代码
			setRiskCode(rs.getString("riskCode"));//险种代码
			setContractNo(rs.getString("contractNo"));//关联号
			setAppliCode(rs.getString("appliCode"));//投保人代码
			setAppliName(rs.getString("appliName"));//投保人名称
			setInsuredCode(rs.getString("insuredCode"));//被保人代码
			setInsuredName(rs.getString("insuredName"));//被保人名称
			setComCode(rs.getString("comCode"));//机构
			
			setSettleType(rs.getString("settleType"));//结算类型
			setAgentCode(rs.getString("agentCode"));//代理人代码
			setAgreementNo(rs.getString("agreementNo"));//协议号
			
			// Each date column is read with getDate and joined to an empty string. A NULL date
			// therefore becomes the text "null" rather than null, and a present date takes the
			// java.sql.Date text form.
			setSettleDate(""+rs.getDate("settleDate"));//结算日期
			setHandler1Code(rs.getString("handler1Code"));//营销服务部代码
			setHandlerCode(rs.getString("handlerCode"));//处理人代码
			setCurrency2(rs.getString("currency2"));//币别
			setPayRefFee(rs.getString("payRefFee"));//应付退费            
			setVisaCode(rs.getString("visaCode"));//签证代码
			setVisaName(rs.getString("visaName"));//签证名称
			setVisaSerialNo(rs.getString("visaSerialNo"));//签证单号
			
			setPrintDate(""+rs.getDate("printDate"));//打印日期
			setPrinterCode(rs.getString("printerCode"));//打印员
			setPayRefDate(""+rs.getDate("payRefDate"));//付退费日期
			setBusinessNature(rs.getString("businessNature"));//来源标识
			setSettleCycle(rs.getInt("SettleCycle"));//结算周期
			setUnderWriteCode(rs.getString("UNDERWRITECODE"));//保费承担部门
			setBalanceTerm(rs.getInt("BalanceTerm"));//账期
			setPayRefName(rs.getString("PayRefName"));//业务员中文名称
			setPayRefTimes(rs.getInt("PayRefTimes"));
			intResult = 0;
		}
		else
		{
			// Returns 100 when no row matches and 0 when one does. In the not-found case this
			// object's fields keep whatever values they held before.
			intResult = 100;
		}

		// Closes the result set and the statement; the connection stays with the caller.
		rs.close();

		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * Retrieve a record from the database
	 */
	public int getInfo( String iCertiType, String iCertiNo, String iSerialNo) throws Exception
	{
		// Read-only, so this wrapper opens and closes a pool without beginning a transaction.
		int intResult = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			intResult = getInfo( dbpool, iCertiType,  iCertiNo,  iSerialNo);
			dbpool.close();
		}
		catch ( Exception e )
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intResult;
	}

	public void open( String iWherePart )
	{
	}

	public void fetch( int iFetchCount )
	{
	}

	public void close()
	{
	}

	/**
	 * Get a count of records in the database
	 */
	public int getCount( DbPool iDbPool, String iWherePart ) throws Exception
	{
		int intCount = 0;
		// The caller's where part goes through SqlUtils.getWherePartForGetCount before it is
		// appended to the COUNT query.
		String strWhere = SqlUtils.getWherePartForGetCount(iWherePart );

		String strSQL = " SELECT COUNT(*) FROM PrpJinvoiceLoan WHERE " + strWhere;

		ResultSet rs = iDbPool.query( strSQL );

		if ( rs.next() )
		{
			intCount = rs.getInt( 1 );
			rs.close();
		}

		// Returns 0 when the query yields no row.
		return intCount;
	}

	/**
	 * Get a count of records in the database
	 */
	public int getCount( String iWherePart ) throws Exception
	{
		// Opens a pool, delegates, and closes it on both the success and the exception path before
		// returning the count.
		int intCount = 0;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			intCount = getCount( dbpool, iWherePart);
			dbpool.close();
		}
		catch ( Exception e )
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intCount;
	}
	
	/**
	 * find PrpJinvoiceLoan by conditions
	 * @param strSQL
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // Runs the caller's complete SQL on a fresh pool. Only SQLException and NamingException
        // are caught by name, but every exception still passes through the finally block that
        // closes the pool.
        Vector v = new Vector();
        DbPool iDbPool = new DbPool();
        // 取数据库连接
		iDbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			v = findByConditions(iDbPool, strSQL);
			iDbPool.close();
		}
        catch( SQLException exception )
        {
            iDbPool.close();
            throw exception;
        }
        catch( NamingException exception )
        {
        	iDbPool.close();
            throw exception;
        }
        finally
        {
            iDbPool.close();
        }
        return v;
    }
	
	/**
	 * find PrpJinvoiceLoan by conditions
	 * @param aDbPool
	 * @param strSQL
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions( DbPool aDbPool,String strSQL ) throws SQLException, NamingException {
	    // strSQL must be a full SELECT returning every column read below by name. Each row becomes
	    // a new schema object, and an empty result gives an empty Vector, not null.
	    Vector v = new Vector();
	    PrpJinvoiceLoanSchema schema = null;
	    ResultSet rs = aDbPool.query(strSQL);

	    while (rs.next()) {
	        
	        schema = new PrpJinvoiceLoanSchema();
	        

	        schema.setCertiType(rs.getString("certiType"));//凭证类型
			schema.setCertiNo(rs.getString("certiNo"));//凭证号码
			schema.setPolicyNo(rs.getString("policyNo"));//保单号
			schema.setSerialNo(rs.getString("serialNo"));//序号
			schema.setClassCode(rs.getString("classCode"));//险类代码
			schema.setRiskCode(rs.getString("riskCode"));//险种代码
			schema.setContractNo(rs.getString("contractNo"));//关联号
			schema.setAppliCode(rs.getString("appliCode"));//投保人代码
			schema.setAppliName(rs.getString("appliName"));//投保人名称
			schema.setInsuredCode(rs.getString("insuredCode"));//被保人代码
			schema.setInsuredName(rs.getString("insuredName"));//被保人名称
			schema.setComCode(rs.getString("comCode"));//机构
			
			schema.setSettleType(rs.getString("settleType"));//结算类型
			schema.setAgentCode(rs.getString("agentCode"));//代理人代码
			schema.setAgreementNo(rs.getString("agreementNo"));//协议号
			
			// Same empty-string join as getInfo, so a NULL date is stored as the text "null".
			schema.setSettleDate(""+rs.getDate("settleDate"));//结算日期
			schema.setHandler1Code(rs.getString("handler1Code"));//营销服务部代码
			schema.setHandlerCode(rs.getString("handlerCode"));//处理人代码
			schema.setCurrency2(rs.getString("currency2"));//币别
			schema.setPayRefFee(rs.getString("payRefFee"));//应付退费            
			schema.setVisaCode(rs.getString("visaCode"));//签证代码
			schema.setVisaName(rs.getString("visaName"));//签证名称
			schema.setVisaSerialNo(rs.getString("visaSerialNo"));//签证单号
			
			schema.setPrintDate(""+rs.getDate("printDate"));//打印日期
			schema.setPrinterCode(rs.getString("printerCode"));//打印员
			schema.setPayRefDate(""+rs.getDate("payRefDate"));//付退费日期
			schema.setBusinessNature(rs.getString("businessNature"));//来源标识
			schema.setSettleCycle(rs.getInt("SettleCycle"));//结算周期
			schema.setUnderWriteCode(rs.getString("UNDERWRITECODE"));//保费承担部门
			schema.setBalanceTerm(rs.getInt("BalanceTerm"));//账期
			schema.setPayRefName(rs.getString("PayRefName"));//业务员中文名称
			schema.setPayRefTimes(rs.getInt("PayRefTimes"));//付退费次数
			
	        v.add(schema);
	    }
	    
	    rs.close();
	    
	    return v;
	}

	/**
	 * 查询满足集中挂付费条件的单证信息
	 * @param aDbPool
	 * @param strSQL
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception 
	 */
	public Vector queryInvoiceLoan( DbPool aDbPool,String strSQL ) throws SQLException, NamingException, Exception 
	{
		// Reads the first three columns by position, so the caller's SELECT must list the visa
		// serial number, print date and settle date in that order.
		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);		

		while (rs.next())
		{
			schema = new PrpJinvoiceLoanSchema();
			
			schema.setVisaSerialNo(rs.getString(1));//签证单号
			schema.setPrintDate(rs.getString(2));//打印日期
			schema.setSettleDate(rs.getString(3));//结算日期
			
			// Each result row starts a further count query against PrpJpayRefRec, so n rows cost n
			// extra queries. escapeLiteral doubles any quote in the visa number so it stays inside
			// the string literal.
			DBPrpJpayRefRec db = new DBPrpJpayRefRec();
			int count = db.getCount("VisaSerialNo='"+escapeLiteral(rs.getString(1))+"'");
			// The count travels in RiskCode as text; for example, 3 matching records give "3".
			schema.setRiskCode(count+"");//应收数量
			v.add(schema);
		}
		rs.close();
		return v;
	}
	
	public PrpJinvoiceLoanSchema getOverdueInfo( DbPool aDbPool,String strSQL ) throws SQLException {
	    // Always returns a non-null schema; when the query yields no row, its fields stay at their
	    // defaults. The caller's SQL must alias its columns reday and payrefFee, which land in
	    // CertiNo and AgreementNo.
	    PrpJinvoiceLoanSchema schema = null;
	    ResultSet rs = aDbPool.query(strSQL);
	    if (rs.next()) {
	        schema = new PrpJinvoiceLoanSchema();
	        schema.setCertiNo(rs.getString("reday"));
	        schema.setAgreementNo(rs.getString("payrefFee"));
	    }
	    else {
	        schema = new PrpJinvoiceLoanSchema();
	    }
	    rs.close();
	    
	    return schema;
	}
	
	public Vector queryArrInvoiceLoan(DbPool aDbPool,String condition) throws ClassNotFoundException, UserException, Exception
	{
		
		DateTime aDate = new DateTime(new Date()); 
		// This text is spliced into the DB2 query and parsed there with the pattern YYYY-MM-DD, so
		// the output of toString(13) must fit that pattern.
		String strCurrDate = aDate.toString(13);//当前时间

		String strSQL = "";
		String tDBType = SysConfig.getProperty("DBTYPE");  
		// DBTYPE must be set, because equals on a null setting throws NullPointerException. Any
		// value other than exactly "DB2" takes the Oracle branch, which uses Sysdate instead of
		// the Java-side date.
		if(tDBType.equals("DB2"))		//db2方式		
			strSQL = "Select ComCode,handler1code, settletype, visaname,InsuredCode,InsuredName, "+
					 "Count( distinct visaserialno) visaCount, Sum(payreffee)payreffee, "+
					 " (Case When (sylarix_to_date('"+strCurrDate+"','YYYY-MM-DD') -settledate)>0 Then Count( distinct visaserialno) Else 0 End  ) ReVisa ,"+
					" (Case When (sylarix_to_date('"+strCurrDate+"','YYYY-MM-DD') -settledate)>0 Then Sum(payreffee) Else 0 End  ) ReFee "+
					 " From prpjinvoiceloan "+
					" Where  payrefdate IS NULL ";
		else
		strSQL = "Select ComCode,handler1code, settletype, visaname,InsuredCode,InsuredName, "+
				 "Count( distinct visaserialno) visaCount, Sum(payreffee)payreffee, "+
				 " (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Count( distinct visaserialno) Else 0 End  ) ReVisa , "+
				 "(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Sum(payreffee) Else 0 End  ) ReFee  "+
				 "From prpjinvoiceloan "+
				 " Where  payrefdate IS NULL ";
		// condition follows "payrefdate IS NULL " directly, so it must be empty or start with AND.
		// Fragments such as those built by getArrComCode fit here.
		strSQL = strSQL+condition;
		
		// settledate is grouped but not selected, so one group is split per settle date. ReVisa
		// and ReFee are the group's full count and sum when its settle date is before today, and 0
		// otherwise. For example, a settle date in the past with 3 visas totalling 500 gives 3 and
		// 500, while a future one gives 0 and 0.
		strSQL = strSQL + " Group By ComCode,handler1code,settletype, visaname,InsuredCode,InsuredName,settledate"+		
				" Order by ComCode,handler1code,settletype ";
		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);		

		while (rs.next())
		{
			schema = new PrpJinvoiceLoanSchema();
			
			schema.setComCode(rs.getString("ComCode"));//机构
			schema.setHandler1Code(rs.getString("HANDLER1CODE"));//营销服务部代码
			schema.setSettleType(rs.getString("SETTLETYPE"));//结算类型
			schema.setVisaName(rs.getString("VISANAME"));//签证名称
			// VisaSerialNo carries the distinct visa count here, not a visa number.
			schema.setVisaSerialNo(rs.getString("visaCount"));//签证单号
			 
			schema.setPayRefFee(rs.getString("PAYREFFEE"));//应付退费 
			schema.setCertiNo(rs.getString("ReVisa"));//已逾期清算单号
			schema.setAgreementNo(rs.getString("ReFee"));//已逾期清算金额
			schema.setInsuredCode(rs.getString("InsuredCode"));//被保险人代码
			schema.setInsuredName(rs.getString("InsuredName"));//被保险人名称
			v.add(schema);			
		}
		rs.close();
		return v;
	}

    public Vector queryAgentCodeInvoiceLoan(DbPool aDbPool,String strSQL) throws SQLException, NamingException
    {
    	// The caller's SQL must return agentcode, printdate, settledate, visaserialno, settlecycle
    	// and a column named num. Both dates are reformatted as yyyy-MM-dd, and num is carried in
    	// BalanceTerm.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);		
		while (rs.next())
		{
			schema = new PrpJinvoiceLoanSchema();
			
			schema.setAgentCode(rs.getString("agentcode"));//代理人代码
			schema.setPrintDate(format.format(rs.getDate("printdate")));
			schema.setSettleDate(format.format(rs.getDate("settledate")));
			schema.setVisaSerialNo(rs.getString("visaserialno"));//签证单号			 
			schema.setSettleCycle(rs.getInt("settlecycle"));//结算周期
			schema.setBalanceTerm(rs.getInt("num"));//账期 
			v.add(schema);			
		}
		rs.close();
		return v;
    }
	
	public Vector queryAgentList(DbPool aDbPool,String condition,int intPageNum,int intPageCount) throws Exception
	{
		// Lists unpaid rows with settle type 1, one page at a time. The Java-side current date is
		// used only by the DB2 branch.
		DateTime aDate = new DateTime(new Date());
		String strCurrDate = aDate.toString(13);

		String strSQL = "";
		String tDBType = SysConfig.getProperty("DBTYPE");
		// date1 is the settle date minus settlecycle days. certiType is today minus the settle
		// date minus balanceterm; for example, a settle date 40 days back with a balanceterm of 30
		// gives 10.
		if(tDBType.equals("DB2"))
			strSQL = 
    	"Select agentcode,comcode, businessnature, handler1code, "+
    	"char(settledate- settlecycle days) date1, char(settledate) settledate, visaname, "+
    	"Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, "+
    	"SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD')-settledate-balanceterm certiType,"+
    	" printercode From prpjinvoiceloan "+
    	" Where  settletype= '1' AND PayRefDate IS NULL "+condition+
    	" Group By agentcode,comcode,businessnature,handler1code, "+
    	"settledate,visaname,printercode,settlecycle,balanceterm "+
    	" Order by agentcode,businessnature,settledate desc";
		else //默认是Oracle数据库
			strSQL = 
    	"Select agentcode,comcode, businessnature, handler1code, "+
    	"to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate, visaname, "+
    	"Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, "+
    	"SYLARIX_to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType,"+
    	" printercode From prpjinvoiceloan  Where  settletype=1 AND PayRefDate IS NULL "+condition+
    	" Group By agentcode,comcode,businessnature,handler1code, "+
    	"settledate,visaname,printercode,settlecycle,balanceterm "+
    	" Order by agentcode,businessnature,settledate desc";
		// Paging wraps the complete ordered statement, so page boundaries follow the agentcode,
		// businessnature, settledate desc order.
		strSQL = getPageSQL(strSQL,intPageNum,intPageCount);
		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);
		
		// OVERDUEDAYCOUNT must hold integer text; Integer.parseInt throws NumberFormatException on
		// anything else, including a missing setting.
		int overDueDayCount=Integer.parseInt(SysConfig.getProperty("OVERDUEDAYCOUNT"));
		SimpleDateFormat myFormatter= new SimpleDateFormat("yyyy-MM-dd");
		Date  settleDate;
		while (rs.next())
		{
			 schema = new PrpJinvoiceLoanSchema();
			  
			  schema.setAgentCode( rs.getString("AGENTCODE"));//代理人代码
			  schema.setBusinessNature( rs.getString("BUSINESSNATURE"));//业务来源
			  schema.setComCode(rs.getString("comcode"));//机构
			  schema.setHandler1Code(rs.getString("HANDLER1CODE"));//营销服务部代码			  
			  schema.setCertiNo(rs.getString("DATE1"));//集中代付时间
			  
			  schema.setSettleDate(rs.getString("SETTLEDATE"));//结算日期
		 	  // Parses the settle date text with yyyy-MM-dd, which matches the Oracle to_char
		 	  // output. parse throws ParseException when the text does not begin in that form.
		 	  settleDate=myFormatter.parse(schema.getSettleDate());
			  // ContractNo carries the date that PaymentCommon.addDate derives from the settle
			  // date and the OVERDUEDAYCOUNT setting.
			  schema.setContractNo(PaymentCommon.addDate(settleDate,overDueDayCount)); //应付时间
			  
			  schema.setVisaName(rs.getString("VISANAME"));//签证名称
			  schema.setVisaSerialNo(rs.getString("VISASERIALNO"));//签证单号
			  
			  schema.setPayRefFee(rs.getString("PAYREFFEE"));//付退费
			   
			  // CertiType carries the overdue-day figure computed in SQL as certiType.
			  schema.setCertiType(rs.getString("CERTITYPE"));//已逾期天数
			  schema.setPrinterCode(rs.getString("PRINTERCODE"));//打印员
			  v.add(schema);
		}
		rs.close();
		return v;
	}

	public Vector queryList(DbPool aDbPool,String condition) throws Exception
	{	
		// Has no DBTYPE branch: SYLARIX_to_date with the Java-side date is used on every database.
		DateTime aDate = new DateTime(new Date());
		String strCurrDate = aDate.toString(13);

		String strSQL = "Select handler1code, comcode, underwritecode, settletype, "+
			" visaname, "+
			" Count( distinct visaserialno) businessNature, visaserialno, "+
			" agentcode, currency2,Sum(payreffee) payRefFee, printdate, "+
			" (SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD') - settledate)certiType, "+
			" printercode,payrefname,"+
			"applicode,appliName,insuredcode,insuredName " +
			" From prpjinvoiceloan "+		
			"where  PayRefDate IS NULL "+
			condition;
		// visaserialno is part of the grouping, so the distinct-visa count aliased businessNature
		// is 1 on each row, or 0 when the number is NULL. balanceterm is grouped but not selected.
		strSQL = strSQL + " Group By  visaserialno,handler1code, comcode,underwritecode,settletype,visaname,payrefname," +
			"applicode,appliName,insuredcode,insuredName, "+
			" agentcode, printdate, settledate, printercode, " +
			" currency2,balanceterm ";        
		strSQL = strSQL + "  Order By handler1code,settletype,visaname,printdate Desc";
	
		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);
		
		while (rs.next())
		{			
			 schema = new PrpJinvoiceLoanSchema();
			 
			 schema.setHandler1Code(rs.getString("handler1Code"));//营销服务部代码
			 schema.setComCode(rs.getString("comCode"));//机构
			 schema.setUnderWriteCode(rs.getString("UNDERWRITECODE"));//保费承担部门
			 schema.setVisaSerialNo(rs.getString("visaSerialNo"));//签证单号
			 // For settle type "0", AppliName takes PayRefName and AgentCode stays unset. For any
			 // other type, AgentCode is set and AppliName is filled from appliName further down. A
			 // NULL settleType throws NullPointerException at equals.
			 if(rs.getString("settleType").equals("0")){
			 	schema.setAppliName(rs.getString("PayRefName")); //投保单位中文名称
			 }
			 else
			 	schema.setAgentCode(rs.getString("agentCode"));//代理人代码
			 schema.setVisaName(rs.getString("visaName"));//签证名称
			 schema.setBusinessNature(rs.getString("businessNature"));//签证单数量
			 schema.setSettleType(rs.getString("settleType"));//结算类型
			 schema.setCurrency2(rs.getString("currency2"));//币别
			 schema.setPayRefFee(rs.getString("payRefFee"));//付退费			 
			 schema.setPrintDate(""+rs.getDate("printDate"));//打印日期
			 // CertiType carries the days since the settle date, without subtracting balanceterm
			 // as getArrCount type 1 does.
			 schema.setCertiType(rs.getString("certiType"));//已逾期天数
			 schema.setPrinterCode(rs.getString("printerCode"));//打印员	
			 schema.setAppliCode(rs.getString("applicode"));//投保单位代码
			 if(!rs.getString("settleType").equals("0"))
			 	schema.setAppliName(rs.getString("appliName"));//投保单位名称
			 schema.setInsuredCode(rs.getString("insuredcode"));//被保险人代码
			 schema.setInsuredName(rs.getString("insuredName"));//被保险人名称
			 
			 v.add(schema);
		}
		rs.close();
		return v; 
	}
	
    /**
     * Form a SQL statement that provide some Page function
     */
    private String getPageSQL( String SQL,int intPageNum,int intPageCount)
    {
        int intStartNum=0, intEndNum=0;
        
        // Pages are numbered from 1. Page 3 with 20 rows per page gives start 40 and end 60, which
        // PagedStatementFactory turns into a paged statement.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum =  intPageNum * intPageCount;
    	
        return PagedStatementFactory.getInstance().getPagedStatement(SQL, intStartNum, intEndNum);
    }

    /**
     * Doubles single quotes so the value can be placed inside a SQL string literal
     */
    private static String escapeLiteral(String value)
    {
        // For example, a'b becomes a''b. A null value is returned as null, and when a caller
        // concatenates it the SQL gets the text null inside the quotes.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 集中挂付费预览,取查询结果第一列，为"0"时返回空串
     * @param aDbPool
     * @param strSQL
     * @return
     * @throws SQLException
     */
    public String getPreInvoice(DbPool aDbPool,String strSQL) throws SQLException
    {
		// Returns the first column of the first row. Both "no row" and a value of "0" give an
		// empty string.
		String count = "";
		ResultSet rs = aDbPool.query(strSQL);		

		if(rs.next())
		{
			count = rs.getString(1);
			if(count.equals("0"))
				count = "";
		}
		rs.close();
		return count;
    }
    
    public int getArrCount(DbPool aDbPool,String condition,String queryType) throws Exception
    {
    	
		// Builds the same grouped query that one of the list reports would run, chosen by
		// queryType: "1" for the branch-paid list, "2" for the intermediary list, and "3" for a
		// per-agent summary.
		DateTime aDate = new DateTime(new Date());
		String strCurrDate = aDate.toString(13);

    	String strSQL = "";
		String tDBType = SysConfig.getProperty("DBTYPE");
		//		机构代付
		if(queryType.equals("1"))
		{
	
			if(tDBType.equals("DB2"))
			{
				strSQL = " Select handler1code, comcode, underwritecode,  settletype,  visaname, "+
				" Count( distinct visaserialno) businessNature,  visaserialno,  agentcode,"+
				"currency2,Sum(payreffee) payRefFee,printdate, "+
				" (SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD')-settledate-balanceterm)certiType, "+
				" printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL "+
				condition;
				strSQL = strSQL + " Group By  visaserialno, handler1code, comcode,underwritecode, "+
				"settletype,visaname,payrefname, "+" visaserialno, agentcode, printdate,"+
				"settledate,printercode,"+ " currency2,balanceterm ";
				strSQL = strSQL + "  Order By printdate,handler1code,settletype,visaname Desc";
			}
			else //默认是其他的都用oracle的语法
			{				
				strSQL = " Select handler1code, comcode, underwritecode,  settletype,  visaname, " +
					" Count( distinct visaserialno) businessNature,  visaserialno,  agentcode," +
					"currency2,Sum(payreffee) payRefFee,printdate, "+
					" (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm )" +
					"certiType,  printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL "+
					condition;
			    strSQL = strSQL + " Group By  visaserialno, handler1code, comcode,underwritecode, " +
			        "settletype,visaname,payrefname, "+" visaserialno, agentcode, printdate,"+
					"settledate,printercode,"+ " currency2,balanceterm ";
			    strSQL = strSQL + "  Order By printdate,handler1code,settletype,visaname Desc";				
			}
		}
//		中介机构预借
		if(queryType.equals("2"))
		{
			if(tDBType.equals("DB2"))
			{	
				// Mirrors queryAgentList but selects underwritecode instead of comcode, groups by
				// it, and is not paged.
				strSQL = "Select agentcode, businessnature, handler1code, underwritecode,  "+
				"char(settledate- settlecycle days) date1, char(settledate) settledate, visaname, "+
				"Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, "+
				"SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD')-settledate-balanceterm certiType,"+
				" printercode From prpjinvoiceloan "+
				" Where  settletype='1' AND PayRefDate IS NULL "+
				condition+
				" Group By agentcode,businessnature,handler1code,underwritecode, "+
				"settledate,visaname,printercode,settlecycle,balanceterm "+
				" Order by agentcode,businessnature,settledate";					
			}
			else
			{
				strSQL = "Select agentcode, businessnature, handler1code, underwritecode,  "+
				"to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate, visaname, "+
				"Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, "+
				"to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType,"+
				" printercode From prpjinvoiceloan  Where  settletype=1 AND PayRefDate IS NULL "+
				condition+
				" Group By agentcode,businessnature,handler1code,underwritecode, "+
				"settledate,visaname,printercode,settlecycle,balanceterm "+
				" Order by agentcode,businessnature,settledate";
			}
		}
//		业务员预借
		if(queryType.equals("3"))
		{
			// Type 3 has no DB-specific syntax, so both databases share this statement.
			strSQL = "Select agentcode,handler1code, settletype, visaname, "+
				"Count( distinct visaserialno) visaCount, Sum(payreffee)payreffee "+
				"From prpjinvoiceloan Where ";
			strSQL = strSQL+"payrefdate IS NULL "+condition;
			strSQL = strSQL + " Group By agentcode,handler1code,settletype, visaname";
		}

		int count = 0;
		ResultSet rs=null;
		String strSql="";
		// Wraps the grouped query and counts its rows, which gives the number of groups the
		// matching report would show; for example, 7 groups give 7. The DB2 form names the derived
		// table A.
		if(tDBType.equals("DB2"))
		strSql="SELECT count(*) as count FROM (Select row_number() over() as LineNum ,T.* From ("+strSQL+") T ) A ";
		else
		strSql="SELECT count(*) as count FROM (Select RowNum As LineNum,T.* From ("+strSQL+") T ) "; 
		// Uses executeQuery rather than query, and reads the result through the alias count.
		rs = aDbPool.executeQuery(strSql);
		if(rs.next()){
			count = rs.getInt("count");
		}
		rs.close();
		return count;
    }

    /**
     * 各机构数量合计
     * @param aDbPool
     * @param condition
     * @return
     * @throws SQLException
     */
    public Vector queryComDetail( DbPool aDbPool,String condition ) throws SQLException 
    {
		PrpJinvoiceLoanSchema schema = null;
		// Columns are read by position. Count(visaserialNo) counts non-null rows rather than
		// distinct numbers, so a visa number on several rows is counted once per row.
		String strSQL ="Select  ComCode,Count(visaserialNo) visaserialNo,"+
						"Sum(payrefFee) ,settletype From prpjinvoiceloan Where payrefdate Is Null";
		strSQL = strSQL + condition;
		strSQL = strSQL + " Group By comcode,settletype ";				

		Vector v = new Vector();
		ResultSet rs = aDbPool.query(strSQL);
		while (rs.next())
		{
			 schema = new PrpJinvoiceLoanSchema();
			 schema.setComCode(rs.getString(1));//机构代码
			 schema.setVisaSerialNo(rs.getString(2));//清算单证数量
			 schema.setPayRefFee(rs.getString(3));//应付退费
			 // The stored code is replaced by a label: "1" gives 中介机构预借, and every other value,
			 // "0" included, gives 业务员预借.
			 if(rs.getString(4).equals("1"))
			 	schema.setSettleType("中介机构预借");
			 else
			 	schema.setSettleType("业务员预借");//结算类型
			 v.add(schema);
		}
		rs.close();
		return v;//该代理渠道清算单证汇总信息
    }
    
    
    /**
     * 各代理人结算合计信息
     * @param aDbPool
     * @param condition
     * @return
     * @throws SQLException
     */
    public Vector queyDetail( DbPool aDbPool,String condition ) throws SQLException 
    {
		PrpJinvoiceLoanSchema schema = null;			
		// Columns are read by position: settleType, Handler1Code, agentCode, count, then sum, one
		// row per combination of the three.
		String strSQL = " Select settleType, Handler1Code,agentCode,Count(visaserialNo),"+
						"Sum(payrefFee)  From prpjinvoiceloan Where payrefdate IS NULL "+
						condition +
						" Group By settleType,Handler1Code,agentCode";
		Vector v = new Vector();
		ResultSet rs = aDbPool.query(strSQL);
		while (rs.next())
		{
			 schema = new PrpJinvoiceLoanSchema();
			 if(rs.getString(1).equals("1"))
			 	schema.setSettleType("中介机构预借");//结算类型
			 else
			 	schema.setSettleType("业务员预借");//结算类型
			 schema.setHandler1Code(rs.getString(2));//营销部代码
			 schema.setAgentCode(rs.getString(3));//代理人代码
			 schema.setVisaSerialNo(rs.getString(4));//结算单证已结单数量
			 // getDouble returns 0 for a NULL sum, so that case becomes "0.0"; a sum of 1500
			 // becomes "1500.0".
			 schema.setPayRefFee(rs.getDouble(5)+"");//应付退费合计金额
             v.add(schema);
		}
		rs.close();
		return v;//该代理渠道清算单证汇总信息
    }

	public Vector query()
	{
		return null;
	}

	/**
	 * 统计应付退费中应付退费总计
	 * @param dbpool
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public double getPayRefFeeT(DbPool dbpool,String conditions) throws Exception
	{
		String strSQL ="";
			// Sums PayRefFee from PrpJpayRefRec, not from this table. conditions follows Where
			// directly, so it must be a complete, non-empty condition.
			strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRec Where "+conditions;
		
		double payRefFeeT = 0;
		// The statement has no placeholders, so every value must already be in the conditions
		// text. With no matching rows, SUM is NULL and getDouble yields 0.
		dbpool.prepareStatement(strSQL);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next())
		{
			payRefFeeT = rs.getDouble(1);
		}
		rs.close();
		dbpool.closePreparedStatement();
		return payRefFeeT;
	}

    public ArrayList getArrHandleCode(String condition) throws SQLException, ClassNotFoundException, UserException, Exception
    {
    	// Opens its own pool and returns one filter fragment per distinct Handler1Code and ComCode
    	// pair. Each fragment starts with " AND " so it can be passed as the condition to the
    	// report queries above; for example, the pair H1, C1 gives " AND Handler1Code='H1' AND
    	// ComCode='C1'".
    	ArrayList arrList = new ArrayList();
		DbPool aDbPool = new DbPool();
		try
		{
    		aDbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    		String strSQL = "Select Distinct Handler1Code,comcode From prpjinvoiceloan Where "
    			+ " payrefDate Is Null "+condition;
    		ResultSet rs = aDbPool.query(strSQL);
    		while(rs.next())
    		{
    			arrList.add(" AND Handler1Code='"+escapeLiteral(rs.getString(1))
    							+"' AND ComCode='"+escapeLiteral(rs.getString(2))+"'");
    		}
    		rs.close();
		}
		catch(Exception e)
		{
			// Rethrows unchanged; the finally block closes the pool on both paths.
			throw e;
		}
		finally
		{
			aDbPool.close();
		}
		return arrList;
    }

    public ArrayList getArrAgentCode(String condition) throws SQLException, ClassNotFoundException, UserException, Exception
    {
    	// Same fragment building as getArrHandleCode, limited to settle type '1' and producing one
    	// AgentCode fragment per distinct agent.
    	ArrayList arrList = new ArrayList();
		DbPool aDbPool = new DbPool();
		try
		{
			aDbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSQL = "Select Distinct AgentCode From prpjinvoiceloan Where "
			+ " payrefDate Is Null AND settletype='1' "+condition;
			ResultSet rs = aDbPool.query(strSQL);
			while(rs.next())
			{
				arrList.add(" AND AgentCode='"+escapeLiteral(rs.getString(1))+"'");
			}
			rs.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			aDbPool.close();
		}
		return arrList;
    }

    public ArrayList getArrComCode(String condition) throws ClassNotFoundException, UserException, Exception
    {
    	// Produces one ComCode fragment per distinct branch among unpaid rows.
    	ArrayList arrList = new ArrayList();
		DbPool aDbPool = new DbPool();
		try
		{
			aDbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSQL = "Select Distinct comcode From prpjinvoiceloan Where "
			+ " payrefDate Is Null "+condition;
			ResultSet rs = aDbPool.query(strSQL);
			while(rs.next())
			{
				arrList.add(" AND ComCode='"+escapeLiteral(rs.getString(1))+"'");
			}
			rs.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			aDbPool.close();
		}
		return arrList;
    }

    public Vector queryAgentDetail(DbPool aDbPool,String condition) throws ClassNotFoundException, UserException, Exception
    {
		// Summarises unpaid rows with settle type 1 per agent, branch, visa name, currency, settle
		// date and settle cycle. The Java-side date is used only by the DB2 branch.
		DateTime aDate = new DateTime(new Date());
		String strCurrDate = aDate.toString(13);

		String strSQL ="";
		String tDBType = SysConfig.getProperty("DBTYPE");
		if(tDBType.equals("DB2"))   //db2方式
		{
			strSQL = " Select   settleType, AgentCode, char(settleDate),  "+
			"char(settleDate + settlecycle days), "+ 
			"Count( Distinct visaserialNo), Sum(payrefFee), VisaName, currency2 , "+
			"(Case When (SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD')-settledate )>0 Then Count( distinct visaserialno) Else 0 End  )certiType, "+
			" (Case When (SYLARIX_to_date('"+strCurrDate+"','YYYY-MM-DD')-settledate )>0 Then Sum(payreffee) Else 0 End ) RefFee, "+
			" ComCode "+    
			" From prpjinvoiceloan Where payrefdate IS NULL And SettleType='1' "+condition+
			" Group By AgentCode,settleType,ComCode,VisaName,currency2,settleDate,settlecycle";
		}
		else
		{
			   strSQL = " Select   settleType, AgentCode, to_char(settleDate,'YYYY-MM-DD'),  "+
			   		"to_char(settleDate+settlecycle,'YYYY-MM-DD'), "+
			   		"Count( Distinct visaserialNo), Sum(payrefFee), VisaName, currency2 , "+
			   		"(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Count( distinct visaserialno) Else 0 End  )certiType,  "+
			   		"(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Sum(payreffee) Else 0 End ) RefFee,  "+
			   		"ComCode  From prpjinvoiceloan Where payrefdate IS NULL And SettleType=1 "+condition+
			   		" Group By AgentCode,settleType,ComCode,VisaName,currency2,settleDate,settlecycle"; 
		}
 

		Vector v = new Vector();
		PrpJinvoiceLoanSchema schema = null;
		ResultSet rs = aDbPool.query(strSQL);		

		while (rs.next())
		{
			schema = new PrpJinvoiceLoanSchema();
			 
			schema.setSettleType(rs.getString(1));//结算类型
			schema.setAgentCode(rs.getString(2));//业务员代码
			schema.setSettleDate(rs.getString(3));//结算时间
			// Column 4 is the settle date plus settlecycle days, carried in AppliCode.
			schema.setAppliCode(rs.getString(4));//应付时间
			schema.setVisaSerialNo(rs.getString(5));//清算单证数量
			// getDouble turns a NULL sum into 0, so the stored text is "0.0" in that case.
			schema.setPayRefFee(rs.getDouble(6)+"");//应付退费
			schema.setVisaName(rs.getString(7));//签证名称
			schema.setCurrency2(rs.getString(8));//币别
			
			// CertiNo and AgreementNo carry the group's count and sum when its settle date is
			// before today, and 0 otherwise, as in queryArrInvoiceLoan.
			schema.setCertiNo(rs.getString(9));//已逾期单证数量
			schema.setAgreementNo(rs.getString(10));//已逾期结算金额
			schema.setComCode(rs.getString(11));//机构
			
			v.add(schema);			
		}
		rs.close();
		return v;
    }
	public void deleteAll(String iWherePart) throws UserException, Exception
	{
		// Runs deleteAll(DbPool, String) in its own transaction, rolling back and rethrowing if it
		// fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			deleteAll( dbpool,iWherePart );

			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception e )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void deleteAll(DbPool dbpool,String iWherePart) throws UserException, Exception
	{
		
		String strSQL = " Delete From PrpJinvoiceLoan";
		
		// iWherePart follows Where with no placeholders. Every row it matches is removed, and
		// transaction control stays with the caller.
		strSQL = strSQL + " Where " + iWherePart;

		dbpool.prepareStatement( strSQL );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * 统计应付退费中应付退费总计
	 * @param dbpool
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public double getInvoicePayRefFeeT(DbPool dbpool,String conditions) throws Exception
	{
		String strSQL ="";

		// Same as getPayRefFeeT but sums this table; a NULL sum from an empty match yields 0.
		strSQL = "SELECT SUM(PayRefFee) from PrpJInvoiceLoan Where "+conditions;
		
		double payRefFeeT = 0;
		dbpool.prepareStatement(strSQL);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next())
		{
			payRefFeeT = rs.getDouble(1);
		}
		rs.close();
		dbpool.closePreparedStatement();
		return payRefFeeT;
	}
	
	public static void main(String[] args)
	{
	}
}
