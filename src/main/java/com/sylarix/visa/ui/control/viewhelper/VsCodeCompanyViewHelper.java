/*
 * Holds state for a visa-code-to-company page: a status message, paging numbers, filter codes, a
 * result list, one selected DTO and the operation type, each with a plain getter and setter. It
 * also builds VsCodeCompanyDto objects from parallel request arrays.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class VsCodeCompanyViewHelper {
  String erroMessage="";              //返回状态消息
  int pageNo=0;
  int totalPage=0;
  String visaCode="";                  //签证单证编码
  String comCode="";


  //单证机构表的List
  List codeCompanyList = new ArrayList();

  /**
   * No DTO is created by default, so getVsCodeCompanyDto returns null until a caller sets one.
   */
  VsCodeCompanyDto vsCodeCompanyDto;
  String msMasage="";
  String operateType="";
  /**
   * 构造函数
   */
  public VsCodeCompanyViewHelper() {
  }
  /**
   * 功能：用请求得到表List
   * @param request HttpServletRequest
   * @return Collection
   */
  public Collection getCodeCompanyDtoList(HttpServletRequest request){
    //表List
    Collection codeCompanyDtoList = new ArrayList();
    int i = 0;

    //定义请求得到的变量
    String[] arrVisaCode = request.getParameterValues("visaCode");
    String[] arrComCode = request.getParameterValues("comCode");
    // Starts at index 1, so element 0 of each array is not read; two submitted pairs yield one
    // DTO. The comCode array bounds the loop, so visaCode must have at least as many entries.
    for(i=1;i<arrComCode.length;i++){
      // Each row pairs visaCode and comCode at the same index; this local variable shadows the
      // field of the same name, which stays untouched.
      VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
      vsCodeCompanyDto.setVisaCode(arrVisaCode[i]);
      vsCodeCompanyDto.setComCode(arrComCode[i]);
      codeCompanyDtoList.add(vsCodeCompanyDto);
    }
    return codeCompanyDtoList;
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

  public void setPageNo(int pageNo){
    this.pageNo = pageNo;
  }
  public int getPageNo(){
    return this.pageNo;
  }
  public void setTotalPage(int totalPage){
    this.totalPage = totalPage;
  }
  public int getTotalPage(){
    return this.totalPage;
  }
  public void setVisaCode(String visaCode) {
    this.visaCode=visaCode;
  }
  public String getVisaCode() {
     return this.visaCode;
  }
  public void setComCode(String comCode) {
    this.comCode=comCode;
  }
  public String getComCode() {
     return this.comCode;
  }

  public void setCodeCompanyList(List codeCompanyList){
    this.codeCompanyList = codeCompanyList;
   }
   public List getCodeCompanyList(){
     return this.codeCompanyList;
   }

   public void setVsCodeCompanyDto(VsCodeCompanyDto vsCodeCompanyDto) {
      this.vsCodeCompanyDto = vsCodeCompanyDto;
   }
   public VsCodeCompanyDto getVsCodeCompanyDto() {
     return this.vsCodeCompanyDto;
   }
   public void setMsMasage(String msMasage){
      this.msMasage = msMasage;
    }
  public String getMsMasage(){
    return this.msMasage;
   }
  public void setOperateType(String operateType) {
    this.operateType = operateType;
  }
  public String getOperateType() {
    return this.operateType;
  }
}
