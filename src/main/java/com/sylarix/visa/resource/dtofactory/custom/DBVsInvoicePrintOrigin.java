/*
 * Persists and loads rows of the VsInvoicePrintOrigin table, using this object's inherited DTO
 * fields as the record. Each operation comes in two forms. One takes the caller's DbPool and only
 * builds and runs a SQL string. The other opens its own pool on the data source named by the
 * PAYMENTDATASOURCE setting, delegates to the first form, and closes the pool. Inserts, deletes
 * and updates run inside a begin/commit transaction with rollback on failure, while reads do not;
 * rows are keyed by the pair visaSerialNo and visaCode.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.dto.custom.VsInvoicePrintOriginDto;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the DTO so that getInfo fills this very instance, while insert and update read their
 * values from it.
 */
public class DBVsInvoicePrintOrigin extends VsInvoicePrintOriginDto{
	private static final long serialVersionUID = 1640078230399401209L;

	/**
	 * Doubles each single quote so a value stays inside its quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. String.valueOf turns a null argument into the text null, so a null field is
	 * written as that four-letter word rather than SQL NULL.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	
	
	
	/**
	 * Builds one INSERT whose 25 column names and 25 values must stay in the same order, so a new
	 * column has to be added at the same position in both lists. useDate is sent as a date literal
	 * and must be text the database parses as a date; every other field, amounts included, is sent
	 * as a quoted string.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL=" Insert Into VsInvoicePrintOrigin("+
		    			" visaPre,"+//签证类型
		    			" visaSerialNo,"+//缴费单号
		    			" visaCode,"+//签证编码
		    			" visaName,"+//签证编码名称
		    			" useDate,"+//开票日期
		    			" userCode,"+//开票人编码
		    			" userName,"+//开票人名称
		    			" invoiceDate,"+//填开日期
		    			" payRefName,"+//投保人
		    			" riskCName,"+//签证缴费项目
		    			" policyNo,"+//签证号码
		    			" endorseNo,"+//申请书编号
		    			" premiumName,"+//签证金额
		    			" premium,"+//签证费
		    			" vehicleTax,"+//车船税
		    			" zhiNaJin,"+//滞纳金
		    			" sumPremium,"+//金额合计
		    			" sumPremiumName,"+//金额合计大写
		    			" remark,"+//备注说明
		    			" comName,"+//管理机构名称
		    			" payeeName,"+//收款人
		    			" visaHanlerName,"+//经办人
		    			" address,"+//地址
		    			" phoneNo,"+//电话
		    			" taxNumber"+//纳税人识别号	
		    ") values('" + 	 
				escapeSql(getVisaPre())+"'"+//签证类型
				","+"'"+escapeSql(getVisaSerialNo())+"'"+//缴费单号
				","+"'"+escapeSql(getVisaCode())+"'"+//签证编码
				","+"'"+escapeSql(getVisaName())+"'"+//签证编码名称
				","+" date '"+escapeSql(getUseDate())+"'"+//开票日期
				","+"'"+escapeSql(getUserCode())+"'"+//开票人编码
				","+"'"+escapeSql(getUserName())+"'"+//开票人名称
				","+"'"+escapeSql(getInvoiceDate())+"'"+//填开日期
				","+"'"+escapeSql(getPayRefName())+"'"+//投保人
				","+"'"+escapeSql(getRiskCName())+"'"+//签证缴费项目
				","+"'"+escapeSql(getPolicyNo())+"'"+//签证号码
				","+"'"+escapeSql(getEndorseNo())+"'"+//申请书编号
				","+"'"+escapeSql(getPremiumName())+"'"+//签证金额
				","+"'"+escapeSql(getPremium())+"'"+//签证费
				","+"'"+escapeSql(getVehicleTax())+"'"+//车船税
				","+"'"+escapeSql(getZhiNaJin())+"'"+//滞纳金
				","+"'"+escapeSql(getSumPremium())+"'"+//金额合计
				","+"'"+escapeSql(getSumPremiumName())+"'"+//金额合计大写
				","+"'"+escapeSql(getRemark())+"'"+//备注说明
				","+"'"+escapeSql(getComName())+"'"+//管理机构名称
				","+"'"+escapeSql(getPayeeName())+"'"+//收款人
				","+"'"+escapeSql(getVisaHanlerName())+"'"+//经办人
				","+"'"+escapeSql(getAddress())+"'"+//地址
				","+"'"+escapeSql(getPhoneNo())+"'"+//电话
				","+"'"+escapeSql(getTaxNumber())+"'"+//纳税人识别号
		")" ;
	// Runs inside whatever transaction the caller began on this pool; nothing is committed here.
	dbpool.insert(strSQL);
	}
	
	/**
	 * Self-contained insert that wraps the single row write in a transaction; on any exception it
	 * rolls back and then rethrows the original exception.
	 */
	public void insert() throws Exception{
		DbPool dbpool = new DbPool();
		// The pool is opened before the try block, so a failure in open propagates without
		// reaching the rollback or close calls.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();

			dbpool.close();
			} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
			} finally {
			dbpool.close();
			}
	}
	
	/**
	 * Removes every row matching both key values; this method does not check how many rows were
	 * removed. Both keys are escaped, so a serial number containing a quote still matches its
	 * stored value.
	 */
	public void delete(DbPool dbpool,String visaSerialNo,String visaCode) throws Exception {
		String strSQL = " Delete From VsInvoicePrintOrigin Where visaSerialNo = '"+escapeSql(visaSerialNo)+"' and visaCode = '"+escapeSql(visaCode)+"'" ;
		dbpool.delete(strSQL);
	}
	
	/**
	 * Same transactional wrapper as the no-argument insert, applied to a delete by key pair.
	 */
	public void delete(String visaSerialNo,String visaCode) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool,visaSerialNo,visaCode);
			dbpool.commitTransaction();

			dbpool.close();
			} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
			} finally {
			dbpool.close();
			}
	}
	
	/**
	 * Writes all 25 columns of the row whose keys equal this object's current visaSerialNo and
	 * visaCode. The SET clause assigns the same two key values that the WHERE clause matches on,
	 * so this cannot move a row to new keys; changing a key takes a delete followed by an insert.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL=" Update VsInvoicePrintOrigin Set"+ 
					" visaPre = '"+escapeSql(getVisaPre())+"'"+//签证类型
					","+" visaSerialNo = "+"'"+escapeSql(getVisaSerialNo())+"'"+//缴费单号
					","+" visaCode = "+"'"+escapeSql(getVisaCode())+"'"+//签证编码
					","+" visaName = "+"'"+escapeSql(getVisaName())+"'"+//签证编码名称
					","+" useDate = "+" date '"+escapeSql(getUseDate())+"'"+//开票日期
					","+" userCode = "+"'"+escapeSql(getUserCode())+"'"+//开票人编码
					","+" userName = "+"'"+escapeSql(getUserName())+"'"+//开票人名称
					","+" invoiceDate = "+"'"+escapeSql(getInvoiceDate())+"'"+//填开日期
					","+" payRefName = "+"'"+escapeSql(getPayRefName())+"'"+//投保人
					","+" riskCName = "+"'"+escapeSql(getRiskCName())+"'"+//签证缴费项目
					","+" policyNo = "+"'"+escapeSql(getPolicyNo())+"'"+//签证号码
					","+" endorseNo = "+"'"+escapeSql(getEndorseNo())+"'"+//申请书编号
					","+" premiumName = "+"'"+escapeSql(getPremiumName())+"'"+//签证金额
					","+" premium = "+"'"+escapeSql(getPremium())+"'"+//签证费
					","+" vehicleTax = "+"'"+escapeSql(getVehicleTax())+"'"+//车船税
					","+" zhiNaJin = "+"'"+escapeSql(getZhiNaJin())+"'"+//滞纳金
					","+" sumPremium = "+"'"+escapeSql(getSumPremium())+"'"+//金额合计
					","+" sumPremiumName = "+"'"+escapeSql(getSumPremiumName())+"'"+//金额合计大写
					","+" remark = "+"'"+escapeSql(getRemark())+"'"+//备注说明
					","+" comName = "+"'"+escapeSql(getComName())+"'"+//管理机构名称
					","+" payeeName = "+"'"+escapeSql(getPayeeName())+"'"+//收款人
					","+" visaHanlerName = "+"'"+escapeSql(getVisaHanlerName())+"'"+//经办人
					","+" address = "+"'"+escapeSql(getAddress())+"'"+//地址
					","+" phoneNo = "+"'"+escapeSql(getPhoneNo())+"'"+//电话
					","+" taxNumber = "+"'"+escapeSql(getTaxNumber())+"'"+//纳税人识别号
    			" Where visaSerialNo = "+"'"+escapeSql(getVisaSerialNo())+"'"+" and visaCode = '"+escapeSql(getVisaCode())+"' ";
	dbpool.update(strSQL);
	}
	
	/**
	 * Unlike the other wrappers, this one closes the pool only in its finally block, which runs
	 * after the rollback when the update fails.
	 */
	public void update() throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
				if (dbpool != null) {
				dbpool.close();
				}
		}
	}
	
	/**
	 * Loads the first row matching the key pair into this object and returns 0, or returns 100 and
	 * leaves every field unchanged when no row matches. useDate is read with getDate and
	 * concatenated with an empty string, so a stored date comes back in yyyy-mm-dd form and a NULL
	 * column becomes the text null.
	 */
	public int getInfo(DbPool dbpool,String visaSerialNo,String visaCode) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From VsInvoicePrintOrigin Where visaSerialNo = '"+escapeSql(visaSerialNo)+"' and visaCode = '"+escapeSql(visaCode)+"'";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			setVisaPre(resultSet.getString("visaPre"));
			setVisaSerialNo(resultSet.getString("visaSerialNo")); 
			setVisaCode(resultSet.getString("visaCode")); 
			setVisaName(resultSet.getString("visaName")); 
			setUseDate(resultSet.getDate("useDate")+""); 
			setUserCode(resultSet.getString("userCode")); 
			setUserName(resultSet.getString("userName")); 
			setInvoiceDate(resultSet.getString("invoiceDate")); 
			setPayRefName(resultSet.getString("payRefName")); 
			setRiskCName(resultSet.getString("riskCName")); 
			setPolicyNo(resultSet.getString("policyNo")); 
			setEndorseNo(resultSet.getString("endorseNo")); 
			setPremiumName(resultSet.getString("premiumName")); 
			setPremium(resultSet.getString("premium")); 
			setVehicleTax(resultSet.getString("vehicleTax")); 
			setZhiNaJin(resultSet.getString("zhiNaJin")); 
			setSumPremium(resultSet.getString("sumPremium")); 
			setSumPremiumName(resultSet.getString("sumPremiumName")); 
			setRemark(resultSet.getString("remark")); 
			setComName(resultSet.getString("comName")); 
			setPayeeName(resultSet.getString("payeeName")); 
			setVisaHanlerName(resultSet.getString("visaHanlerName")); 
			setAddress(resultSet.getString("address")); 
			setPhoneNo(resultSet.getString("phoneNo")); 
			setTaxNumber(resultSet.getString("taxNumber")); 
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
	return intResult;
	}

	/**
	 * Reads run without a transaction; the pool is only opened and closed around the lookup.
	 */
	public int getInfo(String visaSerialNo,String visaCode) throws Exception{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dbpool,visaSerialNo,visaCode);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	return intResult;
	}
	
	/**
	 * strWhere is appended after WHERE exactly as given, so callers pass a bare condition such as
	 * 1=1 to count every row and must quote and escape any values themselves.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM VsInvoicePrintOrigin WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
	if (resultSet.next()) {
		// COUNT(*) returns exactly one row, so a result of 0 here means no rows matched the
		// condition.
		intCount = resultSet.getInt(1);
		resultSet.close();
	}
	return intCount;
	}
	
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
			intCount = getCount(dbpool,strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	return intCount;
	}
	
	/**
	 * Only SQLException and NamingException get explicit handlers; any other exception still
	 * passes through the finally block, which closes the pool.
	 */
	public Vector findByConditions(String strWhere) throws Exception, SQLException, NamingException{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			vector = findByConditions(dbpool,strWhere);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	return vector;
	}
	
	/**
	 * Returns a new Vector holding one fresh DTO per matching row, in the order the result set
	 * delivers them, and leaves this object untouched. No matching rows gives an empty Vector. The
	 * parameter strWhere is reused to hold the full SELECT text.
	 */
	public Vector findByConditions(DbPool dbpool, String strWhere)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		com.sylarix.visa.dto.custom.VsInvoicePrintOriginDto dto = null;
		strWhere = " SELECT * FROM VsInvoicePrintOrigin WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strWhere);
		while (resultSet.next()) {
			// A new DTO is created for each row, so the Vector entries never share state with one
			// another.
			dto = new com.sylarix.visa.dto.custom.VsInvoicePrintOriginDto();
			dto.setVisaPre(resultSet.getString("visaPre"));
			dto.setVisaSerialNo(resultSet.getString("visaSerialNo")); 
			dto.setVisaCode(resultSet.getString("visaCode")); 
			dto.setVisaName(resultSet.getString("visaName")); 
			dto.setUseDate(resultSet.getDate("useDate")+""); 
			dto.setUserCode(resultSet.getString("userCode")); 
			dto.setUserName(resultSet.getString("userName")); 
			dto.setInvoiceDate(resultSet.getString("invoiceDate")); 
			dto.setPayRefName(resultSet.getString("payRefName")); 
			dto.setRiskCName(resultSet.getString("riskCName")); 
			dto.setPolicyNo(resultSet.getString("policyNo")); 
			dto.setEndorseNo(resultSet.getString("endorseNo")); 
			dto.setPremiumName(resultSet.getString("premiumName")); 
			dto.setPremium(resultSet.getString("premium")); 
			dto.setVehicleTax(resultSet.getString("vehicleTax")); 
			dto.setZhiNaJin(resultSet.getString("zhiNaJin")); 
			dto.setSumPremium(resultSet.getString("sumPremium")); 
			dto.setSumPremiumName(resultSet.getString("sumPremiumName")); 
			dto.setRemark(resultSet.getString("remark")); 
			dto.setComName(resultSet.getString("comName")); 
			dto.setPayeeName(resultSet.getString("payeeName")); 
			dto.setVisaHanlerName(resultSet.getString("visaHanlerName")); 
			dto.setAddress(resultSet.getString("address")); 
			dto.setPhoneNo(resultSet.getString("phoneNo")); 
			dto.setTaxNumber(resultSet.getString("taxNumber")); 
			vector.add(dto);
		}
		// The result set is closed once every row has been copied; the Vector keeps only the DTOs,
		// not the cursor.
		resultSet.close();
		return vector;
	}

}
