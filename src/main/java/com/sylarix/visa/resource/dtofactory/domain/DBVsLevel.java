/*
 * Adds to the VsLevel data access one query that runs caller-written SQL and maps its rows into
 * partly filled VsLevelDto objects.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsLevel extends DBVsLevelBase {
	private static Log logger = LogFactory.getLog(DBVsLevel.class);

	public DBVsLevel(DBManager aDBManager) {
		super(aDBManager);
	}
	/**
	 * Condition is executed as a complete SQL statement, not a WHERE fragment. Its first three
	 * columns must be com code, unit code and unit name in that order. A query returning no rows
	 * yields an empty list.
	 */
	public Collection getRecursionComCode(String Condition)throws Exception{
		Collection List = new ArrayList();
		VsLevelDto tVsLevelSchema = null;
        ResultSet rs = dbManager.executeQuery(Condition);
		while (rs.next()) {
			tVsLevelSchema = new VsLevelDto();

			tVsLevelSchema.setComCode(dbManager.getString(rs, 1));
			tVsLevelSchema.setUnitCode(dbManager.getString(rs, 2));
			tVsLevelSchema.setUnitName(dbManager.getString(rs, 3));

			List.add(tVsLevelSchema);
		}
		rs.close();
		return List;
	}
}
