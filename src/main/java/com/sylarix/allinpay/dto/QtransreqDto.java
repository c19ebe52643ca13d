/*
 * Declares no members; it only adds the Serializable marker to its base class.
 */
package com.sylarix.allinpay.dto;

public class QtransreqDto extends QtransreqBaseDto implements java.io.Serializable{
	
		
}
