/*
 * Serializable subclass of VsMarkSubDtoBase that adds no fields or methods of its own.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsMarkSubDto extends VsMarkSubDtoBase implements Serializable{

}
