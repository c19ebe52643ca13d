/*
 * Adds two lookups to the inherited unit-level actions. One turns a unit's type and code into its
 * organisation name, returning a sentinel when no row exists. The other passes a condition
 * straight to the data layer's recursive company-code query.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLevel;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLevelAction extends BLVsLevelActionBase {
    private static Log logger = LogFactory.getLog(BLVsLevelAction.class);

    public BLVsLevelAction() {}
    
    public void convertDto(DBManager dbManager,VsLevelDto vsLevelDto, String mode) throws Exception {
        
    }
    /**
     * 查询单位对应的机构名称
     * @param dbManager
     * @param UnitType
     * @param UnitCode
     * @return 机构名称; 无记录时返回 "nocom"
     * @throws Exception
     */
    public String checkOverlap(DBManager dbManager,String UnitType,String UnitCode) throws Exception {
    	VsLevelDto  vsLevelDto= new VsLevelDto();
    	vsLevelDto = findByPrimaryKey(dbManager,UnitType,UnitCode);
    	String levelcomcode;
    	// findByPrimaryKey yields null when no row exists for this type and code pair, so callers
    	// must compare the result against the sentinel, not null.
    	if (vsLevelDto ==null){
    		levelcomcode ="nocom";
    	}else levelcomcode=vsLevelDto.getComName();
    	 
		return  levelcomcode;
    }

    public Collection getRecursionComCode(DBManager dbManager,String condition) throws Exception {
        DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
        // Unlike the inherited queries, this method does not rewrite a blank condition to "1=1".
        // The string reaches DBVsLevel exactly as given.
        return dbVsLevel.getRecursionComCode(condition);

    }
}
