/*
 * Runs the automatic approval step for online-sales commission settlement slips, one company at a
 * time. For each company code, PayMessApproveQuery selects the slips waiting at that company. Each
 * slip then gets two checks: CheckAgentPayMessage for payee account consistency and
 * CheckCommissionPayMessage for fee totals. A slip that passes both is approved by the private
 * PayMessApprove overload, which closes the current flow log row and opens a head-office node in
 * its own transaction. A slip that fails either check is flagged through updateFlagForApply
 * instead. SQL conditions are built by string concatenation, with codes passed through
 * escapeLiteral before they are quoted in.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJsxfPayHis;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:  网销手续费与退保费结算调度-支付信息自动审核</p>
 * 
 * <p>Description:  网销手续费与退保费结算调度-自动支付流程接口</p>
 */
public class UIPaymentAutomaticPayMessApprove {
	/**
	 *  支付信息审核接口.
	 * @param blPrpDcompany 待处理的机构集合
	 *      
	 * @throws  Exception        
	 */
	public void PayMessApprove(BLPrpDcompany blPrpDcompany) throws Exception {

		String CenterCode = "";
		boolean ifSame = true;
		String ifError = "";
		boolean ifErr = false;
		
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		PrpJpayRefRecSchema prpJpayRefRecSchema =null;
		
		// The loop has no try/catch, so an exception from any query or approval stops the
		// remaining slips and companies of this run.
		for(int i=0; i<blPrpDcompany.getSize(); i++){
			CenterCode = blPrpDcompany.getArr(i).getComCode();
			//查询结算单数据并返回各个结算单集合
			blPrpJpayRefRec = this.PayMessApproveQuery(CenterCode);
			for(int j=0;j<blPrpJpayRefRec.getSize();j++){
				prpJpayRefRecSchema = blPrpJpayRefRec.getArr(j);
				// A payee mismatch is only logged at this point, and the amount check still runs
				// for the slip.
				ifSame = this.CheckAgentPayMessage(prpJpayRefRecSchema);
				if(!ifSame){
					System.out.println("网销手续费自动结算-结算单号:"+prpJpayRefRecSchema.getVisaSerialNo()+
							"的支付信息与销管该代理人支付信息不一致，不能进行此操作，请核实,并重新获取支付信息！-异常");
				}
				// Reset for every slip so that an earlier slip's amount failure does not carry
				// over to this one.
				ifErr = false;
				ifError = this.CheckCommissionPayMessage(prpJpayRefRecSchema);
				if(null!=ifError && "TT"==ifError){
					ifErr = true;
					System.out.println("网销手续费自动结算-结算单号:"+
										prpJpayRefRecSchema.getVisaSerialNo()+"的金额不等于应付金额，请核实！-异常");
				}
				// Both checks must pass. For example, matching payee accounts with differing fee
				// totals give ifErr true, so the slip takes the else branch.
				if(ifSame&& !ifErr){
					//审核通过操作
					this.PayMessApprove(prpJpayRefRecSchema , CenterCode);
				}else{
					// Failed slips are not approved; instead they are marked with flag "1" through
					// updateFlagForApply.
					blPrpJpayRefRec.updateFlagForApply(prpJpayRefRecSchema.getVisaSerialNo(), "1");
				}
			}	
		}
				
	}

	/**
	 * 退保费/手续费计算检查
	 * @param prpJpayRefRecSchema
	 * @return
	 * @throws Exception
	 */
	private String CheckCommissionPayMessage(PrpJpayRefRecSchema prpJpayRefRecSchema) throws Exception{
		
		// Escaped once and reused in every condition and query below.
		String visaSerialNo = escapeLiteral(prpJpayRefRecSchema.getVisaSerialNo());
		String ifError = "";
		
		DbPool dbpool = new DbPool();
		BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
		BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpJsxfPayHis blPrpJsxfPayHis = new BLPrpJsxfPayHis();
		
		double planFee = 0;	//审批表中的计划手续费
    	String agentName = "";
		String comName = "";
    	
		try {
        	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();			
			
			//获取指定提交编号的各个页面信息
			blPrpJsxfPay.query(dbpool," visaserialno = '"+visaSerialNo+"'");
			blPrpJsxfPayHis.query(dbpool," visaserialno = '"+visaSerialNo+"' order by operatedate desc ");					
			
    		// Picks the log row with the highest logno among this flow's rows whose flowstatus is
    		// '0'.
    		blPrpJcommissionFlog.query(dbpool, " flowid = '"+visaSerialNo+"' and logno = (select max(logno) from prpjcommissionflog where flowid = '"+visaSerialNo+"' and flowstatus = '0' )");
    		
        	PrpJcommissionFlogDto tempFlogDto = blPrpJcommissionFlog.getArr(0);
        	// This planned fee is the third figure that both table sums below must equal.
        	planFee = tempFlogDto.getPlanFee();
        	agentName = tempFlogDto.getAgentName();
			comName = blPrpDcompany.translateCode(Str.rightTrim(tempFlogDto.getComCode()), true);
			
			//计划费表保费和结算单保费比较	
			String queryPayreffee = " select sum(ntplanfee) as planfee from prpjpayrefrec where certitype = 'S' and visaserialno = '"+visaSerialNo+"'";
			// Sums plan-fee rows matched to the slip's records on certino, serialno and
			// payrefreason. Because EXISTS is used, each plan row counts once even when several
			// slip rows match it.
			String queryPlanfee = " select sum(ntplanfee) as planfee from prpjplanfee where certitype = 'S' and  exists (select 1 from prpjpayrefrec where prpjplanfee.certino = prpjpayrefrec.certino and  " +
									"prpjplanfee.serialno = prpjpayrefrec.serialno and  prpjplanfee.payrefreason = prpjpayrefrec.payrefreason  and prpjpayrefrec.visaSerialNo='"+visaSerialNo+"')";
			double vvPayRefFee = 0;
			double vvPlanFee = 0;
			System.err.println(queryPayreffee);
			ResultSet rsPayreffee  = dbpool.executeQuery(queryPayreffee);
			// SUM without GROUP BY returns one row; when nothing matches the sum is NULL, and
			// getDouble reads it as 0.
			while (rsPayreffee.next()){
				vvPayRefFee = rsPayreffee.getDouble("planfee");
			}
			rsPayreffee.close();
			System.err.println(queryPlanfee);
			ResultSet rsPlanfee  = dbpool.executeQuery(queryPlanfee);
			while (rsPlanfee.next()){
				vvPlanFee = rsPlanfee.getDouble("planfee");
			}			
			rsPlanfee.close();
			// Example: sums of 100.00, 100.00 and a planFee of 100.00 give "FF"; a planFee of
			// 90.00 gives "TT".
			ifError = "FF";
			if(vvPayRefFee != vvPlanFee || vvPlanFee != planFee)
				ifError = "TT";			
			// Repeats the same pair of sums against the coinsurance tables, aliased to the main
			// table names so the EXISTS text stays the same.
			String queryPayreffee_coins = " select sum(ntplanfee) as planfee from prpjpayrefreccoins prpjpayrefrec where certitype = 'S' and visaserialno = '"+visaSerialNo+"'";
			String queryPlanfee_coins = " select sum(ntplanfee) as planfee from prpjplanfeecoins prpjplanfee where certitype = 'S' and  exists (select 1 from prpjpayrefreccoins prpjpayrefrec where prpjplanfee.certino = prpjpayrefrec.certino and  " +
										"prpjplanfee.serialno = prpjpayrefrec.serialno and  prpjplanfee.payrefreason = prpjpayrefrec.payrefreason  and prpjpayrefrec.visaSerialNo='"+visaSerialNo+"')";
			double vvPayRefFee_coins = 0;
			double vvPlanFee_coins = 0;
			System.err.println(queryPayreffee_coins);
			ResultSet rsPayreffee_coins  = dbpool.executeQuery(queryPayreffee_coins);
			while (rsPayreffee_coins.next()){
				vvPayRefFee_coins = rsPayreffee_coins.getDouble("planfee");
			}
			rsPayreffee_coins.close();
			System.err.println(queryPlanfee_coins);
			ResultSet rsPlanfee_coins  = dbpool.executeQuery(queryPlanfee_coins);
			while (rsPlanfee_coins.next()){
				vvPlanFee_coins = rsPlanfee_coins.getDouble("planfee");
			}
			rsPlanfee_coins.close();
			String ifError_coins = "FF";
			// Same rule as above: both coinsurance sums must equal each other and planFee.
			if(vvPayRefFee_coins != vvPlanFee_coins || vvPlanFee_coins != planFee)
				ifError_coins = "TT";
			if(null!=ifError_coins  && "FF".equals(ifError_coins)){
				ifError = ifError_coins;
			}
        }catch(UserException ue){
	       // The transaction is rolled back and the exception rethrown, so the caller's loop ends.
	       dbpool.rollbackTransaction();
	       throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		    throw e;
		}finally{
			// Closed in finally so the connection is released on both success and failure.
			if( dbpool !=null )
				dbpool.close();
		}
        return ifError;
	}
	/**
	 * 支付信息查询
	 * @param centerCode
	 * @return
	 * @throws Exception
	 */
	private BLPrpJpayRefRec PayMessApproveQuery(String centerCode) throws Exception{
		
		String strCondition = "";
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		
		// Only type 'S' slips that have no payment date yet are eligible.
		strCondition = " PrpJpayRefRec.CertiType='S' AND PrpJpayRefRec.PayRefDate IS NULL";
		//首先，网销、手续费结算单
		strCondition += " AND PrpJpayRefRec.paycommissionflag = '8' ";
		// Oracle hierarchical query that walks down from centerCode through UpperComcode links.
		// Child companies with CenterFlag '1' or '2', and everything below them, are left out; the
		// starting company is always included.
		strCondition += " AND PrpJpayRefRec.ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode='"+escapeLiteral(centerCode)+"'"+
		             " CONNECT BY PRIOR ComCode=UpperComcode AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL))";
		//设置条件
		strCondition = strCondition + " and exists (select 1 from prpjsxfpay where visaserialno = PrpJpayRefRec.visaserialno and paystatus = '2')" ;
		strCondition = strCondition + " and exists (select 1 from prpjcommissionflog where flowid = PrpJpayRefRec.visaserialno and flowstatus = '1' and deptcode = '"+escapeLiteral(centerCode)+"')";
		strCondition = strCondition + " and exists (SELECT 1 FROM PrpCmain where PolicyNo = PrpJpayRefRec.policyno and WXCHANNELCODE is not null) ";
		strCondition = strCondition + " and exists (SELECT 1 FROM Prpdagent where AgentCode = PrpJpayRefRec.agentcode And agenttype = '1') ";
		
		blPrpJpayRefRec.commPayQuery(strCondition);
		return blPrpJpayRefRec;
	}

	private boolean CheckAgentPayMessage(PrpJpayRefRecSchema prpJpayRefRecSchema) throws Exception{
			
		// Starts false, so a null or empty answer from the consistency check counts as a mismatch.
		boolean ifSame = false;
		
		try{
			BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
			String ifSameMessage = "";
			
			// Single-element arrays because checkAgentByAllVisaSerialNo takes arrays of slip
			// numbers and agent codes.
			String [] arrVisaSerialNo = {prpJpayRefRecSchema.getVisaSerialNo()};
			String [] arrAgentCode = {prpJpayRefRecSchema.getAgentCode()};
			//获取同一中介或个人收款人账户信息是否相同
			if(null != arrVisaSerialNo && "".equals(arrVisaSerialNo[0])==false && arrVisaSerialNo.length > 0){
				ifSameMessage = blPrpJthirdPayPublic.checkAgentByAllVisaSerialNo(null, arrAgentCode, arrVisaSerialNo);
			}
			
			String sameMess1 = "";
			String sameMess2 = "";
			
			if(null == ifSameMessage || "".equals(ifSameMessage)){
			}else{
				// Only the text before the first '#' is tested. For example, "true#..." yields
				// true, while "false#..." or any other value yields false.
				sameMess1 = ifSameMessage.split("#")[0];
				if(ifSameMessage.split("#").length > 1){
					sameMess2 = ifSameMessage.split("#")[1];
				}
				
				//若真，则收款人一致
				if(null != sameMess1 && "true".equals(sameMess1))
					ifSame = true;
				else
					ifSame = false;
			}
			return ifSame;
		}catch(UserException ue){
			throw ue;
		}
		catch (Exception e) {
		    throw e;
		}
	}
	
	private void PayMessApprove(PrpJpayRefRecSchema prpJpayRefRecSchema, String centerCode) throws Exception{
		
		String visaSerialNo = prpJpayRefRecSchema.getVisaSerialNo();
		
		// All automatic approvals are recorded under this fixed system user and name.
		String userCode = "0000000000";
		String userName = "系统管理员";
		String comCode = centerCode;
		ChgDate idate = new ChgDate();
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		String msg = "";
		
		DbPool dbpool = new DbPool();
		BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
		BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		//单据处理流程
		String flag = "success";
		//审核意见
		String remark = "手续费支付信息自动审核";
		
		try {
        	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();			
			
			//获取指定提交编号的各个页面信息
			blPrpJsxfPay.query(dbpool," visaserialno = '"+escapeLiteral(visaSerialNo)+"'");
			
			String upperComCode = "";
			// Taken from the first pay row; it stays empty when there is none and becomes the
			// department of the head-office node.
			if(null != blPrpJsxfPay && blPrpJsxfPay.getSize() > 0){
				upperComCode = blPrpJsxfPay.getArr(0).getUpperComCode();
			}
			String upperComName = blPrpDcompany.translateCode(upperComCode, true);
			String comName = blPrpDcompany.translateCode(comCode, true);
			
			blPrpJcommissionFlog = new BLPrpJcommissionFlog();        	
        	PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();	//当前审核操作信息
        	PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();	//较当前审核信息，下一审核节点
        	List flogDtoList = new ArrayList();	//保存更新后的审核日志操作信息
    		int maxNo = 0;
	    	     
	    	// flag is fixed to "success", so both the log update and the next-node insert run.
	    	if(null!=flag && ("success".equals(flag) || "back".equals(flag))){
				// Latest log row for the flow regardless of status, unlike the flowstatus '0'
				// lookup in the amount check.
				String conditions  = " prpjcommissionflog.flowId='"+escapeLiteral(visaSerialNo)+"' "+
				" and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '"+escapeLiteral(visaSerialNo)+"') ";
	    		BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
	    		tempFlog.getData(conditions);
	    		
	    		prpJcommissionFlogDto = tempFlog.getArr(0);
	    		// For example, a latest logno of 3 gives the new node logno 4.
	    		maxNo = prpJcommissionFlogDto.getLogNo() + 1;
	    		
	    	  	prpJcommissionFlogDto.setDeptCode(comCode);
	    		prpJcommissionFlogDto.setDeptName(comName);
	    		prpJcommissionFlogDto.setOperatorCode(userCode);
	    		prpJcommissionFlogDto.setOperatorName(userName);
	    		prpJcommissionFlogDto.setOperatorTime(operatorTime);
	    		// Setting status '0' closes the current node, so the slip no longer matches the
	    		// open-node filter for this company.
	    		prpJcommissionFlogDto.setFlowStatus("0");
	    		prpJcommissionFlogDto.setComCode(comCode);
	    		prpJcommissionFlogDto.setRemark(remark);
	    		blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
	    		blPrpJcommissionFlog.update(dbpool);
	    	}
	    	          
    		//审核通过，生成总公司审核节点
        	if(null!=flag && "success".equals(flag)){
        		
        		msg = "审核通过成功！";
        		
        		prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
		    	prpJcommissionFlogDtoNext.setLogNo(maxNo);
		    	prpJcommissionFlogDtoNext.setNodeNo(2);
		    	prpJcommissionFlogDtoNext.setNodeName("总公司");
		    	prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
		    	prpJcommissionFlogDtoNext.setDeptName(upperComName);
		    	prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
		    	prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
		    	// The new node is open ('1') at upperComCode. Together with pay status '3', this
		    	// keeps the slip out of this company's next query.
		    	prpJcommissionFlogDtoNext.setFlowStatus("1");
		    	prpJcommissionFlogDtoNext.setComCode(comCode);
		    	prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
		    	prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());

				flogDtoList.add(prpJcommissionFlogDtoNext);
				blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
				
				//更新支付单状态
        		blPrpJsxfPay.updatePayStatus(dbpool, visaSerialNo, upperComCode, "3");	        		
        	}
        	        	
        	// The log update, the node insert and the pay-status change commit together or roll
        	// back together.
        	dbpool.commitTransaction();
        	System.out.print(visaSerialNo + msg);
		}
		catch(UserException ue){
	       dbpool.rollbackTransaction();
	       throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
		    throw e;
		}finally{
			if( dbpool !=null )
				dbpool.close();
		}
		
	}
	
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeLiteral(String value) {
		// Doubles each quote, so O'Neil becomes O''Neil inside a '...' literal; null is returned
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
}
