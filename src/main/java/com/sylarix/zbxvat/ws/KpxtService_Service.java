/*
 * Builds the JAX-WS client for the service contract, resolving the WSDL location once when the
 * class loads. The no-argument constructor pairs that location with the service's qualified name,
 * and the port getter then returns a proxy whose doService calls go to the remote endpoint.
 */
package com.sylarix.zbxvat.ws;

import com.sylarix.sysframework.reference.AppConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "kpxtService", 
                  wsdlLocation = "http://203.0.113.85:7015/kpxtService?WSDL",
                  targetNamespace = "http://www.bwservice.com.cn/1.0/") 
public class KpxtService_Service extends Service {

    private static final URL KPXTSERVICE_WSDL_LOCATION;
    
    private static final Logger logger = Logger.getLogger(KpxtService_Service.class.getName());
    
    /**
	 * 端口地址从配置项 sysconst.VATServlet 读取
	 */
    static {
        URL url = null;
        try {
        	URL baseUrl = KpxtService_Service.class.getResource(".");
        	String vatURLStr = "";
			vatURLStr = AppConfig.get("sysconst.VATServlet");
			// Resolving against this class's package location lets a relative entry work, while an
			// absolute entry replaces the base entirely.
			url = new URL(baseUrl,vatURLStr);
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://203.0.113.85:7015/kpxtService?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // A malformed entry leaves the field null rather than throwing, so class loading still
        // finishes and the failure shows up later in the constructor.
        KPXTSERVICE_WSDL_LOCATION = url;
    }

    public KpxtService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public KpxtService_Service() {
        super(KPXTSERVICE_WSDL_LOCATION, new QName("http://www.bwservice.com.cn/1.0/", "kpxtService"));
    }
    

    /**
     * 
     * @return
     *     returns KpxtService
     */
    @WebEndpoint(name = "KpxtServiceSoapPort")
    public KpxtService getKpxtServiceSoapPort() {
        return super.getPort(new QName("http://www.bwservice.com.cn/1.0/", "KpxtServiceSoapPort"), KpxtService.class);
    }

}
