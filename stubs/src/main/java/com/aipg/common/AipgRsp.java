// Stand-in for the answer envelope of the Allinpay AIPG message library (no registry serves it):
// one INFO header, written as XML by com.allinpay.XmlTools.
package com.aipg.common;

public class AipgRsp {

    private InfoRsp INFO;

    public void setINFO(InfoRsp INFO) {
        this.INFO = INFO;
    }
}
