// Stand-in for the request envelope of the Allinpay AIPG message library (no registry serves it):
// one INFO header and the transactions added to it, written as XML by com.allinpay.XmlTools.
package com.aipg.common;

import java.util.ArrayList;
import java.util.List;

public class AipgReq {

    private InfoReq INFO;
    private List<Object> trxData = new ArrayList<Object>();

    public void setINFO(InfoReq INFO) {
        this.INFO = INFO;
    }

    public void addTrx(Object trx) {
        trxData.add(trx);
    }
}
