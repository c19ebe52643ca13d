/*
 * Automatically approves unreviewed WeChat-channel payment packs for each centre company.
 * PayMessApprove(BLPrpDcompany) queries each centre through PayMessApproveQueryList and collects
 * every returned pack without further checks. It hands the packs to the private overload, which
 * makes one updateApproveFlag call per centre with flag '1', a fixed user code and a fixed remark,
 * then prints the returned message.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 网销微信自动批量审核支付信息包UI类
 */
public class UIPaymentAutomaticCommissionPayApprove{

	/**
	 * No filtering happens in this loop: every queried pack of a centre is approved. A centre with
	 * no packs makes no update call.
	 */
	public void PayMessApprove(BLPrpDcompany blPrpDcompany) throws Exception{

		String CenterCode = "";        //中心机构代码
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		List<PrpJpackMainSchema> prpJpackMainList = null;
		PrpJpackMainSchema prpJpackMainSchema = null;
		//循环中心社
		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			
			CenterCode = blPrpDcompany.getArr(i).getComCode();
			
			//先进行查询
			blPrpJpackMain = PayMessApproveQueryList(CenterCode);
			prpJpackMainList = new ArrayList<PrpJpackMainSchema>();
			
			//循环结果集合
			for (int j = 0; j < blPrpJpackMain.getSize(); j++) {
				
				prpJpackMainSchema = blPrpJpackMain.getArr(j);
				//放入待审核集合中
				prpJpackMainList.add(prpJpackMainSchema);
			}
			//如果集合大于0，则进行审核通过
			if(prpJpackMainList.size()>0){
				//审核
				PayMessApprove(prpJpackMainList,CenterCode);
			}

		}
	}
	
	
	/**
	 * 查询支付信息包
	 * @param CenterCode 中心机构代码
	 * @throws Exception 
	 */
	public BLPrpJpackMain PayMessApproveQueryList(String CenterCode) throws Exception{
		 // Packs with approveflag '0' are selected. They are approved below with '1', so a second
		 // run no longer selects them.
		 String approveFlag = "0";//0表示未审核
		 String payType = "9";//微信渠道
		 String strCondition = "";
		 BLPrpJpackMain blPrpJpackMain =  new BLPrpJpackMain();

		 //基础条件
		 strCondition = "1 = 1";
		 //操作范围
		 strCondition += " and prpjpackmain.packunit IN ('"+CenterCode+"')";	 
		 //待审核
		 strCondition += " and prpjpackMain.approveflag = '"+approveFlag+"' ";
		 //分渠道PayType
		 strCondition += " and prpjpackMain.Paytype = '"+payType+"' ";
		 //微信渠道
		 strCondition += " and exists (select 1 from prpcmain where policyno in " +
		 		" (select policyNo  from PrpJpayRefRec where visaserialno in  " +
		 		"(select visaserialno  from prpjpackdetail  where packno = prpjpackMain.Packno))  " +
		 		"and wxchannelcode is not null) ";
		 //代理人类型为1
		 strCondition += " and exists (select 1 from prpdagent where agentcode in " +
				 			" (select agentcode from PrpJpayRefRec where visaserialno in  " +
				 			"(select visaserialno from prpjpackdetail where packno = prpjpackMain.Packno))  " +
				 			"and agenttype = '1') ";
		 // Sorted by pack number, then pack date, both descending, which sets the order of pack
		 // numbers in the update list and message.
		 strCondition += " ORDER BY prpjpackMain.packNo Desc,prpjpackMain.packDate Desc ";
		 blPrpJpackMain.queryApprove(strCondition);
		 return blPrpJpackMain;
	}
	
	
	/**
	 * 支付信息包审核
	 * 说明：更新Prpjpackmain的审批标识为审核通过
	 */
	private void PayMessApprove(List<PrpJpackMainSchema> prpJpackMainList ,String centerCode)
			throws Exception {
		
		// 变量定义
		String strPackNo = "";     //本次打包号提示
		// Built as a comma-separated quoted list: packs P1 and P2 give 'P1','P2'. The list is
		// passed whole in a single update.
		String packNolist = "";     //可以进行修改的支付信息包号集合
		String approvaFlag = "1";       //审核后标识 --1 审核通过
		String strPayRefUnit = centerCode;  //当前操作人机构
		String refuseRemark = "自动审批手续费信息包"; //审核意见
		String userCode = "0000000000";       //当前操作人员
		
		String[] arrPackNo = new String[prpJpackMainList.size()]; //待审核的支付信息包号
		
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();//支付信息包
		 
		 //循环集合
		 for (int i = 0; i < prpJpackMainList.size(); i++) {
			//支付信息包类
			PrpJpackMainSchema prpJpackMainSchema = prpJpackMainList.get(i);
			arrPackNo[i] = prpJpackMainSchema.getPackNo(); 
			// Pack numbers are joined with <br> tags for the printed summary.
			strPackNo += arrPackNo[i]+"<br>";
			if(null != packNolist && !"".equals(packNolist)){
				 //可修改手续费支付信息包号集合
				 packNolist += ",'"+arrPackNo[i]+"'";
			}else{
				 //可修改手续费支付信息包号集合
				 packNolist += "'"+arrPackNo[i]+"'";
			}
			
		}
		blPrpJpackMain.updateApproveFlag(packNolist, approvaFlag, strPayRefUnit, userCode, refuseRemark);
		String strMessage = blPrpJpackMain.getMessage();
		// The pack list is appended to whatever message updateApproveFlag left, and printed
		// without a trailing newline.
		strMessage += "<br>本次打包号为：" + strPackNo;	 
        System.out.print(strMessage);
	}
}
