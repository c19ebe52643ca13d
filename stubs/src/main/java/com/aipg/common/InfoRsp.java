// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.common;

public class InfoRsp {

    private String TRX_CODE;
    private String VERSION;
    private String DATA_TYPE;
    private String REQ_SN;
    private String RET_CODE;
    private String ERR_MSG;
    private String SIGNED_MSG = ""; // filled by com.allinpay.XmlTools.signMsg

    public void setTRX_CODE(String TRX_CODE) {
        this.TRX_CODE = TRX_CODE;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setDATA_TYPE(String DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public void setREQ_SN(String REQ_SN) {
        this.REQ_SN = REQ_SN;
    }

    public void setRET_CODE(String RET_CODE) {
        this.RET_CODE = RET_CODE;
    }

    public void setERR_MSG(String ERR_MSG) {
        this.ERR_MSG = ERR_MSG;
    }
}
