package com.sylarix.visa.schema;

import java.io.Serializable;

/**
 * A used-document row in the old schema style; sff/interf/Visa only creates one.
 */
public class VsMarksSchema implements Serializable {
}
