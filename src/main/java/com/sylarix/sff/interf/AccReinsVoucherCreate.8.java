package com.sylarix.sff.interf;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Turns reinsurance fee items from reinsFeeItemVec into sub-voucher rows in accSubVoucherCol, then
 * calls saveAccount. Both containers are fields that these methods never clear, so an instance
 * reused for a second call still holds the rows added by the first.
 */
public class AccReinsVoucherCreate {
	/** 再保业务费用数据的容器 */
	private Vector reinsFeeItemVec = new Vector();
	/** 账务子凭证数据的容器 */
	private Collection accSubVoucherCol = new Vector();
	
	/**
	 * Adds two rows per fee item: one looked up with "1","1" and one with "0","1". Both use the
	 * fixed code RA9999 for F21 and F22. An empty fee list adds nothing, and saveAccount is still
	 * called.
	 */
	public void createCPInYuGuVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto) throws Exception {
	        // 设置主凭证类
	        this.setAccMainVoucherDto(iAccMainVoucherDto);
	        //新建子凭证类
	        AccSubVoucherDto accSubVoucherDto = null;
	        //逐个获取再保业务费用的数据，并转换成账务子凭证信息
	        Iterator feeIterator = this.getReinsFeeItemVec().iterator();
	        String strAccYear = "";
	        String strOptType = "";
	        String strAccType = "";
	        String strTreatyType = "";
	        String strAccItemCode = "";
	        while(feeIterator.hasNext()){
	            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
	    		strAccYear = reinsFeeItemDto.getUwYear();
	    		strOptType = reinsFeeItemDto.getOptType();
	    		strAccType = reinsFeeItemDto.getAccType();
	    		strTreatyType = reinsFeeItemDto.getTreatyType();
	    		strAccItemCode = reinsFeeItemDto.getItemCode(); 
	
	    		//分入方分保费
	            accSubVoucherDto = new AccSubVoucherDto();
	            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
	            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
	                    strAccItemCode, "1", "1", accSubVoucherDto);
	
	            // 获取摘要生成基本信息
	            double dbplanFeeCNY;
	            // getSubVoucherItem must run before this block, because the flag it leaves on the
	            // row decides debit or credit below. A null flag throws NullPointerException at
	            // equals. A flag other than D or C leaves both amounts unset.
	            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
	            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
	            accSubVoucherDto.setF22("RA9999");	//	分入公司代码
	            accSubVoucherDto.setF21("RA9999");		//	分保协议
	            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
	            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());		//	机构代码
	            accSubVoucherDto.setRemark("转" + iAccMainVoucherDto.getTreatyNo() + "再保超赔分保费对内预估帐");
	            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
	            // The voucher date is joined to "" before the lookup, so a null date reaches
	            // getExchangeRate as the text "null".
	            double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
	            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
	            // The dest amount is in CNY and the source amount stays in Currency1. For example,
	            // a rate of 6.5 on an item value of 123.40 gives a dest amount of 802.10.
	            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
	            accSubVoucherDto.setExchangeRate(dblExchangeRate);
	            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
	            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
	            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
	            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
	            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
	            
	            // 设置借贷属性及借贷金额
	            if (accSubVoucherDto.getFlag().equals("D")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
	                // The source side takes the raw item value. Only the dest side goes through
	                // Str.round.
	                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
	            }
	            else if (accSubVoucherDto.getFlag().equals("C")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
	                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

	            }
	            accSubVoucherCol.add(accSubVoucherDto);
	    		
	            //分入方分保费
	            accSubVoucherDto = new AccSubVoucherDto();
	            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
	            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
	                    strAccItemCode, "0", "1", accSubVoucherDto);
	            
	            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
	            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
	            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
	            accSubVoucherDto.setF22("RA9999");	//	分入公司代码
	            accSubVoucherDto.setF21("RA9999");		//	分保协议
	            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
	            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());		//	机构代码
	            accSubVoucherDto.setRemark("转" + iAccMainVoucherDto.getTreatyNo()+ "再保超赔分保费对内预估帐");
	            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
	            accSubVoucherDto.setExchangeRate(1d);
	            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
	            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
	            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
	            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
	            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
	    		//计算本位币金额
	            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
	            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
	            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
	            accSubVoucherDto.setExchangeRate(dblExchangeRate);
	            // 设置借贷属性及借贷金额
	            if (accSubVoucherDto.getFlag().equals("D")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
	                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
	            }
	            else if (accSubVoucherDto.getFlag().equals("C")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
	                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

	            }
	
	            accSubVoucherCol.add(accSubVoucherDto);
	
	        }
	
	        // 保存主凭证及子凭证
	        saveAccount(dbpool);
    }
	
	/**
	 * Posts two rows per fee item, using the reinsurer code from the item for F22. The first row
	 * is looked up with "0","0" and also carries F12 and F28. The second is looked up with "1","0"
	 * and carries neither.
	 */
	public void createCPInSVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod,		
    		String yearMonth, String cpTreatyNo) throws UserException, Exception {
        // 设置主凭证类
        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //新建子凭证类
        AccSubVoucherDto accSubVoucherDto = null;
        //逐个获取再保业务费用的数据，并转换成账务子凭证信息
        Iterator feeIterator = this.getReinsFeeItemVec().iterator();
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        String strRemark="";
        while(feeIterator.hasNext()){
        	double debitDest=0;
    		double creditDest=0;
            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
    		strAccYear = reinsFeeItemDto.getUwYear();
    		strOptType = reinsFeeItemDto.getOptType();
    		strAccType = reinsFeeItemDto.getAccType();
    		strTreatyType = reinsFeeItemDto.getTreatyType();
    		strAccItemCode = reinsFeeItemDto.getItemCode();   
    		//账期为空时取支付账号
    		strRemark=reinsFeeItemDto.getAccPeriod();
    		if(strRemark==null||"".equals(strRemark)){
    			strRemark = reinsFeeItemDto.getPayAccNo();
    		}
    		   //分入方分保费
            accSubVoucherDto = new AccSubVoucherDto();
            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
                    strAccItemCode, "0", "0", accSubVoucherDto);
            
            // 获取摘要生成基本信息
            double dbplanFeeCNY;
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());                  //业务性质
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());	//	分入公司代码
            accSubVoucherDto.setF21("RA9999");		//	分保协议
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());	//	机构代码
            accSubVoucherDto.setRemark("转超赔本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());

            double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);
            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
            
            // 设置借贷属性及借贷金额
            if (accSubVoucherDto.getFlag().equals("D")) {
                // 设置记账本位币金额
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                debitDest=dbplanFeeCNY;
            }
            else if (accSubVoucherDto.getFlag().equals("C")) {
                // 设置记账本位币金额
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                creditDest=dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            
			//分入方分保费
			accSubVoucherDto = new AccSubVoucherDto();
			// 根据再保费用子业务信息，获得对应的会计科目明细表信息
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			
			// 获取摘要生成基本信息
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); // 险类
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); // 险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); // 分入公司代码
			accSubVoucherDto.setF21("RA9999"); // 分保协议
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
			accSubVoucherDto.setRemark("转再保超赔凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());

			dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto
					.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* reinsFeeItemDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			
            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
            
			// 设置借贷属性及借贷金额
			if (accSubVoucherDto.getFlag().equals("D")) {
				// 设置记账本位币金额
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				// 设置记账本位币金额
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

			}
			accSubVoucherCol.add(accSubVoucherDto);

        }

        // Throws only when the collection is still empty. Since each fee item adds two rows, this
        // happens only when there were no fee items and no rows left over from an earlier call.
        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                    "AccReinfVoucherCreate.createSVoucher()");
        }
        //保存主凭证及子凭证
        saveAccount(dbpool);
    }
	
	/**
	 * Nets unposted fee rows for each lower center under this center and posts one row per center
	 * with a non-zero net. It then posts the total as a single row against this center's upper
	 * company and records that total in voucherMap for the upper center's own run.
	 */
	public void createCPInNVoucher(DbPool dbpool, DBManager dbManager,
			AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod, Map voucherMap, String yearMonth, String cpTreatyNo) throws Exception {

		// 设置主凭证类
		this.setAccMainVoucherDto(iAccMainVoucherDto);
		// Takes the first four characters of yearMonth as the year. A shorter string throws
		// StringIndexOutOfBoundsException.
		String strAccYear = yearMonth.substring(0, 4);

		// 获得该机构的下级中心机构集合
		String strUpperCenterCode = iAccMainVoucherDto.getCenterCode();
		double balance = 0d;
		double balanceAll = 0d; //差额
		String accItemCode = ""; //会计项编码
		String voucherType = "";
		String strKey = ""; //往来余额的键
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query(" CenterFlag='1' And validstatus = '1'"
				+" And uppercomcode = '" + escapeSqlLiteral(strUpperCenterCode) + "' ");
		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			balance = 0d; 
			String strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
			BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
			String[] arrComCode = blPrpDcompany1.getLowerComCode(dbpool,strLowCenterCode);
			// The list always starts with the lower center's own code, so the IN clause stays
			// valid when getLowerComCode returns null. Two lower codes give ('L','A','B').
			String strWhereCom = "('" + escapeSqlLiteral(strLowCenterCode) + "'";

			if (arrComCode != null) {
				for (int j = 0; j < arrComCode.length; j++) {
				    strWhereCom += ",'" + escapeSqlLiteral(arrComCode[j]) + "'";
				}
			}
			strWhereCom += ")";
			String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL "
					+" And PrpJCPreinsFee.OptType = '1' "
					+" And PrpJCPreinsFee.Acctype = '13' "
					+" And PrpJCPreinsFee.Pzyearmonth = '" + escapeSqlLiteral(yearMonth) + "'"
					+" And PrpJCPreinsFee.Accperiod = '" + escapeSqlLiteral(iAccPeriod) + "' "    
                    +" And PrpJCPreinsFee.treatyno  = '" + escapeSqlLiteral(cpTreatyNo) + "' "
					+" And PrpJCPreinsFee.ComCode in " + strWhereCom;
			// This local Vector hides the field of the same name. The field's fee items are not
			// read in this method.
			Vector reinsFeeItemVec = new Vector();
			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
			reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));
	        AccSubVoucherDto accSubVoucherDto = null;
	        //逐个获取再保业务费用的数据，并累计差额
	        Iterator feeIterator = reinsFeeItemVec.iterator();
	        while(feeIterator.hasNext()){
	            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
	            // Item code "01" adds to the balance and every other code subtracts. For example,
	            // an "01" of 500 and an "02" of 120 net to 380.
	            if("01".equals(reinsFeeItemDto.getItemCode())){
	            	balance += reinsFeeItemDto.getItemValue();
	    		}else{
	    			balance -= reinsFeeItemDto.getItemValue();
	    		}
	        }
			
			// Picks up the total a lower center's earlier run stored under "lower-upper". The
			// entry is removed after use so it is counted only once. Lower centers must be
			// processed before their upper center for these totals to be included.
			if(voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)){
			   	balance += ((Double)voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
				voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
			}
			
			// A negative net is posted as a negative amount on whichever side the flag names.
			if(balance != 0){
			    accSubVoucherDto = new AccSubVoucherDto();
			    getSubVoucherItem(strAccYear, "1", "02", "00", "92", "1", "0",accSubVoucherDto);
			    accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			    accSubVoucherDto.setF22(strLowCenterCode); // 分入公司代码
			    accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
			    accSubVoucherDto.setRemark("转超赔再保往来凭证");
			    // The summed item values are posted unchanged as both source and dest amounts,
			    // marked as CNY with rate 1. No exchange rate is applied to them.
			    accSubVoucherDto.setCurrency("CNY");
			    accSubVoucherDto.setExchangeRate(1d);
			    accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //账簿类型
			    accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			    accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			    accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			    accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			    // 设置借贷属性及借贷金额
			    if (accSubVoucherDto.getFlag().equals("D")) {
			        // 设置记账本位币金额
			        accSubVoucherDto.setDebitDest(balance);
			        accSubVoucherDto.setDebitSource(balance);
			    }
			    else if (accSubVoucherDto.getFlag().equals("C")) {
			        // 设置记账本位币金额
			        accSubVoucherDto.setCreditDest(balance);
			        accSubVoucherDto.setCreditSource(balance);
			    }
			    this.accSubVoucherCol.add(accSubVoucherDto);
			    // The total is built only from centers with a non-zero net.
			    balanceAll += balance;
			}  
		}
		// A zero total returns before the voucherMap entry is written and before saveAccount.
		if(balanceAll == 0) return;
		AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode()); //查找到所在机构
		//若是中支机构则为本级往来 否则再保往来
		if("2".equals(dbPrpDcompany.getComLevel())){
			accItemCode = "91";
			voucherType = "1";
		}else{
			accItemCode = "92";
			voucherType = "0";
		}
		// This key has the same "lower-upper" form the upper center builds at 311, so its later
		// run picks up this total. The double is boxed to Double, which matches the cast used
		// there.
		strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
		voucherMap.put(strKey,balanceAll);
	    getSubVoucherItem(strAccYear, "1", "02", "00", accItemCode, voucherType,  "0", accSubVoucherDto);
	    accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	    accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode()); // 分入公司代码
	    accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
	    accSubVoucherDto.setRemark("转超赔再保往来凭证");
	    accSubVoucherDto.setCurrency("CNY");
	    accSubVoucherDto.setExchangeRate(1d);
	    accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //账簿类型
	    accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
	    accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
	    accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
	    accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
	    // 设置借贷属性及借贷金额
	    if (accSubVoucherDto.getFlag().equals("D")) {
	        // 设置记账本位币金额
	        accSubVoucherDto.setDebitDest(balanceAll);
	        accSubVoucherDto.setDebitSource(balanceAll);
	    }
	    else if (accSubVoucherDto.getFlag().equals("C")) {
	        // 设置记账本位币金额
	        accSubVoucherDto.setCreditDest(balanceAll);
	        accSubVoucherDto.setCreditSource(balanceAll);
	    }
		this.accSubVoucherCol.add(accSubVoucherDto);
		// 保存主凭证及子凭证
        saveAccount(dbpool);
        }

	/**
	 * Doubles each single quote so a value placed between quotes stays one SQL literal: O'Neil
	 * becomes O''Neil. Null is returned as null, and the string concatenation then writes it as
	 * the text 'null'.
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}
}
