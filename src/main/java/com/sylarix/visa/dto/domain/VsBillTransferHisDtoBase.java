/*
 * Holds one transfer-history row for a single bill as a serializable bean. String fields start as
 * empty strings and the operate date as a DateTime created with the instance. Each string setter
 * stores the result of StringUtils.rightTrim on its argument rather than the argument itself,
 * while the DateTime setter stores its reference unchanged. Getters return exactly what was
 * stored, and nothing here validates codes, statuses or dates.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsBillTransferHisDtoBase.java</p>
 * <p>Description: vs_bill_transfer_his 单证转移历史数据层简单业务类 </p>
 */
public class VsBillTransferHisDtoBase implements Serializable {

	/**
	 * The value is the hash of the fully qualified class name, widened from int to long. Because
	 * it depends only on the name, adding or removing fields leaves it unchanged, so instances
	 * serialized before such a change still pass the version check when read back.
	 */
	private static final long serialVersionUID = VsBillTransferHisDtoBase.class.getName().hashCode();

	private String billTransferHisID = "";	//转移历史号码
	private String businessNo = "";	//业务号号码
	private String certiType = "";	//单证类型
	private String visaCode = "";	//单证编码
	private String visaSerialNo = "";	//印花号
	private String billStatus = "";	//单证当前所在状态
	private String comCode = "";	//当前管辖机构编码
	private String operatorCode = "";	//当前单证使用者编码
	private String operatorName = "";	//当前单证使用者姓名
	/**
	 * Each instance gets its own DateTime at construction. setOperateDate replaces it without a
	 * null check, so getOperateDate can return null after a null is set.
	 */
	private DateTime operateDate = new DateTime();	//操作时间
	private String remark = "";	//备注信息
	private String flag = "";	//标志位

	public void setBillTransferHisID(String billTransferHisID){
		this.billTransferHisID = StringUtils.rightTrim(billTransferHisID);
	}

	public String getBillTransferHisID(){
		return this.billTransferHisID;
	}

	public void setBusinessNo(String businessNo){
		this.businessNo = StringUtils.rightTrim(businessNo);
	}

	public String getBusinessNo(){
		return this.businessNo;
	}

	public void setCertiType(String certiType){
		this.certiType = StringUtils.rightTrim(certiType);
	}

	public String getCertiType(){
		return this.certiType;
	}

	public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	public String getVisaCode(){
		return this.visaCode;
	}

	public void setVisaSerialNo(String visaSerialNo){
		this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
	}

	public String getVisaSerialNo(){
		return this.visaSerialNo;
	}

	public void setBillStatus(String billStatus){
		this.billStatus = StringUtils.rightTrim(billStatus);
	}

	public String getBillStatus(){
		return this.billStatus;
	}

	public void setComCode(String comCode){
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode(){
		return this.comCode;
	}

	public void setOperatorCode(String operatorCode){
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode(){
		return this.operatorCode;
	}

	public void setOperatorName(String operatorName){
		this.operatorName = StringUtils.rightTrim(operatorName);
	}

	public String getOperatorName(){
		return this.operatorName;
	}

	public void setOperateDate(DateTime operateDate){
		this.operateDate = operateDate;
	}

	public DateTime getOperateDate(){
		return this.operateDate;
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

}
