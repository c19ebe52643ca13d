/*
 * Serializable subclass of VsMarkHisDtoBase that adds no fields or methods.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsMarkHisDto extends VsMarkHisDtoBase implements Serializable {


}
