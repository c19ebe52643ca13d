/*
 * Acts as a facade over the PrpDcompany command classes: lookup by key, by a raw condition string
 * and by parent code. Each lookup builds one command and casts the result of execute.
 * RecursionDownComCode works differently: it reads DBTYPE and either runs a DB2 recursive query at
 * once and returns the resulting codes, or, for ORACLE, returns SELECT text for the caller to
 * embed as a subquery.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.ui.model.PrpDcompanyFindByConditionsCommand;
import com.sylarix.function.insutil.ui.model.PrpDcompanyFindByPrimaryKeyCommand;
import com.sylarix.function.insutil.ui.model.PrpDcompanyGetLowerComCodeCommand;
import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.utility.SysConfig;

import java.sql.SQLException;
import java.util.Collection;

public class UIPrpDcompanyAction {

	/**
	 * 根据主键查询PrpDcompany实体
	 * 
	 * @param comCode
	 *            主键候选码1：机构编码
	 * @return PrpDcompany实例
	 * @throws SQLException
	 * @throws Exception
	 */

	public PrpDcompanyDto findByPrimaryKey(String comCode)
			throws SQLException, Exception {
		PrpDcompanyDto prpDcompanyDto = null;
		PrpDcompanyFindByPrimaryKeyCommand prpDcompanyFindByPrimaryKeyCommand = new PrpDcompanyFindByPrimaryKeyCommand(
				comCode);
		prpDcompanyDto = (PrpDcompanyDto) prpDcompanyFindByPrimaryKeyCommand
				.execute();
		return prpDcompanyDto;
	}

	/**
	 * 根据条件查询PrpDcompany构成的链表
	 * 
	 * @param conditions
	 *            SQL查询条件语句
	 * @return 所有的PrpDcompany实例构成的链表
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions)
			throws Exception {
		PrpDcompanyFindByConditionsCommand prpDcompanyFindByConditionsCommand = new PrpDcompanyFindByConditionsCommand(
				conditions);
		// conditions is passed through unchanged, so callers supply the SQL condition text.
		return (Collection) prpDcompanyFindByConditionsCommand
				.execute();
	}

	/**
	 * 根据上级机构编码,检索下级机构
	 * 
	 * @param comCode
	 *            上级机构代码
	 * @return 查询结果构成的链表
	 * @throws Exception
	 */
	public Collection getLowerComCode(String comCode)
			throws Exception {
		PrpDcompanyGetLowerComCodeCommand prpDcompanyGetLowerComCodeCommand = new PrpDcompanyGetLowerComCodeCommand(
				comCode);
		return (Collection) prpDcompanyGetLowerComCodeCommand
				.execute();
	}

	/**
	 * 使用递归法向下检索部门/机构(中心机构除外)。
	 * 各个数据库要分别适用自己的递归语句:DB2直接执行递归查询并返回机构代码,ORACLE返回递归子查询语句
	 * 
	 * @param icomCode
	 *            递归的起点
	 * @param iWhere
	 *            递归的条件
	 * @throws SQLException
	 * @throws Exception
	 * @return 机构标识符组成的字符串
	 */
	public String RecursionDownComCode(String icomCode, String iWhere)
			throws SQLException, Exception {
		String dbType = SysConfig.getProperty("DBTYPE");
		// Stays empty when DBTYPE is neither DB2 nor ORACLE.
		String comCodes = "";
		if (dbType.equals("DB2")) {
			// icomCode seeds the recursion, and iWhere is spliced in twice: after the seed filter
			// and after the recursive member. The recursive step skips centers flagged 1 or 2 but
			// keeps rows with a null flag.
			String db2RecursionDown = " with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  ("
					+ "select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from "
					+ "PRPDCOMPANY root"
					+ " where root.COMCODE='"
					+ icomCode
					+ "'"
					+ iWhere
					+ "union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from "
					+ " PRPDCOMPANY sub,temptable super where sub.UPPERCOMCODE=super.comcode and "
					+ " (Centerflag Not In ('1', '2') Or Centerflag Is Null))"
					+ iWhere
					+ "select COMCODE from temptable  "
					+ "ORDER BY ComCode";
			PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(
					db2RecursionDown);
			comCodes = (String) prpDcompanyRecursionDownCommand.executeCommand();

		}
		// For ORACLE the returned string is SQL text rather than code values, so callers must know
		// which form they receive.
		if (dbType.equals("ORACLE")) {
			comCodes = " SELECT ComCode FROM PrpDcompany START WITH ComCode='"
					+ icomCode
					+ "'"
					+ " CONNECT BY PRIOR ComCode=UpperComcode  AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL)"
					+ iWhere;
		}
		return comCodes;
	}
}
