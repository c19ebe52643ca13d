/*
 * Provides four lookups that share one pattern. Each opens the passed DbPool on a fixed data
 * source and runs a parameterized query on one key. If a row comes back, the result is wrapped in
 * a CodeSchema holding the key, a type label and the Chinese and English names, and no match gives
 * null. The pool is closed in finally, so a DbPool serves one query; the BLPrpD translators create
 * a fresh one per call.
 */
package com.sylarix.paymentquery.common.dbsvr;

import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class DBTranslateCode {

	/**
	 * 根据【代码类型】和【代码】获取【代码】记录
	 * 
	 * @param db
	 * @param sCodeType
	 * @param sCode
	 * @return CodeSchema
	 * @throws Exception
	 */
	public CodeSchema findOnePrpDcode(DbPool db,
			String sCodeType /* 代码类型 */, String sCode /* 代码 */)
			throws Exception {
		String sql = "SELECT T.CODECNAME,T.CODEENAME FROM PRPDCODE T WHERE T.CODETYPE=? AND T.CODECODE=?";
		CodeSchema codeSchema = null;
		try {
			db.open("ZaiBeiGyicDataSource");
			db.prepareStatement(sql);
			db.setString(1, sCodeType);
			db.setString(2, sCode);
			ResultSet rs = db.executePreparedQuery();
			// Only the first row is read; any further matching rows are ignored, and no ordering
			// is set, so which row comes first is up to the database.
			if (rs.next()) {
				codeSchema = new CodeSchema();
				// The code and type stored are the caller's arguments, not values read back from
				// the row.
				codeSchema.setCode(sCode);
				codeSchema.setCodeType(sCodeType);
				codeSchema.setCodeCName(rs.getString("CODECNAME"));
				codeSchema.setCodeEName(rs.getString("CODEENAME"));
			}
		} catch (Exception e) {
			// The exception is rethrown unchanged, so this catch only lets the finally block close
			// the pool before the exception leaves.
			throw e;
		} finally {
			db.close();
		}

		return codeSchema;
	}

	/**
	 * 根据【经办员:用户】【代码】获取【经办员:用户】记录
	 * 
	 * @param db
	 * @param sUserCode
	 * @return CodeSchema
	 * @throws Exception
	 */
	public CodeSchema findOnePrpDuser(DbPool db, String sUserCode)
			throws Exception {
		String sql = "SELECT T.USERNAME,T.USERENAME FROM PRPDUSER T WHERE T.USERCODE=?";
		CodeSchema codeSchema = null;

		try {
			db.open("ZaiBeiGyicDataSource");
			db.prepareStatement(sql);
			db.setString(1, sUserCode);
			ResultSet rs = db.executePreparedQuery();
			if (rs.next()) {
				codeSchema = new CodeSchema();
				codeSchema.setCode(sUserCode);
				// The type label is a fixed string that marks which table the name came from,
				// since user records have no code type of their own.
				codeSchema.setCodeType("PrpDuser");
				codeSchema.setCodeCName(rs.getString("USERNAME"));
				codeSchema.setCodeEName(rs.getString("USERENAME"));
			}
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}
		return codeSchema;
	}

	/**
	 * 根据【最基层业务员】【代码】获取【最基层业务员:用户】记录
	 * 
	 * @param db
	 * @param sAgentCode
	 * @return CodeSchema
	 * @throws Exception
	 */
	public CodeSchema findOnePrpDagent(DbPool db, String sAgentCode)
			throws Exception {
		String sql = "SELECT T.AGENTNAME FROM PRPDAGENT T WHERE T.AGENTCODE=?";
		CodeSchema codeSchema = null;
		try {
			db.open("ZaiBeiGyicDataSource");
			db.prepareStatement(sql);
			db.setString(1, sAgentCode);
			ResultSet rs = db.executePreparedQuery();
			if (rs.next()) {
				codeSchema = new CodeSchema();
				codeSchema.setCode(sAgentCode);
				codeSchema.setCodeType("PrpDagent");
				codeSchema.setCodeCName(rs.getString("AGENTNAME"));
				// The agent query returns only one name column, so that name fills both fields;
				// callers asking for either name get the same value.
				codeSchema.setCodeEName(codeSchema.getCodeCName());
			}
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}
		return codeSchema;
	}

	/**
	 * 根据【机构】【代码】获取【机构】记录
	 * 
	 * @param db
	 * @param sComCode
	 * @return CodeSchema
	 * @throws Exception
	 */
	public CodeSchema findOnePrpDcompany(DbPool db, String sComCode)
			throws Exception {
		String sql = "SELECT T.COMCODE,T.COMCNAME,T.COMENAME FROM PRPDCOMPANY T WHERE T.COMCODE=?";
		CodeSchema codeSchema = null;
		try {
			db.open("ZaiBeiGyicDataSource");
			db.prepareStatement(sql);
			db.setString(1, sComCode);
			ResultSet rs = db.executePreparedQuery();
			if (rs.next()) {
				codeSchema = new CodeSchema();
				codeSchema.setCode(sComCode);
				// This fixed label marks a company record, like the labels used in the user and
				// agent lookups.
				codeSchema.setCodeType("PrpDcompany");
				codeSchema.setCodeCName(rs.getString("COMCNAME"));
				codeSchema.setCodeEName(rs.getString("COMENAME"));
			}
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}
		return codeSchema;
	}
	
}
