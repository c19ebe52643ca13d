/*
 * Builds the SQL for a per-institution stock summary of one visa code and runs paged queries
 * through a command object. GetQuerySQL reads ComCode, VisaCode and the start and end dates from
 * the request. It expands ComCode into its lower institutions through UICodeAction and stores the
 * first institution name in the strComName request attribute. It then returns SQL giving one row
 * per institution code. findByCondition passes a condition string and paging values to
 * VsProvideStorageQueryCollectByVisaCodeCommand and returns its result as a PageRecord. The class
 * holds no state shared between the two methods.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsProvideStorageQueryCollectByVisaCodeCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Description:按VisaCode汇总各机构期初结余、入库、出库及期末结余的查询action
 * </p>
 */

@SuppressWarnings({ "rawtypes", "unused" })
public class UIProvideStorageQueryCollectByVisaCodeAction {

	public UIProvideStorageQueryCollectByVisaCodeAction() {
	}

	// 根据条件进行查询
	public PageRecord findByCondition(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		PageRecord info = null;
		VsProvideStorageQueryCollectByVisaCodeCommand vsProvideStorageQueryCollectByVisaCodeCommand = new VsProvideStorageQueryCollectByVisaCodeCommand(
				conditions, pageNo, rowsPerPage);
		// The command does the filtering and paging; a non-PageRecord result fails here with a
		// ClassCastException.
		info = (PageRecord) vsProvideStorageQueryCollectByVisaCodeCommand.execute();
		return info;
	}

	// Returns earlyBalance, inQuantity, outQuantity and laterBalance per comCode, ordered by
	// comCode. It sets strComName on the request as a side effect.
	public String GetQuerySQL(HttpServletRequest request) throws Exception {
		  
		// An incomplete date range leaves the in-period filter true for all rows and the
		// before-start filter false for all rows, so all history is in-period movement and every
		// opening balance is 0.
		String strInputDateBetween = " 1=1";
		String strInputDateBefore=" 1=0";
		String strComCode = "";
		String strVisaCode = "";
		String strStartDate = ""; // 开始时间
		String strEndDate = ""; // 结束时间

		// 获取机构代码
		strComCode = request.getParameter("ComCode");
		// 获取VisaCode
		strVisaCode = escapeSqlLiteral(request.getParameter("VisaCode"));

		strStartDate = escapeSqlLiteral(request.getParameter("StartDate"));
		strEndDate = escapeSqlLiteral(request.getParameter("EndDate"));

		request.getParameter("EditType");

		String strStatment = "";

		// 获取该级别以下所有机构
		String strConditionComCode = "";
		String strComName = "";
		Collection ComSelfLowerList = null;

		UICodeAction uiAction = new UICodeAction();

		// The lookup is keyed on ComCode. Unlike the institution summary, there is no range flag,
		// so a non-empty result always widens the query to the whole list.
		ComSelfLowerList = uiAction.codeQuery("LowerAgentCode1", "", "code",
				"PUB", "0000000000", strComCode, "select", "");

		if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()) {
			// Codes A and B give "('A','B'," and the trailing comma is cut to give "('A','B')".
			// Names are joined the same way and then split, so only the first name, up to any
			// comma in it, becomes the attribute.
			strConditionComCode = "(";
			for (Iterator iter = ComSelfLowerList.iterator(); iter.hasNext();) {
				CodeNameDto codeNameDto = (CodeNameDto) iter.next();
				strConditionComCode = strConditionComCode + "'"
						+ codeNameDto.getCodeCode() + "'" + ",";
				strComName = strComName + codeNameDto.getCodeName() + ",";
			}
			strConditionComCode = strConditionComCode.substring(0, strConditionComCode.length() - 1) + ")";
			strComName = strComName.substring(0, strComName.length() - 1);
			
			String[] strComNameArray = strComName.split(",");

			if (strComNameArray[0] != null) {
				request.setAttribute("strComName", strComNameArray[0]);
			}

		} else
			strConditionComCode = "('" + escapeSqlLiteral(strComCode) + "')";

		// 日期未填全时不限日期(期初为0)
		if (strStartDate != null && strEndDate != null && strStartDate.trim().length() > 0 && strEndDate.trim().length() > 0) {
			// BETWEEN includes both dates, while the before-start filter is a strict < on the
			// start date. Rows on the start day therefore never reach the opening balance. Dates
			// are parsed with the 'YYYY-MM-DD' pattern.
			strInputDateBetween = "  InputDate Between SYLARIX_to_date('" + strStartDate
					+ "','YYYY-MM-DD') AND SYLARIX_to_date('" + strEndDate
					+ "','YYYY-MM-DD')";
			strInputDateBefore= " InputDate < SYLARIX_to_date('" + strStartDate
					+ "','YYYY-MM-DD')";
		}

		/*
		 * 入库 union all 分配 union all 收回 union all 提供 union all 内退 union all 结余
		 */

		strStatment = strStatment + "select ";
		// Each branch below fills one quantity column and puts 0 in the rest, so the sums per
		// comCode give the totals. comName and visaCode are carried by the branches but dropped by
		// this outer select.
		strStatment = strStatment + "comCode as comCode,";
		strStatment = strStatment + "sum(earlyBalance) as earlyBalance,";
		strStatment = strStatment + "sum(inQuantity) as inQuantity,";
		strStatment = strStatment + "sum(outQuantity) as outQuantity,";
		strStatment = strStatment
				+ "(sum(earlyBalance)+ sum(inQuantity)-sum(outQuantity)) as laterBalance ";
		strStatment = strStatment + "from ";
		strStatment = strStatment + "(select * from ";

		// Stock receipts count only when CheckerCode is set. Each branch is also limited to the
		// single requested VisaCode.
		strStatment = strStatment
				+ "(select comCode as comCode, comName as comName,visacode as visaCode,visaName as visaName,0 as earlyBalance, sum(StorageQuantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsstorage ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and comCode in " + strConditionComCode
				+ " and " + strInputDateBetween
				+ " and CheckerCode is not null ";
		strStatment = strStatment
				+ "group by comCode,comName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from";
		// A provide record adds inbound to the accepter here and outbound to the provider two
		// branches down. Because results are grouped per institution, a transfer between two
		// listed institutions appears on both rows instead of cancelling out.
		strStatment = strStatment
				+ "(select Acceptercomcode as comCode, AccepterName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and Acceptercomcode in " + strConditionComCode
				+ " and " + strInputDateBetween;
		strStatment = strStatment
				+ " group by Acceptercomcode,accepterName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from";
		// Only confirmed recycle rows (confirmdate not null) count: inbound for the confirming
		// institution here and outbound for the submitting institution below.
		strStatment = strStatment
				+ "(select ConfirmCode as comCode, ConfirmName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and confirmCode in " + strConditionComCode
				+ " and confirmdate is not null" + " and "
				+ strInputDateBetween;
		strStatment = strStatment
				+ " group by ConfirmCode,confirmName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select providerCode as comCode,providerName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + " from vsprovide ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and providerCode in " + strConditionComCode
				+ "and " + strInputDateBetween;
		strStatment = strStatment
				+ " group by providerCode,providerName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select submitcomCode as comCode,submitcomName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + " from vsrecycle ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and submitcomCode in " + strConditionComCode
				+ " and confirmdate is not null and "
				+ strInputDateBetween;
		strStatment = strStatment
				+ " group by submitcomCode,submitcomName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		// Rebuilds the five sources before the start date and nets inbound minus outbound into
		// earlyBalance per institution and visa. For example, 40 received and 15 issued before the
		// start give 25. With 8 in and 3 out in the period, laterBalance is 25 + 8 - 3 = 30.
		strStatment = strStatment
				+ "(select comCode as comCode,comName as comName,visacode as visaCode,visaname as visaName,(sum(inQuantity)-sum(outQuantity)) as earlyBalance,0 as inQuantity,0 as outQuantity from ";
		strStatment = strStatment + "(";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select comCode as comCode,comName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(StorageQuantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsstorage ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and comCode in " + strConditionComCode
				+ " and " + strInputDateBefore
				+ " and CheckerCode is not null ";
		strStatment = strStatment
				+ "group by comCode,comName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select Acceptercomcode as comCode,AccepterName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and Acceptercomcode in " + strConditionComCode
				+ " and " + strInputDateBefore;
		strStatment = strStatment
				+ " group by Acceptercomcode,accepterName,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from";
		strStatment = strStatment
				+ "(select ConfirmCode as comCode,ConfirmName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and confirmCode in " + strConditionComCode
				+ " and confirmdate is not null" + " and "
				+ strInputDateBefore;
		strStatment = strStatment
				+ " group by ConfirmCode,confirmName,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select providerCode as comCode,providerName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and providerCode in " + strConditionComCode
				+ " and " + strInputDateBefore;
		strStatment = strStatment
				+ " group by providerCode,providerName,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select submitcomCode as comCode,submitcomName as comName,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where VisaCode = '" + strVisaCode
				+ "' and submitcomCode in " + strConditionComCode
				+ " and confirmdate is not null and "
				+ strInputDateBefore;
		strStatment = strStatment
				+ " group by submitcomCode,submitcomName,visacode,visaname)";
		strStatment = strStatment + ")";
		// Grouping includes comName, so one code that appears under two names in the source tables
		// yields two opening-balance rows. The outer grouping by comCode adds them back together.
		strStatment = strStatment + " group by comCode,comName,visacode,visaname)";
		strStatment = strStatment + ")";
		// The final grouping is by comCode only, giving one row per institution in the IN list
		// that has any movement.
		strStatment = strStatment + " group by comCode order by comCode";
		  
		return strStatment;
	}

	// 转义单引号，防止拼接SQL时被注入
	private static String escapeSqlLiteral(String value) {
		// Doubles every single quote, so A'B becomes A''B and cannot end the surrounding literal
		// early; null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
