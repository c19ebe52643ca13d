/*
 * Keeps a list of PrpDAgentSchema rows loaded from the PrpDagent table by a caller-supplied WHERE
 * clause, offers index-based access to that list, and looks up an agent's name by code.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpDAgent;
import com.sylarix.sff.schema.PrpDAgentSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpDAgent {
	private Vector schemas = new Vector();

	// 初始化Arr数组
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	// 向Arr数组中添加一个PrpDAgentSchema对象
	public void setArr(PrpDAgentSchema iPrpDAgentSchema) throws Exception {
		try {
			schemas.add(iPrpDAgentSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	// 获取Arr数组中的某个对象
	public PrpDAgentSchema getArr(int index) throws Exception {
		PrpDAgentSchema schema = null;
		try {
			schema = (PrpDAgentSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return schema;
	}

	// 删除Arr数组中的某个对象
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}

	}

	// 获取schemas集合的大小
	public int getSize() throws Exception {
		return schemas.size();

	}

	/**
	 * Reads the row limit from SysConfig's QUERY_LIMIT_COUNT, and a non-numeric value makes
	 * parseInt throw NumberFormatException before any query runs.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConfig.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpDAgent dbPrpDAgent = null;
		dbPrpDAgent = new DBPrpDAgent();
		// A positive limit first counts matching rows and throws UserException when the count
		// exceeds it, leaving the current list untouched. A zero or negative limit skips the
		// count. The where part is appended to the SELECT as given.
		if (iLimitCount > 0) {
			if (dbPrpDAgent.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLPrpDagent.query");
			}
		}
		initArr();

		strSqlStatement = " SELECT * FROM PrpDagent WHERE " + iWherePart;

		schemas = dbPrpDAgent.findByConditions(strSqlStatement);

	}

	public static void main(String[] args) {
	}

	public String translateCode(String iAgentCode, boolean isChinese)
			throws UserException, Exception {
		// An empty code returns an empty name without a database lookup, and a null code throws
		// NullPointerException here.
		if (iAgentCode.equals("")) {
			return "";
		}
		DBPrpDAgent db = new DBPrpDAgent();
		db.getInfo(iAgentCode);
		if (isChinese) {
			return db.getAgentName();
		} else {
			return db.getAgentName();
		}
	}
}
