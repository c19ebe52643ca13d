/*
 * Holds one PrpCcoinsDetailOrigin row as twenty-eight String fields that start at "" and are
 * exposed through getters only. Its first ten fields match PrpCcoinsDetailSchema's by name. The
 * rest are NoTax, Tax and ZeroTax splits of the agent fee, coins premium and operate fee, once
 * plain and once with a chg prefix.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpCcoinsDetailOrigin; every column is kept as a field of the same name.
 */
public class PrpCcoinsDetailOriginSchema implements Serializable {

    /**
     * No setter or constructor writes these fields, so within this class a getter returns ""
     * unless the object was filled by Java deserialization, which restores private fields.
     */
    private String policyNo = "";
    private String serialNo = "";
    private String coinsCode = "";
    private String coinsName = "";
    private String currency = "";
    /**
     * Amounts and rates are text, so a caller summing them must parse them, and "" does not parse
     * as a number.
     */
    private String coinsAmount = "";
    private String coinsPremium = "";
    private String agentFee = "";
    private String operateFee = "";
    private String operateTaxRate = "";
    /**
     * Each amount has three parts named NoTax, Tax and ZeroTax: agent fee here, then coins
     * premium, then operate fee, nine fields in all.
     */
    private String agentNoTaxFee = "";
    private String agentTaxFee = "";
    private String agentZeroTaxFee = "";
    private String coinsNoTaxPremium = "";
    private String coinsTaxFee = "";
    private String coinsZeroTaxPremium = "";
    private String operateNoTaxFee = "";
    private String operateTaxFee = "";
    private String operateZeroTaxFee = "";
    /**
     * The chg-prefixed fields repeat the same nine NoTax, Tax and ZeroTax names in the same order,
     * so each has a plain counterpart above.
     */
    private String chgAgentNoTaxFee = "";
    private String chgAgentTaxFee = "";
    private String chgAgentZeroTaxFee = "";
    private String chgCoinsNoTaxPremium = "";
    private String chgCoinsTaxFee = "";
    private String chgCoinsZeroTaxPremium = "";
    private String chgOperateNoTaxFee = "";
    private String chgOperateTaxFee = "";
    private String chgOperateZeroTaxFee = "";

    /**
     * Getters return the field itself, and since Strings are immutable a caller cannot change the
     * row through them.
     */
    public String getPolicyNo() {
        return policyNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getCoinsCode() {
        return coinsCode;
    }

    public String getCoinsName() {
        return coinsName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCoinsAmount() {
        return coinsAmount;
    }

    public String getCoinsPremium() {
        return coinsPremium;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public String getOperateFee() {
        return operateFee;
    }

    public String getOperateTaxRate() {
        return operateTaxRate;
    }

    public String getAgentNoTaxFee() {
        return agentNoTaxFee;
    }

    public String getAgentTaxFee() {
        return agentTaxFee;
    }

    public String getAgentZeroTaxFee() {
        return agentZeroTaxFee;
    }

    public String getCoinsNoTaxPremium() {
        return coinsNoTaxPremium;
    }

    public String getCoinsTaxFee() {
        return coinsTaxFee;
    }

    public String getCoinsZeroTaxPremium() {
        return coinsZeroTaxPremium;
    }

    public String getOperateNoTaxFee() {
        return operateNoTaxFee;
    }

    public String getOperateTaxFee() {
        return operateTaxFee;
    }

    public String getOperateZeroTaxFee() {
        return operateZeroTaxFee;
    }

    public String getChgAgentNoTaxFee() {
        return chgAgentNoTaxFee;
    }

    public String getChgAgentTaxFee() {
        return chgAgentTaxFee;
    }

    public String getChgAgentZeroTaxFee() {
        return chgAgentZeroTaxFee;
    }

    public String getChgCoinsNoTaxPremium() {
        return chgCoinsNoTaxPremium;
    }

    public String getChgCoinsTaxFee() {
        return chgCoinsTaxFee;
    }

    public String getChgCoinsZeroTaxPremium() {
        return chgCoinsZeroTaxPremium;
    }

    public String getChgOperateNoTaxFee() {
        return chgOperateNoTaxFee;
    }

    public String getChgOperateTaxFee() {
        return chgOperateTaxFee;
    }

    public String getChgOperateZeroTaxFee() {
        return chgOperateZeroTaxFee;
    }

}
