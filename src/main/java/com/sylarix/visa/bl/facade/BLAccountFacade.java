/*
 * Marks printed records as paid or settled, with printTypeFlag choosing the table: storage for
 * "print", collection for "provide" and account for "settle". The method opens a connection and
 * walks the records. It loads each record by key, sets its flag to "1" with today's date and
 * writes it back, then commits, or rolls back on error, and closes. Keys absent from the table are
 * skipped silently, and a flag matching none of the three values commits without changes.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsAccountAction;
import com.sylarix.visa.bl.action.domain.BLVsProvideAction;
import com.sylarix.visa.bl.action.domain.BLVsStorageAction;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsStorageDto;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Marks records as paid or settled once they are printed. Each array element is one record, and
 * printTypeFlag decides which table is updated; all records of a call are updated in one
 * transaction, so a failure on any of them leaves none marked.
 */
public class BLAccountFacade {

    /**
     * 函数功能说明：根据打印类型更新库存、代收或结算记录的结算标志
     * @param records String[]
     * @param printTypeFlag String
     * @throws SQLException
     * @throws Exception     
     */
    public void printprovideAccountSet(String[] records, String printTypeFlag) throws
            SQLException, Exception {
        // Position of the '^' separator in the current record; the print and provide loops both
        // reuse it and split each record at its first '^'.
        int index = 0;
        DBManager dbManager = new DBManager();
        // Opened before the try block, so a failure here propagates without any rollback or close
        // call.
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
        try {
            dbManager.beginTransaction();
            //进行已交印花费的打印
            if (printTypeFlag.equals("print")) {
                String visaCode = ""; //印花号
                String pressBatchNo = ""; //印刷批次号
                //建立库存表操作实例
                BLVsStorageAction blVsStorageAction = new BLVsStorageAction();
                VsStorageDto vsStorageDto = null;
                for (int i = 0; i < records.length; i++) {
                    // A record such as "A1001^B07" yields visaCode "A1001" and pressBatchNo "B07";
                    // a record with no '^' gives -1 here, so substring throws and every record of
                    // the call is rolled back.
                    index = records[i].indexOf("^");
                    visaCode = records[i].substring(0, index);
                    pressBatchNo = records[i].substring(index + 1);
                    vsStorageDto = blVsStorageAction.findByPrimaryKey(
                            dbManager, visaCode
                            , pressBatchNo);
                    //若vsStorageDto不为空
                    if (vsStorageDto != null) {
                        vsStorageDto.setPaidFlag("1");
                        // Today's date is formatted as yyyy-MM-dd before the DateTime is built, so
                        // only the day, not the time of day, is stored.
                        vsStorageDto.setPayDate(new DateTime(new
                                SimpleDateFormat(
                                "yyyy-MM-dd").format(new java.util.Date())));
                        blVsStorageAction.update(dbManager, vsStorageDto);
                    }
                }

            }
            //进行代收发票的打印
            if (printTypeFlag.equals("provide")) {
                VsProvideDto vsProvideDto = null;
                BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
                String provideID = ""; //"代收ID"
                String settleAmount = ""; //"结算金额"
                for (int i = 0; i < records.length; i++) {
                    index = records[i].indexOf("^");
                    provideID = records[i].substring(0, index);
                    // Everything after the first '^' is the amount, and a non-numeric value makes
                    // parseDouble throw, undoing the whole batch.
                    settleAmount = records[i].substring(index + 1);
                    vsProvideDto = blVsProvideAction.findByPrimaryKey(dbManager, provideID);
                    //若vsProvideDto不为空
                    if (vsProvideDto != null) {
                        vsProvideDto.setSettledFlag("1");
                        vsProvideDto.setSettleAmount(Double.parseDouble(settleAmount));
                        vsProvideDto.setInputTime(new DateTime(new
                                SimpleDateFormat(
                                "yyyy-MM-dd").format(new java.util.Date())));
                        blVsProvideAction.update(dbManager, vsProvideDto);
                    }
                }
            }
            //进行结算单的打印
            if (printTypeFlag.equals("settle")) {
                VsAccountDto vsAccountDto = null;
                BLVsAccountAction blVsAccountAction = new BLVsAccountAction();
                String accountID = ""; //"结算ID"
                for (int i = 0; i < records.length; i++) {
                    // Settle records carry only the account ID, so no splitting is done here.
                    accountID = records[i];
                    vsAccountDto = blVsAccountAction.findByPrimaryKey(dbManager, accountID);
                    //若vsAccountDto不为空
                    if (vsAccountDto != null) {
                        vsAccountDto.setSettleStatus("1");
                        vsAccountDto.setSettleDate(new DateTime(new
                                SimpleDateFormat(
                                "yyyy-MM-dd").format(new java.util.Date())));
                        blVsAccountAction.update(dbManager, vsAccountDto);
                    }
                }
            }
            // Reached only after every record of the chosen kind has been processed without an
            // exception.
            dbManager.commitTransaction();
        } catch (SQLException ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } catch (Exception ex1) {
            dbManager.rollbackTransaction();
            throw ex1;
        } finally {
                dbManager.close();
        }

    }
}
