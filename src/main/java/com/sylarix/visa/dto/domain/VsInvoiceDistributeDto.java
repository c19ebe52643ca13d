/*
 * Adds no members to VsInvoiceDistributeDtoBase beyond a no-argument constructor.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsInvoiceDistributeDto extends VsInvoiceDistributeDtoBase implements Serializable {
    // Constructor
    public VsInvoiceDistributeDto() {
    }
}
