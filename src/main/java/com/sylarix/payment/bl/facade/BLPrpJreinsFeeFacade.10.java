package com.sylarix.payment.bl.facade;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXTreaty;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	/**
	 * Doubles single quotes so a value stays inside its '...' SQL literal. A null comes back as
	 * null, and string concatenation then writes the text null into the literal.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Splits each matching fee item by this month's premium ratio for its center and writes the
	 * results through insertCP. It then writes the matching header rows with amounts looked up for
	 * the month.
	 */
	public void ftSJCpToMonth(DbPool dbpool, DBManager ParentdbManager,
            String iAccBookType, String iAccBookCode, String iUserCode,String Treatyno,String Accperiod,String Acctype,
            String today,String month) throws Exception {

        DBManager dbManager = ParentdbManager;
        try{
            DecimalFormat  idecimalFormat=new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem =new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();
            String condition = " 1 = 1"
                    + "  and PrpJcpreinsFeeItemall.Accno in (select PrpJreinsFee.Accno"
                    + "    from PrpJreinsFee" + "   where 1 = 1"
                    + "    AND PrpJreinsFee.OptType = '0'"
                    + "    And PrpJreinsFee.Acctype = '13'"
                    + "    and PrpJreinsFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
                    + "   and PrpJreinsFee.Accperiod = '" + quoteValue(Accperiod) + "'"
                    + "   and prpjreinsfee.accno in"
                    + "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
                    + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')"
                    + "        )";
            // Only for period P with flag 1: accounts that already have a vouchered row for this
            // period and month are left out, so they are not written a second time.
            if("P".equals(Accperiod)&&"1".equals(Acctype))
            {
              condition=condition+
                  " and PrpJcpreinsFeeItemall.accno not in (select e.accno        "
                  + " from prpjcpreinsfee e                           "
                  + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
                  + " and e.yearmonth = '" + quoteValue(month) + "'             "
                  + " and e.voucherno is not null )                   ";
            }
            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditionsCpAllMonth(condition));
            
//            分摊日期计算
            
        	double year = Double.parseDouble(month.substring(0,4));
        	String tempDate = month.substring(4,6);

        	// Works out the last day of the requested month; month must start with yyyyMM.
        	if (tempDate.equals("01") || tempDate.equals("03") ||tempDate.equals("05") || tempDate.equals("07") 
        	|| tempDate.equals("08") || tempDate.equals("10") || tempDate.equals("12")) {
        		tempDate = "31";
        	}else if (tempDate.equals("04") || tempDate.equals("06") || tempDate.equals("09") || tempDate.equals("11")) {
        		tempDate = "30";
        	}else if(tempDate.equals("02")) {
        		if (year%100==0) {
        			if(year%400==0) {
        				tempDate = "29";
        			}
        		}else {
        			if(year%4==0) {
        				tempDate = "29";
        			}else {
        				tempDate = "28";
        			}
        		}
        	}
        	// Example: month "202404" gives "2024-04-30", "202402" gives "2024-02-29", and
        	// "202302" gives "2023-02-28".
        	String currEndDate = month.substring(0,4)+"-"+month.substring(4, 6)+"-"+tempDate;
//        	DAO获取部分参数
    		DBFhXTreaty dbFhXTreaty = new DBFhXTreaty(dbManager);
    		FhXTreatyDto fhXTreatyDto = dbFhXTreaty.findByPrimaryKey(Treatyno);
            //设置合同起期、合同止期、合同起期的年份和合同止期的年份
            String strStartDate =  fhXTreatyDto.getStartDate().toString(13);
            String strEndDate =  fhXTreatyDto.getEndDate().toString(13);
        	// The date strings must start with a four-digit year, or parseInt throws.
        	int currTreatyStartYear = Integer.parseInt(strStartDate.substring(0, 4));
        	int currTreatyEndYear = Integer.parseInt(strEndDate.substring(0, 4));
        	int lastTreatyStartYear = currTreatyStartYear - 1;
        	int lastTreatyEndYear = currTreatyEndYear - 1;
        	String strPreStartDate =fhXTreatyDto.getPreStartDate().toString(13);
        	String strPreEndDate = fhXTreatyDto.getPreEndDate().toString(13);
        	
            
            String riskcode = "";
            String businessType1 = "";
            String policyType="";
            String centercode ="";
            String[] comCodeEs=null;
            String comCodeIn = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            for(int i =0 ;i<reinsFeeItemVec.size();i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(i);
                // Each item is stamped with the processing month before it is written.
                reinsFeeItemDto.setFlag(month);
                riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();
                centercode = reinsFeeItemDto.getItemName();
                comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centercode);
                if(comCodeEs !=null){
                	comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
                }else{
                	comCodeIn = "''";
                }
                // comCodeIn is the body of an SQL IN list: the lower companies plus the center
                // itself. When there are no lower companies, the "''" placeholder still gives
                // valid syntax, e.g. "'','X'".
                comCodeIn = comCodeIn+",'"+centercode+"'";
                
                double sumItemValue = reinsFeeItemDto.getItemValue();
                int count  = 0;
                Double sumTepItemValue =0D;
                Double itemValue =0D;
                String lastCenterCode = "";
                
                // The ratio covers the treaty start up to the end of the requested month, along
                // with the previous treaty period's dates.
                Double premiumRatio = getPremiumMonthRatio(dbManager,comCodeIn,Treatyno,riskcode,businessType1,strStartDate,currEndDate,strPreStartDate,strPreEndDate,policyType);
                // The amount is formatted to two decimals, then rounded again. For example,
                // 1000.00 * 0.3333 gives 333.33.
                itemValue = Str.round(Double.parseDouble(idecimalFormat.format(sumItemValue*premiumRatio)),2);
                // Items whose share rounds to 0.00 are not written.
                if(itemValue!=0){
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(centercode);
                    if("P".equals(Accperiod)){ 
                        reinsFeeItemDto.setFtType("P"); 
                       }
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
        DBPrpJreinsFee dbPrpJreinsFee =new DBPrpJreinsFee(dbManager);
        String strSQL = " 1 = 1"
            + "   AND PrpJcpreinsFeeAll.OptType = '0'"
            + "    And PrpJcpreinsFeeAll.Acctype = '13'"
            + "    and PrpJcpreinsFeeAll.Treatyno = '" + quoteValue(Treatyno) + "'  "
            + "   and PrpJcpreinsFeeAll.Accperiod = '" + quoteValue(Accperiod) + "'"
            + "   and prpjcpreinsfeeAll.accno in"
            + "   (select c.accno from fzacc c where c.Accno = PrpJcpreinsFeeAll.Accno"
            + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        ";
          if("P".equals(Accperiod)&&"1".equals(Acctype))
          {
           strSQL=strSQL+
            " and PrpJcpreinsFeeAll.accno not in (select e.accno        "
            + " from prpjcpreinsfee e                           "
            + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
            + " and e.yearmonth = '" + quoteValue(month) + "'             "
            + " and e.voucherno is not null )                   ";
          }
    	reinsFeeItemVec = new Vector(dbPrpJreinsFee.findCPAllMonthByConditions(strSQL));
    	double itemValue = 0;
    	for(int i =0 ;i<reinsFeeItemVec.size();i++){
    		PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto)reinsFeeItemVec.get(i);
            reinsFeeDto.setFlag(month);
    		String strAccNo =reinsFeeDto.getAccNo();
    		itemValue = dbPrpJreinsFee.findCPReinsFee(strAccNo,reinsFeeDto.getComCode(),month);
    		// Headers whose amount rounds to 0.00 are skipped, so no empty header row is written.
    		if(Str.round(itemValue,2)==0){
    			continue;
    		}
    			// The plan fee comes from findCPReinsFee for this account, company and month. The
    			// real payment is reset to 0 and HongChongFlag is set to "1" on the copied header.
    			reinsFeeDto.setPlanFee(itemValue);
    			reinsFeeDto.setRealPayRefFee(0);
                reinsFeeDto.setHongChongFlag("1");
    			dbPrpJreinsFee.insertCP(reinsFeeDto);
    			
    	}
     
        }
        catch(Exception e)
        {
            throw e;
        }
    }
	
	/**
	 * 按保费比例和赔付比例将费用分摊到各中心。
     * @param dbpool DbPool
     * @param dbManager DBManager
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
	 * @param Treatyno 合同号
	 * @param Accperiod 账期
	 * @param Acctype fzacc 标志位
	 * @param today 日期
	 * @param month 年月
	 * @param premiumMap 各中心保费比例
	 * @param paidMap 各中心赔付比例
	 */
	public void ftSJPaidByPremiumAndPaid(DbPool dbpool, 
            DBManager dbManager,
            String iAccBookType, 
            String iAccBookCode, 
            String iUserCode,
            String Treatyno, //合同号
            String Accperiod,
            String Acctype,
            String today,
            String month
            ,HashMap premiumMap,
			HashMap paidMap) throws Exception {
        try{
            DecimalFormat  idecimalFormat=new DecimalFormat("0.00");
            DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem =new DBPrpJreinsSubFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();
            String condition = " 1 = 1"
                    + "  and PrpJreinsSubFeeItem.reinsAccno in (select PrpJreinsSubFee.reinsAccno"
                    + "    from PrpJreinsSubFee" + "   where 1 = 1"
                    + "    AND PrpJreinsSubFFee.OptType = '0'"
                    + "    And PrpJreinsSubFee.Acctype = '13'"
                    + "    and PrpJreinsSubFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
                    + "   and PrpJreinsSubFee.Accperiod = '" + quoteValue(Accperiod) + "'"
                    + "   and prpjreinsSubfee.accno in"
                    + "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
                    + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        )";
          // This exclusion is applied always and checks only the period, not the month.
          condition=condition+
                  " and PrpJreinsSubFeeItem.accno not in (select e.accno        "
                  + " from prpjcpreinsfee e                           "
                  + " where e.accperiod = '" + quoteValue(Accperiod) + "'                         "
                  + " and e.voucherno is not null )                   ";
          reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(condition));
            String riskcode = "";
            String businessType1 = "";
            String policyType="";
            for(int i =0 ;i<reinsFeeItemVec.size();i++){
            	PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto)reinsFeeItemVec.get(i);
            	reinsFeeItemDto.setFlag(month);
            	riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();
                
                double sumItemValue = reinsFeeItemDto.getItemValue();
                // Half of the item value is split by the premium ratios and the rest by the paid
                // ratios.
                double premiumItemValue = Str.round(sumItemValue*0.5, 2);
                // premiumMap must hold this "riskcode-businessType1-policyType" key, mapped to a
                // Map of center code to Double ratio. A missing key makes get return null, and the
                // next line then throws NullPointerException.
                Map centerPremiumMap = (Map)premiumMap.get(riskcode+"-"+businessType1+"-"+policyType);
                Iterator itPremium = centerPremiumMap.entrySet().iterator();
                
                int count  = 0;
                int centerPremiumSise = centerPremiumMap.size();
                Double sumTepItemValue =0D;
                Double itemValue =0D;
                String lastCenterCode = "";
                //一半按保费比例分摊到各中心，最后一个中心取差额
                while(itPremium.hasNext()){
                	count++;
                	Map.Entry entry = (Map.Entry)itPremium.next();
                	String centerCode = (String)entry.getKey();
                	 // The last entry's ratio is never read. That center takes the remainder after
                	 // the loop, so the center it gets depends on the map's iteration order.
                	 if(count==centerPremiumSise){
                     	lastCenterCode = centerCode;
                     	break;
                     }
                	Double premiumRatio = (Double)entry.getValue();
                	itemValue = Str.round(Double.parseDouble(idecimalFormat.format(premiumItemValue*premiumRatio)),2);
                	// The same DTO is inserted again on each pass with a new value, center and
                	// ftType. Each insertCP call writes whatever the fields hold at that moment.
                	reinsFeeItemDto.setItemValue(itemValue);
                	sumTepItemValue += itemValue;
                	reinsFeeItemDto.setItemName(centerCode);
                	// P marks rows split by premium ratio; C marks rows split by paid ratio.
                	reinsFeeItemDto.setFtType("P");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                // Example: a 50.00 half split over three centers at 1/3 each gives 16.67 and
                // 16.67, and the last center gets 16.66, so the parts sum to 50.00. With an empty
                // map, count and size are both 0, so the whole half is written under an empty
                // center code.
                if(count==centerPremiumSise){
                	itemValue = Str.round(premiumItemValue-sumTepItemValue,2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(lastCenterCode);
                	reinsFeeItemDto.setFtType("P");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                
                //其余部分按赔付比例分摊到各中心，最后一个中心取差额
                double paidItemValue = Str.round(sumItemValue - premiumItemValue,2);
                // paidMap is keyed by "riskcode-businessType1" only, without the policy type. A
                // missing key throws NullPointerException in the same way.
                Map centerPaidMap = (Map)paidMap.get(riskcode+"-"+businessType1);
                Iterator itPaid = centerPaidMap.entrySet().iterator();
                
                int centePaidSise = centerPaidMap.size();
                sumTepItemValue =0D;
                count  = 0;
                while(itPaid.hasNext()&&count!=centePaidSise){
                	count++;
                	Map.Entry entry = (Map.Entry)itPaid.next();
                	String centerCode = (String)entry.getKey();
                	if(count==centePaidSise){
                     	lastCenterCode = centerCode;
                     	break;
                     }
                	
                	Double paidRatio = (Double)entry.getValue();
                	itemValue = Str.round(Double.parseDouble(idecimalFormat.format(paidItemValue*paidRatio)),2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	sumTepItemValue += itemValue;
                	reinsFeeItemDto.setItemName(centerCode);
                	reinsFeeItemDto.setFtType("C");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
                if(count==centePaidSise){
                	itemValue = Str.round(paidItemValue-sumTepItemValue,2);
                	reinsFeeItemDto.setItemValue(itemValue);
                	reinsFeeItemDto.setItemName(lastCenterCode);
                	reinsFeeItemDto.setFtType("C");
                	dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
        DBPrpJreinsSubFee dbPrpJreinsFee =new DBPrpJreinsSubFee(dbManager);
        String strSQL = " 1 = 1"
            + "   AND PrpJreinsSubFee.OptType = '0'"
            + "    And PrpJreinsSubFee.Acctype = '13'"
            + "    and PrpJreinsSubFee.Treatyno = '" + quoteValue(Treatyno) + "'  "
            + "   and PrpJreinsSubFee.Accperiod = '" + quoteValue(Accperiod) + "'"
            + "   and prpjreinsSubfee.accno in"
            + "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
            + "   and c.acctype='13' and substr(flag,10,1)='" + quoteValue(Acctype) + "')        ";
             strSQL = strSQL +
            " and PrpJreinsFee.accno not in (select e.accno   "
            + " from prpjcpreinsfee e                           "
            + " where e.accperiod = '" + quoteValue(Accperiod) + "'             "
            + " and e.voucherno is not null)                    ";
    	reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
    	for(int i =0 ;i<reinsFeeItemVec.size();i++){
    		PrpJreinsSubFeeDto reinsFeeDto = (PrpJreinsSubFeeDto)reinsFeeItemVec.get(i);
            reinsFeeDto.setFlag(month);
    		String strAccNo =reinsFeeDto.getReinsAccNo();
    		// Each sub-fee header is written once per row returned for its account. The header's
    		// comCode and planFee are overwritten with that row's values before each insert.
    		Vector feeDtoVec = new Vector(dbPrpJreinsFee.findCPReinsFee(strAccNo));
    		for(int j=0;j<feeDtoVec.size();j++){
    			PrpJreinsSubFeeDto reinsFeeDtoTemp = (PrpJreinsSubFeeDto)feeDtoVec.get(j);
    			reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
    			reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
    			reinsFeeDto.setRealPayRefFee(0);
    			dbPrpJreinsFee.insertCP(reinsFeeDto);
    		}
    	}
     
        }
        catch(Exception e)
        {
            throw e;
        }
    }	
}
