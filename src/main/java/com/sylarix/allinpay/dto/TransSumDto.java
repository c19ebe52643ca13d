package com.sylarix.allinpay.dto;

/**
 * Adds no fields to its base class; it only fixes serialVersionUID at 1 for Java serialization.
 */
public class TransSumDto extends TransSumDtoBase 
implements java.io.Serializable{
	 private static final long serialVersionUID = 1L;
}
