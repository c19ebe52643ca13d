/*
 * Handles the reviewer's action on a manual payment that is waiting in the commission approval
 * flow. It reads the payment number, the action flag and the remark from the request, and the
 * operator from the session. It works out which higher-level organisation the case goes to next.
 * For each key row of the payment, it closes the latest log node as approved. It then either
 * appends the next node and updates the payment flags, or deletes the payment records. All of this
 * runs in one transaction on the payment data source.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.claim.bl.facade.BLPrpLpaymainFacade;
import com.sylarix.claim.bl.facade.BLPrplpayFacade;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLFindUpperComCode;
import com.sylarix.sff.blsvr.BLPrpJcommissionComdCode;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpaymainKey;
import com.sylarix.sff.dbsvr.DBPrpJpaymainKey;
import com.sylarix.sff.schema.PrpJpaymainKeySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 功能：审核提交受理
 */
public class UIFiscalPayMessApprovePostFacade extends Action{
	
	
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm, HttpServletRequest request,HttpServletResponse response)throws UserException,Exception{
		/****页面跳转变量*****/
		String forward = "success";
		String paymentNo = request.getParameter("paymentNo");//手工付费号码
		// Example: a number entered as AB'1 becomes AB''1 here, so it stays inside the quoted
		// literal used in the queries below.
		String sqlPaymentNo = paymentNo == null ? null : paymentNo.replace("'", "''");//SQL条件中转义单引号
		String userCode = (String)request.getSession().getAttribute("UserCode");
		String userName = (String)request.getSession().getAttribute("UserName");
		String comCode = (String)request.getSession().getAttribute("CenterCode");
		
	    ChgDate idate = new ChgDate();
	    // One timestamp is used both for closing the current node and as the flow-in time of the
	    // new node, so the two log rows match.
	    String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		
		String msg = "";
		
		DbPool dbpool = new DbPool();
		BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
		BLPrpLpaymainFacade blPrpLpaymainFacade = new BLPrpLpaymainFacade();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		String flag = request.getParameter("flag");//接收页面操作动作
		String remark = request.getParameter("remark");//备注
		String upperComCode  = "";//联动后的上级机构编码
		String upperComName = "";//联动后的上级机构名称
		/*******bean*********/
		BLPrpJpaymainKey blPrpJpaymainKey = new BLPrpJpaymainKey();
		try{
			// The connection must be opened before beginTransaction, and every query and update
			// below that receives dbpool takes part in this transaction.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();
			//联动 上级机构
			
			String centerCode = blPrpDcompany.getCenterCode(comCode);
			BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
			BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
			// This fills blPrpJcommissionComdCode with any department code configured for the
			// caller's center code.
			blFindUpperComCode.findUpperComCode(centerCode, blPrpJcommissionComdCode);

			// A configured department code takes precedence. Without one, the target falls back to
			// the organisation returned by getApplyVerify.
			if(blPrpJcommissionComdCode.getSize()>0){
				upperComCode = blPrpJcommissionComdCode.getArr(0).getDeptCode();
				System.out.println("prpjcommissionComdcode表有数据："); 
			}else{		
				ArrayList<PrpDcompanySchema> list = new ArrayList<PrpDcompanySchema>();
				// If getApplyVerify returns an empty list, get(0) throws, and the catch below
				// rolls the transaction back.
				PrpDcompanySchema iPrpDcompanySchema = (PrpDcompanySchema)blPrpJcommissionComdCode.getApplyVerify(list, comCode).get(0);//级别+1的机构
				upperComCode = iPrpDcompanySchema.getComCode();
		    }	
			// comName stamps the node being closed, and upperComName is written on the
			// headquarters node that a successful approval creates.
			String comName = blPrpDcompany.translateCode(comCode, true);
			upperComName = blPrpDcompany.translateCode(upperComCode, true);
			
			
			
			blPrpJcommissionFlog = new BLPrpJcommissionFlog();
			PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
			PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
			
			List flogDtoList = new ArrayList();
			
			// The payment number is matched through the escaped copy. Each key row found is
			// processed independently in the loop below.
			blPrpJpaymainKey.query(dbpool, "paymentno = '"+sqlPaymentNo+"'");
			
			for(int i=0;i<blPrpJpaymainKey.getSize();i++){
				PrpJpaymainKeySchema prpJpaymainKeySchema = blPrpJpaymainKey.getArr(i);
				prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
				// The list is recreated for each row, so insertAll writes only this row's next
				// node and never repeats an earlier row's.
				flogDtoList = new ArrayList();
				
				BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
				
				String condi="  payreftimes = '" + prpJpaymainKeySchema.getPayRefTimes()
				+ "' and payrefreason = '" + prpJpaymainKeySchema.getPayRefReason()// 拒付原因
				+ "' and certitype = '" + prpJpaymainKeySchema.getCertiType() // 类型
				+ "' and serialno = '" + prpJpaymainKeySchema.getSerialNo() // 序列号
				+ "' and certino = '" + prpJpaymainKeySchema.getCertiNo()+ "'   ";
				blPrpJpayRefRec.query(dbpool, condi);	
				
				// The visa serial number of the first matching refusal record serves as the flow
				// id that links every log row of this case.
				String visaSerialNo = blPrpJpayRefRec.getArr(0).getVisaSerialNo();	
				
				int maxNo = 0 ;
				
				// All four actions first close the current node. An unrecognised or missing flag
				// writes nothing and leaves maxNo at 0 and msg empty.
				if(null != flag&&("success".equals(flag)||"back".equals(flag)||"approve".equals(flag)||"delete".equals(flag))){
		
					// The subquery restricts the match to the highest logno for this flow, so only
					// the newest node is loaded.
					String conditions = " prpjcommissionflog.flowId='"+visaSerialNo+"' "
						+" and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '"+visaSerialNo+"') ";
					BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
			    	// The node is read through getData, which is not given dbpool. The update
			    	// below does run on dbpool.
			    	tempFlog.getData(conditions);
			     
					prpJcommissionFlogDto = tempFlog.getArr(0);//找到当前节点，并设置为审核通过
					 
					// The new node takes the next log number, for example latest logno 4 gives
					// maxNo 5.
					maxNo = prpJcommissionFlogDto.getLogNo() + 1;
				 
					// The current node is re-stamped with the caller's organisation, operator,
					// time and remark before it is saved as status 0.
					prpJcommissionFlogDto.setDeptCode(comCode);
					prpJcommissionFlogDto.setDeptName(comName);
					
					prpJcommissionFlogDto.setOperatorCode(userCode);
					prpJcommissionFlogDto.setOperatorName(userName);
					prpJcommissionFlogDto.setOperatorTime(operatorTime);
					prpJcommissionFlogDto.setFlowStatus("0");//审核通过					 
					prpJcommissionFlogDto.setComCode(comCode);
					prpJcommissionFlogDto.setRemark(remark);	
					
					// The modified DTO is loaded into blPrpJcommissionFlog so that update writes
					// it back within the transaction.
					blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
		     		blPrpJcommissionFlog.update(dbpool);//当前设置为审核通过
					}				
					// The branches below depend on maxNo and prpJcommissionFlogDto, which are only
					// set by the block above. All four flags pass through that block first.
					if(null != flag&& "success".equals(flag) ){
						msg = "审核通过成功！";
						//插入flog日志表 
						
						//flogid  visaSerialNo
						prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
						//flognr maxNo
						prpJcommissionFlogDtoNext.setLogNo(maxNo);
						//nodeno 总公司   nodename 联动    departcode  department
						prpJcommissionFlogDtoNext.setNodeNo(3);
						// Approval moves the case to node 3 and routes it to the higher
						// organisation resolved before the loop.
						prpJcommissionFlogDtoNext.setNodeName("总公司");
						prpJcommissionFlogDtoNext.setDeptCode(upperComCode);//联动的机构
						prpJcommissionFlogDtoNext.setDeptName(upperComName);
				 	
						prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
						prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
						//flostatus  审核通过为 1
						prpJcommissionFlogDtoNext.setFlowStatus("1");
						prpJcommissionFlogDtoNext.setComCode(comCode);
						//planfee agentname来自当前节点  
						prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
						prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());
						
						flogDtoList.add(prpJcommissionFlogDtoNext);
						// insertAll receives a single-element list holding the next node for this
						// row.
						blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);					 
						//审核中VFLAG为8
						blPrpLpaymainFacade.updateVflagAndThirdPayFlag(paymentNo, "8", "3");
 
					}else if("back".equals(flag)){
						 
						// The returned node's department and company code come from the current
						// node, so after the re-stamping above they equal the caller's comCode and
						// comName.
						msg = "审核退回成功！";
					 
						prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
						prpJcommissionFlogDtoNext.setLogNo(maxNo);
						prpJcommissionFlogDtoNext.setNodeNo(1);
						prpJcommissionFlogDtoNext.setNodeName("分支机构");
						prpJcommissionFlogDtoNext.setDeptCode(prpJcommissionFlogDto.getDeptCode());
						prpJcommissionFlogDtoNext.setDeptName(prpJcommissionFlogDto.getDeptName());
						prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
						prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
						//flostatus 退回为 3
						prpJcommissionFlogDtoNext.setFlowStatus("3");
						prpJcommissionFlogDtoNext.setComCode(prpJcommissionFlogDto.getComCode());
						//planfee agentname来自当前节点
						prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
						prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());
						
						flogDtoList.add(prpJcommissionFlogDtoNext);
						blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);	
						// The refusal record for this flow is flagged 3, matching the log status
						// of the returned node.
						blPrpJpayRefRec.updateFlagForApplyByC(dbpool, visaSerialNo, "3");
						//flag 审核退回 3,notpass 为 2  
						blPrpLpaymainFacade.updateVflagAndThirdPayFlag(paymentNo, "3", "2");
					}else if("approve".equals(flag)){
						
						// Re-application sends the case to node 2 with status 1 and flags the
						// refusal record 1.
						msg = "重新申请！";
					  
						prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
						prpJcommissionFlogDtoNext.setLogNo(maxNo);
						prpJcommissionFlogDtoNext.setNodeNo(2);
						prpJcommissionFlogDtoNext.setNodeName("分公司审核");
						prpJcommissionFlogDtoNext.setDeptCode(prpJcommissionFlogDto.getDeptCode());
						prpJcommissionFlogDtoNext.setDeptName(prpJcommissionFlogDto.getDeptName());
						prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
						prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
						//flostatus 重新申请为 1
						prpJcommissionFlogDtoNext.setFlowStatus("1");
						prpJcommissionFlogDtoNext.setComCode(prpJcommissionFlogDto.getComCode());
						//planfee agentname来自当前节点
						prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
						prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());
						
						flogDtoList.add(prpJcommissionFlogDtoNext);
						blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);	
						blPrpJpayRefRec.updateFlagForApplyByC(dbpool, visaSerialNo, "1");
						blPrpLpaymainFacade.updateVflagAndThirdPayFlag(paymentNo, "8", "1");
					}else if("delete".equals(flag)){	
						// Delete removes the payment main rows and the pay rows whose serialno
						// equals the payment number, then the key rows. No new log node is
						// written, and msg stays empty.
						blPrpLpaymainFacade.delete(" paymentno = '"+sqlPaymentNo+"'");//付费表
						BLPrplpayFacade blPrplpayFacade = new BLPrplpayFacade();
						blPrplpayFacade.deleteByConditions(" serialno = '" + sqlPaymentNo + "'");
						
						DBPrpJpaymainKey dbPrpJpaymainKey = new DBPrpJpaymainKey();
	        		 	dbPrpJpaymainKey.delete(paymentNo);//付费KEY表
						
	 
					}
			}
			//返回
			dbpool.commitTransaction();
			// The page shows msg, which is empty for delete and for unknown flags.
			request.setAttribute("msg", msg);
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			if(dbpool != null){
				dbpool.close();
			}
		}
		// Every path that returns normally forwards to "success".
		return  actionMapping.findForward(forward);		
	}
}
