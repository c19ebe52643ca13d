/*
 * Holds the reply of the automatic payment approval feedback service: transaction code, error
 * message, response code, service sequence number and a nested plan-fee confirmation object.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.indiv.webservice.server.dto.PayConfirm_PlanfeeRespDto;

/**
 * <p>Title:　自动支付审批反馈服务接口返回数据封装类</p>
 * 
 * <p>Description:  网销手续费与退保费结算调度-自动支付流程接口</p>
 */
public class UIPaymentCommonServiceDto {

	/**
	 * 返回交易码
	 */
	private String transCode;
	
	/**
	 * 错误信息
	 */
	private String errorMessage;
	
	/**
	 * 反馈信息
	 */
	private String responsecode;
	
	/**
	 * 返回流水号
	 */
	private String svcseqno;
	
	/**
	 * 自动支付审批反馈接口返回保存值
	 */
	private PayConfirm_PlanfeeRespDto payConfirmDto = new PayConfirm_PlanfeeRespDto();

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getResponsecode() {
		return responsecode;
	}

	public void setResponsecode(String responsecode) {
		this.responsecode = responsecode;
	}

	public String getSvcseqno() {
		return svcseqno;
	}

	public void setSvcseqno(String svcseqno) {
		this.svcseqno = svcseqno;
	}
	
	
	
	/**
	 * Non-null by default because the field is initialized, unless a caller has set it to null.
	 */
	public PayConfirm_PlanfeeRespDto getPayConfirmDto() {
		return payConfirmDto;
	}

	/**
	 * Replaces the default object entirely; nothing is merged.
	 */
	public void setPayConfirmDto(PayConfirm_PlanfeeRespDto payConfirmDto) {
		this.payConfirmDto = payConfirmDto;
	}
	
}//public class UIPaymentCommonServiceDto
