/*
 * Declares a SOAP contract with one operation that takes and returns a single string, both carried
 * as the fwpackage element.
 */
package com.sylarix.zbxvat.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://www.bwservice.com.cn/1.0/", name = "kpxtService")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface KpxtService {

    @WebMethod(action = "")
    @WebResult(name = "fwpackage", targetNamespace = "http://www.bwservice.com.cn/1.0/", partName = "response")
    public String doService(
        @WebParam(partName = "request", name = "fwpackage", targetNamespace = "http://www.bwservice.com.cn/1.0/")
        java.lang.String fwpackage
    );
}
