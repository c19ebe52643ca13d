/*
 * Reads collection configuration keyed by center code, certificate type, risk code and valid
 * status. Each public method opens its own DBManager on "paymentDataSource", passes it to
 * BLPrpDCollectionAction, and closes it in finally whether the call succeeds or throws.
 * isCollection turns the action's result into a strict 0/1 flag.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpDCollectionAction;
import com.sylarix.payment.dto.domain.PrpDCollectionDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 判断是否是代收车船税的业务对象
 * <p> Description: 本类主要完成了判断是否是代收车船税，代收地方基金的功能</p>
 */
public class BLPrpDCollectionFacade {
	private static Log logger = LogFactory.getLog(BLPrpDCollectionFacade.class);
	
	public BLPrpDCollectionFacade() {
	}
       /**
        * 根据主键信息，查询一条代收费作业信息,如果记录不存在则返回null
        * @param 核算单位、代收类型、代收险种、生效状态
        * @return 该主键下的代收信息
        * @throws Exception
        */
     public PrpDCollectionDto findByPrimaryKey(String centerCode,String certiType,String riskCode,String validStatus) throws Exception {
        DBManager dbManager = new DBManager();
        //构造查询对象
        BLPrpDCollectionAction blPrpDCollectionAction = new BLPrpDCollectionAction();
        PrpDCollectionDto prpDCollectionDto = null;
        try {
          dbManager.open("paymentDataSource");
          prpDCollectionDto = blPrpDCollectionAction.findByPrimaryKey(dbManager,centerCode,certiType,riskCode,validStatus);
        }
        catch (Exception exception) {
          // Rethrown unchanged; the catch adds nothing, so the finally block is what matters.
          throw exception;
        }
        finally{
          dbManager.close();
        }
        return prpDCollectionDto;
     }
       /**
        * 根据主键信息。判断该主键下是否为代收记录。
        * @param 核算单位、代收类型、代收险种、生效状态
        * @return 如果该主键下为有效代收记录：1；无效代收记录：0
        * @throws Exception
        */
     public int isCollection(String centerCode,String certiType,String riskCode,String validStatus) throws Exception {
        DBManager dbManager = new DBManager();
        // 构造查询对象
        BLPrpDCollectionAction blPrpDCollectionAction = new BLPrpDCollectionAction();
        int isCollection = 0;
        try {
          dbManager.open("paymentDataSource");
          // 调用查询方法的实现
          isCollection = blPrpDCollectionAction.isCollection(dbManager,centerCode,certiType,riskCode,validStatus);
          // Any result of zero or less becomes 0 and any positive result becomes 1; for example, 3
          // gives 1 and -1 gives 0.
          if(isCollection<=0) {
            isCollection = 0;
          }
          else {
            isCollection = 1;
          }
        } catch (Exception exception) {
          throw exception;
        }
        finally{
          dbManager.close();
        }
        return isCollection;
     }
   }
