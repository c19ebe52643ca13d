package com.sylarix.indiv.ci.interf;

/**
 * Reader of the CI platform's reply to a payment registration. The cheque and POS jobs create one
 * and store the registration without reading the reply through it.
 */
public class PaymentDecoder {
}
