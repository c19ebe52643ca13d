/*
 * Builds a PDF invoice for the refund or fee rows ticked on a page and streams it back as the HTTP
 * response. execute first refuses the request if any policy still has farmer self-paid premium
 * outstanding. It then has grentDtoList turn the request's parallel row arrays into invoice DTOs.
 * grentDtoList records each invoice through preInvoice and writes the visa use back through
 * updateVsCallBack. Vehicle and vessel tax and late fees for the ticked policies and endorsements
 * are added into each invoice. The DTO list feeds a JasperReports template that is run straight to
 * PDF bytes.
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
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.dto.custom.CertiNoDto;
import com.sylarix.visa.dto.custom.CertiNoListDto;
import com.sylarix.visa.dto.custom.InvoicePrintDto;
import com.sylarix.visa.dto.custom.RiskNameDto;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * A Struts action: execute is the request entry point, and grentDtoList and updateVsCallBack do
 * the data work it needs before rendering.
 */
public class UIPreInvoicePrintFacade extends Action {
    private static final Log logger = LogFactory
            .getLog(UIPreInvoicePrintFacade.class);

    JasperReport jasperReport;

    JasperRunManager jasperRunManager;

    JasperPrint[] jasperPrint = new JasperPrint[3];

    List jasperPrintList = new ArrayList();

    JRPdfExporter jRPdfExporter;

    /**
     * Produces the whole response body itself as a PDF; the returned forward is looked up only
     * after the output stream has been flushed and closed.
     */
    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm, HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception {

        // jasper文件
        String path, path2;
        // 取出参数组
        String[] arrStrCertiNoS = httpServletRequest
                .getParameterValues("check");

        // 检查缴费时的全额收取需求
        BLPrpJplanFeeFacade blPrpJplanFeeFacade = new BLPrpJplanFeeFacade();
        // approveAllPayOfPeasant is given the "check" values, a different parameter from the
        // CertiNo and checkFlag arrays read in grentDtoList; an empty result means no policy is
        // missing full payment.
        String strCertiNoNoPay = "";// 记录没有全额收取的保单号
        strCertiNoNoPay = blPrpJplanFeeFacade
                .approveAllPayOfPeasant(arrStrCertiNoS);
        if (!"".equals(strCertiNoNoPay)) {
            String errorMessage = "政策性保单："
                    + strCertiNoNoPay
                    + "农民自缴保费没有全额收取，不能打印发票！";
            // Thrown before the template is touched or grentDtoList runs, so no invoice is
            // recorded and no visa is written back for a rejected request.
            throw new UserException(-98, -1200,
                    "UIPremiumInvoicePrintFacade", errorMessage);
        }
        // Resolved through the servlet context, so the compiled template must sit under the web
        // application's /template directory.
        path = getServlet().getServletContext().getRealPath(
                "/template/GYNBInvoice.jasper");
        path2 = getServlet().getServletContext().getRealPath("/template");
        // The separator is appended so the SUBREPORT_DIR value passed to the template already ends
        // with a slash.
        path2 = path2 + "/";
        HashMap emptyHashMap = new HashMap();
        emptyHashMap.put("SUBREPORT_DIR", path2);

        // 开始构造报表
        try {
            // grentDtoList is evaluated as an argument before the report is filled, so its
            // preInvoice calls and visa write-backs have already run even if filling then throws
            // JRException.
            byte[] bytes = JasperRunManager.runReportToPdf(path, emptyHashMap,
                    new JRBeanCollectionDataSource(
                            grentDtoList(httpServletRequest)));
            httpServletResponse.setContentType("application/pdf");
            // The length is the exact size of the rendered byte array, which is written in one
            // call below.
            httpServletResponse.setContentLength(bytes.length);
            ServletOutputStream ouputStream = httpServletResponse
                    .getOutputStream();
            ouputStream.write(bytes, 0, bytes.length);
            ouputStream.flush();
            ouputStream.close();
        } catch (JRException ex) {
            logger.error(
                    "execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)",
                    ex);
            // Logged here and rethrown unchanged so the caller still sees the report failure.
            throw ex;
        }
        return actionMapping.findForward("success");
    }

    /**
     * Returns the directory of this class's .class resource as a URL string with the scheme part
     * cut off. For example,
     * file:/opt/app/classes/com/sylarix/visa/ui/control/facade/UIPreInvoicePrintFacade.class
     * becomes opt/app/classes/com/sylarix/visa/ui/control/facade, without the leading slash.
     */
    public String getClassPath() {
        String strClassName = this.getClass().getName();
        String strPackageName = "";
        if (this.getClass().getPackage() != null) {
            strPackageName = this.getClass().getPackage().getName();
        }
        String strClassFileName = "";
        // The package prefix and its dot are removed so getResource looks the file up relative to
        // this class's own package.
        if (!"".equals(strPackageName)) {
            strClassFileName = strClassName.substring(strPackageName.length()
                    + 1, strClassName.length());
        } else {
            strClassFileName = strClassName;
        }
        URL url = null;
        url = this.getClass().getResource(strClassFileName + ".class");
        String strURL = url.toString();
        // Keeps the text after the first '/' and before the last '/', dropping both the scheme and
        // the file name.
        strURL = strURL.substring(strURL.indexOf('/') + 1, strURL
                .lastIndexOf('/'));
        return strURL;
    }

    /**
     * Turns the selected rows into invoice DTOs in one of two modes. InvoiceType "1" gives one
     * summary DTO, and "2" gives one DTO per ticked row. Along the way it calls preInvoice and
     * updateVsCallBack for each invoice produced. Any other InvoiceType yields an empty list.
     */
    public List grentDtoList(HttpServletRequest request) throws UserException,
            Exception {
        RiskNameDto riskNameDto = null;
        List InvoicePrintDtoList = new ArrayList();
        InvoicePrintDto invoicePrintDto;
        List certiNoDtoList = new ArrayList();
        CertiNoDto certiNoDto;
        List certiNoListDtoList = new ArrayList();
        CertiNoListDto certiNoListDto;
        List riskNameDtoList = new ArrayList();
        // The row arrays read below are index-aligned: element i of each array describes the same
        // row, so every array must be at least as long as CertiNo for the loops to stay in range.
        ParamUtils paramUtils = new ParamUtils(request);
        BLPrpDuser blPrpDuser = new BLPrpDuser();
        BLPrpDrisk blPrpDrisk = new BLPrpDrisk();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLPrpDcurrency blPrpDcurrency = new BLPrpDcurrency();
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        // 取校验标志数组
        String[] arrCheckFlag = paramUtils.getParameterValues("checkFlag");
        // 取险种数组
        String[] arrRiskName = paramUtils.getParameterValues("RiskCode");
        // 取应退保费数组
        String[] arrPayrefFee = paramUtils.getParameterValues("PayRefFee");
        // 取证别类型数组
        String[] arrCertiType = paramUtils.getParameterValues("CertiType");
        // 取单证号码数组
        String[] arrCertiNo = paramUtils.getParameterValues("CertiNo");
        // 取序号数组
        String[] arrSerialNo = paramUtils.getParameterValues("SerialNo");
        // 取应退保费原因数组
        String[] arrPayRefReason = paramUtils.getParameterValues("PayRefReason");
        // 取应退保费次数数组
        String[] arrPayRefTimes = paramUtils.getParameterValues("PayRefTimes");
        // 取开票数组
        String[] arrInvoiceNo = paramUtils.getParameterValues("InvoiceNo");
        // 取投保人名数组
        String[] arrAppliName = paramUtils.getParameterValues("AppliName");
        // 取实退保费数组
        String[] arrPlanFee = paramUtils.getParameterValues("PlanFee");
        // 取币别数组
        String[] arrCurrency2 = paramUtils.getParameterValues("Currency2");
        // 取签单编码
        String strVisaCode = paramUtils.getParameter("VisaCode");
        // Passed unchanged into the lost field of every DTO built here.
        String strLost = paramUtils.getParameter("lost");
        // 取开票方式
        String invoiceType = paramUtils.getParameter("InvoiceType");
        // 取申请人
        String payRefName = paramUtils.getParameter("PayRefName");
        // 备注
        String strRemark = paramUtils.getParameter("Remark");
        // 取签单编号
        String strVisaSerialNo = paramUtils.getParameter("VisaSerialNo");
        // 取币别
        String strCurrency = paramUtils.getParameter("Currency");
        // 取签单名称
        String strVisaName = paramUtils.getParameter("VisaName");
        // 取总退保费总和
        String amount = paramUtils.getParameter("SumPayRefFee").replaceAll(",",
                "");
        // 签单人员编码
        String strVisaHandlerCode = paramUtils.getParameter("VisaHandlerCode");
        // 到账人
        String strPayRefName = paramUtils.getParameter("PayRefName");
        // 承保人
        String strUndwriteCode = paramUtils.getParameter("UnderWriteCode");
        // 签单人员名称
        String strVisaHanlerName = blPrpDuser.translateCode(paramUtils
                .getParameter("VisaHandlerCode"), true);
        // 查询类型
        String strQueryType = paramUtils.getParameter("QueryType");
        // 币别名称
        String strCurrencyName = blPrpDcurrency.translateCode(strCurrency,
                true);
        // 金额大写
        String amountName = "";
        // 日期
        String[] tmpDate = DateTime.current().toString().substring(0, 10)
                .split("-");
        // 开票日期
        String invoiceDate = (tmpDate[0] + "年") + (tmpDate[1] + "月")
                + (tmpDate[2] + "日");
        // 取收款人名称
        String payeeName = (String) request.getSession()
                .getAttribute("UserName");
        // 取收款人代码
        String strOperatorCode = (String) request.getSession().getAttribute(
                "UserCode");
        // 取机构
        String strComCode = (String) request.getSession()
                .getAttribute("ComCode");
        // 取险种名称
        String riskCName = request.getParameter("printRiskCode");
        // 保单号
        String strPolicyNo = "";
        // 批单号
        String strEndorseNo = "";
        // 取地址
        String strAddress = "";
        // 取电话号码
        String strPhoneNo = "";
        // 取公司名称
        String strComName = "";
        // 纳税人识别号
        String strTaxNumber = "";

        // 开始处理公司信息
        blPrpDcompany.query("ComCode='" + strComCode + "'");
        // Only the first company row found for the session's ComCode is used; with no match,
        // address, phone, name and tax number stay empty strings.
        if (blPrpDcompany.getSize() > 0) {
            strAddress = blPrpDcompany.getArr(0).getAddressCName();
            strPhoneNo = blPrpDcompany.getArr(0).getServicePhone();
            strComName = blPrpDcompany.getArr(0).getComCName();
            strTaxNumber = blPrpDcompany.getArr(0).getTaxNumber();
        }

        // Thousands separators were stripped above so parsing works; for example "-1,234.50"
        // becomes -1234.5, which is negative, so the text is "负" followed by the Chinese wording
        // of 1234.5.
        if (Double.parseDouble(amount) < 0) {
            amountName = "负"
                    + Amount.toChineseMoney(Math.abs(Double.parseDouble(amount)),
                    strCurrency);
        } else {
            amountName = Amount.toChineseMoney(Double.parseDouble(amount),
                    strCurrency);
        }
        List CertiTypeList = new ArrayList();
        List CertiNoList = new ArrayList();
        List SerialNoList = new ArrayList();
        List PayRefReasonList = new ArrayList();
        List PayRefTimesList = new ArrayList();
        List PayRefFeeList = new ArrayList();
        List Currency2List = new ArrayList();
        List PlanFeeList = new ArrayList();
        // 一单一票
        List InvoiceNoList = new ArrayList();
        // Each buffer collects one field of the ticked rows joined by commas, in row order, for
        // the summary preInvoice call.
        StringBuffer sbfCertiType = new StringBuffer();
        StringBuffer sbfCertiNo = new StringBuffer();
        StringBuffer sbfSerialNo = new StringBuffer();
        StringBuffer sbfPayRefTimes = new StringBuffer();
        StringBuffer sbfPayRefReason = new StringBuffer();
        StringBuffer sbfPlanFee = new StringBuffer();
        StringBuffer sbfCurrency2 = new StringBuffer();
        StringBuffer sbfPayRefFee = new StringBuffer();
        List policyList = new ArrayList();
        List EndorseList = new ArrayList();
        // 指定打印时间
        String strPrintDate = DateTime.current().toString();

        // Only rows whose checkFlag is "Y" are taken. P rows go to the policy list and E rows to
        // the endorsement list, so rows of any other type still reach the buffers but get no tax
        // lookup.
        for (int i = 0; i < arrCertiNo.length; i++) {
            if (arrCheckFlag[i].equals("Y")) {
                if (arrCertiType[i].equals("P")) {
                    policyList.add(arrCertiNo[i]);
                } else if (arrCertiType[i].equals("E")) {
                    EndorseList.add(arrCertiNo[i]);
                }
                // 以逗号拼接选中的各项数据
                sbfCertiType.append(arrCertiType[i]).append(",");
                sbfCertiNo.append(arrCertiNo[i]).append(",");
                sbfSerialNo.append(arrSerialNo[i]).append(",");
                sbfPayRefTimes.append(arrPayRefTimes[i]).append(",");
                sbfPayRefReason.append(arrPayRefReason[i]).append(",");
                sbfPlanFee.append(arrPlanFee[i]).append(",");
                sbfCurrency2.append(arrCurrency2[i]).append(",");
                sbfPayRefFee.append(arrPayrefFee[i]).append(",");
                CertiTypeList.add(arrCertiType[i]);
                CertiNoList.add(arrCertiNo[i]);
                SerialNoList.add(arrSerialNo[i]);
                PayRefReasonList.add(arrPayRefReason[i]);
                PayRefTimesList.add(arrPayRefTimes[i]);
                PlanFeeList.add(arrPlanFee[i]);
                PayRefFeeList.add(arrPayrefFee[i]);
                Currency2List.add(arrCurrency2[i]);
                // 一单一票
                if (invoiceType.equals("2")) {
                    InvoiceNoList.add(arrInvoiceNo[i]);
                }
            }
        }
        // Only these five buffers lose their trailing comma; the plan fee, currency and fee
        // buffers keep it. String.split(",") drops trailing empty strings, so none of them yields
        // an extra element.
        if ((sbfCertiType.length()) > 0) {
            sbfCertiType.deleteCharAt(sbfCertiType.length() - 1);
        }
        if ((sbfCertiNo.length()) > 0) {
            sbfCertiNo.deleteCharAt(sbfCertiNo.length() - 1);
        }
        if ((sbfSerialNo.length()) > 0) {
            sbfSerialNo.deleteCharAt(sbfSerialNo.length() - 1);
        }
        if ((sbfPayRefTimes.length()) > 0) {
            sbfPayRefTimes.deleteCharAt(sbfPayRefTimes.length() - 1);
        }
        if ((sbfPayRefReason.length()) > 0) {
            sbfPayRefReason.deleteCharAt(sbfPayRefReason.length() - 1);
        }
        // 取保单号
        strPolicyNo = UIPremiumInvoicePrintFacade.listCertiNo(policyList,
                "P");
        // 取批单号
        strEndorseNo = UIPremiumInvoicePrintFacade.listCertiNo(EndorseList,
                "E");

        // 退保单证退费支付记录信息表
        PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
        // The print and operate dates share one timestamp, and the operator is recorded as the
        // printer too. These header values are shared by every preInvoice call below.
        prpJpayRefRecSchema.setOperateDate(strPrintDate);
        prpJpayRefRecSchema.setOperatorCode(strOperatorCode);
        prpJpayRefRecSchema.setPrinterCode(strOperatorCode);
        prpJpayRefRecSchema.setOperateUnit(strComCode);
        prpJpayRefRecSchema.setCurrency2(strCurrency);
        prpJpayRefRecSchema.setVisaCode(strVisaCode);
        prpJpayRefRecSchema.setVisaName(strVisaName);
        prpJpayRefRecSchema.setVisaSerialNo(strVisaSerialNo);
        prpJpayRefRecSchema.setPrintDate(strPrintDate);
        prpJpayRefRecSchema.setVisaHandler(strVisaHandlerCode);
        prpJpayRefRecSchema.setPayRefName(strPayRefName);
        prpJpayRefRecSchema.setRemark(strRemark);
        // 添加车船税
        double sumTaxactual=0;
        // Totals across all ticked policies and endorsements: sumTaxactual holds tax actually
        // charged plus previous payment, and sumLateFee holds the late fees.
        double sumLateFee = 0;
        double sumAmount = 0;
        DBPrpCcarshipTax dbPrpCcarshipTax = new DBPrpCcarshipTax();
        Vector vector;
        DecimalFormat df = new DecimalFormat("###0.00");
        String policyno = "";
        String policynoEs = "";      //把保单号组合成"'保单号',..."形式
        DBPrpPcarshipTax dbPrpPcarshipTax = new DBPrpPcarshipTax();
        String endorseno = "";
        String endorsenoEs = "";
        String sumAmountName = "";
        Map carshipTaxByCertiNo = new HashMap(); // 单号 -> 该单的 {车船税, 滞纳金}

        for (int i=0 ; i<policyList.size() ; i++) {
            policyno = (String)policyList.get(i);
            // Each number is wrapped in single quotes with any embedded quote doubled, giving
            // 'A','B', for the IN list built below.
            policynoEs+= "'" + String.valueOf(policyno).replace("'", "''") + "'" + ",";
        }

        for (int i=0 ; i<EndorseList.size() ; i++) {
            endorseno = (String)EndorseList.get(i);
            endorsenoEs+= "'" + String.valueOf(endorseno).replace("'", "''") + "'" + ",";
        }

        // The query is skipped when no policy is ticked, since an empty IN () list would not be
        // valid SQL.
        if (policynoEs.length() > 0) {
            // The substring removes the trailing comma left by the quoting loop.
            vector = dbPrpCcarshipTax.findByConditions("select * from prpccarshiptaxorigin p where p.policyno in(" + policynoEs.substring(0,policynoEs.length()-1) + ")");
            for (int i=0 ; i<vector.size() ; i++) {
                // TaxActual and PreviousPay are added together as the tax figure, and LateFee is
                // counted separately.
                sumTaxactual+= Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getTaxActual())+Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getPreviousPay());
                sumLateFee+= Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getLateFee());
                // The same sums are also kept per policy number in carshipTaxByCertiNo, so the
                // per-row branch can read one certificate's tax and late fee back later.
                double[] row = UIPremiumInvoicePrintFacade.carshipTaxOf(carshipTaxByCertiNo, ((PrpCcarshipTaxSchema)vector.get(i)).getPolicyNo());
                row[0]+= Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getTaxActual())+Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getPreviousPay());
                row[1]+= Double.parseDouble(((PrpCcarshipTaxSchema)vector.get(i)).getLateFee());
            }
        }
        if(endorsenoEs.length() > 0) {
            // Endorsement rows use the change fields (ChgTaxActual, ChgPreviousPay, ChgLateFee)
            // and are keyed by endorsement number in the same map.
            vector = dbPrpPcarshipTax.findByConditions("select * from prppcarshiptax e where e.endorseno in(" + endorsenoEs.substring(0,endorsenoEs.length()-1) + ")");
            for (int i=0 ; i<vector.size() ; i++) {
                sumTaxactual+= Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgTaxActual())+Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgPreviousPay());
                sumLateFee+= Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgLateFee());
                double[] row = UIPremiumInvoicePrintFacade.carshipTaxOf(carshipTaxByCertiNo, ((PrpPcarshipTaxSchema)vector.get(i)).getEndorseNo());
                row[0]+= Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgTaxActual())+Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgPreviousPay());
                row[1]+= Double.parseDouble(((PrpPcarshipTaxSchema)vector.get(i)).getChgLateFee());
            }
        }

        // For example, a tax of 300 plus a previous payment of 60, a late fee of 12 and a
        // SumPayRefFee of 1000 give 360 + 12 + 1000 = 1372.
        sumAmount = sumTaxactual + sumLateFee + Double.parseDouble(amount);

        if (sumAmount < 0) {
            sumAmountName = "负";
        }

        // The sign is carried by the "负" prefix, so the Chinese wording is always built from the
        // absolute value.
        sumAmountName+= Amount.toChineseMoney(Math.abs(sumAmount),strCurrency);

        // 如果是汇总开票时
        if (invoiceType.equals("1")) {

            // 获得险种类别
            for (int i = 0; i < arrCertiNo.length; i++) {
                // A fresh RiskNameDto is made for every ticked row, but only the first one is
                // kept, because the list is filled only while it is still empty.
                if (arrCheckFlag[i].equals("Y")) {
                    riskNameDto = new RiskNameDto();
                    if ((riskNameDtoList.size()) == 0) {
                        String strRiskName = blPrpDrisk.translateCode(
                                arrRiskName[i], true);
                        riskNameDto.setRiskName(strRiskName);
                        riskNameDtoList.add(riskNameDto);
                    }
                }
            }
            // All ticked rows go to preInvoice in one call as parallel arrays split from the
            // buffers, sharing the single schema and its VisaSerialNo.
            blPrpJpayRefRec.preInvoice(sbfCertiType.toString().split(","),
                    sbfCertiNo.toString().split(","), sbfSerialNo.toString()
                            .split(","), sbfPayRefReason.toString().split(","),
                    sbfPlanFee.toString().split(","), sbfCurrency2.toString()
                    .split(","), sbfPayRefFee.toString().split(","),
                    prpJpayRefRecSchema, strUndwriteCode, strQueryType);

            // An explicit printRiskCode wins. Otherwise the first ticked row's risk name is used,
            // which needs at least one ticked row to exist.
            if (riskCName != null && !riskCName.equals("")) {
                riskCName = blPrpDrisk.translateCode(riskCName, true);
            } else {
                riskCName = ((RiskNameDto) riskNameDtoList.get(0)).getRiskName();
            }
            // 往dto表中设置值

            invoicePrintDto = new InvoicePrintDto();
            // The summary invoice amount is the request's SumPayRefFee total. The tax and late fee
            // appear in their own fields and in SumAmount.
            invoicePrintDto.setAmount("￥"
                    + (com.sylarix.sff.pub.Amount.toAccount(amount)));
            // In summary mode both certificate lists stay empty; the covered numbers are printed
            // through the policy and endorsement fields instead.
            invoicePrintDto.setCertiNo(certiNoDtoList);
            invoicePrintDto.setCertiNoList(certiNoListDtoList);
            invoicePrintDto.setRiskName(riskNameDtoList);
            invoicePrintDto.setRiskCName(riskCName);
            invoicePrintDto.setAmountName(amountName);
            invoicePrintDto.setCurrency(strCurrency);
            invoicePrintDto.setCurrencyName(strCurrencyName);
            invoicePrintDto.setInvoiceDate(invoiceDate);
            invoicePrintDto.setLost(strLost);
            invoicePrintDto.setPayeeName(payeeName);
            invoicePrintDto.setPayRefName(payRefName);
            invoicePrintDto.setVisaHanlerName(strVisaHanlerName);
            invoicePrintDto.setPolicyNo(strPolicyNo);
            invoicePrintDto.setEndorseNo(strEndorseNo);
            invoicePrintDto.setAddress(strAddress);
            invoicePrintDto.setPhoneNo(strPhoneNo);
            invoicePrintDto.setComName(strComName);
            invoicePrintDto.setTaxNumber(strTaxNumber);
            invoicePrintDto.setVehicleTax("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(sumTaxactual)));
            invoicePrintDto.setZhiNaJin("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(sumLateFee)));
            invoicePrintDto.setSumAmount("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(sumAmount)));
            invoicePrintDto.setSumAmountName(sumAmountName);

            invoicePrintDto.setRemark(strRemark);
            // The printed number joins the visa code and the visa serial number with four spaces.
            invoicePrintDto.setInvoiceNumber(prpJpayRefRecSchema.getVisaCode()
                    + "    " + prpJpayRefRecSchema.getVisaSerialNo());

            InvoicePrintDtoList.add(invoicePrintDto);

            // 回写签单
            updateVsCallBack(prpJpayRefRecSchema.getVisaCode(),
                    prpJpayRefRecSchema.getVisaSerialNo());

            // The summary path ends here with one DTO, after a single write-back for the header
            // serial number.
            return InvoicePrintDtoList;
        }
        // 如果是一单一票的时侯
        else {
            // 用来储存证别
            String[] arrCertiTypeT = new String[1];
            // 用来存储单号
            String[] arrCertiNoT = new String[1];
            // 来存储序号
            String[] arrSerialNoT = new String[1];
            // 存储应退保费原因
            String[] arrPayRefReasonT = new String[1];
            // 存储实收保费数据
            String[] arrPlanFeeT = new String[1];
            // 存储币型
            String[] arrCurrency2T = new String[1];
            // 存在应退保费数据
            String[] arrPayrefFeeT = new String[1];
            // The per-row invoices are built only for InvoiceType "2"; any other value falls
            // through and returns the empty list.
            if (invoiceType.equals("2")) {
                for (int i = 0; i < arrCertiNo.length; i++) {
                    if (!arrCheckFlag[i].equals("Y")) {
                        continue;
                    }
                    // 发票号码赋值
                    prpJpayRefRecSchema.setVisaSerialNo(arrInvoiceNo[i]);
                    // 获得投保人名称的赋值
                    prpJpayRefRecSchema.setPayRefName(arrAppliName[i]);
                    // By this point the shared schema holds this row's invoice number and
                    // applicant name. Each row overwrites both, so each preInvoice call and
                    // write-back sees only its own row.
                    invoicePrintDto = new InvoicePrintDto();
                    certiNoDto = new CertiNoDto();
                    certiNoListDto = new CertiNoListDto();
                    // New lists are made for every row so each DTO holds only its own certificate
                    // and risk name.
                    certiNoListDtoList = new ArrayList();
                    riskNameDtoList = new ArrayList();
                    certiNoDtoList = new ArrayList();
                    riskNameDto = new RiskNameDto();
                    // 赋值
                    arrCertiTypeT[0] = arrCertiType[i];
                    // The one-element arrays are reused across rows, so preInvoice handles exactly
                    // the current row each time.
                    arrCertiNoT[0] = arrCertiNo[i];
                    arrSerialNoT[0] = arrSerialNo[i];
                    arrPayRefReasonT[0] = arrPayRefReason[i];
                    arrPlanFeeT[0] = arrPlanFee[i];
                    arrCurrency2T[0] = arrCurrency2[i];
                    arrPayrefFeeT[0] = arrPayrefFee[i];
                    // This entry is added first with the remark text; the same object gets the
                    // certificate number below, and that is the value that stays.
                    certiNoListDto.setCertiNoList(strRemark);
                    certiNoListDtoList.add(certiNoListDto);
                    // 一单一票
                    blPrpJpayRefRec.preInvoice(arrCertiTypeT, arrCertiNoT,
                            arrSerialNoT, arrPayRefReasonT, arrPlanFeeT,
                            arrCurrency2T, arrPayrefFeeT, prpJpayRefRecSchema,
                            strUndwriteCode, strQueryType);
                    // 单证号码
                    certiNoDto.setCertiNo(arrCertiNo[i]);
                    certiNoDtoList.add(certiNoDto);
                    certiNoListDto.setCertiNoList(arrCertiNo[i]);
                    riskNameDto.setRiskName(blPrpDrisk.translateCode(
                            arrRiskName[i], true));
                    riskNameDtoList.add(riskNameDto);
                    invoicePrintDto.setCertiNo(certiNoDtoList);
                    // 险种名
                    invoicePrintDto.setRiskName(riskNameDtoList);
                    // 保单号
                    invoicePrintDto.setCertiNoList(certiNoListDtoList);
                    // The per-row amount is that row's PayRefFee, and its Chinese wording uses the
                    // same sign rule as the summary total.
                    invoicePrintDto.setAmount("￥"
                            + (com.sylarix.sff.pub.Amount
                            .toAccount(arrPayrefFee[i])));
                    if (Double.parseDouble(arrPayrefFee[i]) < 0) {
                        amountName = "负"
                                + Amount
                                .toChineseMoney(
                                        Math
                                                .abs(Double
                                                        .parseDouble(arrPayrefFee[i])),
                                        strCurrency);
                    } else {
                        amountName = Amount.toChineseMoney(Double
                                .parseDouble(arrPayrefFee[i]), strCurrency);
                    }
                    // 险种
                    invoicePrintDto.setRiskCName(blPrpDrisk.translateCode(
                            arrRiskName[i], true));
                    // 金额大写
                    invoicePrintDto.setAmountName(amountName);
                    // 币别
                    invoicePrintDto.setCurrency(strCurrency);
                    invoicePrintDto.setCurrencyName(strCurrencyName);
                    invoicePrintDto.setInvoiceDate(invoiceDate);
                    // The payer shown on the invoice comes from the request-level PayRefName,
                    // while the schema passed to preInvoice carries this row's applicant name.
                    invoicePrintDto.setLost(strLost);
                    // 收款人
                    invoicePrintDto.setPayeeName(payeeName);
                    // 支付人
                    invoicePrintDto.setPayRefName(payRefName);
                    // 签单人员名称
                    invoicePrintDto.setVisaHanlerName(strVisaHanlerName);
                    // 备注
                    invoicePrintDto.setRemark(strRemark);

                    // The number goes into the policy or the endorsement field according to the
                    // row's type; other types fill neither.
                    if (arrCertiType[i].equals("P")) {
                        invoicePrintDto.setPolicyNo(arrCertiNo[i]);
                    } else if (arrCertiType[i].equals("E")) {
                        invoicePrintDto.setEndorseNo(arrCertiNo[i]);
                    }
                    invoicePrintDto.setAddress(strAddress);
                    invoicePrintDto.setPhoneNo(strPhoneNo);
                    invoicePrintDto.setComName(strComName);
                    invoicePrintDto.setTaxNumber(strTaxNumber);
                    // Uses the row's own invoice number, the same value set as the schema's visa
                    // serial number for this row.
                    invoicePrintDto.setInvoiceNumber(prpJpayRefRecSchema
                            .getVisaCode()
                            + "    " + arrInvoiceNo[i]);
                    // Reads the tax and late fee gathered for this certificate number from the
                    // queries above.
                    double[] rowCarshipTax = UIPremiumInvoicePrintFacade.carshipTaxOf(carshipTaxByCertiNo, arrCertiNo[i]);
                    double taxActualT = rowCarshipTax[0];
                    double lateFeeT = rowCarshipTax[1];
                    // For example, a tax of 300, a late fee of 12 and a row fee of -50 give 262,
                    // which is printed as 262.00.
                    double amountT = taxActualT + lateFeeT + Double.parseDouble(arrPayrefFee[i]);
                    invoicePrintDto.setVehicleTax("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(taxActualT)));
                    invoicePrintDto.setZhiNaJin("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(lateFeeT)));
                    invoicePrintDto.setSumAmount("￥" + com.sylarix.sff.pub.Amount.toAccount(df.format(amountT)));
                    // A negative row total is shown as "负" followed by the wording of its absolute
                    // value.
                    invoicePrintDto.setSumAmountName((amountT < 0 ? "负" : "") + Amount.toChineseMoney(Math.abs(amountT),strCurrency));
                    // Each row's DTO is added before its write-back runs, and each write-back uses
                    // that row's invoice number.
                    InvoicePrintDtoList.add(invoicePrintDto);

                    // 回写签单
                    updateVsCallBack(prpJpayRefRecSchema.getVisaCode(),
                            prpJpayRefRecSchema.getVisaSerialNo());

                }
            }
        }
        // Reached for InvoiceType "2" with the per-row DTOs, or with an empty list for any value
        // other than "1" or "2".
        return InvoicePrintDtoList;
    }

    /**
     * 回写签单
     */
    public void updateVsCallBack(String visaCode, String visaSerialNo)
            throws UserException, Exception {
        // Marks one visa as used in its own transaction on the visa data source.
        // updateUsedVsCallBack runs only when check passes for this serial and code. Because each
        // call commits separately, write-backs already done for earlier rows stay committed if a
        // later row throws.
        DBManager dbManager = new DBManager();
        // 回写签单
        BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();

        try {
            // The data source name is read from the sysconst.VISA_JNDI configuration entry.
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();

            // check and update run on the same connection and transaction, so the update acts on
            // the state check just saw.
            if (blVsCallBackAction.check(dbManager, visaSerialNo, visaCode)) {
                blVsCallBackAction.updateUsedVsCallBack(dbManager,
                        visaSerialNo, visaCode);
            }
            // Committed only when the check and the optional update both finish without throwing.
            dbManager.commitTransaction();
        } catch (UserException ue) {
            // Both catch blocks roll back and rethrow the original exception, so the caller sees
            // the failure and no partial update stays.
            dbManager.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            // The connection is closed on every path, whether the transaction committed or rolled
            // back.
            dbManager.close();
        }

    }
}
