package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p/>Title: Object file for Table VsFind</p>
 */
public class VsFindDto extends VsFindDtoBase implements Serializable {
    // Constructor
    public VsFindDto() {
    }

}
