/*
 * Extends the generated VsCode table access with two extra operations. One sets ValidStatus to '0'
 * on every row matching a caller predicate. The other runs a caller-written query and reads its
 * first two columns into VsCodeDto code and name.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCode extends DBVsCodeBase {
	private static Log logger = LogFactory.getLog(DBVsCode.class);

	public DBVsCode(DBManager dbManager) {
		super(dbManager);
	}

	public void WriteOff(String conditions) throws Exception {
		String str = "update  VsCode set ValidStatus='0' Where " + conditions;
		logger.debug(str);
		dbManager.executeUpdate(str);
		logger.info("DBVsCode.writeOff() success!");
	}

	public Collection findVisaCodeByOperatorCode(String sql) throws Exception {
		logger.debug(sql);
		Collection collection = new ArrayList();
		VsCodeDto vsCodeDto = null;
		// The whole statement comes from the caller. Columns after the second are ignored, and an
		// empty result gives an empty list.
		ResultSet resultSet = dbManager.executeQuery(sql);
		while (resultSet.next()) {
			vsCodeDto = new VsCodeDto();
			vsCodeDto.setVisaCode(dbManager.getString(resultSet, 1));
			vsCodeDto.setVisaName(dbManager.getString(resultSet, 2));
			collection.add(vsCodeDto);
		}

		resultSet.close();
		logger.info("DBVsCode.getVisaCodeByOperatorCode() success!");
		return collection;
	}

}
