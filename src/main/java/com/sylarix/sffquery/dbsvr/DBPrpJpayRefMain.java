/*
 * Maps rows of the PrpJpayRefMain table to and from the inherited schema fields of this object,
 * and runs counting queries over that table. Most database operations come in two forms. One takes
 * an open DbPool and leaves the connection and any transaction to the caller. The other opens its
 * own DbPool, calls the first form and closes the pool; insert, update and delete also begin a
 * transaction, commit after the call, and roll back and rethrow on any exception. The counting and
 * search methods splice caller-supplied SQL text into their statements, and search results come
 * back as a Vector of plain PrpJpayRefMainSchema objects.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The instance methods read and write the fields inherited from PrpJpayRefMainSchema, so one
 * instance holds one table row at a time.
 */
public class DBPrpJpayRefMain extends PrpJpayRefMainSchema {

	private static final long serialVersionUID = 798299337153684397L;

	/**
	 * Prepares the statement, binds it and closes it, but never commits, so the caller's DbPool
	 * decides when the row becomes permanent.
	 */
	public void insert(DbPool db) throws Exception {

		String strSQL = " Insert Into PrpJpayRefMain( PayRefNo, SerialNo, PayRefNoType, "
				+ "VisaCode, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, "
				+ "PayRefName, IdentifyType, IdentifyNumber, Remark, PackageCode, "
				+ "PackageUnit, PackageDate, PayRefCode, PayRefUnit, PayRefDate, "
				+ "Currency2, PayRefFee, CenterCode, BranchCode, AccBookType, "
				+ "AccBookCode, YearMonth, VoucherNo, operatedate, Flag,PayObject,payRefDatetime,PayObjectCount) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		db.prepareStatement(strSQL);

		// Starts at zero because each bind pre-increments, so the first placeholder gets index 1
		// and pos ends at 31. Adding a column needs the column name, one more ? and one setter,
		// all in the same position, because setters are matched to columns only by order.
		int pos = 0;
		db.setString(++pos, this.getPayRefNo());
		db.setString( ++pos, this.getSerialNo() );//用于记录付款顺序
		db.setString(++pos, this.getPayRefNoType());
		db.setString(++pos, this.getVisaCode());
		db.setString(++pos, this.getVisaSerialNo());
		// PrintDate, PackageDate, PayRefDate, operatedate and payRefDatetime are bound with
		// setDateTime, and every other value is bound with setString, PayRefFee included.
		db.setDateTime(++pos, this.getPrintDate());
		db.setString(++pos, this.getPrinterCode());
		db.setString(++pos, this.getVisaHandler());
		db.setString(++pos, this.getPayRefName());
		db.setString(++pos, this.getIdentifyType());
		db.setString(++pos, this.getIdentifyNumber());
		db.setString(++pos, this.getRemark());
		db.setString(++pos, this.getPackageCode());
		db.setString(++pos, this.getPackageUnit());
		db.setDateTime(++pos, this.getPackageDate());
		db.setString(++pos, this.getPayRefCode());
		db.setString(++pos, this.getPayRefUnit());
		db.setDateTime(++pos, this.getPayRefDate());
		db.setString(++pos, this.getCurrency2());
		db.setString(++pos, this.getPayRefFee());
		db.setString(++pos, this.getCenterCode());
		db.setString(++pos, this.getBranchCode());
		db.setString(++pos, this.getAccBookType());
		db.setString(++pos, this.getAccBookCode());
		db.setString(++pos, this.getYearMonth());
		db.setString(++pos, this.getVoucherNo());
		db.setDateTime(++pos, this.getOperatedate());
        db.setString (++pos, this.getFlag());
        db.setString (++pos, this.getPayObject());
        db.setDateTime (++pos, this.getPayRefDatetime());
        db.setString (++pos, this.getPayObjectCount());

		db.executePreparedUpdate();
		db.closePreparedStatement();

	}

	/**
	 * Opens the data source named by the PAYMENTDATASOURCE property and wraps the single-row
	 * insert in its own transaction.
	 */
	public void insert() throws Exception {

		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			this.insert(db);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			// Rolls back before rethrowing, so the failed statement is not committed; the finally
			// block closes the pool on both the success and the failure path.
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}

	}

	/**
	 * Deletes rows that match both the PayRefNo and SerialNo values; committing is left to the
	 * caller's DbPool.
	 */
	public void delete(DbPool db, String strPayRefNo, String strSerialNo)
			throws Exception {

		String strSQL = " Delete From PrpJpayRefMain Where PayRefNo = ? And SerialNo = ?";
		db.prepareStatement(strSQL);
		db.setString(1, strPayRefNo);
		db.setString(2, strSerialNo);
		db.executePreparedUpdate();
		db.closePreparedStatement();

	}

	/**
	 * Deletes every row that shares the PayRefNo, whatever its SerialNo, inside the caller's
	 * transaction.
	 */
	public void deleteByPayRefNo(DbPool db, String strPayRefNo) throws Exception {

		String strSQL = " Delete From PrpJpayRefMain Where PayRefNo = ?";
		db.prepareStatement(strSQL);
		db.setString(1, strPayRefNo);
		db.executePreparedUpdate();
		db.closePreparedStatement();

	}

	/**
	 * Follows the same steps as insert(): begin, delete by key, commit, or roll back and rethrow.
	 */
	public void delete(String strPayRefNo, String strSerialNo) throws Exception {

		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			this.delete(db, strPayRefNo, strSerialNo);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}
	}

	/**
	 * Writes every column from this object's fields and finds the row by the same PayRefNo and
	 * SerialNo values that it writes, so this method never changes the key itself.
	 */
	public void update(DbPool db) throws Exception {
		String strSQL = " Update PrpJpayRefMain Set PayRefNo = ?, SerialNo = ?, PayRefNoType = ?, "
				+ "VisaCode = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, "
				+ "VisaHandler = ?, PayRefName = ?, IdentifyType = ?, IdentifyNumber = ?, "
				+ "Remark = ?, PackageCode = ?, PackageUnit = ?, PackageDate = ?, "
				+ "PayRefCode = ?, PayRefUnit = ?, PayRefDate = ?, Currency2 = ?, "
				+ "PayRefFee = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, "
				+ "AccBookCode = ?, YearMonth = ?, operatedate = ?, "
				+ "VoucherNo = ?, Flag = ?, PayObject = ?, "
				+ "PayObjectCount = ?,  payRefDatetime = ? "
				+ " Where PayRefNo = ? "
				+ " And SerialNo = ? ";
		db.prepareStatement(strSQL);

		// The SET order differs from insert(): operatedate comes before VoucherNo, and
		// PayObjectCount comes before payRefDatetime. The setters below follow that order, and
		// placeholders 32 and 33 bind the WHERE key.
		int pos = 0;
		db.setString(++pos, this.getPayRefNo());
		db.setInt(++pos, this.getSerialNo());
		db.setString(++pos, this.getPayRefNoType());
		db.setString(++pos, this.getVisaCode());
		db.setString(++pos, this.getVisaSerialNo());
		db.setDateTime(++pos, this.getPrintDate());
		db.setString(++pos, this.getPrinterCode());
		db.setString(++pos, this.getVisaHandler());
		db.setString(++pos, this.getPayRefName());
		db.setString(++pos, this.getIdentifyType());
		db.setString(++pos, this.getIdentifyNumber());
		db.setString(++pos, this.getRemark());
		db.setString(++pos, this.getPackageCode());
		db.setString(++pos, this.getPackageUnit());
		db.setDateTime(++pos, this.getPackageDate());
		db.setString(++pos, this.getPayRefCode());
		db.setString(++pos, this.getPayRefUnit());
		db.setDateTime(++pos, this.getPayRefDate());
		db.setString(++pos, this.getCurrency2());
		db.setDouble(++pos, this.getPayRefFee());
		db.setString(++pos, this.getCenterCode());
		db.setString(++pos, this.getBranchCode());
		db.setString(++pos, this.getAccBookType());
		db.setString(++pos, this.getAccBookCode());
		db.setString(++pos,this.getYearMonth());		
		db.setDateTime(++pos, this.getOperatedate());
		db.setString(++pos, this.getVoucherNo());
		db.setString(++pos, this.getFlag());
		db.setString(++pos, this.getPayObject());
		db.setString(++pos, this.getPayObjectCount());
		db.setDateTime(++pos, this.getPayRefDatetime());
		db.setString(++pos, this.getPayRefNo());
		db.setInt(++pos, this.getSerialNo());
		
		db.executePreparedUpdate();
		db.closePreparedStatement();

	}

	/**
	 * Opens its own PAYMENTDATASOURCE connection and runs update(db) in a transaction that is
	 * committed on success and rolled back, then rethrown, on failure.
	 */
	public void update() throws Exception {

		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			db.beginTransaction();
			this.update(db);
			db.commitTransaction();
			db.close();
		} catch (Exception ex) {
			db.rollbackTransaction();
			db.close();
			throw ex;
		} finally {
			db.close();
		}
	}

	/**
	 * Loads the first matching row into this object's fields and returns 0. When no row matches,
	 * it returns 100 and leaves the fields as they were, so callers test the code rather than
	 * catch an exception.
	 */
	public int getInfo(DbPool db, String strPayRefNo, String strSerialNo)
			throws Exception {

		int nReturn = 0;

		String strSQL = " Select * From PrpJpayRefMain Where PayRefNo = ? And SerialNo = ?";

		db.prepareStatement(strSQL);

		int pos = 0;
		db.setString(++pos, strPayRefNo);
		db.setInt(++pos, strSerialNo);

		ResultSet rs = db.executePreparedQuery();

		if (rs.next()) {

			this.setPayRefNo(rs.getString("payRefNo"));
			this.setSerialNo(rs.getString("serialNo"));  //用于记录付款顺序
			this.setPayRefNoType(rs.getString("payRefNoType"));
			this.setVisaCode(rs.getString("visaCode"));
			this.setVisaSerialNo(rs.getString("visaSerialNo"));
			// Concatenating with "" turns a SQL NULL date into the text "null" rather than a Java
			// null; any other value becomes the yyyy-mm-dd text of java.sql.Date.
			this.setPrintDate("" + rs.getDate("printDate"));
			this.setPrinterCode(rs.getString("printerCode"));
			this.setVisaHandler(rs.getString("visaHandler"));
			this.setPayRefName(rs.getString("payRefName"));
			this.setIdentifyType(rs.getString("identifyType"));
			this.setIdentifyNumber(rs.getString("identifyNumber"));
			this.setRemark(rs.getString("remark"));
			this.setPackageCode(rs.getString("packageCode"));
			this.setPackageUnit(rs.getString("packageUnit"));
			this.setPackageDate("" + rs.getDate("packageDate"));
			this.setPayRefCode(rs.getString("payRefCode"));
			this.setPayRefUnit(rs.getString("payRefUnit"));
			this.setPayRefDate("" + rs.getDate("payRefDate"));
			this.setCurrency2(rs.getString("currency2"));
			this.setPayRefFee(rs.getString("payRefFee"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setOperatedate(rs.getString("operatedate"));
			this.setVoucherNo(rs.getString("voucherNo"));
			this.setFlag(rs.getString("flag"));
			this.setPayObject(rs.getString("payobject"));
			this.setPayObjectCount(rs.getString("payobjectcount"));
			// A timestamp becomes its Timestamp text, with date, time and fractional seconds, or
			// the text "null" when the column is NULL.
			this.setPayRefDatetime(""+rs.getTimestamp("payRefDatetime"));

			nReturn = 0;
		} else {

			nReturn = 100;
		}

		// Releases the result set and then the statement, so the caller can run further statements
		// on the same DbPool.
		rs.close();

		db.closePreparedStatement();
		return nReturn;

	}

	/**
	 * Read-only, so no transaction is begun; the connection is closed on every path, and the 0 or
	 * 100 code from the inner getInfo is passed through unchanged.
	 */
	public int getInfo(String strPayRefNo, String strSerialNo) throws Exception {

		int nReturn = 0;

		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            nReturn = this.getInfo(db, strPayRefNo, strSerialNo);
            db.close();
        } catch (Exception ex) {
            db.close();
            throw ex;
        } finally {
            db.close();
        }

		return nReturn;

	}

	/**
	 * Empty body; nothing in this class calls open, fetch or close(), and this close() is separate
	 * from the db.close() calls above.
	 */
	public void open(String sqlString) {

	}

	public void fetch(int n) {

	}

	public void close() {

	}
	
	/**
	 * 笔数统计
	 * @param db 数据源
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public int getCount(DbPool db,String sWhereCondition) throws Exception{		
		
		// Stays 0 unless the query returns a row.
		int n = 0;
		
		// sWhereCondition is appended verbatim after WHERE, so it must be a complete SQL
		// condition, such as PayRefNoType = '1'.
		String str = " SELECT COUNT(*) FROM PrpJpayRefMain WHERE " + sWhereCondition;
		ResultSet rs = db.query(str);
		// COUNT(*) without GROUP BY always yields one row, so n ends as the table's matching
		// count, zero included.
		if(rs.next()){
			n = rs.getInt(1);
			rs.close();
		}
		return n;
	}
	/**
	 * 笔数统计
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public int getCount(String sWhereCondition) throws Exception{	
		
		// Opens a fixed data source name given as a literal, not the PAYMENTDATASOURCE property
		// read elsewhere, so changing that property does not redirect this count.
		int n=0;
		DbPool db = new DbPool();
		db.open("ZaiBeiGyicDataSource");					
		try {		
			n=getCount(db,sWhereCondition);			
			db.close();
		} catch (Exception ex) {
			db.close();
			throw ex;
		} finally {
			db.close();
		}						
		return n;
	}
	/**
	 * 纸质凭证笔数统计
	 * @param db 数据源
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public int getVisaCount(DbPool db,String sWhereCondition) throws Exception{		
		
		// The caller's condition is ANDed after the join condition, so a column present in both
		// tables, such as PayRefNo, needs a table prefix.
		int n = 0;
		
		// DISTINCT counts each main-table PayRefNo once however many rows join to it; for example,
		// one reference joined to three PrpJpayRefRec rows adds 1, not 3. References with no
		// PrpJpayRefRec row are not counted.
		String str = " SELECT COUNT(distinct PrpJpayRefMain.PayRefNo) " +
				"FROM PrpJpayRefMain,PrpJpayRefRec " +
				"WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRec.PayRefNo AND "
				+ sWhereCondition;
		ResultSet rs = db.query(str);
		if(rs.next()){
			n = rs.getInt(1);
			rs.close();
		}
		return n;
	}
	/**
	 * 纸质凭证笔数统计
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public int getVisaCount(String sWhereCondition) throws Exception{	
		
		// Read-only count on the PAYMENTDATASOURCE connection, with no transaction; the pool is
		// closed on every path.
		int n=0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));					
		try {		
			n=getVisaCount(db,sWhereCondition);			
			db.close();
		} catch (Exception ex) {
			db.close();
			throw ex;
		} finally {
			db.close();
		}						
		return n;
	}
	
	/**
	 * 给付笔数统计
	 * @param db 数据源
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public  int getRefPayCount(DbPool db,String sWhereCondition) throws Exception{
		
		// Returns how many net payment groups the condition yields, built from the three nested
		// queries below.
		int n = 0;
		// For types 1 and 2, and only the SerialNo 1 row of each reference, sums detail fees per
		// CenterCode, PayRefDate, PayRefCode, Currency2, PayWay, BankCode and AccountNo.
		String strSQL1 = "SELECT PrpJpayRefMain.CenterCode," +
						"PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode," +
						"PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay," +
						"PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo," +
						"SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee " +
						"FROM PrpJpayRefMain,PrpJpayRefDetail " +
						"WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo " +
						"AND PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('1','2') " +
						"AND "+sWhereCondition+ " "+
						"GROUP BY PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate," +
						"PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay," +
						"PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ";
		// Uses the same join, filter and grouping for types 3 and 4, with the sum negated so that
		// these amounts offset the first branch once the two are merged.
		String strSQL2 = "SELECT PrpJpayRefMain.CenterCode," +
						"PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode," +
						"PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay," +
						"PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo," +
						"-SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee " +
						"FROM PrpJpayRefMain,PrpJpayRefDetail " +
						"WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo " +
						"AND PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('3','4') " +//抵销付款,金额取负
						"AND "+sWhereCondition+ " "+
						"GROUP BY PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate," +
						"PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay," +
						"PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ";
		
		// Merges both branches and groups again on the same seven columns, so a key found in both
		// collapses to one row with the net fee. For example, 500 from types 1 and 2 and 200 from
		// types 3 and 4 give rows 500 and -200, which sum to 300. UNION drops exactly duplicated
		// rows before that sum, and the ORDER BY does not affect the count.
		String strSQL3 = "SELECT CenterCode,PayRefDate,PayRefCode," +
			"Currency2,PayWay,BankCode,AccountNo,SUM(PayRefFee) AS PayRefFee "+
			" FROM (SELECT * FROM ("+strSQL1+" )T"+
			" UNION"+
			" ( "+strSQL2+" )) N "+
			" GROUP BY CenterCode,PayRefDate,PayRefCode," +
			"Currency2,PayWay,BankCode,AccountNo "+
			" ORDER BY PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo ";
		
		// Counts the merged groups, so the result is the number of distinct seven-column keys, not
		// the number of detail rows or references.
		String str = " SELECT COUNT(*) FROM ("+strSQL3+" )"+" T ";
		ResultSet rs = db.query(str);
		if(rs.next()){
			n = rs.getInt(1);
			rs.close();
		}
		return n;
	}
	/**
	 * 给付笔数统计
	 * @param sWhereCondition where后面的语句
	 * @return 笔数
	 * @throws Exception
	 */
	public int getRefPayCount(String sWhereCondition) throws Exception{	
		
		// Read-only count on the PAYMENTDATASOURCE connection with no transaction.
		int n=0;
		DbPool db = new DbPool();
		db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));					
		try {		
			n=getRefPayCount(db,sWhereCondition);			
			db.close();
		} catch (Exception ex) {
			db.close();
			throw ex;
		} finally {
			db.close();
		}						
		return n;
	}
	
	/**
	 * 按查询语句返回记录
	 * @param strSQL 查询语句
	 * @return 记录集合
	 */
	public Vector findByConditions(String strSQL)throws Exception,
	SQLException, NamingException{
		
		// Uses the same fixed literal data source as getCount(String), not the PAYMENTDATASOURCE
		// property.
		Vector tVector = new Vector();
		DbPool db = new DbPool();
		db.open("ZaiBeiGyicDataSource");

        // Only SQLException and NamingException are caught and rethrown here; any other exception
        // still passes through the finally block, which closes the pool.
        try{
        	tVector = findByConditions(db, strSQL);		 

            db.close();
        } catch (SQLException sqlEx){
            db.close();
            throw sqlEx;
        } catch (NamingException namingEx){
             db.close();
             throw namingEx;
        } finally {
            db.close();
        }
		return tVector;
		
	}
	
	/**
	 * 按查询语句返回记录
	 * @param db 数据源
	 * @param strSQL 查询语句
	 * @return 记录集合
	 * @throws SQLException
	 * @throws NamingException
	 */	
	public Vector findByConditions(DbPool db, String strSQL)
	  throws SQLException, NamingException{
		
		// strSQL must be a full SELECT whose rows include every column read below by name; under
		// JDBC, a missing column label makes the getter throw SQLException. Each row becomes a new
		// PrpJpayRefMainSchema, not a DBPrpJpayRefMain, and a query with no rows gives an empty
		// Vector.
		Vector tVector = new Vector();
		PrpJpayRefMainSchema tSchema = null ; 
		ResultSet rs = db.query(strSQL);
		while(rs.next()){
			tSchema = new PrpJpayRefMainSchema();
			tSchema.setPayRefNo(rs.getString("payRefNo"));
			tSchema.setSerialNo( rs.getString("serialNo") );//用于记录付款顺序
			tSchema.setPayRefNoType(rs.getString("payRefNoType"));
			tSchema.setVisaCode(rs.getString("visaCode"));
			tSchema.setVisaSerialNo(rs.getString("visaSerialNo"));
			tSchema.setPrintDate(""+rs.getDate("printDate"));//隐式type转换
			tSchema.setPrinterCode(rs.getString("printerCode"));
			tSchema.setVisaHandler(rs.getString("visaHandler"));
			tSchema.setPayRefName(rs.getString("payRefName"));
			tSchema.setIdentifyType(rs.getString("identifyType"));
			tSchema.setIdentifyNumber(rs.getString("identifyNumber"));
			tSchema.setRemark(rs.getString("remark"));
			tSchema.setPackageCode(rs.getString("packageCode"));
			tSchema.setPackageUnit(rs.getString("packageUnit"));
			tSchema.setPackageDate(""+rs.getDate("packageDate"));//隐式type转换
			tSchema.setPayRefCode(rs.getString("payRefCode"));
			tSchema.setPayRefUnit(rs.getString("payRefUnit"));
			tSchema.setPayRefDate(""+rs.getDate("payRefDate"));//隐式type转换
			tSchema.setCurrency2(rs.getString("currency2"));
			tSchema.setPayRefFee(rs.getString("payRefFee"));
			tSchema.setCenterCode(rs.getString("centerCode"));
			tSchema.setBranchCode(rs.getString("branchCode"));
			tSchema.setAccBookType(rs.getString("accBookType"));
			tSchema.setAccBookCode(rs.getString("accBookCode"));
			tSchema.setYearMonth(rs.getString("yearMonth"));
			tSchema.setVoucherNo(rs.getString("voucherNo"));			
			// Unlike getInfo, operatedate is read here with getDate and turned into text, so a
			// NULL becomes "null".
			tSchema.setOperatedate(""+rs.getDate("operatedate"));//隐式type转换
			tSchema.setFlag(rs.getString("flag"));
			tSchema.setPayObject( rs.getString("payObject"));
			tSchema.setPayObjectCount( rs.getString( "payobjectcount" ) );
			tSchema.setPayRefDatetime(""+rs.getTimestamp("payRefDatetime"));//隐式type转换
			
			tVector.add(tSchema);		
			
		}		
		rs.close();		
		return tVector;
	}	
	
	
	/**
	 * Has an empty body, so running the class does no database work.
	 */
	public static void main( String args[] )
    {
    }

}
