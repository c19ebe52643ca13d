package com.sylarix.payment.bl.facade;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/*
 * <p>ClassName: BLPrpJreinsFeeFacade </p>
 * <p>Description: BusinessLogic Real Facade Class</p>
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

    public double getPremiumRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(case                                                                                                                                                  ");
        sql.append("             when comcode in ("+comCodeIn+") then                                                                                                                ");
        sql.append("              sumpremium                                                                                                                                         ");
        sql.append("             else                                                                                                                                                ");
        sql.append("              0                                                                                                                                                  ");
        sql.append("           end) / sum(sumpremium)                                                                                                                                ");
        sql.append("  from (select p.policyno, p.comcode, p.sumpremium                                                                                                               ");
        sql.append("          from prpcmainorigin p                                                                                                                                  ");
        sql.append("         where CASE sign(p.startdate - p.underwriteenddate) WHEN 1 THEN p.startdate else p.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and p.underwriteflag in ('1', '3')                                                                                                                      ");
        sql.append("         and SubStr(p.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(p.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("            and p.comcode in                                \t\t\t\t\t\t");
        sql.append("                (select comcode                             \t\t\t\t\t\t");
        sql.append("                   from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("                  where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("                  start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("                 connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("                        and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("        and p.riskcode = '"+riskCode+"'                                                                                                                          ");
        sql.append("        and p.businessType1 = '"+businessType1+"'                                                                                                                ");
        if(!"00".equals(policyType)){
            sql.append(" \tand p.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("        union all                                                                                                                                                ");
        sql.append("        select pm.policyno, pm.comcode, sum(pm.chgpremium) as sumpremium                                                                                         ");
        sql.append("          from prppmain pm, prpphead pd                                                                                                                          ");
        sql.append("         where CASE sign(pd.validdate - pd.underwriteenddate) WHEN 1 THEN pd.validdate else pd.underwriteenddate END between date'"+startDate+"' and date '"+endDate+"'");
        sql.append("         and case when pm.startdate - pm.underwriteenddate > 0 then pm.startdate else pm.underwriteenddate end between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and pm.endorseno = pd.endorseno                                                                                                                         ");
        sql.append("         and SubStr(pm.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(pm.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("            and pm.comcode in                                \t\t\t\t\t\t");
        sql.append("                (select comcode                             \t\t\t\t\t\t");
        sql.append("                   from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("                  where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("                  start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("                 connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("                        and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("         and pd.underwriteflag in ('1', '3')                                                                                                                     ");
        sql.append("         and pm.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("         and pm.businessType1 = '"+businessType1+"'                                                                                                              ");
        if(!"00".equals(policyType)){
            sql.append(" \tand pm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("         group by pm.policyno, pm.comcode)                                                                                                                       ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double premiumRatio = 0;
        if (rs.next()) {
            premiumRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return premiumRatio;
    }

    public double getPremiumMonthRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String preStartDate, String preEndDate,String policyType) throws Exception,
            UserException {
        double preSumPremium = getSumPremium(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, preStartDate, preEndDate,policyType);
        double monthPremium = getSumPremium(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, endDate,policyType);
        double premiumRatio = 0;
        if(Str.round(preSumPremium, 2)==0){
            premiumRatio=1;
        }else{
            premiumRatio = monthPremium / preSumPremium;
        }
        if(Str.round(premiumRatio, 10)>1){
            premiumRatio=1;
        }
        return Str.round(premiumRatio, 10);
    }

    public double getSumPremium(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(sumpremium)                                                                                                                                ");
        sql.append("  from (select p.policyno, p.comcode, p.sumpremium                                                                                                               ");
        sql.append("          from prpcmainorigin p                                                                                                                                  ");
        sql.append("         where CASE sign(p.startdate - p.underwriteenddate) WHEN 1 THEN p.startdate else p.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"' ");
        sql.append("         and p.underwriteflag in ('1', '3')                                                                                                                      ");
        sql.append("         and SubStr(p.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(p.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("   and p.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("        and p.riskcode = '"+riskCode+"'                                                                                                                          ");
        sql.append("        and p.businessType1 = '"+businessType1+"'                                                                                                                ");
        if(!"00".equals(policyType)){
            sql.append(" \tand p.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("        and p.comcode in ("+comCodeIn+")                                                                                                               ");
        sql.append("        union all                                                                                                                                                ");
        sql.append("        select pm.policyno, pm.comcode, sum(pm.chgpremium) as sumpremium                                                                                         ");
        sql.append("          from prppmain pm, prpphead pd                                                                                                                          ");
        sql.append("         where CASE sign(pd.validdate - pd.underwriteenddate) WHEN 1 THEN pd.validdate else pd.underwriteenddate END between date'"+startDate+"' and date '"+endDate+"'");
        sql.append("         and pm.endorseno = pd.endorseno                                                                                                                         ");
        sql.append("         and SubStr(pm.OthFlag, 8, 1) != 'N'                                                                                                                     ");
        sql.append("         and SubStr(pm.OthFlag, 7, 1) != 'N'                                                                                                                     ");
        sql.append("   and pm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        sql.append("         and pd.underwriteflag in ('1', '3')                                                                                                                     ");
        sql.append("         and pm.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("         and pm.businessType1 = '"+businessType1+"'                                                                                                              ");
        if(!"00".equals(policyType)){
            sql.append(" \tand pm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("         and pm.comcode in ("+comCodeIn+")                                                                                                               ");
        sql.append("         group by pm.policyno, pm.comcode)                                                                                                                       ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double sumPremium = 0;
        if (rs.next()) {
            sumPremium = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return sumPremium;
    }

    public double getPaidRatio(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDatePaid, String endDate, String policyType) throws Exception, UserException {
    	StringBuffer sql = new StringBuffer();
        sql.append("select sum(case                                                                                                                                           ");
        sql.append("             when e.comcode in ("+comCodeIn+") then                                                                                                        ");
        sql.append("              e.sumpaid                                                                                                                                   ");
        sql.append("             else                                                                                                                                         ");
        sql.append("              0                                                                                                                                           ");
        sql.append("           end) / sum(e.sumpaid)                                                                                                                          ");
        sql.append("  from prplcompensate e, prpcmain cm                                                                                                                      ");
        sql.append(" where e.underwriteflag in ('1', '3')                                                                                                                     ");
        //理赔支付的发生日期
        sql.append("   and e.underwriteenddate between date '"+startDate+"' and date                                                                                          ");
        sql.append(" '"+endDatePaid+"'                                                                                                                                        ");
        sql.append("   and e.riskcode = '"+riskCode+"'                                                                                                                        ");
        sql.append("   and cm.businessType1 = '"+businessType1+"'                                                                                                             ");
        sql.append("   and cm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        if(!"00".equals(policyType)){
            sql.append(" \tand cm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("   and e.policyno = cm.policyno                                                                                                                           ");
        sql.append("   and CASE sign(cm.startdate - cm.underwriteenddate) WHEN 1 THEN cm.startdate else cm.underwriteenddate END between date '"+startDate+"' and date '"+endDate+"'");
        sql.append("   and cm.underwriteflag in('1','3')                                                                                                                      ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double paidRatio = 0;
        while (rs.next()) {
            paidRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return paidRatio;
    }

    public double getPaidRatio1(DBManager dbManager, String comCodeIn, String cpTreatyNo, String riskCode, String businessType1, String startDate, String endDatePaid, String endDate, String policyType) throws Exception, UserException {
        StringBuffer sql = new StringBuffer();
        sql.append("select sum(case                                                                        ");
        sql.append("             when cm.comcode in ("+comCodeIn+") then                                    ");
        sql.append("              e.sumpaid+e.sumotherfee                                                  ");
        sql.append("             else                                                                      ");
        sql.append("              0                                                                        ");
        sql.append("           end) / sum(e.sumpaid+e.sumotherfee)                                         ");
        sql.append("  from fhxeventclaim e, prpcmain cm                                                    ");
        sql.append(" where e.policyno = cm.policyno                                                        ");
        sql.append("   and cm.riskcode = '"+riskCode+"'                                                    ");
        sql.append("   and cm.businessType1 = '"+businessType1+"'                                          ");
        sql.append("   and e.treatyNo = '"+cpTreatyNo+"'                                                   ");
        sql.append("   and cm.comcode in                                \t\t\t\t\t\t");
        sql.append("      (select comcode                             \t\t\t\t\t\t");
        sql.append("         from prpdcompany dc                     \t\t\t\t\t\t ");
        sql.append("        where validstatus = '1'                   \t\t\t\t\t\t");
        sql.append("         start with comcode in (select comcode from fhxcompany where treatyno = '"+cpTreatyNo+"')  ");
        sql.append("         connect by prior comcode = uppercomcode    \t\t\t\t\t\t");
        sql.append("         and prior comcode != comcode)       \t\t\t\t\t\t");
        if(!"00".equals(policyType)){
            sql.append(" \tand cm.policyType in ( select codecode from prpdcode where codetype = 'PolicyTypeReinsCP' and validstatus= '1' and newcodecode = '"+policyType+"') ");
        }
        sql.append("   and cm.underwriteflag in('1','3')                                                                                                                      ");
        ResultSet rs = dbManager.executeQuery(sql.toString());
        double paidRatio = 0;
        while (rs.next()) {
            paidRatio = dbManager.getDouble(rs, 1);
        }
        rs.close();
        return paidRatio;
    }
}
