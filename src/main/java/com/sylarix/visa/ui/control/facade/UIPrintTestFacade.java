/*
 * Renders an invoice PDF from sample data and writes it as the HTTP response. execute loads the
 * compiled GYNBInvoice template from the web application's /template folder and fills it with the
 * single hard-coded InvoicePrintDto built by testPrintInvoice. It then writes the resulting bytes
 * straight to the client. generateDtoList builds a different invoice DTO whose certificate numbers
 * are laid out by count, while TestList and main produce sample data and debug output on their
 * own; execute calls none of these three.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sff.pub.Amount;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.dto.custom.CertiNoDto;
import com.sylarix.visa.dto.custom.CertiNoListDto;
import com.sylarix.visa.dto.custom.InvoicePrintDto;
import com.sylarix.visa.dto.custom.RiskNameDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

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

public class UIPrintTestFacade extends Action {
	
	private static final Log logger = LogFactory.getLog(UIPrintTestFacade.class);
    JasperReport jasperReport;
    JasperRunManager jasperRunManager;
    JasperPrint[] jasperPrint = new JasperPrint[3];
    List jasperPrintList = new ArrayList();
    JRPdfExporter jRPdfExporter;

    public UIPrintTestFacade() {
        super();
    }

    /**
     * <p>
     * 打印单证用
     * </p>
     *
     * @param actionMapping
     * @param actionForm
     * @param req
     *            HTTP请求对象
     * @param res
     *            HTTP响应对象
     * @return ActionForward
     * @throws Exception
     */

    public ActionForward execute(ActionMapping actionMapping,
            ActionForm actionForm, HttpServletRequest req,
            HttpServletResponse res) throws Exception {
    	// The template path and the subreport directory are both resolved through the servlet
    	// context, so they follow the deployed web application layout rather than the process
    	// working directory.
    	String path = getServlet().getServletContext()
        .getRealPath("/template/GYNBInvoice.jasper");
        
        String path2 = getServlet().getServletContext()
        .getRealPath("/template");
        // The trailing slash lets a file name appended to SUBREPORT_DIR inside the template
        // resolve within /template; without it the name would be joined directly onto the folder
        // name.
        path2 = path2 + "/";
        HashMap para = new HashMap();
        para.put("SUBREPORT_DIR", path2);
        // Only JRException is caught and logged. In that case nothing has been written to the
        // response, an error status is sent instead of a PDF, and null is still returned.
        // Servlet I/O errors propagate.
        try {
        	 // 生成PDF内容
        	byte[] buffer = JasperRunManager.runReportToPdf(path,
        			para, new JRBeanCollectionDataSource(
            		testPrintInvoice()));
            // 设置响应方式
            res.setContentType("application/pdf");
            // 设置响应体长度
            res.setContentLength(buffer.length);
            // Content type and length are set before the stream is obtained and written, so the
            // client receives an application/pdf body of exactly buffer.length bytes.
            ServletOutputStream ouputStream = res.getOutputStream();
            ouputStream.write(buffer, 0, buffer.length);
            ouputStream.flush();
            ouputStream.close();
        } catch (JRException e) {
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", e);
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

        // Returning null tells Struts that the response is already complete, so no forward or view
        // rendering follows the PDF.
        return null;

    }
    
    /**
     * Builds ten parent UserDto records, each with sid 333, names Name0 to Name9, ages "20" to
     * "29" and a child list of four identical demo records, giving 40 children in all. For i = 3
     * the age is computed as 3 + 20 + "" = "23", because the integer addition happens before the
     * string concatenation.
     */
    public List TestList(){
    	List list = new ArrayList();
    	for(int i=0;i<10;i++){
    		UserDto user = new UserDto();
    		user.setSid("333");
    		user.setSname("Name" + i);
    	
    		user.setSage(i + 20 + "");
    		user.setInvoiceDate("2006-12-12");
    		user.setCurrency("CNY");
    		
    		List l = new ArrayList();
    		for(int j = 0; j < 4; j++) {
    			UserDto u = new UserDto();
    			u.setSid("1001");
    			u.setSname("demo");
    			u.setSage("30");
    			l.add(u);
    		}
    		user.setList(l);
    		list.add(user);
    	}
    	return list;
    }
    
    
    
    /**
     * Assembles one InvoicePrintDto from fixed values. The certificate numbers pass through
     * PaymentCommon.arrayCertiNo and are split between a CertiNoDto list and a CertiNoListDto
     * list, depending on how many come back. The amount is also given in Chinese capital form, and
     * the risk name is looked up for code 0101.
     */
    public List generateDtoList(HttpServletRequest request) throws UserException,
    Exception {
    	RiskNameDto riskNameDto = null;
    	List InvoicePrintDtoList = new ArrayList();
    	List certiNoDtoList = new ArrayList();
    	List certiNoListDtoList = new ArrayList();
    	List riskNameDtoList = new ArrayList();
    	
    	String amount = "223974.87";//原保费金额
    	// toChineseMoney converts the parsed amount, 223974.87 here, into its written form for
    	// CNY, and the invoice carries that wording alongside the numeric amount.
    	String amountName = com.sylarix.sff.pub.Amount.toChineseMoney(Double.parseDouble(amount), "CNY") ;
    			
    	
    	
        //个人保单号数组，表示的是由保单号和批单号组成的数组
    	
    	String arrCertiNo[] = { "P05012006110000000001", "P05012006110000000003", "P05012006110000000004", "P05012006110000000005","P05012006110000000009"
    			,"P05012006110000000011","P06012006110000000015","P06012006110000000016", "P06012006110000000018",
    			"P06012006110000000022","P06012006110000000024","P06012006110000000025","P07012006110000000015","P07012006110000000016","P07012006110000000018",
    			"P07012006110000000022","P07012006110000000024","P07012006110000000025","E05012006110000000005_03","E05012006110000000005_04","E05012006110000000011_05","E05012006110000000009_08"};
    	
    	String arrSortCertiNo[] = PaymentCommon.arrayCertiNo(arrCertiNo);
    	// With zero, one or two returned numbers, each number goes into its own CertiNoDto, or a
    	// single empty-string entry is made when there are none. In these cases the CertiNoListDto
    	// side holds only the summary line.
    	if(arrSortCertiNo.length==0){
    		CertiNoDto certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo("");
        	certiNoDtoList.add(certiNoDto);
        	
        	CertiNoListDto certiNoListDto = new CertiNoListDto();
        	// The summary counts arrCertiNo, the input array, not arrSortCertiNo, so it reports 22
        	// here whatever length arrayCertiNo returns.
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}else if(arrSortCertiNo.length==1){
    		CertiNoDto certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(arrSortCertiNo[0]);
        	certiNoDtoList.add(certiNoDto);
        	
        	CertiNoListDto certiNoListDto = new CertiNoListDto();
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}else if(arrSortCertiNo.length==2){
    		
    		for(int i=0;i<2;i++){
    			CertiNoDto certiNoDto = new CertiNoDto();
            	certiNoDto.setCertiNo(arrSortCertiNo[i]);
            	certiNoDtoList.add(certiNoDto);
    		}
    		
    		CertiNoListDto certiNoListDto = new CertiNoListDto();
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}else if(arrSortCertiNo.length==3){
    		// From three numbers on, certificate lines hold two numbers separated by four spaces.
    		// Three numbers give "a    b" and "c", and four give "a    b" and "c    d", still
    		// followed only by the summary.
    		String temp1 = arrSortCertiNo[0]+"    "+arrSortCertiNo[1];
    		String temp2 = arrSortCertiNo[2];
    		
    		CertiNoDto certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp1);
        	certiNoDtoList.add(certiNoDto);
        	
        	certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp2);
        	certiNoDtoList.add(certiNoDto);
        	
        	CertiNoListDto certiNoListDto = new CertiNoListDto();
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}else if(arrSortCertiNo.length==4){
    		
    		String temp1 = arrSortCertiNo[0]+"    "+arrSortCertiNo[1];
    		String temp2 = arrSortCertiNo[2]+"    "+arrSortCertiNo[3];
    		
       		CertiNoDto certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp1);
        	certiNoDtoList.add(certiNoDto);
        	
        	certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp2);
        	certiNoDtoList.add(certiNoDto);
        	
        	CertiNoListDto certiNoListDto = new CertiNoListDto();
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}else if(arrSortCertiNo.length>4){
    		
    		String temp1 = arrSortCertiNo[0]+"    "+arrSortCertiNo[1];
    		String temp2 = arrSortCertiNo[2]+"    "+arrSortCertiNo[3];
    		
       		CertiNoDto certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp1);
        	certiNoDtoList.add(certiNoDto);
        	
        	certiNoDto = new CertiNoDto();
        	certiNoDto.setCertiNo(temp2);
        	certiNoDtoList.add(certiNoDto);
        	
    		// Beyond the fourth number, each remaining number gets its own CertiNoListDto ahead of
    		// the summary. If arrayCertiNo returned all 22 inputs, indices 4 to 21 would give 18
    		// entries, with the summary added as the 19th.
    		for(int i=4;i<arrSortCertiNo.length;i++){
    			CertiNoListDto certiNoListDto = new CertiNoListDto();
    			certiNoListDto.setCertiNoList(arrSortCertiNo[i]);
    			certiNoListDtoList.add(certiNoListDto);
    		}
    		
    		CertiNoListDto certiNoListDto = new CertiNoListDto();
        	certiNoListDto.setCertiNoList("共" + arrCertiNo.length + "张保批单    \n " + "原保险费金额 CNY " + amount + "   " + "备注信息" );
        	certiNoListDtoList.add(certiNoListDto);
    	}
        
    	BLPrpDrisk blPrpDrisk=new BLPrpDrisk();
    	
        String strRiskCode = "0101";//险种代码
        // translateCode is called with code 0101 and true, and its result becomes the only entry
        // in the risk name list.
        String strRiskName = blPrpDrisk.translateCode(strRiskCode,true);
        riskNameDto = new RiskNameDto();
    	riskNameDto.setRiskName(strRiskName);
    	riskNameDtoList.add(riskNameDto);
    	
    	InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
	    	
    	invoicePrintDto.setAmount(amount);//金额
    	
    	invoicePrintDto.setCertiNo(certiNoDtoList);
    	invoicePrintDto.setCertiNoList(certiNoListDtoList);
    	
    	invoicePrintDto.setRiskName(riskNameDtoList);//险种名称
    	
    	invoicePrintDto.setAmountName(amountName);//大写金额
    	invoicePrintDto.setCurrency("CNY");//币种代码
    	invoicePrintDto.setCurrencyName("人民币");//币种大写
    	invoicePrintDto.setInvoiceDate("2006-10-10");//打印日期
    	invoicePrintDto.setLost("遗失重开");
    	invoicePrintDto.setPayeeName("李四");//收款人
    	invoicePrintDto.setPayRefName("张三");//领款人
    	invoicePrintDto.setVisaHanlerName("王五");//制单人
    	invoicePrintDto.setInvoiceNumber("0000002103");//收据号码
    	invoicePrintDto.setRemark("");//备注
    	// The returned list holds exactly one DTO.
    	InvoicePrintDtoList.add(invoicePrintDto);
    	return InvoicePrintDtoList;
    }
    /**
     * Supplies the data source rows for execute: a list holding one InvoicePrintDto.
     * JRBeanCollectionDataSource exposes its properties to the template by bean property name, so
     * template field names must match the properties set here.
     */
    public  List testPrintInvoice() {
    	List list = new ArrayList();
    	InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
    	String amount = "223974.87";
    	String amountName = com.sylarix.sff.pub.Amount.toChineseMoney(Double.parseDouble(amount), "CNY") ;
    	invoicePrintDto.setAmount(amount);//金额
    	ArrayList policylist = new ArrayList();
    	policylist.add("P05012006110000000003");
    	policylist.add("P05012006110000000001");
    	policylist.add("P05012006110000000005");
    	policylist.add("P05012006110000000004");
    	// The four policy numbers are added unsorted with prefix "P", and
    	// UIPremiumInvoicePrintFacade.listCertiNo turns them into the single policy number value.
    	// The endorsement numbers, by contrast, are given as a preformatted two-line string.
    	invoicePrintDto.setPolicyNo(UIPremiumInvoicePrintFacade.listCertiNo(policylist,"P"));
    	invoicePrintDto.setEndorseNo("E05012006110000000005_04,05_05,05_07"+"\n"+"E05012006110000000009_08,09_01等");
    	invoicePrintDto.setRiskCName("财产保险基本险");//险种名称
    	invoicePrintDto.setAmountName(amountName);//大写金额
    	invoicePrintDto.setCurrency("CNY");//币种代码
    	invoicePrintDto.setCurrencyName("人民币");//币种大写
    	invoicePrintDto.setInvoiceDate("2006-10-10");//打印日期
    	invoicePrintDto.setLost("遗失重开");
    	invoicePrintDto.setPayeeName("李四");//收款人
    	invoicePrintDto.setPayRefName("张三");//领款人
    	invoicePrintDto.setVisaHanlerName("王五");//制单人
    	invoicePrintDto.setInvoiceNumber("0000002103");//收据号码
    	invoicePrintDto.setAddress("示例市示例区示例路");//地址
    	invoicePrintDto.setRemark("财产保险基本险合打发票");//备注
    	invoicePrintDto.setPhoneNo("10000000000");
    	list.add(invoicePrintDto);
    	return list;
    }
    /**
     * Runs outside the servlet container and touches neither a response nor a Struts mapping.
     */
    public static void main(String[] args){
    	String arrCertiNo[] = { "P05012006110000000001", "P05012006110000000003", "P05012006110000000004", "P05012006110000000005","P05012006110000000009"
    			,"P05012006110000000011","P06012006110000000015","P06012006110000000016", "P06012006110000000018",
    			"P06012006110000000022","P06012006110000000024","P06012006110000000025","P07012006110000000015","P07012006110000000016","P07012006110000000018",
    			"P07012006110000000022","P07012006110000000024","P07012006110000000025","E05012006110000000005_03","E05012006110000000005_04","E05012006110000000011_05","E05012006110000000009_08"};
    	
    	
    	ArrayList al = new ArrayList();
    	al.add("P05012006110000000003");
    	al.add("P05012006110000000001");
    	al.add("P05012006110000000005");
    	al.add("P05012006110000000004");
    	al.add("E05012006110000000011_05");
    	al.add("E05012006110000000005_04");
    	al.add("E05012006110000000005_03");
    	al.add("E05012006110000000009_08");
    	// Natural String ordering compares character by character, so the four E-prefixed
    	// endorsement numbers sort ahead of the P-prefixed policy numbers; for example,
    	// E05012006110000000005_03 comes before P05012006110000000001.
    	java.util.Collections.sort(al);
    	
    	for(int i=0;i<al.size();i++){
    	}
    	
    	String str="123,456,789,123,456";
    	
    	// Splitting "123,456,789,123,456" on commas yields five tokens with duplicates kept, and
    	// each token is logged only when debug logging is enabled.
    	String[] s=str.split(",");
    	for(int i=0;i<s.length;i++)
    	{
    		if (logger.isDebugEnabled()) {
    			logger.debug("main(String[]) - "+s[i]);
    		}
    	}
	}
}
