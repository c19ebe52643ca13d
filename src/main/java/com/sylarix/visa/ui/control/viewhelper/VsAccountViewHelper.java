/*
 * Prepares account report data and query filters for three ledgers: printery storage, provision
 * and settlement. The list methods walk DTOs passed in by the caller and look up related records
 * through the UI action classes. They fill in names or computed amounts and return a new list
 * holding the same DTO objects, now modified. The condition methods turn request parameters plus
 * the session company code into SQL WHERE fragments. Each request value passes through
 * escapeSqlLiteral before it is quoted.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;
import com.sylarix.visa.ui.control.action.UIVsPrinteryAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class VsAccountViewHelper {
	public List getPrinteryAccountList(List printerAccountList) throws Exception {
		List accountList = new ArrayList();
		for(int i = 0;i<printerAccountList.size();i++)
		{
			VsStorageDto vsStorageDto = (VsStorageDto)printerAccountList.get(i);
			// Each row makes its own printery lookup by code to fill in the display name.
			vsStorageDto.setPrinteryName(new UIVsPrinteryAction().findByPrintery(vsStorageDto.getPrinteryCode()).getPrinteryName());
			// A bind pages value of 0 prices the quantity per piece; otherwise the quantity is
			// first turned into bound units. For example, unit price 3 with quantity 100 and 50
			// pages per bind gives 3 × (100 / 50) = 6.
			if(vsStorageDto.getBindPages()==0)
			{
				// The unit price field is overwritten with the line total, so after this call
				// unitPrice holds the amount, not the price per unit.
				vsStorageDto.setUnitPrice(vsStorageDto.getUnitPrice()*vsStorageDto.getStorageQuantity());
			}
			else
			{
				vsStorageDto.setUnitPrice(vsStorageDto.getUnitPrice()*(vsStorageDto.getStorageQuantity()/vsStorageDto.getBindPages()));
			}
			accountList.add(vsStorageDto);
		}
		
		return accountList;
	}

	public List getProvideAccountList(List provideAccountList) throws Exception {
		List accountList = new ArrayList();
		UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
		
		for(int i = 0;i<provideAccountList.size();i++)
		{
			VsProvideDto vsProvideDto = (VsProvideDto)provideAccountList.get(i);
			// The price and bind pages come from the storage record that matches the provision's
			// visa code and press batch number.
			VsStorageDto vsStorageDto = uiVsStorageAction.findByPrimaryKey(vsProvideDto.getVisaCode(),vsProvideDto.getPressBatchNo());
			if(vsStorageDto.getBindPages()==0)
			{
				// Uses the same pricing rule as getPrinteryAccountList, but the total goes into
				// settleAmount and the storage record is not changed here.
				vsProvideDto.setSettleAmount(vsStorageDto.getUnitPrice()*vsProvideDto.getQuantity());
			}
			else
			{
				vsProvideDto.setSettleAmount(vsStorageDto.getUnitPrice()*(vsProvideDto.getQuantity()/vsStorageDto.getBindPages()));
			}
			accountList.add(vsProvideDto);
		}
		
		return accountList;
	}

	public List getSettleAccountList(List settleAccountList) throws Exception {
		List accountList = new ArrayList();
		UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();
		VsLevelDto vsLevelDto = null;
		for(int i = 0;i<settleAccountList.size();i++)
		{
			VsAccountDto vsAccountDto = (VsAccountDto)settleAccountList.get(i);
			// Unit names are looked up separately for the receiving and the paying company codes.
			// When several units match, only the first is used, and a code with no match leaves
			// that name unset.
			Collection list = uiVsLevelAction.findByCondition("UnitCode = '"+escapeSqlLiteral(vsAccountDto.getReceiptComCode())+"'");
			Collection list1 = uiVsLevelAction.findByCondition("UnitCode = '"+escapeSqlLiteral(vsAccountDto.getPaidComCode())+"'");
			if(!list.isEmpty())
			{
				vsLevelDto = (VsLevelDto)list.iterator().next(); 
				vsAccountDto.setReceiptComName(vsLevelDto.getUnitName());
			}
			if(!list1.isEmpty())
			{
				vsLevelDto = (VsLevelDto)list1.iterator().next(); 
				vsAccountDto.setPaidComName(vsLevelDto.getUnitName());
			}
			// Formatting with yyyy-MM-dd keeps only the year, month and day before a new DateTime
			// is built from that text.
			vsAccountDto.setOperatorDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(vsAccountDto.getOperatorDate())));
			vsAccountDto.setSettleDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(vsAccountDto.getSettleDate())));
			accountList.add(vsAccountDto);
		}
		return accountList;
	}

	public String getPrintConditions(HttpServletRequest httpServletRequest) throws Exception {
		UIVsPrinteryAction uiVsPrinteryAction = new UIVsPrinteryAction();
		String comCode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
		String strPrinteryCode = escapeSqlLiteral(httpServletRequest.getParameter("printerycode"));
		String strPrinteryName = escapeSqlLiteral(httpServletRequest.getParameter("printeryname"));
		String strPaidFlag = escapeSqlLiteral(httpServletRequest.getParameter("paidflag"));
		String conditions = "";
		
		// The filter always requires an exact paid flag and company code, plus a substring match
		// on the printery code. An empty printerycode parameter makes the LIKE pattern '%%', which
		// matches any code.
		conditions = "paidflag='"+strPaidFlag+"' and ComCode = '"+comCode +"' and printerycode like '%"+strPrinteryCode+"%'";
		
		// The name filter is added only when a name is sent and is not empty. It narrows the
		// result to printery codes whose valid printery has a name containing that text.
		if(strPrinteryName != null && !strPrinteryName.equals("")) {
			conditions = conditions + "AND printerycode in (select printerycode from VsPrintery where printeryname like '%"+strPrinteryName+"%' and validstatus = '1')";	
		}
		
		return conditions;
	}
	public String getProvideConditions(HttpServletRequest httpServletRequest) throws Exception {
		UIVsPrinteryAction uiVsPrinteryAction = new UIVsPrinteryAction();
		String comCode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
		
		String strAccepterCode = escapeSqlLiteral(httpServletRequest.getParameter("accepterCode"));
		String strAccepterName = escapeSqlLiteral(httpServletRequest.getParameter("accepterName"));
		String strSettledFlag = escapeSqlLiteral(httpServletRequest.getParameter("settledFlag"));
		String conditions = "";
		
		// Here the session company acts as the provider, and the accepter is matched by a
		// substring of its code.
		conditions = "settledFlag='"+strSettledFlag+"' and ProviderCode = '"+comCode +"' and AccepterCode like '%"+strAccepterCode+"%'";
		
		if(strAccepterName != null && !strAccepterName.equals("")) {
			conditions = conditions + "AND AccepterName like '%"+strAccepterName+"%'";	
		}
		
		return conditions;
		
	}
	public String getSettleConditions(HttpServletRequest httpServletRequest) throws Exception {
		UIVsPrinteryAction uiVsPrinteryAction = new UIVsPrinteryAction();
		String comCode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
		String strAccepterCode = escapeSqlLiteral(httpServletRequest.getParameter("accepterCode"));
		String strAccepterName = escapeSqlLiteral(httpServletRequest.getParameter("accepterName"));
		String strSettledFlag = escapeSqlLiteral(httpServletRequest.getParameter("PaidFlag"));
		String conditions = "";
		
		// Only records with account type '1' are selected. The PaidFlag parameter is matched
		// against SettleStatus, and the session company is the receiving side.
		conditions = "AccountType = '1' and SettleStatus='"+strSettledFlag+"' and ReceiptComCode = '"+comCode +"' and PaidComCode like '%"+strAccepterCode+"%'";
		
		if(strAccepterName != null && !strAccepterName.equals(""))
		{
			// The accepter name is resolved through valid VsInvoiceLevel units whose name contains
			// the text.
			conditions = conditions + "AND PaidComCode in (Select UnitCode from VsInvoiceLevel where ValidStatus = '1' and UnitName like '%"+strAccepterName+"%')";
		}
		
		return conditions;
	}

	// Doubles single quotes so values cannot break out of a quoted SQL literal
	private static String escapeSqlLiteral(String value) {
		// A null value passes through unchanged, so callers can still test for null after
		// escaping. Otherwise "a'b" becomes "a''b".
		if(value == null) {
			return null;
		}
		return value.replace("'", "''");
	}
}
