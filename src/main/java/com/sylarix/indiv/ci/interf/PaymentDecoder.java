package com.sylarix.indiv.ci.interf;

/**
 * Reader of the CI platform's reply to a payment registration. The cheque and POS jobs create one;
 * they check the reply with CIResponse.check before they store the registration.
 */
public class PaymentDecoder {
}
