package com.sylarix.indiv.ci.interf;

import com.sylarix.bz.client.HttpServletClient;
import com.sylarix.sysframework.reference.AppConfig;

/**
 * The one gateway to the CI platform for the cheque and POS registrations: posts a request
 * message to the address of setting ciplatform.EBAO_URL and returns the reply message.
 */
public class EbaoProxy {

    private static final EbaoProxy instance = new EbaoProxy();

    public static EbaoProxy getInstance() {
        return instance;
    }

    public String request(String iRequestXml, String iComCode) throws Exception {
        HttpServletClient client = new HttpServletClient();
        client.setRequestUrl(AppConfig.get("ciplatform.EBAO_URL"));
        return client.send(iRequestXml, iComCode);
    }
}
