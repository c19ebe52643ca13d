/*
 * Holds one signing notice. It has the header values trxCode, version, dataType, reqSN, merchantID
 * and signedMsg, and a list of NsignReqQsDetailDto agreements. Every value is kept as set; nothing
 * here checks the signature or the list.
 */
package com.sylarix.allinpay.dto.signNotic;

import java.util.List;

/**
 * Signing notice of the Allinpay gateway: header and one detail an agreement.
 */
public class SignNoticDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String trxCode;
    private String version;
    private String dataType;
    private String reqSN;
    private String merchantID;
    private String signedMsg;
    /**
     * Despite its singular name, this field holds the whole list, and the bean property is
     * nsignReqQsDetailDto. A mapper matching by name must use that spelling. The list is stored by
     * reference and may be null.
     */
    private List<NsignReqQsDetailDto> nsignReqQsDetailDto;

    public String getTrxCode() {
        return trxCode;
    }

    public void setTrxCode(String trxCode) {
        this.trxCode = trxCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getSignedMsg() {
        return signedMsg;
    }

    public void setSignedMsg(String signedMsg) {
        this.signedMsg = signedMsg;
    }

    public List<NsignReqQsDetailDto> getNsignReqQsDetailDto() {
        return nsignReqQsDetailDto;
    }

    public void setNsignReqQsDetailDto(List<NsignReqQsDetailDto> nsignReqQsDetailDto) {
        this.nsignReqQsDetailDto = nsignReqQsDetailDto;
    }
}
