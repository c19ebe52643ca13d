package com.sylarix.sff.interf;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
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
 * Builds accounting vouchers for reinsurance fees, with their
 * sub-voucher lines and the final save step.
 */
public class AccReinsVoucherCreate {

	private Vector reinsFeeItemVec = new Vector(); //存储回来的数据
	 
	/**
	 * Lines from every create call are appended here before saveAccount runs.
	 */
	private Collection accSubVoucherCol = new Vector(); //存储会计分录


	/**
	 * 方法名：CreateCpASubVoucher
	 * 描述：生成 超赔保费/赔款 会计分录
	 */
	public void createCpASubVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto, PrpJreinsFeeItemDto reinsFeeItemDto)
			throws Exception {
		setAccMainVoucherDto(iAccMainVoucherDto);
		double balance = 0;
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		
		String strAccYear = "", strOptType = "", strAccType = "", strTreatyType = "", strAccItemCode = "", strRemark = "";
		AccSubVoucherDto accSubVoucherDto = null;
		double debitDest = 0, creditDest = 0;
		
		//得到基本信息
		strAccYear = reinsFeeItemDto.getUwYear();
		strOptType = reinsFeeItemDto.getOptType();
		strAccType = reinsFeeItemDto.getAccType();
		strTreatyType = reinsFeeItemDto.getTreatyType();
		strAccItemCode = reinsFeeItemDto.getItemCode();
		strRemark = reinsFeeItemDto.getAccPeriod();
		// Period "P" and "C" are turned into readable remark text; any other value is used in the
		// remark as it stands.
		if ("P".equals(strRemark))
			strRemark = "超赔保费";
		else if ("C".equals(strRemark))
			strRemark = "超赔赔款";
		
		//对应科目编码生成分录项
		accSubVoucherDto = new AccSubVoucherDto();
		this.getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode, "0", "0", accSubVoucherDto);
		//填写数据
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());	//险类代码
		accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());		//险种代码
		accSubVoucherDto.setF22("RA9999");		//缺省为"RA9999","客户代码"
		accSubVoucherDto.setF21("RA9999");		//缺省为"RA9999","业务来源四代码"
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
		accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());	//公司代码
		accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");	//摘要“转[超赔保费]的对内正式帐本级凭证”
		accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());		//币别
		double dblExchangeRate = PubTools.getExchangeRate((DbPool) dbpool,
				reinsFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");//本币或同/企一币别折算率
		// The item value is converted to CNY and rounded to two decimals, e.g. a rate of 6.8 and a
		// value of 100.12 give 680.816, stored as 680.82.
		double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);		//本币或同/企一币别折算率
							
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月
		
		//依据正负数标志加上金额
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dbplanFeeCNY);
			accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			debitDest = dbplanFeeCNY;
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dbplanFeeCNY);
			accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			creditDest = dbplanFeeCNY;
		}
		accSubVoucherCol.add(accSubVoucherDto);

		//按业务类型累计往来金额
		if ("1".equals(strOptType)) {
			balance += creditDest - debitDest;
		} else {
			balance += debitDest - creditDest;
		}
			
		//对应往来科目生成分录项
		accSubVoucherDto = new AccSubVoucherDto();
		
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");	//摘要"转[超赔保费]的对内正式帐本级凭证"
		accSubVoucherDto.setCurrency("CNY");						//币别
		accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率
		
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月
		
		// Level "1" is the head office and is rejected; level "2" posts to item 91, every other
		// level to item 92.
		if (!"1".equals(prpDcompanyDto.getComLevel())) {	//机构不能为总公司
			accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
			
			strAccItemCode = "92";	//其他往来
			if ("2".equals(prpDcompanyDto.getComLevel())) {	//同级成员往来
				strAccItemCode = "91";
			}
			
			this.getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0", accSubVoucherDto);
			//依据正负数标志加上金额
			if (accSubVoucherDto.getFlag().equals("D")) {
				// The balance is already in CNY, so the CNY and source amounts are the same and
				// the rate is 1.0.
				accSubVoucherDto.setDebitDest(balance);
				accSubVoucherDto.setDebitSource(balance);
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(balance);
				accSubVoucherDto.setCreditSource(balance);
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		else {
			//机构为总公司
			throw new UserException( -1, -2024, "级别：" + prpDcompanyDto.getComLevel() + "--再保超赔对内正式帐生成本级凭证");
		}

		//执行最终数据存储
		saveAccount(dbpool);
	}


	  /**
	   * 方法名：createNVoucher
	   * 描述：生成 集团层再保，分入 对内正式帐分录
	   */
	  public void createNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
					  					String iAccPeriod, Map voucherMap) throws Exception {
		  setAccMainVoucherDto(iAccMainVoucherDto);
		  // The account year is the first four characters of iAccPeriod, so iAccPeriod must be at
		  // least four characters long or substring throws.
		  String strAccYear = iAccPeriod.substring(0, 4);

		  String strUpperCenterCode = iAccMainVoucherDto.getCenterCode(), strLowCenterCode = "";
		  double balance = 0;
		  double balanceAll = 0;
		  String accItemCode = "", voucherType = "", strKey = "";
		  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

		  //查询UpperComCode对应的CenterFlag='1'的机构
		  blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And uppercomcode = '" + escapeSql(strUpperCenterCode) + "' ");
		  // Each valid child center directly under this center gets its own balance, reset at the
		  // start of every pass.
		  for (int i = 0; i < blPrpDcompany.getSize(); i++) {
				 balance = 0;
				 strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
		
				 BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
				 String arrComCode[] = blPrpDcompany1.getLowerComCode(dbpool, strLowCenterCode);
				 // The IN list holds the child center itself followed by each of its lower
				 // companies, e.g. ('A','B','C'); with no lower companies it holds only the child
				 // center.
				 String strWhereCom = "('" + escapeSql(strLowCenterCode) +"'";
				 if (arrComCode != null) {
				  for (int j = 0; j < arrComCode.length; j++) {
				   strWhereCom = strWhereCom + ",'" + escapeSql(arrComCode[j]) + "'";
				  }
				 }
				 strWhereCom += ")";
		
				 String strWhere = " PrpJreinsSubFee.OptType = '0' "
				  				+ " And PrpJreinsSubFee.Acctype = '02' "
				  				+ " And prpjreinsSubfee.Accperiod = '" +escapeSql(iAccPeriod)+ "' "
				  				+ " And PrpJreinsSubFee.ComCode in " +strWhereCom+ "";

				//取得保费数据
				Vector reinsFeeItemVec = new Vector();
				BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
				reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
				// 得到数据 处理成Dto集合
				PrpJreinsSubFeeItemDto reinsFeeItemDto = null;
		
				//生成对内正式帐
				AccSubVoucherDto accSubVoucherDto = null;
				Iterator feeIterator = reinsFeeItemVec.iterator();
				while (feeIterator.hasNext()) {
					 reinsFeeItemDto = (PrpJreinsSubFeeItemDto) feeIterator.next();
					 // Item code "01" adds and every other code subtracts, e.g. an "01" row of 500
					 // and an "02" row of 120 give a balance of 380.
					 if ("01".equals(reinsFeeItemDto.getItemCode()))
						  balance += reinsFeeItemDto.getItemValue();
					 else
						  balance -= reinsFeeItemDto.getItemValue();
				}

				//加上从map中取得的已生成的付款额
				if (voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)) {
					 // The key is child center, a dash, then this center, which is the key shape
					 // line 256 writes for the lower level, so lower centers must be processed
					 // before their upper center for their totals to carry up; removing it means
					 // each carried total is added only once.
					 balance += ((Double) voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
					 voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
				}

				// A child whose balance is exactly zero gets no line and adds nothing to
				// balanceAll.
				if (balance != 0) {
					accSubVoucherDto = new AccSubVoucherDto();
					this.getSubVoucherItem(strAccYear, "0", "02", "00", "92", "1", "0", accSubVoucherDto);
					accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
					accSubVoucherDto.setF22(strLowCenterCode);	//客户
					accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
					accSubVoucherDto.setRemark("转" + iAccPeriod + "再保往来凭证");	//摘要
					accSubVoucherDto.setCurrency("CNY");						//币别
					accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率
					accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());		// 账本类型
					accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());		// 账本代码
					accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());			// 中心机构
					accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());			// 支公司代码
					accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());	// 会计年月
			
					// 依据正负数标志加上金额
					if (accSubVoucherDto.getFlag().equals("D")) {
						accSubVoucherDto.setDebitDest(balance);
						accSubVoucherDto.setDebitSource(balance);
					} else if (accSubVoucherDto.getFlag().equals("C")) {
						accSubVoucherDto.setCreditDest(balance);
						accSubVoucherDto.setCreditSource(balance);
					}
					accSubVoucherCol.add(accSubVoucherDto);
					balanceAll += balance;
				}
		  }
		  
		  // When the child balances sum to exactly zero, no summary line is built, nothing is put
		  // in the map and saveAccount is not reached.
		  if(balanceAll == 0)
			  return;
		  
		  //生成本级汇总数据:分保_暂估往来科目
		  AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
		  DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		  dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode());
		  // Level "2" posts to item 91 with voucher type "1"; every other level posts to item 92
		  // with voucher type "0".
		  if("2".equals(dbPrpDcompany.getComLevel())){	//同级往来
			  accItemCode = "91";
			  voucherType = "1";
		  }else{
			  accItemCode = "92";
			  voucherType = "0";
		  }
		  
		  //将本级汇总金额存入map,供上级机构使用
		  strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
		  // This stores the summed child balances under this center and its upper company, for the
		  // upper center's later call to pick up at line 207; it is autoboxed to a Double, which
		  // the cast at line 207 expects.
		  voucherMap.put(strKey, balanceAll);

		  this.getSubVoucherItem(strAccYear, "0", "02", "00", accItemCode, voucherType, "0", accSubVoucherDto);	
		  //填写数据
		  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		  accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode());	//客户
		  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
		  accSubVoucherDto.setRemark("转" + iAccPeriod + "再保往来凭证");	//摘要
		  accSubVoucherDto.setCurrency("CNY");						//币别
		  accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率

		  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月

		  // 依据正负数标志加上金额
		  if (accSubVoucherDto.getFlag().equals("D")) {
			  accSubVoucherDto.setDebitDest(balanceAll);
			  accSubVoucherDto.setDebitSource(balanceAll);
		  } else if (accSubVoucherDto.getFlag().equals("C")) {
			  accSubVoucherDto.setCreditDest(balanceAll);
			  accSubVoucherDto.setCreditSource(balanceAll);
		  }
		  accSubVoucherCol.add(accSubVoucherDto);

		  //执行最终数据存储
		  saveAccount(dbpool);
	}



  /**
   * 描述：生成 超赔结转保费/赔款 分录
   */
  public void createCPNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
		  	  String iAccPeriod, Map voucherMap, String yearMonth, String cpTreatyNo, String accFlag) throws Exception {
	  setAccMainVoucherDto(iAccMainVoucherDto);
	  // The account year here is a fixed literal and is not taken from iAccPeriod.
	  String strAccYear = "2009";

	  String strUpperCenterCode = iAccMainVoucherDto.getCenterCode(), strLowCenterCode = "";
	  double balance = 0;
	  double balanceAll = 0;
	  String accItemCode = "", voucherType = "", strKey = "";
	  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

	  //查询UpperComCode对应的CenterFlag='1'的机构
	  blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And uppercomcode = '" + escapeSql(strUpperCenterCode) + "' ");
	  for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			 balance = 0;
			 strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
	
			 BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
			 String arrComCode[] = blPrpDcompany1.getLowerComCode(dbpool, strLowCenterCode);
			 String strWhereCom = "('" + escapeSql(strLowCenterCode) +"'";
			 if (arrComCode != null) {
			  for (int j = 0; j < arrComCode.length; j++) {
			   strWhereCom = strWhereCom + ",'" + escapeSql(arrComCode[j]) + "'";
			  }
			 }
			 strWhereCom += ")";
	
			 // Only rows with no voucher number yet are taken, and accFlag is matched against the
			 // tenth character of the fzacc flag.
			 String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL " 		//判断为结转,加入本条件
			 				+ " And PrpJCPreinsFee.OptType = '0' "
				  			+ " And PrpJCPreinsFee.Acctype = '13' "
				  			+ " And PrpJCPreinsFee.Pzyearmonth = '" +escapeSql(yearMonth)+ "'"
				  			+ " And PrpJCPreinsFee.Accperiod = '" +escapeSql(iAccPeriod)+ "' "
				  			+ " And PrpJCPreinsFee.treatyno  = '" +escapeSql(cpTreatyNo)+ "' "
				  			+ " And PrpJCPreinsFee.accno in"
				  			+ "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
				  			+ " And c.acctype='13' and substr(flag,10,1)='" +escapeSql(accFlag)+ "')   "
				  			+ " And PrpJCPreinsFee.ComCode in " +strWhereCom+ "";

			//取得保费数据
			Vector reinsFeeItemVec = new Vector();
			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
			reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));
			// 得到数据 处理成Dto集合
			PrpJreinsFeeItemDto reinsFeeItemDto = null;
	
			//生成对内正式帐
			AccSubVoucherDto accSubVoucherDto = null;
			Iterator feeIterator = reinsFeeItemVec.iterator();
			while (feeIterator.hasNext()) {
		  		 reinsFeeItemDto = (PrpJreinsFeeItemDto) feeIterator.next();
		  		 // Item code "01" adds and every other code subtracts, e.g. 500 under "01" and 120
		  		 // under "02" give 380.
		  		 if ("01".equals(reinsFeeItemDto.getItemCode()))
					  balance += reinsFeeItemDto.getItemValue();
		  		 else
					  balance -= reinsFeeItemDto.getItemValue();
			}


			//加上从map中取得的已生成的付款额
			if (voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)) {
				 // The key is child center, a dash, then this center, matching line 399, so lower
				 // centers must run first; removing it means a carried total is added only once.
				 balance += ((Double) voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
				 voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
			}

			if (balance != 0) {
				accSubVoucherDto = new AccSubVoucherDto();
				this.getSubVoucherItem(strAccYear, "0", "02", "00", "92", "1", "0", accSubVoucherDto);
				accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
				accSubVoucherDto.setF22(strLowCenterCode);	//客户
				accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
				accSubVoucherDto.setRemark("转超赔再保往来凭证");		//摘要
				accSubVoucherDto.setCurrency("CNY");			//币别
				accSubVoucherDto.setExchangeRate(1.0);			//本币或同/企一币别折算率
				accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());		// 账本类型
				accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());		// 账本代码
				accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());			// 中心机构
				accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());			// 支公司代码
				accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());	// 会计年月
		
				// 依据正负数标志加上金额
				if (accSubVoucherDto.getFlag().equals("D")) {
					accSubVoucherDto.setDebitDest(balance);
					accSubVoucherDto.setDebitSource(balance);
				} else if (accSubVoucherDto.getFlag().equals("C")) {
					accSubVoucherDto.setCreditDest(balance);
					accSubVoucherDto.setCreditSource(balance);
				}
				accSubVoucherCol.add(accSubVoucherDto);
				balanceAll += balance;
			}
	  }
	  
	  if(balanceAll == 0)
	    return;
	  
	  //生成本级汇总数据:分出_暂估往来科目
	  AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
	  DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
	  dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode());
	  // Level "2" posts to item 91 with voucher type "1"; every other level posts to item 92 with
	  // voucher type "0".
	  if("2".equals(dbPrpDcompany.getComLevel())){
	    accItemCode = "91";
	    voucherType = "1";
	  }else{
	    accItemCode = "92";
	    voucherType = "0";
	  }

	  //将本级汇总金额存入map,供上级机构使用
	  strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
	  // This stores the summed child balances under this center and its upper company, for the
	  // upper center's later call to pick up at line 351.
	  voucherMap.put(strKey, balanceAll);

	  this.getSubVoucherItem(strAccYear, "0", "02", "00", accItemCode, voucherType, "0", accSubVoucherDto);	
	  //填写数据
	  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
	  accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode());	//客户
	  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
	  accSubVoucherDto.setRemark("转超赔再保往来凭证");		//摘要
	  accSubVoucherDto.setCurrency("CNY");			//币别
	  accSubVoucherDto.setExchangeRate(1.0);		//本币或同/企一币别折算率

	  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
	  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
	  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
	  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
	  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月

	  // 依据正负数标志加上金额
	  if (accSubVoucherDto.getFlag().equals("D")) {
		  accSubVoucherDto.setDebitDest(balanceAll);
		  accSubVoucherDto.setDebitSource(balanceAll);
	  } else if (accSubVoucherDto.getFlag().equals("C")) {
		  accSubVoucherDto.setCreditDest(balanceAll);
		  accSubVoucherDto.setCreditSource(balanceAll);
	  }
	  accSubVoucherCol.add(accSubVoucherDto);

	  //执行最终数据存储
	  saveAccount(dbpool);
  }

  /**
   * 将字符串中的单引号转义，用于SQL字符串常量
   */
  private static String escapeSql(String value) {
	  // Single quotes are doubled, e.g. A'B becomes A''B; null is returned as null, and string
	  // concatenation then writes the text null into the SQL.
	  return value == null ? null : value.replace("'", "''");
  }
}
