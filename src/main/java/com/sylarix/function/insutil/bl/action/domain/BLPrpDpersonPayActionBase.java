package com.sylarix.function.insutil.bl.action.domain;

/**
 * PrpDpersonPay型业务处理基类. No caller uses an inherited member, so it holds none.
 */
public class BLPrpDpersonPayActionBase {

    public BLPrpDpersonPayActionBase() {
    }
}
