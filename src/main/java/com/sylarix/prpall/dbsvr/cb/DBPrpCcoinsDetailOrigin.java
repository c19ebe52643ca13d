package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsDetailOriginSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table PrpCcoinsDetailOrigin for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcoinsDetailOrigin extends PrpCcoinsDetailOriginSchema {

    private static final String COLUMNS = "PolicyNo, SerialNo, CoinsCode, CoinsName, Currency, CoinsAmount, CoinsPremium, AgentFee, OperateFee, OperateTaxRate, AgentNoTaxFee, AgentTaxFee, AgentZeroTaxFee, CoinsNoTaxPremium, CoinsTaxFee, CoinsZeroTaxPremium, OperateNoTaxFee, OperateTaxFee, OperateZeroTaxFee, ChgAgentNoTaxFee, ChgAgentTaxFee, ChgAgentZeroTaxFee, ChgCoinsNoTaxPremium, ChgCoinsTaxFee, ChgCoinsZeroTaxPremium, ChgOperateNoTaxFee, ChgOperateTaxFee, ChgOperateZeroTaxFee";
}
