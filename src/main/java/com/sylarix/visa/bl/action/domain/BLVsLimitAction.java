/*
 * Adds to the inherited limit actions a step that raises a limit row's provided count after a
 * handout. The visa code and accepter type and code from the handout record locate the row, which
 * is then read, incremented and written back.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsProvideDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLimitAction extends BLVsLimitActionBase {
    private static Log logger = LogFactory.getLog(BLVsLimitAction.class);

    public BLVsLimitAction() {}
    
    public void convertDto(DBManager dbManager,VsLimitDto vsLimitDto, String mode) throws Exception {
        
    }
    
    /**
     * 领用后更新限额表中分包数
     * @param dbManager
     * @param vsprovideDto
     * @throws Exception
     */
    public void updatebyprovide(DBManager dbManager,VsProvideDto vsprovideDto) throws Exception{
    	
    	String visaCode = vsprovideDto.getVisaCode();
    	String accepterType = vsprovideDto.getAccepterType();
    	String accepterCode = vsprovideDto.getAccepterCode();
    	// The serial range is inclusive. For example, a start of 101 and an end of 150 gives 150 -
    	// 101 + 1 = 50. Non-numeric serials throw NumberFormatException.
    	int count = (int)(Long.parseLong(vsprovideDto.getEndSerialNo())-Long.parseLong(vsprovideDto.getStartSerialNo())+1);
    	// The accepter type and code act as the limit row's user type and code. If no row matches,
    	// the result is null and the next line throws NullPointerException.
    	VsLimitDto vsLimitDto = findByPrimaryKey(dbManager,visaCode,accepterType,accepterCode);
    	vsLimitDto.setProvidedCount(vsLimitDto.getProvidedCount()+count);
    	// This is a read-then-write through two separate DBVsLimit calls, so the new total depends
    	// on the value read just before it.
    	update(dbManager,vsLimitDto);
    }
}
