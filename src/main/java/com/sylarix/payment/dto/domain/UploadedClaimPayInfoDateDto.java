/*
 * Declares only a serialVersionUID; all fields and accessors come from the base class.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class UploadedClaimPayInfoDateDto extends UploadedClaimPayInfoDateDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
}
