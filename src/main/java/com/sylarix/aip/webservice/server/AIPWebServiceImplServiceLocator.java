package com.sylarix.aip.webservice.server;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/**
 * Builds a client of the AIP upload service at the given address
 * (setting sysconst.UPLOADPAY_ADDRESS).
 */
public class AIPWebServiceImplServiceLocator {

    public static final QName SERVICE = new QName(AIPWebService.NAMESPACE, "AIPWebServiceImplService");
    public static final QName PORT = new QName(AIPWebService.NAMESPACE, "AIPWebServiceImplPort");

    public AIPWebService getAIPWebServiceImplPort(URL portAddress) {
        Service service = Service.create(SERVICE);
        AIPWebService port = service.getPort(PORT, AIPWebService.class);
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, portAddress.toString());
        return port;
    }
}
