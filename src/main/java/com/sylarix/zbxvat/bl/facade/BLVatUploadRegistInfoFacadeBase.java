package com.sylarix.zbxvat.bl.facade;

/**
 * Facade base of table VatUploadRegistInfo. Its callers use none of its members yet; the rows are written
 * through BLVatUploadRegistInfoAction inside the upload's own transaction.
 */
public class BLVatUploadRegistInfoFacadeBase {
}
