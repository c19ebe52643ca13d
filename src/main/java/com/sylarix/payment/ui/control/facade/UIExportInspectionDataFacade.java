/*
 * Handles one Struts request whose EditType parameter picks a step in reporting 'F'-kind invoice
 * records from vsmark for inspection. preExport groups records into serial-number ranges with one
 * large SQL and puts them and their totals on the request. exportTxt and exportExcel read ranges
 * back from parallel request arrays, stream a download and pass each range to updateVsMarkFlag
 * with '4'. Rows with inspectionflag '4' outside comcodes starting '41' are the pending set that
 * the listing, cancel and ensure branches read or change. Each branch runs in one transaction,
 * committed at the end and rolled back on any exception.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.account.blsvr.BLAccMonthTrace;
import com.sylarix.platform.resource.dtofactory.domain.DBUtiPlatConfigRule;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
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
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Declares no fields, so all per-request state lives in locals of execute; Struts can reuse one
 * instance across concurrent requests without the requests sharing data.
 */
public class UIExportInspectionDataFacade extends Action{

	/**
	 * Reads the request parameters, derives the report month, opens one transaction and runs the
	 * branch named by EditType. The branch either fills request attributes and names a forward, or
	 * writes a file straight to the response and leaves the forward name null. An EditType
	 * matching no branch commits an empty transaction and forwards to a mapping named after the
	 * EditType itself.
	 */
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		// Used only for the first and last day of the report month in the two export branches; the
		// getMonthFirstDay and getMonthEndDay methods at the end of this class are not the ones
		// called here.
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// 1.获取Form
		String strEditType = request.getParameter("EditType");
		// Fixed lower bound of the useDate range in all three parts of the preExport query, so
		// records used before this day never show up in a preview, whatever end date is chosen.
		String strStartDate =  "2011-01-01";
		// Expected as year-month-day split by '-', such as 2013-5-20 or 2013-05-20; it is the
		// upper bound of the preExport date range, the source of the yyyyMM month, and is written
		// unchanged into the last column of the Excel rows.
		String strEndDate = request.getParameter("endDate");
		// Multi-valued; only preExport reads it, joining the values into the comcode IN list of
		// each union part.
		String[] strCenterCode = request.getParameterValues("CenterCode");
		String strOperatorCode = request.getParameter("userCode");
		String strComCode = request.getParameter("comCode");
		
		// Sized up front because the preExport query alone appends over two hundred padded
		// fragments.
		StringBuffer sql = new StringBuffer(20000);
		
		String strYearMonth	= strEndDate;
		String strFileName = "";
		String wjbm = "";
		String strCenterCodeList = "";
		// Starts as the EditType so an unrecognised type still forwards by that name; the branches
		// overwrite it with their own view name or with null after streaming a file.
		String findForward = strEditType;
		String conditions = "";

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		List resultList = new ArrayList();
		List totalresultList = new ArrayList();
		// Running totals of vehicle tax and late fee across the preview rows, published as request
		// attributes at the end of preExport.
		double sumvehicletax = 0.0;
		double sumzhinajin = 0.0;
		// Placeholders that only the exportExcel and exportTxt branches replace with real month
		// bounds; of the two, only startDate reaches the output, as the start-date column of the
		// Excel sheet.
		String startDate = "2011-01-01";
		String endDate = "2011-01-01";
		// Turns the end date into yyyyMM by taking the year and a zero-padded month. For example
		// 2013-5-20 splits into 2013, 5 and 20, giving 201305, while 2013-05-20 gives the same. A
		// month part of any other length leaves just the year, and a null or short end date is
		// left as it is.
		if(strYearMonth!=null&&strYearMonth.length()>=6)
		{
			String[] temDate = strYearMonth.split("-");
			if(temDate!=null&&temDate.length>=2)
			{
				strYearMonth = temDate[0];
				if(temDate[1].length()==2)
				{
					strYearMonth +=temDate[1];
				}
				else if(temDate[1].length()==1)
				{
					strYearMonth += "0"+temDate[1];
				}
			}
		}
		// Month bounds are needed only by the export branches; preview and the pending-set
		// branches keep the placeholder dates.
		if("exportExcel".equals(strEditType) || "exportTxt".equals(strEditType))
		{
			startDate = blAccMonthTrace.getMonthFirstDay(strYearMonth);
			endDate =  blAccMonthTrace.getMonthEndDay(strYearMonth);
		}
		// A blank or missing userCode falls back to the session's UserCode; the result is used
		// only as the operator code on history rows written by ensureExport.
		if(strOperatorCode==null || "".equals(strOperatorCode))
		{
			strOperatorCode  = (String)request.getSession().getAttribute("UserCode");
		}
		// Same fallback for the company code, taken from the session's ComCode and likewise used
		// only on ensureExport history rows.
		if(strComCode==null || "".equals(strComCode))
		{
			strComCode  = (String)request.getSession().getAttribute("ComCode");
		}
		// One connection from the VISA_JNDI data source serves every branch, and all writes (flag
		// updates and history inserts) join this transaction, so a failure in any later step
		// undoes the flag changes too.
		DBManager dbManager = new DBManager();
		try {
				dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
				dbManager.beginTransaction();
				DBUtiPlatConfigRule dbUtiPlatConfigRule = new DBUtiPlatConfigRule(dbManager);
				DBVsMarkInspectionHis dbVsMarkInspectionHis = new DBVsMarkInspectionHis(dbManager);
				DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
				DBVsMark dbVsMark = new DBVsMark(dbManager);
				DateTime iDateTime=new DateTime();
				// Reads the WJBM rule from the payment config table before any branch runs; the
				// value is kept in wjbm.
				wjbm = dbUtiPlatConfigRule.findByPrimaryKey("payment", "WJBM",0).getRule();
				// Download file name is a fixed prefix followed by the yyyyMM month, for example
				// the prefix then -201305; the Excel branch later reuses this variable as a sheet
				// name.
				strFileName = "34010467092304X000-"+strYearMonth;

				if("preExport".equals(strEditType))
				{
					// This condition defines the pending set: rows with inspectionflag '4' whose
					// comcode does not start with 41. The same text is reused by every branch
					// below.
					conditions = " inspectionflag = '4' and comcode not like '41%' ";
					
					// A new preview is refused while any pending rows remain; the message asks the
					// user to cancel the pending invoices first. Throwing here rolls back and
					// closes the connection through the handlers below.
					int tempCount =dbVsMark.getCount(conditions);
					if(tempCount>0)
					{
						throw new UserException(-98, -1200,
	    					"IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
					}
					// Builds the IN list for comcode by quoting each code and doubling embedded
					// single quotes, so codes A1 and B'2 become 'A1','B''2'. At least one
					// CenterCode is needed, since an empty list leaves the SQL with an empty IN
					// ().
					if(strCenterCode!=null)
					{
						for(int i = 0; i < strCenterCode.length; i++)
						{
							if(i != 0)
							{
								strCenterCodeList+=",";
							}
							strCenterCodeList+= "'"+strCenterCode[i].replace("'", "''")+"'";
						}
					}
					// 日期拼入SQL前转义单引号
					String strEndDateSql = (strEndDate == null) ? null : strEndDate.replace("'", "''");
					
					// Outermost select over the three union parts. Visa code and serial columns
					// drop their first two characters through substr(...,3), and four listed visa
					// codes get one fixed visapre through decode while all others keep their own.
					// Java later puts the visa code prefix back as 'FP' when it queries vsmark
					// again.
					sql.append(" select decode(substr(d.visacode,3),'234191306801','TJ0070','234191406801','TJ0070','234191406802','TJ0070','234191406803','TJ0070',d.visapre) as visapre,                                                                         ");
					sql.append("        substr(d.visacode,3) as visacode,                                                  ");
					sql.append("        d.visastatus,                                                                         ");
					sql.append("        substr(d.coinsVisaCode,3) as coinsVisaCode,                                        ");
					sql.append("        substr(d.coinsVisaSerialNo,3) as coinsVisaSerialNo,                                                                       ");
					sql.append("        d.visaCount,                                                                       ");
					sql.append("        substr(d.startSerialno,3) as startSerialno,                                                                    ");
					sql.append("        substr(d.endSerialno,3) as endSerialno,                                                                    ");
					sql.append("        d.sumpremium,                                                                    ");
					sql.append("        d.vehicletax,                                                                    ");
					sql.append("        d.zhinajin                                                                    ");
					sql.append("   from (                                                                                     ");
					// Part one covers records with vsmark status 04 or 05 that have no row in
					// vscoinsinvoiceprint; they are reported as status '1', or as status '3' when
					// their premium is negative.
					sql.append("         select c1.visapre,                                                                ");
					sql.append("                 c1.visacode,                                                              ");
					sql.append("                 c1.visastatus,                                                            ");
					sql.append("                 c1.coinsVisaCode,                                                            ");
					sql.append("                 c1.coinsVisaSerialNo,                                                            ");
					// Range size is last serial minus first serial plus one, so serials 1001 to
					// 1003 give 3. This assumes each group holds consecutive serials, which the
					// serialno grouping below guarantees.
					sql.append("                 to_number(to_number(max(c1.visaserialno)) -                               ");
					sql.append("                           to_number(min(c1.visaserialno)) + 1) as visaCount,              ");
					sql.append("                 min(c1.visaserialno) as startSerialno,                                    ");
					sql.append("                 max(c1.visaserialno) as endSerialno,                                      ");
					sql.append("                 sum(c1.sumpremium) as sumpremium,                                          ");
					sql.append("                 sum(c1.vehicletax) as vehicletax,                                          ");
					sql.append("                 sum(c1.zhinajin) as zhinajin                                          ");
					sql.append("           from                                                                               ");
					sql.append("             (select                                                       ");
					sql.append("                  b2.visapre,                                             ");
					sql.append("                        b2.visacode,                                      ");
					sql.append("                        b2.visaserialno,                                  ");
					sql.append("                        b2.visastatus,                                    ");
					sql.append("                        b2.coinsVisaCode,                                 ");
					sql.append("                        b2.coinsVisaSerialNo,                             ");
					sql.append("                        b2.sumpremium,                                    ");
					sql.append("                        b2.vehicletax,                                    ");
					sql.append("                        b2.zhinajin,                                      ");
					// Groups consecutive serials by subtracting rownum: serials 1001, 1002, 1003,
					// 1005 at rownums 1 to 4 give 1000, 1000, 1000, 1001, so they form two ranges,
					// 1001-1003 and 1005. Status '3' rows use their own serial as the key, so each
					// negative-premium invoice stays a range of one.
					sql.append("      Case  When b2.visastatus ='3'  Then To_Number(b2.Visaserialno)      ");
					sql.append("            Else  To_Number(B2.Visaserialno -Rownum)                      ");
					sql.append("                      End        As Serialno                              ");
					sql.append("           from (select b1.visapre,                                       ");
					sql.append("                        b1.visacode,                                                          ");
					sql.append("                        b1.visaserialno,                                                      ");
					// A negative premium marks the invoice as reversed: its status becomes '3' and
					// the two coins columns are looked up from prpjpayrefrec instead of being left
					// empty.
					sql.append("                        case when b1.sumpremium < 0 then '3' else b1.visastatus end as visastatus,    ");
					sql.append("                        case when  b1.sumpremium < 0 then                                      ");
					// Finds certificates of type P or E that share a policy with the prpjpayrefrec
					// row carrying this visa code and serial, but have a different certino. It
					// takes the largest visa code here and the smallest serial in the next lookup,
					// so each reversed invoice gets one counterpart value per column.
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
					sql.append("                        b1.sumpremium,                                                        ");
					sql.append("                        b1.vehicletax,                                                        ");
					sql.append("                        b1.zhinajin,                                                          ");
					sql.append("                        to_number(b1.visaserialno - rownum) as serialno                    ");
					sql.append("           from (select b.visapre,                                                         ");
					sql.append("                         b.visacode,                                                       ");
					sql.append("                         b.visaserialno,                                                   ");
					sql.append("                         b.visastatus,                                                     ");
					sql.append("                         b.coinsVisaCode,                                                     ");
					sql.append("                         b.coinsVisaSerialNo,                                                     ");
					// Premium, vehicle tax and late fee each come from vsinvoiceprintorigin
					// through max, so duplicate origin rows for one invoice yield one value rather
					// than being added together.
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
					sql.append("                                 a.coinsVisaCode,                                              ");
					sql.append("                                 a.coinsVisaSerialNo                                              ");
					sql.append("                            from (select k.visapre,                                        ");
					sql.append("                                         k.visacode,                                       ");
					sql.append("                                         k.visaserialno,                                   ");
					// Literal status '1' and empty coins columns; Oracle stores '' as NULL, so
					// these columns stay null unless the negative-premium case fills them.
					sql.append("                                         '1' as visastatus,                                ");
					sql.append("                                         '' as coinsVisaCode,                                ");
					sql.append("                                         '' as coinsVisaSerialNo                              ");
					sql.append("                                    from vsmark k                                          ");
					// All three parts apply the same core filter: the visa code must be of kind
					// 'F' in vscode, the use date must fall in the range, the comcode must be one
					// of the chosen centres, and inspectionflag must be null, so records already
					// flagged '4' or '1' are left out.
					sql.append("                                   where exists (select 1                                  ");
					sql.append("                                            from vscode c                                  ");
					sql.append("                                           where k.visacode = c.visacode                   ");
					sql.append("                                             and c.visakind = 'F')                         ");
					// Excluding invoices present in vscoinsinvoiceprint keeps this part disjoint
					// from part three, which requires them, so no record is counted in both.
					sql.append("                                     and not exists                                        ");
					sql.append("                                   (select 1                                               ");
					sql.append("                                            from vscoinsinvoiceprint p                     ");
					sql.append("                                           where k.visapre = p.visapre                     ");
					sql.append("                                             and k.visaserialno = p.visaserialno           ");
					sql.append("                                             and k.visacode = p.visacode)                  ");
					// Both bounds are ANSI date literals, so the end date must be in yyyy-mm-dd
					// form, with single quotes doubled before it is spliced in.
					sql.append("                                     and k.useDate between date                            ");
					sql.append("                                   '"+strStartDate+"'                                      ");
					sql.append("                                     and date '"+strEndDateSql+"'                             ");
					sql.append("                                     and k.comcode in ("+strCenterCodeList+")              ");
					sql.append("                                     and k.inspectionflag  is null                         ");
					sql.append("                                     and k.visastatus in ( '04','05')) a                   ");
					// Grouping on every selected column collapses duplicate vsmark rows for the
					// same invoice into one before the rownum arithmetic, which would otherwise
					// see a repeated serial and split or miscount a range.
					sql.append("                           group by a.visapre,                                             ");
					sql.append("                                    a.visacode,                                            ");
					sql.append("                                    a.visaserialno,                                        ");
					sql.append("                                    a.visastatus,                                          ");
					sql.append("                                    a.coinsVisaCode,                                       ");
					sql.append("                                    a.coinsVisaSerialNo                                    ");
					sql.append("                                                           ) b)  b1       ");
					// Rownum must follow serial order within each prefix, code, status and coins
					// key for the subtraction trick to work; without this ordering, rows 1001 and
					// 1002 could get rownums 2 and 1 and fall into different ranges.
					sql.append("                            order by                                       ");
					sql.append("                                visapre,                                      ");
					sql.append("                                visacode,                                     ");
					sql.append("                                visastatus,                                   ");
					sql.append("                                coinsVisaCode,                                ");
					sql.append("                                coinsVisaSerialNo,                            ");
					sql.append("                                visaserialno asc ) b2 )c1                          ");
					// Grouping by the derived serialno, besides the descriptive columns, is what
					// splits each run of consecutive serials into its own output row.
					sql.append("          group by c1.visapre, c1.visacode, c1.visastatus, c1.serialno,c1.coinsVisaCode,c1.coinsVisaSerialNo                     ");
					sql.append("         union all                                                                         ");
					sql.append("         select c2.visapre,                                                                ");
					sql.append("                c2.visacode,                                                               ");
					sql.append("                c2.visastatus,                                                             ");
					sql.append("                c2.coinsVisaCode,                                                          ");
					sql.append("                c2.coinsVisaSerialNo,                                                      ");
					sql.append("                to_number(to_number(max(c2.visaserialno)) -                                ");
					sql.append("                          to_number(min(c2.visaserialno)) + 1) as visaCount,               ");
					sql.append("                min(c2.visaserialno) as startSerialno,                                     ");
					sql.append("                max(c2.visaserialno) as endSerialno,                                       ");
					sql.append("                sum(c2.sumpremium) as sumpremium,                                          ");
					sql.append("                sum(c2.vehicletax) as vehicletax,                                          ");
					sql.append("                sum(c2.zhinajin) as zhinajin                                               ");
					sql.append("           from (select b.visapre,                                                         ");
					sql.append("                        b.visacode,                                                        ");
					sql.append("                        b.visaserialno,                                                    ");
					sql.append("                        b.visastatus,                                                      ");
					sql.append("                        b.coinsVisaCode,                                                      ");
					sql.append("                        b.coinsVisaSerialNo,                                                ");
					// Part two covers records with vsmark status 06 or 11 and reports them as
					// status '2' with zero amounts, so they add ranges and counts but nothing to
					// the money totals.
					sql.append("                        0 as sumpremium,                                                     ");
					sql.append("                        0 as vehicletax,                                                    ");
					sql.append("                        0 as zhinajin,                                                      ");
					sql.append("                        to_number(b.visaserialno - rownum) as serialno                      ");
					sql.append("                   from (select a.visapre,                                                 ");
					sql.append("                                a.visacode,                                                ");
					sql.append("                                a.visaserialno,                                            ");
					sql.append("                                a.visastatus,                                               ");
					sql.append("                                a.coinsVisaCode,                                               ");
					sql.append("                                a.coinsVisaSerialNo                                               ");
					sql.append("                           from (select k.visapre,                                         ");
					sql.append("                                        k.visacode,                                        ");
					sql.append("                                        k.visaserialno,                                    ");
					sql.append("                                        '2' as visastatus,                                 ");
					sql.append("                                        '' as coinsVisaCode,                                 ");
					sql.append("                                        '' as coinsVisaSerialNo                                 ");
					sql.append("                                   from vsmark k                                           ");
					sql.append("                                  where exists (select 1                                   ");
					sql.append("                                           from vscode c                                   ");
					sql.append("                                          where k.visacode = c.visacode                    ");
					sql.append("                                            and c.visakind = 'F')                          ");
					sql.append("                                    and k.useDate between date                             ");
					sql.append("                                  '"+strStartDate+"'                                       ");
					sql.append("                                    and date '"+strEndDateSql+"'                              ");
					sql.append("                                    and k.comcode in ("+strCenterCodeList+")               ");
					sql.append("                                    and k.inspectionflag  is null                          ");
					// Unlike part one, this part does not exclude invoices found in
					// vscoinsinvoiceprint.
					sql.append("                                    and k.visastatus in ('06','11')) a                             ");
					sql.append("                          group by a.visapre,                                              ");
					sql.append("                                   a.visacode,                                             ");
					sql.append("                                   a.visaserialno,                                         ");
					sql.append("                                   a.visastatus,                                            ");
					sql.append("                                   a.coinsVisaCode,                                            ");
					sql.append("                                   a.coinsVisaSerialNo                                            ");
					// The ordered inner set gives rownum a serial-ascending order before the
					// subtraction in the select above it.
					sql.append("                          order by a.visapre, a.visacode,a.visaserialno asc) b) c2        ");
					sql.append("          group by c2.visapre, c2.visacode, c2.visastatus, c2.serialno,c2.coinsVisaCode,c2.coinsVisaSerialNo                     ");
					sql.append("         union all                                                                         ");
					sql.append("         select c3.visapre,                                                                ");
					sql.append("                c3.visacode,                                                               ");
					sql.append("                c3.visastatus,                                                             ");
					sql.append("                c3.coinsVisaCode,                                                             ");
					sql.append("                c3.coinsVisaSerialNo,                                                             ");
					sql.append("                to_number(to_number(max(c3.visaserialno)) -                                ");
					sql.append("                          to_number(min(c3.visaserialno)) + 1) as visaCount,               ");
					sql.append("                min(c3.visaserialno) as startSerialno,                                     ");
					sql.append("                max(c3.visaserialno) as endSerialno,                                       ");
					sql.append("                sum(c3.sumpremium) as sumpremium,                                           ");
					sql.append("                sum(c3.vehicletax) as vehicletax,                                           ");
					sql.append("                sum(c3.zhinajin) as zhinajin                                           ");
					sql.append("           from (select b.visapre,                                                         ");
					sql.append("                        b.visacode,                                                        ");
					sql.append("                        b.visaserialno,                                                    ");
					sql.append("                        b.visastatus,                                                      ");
					sql.append("                        b.coinsVisaCode,                                                      ");
					sql.append("                        b.coinsVisaSerialNo,                                                      ");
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
					sql.append("                            and vpo.visaserialno = b.visaserialno) as zhinajin,          ");
					sql.append("                        to_number(b.visaserialno - rownum) as serialno                     ");
					sql.append("                   from (select a.visapre,                                                 ");
					sql.append("                                a.visacode,                                                ");
					sql.append("                                a.visaserialno,                                            ");
					sql.append("                                a.visastatus,                                               ");
					sql.append("                                a.coinsVisaCode,                                               ");
					sql.append("                                a.coinsVisaSerialNo                                               ");
					sql.append("                           from (select k.visapre,                                         ");
					sql.append("                                        k.visacode,                                        ");
					sql.append("                                        k.visaserialno,                                    ");
					// Part three covers status 04 or 05 records that do appear in
					// vscoinsinvoiceprint, reported as status '3' with their coins code and serial
					// taken from that table.
					sql.append("                                        '3' as visastatus,                                 ");
					sql.append("                                        k.useDate,                                 ");
					sql.append("                                        vc.coinsVisaCode,                                 ");
					sql.append("                                        vc.coinsVisaSerialNo                                 ");
					sql.append("                                   from vsmark k,vscoinsinvoiceprint vc                                           ");
					sql.append("                                  where exists (select 1                                   ");
					sql.append("                                           from vscode c                                   ");
					sql.append("                                          where k.visacode = c.visacode                    ");
					sql.append("                                            and c.visakind = 'F')                          ");
					// The (+) marks make this an Oracle outer join, but the exists clause below
					// already requires a match, so every row that passes has coins values.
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
					sql.append("                                  '"+strStartDate+"'                                       ");
					sql.append("                                    and date '"+strEndDateSql+"'                              ");
					sql.append("                                    and k.inspectionflag is null                           ");
					sql.append("                                    and k.comcode in ("+strCenterCodeList+")               ");
					sql.append("                                    and k.visastatus in ('04','05') ) a                    ");
					sql.append("                          group by a.visapre,                                              ");
					sql.append("                                   a.visacode,                                             ");
					sql.append("                                   a.visaserialno,                                         ");
					sql.append("                                   a.visastatus,                                            ");
					sql.append("                                   a.coinsVisaCode,                                            ");
					sql.append("                                   a.coinsVisaSerialNo                                            ");
					sql.append("                          order by a.visapre, a.visacode, a.visaserialno asc) b) c3        ");
					// The three grouped parts are stacked with union all into d; the parts' status
					// values differ, so no range repeats across them.
					sql.append("          group by c3.visapre, c3.visacode, c3.visastatus, c3.serialno,c3.coinsVisaCode,c3.coinsVisaSerialNo ) d                  ");
					// Output is ordered by first serial, then status, prefix and code; the page
					// and both export branches keep this order through the posted arrays.
					sql.append("  order by d.startSerialno ,d.visastatus ,d.visapre ,d.visacode    asc ");
					
					// Wraps the full range query to total the premium per raw status value ('1',
					// '2', '3'), rather than the mapped codes 10, 21 and 90 set on the detail
					// rows.
					String strTotal1 = "  Select e.visastatus,Sum(e.sumpremium)  as sumpremiumtotal From ( ";
					String strTotal2 = " ) e Group By e.visastatus order by e.visastatus  ";
					String aa = strTotal1+sql.toString()+strTotal2;
					
					// The raw SQL text goes to the connection, so the range query above is the one
					// that runs, with no bind parameters.
					ResultSet resultSet = dbManager.executeQuery(sql.toString());	
					
					String visaStatus = "";
					while(resultSet.next())
					{
						ExportInspectionDataDto exportInspectionDataDto = new ExportInspectionDataDto();
						exportInspectionDataDto.setVisaPre(Str.rightTrim(resultSet.getString("visapre")));
						exportInspectionDataDto.setVisaCode(Str.rightTrim(resultSet.getString("visacode")));
						exportInspectionDataDto.setVisaCount(Str.rightTrim(resultSet.getString("visaCount")));
						exportInspectionDataDto.setStartSerialno(Str.rightTrim(resultSet.getString("startSerialno")));
						exportInspectionDataDto.setEndSerialno(Str.rightTrim(resultSet.getString("endSerialno")));
						// Maps the query's status to the report code: '1' becomes 10 and '2'
						// becomes 21, while anything else, which here can only be '3', becomes 90.
						// The second sheet of the Excel export lists the meaning of each code.
						if("1".equals(Str.rightTrim(resultSet.getString("visastatus"))))
						{
							visaStatus = "10";
						}
						else if("2".equals(Str.rightTrim(resultSet.getString("visastatus"))))
						{
							visaStatus = "21";
						}
						else
						{
							visaStatus = "90";
						}
						exportInspectionDataDto.setVisaStatus(visaStatus);
						// Every preview row gets the same fixed tariff code and tariff name.
						exportInspectionDataDto.setTariffCode("03030200");
						exportInspectionDataDto.setTariffName("保险");
						// Amounts are rounded to two places and stored as strings on the row;
						// chgStrZero is applied to the column first, ahead of the parse.
						exportInspectionDataDto.setSumPremium(""+Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("sumpremium"))),2));
						exportInspectionDataDto.setVehicletax(""+Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("vehicletax"))),2));
						exportInspectionDataDto.setZhinajin(""+Str.round(Double.parseDouble(Str.chgStrZero(resultSet.getString("zhinajin"))),2));
						exportInspectionDataDto.setCoinsVisaCode(Str.rightTrim(resultSet.getString("coinsVisaCode")));
						exportInspectionDataDto.setCoinsVisaSerialNo(Str.rightTrim(resultSet.getString("coinsVisaSerialNo")));
	
						// Reset for each row so a count from an earlier reversed row cannot leave
						// a remark on this one.
						tempCount = 0;
						// The red-reversal count is looked up only for status '3' rows that have a
						// coins serial; other rows keep a count of 0 and get an empty remark.
						if("3".equals(Str.rightTrim(resultSet.getString("visastatus"))) && !"".equals(exportInspectionDataDto.getCoinsVisaSerialNo()))
						{
							StringBuffer tempSQL = new StringBuffer(200);
							String tempStartNo = exportInspectionDataDto.getStartSerialno();
							// The start serial lost two characters in the SQL and is left-padded
							// with zeros to the configured VISALENGTH before it is compared with
							// stored serials; with VISALENGTH 8, 1234 becomes 00001234. Values
							// already that long are left as they are.
							int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));
							while(tempStartNo.length()<visaLength)
							{
								tempStartNo = "0" + tempStartNo;
							}
							// Counts type P prpjpayrefrec rows with a serial that share a policy,
							// but not a certino, with the row holding this range's first serial
							// under the visa code rebuilt as FP plus the shown code.
							tempSQL.append("    PrpJpayRefRec.certitype in ('P')               ");
						  	tempSQL.append("    and PrpJpayRefRec.visaSerialno is not null              ");
							tempSQL.append("    and exists (select 1                        ");
							tempSQL.append("           from prpjpayrefrec k1                ");
							tempSQL.append("          where PrpJpayRefRec.policyno = k1.policyno        ");
							tempSQL.append("            and PrpJpayRefRec.certino <> k1.certino         ");
							tempSQL.append("            and k1.visacode = 'FP"+exportInspectionDataDto.getVisaCode()+"'  ");
							tempSQL.append("            and k1.visaserialno = '"+tempStartNo+"') ");
							tempCount = dbPrpJpayRefRec.getCommCount(tempSQL.toString());
							String aaaa = "";
						}
						// A remark appears only when more than one matching certificate exists; it
						// names the coins serial and the count, for example coins serial 123 with
						// 3 matches reads as "red-reversed invoices include 123 and 3 invoices".
						if(tempCount>1)
						{
							exportInspectionDataDto.setRemark("被红冲发票有"+exportInspectionDataDto.getCoinsVisaSerialNo()+"等"+tempCount+"张发票");
						}
						else
						{
							exportInspectionDataDto.setRemark("");
						}
						// Accumulates from the already rounded row values, so the totals match the
						// sum of the shown rows.
						sumvehicletax += Str.round(Double.parseDouble(Str.chgStrZero(exportInspectionDataDto.getVehicletax())),2);
						sumzhinajin += Str.round(Double.parseDouble(Str.chgStrZero(exportInspectionDataDto.getZhinajin())),2);
						resultList.add(exportInspectionDataDto);
					}
					
					// Second pass over the same data through the totals wrapper; each row holds
					// only a raw status and its rounded premium total.
					ResultSet rsTotal = dbManager.executeQuery(aa);
					
					while(rsTotal.next())
					{
						ExportInspectionDataDto exportInspectionDataDto1 = new ExportInspectionDataDto();
						exportInspectionDataDto1.setVisaStatus(rsTotal.getString("visastatus"));
						exportInspectionDataDto1.setSumPremium(""+Str.round(Double.parseDouble(Str.chgStrZero(rsTotal.getString("sumpremiumtotal"))),2));
						totalresultList.add(exportInspectionDataDto1);
					}
					
					// Rounding again removes floating drift from the additions, for example 0.1 +
					// 0.2 summing to 0.30000000000000004 and being shown as 0.3.
					sumvehicletax = Str.round(sumvehicletax,2);
					sumzhinajin = Str.round(sumzhinajin,2);
					// Attributes for the preview view; sumvehicletax and sumzhinajin are read back
					// by exportExcel from request parameters of the same names.
					request.setAttribute("resultList", resultList);
					request.setAttribute("totalresultList", totalresultList);
					request.setAttribute("yearMonth", strYearMonth);
					request.setAttribute("endDate", strEndDate);
					request.setAttribute("sumvehicletax", ""+sumvehicletax);
					request.setAttribute("sumzhinajin", ""+sumzhinajin);
					// Only the detail result set is closed here; the connection itself is closed
					// in the finally block.
					resultSet.close();
					// Forward name for the preview view.
					findForward = "preExport";

				}

				else if("exportTxt".equals(strEditType))
				{
					String strTXT = "";
					// Parallel arrays posted back from the preview, indexed together by i, so each
					// must have at least as many entries as visaCode; a shorter one throws
					// ArrayIndexOutOfBoundsException and rolls back every flag set in this
					// request.
					String[] visaPre = request.getParameterValues("visaPre");
					String[] visaCode = request.getParameterValues("visaCode");
					String[] visaCount = request.getParameterValues("visaCount");
					String[] startSerialno = request.getParameterValues("startSerialno");
					String[] endSerialno = request.getParameterValues("endSerialno");
					String[] visaStatus = request.getParameterValues("visaStatus");
					String[] tariffName = request.getParameterValues("tariffName");
					String[] tariffCode = request.getParameterValues("tariffCode");
					String[] sumPremium = request.getParameterValues("sumPremium");
					String[] remark = request.getParameterValues("remark");
					String[] coinsVisaCode = request.getParameterValues("coinsVisaCode");
					String[] coinsVisaSerialNo = request.getParameterValues("coinsVisaSerialNo");

					
					// The same pending-set guard as preExport: while earlier exported ranges are
					// still flagged '4', no new export is allowed until they are cancelled or
					// confirmed.
					conditions = " inspectionflag = '4'  and comcode not like '41%' ";
					int tempCount = dbVsMark.getCount(conditions);
					if(tempCount>0)
					{
						throw new UserException(-98, -1200,
	    					"IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
					}
					// No posted visa codes means nothing to report, so the request stops with a
					// "no records to report" error.
					if(visaCode==null)
					{
						throw new UserException(-98, -1200,
	    					"UIExportInspectionDataFacade.java", "无可报验发票记录数！");						
					}
					for(int i=0;i<visaCode.length;i++)
					{
						// Both ends are zero-padded to VISALENGTH because the between below
						// compares strings; at equal width, 00000999 sorts before 00001000, while
						// the unpadded 999 would sort after 1000.
						String tempStartNo = startSerialno[i];
						String tempEndNo = endSerialno[i];
						int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));
						while(tempStartNo.length()<visaLength)
						{
							tempStartNo = "0" + tempStartNo;
						}
						while(tempEndNo.length()<visaLength)
						{
							tempEndNo = "0" + tempEndNo;
						}
						// Rebuilds the full visa code with the FP prefix the preview SQL stripped,
						// doubling quotes in the posted values before splicing them in.
						conditions = " visacode='FP"+visaCode[i].replace("'", "''")+"'"+
									 " and visaserialno between '"+tempStartNo.replace("'", "''")+"' and '"+tempEndNo.replace("'", "''")+"' ";
						dbVsMark.findByConditions(conditions);
						// Hands the range to updateVsMarkFlag with '4', the same value the
						// pending-set condition looks for, so these records become the pending set
						// for the listing, cancel and ensure branches.
						dbVsMarkInspectionHis.updateVsMarkFlag(conditions,"4");
						// Each range becomes one CRLF-terminated line of 14 tab-separated fields:
						// prefix, code, count, start, end, status, tariff code, tariff name,
						// premium, two empty fields, remark, coins code and coins serial.
						strTXT+=Str.rightTrim(visaPre[i])+"\t";
						strTXT+=Str.rightTrim(visaCode[i])+"\t";
						strTXT+=Str.rightTrim(visaCount[i])+"\t";
						strTXT+=Str.rightTrim(startSerialno[i])+"\t";
						strTXT+=Str.rightTrim(endSerialno[i])+"\t";
						strTXT+=Str.rightTrim(visaStatus[i])+"\t";
						strTXT+=Str.rightTrim(tariffCode[i])+"\t";
						strTXT+=Str.rightTrim(tariffName[i])+"\t";
						strTXT+=""+Str.round(Double.parseDouble(Str.chgStrZero(sumPremium[i])),2)+"\t";
						// Two fixed empty fields keep the remark and coins columns in their
						// positions; vehicle tax and late fee are not written in the text file.
						strTXT+="\t";
						strTXT+="\t";
						strTXT+=Str.rightTrim(remark[i])+"\t";
						strTXT+=Str.rightTrim(coinsVisaCode[i])+"\t";
						strTXT+=Str.rightTrim(coinsVisaSerialNo[i]);
						strTXT+="\r\n";
					}
					// The file name is re-read as ISO-8859-1 from its GBK bytes so each byte
					// passes unchanged through the header, while the body itself is encoded as
					// UTF-8.
					response.setContentType("text/plain; charset=UTF-8");
					response.setHeader("Content-disposition",
							"attachment;filename="+new String(strFileName.getBytes("GBK"),"ISO-8859-1")+".txt");

					ServletOutputStream out = response.getOutputStream();
					out.write(strTXT.getBytes("UTF-8"));
					out.flush();
					out.close();
					// The response has already been written and closed, so no view name is given
					// for the forward.
					findForward  = null;

				}
				else if("exportExcel".equals(strEditType))
				{
					String[] visaPre = request.getParameterValues("visaPre");
					String[] visaCode = request.getParameterValues("visaCode");
					String[] visaCount = request.getParameterValues("visaCount");
					String[] startSerialno = request.getParameterValues("startSerialno");
					String[] endSerialno = request.getParameterValues("endSerialno");
					String[] visaStatus = request.getParameterValues("visaStatus");
					String[] tariffName = request.getParameterValues("tariffName");
					String[] tariffCode = request.getParameterValues("tariffCode");
					String[] sumPremium = request.getParameterValues("sumPremium");
					String[] vehicleTax = request.getParameterValues("vehicleTax");
					String[] remark = request.getParameterValues("remark");
					String[] coinsVisaCode = request.getParameterValues("coinsVisaCode");
					String[] coinsVisaSerialNo = request.getParameterValues("coinsVisaSerialNo");
					String[] visaStatustotal = request.getParameterValues("visaStatustotal");
					String[] sumPremiumtotal = request.getParameterValues("sumPremiumtotal");

					// Only the first posted sumPremiumtotal value is read, rounded to two places;
					// the vehicle tax and late fee totals come from their own request parameters,
					// and a missing value goes through chgStrZero first.
					double sumfee = Str.round(Double.parseDouble(Str.chgStrZero(sumPremiumtotal[0])),2);
					sumvehicletax = Str.round(Double.parseDouble(Str.chgStrZero(request.getParameter("sumvehicletax"))),2);
					sumzhinajin = Str.round(Double.parseDouble(Str.chgStrZero(request.getParameter("sumzhinajin"))),2);

					conditions = " inspectionflag = '4' and comcode not like '41%' ";
					// Same pending-set guard as the other export branches, checked before any
					// bytes are written to the response.
					int tempCount = dbVsMark.getCount(conditions);
					
					if(tempCount>0)
					{
						throw new UserException(-98, -1200,
	    					"IExportInspectionDataFacade.java", "存在待报验的发票，请先做注销待报验发票！");
					}
					// The header is set before the file name variable is reused as a sheet name
					// below, so the download name keeps the month.
					response.setContentType("application/msexcel");
					response.setHeader("Content-Disposition",
							"attachment;filename="+new String(strFileName.getBytes("GBK"),"ISO-8859-1")+".xls");
					OutputStream os = response.getOutputStream();
					// jxl builds the workbook in memory; nothing reaches the output stream until
					// book.write is called at the end of this branch.
					WritableWorkbook book = Workbook.createWorkbook(os);
					String strFileName2="发票开具情况";
					strFileName = "发票验（交）旧信息";
					// Sheet 0 holds the ranges and sheet 1 holds the legend of status codes.
					WritableSheet sheet = book.createSheet(strFileName, 0);
					WritableSheet sheet2 = book.createSheet(strFileName2, 1);
					// Bold header style, locked, on an ocean-blue background; the styles below
					// differ only in font size, weight, lock and fill.
					WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 11,WritableFont.BOLD);
				    WritableCellFormat format1 = new WritableCellFormat(font1);
				    format1.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format1.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format1.setWrap(false);
				    format1.setLocked(true);
				    format1.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format1.setBackground(Colour.OCEAN_BLUE); // 背景色

					WritableFont font2 = new WritableFont(WritableFont.createFont("宋体"), 11,WritableFont.NO_BOLD);
				    WritableCellFormat format2 = new WritableCellFormat(font2);
				    format2.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format2.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format2.setWrap(false);
				    format2.setLocked(false);
				    format2.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format2.setBackground(Colour.GREY_25_PERCENT); // 背景色

					WritableFont font0 = new WritableFont(WritableFont.createFont("宋体"), 11,WritableFont.NO_BOLD);
				    WritableCellFormat format0 = new WritableCellFormat(font0);
				    format0.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format0.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format0.setWrap(false);
				    format0.setLocked(false);
				    format0.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format0.setBackground(Colour.WHITE); // 背景色
				    
					WritableFont fontB0 = new WritableFont(WritableFont.createFont("宋体"), 11,WritableFont.NO_BOLD);
				    WritableCellFormat formatB0 = new WritableCellFormat(fontB0);
				    formatB0.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    formatB0.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    formatB0.setWrap(false);
				    formatB0.setLocked(false);
				    formatB0.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    formatB0.setBackground(Colour.WHITE); // 背景色
					
					WritableFont font3 = new WritableFont(WritableFont.createFont("宋体"), 12,WritableFont.BOLD);
				    WritableCellFormat format3 = new WritableCellFormat(font3);
				    format3.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format3.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format3.setWrap(false);
				    format3.setLocked(false);
				    format3.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format3.setBackground(Colour.WHITE); // 背景色

					// 18-point bold style for the merged title across the top row.
					WritableFont font4 = new WritableFont(WritableFont.createFont("宋体"), 18,WritableFont.BOLD);
				    WritableCellFormat format4 = new WritableCellFormat(font4);
				    format4.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format4.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format4.setWrap(false);
				    format4.setLocked(false);
				    format4.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format4.setBackground(Colour.WHITE); // 背景色
				    
					// Numeric cell styles: two decimals for amounts and whole numbers for the row
					// index and count.
					NumberFormat nf1 = new NumberFormat("0.00");
				    WritableCellFormat wcfN1 = new WritableCellFormat(nf1);
				    wcfN1.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    wcfN1.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    wcfN1.setWrap(false);
				    wcfN1.setLocked(false);
				    wcfN1.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN); // 边框
				    wcfN1.setBackground(Colour.WHITE); // 背景色
				    
					NumberFormat nf2 = new NumberFormat("0");
				    WritableCellFormat wcfN2 = new WritableCellFormat(nf2);
				    wcfN2.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    wcfN2.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    wcfN2.setWrap(false);
				    wcfN2.setLocked(false);
				    wcfN2.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN); // 边框
				    wcfN2.setBackground(Colour.WHITE); // 背景色
				    
				    // Column widths, in characters, for the eleven columns of the range sheet.
				    sheet.setColumnView(0, 10);
					sheet.setColumnView(1, 20);
					sheet.setColumnView(2, 20);
					sheet.setColumnView(3, 20);
					sheet.setColumnView(4, 20);
					sheet.setColumnView(5, 20);
					sheet.setColumnView(6, 20);
					sheet.setColumnView(7, 16);
					sheet.setColumnView(8, 20);
					sheet.setColumnView(9, 20);
					sheet.setColumnView(10, 20);

					// Row 0 is the merged title over columns 0 to 9, row 1 holds the headers, row
					// 2 the total row, and data starts at row 3.
					sheet.mergeCells(0,0,9,0);//合并第一行作为标题
					Label label_str=new Label(0,0,"发票验（交）旧信息",format4);  
					sheet.addCell(label_str);  
					
				    Label labelTitleA = new Label(0, 1, "*序号",format1);
					Label labelTitleB = new Label(1, 1, "*发票代码",format1);
					Label labelTitleC = new Label(2, 1, "*份数",format1);
					Label labelTitleD = new Label(3, 1, "*发票起始号码",format1);
					Label labelTitleE = new Label(4, 1, "*发票终止号码",format1);
					Label labelTitleF = new Label(5, 1, "*开票金额",format1);
					Label labelTitleG = new Label(6, 1, "*税额",format1);
					Label labelTitleH = new Label(7, 1, "*发票开具情况",format1);
					Label labelTitleI = new Label(8, 1, "*开票起始日期",format1);
					Label labelTitleJ = new Label(9, 1, "*开票截止日期",format1);
					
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
					// 加入合计	
					sheet.addCell(new Label(0,2,"合计",format0));
					// Non-numeric cells of the total row hold a dash; the two date columns stay
					// blank.
					sheet.addCell(new Label(1,2,"-",format2));
					sheet.addCell(new Label(2,2,"-",format2));
					sheet.addCell(new Label(3,2,"-",format2));
					sheet.addCell(new Label(4,2,"-",format2));
					// The amount total is premium plus vehicle tax, matching the per-row amount
					// below, and the tax column is fixed at 0; for example 1000.50 premium and
					// 120.00 tax give 1120.50.
					sheet.addCell(new jxl.write.Number(5,2,sumfee+sumvehicletax,wcfN1));
					sheet.addCell(new jxl.write.Number(6,2,0,wcfN1));
					sheet.addCell(new Label(7,2,"-",format2));
					sheet.addCell(new Label(8,2,"",format2));
					sheet.addCell(new Label(9,2,"",format2));
					// 加入另一sheet页
					Label labelTitle1 = new Label(0, 0, "10",format0);
					// First legend column: the status codes; the next column pairs each code with
					// its description.
					Label labelTitle2 = new Label(0, 1, "21",format0);
					Label labelTitle3 = new Label(0, 2, "22",format0);
					Label labelTitle4 = new Label(0, 3, "30",format0);
					Label labelTitle5 = new Label(0, 4, "90",format0);
					
					sheet2.addCell(new Label(1,0,"10|正常填开",format0));
					sheet2.addCell(new Label(1,1,"21|填用作废",format0));
					sheet2.addCell(new Label(1,2,"22|空白发票作废",format0));
					sheet2.addCell(new Label(1,3,"30|未按规定开具发票",format0));
					sheet2.addCell(new Label(1,4,"90|其他",format0));					
					sheet2.setColumnView(1, 20);
					sheet2.setColumnView(2, 20);
					sheet2.setColumnView(3, 20);
					sheet2.setColumnView(4, 20);
					sheet2.setColumnView(5, 20);
					
					sheet2.addCell(labelTitle1);
					sheet2.addCell(labelTitle2);
					sheet2.addCell(labelTitle3);
					sheet2.addCell(labelTitle4);
					sheet2.addCell(labelTitle5);
					
					int i;
					// With no posted ranges, the file holds only the title, headers, total and
					// legend, and no records are flagged.
					if (visaCode != null) {
						for (i = 0; i < visaCode.length; i++) {
							String tempStartNo = startSerialno[i];
							String tempEndNo = endSerialno[i];
							int visaLength = Integer.parseInt(Str.chgStrZero(AppConfig.get("sysconst.VISALENGTH")));
							while(tempStartNo.length()<visaLength)
							{
								tempStartNo = "0" + tempStartNo;
							}
							while(tempEndNo.length()<visaLength)
							{
								tempEndNo = "0" + tempEndNo;
							}
							conditions = "  visacode='FP"+visaCode[i].replace("'", "''")+"'"+
										 " and visaserialno between '"+tempStartNo.replace("'", "''")+"' and '"+tempEndNo.replace("'", "''")+"' ";
							dbVsMark.findByConditions(conditions);
							// Flags the range '4' before its cells are added, in the same order as
							// the text export.
							dbVsMarkInspectionHis.updateVsMarkFlag(conditions,"4");
							// Data rows start at row 3, below the title, header and total rows;
							// the index column counts from 1.
							jxl.write.Number labelValueA = new jxl.write.Number(0, i + 3,
									i + 1, wcfN2);
							Label labelValueB = new Label(1, i + 3,
									Str.rightTrim(visaCode[i]), formatB0);
							jxl.write.Number labelValueC = new jxl.write.Number(2, i + 3,
									Integer.parseInt(String.valueOf(Str.chgStrZero(visaCount[i]))), wcfN2);
							Label labelValueD = new Label(3, i + 3,
									Str.rightTrim(startSerialno[i]), formatB0);
							Label labelValueE = new Label(4, i + 3,
									Str.rightTrim(endSerialno[i]), formatB0);
							// Premium and vehicle tax are parsed straight from the posted text, so
							// a blank value throws NumberFormatException and rolls back the whole
							// request.
							double sumpremium=Double.parseDouble(sumPremium[i])+Double.parseDouble(vehicleTax[i]) ;
							jxl.write.Number labelValueF = new jxl.write.Number(5, i + 3,
									sumpremium, wcfN1);
							jxl.write.Number labelValueG = new jxl.write.Number(6, i + 3,
									0, wcfN1);
							
							Label labelValueH = new Label(7, i + 3, Str.rightTrim(visaStatus[i]),formatB0);
							// Start date is the first day of the report month; the end column
							// shows the end date exactly as entered.
							Label labelValueI = new Label(8, i + 3, startDate,formatB0);
							Label labelValueJ = new Label(9, i + 3, strEndDate,formatB0);
							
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
						}
					}

					// Writes the whole workbook to the response stream, then closes the workbook
					// and the stream.
					book.write();
					if (book != null)
						book.close();
					if (os != null)
						os.close();
					// The file is already streamed, so no view name is given for the forward.
					findForward  = null;

				}
				else if("queryExportIngData".equals(strEditType) || "preCancelExport".equals(strEditType) || "preEnsureExport".equals(strEditType))
				{
					// Three EditTypes share this listing of pending records; the EditType is
					// passed on so the one view can offer view, cancel or confirm.
					conditions = " inspectionflag = '4' and comcode not like '41%' ";
					Collection vsMarkList = dbVsMark.findByConditions(conditions);
					request.setAttribute("EditType", strEditType);					
					request.setAttribute("resultList", vsMarkList);
					findForward  = "queryExportIngData";
				}
				else if("exportIngDataExcel".equals(strEditType))
				{
					conditions = " inspectionflag = '4'  and comcode not like '41%'";
					Collection vsMarkList = dbVsMark.findByConditions(conditions);
					// Used to turn each record's comcode into a company name for the last column.
					BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
					strFileName = "待报验发票数据";
					response.setContentType("application/msexcel");
					response.setHeader("Content-Disposition",
							"attachment;filename="+new String(strFileName.getBytes("GBK"),"ISO-8859-1")+".xls");
					OutputStream os = response.getOutputStream();
					WritableWorkbook book = Workbook.createWorkbook(os);
					// Single-sheet download listing the pending records, with one header row and
					// one row per record.
					WritableSheet sheet = book.createSheet(strFileName, 0);
					WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10,WritableFont.BOLD);
				    WritableCellFormat format1 = new WritableCellFormat(font1);
				    format1.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format1.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format1.setWrap(false);
				    format1.setLocked(true);
				    format1.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format1.setBackground(Colour.GREY_25_PERCENT); // 背景色

					WritableFont font2 = new WritableFont(WritableFont.createFont("宋体"), 10,WritableFont.NO_BOLD);
				    WritableCellFormat format2 = new WritableCellFormat(font2);
				    format2.setAlignment(jxl.format.Alignment.CENTRE); // 水平
				    format2.setVerticalAlignment(VerticalAlignment.CENTRE);; // 高低
				    format2.setWrap(false);
				    format2.setLocked(false);
				    format2.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN); // 边框
				    format2.setBackground(Colour.WHITE); // 背景色

					sheet.setColumnView(0, 16);
					sheet.setColumnView(1, 16);
					sheet.setColumnView(2, 16);
					sheet.setColumnView(3, 16);
					sheet.setColumnView(4, 16);
					sheet.setColumnView(5, 16);

				    Label labelTitleA = new Label(0, 0, "发票编码",format1);
					Label labelTitleB = new Label(1, 0, "发票代码",format1);
					Label labelTitleC = new Label(2, 0, "发票号码",format1);
					Label labelTitleD = new Label(3, 0, "开票人",format1);
					Label labelTitleE = new Label(4, 0, "开票日期",format1);
					Label labelTitleF = new Label(5, 0, "机构",format1);

					sheet.addCell(labelTitleA);
					sheet.addCell(labelTitleB);
					sheet.addCell(labelTitleC);
					sheet.addCell(labelTitleD);
					sheet.addCell(labelTitleE);
					sheet.addCell(labelTitleF);

					Iterator ite = vsMarkList.iterator();
					VsMarkDto vsMarkDto;
					// Data starts at row 1 under the header row and goes up by one per record.
					int i = 1;			
					while(ite.hasNext())
					{
						vsMarkDto = (VsMarkDto)ite.next();
						Label labelValueA = new Label(0, i, Str.rightTrim(vsMarkDto.getVisaPre()), format2);
						Label labelValueB = new Label(1, i, Str.rightTrim(vsMarkDto.getVisaCode()), format2);
						Label labelValueC = new Label(2, i, Str.rightTrim(vsMarkDto.getVisaSerialNo()), format2);
						Label labelValueD = new Label(3, i, Str.rightTrim(vsMarkDto.getUserName()), format2);
						// The use date is written as text through string concatenation, not as an
						// Excel date cell.
						Label labelValueE = new Label(4, i, Str.rightTrim(""+vsMarkDto.getUseDate()), format2);
						Label labelValueF = new Label(5, i, blPrpDcompany.translateCode(Str.rightTrim(vsMarkDto.getComCode()),true), format2);
						sheet.addCell(labelValueA);
						sheet.addCell(labelValueB);
						sheet.addCell(labelValueC);
						sheet.addCell(labelValueD);
						sheet.addCell(labelValueE);
						sheet.addCell(labelValueF);
						i++;
					}
					book.write();
					if (book != null)
						book.close();
					if (os != null)
						os.close();
					// The file is already streamed, so no view name is given for the forward.
					findForward  = null;
				}
				else if("cancelExport".equals(strEditType))
				{
					// Cancel needs a non-empty pending set; otherwise it throws a "no pending
					// invoices" error.
					conditions = " inspectionflag = '4' and comcode not like '41%' ";
					int tempCount = dbVsMark.getCount(conditions);
					if(tempCount>0)
					{
						dbVsMark.findByConditions(conditions);
						// Passes an empty flag for the pending set; Oracle stores '' as NULL,
						// which is the inspectionflag value the preview query requires, so these
						// records can be previewed again.
						dbVsMarkInspectionHis.updateVsMarkFlag(conditions,"");
						request.setAttribute("msg", "成功注销待报验的发票！");
						findForward  = "exportDataMsg";
					}
					else
					{
						throw new UserException(-98, -1200,
	    					"IExportInspectionDataFacade.java", "不存在待报验的发票！");
					}
				}
				else if("ensureExport".equals(strEditType))
				{
					// Collects one history row per pending record, inserted after the flags are
					// changed.
					Collection VsMarkInspectionHisList = new ArrayList();
					VsMarkInspectionHisDto vsMarkInspectionHisDto;
					VsMarkDto vsMarkDto;
					conditions = " inspectionflag = '4' and comcode not like '41%' ";
					int tempCount = dbVsMark.getCount(conditions);
					if(tempCount>0)
					{
						// The pending records are fetched before their flag changes to '1'; once
						// changed, they no longer match the inspectionflag '4' condition and could
						// not be fetched.
						Collection vsMarkList = dbVsMark.findByConditions(conditions);
						dbVsMarkInspectionHis.updateVsMarkFlag(conditions,"1");
						Iterator ite = vsMarkList.iterator();
						while(ite.hasNext())
						{
							vsMarkDto = (VsMarkDto)ite.next();
							vsMarkInspectionHisDto = new VsMarkInspectionHisDto();
							vsMarkInspectionHisDto.setVisaPre(vsMarkDto.getVisaPre());
							vsMarkInspectionHisDto.setVisaSerialNo(vsMarkDto.getVisaSerialNo());
							vsMarkInspectionHisDto.setVisaCode(vsMarkDto.getVisaCode());
							vsMarkInspectionHisDto.setUseDate(vsMarkDto.getUseDate());
							vsMarkInspectionHisDto.setUserType(vsMarkDto.getUserType());
							vsMarkInspectionHisDto.setUserCode(vsMarkDto.getUserCode());
							vsMarkInspectionHisDto.setVisaStatus(vsMarkDto.getVisaStatus());
							// Each history row records the current time and the operator and
							// company codes taken from the request or session.
							vsMarkInspectionHisDto.setOperatorDate(iDateTime.current());
							vsMarkInspectionHisDto.setOperatorCode(strOperatorCode);
							vsMarkInspectionHisDto.setComCode(strComCode);
							VsMarkInspectionHisList.add(vsMarkInspectionHisDto);
						}
						// Guards the batch insert against an empty list.
						if(VsMarkInspectionHisList.size()>0)
						{
							dbVsMarkInspectionHis.insertAll(VsMarkInspectionHisList);
						}
						request.setAttribute("msg", "成功报验发票！");
						findForward  = "exportDataMsg";
					}
					else
					{
						throw new UserException(-98, -1200,
	    					"IExportInspectionDataFacade.java", "不存在待报验的发票！");
					}
				}
				// Reached only if the branch finished without throwing; the flag updates and
				// history inserts become visible together.
				dbManager.commitTransaction();
			}
			catch (UserException userexception)
			{
				// The three catch blocks do the same work: roll back, then rethrow the original
				// exception so callers see its own type and message.
				dbManager.rollbackTransaction();
				throw userexception;
			}
			catch (SQLException sqlException)
			{
				dbManager.rollbackTransaction();
				throw sqlException;
			}
			catch (Exception e)
			{
				dbManager.rollbackTransaction();
				throw e;
			}
			finally
			{
				// Runs on both success and failure, so the connection is closed even after a
				// rethrow.
				if (dbManager != null)
				{
					dbManager.close();
				}
			}

			// A null name here after a streamed download, or the view name chosen by the branch
			// otherwise.
			return actionMapping.findForward(findForward);
	}

	/**
	 * Turns six-character yyyyMM text into yyyy-MM-dd for the month's last day. For example 201304
	 * gives 2013-04-30 and 201312 gives 2013-12-31. Input of any other trimmed length, including
	 * null, is returned unchanged, and a non-numeric year makes parseInt throw.
	 */
	public String getMonthEndDay(String iYearMonth) throws Exception
	{
		String strMonthEndDay="";
		int intYear=0;
		String strMonth="";
		if(iYearMonth !=null && iYearMonth.trim().length()==6)
		{
			intYear=Integer.parseInt(iYearMonth.substring(0,4));
			strMonth=iYearMonth.substring(4,6);
			if(strMonth.equals("01") || strMonth.equals("03")||strMonth.equals("05")
					||strMonth.equals("07") ||strMonth.equals("08")||strMonth.equals("10")
					||strMonth.equals("12") )
					strMonthEndDay=""+intYear+"-"+strMonth+"-31";
			if(strMonth.equals("04") || strMonth.equals("06")||strMonth.equals("09")||strMonth.equals("11"))
				strMonthEndDay=""+intYear+"-"+strMonth+"-30";
			// February's length depends only on year % 4, so 2024 gives 29 and 2023 gives 28; a
			// month outside 01-12 matches no case and returns an empty string.
			if(strMonth.equals("02") && intYear%4!=0)
				strMonthEndDay=""+intYear+"-"+strMonth+"-28";
			if(strMonth.equals("02") && intYear%4==0)
				strMonthEndDay=""+intYear+"-"+strMonth+"-29";
			return strMonthEndDay;
		}
		else
		{
			return iYearMonth;
		}
	}
	
	/**
	 * Turns six-character yyyyMM text into yyyy-MM-01, for example 201305 into 2013-05-01, without
	 * checking that the characters are digits. Input of any other trimmed length, including null,
	 * is returned unchanged.
	 */
	public String getMonthFirstDay(String iYearMonth) throws Exception
	{
		String strMonthFirstDay="";
		int intYear=0;
		String strMonth="";
		if(iYearMonth !=null && iYearMonth.trim().length()==6)
		{
			strMonthFirstDay=""+iYearMonth.substring(0,4)+"-"+iYearMonth.substring(4,6)+"-01";
			return strMonthFirstDay;
		}
		else
		{
			return iYearMonth;
		}
	}
}
