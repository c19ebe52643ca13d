/*
 * Turns the raw text replies of the payment gateway into DTO objects, with one static method per
 * reply format: collection, single collection query, failed-trade query, reserve balance, reserve
 * detail and reconciliation. Four methods branch on the reply's answer code. On success they split
 * the rest by position using '&', '|' or CRLF separators, so the order of fields in the reply
 * matters, not their names. Failure replies fill only the code and sometimes the check value.
 * Amounts arrive in cents and become two-decimal yuan strings through ConUntil.amountCon or an
 * inline division, and several status codes are swapped for Chinese labels.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.BalanceQueryRes;
import com.sylarix.payfor.dto.DepositDetailQuery;
import com.sylarix.payfor.dto.DepositDetailQueryRes;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.ReconciliaRes;
import com.sylarix.payfor.dto.SinPayQueryRes;
import com.sylarix.payfor.dto.SinPayRes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 对返回的代收报文进行解析
 */
public class AnalysisTool {
	

	
	/**
	 * 代收接口返回报文解析
	 * @param sinPayMes  代收请求后返回的报文
	 * @return 代收请求对象
	 */
	public static SinPayRes sinPayAnalysis(String sinPayMes){
		SinPayRes sinPayRes = new SinPayRes();
		System.out.println("带解析的信息："+sinPayMes);
		// The response code is the text between the first '=' and the first '&', so the reply must
		// start with a name=value pair followed by '&'. With no '&', indexOf gives -1 and
		// substring throws StringIndexOutOfBoundsException.
		int dex1 = sinPayMes.indexOf("=");//获取响应代码
		int dex2 = sinPayMes.indexOf("&");
		String responseCodeMes = sinPayMes.substring(dex1+1,dex2);//获取响应代码的信息
		// From here fields are read by position, not by name: on success ten tokens are expected
		// in exactly the order below, on failure only the code and the check value.
		String[] str = sinPayMes.split("&");//把报文根据“&”进行分割
		if(responseCodeMes.equals("0000")){
			
			int Res_Code =str[0].indexOf("=");   //响应代码
			int Res_merId =str[1].indexOf("=");  //商户号
			int Res_merDate=str[2].indexOf("=");   //交易日期
			int Res_merSeqId =str[3].indexOf("=");//交易流水号
			int Res_cpDate =str[4].indexOf("=");//时间戳
			int Res_cpSeqId =str[5].indexOf("=");//代收业务流水号
			int Res_transAmt =str[6].indexOf("=");//交易金额
			int Res_stat =str[7].indexOf("=");//系统处理码
			int Res_cardNo = str[8].indexOf("=");  //卡号
			int Res_chkValue=str[9].indexOf("=");//签名
			
			// Each value is everything after its token's first '=', so any further '=' inside a
			// value stays part of that value.
			String responseCode =str[0].substring(Res_Code+1);//响应代码
			String merId =str[1].substring(Res_merId+1);//商户号
			String merDate =str[2].substring(Res_merDate+1);//交易日期
			String merSeqId =str[3].substring(Res_merSeqId+1);//交易流水号
			String cpDate =str[4].substring(Res_cpDate+1);//时间戳
			String cpSeqId =str[5].substring(Res_cpSeqId+1);//代收业务流水号
			String transAmt =str[6].substring(Res_transAmt+1);//交易金额
			String stat =str[7].substring(Res_stat+1);//系统处理码
			String cardNo =str[8].substring(Res_cardNo+1);//卡号
			String chkValue =str[9].substring(Res_chkValue+1);//签名
			
			//将返回对象数据获取到
			sinPayRes.setResponseCode(responseCode);
			sinPayRes.setMerId(merId);
			sinPayRes.setMerDate(merDate);
			sinPayRes.setMerSeqId(merSeqId);
			sinPayRes.setCpDate(cpDate);
			sinPayRes.setCpSeqId(cpSeqId);
			sinPayRes.setTransAmt(transAmt);
			sinPayRes.setStat(stat);
			sinPayRes.setCardNo(cardNo);
			sinPayRes.setChkValue(chkValue);
		}else{
			int Res_Code =str[0].indexOf("=");   //响应代码
			int Res_chkValue=str[1].indexOf("=");//签名
			
			String responseCode =str[0].substring(Res_Code+1);//响应代码
			String chkValue =str[1].substring(Res_chkValue+1);//签名
			//将返回对象数据获取到
			sinPayRes.setResponseCode(responseCode);
			sinPayRes.setChkValue(chkValue);
		}
		return sinPayRes;
	}
	
	/**
	 * 代收单笔查询接口返回报文解析
	 * @param message  代收单笔查询返回的报文
	 * @return 代收查询请求对象
	 */
	public static SinPayQueryRes sinPayQueryAnalysis(String message){
		
		SinPayQueryRes sinPayQueryRes = new SinPayQueryRes();
		System.out.println("单笔查询解析数据"+message);
		// The first three characters are the answer code; a reply shorter than three characters
		// throws here.
		String codeStr = message.substring(0,3);
		if(codeStr.equals("000")){
			// split takes a regular expression, so '|' must be escaped. split also drops trailing
			// empty fields, so a reply whose last fields are empty yields fewer than seventeen
			// entries.
			String[] sinPayQueryMes = message.split("\\|");
			sinPayQueryRes.setCode(sinPayQueryMes[0]);           //应答码
			sinPayQueryRes.setMerId(sinPayQueryMes[1]);          //商户号
			sinPayQueryRes.setMerDate(sinPayQueryMes[2]);        //交易日期
			sinPayQueryRes.setMerSeqId(sinPayQueryMes[3]);       //商户流水号
			sinPayQueryRes.setCpDate(sinPayQueryMes[4]);         //银联国际接收时间
			sinPayQueryRes.setCpSeqId(sinPayQueryMes[5]);        //银联国际业务流水号
			sinPayQueryRes.setBankName(sinPayQueryMes[6]);       //银行名称
			sinPayQueryRes.setCardNo(sinPayQueryMes[7]);         //账户号码
			sinPayQueryRes.setUserName(sinPayQueryMes[8]);       //账户名称
			sinPayQueryRes.setTransAmt(ConUntil.amountCon(sinPayQueryMes[9]));      //交易金额
			// An empty or blank fee field is read as "0", which amountCon prints as "0.00".
			if (sinPayQueryMes[10] == null || "".equals(sinPayQueryMes[10].trim())){
				sinPayQueryRes.setFeeAmt(ConUntil.amountCon("0"));          //手续费
			}else{
				sinPayQueryRes.setFeeAmt(ConUntil.amountCon(sinPayQueryMes[10]));          //手续费
			}
			sinPayQueryRes.setProv(sinPayQueryMes[11]);          //银行开户省
			sinPayQueryRes.setCity(sinPayQueryMes[12]);          //银行开户市
			sinPayQueryRes.setPurpose(sinPayQueryMes[13]);       //交易附言
			
			
			// Known status codes become readable labels; any other code, for example "1", is
			// stored exactly as received.
			String statFlag=sinPayQueryMes[14];           //交易处理状态
			if("2".equals(statFlag)){
				sinPayQueryRes.setStat("交易已接受");
        	}
        	else if("3".equals(statFlag)){
        		sinPayQueryRes.setStat("财务已确认");
        	}
        	else if("4".equals(statFlag)){
        		sinPayQueryRes.setStat("财务处理中");
        	}
        	else if("5".equals(statFlag)){
        		sinPayQueryRes.setStat("已发往银行");
        	}
        	else if("6".equals(statFlag)){
        		sinPayQueryRes.setStat("银行已退单");
        	}
        	else if("7".equals(statFlag)){
        		sinPayQueryRes.setStat("重汇已提交");
        	}
        	else if("8".equals(statFlag)){
        		sinPayQueryRes.setStat("重汇已发送");
        	}
        	else if("9".equals(statFlag)){
        		sinPayQueryRes.setStat("重汇已退单");
        	}
        	else if("s".equals(statFlag)){
        		sinPayQueryRes.setStat("成功的交易");
        	}else{
        		sinPayQueryRes.setStat(statFlag);
        	}
			
            sinPayQueryRes.setBackDate(sinPayQueryMes[15]);
            
            sinPayQueryRes.setChkValue(sinPayQueryMes[16]);
		}else{
			
			// Error replies keep only the answer code; every other field of the result stays
			// unset.
			String[] sinPayQueryMes = message.split("\\|");
			sinPayQueryRes.setCode(sinPayQueryMes[0]);        //响应代码
			
		}
		
		return sinPayQueryRes;
	}
	
	/**
	 * 代收失败交易查询接口返回报文解析
	 * @param  failureTradeStr 代收失败交易查询返回的报文
	 * @return FailureTradeQuery 代收失败交易查询请求对象
	 */
	public static FailureTradeQuery failureTradeQueryAnalysis(
			String failureTradeStr) {
		FailureTradeQuery failureTradeQuery = new FailureTradeQuery();
		List<FailureTradeQueryRes> failureTradeQueryResList = new ArrayList<FailureTradeQueryRes>();
		FailureTradeQueryRes failureTradeQueryRes = null;
		
		// The first line is a summary and each later line is one failed trade. A header followed
		// only by a trailing CRLF gives length 1 here, because split drops trailing empty strings,
		// so it takes the single-line branch.
		String[] MesStr = failureTradeStr.split("\r\n");
		if(MesStr.length>1){
			String failureCollectMes = MesStr[0];
			String[] failureCollectMesArray = failureCollectMes.split("\\|");
			failureTradeQuery.setAnswerCode(failureCollectMesArray[0]);
			// Summary field 1 is stored as given, while field 2 is converted from cents, so
			// "150000" becomes "1500.00".
			failureTradeQuery.setAmount(failureCollectMesArray[1]);
			failureTradeQuery.setTotal(ConUntil.amountCon(failureCollectMesArray[2]));
			failureTradeQuery.setFailureCollectMescChkValue(failureCollectMesArray[3]);
			
			for (int i = 1; i < MesStr.length; i++) {
				failureTradeQueryRes = new FailureTradeQueryRes();
				String[] failureTradeQueryResArray = MesStr[i].split("\\|");
				
				failureTradeQueryRes.setMerId(failureTradeQueryResArray[0]);             //获取商户号
				failureTradeQueryRes.setMerDate(failureTradeQueryResArray[1]);           //交易日期
				failureTradeQueryRes.setMerSeqId(failureTradeQueryResArray[2]);          //商户流水号
				failureTradeQueryRes.setCardNo(failureTradeQueryResArray[3]);            //银行帐号
				failureTradeQueryRes.setUserName(failureTradeQueryResArray[4]);          //用户名称
				failureTradeQueryRes.setTransAmt(ConUntil.amountCon(failureTradeQueryResArray[5]));         //交易金额
				failureTradeQueryRes.setBackdate(failureTradeQueryResArray[6]);          //银行退单日期
				// A blank return reason is stored as "无". A non-blank reason is stored untrimmed,
				// because trim is only used for the test.
				if("".equals(failureTradeQueryResArray[7].trim())){
					failureTradeQueryRes.setInfoBack("无");          //退单原因
				}else{
					failureTradeQueryRes.setInfoBack(failureTradeQueryResArray[7]);          //退单原因
				}
				// Only codes 6 and 9 get labels here; other status codes pass through unchanged.
				String statFlag=failureTradeQueryResArray[8];
				if("6".equals(statFlag)){
					failureTradeQueryRes.setStat("银行已退单");
	        	}
	        	else if("9".equals(statFlag)){
	        		failureTradeQueryRes.setStat("重汇已退单");
	        	}else{
	        		failureTradeQueryRes.setStat(statFlag);
	        	}                //交易处理状态
				failureTradeQueryRes.setChkValue(failureTradeQueryResArray[9]);           //数字签名	
				failureTradeQueryResList.add(failureTradeQueryRes);
			}
		}else{
			// A single-line reply carries its check value in field 2, not field 3 as in the
			// multi-line summary, and its record list stays empty.
			String failureCollectMes = MesStr[0];
			String[] failureCollectMesArray = failureCollectMes.split("\\|");
			failureTradeQuery.setAnswerCode(failureCollectMesArray[0]);
			failureTradeQuery.setFailureCollectMescChkValue(failureCollectMesArray[2]);
			
		}
		// The list is set on every path, empty when there were no trade lines, so
		// FailureTradeInsert can loop over it directly.
		failureTradeQuery.setFailureTradeQueryResList(failureTradeQueryResList);
		return failureTradeQuery;
		
	}



	/**
	 * 备付金查询返回报文解析（代收和代付）
	 * @param message 备付金查询返回的报文（代收和代付）
	 * @return 备付金查询请求对象（代收和代付）
	 */
	public static BalanceQueryRes balanceQueryAnalysis(String message){
		// Answer code "000" means success; any other code fills only the code field.
		String answerCode = message.substring(0,3);
		DecimalFormat df = new DecimalFormat("#0.00");//保留两位小数
		BalanceQueryRes balanceQueryRes = new BalanceQueryRes();
		if(answerCode.equals("000")){
			System.out.println("备付金查询解析数据"+message);
			String[] sArray = message.split("\\|");
			balanceQueryRes.setCode(sArray[0]);               //应答码
			balanceQueryRes.setMerId(sArray[1]);              //商户号
			// The balance arrives in cents and is divided by 100, then formatted with two decimals
			// without amountCon's extra rounding, so "12345" becomes "123.45".
			double MerAmt = Double.parseDouble(sArray[2].trim())/100;
			balanceQueryRes.setMerAmt(df.format(MerAmt));              //备付金余额
			balanceQueryRes.setChkValue(sArray[3]);           //数字签名
			
		}else{
			String[] sArray = message.split("\\|");
			balanceQueryRes.setCode(sArray[0]);               //应答码
		}
		
		return balanceQueryRes;
		
	}
	
	/**
	 * 备付金明细查询返回报文解析（代收和代付）
	 * @param resMes 备付金明细查询返回的报文（代收和代付）
	 * @return 备付金明细查询请求对象（代收和代付）
	 */
	public static DepositDetailQuery depositDetailQueryAnalysis(String resMes){
		
		String answerCode = resMes.substring(0,3);
		List<DepositDetailQueryRes> depositList =new ArrayList<DepositDetailQueryRes>();
		DepositDetailQueryRes depositDetailQueryRes = null;
		DepositDetailQuery depositDetailQuery = new DepositDetailQuery();
		if(answerCode.equals("000")){
			System.out.println("dai解解析的返回报文："+resMes);
			
			// A success reply is a header line, then CRLF-separated records, then a signature
			// taken as the final 256 characters. The reply must be at least that long and have a
			// CRLF before the signature, or substring throws.
			int dex = resMes.length()-256;	
			int dex1 = resMes.indexOf("\r\n");
			
			String plainData = resMes.substring(dex);
			System.out.println("签名的数据"+plainData);
			depositDetailQuery.setChkValue(plainData);//签名信息
			
			
			String depositCollectMesStr = resMes.substring(0,dex1);
			System.out.println("头信息："+depositCollectMesStr);
			
			// The body runs from the first CRLF up to the signature, so it starts with CRLF and
			// its split yields an empty first element, which is why the loop starts at 1. For
			// "000|1000|2\r\nA\r\nB\r\n" plus the signature, the body splits into "", "A", "B".
			String depositMessage = resMes.substring(0,dex).substring(dex1);
			System.out.println("理想的结果"+depositMessage);
		    String[] MesStr = depositCollectMesStr.split("\\|");
			depositDetailQuery.setAnswerCode(MesStr[0]);            //应答代码
			depositDetailQuery.setType(MesStr[1]);//类型1000
			depositDetailQuery.setAmount(MesStr[2]);                //记录条数
			
			String[] depositArray = depositMessage.split("\r\n");
			for (int i = 1; i < depositArray.length; i++) {
				depositDetailQueryRes = new DepositDetailQueryRes();
				String[] deposit = depositArray[i].split("\\|");
				System.out.println("*************************************");
				depositDetailQueryRes.setMerId(deposit[0]);              //商户号
				System.out.println(deposit[0]);
				depositDetailQueryRes.setCpDate(deposit[1]);  
				System.out.println(deposit[1]);
				System.out.println(deposit[2]);
				// Type codes 00, 01 and 02 get labels; any other code leaves the record's type
				// unset.
				if(deposit[2].equals("00")){
					depositDetailQueryRes.setType("直接划入");   
				}else if(deposit[2].equals("01")){
					depositDetailQueryRes.setType("网上支付结划入算款");   
				}else if(deposit[2].equals("02")){
					depositDetailQueryRes.setType("转发");   
				}
				depositDetailQueryRes.setTransAmt(ConUntil.amountCon(deposit[3]));       
				// The note is optional: a record with only four fields, or with a blank fifth
				// field, gets "无".
				if(deposit.length>=5){
					if("".equals(deposit[4].trim())){
						depositDetailQueryRes.setNote("无");   
					}else{
						depositDetailQueryRes.setNote(deposit[4]);   
					}				
				}else{
					depositDetailQueryRes.setNote("无");   
				}
				System.out.println(deposit[3]);			
				System.out.println("************************************");
				depositList.add(depositDetailQueryRes);
			}
			depositDetailQuery.setDepositDetailQueryResList(depositList);
		}else{
			// Error replies carry the check value after the last '|'; with no '|', lastIndexOf is
			// -1 and the whole reply becomes the check value.
			int dex = resMes.lastIndexOf("|");	
			String chkValue = resMes.substring(dex+1);
			depositDetailQuery.setAnswerCode(answerCode);
			depositDetailQuery.setChkValue(chkValue);
		}
		
		return depositDetailQuery;
	}

	/**
	 * 解析对账报文
	 * @param  mes 对账报文
	 * @return 对账结果对象
	 */
	public static ReconciliaRes reconciliaResAnalysis(String mes) {
		ReconciliaRes reconciliaRes = new ReconciliaRes();
		// There is no answer-code check here. The eight fields are taken by position: counts at
		// even indexes stay as text, and amounts at odd indexes go through amountCon. Fewer than
		// eight fields throws ArrayIndexOutOfBoundsException.
		String[] MesStr = mes.split("\\|");
		reconciliaRes.setRecordTotal(MesStr[0]);              //记录总数
		reconciliaRes.setAggregateAmount(ConUntil.amountCon(MesStr[1]));         //金额汇总
		reconciliaRes.setFailureTradeTotal(MesStr[2]);              //失败交易总数
		reconciliaRes.setFailureAmount(ConUntil.amountCon(MesStr[3]));		
		reconciliaRes.setAgainRemitNum(MesStr[4]);                //再次汇款总数
		reconciliaRes.setAgainRemitAmount(ConUntil.amountCon(MesStr[5]));                     //再次汇款金额
		reconciliaRes.setAgainFailureTotal(MesStr[6]);                 //再次汇款失败总数
		reconciliaRes.setAgainFailureAmount(ConUntil.amountCon(MesStr[7]));                        //再次汇款失金额
		return reconciliaRes;
	}
	
	
	
	
	
}
