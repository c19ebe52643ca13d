/*
 * Serializable row type for VatUploadLog, which takes every field from VatUploadLogDtoBase.
 */
package com.sylarix.zbxvat.dto.domain;

import java.io.Serializable;

public class VatUploadLogDto extends VatUploadLogDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
