package com.sylarix.sff.interf;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class AccReinsVoucherCreate {

    /**
     * Every create method appends its detail lines and then one summary line here, and saveAccount
     * is called only after both are in.
     */
    private Collection accSubVoucherCol = new Vector();

    /**
     * 根据再保分项费用明细生成对内正式帐本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createBVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {
        // Runs before the loop, so the main voucher is set before any sub lines are built from it.
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsSubFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        // The company looked up by center code decides the summary line: its level picks the
        // account item and its upper company goes into F22.
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            // Reset for each item so the running sum takes only this item's own debit or credit
            // amount.
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            // Every element of getReinsFeeItemVec() must be a PrpJreinsSubFeeItemDto here, or the
            // cast throws ClassCastException.
            reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            // The remark uses the account period and falls back to the pay account number when the
            // period is null or empty.
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            // The sub line DTO goes to getSubVoucherItem before any amount is set, because the
            // debit/credit flag read below comes from that DTO.
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            if ("0310".equals(reinsFeeItemDto.getRiskCode())) {
                accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            } else {
                accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            }
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            // The voucher date is joined with "" to pass it as a string. Rates are taken as of the
            // voucher date, not the item's own date.
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            // The CNY amount is rounded to 2 places, but the source amount keeps the unrounded
            // original currency value. For example, a rate of 6.8 times 123.456 gives 839.5008,
            // which is stored as 839.50.
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            // getFlag() must not be null here. A flag other than "D" or "C" leaves both amounts
            // unset, and the item adds 0 to the sum.
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // For opt type "1" the sum is credit minus debit, and for any other opt type it is
            // debit minus credit. For example, with opt type "1", a credit item of 100.00 and a
            // debit item of 30.00 add up to 70.00.
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        // strRemark, and the year, opt type and acc type used below, hold the values of the last
        // item in the loop. With no items they stay "" and the sum stays 0.00.
        accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        // The sum is already in CNY, so the rate is 1 and the source and dest amounts are equal.
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        // Level "1" companies get no summary line. The throw comes after the detail lines were
        // added to accSubVoucherCol, and saveAccount is not reached.
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保对内正式帐生成本级凭证");
        } else {
            // The summary line is booked against the upper company code, not a reinsurer code.
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            // Level "2" uses item "91", and every other level except "1", including null, uses
            // "92".
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            // Treaty type "00" is passed in place of the item's treaty type for the summary item.
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            // The whole signed sum goes to whichever side the summary item's flag gives. A
            // negative sum is stored as a negative amount and is not moved to the other side.
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // This saves all lines added to accSubVoucherCol, so it must come after the summary
            // line is added.
            saveAccount(dbpool);
        }

    }

    /**
     * 根据再保费用明细生成对内正式帐本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createLFBVoucherOld(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {
        // Same steps as createBVoucher, but the items are PrpJreinsFeeItemDto and F12 always takes
        // BusinessType1.
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            // Every element of getReinsFeeItemVec() must be a PrpJreinsFeeItemDto for this method
            // and for createCPBVoucher.
            reinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // Opt type "1" sums credit minus debit and all others debit minus credit, as in
            // createBVoucher.
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        // Level "1" throws after the detail lines were added, and nothing is saved.
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保对内正式帐生成本级凭证");
        } else {
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            saveAccount(dbpool);
        }

    }

    /**
     * 生成再保超赔本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createCPBVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {

        // Same flow as createLFBVoucherOld, with a fixed remark and a default F21 when the item
        // has no FReinsCode.
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            reinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            // A null or empty FReinsCode is replaced by "RA9999", so F21 is never empty on these
            // lines.
            if (reinsFeeItemDto.getFReinsCode() == null || "".equals(reinsFeeItemDto.getFReinsCode())) {
                accSubVoucherDto.setF21("RA9999");
            } else {
                accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            }
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            // The remark is fixed here, so strRemark only drives nothing beyond the loop. The
            // account period and pay account number are read but not written to the voucher.
            accSubVoucherDto.setRemark("转超赔本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // The sign rule matches the other methods: opt type "1" gives credit minus debit.
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        accSubVoucherDto.setRemark("转超赔本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        // Level "1" throws with the overrun-loss message after the detail lines were already
        // added.
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保超赔生成本级凭证");
        } else {
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            // Like the other methods, the summary item uses treaty type "00" and the last item's
            // year, opt type and acc type.
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            saveAccount(dbpool);
        }
    }
}
