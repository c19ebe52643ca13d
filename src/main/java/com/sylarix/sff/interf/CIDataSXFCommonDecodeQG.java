/*
 * Decodes a GBK-encoded XML commission reply (Packet/Head and Packet/Body), copies its values onto
 * the schema objects held by a BLCommission, and then stores them for some request types. decode
 * parses the text and processHead reduces the head to "Success" or the head's error message.
 * processBody then picks the process methods and saveResponse that match the request code C01 to
 * C04. The C01 and C02 paths fill summary, policy and endorsement objects the caller already
 * loaded, matched by position, so the BLCommission must be filled before decode is called. A
 * failed head switches body parsing to error mode (C00) and ends in a UserException that carries
 * every message.
 */
package com.sylarix.sff.interf;

import com.sylarix.indiv.ci.interf.PolicyValidDecoder;
import com.sylarix.sff.blsvr.BLCICommissionSummary;
import com.sylarix.sff.blsvr.BLCommission;
import com.sylarix.sff.schema.CICommissionEndorsementSchema;
import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.sff.schema.CICommissionSummarySchema;
import com.sylarix.sff.schema.ErrorSchema;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.sysframework.common.util.XMLUtils;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CIDataSXFCommonDecodeQG {

	/**
	 * The logger is obtained under PolicyValidDecoder's class, so its output appears under that
	 * category rather than under this class.
	 */
	private static final Log logger = LogFactory
	.getLog(PolicyValidDecoder.class);


	/**
	 * 解析佣金文件，生成Schema对象
	 * 
	 * @param content
	 * @param blCommission
	 * @param requestType
	 * @param dbPool
	 * @return
	 * @throws Exception
	 * @throws UserException
	 */
	public BLCommission decode(String content,BLCommission blCommission, String requestType,DbPool dbPool) throws Exception, UserException {
		
		// String.getBytes with a named charset replaces characters GBK cannot map with the
		// charset's replacement bytes, and it throws UnsupportedEncodingException if GBK is
		// unavailable.
		InputStream in = new ByteArrayInputStream(content.getBytes("GBK"));
		Document document = XMLUtils.parse(in);

		String type = "";
		//需要返回的错误信息
		String errorMessage = "";
		// 解析报文头
		type = processHead(XMLUtils.getChildNodeByPath(document, "/Packet/Head"));
		if (logger.isDebugEnabled()){
			logger.debug("decode(dbPool, content, requestType) - " + "type===" + type);
		}		
		// "Success" is the marker processHead returns only when ErrorCode is 0000. Any other value
		// is the head's error text.
		if ("Success".equals(type)) {
			// body
			blCommission = processBody(blCommission,
					XMLUtils.getChildNodeByPath(document, "/Packet/Body"),
					requestType,
					dbPool);
			return blCommission;
		}else{
			
			// The head's error text starts the message, and each body error and its items follow,
			// each ended by "<br>". For example, head "X" plus one error "E" with items "a" and
			// "b" gives "XE<br>a<br>b<br>".
			errorMessage = type;
			// The body is parsed as C00 whatever requestType was passed, so only the Error
			// elements are read and saveResponse is never reached on this path.
			blCommission = processBody(blCommission,
					XMLUtils.getChildNodeByPath(document, "/Packet/Body"),
					"C00",
					dbPool);
			List<ErrorSchema> errorList = new ArrayList<ErrorSchema>();
			errorList = blCommission.getErrorList();
			for(int i = 0;i < errorList.size();i++){
				errorMessage = errorMessage + errorList.get(i).getErrorMessage() + "<br>";
				List<String> errorItem = new ArrayList<String>();
				errorItem = errorList.get(i).getErrorItem();
				for(int j = 0;j < errorItem.size();j++){
					errorMessage = errorMessage + errorItem.get(j) + "<br>";
				}
			}
			
			// Reaching this branch always throws, so callers never get a BLCommission back from a
			// failed head.
			throw new UserException(-98, -998, "CIDataSXFCommonDecodeQG", errorMessage);
		}

	}
	
	/**
	 * Opens its own pool on the DDCCDATASOURCE data source and closes it in finally whether decode
	 * succeeds or throws. The returned object is dropped here, which works because every path
	 * mutates and returns the very BLCommission that was passed in.
	 */
	public void decode(String content,BLCommission blCommission, String requestType) throws Exception, UserException {
		DbPool dbPool = new DbPool();
		dbPool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
		try{
			decode(content,blCommission,requestType,dbPool);
		}
		catch(Exception ex){
			throw ex;
		}
		finally{
			dbPool.close();
		}
	}

	/**
	 * 解析报文头
	 * 
	 * @param node
	 * @throws Exception
	 */
	protected String processHead(Node node) throws Exception {
		// The default is "Success", and it is replaced only when ErrorCode differs from "0000". If
		// ErrorMessage is absent, the returned text is whatever XMLUtils yields for a missing
		// child.
		String type = "Success";
		String errorCode = XMLUtils.getChildNodeValue(node, "ErrorCode");
		if(!"0000".equals(errorCode)){
			type = XMLUtils.getChildNodeValue(node, "ErrorMessage");
		}
		return type;

	}

	protected BLCommission processBody(BLCommission blCommission, Node node, String requestType, DbPool dbPool)
	throws Exception {
		// C01 runs the summary first because processPolicyData and processEndorsementData copy the
		// PayPreConfirmSequenceNo that processSummary has just set on summary 0. Saving comes last
		// so the stored rows carry the decoded values.
		if ("C01".equals(requestType)) {
			processSummary(blCommission, node,requestType);			
			processPolicyList(blCommission, node,requestType);			
			processEndorsementList(blCommission, node,requestType);				
			saveResponse(blCommission,requestType, dbPool);
		}
		else if ("C02".equals(requestType)) {
			processPaySummary(blCommission, node,requestType);
			saveResponse(blCommission,requestType, dbPool);
		}
		else if ("C03".equals(requestType)) {
			processLocalSummary(blCommission, node, requestType);
			saveResponse(blCommission,requestType, dbPool);
		}
		else if ("C04".equals(requestType)) {
			// C04 and C00 only rebuild in-memory data, and no save is done for them. Any request
			// code not listed falls through and leaves blCommission unchanged.
			blCommission = processBasePartList(blCommission, node,requestType);			
		}
		else if ("C00".equals(requestType)) {
			blCommission = processErrorList(blCommission, node,requestType);			
		}
		
		return blCommission;
	}

	protected void processSummary(BLCommission blCommission, Node node, String flag)
	throws Exception {
		Node iNode = null;
		// Reads the Summary element of the body and copies its fields onto the caller's first
		// summary schema. The schema created on the next line is replaced at 172.
		iNode = XMLUtils.getChildNodeByTagName(node, "Summary");		
		CICommissionSummarySchema cICommissionSummarySchema = new CICommissionSummarySchema();
		//佣金预核销批次号
		String payPreConfirmSequenceNo = XMLUtils.getChildNodeValue(iNode, "PayPreConfirmSequenceNo");
		//保单号
		String policyNumber = XMLUtils.getChildNodeValue(iNode, "PolicyNumber");	
		//保费总额
		String totalPremium = XMLUtils.getChildNodeValue(iNode, "TotalPremium");	
		//佣金总额
		String totalCommission = XMLUtils.getChildNodeValue(iNode, "TotalCommission");
		//批单号
		String endorsementNumber = XMLUtils.getChildNodeValue(iNode, "EndorsementNumber");	
		//退保费总额
		String totalRebatePremium = XMLUtils.getChildNodeValue(iNode, "TotalRebatePremium");	
		//退费佣金总额
		String totalRebateCommission = XMLUtils.getChildNodeValue(iNode, "TotalRebateCommission");
		//业务员分类
		String producerTypeCode = XMLUtils.getChildNodeValue(iNode, "ProducerTypeCode");	
		//资格证书号
		String certificateNo = XMLUtils.getChildNodeValue(iNode, "CertificateNo");	
		//展业人员姓名
		String individualProducerName = XMLUtils.getChildNodeValue(iNode, "IndividualProducerName");
		//展业员号码
		String individualProducerCode = XMLUtils.getChildNodeValue(iNode, "IndividualProducerCode");
			
		// At least one summary must already be loaded in blCommission, because only element 0 is
		// filled.
		cICommissionSummarySchema = blCommission.getBlCICommissionSummary().getArr(0); //拿到已有的对象，暂时只有一组
		cICommissionSummarySchema.setPayPreConfirmSequenceNo(payPreConfirmSequenceNo);
		cICommissionSummarySchema.setPolicyNumber(policyNumber);
		cICommissionSummarySchema.setTotalOriginPremium(totalPremium);
		cICommissionSummarySchema.setTotalOriginCommissionCharge(totalCommission);
		cICommissionSummarySchema.setEndorsementNumber(endorsementNumber);
		cICommissionSummarySchema.setTotalRebatePremium(totalRebatePremium);
		cICommissionSummarySchema.setTotalRebateCommission(totalRebateCommission);
		cICommissionSummarySchema.setAgentTypeCode(producerTypeCode);
		cICommissionSummarySchema.setCertificateNo(certificateNo);
		cICommissionSummarySchema.setIndividualProducerName(individualProducerName);
		cICommissionSummarySchema.setIndividualProducerCode(individualProducerCode);
		// "00" is the status this method sets after pre-confirmation. processPaySummary sets "01"
		// and processLocalSummary sets "02".
		cICommissionSummarySchema.setPayStatus("00");//佣金预核销返回状态		

	}
	
	protected void processPaySummary(BLCommission blCommission, Node node, String flag)
			throws Exception {
				Node iNode = null;
				// Reads PaySummary rather than Summary and fills the caller's first summary again.
				// Its totals go to TotalPremium and TotalCommissionCharge, not to the TotalOrigin
				// fields that C01 sets.
				iNode = XMLUtils.getChildNodeByTagName(node, "PaySummary");
				
				//佣金预核销批次号
				String payPreConfirmSequenceNo = XMLUtils.getChildNodeValue(iNode, "PayPreConfirmSequenceNo");		
				//佣金核销批次号
				String payConfirmSequenceNo = XMLUtils.getChildNodeValue(iNode, "PayConfirmSequenceNo");
				//佣金支付批次号
				String commissionPayNo = XMLUtils.getChildNodeValue(iNode, "CommissionPayNo");			
				//中介代理人代码
				String producerCode = XMLUtils.getChildNodeValue(iNode, "ProducerCode");
				//中介代理人类型
				String agentTypeCode = XMLUtils.getChildNodeValue(iNode, "AgentTypeCode");
				//资格证书号
				String certificateNo = XMLUtils.getChildNodeValue(iNode, "CertificateNo");
				//展业人员代码
				String individualProducerCode = XMLUtils.getChildNodeValue(iNode, "IndividualProducerCode");
				//展业人员名称
				String individualProducerName = XMLUtils.getChildNodeValue(iNode, "IndividualProducerName");
				//银行代码
				String bankCode = XMLUtils.getChildNodeValue(iNode, "BankCode");
				//银行名称
				String bankName = XMLUtils.getChildNodeValue(iNode, "BankName");
				//账号
				String accountNumber = XMLUtils.getChildNodeValue(iNode, "AccountNumber");
				//账户名
				String accountName = XMLUtils.getChildNodeValue(iNode, "AccountName");
				//保费总额
				String totalPremium = XMLUtils.getChildNodeValue(iNode, "TotalPremium");
				//佣金总额
				String totalCommissionCharge = XMLUtils.getChildNodeValue(iNode, "TotalCommissionCharge");
				//佣金确认时间
				String payConfirmDate = XMLUtils.getChildNodeValue(iNode, "PayConfirmDate");
							
	
		CICommissionSummarySchema cICommissionSummarySchema = new CICommissionSummarySchema();
		cICommissionSummarySchema = blCommission.getBlCICommissionSummary().getArr(0); //拿到已有的对象，暂时只有一组		
		cICommissionSummarySchema.setPayPreConfirmSequenceNo(payPreConfirmSequenceNo);
		cICommissionSummarySchema.setPayConfirmSequenceNo(payConfirmSequenceNo);
		cICommissionSummarySchema.setCommissionPayNo(commissionPayNo);
		cICommissionSummarySchema.setProducerCode(producerCode);
		cICommissionSummarySchema.setAgentTypeCode(agentTypeCode);
		cICommissionSummarySchema.setCertificateNo(certificateNo);
		cICommissionSummarySchema.setIndividualProducerName(individualProducerName);
		cICommissionSummarySchema.setIndividualProducerCode(individualProducerCode);
		cICommissionSummarySchema.setBankCode(bankCode);
		cICommissionSummarySchema.setBankName(bankName);
		cICommissionSummarySchema.setAccountNumber(accountNumber);
		cICommissionSummarySchema.setAccountName(accountName);
		cICommissionSummarySchema.setTotalPremium(totalPremium);
		cICommissionSummarySchema.setTotalCommissionCharge(totalCommissionCharge);
		cICommissionSummarySchema.setPayConfirmDate(payConfirmDate);
		// C02 then calls update, not save, so the row written by C01 is changed in place.
		cICommissionSummarySchema.setPayStatus("01"); //佣金核销返回状态			

	}	
	
	protected void processLocalSummary(BLCommission blCommission, Node node, String flag)
			throws Exception {
		//根据支付返回的支付批次号把佣金核销表中的支付状态变为入账状态
		for(int i = 0;i < blCommission.getBlCICommissionSummary().getSize();i++){			
			CICommissionSummarySchema cICommissionSummarySchema = new CICommissionSummarySchema();
			cICommissionSummarySchema = blCommission.getBlCICommissionSummary().getArr(i);
			ChgDate chgDate = new ChgDate();
			// The clock is read once per row, so rows in the same call may differ by the time the
			// loop takes.
			String currentDate = chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss");			
			cICommissionSummarySchema.setPayStatus("02"); //入账标志
			cICommissionSummarySchema.setAccountingDate(currentDate);//入账日期

		}
			
	}	

	protected void processPolicyList(BLCommission blCommission, Node node, String requestType)
			throws Exception {

		// A missing Body leaves the policy schemas untouched.
		if (node == null) {
			return;
		}
		// The i-th Policy element is written onto the i-th policy schema the caller loaded, so
		// that list needs at least as many entries as the reply has Policy elements.
		Node nodes[] = XMLUtils.getChildNodesByTagName(node, "Policy");
		for (int i = 0; i < nodes.length; i++) {
			processPolicyData(blCommission, nodes[i], i,requestType);
		}
	}
	
	protected void processEndorsementList(BLCommission blCommission, Node node, String requestType)
			throws Exception {

		if (node == null) {
			return;
		}
		// Same positional pairing as the policy list, here between Endorsement elements and the
		// caller's endorsement schemas.
		Node nodes[] = XMLUtils.getChildNodesByTagName(node, "Endorsement");
		for (int i = 0; i < nodes.length; i++) {
			processEndorsementData(blCommission, nodes[i], i,requestType);
		}
	}

	protected BLCommission processBasePartList(BLCommission blCommission, Node node, String requestType)
			throws Exception {

		// With no Body element, the object is returned untouched. Else the summary list is replaced
		// by one summary for each BasePart of the answer.
		if (node == null) {
			return blCommission;
		}
		// Clearing first means the summaries handed back come only from this reply's BasePart
		// elements.
		blCommission.getBlCICommissionSummary().initArr();
		// Each BasePart adds one summary, looked up by its own batch number in
		// processBasePartData.
		Node nodes[] = XMLUtils.getChildNodesByTagName(node, "BasePart");
		for (int i = 0; i < nodes.length; i++) {
			blCommission = processBasePartData(blCommission, nodes[i],requestType);
		}
		return blCommission;
	}
	
	protected BLCommission processErrorList(BLCommission blCommission, Node node, String requestType)
			throws Exception {

		// A missing Body leaves any earlier error list in place. In that case decode builds its
		// message from that list.
		if (node == null) {
			return blCommission;
		}
		List<ErrorSchema> errorList = new ArrayList<ErrorSchema>();
		// This instance is only a placeholder. Each pass replaces it with a new ErrorSchema from
		// processErrorData, so list entries are never shared.
		ErrorSchema errorSchema = new ErrorSchema();
		Node nodes[] = XMLUtils.getChildNodesByTagName(node, "Error");
		for (int i = 0; i < nodes.length; i++) {
			errorSchema = processErrorData(blCommission, nodes[i],i,requestType);
			errorList.add(errorSchema);
		}
		// The whole list is replaced, not appended to.
		blCommission.setErrorList(errorList);
		return blCommission;
	}

	protected void processPolicyData(BLCommission blCommission, Node node, int i, String requestType)
			throws Exception {

		// Reads one Policy element. The new schema here is replaced at 346 by the caller's
		// existing one at the same position.
		CICommissionPolicySchema cICommissionPolicySchema = new CICommissionPolicySchema();
		//佣金核销批次号
		String confirmSequenceNo = XMLUtils.getChildNodeValue(node, "ConfirmSequenceNo");
		//中介代理人代码
		String subordinateCode = XMLUtils.getChildNodeValue(node, "SubordinateCode");			
		//附加险标志
		String coverage = XMLUtils.getChildNodeValue(node, "Coverage");
		//保单号
		String policyNo = XMLUtils.getChildNodeValue(node, "PolicyNo");
		//险种名称
		String insuredName = XMLUtils.getChildNodeValue(node, "InsuredName");			
		//保单出单日期
		String billDate = XMLUtils.getChildNodeValue(node, "BillDate");		
		//保单生效日期
		String effectiveDate = XMLUtils.getChildNodeValue(node, "EffectiveDate");
		//保单终止日期
		String expireDate = XMLUtils.getChildNodeValue(node, "ExpireDate");
		//佣金比例
		String commissionRate = XMLUtils.getChildNodeValue(node, "CommissionRate");		
		//佣金金额
		String commissionCharge = XMLUtils.getChildNodeValue(node, "CommissionCharge");
		// 保费
		String premium = XMLUtils.getChildNodeValue(node, "Premium");		
		

		cICommissionPolicySchema = blCommission.getBlCICommissionPolicy().getArr(i); //拿到已有的对象
		// Links each policy row to the batch through summary 0's pre-confirmation number, which
		// processSummary must already have set.
		cICommissionPolicySchema.setPayPreConfirmSequenceNo(blCommission.getBlCICommissionSummary().getArr(0).getPayPreConfirmSequenceNo());//佣金预核销批次号
		// The serial number is 1-based and follows element order: (i+1)+"" for i=0 yields "1",
		// with no padding.
		cICommissionPolicySchema.setSerialNo(i+1+"");//序号
		cICommissionPolicySchema.setConfirmSequenceNo(confirmSequenceNo);
		cICommissionPolicySchema.setSubordinateCode(subordinateCode);
		cICommissionPolicySchema.setCoverage(coverage);//附加险标志
		cICommissionPolicySchema.setPolicyNo(policyNo);
		cICommissionPolicySchema.setInsuredName(insuredName);
		cICommissionPolicySchema.setBillDate(billDate);
		cICommissionPolicySchema.setEffectiveDate(effectiveDate);
		cICommissionPolicySchema.setExpireDate(expireDate);//保单终止日期
		cICommissionPolicySchema.setCommissionRate(commissionRate);
		cICommissionPolicySchema.setCommissionCharge(commissionCharge);
		cICommissionPolicySchema.setPremium(premium);

	}
	
	protected void processEndorsementData(BLCommission blCommission, Node node, int i, String requestType)
	throws Exception {

	// Mirrors processPolicyData for an Endorsement element, with amendment and rebate fields in
	// place of the policy and premium fields.
	CICommissionEndorsementSchema cICommissionEndorsementSchema = new CICommissionEndorsementSchema();
	//批改确认码
	String amendConfirmNo = XMLUtils.getChildNodeValue(node, "AmendConfirmNo");
	//中介代理人代码
	String subordinateCode = XMLUtils.getChildNodeValue(node, "SubordinateCode");			
	//附加险标志
	String coverage = XMLUtils.getChildNodeValue(node, "Coverage");
	//批单号
	String endorsementNo = XMLUtils.getChildNodeValue(node, "EndorsementNo");
	//险种名称
	String insuredName = XMLUtils.getChildNodeValue(node, "InsuredName");			
	//批单出单日期
	String endorsementDate = XMLUtils.getChildNodeValue(node, "EndorsementDate");		
	//批单生效日期
	String effectiveTime = XMLUtils.getChildNodeValue(node, "EffectiveTime");
	//批单终止日期
	String expireDate = XMLUtils.getChildNodeValue(node, "ExpireDate");
	//佣金比例
	String commissionRate = XMLUtils.getChildNodeValue(node, "CommissionRate");		
	//退费佣金金额
	String rebateCommissionCharge = XMLUtils.getChildNodeValue(node, "RebateCommissionCharge");
	// 退费金额
	String rebatePremium = XMLUtils.getChildNodeValue(node, "RebatePremium");		


	cICommissionEndorsementSchema = blCommission.getBlCICommissionEndorsement().getArr(i); //拿到已有的对象
	// Like the policy rows, endorsement rows take the batch number from summary 0, so
	// processSummary must run first.
	cICommissionEndorsementSchema.setPayPreConfirmSequenceNo(blCommission.getBlCICommissionSummary().getArr(0).getPayPreConfirmSequenceNo());//佣金预核销批次号
	// 1-based position as text, for example "3" for the third Endorsement element.
	cICommissionEndorsementSchema.setSerialNo(i+1+"");//序号
	cICommissionEndorsementSchema.setAmendConfirmNo(amendConfirmNo);
	cICommissionEndorsementSchema.setSubordinateCode(subordinateCode);
	cICommissionEndorsementSchema.setCoverage(coverage);//附加险标志
	cICommissionEndorsementSchema.setEndorsementNo(endorsementNo);
	cICommissionEndorsementSchema.setInsuredName(insuredName);
	cICommissionEndorsementSchema.setEndorsementDate(endorsementDate);		
	cICommissionEndorsementSchema.setEffectiveTime(effectiveTime);		
	cICommissionEndorsementSchema.setExpireDate(expireDate);
	cICommissionEndorsementSchema.setCommissionRate(commissionRate);
	cICommissionEndorsementSchema.setRebateCommissionCharge(rebateCommissionCharge);
	cICommissionEndorsementSchema.setRebatePremium(rebatePremium);

}
	
	protected BLCommission processBasePartData(BLCommission blCommission, Node node, String requestType)
		throws Exception {
		
		//佣金支付批次号		
		String commissionPayNo = XMLUtils.getChildNodeValue(node, "CommissionPayNo");
		//佣金核销批次号
		String payConfirmSequenceNo = XMLUtils.getChildNodeValue(node, "PayConfirmSequenceNo");
		//佣金预核销批次号
		String payPreConfirmSequenceNo = XMLUtils.getChildNodeValue(node, "PayPreConfirmSequenceNo");	
		//佣金入账时间
		String payConfirmDate = XMLUtils.getChildNodeValue(node, "PayConfirmDate");
		//状态标志
		String payStatus = XMLUtils.getChildNodeValue(node, "PayStatus");		

		BLCICommissionSummary blCICommissionSummary = new BLCICommissionSummary();
		// 报文中的值转义单引号后再拼入查询条件
		String escapedPayPreConfirmSequenceNo = payPreConfirmSequenceNo == null ? null
				: payPreConfirmSequenceNo.replace("'", "''");
		String strCICommissionSummaryCon = " payPreConfirmSequenceNo = '" + escapedPayPreConfirmSequenceNo
		+ "'";
		// Loads the stored summaries whose payPreConfirmSequenceNo equals the value in the reply.
		blCICommissionSummary.query(strCICommissionSummaryCon);		

		CICommissionSummarySchema cICommissionSummarySchema = new CICommissionSummarySchema();
		// The fields below are set on the stored summary of the batch, or on a new one when none is
		// stored, and it is handed back in blCommission's summary list. No save is done for C04.
		if (blCICommissionSummary.getSize() > 0) {
			// Only the first stored match is used. With no match, the blank schema from 430 is
			// filled instead, so a new summary can come back for an unknown batch.
			cICommissionSummarySchema = blCICommissionSummary.getArr(0);
		}
		cICommissionSummarySchema.setCommissionPayNo(commissionPayNo);
		cICommissionSummarySchema.setPayConfirmSequenceNo(payConfirmSequenceNo);
		cICommissionSummarySchema.setPayPreConfirmSequenceNo(payPreConfirmSequenceNo);
		cICommissionSummarySchema.setPayConfirmDate(payConfirmDate);//佣金入账时间	
		cICommissionSummarySchema.setPayStatus(payStatus);
		// The schema is placed in the caller's summary list, which processBasePartList cleared
		// beforehand.
		blCommission.getBlCICommissionSummary().setArr(cICommissionSummarySchema);
		return blCommission;
	}
	
	protected ErrorSchema processErrorData(BLCommission blCommission, Node node,int i,String requestType)
		throws Exception {
		ErrorSchema errorSchema = new ErrorSchema();
		List<String> listErrorItem = new ArrayList<String>();
		
		//错误代码
		String errorCode = XMLUtils.getChildNodeValue(node, "ErrorCode");
		//错误信息
		String errorMessage = XMLUtils.getChildNodeValue(node, "ErrorMessage");
		//错误信息子表
		Node errorItem = XMLUtils.getChildNodeByTagName(node, "ErrorItem");
		// An ErrorItem child is required, because its child nodes are read directly.
		NodeList nodeList = errorItem.getChildNodes();
		Node errorNo = null;
		String value = "";
		// Walks the direct children of ErrorItem in document order. Whitespace text and elements
		// other than ErrorNo are skipped, so each ErrorNo element adds one entry to the list.
		for (int j = 0; j < nodeList.getLength(); j++) {
			errorNo = nodeList.item(j);
			if (!errorNo.getNodeName().equals("ErrorNo")) {
				continue;
			}
			// An empty ErrorNo element has no first child and adds nothing. A null text value
			// becomes "" through nullToEmpty.
			if (errorNo.getFirstChild() != null) {
				value = DataUtils.nullToEmpty(errorNo.getFirstChild()
						.getNodeValue());
				listErrorItem.add(value);
				}	
		}
		
		errorSchema.setErrorCode(errorCode);
		errorSchema.setErrorMessage(errorMessage);
		errorSchema.setErrorItem(listErrorItem);
	
		return errorSchema;

	}


	private void saveResponse(BLCommission blCommission,String requestType,
			DbPool dbPool)
	throws Exception  {

		try {
			// C01 inserts summary, policy and endorsement rows in that order on the caller's pool.
			// C02 and C03 update only the summary rows.
			if ("C01".equals(requestType)){
				//佣金汇总表
				blCommission.getBlCICommissionSummary().save(dbPool);
				//保单信息子表
				blCommission.getBlCICommissionPolicy().save(dbPool);
				//批单信息子表
				blCommission.getBlCICommissionEndorsement().save(dbPool);
			}
			else if ("C02".equals(requestType)){					
				blCommission.getBlCICommissionSummary().update(dbPool);
					
			}
			else if ("C03".equals(requestType)){
				blCommission.getBlCICommissionSummary().update(dbPool);
			}
			else if ("C04".equals(requestType)){
				//无处理步骤
			}		
		} 
		catch (Exception ex) {
			// The exception is rethrown as is, so the caller's pool handling, such as the close in
			// the three-argument decode, sees the original failure.
			throw ex;
		} 
	}

	private String correctDate(String date){
		// The input needs at least 8 characters. Only the first 8 are used, split as 4-2-2, so
		// "12345678" becomes "1234-56-78". No digit check is made.
		if (date.length()<8){
			throw new IllegalArgumentException(date+"的日期格式不对，必须为大于8位的纯数字的字符串");
		}
		// The hyphens are inserted by position, whatever the characters are.
		String dt = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8);
		return dt;
	}
	
	private String correctDateTime(String date){
		String dt = correctDate(date);
		// Each time part is added only when the input is long enough for the whole pair. For
		// example, "123456789012" gives "1234-56-78 90:12", and a 9-character input gives the date
		// part alone.
		if (date.length()>=10){
			dt+=" "+date.substring(8,10);
		}
		if (date.length()>=12){
			dt+=":"+date.substring(10,12);
		}
		// With 14 or more characters the seconds pair is added. Anything beyond position 14 is
		// ignored.
		if (date.length()>=14){
			dt+=":"+date.substring(12,14);
		}
		return dt;
	}
}
