package com.sylarix.indiv.ci.blsvr;

/**
 * The insurance demands sent to the CI platform. The cheque and POS registrations create one and
 * call none of its members.
 */
public class BLCIInsureDemand {
}
