/*
 * Fills cancellation (voiding) records for the visa-document screens, reading the operator details
 * that the logon helper stores in the HTTP session. CancelIni pre-fills a VsCancelDto for the
 * entry page and puts it in the request as "vsCancelDto". requestToDto builds a new VsCancelDto
 * from the submitted form. Both read the session keys "InvoiceComCode", "InvoiceComName" and
 * "UserCode", so those must be set before either method is called.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class CancelViewHelper {
    public CancelViewHelper() {}

    /**
     * Sets the fixed kind and canceler-type codes to "0" and takes the canceler from the session's
     * income-unit code and name. A missing session attribute leaves the field null.
     */
    public void CancelIni(HttpServletRequest request,
                                 VsCancelDto aVsCancelDto) throws Exception { //作废申请——初始化页面
    	HttpSession session = request.getSession();
    	// Called before the submit date's DateTime is built below.
    	DateTime.setDateDelimiter("/");
      	//作废申请人信息（见VsCancelDto.java）
      	aVsCancelDto.setVisaKind("0");//单证种类
      	aVsCancelDto.setCancelerType("0");//作废类别
      	aVsCancelDto.setCancelerCode(
      		(String)session.getAttribute("InvoiceComCode"));
      	aVsCancelDto.setCancelerName(
      		(String)session.getAttribute("InvoiceComName"));

      	//作废日期
      	SimpleDateFormat Format;
	  	// The submit date is today's date as a "yyyy-MM-dd" string, so it carries no time of day.
	  	Format = new SimpleDateFormat("yyyy-MM-dd");
	  	String strDate = Format.format(new Date());


      	aVsCancelDto.setSubmitDate(
      		new DateTime(strDate));

    	// The operator is the logged-in user code stored by the logon helper.
    	aVsCancelDto.setOperatorCode( ( String) session.getAttribute("UserCode"));

    //传给界面
    request.setAttribute("vsCancelDto", aVsCancelDto);
  }

  /**
   * Every field comes from form parameters named "vsCancel…", except the ID, fixed codes, operator
   * and input timestamps. A missing or non-numeric "vsCancelQuantity" makes Integer.parseInt throw
   * NumberFormatException.
   */
  public VsCancelDto requestToDto(HttpServletRequest request) throws Exception { //页面——>Dto
    HttpSession session = request.getSession();
    VsCancelDto aVsCancelDto = new VsCancelDto();

    Calendar utiCalendar = new GregorianCalendar();
    // The ID is "C", then the session company code, then the current epoch milliseconds. For
    // example, code "3100" and millis 1000 give "C31001000".
    aVsCancelDto.setCancelID("C"+(String)session.getAttribute("InvoiceComCode") //生成INSERT流水号——CancelID
                      + java.lang.Long.toString(utiCalendar.getTime().getTime()));//ID——后台根据规则自动生成

  aVsCancelDto.setVisaCode(request.getParameter("vsCancelVisaCode"));//单证类型代码
  aVsCancelDto.setVisaName(request.getParameter("vsCancelVisaName"));//单证类型名称
  aVsCancelDto.setVisaKind("0");//单证种类

  aVsCancelDto.setStartSerialNo(request.getParameter("vsCancelStartSerialNo"));//起始号
  aVsCancelDto.setEndSerialNo(request.getParameter("vsCancelEndSerialNo"));//截止号
  aVsCancelDto.setQuantity(Integer.parseInt(request.getParameter("vsCancelQuantity")));//数量

  	aVsCancelDto.setCancelerType("0");//作废人类别
	
	// The raw "cancelerType" and "accepterType" parameters choose how the company fields are
	// filled below. They are separate from the fixed "0" stored in the canceler type.
	String cancelerType = "";
	String accepterType = "";

	cancelerType = request.getParameter("cancelerType");
	accepterType = request.getParameter("accepterType");

  	aVsCancelDto.setCancelerCode(request.getParameter("vsCancelCancelerCode"));//作废人代码
	aVsCancelDto.setCancelerName(request.getParameter("vsCancelCancelerName"));//作废人名称

	aVsCancelDto.setAccepterType(request.getParameter("accepterType"));
	aVsCancelDto.setAccepterCode(request.getParameter("vsCancelAccepterCode"));//受让人代码
	aVsCancelDto.setAccepterName(request.getParameter("vsCancelAccepterName"));//受让人名称
        	
		//作废公司代码——公司的ComCode
		if(cancelerType.equals("1")){
			// When the type is "1", the submitted code is looked up as a level record with key
			// "1". The company code and name come from that record, not from the form.
			aVsCancelDto.setCancelerComCode((new UIVsLevelAction().findByPrimaryKey("1",
			request.getParameter("vsCancelCancelerCode"))).getComCode());
			//作废公司名称——公司的ComName
			aVsCancelDto.setCancelerComName((new UIVsLevelAction().findByPrimaryKey("1",
			request.getParameter("vsCancelCancelerCode"))).getComName());
		}else{
  			// For any other type, the submitted code and name are used as the company code and
  			// name as they are.
  			aVsCancelDto.setCancelerComCode(request.getParameter("vsCancelCancelerCode"));
			aVsCancelDto.setCancelerComName(request.getParameter("vsCancelCancelerName"));
		}
		//受让公司代码——公司的ComCode
		if(accepterType.equals("1")){
			// Same lookup rule as for the canceler, applied to the accepter.
			aVsCancelDto.setAccepterComCode((new UIVsLevelAction().findByPrimaryKey("1",
			request.getParameter("vsCancelAccepterCode"))).getComCode());
			//受让公司名称——公司的ComName
			aVsCancelDto.setAccepterComName((new UIVsLevelAction().findByPrimaryKey("1",
			request.getParameter("vsCancelAccepterCode"))).getComName());
		}else{
  			aVsCancelDto.setAccepterComCode(request.getParameter("vsCancelAccepterCode"));
			aVsCancelDto.setAccepterComName(request.getParameter("vsCancelAccepterName"));
		}


  // The submit date is parsed from the form, unlike CancelIni, which uses today.
  aVsCancelDto.setSubmitDate(new DateTime(request.getParameter("vsCancelSubmitDate")));//作废日期

  aVsCancelDto.setCancelExplain(request.getParameter("vsCancelCancelExplain"));//作废说明

  aVsCancelDto.setOperatorCode(( String) session.getAttribute("UserCode"));//经办人代码

  // Input date and input time are both taken from the current clock at the moment the DTO is
  // built.
  aVsCancelDto.setInputDate(new DateTime(new java.util.Date()));//入机日期

  aVsCancelDto.setInputTime(new DateTime(new java.util.Date()));//入机时间

  aVsCancelDto.setRemark(request.getParameter("vsCancelRemark"));//备注

    return aVsCancelDto;
  }

}
