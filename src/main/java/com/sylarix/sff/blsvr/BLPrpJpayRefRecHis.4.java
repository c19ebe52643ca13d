package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;

/**
 * Business logic for refund/payment record history rows: reprinting invoices and remittance slips,
 * and building unprinted refund records for batch slip printing. Each public operation comes in
 * two forms. One opens its own data source and transaction. The other takes the caller's DbPool
 * and never commits, rolls back or closes it.
 */
public class BLPrpJpayRefRecHis {


    /*
     * 重打发票,刷卡或现金使用
     */
    public void rePayInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws UserException, SQLException, Exception {
        // Keeps the last row handled by the loop. The visa use below is registered against that
        // row's CertiNo, so at least one row must be passed.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            // The five arrays are read in parallel by index and must each be at least as long as
            // arrCertiNo.
            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
                // Loads the row by its five-part key. The update below writes the changed fields
                // back through the same pool and transaction.
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                // Every row in the batch gets the same visa, printer, payer and remark values from
                // the single input schema.
                dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                        getVisaHandler());
                dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                        getIdentifyType());
                dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

                dbPrpJpayRefRecHis.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                    iPrpJpayRefRecHisSchema.getVisaCode(),
                    iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                    dbPrpJpayRefRecHis.getCertiNo(), "05");

            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs on success and on failure, so the connection opened here is never left open.
            dbpool.close();
        }
    }

    /*
     * 重打发票,刷卡或现金使用 - 当前事务
     */
    public void rePayInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws UserException, SQLException, Exception {
        // Same steps as the overload above, but the caller owns the transaction. Nothing here
        // commits or rolls back, so a thrown exception leaves earlier row updates for the caller
        // to undo.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
            dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                    getVisaHandler());
            dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                    getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

            dbPrpJpayRefRecHis.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                iPrpJpayRefRecHisSchema.getVisaCode(),
                iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                dbPrpJpayRefRecHis.getCertiNo(), "05");
    }

    /*
     * 重打汇款单
     */
    public void rePreInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                //生成汇款单数据
                BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
                PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                        PrpJinvoiceLoanSchema();
                // The slip record is built from the row before the setters below overwrite it, so
                // it starts from the stored values. The visa fields are then replaced with the new
                // ones. Moving this after the setters would change what genSchema sees.
                iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                        dbPrpJpayRefRecHis, "1", dbpool);
                iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
                // The new slip record is saved in the same transaction as the row update, so both
                // are kept or both are undone.
                blPrpJinvoiceLoan.save(dbpool);

                //重打时更新原来的汇款单信息
                dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                        getVisaCode());
                dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                        getVisaName());
                dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                        getPrintDate());
                dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                        getPrinterCode());
                dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                        getVisaHandler());
                dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                        getPayRefName());
                dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                        getIdentifyType());
                dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

                dbPrpJpayRefRecHis.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                    iPrpJpayRefRecHisSchema.getVisaCode(),
                    iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                    dbPrpJpayRefRecHis.getCertiNo(), "04");

            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /*
     * 重打汇款单 - 当前事务
     */
    public void rePreInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        // Caller-owned transaction. Nothing here commits, rolls back or closes dbpool.
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
        Visa visa = new Visa();

        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
            dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            //生成汇款单数据
            BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
            PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                    PrpJinvoiceLoanSchema();
            // Built before the row's own fields are overwritten, as in the self-contained
            // overload.
            iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                    dbPrpJpayRefRecHis, "1", dbpool);
            iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
            blPrpJinvoiceLoan.save(dbpool);

            //重打时更新原来的汇款单信息
            dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.
                    getVisaCode());
            dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.
                    getVisaName());
            dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.
                    getPrintDate());
            dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.
                    getPrinterCode());
            dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.
                    getVisaHandler());
            dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.
                    getPayRefName());
            dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.
                    getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());

            dbPrpJpayRefRecHis.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
                iPrpJpayRefRecHisSchema.getVisaCode(),
                iPrpJpayRefRecHisSchema.getVisaSerialNo(),
                dbPrpJpayRefRecHis.getCertiNo(), "04");
    }


    /*
    * 生成未打印的退款记录
    * 为批量生成汇款单打印处给数据
    */
    public void genBatchInvoice(String[] arrCertiType, String[] arrCertiNo,
                                String[] arrSerialNo, String[] arrPayRefReason)
            throws UserException, SQLException, Exception {
        // blPrpJplanFeeHis collects one plan-fee schema per input row, in input order. Later loops
        // index it positionally against arrCertiNo.
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        BLPrpJplanFeeHis blPrpJplanFeeHisTmp = new BLPrpJplanFeeHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = new PrpJplanFeeHisSchema();

        String strCondition = "";
        double dblPayRefFee = 0;
        int i = 0;

        //根据画面传过来的参数,查询到PrpJplanFeeHisSchema数据,构造blPrpJplanFeeHis对象
        for (i = 0; i < arrCertiNo.length; i++) {
            //字符串值中的单引号转义
            strCondition =
                    "CertiType='" + String.valueOf(arrCertiType[i]).replace("'", "''") + "'" +
                    " AND CertiNo='" + String.valueOf(arrCertiNo[i]).replace("'", "''") + "'" +
                    " AND SerialNo=" + Long.parseLong(arrSerialNo[i].trim()) +
                    " AND PayRefReason='" + String.valueOf(arrPayRefReason[i]).replace("'", "''") + "'";
            blPrpJplanFeeHisTmp.query(strCondition);
            // Only the first match of each query is taken.
            prpJplanFeeHisSchema = blPrpJplanFeeHisTmp.getArr(0);
            blPrpJplanFeeHis.setArr(prpJplanFeeHisSchema);
        }

        //调用genBatchSchema(blPrpJplanFeeHis)产生PrpJpayRefRecHisSchema挂在BLPrpJpayRefRecHis上
        genBatchSchema(blPrpJplanFeeHis);

        //计算退款金额
        for (i = 0; i < getSize(); i++) {
            //退款金额 PayRefFee = 交费金额PlanFee*汇率ExchangeRate
            dblPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) *
                           Double.parseDouble(getArr(i).getExchangeRate());
            // Rounding to 8 places first absorbs floating-point noise in the product before the
            // 2-place rounding. For example, a product that comes out as 10.004999999999 is taken
            // to 10.005 before the 2-place pass. A plain PlanFee 123.45 at rate 6.8 gives 839.46.
            dblPayRefFee = Str.round(Str.round(dblPayRefFee, 8), 2);
            getArr(i).setPayRefFee("" + dblPayRefFee);
        }
        //获取事务
        DbPool dbpool = new DbPool();
        // The pool is opened outside the try, so a failure to open propagates without any rollback
        // attempt.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

        try {
            //事务开始
            dbpool.beginTransaction();
            for (i = 0; i < arrCertiNo.length; i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                // Re-reads each plan-fee row inside the transaction, keyed from the generated
                // records rather than the raw input arrays.
                dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
                        getArr(i).getCertiType(),
                        getArr(i).getCertiNo(),
                        getArr(i).getSerialNo(),
                        getArr(i).getPayRefReason());

                // Only rows with reason P40 go through isRealPayRef, and this happens before the
                // already-printed check.
                if (dbPrpJplanFeeHis.getPayRefReason().equals("P40")) {
                    isRealPayRef(dbpool, getArr(i));
                }

                //已经打印过发票
                if (Double.parseDouble(
                        Str.chgStrZero(dbPrpJplanFeeHis.getPayRefFee())) !=
                    0) {
                    throw new UserException(-96, -1167,
                            "BLPrpJplanFeeHis.preInvoice", "已经打过发票,不能再打！");

                }

                //PayRefFee退款累计: PayRefFee = PlanFee + PayRefFee
                dbPrpJplanFeeHis.setPayRefFee("" +
                        (Double.parseDouble(getArr(i).getPlanFee()) +
                         Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())));

                dbPrpJplanFeeHis.update(dbpool);
            }
            //PrpJpayRefRecHis
            save(dbpool);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据Schema生成PrpJpayRefRecHisSchema对象
     * 输入：PrpJplanFeeHisSchema
     * 输出：PrpJpayRefRecHisSchema
     * @param prpJplanFeeHisSchema PrpJplanFeeHisSchema
     * @throws Exception
     * @return PrpJpayRefRecHisSchema
     */
    public PrpJpayRefRecHisSchema genSchema(PrpJplanFeeHisSchema
                                            prpJplanFeeHisSchema) throws
            Exception {
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        //构造新的PrpJpayRefRecHisSchema对象
        prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();

        prpJpayRefRecHisSchema.setCertiType(prpJplanFeeHisSchema.getCertiType());
        prpJpayRefRecHisSchema.setCertiNo(prpJplanFeeHisSchema.getCertiNo());
        prpJpayRefRecHisSchema.setPolicyNo(prpJplanFeeHisSchema.getPolicyNo());
        prpJpayRefRecHisSchema.setSerialNo(prpJplanFeeHisSchema.getSerialNo());
        prpJpayRefRecHisSchema.setPayRefReason(prpJplanFeeHisSchema.
                                               getPayRefReason());
        // A record built here is always the first refund time for its key.
        prpJpayRefRecHisSchema.setPayRefTimes("1"); //退款时次
        prpJpayRefRecHisSchema.setClaimNo(prpJplanFeeHisSchema.getClaimNo());
        prpJpayRefRecHisSchema.setClassCode(prpJplanFeeHisSchema.getClassCode());
        prpJpayRefRecHisSchema.setRiskCode(prpJplanFeeHisSchema.getRiskCode());
        prpJpayRefRecHisSchema.setAppliCode(prpJplanFeeHisSchema.getAppliCode());
        prpJpayRefRecHisSchema.setAppliName(prpJplanFeeHisSchema.getAppliName());
        prpJpayRefRecHisSchema.setInsuredCode(prpJplanFeeHisSchema.
                                              getInsuredCode());
        prpJpayRefRecHisSchema.setInsuredName(prpJplanFeeHisSchema.
                                              getInsuredName());
        prpJpayRefRecHisSchema.setStartDate(prpJplanFeeHisSchema.getStartDate());
        prpJpayRefRecHisSchema.setEndDate(prpJplanFeeHisSchema.getEndDate());
        prpJpayRefRecHisSchema.setValidDate(prpJplanFeeHisSchema.getValidDate());
        prpJpayRefRecHisSchema.setPayNo(prpJplanFeeHisSchema.getPayNo());
        prpJpayRefRecHisSchema.setCurrency1(prpJplanFeeHisSchema.getCurrency1());

        prpJpayRefRecHisSchema.setPlanFee(prpJplanFeeHisSchema.getPlanFee());
        prpJpayRefRecHisSchema.setPlanDate(prpJplanFeeHisSchema.getPlanDate()); //交费日期

        prpJpayRefRecHisSchema.setComCode(prpJplanFeeHisSchema.getComCode());
        prpJpayRefRecHisSchema.setMakeCom(prpJplanFeeHisSchema.getMakeCom());
        prpJpayRefRecHisSchema.setAgentCode(prpJplanFeeHisSchema.getAgentCode());
        prpJpayRefRecHisSchema.setHandler1Code(prpJplanFeeHisSchema.
                                               getHandler1Code());
        prpJpayRefRecHisSchema.setHandlerCode(prpJplanFeeHisSchema.getHandlerCode());
        prpJpayRefRecHisSchema.setUnderWriteDate(prpJplanFeeHisSchema.
                                                 getUnderWriteDate());
        prpJpayRefRecHisSchema.setCoinsFlag(prpJplanFeeHisSchema.getCoinsFlag());
        prpJpayRefRecHisSchema.setCoinsCode(prpJplanFeeHisSchema.getCoinsCode());
        prpJpayRefRecHisSchema.setCoinsName(prpJplanFeeHisSchema.getCoinsName());
        prpJpayRefRecHisSchema.setCoinsType(prpJplanFeeHisSchema.getCoinsType());

        prpJpayRefRecHisSchema.setBusinessNature(prpJplanFeeHisSchema.
                                                 getBusinessNature());
        prpJpayRefRecHisSchema.setOthFlag(prpJplanFeeHisSchema.getOthFlag());
        prpJpayRefRecHisSchema.setCarNatureCode(prpJplanFeeHisSchema.
                                                getCarNatureCode());
        prpJpayRefRecHisSchema.setUseNatureCode(prpJplanFeeHisSchema.
                                                getUseNatureCode());
        prpJpayRefRecHisSchema.setCarProperty(prpJplanFeeHisSchema.getCarProperty());
        prpJpayRefRecHisSchema.setPayComCode(prpJplanFeeHisSchema.getPayComCode());
        prpJpayRefRecHisSchema.setBusinessType(prpJplanFeeHisSchema.getBusinessType());
        prpJpayRefRecHisSchema.setBusinessType1(prpJplanFeeHisSchema.getBusinessType1());

        return prpJpayRefRecHisSchema;
    }

}
