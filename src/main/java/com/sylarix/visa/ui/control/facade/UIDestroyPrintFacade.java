/*
 * Produces a PDF invoice destruction list covering 100 consecutive serial numbers. execute reloads
 * the mark records using the query conditions that UIDestroyPrintQueryFacade stored in the session
 * under "DestroyPrintQueryConditions", so that action must have run earlier in the same session.
 * It then fills a Jasper parameter map with header values and numbered InvoiceSerialNo_n /
 * InvoiceStatus_n slots, runs the InvoiceDestroy.jasper template, and writes the PDF bytes
 * straight to the response. processVisaSerialNo formats each slot's default number as a
 * ten-character string.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 单证销毁清单
 */

public class UIDestroyPrintFacade extends Action {

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws UserException,
            JRException, Exception {

        //得一个UIVisaAction对象
        UIVsVisaAction uIVsVisaAction = new UIVsVisaAction();
        Collection collection = null;
        PageRecord pageRecord = null;
        HashMap invoiceDossierHashMap = new HashMap();
        String strVisaCode = httpServletRequest.getParameter("VisaCode");                  //单证代码
        String strVisaName = httpServletRequest.getParameter("VisaName");                  //单证名称
        String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");   //凭证起始编号
        String conditions = (String) httpServletRequest.getSession().getAttribute("DestroyPrintQueryConditions");   //用于取条件
        //取条件
        pageRecord = uIVsVisaAction.MarkQueryfindByConditions(conditions, httpServletRequest);
        // The array is sized from the page record's count and filled in the collection's iteration
        // order, so index 0 is the first record the query returned, which the default start number
        // below depends on.
        VsMarkDto[] arrVsMarkDto = new VsMarkDto[pageRecord.getCount()];
        httpServletRequest.setAttribute("conditions", conditions);
        collection = pageRecord.getResult();
        Iterator ite = collection.iterator();
        int count = 0;
        while (ite.hasNext()) {
            arrVsMarkDto[count] = (VsMarkDto) ite.next();
            count++;
        }

        //未指定起始编号时取第一条记录的编号
        if (StartSerialNo == null || StartSerialNo.equals(""))
            StartSerialNo = arrVsMarkDto.length > 0 ? arrVsMarkDto[0].getVisaSerialNo() : "";

        // Both header parameters are put even when the request value is missing, as an empty
        // string in that case, so the template always finds the VisaCode and VisaName keys.
        if (strVisaCode != null && strVisaCode.length() > 0)
            invoiceDossierHashMap.put("VisaCode", strVisaCode);
        else
            invoiceDossierHashMap.put("VisaCode", "");
        if (strVisaName != null && strVisaName.length() > 0) {
            invoiceDossierHashMap.put("VisaName", strVisaName);
        } else {
            invoiceDossierHashMap.put("VisaName", "");

        }

        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
        invoiceDossierHashMap.put("DossierDate", currentDate);
        // The label is joined with the session attribute UserName; if that attribute is absent,
        // string concatenation produces the text "null".
        invoiceDossierHashMap.put("InvoiceManager", "发票管理员:  " + httpServletRequest.getSession().getAttribute("UserName"));
        // With no start number (no parameter and no records), start is 0 and end is -1, so the
        // loop never runs and no numbered slots are set. Otherwise the range is start through
        // start+99; for example, start "0000000500" gives slots 1 to 100 for numbers 500 to 599.
        long intStartSerialNo = StartSerialNo.equals("") ? 0 : Long.parseLong(StartSerialNo);
        long intEndSerialNo = StartSerialNo.equals("") ? intStartSerialNo - 1 : intStartSerialNo + 99;
        int j = 1;
        for (long i = intStartSerialNo; i <= intEndSerialNo; i++, j++) {
            invoiceDossierHashMap.put("InvoiceSerialNo_" + j, processVisaSerialNo(i));  // 自起始编号起连续100张发票的号码
            invoiceDossierHashMap.put("InvoiceStatus_" + j, "");

            // Each slot first gets a padded number and a blank status. Then every record whose
            // serial, parsed as a long, equals i replaces them with the record's own serial text
            // and its status, and the last matching record in the array wins. Because the
            // comparison is numeric, "0000000500" and "500" both match 500.
            for (int m = 0; m < arrVsMarkDto.length; m++) {
                String strVisaStatus = "";
                if (Long.parseLong(arrVsMarkDto[m].getVisaSerialNo()) == i) {
                    // A status is shown only when the verified-cancel flag is "3". Visa status 06,
                    // 07 or 11 prints as 作废, any other status prints as 已使用, and any other flag
                    // leaves the slot blank.
                    if (arrVsMarkDto[m].getVerifiedCancelFlag().equals("3")) {
                        //判断是否为销毁还是作废
                        if (arrVsMarkDto[m].getVisaStatus().equals("06")
                                || arrVsMarkDto[m].getVisaStatus().equals("07")
                                || arrVsMarkDto[m].getVisaStatus().equals("11")) {
                            strVisaStatus = "作废";
                        } else {
                            //使用核销/销毁标志为：3 --已使用
                            strVisaStatus = "已使用";
                        }
                    } else {
                        strVisaStatus = "";
                    }
                    invoiceDossierHashMap.put("InvoiceSerialNo_" + j, arrVsMarkDto[m].getVisaSerialNo());
                    invoiceDossierHashMap.put("InvoiceStatus_" + j, strVisaStatus);
                }
            }
        }

        String path = this.getServlet().getServletContext().getRealPath("/template/InvoiceDestroy.jasper");

        // JREmptyDataSource supplies a single empty record, so the report content comes entirely
        // from the parameter map rather than from data rows.
        byte[] bytes = JasperRunManager.runReportToPdf(path, invoiceDossierHashMap, new JREmptyDataSource());
        // The PDF is written and the stream closed here, so the response is already committed when
        // the "success" forward is returned.
        httpServletResponse.setContentType("application/pdf");
        httpServletResponse.setContentLength(bytes.length);
        ServletOutputStream ouputStream = httpServletResponse.getOutputStream();
        ouputStream.write(bytes, 0, bytes.length);
        ouputStream.flush();
        ouputStream.close();
        return actionMapping.findForward("success");
    }


    /**
     * Turns a serial number into ten characters. Values shorter than ten digits are left-padded
     * with zeros, so 123 becomes "0000000123". Exactly ten digits pass through unchanged, and
     * longer values keep only their first ten characters.
     */
    public String processVisaSerialNo(long intSerialNo) {
        String strSerialNo = String.valueOf(intSerialNo);
        int intSerialNoLength = strSerialNo.length();
        String strProcessSerialNo = null;
        switch (intSerialNoLength) {
            case 1:
                strProcessSerialNo = "000000000";
                strProcessSerialNo += strSerialNo;
                break;
            case 2:
                strProcessSerialNo = "00000000";
                strProcessSerialNo += strSerialNo;
                break;
            case 3:
                strProcessSerialNo = "0000000";
                strProcessSerialNo += strSerialNo;
                break;
            case 4:
                strProcessSerialNo = "000000";
                strProcessSerialNo += strSerialNo;
                break;
            case 5:
                strProcessSerialNo = "00000";
                strProcessSerialNo += strSerialNo;
                break;
            case 6:
                strProcessSerialNo = "0000";
                strProcessSerialNo += strSerialNo;
                break;
            case 7:
                strProcessSerialNo = "000";
                strProcessSerialNo += strSerialNo;
                break;
            case 8:
                strProcessSerialNo = "00";
                strProcessSerialNo += strSerialNo;
                break;
            case 9:
                strProcessSerialNo = "0";
                strProcessSerialNo += strSerialNo;
                break;
            case 10:
                strProcessSerialNo = strSerialNo;
                break;
            default:
                strProcessSerialNo = strSerialNo.substring(0, 10);

        }
        return strProcessSerialNo;
    }
}
