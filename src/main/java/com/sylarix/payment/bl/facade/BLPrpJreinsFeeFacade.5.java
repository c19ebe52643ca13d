package com.sylarix.payment.bl.facade;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

    /**
     * 按中心公司生成合约分保费凭证，并回写凭证信息到分保费数据
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPBVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String cpTreatyNo,
                                       String iAccPeriod,
                                       String iYearMonth,
                                       Vector voucherNoVec,
                                       String strPayRefDate,String accFlag) throws UserException,
            Exception {
        // Codes are copied out first because blPrpDcompany is reused inside the loop for the
        // lower-company lookup.
        ArrayList arrCenterCode = new ArrayList();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
        }

        for (int i = 0; i < arrCenterCode.size(); i++) {
            // The caller's iCenterCode is overwritten on each pass; only the queried center codes
            // are used.
            iCenterCode = (String) arrCenterCode.get(i);
            // The root company is skipped; a voucher is built only for the other centers.
            if (!iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
                blPrpDcompany.initArr();
                String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool, iCenterCode);
                //中心公司及其下级公司的代码列表
                String strWhereCom = "('" + sqlLiteral(iCenterCode) + "'";
                if (arrComCode != null) {
                    for (int j = 0; j < arrComCode.length; j++) {
                        strWhereCom = strWhereCom + ",'" + sqlLiteral(arrComCode[j]) + "'";
                    }
                }
                strWhereCom = strWhereCom + ")";

                // This filter is used three times: for the item query, for the "01" update and for
                // the "02" row lookup. VoucherNo IS NULL limits it to rows without a voucher yet,
                // so rows stamped here are not picked up again on a later run.
                String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL  AND PrpJCPreinsFee.OptType = '0' "
                        + " And PrpJCPreinsFee.Acctype = '13'  And PrpJCPreinsFee.Accperiod = '"
                        + sqlLiteral(iAccPeriod) + "' "
                        + " And PrpJCPreinsFee.Pzyearmonth = '" + sqlLiteral(iYearMonth) + "'"
                        + " And PrpJCPreinsFee.Treatyno  = '" + sqlLiteral(cpTreatyNo) + "' "
                        + " And PrpJCPreinsFee.accno in"
                        + "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
                        + " And c.acctype='13' and substr(flag,10,1)='" + sqlLiteral(accFlag) + "')   "
                        + " And PrpJCPreinsFee.ComCode in " + strWhereCom;

                BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
                // The same Vector is handed to the voucher builder and later walked again for the
                // CNY writeback in book "02".
                Vector reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));

                // When no unvouchered items match, no voucher is built and nothing is written
                // back.
                if (reinsFeeItemVec.size() > 0) {
                    AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                    accMainVoucherDto.setAccBookType(iAccBookType);
                    accMainVoucherDto.setAccBookCode(iAccBookCode);
                    accMainVoucherDto.setCenterCode(iCenterCode);
                    // Branch and operator branch are both set to the center code, not to
                    // iBranchCode.
                    accMainVoucherDto.setBranchCode(iCenterCode);
                    accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
                    accMainVoucherDto.setYearMonth(iYearMonth);
                    accMainVoucherDto.setVoucherType("1");
                    accMainVoucherDto.setGenerateWay("3");
                    accMainVoucherDto.setAuxNumber(0);
                    accMainVoucherDto.setVoucherFlag("1");
                    accMainVoucherDto.setOperatorCode(iUserCode);
                    accMainVoucherDto.setOperatorBranch(iCenterCode);
                    accMainVoucherDto.setTreatyNo(cpTreatyNo);
                    accMainVoucherDto.setFlag("10");
                    AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
                    accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
                    accReinsVoucherCreate.createCPBVoucher(dbpool, accMainVoucherDto);

                    // Only an empty string is skipped; a null voucher number is not equal to ""
                    // and is still added.
                    if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                        voucherNoVec.add(accMainVoucherDto);
                    }

                    // Only books "01" and "02" get a writeback. Any other book type still builds
                    // the voucher but leaves the fee rows untouched.
                    if (iAccBookType.equals("01")) {
                        // A single statement stamps the voucher fields on every matching row and
                        // copies PlanFee into PlanFeeCNY without conversion. It runs even when the
                        // voucher number came back empty.
                        dbpool.update("UPDATE PrpJCPreinsFee SET AccBookType='"
                                + sqlLiteral(accMainVoucherDto.getAccBookType()) + "',"
                                + "AccBookCode='" + sqlLiteral(accMainVoucherDto.getAccBookCode()) + "',"
                                + "CenterCode='" + sqlLiteral(accMainVoucherDto.getCenterCode()) + "',"
                                + "BranchCode='" + sqlLiteral(accMainVoucherDto.getBranchCode()) + "',"
                                + "YearMonth='" + sqlLiteral(accMainVoucherDto.getYearMonth()) + "',"
                                + "VoucherNo='" + sqlLiteral(accMainVoucherDto.getVoucherNo()) + "',"
                                + "PlanFeeCNY=PlanFee WHERE " + strWhere);
                    } else if (iAccBookType.equals("02")) {
                        //按凭证日期的汇率折算人民币金额后回写
                        BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                        // This lookup runs before updateCP stamps VoucherNo on any row, so the
                        // VoucherNo IS NULL filter still matches the rows that fed the voucher.
                        Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager, strWhere);
                        Iterator it = collection.iterator();
                        while (it.hasNext()) {
                            PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();
                            // The rate is looked up per row from its Currency1 to CNY at the
                            // voucher date, not at the current date.
                            double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(),
                                    "CNY", accMainVoucherDto.getVoucherDate() + "");
                            // PlanFee times the rate, rounded to 2 decimals, e.g. 100.00 at 7.1234
                            // gives 712.34.
                            double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);
                            prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                            prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                            prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                            prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                            prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                            prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                            prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                            dbPrpJreinsFeeAction.updateCP(dbManager, prpJreinsFeeDto);
                        }
                        // The same item objects that were passed to the voucher builder also get
                        // their rate and a CNY amount from ItemValue.
                        it = reinsFeeItemVec.iterator();
                        while (it.hasNext()) {
                            PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
                            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                    prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
                            double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);
                            prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                            blPrpJreinsFeeItemAction.updateCP(dbManager, prpJreinsFeeItemDto);
                        }
                    }
                }
            }
        }

        return voucherNoVec;
    }

    /**
     * 按公司级别层层生成合约分保费凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPNVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String cpTreatyNo,
                                       String iAccPeriod,
                                       String iYearMonth,
                                       Vector voucherNoVec,
                                       String strPayRefDate,String accFlag) throws UserException,
            Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        String condition = " CenterFlag='1' And validstatus = '1' And Comlevel <> '1' " +
                " And Exists ( Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' " +
                "And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
        blPrpDcompany.query(condition, 0);

        // One map is shared by every createCPNVoucher call in the loop, so the processing order
        // from the query carries over between calls.
        Map voucherMap = new HashMap();

        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            iCenterCode = blPrpDcompany.getArr(i).getComCode();
            AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);
            accMainVoucherDto.setTreatyNo(cpTreatyNo);
            int iComLevel = Integer.parseInt(blPrpDcompany.getArr(i).getComLevel());
            accMainVoucherDto.setFlag("10");
            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

            // Whether a voucher is produced depends on the builder; an empty voucher number means
            // it was not added below.
            accReinsVoucherCreate.createCPNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, voucherMap, iYearMonth, cpTreatyNo,accFlag);

            if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                voucherNoVec.add(accMainVoucherDto);
            }
        }

        return voucherNoVec;
    }

    /**
     * 以总公司生成分保费季度凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createTtyRQuarterVoucherInfo(DbPool dbpool, DBManager dbManager,
                                               String iAccBookType,
                                               String iAccBookCode,
                                               String iCenterCode,
                                               String iBranchCode,
                                               String iUserCode,
                                               String iAccPeriod,
                                               String iAccDate[],
                                               String iYearMonth,
                                               Vector voucherNoVec
    ) throws Exception, UserException {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The voucher date is today's date in yyyy-MM-dd form, not a payment reference date.
        String strDate = formatter.format(new java.util.Date());

        // The voucher is always built for the root company; the passed iCenterCode is not used.
        iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(iCenterCode);
        accMainVoucherDto.setBranchCode(iCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(strDate));
        accMainVoucherDto.setYearMonth(iYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(iCenterCode);
        accMainVoucherDto.setFlag("4");
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        accReinsVoucherCreate.createSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod);

        if (!"".equals(accMainVoucherDto.getVoucherNo())) {
            voucherNoVec.add(accMainVoucherDto);
        }

        return voucherNoVec;
    }

    /**
     * 以总公司生成合约分保费季度凭证，账期为"C"时按正式方式生成，否则按预估方式生成
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createCPTtyRQuarterVoucherInfo(DbPool dbpool, DBManager dbManager,
                                                 String iAccBookType,
                                                 String iAccBookCode,
                                                 String iCenterCode,
                                                 String iBranchCode,
                                                 String iUserCode,
                                                 String cpTreatyNo,
                                                 String iAccPeriod,
                                                 String iYearMonth,
                                                 Vector voucherNoVec,
                                                 String strPayRefDate,String accFlag
    ) throws UserException,
            Exception {
        // The voucher is always built for the root company, dated by strPayRefDate.
        iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(iCenterCode);
        accMainVoucherDto.setBranchCode(iCenterCode);
        accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
        accMainVoucherDto.setYearMonth(iYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(iCenterCode);

        accMainVoucherDto.setFlag("10");
        accMainVoucherDto.setTreatyNo(cpTreatyNo);
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();

        // Per the method comment, period "C" takes the formal path and any other period takes the
        // estimate path.
        if("C".equals(iAccPeriod)){
            accReinsVoucherCreate.createCPSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo,accFlag);
        }else{
            accReinsVoucherCreate.createCPSVoucherPre(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo,accFlag);
        }
        if (!"".equals(accMainVoucherDto.getVoucherNo())) {
            voucherNoVec.add(accMainVoucherDto);
        }

        return voucherNoVec;
    }

    /**
     * 将流传号码的模式，转换为起始，终止日期
     * @param accPeriod 输入要转换的流传号码，如 yyyy-nY/H/Q/M
     * @return 起始日期和终止日期
     * @throws Exception
     */
    public String[] pChgSerialToDate(String accPeriod) throws Exception {
        int pos = 0;
        int ilength = 0;
        int inumber = 0;
        String str = "";
        String str1 = "";
        String year = "";
        DateTime startDate = null;
        DateTime endDate = null;
        String arrDate[] = new String[2];

        // The part between the dash and the last character is the number, and the last character
        // is the unit Y, H, Q or M. Without a dash at position 1 or later, both entries stay null.
        pos = accPeriod.indexOf("-");
        ilength = accPeriod.length();
        if (pos > 0) {
            // The year is always the first four characters, wherever the dash falls.
            year = accPeriod.substring(0, 4);
            str = accPeriod.substring(pos + 1, ilength - 1);
            // A non-numeric number part throws NumberFormatException.
            inumber = Integer.parseInt(str);
            str1 = accPeriod.substring(ilength - 1, ilength);
            if (str1.equals("Y")) {
                startDate = new DateTime(year + "-1-1", 13);
                endDate = new DateTime(year + "-12-31", 13);
            }
            if (str1.equals("H")) {
                // Any number other than 1 gives the second half.
                if (inumber == 1) {
                    startDate = new DateTime(year + "-1-1", 13);
                    endDate = new DateTime(year + "-6-30", 13);

                } else {
                    startDate = new DateTime(year + "-7-1", 13);
                    endDate = new DateTime(year + "-12-31", 13);
                }
            }
            // For example, yyyy-2Q gives yyyy-4-1 to yyyy-6-30.
            if (str1.equals("Q")) {
                switch (inumber) {
                    case 1:
                        startDate = new DateTime(year + "-1-1", 13);
                        endDate = new DateTime(year + "-3-31", 13);
                        break;
                    case 2:
                        startDate = new DateTime(year + "-4-1", 13);
                        endDate = new DateTime(year + "-6-30", 13);
                        break;
                    case 3:
                        startDate = new DateTime(year + "-7-1", 13);
                        endDate = new DateTime(year + "-9-30", 13);
                        break;
                    case 4:
                        startDate = new DateTime(year + "-10-1", 13);
                        endDate = new DateTime(year + "-12-31", 13);
                        break;
                    // Numbers outside 1 to 4 leave both dates null, so the array holds the text
                    // "null".
                    default:
                        break;
                }
            }
            if (str1.equals("M")) {
                switch (inumber) {
                    case 1:
                        startDate = new DateTime(year + "-1-1", 13);
                        // The month end is the first day of the next month minus one day, so
                        // February gets 28 or 29 days without a leap-year check.
                        endDate = new DateTime(year + "-2-1", 13).addDay(-1);
                        break;
                    case 2:
                        startDate = new DateTime(year + "-2-1", 13);
                        endDate = new DateTime(year + "-3-1", 13).addDay(-1);
                        break;
                    case 3:
                        startDate = new DateTime(year + "-3-1", 13);
                        endDate = new DateTime(year + "-4-1", 13).addDay(-1);
                        break;
                    case 4:
                        startDate = new DateTime(year + "-4-1", 13);
                        endDate = new DateTime(year + "-5-1", 13).addDay(-1);
                        break;
                    case 5:
                        startDate = new DateTime(year + "-5-1", 13);
                        endDate = new DateTime(year + "-6-1", 13).addDay(-1);
                        break;
                    case 6:
                        startDate = new DateTime(year + "-6-1", 13);
                        endDate = new DateTime(year + "-7-1", 13).addDay(-1);
                        break;
                    case 7:
                        startDate = new DateTime(year + "-7-1", 13);
                        endDate = new DateTime(year + "-8-1", 13).addDay(-1);
                        break;
                    case 8:
                        startDate = new DateTime(year + "-8-1", 13);
                        endDate = new DateTime(year + "-9-1", 13).addDay(-1);
                        break;
                    case 9:
                        startDate = new DateTime(year + "-9-1", 13);
                        endDate = new DateTime(year + "-10-1", 13).addDay(-1);
                        break;
                    case 10:
                        startDate = new DateTime(year + "-10-1", 13);
                        endDate = new DateTime(year + "-11-1", 13).addDay(-1);
                        break;
                    case 11:
                        startDate = new DateTime(year + "-11-1", 13);
                        endDate = new DateTime(year + "-12-1", 13).addDay(-1);
                        break;
                    case 12:
                        startDate = new DateTime(year + "-12-1", 13);
                        // December has no next month in the same year, so its end is set to the
                        // 31st directly.
                        endDate = new DateTime(year + "-12-31", 13);
                        break;
                    // Numbers outside 1 to 12 leave both dates null, so the array holds the text
                    // "null".
                    default:
                        break;
                }
            }
            // Concatenating with "" turns a null date into the text "null" rather than a null
            // entry.
            arrDate[0] = "" + startDate;
            arrDate[1] = "" + endDate;
        }
        return arrDate;
    }

    /**
     * 按公司级别层层生成分保费凭证
     * @return 生成的凭证集合
     * @throws Exception
     */
    public Vector createNVoucherInfo(DbPool dbpool, DBManager dbManager,
                                       String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iUserCode,
                                       String iAccPeriod,
                                       String iAccDate[],
                                       String iYearMonth,
                                       Vector voucherNoVec) throws Exception, UserException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Every voucher in this run is dated today.
        String strDate = formatter.format(new java.util.Date());

        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        //所有有效的中心级别的公司代码
        String condition = " CenterFlag='1' And validstatus = '1' And Comlevel <> '1' " +
                " And Exists ( Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' " +
                "And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
        blPrpDcompany.query(condition, 0);

        Map voucherMap = new HashMap();

        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            iCenterCode = blPrpDcompany.getArr(i).getComCode();
        	AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);

            accMainVoucherDto.setFlag("3");   //3标识非标准再保费接口的凭证
            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
            accReinsVoucherCreate.createNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, voucherMap);

            if (!"".equals(accMainVoucherDto.getVoucherNo())) {
                voucherNoVec.add(accMainVoucherDto);
            }
        }

        return voucherNoVec;
    }

    /**
     * 将字符串值转换为可放入SQL单引号字面量中的形式
     */
    private static String sqlLiteral(String value) {
        // Null comes back as null; anything else has each single quote doubled so it stays inside
        // one quoted SQL literal, e.g. O'Neil becomes O''Neil.
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }
}
