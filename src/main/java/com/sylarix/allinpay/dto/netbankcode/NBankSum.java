/*
 * Holds a bank-code file's header (flag, version, total count) together with the list of its
 * per-bank entries. The string fields default to empty and the list to an empty ArrayList.
 */
package com.sylarix.allinpay.dto.netbankcode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件摘要信息：
 *
 */

public class NBankSum implements Serializable{
	/**
	 * 文件标志
	 */
	private String NETBANK = "";
	/**
	 * 版本号
	 */
	private String version = "";
	/**
	 * 总笔数
	 */
	private String Total = "";
	/**
	 * 单个银行对应的编码信息
	 */
	private List nBankDetailList =  new ArrayList();
	public String getNETBANK() {
		return NETBANK;
	}
	public void setNETBANK(String nETBANK) {
		NETBANK = nETBANK;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * Total is a free string. Nothing in this class ties it to the size of the detail list.
	 */
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
	/**
	 * Returns the live raw list, so additions by callers land in this object.
	 */
	public List getnBankDetailList() {
		return nBankDetailList;
	}
	public void setnBankDetailList(List nBankDetailList) {
		this.nBankDetailList = nBankDetailList;
	}
}
