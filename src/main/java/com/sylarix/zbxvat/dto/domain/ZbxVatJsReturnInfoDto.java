package com.sylarix.zbxvat.dto.domain;

/**
 * Return info of the jsnr header of a platform reply; returnCode 0000 means the message was accepted.
 */
public class ZbxVatJsReturnInfoDto {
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
