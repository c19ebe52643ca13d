/*
 * Turns visa provide page input into VsProvideDto and MarkInputDto objects and prepares defaults
 * for the provide entry form. Two initializers build a blank VsProvideDto. One copies visa and
 * accepter details from an existing VsDrawDto; the other uses the current session user as accepter
 * when there is no draw record. requestToDto fills a caller-supplied DTO from the submitted
 * header. requestToDtoList and requestMarkToDtoList turn parallel multi-value parameters into one
 * MarkInputDto per detail row, and both map each row identically. Session attributes such as
 * UserCode, InvoiceComCode and CenterCode supply operator, provider and company values throughout.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VsProvideViewHelper {
  private static Log logger = LogFactory.getLog(VsProvideViewHelper.class);

  /**
   * 根据页面请求中的参数设置VsProvideDto
   */
  public VsProvideDto requestToDto(HttpServletRequest aRequest, VsProvideDto vsprovideDto)
      throws Exception {
    // Mutates and returns the DTO passed in, so the caller's object holds the request values
    // afterwards. Every value comes from request parameters except the operator code and, for
    // accepter type 1, the accepter company.
    HttpSession session = aRequest.getSession();
    String acceptType = "";
    // The accepterType parameter must be present, because equals is called on it directly below
    // and a missing parameter leaves it null.
    acceptType = aRequest.getParameter("accepterType");
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

    vsprovideDto.setDrawID(aRequest.getParameter("vsProvideDrawID"));//领用编号
    vsprovideDto.setProviderType(aRequest.getParameter("providerType"));

    vsprovideDto.setProviderCode(aRequest.getParameter("vsProvideProviderCode"));
    vsprovideDto.setProviderName(aRequest.getParameter("vsProvideProviderName"));

    vsprovideDto.setAccepterType(acceptType);//接收类型
    vsprovideDto.setAccepterCode(aRequest.getParameter("vsProvideAccepterCode"));//接收人编码
    vsprovideDto.setAccepterName(aRequest.getParameter("vsProvideAccepterName"));//接收人名称

    // Accepter type 1 takes the company code from the session's CenterCode and sets the company
    // name from BLPrpDcompany.translateCode with true as the second argument. Any other type
    // reuses the accepter code and name parameters as company code and name. CenterCode must be in
    // the session for type 1, since toString is called on it.
    if (acceptType.equals("1")) {
      vsprovideDto.setAccepterComCode(session.getAttribute("CenterCode").toString());
      vsprovideDto.setAccepterComName(blPrpDcompany.translateCode(session.getAttribute("CenterCode").
                                                      toString(), true));
    } else {
      vsprovideDto.setAccepterComCode(aRequest.getParameter("vsProvideAccepterCode"));
      vsprovideDto.setAccepterComName(aRequest.getParameter("vsProvideAccepterName"));
    }
    vsprovideDto.setApproverCode(aRequest.getParameter("vsProvideApproverCode"));//审核人编码
    vsprovideDto.setApproverName(aRequest.getParameter("vsProvideApproverName"));//审核人名称

    vsprovideDto.setHandlerCode(aRequest.getParameter("vsProvideHandlerCode"));//申请人编码
    vsprovideDto.setHandlerName(aRequest.getParameter("vsProvideHandlerName"));//申请人名称
    // Dates are built by passing the raw parameter text to the DateTime constructor. Note that
    // InputTime is read without the vsProvide prefix the other fields use.
    vsprovideDto.setOperateDate( new DateTime(aRequest.getParameter("vsProvideOperateDate")) );//申请日期
    vsprovideDto.setVisaKind(aRequest.getParameter("vsProvideVisaKind"));//签证种类
    vsprovideDto.setOperatorCode((String) session.getAttribute("UserCode"));//操作人编码

    vsprovideDto.setInputDate(new DateTime(aRequest.getParameter("vsProvideInputDate")));//录入日期
    vsprovideDto.setInputTime(new DateTime(aRequest.getParameter("InputTime")));//录入时间
                        
  return vsprovideDto;
  }

  /**
   * 录入前的初始化
   * @param aRequest HttpServletRequest
   * @param vsdrawDto VsDrawDto
   * @return VsProvideDto
   */
  public VsProvideDto provideBeforeInputIni(HttpServletRequest aRequest, VsDrawDto vsdrawDto) {
    // Starts from a new DTO. Visa code, name and kind and the accepter come from the draw record,
    // the provider is the session's invoice company, and fields the user must type are blanked.
    // Settlement starts with flag 0 and amount 0.
    VsProvideDto vsprovideDto = new VsProvideDto();
    HttpSession session = aRequest.getSession();
    //内存赋值   
    vsprovideDto.setDrawID(aRequest.getParameter("vsProvideDrawID"));       //领用编号
    vsprovideDto.setVisaCode(vsdrawDto.getVisaCode());                        //签证代码
    vsprovideDto.setVisaName(vsdrawDto.getVisaName());                        //签证名称
    vsprovideDto.setVisaKind(vsdrawDto.getVisaKind());                        //签证种类：1-有标识 2-无标识 3-机打
    vsprovideDto.setProviderType("");                       //发放者类型：0-单证组,1-机构（营业部）,2-业务员----页面输入
    // Provider code and name are read from the session attributes InvoiceComCode and
    // InvoiceComName, and stay null if those are absent.
    vsprovideDto.setProviderCode((String) session.getAttribute("InvoiceComCode"));       //发放者编码
    vsprovideDto.setProviderName((String) session.getAttribute("InvoiceComName"));       //发放者名称
    vsprovideDto.setAccepterType(vsdrawDto.getAccepterType());              //接收人类型：0-单证组,1-机构（营业部）,2-业务员-----来源领用表主键
    vsprovideDto.setAccepterCode(vsdrawDto.getAccepterCode());              //接收人编码----来源领用表主键
    vsprovideDto.setAccepterName(vsdrawDto.getAccepterName());              //接收人名称----来源领用单证表
    vsprovideDto.setApproverCode("");                       //审核者编码-----页面输入
    vsprovideDto.setApproverName("");                       //审核名称-----页面输入
    vsprovideDto.setHandlerCode("");                        //申请人编码-----页面输入
    vsprovideDto.setHandlerName("");                        //申请名称-----页面输入
    vsprovideDto.setQuantity(0);                            //领用数量-----页面输入
    vsprovideDto.setOperateExplain("");                     //领用说明-----页面输入
    vsprovideDto.setOperatorCode((String) session.getAttribute("UserCode"));             //操作员编码  

    vsprovideDto.setStartSerialNo("");                      //期初签证号

    vsprovideDto.setEndSerialNo("");                        //期末签证号
    vsprovideDto.setCalcUnitQuantity(0);                    //计量单位数量
    vsprovideDto.setSettledFlag("0");                       //结清标志:0-未结清
    vsprovideDto.setSettleAmount(0);                        //结清金额
    return vsprovideDto;
  }

  /**
   * 以当前时间毫秒数生成编号
   * @param aRequest HttpServletRequest
   * @return String
   */
  public String getProvideId(HttpServletRequest aRequest) {
    // The id is the current time in milliseconds since the epoch written as decimal digits, so two
    // calls within the same millisecond return the same value.
    HttpSession session = aRequest.getSession();
    Calendar cal = new GregorianCalendar();
    String time = Long.toString(cal.getTime().getTime());
    String comcode = (String) session.getAttribute("InvoiceComCode");
    return time;
  }

  /**
   * 设置查询领用信息的结果
   * @param aRequest HttpServletRequest
   * @param vsprovideList Collection
   * @param searchForm PageDto
   */
  public void vsprovideListToRequest(HttpServletRequest aRequest, Collection vsprovideList, PageDto searchForm) throws Exception{
    // Publishes the result collection under ProvideListForm and the paging DTO under PageDto as
    // request attributes, which the result page reads by these names.
    aRequest.removeAttribute("ProvideListForm");
    aRequest.setAttribute("ProvideListForm", vsprovideList);
    aRequest.setAttribute("PageDto", searchForm);
  }

  /**
   * 无领用单证初始化
   * @param aRequest HttpServletRequest
   * @param strVisaKind String
   */
  public VsProvideDto noDrawProvideBeforeInputIni(HttpServletRequest aRequest, String strVisaKind) throws UserException,Exception {
    // Used when no draw record exists: the draw id is the configured sysconst.NONENULL value, visa
    // code and name are blank, and the kind comes from the caller.
    VsProvideDto vsprovideDto = new VsProvideDto();
    HttpSession session = aRequest.getSession(); 
    vsprovideDto.setDrawID(AppConfig.get("sysconst.NONENULL"));                                //领用编号
    vsprovideDto.setVisaCode("");                                  //签证代码
    vsprovideDto.setVisaName("");                                  //签证名称
    vsprovideDto.setVisaKind(strVisaKind);                                  //签证种类：1-有标识 2-无标识 3-机打
    vsprovideDto.setProviderType("");                                       //发放者类型：0-单证组,1-机构（营业部）,2-业务员----页面输入
    vsprovideDto.setProviderCode( (String) session.getAttribute("InvoiceComCode"));        //发放者编码
    vsprovideDto.setProviderName((String) session.getAttribute("InvoiceComName"));      //发放者名称
    vsprovideDto.setAccepterType("");                                           //接收人类型：0-单证组,1-机构（营业部）,2-业务员
    // Here the accepter is the logged-in user from the session. By contrast, provideBeforeInputIni
    // copies the accepter from the draw record and leaves the accepter type to it.
    vsprovideDto.setAccepterCode((String) session.getAttribute("UserCode"));               //接收人编码
    vsprovideDto.setAccepterName((String) session.getAttribute("UserName"));               //接收人名称
    vsprovideDto.setApproverCode("");                                            //审核者编码-----页面输入
    vsprovideDto.setApproverName("");                                            //审核名称-----页面输入
    vsprovideDto.setHandlerCode("");                                             //申请人编码-----页面输入
    vsprovideDto.setHandlerName("");                                             //申请名称-----页面输入
    vsprovideDto.setQuantity(0);                                                 //领用数量-----页面输入
    vsprovideDto.setOperateExplain("");                                          //领用说明-----页面输入
    vsprovideDto.setOperatorCode((String) session.getAttribute("UserCode"));                    //操作员编码    

    vsprovideDto.setStartSerialNo("");                                           //期初签证号
    vsprovideDto.setEndSerialNo("");                                             //期末签证号
    vsprovideDto.setCalcUnitQuantity(0);                                         //计量单位数量
    vsprovideDto.setSettledFlag("0");                                            //结清标志:0-未结清
    vsprovideDto.setSettleAmount(0);                                             //结清金额  

    return vsprovideDto;
  }

  public Collection requestToDtoList(HttpServletRequest aRequest)
      throws UserException, Exception {

    // Each detail column arrives as an array aligned by position, so element i of every array
    // describes one visa range. Visa kind and the provider fields are single values shared by all
    // rows.
    String[] visacode = aRequest.getParameterValues("vsProvideVisaCode");
    String[] visaname = aRequest.getParameterValues("vsProvideVisaName");
    String[] startserialno = aRequest.getParameterValues("vsProvideStartSerialNo");
    String[] endserialno = aRequest.getParameterValues("vsProvideEndSerialNo");
    String[] quantity = aRequest.getParameterValues("vsProvideQuantity");

    // The loop starts at index 1, so element 0 of each array is skipped. With three submitted
    // values, elements 1 and 2 become two DTOs; with one value the list is empty. startserialno
    // sets the row count, so the other arrays must be at least as long, and startserialno must be
    // present or reading its length fails.
    Collection MarkInputDtoList = new ArrayList();
    //从下标1开始逐行读取页面提交的签证明细
  	for ( int i = 1; i < startserialno.length; i++ ) {
  	  MarkInputDto tMarkInputDto = new MarkInputDto();
      tMarkInputDto.setVisaCode(visacode[i]);                                                         //签证代码
      tMarkInputDto.setVisaName(visaname[i]);                                                         //签证名称
      tMarkInputDto.setVisaKind(aRequest.getParameter("vsProvideVisaKind"));                                                       //签证种类
      // Quantity text is parsed with Integer.parseInt, so a blank or non-numeric row throws
      // NumberFormatException and no list is returned.
      tMarkInputDto.setQuantity(Integer.parseInt(quantity[i]));                                                      //数量
      tMarkInputDto.setUserType(aRequest.getParameter("providerType"));                                                      //发放者类型
      tMarkInputDto.setUserCode(aRequest.getParameter("vsProvideProviderCode"));                                                      //发放者代码
      tMarkInputDto.setUserName(aRequest.getParameter("vsProvideProviderName"));                                                      //发放者名称
      tMarkInputDto.setStartSerialNo(startserialno[i]); //期初签证号
      tMarkInputDto.setEndSerialNo(endserialno[i]);   //期末签证号
      // The remark carries the session's CenterCode, the same value on every row.
      tMarkInputDto.setRemark( (String) aRequest.getSession().getAttribute("CenterCode") );
      MarkInputDtoList.add( tMarkInputDto );
    }

    return MarkInputDtoList;
  }
  public Collection requestMarkToDtoList(HttpServletRequest aRequest)
      throws UserException, Exception {

    // Reads the same five parameters as requestToDtoList and builds rows the same way: the loop
    // again starts at index 1, and startserialno fixes the row count.
    String[] startserialno = aRequest.getParameterValues("vsProvideStartSerialNo");    
    String[] endserialno = aRequest.getParameterValues("vsProvideEndSerialNo");    
    String[] quantity = aRequest.getParameterValues("vsProvideQuantity");
    String[] visacode = aRequest.getParameterValues("vsProvideVisaCode");
    String[] visaname = aRequest.getParameterValues("vsProvideVisaName");
    
    Collection MarkInputDtoList = new ArrayList();
    //从下标1开始逐行读取页面提交的签证明细
  	for ( int i = 1; i < startserialno.length; i++ ) {
  	  MarkInputDto tMarkInputDto = new MarkInputDto();
  	  
      tMarkInputDto.setVisaCode(visacode[i]);                                                         //签证代码
      tMarkInputDto.setVisaName(visaname[i]);                                                         //签证名称
      tMarkInputDto.setVisaKind(aRequest.getParameter("vsProvideVisaKind"));                                                       //签证种类
      // As above, each quantity must parse as an int.
      tMarkInputDto.setQuantity(Integer.parseInt(quantity[i]));                                                      //数量
      tMarkInputDto.setUserType(aRequest.getParameter("providerType"));                                                      //发放者类型
      tMarkInputDto.setUserCode(aRequest.getParameter("vsProvideProviderCode"));                                                      //发放者代码
      tMarkInputDto.setUserName(aRequest.getParameter("vsProvideProviderName"));  
      tMarkInputDto.setStartSerialNo(startserialno[i]); //期初签证号
      tMarkInputDto.setEndSerialNo(endserialno[i]);   //期末签证号
      // Every row's remark is set to the session's CenterCode, which is null if the session lacks
      // it.
      tMarkInputDto.setRemark( (String) aRequest.getSession().getAttribute("CenterCode") );
      MarkInputDtoList.add( tMarkInputDto );
    }
    return MarkInputDtoList;
  }
}
