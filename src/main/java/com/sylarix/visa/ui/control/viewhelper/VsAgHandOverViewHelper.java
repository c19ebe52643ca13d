/*
 * Turns hand-over form submissions into VsAgHandOverDto objects and builds the filter string for
 * listing them. Submitting reads parallel request arrays into one DTO per row. Each row gets an ID
 * made from the session company code and a millisecond counter, which the static lastHandOverTime
 * and the synchronized nextHandOverTime keep strictly rising across every instance and thread.
 * Confirming loads each named record by key and stamps the confirming user and date. It then
 * checks every serial number in the record's range against the UnUsedMark records and throws on
 * the first mismatch.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.control.action.UIVsAgHandOverAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 功能：交接领用 页面表单模型处理对象
 */
public class VsAgHandOverViewHelper{

  /**
   * 构造函数
   */
  public VsAgHandOverViewHelper(){

  }

  /**
   * 功能：创建一个跟后台dto域绑定的从页面获得数据的空表单dto
   */
  public VsAgHandOverDto getVsAgHandOverDto(){
    VsAgHandOverDto vsAgHandOverDto = new VsAgHandOverDto();
    return vsAgHandOverDto;
  }

   /**
   * 功能：将页面提交的交接数据转换成list
   */
  public List getVsAgHandOverDtoSubmitList(HttpServletRequest request){
    List handOverList=new ArrayList();
    String strHandOverId="";
    // Company and user come from the session, not the form; the company code becomes part of each
    // generated hand-over ID.
    String strComCode=(String)request.getSession().getAttribute("InvoiceComCode");
    String strUserCode=(String)request.getSession().getAttribute("UserCode");

    String strSubmitType=request.getParameter("vsAgHandOverSubmitType");
    String strSubmitCode=request.getParameter("vsAgHandOverSubmitCode");
    String strSubmitName=request.getParameter("vsAgHandOverSubmitName");
    String strAccepterType=request.getParameter("vsAgHandOverAccepterType");
    String strAccepterCode=request.getParameter("vsAgHandOverAccepterCode");
    String strAccepterName=request.getParameter("vsAgHandOverAccepterName");
    String strApproverCode=request.getParameter("vsAgHandOverApproverCode");
    String strApproverName=request.getParameter("vsAgHandOverApproverName");
    String strHandlerCode=request.getParameter("vsAgHandOverHandlerCode");
    String strHandlerName=  request.getParameter("vsAgHandOverHandlerName");

    String strVisaKind=request.getParameter("vsAgHandOverVisaKind");
    // The per-row arrays are read in parallel by index, so each must hold at least as many entries
    // as vsAgHandOverVisaCode, the array that bounds the loop.
    String[] strVisaCode=request.getParameterValues("vsAgHandOverVisaCode");
    String[] strVisaName=request.getParameterValues("vsAgHandOverVisaName");
    String[] strStartSerialNo=request.getParameterValues("vsAgHandOverStartSerialNo");
    String[] strEndSerialNo=request.getParameterValues("vsAgHandOverEndSerialNo");
    String[] strQuantity=request.getParameterValues("vsAgHandOverQuantity");
    String[] strVisaStatus=request.getParameterValues("vsAgHandOverVisaStatus");
    //用当前时间生成交接单号
    Calendar utiCalendar = new GregorianCalendar();
    // Starting value for the ID counter: the current time in milliseconds, kept as a decimal
    // string between rows.
    String calendarTime=Long.toString(utiCalendar.getTime().getTime());
    //InputDate
    DateTime opertateDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

    // The loop starts at index 1, so element 0 of every per-row array is never read; three
    // submitted visa codes yield two DTOs, and a single one yields an empty list.
    for(int i=1;i<strVisaCode.length;i++){
      // Each row asks for one more than the previous value, and nextHandOverTime lifts that past
      // anything already issued; if the clock reads 1000 and 1001 was issued earlier, the first
      // row gets 1002 and the next 1003.
      calendarTime=Long.toString(nextHandOverTime(Long.parseLong(calendarTime)+1));
      // The ID is "R" followed by the session company code and the counter value, so within this
      // process IDs for one company never repeat while the counter keeps rising.
      strHandOverId="R"+strComCode+calendarTime;
      VsAgHandOverDto vsAgHandOverDto=new VsAgHandOverDto();
      vsAgHandOverDto.setHandOverID(strHandOverId);
      vsAgHandOverDto.setHandOverType("0");
      vsAgHandOverDto.setVisaCode(strVisaCode[i]);
      vsAgHandOverDto.setVisaName(strVisaName[i]);
      vsAgHandOverDto.setVisaKind(strVisaKind);
      vsAgHandOverDto.setStartSerialNo(strStartSerialNo[i]);
      vsAgHandOverDto.setEndSerialNo(strEndSerialNo[i]);
      // Integer.parseInt throws NumberFormatException if a quantity is blank or not a whole
      // number, and the whole list is then lost.
      vsAgHandOverDto.setQuantity(Integer.parseInt(strQuantity[i]));
      vsAgHandOverDto.setVisaStatus(strVisaStatus[i]);
      vsAgHandOverDto.setSubmitType(strSubmitType);
      vsAgHandOverDto.setSubmitCode(strSubmitCode);
      vsAgHandOverDto.setSubmitName(strSubmitName);
      vsAgHandOverDto.setAccepterType(strAccepterType);
      vsAgHandOverDto.setAccepterCode(strAccepterCode);
      vsAgHandOverDto.setAccepterName(strAccepterName);
      vsAgHandOverDto.setApproverCode(strApproverCode);
      vsAgHandOverDto.setApproverName(strApproverName);
      vsAgHandOverDto.setHandlerCode(strHandlerCode);
      vsAgHandOverDto.setHandlerName(strHandlerName);
      vsAgHandOverDto.setOperatorCode(strUserCode);
      // Input date and input time get the same value, today's date with no time of day, because
      // the date was formatted as yyyy-MM-dd before being wrapped.
      vsAgHandOverDto.setInputDate(opertateDate);
      vsAgHandOverDto.setInputTime(opertateDate);
      handOverList.add(vsAgHandOverDto);
    }
    return handOverList;
  }

  /**
   * 功能：将页面提交的确认条件转换成list
   */
  public List getVsAgHandOverDtoConFirmList(HttpServletRequest request) throws Exception{
    List handOverList=new ArrayList();
    String strUserCode=(String)request.getSession().getAttribute("UserCode");
    // As with submitting, the loop below starts at index 1 and skips element 0 of handOverId.
    String[] strHandOverId=request.getParameterValues("handOverId");
    DateTime operateDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    UIVsAgHandOverAction uIVsAgHandOverAction=new UIVsAgHandOverAction();
    UIVsUnUsedMarkAction uIVsUnUsedMarkAction=new UIVsUnUsedMarkAction();
    for(int i=1;i<strHandOverId.length;i++){
      VsAgHandOverDto vsAgHandOverDto=new VsAgHandOverDto();
      // The record is loaded by key, so the checks below use its stored visa code, serial range
      // and submitter rather than anything on the form.
      vsAgHandOverDto=uIVsAgHandOverAction.findByPrimaryKey(strHandOverId[i]);
      vsAgHandOverDto.setHandOverID(strHandOverId[i]);
      vsAgHandOverDto.setConfirmCode(strUserCode);
      vsAgHandOverDto.setConfirmDate(operateDate);
      // The DTO is added before its serial check; if any check throws, the exception leaves the
      // method and no list is returned at all.
      handOverList.add(vsAgHandOverDto);

      //提交被用户确认时,判断当前要确认的记录在Unusedmark表中是否存在且使用人与提交人相符,否则抛出异常
      long visaStartSerialNo =Long.parseLong(vsAgHandOverDto.getStartSerialNo());
      long visaEndSerialNo =Long.parseLong(vsAgHandOverDto.getEndSerialNo());
      // Padding width comes from the end serial's text length, so leading zeros survive; start
      // "0098" and end "0102" give width 4 and five lookups, 0098 through 0102.
      int serialNoLength = vsAgHandOverDto.getEndSerialNo().length();
      // The range is inclusive at both ends, with one UnUsedMark lookup per serial, so the number
      // of lookups grows with the size of the range.
      for(long serialNO = visaStartSerialNo; serialNO<=visaEndSerialNo;serialNO++){
        String visaSerialNo = getSerialNo(serialNO,serialNoLength);
        VsUnUsedMarkDto vsUnUsedMarkDto = uIVsUnUsedMarkAction.findByPrimaryKey(visaSerialNo,vsAgHandOverDto.getVisaCode());
        if(vsUnUsedMarkDto == null){
          //抛出异常:要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！
          throw new UserException(-98,-9999,"BLAgHandOverFacade.confirm","要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！");
        }else if(!(vsUnUsedMarkDto.getUserCode().equals(vsAgHandOverDto.getSubmitCode()))){
          //抛出异常:要确认的记录的使用人与提交人不符，请让提交人确认！！！
          throw new UserException(-98,-9999,"BLAgHandOverFacade.confirm","要确认的记录的使用人与提交人不符，请让提交人确认！！！");
        }
      }
    }
    return handOverList;
  }

   /**
   * 功能：得到页面提交的查询条件
   * @return    String
   */
  public String getQueryCondidtions(HttpServletRequest request) {
    String conditions = "";
    // Query, delete and confirm conditions are all built by getConditions, so the three getters
    // return the same string for the same request.
    conditions=getConditions(request);
    return conditions;
  }

   /**
   * 功能：得到页面提交的删除条件
   * @return    String
   */
  public String getDeleteConditions(HttpServletRequest request) {
    String conditions = "";
    conditions=getConditions(request);
    return conditions;
  }

  /**
   * 功能：得到页面提交的确认条件
   * @return    String
   */
  public String getConfirmConditions(HttpServletRequest request) {
    String conditions = "";
    conditions=getConditions(request);
    return conditions;
  }
  /**
   * 功能：根据条件生成查询的过滤条件字段
   * @param request HttpServletRequest
   * @return String
   */
  public String getConditions(HttpServletRequest request) {
    // The arrays have six slots, one for each filter field filled below; adding a field means
    // enlarging all four.
    String[] parameters = new String[6];
    String[] datatypes = new String[6];
    String[] tags = new String[6];
    String[] values = new String[6];
    String conditions = "";
    int i = 0;
    UIQueryAction uiQueryAction = new UIQueryAction();

    // Every field name is given datatype "0"; the names are passed to UIQueryAction, which reads
    // the tags and values for them from the request.
    parameters[i] = "HandOverID";
    datatypes[i++] = "0";
    parameters[i] = "SubmitCode";
    datatypes[i++] = "0";
    parameters[i] = "VisaCode";
    datatypes[i++] = "0";
    parameters[i] = "VisaName";
    datatypes[i++] = "0";
    parameters[i] = "StartSerialNo";
    datatypes[i++] = "0";
    parameters[i] = "EndSerialNo";
    // The last entry does not advance i, which ends at 5, so exactly the six slots are filled.
    datatypes[i] = "0";

    // These calls replace the arrays allocated above; names, datatypes, tags and values are then
    // passed together to build the condition string.
    tags = uiQueryAction.getTags(request, parameters);
    values = uiQueryAction.getValues(request, parameters);

    conditions = uiQueryAction.getConditions(request, parameters, datatypes,tags,values);
    return conditions;
  }


  /**
   * 功能：得到编辑页面勾选要把编辑的交接领用纪录信息变为1条Dto.
   * @param request HttpServletRequest
   * @return VsAgHandOverDto
   */
  public VsAgHandOverDto getModifyHandOverDto(HttpServletRequest request){
    // Unlike the submit list, this reads single values and keeps the handOverId from the form
    // instead of generating one.
    String strHandOverId=request.getParameter("handOverId");
    String strUserCode=(String)request.getSession().getAttribute("UserCode");
    String strSubmitType=request.getParameter("vsAgHandOverSubmitType");
    String strSubmitCode=request.getParameter("vsAgHandOverSubmitCode");
    String strSubmitName=request.getParameter("vsAgHandOverSubmitName");
    String strAccepterType=request.getParameter("vsAgHandOverAccepterType");
    String strAccepterCode=request.getParameter("vsAgHandOverAccepterCode");
    String strAccepterName=request.getParameter("vsAgHandOverAccepterName");
    String strApproverCode=request.getParameter("vsAgHandOverApproverCode");
    String strApproverName=request.getParameter("vsAgHandOverApproverName");
    String strHandlerCode=request.getParameter("vsAgHandOverHandlerCode");
    String strHandlerName=  request.getParameter("vsAgHandOverHandlerName");

    String strVisaKind=request.getParameter("vsAgHandOverVisaKind");
    String strVisaCode=request.getParameter("vsAgHandOverVisaCode");
    String strVisaName=request.getParameter("vsAgHandOverVisaName");
    String strStartSerialNo=request.getParameter("vsAgHandOverStartSerialNo");
    String strEndSerialNo=request.getParameter("vsAgHandOverEndSerialNo");
    String strQuantity=request.getParameter("vsAgHandOverQuantity");
    String strVisaStatus=request.getParameter("vsAgHandOverVisaStatus");
    //InputDate
    DateTime opertateDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

    VsAgHandOverDto vsAgHandOverDto=new VsAgHandOverDto();
    vsAgHandOverDto.setHandOverID(strHandOverId);
    vsAgHandOverDto.setHandOverType("0");
    vsAgHandOverDto.setVisaCode(strVisaCode);
    vsAgHandOverDto.setVisaName(strVisaName);
    vsAgHandOverDto.setVisaKind(strVisaKind);
    vsAgHandOverDto.setStartSerialNo(strStartSerialNo);
    vsAgHandOverDto.setEndSerialNo(strEndSerialNo);
    // Integer.parseInt throws NumberFormatException when the quantity is missing or not a whole
    // number.
    vsAgHandOverDto.setQuantity(Integer.parseInt(strQuantity));
    vsAgHandOverDto.setVisaStatus(strVisaStatus);
    vsAgHandOverDto.setSubmitType(strSubmitType);
    vsAgHandOverDto.setSubmitCode(strSubmitCode);
    vsAgHandOverDto.setSubmitName(strSubmitName);
    vsAgHandOverDto.setAccepterType(strAccepterType);
    vsAgHandOverDto.setAccepterCode(strAccepterCode);
    vsAgHandOverDto.setAccepterName(strAccepterName);
    vsAgHandOverDto.setApproverCode(strApproverCode);
    vsAgHandOverDto.setApproverName(strApproverName);
    vsAgHandOverDto.setHandlerCode(strHandlerCode);
    vsAgHandOverDto.setHandlerName(strHandlerName);
    vsAgHandOverDto.setOperatorCode(strUserCode);
    vsAgHandOverDto.setInputDate(opertateDate);
    vsAgHandOverDto.setInputTime(opertateDate);
    return vsAgHandOverDto;
  }


    /**
     * 功能：生成签证单证业务序列号，左侧补零至指定长度
     * @param serialNO long
     * @param serialNoLength int
     * @return String
     */
    public String getSerialNo(long serialNO, int serialNoLength) {
      String visaSerialNo = String.valueOf(serialNO);
      int length = serialNoLength - visaSerialNo.length();
      // Prepends one zero per missing digit; getSerialNo(98, 4) gives "0098", while
      // getSerialNo(12345, 4) returns "12345" unchanged because the loop count is not positive.
      for (int i = 0; i < length; i++) {
        visaSerialNo = "0" + visaSerialNo;
      }
      return visaSerialNo;
    }

    /**
     * Last counter value issued; it is static, so every instance in the process shares it, and it
     * starts at 0.
     */
    private static long lastHandOverTime = 0;

    /**
     * Synchronized on the class so concurrent submissions cannot both read the same last value. It
     * returns the larger of the candidate and last plus one, so results strictly rise; last 500
     * and candidate 300 give 501.
     */
    private static synchronized long nextHandOverTime(long candidate) {
      lastHandOverTime = Math.max(candidate, lastHandOverTime + 1);
      return lastHandOverTime;
    }
}
