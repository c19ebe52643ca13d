/*
 * Turns response XML into DTOs. The batch parser reads the root's INFO header and every
 * BODY/RET_DETAILS/RET_DETAIL record, and the query parser reads INFO and every QTRANSRSP/QTDETAIL
 * record. Both go through parseXml, which refuses documents containing a DOCTYPE, and through
 * parseNode, which maps a missing child element to null. The REQ_SN read from the header is copied
 * onto each detail DTO, so every detail carries its request's serial number.
 */
package com.sylarix.allinpay.until;

import com.sylarix.allinpay.dto.BatchRepPayRespDetailDto;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHandlerSYX {
	/**
	 * Returning null for an absent node lets a missing optional element leave a DTO field null
	 * instead of throwing.
	 */
	private static String parseNode(Node node) {
        if (node == null)
            return null;
        return node.getText();
    }

	// 解析XML，禁止DOCTYPE以防外部实体注入
	private static Document parseXml(String xmlStr) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			// A failure to set the feature is rewrapped as DocumentException, so callers handle
			// one exception type; once it is set, any input with a DOCTYPE fails to parse.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		// Reading from a StringReader feeds the parser already-decoded characters, so the encoding
		// named in the XML prolog does not drive decoding.
		return reader.read(new InputSource(new StringReader(xmlStr)));
	}
	
	/**
     * 批量交易响应解析
     * @param xmlStr 响应XML字符串
     * @throws DocumentException 
     */
	public BatchRepPayRespDto getBatchRepPayFromXML(String xmlStr) throws DocumentException{
		BatchRepPayRespDto batchRepPayRespDto = null;
    	List<BatchRepPayRespDetailDto> batchRepPayRespDetailDtos = new ArrayList<BatchRepPayRespDetailDto>();
    	BatchRepPayRespDetailDto batchRepPayRespDetailDto = null;
    	String REQ_SN = "";
    	Document document;
		try {
			batchRepPayRespDto = new BatchRepPayRespDto();
			document = parseXml(xmlStr);
			Element packet = document.getRootElement(); 
			// If the root holds several INFO elements, each pass overwrites the header fields, so
			// the last one wins. With no INFO, the header fields stay unset and REQ_SN stays the
			// empty string for every detail.
			Iterator it = packet.elementIterator("INFO");
			while (it.hasNext()) { 
				Element info = (Element)it.next();
				batchRepPayRespDto.setTrxCode(parseNode(info.selectSingleNode("TRX_CODE")));
				batchRepPayRespDto.setVersion(parseNode(info.selectSingleNode("VERSION")));
				batchRepPayRespDto.setDateType(parseNode(info.selectSingleNode("DATA_TYPE")));
				batchRepPayRespDto.setReqSN(parseNode(info.selectSingleNode("REQ_SN")));
				REQ_SN = parseNode(info.selectSingleNode("REQ_SN"));//明细的reqSN
				batchRepPayRespDto.setRetCode(parseNode(info.selectSingleNode("RET_CODE")));
				batchRepPayRespDto.setErrMsg(parseNode(info.selectSingleNode("ERR_MSG")));
				batchRepPayRespDto.setSignedMsg(parseNode(info.selectSingleNode("SIGNED_MSG")));
			}
			
			Iterator bit = packet.elementIterator("BODY");
			while (bit.hasNext()) {
				Element body = (Element)bit.next();
				// Each RET_DETAIL under any RET_DETAILS of any BODY becomes one detail DTO; a
				// response with none gives an empty list, not null.
				Iterator rits = body.elementIterator("RET_DETAILS");
				while (rits.hasNext()) {
					Element retDetails = (Element)rits.next();
					Iterator rit = retDetails.elementIterator("RET_DETAIL");
					while (rit.hasNext()) {
						Element retDetail = (Element)rit.next();
						batchRepPayRespDetailDto = new BatchRepPayRespDetailDto();
						batchRepPayRespDetailDto.setReqSN(REQ_SN);
						batchRepPayRespDetailDto.setSN(parseNode(retDetail.selectSingleNode("SN")));
						batchRepPayRespDetailDto.setRetCode(parseNode(retDetail.selectSingleNode("RET_CODE")));
						batchRepPayRespDetailDto.setErrMsg(parseNode(retDetail.selectSingleNode("ERR_MSG")));
						batchRepPayRespDetailDtos.add(batchRepPayRespDetailDto);
					}
				}
			}
			batchRepPayRespDto.setBatchRepPayRespDetailDtos(batchRepPayRespDetailDtos);
		} catch (DocumentException e) {
			e.printStackTrace();
			throw e;
		}
		
		return batchRepPayRespDto;
	}
   /**
    * 查询响应解析
    * @param xmlStr 响应XML字符串
    * @throws DocumentException 
    */
	public static QueryTradeRespDto getQueryTradeFromXML(String xmlStr) throws DocumentException{
		QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
		List<QtransRspQTDetailDto> qtransRspQTDetailDtos = new ArrayList<QtransRspQTDetailDto>();
		QtransRspQTDetailDto qtransRspQTDetailDto = null;
		String REQ_SN = "";
		Document document = parseXml(xmlStr);
		Element packet = document.getRootElement();
		Iterator it = packet.elementIterator("INFO");
		while (it.hasNext()) {
			Element info = (Element)it.next();
			queryTradeRespDto.setTrxCode(parseNode(info.selectSingleNode("TRX_CODE")));
			queryTradeRespDto.setVersion(parseNode(info.selectSingleNode("VERSION")));
			queryTradeRespDto.setDateType(parseNode(info.selectSingleNode("DATA_TYPE")));
			queryTradeRespDto.setReqSN(parseNode(info.selectSingleNode("REQ_SN")));
			REQ_SN = parseNode(info.selectSingleNode("REQ_SN"));
			queryTradeRespDto.setRetCode(parseNode(info.selectSingleNode("RET_CODE")));
			queryTradeRespDto.setErrMsg(parseNode(info.selectSingleNode("ERR_MSG")));
			queryTradeRespDto.setSignedMsg(parseNode(info.selectSingleNode("SIGNED_MSG")));
		}
		// QTRANSRSP sits directly under the root here, not inside BODY. Each QTDETAIL becomes one
		// DTO stamped with the header REQ_SN; for example, two QTDETAIL elements under a header
		// with REQ_SN "R1" give a two-item list whose reqSN values are both "R1".
		Iterator qit = packet.elementIterator("QTRANSRSP");
		while (qit.hasNext()) {
			Element qtransrsp = (Element)qit.next();
			Iterator qits = qtransrsp.elementIterator("QTDETAIL");
			while (qits.hasNext()) {
				Element qtdetail = (Element)qits.next();
				qtransRspQTDetailDto = new QtransRspQTDetailDto();
				qtransRspQTDetailDto.setReqSN(REQ_SN);
				qtransRspQTDetailDto.setBatchID(parseNode(qtdetail.selectSingleNode("BATCHID")));
				qtransRspQTDetailDto.setSN(parseNode(qtdetail.selectSingleNode("SN")));
				qtransRspQTDetailDto.setTrxDir(parseNode(qtdetail.selectSingleNode("TRXDIR")));
				qtransRspQTDetailDto.setSettDay(parseNode(qtdetail.selectSingleNode("SETTDAY")));
				qtransRspQTDetailDto.setFinTime(parseNode(qtdetail.selectSingleNode("FINTIME")));
				qtransRspQTDetailDto.setSubmitTime(parseNode(qtdetail.selectSingleNode("SUBMITTIME")));
				qtransRspQTDetailDto.setAccountNo(parseNode(qtdetail.selectSingleNode("ACCOUNT_NO")));
				qtransRspQTDetailDto.setAccountName(parseNode(qtdetail.selectSingleNode("ACCOUNT_NAME")));
				qtransRspQTDetailDto.setAmount(parseNode(qtdetail.selectSingleNode("AMOUNT")));
				qtransRspQTDetailDto.setCustUserId(parseNode(qtdetail.selectSingleNode("CUST_USERID")));
				qtransRspQTDetailDto.setRemark(parseNode(qtdetail.selectSingleNode("REMARK")));
				qtransRspQTDetailDto.setRetCode(parseNode(qtdetail.selectSingleNode("RET_CODE")));
				qtransRspQTDetailDto.setErrMsg(parseNode(qtdetail.selectSingleNode("ERR_MSG")));
				qtransRspQTDetailDtos.add(qtransRspQTDetailDto);
			}
		}
		// The list is set even when empty, so the returned DTO always receives a list rather than
		// null.
		queryTradeRespDto.setQtransRspQTDetailDtos(qtransRspQTDetailDtos);
		return queryTradeRespDto;
	}
}
