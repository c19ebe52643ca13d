/*
 * Holds one blank stamped material recycle registration record as a plain bean, with the same
 * record fields as the confirmation helper plus an array of visa status values. Record-field
 * String setters pass values through StringUtils.rightTrim; the int, DateTime, array, DTO, list,
 * message and control setters store what they receive. Strings start empty, DateTime fields start
 * as new DateTime objects and the row list as an empty ArrayList, while visaStatusCollction starts
 * as null. No setter depends on another, so fields can be filled in any order.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 空白盖章材料回登记ViewHelper
 * </p>
 */
public class VsNoMarkRecycleRegistViewHelper {
	//回收编码
	private String recycleID = "";
	//签证代码
	private String visaCode = "";
	//签证名称
	private String visaName = "";
	//签证状态
	private String[] visaStatusCollction;
	//签证种类
	private String visaKind = "";
	//印刷批次
	private String pressBatchNo = "";
	//起始流水号
	private String startSerialNo = "";
	//中止流水号
	private String endSerialNo = "";
	//张数
	private int quantity = 0;
	//提交类型
	private String submitType = "";
	//提交机构代码
	private String submitCode = "";
	//提交机构名称
	private String submitName = "";
	//提交审核类型
	private String confirmType = "";
	//回收审核代码
	private String confirmCode = "";
	//回收审核名称
	private String confirmName = "";
	//审批人员代码
	private String approverCode = "";
	//审批人员名称
	private String approverName = "";
	//保管人员代码
	private String handlerCode = "";
	//保管人员名称
	private String handlerName = "";
	//提交人员代码 
	private String operatorSubmitCode = "";
	//提交人员名称
	private String operatorSubmitName = "";
	//提交日期
	private DateTime submitDate = new DateTime();
	//回收说明
	private String recycleExplain = "";
	//确认人员代码
	private String operatorConCode = "";
	//确认人员名称
	private String operatorConName = "";
	//确认日期
	private DateTime confirmDate = new DateTime();
	//操作日期
	private DateTime inputDate = new DateTime();
	//操作时间
	private DateTime inputTime = new DateTime();
	//签证状态
	private String visaStatus = "";
	//临时进销存标记
	private String tempStopFlag = "";
	//备注
	private String remark = "";
	//标志
	private String flag = "";
    //提示
	private String message="";
	//操作类型
	private String operateType = "";
	//编辑类型
	private String editType = "";
	//页码
	private int pageNo = 0;
	//总页数
	private int totalPage = 0;
	
	/**
	 * A fresh VsRecycleDto is built for each instance; setVsRecycleDto replaces it with the
	 * caller's reference, so both then share one object.
	 */
	private VsRecycleDto  vsRecycleDto= new VsRecycleDto();
//签证登记的数据集合
	private List vsRecycleDtoList= new ArrayList();
	/**
	 * Returns the array itself, not a copy, so a caller that writes into it changes this bean's
	 * state; the value is null until setVisaStatusCollction is called.
	 */
	public String[] getVisaStatusCollction() {
		return visaStatusCollction;
	}
	/**
	 * Keeps the caller's array reference; it is separate from the single visaStatus string, and
	 * neither setter updates the other.
	 */
	public void setVisaStatusCollction(String[] visaStatusCollction) {
		this.visaStatusCollction = visaStatusCollction;
	}
	/**
	 * The stored value is what StringUtils.rightTrim returns for the argument, so reads may differ
	 * from the raw input; the other record-field String setters follow the same pattern.
	 */
	public void setRecycleID(String recycleID) {
		this.recycleID = StringUtils.rightTrim(recycleID);
	}
	public String getRecycleID() {
		return recycleID;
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

	public void setVisaKind(String visaKind) {
		this.visaKind = StringUtils.rightTrim(visaKind);
	}
	public String getVisaKind() {
		return visaKind;
	}

	public void setPressBatchNo(String pressBatchNo) {
		this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
	}
	public String getPressBatchNo() {
		return pressBatchNo;
	}

	public void setStartSerialNo(String startSerialNo) {
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}
	public String getStartSerialNo() {
		return startSerialNo;
	}

	/**
	 * Start and end serial numbers are independent Strings; nothing here checks their order or
	 * ties them to quantity.
	 */
	public void setEndSerialNo(String endSerialNo) {
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}
	public String getEndSerialNo() {
		return endSerialNo;
	}

	/**
	 * Quantity defaults to 0 and is stored as given, with no sign or range check.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public int getQuantity() {
		return quantity;
	}

	public void setSubmitType(String submitType) {
		this.submitType = StringUtils.rightTrim(submitType);
	}
	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitCode(String submitCode) {
		this.submitCode = StringUtils.rightTrim(submitCode);
	}
	public String getSubmitCode() {
		return submitCode;
	}

	public void setSubmitName(String submitName) {
		this.submitName = StringUtils.rightTrim(submitName);
	}
	public String getSubmitName() {
		return submitName;
	}

	public void setConfirmType(String confirmType) {
		this.confirmType = StringUtils.rightTrim(confirmType);
	}
	public String getConfirmType() {
		return confirmType;
	}

	public void setConfirmCode(String confirmCode) {
		this.confirmCode = StringUtils.rightTrim(confirmCode);
	}
	public String getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmName(String confirmName) {
		this.confirmName = StringUtils.rightTrim(confirmName);
	}
	public String getConfirmName() {
		return confirmName;
	}

	public void setApproverCode(String approverCode) {
		this.approverCode = StringUtils.rightTrim(approverCode);
	}
	public String getApproverCode() {
		return approverCode;
	}

	public void setApproverName(String approverName) {
		this.approverName = StringUtils.rightTrim(approverName);
	}
	public String getApproverName() {
		return approverName;
	}

	public void setHandlerCode(String handlerCode) {
		this.handlerCode = StringUtils.rightTrim(handlerCode);
	}
	public String getHandlerCode() {
		return handlerCode;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = StringUtils.rightTrim(handlerName);
	}
	public String getHandlerName() {
		return handlerName;
	}

	public void setOperatorSubmitCode(String operatorSubmitCode) {
		this.operatorSubmitCode = StringUtils.rightTrim(operatorSubmitCode);
	}
	public String getOperatorSubmitCode() {
		return operatorSubmitCode;
	}

	public void setOperatorSubmitName(String operatorSubmitName) {
		this.operatorSubmitName = StringUtils.rightTrim(operatorSubmitName);
	}
	public String getOperatorSubmitName() {
		return operatorSubmitName;
	}

	/**
	 * DateTime setters keep the caller's instance, so later changes to that object show through
	 * the getter; a null argument replaces the default object.
	 */
	public void setSubmitDate(DateTime submitDate) {
		this.submitDate = submitDate;
	}
	public DateTime getSubmitDate() {
		return submitDate;
	}

	public void setRecycleExplain(String recycleExplain) {
		this.recycleExplain = StringUtils.rightTrim(recycleExplain);
	}
	public String getRecycleExplain() {
		return recycleExplain;
	}

	public void setOperatorConCode(String operatorConCode) {
		this.operatorConCode = StringUtils.rightTrim(operatorConCode);
	}
	public String getOperatorConCode() {
		return operatorConCode;
	}

	public void setOperatorConName(String operatorConName) {
		this.operatorConName = StringUtils.rightTrim(operatorConName);
	}
	public String getOperatorConName() {
		return operatorConName;
	}

	public void setConfirmDate(DateTime confirmDate) {
		this.confirmDate = confirmDate;
	}
	public DateTime getConfirmDate() {
		return confirmDate;
	}

	public void setInputDate(DateTime inputDate) {
		this.inputDate = inputDate;
	}
	public DateTime getInputDate() {
		return inputDate;
	}

	public void setInputTime(DateTime inputTime) {
		this.inputTime = inputTime;
	}
	public DateTime getInputTime() {
		return inputTime;
	}

	public void setVisaStatus(String visaStatus) {
		this.visaStatus = StringUtils.rightTrim(visaStatus);
	}
	public String getVisaStatus() {
		return visaStatus;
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
	 * The message and control setters skip rightTrim and store the argument as passed.
	 */
	public void setMessage(String message) {
		this.message = message;
		}
	/**
	 * JavaBeans introspection turns getmessage into the property message, so bean tools pair it
	 * with setMessage.
	 */
	public String getmessage() {
		return message;
		}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
			}
	public String getOperateType() {
		return operateType;
			}
	public void setEditTypeg(String editType) {
		this.editType = editType;
	}
	public String getEditType() {
		return editType;
	}
	/**
	 * Paging values default to 0 and are stored as given; nothing checks pageNo against totalPage.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setVsRecycleDto(VsRecycleDto vsRecycleDto) {
		this.vsRecycleDto = vsRecycleDto;
	}
    public VsRecycleDto getVsRecycleDto() {
		return vsRecycleDto;
	}
    /**
     * The list starts as an empty ArrayList and is non-null by default; this setter keeps the
     * caller's list reference, so later changes to it appear through the getter.
     */
    public void setVsRecycleDtoList(List vsRecycleDtoList) {
		this.vsRecycleDtoList = vsRecycleDtoList;
	}
	public List getVsRecycleDtoList() {
		return vsRecycleDtoList;
	}
	

}
