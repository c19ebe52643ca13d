/*
 * Holds the form state for writing off visas that carry no identifying mark: visa identity and
 * batch fields, the using unit, status flags and counters, one VsNoMarkDto, one
 * NoMarkWriteOffVsExhaustDto, a result list and a message. It has no logic beyond accessors. Each
 * String setter passes its argument through StringUtils.rightTrim before storing it. Numeric,
 * date, DTO and list setters keep the value exactly as given. Every field starts non-null, so a
 * page can read any getter before the controller fills it in.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.util.ArrayList;
import java.util.List;

public class VsNoMarkWriteOffViewHelper {

  /**
   * String fields start as empty strings rather than null so the view can print them while unset.
   * A setter then replaces them with whatever rightTrim returns for its argument.
   */
  private String visaPre = "";                                                        // 签证号前置码
  private String visaSerialNo = "";                                                   // 签证号流水号
  private String visaCode = "";                                                       // 签证编码
  private String visaName = "";                                                       // 签证名称
  private String pressBatchNo = "";                                                   // 印刷批号
  private String businessNo = "";                                                     // 业务编号
  /**
   * The amount is a double, so it is held as binary floating point rather than exact decimal, and
   * its setter stores it unchanged.
   */
  private double visaAmount = 0;                                                      // 签证金额
  /**
   * Defaults to a DateTime from its no-argument constructor, so getUseDate returns an object even
   * before setUseDate is called.
   */
  private DateTime useDate = new DateTime();                                          // 使用日期
  private String userType = "";                                                       // 使用单位类型
  private String userCode = "";                                                       // 使用单位编码
  private String userName = "";                                                       // 使用单位名称
  private String visaStatus = "";                                                     // 签证状态
  /**
   * Both counters start at zero and are stored unchanged; nothing in this class keeps them in any
   * relation to each other.
   */
  private int provideTimes = 0;                                                       // 领用次数
  private int recycleTimes = 0;                                                       // 回收次数  
  private String verifiedCancelFlag = "";                                               // 验证注销标志
  private String tempStopFlag = "";                                                   // 临时不能使用标志    
  private String remark = "";                                                         // 备注
  private String flag = "";                                                           // 标记

  /**
   * Both nested DTOs are created eagerly so form binding can reach their properties without a null
   * check. Their setters replace these instances outright.
   */
  private VsNoMarkDto vsNoMarkDto = new VsNoMarkDto();
  private NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto = new NoMarkWriteOffVsExhaustDto();
  private String operateType = "";                                                      // 操作类型
  /**
   * This is a raw List with no element type, so callers must cast what they read back. It starts
   * as an empty ArrayList.
   */
  private List noMarkWritOffList = new ArrayList();                                         // 无标识核销签证list  
  private String message = "";                                                        // 提示消息
  
  /**
   * Like every String setter in this class, it stores the result of StringUtils.rightTrim on the
   * argument rather than the argument itself, and the getter returns that stored form.
   */
  public void setVisaPre(String visaPre) {
    this.visaPre = StringUtils.rightTrim(visaPre);
  }

  public String getVisaPre(){
    return visaPre;
  }

  public void setVisaSerialNo(String visaSerialNo) {
    this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
  }

  public String getVisaSerialNo(){
    return visaSerialNo;
  }

  public void setVisaCode(String visaCode) {
    this.visaCode = StringUtils.rightTrim(visaCode);
  }

  public String getVisaCode() {
    return visaCode;
  }
      
  public void setVisaName(String visaName) {
    this.visaName = StringUtils.rightTrim(visaName);
  }

  public String getVisaName() {
    return visaName;
  }

  public void setPressBatchNo(String pressBatchNo) {
    this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
  }

  public String getPressBatchNo() {
    return pressBatchNo;
  }

  public void setBusinessNo(String businessNo) {
    this.businessNo = StringUtils.rightTrim(businessNo);
  }

  public String getBusinessNo() {
    return businessNo;
  }

  /**
   * The amount gets no trimming or range check, so zero or negative values are kept as passed.
   */
  public void setVisaAmount(double visaAmount) {
    this.visaAmount = visaAmount;
  }

  public double getVisaAmount(){
    return visaAmount;
  }

  /**
   * Stored without a copy or any check, so passing null makes getUseDate return null.
   */
  public void setUseDate(DateTime useDate){
    this.useDate = useDate;
  }

  public DateTime getUseDate(){
    return useDate;
  }

  public void setUserType(String userType) {
    this.userType = StringUtils.rightTrim(userType);
  }

  public String getUserType() {
    return userType;
  }

  public void setUserCode(String userCode) {
    this.userCode = StringUtils.rightTrim(userCode);
  }

  public String getUserCode() {
    return userCode;
  }

  public void setUserName(String userName) {
    this.userName = StringUtils.rightTrim(userName);
  }

  public String getUserName() {
    return userName;
  }
            
  public void setVisaStatus(String visaStatus) {
    this.visaStatus = StringUtils.rightTrim(visaStatus);
  }

  public String getVisaStatus() {
    return visaStatus;
  }

  public void setProvideTimes(int provideTimes) {
    this.provideTimes = provideTimes;
  }

  public int getProvideTimes() {
    return provideTimes;
  }

  public void setRecycleTimes(int recycleTimes) {
    this.recycleTimes = recycleTimes;
  }

  public int getRecycleTimes() {
    return recycleTimes;
  }

  public void setVerifiedCancelFlag(String verifiedCancelFlag) {
    this.verifiedCancelFlag = StringUtils.rightTrim(verifiedCancelFlag);
  }

  public String getVerifiedCancelFlag() {
    return verifiedCancelFlag;
  }

  public void setTempStopFlag(String tempStopFlag) {
      this.tempStopFlag = StringUtils.rightTrim(tempStopFlag);
  }

  public String getTempStopFlag() {
    return tempStopFlag;
  }
  
  public void setRemark(String remark) {
    this.remark = StringUtils.rightTrim(remark);
  }

  public String getRemark() {
    return remark;
  }
            
  public void setFlag(String flag) {
    this.flag = StringUtils.rightTrim(flag);
  }

  public String getFlag() {
    return flag;
  }

  /**
   * Stores the given reference in place of the eagerly created instance; passing null leaves this
   * property null.
   */
  public void setVsNoMarkDto(VsNoMarkDto vsNoMarkDto) {
    this.vsNoMarkDto = vsNoMarkDto;
  }

  public VsNoMarkDto getVsNoMarkDto(){
    return vsNoMarkDto;
  }
            
  public void setNoMarkWriteOffVsExhaustDto(NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto) {
    this.noMarkWriteOffVsExhaustDto = noMarkWriteOffVsExhaustDto;
  }

  public NoMarkWriteOffVsExhaustDto getNoMarkWriteOffVsExhaustDto() {
    return noMarkWriteOffVsExhaustDto;
  }

  public void setMessage(String message) {
    this.message = StringUtils.rightTrim(message);
  }

  public String getMessage() {
    return message;
  }

  public void setOperateType(String operateType) {
    this.operateType = StringUtils.rightTrim(operateType);
  }

  public String getOperateType() {
    return operateType;
  }
  
  /**
   * Keeps the caller's list object itself, so later changes to that list show through
   * getNoMarkWritOffList. Passing null replaces the empty default.
   */
  public void setNoMarkWritOffList(List noMarkWritOffList) {
    this.noMarkWritOffList = noMarkWritOffList;
  }

  public List getNoMarkWritOffList(){
    return noMarkWritOffList;
  }

}
