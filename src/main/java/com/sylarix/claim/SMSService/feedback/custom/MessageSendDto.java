/*
 * Holds one short message for the SMS service as eleven string properties, each starting as the
 * empty string. MessageHandler reads them in a fixed order to build either the Message XML or the
 * form fields, and it turns a null stored through a setter into an empty value.
 */
package com.sylarix.claim.SMSService.feedback.custom;

import java.io.Serializable;

/**
 * One short message for the SMS service: receivers, text, sending module and the business
 * numbers it concerns.
 */
public class MessageSendDto implements Serializable {

    /**
     * Sent unchanged as MobilePhones; nothing here checks or splits the value.
     */
    private String mobilePhones = "";
    private String content = "";
    private String priority = "";
    private String moduleCode = "";
    private String receive = "";
    private String acceptor = "";
    /**
     * The five business numbers go out as BusinessNo1 to BusinessNo5, in that order, after
     * Acceptor.
     */
    private String businessNo1 = "";
    private String businessNo2 = "";
    private String businessNo3 = "";
    private String businessNo4 = "";
    private String businessNo5 = "";

    public String getMobilePhones() {
        return mobilePhones;
    }

    /**
     * Like every setter here, this stores the value as given, null included, without trimming or
     * checks.
     */
    public void setMobilePhones(String mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }

    public String getBusinessNo1() {
        return businessNo1;
    }

    public void setBusinessNo1(String businessNo1) {
        this.businessNo1 = businessNo1;
    }

    public String getBusinessNo2() {
        return businessNo2;
    }

    public void setBusinessNo2(String businessNo2) {
        this.businessNo2 = businessNo2;
    }

    public String getBusinessNo3() {
        return businessNo3;
    }

    public void setBusinessNo3(String businessNo3) {
        this.businessNo3 = businessNo3;
    }

    public String getBusinessNo4() {
        return businessNo4;
    }

    public void setBusinessNo4(String businessNo4) {
        this.businessNo4 = businessNo4;
    }

    public String getBusinessNo5() {
        return businessNo5;
    }

    public void setBusinessNo5(String businessNo5) {
        // Last of the eleven properties; a new one also needs its name in MessageHandler.NAMES and
        // its getter at the same index in that class's values array.
        this.businessNo5 = businessNo5;
    }
}
