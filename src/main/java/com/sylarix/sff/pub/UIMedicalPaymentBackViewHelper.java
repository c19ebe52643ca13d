/*
 * Records back-payment entries for medical payment items, then sends them in batches as XML
 * pay-state notices over HTTP and writes each returned item's result back onto those entries.
 * backPaymentGetInterDate finds the pay detail for a payment number and inserts one back-payment
 * record. requestSendMain loads records by a caller's condition and splits them into batches of a
 * configured size. It passes each batch to sendInterRequest, which builds the packet from the
 * linked pay requests, logs it, posts it through sendData and hands the reply to doTransData.
 * doTransData reports parse failures as "401" and database failures as "499", and sendInterRequest
 * turns either code into an exception.
 */
package com.sylarix.sff.pub;

import com.sylarix.claim.bl.facade.BLPrpLinterPayDetailFacade;
import com.sylarix.claim.bl.facade.BLPrpLinterPayRequestFacade;
import com.sylarix.claim.dto.domain.PrpLinterPayDetailDto;
import com.sylarix.claim.dto.domain.PrpLinterPayRequestDto;
import com.sylarix.claim.dto.domain.PrpLinterPaymentInfoDto;
import com.sylarix.claim.util.OperXML;
import com.sylarix.payfor.until.MedicalPayBackSendmessageLogger;
import com.sylarix.payment.bl.action.domain.BLPrplinterPayBackDetailAction;
import com.sylarix.payment.bl.facade.BLPrplinterPayBackDetailFacade;
import com.sylarix.payment.dto.domain.PrplinterPayBackDetailDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.jdom.Element;

/**
 * Description: 未代付问题件前台解析处理类<br>
 */
public class UIMedicalPaymentBackViewHelper {
	
	//保存功能
	public int backPaymentGetInterDate(DbPool dbpool,String strPaymentNo,String Reason,String user,String comcode,int num)throws Exception{
		try{
			// The payment number is quote-escaped before it goes into the condition string.
			String strCondition = " paymentNo='"+escapeSql(strPaymentNo)+"'";
			BLPrpLinterPayDetailFacade blPrpLinterPayDetailFacade =new BLPrpLinterPayDetailFacade();
			DBManager dbManager = null;
			// The data source name comes from the PAYMENTDATASOURCE setting; the lookup below goes
			// through the facade, while the insert at the end uses this manager.
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
			ArrayList list = (ArrayList)blPrpLinterPayDetailFacade.findByConditions(strCondition);
			
			// Returning 0 tells the caller nothing was saved; when several details match, only the
			// first is used.
			if (list==null || list.isEmpty() || list.size() == 0) return 0;
			
			PrpLinterPayDetailDto prpLinterPayDetailDto	= (PrpLinterPayDetailDto) list.get(0);
			
			String outid	= prpLinterPayDetailDto.getOutId();	//赔款序号
			String relationId = prpLinterPayDetailDto.getId();	//关联ID
			PrplinterPayBackDetailDto dto = new PrplinterPayBackDetailDto();
			String strUUID = "";
			Date date = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	        // The base is the 17-digit millisecond time. With num 7 the id ends in 0007, and with
	        // 123 it ends in 0123. A num of 10000 or more is appended unpadded. Ids made in the
	        // same millisecond differ only if the callers pass different num values.
	        strUUID = df.format(date);
	        //序号补足四位后拼接到时间串之后
			if(num<10)strUUID = strUUID +"000"+num;
			else if(num>=10&&num<100)strUUID= strUUID+ "00"+num;
			else if(num>=100&&num<1000)strUUID= strUUID + "0" + num;
			else strUUID=strUUID + num;
			dto.setId(strUUID);
			dto.setRelationId(relationId);
			dto.setOutId(outid);
			dto.setPaymentNo(prpLinterPayDetailDto.getPaymentNo());
			dto.setOperatorCode(user);//操作人
			dto.setBackComCode(comcode);//机构
			dto.setBackReason(Reason);//前台传过来的本次修改意见
			// The mutual success flag is not set here, so doTransData's lookup for a null or '0'
			// flag can match this row once a reply arrives.
			dto.setSaveSuccFlag("1");//保存成功标志
			dto.setInputDate(new DateTime(DateTime.current(),16));
			dto.setRemark("保存成功");//保存信息
			BLPrplinterPayBackDetailAction payBackAction = new BLPrplinterPayBackDetailAction();
			payBackAction.insert(dbManager, dto);
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			// The trace is printed and the same exception is rethrown to the caller.
			throw e;
		}
		
	}
	
	//按配置的每批条数分批发送
	 public void requestSendMain(String condition){
			BLPrplinterPayBackDetailFacade blPrplinterPayBackDetailFacade=new BLPrplinterPayBackDetailFacade();
			System.out.println(condition);
			try {
				// The condition is passed unchanged to the facade query.
				ArrayList<PrplinterPayBackDetailDto> list = (ArrayList<PrplinterPayBackDetailDto>)blPrplinterPayBackDetailFacade.findByConditions(condition);
				if(list!=null && !list.isEmpty() && list.size()>0){
					String MEDIACLPAYBACKMAXDATE = AppConfig.get("sysconst.MEDIACLPAYBACKMAXDATE");
					// The configured value is the batch size. A non-numeric value throws here, and
					// zero throws at the modulo below. The outer catch handles both, so no batch
					// is sent.
					int maxDate = Integer.parseInt(MEDIACLPAYBACKMAXDATE);
					ArrayList<PrplinterPayBackDetailDto> listSun = new  ArrayList<PrplinterPayBackDetailDto>();
					for (int j=0;j<list.size();j++) {
						PrplinterPayBackDetailDto prplinterPayBackDetailDto = list.get(j);
						// Each index that is a multiple of maxDate sends the pending batch and
						// starts a new one. For example, maxDate 3 and 7 rows give batches of 3
						// and 3, and the last row is sent after the loop.
						if(j%maxDate == 0){
							if(listSun !=null && !listSun.isEmpty() && listSun.size()>0){
								// A failed batch is only logged, so the batches after it are still
								// sent.
								try{
									sendInterRequest(listSun);
								}catch(Exception ee){
									ee.printStackTrace();
								}
							}
							listSun = new  ArrayList<PrplinterPayBackDetailDto>();
							listSun.add(prplinterPayBackDetailDto);
						}else{
							listSun.add(prplinterPayBackDetailDto);
						}
					}
					// Sends the last batch, which the loop always leaves pending.
					if(listSun !=null && !listSun.isEmpty() && listSun.size()>0){
						try{
							sendInterRequest(listSun);
						}catch(Exception ee){
							ee.printStackTrace();
						}
					}
					listSun = new  ArrayList<PrplinterPayBackDetailDto>();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 //支付状态通知
		public String sendInterRequest(ArrayList<PrplinterPayBackDetailDto> prplinterPayBackDetailDtoList) throws Exception{
			
			// Builds one REQUEST packet for the whole list. Its head holds a random uuid, a fixed
			// request type, the current time and the item count, followed by one paystateindatavo
			// per record.
			PrplinterPayBackDetailDto prplinterPayBackDetailDto = null;

			//获取UUID
			String uuid = UUID.randomUUID().toString();
			//获取当前时间
			DateTime flowInTime = new DateTime(DateTime.current(),16);
			//报文中的需要处理的数据条数
			String request_num = prplinterPayBackDetailDtoList.size()+"";
			
			//开始封装XML包头
			String xmlData = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
			xmlData+="<PACKET type=\"REQUEST\" version=\"1.0\">";
			xmlData+="<requesthead>";
			xmlData+="<uuid>"+uuid+"</uuid>";
			xmlData+="<request_type>JKX0000031</request_type>";
			xmlData+="<flowintime class=\"sql-timestamp\">"+flowInTime+"</flowintime>";
			xmlData+="<request_num>"+request_num+"</request_num>";
			xmlData+="</requesthead>";
			xmlData+="<paystateindatas>";
			//开始封装XML数据体
			//遍历支付数据信息
			if(prplinterPayBackDetailDtoList !=null && !prplinterPayBackDetailDtoList.isEmpty() && prplinterPayBackDetailDtoList.size()>0){
				
				for(int i = 0; i < prplinterPayBackDetailDtoList.size(); i++){
					
					prplinterPayBackDetailDto = prplinterPayBackDetailDtoList.get(i);
					
					BLPrpLinterPayRequestFacade blPrpLinterPayRequestFacade = new BLPrpLinterPayRequestFacade();
					
					String id = prplinterPayBackDetailDto.getRelationId();
					
					// The record's relationId, the pay detail id saved by backPaymentGetInterDate,
					// selects its pay request together with child payment info.
					Collection payRequestList = blPrpLinterPayRequestFacade.findByConditionsWithChild(" id='"+id+"' ");
					//支付总金额
					double sumPaidPay = 0;
					String payrequestno = "";
					String payamount = "";
					// If no pay request is found, the item is still written with empty number,
					// amount and account fields, paystate 0 and a new DateTime.
					String paystatu = "0";
					String logmessage = prplinterPayBackDetailDto.getBackReason();
					DateTime payconfirmtime = new DateTime();
					String accountname = "";
					String bankname = "";
					String accountno = "";

					if(payRequestList !=null && payRequestList.size()>0){

						// Only the first pay request is used, and its payment infos' paid amounts
						// are summed and rounded to two places; for example, 100.10 and 50.25 give
						// a payamount of 150.35.
						PrpLinterPayRequestDto prpLinterPayRequestDto = (PrpLinterPayRequestDto)payRequestList.iterator().next();
						
						PrpLinterPaymentInfoDto prpLinterPaymentDtos[]=prpLinterPayRequestDto.getPrpLinterPaymentInfoDto();
						if(prpLinterPaymentDtos !=null && prpLinterPaymentDtos.length>0){
							for(int k = 0; k < prpLinterPaymentDtos.length; k++){
								sumPaidPay+=prpLinterPaymentDtos[k].getPaidPay();
							}
						}
						//赔案序号
						payrequestno = prpLinterPayRequestDto.getOutId();
						//赔款总额
						payamount = Str.round(sumPaidPay, 2)+"";
						payconfirmtime = prpLinterPayRequestDto.getInputDate();
						accountname = prpLinterPayRequestDto.getReceiverFullName();
						bankname = prpLinterPayRequestDto.getBank();
						accountno = prpLinterPayRequestDto.getBankAccount();
					}
					
					xmlData+="<paystateindatavo>";
					xmlData+="<payrequestno>"+payrequestno+"</payrequestno>";//赔案号
					xmlData+="<payamount>"+payamount+"</payamount>";//赔款总额
					xmlData+="<paystate>"+paystatu+"</paystate>";//支付状态
					// logmessage carries the reason entered when the record was saved, passed
					// through escapeXml.
					xmlData+="<logmessage>"+escapeXml(logmessage)+"</logmessage>";//支付信息
					xmlData+="<payconfirmtime class=\"sql-timestamp\">"+payconfirmtime+"</payconfirmtime>";//支付时间
					xmlData+="<accountname>"+accountname+"</accountname>";//票据领取人
					xmlData+="<bankname>"+bankname+"</bankname>";//银行名称
					xmlData+="<accountno>"+accountno+"</accountno>";//银行帐号
					xmlData+="</paystateindatavo>";

				}
			}
			//开始封装XML包尾			
			xmlData+="</paystateindatas>";
			xmlData+="</PACKET>";
			
			System.out.println("准备好的XML::::"+xmlData);
			
			// The outgoing packet is logged before sending, so it is kept even if the send fails.
			MedicalPayBackSendmessageLogger.MedicalPayBackSendMessageData(xmlData);
			
			//发送请求服务
			//传入：xml映射  传出 结果映射
			String iData = "";
			String str = "";
			try {
				iData = sendData(xmlData);
				System.out.println("??????????????????????接收的数据是："+iData);
				MedicalPayBackSendmessageLogger.MedicalPayBackSendMessageData(iData);
				// sendData returns an empty string when no reply could be read, and that is
				// treated as a send failure.
				if("".equals(iData)){//返回数据为空
					throw new Exception("数据发送失败！");
				}
				str = doTransData(iData);
				// Any value other than 499 or 401 is returned as the result message. It is empty
				// when response_code is not 0, 1 or 2.
				if(str.equals("499")||str.equals("401")){
					throw new Exception("处理返回数据失败！");
				}
			}catch( Exception ex ){
				ex.printStackTrace();
				// The error goes to the pay-back logger and is rethrown; requestSendMain catches
				// it per batch.
				MedicalPayBackSendmessageLogger.MedicalPayBackSendMessageError(ex);
				throw ex;
			}
			return str;
		}
		public String sendData(String xmlData)throws Exception{
			
			// The target comes from sysconst.MEDICALPAYBACK_URL. The packet is sent as UTF-8 bytes
			// in the body, and the whole reply is read back and decoded as UTF-8.
			String SERVER_URL = AppConfig.get("sysconst.MEDICALPAYBACK_URL");
		      
		        URL uploadServlet = new URL(SERVER_URL);      
		        URLConnection servletConnection;      
		        servletConnection = uploadServlet.openConnection();
		        System.out.println("发送地址URL::::::"+servletConnection.getURL());      
		        servletConnection.setUseCaches(false);      
		        servletConnection.setDoOutput(true);      
		        servletConnection.setDoInput(true);      
		        // Connection and write failures propagate to the caller, and the output is closed
		        // before the reply is read.
		        BufferedOutputStream output = new BufferedOutputStream(servletConnection.getOutputStream());  
		        try{
		        byte[] bytes=xmlData.getBytes("UTF-8");
		        
		        output.write(bytes);    
		        }finally{
		        output.close();         
		        }
		       
		       	DataInputStream input=null;
		        try{
		       	byte []data = null;
		   	 
		           	input = new DataInputStream(servletConnection.getInputStream());      	
		           	ByteArrayOutputStream baos = new ByteArrayOutputStream();      

		           	byte[] b = new byte[1024];      	
		           	int len = 0;      	
		          			// Chunks of up to 1024 bytes are copied until read returns -1.
		          			while((len=input.read(b)) > 0){      
		        	baos.write(b,0,len);
		           	}      	
		           	data = baos.toByteArray();
		           	String dataString = new String(data,"UTF-8");

		           	input.close();
		   		return dataString;			
		       }catch(Exception e){
		   		System.out.println("数据已经发送， 但没有返回结果！");
		   		e.printStackTrace();
		   	}finally{
		   		if(input!=null){
		   			try{
		   				input.close();
		   			}catch(Exception ce){
		   			}
		   		}
		   	}
		   	return "";

		}
		public String doTransData(String iData)throws SQLException,Exception{

			// The reply must contain a responsehead and a paystateoutdatas element; if either is
			// missing, an exception is thrown and caught below as "401".
			OperXML operXML = new OperXML();
			String returnStr = "";
			try {
				/*******************************解析XML字符串*******************************/
				operXML.parserFromXMLString(iData);
				System.out.println("接收的XML:"+iData);
				System.out.println("开始解析基本数据！");
				List responseheadList = operXML.getChildrenElement(iData,"responsehead");
				System.out.println("业务数据size____:"+responseheadList.size());
				if(responseheadList.size()<1)throw new Exception("数据类型不匹配！");
				Element responsehead=(Element)responseheadList.get(0);
				String uuid = operXML.getKeyValue(responsehead, "uuid");//报文ID
				String response_code = operXML.getKeyValue(responsehead, "response_code");//处理结果代码
				String response_msg = operXML.getKeyValue(responsehead, "response_msg");//处理结果信息
				
				// Codes 0, 1 and 2 give a failed, succeeded or duplicate message; any other code
				// leaves returnStr empty.
				if(response_code.equals("0")){
					returnStr = "报文"+uuid+"处理失败"+response_msg;
				}
				else if(response_code.equals("1")){
					returnStr = "报文"+uuid+"处理成功"+response_msg;
				}else if(response_code.equals("2")){
					returnStr = "报文"+uuid+"重复发送"+response_msg;
				}
				System.out.println("-------处理结果------"+returnStr);
				
				List paystateoutdatasList = operXML.getChildrenElement(iData,"paystateoutdatas");
				if(paystateoutdatasList.size()<1)throw new Exception("数据类型不匹配！");
				Element paystateoutdatas=(Element)paystateoutdatasList.get(0);
				
				List paystateoutdatavoList = paystateoutdatas.getChildren("paystateoutdatavo");
				if(paystateoutdatasList.size()<1)throw new Exception("数据类型不匹配！");
				// Each item's payrequestno is matched against the records' outid. Only the first
				// record whose flag is still null or '0' takes the item's response_code and
				// message, so rows that already hold another value are left as they are.
				for (int j=0;j<paystateoutdatavoList.size();j++) {
					Element item=(Element)paystateoutdatavoList.get(j);
					
					String outId = operXML.getKeyValue(item, "payrequestno");	//赔款序号
					String mutualSuccFlag = operXML.getKeyValue(item, "response_code");	//报文处理状态
					String remark = operXML.getKeyValue(item, "response_msg");	//报文信息
					BLPrplinterPayBackDetailFacade blPrplinterPayBackDetailFacade = new BLPrplinterPayBackDetailFacade();
					ArrayList<PrplinterPayBackDetailDto> list = (ArrayList<PrplinterPayBackDetailDto>)blPrplinterPayBackDetailFacade.findByConditions(" outid='"+escapeSql(outId)+"' " +
							" and (mutualsuccflag is null or mutualsuccflag ='0') " );
					if(list !=null && !list.isEmpty() && list.size()>0){
						PrplinterPayBackDetailDto prplinterPayBackDetailDto = list.get(0);
						prplinterPayBackDetailDto.setMutualSuccFlag(mutualSuccFlag);	//报文处理状态
						prplinterPayBackDetailDto.setRemark(remark);
						
						blPrplinterPayBackDetailFacade.update(prplinterPayBackDetailDto);
					}
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
				return "499";//数据库处理失败
			} catch (Exception ecc) {
				ecc.printStackTrace();
				return "401";//解析返回数据失败
				}
			return returnStr;
		}

		//转义SQL字符串中的单引号
		private String escapeSql(String value){
			// null is returned as is, and string concatenation then embeds the text null.
			if(value==null) return null;
			return value.replace("'", "''");
		}

		//转义XML文本中的特殊字符
		private String escapeXml(String value){
			if(value==null) return null;
			// & is replaced first so the entities added for < and > are not escaped again; quotes
			// are left unchanged.
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}

}
