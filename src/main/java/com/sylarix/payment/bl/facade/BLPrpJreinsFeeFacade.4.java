package com.sylarix.payment.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	
	/**
	 * 跨年挂账应付（跨年分保）
	 * 
	 * @param dbpool
	 * @param dbManager
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iUserCode
	 * @param cpTreatyNo
	 * @param accperiod
	 * @param reinsFeeItemDto
	 * @param VoucherNoVec
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
    public Vector doCreateCpVoucher(DbPool dbpool,DBManager dbManager,
      String iAccBookType,
      String iAccBookCode,
      String iUserCode, 
      String cpTreatyNo,
      String accperiod,
      String strDate,//时间
      String iYearMonth,//会计月份
      String centerCode,//中心机构
      PrpJreinsFeeItemDto reinsFeeItemDto,
      Vector VoucherNoVec //VoucherNo
      )
      throws Exception,UserException
    {
        //step 1 本级挂账
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
         accMainVoucherDto.setAccBookType(iAccBookType);
         accMainVoucherDto.setAccBookCode(iAccBookCode);
         accMainVoucherDto.setCenterCode(centerCode);
         accMainVoucherDto.setBranchCode(centerCode);
         accMainVoucherDto.setVoucherDate(new DateTime(strDate));
         accMainVoucherDto.setYearMonth(iYearMonth);
         accMainVoucherDto.setVoucherType("1");
         accMainVoucherDto.setGenerateWay("3");//3:批处理
         accMainVoucherDto.setAuxNumber(0);
         accMainVoucherDto.setVoucherFlag("1");//凭证状态 //为1时在结算时才处理该凭证 <=> 月结前不在审核查询中显示该凭证
         accMainVoucherDto.setOperatorCode(iUserCode);
         accMainVoucherDto.setOperatorBranch(centerCode);
         // The treaty number is carried in the error-reason field of the voucher.
         accMainVoucherDto.setErrorReason(cpTreatyNo);
        
         accMainVoucherDto.setFlag("2");
         
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
         accReinsVoucherCreate.createCpASubVoucher(dbpool,accMainVoucherDto,reinsFeeItemDto);
         
         
         // Only non-empty voucher numbers are collected; "".equals(null) is false, so a null
         // number is still added.
         if(! "".equals(accMainVoucherDto.getVoucherNo()) ){
           VoucherNoVec.add(accMainVoucherDto);
         }
  
       /* 处理相应得再保费用明细表 */
       double dblExchangeRate=PubTools.getExchangeRate(dbpool,
               reinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
       // CNY amount is the item value times the rate, rounded to 2 places; for example 100.00 at
       // 6.5 gives 650.00.
       double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
    	// Runs whether or not a voucher number came back. It stamps the voucher number into flag
    	// and stores the rate and CNY amount on every item row matching this treaty, period,
    	// account type, operation type and risk code.
    	String strSql=" update prpjreinsfeeitem m set m.flag = '" + quoteLiteral(accMainVoucherDto.getVoucherNo())
    	              + "', m.exchangerate="+dblExchangeRate
    	              + ", m.planfeecny="+dbplanFeeCNY
    	              + " where exists (select 1" 
    	              + "    from prpjreinsfee e"
    	              + " where e.accno = m.accno"
    	              + " and e.PayNo = m.PayNo"
    	              + " and e.treatyno = '"+quoteLiteral(cpTreatyNo)+"'" //分保协议
    	              + " and e.accperiod = '"+quoteLiteral(accperiod)+"'" //归属会计年
    	              + " and e.Acctype = '"+quoteLiteral(reinsFeeItemDto.getAccType())+"'" 
    	              + " and e.opttype = '"+quoteLiteral(reinsFeeItemDto.getOptType())+"'" //跨年:合同内挂账和跨年挂账
        	          + " and m.riskcode = '"+quoteLiteral(reinsFeeItemDto.getRiskCode())+"')";
    	 
    	dbpool.update(strSql); 
       
         // 沿机构树逐级向上，为各上级中心生成凭证，直到一级机构
         BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();//先判断上级的中心是多少级
         PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
         prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager,centerCode);
         String upperComCode = prpDcompanyDto.getUpperComCode();
         String lowerComCode = prpDcompanyDto.getComCode();
         String secondCenterCode="";
         if("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())){
            secondCenterCode = prpDcompanyDto.getComCode();	
         }
          // Walks up the company tree from the center's parent. The loop only ends by returning
          // once a level-1 company is reached, so every chain must end in a level-1 company.
          while(true){
              prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager,upperComCode);
               if("1".equals(prpDcompanyDto.getComLevel()))
               {//上级是一级机构
                   
                  AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
                  accMainVoucherDtoS.setAccBookType(iAccBookType);
                  accMainVoucherDtoS.setAccBookCode(iAccBookCode);
                  accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setVoucherDate(new DateTime(strDate));
                  accMainVoucherDtoS.setYearMonth(iYearMonth);
                  accMainVoucherDtoS.setVoucherType("1");
                  accMainVoucherDtoS.setGenerateWay("3");//3:批处理
                  accMainVoucherDtoS.setAuxNumber(0);
                  accMainVoucherDtoS.setVoucherFlag("1");
                  accMainVoucherDtoS.setOperatorCode(iUserCode);
                  accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
                  accMainVoucherDtoS.setErrorReason(cpTreatyNo);
             
                  accMainVoucherDtoS.setFlag("4");
                  AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
                  // secondCenterCode stays empty unless the starting center or a center on the
                  // path is level 2 with CenterFlag 1.
                  accReinsVoucherCreateS.createCpZVoucher(dbpool,dbManager,accMainVoucherDtoS,secondCenterCode,reinsFeeItemDto);

                  	if(!"".equals(accMainVoucherDtoS.getVoucherNo())){
                         VoucherNoVec.add(accMainVoucherDtoS);
                     }
  
                 return VoucherNoVec;
               }else if(!"1".equals(prpDcompanyDto.getCenterFlag())){
                lowerComCode=prpDcompanyDto.getComCode();
                upperComCode=prpDcompanyDto.getUpperComCode();
                continue;
               }
              
             // Records the level-2 center met on the way up; it is only used when the level-1
             // voucher is built.
             if("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())){
                  secondCenterCode = prpDcompanyDto.getComCode();
               }   	
              AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();
              accMainVoucherDtoN.setAccBookType(iAccBookType);
              accMainVoucherDtoN.setAccBookCode(iAccBookCode);
              accMainVoucherDtoN.setCenterCode(upperComCode);
              accMainVoucherDtoN.setBranchCode(upperComCode);
              accMainVoucherDtoN.setVoucherDate(new DateTime(strDate));
              accMainVoucherDtoN.setYearMonth(iYearMonth);
              accMainVoucherDtoN.setVoucherType("1");
              accMainVoucherDtoN.setGenerateWay("3");//3:批处理
              accMainVoucherDtoN.setAuxNumber(0);
              accMainVoucherDtoN.setVoucherFlag("1");
              accMainVoucherDtoN.setOperatorCode(iUserCode);
              accMainVoucherDtoN.setOperatorBranch(upperComCode);
              accMainVoucherDtoN.setErrorReason(cpTreatyNo);
              accMainVoucherDtoN.setFlag("10");
              AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
              // Passes the current center's own parent as well as the company just below it, so
              // each voucher links the level above and the level below.
              accReinsVoucherCreateN.createCpKZVoucher(dbpool,dbManager,accMainVoucherDtoN,lowerComCode,prpDcompanyDto.getUpperComCode(),reinsFeeItemDto);
                   	
              if(!"".equals(accMainVoucherDtoN.getVoucherNo())){
                   VoucherNoVec.add(accMainVoucherDtoN);
               }
            
              lowerComCode=prpDcompanyDto.getComCode();
              upperComCode=prpDcompanyDto.getUpperComCode();
          }

    }
    
    /**
	 * 对每个中心的再保费用明细进行汇总生成账务
	 * @return
	 * @throws Exception
	 */
    //此方法用于分保费月底结算
    public Vector createBVoucherInfo(DbPool dbpool,DBManager dbManager,
      String iAccBookType,
      String iAccBookCode,
	  String iCenterCode,
	  String iBranchCode,
	  String iUserCode,
	  String iAccPeriod,
	  String[] iAccDate,
	  String iYearMonth,
	  Vector voucherNoVec//VoucherNo
    )throws Exception,UserException{
    	// The voucher date is today, not any date from iAccDate.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    	String strDate = formatter.format(new Date());
    	ArrayList arrCenterCode = new ArrayList();
    	// 所有中心机构
    	BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    	blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ",0);
    	for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
		}
    	
    	// The iCenterCode argument is replaced by each valid center in turn, so the value passed
    	// in is not used.
    	for (int i = 0; i < arrCenterCode.size(); i++) {
			iCenterCode = (String)arrCenterCode.get(i);
    	
    	
        // The root company gets no voucher in this pass.
        if(!iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
        	
        	// Center codes were already copied into arrCenterCode, so resetting blPrpDcompany here
        	// does not affect the outer loop.
        	blPrpDcompany.initArr();
	   String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool,iCenterCode);
	   // Builds the IN list from the center and its lower companies; center C with lower L1, L2
	   // gives ('C','L1','L2'), and a null array gives ('C').
	   String strWhereCom = "(" + "'"+ quoteLiteral(iCenterCode) +"'";
	   if(arrComCode != null){
			for (int j = 0; j < arrComCode.length; j++) {
				strWhereCom = strWhereCom + ",'" + quoteLiteral(arrComCode[j]) + "'";
			}
	   }
	   strWhereCom = strWhereCom + ")";
	   
	   // Picks only rows with no voucher yet. Once VoucherNo is set below, later runs skip these
	   // rows.
	   String strWhere = " PrpJreinsFee.VoucherNo IS NULL " + " AND PrpJreinsFee.OptType = '0' "
    + " And PrpJreinsFee.Acctype = '02' "
    + " And prpjreinsfee.Accperiod = " + "'" + quoteLiteral(iAccPeriod) + "' "
    + " And PrpJreinsFee.ComCode in " + strWhereCom;
	   String strWhereSub = " PrpJreinsSubFee.VoucherNo IS NULL " + " AND PrpJreinsSubFee.OptType = '0' "
	    + " And PrpJreinsSubFee.Acctype = '02' "
	    + " And prpjreinsSubfee.Accperiod = " + "'" + quoteLiteral(iAccPeriod) + "' "
	    + " And PrpJreinsSubFee.ComCode in " + strWhereCom;
        Vector reinsFeeItemVec = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
        
        reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhereSub));
        // Both queries run before any update, so each vector holds only rows that had no voucher
        // at that point.
        Vector reinsFeeItemVec1 = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere));
           
        // A center is handled only when it has sub-fee items. If it has fee items but no sub-fee
        // items, nothing is written for that center, not even the fee rows.
        if( reinsFeeItemVec.size() > 0){
		    AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
         accMainVoucherDto.setAccBookType(iAccBookType);
         accMainVoucherDto.setAccBookCode(iAccBookCode);
         accMainVoucherDto.setCenterCode(iCenterCode);
         accMainVoucherDto.setBranchCode(iCenterCode);
         accMainVoucherDto.setVoucherDate(new DateTime(strDate));
         accMainVoucherDto.setYearMonth(iYearMonth);
         accMainVoucherDto.setVoucherType("1");
         accMainVoucherDto.setGenerateWay("3");//3:批处理
         accMainVoucherDto.setAuxNumber(0);
         accMainVoucherDto.setVoucherFlag("1");
         accMainVoucherDto.setOperatorCode(iUserCode);
         accMainVoucherDto.setOperatorBranch(iCenterCode);
         accMainVoucherDto.setFlag("2");
         AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
         // Only the sub-fee items feed the voucher; the fee items are only converted below.
         accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
         accReinsVoucherCreate.createBVoucher(dbpool,accMainVoucherDto);
    	 if(!"".equals(accMainVoucherDto.getVoucherNo()) ){
         	voucherNoVec.add(accMainVoucherDto);
	     }
	   /* 完成处理相应得再保费用明细表 */
    	 if (iAccBookType.equals("01")){
    		 // The WHERE still requires VoucherNo IS NULL here, so only rows that are still
    		 // unvouchered are stamped.
    		 dbpool.update("UPDATE PrpJreinsFee SET AccBookType='" + quoteLiteral(accMainVoucherDto.getAccBookType()) + "'," +
         
    		 "AccBookCode='" + quoteLiteral(accMainVoucherDto.getAccBookCode()) + "'," +
         
    		 "CenterCode='" + quoteLiteral(accMainVoucherDto.getCenterCode()) + "'," +
         
    		 "BranchCode='" + quoteLiteral(accMainVoucherDto.getBranchCode()) + "'," +
         
    		 "YearMonth='" + quoteLiteral(accMainVoucherDto.getYearMonth()) + "'," +
         
    		 "VoucherNo='" + quoteLiteral(accMainVoucherDto.getVoucherNo()) + "'," +
         
    		 "PlanFeeCNY=PlanFee WHERE " + strWhere);
    		 
    		 dbpool.update("UPDATE PrpJreinsSubFee SET AccBookType='" + quoteLiteral(accMainVoucherDto.getAccBookType()) + "'," +
             
    		 "AccBookCode='" + quoteLiteral(accMainVoucherDto.getAccBookCode()) + "'," +
             
    		 "CenterCode='" + quoteLiteral(accMainVoucherDto.getCenterCode()) + "'," +
             
    		 "BranchCode='" + quoteLiteral(accMainVoucherDto.getBranchCode()) + "'," +
             
    		 "YearMonth='" + quoteLiteral(accMainVoucherDto.getYearMonth()) + "'," +
             
    		 "VoucherNo='" + quoteLiteral(accMainVoucherDto.getVoucherNo()) + "'," +
             
    		 "PlanFeeCNY=PlanFee WHERE " + strWhereSub);
    	 }else if(iAccBookType.equals("02")){
    	     /**********************取币别,折算汇率及按折算汇率计算的CNY金额********************/
         BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
         BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
    	 Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
		 PrpJreinsFeeDto prpJreinsFeeDto = null;
		 Iterator it = collection.iterator();
		 while(it.hasNext()){
			prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
			// Each row uses the rate for its own currency on the voucher date; PlanFee 200.00 at
			// 0.9 gives 180.00.
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
			prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
			prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
			prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
			prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
			prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
			prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
			prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
			prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
			dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDto);
		 }
	     	
		// Only the exchange rate and CNY amount change on item rows; the voucher stamp is kept on
		// the fee header rows.
		it = reinsFeeItemVec1.iterator();	   				//Update 再保账表明细
    	while(it.hasNext()){
			PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeItemDto.getItemValue(),2);
			prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
			prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
			blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
    	}
    	   
    	BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade(); 
    	BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
    	
    	collection = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);
		PrpJreinsSubFeeDto prpJreinsSubFeeDto = null;
		it = collection.iterator();
		while(it.hasNext()){
			prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeDto.getPlanFee(),2);
			prpJreinsSubFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
			prpJreinsSubFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
			prpJreinsSubFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
			prpJreinsSubFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
			prpJreinsSubFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
			prpJreinsSubFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
			prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
			prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				
			dbPrpJreinsSubFeeAction.update(dbManager,prpJreinsSubFeeDto);
     	 }
		it = reinsFeeItemVec.iterator();	   				//Update 再保账表明细
		while(it.hasNext()){
			PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJreinsSubFeeItemDto.getCurrency1(),"CNY",accMainVoucherDto.getVoucherDate()+"");
			double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeItemDto.getItemValue(),2);
			prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
			prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
			blPrpJreinsSubFeeItemAction.update(dbManager,prpJreinsSubFeeItemDto);
		} 
    	 }
      }
     }
    	}
      // Returns the caller's vector with this run's vouchers added; centers that produced no
      // voucher add nothing.
      return voucherNoVec;
	} 

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal; for example
     * O'Neil becomes O''Neil. A null input returns null, which string concatenation then writes as
     * the text null inside the quotes.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            buffer.append(c);
            if (c == '\'') {
                buffer.append('\'');
            }
        }
        return buffer.toString();
    }
}
