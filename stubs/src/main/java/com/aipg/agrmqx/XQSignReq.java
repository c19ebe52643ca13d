// Stand-in for a bean of the Allinpay AIPG message library (no registry serves it): fields are the XML elements that com.allinpay.XmlTools writes; only the setters the project calls.
package com.aipg.agrmqx;

public class XQSignReq {
}
