/*
 * Carries one VatUploadXmlInfo row: upload number, line number, document number and type, sending
 * and receiving systems, an int lineNo, the request and response XML, their times, and a flag.
 * Every String setter right-trims via StringUtils.rightTrim, including the two XML bodies. Ints
 * and DateTimes are stored unchanged. Both times default to a DateTime created at construction, so
 * unset rows still carry a time.
 */
package com.sylarix.zbxvat.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * table:VatUploadXmlInfo
 * VatUploadXmlInfo表明细字段构造类
 */
public class VatUploadXmlInfoDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;

    //业务流水号
    private String uploadNo = "";

    //行号
    private int serivalNo = 0;

    //单证号
    private String certiNo = "";

    //单证类型
    private String typeCode = "";

    //发送方
    private String fromSystem = "";

    //接收方
    private String toSystem = "";

    //交易代码
    private int lineNo = 0;

    //请求报文
    private String inXml = "";

    //返回报文
    private String outXml = "";

    //请求时间
    private DateTime inTime = new DateTime();

    //返回时间
    private DateTime outTime = new DateTime();

    //是否删除
    private String flag = "";

    /**
     * Cuts trailing spaces before storing; for example, "U001  " becomes "U001".
     */
    public void setUploadNo(String uploadNo) {
        this.uploadNo = StringUtils.rightTrim(uploadNo);
    }

    public String getUploadNo() {
        return uploadNo;
    }

    public void setSerivalNo(int serivalNo) {
        this.serivalNo = serivalNo;
    }

    public int getSerivalNo() {
        return serivalNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = StringUtils.rightTrim(certiNo);
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = StringUtils.rightTrim(typeCode);
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setFromSystem(String fromSystem) {
        this.fromSystem = StringUtils.rightTrim(fromSystem);
    }

    public String getFromSystem() {
        return fromSystem;
    }

    public void setToSystem(String toSystem) {
        this.toSystem = StringUtils.rightTrim(toSystem);
    }

    public String getToSystem() {
        return toSystem;
    }

    /**
     * Declared int, so any text code must be converted by the caller before setting. It defaults
     * to 0.
     */
    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public int getLineNo() {
        return lineNo;
    }

    /**
     * rightTrim also applies here, so trailing whitespace or a final newline after the XML text is
     * dropped. Leading whitespace and the body itself are kept.
     */
    public void setInXml(String inXml) {
        this.inXml = StringUtils.rightTrim(inXml);
    }

    public String getInXml() {
        return inXml;
    }

    /**
     * Same trimming as setInXml: the stored response loses only its trailing whitespace.
     */
    public void setOutXml(String outXml) {
        this.outXml = StringUtils.rightTrim(outXml);
    }

    public String getOutXml() {
        return outXml;
    }

    /**
     * Assigned directly; if never set, it keeps the construction-time DateTime rather than null.
     */
    public void setInTime(DateTime inTime) {
        this.inTime = inTime;
    }

    public DateTime getInTime() {
        return inTime;
    }

    /**
     * Assigned directly. Because both times default at construction, an unset pair can look like a
     * zero-length call.
     */
    public void setOutTime(DateTime outTime) {
        this.outTime = outTime;
    }

    public DateTime getOutTime() {
        return outTime;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
