package com.sylarix.payment.bl.facade;

import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase{

    /**
     *按照主要字段分组读取子凭证记录
     * @param dbpool
     * @param strSQL strSQL
     * @return 分组后取得的Vector
     * @throws SQLException
     * @throws Exception
     *
     */
    public Vector findSubVoucherGroupByF(DbPool dbpool, String strSQL) throws SQLException, Exception {
        // strSQL must return the columns read below under these exact names, balance included. One
        // schema object is created per row, in the order the query returns them.
        Vector vector = new Vector();
        AccSubVoucherHisSchema accSubVoucherHisSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            accSubVoucherHisSchema = new AccSubVoucherHisSchema();
            accSubVoucherHisSchema.setCenterCode(resultSet.getString("centerCode"));
            accSubVoucherHisSchema.setItemCode(resultSet.getString("itemCode"));
            accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accSubVoucherHisSchema.setF01(resultSet.getString("f01"));
            accSubVoucherHisSchema.setF05(resultSet.getString("f05"));
            accSubVoucherHisSchema.setF12(resultSet.getString("f12"));
            accSubVoucherHisSchema.setF21(resultSet.getString("f21"));
            accSubVoucherHisSchema.setF22(resultSet.getString("f22"));
            accSubVoucherHisSchema.setF26(resultSet.getString("f26"));
            accSubVoucherHisSchema.setF28(resultSet.getString("f28"));
            accSubVoucherHisSchema.setCurrency(resultSet.getString("currency"));
            // getDouble returns 0 for SQL NULL, so a missing rate or balance is stored as "0.0".
            accSubVoucherHisSchema.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            accSubVoucherHisSchema.setDebitSource("" + resultSet.getDouble("balance"));

            vector.add(accSubVoucherHisSchema);
        }
        resultSet.close();

        return vector;
    }
    /**
     * 按成本中心比例分摊合约的再保费用明细，插入分摊记录，
     * 并为满足条件的再保费用记录插入对应的分摊费用
     * @param iAccBookType 帐套类型
     * @param iAccBookCode 帐套编码
     * @param iUserCode 用户名
     * @param cpTreatyNo 合约号
     * @param accperiod 上账期
     * @param accFlag 标志位
     * @param strDate 帐务日期
     * @param iYearMonth 出帐年月
     * @param map 用于存放归属到各成本中心比例的Map
     * @throws Exception
     */
    public void ftSJ1( DbPool dbpool, DBManager dbManager,
                                  String iAccBookType, String iAccBookCode, String iUserCode,
                                  String cpTreatyNo, String accperiod, String accFlag, String strDate,
                                  String iYearMonth, HashMap map)throws Exception {
        DecimalFormat dfsub = null;
        int count = 0;
        int centersize = 0;
        int i = 0;
        Double allItemValue = 0.0;
        Double itemValue = 0.0;
        String centerCodetmp = ""; // 存放最后一个成本中心代码
        try{
            dfsub = new DecimalFormat("0.00");
            // The values are concatenated into quoted SQL literals, so single quotes are doubled
            // first.
            String treatyNoLiteral = escapeLiteral(cpTreatyNo);
            String accperiodLiteral = escapeLiteral(accperiod);
            String accFlagLiteral = escapeLiteral(accFlag);
            DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsSubFeeItem(dbManager);

            Vector prpJreinsFeeItemVec = new Vector();
            String strSQL_Item = " 1 = 1 " +
			 " and PrpJreinsSubFeeItem.reinsAccno in (select PrpJreinsSubFee.reinsAccno"+
               "    from PrpJreinsSubFee"+
               "   where 1 = 1"+
               "    AND PrpJreinsSubFee.OptType = '0'"+
               "    And PrpJreinsSubFee.Acctype = '13'"+
               "    and PrpJreinsSubFee.Treatyno = '"+treatyNoLiteral+"'  "+
               "   and PrpJreinsSubFee.Accperiod = '"+accperiodLiteral+"'"+
               "   and prpjreinsSubfee.accno in"+
               "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"+
               "   and c.acctype='13' and substr(flag,10,1)='"+accFlagLiteral+"')"+
               "        )";
            // For C, P with flag 1, and P with flag 4, accounts that already have a voucher number
            // in prpjcpreinsfee for this period are skipped. The fee query at 198 must keep the
            // same conditions so that items and fees cover the same accounts.
            if ("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||
                    ("P".equals(accperiod)&&"4".equals(accFlag)))
            {
                strSQL_Item=strSQL_Item+" and PrpJreinsSubFeeItem.accno not in (select e.accno        "+
                                        " from prpjcpreinsfee e                           "+
                                        " where e.accperiod = '"+accperiodLiteral+"'             "+
                                        " and e.voucherno is not null )                   ";
            }
            prpJreinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(strSQL_Item));

            String riskcode = "";
            String businessType1 = "";
            String policyType = "";
            while (i < prpJreinsFeeItemVec.size())
            {
                PrpJreinsSubFeeItemDto prpJreinsFeeItemDtotmp = (PrpJreinsSubFeeItemDto)prpJreinsFeeItemVec.get(i);
                prpJreinsFeeItemDtotmp.setFlag(iYearMonth);

                riskcode = prpJreinsFeeItemDtotmp.getRiskCode();
                businessType1 = prpJreinsFeeItemDtotmp.getBusinessType1();
                policyType = prpJreinsFeeItemDtotmp.getPolicyType();

                // Read the total before the loop, because setItemValue below overwrites the same
                // DTO's item value for every center.
                double sumItemValue = prpJreinsFeeItemDtotmp.getItemValue();
                // The key is riskCode-businessType1-policyType. If it is missing, mapCic is null
                // and size() throws, which stops the whole method. If the map is empty, count and
                // centersize are both 0, so one row is inserted with the full amount and an empty
                // item name.
                Map mapCic = (Map)map.get(riskcode + "-" + businessType1 + "-" + policyType);
                count = 0;
                centersize = mapCic.size();
                allItemValue = new Double(0);
                itemValue = new Double(0);
                centerCodetmp = "";
                for (Iterator ite = mapCic.entrySet().iterator(); ite.hasNext(); )
                {
                    count++;
                    Map.Entry entry = (Map.Entry) ite.next();
                    String centerCode = (String) entry.getKey();
                    // The last entry in mapCic's iteration order is not inserted here; only its
                    // key is kept, so that it can take the remainder after the loop.
                    if ( count != centersize)
                    {
                        Double prem = (Double) entry.getValue();
                        // Worked example: 100.00 * 0.3333 = 33.33. The value is formatted to two
                        // decimals, parsed back and rounded again.
                        itemValue = new Double(Str.round(Double.parseDouble(dfsub.format(sumItemValue * prem.doubleValue())), 2));
                        // One DTO is reused and changed for every center, so each insert call must
                        // store the values it holds at that moment.
                        prpJreinsFeeItemDtotmp.setItemValue(itemValue.doubleValue());
                        allItemValue = allItemValue + itemValue;
                        prpJreinsFeeItemDtotmp.setItemName(centerCode);
                        // FtType is only set for period P. Otherwise the DTO keeps the value it
                        // was read with.
                        if ("P".equals(accperiod))
                        {
                          prpJreinsFeeItemDtotmp.setFtType("P");
                        }

                        // Flag "4" selects the CP insert and any other flag selects the all-month
                        // insert. The choice at 175, 213 and 228 must match this one.
                        if ("4".equals(accFlag))
                        {
                          dbPrpJreinsFeeItem.insertCP(prpJreinsFeeItemDtotmp);
                        }
                        else
                        {
                          dbPrpJreinsFeeItem.insertCPAllMonth(prpJreinsFeeItemDtotmp);
                        }
                    }
                    else
                    {
                        centerCodetmp = centerCode;
                    }
                }

                // 最后一个成本中心取剩余金额，避免四舍五入造成差额
                if (count == centersize)
                {
                    // Worked example: sumItemValue 100.00 split over three centers at 1/3 each
                    // gives 33.33 and 33.33 in the loop, so the last center gets 100.00 - 66.66 =
                    // 33.34 and the inserted rows add up to exactly 100.00.
                    itemValue = new Double(Str.round(sumItemValue - allItemValue, 2));
                    prpJreinsFeeItemDtotmp.setItemValue(itemValue.doubleValue());
                    prpJreinsFeeItemDtotmp.setItemName(centerCodetmp);
                    if ("P".equals(accperiod))
                    {
                      prpJreinsFeeItemDtotmp.setFtType("P");
                    }
                    if ("4".equals(accFlag))
                    {
                      dbPrpJreinsFeeItem.insertCP(prpJreinsFeeItemDtotmp);
                    }
                    else
                    {
                      dbPrpJreinsFeeItem.insertCPAllMonth(prpJreinsFeeItemDtotmp);
                    }
                }
                i++;
            }

            DBPrpJreinsSubFee dbPrpJreinsFee = new DBPrpJreinsSubFee(dbManager);
            Vector prpJreinsFeeVec = new Vector();
            String strSQL = " 1 = 1 " +
                "  AND PrpJreinsSubFee.OptType = '0'"+
                "    And PrpJreinsSubFee.Acctype = '13'"+
                "    and PrpJreinsSubFee.Treatyno = '"+treatyNoLiteral+"'  "+
		        "   and PrpJreinsSubFee.Accperiod = '"+accperiodLiteral +"'"+
                "   and prpjreinsSubfee.accno in"+
                "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"+
                "   and c.acctype='13' and substr(flag,10,1)='"+accFlagLiteral+"')"+
                "        ";
            if ("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||
                    ("P".equals(accperiod)&&"4".equals(accFlag)))
            {
                strSQL=strSQL+" and PrpJreinsSubFee.accno not in (select e.accno   "+
                                " from prpjcpreinsfee e                           "+
                                " where e.accperiod = '"+accperiodLiteral +"'             "+
                                " and e.voucherno is not null)                    ";
            }
            prpJreinsFeeVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
            for (int j = 0; j < prpJreinsFeeVec.size(); j++)
            {
                PrpJreinsSubFeeDto prpJreinsFeeDtotmp = (PrpJreinsSubFeeDto)prpJreinsFeeVec.get(j);
                prpJreinsFeeDtotmp.setFlag(iYearMonth);
                String strAccNo = prpJreinsFeeDtotmp.getReinsAccNo();
                Vector vReinsfeeVec = null;
                if ("4".equals(accFlag))
                {
                  vReinsfeeVec =new Vector(dbPrpJreinsFee.findCPReinsFee(strAccNo));
                }
                else
                {
                  vReinsfeeVec =new Vector(dbPrpJreinsFee.findCPAllMonthReinsFee(strAccNo));
                }

                // Each matching fee row inserts the same fee record once, with its comCode and
                // planFee copied in and realPayRefFee reset to 0.
                for (int tempindex = 0; tempindex < vReinsfeeVec.size(); tempindex++)
                {
                    PrpJreinsSubFeeDto prpJreinsFeeDtotmp2 = (PrpJreinsSubFeeDto) vReinsfeeVec.get(tempindex);
                    prpJreinsFeeDtotmp.setComCode(prpJreinsFeeDtotmp2.getComCode());
                    prpJreinsFeeDtotmp.setPlanFee(prpJreinsFeeDtotmp2.getPlanFee());
                    prpJreinsFeeDtotmp.setRealPayRefFee(0.0);
                    if ("4".equals(accFlag))
                    {
                      dbPrpJreinsFee.insertCP(prpJreinsFeeDtotmp);
                    }
                    else
                    {
                      dbPrpJreinsFee.insertCPAllMonth(prpJreinsFeeDtotmp);
                    }
                }
            }
        } catch (Exception e){
            throw e;
        }
    }

    private static String escapeLiteral(String value) {
        // A null input stays null, and string concatenation then writes the text null inside the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
