/*
 * Manages hand-overs of stamps between submitters and accepters in the payment data source:
 * inserting prepared hand-overs, deleting them on cancellation and confirming receipt. Each public
 * method opens its own DBManager and runs all its work in one transaction, rolling back and
 * rethrowing on any exception and closing the connection in finally. For each hand-over,
 * confirmation marks the stored row confirmed, lowers the submitter's provided count in the limit
 * table and then walks every serial number in the record's range. Ranges with status "02" are
 * marked recycled in the unused-mark table. Other statuses get one exhaust record, and each of
 * their serials is moved from the unused-mark table into the mark table.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsAgHandOverAction;
import com.sylarix.visa.bl.action.domain.BLVsExhaustAction;
import com.sylarix.visa.bl.action.domain.BLVsLimitAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAgHandOverFacade {
    /**
     * Shared static logger for the info messages written during confirmation.
     */
    private static Log logger = LogFactory.getLog(BLAgHandOverFacade.class);
    public BLAgHandOverFacade() {
    }

    /**
     * 函数功能说明：准备印花移交
     * @param handOverList List
     * @throws Exception
     */
    public void insert(List handOverList) throws Exception {
        // Each list element is written as a new hand-over row; the list must hold only
        // VsAgHandOverDto objects, otherwise the cast throws and nothing is saved.
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            for (int i = 0; i < handOverList.size(); i++) {
                VsAgHandOverDto vsAgHandOverDto = (VsAgHandOverDto) handOverList.get(i);
                bLVsAgHandOverAction.insert(dbManager, vsAgHandOverDto);
            }
            // The commit happens only after all rows are inserted, so a failing insert leaves none
            // of the list saved.
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }


    /**
     * 函数功能说明：财务或开票员的接受确认
     * @param handOverList List
     * @param strComCode String
     * @throws Exception
     */
    public void confirm(List handOverList, String strComCode) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
        BLVsLimitAction bLVsLimitAction = new BLVsLimitAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            //获得系统时间
            Calendar utiCalendar = new GregorianCalendar();
            // Current time in milliseconds as a string; it is bumped by one for every exhaust
            // record created, so the records from one call get distinct IDs.
            String calendarTime = Long.toString(utiCalendar.getTime().getTime());

            // Elements are processed in list order inside the single transaction, each treated as
            // a VsAgHandOverDto.
            for (int i = 0; i < handOverList.size(); i++) {
                VsAgHandOverDto vsAgHandOverDto = (VsAgHandOverDto) handOverList.get(i);
                // Only the confirm code, confirm date and ID are taken from the caller's object;
                // every other field comes from the stored row loaded below.
                String confirmCode = vsAgHandOverDto.getConfirmCode();
                DateTime confirmDate = vsAgHandOverDto.getConfirmDate();
                String handoverID = vsAgHandOverDto.getHandOverID();

                //修改VsAgHandOver表中的信息
                VsAgHandOverDto agHandOverDto = bLVsAgHandOverAction.findByPrimaryKey(
                        dbManager, handoverID);
                // A missing hand-over aborts the whole call: the UserException is caught below and
                // everything done so far is rolled back.
                if (agHandOverDto == null) {
                    throw new UserException(-98, -9999,
                            "BLAgHandOverFacade.confirm",
                            "要确认的交接记录在VsAgHandOver表中不存在，请让提交人确认！！！");
                }
                agHandOverDto.setConfirmCode(confirmCode);
                agHandOverDto.setConfirmDate(confirmDate);
                agHandOverDto.setHandOverType("1");
                bLVsAgHandOverAction.update(dbManager, agHandOverDto);

                //修改VsLimit表中的信息
                VsLimitDto vsLimitDto = bLVsLimitAction.findByPrimaryKey(
                        dbManager, agHandOverDto.getVisaCode(), agHandOverDto.getSubmitType(),
                        agHandOverDto.getSubmitCode());
                if (vsLimitDto != null) {
                    // The handed-over quantity is taken off the provided count and clamped at
                    // zero, e.g. provided 5 minus quantity 8 gives 0; without a limit row this
                    // step is skipped.
                    int quantity = vsLimitDto.getProvidedCount() -
                            agHandOverDto.getQuantity();
                    if (quantity < 0) {
                        quantity = 0;
                    }

                    vsLimitDto.setProvidedCount(quantity);
                    bLVsLimitAction.update(dbManager, vsLimitDto);
                }

                //提取印花相关信息
                String visaCode = agHandOverDto.getVisaCode();
                // Both bounds are parsed as numbers, and the length of the end serial's string
                // sets the padding width used to rebuild each serial in the loops.
                long visaStartSerialNo = Long.parseLong(agHandOverDto.getStartSerialNo());
                long visaEndSerialNo = Long.parseLong(agHandOverDto.getEndSerialNo());
                int serialNoLength = agHandOverDto.getEndSerialNo().length();

                /**
                 * 处理VsUnUsedMark表和VsMark表中的信息
                 * 当提交状态为02时，修改VsUnUsedMark表中的记录为已回收
                 * 否则在VsExhaust表中加入注销作废记录
                 */
                BLVsUnUsedMarkAction bLVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
                // A null visa status throws here and rolls back the transaction. Status "02" only
                // re-marks the existing unused-mark rows as "08" with the accepter as user, so
                // they stay in that table.
                if (agHandOverDto.getVisaStatus().equals("02")) {
                    // The range is inclusive, e.g. start 98 and end 101 covers four serials.
                    for (long serialNO = visaStartSerialNo; serialNO <= visaEndSerialNo;
                                    serialNO++) {
                        // Rebuilt at the end serial's width, so a range "000098" to "000101" keeps
                        // six digits throughout.
                        String visaSerialNo = getSerialNo(serialNO, serialNoLength);

                        VsUnUsedMarkDto vsUnUsedMarkDto = bLVsUnUsedMarkAction.
                                findByPrimaryKey(dbManager, visaSerialNo, visaCode);
                        // Every serial in the range must exist in the unused-mark table, or the
                        // whole confirmation fails and rolls back.
                        if (vsUnUsedMarkDto == null) {
                            throw new UserException(-98, -9999,
                                    "BLAgHandOverFacade.confirm",
                                    "要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！");
                        }
                        logger.info("修改UnUsedMark表中的记录，将状态变为已回收");
                        vsUnUsedMarkDto.setVisaStatus("08");
                        vsUnUsedMarkDto.setUserType(agHandOverDto.getAccepterType());
                        vsUnUsedMarkDto.setUserCode(agHandOverDto.getAccepterCode());
                        vsUnUsedMarkDto.setUserName(agHandOverDto.getAccepterName());

                        bLVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);
                    }
                } else {
                    //处理VsExhaust表中的业务信息
                    VsExhaustDto vsExhaustDto = new VsExhaustDto();//注销作废
                    BLVsExhaustAction bLVsExhaustAction = new BLVsExhaustAction();
                    BLVsMarkAction bLVsMarkAction = new BLVsMarkAction();

                    // Today's date with no time part, used for both the input date and the input
                    // time of the exhaust record.
                    DateTime opertateDate = new DateTime(new SimpleDateFormat(
                            "yyyy-MM-dd").format(new java.util.Date()));
                    String strExhaustId = "";
                    // For a clock reading T the first exhaust ID is "E" + strComCode + (T+1), the
                    // next one T+2, and so on across all hand-overs in the list.
                    calendarTime = Long.toString(Long.parseLong(calendarTime) + 1);
                    strExhaustId = "E" + strComCode + calendarTime;
//                    设置id
                    vsExhaustDto.setExhaustID(strExhaustId);
//                    设置操作状态
                    vsExhaustDto.setOperateStatus(agHandOverDto.getVisaStatus());
                    vsExhaustDto.setVisaCode(agHandOverDto.getVisaCode());
                    vsExhaustDto.setVisaName(agHandOverDto.getVisaName());
                    vsExhaustDto.setVisaKind(agHandOverDto.getVisaKind());
                    vsExhaustDto.setStartSerialNo(agHandOverDto.getStartSerialNo());
                    vsExhaustDto.setEndSerialNo(agHandOverDto.getEndSerialNo());
                    vsExhaustDto.setQuantity(agHandOverDto.getQuantity());
                    vsExhaustDto.setUserType(agHandOverDto.getAccepterType());
                    vsExhaustDto.setUserCode(agHandOverDto.getAccepterCode());
                    vsExhaustDto.setUserName(agHandOverDto.getAccepterName());
                    vsExhaustDto.setApproverCode(agHandOverDto.getApproverCode());
                    vsExhaustDto.setApproverName(agHandOverDto.getApproverName());
                    vsExhaustDto.setHandlerCode(agHandOverDto.getHandlerCode());
                    vsExhaustDto.setHandlerName(agHandOverDto.getHandlerName());
                    vsExhaustDto.setOperateExplain("银保交接确认");
                    vsExhaustDto.setOperatorCode(agHandOverDto.getConfirmCode());
                    vsExhaustDto.setInputDate(opertateDate);
                    vsExhaustDto.setInputTime(opertateDate);

                    //保存
                    logger.info("将记录保存到VsExhaust表中");
                    // One exhaust record is written per hand-over, covering the whole serial range
                    // rather than one record per serial.
                    bLVsExhaustAction.insert(dbManager, vsExhaustDto);

                    logger.info("修改UnUsedMark表与Mark表中的记录");
                    for (long serialNO = visaStartSerialNo; serialNO <= visaEndSerialNo;
                                    serialNO++) {
                        String visaSerialNo = getSerialNo(serialNO, serialNoLength);

                        VsUnUsedMarkDto vsUnUsedMarkDto = bLVsUnUsedMarkAction.
                                findByPrimaryKey(dbManager, visaSerialNo, visaCode);
                        if (vsUnUsedMarkDto == null) {
                            throw new UserException(-98, -9999,
                                    "BLAgHandOverFacade.confirm",
                                    "要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！");
                        }

                        if (!agHandOverDto.getVisaStatus().equals("02")) {
                            //从VsUnUsedMark表中删除已使用的印花号
                            logger.info("删除VsUnUsedMark表中的数据");
                            // Each serial is removed from the unused-mark table and re-inserted
                            // into the mark table, with its stamp data copied from the deleted row
                            // and its use date, user and status from the hand-over.
                            bLVsUnUsedMarkAction.delete(dbManager,
                                                        visaSerialNo,
                                                        visaCode);

                            VsMarkDto vsMarkDto = new VsMarkDto();//创建VsMarkDto实例
                            vsMarkDto.setVisaPre(vsUnUsedMarkDto.getVisaPre());
                            vsMarkDto.setVisaSerialNo(vsUnUsedMarkDto.getVisaSerialNo());
                            vsMarkDto.setVisaCode(vsUnUsedMarkDto.getVisaCode());
                            vsMarkDto.setVisaName(vsUnUsedMarkDto.getVisaName());
                            vsMarkDto.setPressBatchNo(vsUnUsedMarkDto.getPressBatchNo());
                            vsMarkDto.setBusinessNo(vsUnUsedMarkDto.getBusinessNo());
                            vsMarkDto.setVisaAmount(vsUnUsedMarkDto.getVisaAmount());
                            vsMarkDto.setUseDate(agHandOverDto.getConfirmDate());
                            vsMarkDto.setUserType(agHandOverDto.getAccepterType());
                            vsMarkDto.setUserCode(agHandOverDto.getAccepterCode());
                            vsMarkDto.setUserName(agHandOverDto.getAccepterName());
                            vsMarkDto.setVisaStatus(agHandOverDto.getVisaStatus());
                            vsMarkDto.setProvideTimes(vsUnUsedMarkDto.getProvideTimes());
                            vsMarkDto.setRecycleTimes(vsUnUsedMarkDto.getRecycleTimes());
                            vsMarkDto.setVerifiedCancelFlag(vsUnUsedMarkDto.
                                    getVerifiedCancelFlag());
                            vsMarkDto.setBeforeStatus(vsUnUsedMarkDto.getBeforeStatus());
                            vsMarkDto.setRemark(vsUnUsedMarkDto.getRemark());
                            vsMarkDto.setFlag(vsUnUsedMarkDto.getFlag());

                            logger.info("将记录保存到VsMark表中");
                            bLVsMarkAction.insert(dbManager, vsMarkDto);
                        }
                    }
                }
            }
            // Committed only after every hand-over in the list has been confirmed.
            dbManager.commitTransaction();
        } catch (UserException uex) {
            // UserException and any other exception are handled alike: rolled back, then rethrown
            // unchanged.
            dbManager.rollbackTransaction();
            throw uex;
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }

    /**
     * 函数功能说明：当选择取消发放时删除vsagHandOver表
     * @param handOverID String[]
     * @throws Exception
     */
    public void delete(String[] handOverID) throws Exception {
        // Deletes the hand-over row for each ID in one transaction; if any delete throws, none of
        // the deletions are kept.
        DBManager dbManager = new DBManager();
        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            for (int i = 0; i < handOverID.length; i++) {
                bLVsAgHandOverAction.delete(dbManager, handOverID[i]);
            }
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }



    //将流水号左补零至指定长度
    private String getSerialNo(long serialNo, int serialNoLength) {
        // E.g. 98 with width 6 gives "000098"; a number already at or beyond the width is returned
        // unpadded, because the loop count is then zero or negative.
        String visaSerialNo = String.valueOf(serialNo);
        int length = serialNoLength - visaSerialNo.length();
        for (int i = 0; i < length; i++) {
            visaSerialNo = "0" + visaSerialNo;
        }
        return visaSerialNo;
    }
}
