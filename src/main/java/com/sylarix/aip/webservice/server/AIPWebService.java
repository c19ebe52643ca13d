/*
 * Declares the SOAP contract of the AIP upload service as a JAX-WS endpoint interface. It has four
 * operations, and each takes a ClientInfo and an array of one kind of payment record, then returns
 * a response object of the matching type. The element names given by @WebParam and @WebResult are
 * part of the wire format, so renaming them breaks the exchange with the other side.
 */
package com.sylarix.aip.webservice.server;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The AIP platform's upload service (SOAP, document/literal): one operation per kind of pay
 * information, each answering the batch's overall code and one result per item.
 */
@WebService(name = "AIPWebService", targetNamespace = AIPWebService.NAMESPACE)
public interface AIPWebService {

    /**
     * The locator's service and port QNames use this namespace too; it must equal the target
     * namespace in the service's WSDL, or port lookup fails.
     */
    String NAMESPACE = "http://server.webservice.aip.sylarix.com/";

    /**
     * The array is sent as a repeated claimPayDto element, one per item, so an empty array sends
     * no items.
     */
    @WebMethod
    @WebResult(name = "return")
    ClaimPayResponseDto uploadClaimPayInfo(@WebParam(name = "clientInfo") ClientInfo clientInfo,
            @WebParam(name = "claimPayDto") ClaimPayDto[] claimPayDtos);

    @WebMethod
    @WebResult(name = "return")
    PremiumPayResponseDto uploadPremiumPayInfo(@WebParam(name = "clientInfo") ClientInfo clientInfo,
            @WebParam(name = "premiumPayDto") PremiumPayDto[] premiumPayDtos);

    @WebMethod
    @WebResult(name = "return")
    PrepaidPayResponseDto uploadPrepaidPayInfo(@WebParam(name = "clientInfo") ClientInfo clientInfo,
            @WebParam(name = "prepaidPayDto") PrepaidPayDto[] prepaidPayDtos);

    @WebMethod
    @WebResult(name = "return")
    ReturnedBillResponseDto uploadReturnedBillInfo(@WebParam(name = "clientInfo") ClientInfo clientInfo,
            @WebParam(name = "returnedBillDto") ReturnedBillDto[] returnedBillDtos);
}
