/*
 * Builds the request objects for the payment gateway's message classes from this application's
 * DTOs and from values in the Config properties. Most transaction types use two methods. A header
 * method fills an InfoReq: it picks TRX_CODE through one global property key per transaction type,
 * and it takes the login name and password from keys that start with the caller's comcode. A body
 * method then copies the DTO fields into the matching gateway object. Every method reads
 * Config.getInstance().getProperties() again on each call, and the class has no fields, so calls
 * can come in any order and nothing carries over between them.
 */
package com.sylarix.allinpay.until;

import com.aipg.agrmsync.SignInfoDetail;
import com.aipg.agrmsync.SignInfoSync;
import com.aipg.common.InfoReq;
import com.aipg.nbr.NetBankReq;
import com.aipg.payreq.Trans_Detail;
import com.aipg.payreq.Trans_Sum;
import com.aipg.qtd.QTDReq;
import com.aipg.rtreq.Trans;
import com.aipg.transquery.TransQueryReq;
import com.sylarix.allinpay.dto.QTranxDetailReqDto;
import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.SingleTranxReqDto;
import com.sylarix.allinpay.dto.SingleTranxReqRecDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.dto.batchrec.TransDetailsRecDto;
import com.sylarix.allinpay.dto.batchrec.TransSumRecDto;
import com.sylarix.allinpay.dto.downBill.DownBillReqDto;
import com.sylarix.allinpay.dto.netbankcode.NBankReq;
import com.sylarix.allinpay.dto.sign.SignDetailDto;
import com.sylarix.allinpay.dto.sign.SignDto;
import com.sylarix.allinpay.tool.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Has no fields, so one instance can serve every request. Each method returns a new object and
 * does not change its arguments.
 */
public class MakeReq {

    // 正常Batch接口的报文
    @SuppressWarnings("static-access")
    public InfoReq MakeReqInfo(String REQ_SN, String comcode) {
        // Header for the batch request. TRX_CODE comes from "BatchRepTrxCode", and the credentials
        // come from keys built from comcode. For example, comcode "C1" reads
        // "C1.allinpay.username" and "C1.allinpay.password". A missing key makes
        // Properties.getProperty return null, and that null is set on the header as is. Unlike the
        // Acquery and Sign headers, this one sets no MERCHANT_ID and no REQTIME.
        Properties properties = Config.getInstance()
                .getProperties();
        InfoReq dr = new InfoReq();
        dr.setTRX_CODE(properties.getProperty("BatchRepTrxCode"));
        dr.setREQ_SN(REQ_SN);
        dr.setUSER_NAME(properties.getProperty(comcode
                + ".allinpay.username"));
        dr.setUSER_PASS(properties.getProperty(comcode
                + ".allinpay.password"));
        dr.setLEVEL(properties.getProperty("allinpay.level"));
        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
        dr.setVERSION(properties.getProperty("allinpay.version"));
        return dr;
    }
    
   // 代收付结果查询报文
    @SuppressWarnings({ "static-access", "rawtypes" })
	public InfoReq MakeReqInfoQuery(String REQ_SN,String comcode) {
        // Same shape as MakeReqInfo, but TRX_CODE comes from the "QueryTradeCode" key. It also
        // sets no MERCHANT_ID and no REQTIME.
        Properties properties = Config.getInstance().getProperties();
        InfoReq dr = new InfoReq();
        dr.setTRX_CODE(properties.getProperty("QueryTradeCode"));
        dr.setREQ_SN(REQ_SN);
        dr.setUSER_NAME(properties.getProperty(comcode
                + ".allinpay.username"));
        dr.setUSER_PASS(properties.getProperty(comcode
                + ".allinpay.password"));
        dr.setLEVEL(properties.getProperty("allinpay.level"));
        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
        dr.setVERSION(properties.getProperty("allinpay.version"));
        return dr;
    }

    // 构建BatchRep 中TRANS_DETAIL_BATCH 部分
    public List<Trans_Detail> makeReqDetail(List<TransDetailsDto> transDetailsDtos) {
        // Builds one Trans_Detail per DTO, in the order the list's iterator returns them. An empty
        // input gives an empty list, and a null input throws at iterator().
        List<Trans_Detail> list = new ArrayList<Trans_Detail>();
        Trans_Detail td = null;
        Iterator<TransDetailsDto> iterator = transDetailsDtos.iterator();
        while (iterator.hasNext()) {
            // A new Trans_Detail is made on each pass, so every list entry is a separate object
            // even though the variable td is reused.
            td = new Trans_Detail();
            TransDetailsDto next = iterator.next();
            td.setSN(next.getSN());
            td.setACCOUNT_NAME(next.getAccountName());
            td.setACCOUNT_TYPE(next.getAccountType());
            td.setACCOUNT_PROP(next.getAccountProp());
            td.setACCOUNT_NO(next.getAccountNo());
            td.setBANK_CODE(next.getBankCode());
            td.setAMOUNT(next.getAmount());
            td.setCURRENCY(next.getCurrency());
            td.setE_USER_CODE(next.getEUserCod());
            td.setPROVINCE(next.getProvince());
            td.setCITY(next.getCity());
            td.setBANK_NAME(next.getBankName());
            td.setPROTOCOL(next.getProtocol());
            td.setPROTOCOL_USERID(next.getProtocolUserID());
            td.setID_TYPE(next.getIDType());
            td.setID(next.getID());
            td.setTEL(next.getTEL());
            td.setCUST_USERID(next.getCustUserID());
            // UNION_BANK is set only in this mapping. makeReqBatchRecDetail leaves it out.
            td.setUNION_BANK(next.getUnionBank());
            list.add(td);
        }
        return list;
    }

    // 构建请求中Trans_Sum 部分
    @SuppressWarnings({ "static-access", "unused" })
	public Trans_Sum makeReqTransSum(TransSumDto transSumDto,String comcode) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Properties properties = Config.getInstance()
                .getProperties();
        Trans_Sum ts = new Trans_Sum();
        ts.setBUSINESS_CODE(transSumDto.getBusinessCode());
        // MERCHANT_ID is looked up by comcode in the properties, not taken from the DTO.
        // TOTAL_ITEM and TOTAL_SUM are copied as given and are not worked out from or checked
        // against any detail list, so the caller must keep them consistent with the details it
        // sends.
        ts.setMERCHANT_ID(properties.getProperty(comcode
                + ".allinpay.merchantId"));
        ts.setTOTAL_ITEM(transSumDto.getTotalItem());
        ts.setTOTAL_SUM(transSumDto.getTotalSum());
        ts.setSUBMIT_TIME(transSumDto.getSubmitTime());
        return ts;
    }

    @SuppressWarnings({ "static-access", "unused" })
	public TransQueryReq makeReqTrans(QtransreqDto qtransreqDto,String comcode) {
        Properties properties = Config.getInstance()
                .getProperties();
        TransQueryReq dr = new TransQueryReq();
        // Merchant identity comes from configuration through comcode. The rest of the query comes
        // from the DTO.
        dr.setMERCHANT_ID(properties.getProperty(comcode
                + ".allinpay.merchantId"));
        dr.setQUERY_SN(qtransreqDto.getQuerySN());
        // Status and type arrive as strings and are parsed here with no empty check. "1" becomes
        // 1, while null, "" or "A" throw NumberFormatException before the request is returned.
        // MakeReqBillDown, by contrast, skips empty values.
        dr.setSTATUS(Integer.parseInt(qtransreqDto.getStatus()));
        dr.setTYPE(Integer.parseInt(qtransreqDto.getType()));
        dr.setSTART_DAY(qtransreqDto.getStartDay());
        dr.setEND_DAY(qtransreqDto.getEndDay());
        return dr;
    }

    /**
     * Header for the history query. Unlike MakeReqInfo, it also sets MERCHANT_ID from
     * "<comcode>.allinpay.merchantId" and a REQTIME timestamp.
     */
    @SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
	public InfoReq MakeReqInfoAcquery(String REQ_SN,String comcode) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Properties properties = Config.getInstance()
                .getProperties();
        InfoReq dr = new InfoReq();
        dr.setTRX_CODE(properties.getProperty("AHisQueryTrxCode"));
        dr.setREQ_SN(REQ_SN);
        dr.setUSER_NAME(properties.getProperty(comcode
                + ".allinpay.username"));
        dr.setUSER_PASS(properties.getProperty(comcode
                + ".allinpay.password"));
        dr.setMERCHANT_ID(properties.getProperty(comcode
                + ".allinpay.merchantId"));
        dr.setLEVEL(properties.getProperty("allinpay.level"));
        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
        dr.setVERSION(properties.getProperty("allinpay.version"));
        // REQTIME is the current local time as 14 digits: four-digit year, then two digits each
        // for month, day, 24-hour hour, minute and second. A new SimpleDateFormat is made for each
        // call, so no formatter instance is shared between threads.
        dr.setREQTIME(df.format(new Date()));
        return dr;
    }
    
    @SuppressWarnings({ "rawtypes", "static-access", "deprecation" })
	public InfoReq MakeReqInfoBillDown(String REQ_SN,String comcode) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Properties properties = Config.getInstance()
                .getProperties();
        InfoReq dr = new InfoReq();
        // Header for the bill download, built like MakeReqInfoAcquery but with TRX_CODE from
        // "BillDownTrxCode".
        dr.setTRX_CODE(properties.getProperty("BillDownTrxCode"));
        dr.setREQ_SN(REQ_SN);
        dr.setUSER_NAME(properties.getProperty(comcode
                + ".allinpay.username"));
        dr.setUSER_PASS(properties.getProperty(comcode
                + ".allinpay.password"));
        dr.setMERCHANT_ID(properties.getProperty(comcode
                + ".allinpay.merchantId"));
        dr.setLEVEL(properties.getProperty("allinpay.level"));
        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
        dr.setVERSION(properties.getProperty("allinpay.version"));
        dr.setREQTIME(df.format(new Date()));
        return dr;
    }

    @SuppressWarnings({ "static-access", "unused" })
	public TransQueryReq MakeReqBillDown(DownBillReqDto downBillReqDto) {
        Properties properties = Config.getInstance().getProperties();
        TransQueryReq transQueryReq = new TransQueryReq();
        // The company code comes from the DTO itself rather than from a separate argument, and it
        // selects the merchant id key below.
        String comCode = downBillReqDto.getComCode();
        // STATUS is set only when the text is neither empty nor null. "".equals(null) is false, so
        // a null value passes the first test and is stopped by the null check before parseInt. A
        // non-numeric value such as "x" still throws NumberFormatException.
        if (!("".equals(downBillReqDto.getStatus())) && downBillReqDto.getStatus() != null) {
        	transQueryReq.setSTATUS(Integer.parseInt(downBillReqDto.getStatus()));
		}
        transQueryReq.setMERCHANT_ID(properties.getProperty(comCode
                + ".allinpay.merchantId"));
        // TYPE follows the same rule as STATUS. For example, "" and null leave TYPE unset, while
        // "2" sets it to 2.
        if (!("".equals(downBillReqDto.getType())) && downBillReqDto.getType() != null) {
        	transQueryReq.setTYPE(Integer.parseInt(downBillReqDto.getType()));
		}
        transQueryReq.setSTART_DAY(downBillReqDto.getStartDay());
        transQueryReq.setEND_DAY(downBillReqDto.getEndDay());
        // CONTFEE, like the start and end days, is copied from the DTO without conversion.
        transQueryReq.setCONTFEE(downBillReqDto.getContfee());
        return transQueryReq;
    }
    
    @SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
	public InfoReq MakeReqInfoSingleTranx(String REQ_SN,String comcode) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Properties properties = Config.getInstance()
                .getProperties();
        InfoReq dr = new InfoReq();
        // Header for a single transaction, with TRX_CODE from "SingleTranxCode". It sets REQTIME
        // but no MERCHANT_ID, unlike MakeReqInfoSingleTranxRec.
        dr.setTRX_CODE(properties.getProperty("SingleTranxCode"));
        dr.setREQ_SN(REQ_SN);
        dr.setUSER_NAME(properties.getProperty(comcode
                + ".allinpay.username"));
        dr.setUSER_PASS(properties.getProperty(comcode
                + ".allinpay.password"));
        dr.setLEVEL(properties.getProperty("allinpay.level"));
        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
        dr.setVERSION(properties.getProperty("allinpay.version"));
        dr.setREQTIME(df.format(new Date()));
        return dr;
    }
    
    @SuppressWarnings({ "static-access", "unused" })
	public Trans MakeReqSingleTranx(SingleTranxReqDto singleTranxReqDto) {
        Properties properties = Config.getInstance().getProperties();
        // The comcode carried in the DTO selects which merchant id property is used. If the DTO
        // has no comcode, the key becomes "null.allinpay.merchantId" through string concatenation.
        String comcode = singleTranxReqDto.getComCode();
        Trans trans = new Trans();
        trans.setBUSINESS_CODE(singleTranxReqDto.getBussinessCode());
        // Only MERCHANT_ID comes from configuration. Every other field of the Trans is copied
        // directly from the DTO.
        trans.setMERCHANT_ID(properties.getProperty(comcode
                + ".allinpay.merchantId"));
        trans.setSUBMIT_TIME(singleTranxReqDto.getSubmitTime());
        trans.setACCOUNT_NAME(singleTranxReqDto.getAccountName());
        trans.setACCOUNT_NO(singleTranxReqDto.getAccountNo());
        trans.setACCOUNT_PROP(singleTranxReqDto.getAcountProp());
        trans.setAMOUNT(singleTranxReqDto.getAmount());
        trans.setBANK_CODE(singleTranxReqDto.getBankCode());
        trans.setCURRENCY(singleTranxReqDto.getCurrency());
        trans.setCUST_USERID(singleTranxReqDto.getCustUserId());
        trans.setTEL(singleTranxReqDto.getTEL());
        return trans;
    }
    
  		@SuppressWarnings({ "rawtypes", "static-access" })
  		public InfoReq MakeReqBatchRecInfo(String REQ_SN,String comcode) {
  	        Properties properties = Config.getInstance().getProperties();
  	        InfoReq dr = new InfoReq();
  	        // Header for the batch request of the Rec flow, with TRX_CODE from "BatchRecCode".
  	        // Like MakeReqInfo, it has no MERCHANT_ID and no REQTIME.
  	        dr.setTRX_CODE(properties.getProperty("BatchRecCode"));
  	        dr.setREQ_SN(REQ_SN);
  	        dr.setUSER_NAME(properties.getProperty(comcode
  	                + ".allinpay.username"));
  	        dr.setUSER_PASS(properties.getProperty(comcode
  	                 + ".allinpay.password"));
  	        dr.setLEVEL(properties.getProperty("allinpay.level"));
  	        dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
  	        dr.setVERSION(properties.getProperty("allinpay.version"));
  	        return dr;
  	    }

  		// 构建BatchRep 中TRANS_DETAIL_BATCH 部分
  	    public List<Trans_Detail> makeReqBatchRecDetail(List<TransDetailsRecDto> transDetailsDtos) {
  	        // Same field mapping and iteration as makeReqDetail, but over TransDetailsRecDto and
  	        // without UNION_BANK. Output order follows the input, and an empty input gives an
  	        // empty list.
  	        List<Trans_Detail> list = new ArrayList<Trans_Detail>();
  	        Trans_Detail td = null;
  	        Iterator<TransDetailsRecDto> iterator = transDetailsDtos.iterator();
  	        while (iterator.hasNext()) {
  	            td = new Trans_Detail();
  	            TransDetailsRecDto next = iterator.next();
  	            td.setSN(next.getSN());
  	            td.setACCOUNT_NAME(next.getAccountName());
  	            td.setACCOUNT_TYPE(next.getAccountType());
  	            td.setACCOUNT_PROP(next.getAccountProp());
  	            td.setACCOUNT_NO(next.getAccountNo());
  	            td.setBANK_CODE(next.getBankCode());
  	            td.setAMOUNT(next.getAmount());
  	            td.setCURRENCY(next.getCurrency());
  	            td.setE_USER_CODE(next.getEUserCod());
  	            td.setPROVINCE(next.getProvince());
  	            td.setCITY(next.getCity());
  	            td.setBANK_NAME(next.getBankName());
  	            td.setPROTOCOL(next.getProtocol());
  	            td.setPROTOCOL_USERID(next.getProtocolUserID());
  	            td.setID_TYPE(next.getIDType());
  	            td.setID(next.getID());
  	            td.setTEL(next.getTEL());
  	            td.setCUST_USERID(next.getCustUserID());
  	            list.add(td);
  	        }
  	        return list;
  	    }

  		// 构建请求中Trans_Sum 部分
  	    @SuppressWarnings({ "unused", "static-access" })
  		public Trans_Sum makeReqBatchRecTransSum(TransSumRecDto transSumRecDto,String comcode) {
  	        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
  	        Properties properties = Config.getInstance().getProperties();
  	        Trans_Sum ts = new Trans_Sum();
  	        ts.setBUSINESS_CODE(transSumRecDto.getBusinessCode());
  	        // As in makeReqTransSum, the merchant comes from configuration by comcode, and the
  	        // totals are copied from the DTO without being checked.
  	        ts.setMERCHANT_ID(properties.getProperty(comcode
  	                + ".allinpay.merchantId"));
  	        ts.setTOTAL_ITEM(transSumRecDto.getTotalItem());
  	        ts.setTOTAL_SUM(transSumRecDto.getTotalSum());
  	        ts.setSUBMIT_TIME(transSumRecDto.getSubmitTime());
  	        return ts;
  	    }
  	  
  	  @SuppressWarnings({ "rawtypes", "deprecation", "static-access" })
  		public InfoReq MakeReqInfoSingleTranxRec(String REQ_SN,String comcode) {
          SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
          Properties properties = Config.getInstance().getProperties();
          InfoReq dr = new InfoReq();
          // Header for the single transaction of the Rec flow, with TRX_CODE from
          // "SingleTranxRecCode". It adds MERCHANT_ID and REQTIME, which MakeReqInfoSingleTranx
          // does not set.
          dr.setTRX_CODE(properties.getProperty("SingleTranxRecCode"));
          dr.setREQ_SN(REQ_SN);
          dr.setUSER_NAME(properties.getProperty(comcode
                  + ".allinpay.username"));
          dr.setUSER_PASS(properties.getProperty(comcode
                  + ".allinpay.password"));
          dr.setMERCHANT_ID(properties.getProperty(comcode
                  + ".allinpay.merchantId"));
          dr.setLEVEL(properties.getProperty("allinpay.level"));
          dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
          dr.setVERSION(properties.getProperty("allinpay.version"));
          dr.setREQTIME(df.format(new Date()));
          return dr;
      }
  	  
  	@SuppressWarnings({ "static-access", "unused" })
  	public Trans MakeReqSingleTranxRec(SingleTranxReqRecDto singleTranxReqRecDto) {
          // Needs no configuration. Every field, including MERCHANT_ID, comes from the DTO.
          Trans trans = new Trans();
          trans.setBUSINESS_CODE(singleTranxReqRecDto.getBussinessCode());
          // MERCHANT_ID is read from the DTO here, while MakeReqSingleTranx looks it up in the
          // properties by comcode. A caller switching between the two must supply the merchant id
          // in the DTO.
          trans.setMERCHANT_ID(singleTranxReqRecDto.getMerchantID());
          trans.setSUBMIT_TIME(singleTranxReqRecDto.getSubmitTime());
          trans.setACCOUNT_NAME(singleTranxReqRecDto.getAccountName());
          trans.setACCOUNT_NO(singleTranxReqRecDto.getAccountNo());
          trans.setACCOUNT_PROP(singleTranxReqRecDto.getAcountProp());
          trans.setAMOUNT(singleTranxReqRecDto.getAmount());
          trans.setBANK_CODE(singleTranxReqRecDto.getBankCode());
          trans.setCURRENCY(singleTranxReqRecDto.getCurrency());
          trans.setCUST_USERID(singleTranxReqRecDto.getCustUserId());
          trans.setTEL(singleTranxReqRecDto.getTEL());
          return trans;
      }
  	
  	  @SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
  		public InfoReq MakeReqInfoTranxDetail(String REQ_SN,String comcode) {
          SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
          Properties properties = Config.getInstance()
                  .getProperties();
          InfoReq dr = new InfoReq();
          // Header for the transaction detail query, with TRX_CODE from "TranxDetailCode", plus
          // MERCHANT_ID and REQTIME.
          dr.setTRX_CODE(properties.getProperty("TranxDetailCode"));
          dr.setREQ_SN(REQ_SN);
          dr.setUSER_NAME(properties.getProperty(comcode
                  + ".allinpay.username"));
          dr.setUSER_PASS(properties.getProperty(comcode
                  + ".allinpay.password"));
          dr.setMERCHANT_ID(properties.getProperty(comcode
                  + ".allinpay.merchantId"));
          dr.setLEVEL(properties.getProperty("allinpay.level"));
          dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
          dr.setVERSION(properties.getProperty("allinpay.version"));
          dr.setREQTIME(df.format(new Date()));
          return dr;
      }
  	  
  	  @SuppressWarnings({ "static-access", "unused" })
  		public QTDReq MakeReqTranxDetail(QTranxDetailReqDto tranxDetailReqDto) {
          // Fills the QTDReq entirely from the DTO, merchant id included. Status and type are
          // passed straight to the setters with no parsing or empty check, unlike makeReqTrans and
          // MakeReqBillDown.
          QTDReq dr = new QTDReq();
          dr.setPGTAG(tranxDetailReqDto.getPgtag());
          dr.setMERCHANT_ID(tranxDetailReqDto.getMerchantID());
          dr.setQUERY_SN(tranxDetailReqDto.getQuerySN());	//查询流水号
          dr.setSTATUS(tranxDetailReqDto.getStatus());
          dr.setTYPE(tranxDetailReqDto.getType());
          dr.setSTARTTIME(tranxDetailReqDto.getStartTime());
          dr.setENDTIME(tranxDetailReqDto.getEndTime());
          return dr;
      }
  	  
  	  @SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
  		public InfoReq MakeReqInfoBankCode(String REQ_SN, String comcode) {
          SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
          Properties properties = Config.getInstance().getProperties();
          InfoReq dr = new InfoReq();
          // Header for the bank code lookup, with TRX_CODE from "NetBankCodeTrxCode". Credentials,
          // merchant and REQTIME are built the same way as in the other full headers.
          dr.setTRX_CODE(properties.getProperty("NetBankCodeTrxCode"));
          dr.setREQ_SN(REQ_SN);
          dr.setUSER_NAME(properties.getProperty(comcode + ".allinpay.username"));
          dr.setUSER_PASS(properties.getProperty(comcode + ".allinpay.password"));
          dr.setMERCHANT_ID(properties.getProperty(comcode + ".allinpay.merchantId"));
          dr.setLEVEL(properties.getProperty("allinpay.level"));
          dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
          dr.setVERSION(properties.getProperty("allinpay.version"));
          dr.setREQTIME(df.format(new Date()));
          return dr;
      }

  	@SuppressWarnings({ "static-access" })
	public NetBankReq MakeReqBankCode(NBankReq nBankReq) {
          // The body carries only the bank code taken from the DTO.
          NetBankReq netBankReq  = new NetBankReq();
          netBankReq.setBANKCODE(nBankReq.getBankCode());
          return netBankReq;
      }

  	@SuppressWarnings({ "rawtypes", "deprecation", "static-access" })
  	public InfoReq MakeReqInfoSign(String REQ_SN,String comcode) {
          SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
          Properties properties = Config.getInstance().getProperties();
          InfoReq dr = new InfoReq();
          // Header for sign-up sync, with TRX_CODE from "SignCode", credentials and merchant from
          // keys built from comcode, and the current REQTIME.
          dr.setTRX_CODE(properties.getProperty("SignCode"));
          dr.setREQ_SN(REQ_SN);
          dr.setUSER_NAME(properties.getProperty(comcode + ".allinpay.username"));
          dr.setUSER_PASS(properties.getProperty(comcode + ".allinpay.password"));
          dr.setMERCHANT_ID(properties.getProperty(comcode + ".allinpay.merchantId"));
          dr.setLEVEL(properties.getProperty("allinpay.level"));
          dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
          dr.setVERSION(properties.getProperty("allinpay.version"));
          dr.setREQTIME(df.format(new Date()));
          return dr;
      }

  	@SuppressWarnings({ "static-access", "unused", "rawtypes" })
  	public SignInfoSync MakeReqSign(SignDto signDto) {
          Properties properties = Config.getInstance().getProperties();
          SignInfoSync signInfoSync  = new SignInfoSync();
          // TOTAL, CONTRACTNO and MERCHANT_ID come from the nested sync DTO. It is fetched again
          // for each field, so a null getSignSyncDto() throws on the first of these lines. TOTAL
          // is copied and not compared with the number of details.
          signInfoSync.setTOTAL(signDto.getSignSyncDto().getTOTAL());
          signInfoSync.setCONTRACTNO(signDto.getSignSyncDto().getCONTRACTNO());
          signInfoSync.setMERCHANT_ID(signDto.getSignSyncDto().getMERCHANT_ID());
          
          
          // The details list is raw, so each element is cast to SignDetailDto inside the loop. An
          // element of another type throws ClassCastException, and an empty list produces a
          // SignInfoSync with an empty detail list.
          List list = signDto.getSignSyncDto().getDetails();
          List<SignInfoDetail> signDetails = new ArrayList<SignInfoDetail>();		//签约详情
          SignInfoDetail signInfoDetail = null;
          SignDetailDto signDetailDto = null;
          for(int i=0;i<list.size();i++){
        	  // A new SignInfoDetail is made on each pass, so entries never share state. They are
        	  // added in the same index order as the input list.
        	  signInfoDetail = new SignInfoDetail();
        	  signDetailDto = (SignDetailDto) list.get(i);	//detail节点
        	  signInfoDetail.setAGREEMENTNO(signDetailDto.getAgreementNO());
        	  signInfoDetail.setMOBILE(signDetailDto.getMobile());			//手机号码
        	  signInfoDetail.setMOBILE(signDetailDto.getMobile());
        	  signInfoDetail.setACCT(signDetailDto.getAcct());				//银行卡号
        	  signInfoDetail.setACNAME(signDetailDto.getACName());			//持卡人姓名
        	  signInfoDetail.setBANKCODE(signDetailDto.getBankCode());
        	  signInfoDetail.setBANKPROV(signDetailDto.getBankProv());
        	  signInfoDetail.setBANKCITY(signDetailDto.getBankCity());
        	  signInfoDetail.setBANKNAME(signDetailDto.getBankName());
        	  signInfoDetail.setCNAPSNO(signDetailDto.getCNapsno());
        	  signInfoDetail.setACCTTYPE(signDetailDto.getAcctype());
        	  signInfoDetail.setACCTPROP(signDetailDto.getAcctProp());
        	  signInfoDetail.setIDTYPE(signDetailDto.getIDtype());
        	  signInfoDetail.setIDNO(signDetailDto.getIDNO());
        	  // The limit fields that follow are copied unchanged, with no range or unit
        	  // conversion done here.
        	  signInfoDetail.setMAXSINGLEAMT(signDetailDto.getMaxSingleAmt()); //单笔最大金额
        	  signInfoDetail.setDAYMAXSUCCCNT(signDetailDto.getDayMaxSucccnt());	//当日成功总次数
        	  signInfoDetail.setDAYMAXSUCCAMT(signDetailDto.getDayMaxSuccAmt());	//当日成功总金额
        	  signInfoDetail.setMONMAXSUCCCNT(signDetailDto.getMonMaxSucccnt());	//单月成功总次数
        	  signInfoDetail.setMONMAXSUCCAMT(signDetailDto.getMonMAxSuccAmt());	//单月成功总金额
        	  signInfoDetail.setAGRDEADLINE(signDetailDto.getAgrDeadLine());		//签约期限
        	  
        	  signDetails.add(signInfoDetail);
          }

          // The built list is attached only after the loop finishes, so the returned object holds
          // either all the details or none, if the method throws part way through.
          signInfoSync.setDetails(signDetails);
          
          return signInfoSync;
      }
  	
  	@SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
	public InfoReq MakeReqSignQuery(String REQ_SN,String comcode) {
          SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
          Properties properties = Config.getInstance().getProperties();
          InfoReq dr = new InfoReq();
          // Header for the sign-up query, with TRX_CODE from "SignQueryCode".
          dr.setTRX_CODE(properties.getProperty("SignQueryCode"));
          dr.setREQ_SN(REQ_SN);
          dr.setUSER_NAME(properties.getProperty(comcode + ".allinpay.username"));
          dr.setUSER_PASS(properties.getProperty(comcode + ".allinpay.password"));
          dr.setMERCHANT_ID(properties.getProperty(comcode + ".allinpay.merchantId"));
          dr.setLEVEL(properties.getProperty("allinpay.level"));
          dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
          dr.setVERSION(properties.getProperty("allinpay.version"));
          dr.setREQTIME(df.format(new Date()));
          return dr;
      }
  	
    @SuppressWarnings({ "static-access", "deprecation", "rawtypes" })
  	public InfoReq MakeReqSignQueryNew(String REQ_SN,String comcode) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            Properties properties = Config.getInstance().getProperties();
            InfoReq dr = new InfoReq();
            // Built the same way as MakeReqSignQuery. Only the TRX_CODE key, "SignQueryNewCode",
            // differs.
            dr.setTRX_CODE(properties.getProperty("SignQueryNewCode"));
            dr.setREQ_SN(REQ_SN);
            dr.setUSER_NAME(properties.getProperty(comcode + ".allinpay.username"));
            dr.setUSER_PASS(properties.getProperty(comcode + ".allinpay.password"));
            dr.setMERCHANT_ID(properties.getProperty(comcode + ".allinpay.merchantId"));
            dr.setLEVEL(properties.getProperty("allinpay.level"));
            dr.setDATA_TYPE(properties.getProperty("allinpay.datatype"));
            dr.setVERSION(properties.getProperty("allinpay.version"));
            dr.setREQTIME(df.format(new Date()));
            return dr;
    }
}
