/*
 * Starts third-party payment for approved payment batches, company by company. For each company
 * code, ThirdPayOccupyQuery loads batches with pay type '9', no pay code yet, and approval flag
 * '1'. ThirdPayOccupyResult then joins their batch numbers into one quoted list and passes it to
 * updateTradeKey under a default system user. Companies with no such batches are skipped.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:  网销手续费与退保费结算调度-第三方支付平台发起付款</p>
 * 
 * <p>Description:  网销手续费与退保费结算调度-自动支付流程接口</p>
 */
public class UIPaymentAutomaticThirdPayOccupy {

	/**
	 *  自动触发第三方支付平台操作更新订单进行打款操作.
	 * @param blPrpDcompany 待处理的机构集合
	 *      
	 * @throws  Exception        
	 */
	public void CommissionThirdPayOccupy(BLPrpDcompany blPrpDcompany) throws Exception {
		String CenterCode = "";
		
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		List<PrpJpackMainSchema> prpJpackList = null;
		PrpJpackMainSchema prpJpackMainSchema = null;
		
		for(int i=0; i<blPrpDcompany.getSize(); i++){
			CenterCode = blPrpDcompany.getArr(i).getComCode();
			// A new query per company; the batches are copied into a list so that the result step
			// receives one company's batches.
			blPrpJpackMain = this.ThirdPayOccupyQuery(CenterCode);
			//当前机构待操作的信息列表
			prpJpackList = new ArrayList<PrpJpackMainSchema>();
			for(int j=0;j<blPrpJpackMain.getSize();j++){
				prpJpackMainSchema = blPrpJpackMain.getArr(j);
				prpJpackList.add(prpJpackMainSchema);
			}
			// updateTradeKey is called only when the company has at least one batch.
			if(prpJpackList.size()>0){
				//实现自动操作批次号
				this.ThirdPayOccupyResult(prpJpackList , CenterCode);
			}
		}
	}
	/**
	 * 查询待下单第三方支付数据
	 * @param CenterCode
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public BLPrpJpackMain ThirdPayOccupyQuery(String CenterCode) throws UserException, Exception{
		String strCondition = "";
		String strPayType = "9";	//第三方支付平台标识
		String strPayRefUnit = escapeLiteral(CenterCode);
		
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		
		strCondition = " 1=1";
		
		//设置条件
		strCondition = strCondition + " and prpjpackmain.paytype = '"+strPayType+"' and prpjpackmain.paycode  is null ";
		// Matches only batches whose pack unit is exactly this company code.
		strCondition = strCondition + " and prpjpackmain.packunit IN ('" + strPayRefUnit + "')";
		//当前操作审核通过，即'1'已经审核，'0'未审核
		strCondition = strCondition + " and prpjpackmain.approveflag = '1'";
		// ORDER BY must stay last, so any further filter has to be added before this line.
		strCondition = strCondition + " ORDER BY prpjpackmain.packNo Desc";
		blPrpJpackMain.query(strCondition);
		
		return blPrpJpackMain;
		
	}
	
	/**
	 * 查询待下单第三方支付数据结果及完成张贴第三方支付单号操作
	 * @param prpJpackList
	 * @param CenterCode
	 * @throws Exception
	 */
	private void ThirdPayOccupyResult(List<PrpJpackMainSchema> prpJpackList, String CenterCode) throws Exception{
		
		// updateTradeKey receives a default user with the fixed system code and the company being
		// processed.
		PrpDuserDto user = new PrpDuserDto();	//创建默认操作用户
		user.setComCode(CenterCode);
		user.setUserCode("0000000000");
		
		String mess = "";
		String strPackNo = "";
		String[] arrPackNo = new String[prpJpackList.size()];
		BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();		
		
			for(int i=0; i < prpJpackList.size(); i++){
				PrpJpackMainSchema prpJpackMainSchema = prpJpackList.get(i);

				//封装strPackNo 对应批次号的结果处理
				arrPackNo[i] = prpJpackMainSchema.getPackNo();
				
				// Builds a list such as 'P2','P1': a comma precedes every item but the first, and
				// each number is escaped.
				if(!"".equals(strPackNo)){
					strPackNo = strPackNo + ",'" + escapeLiteral(arrPackNo[i]) + "'";
				}else{
					strPackNo = strPackNo + "'" + escapeLiteral(arrPackNo[i]) + "'";
				}
				
			}
			
			//操作更新
			mess = blPrpJthirdPayPublic.updateTradeKey(strPackNo, user);
			// The result message of updateTradeKey is only printed.
			System.out.print(mess);
		
	}//private void ThirdPayOccupyResult()
	
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeLiteral(String value) {
		// Doubles single quotes so a batch number cannot end its quoted literal early; null is
		// returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
}//public class UIPaymentAutomaticThirdPayOccupy
