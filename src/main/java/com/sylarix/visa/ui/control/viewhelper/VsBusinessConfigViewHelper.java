package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：页面模型处理对象
 */
public class VsBusinessConfigViewHelper implements Serializable{

  private String visaCode = "";                  //签证单证编码
  private String visaName = "";                  //签证单证名称
  private String riskCode = "";                  //险种代码
  private String certiType = "";                  //凭证类型
  private String comCode = "";                  //管理机构代码
  private String comName = "";                  //管理机构名称
  private String rationType = "";                 //签单口径
  private String validStatus = "";               //版本效力标志
  private String flag = "";                      //插入，更新标志
  private VsCodeSetDto vsCodeSetDto = new VsCodeSetDto();
  private List vsCodeSetList = new ArrayList();
  private String erroMessage="";              //返回状态消息

  private String operateType = "";            //操作类型
  private int pageNo = 0;                     //至查询页面跳转的结果集公共页码
  private int totalPage = 0;                  //至查询页面跳转的结果集公共总页数

  private String editType = "";               //编辑纪录时对画面进行主键控制

  private String conditions="";               //查询条件


  /**
   * 空构造函数
   */
  public VsBusinessConfigViewHelper(){

  }


  /**
   * 设置签证单证编码
   * @param visaCode String
   */
  public void setVisaCode(String visaCode) {
    this.visaCode = StringUtils.rightTrim(visaCode);
  }


  /**
   * 取签证单证编码
   * @return String
   */
  public String getVisaCode() {
    return visaCode;
  }


  /**
   * 设置签证单证名称
   * @param visaName String
   */
  public void setVisaName(String visaName) {
    this.visaName = StringUtils.rightTrim(visaName);
  }


  /**
   * 取签证单证名称
   * @return String
   */
  public String getVisaName() {
    return visaName;
  }


    /**
     * 设置险种代码
     * @param riskCode String
     */
    public void setRiskCode(String riskCode) {
      this.riskCode = StringUtils.rightTrim(riskCode);
    }

    /**
     * 取险种代码
     * @return String
     */
    public String getRiskCode() {
      return riskCode;
    }

  /**
   * 设置凭证类型
   * @param certiType String
   */
  public void setCertiType(String certiType) {
    this.certiType = StringUtils.rightTrim(certiType);
  }

  /**
   * 取凭证类型
   * @return String
   */
  public String getCertiType() {
    return certiType;
  }


  /**
   * 设置管理机构代码
   * @param comCode String
   */
  public void setComCode(String comCode) {
    this.comCode = StringUtils.rightTrim(comCode);
  }

  /**
   * 取管理机构代码
   * @return String
   */
  public String getComCode() {
    return comCode;
  }

  /**
   * 设置管理机构名称
   * @param comName String
   */
  public void setComName(String comName) {
    this.comName = StringUtils.rightTrim(comName);
  }

  /**
   * 取管理机构名称
   * @return String
   */
  public String getComName() {
    return comName;
  }

  /**
   * 设置签单口径
   * @param rationType String
   */
  public void setRationType(String rationType) {
    this.rationType = StringUtils.rightTrim(rationType);
  }

  /**
   * 取签单口径
   * @return String
   */
  public String getRationType() {
    return rationType;
  }



  /**
   * 设置版本效力标志
   * @param validStatus String
   */
  public void setValidStatus(String validStatus) {
    this.validStatus = StringUtils.rightTrim(validStatus);
  }

  /**
   * 取版本效力标志
   * @return String
   */
  public String getValidStatus() {
    return validStatus;
  }

   /**
   * 设置插入，更新标志
   * @param flag String
   */
  public void setFlag(String flag) {
    this.flag = StringUtils.rightTrim(flag);
  }

  /**
   * 取插入，更新标志
   * @return String
   */
  public String getFlag() {
    return flag;
  }

  /**
   * 设置表的List
   * @param vsCodeSetList List表的List
   */
  public void setVsCodeSetList(List vsCodeSetList) {
    this.vsCodeSetList = vsCodeSetList;
  }

  /**
   * 取表的List
   * @return List表的List
   */
  public List getVsCodeSetList() {
    return vsCodeSetList;
  }

  /**
   * 功能：表模型
   * @param vsCodeSetDto VsCodeSetDto
   */
  public void setvsCodeSetDto(VsCodeSetDto vsCodeSetDto){
    this.vsCodeSetDto=vsCodeSetDto;
  }

  /**
   * 功能：返回与表对应的Dto
   * @return VsCodeSetDto
   */
  public VsCodeSetDto getvsCodeSetDto(){
    return this.vsCodeSetDto;
  }

  /**
   * 把操作信息返回
   * @param erroMessage String
   */
  public void setErroMessage(String erroMessage){
    this.erroMessage = erroMessage;
  }

  /**
   * 返回操作信息
   * @return String
   */
  public String getErroMessage() {
    return erroMessage;
  }

  /**
   * 设置当前操作类型
   * @param operateType String
   */
  public void setOperateType(String operateType) {
    this.operateType = operateType;
  }

  /**
   * 返回当前操作类型
   * @return String
   */
  public String getOperateType() {
    return operateType;
  }

  /**
   * 设置当前结果集页码
   * @param pageNo int
   */
  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  /**
   * 返回当前结果集页码
   * @return int
   */
  public int getPageNo() {
    return pageNo;
  }

  /**
   * 设置当前结果集总页数
   * @param totalPage int
   */
  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  /**
   * 返回当前结果集总页数
   * @return int
   */
  public int getTotalPage() {
    return totalPage;
  }

  /**
   * 设置编辑纪录类型
   * @param editType String
   */
  public void setEditType(String editType) {
    this.editType = editType;
  }

  /**
   * 返回编辑纪录类型
   * @return String
   */
  public String getEditType() {
    return editType;
  }


  /**
   * 设置查询条件
   * @param conditions String
   */
  public void setConditions(String conditions) {
    this.conditions=conditions;
  }

  /**
   * 返回查询条件
   * @return String
   */
  public String getConditions() {
    return conditions;
  }
}
