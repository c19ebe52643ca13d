/*
 * Sends requests to the payment gateway and turns its XML replies into response DTOs. Each public
 * method reads the gateway URL and certificate path from the Config properties, under keys
 * prefixed by the caller's company code. It builds an AipgReq from an InfoReq header plus one
 * transaction object, signs it with SignMsg, posts it with SendXML and logs both the signed
 * request and the reply. Most methods then check the reply's signature with VerifyMsg and parse it
 * with XMLHandlerAllinPay only on success; on failure they put a failure text into the DTO
 * instead. The class has no fields, so each call builds its own helpers and calls share no state
 * here.
 */
package com.sylarix.allinpay.service;

import com.aipg.agrmqx.XQSignReq;
import com.aipg.agrmqx.XQSignRsp;
import com.aipg.agrmsync.SignInfoSync;
import com.aipg.ahquery.AHQueryReq;
import com.aipg.common.AipgReq;
import com.aipg.common.InfoReq;
import com.aipg.nbr.NetBankReq;
import com.aipg.payreq.Body;
import com.aipg.payreq.Trans_Detail;
import com.aipg.payreq.Trans_Sum;
import com.aipg.qtd.QTDReq;
import com.aipg.rtreq.Trans;
import com.aipg.signquery.QSignReq;
import com.aipg.signquery.QSignRsp;
import com.aipg.transquery.TransQueryReq;
import com.sylarix.allinpay.dto.AHisQueryRep;
import com.sylarix.allinpay.dto.AHisQueryReq;
import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.allinpay.dto.DownSimpleBillReqDto;
import com.sylarix.allinpay.dto.QTranxDetailReqDto;
import com.sylarix.allinpay.dto.QTranxDetailRspDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.dto.SingleTranxReqDto;
import com.sylarix.allinpay.dto.SingleTranxReqRecDto;
import com.sylarix.allinpay.dto.SingleTranxRspDto;
import com.sylarix.allinpay.dto.SingleTranxRspRecDto;
import com.sylarix.allinpay.dto.batchrec.BatchRecRepDto;
import com.sylarix.allinpay.dto.batchrec.BatchRecRespDto;
import com.sylarix.allinpay.dto.downBill.BillDto;
import com.sylarix.allinpay.dto.downBill.DownBillReqDto;
import com.sylarix.allinpay.dto.downBill.DownBillRspDto;
import com.sylarix.allinpay.dto.netbankcode.NBankReq;
import com.sylarix.allinpay.dto.netbankcode.NBankSum;
import com.sylarix.allinpay.dto.sign.SignDto;
import com.sylarix.allinpay.dto.sign.SignRspDto;
import com.sylarix.allinpay.tool.AllinPayLogger;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.allinpay.until.MakeReq;
import com.sylarix.allinpay.until.SendXML;
import com.sylarix.allinpay.until.SignMsg;
import com.sylarix.allinpay.until.VerifyMsg;
import com.sylarix.allinpay.until.XMLHandlerAllinPay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * 
 * 类：TranxServiceImpl.java
 * <p>
 * 描述：批状态处理类，接收xml报文，拼装后，转换为xml，发送http请求，调封装的各个交易类，将其信息输出。
 * </p>
 */
public class TranxServiceImpl
{

    /**
       * 
       * 方法：批量实时代扣业务处理
       * 
       * @param req
       *            请求报文实体
       * @return 应答报文实体
     * @throws Exception 
       */
    public BatchRepPayRespDto batchRepPay( BatchRepPayDto req ) throws Exception
    {

        // Every key is the company code followed by a fixed suffix, so code "X1" reads
        // "X1.allinpay.url" and "X1.allinpay.tltcerPath". Properties.getProperty returns null for
        // a missing key, and that null is passed on unchanged to SendXML or VerifyMsg.
        Properties prop = Config.getInstance().getProperties();
        String url = prop.getProperty( req.getComcode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComcode() + ".allinpay.tltcerPath" );
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();
        BatchRepPayRespDto out = null;
        // multithread goes only to signMsg, while isTLTFront goes to both signMsg and verifyMsg;
        // every method in this class sets them to true and false.
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;
        AllinPayLogger log = new AllinPayLogger();

        Body body = new Body();
        MakeReq make = new MakeReq();
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        VerifyMsg verify = new VerifyMsg();
        AipgReq aipg = new AipgReq();
        boolean iFront = false; // 验签结果

        String signXml = "", sendXml = "";

        // The header carries the request serial number and company code. The summary and the
        // detail list are built from the request's DTOs and both go into one Body, which becomes
        // the single transaction of the request.
        InfoReq info = make.MakeReqInfo( req.getReqSN(), req.getComcode() );
        Trans_Sum trans_sum = make.makeReqTransSum( req.getTransSumDto(), req.getComcode() );
        List<Trans_Detail> transList = make.makeReqDetail( req.getTransDetailsDtos() );
        body.setTRANS_SUM( trans_sum );
        body.setDetails( transList );
        aipg.setINFO( info );
        aipg.addTrx( body );
        // signMsg receives the whole AipgReq, so the header and body must be attached before this
        // call; the signed XML string it returns is what gets logged and posted.
        signXml = sign.signMsg( aipg, multithread, isTLTFront, req.getComcode() );
        AllinPayLogger.BatchRepPayPathLog( signXml );
        // SendXML posts the signed XML to the company's URL and returns the reply text. The reply
        // is logged before any check, so replies that fail verification are recorded too.
        sendXml = send.SendXML( signXml, url, req.getComcode() );
        AllinPayLogger.BatchRepPayPathLog( sendXml );
        // 验证签名
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        // When the reply's signature does not verify against the certificate at tltcerPath, the
        // reply is not parsed: the caller gets a fresh DTO whose only set field is the failure
        // text.
        if( !iFront )
        {
            out = new BatchRepPayRespDto();
            out.setRetCName( "返回报文验签失败" );
            return out;
        }
        // Only a verified reply reaches the parser, which builds the response DTO from the reply
        // XML.
        out = until.getBatchRepPayFromXML( sendXml );
        return out;
    }

    /**
       * 
       * 方法：交易查询接口请求
       * 
       * @param req
       *            交易查询请求报文
       * @return 交易查询应答报文
     * @throws Exception 
       */

    public QueryTradeRespDto QueryTrade( QueryTradeDto req ) throws Exception
    {
        Properties prop = Config.getInstance().getProperties();

        // Created up front so the failure branch below has an object to write its text into; a
        // verified reply replaces it with the parsed DTO.
        QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();

        MakeReq makeReq = new MakeReq();
        String signXml = "", sendXml = "";
        AipgReq aipgReq = new AipgReq();

        boolean multithread = true; // 多线程标记
        boolean iFront = false;
        boolean isTLTFront = false;
        SignMsg signMsg = new SignMsg();
        AllinPayLogger log = new AllinPayLogger();
        SendXML send = new SendXML();
        VerifyMsg verify = new VerifyMsg();

        String url = prop.getProperty( req.getComcode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComcode() + ".allinpay.tltcerPath" );
        // 解析返回报文
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();

        TransQueryReq dr = new TransQueryReq();
        // Each transaction type has its own header builder in MakeReq, all taking the serial
        // number and company code. The query body comes from the nested query DTO of the request.
        InfoReq info = makeReq.MakeReqInfoQuery( req.getReqSN(), req.getComcode() );
        dr = makeReq.makeReqTrans( req.getQtransreqDto(), req.getComcode() );
        aipgReq.setINFO( info );
        aipgReq.addTrx( dr );
        signXml = signMsg.signMsg( aipgReq, multithread, isTLTFront, req.getComcode() );
        AllinPayLogger.QueryTradePathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComcode() );
        AllinPayLogger.QueryTradePathLog( sendXml );

        // 验证签名
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        // Unlike batchRepPay, this method does not return early: both branches fall through to the
        // single return, and on failure only RetCName is set.
        if( iFront )
        {
            queryTradeRespDto = until.getQueryTradeFromXML( sendXml );
        }
        else
        {
            queryTradeRespDto.setRetCName( "验签失败" );
        }
        return queryTradeRespDto;
    }

    /**
       * 
       * 方法：商户余额查询接口请求
       * 
       * @param aHisQueryReq
       *            查询请求报文
       */

    public AHisQueryRep AHQuery( AHisQueryReq aHisQueryReq )
    {
        Properties prop = Config.getInstance().getProperties();
        // Returned as is when the signature check fails or an exception is caught, so callers look
        // at its error message rather than expecting null.
        AHisQueryRep out = new AHisQueryRep();
        String url = prop.getProperty( aHisQueryReq.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( aHisQueryReq.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();

        // The account number and the start and end day are copied straight from the input into the
        // query body, without a MakeReq builder.
        InfoReq info = make.MakeReqInfoAcquery( aHisQueryReq.getReqSN(), aHisQueryReq.getComCode() );
        AHQueryReq ahQueryReq = new AHQueryReq();
        ahQueryReq.setACCTNO( aHisQueryReq.getAcctNo() );
        ahQueryReq.setSTARTDAY( aHisQueryReq.getStartDay() );
        ahQueryReq.setENDDAY( aHisQueryReq.getEndDay() );

        aipgReq.setINFO( info );
        aipgReq.addTrx( ahQueryReq );

        String signXml = "", sendXml = "";
        // Exceptions from signing, sending, verifying or parsing are caught and printed, not
        // thrown. The other methods declare throws Exception instead. On such an exception the
        // caller receives the empty DTO created above, with the exception text as its error message.
        try
        {
            signXml = sign.signMsg( aipgReq, multithread, isTLTFront, aHisQueryReq.getComCode() );
            AllinPayLogger.aHqueryRepPathLog( signXml );
            sendXml = send.SendXML( signXml, url, aHisQueryReq.getComCode() );
            AllinPayLogger.aHqueryRepPathLog( sendXml );

            iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );
            if( iFront )
            {
                out = until.getAHisQueryFromXML( sendXml );
            }
            else
            {
                // Only ErrMsg is set here; the other fields of the DTO created above keep their
                // defaults.
                out.setErrMsg( "验签失败" );
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // The message is the prefix text followed by the exception's toString, which holds the
            // exception's class name and message.
            out.setErrMsg( "查询异常：" + e.toString() );
        }
        return out;
    }

    /**
       * 
       * 方法：交易对账接口请求
       * 
       * @param req
       *            交易查询请求报文
     * @throws Exception 
       */

    public BillDto downBills( DownBillReqDto req ) throws Exception
    {
        Properties prop = Config.getInstance().getProperties();
        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );

        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();

        boolean multithread = true; // 多线程标记

        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();

        AllinPayLogger log = new AllinPayLogger();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();
        DownBillRspDto out = new DownBillRspDto();

        BillDto billDto = new BillDto();
        // MakeReqBillDown takes the whole request DTO and returns the same TransQueryReq type used
        // by QueryTrade; the header comes from a separate builder for this call.
        InfoReq info = make.MakeReqInfoBillDown( req.getReqSN(), req.getComCode() );
        TransQueryReq dr = make.MakeReqBillDown( req );
        aipgReq.setINFO( info );
        aipgReq.addTrx( dr );

        String signXml = "", sendXml = "";

        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        AllinPayLogger.downBillPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.downBillPathLog( sendXml );
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );
        // A verified reply is parsed into a new BillDto. On a failed check, the BillDto created
        // above is returned with only ErrMsg set.
        if( iFront )
        {
            billDto = until.getDownBillFromXML( sendXml );
        }
        else
        {
            billDto.setErrMsg( "验签失败" );
        }
        return billDto;
    }

    /**
       * 
       * 方法：单笔交易接口请求
       * 
       * @param req
       *            单笔交易请求报文
     * @throws Exception 
       */

    public SingleTranxRspDto SingleTranx( SingleTranxReqDto req ) throws Exception
    {
        // Created first so that the verification-failure branch can return it with only RetCName
        // set.
        SingleTranxRspDto out = new SingleTranxRspDto();
        Properties prop = Config.getInstance().getProperties();
        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true;
        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        Trans trans = new Trans();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();

        String signXml = "", sendXml = "";

        // Here the transaction is added before the header is set, the reverse of most other
        // methods; both are in place before signMsg reads the assembled request.
        InfoReq info = make.MakeReqInfoSingleTranx( req.getReqSN(), req.getComCode() );
        trans = make.MakeReqSingleTranx( req );
        aipgReq.addTrx( trans );
        aipgReq.setINFO( info );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        AllinPayLogger.SingleTranxPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.SingleTranxPathLog( sendXml );

        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        // Failure returns early with the text set; success replaces out with the DTO parsed from
        // the reply.
        if( !iFront )
        {
            out.setRetCName( "返回报文验签失败" );
            return out;
        }
        out = until.getSingleTranxFromXML( sendXml );
        return out;
    }

    /**
       * 
       * 方法：批量实时付款业务处理
       * 
       * @param req
       *            请求报文实体
       * @return 应答报文实体
     * @throws Exception 
       */
    public BatchRecRespDto batchRecRep( BatchRecRepDto req ) throws Exception
    {
        BatchRecRespDto out = new BatchRecRespDto();
        Properties prop = Config.getInstance().getProperties();
        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;
        AllinPayLogger log = new AllinPayLogger();

        Body body = new Body();
        MakeReq make = new MakeReq();
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        VerifyMsg verify = new VerifyMsg();
        AipgReq aipg = new AipgReq();
        boolean iFront = false; // 验签结果

        String signXml = "", sendXml = "";

        // Built like batchRepPay, but with the batch-record builders, which read the record
        // summary DTO and the record detail list from the request.
        InfoReq info = make.MakeReqBatchRecInfo( req.getReqSN(), req.getComCode() );
        Trans_Sum trans_sum = make.makeReqBatchRecTransSum( req.getTransSumRecDto(), req.getComCode() );
        List<Trans_Detail> transList = make.makeReqBatchRecDetail( req.getTransDetailsRecDtos() );
        body.setTRANS_SUM( trans_sum );
        body.setDetails( transList );
        aipg.setINFO( info );
        aipg.addTrx( body );
        signXml = sign.signMsg( aipg, multithread, isTLTFront, req.getComCode() );
        // Request and reply are written through BatchRepPayPathLog, the same log that batchRepPay
        // uses.
        AllinPayLogger.BatchRepPayPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.BatchRepPayPathLog( sendXml );
        // 验证签名
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        if( !iFront )
        {
            out.setRetCName( "返回报文验签失败" );
            return out;
        }
        // getBatchRepRecFromXML runs only after the signature check has passed.
        out = until.getBatchRepRecFromXML( sendXml );
        return out;
    }

    /**
       * 
       * 方法：单笔付款交易接口请求
       * 
       * @param req
       *            单笔付款交易请求报文
     * @throws Exception 
       */

    public SingleTranxRspRecDto SingleTranxRec( SingleTranxReqRecDto req ) throws Exception
    {
        SingleTranxRspRecDto out = new SingleTranxRspRecDto();
        Properties prop = Config.getInstance().getProperties();
        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true;
        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        Trans trans = new Trans();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();

        String signXml = "", sendXml = "";

        // Same flow as SingleTranx, with the record builders used for both the header and the
        // transaction body.
        InfoReq info = make.MakeReqInfoSingleTranxRec( req.getReqSN(), req.getComCode() );
        trans = make.MakeReqSingleTranxRec( req );
        aipgReq.addTrx( trans );
        aipgReq.setINFO( info );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        // Logged through SingleTranxPathLog, which SingleTranx also uses.
        AllinPayLogger.SingleTranxPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.SingleTranxPathLog( sendXml );

        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        // On a failed check the DTO created at the start is returned with only RetCName set.
        if( !iFront )
        {
            out.setRetCName( "返回报文验签失败" );
            return out;
        }
        out = until.getSingleTranxRecFromXML( sendXml );
        return out;
    }

    /**
     * Calls the bill URL with all parameters in the query string: settlement day, request time,
     * merchant id and a signature over those three. No AipgReq is signed or sent here; the
     * signature is made over a plain joined string instead of an XML message.
     */
    public String downSimpleBill( DownSimpleBillReqDto req ) throws Exception
    {
        String BillStr = "";
        // The pattern yields 14 digits: four for the year, then two each for month, day, hour,
        // minute and second.
        SimpleDateFormat df = new SimpleDateFormat( "yyyyMMddHHmmss" );
        Properties prop = Config.getInstance().getProperties();
        // This URL comes from the company's downSimpleBillUrl key, not from allinpay.url.
        String urlBill = prop.getProperty( req.getComCode() + ".downSimpleBillUrl" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();

        boolean multithread = true; // 多线程标记

        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();

        AllinPayLogger log = new AllinPayLogger();
        VerifyMsg verify = new VerifyMsg();
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();

        String signXml = "", sendXml = "";
        String SIGN = "";
        String SETTDAY = req.getSettDay();
        // Read from the clock once, so the same value goes into the signed text and into the query
        // string.
        String REQTIME = df.format( new Date() );
        String comCode = req.getComCode();// 机构编码
        String contfee = req.getContfee();
        // The merchant id is looked up under the company code followed by ".allinpay.merchantId".
        String MERID = prop.getProperty( comCode + ".allinpay.merchantId" );

        // 对报文进行加签
        String beforesignXml = SETTDAY + "|" + REQTIME + "|" + MERID;

        // signPlain is called statically with the joined text, the company code and the isTLTFront
        // flag, and its result becomes the SIGN parameter.
        SIGN = SignMsg.signPlain( beforesignXml, comCode, isTLTFront );

        // Parameters are appended in the order SETTDAY, REQTIME, MERID, SIGN, each as name=value
        // and joined by "&", with the values inserted exactly as they are held.
        urlBill = urlBill + "?" + "SETTDAY=" + SETTDAY + "&" + "REQTIME=" + REQTIME + "&" + "MERID=" + MERID + "&"
                + "SIGN=" + SIGN;
        // The complete URL is printed to standard error and also logged.
        System.err.println( urlBill );
        AllinPayLogger.DownSimpleBillPathLog( urlBill );
        // The body is the empty string because every parameter is already in the URL; the reply
        // text is logged next.
        sendXml = send.SendXML( "", urlBill, comCode ); // 获得响应包体
        AllinPayLogger.DownSimpleBillPathLog( sendXml );

        return BillStr;
    }

    /**
     * Queries transaction details with the same sign, send, verify and parse flow as SingleTranx,
     * using a QTDReq body built from the request by MakeReq.
     */
    public QTranxDetailRspDto qTranxDetail( QTranxDetailReqDto req ) throws Exception
    {
        Properties prop = Config.getInstance().getProperties();
        QTranxDetailRspDto out = new QTranxDetailRspDto();
        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true;
        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        QTDReq td = new QTDReq();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();
        String signXml = "", sendXml = "";
        // The header comes from the detail-query builder, and the QTDReq created above is replaced
        // by the one MakeReqTranxDetail returns.
        InfoReq info = make.MakeReqInfoTranxDetail( req.getReqSN(), req.getComCode() );
        td = make.MakeReqTranxDetail( req );
        aipgReq.setINFO( info );
        aipgReq.addTrx( td );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        AllinPayLogger.TranxDetailPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.TranxDetailPathLog( sendXml );

        // 验证签名
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );

        // On a failed check the result carries only the failure text in RetCName, and the reply is
        // not parsed.
        if( !iFront )
        {
            out.setRetCName( "验签失败" );
            return out;
        }
        out = until.getTranxDetailFromXML( sendXml );
        return out;
    }

    /**
     * Sends a NetBankReq built from the request, then signs, sends, verifies and parses like the
     * other query methods, returning an NBankSum.
     */
    public NBankSum netBankReq( NBankReq req ) throws Exception
    {
        Properties prop = Config.getInstance().getProperties();
        QTranxDetailRspDto out = new QTranxDetailRspDto();

        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        NetBankReq td = new NetBankReq();
        String signXml = "", sendXml = "";
        // This empty NBankSum is what the caller receives when verification fails.
        NBankSum reBankSum = new NBankSum();
        VerifyMsg verify = new VerifyMsg();
        boolean iFront = false; // 验签结果
        XMLHandlerAllinPay until = new XMLHandlerAllinPay();
        InfoReq info = make.MakeReqInfoBankCode( req.getReqSN(), req.getComCode() );
        td = make.MakeReqBankCode( req );
        aipgReq.setINFO( info );
        aipgReq.addTrx( td );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        AllinPayLogger.NetBankCodePathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        AllinPayLogger.NetBankCodePathLog( sendXml );
        // 验证签名
        iFront = verify.verifyMsg( sendXml, tltcerPath, isTLTFront );
        // This branch sets no text in the result; the failure is only printed to standard error,
        // so callers see an empty NBankSum.
        if( !iFront )
        {
            System.err.println( "验签失败" );
            return reBankSum;
        }
        // A verified reply is parsed into a new NBankSum that replaces the empty one.
        reBankSum = until.getNetBankFromXML( sendXml );
        return reBankSum;
    }

    /**
     * Sends a SignInfoSync body built by MakeReqSign from the request, signed and posted like the
     * other calls; the reply is printed to standard error and logged.
     */
    public SignRspDto sign( SignDto req ) throws Exception
    {

        SignRspDto out = new SignRspDto();
        Properties prop = Config.getInstance().getProperties();
        QTranxDetailRspDto tranxDetailRspDto = new QTranxDetailRspDto();

        String url = prop.getProperty( req.getComCode() + ".allinpay.url" );
        String tltcerPath = prop.getProperty( req.getComCode() + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;// 是否直接加密
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        SignInfoSync td = new SignInfoSync();
        String signXml = "", sendXml = "";

        // The header comes from MakeReqInfoSign, and the body object created above is replaced by
        // the one MakeReqSign returns.
        InfoReq info = make.MakeReqInfoSign( req.getReqSN(), req.getComCode() );
        td = make.MakeReqSign( req );
        aipgReq.setINFO( info );
        aipgReq.addTrx( td );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, req.getComCode() );
        AllinPayLogger.SignPathLog( signXml );
        sendXml = send.SendXML( signXml, url, req.getComCode() );
        // The raw reply goes to standard error before it is written to the sign log.
        System.err.println( sendXml );
        AllinPayLogger.SignPathLog( sendXml );

        return out;
    }

    /**
     * Unlike the DTO-based methods, the caller supplies a ready QSignReq body and the company code
     * as separate arguments, and the serial number is generated here.
     */
    public QSignRsp signQuery( QSignReq QSignReq, String Comcode ) throws Exception
    {
        // The serial number is the fixed prefix followed by the current time in milliseconds, so
        // at 1700000000123 ms it becomes "2100021700000000123"; two calls within the same
        // millisecond get the same number.
        String ReqSN = "210002" + String.valueOf( System.currentTimeMillis() );
        QSignRsp out = new QSignRsp();
        Properties prop = Config.getInstance().getProperties();
        QTranxDetailRspDto tranxDetailRspDto = new QTranxDetailRspDto();

        String url = prop.getProperty( Comcode + ".allinpay.url" );
        String tltcerPath = prop.getProperty( Comcode + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;// 是否直接加密
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        SignInfoSync td = new SignInfoSync();
        String signXml = "", sendXml = "";

        // The header is built from the generated serial number and the company code argument.
        InfoReq info = make.MakeReqSignQuery( ReqSN, Comcode );
        aipgReq.setINFO( info );
        // The caller's QSignReq object becomes the transaction as given, without passing through a
        // MakeReq builder.
        aipgReq.addTrx( QSignReq );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, Comcode );
        AllinPayLogger.SignQueryPathLog( signXml );
        // The signed request is posted to the URL read for the company code argument, and the
        // reply is logged through SignQueryPathLog.
        sendXml = send.SendXML( signXml, url, Comcode );
        AllinPayLogger.SignQueryPathLog( sendXml );

        return out;
    }

    /**
     * Same flow as signQuery, but for an XQSignReq body, with the header from MakeReqSignQueryNew
     * and logging through SignQueryNewPathLog.
     */
    public XQSignRsp signQueryNew( XQSignReq xqSignReq, String comCode ) throws Exception
    {
        // Built with the same prefix and millisecond scheme as in signQuery.
        String ReqSN = "210002" + String.valueOf( System.currentTimeMillis() );
        XQSignRsp out = new XQSignRsp();
        Properties prop = Config.getInstance().getProperties();
        QTranxDetailRspDto tranxDetailRspDto = new QTranxDetailRspDto();

        String url = prop.getProperty( comCode + ".allinpay.url" );
        String tltcerPath = prop.getProperty( comCode + ".allinpay.tltcerPath" );
        AipgReq aipgReq = new AipgReq();
        MakeReq make = new MakeReq();
        boolean multithread = true; // 多线程标记
        boolean isTLTFront = false;// 是否直接加密
        SignMsg sign = new SignMsg();
        SendXML send = new SendXML();
        AllinPayLogger log = new AllinPayLogger();
        SignInfoSync td = new SignInfoSync();
        String signXml = "", sendXml = "";

        InfoReq info = make.MakeReqSignQueryNew( ReqSN, comCode );
        aipgReq.setINFO( info );
        // The caller's XQSignReq object is added as the transaction unchanged.
        aipgReq.addTrx( xqSignReq );
        signXml = sign.signMsg( aipgReq, multithread, isTLTFront, comCode );
        AllinPayLogger.SignQueryNewPathLog( signXml );
        sendXml = send.SendXML( signXml, url, comCode );
        AllinPayLogger.SignQueryNewPathLog( sendXml );

        return out;
    }
}
