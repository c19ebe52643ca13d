package com.sylarix.sff.interf;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class AccReinsVoucherCreate {
	
    private Vector reinsFeeItemVec=new Vector();
    /**
     * Entries build up across all three stages and are not cleared by this method, so a second
     * call on the same instance also carries the earlier entries.
     */
    private Collection accSubVoucherCol=new Vector();
    
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
     * becomes O''Neil; a null input returns null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * 超赔再保凭证处理
     * @throws UserException
     * @throws Exception
     */
    public void createCPSVoucherPre(DbPool iDbPool,
    		                        DBManager iDbManager,
    	AccMainVoucherDto iAccMainVoucherDto,String iAccPeriod,String iYearMonth,String iTreatyNo,String iFlag) throws UserException, Exception{
    	this.setAccMainVoucherDto(iAccMainVoucherDto);
		double dblRealFeeSum02 = 0;
		String strAccYear = "2009";
		String strLowCenterCode = "";
		//取二级中心列表
		BLPrpDcompany objCompany = new BLPrpDcompany();
		objCompany.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
		AppConfig.get("sysconst.ROOTCOMCODE");
		for (int i = 0; i < objCompany.getSize(); i++) {
			// Reset for each centre so the sums don't carry over from one centre to the next.
			dblRealFeeSum02 = 0;
			strLowCenterCode = objCompany.getArr(i).getComCode();
			
			//按二级中心汇总超赔再保金额
			new BLPrpDcompany();
			{
				// Limits the sum to unvouchered items whose company lies in this centre's subtree
				// (Connect By from the centre down via uppercomcode) and whose account flag has
				// iFlag as its 10th character.
				String strWhere02 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Acctype = '13'  And PrpJCPreinsFee.Pzyearmonth = '"
									+ quoteLiteral(iYearMonth)
									+ "'"
									+ " And PrpJCPreinsFee.Accperiod = '"
									+ quoteLiteral(iAccPeriod)
									+ "' "
									+ " And PrpJCPreinsFee.treatyno  = '"
									+ quoteLiteral(iTreatyNo)
									+ "' "
									+ " And PrpJCPreinsFee.accno in"
									+"   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
									+" And c.acctype='13' and substr(flag,10,1)='"
									+ quoteLiteral(iFlag)
									+ "')   "
									+" And PrpJCPreinsFee.ComCode in (select comcode from prpdcompany where validstatus = '1' Start With comcode = '"
									+ quoteLiteral(strLowCenterCode)
									+ "' Connect By Prior comcode = uppercomcode )";
				Vector reinsFeeItemVec02 = new Vector();
				BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
				reinsFeeItemVec02=new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(iDbManager,strWhere02));
				Iterator rii02=reinsFeeItemVec02.iterator();

				while(rii02.hasNext()){
					PrpJreinsFeeItemDto reinsFeeItemDto02=(PrpJreinsFeeItemDto)rii02.next();
							// Item code "01" adds and every other code subtracts, giving a net
							// figure, e.g. 01 of 500 and another item of 120 give 380.
							if ("01".equals(reinsFeeItemDto02.getItemCode())) {
								dblRealFeeSum02 = dblRealFeeSum02
										+ reinsFeeItemDto02.getItemValue();
							} else {
								dblRealFeeSum02 = dblRealFeeSum02
										- reinsFeeItemDto02.getItemValue();
							}
				}
				
				// A net of exactly zero posts nothing for this centre; a negative net is posted as
				// is, with no change of side.
				if(dblRealFeeSum02!=0){
					
					AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
					getSubVoucherItem(strAccYear, "0", "10", "00",
							"91", "1", "0", accSubVoucherDto);
					// Fixed account coordinates. The amount is posted in CNY at rate 1, so the
					// source and destination amounts are equal.
					accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
					accSubVoucherDto.setF22(strLowCenterCode);
					accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
					accSubVoucherDto.setRemark("转超赔再保凭证");
					accSubVoucherDto.setCurrency("CNY");
					//超赔统一人民币币种
					accSubVoucherDto.setExchangeRate(1); // 汇率
					accSubVoucherDto.setAccBookType(iAccMainVoucherDto
							.getAccBookType());
					accSubVoucherDto.setAccBookCode(iAccMainVoucherDto
							.getAccBookCode());
					accSubVoucherDto.setCenterCode(iAccMainVoucherDto
							.getCenterCode());
					accSubVoucherDto.setBranchCode(iAccMainVoucherDto
							.getBranchCode());
					accSubVoucherDto.setYearMonth(iAccMainVoucherDto
							.getYearMonth());

					// 借方金额
					if (accSubVoucherDto.getFlag().equals("D")) {
						accSubVoucherDto.setDebitDest(dblRealFeeSum02);
						accSubVoucherDto.setDebitSource(dblRealFeeSum02);
					}
					// 贷方金额
					else if (accSubVoucherDto.getFlag().equals("C")) {
						accSubVoucherDto.setCreditDest(dblRealFeeSum02);
						accSubVoucherDto.setCreditSource(dblRealFeeSum02);
					}
					accSubVoucherCol.add(accSubVoucherDto);

				}
			}
		}
		
				String strWhere12 = "";
				AccSubVoucherDto accSubVoucherDto12 = null;
				AccSubVoucherDto accSubVoucherDto13= null;
				{
					// Unlike the per-centre query, this one has no centre or account-flag filter,
					// so it takes every unvouchered item of the treaty for the period.
					strWhere12 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Pzyearmonth = '"
								+ quoteLiteral(iYearMonth)
								+ "'"
								+ " And PrpJCPreinsFee.Acctype = '13' "
								+ " And PrpJCPreinsFee.treatyno  = '"
								+ quoteLiteral(iTreatyNo)
								+ "' "
								+" And PrpJCPreinsFee.Accperiod = '"
								+ quoteLiteral(iAccPeriod)
								+ "' ";
				
					Vector reinsFeeItemVec12 = new Vector();
					BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
					reinsFeeItemVec12=new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(iDbManager,strWhere12));
					
					// Fails when the treaty has no unvouchered fee items for the period, even if
					// the per-centre loop above already built entries; nothing is saved in that
					// case.
					if(reinsFeeItemVec12.size()==0){
						throw new UserException(-98,-9999,this.getClass().getName()+".createSVoucher()","没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
					}
					Iterator rii12=reinsFeeItemVec12.iterator();

					while(rii12.hasNext()){
						PrpJreinsFeeItemDto reinsFeeItemDto12=(PrpJreinsFeeItemDto)rii12.next();
						String strOptType=reinsFeeItemDto12.getOptType();
						String strAccType=reinsFeeItemDto12.getAccType();
						String strTreatyType=reinsFeeItemDto12.getTreatyType();
						String strAccItemCode=reinsFeeItemDto12.getItemCode();
						accSubVoucherDto12 = new AccSubVoucherDto();
						accSubVoucherDto13 = new AccSubVoucherDto();
						getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
								strAccItemCode, "1", "0", accSubVoucherDto12);
						accSubVoucherDto12.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
						accSubVoucherDto12.setF01(reinsFeeItemDto12.getClassCode());
						accSubVoucherDto12.setF05(reinsFeeItemDto12.getRiskCode()); // 险种代码
						accSubVoucherDto12.setF22(reinsFeeItemDto12.getReinsCode()); // 分出公司代码
						// A null or empty ceding-in code falls back to RA9999.
						if(reinsFeeItemDto12.getFReinsCode()==null||"".equals(reinsFeeItemDto12.getFReinsCode())){
							accSubVoucherDto12.setF21("RA9999");						
						}else{
							accSubVoucherDto12.setF21(reinsFeeItemDto12.getFReinsCode()); // 分入公司代码
						}
						accSubVoucherDto12.setF26(iAccMainVoucherDto.getBranchCode());
						accSubVoucherDto12.setRemark("转再保超赔凭证");
						accSubVoucherDto12.setCurrency(reinsFeeItemDto12.getCurrency1());
						String strYearMonth = iAccMainVoucherDto.getVoucherDate()+"";
						// The rate is looked up from the voucher date in string form, not from the
						// fee item's own period.
						double dblExchangeRate = PubTools.getExchangeRate(iDbPool, reinsFeeItemDto12.getCurrency1(),"CNY", strYearMonth);
						// The CNY amount is rounded to 2 places while the source amount stays
						// unrounded, e.g. rate 6.8 on 123.45 gives 839.46.
						double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto12.getItemValue(),2);
						accSubVoucherDto12.setExchangeRate(dblExchangeRate); // 汇率
						accSubVoucherDto12.setAccBookType(iAccMainVoucherDto.getAccBookType());
						accSubVoucherDto12.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
						accSubVoucherDto12.setCenterCode(iAccMainVoucherDto.getCenterCode());
						accSubVoucherDto12.setBranchCode(iAccMainVoucherDto.getBranchCode());
						accSubVoucherDto12.setYearMonth(iAccMainVoucherDto.getYearMonth());
						// 借方金额
						if (accSubVoucherDto12.getFlag().equals("D")) {
							accSubVoucherDto12.setDebitDest(dbplanFeeCNY);
							accSubVoucherDto12.setDebitSource(reinsFeeItemDto12.getItemValue());
						}
						// 贷方金额
						else if (accSubVoucherDto12.getFlag().equals("C")) {
							accSubVoucherDto12.setCreditDest(dbplanFeeCNY);
							accSubVoucherDto12.setCreditSource(reinsFeeItemDto12.getItemValue());
						}
						accSubVoucherCol.add(accSubVoucherDto12);	
						// For this treaty number only the entry itself is posted; no offsetting
						// reverse entry is made, and the settled-payment reversal below is skipped
						// too.
						if("ON201301".equals(iTreatyNo)){
							continue;
						}
						//反向生成凭证，借贷方对调
						{
							String strF01 = accSubVoucherDto12.getF01();
							String strF05 = accSubVoucherDto12.getF05();
							String strF22 = accSubVoucherDto12.getF22();
							// Only the offset entry replaces an empty F22 with RA9999; the
							// original entry keeps it empty.
							if("".equals(accSubVoucherDto12.getF22())){
								strF22 = "RA9999";
							}
							String strF21 = accSubVoucherDto12.getF21();
							accSubVoucherDto13.setF01(strF01);
							accSubVoucherDto13.setF05(strF05);
							accSubVoucherDto13.setF22(strF22);
							accSubVoucherDto13.setF21(strF21);
							accSubVoucherDto13.setF26(accSubVoucherDto12.getF26());
							accSubVoucherDto13.setRemark("抵消超赔结算生成的凭证！");
							accSubVoucherDto13.setItemCode(accSubVoucherDto12.getItemCode());
							accSubVoucherDto13.setDirectionIdx(accSubVoucherDto12.getDirectionIdx());
							accSubVoucherDto13.setDirectionOther(accSubVoucherDto12.getDirectionOther());
							accSubVoucherDto13.setCurrency(accSubVoucherDto12.getCurrency());
							accSubVoucherDto13.setExchangeRate(accSubVoucherDto12.getExchangeRate());
							accSubVoucherDto13.setAccBookType(accSubVoucherDto12.getAccBookType());
							accSubVoucherDto13.setAccBookCode(accSubVoucherDto12.getAccBookCode());
							accSubVoucherDto13.setCenterCode(accSubVoucherDto12.getCenterCode());
							accSubVoucherDto13.setBranchCode(accSubVoucherDto12.getBranchCode());
							accSubVoucherDto13.setYearMonth(accSubVoucherDto12.getYearMonth());
							// Debit and credit amounts are swapped from accSubVoucherDto12 so the
							// pair nets to zero on the same accounts and analysis fields.
							accSubVoucherDto13.setDebitSource(accSubVoucherDto12.getCreditSource());
							accSubVoucherDto13.setDebitDest(accSubVoucherDto12.getCreditDest());
							accSubVoucherDto13.setCreditSource(accSubVoucherDto12.getDebitSource());
							accSubVoucherDto13.setCreditDest(accSubVoucherDto12.getDebitDest());
							accSubVoucherCol.add(accSubVoucherDto13);
						}
					}

				}				

			//冲销已结算的超赔款
				if(!"ON201301".equals(iTreatyNo)){
					String strWhere13 = " Treatyno = '"
										+ quoteLiteral(iTreatyNo)
										+ "'"
										+ "  And Acctype = '13' and payrefno is not null"
										+" and accno in (select accno from fzacc where  Treatyno = '"
										+ quoteLiteral(iTreatyNo)
										+ "'"
										+ "  And Acctype = '13' and substr(flag,1,1) = '1' and substr(flag,10,1) = '3' ) "
										;
					BLPrpJreinsPaymentFacade reinsPaymentFacade = new BLPrpJreinsPaymentFacade();
					Vector reinsPaymentVec = new Vector(reinsPaymentFacade.findByConditions(strWhere13));
					String strAccNo = "";
					String strPayAccNo = "";
					String strWherePart = "";
					Vector reinsFeeItemVec = new Vector();
					AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

					AccSubVoucherDto accSubVoucherDtonew = null;
					double dblSource = 0.0;
					for (int i = 0; i < reinsPaymentVec.size(); i++) {

						if (strAccNo.equals(((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getAccNo())
								&& strPayAccNo
										.equals(((PrpJreinsPaymentDto) reinsPaymentVec
												.get(i)).getAccNo())) {
							continue;
						}
						strAccNo = ((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getAccNo();
						strPayAccNo = ((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getPayAccNo();
						strWherePart = " AccNo='"
								+ quoteLiteral(strAccNo)
								+ "'  And riskcode = '"	+ quoteLiteral(((PrpJreinsPaymentDto) reinsPaymentVec.get(i)).getRiskCode())+ "' ";
						BLPrpJreinsFeeItemFacade reinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();
						reinsFeeItemVec = new Vector(reinsFeeItemFacade.
								findByConditixonsUseJreinsSubFee(strWherePart));
						for (int t = 0; t < reinsFeeItemVec.size(); t++) {

							PrpJreinsFeeItemDto feeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
									.get(t);
							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema
									.setCurrency(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getCurrency1()); //币种
							accSubVoucherSchema
									.setF01(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getClassCode());
							accSubVoucherSchema
									.setF05(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getRiskCode());
							accSubVoucherSchema
									.setF22(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getReinsCode());
							accSubVoucherSchema.setF21(feeItemDto.getFReinsCode());
							accSubVoucherSchema
									.setF28(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getSettleUnit());

							dblSource = Double.parseDouble(Str.chgStrZero(feeItemDto.getItemValue() + ""));
							// Zero amounts are skipped before the exchange-rate lookup, so they
							// never produce an entry.
							if (dblSource==0) { //金额为0不生成凭证
								continue;
							}
							double dblExchangeRate = PubTools.getExchangeRate(iDbPool,((PrpJreinsPaymentDto) reinsPaymentVec.get(i)).getCurrency1(),"CNY", iAccMainVoucherDto.getVoucherDate()+"");
							accSubVoucherSchema.setExchangeRate(dblExchangeRate+""); // 汇率
							// The returned schema supplies the debit/credit flag and the account
							// fields used below.
							accSubVoucherSchema = getRealCPSubVoucher(iDbPool,((PrpJreinsPaymentDto) reinsPaymentVec.get(i)),feeItemDto,accSubVoucherSchema);
							//验证帐的借贷方向 				
							if ("D".equals(accSubVoucherSchema.getFlag())) { //借方 
								accSubVoucherSchema.setDebitSource(Str.round(dblSource,2) + ""); //原币
								double dblDebitDest = Double
										.parseDouble(accSubVoucherSchema.getDebitSource())	* Double.parseDouble(accSubVoucherSchema.getExchangeRate());
								// Rounds to 8 places first so tiny floating-point noise in the
								// product is cleared before the final 2-place rounding.
								dblDebitDest = Str.round(Str.round(dblDebitDest,8),2);
								accSubVoucherSchema.setDebitDest(dblDebitDest + ""); //折人民币金额
							} 
							else if ("C".equals(accSubVoucherSchema.getFlag())) { //贷方
								accSubVoucherSchema.setCreditSource(Str.round(dblSource,2) + ""); //原币
								double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource()) * Double.parseDouble(accSubVoucherSchema.getExchangeRate());
								dblCreditDest = Str.round(Str.round(dblCreditDest,8),2);
								accSubVoucherSchema.setCreditDest(dblCreditDest + "");
							} 
							else {
								// Any flag other than D or C aborts the whole run before anything
								// is saved.
								throw new UserException(-98, -1167,this.getClass().getName(), "不确定借贷方向");
							}
							//借贷方对调生成抵消凭证
							accSubVoucherDtonew = new AccSubVoucherDto();
							accSubVoucherDtonew.setVoucherNo("");
							accSubVoucherDtonew.setAccBookType(iAccMainVoucherDto.getAccBookType());
							accSubVoucherDtonew.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
							accSubVoucherDtonew.setCenterCode(iAccMainVoucherDto.getCenterCode());
							accSubVoucherDtonew.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
							accSubVoucherDtonew.setYearMonth(iAccMainVoucherDto.getYearMonth());
							accSubVoucherDtonew.setItemCode(accSubVoucherSchema.getItemCode());
							accSubVoucherDtonew.setCurrency(accSubVoucherSchema.getCurrency());
							String strF05 = accSubVoucherSchema.getF05();
							// replace removes every occurrence of the text, not only a leading
							// one.
							accSubVoucherDtonew.setF05(strF05.replace("XZ", ""));
							accSubVoucherDtonew.setF01(accSubVoucherSchema.getF01());
							String strF22 = accSubVoucherSchema.getF22();
							strF22 = strF22.replace("FB", "");
							strF22 = strF22.replace("WL", "");
							accSubVoucherDtonew.setF22(strF22);
							String strF21 = accSubVoucherSchema.getF21();
							strF21 = strF21.replace("FR", "");
							// After the prefix is removed, an empty code falls back to RA9999.
							if ("".equals(strF21)) {
								strF21 = "RA9999";
							}
							accSubVoucherDtonew.setF21(strF21);
							accSubVoucherDtonew.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
							String directionOther = accSubVoucherSchema.getDirectionOther();
							accSubVoucherDtonew.setDirectionOther(directionOther.replace("WL", ""));
							accSubVoucherDtonew.setRemark("抵消再保超赔结算：其他应收款—预付超赔款");
							accSubVoucherDtonew.setExchangeRate(Double.parseDouble(accSubVoucherSchema.getExchangeRate()));
							accSubVoucherDtonew.setF26(accSubVoucherSchema.getF26());
							accSubVoucherDtonew.setCheckNo(accSubVoucherSchema.getCheckNo());
							// The offset takes the opposite side of the settled entry, so each
							// pair cancels out.
							accSubVoucherDtonew.setDebitSource(Double.parseDouble(accSubVoucherSchema.getCreditSource()));
							accSubVoucherDtonew.setDebitDest(Double.parseDouble(accSubVoucherSchema.getCreditDest()));
							accSubVoucherDtonew.setCreditSource(Double.parseDouble(accSubVoucherSchema.getDebitSource()));
							accSubVoucherDtonew.setCreditDest(Double.parseDouble(accSubVoucherSchema.getDebitDest()));
							accSubVoucherCol.add(accSubVoucherDtonew);
						}
					}			
				}

		// Nothing to post is an error; saveAccount is reached only when at least one entry exists.
		if(accSubVoucherCol.size()==0){
			throw new UserException(-98, -2027,"AccReinfVoucherCreate.createSVoucher()");
		}
		//存盘
		saveAccount(iDbPool);
		
    }


}
