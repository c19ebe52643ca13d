/*
 * Draw entry class: on top of the inherited persistence methods, it sets a draw's operate status
 * to "1" from a provide record and writes a collection of draw records back one at a time.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDrawAction extends BLVsDrawActionBase {
    private static Log logger = LogFactory.getLog(BLVsDrawAction.class);

    public BLVsDrawAction(){
    }

    public void convertDto(DBManager dbManager, VsDrawDto vsDrawDto, String mode) throws Exception {
    }
    
    /**
     * Loads the draw whose key is the provide record's drawID, sets its operate status to "1" and
     * stores it with the inherited update.
     */
    public void updatebyprovide(DBManager dbManager, VsProvideDto vsprovideDto) throws Exception {
    	String drawID = vsprovideDto.getDrawID();
    	VsDrawDto vsdrawDto = findByPrimaryKey(dbManager,drawID);
    	vsdrawDto.setOperateStatus("1");
    	update(dbManager,vsdrawDto);    
    }
    
    /**
     * Each element is cast to VsDrawDto, so any other type throws ClassCastException. Updates run
     * one by one, so an exception stops the loop after earlier ones were already issued. An empty
     * collection does nothing.
     */
    public void updateList(DBManager dbManager, Collection collections) throws Exception {
		Iterator iter = collections.iterator() ;
		while(iter.hasNext()){
			VsDrawDto vsdrawDto = (VsDrawDto)iter.next();
			update(dbManager,vsdrawDto);
		}
    	
    }
}
