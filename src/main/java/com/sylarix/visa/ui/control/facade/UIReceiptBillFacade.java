/*
 * Builds a PDF receipt for a Struts request. execute hands off to saveVisa, which picks a compiled
 * Jasper template by the BillType parameter, fills it from a list of InvoicePrintDto beans, and
 * writes the bytes to the response as application/pdf. The beans come from one of two builders,
 * each reading parallel request arrays matched by index. genReceiptBillList handles only
 * "UniPrinterPK" and looks up loss details in the payment datasource. genReceiptBillListZP handles
 * every other type: it stamps today's date on each bean and may replace the default fields with
 * text from a bill configuration record.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.payment.bl.facade.BLPrpJBillConfigFacade;
import com.sylarix.payment.dto.domain.PrpJBillConfigDto;
import com.sylarix.sff.pub.Amount;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.dto.custom.InvoicePrintDto;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIReceiptBillFacade extends Action {
	private static final Log logger = LogFactory.getLog(UIReceiptBillFacade.class);
	/**
	 * Returns null because saveVisa has already written the PDF to the response, so Struts
	 * performs no forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws UserException,JRException,Exception {
	 saveVisa(request, response);
	 return null;
	
	}

	/**
	 * Makes one bean per policyNo entry; claimNo, amount and InsuredName must carry at least as
	 * many values, paired by index. Each entry opens and closes its own pool connection.
	 */
	public List genReceiptBillList(HttpServletRequest request) throws SQLException,ClassNotFoundException,UserException,Exception
	{
	
		List list = new ArrayList();	
		InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
		String [] policyNo = request.getParameterValues("policyNo");
		String [] ClaimNo = request.getParameterValues("claimNo");	
		String [] amount = request.getParameterValues("amount");			
	    String [] HandlerName = request.getParameterValues("InsuredName");			
				
		String sdate="";
		String year="";
		String month="";
		String day="";
		String lossName="";
		Date damageStartDate=null;
		String damageName="";
		String amountName="";
		String strSQL = "";	
		

		// The loop length comes only from policyNo, so the policyNo parameter must be present.
		for(int i=0;i<policyNo.length;i++ )
		{
		    // The amount text is parsed as a double and spelled out in Chinese currency words
		    // after the RMB prefix; non-numeric input throws NumberFormatException.
		    amountName="人民币"+Amount.toChineseMoney(Double.parseDouble(amount[i]),"CNY");
			invoicePrintDto = new InvoicePrintDto();			
			
		   
      //单引号转义后拼入SQL
      strSQL = "Select lossName,damageName,damageStartDate From PrpLclaim Where ClaimNo In (Select claimno From PrpLcompensate "+
      "Where CompensateNo = '"+ClaimNo[i].replace("'", "''")+"') ";
      DbPool dbPool = null;
      ResultSet rs = null;
      // These are reset for each entry, so an entry with no matching row prints blanks instead of
      // the previous entry's values.
      lossName = "";
      damageName = "";
      year = "";
      month = "";
      day = "";
      try {
          dbPool = new DbPool();
          dbPool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
          rs = dbPool.query(strSQL);
          if (rs.next()) {
              lossName = rs.getString("lossName");
              damageStartDate = rs.getDate("damageStartDate");
              if (damageStartDate != null) {
              // "yyyy MM dd" puts single spaces at fixed places for a four-digit year, so offsets
              // 0-4, 5-7 and 8-10 give year, two-digit month and two-digit day.
              SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd"); 
              sdate =simpleDateFormat.format(damageStartDate); 
                    
              year=sdate.substring(0,4);
              month=sdate.substring(5,7);
              day=sdate.substring(8,10);
              }

              damageName = rs.getString("damageName");
          }
      } catch (SQLException sqlException) {
          // The exception is rethrown as it is; finally closes the result set and then the pool,
          // each only if it was created.
          throw sqlException;
      } finally {
          if (rs != null) {
              rs.close();
          }
          if (dbPool != null) {
              dbPool.close();
          }
      } 
      
     
		
			// Uses grouping and exactly two decimals, e.g. 1234567.5 becomes "￥1,234,567.50".
			invoicePrintDto.setAmount("￥"+new DecimalFormat("#,##0.00").format(Double.parseDouble(amount[i])));
			invoicePrintDto.setAmountName(amountName);
			invoicePrintDto.setRiskCName(lossName);
			invoicePrintDto.setPolicyNo(policyNo[i]);
			invoicePrintDto.setClaimNo(ClaimNo[i]);			
			// The payee name is taken from the InsuredName parameter.
			invoicePrintDto.setPayeeName(HandlerName[i]);
			invoicePrintDto.setPayRefName(damageName);
			invoicePrintDto.setYear(year);
			invoicePrintDto.setMonth(month);
			invoicePrintDto.setDay(day);	
			
			list.add(invoicePrintDto);			
		}
		return list;
 }

	/**
	 * Makes one bean per policyNo entry, reading amount and payrefName by the same index. The bill
	 * date is computed once, so every bean carries the same date.
	 */
	public List genReceiptBillListZP(HttpServletRequest request) throws SQLException,ClassNotFoundException,UserException,Exception
	{
	
		List list = new ArrayList();	
		InvoicePrintDto invoicePrintDto = new InvoicePrintDto();
		String [] policyNo = request.getParameterValues("policyNo");		
		String [] amount = request.getParameterValues("amount");			
	    String [] HandlerName = request.getParameterValues("HandlerName");			
		String [] ReHandleCode = request.getParameterValues("ReHandleCode");	
		String [] PayrefName = request.getParameterValues("payrefName");	
	    String BillType = request.getParameter("BillType");
		
		
		
		BLPrpDrisk drisk = new BLPrpDrisk();
		String riskName = "";
		String amountName = "";
		String sdate = "";
		String year = "";
		String month = "";
		String day = "";
		
		// Uses the same fixed-offset split as genReceiptBillList, here on the current date.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd");
		sdate = simpleDateFormat.format(new Date());
		year = sdate.substring(0, 4);
		month = sdate.substring(5, 7);
		day = sdate.substring(8, 10);
		
		for(int i=0;i<policyNo.length;i++ )
		{	
			invoicePrintDto = new InvoicePrintDto();	
			// amount[i] is overwritten with its rounded string, so the amount printed later and
			// the text built in Txt3 both use the rounded value.
			amount[i] = "" + Str.round(Double.parseDouble(amount[i]),2);
			amountName = Amount.toChineseMoney(Str.round(Double.parseDouble(amount[i]),2),"CNY");
			// Characters 1 to 4 of the policy number form the code passed to translateCode.
			// Numbers of four characters or fewer skip the lookup, and a lookup failure leaves the
			// risk name empty.
			if(policyNo[i].length() > 4)
			{
				try {
					riskName = drisk.translateCode(policyNo[i].substring(1,5), true);
				} catch (Exception e) {
					riskName = "";
					e.printStackTrace();
				}			
			}
			
			// Marks whether a configuration record supplied the text; only the first record in the
			// collection is used.
			boolean configured = false;
			if (BillType!=null && !BillType.equals("") ){
				//单引号转义后拼入查询条件
				String Condition = "BillType='"+BillType.replace("'", "''")+"'";
				BLPrpJBillConfigFacade blPrpJBillConfig = new BLPrpJBillConfigFacade();	
				Collection c = blPrpJBillConfig.findByConditions(Condition);
				
				if(c.size()!=0){
					configured = true;
					PrpJBillConfigDto PrpJBillConfigDto1 = (PrpJBillConfigDto)c.iterator().next();
					
					invoicePrintDto.setBillName(PrpJBillConfigDto1.getBillName());
					invoicePrintDto.setBillTitle(PrpJBillConfigDto1.getBillTitle());
					invoicePrintDto.setBillType(PrpJBillConfigDto1.getBillType());
					invoicePrintDto.setTxt1(PrpJBillConfigDto1.getTxt1());
					// Txt7 is the configured prefix, then the amount in words, then a Chinese
					// comma. The standalone amount, risk and policy fields are emptied because
					// those values appear inside Txt3 instead.
					invoicePrintDto.setTxt7(PrpJBillConfigDto1.getTxt7()+amountName+"，");
					invoicePrintDto.setAmountName("");
					invoicePrintDto.setAmount("");
					invoicePrintDto.setTxt2("");
					invoicePrintDto.setRiskCName("");
					// Txt3 is built as "￥" plus the amount, then configured Txt2, the risk name,
					// configured Txt3, the policy number and configured Txt4.
					invoicePrintDto.setTxt3("￥"+amount[i]+PrpJBillConfigDto1.getTxt2()+riskName+PrpJBillConfigDto1.getTxt3()+policyNo[i]+PrpJBillConfigDto1.getTxt4());
					
					invoicePrintDto.setPolicyNo("");
					invoicePrintDto.setTxt4("");
					invoicePrintDto.setTxt5(PrpJBillConfigDto1.getTxt5()+PrpJBillConfigDto1.getTxt6());
					invoicePrintDto.setTxt6("");
				}
			}
			
			invoicePrintDto.setInvoiceDate(sdate);
			// With no configuration record, the plain amount, words, risk name and policy number
			// fields are filled.
			if (!configured) {
			invoicePrintDto.setAmount(amount[i]);
			invoicePrintDto.setAmountName(amountName);
			invoicePrintDto.setRiskCName(riskName);
			invoicePrintDto.setPolicyNo(policyNo[i]); 
			}
			// payrefName supplies both the payee and the payment reference name.
			invoicePrintDto.setPayeeName(PayrefName[i]);
			invoicePrintDto.setPayRefName(PayrefName[i]);
			invoicePrintDto.setYear(year);
			invoicePrintDto.setMonth(month);
			invoicePrintDto.setDay(day);	
			
			list.add(invoicePrintDto);			
		}
		return list;
 }

	
	/**
	 * "UniPrinterZP" selects CRecepitBill.jasper, and every other value, including a missing one,
	 * selects RecepitBill.jasper. The data builder is chosen separately: "UniPrinterPK" uses
	 * genReceiptBillList and everything else uses genReceiptBillListZP. A missing BillType
	 * therefore fills RecepitBill with ZP data.
	 */
	public void saveVisa(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String BillType = request.getParameter("BillType");
    try {
    	byte[] bytes = null;
        String path="";
	    if (BillType!=null && !BillType.equals("") ){
	    	if (BillType!=null && !BillType.equals("") && BillType.equals("UniPrinterZP")){
	    		path = getServlet().getServletContext().getRealPath("/template/CRecepitBill.jasper");
	    	}else if(BillType!=null && !BillType.equals("") && BillType.equals("UniPrinterPK")){
	    		path = getServlet().getServletContext().getRealPath("/template/RecepitBill.jasper");
	    	}else{
	    		path = getServlet().getServletContext().getRealPath("/template/RecepitBill.jasper");
	    	}
	    }else{
	    	path = getServlet().getServletContext().getRealPath("/template/RecepitBill.jasper");
	    }
		
		// SUBREPORT_DIR is the template folder with a trailing slash, so subreport paths can be
		// appended to it.
		String path2 = getServlet().getServletContext().getRealPath("/template");
		path2 = path2 + "/";
	
		Map map = new HashMap();
		map.put("SUBREPORT_DIR", path2);
		
		
		if (BillType!=null && !BillType.equals("") && BillType.equals("UniPrinterPK")){
			bytes = JasperRunManager.runReportToPdf(path, map,
					new JRBeanCollectionDataSource(genReceiptBillList(request)));	
		}else if (BillType!=null && !BillType.equals("") && BillType.equals("UniPrinterZP")){
			bytes = JasperRunManager.runReportToPdf(path, map,
					new JRBeanCollectionDataSource(genReceiptBillListZP(request)));	
		}else{
			bytes = JasperRunManager.runReportToPdf(path, map,
					new JRBeanCollectionDataSource(genReceiptBillListZP(request)));	
		} 
		
		// The content length is set from the finished byte array before the body is written and
		// the stream is closed.
		response.setContentType("application/pdf");
		response.setContentLength(bytes.length);

		ServletOutputStream ouputStream = response.getOutputStream();
		ouputStream.write(bytes, 0, bytes.length);
		ouputStream.flush();
		ouputStream.close();

    }
    catch(Exception exception) {
       // Any failure is printed and then rethrown to the caller.
       exception.printStackTrace();
       throw exception;
    } 
}
	
	
	/**
	 * Logs the Chinese currency spelling of 2001.12, and only when debug logging is enabled.
	 */
	public static void main(String[] args) {
		if(logger.isDebugEnabled()){
			logger.debug("main(String[]) - " + Amount.toChineseMoney(Double.parseDouble("2001.12"), "CNY")); //$NON-NLS-1$
		}
	}


}
