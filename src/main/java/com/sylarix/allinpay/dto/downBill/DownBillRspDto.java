package com.sylarix.allinpay.dto.downBill;

/**
 * Answer of the Allinpay bill download (the bill itself is read into a BillDto).
 */
public class DownBillRspDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

}
