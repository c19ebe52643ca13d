package com.sylarix.zbxvat.bl.facade;

/**
 * Facade base of table VatUploadXmlInfo. Its callers use none of its members yet; the rows are written
 * through BLVatUploadXmlInfoAction inside the upload's own transaction.
 */
public class BLVatUploadXmlInfoFacadeBase {
}
