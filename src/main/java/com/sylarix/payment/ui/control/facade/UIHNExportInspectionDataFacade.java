/*
 * Runs a Struts action for invoice inspection, where the request parameter EditType picks one
 * branch. Query branches read invoice rows that have no inspection flag and put DTO lists on the
 * request for a JSP. Download branches turn posted rows into TXT, Excel or XML files, and most of
 * them mark the matching rows with inspection flag "4". Other branches list those flagged rows,
 * export them, clear the flag, or set it to "1" and write history rows. Every branch shares one
 * DBManager connection and one transaction, which is committed after the branch and rolled back on
 * any exception. Most branches first refuse to run while rows flagged "4" with a comcode starting
 * "41" exist.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.account.blsvr.BLAccMonthTrace;
import com.sylarix.platform.resource.dtofactory.domain.DBUtiPlatConfigRule;
import com.sylarix.prpall.blsvr.cb.BLPrpCinsured;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.interf.InvoiceValidEncoder;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.dto.custom.ExportInspectionDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkInspectionHisDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMarkInspectionHis;

import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Declares no fields. Every value that execute works with is a local variable or a request or
 * session attribute, so nothing carries over from one request to the next.
 */
public class UIHNExportInspectionDataFacade extends Action {
	/**
	 * 报验操作：按 EditType 查询、导出、注销或确认待报验的发票
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Used only when EditType is exportExcel or exportTxt. In that case it supplies the first
		// and last day of the derived month as dash-separated strings.
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// Chooses the branch and also serves as the default forward name. A value that matches no
		// branch still opens, begins and commits a transaction, and is then passed unchanged to
		// mapping.findForward.
		String strEditType = request.getParameter("EditType");
		// Fixed lower bound placed into every "useDate between date ... and date ..." clause. Only
		// the upper bound comes from the request.
		String strStartDate = "2011-01-01";
		// Expected as dash-separated year-month-day text. It is the upper bound of the date range,
		// quote-escaped before being put into the SQL, and also the source of strYearMonth below.
		String strEndDate =  request.getParameter("endDate");
		// Multi-valued parameter. The preHNExportNew and preHNExport branches turn it into the
		// quoted, comma-joined list used in "k.comcode in (...)". When the parameter is absent the
		// list stays an empty string.
		String[] strCenterCode = request.getParameterValues("CenterCode");
		// Operator code and company code are written into each history row by ensureHNExport. A
		// value missing from the request is taken from the session further down.
		String strOperatorCode = request.getParameter("userCode");
		String strComCode = request.getParameter("comCode");
		// Large pre-sized buffer for the query text. Only the two preview branches append to it,
		// and only one branch runs per request, so the two query texts never mix.
		StringBuffer sql = new StringBuffer(20000);
		// Used by preHNExport to replace each row's businessno with the result of
		// queryGuestId(businessno, "1"). That is one call per result row.
		BLPrpCinsured blPrpcinsured = new BLPrpCinsured();
		String strYearMonth = strEndDate;
		String strFileName = "";
		String wjbm = "";
		String strCenterCodeList = "";
		// Starts as the EditType value. Branches that stream a file set it to null because the
		// response has already been written. The query and flag branches set it to a named
		// forward.
		String findForward = strEditType;
		String conditions = "";
		// Formats the JDBC dates from the preview queries as yyyy-MM-dd before they are stored in
		// the DTOs and shown on the page.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); 
		// Filled with ExportInspectionDataDto rows by the preview branches and then exposed to the
		// page as the "resultList" attribute.
		java.util.List resultList = new ArrayList();
		// Running totals for the preHNExportNew rows, later exposed as request attributes. Each
		// row adds values that were already rounded to two decimals.
		double sumvehicletax = 0.00, sumzhinajin = 0.00, sumSumpremium = 0.00;
		// Turns the end date into compact yyyyMM form. The length check of at least 6 skips short
		// or null input. After splitting on "-", a two-character month part is appended as is, and
		// a one-character part gets a leading zero, so month part "7" becomes "07" and "12" stays
		// "12". Any other month length leaves only the year.
		if (strYearMonth != null && strYearMonth.length() >= 6) {
			String temDate[] = strYearMonth.split("-");
			if (temDate != null && temDate.length >= 2) {
				strYearMonth = temDate[0];
				//月份小于10，补0
				if(temDate[1].length() == 2){
					strYearMonth += temDate[1];
				}else if(temDate[1].length() == 1){
					strYearMonth += "0" + temDate[1];
				}
			}
		}
		// Both bounds default to the fixed start date. Only the exportExcel and exportTxt
		// EditTypes replace them, with the month's first and last day.
		String startDate = strStartDate;
		String endDate = strStartDate;
		if ("exportExcel".equals(strEditType) || "exportTxt".equals(strEditType)) {//下载报验Excel或Txt
			// Month bounds come from the yyyyMM value. Removing the dashes gives eight-digit
			// yyyyMMdd strings, so a bound shaped yyyy-MM-dd becomes yyyyMMdd.
			startDate = blAccMonthTrace.getMonthFirstDay(strYearMonth);
			endDate = blAccMonthTrace.getMonthEndDay(strYearMonth);
			startDate = startDate.replace("-", "");
			endDate = endDate.replace("-", "");
		}
		// A non-empty request parameter takes priority. The session attribute is used only when
		// the parameter is null or empty.
		if(strOperatorCode == null || "".equals(strOperatorCode)){
			strOperatorCode = (String) request.getSession().getAttribute("UserCode");
		}
		if(strComCode == null || "".equals(strComCode)){
			strComCode = (String) request.getSession().getAttribute("ComCode");
		}
		// Opens the connection named by config key sysconst.VISA_JNDI and begins a transaction
		// before any branch runs. Flag updates and history inserts from one request therefore
		// commit or roll back together.
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// These accessors share dbManager, so their reads and writes take part in the open
			// transaction. DBPrpJpayRefRec is the exception: it is built with no DBManager
			// argument.
			DBUtiPlatConfigRule dbUtiPlatConfigRule = new DBUtiPlatConfigRule(dbManager);
			DBVsMarkInspectionHis dbVsMarkInspectionHis = new DBVsMarkInspectionHis(dbManager);
			DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
			DBVsMark dbVsMark = new DBVsMark(dbManager);
			DateTime datetime = new DateTime();
			// Read for every request before the branch is chosen. The rule is looked up by the key
			// parts "payment", "WJBM" and 0, and only getRule() of the result is kept.
			wjbm = dbUtiPlatConfigRule.findByPrimaryKey("payment", "WJBM", 0).getRule();
			// Default download name for the TXT and Excel branches. It is converted to GBK bytes
			// and re-read as ISO-8859-1 when the Content-Disposition header is built.
			strFileName = "报验发票";
			// Preview query for the summary layout. Each result row is one invoice with count 1
			// and equal start and end serial numbers, plus a status code remapped for export.
			if ("preHNExportNew".equals(strEditType)) {//查询待报验的发票
				// Blocks a new preview while rows with flag "4" and comcode like "41%" remain. The
				// user must cancel or confirm that batch first.
				conditions = " inspectionflag = '4' and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount > 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
				// Builds the IN list. CenterCode values 4101 and 4102 give "'4101','4102'", and
				// escapeSql doubles embedded quotes, so a'b becomes 'a''b'.
				if(strCenterCode != null){
					for(int i =0; i<strCenterCode.length; i++){
						if(i != 0){
							strCenterCodeList += ",";
						}
						strCenterCodeList += "'" + escapeSql(strCenterCode[i]) + "'";
					}
				}
				// Substr(x, 3) drops the first two characters of the code and serial. The download
				// branches add "FP" back to the code before matching rows.
				sql.append("Select Substr(Aa.Visacode, 3) As Visacode,                                      ");
				sql.append("       '1' As Visacount,                                                        ");
				sql.append("       Substr(Aa.Visaserialno, 3) As Startserialno,                             ");
				sql.append("       Substr(Aa.Visaserialno, 3) As Endserialno,                               ");
				sql.append("       Aa.Sumpremium As Sumpremium,                                             ");
				sql.append("       Aa.Vehicletax As Vehicletax,                                             ");
				// Maps the inner tag to an export status. '1' gives '10'. '2' gives '22' when
				// Sumpremium is null or 0 and '21' otherwise, so a sum of 150.5 gives '21'. Any
				// other tag, here the '3' rows, gives '90'.
				sql.append("       Decode(Aa.Visastatus,                                                    ");
				sql.append("              '1',                                                              ");
				sql.append("              '10',                                                             ");
				sql.append("              '2',                                                              ");
				sql.append("              Decode(Aa.Sumpremium, Null, '22', 0, '22', '21'),                 ");
				sql.append("              '90') As Visastatus,                                              "); 
				sql.append("       Aa.Usedate As Startusedate,                                              ");
				sql.append("       Aa.Usedate As endusedate                                               ");
				sql.append("  From (Select B.Visapre,                                                       ");
				sql.append("               B.Visacode,                                                      ");
				sql.append("               B.Visaserialno,                                                  ");
				sql.append("               B.Visastatus,                                                    ");
				sql.append("               B.Usedate,                                                       ");
				// Amounts come from Vsinvoiceprintorigin matched on prefix, code and serial. Max
				// reduces several print rows to one value, and the result is null when there is no
				// print row.
				sql.append("               (Select Max(Vpo.Sumpremium)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Sumpremium,        ");
				sql.append("               (Select Max(Vpo.Vehicletax)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Vehicletax         ");      
				sql.append("          From (Select A.Visapre,                                               ");
				sql.append("                       A.Visacode,                                              ");
				sql.append("                       A.Visaserialno,                                          ");
				sql.append("                       A.Visastatus,                                            ");
				sql.append("                       A.Usedate                                                ");
				// First part, tagged '1'. It takes Vsmark rows whose code has Visakind 'F' in
				// Vscode, that have no co-insurance print row, whose useDate lies within the
				// range, whose comcode is in the list, whose inspection flag is null, and whose
				// Visastatus is 04 or 05.
				sql.append("                  From (Select K.Visapre,                                       ");   //正常开具
				sql.append("                               K.Visacode,                                      ");
				sql.append("                               K.Visaserialno,                                  ");
				sql.append("                               '1' As Visastatus,                               ");
				sql.append("                               K.Usedate                                        ");
				sql.append("                          From Vsmark k                                         ");
				sql.append("                         Where Exists (Select 1                                 ");
				sql.append("                                  From Vscode c                                 ");
				sql.append("                                 Where K.Visacode = C.Visacode                  ");
				sql.append("                                   And C.Visakind = 'F')                        ");
				sql.append("                           And Not Exists                                       ");
				sql.append("                         (Select 1                                              ");
				sql.append("                                  From Vscoinsinvoiceprint p                    ");
				sql.append("                                 Where K.Visapre = P.Visapre                    ");
				sql.append("                                   And K.Visaserialno = P.Visaserialno          ");
				sql.append("                                   And K.Visacode = P.Visacode)                 ");
				sql.append("                                     and k.useDate between date                            ");
				sql.append("                                   '" + strStartDate + "'                                      ");
				sql.append("                                     and date '" + escapeSql(strEndDate) + "'                             ");
				sql.append("                                     and k.comcode in (" +strCenterCodeList + ")              ");
				sql.append("                                     and k.inspectionflag  is null                         ");
				sql.append("                           And K.Visastatus In ('04', '05')) a                  ");
				sql.append("                 Group By A.Visapre,                                            ");
				sql.append("                          A.Visacode,                                           ");
				sql.append("                          A.Visaserialno,                                       ");
				sql.append("                          A.Visastatus,                                         ");
				sql.append("                          A.Usedate) b                                          ");
				sql.append("        Union All                                                               ");      
				// Second part, tagged '2'. It uses the same filters as the first part, including
				// the exclusion of co-insurance print rows, but selects Visastatus 06 or 11.
				sql.append("        Select B.Visapre,                                                       ");
				sql.append("               B.Visacode,                                                      ");
				sql.append("               B.Visaserialno,                                                  ");
				sql.append("               B.Visastatus,                                                    ");
				sql.append("               B.Usedate,                                                       ");
				sql.append("               (Select Max(Vpo.Sumpremium)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Sumpremium,        ");
				sql.append("               (Select Max(Vpo.Vehicletax)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Vehicletax         "); 
				sql.append("          From (Select A.Visapre,                                               ");
				sql.append("                       A.Visacode,                                              ");
				sql.append("                       A.Visaserialno,                                          ");
				sql.append("                       A.Visastatus,                                            ");
				sql.append("                       A.Usedate                                                ");
				sql.append("                  From (Select K.Visapre,                                       ");
				sql.append("                               K.Visacode,                                      ");
				sql.append("                               K.Visaserialno,                                  ");
				sql.append("                               '2' As Visastatus,                               ");
				sql.append("                               K.Usedate                                        ");
				sql.append("                          From Vsmark k                                         ");
				sql.append("                         Where Exists (Select 1                                 ");
				sql.append("                                  From Vscode c                                 ");
				sql.append("                                 Where K.Visacode = C.Visacode                  ");
				sql.append("                                   And C.Visakind = 'F')                        ");
				sql.append("                           And Not Exists                                       ");   
				sql.append("                         (Select 1                                              ");
				sql.append("                                  From Vscoinsinvoiceprint p                    ");
				sql.append("                                 Where K.Visapre = P.Visapre                    ");
				sql.append("                                   And K.Visaserialno = P.Visaserialno          ");
				sql.append("                                   And K.Visacode = P.Visacode)                 ");
				sql.append("                                     and k.useDate between date                            ");
				sql.append("                                   '" + strStartDate + "'                                      ");
				sql.append("                                     and date '" + escapeSql(strEndDate) + "'                             ");
				sql.append("                                     and k.comcode in (" +strCenterCodeList + ")              ");
				sql.append("                                     and k.inspectionflag  is null                         ");
				sql.append("                           And K.Visastatus In ('06', '11')) a                  ");
				sql.append("                 Group By A.Visapre,                                            ");
				sql.append("                          A.Visacode,                                           ");
				sql.append("                          A.Visaserialno,                                       ");
				sql.append("                          A.Visastatus,                                         ");
				sql.append("                          A.Usedate) b                                          ");
				sql.append("        Union All                                                               ");      
				// Third part, tagged '3'. It requires a matching Vscoinsinvoiceprint row through
				// Exists and uses Visastatus 04 or 05. The outer Decode turns these rows into
				// status '90'.
				sql.append("        Select B.Visapre,                                                       ");   //共保
				sql.append("               B.Visacode,                                                      ");
				sql.append("               B.Visaserialno,                                                  ");
				sql.append("               B.Visastatus,                                                    ");
				sql.append("               B.Usedate,                                                       ");
				sql.append("               (Select Max(Vpo.Sumpremium)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Sumpremium,        ");
				sql.append("               (Select Max(Vpo.Vehicletax)                                      ");
				sql.append("                  From Vsinvoiceprintorigin Vpo                                 ");
				sql.append("                 Where Vpo.Visapre = B.Visapre                                  ");
				sql.append("                   And Vpo.Visacode = B.Visacode                                ");
				sql.append("                   And Vpo.Visaserialno = B.Visaserialno) As Vehicletax         ");      
				sql.append("          From (Select A.Visapre,                                               ");
				sql.append("                       A.Visacode,                                              ");
				sql.append("                       A.Visaserialno,                                          ");
				sql.append("                       A.Visastatus,                                            ");
				sql.append("                       A.Usedate                                                ");
				sql.append("                  From (Select K.Visapre,                                       ");
				sql.append("                               K.Visacode,                                      ");
				sql.append("                               K.Visaserialno,                                  ");
				sql.append("                               '3' As Visastatus,                               ");
				sql.append("                               K.Usedate                                        ");
				sql.append("                          From Vsmark k, Vscoinsinvoiceprint Vc                 ");
				sql.append("                         Where Exists (Select 1                                 ");
				sql.append("                                  From Vscode c                                 ");
				sql.append("                                 Where K.Visacode = C.Visacode                  ");
				sql.append("                                   And C.Visakind = 'F')                        ");
				// Oracle (+) outer join to the co-insurance print table. With the Exists filter
				// below, every surviving Vsmark row has at least one match.
				sql.append("                           And K.Visapre = Vc.Visapre(+)                        ");
				sql.append("                           And K.Visacode = Vc.Visacode(+)                      ");
				sql.append("                           And K.Visaserialno = Vc.Visaserialno(+)              "); 
				sql.append("                           And Exists                                           ");
				sql.append("                         (Select 1                                              ");
				sql.append("                                  From Vscoinsinvoiceprint p                    ");
				sql.append("                                 Where K.Visapre = P.Visapre                    ");
				sql.append("                                   And K.Visaserialno = P.Visaserialno          ");
				sql.append("                                   And K.Visacode = P.Visacode)                 ");
				sql.append("                                     and k.useDate between date                            ");
				sql.append("                                   '" + strStartDate + "'                                      ");
				sql.append("                                     and date '" + escapeSql(strEndDate) + "'                             ");
				sql.append("                                     and k.comcode in (" +strCenterCodeList + ")              ");
				sql.append("                                     and k.inspectionflag  is null                         ");
				sql.append("                           And K.Visastatus In ('04', '05')) a                  ");
				sql.append("                 Order By A.Visapre, A.Visacode, A.Visaserialno) b) Aa          ");
				// The final ordering is by the trimmed serial number across all three parts, so
				// rows from different parts are interleaved.
				sql.append(" Order By Aa.Visaserialno                                                       ");      

				// The query text goes to standard error before the rows are read.
				ResultSet resultSet = dbManager.executeQuery(sql.toString());
				System.err.println("sql:" + sql);
				ExportInspectionDataDto exportInspectionDataDto;
				// Builds one DTO per row. Amounts pass through Str.chgStrZero and
				// Double.parseDouble, then Str.round to two decimals, and are stored as strings.
				while(resultSet.next()){
					exportInspectionDataDto = new ExportInspectionDataDto();
					exportInspectionDataDto.setVisaCode(Str.rightTrim(resultSet.getString("visacode")));
					exportInspectionDataDto.setVisaCount(Str.rightTrim(resultSet.getString("visaCount")));
					exportInspectionDataDto.setStartSerialno(Str.rightTrim(resultSet.getString("startSerialno")));
					exportInspectionDataDto.setEndSerialno(Str.rightTrim(resultSet.getString("endSerialno")));
					exportInspectionDataDto.setVisaStatus(Str.rightTrim(resultSet.getString("visastatus")));
					exportInspectionDataDto.setSumPremium(""+ Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("sumpremium"))),2));
					exportInspectionDataDto.setVehicletax(""+ Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("vehicletax"))),2));
					// The BETWEEN filter excludes null use dates, so getDate always returns a
					// value for sf.format here.
					exportInspectionDataDto.setUseDate(Str.rightTrim(""+ sf.format(resultSet.getDate("endusedate"))));
					// Totals reuse the DTO strings that were already rounded. The final rounding
					// below removes floating-point drift, for example 0.1 + 0.2 =
					// 0.30000000000000004 becomes 0.3.
					sumvehicletax += Str.round(Double.parseDouble(Str.chgStrZero(exportInspectionDataDto.getVehicletax())),2);
					sumSumpremium += Str.round(Double.parseDouble(Str.chgStrZero(exportInspectionDataDto.getSumPremium())),2);
					resultList.add(exportInspectionDataDto);
				}
				sumvehicletax = Str.round(sumvehicletax, 2);
				sumSumpremium = Str.round(sumSumpremium, 2);
				// Gives the page the rows, the yyyyMM value, the raw end date and both totals as
				// strings. The page posts these rows back for the TXT and Excel downloads.
				request.setAttribute("resultList", resultList);
				request.setAttribute("yearMonth", strYearMonth);
				request.setAttribute("endDate", strEndDate);
				request.setAttribute("sumvehicletax", ""+ sumvehicletax);
				request.setAttribute("sumSumpremium", ""+ sumSumpremium);
				resultSet.close();
				findForward = "preHNExportNew";
			}else if ("exportHNTxt".equals(strEditType)) {//下载已查询待报验的发票：Txt
				String strTXT = "";
				String[] visaCode = request.getParameterValues("visaCode");
				String[] visaCount = request.getParameterValues("visaCount");
				String[] startSerialno = request.getParameterValues("startSerialno");
				String[] endSerialno = request.getParameterValues("endSerialno");
				String[] visaStatus = request.getParameterValues("visaStatus");
				String[] sumPremium = request.getParameterValues("sumPremium");
				String[] vehicletax = request.getParameterValues("vehicletax");
				String[] startUseDate = request.getParameterValues("startUseDate");
				String[] endUseDate = request.getParameterValues("endUseDate");
				// The same pending-batch guard as the preview. It stops a second batch from being
				// flagged "4" while the first one is still open.
				conditions = " inspectionflag = '4'  and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if(tempCount >0){
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
				// An empty submission has no visaCode values, and the user is told there are no
				// records to inspect.
				if (visaCode == null) {
					throw new UserException(-98, -1200, "UIExportInspectionDataFacade.java", "无可报验发票记录数！");
				}
				for (int i = 0; i < visaCode.length; i++) {
					String tempStartNo=startSerialno[i];
					String tempEndNo=endSerialno[i];			
					// The pad width comes from config key sysconst.VISALENGTH on every iteration.
					// With width 8, serial "1234" becomes "00001234". A serial that is already at
					// least that long is left unchanged.
					int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));						
					while(tempStartNo.length()<visaLength){								
						tempStartNo="0"+tempStartNo;
					}
					while(tempEndNo.length()<visaLength){								
						tempEndNo="0"+tempEndNo;
					}
					// Adds the "FP" prefix back to the code and matches the padded serial range.
					// updateVsMarkFlag then sets flag "4" on those rows inside the open
					// transaction, so a later exception rolls the flags back.
					conditions = " visacode='FP" + escapeSql(visaCode[i]) + "'" +" and visaserialno between '" + escapeSql(tempStartNo) + "' and '" + escapeSql(tempEndNo) + "' ";
					dbVsMark.findByConditions(conditions);
					dbVsMarkInspectionHis.updateVsMarkFlag(conditions, "4");
					// Writes one tab-separated line per row with nine fields in the order code,
					// count, start, end, amount, tax, status, start date and end date, ending in
					// CRLF. Amount and tax are reformatted to two decimals. The serials are
					// written as posted, without padding.
					strTXT += Str.rightTrim(visaCode[i]) +"\t";
					strTXT += Str.rightTrim(visaCount[i]) +"\t";
					strTXT += Str.rightTrim(startSerialno[i]) +"\t";
					strTXT += Str.rightTrim(endSerialno[i]) +"\t";
					strTXT += ""+ Str.round(Double.parseDouble(Str.chgStrZero(sumPremium[i])),2) +"\t";
					strTXT += ""+ Str.round(Double.parseDouble(Str.chgStrZero(vehicletax[i])),2) +"\t";
					strTXT += Str.rightTrim(visaStatus[i]) + "\t";
					strTXT += Str.rightTrim(startUseDate[i]) +"\t";
					strTXT += Str.rightTrim(endUseDate[i]);
					strTXT +="\r\n";
				}
	        	// The header file name is the GBK bytes of strFileName re-read as ISO-8859-1,
	        	// while the body is encoded as UTF-8. Closing the stream ends the response, so
	        	// findForward becomes null.
	        	response.setContentType("text/plain, charset=GB2312");
	        	response.setHeader("Content-disposition",
	                  "attachment;filename=" + new String(strFileName.getBytes("GBK"),"ISO-8859-1") + ".txt");
	        	ServletOutputStream out = response.getOutputStream();		
	        	out.write(strTXT.getBytes("UTF-8"));
	        	out.flush();
	        	out.close();
				findForward = null;
			} else if ("exportHNExcel".equals(strEditType)) {//下载已查询待报验的发票：Excel
				String[] visaCode = request.getParameterValues("visaCode");
				String[] visaCount = request.getParameterValues("visaCount");
				String[] startSerialno = request.getParameterValues("startSerialno");
				String[] endSerialno = request.getParameterValues("endSerialno");
				String[] visaStatus = request.getParameterValues("visaStatus");
				String[] sumPremium = request.getParameterValues("sumPremium");
				String[] vehicletax = request.getParameterValues("vehicletax");
				String[] startUseDate = request.getParameterValues("startUseDate");
				String[] endUseDate = request.getParameterValues("endUseDate");
				conditions = " inspectionflag = '4' and comcode  like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount > 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
		        // Headers are set before the workbook is created on the response stream, because
		        // jxl writes straight into that stream when book.write() runs.
		        response.setContentType("application/msexcel");
		        response.setHeader("Content-Disposition", "attachment;filename=" + new String(strFileName.getBytes("GBK"), "ISO-8859-1") + ".xls");
		        OutputStream os = response.getOutputStream();
		        WritableWorkbook book = Workbook.createWorkbook(os);//创建一个文件
		        // The first sheet takes its name from strFileName after the download header has
		        // already been set. The file is therefore still named with the earlier value, and
		        // only the sheet name changes. The second sheet holds the status legend.
		        String strFileName2 = "发票开具情况";
				strFileName = "发票验（交）旧信息";
		        WritableSheet sheet = book.createSheet(strFileName, 0);			        
		        WritableSheet sheet2 = book.createSheet(strFileName2, 1);
		        // Header style: 10-point bold, centred, thin borders on all sides, grey 25%
		        // background, locked.
		        WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.BOLD);
		        WritableCellFormat format1 = new WritableCellFormat(font1);
		        format1.setAlignment(Alignment.CENTRE);
		        format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format1.setWrap(false);
		        format1.setLocked(true);
		        format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format1.setBackground(Colour.GREY_25_PERCENT);
		        // Data style for the main sheet and the legend codes: 10-point regular, centred,
		        // bordered, white, unlocked.
		        WritableFont font2 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);
		        WritableCellFormat format2 = new WritableCellFormat(font2);
		        format2.setAlignment(Alignment.CENTRE);
		        format2.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format2.setWrap(false);
		        format2.setLocked(false);
		        format2.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format2.setBackground(Colour.WHITE);
		        
		        // Left-aligned version of the data style. It is used for the legend descriptions
		        // so the "code|text" strings read from the left edge.
		        WritableFont font0 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);
		        WritableCellFormat format0 = new WritableCellFormat(font0);
		        format0.setAlignment(Alignment.LEFT);
		        format0.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format0.setWrap(false);
		        format0.setLocked(false);
		        format0.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format0.setBackground(Colour.WHITE);

		        WritableFont fontB0 = new WritableFont(WritableFont.createFont("宋体"), 20, WritableFont.BOLD);
		        WritableCellFormat formatB0 = new WritableCellFormat(fontB0);
		        formatB0.setAlignment(Alignment.LEFT);
		        formatB0.setVerticalAlignment(VerticalAlignment.CENTRE);
		        formatB0.setWrap(false);
		        formatB0.setLocked(false);
		        formatB0.setBorder(Border.ALL, BorderLineStyle.THIN);
		        formatB0.setBackground(Colour.WHITE);
								              
		        WritableFont font3 = new WritableFont(WritableFont.createFont("宋体"), 12, WritableFont.BOLD);
		        WritableCellFormat format3 = new WritableCellFormat(font3);
		        format3.setAlignment(Alignment.CENTRE);
		        format3.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format3.setWrap(false);
		        format3.setLocked(false);
		        format3.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format3.setBackground(Colour.WHITE);
		        
				// Widths are in character units. Column 1 gets width 0, so the blank column B of
				// every row is hidden. Columns 2 to 10 hold code, count, serials, amounts, status
				// and dates.
				sheet.setColumnView(0, 10);		        	        
		        sheet.setColumnView(1,  0);
		        sheet.setColumnView(2, 20);
		        sheet.setColumnView(3, 20);
		        sheet.setColumnView(4, 10);
		        sheet.setColumnView(5, 20);
		        sheet.setColumnView(6, 20);
		        sheet.setColumnView(7, 16);
		        sheet.setColumnView(8, 20);
		        sheet.setColumnView(9, 20);
		        sheet.setColumnView(10, 20);
				// Header row 0 has eleven cells. Column A is the running number, column B is blank
				// and hidden, and the rest follow the TXT field order.
				Label labelTitleA = new Label(0, 0, "序号", format1);
				Label labelTitleB = new Label(1, 0, "", format1);
				Label labelTitleC = new Label(2, 0, "发票代码", format1);
				Label labelTitleD = new Label(3, 0, "份数", format1);
				Label labelTitleE = new Label(4, 0, "发票起始号码", format1);
				Label labelTitleF = new Label(5, 0, "发票终止号码", format1);
				Label labelTitleG = new Label(6, 0, "开具金额", format1);
				Label labelTitleH = new Label(7, 0, "税额", format1);
				Label labelTitleI = new Label(8, 0, "发票开具情况", format1);
				Label labelTitleJ = new Label(9, 0, "开票起始日期", format1);
				Label labelTitleK = new Label(10, 0, "开票截止日期", format1);
				sheet.addCell(labelTitleA);
		        sheet.addCell(labelTitleB);
		        sheet.addCell(labelTitleC);
		        sheet.addCell(labelTitleD);
		        sheet.addCell(labelTitleE);
		        sheet.addCell(labelTitleF);
		        sheet.addCell(labelTitleG);
		        sheet.addCell(labelTitleH);
		        sheet.addCell(labelTitleI);
		        sheet.addCell(labelTitleJ);
		        sheet.addCell(labelTitleK);
			        
				// Legend sheet: column A holds the bare code, column C holds "code|description",
				// and column B is hidden. The codes 10, 21, 22 and 90 are the ones the
				// preHNExportNew Decode can produce. Code 30 appears only in this legend.
				sheet2.setColumnView(0, 16);
				sheet2.setColumnView(1,  0);
				sheet2.setColumnView(2,  20);
				sheet2.addCell(new Label(0, 0, "10", format2));
				sheet2.addCell(new Label(2, 0, "10|正常填开", format0));
				sheet2.addCell(new Label(0, 1, "21", format2));
				sheet2.addCell(new Label(2, 1, "21|填用作废", format0));
				sheet2.addCell(new Label(0, 2, "22", format2));
				sheet2.addCell(new Label(2, 2, "22|空白发票作废", format0));
				sheet2.addCell(new Label(0, 3, "30", format2));
				sheet2.addCell(new Label(2, 3, "30|未按规定开具发票", format0));
				sheet2.addCell(new Label(0, 4, "90", format2));
				sheet2.addCell(new Label(2, 4, "90|其他", format0));							
				if(visaCode != null){						
					for(int i = 0; i < visaCode.length; i++){
						//update the flag 
						String tempStartNo=startSerialno[i];
						String tempEndNo=endSerialno[i];
						// Same padding as the TXT branch. For example, width 10 turns "56" into
						// "0000000056" before the BETWEEN match.
						int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));						
						while(tempStartNo.length()<visaLength){								
							tempStartNo="0"+tempStartNo;
						}
						while(tempEndNo.length()<visaLength){								
							tempEndNo="0"+tempEndNo;
						}
						// Same "FP" prefix and serial-range match as the TXT branch. Each posted
						// row sets flag "4" on its matching Vsmark rows before its cells are
						// added.
						conditions = "  visacode='FP" + escapeSql(visaCode[i]) + "'" +" and visaserialno between '" + escapeSql(tempStartNo) + "' and '" + escapeSql(tempEndNo) + "' ";
						dbVsMark.findByConditions(conditions);
						dbVsMarkInspectionHis.updateVsMarkFlag(conditions, "4");
						// Data starts at row i+1 under the header, and column A shows i+1 as a
						// 1-based sequence number. The count in column D goes through
						// Str.chgStrZero, and the other cells are right-trimmed posted strings.
						Label labelValueA = new Label(0, i+1, String.valueOf(i+1), format2);
						Label labelValueB = new Label(1, i+1, "", format2);
						Label labelValueC = new Label(2, i+1, Str.rightTrim(visaCode[i]), format2);
						Label labelValueD = new Label(3, i+1, String.valueOf(Str.chgStrZero(visaCount[i])), format2);
						Label labelValueE = new Label(4, i+1, Str.rightTrim(startSerialno[i]), format2);
						Label labelValueF = new Label(5, i+1, Str.rightTrim(endSerialno[i]), format2);
						Label labelValueG = new Label(6, i+1, Str.rightTrim(sumPremium[i]), format2);				
						Label labelValueH = new Label(7, i+1, Str.rightTrim(vehicletax[i]), format2);
						Label labelValueI = new Label(8, i+1, Str.rightTrim(visaStatus[i]), format2);
						Label labelValueJ = new Label(9, i+1, Str.rightTrim(startUseDate[i]), format2);
						Label labelValueK = new Label(10, i+1, Str.rightTrim(endUseDate[i]), format2);
						sheet.addCell(labelValueA);				        
						sheet.addCell(labelValueB);				        
						sheet.addCell(labelValueC);				        
						sheet.addCell(labelValueD);				        
						sheet.addCell(labelValueE);				        
						sheet.addCell(labelValueF);				        
						sheet.addCell(labelValueG);				        
						sheet.addCell(labelValueH);				        
						sheet.addCell(labelValueI);				        
						sheet.addCell(labelValueJ);				        
						sheet.addCell(labelValueK);				        					
					}									
				}				        
		        // book.write() must run before close(), because close() does not write the
		        // workbook contents. The output stream is closed last, after the workbook.
		        book.write();
		        if (book != null) { book.close(); }
		        if (os != null) { os.close(); }
		        findForward = null;				
			} else if ("preHNExport".equals(strEditType)) {//查询待报验的发票
				conditions = " inspectionflag = '4' and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if(tempCount >0){
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
				if(strCenterCode != null){
					for(int i =0; i<strCenterCode.length; i++){
						if(i != 0){
							strCenterCodeList += ",";
						}
						strCenterCodeList += "'" + escapeSql(strCenterCode[i]) + "'";
					}
				}
				// The outer select removes the first two characters from the code, the
				// co-insurance code and serial, and the start serial. The prefix is returned in
				// full.
				sql.append(" select d.visapre,                                                                         ");
				sql.append("        substr(d.visacode,3) as visacode,                                                  ");
				sql.append("        d.visastatus,                                                                         ");
				sql.append("        d.useDate,                                                                         ");
				sql.append("        substr(d.coinsVisaCode,3) as coinsVisaCode,                                        ");
				sql.append("        substr(d.coinsVisaSerialNo,3) as coinsVisaSerialNo,                                                                       ");
				sql.append("                 d.businessno,                                                 ");
				sql.append("                 d.remark ,                                                     ");
				sql.append("        substr(d.startSerialno,3) as startSerialno,                                                                    ");
				sql.append("        d.payrefname,                                                                    ");
				sql.append("        d.premium,                                                                    ");
				sql.append("        d.sumpremium,                                                                    ");
				sql.append("        d.vehicletax,                                                                    ");
				sql.append("        d.zhinajin                                                                    ");
				sql.append("   from (                                                                                     ");

				// First block, c1. Each group includes visaserialno, so each output row is still
				// one invoice, and the sums add up the max values taken per invoice.
				sql.append("         select c1.visapre,                                                                ");
				sql.append("                 c1.visacode,                                                              ");
				sql.append("                 c1.visastatus,                                                            ");
				sql.append("                 c1.useDate,                                                            ");
				sql.append("                 c1.coinsVisaCode,                                                            ");
				sql.append("                 c1.coinsVisaSerialNo,                                                            ");
				sql.append("                 c1.businessno,                                                 ");
				sql.append("                 c1.remark ,                                                     ");
				sql.append("                 c1.visaserialno as startSerialno,                                    ");
				sql.append("                 c1.payrefname,                                    ");
				sql.append("                 c1.premium ,                                       ");
				sql.append("                 sum(c1.sumpremium) as sumpremium,                                          ");
				sql.append("                 sum(c1.vehicletax) as vehicletax,                                          ");
				sql.append("                 sum(c1.zhinajin) as zhinajin                                          ");
				sql.append("           from                                                                               ");
				sql.append("             (select                                                       ");

				sql.append("                  b2.visapre,                                             ");
				sql.append("                        b2.visacode,                                      ");
				sql.append("                        b2.visaserialno,                                  ");
				sql.append("                        b2.visastatus,                                    ");
				sql.append("                        b2.useDate,                                       ");
				sql.append("                        b2.coinsVisaCode,                                 ");
				sql.append("                        b2.coinsVisaSerialNo,                             ");
				sql.append("                        b2.businessno,                                    ");
				sql.append("                        b2.remark ,                                       ");
				sql.append("                        b2.payrefname,                                    ");
				sql.append("                        b2.sumpremium,                                    ");
				sql.append("                        b2.premium,                                        ");
				sql.append("                        b2.vehicletax,                                     ");
				sql.append("                        b2.zhinajin                                        ");
				sql.append("           from (select b1.visapre,                                       ");
				sql.append("                        b1.visacode,                                                          ");
				sql.append("                        b1.visaserialno,                                                      ");
				// A negative sumpremium turns a '11' row into status '12'. For example, a sum of
				// -200 becomes '12', while 0 or 350 keeps '11'.
				sql.append("                        case when b1.sumpremium < 0 then '12' else b1.visastatus end as visastatus,    ");
				sql.append("                        b1.useDate,                                                           ");
				sql.append("                        case when  b1.sumpremium < 0 then                                      ");
				// For negative sums, the co-insurance code is the max visacode and the serial is
				// the min visaserialno among prpjpayrefrec rows with certitype P or E. Those rows
				// must share a policyno with a different certino that carries this invoice.
				sql.append("                            (select max(k.visacode)                                           ");
				sql.append("                                        from prpjpayrefrec k                                  ");
				sql.append("                                       where k.certitype in ('P', 'E')                        ");
				sql.append("                                         and exists (select 1                                 ");
				sql.append("                                                from prpjpayrefrec k1                         ");
				sql.append("                                               where k.policyno = k1.policyno                 ");
				sql.append("                                                 and k.certino <> k1.certino                  ");
				sql.append("                                                 and k1.visacode = b1.visacode                ");
				sql.append("                                                 and k1.visaserialno =b1.visaserialno ) )     ");
				sql.append("                        else  b1.coinsVisaCode end as coinsVisaCode,                          ");
				sql.append("                        case when  b1.sumpremium < 0 then                                      ");
				sql.append("                            (select min(k.visaserialno)                                       ");
				sql.append("                                        from prpjpayrefrec k                                  ");
				sql.append("                                       where k.certitype in ('P', 'E')                        ");
				sql.append("                                         and exists (select 1                                 ");
				sql.append("                                                from prpjpayrefrec k1                         ");
				sql.append("                                               where k.policyno = k1.policyno                 ");
				sql.append("                                                 and k.certino <> k1.certino                  ");
				sql.append("                                                 and k1.visacode = b1.visacode                ");
				sql.append("                                                 and k1.visaserialno =b1.visaserialno ) )     ");
				sql.append("                          else  b1.coinsVisaSerialNo end as coinsVisaSerialNo,                ");
				sql.append("                                 b1.businessno,                              ");
				sql.append("                                 b1.remark ,                                  ");
				sql.append("                        b1.payrefname,                                                        ");
				sql.append("                        b1.sumpremium,                                                        ");
				sql.append("                        b1.premium,                                                        ");
				sql.append("                        b1.vehicletax,                                                        ");
				sql.append("                        b1.zhinajin                                                         ");
				sql.append("           from (select b.visapre,                                                         ");
				sql.append("                         b.visacode,                                                       ");
				sql.append("                         b.visaserialno,                                                   ");
				sql.append("                         b.visastatus,                                                     ");
				sql.append("                         b.useDate,                                                     ");
				sql.append("                         b.coinsVisaCode,                                                     ");
				sql.append("                         b.coinsVisaSerialNo,                                                     ");
				sql.append("                         b.businessno,                              ");
				// Unlike the amount columns, remark and payrefname are not wrapped in max. The
				// query therefore relies on at most one Vsinvoiceprintorigin row per invoice key,
				// because Oracle rejects a scalar subquery that returns several rows.
				sql.append("                         (select vpo.remark                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as remark,         ");
				sql.append("                         (select vpo.payrefname                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as payrefname,         ");
				sql.append("                         (select max(vpo.premium)                                       ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as premium,         ");
				sql.append("                         (select max(vpo.sumpremium)                                       ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as sumpremium,         ");
				sql.append("                         (select max(vpo.vehicletax)                                       ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as vehicletax,         ");
				sql.append("                         (select max(vpo.zhinajin)                                       ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as zhinajin         ");
				sql.append("                    from (select a.visapre,                                                ");
				sql.append("                                 a.visacode,                                               ");
				sql.append("                                 a.visaserialno,                                           ");
				sql.append("                                 a.visastatus,                                              ");
				sql.append("                                 a.useDate,                                              ");
				sql.append("                                 a.coinsVisaCode,                                              ");
				sql.append("                                 a.coinsVisaSerialNo,                                              ");
				sql.append("                                 a.businessno                            ");
				// Normally issued rows tagged '11': Visakind 'F', no co-insurance print row, use
				// date within the range, comcode in the list, null flag, and Visastatus 04 or 05.
				// The empty-string co-insurance columns are NULL in Oracle.
				sql.append("                            from (select k.visapre,                                        ");     //正常开具
				sql.append("                                         k.visacode,                                       ");
				sql.append("                                         k.visaserialno,                                   ");
				sql.append("                                         '11' as visastatus,                                ");
				sql.append("                                         k.useDate,                                ");
				sql.append("                                         '' as coinsVisaCode,                                ");
				sql.append("                                         '' as coinsVisaSerialNo,                             ");
				sql.append("                                         k.businessno                              ");
				sql.append("                                    from vsmark k                                          ");
				sql.append("                                   where exists (select 1                                  ");
				sql.append("                                            from vscode c                                  ");
				sql.append("                                           where k.visacode = c.visacode                   ");
				sql.append("                                             and c.visakind = 'F')                         ");
				sql.append("                                     and not exists                                        ");
				sql.append("                                   (select 1                                               ");
				sql.append("                                            from vscoinsinvoiceprint p                     ");
				sql.append("                                           where k.visapre = p.visapre                     ");
				sql.append("                                             and k.visaserialno = p.visaserialno           ");
				sql.append("                                             and k.visacode = p.visacode)                  ");
				sql.append("                                     and k.useDate between date                            ");
				sql.append("                                   '" + strStartDate + "'                                      ");
				sql.append("                                     and date '" + escapeSql(strEndDate) +"'                             ");
				sql.append("                                     and k.comcode in (" +strCenterCodeList+ ")              ");
				sql.append("                                     and k.inspectionflag  is null                         ");
				sql.append("                                     and k.visastatus in ( '04','05')) a                   ");
				sql.append("                           group by a.visapre,                                             ");
				sql.append("                                    a.visacode,                                            ");
				sql.append("                                    a.visaserialno,                                        ");
				sql.append("                                    a.visastatus,                                          ");
				sql.append("                                    a.useDate,                                             ");
				sql.append("                                    a.coinsVisaCode,                                       ");
				sql.append("                                    a.coinsVisaSerialNo ,                                   ");
				sql.append("                                    a.businessno                             ");
				sql.append("                                                           ) b)  b1         ");
				sql.append("                            order by                                         ");
				sql.append("                                visapre,                                      ");
				sql.append("                                visacode,                                     ");
				sql.append("                                visastatus,                                   ");
				sql.append("                                useDate,                                      ");
				sql.append("                                coinsVisaCode,                                ");
				sql.append("                                coinsVisaSerialNo,                            ");
				sql.append("                                visaserialno asc ) b2 )c1                          ");
				sql.append("          group by c1.useDate,c1.visapre, c1.visacode, c1.visastatus, c1.payrefname,c1.premium, c1.visaserialno,c1.coinsVisaCode,c1.coinsVisaSerialNo,c1.businessno, c1.remark                     ");
				// Second block, c2, tagged '21', for Visastatus 06 or 11. Unlike the first block
				// and the matching preHNExportNew part, it has no NOT EXISTS filter on
				// co-insurance print rows.
				sql.append("         union all                                                                         ");
				sql.append("         select c2.visapre,                                                                ");
				sql.append("                c2.visacode,                                                               ");
				sql.append("                c2.visastatus,                                                             ");
				sql.append("                c2.useDate,                                                                ");
				sql.append("                c2.coinsVisaCode,                                                          ");
				sql.append("                c2.coinsVisaSerialNo,                                                      ");
				sql.append("                c2.businessno,                              ");
				sql.append("                c2.remark ,                                  ");
				sql.append("                c2.visaserialno as startSerialno,                                          ");
				sql.append("                c2.payrefname,                                                              ");
				sql.append("                c2.premium,                                                              ");
				sql.append("                sum(c2.sumpremium) as sumpremium,                                          ");
				sql.append("                sum(c2.vehicletax) as vehicletax,                                          ");
				sql.append("                sum(c2.zhinajin) as zhinajin                                               ");
				sql.append("           from (select b.visapre,                                                         ");
				sql.append("                        b.visacode,                                                        ");
				sql.append("                        b.visaserialno,                                                    ");
				sql.append("                        b.visastatus,                                                      ");
				sql.append("                        b.useDate,                                                      ");
				sql.append("                        b.coinsVisaCode,                                                      ");
				sql.append("                        b.coinsVisaSerialNo,                                                ");
				sql.append("                          b.businessno,                              ");
				sql.append("                         (select vpo.remark                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as remark,         ");
				sql.append("                         (select vpo.payrefname                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as payrefname,         ");

				sql.append("                        (select max(vpo.premium)                                           ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as premium,          ");
				sql.append("                        (select max(vpo.sumpremium)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as sumpremium,          ");
				sql.append("                        (select max(vpo.vehicletax)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as vehicletax,          ");
				sql.append("                        (select max(vpo.zhinajin)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as zhinajin         ");
				sql.append("                   from (select a.visapre,                                                 ");
				sql.append("                                a.visacode,                                                ");
				sql.append("                                a.visaserialno,                                            ");
				sql.append("                                a.visastatus,                                               ");
				sql.append("                                a.useDate,                                               ");
				sql.append("                                a.coinsVisaCode,                                               ");
				sql.append("                                a.coinsVisaSerialNo,                                               ");
				sql.append("                                a.businessno                             ");
				sql.append("                           from (select k.visapre,                                         ");
				sql.append("                                        k.visacode,                                        ");
				sql.append("                                        k.visaserialno,                                    ");
				sql.append("                                        '21' as visastatus,                                 ");
				sql.append("                                        k.useDate,                                 ");
				sql.append("                                        '' as coinsVisaCode,                                 ");
				sql.append("                                        '' as coinsVisaSerialNo,                                 ");
				sql.append("                                         k.businessno                             ");
				sql.append("                                   from vsmark k                                           ");
				sql.append("                                  where exists (select 1                                   ");
				sql.append("                                           from vscode c                                   ");
				sql.append("                                          where k.visacode = c.visacode                    ");
				sql.append("                                            and c.visakind = 'F')                          ");
				sql.append("                                    and k.useDate between date                             ");
				sql.append("                                  '" + strStartDate + "'                                       ");
				sql.append("                                    and date '" + escapeSql(strEndDate) +"'                              ");
				sql.append("                                    and k.comcode in (" +strCenterCodeList+ ")               ");
				sql.append("                                    and k.inspectionflag  is null                          ");
				sql.append("                                    and k.visastatus in ('06','11')) a                             ");
				sql.append("                          group by a.visapre,                                              ");
				sql.append("                                   a.visacode,                                             ");
				sql.append("                                   a.visaserialno,                                         ");
				sql.append("                                   a.visastatus,                                            ");
				sql.append("                                   a.useDate,                                            ");
				sql.append("                                   a.coinsVisaCode,                                            ");
				sql.append("                                   a.coinsVisaSerialNo,                                            ");
				sql.append("                                   a.businessno                             ");
				sql.append("                          order by a.useDate,a.visapre, a.visacode,a.visaserialno asc) b) c2        ");
				sql.append("          group by c2.useDate,c2.visapre, c2.visacode,c2.premium,c2.payrefname, c2.visastatus, c2.visaserialno,c2.coinsVisaCode,c2.coinsVisaSerialNo,c2.businessno,c2.remark ");
				sql.append("         union all                                                                         ");
				// Third block, c3, for co-insurance invoices. The Exists clause keeps only
				// invoices with a Vscoinsinvoiceprint row, and the co-insurance code and serial
				// come from that table.
				sql.append("         select c3.visapre,                                                                ");
				sql.append("                c3.visacode,                                                               ");
				sql.append("                c3.visastatus,                                                             ");
				sql.append("                c3.useDate,                                                               ");
				sql.append("                c3.coinsVisaCode,                                                         ");
				sql.append("                c3.coinsVisaSerialNo,                                                     ");
				sql.append("                c3.businessno,                                                            ");
				sql.append("                c3.remark ,                                                               ");
				sql.append("                c3.visaserialno as startSerialno,                                          ");
				sql.append("                c3.payrefname,                                                             ");
				sql.append("                c3.premium,                                                                 ");
				sql.append("                sum(c3.sumpremium) as sumpremium,                                           ");
				sql.append("                sum(c3.vehicletax) as vehicletax,                                           ");
				sql.append("                sum(c3.zhinajin) as zhinajin                                               ");
				sql.append("           from (select b.visapre,                                                         ");
				sql.append("                        b.visacode,                                                        ");
				sql.append("                        b.visaserialno,                                                    ");
				sql.append("                        b.visastatus,                                                      ");
				sql.append("                        b.useDate,                                                          ");
				sql.append("                        b.coinsVisaCode,                                                    ");
				sql.append("                        b.coinsVisaSerialNo,                                                ");
				sql.append("                        b.businessno,                              ");
				sql.append("                         (select vpo.remark                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as remark,         ");
				sql.append("                         (select vpo.payrefname                                            ");
				sql.append("                            from vsinvoiceprintorigin vpo                                  ");
				sql.append("                           where vpo.visapre = b.visapre                                   ");
				sql.append("                             and vpo.visacode = b.visacode                                 ");
				sql.append("                             and vpo.visaserialno = b.visaserialno) as payrefname,         ");
				sql.append("                        (select max(vpo.premium)                                           ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as premium,          ");
				sql.append("                        (select max(vpo.sumpremium)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as sumpremium,          ");
				sql.append("                        (select max(vpo.vehicletax)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as vehicletax,          ");
				sql.append("                        (select max(vpo.zhinajin)                                        ");
				sql.append("                           from vsinvoiceprintorigin vpo                                   ");
				sql.append("                          where vpo.visapre = b.visapre                                    ");
				sql.append("                            and vpo.visacode = b.visacode                                  ");
				sql.append("                            and vpo.visaserialno = b.visaserialno) as zhinajin         ");
				sql.append("                   from (select a.visapre,                                                 ");
				sql.append("                                a.visacode,                                                ");
				sql.append("                                a.visaserialno,                                            ");
				sql.append("                                a.visastatus,                                               ");
				sql.append("                                a.useDate,                                               ");
				sql.append("                                a.coinsVisaCode,                                               ");
				sql.append("                                a.coinsVisaSerialNo,                                               ");
				sql.append("                                         a.businessno                              ");
				sql.append("                           from (select k.visapre,                                         ");//共保
				sql.append("                                        k.visacode,                                        ");
				sql.append("                                        k.visaserialno,                                    ");
				// Co-insurance rows are tagged '12', the same code that negative-sum rows get in
				// the first block. The page cannot tell the two sources apart by status.
				sql.append("                                        '12' as visastatus,                                 ");
				sql.append("                                        k.useDate,                                 ");
				sql.append("                                        vc.coinsVisaCode,                                 ");
				sql.append("                                        vc.coinsVisaSerialNo,                                 ");
				sql.append("                                         k.businessno                             ");
				sql.append("                                   from vsmark k,vscoinsinvoiceprint vc                                           ");
				sql.append("                                  where exists (select 1                                   ");
				sql.append("                                           from vscode c                                   ");
				sql.append("                                          where k.visacode = c.visacode                    ");
				sql.append("                                            and c.visakind = 'F')                          ");
				// Outer join on prefix, code and serial. An invoice with several co-insurance
				// print rows yields one row per pair, because both co-insurance columns are part
				// of the grouping.
				sql.append("                                     and k.visapre = vc.visapre(+)                         ");
				sql.append("                                     and k.visacode = vc.visacode(+)                       ");
				sql.append("                                     and k.visaserialno = vc.visaserialno(+)               ");
				sql.append("                                    and exists                                             ");
				sql.append("                                  (select 1                                                ");
				sql.append("                                           from vscoinsinvoiceprint p                      ");
				sql.append("                                          where k.visapre = p.visapre                      ");
				sql.append("                                            and k.visaserialno = p.visaserialno            ");
				sql.append("                                            and k.visacode = p.visacode)                   ");
				sql.append("                                    and k.useDate between date                             ");
				sql.append("                                  '" + strStartDate + "'                                       ");
				sql.append("                                    and date '" + escapeSql(strEndDate) +"'                              ");
				sql.append("                                    and k.inspectionflag is null                           ");
				sql.append("                                    and k.comcode in (" +strCenterCodeList+ ")               ");
				sql.append("                                    and k.visastatus in ('04','05') ) a                    ");
				sql.append("                          group by a.visapre,                                              ");
				sql.append("                                   a.visacode,                                             ");
				sql.append("                                   a.visaserialno,                                         ");
				sql.append("                                   a.visastatus,                                            ");
				sql.append("                                   a.useDate,                                            ");
				sql.append("                                   a.coinsVisaCode,                                            ");
				sql.append("                                   a.coinsVisaSerialNo,                                            ");
				sql.append("                                         a.businessno                              ");
				sql.append("                          order by a.useDate,a.visapre, a.visacode, a.visaserialno asc) b) c3        ");
				sql.append("          group by c3.useDate,c3.visapre, c3.visacode,  c3.payrefname, c3.premium, c3.visastatus, c3.visaserialno,c3.coinsVisaCode,c3.coinsVisaSerialNo, c3.businessno,  c3.remark   ) d                  ");
				// Sorted by use date, then by the trimmed start serial, status, prefix and code.
				// This is the order in which the page, and the posted XML rows, receive the data.
				sql.append("  order by d.useDate ,d.startSerialno ,d.visastatus ,d.visapre ,d.visacode    asc ");
				System.out.print("--sql-----------------" + sql.toString());
				ResultSet resultSet = dbManager.executeQuery(sql.toString());
				ExportInspectionDataDto exportInspectionDataDto;
				while(resultSet.next()){
					// businessno is replaced by the queryGuestId result for mode "1". That value,
					// not the raw business number, is what the page and the XML later carry.
					String strBusinessno = blPrpcinsured.queryGuestId(Str.rightTrim(resultSet.getString("businessno")), "1");
					exportInspectionDataDto = new ExportInspectionDataDto();
					exportInspectionDataDto.setVisaPre(Str.rightTrim(resultSet.getString("visapre")));
					exportInspectionDataDto.setVisaCode(Str.rightTrim(resultSet.getString("visacode")));
					exportInspectionDataDto.setStartSerialno(Str.rightTrim(resultSet.getString("startSerialno")));
					exportInspectionDataDto.setVisaStatus(Str.rightTrim(resultSet.getString("visastatus")));
					// The tariff code and name are constants set on every row. The XML branch sets
					// the same constants again instead of reading them from the post.
					exportInspectionDataDto.setTariffCode("03030200");
					exportInspectionDataDto.setTariffName("保险");
					exportInspectionDataDto.setPayrefName(resultSet.getString("payrefname"));
					exportInspectionDataDto.setSumPremium(""+ Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("sumpremium"))),2));
					// Removes an "RMB" marker and thousands separators before Str.chgStrZero, so
					// "RMB 1,234.50" becomes "1234.50". Premium keeps its own precision and is not
					// rounded here.
					exportInspectionDataDto.setPremium(""+ Str.chgStrZero(resultSet.getString("premium").replace("RMB", "").replace(",", "").trim()));
					// Reads the use date in full and formats it as yyyy-MM-dd. The BETWEEN filter
					// guarantees a non-null value.
					exportInspectionDataDto.setUseDate(Str.rightTrim(""+ sf.format(resultSet.getDate("useDate"))));
					exportInspectionDataDto.setVehicletax(""+ Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("vehicletax"))),2));
					exportInspectionDataDto.setZhinajin(""+ Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("zhinajin"))),2));
					exportInspectionDataDto.setCoinsVisaCode(Str.rightTrim(resultSet.getString("coinsVisaCode")));
					exportInspectionDataDto.setCoinsVisaSerialNo(Str.rightTrim(resultSet.getString("coinsVisaSerialNo")));
					exportInspectionDataDto.setBusinessno(strBusinessno);
					exportInspectionDataDto.setRemark(Str.rightTrim(resultSet.getString("remark")));
					//被红冲发票
					tempCount = 0;
					//判断发票是否被红充
					if("3".equals(exportInspectionDataDto.getVisaStatus()) && !"".equals(exportInspectionDataDto.getCoinsVisaSerialNo())){
						// For status "3" rows with a co-insurance serial, this pads the start
						// serial and counts prpjpayrefrec rows with certitype P and a non-null
						// serial. Those rows must share a policy with a different certificate that
						// carries "FP" plus this code and serial. tempCount is reset for each row,
						// so one row's count does not carry into the next.
						StringBuffer tempSQL = new StringBuffer(200);
						String tempStartNo=exportInspectionDataDto.getStartSerialno();
						int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));						
						while(tempStartNo.length()<visaLength){								
							tempStartNo="0"+tempStartNo;
						}
						tempSQL.append("    PrpJpayRefRec.certitype in ('P')               ");
						tempSQL.append("    and PrpJpayRefRec.visaSerialno is not null              ");
						tempSQL.append("    and exists (select 1                        ");
						tempSQL.append("           from prpjpayrefrec k1                ");
						tempSQL.append("          where PrpJpayRefRec.policyno = k1.policyno        ");
						tempSQL.append("            and PrpJpayRefRec.certino <> k1.certino         ");
						tempSQL.append("            and k1.visacode = 'FP"+ exportInspectionDataDto.getVisaCode() +"'  ");
						tempSQL.append("            and k1.visaserialno = '" + tempStartNo + "') ");
						tempCount = dbPrpJpayRefRec.getCommCount(tempSQL.toString());
						String aaaa = "";
					}
					//判断被红充的数量
					if(tempCount > 1){
						// Replaces the remark only when more than one such record was found. For a
						// count of 3 and serial S, the text names S and the number 3.
						exportInspectionDataDto.setRemark("被红冲发票有" +exportInspectionDataDto.getCoinsVisaSerialNo() + "等" + tempCount +"张发票");
					}
					resultList.add(exportInspectionDataDto);
				}
				// Gives the page the detail rows, the yyyyMM value and the end date. The XML
				// downloads later post these rows back as parallel arrays.
				request.setAttribute("resultList", resultList);
				request.setAttribute("yearMonth", strYearMonth);
				request.setAttribute("endDate", strEndDate);
				resultSet.close();
				findForward = "preHNExport";		
			}else if ("exportHNXml".equals(strEditType)) {//下载报验 XML
				String strName = "d_ykpxx";
				InvoiceValidEncoder invoiceValidEncoder = new InvoiceValidEncoder();
				String[] visaPre = request.getParameterValues("visaPre");
				String[] visaCode = request.getParameterValues("visaCode");
				String[] startSerialno = request.getParameterValues("startSerialno");
				String[] visaStatus = request.getParameterValues("visaStatus");
				// Posted tariff values are read but not kept. The DTOs get the fixed tariff code
				// and name instead.
				request.getParameterValues("tariffName");
				request.getParameterValues("tariffCode");
				String[] sumPremium = request.getParameterValues("sumPremium");
				String[] vehicletax = request.getParameterValues("vehicletax");
				String[] zhinajin = request.getParameterValues("zhinajin");
				String[] useDate = request.getParameterValues("useDate");
				String[] remark = request.getParameterValues("remark");
				String[] businessno = request.getParameterValues("businessno");
				String[] coinsVisaCode = request.getParameterValues("coinsVisaCode");
				String[] coinsVisaSerialNo = request.getParameterValues("coinsVisaSerialNo");
				String[] premium = request.getParameterValues("premium");//保费
				String[] payrefname = request.getParameterValues("payrefname");
				// Pending-batch guard. A submission with no visaCode values stops with the
				// no-records message below.
				conditions = " inspectionflag = '4' and  comcode Like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount > 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
				java.util.List certificatesList = new ArrayList();
				ExportInspectionDataDto exportInspectionDataDto = null;
				if (visaCode == null) {
					throw new UserException(-98, -1200, "UIExportInspectionDataFacade.java", "无可报验发票记录数！");
				}
				for (int i = 0; i < visaCode.length; i++) {
					exportInspectionDataDto = new ExportInspectionDataDto();
					String tempStartNo=startSerialno[i];
					int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));						
					while(tempStartNo.length()<visaLength){								
						tempStartNo="0"+tempStartNo;
					}
					// An exact match on prefix, the "FP"-prefixed code and the padded serial,
					// unlike the range match of the TXT and Excel branches. With width 8, serial
					// "77" is matched as "00000077".
					conditions = " visapre='" + escapeSql(visaPre[i]) + "'" +" and visacode='FP" + escapeSql(visaCode[i]) + "'" +" and visaserialno = '" + escapeSql(tempStartNo) + "' ";
					dbVsMark.findByConditions(conditions);
					exportInspectionDataDto.setVisaPre(visaPre[i]);
					exportInspectionDataDto.setVisaCode(visaCode[i]);
					exportInspectionDataDto.setStartSerialno(startSerialno[i]);
					exportInspectionDataDto.setVisaStatus(visaStatus[i]);
					exportInspectionDataDto.setTariffCode("03030200");
					exportInspectionDataDto.setTariffName("保险");
					// Amounts pass through Str.chgStrZero, and the use date is right-trimmed.
					// Remark, businessno and payer name are copied exactly as posted.
					exportInspectionDataDto.setSumPremium(Str.chgStrZero(sumPremium[i]));
					exportInspectionDataDto.setUseDate(Str.rightTrim(useDate[i]));
					exportInspectionDataDto.setVehicletax(Str.chgStrZero(vehicletax[i]));
					exportInspectionDataDto.setZhinajin(Str.chgStrZero(zhinajin[i]));
					exportInspectionDataDto.setCoinsVisaCode(Str.rightTrim(coinsVisaCode[i]));
					exportInspectionDataDto.setCoinsVisaSerialNo(Str.rightTrim(coinsVisaSerialNo[i]));
					exportInspectionDataDto.setPremium(Str.rightTrim(premium[i]));
					exportInspectionDataDto.setRemark(remark[i]);
					exportInspectionDataDto.setBusinessno(businessno[i]);
					exportInspectionDataDto.setPayrefName(payrefname[i]);
					certificatesList.add(exportInspectionDataDto);
				}
				// encodeXML turns the DTO list into XML text using mode "1". The text is written
				// as GB2312 bytes under the fixed file name d_ykpxx.xml.
				String strXML = invoiceValidEncoder.encodeXML(certificatesList, "1");
				response.setContentType("text/plain, charset=gb2312");
				response.setHeader("Content-disposition", "attachment;filename=" + new String(strName) + ".xml"); 
				ServletOutputStream out = response.getOutputStream();
				out.write(strXML.getBytes("gb2312")); 
				out.flush(); 
				out.close();
			}else if ("exportHNXmlMx".equals(strEditType)) {//下载报验明细 XML
				String strName = "d_ykpxxmx";
				InvoiceValidEncoder invoiceValidEncoder = new InvoiceValidEncoder();
				String[] visaPre = request.getParameterValues("visaPre");
				String[] visaCode = request.getParameterValues("visaCode");
				String[] startSerialno = request.getParameterValues("startSerialno");
				String[] visaStatus = request.getParameterValues("visaStatus");
				request.getParameterValues("tariffName");
				request.getParameterValues("tariffCode");
				String[] sumPremium = request.getParameterValues("sumPremium");
				String[] vehicletax = request.getParameterValues("vehicletax");
				String[] zhinajin = request.getParameterValues("zhinajin");
				String[] useDate = request.getParameterValues("useDate");
				request.getParameterValues("remark");
				String[] coinsVisaCode = request.getParameterValues("coinsVisaCode");
				String[] coinsVisaSerialNo = request.getParameterValues("coinsVisaSerialNo");
				String[] premium = request.getParameterValues("premium");
				String[] payrefname = request.getParameterValues("payrefname");
				conditions = " inspectionflag = '4' and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount > 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
				}
				java.util.List certificatesList = new ArrayList();
				ExportInspectionDataDto exportInspectionDataDto = null;
				if (visaCode == null) {
					throw new UserException(-98, -1200, "UIExportInspectionDataFacade.java", "无可报验发票记录数！");
				}
				for (int i = 0; i < visaCode.length; i++) {
					exportInspectionDataDto = new ExportInspectionDataDto();
					String tempStartNo=startSerialno[i];
					int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));						
					while(tempStartNo.length()<visaLength){								
						tempStartNo="0"+tempStartNo;
					}
					// Same exact-key match as the summary XML branch. updateVsMarkFlag marks the
					// invoice as pending inside the open transaction.
					conditions = " visapre='" + escapeSql(visaPre[i]) + "'" +" and visacode='FP" + escapeSql(visaCode[i]) + "'" +" and visaserialno = '" + escapeSql(tempStartNo) + "' ";
					dbVsMark.findByConditions(conditions);
					dbVsMarkInspectionHis.updateVsMarkFlag(conditions, "4");
					exportInspectionDataDto.setVisaPre(visaPre[i]);
					exportInspectionDataDto.setVisaCode(visaCode[i]);
					exportInspectionDataDto.setStartSerialno(startSerialno[i]);
					exportInspectionDataDto.setVisaStatus(visaStatus[i]);
					exportInspectionDataDto.setSumPremium(Str.chgStrZero(sumPremium[i]));
					exportInspectionDataDto.setUseDate(Str.rightTrim(useDate[i]));
					exportInspectionDataDto.setVehicletax(Str.chgStrZero(vehicletax[i]));
					exportInspectionDataDto.setZhinajin(Str.chgStrZero(zhinajin[i]));
					exportInspectionDataDto.setCoinsVisaCode(Str.rightTrim(coinsVisaCode[i]));
					exportInspectionDataDto.setCoinsVisaSerialNo(Str.rightTrim(coinsVisaSerialNo[i]));
					exportInspectionDataDto.setPremium(Str.rightTrim(premium[i]));
					exportInspectionDataDto.setPayrefName(payrefname[i]);
					certificatesList.add(exportInspectionDataDto);
				}
				// encodeMX builds the detail XML from the list using mode "1". The result is
				// written as GB2312 under the fixed name d_ykpxxmx.xml.
				String strMX = invoiceValidEncoder.encodeMX(certificatesList, "1");
				response.setContentType("text/plain, charset=gb2312");
				response.setHeader("Content-disposition", "attachment;filename=" + new String(strName) + ".xml"); 
				ServletOutputStream out = response.getOutputStream();
				out.write(strMX.getBytes("gb2312")); 
				out.flush(); 
				out.close();
			}else if ("queryHNExportIngData".equals(strEditType) || "preHNCancelExport".equals(strEditType) || "preHNEnsureExport".equals(strEditType)) {//查询待报验的发票
				conditions = " inspectionflag = '4' and comcode like '41%' ";
				Collection vsMarkList = dbVsMark.findByConditions(conditions);
				request.setAttribute("EditType", strEditType);
				request.setAttribute("resultList", vsMarkList);
				findForward = "queryHNExportIngData";
			}else if ("exportHNIngDataExcel".equals(strEditType)){//下载待报验发票的Excel
				conditions = " inspectionflag = '4'  and comcode like '41%' ";
				Collection vsMarkList = dbVsMark.findByConditions(conditions);
				BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
				strFileName = "待报验发票数据";
		        response.setContentType("application/msexcel");
		        response.setHeader("Content-Disposition", "attachment;filename=" + new String(strFileName.getBytes("GBK"), "ISO-8859-1") + ".xls");
		        OutputStream os = response.getOutputStream();
		        WritableWorkbook book = Workbook.createWorkbook(os);//创建一个文件
		        WritableSheet sheet = book.createSheet(strFileName, 0);
		        WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.BOLD);
		        WritableCellFormat format1 = new WritableCellFormat(font1);
		        format1.setAlignment(Alignment.CENTRE);
		        format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format1.setWrap(false);
		        format1.setLocked(true);
		        format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format1.setBackground(Colour.GREY_25_PERCENT);
		        WritableFont font2 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);
		        WritableCellFormat format2 = new WritableCellFormat(font2);
		        format2.setAlignment(Alignment.CENTRE);
		        format2.setVerticalAlignment(VerticalAlignment.CENTRE);
		        format2.setWrap(false);
		        format2.setLocked(false);
		        format2.setBorder(Border.ALL, BorderLineStyle.THIN);
		        format2.setBackground(Colour.WHITE);
		        
		        // Six equal-width columns hold prefix, code, serial, issuer name, use date and
		        // company, with a grey locked header row.
		        sheet.setColumnView(0, 16);		        	        
		        sheet.setColumnView(1, 16);
		        sheet.setColumnView(2, 16);
		        sheet.setColumnView(3, 16);
		        sheet.setColumnView(4, 16);
		        sheet.setColumnView(5, 16);
		        
				Label labelTitleA = new Label(0, 0, "发票编码", format1);
				Label labelTitleB = new Label(1, 0, "发票代码", format1);
				Label labelTitleC = new Label(2, 0, "发票号码", format1);
				Label labelTitleD = new Label(3, 0, "开票人", format1);
				Label labelTitleE = new Label(4, 0, "开票日期", format1);
				Label labelTitleF = new Label(5, 0, "机构", format1);
				sheet.addCell(labelTitleA);
		        sheet.addCell(labelTitleB);
		        sheet.addCell(labelTitleC);
		        sheet.addCell(labelTitleD);
		        sheet.addCell(labelTitleE);
		        sheet.addCell(labelTitleF);

		        Iterator ite = vsMarkList.iterator();
		        VsMarkDto vsMarkDto;
		        // Data rows start at 1 under the header. The use date is written as its string
		        // form, and the comcode is turned into a display name with translateCode(code,
		        // true).
		        int i = 1; 
		        while(ite.hasNext()){
		        	vsMarkDto = (VsMarkDto) ite.next();
					Label labelValueA = new Label(0, i, Str.rightTrim(vsMarkDto.getVisaPre()), format2);
					Label labelValueB = new Label(1, i, Str.rightTrim(vsMarkDto.getVisaCode()), format2);
					Label labelValueC = new Label(2, i, Str.rightTrim(vsMarkDto.getVisaSerialNo()), format2);
					Label labelValueD = new Label(3, i, Str.rightTrim(vsMarkDto.getUserName()), format2);
					Label labelValueE = new Label(4, i, Str.rightTrim("" +vsMarkDto.getUseDate()), format2);
					Label labelValueF = new Label(5, i, blPrpDcompany.translateCode(Str.rightTrim(vsMarkDto.getComCode()), true), format2);
			        sheet.addCell(labelValueA);
			        sheet.addCell(labelValueB);
			        sheet.addCell(labelValueC);
			        sheet.addCell(labelValueD);
			        sheet.addCell(labelValueE);
			        sheet.addCell(labelValueF);
			        i++;
		        }
		        book.write();
		        if (book != null) { book.close(); }
		        if (os != null) { os.close(); }
		        findForward = null;				
			}else if ("cancelHNExport".equals(strEditType)) {//取消报验发票
				conditions = " inspectionflag = '4' and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount <= 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "不存在待报验的发票！");
				}
				dbVsMark.findByConditions(conditions);
				dbVsMarkInspectionHis.updateVsMarkFlag(conditions, "");
				request.setAttribute("msg", "成功注销待报验的发票！");
				findForward = "exportHNDataMsg";
			}else if ("ensureHNExport".equals(strEditType)){//报验发票
				Collection VsMarkInspectionHisList = new ArrayList();
				conditions = " inspectionflag = '4'  and comcode like '41%' ";
				int tempCount = dbVsMark.getCount(conditions);
				if (tempCount <= 0) {
					throw new UserException(-98, -1200, "IExportInspectionDataFacade.java", "不存在待报验的发票！");
				}
				Collection vsMarkList = dbVsMark.findByConditions(conditions);
				dbVsMarkInspectionHis.updateVsMarkFlag(conditions, "1");
				Iterator ite = vsMarkList.iterator();
				VsMarkDto vsMarkDto;
				VsMarkInspectionHisDto vsMarkInspectionHisDto;
				while(ite.hasNext()){
					// Each history row copies the invoice key, use date, user type, user code and
					// status. It adds the current time and the operator code and company code
					// taken from the request or the session.
					vsMarkDto = (VsMarkDto) ite.next();
					vsMarkInspectionHisDto = new VsMarkInspectionHisDto();
					vsMarkInspectionHisDto.setVisaPre(vsMarkDto.getVisaPre());
					vsMarkInspectionHisDto.setVisaSerialNo(vsMarkDto.getVisaSerialNo());
					vsMarkInspectionHisDto.setVisaCode(vsMarkDto.getVisaCode());
					vsMarkInspectionHisDto.setUseDate(vsMarkDto.getUseDate());
					vsMarkInspectionHisDto.setUserType(vsMarkDto.getUserType());
					vsMarkInspectionHisDto.setUserCode(vsMarkDto.getUserCode());
					vsMarkInspectionHisDto.setVisaStatus(vsMarkDto.getVisaStatus());
					vsMarkInspectionHisDto.setOperatorDate(DateTime.current());
					vsMarkInspectionHisDto.setOperatorCode(strOperatorCode);
					vsMarkInspectionHisDto.setComCode(strComCode);
					VsMarkInspectionHisList.add(vsMarkInspectionHisDto);
				}
				// insertAll runs only for a non-empty list. The guard above means at least one row
				// was counted first.
				if(VsMarkInspectionHisList.size() > 0){
					dbVsMarkInspectionHis.insertAll(VsMarkInspectionHisList);
				}
				request.setAttribute("msg", "成功报验发票！");
				findForward = "exportHNDataMsg";
			}
			// Commits for every branch, including the read-only ones. For the download branches,
			// the response body has already been written when the commit runs.
			dbManager.commitTransaction();
		} catch (UserException userexception) {	
			// Each handler rolls back and rethrows the same exception object, so callers see the
			// original type and message. The finally block closes the connection in every case.
			dbManager.rollbackTransaction();
			throw userexception;
		} catch (SQLException sqlException) {	
			dbManager.rollbackTransaction();
			throw sqlException;
		} catch (Exception e) {		
			dbManager.rollbackTransaction();
			throw e;
		} finally {	
	    	if (dbManager != null) {
				dbManager.close();
			}
		}
		// Resolves the chosen forward name. Streaming branches pass null here because they have
		// already written their response.
		return mapping.findForward(findForward);
	}

	// 拼入 SQL 字符串常量前，把单引号转义为两个单引号
	private static String escapeSql(String value) {
		// Doubles every single quote, so O'Neil becomes O''Neil. A null value is returned as null.
		// The result is only suitable inside single-quoted SQL literals.
		return value == null ? null : value.replace("'", "''");
	}
	
    /**
     * Expects a yyyyMM string. The length check uses the trimmed value, but the substrings come
     * from the untrimmed text. Months 01, 03, 05, 07, 08, 10 and 12 give day 31, and months 04,
     * 06, 09 and 11 give 30. Month 02 gives 29 when the year is divisible by 4 and 28 otherwise,
     * so 1904 gives 29 and 1902 gives 28. Any other month gives an empty string.
     */
    public String getMonthEndDay(String iYearMonth) throws Exception {
        String strMonthEndDay = "";
        int intYear = 0;
        String strMonth = "";
        if (iYearMonth != null && iYearMonth.trim().length() == 6) {
            // Integer.parseInt throws NumberFormatException when the first four characters are not
            // digits. The exception propagates to the caller.
            intYear = Integer.parseInt(iYearMonth.substring(0, 4));
            strMonth = iYearMonth.substring(4, 6);
            if (strMonth.equals("01") || strMonth.equals("03") || strMonth.equals("05")
                    || strMonth.equals("07") || strMonth.equals("08") || strMonth.equals("10")
                    || strMonth.equals("12")) {
                strMonthEndDay = "" + intYear + "-" + strMonth + "-31";
            }
            if (strMonth.equals("04") || strMonth.equals("06") || strMonth.equals("09")
                    || strMonth.equals("11")) {
                strMonthEndDay = "" + intYear + "-" + strMonth + "-30";
            }
            if (strMonth.equals("02") && intYear % 4 != 0) {
                strMonthEndDay = "" + intYear + "-" + strMonth + "-28";
            }
            if (strMonth.equals("02") && intYear % 4 == 0) {
                strMonthEndDay = "" + intYear + "-" + strMonth + "-29";
            }
            return strMonthEndDay;
        } else {
            // Input that is not six characters long after trimming is returned unchanged, and null
            // is returned as null.
            return iYearMonth;
        }
    }
    /**
     * Turns a six-character yyyyMM value into yyyy-MM-01 by inserting dashes, with no check on the
     * month digits, so "abcdef" becomes "abcd-ef-01". Any other length, or null, is returned
     * unchanged.
     */
    public String getMonthFirstDay(String iYearMonth) throws Exception {
        String strMonthFirstDay = "";
        int intYear = 0;
        String strMonth = "";
        if (iYearMonth != null && iYearMonth.trim().length() == 6) {
            strMonthFirstDay = iYearMonth.substring(0, 4) + "-"
                    + iYearMonth.substring(4, 6) + "-01";
            return strMonthFirstDay;
        } else {
            return iYearMonth;
        }
    }

}
