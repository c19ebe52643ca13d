/*
 * Runs a caller-supplied SELECT against the data source named by the PAYMENTDATASOURCE setting and
 * turns each result row into a PrpJCarShipTaxInfoSchema collected in a Vector. Each public method
 * opens a DbPool, hands it to a private overload of the same name that reads the rows, and closes
 * the pool on every exit path. The three pairs differ only in which columns they read and which
 * schema setters receive them, so the query passed to a given method must select that method's
 * column set.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJCarShipTaxInfoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Has no fields, so no state is shared between calls; each public call opens and closes its own
 * DbPool.
 */
public class DBPrpJCarShipTaxInfo {
	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	public Vector findByConditions(String strSQL)
			throws Exception, SQLException, NamingException {
		// The helper's result replaces this initial Vector; when no row matches, the caller gets
		// an empty Vector rather than null.
		Vector v = new Vector();
		DbPool dbPool = new DbPool();
		// The pool is opened before the try block, so a failure in open propagates without
		// reaching any of the close calls below.
		dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findByConditions(dbPool, strSQL);
			// The pool is closed before returning, and the finally block runs close again on the
			// same path.
			dbPool.close();
			return v;
		} catch (SQLException ex) {
			// SQLException and NamingException are rethrown unchanged after closing; any other
			// Exception from the helper skips these catch blocks, but the finally block still
			// closes the pool.
			dbPool.close();
			throw ex;
		} catch (NamingException ex1) {
			dbPool.close();
			throw ex1;
		} finally {
			dbPool.close();
		}
	}

	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	private Vector findByConditions(DbPool dbPool, String strSQL)
			throws Exception {
		// Builds one schema object per row, kept in the order the ResultSet returns the rows.
		Vector v = new Vector();
		PrpJCarShipTaxInfoSchema tPrpJCarShipTaxInfoSchema = null;
		// strSQL goes to dbPool.query unchanged, so the caller supplies the whole statement; JDBC
		// getters throw SQLException for a label the query does not return, so every column read
		// below must be selected.
		ResultSet rs = dbPool.query(strSQL);

		// 构造Vector
		while (rs.next()) {
			tPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
			tPrpJCarShipTaxInfoSchema.setLicenseColorCode(rs.getString("licenseColorCode"));
			tPrpJCarShipTaxInfoSchema.setLicenseNo(rs.getString("licenseNo"));
			// TaxpayerName is filled from the Appliname column, not from a taxpayer column.
			tPrpJCarShipTaxInfoSchema.setTaxpayerName(rs.getString("Appliname"));
			tPrpJCarShipTaxInfoSchema.setCarKindCode(rs.getString("carKindCode"));
			tPrpJCarShipTaxInfoSchema.setCarOwner(rs.getString("carOwner"));
			tPrpJCarShipTaxInfoSchema.setAddress(rs.getString("address"));
			tPrpJCarShipTaxInfoSchema.setPhoneNumber(rs.getString("phoneNumber"));
			tPrpJCarShipTaxInfoSchema.setLinkerName(rs.getString("linkerName"));
			tPrpJCarShipTaxInfoSchema.setIdentifyNumber(rs.getString("identifyNumber"));
			tPrpJCarShipTaxInfoSchema.setEngineNo(rs.getString("engineNo"));
			tPrpJCarShipTaxInfoSchema.setFrameNo(rs.getString("frameNo"));
			tPrpJCarShipTaxInfoSchema.setModelCode(rs.getString("modelCode"));
			// JDBC getDouble returns 0 for SQL NULL, so a row with sumMass NULL and taxDue 120.5
			// yields sumMass 0.0 and taxDue 120.5; getString returns null for NULL instead.
			tPrpJCarShipTaxInfoSchema.setSumMass(rs.getDouble("sumMass"));
			tPrpJCarShipTaxInfoSchema.setTonCount(rs.getDouble("tonCount"));
			tPrpJCarShipTaxInfoSchema.setCompleteKerbMass(rs.getDouble("completeKerbMass"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(rs.getDouble("completeexhaustscale"));
			tPrpJCarShipTaxInfoSchema.setSeatCount(rs.getDouble("seatCount"));
			tPrpJCarShipTaxInfoSchema.setDriverSeatCount(rs.getDouble("driverSeatCount"));
			// The UseNatureCode column feeds UseNature here and UseNatureCode again below, so both
			// properties hold the same value.
			tPrpJCarShipTaxInfoSchema.setUseNature(rs.getString("UseNatureCode"));
			tPrpJCarShipTaxInfoSchema.setEnrollDate(rs.getString("enrollDate"));
			tPrpJCarShipTaxInfoSchema.setTaxRelifFlag(rs.getString("taxRelifFlag"));
			tPrpJCarShipTaxInfoSchema.setPayStartDate(rs.getString("payStartDate"));
			tPrpJCarShipTaxInfoSchema.setPayEndDate(rs.getString("payEndDate"));
			tPrpJCarShipTaxInfoSchema.setTaxBasis(rs.getDouble("taxBasis"));
			tPrpJCarShipTaxInfoSchema.setTaxDue(rs.getDouble("taxDue"));
			tPrpJCarShipTaxInfoSchema.setYearFee(rs.getDouble("yearFee"));
			tPrpJCarShipTaxInfoSchema.setTaxActual(rs.getDouble("taxActual"));
			tPrpJCarShipTaxInfoSchema.setTaxRelief(rs.getDouble("taxRelief"));
			tPrpJCarShipTaxInfoSchema.setSumPayTax(rs.getDouble("sumPayTax"));
			tPrpJCarShipTaxInfoSchema.setPayLastYear(rs.getString("payLastYear"));
			tPrpJCarShipTaxInfoSchema.setPreviousPayStartDate(rs.getString("previousPayStartDate"));
			tPrpJCarShipTaxInfoSchema.setPreviousPayEndDate(rs.getString("previousPayEndDate"));
			tPrpJCarShipTaxInfoSchema.setPreviousPay(rs.getDouble("previousPay"));
			tPrpJCarShipTaxInfoSchema.setLateFee(rs.getDouble("lateFee"));
			tPrpJCarShipTaxInfoSchema.setPayDate(rs.getString("payDate"));
			tPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(rs.getString("paidFreeCertificate"));
			tPrpJCarShipTaxInfoSchema.setTaxComName(rs.getString("taxComName"));
			tPrpJCarShipTaxInfoSchema.setComName(rs.getString("comName"));
			tPrpJCarShipTaxInfoSchema.setPolicyNo(rs.getString("policyNo"));
			tPrpJCarShipTaxInfoSchema.setTranStartDate(rs.getString("tranStartDate"));
			tPrpJCarShipTaxInfoSchema.setTranEndDate(rs.getString("tranEndDate"));
			tPrpJCarShipTaxInfoSchema.setStatus(rs.getString("status"));
			tPrpJCarShipTaxInfoSchema.setIdentifyType(rs.getString("IdentifyType"));

			tPrpJCarShipTaxInfoSchema.setStartDate(rs.getString("Startdate"));
			tPrpJCarShipTaxInfoSchema.setEndDate(rs.getString("Enddate"));
			tPrpJCarShipTaxInfoSchema.setOperateDate(rs.getString("Operatedate"));
			// JDBC column labels match case-insensitively, so CarkindCode reads the same column as
			// carKindCode above, and this second call sets CarKindCode to that same value.
			tPrpJCarShipTaxInfoSchema.setCarKindCode(rs.getString("CarkindCode"));
			tPrpJCarShipTaxInfoSchema.setUseNatureCode(rs.getString("UseNatureCode"));
			tPrpJCarShipTaxInfoSchema.setTaxComCode(rs.getString("TaxComCode"));
			tPrpJCarShipTaxInfoSchema.setSystemFlag(rs.getString("SystemFlag"));
			tPrpJCarShipTaxInfoSchema.setFuelType(rs.getString("fuelType"));
			tPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(rs.getString("taxpayerIdentifier"));
			tPrpJCarShipTaxInfoSchema.setEffDate(rs.getString("effDate"));
			// The object is added only after all its columns have been read, so a missing column
			// aborts the call with no partial object added.
			v.add(tPrpJCarShipTaxInfoSchema);

		}
		// The ResultSet is closed here after the loop ends without error; the helper then returns
		// the filled Vector to the public method.
		rs.close();
		return v;
	}

	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	public Vector findBy41Conditions(String strSQL)
			throws Exception, SQLException, NamingException {
		// Same open, delegate and close sequence as findByConditions, but the delegate reads the
		// larger column set below.
		Vector v = new Vector();
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findBy41Conditions(dbPool, strSQL);
			dbPool.close();
			return v;
		} catch (SQLException ex) {
			dbPool.close();
			throw ex;
		} catch (NamingException ex1) {
			dbPool.close();
			throw ex1;
		} finally {
			dbPool.close();
		}
	}

	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	private Vector findBy41Conditions(DbPool dbPool, String strSQL)
			throws Exception {
		// Like findByConditions, returns an empty Vector when no rows match.
		Vector v = new Vector();
		PrpJCarShipTaxInfoSchema tPrpJCarShipTaxInfoSchema = null;
		// The query must also return leviedDate, the seven completeExhaustScale columns, the nine
		// carKind columns and the registration and purchase dates read below.
		ResultSet rs = dbPool.query(strSQL);

		// 构造Vector
		while (rs.next()) {
			tPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
			tPrpJCarShipTaxInfoSchema.setLicenseNo(rs.getString("licenseNo"));
			tPrpJCarShipTaxInfoSchema.setAddress(rs.getString("address"));
			tPrpJCarShipTaxInfoSchema
					.setIdentifyNumber(rs.getString("identifyNumber"));
			tPrpJCarShipTaxInfoSchema.setEngineNo(rs.getString("engineNo"));
			tPrpJCarShipTaxInfoSchema.setFrameNo(rs.getString("frameNo"));
			tPrpJCarShipTaxInfoSchema.setModelCode(rs.getString("modelCode"));
			tPrpJCarShipTaxInfoSchema.setSumMass(rs.getDouble("sumMass"));
			tPrpJCarShipTaxInfoSchema.setTonCount(rs.getDouble("tonCount"));
			tPrpJCarShipTaxInfoSchema.setCompleteKerbMass(rs
					.getDouble("completeKerbMass"));
			// The single completeexhaustscale column is read as a number here, while the numbered
			// variants below are read as strings.
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(rs
					.getDouble("completeexhaustscale"));
			tPrpJCarShipTaxInfoSchema.setSeatCount(rs.getDouble("seatCount"));
			tPrpJCarShipTaxInfoSchema.setDriverSeatCount(rs
					.getDouble("driverSeatCount"));
			tPrpJCarShipTaxInfoSchema.setTaxRelifFlag(rs
					.getString("taxRelifFlag"));
			tPrpJCarShipTaxInfoSchema.setPayStartDate(rs
					.getString("payStartDate"));
			tPrpJCarShipTaxInfoSchema.setPayEndDate(rs.getString("payEndDate"));
			tPrpJCarShipTaxInfoSchema.setTaxBasis(rs.getDouble("taxBasis"));
			tPrpJCarShipTaxInfoSchema.setTaxDue(rs.getDouble("taxDue"));
			tPrpJCarShipTaxInfoSchema.setTaxActual(rs.getDouble("taxActual"));
			tPrpJCarShipTaxInfoSchema.setTaxRelief(rs.getDouble("taxRelief"));
			tPrpJCarShipTaxInfoSchema.setSumPayTax(rs.getDouble("sumPayTax"));
			tPrpJCarShipTaxInfoSchema.setPayLastYear(rs
					.getString("payLastYear"));
			tPrpJCarShipTaxInfoSchema
					.setPreviousPay(rs.getDouble("previousPay"));
			tPrpJCarShipTaxInfoSchema.setLateFee(rs.getDouble("lateFee"));
			tPrpJCarShipTaxInfoSchema.setPayDate(rs.getString("payDate"));
			tPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(rs
					.getString("paidFreeCertificate"));
			tPrpJCarShipTaxInfoSchema
					.setTaxComName(rs.getString("taxComName"));
			tPrpJCarShipTaxInfoSchema.setComName(rs.getString("comName"));
			tPrpJCarShipTaxInfoSchema.setPolicyNo(rs.getString("policyNo"));
			tPrpJCarShipTaxInfoSchema.setTranStartDate(rs
					.getString("tranStartDate"));
			tPrpJCarShipTaxInfoSchema
					.setTranEndDate(rs.getString("tranEndDate"));
			tPrpJCarShipTaxInfoSchema.setEffDate(rs.getString("effDate"));
			tPrpJCarShipTaxInfoSchema
					.setLeviedDate(rs.getString("leviedDate"));
			tPrpJCarShipTaxInfoSchema.setStatus(rs.getString("status"));
			tPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(rs
					.getString("taxpayerIdentifier"));
			tPrpJCarShipTaxInfoSchema
					.setTaxpayerName(rs.getString("taxpayerName"));
			// completeExhaustScale1 to completeExhaustScale7 are stored as strings, so NULL stays
			// null rather than becoming 0.
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale1(rs
					.getString("completeExhaustScale1"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale2(rs
					.getString("completeExhaustScale2"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale3(rs
					.getString("completeExhaustScale3"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale4(rs
					.getString("completeExhaustScale4"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale5(rs
					.getString("completeExhaustScale5"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale6(rs
					.getString("completeExhaustScale6"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale7(rs
					.getString("completeExhaustScale7"));
			// Each carKind column is copied as a string into its own property; none of them is
			// combined into CarKindCode in this method.
			tPrpJCarShipTaxInfoSchema.setCarKindA1(rs.getString("carKindA1"));
			tPrpJCarShipTaxInfoSchema.setCarKindA0(rs.getString("carKindA0"));
			tPrpJCarShipTaxInfoSchema.setCarKindHA(rs.getString("carKindHA"));
			tPrpJCarShipTaxInfoSchema.setCarKindSL(rs.getString("carKindSL"));
			tPrpJCarShipTaxInfoSchema.setCarKindHB(rs.getString("carKindHB"));
			tPrpJCarShipTaxInfoSchema.setCarKindGA(rs.getString("carKindGA"));
			tPrpJCarShipTaxInfoSchema.setCarKindTA(rs.getString("carKindTA"));
			tPrpJCarShipTaxInfoSchema.setCarKindTB(rs.getString("carKindTB"));
			tPrpJCarShipTaxInfoSchema.setCarKindM(rs.getString("carKindM"));
			tPrpJCarShipTaxInfoSchema.setTaxVoucherno(rs
					.getString("taxvoucherno"));
			// Unlike the other two methods, appliname goes to AppliName here, and TaxpayerName
			// comes from the taxpayerName column above.
			tPrpJCarShipTaxInfoSchema.setAppliName(rs.getString("appliname"));
			tPrpJCarShipTaxInfoSchema.setInsuredName(rs
					.getString("Insuredname"));
			tPrpJCarShipTaxInfoSchema.setCardId(rs.getString("cardid"));
			tPrpJCarShipTaxInfoSchema.setRegistDate(rs.getString("registDate"));
			tPrpJCarShipTaxInfoSchema.setTaxStartDate(rs
					.getString("taxstartdate"));
			tPrpJCarShipTaxInfoSchema.setTaxEndDate(rs.getString("taxenddate"));
			tPrpJCarShipTaxInfoSchema.setTaxationDate(rs
					.getString("taxationdate"));
			tPrpJCarShipTaxInfoSchema.setBuyDate(rs.getString("buydate"));
			v.add(tPrpJCarShipTaxInfoSchema);

		}
		// Closed only after the loop completes normally.
		rs.close();
		return v;
	}

	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	public Vector findBy42Conditions(String strSQL)
			throws Exception, SQLException, NamingException {
		// Same open, delegate and close sequence, delegating to the findBy42Conditions column
		// mapping.
		Vector v = new Vector();
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findBy42Conditions(dbPool, strSQL);
			dbPool.close();
			return v;
		} catch (SQLException ex) {
			dbPool.close();
			throw ex;
		} catch (NamingException ex1) {
			dbPool.close();
			throw ex1;
		} finally {
			dbPool.close();
		}
	}

	/**
	 * 功能：根据条件，在数据库中查找所有符合条件的数据
	 */
	private Vector findBy42Conditions(DbPool dbPool, String strSQL)
			throws Exception {
		// Returns an empty Vector when the query yields no rows.
		Vector v = new Vector();
		PrpJCarShipTaxInfoSchema tPrpJCarShipTaxInfoSchema = null;
		// The mixed-case labels below, such as Paidfreecertificate, match columns regardless of
		// case, so the query may name them in any case.
		ResultSet rs = dbPool.query(strSQL);

		// 构造Vector
		while (rs.next()) {
			tPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
			tPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(rs.getString("Paidfreecertificate"));
			tPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(rs.getString("Taxpayeridentifier"));
			// As in findByConditions, TaxpayerName is taken from the Appliname column.
			tPrpJCarShipTaxInfoSchema.setTaxpayerName(rs.getString("Appliname"));
			tPrpJCarShipTaxInfoSchema.setIdentifyType(rs.getString("IdentifyType"));
			tPrpJCarShipTaxInfoSchema.setCardId(rs.getString("Cardid"));
			tPrpJCarShipTaxInfoSchema.setFrameNo(rs.getString("Frameno"));
			tPrpJCarShipTaxInfoSchema.setRegistDate(rs.getString("Registdate"));
			tPrpJCarShipTaxInfoSchema.setCompleteKerbMass(rs.getDouble("Completekerbmass"));
			tPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(rs.getDouble("Completeexhaustscale"));
			tPrpJCarShipTaxInfoSchema.setLicenseNo(rs.getString("Licenseno"));
			// completeKerbMass names the same column as Completekerbmass above, so
			// CompleteKerbMass is set twice to the same value.
			tPrpJCarShipTaxInfoSchema.setCompleteKerbMass(rs.getDouble("completeKerbMass"));
			tPrpJCarShipTaxInfoSchema.setTaxStartDate(rs.getString("Taxstartdate"));
			tPrpJCarShipTaxInfoSchema.setTaxEndDate(rs.getString("Taxenddate"));
			tPrpJCarShipTaxInfoSchema.setTaxRelifFlag(rs.getString("Taxrelifflag"));
			tPrpJCarShipTaxInfoSchema.setTaxDue(rs.getDouble("Taxdue"));
			tPrpJCarShipTaxInfoSchema.setTaxActual(rs.getDouble("Taxactual"));
			tPrpJCarShipTaxInfoSchema.setSumPayTax(rs.getDouble("Sumpaytax"));
			tPrpJCarShipTaxInfoSchema.setLateFee(rs.getDouble("Latefee"));
			// recLatefee is read only by this method; a NULL value becomes 0.0, as with the other
			// getDouble reads.
			tPrpJCarShipTaxInfoSchema.setRecLatefee(rs.getDouble("recLatefee"));
			tPrpJCarShipTaxInfoSchema.setPreviousPay(rs.getDouble("Previouspay"));
			tPrpJCarShipTaxInfoSchema.setTaxationDate(rs.getString("Taxationdate"));
			tPrpJCarShipTaxInfoSchema.setBuyDate(rs.getString("Buydate"));

			tPrpJCarShipTaxInfoSchema.setPolicyNo(rs.getString("Policyno"));
			// TranStartDate and TranEndDate are taken from Taxstartdate and Taxenddate, so they
			// equal TaxStartDate and TaxEndDate set above.
			tPrpJCarShipTaxInfoSchema.setTranStartDate(rs.getString("Taxstartdate"));
			tPrpJCarShipTaxInfoSchema.setTranEndDate(rs.getString("Taxenddate"));
			tPrpJCarShipTaxInfoSchema.setInputDate(rs.getString("Inputdate"));
			tPrpJCarShipTaxInfoSchema.setOperateDate(rs.getString("Operatedate"));

			// Taxunit is read as a number and TaxunitText as a string, so both must be present in
			// the query's select list.
			tPrpJCarShipTaxInfoSchema.setTaxUnit(rs.getDouble("Taxunit"));
			tPrpJCarShipTaxInfoSchema.setTaxUnitText(rs.getString("TaxunitText"));
			tPrpJCarShipTaxInfoSchema.setBrandName(rs.getString("brandName"));
			// CarKindCode comes from CarkindCode here; in this method no other call overwrites it.
			tPrpJCarShipTaxInfoSchema.setCarKindCode(rs.getString("CarkindCode"));
			tPrpJCarShipTaxInfoSchema.setAnnualTaxAmount(rs.getDouble("annualtaxamount"));
			tPrpJCarShipTaxInfoSchema.setComCname(rs.getString("comcname"));
			tPrpJCarShipTaxInfoSchema.setSeatCount(rs.getDouble("SeatCount"));

			v.add(tPrpJCarShipTaxInfoSchema);
		}
		// After the loop finishes, the ResultSet is closed and the Vector goes back to the public
		// findBy42Conditions, which closes the pool.
		rs.close();
		return v;
	}

}
