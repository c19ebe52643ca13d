/*
 * Looks up a VAT rate, or the number of matching rate rows, in AccTaxRate through DBAccTaxRate.
 * Each SQL text joins the escaped arguments with fixed filters for book type, book code and risk
 * code.
 */
package com.sylarix.util;

import com.sylarix.account.dbsvr.DBAccTaxRate;

public class AccTaxRateUtil {
    
    public AccTaxRateUtil(){
    	
    }
    //查询增值税率
    public static double getAccTaxRate(String taxkind,String classcode){
        // Only taxkind and classcode vary here, and centercode is fixed to '99999999'; the
        // three-argument overload takes centercode from the caller.
        String strSQL=" Select vattaxrate From AccTaxRate "+
                    "Where taxkind='"+escapeSql(taxkind)+"' And classcode='"+escapeSql(classcode)+"' "+
                    "And accbooktype='02' and centercode ='99999999' and accbookcode ='11' and riskcode ='0000' ";
        DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
        // A failed lookup never reaches the return because it is rethrown, so the result is
        // whatever the query yielded.
        double accTaxTate = 0;
        try{
            // Any exception is passed on to the caller as an unchecked exception.
            accTaxTate = dbAccTaxRate.getDbAccTaxRate(strSQL);
        }catch(Exception e){
            throw new RuntimeException("Query of vattaxrate from AccTaxRate failed", e);
        }
        return accTaxTate;
    }

    //查询增值税率
    public static double getAccTaxRate(String taxkind,String classcode,String centercode){       
        String strSQL=" Select vattaxrate From AccTaxRate "+
                     "Where taxkind='"+escapeSql(taxkind)+"' And classcode='"+escapeSql(classcode)+"' "+
                     "And accbooktype='02' and centercode ='"+escapeSql(centercode)+"' and accbookcode ='11' and riskcode ='0000' ";
         DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
         double accTaxTate = 0;
         try{
             accTaxTate = dbAccTaxRate.getDbAccTaxRate(strSQL);
         }catch(Exception e){
             throw new RuntimeException("Query of vattaxrate from AccTaxRate failed", e);
         }
         return accTaxTate;
     }
    
    /**
     * Unlike the rate lookups, a failure here is printed and swallowed, so the caller gets 0 and
     * cannot tell an error from no matching rows.
     */
    public static int getAccTaxRateCount(String taxkind,String classcode,String centercode){
    	//查询增值税率记录数
        String strSQL = " taxkind='"+escapeSql(taxkind)+"' And classcode='"+escapeSql(classcode)+"' "+
                        "And accbooktype='02' and centercode ='"+escapeSql(centercode)+"' and accbookcode ='11' and riskcode ='0000' ";
        DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
        int count = 0;
        try{
            // Only the condition text is passed, with no Select or Where keyword.
            count = dbAccTaxRate.getCount(strSQL);
        }catch(Exception e){
            e.printStackTrace();
        }
        return count;
    }

    //转义单引号，防止拼接SQL被注入
    private static String escapeSql(String value){
        // Each single quote is doubled, so a'b becomes a''b inside the literal; null comes back
        // unchanged, and string concatenation then puts the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
