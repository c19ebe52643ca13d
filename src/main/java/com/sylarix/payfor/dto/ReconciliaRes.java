/*
 * Holds summary totals for a payment reconciliation: counts and amounts for successes, failures,
 * re-remittances and failed re-remittances, all as strings. Unlike the row schema classes, the
 * fields have no initializer, so every getter returns null until its setter is called.
 */
package com.sylarix.payfor.dto;

public class ReconciliaRes {
	private String recordTotal;//成功付款总数
	private String aggregateAmount;//付款总金额
	
	private String failureTradeTotal;//失败记录总数
	private String failureAmount;//失败记录总金额
	
	private String AgainRemitNum;//重新汇款总数
	private String AgainRemitAmount;//重新汇款总金额
	
	private String AgainFailureTotal;//重新汇款失败总数
	private String AgainFailureAmount;//重新汇款失败总金额
	
	public String getRecordTotal() {
		return recordTotal;
	}
	public void setRecordTotal(String recordTotal) {
		this.recordTotal = recordTotal;
	}
	public String getAggregateAmount() {
		return aggregateAmount;
	}
	public void setAggregateAmount(String aggregateAmount) {
		this.aggregateAmount = aggregateAmount;
	}
	public String getFailureTradeTotal() {
		return failureTradeTotal;
	}
	public void setFailureTradeTotal(String failureTradeTotal) {
		this.failureTradeTotal = failureTradeTotal;
	}
	public String getFailureAmount() {
		return failureAmount;
	}
	public void setFailureAmount(String failureAmount) {
		this.failureAmount = failureAmount;
	}
	public String getAgainRemitNum() {
		return AgainRemitNum;
	}
	public void setAgainRemitNum(String againRemitNum) {
		// The field names start with a capital letter and the parameters with a lower-case one, so
		// these setters assign the field without "this." and no shadowing occurs.
		AgainRemitNum = againRemitNum;
	}
	public String getAgainRemitAmount() {
		return AgainRemitAmount;
	}
	public void setAgainRemitAmount(String againRemitAmount) {
		AgainRemitAmount = againRemitAmount;
	}
	public String getAgainFailureTotal() {
		return AgainFailureTotal;
	}
	public void setAgainFailureTotal(String againFailureTotal) {
		AgainFailureTotal = againFailureTotal;
	}
	public String getAgainFailureAmount() {
		return AgainFailureAmount;
	}
	public void setAgainFailureAmount(String againFailureAmount) {
		AgainFailureAmount = againFailureAmount;
	}	
}
