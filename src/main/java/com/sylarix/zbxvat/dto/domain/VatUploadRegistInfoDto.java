/*
 * Serializable row type for VatUploadRegistInfo, inheriting all fields from
 * VatUploadRegistInfoDtoBase.
 */
package com.sylarix.zbxvat.dto.domain;

import java.io.Serializable;

public class VatUploadRegistInfoDto extends VatUploadRegistInfoDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
