package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p/>Title: Object file for Table VsExhaust</p>
 */
public class VsExhaustDto extends VsExhaustDtoBase implements Serializable {

    // Constructor
    public VsExhaustDto() {
    }
}
