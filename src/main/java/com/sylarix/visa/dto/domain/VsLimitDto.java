/*
 * Serializable subclass of VsLimitDtoBase that adds no fields or methods.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsLimitDto extends VsLimitDtoBase  implements Serializable {

}
