/*
 * Sums the Quantity of VsNoMark rows that have a positive quantity for one visa code, user type
 * and user code, adding this lookup to the inherited DBVsNoMarkBase. A VisaStatus of "provide"
 * selects three status codes at once, and any other value filters on that exact status.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsNoMark extends DBVsNoMarkBase
{

	private static Log logger = LogFactory.getLog(DBVsNoMark.class);
	public DBVsNoMark(DBManager dbManager)
	{
		super(dbManager);
	}

	public int SumQuantity(String CntCode, String UserType, String UserCode,
			String VisaStatus) throws Exception
	{
		int intSumQuantity = 0;
		String strCount = "";
		// VisaStatus must be non-null, since equals is called on it. The "provide" form has three
		// placeholders, so the fourth is bound only in the other case.
		boolean provide = VisaStatus.equals("provide");
		if (provide)
		{
			strCount = "select sum(Quantity) from VsNoMark where VisaCode = ? "
					+ "AND UserType=? "
					+ "AND UserCode=? "
					+ "AND VisaStatus in ('08','02','01') AND " + " Quantity > '0'";
		} else
			strCount = "select sum(Quantity) from VsNoMark where VisaCode = ? "
					+ "AND UserType=? " + "AND UserCode=? " + "AND VisaStatus=? "
					+ "AND " + " Quantity > '0'";

		logger.debug(strCount);
		dbManager.prepareStatement(strCount);
		dbManager.setString(1, CntCode);
		dbManager.setString(2, UserType);
		dbManager.setString(3, UserCode);
		if (!provide)
			dbManager.setString(4, VisaStatus);
		ResultSet rs = dbManager.executePreparedQuery();
		while (rs.next())
			intSumQuantity = dbManager.getInt(rs, 1);
		rs.close();
		return intSumQuantity;
	}
}
