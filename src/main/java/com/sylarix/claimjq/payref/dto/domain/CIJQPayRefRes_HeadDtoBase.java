/*
 * Holds the response head: the claim id and request type, plus a response code, error code and
 * error message. Each field has a setter that passes its input through StringUtils.rightTrim
 * before storing it, and a getter that returns the stored value. All fields start as empty
 * strings, so a head whose values were never set reads as blank, not null.
 */
package com.sylarix.claimjq.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口 Response_Head.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口 Response_Head</p>
 *
 */

public class CIJQPayRefRes_HeadDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public CIJQPayRefRes_HeadDtoBase() {
    }

    private String claimId = "";               // <!--理赔号-->

    private String requestType = "";           // <!--请求类型-->

    /**
     * This code is kept as text. Nothing in this class checks its value, so interpreting it is
     * left to the caller.
     */
    private String responseCode = "";          // <!--处理状态-->

    private String errorCode = "";             // <!--错误代码-->

    private String errorMessage = "";          // <!--错误信息描述-->

    //set
	public void setClaimId(String claimId) {
        // Every setter here stores the StringUtils.rightTrim result, not the raw input.
        this.claimId = StringUtils.rightTrim(claimId);
    }

	public void setRequestType(String requestType) {
        this.requestType = StringUtils.rightTrim(requestType);
    }

	public void setResponseCode(String responseCode) {
        this.responseCode = StringUtils.rightTrim(responseCode);
    }

	public void setErrorCode(String errorCode) {
        this.errorCode = StringUtils.rightTrim(errorCode);
    }

	public void setErrorMessage(String errorMessage) {
        this.errorMessage = StringUtils.rightTrim(errorMessage);
    }

	//get
	public String getClaimId() {
        // Getters return the stored strings unchanged.
        return claimId;
    }

	public String getRequestType() {
        return requestType;
    }

	public String getResponseCode() {
        return responseCode;
    }

	public String getErrorCode() {
        return errorCode;
    }

	public String getErrorMessage() {
        return errorMessage;
    }

}
