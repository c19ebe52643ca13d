package com.sylarix.allinpay.dto.sign;

/**
 * Answer of an Allinpay agreement signing.
 */
public class SignRspDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

}
