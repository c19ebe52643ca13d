package com.sylarix.function.insutil.bl.action.domain;

/**
 * PrpDlimit型业务处理基类. No caller uses an inherited member, so it holds none.
 */
public class BLPrpDlimitActionBase {

    public BLPrpDlimitActionBase() {
    }
}
