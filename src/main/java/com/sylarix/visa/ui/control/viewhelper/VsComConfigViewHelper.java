/*
 * Holds the page state for the screen that links visa codes to companies, and turns a submitted
 * form into transfer objects. getCodeCompanyDtoList reads four parallel request parameter arrays
 * and pairs their entries by index. It stamps each resulting row with the session user and today's
 * date. The other members are plain properties that carry paging numbers, messages, the operation
 * type, query conditions and one selected DTO between request handling and the view. String fields
 * start as empty strings, the page numbers as zero and the single DTO as null.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * All state sits in instance fields with no synchronization. Each setter replaces its field
 * outright and each getter returns the stored value as it is.
 */
public class VsComConfigViewHelper {

	/*******************************************************************************
	 * 错误信息
	 */
	private String erroMessage = "";

	/*******************************************************************************
	 * 分页
	 */
	private int pageNo = 0;

	/*******************************************************************************
	 * 分页
	 */
	private int totalPage = 0;

	/*******************************************************************************
	 * 证件代码
	 */
	private String visaCode = "";

	/*******************************************************************************
	 * 配置对应配置机构码
	 */
	private String comCode = "";

	/*******************************************************************************
	 * 录入证件与机构对应代码List
	 */
	private List codeCompanyList = new ArrayList();

	/*******************************************************************************
	 * 证件与机构对应配置明细
	 */
	private String msMasage = "";

	/*******************************************************************************
	 * 证件与机构对应配置操作类型
	 */
	private String operateType = "";

	/*******************************************************************************
	 * 证件与机构对应配置DTO
	 */
	private VsCodeCompanyDto vsCodeCompanyDto;

	/*******************************************************************************
	 * 证件与机构对应配置条件
	 */
	private String conditions = "";

	/***************************************************************************
	 * 取得所有vsCodeCompanyDto
	 *
	 * @param httpReq HttpServletRequest
	 * @return Collection
	 */
	public Collection getCodeCompanyDtoList(HttpServletRequest httpReq) {
		// A new collection is built on every call, so repeated calls never share results.
		Collection vsCodeCompanyDtoList = new ArrayList();
		// The four arrays are read as parallel columns of one table, where index i of each
		// describes the same row. Each must hold at least as many entries as arrComCode, which
		// alone sets the loop bound.
		String arrVisaCode[] = httpReq.getParameterValues("vsCodeCompanyVisaCode");
		String arrVisaName[] = httpReq.getParameterValues("visaCodeName");
		String arrComCode[] = httpReq.getParameterValues("vsCodeCompanyComCode");
		String arrComName[] = httpReq.getParameterValues("comCodeName");
		String comCode = (String) httpReq.getSession().getAttribute("InvoiceComCode");
		// The operator code comes from the session, not the form, so every built row records the
		// logged-in user whatever the request parameters hold.
		String userCode = (String) httpReq.getSession().getAttribute("UserCode");
		// Formatting today's date as yyyy-MM-dd and wrapping that text in a DateTime drops the
		// time of day. The value is computed once before the loop, so every row of one submission
		// gets the same date.
		SimpleDateFormat myFmtDateLong = new SimpleDateFormat("yyyy-MM-dd");
		DateTime operatorDate = new DateTime(myFmtDateLong.format(new Date()));
		// 从下标1开始取值，下标0的数据不处理
		for (int i = 1; i < arrComCode.length; i++) {
			// For example, if arrComCode holds three entries, i takes 1 and 2 and two DTOs are
			// returned. With a single entry the loop body never runs and the result is empty.
			VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
			vsCodeCompanyDto.setVisaCode(arrVisaCode[i]);
			vsCodeCompanyDto.setVisaName(arrVisaName[i]);
			vsCodeCompanyDto.setComCode(arrComCode[i]);
			vsCodeCompanyDto.setComName(arrComName[i]);
			// Each DTO is handed the one operatorDate object built before the loop.
			vsCodeCompanyDto.setOperateDate(operatorDate);
			vsCodeCompanyDto.setOperatorCode(userCode);
			vsCodeCompanyDtoList.add(vsCodeCompanyDto);
		}
		// Rows appear in parameter order, starting from index 1.
		return vsCodeCompanyDtoList;
	}

	/***************************************************************************
	 * @param erroMessage
	 *            The erroMessage to set.
	 */
	public void setErroMessage(String erroMessage) {
		this.erroMessage = erroMessage;
	}

	/***************************************************************************
	 * @return Returns the erroMessage.
	 */
	public String getErroMessage() {
		return erroMessage;
	}

	/***************************************************************************
	 * @param pageNo
	 *            The pageNo to set.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/***************************************************************************
	 * @return Returns the pageNo.
	 */
	public int getPageNo() {
		return pageNo;
	}

	/***************************************************************************
	 * @param totalPage
	 *            The totalPage to set.
	 */
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/***************************************************************************
	 * @return Returns the totalPage.
	 */
	public int getTotalPage() {
		return totalPage;
	}

	/***************************************************************************
	 * @param visaCode
	 *            The visaCode to set.
	 */
	public void setVisaCode(String visaCode) {
		this.visaCode = visaCode;
	}

	/***************************************************************************
	 * @return Returns the visaCode.
	 */
	public String getVisaCode() {
		return visaCode;
	}

	/***************************************************************************
	 * @param comCode
	 *            The comCode to set.
	 */
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	/***************************************************************************
	 * @return Returns the comCode.
	 */
	public String getComCode() {
		return comCode;
	}

	/***************************************************************************
	 * @param codeCompanyList
	 *            The codeCompanyList to set.
	 */
	public void setCodeCompanyList(List codeCompanyList) {
		// Only the reference is stored, so later changes the caller makes to the list show through
		// getCodeCompanyList.
		this.codeCompanyList = codeCompanyList;
	}

	/***************************************************************************
	 * @return Returns the codeCompanyList.
	 */
	public List getCodeCompanyList() {
		return codeCompanyList;
	}

	/***************************************************************************
	 * @param vsCodeCompanyDto
	 *            The vsCodeCompanyDto to set.
	 */
	public void setVsCodeCompanyDto(VsCodeCompanyDto vsCodeCompanyDto) {
		this.vsCodeCompanyDto = vsCodeCompanyDto;
	}

	/***************************************************************************
	 * @return Returns the vsCodeCompanyDto.
	 */
	public VsCodeCompanyDto getVsCodeCompanyDto() {
		// Returns null until setVsCodeCompanyDto has been called.
		return vsCodeCompanyDto;
	}

	/***************************************************************************
	 * @param msMasage
	 *            The msMasage to set.
	 */
	public void setMsMasage(String msMasage) {
		this.msMasage = msMasage;
	}

	/***************************************************************************
	 * @return Returns the msMasage.
	 */
	public String getMsMasage() {
		return msMasage;
	}

	/***************************************************************************
	 * @param operateType
	 *            The operateType to set.
	 */
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	/***************************************************************************
	 * @return Returns the operateType.
	 */
	public String getOperateType() {
		return operateType;
	}

	/***************************************************************************
	 * @param conditions
	 *            The conditions to set.
	 */
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	/***************************************************************************
	 * @return Returns the conditions.
	 */
	public String getConditions() {
		// Returns an empty string, not null, unless a caller has set null.
		return conditions;
	}
}
