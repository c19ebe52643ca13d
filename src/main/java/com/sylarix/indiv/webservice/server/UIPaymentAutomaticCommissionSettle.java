/*
 * Settles commissions in bulk for a list of centre companies. For each centre it collects the
 * company subtree, queries the matching unsettled type-S fee rows and groups them by agent. Each
 * group becomes one settlement bill plus one payment row that carries the agent's bank details.
 * The two public methods differ only in the premium clause they pass to settle. Rows come sorted
 * by agent, so the insertion-ordered map yields agents in query order. A failure for one agent is
 * printed and skipped, so the other agents still settle.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.dbsvr.DBPrpDAgent;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJsxfPaySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网销微信手续费自动结算：为每个中心机构，按代理人把未结算的手续费（PrpJplanFee，CertiType S）
 * 生成手续费结算单，并把结算单标为待自动申请支付（paycommissionflag 9），由
 * UIPaymentAutomaticApplyPayCommission 接着申请支付。
 * CommissionSettle 结算保费已收齐的保单的手续费；WillCommissionSettle 结算保费尚未收齐的保单
 * 的手续费（预付手续费）。
 */
public class UIPaymentAutomaticCommissionSettle {

	/**
	 * " NOT EXISTS " keeps only fees whose policy has no P or E plan-fee row with PlanFee above 0
	 * and PayRefFee below PlanFee.
	 */
	public void CommissionSettle(BLPrpDcompany blPrpDcompany, String strOperateDate) throws Exception {
		settle(blPrpDcompany, strOperateDate, " NOT EXISTS ");
	}

	/**
	 * " EXISTS " keeps only fees whose policy still has at least one such P or E row with premium
	 * left to collect.
	 */
	public void WillCommissionSettle(BLPrpDcompany blPrpDcompany, String strOperateDate) throws Exception {
		settle(blPrpDcompany, strOperateDate, " EXISTS ");
	}

	/**
	 * @param premiumDue " NOT EXISTS " settles policies without unpaid premium, " EXISTS " those with
	 */
	private void settle(BLPrpDcompany blPrpDcompany, String strOperateDate, String premiumDue) throws Exception {
		// Each entry of blPrpDcompany is handled as a centre on its own; an empty list does
		// nothing.
		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			String centerCode = blPrpDcompany.getArr(i).getComCode();
			// The recursive query starts at the centre and walks down UPPERCOMCODE links. A child
			// whose CenterFlag is '1' or '2' is not taken, and neither is its subtree. The
			// sub.COMCODE<>super.COMCODE test stops a company listed as its own parent from
			// looping. The returned string is pasted as-is into the IN list below.
			String comCodes = new BLPrpDcompanyFacade().getRecursionComCode(
					"with temptable(COMCODE,UPPERCOMCODE) as (select root.COMCODE,root.UPPERCOMCODE from PRPDCOMPANY root"
					+ " where root.COMCODE=? union all select sub.COMCODE,sub.UPPERCOMCODE"
					+ " from PRPDCOMPANY sub,temptable super where sub.UPPERCOMCODE=super.COMCODE and sub.COMCODE<>super.COMCODE"
					+ " and (sub.CenterFlag NOT IN ('1','2') OR sub.CenterFlag IS NULL)) select COMCODE from temptable",
					new String[] {centerCode});
			// With no company codes the IN list would be empty, so the centre is skipped before
			// any fee query runs.
			if (comCodes == null || comCodes.trim().length() == 0) {
				continue;
			}
			// PayRefFee=0 limits the query to fees with nothing settled yet. The two EXISTS tests
			// require a policy with a WXCHANNELCODE and an agent of AgentType '1'. Sorting by
			// AgentCode, then CertiNo and SerialNo, keeps each agent's rows in a stable order
			// inside its bill.
			String condition = " CertiType='S' AND PayRefFee=0 AND ComCode IN (" + comCodes + ")"
					+ " AND EXISTS (SELECT 1 FROM PrpCmain WHERE PolicyNo=PrpJplanFee.PolicyNo AND WXCHANNELCODE IS NOT NULL)"
					+ " AND EXISTS (SELECT 1 FROM PrpDagent WHERE AgentCode=PrpJplanFee.AgentCode AND AgentType='1')"
					+ " AND" + premiumDue + "(SELECT 1 FROM PrpJplanFee p WHERE p.PolicyNo=PrpJplanFee.PolicyNo"
					+ " AND p.CertiType IN ('P','E') AND p.PlanFee>0 AND p.PayRefFee<p.PlanFee)"
					+ " ORDER BY AgentCode, CertiNo, SerialNo";
			BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
			blPrpJplanFee.query(condition);
			// one settlement bill per agent
			Map<String, List<PrpJplanFeeSchema>> byAgent = new LinkedHashMap<String, List<PrpJplanFeeSchema>>();
			// Rows are appended per agent in query order. An agent with three fee rows ends up as
			// one entry with a three-element list.
			for (int j = 0; j < blPrpJplanFee.getSize(); j++) {
				PrpJplanFeeSchema schema = blPrpJplanFee.getArr(j);
				List<PrpJplanFeeSchema> list = byAgent.get(schema.getAgentCode());
				if (list == null) {
					list = new ArrayList<PrpJplanFeeSchema>();
					byAgent.put(schema.getAgentCode(), list);
				}
				list.add(schema);
			}
			for (Iterator<Map.Entry<String, List<PrpJplanFeeSchema>>> it = byAgent.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, List<PrpJplanFeeSchema>> entry = it.next();
				// An exception for one agent is printed and the loop continues, so a bad fee row
				// only costs that agent its bill for this run.
				try {
					settleAgent(centerCode, entry.getKey(), entry.getValue(), strOperateDate);
				} catch (Exception e) {
					System.out.println("网销手续费自动结算-代理人" + entry.getKey() + "生成结算单-异常");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds parallel arrays in which index k describes fee k, in the order settle grouped them.
	 * It then creates the bill, its payment row and the hand-off flag, in that order.
	 */
	private void settleAgent(String centerCode, String agentCode, List<PrpJplanFeeSchema> fees, String strOperateDate) throws Exception {
		int n = fees.size();
		String[] arrCertiType = new String[n];
		String[] arrCertiNo = new String[n];
		String[] arrSerialNo = new String[n];
		String[] arrPayRefReason = new String[n];
		String[] arrPlanFee = new String[n];
		String[] arrPayRefFee = new String[n];
		String[] arrZero = new String[n];
		BigDecimal sum = BigDecimal.ZERO;
		for (int k = 0; k < n; k++) {
			PrpJplanFeeSchema schema = fees.get(k);
			arrCertiType[k] = schema.getCertiType();
			arrCertiNo[k] = schema.getCertiNo();
			arrSerialNo[k] = schema.getSerialNo();
			arrPayRefReason[k] = schema.getPayRefReason();
			arrPlanFee[k] = schema.getPlanFee();
			// the settlement pays the commission net of its tax, the amount the pay approval (stage 4) checks
			arrPayRefFee[k] = schema.getNtplanfee();
			// One array of "0.0" strings is shared by five per-fee arguments of commissionSettle.
			arrZero[k] = "0.0";
			// BigDecimal addition keeps the larger scale: "12.50" plus "7.5" gives 20.00. A null
			// or non-numeric net amount throws here, before anything is written, and settle
			// catches it.
			sum = sum.add(new BigDecimal(schema.getNtplanfee().trim()));
		}
		DBPrpDAgent dbPrpDAgent = new DBPrpDAgent();
		// getInfo loads the agent into dbPrpDAgent; only a return of 0 takes the stored name,
		// otherwise the bill is named by the agent code. The same object supplies the bank details
		// below.
		String agentName = dbPrpDAgent.getInfo(agentCode) == 0 ? dbPrpDAgent.getAgentName() : agentCode;

		PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
		prpJpayRefMainSchema.setSerialNo("1");
		prpJpayRefMainSchema.setPayRefNoType("3");
		prpJpayRefMainSchema.setPayRefName(agentName);
		prpJpayRefMainSchema.setPackageCode("");
		prpJpayRefMainSchema.setPackageUnit(centerCode);
		prpJpayRefMainSchema.setPackageDate(strOperateDate);
		prpJpayRefMainSchema.setCurrency2("CNY");
		// The header total and the payment row's amount both come from this one sum, so the bill
		// and its payment always agree.
		prpJpayRefMainSchema.setPayRefFee(sum.toPlainString());
		prpJpayRefMainSchema.setPrintDate(strOperateDate);
		prpJpayRefMainSchema.setPrinterCode("");

		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		// The serial number returned here links the payment row and the flag update to this bill.
		String visaSerialNo = blPrpJpayRefRec.commissionSettle(arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason,
				arrPlanFee, arrPayRefFee, arrZero, arrZero, arrZero, arrZero, arrZero, prpJpayRefMainSchema);
		// 结算单的支付信息：代理人在销管的收款账户，由自动申请支付校验并支付
		PrpJsxfPaySchema prpJsxfPaySchema = new PrpJsxfPaySchema();
		prpJsxfPaySchema.setVisaSerialNo(visaSerialNo);
		prpJsxfPaySchema.setReceiverfullname(dbPrpDAgent.getPayee());
		prpJsxfPaySchema.setBankAccount(dbPrpDAgent.getAccount());
		prpJsxfPaySchema.setBank(dbPrpDAgent.getBank());
		prpJsxfPaySchema.setBankType(dbPrpDAgent.getBankCode());
		prpJsxfPaySchema.setBankProv(dbPrpDAgent.getProvince());
		prpJsxfPaySchema.setBankCity(dbPrpDAgent.getCity());
		prpJsxfPaySchema.setAccountType(dbPrpDAgent.getAccountType());
		prpJsxfPaySchema.setAccountFlag(dbPrpDAgent.getAccountFlag());
		prpJsxfPaySchema.setRouteNum(dbPrpDAgent.getRouteNum());
		prpJsxfPaySchema.setPayAmount(sum.toPlainString());
		// The payment row is saved before the bill's flag is changed, so by the time a bill is
		// handed on its payment details already exist. If save throws, the flag is left as it was.
		BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		blPrpJsxfPay.setArr(prpJsxfPaySchema);
		blPrpJsxfPay.save();
		// 结算单交给自动申请支付
		blPrpJpayRefRec.updateFlagForApply(visaSerialNo, "9");
	}
}
