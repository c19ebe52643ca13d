package com.sylarix.zbxvat.bl.facade;

/**
 * Facade base of table VatErrorMessageLog. Its callers use none of its members yet; the rows are written
 * through BLVatErrorMessageLogAction inside the upload's own transaction.
 */
public class BLVatErrorMessageLogFacadeBase {
}
