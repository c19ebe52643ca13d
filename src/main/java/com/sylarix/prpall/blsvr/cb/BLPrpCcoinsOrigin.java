package com.sylarix.prpall.blsvr.cb;

/**
 * The rows of PrpCcoinsOrigin as a list. Its callers only hand it on; they call none of its members.
 */
public class BLPrpCcoinsOrigin {
}
