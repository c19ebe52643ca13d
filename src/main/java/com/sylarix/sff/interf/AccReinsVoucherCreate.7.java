package com.sylarix.sff.interf;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsSubFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsSubFeeItemFacade;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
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

    /**
     * Lines pile up here across calls on the same instance, because nothing in this class clears
     * the collection.
     */
    private Collection accSubVoucherCol = new Vector();

    /**
     * Builds the reinsurance sub-voucher lines for one accounting period. First it adds one netted
     * type-02 line per legal-entity centre, then one line per type-12 sub-fee item. After saving,
     * it stamps the voucher number, exchange rate and CNY amount onto the fee, fee item, sub-fee
     * and sub-fee item rows.
     */
    public void createSVoucher(DbPool dbpool,DBManager dbManager,AccMainVoucherDto iAccMainVoucherDto,String iAccPeriod) throws Exception {
        AccSubVoucherDto accSubVoucherDto = null;
        Vector reinsFeeItemVec = new Vector();
        Vector reinsFeeItemVec02 = new Vector();
        PrpJreinsSubFeeItemDto reinsFeeItemDto02 = null;
        PrpJreinsSubFeeItemDto reinsSubFeeItemDto = null;
        BLPrpJreinsSubFeeItemAction reinsSubFeeItemAction = null;
        BLPrpJreinsFeeItemAction reinsFeeItemAction = null;
        double balance02 = 0;
        double lowBalance = 0;
        String strWhere02 = "";
        String strWhere = "";
        // iAccPeriod must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException. Its first four characters are taken as the accounting
        // year passed to getSubVoucherItem.
        String strAccYear = iAccPeriod.substring(0,4);

        String strAccType = "";
        String strOptType = "";
        String strTreatyType = "";
        String strAccItemCode = "";

        setAccMainVoucherDto(iAccMainVoucherDto);

        BLPrpDcompany blcom = new BLPrpDcompany();
        // Each level-2 company with CenterFlag '1' and validstatus '1' is treated as a legal
        // entity whose type-02 amounts are netted together.
        blcom.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
        AppConfig.get("sysconst.ROOTCOMCODE");
        for (int i=0 ; i < blcom.getSize();i++){
            // Reset per company so one entity's net never carries into the next.
            balance02 = 0;
            String strLowCenterCode = blcom.getArr(i).getComCode();
            new BLPrpDcompany();
            // Start With / Connect By Prior on uppercomcode takes the centre itself and every
            // company below it. Sub-fees booked anywhere in that subtree are therefore netted
            // under the centre.
            strWhere02 = " PrpJreinsSubFee.OptType = '0' "
                         + " And PrpJreinsSubFee.Acctype = '02' "
                         + " And prpjreinsSubfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' "
                         + " And PrpJreinsSubFee.ComCode in (select comcode from prpdcompany where 1=1"
                         + " Start With comcode = '" + escapeLiteral(strLowCenterCode) + "' Connect By Prior comcode = uppercomcode )";

            reinsFeeItemVec02 = new Vector();
            reinsFeeItemAction = new BLPrpJreinsFeeItemAction();
            reinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();

            reinsFeeItemVec02  = new Vector(reinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhere02));
            Iterator feeIterator02 = reinsFeeItemVec02.iterator();
            //将同一法人的02的凭证轧差在一起
            while(feeIterator02.hasNext()){
                reinsFeeItemDto02  = (PrpJreinsSubFeeItemDto)(feeIterator02.next());
                // Item code "01" adds and every other code subtracts. For example, a "01" item of
                // 100 and a "02" item of 30 net to 70, while "01" 30 with "02" 100 nets to -70.
                if("01".equals(reinsFeeItemDto02.getItemCode())){
                    balance02 = balance02 + reinsFeeItemDto02.getItemValue();
                }else{
                    balance02 = balance02 - reinsFeeItemDto02.getItemValue();
                }
            }

            // A centre whose items cancel exactly gets no line. The net amount is already in CNY,
            // so source and destination carry the same value at rate 1.0.
            if(balance02 != 0){
                accSubVoucherDto = new AccSubVoucherDto();
                getSubVoucherItem(strAccYear,"0","12","00","91","0","0",accSubVoucherDto);
                accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                // On the netted line F22 holds the centre code, whereas the per-item lines below
                // put the reinsurer code there.
                accSubVoucherDto.setF22(strLowCenterCode);
                accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setRemark("转"+iAccPeriod+"对外正式帐再保凭证");
                accSubVoucherDto.setCurrency("CNY");
                accSubVoucherDto.setExchangeRate(1.0);
                accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                // A flag other than "D" or "C" leaves both sides of the amount unset.
                if(accSubVoucherDto.getFlag().equals("D")){
                    accSubVoucherDto.setDebitDest(balance02);
                    accSubVoucherDto.setDebitSource(balance02);
                }else if(accSubVoucherDto.getFlag().equals("C")){
                    accSubVoucherDto.setCreditDest(balance02);
                    accSubVoucherDto.setCreditSource(balance02);
                }
                accSubVoucherCol.add(accSubVoucherDto);
                }

        }


        //查询凭证条件
                strWhere = " PrpJreinsFee.OptType = '0' "
                             + " And PrpJreinsFee.VoucherNo is null "
                             + " And PrpJreinsFee.Acctype = '12' "
                             + " And prpjreinsfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' ";
        String strWhereSub = " PrpJreinsSubFee.OptType = '0' "
                      + " And PrpJreinsSubFee.VoucherNo is null "
                      + " And PrpJreinsSubFee.Acctype = '12' "
                      + " And prpjreinsSubfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' ";

              //创建凭证信息
              accSubVoucherDto = null;
              reinsFeeItemVec = new Vector();
              reinsFeeItemAction = new BLPrpJreinsFeeItemAction();
              reinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
              reinsFeeItemVec = new Vector(reinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhereSub));

              // Only type-12 sub-fee items with no voucher number count here. A period with
              // type-02 activity but no pending type-12 items still fails.
              if(reinsFeeItemVec.size()==0)
                  throw new UserException(-98,-9999,this.getClass().getName()+".createSVoucher()","没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
              Iterator feeIterator = reinsFeeItemVec.iterator();
              while(feeIterator.hasNext()){

                  reinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)(feeIterator.next());
                  strOptType = reinsSubFeeItemDto.getOptType();
                  strAccType = reinsSubFeeItemDto.getAccType();
                  strTreatyType = reinsSubFeeItemDto.getTreatyType();
                  strAccItemCode = reinsSubFeeItemDto.getItemCode();
                  accSubVoucherDto = new AccSubVoucherDto();
                  // The "1" here, against "0" for the netted lines, is passed through to
                  // getSubVoucherItem to select the entry for per-item lines.
                  getSubVoucherItem(strAccYear,strOptType,strAccType,strTreatyType,strAccItemCode,"1","0",accSubVoucherDto);

                  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                  accSubVoucherDto.setF01(reinsSubFeeItemDto.getClassCode());
                  accSubVoucherDto.setF05(reinsSubFeeItemDto.getRiskCode());
                  accSubVoucherDto.setF22(reinsSubFeeItemDto.getReinsCode());
                  accSubVoucherDto.setF21(reinsSubFeeItemDto.getFReinsCode());
                  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                  accSubVoucherDto.setRemark("转"+reinsSubFeeItemDto.getAccPeriod()+"对外正式帐再保凭证");
                  accSubVoucherDto.setCurrency(reinsSubFeeItemDto.getCurrency1());
                  // The rate is looked up from the item's own currency to CNY at the main voucher
                  // date. The date is turned into a string by concatenating with "".
                  double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsSubFeeItemDto.getCurrency1(), "CNY",iAccMainVoucherDto.getVoucherDate()+"");
                  //计算人民币结果值
                  double dbplanFeeCNY = Str.round(dblExchangeRate*reinsSubFeeItemDto.getItemValue(),2);
                  accSubVoucherDto.setExchangeRate(dblExchangeRate);
                  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                  // The destination amount is in CNY, while the source amount keeps the item value
                  // in its original currency.
                  if(accSubVoucherDto.getFlag().equals("D")){
                      accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                      accSubVoucherDto.setDebitSource(reinsSubFeeItemDto.getItemValue());
                  }else if(accSubVoucherDto.getFlag().equals("C")){
                      accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                      accSubVoucherDto.setCreditSource(reinsSubFeeItemDto.getItemValue());
                  }
                  accSubVoucherCol.add(accSubVoucherDto);
              }

                if (accSubVoucherCol.size() == 0) {
                    throw new UserException(-98,-2027,"AccReinfVoucherCreate.createSVoucher()");
                }

              // The lines are saved before any fee rows are stamped with the voucher number.
              this.saveAccount(dbpool);

                // 更改再保费用表相关字段
                BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
                BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                // Each fee header is recalculated with its own Currency1 and PlanFee, so rates can
                // differ row by row.
                Collection c = blPrpJreinsFeeFacade.findByConditions(strWhere);
                PrpJreinsFeeDto prpJreinsFeeDto;
                PrpJreinsFeeItemDto prpJreinsFeeItemDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
                    prpJreinsFeeDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                    prpJreinsFeeDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                    prpJreinsFeeDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                    prpJreinsFeeDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                    prpJreinsFeeDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                    prpJreinsFeeDto.setVoucherNo(iAccMainVoucherDto.getVoucherNo());

                    prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                    dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDto);
                }

                // 更改再保费用项表相关字段
                strWhere = " accno In (Select accno From prpjreinsfee Where " + strWhere + ") ";
                BLPrpJreinsFeeItemFacade blPrpJreinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();
                c = blPrpJreinsFeeItemFacade.findByConditions(strWhere);
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeItemDto.getItemValue(),2);
                    prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                    reinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
                }

                // 更改分保费用表相关字段
                BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
                BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
                // Sub-fee rows use the same filter that selected the items turned into voucher
                // lines above.
                c = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);

                PrpJreinsSubFeeDto prpJreinsSubFeeDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeDto.getPlanFee(),2);
                    prpJreinsSubFeeDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                    prpJreinsSubFeeDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                    prpJreinsSubFeeDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                    prpJreinsSubFeeDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                    prpJreinsSubFeeDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                    prpJreinsSubFeeDto.setVoucherNo(iAccMainVoucherDto.getVoucherNo());
                    prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
                    prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                    dbPrpJreinsSubFeeAction.update(dbManager,prpJreinsSubFeeDto);
                }

                // 更改分保费用项表相关字段
                strWhereSub = " accno In (Select accno From prpJreinsSubFee Where " + strWhereSub + ") ";
                BLPrpJreinsSubFeeItemFacade blPrpJreinsSubFeeItemFacade = new BLPrpJreinsSubFeeItemFacade();
                c = blPrpJreinsSubFeeItemFacade.findByConditions(strWhereSub);
                PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeItemDto.getItemValue(),2);
                    prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
                    prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                    reinsSubFeeItemAction.update(dbManager,prpJreinsSubFeeItemDto);
                }


    }

    /**
     * Doubles every single quote so the value stays inside one quoted SQL literal. For example,
     * O'K becomes O''K. A null input returns null, which string concatenation then writes as the
     * text null.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\'') {
                buffer.append('\'');
            }
            buffer.append(ch);
        }
        return buffer.toString();
    }

}
