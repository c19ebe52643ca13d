/*
 * Serializable subclass of VsMarkInspectionHisDtoBase that adds no fields or methods.
 */
package com.sylarix.visa.dto.domain;

import java.io.Serializable;

public class VsMarkInspectionHisDto extends VsMarkInspectionHisDtoBase implements Serializable{


}
