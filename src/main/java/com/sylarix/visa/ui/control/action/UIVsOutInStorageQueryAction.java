/*
 * Connects the screens to the stock in/out report queries. findByCondition, both getResultDto
 * overloads and getRowsCount each wrap one command object, run it, and cast what it returns.
 * GetQuerySQL reads the report filters from the request and echoes the raw values back as request
 * attributes. It then builds one SQL string from a derived table of union-all subqueries over the
 * storage, provision and recycle tables. Each subquery fills one measure column, and the outer
 * select sums them into opening balance, in-period in/out, cumulative in/out up to the end date,
 * and closing balance per company, visa code and visa name.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.model.VsOutInStorageQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsOutInStorageQueryGetResultDtoCommand;
import com.sylarix.visa.ui.model.VsOutInStorageQueryGetRowCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class UIVsOutInStorageQueryAction {
	/**
	 * Passes the condition text, ordering, page number and page size to the command and casts its
	 * result to PageRecord, so a command returning any other type fails here with
	 * ClassCastException.
	 */
	public PageRecord findByCondition(String conditions, String strOrderWay,
			int pageNo, int rowsPerPage) throws Exception {

		VsOutInStorageQueryFindByConditionsCommand vsOutInStorageQueryFindByConditionsCommand = new VsOutInStorageQueryFindByConditionsCommand(
				conditions, strOrderWay, pageNo, rowsPerPage);
		return (PageRecord) vsOutInStorageQueryFindByConditionsCommand
				.execute();
	}

	/**
	 * 根据传进的条件返回查询结果
	 */
	public VisaResultDto getResultDto(String conditions, String strOrderWay,
			int pageNo, int rowsPerPage) throws Exception {

		// Paged form: the page number and page size go to the command constructor along with the
		// conditions and ordering.
		VsOutInStorageQueryGetResultDtoCommand vsOutInStorageQueryGetResultDtoCommand = new VsOutInStorageQueryGetResultDtoCommand(
				conditions, strOrderWay, pageNo, rowsPerPage);
		return (VisaResultDto) vsOutInStorageQueryGetResultDtoCommand
				.execute();
	}

	/**
	 * Unpaged form: uses the two-argument command constructor, so no page number or page size is
	 * passed.
	 */
	public VisaResultDto getResultDto(String conditions, String strOrderWay)
			throws Exception {

		VsOutInStorageQueryGetResultDtoCommand vsOutInStorageQueryGetResultDtoCommand = new VsOutInStorageQueryGetResultDtoCommand(
				conditions, strOrderWay);
		return (VisaResultDto) vsOutInStorageQueryGetResultDtoCommand
				.execute();
	}

	/**
	 * 根据传进的条件返回记录总数
	 */
	public int getRowsCount(String conditions) throws Exception {

		VsOutInStorageQueryGetRowCountCommand vsOutInStorageQueryGetRowCountCommand = new VsOutInStorageQueryGetRowCountCommand(
				conditions);
		// The command's result is cast to Integer and then unboxed, so a null result makes
		// intValue() throw NullPointerException.
		Integer intObject = (Integer) vsOutInStorageQueryGetRowCountCommand
				.execute();
		return intObject.intValue();
	}

	// 生成查询出入库存的SQL
	public String GetQuerySQL(HttpServletRequest httpServletRequest)
			throws UserException,
			Exception {
		// These defaults apply when either date is missing or blank: " 1=1" leaves the period and
		// up-to-end subqueries unbounded by date, while " 1=0" makes every opening-balance
		// subquery match no rows, so earlyBalance adds nothing.
		String strConditionComCode = "";
		String strInputDateBetween = " 1=1";
		String strInputDateBefore = " 1=0";
		String strInputDateEnd = " 1=1";
		String strComName = "";
		String strStatment = "";// sql
		String strConditionVisaByKind = "";

		String startDate = httpServletRequest
				.getParameter("StatisDateStart");
		String endDate = httpServletRequest
				.getParameter("StatisDateEnd");
		String strEditType = httpServletRequest
				.getParameter("EditType");
		String strVisaKind = httpServletRequest
				.getParameter("VisaKind");
		String strVisaCode = httpServletRequest
				.getParameter("VisaCode");
		String strComCode = httpServletRequest
				.getParameter("UnitCode");
		// comRange defaults to "0" when the parameter is absent; only the value "1" widens the
		// company filter to every code returned by the code query below.
		String comRange = "0";
		if (httpServletRequest.getParameter("ComRange") != null) {
			comRange = httpServletRequest.getParameter("ComRange");
		}

		// The attributes receive the raw parameter values because the quote escaping runs only
		// after this block, so the page redisplays exactly what the user entered.
		httpServletRequest.setAttribute("startDate", startDate);
		httpServletRequest.setAttribute("endDate", endDate);
		httpServletRequest.setAttribute("strEditType", strEditType);
		httpServletRequest.setAttribute("strVisaKind", strVisaKind);
		httpServletRequest.setAttribute("strVisaCode", strVisaCode);
		httpServletRequest.setAttribute("strComCode", strComCode);
		httpServletRequest.setAttribute("comRange", comRange);

		// 请求参数拼入SQL前转义单引号
		startDate = escapeSql(startDate);
		endDate = escapeSql(endDate);
		strVisaKind = escapeSql(strVisaKind);
		strVisaCode = escapeSql(strVisaCode);

		// 设置时间的条件,日期未填全时不限日期(期初为0)
		if (startDate != null && endDate != null && startDate.trim().length() > 0
				&& endDate.trim().length() > 0) {
			// Only when both dates are non-blank: period movements use start..end inclusive, the
			// opening balance uses rows strictly before start, and cumulative totals use rows up
			// to and including end. For a start S and end E, a row dated S counts in the period
			// and the cumulative totals but not in the opening balance.
			strInputDateBetween = "  InputDate Between SYLARIX_to_date('"
					+ startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('"
					+ endDate + "','YYYY-MM-DD')";
			strInputDateBefore = " InputDate < SYLARIX_to_date('"
					+ startDate + "','YYYY-MM-DD')";
			strInputDateEnd = " InputDate <= SYLARIX_to_date('" + endDate
					+ "','YYYY-MM-DD')";
		}

		// 如果查看范围为null,则默认为查直辖
		if (comRange.equals(null)) {
			comRange = "0";
		}

		// Fetches a list of CodeNameDto entries for the requested company code; their codes can
		// form the IN list and their names feed the strComName attribute.
		Collection ComSelfLowerList = new UICodeAction().codeQuery(
				"LowerAgentCode1", "", "code", "PUB", "0000000000",
				strComCode, "select", "");
		// With comRange "1" and a non-empty list, every returned code goes into the IN list. For
		// example, codes A and B give "('A','B')" and names "NameA,NameB"; a null or empty list
		// falls back to the requested company code alone.
		if (comRange.equals("1")) {
			if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()) {
				strConditionComCode = "(";
				for (Iterator iter = ComSelfLowerList.iterator(); iter.hasNext();) {
					CodeNameDto codeNameDto = (CodeNameDto) iter.next();
					strConditionComCode = strConditionComCode + "'"
							+ codeNameDto.getCodeCode() + "',";
					strComName = strComName + codeNameDto.getCodeName() + ",";
				}
				// The non-empty check guarantees at least one "'code'," was appended, so there is
				// always a trailing comma to drop before closing the parenthesis.
				strConditionComCode = strConditionComCode.substring(0,
						strConditionComCode.length() - 1)
						+ ")";
				strComName = strComName.substring(0, strComName.length() - 1);
				httpServletRequest.setAttribute("strComName", strComName);
			} else
				strConditionComCode = "('" + escapeSql(strComCode) + "')";
		} else {
			// Any comRange other than "1" limits the report to the requested company itself, even
			// though the names of the listed companies are still collected below.
			strConditionComCode = "('" + escapeSql(strComCode) + "')";
			// 取下级机构名称，用于返回
			for (Iterator iter = ComSelfLowerList.iterator(); iter.hasNext();) {
				CodeNameDto codeNameDto = (CodeNameDto) iter.next();
				strComName = strComName + codeNameDto.getCodeName() + ",";
			}
			if (strComName.length() > 0)
				strComName = strComName.substring(0, strComName.length() - 1);
			// Only the first collected name is exposed. When no names were collected, strComName
			// is "" and split returns one empty element, so the attribute is set to an empty
			// string.
			String[] strComNameArray = strComName.split(",");
			if (strComNameArray[0] != null) {
				httpServletRequest.setAttribute("strComName", strComNameArray[0]);
			}
		}
		// "*" means all kinds and adds the neutral " and 1=1 ". Any other value restricts visa
		// codes to those whose vscode row has that kind.
		if (!strVisaKind.equals("*")) {
			strConditionVisaByKind = " And visacode in (select visacode from vscode where visakind = '"
					+ strVisaKind + "')";
		} else {
			strConditionVisaByKind = " and 1=1 ";
		}

		// laterBalance is opening balance plus in-period inflow minus in-period outflow. For
		// example, earlyBalance 100, inBetweenQuantity 30 and outBetweenQuantity 20 give 110. The
		// cumulative inEnd/outEnd columns are reported but not used in it.
		strStatment = strStatment
				+ "select comCode as comCode,visaCode as VisaCode,visaName as visaName, "
				+
				" sum(earlyBalance) as earlyBalance, "
				+
				" sum(inBetweenQuantity) as inBetweenQuantity, "
				+
				" sum(inEndQuantity) as inEndQuantity, "
				+
				" sum(outBetweenQuantity) as outBetweenQuantity, "
				+
				" sum(outEndQuantity) as outEndQuantity, "
				+
				" (sum(earlyBalance)+sum(inBetweenQuantity)-sum(outBetweenQuantity)) as laterBalance";
		strStatment = strStatment + " from";
		// Every branch of the union below must yield the same seven columns in the same order
		// (comCode, visaCode, visaName, then the five measures), with zeros in every measure
		// except its own.
		strStatment = strStatment + " (";
		// 求条件从时间点到记录表中最早一条记录的数据之间的期初数据的合
		strStatment = strStatment
				+ "(select comcode as comCode,visacode as visaCode,"
				+ "visaname as visaName, "
				+ "(sum(inQuantity)-sum(outQuantity)) as earlyBalance, "
				+ "0 as inBetweenQuantity, "
				+ "0 as inEndQuantity, "
				+ "0 as outBetweenQuantity, " + "0 as outEndQuantity from ";
		
		// The opening-balance branch is itself a union of inflows and outflows dated before the
		// start. It is grouped and netted into earlyBalance: for example, 50 stored plus 20
		// accepted minus 15 provided out gives 55.
		strStatment = strStatment + " (";
		
		strStatment = strStatment + " select * from ";
		
		// Stored quantities count as inflow only once CheckerCode is set; the same check is
		// repeated in the period and cumulative storage branches.
		strStatment = strStatment
				+ "(select comcode as comCode,visacode as visaCode,visaname as visaName,"
				+ "0 as earlyBalance,"
				+ "sum(StorageQuantity) as inQuantity,"
				+ "0 as outQuantity "
				+ " from vsstorage "
				+ " where comcode in "
				+ strConditionComCode;
		// The optional visa-code filter is repeated in every branch; a null or blank code leaves
		// it out, so all codes are reported.
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateBefore + " and CheckerCode is not null ";
		strStatment = strStatment + " group by comcode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + " select * from ";
		// A vsprovide row counts as inflow for its accepting company (acceptercomcode) here, and
		// as outflow for its provider in the branch further down.
		strStatment = strStatment
				+ " (select acceptercomcode as comCode,visacode as visaCode,visaname as visaName,"
				+ "0 as earlyBalance,"
				+ "sum(Quantity) as inQuantity,"
				+ "0 as outQuantity "
				+ " from vsprovide "
				+ " where acceptercomcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + "and " + strInputDateBefore;
		strStatment = strStatment + " group by acceptercomcode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + " select * from ";
		// Recycle rows count only when confirmdate is set. They are inflow for the confirming
		// company here and outflow for the submitting company below.
		strStatment = strStatment
				+ " (select confirmcode as comCode,visacode as visaCode,visaname as visaName,"
				+ "0 as earlyBalance,"
				+ "sum(Quantity) as inQuantity,"
				+ "0 as outQuantity "
				+ " from vsrecycle "
				+ " where confirmcode in " + strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and " + strInputDateBefore;
		strStatment = strStatment + " group by confirmcode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + " select * from ";
		// The same vsprovide rows appear again keyed by providercode, with the quantity in
		// outQuantity so it is subtracted in the earlyBalance difference.
		strStatment = strStatment
				+ " (select providercode as comCode,visacode as visaCode,visaname as visaName,"
				+ "0 as earlyBalance,"
				+ "0 as inQuantity,"
				+ "sum(Quantity) as outQuantity "
				+ " from vsprovide "
				+ " where providercode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateBefore;
		strStatment = strStatment + " group by providercode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + " select * from ";
		strStatment = strStatment
				+ " (select submitcode as comCode,visacode as visaCode,visaname as visaName,"
				+ "0 as earlyBalance,"
				+ "0 as inQuantity,"
				+ "sum(Quantity) as outQuantity "
				+ " from vsrecycle "
				+ " where submitcode in " + strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and " + strInputDateBefore;
		strStatment = strStatment + " group by submitcode,visacode,visaname)";
		// Closes the union of opening-balance sources. The group by that follows collapses them
		// into one earlyBalance row per company, code and name.
		strStatment = strStatment + ")";
		strStatment = strStatment
				+ " group by comcode,visacode,visaname)";

		// In-period outflow from provisions, keyed by the providing company and bounded by the
		// start..end predicate.
		strStatment = strStatment
				// 开始时间减去期间,查出本期间内的发放(按险种分组), 作为减数
				+ " union all "
				+ " select * from "
				+ " (select ProviderCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance," 
				// 期间内的数据
				+ "0 as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ "sum(Quantity) as outBetweenQuantity," + "0 as outEndQuantity from vsProvide ";
		strStatment = strStatment + " where providercode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateBetween;
		strStatment = strStatment + " group by providercode,visacode,visaname)";

		// In-period outflow from confirmed recycle rows, keyed by the submitting company.
		strStatment = strStatment
				+ " union all "
				+ " select * from "

				+ " (select submitCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "0 as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ "sum(Quantity) as outBetweenQuantity," + "0 as outEndQuantity from vsrecycle ";
		strStatment = strStatment + " where submitcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and "
				+ strInputDateBetween;
		strStatment = strStatment + " group by submitcode,visacode,visaname)";

		// Cumulative outflow up to the end date. Without dates, strInputDateEnd stays " 1=1", so
		// this covers all rows.
		strStatment = strStatment
				// 求截至结束时间的发放数量(按险种分组)
				+ " union all "
				+ " select * from "
				+ " (select ProviderCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "0 as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity,"
				+ "sum(Quantity) as outEndQuantity from vsProvide ";
		strStatment = strStatment + " where providercode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateEnd;
		strStatment = strStatment + " group by providercode,visacode,visaname)";

		// Cumulative outflow from confirmed recycle submissions up to the end date.
		strStatment = strStatment
				+ " union all "
				+ " select * from "

				+ " (select submitCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "0 as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity,"
				+ "sum(Quantity) as outEndQuantity from vsrecycle ";
		strStatment = strStatment + " where submitcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and "
				+ strInputDateEnd;
		strStatment = strStatment + " group by submitcode,visacode,visaname)";

		// In-period inflow from approved storage rows.
		strStatment = strStatment
				// 求本时间段内的入库数量(按险种分组)
				+ " union all"
				+ " select * from "

				+ " (select ComCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "sum(StorageQuantity) as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from VsStorage ";
		strStatment = strStatment + "where comcode in " + strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateBetween + " and CheckerCode is not null ";
		strStatment = strStatment + "group by comcode,visacode,visaname)";
		// In-period inflow from confirmed recycle rows, keyed by the confirming company.
		strStatment = strStatment
				+ " union all"
				+ " select * from "

				+ " (select confirmCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "sum(Quantity) as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from Vsrecycle ";
		strStatment = strStatment + "where confirmcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and " + strInputDateBetween;
		strStatment = strStatment + " group by confirmcode,visacode,visaname)";
		// In-period inflow from provisions received, keyed by acceptercomcode.
		strStatment = strStatment
				+ " union all"
				+ " select * from "

				+ " (select acceptercomcode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "sum(Quantity) as inBetweenQuantity,"
				// 期末的数据
				+ "0 as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from Vsprovide ";
		strStatment = strStatment + " where acceptercomcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateBetween;
		strStatment = strStatment + " group by acceptercomcode,visacode,visaname)";

		// Cumulative inflow up to the end date, split across storage, recycle confirmations and
		// provisions received, as in the period branches.
		strStatment = strStatment
				// 求结束时间的结存数量(按险种汇总)
				+ " union all"
				+ " select * from "

				+ " (select ComCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ " 0 as inBetweenQuantity,"
				// 期末的数据
				+ "sum(StorageQuantity) as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from VsStorage ";
		strStatment = strStatment + "where comcode in " + strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateEnd + " and CheckerCode is not null ";
		strStatment = strStatment + "group by comcode,visacode,visaname)";
		strStatment = strStatment
				+ " union all"
				+ " select * from "

				+ " (select confirmCode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ " 0 as inBetweenQuantity,"
				// 期末的数据
				+ "sum(Quantity) as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from Vsrecycle ";
		strStatment = strStatment + "where confirmcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and confirmdate is not null and " + strInputDateEnd;
		strStatment = strStatment + " group by confirmcode,visacode,visaname)";
		strStatment = strStatment
				+ " union all"
				+ " select * from "

				+ " (select acceptercomcode as comCode,VisaCode as VisaCode, VisaName as VisaName,"
				// 期初的数据
				+ " 0 as earlyBalance,"
				// 期间内的数据
				+ "0 as inBetweenQuantity,"
				// 期末的数据
				+ "sum(Quantity) as inEndQuantity,"
				// 期内的数据
				+ " 0 as outBetweenQuantity," + "0 as outEndQuantity from Vsprovide ";
		strStatment = strStatment + " where acceptercomcode in "
				+ strConditionComCode;
		if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
			strStatment = strStatment + " and visaCode ='"
					+ strVisaCode + "'";
		}
		strStatment = strStatment + strConditionVisaByKind;
		strStatment = strStatment + " and " + strInputDateEnd;
		strStatment = strStatment + " group by acceptercomcode,visacode,visaname)";
		// Closes the derived table opened after the outer FROM; the parentheses opened and closed
		// across the branches must stay balanced.
		strStatment = strStatment + ")";

		// Collapses every union row sharing a company, code and name into one result row, so each
		// measure comes from the single branch that filled it.
		strStatment = strStatment
				+ "group by comCode,visaCode,visaName order by comCode,visaCode,visaName";

		// The statement is only built and returned here; running it is left to the caller.
		return strStatment;

	}

	// SQL字符串常量中的单引号转义
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, for example
		// a'b becomes a''b; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
