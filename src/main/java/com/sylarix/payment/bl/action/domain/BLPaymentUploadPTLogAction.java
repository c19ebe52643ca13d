package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*
 * <p>ClassName: BLPaymentUploadPTLogAction </p>
 * <p>Description: Bean for function PaymentUploadPTLog</p>
 */
public class BLPaymentUploadPTLogAction  extends BLPaymentUploadPTLogActionBase
{
private static Logger logger = Logger
.getLogger(BLPaymentUploadPTLogAction.class);


 public BLPaymentUploadPTLogAction()
  {
  }

 /**
  * 对DTO 里内容转换，当前不做任何处理
  * @param db
  * @param paymentuploadptlogdto
  * @param operator 动作类型
  */
public void convertDto(DBManager db,PaymentUploadPTLogDto paymentuploadptlogdto,String operator) throws Exception{
		
}

}
