/*
 * Each id joins a prefix, the date on the JVM's default clock and time zone, and the next value of
 * a database sequence; every call opens and closes its own pool connection.
 */
package com.sylarix.payfor.genMerSeqId;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生成银联单笔代付的商户流水号（16位）：机构代码前两位 + 交易日期 yyyyMMdd + 6位序号。
 * 第3到10位即交易日期 merDate，查询时由流水号取出。序号取自序列 MerSeqIdSeq。
 */
public class BLgenMerSeqID {

	public BLgenMerSeqID() {
	}

	public String merSeqId(String comCode) throws Exception {
		// Null gives 00; otherwise two zeros are appended before cutting, so 3 becomes 30 and a
		// blank code becomes 00.
		String prefix = (comCode == null ? "00" : comCode.trim() + "00").substring(0, 2);
		if (prefix.length() < 2) {
			prefix = "00";
		}
		long seq;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			ResultSet rs = dbpool.query("SELECT " + Str.getNextValString("MerSeqIdSeq") + " FROM DUAL");
			rs.next();
			seq = rs.getLong(1);
			rs.close();
		} finally {
			dbpool.close();
		}
		// The modulo keeps six digits: sequence 1234567 gives 234567, and 42 is padded to 000042.
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date())
				+ new DecimalFormat("000000").format(seq % 1000000);
	}
}
