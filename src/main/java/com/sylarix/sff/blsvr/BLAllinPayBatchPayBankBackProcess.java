/*
 * Reverses payouts that a third-party batch-payment gateway reports as returned, or rejects as a
 * whole batch. Entry methods pick candidate pack-detail rows and query the gateway through
 * TranxServiceImpl.QueryTrade. For each returned record they call AllinPayGenerateMinusVoucher.
 * That method flags the original payment, main, voucher and no-bill prefee rows '1' and rewrites
 * the loaded rows as negated reversal rows flagged '2'. It also writes commission flow-log
 * entries, re-queues the payment as unpaid and generates reversing vouchers; W records go through
 * allinPaygenJX instead. allinPayUpdateToDetailVoucher then stamps the voucher onto the pack
 * detail with flag '0', which takes it out of the flag '1' selections, and callers restore the
 * source payment status and pass the collected payment numbers to updatePayBackToGHB.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.allinpay.tool.AllinPayBatchPayBankBackLogger;
import com.sylarix.allinpay.tool.AllinPayBatchPayResultLogger;
import com.sylarix.payfor.bl.BLPrpJallinPayTradeResult;
import com.sylarix.payfor.bl.BLPrpJbatchBackTrade;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.PrpJallinPayTradeResultSchema;
import com.sylarix.payfor.dto.PrpJbatchBackTradeSchema;
import com.sylarix.payfor.until.ThirdPayLogger;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.dbsvr.DBPrpJXpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJXplanFee;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.interf.AccVoucherCreate;
import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.util.GHBSendmessageLogger;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only instance state is the logger field below. Every other holder is either created inside a
 * call or passed in as an argument, so one call cannot leave data behind for the next through
 * fields.
 */
public class BLAllinPayBatchPayBankBackProcess {
	
	/**
	 * Shared by the three gateway-query entry points. Each of them logs its comma-separated list
	 * of payment numbers, tagged No1, No2 or No3, just before that list is passed to
	 * updatePayBackToGHB.
	 */
	GHBSendmessageLogger ghbSendmessageLogger = new GHBSendmessageLogger();

	public static void main(String[] args)
	throws Exception {
	}
	
	/**
	 * <p>
	 * Description: 红冲退票的付款记录并生成冲减凭证
	 * </p>
	 * @param dbpool 事务管理
	 * @param iPackNo 包号
	 * @param iBatchNo 批次号
	 * @param iResNo 记录号
	 * @param iPaymentNo 缴费单号/任务号
	 * @param iCertiType 业务类型
	 * @param iPlanFee 应缴费用
	 * @param iPayRefFee 付款金额
	 * @param backReason 回盘描述
	 **/
	public  String AllinPayGenerateMinusVoucher(DbPool dbpool,String iPackNo,String iBatchNo,String iResNo,String iPaymentNo,String iCertiType,String iPlanFee,String iPayRefFee,String backReason)
	throws Exception
	{
		// Returned unchanged, as an empty string, when neither payment-record holder finds a row,
		// which also covers any certificate type other than C, Y, S or W. Otherwise it is rebuilt
		// on every pass of the voucher loop, so it describes only the last reversing voucher.
		String voucherNoMsg = "";
		// For S, C and Y it receives the two flow-log entries written below. For W it is handed to
		// allinPaygenJX, which writes the same pair of entries itself.
		BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		ChgDate iNowdate= new ChgDate();
		// Computed once, so the operator time and flow-in time of both flow-log entries are
		// identical.
		String operatorTime = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		List flogList = new ArrayList();
		
		// Collects every reversing voucher updated in the loop near the end. It then replaces the
		// main holder's voucher list, so callers that read that list after this call see the
		// updated vouchers.
		BLPrpJvoucherNo blPrpJvoucherNoAll = new BLPrpJvoucherNo();
		AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
		
		BLPrpJpayRefRec blPrpJpayrefrec = new BLPrpJpayRefRec();
		BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
		// Scratch holder for the per-key lookups in the C/Y branch. Only the first row of each
		// lookup is passed on to blPrpJpayrefrec.
		BLPrpJpayRefRec blPrpJpayrefrecOld = new BLPrpJpayRefRec();
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
		BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
		
		ChgDate idate = new ChgDate();
		// The operate date and timestamp are taken once, written onto every reversal main row, and
		// then copied from the first main row onto every detail row. This keeps all rows of one
		// reversal on the same date.
		String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");
		String strOperateDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		
		String strSQL = "";
		String strPayPrfNoOld = "";
		StringBuffer strMoneyErr = new StringBuffer();
		double dblFee = 0;
		try{
			//对应单证
			String condition ="";
			// The pack number is escaped with sqlText and wrapped in quotes before it is stored as
			// the main holder's query condition. The batch number is stored as given.
			blPrpJpayRefMain.setQueryCondition("'"+sqlText(iPackNo)+"'");
			blPrpJpayRefMain.setBatchNo(iBatchNo);
			
			 //使用条件visaserialno in('"+ListVisaserialno+"')
			String ListVisaserialno = "";
			// For C and Y the paid records are reached through the pack reference rows of this
			// payment number and pack. Each reference row supplies five keys, and the first
			// payment record matching all of them is kept. Its visa serial is added to a quoted,
			// comma-separated list for the IN clause further down; for example, serials P1 then P2
			// give 'P1','P2'.
			if(!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))){
				BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec(); 
				blPrpJpackRefRec.query(dbpool," paymentNo='"+sqlText(iPaymentNo)+"' and packno = '"+sqlText(iPackNo)+"'");
				for(int i=0;i<blPrpJpackRefRec.getSize();i++){
					String certiType = blPrpJpackRefRec.getArr(i).getCertiType();
					String certiNo = blPrpJpackRefRec.getArr(i).getCertiNo();
					String payRefReason = blPrpJpackRefRec.getArr(i).getPayRefReason();
					String payrefTimes = blPrpJpackRefRec.getArr(i).getPayRefTimes();
					String serialNo = blPrpJpackRefRec.getArr(i).getSerialNo();
					String iWherePart =" certiType = '"+certiType+"' and certiNo = '"+certiNo+"' and payrefReason = '"+payRefReason+"'" +
					" and payrefTimes = '"+payrefTimes+"' and serialNo = '"+serialNo+"'"
					;
					blPrpJpayrefrecOld.queryThirdPay(dbpool,iWherePart);
					if(blPrpJpayrefrecOld.getSize() > 0){
						blPrpJpayrefrec.setArr(blPrpJpayrefrecOld.getArr(0));	
						// The first serial goes in without a leading comma and every later one
						// gets a comma prefix, so the list stays valid SQL text.
						if(null!=ListVisaserialno && !"".equals(ListVisaserialno)){
							ListVisaserialno = ListVisaserialno +",'"+blPrpJpayrefrecOld.getArr(0).getVisaSerialNo()+"'";
						}else{
							ListVisaserialno = ListVisaserialno +"'"+blPrpJpayrefrecOld.getArr(0).getVisaSerialNo()+"'";
						}
					}					
				}
				// Only C and Y set node type '1' here. S and W set their own node type and also a
				// pay-ref number type of '3'.
				blPrpJpayRefMain.setNodeType("1");
			}else if ("S".equals(iCertiType)){
				
				// For S the payment records are found directly by visa serial number. Flag must
				// start with a space or '3', or be null; paycommissionflag must be '4'; and a
				// payrefdate must exist. A record already flagged '1' or '2' by an earlier
				// reversal therefore no longer matches.
				condition = "visaserialNo = '" + sqlText(iPaymentNo)+"'"
				+" and ((Substr(Flag, 1, 1) = ' ') Or (Substr(Flag, 1, 1) = '3') "
				+ "Or (Substr(Flag, 1, 1) Is Null))" 
				+" and  paycommissionflag = '4' and payrefdate is not null";
			    blPrpJpayrefrec.queryThirdPay(dbpool,condition);
				blPrpJpayRefMain.setPayRefNoType("3");
				blPrpJpayRefMain.setNodeType("SXF");	
				
			}else if ("W".equals(iCertiType)){
				
				// W applies the same filter to PrpJXpayrefrec through blPrpJXpayRefRec. That
				// leaves blPrpJpayrefrec empty, so control reaches the allinPaygenJX branch below.
				condition = "visaserialNo = '" + sqlText(iPaymentNo)+"'"
				+" and ((Substr(Flag, 1, 1) = ' ') Or (Substr(Flag, 1, 1) = '3') "
				+ "Or (Substr(Flag, 1, 1) Is Null))" 
				+" and  paycommissionflag = '4' and payrefdate is not null";
			    blPrpJXpayRefRec.query(dbpool,condition);
				blPrpJpayRefMain.setPayRefNoType("3");
				blPrpJpayRefMain.setNodeType("JX");	
				
			}
			// Main path for C, Y and S. The first record's payRefNo identifies the original
			// payment, and all main, detail and voucher rows under it are reversed together.
			if (blPrpJpayrefrec.getSize()>0) {
				strPayPrfNoOld = blPrpJpayrefrec.getArr(0).getPayRefNo(); 
				
				BLPrpJvoucherNo blPrpJvoucherNoOld = new BLPrpJvoucherNo(); 
				// The centre code is derived from the first record's comCode. It scopes the
				// old-voucher lookup, the main-row query and the flag updates that follow.
				String nowCenterCode = blPrpDcompany.getCenterCode(dbpool,blPrpJpayrefrec.getArr(0).getComCode());
				// Old vouchers are read before their ReverseFlag is changed. The voucher loop
				// later reads them by the same index as the newly generated vouchers, taking their
				// dates and voucher numbers.
				blPrpJvoucherNoOld.query(dbpool," PayRefNo='"+strPayPrfNoOld+"' and centercode = '"+nowCenterCode+"'",0);					
				
				// Main rows are matched by payRefNo and a centercode that contains the centre
				// code. The loop below rewrites these loaded rows into the reversal rows.
				String iWherePart =" payrefNo = '"+strPayPrfNoOld+"' and centercode like '%"+nowCenterCode+"%'";
				blPrpJpayRefMain.query(dbpool, iWherePart);
				
				// Only detail rows carrying the first main row's serial number are loaded, so at
				// least one main row must exist at this point.
				blPrpJpayRefMain.getBLPrpJpayRefDetail().query(dbpool, " PayRefNo='"+strPayPrfNoOld+"' and serialno = '"+blPrpJpayRefMain.getArr(0).getSerialNo()+"'",0);
				
				// The first character of Flag becomes '1' and the next nine characters are kept;
				// for example, '3abc' becomes '1abc'. C and Y limit the update to the serials
				// collected above, while S limits it to the single visa serial.
				if(!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))){
					//只对已支付的需要更新信息						
					strSQL = "UPDATE PrpJpayRefRec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='" + strPayPrfNoOld + "' and visaserialno in  ("+ListVisaserialno+")";
				}else{
					strSQL = "UPDATE PrpJpayRefRec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='" + strPayPrfNoOld + "' and visaserialno = '"+sqlText(iPaymentNo)+"'";
				}
			    dbpool.update(strSQL);
				//主表标志位反冲状态
				strSQL = "UPDATE PrpJpayRefMain SET Flag='1' WHERE PayRefNo='" + strPayPrfNoOld + "' and centercode = '"+nowCenterCode+"'";
				dbpool.update(strSQL);
				 
				
				//共保凭证标志位反冲状态				
				strSQL = "UPDATE PrpJvoucherNo SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld + "' and centercode = '"+nowCenterCode+"'";
				dbpool.update(strSQL);
			
				//无名单预付费用
				strSQL = "UPDATE PrpJnoBillPreFee SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld + "'";
				dbpool.update(strSQL); 
				
				DBPrpJplanFee dbPrpJplanFee =null;
				PrpJplanFeeSchema prpJplanFeeSchema = null;
				// Attaching the record holder here lets the later save through getBLPrpJpayRefRec
				// persist the negated records built below.
				blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrec);
				
				// Each main row becomes a reversal row whose amount is the negative of the smaller
				// of its own fee and the returned fee. A main fee of 500 with a return of 300
				// gives -300.0, and a main fee of 200 with 300 gives -200.0. The result is stored
				// as Java double text.
				for(int i=0;i<blPrpJpayRefMain.getSize();i++)
				{
					//付款金额
					double mainFee = Double.parseDouble(blPrpJpayRefMain.getArr(i).getPayRefFee());   
					// iPayRefFee is parsed on every pass. A blank or non-numeric value throws
					// NumberFormatException, which the generic catch logs and rethrows.
					double reFee = Double.parseDouble(iPayRefFee); 
					if(mainFee>reFee){
					       blPrpJpayRefMain.getArr(i).setPayRefFee(reFee*-1+"");						
					}else{
						blPrpJpayRefMain.getArr(i).setPayRefFee(mainFee*-1+"");	
					}	
					
					
					//对冲凭证红冲
					blPrpJpayRefMain.getArr(i).setFlag("2");
					// Year-month and voucher number are blanked on the reversal rows. After
					// voucher generation the year-month is read back from the first main row and
					// copied onto each reversing voucher.
					blPrpJpayRefMain.getArr(i).setYearMonth("");
					blPrpJpayRefMain.getArr(i).setVoucherNo("");
					blPrpJpayRefMain.getArr(i).setIdentifyNumber("0");
					blPrpJpayRefMain.getArr(i).setCenterCode1(blPrpJpayRefMain.getArr(i).getPayRefUnit());
					
					//冲帐记录日期统一取当前日期，保证反冲时间一致
					blPrpJpayRefMain.getArr(i).setPayRefDate(strOperateDate);
					blPrpJpayRefMain.getArr(i).setPayRefDatetime(strOperateDatetime);

					
				}
				
				// Detail rows follow the same smaller-fee-and-negate rule and then take the first
				// main row's dates. Those dates are set by the loop above, so the two loops must
				// run in this order.
				for(int i=0;i<blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize();i++)
				{
					//付款金额
					double detailFee = Double.parseDouble(blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).getPayRefFee());   
					double redFee = Double.parseDouble(iPayRefFee); 
					if(detailFee>redFee){
						blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee(redFee*-1+"");						
					}else{
						blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee(detailFee*-1+"");	
					}	
					blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefDate(blPrpJpayRefMain.getArr(0).getPayRefDate());
					blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefDatetime(blPrpJpayRefMain.getArr(0).getPayRefDatetime());
				}
				
				
				// Each payment record is reversed in place. dbPrpJpayRefRec is filled from it
				// before any negation, and it is the basis for the re-queued unpaid record and for
				// the second flow-log entry.
				for(int i=0;i<blPrpJpayrefrec.getSize();i++){
					DBPrpJpayRefRec dbPrpJpayRefRec =new DBPrpJpayRefRec();
					dbPrpJpayRefRec.setSchema(blPrpJpayrefrec.getArr(i));					
					// The pay-ref times value is replaced with getPayRefTimes' result before
					// negation. The re-queued record later uses that value plus one, so 2 becomes
					// 3.
					blPrpJpayrefrec.getArr(i).setPayRefTimes(blPrpJpayrefrec.getPayRefTimes(dbpool, blPrpJpayrefrec.getArr(i)));
					// Every fee column on the record is negated after passing through
					// Str.chgStrZero: 120 becomes -120.0, and 0 becomes -0.0 because Java keeps
					// the sign of negative zero when printing a double.
					dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getPayRefFee()));	
                    blPrpJpayrefrec.getArr(i).setPayRefFee(("" + (dblFee * -1.0)));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getPlanFee()));
					blPrpJpayrefrec.getArr(i).setPlanFee("" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getNtplanfee()));
					blPrpJpayrefrec.getArr(i).setNtplanfee(
							"" + (dblFee * -1.0));
					dblFee = Double
							.parseDouble(Str.chgStrZero(blPrpJpayrefrec
									.getArr(i).getBusinessFee()));
					blPrpJpayrefrec.getArr(i).setBusinessFee(
							"" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getPersonalFee()));
					blPrpJpayrefrec.getArr(i).setPersonalFee(
							"" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getTaxFee()));
					blPrpJpayrefrec.getArr(i).setTaxFee("" + (dblFee * -1.0));
					dblFee = Double
							.parseDouble(Str.chgStrZero(blPrpJpayrefrec
									.getArr(i).getConstructionFee()));
					blPrpJpayrefrec.getArr(i).setConstructionFee(
							"" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getEducationFee()));
					blPrpJpayrefrec.getArr(i).setEducationFee(
							"" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getVatax()));
					blPrpJpayrefrec.getArr(i).setVatax(
							"" + (dblFee * -1.0));
					dblFee = Double.parseDouble(Str
							.chgStrZero(blPrpJpayrefrec.getArr(i)
									.getLocalEducationFee()));
					blPrpJpayrefrec.getArr(i).setLocalEducationFee(
							"" + (dblFee * -1.0));
					
					// Flag '2' marks these records as reversal entries, matching the main rows
					// flagged '2' above.
					blPrpJpayrefrec.getArr(i).setFlag("2");
					
					// Flow-log writing and plan-fee handling happen only for S, C and Y. For any
					// other type the records are only negated and flagged.
					if("S".equals(iCertiType) || "C".equals(iCertiType) 
							|| "Y".equals(iCertiType)){
					    // The flow-log pair is written once per reversal, on the first record
					    // only, even when several records are reversed.
					    if(i==0){
					    	// Log numbers continue the flow's own sequence. If the current maximum
					    	// for this flowid is 4, the two entries get 5 and 6 through the
					    	// post-increments.
					    	int maxNo = Integer.parseInt(Str.chgStrZero(blPrpJcommissionFlog.getMaxNo(dbpool," flowid='"+blPrpJpayrefrec.getArr(i).getVisaSerialNo()+"' ")))+1;
					    	PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
					    	prpJcommissionFlogDto.setFlowId(blPrpJpayrefrec.getArr(i).getVisaSerialNo());//flowid业务单号
					    	prpJcommissionFlogDto.setLogNo(maxNo++);//序号
					    	prpJcommissionFlogDto.setNodeNo(2);//节点编号
					    	prpJcommissionFlogDto.setNodeName("总公司");//节点名称(一级机构)
					    	prpJcommissionFlogDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//机构编码
					    	prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain.getArr(0).getPayRefUnit(),true));//机构名称
					    	prpJcommissionFlogDto.setOperatorCode(blPrpJpayRefMain.getArr(0).getPayRefCode());//操作人员代码
					    	prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(blPrpJpayRefMain.getArr(0).getPayRefCode(),true));//操作人员名称
					    	prpJcommissionFlogDto.setOperatorTime(operatorTime);//操作时间
					    	prpJcommissionFlogDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//流入机构
					    	prpJcommissionFlogDto.setFlowinTime(operatorTime);//流入时间
					    	prpJcommissionFlogDto.setComCode(blPrpJpayrefrec.getArr(i).getComCode());
					    	// The closing entry, status '0', carries the plan fee negated, so 300
					    	// becomes -300.0. iPlanFee is parsed before chgStrZero sees it, so it
					    	// must already be numeric.
					    	prpJcommissionFlogDto.setPlanFee(Double.parseDouble(Str.chgStrZero((Double.parseDouble(iPlanFee)*-1)+"")));//计划费用
					    	prpJcommissionFlogDto.setAgentName(blPrpJpayrefrec.getArr(i).getPayRefName());
					    	prpJcommissionFlogDto.setFlowStatus("0");//流转状态
					    	// The remark names the reversed business for C, S and Y; no other type
					    	// reaches this point.
					    	if("C".equals(iCertiType)){
					    		prpJcommissionFlogDto.setRemark("红冲赔款支付完成");//备注
					    	}else if("S".equals(iCertiType)){
					    		prpJcommissionFlogDto.setRemark("红冲手续费支付完成");//备注
					    	}else if("Y".equals(iCertiType)){
					    		prpJcommissionFlogDto.setRemark("红冲预赔支付完成");//备注
					    	}
					    	flogList.add(prpJcommissionFlogDto);
					    	
					    	// The second entry, status '1', reopens the workflow using the visa
					    	// serial, company and payee name read from dbPrpJpayRefRec. It carries
					    	// the plan fee as a positive value and sets no operator code, name or
					    	// time.
					    	PrpJcommissionFlogDto prpJcommissionFlogNextDto = new PrpJcommissionFlogDto();
					    	prpJcommissionFlogNextDto.setFlowId(dbPrpJpayRefRec.getVisaSerialNo());//flowid业务单号
					    	prpJcommissionFlogNextDto.setLogNo(maxNo++);//序号
					    	prpJcommissionFlogNextDto.setNodeNo(2);//节点编号
					    	prpJcommissionFlogNextDto.setNodeName("总公司");//节点名称(一级机构)
					    	prpJcommissionFlogNextDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//机构编码
					    	prpJcommissionFlogNextDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain.getArr(0).getPayRefUnit(),true));//机构名称
					    	prpJcommissionFlogNextDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//流入机构
					    	prpJcommissionFlogNextDto.setFlowinTime(operatorTime);//流入时间
					    	prpJcommissionFlogNextDto.setComCode(dbPrpJpayRefRec.getComCode());
					    	prpJcommissionFlogNextDto.setPlanFee(Double.parseDouble(Str.chgStrZero(iPlanFee)));//计划费用
					    	prpJcommissionFlogNextDto.setAgentName(dbPrpJpayRefRec.getPayRefName());
					    	prpJcommissionFlogNextDto.setFlowStatus("1");//流转状态
					    	if("C".equals(iCertiType)){
					    		prpJcommissionFlogNextDto.setRemark("红冲赔款重新开启工作流");//备注
					    	}else if("S".equals(iCertiType)){
					    		prpJcommissionFlogNextDto.setRemark("红冲手续费重新开启工作流");//备注
					    	}else if("Y".equals(iCertiType)){
					    		prpJcommissionFlogNextDto.setRemark("红冲预赔重新开启工作流");//备注
					    	}
					    	flogList.add(prpJcommissionFlogNextDto);
					    	
					    	// Both entries are written together in one insertAll call.
					    	blPrpJcommissionFlog.insertAll(dbpool, flogList);
					    }
					    
					    //更新计划表，支持补冲情况
					    dbPrpJplanFee = new DBPrpJplanFee();
					    // The plan-fee row is located by the record's certificate type,
					    // certificate number, serial number and pay-ref reason. prpJplanFeeSchema
					    // refers to the same object, so a fee change made through it is what
					    // dbPrpJplanFee.update writes.
					    dbPrpJplanFee.getInfoForUpdate(dbpool, blPrpJpayrefrec.getArr(i).getCertiType(), blPrpJpayrefrec.getArr(i).getCertiNo(), blPrpJpayrefrec.getArr(i).getSerialNo(), blPrpJpayrefrec.getArr(i).getPayRefReason());    					
					    dbPrpJplanFee.setPayrefState("01");  
					    prpJplanFeeSchema = dbPrpJplanFee;
					    

					    // When the record has a visa serial, the payment is re-queued as a new
					    // unpaid record: times plus one, no payRefNo or dates, flag '3',
					    // paycommissionflag '1', state '01'. When it has none, the plan-fee row
					    // absorbs the negated fee in the else branch instead.
					    if(blPrpJpayrefrec.getArr(i).getVisaSerialNo() != null && !blPrpJpayrefrec.getArr(i).getVisaSerialNo().equals("")){
						    //重新生成数据并保存
					    	dbPrpJpayRefRec.setPayRefTimes((Integer.parseInt(blPrpJpayrefrec.getArr(i).getPayRefTimes())+1)+"");
						    dbPrpJpayRefRec.setPayRefNo("");
						    dbPrpJpayRefRec.setPayRefDate("");
						    dbPrpJpayRefRec.setPayRefDatetime("");
						    dbPrpJpayRefRec.setFlag("3");					    
						    //生成新的数据需要把状态还原
							dbPrpJpayRefRec.setPayCommissionFlag("1");
							dbPrpJpayRefRec.setPayrefState("01"); 	
							//赔款、预赔合并到同一案件下尚未支付的记录
							if(!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))){
								String queryPayRefRec =" certiType='"+blPrpJpayrefrec.getArr(i).getCertiType()+"' and certiNo = '"+blPrpJpayrefrec.getArr(i).getCertiNo()+"'" +
								" and serialNo = '"+blPrpJpayrefrec.getArr(i).getSerialNo()+"' and payRefReason = '"+blPrpJpayrefrec.getArr(i).getPayRefReason()+"'" +
								" and (paycommissionflag = '1' or ( paycommissionflag = '2' and not exists (select 1 from prpjpackrefrec s,prpjpackdetail t where " +
								"s.packno=t.packno and s.paymentno=t.visaserialno and s.certino=PrpJpayRefRec.Certino and s.payRefReason = PrpJpayRefRec.payRefReason " +
								"and t.approveflag ='0' and t.flag='1')))" +
								" and payrefdate is null" +
								" and planfee >=0";
								BLPrpJpayRefRec blPrpJpayrefrecNew = new BLPrpJpayRefRec();
								blPrpJpayrefrecNew.queryThirdPay(dbpool, queryPayRefRec);
								// When such a record exists, its plan fee and NT plan fee are both
								// raised by iPlanFee, so 1000 plus 300 gives 1300.0, and the
								// re-queued copy is discarded. Otherwise the copy is inserted.
								if(blPrpJpayrefrecNew.getSize() > 0){
									String nowPlanFee = "" +(Double.parseDouble(blPrpJpayrefrecNew.getArr(0).getPlanFee())
									+Double.parseDouble(iPlanFee));
									String iSQL ="UPDATE PrpJpayRefRec SET planfee='"+nowPlanFee +"',ntplanfee='" +nowPlanFee+
									"' WHERE certiType='"+blPrpJpayrefrec.getArr(i).getCertiType()+"' and certiNo = '"+blPrpJpayrefrec.getArr(i).getCertiNo()+"'" +
									" and serialNo = '"+blPrpJpayrefrec.getArr(i).getSerialNo()+"' and payRefReason = '"+blPrpJpayrefrec.getArr(i).getPayRefReason()+"'" +
									" and payrefTimes = '"+blPrpJpayrefrecNew.getArr(0).getPayRefTimes()+"'";								
									dbpool.update(iSQL);																		
								}else{
									dbPrpJpayRefRec.insert(dbpool);	
								}
							}else{
								// S always inserts the re-queued copy, because only C and Y look
								// for an unpaid record to merge into.
								dbPrpJpayRefRec.insert(dbpool);	
							}
							
					    }else{
						//原来的数据变化
					    	double dbpayFee =Double.parseDouble(prpJplanFeeSchema.getPayRefFee())
							+Double.parseDouble(blPrpJpayrefrec.getArr(i).getPayRefFee());
					    	// The new plan pay-ref fee is the old value plus the already negated
					    	// record fee; for example, 800 + (-800.0) gives 0.0. The row's state
					    	// then moves from '01' to '00' before the update.
					    	prpJplanFeeSchema.setPayRefFee(dbpayFee+"");//把改变的金额赋上
					    	dbPrpJplanFee.setPayrefState("00");
					    	dbPrpJplanFee.update(dbpool);
						}
					}
				}
				
			    // Persists the negated records that were attached to the main holder earlier.
			    blPrpJpayRefMain.getBLPrpJpayRefRec().save(dbpool);
			    //赋值空
			    blPrpJpayRefMain.getBLPrpJvoucherNo().initArr();
			    
			    // With more than one main row, reverseVerify builds a reversing voucher from the
			    // first main row, and that voucher and the main rows are saved. With a single row,
			    // payRefVerify runs with voucher-for-pay flag '2'. In both cases the loop below
			    // reads whatever vouchers the main holder then holds.
			    if(blPrpJpayRefMain.getSize()>1){//生成两个凭证的情况
			    	blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();
				    blPrpJvoucherNo = reverseVerify(dbpool,blPrpJpayRefMain.getArr(0),"");
				    blPrpJvoucherNo.save(dbpool);
				    blPrpJpayRefMain.save(dbpool);
				    blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNo);
			    }else{                   
                           blPrpJpayRefMain.setVoucherFlagForPay("2");
                           blPrpJpayRefMain.payRefVerify(dbpool);
		            } 
			    		    
			    DBPrpJvoucherNo dbPrpJvoucherNo = null;
				// Each new voucher gets ReverseFlag '2' and is linked to the old voucher at the
				// same index. The old payRefDate becomes RePayRefDate, and the old DiffVoucherNo
				// becomes ReVoucherNo, both of which are quoted in the remark. blPrpJvoucherNoOld
				// needs at least as many rows as the new list.
				for(int i=0;i<blPrpJpayRefMain.getBLPrpJvoucherNo().getSize();i++){
			    	dbPrpJvoucherNo = new DBPrpJvoucherNo();
			    	dbPrpJvoucherNo.setSchema(blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i));
			    	dbPrpJvoucherNo.setReverseFlag("2");
			    	dbPrpJvoucherNo.setRePayRefDate(blPrpJvoucherNoOld.getArr(i).getPayRefDate());
			    	dbPrpJvoucherNo.setYearMonth(blPrpJpayRefMain.getArr(0).getYearMonth());
			    	dbPrpJvoucherNo.setReVoucherNo(blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo());	
			    	dbPrpJvoucherNo.setRemark("红冲"+dbPrpJvoucherNo.getRePayRefDate()+" "
			    			+dbPrpJvoucherNo.getReVoucherNo()+"凭证 "
			    			+blPrpJpayRefMain.getArr(0).getRemark()
			    			+blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i).getRemark());
			    	dbPrpJvoucherNo.update(dbpool);
			    	
			    	blPrpJvoucherNoAll.setArr(dbPrpJvoucherNo);
			    	
					// Sub-voucher remarks are updated for both the centre's voucher and the paying
					// unit's DiffVoucherNo. The old centre and paying-unit vouchers are then
					// annotated with the new voucher number.
					accVoucherCreate.updateSubVoucherRemark2(dbpool,dbPrpJvoucherNo,dbPrpJvoucherNo.getVoucherNo(),dbPrpJvoucherNo.getCenterCode());
					//异地//同一中支//总公司出单：
					accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo,dbPrpJvoucherNo.getDiffVoucherNo(),dbPrpJvoucherNo.getPayRefUnit());
					
					accVoucherCreate.updateReSubVoucherRemarkToJGThird(dbpool,blPrpJvoucherNoOld.getArr(i),dbPrpJvoucherNo.getVoucherNo());
					//异地中支：
					accVoucherCreate.updateReSubVoucherRemarkToZGSThird(dbpool,blPrpJvoucherNoOld.getArr(i),blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo(),dbPrpJvoucherNo.getVoucherNo());
					
				    // Overwritten on each pass, so the returned text covers the last voucher only.
				    // It names the old centre voucher and the paying-unit voucher, and appends the
				    // main holder's voucher message.
				    voucherNoMsg = "红冲核算单位：" 
			    	+ blPrpJvoucherNoOld.getArr(i).getCenterCode() +"凭证：" 
			    	+ blPrpJvoucherNoOld.getArr(i).getVoucherNo() + "<br>" 
			    	+ "和" 
			    	+ blPrpJvoucherNoOld.getArr(i).getPayRefUnit() + "的凭证："
			    	+ blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo() + "<br>"
			    	+ "红冲" +blPrpJpayRefMain.getVoucherNoMsg(); 
				}
				String genVoucherNo = "生成的凭证信息："+voucherNoMsg;
				AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(genVoucherNo);
				System.err.println("支公司凭证号："+dbPrpJvoucherNo.getVoucherNo());
				// dbPrpJvoucherNo still holds the last voucher of the loop. Its number, centre and
				// year-month are what the pack detail row receives.
				String iVoucherNo =  dbPrpJvoucherNo.getVoucherNo();
				String iCenterCode =  dbPrpJvoucherNo.getCenterCode();
				String iYearMonth =  dbPrpJvoucherNo.getYearMonth();
				allinPayUpdateToDetailVoucher(dbpool,iBatchNo,iResNo,iYearMonth,iCenterCode,iVoucherNo,blPrpJpayRefMain.getBLPrpJvoucherNo(),backReason);
				// From here on, the main holder carries the vouchers updated in the loop instead
				// of the list it generated.
				blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNoAll);
			} else if(blPrpJXpayRefRec.getSize()>0) {
				
				// W records take the parallel path in allinPaygenJX. It receives the main holder
				// and flow-log holder created here, and the same operate date, timestamp and
				// operator time.
				voucherNoMsg = allinPaygenJX(dbpool,blPrpJXpayRefRec,blPrpJpayRefMain,blPrpJcommissionFlog,iBatchNo,iResNo,backReason,
						iCertiType,iPaymentNo,iPlanFee, iPayRefFee,operatorTime,strOperateDate,strOperateDatetime);
				
			}
			return voucherNoMsg;	
		}
	    catch (UserException userException) {
	    	// Both catch blocks log and rethrow without rolling back. The caller owns the
	    	// transaction on dbpool and decides whether to roll it back.
	    	AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(userException);
	    	throw userException;
		}
		catch(Exception exception) {
			exception.printStackTrace();
			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(exception);
			throw exception;
		}
		
	}
	
	/**
	 * 将冲减凭证信息和退票原因回写到退票明细
	 * @param dbpool 事务管理
	 * @param iBatchNo 批次号
	 * @param iResNo 记录号
	 * @param iYearMonth 会计期间
	 * @param iCenterCode 核算单位
	 * @param iVoucherNo 凭证号
	 * @param blPrpJvoucherNo 凭证信息
	 * @param backReason 退票原因
	 * @throws Exception
	 */
	public void allinPayUpdateToDetailVoucher(DbPool dbpool,String iBatchNo,String iResNo,String iYearMonth,String iCenterCode,String iVoucherNo,BLPrpJvoucherNo blPrpJvoucherNo,String backReason)
			throws Exception {

		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		try {
            // Every pack detail row with this batch number and record number receives the
            // reversing voucher and the back reason.
            String iWherePart = " batchNo = '"+sqlText(iBatchNo)+"' and resNo = '"+sqlText(iResNo)+"'";
            blPrpJpackDetail.query(dbpool,iWherePart);
            
            for(int i=0;i<blPrpJpackDetail.getSize();i++){ 
            blPrpJpackDetail.getArr(i).setYearMonth(iYearMonth);
            blPrpJpackDetail.getArr(i).setCenterCode(iCenterCode);
            blPrpJpackDetail.getArr(i).setVoucherNo(iVoucherNo);
            // Flag '0' and approve flag '4' take the row out of the reversal selections, which all
            // require flag '1'. updateBackReasonToPayFC later reads the back reason from this flag
            // '0' row.
            blPrpJpackDetail.getArr(i).setFlag("0");
            blPrpJpackDetail.getArr(i).setApproveFlag("4");
            blPrpJpackDetail.getArr(i).setBackReason(backReason);
            // One log line is written per row. The batch number and record number are joined
            // without a separator before the '|'.
            String message = "通联支付退票原因："+iBatchNo+iResNo+"|"+backReason;
            AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(message);
            }
            // All modified rows are written in a single update call after the loop.
            blPrpJpackDetail.update(dbpool);
		} catch (Exception e) {
			// Logged and rethrown. Nothing is rolled back here, because the pool belongs to the
			// caller.
			e.printStackTrace();
			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(e);
			throw e;
		}
	}
	
	/**
	 * 生成冲减凭证：红冲 payRefMain 支付号下的凭证
	 */
	private static BLPrpJvoucherNo reverseVerify(DbPool dbpool,PrpJpayRefMainSchema payRefMain,String remark) throws Exception {
		// A fresh holder containing only the given main row is handed to AccVoucherCreate.
		// genRevAccVoucher then builds the reversing voucher from that row's pay-ref date, unit,
		// code and number, and the caller saves the returned holder.
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		blPrpJpayRefMain.setArr(payRefMain);
		AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
		accVoucherCreate.setBLPrpJpayRefMain(blPrpJpayRefMain);
		return accVoucherCreate.genRevAccVoucher(dbpool, payRefMain.getPayRefDate(), payRefMain.getPayRefUnit(),
				payRefMain.getPayRefCode(), payRefMain.getPayRefNo());
	}
	
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String sqlText(String value) {
		// Doubles every single quote so the value can sit inside a quoted SQL literal; for
		// example, a'b becomes a''b. A null input is returned as null, and it appears as the text
		// null once concatenated into a statement.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
     * 减一天函数
     * @param dateStr
     * @return
     * @throws ParseException
     */
    public static String DateReduce(String dateStr) throws ParseException{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  
        // Only the first eight characters are parsed, so a yyyyMMddHHmmss string also works. A
        // string shorter than eight characters throws StringIndexOutOfBoundsException.
        String dateMes = dateStr.substring(0, 8);
        Date date = sdf.parse(dateMes);
        // One day of milliseconds, 86,400,000, is subtracted from midnight of the parsed day and
        // the result is formatted back. Because of this, the first day of a month yields the last
        // day of the previous month.
        long oneDayTime =1000 * 60 * 60 * 24;
        long dif = date.getTime()-oneDayTime;
        date.setTime(dif);
        String dateMesR = sdf.format(date); 
        return dateMesR; 
        }
    
    /**
     * 去除商户号重复的核算单位，每个商户号只保留一个
     */
    public Map checkMerIdMap(Map<String,String> merIdMap) throws Exception{
    	// Keeps one centre code per distinct merchant id by comparing each merchant id with the
    	// values already kept. For example, {A→m1, B→m1, C→m2} yields C plus whichever of A or B
    	// the iteration reaches first. The input map is left unchanged.
    	Map<String,String> newMap = new HashMap<String,String>();
    	for(String centerCode:merIdMap.keySet()){
    		String merId=	merIdMap.get(centerCode);  
    		// An empty result map accepts the first entry without any comparison.
    		if(newMap.size()>0){
    			boolean ifhave = false;
    			for(String newcenterCode:newMap.keySet()){
        			if(merId.equals(newMap.get(newcenterCode))){
        				ifhave=true;
        			}
        		}
        		if(!ifhave){
        			newMap.put(centerCode, merId);
        		}
    		}else{
    			newMap.put(centerCode, merId);
    		}
    		
    		
    	}
		return newMap;
    	
    	
    }
	
	 /**
     * 退票交易查询方法
     * @param listFailureList 退票list值
     * @param iCurreny 退票日期
     * @param centerCode 核算单位
     * @param merId 商户号
     * @return
     */
    public List<FailureTradeQueryRes> queryTradeFailureList(List<FailureTradeQueryRes> listFailureList,String iCurreny,String centerCode,String merId) throws Exception{
    	   // Opens its own pool from the PAYMENTDATASOURCE property and owns the transaction. The
    	   // back-trade rows are committed together, any exception rolls back and rethrows, and
    	   // finally always closes the pool.
    	   DbPool dbpool = new DbPool();
    		ChgDate idate = new ChgDate();
    		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
    		BLPrpJbatchBackTrade blPrpJbatchBackTrade = new BLPrpJbatchBackTrade();
    		try{
    			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    			dbpool.beginTransaction();
    			String queryCondi = "";
    			//查询银行返回错误信息
    			String queryBankTradeFailure = "select iffixed from prpjbanktradefailure where thirdPay = 'chinaPay'";
    			ResultSet rs = dbpool.query(queryBankTradeFailure);
    			String ifFixed = "0";
    			while(rs.next()){
    				ifFixed = rs.getString("iffixed");
    			}
    			rs.close();
    			// With iffixed "1", detail rows are matched by merSeqId prefix followed by
    			// iCurreny. The two listed centre codes use two literal two-character prefixes,
    			// and any other centre uses its own first two characters.
    			if(null!=ifFixed && "1".equals(ifFixed)){
    				if(null!=centerCode && ("0000000000".equals(centerCode) || "3488000000".equals(centerCode))){
        				queryCondi = queryCondi + " ( merSeqId like '00"+sqlText(iCurreny)+"%' or merSeqId like '34"+sqlText(iCurreny)+"%' )";
            		}else{
            			queryCondi = queryCondi + " merSeqId like '"+sqlText(centerCode.substring(0,2)+iCurreny)+"%' ";
            		}
    			}else{
    				// Otherwise only the two listed centre codes get a condition, an exact
    				// merSeqId read from the last matching row. Any other centre leaves the
    				// condition empty, so no detail rows are queried and nothing is added to the
    				// list.
    				if("0000000000".equals(centerCode) || "3488000000".equals(centerCode)){
    					String queryBankTradeFailureMerSeqId = " select fixedMerSeqId from prpjbanktradefailure where thirdPay = 'chinaPay' and iffixed = '0'";
    	    			ResultSet rsMerSeqId = dbpool.query(queryBankTradeFailureMerSeqId);
    	    			String fixedMerSeqId = "";
    	    			while(rsMerSeqId.next()){
    	    				fixedMerSeqId = rsMerSeqId.getString("fixedMerSeqId");
    	    			}
    	    			rsMerSeqId.close();
    					queryCondi = queryCondi + " merSeqId = '"+fixedMerSeqId+"'";
    				}
    			}
    			if(null!=queryCondi && !"".equals(queryCondi)){
    				// Only rows with flag '1', approve flag '5' and a back reason other than the
    				// success text '交易成功' are reported.
    				queryCondi = queryCondi + " and flag='1' and approveflag = '5' and backreason <> '交易成功'";
    				blPrpJpackDetail.query(dbpool,queryCondi );
    			}
    			for (int i=0;i<blPrpJpackDetail.getSize();i++){
    				FailureTradeQueryRes iFailureTradeQueryRes = new FailureTradeQueryRes();
    				String merSeqId = blPrpJpackDetail.getArr(i).getMerSeqId();
    				iFailureTradeQueryRes.setMerSeqId(merSeqId);
    				iFailureTradeQueryRes.setUserName(blPrpJpackDetail.getArr(i).getReceiverfullname());
    				// merSeqId must have at least ten characters. Characters 2 through 9, the part
    				// after the two-character prefix, become the merchant date.
    				iFailureTradeQueryRes.setMerDate(merSeqId.substring(2, 10));
    				iFailureTradeQueryRes.setBackdate(iCurreny);
    				String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
    				// Only the last five characters of the bank account are kept, so an account
    				// ending 98765 is stored as 98765. An account shorter than five characters
    				// throws.
    				iFailureTradeQueryRes.setCardNo(accountNo.substring(accountNo.length()-5));
    				iFailureTradeQueryRes.setInfoBack(blPrpJpackDetail.getArr(i).getBackReason());
    				iFailureTradeQueryRes.setStat("银行已退单");
    				// The fee is reparsed, so the stored amount is Java double text; for example,
    				// 100 becomes 100.0.
    				iFailureTradeQueryRes.setTransAmt(Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee())+"");
    				iFailureTradeQueryRes.setMerId(merId);
    				//存储到prpjbatchbacktrade
    				PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = new PrpJbatchBackTradeSchema();
    				prpJbatchBackTradeSchema.setMerid(iFailureTradeQueryRes.getMerId());
    				prpJbatchBackTradeSchema.setMerdate(iFailureTradeQueryRes.getMerDate());
    				prpJbatchBackTradeSchema.setMerseqid(iFailureTradeQueryRes.getMerSeqId());
    				prpJbatchBackTradeSchema.setCardno(iFailureTradeQueryRes.getCardNo());
    				prpJbatchBackTradeSchema.setUsrname(iFailureTradeQueryRes.getUserName());
    				prpJbatchBackTradeSchema.setTransamt(iFailureTradeQueryRes.getTransAmt());
    				prpJbatchBackTradeSchema.setBackdate(iFailureTradeQueryRes.getBackdate());
    				prpJbatchBackTradeSchema.setInfoback(iFailureTradeQueryRes.getInfoBack());
    				prpJbatchBackTradeSchema.setStat(iFailureTradeQueryRes.getStat());
    				prpJbatchBackTradeSchema.setOperatorCode("0000000000");
    				prpJbatchBackTradeSchema.setOperatorCom("0000000000");
    				prpJbatchBackTradeSchema.setOperatorDate(idate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    				blPrpJbatchBackTrade.setArr(prpJbatchBackTradeSchema);
    				listFailureList.add(iFailureTradeQueryRes);
    			}
    			// All queued back-trade rows are saved in one call just before the commit.
    			blPrpJbatchBackTrade.save(dbpool);
    			dbpool.commitTransaction();
    		}catch(Exception e){
    			e.printStackTrace();
    			dbpool.rollbackTransaction();
    			throw e;
    			
    		}finally{
    			dbpool.close();
    		}
    		return listFailureList ;

	    	
	    }
	/**
	 * 按核算单位查询通联批量支付的退票并生成冲减凭证
	 * @param status 查询状态
	 * @return 凭证生成信息
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public String queryAllinPayBankBack(String status) throws Exception{
		// The pool is opened before the try block, so a failure to open propagates without any
		// rollback. Once the pool is open, finally closes it.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		ChgDate chg = new ChgDate();
		chg.getCurrentTime("yyyy-MM-dd HH:mm");
		String message = "";
		BLPrpJallinPayTradeResult oldblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
		try{
			dbpool.beginTransaction();
			String prevDate = "";
	   		// prevDate is DateReduce applied to today's yyyyMMdd. It is stored as the back date of
	   		// every result row written in this run.
	   		BLGenerateMinusVoucher bLGenerateMinusVoucher = new BLGenerateMinusVoucher();
	   		prevDate = bLGenerateMinusVoucher.DateReduce(chg.getCurrentTime("yyyyMMdd"));
			// Each centre code maps to its merchant id, and each centre is queried with its own
			// merchant id.
			Map<String,String> allinpayMerChantIdMap = oldblPrpJallinPayTradeResult.findCenterCodeByThirdPay();
			for(String centerCode:allinpayMerChantIdMap.keySet()){
				String merChantId = allinpayMerChantIdMap.get(centerCode);
				// A candidate batch needs a batch number other than '无', approve flag '4', flag
				// '1' and a pay date. Its pack number must start with 'A0501' plus the centre's
				// first six characters. It must have no trade result yet for the batch and record,
				// and no send-message row for the pack and visa serial.
				String queryCondi = " prpjpackdetail.batchNo is not null and prpjpackdetail.batchNo <> '无' and prpjpackdetail.approveflag = '4' "+ 
				" and prpjpackdetail.flag = '1' and prpjpackdetail.paydate is not null "+ 
				" and prpjpackdetail.packno like 'A0501"+centerCode.substring(0, 6)+"%' "+
				" and not exists              "+  
				" (select 1 from prpjallinPayTradeResult r where r.batchno = prpjpackdetail.batchNo"+  
				" and r.resno = prpjpackdetail.resno)"+
				" \tand not exists "+
				"  (select 1 from prpjpacksendmessage ss where ss.packno = prpjpackdetail.packno "+
				"\tand ss.visaserialno = prpjpackdetail.visaserialno )"
				;
				 // Only distinct batch numbers are read, and each one becomes a single gateway
				 // query.
				 blPrpJpackDetail.queryDistinctBatchNo(dbpool,queryCondi);
				 AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData("当前通联支付的商户号为："+merChantId+",核算单位为："+centerCode);
			 int serialNo = 1;
				 for(int i=0;i<blPrpJpackDetail.getSize();i++){
					 String ListPayMentno = "";
						// A new result holder is created per batch, so each batch's results are
						// saved and committed on their own.
						BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
						//支付批次号
						String batchNo = blPrpJpackDetail.getArr(i).getBatchNo();
						QueryTradeDto queryTradeDto = new QueryTradeDto();
						QtransreqDto qtransreqDto = new QtransreqDto();
						QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
					      
					        BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
							// A fresh request serial is generated from the merchant id for every
							// query.
							String nowReqSN = blPrpJthirdPayGenTradeNo.getQueryReqSN(merChantId);
							queryTradeDto.setReqSN(nowReqSN);
					        qtransreqDto.setQuerySN(batchNo);
					        qtransreqDto.setStatus(status);
					        qtransreqDto.setType("1");
					        //调用查询接口
					        queryTradeDto.setQtransreqDto(qtransreqDto);
					        TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
					        queryTradeDto.setComcode(centerCode);
					         queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);
					         //返回的响应码
					         String queryResCode = "";
					         // A null response leaves the code empty, so neither branch runs and
					         // the batch only goes through an empty save and commit.
					         if(null != queryTradeRespDto && !"".equals(queryTradeRespDto)){
					        	  queryResCode = queryTradeRespDto.getRetCode();
					         }
					         // With '0000' the response carries per-record details. A record is
					         // reversed only if it has no trade result yet, its detail row is
					         // still flag '1' without voucher or centre, and the record's own code
					         // starts with '3'.
					         if(null !=queryResCode && "0000".equals(queryResCode)){
					        	 if(null != queryTradeRespDto.getQtransRspQTDetailDtos() && queryTradeRespDto.getQtransRspQTDetailDtos().size()>0){
					        		 for(int num=0;num<queryTradeRespDto.getQtransRspQTDetailDtos().size();num++){
					        				 QtransRspQTDetailDto iQtransRspQTDetailDto = queryTradeRespDto.getQtransRspQTDetailDtos().get(num);
					        				 String resNo = iQtransRspQTDetailDto.getSN();
					        				 BLPrpJallinPayTradeResult newblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
					        				 newblPrpJallinPayTradeResult.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"'");
					        				 BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
					        				 newBLPrpJpackDetail.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"' and flag = '1' and voucherno is null and centercode is null ");
					        				 if((null == newblPrpJallinPayTradeResult || "".equals(newblPrpJallinPayTradeResult) || newblPrpJallinPayTradeResult.getSize() == 0) && 
					        						  null !=newBLPrpJpackDetail && !"".equals(newBLPrpJpackDetail) && newBLPrpJpackDetail.getSize()>0 && iQtransRspQTDetailDto.getRetCode().startsWith("3") ){			        					  
					        					  // The record's error message becomes the result
					        					  // status and is passed on as the back reason for the
					        					  // reversal.
					        					  String resCodeCname =  iQtransRspQTDetailDto.getErrMsg();
					        					  //通联支付退款单，进行会计凭证生成
					    			    			String printData = "通联支付批量交易查询退票：批次号--记录号："+newBLPrpJpackDetail.getArr(0).getBatchNo()+"--"+newBLPrpJpackDetail.getArr(0).getResNo()+" 返回代码--返回原因："+iQtransRspQTDetailDto.getRetCode()+"--"+resCodeCname;
					    			    			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(printData);
					    							PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
					    							iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
					    							iPrpJallinPayTradeResultSchema.setBatchNo(batchNo);
					    							iPrpJallinPayTradeResultSchema.setResNo(resNo);
					    							iPrpJallinPayTradeResultSchema.setTrxDir("0");
					    							// Characters 15 through 22 of the batch number are
					    							// stored as the merchant date, so batch numbers need
					    							// at least 23 characters.
					    							iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(0).getBatchNo().substring(15, 23));
					    							iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(0).getVisaSerialNo());
					    							iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(0).getBankAccount());
					    							iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(0).getReceiverfullname());
					    							iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(0).getPayRefFee());
					    							iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(0).getBankType());
					    							iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(0).getBankProv());
					    							iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(0).getBankCity());
					    							iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
					    							iPrpJallinPayTradeResultSchema.setBackDate(prevDate);
					    						    // The purpose text depends on the certificate type:
					    						    // S, C or Y, and W each get their own, and any other
					    						    // type leaves it unset.
					    						    if("S".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
					    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例佣金");
					    						    }else{
					    						    	if("C".equals(newBLPrpJpackDetail.getArr(0).getCertiType()) || 
					    						    			"Y".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
					    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例理赔");
					    						    	}
					    						    	if("W".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
					    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例绩效");
					    						    	}
					    						    }
					    							iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
					    							iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
					    							iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
					    							blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
					    							String iPackNo = newBLPrpJpackDetail.getArr(0).getPackNo();
					    							String iPaymentNo = newBLPrpJpackDetail.getArr(0).getVisaSerialNo();
					    							String iCertiType = newBLPrpJpackDetail.getArr(0).getCertiType();
					    							String iPlanFee = newBLPrpJpackDetail.getArr(0).getFee();
					    							String iPayRefFee = newBLPrpJpackDetail.getArr(0).getPayRefFee();
					    							 // Reversal runs before the status restore, so
					    							 // updateBackReasonToPayFC can read the back reason
					    							 // that allinPayUpdateToDetailVoucher has just
					    							 // written.
					    							 message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,batchNo,resNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,resCodeCname);
					    							 //恢复支付状态
					    							 if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){  
					    								 if("S".equals(iCertiType)){
					    									//手续费支付状态更新
					    									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
					    									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
					    								 }else{
					    									 if("W".equals(iCertiType)){
					    										 //恢复未支付状态
					    										 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
					    										 blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
						    								 }
					    								 }
					    							}else{
					    								String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
					    								dbpool.update(updateSQL);
					    								updateBackReasonToPayFC(dbpool,iPackNo,iPaymentNo);
					    								
					    							}
					    							// Builds the quoted, comma-separated list sent to
					    							// updatePayBackToGHB; for example, two payments give
					    							// 'Z1','Z2'.
					    							if(!(ListPayMentno.equals(""))){
					    								ListPayMentno = ListPayMentno+",'"+ iPaymentNo + "'";
					    							}
					    							else{
					    								ListPayMentno = ListPayMentno+"'"+ iPaymentNo + "'";
					    							}
						    						if(blPrpJpackDetail.getSize()<=0){
						    							message = message + "<br>没有需要处理的退单记录！";
						    						}
					        				 }
					        		 }
					        	 }
					         }else if(null !=queryResCode && "2004".equals(queryResCode)){
					        	 
					        	 //受理未通过，整批退票
					        	 String mess = queryTradeRespDto.getErrMsg();		        	 
					        	    // Whole-batch rejection: every flag '1' row of the batch
					        	    // without voucher or centre is reversed with the response's
					        	    // batch-level message. Existing trade results and per-record
					        	    // codes are not checked in this branch.
					        	    BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
					        	    newBLPrpJpackDetail.query(dbpool," batchNo = '"+batchNo+"' and flag = '1' and voucherno is null and centercode is null ");
					        	    String resCodeCname = mess;
					        	    for(int ss = 0;ss <newBLPrpJpackDetail.getSize();ss++){
					        	    	String resNo = newBLPrpJpackDetail.getArr(ss).getResNo();
					        	    	String printData = "受理未通过--通联支付批量交易查询退票：批次号--记录号："+newBLPrpJpackDetail.getArr(ss).getBatchNo()+"--"+newBLPrpJpackDetail.getArr(ss).getResNo()+" 返回代码--返回原因："+queryResCode+"--"+resCodeCname;
			    			    			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(printData);
			    							PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
			    							iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
			    							iPrpJallinPayTradeResultSchema.setBatchNo(batchNo);
			    							iPrpJallinPayTradeResultSchema.setResNo(resNo);
			    							iPrpJallinPayTradeResultSchema.setTrxDir("0");
			    							iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(ss).getBatchNo().substring(15, 23));
			    							iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(ss).getVisaSerialNo());
			    							iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(ss).getBankAccount());
			    							iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(ss).getReceiverfullname());
			    							iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(ss).getPayRefFee());
			    							iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(ss).getBankType());
			    							iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(ss).getBankProv());
			    							iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(ss).getBankCity());
			    							iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
			    							iPrpJallinPayTradeResultSchema.setBackDate(prevDate);
			    						    if("S".equals(newBLPrpJpackDetail.getArr(ss).getCertiType())){
			    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例佣金");
			    						    }else{
			    						    	if("C".equals(newBLPrpJpackDetail.getArr(ss).getCertiType()) || 
			    						    			"Y".equals(newBLPrpJpackDetail.getArr(ss).getCertiType())){
			    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例理赔");
			    						    	}
			    						    	if("W".equals(newBLPrpJpackDetail.getArr(ss).getCertiType())){
			    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例绩效");
			    						    	}
			    						    }
			    							iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
			    							iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
			    							iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			    							blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
			    							String iPackNo = newBLPrpJpackDetail.getArr(ss).getPackNo();
			    							String iPaymentNo = newBLPrpJpackDetail.getArr(ss).getVisaSerialNo();
			    							String iCertiType = newBLPrpJpackDetail.getArr(ss).getCertiType();
			    							String iPlanFee = newBLPrpJpackDetail.getArr(ss).getFee();
			    							String iPayRefFee = newBLPrpJpackDetail.getArr(ss).getPayRefFee();
			    							message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,batchNo,resNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,resCodeCname);
			    							 //恢复支付状态
			    							 if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){  
			    								 if("S".equals(iCertiType)){
			    									//手续费支付状态更新
			    									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
			    									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(ss).getVisaSerialNo(), "", "n");
			    								 }else{
			    									 if("W".equals(iCertiType)){
			    										 //恢复未支付状态
			    										 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
			    										 blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(ss).getVisaSerialNo(), "", "n");
				    								 }
			    								 }
			    							}else{
			    								String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
			    								dbpool.update(updateSQL);
			    								updateBackReasonToPayFC(dbpool,iPackNo,iPaymentNo);
			    								
			    							}
			    							if(!(ListPayMentno.equals(""))){
			    								ListPayMentno = ListPayMentno+",'"+ iPaymentNo + "'";
			    							}
			    							else{
			    								ListPayMentno = ListPayMentno+"'"+ iPaymentNo + "'";
			    							}
				    						if(blPrpJpackDetail.getSize()<=0){
				    							message = message + "<br>没有需要处理的退单记录！";
				    						}
					        	    }
					        	 
					         }
					         			    	
						// Results are saved and committed per batch, and a new transaction starts
						// at once, so a later failure rolls back only the batch in progress. The
						// notification that follows is not given this pool.
						blPrpJallinPayTradeResult.save(dbpool);							
						dbpool.commitTransaction();						
						dbpool.beginTransaction();
						ghbSendmessageLogger.log(1, "No1:"+ListPayMentno);
						// Only a non-empty payment-number list is sent on.
						if(!"".equals(ListPayMentno) && ListPayMentno.length() > 0){
							new BLPrpJthirdPayPublic().updatePayBackToGHB(ListPayMentno);		
						}
						
				 }
			}		
		}
		catch(Exception exception) {
			// The rollback covers only the uncommitted batch; batches committed earlier stay in
			// place.
			exception.printStackTrace();
			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(exception);
			dbpool.rollbackTransaction();
			throw exception;
		}finally{
			dbpool.close();
		}
		return message;
	}
	/**
	 * 按批次号和记录号对退票记录生成冲减凭证并恢复支付状态
	 * @param dbpool
	 * @param iBatchNo
	 * @param iResNo
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public String allinPayBatchSuccessSendMess(DbPool dbpool,String iBatchNo,String iResNo)throws Exception{
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		new SimpleDateFormat("yyyy-MM-dd HH:mm");
		new SimpleDateFormat("yyyyMMddHHmmss");
		ChgDate chg = new ChgDate();
		chg.getCurrentTime("yyyy-MM-dd HH:mm");
		BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult(); 
		String message = "";
		try{
			// Unlike the gateway paths, this selects every flag '1' detail row of the batch and
			// record without checking for a voucher. It also passes an empty back reason to the
			// reversal.
			String queryCondi = " batchNo = '"+sqlText(iBatchNo)+"' and resNo = '"+sqlText(iResNo)+"' and flag = '1'";
			blPrpJpackDetail.query(dbpool, queryCondi);
			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(" 当前退票通知的批次号--记录号为："+iBatchNo+"--"+iResNo);

			if(null != blPrpJpackDetail && blPrpJpackDetail.getSize()>0){
				for(int i=0;i<blPrpJpackDetail.getSize();i++){
					String iPackNo = blPrpJpackDetail.getArr(i).getPackNo();
					String iPaymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
					String iCertiType = blPrpJpackDetail.getArr(i).getCertiType();
					String iPlanFee = blPrpJpackDetail.getArr(i).getFee();
					String iPayRefFee = blPrpJpackDetail.getArr(i).getPayRefFee();
					String iBackReason = "";
					message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,iBatchNo,iResNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,iBackReason );
				
				 //恢复支付状态
					if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){
					     if("S".equals(iCertiType)){
						//手续费支付状态更新
						BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
						blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "n");
					     }else{
						if("W".equals(iCertiType)){
							//恢复未支付状态
							 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
							 blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "n");


						  }
				     	}
					}else{
							String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
							dbpool.update(updateSQL);
						
			    	 }				
					if(blPrpJpackDetail.getSize()<=0){
							message = message + "<br>没有需要处理的退单记录！";	
					}
				}
		   }	
		}
		catch(Exception exception) {
			// Rolls back the caller's pool on failure. A successful run leaves the commit to the
			// caller.
			exception.printStackTrace();
			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(exception);
			dbpool.rollbackTransaction();
			throw exception;
		}
		return message;
	}
	
	/**
	 * 按指定批次号手工查询通联退票并生成冲减凭证
	 * @param strCenterCode 核算单位
	 * @param strBatchNo 批次号
	 * @param strStartDate 开始日期
	 * @param strEndDate 结束日期
	 * @param strStatus 查询状态
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public String AllinPayBankBackSGPro(String strCenterCode,String strBatchNo,String strStartDate,String strEndDate,String strStatus) throws Exception{
		// Opens its own pool and runs every selected batch in one transaction, committed once
		// after the loop.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		ChgDate chg = new ChgDate();
		chg.getCurrentTime("yyyy-MM-dd HH:mm");
		String message = "";
		// One result holder serves the whole run; delete and then save are called on it after
		// every batch.
		BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
		// Shared across all batches, so the single notification at the end covers every payment
		// number reversed in this run.
		String ListPayMentno = "";
		try{
			dbpool.beginTransaction();
			String prevDate = "";
	   		BLGenerateMinusVoucher bLGenerateMinusVoucher = new BLGenerateMinusVoucher();
	   		prevDate = bLGenerateMinusVoucher.DateReduce(chg.getCurrentTime("yyyyMMdd"));
			Map<String,String> allinpayMerChantIdMap = blPrpJallinPayTradeResult.findCenterCodeByThirdPay();
			// The merchant id is looked up for the given centre, and a centre missing from the map
			// yields null.
			String merChantId = allinpayMerChantIdMap.get(strCenterCode);
				// The candidate filter differs from the scheduled query: there is no '无'
				// exclusion, only the given batch is selected, and a record whose existing result
				// has stat '成功的交易' can be picked again.
				String queryCondi = " prpjpackdetail.batchNo is not null and prpjpackdetail.approveflag = '4' "+ 
				" and prpjpackdetail.flag = '1' and prpjpackdetail.paydate is not null "+ 
				" and prpjpackdetail.packno like 'A0501"+sqlText(strCenterCode.substring(0, 6))+"%' ";
				//指定批次号
				queryCondi = queryCondi + " and prpjpackdetail.batchNo = '"+sqlText(strBatchNo)+"'";
				queryCondi = queryCondi +
				" and (not exists               "+
				" (select 1 from prpjallinPayTradeResult r where r.batchno = prpjpackdetail.batchNo"+
				" and r.resno = prpjpackdetail.resno) or "+
				"\texists               "+
				" (select 1 from prpjallinPayTradeResult r where r.batchno = prpjpackdetail.batchNo"+
				" and r.resno = prpjpackdetail.resno and stat='成功的交易') ) "+
				" \tand not exists "+
				"  (select 1 from prpjpacksendmessage ss where ss.packno = prpjpackdetail.packno "+
				"\tand ss.visaserialno = prpjpackdetail.visaserialno )"
					;
				 blPrpJpackDetail.queryDistinctBatchNo(dbpool,queryCondi);
				 AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData("当前通联支付的商户号为："+merChantId+",核算单位为："+strCenterCode);
			 for(int i=0;i<blPrpJpackDetail.getSize();i++){
								//支付批次号
					 			String batchNo = blPrpJpackDetail.getArr(i).getBatchNo();
					 			QueryTradeDto queryTradeDto = new QueryTradeDto();
								QtransreqDto qtransreqDto = new QtransreqDto();
								QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
							      
							        BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
									String nowReqSN = blPrpJthirdPayGenTradeNo.getQueryReqSN(merChantId);
									queryTradeDto.setReqSN(nowReqSN);
							        qtransreqDto.setQuerySN(batchNo);
							        
							        // The status must be "1" or "3". Because the check sits inside
							        // the batch loop, it fires only when a candidate batch exists,
							        // and it throws before the gateway is called.
							        if(null==strStatus || "".equals(strStatus) || (!"1".equals(strStatus) && !"3".equals(strStatus))){
							        	throw new Exception ("查询状态不能为空！");
							        }else{
							        	 qtransreqDto.setStatus(strStatus);
							        }
							        // Start and end days are sent only when they are non-empty.
							        if(null!=strStartDate && !"".equals(strStartDate)){
							        	 qtransreqDto.setStartDay(strStartDate);
							        }
							        if(null!=strEndDate && !"".equals(strEndDate)){
							        	 qtransreqDto.setEndDay(strEndDate);
							         }
							       
							        qtransreqDto.setType("1");
							        //调用查询接口
							        queryTradeDto.setQtransreqDto(qtransreqDto);
							        TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
							        queryTradeDto.setComcode(strCenterCode);
							         queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);
							         //返回的响应码
							         String queryResCode = "";
							         if(null != queryTradeRespDto && !"".equals(queryTradeRespDto)){
							        	  queryResCode = queryTradeRespDto.getRetCode();
							         }
							         if(null !=queryResCode && "0000".equals(queryResCode)){
							        	 if(null != queryTradeRespDto.getQtransRspQTDetailDtos() && queryTradeRespDto.getQtransRspQTDetailDtos().size()>0){
							        		 int serialNo = 1;
							        		 for(int num=0;num<queryTradeRespDto.getQtransRspQTDetailDtos().size();num++){
							        				 QtransRspQTDetailDto iQtransRspQTDetailDto = queryTradeRespDto.getQtransRspQTDetailDtos().get(num);
							        				 //记录号
							        				 String resNo = iQtransRspQTDetailDto.getSN();
							        				 //通过batchno，resno查询其值存在与否
							        				 BLPrpJallinPayTradeResult newblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
							        				 // An existing result blocks reversal only when its
							        				 // stat differs from the success text and its
							        				 // backdate is null.
							        				 newblPrpJallinPayTradeResult.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"' and stat <>'成功的交易' and backdate is null");
							        				 BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
							        				 newBLPrpJpackDetail.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"' and flag = '1' and voucherno is null and centercode is null ");
							        				 if((null == newblPrpJallinPayTradeResult || "".equals(newblPrpJallinPayTradeResult) || newblPrpJallinPayTradeResult.getSize() == 0) && 
							        						  null !=newBLPrpJpackDetail && !"".equals(newBLPrpJpackDetail) && newBLPrpJpackDetail.getSize()>0 && iQtransRspQTDetailDto.getRetCode().startsWith("3") ){
							        					  String resCodeCname =  iQtransRspQTDetailDto.getErrMsg();
							        					  
							        					  //通联支付退款单，进行会计凭证生成
							    			    			String printData = "通联支付批量交易查询退票：批次号--记录号："+newBLPrpJpackDetail.getArr(0).getBatchNo()+"--"+newBLPrpJpackDetail.getArr(0).getResNo()+" 返回代码--返回原因："+iQtransRspQTDetailDto.getRetCode()+"--"+resCodeCname;
							    			    			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(printData);
							    							PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
							    							iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
							    							iPrpJallinPayTradeResultSchema.setBatchNo(batchNo);
							    							iPrpJallinPayTradeResultSchema.setResNo(resNo);
							    							iPrpJallinPayTradeResultSchema.setTrxDir("0");
							    							iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(0).getBatchNo().substring(15, 23));
							    							iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(0).getVisaSerialNo());
							    							iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(0).getBankAccount());
							    							iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(0).getReceiverfullname());
							    							iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(0).getPayRefFee());
							    							iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(0).getBankType());
							    							iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(0).getBankProv());
							    							iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(0).getBankCity());
							    							iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
							    							iPrpJallinPayTradeResultSchema.setBackDate(prevDate);
							    						    // The same purpose mapping as the scheduled query,
							    						    // written as an else-if chain with W tested
							    						    // separately; the outcome is the same.
							    						    if("S".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例佣金");
							    						    }else if("C".equals(newBLPrpJpackDetail.getArr(0).getCertiType()) || 
							    						    			"Y".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例理赔");  	
							    						    }
							    						    if("W".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例绩效");
							    						    }
							    							iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
							    							iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
							    							iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
							    							blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
							    							String iPackNo = newBLPrpJpackDetail.getArr(0).getPackNo();
							    							String iPaymentNo = newBLPrpJpackDetail.getArr(0).getVisaSerialNo();
							    							String iCertiType = newBLPrpJpackDetail.getArr(0).getCertiType();
							    							String iPlanFee = newBLPrpJpackDetail.getArr(0).getFee();
							    							String iPayRefFee = newBLPrpJpackDetail.getArr(0).getPayRefFee();
							    							 message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,batchNo,resNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,resCodeCname);
							    							 //恢复支付状态
							    							 if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){  
							    								 if("S".equals(iCertiType)){
							    									//手续费支付状态更新
							    									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
							    									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
							    								 }else{
							    									 if("W".equals(iCertiType)){
							    										 //恢复未支付状态
							    										 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
							    										 blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
								    								 }
							    								 }
							    							}else{
							    								String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
							    								dbpool.update(updateSQL);
							    								updateBackReasonToPayFC(dbpool,iPackNo,iPaymentNo);
							    								
							    							}
							    							if(!(ListPayMentno.equals(""))){
							    								ListPayMentno = ListPayMentno+",'"+ iPaymentNo + "'";
							    							}
							    							else{
							    								ListPayMentno = ListPayMentno+"'"+ iPaymentNo + "'";
							    							}
								    						if(blPrpJpackDetail.getSize()<=0){
								    							message = message + "<br>没有需要处理的退单记录！";
								    						}			        					  
							        				 }
							        		 }
							        	 }
							         }else if(null !=queryResCode && "2004".equals(queryResCode)){
							        	 
							        	 //受理未通过，整批退票
							        	    BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
							        	    newBLPrpJpackDetail.query(dbpool," batchNo = '"+batchNo+"' and flag = '1' and voucherno is null and centercode is null ");
							        	    for(int nn = 0;nn <newBLPrpJpackDetail.getSize();nn++){
							        	    	String resNo = newBLPrpJpackDetail.getArr(nn).getResNo();
							        	    	// In the whole-batch branch, the batch-level error
							        	    	// message is read again for each row.
							        	    	String resCodeCname = queryTradeRespDto.getErrMsg();
							        	    	String printData = "受理未通过--通联支付批量交易查询退票：批次号--记录号："+newBLPrpJpackDetail.getArr(nn).getBatchNo()+"--"+newBLPrpJpackDetail.getArr(nn).getResNo()+" 返回代码--返回原因："+queryResCode+"--"+resCodeCname;
				    			    			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(printData);
				    							PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
				    							iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
				    							iPrpJallinPayTradeResultSchema.setBatchNo(batchNo);
				    							iPrpJallinPayTradeResultSchema.setResNo(resNo);
				    							iPrpJallinPayTradeResultSchema.setTrxDir("0");
				    							iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(nn).getBatchNo().substring(15, 23));
				    							iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(nn).getVisaSerialNo());
				    							iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(nn).getBankAccount());
				    							iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(nn).getReceiverfullname());
				    							iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(nn).getPayRefFee());
				    							iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(nn).getBankType());
				    							iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(nn).getBankProv());
				    							iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(nn).getBankCity());
				    							iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
				    							iPrpJallinPayTradeResultSchema.setBackDate(prevDate);
				    						    if("S".equals(newBLPrpJpackDetail.getArr(nn).getCertiType())){
				    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例佣金");
				    						    }else if("C".equals(newBLPrpJpackDetail.getArr(nn).getCertiType()) || 
				    						    			"Y".equals(newBLPrpJpackDetail.getArr(nn).getCertiType())){
				    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例理赔");  	
				    						    }
				    						    if("W".equals(newBLPrpJpackDetail.getArr(nn).getCertiType())){
				    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例绩效");
				    						    }
				    							iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
				    							iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
				    							iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
				    							blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
				    							String iPackNo = newBLPrpJpackDetail.getArr(nn).getPackNo();
				    							String iPaymentNo = newBLPrpJpackDetail.getArr(nn).getVisaSerialNo();
				    							String iCertiType = newBLPrpJpackDetail.getArr(nn).getCertiType();
				    							String iPlanFee = newBLPrpJpackDetail.getArr(nn).getFee();
				    							String iPayRefFee = newBLPrpJpackDetail.getArr(nn).getPayRefFee();
				    							message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,batchNo,resNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,resCodeCname);
				    							 //恢复支付状态
				    							 if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){  
				    								 if("S".equals(iCertiType)){
				    									//手续费支付状态更新
				    									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
				    									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(nn).getVisaSerialNo(), "", "n");
				    								 }else{
				    									 if("W".equals(iCertiType)){
				    										 //恢复未支付状态
				    										 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
				    										 blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(nn).getVisaSerialNo(), "", "n");
					    								 }
				    								 }
				    							}else{
				    								String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
				    								dbpool.update(updateSQL);
				    								updateBackReasonToPayFC(dbpool,iPackNo,iPaymentNo);
				    								
				    							}
				    							if(!(ListPayMentno.equals(""))){
				    								ListPayMentno = ListPayMentno+",'"+ iPaymentNo + "'";
				    							}
				    							else{
				    								ListPayMentno = ListPayMentno+"'"+ iPaymentNo + "'";
				    							}
					    						if(blPrpJpackDetail.getSize()<=0){
					    							message = message + "<br>没有需要处理的退单记录！";
					    						}
							        	    }
							        	 
							         }
								  
					// Both calls run inside the one transaction that is committed after the loop.
					blPrpJallinPayTradeResult.delete(dbpool);					  
					blPrpJallinPayTradeResult.save(dbpool);
			 }
					  // A single commit covers all batches, so any failure rolls back the entire
					  // run.
					  dbpool.commitTransaction();
				//通知退票结果
						ghbSendmessageLogger.log(1, "No2:"+ListPayMentno);
						if(!"".equals(ListPayMentno) && ListPayMentno.length() > 0){
							new BLPrpJthirdPayPublic().updatePayBackToGHB(ListPayMentno);		
						}
			  	
				
			}		
	
	    catch(Exception exception) {
		exception.printStackTrace();
		AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(exception);
		dbpool.rollbackTransaction();
		throw exception;
		}finally{
			dbpool.close();
	}
		return message;
	}
	
	 /**
    * 绩效付款记录红冲并生成冲减凭证
    * @return 凭证生成信息
    * @throws Exception 
    */
   public String allinPaygenJX(DbPool dbpool,BLPrpJXpayRefRec blPrpJXpayrefrec,BLPrpJpayRefMain blPrpJpayRefMain,BLPrpJcommissionFlog blPrpJcommissionFlog,
		   String iBatchNo,String iResNo,String backReason,String iCertiType,String iPaymentNo,String iPlanFee, String iPayRefFee,String operatorTime,String strOperateDate,String strOperateDatetime)throws Exception{
	 	String voucherNoMsg = "";
		String strPayPrfNoOld = "";
		String strSQL = "";
		double dblFee = 0;
		
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		List flogList = new ArrayList();
		
		BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
		BLPrpJvoucherNo blPrpJvoucherNoAll = new BLPrpJvoucherNo();
		AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
		
   		// Requires at least one PrpJXpayrefrec row, which the caller guarantees through its size
   		// check. The first row's payRefNo and comCode select the original payment and the centre,
   		// as in the main path.
   		strPayPrfNoOld = blPrpJXpayrefrec.getArr(0).getPayRefNo(); 
		
		BLPrpJvoucherNo blPrpJvoucherNoOld = new BLPrpJvoucherNo(); 
		String nowCenterCode = blPrpDcompany.getCenterCode(dbpool,blPrpJXpayrefrec.getArr(0).getComCode());
		blPrpJvoucherNoOld.query(dbpool," PayRefNo='"+strPayPrfNoOld+"' and centercode = '"+nowCenterCode+"'",0);					
		
		String iWherePart =" payrefNo = '"+strPayPrfNoOld+"' and centercode like '%"+nowCenterCode+"%'";
		blPrpJpayRefMain.query(dbpool, iWherePart);
		
		blPrpJpayRefMain.getBLPrpJpayRefDetail().query(dbpool, " PayRefNo='"+strPayPrfNoOld+"' and serialno = '"+blPrpJpayRefMain.getArr(0).getSerialNo()+"'",0);
		
		// Only the PrpJXpayrefrec rows with this visa serial get '1' as the first character of
		// Flag; the main, voucher and prefee updates follow the main path.
		strSQL = "UPDATE PrpJXpayrefrec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='" + strPayPrfNoOld + "' and visaserialno = '"+sqlText(iPaymentNo)+"'";
			
	    dbpool.update(strSQL);
		//主表标志位反冲状态
		strSQL = "UPDATE PrpJpayRefMain SET Flag='1' WHERE PayRefNo='" + strPayPrfNoOld + "' and centercode = '"+nowCenterCode+"'";
		dbpool.update(strSQL);
		 
		
		//共保凭证标志位反冲状态				
		strSQL = "UPDATE PrpJvoucherNo SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld + "' and centercode = '"+nowCenterCode+"'";
		dbpool.update(strSQL);
	
		//无名单预付费用
		strSQL = "UPDATE PrpJnoBillPreFee SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld + "'";
		dbpool.update(strSQL); 
		
		DBPrpJXplanFee dbPrpJXplanFee =null;
		PrpJXplanFeeSchema prpJXplanFeeSchema = null;
		
		// Attaching the PrpJXpayrefrec holder lets the save through getBlPrpJXpayRefRec persist
		// the negated records.
		blPrpJpayRefMain.setBlPrpJXpayRefRec(blPrpJXpayrefrec);
		
		// Main and detail rows follow the same smaller-fee-and-negate rule as the main path; for
		// example, main 500 with a return of 300 gives -300.0.
		for(int i=0;i<blPrpJpayRefMain.getSize();i++)
		{
			//付款金额
			double mainFee = Double.parseDouble(blPrpJpayRefMain.getArr(i).getPayRefFee());   
			double reFee = Double.parseDouble(iPayRefFee); 
			if(mainFee>reFee){
			       blPrpJpayRefMain.getArr(i).setPayRefFee(reFee*-1+"");						
			}else{
				blPrpJpayRefMain.getArr(i).setPayRefFee(mainFee*-1+"");	
			}	
			
			//对冲凭证红冲
			blPrpJpayRefMain.getArr(i).setFlag("2");
			blPrpJpayRefMain.getArr(i).setYearMonth("");
			blPrpJpayRefMain.getArr(i).setVoucherNo("");
			blPrpJpayRefMain.getArr(i).setIdentifyNumber("0");
			blPrpJpayRefMain.getArr(i).setCenterCode1(blPrpJpayRefMain.getArr(i).getPayRefUnit());
			
			//冲帐记录日期统一取当前日期，保证反冲时间一致
			blPrpJpayRefMain.getArr(i).setPayRefDate(strOperateDate);
			blPrpJpayRefMain.getArr(i).setPayRefDatetime(strOperateDatetime);

			
		}
		
		for(int i=0;i<blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize();i++)
		{
			//付款金额
			double detailFee = Double.parseDouble(blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).getPayRefFee());   
			double redFee = Double.parseDouble(iPayRefFee); 
			if(detailFee>redFee){
				blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee(redFee*-1+"");						
			}else{
				blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee(detailFee*-1+"");	
			}	
			blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefDate(blPrpJpayRefMain.getArr(0).getPayRefDate());
			blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefDatetime(blPrpJpayRefMain.getArr(0).getPayRefDatetime());
		}
		
		
		// Negates the pay-ref, plan, business, personal, tax, construction and education fees of
		// each record before flagging it '2'.
		for(int i=0;i<blPrpJXpayrefrec.getSize();i++){
			DBPrpJXpayRefRec dbPrpJXpayrefrec =new DBPrpJXpayRefRec();
			dbPrpJXpayrefrec.setSchema(blPrpJXpayrefrec.getArr(i));					
			blPrpJXpayrefrec.getArr(i).setPayRefTimes(blPrpJXpayrefrec.getPayRefTimes(dbpool, blPrpJXpayrefrec.getArr(i)));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec.getArr(i).getPayRefFee()));	
            blPrpJXpayrefrec.getArr(i).setPayRefFee(("" + (dblFee * -1.0)));
			dblFee = Double.parseDouble(Str
					.chgStrZero(blPrpJXpayrefrec.getArr(i)
							.getPlanFee()));
			blPrpJXpayrefrec.getArr(i).setPlanFee("" + (dblFee * -1.0));
			dblFee = Double
					.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
							.getArr(i).getBusinessFee()));
			blPrpJXpayrefrec.getArr(i).setBusinessFee(
					"" + (dblFee * -1.0));
			dblFee = Double.parseDouble(Str
					.chgStrZero(blPrpJXpayrefrec.getArr(i)
							.getPersonalFee()));
			blPrpJXpayrefrec.getArr(i).setPersonalFee(
					"" + (dblFee * -1.0));
			dblFee = Double.parseDouble(Str
					.chgStrZero(blPrpJXpayrefrec.getArr(i)
							.getTaxFee()));
			blPrpJXpayrefrec.getArr(i).setTaxFee("" + (dblFee * -1.0));
			dblFee = Double
					.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
							.getArr(i).getConstructionFee()));
			blPrpJXpayrefrec.getArr(i).setConstructionFee(
					"" + (dblFee * -1.0));
			dblFee = Double.parseDouble(Str
					.chgStrZero(blPrpJXpayrefrec.getArr(i)
							.getEducationFee()));
			blPrpJXpayrefrec.getArr(i).setEducationFee(
					"" + (dblFee * -1.0));
			
			blPrpJXpayrefrec.getArr(i).setFlag("2");
			
			// Here W is accepted together with S, C and Y, and it gets its own completion and
			// reopen remarks.
			if("W".equals(iCertiType) || "C".equals(iCertiType) 
					|| "Y".equals(iCertiType)|| "S".equals(iCertiType)){
			    if(i==0){
			    	int maxNo = Integer.parseInt(Str.chgStrZero(blPrpJcommissionFlog.getMaxNo(dbpool," flowid='"+blPrpJXpayrefrec.getArr(i).getVisaSerialNo()+"' ")))+1;
			    	PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
			    	prpJcommissionFlogDto.setFlowId(blPrpJXpayrefrec.getArr(i).getVisaSerialNo());//flowid业务单号
			    	prpJcommissionFlogDto.setLogNo(maxNo++);//序号
			    	prpJcommissionFlogDto.setNodeNo(2);//节点编号
			    	prpJcommissionFlogDto.setNodeName("总公司");//节点名称(一级机构)
			    	prpJcommissionFlogDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//机构编码
			    	prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain.getArr(0).getPayRefUnit(),true));//机构名称
			    	prpJcommissionFlogDto.setOperatorCode(blPrpJpayRefMain.getArr(0).getPayRefCode());//操作人员代码
			    	prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(blPrpJpayRefMain.getArr(0).getPayRefCode(),true));//操作人员名称
			    	prpJcommissionFlogDto.setOperatorTime(operatorTime);//操作时间
			    	prpJcommissionFlogDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//流入机构
			    	prpJcommissionFlogDto.setFlowinTime(operatorTime);//流入时间
			    	prpJcommissionFlogDto.setComCode(blPrpJXpayrefrec.getArr(i).getComCode());
			    	prpJcommissionFlogDto.setPlanFee(Double.parseDouble(Str.chgStrZero((Double.parseDouble(iPlanFee)*-1)+"")));//计划费用
			    	prpJcommissionFlogDto.setAgentName(blPrpJXpayrefrec.getArr(i).getPayRefName());
			    	prpJcommissionFlogDto.setFlowStatus("0");//流转状态
			    	if("C".equals(iCertiType)){
			    		prpJcommissionFlogDto.setRemark("红冲赔款支付完成");//备注
			    	}else if("S".equals(iCertiType)){
			    		prpJcommissionFlogDto.setRemark("红冲手续费支付完成");//备注
			    	}else if("Y".equals(iCertiType)){
			    		prpJcommissionFlogDto.setRemark("红冲预赔支付完成");//备注
			    	}else if("W".equals(iCertiType)){
			    		prpJcommissionFlogDto.setRemark("红冲绩效支付完成");//备注
			    	}
			    	flogList.add(prpJcommissionFlogDto);
			    	
			    	PrpJcommissionFlogDto prpJcommissionFlogNextDto = new PrpJcommissionFlogDto();
			    	prpJcommissionFlogNextDto.setFlowId(dbPrpJXpayrefrec.getVisaSerialNo());//flowid业务单号
			    	prpJcommissionFlogNextDto.setLogNo(maxNo++);//序号
			    	prpJcommissionFlogNextDto.setNodeNo(2);//节点编号
			    	prpJcommissionFlogNextDto.setNodeName("总公司");//节点名称(一级机构)
			    	prpJcommissionFlogNextDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//机构编码
			    	prpJcommissionFlogNextDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain.getArr(0).getPayRefUnit(),true));//机构名称
			    	prpJcommissionFlogNextDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());//流入机构
			    	prpJcommissionFlogNextDto.setFlowinTime(operatorTime);//流入时间
			    	prpJcommissionFlogNextDto.setComCode(dbPrpJXpayrefrec.getComCode());
			    	prpJcommissionFlogNextDto.setPlanFee(Double.parseDouble(Str.chgStrZero(iPlanFee)));//计划费用
			    	prpJcommissionFlogNextDto.setAgentName(dbPrpJXpayrefrec.getPayRefName());
			    	prpJcommissionFlogNextDto.setFlowStatus("1");//流转状态
			    	if("C".equals(iCertiType)){
			    		prpJcommissionFlogNextDto.setRemark("红冲赔款重新开启工作流");//备注
			    	}else if("S".equals(iCertiType)){
			    		prpJcommissionFlogNextDto.setRemark("红冲手续费重新开启工作流");//备注
			    	}else if("Y".equals(iCertiType)){
			    		prpJcommissionFlogNextDto.setRemark("红冲预赔重新开启工作流");//备注
			    	}else if("W".equals(iCertiType)){
			    		prpJcommissionFlogNextDto.setRemark("红冲绩效重新开启工作流");//备注
			    	}
			    	flogList.add(prpJcommissionFlogNextDto);
			    	
			    	blPrpJcommissionFlog.insertAll(dbpool, flogList);
			    }
			    
			    //更新计划表，支持补冲情况
			    dbPrpJXplanFee = new DBPrpJXplanFee();
			    // The plan-fee row is located by the record's calc date as well as the four keys
			    // used in the main path.
			    dbPrpJXplanFee.getInfoForUpdate(dbpool, blPrpJXpayrefrec.getArr(i).getCertiType(), blPrpJXpayrefrec.getArr(i).getCertiNo(), blPrpJXpayrefrec.getArr(i).getSerialNo(), blPrpJXpayrefrec.getArr(i).getPayRefReason(),blPrpJXpayrefrec.getArr(i).getCalcDate());    					
			    dbPrpJXplanFee.setPayrefState("01");  
			    prpJXplanFeeSchema = dbPrpJXplanFee;
			    

			    if(blPrpJXpayrefrec.getArr(i).getVisaSerialNo() != null && !blPrpJXpayrefrec.getArr(i).getVisaSerialNo().equals("")){
				    //重新生成数据并保存
			    	dbPrpJXpayrefrec.setPayRefTimes((Integer.parseInt(blPrpJXpayrefrec.getArr(i).getPayRefTimes())+1)+"");
					dbPrpJXpayrefrec.setPayRefNo("");
					dbPrpJXpayrefrec.setPayRefDate("");
					dbPrpJXpayrefrec.setPayRefDatetime("");
					dbPrpJXpayrefrec.setFlag("3");					    
				    //生成新的数据需要把状态还原
					dbPrpJXpayrefrec.setPayCommissionFlag("1");
					dbPrpJXpayrefrec.setPayrefState("01"); 	
					//赔款、预赔合并到同一案件下尚未支付的记录
					if(!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))){
						String queryXpayrefrec =" certiType='"+blPrpJXpayrefrec.getArr(i).getCertiType()+"' and certiNo = '"+blPrpJXpayrefrec.getArr(i).getCertiNo()+"'" +
						" and serialNo = '"+blPrpJXpayrefrec.getArr(i).getSerialNo()+"' and payRefReason = '"+blPrpJXpayrefrec.getArr(i).getPayRefReason()+"'" +
						" and calcdate = date'"+blPrpJXpayrefrec.getArr(i).getCalcDate()+"'"+
						" and (paycommissionflag = '1' or ( paycommissionflag = '2' and not exists (select 1 from prpjpackrefrec s,prpjpackdetail t where " +
						"s.packno=t.packno and s.paymentno=t.visaserialno and s.certino=PrpJXpayrefrec.Certino and s.payRefReason = PrpJXpayrefrec.payRefReason " +
						"and t.approveflag ='0' and t.flag='1')))" +
						" and payrefdate is null" +
						" and planfee >=0";
						BLPrpJXpayRefRec blPrpJXpayrefrecNew = new BLPrpJXpayRefRec();
						blPrpJXpayrefrecNew.query(dbpool, queryXpayrefrec);
						if(blPrpJXpayrefrecNew.getSize() > 0){
							String nowPlanFee = "" +(Double.parseDouble(blPrpJXpayrefrecNew.getArr(0).getPlanFee())
							+Double.parseDouble(iPlanFee));
							String iSQL ="UPDATE PrpJXpayrefrec SET planfee='"+nowPlanFee +
							"' WHERE certiType='"+blPrpJXpayrefrec.getArr(i).getCertiType()+"' and certiNo = '"+blPrpJXpayrefrec.getArr(i).getCertiNo()+"'" +
							" and serialNo = '"+blPrpJXpayrefrec.getArr(i).getSerialNo()+"' and payRefReason = '"+blPrpJXpayrefrec.getArr(i).getPayRefReason()+"'" +
							" and payrefTimes = '"+blPrpJXpayrefrecNew.getArr(0).getPayRefTimes()+"'" +
							" and calcdate = date'"+blPrpJXpayrefrecNew.getArr(0).getCalcDate()+"'";								
							dbpool.update(iSQL);																		
						}else{
							dbPrpJXpayrefrec.insert(dbpool);	
						}
					}else{
						dbPrpJXpayrefrec.insert(dbpool);	
					}
						
			    }else{
					// The plan pay-ref fee plus the negated record fee, so 800 + (-800.0) gives
					// 0.0. The row then moves to state '00' and is updated.
					double dbpayFee =Double.parseDouble(prpJXplanFeeSchema.getPayRefFee())
					+Double.parseDouble(blPrpJXpayrefrec.getArr(i).getPayRefFee());
			    	prpJXplanFeeSchema.setPayRefFee(dbpayFee+"");//把改变的金额赋上
			    	dbPrpJXplanFee.setPayrefState("00");
			    	dbPrpJXplanFee.update(dbpool);
				}
			}
		}
		
	    blPrpJpayRefMain.getBlPrpJXpayRefRec().save(dbpool);
	    //赋值空
	    blPrpJpayRefMain.getBLPrpJvoucherNo().initArr();
		
	    // Voucher generation and the voucher loop mirror the main path. New vouchers are matched
	    // by index against the old vouchers read before their ReverseFlag changed.
	    if(blPrpJpayRefMain.getSize()>1){//生成两个凭证的情况
	    	blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();
		    blPrpJvoucherNo = reverseVerify(dbpool,blPrpJpayRefMain.getArr(0),"");
		    blPrpJvoucherNo.save(dbpool);
		    blPrpJpayRefMain.save(dbpool);
		    blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNo);
	    }else{                   
               blPrpJpayRefMain.setVoucherFlagForPay("2");
               blPrpJpayRefMain.payRefVerify(dbpool);	    	
        } 
		    		    
	    DBPrpJvoucherNo dbPrpJvoucherNo = null;

		for(int i=0;i<blPrpJpayRefMain.getBLPrpJvoucherNo().getSize();i++){
	    	dbPrpJvoucherNo = new DBPrpJvoucherNo();
	    	dbPrpJvoucherNo.setSchema(blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i));
	    	dbPrpJvoucherNo.setReverseFlag("2");
	    	dbPrpJvoucherNo.setRePayRefDate(blPrpJvoucherNoOld.getArr(i).getPayRefDate());
	    	dbPrpJvoucherNo.setYearMonth(blPrpJpayRefMain.getArr(0).getYearMonth());
	    	dbPrpJvoucherNo.setReVoucherNo(blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo());	
	    	dbPrpJvoucherNo.setRemark("红冲"+dbPrpJvoucherNo.getRePayRefDate()+" "
	    			+dbPrpJvoucherNo.getReVoucherNo()+"凭证 "
	    			+blPrpJpayRefMain.getArr(0).getRemark()
	    			+blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i).getRemark());
	    	dbPrpJvoucherNo.update(dbpool);
	    	
	    	blPrpJvoucherNoAll.setArr(dbPrpJvoucherNo);
	    	
			accVoucherCreate.updateSubVoucherRemark2(dbpool,dbPrpJvoucherNo,dbPrpJvoucherNo.getVoucherNo(),dbPrpJvoucherNo.getCenterCode());
			//异地//同一中支//总公司出单：
			accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo,dbPrpJvoucherNo.getDiffVoucherNo(),dbPrpJvoucherNo.getPayRefUnit());
			
			accVoucherCreate.updateReSubVoucherRemarkToJGThird(dbpool,blPrpJvoucherNoOld.getArr(i),dbPrpJvoucherNo.getVoucherNo());
			//异地中支：
			accVoucherCreate.updateReSubVoucherRemarkToZGSThird(dbpool,blPrpJvoucherNoOld.getArr(i),blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo(),dbPrpJvoucherNo.getVoucherNo());
			
			voucherNoMsg = "红冲核算单位：" 
		    	+ blPrpJvoucherNoOld.getArr(i).getCenterCode() +"凭证：" 
		    	+ blPrpJvoucherNoOld.getArr(i).getVoucherNo() + "<br>" 
		    	+ "和" 
		    	+ blPrpJvoucherNoOld.getArr(i).getPayRefUnit() + "的凭证："
		    	+ blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo() + "<br>"
		    	+ "红冲" +blPrpJpayRefMain.getVoucherNoMsg(); 
		}
		String genVoucherNo = "生成的凭证信息："+voucherNoMsg;
		// Logged through ThirdPayLogger rather than the batch-back logger the main path uses.
		ThirdPayLogger.thirdPayPrintData(genVoucherNo);
		System.err.println("支公司凭证号："+dbPrpJvoucherNo.getVoucherNo());
		String iVoucherNo =  dbPrpJvoucherNo.getVoucherNo();
		String iCenterCode =  dbPrpJvoucherNo.getCenterCode();
		String iYearMonth =  dbPrpJvoucherNo.getYearMonth();
		// Like the main path, the last voucher's number, centre and year-month go onto the pack
		// detail rows of this batch and record.
		allinPayUpdateToDetailVoucher(dbpool,iBatchNo,iResNo,iYearMonth,iCenterCode,iVoucherNo,blPrpJpayRefMain.getBLPrpJvoucherNo(),backReason);
		blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNoAll);
		
		
		return voucherNoMsg;
	}
   /**
    * 按商户号查询前一天的实时交易退票并生成冲减凭证
    * @return 凭证生成信息
    * @throws Exception 
    */
   public String queryAllinPayFailureByEndTime()throws Exception{
	   DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		ChgDate chg = new ChgDate();
		chg.getCurrentTime("yyyy-MM-dd HH:mm");
		String message = "";
		BLPrpJallinPayTradeResult oldblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
		try{
			dbpool.beginTransaction();
			String prevDate = "";
	   		BLGenerateMinusVoucher bLGenerateMinusVoucher = new BLGenerateMinusVoucher();
	   		prevDate = bLGenerateMinusVoucher.DateReduce(chg.getCurrentTime("yyyyMMdd"));
	   		
	   		//取出所有通联商户号和核算单位
	   		ArrayList listMerId = oldblPrpJallinPayTradeResult.findCenterCodeByMerId();
	   		// The query window is the whole of the previous day: prevDate followed by 000000 and
	   		// by 235959.
	   		String startTime = prevDate + "000000";
	        String endTime   = prevDate + "235959";
	   		for(int ui = 0;ui<listMerId.size();ui++){
	   		    //取出当前商户号
				Map<String,String> allinpayMerChantIdMap = (Map<String,String>)listMerId.get(ui);
			    for(String centerCode:allinpayMerChantIdMap.keySet()){
			    	// Centre '0000000000' is skipped in every map.
			    	if("0000000000".equals(centerCode)){
			    		continue;
			    	}
			    	String ListPayMentno = "";
			    	String merChantId =allinpayMerChantIdMap.get(centerCode);//商户号			    	
				    //发送查询时日志log
					AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData("当前通联支付的商户号为："+merChantId+",核算单位为："+centerCode);					
					int serialNo = 1;
				 			// A new result holder is created per centre, and it is saved and
				 			// committed once that centre's details are processed.
				 			BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult(); 
							QueryTradeDto queryTradeDto = new QueryTradeDto();
					        QtransreqDto qtransreqDto = new QtransreqDto();
					        QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
							        
							        BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
									String nowReqSN = blPrpJthirdPayGenTradeNo.getQueryReqSN(merChantId);
									queryTradeDto.setReqSN(nowReqSN);
							        // Status "1" with type "0" and a time window replaces the
							        // per-batch query serial. The batch number comes from each
							        // returned detail instead.
							        qtransreqDto.setStatus("1");
							        qtransreqDto.setType("0");
							        
							        qtransreqDto.setStartDay(startTime);
							        qtransreqDto.setEndDay(endTime);
							        
							        //调用查询接口
							        queryTradeDto.setQtransreqDto(qtransreqDto);
							        TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
							        queryTradeDto.setComcode(centerCode);
							         queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);
							         //返回的响应码
							         String queryResCode = "";
							         if(null != queryTradeRespDto && !"".equals(queryTradeRespDto)){
							        	  queryResCode = queryTradeRespDto.getRetCode();
							         }
							         if(null !=queryResCode && "0000".equals(queryResCode)){
							        	 if(null != queryTradeRespDto.getQtransRspQTDetailDtos() && queryTradeRespDto.getQtransRspQTDetailDtos().size()>0){
							        		 for(int num=0;num<queryTradeRespDto.getQtransRspQTDetailDtos().size();num++){
							        				 QtransRspQTDetailDto iQtransRspQTDetailDto = queryTradeRespDto.getQtransRspQTDetailDtos().get(num);
							        				 String batchNo = iQtransRspQTDetailDto.getBatchID();
							        				 //记录号
							        				 String resNo = iQtransRspQTDetailDto.getSN();
							        				 //通过batchno，resno查询其值存在与否
							        				 BLPrpJallinPayTradeResult newblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
							        				 newblPrpJallinPayTradeResult.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"'");
							        				 BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
							        				 newBLPrpJpackDetail.query(dbpool," batchNo = '"+sqlText(batchNo)+"' and resNo = '"+sqlText(resNo)+"' and flag = '1' and voucherno is null and centercode is null ");
							        				 // Uses the same reversal criteria as the scheduled
							        				 // batch query: no trade result yet, a flag '1'
							        				 // detail row without voucher or centre, and a record
							        				 // code starting with '3'.
							        				 if((null == newblPrpJallinPayTradeResult || "".equals(newblPrpJallinPayTradeResult) || newblPrpJallinPayTradeResult.getSize() == 0) && 
							        						  null !=newBLPrpJpackDetail && !"".equals(newBLPrpJpackDetail) && newBLPrpJpackDetail.getSize()>0 && iQtransRspQTDetailDto.getRetCode().startsWith("3") ){
							        					  String resCodeCname =  iQtransRspQTDetailDto.getErrMsg();
							        					  //通联支付退款单，进行会计凭证生成
							    			    			String printData = "通联支付批量交易查询退票：批次号--记录号："+newBLPrpJpackDetail.getArr(0).getBatchNo()+"--"+newBLPrpJpackDetail.getArr(0).getResNo()+" 返回代码--返回原因："+iQtransRspQTDetailDto.getRetCode()+"--"+resCodeCname;
							    			    			AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackPrintData(printData);
							    							PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
							    							iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
							    							iPrpJallinPayTradeResultSchema.setBatchNo(batchNo);
							    							iPrpJallinPayTradeResultSchema.setResNo(resNo);
							    							iPrpJallinPayTradeResultSchema.setTrxDir("0");
							    							iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(0).getBatchNo().substring(15, 23));
							    							iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(0).getVisaSerialNo());
							    							iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(0).getBankAccount());
							    							iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(0).getReceiverfullname());
							    							iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(0).getPayRefFee());
							    							iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(0).getBankType());
							    							iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(0).getBankProv());
							    							iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(0).getBankCity());
							    							iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
							    							iPrpJallinPayTradeResultSchema.setBackDate(prevDate);
							    						    if("S".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    	iPrpJallinPayTradeResultSchema.setPurpose("示例佣金");
							    						    }else{
							    						    	if("C".equals(newBLPrpJpackDetail.getArr(0).getCertiType()) || 
							    						    			"Y".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例理赔");
							    						    	}
							    						    	if("W".equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
							    						    		iPrpJallinPayTradeResultSchema.setPurpose("示例绩效");
							    						    	}
							    						    }							    						    
							    							iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
							    							iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
							    							iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
							    							blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
							    							String iPackNo = newBLPrpJpackDetail.getArr(0).getPackNo();
							    							String iPaymentNo = newBLPrpJpackDetail.getArr(0).getVisaSerialNo();
							    							String iCertiType = newBLPrpJpackDetail.getArr(0).getCertiType();
							    							String iPlanFee = newBLPrpJpackDetail.getArr(0).getFee();
							    							String iPayRefFee = newBLPrpJpackDetail.getArr(0).getPayRefFee();
							    							 message = message +  AllinPayGenerateMinusVoucher(dbpool,iPackNo,batchNo,resNo,iPaymentNo,iCertiType,iPlanFee, iPayRefFee,resCodeCname);
							    							 //恢复支付状态
							    							 if("".equals(iPaymentNo)||!iPaymentNo.startsWith("Z")){  
							    								 if("S".equals(iCertiType)){
							    									//手续费支付状态更新
							    									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
							    									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
							    								 }else{
							    									 if("W".equals(iCertiType)){
							    										 //恢复未支付状态
							    										 BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
							    										 blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "n");
								    								 }
							    								 }
							    							}else{
							    								String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+iPaymentNo+"'";
							    								dbpool.update(updateSQL);
							    								updateBackReasonToPayFC(dbpool,iPackNo,iPaymentNo);
							    								
							    							}
							    							if(!(ListPayMentno.equals(""))){
							    								ListPayMentno = ListPayMentno+",'"+ iPaymentNo + "'";
							    							}
							    							else{
							    								ListPayMentno = ListPayMentno+"'"+ iPaymentNo + "'";
							    							}
								    						if(blPrpJpackDetail.getSize()<=0){
								    							message = message + "<br>没有需要处理的退单记录！";
								    						}			        					  
										}
							        		 }
							        	 }
							         }
					        		 // Each centre's results are committed before the next centre,
					        		 // so a later failure rolls back only that next centre.
					        		 blPrpJallinPayTradeResult.save(dbpool);							
									 dbpool.commitTransaction();
									 dbpool.beginTransaction();
									 
										// Waits 10 seconds (10000 ms) after each commit, even when
										// nothing was reversed. An interruption is only printed
										// and the method continues.
										try {
											Thread.sleep(10000);
										}catch(Exception e){
											e.printStackTrace();
										}
									ghbSendmessageLogger.log(1, "No3:"+ListPayMentno);
							         if(!"".equals(ListPayMentno) && ListPayMentno.length() > 0){
							        	 new BLPrpJthirdPayPublic().updatePayBackToGHB(ListPayMentno);		
							         }

			    }
	   		}
				      
						} catch(Exception exception){
							exception.printStackTrace();
							AllinPayBatchPayBankBackLogger.allinPayBatchPayBankBackError(exception);
						dbpool.rollbackTransaction();
						throw exception;
						}finally{
							dbpool.close();
						}
		return message;

   }
	
	/**
	 * 快赔案件支付失败时退回理赔，更新缴费表
	 * @param dbpool
	 * @param iPackNo
	 * @param iPaymentNo
	 * @throws Exception 
	 */
	public void updateBackReasonToPayFC(DbPool dbpool,String iPackNo,String iPaymentNo) throws Exception{
		// The payment number is escaped and becomes a one-element quoted IN list used by all three
		// updates.
		String lSQL = "'"+sqlText(iPaymentNo)+"'";
		String thirdflag="4";
		ChgDate idate = new ChgDate();
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
		
		String payTypeSql = "Select payType From prpJpackMain Dd Where Dd.packno = '"+sqlText(iPackNo)+"'";
		ResultSet rs = dbpool.executeQuery(payTypeSql);
		String payType = "";
		// Only the first row's payType is read. A missing pack leaves it empty, and then nothing
		// is updated.
		if(rs.next()){
			payType = rs.getString("payType");	
		}
		rs.close();
		// Only pay type "6" triggers the updates below.
		if("6".equals(payType)){
				String reason ="快赔案件第三方支付失败自动退回理赔";
				String sql ="";
				// The pay remark is the fixed reason text plus the back reason of the flag '0'
				// detail row in the highest pack number for this payment. That relies on
				// allinPayUpdateToDetailVoucher having already set flag '0' in the same
				// transaction. backDate is the current minute.
				sql = "update prplpaymain nn set  vflag='9',thirdPayFlag = '"+thirdflag+"',payRemark =  '"+reason+"："+
				"'||(Select Dd.Backreason From Prpjpackdetail Dd Where Dd.Visaserialno = Nn.Paymentno And Dd.Flag = '0' And Dd.Packno In (Select Max(Ll.Packno) From Prpjpackdetail Ll Where Ll.Flag = '0' And Ll.Visaserialno = Nn.Paymentno))"+
				",backDate = to_date('"+operatorTime+"','yyyy-MM-dd HH24:mi'),"+
				"backOperatorCode ='0000000000',"+
				"backComCode ='0000000000' "+
				"where paymentno in ("+lSQL+")";
				dbpool.update(sql);
				
				// Claim-bill rows linked to the payment through prplpaybill get payamount set to
				// sumpaid and payflag set to '2'.
				sql = " update PrpLclaimBillManager r set r.payamount = r.sumpaid, r.payflag = '2' where (r.registno, r.compensateno, r.serialno) in (select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where ll.paymentno in("+lSQL+"))";
				dbpool.update(sql);
				
				// prplpay rows whose serialNo equals the payment number get vflag '9', the same
				// value set on prplpaymain above.
				sql = "update prplpay set vflag='9' where serialNo in ("+lSQL+")";
				dbpool.update(sql);

		}                                                                                                                                    
	}
}
