/*
 * Loads, builds and saves settlement records of the PrpJxpayRefRec table, keeping them in one
 * shared Vector that the query methods replace or refill and that save, updatePayRefDate and
 * getArr read afterwards. Simple reads pass a caller-built WHERE fragment to DBPrpJXpayRefRec,
 * while report-style reads run their own SQL on a DbPool opened from the PAYMENTDATASOURCE
 * property and map each row into a PrpJXpayRefRecSchema, sometimes storing joined columns in
 * fields with other names. commissionAndUp and genBatchFeeInvioce are the write paths: they take
 * bill numbers, read or lock plan-fee rows, derive records with genSchema, insert them and update
 * the plan fees in one transaction, deleting the bill numbers after commit or handing them back
 * with putNo on failure. The updateFlag methods and applyPay then move a batch, keyed by
 * VisaSerialNo, through the commission approval log.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJXpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJXplanFee;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJXpayRefRecSchema;
import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 代理结算单数据处理类
 */
public class BLPrpJXpayRefRec
{
	  /**
	   * Shared static logger, used for the SQL text of the two print queries and for the
	   * missing-receipt message in isRealPayRef.
	   */
	  private static Log logger = LogFactory.getLog(BLPrpJXpayRefRec.class);
	  /**
	   * Fee payment records supplied by callers through setBlPrpJsxfPay; commissionAndUp stamps
	   * the new batch number on element 0 and saves them in its transaction, and savePrpJsxfPay
	   * inserts or updates them on their own.
	   */
	  private BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
	  /**
	   * The working list for every method: query results land here and save writes whatever it
	   * holds. It is a raw Vector, so setArr stores PrpJXpayRefRecSchema and setArrK stores
	   * PrpJpayRefRecSchema in the same list; getArr and getArrK cast on read, so an element of
	   * the other type throws ClassCastException.
	   */
	  private Vector schemas = new Vector();

	public BLPrpJXpayRefRec()
	{
	}

	/**
	 * Drops all held records by replacing the Vector with a new one. Query methods call it before
	 * loading; queryWithMainDetail and queryVerified do not, so their rows are appended to
	 * whatever is already held.
	 */
	public void initArr() throws Exception
	{
		schemas = new Vector();

	}

	/**
	 * Appends at the end; the catch only rethrows, so any exception from the Vector reaches the
	 * caller unchanged.
	 */
	public void setArr(PrpJXpayRefRecSchema iPrpJXpayRefRecSchema) throws Exception
	{
		try {
			schemas.add(iPrpJXpayRefRecSchema);
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Appends a record of the other schema type to the same list; read it back only with getArrK,
	 * because getArr would fail its cast.
	 */
	public void setArrK(PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws Exception
	{
		try {
			schemas.add(iPrpJpayRefRecSchema);
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	/**
	 * Replaces the element at index; index must lie in 0 to size-1, otherwise the Vector throws
	 * ArrayIndexOutOfBoundsException and the catch passes it on.
	 */
	public void setArr(PrpJXpayRefRecSchema iPrpJXpayRefRecSchema,int index) throws Exception
	{
		try {
			schemas.setElementAt(iPrpJXpayRefRecSchema,index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the element itself, not a copy, so setters called on the result change the held
	 * record; this is how genBatchSchema and genBatchFeeInvioce fill records in place.
	 */
	public PrpJXpayRefRecSchema getArr(int index) throws Exception
	{
		PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
		try {
			iPrpJXpayRefRecSchema = (PrpJXpayRefRecSchema)schemas.get(index);
			return iPrpJXpayRefRecSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Counterpart of getArr for elements added by setArrK; a PrpJXpayRefRecSchema element makes
	 * the cast throw ClassCastException.
	 */
	public  PrpJpayRefRecSchema getArrK(int index) throws Exception
	{
		PrpJpayRefRecSchema iPrpJpayRefRecSchema = null;
		try {
			iPrpJpayRefRecSchema = (PrpJpayRefRecSchema)schemas.get(index);
			return iPrpJpayRefRecSchema;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Removes one element; every later element moves down by one index, so a loop that removes by
	 * ascending index skips the element after each removal.
	 */
	public void remove(int index) throws Exception
	{
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception
	{
		return schemas.size();
	}

	/**
	 * A limit of 0 turns off the row-count check in the two-argument query.
	 */
	public void query(String iWherePart) throws UserException, Exception
	{
		this.query(iWherePart, 0);
	}
	//根据条件查找车辆的车牌号
	public String queryLicenseno(String iWherePart) throws UserException, Exception
	{
		// A number whose first character is '3' gets '2' in its place and is cut to 21 characters:
		// a 25-character '3…' keeps characters 1 to 20 after the new '2'. Such a number needs at
		// least 21 characters or substring throws StringIndexOutOfBoundsException, and an empty
		// argument already fails on the first substring.
		String headFlag=iWherePart.substring(0,1);
		if("3".equals(headFlag)){
			iWherePart="2"+iWherePart.substring(1,21);
		}
		
		// escapeSql doubles any single quote in the number so it stays inside the quoted literal;
		// the finished statement text is handed to DBPrpJXpayRefRec, which runs it and picks the
		// value out.
		String strSql = "select licenseno from prpcitemcar where policyno= '"+escapeSql(iWherePart)+"'";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		String licenseno = dbPrpJXpayRefRec.queryLisceseno(strSql);
		return licenseno ;
    }
	
	//根据条件查找车辆被投保人
	public String queryAppliName(String iWherePart) throws UserException, Exception
	{
		// Same rewrite of a leading '3' into '2' and the same 21-character cut as in
		// queryLicenseno, with the same length requirement.
		String headFlag=iWherePart.substring(0,1);
		if("3".equals(headFlag)){
			iWherePart="2"+iWherePart.substring(1,21);
		}
		// Reads insuredname from prpcinsured, not an applicant column, and keeps only rows whose
		// insuredflag is '2'; distinct drops repeated names. Which name comes back when several
		// differ is decided in queryApplliName.
		String strSql = "Select distinct insuredname From prpcinsured Where policyno = '"+escapeSql(iWherePart)+"' and insuredflag = '2'";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		
		String appliName = dbPrpJXpayRefRec.queryApplliName(strSql);
		return appliName ;
    }
	
	/**
	 * With iLimitCount above 0, the matching rows are counted first and UserException is thrown
	 * before anything is loaded if the count exceeds the limit; 0 or a negative value skips the
	 * count. iWherePart follows WHERE as written, so it must be a complete condition.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98,-1003,"BLPrpJxpayRefRec.query");

		initArr();

		strSqlStatement = " SELECT * FROM PrpJxpayRefRec WHERE " + iWherePart;

		// The Vector built by findByConditions replaces the one initArr just created, so the
		// earlier clear only matters when this call throws.
		schemas = dbPrpJXpayRefRec.findByConditions(strSqlStatement);
	}


	
    /**
     * Same limit rule as query: the count runs on iWherePart alone, before any grouping, so it
     * measures matching detail rows rather than the summed rows this method returns.
     */
    public void queryRec(String iWherePart, int iLimitCount) throws Exception
    {
        DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
        if (iLimitCount > 0)
            if (dbPrpJXpayRefRec.getCount(iWherePart) > iLimitCount)
                throw new UserException(-98,-1003,"BLPrpJxpayRefRec.queryRec");

        initArr();

        // Rows are grouped by company, handler, agent, risk and currency, so each record carries
        // one summed PayRefFee and only the five grouping fields; all other fields stay unset.
        String strSqlStatement = "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee " +
        " from PrpJxpayRefRec  where " + iWherePart +" group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2";

        strSqlStatement = strSqlStatement+" order by ComCode,RiskCode ";

        DbPool dbpool = new DbPool();

        try
        {
            // The pool opens inside the try, so a failed open still reaches a catch and then
            // finally.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;

            ResultSet resultSet = dbpool.query(strSqlStatement);

            while (resultSet.next())
            {
                iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();

                iPrpJXpayRefRecSchema.setComCode(resultSet.getString("ComCode"));
                iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString("Handler1Code"));
                iPrpJXpayRefRecSchema.setAgentCode(resultSet.getString("AgentCode"));
                iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString("RiskCode"));
                // Concatenating with the empty string turns a SQL NULL currency into the
                // four-letter text null rather than a Java null.
                iPrpJXpayRefRecSchema.setCurrency2(""+resultSet.getString("Currency2"));
                // getDouble returns 0 for a NULL sum, so such a group is stored as "0.0"; a sum of
                // 12.5 becomes "12.5".
                iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("PayRefFee"));
                setArr(iPrpJXpayRefRecSchema);
            }
            resultSet.close();
            dbpool.close();
        }
        catch (SQLException sqlException)
        {
            // Every catch closes the pool and rethrows the same exception, and finally closes it
            // again, so the connection is given back on success and failure alike.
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


	/**
	 * Same limit rule as query; the count runs on iWherePart alone, without the join to
	 * PrpJpayRefMain that the main query adds.
	 */
	public void queryWithMain(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJXpayRefRec DBPrpJXpayRefRec1 = new DBPrpJXpayRefRec();
		if (iLimitCount > 0)
			if (DBPrpJXpayRefRec1.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98,-1003,"BLPrpJpayRefRec.queryWithMain");

		initArr();

		// The join to PrpJpayRefMain lets iWherePart test columns of the main record, and distinct
		// keeps one copy of a detail row when several main rows share its PayRefNo.
		strSqlStatement = " SELECT distinct PrpJxpayRefRec.* FROM PrpJpayRefMain,PrpJxpayRefRec WHERE PrpJpayRefMain.PayRefNo=PrpJxpayRefRec.PayRefNo AND " + iWherePart;

		schemas = DBPrpJXpayRefRec1.findByConditions(strSqlStatement);
	}

	/**
	 * 在queryWithMain的基础上获得多个字段
	 * @param iWherePart
	 */

	public void queryWithMainDetail(String iWherePart) throws Exception
	{
		// Does not clear the list first, so results are appended to records already held; call
		// initArr beforehand to get only this query's rows.
		String strSqlStatement = "";
		// Joins record, main and detail tables on PayRefNo, keeps only the main row whose SerialNo
		// is '1', and sorts by certificate, policy and serial number, then pay way, then account
		// number, with only CheckNo descending.
		strSqlStatement = "SELECT PrpJxpayRefRec.CertiType,PrpJxpayRefRec.CertiNo, "+
		"PrpJxpayRefRec.SerialNo,PrpJxpayRefRec.PayRefReason, "+
		"PrpJxpayRefRec.PolicyNo,PrpJxpayRefRec.VisaSerialNo, "+
		"PrpJxpayRefRec.InsuredName,PrpJpayRefMain.PayRefCode, "+
		"PrpJxpayRefRec.AppliName,PrpJxpayRefRec.Currency2, "+
		"PrpJxpayRefRec.PayRefDate,PrpJxpayRefRec.PayRefFee, "+
		"PrpJxpayRefRec.Handler1Code,PrpJxpayRefRec.AgentCode, "+
		"PrpJxpayRefRec.CoinsFlag,PrpJpayRefDetail.PayWay, "+
		"PrpJpayRefMain.CenterCode,PrpJpayRefDetail.BankCode, "+
		"PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo "+
		" FROM PrpJxpayRefRec,PrpJpayRefMain,PrpJpayRefDetail "+
		" WHERE PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "+
		" AND PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "+
		" AND PrpJpayRefMain.SerialNo='1' AND "+
		iWherePart +" Order By PrpJxpayRefRec.CertiNo,PrpJxpayRefRec.PolicyNo,"+
		" PrpJxpayRefRec.SerialNo,PrpJpayRefDetail.PayWay,"+
		" PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo DESC";

		DbPool dbpool = new DbPool();

		try
		{
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;

			ResultSet resultSet = dbpool.query(strSqlStatement);

			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();

				iPrpJXpayRefRecSchema.setCertiType(resultSet.getString("CertiType"));
				iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("CertiNo"));
				iPrpJXpayRefRecSchema.setSerialNo(resultSet.getString("SerialNo"));
				iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString("PayRefReason"));
				iPrpJXpayRefRecSchema.setPolicyNo(resultSet.getString("PolicyNo"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
				iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString("InsuredName"));
				// Columns without a field of their own are carried in unrelated fields: PayRefCode
				// goes into InsuredCode here, and below PayWay, CenterCode, BankCode, AccountNo
				// and CheckNo go into IdentifyType, PrinterCode, VisaHandler, IdentifyNumber and
				// Remark; readers must use these field names.
				iPrpJXpayRefRecSchema.setInsuredCode(resultSet.getString("PayRefCode"));
				iPrpJXpayRefRecSchema.setAppliName(resultSet.getString("AppliName"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("Currency2"));
				// A NULL date gives the text null; otherwise java.sql.Date prints in yyyy-mm-dd
				// form.
				iPrpJXpayRefRecSchema.setPayRefDate(""+resultSet.getDate("PayRefDate"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("PayRefFee"));
				iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString("Handler1Code"));
				iPrpJXpayRefRecSchema.setAgentCode(resultSet.getString("AgentCode"));
				iPrpJXpayRefRecSchema.setCoinsFlag(resultSet.getString("CoinsFlag"));
				iPrpJXpayRefRecSchema.setIdentifyType(resultSet.getString("PayWay"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("CenterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("BankCode"));
				iPrpJXpayRefRecSchema.setIdentifyNumber(resultSet.getString("AccountNo"));
				iPrpJXpayRefRecSchema.setRemark(resultSet.getString("CheckNo"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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

	/**
	 * Same as query(String) but on the caller's pool, so the read takes part in the caller's
	 * transaction.
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		query(dbpool, iWherePart, 0);
	}

	/**
	 * Same limit rule as the pool-less query; the count call gets iWherePart only, not the
	 * caller's pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98,-1003,"BLPrpJxpayRefRec.query");

		initArr();

		strSqlStatement = " SELECT * FROM PrpJxpayRefRec WHERE " + iWherePart;

		// Rows are read through the caller's pool, so uncommitted changes of the caller's
		// transaction are visible.
		schemas = dbPrpJXpayRefRec.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Hands the pool and condition straight to DBPrpJXpayRefRec.saveTrace; nothing in the held
	 * list is touched.
	 */
	public void saveTrace(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		dbPrpJXpayRefRec.saveTrace(dbpool, iWherePart);
	}

	/**
	 * Same limit rule as query, applied before the locking select.
	 */
	public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98,-1003,"BLPrpJxpayRefRec.query");

		initArr();

		// FOR UPDATE locks the selected rows until the transaction on dbpool commits or rolls
		// back, so callers should start a transaction first and keep the pool open while they
		// change the rows.
		strSqlStatement = " SELECT * FROM PrpJxpayRefRec WHERE " + iWherePart + " FOR UPDATE ";

		schemas = dbPrpJXpayRefRec.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Inserts each held record in list order through one reused DBPrpJXpayRefRec; it neither
	 * begins nor commits, so the caller's transaction decides whether the inserts stay. Every
	 * element must be a PrpJXpayRefRecSchema or the cast throws, and the first failing insert
	 * stops the loop.
	 */
	public void save(DbPool dbpool) throws Exception
	{
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		int i=0;
		for (i=0; i<schemas.size(); i++)
		{
			// setSchema loads this record's fields into the reused database object before the
			// insert.
			dbPrpJXpayRefRec.setSchema((PrpJXpayRefRecSchema)schemas.get(i));
			dbPrpJXpayRefRec.insert(dbpool);
		}
	}


    /**
     * Wraps save(dbpool) in its own transaction, so either all held records are inserted or, after
     * rollback, none.
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // The open is outside the try, so a failed open throws straight to the caller without any
        // rollback or close.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            save(dbpool);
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
	 * Builds a new settlement record from one plan-fee row by copying its fields. Fields the plan
	 * fee cannot supply, such as Currency2, PayRefFee, ExchangeRate, the operator fields and the
	 * voucher fields, are left for the caller; commissionAndUp fills them after this call.
	 */
	public PrpJXpayRefRecSchema genSchema(PrpJXplanFeeSchema prpJXplanFeeSchema) throws Exception
	{
		PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
		iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
		iPrpJXpayRefRecSchema.setCertiType(prpJXplanFeeSchema.getCertiType());
		iPrpJXpayRefRecSchema.setCertiNo(prpJXplanFeeSchema.getCertiNo());
		iPrpJXpayRefRecSchema.setPolicyNo(prpJXplanFeeSchema.getPolicyNo());
		iPrpJXpayRefRecSchema.setSerialNo(prpJXplanFeeSchema.getSerialNo());
		
		iPrpJXpayRefRecSchema.setPayRefReason(prpJXplanFeeSchema.getPayRefReason());
		// Pay count starts at "1"; commissionAndUp replaces it with the value from getPayRefTimes.
		iPrpJXpayRefRecSchema.setPayRefTimes("1");
		iPrpJXpayRefRecSchema.setClaimNo(prpJXplanFeeSchema.getClaimNo());
		iPrpJXpayRefRecSchema.setClassCode(prpJXplanFeeSchema.getClassCode());
		iPrpJXpayRefRecSchema.setRiskCode(prpJXplanFeeSchema.getRiskCode());

		iPrpJXpayRefRecSchema.setAppliCode(prpJXplanFeeSchema.getAppliCode());
		iPrpJXpayRefRecSchema.setAppliName(prpJXplanFeeSchema.getAppliName());
		iPrpJXpayRefRecSchema.setInsuredCode(prpJXplanFeeSchema.getInsuredCode());
		iPrpJXpayRefRecSchema.setInsuredName(prpJXplanFeeSchema.getInsuredName());
		iPrpJXpayRefRecSchema.setStartDate(prpJXplanFeeSchema.getStartDate());

		iPrpJXpayRefRecSchema.setEndDate(prpJXplanFeeSchema.getEndDate());
		iPrpJXpayRefRecSchema.setValidDate(prpJXplanFeeSchema.getValidDate());
		iPrpJXpayRefRecSchema.setPayNo(prpJXplanFeeSchema.getPayNo());
		iPrpJXpayRefRecSchema.setCurrency1(prpJXplanFeeSchema.getCurrency1());
		iPrpJXpayRefRecSchema.setPlanFee(prpJXplanFeeSchema.getPlanFee());
		iPrpJXpayRefRecSchema.setPlanDate(prpJXplanFeeSchema.getPlanDate());
		iPrpJXpayRefRecSchema.setComCode(prpJXplanFeeSchema.getComCode());
		iPrpJXpayRefRecSchema.setMakeCom(prpJXplanFeeSchema.getMakeCom());
		iPrpJXpayRefRecSchema.setAgentCode(prpJXplanFeeSchema.getAgentCode());
		iPrpJXpayRefRecSchema.setHandler1Code(prpJXplanFeeSchema.getHandler1Code());
		iPrpJXpayRefRecSchema.setHandlerCode(prpJXplanFeeSchema.getHandlerCode());
		iPrpJXpayRefRecSchema.setUnderWriteDate(prpJXplanFeeSchema.getUnderWriteDate());
		iPrpJXpayRefRecSchema.setCoinsFlag(prpJXplanFeeSchema.getCoinsFlag());
		iPrpJXpayRefRecSchema.setCoinsCode(prpJXplanFeeSchema.getCoinsCode());
		iPrpJXpayRefRecSchema.setCoinsName(prpJXplanFeeSchema.getCoinsName());
		iPrpJXpayRefRecSchema.setCoinsType(prpJXplanFeeSchema.getCoinsType());
		iPrpJXpayRefRecSchema.setBusinessNature(prpJXplanFeeSchema.getBusinessNature());
		iPrpJXpayRefRecSchema.setOthFlag(prpJXplanFeeSchema.getOthFlag());
		iPrpJXpayRefRecSchema.setCarNatureCode(prpJXplanFeeSchema.getCarNatureCode());
		iPrpJXpayRefRecSchema.setUseNatureCode(prpJXplanFeeSchema.getUseNatureCode());
		iPrpJXpayRefRecSchema.setCarProperty(prpJXplanFeeSchema.getCarProperty());
		iPrpJXpayRefRecSchema.setPayComCode(prpJXplanFeeSchema.getPayComCode());
		iPrpJXpayRefRecSchema.setBusinessType(prpJXplanFeeSchema.getBusinessType());
		iPrpJXpayRefRecSchema.setBusinessType1(prpJXplanFeeSchema.getBusinessType1());
		
		//个人人身险结算单 中间结算单号
		iPrpJXpayRefRecSchema.setRecoverySerialNo(prpJXplanFeeSchema.getRecoverySerialNo());
		
		
		iPrpJXpayRefRecSchema.setPayrefState(prpJXplanFeeSchema.getPayrefState());
		//个人人身险结算单 实际收付款处理日期
		iPrpJXpayRefRecSchema.setHandlePayRefDate("1970-01-01");
		//个人人身险结算单 工资理赔费
		iPrpJXpayRefRecSchema.setWageFee(prpJXplanFeeSchema.getWageFee());
		//个人人身险结算单 医疗保险个人费用
		iPrpJXpayRefRecSchema.setMedicalPerFee(prpJXplanFeeSchema.getMedicalPerFee());
		//个人人身险结算单 养老保险个人费用
		iPrpJXpayRefRecSchema.setEndowmentperFee(prpJXplanFeeSchema.getEndowmentperFee());
		//个人人身险结算单 失业保险个人费用
		iPrpJXpayRefRecSchema.setUnemploymentperFee(prpJXplanFeeSchema.getUnemploymentperFee());
		//个人人身险结算单 重疾保险个人费用
		iPrpJXpayRefRecSchema.setSeriousillnessperFee(prpJXplanFeeSchema.getSeriousillnessperFee());
		//个人人身险结算单 社保号当月保费
		iPrpJXpayRefRecSchema.setSocialsecuritynumperFee(prpJXplanFeeSchema.getSocialsecuritynumperFee());
		//个人人身险结算单 年休假个人费用
		iPrpJXpayRefRecSchema.setYearawardperFee(prpJXplanFeeSchema.getYearawardperFee());
		//个人人身险结算单 工会会费
		iPrpJXpayRefRecSchema.setUnionduesFee(prpJXplanFeeSchema.getUnionduesFee());	
		//个人人身险结算单 累计年度个人费用
		iPrpJXpayRefRecSchema.setPersonalFee(prpJXplanFeeSchema.getPersonalfee());
		//个人人身险结算单 所属年月
		iPrpJXpayRefRecSchema.setYearMonth(prpJXplanFeeSchema.getYearMonth());
		// CalcDate is copied too, so conversionJXPayRefRecToJPayRefRec can pass it on.
		iPrpJXpayRefRecSchema.setCalcDate(prpJXplanFeeSchema.getCalcDate());
		
		return iPrpJXpayRefRecSchema;
	}

	/**
	 * Overwrites fields of records already held, pairing plan fee i with held record i. This
	 * object must already hold at least blPrpJXplanFee.getSize() records or getArr throws. Fewer
	 * fields are copied than in genSchema: the car fields, the pay-detail and fee fields and
	 * CalcDate are left as they were.
	 */
	public void genBatchSchema(BLPrpJXplanFee blPrpJXplanFee) throws Exception
	{

		for (int i = 0; i < blPrpJXplanFee.getSize(); i++)
		{
			getArr(i).setCertiType(blPrpJXplanFee.getArr(i).getCertiType());
			getArr(i).setCertiNo(blPrpJXplanFee.getArr(i).getCertiNo());
			getArr(i).setPolicyNo(blPrpJXplanFee.getArr(i).getPolicyNo());
			getArr(i).setSerialNo(blPrpJXplanFee.getArr(i).getSerialNo());
			getArr(i).setPayRefReason(blPrpJXplanFee.getArr(i).getPayRefReason());
			// Resets the pay count to "1" on each matched record, whatever it held.
			getArr(i).setPayRefTimes("1");
			getArr(i).setClaimNo(blPrpJXplanFee.getArr(i).getClaimNo());
			getArr(i).setClassCode(blPrpJXplanFee.getArr(i).getClassCode());
			getArr(i).setRiskCode(blPrpJXplanFee.getArr(i).getRiskCode());

			getArr(i).setAppliCode(blPrpJXplanFee.getArr(i).getAppliCode());
			getArr(i).setAppliName(blPrpJXplanFee.getArr(i).getAppliName());
			getArr(i).setInsuredCode(blPrpJXplanFee.getArr(i).getInsuredCode());
			getArr(i).setInsuredName(blPrpJXplanFee.getArr(i).getInsuredName());
			getArr(i).setStartDate(blPrpJXplanFee.getArr(i).getStartDate());

			getArr(i).setEndDate(blPrpJXplanFee.getArr(i).getEndDate());
			getArr(i).setValidDate(blPrpJXplanFee.getArr(i).getValidDate());
			getArr(i).setPayNo(blPrpJXplanFee.getArr(i).getPayNo());
			getArr(i).setCurrency1(blPrpJXplanFee.getArr(i).getCurrency1());
			getArr(i).setPlanFee(blPrpJXplanFee.getArr(i).getPlanFee());
			getArr(i).setPlanDate(blPrpJXplanFee.getArr(i).getPlanDate());
			getArr(i).setComCode(blPrpJXplanFee.getArr(i).getComCode());
			getArr(i).setMakeCom(blPrpJXplanFee.getArr(i).getMakeCom());
			getArr(i).setAgentCode(blPrpJXplanFee.getArr(i).getAgentCode());
			getArr(i).setHandler1Code(blPrpJXplanFee.getArr(i).getHandler1Code());
			getArr(i).setHandlerCode(blPrpJXplanFee.getArr(i).getHandlerCode());
			getArr(i).setUnderWriteDate(blPrpJXplanFee.getArr(i).getUnderWriteDate());
			getArr(i).setCoinsFlag(blPrpJXplanFee.getArr(i).getCoinsFlag());
			getArr(i).setCoinsCode(blPrpJXplanFee.getArr(i).getCoinsCode());
			getArr(i).setCoinsName(blPrpJXplanFee.getArr(i).getCoinsName());
			getArr(i).setCoinsType(blPrpJXplanFee.getArr(i).getCoinsType());

			getArr(i).setBusinessNature(blPrpJXplanFee.getArr(i).getBusinessNature());
			getArr(i).setOthFlag(blPrpJXplanFee.getArr(i).getOthFlag());
			getArr(i).setPayComCode(blPrpJXplanFee.getArr(i).getPayComCode());
			getArr(i).setBusinessType(blPrpJXplanFee.getArr(i).getBusinessType());
			getArr(i).setBusinessType1(blPrpJXplanFee.getArr(i).getBusinessType1());

		}
	}

	/**
	 * The statement has no GROUP BY, so the database must accept the sum next to the listed
	 * columns for this to run; each row read is mapped to one voucher-level record.
	 */
	public void dropInvioceQuery(String strCondition) throws Exception
	{

		String strSQL = "";
		strSQL = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee " +
			"FROM PrpJxpayRefRec " +
			"WHERE " + strCondition;
		DbPool dbpool = new DbPool();
		// The list is cleared before the pool opens, so a failed open leaves it empty rather than
		// holding old results.
		initArr();
		try
		{
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();

				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
				// A NULL PrintDate becomes the text null; the Currency2 and amount columns are
				// read by names in other letter case, which JDBC column lookup accepts.
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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

	public void commPayQuery(String strCondition) throws Exception
	{

		// One record per voucher and printer group, with PayRefFee and TaxFee each summed over the
		// group's rows.
		String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
			"VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJxpayRefRec "
			+ "WHERE " + strCondition +
			" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
			"VisaHandler,PayRefName";
		DbPool dbpool = new DbPool();
		try
		{
			// Clearing happens inside the try, before the pool opens.
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				// A NULL TaxFee sum reads as 0 and is stored as "0.0".
				iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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

	//专业中介佣金查询
	public void commPayQueryD(String strCondition) throws Exception
	{

		// Same grouping as commPayQuery, but prpjcommissionflog is in FROM with no join condition
		// in the fixed text, so strCondition has to relate it to PrpJxpayRefRec; otherwise each
		// record pairs with every log row and both sums are multiplied by the number of log rows.
		String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
			"VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJxpayRefRec,prpjcommissionflog "
			+ "WHERE " + strCondition +
			" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
			"VisaHandler,PayRefName";
		DbPool dbpool = new DbPool();
		try
		{
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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

	public void commissionStatusQuery(String strCondition) throws Exception{
		// Lists each distinct batch with payee, print date and printer, ordered by visaserialno
		// descending; the order is by the column's own type, so text values sort by characters,
		// not by numeric size.
		String strSqlStatement=	"SELECT visaserialno,payRefName," +
		"printDate,printerCode " +
		" FROM PrpJxpayRefRec WHERE " + strCondition +
		" Group By visaserialno,payRefName,printDate,printerCode " +
		" order by visaserialno desc ";
		DbPool dbpool = new DbPool();
		try
		{
			initArr();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();

				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString("payRefName"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("printDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("printerCode"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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

	/**
	 * 结算单生成与提交
	 * @param calcDate
	 * @param arrCertiType
	 * @param arrCertiNo
	 * @param arrSerialNo
	 * @param arrPayRefReason
	 * @param arrPlanFee
	 * @param arrPayRefFee
	 * @param arrTaxFee
	 * @param arrBusinessFee
	 * @param arrPersonalFee
	 * @param arrConstructionFee
	 * @param arrEducationFee
	 * @param arrAgentCode
	 * @param iPrpJpayRefMainSchema
	 * @return
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public String commissionAndUp(String calcDate,String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo, String[] arrPayRefReason,
			String[] arrPlanFee, String[] arrPayRefFee,
			String[] arrTaxFee, String[] arrBusinessFee,
			String[] arrPersonalFee, String[] arrConstructionFee,
			String[] arrEducationFee, String[] arrAgentCode,
			PrpJpayRefMainSchema iPrpJpayRefMainSchema)
					throws UserException, SQLException, Exception
					{
		// Settles one commission batch in one transaction. A bill number is taken before the
		// transaction; for every certificate the matching plan-fee rows for calcDate are locked,
		// turned into records, checked and updated; then records and fee payments are saved, the
		// approval flow is started, and the bill number is deleted after commit or handed back
		// with putNo on failure. The arrays are read in parallel by index i, so arrCertiType and
		// arrSerialNo must be at least as long as arrCertiNo.
		PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
		BLPrpJXplanFee blPrpJXplanFee = new BLPrpJXplanFee();
		DBPrpJXplanFee dbPrpJXplanFee = null;
		PrpJXplanFeeSchema prpJXplanFeeSchema = null;
		String strPayRefNo = "";// 支付单号
		double dblExchRate = 1.0;
		Bill bill = new Bill();
		String billNo = "";

		// The year is the first four characters of PackageDate, so a date in yyyy-MM-dd form gives
		// that year; fewer than four characters or non-digits throw before any bill number is
		// taken.
		int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPackageDate().substring(0, 4));

		// 取单号
		billNo = bill.getNo("prpjrefrec", "0511", iPrpJpayRefMainSchema.getPackageUnit(), intYear, "00");
		// An empty bill number means the numbering for this unit and year has not been set up; the
		// message uses the first four characters of PackageUnit, which must therefore have at
		// least four.
		if(billNo.equals(""))
			throw new UserException(-98,-1167,"BLPrpJxpayRefRec.commissionSettle",iPrpJpayRefMainSchema.getPackageUnit().substring(0,4)+"0511"+intYear+"单号没有初始化，请联系系统管理员！");
		// 生成赔款保单号
		strPayRefNo = createPayRefNo(billNo, "0511", iPrpJpayRefMainSchema.getPackageUnit());
		DbPool dbpool = new DbPool();
		// Opened outside the try, so a failed open leaves the bill number neither deleted nor
		// returned.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			// Each record added here joins anything the list already held before the call, and the
			// later save inserts all of them.
			for (int i = 0; i < arrCertiNo.length; i++)
			{
				//查询得到个人结算
				blPrpJXplanFee.query(dbpool, " certiNo = '"+escapeSql(arrCertiNo[i])+"' and calcDate = '" +escapeSql(calcDate)+"' and payrefstate in ('00','01')");
  				// Every plan-fee row found for this certificate becomes its own record; its
  				// PayRefReason selects which row gets locked and its PlanFee becomes the amount.
  				for(int num = 0;num < blPrpJXplanFee.getSize();num++){
  					//逐条处理个人结算
  							String strPayRefReason = blPrpJXplanFee.getArr(num).getPayRefReason();  
  							String strPlanFee = blPrpJXplanFee.getArr(num).getPlanFee();
				 
				//锁定结算计划
				dbPrpJXplanFee = new DBPrpJXplanFee();

				// Locks the plan-fee row by the caller's certificate type and serial number at
				// index i plus this row's reason; the database object then carries that row's
				// current values, including its PayRefFee paid so far.
				dbPrpJXplanFee.getInfoForUpdate(dbpool,arrCertiType[i],arrCertiNo[i],arrSerialNo[i],strPayRefReason,calcDate);
				// The locked database object is itself used as the schema; the assignment compiles
				// because DBPrpJXplanFee is a subtype of PrpJXplanFeeSchema.
				prpJXplanFeeSchema = dbPrpJXplanFee;
				
				iPrpJXpayRefRecSchema = genSchema(prpJXplanFeeSchema);

				//取支付次数
				iPrpJXpayRefRecSchema.setPayRefTimes(getPayRefTimes(dbpool, iPrpJXpayRefRecSchema));

				// 币别
				iPrpJXpayRefRecSchema.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
				// 原始币种金额(汇率=1)
				iPrpJXpayRefRecSchema.setPlanFee(strPlanFee);

				//本次金额-折合人民币
				iPrpJXpayRefRecSchema.setPayRefFee(strPlanFee);

				// 计算实际汇率
				dblExchRate = 1.0;
				// PayRefFee and PlanFee were both just set to strPlanFee, so when the currencies
				// differ the ratio is that amount divided by itself: 250/250 gives 1.0, rounded to
				// 8 and then 4 places it stays 1.0. A plan fee of 0 gives 0.0/0.0, which is NaN in
				// Java and is stored as the text NaN.
				if (!iPrpJXpayRefRecSchema.getCurrency1().equals(iPrpJXpayRefRecSchema.getCurrency2()))
				{
					dblExchRate = Double.parseDouble(iPrpJXpayRefRecSchema.getPayRefFee()) / Double.parseDouble(iPrpJXpayRefRecSchema.getPlanFee());
					dblExchRate = Str.round(Str.round(dblExchRate,8),4);
				}
				iPrpJXpayRefRecSchema.setExchangeRate(""+dblExchRate);

				iPrpJXpayRefRecSchema.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
				iPrpJXpayRefRecSchema.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
				iPrpJXpayRefRecSchema.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
				iPrpJXpayRefRecSchema.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
				iPrpJXpayRefRecSchema.setPrintDate(iPrpJpayRefMainSchema.getPrintDate());
				iPrpJXpayRefRecSchema.setPrinterCode(iPrpJpayRefMainSchema.getPrinterCode());

				//凭证号码
				iPrpJXpayRefRecSchema.setVisaCode("PERFORMANCE"); 
				iPrpJXpayRefRecSchema.setVisaName("绩效结算单");
				// All records of this call share the one new payment number as VisaSerialNo; it is
				// the batch key that applyPay and the updateFlag methods look for.
				iPrpJXpayRefRecSchema.setVisaSerialNo(strPayRefNo);//佣金票据批次号---赔款保单号
				
				//是否已经生成
				iPrpJXpayRefRecSchema.setPayCommissionFlag("0");

				// Added to the list now but inserted only by the save after the loop, so a later
				// failure leaves nothing written.
				setArr(iPrpJXpayRefRecSchema);

				// Only plan fees of certificate type "F" get the CNY amount and the rate written
				// back.
				if (dbPrpJXplanFee.getCertiType().equals("F"))
				{
					dbPrpJXplanFee.setPlanFeeCNY(iPrpJXpayRefRecSchema.getPayRefFee());
					dbPrpJXplanFee.setExchangeRate(iPrpJXpayRefRecSchema.getExchangeRate());
				}

				// Adds this record's amount to what the plan fee has already paid, then refuses if
				// the total's magnitude passes the plan: plan 100, paid 60, new 50 gives 110,
				// which is above 100, so UserException is thrown and the whole transaction rolls
				// back, the bill number included.
				dbPrpJXplanFee.setPayRefFee(""+(Double.parseDouble(dbPrpJXplanFee.getPayRefFee()) + Double.parseDouble(iPrpJXpayRefRecSchema.getPlanFee())));
				if (Math.abs(Double.parseDouble(dbPrpJXplanFee.getPayRefFee())) > Math.abs(Double.parseDouble(dbPrpJXplanFee.getPlanFee())))
					throw new UserException(-96,-1167,"",iPrpJXpayRefRecSchema.getCertiNo()+"已经生成结算单！");
				dbPrpJXplanFee.update(dbpool);
			}
  				}
			// Inserts every record collected in the loop, all inside the open transaction.
			save(dbpool);
			// Only element 0 gets the batch number before the fee payment records are saved on the
			// same pool.
			if(blPrpJsxfPay.getSize()>0){
				blPrpJsxfPay.getArr(0).setVisaSerialNo(strPayRefNo);
				blPrpJsxfPay.save(dbpool);
			}

			String[] arrVisaSerialNo = {strPayRefNo}; // 佣金票据批次号
			// The payee name comes from the agent of the last plan-fee row handled in the loops;
			// if no row matched for any certificate, prpJXplanFeeSchema is still null here, the
			// call throws, and everything rolls back.
			String[] arrPayRefName1 = {new BLPrpDagent().translateCode(prpJXplanFeeSchema.getAgentCode(),true)};

			//发送佣金审批流程
			applyPay(dbpool, arrVisaSerialNo, arrPayRefName1, arrPlanFee,arrCertiType,prpJXplanFeeSchema);
			dbpool.commitTransaction();
			dbpool.close();

			// The bill number is deleted only after commit; each catch below hands it back with
			// putNo so it can be used again.
			bill.deleteNo("prpjrefrec", billNo);
		}
		catch (UserException userexception)
		{
			dbpool.rollbackTransaction();
			bill.putNo("prpjrefrec", billNo);
			throw userexception;
		}
		catch (SQLException sqlexception)
		{
			dbpool.rollbackTransaction();
			bill.putNo("prpjrefrec", billNo);
			throw sqlexception;
		}
		catch (Exception exception)
		{
			dbpool.rollbackTransaction();
			bill.putNo("prpjrefrec", billNo);
			throw exception;
		}
		finally
		{
			dbpool.close();
		}
		// Returns the payment number that was used as VisaSerialNo for every record.
		return strPayRefNo;
					}

	/**
	 * Creates one payment number, one main record and one settlement record per entry of the
	 * parallel arrays, all in one transaction. The template supplies operator, unit, date,
	 * currency, exchange rate and certificate type. Records are addressed as getArr(i), so the
	 * list must be empty on entry for the i-th appended record to sit at index i.
	 */
	public void genBatchFeeInvioce(String[] arrCertiType,String[] arrCertiNo,String[] arrSerialNo, String[] arrPayRefReason, PrpJXpayRefRecSchema iPrpJXpayRefRecSchema) throws UserException, SQLException, Exception
	{

		int i = 0;
		BLPrpJXplanFee iBLPrpJXplanFee = null;
		DBPrpJXplanFee dbPrpJXplanFee = null;
		PrpJXplanFeeSchema prpJXplanFeeSchema = new PrpJXplanFeeSchema();
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		PrpJpayRefMainSchema prpJpayRefMainSchema = null;
		String strCondition = "";
		Bill bill = new Bill();
		String billNo = "";
		Vector billNos = new Vector();
		// OperateDate must begin with a four-digit year; it picks the numbering year for every
		// bill number taken below.
		int intYear = Integer.parseInt(iPrpJXpayRefRecSchema.getOperateDate().substring(0, 4));
		String strPayRefNo = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			for (i = 0; i < arrCertiType.length; i++)
			{
				// 取单号
				billNo = bill.getNo("prpjrefrec", "0501", iPrpJXpayRefRecSchema.getOperateUnit(), intYear, "00");
				billNos.add(billNo);
				// 生成赔款保单号
				strPayRefNo = createPayRefNo(billNo, "0501", iPrpJXpayRefRecSchema.getOperateUnit());

				String strPayRefName = "";
				String strPayRefNoType = "";
				double dbPayRefFee = 0;

				iBLPrpJXplanFee = new BLPrpJXplanFee();

				strCondition = " CertiType='"+escapeSql(arrCertiType[i])+"' AND CertiNo='"+escapeSql(arrCertiNo[i])+"' AND SerialNo='"+escapeSql(arrSerialNo[i])+"' AND PayRefReason='"+escapeSql(arrPayRefReason[i])+"' ";
				// Loads the plan fee for all four keys of entry i; only the first match is used
				// below.
				iBLPrpJXplanFee.query(strCondition, 0);

				// The new record is appended and then read back as getArr(i), which relies on the
				// list being empty on entry.
				setArr(genSchema(iBLPrpJXplanFee.getArr(0)));

				getArr(i).setOperateDate(iPrpJXpayRefRecSchema.getOperateDate());
				getArr(i).setOperateUnit(iPrpJXpayRefRecSchema.getOperateUnit());
				getArr(i).setOperatorCode(iPrpJXpayRefRecSchema.getOperatorCode());

				//赔款保单号
				getArr(i).setPayRefNo(strPayRefNo);
				getArr(i).setCurrency2(iPrpJXpayRefRecSchema.getCurrency2());

				// 汇率
				getArr(i).setExchangeRate(iPrpJXpayRefRecSchema.getExchangeRate());

				// 金额(折合人民币)
				dbPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) * Double.parseDouble(iPrpJXpayRefRecSchema.getExchangeRate());
				getArr(i).setPayRefFee(""+dbPayRefFee);

				// The template's certificate type, not the record's, picks the payee: "S" takes
				// the agent name translated by BLPrpDagent and payment-number type "3"; any other
				// value takes the insured name and type "4".
				if (iPrpJXpayRefRecSchema.getCertiType().equals("S"))
				{
					BLPrpDagent blPrpDagent = new BLPrpDagent();

					strPayRefName = blPrpDagent.translateCode(getArr(i).getAgentCode(), true);
					strPayRefNoType = "3";

				}
				else
				{
					strPayRefName = getArr(i).getInsuredName();
					strPayRefNoType = "4";
				}

				// 赔款单位
				getArr(i).setPayRefName(strPayRefName);

				// One main record per entry, with serial number "1" and the same CNY amount as the
				// settlement record.
				prpJpayRefMainSchema = new PrpJpayRefMainSchema();

				prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
				prpJpayRefMainSchema.setSerialNo("1");
				prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
				prpJpayRefMainSchema.setPayRefName(strPayRefName);
				prpJpayRefMainSchema.setPackageCode(iPrpJXpayRefRecSchema.getOperatorCode());
				prpJpayRefMainSchema.setPackageUnit(iPrpJXpayRefRecSchema.getOperateUnit());
				prpJpayRefMainSchema.setPackageDate(iPrpJXpayRefRecSchema.getOperateDate());
				prpJpayRefMainSchema.setCurrency2(iPrpJXpayRefRecSchema.getCurrency2());
				prpJpayRefMainSchema.setPayRefFee(""+dbPayRefFee);
				prpJpayRefMainSchema.setPrintDate(iPrpJXpayRefRecSchema.getOperateDate());
				prpJpayRefMainSchema.setPrinterCode(iPrpJXpayRefRecSchema.getOperatorCode());

				blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

				prpJXplanFeeSchema = iBLPrpJXplanFee.getArr(0);
				dbPrpJXplanFee = new DBPrpJXplanFee();
				dbPrpJXplanFee.setSchema(prpJXplanFeeSchema);

				// Checks received premium for the policy before the plan fee is updated; it throws
				// only for certificate type "E", which rolls back everything done so far.
				isRealPayRef(dbpool, getArr(i));

				// The plan fee's paid amount is set to this record's plan fee, replacing the
				// previous value rather than adding to it as commissionAndUp does.
				dbPrpJXplanFee.setPayRefFee(getArr(i).getPlanFee());
				dbPrpJXplanFee.update(dbpool);
			}
			// Main records are saved before the settlement records, both inside the transaction.
			blPrpJpayRefMain.save(dbpool);
			save(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
			// Bill numbers are deleted only after a successful commit; each catch hands them all
			// back through putNos.
			for (i = 0; i < billNos.size(); i++)
				bill.deleteNo("prpjrefrec", (String) billNos.get(i));
		}
		catch (UserException userexception)
		{
			dbpool.rollbackTransaction();
			putNos(bill, billNos);
			throw userexception;
		}
		catch (SQLException sqlexception)
		{
			dbpool.rollbackTransaction();
			putNos(bill, billNos);
			throw sqlexception;
		}
		catch (Exception exception)
		{
			dbpool.rollbackTransaction();
			putNos(bill, billNos);
			throw exception;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Hands back every bill number taken in genBatchFeeInvioce so a failed run does not use them
	 * up; an exception from putNo stops the loop and leaves later numbers untouched.
	 */
	private static void putNos(Bill bill, Vector billNos) throws Exception
	{
		for (int i = 0; i < billNos.size(); i++)
			bill.putNo("prpjrefrec", (String) billNos.get(i));
	}

	/**
	 * Deletes iRiskCode wherever it directly follows iComCode: bill "AB0511X7" with company "AB"
	 * and code "0511" gives "ABX7". replaceAll treats the joined text as a regular expression and
	 * replaces every match, so characters with regex meaning in either code change what matches.
	 */
	public String createPayRefNo(String iBillNo, String iRiskCode, String iComCode) throws Exception
	{
		String strPayRefNo = "";
		strPayRefNo = iBillNo.replaceAll( iComCode+iRiskCode, iComCode);
		return strPayRefNo;
	}

	/**
	 * Sums RealPayRefFee over the policy's plan-fee rows of type 'P'. For certificate types "S"
	 * and "E" only the row with the same PayNo counts, and PayNo must then parse as an integer;
	 * every other type sums all pay numbers. Only type "E" can throw; a shortfall for any other
	 * type passes silently.
	 */
	public void isRealPayRef(DbPool dbpool, PrpJXpayRefRecSchema iSchema) throws UserException, Exception
	{
		double dblRealPayRefFee = 0.;
		String strSQL = "";

		if (!iSchema.getCertiType().equals("S") && !iSchema.getCertiType().equals("E"))
			strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo='" + escapeSql(iSchema.getPolicyNo()) + "'";
		else
			strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo='" + escapeSql(iSchema.getPolicyNo()) + "' AND PayNo=" + Integer.parseInt(iSchema.getPayNo());

		ResultSet rs = dbpool.query(strSQL);
		// An aggregate query always returns one row, and a NULL sum reads as 0, so a policy with
		// no receipts gives 0.
		if (rs.next())
			dblRealPayRefFee = rs.getDouble(1);
		rs.close();

		// A zero receipt is only logged; the comparison below decides whether anything is thrown.
		if(dblRealPayRefFee==0)
		{
			logger.error("保单" + iSchema.getPolicyNo() + "未做收付款确认！");
		}

		// Compares receipts with the magnitude of the plan fee: receipts 80 against a plan fee of
		// -100 gives 80 < 100, which throws for type "E".
		if (dblRealPayRefFee < Math.abs(Double.parseDouble(iSchema.getPlanFee())))
		{
			String strMessage = "";
			if (iSchema.getCertiType().equals("E"))
			{
				strMessage = "实际收款("+dblRealPayRefFee+")小于本次付款!";
				throw new UserException(-96,-1167,"BLPrpJpayRefRec.genBatchInvoice()","保单" + iSchema.getPolicyNo() + strMessage);
			}
		}
	}

	/**
	 * 经接口传入参数生成结算单对象
	 * @param iSchema
	 * @return
	 * @throws Exception
	 */
	public PrpJXpayRefRecSchema evaluate(PrpJplanFeeSchema iSchema) throws Exception
	{
		// Builds a new settlement record from a PrpJplanFeeSchema passed in from an interface.
		// Unlike genSchema it also copies ContractNo and takes PayRefDate from the underwriting
		// date, and it leaves out the pay-detail and fee fields.
		PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();

		iPrpJXpayRefRecSchema.setCertiType(iSchema.getCertiType());
		iPrpJXpayRefRecSchema.setCertiNo(iSchema.getCertiNo());
		iPrpJXpayRefRecSchema.setPolicyNo(iSchema.getPolicyNo());
		iPrpJXpayRefRecSchema.setSerialNo(iSchema.getSerialNo());
		iPrpJXpayRefRecSchema.setPayRefReason(iSchema.getPayRefReason());
		iPrpJXpayRefRecSchema.setPayRefTimes("1");
		iPrpJXpayRefRecSchema.setClaimNo(iSchema.getClaimNo());
		iPrpJXpayRefRecSchema.setClassCode(iSchema.getClassCode());
		iPrpJXpayRefRecSchema.setRiskCode(iSchema.getRiskCode());

		iPrpJXpayRefRecSchema.setContractNo(iSchema.getContractNo());
		iPrpJXpayRefRecSchema.setAppliCode(iSchema.getAppliCode());
		iPrpJXpayRefRecSchema.setAppliName(iSchema.getAppliName());
		iPrpJXpayRefRecSchema.setInsuredCode(iSchema.getInsuredCode());
		iPrpJXpayRefRecSchema.setInsuredName(iSchema.getInsuredName());
		iPrpJXpayRefRecSchema.setStartDate(iSchema.getStartDate());

		iPrpJXpayRefRecSchema.setEndDate(iSchema.getEndDate());
		iPrpJXpayRefRecSchema.setValidDate(iSchema.getValidDate());
		iPrpJXpayRefRecSchema.setPayNo(iSchema.getPayNo());
		iPrpJXpayRefRecSchema.setCurrency1(iSchema.getCurrency1());
		iPrpJXpayRefRecSchema.setPlanFee(iSchema.getPlanFee());
		iPrpJXpayRefRecSchema.setPlanDate(iSchema.getPlanDate());
		iPrpJXpayRefRecSchema.setComCode(iSchema.getComCode());
		iPrpJXpayRefRecSchema.setMakeCom(iSchema.getMakeCom());
		iPrpJXpayRefRecSchema.setAgentCode(iSchema.getAgentCode());
		iPrpJXpayRefRecSchema.setHandler1Code(iSchema.getHandler1Code());
		iPrpJXpayRefRecSchema.setHandlerCode(iSchema.getHandlerCode());
		iPrpJXpayRefRecSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
		iPrpJXpayRefRecSchema.setCoinsFlag(iSchema.getCoinsFlag());
		iPrpJXpayRefRecSchema.setCoinsCode(iSchema.getCoinsCode());
		iPrpJXpayRefRecSchema.setCoinsName(iSchema.getCoinsName());
		iPrpJXpayRefRecSchema.setCoinsType(iSchema.getCoinsType());
		iPrpJXpayRefRecSchema.setPayRefDate(iSchema.getUnderWriteDate());
		//核保日期为空时实际收付款处理日期取1970-01-01
		String strPayRefDate="";
		strPayRefDate=iSchema.getUnderWriteDate();
		// A null or empty underwriting date falls back to the fixed default date, so
		// HandlePayRefDate is never left empty.
		if(null != strPayRefDate && !"".equals(strPayRefDate))
		{
			iPrpJXpayRefRecSchema.setHandlePayRefDate(strPayRefDate);
		}else
		{
			iPrpJXpayRefRecSchema.setHandlePayRefDate("1970-01-01");
		}
		
		
		
		iPrpJXpayRefRecSchema.setBusinessNature(iSchema.getBusinessNature());
		iPrpJXpayRefRecSchema.setOthFlag(iSchema.getOthFlag());
		iPrpJXpayRefRecSchema.setCarNatureCode(iSchema.getCarNatureCode());
		iPrpJXpayRefRecSchema.setUseNatureCode(iSchema.getUseNatureCode());
		iPrpJXpayRefRecSchema.setCarProperty(iSchema.getCarProperty());
		iPrpJXpayRefRecSchema.setPayComCode(iSchema.getPayComCode());
		iPrpJXpayRefRecSchema.setBusinessType(iSchema.getBusinessType());
		iPrpJXpayRefRecSchema.setBusinessType1(iSchema.getBusinessType1());

		return iPrpJXpayRefRecSchema;
	}
	/**
	 * 返回支付次数
	 * @param dbpool
	 * @param iSchema
	 * @return
	 * @throws Exception
	 */
	public String getPayRefTimes(DbPool dbpool, PrpJXpayRefRecSchema iSchema) throws Exception
	{
		// Converts the count from DBPrpJXpayRefRec.getPayRefTimes into text for setPayRefTimes.
		DBPrpJXpayRefRec DBPrpJXpayRefRec1 = new DBPrpJXpayRefRec();

		int intPayRefTimes = DBPrpJXpayRefRec1.getPayRefTimes(dbpool, iSchema);

		return ""+intPayRefTimes;
	}

	public void queryVerified(String strCondition) throws Exception
	{
		// One record per payment number, applicant, currency, payment date and PayRefCode, with
		// PayRefFee summed; strCondition must be a complete condition since it follows AND.
		String strSQL = "SELECT PrpJxpayRefRec.PayRefNo,PrpJxpayRefRec.AppliCode,PrpJxpayRefRec.AppliName,PrpJxpayRefRec.Currency2,PrpJpayRefMain.PayRefDate,PrpJpayRefMain.PayRefCode,SUM(PrpJxpayRefRec.PayRefFee) AS PayRefFee "+
		"FROM PrpJxpayRefRec,PrpJpayRefMain "+
		"WHERE PrpJpayRefMain.PayRefNo=PrpJxpayRefRec.PayRefNo  AND "+ strCondition +
		" GROUP BY PrpJxpayRefRec.PayRefNo,PrpJxpayRefRec.AppliName,PrpJxpayRefRec.AppliCode,"+
		"PrpJxpayRefRec.Currency2,PrpJpayRefMain.PayRefDate,PrpJpayRefMain.PayRefCode";

		DbPool dbpool = new DbPool();

		// The list is not cleared, so rows are appended to records already held; the open sits
		// outside the try, so a failed open throws without reaching the catches.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			PrpJXpayRefRecSchema PrpJXpayRefRecSchema1 = null;
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next())
			{
				PrpJXpayRefRecSchema1 = new PrpJXpayRefRecSchema();

				PrpJXpayRefRecSchema1.setPayRefNo(resultSet.getString("PayRefNo"));
				PrpJXpayRefRecSchema1.setAppliCode(resultSet.getString("AppliCode"));
				PrpJXpayRefRecSchema1.setAppliName(resultSet.getString("AppliName"));
				PrpJXpayRefRecSchema1.setCurrency2(resultSet.getString("Currency2"));
				PrpJXpayRefRecSchema1.setPayRefDate(""+resultSet.getDate("PayRefDate"));
				// PayRefCode is carried in the PrinterCode field.
				PrpJXpayRefRecSchema1.setPrinterCode(resultSet.getString("PayRefCode"));
				PrpJXpayRefRecSchema1.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				setArr(PrpJXpayRefRecSchema1);
			}
			resultSet.close();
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


  	public void commPrintQuery(String visaserialno)throws SQLException,ClassNotFoundException,UserException,Exception{
				// Lists one batch's records for printing, sorted by risk and company and by PayNo
				// descending. The subquery fetches the CNY plan fee of the matching 'W' plan-fee
				// row outside reasons T60 and T62, using realpayreffee instead when PlanfeeCNY is
				// 0; it must find at most one row per record or the database rejects the
				// statement.
				String strSQL = "SELECT PrpJxpayRefRec.CertiType,PrpJxpayRefRec.CertiNo,PrpJxpayRefRec.RiskCode,PrpJxpayRefRec.InsuredName,"+
				"PrpJxpayRefRec.Currency1,PrpJxpayRefRec.Currency2,PrpJxpayRefRec.PayNo,PrpJxpayRefRec.OthFlag,PrpJxpayRefRec.PayRefFee,PrpJxpayRefRec.PlanFee,PrpJxpayRefRec.ComCode,PrpJxpayRefRec.Handler1Code,PrpJxpayRefRec.Remark,PrpJxpayRefRec.ExchangeRate,PrpJxpayRefRec.TaxFee,"+
				"(select decode(fe.PlanfeeCNY,0,fe.realpayreffee,fe.PlanfeeCNY)   From prpjxplanfee fe   Where fe.certino=Prpjxpayrefrec.Certino "
				+ "And fe.certitype In ('W')"
				+ "        And Prpjxpayrefrec.Serialno = fe.Serialno  "
				+ "\t   And Prpjxpayrefrec.Payrefreason = fe.payrefreason"
				+ "\t      And fe.Payrefreason Not In ('T60', 'T62')) As planfeecny"
				+ " FROM PrpJxpayRefRec "+
				" WHERE VisaSerialNo='"+escapeSql(visaserialno)+"'  "+
				" ORDER BY  RiskCode,ComCode,PayNo DESC" ;
				DbPool dbpool = new DbPool();
				initArr();
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				try{
				PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
				ResultSet resultSet = dbpool.query(strSQL);
				// Logs the statement text only after it has run, so a failing statement is not
				// logged.
				logger.info(strSQL);
				while(resultSet.next()){
					iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
					iPrpJXpayRefRecSchema.setCertiType(resultSet.getString("CertiType"));
					iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("CertiNo"));
					iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString("RiskCode"));
					iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString("InsuredName"));
					iPrpJXpayRefRecSchema.setCurrency1(resultSet.getString("Currency1"));
					iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
					iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("Currency2"));
					iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getString("PayRefFee"));
					iPrpJXpayRefRecSchema.setPlanFee(resultSet.getString("PlanFee"));
					iPrpJXpayRefRecSchema.setComCode(resultSet.getString("ComCode"));
					iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString("Handler1Code"));
					iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
					iPrpJXpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
					iPrpJXpayRefRecSchema.setRemark(resultSet.getString("Remark"));
					// The exchange rate is kept only when the two currencies differ and left empty
					// otherwise; a null Currency1 throws NullPointerException here.
					if (!iPrpJXpayRefRecSchema.getCurrency1().equals(iPrpJXpayRefRecSchema.getCurrency2())){
						iPrpJXpayRefRecSchema.setExchangeRate(""+resultSet.getDouble("ExchangeRate"));
					} else {
						iPrpJXpayRefRecSchema.setExchangeRate("");
					}
					iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
					// The CNY plan fee from the subquery is carried in SerialNo, so the record's
					// real serial number is not loaded.
					iPrpJXpayRefRecSchema.setSerialNo(""+resultSet.getDouble("PlanFeeCNY"));
					setArr(iPrpJXpayRefRecSchema);
				}
				resultSet.close();
				dbpool.close();
			}catch(SQLException sqlException){
				dbpool.close();
				throw sqlException;
			}catch(NamingException namingException){
				dbpool.close();
				throw namingException;
			}catch(Exception e){
				dbpool.close();
				throw e;
			}finally{
				dbpool.close();
			}
  	}
    /**
     * 代理手续费打印
     * @param visaserialno
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public void commAgentSearchFeePrintQuery(String visaserialno)
        throws SQLException, ClassNotFoundException, UserException, Exception
    {
        // Same listing and order as commPrintQuery without tax or CNY plan fee, but with the
        // paying company code; the exchange rate is again kept only when the currencies differ.
        String strSQL =
            "SELECT PrpJxpayRefRec.CertiType,PrpJxpayRefRec.CertiNo,PrpJxpayRefRec.RiskCode,PrpJxpayRefRec.InsuredName,"
            + "PrpJxpayRefRec.Currency1,PrpJxpayRefRec.Currency2,PrpJxpayRefRec.PayNo,PrpJxpayRefRec.OthFlag,PrpJxpayRefRec.PayRefFee,PrpJxpayRefRec.PlanFee,PrpJxpayRefRec.ComCode,PrpJxpayRefRec.paycomcode,PrpJxpayRefRec.Handler1Code,PrpJxpayRefRec.Remark,PrpJxpayRefRec.ExchangeRate "
            + " FROM PrpJxpayRefRec "
            + " WHERE VisaSerialNo='" + escapeSql(visaserialno) + "'  "
            + " ORDER BY  RiskCode,ComCode,PayNo DESC";
        DbPool dbpool = new DbPool();
        initArr();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            logger.info(strSQL);
            while (resultSet.next())
            {
                iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
                iPrpJXpayRefRecSchema.setCertiType(resultSet.getString(
                    "CertiType"));
                iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("CertiNo"));
                iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString(
                    "RiskCode"));
                iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString(
                    "InsuredName"));
                iPrpJXpayRefRecSchema.setCurrency1(resultSet.getString(
                    "Currency1"));
                iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
                iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString(
                    "Currency2"));
                iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getString(
                    "PayRefFee"));
                iPrpJXpayRefRecSchema.setPlanFee(resultSet.getString("PlanFee"));
                iPrpJXpayRefRecSchema.setComCode(resultSet.getString("ComCode"));
                iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString("paycomcode"));
                iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString(
                    "Handler1Code"));
                iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
                iPrpJXpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
				iPrpJXpayRefRecSchema.setRemark(resultSet.getString("Remark"));

                if (!iPrpJXpayRefRecSchema.getCurrency1().equals(
                    iPrpJXpayRefRecSchema.getCurrency2()))
                {
                    iPrpJXpayRefRecSchema.setExchangeRate(resultSet.getDouble(
                        "ExchangeRate") + "");
                }
                else
                {
                    iPrpJXpayRefRecSchema.setExchangeRate("");
                }
                setArr(iPrpJXpayRefRecSchema);
            }
            resultSet.close();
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
  	public  String translateComCode(String UserCode)throws SQLException,ClassNotFoundException,UserException,Exception{
  		DbPool dbpool = new DbPool();
  		String comCName = "";
  		// Looks up the company name of the user's company in one statement; the inner select must
  		// return at most one company code or the database rejects it.
  		String strSQL =
  			"Select prpdcompany.comcname "+
  			"From prpdcompany "+
  			"Where Comcode=(Select comcode From prpduser Where userCode='"+ escapeSql(UserCode) + "')";
  		try{
  				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
  				ResultSet resultSet = dbpool.query(strSQL);
  				if(resultSet.next()){
  					comCName = resultSet.getString(1);
  					resultSet.close();
  				}
  		}catch(SQLException sqlException){
  			dbpool.close();
  		  	throw sqlException;
  		}catch(NamingException namingException){
  			dbpool.close();
  		   	throw namingException;
  		}catch(Exception e){
  		   	dbpool.close();
  		   	throw e;
  		}finally{
  			dbpool.close();
  		}
        // Stays empty when the user or the company is not found.
        return comCName;
  	}
	//查询业务明细
	public void queryRealRec(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {

		// Loads one page of business detail rows joined to their main records;
		// PageQuery.getPageSQL wraps the statement for page intPageNum of size intPageCount, and
		// the pool is closed in finally on every path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		ResultSet rs = null;
		PageQuery uiPagination=new PageQuery();
		
		try {
			initArr();
             String strSQL =
                 " SELECT DISTINCT PrpJxpayRefRec.CertiNo,PrpJxpayRefRec.PolicyNo,PrpJxpayRefRec.ClassCode, PrpJxpayRefRec.AppliName,PrpJxpayRefRec.Handler1Code, PrpJxpayRefRec.ComCode,PrpJxpayRefRec.BusinessNature, PrpJxpayRefRec.AgentCode,PrpJxpayRefRec.OthFlag, PrpJxpayRefRec.PayNo,PrpJxpayRefRec.Currency1, PrpJxpayRefRec.PlanFee,PrpJxpayRefRec.InsuredName, PrpJxpayRefRec.RiskCode,PrpJxpayRefRec.PayRefReason, "
            		 + "PrpJxpayRefRec.PayRefDate,PrpJxpayRefRec.Currency2, PrpJxpayRefRec.PayRefFee,PrpJxpayRefRec.VisaSerialNo, PrpJxpayRefRec.PayComCode,PrpJxpayRefRec.PayRefNo, PrpJxpayRefRec.PayRefName,PrpJpayRefMain.PayRefCode " +
            " FROM PrpJxpayRefRec,PrpJpayRefMain " +
                 " WHERE  PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo AND " +iWherePart;
			strSQL=uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			rs = dbpool.query(strSQL);
			PrpJXpayRefRecSchema schema = null;
			// 支付次数
			String strPayCount="";
			while (rs.next()) {
				schema = new PrpJXpayRefRecSchema();

				schema.setCertiNo(rs.getString("CertiNo"));	//业务号
				schema.setPolicyNo(rs.getString("PolicyNo"));	//保单号
				schema.setAppliName(rs.getString("AppliName"));	//投保人
				schema.setClassCode(rs.getString("ClassCode"));	//险类代码
				schema.setComCode(rs.getString("ComCode"));	//出单机构
				schema.setBusinessNature(rs.getString("BusinessNature"));	//业务来源
				schema.setAgentCode(rs.getString("AgentCode"));	//代理人号

				// The pay count is the integer in OthFlag's first two characters, so "03…" gives
				// "3"; a null OthFlag counts as "1", and a value shorter than two characters or
				// not numeric there throws.
				if (rs.getString("OthFlag")!=null) {
					strPayCount=String.valueOf(Integer.parseInt(rs.getString("OthFlag").substring(0,2)));
				}else{
					strPayCount="1";
				}
				// PayNo then holds a combined text: pay number 2 with count 3 is stored as "2/3".
				schema.setPayNo(rs.getString("PayNo")+"/"+strPayCount);	//支付序号/支付次数

				schema.setPlanFee(rs.getString("PlanFee")); //金额
				schema.setInsuredName(rs.getString("InsuredName")); //被保险人
				schema.setRiskCode(rs.getString("RiskCode")); //险种代码
				schema.setPayRefReason(rs.getString("PayRefReason")); //收付原因
				schema.setPayRefDate(""+rs.getDate("PayRefDate"));		//收付日期
				schema.setCurrency1(rs.getString("Currency1"));	//币种

				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));	//收付金额
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));	//票据批次号
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setHandler1Code(rs.getString("Handler1Code"));	//归属业务员代码
				// PayRefCode from the main record is carried in HandlerCode.
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setPayComCode(rs.getString("PayComCode"));	//支付机构
				schema.setPayRefNo(rs.getString("PayRefNo"));

				setArr(schema);
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			dbpool.close();

		}
	}
	/**
	 * 根据号码查询车牌号
	 */
  	public String transsCarCode(String licenseNo)throws SQLException,ClassNotFoundException,UserException,Exception{
  		// Returns the LicenseNo that DBPrpCitemCar holds after getInfo with the argument and "1";
  		// any exception from getInfo is rethrown after the pool is closed.
  		DbPool dbpool = new DbPool();
  		DBPrpCitemCar dbPrpCitemCar = null;
  		try{
  			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
  			dbPrpCitemCar = new DBPrpCitemCar();
  			dbPrpCitemCar.getInfo(licenseNo,"1");
  		}catch(Exception e){
  		   	throw e;
  		}finally{
  			dbpool.close();
  		}
        return dbPrpCitemCar.getLicenseNo();
  	}
	//查询凭证信息
	public void queryCommRealRec(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {

		// One page of batch totals per payee, batch, currency, payment date and PayRefCode, with
		// PayRefFee summed; an inner join, so records without a main row are left out.
		DbPool dbpool = new DbPool();
		PageQuery uiPagination=new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			initArr();
            String strSQL =
                " SELECT DISTINCT PrpJxpayRefRec.PayRefName,PrpJxpayRefRec.VisaSerialNo,"
                + " SUM(PrpJxpayRefRec.PayRefFee) AS PayRefFee,PrpJxpayRefRec.PayRefDate,"
                + " PrpJpayRefMain.PayRefCode,PrpJxpayRefRec.Currency2 "
                + " FROM PrpJxpayRefRec,PrpJpayRefMain "
                + " WHERE PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo  AND "
                + iWherePart + " GROUP BY PrpJxpayRefRec.PayRefName,"
                + "PrpJxpayRefRec.VisaSerialNo,PrpJxpayRefRec.Currency2,"
                + " PrpJxpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode"
                + " ORDER BY PrpJxpayRefRec.PayRefName,"
                + "PrpJxpayRefRec.VisaSerialNo,PrpJxpayRefRec.PayRefDate ";
			strSQL=uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
			ResultSet rs = dbpool.query(strSQL);
			PrpJXpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJXpayRefRecSchema();

				schema.setPayRefName(rs.getString("PayRefName"));//佣金代理票据批次所属代理人
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));//票据批次号
				schema.setPayRefDate(""+rs.getDate("PayRefDate"));//代理人支付时间
				// PayRefCode is carried in HandlerCode, and the summed amount is read as text, so
				// its format is whatever the driver produces.
				schema.setHandlerCode(rs.getString("PayRefCode"));//打印单位代码
				schema.setCurrency2(rs.getString("Currency2"));//币种
				schema.setPayRefFee(rs.getString("PayRefFee"));//支付金额

				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void queryCommRealRec2(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {

		// Same as queryCommRealRec except for the outer join below.
		DbPool dbpool = new DbPool();
		PageQuery uiPagination=new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			initArr();
             // The (+) marks an Oracle outer join, so records without a main row are kept with a
             // null PayRefCode; a test on PrpJpayRefMain columns in iWherePart without (+) removes
             // those rows again.
             String strSQL =
                 " SELECT DISTINCT PrpJxpayRefRec.PayRefName,PrpJxpayRefRec.VisaSerialNo, SUM(PrpJxpayRefRec.PayRefFee) AS PayRefFee," +
                 "PrpJxpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJxpayRefRec.Currency2 " +
                 " FROM PrpJxpayRefRec,PrpJpayRefMain " +
                 " WHERE PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo(+)  AND " +
                 iWherePart +
                 " GROUP BY PrpJxpayRefRec.PayRefName,PrpJxpayRefRec.VisaSerialNo,PrpJxpayRefRec.Currency2," +
                 " PrpJxpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode"+
                 " ORDER BY PrpJxpayRefRec.PayRefName,PrpJxpayRefRec.VisaSerialNo,PrpJxpayRefRec.PayRefDate ";
			strSQL=uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJXpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJXpayRefRecSchema();

				schema.setPayRefName(rs.getString("PayRefName"));//佣金代理票据批次所属代理人
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));//票据批次号
				schema.setPayRefDate(""+rs.getDate("PayRefDate"));//代理人支付时间
				schema.setHandlerCode(rs.getString("PayRefCode"));//打印单位代码
				schema.setCurrency2(rs.getString("Currency2"));//币种
				schema.setPayRefFee(rs.getString("PayRefFee"));//支付金额

				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	//查询含税凭证信息的条数
	public int getTaxRealRecCount(String iWherePart) throws ClassNotFoundException,UserException,Exception{
		String strSQL = "";
		// Counts batch totals per agent, company, batch, payment date and PayRefCode whose summed
		// TaxFee is not 0; PageQuery.getCount performs the counting, and the ORDER BY does not
		// change the number.
		strSQL =
				" SELECT AgentCode,ComCode,VisaSerialNo,PayRefFee ,"+
				"  TaxFee,PayRefDate,PayRefCode"+
				"  FROM ("+
				"  SELECT PrpJxpayRefRec.AgentCode,PrpJxpayRefrec.ComCode,Prpjxpayrefrec.VisaSerialNo,"+
				"  SUM(PrpJxpayRefRec.PayRefFee) AS PayRefFee,SUM(PrpJxpayRefRec.TaxFee) AS TaxFee,"+
				"  PrpJxpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode"+
				"  FROM PrpJxpayRefRec,PrpJpayRefMain"+
				"  WHERE PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo  AND "+iWherePart+" GROUP BY PrpJxpayRefRec.AgentCode,PrpJxpayRefRec.ComCode,"+
				" PrpJxpayRefRec.VisaSerialNo,PrpJxpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode "+
				" ) T "+
				" WHERE TaxFee!=0 "+
				" ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";

		PageQuery pageQuery=new PageQuery();
		int count = pageQuery.getCount(strSQL);
		 return count;
	}

	//查询数据总额
	public double getPayRefFeeT(String conditions)throws UserException,Exception{
		// Delegates to DBPrpJXpayRefRec.getPayRefFeeT on a pool opened here, which finally closes
		// on every path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBPrpJXpayRefRec DBPrpJXpayRefRec1 = new DBPrpJXpayRefRec();
		double payRefFeeT = 0;
		try{
			payRefFeeT =DBPrpJXpayRefRec1.getPayRefFeeT(dbpool,conditions);
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}finally{
			dbpool.close();
		}
		return payRefFeeT;
	}
    /**
     * 获取佣金结算单数量
     * @param strWhere
     * @return
     * @throws Exception
     */
    public int getCountC(String strWhere) throws Exception
    {
        // Counts distinct payment numbers matching strWhere; returns 0 when no row comes back.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            String strSQL =
                "Select count(distinct PayRefNo) From prpjxpayrefrec where " +
                strWhere;
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                intCount = resultSet.getInt(1);
                resultSet.close();
            }
        }
        catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }
    
    
    /**
     * 关联佣金流程日志获取结算单数量
     */
    public int getCountD(String strWhere) throws Exception
    {
        // Same count as getCountC with prpjcommissionflog added to FROM; strWhere must join the
        // two tables, since otherwise every log row pairs with every record (COUNT DISTINCT stays
        // the same, but only if that join really is absent).
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            String strSQL =
                "Select count(distinct PayRefNo) From prpjxpayrefrec,prpjcommissionflog where " +
                strWhere;
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                intCount = resultSet.getInt(1);
                resultSet.close();
            }
        }
        catch (Exception exception)
        {
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }

    // 查询个险业务明细
    public void queryRealRecForS(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
    {

        // Like queryRealRec, but joined to policy and plan-fee rows of types P and E outside
        // reasons T60 and T62. The plan-fee join is on certificate number alone, so several
        // plan-fee rows per certificate give several result rows, and DISTINCT collapses only
        // identical ones.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        PageQuery uiPagination = new PageQuery();

        try
        {
            initArr();
            String strSQL = 
                " SELECT DISTINCT PrpJxpayRefRec.CertiNo,PrpJxpayRefRec.PolicyNo,PrpJxpayRefRec.ClassCode, PrpJxpayRefRec.AppliName,PrpJxpayRefRec.Handler1Code, PrpJxpayRefRec.ComCode,PrpJxpayRefRec.BusinessNature, PrpJxpayRefRec.AgentCode,PrpJxpayRefRec.OthFlag, PrpJxpayRefRec.PayNo,PrpJxpayRefRec.Currency1, PrpJxpayRefRec.PlanFee,PrpJxpayRefRec.InsuredName, PrpJxpayRefRec.RiskCode,PrpJxpayRefRec.PayRefReason, PrpJxpayRefRec.PayRefDate,PrpJxpayRefRec.Currency2, PrpJxpayRefRec.PayRefFee,PrpJxpayRefRec.VisaSerialNo, PrpJxpayRefRec.PayComCode,PrpJxpayRefRec.PayRefNo, PrpJxpayRefRec.PayRefName,PrpJpayRefMain.PayRefCode,  PrpCmain.DisRate,PrpJxplanFee.PlanfeeCNY  FROM PrpJxpayRefRec,PrpJpayRefMain,PrpCmain,PrpJxplanFee  WHERE  PrpJxpayRefRec.Certino = PrpJxplanfee.Certino And prpjxplanfee.certitype In ('P','E') And  " + "PrpJxpayRefRec.PolicyNo = Prpcmain.PolicyNo And Prpjxplanfee.Payrefreason Not In ('T60','T62')  And PrpJxpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo AND " + iWherePart;

            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

            rs = dbpool.query(strSQL);
            PrpJXpayRefRecSchema schema = null;
            // 支付次数
            String strPayCount = "";
            while (rs.next())
            {
                schema = new PrpJXpayRefRecSchema();

                schema.setCertiNo(rs.getString("CertiNo"));        //业务号
                schema.setPolicyNo(rs.getString("PolicyNo")); //保单号
                schema.setAppliName(rs.getString("AppliName")); //投保人
                schema.setClassCode(rs.getString("ClassCode"));    //险类代码
                schema.setComCode(rs.getString("ComCode"));         //出单机构
                schema.setBusinessNature(rs.getString("BusinessNature")); //业务来源
                schema.setAgentCode(rs.getString("AgentCode")); //代理人号

                // Same pay count rule as queryRealRec: two leading digits of OthFlag, or "1" when
                // it is null.
                if (rs.getString("OthFlag") != null)
                {
                    strPayCount = String.valueOf(Integer.parseInt(rs.getString(
                        "OthFlag").substring(0, 2)));
                }
                else
                {
                    strPayCount = "1";
                }
                schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);    // 支付序号/支付次数

                schema.setPlanFee(rs.getString("PlanFee")); //金额
                schema.setInsuredName(rs.getString("InsuredName")); //被保险人
                schema.setRiskCode(rs.getString("RiskCode")); //险种代码
                schema.setPayRefReason(rs.getString("PayRefReason")); //收付原因
                schema.setPayRefDate("" + rs.getDate("PayRefDate"));        //收付日期
                schema.setCurrency1(rs.getString("Currency1")); //币种

                schema.setCurrency2(rs.getString("Currency2"));
                schema.setPayRefFee(rs.getString("PayRefFee")); //收付金额
                schema.setVisaSerialNo(rs.getString("VisaSerialNo")); //票据批次号
                schema.setPayRefName(rs.getString("PayRefName"));
                schema.setHandler1Code(rs.getString("Handler1Code")); //归属业务员代码
                schema.setHandlerCode(rs.getString("PayRefCode"));
                schema.setPayComCode(rs.getString("PayComCode")); //支付机构
                schema.setPayRefNo(rs.getString("PayRefNo"));

                // 借用CertiType存放折扣率，SerialNo存放折合人民币计划金额
                schema.setCertiType("" + rs.getDouble("DisRate"));
                // The CNY plan fee goes into SerialNo and the discount rate into CertiType, so
                // neither field holds its own column after this query.
                schema.setSerialNo("" + rs.getDouble("PlanFeeCNY"));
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
            if (rs != null)
            { rs.close(); }
            dbpool.close();
        }
    }

    //查询业务明细(根据佣金代理单批次号/代理人查询)
    public void query(String iWherePart, String OrderByWherePart, int iLimitCount) throws UserException, Exception {

        // Same as the two-argument query plus a text appended after the condition;
        // OrderByWherePart must be empty or a full ORDER BY clause.
        String strSqlStatement = "";
        DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();

        if (iLimitCount > 0)
        { if (dbPrpJXpayRefRec.getCount(iWherePart) > iLimitCount)
            { throw new UserException(-98, -1003, "BLPrpJxpayRefRec.query"); } }

        initArr();

        strSqlStatement = " SELECT * FROM PrpJxpayRefRec WHERE " + iWherePart + " " + OrderByWherePart;

        schemas = dbPrpJXpayRefRec.findByConditions(strSqlStatement);
    }

    /**
     * 增加查询预交金退款接口
     * */
	public void queryExchangeNo(String iWherePart) throws UserException, Exception {
		// Reads plan-fee rows of types P, E and T that have an advance-payment row with the same
		// four keys, not settlement records. iWherePart is appended inside the EXISTS subquery, so
		// it must begin with AND and can test prpjpayexchsub columns.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			// 查询结算单时包括T单，只查有预交金的
			strSQL =
					" select certitype,CertiNo,Policyno,RiskCode,case when certitype ='E' then validdate else startdate end as StartDate,PayNo,Currency1,SerialNo,PayRefReason,planfee-realpayreffee as payreffee,applicode,appliname,'' as visacode, '' as visaserialno "+
					"  from prpjxplanfee where certitype in ('P','E','T')"+
					" and exists"+
					" ( select 'x' from prpjpayexchsub where certino=prpjxplanfee.certino and certitype=prpjxplanfee.certitype and serialno=prpjxplanfee.serialno and payrefreason=prpjxplanfee.payrefreason "+iWherePart+" )";
			ResultSet rs = dbpool.query(strSQL);
			PrpJXpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJXpayRefRecSchema();
				schema.setCertiType(rs.getString("certitype"));
				schema.setCertiNo(rs.getString("CertiNo"));
				schema.setPolicyNo(rs.getString("PolicyNo"));
				schema.setRiskCode(rs.getString("RiskCode"));
				schema.setPayNo(rs.getString("PayNo"));
				schema.setCurrency1(rs.getString("Currency1"));
				// Currency2 is fixed to CNY for every row.
				schema.setCurrency2("CNY");
				schema.setSerialNo(rs.getString("SerialNo"));
				schema.setPayRefReason(rs.getString("PayRefReason"));
				schema.setPayRefFee(""+rs.getDouble("payreffee"));
				schema.setAppliCode(rs.getString("applicode"));
				schema.setAppliName(rs.getString("appliname"));
				// In Oracle the '' literals are NULL, so the voucher code and batch number read
				// back as null.
				schema.setVisaCode(rs.getString("visacode"));
				schema.setVisaSerialNo(rs.getString("visaserialno"));
				schema.setStartDate(""+rs.getDate("StartDate"));				
	
				setArr(schema);
			}
			rs.close();

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
    
    //更新赔款记录中代理佣金的标志
    /**
     *   flag
     *          0: 未生成
     *          1: 生成结算单
     *          2: 校验中
     *          3: 校验未通过
     *          4: 校验完
     *      payStatus
     *          0：未支付
     *          1：待审批
     *          2：已审批
     *          3：打印中
     *          4：打印错误
     */
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String flag) throws Exception{
      // Sets the commission flag on rows of type 'W' in one batch whose payrefdate is still NULL,
      // so rows already paid keep their flag. It runs on the caller's pool and neither commits nor
      // rolls back.
      String strSQL = " update prpjxpayrefrec t " +
      				  	 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'         "
      				  	 + "  where t.certitype = 'W'                        "
      				+"    and t.payrefdate is null      \t\t\t\t"
      				+"    and t.visaSerialNo = '"+escapeSql(visaSerialNo)+"'      ";
      dbpool.executeUpdate(strSQL);
    }
    
    //更新赔款记录中代理佣金的标志(重载)
    //控制未正常生成的单据
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String serialNo,String payrefTimes,
			String flag) throws Exception{
		// Narrows the update to one serial number and pay count within the batch and, unlike the
		// three-argument form, does not test payrefdate.
		String strSQL = " update prpjxpayrefrec t " +
		  				 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'         " 
		  				 + "  where t.certitype = 'W'                        "
		  				+"    and t.serialno = '"+escapeSql(serialNo)+"'      \t\t"
						+"    and t.payreftimes = '"+escapeSql(payrefTimes)+"'      \t"
						+"    and t.visaSerialNo = '"+escapeSql(visaSerialNo)+"'      ";
		dbpool.executeUpdate(strSQL);
    }
    
    //更新赔款记录中代理佣金的标志
    public void updateFlagForApply(String visaSerialNo, String flag) throws Exception{
    	// Runs the three-argument update in its own transaction, rolled back if the update throws.
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		dbpool.beginTransaction();
    		updateFlagForApply(dbpool,visaSerialNo,flag);
    		dbpool.commitTransaction();
    	}catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		if(dbpool != null){
    			dbpool.close();
    		}
    	}
    }
    
    /**
     * 查询赔款记录中代理佣金的标志
     * @param visaSerialNo
     * @return
     * @throws Exception
     */
    public String getPaycommissionflag(String visaSerialNo) throws Exception{
      // Returns the highest commission flag in the batch, compared as text, so flags "1" and "4"
      // give "4". MAX over no rows still returns one row holding NULL, so an unknown batch returns
      // null, not the empty starting value.
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      
      String paycommissionflag = "";
      try{
    	dbpool.beginTransaction();
        String strSQL = " Select max(t.paycommissionflag) From prpjxpayrefrec t where t.visaserialno = '"+escapeSql(visaSerialNo)+"'  ";
	    ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next())
		{
		  paycommissionflag = resultSet.getString(1);
		  resultSet.close();
		}
		dbpool.commitTransaction();
      }catch(Exception e){
    	dbpool.rollbackTransaction();
		throw e;
	  }finally{
		if (dbpool!= null){
		  dbpool.close();
		}
	  }
      return paycommissionflag;
    }

	/**
	 * 按支付机构和结算单号汇总查询
	 * @param strCondition
	 * @throws Exception
	 */
	public void ListSearchPayQuery(String strCondition) throws Exception
	{

		// Groups by voucher fields plus payment number and the paying company code cut to its
		// first six characters with '0000' appended: "ABCDEF12" becomes "ABCDEF0000", so branches
		// sharing those six characters add up together.
		String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,substr(paycomcode,1,6)||'0000' as paycomcode,payrefno,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee  FROM PrpJxpayRefRec "
				+ "WHERE " + strCondition +
				" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,substr(paycomcode,1,6)||'0000',payrefno ";
		DbPool dbpool = new DbPool();
		try
		{
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefNo(resultSet.getString("payrefno"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString("paycomcode"));
				iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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
	public void SearchPayQuery(String strCondition) throws Exception
	{

		// Same as ListSearchPayQuery without the payment number, so all payment numbers of one
		// voucher and company group add into one row.
		String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,substr(paycomcode,1,6)||'0000' as paycomcode,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee  FROM PrpJxpayRefRec "
				+ "WHERE " + strCondition +
				" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,substr(paycomcode,1,6)||'0000' ";
		DbPool dbpool = new DbPool();
		try
		{
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString("paycomcode"));
				iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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
	
	
    //更新赔款记录中代理佣金的标志
    /**
     *   flag
     *          0: 未生成
     *          1: 生成结算单
     *          2: 校验中
     *          3: 校验未通过
     *          4: 校验完
     *      payStatus
     *          0：未支付
     *          1：待审批
     *          2：已审批
     *          3：打印中
     *          4：打印错误
     */
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String flag,String certiType) throws Exception{
      // Same as the three-argument pool form, but the certificate type comes from the caller
      // instead of being fixed to 'W'.
      String strSQL = " update prpjxpayrefrec t " +
      				  	 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'         "
      				  	 + "  where t.certitype = '"+escapeSql(certiType)+"'                        "
      				+"    and t.payrefdate is null      \t\t\t\t"
      				+"    and t.visaSerialNo = '"+escapeSql(visaSerialNo)+"'      ";
      dbpool.executeUpdate(strSQL); }
    
    
    
    /**
	 *为第三方支付定制
	* 控制未正常生成的单据标志
	* */
	public void updateFlagForThirdPack(DbPool dbpool, String payrefReason, String flag,String certiType,
    		String serialNo,String payrefTimes,String certiNo,String calcDate)
    throws Exception{
      // Sets the flag on one record picked by type, serial number, pay count, certificate,
      // calculation date and reason, and only while payrefdate is NULL. calcDate goes into an ANSI
      // DATE literal, so it must be in YYYY-MM-DD form or the database rejects the statement.
      String strSQL = " update prpjxpayrefrec t " +
      				 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'"+"\t\t\t"+
      				"  where t.payrefdate is null      \t\t\t\t"
						+"    and t.certitype = '"+escapeSql(certiType)+"'            "   
      				+"    and t.serialno = '"+escapeSql(serialNo)+"'      \t    "      
      				+"    and t.payreftimes = '"+escapeSql(payrefTimes)+"'        "    
      				+"    and t.certiNo = '"+escapeSql(certiNo)+"'        \t\t"   
      				+"\t   and t.calcDate = date'"+escapeSql(calcDate)+"'\t\t\t\t"+"    and t.payrefReason = '"+escapeSql(payrefReason)+"'      ";   
      dbpool.executeUpdate(strSQL); }
      
	
    

    //更新赔款记录中代理佣金的标志(重载)
    //控制未正常生成的单据
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String serialNo,String payrefTimes,
			String flag,String certiType) throws Exception{
		// The certificate type comes from the caller; like the other serial-number form,
		// payrefdate is not tested.
		String strSQL = " update prpjxpayrefrec t " +
		  				 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'         " 
						 + "  where t.certitype = '"+escapeSql(certiType)+"'                        "
		  				+"    and t.serialno = '"+escapeSql(serialNo)+"'      \t\t"
						+"    and t.payreftimes = '"+escapeSql(payrefTimes)+"'      \t"
						+"    and t.visaSerialNo = '"+escapeSql(visaSerialNo)+"'      ";
		dbpool.executeUpdate(strSQL);
    }
    
    //更新赔款记录中代理佣金的标志
    public void updateFlagForApply(String visaSerialNo, String flag,String certiType) throws Exception{
    	// Runs the certificate-type update in its own transaction, rolled back if the update
    	// throws.
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		dbpool.beginTransaction();
    		updateFlagForApply(dbpool,visaSerialNo,flag,certiType);
    		dbpool.commitTransaction();
    	}catch(Exception e){
    		dbpool.rollbackTransaction();
    		throw e;
    	}finally{
    		if(dbpool != null){
    			dbpool.close();
    		}
    	}
    }
    

    /**
     * 社会保险打印
     * @param strCondition
     * @throws Exception
     */
    public void commPayQueryToPeiKuan(String strCondition) throws Exception{
		// Same totals as commPayQuery, with certificate type added to the grouping, so one voucher
		// yields a row for each type it contains.
		String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,PayRefName,certiType,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJxpayRefRec "+ "WHERE " + strCondition +
				" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
				"VisaHandler,PayRefName,certiType";
		DbPool dbpool = new DbPool();
		try {
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet
						.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet
						.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet
						.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet
						.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""
						+ resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet
						.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet
						.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet
						.getString("PayRefName"));
				iPrpJXpayRefRecSchema.setCertiType(resultSet
						.getString("certiType"));
				iPrpJXpayRefRecSchema.setPayRefFee(""
						+ resultSet.getDouble("payRefFee"));
				iPrpJXpayRefRecSchema.setTaxFee(""
						+ resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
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
	* 社会保险打印
	* @param strCondition
    * @throws Exception
    */
	public void commPayQueryDToPeiKuan(String strCondition) throws Exception{
			// Totals grouped down to certificate, serial number, pay count and reason, so usually
			// one row per settled item; strCondition must join prpjcommissionflog or the sums
			// multiply by the number of log rows.
			String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,InsuredName,serialNo,payRefTimes,payRefReason,certiNo," +
					"sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJXpayRefRec,prpjcommissionflog "+ "WHERE " + strCondition +
					" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,InsuredName,serialNo,payRefTimes,payRefReason,certiNo";
			DbPool dbpool = new DbPool();
			try {
				initArr();
				
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
				ResultSet resultSet = dbpool.query(strSqlStatement);
				while (resultSet.next()) {
					iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
					iPrpJXpayRefRecSchema.setVisaCode(resultSet
							.getString("VisaCode"));
					iPrpJXpayRefRecSchema.setVisaName(resultSet
							.getString("VisaName"));
					iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet
							.getString("visaserialno"));
					iPrpJXpayRefRecSchema.setCurrency2(resultSet
							.getString("currency2"));
					iPrpJXpayRefRecSchema.setPrintDate(""
							+ resultSet.getDate("PrintDate"));
					iPrpJXpayRefRecSchema.setPrinterCode(resultSet
							.getString("PrinterCode"));
					iPrpJXpayRefRecSchema.setVisaHandler(resultSet
							.getString("VisaHandler"));
					iPrpJXpayRefRecSchema.setPayRefName(resultSet
							.getString("PayRefName"));
					iPrpJXpayRefRecSchema.setCertiType(resultSet
							.getString("certiType"));
					iPrpJXpayRefRecSchema.setInsuredName(resultSet
							.getString("InsuredName"));
					iPrpJXpayRefRecSchema.setSerialNo(resultSet
							.getString("serialNo"));
					iPrpJXpayRefRecSchema.setPayRefTimes(resultSet
							.getString("payRefTimes"));
					iPrpJXpayRefRecSchema.setPayRefReason(resultSet
							.getString("payRefReason"));
					iPrpJXpayRefRecSchema.setCertiNo(resultSet
							.getString("certiNo"));
					iPrpJXpayRefRecSchema.setPayRefFee(""
							+ resultSet.getDouble("payRefFee"));
					iPrpJXpayRefRecSchema.setTaxFee(""
							+ resultSet.getDouble("TaxFee"));
					setArr(iPrpJXpayRefRecSchema);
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
     * 第三方打印
     * @param strCondition
     * @throws Exception
     */
	public void commPayQueryDToThirdJX(String strCondition) throws Exception{
			// Totals per batch and payee bank account, limited to payments above 0 with name,
			// account, bank type, province and city all present. Reasons W19 to W27 are
			// subtracted: 100 under another reason plus 30 under W19 gives 70. PersonalFee is
			// summed without any sign change.
			String strSqlStatement = "SELECT VisaCode,VisaName,PrpJxpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjjxpay.receiverfullname as receiverfullname,prpjjxpay.bank as bank,"
					+"prpjjxpay.bankAccount as bankAccount,prpjjxpay.bankType as bankType,prpjjxpay.bankProv as bankProv,prpjjxpay.bankCity as bankCity "
					+",prpjjxpay.accounttype as accountType,prpjjxpay.accountflag as accountflag,prpjjxpay.routenum as routenum,"
					+"sum(personalfee) as personalfee, "+
					"Sum(Decode(Payrefreason,  'W19',  Payreffee * (-1),  'W20',  Payreffee * (-1),  'W21',  "+
					"Payreffee * (-1),  'W22',  Payreffee * (-1),  'W23',  Payreffee * (-1),  'W24',  Payreffee * (-1),  "+
					"'W25',  Payreffee * (-1),  'W26',  Payreffee * (-1),  'W27',  Payreffee * (-1),  Payreffee)) As Payreffee, "+
					"Sum(TaxFee) AS TaxFee FROM PrpJXpayRefRec,prpjcommissionflog,prpjjxpay "+ "WHERE " + strCondition+" "
					+"AND prpjjxpay.payamount >0 AND prpjjxpay.receiverfullname is not null  AND prpjjxpay.bankaccount is not "
					+"null  AND prpjjxpay.banktype is not null  AND prpjjxpay.bankprov is not null  " 
					+"AND prpjjxpay.bankcity is not null  "
	                +"AND PrpJxpayRefRec.visaserialNo=prpjjxpay.visaserialNo "								
					+"Group By VisaCode,VisaName,PrpJxpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjjxpay.receiverfullname "+
					",prpjjxpay.bank,prpjjxpay.bankAccount,prpjjxpay.bankType,prpjjxpay.bankProv,prpjjxpay.bankCity,"+"prpjjxpay.bankCity,prpjjxpay.accounttype "+
					",prpjjxpay.accountflag,prpjjxpay.routenum  order by PrpJxpayRefRec.visaserialno Desc";
			DbPool dbpool = new DbPool();
			try {
				initArr();
				
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
				ResultSet resultSet = dbpool.query(strSqlStatement);
				while (resultSet.next()) {
					iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
					iPrpJXpayRefRecSchema.setVisaCode(resultSet
							.getString("VisaCode"));
					iPrpJXpayRefRecSchema.setVisaName(resultSet
							.getString("VisaName"));
					iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet
							.getString("visaserialno"));
					iPrpJXpayRefRecSchema.setCurrency2(resultSet
							.getString("currency2"));
					iPrpJXpayRefRecSchema.setPrintDate(""
							+ resultSet.getDate("PrintDate"));
					iPrpJXpayRefRecSchema.setPrinterCode(resultSet
							.getString("PrinterCode"));
					iPrpJXpayRefRecSchema.setVisaHandler(resultSet
							.getString("VisaHandler"));
					iPrpJXpayRefRecSchema.setPayRefName(resultSet
							.getString("PayRefName"));
					iPrpJXpayRefRecSchema.setCertiType(resultSet
							.getString("certiType"));
					iPrpJXpayRefRecSchema.setPayRefTimes(resultSet
							.getString("payRefTimes"));
					
					iPrpJXpayRefRecSchema.setReceiverfullname(resultSet
							.getString("receiverfullname"));
					iPrpJXpayRefRecSchema.setBank(resultSet
							.getString("bank"));
					iPrpJXpayRefRecSchema.setBankAccount(resultSet
							.getString("bankAccount"));
					iPrpJXpayRefRecSchema.setBankType(resultSet
							.getString("bankType"));
					iPrpJXpayRefRecSchema.setBankProv(resultSet
							.getString("bankProv"));
					iPrpJXpayRefRecSchema.setBankCity(resultSet
							.getString("bankCity"));
					//放挂接的数据
					iPrpJXpayRefRecSchema.setAccountType(resultSet
							.getString("accountType"));
					iPrpJXpayRefRecSchema.setAccountFlag(resultSet
							.getString("accountFlag"));
					iPrpJXpayRefRecSchema.setRouteNum(resultSet
							.getString("routeNum"));
					
					iPrpJXpayRefRecSchema.setPersonalFee(resultSet
							.getString("personalfee"));
					iPrpJXpayRefRecSchema.setPayRefFee(""
							+ resultSet.getDouble("payRefFee"));
					iPrpJXpayRefRecSchema.setTaxFee(""
							+ resultSet.getDouble("TaxFee"));
					setArr(iPrpJXpayRefRecSchema);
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
     * Writes every held record back through DBPrpJXpayRefRec.update on the caller's pool; the
     * caller owns the transaction, and every element must be a PrpJXpayRefRecSchema.
     */
    public void updatePayRefDate(DbPool dbpool) throws Exception {
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbPrpJXpayRefRec.setSchema((PrpJXpayRefRecSchema) schemas.get(i));
			
			
			dbPrpJXpayRefRec.update(dbpool);
		}
	}

	public void queryByMerSeqId(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// A limit of 0 skips the count check.
		queryByMerSeqId(dbpool, iWherePart, 0);
	}

	public void queryByMerSeqId(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		// The fixed text names three tables without join conditions, so iWherePart must join them;
		// findRefrecReasonAndCertino maps the reason, certificate and amount columns.
		String strSqlStatement = "";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCountByMerSeqId(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJXpayRefRecSchema.queryByMerSeqId");
		initArr();

		strSqlStatement = " SELECT distinct pj.payrefreason,pj.certino,l.payamount FROM PrpJxpayRefRec pj,PrpJpackDetail pjd , prplpay l WHERE "
				+ iWherePart;

		schemas = dbPrpJXpayRefRec.findRefrecReasonAndCertino(dbpool,
				strSqlStatement);
	}

	public void queryThirdPrint(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// Delegates to queryThird with the same arguments.
		queryThird(iWherePart, iLimitCount);
	}
	
	public void queryThird(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// The limit check uses getThirdCount on iWherePart alone; the four tables are joined only
		// by what iWherePart says, and findByThirdPayment maps the payee and bank columns.
		String strSqlStatement = "";
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getThirdCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJXpayRefRecSchema.queryThird","查询结果个数超过系统限制");
		initArr();

		strSqlStatement = " SELECT pm.paymentNo,pm.receiverfullname,pm.bankaccount,pm.banktype,pm.bank,pm.payamount,pm.provinceCode,pm.cityCode FROM PrpJxpayRefRec ,prpjcommissionflog,prplpay pl,prplpaymain pm WHERE "
				+ iWherePart;

		schemas = dbPrpJXpayRefRec.findByThirdPayment(strSqlStatement);

	}
	
	
	public BLPrpJsxfPay getBlPrpJsxfPay() {
		return blPrpJsxfPay;
	}


	/**
	 * The object set here is what commissionAndUp saves and savePrpJsxfPay inserts or updates.
	 */
	public void setBlPrpJsxfPay(BLPrpJsxfPay blPrpJsxfPay) {
		this.blPrpJsxfPay = blPrpJsxfPay;
	}


	/**
	 * 保存代理手续费支付信息
	 * @return
	 * @throws Exception
	 */
	public String savePrpJsxfPay() throws Exception{
		// The local blPrpJsxfPay hides the field and is used only to test whether rows with the
		// field's first batch number exist: existing rows lead to update, none to insert. With an
		// empty field nothing is written and the returned message stays empty; on failure the
		// message is set, but the exception is thrown instead of being returned.
		String message = "";
		BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			dbpool.beginTransaction();
			if(this.blPrpJsxfPay.getSize()>0){
			blPrpJsxfPay.query(dbpool, " visaSerialNo='"+escapeSql(this.blPrpJsxfPay.getArr(0).getVisaSerialNo())+"'");
			if(blPrpJsxfPay.getSize() > 0){
				this.blPrpJsxfPay.update(dbpool);
			}else{
				this.blPrpJsxfPay.save(dbpool);
			}
			message = "手续费支付信息保存成功！";
			}
			dbpool.commitTransaction();
			dbpool.close();
		}catch(Exception e){
			e.printStackTrace();
			message = "手续费支付信息保存失败！";
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
		return message;
	}

	/**
	 * 查询Refrec表中对应的所有paymentNo
	 * */
	public void queryRefrecByPayMentNo(String iWherePart) throws UserException,
	Exception {
		// Runs the pool form inside its own transaction and commits, even though it only reads.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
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
		// A limit of 0 skips the count check.
		queryRefrecByPayMentNo(dbpool, iWherePart, 0);
	}

	public void queryRefrecByPayMentNo(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Counts with getCountByPayMentNo when a limit is set; the join to Prplpay must be given
		// in iWherePart, and findRefrecByThirdPayment maps all record columns plus payamount.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpxJpayRefRec.query");

		initArr();

		strSqlStatement = " SELECT p.*,l.payamount FROM PrpJxpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJXpayRefRec.findRefrecByThirdPayment(dbpool,
				strSqlStatement);

	}


	/**
	 * 第三方支付打包扣税
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */

	public void queryBackCompe(String iWherePart) throws UserException,
	Exception {
		// Runs the pool form inside its own transaction, rolled back if it throws.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			queryBackCompe(dbpool,iWherePart);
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

	public void queryBackCompe(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// A limit of 0 skips the count check.
		queryBackCompe(dbpool, iWherePart, 0);
	}

	public void queryBackCompe(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Counts with getBackCompeCount when a limit is set; the three tables are joined only by
		// iWherePart, and findByThirdPayment maps the payee and bank columns.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getBackCompeCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJXpayRefRecSchema.queryBackCompe","查询结果个数超过系统限制");
		initArr();

		strSqlStatement = " SELECT pm.paymentNo,pm.receiverfullname,pm.bankaccount,pm.banktype,pm.bank,pm.payamount,pm.provinceCode,pm.cityCode FROM PrpJxpayRefRec p,prplpay pl,prplpaymain pm WHERE "
				+ iWherePart;

		schemas = dbPrpJXpayRefRec.findByThirdPayment(strSqlStatement);

	}

	/**
	 * 第三方支付打包扣税合赔
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */

	public void queryBackCompeCertiNo(String iWherePart) throws UserException,
	Exception {
		// Runs the query without a limit inside its own transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			queryBackCompeCertiNo(dbpool,iWherePart,0);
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

	public void queryBackCompeCertiNo(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Same tables as queryBackCompe, but the amount comes from the pay row instead of the pay
		// main row, and compensateNo and paymentType are added for findByThirdPaymentCompe.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getBackCompeCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJXpayRefRecSchema.queryBackCompeCertiNo","查询结果个数超过系统限制");
		initArr();

		strSqlStatement = " SELECT pm.paymentNo,pm.receiverfullname,pm.bankaccount,pm.banktype,pm.bank,pl.payamount,pm.provinceCode,pm.cityCode,pl.compensateNo,pl.paymentType FROM PrpJxpayRefRec p,prplpay pl,prplpaymain pm WHERE "
				+ iWherePart;

		schemas = dbPrpJXpayRefRec.findByThirdPaymentCompe(strSqlStatement);

	}

	/**
	 * 根据paymentNo查找结算单的最大次数的结算时的结算单当一赔的时候
	 * */
	public void queryMaxRefRecByPayment(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Reads the key fields, pay count and plan fee for rows joined to Prplpay by iWherePart;
		// which row counts as the highest pay count is decided in findMaxRefRecByPayment.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpJxpayRefRec.queryMaxRefRecByPayment");
		initArr();

		strSqlStatement = " SELECT p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee FROM PrpJxpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJXpayRefRec.findMaxRefRecByPayment(dbpool,
				strSqlStatement);

	}

	/**
	 * 根据paymenyNo查找结算对象
	 * */
	public void queryPaymentToRef(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Like queryMaxRefRecByPayment, but also selects the pay row's serialNo under the alias
		// paymentno for findPaymentToRef.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpJxpayRefRec.queryMaxRefRecByPayment");
		initArr();

		strSqlStatement = " SELECT p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee,l.serialNo as paymentno FROM PrpJxpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJXpayRefRec.findPaymentToRef(dbpool, strSqlStatement);

	}

	public void queryPayMentTypeAndFee(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		// Selects only reason and pay amount; the limit check uses the payment-number count.
		DBPrpJXpayRefRec dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJXpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJXpayRefRecSchema.queryMaxRefRecByPayment");
		initArr();

		strSqlStatement = " SELECT p.payrefreason,l.payamount FROM PrpJxpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJXpayRefRec.findPayMentTypeAndFee(dbpool,
				strSqlStatement);

	}

	/**
	 * 转换
	 */
	public PrpJpayRefRecSchema convertToPayRefRec(PrpJXpayRefRecSchema iSchema) throws Exception {
		// Copies a settlement record field by field into a new PrpJpayRefRecSchema, pay, bank and
		// fee fields included. CalcDate is not copied, unlike conversionJXPayRefRecToJPayRefRec,
		// which copies CalcDate but leaves out the operator, exchange-rate, voucher and tax
		// fields.
		PrpJpayRefRecSchema iRefRecschema = new PrpJpayRefRecSchema();
		iRefRecschema.setCertiType(iSchema.getCertiType());
		iRefRecschema.setCertiNo(iSchema.getCertiNo());
		iRefRecschema.setPolicyNo(iSchema.getPolicyNo());
		iRefRecschema.setSerialNo(iSchema.getSerialNo());
		iRefRecschema.setPayRefReason(iSchema.getPayRefReason());
		iRefRecschema.setPayRefTimes(iSchema.getPayRefTimes());
		iRefRecschema.setClaimNo(iSchema.getClaimNo());
		iRefRecschema.setClassCode(iSchema.getClassCode());
		iRefRecschema.setRiskCode(iSchema.getRiskCode());
		iRefRecschema.setContractNo(iSchema.getContractNo());
		iRefRecschema.setAppliCode(iSchema.getAppliCode());
		iRefRecschema.setAppliName(iSchema.getAppliName());
		iRefRecschema.setInsuredCode(iSchema.getInsuredCode());
		iRefRecschema.setInsuredName(iSchema.getInsuredName());
		iRefRecschema.setStartDate(iSchema.getStartDate());
		iRefRecschema.setEndDate(iSchema.getEndDate());
		iRefRecschema.setValidDate(iSchema.getValidDate());
		iRefRecschema.setPayNo(iSchema.getPayNo());
		iRefRecschema.setCurrency1(iSchema.getCurrency1());
		iRefRecschema.setPlanFee(iSchema.getPlanFee());
		iRefRecschema.setPlanDate(iSchema.getPlanDate());
		iRefRecschema.setComCode(iSchema.getComCode());
		iRefRecschema.setMakeCom(iSchema.getMakeCom());
		iRefRecschema.setAgentCode(iSchema.getAgentCode());
		iRefRecschema.setHandler1Code(iSchema.getHandler1Code());
		iRefRecschema.setHandlerCode(iSchema.getHandlerCode());
		iRefRecschema.setUnderWriteDate(iSchema.getUnderWriteDate());
		iRefRecschema.setCoinsFlag(iSchema.getCoinsFlag());
		iRefRecschema.setCoinsCode(iSchema.getCoinsCode());
		iRefRecschema.setCoinsName(iSchema.getCoinsName());
		iRefRecschema.setCoinsType(iSchema.getCoinsType());
		iRefRecschema.setOperateDate(iSchema.getOperateDate());
		iRefRecschema.setOperatorCode(iSchema.getOperatorCode());
		iRefRecschema.setOperateUnit(iSchema.getOperateUnit());
		iRefRecschema.setCurrency2(iSchema.getCurrency2());
		iRefRecschema.setExchangeRate(iSchema.getExchangeRate());
		iRefRecschema.setPayRefFee(iSchema.getPayRefFee());
		iRefRecschema.setVisaCode(iSchema.getVisaCode());
		iRefRecschema.setVisaName(iSchema.getVisaName());
		iRefRecschema.setVisaSerialNo(iSchema.getVisaSerialNo());
		iRefRecschema.setPrintDate(iSchema.getPrintDate());
		iRefRecschema.setPrinterCode(iSchema.getPrinterCode());
		iRefRecschema.setVisaHandler(iSchema.getVisaHandler());
		iRefRecschema.setPayRefName(iSchema.getPayRefName());
		iRefRecschema.setIdentifyType(iSchema.getIdentifyType());
		iRefRecschema.setIdentifyNumber(iSchema.getIdentifyNumber());
		iRefRecschema.setRemark(iSchema.getRemark());
		iRefRecschema.setPayRefNo(iSchema.getPayRefNo());
		iRefRecschema.setPayRefDate(iSchema.getPayRefDate());
		iRefRecschema.setFlag(iSchema.getFlag());
		iRefRecschema.setBusinessNature(iSchema.getBusinessNature());
		iRefRecschema.setOthFlag(iSchema.getOthFlag());
		iRefRecschema.setTaxFee(iSchema.getTaxFee());
		iRefRecschema.setCarNatureCode(iSchema.getCarNatureCode());
		iRefRecschema.setCarProperty(iSchema.getCarProperty());
		iRefRecschema.setUseNatureCode(iSchema.getUseNatureCode());
		iRefRecschema.setAccBookCode(iSchema.getAccBookCode());
		iRefRecschema.setAccBookType(iSchema.getAccBookType());
		iRefRecschema.setCenterCode(iSchema.getCenterCode());
		iRefRecschema.setBranchCode(iSchema.getBranchCode());
		iRefRecschema.setYearMonth(iSchema.getYearMonth());
		iRefRecschema.setVoucherNo(iSchema.getVoucherNo());
		iRefRecschema.setPayComCode(iSchema.getPayComCode());
		iRefRecschema.setBusinessType(iSchema.getBusinessType());
		iRefRecschema.setBusinessType1(iSchema.getBusinessType1());
		iRefRecschema.setBusinessFee(iSchema.getBusinessFee());
		iRefRecschema.setPersonalFee(iSchema.getPersonalFee());
		iRefRecschema.setConstructionFee(iSchema.getConstructionFee());
		iRefRecschema.setEducationFee(iSchema.getEducationFee());
		iRefRecschema.setPayCommissionFlag(iSchema.getPayCommissionFlag());
		iRefRecschema.setComCName(iSchema.getComCName());
		iRefRecschema.setRecoverySerialNo(iSchema.getRecoverySerialNo());
		iRefRecschema.setPayrefState(iSchema.getPayrefState());
		iRefRecschema.setHandlePayRefDate(iSchema.getHandlePayRefDate());
		iRefRecschema.setBank(iSchema.getBank());
		iRefRecschema.setReceiverfullname(iSchema.getReceiverfullname());
		iRefRecschema.setBankCity(iSchema.getBankCity());
		iRefRecschema.setBankProv(iSchema.getBankProv());
		iRefRecschema.setPayAmount(iSchema.getPayAmount());
		iRefRecschema.setBankType(iSchema.getBankType());
		iRefRecschema.setBankAccount(iSchema.getBankAccount());
		iRefRecschema.setPaymentNo(iSchema.getPaymentNo());

		return iRefRecschema;
	}

	/**
	 * 代理佣金结算申请付款
	 * @param dbpool
	 * @param arrVisaSerialNo
	 * @param arrPayRefName
	 * @param arrPlanFee
	 * @param arrCertiType
	 * @param iPrpjXplanfeeSchema
	 * @throws Exception
	 */
	public void applyPay(DbPool dbpool, String[] arrVisaSerialNo, String[] arrPayRefName, 
			String[] arrPlanFee,String[] arrCertiType, PrpJXplanFeeSchema iPrpjXplanfeeSchema) throws Exception{

		// Starts or continues the approval log for each batch in arrVisaSerialNo. The approving
		// department is found first; then for each batch a branch-level log row is inserted or the
		// latest one updated, a head-office row with status "1" is inserted, and the batch's
		// commission flag is set to "1". Everything runs on the caller's pool, and arrPlanFee,
		// arrPayRefName and arrCertiType are read at the same index as the batch.
		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		String remark = "";
		String upperComCode = ""; 
		String upperComName = "";
		String userCode = "";
		String userName = "";
		String comCode = iPrpjXplanfeeSchema.getComCode();
		String centerCode = blPrpDcompany.getCenterCode(comCode);   
		System.out.println("获取当前机构：："+comCode);
		blFindUpperComCode.findUpperComCode(centerCode,blPrpJcommissionComdCode);
		// The first configured department is used; without one, the first company from
		// getApplyVerify is taken, and an empty result makes get(0) throw.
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
        BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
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
   				
   				conditions = " flowId='"+escapeSql(arrVisaSerialNo[i])+"' ";
   				// No log yet for this batch: a branch row with log number 1 is prepared and maxNo
   				// moves on to 2 for the head-office row.
   				if(blPrpJcommissionFlog.getCount(conditions) <= 0){
	          	  prpJcommissionFlogDto.setFlowId(arrVisaSerialNo[i]);
	          	  prpJcommissionFlogDto.setLogNo(maxNo++);
	          	  prpJcommissionFlogDto.setNodeNo(1);
	          	  prpJcommissionFlogDto.setNodeName("分支机构");
	          	  prpJcommissionFlogDto.setDeptCode(comCode);
	          	  prpJcommissionFlogDto.setDeptName(comName);
	          	  // userCode and userName are still empty strings here, so the operator fields are
	          	  // written empty.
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
   					
					  // A log already exists: the row with the highest log number is loaded,
					  // updated in place, and the head-office row gets that number plus one, so 3
					  // existing rows lead to log number 4.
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
         	    // The list holds the new branch row only in the first-log case; the head-office
         	    // row is always in it.
         	    blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
    		 
    		 // Marks the batch's rows of the given certificate type whose payrefdate is still NULL
    		 // with flag "1".
    		 blPrpJXpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1",arrCertiType[i]);
   			}

		}
		catch(Exception e)
		{
            e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Copies a settlement record into a new PrpJpayRefRecSchema with the plan, key, batch, flag
	 * and fee fields, CalcDate included; HandlePayRefDate always gets the fixed default date
	 * instead of the source value.
	 */
	public PrpJpayRefRecSchema conversionJXPayRefRecToJPayRefRec(PrpJXpayRefRecSchema iPrpJXpayRefRecSchema) throws Exception{
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;

		prpJpayRefRecSchema = new PrpJpayRefRecSchema();
		prpJpayRefRecSchema.setCertiType(iPrpJXpayRefRecSchema.getCertiType());
		prpJpayRefRecSchema.setCertiNo(iPrpJXpayRefRecSchema.getCertiNo());
		prpJpayRefRecSchema.setPolicyNo(iPrpJXpayRefRecSchema.getPolicyNo());
		prpJpayRefRecSchema.setSerialNo(iPrpJXpayRefRecSchema.getSerialNo());
		prpJpayRefRecSchema.setPayRefReason(iPrpJXpayRefRecSchema.getPayRefReason());
		prpJpayRefRecSchema.setCalcDate(iPrpJXpayRefRecSchema.getCalcDate());
		prpJpayRefRecSchema.setPayRefTimes(iPrpJXpayRefRecSchema.getPayRefTimes());
		prpJpayRefRecSchema.setClaimNo(iPrpJXpayRefRecSchema.getClaimNo());
		prpJpayRefRecSchema.setClassCode(iPrpJXpayRefRecSchema.getClassCode());
		prpJpayRefRecSchema.setRiskCode(iPrpJXpayRefRecSchema.getRiskCode());

		prpJpayRefRecSchema.setAppliCode(iPrpJXpayRefRecSchema.getAppliCode());
		prpJpayRefRecSchema.setAppliName(iPrpJXpayRefRecSchema.getAppliName());
		prpJpayRefRecSchema.setInsuredCode(iPrpJXpayRefRecSchema.getInsuredCode());
		prpJpayRefRecSchema.setInsuredName(iPrpJXpayRefRecSchema.getInsuredName());
		prpJpayRefRecSchema.setStartDate(iPrpJXpayRefRecSchema.getStartDate());

		prpJpayRefRecSchema.setEndDate(iPrpJXpayRefRecSchema.getEndDate());
		prpJpayRefRecSchema.setValidDate(iPrpJXpayRefRecSchema.getValidDate());
		prpJpayRefRecSchema.setPayNo(iPrpJXpayRefRecSchema.getPayNo());
		prpJpayRefRecSchema.setCurrency1(iPrpJXpayRefRecSchema.getCurrency1());
		prpJpayRefRecSchema.setPlanFee(iPrpJXpayRefRecSchema.getPlanFee());
		prpJpayRefRecSchema.setPlanDate(iPrpJXpayRefRecSchema.getPlanDate());
		prpJpayRefRecSchema.setComCode(iPrpJXpayRefRecSchema.getComCode());
		prpJpayRefRecSchema.setMakeCom(iPrpJXpayRefRecSchema.getMakeCom());
		prpJpayRefRecSchema.setAgentCode(iPrpJXpayRefRecSchema.getAgentCode());
		prpJpayRefRecSchema.setHandler1Code(iPrpJXpayRefRecSchema.getHandler1Code());
		prpJpayRefRecSchema.setHandlerCode(iPrpJXpayRefRecSchema.getHandlerCode());
		prpJpayRefRecSchema.setUnderWriteDate(iPrpJXpayRefRecSchema.getUnderWriteDate());
		prpJpayRefRecSchema.setCoinsFlag(iPrpJXpayRefRecSchema.getCoinsFlag());
		prpJpayRefRecSchema.setCoinsCode(iPrpJXpayRefRecSchema.getCoinsCode());
		prpJpayRefRecSchema.setCoinsName(iPrpJXpayRefRecSchema.getCoinsName());
		prpJpayRefRecSchema.setCoinsType(iPrpJXpayRefRecSchema.getCoinsType());
		prpJpayRefRecSchema.setBusinessNature(iPrpJXpayRefRecSchema.getBusinessNature());
		prpJpayRefRecSchema.setOthFlag(iPrpJXpayRefRecSchema.getOthFlag());
		prpJpayRefRecSchema.setCarNatureCode(iPrpJXpayRefRecSchema.getCarNatureCode());
		prpJpayRefRecSchema.setUseNatureCode(iPrpJXpayRefRecSchema.getUseNatureCode());
		prpJpayRefRecSchema.setCarProperty(iPrpJXpayRefRecSchema.getCarProperty());
		prpJpayRefRecSchema.setPayComCode(iPrpJXpayRefRecSchema.getPayComCode());
		prpJpayRefRecSchema.setBusinessType(iPrpJXpayRefRecSchema.getBusinessType());
		prpJpayRefRecSchema.setBusinessType1(iPrpJXpayRefRecSchema.getBusinessType1());
		//中间结算单号
		prpJpayRefRecSchema.setRecoverySerialNo(iPrpJXpayRefRecSchema.getRecoverySerialNo());
		
		prpJpayRefRecSchema.setPayrefState(iPrpJXpayRefRecSchema.getPayrefState());
		// Replaces whatever the source record held with the fixed default date.
		prpJpayRefRecSchema.setHandlePayRefDate("1970-01-01");
		prpJpayRefRecSchema.setVisaSerialNo(iPrpJXpayRefRecSchema.getVisaSerialNo());
		prpJpayRefRecSchema.setPayCommissionFlag(iPrpJXpayRefRecSchema.getPayCommissionFlag()); 
		prpJpayRefRecSchema.setPayRefFee(iPrpJXpayRefRecSchema.getPayRefFee());
		return prpJpayRefRecSchema;
	}
	
    /**
     * 预交金冲顶
     * @param strCondition
     * @throws Exception
     */
  	public void commJXPayQuery(String strCondition) throws Exception{
  		
				// Groups like commPayQuery, but PayRefFee is the payment amount of the batch's
				// Prpjjxpay row with Paystatus '2' rather than a sum; that subquery must find at
				// most one row per batch or the statement fails, and no row reads as 0.
				String strSqlStatement=	"SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
										"VisaHandler,PayRefName,(Select payamount   From Prpjjxpay  Where Visaserialno = Prpjxpayrefrec.Visaserialno    And Paystatus = '2') as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJxpayRefRec "
										+ "WHERE " + strCondition +
										" Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode," +
										"VisaHandler,PayRefName";
		DbPool dbpool = new DbPool();
		try
		{
			initArr();

			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next())
			{
				iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
				iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
				iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
				iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
				iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
				iPrpJXpayRefRecSchema.setPrintDate(""+resultSet.getDate("PrintDate"));
				iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
				iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
				iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));
				iPrpJXpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("payRefFee"));
				iPrpJXpayRefRecSchema.setTaxFee(""+resultSet.getDouble("TaxFee"));
				setArr(iPrpJXpayRefRecSchema);
			}
			resultSet.close();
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
    
    //更新赔款记录中的标志
    /**
     *   flag
     *          0: 未生成
     *          1: 生成结算单
     *          2: 校验中
     *          3: 校验未通过
     *          4: 校验完
     *      payStatus
     *          0：未支付
     *          1：待审批
     *          2：已审批
     *          3：打印中
     *          4：打印错误
     */
    public void updateRefRecFlagByVisaSerialNo(DbPool dbpool, String visaSerialNo, String flag) throws Exception{
      // Sets the flag on every 'W' row of the batch; unlike updateFlagForApply it does not require
      // payrefdate to be NULL.
      String strSQL = " update prpjxpayrefrec t " +
      				  	 "                             set t.paycommissionflag = '"+escapeSql(flag)+"'         "
      				  	 + "  where t.certitype = 'W'                        "
      				+"    and t.visaSerialNo = '"+escapeSql(visaSerialNo)+"'      ";
      dbpool.executeUpdate(strSQL);
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal, e.g. a'b becomes
     * a''b. A null comes back as null, and concatenating it into a statement writes the four
     * letters null.
     */
    private static String escapeSql(String value) {
      return value == null ? null : value.replace("'", "''");
    }
    
    public static void main(String args[]) {
	}


}
