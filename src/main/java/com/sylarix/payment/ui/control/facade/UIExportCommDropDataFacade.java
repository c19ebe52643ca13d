/*
 * Builds an Excel workbook of commission settlement sheets, one per list number posted in the
 * request, and streams it as a download. For each list it loads payment detail rows by
 * VisaSerialNo and writes title, header, detail, total and signature rows with jxl. Certificate
 * number, insured name and the two fee amounts come from the query. Pay times, currency, premium
 * change, rate and handler come from parallel request arrays read through one running index across
 * all lists. Per-list totals, tax and preparer values are read by the list index. The workbook is
 * written once after all sheets are built and then closed along with the stream.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.utility.string.Money;
import com.sylarix.utility.string.Str;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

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

public class UIExportCommDropDataFacade extends Action {

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String[] comName = request.getParameterValues("comName");
		String[] listNo = request.getParameterValues("listNo");
		request.getParameter("Currency");
		request.getParameterValues("businessNo");
		request.getParameterValues("insuredName");
		String[] payTimes = request.getParameterValues("payTimes");
		String[] Currency1 = request.getParameterValues("Currency1");
		request.getParameterValues("planFee");
		request.getParameterValues("payFee");
		String[] chgAmount = request.getParameterValues("chgAmount");
		String[] feeRate = request.getParameterValues("rate");
		String[] handleName = request.getParameterValues("handleName");
		String[] sumplanfee = request.getParameterValues("sumplanfee");
		String[] sumfee = request.getParameterValues("sumfee");
		String[] sumAmount = request.getParameterValues("sumAmount");
		String[] makeDan = request.getParameterValues("makeDan");
		String[] dblTaxFee = request.getParameterValues("dblTaxFee");
		// The timestamp makes names differ per second; the GBK bytes are re-read as ISO-8859-1 so
		// each GBK byte becomes one header character.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = sdf.format(new Date());
		String strFileName = "手续费结算单" + timeStamp;
		response.setContentType("application/msexcel");
		response.setHeader("Content-Disposition",
				"attachment;filename="
						+ new String(strFileName.getBytes("GBK"), "ISO-8859-1")
						+ ".xls");
		OutputStream os = response.getOutputStream();
		WritableWorkbook book = null;
		try {
		book = Workbook.createWorkbook(os);
		// running index into the per-row parameter arrays, shared across all lists
		int payIndex=0;
		// Row arrays must be posted in the order the queries return rows: with 3 rows for the
		// first list and 2 for the second, the first sheet reads indices 0 to 2 and the second 3
		// and 4. Each per-list array must hold at least listNo.length entries.
		for(int index=0;index<listNo.length;index++){
			
				BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			
					// Rows come back sorted by risk code, company code and descending pay number,
					// and that order decides which posted row values pair with which certificate.
					blPrpJpayRefRec.query(" VisaSerialNo = '" + listNo[index].replace("'", "''") + "'"+"ORDER BY  RiskCode,ComCode,PayNo DESC");
			
			strFileName=listNo[index];
			// Inserting at position 0 pushes earlier sheets to the right, so the finished workbook
			// shows the last list first; the list number also serves as the sheet name.
			WritableSheet sheet = book.createSheet(strFileName, 0);
			
			// 字体
			WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"),
					11, WritableFont.BOLD);
			// 单元格
			WritableCellFormat format1 = new WritableCellFormat(font1);
			// Five formats are built for each sheet, all in the same 11-point font: format1 bold
			// and centered without border for the title, format2 centered and bordered with wrap
			// for headers and totals, format0 left without border for info and signature lines,
			// format3 left and bordered for text cells, format4 right and bordered for amounts.
			format1.setAlignment(Alignment.CENTRE);
			format1.setVerticalAlignment(VerticalAlignment.CENTRE);
			format1.setWrap(false);
			format1.setLocked(true);
			
			format1.setBackground(Colour.WHITE);
			//字体
			WritableFont font2 = new WritableFont(WritableFont.createFont("宋体"),
					11, WritableFont.NO_BOLD);
			// 单元格
			WritableCellFormat format2 = new WritableCellFormat(font2);
			format2.setAlignment(Alignment.CENTRE);
			format2.setVerticalAlignment(VerticalAlignment.CENTRE);
			format2.setWrap(true);	
			format2.setLocked(false);
			format2.setBorder(Border.ALL, BorderLineStyle.THIN);
			format2.setBackground(Colour.WHITE);
			//字体
			WritableFont font0 = new WritableFont(WritableFont.createFont("宋体"),
					11, WritableFont.NO_BOLD);
			// 单元格
			WritableCellFormat format0 = new WritableCellFormat(font0);
			format0.setAlignment(Alignment.LEFT);
			format0.setVerticalAlignment(VerticalAlignment.CENTRE);
			format0.setWrap(false);	
			format0.setLocked(false);
			format0.setBackground(Colour.WHITE);
			//字体
			WritableFont font3 = new WritableFont(WritableFont.createFont("宋体"),
					11, WritableFont.NO_BOLD);
			// 单元格
			WritableCellFormat format3 = new WritableCellFormat(font3);
			format3.setAlignment(Alignment.LEFT);
			format3.setVerticalAlignment(VerticalAlignment.CENTRE);
			format3.setWrap(false);
			format3.setLocked(false);
			format3.setBorder(Border.ALL, BorderLineStyle.THIN);
			format3.setBackground(Colour.WHITE);
			//字体
			WritableFont font4 = new WritableFont(WritableFont.createFont("宋体"),
					11, WritableFont.NO_BOLD);
			// 单元格
			WritableCellFormat format4 = new WritableCellFormat(font4);
			format4.setAlignment(Alignment.RIGHT);
			format4.setVerticalAlignment(VerticalAlignment.CENTRE);
			format4.setWrap(false);	
			format4.setLocked(false);
			format4.setBorder(Border.ALL, BorderLineStyle.THIN);
			format4.setBackground(Colour.WHITE);
			
			// Column 0 keeps its default width and stays empty; content spans columns 1 to 10,
			// matching the ten header cells.
			sheet.setColumnView(1, 30);
			sheet.setColumnView(2, 30);
			sheet.setColumnView(3, 5);
			sheet.setColumnView(4, 5);
			sheet.setColumnView(5, 13);
			sheet.setColumnView(6, 13);
			sheet.setColumnView(7, 13);
			sheet.setColumnView(8, 8);
			sheet.setColumnView(9, 10);
			sheet.setColumnView(10, 5);
			
			
			// Row 1 holds the title across all ten columns, rows 2 and 3 hold unit, date, list
			// number and currency in two merged halves (columns 1-6 and 7-10), row 4 the headers,
			// and detail rows start at row 5.
			sheet.mergeCells(1, 1, 10, 1);
			Label label_str = new Label(1, 1, "示例单位手续费结算单", format1);
			sheet.addCell(label_str);
			
			Label labelTitleA = new Label(1, 4, "保/批单号", format2);
			Label labelTitleB = new Label(2, 4, "被保险人", format2);
			Label labelTitleC = new Label(3, 4, "交费期数", format2);
			Label labelTitleD = new Label(4, 4, "保单币种", format2);
			Label labelTitleE = new Label(5, 4, "应付手续费", format2);
			Label labelTitleF = new Label(6, 4, "本次实付手续费", format2);
			Label labelTitleG = new Label(7, 4, "保费/保费变化量", format2);
			Label labelTitleH = new Label(8, 4, "手续费比例（％）", format2);
			Label labelTitleI = new Label(9, 4, "业务员", format2);
			Label labelTitleJ = new Label(10, 4, "备注", format2);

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
			sheet.mergeCells(1, 2, 6, 2);
			sheet.mergeCells(1, 3, 6, 3);
			sheet.mergeCells(7, 2, 10, 2);
			sheet.mergeCells(7, 3, 10, 3);
			sheet.addCell(new Label(1, 2, "单位名称：" +comName[index] + "",format0));
			sheet.addCell(new Label(1, 3, "导出日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), format0));
			sheet.addCell(new Label(7, 2, "清单编号：" + listNo[index]  + "",format0));
			// The payment currency is printed as CNY whatever currency values were posted.
			sheet.addCell(new Label(7, 3, "支付币种：CNY",format0));
			// j ends as the number of detail rows, placing the total row directly under them: with
			// 3 rows, details fill rows 5 to 7 and the total lands on row 8; with no rows, the
			// total sits on row 5.
			int j = 0;
			for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
				Label labelValueA = new Label(1, i+5, Str.rightTrim(blPrpJpayRefRec.getArr(i).getCertiNo()), format3);
			    Label labelValueB = new Label(2, i+5, Str.rightTrim(blPrpJpayRefRec.getArr(i).getInsuredName()), format3);
			    Label labelValueC = new Label(3, i+5, Str.rightTrim(payTimes[payIndex]), format3);
			    Label labelValueD = new Label(4, i+5, Str.rightTrim(Currency1[payIndex]), format3);
				// Payable and paid commission are formatted from the query values through
				// Money.toAccount, while the premium change, rate and handler cells show the
				// posted strings as sent.
				Label labelValueE = new Label(5, i+5, Str.rightTrim(new Money().toAccount(blPrpJpayRefRec.getArr(i).getPlanFee())), format4);
				Label labelValueF = new Label(6, i+5, Str.rightTrim(new Money().toAccount(blPrpJpayRefRec.getArr(i).getPayRefFee())), format4);
				Label labelValueG = new Label(7, i+5, Str.rightTrim(chgAmount[payIndex]), format4);
				Label labelValueH = new Label(8, i+5, Str.rightTrim(feeRate[payIndex]), format3);
				Label labelValueI = new Label(9, i+5, Str.rightTrim(handleName[payIndex]), format3);
				Label labelValueJ = new Label(10, i+5, "", format3);			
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
							j=i+1;
							// payIndex advances once per detail row and is never reset, which is
							// what gives each sheet its own slice of the row arrays.
							payIndex++;		 
			}
			Label labelValueA = new Label(1, j+5, Str.rightTrim("合计"), format2);
			Label labelValueB = new Label(2, j+5, Str.rightTrim(""), format2);
			Label labelValueC = new Label(3, j+5, Str.rightTrim(""), format2);
			Label labelValueD = new Label(4, j+5, Str.rightTrim(""), format2);
			// Totals are not summed here; they are the posted per-list strings for this list.
			Label labelValueE = new Label(5, j+5, Str.rightTrim(sumplanfee[index]), format4);
			Label labelValueF = new Label(6, j+5, Str.rightTrim(sumfee[index]), format4);
			Label labelValueG = new Label(7, j+5, Str.rightTrim(sumAmount[index]), format4);
			Label labelValueH = new Label(8, j+5, Str.rightTrim(""), format2);
			Label labelValueI = new Label(9, j+5, Str.rightTrim(""), format2);
			Label labelValueJ = new Label(10, j+5, "", format2);			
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
			
			// The test is a string comparison, so only the exact text 0.0 skips the tax row; a
			// value such as 0 or 0.00 still prints it.
			if(!dblTaxFee[index].equals("0.0"))
			{
				// Each sheet uses the taxfee value at its own list index.
				String[] taxfee = request.getParameterValues("taxfee");
				// The tax amount sits under the paid-commission column on row j+6, which pushes
				// the signature line down to row j+7.
				Label labelValue1AQ = new Label(1, j+6, Str.rightTrim("代扣税金："), format2);
				Label labelValue1BQ = new Label(2, j+6, Str.rightTrim(""), format2);
				Label labelValue1CQ = new Label(3, j+6, Str.rightTrim(""), format2);
				Label labelValue1DQ = new Label(4, j+6, Str.rightTrim(""), format2);
				Label labelValue1EQ = new Label(5, j+6, Str.rightTrim(""), format4);
				Label labelValue1FQ = new Label(6, j+6, Str.rightTrim(taxfee[index]), format4);
				Label labelValue1GQ = new Label(7, j+6, Str.rightTrim(""), format4);
				Label labelValue1HQ = new Label(8, j+6, Str.rightTrim(""), format2);
				Label labelValue1IQ = new Label(9, j+6, Str.rightTrim(""), format2);
				Label labelValue1JQ = new Label(10, j+6, "", format2);			
						 	sheet.addCell(labelValue1AQ);
							sheet.addCell(labelValue1BQ);
							sheet.addCell(labelValue1CQ);
							sheet.addCell(labelValue1DQ);
							sheet.addCell(labelValue1EQ);
							sheet.addCell(labelValue1FQ);
							sheet.addCell(labelValue1GQ);
							sheet.addCell(labelValue1HQ);
							sheet.addCell(labelValue1IQ);
							sheet.addCell(labelValue1JQ);
				sheet.mergeCells(9, j+6, 10, j+6);
				sheet.mergeCells(3, j+7, 6, j+7);
				sheet.mergeCells(7, j+7, 10, j+7);
				sheet.addCell(new Label(1, j+7,"经理：",format0));
				sheet.addCell(new Label(2, j+7,"复核：",format0));
				sheet.addCell(new Label(3, j+7,"业务经办：",format0));	
				sheet.addCell(new Label(7, j+7,"制单："+makeDan[index],format0));
			}
			else
			{
				// Without tax, the signature line takes row j+6, with the business-handler label
				// spanning columns 3-6 and the preparer name spanning columns 7-10.
				sheet.mergeCells(3, j+6, 6, j+6);
				sheet.mergeCells(7, j+6, 10, j+6);
				sheet.addCell(new Label(1, j+6,"经理：",format0));
				sheet.addCell(new Label(2, j+6,"复核：",format0));
				sheet.addCell(new Label(3, j+6,"业务经办：",format0));	
				sheet.addCell(new Label(7, j+6,"制单："+makeDan[index],format0));
			}
			
		}

		// Nothing reaches the stream until this single write, after every sheet exists.
		book.write();
		} finally {
			// The nested finally closes the output stream even when closing the workbook throws.
			try {
				if (book != null)
					book.close();
			} finally {
				if (os != null)
					os.close();
			}
		}
		// Returning null tells Struts the response has already been written, so no forward is
		// followed.
		return null;
	}
	
}
