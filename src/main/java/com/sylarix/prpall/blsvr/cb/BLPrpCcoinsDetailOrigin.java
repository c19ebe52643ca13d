package com.sylarix.prpall.blsvr.cb;

/**
 * The rows of PrpCcoinsDetailOrigin as a list. Its callers only hand it on; they call none of its members.
 */
public class BLPrpCcoinsDetailOrigin {
}
