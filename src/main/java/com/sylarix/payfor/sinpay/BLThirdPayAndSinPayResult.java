/*
 * Completes a pay-out request, signs it, sends it to the payment service and turns the reply into
 * a response carrying a readable message. SinPay first looks up the head bank name for the
 * request's sub-bank through BLSARurCCBank and writes it into the open-bank field, then sets the
 * configured version. The signed copy is logged and sent through ServiceImpl, and the raw reply is
 * signature-checked before its response code is mapped to a message; exceptions are logged and
 * rethrown unchanged.
 */
package com.sylarix.payfor.sinpay;

import com.sylarix.payfor.bl.BLSARurCCBank;
import com.sylarix.payfor.dto.SARurCCBankSchema;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.httpclient.HttpException;

public class BLThirdPayAndSinPayResult {
	public BLThirdPayAndSinPayResult(){
		
	}
	/**
	 * 拼接请求报文，进行签名并发往银联服务，并对返回信息进行验证
	 * @param sinPayReq 代付请求
	 * @return 带有处理结果说明的代付响应
	 * @throws Exception
	 * @throws IOException
	 * @throws HttpException
	 */
	public SinPayRes SinPay(SinPayReq sinPayReq) throws HttpException,IOException,Exception{
		
		String strRes="";//chinaPay返回报文http报文的报文部分
		
		SinPayRes sinPayRes = new SinPayRes();	//返回对象
		List sinPayList = new ArrayList();	//服务调用的返回list
		SinPayReq sinPayReqAll=new SinPayReq();	//标签等具体值
		
		//加载配置
		Properties config=Config.getInstance().getProperties();;
		
		//根据支行名称查得银行总行名称
		String bankbranchcname = sinPayReq.getSubBank();
		if(!"".equals(bankbranchcname) && bankbranchcname!=null){
			BLSARurCCBank blsaRurCCBank = new BLSARurCCBank();
			// The branch name is placed inside the SQL filter with each single quote doubled, so a
			// name such as a'b becomes 'a''b' and stays one string literal.
			String iWherePart = " bankbranchcname = '"+bankbranchcname.replace("'", "''")+"'";
			blsaRurCCBank.query(iWherePart);
			// Only the first matching row is used; when no row matches, the open bank sent by the
			// caller is kept.
			SARurCCBankSchema saRurCCBankSchema = blsaRurCCBank.getArr(0);
			if (saRurCCBankSchema != null) {
				String openBank = saRurCCBankSchema.getBankCName();
				System.err.println(openBank);
				sinPayReq.setOpenBank(openBank);
			}
		}

		
		System.err.println(sinPayReq.getOpenBank());
		String merId=sinPayReq.getMerId();
		String version=config.getProperty("chinapay.version");
		
		System.out.println("merId:"+merId);
		System.out.println("version:"+version);
		
		sinPayReq.setMerId(merId);
		// The version always comes from the chinapay.version setting and overrides any value
		// already on the request.
		sinPayReq.setVersion(version);
		
		try {
			sinPayReqAll =SignatureManage.sinPaySign(sinPayReq);
			sinPayReqAll.setSignFlag("1");
			String sinPayLoggerMes=	SinPayLogger.sinPayLoggerMes(sinPayReqAll);
			SYXLogger.printData(sinPayLoggerMes);
			sinPayList = ServiceImpl.sinPaySendEms(sinPayReqAll);
			// The reply list is expected to hold the parsed response at index 0 and the raw reply
			// text at index 1; a null or shorter list is treated as a failed exchange.
			if (sinPayList!=null&&sinPayList.size()>1) {				
				strRes=(String)sinPayList.get(1);
				sinPayRes=(SinPayRes)sinPayList.get(0);
				// The check runs on the raw text before the code is read, so a reply that fails it
				// is returned with only the verification message.
				boolean validRes=ResInforValidate.sinPayResInforValidate(strRes);
				if(!validRes){
					sinPayRes.setMessage("返回数据验签没有通过");
					return sinPayRes;
				}
				if ("0000".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("交易成功");
					return sinPayRes;
				} else if ("0100".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("商户提交的字段长度，格式错误");
					return sinPayRes;
				} else if ("0101".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("商户验签失败");
					return sinPayRes;
				} else if ("0102".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("手续费计算出错");
					return sinPayRes;
				} else if ("0103".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("商户备付金账户金额不足");
					return sinPayRes;
				} else if ("0104".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("操作拒绝");
					return sinPayRes;
				} else if ("0105".equals(sinPayRes.getResponseCode())) {
					sinPayRes.setMessage("操作重复");
					return sinPayRes;
				}
			}
			else {
				sinPayRes.setMessage("银联交互失败");
				return sinPayRes;
			}		
				
		
		} catch (HttpException e) {
			// Each handler logs, prints and rethrows the same exception, so callers still see its
			// original type.
			SYXLogger.error(e);
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			SYXLogger.error(e);
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			SYXLogger.error(e);
			e.printStackTrace();
			throw e;
		}	
		
		// Reached when the code matches none of the seven listed, returning the parsed response
		// with no message set here.
		return sinPayRes;
	}

	
	
}
