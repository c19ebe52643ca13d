/*
 * Moves per-batch quantities between no-mark rows of different status codes while writing or
 * removing recycle records, each method in one transaction on the PAYMENTDATASOURCE connection.
 * insert stores rows as "07", shifting quantity from the submitter's rows under each row's
 * original status to the submitter's "07" rows; confirm sets a recycle row to "08" and shifts from
 * the submitter's "07" rows to the confirmer's "08" rows; recycledelete deletes a recycle row and
 * shifts from "07" to "02" for the same submitter. BLConvertHelperAction splits each total into
 * press-batch entries; the source row takes the entry's new quantity and the target gains old
 * minus new.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsRecycleAction;
import com.sylarix.visa.dto.custom.NoMarkQuantityDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleRegistViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLNoMarkVsRecycleFacade

{

    /**
     * Class-wide commons-logging logger; none of the three methods writes to it.
     */
    private static Log logger = LogFactory.getLog(BLNoMarkVsRecycleFacade.class);

    /**
     * 识别添加至回收表中
     * 添加进回收表后还要把未标识表数量去掉相应数值
     * @param vsNoMarkRecycleRegistViewHelper
     */

    public void insert(VsNoMarkRecycleRegistViewHelper vsNoMarkRecycleRegistViewHelper) throws Exception
    {
        String visaCode = ""                    ;//险种
        String visaName = ""           ;//险种名称
        String UserName = "";
        String usertype = "";
        String usercode = "" ;
        String CalendarTime = "";
        String visastatus = "";
        String[] visaStatus = null; //状态
        int quantity = 0 ;
        Calendar utiCalendar = new GregorianCalendar();
        DBManager dbManager = new DBManager();
        // Rows to record; an empty list still opens, begins and commits a transaction but writes
        // nothing.
        List listRecycleList = vsNoMarkRecycleRegistViewHelper.getVsRecycleDtoList();
        BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        Collection noMarkQuantityDtoList = new ArrayList();
        NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        // Seeds the recycle ID suffix with the current epoch milliseconds as a decimal string; the
        // loop bumps it by one before each row, so rows in one call get distinct suffixes.
        CalendarTime = Long.toString(utiCalendar.getTime().getTime());

        try
        {
            //打开事务处理

        	dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Every insert, update and delete in the loop below shares this transaction, so a
            // failure on any row also undoes the rows already written.
            dbManager.beginTransaction();

            visaStatus = vsNoMarkRecycleRegistViewHelper.getVisaStatusCollction();


            for(int i=0;i<listRecycleList.size();i++)
            {
                // The list must hold only VsRecycleDto objects, or the cast throws and everything
                // rolls back.
                VsRecycleDto vsRecycleDto = (VsRecycleDto)listRecycleList.get(i);
                visaCode = vsRecycleDto.getVisaCode();
                visaName  = vsRecycleDto.getVisaName();
                UserName = vsRecycleDto.getSubmitName();
                usertype = vsRecycleDto.getSubmitType();
                usercode = vsRecycleDto.getSubmitCode();
                quantity = vsRecycleDto.getQuantity();
                DateTime usedate = vsRecycleDto.getInputDate();
                // Captured before the status is overwritten with "07" below; this original status
                // picks out which no-mark rows the quantity is taken from.
                visastatus = vsRecycleDto.getVisaStatus();

                /*****    回收表主键处理  程序处理加上时间戳   ****/
                CalendarTime = Long.toString(Long.parseLong(CalendarTime)+1);
                // Keeps the first nine characters of the incoming ID and appends the bumped
                // timestamp, e.g. prefix P plus T+1 for the first row and P plus T+2 for the
                // second; an ID shorter than nine characters makes substring throw.
                vsRecycleDto.setRecycleID(vsRecycleDto.getRecycleID().substring(0,9)+CalendarTime);
                /*****    回收表主键处理  程序处理加上时间戳   ****/

                vsRecycleDto.setVisaStatus("07");
                // Inserted only after the status change, so the stored recycle row always carries
                // "07".
                blVsRecycleAction.insert(dbManager, vsRecycleDto);

                /****  通过转换助手转至DTOLIST ****/

                noMarkQuantityDtoList = blConvertHelperAction.convertToNoMarkQuantityDtoList(dbManager, visaCode, usertype, usercode, visastatus, quantity);
                // Each entry names one press batch with an old and a new quantity; old minus new
                // is the amount moved for that batch.
                Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();

                //遍历DTO将数量更新到相应的未标识表中
                while(itNoMarkQuantityDto.hasNext())
                {

                    noMarkQuantityDto = (NoMarkQuantityDto)itNoMarkQuantityDto.next();
                    // Source row: same visa code, batch and submitter, under the original status;
                    // if none exists nothing is reduced, but the target below is still credited.
                    VsNoMarkDto vsNoMarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), usertype, usercode, visastatus);
                    if(vsNoMarkDto!=null)
                    {
                        // Sets the absolute new quantity rather than subtracting, e.g. old 10 and
                        // new 4 leave the source at 4 and credit 6 to the target.
                        vsNoMarkDto.setQuantity(noMarkQuantityDto.getNewQuantity());
                            if(vsNoMarkDto.getQuantity()==0)
                            {
                                // A source reduced to zero is deleted instead of kept as an empty
                                // row.
                                blVsNoMarkAction.delete(dbManager, vsNoMarkDto.getVisaCode(), vsNoMarkDto.getPressBatchNo(), vsNoMarkDto.getUserType(), vsNoMarkDto.getUserCode(), vsNoMarkDto.getVisaStatus());
                            }
                            else
                            {
                                blVsNoMarkAction.update(dbManager, vsNoMarkDto);
                            }
                    }

                    // Target row: same visa code, batch and submitter under status "07".
                    VsNoMarkDto vsnomarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), usertype, usercode, "07");
                    if(vsnomarkDto!= null)
                    {
                        // Adds the moved amount to what is there, e.g. 5 existing plus 10 minus 4
                        // gives 11.
                        vsnomarkDto.setQuantity(vsnomarkDto.getQuantity()+noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        blVsNoMarkAction.update(dbManager, vsnomarkDto);
                    }
                    else
                    {
                        // No "07" row yet, so one is created with the moved amount, the recycle
                        // row's submitter name, and its input date as the use date.
                        VsNoMarkDto vsnomarkdto = new VsNoMarkDto();
                        vsnomarkdto.setVisaCode(visaCode);
                        vsnomarkdto.setVisaName(visaName);
                        vsnomarkdto.setPressBatchNo(noMarkQuantityDto.getPressBatchNo());
                        vsnomarkdto.setUserType(usertype);
                        vsnomarkdto.setUserCode(usercode);
                        vsnomarkdto.setUserName(UserName);
                        vsnomarkdto.setUseDate(usedate);
                        vsnomarkdto.setVisaStatus("07");
                        vsnomarkdto.setQuantity(noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        blVsNoMarkAction.insert(dbManager, vsnomarkdto);
                    }
                }

            }
            // Committed only after every recycle row and its batch moves succeed.
            dbManager.commitTransaction();
        }
        catch(Exception exception)
        {
            // Undoes all writes of this call and rethrows the original exception to the caller.
            dbManager.rollbackTransaction();
            throw exception;
        }
        finally
        {
            // Releases the connection on success and failure alike.
            dbManager.close();
        }
    }

    /**
     * 确指方法
     * 修改
     * 增减数量
     * 做主键处理防止重复数据
     */

    public void confirm(VsRecycleDto vsRecycleDto) throws Exception
    {
        String visaCode = "";
        String userCode = "";
        String userType = "";
        int quantity=0;
        // Submitter fields identify the source "07" rows; quantity is the total to move to the
        // confirmer.
        visaCode = vsRecycleDto.getVisaCode();
        userCode = vsRecycleDto.getSubmitCode();
        userType = vsRecycleDto.getSubmitType();
        quantity = vsRecycleDto.getQuantity();
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        Collection noMarkQuantityDtoList = new ArrayList();
        NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

        try
        {
                dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
                dbManager.beginTransaction();
                // The recycle row is updated with status "08" before any quantities move, all in
                // the same transaction.
                vsRecycleDto.setVisaStatus("08");
                blVsRecycleAction.update(dbManager, vsRecycleDto);

                // Splits the total against the submitter's "07" rows, one entry per press batch.
                noMarkQuantityDtoList = blConvertHelperAction.convertToNoMarkQuantityDtoList(dbManager, visaCode, userType, userCode, "07", quantity);
                Iterator itNoMarkQuantity = noMarkQuantityDtoList.iterator();

                while(itNoMarkQuantity.hasNext())
                {
                    noMarkQuantityDto = (NoMarkQuantityDto)itNoMarkQuantity.next();
                    VsNoMarkDto vsnomarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), userType, userCode, "07");
                    if(vsnomarkDto!= null)
                    {
                        // Same reduction as in insert: the "07" row takes the new quantity and is
                        // deleted when that is zero.
                        vsnomarkDto.setQuantity(noMarkQuantityDto.getNewQuantity());
                        if(vsnomarkDto.getQuantity()==0)
                        {
                            blVsNoMarkAction.delete(dbManager, vsnomarkDto.getVisaCode(), vsnomarkDto.getPressBatchNo(), vsnomarkDto.getUserType(), vsnomarkDto.getUserCode(), vsnomarkDto.getVisaStatus());
                        }
                        else
                        {
                            blVsNoMarkAction.update(dbManager, vsnomarkDto);
                        }
                    }

                    // Target keyed by the confirmer's type and code under "08", not by the
                    // submitter.
                    VsNoMarkDto vsNoMarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), vsRecycleDto.getConfirmType(), vsRecycleDto.getConfirmCode(), "08");
                    if(vsNoMarkDto == null)
                    {
                        VsNoMarkDto vsnoMarkDto = new VsNoMarkDto();
                        vsnoMarkDto.setVisaCode(visaCode);
                        vsnoMarkDto.setVisaName(vsRecycleDto.getVisaName());
                        vsnoMarkDto.setPressBatchNo(noMarkQuantityDto.getPressBatchNo());
                        vsnoMarkDto.setUserType(vsRecycleDto.getConfirmType());
                        vsnoMarkDto.setUserCode(vsRecycleDto.getConfirmCode());
                        vsnoMarkDto.setVisaStatus("08");
                        // The new row's user name comes from the submitter's name on the recycle
                        // row.
                        vsnoMarkDto.setUserName(vsRecycleDto.getSubmitName());
                        vsnoMarkDto.setQuantity(noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        // Use date is today formatted as yyyy-MM-dd, so any time of day is
                        // dropped.
                        vsnoMarkDto.setUseDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
                        blVsNoMarkAction.insert(dbManager, vsnoMarkDto);
                    }
                    else
                    {
                        // Existing "08" row gains old minus new for this batch.
                        vsNoMarkDto.setQuantity(vsNoMarkDto.getQuantity()+noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        blVsNoMarkAction.update(dbManager, vsNoMarkDto);
                    }
                }


                // Recycle status change and all batch moves commit together.
                dbManager.commitTransaction();
        }
        catch(Exception exception)
        {
                // Rolls back the status change as well as any quantity moves, then rethrows.
                dbManager.rollbackTransaction();
                throw exception;
        }
        finally
        {
                dbManager.close();
        }

    }



    /**
     * 回收作废方法
     * 先删后改
     * 此状态作废只能是生成为07，作废为02的状态
     *
     * */

    public void recycledelete(VsRecycleDto vsRecycleDto) throws Exception
    {
        String visaCode = "";
        String userCode = "";
        String userType = "";
        int quantity=0;
        visaCode = vsRecycleDto.getVisaCode();
        userCode = vsRecycleDto.getSubmitCode();
        userType = vsRecycleDto.getSubmitType();
        quantity = vsRecycleDto.getQuantity();
        DBManager dbManager = new DBManager();
        BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        Collection noMarkQuantityDtoList = new ArrayList();
        NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

        try
        {
                dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
                dbManager.beginTransaction();
                // The recycle row is deleted by its ID first; the quantity moves below run in the
                // same transaction and roll back with it on failure.
                blVsRecycleAction.delete(dbManager, vsRecycleDto.getRecycleID());

                // Splits the total against the submitter's "07" rows, as in confirm.
                noMarkQuantityDtoList = blConvertHelperAction.convertToNoMarkQuantityDtoList(dbManager, visaCode, userType, userCode, "07", quantity);
                Iterator itNoMarkQuantity = noMarkQuantityDtoList.iterator();

                while(itNoMarkQuantity.hasNext())
                {
                    noMarkQuantityDto = (NoMarkQuantityDto)itNoMarkQuantity.next();
                    VsNoMarkDto vsnomarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), userType, userCode, "07");
                    if(vsnomarkDto!= null)
                    {
                        // Source "07" row takes the new quantity, and is deleted at zero.
                        vsnomarkDto.setQuantity(noMarkQuantityDto.getNewQuantity());
                        if(vsnomarkDto.getQuantity()==0)
                        {
                            blVsNoMarkAction.delete(dbManager, vsnomarkDto.getVisaCode(), vsnomarkDto.getPressBatchNo(), vsnomarkDto.getUserType(), vsnomarkDto.getUserCode(), vsnomarkDto.getVisaStatus());
                        }
                        else
                        {
                            blVsNoMarkAction.update(dbManager, vsnomarkDto);
                        }

                    }

                    // Target stays with the same submitter but under "02".
                    VsNoMarkDto vsNoMarkDto = blVsNoMarkAction.findByPrimaryKey(dbManager, visaCode, noMarkQuantityDto.getPressBatchNo(), userType, userCode, "02");
                    if(vsNoMarkDto == null)
                    {
                        VsNoMarkDto vsnoMarkDto = new VsNoMarkDto();
                        vsnoMarkDto.setVisaCode(visaCode);
                        vsnoMarkDto.setVisaName(vsRecycleDto.getVisaName());
                        vsnoMarkDto.setPressBatchNo(noMarkQuantityDto.getPressBatchNo());
                        vsnoMarkDto.setUserType(userType);
                        vsnoMarkDto.setUserCode(userCode);
                        vsnoMarkDto.setVisaStatus("02");
                        vsnoMarkDto.setUserName(vsRecycleDto.getSubmitName());
                        // Created with old minus new, e.g. old 8 and new 0 gives 8 and removes the
                        // "07" row above.
                        vsnoMarkDto.setQuantity(noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        // Today's date as yyyy-MM-dd.
                        vsnoMarkDto.setUseDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
                        blVsNoMarkAction.insert(dbManager, vsnoMarkDto);
                    }
                    else
                    {
                        // Existing "02" row gains the moved amount.
                        vsNoMarkDto.setQuantity(vsNoMarkDto.getQuantity()+noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
                        blVsNoMarkAction.update(dbManager, vsNoMarkDto);
                    }
                }


                // Deletion and moves commit as one unit.
                dbManager.commitTransaction();
        }
        catch(Exception exception)
        {
                // Restores the deleted recycle row and all quantities, then rethrows.
                dbManager.rollbackTransaction();
                throw exception;
        }
        finally
        {
                dbManager.close();
        }
    }

}
