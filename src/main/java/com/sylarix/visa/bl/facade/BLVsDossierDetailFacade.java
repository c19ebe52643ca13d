/*
 * Gathers visa mark records matching one SQL condition from three sources and returns them as a
 * single collection of VsMarkDto. It reads current marks, history marks and unused marks through
 * their action classes on one payment-data-source connection. It then copies every history and
 * unused record field by field into a new VsMarkDto and appends it after the current marks. No
 * transaction is started, and the connection is closed in finally whether the reads succeed or
 * fail.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDossierDetailFacade {
    private static Log logger = LogFactory.getLog(BLVsDossierDetailFacade.class);

    /**
     * aConditions is passed unchanged as the condition of all three queries; a null value throws
     * NullPointerException at the trim call before any connection is opened. Example: 2 current, 1
     * history and 3 unused matches give 6 entries, ordered current first, then history, then
     * unused.
     */
    public Collection findByConditions(String aConditions) throws Exception {
        Collection vsMarkCollection = new ArrayList();
        Collection vsMarkHisCollection = new ArrayList();
        Collection vsUnUsedMarkCollection = new ArrayList();
        // A blank or whitespace-only condition becomes 1=1, which is true for every row, so the
        // three queries then apply no filter.
        if (aConditions.trim().length() == 0) {
            aConditions = "1=1";
        }
        DBManager db = new DBManager();
        BLVsMarkAction blVsMarkAction   = new BLVsMarkAction();
        BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
        BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
        try{
            db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The collection returned for current marks becomes the result itself, and the
            // converted records are added onto it, so it must accept add.
            vsMarkCollection   = blVsMarkAction.findByConditions(db, aConditions);
            vsMarkHisCollection = blVsMarkHisAction.findByConditions(db, aConditions);
            vsUnUsedMarkCollection = blVsUnUsedMarkAction.findByConditions(db,aConditions);
            // Both iterators are taken after all three queries finish; the history loop runs to
            // its end before any unused record is converted.
            Iterator ite = vsMarkHisCollection.iterator();
            Iterator iteun = vsUnUsedMarkCollection.iterator();
            while(ite.hasNext()){
               // A fresh VsMarkDto is built per record. The same 18 fields are copied in both
               // loops, so a field added to VsMarkDto must be copied in each loop to appear in the
               // merged result.
               VsMarkDto vsMarkDto1 = new VsMarkDto();
               VsMarkHisDto vsMarkHisDto = (VsMarkHisDto)ite.next();
               vsMarkDto1.setVisaPre(vsMarkHisDto.getVisaPre());
               vsMarkDto1.setVisaSerialNo(vsMarkHisDto.getVisaSerialNo());
               vsMarkDto1.setVisaCode(vsMarkHisDto.getVisaCode());
               vsMarkDto1.setVisaName(vsMarkHisDto.getVisaName());
               vsMarkDto1.setPressBatchNo(vsMarkHisDto.getPressBatchNo());
               vsMarkDto1.setBusinessNo(vsMarkHisDto.getBusinessNo());
               vsMarkDto1.setVisaAmount(vsMarkHisDto.getVisaAmount());
               vsMarkDto1.setUseDate(vsMarkHisDto.getUseDate());
               vsMarkDto1.setUserType(vsMarkHisDto.getUserType());
               vsMarkDto1.setUserCode(vsMarkHisDto.getUserCode());
               vsMarkDto1.setUserName(vsMarkHisDto.getUserName());
               vsMarkDto1.setVisaStatus(vsMarkHisDto.getVisaStatus());
               vsMarkDto1.setProvideTimes(vsMarkHisDto.getProvideTimes());
               vsMarkDto1.setRecycleTimes(vsMarkHisDto.getRecycleTimes());
               vsMarkDto1.setVerifiedCancelFlag(vsMarkHisDto.getVerifiedCancelFlag());
               vsMarkDto1.setBeforeStatus(vsMarkHisDto.getBeforeStatus());
               vsMarkDto1.setRemark(vsMarkHisDto.getRemark());
               vsMarkDto1.setFlag(vsMarkHisDto.getFlag());
               vsMarkCollection.add(vsMarkDto1);
            }
            while(iteun.hasNext()){
                VsMarkDto vsMarkDto1 = new VsMarkDto();
                // Every element from the unused-mark query must be a VsUnUsedMarkDto; otherwise
                // ClassCastException ends the method, and finally still closes the connection.
                VsUnUsedMarkDto vsUnUsedMarkDto = (VsUnUsedMarkDto)iteun.next();
                vsMarkDto1.setVisaPre(vsUnUsedMarkDto.getVisaPre());
                vsMarkDto1.setVisaSerialNo(vsUnUsedMarkDto.getVisaSerialNo());
                vsMarkDto1.setVisaCode(vsUnUsedMarkDto.getVisaCode());
                vsMarkDto1.setVisaName(vsUnUsedMarkDto.getVisaName());
                vsMarkDto1.setPressBatchNo(vsUnUsedMarkDto.getPressBatchNo());
                vsMarkDto1.setBusinessNo(vsUnUsedMarkDto.getBusinessNo());
                vsMarkDto1.setVisaAmount(vsUnUsedMarkDto.getVisaAmount());
                vsMarkDto1.setUseDate(vsUnUsedMarkDto.getUseDate());
                vsMarkDto1.setUserType(vsUnUsedMarkDto.getUserType());
                vsMarkDto1.setUserCode(vsUnUsedMarkDto.getUserCode());
                vsMarkDto1.setUserName(vsUnUsedMarkDto.getUserName());
                vsMarkDto1.setVisaStatus(vsUnUsedMarkDto.getVisaStatus());
                vsMarkDto1.setProvideTimes(vsUnUsedMarkDto.getProvideTimes());
                vsMarkDto1.setRecycleTimes(vsUnUsedMarkDto.getRecycleTimes());
                vsMarkDto1.setVerifiedCancelFlag(vsUnUsedMarkDto.getVerifiedCancelFlag());
                vsMarkDto1.setBeforeStatus(vsUnUsedMarkDto.getBeforeStatus());
                vsMarkDto1.setRemark(vsUnUsedMarkDto.getRemark());
                vsMarkDto1.setFlag(vsUnUsedMarkDto.getFlag());
                vsMarkCollection.add(vsMarkDto1);
            }
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            db.close();
        }
        return vsMarkCollection;
    }
}
