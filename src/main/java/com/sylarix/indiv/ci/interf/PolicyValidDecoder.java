package com.sylarix.indiv.ci.interf;

/**
 * Reader of the CI platform's policy-validation replies; the commission decoder logs under its
 * name.
 */
public class PolicyValidDecoder {
}
