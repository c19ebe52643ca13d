/*
 * Reads and writes bill-transfer records through BLVsBillTransferAction, and mirrors each write
 * into a history table through BLVsBillTransferHisAction. The two query methods pass a
 * caller-built condition string straight to findByConditions on the current or the history table.
 * insertTransfer creates a transfer row with bill status "1" and then a matching history row.
 * updateTransfer loads the row by business number and certificate type, overwrites its status and
 * operator, saves it, and then appends a history row. Every call runs on the caller's DBManager,
 * so any transaction that spans the two writes is the caller's to manage.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsBillTransferAction;
import com.sylarix.visa.bl.action.domain.BLVsBillTransferHisAction;
import com.sylarix.visa.dto.domain.VsBillTransferDto;
import com.sylarix.visa.dto.domain.VsBillTransferHisDto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>Title: 保管</p>
 * <p>Description: 不算费用、结算单证交接</p>
 */

public class BLInterfaceBillTransferAction {
    /**
     * @function Transfer information query
     */
    public Collection queryTransfer(DBManager dbManager, String strCondition)
            throws Exception {
    	//获取数据访问对象
        BLVsBillTransferAction blVsBillTransferAction = new BLVsBillTransferAction();
        //查询VsBillTransfer信息
        Collection collection = blVsBillTransferAction.findByConditions(dbManager,strCondition);
        // Returns whatever the data-access object yields; strCondition is passed on unchanged, so
        // the caller must supply a complete where-clause fragment.
        return collection;
    }
        
    /**
     * @function Transfer history query
     */
    public Collection queryTransferHis(DBManager dbManager, String strCondition)
            throws Exception {
    	//获取数据访问对象
        BLVsBillTransferHisAction blVsBillTransferHisAction = new BLVsBillTransferHisAction();
        //查询VsBillTransferHis信息
        Collection collection = blVsBillTransferHisAction.findByConditions(dbManager,strCondition);
        // Same pass-through as queryTransfer but against the history table; because insertTransfer
        // and updateTransfer each add a history row, one business number can return one row per
        // recorded change.
        return collection;
    }
    
    /**
     * @function Transfer updated information and backup to history table
     */
    public void updateTransfer(DBManager dbManager, String strBusinessNo,
            String strCertiType ,String strBillStatus, String strComCode ,
            String strOperatecode ,String strOperatename) throws Exception {
        //获取数据访问对象
        BLVsBillTransferAction blVsBillTransferAction = new BLVsBillTransferAction();
        BLVsBillTransferHisAction blVsBillTransferHisAction = new BLVsBillTransferHisAction();
        VsBillTransferHisDto vsBillTransferHisDto = new VsBillTransferHisDto();

        //查询VsBillTransfer信息
        VsBillTransferDto vsBillTransferDto = blVsBillTransferAction
        										.findByPrimaryKey(dbManager, strBusinessNo, strCertiType);

        // Only the day is kept, because formatting as yyyy-MM-dd before building the DateTime
        // drops the time of day; the transfer row and its history row get the same day value.
        String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        //更新VsBillTransfer信息
        vsBillTransferDto.setBillStatus(strBillStatus);
        vsBillTransferDto.setOperateDate(new DateTime(strDateTime));
        vsBillTransferDto.setOperatorCode(strOperatecode);
        vsBillTransferDto.setOperatorName(strOperatename);
        // The transfer row keeps the company code it was loaded with; strComCode goes only into
        // the history row and its key.
        blVsBillTransferAction.update(dbManager,vsBillTransferDto);
        
        //VsBillTransferHis Insertion
        Calendar utiCalendar = new GregorianCalendar();
        // Milliseconds since the epoch, used only as the tail of the history key.
        long calendarTime = utiCalendar.getTime().getTime();
        
        //主键信息
        String strBillTransferHisID = strCertiType + strComCode 
							       	  + Long.toString(calendarTime);
        // The key is certificate type, then company code, then the millisecond count, with no
        // separators; e.g. type X1, company 0100 and time 12345 give X1010012345.
        vsBillTransferHisDto.setBillTransferHisID(strBillTransferHisID);
        // Business number, certificate type, visa code and serial number are copied from the row
        // just updated, so the history entry points at the same transfer.
        vsBillTransferHisDto.setBusinessNo(vsBillTransferDto.getBusinessNo());
        vsBillTransferHisDto.setCertiType(vsBillTransferDto.getCertiType());
        vsBillTransferHisDto.setVisaCode(vsBillTransferDto.getVisaCode());
        vsBillTransferHisDto.setVisaSerialNo(vsBillTransferDto.getVisaSerialNo());
        
        //其他信息
        vsBillTransferHisDto.setBillStatus(strBillStatus);
        vsBillTransferHisDto.setComCode(strComCode);
        vsBillTransferHisDto.setOperatorCode(strOperatecode);
        vsBillTransferHisDto.setOperatorName(strOperatename);
        vsBillTransferHisDto.setOperateDate(new DateTime(strDateTime));
        
        // Runs after the update, so the history row records the status just written.
        blVsBillTransferHisAction.insert(dbManager,vsBillTransferHisDto);
    }
    
    
    /**
     * @function Transfer insertion and backup to history table
     */
    public void insertTransfer(DBManager dbManager, String strBusinessNo, 
    						   String strCertiType, String strVisaCode,
    						   String strVisaSerialno, String strComCode,
    						   String strOperatecode, String strOperatename)
    																throws Exception {
        //获取数据访问对象
        BLVsBillTransferAction blVsBillTransferAction = new BLVsBillTransferAction();
        BLVsBillTransferHisAction blVsBillTransferHisAction = new BLVsBillTransferHisAction();
        VsBillTransferDto vsBillTransferDto = new VsBillTransferDto();
        VsBillTransferHisDto vsBillTransferHisDto = new VsBillTransferHisDto();

        //系统时间
        String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        
        //主键信息
        vsBillTransferDto.setBusinessNo(strBusinessNo);
        vsBillTransferDto.setCertiType(strCertiType);
        vsBillTransferDto.setVisaCode(strVisaCode);
        vsBillTransferDto.setVisaSerialNo(strVisaSerialno);
        
        //其他信息
        vsBillTransferDto.setBillStatus("1");
        // New transfers start with bill status "1", the same value written to the history row
        // below; in this class only updateTransfer sets any other status.
        vsBillTransferDto.setComCode(strComCode);
        vsBillTransferDto.setOperateDate(new DateTime(strDateTime));
        vsBillTransferDto.setOperatorCode(strOperatecode);
        vsBillTransferDto.setOperatorName(strOperatename);
        
        //VsBillTransfer insertion 
        blVsBillTransferAction.insert(dbManager,vsBillTransferDto);
        
        //VsBillTransferHis insertion
        Calendar utiCalendar = new GregorianCalendar();
        // Both rows are built from the same parameters, so the history row here repeats the
        // transfer row and adds the generated key.
        long calendarTime = utiCalendar.getTime().getTime();
        
        //主键信息
        String strBillTransferHisID = strCertiType + strComCode 
        							  + Long.toString(calendarTime);
        // Same key layout as in updateTransfer: certificate type + company code + milliseconds.
        vsBillTransferHisDto.setBillTransferHisID(strBillTransferHisID);
        vsBillTransferHisDto.setBusinessNo(strBusinessNo);
        vsBillTransferHisDto.setCertiType(strCertiType);
        vsBillTransferHisDto.setVisaCode(strVisaCode);
        vsBillTransferHisDto.setVisaSerialNo(strVisaSerialno);
        
        //其他信息
        vsBillTransferHisDto.setBillStatus("1");
        vsBillTransferHisDto.setComCode(strComCode);
        vsBillTransferHisDto.setOperatorCode(strOperatecode);
        vsBillTransferHisDto.setOperatorName(strOperatename);
        vsBillTransferHisDto.setOperateDate(new DateTime(strDateTime));
        
        // Inserted after the transfer row, so an exception from the transfer insert stops the
        // method before any history is written.
        blVsBillTransferHisAction.insert(dbManager,vsBillTransferHisDto);
    }
}
