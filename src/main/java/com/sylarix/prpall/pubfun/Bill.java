package com.sylarix.prpall.pubfun;

import com.sylarix.payfor.until.SinPayBill;

/**
 * The bill-number service of the policy system: getNo draws the next number of a table, group
 * and year, putNo hands a drawn number back, deleteNo marks it used. The numbering is the one of
 * SinPayBill, the copy of this class that the payment-for-claims module keeps.
 */
public class Bill extends SinPayBill {
}
