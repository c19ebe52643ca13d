package com.sylarix.platform.bl.facade;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacadeBase;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.common.util.DataUtils;

/**
 * PrpDcompany的业务对象Facade of the platform: the function facade, handing out the platform
 * PrpDcompanyDto.
 */
public class BLPrpDcompanyFacade extends BLPrpDcompanyFacadeBase {

    /**
     * 根据主键查找记录; null when there is no such company.
     */
    public PrpDcompanyDto findByPrimaryKey(String comCode) throws Exception {
        com.sylarix.function.insutil.dto.domain.PrpDcompanyDto found = super.findByPrimaryKey(comCode);
        if (found == null)
            return null;
        PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
        DataUtils.copySimpleObject(prpDcompanyDto, found);
        return prpDcompanyDto;
    }
}
