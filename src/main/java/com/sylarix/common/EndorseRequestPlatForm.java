/*
 * Builds and sends endorsement requests for a policy to external platforms along two paths.
 * transportXmlSYX and callCIPlat first look up a CI_TRANSPORT_MODE configuration keyed by the
 * first two characters of the company code and the risk code, and act only when it exists with
 * validStatus "1": the first attaches the endorsement header to the loaded policy and calls
 * busiEntry with request type V2101, and the second sets action type V2109 and passes the
 * parameter list to the feedback action. transportXmlBZ has no such gate: it assembles a
 * CIDemandMainSchema from the policy's car, insured and endorsement header rows, encodes it with
 * the policy into XML, sends it over HTTP by company code and hands the reply to the decoder.
 */
package com.sylarix.common;

import com.sylarix.bz.client.HttpServletClient;
import com.sylarix.ciplatform.bl.facade.BLCIPlatformConfigFacade;
import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.ciplatform.indiv.ci.interf.CISinoCommonFacade;
import com.sylarix.ciplatform.prpall.schema.custom.PrpParaListSchema;
import com.sylarix.indiv.ci.interf.EndorseQueryDecoder;
import com.sylarix.indiv.ci.interf.EndorseQueryEncoder;
import com.sylarix.prpall.blsvr.cb.BLPolicy;
import com.sylarix.prpall.blsvr.cb.BLPrpCinsured;
import com.sylarix.prpall.blsvr.cb.BLPrpCitemCar;
import com.sylarix.prpall.blsvr.pg.BLEndorse;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.interf.CIDemandMainSchema;
import com.sylarix.prpall.schema.PrpCinsuredSchema;
import com.sylarix.prpall.schema.PrpCitemCarSchema;
import com.sylarix.prpall.schema.PrpPheadSchema;
import com.sylarix.undwrt.bl.action.custom.BLPrpFeedBackAction;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class EndorseRequestPlatForm{
	public BLPolicy transportXmlSYX(String policyNo,String endorseNo) throws SQLException, NamingException,Exception{
		
		BLPolicy blPolicy = new BLPolicy();
		blPolicy.getData(policyNo);
		// Reads the first main row, so the policy must have one, and the company code must have at
		// least two characters for the substring in the lookup.
		String strComCode = blPolicy.getBLPrpCmain().getArr(0).getComCode();
		String strRiskCode =blPolicy.getBLPrpCmain().getArr(0).getRiskCode();

		BLCIPlatformConfigFacade blCIPlatformConfigFacade = new BLCIPlatformConfigFacade();
		CIPlatformConfigDto cIPlatformConfigDto = blCIPlatformConfigFacade
					.findByPrimaryKey("CI_TRANSPORT_MODE", strComCode.substring(0, 2), strRiskCode);
			
		//判断模式
		if (cIPlatformConfigDto != null && cIPlatformConfigDto.getValidStatus().equals("1")) {
			String requestType = "V2101";
			PrpPheadSchema iPrpPheadSchema=new PrpPheadSchema();
			
			//查询批单
			String strSQL ="select * from prpphead p where p.endorseno='"+escapeSql(endorseNo)+"'";
			Vector vector = new DBPrpPhead().findByConditions(strSQL);
			// With no matching header an empty PrpPheadSchema is attached instead, and busiEntry
			// still runs.
			if(!vector.isEmpty()) 
				iPrpPheadSchema=(PrpPheadSchema)vector.get(0);

			BLEndorse iBLEndorse =new BLEndorse();
			iBLEndorse.getBLPrpPhead().setArr(iPrpPheadSchema);
			// Attached to the policy before busiEntry, which receives only the policy, the request
			// type and the configuration.
			blPolicy.setBLEndorse(iBLEndorse);	
			
			CISinoCommonFacade iCISinoCommonFacade=new CISinoCommonFacade();
			iCISinoCommonFacade.busiEntry(blPolicy, requestType, cIPlatformConfigDto);							
		}
		// When the configuration gate fails the policy is returned with only its loaded data.
		return blPolicy;
	}
	public BLPolicy transportXmlBZ(String policyNo,String endorseNo) throws UserException,Exception{
		BLPolicy blPolicy = new  BLPolicy();
		blPolicy.getData(policyNo);
		
		//CI需求报文结构
		CIDemandMainSchema ciDemandMainSchema = new CIDemandMainSchema();	
		//CI需求报文结构Schema赋值
		ciDemandMainSchema = getCIDemandMainSchema(policyNo,endorseNo);
		EndorseQueryEncoder endorseQueryEncoder = new EndorseQueryEncoder();
		String strComCode = blPolicy.getBLPrpCmain().getArr(0).getComCode();
		//业务报文转换，报文生成
		String requestXML = endorseQueryEncoder.encode(blPolicy, ciDemandMainSchema);					
		// Both the request XML and the response XML are printed to standard error.
		System.err.println("bz批改询价=="+requestXML);
		//http实例化
		HttpServletClient client=new HttpServletClient();

		//发送请求报文
		String responseXML=client.send(requestXML, strComCode);
		System.err.println("bz批改询价=="+responseXML);
		//响应报文业务处理
		EndorseQueryDecoder decoder = new EndorseQueryDecoder();
		//应答报文处理
		decoder.decode(null,blPolicy, responseXML);
		
		return blPolicy;
	}
	
	/*批改时调用平台*/
	public void callCIPlat(PrpParaListSchema prpParaListSchema,DbPool dbPool) throws Exception{
		BLPrpFeedBackAction iBLPrpFeedBackAction=new BLPrpFeedBackAction();
		BLCIPlatformConfigFacade blCIPlatformConfigFacade = new BLCIPlatformConfigFacade();
		// Same gate as in transportXmlSYX, but taken from the parameter list instead of a loaded
		// policy; the company code again needs at least two characters.
		CIPlatformConfigDto cIPlatformConfigDto = blCIPlatformConfigFacade
				.findByPrimaryKey("CI_TRANSPORT_MODE", prpParaListSchema.getComCode().substring(0, 2), prpParaListSchema.getRiskCode());
		//判断模式
		if (cIPlatformConfigDto != null && cIPlatformConfigDto.getValidStatus().equals("1")) {
			//查询批改数据
			BLEndorse blEndorse=new BLEndorse();
			blEndorse.getData(dbPool, prpParaListSchema.getBusinessNo());		
			// The action type is set on the caller's schema, so the caller sees "V2109" after this
			// returns.
			prpParaListSchema.setActionType("V2109");
			//与中间业务平台交互
			iBLPrpFeedBackAction.echoSinoBusiCISubmit(prpParaListSchema, cIPlatformConfigDto,dbPool);
		}
	}
	
	/**
	 * Description:查询需求报文数据.<br>
	 * @param iPolicyNo
	 * @param endorseNo
	 * @throws NamingException 
	 * @throws SQLException 
	 * @throws NumberFormatException 
	 * @throws Exception 
	 **/
	private CIDemandMainSchema getCIDemandMainSchema(String iPolicyNo,String endorseNo) throws NumberFormatException, SQLException, NamingException, Exception {
		CIDemandMainSchema ciDemandMainSchema=new CIDemandMainSchema();
		PrpCitemCarSchema prpCitemCarSchema = new PrpCitemCarSchema();
		PrpCinsuredSchema prpCinsuredSchema = new PrpCinsuredSchema();
		BLPrpCitemCar bLPrpCitemCar = new BLPrpCitemCar();
		bLPrpCitemCar.getData(iPolicyNo);
		// Without a car item row the method falls through to the else branch and returns the empty
		// schema.
		if (bLPrpCitemCar.getSize() > 0) {
			prpCitemCarSchema = bLPrpCitemCar.getArr(0);
			
			// 将保单主被保险人赋给变量
			BLPrpCinsured blPrpCinsured = new BLPrpCinsured();
			blPrpCinsured.getData(iPolicyNo);
			int inSize = blPrpCinsured.getSize();
			// Stops at the first insured with InsuredFlag "1"; if none has it the last insured row
			// is used, and with no insured rows the empty schema from above remains.
			for (int i = 0; i < inSize; i++) {
				prpCinsuredSchema = blPrpCinsured.getArr(i);
				if ("1".equals(prpCinsuredSchema.getInsuredFlag())) {
					break;
				}
			}
			String strCarKindCode = prpCitemCarSchema.getCarKindCode();// 车种类型
			String strseatCount = prpCitemCarSchema.getSeatCount();
			String strtonCount = prpCitemCarSchema.getTonCount();
			String strUseNatureCode = prpCitemCarSchema.getUseNatureCode();
			String strEngineNo = prpCitemCarSchema.getEngineNo();
			String strFrameNo = prpCitemCarSchema.getFrameNo();
			String strLicenseNo = prpCitemCarSchema.getLicenseNo();
			String strNewCar = "";// 是否新车: 0--新车 1--旧车
			String strEcdemicCar = "";// 是否外地车: 1--外地车 0--本地车
			// The license number must be non-null here. Example: a plate text containing "新车"
			// gives new-car "0" and, through the next test, local-car "0".
			if (strLicenseNo.indexOf("新车") > -1) {
				strNewCar = "0";
			} else {
				strNewCar = "1";
			}
			// Any of the three marks yields "0"; every other license number yields "1", matching
			// the codes in the field comment above.
			if (strLicenseNo.indexOf("皖") > -1 || strLicenseNo.indexOf("新车") > -1
					|| strLicenseNo.indexOf("WJ") > -1) {
				strEcdemicCar = "0";
			} else {
				strEcdemicCar = "1";
			}
			String strLicenseKindCode = prpCitemCarSchema.getLicenseKindCode();// 牌照种类
			String strRunMiles = prpCitemCarSchema.getRunMiles();// 行驶里程
			String strUseYears = prpCitemCarSchema.getUseYears();// 使用年数
			String strEnrollDate = prpCitemCarSchema.getEnrollDate();// 初次登记日期(车辆注册日期)
			String strValidDate = "";// 批改生效日期
			String strExhaustScale = prpCitemCarSchema.getExhaustScale();// 排量
			String strCarOwner = prpCitemCarSchema.getCarOwner();// 车主姓名
			String strOwnerChgType = "";// 过户标志
			String strIdentifyTypeAll = prpCinsuredSchema.getIdentifyType();// 证件类型
			String strIdentifyNumber = prpCinsuredSchema.getIdentifyNumber();// 证件号码
			String strSpecialCarFlag = prpCitemCarSchema.getSpecialCarFlag();// 特种车标志
			
			//查询批单
			PrpPheadSchema iPrpPheadSchema=new PrpPheadSchema();
			String strSQL ="select * from prpphead p where p.endorseno='"+escapeSql(endorseNo)+"'";
			Vector vector = new DBPrpPhead().findByConditions(strSQL);
			// Without an endorsement header the valid date and ownership-change flag stay empty
			// strings.
			if(!vector.isEmpty()) {
				iPrpPheadSchema=(PrpPheadSchema)vector.get(0);
				strValidDate= iPrpPheadSchema.getValidDate();//批改生效日期
				strOwnerChgType=iPrpPheadSchema.getOwnerChgType();//过户标志
			}

			// A null or empty seat count becomes 0; any other non-integer text throws
			// NumberFormatException, which the method declares.
			if(null==strseatCount||"".equals(strseatCount))
				strseatCount="0";
			int seatCountInt=Integer.parseInt(strseatCount);
			
			// Same defaulting for tonnage, parsed as a double, so "1.5" becomes 1.5 and a blank
			// value becomes 0.0.
			if(null==strtonCount||"".equals(strtonCount))
				strtonCount="0";
			double tonCountDou=Double.parseDouble(strtonCount);
			
			// 将需求查询报文字段赋值到CIDemandMainSchema中
			ciDemandMainSchema.setCarKindCode(strCarKindCode);// 车种类型
			ciDemandMainSchema.setSeatCount(seatCountInt);// 座位数
			ciDemandMainSchema.setTonCount(tonCountDou);
			ciDemandMainSchema.setUseNatureCode(strUseNatureCode);// 使用性质
			ciDemandMainSchema.setLicenseKindCode(strLicenseKindCode);// 牌照种类
			ciDemandMainSchema.setLicenseNo(strLicenseNo);// 牌照号码
			ciDemandMainSchema.setFrameNo(strFrameNo);// 车架号码
			ciDemandMainSchema.setEngineNo(strEngineNo);// 发动机号
			ciDemandMainSchema.setNewCar(strNewCar);// 是否新车：0--新车 1--旧车
			ciDemandMainSchema.setEcdemicCar(strEcdemicCar);// 是否外地车
			ciDemandMainSchema.setEnrollDate(strEnrollDate);// 车辆注册日期
			ciDemandMainSchema.setValidDate(strValidDate);// 批改生效日期
			ciDemandMainSchema.setExhaustScale(strExhaustScale);// 发动机排量
			ciDemandMainSchema.setCarOwner(strCarOwner);// 车主姓名
			ciDemandMainSchema.setOwnerChgType(strOwnerChgType);// 过户标志
			ciDemandMainSchema.setIdentifyTypeAll(strIdentifyTypeAll);// 证件类型
			ciDemandMainSchema.setIdentifyNumber(strIdentifyNumber);// 证件号码
			ciDemandMainSchema.setStrRunMiles(strRunMiles);// 行驶里程
			ciDemandMainSchema.setStrUseYears(strUseYears);// 使用年数
			ciDemandMainSchema.setSpecialCarFlag(strSpecialCarFlag); // 特种车标志
		} else {
			return ciDemandMainSchema;
		}
		return ciDemandMainSchema;
	}

	// 转义SQL字符串常量中的单引号
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

}
