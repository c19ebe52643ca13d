package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJBillConfigDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*
 * <p>ClassName: BLPrpJBillConfigAction </p>
 * <p>Description: Bean for function PrpJBillConfig</p>
 */
public class BLPrpJBillConfigAction  extends BLPrpJBillConfigActionBase
{
private static Logger logger = Logger
.getLogger(BLPrpJBillConfigAction.class);


 public BLPrpJBillConfigAction()
  {
  }

 /**
  * 对DTO 里内容转换，当前不做任何处理
  * @param db
  * @param prpjbillconfigdto
  * @param operator 动作类型
  */
public void convertDto(DBManager db,PrpJBillConfigDto prpjbillconfigdto,String operator) throws Exception{
		
}

}
