/*
 * Serializable PrpDclauseKind data type with no fields or methods.
 */
package com.sylarix.function.insutil.dto.domain;

public class PrpDclauseKindDto implements java.io.Serializable {
}
