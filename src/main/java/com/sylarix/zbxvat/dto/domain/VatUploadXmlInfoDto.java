/*
 * Serializable row type for VatUploadXmlInfo, with every field inherited from
 * VatUploadXmlInfoDtoBase.
 */
package com.sylarix.zbxvat.dto.domain;

import java.io.Serializable;

public class VatUploadXmlInfoDto extends VatUploadXmlInfoDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
