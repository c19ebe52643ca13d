/*
 * Renders a printable PDF dossier of up to 100 invoice serial numbers and writes it straight into
 * the HTTP response. The mark records are fetched with the dossier query conditions built from the
 * request. They are copied into an array, and a Jasper parameter map is filled with header fields
 * and numbered serial/status slots. The compiled template runs against an empty data source, so
 * the report reads only these parameters. The PDF bytes are written and the output stream is
 * closed before the Struts forward is returned.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;
import com.sylarix.visa.utility.ui.control.action.UICodeToNameAction;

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

public class UIDossierPrintFacade extends Action
{
    public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
    					throws UserException, JRException, Exception
	{
        /*定义变量*/
    	UIVsVisaAction uIVsVisaAction = new UIVsVisaAction();
    	Collection collection = null;
        PageRecord pageRecord = null;
        HashMap invoiceDossierHashMap = new HashMap();
        String strVisaCode="";
        String strVisaName="";
        String StartSerialNo ="";
        String conditions = "";
        
        /*页面参数传入*/
        strVisaCode = httpServletRequest.getParameter("VisaCode");
        strVisaName = httpServletRequest.getParameter("VisaName");
        StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
        conditions = uIVsVisaAction.getDossierQueryConditions(httpServletRequest);
        
        /*查询数据*/
        pageRecord = uIVsVisaAction.MarkQueryfindByConditions( conditions,httpServletRequest);
        // The array is sized from getCount() and filled from getResult(), so both must agree on
        // the number of records, because the serial lookup below reads every array element.
        VsMarkDto[] arrVsMarkDto = new VsMarkDto[pageRecord.getCount()];
        httpServletRequest.setAttribute("conditions",conditions);
        collection = pageRecord.getResult();
        Iterator ite = collection.iterator();
        int count = 0;
        while(ite.hasNext())
        {
        	arrVsMarkDto[count] = (VsMarkDto)ite.next(); 
    		count = count + 1;
    	}
        
        
        /*开始序列号处理*/
        if ( StartSerialNo == null || StartSerialNo.equals(""))
        {
        	// Without a StartSerialNo parameter the range starts at the first returned record's
        	// serial, or stays empty when the query found nothing.
        	StartSerialNo = arrVsMarkDto.length > 0 ? arrVsMarkDto[0].getVisaSerialNo() : "";
        }

        // A missing or empty code or name is stored as "" so the template always receives both
        // keys.
        if (strVisaCode != null && strVisaCode.length() > 0)
        {
        	invoiceDossierHashMap.put("VisaCode", strVisaCode);
        }
        else
        {
        	invoiceDossierHashMap.put("VisaCode", "");
        }
        
        if (strVisaName != null && strVisaName.length() > 0)
        {
        	invoiceDossierHashMap.put("VisaName", strVisaName);
        }
        else
        {
        	invoiceDossierHashMap.put("VisaName", "");
        }
        
        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
        
        invoiceDossierHashMap.put("DossierDate", currentDate);
        
        // Joining strings turns a missing session UserName into the text "null" after the label.
        invoiceDossierHashMap.put("Cashier",
                "收付员:  "+httpServletRequest.getSession().getAttribute("UserName"));
        invoiceDossierHashMap.put("InvoiceManager", "发票管理员: ");
        // A non-numeric StartSerialNo throws NumberFormatException here, before any response is
        // written.
        long intStartSerialNo =  StartSerialNo.equals("") ? 0 : Long.parseLong(StartSerialNo);
        // The end is start + 99, giving exactly 100 slots, so "1200" covers 1200..1299. An empty
        // start gives 0..-1, so the loop never runs and no slot keys are added.
        long intEndSerialNo = StartSerialNo.equals("") ? intStartSerialNo - 1 : intStartSerialNo + 99;
        // i walks the serial numbers while j is the 1-based slot number used in the
        // InvoiceSerialNo_j / InvoiceStatus_j keys the template reads.
        for (long i = intStartSerialNo, j = 1; i <= intEndSerialNo; i++, j++)        
        {
            // Each slot first gets the ten-digit padded serial and a blank status, so serials with
            // no record still print.
            invoiceDossierHashMap.put("InvoiceSerialNo_" + j, 
                    processVisaSerialNo(i));
            invoiceDossierHashMap.put("InvoiceStatus_" + j, "");
            // Every record is scanned for every slot, so a matching record replaces the default
            // with its stored serial text and translated status, and a later duplicate overwrites
            // an earlier one.
            for ( int m = 0; m < arrVsMarkDto.length; m++ ) 
            {
            	if (Long.parseLong(arrVsMarkDto[m].getVisaSerialNo()) == i) {
            		String strVisaStatus = UICodeToNameAction.translateCode("VisaStatus", arrVsMarkDto[m].getVisaStatus());
                    invoiceDossierHashMap.put("InvoiceSerialNo_" + j, arrVsMarkDto[m].getVisaSerialNo());
                    invoiceDossierHashMap.put("InvoiceStatus_" + j, strVisaStatus);            		
            	}
            }
        }
        String path = getServlet().getServletContext().getRealPath("/template/InvoiceDossier.jasper");  
        
        // JREmptyDataSource supplies no rows, so every value printed comes from
        // invoiceDossierHashMap.
        byte[] bytes = JasperRunManager.runReportToPdf(path, invoiceDossierHashMap, new JREmptyDataSource());
        httpServletResponse.setContentType("application/pdf"); 
        // The length is set from the finished byte array before writing, so the whole PDF is sent
        // in one write.
        httpServletResponse.setContentLength(bytes.length);  
        ServletOutputStream ouputStream = httpServletResponse.getOutputStream();  
        ouputStream.write(bytes, 0, bytes.length);  
        ouputStream.flush();  
        ouputStream.close();
        
        // The PDF has already been written and the stream closed when this forward is returned.
        return actionMapping.findForward("success");
    }
    
    /**
     * Left-pads a serial with zeros to ten characters, e.g. 42 becomes "0000000042". A value of
     * eleven or more digits keeps only its first ten characters.
     */
    public String processVisaSerialNo(long intSerialNo)
    {
        String strSerialNo = String.valueOf(intSerialNo);
        int intSerialNoLength = strSerialNo.length();
        
        switch(intSerialNoLength)
        {
            case 1: 
                return "000000000" + strSerialNo;
            case 2:
                return "00000000" + strSerialNo;
            case 3:
                return "0000000" + strSerialNo;
            case 4:
                return "000000" + strSerialNo;
            case 5:
                return "00000" + strSerialNo;
            case 6:
                return "0000" + strSerialNo;
            case 7:
                return "000" + strSerialNo;
            case 8:
                return "00" + strSerialNo;
            case 9:
                return "0" + strSerialNo;                                                                
            case 10:
                return strSerialNo;
            default:
                return strSerialNo.substring(0, 10);
        }
    }
}
