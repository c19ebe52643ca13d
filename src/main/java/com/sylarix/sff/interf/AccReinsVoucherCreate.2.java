package com.sylarix.sff.interf;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Builds reinsurance settlement vouchers: one per currency, bank lines from pay-ref details, fee
 * lines from reinsurance payments, and a debit/credit balance check.
 */
public class AccReinsVoucherCreate {
    /**
     * Holds PrpJpayRefDetailDto entries and is shared by all methods of this instance.
     */
    private Vector payRefDetailVec = new Vector();

    /// <summary>
    /// 取得再保凭证数目
    /// </summary>
    public Vector getVoucherCount(
		PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {

        // Builds one voucher per distinct settlement currency (Currency2) of the pay-ref details,
        // in order of first appearance, each a clone of the template. For example, details in USD,
        // CNY, USD give two vouchers, USD then CNY.
        Vector voucherNoVec = new Vector();
        PrpJvoucherNoDto voucherNoDto = new PrpJvoucherNoDto();

        // payRefDetailVec must hold at least one detail, or get(0) throws. The first voucher
        // always takes the first detail's settlement currency.
        String strCurrency = ((PrpJpayRefDetailDto) payRefDetailVec.get(0)).getCurrency2();
        voucherNoDto = (PrpJvoucherNoDto) prpJvoucherNoDto.cloneAt();
        voucherNoDto.setCurrency2(strCurrency);
        voucherNoVec.add(voucherNoDto);

        boolean blnFlag = false;

        for (int i = 1; i < payRefDetailVec.size(); i++) { //PayRefDetail
            blnFlag = false;
            strCurrency = ((PrpJpayRefDetailDto)
			    payRefDetailVec.get(i)).getCurrency2();
            for (int j = 0; j < voucherNoVec.size(); j++) { //voucherNo
                if (strCurrency.equals(((PrpJvoucherNoDto)
				    voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                    blnFlag = true;
                    break;
                }
            }

            if (!blnFlag) {
                voucherNoDto = new PrpJvoucherNoDto();
                voucherNoDto = (PrpJvoucherNoDto)prpJvoucherNoDto.cloneAt();
                voucherNoDto.setCurrency2(strCurrency);
                voucherNoVec.add(voucherNoDto);
            }
        }
        // 再保账单币种与结算币种不同时,另加一张凭证,并把结算币种的凭证标为异币种结算
        int intCount = voucherNoVec.size();
        // intCount splits the vector: entries before it are the settlement-currency vouchers built
        // above, and entries from it on are the extra bill-currency vouchers added in this loop.
        // The inner search starts at intCount, so several payments with the same bill currency add
        // only one extra voucher.
        for (int i = 0; i < getReinsPaymenVec().size(); i++) {
            blnFlag = false;
            strCurrency = ((PrpJreinsPaymentDto)
			    getReinsPaymenVec().get(i)).getCurrency1();
            if(!((PrpJreinsPaymentDto)
              getReinsPaymenVec().get(i)).getCurrency1().equals(
              ((PrpJreinsPaymentDto)
              getReinsPaymenVec().get(i)).getCurrency2())) {
                  for(int j=intCount; j<voucherNoVec.size(); j++) { //voucherNo
                      if(strCurrency.equals(((PrpJvoucherNoDto)
				        voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                           blnFlag = true;
                           break;
                      }
                  }
                  if(!blnFlag) {
                     voucherNoDto = new PrpJvoucherNoDto();
                     voucherNoDto = (PrpJvoucherNoDto)prpJvoucherNoDto.cloneAt();
                     // Type "0" marks the extra voucher in the bill currency. genSubVoucher
                     // accepts mixed-currency payments only for this type.
                     voucherNoDto.setVoucherType("0");
                     voucherNoDto.setCurrency2(strCurrency);
                     voucherNoVec.add(voucherNoDto);


                    strCurrency = ((PrpJreinsPaymentDto)
				        getReinsPaymenVec().get(i)).getCurrency2();
                    // This marking runs only when a new bill-currency voucher is added. Every
                    // settlement voucher in the payment's Currency2 gets type "2", the remark
                    // "异币种结算", and the bill currency as DiffVoucherNo.
                    for(int j=0;j<intCount; j++) { //voucherNo
                       if(strCurrency.equals(((PrpJvoucherNoDto)
					       voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setVoucherType("2");
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setRemark("异币种结算");
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo(
                                   ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1());
                       }
                   }
               }
           }
        }
        return voucherNoVec;

    }

    private void genBankSubVoucher(DbPool dbpool, PrpJvoucherNoDto voucherNoDto, String iPayRefNoType, BLAccSubVoucher iBLAccSubVoucher)
        throws Exception {
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        AccSubVoucherSchema accSubVoucherSchema = null;

        for (int i = 0; i < payRefDetailVec.size(); i++) {// PayRefFee
            PrpJpayRefDetailDto prpJpayRefDetailDto = (PrpJpayRefDetailDto)payRefDetailVec.get(i);
            // Only details in this voucher's currency are posted, and pay ways starting with "4"
            // are skipped.
            if (prpJpayRefDetailDto.getCurrency2().equals(voucherNoDto.getCurrency2())&& !prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("4")) {
                accSubVoucherSchema = new AccSubVoucherSchema();

                accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
                accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
                accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
                accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());

                accSubVoucherSchema.setCurrency(prpJpayRefDetailDto.getCurrency2());
                accSubVoucherSchema.setF25(prpJpayRefDetailDto.getBankCode());
                // Pay way "2…" carries account number, flag and check number. An empty check
                // number is stored as "00".
                if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("2")) {
                    accSubVoucherSchema.setF29(prpJpayRefDetailDto.getAccountNo());
                    accSubVoucherSchema.setF09(prpJpayRefDetailDto.getFlag());
                    accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto.getCheckNo());

                    if (accSubVoucherSchema.getCheckNo().equals("")) {
                        accSubVoucherSchema.setCheckNo("00");
                    }
                }

                // The bank lookup runs only when an account number is present. It matches the
                // account under the voucher's centre or the shared centre 99999999, with quotes
                // doubled.
                if (!accSubVoucherSchema.getF29().equals("")) {
                    // 根据外部银行帐号以及管理机构(或99999999)在AccBankAccount表中查询对应的银行代码
                    String strSql = "Select * From AccBankAccount Where AccountCode ='" +
                        accSubVoucherSchema.getF29().replace("'", "''")
                        + "' AND (CenterCode='" + String.valueOf(voucherNoDto.getCenterCode()).replace("'", "''") + "' OR CenterCode='99999999')"
                        + " order by bankcode,accountcode";
                    DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                    Vector vecAccBankAccount = dbAccBankAccount.findByConditions(dbpool, strSql);
                    // A missing bank account aborts the whole voucher.
                    if (vecAccBankAccount.size() == 0) {
                        throw new UserException(-98, -1167,
                            "AccVoucherCreate.genBankSubVoucher",
                            "没有该银行信息");
                    } else {
                        // 取第一条记录的科目代码作为银行代码
                        AccBankAccountSchema accBankAccountSchema = (AccBankAccountSchema) vecAccBankAccount.get(0);
                        accSubVoucherSchema.setF23(accBankAccountSchema.getItemCode());
                    }
                }

                // 收付方式为5时,存放银行名称
                if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("5")) {
                    accSubVoucherSchema.setF22(prpJpayRefDetailDto.getBankName());
                }
                accSubVoucherSchema.setF03(prpJpayRefDetailDto.getPayRefDate()+ "");
                // A non-empty check type puts the raw check number back, replacing the "00"
                // default set above.
                if (!prpJpayRefDetailDto.getCheckType().equals("")) {
                    accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto.getCheckNo());
                }

                // 计算汇率
                double dExchageRate = 1;
                dExchageRate = PubTools.getExchangeRate(dbpool,accSubVoucherSchema.getCurrency(), "CNY",
                    prpJpayRefDetailDto.getPayRefDate() + "");
                accSubVoucherSchema.setExchangeRate(dExchageRate + "");

                accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());

                String strPayWay = prpJpayRefDetailDto.getPayWay();
                // The returned schema replaces the local one, and all later fields are set on it.
                accSubVoucherSchema = getBankSubVoucher(dbpool, strPayWay,accSubVoucherSchema);
                // The second character of the pay way picks the side: "2" posts a debit, anything
                // else a credit. Pay ways shorter than two characters throw
                // StringIndexOutOfBoundsException.
                if (strPayWay.substring(1, 2).equals("2")) {
                    accSubVoucherSchema.setDebitSource("" + prpJpayRefDetailDto.getPayRefFee());
                    double dblDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitSource())*
                        Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                    // The product is first trimmed to 8 decimals and then rounded to cents. For
                    // example, 150.25 × 7.1234 = 1070.29085 becomes 1070.29085000 and then
                    // 1070.29.
                    dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                    accSubVoucherSchema.setDebitDest(""+dblDebitDest);
                } else {
                    accSubVoucherSchema.setCreditSource("" + prpJpayRefDetailDto.getPayRefFee());
                    double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource())* 
                        Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                    dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                    accSubVoucherSchema.setCreditDest(""+dblCreditDest);
                }

                // 有收付款原因时取该原因,否则取默认摘要
                if (prpJpayRefDetailDto.getRemark() != null && !prpJpayRefDetailDto.getRemark().equals("")) {
                    accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());
                } else {
                    accSubVoucherSchema.setRemark(strRemark);
                }

                if (strPayWay.equals("420")) {
                    accSubVoucherSchema.setRemark(strRemark + "无单预收");
                }
                iBLAccSubVoucher.setArr(accSubVoucherSchema);
            }
        }
    }

    private String genSubVoucher(DbPool dbpool,
	                             PrpJvoucherNoDto voucherNoDto,
			                     String iPayRefNoType, 
			                     BLAccSubVoucher iBLAccSubVoucher) throws Exception {
        AccSubVoucherSchema accSubVoucherSchema = null;
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        PrpJreinsPaymentDto prpJreinsPaymentTempDto = null;
        String strItemCode = "";
        String strAccNo = "";
        String strPayAccNo = "";
        String strWherePart = "";
        String riskCode = "";
        Vector reinsFeeItemVec = new Vector();

        for (int i = 0; i < getReinsPaymenVec().size(); i++) {
            // A payment qualifies only if its bill currency (Currency1) equals the voucher
            // currency. It must also be either a same-currency payment or be matched against an
            // extra voucher of type "0". Mixed-currency payments therefore post only on their
            // bill-currency voucher.
            if (((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals(voucherNoDto.getCurrency2())
                && (((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals(
                ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency2())
                        || voucherNoDto.getVoucherType().equals("0"))
                && (!strAccNo.equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo())
                || !strPayAccNo.equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo()))) {
                strAccNo = ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo();
                strPayAccNo = ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getPayAccNo();
                // Fee items are selected by AccNo and PayAccNo, or by AccNo and risk code for
                // AccType "13". String.valueOf turns a null value into the text null.
                strWherePart = " AccNo='" + String.valueOf(strAccNo).replace("'", "''") + "' And PayAccNo = '" + String.valueOf(strPayAccNo).replace("'", "''") + "' ";
                if("13".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())){
                    strWherePart = " AccNo='" + String.valueOf(strAccNo).replace("'", "''") + "' And riskcode = '" +
                                    String.valueOf(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getRiskCode()).replace("'", "''") + "' ";
                }

                BLPrpJreinsFeeItemFacade reinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();

                // OptType "1" reads sub-fee items and falls back to the default premium items when
                // there are none. Otherwise AccType "10" reads the default items and other types
                // read sub-fee items.
                if("1".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getOptType())){

                    reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUseJreinsSubFee(strWherePart));
                    //如果分账务计算的账单没有明细数据，就查询默认的保费科目
                    if(reinsFeeItemVec == null ||reinsFeeItemVec.size() == 0){
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUnionJreinsFee(strWherePart));
                    }
                }else{

                    if("10".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())){
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUnionJreinsFee(strWherePart));
                    }else{
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUseJreinsSubFee(strWherePart));
                    }
                }

                for (int j = 0; j < reinsFeeItemVec.size(); j++) {
                    PrpJreinsFeeItemDto feeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(j);
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
                    accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
                    accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());

                    accSubVoucherSchema.setCurrency(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1());
                    accSubVoucherSchema.setF01(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getClassCode());
                    accSubVoucherSchema.setF05(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getRiskCode());
                    accSubVoucherSchema.setF22(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getReinsCode());

                    accSubVoucherSchema.setF21(feeItemDto.getFReinsCode());

                    accSubVoucherSchema.setF28(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getSettleUnit());
                    double dblSource =
                        Double.parseDouble(Str.chgStrZero(feeItemDto.getItemValue() + ""));
                    // Zero-valued fee items produce no line and need no exchange rate.
                    if (dblSource != 0) {
                        double dblExchangeRate = PubTools.getExchangeRate(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1(), "CNY",
                                                                          voucherNoDto.getPayRefDate() + "");
                        accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");
                        // 账户类型10且合约类型91/92时,按账户类型12取科目
                        if("10".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType()) && 
                            ("91".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType()) 
                                    || "92".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType()))){
                    	  // Only UwYear, OptType, TreatyType and AccType "12" are passed to the
                    	  // subject lookup in this branch.
                    	  prpJreinsPaymentTempDto = new PrpJreinsPaymentDto();
                          prpJreinsPaymentTempDto.setUwYear(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getUwYear());
                          prpJreinsPaymentTempDto.setOptType(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getOptType());
                          prpJreinsPaymentTempDto.setTreatyType(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType());
                          prpJreinsPaymentTempDto.setAccType("12");
                          accSubVoucherSchema = getRealSubVoucher(dbpool, prpJreinsPaymentTempDto, feeItemDto, accSubVoucherSchema);
                        } else if("13".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())
                        		&& isExistsCP(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo())){
                        	accSubVoucherSchema = getRealCPSubVoucher(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)), feeItemDto, accSubVoucherSchema);                        	
                        } else{
                        	accSubVoucherSchema = getRealSubVoucher(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)), feeItemDto, accSubVoucherSchema);
                        }
                        strItemCode = "reins";
                        // The lookup sets the direction flag: D posts a debit, C a credit, and
                        // anything else aborts.
                        if ("D".equals(accSubVoucherSchema.getFlag())) {
                            // The source amount is rounded to cents before conversion, so the CNY
                            // amount derives from the stored value.
                            accSubVoucherSchema.setDebitSource("" + Str.round(dblSource, 2));
                            double dblDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitSource())* 
                                Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                            dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                            accSubVoucherSchema.setDebitDest(""+dblDebitDest);
                        } else if ("C".equals(accSubVoucherSchema.getFlag())) {
                            accSubVoucherSchema.setCreditSource("" + Str.round(dblSource, 2));
                            double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource())* 
                                Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                            dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                            accSubVoucherSchema.setCreditDest(""+dblCreditDest);
                        } else {
                            throw new UserException(-98,-1167, getClass().getName(),"不确定借贷方向");
                        }

                        // Fee lines always take the default remark for the note type, never a
                        // payment remark.
                        accSubVoucherSchema.setRemark(strRemark);
                        iBLAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                }

            }
        }
        // Returns "reins" once any non-zero fee item was posted, otherwise "".
        return strItemCode;
    }

    private String getRemarkByPayRefNoType(String iPayRefNoType)
        throws Exception {
        String strRemark = "";
        //该票据类型收保费
        if (iPayRefNoType.equals("1") || iPayRefNoType.equals("2")) {
            strRemark = "收保费";
        }
        if (iPayRefNoType.equals("3")) {
            strRemark = "付手续费";
        }
        if (iPayRefNoType.equals("4")) {
            strRemark = "付赔款";
        }
        if (iPayRefNoType.equals("5")) {
            strRemark = "共保结算";
        }
        if (iPayRefNoType.equals("6")) {
            strRemark = "再保结算";
        }
        return strRemark;
    }

    /**
     * 产生外币凭证，利差凭证
     *
     * @param iBLAccSubVoucher BLAccSubVoucher
     */
    public void genForeignCurrency(BLAccSubVoucher iBLAccSubVoucher) throws UserException,Exception {
        double dblSumDebit = 0;
        double dblSumCredit = 0;
        double dblSumDebitS = 0;
        double dblSumCreditS = 0;

        // Every amount string must parse as a number. An empty or null amount throws before any
        // comparison.
        for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
            dblSumDebit +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getDebitDest());
            dblSumCredit +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getCreditDest());
            dblSumDebitS +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getDebitSource());
            dblSumCreditS +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getCreditSource());
        }
        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);
        // Only the CNY totals, rounded to cents, are compared. Source totals are in mixed
        // currencies and are not checked. A balanced or empty voucher returns here, and any
        // difference aborts with UserException.
        if (dblSumDebit == dblSumCredit) {
            return;
        } else if (dblSumDebit != dblSumCredit) {
            throw new UserException(-98,-9999, getClass().getName() + ".genForeignCurrency(BLAccSubVoucher)",
			        "生成的凭证借贷不平，请检查再保数据是否正确！");
        }
        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);
        dblSumDebit = dblSumDebit - dblSumCredit;

        AccSubVoucherSchema schema = new AccSubVoucherSchema();
        schema.setSchema(iBLAccSubVoucher.getArr(0));
        schema.setItemCode("2261");

        schema.setDirectionIdx("01/01/");
        schema.setDirectionOther("");
        if (dblSumDebit > 0) {
            schema.setDebitDest("" + dblSumDebit);
            schema.setDebitSource("" + dblSumDebit);
            schema.setCreditDest("0");
            schema.setCreditSource("0");
        } else {
            dblSumDebit = -1 * dblSumDebit;
            schema.setDebitDest("0");
            schema.setDebitSource("0");
            schema.setCreditDest("" + dblSumDebit);
            schema.setCreditSource("" + dblSumDebit);
        }
        iBLAccSubVoucher.setArr(schema);
    }

    public void saveAccVoucher(ArrayList iArrVoucher) throws Exception {
        com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = null;
        // Vouchers are saved in list order. Each element must be a BLAccVoucher, and the first
        // failure stops the rest.
        for (int i = 0; i < iArrVoucher.size(); i++) {
            blAccVoucher = (com.sylarix.account.blsvr.BLAccVoucher)iArrVoucher.get(i);
            saveAccVoucher(blAccVoucher);
        }
    }

}
