/*
 * Runs car and ship tax report queries over motor policies and their endorsements, and holds the
 * resulting rows in a Vector that callers read by index. Each query method builds one Oracle SQL
 * text as a union of a policy branch and an endorsement branch, appends caller-supplied condition
 * text to each branch, and sorts the combined rows by the policyno column. It then replaces the
 * held Vector with whatever a DBPrpJCarShipTaxInfo finder returns. The four query variants differ
 * in the columns they compute, the date formats they emit and the finder they call. setArr and
 * initArr let callers fill or clear the Vector by hand, and getSize and getArr read it back, so a
 * caller runs a query or a series of setArr calls first and then walks indexes 0 to getSize() - 1.
 */
package com.sylarix.sffquery.blsvr;

import com.sylarix.sff.schema.PrpJCarShipTaxInfoSchema;
import com.sylarix.sffquery.dbsvr.DBPrpJCarShipTaxInfo;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance keeps only the rows of its latest query or setArr calls. Because every query
 * method reassigns the shared field, two callers using one instance would see each other's results
 * replaced, so each sequence of query-then-read needs its own instance or its own ordering.
 */
public class BLPrpJCarShipTaxInfo {
    private static Log logger = LogFactory.getLog(BLPrpJCarShipTaxInfo.class);

    /**
     * Raw Vector of PrpJCarShipTaxInfoSchema objects. It starts empty, so getSize() is 0 and any
     * getArr call throws until something fills it. The query methods assign a new Vector to this
     * field instead of adding to the old one, so rows appended with setArr before a query are
     * lost. Vector methods are synchronized, but the reassignment itself is an ordinary field
     * write.
     */
    private Vector schemas = new Vector();

    /**
     * Leaves schemas as the empty Vector from its field initializer; no database work happens
     * until a query method runs.
     */
    public BLPrpJCarShipTaxInfo() {
    }

    /**
     * Drops every held row by putting a fresh empty Vector in the field rather than clearing the
     * old one. Call it before a run of setArr calls to start counting from index 0; a query does
     * not need it, because a query replaces the field on its own.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Adds a record to the result set.
     *
     * @param iPrpJCarShipTaxInfo PrpJCarShipTaxInfoSchema
     * @exception Exception
     */
    public void setArr(PrpJCarShipTaxInfoSchema iPrpJCarShipTaxInfo)
            throws Exception {
        // Appends at the end, so the new record's index equals getSize() as it was just before the
        // call. For example, after initArr, two calls put records at indexes 0 and 1. Vector.add
        // accepts null and duplicates, and both are stored exactly as given.
        try {
            schemas.add(iPrpJCarShipTaxInfo);
        } catch (Exception e) {
            // Rethrows the same exception object unchanged, so a failure reaches the caller just
            // as it would with no try block.
            throw e;
        }
    }

    /**
     * Returns the record at the given position.
     *
     * @param index int
     * @exception Exception
     * @return PrpJCarShipTaxInfoSchema
     */
    public PrpJCarShipTaxInfoSchema getArr(int index)
            throws Exception {
        // The local is always assigned from the Vector or the method exits by exception, so a null
        // return only happens when a null element was stored in the Vector.
        PrpJCarShipTaxInfoSchema prpJCarShipTaxInfoSchema = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or above
            // getSize(). The cast throws ClassCastException if the raw Vector holds any other
            // type. Valid indexes run from 0 to getSize() - 1, in the policyno order that the last
            // query produced.
            prpJCarShipTaxInfoSchema = (PrpJCarShipTaxInfoSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return prpJCarShipTaxInfoSchema;

    }

    /**
     * getSize
     *
     * @return int
     */
    public int getSize() throws Exception {
        // Number of held rows. After a query this is the size of whatever the finder returned, and
        // 0 means nothing matched. After initArr it is 0 until setArr adds records.
        return schemas.size();
    }

    /**
     * Queries car and ship tax data of policies and endorsements.
     *
     * @param iWherePart1 condition for the policy part
     * @param iWherePart2 condition for the endorsement part
     * @throws Exception
     */
    public void query(String iWherePart1, String iWherePart2) throws Exception {
        // Builds one SQL text in three steps: the policy branch with iWherePart1 appended, then a
        // union endorsement branch with iWherePart2 appended, then an ordering wrapper. Each where
        // part is inserted as raw SQL after a trailing and, so it must be a complete, non-empty
        // boolean condition over that branch's aliases: ic, cst, i, c and co in the first; ic,
        // pcst, cst, i, csto, c, co and p in the second. iWherePart1 is placed directly before the
        // word union with no space, so its text must end in a way that keeps the two tokens apart.
        String strSqlStatement = "";
        // In the policy branch, cst is the prpccarshiptaxorigin row. decode remaps
        // licensecolorcode: 01 stays 01, 02 becomes 03, 03 becomes 04, 04 becomes 02, and any
        // other value or null becomes 99. A license number containing the marker 新车 is replaced by
        // a fixed mask. taxbasis takes cst.taxunit for car kinds A0, M0, M1, M2, H0 and H1, and
        // ic.toncount for every other kind. yearFee is taxdue times taxunit, and taxrelief is
        // yearFee minus taxactual. For example, taxdue 360 and taxunit 2 give 720, and a taxactual
        // of 600 leaves 120. A null operand makes either result null.
        DBPrpJCarShipTaxInfo dbPrpJCarShipTaxInfo = new DBPrpJCarShipTaxInfo();
        //保单车船税
        strSqlStatement = "select decode(ic.licensecolorcode,'01','01','02','03','03','04','04','02','99') as licensecolorcode," + //号牌颜色
                "case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," + //号牌号码
                "c.Appliname, " + //投保人名称
                "ic.carowner as carowner," + //纳税人名称
                "nvl(i.insuredaddress,' ') as address," + //纳税人住址
                "nvl(i.phonenumber,' ') as phonenumber," + //纳税人联系电话
                "nvl(ic.carowner,' ') as linkername," + //联系人姓名
                "nvl(i.identifynumber,' ') as identifynumber," + //证件号码
                "ic.engineno as engineno," + //发动机号
                "ic.frameno as frameno," + //车架号
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," + //排量
                "ic.brandname as modelcode," + //车辆型号代码
                "'' as summass," + //总质量
                "nvl(ic.toncount,0) as toncount," + //核定载重量
                "nvl(cst.completekerbmass,0) as completekerbmass," + //整备质量
                "trunc(ic.seatcount) as seatcount," + //核定载人数
                "trunc('') as driverseatcount," + //驾驶室准乘人数
                "to_char(ic.enrolldate,'yyyy.mm.dd') as enrolldate," + //初次登记日期
                " cst.taxrelifflag as taxrelifflag," + //减免税标志
                "to_char(trunc(c.startdate,'YYYY'),'yyyy.mm.dd') as paystartdate," + //本次购税开始时间
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'.12.31' as payenddate," + //本次购税结束时间
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," + //计税依据
                "cst.taxdue as taxdue," + //单位税额
                "cst.taxdue*cst.taxunit as yearFee," + //年税额
                "cst.taxactual as taxactual," + //实征税额
                "cst.taxdue*cst.taxunit -cst.taxactual as taxrelief," + //减免税金额
                "cst.sumpaytax as sumpaytax ," + //累计缴纳金额
                "nvl(cst.paylastyear,' ') as paylastyear," + //上次缴税年度
                "case when ((previouspay<=0 and cst.latefee<=0) or  cst.paylastyear is null) then ' ' else " +
                " to_char(to_number(cst.paylastyear)+1)||'.01.01' end as previouspaystartdate," +
                "case when ((previouspay<=0 and cst.latefee<=0) or  cst.paylastyear is null) then ' ' else " +
                " to_char(to_number(cst.paylastyear)+1)||'.12.31' end as previouspayenddate," +
                " previouspay,cst.latefee as latefee,to_char(co.startdate,'yyyy.mm.dd') as paydate,nvl(cst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(cst.taxcomname,' ') as taxcomname,'GYIC' as comname,cst.policyno as policyno,cst.status as status,i.Identifytype As IdentifyType , " +
                "                       To_Char(C.startdate, 'yyyy-mm-dd') as Startdate ,         To_Char(C.enddate, 'yyyy-mm-dd') as Enddate ," +
                "          To_Char(C.operatedate , 'yyyy-mm-dd')   as  Operatedate,               ic.carkindcode    as  CarkindCode,               " +
                "ic.usenaturecode    as  UseNatureCode,               ic.vehicleStyle    as  vehicleStyle,               cst.taxComCode    as  TaxComCode," +
                "               C.systemflag    as  SystemFlag,               nvl(cst.fueltype,'')     as  fuelType," +
                "           nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                "'' as transtartdate," + //车辆船税开具完税证明起始时间
                "'' as tranenddate," + //车辆船税开具完税证明结束时间
                "to_char(greatest(c.startdate,c.underwriteenddate),'yyyy.mm.dd') As effDate " +
                "from prpcitemcar ic,prpccarshiptaxorigin cst,prpcinsured i," +
                "prpcmain c,prpcmainorigin co " +
                "where c.riskcode in('0507','0577','0587','0597') " +
                "and cst.taxrelifflag!='4' and i.insuredflag='1' " +
                "and co.policyno=c.policyno " +
                "and c.policyno=cst.policyno and cst.policyno=ic.policyno and ic.policyno=i.policyno and c.underwriteflag in ('1','3') and " +
                iWherePart1;
        //车辆船税变动
        strSqlStatement = strSqlStatement +
                "union select decode(ic.licensecolorcode,'01','01','02','03','03','04','04','02','99') as licensecolorcode," +
                "case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," +
                "c.Appliname, " +
                "ic.carowner as carowner," +
                "nvl(i.insuredaddress,' ') as address," +
                "nvl(i.phonenumber,' ') as phonenumber," +
                "nvl(ic.carowner,' ') as linkername," +
                "nvl(i.identifynumber,' ') as identifynumber," +
                "ic.engineno as engineno," +
                "ic.frameno as frameno," +
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," +
                "ic.brandname as modelcode," +
                "'' as summass," +
                "nvl(ic.toncount,0) as toncount," +
                "nvl(cst.completekerbmass,0) as completekerbmass," +
                "trunc(ic.seatcount) as seatcount," +
                "trunc('') as driverseatcount," +
                "to_char(ic.enrolldate,'yyyy.mm.dd') as enrolldate," +
                " pcst.taxrelifflag as taxrelifflag," +
                "to_char(trunc(c.startdate,'YYYY'),'yyyy.mm.dd') as paystartdate," +
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'.12.31' as payenddate," +
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," +
                "cst.taxdue as taxdue," +
                "cst.taxdue*cst.taxunit as yearFee," +
                "pcst.chgtaxactual as taxactual," +
                "cst.taxdue*cst.taxunit-pcst.chgtaxactual as taxrelief," +
                "pcst.chgsumpaytax as sumpaytax," +
                "nvl(cst.paylastyear,' ') as paylastyear," +
                "case when ((pcst.chgpreviouspay<=0 and pcst.chglatefee<=0) or  cst.paylastyear is null) then ' ' else" +
                "  to_char(to_number(cst.paylastyear)+1)||'.01.01' end as previouspaystartdate," +
                "case when ((pcst.chgpreviouspay<=0 and pcst.chglatefee<=0) or  cst.paylastyear is null) then ' ' else" +
                "  to_char(to_number(cst.paylastyear)+1)||'.12.31' end as previouspayenddate," +
                "pcst.chgpreviouspay  as previouspay," +
                "pcst.chglatefee as latefee," +
                "to_char(p.validdate,'yyyy.mm.dd') as paydate," +
                "nvl(pcst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(pcst.taxcomname,' ') as taxcomname," +
                "'GYIC' as comname," +
                "pcst.endorseno as policyno," +
                "csto.status as status," +
                "i.Identifytype As IdentifyType , " +
                "                        To_Char(C.startdate, 'yyyy-mm-dd') as Startdate ,         To_Char(C.enddate, 'yyyy-mm-dd') as Enddate ," +
                "          To_Char(C.operatedate , 'yyyy-mm-dd')   as  Operatedate,               ic.carkindcode    as  CarkindCode,               " +
                "ic.usenaturecode    as  UseNatureCode,               ic.vehicleStyle    as  vehicleStyle,               pcst.taxComCode    as  TaxComCode," +
                "               C.systemflag    as  SystemFlag,               nvl(pcst.fueltype,'')    as  fuelType," +
                "               nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                "'' as transtartdate," +
                "'' as tranenddate, to_char(greatest(p.validdate,p.underwriteenddate),'yyyy.mm.dd') As effDate " +
                "from prpcitemcar ic,prppcarshiptax pcst,prpccarshiptax cst," +
                "prpcinsured i,prpccarshiptaxorigin csto,prpcmain c," +
                "prpcmainorigin co,prpphead p " +
                "where c.riskcode in('0507','0577','0587','0597')  and i.insuredflag='1' and co.policyno=c.policyno and c.policyno=pcst.policyno  and pcst.policyno=ic.policyno " +
                "and p.endorseno=pcst.endorseno  and ic.policyno=cst.policyno and cst.policyno=i.policyno and i.policyno=p.policyno " +
                "and cst.policyno =csto.policyno and p.underwriteflag in ('1','3') and " + iWherePart2;

        // paystartdate and payenddate span the calendar year of c.startdate, because trunc to YYYY
        // gives its first day; a start in year Y yields Y.01.01 and Y.12.31. The previouspay dates
        // are blank when both back payment and late fee are zero or less, or when paylastyear is
        // null. Otherwise they span the year after paylastyear, and paylastyear must then be
        // numeric text for to_number. For example, previouspay 50, latefee 0 and paylastyear Y
        // give (Y+1).01.01 to (Y+1).12.31. The wrapper sorts both branches together by policyno.
        strSqlStatement = "select * from (" + strSqlStatement + ") order by policyno";
        // The endorsement branch joins the endorsement tax row pcst, the current tax row cst, the
        // origin row csto and the endorsement head p. It takes actual tax, relief, accumulated
        // payment, back payment and late fee from pcst's chg columns, status from csto, and
        // paydate and effDate from p. It reports pcst.endorseno under policyno. That branch has no
        // taxrelifflag filter, while the policy branch's != '4' also drops rows whose flag is
        // null. UNION pairs columns by position and removes rows identical in every column. The
        // finder's result then replaces schemas.
        schemas = dbPrpJCarShipTaxInfo.findByConditions(strSqlStatement);
    }

    /**
     * Queries car and ship tax data of policies and endorsements in the Henan format.
     *
     * @param iWherePart1 condition for the policy part
     * @param iWherePart2 condition for the endorsement part
     * @throws Exception
     */
    //	河南车船税项目
    public void queryHeNan(String iWherePart1, String iWherePart2) throws Exception {
        // Builds a policy branch and a union endorsement branch with the same joins, filters and
        // where-part rules as query, including iWherePart1 sitting directly before the word union.
        // The column set differs: dates use yyyy-mm-dd, and taxrelifflag becomes one literal for
        // flag 2 and the other for any other value or null. taxactual here is cst.annualtaxamount,
        // falling back to taxdue times taxunit when that is null, and taxrelief subtracts what was
        // paid. For example, a null annual amount with taxdue 300 and taxunit 2 gives 600, and a
        // paid cst.taxactual of 450 leaves 150.
        String strSqlStatement = "";
        // completeExhaustScale1 to 7 are 0/1 flags over the raw cst displacement, and each band
        // includes its upper bound: up to 1000, above 1000 to 1600, to 2000, to 2500, to 3000, to
        // 4000, and above 4000. A displacement of 1600 sets only flag 2, and 1800 sets only flag
        // 3. A null displacement sets no flag, although the displayed completeexhaustscale column
        // shows 0 through nvl. The carKind columns switch on cst.taxitemdetailcode: A1, A0 and M
        // give 1; HA, SL, HB, GA, TA and TB give the raw curb mass; any other code gives 0.
        DBPrpJCarShipTaxInfo dbPrpJCarShipTaxInfo = new DBPrpJCarShipTaxInfo();
        //保单车船税
        strSqlStatement = "select case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," +
                "nvl(ic.carowner,' ') as carowner," + //纳税人名称
                "nvl(i.insuredaddress,' ') as address," + //纳税人住址
                "nvl(i.identifynumber,' ') as identifynumber," + //证件号码
                "ic.engineno as engineno," + //发动机号
                "ic.frameno as frameno," + //车架号
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," + //排量
                "ic.brandname as modelcode," + //车辆型号代码
                "'' as summass," + //总质量
                "nvl(ic.toncount,0) as toncount," + //核定载重量
                "nvl(cst.completekerbmass,0) as completekerbmass," + //整备质量
                "trunc(ic.seatcount) as seatcount," + //核定载人数
                "trunc('') as driverseatcount," + //驾驶室准乘人数
                "decode(cst.taxrelifflag,'2','是','否') as taxrelifflag," + //减免税标志
                "to_char(trunc(c.startdate,'YYYY'),'yyyy-mm-dd') as paystartdate," + //本次购税开始时间
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'-12-31' as payenddate," + //本次购税结束时间
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," + //计税依据
                "cst.taxdue as taxdue," + //单位税额
                "nvl(cst.annualtaxamount,cst.taxdue*cst.taxunit)  as taxactual," + //实征税额
                "nvl(cst.annualtaxamount,cst.taxdue*cst.taxunit) -cst.taxactual as taxrelief," + //减免税金额
                "(cst.sumpaytax) as sumpaytax," + //累计缴纳金额
                "nvl(cst.paylastyear,' ') as paylastyear," + //上次缴税年度
                " previouspay,cst.latefee as latefee,to_char(co.startdate,'yyyy-mm-dd') as paydate,nvl(cst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(cst.taxcomname,' ') as taxcomname,'GYIC' as comname,cst.policyno as policyno,cst.status as status," +
                "'' as transtartdate," + //车辆船税开具完税证明起始时间
                "'' as tranenddate," + //车辆船税开具完税证明结束时间
                "to_char(greatest(c.startdate,c.underwriteenddate),'yyyy-mm-dd') As effDate, " +
                " to_char(cst.levieddate, 'yyyy-mm-dd') as levieddate, " +
                "   nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                " cst.TaxpayerName as taxpayerName, " +
                "case  when cst.CompleteExhaustScale  <= 1000 then  1  else  0 end as completeExhaustScale1," +
                "                                          case  when (cst.CompleteExhaustScale  > 1000 and cst.CompleteExhaustScale  <= 1600) then  1  else  0 end as completeExhaustScale2," +
                " case  when (cst.CompleteExhaustScale  > 1600 and cst.CompleteExhaustScale  <= 2000) then  1  else  0 end as completeExhaustScale3," +
                " case  when (cst.CompleteExhaustScale  > 2000 and cst.CompleteExhaustScale  <= 2500) then  1  else  0 end as completeExhaustScale4," +
                " case  when (cst.CompleteExhaustScale  > 2500 and cst.CompleteExhaustScale  <= 3000) then  1  else  0 end as completeExhaustScale5," +
                " case  when (cst.CompleteExhaustScale  > 3000 and cst.CompleteExhaustScale  <= 4000) then  1  else  0 end as completeExhaustScale6," +
                " case  when cst.CompleteExhaustScale  > 4000 then  1  else  0 end as completeExhaustScale7," +
                "                                          decode(cst.taxitemdetailcode,'A1',1,0) as carKindA1," +
                "                    decode(cst.taxitemdetailcode,'A0',1,0) as carKindA0," +
                "                    decode(cst.taxitemdetailcode,'HA',cst.Completekerbmass,0) as carKindHA," +
                " decode(cst.taxitemdetailcode,'SL',cst.Completekerbmass,0) as carKindSL," +
                " decode(cst.taxitemdetailcode,'HB',cst.Completekerbmass,0) as carKindHB," +
                " decode(cst.taxitemdetailcode,'GA',cst.Completekerbmass,0) as carKindGA," +
                " decode(cst.taxitemdetailcode,'TA',cst.Completekerbmass,0) as carKindTA," +
                " decode(cst.taxitemdetailcode,'TB',cst.Completekerbmass,0) as carKindTB," +
                " decode(cst.taxitemdetailcode,'M',1,0) as carKindM ," +
                "Cst.Policyno As taxvoucherno," + //申报单号
                "c.appliname," +
                "c.Insuredname," +
                "\tNvl(i.Identifynumber,' ') As cardid," + //证件号码
                "to_char(ic.enrolldate,'yyyy-mm-dd') as registDate," + //登记日期
                "to_char(greatest(c.startdate,c.underwriteenddate),'yyyy-mm-dd') As taxstartdate," + //完税证明起期
                "to_char(c.enddate,'yyyy-mm-dd') As taxenddate," + //完税证明止期
                "to_char(c.operatedate,'yyyy-mm-dd') As  taxationdate," + //征收日期
                "to_char(c.operatedate,'yyyy-mm-dd')  as buydate " +  //购买日期
                "from prpcitemcar ic,prpccarshiptaxorigin cst,prpcinsured i," +
                "prpcmain c,prpcmainorigin co " +
                "where c.riskcode in('0507','0577','0587','0597') " +
                "and cst.taxrelifflag!='4' and i.insuredflag='1' " +
                "and co.policyno=c.policyno " +
                "and c.policyno=cst.policyno and cst.policyno=ic.policyno and ic.policyno=i.policyno and c.underwriteflag in ('1','3')  and " +
                iWherePart1;
        //车辆船税变动
        strSqlStatement = strSqlStatement +
                "union select " +
                "case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," +
                "nvl(ic.carowner,' ') as carowner," + //纳税人名称
                "nvl(i.insuredaddress,' ') as address," + //纳税人住址
                "nvl(i.identifynumber,' ') as identifynumber," + //证件号码
                "ic.engineno as engineno," + //发动机号
                "ic.frameno as frameno," + //车架号
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," + //排量
                "ic.brandname as modelcode," + //车辆型号代码
                "'' as summass," + //总质量
                "nvl(ic.toncount,0) as toncount," + //核定载重量
                "nvl(cst.completekerbmass,0) as completekerbmass," + //整备质量
                "trunc(ic.seatcount) as seatcount," + //核定载人数
                "trunc('') as driverseatcount," + //驾驶室准乘人数
                "decode(cst.taxrelifflag,'2','是','否') as taxrelifflag," + //减免税标志
                "to_char(trunc(c.startdate,'YYYY'),'yyyy-mm-dd') as paystartdate," + //本次购税开始时间
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'-12-31' as payenddate," + //本次购税结束时间
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," + //计税依据
                "cst.taxdue as taxdue," + //单位税额
                "nvl(cst.annualtaxamount,cst.taxdue*cst.taxunit) as taxactual," + //实征税额
                "nvl(cst.annualtaxamount,cst.taxdue*cst.taxunit)-pcst.chgtaxactual as taxrelief," + //减免税金额
                "pcst.chgsumpaytax as sumpaytax," + //累计缴纳金额
                "nvl(cst.paylastyear,' ') as paylastyear," + //上次缴税年度
                "pcst.chgpreviouspay  as previouspay," +
                "pcst.chglatefee as latefee," +
                "to_char(p.validdate,'yyyy-mm-dd') as paydate," +
                "nvl(pcst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(pcst.taxcomname,' ') as taxcomname," +
                "'GYIC' as comname," +
                "pcst.endorseno as policyno," +
                "csto.status as status," +
                "'' as transtartdate," + //车辆船税开具完税证明起始时间
                "'' as tranenddate, to_char(greatest(p.validdate,p.underwriteenddate),'yyyy-mm-dd') As effDate, " +
                " to_char(cst.levieddate, 'yyyy-mm-dd') as levieddate,   " +
                " nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                " cst.TaxpayerName as taxpayerName, " +
                "case  when cst.CompleteExhaustScale  <= 1000 then  1  else  0 end as completeExhaustScale1," +
                "                                          case  when (cst.CompleteExhaustScale  > 1000 and cst.CompleteExhaustScale  <= 1600) then  1  else  0 end as completeExhaustScale2," +
                " case  when (cst.CompleteExhaustScale  > 1600 and cst.CompleteExhaustScale  <= 2000) then  1  else  0 end as completeExhaustScale3," +
                " case  when (cst.CompleteExhaustScale  > 2000 and cst.CompleteExhaustScale  <= 2500) then  1  else  0 end as completeExhaustScale4," +
                " case  when (cst.CompleteExhaustScale  > 2500 and cst.CompleteExhaustScale  <= 3000) then  1  else  0 end as completeExhaustScale5," +
                " case  when (cst.CompleteExhaustScale  > 3000 and cst.CompleteExhaustScale  <= 4000) then  1  else  0 end as completeExhaustScale6," +
                " case  when cst.CompleteExhaustScale  > 4000 then  1  else  0 end as completeExhaustScale7," +
                "                                          decode(cst.taxitemdetailcode,'A1',1,0) as carKindA1," +
                "                    decode(cst.taxitemdetailcode,'A0',1,0) as carKindA0," +
                "                    decode(cst.taxitemdetailcode,'HA',cst.Completekerbmass,0) as carKindHA," +
                " decode(cst.taxitemdetailcode,'SL',cst.Completekerbmass,0) as carKindSL," +
                " decode(cst.taxitemdetailcode,'HB',cst.Completekerbmass,0) as carKindHB," +
                " decode(cst.taxitemdetailcode,'GA',cst.Completekerbmass,0) as carKindGA," +
                " decode(cst.taxitemdetailcode,'TA',cst.Completekerbmass,0) as carKindTA," +
                " decode(cst.taxitemdetailcode,'TB',cst.Completekerbmass,0) as carKindTB," +
                " decode(cst.taxitemdetailcode,'M',1,0) as carKindM ," +
                "Pcst.Endorseno As taxvoucherno," + //申报单号
                "c.appliname," +
                "c.Insuredname," +
                "Nvl(i.Identifynumber, ' ') As cardid," + //证件号码
                "to_char(ic.enrolldate,'yyyy-mm-dd') as registDate ," + //登记日期
                "to_char(greatest(p.validdate,p.underwriteenddate),'yyyy-mm-dd')  As taxstartdate," + //完税证明起期
                "to_char(c.enddate,'yyyy-mm-dd')  As taxenddate ," + //完税证明止期
                "to_char(c.operatedate,'yyyy-mm-dd') As taxationdate," + //征收日期
                "to_char(c.operatedate,'yyyy-mm-dd')  as buydate  " + //购买日期
                "from prpcitemcar ic,prppcarshiptax pcst,prpccarshiptax cst," +
                "prpccarshiptaxorigin csto,prpcinsured i,prpcmain c,prpcmainorigin co,prpphead p " +
                "where c.riskcode in('0507','0577','0587','0597') and i.insuredflag='1' and co.policyno=c.policyno and c.policyno=pcst.policyno  and pcst.policyno=ic.policyno " +
                "and p.endorseno=pcst.endorseno  and cst.policyno=csto.policyno and ic.policyno=cst.policyno and cst.policyno=i.policyno and i.policyno=p.policyno and p.underwriteflag in ('1','3') and " +
                iWherePart2;

        // taxvoucherno repeats the policy number in the policy branch and the endorsement number
        // in the endorsement branch. The certificate period runs from the later of start date and
        // underwriting end (p.validdate and p.underwriteenddate for endorsements) to c.enddate.
        // taxationdate and buydate are both c.operatedate. In the endorsement branch, the bands,
        // car kinds, taxrelifflag and the taxactual fallback still read cst, while relief
        // subtracts pcst.chgtaxactual and the payment columns come from pcst. The wrapper then
        // orders all rows by policyno.
        strSqlStatement = "select * from (" + strSqlStatement + ") order by policyno";
        // Writes the complete SQL, including both caller where parts, to standard error on every
        // call before the query runs.
        System.err.println("strSqlStatement===2222222====" + strSqlStatement);
        // findBy41Conditions receives the statement, and its result replaces schemas, so rows from
        // an earlier query or from setArr calls are gone afterward. Both branches must keep the
        // same number and order of columns, because UNION pairs them by position and takes the
        // column names from the first branch.
        schemas = dbPrpJCarShipTaxInfo.findBy41Conditions(strSqlStatement);
    }

    /**
     * Queries car and ship tax data of policies and endorsements in the Hubei format.
     *
     * @param endDate     upper bound (exclusive) of the late fee refund date
     * @param iWherePart1 condition for the policy part
     * @param iWherePart2 condition for the endorsement part
     * @throws Exception
     */
    //	湖北
    public void queryHuBei(String endDate, String iWherePart1, String iWherePart2) throws Exception {
        // Nests the policy and endorsement union inside a derived table s and selects a narrower
        // column list from it. Unlike the other queries, the closing parenthesis with alias s and
        // the Order By are appended after iWherePart2, so that condition ends inside the
        // parenthesis and must not close it itself. iWherePart1 is followed by spaces and Union,
        // so it needs no separator. endDate goes inside an Oracle Date literal, so it must be text
        // in the YYYY-MM-DD form such literals take.
        String strSqlStatement = "";
        // recLatefee reads payreffee from prpjpayrefrec where payrefreason is T62, payrefdate is
        // strictly before endDate, and certino with certitype matches the row. The policy branch
        // matches the policy number with P, and the endorsement branch matches the endorsement
        // number with E. nvl turns no match into 0.00. As a scalar subquery, it makes Oracle raise
        // an error when more than one record matches one row. taxrelief is annualtaxamount minus
        // taxactual with no fallback, so 720 minus 600 gives 120, and a null annual amount gives
        // null.
        DBPrpJCarShipTaxInfo dbPrpJCarShipTaxInfo = new DBPrpJCarShipTaxInfo();
        //保单车船税
        strSqlStatement = " Select Paidfreecertificate ," +
                "                     \t\t\t         Taxpayeridentifier ," +
                "                           Appliname ," +
                "                        (Select P.Codecname " +
                "                               From Prpdcode p " +
                "                              Where P.Codetype = 'IdentifyType'" +
                "                                And P.Codecode = S.Identifytype) As IdentifyType," +
                "                         Cardid ," +
                "                           \t         Frameno ," +
                "                             Registdate ," +
                "                             Completekerbmass ," +
                "                     \t\tSeatcount," +
                "\t        Completeexhaustscale ," +
                "                         Licenseno ," +
                "                             Taxstartdate ," +
                "                               Taxenddate ," +
                "                               Taxdue ," +
                "                                Taxactual," +
                "                               Sumpaytax," +
                "                                Latefee ," +
                "                \t        recLatefee ," +
                "                        Taxationdate ," +
                "                              Buydate," +
                "                                Policyno ," +
                "                              Taxstartdate ," +
                "\t                          Taxenddate," +
                "\t                          Inputdate," +
                "\t                          Operatedate," +
                "                        \t          Taxunit," +
                "  \t\t\tTaxunitText  ,\t\t\t\t\t\t\t\t\t\t\t\t" +
                "                        brandName," +
                "  \t                          CarkindCode," +
                "  \t                          annualtaxamount," +
                "  \t                          Taxrelifflag," +
                "  \t                          Previouspay                                               , " +
                "\t          (Select cmp.comcname " +
                "                               From Prpdcompany cmp" +
                "                              Where cmp.comcode =  s.ComCode" +
                "                            ) As comcname                 From (Select Case " +
                "                                  When Cst.Licenseno Like '%新车%' Then" +
                "                                   '**************' " +
                "                                  Else" +
                "                                   Cst.Licenseno " +
                "                               End As Licenseno," +
                "                                  Nvl(Ic.Carowner, ' ') As Carowner," +
                "                                  Nvl(I.Insuredaddress, ' ') As Address," +
                "                                  Nvl(I.Identifytype, ' ') As Identifytype," +
                "                                  Nvl(I.Identifynumber, ' ') As Identifynumber," +
                "                                  Ic.Engineno As Engineno," +
                "                                  Ic.Frameno As Frameno," +
                "                                  Nvl(Cst.Completeexhaustscale, 0) As Completeexhaustscale," +
                "                                  Ic.Brandname As Modelcode," +
                "                                  '' As Summass," +
                "                                  Nvl(Ic.Toncount, 0) As Toncount," +
                "                                  Nvl(Cst.Completekerbmass, 0) As Completekerbmass," +
                "                                  Trunc(Ic.Seatcount) As Seatcount," +
                "                                  Trunc('') As Driverseatcount," +
                "                                  Cst.Taxrelifflag As Taxrelifflag," +
                "                    To_Char(Trunc(C.Startdate, 'YYYY'), 'yyyy.mm.dd') As Paystartdate," +
                "                                  To_Char(Trunc(C.Startdate, 'YYYY'), 'yyyy') ||" +
                "                                  '-12-31' As Payenddate," +
                "                             (Case" +
                "                                  When Ic.Carkindcode In ('A0', 'M0', 'M1', 'M2', 'H0', 'H1') Then" +
                "                                   Cst.Taxunit" +
                "                                  Else" +
                "                                   Ic.Toncount" +
                "                                End) As Taxbasis," +
                "                                  Cst.Taxdue As Taxdue," +
                "                                  Cst.taxActual  As Taxactual," +
                "                           Cst.annualtaxamount - Cst.Taxactual As Taxrelief," +
                "                            (Cst.Sumpaytax) As Sumpaytax," +
                "                             Nvl(Cst.Paylastyear, ' ') As Paylastyear," +
                "                               Previouspay," +
                "                                  Cst.Latefee As Latefee," +
                "                       nvl((Select rec.payreffee From prpjpayrefrec rec Where rec.certino=cst.policyno And rec.certitype In ('P') And rec.payrefreason='T62' And rec.payrefdate<Date'" + escapeLiteral(endDate) + "'),0.00) As recLatefee," +
                "                       To_Char(Co.Startdate, 'yyyy-mm-dd') As Paydate,                                " +
                "                       Nvl(Cst.Paidfreecertificate, ' ') As Paidfreecertificate,                      " +
                "                       Nvl(Cst.Taxcomname, ' ') As Taxcomname,                                        " +
                "                       'GYIC' As Comname,                                                             " +
                "                       Cst.Policyno As Policyno,                                                      " +
                "                       Cst.Status As Status,                                                          " +
                "                       '' As Transtartdate,                                                           " +
                "                       '' As Tranenddate,                                                             " +
                "                       To_Char(Greatest(C.Startdate, C.Underwriteenddate)," +
                "                               'yyyy-mm-dd') As Effdate," +
                "                       To_Char(Cst.Levieddate, 'yyyy-mm-dd') As Levieddate," +
                "                       Nvl(Cst.Taxpayeridentifier, ' ') As Taxpayeridentifier," +
                "                       Cst.Taxpayername As Taxpayername," +
                "                       Case" +
                "                         When Cst.Completeexhaustscale <= 1000 Then" +
                "                          1" +
                "                         Else" +
                "                          0                                                                          " +
                "                       End As Completeexhaustscale1," +
                "                       Case" +
                "                         When (Cst.Completeexhaustscale > 1000 And" +
                "                              Cst.Completeexhaustscale <= 1600) Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale2," +
                "                       Case" +
                "                         When (Cst.Completeexhaustscale > 1600 And" +
                "                              Cst.Completeexhaustscale <= 2000) Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale3," +
                "                       Case" +
                "                         When (Cst.Completeexhaustscale > 2000 And" +
                "                              Cst.Completeexhaustscale <= 2500) Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale4," +
                "                       Case" +
                "                         When (Cst.Completeexhaustscale > 2500 And" +
                "                              Cst.Completeexhaustscale <= 3000) Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale5," +
                "                       Case" +
                "                         When (Cst.Completeexhaustscale > 3000 And" +
                "                              Cst.Completeexhaustscale <= 4000) Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale6," +
                "                       Case" +
                "                         When Cst.Completeexhaustscale > 4000 Then" +
                "                          1" +
                "                         Else" +
                "                          0" +
                "                       End As Completeexhaustscale7," +
                "                       Decode(Cst.Taxitemdetailcode, 'A1', 1, 0) As Carkinda1," +
                "                       Decode(Cst.Taxitemdetailcode, 'A0', 1, 0) As Carkinda0," +
                "                       Decode(Cst.Taxitemdetailcode, 'HA', Cst.Completekerbmass, 0) As Carkindha," +
                "                       Decode(Cst.Taxitemdetailcode, 'SL', Cst.Completekerbmass, 0) As Carkindsl," +
                "                       Decode(Cst.Taxitemdetailcode, 'HB', Cst.Completekerbmass, 0) As Carkindhb," +
                "                       Decode(Cst.Taxitemdetailcode, 'GA', Cst.Completekerbmass, 0) As Carkindga," +
                "                       Decode(Cst.Taxitemdetailcode, 'TA', Cst.Completekerbmass, 0) As Carkindta," +
                "                       Decode(Cst.Taxitemdetailcode, 'TB', Cst.Completekerbmass, 0) As Carkindtb," +
                "                       Decode(Cst.Taxitemdetailcode, 'M', 1, 0) As Carkindm," +
                "                       Cst.Policyno As Taxvoucherno," +
                "                       C.Appliname," +
                "                       C.Insuredname," +
                "                       To_Char(C.inputdate, 'yyyy-mm-dd') as Inputdate ," +
                "                       To_Char(C.operatedate , 'yyyy-mm-dd')   as  Operatedate," +
                "                       Cst.Taxunit As Taxunit," +
                "                              Cst.Taxunittext  as        TaxunitText ," +
                "                       Ic.brandName As brandName," +
                "                       Ic.carKindCode As CarKindCode," +
                "                       Cst.annualtaxamount  As annualtaxamount," +
                " \t\t\t\t\tc.comcode as ComCode,\t\t\t\t\t\t\t\t" +
                "                       Nvl(I.Identifynumber, ' ') As Cardid," +
                "                       To_Char(Ic.Enrolldate, 'yyyy-mm-dd') As Registdate," +
                "                       To_Char(Greatest(C.Startdate, C.Underwriteenddate)," +
                "                               'yyyy-mm-dd') As Taxstartdate," +
                "                       To_Char(C.Enddate, 'yyyy-mm-dd') As Taxenddate," +
                "                       To_Char(C.Operatedate, 'yyyy-mm-dd') As Taxationdate," +
                "                       To_Char(C.Operatedate, 'yyyy-mm-dd') As Buydate                                " +
                "                  From Prpcitemcar          Ic," +
                "                       Prpccarshiptaxorigin Cst," +
                "                       Prpcinsured          i," +
                "                       Prpcmain             c," +
                "                       Prpcmainorigin       Co                                                        " +
                "                 Where C.Riskcode In ('0507', '0577', '0587','0597') " +
                "                   And Cst.Taxrelifflag != '4'" +
                "                   And I.Insuredflag = '1'" +
                "                   And Co.Policyno = C.Policyno" +
                "                   And C.Policyno = Cst.Policyno" +
                "                   And Cst.Policyno = Ic.Policyno" +
                "                   And Ic.Policyno = I.Policyno" +
                "                   And C.Underwriteflag In ('1', '3')" +
                "                   And " + iWherePart1;
        //车辆船税变动
        strSqlStatement = strSqlStatement +
                "         Union                                             " +
                "         Select Case                                                                           " +
                "                  When Cst.Licenseno Like '%新车%' Then                                        " +
                "                   '**************'                                                            " +
                "                  Else                                                                         " +
                "                   Cst.Licenseno                                                               " +
                "                End As Licenseno,                                                              " +
                "                Nvl(Ic.Carowner, ' ') As Carowner,                                             " +
                "                Nvl(I.Insuredaddress, ' ') As Address,                                         " +
                "                Nvl(I.Identifytype, ' ') As Identifytype,                                      " +
                "                Nvl(I.Identifynumber, ' ') As Identifynumber,                                  " +
                "                Ic.Engineno As Engineno,                                                       " +
                "                Ic.Frameno As Frameno,                                                         " +
                "                Nvl(Cst.Completeexhaustscale, 0) As Completeexhaustscale,                      " +
                "                Ic.Brandname As Modelcode,                                                     " +
                "                '' As Summass,                                                                 " +
                "                Nvl(Ic.Toncount, 0) As Toncount,                                               " +
                "                Nvl(Cst.Completekerbmass, 0) As Completekerbmass,                              " +
                "                Trunc(Ic.Seatcount) As Seatcount,                                              " +
                "                Trunc('') As Driverseatcount,                                                  " +
                "                Cst.Taxrelifflag As Taxrelifflag,                     " +
                "                To_Char(Trunc(C.Startdate, 'YYYY'), 'yyyy-mm-dd') As Paystartdate,             " +
                "                To_Char(Trunc(C.Startdate, 'YYYY'), 'yyyy') || '-12-31' As Payenddate,         " +
                "                (Case                                                                          " +
                "                  When Ic.Carkindcode In ('A0', 'M0', 'M1', 'M2', 'H0', 'H1') Then             " +
                "                   Cst.Taxunit                                                                 " +
                "                  Else                                                                         " +
                "                   Ic.Toncount                                                                 " +
                "                End) As Taxbasis,                                                              " +
                "                Cst.Taxdue As Taxdue,                                                          " +
                "                Pcst.Chgtaxactual As Taxactual,                                         " +
                "                Cst.annualtaxamount - Pcst.Chgtaxactual As Taxrelief,                     " +
                "                (Pcst.chgSumpaytax) As Sumpaytax,                                          " +
                "                Nvl(Cst.Paylastyear, ' ') As Paylastyear,                                      " +
                "                Pcst.Chgpreviouspay As Previouspay,                                            " +
                "                Pcst.Chglatefee As Latefee,                                                    " +
                "nvl((Select rec.payreffee From prpjpayrefrec rec Where rec.certino=Pcst.endorseno And rec.certitype In ('E') And rec.payrefreason='T62' And rec.payrefdate<Date'" + escapeLiteral(endDate) + "'),0.00) As recLatefee," +
                "                To_Char(P.Validdate, 'yyyy-mm-dd') As Paydate,                                 " +
                "                Nvl(Pcst.Paidfreecertificate, ' ') As Paidfreecertificate,                     " +
                "                Nvl(Pcst.Taxcomname, ' ') As Taxcomname,                                       " +
                "                'GYIC' As Comname,                                                             " +
                "                Pcst.Endorseno As Policyno,                                                    " +
                "                Csto.Status As Status,                                                         " +
                "                '' As Transtartdate,                                                           " +
                "                '' As Tranenddate,                                                             " +
                "                To_Char(Greatest(P.Validdate, P.Underwriteenddate),                            " +
                "                        'yyyy-mm-dd') As Effdate,                                              " +
                "                To_Char(Cst.Levieddate, 'yyyy-mm-dd') As Levieddate,                           " +
                "                Nvl(Cst.Taxpayeridentifier, ' ') As Taxpayeridentifier,                        " +
                "                Cst.Taxpayername As Taxpayername,                                              " +
                "                Case                                                                           " +
                "                  When Cst.Completeexhaustscale <= 1000 Then                                    " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale1,                                                  " +
                "                Case                                                                           " +
                "                  When (Cst.Completeexhaustscale > 1000 And                                    " +
                "                       Cst.Completeexhaustscale <= 1600) Then                                  " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale2,                                                  " +
                "                Case                                                                           " +
                "                  When (Cst.Completeexhaustscale > 1600 And                                    " +
                "                       Cst.Completeexhaustscale <= 2000) Then                                  " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale3,                                                  " +
                "                Case                                                                           " +
                "                  When (Cst.Completeexhaustscale > 2000 And                                    " +
                "                       Cst.Completeexhaustscale <= 2500) Then                                  " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale4,                                                  " +
                "                Case                                                                           " +
                "                  When (Cst.Completeexhaustscale > 2500 And                                    " +
                "                       Cst.Completeexhaustscale <= 3000) Then                                  " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale5,                                                  " +
                "                Case                                                                           " +
                "                  When (Cst.Completeexhaustscale > 3000 And                                    " +
                "                       Cst.Completeexhaustscale <= 4000) Then                                  " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale6,                                                  " +
                "                Case                                                                           " +
                "                  When Cst.Completeexhaustscale > 4000 Then                                    " +
                "                   1                                                                           " +
                "                  Else                                                                         " +
                "                   0                                                                           " +
                "                End As Completeexhaustscale7,                                                  " +
                "                Decode(Cst.Taxitemdetailcode, 'A1', 1, 0) As Carkinda1,                        " +
                "                Decode(Cst.Taxitemdetailcode, 'A0', 1, 0) As Carkinda0,                        " +
                "                Decode(Cst.Taxitemdetailcode, 'HA', Cst.Completekerbmass, 0) As Carkindha,     " +
                "                Decode(Cst.Taxitemdetailcode, 'SL', Cst.Completekerbmass, 0) As Carkindsl,     " +
                "                Decode(Cst.Taxitemdetailcode, 'HB', Cst.Completekerbmass, 0) As Carkindhb,     " +
                "                Decode(Cst.Taxitemdetailcode, 'GA', Cst.Completekerbmass, 0) As Carkindga,     " +
                "                Decode(Cst.Taxitemdetailcode, 'TA', Cst.Completekerbmass, 0) As Carkindta,     " +
                "                Decode(Cst.Taxitemdetailcode, 'TB', Cst.Completekerbmass, 0) As Carkindtb,     " +
                "                Decode(Cst.Taxitemdetailcode, 'M', 1, 0) As Carkindm,                          " +
                "                Pcst.Endorseno As Taxvoucherno,                                                " +
                "                C.Appliname,                                                                   " +
                "                C.Insuredname,                                                                 " +
                "                To_Char(C.inputdate, 'yyyy-mm-dd') as Inputdate ,                                                                 " +
                "                To_Char(C.operatedate , 'yyyy-mm-dd')   as  Operatedate,                                                                 " +
                "                Pcst.Taxunit As Taxunit,                                                             " +
                "                      Pcst.Taxunittext                          as        TaxunitText ,                        " +
                "                Ic.brandName As brandName,                         " +
                "                Ic.Carkindcode As CarkindCode,                         " +
                "                Pcst.annualtaxamount  As annualtaxamount,                         " +
                "\t\t\t\tc.comcode as ComCode,\t\t\t " +
                "                Nvl(I.Identifynumber, ' ') As Cardid,                                          " +
                "                To_Char(Ic.Enrolldate, 'yyyy-mm-dd') As Registdate,                            " +
                "                To_Char(Greatest(P.Validdate, P.Underwriteenddate),                            " +
                "                        'yyyy-mm-dd') As Taxstartdate,                                         " +
                "                To_Char(C.Enddate, 'yyyy-mm-dd') As Taxenddate,                                " +
                "                To_Char(C.Operatedate, 'yyyy-mm-dd') As Taxationdate,                          " +
                "                To_Char(C.Operatedate, 'yyyy-mm-dd') As Buydate                                " +
                "           From Prpcitemcar          Ic,                                                       " +
                "                Prppcarshiptax       Pcst,                                                     " +
                "                Prpccarshiptax       Cst,                                                      " +
                "                Prpccarshiptaxorigin Csto,                                                     " +
                "                Prpcinsured          i,                                                        " +
                "                Prpcmain             c,                                                        " +
                "                Prpcmainorigin       Co,                                                       " +
                "                Prpphead             p                                                         " +
                "          Where C.Riskcode In ('0507', '0577', '0587','0597') " +
                "            And I.Insuredflag = '1'                                                            " +
                "            And Co.Policyno = C.Policyno                                                       " +
                "            And C.Policyno = Pcst.Policyno                                                     " +
                "            And Pcst.Policyno = Ic.Policyno                                                    " +
                "            And P.Endorseno = Pcst.Endorseno                                                   " +
                "            And Cst.Policyno = Csto.Policyno                                                   " +
                "            And Ic.Policyno = Cst.Policyno                                                     " +
                "            And Cst.Policyno = I.Policyno                                                      " +
                "            And I.Policyno = P.Policyno                                                        " +
                "            And P.Underwriteflag In ('1', '3')                                                 " +
                "            And " + iWherePart2 + ") s                               " +
                "  Order By S.Policyno                                                                          ";

        // The outer select resolves two codes with scalar subqueries. IdentifyType becomes the
        // Codecname of the Prpdcode row whose codetype is IdentifyType and whose code is the row's
        // identify type, and comcname is the Prpdcompany name for c.comcode. No matching row
        // yields null, and more than one makes Oracle fail the whole statement. In the endorsement
        // branch, taxunit, taxunittext and annualtaxamount come from pcst, whereas the policy
        // branch reads them from cst.
        System.err.println("strSqlStatement===湖北省====" + strSqlStatement);
        // findBy42Conditions runs the text, and its result replaces schemas. Because UNION inside
        // s pairs columns by position with names from the policy branch, an inner column change
        // must be made at the same place in both branches, and any column the outer list names
        // must exist in s.
        schemas = dbPrpJCarShipTaxInfo.findBy42Conditions(strSqlStatement);
    }

    /**
     * Doubles each single quote so the value stays inside the surrounding quoted SQL literal: the
     * text a'b becomes a''b, which Oracle reads back as a'b. Nothing else is changed, so the
     * caller still has to supply text that the enclosing Date literal accepts.
     */
    private static String escapeLiteral(String value) {
        // A null value returns null, and Java string concatenation then writes it into the SQL as
        // the four letters null.
        return value == null ? null : value.replace("'", "''");
    }

    //	贵州车船税项目
    public void queryGuiZhou(String iWherePart1, String iWherePart2) throws Exception {
        // Builds the same two-branch union as query, with identical column names, computations,
        // joins, filters and where-part rules, including iWherePart1 sitting directly before the
        // word union. It differs in date formats and in the finder it calls. In the policy branch,
        // enrolldate, paystartdate and effDate use yyyy-mm-dd with a -12-31 year end, and
        // Startdate, Enddate and Operatedate use yyyy/mm/dd. paydate and the previous-pay period
        // keep dotted dates such as (Y+1).01.01.
        String strSqlStatement = "";
        // In the endorsement branch, enrolldate and effDate use dashes, but paystartdate,
        // payenddate and paydate use the dotted form ending in .12.31. Rows in one result can
        // therefore carry either form in the pay-period columns, depending on which branch
        // produced them. The endorsement amounts, status and dates come from pcst, csto and p, as
        // in query.
        DBPrpJCarShipTaxInfo dbPrpJCarShipTaxInfo = new DBPrpJCarShipTaxInfo();
        //保单车船税
        strSqlStatement = "select decode(ic.licensecolorcode,'01','01','02','03','03','04','04','02','99') as licensecolorcode," +
                "case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," +
                "c.Appliname, " +
                "ic.carowner as carowner," +
                "nvl(i.insuredaddress,' ') as address," +
                "nvl(i.phonenumber,' ') as phonenumber," +
                "nvl(ic.carowner,' ') as linkername," +
                "nvl(i.identifynumber,' ') as identifynumber," +
                "ic.engineno as engineno," +
                "ic.frameno as frameno," +
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," +
                "ic.brandname as modelcode," +
                "'' as summass," +
                "nvl(ic.toncount,0) as toncount," +
                "nvl(cst.completekerbmass,0) as completekerbmass," +
                "trunc(ic.seatcount) as seatcount," +
                "trunc('') as driverseatcount," +
                " To_Char(ic.enrolldate,'yyyy-mm-dd') as enrolldate," +
                " cst.taxrelifflag as taxrelifflag," +
                "to_char(trunc(c.startdate,'YYYY'),'yyyy-mm-dd') as paystartdate," + // 缴税开始时间
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'-12-31' as payenddate," + // 缴税结束时间
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," +
                "cst.taxdue as taxdue," + // 单位税额
                "cst.taxdue*cst.taxunit as yearFee," + // 年税额
                "cst.taxactual as taxactual," + // 实征
                "cst.taxdue*cst.taxunit -cst.taxactual as taxrelief," + // 减免
                "cst.sumpaytax as sumpaytax ," + // 合计缴纳税额
                "nvl(cst.paylastyear,' ') as paylastyear," + // 上一次缴税的年份
                "case when ((previouspay<=0 and cst.latefee<=0) or  cst.paylastyear is null) then ' ' else " +
                " to_char(to_number(cst.paylastyear)+1)||'.01.01' end as previouspaystartdate," + // 往年补缴起期
                "case when ((previouspay<=0 and cst.latefee<=0) or  cst.paylastyear is null) then ' ' else " +
                " to_char(to_number(cst.paylastyear)+1)||'.12.31' end as previouspayenddate," + // 往年补缴止期
                " previouspay,cst.latefee as latefee,to_char(co.startdate,'yyyy.mm.dd') as paydate,nvl(cst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(cst.taxcomname,' ') as taxcomname,'GYIC' as comname,cst.policyno as policyno,cst.status as status,i.Identifytype As IdentifyType , " +
                "                       To_Char(C.startdate, 'yyyy/mm/dd') as Startdate ,         To_Char(C.enddate, 'yyyy/mm/dd') as Enddate ," +
                "          To_Char(C.operatedate , 'yyyy/mm/dd')   as  Operatedate,               ic.carkindcode    as  CarkindCode,               " +
                "ic.usenaturecode    as  UseNatureCode,               ic.vehicleStyle    as  vehicleStyle,               cst.taxComCode    as  TaxComCode," +
                "               C.systemflag    as  SystemFlag,               nvl(cst.fueltype,'')     as  fuelType," +
                "           nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                "'' as transtartdate," + //车辆船税开具完税证明起始时间
                "'' as tranenddate," + //车辆船税开具完税证明结束时间
                "to_char(greatest(c.startdate,c.underwriteenddate),'yyyy-mm-dd') As effDate " +
                "from prpcitemcar ic,prpccarshiptaxorigin cst,prpcinsured i," +
                "prpcmain c,prpcmainorigin co " +
                "where c.riskcode in('0507','0577','0587','0597') " +
                "and cst.taxrelifflag!='4' and i.insuredflag='1' " +
                "and co.policyno=c.policyno " +
                "and c.policyno=cst.policyno and cst.policyno=ic.policyno and ic.policyno=i.policyno and c.underwriteflag in ('1','3') and " +
                iWherePart1;
        //车辆船税变动
        strSqlStatement = strSqlStatement +
                "union select decode(ic.licensecolorcode,'01','01','02','03','03','04','04','02','99') as licensecolorcode," +
                "case when cst.licenseno like '%新车%' then '**************' else cst.licenseno end as licenseno," +
                "c.Appliname, " +
                "ic.carowner as carowner," +
                "nvl(i.insuredaddress,' ') as address," +
                "nvl(i.phonenumber,' ') as phonenumber," +
                "nvl(ic.carowner,' ') as linkername," +
                "nvl(i.identifynumber,' ') as identifynumber," +
                "ic.engineno as engineno," +
                "ic.frameno as frameno," +
                "nvl(cst.completeexhaustscale, 0) as completeexhaustscale," +
                "ic.brandname as modelcode," +
                "'' as summass," +
                "nvl(ic.toncount,0) as toncount," +
                "nvl(cst.completekerbmass,0) as completekerbmass," +
                "trunc(ic.seatcount) as seatcount," +
                "trunc('') as driverseatcount," +
                " To_Char(ic.enrolldate,'yyyy-mm-dd') as enrolldate," +
                " pcst.taxrelifflag as taxrelifflag," +
                "to_char(trunc(c.startdate,'YYYY'),'yyyy.mm.dd') as paystartdate," +
                "to_char(trunc(c.startdate,'YYYY'),'yyyy')||'.12.31' as payenddate," +
                "(case when ic.carkindcode in ('A0','M0','M1','M2','H0','H1') then cst.taxunit else ic.toncount end) as taxbasis," +
                "cst.taxdue as taxdue," +
                "cst.taxdue*cst.taxunit as yearFee," +
                "pcst.chgtaxactual as taxactual," +
                "cst.taxdue*cst.taxunit-pcst.chgtaxactual as taxrelief," +
                "pcst.chgsumpaytax as sumpaytax," +
                "nvl(cst.paylastyear,' ') as paylastyear," +
                "case when ((pcst.chgpreviouspay<=0 and pcst.chglatefee<=0) or  cst.paylastyear is null) then ' ' else" +
                "  to_char(to_number(cst.paylastyear)+1)||'.01.01' end as previouspaystartdate," +
                "case when ((pcst.chgpreviouspay<=0 and pcst.chglatefee<=0) or  cst.paylastyear is null) then ' ' else" +
                "  to_char(to_number(cst.paylastyear)+1)||'.12.31' end as previouspayenddate," +
                "pcst.chgpreviouspay  as previouspay," +
                "pcst.chglatefee as latefee," +
                "to_char(p.validdate,'yyyy.mm.dd') as paydate," +
                "nvl(pcst.paidfreecertificate,' ') as paidfreecertificate," +
                "nvl(pcst.taxcomname,' ') as taxcomname," +
                "'GYIC' as comname," +
                "pcst.endorseno as policyno," +
                "csto.status as status," +
                "i.Identifytype As IdentifyType , " +
                "                        To_Char(C.startdate, 'yyyy/mm/dd') as Startdate ,         To_Char(C.enddate, 'yyyy/mm/dd') as Enddate ," +
                "          To_Char(C.operatedate , 'yyyy/mm/dd')   as  Operatedate,               ic.carkindcode    as  CarkindCode,               " +
                "ic.usenaturecode    as  UseNatureCode,               ic.vehicleStyle    as  vehicleStyle,               pcst.taxComCode    as  TaxComCode," +
                "               C.systemflag    as  SystemFlag,               nvl(pcst.fueltype,'')    as  fuelType," +
                "           nvl(cst.TaxpayerIdentifier,' ') as taxpayerIdentifier, " +
                "'' as transtartdate," + //车辆船税开具完税证明起始时间
                "'' as tranenddate, to_char(greatest(p.validdate,p.underwriteenddate),'yyyy-mm-dd') As effDate " +
                "from prpcitemcar ic,prppcarshiptax pcst,prpccarshiptax cst,prpcinsured i," +
                "prpccarshiptaxorigin csto,prpcmain c,prpcmainorigin co,prpphead p " +
                "where c.riskcode in('0507','0577','0587','0597') and i.insuredflag='1' and co.policyno=c.policyno and c.policyno=pcst.policyno and pcst.policyno=ic.policyno " +
                "and p.endorseno=pcst.endorseno  and ic.policyno=cst.policyno and cst.policyno=i.policyno and i.policyno=p.policyno and cst.policyno =csto.policyno and p.underwriteflag in ('1','3') and " +
                iWherePart2;

        // The outer select orders the merged rows by policyno, where endorsement rows carry
        // pcst.endorseno. UNION keeps the policy branch's column names, pairs columns by position,
        // and collapses rows that match in every column.
        strSqlStatement = "select * from (" + strSqlStatement + ") order by policyno";
        // Prints the final SQL, with both caller conditions, to standard error each time before it
        // runs.
        System.err.println("贵州车船税sql:" + strSqlStatement);
        // findBy52Conditions receives the SQL, and its result becomes the held rows, replacing
        // anything stored before; callers then read them with getSize and getArr.
        schemas = dbPrpJCarShipTaxInfo.findBy52Conditions(strSqlStatement);
        int i = 0;
    }
}
