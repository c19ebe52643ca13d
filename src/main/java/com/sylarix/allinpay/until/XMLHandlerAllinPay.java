/*
 * Turns the XML responses and notifications of a payment platform into DTOs, and turns two
 * line-based text files (a reconciliation bill and a bank-code list) into summary-and-detail
 * objects. Each XML method calls parseXml, reads the INFO header into the DTO's common fields,
 * then walks one body element type into scalar fields or a list of detail DTOs. parseNode maps
 * absent nodes to empty strings, so parsed fields never receive null. Where a response carries
 * return codes, the raw code goes to a TranslateCode instance and the returned text is stored next
 * to it. The class has no fields, so the instance methods keep no state between calls, just like
 * the static ones.
 */
package com.sylarix.allinpay.until;

import com.sylarix.allinpay.dto.AHQueryRepBalnode;
import com.sylarix.allinpay.dto.AHisQueryRep;
import com.sylarix.allinpay.dto.BatchRepPayRespDetailDto;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.allinpay.dto.QTDRspDetailDto;
import com.sylarix.allinpay.dto.QTranxDetailRspDto;
import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.dto.SingleTranxRspDto;
import com.sylarix.allinpay.dto.SingleTranxRspRecDto;
import com.sylarix.allinpay.dto.batchrec.BatchRecRespDetailDto;
import com.sylarix.allinpay.dto.batchrec.BatchRecRespDto;
import com.sylarix.allinpay.dto.domain.PrpJTransNoticSchema;
import com.sylarix.allinpay.dto.downBill.AbstractDto;
import com.sylarix.allinpay.dto.downBill.BillDto;
import com.sylarix.allinpay.dto.downBill.DownBillRspDto;
import com.sylarix.allinpay.dto.downBill.RectionciliationDetailed;
import com.sylarix.allinpay.dto.netbankcode.NBankDetail;
import com.sylarix.allinpay.dto.netbankcode.NBankSum;
import com.sylarix.allinpay.dto.signNotic.NsignReqQsDetailDto;
import com.sylarix.allinpay.dto.signNotic.SignNoticDto;
import com.sylarix.allinpay.tool.TranslateCode;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 *@Description:通联支付平台XML报文解析类
 */
public class XMLHandlerAllinPay {


    //节点内容为空 判断
    private static String parseNode(Node nodeElement) {
        // Both a missing child and an empty element such as <ERR_MSG/> give an empty string here,
        // so callers cannot tell the two cases apart.
        if (nodeElement == null) {
            return "";
        } else {
            return nodeElement.getText();
        }
    }

    //解析xml字符串，禁止加载外部实体
    public static Document parseXml(String xmlStr) throws DocumentException {
        // A new SAXReader is built on every call, so no reader or feature setting is shared
        // between calls or threads.
        SAXReader reader = new SAXReader();
        try {
            // With these three features switched off, the reader does not include entities
            // declared outside the document and does not fetch an external DTD named in a DOCTYPE,
            // so parsing relies only on the given string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // setFeature throws SAXException when the underlying parser does not support a
            // feature; wrapping it keeps DocumentException as the method's only checked exception,
            // and no parse is attempted in that case.
            throw new DocumentException(e);
        }
        // A null xmlStr makes the StringReader constructor throw NullPointerException, and text
        // that is not well-formed XML makes read throw DocumentException.
        return reader.read(new StringReader(xmlStr));
    }

    /**
     * Reads a batch payment response. INFO fills one BatchRepPayRespDto, and each
     * BODY/RET_DETAILS/RET_DETAIL element becomes a detail DTO stamped with the header REQ_SN.
     * Parse failures are printed and rethrown unchanged. A document with no RET_DETAIL still
     * yields an empty, non-null detail list.
     */
    public BatchRepPayRespDto getBatchRepPayFromXML(String xmlStr)
            throws DocumentException {

        BatchRepPayRespDto batchRepPayRespDto = null;
        //遍历
        List<BatchRepPayRespDetailDto> batchRepPayRespDetailDtos = new ArrayList<BatchRepPayRespDetailDto>();
        BatchRepPayRespDetailDto batchRepPayRespDetailDto = null;
        //译码
        TranslateCode translateCode = new TranslateCode();
        //批量转账批次号
        String REQ_SN = "";
        String RET_CODE = "";
        try {
            //切分xml
            batchRepPayRespDto = new BatchRepPayRespDto();
            // Parsing sits inside the try so that a malformed string reaches the catch below.
            Document doc = parseXml(xmlStr);
            Element packet = doc.getRootElement();
            // 获取节点元素
            for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
                // Only direct INFO children of the root are visited. If there are several, each
                // one overwrites the header fields, so the last wins. If there are none, no header
                // setter runs.
                Element infoElement = (Element) it.next();
                //交易码
                batchRepPayRespDto.setTrxCode(parseNode
                        (infoElement.selectSingleNode("TRX_CODE")));
                //版本号
                batchRepPayRespDto.setVersion(parseNode
                        (infoElement.selectSingleNode("VERSION")));
                //类型
                batchRepPayRespDto.setDateType(parseNode
                        (infoElement.selectSingleNode("DATA_TYPE")));
                //报文序列号
                batchRepPayRespDto.setReqSN(parseNode
                        (infoElement.selectSingleNode("REQ_SN")));
                // REQ_SN is kept in a local for stamping details. The INFO loop finishes before
                // the BODY loop starts, so every detail gets the last INFO's value even when BODY
                // comes first in the document. With no INFO, details get an empty string.
                REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
                //系统级错误码:0000
                batchRepPayRespDto.setRetCode(parseNode
                        (infoElement.selectSingleNode("RET_CODE")));
                String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
                // Header and detail codes go through different TranslateCode methods:
                // batchRepTranslate here, batchRepPayRespDetailTranslate below. A missing RET_CODE
                // is passed in as an empty string.
                String retCName=translateCode.batchRepTranslate(RET_CODE1);
                batchRepPayRespDto.setRetCName(retCName);
                //错误信息
                batchRepPayRespDto.setErrMsg(parseNode
                        (infoElement.selectSingleNode("ERR_MSG")));
                //签名信息
                batchRepPayRespDto.setSignedMsg(parseNode
                        (infoElement.selectSingleNode("SIGNED_MSG")));
            }
            //遍历body
            for (Iterator bit = packet.elementIterator("BODY");
                 bit.hasNext(); ) {
                // Details sit two levels below BODY. Each RET_DETAILS may hold several RET_DETAIL
                // items, and items from all BODY and RET_DETAILS elements land in one flat list in
                // document order.
                Element bodyelement = (Element) bit.next();
                //面向返回错误碼編排
                Iterator rits = bodyelement.elementIterator("RET_DETAILS");
                while (rits.hasNext()) {
                    Element retElement = (Element) rits.next();
                    //遍历详细点错误码
                    Iterator rit = retElement.elementIterator("RET_DETAIL");
                    while (rit.hasNext()) {
                        Element retItem = (Element) rit.next();
                        // A new object is needed for each item because the list holds references.
                        // Reusing one object would make every list entry show the last item's
                        // values.
                        batchRepPayRespDetailDto = new BatchRepPayRespDetailDto();
                        //添加批量转账批次号
                        batchRepPayRespDetailDto.setReqSN(REQ_SN);
                        //批量转账事物內交易序列號
                        batchRepPayRespDetailDto.setSN(parseNode
                                (retItem.selectSingleNode("SN")));
                        //详细错误状态码
                        batchRepPayRespDetailDto.setRetCode(parseNode
                                (retItem.selectSingleNode("RET_CODE")));
                        //错误编码译为中文
                        String RET_CODE2 = parseNode(retItem.selectSingleNode("RET_CODE"));
                        // The raw detail code is stored above and its translation here, so both
                        // stay available to callers.
                        String retCName=translateCode.batchRepPayRespDetailTranslate(RET_CODE2);
                        batchRepPayRespDetailDto.setRetCName(retCName);
                        //详细错误信息描述
                        batchRepPayRespDetailDto.setErrMsg(parseNode
                                (retItem.selectSingleNode("ERR_MSG")));
                        //添加到list中
                        batchRepPayRespDetailDtos.add(batchRepPayRespDetailDto);
                    }
                }
            }
            // The list is set even when empty, so a response with only a header still gives
            // callers a list to iterate.
            batchRepPayRespDto.setBatchRepPayRespDetailDtos(batchRepPayRespDetailDtos);
            return batchRepPayRespDto;
        } catch (DocumentException e) {
            // Only DocumentException is caught here. It is printed to standard error and rethrown
            // as the same object, while any other exception passes through without this print.
            e.printStackTrace();
            throw e;
        }
    }

    //查询交易实体
    public static QueryTradeRespDto getQueryTradeFromXML(String xmlStr)
            throws DocumentException {

        // Parses a transaction query response: INFO into the header, and each QTRANSRSP/QTDETAIL
        // into a QtransRspQTDetailDto carrying the header REQ_SN. Unlike the batch parsers, it
        // lets DocumentException propagate without printing.
        QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
        //遍历
        List<QtransRspQTDetailDto> qtransRspQTDetailDtos = new ArrayList<QtransRspQTDetailDto>();
        QtransRspQTDetailDto qtransRspQTDetailDto = null;
        //译码
        TranslateCode translateCode = new TranslateCode();
        //批量交易批次号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            queryTradeRespDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            queryTradeRespDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            queryTradeRespDto.setDateType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            queryTradeRespDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            // The header loop runs to completion before the details are read, so the details are
            // stamped with the last INFO's REQ_SN.
            REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
            //系统级错误码:0000
            String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
            queryTradeRespDto.setRetCode(RET_CODE1);
            // Header codes go through QueryTradeTranslate and detail codes through
            // QtransRspQTDetailTranslate. In both places the raw code is stored next to its
            // translation.
            String retCName=translateCode.QueryTradeTranslate(RET_CODE1);
            queryTradeRespDto.setRetCName(retCName);
            //错误信息
            queryTradeRespDto.setErrMsg(parseNode
                    (infoElement.selectSingleNode("ERR_MSG")));
            //签名信息
            queryTradeRespDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历QTRANSRSP
        for (Iterator qit = packet.elementIterator("QTRANSRSP"); qit.hasNext(); ) {
            // Every QTRANSRSP child of the root is walked, and all their QTDETAIL items join one
            // list. For example, two QTRANSRSP blocks with 3 and 2 items give a list of 5.
            Element qtransrsp = (Element) qit.next();
            //遍历qtansrsp下的子节点QTDETAIL
            Iterator qits = qtransrsp.elementIterator("QTDETAIL");
            while (qits.hasNext()) {
                Element qtdetail = (Element) qits.next();
                // Each field is read by child tag name. A QTDETAIL without, say, REMARK gets an
                // empty remark rather than null and is still added. Amounts and times stay as raw
                // text.
                qtransRspQTDetailDto = new QtransRspQTDetailDto();
                //添加批量转账批次号
                qtransRspQTDetailDto.setReqSN(REQ_SN);
                //批量交易批量編號
                qtransRspQTDetailDto.setBatchID(parseNode
                        (qtdetail.selectSingleNode("BATCHID")));
                //批量转账事物內交易序列號
                qtransRspQTDetailDto.setSN(parseNode
                        (qtdetail.selectSingleNode("SN")));
                //交易方向
                qtransRspQTDetailDto.setTrxDir(parseNode
                        (qtdetail.selectSingleNode("TRXDIR")));
                //清算日期
                qtransRspQTDetailDto.setSettDay(parseNode
                        (qtdetail.selectSingleNode("SETTDAY")));
                //完成时间
                qtransRspQTDetailDto.setFinTime(parseNode
                        (qtdetail.selectSingleNode("FINTIME")));
                //提交时间
                qtransRspQTDetailDto.setSubmitTime(parseNode
                        (qtdetail.selectSingleNode("SUBMITTIME")));
                //转账账号
                qtransRspQTDetailDto.setAccountNo(parseNode
                        (qtdetail.selectSingleNode("ACCOUNT_NO")));
                //转账帐户名
                qtransRspQTDetailDto.setAccountName(parseNode
                        (qtdetail.selectSingleNode("ACCOUNT_NAME")));
                //转账金额
                qtransRspQTDetailDto.setAmount(parseNode
                        (qtdetail.selectSingleNode("AMOUNT")));
                //客户编号
                qtransRspQTDetailDto.setCustUserId(parseNode
                        (qtdetail.selectSingleNode("CUST_USERID")));
                //客户备注
                qtransRspQTDetailDto.setRemark(parseNode
                        (qtdetail.selectSingleNode("REMARK")));
                //详细错误状态码
                String RET_CODE2 = parseNode(qtdetail.selectSingleNode("RET_CODE"));
                qtransRspQTDetailDto.setRetCode(RET_CODE2);
                //错误编码译为中文
                String retCName=translateCode.QtransRspQTDetailTranslate(RET_CODE2);
                qtransRspQTDetailDto.setRetCName(retCName);
                //详细错误信息描述
                qtransRspQTDetailDto.setErrMsg(parseNode
                        (qtdetail.selectSingleNode("ERR_MSG")));
                //添加到list中
                qtransRspQTDetailDtos.add(qtransRspQTDetailDto);
            }
        }
        // Set even when no QTDETAIL exists, which gives an empty list.
        queryTradeRespDto.setQtransRspQTDetailDtos(qtransRspQTDetailDtos);
        return queryTradeRespDto;
    }

    //账户金额查询实体
    public static AHisQueryRep getAHisQueryFromXML(String xmlStr)
            throws DocumentException {

        // Parses an account balance query. INFO fills the header, each AHQUERYREP's ACCTNO fills a
        // single account-number field, and every BALNODE under every AHQUERYREP goes into one
        // balance list.
        AHisQueryRep aHisQueryRep = new AHisQueryRep();
        //译码
        TranslateCode translateCode = new TranslateCode();
        //查询交易批次号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        AHQueryRepBalnode aHQueryRepBalnode = null;
        //遍历
        List<AHQueryRepBalnode> ahQueryRepBalnodes = new ArrayList<AHQueryRepBalnode>();
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            aHisQueryRep.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            aHisQueryRep.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            aHisQueryRep.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            aHisQueryRep.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
            //系统级错误码:0000
            String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
            aHisQueryRep.setRetCode(RET_CODE1);
            // The header code uses QueryTradeTranslate, the same method the transaction query
            // header uses.
            String retCName=translateCode.QueryTradeTranslate(RET_CODE1);
            aHisQueryRep.setRetCName(retCName);
            //错误信息
            aHisQueryRep.setErrMsg(parseNode
                    (infoElement.selectSingleNode("ERR_MSG")));
            //签名信息
            aHisQueryRep.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历AHQueryRep
        for (Iterator ait = packet.elementIterator("AHQUERYREP"); ait.hasNext(); ) {
            Element ahqueryrep = (Element) ait.next();
            // ACCTNO is a single field on the result, but balances from every block are merged.
            // For example, blocks for accounts A and B leave B as the account number, with the
            // balance nodes of both listed together.
            aHisQueryRep.setAccTNo(parseNode
                    (ahqueryrep.selectSingleNode("ACCTNO")));
            //遍历当前节点子节点
            Iterator aits = ahqueryrep.elementIterator("BALNODE");
            while (aits.hasNext()) {
                Element qtdetail = (Element) aits.next();
                // PERIODDAY, BALANCE, OPENINGBAL and CLOSINGBAL are kept as raw text. Nothing is
                // converted to a number here, so a malformed amount passes through unchanged.
                aHQueryRepBalnode = new AHQueryRepBalnode();
                //指定查询日期
                aHQueryRepBalnode.setPeriodday(parseNode
                        (qtdetail.selectSingleNode("PERIODDAY")));
                //账号余额
                aHQueryRepBalnode.setBalance(parseNode
                        (qtdetail.selectSingleNode("BALANCE")));
                //期初余额
                aHQueryRepBalnode.setOpeningbal(parseNode
                        (qtdetail.selectSingleNode("OPENINGBAL")));
                //查询日的收盘金额
                aHQueryRepBalnode.setClosingbal(parseNode
                        (qtdetail.selectSingleNode("CLOSINGBAL")));
                //添加到list中
                ahQueryRepBalnodes.add(aHQueryRepBalnode);
            }
        }
        // Set even if no BALNODE was found, leaving an empty list.
        aHisQueryRep.setaHQueryRepBalnodeList(ahQueryRepBalnodes);
        return aHisQueryRep;
    }

    //对账文件下载处理类
    public static BillDto getDownBillFromXML(String xmlStr)
            throws Exception {

        // Builds a BillDto from the text that AnalyticBill.writeBill returns. The first line is
        // the summary, every later line is one reconciliation record, and fields are separated by
        // runs of whitespace.
        DownBillRspDto downBillRspDto = new DownBillRspDto();
        BillDto billDto = new BillDto();
        AbstractDto abstractDto = null;
        RectionciliationDetailed rectionciliationDetailed = null;
        List<RectionciliationDetailed> rectionciliationDetailedList = new ArrayList<RectionciliationDetailed>();
        AnalyticBill analyticBill = new AnalyticBill();
        // The fields below come from the text returned by writeBill, not from XML nodes of xmlStr.
        String pdsDecompressed = analyticBill.writeBill(xmlStr);
        // A carriage return left at the end of a line does no harm, because the whitespace split
        // below drops trailing empty tokens. String.split also drops trailing empty lines, so a
        // final newline adds no record.
        String[] decompressedArr1 = pdsDecompressed.split("\\n");
        for (int i = 0; i < decompressedArr1.length; i++) {
            // Every line of the text is printed to standard error as it is processed.
            System.err.println(decompressedArr1[i]);
            // Header example: the line "X 1 3 300 2 200" sets PDSMK X, version 1, collection count
            // 3, collection amount 300, payout count 2 and payout amount 200. Fewer than six
            // fields throws ArrayIndexOutOfBoundsException, and extra fields are ignored.
            if (i == 0) {
                // Leading whitespace makes the first token empty. The emptiness check then leaves
                // PDSMK unset, and every later value moves one setter to the left.
                String[] decompressedArr2 = decompressedArr1[i].split("\\s+");
                abstractDto = new AbstractDto();
                //报文标识
                if (!"".equals(decompressedArr2[0]) && decompressedArr2[0] != null)
                abstractDto.setPDSMK(decompressedArr2[0]);
                //版本号
                if (!"".equals(decompressedArr2[1]) && decompressedArr2[1] != null)
                abstractDto.setVersion(decompressedArr2[1]);
                //总代收笔数
                if (!"".equals(decompressedArr2[2]) && decompressedArr2[2] != null)
                abstractDto.setCollectionTotal(decompressedArr2[2]);
                //总代收金额
                if (!"".equals(decompressedArr2[3]) && decompressedArr2[3] != null)
                abstractDto.setCollectionAmount(decompressedArr2[3]);
                //总代付笔数
                if (!"".equals(decompressedArr2[4]) && decompressedArr2[4] != null)
                abstractDto.setBehalfTotal(decompressedArr2[4]);
                //总代付金额
                if (!"".equals(decompressedArr2[5]) && decompressedArr2[5] != null)
                abstractDto.setBehalfAmount(decompressedArr2[5]);
            }
            // Every line after the first is a record. The first eight positions are indexed
            // without a length check, so a record with fewer than eight fields throws
            // ArrayIndexOutOfBoundsException and aborts the whole bill. A blank line inside the
            // text also throws, because it splits into a single empty token.
            if (i > 0) {
                String[] decompressedArr2 = decompressedArr1[i].split("\\s+");
                // CustUserID and Fee are optional. They are set only when the line has a ninth or
                // tenth token, so an eight-field line leaves both unset.
                rectionciliationDetailed = new RectionciliationDetailed();
                //批次号
                if (!"".equals(decompressedArr2[0]) && decompressedArr2[0] != null)
                rectionciliationDetailed.setReqSN(decompressedArr2[0]);
                //流水号
                if (!"".equals(decompressedArr2[1]) && decompressedArr2[1] != null)
                rectionciliationDetailed.setSN(decompressedArr2[1]);
                //交易类型
                if (!"".equals(decompressedArr2[2]) && decompressedArr2[2] != null)
                rectionciliationDetailed.setTraType(decompressedArr2[2]);
                //交易状态
                if (!"".equals(decompressedArr2[3]) && decompressedArr2[3] != null)
                rectionciliationDetailed.setTraStatus(decompressedArr2[3]);
                //交易金额
                if (!"".equals(decompressedArr2[4]) && decompressedArr2[4] != null)
                rectionciliationDetailed.setTraAmount(decompressedArr2[4]);
                //上送商户账号
                if (!"".equals(decompressedArr2[5]) && decompressedArr2[5] != null)
                rectionciliationDetailed.setAccountNo(decompressedArr2[5]);
                //交易时间
                if (!"".equals(decompressedArr2[6]) && decompressedArr2[6] != null)
                rectionciliationDetailed.setTraTime(decompressedArr2[6]);
                //清算日期
                if (!"".equals(decompressedArr2[7]) && decompressedArr2[7] != null)
                rectionciliationDetailed.setSADate(decompressedArr2[7]);
                //商户用户编号
                if (decompressedArr2.length > 8&&decompressedArr2[8] != null && !"".equals(decompressedArr2[8]))
                rectionciliationDetailed.setCustUserID(decompressedArr2[8]);
                //商户手续费
                if (decompressedArr2.length > 9&&decompressedArr2[9] != null && !"".equals(decompressedArr2[9]))
                rectionciliationDetailed.setFee(decompressedArr2[9]);
                // Each record is added even when some of its fields were empty and left unset.
                rectionciliationDetailedList.add(rectionciliationDetailed);
            }
            // Both setters run on every line with the same objects. After the loop, the BillDto
            // holds the header's AbstractDto and the full record list. A one-line text gives an
            // empty list.
            billDto.setAbstractDto(abstractDto);
            billDto.setRectionciliationDetailedList(rectionciliationDetailedList);
        }
        return billDto;
    }
     /**
      * <pre>
      * Description :单笔付款明细查询
      * </pre>
      */
    public SingleTranxRspDto getSingleTranxFromXML(String xmlStr)
            throws DocumentException {

        // Parses a single-payment query response. The INFO code and its translation go into the
        // Info-suffixed fields, and the TRANSRET result goes into RetCode and RetCName, so header
        // status and transaction status are kept apart.
        SingleTranxRspDto singleTranxRspDto = new SingleTranxRspDto();
        //译码
        TranslateCode translateCode = new TranslateCode();
        //单笔付款明细查询批次号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            singleTranxRspDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            singleTranxRspDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            singleTranxRspDto.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            singleTranxRspDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
            //系统级错误码
            String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
            singleTranxRspDto.setRetCodeInfo(RET_CODE1);
            // 错误编码译为中文
            String retCName=translateCode.QueryTradeTranslate(RET_CODE1);
            // Header codes use QueryTradeTranslate, and the TRANSRET code below uses
            // QtransRspQTDetailTranslate.
            singleTranxRspDto.setRetCNameInfo(retCName);
            //错误信息
            singleTranxRspDto.setErrMsg(parseNode
                    (infoElement.selectSingleNode("ERR_MSG")));
            //签名信息
            singleTranxRspDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历TRANSRET
        for (Iterator tit = packet.elementIterator("TRANSRET");
             tit.hasNext(); ) {
            // Only one result is kept, so each TRANSRET overwrites the previous one and the last
            // wins. ERR_MSG is shared with the header: INFO sets it first, then a TRANSRET
            // replaces it. For example, INFO ERR_MSG "a" followed by a TRANSRET with no ERR_MSG
            // leaves errMsg empty.
            Element transret = (Element) tit.next();
            //详细错误状态码
            String RET_CODE = parseNode(transret.selectSingleNode("RET_CODE"));
            //错误编码译为中文
            String retCName=translateCode.QtransRspQTDetailTranslate(RET_CODE);
            singleTranxRspDto.setRetCName(retCName);
            singleTranxRspDto.setRetCode(RET_CODE);
            //清算日期
            singleTranxRspDto.setSettleDay(parseNode
                    (transret.selectSingleNode("SETTLE_DAY")));
            //错误描述
            singleTranxRspDto.setErrMsg(parseNode
                    (transret.selectSingleNode("ERR_MSG")));
        }
        // With no TRANSRET, RetCode, RetCName and SettleDay are never set, and errMsg keeps the
        // header text.
        return singleTranxRspDto;
    }

    /**
     * Reads a batch collection response the same way getBatchRepPayFromXML reads a payment
     * response, but into BatchRecRespDto. The header comes from INFO, details from
     * BODY/RET_DETAILS/RET_DETAIL stamped with the header REQ_SN, and the same two TranslateCode
     * methods are used.
     */
    public BatchRecRespDto getBatchRepRecFromXML(String xmlStr)
            throws DocumentException {

        BatchRecRespDto batchRecRespDto = null;
        //遍历
        List<BatchRecRespDetailDto> batchRecRespDetailDtos = new ArrayList<BatchRecRespDetailDto>();
        BatchRecRespDetailDto batchRecRespDetailDto = null;
        //译码
        TranslateCode translateCode = new TranslateCode();
        //批次号
        String REQ_SN = "";
        String RET_CODE = "";
        try {
            //切分xml
            batchRecRespDto = new BatchRecRespDto();
            Document doc = parseXml(xmlStr);
            Element packet = doc.getRootElement();
            // 获取节点元素
            for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
                Element infoElement = (Element) it.next();
                //交易码
                batchRecRespDto.setTrxCode(parseNode
                        (infoElement.selectSingleNode("TRX_CODE")));
                //版本号
                batchRecRespDto.setVersion(parseNode
                        (infoElement.selectSingleNode("VERSION")));
                //类型
                batchRecRespDto.setDateType(parseNode
                        (infoElement.selectSingleNode("DATA_TYPE")));
                //报文序列号
                batchRecRespDto.setReqSN(parseNode
                        (infoElement.selectSingleNode("REQ_SN")));
                // Captured for the details. The INFO loop completes first, so the last INFO's
                // REQ_SN is the one used.
                REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
                //系统级错误码
                batchRecRespDto.setRetCode(parseNode
                        (infoElement.selectSingleNode("RET_CODE")));
                String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
                //错误编码译为中文
                String retCName=translateCode.batchRepTranslate(RET_CODE1);
                batchRecRespDto.setRetCName(retCName);
                //错误信息
                batchRecRespDto.setErrMsg(parseNode
                        (infoElement.selectSingleNode("ERR_MSG")));
                //签名信息
                batchRecRespDto.setSignedMsg(parseNode
                        (infoElement.selectSingleNode("SIGNED_MSG")));
            }
            //遍历body
            for (Iterator bit = packet.elementIterator("BODY");
                 bit.hasNext(); ) {
                Element bodyelement = (Element) bit.next();
                //面向返回错误碼編排
                Iterator rits = bodyelement.elementIterator("RET_DETAILS");
                while (rits.hasNext()) {
                    Element retElement = (Element) rits.next();
                    //遍历详细点错误码
                    Iterator rit = retElement.elementIterator("RET_DETAIL");
                    while (rit.hasNext()) {
                        Element retItem = (Element) rit.next();
                        // One new object per item keeps the list entries distinct.
                        batchRecRespDetailDto = new BatchRecRespDetailDto();
                        //添加批量转账批次号
                        batchRecRespDetailDto.setReqSN(REQ_SN);
                        //批量转账事物內交易序列號
                        batchRecRespDetailDto.setSN(parseNode
                                (retItem.selectSingleNode("SN")));
                        //详细错误状态码
                        batchRecRespDetailDto.setRetCode(parseNode
                                (retItem.selectSingleNode("RET_CODE")));
                        //错误编码译为中文
                        String RET_CODE2=parseNode(retItem.selectSingleNode("RET_CODE"));
                        // Detail codes use batchRepPayRespDetailTranslate, the same method as the
                        // payment batch details.
                        String retCName=translateCode.batchRepPayRespDetailTranslate(RET_CODE2);
                        batchRecRespDetailDto.setRetCName(retCName);
                        //详细错误信息描述
                        batchRecRespDetailDto.setErrMsg(parseNode
                                (retItem.selectSingleNode("ERR_MSG")));
                        //添加到list中
                        batchRecRespDetailDtos.add(batchRecRespDetailDto);
                    }
                }
            }
            // Set even when empty, so a header-only response gives an empty list.
            batchRecRespDto.setBatchRecRespDetailDtos(batchRecRespDetailDtos);
            return batchRecRespDto;
        } catch (DocumentException e) {
            // Prints and rethrows the same exception; other exception types are not caught.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     *
     * <pre>
     * Description :单笔单代收查询
     * </pre>
     */
    public SingleTranxRspRecDto getSingleTranxRecFromXML(String xmlStr)
            throws DocumentException {

        // Single collection query, handled in the same steps as getSingleTranxFromXML but into a
        // SingleTranxRspRecDto. The last TRANSRET wins, and its ERR_MSG replaces the header's.
        SingleTranxRspRecDto singleTranxRspDtoRecDto = new SingleTranxRspRecDto();
        //译码
        TranslateCode translateCode = new TranslateCode();
        //批次号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            singleTranxRspDtoRecDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            singleTranxRspDtoRecDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            singleTranxRspDtoRecDto.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            singleTranxRspDtoRecDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
            //系统级错误码
            String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
            // The header code and its translation go to the Info-suffixed fields, separate from
            // the transaction result set below.
            singleTranxRspDtoRecDto.setRetCodeInfo(RET_CODE1);
            // 错误编码译为中文
            String retCName=translateCode.QueryTradeTranslate(RET_CODE1);
            singleTranxRspDtoRecDto.setRetCNameInfo(retCName);
            //错误信息
            singleTranxRspDtoRecDto.setErrMsg(parseNode
                    (infoElement.selectSingleNode("ERR_MSG")));
            //签名信息
            singleTranxRspDtoRecDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历TRANSRET
        for (Iterator tit = packet.elementIterator("TRANSRET");
             tit.hasNext(); ) {
            // Each TRANSRET overwrites RetCode, RetCName, SettleDay and ErrMsg, so the last one in
            // the document remains.
            Element transret = (Element) tit.next();
            //详细错误状态码
            String RET_CODE = parseNode(transret.selectSingleNode("RET_CODE"));
            //错误编码译为中文
            String retCName=translateCode.QtransRspQTDetailTranslate(RET_CODE);
            singleTranxRspDtoRecDto.setRetCName(retCName);
            singleTranxRspDtoRecDto.setRetCode(RET_CODE);
            //清算日期
            singleTranxRspDtoRecDto.setSettleDay(parseNode
                    (transret.selectSingleNode("SETTLE_DAY")));
            //错误描述
            singleTranxRspDtoRecDto.setErrMsg(parseNode
                    (transret.selectSingleNode("ERR_MSG")));
        }
        return singleTranxRspDtoRecDto;
    }
	/**
	 * <pre>
	 * Description  :代收付交易明细查询返回报文处理类
	 * </pre>
	 */
    public static QTranxDetailRspDto getTranxDetailFromXML(String xmlStr)
            throws DocumentException {

        // Parses a transaction detail query. INFO fills the header, each QTDRSP fills the paging
        // tag, and every QTDRSPDETAIL becomes a QTDRspDetailDto. The detail's code, translation
        // and message go to Rsp-suffixed fields so they do not overwrite the header's.
        QTranxDetailRspDto qTranxDetailRspDto = new QTranxDetailRspDto();
        //遍历
        QTDRspDetailDto qtdRspDetailDto = null;
        List<QTDRspDetailDto> qtdRspDetailDtos = new ArrayList<QTDRspDetailDto>();
        //译码
        TranslateCode translateCode = new TranslateCode();
        //批次号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            qTranxDetailRspDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            qTranxDetailRspDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            qTranxDetailRspDto.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            qTranxDetailRspDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            REQ_SN = parseNode(infoElement.selectSingleNode("REQ_SN"));
            //系统级错误码
            String RET_CODE1 = parseNode(infoElement.selectSingleNode("RET_CODE"));
            qTranxDetailRspDto.setRetCode(RET_CODE1);
            // 错误编码译为中文
            String retCName=translateCode.QueryTradeTranslate(RET_CODE1);
            qTranxDetailRspDto.setRetCName(retCName);
            //错误信息
            qTranxDetailRspDto.setErrMsg(parseNode
                    (infoElement.selectSingleNode("ERR_MSG")));
            //签名信息
            qTranxDetailRspDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历QTDRSP
        for (Iterator qit = packet.elementIterator("QTDRSP");
             qit.hasNext(); ) {
            // PGTAG is a single field, so with several QTDRSP blocks the last value remains, while
            // the details of all blocks are merged into one list. The tag is stored as text and
            // not interpreted here.
            Element qtransrsp = (Element) qit.next();
            //分页结束标识PGTAG
            qTranxDetailRspDto.setPgtag(parseNode
                    (qtransrsp.selectSingleNode("PGTAG")));
            //遍历当前节点子节点
            Iterator qits = qtransrsp.elementIterator("QTDRSPDETAIL");
            while (qits.hasNext()) {
                Element qtdetail = (Element) qits.next();
                // Unlike getQueryTradeFromXML, these details are not stamped with the header
                // REQ_SN and additionally carry the queried TRXCODE. Identification comes only
                // from their own BATCHID and SN.
                qtdRspDetailDto = new QTDRspDetailDto();
                //批量交易批量編號
                qtdRspDetailDto.setBatchID(parseNode
                        (qtdetail.selectSingleNode("BATCHID")));
                //批量转账事物內交易序列號
                qtdRspDetailDto.setSN(parseNode
                        (qtdetail.selectSingleNode("SN")));
                //交易方向
                qtdRspDetailDto.setTrxDir(parseNode
                        (qtdetail.selectSingleNode("TRXDIR")));
                //查询的交易代码
                qtdRspDetailDto.setTrxCodeRsp(parseNode
                        (qtdetail.selectSingleNode("TRXCODE")));
                //清算日期
                qtdRspDetailDto.setSettDay(parseNode
                        (qtdetail.selectSingleNode("SETTDAY")));
                //完成时间
                qtdRspDetailDto.setFinTime(parseNode
                        (qtdetail.selectSingleNode("FINTIME")));
                //提交时间
                qtdRspDetailDto.setSubmitTime(parseNode
                        (qtdetail.selectSingleNode("SUBMITTIME")));
                //转账账号
                qtdRspDetailDto.setAccountNO(parseNode
                        (qtdetail.selectSingleNode("ACCOUNT_NO")));
                //转账帐户名
                qtdRspDetailDto.setAccountName(parseNode
                        (qtdetail.selectSingleNode("ACCOUNT_NAME")));
                //转账金额
                qtdRspDetailDto.setAmount(parseNode
                        (qtdetail.selectSingleNode("AMOUNT")));
                //客户编号
                qtdRspDetailDto.setCustUserID(parseNode
                        (qtdetail.selectSingleNode("CUST_USERID")));
                //客户备注
                qtdRspDetailDto.setRemark(parseNode
                        (qtdetail.selectSingleNode("REMARK")));
                //详细错误状态码
                String RET_CODE2=parseNode(qtdetail.selectSingleNode("RET_CODE"));
                qtdRspDetailDto.setRetCodeRsp(RET_CODE2);
                //错误编码译为中文
                String retCName=translateCode.QtransRspQTDetailTranslate(RET_CODE2);
                // Detail codes go through QtransRspQTDetailTranslate, while the header used
                // QueryTradeTranslate.
                qtdRspDetailDto.setRetCNameRsp(retCName);
                //详细错误信息描述
                qtdRspDetailDto.setErrMsgRsp(parseNode
                        (qtdetail.selectSingleNode("ERR_MSG")));
                //添加到qtdRspDetailDtos集合中
                qtdRspDetailDtos.add(qtdRspDetailDto);
            }
        }
        // Set even when no QTDRSPDETAIL was found.
        qTranxDetailRspDto.setqTDRspDetailDtoList(qtdRspDetailDtos);
        return qTranxDetailRspDto;
    }
    /**
     *
     * <pre>
     * Description  :网银银行代码文件解析类
     * </pre>
     */
    public static NBankSum getNetBankFromXML(String xmlStr)
            throws Exception {

        // Builds an NBankSum from the text returned by AnalyticBill.writeBankCode. The first line
        // is a summary of three whitespace-separated fields, and each later line is one bank entry
        // of five fields.
        AnalyticBill analyticBill = new AnalyticBill();
        String pdsDecompressed = analyticBill.writeBankCode(xmlStr);
        NBankSum nBankSum = new NBankSum();
        NBankDetail nBankDetail = null;
        List<NBankDetail> nBankDetails = new ArrayList<NBankDetail>();
        // Line handling matches the bill parser: trailing empty lines are dropped by split, and
        // each line is printed to standard error.
        String[] decompressedArr1 = pdsDecompressed.split("\\n");
        for (int i = 0; i < decompressedArr1.length; i++) {
            System.err.println(decompressedArr1[i]);
            // Summary example: "X 2 120" sets NETBANK X, version 2 and total 120. The total stays
            // text and is not compared with the number of entries. Fewer than three fields throws
            // ArrayIndexOutOfBoundsException.
            if (i == 0) {
                String[] decompressedArr2 = decompressedArr1[i].split("\\s+");
                //网银代码_银联银行代码
                if (!"".equals(decompressedArr2[0]) && decompressedArr2[0] != null)
                nBankSum.setNETBANK(decompressedArr2[0]);
                //版本号
                if (!"".equals(decompressedArr2[1]) && decompressedArr2[1] != null)
                nBankSum.setVersion(decompressedArr2[1]);
                //总条数
                if (!"".equals(decompressedArr2[2]) && decompressedArr2[2] != null)
                nBankSum.setTotal(decompressedArr2[2]);
            }
            if (i > 0) {
                // Fields split on any whitespace. A value that itself contains spaces, such as a
                // multi-word bank name, spreads over several tokens and pushes BankBranchCode and
                // Regional onto the following tokens. Tokens past the fifth are ignored, and fewer
                // than five throws ArrayIndexOutOfBoundsException.
                String[] decompressedArr2 = decompressedArr1[i].split("\\s+");
                nBankDetail = new NBankDetail();
                //字段编号
                if (!"".equals(decompressedArr2[0]) && decompressedArr2[0] != null)
                nBankDetail.setNumber(decompressedArr2[0]);
                //银行业务类别
                if (!"".equals(decompressedArr2[1]) && decompressedArr2[1] != null)
                nBankDetail.setBankClassCode(decompressedArr2[1]);
                //银行名称
                if (!"".equals(decompressedArr2[2]) && decompressedArr2[2] != null)
                nBankDetail.setBankBranch(decompressedArr2[2]);
                //银行编码
                if (!"".equals(decompressedArr2[3]) && decompressedArr2[3] != null)
                nBankDetail.setBankBranchCode(decompressedArr2[3]);
                //地区
                if (!"".equals(decompressedArr2[4]) && decompressedArr2[4] != null)
                nBankDetail.setRegional(decompressedArr2[4]);
                // Each entry is added even when some of its positions were empty and left unset.
                nBankDetails.add(nBankDetail);
            }
            // Set again on every line with the same list, so the final state holds all entries. A
            // one-line text leaves the list empty.
            nBankSum.setnBankDetailList(nBankDetails);
            }
        return nBankSum;
    }
    /**
     *
     * <pre>
     * Description  :交易通知返回实体类
     * </pre>
     */
    public PrpJTransNoticSchema TransNoticFromXML(String xmlStr)
            throws DocumentException {

        // Parses a transaction notification. INFO supplies the header fields, without RET_CODE or
        // ERR_MSG, and NOTIFY supplies the notification serial number. No code translation is
        // done.
        PrpJTransNoticSchema transNoticDto = new PrpJTransNoticSchema();
        //通知交易流水号
        String REQ_SN = "";
        //切分xml
        Document doc = parseXml(xmlStr);
        // A notification that is not well-formed XML makes parseXml throw DocumentException before
        // any field is set.
        Element packet = doc.getRootElement();
        // 获取节点元素
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            transNoticDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            transNoticDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            transNoticDto.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            transNoticDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            //签名信息
            transNoticDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历NOTIFY
        for (Iterator tit = packet.elementIterator("NOTIFY");
             tit.hasNext(); ) {
            // With several NOTIFY elements each overwrites NotifySN, so the last value remains.
            // With none, NotifySN is never set.
            Element transret = (Element) tit.next();
            //通知流水号
            String NOTIFY_SN = parseNode(transret.selectSingleNode("NOTIFY_SN"));
            transNoticDto.setNotifySN(NOTIFY_SN);
        }
        return transNoticDto;
    }
    /**
     *
     * <pre>
     * Description  :协议签约签解约通知返回实体类
     * </pre>
     */
    public SignNoticDto SignNoticFromXML(String xmlStr)
            throws DocumentException {

        // Parses a sign or cancel notification. INFO supplies the header fields, here including
        // MERCHANT_ID, and every NSIGNREQ/QSDETAIL item becomes an NsignReqQsDetailDto in one
        // list.
        SignNoticDto signNoticDto = new SignNoticDto();
        //通知交易流水号
        String REQ_SN = "";
        //遍历
        List<NsignReqQsDetailDto> list = new ArrayList<NsignReqQsDetailDto>();
        NsignReqQsDetailDto nsignReqQsDetailDto = null;
        //切分xml
        Document doc = parseXml(xmlStr);
        // The root element's name is not checked; only its INFO and NSIGNREQ children are read.
        Element packet = doc.getRootElement();
        // 获取节点元素 INFO
        for (Iterator it = packet.elementIterator("INFO"); it.hasNext(); ) {
            Element infoElement = (Element) it.next();
            //交易码
            signNoticDto.setTrxCode(parseNode
                    (infoElement.selectSingleNode("TRX_CODE")));
            //版本号
            signNoticDto.setVersion(parseNode
                    (infoElement.selectSingleNode("VERSION")));
            //类型
            signNoticDto.setDataType(parseNode
                    (infoElement.selectSingleNode("DATA_TYPE")));
            //报文序列号
            signNoticDto.setReqSN(parseNode
                    (infoElement.selectSingleNode("REQ_SN")));
            //商户号
            signNoticDto.setMerchantID(parseNode
                    (infoElement.selectSingleNode("MERCHANT_ID")));
            //签名信息
            signNoticDto.setSignedMsg(parseNode
                    (infoElement.selectSingleNode("SIGNED_MSG")));
        }
        //遍历NSIGNREQ
        for (Iterator nit = packet.elementIterator("NSIGNREQ");
             nit.hasNext(); ) {
            // QSDETAIL items from all NSIGNREQ blocks are appended to the same list in document
            // order.
            Element nsignret = (Element) nit.next();
            //遍历QSDETAIL
            for (Iterator qit = nsignret.elementIterator("QSDETAIL");
                 qit.hasNext(); ) {
                // Each item's five fields are copied as text. SIGNTYPE is stored as-is and not
                // mapped to any meaning here.
                Element qitd = (Element) qit.next();
                nsignReqQsDetailDto = new NsignReqQsDetailDto();
                //协议号
                nsignReqQsDetailDto.setAgreementNo(parseNode
                        (qitd.selectSingleNode("AGREEMENTNO")));
                //客户编号
                nsignReqQsDetailDto.setContractNO(parseNode
                        (qitd.selectSingleNode("CONTRACTNO")));
                //银行账号
                nsignReqQsDetailDto.setAcct(parseNode
                        (qitd.selectSingleNode("ACCT")));
                //银行账户名
                nsignReqQsDetailDto.setAcctName(parseNode
                        (qitd.selectSingleNode("ACCTNAME")));
                //签约类型
                nsignReqQsDetailDto.setSignType(parseNode
                        (qitd.selectSingleNode("SIGNTYPE")));
                list.add(nsignReqQsDetailDto);
            }
        }
        // The list is set even if empty, so a header-only notification gives an empty detail list.
        signNoticDto.setNsignReqQsDetailDto(list);
        return signNoticDto;
    }
}
