<%@ include file="/payment/common/top.jspf" %>
<h2>payment</h2>
<ul>
<li><a href="<%=ctx%>/payment/UICommApply/success.jsp">/payment/UICommApply</a></li>
<li><a href="<%=ctx%>/payment/UICommPayMessApprove/success.jsp">/payment/UICommPayMessApprove</a></li>
<li><a href="<%=ctx%>/payment/UICommPayMessApprovePost/success.jsp">/payment/UICommPayMessApprovePost</a></li>
<li><a href="<%=ctx%>/payment/UIJXPayMessApprove/success.jsp">/payment/UIJXPayMessApprove</a></li>
<li><a href="<%=ctx%>/payment/UIJXPayMessApprovePost/success.jsp">/payment/UIJXPayMessApprovePost</a></li>
<li><a href="<%=ctx%>/payment/UIFiscalPayMessApprovePost/success.jsp">/payment/UIFiscalPayMessApprovePost</a></li>
<li><a href="<%=ctx%>/payment/UICommCheckAgentPayAccountFlag/input.jsp">/payment/UICommCheckAgentPayAccountFlag</a></li>
<li><a href="<%=ctx%>/payment/UICommCheckAgentPayMessage/input.jsp">/payment/UICommCheckAgentPayMessage</a></li>
<li><a href="<%=ctx%>/payment/UICommCheckSalesPayMessage/input.jsp">/payment/UICommCheckSalesPayMessage</a></li>
<li><a href="<%=ctx%>/payment/UICommCheckPackNoIfPay/input.jsp">/payment/UICommCheckPackNoIfPay</a></li>
<li><a href="<%=ctx%>/payment/UICommCheckPackNoIfRepeat/input.jsp">/payment/UICommCheckPackNoIfRepeat</a></li>
<li><a href="<%=ctx%>/payment/UICommGetAgentPay/input.jsp">/payment/UICommGetAgentPay</a></li>
<li><a href="<%=ctx%>/payment/UIPayJreinsFee/transInput.jsp">/payment/UIPayJreinsFee</a></li>
<li><a href="<%=ctx%>/payment/UIApproveCpReins/input.jsp">/payment/UIApproveCpReins</a></li>
<li><a href="<%=ctx%>/payment/UIPayJreinsFeeClean/transInput.jsp">/payment/UIPayJreinsFeeClean</a></li>
<li><a href="<%=ctx%>/payment/UIHongChongReins/Prepare.jsp">/payment/UIHongChongReins</a></li>
<li><a href="<%=ctx%>/payment/UIPayJreinsPayment/confirmInput.jsp">/payment/UIPayJreinsPayment</a></li>
<li><a href="<%=ctx%>/payment/UIPrpJdailyCloseProcess/prepareQuery.jsp">/payment/UIPrpJdailyCloseProcess</a></li>
<li><a href="<%=ctx%>/payment/UIDailyCloseMontoringDeal/view.jsp">/payment/UIDailyCloseMontoringDeal</a></li>
<li><a href="<%=ctx%>/payment/UIVsInvoiceLevel/prepareQuery.jsp">/payment/UIVsInvoiceLevel</a></li>
<li><a href="<%=ctx%>/payment/UIVsInvoiceLevelAccount/prepareQuery.jsp">/payment/UIVsInvoiceLevelAccount</a></li>
<li><a href="<%=ctx%>/payment/paymentquery/UIVsInvoiceLevel/prepareQuery.jsp">/payment/paymentquery/UIVsInvoiceLevel</a></li>
<li><a href="<%=ctx%>/payment/UIPrpJRecordEliminateProcess/RecordLimiateList.jsp">/payment/UIPrpJRecordEliminateProcess</a></li>
<li><a href="<%=ctx%>/payment/UIForword/RecordEliminateQueryInput.jsp">/payment/UIForword</a></li>
<li><a href="<%=ctx%>/payment/UIPrpJaddedTaxInvoicePrint/invoicePrintQueryInput.jsp">/payment/UIPrpJaddedTaxInvoicePrint</a></li>
<li><a href="<%=ctx%>/payment/UIReportInvoiceInfo/basicInfomation.jsp">/payment/UIReportInvoiceInfo</a></li>
<li><a href="<%=ctx%>/payment/UIExportInspectionData/preExport.jsp">/payment/UIExportInspectionData</a></li>
<li><a href="<%=ctx%>/payment/UIHNExportInspectionData/preHNExportNew.jsp">/payment/UIHNExportInspectionData</a></li>
<li><a href="<%=ctx%>/payment/UIExportCommDropData/input.jsp">/payment/UIExportCommDropData</a></li>
<li><a href="<%=ctx%>/payment/UIPOSPayRefFee/input.jsp">/payment/UIPOSPayRefFee</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIVsStorageQueryRead/update.jsp">/payment/visaquery/UIVsStorageQueryRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIVsProvideQueryRead/provideconfirminput.jsp">/payment/visaquery/UIVsProvideQueryRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIAnnulQueryRead/AnnulQueryList.jsp">/payment/visaquery/UIAnnulQueryRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIRecycleQueryInputRead/RecycleQueryList.jsp">/payment/visaquery/UIRecycleQueryInputRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIDestroyQuerySerialNoRead/success.jsp">/payment/visaquery/UIDestroyQuerySerialNoRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIVsInvoiceDistributeRead/query.jsp">/payment/visaquery/UIVsInvoiceDistributeRead</a></li>
<li><a href="<%=ctx%>/payment/visaquery/UIVsInvoiceEstateRead/query.jsp">/payment/visaquery/UIVsInvoiceEstateRead</a></li>
</ul></body></html>
