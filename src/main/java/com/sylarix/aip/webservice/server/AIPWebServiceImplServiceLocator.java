package com.sylarix.aip.webservice.server;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * Builds a client of the AIP upload service at the given address
 * (setting sysconst.UPLOADPAY_ADDRESS); the service description is read from address?wsdl.
 */
public class AIPWebServiceImplServiceLocator {

    public static final QName SERVICE = new QName(AIPWebService.NAMESPACE, "AIPWebServiceImplService");
    public static final QName PORT = new QName(AIPWebService.NAMESPACE, "AIPWebServiceImplPort");

    public AIPWebService getAIPWebServiceImplPort(URL portAddress) throws MalformedURLException {
        Service service = Service.create(new URL(portAddress.toString() + "?wsdl"), SERVICE);
        return service.getPort(PORT, AIPWebService.class);
    }
}
