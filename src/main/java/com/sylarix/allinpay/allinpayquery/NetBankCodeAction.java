/*
 * Struts action that queries bank codes for a unit through TranxServiceImpl.netBankReq and streams
 * the result to the browser as an Excel attachment instead of forwarding. The request serial is
 * generated from the merchant ID configured for the unit under "<unit>.allinpay.merchantId". A
 * header row is written at row 0, and each NBankDetail fills the next row in list order. Any
 * failure is printed and rethrown as a RuntimeException.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.netbankcode.NBankDetail;
import com.sylarix.allinpay.dto.netbankcode.NBankReq;
import com.sylarix.allinpay.dto.netbankcode.NBankSum;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.sff.blsvr.BLPrpJthirdPayGenTradeNo;
import com.sylarix.sysframework.office.excel.ExcelFile;
import com.sylarix.sysframework.office.excel.ExcelSheetOperator;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NetBankCodeAction extends Action{

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String strPayRefUnit = request.getParameter("strPayRefUnit");
		String bankCode = request.getParameter("bankCode");
		NBankReq nBankReq = new NBankReq();
		NBankSum nBankSum = new NBankSum();
		nBankReq.setBankCode(bankCode);
		nBankReq.setComCode(strPayRefUnit);
		nBankReq.setReqSN(new BLPrpJthirdPayGenTradeNo().getQueryReqSN(Config.getInstance().getProperties().getProperty(strPayRefUnit + ".allinpay.merchantId")));
		
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		try {
			nBankSum = tranxServiceImpl.netBankReq(nBankReq);
			NBankDetail nBankDetail = null;
			List listDate = null;
			
			ExcelFile excelFile = new ExcelFile();
			excelFile.init();
			ExcelSheetOperator operator = excelFile
					.getSheetOperator("sheet1");
			// Counts data rows and starts at 1 because row 0 holds the header. It advances once
			// per detail, so three details fill rows 1 to 3.
			int j = 1;
			List colunmName = new ArrayList();
			colunmName.add("序号");
			colunmName.add("行别代码");
			colunmName.add("支付行号");
			colunmName.add("开户行行号");
			colunmName.add("开户行名称");
		
			operator
					.setRowData(0, (short) 0, colunmName);
			
			List list = nBankSum.getnBankDetailList();
			for (Iterator i = list.iterator(); i.hasNext();) {
				nBankDetail = (NBankDetail) i.next();
				listDate = new ArrayList();
				// Values are added in the same order as the five header columns above. An empty
				// detail list yields a sheet with only the header row.
				listDate.add(nBankDetail.getNumber());
				listDate.add(nBankDetail.getBankClassCode());
				listDate.add(nBankDetail.getBankBranch());
				listDate.add(nBankDetail.getBankBranchCode());
				listDate.add(nBankDetail.getRegional());
				operator.setRowData(j++, (short) 0, listDate);
			}
			// Content type and the attachment header are set before the output stream is taken and
			// the file is written, so they go out ahead of the body.
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-disposition",
					"attachment; filename=result.xls");
			OutputStream out = response.getOutputStream();
			excelFile.export(out);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// Returning null tells Struts not to forward, since the response body already holds the
		// spreadsheet.
		return null;
	}

}
