/*
 * Groups one reconciliation file's summary and its detail list with an error message. The summary
 * and the list are created up front, so they are non-null until replaced. The message starts as
 * null.
 */
package com.sylarix.allinpay.dto.downBill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对账文件DTO
 * 
 */

public class BillDto implements Serializable{
	/**
	 * 对账文件-摘要
	 */
	private AbstractDto abstractDto = new AbstractDto();
	/**
	 * 对账文件-明细
	 */
	private List rectionciliationDetailedList = new ArrayList();
	/**
	 * 错误信息
	 */
	private String errMsg;
	/**
	 * Returns the same summary instance this object holds, so a caller's changes to it are seen
	 * here.
	 */
	public AbstractDto getAbstractDto() {
		return abstractDto;
	}
	public void setAbstractDto(AbstractDto abstractDto) {
		this.abstractDto = abstractDto;
	}
	/**
	 * The list is raw, so element types are not checked. Callers get the live list, and adding to
	 * it changes this DTO.
	 */
	public List getRectionciliationDetailedList() {
		return rectionciliationDetailedList;
	}
	public void setRectionciliationDetailedList(List rectionciliationDetailedList) {
		this.rectionciliationDetailedList = rectionciliationDetailedList;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
