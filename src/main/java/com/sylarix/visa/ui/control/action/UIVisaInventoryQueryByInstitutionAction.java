/*
 * Builds and runs paged inventory queries by institution. getQueryParam reads the request, puts
 * some values back on it as attributes for the page, and returns a comma-joined parameter string.
 * findByCondition passes such a string, with page index and size, to a command and returns its
 * PageRecord. getDate supplies the current time that serves as the query's end date.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsInventoryQueryByInstitutionCommand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class UIVisaInventoryQueryByInstitutionAction {
	/**
	 * 按机构分页查询单证库存信息
	 * @param queryCondition
	 * @throws Exception 
	 */
	public PageRecord findByCondition(String queryCondition,int pageIndex,int pageSize) throws Exception {
		PageRecord pageRecord = null;
//		单证信息查询
		VsInventoryQueryByInstitutionCommand vsInventoryQueryByInstitutionCommand = 
			new VsInventoryQueryByInstitutionCommand(queryCondition,pageIndex,pageSize);
		// The command's untyped result is cast, so it must be a PageRecord or null.
		pageRecord = (PageRecord)vsInventoryQueryByInstitutionCommand.execute();
		return pageRecord;
	}
	
	public String getQueryParam(HttpServletRequest request) throws Exception{
		

		String comCode = request.getParameter("UserCode");
		String visaCode = request.getParameter("VisaCode");

		String visaName = request.getParameter("VisaName");
		
		String strParams = "";
		
//		默认查询参数
		String endDate = getDate("yyyy-MM-dd HH:mm:ss");
		request.setAttribute("endDate",endDate);
		request.setAttribute("visaCode",visaCode);
		request.setAttribute("visaName",visaName);
		// The order is fixed as company code, visa code, end date: with UserCode=A and VisaCode=B
		// the string is "A,B," followed by the current time. A missing parameter is joined as the
		// text null. VisaName is only exposed as an attribute and never enters the query string.
		strParams += comCode + "," + visaCode + "," + endDate ;
		return strParams;
	}
	
	
	
	/**
	* 获取当前日期与时间
	* @param Pattern 根据需要产生的日期格式指定Pattern
	* @return 指定日期格式的当前日期字符串
	*/
	public String getDate(String Pattern){
		Date lDate=null;
		// The Calendar is set to the current time and read back, so the formatted value is simply
		// now in the caller's pattern; an invalid pattern makes SimpleDateFormat throw
		// IllegalArgumentException.
		Calendar MyDate = Calendar.getInstance();
		MyDate.setTime(new Date());
		lDate = MyDate.getTime();
		SimpleDateFormat lFormat = new SimpleDateFormat(Pattern);
		String gRtnStr = lFormat.format(lDate);
		return gRtnStr;
	}
}
