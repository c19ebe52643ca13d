/*
 * Subclass of VsInvoiceEstateDtoBase that adds only a no-argument constructor.
 */
package com.sylarix.visa.dto.domain;

public class VsInvoiceEstateDto extends VsInvoiceEstateDtoBase {

    public VsInvoiceEstateDto() {
    }
}
