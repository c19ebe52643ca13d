/*
 * Builds and streams a PDF premium invoice for the insurance certificates ticked on a form, and
 * records each issued invoice against its payment rows. execute first refuses to print if any
 * ticked policy still has unpaid farmer self-paid premium. When flag=1 it also validates the
 * original invoice through getBeforeStatus, and generatGYDBDtoList reads that status back.
 * generatGYDBDtoList reads parallel per-row request arrays, totals car/ship tax and late fees from
 * two tax tables, records the invoice and returns the beans that the Jasper template turns into
 * pages. InvoiceType 1 prints one merged invoice, 2 prints one invoice per ticked row, and 3
 * reissues a merged invoice.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.payment.bl.facade.BLPrpJplanFeeFacade;
import com.sylarix.prpall.dbsvr.cb.DBPrpCcarshipTax;
import com.sylarix.prpall.dbsvr.pg.DBPrpPcarshipTax;
import com.sylarix.prpall.schema.PrpCcarshipTaxSchema;
import com.sylarix.prpall.schema.PrpPcarshipTaxSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.pub.Amount;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDcurrency;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.dto.custom.CertiNoDto;
import com.sylarix.visa.dto.custom.CertiNoListDto;
import com.sylarix.visa.dto.custom.InvoicePrintDto;
import com.sylarix.visa.dto.custom.RiskNameDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

public class UIPremiumInvoicePrintFacade extends Action {
	private static final Log logger = LogFactory.getLog(UIPremiumInvoicePrintFacade.class);
	JasperReport jasperReport;

	JasperRunManager jasperRunManager;

	JasperPrint[] jasperPrint = new JasperPrint[3];

	List jasperPrintList = new ArrayList();

	JRPdfExporter jRPdfExporter;

	/**
	 * Writes the PDF straight to the response and returns null, so Struts performs no forward
	 * afterwards. The steps run in a fixed order: payment check, original-invoice check, then
	 * building the data (which writes invoice records), and rendering comes last.
	 */
	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws UserException,
			JRException, Exception {

		// 校验政策性保单农民自缴保费是否全额收取
		String[] arrStrCertiNoS=httpServletRequest.getParameterValues("check");
		BLPrpJplanFeeFacade blPrpJplanFeeFacade=new BLPrpJplanFeeFacade();
		String strCertiNoNoPay="";
		// An empty result means every ticked certificate passed. Any other value is a list of
		// offending numbers, and the request stops here before anything is recorded or printed.
		strCertiNoNoPay=blPrpJplanFeeFacade.approveAllPayOfPeasant(arrStrCertiNoS);
		if(!"".equals(strCertiNoNoPay)){
			String errorMessage="政策性保单："+strCertiNoNoPay+"农民自缴保费没有全额收取，不能打印发票！";
			throw new UserException(-98, -1200, "UIPremiumInvoicePrintFacade", errorMessage);
		}


		// flag=1 时为重开发票，需先校验原发票并获取其前一状态
		String flag = httpServletRequest.getParameter("flag");
		// This must run before generatGYDBDtoList, because invoice type 3 reads the request
		// attribute "strBeforeStatus" that it sets. It throws a UserException when the original
		// invoice cannot be reissued.
		if ("1".equals(flag)) {
			getBeforeStatus(httpServletRequest);
		}
		List InvoicePrintDtoList;
		String path = this.getServlet().getServletContext().getRealPath(
				"/template/GYNBInvoice.jasper");
		String path2 = this.getServlet().getServletContext().getRealPath(
				"/template");
		// SUBREPORT_DIR is passed to the report with a trailing "/", so a subreport file name can
		// be appended to it directly.
		path2 = path2 + "/";
		HashMap parameters = new HashMap();
		parameters.put("SUBREPORT_DIR", path2);
		// This call already records the invoices in the database (payInvoice, rePayInvoice,
		// rePreInvoice and updateVsCallBack) before any PDF bytes are produced.
		InvoicePrintDtoList = generatGYDBDtoList(httpServletRequest);
		// Each InvoicePrintDto in the list becomes one data row for the compiled template. The
		// whole PDF is returned as one byte array held in memory.
		byte pdf[] = JasperRunManager.runReportToPdf(path, parameters,
				new JRBeanCollectionDataSource(InvoicePrintDtoList));
		httpServletResponse.setContentType("application/pdf");
		// The length comes from the finished byte array, so the header matches exactly what is
		// written next.
		httpServletResponse.setContentLength(pdf.length);
		ServletOutputStream ouputStream = httpServletResponse.getOutputStream();
		ouputStream.write(pdf, 0, pdf.length);
		ouputStream.flush();
		ouputStream.close();
		return null;
	}

	/**
	 * Returns the directory that holds this class file, taken from its resource URL. For example,
	 * "file:/app/classes/pkg/UIPremiumInvoicePrintFacade.class" becomes "app/classes/pkg": the
	 * text up to and including the first '/' is cut, and so is everything from the last '/'.
	 */
	public String getClassPath() {
		String strClassName = this.getClass().getName();
		String strPackageName = "";
		if (this.getClass().getPackage() != null) {
			strPackageName = this.getClass().getPackage().getName();
		}
		String strClassFileName = "";
		if (!"".equals(strPackageName)) {
			// Strips the package name and its dot to get the simple file name that getResource
			// resolves relative to this class. A class in the default package keeps its full name.
			strClassFileName = strClassName.substring(
					strPackageName.length() + 1, strClassName.length());
		} else {
			strClassFileName = strClassName;
		}

		URL url = null;
		url = this.getClass().getResource(strClassFileName + ".class");
		String strURL = url.toString();
		strURL = strURL.substring(strURL.indexOf('/') + 1, strURL
				.lastIndexOf('/'));
		return strURL;
	}

	/**
	 * Turns the posted form into invoice beans and records the invoice as a side effect. Per-row
	 * fields arrive as parallel arrays indexed by the same row i, and a row counts only when
	 * checkFlag[i] is "Y". The list holds one bean for types 1 and 3, one per ticked row for type
	 * 2, and is empty for any other type.
	 */
	public List generatGYDBDtoList(HttpServletRequest request)
			throws UserException, Exception {
		RiskNameDto riskNameDto = null;

		List InvoicePrintDtoList = new ArrayList();
		List certiNoDtoList = new ArrayList();
		List certiNoListDtoList = new ArrayList();
		List riskNameDtoList = new ArrayList();
		ParamUtils paramUtils = new ParamUtils(request);

		BLPrpDuser blPrpDuser = new BLPrpDuser();
		BLPrpDcurrency blPrpDcurrency = new BLPrpDcurrency();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		BLPrpDrisk blPrpDrisk = new BLPrpDrisk();

		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();

		String amountName = "";
		String payeeName = "";
		String strAddress = "";
		String strPhoneNo = "";
		String strComName = "";
		String strTaxNumber = "";
		String invoiceDate = "";
		String invoiceType = "";
		String amount = "";

		// 1获取保单交费信息
		String[] arrCheckFlag = paramUtils.getParameterValues("checkFlag");
		String[] arrRiskName = paramUtils.getParameterValues("RiskCode");
		String[] arrPayrefFee = paramUtils.getParameterValues("PayRefFee");
		String[] arrCertiType = paramUtils.getParameterValues("CertiType");
		String[] arrCertiNo = paramUtils.getParameterValues("CertiNo");
		String[] arrSerialNo = paramUtils.getParameterValues("SerialNo");
		String[] arrPayRefReason = paramUtils.getParameterValues("PayRefReason");
		String[] arrPayRefTimes = paramUtils.getParameterValues("PayRefTimes");
		String[] arrInvoiceNo = paramUtils.getParameterValues("InvoiceNo");
		String[] arrAppliName = paramUtils.getParameterValues("AppliName");
		String strVisaCode = paramUtils.getParameter("VisaCode");
		String strLost = paramUtils.getParameter("lost");
		String strRemark = "";

		invoiceType = paramUtils.getParameter("InvoiceType");
		String payRefName = paramUtils.getParameter("PayRefName");
		strRemark = paramUtils.getParameter("Remark");
		String strVisaSerialNo = paramUtils.getParameter("VisaSerialNo");
		String strCurrency = paramUtils.getParameter("Currency");
		String strVisaName = paramUtils.getParameter("VisaName");
		// Thousands separators are removed so Double.parseDouble accepts the total, for example
		// "1,234.50" becomes "1234.50".
		amount = paramUtils.getParameter("SumPayRefFee").replaceAll(",", "");
		String strVisaHandlerCode = paramUtils.getParameter("VisaHandlerCode");
		String strPayRefName = paramUtils.getParameter("PayRefName");
		String[] arrCurrency1 = paramUtils.getParameterValues("Currency1");
		String[] arrCurrency2 = paramUtils.getParameterValues("Currency2");
		String[] arrPlanFee = paramUtils.getParameterValues("PlanFee");
		// 2获取经办人名称
		String strVisaHanlerName = blPrpDuser.translateCode(paramUtils
				.getParameter("VisaHandlerCode"), true);
		// 3获取币别
		String strCurrencyName = blPrpDcurrency.translateCode(strCurrency,
				true);

		String strKpType = request.getParameter("kpType");

		// 4发票金额中文金额
		if (Double.parseDouble(amount) < 0) {
			amountName = "负";
		}
		amountName = amountName
				+ Amount.toChineseMoney(Math
						.abs(Double.parseDouble(amount)), strCurrency);

		// 5获取当前系统时间,作为发票打印时间
		String[] tmpDate = DateTime.current().toString().substring(0, 10).split(
				"-");
		invoiceDate = tmpDate[0] + "年" + tmpDate[1] + "月" + tmpDate[2] + "日";
		// 6获取发票签发人
		payeeName = (String) request.getSession().getAttribute("UserName");
		String strOperatorCode = (String) request.getSession().getAttribute(
				"UserCode");

		String strComCode = (String) request.getSession().getAttribute(
				"ComCode");

		//险种代码
		String riskCName=request.getParameter("printRiskCode");
		//保单号/批单号
		String strPolicyNo = "";
		String strEndorseNo = "";

		// When no company row matches, the address, phone, company name and tax number stay "" and
		// the header prints blank.
		blPrpDcompany.query("ComCode='" + strComCode + "'");
		if (blPrpDcompany.getSize() > 0) {
			// 页眉打印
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

		List riskList = new ArrayList();
		List policyList = new ArrayList();
		List EndorseList = new ArrayList();

		// 系统日期
		String strPrintDate = chgDate.getCurrentTime("yyyy-MM-dd");
		StringBuffer sbfCertiType = new StringBuffer();
		StringBuffer sbfCertiNo = new StringBuffer();
		StringBuffer sbfSerialNo = new StringBuffer();
		StringBuffer sbfPayRefTimes = new StringBuffer();
		StringBuffer sbfPayRefReason = new StringBuffer();

		// Collects the rows to record. Every ticked row is split by type into policyList (P) or
		// EndorseList (E) and appended to the five comma-joined strings. A row with reason T60 and
		// type E is also collected when it is not ticked, as long as its number is not already in
		// EndorseList. That check also stops a ticked T60 endorsement from being added twice.
		for (int i = 0; i < arrCertiNo.length; i++) {
			if (arrCheckFlag[i].equals("Y")) {// 选中

				// 保单保批单分离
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
			if ("T60".equals(arrPayRefReason[i])) {
				if ("E".equals(arrCertiType[i])
						&& !EndorseList.contains(arrCertiNo[i])) {
					// 保单保批单分离
					EndorseList.add(arrCertiNo[i]);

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
		}
		// Drops the trailing comma. When no row was collected the strings stay empty, and the
		// later split(",") gives a one-element array holding "".
		if (sbfCertiType.length() > 0) {
			sbfCertiType.deleteCharAt(sbfCertiType.length() - 1);
		}
		if (sbfCertiNo.length() > 0) {
			sbfCertiNo.deleteCharAt(sbfCertiNo.length() - 1);
		}
		if (sbfSerialNo.length() > 0) {
			sbfSerialNo.deleteCharAt(sbfSerialNo.length() - 1);
		}
		if (sbfPayRefTimes.length() > 0) {
			sbfPayRefTimes.deleteCharAt(sbfPayRefTimes.length() - 1);
		}
		if (sbfPayRefReason.length() > 0) {
			sbfPayRefReason.deleteCharAt(sbfPayRefReason.length() - 1);
		}

		// listCertiNo sorts the list it is given in place. From here on, policyList and
		// EndorseList are in sorted order, so policyList.get(0) used for the "等" text later is the
		// smallest number.
		strPolicyNo = listCertiNo(policyList, "P");
		strEndorseNo = listCertiNo(EndorseList, "E");

		// 发票实体
		PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
		// 发票录入日期
		prpJpayRefRecSchema.setOperateDate(strPrintDate);
		// 发票录入员
		prpJpayRefRecSchema.setOperatorCode(strOperatorCode);
		// 发票打印员
		prpJpayRefRecSchema.setPrinterCode(strOperatorCode);
		// 机构
		prpJpayRefRecSchema.setOperateUnit(strComCode);
		// 币别
		prpJpayRefRecSchema.setCurrency2(strCurrency);
		// 发票代码
		prpJpayRefRecSchema.setVisaCode(strVisaCode);
		// 领票人姓名
		prpJpayRefRecSchema.setVisaName(strVisaName);
		// 发票号
		prpJpayRefRecSchema.setVisaSerialNo(strVisaSerialNo);
		// 打印时间
		prpJpayRefRecSchema.setPrintDate(strPrintDate);
		// 经办人
		prpJpayRefRecSchema.setVisaHandler(strVisaHandlerCode);
		// 交费人
		prpJpayRefRecSchema.setPayRefName(strPayRefName);
		// 备注
		prpJpayRefRecSchema.setRemark(strRemark);

		DBPrpCcarshipTax dbPrpCcarshipTax = new DBPrpCcarshipTax();
		DecimalFormat decimalFormat = new DecimalFormat("###0.00");
		String policyno = "";
		String policynoEs = "";
		DBPrpPcarshipTax dbPrpPcarshipTax = new DBPrpPcarshipTax();
		String endorseno = "";
		String endorsenoEs = "";
		double sumTaxactual = 0.00;
		double sumLateFee = 0.00;
		double sumAmount = 0.00;
		String sumAmountName = "";// 合计金额中文大写
		// Each certificate number maps to a double[2] of {tax actual plus previous pay, late fee}.
		// It is filled from both tax tables below and read per row in type 2.
		Map carshipTaxByCertiNo = new HashMap();// 单号 -> 该单的 {车船税, 滞纳金}

		// 单号拼入 SQL 前转义单引号
		for (int i = 0; i < policyList.size(); i++) {
			policyno = (String) policyList.get(i);
			policynoEs = policynoEs + "'" + policyno.replaceAll("'", "''") + "',";
		}

		for (int i = 0; i < EndorseList.size(); i++) {
			endorseno = (String) EndorseList.get(i);
			endorsenoEs = endorsenoEs + "'" + endorseno.replaceAll("'", "''") + "',";
		}

		if (policynoEs.length() > 0) {
			Vector vector = dbPrpCcarshipTax
					.findByConditions("select * from prpccarshiptaxorigin p where p.policyno in("
							+ policynoEs.substring(0, policynoEs.length() - 1)
							+ ")");
			// Each policy tax row adds TaxActual + PreviousPay to the grand tax and LateFee to the
			// grand late fee, and adds the same amounts to that policy's map entry. A value that
			// is not numeric makes parseDouble throw, and the whole request fails.
			for (int i = 0; i < vector.size(); i++) {
				sumTaxactual = sumTaxactual
						+ Double
								.parseDouble(((PrpCcarshipTaxSchema) vector
										.get(i)).getTaxActual())
						+ Double
								.parseDouble(((PrpCcarshipTaxSchema) vector
										.get(i)).getPreviousPay());
				sumLateFee = sumLateFee
						+ Double
								.parseDouble(((PrpCcarshipTaxSchema) vector
										.get(i)).getLateFee());
				double[] row = carshipTaxOf(carshipTaxByCertiNo, ((PrpCcarshipTaxSchema) vector.get(i)).getPolicyNo());
				row[0] = row[0] + Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getTaxActual())
						+ Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getPreviousPay());
				row[1] = row[1] + Double.parseDouble(((PrpCcarshipTaxSchema) vector.get(i)).getLateFee());
			}
		}

		if (endorsenoEs.length() > 0) {
			Vector vector = dbPrpPcarshipTax
					.findByConditions("select * from prppcarshiptax e where e.endorseno in("
							+ endorsenoEs.substring(0, endorsenoEs.length() - 1)
							+ ")");
			// Endorsement rows work the same way but use the change fields ChgTaxActual,
			// ChgPreviousPay and ChgLateFee, keyed by endorsement number.
			for (int i = 0; i < vector.size(); i++) {
				sumTaxactual = sumTaxactual
						+ Double
								.parseDouble(((PrpPcarshipTaxSchema) vector
										.get(i)).getChgTaxActual())
						+ Double
								.parseDouble(((PrpPcarshipTaxSchema) vector
										.get(i)).getChgPreviousPay());
				sumLateFee = sumLateFee
						+ Double
								.parseDouble(((PrpPcarshipTaxSchema) vector
										.get(i)).getChgLateFee());
				double[] row = carshipTaxOf(carshipTaxByCertiNo, ((PrpPcarshipTaxSchema) vector.get(i)).getEndorseNo());
				row[0] = row[0] + Double.parseDouble(((PrpPcarshipTaxSchema) vector.get(i)).getChgTaxActual())
						+ Double.parseDouble(((PrpPcarshipTaxSchema) vector.get(i)).getChgPreviousPay());
				row[1] = row[1] + Double.parseDouble(((PrpPcarshipTaxSchema) vector.get(i)).getChgLateFee());
			}
		}
		// The grand total is premium plus tax plus late fee. For example, tax 100 + late fee 5 +
		// premium 900 gives 1005. Its Chinese amount gets the same "负" rule as the premium.
		sumAmount = sumTaxactual + sumLateFee + Double.parseDouble(amount);
		if (sumAmount < 0) {
			sumAmountName = "负";
		}
		sumAmountName = sumAmountName
				+ Amount.toChineseMoney(Math.abs(sumAmount), strCurrency);

		// Merged invoice: one bean covers all ticked rows, and they are recorded together in one
		// payInvoice call built from the comma-joined strings. Those strings include any extra T60
		// endorsements.
		if (invoiceType.equals("1")) { // 合并开票
			int vLength = arrCheckFlag.length;
			Set set = new HashSet();
			for (int i = 0; i < vLength; i++) {
				if (arrCheckFlag[i].equals("Y")) {
					riskNameDto = new RiskNameDto();
					// 获取险种中文名称
					if (riskNameDtoList.size() == 0) {
						String strRiskName = blPrpDrisk.translateCode(
								arrRiskName[i], true);
						riskNameDto.setRiskName(strRiskName);
						riskNameDtoList.add(riskNameDto);

					}

					set.add(blPrpDrisk.translateCode(arrRiskName[i], true));

				}
			}

			// In this branch "等" is added to the first risk name only when there are several
			// distinct risks and kpType is "zfdkkp". Type 3 adds it whenever there are several.
			if (set.size() > 1 && "zfdkkp".equals(strKpType)) {
				((RiskNameDto) riskNameDtoList.get(0))
						.setRiskName(((RiskNameDto) riskNameDtoList.get(0))
								.getRiskName() + "等");
			}
			// With more than one number, the compressed text from listCertiNo is replaced by the
			// smallest number plus "等". A single number is already returned unchanged by
			// listCertiNo.
			if (policyList.size() > 1) {
				strPolicyNo = (String) policyList.get(0) + "等";
			}
			if (EndorseList.size() > 1) {
				strEndorseNo = (String) EndorseList.get(0) + "等";
			}

			// 合并开票，记录发票信息
			blPrpJpayRefRec.payInvoice(sbfCertiType.toString().split(","),
					sbfCertiNo.toString().split(","), sbfSerialNo.toString()
							.split(","), sbfPayRefReason.toString().split(","),
					sbfPayRefTimes.toString().split(","), prpJpayRefRecSchema);

			// A posted printRiskCode is translated and printed only for kpType "dkkp". Otherwise
			// the printed risk name is the first collected risk name, including any "等" added
			// above.
			if(riskCName!=null && !riskCName.equals("") && "dkkp".equals(strKpType)){
				riskCName=blPrpDrisk.translateCode(riskCName, true);
			}else{
				riskCName=((RiskNameDto) riskNameDtoList.get(0)).getRiskName();
			}

			// In merged mode the certificate bean lists are left empty. The numbers reach the
			// template only through PolicyNo and EndorseNo.
			InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
			// 金额
			invoicePrintDto.setAmount("￥"+Amount.toAccount(amount));
			// 保单号
			invoicePrintDto.setCertiNo(certiNoDtoList);
			// 原保费币别
			invoicePrintDto.setCertiNoList(certiNoListDtoList);
			// 险种
			invoicePrintDto.setRiskName(riskNameDtoList);
			// 险种名称
			invoicePrintDto.setRiskCName(riskCName);
			// 发票金额中文大写
			invoicePrintDto.setAmountName(amountName);
			// 币别
			invoicePrintDto.setCurrency(strCurrency);
			// 币别中文
			invoicePrintDto.setCurrencyName(strCurrencyName);
			// 发票日期
			invoicePrintDto.setInvoiceDate(invoiceDate);
			// 遗失
			invoicePrintDto.setLost(strLost);
			// 领取人姓名
			invoicePrintDto.setPayeeName(payeeName);
			// 交费人姓名
			invoicePrintDto.setPayRefName(payRefName);
			// 经办人
			invoicePrintDto.setVisaHanlerName(strVisaHanlerName);

			invoicePrintDto.setPolicyNo(strPolicyNo);
			invoicePrintDto.setEndorseNo(strEndorseNo);

			// 页眉信息
			invoicePrintDto.setAddress(strAddress);
			invoicePrintDto.setPhoneNo(strPhoneNo);
			invoicePrintDto.setComName(strComName);
			invoicePrintDto.setTaxNumber(strTaxNumber);
			invoicePrintDto.setRemark(strRemark);

			// 发票代码 + 发票号
			invoicePrintDto.setInvoiceNumber(prpJpayRefRecSchema
					.getVisaCode()
					+ "    " + prpJpayRefRecSchema.getVisaSerialNo());

			// 车船使用税
			invoicePrintDto.setVehicleTax("￥"+Amount.toAccount(decimalFormat.format(sumTaxactual)));
			// 滞纳金
			invoicePrintDto.setZhiNaJin("￥"+Amount.toAccount(decimalFormat.format(sumLateFee)));
			// 合计
			invoicePrintDto.setSumAmount("￥"+Amount.toAccount(decimalFormat.format(sumAmount)));
			// 合计大写
			invoicePrintDto.setSumAmountName(sumAmountName);

			// The callback update runs after the bean is built and after payInvoice has already
			// recorded the invoice.
			InvoicePrintDtoList.add(invoicePrintDto);
			updateVsCallBack(prpJpayRefRecSchema.getVisaCode(),
					prpJpayRefRecSchema.getVisaSerialNo());
		} else if (invoiceType.equals("2")) {
			// 逐张开票
			for (int i = 0; i < arrCheckFlag.length; i++) {
				// One invoice per ticked row. Each row uses its own number from InvoiceNo and its
				// own applicant as payer, and both are written into the shared schema before that
				// row's payInvoice call. Rows added only by the T60 rule are not printed or
				// recorded here.
				if (arrCheckFlag[i].equals("Y")) {
					prpJpayRefRecSchema.setVisaSerialNo(arrInvoiceNo[i]);
					prpJpayRefRecSchema.setPayRefName(arrAppliName[i]);
					InvoicePrintDto invoicePrintDto = new InvoicePrintDto();

					CertiNoDto certiNoDto = new CertiNoDto();
					CertiNoListDto certiNoListDto = new CertiNoListDto();
					// Fresh lists for each row keep every bean's certificate, remark and risk
					// lists separate from the other rows.
					certiNoListDtoList = new ArrayList();
					riskNameDtoList = new ArrayList();
					certiNoDtoList = new ArrayList();
					riskNameDto = new RiskNameDto();
					// 保单号
					certiNoDto.setCertiNo(arrCertiNo[i]);
					certiNoDtoList.add(certiNoDto);
					// 原保费币别
					String strAppendix = "";
					// When the original premium currency differs from the invoice currency, the
					// original amount is added. For example, Currency1 USD, Currency2 CNY and
					// PlanFee 100 give " 原保险费金额 USD100 ".
					if (!arrCurrency1[i].equals(arrCurrency2[i])) {
						strAppendix = " 原保险费金额 " + arrCurrency1[i]
								+ arrPlanFee[i] + " ";
					}

					// The per-row remark line is the shared remark, two spaces, then the optional
					// currency note.
					certiNoListDto.setCertiNoList(strRemark + "  "
							+ strAppendix);
					certiNoListDtoList.add(certiNoListDto);
					// 更新数据库，记录新发票号
					blPrpJpayRefRec.payInvoice(arrCertiType[i], arrCertiNo[i],
							arrSerialNo[i], arrPayRefReason[i],
							arrPayRefTimes[i], prpJpayRefRecSchema);

					// 获取险种中文名称
					String strRiskName = blPrpDrisk.translateCode(
							arrRiskName[i], true);
					riskNameDto.setRiskName(strRiskName);
					riskNameDtoList.add(riskNameDto);

					invoicePrintDto.setCertiNo(certiNoDtoList);

					// 险种名称
					invoicePrintDto.setRiskName(riskNameDtoList);
					invoicePrintDto.setRiskCName(strRiskName);

					// 原保费币别
					invoicePrintDto.setCertiNoList(certiNoListDtoList);

					// The per-row amount comes from PayRefFee[i], not from the grand total, and
					// the "负" rule is applied to it separately.
					invoicePrintDto.setAmount("￥"+Amount.toAccount(arrPayrefFee[i]));
					// 发票金额中文大写
					amountName = "";
					if ((Double.parseDouble(arrPayrefFee[i]) < 0)) {
						amountName = "负";
					}
					amountName = amountName
							+ Amount.toChineseMoney(Math
									.abs((Double.parseDouble(arrPayrefFee[i]))),
											strCurrency);
					invoicePrintDto.setAmountName(amountName);

					// 币别
					invoicePrintDto.setCurrency(strCurrency);
					// 币别中文
					invoicePrintDto.setCurrencyName(strCurrencyName);
					// 发票日期
					invoicePrintDto.setInvoiceDate(invoiceDate);
					// 遗失
					invoicePrintDto.setLost(strLost);
					// 领取人姓名
					invoicePrintDto.setPayeeName(payeeName);
					// 交费人姓名
					invoicePrintDto.setPayRefName(arrAppliName[i]);
					// 经办人
					invoicePrintDto.setVisaHanlerName(strVisaHanlerName);
					if (arrCertiType[i].equals("P")) {
						invoicePrintDto.setPolicyNo(arrCertiNo[i]);
					} else if (arrCertiType[i].equals("E")) {
						invoicePrintDto.setEndorseNo(arrCertiNo[i]);
					}
					invoicePrintDto.setAddress(strAddress);
					invoicePrintDto.setPhoneNo(strPhoneNo);
					invoicePrintDto.setComName(strComName);
					invoicePrintDto.setTaxNumber(strTaxNumber);
					invoicePrintDto.setRemark(strRemark);

					invoicePrintDto
							.setInvoiceNumber(prpJpayRefRecSchema
									.getVisaCode()
									+ "    " + arrInvoiceNo[i]);

					// A row's tax comes from the map filled earlier. A row with no tax record gets
					// {0, 0}, which carshipTaxOf also stores. For example, tax 50 + late fee 2 +
					// fee 300 gives 352.
					double[] rowCarshipTax = carshipTaxOf(carshipTaxByCertiNo, arrCertiNo[i]);
					double rowSumAmount = rowCarshipTax[0] + rowCarshipTax[1]
							+ Double.parseDouble(arrPayrefFee[i]);
					String rowSumAmountName = rowSumAmount < 0 ? "负" : "";
					rowSumAmountName = rowSumAmountName
							+ Amount.toChineseMoney(Math.abs(rowSumAmount), strCurrency);

					invoicePrintDto.setVehicleTax("￥"+Amount.toAccount(decimalFormat
							.format(rowCarshipTax[0])));

					invoicePrintDto.setZhiNaJin("￥"+Amount.toAccount(decimalFormat.format(rowCarshipTax[1])));

					invoicePrintDto.setSumAmount("￥"+Amount.toAccount(decimalFormat
							.format(rowSumAmount)));

					invoicePrintDto.setSumAmountName(rowSumAmountName);

					InvoicePrintDtoList.add(invoicePrintDto);

					// The callback update uses this row's own invoice number, and each call
					// commits in its own transaction. If a later row fails, earlier rows stay
					// recorded.
					updateVsCallBack(prpJpayRefRecSchema.getVisaCode(),
							arrInvoiceNo[i]);
				}
			}
		} else if ("3".equals(invoiceType)) {
			// -----------重开发票--------------
			int vLength = arrCheckFlag.length;
			// Reissue gathers risk names the same way as type 1. Here "等" is added whenever there
			// is more than one distinct risk, and the printed risk name is always the first
			// collected name.
			Set set = new HashSet();
			for (int i = 0; i < vLength; i++) {
				if (arrCheckFlag[i].equals("Y")) {
					riskNameDto = new RiskNameDto();
					// 获取险种中文名称
					if (riskNameDtoList.size() == 0) {
						String strRiskName = blPrpDrisk.translateCode(
								arrRiskName[i], true);
						riskNameDto.setRiskName(strRiskName);
						riskNameDtoList.add(riskNameDto);
					}

					set.add(blPrpDrisk.translateCode(arrRiskName[i], true));
				}
			}
			if (set.size() > 1) {
				((RiskNameDto) riskNameDtoList.get(0))
						.setRiskName(((RiskNameDto) riskNameDtoList.get(0))
								.getRiskName()
								+ "等");
			}
			if (policyList.size() > 1) {
				strPolicyNo = (String) policyList.get(0) + "等";
			}
			if (EndorseList.size() > 1) {
				strEndorseNo = (String) EndorseList.get(0) + "等";
			}

			riskCName=((RiskNameDto) riskNameDtoList.get(0)).getRiskName();
			String preVisaSerialNo = request.getParameter("preVisaSerialNo");
			// The attribute is set only by getBeforeStatus, which execute calls when flag is "1".
			// In any other case it is null and neither re-invoice call below runs.
			String strBeforeStatus = (String) request.getAttribute("strBeforeStatus");

            // A prior status of "05" is recorded with rePayInvoice. A prior status of "04" is
            // recorded with rePreInvoice, which also takes the old invoice number. Any other
            // status records nothing here, but the invoice is still printed and the callback still
            // updated.
            if ("05".equals(strBeforeStatus)) {

				// 重开发票
				blPrpJpayRefRec.rePayInvoice(sbfCertiType.toString().split(","),
						sbfCertiNo.toString().split(","), sbfSerialNo
								.toString().split(","), sbfPayRefReason
								.toString().split(","), sbfPayRefTimes
								.toString().split(","), prpJpayRefRecSchema);
			} else if ("04".equals(strBeforeStatus)) {
				blPrpJpayRefRec.rePreInvoice(sbfCertiType.toString().split(","),
						sbfCertiNo.toString().split(","), sbfSerialNo
								.toString().split(","), sbfPayRefReason
								.toString().split(","), sbfPayRefTimes
								.toString().split(","), prpJpayRefRecSchema,
						preVisaSerialNo);
			}

			// Built like the merged bean except that Lost is never set, so the template gets no
			// lost-invoice value for a reissue.
			InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
			// 金额
			invoicePrintDto.setAmount("￥"+Amount.toAccount(amount));
			// 保单号
			invoicePrintDto.setCertiNo(certiNoDtoList);
			// 原保费币别
			invoicePrintDto.setCertiNoList(certiNoListDtoList);
			// 险种
			invoicePrintDto.setRiskName(riskNameDtoList);
			// 险种名称

			invoicePrintDto.setRiskCName(riskCName);

			// 发票金额中文大写
			invoicePrintDto.setAmountName(amountName);
			// 币别
			invoicePrintDto.setCurrency(strCurrency);
			// 币别中文
			invoicePrintDto.setCurrencyName(strCurrencyName);
			// 发票日期
			invoicePrintDto.setInvoiceDate(invoiceDate);
			// 领取人姓名
			invoicePrintDto.setPayeeName(payeeName);
			// 交费人姓名
			invoicePrintDto.setPayRefName(payRefName);
			// 经办人
			invoicePrintDto.setVisaHanlerName(strVisaHanlerName);
			invoicePrintDto.setPolicyNo(strPolicyNo);
			invoicePrintDto.setEndorseNo(strEndorseNo);
			invoicePrintDto.setAddress(strAddress);
			invoicePrintDto.setPhoneNo(strPhoneNo);
			invoicePrintDto.setComName(strComName);
			invoicePrintDto.setTaxNumber(strTaxNumber);
			invoicePrintDto.setRemark(strRemark);

			// 发票代码 + 发票号
			invoicePrintDto.setInvoiceNumber(prpJpayRefRecSchema
					.getVisaCode()
					+ "    " + prpJpayRefRecSchema.getVisaSerialNo());

			// 车船使用税
			invoicePrintDto.setVehicleTax("￥"+Amount.toAccount(decimalFormat
					.format(sumTaxactual)));

			// 滞纳金
			invoicePrintDto.setZhiNaJin("￥"+Amount.toAccount(decimalFormat.format(sumLateFee)));

			// 合计
			invoicePrintDto.setSumAmount("￥"+Amount.toAccount(decimalFormat
					.format(sumAmount)));

			// 合计大写
			invoicePrintDto.setSumAmountName(sumAmountName);

			InvoicePrintDtoList.add(invoicePrintDto);

			updateVsCallBack(prpJpayRefRecSchema.getVisaCode(),
					prpJpayRefRecSchema.getVisaSerialNo());
		}
		// For an invoice type other than 1, 2 or 3, nothing is recorded and the list is returned
		// empty.
		return InvoicePrintDtoList;
	}

	/**
	 * 将前缀相同的保单号/批单号合并显示，连续的流水号以"~"连接
	 * 
	 * @param iCertiNoList 单号列表
	 * @param iCertiType P-保单 E-批单
	 * @return 合并后的单号字符串
	 */
	public static String listCertiNo(List iCertiNoList, String iCertiType) {
		// Builds short display text from a list of numbers. The list is sorted in place, and the
		// last 6 characters (P) or 2 characters (E) are treated as the serial, with everything
		// before them as the group prefix. Prefix lengths come from the first number's length.
		// Numbers in a group are shown as the first full number followed by serials, with runs
		// joined by "~" and gaps by ",". At most two groups are shown before "等" ends the text.
		if (iCertiNoList.size() == 0)
			return "";
		/**
		 * 判断流水号的长度
		 */
		int intSerialNoLength = 6;
		// 批单
		if (iCertiType.equals("E")) {
			intSerialNoLength = 2;
		}
		String strCertiNoList = "";
		Collections.sort(iCertiNoList);
		// The first number's length is used for every substring in this method, so all numbers are
		// expected to have the same length.
		int length = ((String) iCertiNoList.get(0)).length();
		String strCertiNo = (String) iCertiNoList.get(0);
		String strNo = "";
		/**
		 * 记录是否出现了前缀不同的单号
		 */
		boolean isLast = false;
		// Each outer pass starts a group at strCertiNo. The inner loop skips exact duplicates and
		// absorbs numbers with the same prefix. It stops at the first different prefix, which
		// becomes the next group's start, and the for-loop's index++ then moves past it.
		for (int index = 1; index < iCertiNoList.size(); index++) {
			isLast = false;
			strNo = "";
			StringBuffer sbfCertiNo = new StringBuffer(strCertiNo);

			// 获取相同的 校验码前面连续的部分
			while (index < iCertiNoList.size()) {
				String tmpCertiNo = (String) iCertiNoList.get(index);
				if (strCertiNo.equals(tmpCertiNo)) { // 去掉重复的
					index++;
					continue;
				}
				if (strCertiNo.substring(0, length - intSerialNoLength).equals(
						tmpCertiNo.substring(0, length - intSerialNoLength))) {
					sbfCertiNo.append(",");
					sbfCertiNo.append(tmpCertiNo);
				} else {
					strCertiNo = tmpCertiNo;
					isLast = true;
					break;
				}
				index++;
			}

			String[] arrCerti = sbfCertiNo.toString().split(",");
			sbfCertiNo = new StringBuffer(arrCerti[0]);

			int l = 0;
			// l is the first position where the group's first and last numbers differ. Only the
			// characters from l onward are printed after the first full number.
			for (int i = 0; i < strCertiNo.length(); i++) {
				// 找到不同的字符位置,相同的保单号的不同的部分
				if (arrCerti[0].toString().charAt(i) != arrCerti[arrCerti.length - 1]
						.toString().charAt(i)) {
					l = i;
					break;
				}
			}

			// 保单号流水号的截取
			if (iCertiType.equals("P")) {
				// 标记
				String sign = arrCerti[0].substring(l, length);

				for (int i = 1; i < arrCerti.length; i++) {
					if (Integer.parseInt(sign) + 1 == Integer
							.parseInt(arrCerti[i].substring(l, length))) {
						strNo = arrCerti[i].substring(l, length);
						if (sbfCertiNo.charAt(sbfCertiNo.length() - 1) != '~') {
							sbfCertiNo.append("~");
						}
					} else {
						if (sbfCertiNo.charAt(sbfCertiNo.length() - 1) == '~') {
							sbfCertiNo.append(Integer.parseInt(strNo) + "");
							sbfCertiNo.append(",");
							sbfCertiNo.append(Integer.parseInt(arrCerti[i]
									.substring(l, length)));
						} else {
							sbfCertiNo.append(",");
							sbfCertiNo.append(Integer.parseInt(arrCerti[i]
									.substring(l, length))
									+ "");
						}
					}
					// 保存标记
					sign = arrCerti[i].substring(l, length);
				}
				// 末尾为连续区间时补上结束号
				if (sbfCertiNo.toString().endsWith("~")) {
					sbfCertiNo.append(Integer.parseInt(strNo) + "");
				}
			} else {// 批单批号的截取

				String sign = arrCerti[0].substring(length - intSerialNoLength,
						length);
				for (int i = 1; i < arrCerti.length; i++) {
					// For endorsements the printed suffix is the six characters ending three
					// before the end, read as an integer so leading zeros drop, plus the last
					// three characters. For example, EB0000123405 gives 123 followed by 405, i.e.
					// "123405". A run is detected when the last two characters go up by one.
					String strSNo = String.valueOf(Integer
							.parseInt(arrCerti[i].substring(length
									- intSerialNoLength - 7, length
									- intSerialNoLength - 1))
							+ arrCerti[i].substring(length - intSerialNoLength - 1));
					if (Integer.parseInt(sign) + 1 == Integer.parseInt(arrCerti[i]
							.substring(length - intSerialNoLength, length))) {
						strNo = String.valueOf(Integer
								.parseInt(arrCerti[i].substring(length
										- intSerialNoLength - 7, length
										- intSerialNoLength - 1))
								+ arrCerti[i].substring(length - intSerialNoLength - 1));
						if (sbfCertiNo.charAt(sbfCertiNo.length() - 1) != '~') {
							sbfCertiNo.append("~");
						}
					} else {
						if (sbfCertiNo.charAt(sbfCertiNo.length() - 1) == '~') {
							sbfCertiNo.append(strNo);
							sbfCertiNo.append(",");
							sbfCertiNo.append(strSNo);
						} else {
							sbfCertiNo.append(",");
							sbfCertiNo.append(strSNo);
						}
					}
					// 保存标记
					sign = arrCerti[i].substring(length - intSerialNoLength,
							length);
				}
				/** 相连的最后一个批单号的处理 */
				if (sbfCertiNo.toString().endsWith("~")) {
					sbfCertiNo.append(strNo + "");
				}
			}
			// 拼接到结果中
			if (strCertiNoList.equals("")) { // 第一个保单号

				// The first group ends in "\n". If it is over 35 characters, it is cut at the last
				// comma inside the first 35 and ended with "等", which also stops further groups.
				if ((sbfCertiNo.toString()).length() > 35) {
					String strtmp = sbfCertiNo.toString().substring(0, 35);
					strCertiNoList = strCertiNoList
							+ sbfCertiNo.toString().substring(0,
									strtmp.lastIndexOf(",")) + "等";
				} else {
					strCertiNoList = strCertiNoList + sbfCertiNo.toString()
							+ "\n";
				}
			} else if (strCertiNoList.endsWith("\n")) { // 第2个或以后的


				// A second group follows the newline with no terminator. A third group finds
				// neither ending, so " 等" is appended and the loop stops.
				if ((sbfCertiNo.toString()).length() > 35) {
					String strtmp = sbfCertiNo.toString().substring(0, 35);
					strCertiNoList = strCertiNoList
							+ sbfCertiNo.toString().substring(0,
									strtmp.lastIndexOf(","));
				} else {
					strCertiNoList = strCertiNoList + sbfCertiNo.toString();
				}
			} else if (strCertiNoList.endsWith("等")) { // 最后一个已经加了"等"字
				break;
			} else {
				strCertiNoList = strCertiNoList + " 等";
				break;
			}

		}

		// isLast is true only when the final pass ended on a prefix change. In that case the last
		// number starts a group that is never printed. With two numbers, both are shown on
		// separate lines; with more, "等" is appended.
		if (isLast && iCertiNoList.size() == 2) {
			strCertiNoList = (String) iCertiNoList.get(0) + "\n"
					+ iCertiNoList.get(1);
		} else if (isLast && iCertiNoList.size() > 2) {
			strCertiNoList = strCertiNoList + "等";
		}

		// 当只有一个保单号时 的处理:无需做任何处理，直接赋值即可
		if (iCertiNoList.size() == 1) {
			strCertiNoList = strCertiNo;
		}
		return strCertiNoList;
	}

	/**
	 * @Description:获取原发票的前一状态
	 * @param request
	 * @throws Exception
	 */
	public void getBeforeStatus(HttpServletRequest request)
			throws UserException, Exception {
		// The original invoice is looked up by preVisaSerialNo under VisaCodeIndex first, then
		// under OldVisaCode. If neither finds it, a UserException is thrown.
		VsMarkDto vsMarkDto = new VsMarkDto();
		UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

		String preVisaSerialNo = request.getParameter("preVisaSerialNo");
		String VisaCode = request.getParameter("VisaCodeIndex");
		String OldVisaCode = request.getParameter("OldVisaCode");
		vsMarkDto = uiVsMarkAction.findByPrimaryKey(preVisaSerialNo, VisaCode);

		if (vsMarkDto == null) {
			vsMarkDto = uiVsMarkAction.findByPrimaryKey(preVisaSerialNo,
					OldVisaCode);
		}
		if (vsMarkDto == null) {
			throw new UserException(-98, -1200, "UIPremiumInvoicePrintFacade",
					"原发票号不存在,不能重开!请检查发票类型是否正确!");
		}

		String strVisaStatus = vsMarkDto.getVisaStatus();
		// Only statuses "06" and "07" pass, and "07" passes only when its flag is "01". The
		// invoice's before-status is then placed in the request for the type 3 branch.
		if (!strVisaStatus.equals("07") && !strVisaStatus.equals("06")) {
			throw new UserException(-98, -1200, "UIPremiumInvoicePrintFacade",
					"原发票未挂失或作废,不能重开!");
		} else {
			if ((strVisaStatus.equals("07") && !vsMarkDto.getFlag().equals(
					"01"))) {
				throw new UserException(-98, -1200,
						"UIPremiumInvoicePrintFacade", "原发票挂失原因不是发票联遗失,不能重开!");
			}
		}
		request.setAttribute("strBeforeStatus", vsMarkDto.getBeforeStatus());
	}

	/**
	 * 功能：根据回访表进一步更新“暂存/已用”字段
	 */
	public void updateVsCallBack(String visaCode, String visaSerialNo)
			throws UserException, Exception {

		// Opens its own connection from the configured visa JNDI name, so this update commits
		// separately from the invoice records written through BLPrpJpayRefRec.
		DBManager dbManager = new DBManager();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();

		try {

			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			// The callback row is marked used only when check returns true. If check returns
			// false, the transaction commits with no change.
			if (blVsCallBackAction
					.check(dbManager, visaSerialNo, visaCode)) {
				blVsCallBackAction.updateUsedVsCallBack(dbManager, visaSerialNo,
						visaCode);
			}

			dbManager.commitTransaction();

		} catch (UserException ue) {
			dbManager.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/** 取单号的 {车船税, 滞纳金} 小计，没有时记为 0 */
	public static double[] carshipTaxOf(Map iTaxByCertiNo, String iCertiNo) {
		// The stored array itself is returned, so callers can add to row[0] and row[1] in place
		// and the totals build up in the map. A missing number gets a zero pair stored before it
		// is returned.
		double[] row = (double[]) iTaxByCertiNo.get(iCertiNo);
		if (row == null) {
			row = new double[] { 0.00, 0.00 };
			iTaxByCertiNo.put(iCertiNo, row);
		}
		return row;
	}

	public static void main(String[] args) {

	}
}
