/*
 * Reissues a reported-lost or voided invoice as a PDF and records the reissue. execute looks up
 * the original invoice's mark record and rejects it unless its status allows a reissue. It then
 * stores the record's before-status as a request attribute, which generateDtoList reads later in
 * the same request, so that step must come first. generateDtoList gathers the checked rows from
 * parallel request arrays and totals the car/ship tax and late fees of the selected policies. It
 * writes the reissue through BLPrpJpayRefRec and returns a one-element list holding an
 * InvoicePrintDto. execute fills the GYNBInvoice.jasper template from that list and streams the
 * PDF bytes straight into the response.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.prpall.dbsvr.cb.DBPrpCcarshipTax;
import com.sylarix.prpall.schema.PrpCcarshipTaxSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.pub.Amount;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDcurrency;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.visa.dto.custom.InvoicePrintDto;
import com.sylarix.visa.dto.custom.RiskNameDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILossInvoicePrintFacade extends Action {
	private static final Log logger = LogFactory.getLog(UILossInvoicePrintFacade.class);

	JasperReport jasperReport;

	JasperRunManager jasperRunManager;

	JasperPrint jasperPrint[] = new JasperPrint[3];

	List jasperPrintList = new ArrayList();

	JRPdfExporter jRPdfExporter;

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws UserException,
			Exception {

		VsMarkDto vsMarkDto = new VsMarkDto();
		UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
		String preVisaSerialNo = httpServletRequest.getParameter("preVisaSerialNo");
		String VisaCode = httpServletRequest.getParameter("VisaCodeIndex");
		// Both the serial number and the type come from the request; a null result sends the user
		// to the "error" forward with the message attached as the Struts exception attribute.
		vsMarkDto = uiVsMarkAction.findByPrimaryKey(preVisaSerialNo,VisaCode);
		if (vsMarkDto == null) {
			httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
					new UserException(-98, -1200, "UILossInvoicePrintFacade","原发票号不存在,不能重开!请检查发票类型是否正确!"));
			return actionMapping.findForward("error");

		}else{
			String strVisaStatus = vsMarkDto.getVisaStatus();
			// Only statuses "07" and "06" get past this check, and "07" also needs flag "01"; any
			// other status throws UserException instead of forwarding.
			if(!strVisaStatus.equals("07") && !strVisaStatus.equals("06")){
				throw new UserException(-98, -1200, "UILossInvoicePrintFacade","原发票未挂失或作废,不能重开!");				
			}else if(strVisaStatus.equals("07") && !vsMarkDto.getFlag().equals("01")){
				throw new UserException(-98, -1200, "UILossInvoicePrintFacade","原发票挂失原因不是发票联遗失,不能重开!");
			}
			String strBeforeStatus = vsMarkDto.getBeforeStatus();
			// generateDtoList reads this attribute to pick the reissue call. "05" uses
			// rePayInvoice, "04" uses rePreInvoice, and any other value writes no reissue record.
			httpServletRequest.setAttribute("strBeforeStatus", strBeforeStatus);
			
		}
		String path = getServlet().getServletContext().getRealPath("/template/GYNBInvoice.jasper");
		String templatePath = getServlet().getServletContext().getRealPath("/template");


		// The trailing slash is added so the template can reach its subreports by joining
		// SUBREPORT_DIR and a file name.
		templatePath = templatePath + "/";

		HashMap emptyHashMap = new HashMap();
		emptyHashMap.put("SUBREPORT_DIR", templatePath);

		try {
			// The data source wraps the single DTO built by generateDtoList. That same call has
			// already written the reissue record before the report is filled.
			byte[] bytes = JasperRunManager.runReportToPdf(
					path, emptyHashMap,
					new JRBeanCollectionDataSource(generateDtoList(httpServletRequest)));

			// 设置生成contenttype和contentLength属性：
			httpServletResponse.setContentType("application/pdf");
			// The content type and length are set before the first write, because headers can no
			// longer change once the body starts.
			httpServletResponse.setContentLength(bytes.length);

			ServletOutputStream ouputStream;

			ouputStream = httpServletResponse.getOutputStream();
			ouputStream.write(bytes, 0, bytes.length);
			ouputStream.flush();
			ouputStream.close();
		} catch (JRException e) {
			// The JRException is logged and then rethrown, so the "success" forward is returned
			// only after the PDF bytes have been written.
			logger
					.error(
							"execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)",
							e);
			throw e;
		}

		return actionMapping.findForward("success");

	}

	/**
	 * Returns the directory of this class's .class file as a string without the URL scheme. For
	 * example, "file:/opt/app/classes/com/x/Foo.class" keeps the text after the first '/' and
	 * before the last '/', giving "opt/app/classes/com/x".
	 */
	public String getClassPath() {
		// get the classname in what the program is running
		String strClassName = getClass().getName();
		String strPackageName = "";
		if (getClass().getPackage() != null) {
			strPackageName = getClass().getPackage().getName();
		}
		String strClassFileName = "";
		if (!"".equals(strPackageName)) {
			// The package prefix and its dot are stripped to get the simple class name:
			// "com.x.Foo" with package "com.x" becomes "Foo".
			strClassFileName = strClassName.substring(
					strPackageName.length() + 1, strClassName.length());
		} else {
			strClassFileName = strClassName;
		}

		URL url = null;
		url = getClass().getResource(strClassFileName + ".class");
		String strURL = url.toString();
		strURL = strURL.substring(strURL.indexOf('/') + 1, strURL
				.lastIndexOf('/'));

		return strURL;

	}

	/**
	 * Reads the checkFlag, RiskCode, CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes
	 * arrays index by index. The CertiNo array sets the loop length, so each other array must be
	 * at least as long. Besides building the DTO, this method writes the reissue record.
	 */
	public List generateDtoList(HttpServletRequest request) throws UserException,
			Exception {
		RiskNameDto riskNameDto = null;
		List InvoicePrintDtoList = new ArrayList();
		List certiNoDtoList = new ArrayList();
		List certiNoListDtoList = new ArrayList();
		List riskNameDtoList = new ArrayList();

		ParamUtils paramUtils = new ParamUtils(request);
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		BLPrpDcurrency blPrpDcurrency = new BLPrpDcurrency();
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpDrisk blPrpDrisk = new BLPrpDrisk();

		String[] arrCheckFlag = paramUtils.getParameterValues("checkFlag");
		String[] arrRiskName = paramUtils.getParameterValues("RiskCode");
		String[] arrCertiType = paramUtils.getParameterValues("CertiType");
		String[] arrCertiNo = paramUtils.getParameterValues("CertiNo");
		String[] arrSerialNo = paramUtils.getParameterValues("SerialNo");
		String[] arrPayRefReason = paramUtils.getParameterValues("PayRefReason");
		String[] arrPayRefTimes = paramUtils.getParameterValues("PayRefTimes");
		String strVisaCode = paramUtils.getParameter("VisaCode");
		String payRefName = paramUtils.getParameter("PayRefName");
		String strRemark = paramUtils.getParameter("Remark");
		String strVisaSerialNo = paramUtils.getParameter("VisaSerialNo");
		String strCurrency = paramUtils.getParameter("Currency2");
		String strVisaName = paramUtils.getParameter("VisaName");
		String amount = paramUtils.getParameter("SumPayRefFee");
		String strVisaHandlerCode = paramUtils.getParameter("VisaHandlerCode");
		String strPayRefName = paramUtils.getParameter("PayRefName");

		String strVisaHanlerName = blPrpDuser.translateCode(paramUtils.getParameter("VisaHandlerCode"), true);
		String strCurrencyName = blPrpDcurrency.translateCode(strCurrency, true);
		String amountName = "";

		// SumPayRefFee must parse as a number. A negative amount is written as "负" followed by the
		// Chinese words for its absolute value, so "-120.50" becomes "负" plus the words for
		// 120.50.
		if (Double.parseDouble(amount) < 0)
			amountName = "负"
					+ Amount.toChineseMoney(-1.0 * Double.parseDouble(amount), strCurrency);
		else
			amountName = Amount.toChineseMoney(Double.parseDouble(amount),strCurrency);

		// This takes the first ten characters of the current time in yyyy-MM-dd form and rebuilds
		// them as year年month月day日.
		String[] tmpDate = DateTime.current().toString().substring(0, 10).split(
				"-");
		String invoiceDate = tmpDate[0] + "年" + tmpDate[1] + "月" + tmpDate[2] + "日";
		String payeeName = (String) request.getSession().getAttribute(
				"UserName");
		String strOperatorCode = (String) request.getSession().getAttribute(
				"UserCode");
		String strComCode = (String) request.getSession().getAttribute("ComCode");

		String strAddress = "";
		String strPhoneNo = "";
		String strComName = "";
		String strTaxNumber = "";
		blPrpDcompany.query("ComCode='" + strComCode + "'");
		// Only the first matching company row is used; if none matches, the address, phone, name
		// and tax number on the invoice stay empty.
		if (blPrpDcompany.getSize() > 0) {
			strAddress = blPrpDcompany.getArr(0).getAddressCName();
			strPhoneNo = blPrpDcompany.getArr(0).getServicePhone();
			strComName = blPrpDcompany.getArr(0).getComCName();
			strTaxNumber = blPrpDcompany.getArr(0).getTaxNumber();
		}

		ChgDate chgDate = new ChgDate();
		List CertiTypeList = new ArrayList();
		List CertiNoList = new ArrayList();
		List SerialNoList = new ArrayList();
		List PayRefReasonList = new ArrayList();
		List PayRefTimesList = new ArrayList();
		StringBuffer sbfCertiType = new StringBuffer();
		StringBuffer sbfCertiNo = new StringBuffer();
		StringBuffer sbfSerialNo = new StringBuffer();
		StringBuffer sbfPayRefTimes = new StringBuffer();
		StringBuffer sbfPayRefReason = new StringBuffer();
		List policyList = new ArrayList();
		List EndorseList = new ArrayList();
		String strPrintDate = chgDate.getCurrentTime("yyyy-MM-dd");
		for (int i = 0, n = arrCertiNo.length; i < n; i++) {
			// Only rows flagged "Y" are kept. Type "P" goes to the policy list and "E" to the
			// endorsement list, while all checked rows of any type are added to the comma-joined
			// strings.
			if (arrCheckFlag[i].equals("Y")) {
				if (arrCertiType[i].equals("P")) {
					policyList.add(arrCertiNo[i]);
				} else if (arrCertiType[i].equals("E")) {
					EndorseList.add(arrCertiNo[i]);
				}

				CertiTypeList.add(arrCertiType[i]);
				CertiNoList.add(arrCertiNo[i]);
				SerialNoList.add(arrSerialNo[i]);
				PayRefReasonList.add(arrPayRefReason[i]);
				PayRefTimesList.add(arrPayRefTimes[i]);
				sbfCertiType.append(arrCertiType[i]).append(",");
				sbfCertiNo.append(arrCertiNo[i]).append(",");
				sbfSerialNo.append(arrSerialNo[i]).append(",");
				sbfPayRefTimes.append(arrPayRefTimes[i]).append(",");
				sbfPayRefReason.append(arrPayRefReason[i]).append(",");
			}
		}
		// The trailing comma is dropped so that split(",") later yields exactly one element per
		// checked row. If no row is checked, split on the empty string gives a single empty
		// element.
		if(sbfCertiType.length()>0)
			sbfCertiType.deleteCharAt(sbfCertiType.length()-1);
		if(sbfCertiNo.length()>0)
			sbfCertiNo.deleteCharAt(sbfCertiNo.length()-1);
		if(sbfSerialNo.length()>0)
			sbfSerialNo.deleteCharAt(sbfSerialNo.length()-1);
		if(sbfPayRefTimes.length()>0)
			sbfPayRefTimes.deleteCharAt(sbfPayRefTimes.length()-1);
		if(sbfPayRefReason.length()>0)
			sbfPayRefReason.deleteCharAt(sbfPayRefReason.length()-1);
		// One schema carries the shared header fields for every row of the reissue. The operate
		// date and the print date are both today's date in yyyy-MM-dd form.
		PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
		prpJpayRefRecSchema.setOperateDate(strPrintDate);
		prpJpayRefRecSchema.setOperatorCode(strOperatorCode);
		prpJpayRefRecSchema.setOperateUnit(strComCode);
		prpJpayRefRecSchema.setCurrency2(strCurrency);
		prpJpayRefRecSchema.setPrinterCode(strOperatorCode);
		prpJpayRefRecSchema.setVisaCode(strVisaCode);
		prpJpayRefRecSchema.setVisaName(strVisaName);
		prpJpayRefRecSchema.setVisaSerialNo(strVisaSerialNo);
		prpJpayRefRecSchema.setPrintDate(strPrintDate);
		prpJpayRefRecSchema.setVisaHandler(strVisaHandlerCode);
		prpJpayRefRecSchema.setPayRefName(strPayRefName);
		prpJpayRefRecSchema.setRemark(strRemark);

		DBPrpCcarshipTax dbPrpCcarshipTax = new DBPrpCcarshipTax();
		DecimalFormat decimalFormat = new DecimalFormat("###0.00");

		String policyno = "";
		String policynoEs = "";
		double sumTaxactual = 0, sumLateFee = 0, sumAmount = 0;
		String sumAmountName = "";
		for (int i = 0; i < policyList.size(); i++) {
			policyno = (String) policyList.get(i);
			// 单引号转义，防止拼接SQL时被注入
			policynoEs = policynoEs + "'" + policyno.replace("'", "''") + "',";
		}
		// Tax rows are queried only when at least one policy was checked. Each row adds TaxActual
		// plus PreviousPay to the tax total and LateFee to the late-fee total: 300, 60 and 12 give
		// 360 and 12.
		if (policynoEs.length() > 0) {
			Vector vector = dbPrpCcarshipTax.findByConditions("select * from prpccarshiptax p where p.policyno in("
									+ policynoEs.substring(0, policynoEs.length() - 1) + ")");
			// 统计这多张单子的车船使用税,滞纳金金额
			for (int i = 0; i < vector.size(); i++) {
				sumTaxactual = sumTaxactual
						+ Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getTaxActual())
						+ Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getPreviousPay());
				sumLateFee = sumLateFee
						+ Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getLateFee());

			}
		}
		// The grand total adds the two tax sums to SumPayRefFee: 360 + 12 + 1000 = 1372. A
		// negative total gets the "负" prefix in front of the words for its absolute value.
		sumAmount = sumTaxactual + sumLateFee + Double.parseDouble(amount);
		if (sumAmount < 0) {
			sumAmountName = "负";
		}

		sumAmountName = sumAmountName + Amount.toChineseMoney(Math.abs(sumAmount),strCurrency);
		// Only the first RiskCode is translated, so the array must have at least one element; the
		// same name fills both the risk list and RiskCName.
		String strRiskName = blPrpDrisk.translateCode(arrRiskName[0], true);
		riskNameDto = new RiskNameDto();
		riskNameDto.setRiskName(strRiskName);
		riskNameDtoList.add(riskNameDto);

		String preVisaSerialNo = request.getParameter("preVisaSerialNo");
		String strBeforeStatus = (String) request.getAttribute("strBeforeStatus");
		// The before-status stored by execute decides which reissue call runs. The "04" path also
		// passes the original invoice's serial number.
		if ("05".equals(strBeforeStatus))
			blPrpJpayRefRec.rePayInvoice(sbfCertiType.toString().split(","),
					sbfCertiNo.toString().split(","), sbfSerialNo
							.toString().split(","), sbfPayRefReason
							.toString().split(","), sbfPayRefTimes
							.toString().split(","), prpJpayRefRecSchema);
		else if ("04".equals(strBeforeStatus))
			blPrpJpayRefRec.rePreInvoice(sbfCertiType.toString().split(","),
					sbfCertiNo.toString().split(","), sbfSerialNo
							.toString().split(","), sbfPayRefReason
							.toString().split(","), sbfPayRefTimes
							.toString().split(","), prpJpayRefRecSchema,preVisaSerialNo);

		InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
		invoicePrintDto.setAmount("￥" + Amount.toAccount(amount));
		invoicePrintDto.setCertiNo(certiNoDtoList);
		invoicePrintDto.setCertiNoList(certiNoListDtoList);
		invoicePrintDto.setRiskName(riskNameDtoList);
		invoicePrintDto.setRiskCName(((RiskNameDto) riskNameDtoList.get(0)).getRiskName());
		invoicePrintDto.setAmountName(amountName);
		invoicePrintDto.setCurrency(strCurrency);
		invoicePrintDto.setCurrencyName(strCurrencyName);
		invoicePrintDto.setInvoiceDate(invoiceDate);
		invoicePrintDto.setPayeeName(payeeName);
		invoicePrintDto.setPayRefName(payRefName);
		invoicePrintDto.setVisaHanlerName(strVisaHanlerName);

		String policyNo = "";
		String endorseNo = "";

		int policyCount = 0, endorseCount = 0;
		// Builds the display text for policy and endorsement numbers. The first number is kept,
		// the second goes on a new line, the third adds "..." and any later ones add nothing, so
		// P1,P2,P3,P4 gives "P1\nP2...".
		for (int i = 0; i < arrCertiNo.length; i++) {
			if (arrCheckFlag[i].equals("Y") && arrCertiType[i].equals("P")) {
				if (policyCount == 0) {
					policyNo = policyNo + arrCertiNo[i];
				}
				if (policyCount == 1) {
					policyNo = policyNo + "\n" + arrCertiNo[i];
				}
				if (policyCount == 2) {
					policyNo = policyNo + "...";
				}
				policyCount++;
			} else if (arrCheckFlag[i].equals("Y") && arrCertiType[i].equals("E")) {
				if (endorseCount == 0) {
					endorseNo = endorseNo + arrCertiNo[i];
				}
				if (endorseCount == 1) {
					endorseNo = endorseNo + "\n" + arrCertiNo[i];
				}
				if (endorseCount == 2) {
					endorseNo = endorseNo + "...";
				}
				endorseCount++;
			}
		}

		invoicePrintDto.setPolicyNo(policyNo);
		invoicePrintDto.setEndorseNo(endorseNo);
		invoicePrintDto.setAddress(strAddress);
		invoicePrintDto.setPhoneNo(strPhoneNo);
		invoicePrintDto.setComName(strComName);
		invoicePrintDto.setTaxNumber(strTaxNumber);
		invoicePrintDto.setRemark(strRemark);
		// The invoice number shown is the visa code, four spaces, and then the serial number.
		invoicePrintDto.setInvoiceNumber(prpJpayRefRecSchema.getVisaCode()+ "    " + prpJpayRefRecSchema.getVisaSerialNo());

		// The "###0.00" format always gives two decimals, so 1372 becomes "1372.00" before
		// toAccount formats it for display.
		invoicePrintDto.setVehicleTax("￥"+ Amount.toAccount(decimalFormat.format(sumTaxactual)));
		invoicePrintDto.setZhiNaJin("￥"+ Amount.toAccount(decimalFormat.format(sumLateFee)));
		invoicePrintDto.setSumAmount("￥"+ Amount.toAccount(decimalFormat.format(sumAmount)));
		invoicePrintDto.setSumAmountName(sumAmountName);
		InvoicePrintDtoList.add(invoicePrintDto);
		return InvoicePrintDtoList;

	}

}
