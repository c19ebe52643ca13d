package com.sylarix.sff.schema;

/**
 * Schema of table PrpJtaskPoolFastChannel, the fast-channel twin of PrpJtaskPool: same columns.
 * It extends PrpJtaskPoolSchema because FastChannelPayTaskThread hands it on as one.
 */
public class PrpJtaskPoolFastChannelSchema extends PrpJtaskPoolSchema {
    private static final long serialVersionUID = 1L;
}
