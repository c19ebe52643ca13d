/*
 * Adds nothing to its base class; every field and accessor is inherited.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class UploadedReturnedBillInfoDateDto extends UploadedReturnedBillInfoDateDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
}
