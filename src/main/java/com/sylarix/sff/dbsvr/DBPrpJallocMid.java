package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJallocMidSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJallocMid extends PrpJallocMidSchema {
	private static final long serialVersionUID = -8108234854557372945L;

	public DBPrpJallocMid() {
	}

	public void insert( DbPool dbpool ) throws Exception {
		String strSQL = " Insert Into PrpJallocMid( RiskCode, PolicyNo, AllocNo, CertiNo, SerialNo, AllocSerialNo, "
				+ "StartDate, EndDate, ComCode, MakeCom, InsuredCode, InsuredName, AgentCode, HandlerCode, "
				+ "OperatorCode, Currency, AllocType, EndorType, LimitYear, PassYear, AllocYear, SumFee, "
				+ "Prefee, AllocFee, ValueFee, AllocDate, InputDate, OldDate, DealFlag, Tcol1, Tcol2, Tcol3"
				+ ") values(" + "'" + this.getRiskCode() + "'" + "," + "'"
				+ this.getPolicyNo() + "'" + "," + "'" + this.getAllocNo()
				+ "'" + "," + "'" + this.getCertiNo() + "'" + "," + "'"
				+ this.getSerialNo() + "'" + "," + "'"
				+ this.getAllocSerialNo() + "'" + "," + "'"
				+ this.getStartDate() + "'" + "," + "'" + this.getEndDate()
				+ "'" + "," + "'" + this.getComCode() + "'" + "," + "'"
				+ this.getMakeCom() + "'" + "," + "'" + this.getInsuredCode()
				+ "'" + "," + "'" + this.getInsuredName() + "'" + "," + "'"
				+ this.getAgentCode() + "'" + "," + "'"
				+ this.getHandlerCode() + "'" + "," + "'"
				+ this.getOperatorCode() + "'" + "," + "'"
				+ this.getCurrency() + "'" + "," + "'" + this.getAllocType()
				+ "'" + "," + "'" + this.getEndorType() + "'" + "," + "'"
				+ this.getLimitYear() + "'" + "," + "'" + this.getPassYear()
				+ "'" + "," + "'" + this.getAllocYear() + "'" + "," + "'"
				+ this.getSumFee() + "'" + "," + "'" + this.getPrefee() + "'"
				+ "," + "'" + this.getAllocFee() + "'" + "," + "'"
				+ this.getValueFee() + "'" + "," + "'" + this.getAllocDate()
				+ "'" + "," + "'" + this.getInputDate() + "'" + "," + "'"
				+ this.getOldDate() + "'" + "," + "'" + this.getDealFlag()
				+ "'" + "," + "'" + this.getTcol1() + "'" + "," + "'"
				+ this.getTcol2() + "'" + "," + "'" + this.getTcol3() + "'"
				+ ")";
		dbpool.insert(strSQL);
	}

	public void insert() throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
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

	public void delete( DbPool dbpool, String PolicyNo, String SerialNo )
			throws Exception {
		String strSQL = " Delete From PrpJallocMid Where PolicyNo = " + "'"
				+ PolicyNo + "'" + " And SerialNo = " + "'" + SerialNo + "'";
		dbpool.delete(strSQL);
	}

	public void delete( String PolicyNo, String SerialNo ) throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			dbpool.beginTransaction();

			delete(dbpool, PolicyNo, SerialNo);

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

	public void update( DbPool dbpool ) throws Exception {
		String strSQL = " Update PrpJallocMid Set RiskCode = " + "'"
				+ this.getRiskCode() + "'" + "," + " PolicyNo = " + "'"
				+ this.getPolicyNo() + "'" + "," + " AllocNo = " + "'"
				+ this.getAllocNo() + "'" + "," + " CertiNo = " + "'"
				+ this.getCertiNo() + "'" + "," + " SerialNo = " + "'"
				+ this.getSerialNo() + "'" + "," + " AllocSerialNo = " + "'"
				+ this.getAllocSerialNo() + "'" + "," + " StartDate = " + "'"
				+ this.getStartDate() + "'" + "," + " EndDate = " + "'"
				+ this.getEndDate() + "'" + "," + " ComCode = " + "'"
				+ this.getComCode() + "'" + "," + " MakeCom = " + "'"
				+ this.getMakeCom() + "'" + "," + " InsuredCode = " + "'"
				+ this.getInsuredCode() + "'" + "," + " InsuredName = " + "'"
				+ this.getInsuredName() + "'" + "," + " AgentCode = " + "'"
				+ this.getAgentCode() + "'" + "," + " HandlerCode = " + "'"
				+ this.getHandlerCode() + "'" + "," + " OperatorCode = " + "'"
				+ this.getOperatorCode() + "'" + "," + " Currency = " + "'"
				+ this.getCurrency() + "'" + "," + " AllocType = " + "'"
				+ this.getAllocType() + "'" + "," + " EndorType = " + "'"
				+ this.getEndorType() + "'" + "," + " LimitYear = " + "'"
				+ this.getLimitYear() + "'" + "," + " PassYear = " + "'"
				+ this.getPassYear() + "'" + "," + " AllocYear = " + "'"
				+ this.getAllocYear() + "'" + "," + " SumFee = " + "'"
				+ this.getSumFee() + "'" + "," + " Prefee = " + "'"
				+ this.getPrefee() + "'" + "," + " AllocFee = " + "'"
				+ this.getAllocFee() + "'" + "," + " ValueFee = " + "'"
				+ this.getValueFee() + "'" + "," + " AllocDate = " + "'"
				+ this.getAllocDate() + "'" + "," + " InputDate = " + "'"
				+ this.getInputDate() + "'" + "," + " OldDate = " + "'"
				+ this.getOldDate() + "'" + "," + " DealFlag = " + "'"
				+ this.getDealFlag() + "'" + "," + " Tcol1 = " + "'"
				+ this.getTcol1() + "'" + "," + " Tcol2 = " + "'"
				+ this.getTcol2() + "'" + "," + " Tcol3 = " + "'"
				+ this.getTcol3() + "'" + " Where PolicyNo = " + "'"
				+ this.getPolicyNo() + "'" + " And SerialNo = " + "'"
				+ this.getSerialNo() + "'";
		dbpool.update(strSQL);
	}

	public void update() throws Exception {
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			dbpool.beginTransaction();
			update(dbpool);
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
	 * Loads the row into this object; returns 0 if found, 100 if not.
	 */
	public int getInfo( DbPool dbpool, String PolicyNo, String SerialNo )
			throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJallocMid Where PolicyNo = " + "'"
				+ PolicyNo + "'" + " And SerialNo = " + "'" + SerialNo + "'";
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			setRiskCode(rs.getString("riskCode"));
			setPolicyNo(rs.getString("policyNo"));
			setAllocNo(rs.getString("allocNo"));
			setCertiNo(rs.getString("certiNo"));
			setSerialNo(rs.getInt("serialNo") + "");
			setAllocSerialNo(rs.getInt("allocSerialNo") + "");
			setStartDate(rs.getDate("startDate") + "");
			setEndDate(rs.getDate("endDate") + "");
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setInsuredCode(rs.getString("insuredCode"));
			setInsuredName(rs.getString("insuredName"));
			setAgentCode(rs.getString("agentCode"));
			setHandlerCode(rs.getString("handlerCode"));
			setOperatorCode(rs.getString("operatorCode"));
			setCurrency(rs.getString("currency"));
			setAllocType(rs.getString("allocType"));
			setEndorType(rs.getString("endorType"));
			setLimitYear(rs.getInt("limitYear") + "");
			setPassYear(rs.getInt("passYear") + "");
			setAllocYear(rs.getInt("allocYear") + "");
			setSumFee(rs.getDouble("sumFee") + "");
			setPrefee(rs.getDouble("prefee") + "");
			setAllocFee(rs.getDouble("allocFee") + "");
			setValueFee(rs.getDouble("valueFee") + "");
			setAllocDate(rs.getDate("allocDate") + "");
			setInputDate(rs.getDate("inputDate") + "");
			setOldDate(rs.getDate("oldDate") + "");
			setDealFlag(rs.getString("dealFlag"));
			setTcol1(rs.getString("tcol1"));
			setTcol2(rs.getInt("tcol2") + "");
			setTcol3(rs.getInt("tcol3") + "");

			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}

	public int getInfo( String PolicyNo, String SerialNo ) throws Exception {
		int intResult = 0;
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			intResult = getInfo(dbpool, PolicyNo, SerialNo);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open( String strSQL ) {
	}

	public void fetch( int intFetchCount ) {
	}

	public void close() {
	}

	public int getCount( DbPool dbpool, String strWhere ) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM PrpJallocMid WHERE " + strWhere;
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	public int getCount( String strWhere ) throws Exception {
		int intCount = 0;
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	public Vector findByConditions( String strSQL ) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		String tBaseInfo = SysConfig.getProperty("PAYMENTDATASOURCE");
		DbPool dbpool = new DbPool();
		dbpool.open(tBaseInfo);
		try {
			v = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex1) {
			dbpool.close();
			throw ex1;
		} catch (NamingException ex2) {
			dbpool.close();
			throw ex2;
		} finally {
			dbpool.close();
		}
		return v;
	}

	public Vector findByConditions( DbPool dbpool, String strSQL )
			throws SQLException, NamingException {
		Vector v = new Vector();
		PrpJallocMidSchema tSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			tSchema = new PrpJallocMidSchema();
			tSchema.setRiskCode(rs.getString("riskCode"));
			tSchema.setPolicyNo(rs.getString("policyNo"));
			tSchema.setAllocNo(rs.getString("allocNo"));
			tSchema.setCertiNo(rs.getString("certiNo"));
			tSchema.setSerialNo(rs.getInt("serialNo") + "");
			tSchema.setAllocSerialNo(rs.getInt("allocSerialNo") + "");
			tSchema.setStartDate(rs.getDate("startDate") + "");
			tSchema.setEndDate(rs.getDate("endDate") + "");
			tSchema.setComCode(rs.getString("comCode"));
			tSchema.setMakeCom(rs.getString("makeCom"));
			tSchema.setInsuredCode(rs.getString("insuredCode"));
			tSchema.setInsuredName(rs.getString("insuredName"));
			tSchema.setAgentCode(rs.getString("agentCode"));
			tSchema.setHandlerCode(rs.getString("handlerCode"));
			tSchema.setOperatorCode(rs.getString("operatorCode"));
			tSchema.setCurrency(rs.getString("currency"));
			tSchema.setAllocType(rs.getString("allocType"));
			tSchema.setEndorType(rs.getString("endorType"));
			tSchema.setLimitYear(rs.getInt("limitYear") + "");
			tSchema.setPassYear(rs.getInt("passYear") + "");
			tSchema.setAllocYear(rs.getInt("allocYear") + "");
			tSchema.setSumFee(rs.getDouble("sumFee") + "");
			tSchema.setPrefee(rs.getDouble("prefee") + "");
			tSchema.setAllocFee(rs.getDouble("allocFee") + "");
			tSchema.setValueFee(rs.getDouble("valueFee") + "");
			tSchema.setAllocDate(rs.getDate("allocDate") + "");
			tSchema.setInputDate(rs.getDate("inputDate") + "");
			tSchema.setOldDate(rs.getDate("oldDate") + "");
			tSchema.setDealFlag(rs.getString("dealFlag"));
			tSchema.setTcol1(rs.getString("tcol1"));
			tSchema.setTcol2(rs.getInt("tcol2") + "");
			tSchema.setTcol3(rs.getInt("tcol3") + "");
			v.add(tSchema);
		}
		rs.close();
		return v;
	}

	public static void main( String[] args ) {
	}

}
