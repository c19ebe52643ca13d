/*
 * Extends DBVsStorageBase with one query: the highest press batch number stored in VsStorage for a
 * given visa code. The two SQL variants differ only in how PressBatchNo is cast to a number,
 * chosen by the DBTYPE setting read from SysConfig.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p/>
 * 类名称： DBVsStorage.java
 * <p/>
 * 类描述： 签证-库存主表
 */
public class DBVsStorage extends DBVsStorageBase {
	public DBVsStorage(DBManager dbManager) {
		super(dbManager);
	}

	private static Log logger = LogFactory.getLog(DBVsStorage.class);

	/**
	 * 获取同一单证代码下最大的印刷批次号
	 * 
	 * @param visaCode
	 * @return 最大印刷批次号
	 * @throws Exception
	 */
	public String GetPressBatchNo(String visaCode) throws Exception {
		String strMaxPressbatch = "";
		String strdbtype = SysConfig.getProperty("DBTYPE");
		// DB2 casts with double(), and any other DBTYPE value, including an unset one, uses
		// to_number. Casting before max makes the comparison numeric, so 10 ranks above 9, whereas
		// text ordering would put 9 first.
		if ("DB2".equals(strdbtype)) {
			String str = "select max(double(PressBatchNo)) from VsStorage where VisaCode = ?";
			logger.debug(str);
			dbManager.prepareStatement(str);
			dbManager.setString(1, visaCode);
			ResultSet rs = dbManager.executePreparedQuery();
			while (rs.next()) {
				strMaxPressbatch = dbManager.getString(rs, 1);
			}
			rs.close();
		} else {
			String str = "select max(to_number(PressBatchNo)) from VsStorage where VisaCode = ?";
			logger.debug(str);
			dbManager.prepareStatement(str);
			dbManager.setString(1, visaCode);
			ResultSet rs = dbManager.executePreparedQuery();
			while (rs.next()) {
				strMaxPressbatch = dbManager.getString(rs, 1);
			}
			rs.close();
		}
		return strMaxPressbatch.trim();
	}
}
