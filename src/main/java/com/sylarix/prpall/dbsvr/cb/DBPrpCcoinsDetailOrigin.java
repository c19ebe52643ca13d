package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsDetailOriginSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCcoinsDetailOrigin for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcoinsDetailOrigin extends PrpCcoinsDetailOriginSchema {

    private static final String COLUMNS = "PolicyNo, SerialNo, CoinsCode, CoinsName, Currency, CoinsAmount, CoinsPremium, AgentFee, OperateFee, OperateTaxRate, AgentNoTaxFee, AgentTaxFee, AgentZeroTaxFee, CoinsNoTaxPremium, CoinsTaxFee, CoinsZeroTaxPremium, OperateNoTaxFee, OperateTaxFee, OperateZeroTaxFee, ChgAgentNoTaxFee, ChgAgentTaxFee, ChgAgentZeroTaxFee, ChgCoinsNoTaxPremium, ChgCoinsTaxFee, ChgCoinsZeroTaxPremium, ChgOperateNoTaxFee, ChgOperateTaxFee, ChgOperateZeroTaxFee";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCcoinsDetailOrigin WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCcoinsDetailOrigin and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCcoinsDetailOrigin WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCcoinsDetailOriginSchema s = new PrpCcoinsDetailOriginSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpCcoinsDetailOriginSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setCoinsCode(rs.getString("CoinsCode") == null ? "" : rs.getString("CoinsCode"));
        s.setCoinsName(rs.getString("CoinsName") == null ? "" : rs.getString("CoinsName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setCoinsAmount(rs.getString("CoinsAmount") == null ? "" : String.valueOf(rs.getDouble("CoinsAmount")));
        s.setCoinsPremium(rs.getString("CoinsPremium") == null ? "" : String.valueOf(rs.getDouble("CoinsPremium")));
        s.setAgentFee(rs.getString("AgentFee") == null ? "" : String.valueOf(rs.getDouble("AgentFee")));
        s.setOperateFee(rs.getString("OperateFee") == null ? "" : String.valueOf(rs.getDouble("OperateFee")));
        s.setOperateTaxRate(rs.getString("OperateTaxRate") == null ? "" : String.valueOf(rs.getDouble("OperateTaxRate")));
        s.setAgentNoTaxFee(rs.getString("AgentNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("AgentNoTaxFee")));
        s.setAgentTaxFee(rs.getString("AgentTaxFee") == null ? "" : String.valueOf(rs.getDouble("AgentTaxFee")));
        s.setAgentZeroTaxFee(rs.getString("AgentZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("AgentZeroTaxFee")));
        s.setCoinsNoTaxPremium(rs.getString("CoinsNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("CoinsNoTaxPremium")));
        s.setCoinsTaxFee(rs.getString("CoinsTaxFee") == null ? "" : String.valueOf(rs.getDouble("CoinsTaxFee")));
        s.setCoinsZeroTaxPremium(rs.getString("CoinsZeroTaxPremium") == null ? "" : String.valueOf(rs.getDouble("CoinsZeroTaxPremium")));
        s.setOperateNoTaxFee(rs.getString("OperateNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("OperateNoTaxFee")));
        s.setOperateTaxFee(rs.getString("OperateTaxFee") == null ? "" : String.valueOf(rs.getDouble("OperateTaxFee")));
        s.setOperateZeroTaxFee(rs.getString("OperateZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("OperateZeroTaxFee")));
        s.setChgAgentNoTaxFee(rs.getString("ChgAgentNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentNoTaxFee")));
        s.setChgAgentTaxFee(rs.getString("ChgAgentTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentTaxFee")));
        s.setChgAgentZeroTaxFee(rs.getString("ChgAgentZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgAgentZeroTaxFee")));
        s.setChgCoinsNoTaxPremium(rs.getString("ChgCoinsNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsNoTaxPremium")));
        s.setChgCoinsTaxFee(rs.getString("ChgCoinsTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsTaxFee")));
        s.setChgCoinsZeroTaxPremium(rs.getString("ChgCoinsZeroTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgCoinsZeroTaxPremium")));
        s.setChgOperateNoTaxFee(rs.getString("ChgOperateNoTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateNoTaxFee")));
        s.setChgOperateTaxFee(rs.getString("ChgOperateTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateTaxFee")));
        s.setChgOperateZeroTaxFee(rs.getString("ChgOperateZeroTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgOperateZeroTaxFee")));
    }

}
