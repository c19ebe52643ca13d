/*
 * Holds one agreement of a signing notice as five text values: agreementNo, contractNO, acct,
 * acctName and signType.
 */
package com.sylarix.allinpay.dto.signNotic;

/**
 * One agreement of an Allinpay signing notice.
 */
public class NsignReqQsDetailDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Objects of this class are the entries of the list in SignNoticDto. Each value is stored
     * exactly as set, with no check on format or emptiness.
     */
    private String agreementNo;
    private String contractNO;
    private String acct;
    private String acctName;
    private String signType;

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getContractNO() {
        return contractNO;
    }

    public void setContractNO(String contractNO) {
        this.contractNO = contractNO;
    }

    public String getAcct() {
        return acct;
    }

    public void setAcct(String acct) {
        this.acct = acct;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
