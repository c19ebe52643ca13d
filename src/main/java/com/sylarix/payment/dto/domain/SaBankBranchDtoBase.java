package com.sylarix.payment.dto.domain;

/**
 * Base of SaBankBranchDto; nothing reads or writes its fields.
 */
public class SaBankBranchDtoBase {
}
