/*
 * Looks up company codes: one fills a caller's commission-code buffer, the other walks up the
 * parent chain.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.utiall.blsvr.BLPrpDcompany;

public class BLFindUpperComCode {


	public void findUpperComCode(String comCode, BLPrpJcommissionComdCode blPrpJcommissionComdCode) throws Exception {

		String conditions = "comCode = '" + escapeSql(comCode) + "' order by comlevel desc";
		blPrpJcommissionComdCode.query(conditions);
	}

	// 沿上级机构链向上查找二级机构代码
	public String findByDcompay(String comCode) throws Exception {

		String upperComCode = "";
		// Oracle hierarchical query: start at comCode, follow uppercomcode to parents, skip
		// cycles, keep level-2 rows; empty result returns "".
		String conditions = "  comlevel = '2' start with comcode = '" + escapeSql(comCode)
				+ "' connect by nocycle Prior uppercomcode = comcode";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query(conditions);
		if (blPrpDcompany.getSize() > 0) {
			upperComCode = blPrpDcompany.getArr(0).getComCode();
		}
		return upperComCode;
	}

	// 转义单引号，防止SQL注入
	private static String escapeSql(String value) {
		// A quote is doubled, so a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

}
