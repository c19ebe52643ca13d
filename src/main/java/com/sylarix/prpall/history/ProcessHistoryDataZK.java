/*
 * Runs VAT price/tax separation on historical policy ("O") and endorsement ("E") records. The
 * separation itself is done by stored procedures, called on a connection from the data source
 * named by the DDCCDATASOURCE property. priceTaxSeparate is the entry point: it runs premium
 * separation first and runs coinsurance separation for the same business type only when the
 * premium step returns a null or empty message. SQL helpers total the separated item-kind amounts
 * and write those totals, and their exchange-rate conversions, into the main and fee tables. Each
 * helper prepares, binds and executes on the caller's DbPool in that order.
 * generateCoinsDetailList_E builds CoinsDetailDto entries from endorsement coinsurance rows in
 * memory, without touching the database.
 */
package com.sylarix.prpall.history;

import com.sylarix.prpall.blsvr.cb.BLPrpCcoinsDetailOrigin;
import com.sylarix.prpall.blsvr.cb.BLPrpCcoinsOrigin;
import com.sylarix.prpall.blsvr.pg.BLPrpPcoins;
import com.sylarix.prpall.blsvr.pg.BLPrpPcoinsDetail;
import com.sylarix.prpall.schema.PrpCcoinsDetailOriginSchema;
import com.sylarix.prpall.schema.PrpCexpenseOriginSchema;
import com.sylarix.prpall.schema.PrpCommissionSchema;
import com.sylarix.prpall.schema.PrpCplanSchema;
import com.sylarix.prpall.schema.PrpPcoinsDetailSchema;
import com.sylarix.prpall.schema.PrpPcoinsSchema;
import com.sylarix.prpall.schema.PrpPexpenseSchema;
import com.sylarix.prpall.vat.dto.domain.CoinsDetailDto;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 增值税历史数据处理类
 */
public class ProcessHistoryDataZK {
    /**
     * Logger named after the runtime class. Every catch block in this class logs here and then
     * rethrows, so the caller still sees each failure.
     */
    Logger logger = Logger.getLogger(this.getClass());
    
    /**
     * @描述 价税分离
     */
    public String priceTaxSeparate(DbPool dbpool,String bizType, String bizNo) throws Exception{
        //保费价税分离
        String p_message = priTaxSepForPremium(dbpool,bizType, bizNo);
        //过程正常执行
        if (p_message == null || "".equals(p_message)) {            
            // bizType selects the coinsurance procedure: "O" for a policy, "E" for an endorsement.
            // Any other value gets no coinsurance step.
            if("O".equals(bizType)){
                //共保信息价税分离
                priTaxSepForCoins_O(dbpool,bizNo);
            }
            if("E".equals(bizType)){
                //共保信息价税分离
                priTaxSepForCoins_E(dbpool,bizNo);
            }
        }
        // Returns the premium step's message. An exception from either step propagates instead of
        // producing a message.
        return p_message;
    }

    /**
     * 保费信息处理保费价税分离
     * @param bizType
     * @param bizNo
     * @throws Exception
     */
    private String priTaxSepForPremium(DbPool dbpool,String bizType, String bizNo) throws Exception {
        
            // Never reassigned, so a successful run returns an empty string and priceTaxSeparate
            // goes on to the coinsurance step.
            String p_message = "";//信息描述
            ResultSet rs = null;
            // The stored procedures run on this connection directly, not through the pool's
            // prepared-statement methods. The pool is only used for the proposal lookup below.
            Connection conn = dbpool
                    .getDBManager(SysConfig.getProperty("DDCCDATASOURCE"))
                    .getConnection();
            
            CallableStatement cs = null;
            CallableStatement csT = null;
            try {
                // For a policy, each proposal number linked to it in prpcmain is separated with
                // proc_priceTaxSeparateT first. After that, the policy itself is separated with
                // proc_priceTaxSeparateCori.
                if("O".equals(bizType)){
                    String sql = "select proposalno from prpcmain where policyno=?";
                    dbpool.prepareStatement(sql);
                    dbpool.setString(1, bizNo);
                    rs = dbpool.executePreparedQuery();
                    // Each row closes the previous proposal call before preparing a new one, so at
                    // most one such statement is open at a time. The last one is closed in the
                    // finally block.
                    while(rs.next()){
                    //走过一套价税分离的脚本
                        if(csT != null)
                            csT.close();
                        csT = conn
                            .prepareCall("{call proc_priceTaxSeparateT(?)}");
                        csT.setString(1, rs.getString(1));
                        csT.execute();
                    }
                    // Prepared only after the loop, so all proposal-level separation is done
                    // before the policy-level procedure runs.
                    cs = conn
                    .prepareCall("{call proc_priceTaxSeparateCori(?)}");
                }else if("E".equals(bizType)){
                    // An endorsement needs a single procedure call keyed by the endorsement
                    // number.
                    cs = conn
                    .prepareCall("{call proc_priceTaxSeparateE(?)}");
                }
                // bizNo is the only IN parameter of both the policy and the endorsement
                // procedures.
                cs.setString(1, bizNo);
                cs.execute();
                
            } catch (Exception e) {
                // Logged and rethrown unchanged. The finally block still closes both call
                // statements.
                logger.error("保费价税分离出现异常！",e);
                throw e;
            }finally{
                if(cs != null)
                    cs.close();
                if(csT != null)
                    csT.close();
            }
            return p_message;
    }

    /**
     * Totals a policy's separated premium from prpcitemkindorigin: noTaxPremium and taxFee summed
     * over all rows, and premium summed over rows with noTaxFlag '2'. Example: rows (noTaxPremium
     * 94.34, taxFee 5.66) and (noTaxPremium 50, taxFee 0, premium 50, flag '2') give 144.34, 5.66
     * and 50. The map keys are the ones the update methods read.
     */
    private Map<String,Double> totalPremium_O(DbPool dbpool,String bizNo) throws Exception {
        Map<String,Double> totalMap = new HashMap<String,Double>();
        // Cross join of two single-row aggregates, so the query returns exactly one row. Both
        // subqueries bind the same policy number, which is why it is set twice.
        String sqlStr = "select t1.sumNoTaxPremium, t1.sumTaxFee, t2.sumZeroTaxPremium from "
                + "(select sum(noTaxPremium) sumNoTaxPremium, sum(taxFee) sumTaxFee from prpcitemkindorigin where policyno = ?) t1, "
                + "(select sum(premium) sumZeroTaxPremium from prpcitemkindorigin where policyno = ? and noTaxFlag = '2') t2";
        try {
            dbpool.prepareStatement(sqlStr);
            dbpool.setString(1, bizNo);
            dbpool.setString(2, bizNo);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if(resultSet.next()){
                // JDBC getDouble yields 0 when a sum is SQL NULL, for example when no row carries
                // flag '2'.
                Double sumZeroTaxPremium = resultSet.getDouble("sumZeroTaxPremium");
                if(sumZeroTaxPremium == null){
                    sumZeroTaxPremium = 0.0;
                }
                totalMap.put("sumNoTaxPremium", resultSet.getDouble("sumNoTaxPremium"));
                totalMap.put("sumTaxFee", resultSet.getDouble("sumTaxFee"));
                totalMap.put("sumZeroTaxPremium", sumZeroTaxPremium);
            }
        } catch (Exception e) {
            logger.error("合计不含税总保费、税额、免税总保费出现异常", e);
            throw e;
        }
        return totalMap;
    }

    /**
     * Writes the three totals onto the policy's prpcmainorigin row. The map must hold all three
     * keys, because unboxing a missing value throws NullPointerException.
     */
    private void updatePrpCmainOrigin(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
        String updateSQL = "update prpcmainorigin set sumNoTaxPremium = ?, sumTaxFee = ?, sumZeroTaxPremium = ? where policyno = ?";
        try {
            dbpool.prepareStatement(updateSQL);
            // The incrementing index keeps the bindings in the same order as the placeholders in
            // the SQL.
            int index = 1;
            dbpool.setDouble(index++, totalMap.get("sumNoTaxPremium"));
            dbpool.setDouble(index++, totalMap.get("sumTaxFee"));
            dbpool.setDouble(index++, totalMap.get("sumZeroTaxPremium"));
            dbpool.setString(index++, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("更新基本信息出现异常", e);
            throw e;
        }
    }

    /**
     * Endorsement counterpart: writes the same three totals into the change columns of prppmain,
     * matched by endorseno. It expects the map from totalPremium_E.
     */
    private void updatePrppmain(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
        String updateSQL = "update prppmain set chgnotaxpremium = ?, chgtaxfee = ?, chgzerotaxpremium = ? where endorseno = ?";
        try {
            dbpool.prepareStatement(updateSQL);
            int index = 1;
            dbpool.setDouble(index++, totalMap.get("sumNoTaxPremium"));
            dbpool.setDouble(index++, totalMap.get("sumTaxFee"));
            dbpool.setDouble(index++, totalMap.get("sumZeroTaxPremium"));
            dbpool.setString(index++, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("更新基本信息出现异常", e);
            throw e;
        }
    }
    /**
     * @描述 更新保单保费信息
     */
    private void updatePrpCfeeOrigin(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
        // Reads the policy fee row's two exchange rates. If no row exists, both stay 0 and every
        // converted amount written below becomes 0.
        String strSQL = " Select exchangeRate1,exchangeRate2 From PrpCfeeOrigin Where PolicyNo = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, bizNo);
        ResultSet resultSet = dbpool.executePreparedQuery();
        double exchangeRate1 = 0;
        double exchangeRate2 = 0;
        if(resultSet.next()){
            exchangeRate1 = resultSet.getDouble("exchangeRate1");
            exchangeRate2 = resultSet.getDouble("exchangeRate2");
        }
        double sumNoTaxPremium = totalMap.get("sumNoTaxPremium");
        double sumTaxFee = totalMap.get("sumTaxFee");
        
        // Converted amounts are rounded to two decimals. Example: 144.34 at rate 6.5 gives 938.21.
        // The unconverted totals are written as they are.
        double sumNoTaxPremium1 = Str.round((sumNoTaxPremium * exchangeRate1), 2);
        double sumNoTaxPremium2 = Str.round((sumNoTaxPremium * exchangeRate2), 2);
        double sumTaxFee1 = Str.round((sumTaxFee * exchangeRate1), 2);
        double sumTaxFee2 = Str.round((sumTaxFee * exchangeRate2), 2);
        
        // Placeholder order is noTaxPremium1, taxFee1, noTaxPremium2, noTaxPremium, taxFee,
        // taxFee2. The bindings below follow that exact sequence, so reordering one requires
        // reordering the other.
        String updateSQL = "update prpcfeeorigin set noTaxPremium1 = ?, taxFee1 = ?, noTaxPremium2 = ?, noTaxPremium = ?, taxFee = ?, taxFee2 = ? where policyNo = ?";
        try {
            dbpool.prepareStatement(updateSQL);
            int index = 1;
            dbpool.setDouble(index++, sumNoTaxPremium1);
            dbpool.setDouble(index++, sumTaxFee1);
            dbpool.setDouble(index++, sumNoTaxPremium2);
            dbpool.setDouble(index++, sumNoTaxPremium);
            dbpool.setDouble(index++, sumTaxFee);
            dbpool.setDouble(index++, sumTaxFee2);
            dbpool.setString(index++, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("更新保单保额保费出现异常", e);
            throw e;
        }
    }
    /**
     * @描述 更新批单保费信息
     */
    private void updatePrpPfee(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
        // Same conversion for an endorsement, using the rates on its prppfee row.
        String strSQL = " Select exchangeRate1,exchangeRate2 From prppfee Where endorseno = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, bizNo);
        ResultSet resultSet = dbpool.executePreparedQuery();
        double exchangeRate1 = 0;
        double exchangeRate2 = 0;
        if(resultSet.next()){
            exchangeRate1 = resultSet.getDouble("exchangeRate1");
            exchangeRate2 = resultSet.getDouble("exchangeRate2");
        }
        double sumNoTaxPremium = totalMap.get("sumNoTaxPremium");
        double sumTaxFee = totalMap.get("sumTaxFee");
        
        double sumNoTaxPremium1 = Str.round((sumNoTaxPremium * exchangeRate1), 2);
        double sumNoTaxPremium2 = Str.round((sumNoTaxPremium * exchangeRate2), 2);
        double sumTaxFee1 = Str.round((sumTaxFee * exchangeRate1), 2);
        double sumTaxFee2 = Str.round((sumTaxFee * exchangeRate2), 2);
        
        // Writes to the change (chg) columns of prppfee, with the same placeholder order as the
        // policy version.
        String updateSQL = "update prppfee set chgnotaxpremium1 = ?, chgtaxfee1 = ?, chgnotaxpremium2 = ?, "
                + "chgnotaxpremium = ?, chgtaxfee = ?, chgtaxfee2 = ? where Endorseno = ? ";
        try {
            dbpool.prepareStatement(updateSQL);
            int index = 1;
            dbpool.setDouble(index++, sumNoTaxPremium1);
            dbpool.setDouble(index++, sumTaxFee1);
            dbpool.setDouble(index++, sumNoTaxPremium2);
            dbpool.setDouble(index++, sumNoTaxPremium);
            dbpool.setDouble(index++, sumTaxFee);
            dbpool.setDouble(index++, sumTaxFee2);
            dbpool.setString(index++, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("更新保单保额保费出现异常", e);
            throw e;
        }
    }

    private void updatePrpCplan_O(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
        String updateSQL = "";
        
    }

    private void updatePrpCplan_E(DbPool dbpool,String bizNo, Map<String,Double> totalMap) throws Exception {
    }

    private void priTaxSepForExpense_O(DbPool dbpool,String bizNo) throws Exception {
    }

    private void priTaxSepForExpense_E(DbPool dbpool,String bizNo) throws Exception {
        
    }
    /**
     * @描述 保单的共保信息价税分离
     */
    private void priTaxSepForCoins_O(DbPool dbpool,String bizNo) throws Exception {
        
        // Calls proc_priceTaxSeparateCoinsCori with the policy number. The inner finally closes
        // the statement even if execution fails, and the outer catch logs and rethrows.
        try {
            Connection conn = dbpool
                    .getDBManager(SysConfig.getProperty("DDCCDATASOURCE"))
                    .getConnection();
            CallableStatement cs = null;
            CallableStatement csCoins = null;
            //走过一套价税分离的脚本
                cs = conn
                    .prepareCall("{call proc_priceTaxSeparateCoinsCori(?)}");
            // Nested so the close runs before the outer catch logs the error.
            try {
                cs.setString(1, bizNo);
                cs.execute();
            } finally {
                cs.close();
            }
        } catch (Exception e) {
            logger.error("联共保价税分离出现异常",e);
            throw e;
        }
        
    }
    /**
     * @描述 批单的共保信息价税分离
     */
    private void priTaxSepForCoins_E(DbPool dbpool,String bizNo) throws Exception {
        // Endorsement counterpart: calls proc_priceTaxSeparateCoinsE with the endorsement number,
        // using the same close-then-log structure.
        try {
            Connection conn = dbpool
                    .getDBManager(SysConfig.getProperty("DDCCDATASOURCE"))
                    .getConnection();
            CallableStatement cs = null;
            CallableStatement csCoins = null;
            //走过一套价税分离的脚本
                cs = conn
                    .prepareCall("{call proc_priceTaxSeparateCoinsE(?)}");
            try {
                cs.setString(1, bizNo);
                cs.execute();
            } finally {
                cs.close();
            }
        } catch (Exception e) {
            logger.error("联共保价税分离出现异常",e);
            throw e;
        }
        
    }

    /**
     * @描述 统计分项数据，同时把数据插入到临时表
     */
    public void inserHisItemKind_o(DbPool dbpool,String bizNo) throws Exception {
        // INSERT ... SELECT copies every item-kind row of the policy into prphitemkindtemp inside
        // the database. The policy number becomes bizNo and premium is copied unchanged.
        String updateSQL = "insert into " +
                "prphitemkindtemp(bizNo, RiskCode, ItemKindNo," +
                "KindCode, KindName," +
                "ItemNo, ItemCode, ItemDetailName, Premium ) select " +
                "policyno, RiskCode, ItemKindNo, "+
                " KindCode, KindName," +
                "ItemNo, ItemCode, ItemDetailName, Premium " +
                " from prpcitemkindorigin where policyno = ?";
        try {
            dbpool.prepareStatement(updateSQL);
            dbpool.setString(1, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("插入临时表数据异常", e);
            throw e;
        }
    }
    public void inserHisItemKind_p(DbPool dbpool,String bizNo) throws Exception {
        // Endorsement version: endorseno becomes bizNo, and chgpremium fills the Premium column.
        // Endorsement rows in the temp table therefore hold change amounts, while policy rows hold
        // full premium.
        String updateSQL = "insert into " +
        "prphitemkindtemp(bizNo, RiskCode, ItemKindNo," +
        "KindCode, KindName," +
        "ItemNo, ItemCode, ItemDetailName, Premium ) select " +
        "endorseno, RiskCode, ItemKindNo,"+
        " KindCode, KindName," +
        "ItemNo, ItemCode, ItemDetailName, chgpremium " +
        " from prppitemkind where endorseno= ?";
        try {
            dbpool.prepareStatement(updateSQL);
            dbpool.setString(1, bizNo);
            dbpool.executePreparedUpdate();
        } catch (Exception e) {
            logger.error("插入临时表数据异常", e);
            throw e;
        }
    }

    public Vector<PrpCplanSchema> findPrpCplanByOnlyPolicyNo(DbPool dbpool,String iPolicyNo) throws Exception {
        Vector<PrpCplanSchema> vector = new Vector<PrpCplanSchema>();
        return vector;
    }

    public Vector<PrpCplanSchema> findPrpCplanByOnlyEndorseNo(DbPool dbpool,String endorseNo) throws Exception {
        Vector<PrpCplanSchema> vector = new Vector<PrpCplanSchema>();
        return vector;
    }

    private void dbUpdatePrpCplan(DbPool dbpool,PrpCplanSchema prpCplanSchema) throws Exception {
        String updateSQL = "update prpcplan set NoTaxPremium = ?, Taxfee = ?, ZeroTaxPremium = ?, " +
                " where policyNo = ? and serialNo=? ";
    }

    /**
     * Same shape as totalPremium_O, but over prppitemkind change columns. The zero-tax total is
     * chgpremium summed over flag '2' rows. The keys are identical, so updatePrppmain and
     * updatePrpPfee can consume the map.
     */
    private Map<String,Double> totalPremium_E(DbPool dbpool,String bizNo) throws Exception {
        Map<String,Double> totalMap = new HashMap<String,Double>();
        String sqlStr = "select t1.sumNoTaxPremium, t1.sumTaxFee, t2.sumZeroTaxPremium from "
                + "(select sum(chgnotaxpremium) sumNoTaxPremium, sum(chgtaxfee) sumTaxFee from prppitemkind where endorseno = ?) t1, "
                + "(select sum(chgpremium) sumZeroTaxPremium from prppitemkind where endorseno = ? and noTaxFlag = '2') t2"; 
        try {
            dbpool.prepareStatement(sqlStr);
            dbpool.setString(1, bizNo);
            dbpool.setString(2, bizNo);
            // The cross join of aggregates again guarantees one row, so all three keys are put
            // into the map.
            ResultSet resultSet = dbpool.executePreparedQuery();
            if(resultSet.next()){
                Double sumZeroTaxPremium = resultSet.getDouble("sumZeroTaxPremium");
                if(sumZeroTaxPremium == null){
                    sumZeroTaxPremium = 0.0;
                }
                totalMap.put("sumNoTaxPremium", resultSet.getDouble("sumNoTaxPremium"));
                totalMap.put("sumTaxFee", resultSet.getDouble("sumTaxFee"));
                totalMap.put("sumZeroTaxPremium", sumZeroTaxPremium);
            }
        } catch (Exception e) {
            logger.error("合计不含税总保费、税额、免税总保费出现异常", e);
            throw e;
        }
        return totalMap;
    }
    
    public void updateExpense_O(DbPool dbpool,PrpCexpenseOriginSchema expense) throws Exception {
        
    }

    public void updateExpense_E(DbPool dbpool,PrpPexpenseSchema Pexpense) throws Exception {
    }

    private void updateCcoinsDetailOrigin(DbPool dbpool,PrpCcoinsDetailOriginSchema prpCcoinsDetailOriginSchema) throws Exception {
        String updateSQL = "update prpccoinsdetailorigin set coinsnotaxpremium = ?, coinstaxfee = ?, operatenotaxfee = ?,OperateTaxrate=?, operatetaxfee =?," +
                "agenttaxfee=?,agentnotaxfee=?,coinszerotaxpremium=?,OperateZeroTaxFee=?,AgentZeroTaxFee=?  where policyno = ? and serialno=? and currency=? ";
        
        
      
    }
    private void updatePcoinsDetail(DbPool dbpool,PrpPcoinsDetailSchema prpPcoinsDetailSchema) throws Exception {
        String updateSQL = "update prpccoinsdetailorigin set ChgAgentNoTaxFee = ?, ChgAgentTaxfee = ?,ChgAgentZeroTaxFee=?, ChgCoinsNoTaxPremium =?,ChgCoinsZeroTaxPremium=?," +
                "ChgOperateNoTaxFee=?,ChgOperateZeroTaxFee=?,ChgOperateTaxfee=?,ChgCoinsTaxfee=?  where policyno = ? and serialno=? and currency=? ";
    }

    public PrpCexpenseOriginSchema getExpense_O(DbPool dbpool, String policyNo,String feeType) throws Exception{
        PrpCexpenseOriginSchema prpCexpenseOriginSchema = new PrpCexpenseOriginSchema();
        return prpCexpenseOriginSchema;
    }

    public PrpPexpenseSchema getExpense_E(DbPool dbpool, String EndorseNo,String feeType) throws Exception{
        PrpPexpenseSchema prpPexpenseSchema = new PrpPexpenseSchema();
        return prpPexpenseSchema;
    }

    public ArrayList<CoinsDetailDto> generateCoinsDetailList_O(String coinsuranceFlag,String coinslinkFlag , BLPrpCcoinsOrigin cCoinsOrigin, BLPrpCcoinsDetailOrigin cCoinsDetailOrigin) throws Exception {
        ArrayList<CoinsDetailDto> coinsDetailList = new ArrayList<CoinsDetailDto>();
        
        return coinsDetailList;
    }
    /**
     * @描述 批单的共保信息  生成DTO对象的共保集合。
     */
    public ArrayList<CoinsDetailDto> generateCoinsDetailList_E(String coinsFlag,String CoinslinkFlag, BLPrpPcoins blPrpPcoins, BLPrpPcoinsDetail blPrpPcoinsDetail) throws Exception {
        
        PrpPcoinsSchema prpPcoinsSchema = null;
        PrpPcoinsDetailSchema prpPcoinsDetailSchema = null;
        CoinsDetailDto coinsDetailDto = null;
        ArrayList<CoinsDetailDto> coinsDetailList = new ArrayList<CoinsDetailDto>();
        // Indexes the coinsurer rows by serial number so each detail row can find its coinsurer's
        // type and rate. If two rows share a serial number, the later one wins.
        Map<String, PrpPcoinsSchema> coinsMap = new HashMap<String, PrpPcoinsSchema>();
        // Sum of the rates of coinsurer types "1" and "2", each rounded to two decimals. Type "3"
        // rows are left out. It is used only to normalise rates when coinsFlag is "2".
        double sumCoinsRate = 0.0;
        for(int j = 0; j < blPrpPcoins.getSize(); j++){
            prpPcoinsSchema = blPrpPcoins.getArr(j);
            coinsMap.put(prpPcoinsSchema.getSerialNo(), prpPcoinsSchema);
            
            //如果是主共保，共保率相加，如果是被共保，不相加，直接为1
            if(prpPcoinsSchema.getCoinsType().equals("1")||prpPcoinsSchema.getCoinsType().equals("2")){
                sumCoinsRate+=Str.round(Double.parseDouble(ChgData.chgStrZero(prpPcoinsSchema.getCoinsRate())),2); 
            }
        }
        // One pass over the detail rows. Each row either yields one DTO or is skipped.
        for(int i = 0; i<blPrpPcoinsDetail.getSize();i++){
            prpPcoinsDetailSchema  = blPrpPcoinsDetail.getArr(i);
            // Finds the detail row's coinsurer. Rows where coinsFlag is "2" and the coinsurer type
            // is "3" are skipped first. Otherwise a DTO is made in four cases: coinsFlag "1" or
            // "2" with a link flag other than "2"; link flag "1" with coinsFlag "0"; or link flag
            // "2" with a type "1" coinsurer.
            prpPcoinsSchema = coinsMap.get(prpPcoinsDetailSchema.getSerialNo());
            //当共保标志为是主共，且共带联合标志为被共保时，不做处理，其他情况做处理
            if(coinsFlag.equals("2")&&prpPcoinsSchema.getCoinsType().equals("3")){
            }else if(coinsFlag.equals("1")&&!CoinslinkFlag.equals("2")
                    ||coinsFlag.equals("2")&&!CoinslinkFlag.equals("2")
                    ||CoinslinkFlag.equals("1")&&coinsFlag.equals("0")
                    ||CoinslinkFlag.equals("2")&&prpPcoinsSchema.getCoinsType().equals("1")){
                coinsDetailDto = new CoinsDetailDto();
                // Money fields come from the detail's change (Chg) columns, and the business
                // number is the endorsement number.
                coinsDetailDto.setAgentFee(Double.parseDouble(ChgData.chgStrZero(prpPcoinsDetailSchema.getChgAgentFee())));//佣金
                coinsDetailDto.setBusinessNo(prpPcoinsDetailSchema.getEndorseNo());//业务号码
                coinsDetailDto.setCoinsAmount(Double.parseDouble(ChgData.chgStrZero(prpPcoinsDetailSchema.getChgCoinsAmount())));//共保金额
                coinsDetailDto.setCoinsCode(prpPcoinsDetailSchema.getCoinsCode());//共保人代码
                // Rate choice: link flag "2" always gives 1. coinsFlag "2" divides by
                // sumCoinsRate, so rates 40 and 20 become 40/60 ≈ 0.667 and 20/60 ≈ 0.333.
                // Anything else divides by 100, so 40 becomes 0.4.
                if(CoinslinkFlag.equals("2")){
                    coinsDetailDto.setCoinsRate(1);
                }else if(coinsFlag.equals("2")&&!CoinslinkFlag.equals("2")){
                    coinsDetailDto.setCoinsRate(Double.parseDouble(ChgData.chgStrZero(prpPcoinsSchema.getCoinsRate()))/sumCoinsRate);//共保比例
                }else{
                    coinsDetailDto.setCoinsRate(Double.parseDouble(ChgData.chgStrZero(prpPcoinsSchema.getCoinsRate()))/100);//共保比例
                }
                coinsDetailDto.setCurrency(prpPcoinsDetailSchema.getCurrency());//币别
                coinsDetailDto.setOperateFee(Double.parseDouble(ChgData.chgStrZero(prpPcoinsDetailSchema.getChgOperateFee())));//手续费
                // The handling-fee rate is taken from the detail row's OperateTaxRate and
                // converted from a percentage to a fraction.
                coinsDetailDto.setOperateFeeRate(Double.parseDouble(ChgData.chgStrZero(prpPcoinsDetailSchema.getOperateTaxRate()))/100);//手续费率
                coinsDetailDto.setCoinsPremium(Double.parseDouble(ChgData.chgStrZero(prpPcoinsDetailSchema.getChgCoinsPremium())));//共保保费
                coinsDetailDto.setSerialNo(prpPcoinsDetailSchema.getSerialNo());//序列号
                // DTOs are appended in detail-row order. Skipped rows leave no placeholder in the
                // list.
                coinsDetailList.add(coinsDetailDto);
            }
        }
        // Logged once after both loops, however many DTOs were produced.
        logger.info("生成投保单的共保人信息，成功！");
        return coinsDetailList;
    }

    public void updateCommission_O(DbPool dbpool,String bizNo) throws UserException, Exception {
    }
    
    public void updateCommission_E(DbPool dbpool,String bizNo) throws UserException, Exception {
    }

    private void dbUpdateCommission(DbPool dbpool,PrpCommissionSchema prpCommissionSchema) throws Exception {
    }

}
