/*
 * Turns the archive (dossier) form into VsDossierDto records. DossierIni pre-fills the archiver
 * from the session for the entry page. requestToDtoList reads parallel parameter arrays, one
 * element per form row, and builds one DTO per row with a distinct dossier number. It depends on
 * the session keys "UserCode", "UserName" and "InvoiceComCode" set at logon.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsDossierDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DossierViewHelper {
    public DossierViewHelper() {}
    
    /**
     * The archiver type is fixed to "1", and the code and name come from the logged-in user, for
     * display on the entry page.
     */
    public void DossierIni(HttpServletRequest request,
                                 VsDossierDto aVsDossierDto) throws Exception { //归档申请——初始化页面
    	HttpSession session = request.getSession();
   	
  	//归档申请人信息（见VsDossierDto.java）
    aVsDossierDto.setUserType("1");//归档人类别
  	aVsDossierDto.setUserCode(( String) session.getAttribute("UserCode"));//归档人代码
  	aVsDossierDto.setUserName(( String) session.getAttribute("UserName"));//归档人名称
    
    //传给界面
    request.setAttribute("vsDossierDto", aVsDossierDto);
  }
    
  /**
   * Rows are matched by index across the five parameter arrays, so each array must be at least as
   * long as "vsDossierVisaCode". If "UserCode" or "UserName" is missing from the session, the
   * toString calls throw.
   */
  public Collection requestToDtoList(HttpServletRequest request) throws Exception { //页面——>Dto
    HttpSession session = request.getSession();
    VsDossierDto aVsDossierDto = null;
    Collection vsDossierDtoList = new ArrayList();
    Calendar utiCalendar = new GregorianCalendar();
    //遍历每行出入库单证
    String[] arrVisaCode = request.getParameterValues("vsDossierVisaCode");
    String[] arrVisaName = request.getParameterValues("vsDossierVisaName");
    String[] arrStartSerialNo = request.getParameterValues("vsDossierStartSerialNo");
    String[] arrEndSerialNo = request.getParameterValues("vsDossierEndSerialNo");
    String[] arrQuantity = request.getParameterValues("vsDossierQuantity");
    
 	String UserType = "1";//归档人类别
  	String UserCode = session.getAttribute("UserCode").toString();//归档人代码
  	String UserName = session.getAttribute("UserName").toString();//归档人名称
      	
    String strOperatorCode = (String)session.getAttribute("UserCode");
    // Base for the dossier numbers: the current epoch milliseconds as a decimal string.
    String timeString = java.lang.Long.toString(utiCalendar.getTime().getTime());

    // The loop begins at index 1, so element 0 of each array produces no DTO.
    for (int i=1; i<arrVisaCode.length; i++){
    	//每行归档单号在时间戳上递增
    	timeString = java.lang.Long.toString(java.lang.Long.parseLong(timeString) + 1);
		aVsDossierDto = new VsDossierDto();
		// The timestamp goes up by one before each row. With a base of 1000 and company code
		// "3100", the rows get "G31001001", "G31001002", and so on.
		aVsDossierDto.setDossierNo("G"+(String)session.getAttribute("InvoiceComCode")+timeString);//归档单号
		aVsDossierDto.setVisaCode(arrVisaCode[i]);//单证类型代码
	  	aVsDossierDto.setVisaName(arrVisaName[i]);//单证类型名称
	  	aVsDossierDto.setStartSerialNo(arrStartSerialNo[i]);//起始号
	  	aVsDossierDto.setEndSerialNo(arrEndSerialNo[i]);//截止号
	  	// A blank or non-numeric quantity in any row throws NumberFormatException, and no list is
	  	// returned.
	  	aVsDossierDto.setQuantity(Integer.parseInt(arrQuantity[i]));//数量
	    aVsDossierDto.setUserType("1");//归档人类别
	  	aVsDossierDto.setUserCode(UserCode);//归档人代码
		aVsDossierDto.setUserName(UserName);//归档人名称
	    aVsDossierDto.setOperatorCode(strOperatorCode);//经办人代码
		// The input date is today's "yyyy-MM-dd" string, while the input time is the full current
		// Date.
		aVsDossierDto.setInputDate(new DateTime(getDate("yyyy-MM-dd")));//入机日期
	  	aVsDossierDto.setInputTime(new DateTime(new java.util.Date()));//入机时间
	  	
	  	vsDossierDtoList.add(aVsDossierDto);
    }
    return vsDossierDtoList;
  }
  /**
   * Formats the current time with the given SimpleDateFormat pattern. An invalid pattern throws
   * IllegalArgumentException, and a null pattern throws NullPointerException.
   */
  public String getDate(String pstrFormatString) {
		String gRtnStr = "";

		Date gTimeDate = null;
		Calendar MyDate = Calendar.getInstance();
  	MyDate.setTime(new Date());
  	gTimeDate = MyDate.getTime();
		SimpleDateFormat lFormat = new SimpleDateFormat(pstrFormatString);
		gRtnStr = lFormat.format(gTimeDate);

		return gRtnStr;
	}
}
