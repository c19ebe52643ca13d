/*
 * Packs third-party commission payment records into one payment pack per centre. For each company
 * in the given list, a query gathers that centre's eligible records. When any come back, one pack
 * header plus one detail row per record is built and saved together. An exception from any
 * centre's query or save leaves the loop, so later centres are not packed in that call.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.ChgDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UIPaymentAutomaticPackCommissionMess {
	
	/**
	 * Walks the company list in its given order. The list is rebuilt per centre, so records never
	 * carry over between centres, and a centre with no records gets no pack.
	 */
	public void PackCommissionMess(BLPrpDcompany blPrpDcompany) throws Exception{
		String CenterCode = "";
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		List<PrpJpayRefRecSchema> prpJpayRefRecList = null;
		PrpJpayRefRecSchema prpJpayRefRecSchema = null;
		for(int i=0; i<blPrpDcompany.getSize(); i++){
			CenterCode = blPrpDcompany.getArr(i).getComCode();
			blPrpJpayRefRec = PaymentCommVerityQuery(CenterCode);
			prpJpayRefRecList = new ArrayList<PrpJpayRefRecSchema>();
			for(int j=0; j<blPrpJpayRefRec.getSize(); j++){
				prpJpayRefRecSchema = blPrpJpayRefRec.getArr(j);
				prpJpayRefRecList.add(prpJpayRefRecSchema);
			}
			if(prpJpayRefRecList.size()>0){
				PaymentPackMainAndDetail(prpJpayRefRecList, CenterCode);
			}
		}
	}

	public BLPrpJpayRefRec PaymentCommVerityQuery(String CenterCode) throws Exception{
		String strCondition = "";
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		// The record's VisaSerialNo must match flowid with flowstatus '1' in the given department,
		// with certificate type 'S', pay state 00 or 01, no PayRefDate yet, and pay-commission
		// flag '8'.
		strCondition = " PrpJpayRefRec.VisaSerialNo=flowid and flowstatus='1' and deptcode='"
				+ CenterCode
				+ "' And PrpJpayRefRec.CertiType='S'  And payrefState In ('00','01') AND PrpJpayRefRec.PayRefDate IS NULL";
		strCondition = strCondition+ " and PrpJpayRefRec.paycommissionflag ='8' ";
		// These sums run over all rows sharing the VisaSerialNo: total payreffee must be positive
		// and exceed total taxfee. For example, fees of 100 and 50 with tax of 6 and 3 pass, since
		// 150 > 9.
		strCondition += "AND ((select sum(payReffee)from prpjpayrefrec pj where pj.visaserialno = PrpJpayRefRec.VisaSerialNo)>0)";
		strCondition += " AND ((select sum(payreffee) from prpjpayrefrec pj where pj.visaserialno = PrpJpayRefRec.VisaSerialNo) >(select sum(taxfee) from prpjpayrefrec pj where pj.visaserialno = PrpJpayRefRec.VisaSerialNo ))";
		// CONNECT BY walks PrpDcompany downward from the two starting codes, so records of any
		// company below the centre also qualify.
		strCondition += " AND PrpJpayRefRec.ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode in ('0088000000','"+CenterCode+"' )"
				+ " CONNECT BY PRIOR ComCode=UpperComcode  AND comcode <> '0000000000' )";
		strCondition += " And prpjsxfpay.paystatus = '3' ";
		// The query is further limited to policies with a non-null WXCHANNELCODE and to agents of
		// agenttype '1'.
		strCondition += " AND EXISTS (SELECT 1 FROM PrpCmain WHERE PolicyNo = PrpJpayRefRec.policyno and WXCHANNELCODE is not null) ";
		strCondition += " AND EXISTS (SELECT 1 FROM Prpdagent WHERE AgentCode = PrpJpayRefRec.agentcode  And agenttype = '1') ";
		blPrpJpayRefRec.commPayQueryDToThirdSXF(strCondition);		
		return blPrpJpayRefRec;
	}
	

	
    public void PaymentPackMainAndDetail(List<PrpJpayRefRecSchema> prpJpayRefRecList, String CenterCode) throws Exception{
    	double SumPackFee = 0;
    	String strPayType = "9";
    	// These parallel arrays are indexed like the list and are handed to the save with the
    	// gross fee per record.
    	String[] strVisaSerialNo = new String[prpJpayRefRecList.size()];
    	String[] strPlanFee = new String[prpJpayRefRecList.size()];
    	ChgDate idate = new ChgDate();
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
    	BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
    	PrpJpackMainSchema prpJpackMainSchema = new PrpJpackMainSchema();
    	BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
    	for (int i=0; i<prpJpayRefRecList.size(); i++){
    		PrpJpayRefRecSchema prpJpayRefRecSchema = prpJpayRefRecList.get(i);
			strVisaSerialNo[i] = prpJpayRefRecSchema.getVisaSerialNo();
			strPlanFee[i] = prpJpayRefRecSchema.getPayRefFee();
			// The net payable is gross minus tax, computed with BigDecimal after trimming; a null
			// or non-numeric fee throws and aborts this centre's pack.
			double parrefFee = new BigDecimal(prpJpayRefRecSchema.getPayRefFee().trim()).subtract(new BigDecimal(prpJpayRefRecSchema.getTaxFee().trim())).doubleValue();
			PrpJpackDetailSchema prpJpackDetailSchema = new PrpJpackDetailSchema();
			prpJpackDetailSchema.setFee(prpJpayRefRecSchema.getPayRefFee());
			prpJpackDetailSchema.setTaxFee(prpJpayRefRecSchema.getTaxFee());
			prpJpackDetailSchema.setPayRefFee(String.valueOf(parrefFee));
    		prpJpackDetailSchema.setLogNo((i+1)+"");
    		prpJpackDetailSchema.setVisaSerialNo(strVisaSerialNo[i]);
    		prpJpackDetailSchema.setReceiverfullname(prpJpayRefRecSchema.getReceiverfullname());
    		prpJpackDetailSchema.setBankAccount(prpJpayRefRecSchema.getBankAccount());
    		prpJpackDetailSchema.setBankType(prpJpayRefRecSchema.getBankType());
    		prpJpackDetailSchema.setBank(prpJpayRefRecSchema.getBank());
    		prpJpackDetailSchema.setBankProv(prpJpayRefRecSchema.getBankProv());
    		prpJpackDetailSchema.setBankCity(prpJpayRefRecSchema.getBankCity());
    		prpJpackDetailSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
    		prpJpackDetailSchema.setApproveFlag("0");
    		prpJpackDetailSchema.setFlag("1");
    		prpJpackDetailSchema.setAccountType(prpJpayRefRecSchema.getAccountType());
    		prpJpackDetailSchema.setAccountFlag(prpJpayRefRecSchema.getAccountFlag());
    		prpJpackDetailSchema.setRouteNum(prpJpayRefRecSchema.getRouteNum());
    		blPrpJpackDetail.setArr(prpJpackDetailSchema);
    		// The header total sums gross fees, not net: records of 100 (tax 6) and 50 (tax 3)
    		// give detail rows of 94.0 and 47.0 but a PackFee of 150.0.
    		SumPackFee = SumPackFee + Double.parseDouble(prpJpayRefRecSchema.getPayRefFee());
    	}
    	prpJpackMainSchema.setPackFee(String.valueOf(SumPackFee));
    	prpJpackMainSchema.setPackCode(CenterCode);
    	prpJpackMainSchema.setPackUnit(CenterCode);
    	prpJpackMainSchema.setPackDate(operatorTime);
    	prpJpackMainSchema.setSerialNo("1");
    	// The header is marked unapproved with pay type 9, the same value passed to the save.
    	prpJpackMainSchema.setApproveFlag("0");
    	prpJpackMainSchema.setPayType(strPayType);
    	blPrpJpackMain.setArr(prpJpackMainSchema);
    	blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);
    	blPrpJpackMain.saveThirdPackMainAndDetail(strVisaSerialNo, strPayType, strPlanFee);
		String strMessage = blPrpJpackMain.getMessage();
		// The pack number is appended only when the save left a non-empty one on the first header.
		if(null!=blPrpJpackMain.getArr(0).getPackNo() && !"".equals(blPrpJpackMain.getArr(0).getPackNo())){
			strMessage = strMessage + "<br>打包号为：" + blPrpJpackMain.getArr(0).getPackNo();
		}
		System.out.print(strMessage);
    }  
}
