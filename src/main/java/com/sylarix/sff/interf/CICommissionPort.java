/*
 * Builds commission-settlement data for an external commission platform and exchanges it with that
 * platform. The dataEntry overload without a connection opens one on the DDCCDATASOURCE data
 * source and wraps the exchange in a single transaction. The exchange itself encodes the
 * BLCommission into request XML, posts it to the configured platform URL through CommissionClient,
 * and decodes the reply into the returned BLCommission. The three pre* methods fill a fresh
 * BLCommission from local policy, endorsement and settlement-summary tables, and set its flag when
 * a qualifying record is found. Each SQL condition they build from caller input passes through
 * escapeSql first.
 */
package com.sylarix.sff.interf;

import com.sylarix.indiv.ci.blsvr.BLCIEndorValid;
import com.sylarix.indiv.ci.blsvr.BLCIInsureValid;
import com.sylarix.prpall.blsvr.cb.BLPrpCmain;
import com.sylarix.prpall.blsvr.cb.BLPrpCmainOrigin;
import com.sylarix.prpall.blsvr.misc.BLPrpDciCommission;
import com.sylarix.prpall.blsvr.pg.BLPrpPhead;
import com.sylarix.prpall.blsvr.pg.BLPrpPmain;
import com.sylarix.sff.blsvr.BLCICommissionEndorsement;
import com.sylarix.sff.blsvr.BLCICommissionPolicy;
import com.sylarix.sff.blsvr.BLCICommissionSummary;
import com.sylarix.sff.blsvr.BLCommission;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.schema.CICommissionEndorsementSchema;
import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.math.BigDecimal;

/**
 * <p>标题：收付费手续费平台交互</p>
 */
public class CICommissionPort {
    public CICommissionPort() {
    }
    /**
     * 收付费手续费平台交互接口，交互数据为空
     * @param blCommission
     * @param BusinessType
     * @return BLCommission
     * @throws Exception
     */
    public BLCommission dataEntry(BLCommission blCommission,
                                  String BusinessType) throws Exception{

        // Each call creates and owns its own pool, so nothing is shared between concurrent calls.
        DbPool dbpool = new DbPool();

        // The data source name is read from the system property DDCCDATASOURCE. The same source is
        // used later for ledger lookups in preYQRCommission.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        System.err.println("收付手续费平台交互接口调用");
        try{
            // Whatever the three-argument overload does through dbpool is committed or rolled back
            // as one unit.
            dbpool.beginTransaction();
            blCommission = this.dataEntry(blCommission, BusinessType, dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex){
            // Any failure rolls back the whole exchange, then the original exception is rethrown
            // to the caller unchanged.
            dbpool.rollbackTransaction();
            ex.printStackTrace();
            throw ex;
        }finally{
            // Runs on both the success and failure paths, so the connection is released even after
            // a rollback.
            dbpool.close();
        }
        return blCommission;
    }

    /**
     * 收付费手续费平台交互接口
     * @param blCommission
     * @param BusinessType
     * @param dbpool
     * @return BLCommission
     * @throws Exception
     */
    public BLCommission dataEntry(BLCommission blCommission,
                                  String BusinessType,
                                  DbPool dbpool) throws Exception {
    	// The version is assigned the fixed value "QG" below, so the dispatch always takes the
    	// national (QG) branch.
    	String version = "";
    	
//    	添加全国接口的区别化
		version = "QG";
        try {
            //按版本调用不同实现
            if (version.equals("QG")) {
                //调用全国版本实现
                return this.dataEntryQG(blCommission, BusinessType, dbpool);
            }
            else {
                //无法获得版本
                throw new Exception(
                        "CICommissionFacade.dataEntry()无法获得全国接口版本");
            }
        }
        //捕捉异常
        catch (Exception ex) {
            // The exception is logged and rethrown as is. Callers receive the same exception the
            // encoder, client or decoder raised.
            ex.printStackTrace();
            throw ex;
        }
        //throw和Error
        catch (Throwable e) {
            // Only non-Exception throwables such as Errors reach this clause, and they pass
            // through untouched.
            throw e;
        }
    }



    /**
     * 全国版本收付费手续费平台交互接口
     * @param blCommission
     * @param BusinessType
     * @param dbpool
     * @return BLCommission
     * @throws Exception
     */
    private BLCommission dataEntryQG(BLCommission blCommission,
                                    String BusinessType,
                                    DbPool dbpool) throws Exception {

        // Encoder, HTTP client and decoder are created fresh per call and hold no state beyond it.
        CIDataSXFCommonEncodeQG iEncoderQG = new CIDataSXFCommonEncodeQG();
        CommissionClient commissionClient = new CommissionClient();
        CIDataSXFCommonDecodeQG iDecoderQG = new CIDataSXFCommonDecodeQG();
        String strURL = "";
        String strSendXml = "";
        String strReceiveXml = "";

        // The platform endpoint comes from the application config key ciplatform.SXF_QG_URL.
        strURL = AppConfig.get("ciplatform.SXF_QG_URL");
        try{
        	// The order is fixed: the request XML is built from the commission object,
        	// BusinessType and the open connection, then the URL is set before send, then the
        	// reply XML is decoded.
        	strSendXml = iEncoderQG.encode(blCommission, BusinessType, dbpool);
        	commissionClient.setRequestUrl(strURL);
        	strReceiveXml = commissionClient.send(strSendXml);
            // The decoder receives the original blCommission along with the reply, and its return
            // value becomes the result of dataEntry.
            return iDecoderQG.decode(strReceiveXml, blCommission, BusinessType, dbpool);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        //throw和Error
        catch (Throwable e) {
            throw e;
        }
    }


    /**
     * 预查询应收佣金
     * @param iArrCertiType  单证类型
     * @param iArrCertiNo 单证号
     * @param iArrAgentCode 代理人编号
     * @param iArrPlanFee 中间表金额
     * @return BLCommission
     * @throws Exception
     */
    public BLCommission preYQRCommission(String[] iArrCertiType,
                                         String[] iArrCertiNo,
                                         String[] iArrAgentCode,
                                         String[] iArrPlanFee) throws
            Exception {

        // The result starts empty. Its flag is only ever switched to true below, once any policy,
        // endorsement or ledger policy qualifies.
        BLCommission blCommission = new BLCommission();
        BLCICommissionPolicy blCICommissionPolicy = new BLCICommissionPolicy();
        BLCICommissionEndorsement blCICommissionEndorsement = new
                BLCICommissionEndorsement();

        // All three arrays must be non-empty, otherwise the flag is set to false. Only the first
        // agent code is used for every certificate.
        if (iArrCertiType.length > 0 && iArrCertiNo.length > 0 &&
            iArrAgentCode.length > 0) {
            BLPrpDagent blPrpDagent = new BLPrpDagent();
            String strPrpDagentCon = " AGENTCODE = '" + escapeSql(iArrAgentCode[0]) + "'";

            // If no agent row matches, neither list is attached and the object is returned with
            // only its constructed state.
            blPrpDagent.query(strPrpDagentCon);
            if (blPrpDagent.getSize() > 0) {
                // Pay type "01" is fixed. The certificate number sent is the agent's permit
                // number, not a policy number.
                blCommission.setPayType("01");
                blCommission.setCertificateNo(blPrpDagent.getArr(0).
                                              getPermitNo());
                blCommission.setIndividualProducerCode(iArrAgentCode[0]);

                for (int i = 0; i < iArrCertiNo.length; i++) {
                    // Only the first character decides the kind: "2" means policy, "3" means
                    // endorsement. Any other value leaves the type empty, so neither branch runs
                    // for it. An empty certificate number throws StringIndexOutOfBoundsException.
                    String peFlag = iArrCertiNo[i].substring(0, 1);//传进来的CERTINO判断保单还是批单 2保单，3批单
                    String strCertiType = "";
                    String strPolicyNo = "";

                    if ("2".equals(peFlag)) {
                        strCertiType = "P";
                    } else if ("3".equals(peFlag)) {
                        strCertiType = "E";
                    }
                    BLPrpPhead blPrpPhead = new BLPrpPhead();

                    if ("E".equals(strCertiType)) {
                        // An endorsement is mapped to its policy through the PrpPhead row. If none
                        // is found, strPolicyNo stays empty.
                        String strPrpPheadCon = " ENDORSENO = '" + escapeSql(iArrCertiNo[i]) +
                                                "'";

                        blPrpPhead.query(strPrpPheadCon);
                        if (blPrpPhead.getSize() > 0) {
                            strPolicyNo = blPrpPhead.getArr(0).getPolicyNo();
                        }
                    } else if ("P".equals(strCertiType)) {
                        strPolicyNo = iArrCertiNo[i];
                    }
                    //查询该保单下手续费有变化且未核批通过的批单
                    String strSel = " ENDORSENO IN (SELECT CERTINO FROM PRPCOMMISSION WHERE POLICYNO = '" +
                                    escapeSql(strPolicyNo) + "' AND CERTITYPE = 'E' GROUP BY CERTINO HAVING SUM(DISRATE) != 0)" +
                                    " AND UNDERWRITEFLAG NOT IN ('1','3')";
                    blPrpPhead.query(strSel);
                    // One such endorsement aborts the whole call with a UserException, discarding
                    // everything gathered for earlier certificates.
                    if (blPrpPhead.getSize() > 0) {//存在手续费有变化，且未核批通过的单号，不允许生成结算单号！
                        throw new UserException(-98, -998, "preYQRCommission",
                                "存在手续费有变化，且未核批通过的单号，不允许生成结算单号！");
                    }

                    if ("P".equals(strCertiType)) {
                        BLCIInsureValid blCIInsureValid = new BLCIInsureValid();
                        CICommissionPolicySchema cICommissionPolicy = new
                                CICommissionPolicySchema();
                        // A policy only qualifies if a CIInsureValid row has COMMISSIONFLAG '1'.
                        // Without one it is skipped silently.
                        String strCIInsureValidCon = " POLICYNO = '" +
                                                     escapeSql(iArrCertiNo[i]) +
                                                     "' AND COMMISSIONFLAG = '1' ";

                        blCIInsureValid.query(strCIInsureValidCon);
                        if (blCIInsureValid.getSize() > 0) {
                            // The ValidNo of the first matching validation row becomes the confirm
                            // sequence number.
                            cICommissionPolicy.setConfirmSequenceNo
                                    (blCIInsureValid.getArr(0).
                                     getValidNo());
                            if (false == blCommission.isFlag()) {
                                blCommission.setFlag(true);
                            }
                            cICommissionPolicy.setPolicyNo(iArrCertiNo[i]);
                            BLPrpCmainOrigin blPrpCmainOrigin = new
                                    BLPrpCmainOrigin();
                            String strPrpCmainOriginCon = " POLICYNO = '" +
                                    escapeSql(iArrCertiNo[i]) + "'";
                            blPrpCmainOrigin.query(strPrpCmainOriginCon);
                            if (blPrpCmainOrigin.getSize() > 0) {
                                // The premium is taken from the origin (first-issue) record, not
                                // the current policy row.
                                cICommissionPolicy.setPremium(
                                        blPrpCmainOrigin.getArr(0).
                                        getSumPremium());
                                // Coverage is found by substring search in the list. For example,
                                // "0546" gives "02" and "0507" gives "01". Other codes leave
                                // coverage unset.
                                if ("0506,0546,0556,0566,".indexOf(
                                        blPrpCmainOrigin.getArr(0).getRiskCode()) > -1) {
                                    cICommissionPolicy.setCoverage("02");
                                } else if ("0507".equals(blPrpCmainOrigin.getArr(0).getRiskCode())) {
                                    cICommissionPolicy.setCoverage("01");
                                }
                            }
                            BLPrpCmain blPrpCmain = new BLPrpCmain();
                            String strPrpCmainCon = " POLICYNO = '" +
                                    escapeSql(iArrCertiNo[i]) + "' ";
                            blPrpCmain.query(strPrpCmainCon);
                            if (blPrpCmain.getSize() > 0) {
                                double douRate = 0;
                                if (null != blPrpCmain.getArr(0).getDisRate() &&
                                    !"".equals(blPrpCmain.getArr(0).getDisRate())) {
                                    // DisRate is stored as a percent string. For example, "15"
                                    // becomes 0.15 and is kept as the text "0.15". A null or empty
                                    // value gives "0.0".
                                    douRate = Double.parseDouble(blPrpCmain.
                                            getArr(0).getDisRate()) / 100;
                                }
                                cICommissionPolicy.setCommissionRate(douRate +
                                        "");
                            }
                            // The policy entry is added to the shared policy list returned in
                            // blCommission.
                            blCICommissionPolicy.setArr(cICommissionPolicy);
                        }
                    }

                    if ("E".equals(strCertiType)) {
                        BLCIEndorValid blCIEndorValid = new BLCIEndorValid();
                        CICommissionEndorsementSchema
                                cICommissionEndorsement = new
                                CICommissionEndorsementSchema();
                        String strCIEndorValidCon = " ENDORSENO = '" +
                                                    escapeSql(iArrCertiNo[i]) +
                                                    "' AND COMMISSIONFLAG = '1'";

                        // An endorsement qualifies only with a CIEndorValid row carrying
                        // COMMISSIONFLAG '1'. Its planned fees must then match the caller's
                        // amount.
                        blCIEndorValid.query(strCIEndorValidCon);
                        if (blCIEndorValid.getSize() > 0) {
                            // Planned-fee rows of type 'S' for this endorsement are summed. Null
                            // and empty fees are skipped, and the rest are trimmed before parsing.
                            String strPrpJplanFeeCon = " CERTINO = '" +
                                    escapeSql(iArrCertiNo[i]) + "' AND CERTITYPE = 'S'";
                            BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
                            BigDecimal douPlanFee = BigDecimal.ZERO;

                            blPrpJplanFee.query(strPrpJplanFeeCon);
                            for (int j = 0; j < blPrpJplanFee.getSize(); j++) {
                                if (null != blPrpJplanFee.getArr(j).getPlanFee() &&
                                    !"".equals(blPrpJplanFee.getArr(j).getPlanFee())) {
                                    douPlanFee = douPlanFee.add(new BigDecimal(
                                            blPrpJplanFee.getArr(j).getPlanFee().trim()));
                                }
                            }
                            // iArrPlanFee is indexed in step with iArrCertiNo, so it must be at
                            // least as long. The comparison is exact decimal equality. For example,
                            // fees 100.5 and -20.5 sum to 80.0 and match "80". A null or
                            // unparsable amount throws.
                            if (douPlanFee.compareTo(new BigDecimal(
                                    iArrPlanFee[i].trim())) == 0) {
                                // The first validation row's ValidNo becomes the amendment confirm
                                // number.
                                cICommissionEndorsement.setAmendConfirmNo
                                        (blCIEndorValid.getArr(0).getValidNo());
                                if (false == blCommission.isFlag()) {
                                    blCommission.setFlag(true);
                                }
                                cICommissionEndorsement.
                                        setEndorsementNo(iArrCertiNo[i]);
                                BLPrpPmain blPrpPmain = new BLPrpPmain();
                                String strPrpPmainCon = " ENDORSENO = '" +
                                        escapeSql(iArrCertiNo[i]) + "'";
                                blPrpPmain.query(strPrpPmainCon);
                                if (blPrpPmain.getSize() > 0) {
                                    // The rebate premium is the endorsement's premium change.
                                    // Coverage here uses exact matches on "0506" and "0507" only,
                                    // unlike the policy list lookup.
                                    cICommissionEndorsement.setRebatePremium(
                                            blPrpPmain.getArr(0).
                                            getChgPremium());
                                    if ("0506".equals(blPrpPmain.getArr(0).getRiskCode())) {
                                        cICommissionEndorsement.setCoverage("02");
                                    } else if ("0507".equals(blPrpPmain.getArr(0).getRiskCode())) {
                                        cICommissionEndorsement.setCoverage("01");
                                    }
                                }
                                // The rate comes from the current record of the resolved parent
                                // policy. It is converted from percent the same way as for
                                // policies.
                                BLPrpCmain blPrpCmain = new BLPrpCmain();
                                String strPrpCmainCon = " POLICYNO = '" +
                                        escapeSql(strPolicyNo) + "' ";
                                blPrpCmain.query(strPrpCmainCon);
                                if (blPrpCmain.getSize() > 0) {
                                    double douRate = 0;
                                    if (null != blPrpCmain.getArr(0).getDisRate() &&
                                        !"".equals(blPrpCmain.getArr(0).getDisRate())) {
                                        douRate = Double.parseDouble(
                                                blPrpCmain.getArr(0).
                                                getDisRate()) / 100;
                                    }
                                    cICommissionEndorsement.
                                            setCommissionRate(douRate + "");
                                }
                                // Only endorsements whose fee sum matched reach this line and join
                                // the endorsement list.
                                blCICommissionEndorsement.setArr(
                                        cICommissionEndorsement);

                                //批单对应的手续费台帐保单数据也要处理
                                DbPool dbpool = new DbPool();
                                BLPrpDciCommission blPrpDciCommission = new
                                        BLPrpDciCommission();
                                // 连接专属手续费数据库
                                dbpool.open(SysConst.getProperty(
                                        "DDCCDATASOURCE"));
                                try {
                                    // Loads the commission-ledger rows for this endorsement. Only
                                    // the policy number of the first row is used.
                                    blPrpDciCommission.getData(dbpool, iArrCertiNo[i]);
                                    if (blPrpDciCommission.getSize() > 0) {
                                        String policyNoIn = "";
                                        BLCIInsureValid blCIInsureValid = new BLCIInsureValid();
                                        CICommissionPolicySchema cICommissionPolicy = new CICommissionPolicySchema();
                                        policyNoIn = blPrpDciCommission.getArr(0).getPolicyNo();
                                        // Unlike the direct policy branch, no COMMISSIONFLAG
                                        // condition is applied here, so any validation row
                                        // qualifies the ledger policy.
                                        String strCIInsureValidCon = " POLICYNO = '" + escapeSql(policyNoIn) + "' ";
                                        blCIInsureValid.query(strCIInsureValidCon);
                                        if (blCIInsureValid.getSize() > 0) {
                                            cICommissionPolicy.setConfirmSequenceNo(blCIInsureValid.getArr(0).getValidNo());
                                            if (false == blCommission.isFlag()) {
                                                blCommission.setFlag(true);
                                            }
                                            cICommissionPolicy.setPolicyNo(policyNoIn);
                                            BLPrpCmainOrigin blPrpCmainOrigin = new BLPrpCmainOrigin();
                                            String strPrpCmainOriginCon = " POLICYNO = '" + escapeSql(policyNoIn) + "'";
                                            blPrpCmainOrigin.query(strPrpCmainOriginCon);
                                            if (blPrpCmainOrigin.getSize() > 0) {
                                                // Premium and coverage follow the same rules as the
                                                // direct policy branch, using the ledger policy's
                                                // origin record.
                                                cICommissionPolicy.setPremium(blPrpCmainOrigin.getArr(0).getSumPremium());
                                                if ("0506,0546,0556,0566,".indexOf(
                                                        blPrpCmainOrigin.getArr(0).getRiskCode()) > -1) {
                                                    cICommissionPolicy.setCoverage("02");
                                                } else if ("0507".equals(blPrpCmainOrigin.getArr(0).getRiskCode())) {
                                                    cICommissionPolicy.setCoverage("01");
                                                }
                                                double douRate = 0;
                                                // Here the rate is read from the origin record. A
                                                // null or empty value gives a zero rate.
                                                if (null != blPrpCmainOrigin.getArr(0).getDisRate() &&
                                                    !"".equals(blPrpCmainOrigin.getArr(0).getDisRate())) {
                                                    douRate = Double.parseDouble(blPrpCmainOrigin.getArr(0).getDisRate()) /
                                                            100;
                                                }
                                                cICommissionPolicy.setCommissionRate(douRate + "");
                                            }
                                            // The ledger policy is appended to the same policy
                                            // list as directly supplied policies.
                                            blCICommissionPolicy.setArr(cICommissionPolicy);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Rethrown unchanged, so a ledger failure aborts the whole
                                    // pre-query after the connection is closed.
                                    throw e;
                                } finally {
                                    dbpool.close();
                                }
                            }
                        }
                    }
                }
                // Both lists are attached even when empty, as long as the agent lookup succeeded.
                blCommission.setBlCICommissionPolicy(blCICommissionPolicy);
                blCommission.
                        setBlCICommissionEndorsement(blCICommissionEndorsement);
            }
        } else {
            // Reached when any input array is empty. The caller sees a false flag and no lists.
            blCommission.setFlag(false);
        }
        return blCommission;
    }


    /**
     * 预查询实收金额
     * @param iVisaSerialNo 结算单证号
     * @return BLCommission
     * @throws Exception
     */
    public BLCommission preQRCommission(String iVisaSerialNo) throws Exception {

        BLCommission blCommission = new BLCommission();
        BLCICommissionSummary blCICommissionSummary = new
                BLCICommissionSummary();
        String strCICommissionSummaryCon = "";

        // For example, settle number A1 gives " SETTLENO = 'A1' AND PAYCONFIRMSEQUENCENO IS NULL".
        strCICommissionSummaryCon = " SETTLENO = '" + escapeSql(iVisaSerialNo) +
                                    "' AND PAYCONFIRMSEQUENCENO IS NULL";//手续费单确认号为空才能计算实收金额

        blCICommissionSummary.query(strCICommissionSummaryCon);
        // Only the first matching summary row is copied into the result, even if several rows
        // share the settle number.
        if (blCICommissionSummary.getSize() > 0) {
            blCommission.setFlag(true);
            blCommission.getBlCICommissionSummary().setArr(
                    blCICommissionSummary.getArr(0));
        }
        return blCommission;
    }


    /**
     * 结算记账
     * @param iArrVisaSerialNo
     * @param strCenterCode
     * @param strVoucherNo
     * @return BLCommission
     * @throws Exception
     */
    public BLCommission preHCCommission(String[] iArrVisaSerialNo,
                                        String strCenterCode,
                                        String strVoucherNo) throws Exception {

        BLCommission blCommission = new BLCommission();
        BLCICommissionSummary blCICommissionSummary = new
                BLCICommissionSummary();
        String strCICommissionSummaryCon = "";

        // For example, ["A","B"] builds " (SETTLENO = 'A' OR SETTLENO = 'B') AND
        // PAYCONFIRMSEQUENCENO IS NOT NULL". With an empty array the condition stays an empty
        // string.
        if (iArrVisaSerialNo.length > 0) {
            strCICommissionSummaryCon = " (SETTLENO = '" +
                                        escapeSql(iArrVisaSerialNo[0]) + "'";
            for (int i = 1; i < iArrVisaSerialNo.length; i++) {
                strCICommissionSummaryCon += " OR SETTLENO = '" +
                        escapeSql(iArrVisaSerialNo[i]) +
                        "'";
            }
            strCICommissionSummaryCon += ") AND PAYCONFIRMSEQUENCENO IS NOT NULL";//手续费单确认号不为空才能记账
        }
        blCICommissionSummary.query(strCICommissionSummaryCon);
        // The flag is set true only if at least one row is returned. Every row found is stamped
        // and copied.
        for (int i = 0; i < blCICommissionSummary.getSize(); i++) {
            blCommission.setFlag(true);
            // The center code and voucher number are written onto the queried rows before they are
            // added, so each returned summary carries the same accounting values.
            blCICommissionSummary.getArr(i).setCentercode(strCenterCode);
            blCICommissionSummary.getArr(i).setAccountingDocuments(strVoucherNo);
            blCommission.getBlCICommissionSummary().setArr(blCICommissionSummary.getArr(i));
        }
        return blCommission;
    }

    /**
     * 将字符串中的单引号转义，用于拼入SQL字符串常量
     * @param value
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so a value stays inside one SQL string literal. For example,
        // O'Neil becomes O''Neil. A null input returns null, and string concatenation then turns
        // it into the text null.
        return value == null ? null : value.replace("'", "''");
    }


}
