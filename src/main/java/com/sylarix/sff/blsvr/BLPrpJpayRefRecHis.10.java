package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLPrpJpayRefRecHis {
	private Vector schemas = new Vector();

	/**
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param intPageNum
	 *            intPageNum : Page number of paging
	 * @param intPageCount
	 *            intPageCount : Records per page
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryRealRecForS(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		ResultSet rs = null;
		PageQuery uiPagination = new PageQuery();
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT DISTINCT "
					+ "PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.ClassCode, "
					+ "PrpJpayRefRecHis.AppliName,PrpJpayRefRecHis.Handler1Code, "
					+ "PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.BusinessNature, "
					+ "PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.OthFlag, "
					+ "PrpJpayRefRecHis.PayNo,PrpJpayRefRecHis.Currency1, "
					+ "PrpJpayRefRecHis.PlanFee,PrpJpayRefRecHis.InsuredName, "
					+ "PrpJpayRefRecHis.RiskCode,PrpJpayRefRecHis.PayRefReason, "
					+ "PrpJpayRefRecHis.PayRefDate,PrpJpayRefRecHis.Currency2, "
					+ "PrpJpayRefRecHis.PayRefFee,PrpJpayRefRecHis.VisaSerialNo, "
					+ "PrpJpayRefRecHis.PayComCode,PrpJpayRefRecHis.PayRefNo, "
					+ "PrpJpayRefRecHis.PayRefName,PrpJpayRefMain.PayRefCode, "
					+ " PrpCmain.DisRate,PrpJplanfeeHis.PlanfeeCNY "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain,PrpCmain,PrpJplanFeeHis "
					+ " WHERE "
					+ " PrpJpayrefrecHis.Certino = PrpJplanfeeHis.Certino And prpjplanfeeHis.certitype In ('P','E') And  PrpjpayrefrecHis.PolicyNo = Prpcmain.PolicyNo And PrpjplanfeeHis.Payrefreason Not In ('T60','T62') "
					+ " And PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo AND "
					+ iWherePart;

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
			rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			String strPayCount = "";
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
				schema.setCertiNo(rs.getString("CertiNo"));
				schema.setPolicyNo(rs.getString("PolicyNo"));
				schema.setAppliName(rs.getString("AppliName"));
				schema.setClassCode(rs.getString("ClassCode"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setBusinessNature(rs.getString("BusinessNature"));
				schema.setAgentCode(rs.getString("AgentCode"));
				if (rs.getString("OthFlag") != null) {
					strPayCount = String.valueOf(Integer.parseInt(rs.getString(
							"OthFlag").substring(0, 2)));
				} else {
					strPayCount = "1";
				}
				schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);

				schema.setPlanFee(rs.getString("PlanFee"));
				schema.setInsuredName(rs.getString("InsuredName"));
				schema.setRiskCode(rs.getString("RiskCode"));
				schema.setPayRefReason(rs.getString("PayRefReason"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setCurrency1(rs.getString("Currency1"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setHandler1Code(rs.getString("Handler1Code"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setPayComCode(rs.getString("PayComCode"));
				schema.setPayRefNo(rs.getString("PayRefNo"));
				// CertiType and SerialNo carry the discount rate and the CNY plan fee here
				schema.setCertiType("" + rs.getDouble("DisRate"));

				schema.setSerialNo("" + rs.getDouble("PlanFeeCNY"));
				setArr(schema); // Store this record into Vector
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
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param iLimitCount
	 *            iLimitCount : Maximum query data volume
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(String iWherePart, String OrderByWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if (iLimitCount > 0
				&& dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJpayRefRecHis.query");
		}
		initArr(); // Initialization
		strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE " + iWherePart
				+ " " + OrderByWherePart;
		schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
	}

	/**
	 * QueryExchangeNoData
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryExchangeNo(String iWherePart) throws UserException,
			Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " select certitype,CertiNo,Policyno,RiskCode,"
					+ "case when certitype ='E' then validdate else startdate end as StartDate,"
					+ "PayNo,Currency1,SerialNo,PayRefReason,planfee-realpayreffee as payreffee,"
					+ "applicode,appliname,'' as visacode, '' as visaserialno "
					+ "  from prpjplanfeeHis where certitype in ('P','E','T') "
					+ "and exists ( select 'x' from prpjpayexchsub where certino=prpjplanfeeHis.certino "
					+ "and certitype=prpjplanfeeHis.certitype and serialno=prpjplanfeeHis.serialno "
					+ "and payrefreason=prpjplanfeeHis.payrefreason " + iWherePart + " )";
			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();

				schema.setCertiType(rs.getString("certitype")); // Certificate type
				schema.setCertiNo(rs.getString("CertiNo")); // Certino
				schema.setPolicyNo(rs.getString("PolicyNo")); // Policyno
				schema.setRiskCode(rs.getString("RiskCode")); // Risk code
				schema.setPayNo(rs.getString("PayNo")); // Pay number and payment times
				schema.setCurrency1(rs.getString("Currency1")); // Refund currency
				schema.setCurrency2("CNY"); // Payment currency
				schema.setSerialNo(rs.getString("SerialNo")); // PlanFeeNo
				schema.setPayRefReason(rs.getString("PayRefReason")); // Refund
																		// reason
				schema.setPayRefFee("" + rs.getDouble("payreffee")); // Refund
																	// amount
				schema.setAppliCode(rs.getString("applicode")); // Policy
																// holder code

				schema.setAppliName(rs.getString("appliname")); // Policy holder
																// name
				schema.setVisaCode(rs.getString("visacode")); // Application
																// number
				schema.setVisaSerialNo(rs.getString("visaserialno")); // Receipt
																		// application
																		// number
				schema.setStartDate("" + rs.getDate("StartDate"));
				setArr(schema); // Store this record into Vector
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
		String strSQL = " update prpjpayrefrecHis t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.payrefdate is null      \t\t\t\t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String serialNo, String payrefTimes, String flag) throws Exception {
		String strSQL = " update prpjpayrefrecHis t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.serialno = '"
				+ String.valueOf(serialNo).replace("'", "''")
				+ "'      \t\t"
				+ "    and t.payreftimes = '"
				+ String.valueOf(payrefTimes).replace("'", "''")
				+ "'      \t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(String visaSerialNo, String flag)
			throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			updateFlagForApply(dbpool, visaSerialNo, flag);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * Query Paymentcommissionflag
	 * 
	 * @param visaSerialNo
	 *            : Endorsement application number
	 * @exception Exception
	 */
	public String getPaycommissionflag(String visaSerialNo) throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String paycommissionflag = "";
		try {
			dbpool.beginTransaction();
			String strSQL = " Select max(t.paycommissionflag) From prpjpayrefrecHis t where t.visaserialno = '"
					+ String.valueOf(visaSerialNo).replace("'", "''") + "'  ";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				paycommissionflag = resultSet.getString(1);
				resultSet.close();
			}
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return paycommissionflag;
	}

	public static void main(String[] args) {}
		
}
