/*
 * Holds the parsed result of one call to the outside platform: request and return types, an error
 * code and message, record counts, the request and response XML, and their submit and fetch times.
 * The string fields start empty and the counts start at zero. Both DateTime fields start null
 * until their setters are called, unlike the DTO base classes, which create a DateTime at
 * construction.
 */
package com.sylarix.zbxvat.dto.custom;

import com.sylarix.sysframework.common.datatype.DateTime;

/**
 * 解析返回报文
 */
public class ReturnInfo {
    // 请求类型 状态推送/发票查询
    private String requestType = "";
    // 调用返回 成功/报错
    private String returnType = "";
    // 错误编码
    private String errorCode = "";
    // 错误信息
    private String errorMessage = "";
    // 全部笔数
    private int allNum = 0;
    // 成功笔数
    private int sucessNum = 0;
    // 失败笔数
    private int failNum = 0;
    // 请求报文
    private String InXml = "";
    // 返回报文
    private String OutXml = "";
    // 提交时间
    private DateTime inTime;
    // 获取时间
    private DateTime outTime;

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getAllNum() {
        return allNum;
    }

    /**
     * Stored as given. Nothing here ties allNum to sucessNum plus failNum; for example, 5, 3 and 1
     * are all accepted together.
     */
    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getSucessNum() {
        return sucessNum;
    }

    public void setSucessNum(int sucessNum) {
        this.sucessNum = sucessNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getInXml() {
        return InXml;
    }

    /**
     * The field is spelled InXml with a capital I, so the parameter inXml does not shadow it and
     * the plain assignment reaches the field without this.
     */
    public void setInXml(String inXml) {
        InXml = inXml;
    }

    public String getOutXml() {
        return OutXml;
    }

    public void setOutXml(String outXml) {
        OutXml = outXml;
    }

    /**
     * Returns null if setInTime was never called, so callers formatting it need a null check.
     */
    public DateTime getInTime() {
        return inTime;
    }

    public void setInTime(DateTime inTime) {
        this.inTime = inTime;
    }

    public DateTime getOutTime() {
        return outTime;
    }

    public void setOutTime(DateTime outTime) {
        this.outTime = outTime;
    }
}
