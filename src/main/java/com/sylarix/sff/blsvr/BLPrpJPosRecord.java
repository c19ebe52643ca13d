/*
 * Binds one POS card-swipe record to a set of payment exchange rows in the payment data source. An
 * instance holds a list of PrpJPosRecordSchema rows plus a BLPrpJPayExch set with its sub-rows;
 * query fills the list and save inserts it. Each bandPolicyNo overload reserves two numbers from
 * Bill and strips the risk code from them with createPayRefNo. It then stamps the resulting
 * exchange and POS record numbers onto the loaded rows and writes all of them in one transaction,
 * handing the numbers back to Bill on failure. cancelPolicyNo deletes unpaid exchange rows and
 * their linked records that match a caller-given condition.
 */
package com.sylarix.sff.blsvr;

import org.apache.commons.lang.StringUtils;
import com.sylarix.indiv.ci.blsvr.BLCIInsureDemand;
import com.sylarix.indiv.ci.interf.CIResponse;
import com.sylarix.indiv.ci.interf.EbaoProxy;
import com.sylarix.indiv.ci.interf.PaymentDecoder;
import com.sylarix.indiv.ci.interf.PaymentEncoder;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJPosRecord;
import com.sylarix.sff.schema.PrpJPosRecordSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.Vector;

public class BLPrpJPosRecord {
    /**
     * Rows of PrpJPosRecordSchema held in memory. query replaces this whole Vector with the one
     * returned by findByConditions rather than adding to it, and save and bandPolicyNo write
     * whatever it holds.
     */
    private Vector schemas = new Vector();
    /**
     * Exchange rows bound to the POS record. The first row's comCode becomes the package unit for
     * number allocation, and bandPolicyNo stamps every row and sub-row of it before saving, so it
     * must be loaded before binding.
     */
    private BLPrpJPayExch blPrpJPayExch = new BLPrpJPayExch();

    public BLPrpJPosRecord() {
    }

    /**
     * Called by query only after the limit check passes, so a rejected query leaves the previously
     * held rows in place.
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    public void setArr(PrpJPosRecordSchema iPrpJPosRecordSchema) throws
            Exception {
        try {
            this.schemas.add(iPrpJPosRecordSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public PrpJPosRecordSchema getArr(int index) throws Exception {
        PrpJPosRecordSchema schema = null;
        try {
            // An index outside 0..getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            schema = (PrpJPosRecordSchema) this.schemas.get(index);
        } catch (Exception ex) {
            throw ex;
        }
        return schema;
    }

    public void remove(int index) throws Exception {
        try {
            this.schemas.remove(index);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getSize() throws Exception {
        return this.schemas.size();
    }

    public BLPrpJPayExch getBLPrpJPayExch() {
        return blPrpJPayExch;
    }

    public void setBLPrpJPayExch(BLPrpJPayExch blPrpJPayExch) {
        this.blPrpJPayExch = blPrpJPayExch;
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The row limit comes from the QUERY_LIMIT_COUNT property after trimming; a non-numeric
        // value makes parseInt throw NumberFormatException before any SQL runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBPrpJPosRecord dbPrpJPosRecord = new DBPrpJPosRecord();
        // A limit of zero or less skips the count. Otherwise, more matching rows than the limit
        // throws UserException before schemas is reset.
        if ((iLimitCount > 0) &&
            (dbPrpJPosRecord.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJPosRecord.query");
        }
        initArr();

        // The caller's condition is appended unchanged after WHERE, so it must be a complete SQL
        // predicate on PrpJPosRecord columns.
        strSqlStatement = " SELECT * FROM PrpJPosRecord WHERE " + iWherePart;
        schemas = dbPrpJPosRecord.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBPrpJPosRecord dbPrpJPosRecord = new DBPrpJPosRecord();
        // The count check is called without dbpool, while the fetch below runs on dbpool.
        if ((iLimitCount > 0) &&
            (dbPrpJPosRecord.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJPosRecord.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJPosRecord WHERE " + iWherePart;
        schemas = dbPrpJPosRecord.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts every held row in list order through one reused DBPrpJPosRecord. It neither begins
     * nor commits, so the caller's transaction on dbpool decides whether the inserts persist.
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJPosRecord dbPrpJPosRecord = new DBPrpJPosRecord();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJPosRecord.setSchema( (PrpJPosRecordSchema) schemas.get(i));
            dbPrpJPosRecord.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // Opens its own connection on PAYMENTDATASOURCE and wraps all inserts in one transaction.
        // Any exception rolls back so no partial set of rows is kept, and the connection is closed
        // in every case.
        DbPool oDb = new DbPool();
        oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            oDb.beginTransaction();
            save(oDb);
            oDb.commitTransaction();
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            throw ex;
        } finally {
            oDb.close();
        }
    }

    /**
     * Binds using numbers from the 0506 series. It derives the package unit and year, reserves an
     * exchange number and a POS record number, and converts both with createPayRefNo. Inside one
     * transaction it saves the single POS record, then the exchange rows, then their sub-rows, and
     * commits. The reserved numbers are consumed with deleteNo on success and returned with putNo
     * on any failure. It returns the POS record number.
     */
    public String bandPolicyNo() throws SQLException,
            ClassNotFoundException, UserException, Exception {
        String strPayRefNo = ""; //付款参考号
        ChgDate chgdate = new ChgDate();
        Bill bill = new Bill();
        String strExchangeNobillNo = "";
        String strPosRecordNobillNo = "";
        String strPosRecordNo = "";
        String strExchangeNo = "";
        String strPackageUnit = "";
        // With no exchange rows loaded the package unit stays an empty string, and that empty
        // string is passed to Bill and createPayRefNo.
        if (blPrpJPayExch.getSize() > 0) {
            strPackageUnit = blPrpJPayExch.getArr(0).getComCode();
        }
        // Takes the first four characters of the formatted current date, the year, which
        // Bill.getNo uses together with the table name, code and unit.
        int intYear = Integer.parseInt(chgdate.getCurrentTime("yyyy-MM-dd").
                                       substring(0, 4));
        // An empty result from Bill.getNo is turned into UserException. Its message is built from
        // the first four characters of the unit, the code and the year.
        strExchangeNobillNo = bill.getNo("prpjpayexch", "0506",
                                         strPackageUnit, intYear, "00");
        if (strExchangeNobillNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                    StringUtils.left(strPackageUnit, 4) + "0506" +
                                    intYear + "单号没有初始化，请联系系统管理员！");
        } else {
            strPayRefNo = createPayRefNo(strExchangeNobillNo, "0506",
                    strPackageUnit);
            strExchangeNo = strPayRefNo;
        }
        // The POS record number comes from a separate series keyed by table prpjposrecord, so the
        // two returned numbers can differ.
        strPosRecordNobillNo = bill.getNo("prpjposrecord", "0506",
                                          strPackageUnit, intYear, "00");
        if (strPosRecordNobillNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                    StringUtils.left(strPackageUnit, 4) + "0506" +
                                    intYear + "单号没有初始化，请联系系统管理员！");
        } else {
            strPayRefNo = createPayRefNo(strPosRecordNobillNo, "0506",
                                         strPackageUnit);
            strPosRecordNo = strPayRefNo;
        }
        DbPool oDb = new DbPool();
        try {
            oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            oDb.beginTransaction(); //打开事务
            //不是恰好1笔不能绑定
            if (getSize() != 1) {
                // Binding needs exactly one held POS record. Zero or several rows throw
                // UserException, which the handlers below roll back before returning both reserved
                // numbers.
                throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                        "绑定号码大于1");
            } else {
                // The single record gets the stripped POS record number and the current date-time
                // as its exchange date before it is inserted.
                getArr(0).setPosRecordNo(strPosRecordNo);
                ChgDate chgDate = new ChgDate();
                getArr(0).setExchDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));                
                save(oDb); //保存刷卡明细帐
            }
            // Every exchange row gets the same exchange number and POS record number, linking it
            // to the record saved above. With no rows loaded the loop does nothing.
            for (int i = 0; i < getBLPrpJPayExch().getSize(); i++) {
                getBLPrpJPayExch().getArr(i).setExchangeNo(strExchangeNo);
                getBLPrpJPayExch().getArr(i).setPosRecordNo(strPosRecordNo);
            }
            getBLPrpJPayExch().save(oDb); //保存支付信息总帐
            //保存支付信息明细帐
            for (int i = 0; i < getBLPrpJPayExch().getBLPrpJPayExchSub().getSize();
                     i++) {
                // Sub-rows carry only the exchange number, which ties them to their exchange rows.
                getBLPrpJPayExch().getBLPrpJPayExchSub().getArr(i).
                        setExchangeNo(strExchangeNo);
            }
            getBLPrpJPayExch().getBLPrpJPayExchSub().save(oDb);
            //提交
            oDb.commitTransaction();
            oDb.close();
            // The reserved numbers are marked used with deleteNo only after the commit, so a
            // failure anywhere earlier sends them back instead.
            bill.deleteNo("prpjpayexch", strExchangeNobillNo);
            bill.deleteNo("prpjposrecord", strPosRecordNobillNo);
        } catch (UserException ex) {
            // Each handler rolls back, returns both numbers to Bill with putNo so they can be
            // reserved again, and rethrows the original exception.
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } catch (SQLException ex) {
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } finally {
            oDb.close();
        }
        return strPosRecordNo;
    }

    /**
     * 条件 where and 之后的sql
     */

    public String cancelPolicyNo(String strExchangeSetWherePart) throws
            SQLException, ClassNotFoundException, UserException, Exception {
        //绑定数据库对象
        DbPool oDb = new DbPool();
        //连接对象
        oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //打开事务
            oDb.beginTransaction();

            // Uses a new local BLPrpJPayExch, not the field. A limit of 0 skips the count check.
            BLPrpJPayExch blPrpJPayExch = new BLPrpJPayExch();
            //已刷卡收费的不能撤销
            blPrpJPayExch.query(oDb,
                                strExchangeSetWherePart +
                                " and paystatus='1' ", 0);
            // If any matching row already has paystatus '1', the whole cancel is refused and
            // rolled back before anything is deleted.
            if (blPrpJPayExch.getSize() > 0) {
                throw new UserException(-98, -1167,
                                        "BLPrpJPosRecord.cancelPolicyNo",
                                        strExchangeSetWherePart +
                                        "中包含已刷卡收费的单号!");
            }
            // The same condition text is applied to PrpJPayExchSub, PrpJPayExch and the subquery
            // on prpjpayexch, so it may only reference columns those tables share.
            oDb.delete("delete from PrpJPayExchSub where " +
                       strExchangeSetWherePart);
            // Only exchange rows with paystatus '0' are deleted. Sub-rows are deleted by the
            // condition alone.
            oDb.delete("delete from PrpJPayExch where paystatus='0' and " +
                       strExchangeSetWherePart);
            //删除刷卡明细帐
            oDb.delete(
                    "delete from prpjposrecord where ltrim(rtrim(exchflag))!='00' and exists (select 'x' from prpjpayexch where posrecordno=prpjposrecord.posrecordno and " +
                    strExchangeSetWherePart + ")");
            oDb.commitTransaction();
            oDb.close();
        } catch (UserException ex) {
            oDb.rollbackTransaction();
            throw ex;
        } catch (SQLException ex) {
            oDb.rollbackTransaction();
            throw ex;
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            throw ex;
        } finally {
            oDb.close();
        }
        // On success this always returns an empty string; failures surface only as the rethrown
        // exception.
        return "";
    }

    /**
     * Removes the risk code that follows the company code by turning every match of
     * comCode+riskCode into just comCode. For example, bill number AB0506001 with unit AB and code
     * 0506 gives AB001. replaceAll treats the joined text as a regular expression, and with an
     * empty unit every occurrence of the code itself is removed.
     */
    public String createPayRefNo(String iBillNo, String iRiskCode,
                                 String iComCode) throws Exception {
        String strPayRefNo = "";
        //替换 替掉风险代码部分
        strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode, iComCode);
        return strPayRefNo;
    }

    /**
     * Binds using numbers from the 0501 series after a remote payment request succeeds. Number
     * reservation, stamping, commit and the deleteNo/putNo handling match the other overload. Here
     * the request is sent and checked inside the transaction before any row is written.
     */
    public String bandPolicyNo(String strComCode, String PayType,
                               String CheckNo,
                               String AccBankCode, String CheckBankCode,
                               String[] arrPolicyNo,
                               String[] arrEndorseNo) throws
            SQLException, ClassNotFoundException, UserException, Exception {

        String strPayRefNo = ""; //付款参考号
        ChgDate chgdate = new ChgDate();
        Bill bill = new Bill();
        String strExchangeNobillNo = "";
        String strPosRecordNobillNo = "";
        String strPosRecordNo = "";
        String strExchangeNo = "";
        String strPaymentNo = "";
        String strPackageUnit = "";
        if (blPrpJPayExch.getSize() > 0) {
            strPackageUnit = blPrpJPayExch.getArr(0).getComCode();
        }
        int intYear = Integer.parseInt(chgdate.getCurrentTime("yyyy-MM-dd").
                                       substring(0, 4));
        // This overload draws both numbers from the series for code 0501 instead of 0506.
        strExchangeNobillNo = bill.getNo("prpjpayexch", "0501",
                                         strPackageUnit, intYear, "00");
        if (strExchangeNobillNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                    StringUtils.left(strPackageUnit, 4) + "0501" +
                                    intYear + "单号没有初始化，请联系系统管理员！");
        } else {
            strPayRefNo = createPayRefNo(strExchangeNobillNo, "0501",
                                         strPackageUnit);
            strExchangeNo = strPayRefNo;
        }

        strPosRecordNobillNo = bill.getNo("prpjposrecord", "0501",
                                          strPackageUnit, intYear, "00");
        if (strPosRecordNobillNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                    StringUtils.left(strPackageUnit, 4) + "0501" +
                                    intYear + "单号没有初始化，请联系系统管理员！");
        } else {
            strPayRefNo = createPayRefNo(strPosRecordNobillNo, "0501",
                                         strPackageUnit);
            strPosRecordNo = strPayRefNo;
        }
        // The POS record number is also the value this overload returns.
        strPaymentNo = strPosRecordNo;

        DbPool oDb = new DbPool();
        try {
            oDb.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            oDb.beginTransaction(); //打开事务
            PaymentEncoder paymentEncoder = new PaymentEncoder(); //DOM对象
            // Builds the request document from the company, payment type, check number, bank codes
            // and the policy and endorsement number arrays.
            String requestXML = paymentEncoder.encode(strComCode,
                    PayType,
                    CheckNo, AccBankCode,
                    CheckBankCode,
                    arrPolicyNo, arrEndorseNo); //生成请求报文
            System.out.println(requestXML);
            // The request goes through EbaoProxy for strComCode; the raw request and response are
            // printed to standard output.
            String responseXML = EbaoProxy.getInstance().request(requestXML,
                    strComCode);
            System.out.println(responseXML);
            // If CIResponse.check throws, no row has been written yet, so the handler only rolls
            // back the empty transaction and returns both numbers to Bill.
            CIResponse.check(responseXML, "BLPrpJPosRecord.bandPolicyNo");

            PaymentDecoder paymentDecoder = new PaymentDecoder(); //信息解析对象
            BLCIInsureDemand ciinsuredemand = new BLCIInsureDemand(); //缴费、给付、打款总业务信息类
            // In this overload the sub-rows are saved first, then the exchange rows, then the POS
            // record, all in the same transaction.
            for (int i = 0; i < getBLPrpJPayExch().getBLPrpJPayExchSub().getSize();
                 i++) {
                getBLPrpJPayExch().getBLPrpJPayExchSub().getArr(i).
                        setExchangeNo(strExchangeNo);
            }
            getBLPrpJPayExch().getBLPrpJPayExchSub().save(oDb);

            //设置交换号和刷卡记录号
            for (int i = 0; i < getBLPrpJPayExch().getSize(); i++) {
                getBLPrpJPayExch().getArr(i).setExchangeNo(strExchangeNo);
                getBLPrpJPayExch().getArr(i).setPosRecordNo(strPosRecordNo);
            }

            getBLPrpJPayExch().save(oDb);

            // The single-record check comes after the exchange rows are inserted, but a failure
            // still rolls those inserts back.
            if (getSize() != 1) {
                throw new UserException(-98, -1167, "BLPrpJPosRecord.bandPolicyNo",
                                        "绑定号码大于1");
            } else {
                getArr(0).setPosRecordNo(strPosRecordNo);
                ChgDate chgDate = new ChgDate();
                getArr(0).setExchDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));                
                save(oDb); //保存刷卡明细帐
            }

            oDb.commitTransaction();
            oDb.close();

            // As in the other overload, the numbers are consumed only after the commit.
            bill.deleteNo("prpjpayexch", strExchangeNobillNo);
            bill.deleteNo("prpjposrecord", strPosRecordNobillNo);
        } catch (UserException ex) {
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } catch (SQLException ex) {
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } catch (Exception ex) {
            oDb.rollbackTransaction();
            bill.putNo("prpjpayexch", strExchangeNobillNo);
            bill.putNo("prpjposrecord", strPosRecordNobillNo);
            throw ex;
        } finally {
            oDb.close();
        }
        return strPaymentNo;
    }

    public static void main(String[] args) {
    }
}
