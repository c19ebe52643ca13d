/*
 * Builds the SQL for a per-visa-name stock summary and runs paged queries through a command
 * object. GetQuerySQL reads the user code, the range flag and the start and end dates from the
 * request. It looks up the institutions under that user through UICodeAction and stores a display
 * name in the request attribute strComName. It then returns one SQL string with opening, inbound,
 * outbound and closing quantities. findByCondition passes a condition string and paging values to
 * VsProvideStorageQueryCollectByInstitutionCommand. The class has no fields, so the two methods
 * share nothing except what a caller passes between them.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsProvideStorageQueryCollectByInstitutionCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Description:按机构汇总期初结余、入库、出库及期末结余的查询action
 * </p>
 */

@SuppressWarnings({ "rawtypes", "unused" })
public class UIProvideStorageQueryCollectByInstitutionAction {

	public UIProvideStorageQueryCollectByInstitutionAction() {
	}

	// 根据条件进行查询
	public PageRecord findByCondition(String conditions, int pageNo,
			int rowsPerPage) throws Exception {

		PageRecord info = null;
		VsProvideStorageQueryCollectByInstitutionCommand vsProvideStorageQueryCollectByInstitutionCommand = new VsProvideStorageQueryCollectByInstitutionCommand(
				conditions, pageNo, rowsPerPage);
		// Filtering and paging are left to the command; this method only casts what execute()
		// returns, so any other return type shows up here as a ClassCastException.
		info = (PageRecord) vsProvideStorageQueryCollectByInstitutionCommand
				.execute();

		return info;

	}

	// Returns one row per visa name, where laterBalance is earlyBalance + inQuantity -
	// outQuantity. As a side effect it sets the strComName request attribute.
	public String GetQuerySQL(HttpServletRequest request) throws Exception {
		
		  
		String strConditionComCode = "";
		// If the date range is incomplete, the in-period filter matches every row and the
		// before-start filter matches none. All history then counts as in-period movement and
		// every opening balance is 0.
		String strInputDateBetween = " 1=1";
		String strInputDateBefore=" 1=0";
		String strComName = "";
		String strUserCode = "";
		// Only the value "1" widens the query to the whole lookup list; an absent or any other
		// ComRange keeps it to the user's own code.
		String strComRange = "0";
		String strStartDate = "";
		String strEndDate = "";

		// 获取用户Code
		strUserCode = request.getParameter("UserCode");
		// 获取查询机构范围
		strComRange = "0";
		if (request.getParameter("ComRange") != null){
			strComRange = request.getParameter("ComRange");
		}

		// Single quotes are doubled before the dates go inside '...' literals; a missing parameter
		// stays null and fails the date check below.
		strStartDate = escapeSqlLiteral(request.getParameter("StartDate"));
		strEndDate = escapeSqlLiteral(request.getParameter("EndDate"));

		request.getParameter("EditType");

		
		// 日期未填全时不限日期(期初为0)
		if (strStartDate != null && strEndDate != null && strStartDate.trim().length() > 0 && strEndDate.trim().length()>0) {
			// BETWEEN includes both bounds, while the before-start filter uses a strict < on the
			// start date. A row dated on the start day therefore counts as in-period movement and
			// never in the opening balance. Both dates are parsed with the 'YYYY-MM-DD' pattern.
			strInputDateBetween = "  InputDate Between SYLARIX_to_date('" + strStartDate
					+ "','YYYY-MM-DD') AND SYLARIX_to_date('" + strEndDate
					+ "','YYYY-MM-DD')";
			strInputDateBefore=" InputDate < SYLARIX_to_date('" + strStartDate
					+ "','YYYY-MM-DD')";
		}

		// 查询全部或最底层,为空或为0时默认为最底层
		if (strComRange.equals(null)) {
			 
			strComRange = "0";
		}

		// 获取该级别以下所有机构
		Collection ComSelfLowerList = null;

		UICodeAction uiAction = new UICodeAction();

		// The lookup is keyed on the user code and runs for either range. Its CodeNameDto entries
		// feed the IN list when the range is 1 and the display name in both cases.
		ComSelfLowerList = uiAction.codeQuery("LowerAgentCode1", "", "code",
				"PUB", "0000000000", strUserCode, "select", "");

		if (strComRange.equals("1")) {
			if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()) {

				// Builds a quoted IN list: codes A and B give "('A','B'," and the substring below
				// cuts the trailing comma to give "('A','B')".
				strConditionComCode = "(";
				 
				for (Iterator iter = ComSelfLowerList.iterator(); iter
						.hasNext();) {
					CodeNameDto codeNameDto = (CodeNameDto) iter.next();
					strConditionComCode = strConditionComCode + "'"
							+ codeNameDto.getCodeCode() + "'" + ",";
					strComName = strComName + codeNameDto.getCodeName() + ",";
				}
				strConditionComCode = strConditionComCode
						.substring(0, strConditionComCode.length() - 1) + ")";
				strComName = strComName.substring(0, strComName.length() - 1);

				// Only the first name is shown, tagged (包含下级); names X and Y give "X(包含下级)". A
				// name that itself holds a comma is cut at that comma.
				String[] strComNameArray = strComName.split(",");
				if (strComNameArray[0] != null) {
					request.setAttribute("strComName", strComNameArray[0] + "(包含下级)");
				}

			} else
				strConditionComCode = "('" + escapeSqlLiteral(strUserCode) + "')";
		} else {
			// Every sub-query is restricted to the user's own code, escaped and quoted. The lookup
			// list is still walked, but only to supply the display name.
			strConditionComCode = "('" + escapeSqlLiteral(strUserCode) + "')";

			for (Iterator iter = ComSelfLowerList == null ? Collections.EMPTY_LIST.iterator() : ComSelfLowerList.iterator(); iter.hasNext();) {
				CodeNameDto codeNameDto = (CodeNameDto) iter.next();
				strComName = strComName + codeNameDto.getCodeName() + ",";
			}
			// The length check keeps substring from failing on an empty list. Splitting "" then
			// yields one empty element, so the attribute becomes an empty string.
			if (strComName.length() > 0)
				strComName = strComName.substring(0, strComName.length() - 1);
			String[] strComNameArray = strComName.split(",");
			if (strComNameArray[0] != null) {
				request.setAttribute("strComName", strComNameArray[0]);
			}
		}

		/*
		 * 入库 union all 分配 union all 收回 union all 提供 union all 内退 union all 结余
		 */

		String strStatment = "";
		// The outer select sums across five in-period branches and one opening-balance branch.
		// Each branch fills only its own column and writes 0 in the others, so summing per visa
		// name gives the totals.
		strStatment = strStatment + "select ";
		strStatment = strStatment + "visaName as VisaName,";
		strStatment = strStatment + "sum(earlyBalance) as earlyBalance,";
		strStatment = strStatment + "sum(inQuantity) as inQuantity,";
		strStatment = strStatment + "sum(outQuantity) as outQuantity,";
		strStatment = strStatment
				+ "(sum(earlyBalance)+ sum(inQuantity)-sum(outQuantity)) as laterBalance ";
		strStatment = strStatment + "from ";
		strStatment = strStatment + "(select * from ";

		// Stock receipts from vsstorage count as inbound only when CheckerCode is set.
		strStatment = strStatment
				+ "(select comcode as comCode,visacode as visaCode,visaName as visaName,0 as earlyBalance, sum(StorageQuantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsstorage ";
		strStatment = strStatment + "where comcode in " + strConditionComCode
				+ " and " + strInputDateBetween
				+ " and CheckerCode is not null ";
		strStatment = strStatment + "group by comcode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from";
		// A vsprovide row counts as inbound for the accepting institution here and as outbound for
		// the providing one further down. A transfer between two listed institutions therefore
		// adds q to both columns and leaves the closing balance unchanged.
		strStatment = strStatment
				+ "(select Acceptercomcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where Acceptercomcode in "
				+ strConditionComCode + " and " + strInputDateBetween;
		strStatment = strStatment
				+ " group by Acceptercomcode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from";
		// Confirmed vsrecycle rows (confirmdate not null) count as inbound for confirmcode here
		// and as outbound for submitcomCode below.
		strStatment = strStatment
				+ "(select confirmcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where confirmcode in "
				+ strConditionComCode + " and confirmdate is not null"
				+ " and " + strInputDateBetween;
		strStatment = strStatment + " group by confirmcode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select providercode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + " from vsprovide ";
		strStatment = strStatment + "where providercode in "
				+ strConditionComCode + " and " + strInputDateBetween;
		strStatment = strStatment + " group by providercode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select submitcomCode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + " from vsrecycle ";
		strStatment = strStatment + "where submitcomCode in "
				+ strConditionComCode + " and confirmdate is not null and "
				+ strInputDateBetween;
		strStatment = strStatment
				+ " group by submitcomCode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		// Repeats the five sources with the before-start filter, groups them per institution and
		// visa, and turns inbound minus outbound into earlyBalance. For example, 50 in and 20 out
		// before the start give 30. Adding 10 in and 5 out in the period gives a closing balance
		// of 30 + 10 - 5 = 35.
		strStatment = strStatment
				+ "(select comcode as comCode,visacode as visaCode,visaname as visaName,(sum(inQuantity)-sum(outQuantity)) as earlyBalance,0 as inQuantity,0 as outQuantity from ";
		strStatment = strStatment + "(";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select comcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(StorageQuantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsstorage ";
		strStatment = strStatment + "where comcode in " + strConditionComCode
				+ " and " + strInputDateBefore
				+ " and CheckerCode is not null ";
		strStatment = strStatment + "group by comcode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select Acceptercomcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where Acceptercomcode in "
				+ strConditionComCode + " and " + strInputDateBefore;
		strStatment = strStatment
				+ " group by Acceptercomcode,visacode,visaname)";
		strStatment = strStatment + " union all ";

		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select confirmcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,sum(Quantity) as inQuantity,0 as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where confirmcode in "
				+ strConditionComCode + " and confirmdate is not null and "
				+ strInputDateBefore;
		strStatment = strStatment
				+ " group by confirmcode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select providercode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + "from vsprovide ";
		strStatment = strStatment + "where providercode in "
				+ strConditionComCode + "and " + strInputDateBefore;
		strStatment = strStatment + " group by providercode,visacode,visaname)";
		strStatment = strStatment + " union all ";
		strStatment = strStatment + "select * from ";
		strStatment = strStatment
				+ "(select submitcomcode as comCode,visacode as visaCode,visaname as visaName,0 as earlyBalance,0 as inQuantity,sum(Quantity) as outQuantity ";
		strStatment = strStatment + "from vsrecycle ";
		strStatment = strStatment + "where submitcomcode in "
				+ strConditionComCode + " and confirmdate is not null and "
				+ strInputDateBefore;
		strStatment = strStatment
				+ " group by submitcomcode,visacode,visaname)";
		// These parentheses close the opening-balance derived table and then the outer union.
		strStatment = strStatment + ")";
		strStatment = strStatment + " group by comcode,visacode,visaname)";
		strStatment = strStatment + ")";
		// Grouping is by visa name alone, so rows for different institutions, or different visa
		// codes that share a name, merge into one.
		strStatment = strStatment + " group by visaname";

		return strStatment;
	}

	// 转义单引号，防止拼接SQL时被注入
	private static String escapeSqlLiteral(String value) {
		// Doubles each single quote, so O'K becomes O''K and stays inside the surrounding quotes;
		// null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
