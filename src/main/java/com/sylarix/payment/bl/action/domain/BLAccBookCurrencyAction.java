package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: BLAccBookCurrencyAction </p>
 * <p>Description: Bean for function AccBookCurrency</p>
 */
public class BLAccBookCurrencyAction  extends BLAccBookCurrencyActionBase
{
private static Log logger = LogFactory.getLog(BLAccBookCurrencyAction.class);


 public BLAccBookCurrencyAction()
  {
  }

 /**
  * 对DTO 里内容转换，当前不做任何处理
  * @param db
  * @param accbookcurrencydto
  * @param operator 动作类型
  */
public void convertDto(DBManager db,AccBookCurrencyDto accbookcurrencydto,String operator) throws Exception{
		
}

}
