/*
 * Serializable holder for one flow log entry with sixteen fields: string identifiers, names, times
 * and status, integer log and node numbers, and a double fee. Every String accessor runs the value
 * through Str.rightTrim on both set and get, so a value assigned without a setter still passes
 * through it on read. setSchema copies all sixteen fields from another instance through that
 * instance's getters. It writes the fields directly rather than calling this object's setters.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJcommissionFlogDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * 赔案号
	 */
	private String flowId = "";

	/**
	 * 流程序号
	 */
	private int logNo = 0;

	/**
	 * 流程节点号
	 */
	private int nodeNo = 0;

	/**
	 * 流程节点名称
	 */
	private String nodeName = "";

	/**
	 * 部门代码
	 */
	private String deptCode = "";

	/**
	 * 部门名称
	 */
	private String deptName = "";

	/**
	 * 操作员代码
	 */
	private String operatorCode = "";

	/**
	 * 操作员名称
	 */
	private String operatorName = "";

	/**
	 * 操作时间
	 */
	private String operatorTime = "";

	/**
	 * 流入机构
	 */
	private String flowinComCode = "";

	/**
	 * 申请时间
	 */
	private String flowinTime = "";

	/**
	 * 状态
	 */
	private String flowStatus = "";

	/**
	 * 机构代码
	 */
	private String comCode = "";

	/**
	 * 保费
	 */
	private double planFee = 0.0;

	/**
	 * 保险代理人
	 */
	private String agentName = "";

	/**
	 * 备注
	 */
	private String remark = "";

	/**
	 * Applies Str.rightTrim on read as well as in setFlowId, so the returned value has gone
	 * through it even if the field was assigned directly.
	 */
	public String getFlowId() {
		return Str.rightTrim(flowId);
	}

	public void setFlowId(String inFlowId) {
		this.flowId = Str.rightTrim(inFlowId);
	}

	/**
	 * Integer and double accessors do no conversion; the defaults are zero, and any value,
	 * negative included, is kept.
	 */
	public int getLogNo() {
		return this.logNo;
	}

	public void setLogNo(int inLogNo) {
		this.logNo = inLogNo;
	}

	public int getNodeNo() {
		return this.nodeNo;
	}

	public void setNodeNo(int inNodeNo) {
		this.nodeNo = inNodeNo;
	}

	public String getNodeName() {
		return Str.rightTrim(nodeName);
	}

	public void setNodeName(String inNodeName) {
		this.nodeName = Str.rightTrim(inNodeName);
	}

	public String getDeptCode() {
		return Str.rightTrim(deptCode);
	}

	public void setDeptCode(String inDeptCode) {
		this.deptCode = Str.rightTrim(inDeptCode);
	}

	public String getDeptName() {
		return Str.rightTrim(deptName);
	}

	public void setDeptName(String inDeptName) {
		this.deptName = Str.rightTrim(inDeptName);
	}

	public String getOperatorCode() {
		return Str.rightTrim(operatorCode);
	}

	public void setOperatorCode(String inOperatorCode) {
		this.operatorCode = Str.rightTrim(inOperatorCode);
	}

	public String getOperatorName() {
		return Str.rightTrim(operatorName);
	}

	public void setOperatorName(String inOperatorName) {
		this.operatorName = Str.rightTrim(inOperatorName);
	}

	/**
	 * Times are held as plain strings; no format is parsed or checked.
	 */
	public String getOperatorTime() {
		return Str.rightTrim(operatorTime);
	}

	public void setOperatorTime(String inOperatorTime) {
		this.operatorTime = Str.rightTrim(inOperatorTime);
	}

	public String getFlowinComCode() {
		return Str.rightTrim(flowinComCode);
	}

	public void setFlowinComCode(String inFlowinComCode) {
		this.flowinComCode = Str.rightTrim(inFlowinComCode);
	}

	public String getFlowinTime() {
		return Str.rightTrim(flowinTime);
	}

	public void setFlowinTime(String inFlowinTime) {
		this.flowinTime = Str.rightTrim(inFlowinTime);
	}

	public String getFlowStatus() {
		return Str.rightTrim(flowStatus);
	}

	public void setFlowStatus(String inFlowStatus) {
		this.flowStatus = Str.rightTrim(inFlowStatus);
	}

	public String getComCode() {
		return Str.rightTrim(comCode);
	}

	public void setComCode(String inComCode) {
		this.comCode = Str.rightTrim(inComCode);
	}

	public double getPlanFee() {
		return this.planFee;
	}

	public void setPlanFee(double inPlanFee) {
		this.planFee = inPlanFee;
	}

	public String getAgentName() {
		return Str.rightTrim(agentName);
	}

	public void setAgentName(String inAgentName) {
		this.agentName = Str.rightTrim(inAgentName);
	}

	public String getRemark() {
		return Str.rightTrim(remark);
	}

	public void setRemark(String inRemark) {
		this.remark = Str.rightTrim(inRemark);
	}

	/**
	 * Each string value is read through Str.rightTrim in the source's getter, so copied fields
	 * hold its output without this object's setters running. The parameter type is the subclass
	 * PrpJcommissionFlogDto, so a plain PrpJcommissionFlogDtoBase instance cannot be passed as the
	 * source.
	 */
	public void setSchema(PrpJcommissionFlogDto aPrpJcommissionFlog) {
		// A null argument throws NullPointerException here, before any field changes, because this
		// is the first call made on it.
		this.flowId = aPrpJcommissionFlog.getFlowId();
		this.logNo = aPrpJcommissionFlog.getLogNo();
		this.nodeNo = aPrpJcommissionFlog.getNodeNo();
		this.nodeName = aPrpJcommissionFlog.getNodeName();
		this.deptCode = aPrpJcommissionFlog.getDeptCode();
		this.deptName = aPrpJcommissionFlog.getDeptName();
		this.operatorCode = aPrpJcommissionFlog.getOperatorCode();
		this.operatorName = aPrpJcommissionFlog.getOperatorName();
		this.operatorTime = aPrpJcommissionFlog.getOperatorTime();
		this.flowinComCode = aPrpJcommissionFlog.getFlowinComCode();
		this.flowinTime = aPrpJcommissionFlog.getFlowinTime();
		this.flowStatus = aPrpJcommissionFlog.getFlowStatus();
		this.comCode = aPrpJcommissionFlog.getComCode();
		// The fee is copied as the exact double value, with no rounding or conversion applied.
		this.planFee = aPrpJcommissionFlog.getPlanFee();
		this.agentName = aPrpJcommissionFlog.getAgentName();
		this.remark = aPrpJcommissionFlog.getRemark();
	}
}
