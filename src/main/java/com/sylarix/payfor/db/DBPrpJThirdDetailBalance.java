/*
 * Reads and writes PrpJThirdDetailBalance rows through a DbPool supplied by the caller. This
 * object's own five fields are the values for insert and update, while the query methods return
 * counts or new schema objects.
 */
package com.sylarix.payfor.db;

import com.sylarix.payfor.dto.PrpJThirdDetailBalanceSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpJThirdDetailBalance 表的数据库操作类（备付金收支明细，流水号 serialNo 为主键）
 */
public class DBPrpJThirdDetailBalance extends PrpJThirdDetailBalanceSchema {

	private static final long serialVersionUID = 1L;

	public DBPrpJThirdDetailBalance() {
	}

	/**
	 * Binds the five values in column order. Each call prepares its own statement and closes it
	 * afterwards.
	 */
	public void insert(DbPool dbpool) throws Exception {
		dbpool.prepareInnerStatement("INSERT INTO PrpJThirdDetailBalance (tradeDate, serialNo, tradeType, tradeFee, operatorDate)"
				+ " VALUES (?, ?, ?, ?, ?)");
		dbpool.setString(1, getTradeDate());
		dbpool.setString(2, getSerialNo());
		dbpool.setString(3, getTradeType());
		dbpool.setString(4, getTradeFee());
		dbpool.setString(5, getOperatorDate());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * The row is matched by serialNo, so update cannot change a row's serialNo; with no matching
	 * row, nothing changes.
	 */
	public void update(DbPool dbpool) throws Exception {
		dbpool.prepareInnerStatement("UPDATE PrpJThirdDetailBalance SET tradeDate = ?, tradeType = ?, tradeFee = ?,"
				+ " operatorDate = ? WHERE serialNo = ?");
		dbpool.setString(1, getTradeDate());
		dbpool.setString(2, getTradeType());
		dbpool.setString(3, getTradeFee());
		dbpool.setString(4, getOperatorDate());
		dbpool.setString(5, getSerialNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * strWhere is inserted verbatim after WHERE, so it must be a non-empty, complete condition.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		ResultSet rs = dbpool.query(" SELECT COUNT(*) FROM PrpJThirdDetailBalance WHERE " + strWhere);
		if (rs.next()) {
			intCount = rs.getInt(1);
		}
		rs.close();
		return intCount;
	}

	/**
	 * strSQL must be a whole SELECT returning the five named columns. Each row becomes a new
	 * schema object, and this object is left unchanged.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
		Vector result = new Vector();
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			PrpJThirdDetailBalanceSchema schema = new PrpJThirdDetailBalanceSchema();
			schema.setTradeDate(rs.getString("tradeDate"));
			schema.setSerialNo(rs.getString("serialNo"));
			schema.setTradeType(rs.getString("tradeType"));
			schema.setTradeFee(rs.getString("tradeFee"));
			schema.setOperatorDate(rs.getString("operatorDate"));
			result.add(schema);
		}
		rs.close();
		return result;
	}
}
