/*
 * Holds the request head: a claim id, a request type, and a user code and password. Each field has
 * a setter that passes its argument through StringUtils.rightTrim before storing it, and a getter
 * that returns the stored value. All four fields start as empty strings, so an unset field reads
 * as empty text rather than null.
 */
package com.sylarix.claimjq.payref.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Title:CI交强险理赔支付账号退回接口.dto</p>
 * <p>Description:CI交强险理赔支付账号退回接口</p>
 *
 */

public class CIJQPayRefReq_HeadDtoBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public CIJQPayRefReq_HeadDtoBase() {
    }

    private String claimId = "";            // <!--理赔号-->

    private String requestType = "";           // <!--请求类型-->

    private String userCode = "";              // <!--用户名-->

    /**
     * None of the fields is marked transient, so this value is part of the object's Java
     * serialized form along with the others.
     */
    private String passWord = "";              // <!--密码-->

    //set
	public void setClaimId(String claimId) {
        // Every setter in this class stores the StringUtils.rightTrim result, not the argument
        // itself.
        this.claimId = StringUtils.rightTrim(claimId);
    }

	public void setRequestType(String requestType) {
        this.requestType = StringUtils.rightTrim(requestType);
    }

	public void setUserCode(String userCode) {
        this.userCode = StringUtils.rightTrim(userCode);
    }

	public void setPassWord(String passWord) {
        this.passWord = StringUtils.rightTrim(passWord);
    }

	//get
	public String getClaimId() {
        // Getters return the stored strings with no processing, so what comes back is exactly what
        // the setters stored.
        return claimId;
    }

	public String getRequestType() {
        return requestType;
    }

	public String getUserCode() {
        return userCode;
    }

	public String getPassWord() {
        return passWord;
    }

}
