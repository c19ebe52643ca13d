package com.sylarix.function.insutil.bl.action.domain;

/**
 * PrpDdbs型业务处理基类. No caller uses an inherited member, so it holds none.
 */
public class BLPrpDdbsActionBase {

    public BLPrpDdbsActionBase() {
    }
}
