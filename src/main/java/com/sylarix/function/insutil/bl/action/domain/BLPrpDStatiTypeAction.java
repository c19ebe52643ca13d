/*
 * Exposes two read queries over DBPrpDStatiType records. One filters by risk, kind, belong type
 * and valid date, and the other by risk, belong type and valid date without kind. Both wrap the
 * caller's DBManager in a new accessor and return its collection unchanged, and the convertDto
 * hook does nothing.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDStatiTypeDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDStatiType;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * PrpDStatiType型业务处理类
 * </p>
 */
public class BLPrpDStatiTypeAction extends BLPrpDStatiTypeActionBase {

    /**
     * @param dbManager
     * @param prpDStatiTypeDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDStatiTypeDto prpDStatiTypeDto, String mode) throws Exception {


    }

    public Collection getInfo(DBManager dbManager, String riskCode, String kindCode, String belongType, DateTime validDate) throws Exception {
        DBPrpDStatiType dbPrpDStatiType = new DBPrpDStatiType(dbManager);
        // This empty list is replaced by the accessor's result on the next step, so the method
        // returns exactly what the accessor gives, including null if it returns null.
        Collection prpDStatiTypeDtoList = new ArrayList();

        prpDStatiTypeDtoList = dbPrpDStatiType.getInfo(dbManager, riskCode, kindCode, belongType, validDate);

        return prpDStatiTypeDtoList;
    }

    /**
     * Same path as getInfo, with the kind code left out of the accessor call.
     */
    public Collection getInfoRisk(DBManager dbManager, String riskCode, String belongType, DateTime validDate) throws Exception {
        DBPrpDStatiType dbPrpDStatiType = new DBPrpDStatiType(dbManager);
        Collection prpDStatiTypeDtoList = new ArrayList();

        prpDStatiTypeDtoList = dbPrpDStatiType.getInfoRisk(dbManager, riskCode, belongType, validDate);

        return prpDStatiTypeDtoList;
    }
}
