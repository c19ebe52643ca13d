/*
 * Holds one row of a visa inventory report for a visa and a branch. It keeps counts as longs and
 * the matching serial-number ranges as strings for stock taken in, held, unused, used, annulled,
 * lost and cancelled, and it keeps range strings alone for stock transferred in and out. Each
 * field starts at 0 or an empty string and is read and written unchanged through its own accessor
 * pair. Nothing links a count to its range or the counts to one another, so a caller filling the
 * row must keep them consistent itself.
 */
package com.sylarix.visa.dto.custom;

import java.io.Serializable;

public class VsIntentoryQueryDto implements Serializable{

	

	/**
	 * A fixed serialVersionUID keeps serialized rows readable after compatible changes to the
	 * class, such as adding a field.
	 */
	private static final long serialVersionUID = 1L;

	private String visaName = "";// 保险单证名称

	private String comName = "";

	/**
	 * Counts use long rather than int, so totals above 2147483647 still fit.
	 */
	private long inQuantity = 0; // 入库数量

	/**
	 * Ranges are free text; nothing here checks, for example, that a storageQuantity of 50 matches
	 * a storage range covering 50 numbers.
	 */
	private String inSerialNo = ""; // 入库序列区间

	private String allInSerialNo = ""; // 调入

	private String outSerialNo = ""; // 调出

	private long storageQuantity = 0; // 库存数量

	private String storageSerialNo = ""; // 库存序列区间

	private long unusedQuantity = 0; // 未使用数量

	private String unusedSerialNo = ""; // 未使用序列区间

	private long usedQuantity = 0; // 已使用数量

	private String usedSerialNo = ""; // 已使用的序列号

	private long abolishedQuantity = 0; // 已作废数量

	private String abolishedSerialNo = ""; // 已作废序列号

	private long losedQuantity = 0; // 已遗失数量

	private String losedSerialNo = ""; // 已遗失序列号

	/**
	 * The cancel pair has no field comment of its own but works like the others: 0 and an empty
	 * string until set.
	 */
	private long cancelQuantity = 0;

	private String cancelSerialNo = "";
	

	public String getAllInSerialNo() {
		return allInSerialNo;
	}
	public void setAllInSerialNo(String allInSerialNo) {
		this.allInSerialNo = allInSerialNo;
	}
	
    public String getOutSerialNo() {
        return outSerialNo;
    }
    public void setOutSerialNo(String outSerialNo) {
        this.outSerialNo = outSerialNo;
    }
	/**
	 * 单证名称
	 */
	public String getVisaName() {
		return visaName;
	}
	public void setVisaName(String visaName) {
		this.visaName = visaName;
	}

	/*
	 * 入库数量
	 */
	public long getInQuantity() {
		return inQuantity;
	}

	public void setInQuantity(long inQuantity) {
		this.inQuantity = inQuantity;
	}

	/*
	 * 入库区间
	 */
	public String getInSerialNo() {
		return inSerialNo;
	}

	public void setInSerialNo(String inSerialNo) {
		this.inSerialNo = inSerialNo;
	}

	/*
	 * 库存数量
	 */
	public long getStorageQuantity() {
		return storageQuantity;
	}
	
	public void setStorageQuantity(long storageQuantity) {
		this.storageQuantity = storageQuantity;
	}

	/*
	 * 库存区间
	 */
	public String getStorageSerialNo() {
		return storageSerialNo;
	}

	public void setStorageSerialNo(String storageSerialNo) {
		this.storageSerialNo = storageSerialNo;
	}

	/*
	 * 未使用数量
	 */
	public long getUnusedQuantity() {
		return unusedQuantity;
	}

	public void setUnusedQuantity(long unusedQuantity) {
		this.unusedQuantity = unusedQuantity;
	}

	/*
	 * 未使用区间
	 */
	public String getUnusedSerialNo() {
		return unusedSerialNo;
	}

	public void setUnusedSerialNo(String unusedSerialNo) {
		this.unusedSerialNo = unusedSerialNo;
	}

	/*
	 * 分公司名
	 */
	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	/*
	 * 已使用数量
	 */
	public long getUsedQuantity() {
		return usedQuantity;
	}

	public void setUsedQuantity(long usedQuantity) {
		this.usedQuantity = usedQuantity;
	}

	/*
	 * 已使用区间
	 */
	public String getUsedSerialNo() {
		return usedSerialNo;
	}

	public void setUsedSerialNo(String usedSerialNo) {
		this.usedSerialNo = usedSerialNo;
	}

	/*
	 * 已作废数量
	 */
	public long getAbolishedQuantity() {
		return abolishedQuantity;
	}

	public void setAbolishedQuantity(long abolishedQuantity) {
		this.abolishedQuantity = abolishedQuantity;
	}

	/*
	 * 已作废区间 
	 */
	public String getAbolishedSerialNo() {
		return abolishedSerialNo;
	}

	public void setAbolishedSerialNo(String abolishedSerialNo) {
		this.abolishedSerialNo = abolishedSerialNo;
	}

	/*
	 * 已遗失数量
	 */
	public long getLosedQuantity() {
		return losedQuantity;
	}

	public void setLosedQuantity(long losedQuantity) {
		this.losedQuantity = losedQuantity;
	}

	/**
	 * 已遗失的序列号
	 */

	public String getlosedSerialNo() {
		// The reader is spelled getlosedSerialNo with a lowercase l while the writer is
		// setLosedSerialNo; callers must use these exact names.
		return losedSerialNo;
	}

	public void setLosedSerialNo(String losedSerialNo) {
		this.losedSerialNo = losedSerialNo;
	}
	
	public long getCancelQuantity() {
		return cancelQuantity;
	}
	
	public void setCancelQuantity(long cancelQuantity) {
		this.cancelQuantity = cancelQuantity;
	}
	public String getCancelSerialNo() {
		return cancelSerialNo;
	}
	public void setCancelSerialNo(String cancelSerialNo) {
		this.cancelSerialNo = cancelSerialNo;
	}

}
