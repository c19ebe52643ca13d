/*
 * Adds to the inherited DBManager-based methods two fee-collection queries that pass the caller's
 * connection and condition to DBPrpJreinsSubFeeItem; convertDto has an empty body.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsSubFeeItemAction extends BLPrpJreinsSubFeeItemActionBase {
       private static Logger logger =Logger.getLogger(BLPrpJreinsSubFeeItemAction.class);

        /**
         * 空实现，不做任何转换
         */
public void convertDto(DBManager dbManager,PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto,String mode) throws
        Exception {
}

/**
 * 根据查询条件查询相应记录
 *
 * @param conditions 查询条件
 * @return Collection
 * @throws Exception
 */
  public Collection queryReinsFeeCollections(DBManager dbManager,String conditions)
      throws Exception {
    DBPrpJreinsSubFeeItem dbImpl = new DBPrpJreinsSubFeeItem(dbManager);
    Collection resultColl = new ArrayList();

    // Both paging arguments are 0 and the condition is passed as given, with no 1=1 default for
    // blank input; the caller opens and closes dbManager.
    resultColl = dbImpl.queryReinsFeeCollections(conditions, 0, 0);

    return resultColl;
  }
  
  public Collection queryReinsFeeCollectionsCash(DBManager dbManager,String conditions)
  throws Exception {
	  DBPrpJreinsSubFeeItem dbImpl = new DBPrpJreinsSubFeeItem(dbManager);
	  Collection resultColl = new ArrayList();
	  // Same call shape as queryReinsFeeCollections, sent to the Cash query on
	  // DBPrpJreinsSubFeeItem.
	  resultColl = dbImpl.queryReinsFeeCollectionsCash(conditions, 0, 0);
	 return resultColl; 
  }
}
