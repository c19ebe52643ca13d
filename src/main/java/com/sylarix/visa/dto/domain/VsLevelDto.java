/*
 * Serializable subclass of VsLevelDtoBase that adds no fields or methods.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsLevelDto extends VsLevelDtoBase  implements Serializable {

}
