// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.agrmsync;

/**
 * Holds one signing record as private fields that only the setters write, with no getters and no
 * checks on what is passed in. The five limit fields are longs, so a caller must give them as
 * numbers, while every other field is a String.
 */
public class SignInfoDetail {

    private String AGREEMENTNO;
    private String MOBILE;
    private String ACCT;
    private String ACNAME;
    private String BANKCODE;
    private String BANKPROV;
    private String BANKCITY;
    private String BANKNAME;
    private String CNAPSNO;
    private String ACCTTYPE;
    private String ACCTPROP;
    private String IDTYPE;
    private String IDNO;
    private long MAXSINGLEAMT;
    private long DAYMAXSUCCCNT;
    private long DAYMAXSUCCAMT;
    private long MONMAXSUCCCNT;
    private long MONMAXSUCCAMT;
    private String AGRDEADLINE;

    public void setAGREEMENTNO(String AGREEMENTNO) {
        this.AGREEMENTNO = AGREEMENTNO;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public void setACCT(String ACCT) {
        this.ACCT = ACCT;
    }

    public void setACNAME(String ACNAME) {
        this.ACNAME = ACNAME;
    }

    public void setBANKCODE(String BANKCODE) {
        this.BANKCODE = BANKCODE;
    }

    public void setBANKPROV(String BANKPROV) {
        this.BANKPROV = BANKPROV;
    }

    public void setBANKCITY(String BANKCITY) {
        this.BANKCITY = BANKCITY;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public void setCNAPSNO(String CNAPSNO) {
        this.CNAPSNO = CNAPSNO;
    }

    public void setACCTTYPE(String ACCTTYPE) {
        this.ACCTTYPE = ACCTTYPE;
    }

    public void setACCTPROP(String ACCTPROP) {
        this.ACCTPROP = ACCTPROP;
    }

    public void setIDTYPE(String IDTYPE) {
        this.IDTYPE = IDTYPE;
    }

    public void setIDNO(String IDNO) {
        this.IDNO = IDNO;
    }

    public void setMAXSINGLEAMT(long MAXSINGLEAMT) {
        this.MAXSINGLEAMT = MAXSINGLEAMT;
    }

    public void setDAYMAXSUCCCNT(long DAYMAXSUCCCNT) {
        this.DAYMAXSUCCCNT = DAYMAXSUCCCNT;
    }

    public void setDAYMAXSUCCAMT(long DAYMAXSUCCAMT) {
        this.DAYMAXSUCCAMT = DAYMAXSUCCAMT;
    }

    public void setMONMAXSUCCCNT(long MONMAXSUCCCNT) {
        this.MONMAXSUCCCNT = MONMAXSUCCCNT;
    }

    public void setMONMAXSUCCAMT(long MONMAXSUCCAMT) {
        this.MONMAXSUCCAMT = MONMAXSUCCAMT;
    }

    public void setAGRDEADLINE(String AGRDEADLINE) {
        this.AGRDEADLINE = AGRDEADLINE;
    }
}
