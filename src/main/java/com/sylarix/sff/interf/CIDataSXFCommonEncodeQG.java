/*
 * Builds a GBK-declared XML request packet for a commission service as one string. encode starts a
 * buffer and addSubjoin writes the Packet root, a Head holding the request type and credentials
 * from AppConfig, and a Body. The Body builder chosen by the request type reads agent fields and
 * the policy, endorsement and summary lists held by the BLCommission. Every builder appends to the
 * same StringBuffer in document order, so each opening tag is written before its child nodes and
 * closed after them.
 */
package com.sylarix.sff.interf;

import com.sylarix.ciplatform.indiv.ci.interf.PubTools;
import com.sylarix.sff.blsvr.BLCommission;
import com.sylarix.sff.schema.CICommissionEndorsementSchema;
import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.sff.schema.CICommissionSummarySchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.database.DbPool;

/**
 * 手续费请求报文组装
 */
public class CIDataSXFCommonEncodeQG {
	
	/**
	 * The buffer starts at 4000 characters of capacity and grows as needed, so larger packets are
	 * not cut off.
	 */
	protected String encode(BLCommission blCommission,String requestType,DbPool dbPool) throws Exception{
		
		StringBuffer buf = new StringBuffer(4000);
		
		addSubjoin(buf,blCommission,requestType);

		return buf.toString();

	}
	
	/**
	 * The order of the steps is the order of the XML: declaration, Packet open, Head, Body, Packet
	 * close.
	 */
	protected void addSubjoin(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception {
		//Packet 根节点
		buf.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
		buf.append("<Packet type=\"REQUEST\" version=\"1.0\">");
		//Head 头部节点
		addXMLHead(buf,requestType);
		//Body 主体节点
		addXMLBody(buf,blCommission,requestType);
		//Packet 节点结束
		buf.append("</Packet>");
	}
	
	/**
	 * Head节点
	 * @方法名: addXMLHead
	 * @参数: @param buf
	 * @参数: @param requestType
	 * @返回 void
	 */
	protected void addXMLHead(StringBuffer buf,String requestType) {
		// Both values are read from configuration on every call, so a change in configuration
		// shows up in the next packet built.
		String userName = AppConfig.get("ciplatform.SXF_QG_User");
		String Password = AppConfig.get("ciplatform.SXF_QG_Password");
		
		buf.append("<Head>");
			PubTools.addNode(buf,"RequestType",requestType);
			PubTools.addNode(buf,"User",userName);
			PubTools.addNode(buf,"Password",Password);
		buf.append("</Head>");
	}
	/**
	 * 
	 * Body节点
	 * @方法名: addXMLBody
	 * @参数: @param buf
	 * @参数: @param blCommission
	 * @参数: @param requestType
	 * @返回 void
	 */
	protected void addXMLBody(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception{
		// Body is written for any request type, so a type other than C01 to C04 gives an empty
		// Body element; a null requestType throws NullPointerException at the first equals.
		buf.append("<Body>");
		if(requestType.equals("C01")){//预审
			addPreSureBody(buf,blCommission,requestType);
		} else if(requestType.equals("C02")){//申请兑付
			addSureBody(buf,blCommission,requestType);
		} else if(requestType.equals("C03")){//兑付回传
			addBackBody(buf,blCommission,requestType);
		} else if(requestType.equals("C04")){//兑付查询
			addFindBody(buf,blCommission,requestType);
		}
		buf.append("</Body>");
	}
	
	/**
	 * 预审信息
	 */
	private void addPreSureBody(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception {
		//构造Agent节点结构
		buf.append("<Agent>");
		addAgentInfo(buf,blCommission,requestType); 
		buf.append("</Agent>");

		//构造Policy节点结构
		for(int i=0;blCommission.getBlCICommissionPolicy().getSize()>0 && i<blCommission.getBlCICommissionPolicy().getSize();i++){
		  CICommissionPolicySchema cICommissionPolicy = new CICommissionPolicySchema();
		  cICommissionPolicy = blCommission.getBlCICommissionPolicy().getArr(i);
		  
		  buf.append("<Policy>");
		  addPolicyInfo(buf,cICommissionPolicy,requestType); 
		  buf.append("</Policy>");
		}
		//构造Endorsement节点结构
		for(int i=0;blCommission.getBlCICommissionEndorsement().getSize()>0 && i<blCommission.getBlCICommissionEndorsement().getSize();i++){
		  CICommissionEndorsementSchema cICommissionEndorsement = new CICommissionEndorsementSchema();
		  cICommissionEndorsement = blCommission.getBlCICommissionEndorsement().getArr(i);
		  
		  buf.append("<Endorsement>");
		  addEndorsementInfo(buf,cICommissionEndorsement,requestType); 
		  buf.append("</Endorsement>");
		}
	}
	
	/**
	 * 申请兑付信息
	 */
	private void addSureBody(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception {
		//构造BasePart节点结构
		buf.append("<BasePart>");
		// C02 and C04 share this BasePart wrapper, and addBasePartInfo picks the fields by request
		// type.
		addBasePartInfo(buf,blCommission,requestType); 
		buf.append("</BasePart>");
	}
	
	/**
	 * 兑付回传信息
	 */
	private void addBackBody(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception {
		//构造Payment节点结构
		for(int i=0;blCommission.getBlCICommissionSummary().getSize()>0 && i<blCommission.getBlCICommissionSummary().getSize();i++){
			CICommissionSummarySchema cICommissionSummary = new CICommissionSummarySchema();
			cICommissionSummary = blCommission.getBlCICommissionSummary().getArr(i);
			
			buf.append("<Payment>");
			addPaymentInfo(buf,cICommissionSummary,requestType); 
			buf.append("</Payment>");
		}
	}
	
	/**
	 * 兑付查询信息
	 */
	private void addFindBody(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception {
		//查询请求
		//构造BasePart节点结构
		buf.append("<BasePart>");
		addBasePartInfo(buf,blCommission,requestType); 
		buf.append("</BasePart>");
	}
	
	/**
	 * Agent节点信息
	 */
	protected void addAgentInfo(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception{
		PubTools.addNode(buf,"PayType",blCommission.getPayType());
		PubTools.addNode(buf,"CertificateNo",blCommission.getCertificateNo());
		PubTools.addNode(buf,"IndividualProducerCode",blCommission.getIndividualProducerCode());
	}
	
	/**
	 * Policy节点信息
	 */
	protected void addPolicyInfo(StringBuffer buf,CICommissionPolicySchema cICommissionPolicy,String requestType) throws Exception{
		PubTools.addNode(buf,"ConfirmSequenceNo",cICommissionPolicy.getConfirmSequenceNo());
		PubTools.addNode(buf,"PolicyNo",cICommissionPolicy.getPolicyNo());
		PubTools.addNode(buf,"CommissionRate",cICommissionPolicy.getCommissionRate());
		PubTools.addNode(buf,"Premuim",cICommissionPolicy.getPremium());
		PubTools.addNode(buf,"Coverage",cICommissionPolicy.getCoverage());
	}
	
	/**
	 * Endorsement节点信息
	 */
	protected void addEndorsementInfo(StringBuffer buf,CICommissionEndorsementSchema cICommissionEndorsement,String requestType) throws Exception{
		PubTools.addNode(buf,"AmendConfirmNo",cICommissionEndorsement.getAmendConfirmNo());
		PubTools.addNode(buf,"EndorsementNo",cICommissionEndorsement.getEndorsementNo());
		PubTools.addNode(buf,"CommissionRate",cICommissionEndorsement.getCommissionRate());
		PubTools.addNode(buf,"RebatePremium",cICommissionEndorsement.getRebatePremium());
		PubTools.addNode(buf,"Coverage",cICommissionEndorsement.getCoverage());
	}
	
	/**
	 * BasePart节点信息
	 */
	protected void addBasePartInfo(StringBuffer buf,BLCommission blCommission,String requestType) throws Exception{
		CICommissionSummarySchema cICommissionSummarySchema = new CICommissionSummarySchema();
		// Only the first summary entry feeds BasePart; later entries in the list are not read
		// here.
		cICommissionSummarySchema = blCommission.getBlCICommissionSummary().getArr(0);
		// For C02 BasePart holds one node, for example PayPreConfirmSequenceNo only; C04 writes
		// five nodes, the two query dates taken from blCommission and three fields from the
		// summary.
		if("C02".equals(requestType)){
			PubTools.addNode(buf,"PayPreConfirmSequenceNo",cICommissionSummarySchema.getPayPreConfirmSequenceNo());
		}
		if("C04".equals(requestType)){
			PubTools.addNode(buf,"QueryStartDate",blCommission.getQueryStartDate());
			PubTools.addNode(buf,"QueryEndDate",blCommission.getQueryEndDate());
			PubTools.addNode(buf,"PayConfirmSequenceNo",cICommissionSummarySchema.getPayConfirmSequenceNo());
			PubTools.addNode(buf,"CommissionPayNo",cICommissionSummarySchema.getCommissionPayNo());
			PubTools.addNode(buf,"PayStatus",cICommissionSummarySchema.getPayStatus());
		}
	}
	
	/**
	 * Payment节点信息
	 */
	protected void addPaymentInfo(StringBuffer buf,CICommissionSummarySchema cICommissionSummary,String requestType) throws Exception{
		PubTools.addNode(buf,"PayConfirmSequenceNo",cICommissionSummary.getPayConfirmSequenceNo());
		PubTools.addNode(buf,"CommissionPayNo",cICommissionSummary.getCommissionPayNo());
		// PayStatus is sent as the fixed value "02" for every payment, not the summary's own
		// status, unlike the C04 query, which sends the summary's PayStatus.
		PubTools.addNode(buf,"PayStatus","02");
		PubTools.addNode(buf,"AccountingDocuments",cICommissionSummary.getAccountingDocuments());
	}
}
