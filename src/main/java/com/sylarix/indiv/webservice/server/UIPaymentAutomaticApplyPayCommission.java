/*
 * Runs an automatic batch over the given centre companies that picks WeChat-channel settlement
 * records still flagged '9', checks each against agent and payment data, and sends the ones that
 * pass on as commission payment applications. ApplyPayCommission drives the loop.
 * QueryCommissionList builds the filter. CheckAgentByAllVisaSerialNo and then CheckAgentAndJsxfPay
 * decide pass or fail: an empty remark means pass. A failing record gets flag '0' and its remark
 * written back. Passing records of one centre go to PrepareApplyPayCommission, which writes flow
 * log rows and status flags for the whole batch in one DbPool transaction.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpDAgent;
import com.sylarix.sff.blsvr.BLPrpJcommissionComdCode;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJcommissionImg;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.List;

/**
 * 网销微信自动批量申请支付手续费UI类
 */
public class UIPaymentAutomaticApplyPayCommission{

	/**
	 * Centres are handled in the order of blPrpDcompany, each with its own query, check pass and
	 * application batch. An application is made only when at least one record passes. An exception
	 * from one centre propagates out and stops all later centres.
	 */
	public void ApplyPayCommission(BLPrpDcompany blPrpDcompany , String strOperateDate) throws Exception{

		String CenterCode = "";        //中心机构代码
		String remark = "";            //定时任务中校验过程中发现的不合法的情况提示信息
		boolean ifSame = true;         //判断是否一致
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		List<PrpJpayRefRecSchema> prpJpayRefRecList = null;
		//循环中心社
		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			
			CenterCode = blPrpDcompany.getArr(i).getComCode();
			
			//先进行查询PrpJpayRefRec表
			blPrpJpayRefRec = QueryCommissionList(CenterCode,strOperateDate);
			// A fresh list for each centre keeps passing records of one centre out of the next
			// centre's application batch.
			prpJpayRefRecList = new ArrayList<PrpJpayRefRecSchema>();
				//循环结果集合
				for (int j = 0; j < blPrpJpayRefRec.getSize(); j++) {
					
					prpJpayRefRecSchema = blPrpJpayRefRec.getArr(j);
					// The remark is reset for each record so that text left by the previous record
					// cannot mark this one as failed.
					remark = "";
					
					//校验一：联合三张表的信息进行校验
					ifSame = CheckAgentByAllVisaSerialNo(prpJpayRefRecSchema);
					// When check one fails, check two is skipped and the fixed mismatch text
					// becomes the remark.
					if(!ifSame){
						remark = "支付信息与销管该代理人支付信息不一致";
						//不做其他任何处理，进行下一条的判断
						System.out.println("网销手续费自动结算-结算单号:"+prpJpayRefRecSchema.getVisaSerialNo()
								+"的支付信息与销管该代理人支付信息不一致，不能进行此操作，请核实,并重新获取支付信息！-异常-修改为人工");
					}else{
						//校验二：校验所有信息进行校验
						remark = CheckAgentAndJsxfPay(prpJpayRefRecSchema);
					}
					// An empty remark is the only pass signal. In the failure branch, the two
					// updates receive no DbPool, unlike the writes in PrepareApplyPayCommission,
					// so they are not part of that batch's transaction.
					if("".equals(remark)){
						prpJpayRefRecList.add(prpJpayRefRecSchema);
					}else{
						//不做其他任何处理，进行下一条的判断
						//1. 修改PrpJpayRefRec标志位--paycommissionflag=0
						blPrpJpayRefRec.updateFlagForApply(prpJpayRefRecSchema.getVisaSerialNo(), "0");
						//2. 修改PrpJpayRefRec备注信息到remark字段
						blPrpJpayRefRec.updateRemarkForApply(prpJpayRefRecSchema.getVisaSerialNo(), remark);
					}
				}
				//循环结果集合结束
				//如果校验后的集合大于0，则进行申请
				if(prpJpayRefRecList.size()>0){
					//申请
					PrepareApplyPayCommission(prpJpayRefRecList,CenterCode);
				}
		}
	}
	
	/**
	 * 查询业务结算单
	 * @param CenterCode 中心机构代码
	 * @param strOperateDate
	 * @throws Exception 
	 */
	public BLPrpJpayRefRec QueryCommissionList(String CenterCode ,String strOperateDate) throws Exception{
		String strCondition = "";
		BLPrpJpayRefRec blPrpJpayRefRec =  new BLPrpJpayRefRec();
		// Selects records with CertiType 'S', no PayRefDate and paycommissionflag '9' whose policy
		// carries a WeChat channel code. strOperateDate does not enter the condition.
		strCondition  = " PrpJpayRefRec.CertiType='S' AND PrpJpayRefRec.PayRefDate IS NULL";
		strCondition += " AND PrpJpayRefRec.paycommissionflag in ('9') ";
		// 微信渠道
		strCondition += " AND  exists (SELECT 1 FROM PrpCmain where PolicyNo = PrpJpayRefRec.policyno and WXCHANNELCODE is not null) ";
		// Only agents with agenttype '1' qualify. The next condition limits ComCode to CenterCode
		// and the companies reached from it through UpperComcode links with Oracle CONNECT BY. A
		// child whose CenterFlag is '1' or '2' is not entered, so that child's subtree drops out
		// too.
		strCondition += " AND EXISTS (SELECT 1 FROM Prpdagent WHERE AgentCode =PrpJpayRefRec.agentcode And agenttype = '1') ";
		//限制在中心机构及其下属机构范围内
		strCondition += " AND PrpJpayRefRec.ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode='"+CenterCode+"'" +
				" CONNECT BY PRIOR ComCode=UpperComcode AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL))";
		blPrpJpayRefRec.commPayQuery(strCondition);
		return blPrpJpayRefRec;
	}
	
	
	/**
	 * 程序功能：校验支付信息是否与销管该代理人支付信息一致
	 * @return 一致返回true
	 */
	private boolean CheckAgentByAllVisaSerialNo(PrpJpayRefRecSchema prpJpayRefRecSchema)
	   throws Exception {
		   // Defaults to false, so a null or empty message from the batch check, or an empty
		   // serial number, counts as a mismatch.
		   boolean ifSame = false;
		   try{
				String ifSameMessage="";  //校验是否一致并返回不一致信息
				// Wraps the single record's serial number and agent code into one-element arrays
				// for the array-based check.
				String[] arrVisaSerialNo = {prpJpayRefRecSchema.getVisaSerialNo()};
				String[] arrAgentCode = {prpJpayRefRecSchema.getAgentCode()};
				
				BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
				//进行查询结果，批量循环校验，给出标志
				
				if(null!=arrVisaSerialNo && !"".equals(arrVisaSerialNo[0]) &&arrVisaSerialNo.length>0){
					// The first argument is passed as null. The call is skipped only when the
					// serial number is the empty string, and ifSameMessage then stays empty.
					ifSameMessage = blPrpJthirdPayPublic.checkAgentByAllVisaSerialNo(null,arrAgentCode,arrVisaSerialNo);
				}
				String sameMess1="";  //判断是否一致
				String sameMess2="";  //是否一致返回原因
				//判断给出校验信息中是否有内容
				if(null != ifSameMessage && !"".equals(ifSameMessage)){
					// The message is read as "flag#reason". Only a first part of exactly "true"
					// passes: "true#ok" passes and "false#name differs" fails.
					sameMess1 =ifSameMessage.split("#")[0];
					if(ifSameMessage.split("#").length > 1){
						sameMess2 =ifSameMessage.split("#")[1];
					}
					if(null!=sameMess1 && "true".equals(sameMess1)){
						//校验一致
						ifSame = true;
					}
				}
				return ifSame;
		   }catch(Exception e){
				   throw e;
		   }
	   }
	
	
	/**
	 * 校验二：查询到的代理人编码，代理人支付信息表，还有是否有效校验
	 * @return 校验不通过的提示信息，通过时为空串
	 */

	public String CheckAgentAndJsxfPay(PrpJpayRefRecSchema prpJpayRefRecSchema)  throws Exception{
		// Each later failing check overwrites remark, so only one message is returned. Incomplete
		// payment info wins over a name mismatch, which wins over an invalid agent.
		String remark = "";
		String agentCode = "";         //结算单下的代理人编码
		String agentName = "";         //代理人名称
		String bankType = "";
		String bank = "";
		String bankAccount = "";
		String accountType = "";
		String accountFlag = "";
		String receiverfullName = ""; //支付信息户名
		BLPrpDAgent blPrpDagent = new BLPrpDAgent();
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		try{ 	
			//查询结果
			String visaSerialNo = prpJpayRefRecSchema.getVisaSerialNo();
			//获取结果集中的代理人编码
			
			blPrpJpayRefRec.query(" visaserialno = '"+visaSerialNo+"' ",0);
			// The agent code is re-read from the table by serial number instead of taken from the
			// passed schema. With no row it stays empty and goes into the agent query as is.
			if(blPrpJpayRefRec.getSize() > 0){
				agentCode = blPrpJpayRefRec.getArr(0).getAgentCode();
			}
				//先判断该结算单的代理人信息是否为无效
				blPrpDagent.query(" agentCode='"+agentCode+"'");
				if(blPrpDagent.getSize() > 0){
					String validStatus = blPrpDagent.getArr(0).getValidStatus();
					agentName = blPrpDagent.getArr(0).getAgentName();
					// A null or '0' validStatus marks the agent invalid. If no agent row is found,
					// agentName stays empty and no invalid-agent remark is set.
					if(null == validStatus || "0".equals(validStatus)){
						remark = "代理人无效";
					}
				}
				//获取支付信息
				if(null != visaSerialNo && !"".equals(visaSerialNo)){
					blPrpJsxfPay.query(" visaserialNo = '"+visaSerialNo+"'");
					// Only the first payment row is used when several match the serial number.
					if(blPrpJsxfPay.getSize() > 0){
						//获取第一条支付信息
				    	receiverfullName = blPrpJsxfPay.getArr(0).getReceiverfullname();
						bankType = blPrpJsxfPay.getArr(0).getBankType();
						bank = blPrpJsxfPay.getArr(0).getBank();
						bankAccount = blPrpJsxfPay.getArr(0).getBankAccount();
						accountType = blPrpJsxfPay.getArr(0).getAccountType();
						accountFlag = blPrpJsxfPay.getArr(0).getAccountFlag();
					}
					// With no payment row, receiverfullName stays empty. A found agent name such
					// as "Li" then fails this comparison, and the all-empty check below replaces
					// the text.
					if(!agentName.equals(receiverfullName)){
						remark = "代理人名称与支付信息户名不同";
					}
					
					// Fires only when all six payment fields are null or empty. A row with just a
					// bank account passes this check.
					if((null == receiverfullName || "".equals(receiverfullName))
			    			&& (null == bankType || "".equals(bankType))
			    			&& (null == bank || "".equals(bank))
			    			&& (null == bankAccount || "".equals(bankAccount))
			    			&& (null == accountType || "".equals(accountType))
			    			&& (null == accountFlag || "".equals(accountFlag))){
			    		remark = "支付信息不全";
					}
				}
			return remark;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 申请的准备工作
	 * 说明：向佣金结算直接传递申请支付单
	 * 程序功能：生成分支信息及新增分支机构日志信息
	 * 程序参数：prpJpayRefRecList 结算单集合，centerCode 中心机构代码
	 */
	private void PrepareApplyPayCommission(List<PrpJpayRefRecSchema> prpJpayRefRecList ,String centerCode)
	   throws Exception{
		 // These three arrays are parallel and share one index per record, in list order.
		 String[] arrVisaSerialNo = new String[prpJpayRefRecList.size()]; 
		 String[] arrPayRefName = new String[prpJpayRefRecList.size()];
		 String[] arrPayRefFee = new String[prpJpayRefRecList.size()];
		 for (int i = 0; i < prpJpayRefRecList.size(); i++) {
			PrpJpayRefRecSchema prpJpayRefRecSchema = prpJpayRefRecList.get(i);
			 arrVisaSerialNo[i] =  prpJpayRefRecSchema.getVisaSerialNo();
			 arrPayRefName[i] =  prpJpayRefRecSchema.getPayRefName();
			 arrPayRefFee[i] =  prpJpayRefRecSchema.getPayRefFee();
		}
		 
		String upperComCode = "";
		String upperComName = "";
		String userCode = "";
		String userName = "";
		String comCode = centerCode;
		String comName = "";
		String remark = "自动申请支付手续费";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
		ArrayList<PrpDcompanySchema> list = new ArrayList<PrpDcompanySchema>();
		
		//获取分支机构信息--为了获取upperComCode
		list = blPrpJcommissionComdCode.getApplyVerify(list,centerCode);
		// When several companies come back, upperComCode ends as the last one's code. When none
		// come back, it stays empty and is still passed to updatePayStatus later.
		if (list.size() > 0 ) {
			for (int i = 0; i < list.size(); i++) {
				upperComCode = list.get(i).getComCode();//中心即是分支所在的中心
				upperComName = list.get(i).getComCName();
			}
		}
	   
		ChgDate idate = new ChgDate();
		// One timestamp is shared by every log row written in this batch.
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		//程序变量定义
		 int maxNo = 0;
		 String conditions = "";
		 DbPool dbpool = new DbPool();
		 BLPrpJcommissionFlog blPrpJcommissionFlog = null;
		 BLPrpJcommissionImg blPrpJcommissionImg = new BLPrpJcommissionImg();
		 BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		 BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();

		 PrpJcommissionFlogDto prpJcommissionFlogDtoNext;
		 double dbPayRefFee;
		 //开启数据库连接池
		 try{
		   // Every write below that receives dbpool joins this single transaction, so one failing
		   // record rolls back the whole centre batch.
		   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		   dbpool.beginTransaction();
			upperComName = blPrpDcompany.translateCode(upperComCode,true);
			comName = blPrpDcompany.translateCode(comCode,true);
		   
			//循环结果集合
		   for (int j = 0; j < arrVisaSerialNo.length; j++) {
			   
			   // The log number restarts at 1 for each record and is only raised from existing log
			   // rows.
			   maxNo = 1;
			   blPrpJcommissionFlog = new BLPrpJcommissionFlog();
			   //插入日志实例化对象
			   PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
			   prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
			   
			   List flogDtoList = new ArrayList();
			   conditions =  " commissionNo = " + arrVisaSerialNo[j] + " and validStatus = '1' ";
			   
			   //分支机构图像件校验
			   if (blPrpJcommissionImg.getCount(conditions) <= 0) {
			   }
			   // Right-trims the fee and strips commas: "1,234.50 " becomes 1234.5. A non-numeric
			   // fee throws NumberFormatException, which rolls back the batch.
			   dbPayRefFee = Double.parseDouble(Str.rightTrim(arrPayRefFee[j]).replace(",", ""));
			   //获取日志流水号
			   conditions = " flowId='"+arrVisaSerialNo[j]+"' ";
			   // With no log for this flow, a branch-node row gets logNo 1, the post-increment
			   // leaves maxNo at 2, and both rows are inserted together below.
			   if (blPrpJcommissionFlog.getCount(conditions) <= 0) {
				   //新增PrpJcommissionFlog
				   prpJcommissionFlogDto.setFlowId(arrVisaSerialNo[j]);
				   prpJcommissionFlogDto.setLogNo(maxNo++);
				   prpJcommissionFlogDto.setNodeNo(1);
				   prpJcommissionFlogDto.setNodeName("分支机构");
				   prpJcommissionFlogDto.setDeptCode(comCode);
		           prpJcommissionFlogDto.setDeptName(comName);
				   prpJcommissionFlogDto.setOperatorCode(userCode);
				   prpJcommissionFlogDto.setOperatorName(userName);
				   prpJcommissionFlogDto.setOperatorTime(operatorTime);
				   prpJcommissionFlogDto.setFlowinComCode(comCode);
		           prpJcommissionFlogDto.setFlowinTime(operatorTime);
				   prpJcommissionFlogDto.setFlowStatus("0");
				   prpJcommissionFlogDto.setComCode(comCode);
				   prpJcommissionFlogDto.setPlanFee(dbPayRefFee);
				   prpJcommissionFlogDto.setAgentName(arrPayRefName[j]);
				   prpJcommissionFlogDto.setRemark(remark);
				   flogDtoList.add(prpJcommissionFlogDto);
				   
			   } else {
			    //获取流水号的最大状态日志
				   conditions = " prpjcommissionflog.flowId='"+arrVisaSerialNo[j]+"' " +
						   			" and prpjcommissionflog.logno in " +
						   			"(select max(t.logno) from prpjcommissionflog t where t.flowid = '"+arrVisaSerialNo[j]+"') ";
				   BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
				   tempFlog.getData(conditions);
				   // Takes the row with the highest logno. The positive count above means a row
				   // exists for this flow.
				   prpJcommissionFlogDto = tempFlog.getArr(0);
				   // For example, a latest logNo of 3 is updated in place and the review row below
				   // gets logNo 4.
				   maxNo = prpJcommissionFlogDto.getLogNo() + 1;
				   
				   //更新状态、审批意见、当前机构当前操作员等信息
				   prpJcommissionFlogDto.setDeptCode(comCode);
				   prpJcommissionFlogDto.setDeptName(comName);
				   prpJcommissionFlogDto.setOperatorCode(userCode);
				   prpJcommissionFlogDto.setOperatorName(userName);
				   prpJcommissionFlogDto.setOperatorTime(operatorTime);
				   prpJcommissionFlogDto.setFlowStatus("0");
				   prpJcommissionFlogDto.setComCode(comCode);
				   prpJcommissionFlogDto.setRemark(remark);
				   blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
				   // Only the latest existing row is rewritten with FlowStatus "0". Earlier log
				   // rows of the flow are left unchanged.
				   blPrpJcommissionFlog.update(dbpool);
			   }
			   // The second-node review row carries FlowStatus "1" against "0" on the branch row,
			   // and it takes the next free log number.
			   prpJcommissionFlogDtoNext.setFlowId(arrVisaSerialNo[j]);
			   prpJcommissionFlogDtoNext.setLogNo(maxNo);
			   prpJcommissionFlogDtoNext.setNodeNo(2);
			   prpJcommissionFlogDtoNext.setNodeName("分支公司审核");
			   prpJcommissionFlogDtoNext.setDeptCode(comCode);
			   prpJcommissionFlogDtoNext.setDeptName(comName);
			   prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
			   prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
			   prpJcommissionFlogDtoNext.setFlowStatus("1");
			   prpJcommissionFlogDtoNext.setComCode(comCode);
			   prpJcommissionFlogDtoNext.setPlanFee(dbPayRefFee);
			   prpJcommissionFlogDtoNext.setAgentName(arrPayRefName[j]);
			   flogDtoList.add(prpJcommissionFlogDtoNext);
			   // Inserts either two rows (new flow) or just the review row (existing flow).
			   blPrpJcommissionFlog.insertAll(dbpool,flogDtoList);
			   
			   //更改图像件申请标志
			   blPrpJcommissionImg.updateFlagForApply(dbpool, arrVisaSerialNo[j], "0");
			   //更改proJpayrefrec状态flag
			   blPrpJpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[j], "8");
			   // Both record tables get flag '8', so the record no longer matches the '9' filter
			   // of QueryCommissionList.
			   blPrpJpayRefRecCoins.updateFlagForApply(dbpool, arrVisaSerialNo[j], "8");//PrpJpayRefRecCoins也要更新
			   
 			   //PrpJsxfPay 更改状态flag
			   BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();			   
			   // upperComCode from getApplyVerify is passed with status "2".
			   blPrpJsxfPay.updatePayStatus(dbpool, arrVisaSerialNo[j], upperComCode, "2");

		   }
		   //提交事务
		   dbpool.commitTransaction();

		}catch(UserException ue){
			// Rolls back before rethrowing. The finally block closes the pool on every path.
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			if(dbpool!=null){
				dbpool.close();
			}
		}

	}
	
}
