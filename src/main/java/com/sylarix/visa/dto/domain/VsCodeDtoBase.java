/*
 * Describes one bill type: its code, name and kind, the printed-number prefix and length, designer
 * and approver, physical size, face value, pricing unit, a usage date window, a warning count, the
 * managing organisation, a conversion target code, status flags and sheet counts. String setters
 * store the StringUtils.rightTrim result, while numeric and DateTime setters store values as
 * given, and getters return what was stored. Nothing here cross-checks fields, so keeping a record
 * consistent is up to the callers. Without a declared serialVersionUID, Java derives one from the
 * class structure, so adding or removing a member changes it.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeDtoBase.java</p>
 * <p>Description: vs_code 单证关系表数据层简单业务类 </p>
 */
public class VsCodeDtoBase implements Serializable {

	private String visaCode = "";	//单证编码
	private String visaName = "";	//单证名称
	private String visaKind = "";	//单证类型
	private String visaPre = "";	//单证印刷号前缀
	/**
	 * Prefix and length are independent. Nothing here checks a number built from visaPre against
	 * visaNoLength, and the length defaults to 0.
	 */
	private int visaNoLength = 0;	//单证印刷号长度
	private String designerCode = "";	//设计者代码
	private String designerName = "";	//设计者名称
	private String approverCode = "";	//批准者代码
	private String approverName = "";	//批准者名称
	/**
	 * height and width are plain doubles with no unit or range enforced here, so zero or negative
	 * values are accepted.
	 */
	private double height = 0.0;	//单证高度
	private double width = 0.0;	//单证宽度
	private String color = "";	//单证颜色
	/**
	 * Held as a double, so decimal face values are binary approximations. For example, 0.1 + 0.2
	 * evaluates to 0.30000000000000004, so sums should not be compared for exact equality.
	 */
	private double parValue = 0.0;	//面值
	private String pageFormat = "";	//页码格式
	private String calcUnit = "";	//计价单位
	private DateTime releaseDate = new DateTime();	//发布日期
	/**
	 * The usage window is two independent DateTime fields, and nothing here requires startUseDate
	 * to come before endUseDate.
	 */
	private DateTime startUseDate = new DateTime();	//开始使用日期
	private DateTime endUseDate = new DateTime();	//停止使用日期
	private String obverse = "";	//单证正面
	private String verso = "";	//单证反面
	/**
	 * Stored as any int, with no check that it is positive.
	 */
	private int warningCount = 0;	//注意数量
	private String operatorCode = "";	//操作员
	/**
	 * comCode and comName are separate strings, and setting one does not update the other.
	 */
	private String comCode = "";	//管理机构
	private String comName = "";	//管理机构
	private String visaIssueFlag = "";	//是否打印
	private String visaFlag = "";	//是否单证
	/**
	 * Only a string naming another code. Nothing here resolves it or checks that it differs from
	 * visaCode.
	 */
	private String newVisaCode = "";	//单证转换的新单证
	private String validStatus = "";	//有效状态
	private String remark = "";	//备注
	private String flag = "";	//标志位
	/**
	 * The three sheet counts are set separately and never reconciled. After setOriginSheet(1) and
	 * setCopySheet(2), getTotalSheet still returns 0 unless setTotalSheet is also called.
	 */
	private int totalSheet = 0;	//总联数
	private int originSheet = 0;	//正本联数
	private int copySheet = 0;	//副本联数

	public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	public String getVisaCode(){
		return this.visaCode;
	}

	public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

	public String getVisaName(){
		return this.visaName;
	}

	public void setVisaKind(String visaKind){
		this.visaKind = StringUtils.rightTrim(visaKind);
	}

	public String getVisaKind(){
		return this.visaKind;
	}

	public void setVisaPre(String visaPre){
		this.visaPre = StringUtils.rightTrim(visaPre);
	}

	public String getVisaPre(){
		return this.visaPre;
	}

	public void setVisaNoLength(int visaNoLength){
		this.visaNoLength = visaNoLength;
	}

	public int getVisaNoLength(){
		return this.visaNoLength;
	}

	public void setDesignerCode(String designerCode){
		this.designerCode = StringUtils.rightTrim(designerCode);
	}

	public String getDesignerCode(){
		return this.designerCode;
	}

	public void setDesignerName(String designerName){
		this.designerName = StringUtils.rightTrim(designerName);
	}

	public String getDesignerName(){
		return this.designerName;
	}

	public void setApproverCode(String approverCode){
		this.approverCode = StringUtils.rightTrim(approverCode);
	}

	public String getApproverCode(){
		return this.approverCode;
	}

	public void setApproverName(String approverName){
		this.approverName = StringUtils.rightTrim(approverName);
	}

	public String getApproverName(){
		return this.approverName;
	}

	public void setHeight(double height){
		this.height = height;
	}

	public double getHeight(){
		return this.height;
	}

	public void setWidth(double width){
		this.width = width;
	}

	public double getWidth(){
		return this.width;
	}

	public void setColor(String color){
		this.color = StringUtils.rightTrim(color);
	}

	public String getColor(){
		return this.color;
	}

	public void setParValue(double parValue){
		this.parValue = parValue;
	}

	public double getParValue(){
		return this.parValue;
	}

	public void setPageFormat(String pageFormat){
		this.pageFormat = StringUtils.rightTrim(pageFormat);
	}

	public String getPageFormat(){
		return this.pageFormat;
	}

	public void setCalcUnit(String calcUnit){
		this.calcUnit = StringUtils.rightTrim(calcUnit);
	}

	public String getCalcUnit(){
		return this.calcUnit;
	}

	/**
	 * Stores the reference unchanged with no null check, so any of the three date getters can
	 * return null after a null is set.
	 */
	public void setReleaseDate(DateTime releaseDate){
		this.releaseDate = releaseDate;
	}

	public DateTime getReleaseDate(){
		return this.releaseDate;
	}

	public void setStartUseDate(DateTime startUseDate){
		this.startUseDate = startUseDate;
	}

	public DateTime getStartUseDate(){
		return this.startUseDate;
	}

	public void setEndUseDate(DateTime endUseDate){
		this.endUseDate = endUseDate;
	}

	public DateTime getEndUseDate(){
		return this.endUseDate;
	}

	public void setObverse(String obverse){
		this.obverse = StringUtils.rightTrim(obverse);
	}

	public String getObverse(){
		return this.obverse;
	}

	public void setVerso(String verso){
		this.verso = StringUtils.rightTrim(verso);
	}

	public String getVerso(){
		return this.verso;
	}

	public void setWarningCount(int warningCount){
		this.warningCount = warningCount;
	}

	public int getWarningCount(){
		return this.warningCount;
	}

	public void setOperatorCode(String operatorCode){
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode(){
		return this.operatorCode;
	}

	public void setComCode(String comCode){
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode(){
		return this.comCode;
	}

	public void setComName(String comName){
		this.comName = StringUtils.rightTrim(comName);
	}

	public String getComName(){
		return this.comName;
	}

	public void setVisaIssueFlag(String visaIssueFlag){
		this.visaIssueFlag = StringUtils.rightTrim(visaIssueFlag);
	}

	public String getVisaIssueFlag(){
		return this.visaIssueFlag;
	}

	public void setVisaFlag(String visaFlag){
		this.visaFlag = StringUtils.rightTrim(visaFlag);
	}

	public String getVisaFlag(){
		return this.visaFlag;
	}

	public void setNewVisaCode(String newVisaCode){
		this.newVisaCode = StringUtils.rightTrim(newVisaCode);
	}

	public String getNewVisaCode(){
		return this.newVisaCode;
	}

	public void setValidStatus(String validStatus){
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus(){
		return this.validStatus;
	}

	public void setRemark(String remark){
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark(){
		return this.remark;
	}

	public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag(){
		return this.flag;
	}

	public void setTotalSheet(int totalSheet){
		this.totalSheet = totalSheet;
	}

	public int getTotalSheet(){
		return this.totalSheet;
	}

	public void setOriginSheet(int originSheet){
		this.originSheet = originSheet;
	}

	public int getOriginSheet(){
		return this.originSheet;
	}

	public void setCopySheet(int copySheet){
		this.copySheet = copySheet;
	}

	public int getCopySheet(){
		return this.copySheet;
	}

}
