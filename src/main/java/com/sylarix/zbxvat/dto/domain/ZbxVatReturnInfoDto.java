package com.sylarix.zbxvat.dto.domain;

/**
 * Return info of one failed item (failItem) of an upload reply.
 */
public class ZbxVatReturnInfoDto {
    // 返回码
    private String returnCode = "";
    // 返回信息
    private String returnMessage = "";

    public String getReturnCode() {
        return returnCode;
    }
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
    public String getReturnMessage() {
        return returnMessage;
    }
    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
