/*
 * Carries printer vendor data between the vendor maintenance pages and the controller: vendor
 * fields, paging numbers, a result list, a message, an operation and edit type, and query
 * conditions. Setters store values unchanged. The one piece of logic,
 * getVsPrinteryDto(HttpServletRequest), builds a new VsPrinteryDto straight from request
 * parameters and the session user. That DTO is separate from the vsPrinteryDto field, which is
 * reached through the no-argument getter and its setter.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsPrinteryDto;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class VsPrinteryViewHelper implements Serializable {
    private String printerycode = "";           // 印刷厂商编码
    private String printeryname = "";           // 印刷厂商名称
    private String postaddress = "";            // 印刷厂商地址
    private String postcode = "";               // 邮编
    private String linkername = "";             // 联系人
    private String phonenumber = "";            // 电话号码
    private String validstatus = "";              // 有效状态 
    private String remark = "";                 // 备注
    private String flag = "";   
    /**
     * Paging values start at zero. Nothing in this class derives totalPage from rowsPerPage or
     * checks pageNo against it.
     */
    private int pageNo = 0;
    private int rowsPerPage = 0;
    private int totalPage = 0;
    /**
     * Unlike the String fields above, these four start as null, so a view that reads them before
     * the controller sets them gets null.
     */
    private List printeryList ;
    private String msMasage ;
    private VsPrinteryDto vsPrinteryDto ;
    private String operateType ;
    
    private String editType = "";                                      //操作类型  
    private String conditions = "";
    
    

    public void setPrinterycode(String printerycode){
        this.printerycode = printerycode;
    }
    
    public String getPrinterycode(){
        return printerycode;
    }
    
    public void setPrinteryname(String printeryname){
        this.printeryname = printeryname;
    }
    
    public String getPrinteryname(){
        return printeryname;
    }
    
    public void setPostaddress(String postaddress){
        this.postaddress = postaddress;
    }
    
    public String getPostaddress(){
        return postaddress;
    }
    
    public void setPostcode(String postcode){
        this.postcode = postcode;
    }
    
    public String getPostcode(){
        return postcode;
    }
    
    public void setLinkername(String linkername){
        this.linkername = linkername;
    }
    
    public String getLinkername(){
        return linkername;
    }
    
    public void setPhonenumber(String phonenumber){
        this.phonenumber = phonenumber;
    }
    
    public String getPhonenumber(){
        return phonenumber;
    }
    
    public void setValidstatus(String validstatus){
        this.validstatus = validstatus;
    }
    
    public String getValidstatus(){
        return validstatus;
    }
    
    public void setRemark(String remark){
        this.remark = remark;
    }
    
    public String getRemark(){
        return remark;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    public int getPageNo(){
        return pageNo;
    }

    /**
     * Builds a fresh VsPrinteryDto on every call and leaves the vsPrinteryDto field untouched. The
     * parameter names must match the page's input names exactly, and a missing parameter arrives
     * as null.
     */
    public VsPrinteryDto getVsPrinteryDto( HttpServletRequest aRequest ){

        VsPrinteryDto vsPrinteryDto = new VsPrinteryDto();

        vsPrinteryDto.setPrinteryCode( aRequest.getParameter( "vsPrinteryPrinteryCode"  ) );
        vsPrinteryDto.setPrinteryName( aRequest.getParameter( "vsPrinteryPrinteryName"  ) );
        vsPrinteryDto.setPostAddress( aRequest.getParameter( "vsPrinteryPostAddress"  ) );
        vsPrinteryDto.setPostCode( aRequest.getParameter( "vsPrinteryPostCode"  ) );
        vsPrinteryDto.setLinkerName( aRequest.getParameter( "vsPrinteryLinkerName"  ) );
        vsPrinteryDto.setPhoneNumber( aRequest.getParameter( "vsPrinteryPhoneNumber"  ) );
        // Validity status and remark are read under names that break the vsPrintery prefix pattern
        // of the other fields, so any renamed form inputs must still use these exact strings.
        vsPrinteryDto.setValidStatus( aRequest.getParameter("validStatus"));
        vsPrinteryDto.setRemark( aRequest.getParameter( "vsPrinteryDto.remark"  ) );
        // The operator comes from the session attribute UserCode rather than from the request, so
        // the session must hold a String there or the cast fails.
        vsPrinteryDto.setOperatorCode(( String ) aRequest.getSession().getAttribute("UserCode")) ;
        // The operate date is today's date formatted as yyyy-MM-dd, so the time of day is dropped
        // before the text goes to DateTime. The formatting uses the JVM's default time zone.
        vsPrinteryDto.setOperateDate( new DateTime( new SimpleDateFormat("yyyy-MM-dd").format( new Date() ) ) );

        return vsPrinteryDto;

    }
    
    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    

    public int getTotalPage() {
        return totalPage;
    }
    
    /**
     * Stores the caller's list itself, so the page sees any later changes made to it.
     */
    public void setPrinteryList(  List printeryList ) {
        this.printeryList = printeryList;
    }
    
    public List getPrinteryList() {
        return printeryList;
    }
    
    public void setFlag( String flag ) {
        this.flag = flag;
    }
    
    public String getFlag() {
        return flag;
    }
    
    public void setMsMasage( String msMasage ) {
        this.msMasage = msMasage;
    }
    
    public String getMsMasage(  ) {
        return msMasage;
    }
    
    public void setVsPrinteryDto( VsPrinteryDto vsPrinteryDto ) {
        this.vsPrinteryDto = vsPrinteryDto;
    }
    
    /**
     * This no-argument getter returns only what setVsPrinteryDto stored, which is null until set.
     * It is not linked to the overload that reads the request.
     */
    public VsPrinteryDto getVsPrinteryDto(  ) {
        return vsPrinteryDto;
    }
    
    public void setOpperateType( String operateType ) {
        this.operateType = operateType;
    }
    
    public String getOperateType(  ) {
        return operateType;
    }
    public void setEditType( String editType ) {
        this.editType = editType;
    }
    
    public String getEditType(  ) {
        return editType;
    }    
    public void setConditions( String conditions ) {
        this.conditions = conditions;
    }
    
    public String getConditions(  ) {
        return conditions;
    }

}
