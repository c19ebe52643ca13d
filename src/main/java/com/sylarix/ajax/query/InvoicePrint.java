/*
 * Builds printable HTML for invoices from stored print records and returns it as one string, with
 * numbers appended after underscores. Each public method reads a serial number and a code from the
 * request, counts matching records through DBVsInvoicePrintOrigin using a condition escaped by
 * escapeSql, and loads the record. It then appends a bilingual table layout when the session
 * ComCode starts with "41", or a Chinese-only layout otherwise. Text fields pass through
 * escapeHtml, and tax, fine and total amounts are reformatted to two decimals. getInvoicePrintMsg
 * loops over parallel request arrays and appends a date flag and a total height;
 * getCoinsInvoicePrintMsg renders one invoice and appends only its height.
 */
package com.sylarix.ajax.query;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.sff.pub.Amount;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.resource.dtofactory.custom.DBVsInvoicePrintOrigin;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 描述：发票打印相关信息查询，按发票号查询打印信息并拼成一段html代码返回至前台
 */
public class InvoicePrint
{

    /**
     * Both public methods share this logger. Each of their catch blocks logs the exception here
     * with a fixed label and then rethrows it, so a failure is recorded even though the caller
     * receives the same exception object unchanged.
     */
    private static final Log logger = LogFactory.getLog(InvoicePrint.class);

    /**
     * 构造函数
     */
    public InvoicePrint()
    {
    }

    /**
     * 将查询条件中的单引号转义，null 原样返回
     */
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside the single-quoted literal it is concatenated
        // into. O'Neil becomes O''Neil, so the condition reads visaserialno='O''Neil' instead of
        // ending the literal after the O. Only the single quote is altered and every other
        // character is copied as is. When null passes through, string concatenation in the caller
        // writes the four letters null between the quotes, so the condition compares against that
        // text.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 将字段值按纯文本转义后拼入html，null 原样返回
     */
    static String escapeHtml(String value) {
        // Callers concatenate the result straight into markup. A null field therefore returns null
        // here and then prints as the literal text null inside the cell, instead of leaving the
        // cell blank or raising an error.
        if (value == null) {
            return null;
        }
        // The capacity starts at the input length, which is exact when nothing needs escaping.
        // Each entity adds up to five characters (a double quote becomes six), and StringBuffer
        // grows as needed, so the size is only a starting point, not a limit on the output.
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each character is examined once and replaced at most once. An "&" emitted as part of
            // an entity is therefore never escaped again, and the order of the cases does not
            // matter. Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Both quote kinds
            // are escaped, so the output can sit inside single- or double-quoted attributes as
            // well as element text.
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                // Every character other than the five listed is copied unchanged, including
                // Chinese text, digits, underscores and line breaks. A newline stays a newline and
                // is not turned into a br tag, so a multi-line value shows on one line in the
                // printed cell.
                default: out.append(c);
            }
        }
        // A new string is returned and the argument is left as it was. An empty input gives an
        // empty string, since the loop body never runs.
        return out.toString();
    }

    /**
     * 获取打印信息
     * @param request
     * @param ajaxDto
     * @return
     * @throws Exception
     */
    public String getInvoicePrintMsg(HttpServletRequest request, AjaxDto ajaxDto) throws Exception {
        // Holds the markup of every found invoice in request order, followed by the _flag and
        // _height suffixes. Nothing is written to the response here; the caller receives the
        // finished string, and only when the whole loop succeeds.
        StringBuffer sbf = new StringBuffer();
        String strCondition = "";
        // The i-th StartVisaSerialNo is paired with the i-th VisaCode. The request must therefore
        // carry this parameter, and it must carry at least as many VisaCode values as serial
        // numbers. Both the loop length and the returned height come from this array, and the
        // height is computed from it before the try block.
        String[] startVisaSerialNo = request.getParameterValues("StartVisaSerialNo");
        String[] endVisaSerialNo = request.getParameterValues("EndVisaSerialNo");
        String[] visaCode = request.getParameterValues("VisaCode");
        // The pattern ###0.00 writes no grouping separators and always two decimals, so 1234.5
        // becomes 1234.50 and 0 becomes 0.00. DecimalFormat takes its symbols from the default
        // locale, so the decimal mark follows the server locale. The tax, fine and total of every
        // invoice in the loop reuse this one instance.
        DecimalFormat decimalFormat = new DecimalFormat("###0.00");// 格式化设置

        /** 机构代码以41开头时使用带英文对照的发票打印模板 */
        String strComCode = (String) request.getSession().getValue("ComCode");
        // Picks the layout for every invoice in this call. True gives the bilingual layout, 150mm
        // wide with RMB prefixes; false gives the Chinese-only layout, 200mm wide with ￥ prefixes.
        // The value is computed once from the session, before the loop, so all invoices in one
        // response share a layout.
        boolean strSFlag = false;// 默认false
        if (strComCode != null && !"".equals(strComCode) && !"null".equals(strComCode)) {
            // This is only a prefix test: 41 and 4102 select the bilingual layout, while 141 keeps
            // the default. The null, empty and literal "null" checks above let those three cases
            // fall through to false without calling startsWith on a null reference.
            if (strComCode.startsWith("41")) {
                strSFlag = true;
            }
        }

        // Each requested serial number counts as 178 whether or not a record is found, so three
        // serial numbers give 534 even if only one of them produces markup. The number is not used
        // in building the markup and is appended unchanged at the very end of the result.
        int height = 178 * startVisaSerialNo.length;
        // Stays false only if every serial number has a record and every record's use date falls
        // on or after 2011-01-01. Any single exception turns it true for the whole response, and
        // nothing later resets it to false.
        boolean isBeforeInvoice = false;
        try {

            // One iteration runs per requested serial number, in request order. Markup for each
            // found invoice is appended as its own top-level table, so two found invoices produce
            // two sibling tables one after the other in the string.
            for (int i = 0; i < startVisaSerialNo.length; i++) {

                // A new record object is created for each serial number. getCount and getInfo for
                // this invoice therefore work on an instance untouched by earlier iterations, and
                // values loaded for a previous invoice cannot carry over into this one.
                DBVsInvoicePrintOrigin dbVsInvoicePrintOrigin = new DBVsInvoicePrintOrigin();
                // The condition fragment is built here, with both request values passed through
                // escapeSql and wrapped in single quotes, and getCount receives it as a string.
                // For serial A1 and code B2 the text is " visaserialno='A1' and visaCode = 'B2' ",
                // including the leading and trailing spaces.
                int count = dbVsInvoicePrintOrigin.getCount(" visaserialno='" + escapeSql(startVisaSerialNo[i])
                        + "' and visaCode = '" + escapeSql(visaCode[i]) + "' ");

                // Only zero versus non-zero matters. Two matching rows take the same branch as
                // one, and the fields shown are whatever getInfo loads for the serial and code
                // pair.
                if (count != 0) {
                    // getInfo takes the two raw request values as separate arguments rather than
                    // as a condition string. Every getter called below, for both layouts, reads
                    // from what this call loads.
                    dbVsInvoicePrintOrigin.getInfo(startVisaSerialNo[i], visaCode[i]);

                    // 使用日期早于2011-01-01的发票做标记
                    String invoiceDate = dbVsInvoicePrintOrigin.getUseDate();
                    // A new local instance is created for each invoice, because SimpleDateFormat
                    // keeps mutable parsing state. The pattern has no time part and parsing stops
                    // after the day, so a use date such as 2010-12-31 10:15 still parses as
                    // 2010-12-31.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // The use date must begin with a yyyy-MM-dd date. Text that does not parse
                    // throws ParseException, which reaches the general catch, is logged, and ends
                    // the whole call with no partial markup returned. The formatter is lenient by
                    // default and rolls out-of-range parts over, so 2010-13-01 is read as
                    // 2011-01-01.
                    Date firstDate = format.parse(invoiceDate);
                    // The cutoff is parsed with the same format and the same default time zone as
                    // the use date. Both sides are midnight values in the server's zone, so the
                    // comparison depends only on the calendar day.
                    Date secondDate = format.parse("2011-01-01");

                    // before is strict: a use date of 2010-12-31 sets the flag, and 2011-01-01
                    // does not. The flag only affects the suffix appended after the loop; the
                    // layout chosen below is the same either way.
                    if (firstDate.before(secondDate)) {
                        isBeforeInvoice = true;
                    }

                    // 拼成一段html代码返回至前台
                    if (strSFlag) {
                        // 带英文对照的模板

                        sbf.append(" <table style='border-collapse:collapse;width: 150mm;margin-top: 0mm;background: #FFFFFF;' cellpadding='0' border='0' cellspacing='0'>                                                 ");
                        // An empty 10mm-high row comes first in the bilingual layout. Every later
                        // row sits below it, so changing this height shifts all printed fields by
                        // the same amount. The long runs of spaces inside each literal are
                        // whitespace between tags, which HTML rendering collapses.
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td style='height: 10mm;'>&nbsp;</td>                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        // The date and industry line uses 8pt text in this layout and 10pt in the
                        // Chinese-only one. Its two empty spans act as fixed-width horizontal
                        // spacers, 20mm each here, placed before the date and before the industry
                        // text.
                        sbf.append(" 			<td align='left' style='font-size: 8pt;'>                                                                                                                                                                                               ");
                        // The printed date comes from getInvoiceDate, while the 2011-01-01 check
                        // above reads getUseDate. These are separate getters, and only the second
                        // one influences the flag.
                        sbf
                                .append(" 				<span style='width: 20mm;height: 5mm;'></span><span style='width: 36mm;height: 3mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getInvoiceDate())
                                        + "</span>                                                           ");
                        // Fixed industry text printed on every invoice in the bilingual layout. It
                        // is a literal and is not read from the record.
                        sbf
                                .append(" 				<span style='width: 20mm;height: 5mm;'></span><span style='width: 56mm;height: 3mm;'>金融保险业-保险</span>                                                                                                                                       ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td align='center'>                                                                                                                                                                                                                      ");
                        // The inner grid is styled only through the class name MsoTableGrid7. The
                        // Chinese-only layout uses MsoTableGrid6, so the two grids can be given
                        // different cell styles without touching this markup.
                        sbf.append(" 				<table class='MsoTableGrid7'>                                                                                                                                                                                                          ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // Each label in this layout puts the Chinese text and its English gloss on
                        // two lines separated by br. The value spans beside these labels are 7mm
                        // tall, where the Chinese-only layout uses 5mm.
                        sbf.append(" 							<span style='width: 17mm;height: 5mm;'>&nbsp;付款人：<br>&nbsp;Payer</span>                                                                                                                                                                     ");
                        // Each value sits in a span with a bottom border, which prints an
                        // underline of fixed width beneath the text. The payer line is 145mm here,
                        // against 171mm in the wider Chinese-only layout.
                        sbf
                                .append(" 							<span style='border-bottom: 1 solid;width: 145mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPayRefName())
                                        + "</span>                                                                             ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The coverage value is escaped, so a name containing < or & prints as
                        // typed instead of being read as markup.
                        sbf
                                .append(" 							<span style='width: 21mm;height: 5mm;'>&nbsp;承保险种：<br>&nbsp;Coverage</span><span style='border-bottom: 1 solid;width: 143mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getRiskCName()) + "</span>                 ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The policy number and the endorsement number share one row, at 46mm and
                        // 36mm here. The Chinese-only layout gives them 72mm and 77mm.
                        sbf
                                .append(" 							<span style='width: 27mm;height: 5mm;'>&nbsp;保险单号：<br>&nbsp;Policy No.</span><span style='border-bottom: 1 solid;width: 46mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPolicyNo()) + "</span>                    ");
                        sbf
                                .append(" 							<span style='width: 18mm;height: 5mm;'>&nbsp;批单号：<br>&nbsp;End No.</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getEndorseNo()) + "</span>                    ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The premium in words is printed as stored from getPremiumName. Nothing
                        // here converts it from, or checks it against, the premium in figures.
                        sbf
                                .append(" 							<span style='width: 49mm;height: 5mm;'>&nbsp;保险费金额（大写）：<br>&nbsp;Premium Amount(In Word)</span><span style='border-bottom: 1 solid;width: 46mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPremiumName()) + "</span>      ");
                        // The premium in figures is printed as stored, with only escapeHtml
                        // applied. Unlike the tax, the fine and the total, it is not
                        // comma-stripped, not reformatted to two decimals and gets no RMB prefix.
                        sbf
                                .append(" 							<span style='width: 31mm;height: 5mm;'>&nbsp;（小写）：&nbsp;<br>&nbsp;(In Figure)</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPremium()) + "</span>                  ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The vehicle and vessel tax goes through a fixed chain: commas removed,
                        // then Str.chgStrZero, Double.parseDouble, the ###0.00 format and
                        // Amount.toAccount. Traced for 1,234.5, the value becomes 1234.5, passes
                        // through chgStrZero (whose result must parse as a double) and formats as
                        // 1234.50. toAccount's result follows RMB without escapeHtml.
                        // getVehicleTax must not return null, and unparsable text throws
                        // NumberFormatException, which ends the call.
                        sbf
                                .append(" 							<span style='width: 50mm;height: 5mm;'>&nbsp;代收车船税（小写）：<br>&nbsp;Vehicle&Vessel Tax(In Figure)</span><span style='border-bottom: 1 solid;width: 42mm;height: 7mm;'>RMB"
                                        + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                                .chgStrZero(dbVsInvoicePrintOrigin.getVehicleTax().replace(",", ""))))) + "</span>      ");
                        // The overdue fine uses the same comma-strip, parse, format and toAccount
                        // chain as the tax. It has the same requirement: the value must be
                        // non-null text that still parses as a number after the commas are
                        // removed.
                        sbf
                                .append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;滞纳金（小写）：<br>&nbsp;Overdue fine(In Figure)</span><span style='border-bottom: 1 solid;width: 30mm;height: 5mm;'>RMB"
                                        + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                                .chgStrZero(dbVsInvoicePrintOrigin.getZhiNaJin().replace(",", ""))))) + "</span>              ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The total in words is printed as stored from getSumPremiumName. Nothing
                        // here compares it with the figures printed beside it.
                        sbf
                                .append(" 							<span style='width: 37mm;height: 5mm;'>&nbsp;合计（大写）：<br>&nbsp;Consist (In Words)</span><span style='border-bottom: 1 solid;width: 56mm;height: 7mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getSumPremiumName()) + "</span>      ");
                        // The total in figures uses the same chain as the tax. For 2,000 the comma
                        // is stripped first, the parsed value formats as 2000.00, and the
                        // toAccount result is printed after RMB.
                        sbf
                                .append(" 							<span style='width: 32mm;height: 5mm;'>&nbsp;（小写）：<br>&nbsp;(In Figure)</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>RMB"
                                        + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                                .chgStrZero(dbVsInvoicePrintOrigin.getSumPremium().replace(",",
                                                        ""))))) + "</span>                  ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The remark header is fixed text. The bank, account and payee labels are
                        // followed only by non-breaking spaces, and no record values are placed
                        // after them.
                        sbf
                                .append(" 							<span style='width: 171mm;height: 5mm;'>&nbsp;附注：&nbsp;&nbsp;开户行:&nbsp;&nbsp;&nbsp;&nbsp;账号:&nbsp;&nbsp;&nbsp;&nbsp;收款人:</span>                          ");
                        // The remark from the record is escaped and printed on the underlined line
                        // below the header, next to the English label.
                        sbf
                                .append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;Remarks</span><span style='border-bottom: 1 solid;width: 142mm;height: 5mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getRemark()) + "</span>                           ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td>                                                                                                                                                                                                                                     ");
                        // The signature block is a separate borderless table, 28mm high, nested in
                        // the next outer row. It has three cells per row and sits outside the
                        // ruled grid above.
                        sbf
                                .append(" 				<table style='height: 28mm;width: 170mm;margin-top: 0mm;margin-left: 0mm;' cellpadding='0' border='0' cellspacing='0'>                                                                                                                 ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // The first signature row holds the company name, the checker from
                        // getUserName and the handler from getVisaHanlerName. Each cell has its
                        // English line after a br.
                        sbf
                                .append(" 						<td align='left'>&nbsp;保险公司名称："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getComName())
                                        + "<br>&nbsp;Insurance Company&nbsp;&nbsp;</td>                                                                                                                  ");
                        sbf
                                .append(" 						<td align='left'>复核："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getUserName())
                                        + "<br>Checked by  </td>                                                                                                                         ");
                        sbf
                                .append(" 						<td align='left'>经手人："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getVisaHanlerName())
                                        + "<br>Handler&nbsp;</td>                                                                                                           ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // The stamp cell holds fixed text only; no record value is printed in it.
                        sbf.append(" 						<td align='left'>&nbsp;保险公司签章：<br>&nbsp;Stampled by Insurence Company</td>                                                                                                                                                                                         ");
                        // The address and the phone number complete the second signature row, and
                        // both are escaped before they are inserted.
                        sbf
                                .append(" 						<td align='left'>地址："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getAddress())
                                        + "<br>Add &nbsp;&nbsp;</td>                                                                                                                               ");
                        sbf
                                .append(" 						<td align='left'>电话："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPhoneNo())
                                        + "<br>Tel &nbsp;&nbsp;</td>                                                                                                                                                                                        ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // The taxpayer identification row has a single cell, so its remaining
                        // columns stay empty.
                        sbf
                                .append(" 						<td align='left'>&nbsp;保险公司纳税人识别号："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getTaxNumber())
                                        + "<br>&nbsp;Taxpayer Identification No.&nbsp;</td>                                                                                         ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        // A blank row closes out the invoice, adding fixed space after it and
                        // before the next invoice's table in the string.
                        sbf
                                .append(" 		<tr><td>&nbsp;</td></tr>                                                                                                                                                                                                                   ");
                        // Closes the table opened at the start of this block, so each found
                        // invoice contributes exactly one balanced top-level table.
                        sbf.append(" 	</table>                                                                                                                                                                                                                                     ");

                    }
                    else {// 普通模板

                        // The Chinese-only layout uses an outer table 200mm wide instead of 150mm.
                        // It keeps the same row order and the same leading 10mm blank row.
                        sbf.append(" <table style='border-collapse:collapse;width: 200mm;margin-top: 0mm;background: #FFFFFF;' cellpadding='0' border='0' cellspacing='0'>                                                 ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td style='height: 10mm;'>&nbsp;</td>                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        // The date line is 10pt here, with 18mm spacers, a 38mm date span and a
                        // 60mm span for the industry text.
                        sbf.append(" 			<td align='left' style='font-size: 10pt;'>                                                                                                                                                                                               ");
                        sbf
                                .append(" 				<span style='width: 18mm;height: 5mm;'></span><span style='width: 38mm;height: 3mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getInvoiceDate())
                                        + "</span>                                                           ");
                        sbf
                                .append(" 				<span style='width: 18mm;height: 5mm;'></span><span style='width: 60mm;height: 3mm;'>金融保险业-保险</span>                                                                                                                                       ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td align='center'>                                                                                                                                                                                                                      ");
                        // The inner grid here is styled through MsoTableGrid6.
                        sbf.append(" 				<table class='MsoTableGrid6'>                                                                                                                                                                                                          ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // Labels are single-line Chinese text, so the value spans in this layout
                        // are 5mm high.
                        sbf.append(" 							<span style='width: 17mm;height: 5mm;'>&nbsp;付款人：</span>                                                                                                                                                                     ");
                        sbf
                                .append(" 							<span style='border-bottom: 1 solid;width: 171mm;height: 5mm;'>"
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPayRefName())
                                        + "</span>                                                                             ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        sbf.append(" 							<span style='width: 20mm;height: 5mm;'>&nbsp;承保险种：</span><span style='border-bottom: 1 solid;width: 169mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getRiskCName()) + "</span>                 ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // Policy number at 72mm and endorsement number at 77mm, both escaped.
                        sbf.append(" 							<span style='width: 20mm;height: 5mm;'>&nbsp;保险单号：</span><span style='border-bottom: 1 solid;width: 72mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getPolicyNo()) + "</span>                    ");
                        sbf.append(" 							<span style='width: 18mm;height: 5mm;'>&nbsp;批单号：</span><span style='border-bottom: 1 solid;width: 77mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getEndorseNo()) + "</span>                    ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        sbf.append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;保险费金额（大写）：</span><span style='border-bottom: 1 solid;width: 61mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getPremiumName()) + "</span>      ");
                        // As in the bilingual layout, the premium in figures is escaped but not
                        // reformatted, and it gets no currency prefix.
                        sbf.append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;（小写）：&nbsp;</span><span style='border-bottom: 1 solid;width: 64mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getPremium()) + "</span>                  ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // Tax and fine use the same amount chain as in the bilingual layout, but
                        // the prefix is ￥ instead of RMB. A stored 0 prints as toAccount's result
                        // for 0.00.
                        sbf.append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;代收车船税（小写）：</span><span style='border-bottom: 1 solid;width: 52mm;height: 5mm;'>￥"
                                + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                        .chgStrZero(dbVsInvoicePrintOrigin.getVehicleTax().replace(",", ""))))) + "</span>      ");
                        sbf.append(" 							<span style='width: 33mm;height: 5mm;'>&nbsp;滞纳金（小写）：</span><span style='border-bottom: 1 solid;width: 62mm;height: 5mm;'>￥"
                                + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                        .chgStrZero(dbVsInvoicePrintOrigin.getZhiNaJin().replace(",", ""))))) + "</span>              ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        sbf.append(" 							<span style='width: 30mm;height: 5mm;'>&nbsp;合计（大写）：</span><span style='border-bottom: 1 solid;width: 71mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getSumPremiumName()) + "</span>      ");
                        // The total in figures uses the same chain, with a ￥ prefix. For 15,000
                        // the value is formatted as 15000.00 before toAccount.
                        sbf.append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;（小写）：</span><span style='border-bottom: 1 solid;width: 64mm;height: 5mm;'>￥"
                                + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                        .chgStrZero(dbVsInvoicePrintOrigin.getSumPremium().replace(",", ""))))) + "</span>                  ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                        // The remark gets the widest underline in this grid, at 174mm.
                        sbf.append(" 							<span style='width: 15mm;height: 5mm;'>&nbsp;附注：</span><span style='border-bottom: 1 solid;width: 174mm;height: 5mm;'>"
                                + escapeHtml(dbVsInvoicePrintOrigin.getRemark()) + "</span>                           ");
                        sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // A final row of six zero-height, borderless cells gives each grid column
                        // an explicit width of 35, 30, 40, 35, 35 and 37mm, 212mm in total. The
                        // colspan='6' rows above span these six columns, so changing a width
                        // shifts the layout of every row.
                        sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 30mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 40mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 37mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                        sbf.append(" 			<td>                                                                                                                                                                                                                                     ");
                        // This signature block is 25mm high and 200mm wide, matching the width of
                        // the outer table.
                        sbf
                                .append(" 				<table style='height: 25mm;width: 200mm;margin-top: 0mm;margin-left: 0mm;' cellpadding='0' border='0' cellspacing='0'>                                                                                                                 ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // The payee name is a fixed literal printed on every invoice and is not
                        // read from the record.
                        sbf.append(" 						<td align='left'>&nbsp;收款方名称：示例收款单位</td>                                                                                                                 ");
                        // The issuer comes from getPayeeName here. The bilingual layout prints a
                        // checker from getUserName in this position instead.
                        sbf
                                .append(" 						<td align='left'>开票人："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPayeeName())
                                        + "</td>                                                                                                                         ");
                        // The person from getVisaHanlerName is labelled 业务归属人 here and 经手人 in the
                        // bilingual layout; the same getter feeds both.
                        sbf
                                .append(" 						<td align='left'>业务归属人："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getVisaHanlerName())
                                        + "</td>                                                                                                           ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // In this layout the taxpayer number moves to the first column of the
                        // second row, with the company name and the phone number beside it.
                        sbf
                                .append(" 						<td align='left'>&nbsp;纳税人识别号："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getTaxNumber())
                                        + "</td>                                                                                         ");
                        sbf
                                .append(" 						<td align='left'>保险公司名称："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getComName())
                                        + "</td>                                                                                                                               ");
                        sbf
                                .append(" 						<td align='left'>电话："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getPhoneNo())
                                        + "</td>                                                                                                                               ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        sbf.append(" 						<td align='left'>&nbsp;保险公司签章：</td>                                                                                                                                                                                         ");
                        // The address takes the middle cell of the stamp row.
                        sbf
                                .append(" 						<td align='left'>地址："
                                        + escapeHtml(dbVsInvoicePrintOrigin.getAddress())
                                        + "</td>                                                                                                                               ");
                        // Fixed bold notice in the third column of the stamp row; it does not come
                        // from the record.
                        sbf
                                .append(" 						<td align='center'><b>（手写无效）</b></td>                                                                                                                                                                                        ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        // Spacer row spanning all three signature columns.
                        sbf
                                .append(" 					<tr><td colspan='3'>&nbsp;</td></tr>                                                                                                                                                                                                 ");
                        sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                        // A zero-height row sets the three signature columns to 80, 70 and 50mm,
                        // which add up to the table's 200mm width.
                        sbf.append(" 						<td style='height: 0mm;width: 80mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 70mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 						<td style='height: 0mm;width: 50mm;border: none;'></td>                                                                                                                                                                            ");
                        sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                        sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                        sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                        sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                        sbf
                                .append(" 		<tr><td>&nbsp;</td></tr>                                                                                                                                                                                                                   ");
                        // Closes this invoice's outer table, keeping one balanced table per found
                        // invoice, as in the bilingual layout.
                        sbf.append(" 	</table>                                                                                                                                                                                                                                     ");

                    }

                } else {

                    // A serial number with no record adds no markup, but it still sets the flag
                    // and still counts 178 in the height computed before the loop. The loop then
                    // moves on to the next serial number.
                    isBeforeInvoice = true;

                }

            }
            // The suffixes come after all markup. With one found invoice used on 2010-06-30 and
            // one serial number without a record, the result ends in _true_356. Field text may
            // itself contain underscores, because escapeHtml leaves them alone, so only the last
            // two underscore-separated parts have fixed positions.
            sbf.append("_" + isBeforeInvoice);
            sbf.append("_" + height);
        } catch (UserException e) {
            // Each handler logs and then rethrows the same exception, so the caller sees its
            // original type. The three clauses do the same work and differ only in the types they
            // match.
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        } catch (SQLException e) {
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        } catch (Exception e) {
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        }

        // Reached only on success. On any exception nothing is returned and the caller receives
        // the rethrown exception instead.
        return sbf.toString();

    }

    /**
     * 获取单张发票的打印信息
     * @param request
     * @param ajaxDto
     * @return
     * @throws Exception
     */
    public String getCoinsInvoicePrintMsg(HttpServletRequest request, AjaxDto ajaxDto) throws Exception {
        // Holds one invoice's markup, or the not-found message, followed by _178.
        StringBuffer sbf = new StringBuffer();
        // Reads single values with getParameter. An absent parameter is null; escapeSql passes it
        // through, and the condition then compares the column against the text null.
        String VisaSerialNo = request.getParameter("VisaSerialNo");
        String visaCode = request.getParameter("VisaCode");
        // Same two-decimal pattern as in getInvoicePrintMsg, created for this call only.
        DecimalFormat decimalFormat = new DecimalFormat("###0.00");// 格式化设置

        /** 机构代码以41开头时使用带英文对照的发票打印模板 */
        String strComCode = (String) request.getSession().getValue("ComCode");
        // Same session test as in getInvoicePrintMsg: a ComCode starting with 41 selects the
        // bilingual layout, and anything else, including a missing value, selects the Chinese-only
        // layout.
        boolean strSFlag = false;// 默认false
        if (strComCode != null && !"".equals(strComCode) && !"null".equals(strComCode)) {
            if (strComCode.startsWith("41")) {
                strSFlag = true;
            }
        }

        // Always a single slot of 178, whether or not a record is found; there is no multiplier
        // because only one invoice is handled.
        int height = 178;
        try {

            // A new record object for the single lookup.
            DBVsInvoicePrintOrigin dbVsInvoicePrintOrigin = new DBVsInvoicePrintOrigin();
            // The condition is built the same way as in the loop of getInvoicePrintMsg, with both
            // values escaped and quoted, and passed to getCount as a string.
            int count = dbVsInvoicePrintOrigin.getCount(" visaserialno='" + escapeSql(VisaSerialNo) + "' and visaCode = '"
                    + escapeSql(visaCode) + "' ");

            // Unlike getInvoicePrintMsg, there is no use-date check here and no flag is appended;
            // the result carries only the height suffix.
            if (count != 0) {
                // Loads the record using the raw parameter values; every getter below reads from
                // it.
                dbVsInvoicePrintOrigin.getInfo(VisaSerialNo, visaCode);

                // 拼成一段html代码返回至前台
                if (strSFlag) {
                    // 带英文对照的模板

                    sbf.append(" <table style='border-collapse:collapse;width: 150mm;margin-top: 0mm;background: #FFFFFF;' cellpadding='0' border='0' cellspacing='0'>                                                 ");
                    // From here to the closing table, the markup matches the bilingual block of
                    // getInvoicePrintMsg field for field. A layout change has to be made in both
                    // methods for the two printouts to stay identical.
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td style='height: 10mm;'>&nbsp;</td>                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    // 8pt date line with the same 20mm spacers and 36mm date span as the loop
                    // version.
                    sbf.append(" 			<td align='left' style='font-size: 8pt;'>                                                                                                                                                                                               ");
                    sbf.append(" 				<span style='width: 20mm;height: 5mm;'></span><span style='width: 36mm;height: 3mm;'>"
                            + escapeHtml(dbVsInvoicePrintOrigin.getInvoiceDate()) + "</span>                                                           ");
                    sbf
                            .append(" 				<span style='width: 20mm;height: 5mm;'></span><span style='width: 56mm;height: 3mm;'>金融保险业-保险</span>                                                                                                                                       ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td align='center'>                                                                                                                                                                                                                      ");
                    // The same MsoTableGrid7 grid as the bilingual block of getInvoicePrintMsg.
                    sbf.append(" 				<table class='MsoTableGrid7'>                                                                                                                                                                                                          ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 17mm;height: 5mm;'>&nbsp;付款人：<br>&nbsp;Payer</span>                                                                                                                                                                     ");
                    sbf
                            .append(" 							<span style='border-bottom: 1 solid;width: 145mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPayRefName())
                                    + "</span>                                                                             ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 21mm;height: 5mm;'>&nbsp;承保险种：<br>&nbsp;Coverage</span><span style='border-bottom: 1 solid;width: 143mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getRiskCName()) + "</span>                 ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 27mm;height: 5mm;'>&nbsp;保险单号：<br>&nbsp;Policy No.</span><span style='border-bottom: 1 solid;width: 46mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPolicyNo()) + "</span>                    ");
                    sbf
                            .append(" 							<span style='width: 18mm;height: 5mm;'>&nbsp;批单号：<br>&nbsp;End No.</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getEndorseNo()) + "</span>                    ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 49mm;height: 5mm;'>&nbsp;保险费金额（大写）：<br>&nbsp;Premium Amount(In Word)</span><span style='border-bottom: 1 solid;width: 46mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPremiumName()) + "</span>      ");
                    // The premium in figures is escaped only, as in the loop version, with no
                    // reformatting and no prefix.
                    sbf
                            .append(" 							<span style='width: 31mm;height: 5mm;'>&nbsp;（小写）：&nbsp;<br>&nbsp;(In Figure)</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPremium()) + "</span>                  ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    // Tax amount chain: commas stripped, Str.chgStrZero, parseDouble, ###0.00,
                    // Amount.toAccount. A null tax or text that does not parse throws, is logged
                    // in the general catch, and ends the call.
                    sbf
                            .append(" 							<span style='width: 50mm;height: 5mm;'>&nbsp;代收车船税（小写）：<br>&nbsp;Vehicle&Vessel Tax(In Figure)</span><span style='border-bottom: 1 solid;width: 42mm;height: 7mm;'>RMB"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getVehicleTax().replace(",", ""))))) + "</span>      ");
                    sbf
                            .append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;滞纳金（小写）：<br>&nbsp;Overdue fine(In Figure)</span><span style='border-bottom: 1 solid;width: 30mm;height: 5mm;'>RMB"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getZhiNaJin().replace(",", ""))))) + "</span>              ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 37mm;height: 5mm;'>&nbsp;合计（大写）：<br>&nbsp;Consist (In Words)</span><span style='border-bottom: 1 solid;width: 56mm;height: 7mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getSumPremiumName()) + "</span>      ");
                    // Total in figures, same chain: 15,000 becomes 15000.00 before toAccount, and
                    // the result follows RMB.
                    sbf
                            .append(" 							<span style='width: 32mm;height: 5mm;'>&nbsp;（小写）：<br>&nbsp;(In Figure)</span><span style='border-bottom: 1 solid;width: 36mm;height: 7mm;'>RMB"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getSumPremium().replace(",", ""))))) + "</span>                  ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 171mm;height: 5mm;'>&nbsp;附注：&nbsp;&nbsp;开户行:&nbsp;&nbsp;&nbsp;&nbsp;账号:&nbsp;&nbsp;&nbsp;&nbsp;收款人:</span>                          ");
                    sbf
                            .append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;Remarks</span><span style='border-bottom: 1 solid;width: 142mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getRemark()) + "</span>                           ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td>                                                                                                                                                                                                                                     ");
                    // Signature block as in the loop version: company, checker and handler in the
                    // first row; stamp, address and phone in the second; the taxpayer number alone
                    // in the third.
                    sbf
                            .append(" 				<table style='height: 28mm;width: 170mm;margin-top: 0mm;margin-left: 0mm;' cellpadding='0' border='0' cellspacing='0'>                                                                                                                 ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td align='left'>&nbsp;保险公司名称："
                            + escapeHtml(dbVsInvoicePrintOrigin.getComName())
                            + "<br>&nbsp;Insurance Company&nbsp;&nbsp;</td>                                                                                                                  ");
                    sbf.append(" 						<td align='left'>复核：" + escapeHtml(dbVsInvoicePrintOrigin.getUserName())
                            + "<br>Checked by  </td>                                                                                                                         ");
                    sbf
                            .append(" 						<td align='left'>经手人："
                                    + escapeHtml(dbVsInvoicePrintOrigin.getVisaHanlerName())
                                    + "<br>Handler&nbsp;</td>                                                                                                           ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf
                            .append(" 						<td align='left'>&nbsp;保险公司签章：<br>&nbsp;Stampled by Insurence Company</td>                                                                                                                                                                                         ");
                    sbf.append(" 						<td align='left'>地址：" + escapeHtml(dbVsInvoicePrintOrigin.getAddress())
                            + "<br>Add &nbsp;&nbsp;</td>                                                                                                                               ");
                    sbf.append(" 						<td align='left'>电话：" + escapeHtml(dbVsInvoicePrintOrigin.getPhoneNo())
                            + "<br>Tel &nbsp;&nbsp;</td>                                                                                                                                                                                        ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td align='left'>&nbsp;保险公司纳税人识别号："
                            + escapeHtml(dbVsInvoicePrintOrigin.getTaxNumber())
                            + "<br>&nbsp;Taxpayer Identification No.&nbsp;</td>                                                                                         ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    // A blank row, then the outer table is closed, so the single invoice forms one
                    // top-level table.
                    sbf.append(" 		<tr><td>&nbsp;</td></tr>                                                                                                                                                                                                                   ");
                    sbf.append(" 	</table>                                                                                                                                                                                                                                     ");

                }
                else {// 普通模板

                    // The Chinese-only layout is identical to the ordinary block of
                    // getInvoicePrintMsg; the ￥ prefixes and the 200mm width apply here too.
                    sbf.append(" <table style='border-collapse:collapse;width: 200mm;margin-top: 0mm;background: #FFFFFF;' cellpadding='0' border='0' cellspacing='0'>                                                 ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td style='height: 10mm;'>&nbsp;</td>                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td align='left' style='font-size: 10pt;'>                                                                                                                                                                                               ");
                    sbf.append(" 				<span style='width: 18mm;height: 5mm;'></span><span style='width: 38mm;height: 3mm;'>"
                            + escapeHtml(dbVsInvoicePrintOrigin.getInvoiceDate()) + "</span>                                                           ");
                    sbf
                            .append(" 				<span style='width: 18mm;height: 5mm;'></span><span style='width: 60mm;height: 3mm;'>金融保险业-保险</span>                                                                                                                                       ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td align='center'>                                                                                                                                                                                                                      ");
                    // The MsoTableGrid6 grid, as in the loop version.
                    sbf.append(" 				<table class='MsoTableGrid6'>                                                                                                                                                                                                          ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf.append(" 							<span style='width: 17mm;height: 5mm;'>&nbsp;付款人：</span>                                                                                                                                                                     ");
                    sbf
                            .append(" 							<span style='border-bottom: 1 solid;width: 171mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPayRefName())
                                    + "</span>                                                                             ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 20mm;height: 5mm;'>&nbsp;承保险种：</span><span style='border-bottom: 1 solid;width: 169mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getRiskCName()) + "</span>                 ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 20mm;height: 5mm;'>&nbsp;保险单号：</span><span style='border-bottom: 1 solid;width: 72mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPolicyNo()) + "</span>                    ");
                    sbf
                            .append(" 							<span style='width: 18mm;height: 5mm;'>&nbsp;批单号：</span><span style='border-bottom: 1 solid;width: 77mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getEndorseNo()) + "</span>                    ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;保险费金额（大写）：</span><span style='border-bottom: 1 solid;width: 61mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPremiumName()) + "</span>      ");
                    sbf
                            .append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;（小写）：&nbsp;</span><span style='border-bottom: 1 solid;width: 64mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getPremium()) + "</span>                  ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    // Tax chain with the ￥ prefix, under the same non-null and parsable
                    // requirements as everywhere else.
                    sbf
                            .append(" 							<span style='width: 40mm;height: 5mm;'>&nbsp;代收车船税（小写）：</span><span style='border-bottom: 1 solid;width: 52mm;height: 5mm;'>￥"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getVehicleTax().replace(",", ""))))) + "</span>      ");
                    sbf
                            .append(" 							<span style='width: 33mm;height: 5mm;'>&nbsp;滞纳金（小写）：</span><span style='border-bottom: 1 solid;width: 62mm;height: 5mm;'>￥"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getZhiNaJin().replace(",", ""))))) + "</span>              ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 30mm;height: 5mm;'>&nbsp;合计（大写）：</span><span style='border-bottom: 1 solid;width: 71mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getSumPremiumName()) + "</span>      ");
                    sbf
                            .append(" 							<span style='width: 22mm;height: 5mm;'>&nbsp;（小写）：</span><span style='border-bottom: 1 solid;width: 64mm;height: 5mm;'>￥"
                                    + Amount.toAccount(decimalFormat.format(Double.parseDouble(Str
                                            .chgStrZero(dbVsInvoicePrintOrigin.getSumPremium().replace(",", ""))))) + "</span>                  ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td colspan='6' align='left' class='print'>                                                                                                                                                                                        ");
                    sbf
                            .append(" 							<span style='width: 15mm;height: 5mm;'>&nbsp;附注：</span><span style='border-bottom: 1 solid;width: 174mm;height: 5mm;'>"
                                    + escapeHtml(dbVsInvoicePrintOrigin.getRemark()) + "</span>                           ");
                    sbf.append(" 						</td>                                                                                                                                                                                                                              ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    // Column-width row of 212mm in total; the colspan='6' rows above span these
                    // six columns.
                    sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 30mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 40mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 35mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 37mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr>                                                                                                                                                                                                                                       ");
                    sbf.append(" 			<td>                                                                                                                                                                                                                                     ");
                    sbf
                            .append(" 				<table style='height: 25mm;width: 200mm;margin-top: 0mm;margin-left: 0mm;' cellpadding='0' border='0' cellspacing='0'>                                                                                                                 ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    // The same fixed payee literal as in the loop version.
                    sbf.append(" 						<td align='left'>&nbsp;收款方名称：示例收款单位</td>                                                                                                                 ");
                    sbf.append(" 						<td align='left'>开票人：" + escapeHtml(dbVsInvoicePrintOrigin.getPayeeName())
                            + "</td>                                                                                                                         ");
                    sbf.append(" 						<td align='left'>业务归属人：" + escapeHtml(dbVsInvoicePrintOrigin.getVisaHanlerName())
                            + "</td>                                                                                                           ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td align='left'>&nbsp;纳税人识别号："
                            + escapeHtml(dbVsInvoicePrintOrigin.getTaxNumber())
                            + "</td>                                                                                         ");
                    sbf.append(" 						<td align='left'>保险公司名称：" + escapeHtml(dbVsInvoicePrintOrigin.getComName())
                            + "</td>                                                                                                                               ");
                    sbf.append(" 						<td align='left'>电话：" + escapeHtml(dbVsInvoicePrintOrigin.getPhoneNo())
                            + "</td>                                                                                                                               ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    sbf.append(" 						<td align='left'>&nbsp;保险公司签章：</td>                                                                                                                                                                                         ");
                    sbf.append(" 						<td align='left'>地址：" + escapeHtml(dbVsInvoicePrintOrigin.getAddress())
                            + "</td>                                                                                                                               ");
                    sbf.append(" 						<td align='center'><b>（手写无效）</b></td>                                                                                                                                                                                        ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 					<tr><td colspan='3'>&nbsp;</td></tr>                                                                                                                                                                                                 ");
                    sbf.append(" 					<tr>                                                                                                                                                                                                                                 ");
                    // Signature column widths of 80, 70 and 50mm, which add up to the 200mm table.
                    sbf.append(" 						<td style='height: 0mm;width: 80mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 70mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 						<td style='height: 0mm;width: 50mm;border: none;'></td>                                                                                                                                                                            ");
                    sbf.append(" 					</tr>                                                                                                                                                                                                                                ");
                    sbf.append(" 				</table>                                                                                                                                                                                                                               ");
                    sbf.append(" 			</td>                                                                                                                                                                                                                                    ");
                    sbf.append(" 		</tr>                                                                                                                                                                                                                                      ");
                    sbf.append(" 		<tr><td>&nbsp;</td></tr>                                                                                                                                                                                                                   ");
                    sbf.append(" 	</table>                                                                                                                                                                                                                                     ");

                }

            } else {

                // When no record matches, a bold not-found message is appended in place of a
                // table, so the result is that message followed by _178. The height suffix is
                // appended in both branches.
                sbf.append(" <b>没有该发票的打印信息!</b> ");

            }

            // Only the height is appended, so on success the caller receives the markup followed
            // by _178, with no early-date flag.
            sbf.append("_" + height);
        } catch (UserException e) {
            // Each handler logs and rethrows, as in getInvoicePrintMsg, so any exception discards
            // the buffer and reaches the caller unchanged.
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        } catch (SQLException e) {
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        } catch (Exception e) {
            logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
            throw e;
        }

        // Returned only when no exception occurred.
        return sbf.toString();

    }

}
