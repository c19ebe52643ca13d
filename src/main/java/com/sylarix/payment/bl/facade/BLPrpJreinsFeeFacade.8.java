package com.sylarix.payment.bl.facade;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.out.bl.action.domain.BLFhXTreatyAction;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * <p>Title: 统一支付平台</p>
 * <p>Description: 统一支付平台</p>
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase
{

  /**
	 * 临分挂账方法
	 */
  public Vector createLFVoucherInfo(String iAccBookType,String iAccBookCode,
                                    String optType, String iUserCode,
                                    String iDate,String iBusinessNo) throws Exception,UserException
  {
    Vector VoucherNoVec = new Vector();
    // iDate must have at least 7 characters, with the year in positions 0-3 and the month in 5-6.
    // For example, "yyyy-MM-dd" gives "yyyyMM".
    String strYearMonth = iDate.substring(0,4)+iDate.substring(5,7);
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    DBManager dbManager = null;
    try
    {
      dbpool.beginTransaction();
      dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
        // This filter is reused by the UPDATE and by findByConditions below. It keeps only rows
        // whose VoucherNo is still null, so those reads must run before anything sets VoucherNo.
        String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '"+escapeSqlLiteral(optType)+"' "
                           +" And PrpJreinsFee.Acctype = '10' "
                           +" And PrpJreinsFee.payAccNo = '"+escapeSqlLiteral(iBusinessNo)+"' ";
        Vector reinsFeeItemVec = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new 
        BLPrpJreinsFeeItemAction();
        reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.
                                       queryReinsFeeCollections(dbManager,strWhere));
        // An empty result throws, and the catch rolls the transaction back before rethrowing.
        if(reinsFeeItemVec.size()==0)
        {
          throw new UserException(-98,-9999,getClass().getName()+".createLFVoucherInfo()","临分业务号："+ iBusinessNo +"不存在需要挂帐的数据！");
        }
        // Only the first item's company decides the center code for the whole voucher.
        String strComCode = ((PrpJreinsFeeItemDto)reinsFeeItemVec.get(0)).getComCode();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strCenterCode = blPrpDcompany.getCenterCode(dbpool,strComCode);
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(strCenterCode);
        accMainVoucherDto.setBranchCode(strCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(iDate));
        accMainVoucherDto.setYearMonth(strYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(strCenterCode);
        accMainVoucherDto.setFlag("7");

        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
        // The voucher number filled in here is written back to PrpJreinsFee below.
        accReinsVoucherCreate.createLFBVoucherOld(dbpool,accMainVoucherDto);
        if(!"".equals(accMainVoucherDto.getVoucherNo())) VoucherNoVec.add(accMainVoucherDto);
        // 更新 PrpJreinsFee 表的 AccBookType 等字段
        if (iAccBookType.equals("01"))
        {
          dbpool.update("UPDATE PrpJreinsFee SET AccBookType='"+escapeSqlLiteral(accMainVoucherDto.getAccBookType())+"',"
                                          + "AccBookCode='"+escapeSqlLiteral(accMainVoucherDto.getAccBookCode())+"',"
                                          + "CenterCode='"+escapeSqlLiteral(accMainVoucherDto.getCenterCode())+"',"
                                          + "BranchCode='"+escapeSqlLiteral(accMainVoucherDto.getBranchCode())+"',"
                                          + "YearMonth='"+escapeSqlLiteral(accMainVoucherDto.getYearMonth())+"',"
                                          + "VoucherNo='"+escapeSqlLiteral(accMainVoucherDto.getVoucherNo())+"',"
                                          + "PlanFeeCNY=PlanFee WHERE "+strWhere);
        }
        else if (iAccBookType.equals("02"))
        {
          // 按记账日汇率折算人民币金额后逐条更新
          BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
          BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
          Collection collectionFin = blPrpJreinsFeeFacade.findByConditions(strWhere);
          Iterator iteratorFin = collectionFin.iterator();
          while(iteratorFin.hasNext())
          {
            PrpJreinsFeeDto prpJreinsFeeDtoFin = (PrpJreinsFeeDto)iteratorFin.next();
            // The rate is looked up per row, from the row's own currency to CNY, on the voucher
            // date.
            double dblExchangeRate =
              PubTools.getExchangeRate(dbpool,prpJreinsFeeDtoFin.getCurrency1(),"CNY",
              accMainVoucherDto.getVoucherDate()+"");
            // The result is rounded to 2 decimals. For example, rate 7.2 with PlanFee 10.5 gives
            // 75.60.
            double dbplanFeeCNY =
              Str.round(dblExchangeRate*prpJreinsFeeDtoFin.getPlanFee(),2);
            prpJreinsFeeDtoFin.setAccBookCode(accMainVoucherDto.getAccBookCode());
            prpJreinsFeeDtoFin.setAccBookType(accMainVoucherDto.getAccBookType());
            prpJreinsFeeDtoFin.setCenterCode(accMainVoucherDto.getCenterCode());
            prpJreinsFeeDtoFin.setBranchCode(accMainVoucherDto.getBranchCode());
            prpJreinsFeeDtoFin.setYearMonth(accMainVoucherDto.getYearMonth());
            prpJreinsFeeDtoFin.setVoucherNo(accMainVoucherDto.getVoucherNo());
            prpJreinsFeeDtoFin.setExchangeRate(dblExchangeRate);
            prpJreinsFeeDtoFin.setPlanFeeCNY(dbplanFeeCNY);
            dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDtoFin);
          }

          // Items use ItemValue rather than PlanFee. They are the same objects already handed to
          // voucher creation above.
          Iterator iteratorFinItem = reinsFeeItemVec.iterator();
          while(iteratorFinItem.hasNext())
          {
            PrpJreinsFeeItemDto prpJreinsFeeItemDtoFin = (PrpJreinsFeeItemDto)iteratorFinItem.next();
            double dblExchangeRate =
              PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDtoFin.getCurrency1(),"CNY",
              accMainVoucherDto.getVoucherDate()+"");
            double dbplanFeeCNY =
              Str.round(dblExchangeRate*prpJreinsFeeItemDtoFin.getItemValue(),2);
            prpJreinsFeeItemDtoFin.setExchangeRate(dblExchangeRate);
            prpJreinsFeeItemDtoFin.setPlanFeeCNY(dbplanFeeCNY);

          blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDtoFin);
          }
        }
        // From here the code walks up the company tree from the center, adding one voucher for
        // each center level above it.
        BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
        PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto =blPrpDcompanyAction.findByPrimaryKey(dbManager,strCenterCode);
        String upperComCode = prpDcompanyDto.getUpperComCode();
        String lowerComCode = prpDcompanyDto.getComCode();
        String secondCenterCode = "";
        // The second-level center is remembered so the root voucher can refer to it.
        if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
        {
          secondCenterCode = prpDcompanyDto.getComCode();
        }
        // This loop ends only when a level-1 company is reached. Every upper chain must lead to
        // one.
        while (true)
        {
          prpDcompanyDto =blPrpDcompanyAction.findByPrimaryKey(dbManager,upperComCode);
          // The level-1 company gets the root voucher (flag "9"), booked under ROOTCOMCODE rather
          // than the company's own code.
          if ("1".equals(prpDcompanyDto.getComLevel()))
          {
            AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
            accMainVoucherDtoS.setAccBookType(iAccBookType);
            accMainVoucherDtoS.setAccBookCode(iAccBookCode);
            accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setVoucherDate(new DateTime(iDate));
            accMainVoucherDtoS.setYearMonth(strYearMonth);
            accMainVoucherDtoS.setVoucherType("1");
            accMainVoucherDtoS.setGenerateWay("3");
            accMainVoucherDtoS.setAuxNumber(0);
            accMainVoucherDtoS.setVoucherFlag("1");
            accMainVoucherDtoS.setOperatorCode(iUserCode);
            accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
            accMainVoucherDtoS.setFlag("9");
            AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
            accReinsVoucherCreateS.setReinsFeeItemVec(reinsFeeItemVec);
            accReinsVoucherCreateS.createLFSVoucher(dbpool,dbManager,accMainVoucherDtoS,secondCenterCode);
            if(!"".equals(accMainVoucherDtoS.getVoucherNo())) VoucherNoVec.add(accMainVoucherDtoS);
            break;
          }
          else if (!"1".equals(prpDcompanyDto.getCenterFlag()))
          {
            lowerComCode = prpDcompanyDto.getComCode();
            upperComCode = prpDcompanyDto.getUpperComCode();
            continue;
          }
          else if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
          {
            secondCenterCode = prpDcompanyDto.getComCode();
          }
          // Each intermediate center gets a flag "8" voucher between the lower code and the next
          // upper code.
          AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();
          accMainVoucherDtoN.setAccBookType(iAccBookType);
          accMainVoucherDtoN.setAccBookCode(iAccBookCode);
          accMainVoucherDtoN.setCenterCode(upperComCode);
          accMainVoucherDtoN.setBranchCode(upperComCode);
          accMainVoucherDtoN.setVoucherDate(new DateTime(iDate));
          accMainVoucherDtoN.setYearMonth(strYearMonth);
          accMainVoucherDtoN.setVoucherType("1");
          accMainVoucherDtoN.setGenerateWay("3");
          accMainVoucherDtoN.setAuxNumber(0);
          accMainVoucherDtoN.setVoucherFlag("1");
          accMainVoucherDtoN.setOperatorCode(iUserCode);
          accMainVoucherDtoN.setOperatorBranch(upperComCode);
          accMainVoucherDtoN.setFlag("8");
          AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
          accReinsVoucherCreateN.setReinsFeeItemVec(reinsFeeItemVec);
          accReinsVoucherCreateN.createLFNVoucher(dbpool,dbManager,accMainVoucherDtoN,lowerComCode,prpDcompanyDto.getUpperComCode());
          if(!"".equals(accMainVoucherDtoN.getVoucherNo())) VoucherNoVec.add(accMainVoucherDtoN);
          lowerComCode = prpDcompanyDto.getComCode();
          upperComCode = prpDcompanyDto.getUpperComCode();
        }
      // All vouchers and fee updates commit together or not at all.
      dbpool.commitTransaction(); //提交事务
    }
    catch(com.sylarix.utility.error.UserException ue)
    {
      dbpool.rollbackTransaction();
      throw ue;
    }
    catch(Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
      dbManager.close();
    }
    // Returned in creation order: branch voucher (flag "7"), intermediate vouchers ("8"), then the
    // root voucher ("9"). Only vouchers with a non-empty number are included.
    return VoucherNoVec;
  }

  /**
	 * 查询分保业务号
	 */
  public Collection findDisBusinessNoOfFac() throws Exception
  {
    Collection collection = new ArrayList();
    // Each finder opens its own connection and closes it in finally, whatever the outcome.
    DBManager dbManager = new DBManager();
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
    BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    try
    {
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      collection = dbPrpJreinsFee.findDisBusinessNoOfFac();
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      dbManager.close();
    }
    return collection;
  }

  /**
	 * 查询现金流业务号
	 */
  public Collection findDisBusinessNoOfCash() throws Exception
  {
    Collection collection = new ArrayList();
    DBManager dbManager = new DBManager();
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
    BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    try
    {
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      collection = dbPrpJreinsFee.findDisBusinessNoOfCash();
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      dbManager.close();
    }
    return collection;
  }
  
  /**
   * 计算各中心分入比例
   * 
   * @param strDate 计提年月日 yyyy-MM-dd
   */
  public HashMap getCenterRate(DbPool dbpool,DBManager dbManager,String iAccBookType,String iAccBookCode,
  		String iUserCode,String cpTreatyNo, String accperiod,String accFlag,String strDate,String iYearMonth) throws Exception,UserException    {
  	DecimalFormat df = new DecimalFormat("0.00");
    DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
    Vector reinsFeeItemVec = new Vector();
    // An empty result throws. The message names createCPVoucherInfo, not this method.
    reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.queryCPReinsFeeCollections(cpTreatyNo,accperiod,accFlag));
    HashMap map = new HashMap();
    if(reinsFeeItemVec.size()==0){
    	throw new UserException(-98,-9999,getClass().getName()+".createCPVoucherInfo()","不存在需要挂帐的超赔数据！");
    }
    
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
	// Selects valid center companies, excluding level 1, under the companies linked to the treaty.
	// The "prior comcode != comcode" condition stops a company that is its own upper from looping.
	String companyConditions = "Select * From PrpDcompany Where centerFlag = '1' and ValidStatus='1'"
							+ " and comlevel!='1' "  
			+ " start with comcode in (select comcode from fhxcompany where treatyno = '"+escapeSqlLiteral(cpTreatyNo)+"') "
			+ " connect by prior comcode = uppercomcode and prior comcode != comcode order by comcode ";
				
	Vector centerCompany = dbPrpDcompany.findByConditions(companyConditions);
	int centerCodeSize = centerCompany.size();
	
	double sumItemValue = 0;
	double sumTepItemValue = 0;
	double itemValue = 0;
	String riskCode ="";
	String businessType1 = "";
	String policyType = "";
	
	double ratio = 0;
	String[] comCodeEs=null;
	String comCodeIn = "";
	String centerCode = "";
    BLFhXTreatyAction blFhXTreatyAction = new BLFhXTreatyAction();
    // The treaty must exist. get(0) fails on an empty result.
    java.util.ArrayList arrayList = (java.util.ArrayList)
            blFhXTreatyAction.findByConditions(dbManager,
                                          " treatycode='" + escapeSqlLiteral(cpTreatyNo) + "' ");
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getStartDate());    //合同起期
    String endDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getEndDate());        //合同止期
    
    // 分出保费的止期 = 提数日期 > 合同止期 ? 合同止期 : 提数日期
    String gzDate = strDate; // 提数日期
    String realEndDate = "";
    // The end date is the earlier of strDate and the treaty end date. With an end of 2020-06-30
    // and a strDate of 2020-07-15, 2020-06-30 is used.
    if (formatter.parse(strDate).compareTo(formatter.parse(endDate)) >= 0) {
    	realEndDate = endDate;
    } else {
    	realEndDate = strDate;
    }
    
    Map centerMap = new HashMap();
	for(int i = 0 ;i<reinsFeeItemVec.size();i++){
		PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(i);
		//中心分入的计算
		sumItemValue = reinsFeeItemDto.getItemValue(); //分出分保费
        riskCode = reinsFeeItemDto.getRiskCode();

        businessType1 = reinsFeeItemDto.getBusinessType1();
        
        policyType = reinsFeeItemDto.getPolicyType();
        
        // A new map per item. Items sharing the same risk/business/policy key overwrite the
        // earlier entry in map.
        centerMap = new HashMap();
        
        for(int j = 0;j<centerCodeSize;j++){
        	PrpDcompanySchema prpDcompanySchema = 
        		(PrpDcompanySchema)centerCompany.get(j);
        	centerCode = prpDcompanySchema.getComCode();
            // Without any non-center lower companies, the IN list starts as "''" so it is never
            // empty.
            comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centerCode);
            if(comCodeEs!=null){
            	comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
            }else{
            	comCodeIn = "''";
            }
			//对于非固网的渠道则不需要进行三级机构的判断
			if("01".equals(businessType1)){//固网
				String strWhereComService = "";
				String strWhereCom1 = "";
                  // Flag "2" centers add the service companies under their upper company,
                  // excluding that upper company itself.
                  if("2".equals(prpDcompanySchema.getFlag())) 
                  {
                    strWhereCom1 += "   comcode !=(select uppercomcode from prpdcompany where comcode = '" + centerCode + "')";
                    strWhereCom1 += "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '" + centerCode + "') ";
                    strWhereCom1 += "       CONNECT BY PRIOR ComCode = UpperComcode ";
                    strWhereCom1 += "       and prior comcode != comcode and Serviceflag = '1'";
                    				
                  	blPrpDcompany.query(strWhereCom1,0);
    				int m = blPrpDcompany.getSize();
    				if(m>0){
    					for(int n = 0;n<m;n++){
    						strWhereComService+= "'"+blPrpDcompany.getArr(n).getComCode() + "',";
    					}
    					// Drops the trailing comma.
    					strWhereComService  =strWhereComService.substring(0, strWhereComService .length() - 1);  
    					comCodeIn = comCodeIn + ","+strWhereComService;
    				}
                  }
                  else
                  {
    				// Other centers keep only the non-service companies from the list built above.
    				strWhereCom1 = "  comcode in ("+comCodeIn+")  and ( Serviceflag is null or Serviceflag != '1' )";
    				
                  	blPrpDcompany.query(strWhereCom1,0);
    				int m = blPrpDcompany.getSize();
    				// The list is rebuilt from "''". If no company matches, only the center code
    				// is added below.
    				comCodeIn = "''";
    				if(m>0){
    					for(int n = 0;n<m;n++){
    						strWhereComService+= "'"+blPrpDcompany.getArr(n).getComCode() + "',";
    					}
    					strWhereComService  =strWhereComService.substring(0, strWhereComService .length() - 1);  
    					comCodeIn = comCodeIn + ","+strWhereComService;
    				}
                  }
						    	
			}
			// The center itself is always included in the list.
			comCodeIn = comCodeIn + ",'"+centerCode+"'";
			
			// 比例计算
			if ("P".equals(accperiod)) {
				ratio = getPremiumRatio(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, realEndDate, policyType);
			} else if ("C".equals(accperiod)) {
				ratio = getPaidRatio(dbManager, comCodeIn, cpTreatyNo, riskCode, businessType1, startDate, gzDate, realEndDate, policyType);
			}
			
			//计提比例不等于0时存入map
          if(ratio != 0.0) 
          {
        	  centerMap.put(centerCode, ratio);
          }
        }
        if(centerMap.size() > 0)
        {
        	map.put(riskCode + "-" +businessType1+"-"+policyType,centerMap);
        }
      }
		
		return map;
    }

  /**
   * 将值转换为 SQL 字符串字面量内容（单引号加倍）
   */
  private static String escapeSqlLiteral(String value)
  {
    // Single quotes are doubled for use inside a quoted SQL literal. A null input stays null.
    return value == null ? null : value.replace("'", "''");
  }
}
