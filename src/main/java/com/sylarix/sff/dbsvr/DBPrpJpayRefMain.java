/*
 * Maps one PrpJpayRefMain row onto this object's inherited schema fields, reading and writing it
 * through a DbPool whose data source is named by the PAYMENTDATASOURCE property. Each operation
 * comes in two forms: one takes a caller's DbPool and only prepares, binds, runs and closes its
 * statement, and the other opens its own pool, wraps the first in a transaction (writes only),
 * commits or rolls back, and closes. Insert and update send the object's current field values.
 * getInfo loads a row back into this object, while findByConditions builds a Vector of new
 * PrpJpayRefMainSchema objects instead. The counting methods append a caller-supplied WHERE
 * fragment to fixed SQL and return the first column of the first row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Holds no state of its own: every value bound or loaded goes through the getters and setters
 * inherited from PrpJpayRefMainSchema, so a row is staged by setting fields on this object and
 * then calling insert or update.
 */
public class DBPrpJpayRefMain extends PrpJpayRefMainSchema
{

	private static final long serialVersionUID = 798299337153684397L;

	public DBPrpJpayRefMain()
	{
		super();
	}
	/**
	 * 插入数据，使用指定的数据库连接
	 * @param dbpool 数据库连接
	 * @exception Exception
	 * @see #insert()
	 */
	public void insert(DbPool dbpool) throws Exception
	{

		// The 31 columns listed here and the 31 binding calls below must stay in the same order,
		// since each value lands on the placeholder with the same position; adding a column means
		// adding it, a placeholder and a setter call in matching places.
		String strSQL = " Insert Into PrpJpayRefMain( " + " PayRefNo, SerialNo, PayRefNoType, VisaCode, VisaSerialNo, " + " PrintDate, PrinterCode, VisaHandler, PayRefName, IdentifyType, " + " IdentifyNumber, Remark, PackageCode, PackageUnit, PackageDate, " + " PayRefCode, PayRefUnit, PayRefDate, Currency2, PayRefFee, " + " CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, " + " VoucherNo , operatedate , Flag, PayObject, payRefDatetime, PayObjectCount) "
		+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// index is post-incremented on every call, so the first value binds to placeholder 1 and
		// the last to 31, and reordering the calls shifts every later value to a different column.
		int index = 1;
		dbpool.setString(index++, getPayRefNo());
		dbpool.setString(index++, getSerialNo());
		dbpool.setString(index++, getPayRefNoType());
		dbpool.setString(index++, getVisaCode());
		dbpool.setString(index++, getVisaSerialNo());
		// Date columns go through setDateTime, so the schema's date fields are held as text and
		// converted by DbPool.
		dbpool.setDateTime(index++, getPrintDate());
		dbpool.setString(index++, getPrinterCode());
		dbpool.setString(index++, getVisaHandler());
		dbpool.setString(index++, getPayRefName());
		dbpool.setString(index++, getIdentifyType());
		dbpool.setString(index++, getIdentifyNumber());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getPackageCode());
		dbpool.setString(index++, getPackageUnit());
		dbpool.setDateTime(index++, getPackageDate());
		dbpool.setString(index++, getPayRefCode());
		dbpool.setString(index++, getPayRefUnit());
		dbpool.setDateTime(index++, getPayRefDate());
		dbpool.setString(index++, getCurrency2());
		dbpool.setString(index++, getPayRefFee());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setDateTime(index++, getOperatedate());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getPayObject());
		dbpool.setDateTime(index++, getPayRefDatetime());
		dbpool.setString(index++, getPayObjectCount());
		// Runs inside whatever transaction the caller's pool has open; this overload neither
		// begins nor commits, which lets several writes share one transaction.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}


	/**
	 * 插入数据到数据库中
	 *
	 * @exception Exception 数据库或业务错误时抛出异常
	 * @see #insert(DbPool)
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The pool is opened before the try, so a failure while opening is thrown straight to the
		// caller without any rollback.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// Begin, write, commit happen in this order so the insert becomes visible only after
			// commitTransaction succeeds.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			// Rolling back before rethrowing leaves the table as it was before this call, and the
			// original exception reaches the caller unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}

	/**
	 * 根据主键删除数据，使用指定的数据库连接
	 *
	 * @param dbpool 数据库连接
	 * @param p_strPayRefNo 理赔编码
	 * @param p_strSerialNo 序列号
	 * @exception Exception 删除数据失败时抛出异常
	 * @see #delete(String, String)
	 */
	public void delete(DbPool dbpool, String p_strPayRefNo, String p_strSerialNo) throws Exception
	{
		// Matches on both key columns, so at most the one row for this PayRefNo and SerialNo is
		// removed; if none matches, the update affects zero rows and nothing is thrown here.
		String strSQL = " Delete From PrpJpayRefMain Where PayRefNo = ? And SerialNo = ?";

		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, p_strPayRefNo);
		dbpool.setString(2, p_strSerialNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 根据PayRefNo删除PrpJpayRefMain表的数据，使用指定的数据库连接
	 *
	 * @param dbpool 数据库连接
	 * @param strPayRefNo 理赔编码
	 * @exception Exception
	 */
	public void deleteByPayRefNo(DbPool dbpool, String strPayRefNo) throws Exception
	{
		// Unlike delete, matches on PayRefNo alone, so every serial number under that PayRefNo is
		// removed in one statement, for example rows with SerialNo 1, 2 and 3 all go.
		String strSQL = " Delete From PrpJpayRefMain Where PayRefNo = ?";
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, strPayRefNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 根据主键删除数据
	 * @param p_strPayRefNo 理赔编码
	 * @param p_strSerialNo 序列号
	 * @exception Exception 删除数据库失败时抛出异常
	 * @see #delete(DbPool ,String, String)
	 */
	public void delete(String p_strPayRefNo, String p_strSerialNo) throws Exception
	{
		DbPool dbpool = new DbPool();
		// Same open, begin, delegate, commit sequence as insert(), with rollback and rethrow on
		// any exception.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			delete(dbpool, p_strPayRefNo, p_strSerialNo);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}
	/**
	 * 将PrpJpayRefMain表的信息更新到数据库中PrpJpayRefMain表,使用指定的数据库连接
	 *
	 * @param dbpool 数据库连接
	 * @exception Exception
	 * @see #update()
	 */
	public void update(DbPool dbpool) throws Exception
	{
		// The SET list writes PayRefNo and SerialNo back as well, and the WHERE clause uses the
		// same two getters, so the row updated is the one matching the object's current key and
		// the key itself cannot be changed through this method. Column order here differs from the
		// insert statement (operatedate before VoucherNo, PayObjectCount before payRefDatetime),
		// so the bindings below follow this statement's order, not insert's.
		String strSQL = " Update PrpJpayRefMain " + " Set PayRefNo = ?, SerialNo = ?, PayRefNoType = ?, VisaCode = ?, VisaSerialNo = ?, " + " PrintDate = ?, PrinterCode = ?, VisaHandler = ?, PayRefName = ?, IdentifyType = ?, " + " IdentifyNumber = ?, Remark = ?, PackageCode = ?, PackageUnit = ?, PackageDate = ?, " + " PayRefCode = ?, PayRefUnit = ?, PayRefDate = ?, Currency2 = ?, PayRefFee = ?, " + " CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, " + " operatedate = ?,  VoucherNo = ?, Flag = ?, PayObject = ?, PayObjectCount = ?, payRefDatetime = ? "
		+ " Where PayRefNo = ? "
		+ " And SerialNo = ? ";

		dbpool.prepareStatement(strSQL);
		// 31 SET values are bound first, then the two key values at positions 32 and 33 for the
		// WHERE clause.
		int index = 1;
		dbpool.setString(index++, getPayRefNo());
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getPayRefNoType());
		dbpool.setString(index++, getVisaCode());
		dbpool.setString(index++, getVisaSerialNo());
		dbpool.setDateTime(index++, getPrintDate());
		dbpool.setString(index++, getPrinterCode());
		dbpool.setString(index++, getVisaHandler());
		dbpool.setString(index++, getPayRefName());
		dbpool.setString(index++, getIdentifyType());
		dbpool.setString(index++, getIdentifyNumber());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getPackageCode());
		dbpool.setString(index++, getPackageUnit());
		dbpool.setDateTime(index++, getPackageDate());
		dbpool.setString(index++, getPayRefCode());
		dbpool.setString(index++, getPayRefUnit());
		dbpool.setDateTime(index++, getPayRefDate());
		dbpool.setString(index++, getCurrency2());
		dbpool.setDouble(index++, getPayRefFee());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setDateTime(index++, getOperatedate());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getPayObject());
		dbpool.setString(index++, getPayObjectCount());
		dbpool.setDateTime(index++, getPayRefDatetime());
		// 条件：主键
		dbpool.setString(index++, getPayRefNo());
		dbpool.setInt(index++, getSerialNo());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 将本类的信息更新到数据库中PrpJpayRefMain表中
	 *
	 * @exception Exception
	 * @see #update(DbPool)
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		// Opens its own pool and runs update(dbpool) in a fresh transaction, committing on success
		// and rolling back and rethrowing on any exception.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}

	/**
	 * 根据条件从数据库中取出符合要求的数据，使用指定的数据库连接
	 * @param dbpool 数据库连接
	 * @param p_strPayRefNo 理赔编码
	 * @param p_strSerialNo 序列号
	 * @return 找到数据返回0，否则返回100
	 * @exception Exception 取数据库信息，查询符合条件的数据时抛出异常
	 * @see #getInfo(String, String)
	 */
	public int getInfo(DbPool dbpool, String p_strPayRefNo, String p_strSerialNo) throws Exception
	{
		int intResult = 0;
		// Only the first row returned is read; the key columns pick out a single record, so no
		// loop is needed.
		String strSQL = " Select * From PrpJpayRefMain Where PayRefNo = ? And SerialNo = ?";

		dbpool.prepareStatement(strSQL);

		int index = 1;
		dbpool.setString(index++, p_strPayRefNo);
		dbpool.setInt(index++, p_strSerialNo);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// A row found fills this object and gives 0; no row leaves the object's fields untouched
		// and gives 100, so callers must check the result before trusting the fields.
		if (resultSet.next())
		{
			this.setPayRefNo(resultSet.getString("payRefNo"));
			this.setSerialNo(resultSet.getString("serialNo"));
			this.setPayRefNoType(resultSet.getString("payRefNoType"));
			this.setVisaCode(resultSet.getString("visaCode"));
			this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
			// Appending "" turns the java.sql.Date into its yyyy-mm-dd text, for example
			// 2020-03-05; a NULL column gives the text "null" rather than a null reference.
			this.setPrintDate(resultSet.getDate("printDate") + "");
			this.setPrinterCode(resultSet.getString("printerCode"));
			this.setVisaHandler(resultSet.getString("visaHandler"));
			this.setPayRefName(resultSet.getString("payRefName"));
			this.setIdentifyType(resultSet.getString("identifyType"));
			this.setIdentifyNumber(resultSet.getString("identifyNumber"));
			this.setRemark(resultSet.getString("remark"));
			this.setPackageCode(resultSet.getString("packageCode"));
			this.setPackageUnit(resultSet.getString("packageUnit"));
			this.setPackageDate(resultSet.getDate("packageDate") + "");
			this.setPayRefCode(resultSet.getString("payRefCode"));
			this.setPayRefUnit(resultSet.getString("payRefUnit"));
			this.setPayRefDate(resultSet.getDate("payRefDate") + "");
			this.setCurrency2(resultSet.getString("currency2"));
			this.setPayRefFee(resultSet.getString("payRefFee"));
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setBranchCode(resultSet.getString("branchCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setOperatedate(resultSet.getString("operatedate"));
			this.setVoucherNo(resultSet.getString("voucherNo"));
			this.setFlag(resultSet.getString("flag"));
			this.setPayObject(resultSet.getString("payobject"));
			this.setPayObjectCount(resultSet.getString("payobjectcount"));
			// Timestamp text keeps the time part, in the form yyyy-mm-dd hh:mm:ss.f, so this field
			// carries more than the date-only fields above.
			this.setPayRefDatetime(resultSet.getTimestamp("payRefDatetime") + "");
			intResult = 0;
		} else
		{
			intResult = 100;
		}
		// Closing the result set and then the statement frees them while leaving the caller's
		// connection open for further calls on the same pool.
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 根据条件从数据库中取出符合要求的数据
	 * @param p_strPayRefNo 理赔编码
	 * @param p_strSerialNo 序列号
	 * @return 找到数据返回0，否则返回100
	 * @exception 取数据库信息，查询符合条件的数据时抛出异常
	 * @see #getInfo(DbPool ,String, String)
	 */
	public int getInfo(String p_strPayRefNo, String p_strSerialNo) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		// Read-only lookup, so no transaction is started; the pool is closed on success and on
		// failure before the result is returned or the exception rethrown.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intResult = getInfo(dbpool, p_strPayRefNo, p_strSerialNo);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * 打开PrpJpayRefMain表
	 * @param strSQL String SQL语句
	 * @see #fetch(int)， #close(), #getCount()
	 */
	public void open(String strSQL)
	{

	}

	/**
	 * 取PrpJpayRefMain表,指定的一条数据
	 *
	 * @param index int 指定行数
	 * @see #open(String), #close(), #getCount()
	 */
	public void fetch(int index)
	{

	}

	/**
	 * 关闭，必须与PrpJpayRefMain表的open()配对使用
	 * @see #open(String)， #fetch(int), #getCount()
	 */
	public void close()
	{

	}

	/**
	 * 统计符合条件的信息，使用指定的数据库连接
	 * @param dbpool 数据库连接
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的数据条数
	 * @exception Exception
	 * @see #getCount(String)
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		// strWhere is pasted in verbatim after WHERE, so it must be a complete SQL condition on
		// PrpJpayRefMain columns written by the caller; no parameter binding applies to it.
		String strSQL = " SELECT COUNT(*) FROM PrpJpayRefMain WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns exactly one row, so the first column of that row is the count; intCount
		// starts at 0 as the default if no row came back.
		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 统计符合条件的信息
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的数据条数
	 * @exception Exception
	 * @see #getCount(DbPool, String)
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Opens its own pool, delegates to getCount(dbpool, strWhere) and closes the pool whether
		// the count succeeds or throws.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 获得符合条件的单证数量
	 *
	 * @param dbpool DbPool 数据库连接
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的单证数量。
	 * @exception Exception
	 */
	public int getVisaCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		// Joins main rows to PrpJpayRefRec rows and counts distinct PayRefNo, so a main record
		// with three matching Rec rows counts once, and a main record with no Rec row is not
		// counted at all. strWhere is joined with AND and may refer to either table.
		String strSQL = " SELECT COUNT(distinct PrpJpayRefMain.PayRefNo) "
				+ "FROM PrpJpayRefMain,PrpJpayRefRec "
				+ "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRec.PayRefNo AND "
				+ strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 获得符合条件的单证数量
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的单证数量。
	 * @exception Exception
	 */
	public int getVisaCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Own-pool wrapper around getVisaCount(dbpool, strWhere); the pool is closed on both the
		// success and the failure path.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intCount = getVisaCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 统计符合条件的信息
	 *
	 * @param dbpool DbPool 数据库连接
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的数据条数
	 * @exception Exception
	 */
	public int getRefPayCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		// First branch: for serial number 1 and PayRefNoType 1 or 2, sums detail fees per centre,
		// date, payer code, currency, pay way, bank and account, keeping the sums positive.
		String strSQL1 = "SELECT PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefDetail.PayRefDate,"
				+ "PrpJpayRefMain.PayRefCode,"
				+ "PrpJpayRefDetail.Currency2,"
				+ "PrpJpayRefDetail.PayWay,"
				+ "PrpJpayRefDetail.BankCode,"
				+ "PrpJpayRefDetail.AccountNo,"
				+ "SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee "
				+ "FROM PrpJpayRefMain,PrpJpayRefDetail "
				+ "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "
				+ "AND PrpJpayRefMain.SerialNo=1 "
				+ "AND  PayRefNoType IN ('1','2') AND " + strWhere
				+ " GROUP BY PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,"
				+ "PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,"
				+ "PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ";
		// Second branch: same grouping for PayRefNoType 3 or 4, but the sum is negated, so these
		// amounts offset those of the first branch.
		String strSQL2 = "SELECT PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefDetail.PayRefDate,"
				+ "PrpJpayRefMain.PayRefCode,"
				+ "PrpJpayRefDetail.Currency2,"
				+ "PrpJpayRefDetail.PayWay,"
				+ "PrpJpayRefDetail.BankCode,"
				+ "PrpJpayRefDetail.AccountNo,"
				+ "-SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee "
				+ "FROM PrpJpayRefMain,PrpJpayRefDetail "
				+ "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "
				+ "AND PrpJpayRefMain.SerialNo=1 "
				+ "AND  PayRefNoType IN ('3','4') AND " + strWhere
				+ " GROUP BY PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,"
				+ "PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,"
				+ "PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ";
		// Merges both branches and groups again on the same seven columns, so a group with 100
		// from types 1 and 2 and -30 from types 3 and 4 becomes one row with 70. strWhere is
		// inserted into both branches, so its columns must exist in the joined main and detail
		// tables.
		String strSQL3 = "SELECT CenterCode,PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo,SUM(PayRefFee) AS PayRefFee  FROM (SELECT * FROM ("
				+ strSQL1
				+ " )T UNION ( "
				+ strSQL2
				+ " )) N "
				+ " GROUP BY CenterCode,PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo "
				+ " ORDER BY PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo ";
		// The count is of grouped rows from strSQL3, not of detail records; with the example
		// above, one group yields a count of 1 however many detail rows fed it.
		String strSQL = " SELECT COUNT(*)" + " FROM (" + strSQL3 + " )" + " T ";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 通过整合几种支付的理赔支付信息之和来获取各种支付的一共条数
	 * @param strWhere String 标准SQL的Where子句
	 * @return 符合条件的数据条数
	 * @exception 取数据库信息，查询符合条件的数据时抛出异常
	 * @see #getRefPayCount(DbPool dbpool, String strWhere)
	 */
	public int getRefPayCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Own-pool wrapper around getRefPayCount(dbpool, strWhere), closing the pool on success
		// and failure.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intCount = getRefPayCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool and delegates to findByConditions(dbpool, strSQL), returning the Vector
	 * it builds; only SQLException and NamingException are caught explicitly, and any other
	 * exception passes straight out, with the finally block still closing the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
	{

		Vector vecSchema = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			vecSchema = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException ex1)
		{
			dbpool.close();
			throw ex1;
		}
		catch (NamingException ex2)
		{
			dbpool.close();
			throw ex2;
		} finally
		{
			dbpool.close();
		}
		return vecSchema;
	}
	/**
	 * 根据查询语句获得记录，使用指定的数据库连接.
	 * @param dbpool DbPool 数据源连接，由客户端传入
	 * @param strSQL String 完整的查询语句
	 * @return 查询到的PrpJpayRefMainSchema集合
	 * @exception SQLException
	 * @exception NamingException
	 * @see #findByConditions(String)
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vecSchema = new Vector();
		PrpJpayRefMainSchema prpJpayRefMainSchema = null;
		// strSQL is run as given, so it must select every column read below by name, for example a
		// SELECT * on PrpJpayRefMain with the caller's own WHERE clause.
		ResultSet resultSet = dbpool.query(strSQL);
		// Each row becomes a new PrpJpayRefMainSchema added to the Vector in result order; this
		// object's own fields are not changed, and an empty result gives an empty Vector.
		while (resultSet.next())
		{
			prpJpayRefMainSchema = new PrpJpayRefMainSchema();
			prpJpayRefMainSchema.setPayRefNo(resultSet.getString("payRefNo"));
			prpJpayRefMainSchema.setSerialNo(resultSet.getString("serialNo"));
			prpJpayRefMainSchema.setPayRefNoType(resultSet.getString("payRefNoType"));
			prpJpayRefMainSchema.setVisaCode(resultSet.getString("visaCode"));
			prpJpayRefMainSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
			prpJpayRefMainSchema.setPrintDate(resultSet.getDate("printDate") + "");
			prpJpayRefMainSchema.setPrinterCode(resultSet.getString("printerCode"));
			prpJpayRefMainSchema.setVisaHandler(resultSet.getString("visaHandler"));
			prpJpayRefMainSchema.setPayRefName(resultSet.getString("payRefName"));
			prpJpayRefMainSchema.setIdentifyType(resultSet.getString("identifyType"));
			prpJpayRefMainSchema.setIdentifyNumber(resultSet.getString("identifyNumber"));
			prpJpayRefMainSchema.setRemark(resultSet.getString("remark"));
			prpJpayRefMainSchema.setPackageCode(resultSet.getString("packageCode"));
			prpJpayRefMainSchema.setPackageUnit(resultSet.getString("packageUnit"));
			prpJpayRefMainSchema.setPackageDate(resultSet.getDate("packageDate") + "");
			prpJpayRefMainSchema.setPayRefCode(resultSet.getString("payRefCode"));
			prpJpayRefMainSchema.setPayRefUnit(resultSet.getString("payRefUnit"));
			prpJpayRefMainSchema.setPayRefDate(resultSet.getDate("payRefDate") + "");
			prpJpayRefMainSchema.setCurrency2(resultSet.getString("currency2"));
			prpJpayRefMainSchema.setPayRefFee(resultSet.getString("payRefFee"));
			prpJpayRefMainSchema.setCenterCode(resultSet.getString("centerCode"));
			prpJpayRefMainSchema.setBranchCode(resultSet.getString("branchCode"));
			prpJpayRefMainSchema.setAccBookType(resultSet.getString("accBookType"));
			prpJpayRefMainSchema.setAccBookCode(resultSet.getString("accBookCode"));
			prpJpayRefMainSchema.setYearMonth(resultSet.getString("yearMonth"));
			prpJpayRefMainSchema.setVoucherNo(resultSet.getString("voucherNo"));
			// Here operatedate is read with getDate, so only its date part is kept, in yyyy-mm-dd
			// text, and a NULL value becomes the text "null".
			prpJpayRefMainSchema.setOperatedate(resultSet.getDate("operatedate") + "");
			prpJpayRefMainSchema.setFlag(resultSet.getString("flag"));
			prpJpayRefMainSchema.setPayObject(resultSet.getString("payObject"));
			prpJpayRefMainSchema.setPayObjectCount(resultSet.getString("payobjectcount"));
			prpJpayRefMainSchema.setPayRefDatetime(resultSet.getTimestamp("payRefDatetime") + "");
			vecSchema.add(prpJpayRefMainSchema);
		}
		resultSet.close();
		return vecSchema;
	}
	public static void main(String[] args)
	{

	}
}
