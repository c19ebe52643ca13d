package com.sylarix.allinpay.dto.signNotic;

/**
 * One agreement of an Allinpay signing notice.
 */
public class NsignReqQsDetailDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String agreementNo;
    private String contractNO;
    private String acct;

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setContractNO(String contractNO) {
        this.contractNO = contractNO;
    }

    public void setAcct(String acct) {
        this.acct = acct;
    }
}
