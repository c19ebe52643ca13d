package com.sylarix.indiv.webservice.server;

import javax.servlet.ServletException;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.transport.http.XFireServlet;

/**
 * Publishes the online-sales payment services (XFire, Aegis binding) under the servlet's path,
 * e.g. /services/UIPaymentCommonService (paySaveConfirm) and
 * /services/UIPaymentAutomaticCommissionService (PaymentAutomatic), each with its ?wsdl.
 * Registered in web.xml.
 */
public class PaymentWebServiceServlet extends XFireServlet {

    private static final long serialVersionUID = 1L;

    public void init() throws ServletException {
        super.init();
        XFire xfire = getXFire();
        ObjectServiceFactory factory = new ObjectServiceFactory(xfire.getTransportManager());
        Class<?>[] serviceClasses = { UIPaymentCommonService.class, UIPaymentAutomaticCommissionService.class };
        for (Class<?> serviceClass : serviceClasses) {
            Service service = factory.create(serviceClass);
            if (xfire.getServiceRegistry().getService(service.getSimpleName()) == null) {
                xfire.getServiceRegistry().register(service);
            }
        }
    }
}
