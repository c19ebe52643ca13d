/*
 * Builds invoice rows for a policy or an endorsement and writes them in one insertAll call. For
 * class codes found in "26,27,28,ZH", each installment's fee, no-tax premium and tax are
 * apportioned across the item kinds, and the last kind takes the rounding remainder. Other
 * business copies the plan-fee records passed in as a Vector. transPolicyInvoiceP and
 * transPolicyInvoiceE merge split rows by tax rate and add coinsurer rows, either read through
 * transPolicyInvoiceCoins or, when an installment has several rates, apportioned from the
 * company's own rows. The His variants skip both steps and commit their own transaction on
 * paymentDataSource.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDuserAction;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpjpolicyinvoice;
import com.sylarix.prpall.blsvr.cb.BLPrpCcoins;
import com.sylarix.prpall.blsvr.cb.BLPrpCcoinsDetail;
import com.sylarix.prpall.blsvr.cb.BLPrpCitemKind;
import com.sylarix.prpall.blsvr.cb.BLPrpCplan;
import com.sylarix.prpall.blsvr.cb.BLPrpCplanCoins;
import com.sylarix.prpall.blsvr.misc.BLPrpCommission;
import com.sylarix.prpall.blsvr.pg.BLPrpPcoins;
import com.sylarix.prpall.blsvr.pg.BLPrpPcoinsDetail;
import com.sylarix.prpall.blsvr.pg.BLPrpPitemKind;
import com.sylarix.prpall.blsvr.pg.BLPrpPmain;
import com.sylarix.prpall.blsvr.pg.BLPrpPplanCoins;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.schema.PrpCcoinsDetailSchema;
import com.sylarix.prpall.schema.PrpCplanCoinsSchema;
import com.sylarix.prpall.schema.PrpPcoinsDetailSchema;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeCoins;
import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * No instance fields are declared here, and each call builds its own lists and lookup objects.
 * Calls for different certificates therefore share nothing but the static logger.
 */
public class BLPrpjpolicyinvoiceAction extends BLPrpjpolicyinvoiceActionBase {

	private static Logger logger = Logger.getLogger(BLPrpjpolicyinvoiceAction.class);

	public void convertDto(DBManager dbManager,
			PrpjpolicyinvoiceDto prpjpolicyinvoiceDto, String mode)
			throws Exception {
	}

	/**
	 * 批量插入发票数据
	 * 
	 * @param dbManager
	 * @param prpjpolicyinvoiceDtoList
	 * @throws Exception
	 */
	public void insertAll(DBManager dbManager,
			ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoList)
			throws Exception {
		// The DAO is bound to the caller's manager, so the rows join whatever transaction that
		// manager has open. Every generating method below calls this once, after all rows,
		// coinsurer rows included, are collected.
		DBPrpjpolicyinvoice dbPrpjpolicyinvoice = new DBPrpjpolicyinvoice(
				dbManager);
		dbPrpjpolicyinvoice.insertAll(prpjpolicyinvoiceDtoList);
	}

	/**
	 * 保单发票数据生成
	 * 
	 * @param dbpool
	 * @param iBussinessType
	 * @param iPolicyNo
	 * @param v
	 * @param type
	 * @throws Exception
	 */
    public void transPolicyInvoiceP(DbPool dbpool, String iBussinessType, String iPolicyNo, Vector v, String type)
            throws Exception
    {
        // The manager starts as a plain new DBManager. It is replaced by a pooled one only for
        // type "1" (undwrtDataSource) or type "2" (the data source named by the PAYMENTDATASOURCE
        // setting). For any other type the unopened instance is passed to the handler lookup and
        // to insertAll. This method neither commits nor closes the manager.
        DBManager dbManager = new DBManager();

        if ("1".equals(type))
        {
            dbManager = dbpool.getDBManager("undwrtDataSource");
        }
        else if ("2".equals(type))
        {
            dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
        }

        ArrayList prpjpolicyinvoiceDtoList = new ArrayList();// 数据源为保单数据
        ArrayList prpjpolicyinvoiceCoinsDtoList = new ArrayList();// 数据源为共保数据

        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        BLPrpCplan blPrpCplan = new BLPrpCplan();
        // The split path is chosen by indexOf on this comma-joined string, which is a substring
        // test. Class code "27" is found at index 3 and takes the split path, while a code that
        // does not appear in the string gives -1 and takes the record-copy path.
        String toKindClassCode = "26,27,28,ZH"; //特殊处理的险类

        // The policy main record is loaded first. Its class code, premium total, parties, handler,
        // agent and coinsurance flag feed every split row built below.
        dbPrpCmain.getInfo(dbpool, iPolicyNo);

        // Only installments not tied to an endorsement (EndorseNo null or empty) are loaded. On
        // the split path each of them becomes one group of rows, one per item kind before merging.
        blPrpCplan.query(dbpool, "PolicyNo='" + iPolicyNo + "' AND (EndorseNo IS NULL OR EndorseNo='')", 0);
        // Any failure inside is printed and rethrown unchanged. No rollback is attempted in this
        // method, so rows already sent by insertAll stay in the caller's transaction.
        try
        {
            /**
             * 需要拆分的保单
             */
            if (toKindClassCode.indexOf(dbPrpCmain.getClassCode()) > -1)
            {
            	// Once any installment ends up with more than one distinct tax rate, this becomes
            	// true and is never reset. That single installment switches the whole policy to
            	// apportioned coinsurer rows further down.
            	boolean isManyRate = false;//用于判断是否单一税率
                // 若匹配为：返回字符串的位置；若没匹配上：返回-1
                String strWherePart_kind = " PolicyNo='" + iPolicyNo + "' ";
                BLPrpCitemKind blPrpCitemKind = new BLPrpCitemKind();
                // All item kinds of the policy are loaded once and reused for every installment.
                // With three installments and four kinds, the inner loop builds twelve rows before
                // merging.
                blPrpCitemKind.query(dbpool, strWherePart_kind);
                // The counter keeps running across installments, so serial numbers are unique
                // within one call. With two installments of three kinds each they run 1 to 6, but
                // rows merged away leave gaps in the stored numbers.
                int serialno = 0;
                // With no item kinds nothing is generated here and isManyRate stays false. In that
                // case only coinsurer rows read from prpjplanfeecoins, if any, reach insertAll.
                if (blPrpCitemKind != null && blPrpCitemKind.getSize() > 0)
                {
                	// Installments are numbered 1, 2, 3… in query order rather than by the plan's
                	// own SerialNo. The coinsurer apportioning below finds a plan's company rows
                	// by comparing against this number.
                	int planSerialNo = 0;
                    for (int ss = 0; ss < blPrpCplan.getSize(); ss++)
                    {
                    	// 遍历险种信息
                    	planSerialNo++;   
                    	/* 按险别拆分 */
                    	ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoListPlan = new ArrayList<PrpjpolicyinvoiceDto>();
                    	// The map is keyed by the two-decimal tax rate. The first row with a given
                    	// rate is kept, and later rows with that rate are added into it, so each
                    	// installment yields one row per distinct rate.
                    	Map<Double, PrpjpolicyinvoiceDto> taxRateMap = new HashMap<Double, PrpjpolicyinvoiceDto>();
                    	// These hold the running totals of the rounded amounts already given to
                    	// earlier kinds of this installment. They reset for each installment, so
                    	// the remainder on the last kind is taken from that installment's own
                    	// totals.
                    	double sumPlanFee = 0;
                        double sumntPlanFee = 0;
                        double sumtaxFee = 0;
        				for (int num = 0; num < blPrpCitemKind.getSize(); num++)
        				{
        					// The counter is incremented for every item kind, including kinds
        					// whose row is later merged into an earlier one.
        					serialno++;
        					PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
        					prpjpolicyinvoiceDto.setCertiNo(iPolicyNo);// 单证号码
        					prpjpolicyinvoiceDto.setPolicyNo(iPolicyNo);// 保单号
        					prpjpolicyinvoiceDto.setCertiType("P");// 单证种类
        					prpjpolicyinvoiceDto.setPlanSerialNo(planSerialNo);// 计划序号
        					prpjpolicyinvoiceDto.setSerialNo(String.valueOf(serialno));// 序号
        					// parseInt on the installment's PayNo throws NumberFormatException for
        					// an empty or non-numeric value, which aborts the whole call before
        					// anything is inserted.
        					prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(blPrpCplan.getArr(ss).getPayNo()));// 交费次数
        					prpjpolicyinvoiceDto.setPayRefReason(blPrpCplan.getArr(ss).getPayReason());// 应收应付事由
        					prpjpolicyinvoiceDto.setAppliCode(dbPrpCmain.getAppliCode());// 投保人代码
        					prpjpolicyinvoiceDto.setAppliName(dbPrpCmain.getAppliName());// 投保人名称
        					prpjpolicyinvoiceDto.setInsuredCode(dbPrpCmain.getInsuredCode());// 被保人代码
        					prpjpolicyinvoiceDto.setInsuredName(dbPrpCmain.getInsuredName());// 被保人名称

        					prpjpolicyinvoiceDto.setCoinsFlag(dbPrpCmain.getCoinsFlag());// 共保标记
        					/*******************************循环共保信息表，找到领导信息*****************************/
        					BLPrpCcoins blPrpCcoins = new BLPrpCcoins();

        					// The leader lookup is repeated for every item kind, and only entries
        					// with CoinsType '1' are read.
        					String condition = " PolicyNo='" + iPolicyNo + "' And CoinsType='1'";

        					blPrpCcoins.query(dbpool, condition);
        					if (blPrpCcoins.getSize() > 0)
        					{
        						for (int i = 0; i < blPrpCcoins.getSize(); i++)
        						{

        							// Entries whose code equals the policy's own company code are
        							// skipped, and the last other entry overwrites any earlier
        							// one. If every entry equals the company code, CoinsCode and
        							// CoinsName are not set on this row at all, unlike the empty
        							// strings written when the query finds nothing.
        							if (!blPrpCcoins.getArr(i).getCoinsCode().equals(dbPrpCmain.getComCode()))
        							{
        								prpjpolicyinvoiceDto.setCoinsCode(blPrpCcoins.getArr(i).getCoinsCode());
        								prpjpolicyinvoiceDto.setCoinsName(blPrpCcoins.getArr(i).getCoinsName());
        							}

        						}

        					}
        					else
        					{
        						prpjpolicyinvoiceDto.setCoinsCode("");
        						prpjpolicyinvoiceDto.setCoinsName("");
        					}
        					/************************************************************************************/
        					prpjpolicyinvoiceDto.setComCode(dbPrpCmain.getComCode());// 保单归属机构
        					BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        					// The center code is looked up through the pool again for every row,
        					// not cached per call.
        					String centercode = blPrpDcompany.getCenterCode(dbpool, dbPrpCmain.getComCode());
        					prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
        					prpjpolicyinvoiceDto.setClassCode(dbPrpCmain.getClassCode());// 险类代码
        					prpjpolicyinvoiceDto.setRiskCode(dbPrpCmain.getRiskCode());// 险种代码
        					prpjpolicyinvoiceDto.setKindCode(blPrpCitemKind.getArr(num).getKindCode());// 险别代码
        					prpjpolicyinvoiceDto.setStartDate(new DateTime(dbPrpCmain.getStartDate(),13));// 起保日期
        					prpjpolicyinvoiceDto.setEndDate(new DateTime(dbPrpCmain.getEndDate(), 13));// 终保日期
        					// Split rows get the current time as their valid and underwrite dates
        					// instead of dates copied from the policy. Unsplit rows copy both from
        					// the record.
        					prpjpolicyinvoiceDto.setValidDate(new DateTime());// 保单生效日期
        					prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(DateTime.current(),13));// 保单核保日期
        					prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
        					prpjpolicyinvoiceDto.setHandlerCode(dbPrpCmain.getHandlerCode());// 承保员代码
        					PrpDuserDto prpDuserDto = new PrpDuserDto();
        					// The handler name is read through the same manager that later
        					// receives the insert, so with type "1" or "2" it comes from that data
        					// source.
        					prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, dbPrpCmain.getHandlerCode());
        					prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
        					prpjpolicyinvoiceDto.setAgentCode(dbPrpCmain.getAgentCode());// 代理人代码
        					String agentname = blPrpDcompany.translateCode(dbPrpCmain.getAgentCode(),true);
        					prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
        					prpjpolicyinvoiceDto.setCurrency(blPrpCplan.getArr(ss).getCurrency());// 币别

        					// The last item kind gets the installment total minus what earlier
        					// kinds received. For example, a plan fee of 100.00 split over three
        					// kinds that got 33.33 and 33.33 leaves 33.34 for the last, so the
        					// rows add back to 100.00. The no-tax premium and the tax are closed
        					// the same way.
        					if (num + 1 == blPrpCitemKind.getSize())
        					{
        						// 最后一条，用减法
        						double dbPlanfee = Double.parseDouble(blPrpCplan.getArr(ss).getPlanFee()) - sumPlanFee;
        						// Amounts are rounded half-up to two places before they are stored
        						// or summed, so the remainder is built from the very values
        						// written. new BigDecimal(double) rounds the exact binary value,
        						// so an amount that prints as 2.675 becomes 2.67.
        						dbPlanfee = new BigDecimal(dbPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
        						prpjpolicyinvoiceDto.setPayRefFee(dbPlanfee);
        						double dbntPlanfee = Double.parseDouble(blPrpCplan.getArr(ss).getNoTaxPremium())
        								- sumntPlanFee;
        						dbntPlanfee = new BigDecimal(dbntPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setNtPlanFee(dbntPlanfee);
        						double dbtaxfee = Double.parseDouble(blPrpCplan.getArr(ss).getTaxFee()) - sumtaxFee;
        						dbtaxfee = new BigDecimal(dbtaxfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
        					}
        					else
        					{
        						// 其他则用比例的方式
        						double rate = Double.parseDouble(blPrpCplan.getArr(ss).getPlanFee())/ Double.parseDouble(dbPrpCmain.getSumPremium());
        						// The rate is this installment's share of the policy premium, and
        						// it is applied to each kind's premium, no-tax premium and tax.
        						// For example, an installment of 300 on a 1000 premium gives 0.3,
        						// so a kind premium of 333.33 becomes 99.999 and rounds to 100.00.
        						// A zero SumPremium gives an infinite or NaN rate, on which
        						// BigDecimal throws NumberFormatException.
        						double dbPlanfee = Double.parseDouble(blPrpCitemKind.getArr(num).getPremium())* rate;
        						dbPlanfee = new BigDecimal(dbPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumPlanFee += dbPlanfee;
        						prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
        						prpjpolicyinvoiceDto.setPayRefFee(dbPlanfee);
        						double dbntPlanfee = Double.parseDouble(blPrpCitemKind.getArr(num).getNoTaxPremium())* rate;
        						dbntPlanfee = new BigDecimal(dbntPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumntPlanFee += dbntPlanfee;
        						prpjpolicyinvoiceDto.setNtPlanFee(dbntPlanfee);
        						double dbtaxfee = Double.parseDouble(blPrpCitemKind.getArr(num).getTaxFee())* rate;
        						dbtaxfee = new BigDecimal(dbtaxfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumtaxFee += dbtaxfee;
        						prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
        					}
        					double dbtaxRate = 0;
        					// The tax rate is tax over no-tax amount, rounded to two places, and
        					// it stays 0 when the no-tax amount is zero. For example, 6.00 on
        					// 100.00 gives 0.06, and 5.50 on 100.00 gives 0.055, which rounds to
        					// 0.06 and merges with it.
        					if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
        					{

        						dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()
        								/ prpjpolicyinvoiceDto.getNtPlanFee();
        						dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        					}
        					prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
        					prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
        					prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
        					/* 按税率合并同一险种下的险别 */
        					if (taxRateMap.containsKey(dbtaxRate)) {
        						// Plan, no-tax, pay-ref and tax amounts are added into the first
        						// row stored for this rate. That row keeps its own kind code,
        						// serial number and other fields, and the current row is dropped.
        						PrpjpolicyinvoiceDto jpolicyinvoiceDto = taxRateMap.get(dbtaxRate);
        						jpolicyinvoiceDto.setPlanFee(Double.valueOf(jpolicyinvoiceDto.getPlanFee()) + Double.valueOf(prpjpolicyinvoiceDto.getPlanFee()));
        						jpolicyinvoiceDto.setNtPlanFee(Double.valueOf(jpolicyinvoiceDto.getNtPlanFee()) + Double.valueOf(prpjpolicyinvoiceDto.getNtPlanFee()));
        						jpolicyinvoiceDto.setPayRefFee(Double.valueOf(jpolicyinvoiceDto.getPayRefFee()) + Double.valueOf(prpjpolicyinvoiceDto.getPayRefFee()));
        						jpolicyinvoiceDto.setTaxFee(Double.valueOf(jpolicyinvoiceDto.getTaxFee()) + Double.valueOf(prpjpolicyinvoiceDto.getTaxFee()));
        					} else {
        						taxRateMap.put(dbtaxRate, prpjpolicyinvoiceDto);
        					}
        				}
        				// HashMap iteration does not follow insertion order, so merged rows of one
        				// installment are appended in no fixed order. Later code that treats the
        				// last matching row as the remainder row sees this order.
        				for(Map.Entry<Double, PrpjpolicyinvoiceDto> entry : taxRateMap.entrySet()){
        					prpjpolicyinvoiceDtoList.add(entry.getValue());
        				}
        				if (taxRateMap.size() > 1) {
        					isManyRate = true;
        				}
                    }
                }
                // This snapshot is taken before any coinsurer rows are appended. The apportioning
                // loops below walk only the company's own rows even while coinsurer rows are added
                // to the main list.
                ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoList_our = new ArrayList<PrpjpolicyinvoiceDto>();
                prpjpolicyinvoiceDtoList_our.addAll(prpjpolicyinvoiceDtoList);
                // Single-rate coinsured business takes coinsurer rows straight from the stored
                // coinsurance plan fees whose pay reason is in the listed set. When none match, no
                // coinsurer rows are added.
                if (!"0".equals(dbPrpCmain.getCoinsFlag()) && !isManyRate)
                {
                    String condition = "SELECT * FROM prpjplanfeecoins WHERE CERTINO='" + iPolicyNo + "' AND PAYREFREASON IN('GP81','GP91','GE81','GS60','RD3','RD4','RD5','RD6','RD7')";
                    DBPrpJplanFeeCoins dbPrpJplanFeeCoins = new DBPrpJplanFeeCoins();

                    Vector v1 = dbPrpJplanFeeCoins.findByConditions(dbpool, condition);
                    if (v1.size() > 0){
                    	// transPolicyInvoiceCoins drops records of certificate types T, S and C
                    	// and records with zero fees from v1, which is local here, and returns the
                    	// converted rows.
                    	prpjpolicyinvoiceCoinsDtoList = transPolicyInvoiceCoins(dbpool, dbManager, v1);
                    	prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                    }
                }
                /*如果是共保，且不是单一税率*/
                if (!"0".equals(dbPrpCmain.getCoinsFlag()) && isManyRate) {
                	// Mixed-rate coinsured business does not read stored coinsurer fees. Each
                	// coinsurer's premium is instead spread over the company's own rows, so every
                	// coinsurer row inherits one company row's tax rate.
                	BLPrpCcoins blPrpCcoins = new BLPrpCcoins();
                	BLPrpCplanCoins blPrpCplanCoins = new BLPrpCplanCoins();
                	BLPrpCcoinsDetail blPrpCcoinsDetail = new BLPrpCcoinsDetail();
                	PrpCcoinsDetailSchema prpCcoinsDetailSchema = new PrpCcoinsDetailSchema();
                	PrpCplanCoinsSchema prpCplanCoinsSchema = new PrpCplanCoinsSchema();
                	String iWherePart = " policyno = '" + iPolicyNo + "' ";
                	blPrpCcoins.query(dbpool, iWherePart);
                	blPrpCcoinsDetail.query(dbpool, iWherePart);
                	// The coinsurer list, their premium details and the coinsurance plan table are
                	// each loaded once for the whole policy with the same condition.
                	blPrpCplanCoins.query(dbpool, iWherePart);
                	BLPrpCplan blPrpCplan1 = new BLPrpCplan();
                	// Installments are read again here with only the EndorseNo IS NULL test. This
                	// list drives the coinsurer loop and decides which installment counts as the
                	// last one.
                	blPrpCplan1.query(dbpool, iWherePart + " and endorseno is null ");

                	double premium_our = 0.00;
                	int serialnoP = 1;
                	// premium_our is the coinsurance premium of the CoinsType '1' entry, taken
                	// from the first detail row with the same code. If there are several such
                	// entries, the last one found wins, and the value stays 0.00 when none exists.
                	for (int i = 0; i < blPrpCcoins.getSize(); i++){
                		if ("1".equals(blPrpCcoins.getArr(i).getCoinsType())) {
                			for (int j = 0; j < blPrpCcoinsDetail.getSize(); j++) {
                				if (blPrpCcoinsDetail.getArr(j).getCoinsCode().equals(blPrpCcoins.getArr(i).getCoinsCode())) {
                					premium_our = Double.parseDouble(blPrpCcoinsDetail.getArr(j).getCoinsPremium());
                					break;
                				}
                			}
                		}
                	}

					// The map holds, per coinsurer code, the total already allotted in earlier
					// installments, so the last installment can take the remainder. For example,
					// if a coinsurer's premium is 500 and the first installment got 200.00, the
					// second and last installment gets 300.00.
					Map<String, Double> planfeecoinsMap = new HashMap<String, Double>();
					for (int c=0;c<blPrpCplan1.getSize();c++) {
						for (int i=0; i<blPrpCcoins.getSize(); i++){
							// The outer loop runs per installment and this test per coinsurer.
							// Only entries whose CoinsType is neither '0' nor '1' receive
							// apportioned rows.
							if (!"0".equals(blPrpCcoins.getArr(i).getCoinsType()) && !"1".equals(blPrpCcoins.getArr(i).getCoinsType())) {
								// 开始拆分
								for (int j = 0; j < blPrpCcoinsDetail.getSize(); j++){
									// There is no break here, so when several detail rows share
									// the code the last one is used. When none matches, the schema
									// from the previous coinsurer, or the empty initial one, is
									// reused.
									if (blPrpCcoinsDetail.getArr(j).getCoinsCode().equals(blPrpCcoins.getArr(i).getCoinsCode())) {
										prpCcoinsDetailSchema = blPrpCcoinsDetail.getArr(j);
									}
								}
								double planfee = 0.00;// 保费
								double taxrate = 0.00;// 税率
								double ntplanfee = 0.00;// 不含税保费
								double taxfee = 0.00;// 税额
								double sumplanfee = 0.00;// 保费累加
								// length counts the company rows of this installment. The row
								// whose running count reaches it takes the remainder of the
								// coinsurer's share.
								int length = 0;//此险种下一共有多少险别
								double thisplanfee_our = 0.00;// 此险种下本公司的保费
								double thisplanfeecoins = 0.00;// 此险种下此领导的保费
								for (int x = 0; x < prpjpolicyinvoiceDtoList_our.size(); x++) {
									// Rows are matched by comparing their planSerialNo with this
									// installment's SerialNo parsed as an integer. Since split
									// rows carry the 1-based counter, an installment is found only
									// when its SerialNo equals its position in the query.
									if (prpjpolicyinvoiceDtoList_our.get(x).getPlanSerialNo() == Integer.parseInt(blPrpCplan1.getArr(c).getSerialNo())) {
										thisplanfee_our += prpjpolicyinvoiceDtoList_our.get(x).getPlanFee();
										length++;
									}
								}
								// On the last installment the coinsurer gets its whole premium
								// minus what the map records as already allotted. Nothing is added
								// to the map on this branch.
								if (c + 1 == blPrpCplan1.getSize()) {
									// 最后一期用共保保费减去前面各期已分摊的部分
									double allottedcoins = planfeecoinsMap.containsKey(prpCcoinsDetailSchema.getCoinsCode()) ? planfeecoinsMap.get(prpCcoinsDetailSchema.getCoinsCode()) : 0.0;
									thisplanfeecoins = Double.parseDouble(prpCcoinsDetailSchema.getCoinsPremium()) - allottedcoins;
									thisplanfeecoins = new BigDecimal(thisplanfeecoins).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
								} else {
									// Earlier installments give the coinsurer the same share the
									// company takes from its own premium. For example, with
									// premium_our 1000, company rows of 400 in this installment
									// and a coinsurer premium of 500, the share is 0.4 × 500 =
									// 200.00, which is then added to the map.
									thisplanfeecoins = (thisplanfee_our / premium_our)* Double.parseDouble(prpCcoinsDetailSchema.getCoinsPremium());
									thisplanfeecoins = new BigDecimal(thisplanfeecoins).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
									if (planfeecoinsMap.containsKey(prpCcoinsDetailSchema.getCoinsCode())) {
										planfeecoinsMap.put(prpCcoinsDetailSchema.getCoinsCode(), planfeecoinsMap.get(prpCcoinsDetailSchema.getCoinsCode()) + thisplanfeecoins);
									} else {
										planfeecoinsMap.put(prpCcoinsDetailSchema.getCoinsCode(), thisplanfeecoins);
									}
								}
								// count is reset for each coinsurer and installment, so the
								// remainder row is picked anew for every pair.
								int count = 0;// 用于记录此险种下改领导跑多少条险别
								for (int x = 0; x < prpjpolicyinvoiceDtoList_our.size(); x++) {
									PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = prpjpolicyinvoiceDtoList_our.get(x);
									if (prpjpolicyinvoiceDto.getPlanSerialNo() == Integer.parseInt(blPrpCplan1.getArr(c).getSerialNo())) {
										count++;
										PrpjpolicyinvoiceDto prpjpolicyinvoiceDtoCoins = null;
										String payRefReason = prpjpolicyinvoiceDto.getPayRefReason();
										// The last company row of the installment takes the
										// coinsurer share minus what earlier rows got. For
										// example, a share of 200.00 whose first row got 150.00
										// leaves 50.00 here.
										if (count == length) {// 如果是最后一条记录
											planfee = thisplanfeecoins - sumplanfee;
											planfee = new BigDecimal(planfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											taxrate = prpjpolicyinvoiceDto.getTaxRate();
											// The no-tax amount is backed out of the gross as
											// planfee / (1 + taxrate), and the tax is the
											// difference. For example, 106.00 at 0.06 gives 100.00
											// and 6.00, so no-tax plus tax always equals the
											// rounded gross.
											ntplanfee = planfee / (1 + taxrate);
											ntplanfee = new BigDecimal(ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											taxfee = new BigDecimal(planfee - ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											// The coinsurer row starts as a clone of the company
											// row and keeps its kind code, dates, parties and tax
											// rate. Amounts, coinsurer code and name, pay reason
											// and plan serial are then overwritten.
											prpjpolicyinvoiceDtoCoins = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceDto.clone();
											prpjpolicyinvoiceDtoCoins.setPlanFee(planfee);
											prpjpolicyinvoiceDtoCoins.setPayRefFee(planfee);
											prpjpolicyinvoiceDtoCoins.setNtPlanFee(ntplanfee);
											prpjpolicyinvoiceDtoCoins.setTaxFee(taxfee);
											prpjpolicyinvoiceDtoCoins.setCoinsCode(prpCcoinsDetailSchema.getCoinsCode());// 共保代码
											prpjpolicyinvoiceDtoCoins.setCoinsName(prpCcoinsDetailSchema.getCoinsName());// 共保名称
											// R10 and any reason not listed map to GP81, and RS3
											// to RS7 map to RD3 to RD7. For example, RS5 becomes
											// RD5. The mapped reason is also the key used to pick
											// the coinsurance plan entry below.
											if (payRefReason.equals("R10")) {
												payRefReason = "GP81";
											} else if (payRefReason.equals("RS3")) {
												payRefReason = "RD3";
											} else if (payRefReason.equals("RS4")) {
												payRefReason = "RD4";
											} else if (payRefReason.equals("RS5")) {
												payRefReason = "RD5";
											} else if (payRefReason.equals("RS6")) {
												payRefReason = "RD6";
											} else if (payRefReason.equals("RS7")) {
												payRefReason = "RD7";
											} else {
												payRefReason = "GP81";
											}
											prpjpolicyinvoiceDtoCoins.setPayRefReason(payRefReason);
										} else {
											// Other rows get the coinsurer share in proportion to
											// their part of the company total. For example, a row
											// of 300 out of 400 gives 0.75, and 0.75 × 200.00 =
											// 150.00, which is added to sumplanfee.
											double rate = prpjpolicyinvoiceDto.getPlanFee() / thisplanfee_our;
											planfee = thisplanfeecoins * rate;
											planfee = new BigDecimal(planfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											sumplanfee = sumplanfee + planfee;
											taxrate = prpjpolicyinvoiceDto.getTaxRate();
											ntplanfee = planfee / (1 + taxrate);
											ntplanfee = new BigDecimal(ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											taxfee = new BigDecimal(planfee - ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											prpjpolicyinvoiceDtoCoins = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceDto.clone();
											prpjpolicyinvoiceDtoCoins.setPlanFee(planfee);
											prpjpolicyinvoiceDtoCoins.setPayRefFee(planfee);
											prpjpolicyinvoiceDtoCoins.setNtPlanFee(ntplanfee);
											prpjpolicyinvoiceDtoCoins.setTaxFee(taxfee);
											prpjpolicyinvoiceDtoCoins.setCoinsCode(prpCcoinsDetailSchema.getCoinsCode());// 共保代码
											prpjpolicyinvoiceDtoCoins.setCoinsName(prpCcoinsDetailSchema.getCoinsName());// 共保名称
											if (payRefReason.equals("R10")) {
												payRefReason = "GP81";
											} else if (payRefReason.equals("RS3")) {
												payRefReason = "RD3";
											} else if (payRefReason.equals("RS4")) {
												payRefReason = "RD4";
											} else if (payRefReason.equals("RS5")) {
												payRefReason = "RD5";
											} else if (payRefReason.equals("RS6")) {
												payRefReason = "RD6";
											} else if (payRefReason.equals("RS7")) {
												payRefReason = "RD7";
											} else {
												payRefReason = "GP81";
											}
											prpjpolicyinvoiceDtoCoins.setPayRefReason(payRefReason);
										}
										// 老业务的共保表没有RELATINO字段，只能参照待收表进行
										if (blPrpCplanCoins.getSize() > 0) {
											// Each plan entry of this coinsurer replaces
											// prpCplanCoinsSchema, and the loop stops at the first
											// one whose PayReason equals the mapped reason.
											// Without such a match, the last entry of this
											// coinsurer is kept, and if the coinsurer has none,
											// the schema left from an earlier pass is used.
											for (int j = 0; j < blPrpCplanCoins.getSize(); j++) {
												if (blPrpCcoins.getArr(i).getCoinsCode().equals(blPrpCplanCoins.getArr(j).getCoinsCode())) {
													prpCplanCoinsSchema = blPrpCplanCoins.getArr(j);
													if (payRefReason.equals(prpCplanCoinsSchema.getPayReason())) {
														break;
													}
												}
											}
											// The plan serial of the coinsurer row comes from the
											// chosen coinsurance plan entry rather than from the
											// company row it was cloned from.
											prpjpolicyinvoiceDtoCoins.setPlanSerialNo(Integer.parseInt(prpCplanCoinsSchema.getSerialNo()));
										} else {
											// 共保计划表无数据时按顺序号赋值
											prpjpolicyinvoiceDtoCoins.setPlanSerialNo(serialnoP);
										}
										prpjpolicyinvoiceCoinsDtoList.add(prpjpolicyinvoiceDtoCoins);
									}
								}
								// serialnoP advances once per installment and coinsurer pair. With
								// two installments and two coinsurers it runs 1 to 4, and it is
								// used only when the coinsurance plan table is empty.
								serialnoP++;
							}
						}
					}
                	// Apportioned coinsurer rows are appended after the company rows and go into
                	// the same insertAll call.
                	prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                }
            }else{
                // 非拆分的保单
                for (int i = 0; i < v.size(); i++)
                {
                    // Elements of v are cast to PrpJplanFeeSchema, and any other element type
                    // stops the call with ClassCastException.
                    PrpJplanFeeSchema prpJplanFeeSchema = (PrpJplanFeeSchema) v.get(i);
                    // T60、T62、certitype为T或S以及保费为0的记录跳过
                    if ("T60".equals(prpJplanFeeSchema.getPayRefReason()) || "T62".equals(prpJplanFeeSchema.getPayRefReason()) 
                    		|| "T".equals(prpJplanFeeSchema.getCertiType()) || "S".equals(prpJplanFeeSchema.getCertiType())
                    		|| 0.0 == Double.parseDouble(prpJplanFeeSchema.getPlanFee()))
                    {
                        // The skipped record is removed from the caller's Vector, and i is stepped
                        // back so the element that slid into slot i is examined next. The caller
                        // sees v without these records afterwards.
                        v.remove(i);
                        i--;
                        continue;// 提前中止政策和退保给剔除
                    }
                    PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
                    prpjpolicyinvoiceDto.setCertiNo(iPolicyNo);// 单证号码
                    prpjpolicyinvoiceDto.setPolicyNo(prpJplanFeeSchema.getPolicyNo());// 保单号
                    // Certificate type, plan serial, pay number and parties come from the record,
                    // while the certificate number is the method argument.
                    prpjpolicyinvoiceDto.setCertiType(prpJplanFeeSchema.getCertiType());// 单证种类(未拆分的保单传过来的)
                    prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(prpJplanFeeSchema.getSerialNo()));// 计划序号
                    prpjpolicyinvoiceDto.setSerialNo(prpJplanFeeSchema.getSerialNo());// 序号
                    prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(prpJplanFeeSchema.getPayNo()));// 交费次数
                    prpjpolicyinvoiceDto.setPayRefReason(prpJplanFeeSchema.getPayRefReason());// 应收应付事由
                    prpjpolicyinvoiceDto.setAppliCode(prpJplanFeeSchema.getAppliCode());// 投保人代码
                    prpjpolicyinvoiceDto.setAppliName(prpJplanFeeSchema.getAppliName());// 投保人名称
                    prpjpolicyinvoiceDto.setInsuredCode(prpJplanFeeSchema.getInsuredCode());// 被保人代码
                    prpjpolicyinvoiceDto.setInsuredName(prpJplanFeeSchema.getInsuredName());// 被保人名称

                    prpjpolicyinvoiceDto.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());// 共保标记
                    prpjpolicyinvoiceDto.setCoinsCode(prpJplanFeeSchema.getCoinsCode());// 共保代码
                    prpjpolicyinvoiceDto.setCoinsName(prpJplanFeeSchema.getCoinsName());// 共保名称
                    prpjpolicyinvoiceDto.setComCode(prpJplanFeeSchema.getComCode());// 保单归属机构
                    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                    String centercode = blPrpDcompany.getCenterCode(dbpool, prpJplanFeeSchema.getComCode());
                    prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
                    prpjpolicyinvoiceDto.setClassCode(prpJplanFeeSchema.getClassCode());// 险类代码
                    prpjpolicyinvoiceDto.setRiskCode(prpJplanFeeSchema.getRiskCode());// 险种代码
                    // Each unsplit row covers one whole installment record, so all of them share
                    // kind code "X".
                    prpjpolicyinvoiceDto.setKindCode("X");// 险别代码
                    prpjpolicyinvoiceDto.setStartDate(new DateTime(prpJplanFeeSchema.getStartDate(),13));// 起保日期
                    prpjpolicyinvoiceDto.setEndDate(new DateTime(prpJplanFeeSchema.getEndDate(),13));// 终保日期
                    prpjpolicyinvoiceDto.setValidDate(new DateTime(prpJplanFeeSchema.getValidDate(),13));// 保单生效日期
                    prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(prpJplanFeeSchema.getUnderWriteDate(),13));// 保单核保日期
                    prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
                    prpjpolicyinvoiceDto.setHandlerCode(prpJplanFeeSchema.getHandlerCode());// 承保员代码
                    PrpDuserDto prpDuserDto = new PrpDuserDto();
                    // The handler name is looked up by the policy main record's handler code
                    // rather than the record's own, and it is left unset when the lookup returns
                    // null.
                    prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, dbPrpCmain.getHandlerCode());
                    if (null != prpDuserDto)
                    {
                        prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
                    }
                    prpjpolicyinvoiceDto.setAgentCode(prpJplanFeeSchema.getAgentCode());// 代理人代码
                    // The agent name is translated from the policy main record's agent code, while
                    // the stored agent code comes from the record.
                    String agentname = blPrpDcompany.translateCode(dbPrpCmain.getAgentCode(),true);
                    prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
                    prpjpolicyinvoiceDto.setCurrency(prpJplanFeeSchema.getCurrency1());// 币别

                    // ntplanfee,vatax
                    prpjpolicyinvoiceDto.setNtPlanFee(Double.parseDouble(prpJplanFeeSchema.getNtplanfee()));
                    prpjpolicyinvoiceDto.setTaxFee(Double.parseDouble(prpJplanFeeSchema.getVatax()));
                    // The tax rate comes from the stored no-tax premium and VAT amounts with the
                    // same two-place rule as split rows. These rows are not merged, so there is
                    // one row per surviving record.
                    double dbtaxRate = 0;
                    if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
                    {

                        dbtaxRate = prpjpolicyinvoiceDto.getTaxFee() / prpjpolicyinvoiceDto.getNtPlanFee();
                        dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
                    // Plan fee and pay-ref fee both take the record's PlanFee unchanged, with no
                    // rounding applied.
                    prpjpolicyinvoiceDto.setPlanFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));
                    prpjpolicyinvoiceDto.setPayRefFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));
                    prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
                    prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
                    prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
                }
                // On this path coinsurer rows are added whenever the coinsurance flag is not "0".
                // An empty query result passes through transPolicyInvoiceCoins and adds nothing.
                if (!"0".equals(dbPrpCmain.getCoinsFlag()))
                {
                    String condition = "SELECT * FROM prpjplanfeecoins WHERE CERTINO='" + iPolicyNo + "' AND PAYREFREASON IN('GP81','GP91','GE81','GS60','RD3','RD4','RD5','RD6','RD7')";
                    DBPrpJplanFeeCoins dbPrpJplanFeeCoins = new DBPrpJplanFeeCoins();
                    Vector v1 = dbPrpJplanFeeCoins.findByConditions(dbpool, condition);
                    prpjpolicyinvoiceCoinsDtoList = transPolicyInvoiceCoins(dbpool, dbManager, v1);
                    prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                }
            }

            // All rows reach insertAll at once. If it throws, the catch prints and rethrows
            // without touching the manager.
            insertAll(dbManager, prpjpolicyinvoiceDtoList);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            throw e;
        }

    }
    
    /**
     * Stored coinsurance plan-fee records are turned into invoice rows one for one, and the list
     * is returned without inserting it. Records of certificate types T, S or C and records with a
     * zero plan fee are skipped and removed from the passed Vector. An empty Vector returns an
     * empty list.
     */
    public ArrayList transPolicyInvoiceCoins(DbPool dbpool, DBManager dbManager, Vector v)
			throws Exception {
		
		// 数据源为保单数据
		ArrayList prpjpolicyinvoiceCoinsDtoList = new ArrayList();
        for (int i = 0; i < v.size(); i++)
        {
        	// Elements must be PrpJplanFeeCoinsSchema, or the cast fails with ClassCastException.
        	PrpJplanFeeCoinsSchema prpJplanFeeSchema = (PrpJplanFeeCoinsSchema) v.get(i);
            // certitype为T、S、C以及保费为0的记录跳过
            if ("T".equals(prpJplanFeeSchema.getCertiType()) || "S".equals(prpJplanFeeSchema.getCertiType())
            		|| "C".equals(prpJplanFeeSchema.getCertiType())
            		|| 0.0 == Double.parseDouble(prpJplanFeeSchema.getPlanFee()))
            {
                // Removing the record and stepping i back keeps the walk on the element that moved
                // into slot i. The caller's Vector shrinks by every skipped record.
                v.remove(i);
                i--;
                continue;// 提前中止政策和退保给剔除
            }
            PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
            // The certificate number comes from each record, unlike the unsplit rows in
            // transPolicyInvoiceP, which use the method argument.
            prpjpolicyinvoiceDto.setCertiNo(prpJplanFeeSchema.getCertiNo());// 单证号码
            prpjpolicyinvoiceDto.setPolicyNo(prpJplanFeeSchema.getPolicyNo());// 保单号
            prpjpolicyinvoiceDto.setCertiType(prpJplanFeeSchema.getCertiType());// 单证种类(未拆分的保单传过来的)
            prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(prpJplanFeeSchema.getSerialNo()));// 计划序号
            prpjpolicyinvoiceDto.setSerialNo(prpJplanFeeSchema.getSerialNo());// 序号
            prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(prpJplanFeeSchema.getPayNo()));// 交费次数
            prpjpolicyinvoiceDto.setPayRefReason(prpJplanFeeSchema.getPayRefReason());// 应收应付事由
            prpjpolicyinvoiceDto.setAppliCode(prpJplanFeeSchema.getAppliCode());// 投保人代码
            prpjpolicyinvoiceDto.setAppliName(prpJplanFeeSchema.getAppliName());// 投保人名称
            prpjpolicyinvoiceDto.setInsuredCode(prpJplanFeeSchema.getInsuredCode());// 被保人代码
            prpjpolicyinvoiceDto.setInsuredName(prpJplanFeeSchema.getInsuredName());// 被保人名称

            prpjpolicyinvoiceDto.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());// 共保标记
            prpjpolicyinvoiceDto.setCoinsCode(prpJplanFeeSchema.getCoinsCode());// 共保代码
            prpjpolicyinvoiceDto.setCoinsName(prpJplanFeeSchema.getCoinsName());// 共保名称
            prpjpolicyinvoiceDto.setComCode(prpJplanFeeSchema.getComCode());// 保单归属机构
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            String centercode = blPrpDcompany.getCenterCode(dbpool, prpJplanFeeSchema.getComCode());
            prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
            prpjpolicyinvoiceDto.setClassCode(prpJplanFeeSchema.getClassCode());// 险类代码
            prpjpolicyinvoiceDto.setRiskCode(prpJplanFeeSchema.getRiskCode());// 险种代码
            prpjpolicyinvoiceDto.setKindCode("X");// 险别代码
            prpjpolicyinvoiceDto.setStartDate(new DateTime(prpJplanFeeSchema.getStartDate(),13));// 起保日期
            prpjpolicyinvoiceDto.setEndDate(new DateTime(prpJplanFeeSchema.getEndDate(),13));// 终保日期
            prpjpolicyinvoiceDto.setValidDate(new DateTime(prpJplanFeeSchema.getValidDate(),13));// 保单生效日期
            prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(prpJplanFeeSchema.getUnderWriteDate(),13));// 保单核保日期
            prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
            prpjpolicyinvoiceDto.setHandlerCode(prpJplanFeeSchema.getHandlerCode());// 承保员代码
            PrpDuserDto prpDuserDto = new PrpDuserDto();
            // The handler name is looked up by this record's own handler code and is left unset
            // when the lookup returns null.
            prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager,prpJplanFeeSchema.getHandlerCode());
            if (null != prpDuserDto)
            {
                prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
            }
            prpjpolicyinvoiceDto.setAgentCode(prpJplanFeeSchema.getAgentCode());// 代理人代码
            // The agent name is translated from the record's own agent code.
            String agentname = blPrpDcompany
                    .translateCode(prpJplanFeeSchema.getAgentCode(),true);
            prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
            prpjpolicyinvoiceDto.setCurrency(prpJplanFeeSchema.getCurrency1());// 币别

            // ntplanfee,vatax
            prpjpolicyinvoiceDto
                    .setNtPlanFee(Double.parseDouble(prpJplanFeeSchema
                            .getNtplanfee()));
            prpjpolicyinvoiceDto.setTaxFee(Double.parseDouble(prpJplanFeeSchema
                    .getVatax()));
            double dbtaxRate = 0;
            // The same two-place tax-rate rule applies, so coinsurer rows with the same no-tax and
            // VAT split as company rows get the same rate.
            if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
            {

              dbtaxRate =
            		  prpjpolicyinvoiceDto.getTaxFee()
                              / prpjpolicyinvoiceDto.getNtPlanFee();
              dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
            // Plan and pay-ref fees are copied unrounded from the record's PlanFee.
            prpjpolicyinvoiceDto.setPlanFee(Double.parseDouble(prpJplanFeeSchema
                            .getPlanFee()));
            prpjpolicyinvoiceDto.setPayRefFee(Double
                    .parseDouble(prpJplanFeeSchema.getPlanFee()));
            prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
            prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
            prpjpolicyinvoiceCoinsDtoList.add(prpjpolicyinvoiceDto);
        }
		return prpjpolicyinvoiceCoinsDtoList;
	}
    
    
    /**
     * 批单发票数据生成
     * 
     * @param dbpool
     * @param iBussinessType
     * @param iEndorseNo
     * @param v
     * @param type
     * @throws Exception 
     */
    @SuppressWarnings("unchecked")
	public void transPolicyInvoiceE(DbPool dbpool, String iBussinessType,
            String iEndorseNo, Vector v, String type) throws Exception
    {
    	// The manager is chosen by type as in transPolicyInvoiceP. Any other type leaves the
    	// unopened instance in use, and this method neither commits nor closes it.
    	DBManager dbManager = new DBManager();
		if ("1".equals(type)) {
			dbManager = dbpool.getDBManager("undwrtDataSource");
		} else if ("2".equals(type)) {
			dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
		}

		ArrayList prpjpolicyinvoiceDtoList = new ArrayList();// 数据源为保单数据
		ArrayList prpjpolicyinvoiceCoinsDtoList = new ArrayList();// 数据源为共保数据

		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		BLPrpCplan blPrpCplan = new BLPrpCplan();
		BLPrpPmain blPrpPmain = new BLPrpPmain();
		String toKindClassCode = "26,27,28,ZH"; // 特殊处理的险类

		// The endorsement header supplies the risk code, endorsement type and dates. The first
		// main record supplies policy number, parties, class, handler, agent and coinsurance flag
		// for every split row.
		dbPrpPhead.getInfo(dbpool, iEndorseNo);
		String strRiskCode = dbPrpPhead.getRiskCode();
		blPrpPmain.getData(dbpool, iEndorseNo);
		String pBusinessNature = blPrpPmain.getArr(0).getBusinessNature();
		String strWherePart = "EndorseNo='" + iEndorseNo + "'  AND PlanFee!=0";/* 查询时条件中增加保费不为0,将免征单证排除掉 */
		// Because of the PlanFee!=0 filter, installments with a zero fee never reach the split
		// loop, so ss walks only non-zero installments.
		blPrpCplan.query(dbpool, strWherePart);
		BLPrpCommission blPrpCommission = new BLPrpCommission();
		String condition = " CertiNo='" + iEndorseNo + "'";
		// The commission records for this endorsement matter only for counting installments on
		// endorsement type 76.
		blPrpCommission.query(dbpool, condition);
		try
		{
			if (toKindClassCode.indexOf(blPrpPmain.getArr(0).getClassCode()) > -1)
            {
				boolean isManyRate = false;// 用于判断是否单一税率
				String strEndorType = dbPrpPhead.getEndorType();
				int count = blPrpCplan.getSize();
				if ("76".equals(strEndorType)
						&& !"0".equals(pBusinessNature)) {
					// For endorsement type 76 with a business nature other than "0", the number of
					// installment passes equals the number of commission records. For example,
					// three commission records give three passes over blPrpCplan even if the plan
					// query returned a different number.
					count = blPrpCommission.getSize();
				}
				BLPrpPitemKind blPrpPitemKind = new BLPrpPitemKind();
				blPrpPitemKind.query(dbpool, " endorseno='" + iEndorseNo + "' ");
				// As on the policy path, an endorsement with no item kinds generates no split
				// rows, and isManyRate stays false.
				if (blPrpPitemKind != null && blPrpPitemKind.getSize() > 0) {
					int serialno = 0;
					int ti_kind = 0;
					int planSerialNo = 0;
					for (int ss = 0; ss < count; ss++) {
						// 遍历险种信息
						planSerialNo++;
						/* 按险别拆分 */
						ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoListPlan = new ArrayList<PrpjpolicyinvoiceDto>();
						Map<Double, PrpjpolicyinvoiceDto> taxRateMap = new HashMap<Double, PrpjpolicyinvoiceDto>();
						double sumPlanFee = 0;
						double sumntPlanFee = 0;
						double sumtaxFee = 0;
						for (int num = 0; num < blPrpPitemKind.getSize(); num++) {
							
							serialno++;
							
							PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
							prpjpolicyinvoiceDto.setCertiNo(iEndorseNo);// 单证号码
							prpjpolicyinvoiceDto.setPolicyNo(blPrpPmain
									.getArr(0).getPolicyNo());// 保单号
							prpjpolicyinvoiceDto.setCertiType("E");// 单证种类
							// 险种2606取plan表序号，其他险种按顺序累加
							if("2606".equals(strRiskCode))
							{
								// Risk 2606 keeps the installment's own SerialNo as the plan
								// serial. Every other risk numbers installments 1, 2, 3… by
								// position.
								prpjpolicyinvoiceDto
								.setPlanSerialNo(Integer.parseInt(blPrpCplan.getArr(ss).getSerialNo()));// 计划序号
							}else
							{
								prpjpolicyinvoiceDto.setPlanSerialNo(planSerialNo);// 计划序号
							}
							prpjpolicyinvoiceDto.setSerialNo(String.valueOf(serialno));// 序号
							if("2606".equals(strRiskCode))
							{
								// Risk 2606 uses ss+1 as the pay number, so the third installment
								// gets 3. Other risks always store 1.
								prpjpolicyinvoiceDto
								.setPayNo(ss+1);// 交费次数
							}else
							{
								prpjpolicyinvoiceDto
								.setPayNo(1);// 交费次数
							}
						
							prpjpolicyinvoiceDto.setPayRefReason(blPrpCplan
									.getArr(ss).getPayReason());// 应收应付事由
							prpjpolicyinvoiceDto.setAppliCode(blPrpPmain.getArr(
									0).getAppliCode());// 投保人代码
							prpjpolicyinvoiceDto.setAppliName(blPrpPmain.getArr(
									0).getAppliName());// 投保人名称
							
							prpjpolicyinvoiceDto.setInsuredCode(blPrpPmain.getArr(0).getInsuredCode());// 被保人代码
							prpjpolicyinvoiceDto.setInsuredName(blPrpPmain.getArr(0).getInsuredName());// 被保人名称
							prpjpolicyinvoiceDto
							.setCoinsFlag(blPrpPmain.getArr(0).getCoinsFlag());// 共保标记
							/*******************************循环共保信息表，找到领导信息*****************************/
							BLPrpCcoins blPrpCcoins = new BLPrpCcoins();
							String conditions = " PolicyNo='" + blPrpPmain.getArr(0).getPolicyNo() + "' And CoinsType='1'";
							blPrpCcoins.query(dbpool, conditions);

							if (blPrpCcoins.getSize() > 0)
							{
								// The first CoinsType '1' entry of the underlying policy is taken
								// without comparing it to the company code, unlike the policy
								// path.
								prpjpolicyinvoiceDto
								.setCoinsCode(blPrpCcoins.getArr(0)
										.getCoinsCode());
								prpjpolicyinvoiceDto
								.setCoinsName(blPrpCcoins.getArr(0)
										.getCoinsName());
							}else
							{
								prpjpolicyinvoiceDto.setCoinsCode("");
								prpjpolicyinvoiceDto.setCoinsName("");
							}
							/************************************************************************************/

							prpjpolicyinvoiceDto.setComCode(blPrpPmain.getArr(0)
									.getComCode());// 保单归属机构
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centercode = blPrpDcompany.getCenterCode(
									dbpool, blPrpPmain.getArr(0).getComCode());
							prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
							prpjpolicyinvoiceDto.setClassCode(blPrpPmain.getArr(
									0).getClassCode());// 险类代码
							prpjpolicyinvoiceDto.setRiskCode(blPrpPmain.getArr(0)
									.getRiskCode());// 险种代码
							prpjpolicyinvoiceDto.setKindCode(blPrpPitemKind
									.getArr(num).getKindCode());// 险别代码
							// Start and valid dates are both the endorsement's valid date. The end
							// date comes from the main record and the underwrite date is the
							// header's underwrite end date.
							prpjpolicyinvoiceDto.setStartDate(new DateTime(
									dbPrpPhead.getValidDate(),13));// 起保日期
							prpjpolicyinvoiceDto
									.setEndDate(new DateTime(blPrpPmain.getArr(0)
											.getEndDate(), 13));// 终保日期
							prpjpolicyinvoiceDto.setValidDate(new DateTime(
									dbPrpPhead.getValidDate(),13));// 保单生效日期
							prpjpolicyinvoiceDto
									.setUnderWriteDate(new DateTime(
											dbPrpPhead.getUnderWriteEndDate(),13));// 保单核保日期
							prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
							prpjpolicyinvoiceDto.setHandlerCode(blPrpPmain.getArr(
									0).getHandler1Code());// 承保员代码
							PrpDuserDto prpDuserDto = new PrpDuserDto();
							prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(
									dbManager, blPrpPmain.getArr(0)
											.getHandler1Code());
							if (null != prpDuserDto) {
								prpjpolicyinvoiceDto.setHandlerName(prpDuserDto
										.getUserName());// 承保员名称
							}
							prpjpolicyinvoiceDto.setAgentCode(blPrpPmain.getArr(0)
									.getAgentCode());// 代理人代码
							String agentname = blPrpDcompany.translateCode(
									blPrpPmain.getArr(0).getAgentCode(), true);
							prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
							prpjpolicyinvoiceDto.setCurrency(blPrpCplan
									.getArr(ss).getCurrency());// 币别

							// Pay reasons DW1 and DW2 take the else branch, which negates every
							// amount, so those rows carry negative fees. All other reasons keep
							// the sign of the stored figures.
							if (!blPrpCplan.getArr(ss).getPayReason()
									.equals("DW1")
									&& !blPrpCplan.getArr(ss).getPayReason()
											.equals("DW2")) {
								// The last kind takes the installment total minus the earlier
								// kinds' rounded amounts, so the rows of one installment add back
								// to its plan fee, no-tax premium and tax.
								if (num + 1 == blPrpPitemKind.getSize()) {
									// 如果为最后一条则用减的方式

									double dbPlanfee = Double
											.parseDouble(blPrpCplan.getArr(ss)
													.getPlanFee())
											- sumPlanFee;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = Double
											.parseDouble(blPrpCplan
													.getArr(ss)
													.getNoTaxPremium())
											- sumntPlanFee;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = Double
											.parseDouble(blPrpCplan
													.getArr(ss).getTaxFee())
											- sumtaxFee;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								} else {
									// 否则为按比例
									double rate = Double.parseDouble(blPrpCplan
											.getArr(ss).getPlanFee())
											/ Double.parseDouble(blPrpPmain
													.getArr(0).getChgPremium());
									// The rate is the installment fee over the endorsement's
									// premium change, applied to each kind's change amounts. For
									// example, an installment of 50 on a change of 200 gives 0.25,
									// so a kind change of 120 becomes 30.00. A zero ChgPremium
									// gives an infinite or NaN rate, on which BigDecimal throws.
									double dbPlanfee = Double
											.parseDouble(blPrpPitemKind.getArr(
													num).getChgPremium())
											* rate;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumPlanFee = sumPlanFee + dbPlanfee;
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = Double
											.parseDouble(blPrpPitemKind.getArr(
													num).getChgNoTaxPremium())
											* rate;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumntPlanFee = sumntPlanFee + dbntPlanfee;
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = Double
											.parseDouble(blPrpPitemKind
													.getArr(num).getChgTaxFee())
											* rate;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumtaxFee = sumtaxFee + dbtaxfee;
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);

								}
								double dbtaxRate = 0;
								if (0 != prpjpolicyinvoiceDto.getNtPlanFee()) {

									dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()
											/ prpjpolicyinvoiceDto
													.getNtPlanFee();
									dbtaxRate = new BigDecimal(dbtaxRate)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								}
								prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
							} else {
								// DW1、DW2 按负数拆分
								if (num + 1 == blPrpPitemKind.getSize()) {
									// 如果为最后一条则用减的方式
									double dbPlanfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss).getPlanFee())
											- sumPlanFee;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss)
													.getNoTaxPremium())
											- sumntPlanFee;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss).getTaxFee())
											- sumtaxFee;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								} else {
									// 否则用比例的方式
									double rate = Double.parseDouble(blPrpCplan
											.getArr(ss).getPlanFee())
											/ Double.parseDouble(blPrpPmain
													.getArr(0).getChgPremium());
									// The share is computed as on the positive branch and then
									// negated. For example, a rate of 0.5 on a kind change of 120
									// gives -60.00, which is added to sumPlanFee for the
									// remainder.
									double dbPlanfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num).getChgPremium())
											* rate;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumPlanFee = sumPlanFee + dbPlanfee;// 累计
																		// 用于第最后一条扎差
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num)
													.getChgNoTaxPremium())
											* rate;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumntPlanFee = sumntPlanFee + dbntPlanfee;
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num).getChgTaxFee())
											* rate;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumtaxFee = sumtaxFee + dbtaxfee;
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								}
								// Negative tax over negative no-tax gives a positive rate, for
								// example -6.00 / -100.00 = 0.06. DW rows therefore share merge
								// keys with positive rows of the same rate.
								double dbtaxRate = 0;
								if (0 != prpjpolicyinvoiceDto.getNtPlanFee()) {

									dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()
											/ prpjpolicyinvoiceDto
													.getNtPlanFee();
									dbtaxRate = new BigDecimal(dbtaxRate)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								}
								prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
							}
							// Pay-ref fee is set equal to the final plan fee for both branches
							// before the row is merged by tax rate.
							prpjpolicyinvoiceDto.setPayRefFee(prpjpolicyinvoiceDto.getPlanFee());
							prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
							prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
							/* 按税率合并同一险种下的险别 */
	        					if (taxRateMap.containsKey(prpjpolicyinvoiceDto.getTaxRate())) {
	        						// Merging works as on the policy path, but the key is read
	        						// back from the row's stored tax rate.
	        						PrpjpolicyinvoiceDto jpolicyinvoiceDto = taxRateMap.get(prpjpolicyinvoiceDto.getTaxRate());
	        						jpolicyinvoiceDto.setPlanFee(Double.valueOf(jpolicyinvoiceDto.getPlanFee()) + Double.valueOf(prpjpolicyinvoiceDto.getPlanFee()));
	        						jpolicyinvoiceDto.setNtPlanFee(Double.valueOf(jpolicyinvoiceDto.getNtPlanFee()) + Double.valueOf(prpjpolicyinvoiceDto.getNtPlanFee()));
	        						jpolicyinvoiceDto.setPayRefFee(Double.valueOf(jpolicyinvoiceDto.getPayRefFee()) + Double.valueOf(prpjpolicyinvoiceDto.getPayRefFee()));
	        						jpolicyinvoiceDto.setTaxFee(Double.valueOf(jpolicyinvoiceDto.getTaxFee()) + Double.valueOf(prpjpolicyinvoiceDto.getTaxFee()));
	        					} else {
	        						taxRateMap.put(prpjpolicyinvoiceDto.getTaxRate(), prpjpolicyinvoiceDto);
	        					}
						}
	        				for(Map.Entry<Double, PrpjpolicyinvoiceDto> entry : taxRateMap.entrySet()){
	        					prpjpolicyinvoiceDtoList.add(entry.getValue());
	        				}
	        				// As on the policy path, one mixed-rate installment sets isManyRate
	        				// for the whole endorsement.
	        				if (taxRateMap.size() > 1) {
	        					isManyRate = true;
	        				}
					}
				}
				// The company rows are copied before coinsurer rows are appended, so the
				// apportioning loops do not visit rows they add themselves.
				ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoList_our = new ArrayList<PrpjpolicyinvoiceDto>();
				prpjpolicyinvoiceDtoList_our.addAll(prpjpolicyinvoiceDtoList);
				// Single-rate coinsured endorsements read stored coinsurer fees by endorsement
				// number. If none match the listed pay reasons, no coinsurer rows are added.
				if (!"0".equals(blPrpPmain.getArr(0).getCoinsFlag()) && !isManyRate)
				{
                    String con = "SELECT * FROM prpjplanfeecoins WHERE CERTINO='" + iEndorseNo + "' AND PAYREFREASON IN('GP81','GP91','GE81','GS60','RD3','RD4','RD5','RD6','RD7')";
                    DBPrpJplanFeeCoins dbPrpJplanFeeCoins = new DBPrpJplanFeeCoins();
                    Vector v1 = dbPrpJplanFeeCoins.findByConditions(dbpool, con);
                    if (v1.size() > 0){
                    	prpjpolicyinvoiceCoinsDtoList = transPolicyInvoiceCoins(dbpool, dbManager, v1);
                    	prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                    }
				}
				/*如果是共保，且不是单一税率*/
                if (!"0".equals(blPrpPmain.getArr(0).getCoinsFlag()) && isManyRate) {
                	// The endorsement-side coinsurance tables are queried by endorsement number,
                	// not by policy number.
                	BLPrpPplanCoins blPrpPplanCoins = new BLPrpPplanCoins();
                	String iWherePart = " endorseno = '" + iEndorseNo + "'";
                	blPrpPplanCoins.query(dbpool, iWherePart);
                	BLPrpPcoins blPrpPcoins = new BLPrpPcoins();
                	BLPrpPcoinsDetail blPrpPcoinsDetail = new BLPrpPcoinsDetail();
                	PrpPcoinsDetailSchema prpPcoinsDetailSchema = new PrpPcoinsDetailSchema();
                	blPrpPcoins.query(dbpool, iWherePart);
                	blPrpPcoinsDetail.query(dbpool, iWherePart);
                	
                	// premium_our is the premium change of the CoinsType '1' entry from its first
                	// matching detail row. It stays 0.00 if no such entry exists.
                	double premium_our = 0.00;// 本公司的保费
                    for (int i = 0; i < blPrpPcoins.getSize(); i++)
                    {
                        if ("1".equals(blPrpPcoins.getArr(i).getCoinsType())) {
                        	for (int j = 0; j < blPrpPcoinsDetail.getSize(); j++) {
                            	if (blPrpPcoinsDetail.getArr(j).getCoinsCode().equals(blPrpPcoins.getArr(i).getCoinsCode())) {
                            		premium_our = Double.parseDouble(blPrpPcoinsDetail.getArr(j).getChgCoinsPremium());
                            		break;
                            	}
                            }
                        }
                    }
                    
                    // serialnoE advances once per apportioned coinsurer and becomes the plan
                    // serial of all of that coinsurer's rows.
                    int serialnoE = 1;
                    for (int i = 0; i < blPrpPcoins.getSize(); i++){
                        if (!"0".equals(blPrpPcoins.getArr(i).getCoinsType()) && !"1".equals(blPrpPcoins.getArr(i).getCoinsType())) {
                        	// 开始拆分
                        	for (int j = 0; j < blPrpPcoinsDetail.getSize(); j++){
                            	// Unlike the policy path, the loop breaks at the first detail row
                            	// with the coinsurer's code.
                            	if (blPrpPcoinsDetail.getArr(j).getCoinsCode().equals(blPrpPcoins.getArr(i).getCoinsCode())) {
                            		prpPcoinsDetailSchema = blPrpPcoinsDetail.getArr(j);
                            		break;
                            	}
                            }
                        	double planfee = 0.00;// 保费
            				double taxrate = 0.00;// 税率
            				double ntplanfee = 0.00;// 不含税保费
            				double taxfee = 0.00;// 税额
            				double sumplanfee = 0.00;// 保费累加
                        	// Each coinsurer is spread over all company rows of the endorsement at
                        	// once, not installment by installment. The last row in snapshot order
                        	// takes the remainder of the coinsurer's premium change.
                        	for (int x = 0; x < prpjpolicyinvoiceDtoList_our.size(); x++) {
                        		PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = prpjpolicyinvoiceDtoList_our.get(x);
                        		PrpjpolicyinvoiceDto prpjpolicyinvoiceDtoCoins = null;
                        		if (x + 1 == prpjpolicyinvoiceDtoList_our.size()) {// 如果是最后一条记录
                					planfee = Double.parseDouble(prpPcoinsDetailSchema.getChgCoinsPremium()) - sumplanfee;
                					planfee = new BigDecimal(planfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                					taxrate = prpjpolicyinvoiceDto.getTaxRate();
                					ntplanfee = planfee / (1 + taxrate);
                					ntplanfee = new BigDecimal(ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                					taxfee = new BigDecimal(planfee - ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                					prpjpolicyinvoiceDtoCoins = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceDto.clone();
                					prpjpolicyinvoiceDtoCoins.setPlanFee(planfee);
                					prpjpolicyinvoiceDtoCoins.setPayRefFee(planfee);
                					prpjpolicyinvoiceDtoCoins.setNtPlanFee(ntplanfee);
                					prpjpolicyinvoiceDtoCoins.setTaxFee(taxfee);
                					prpjpolicyinvoiceDtoCoins.setCoinsCode(prpPcoinsDetailSchema.getCoinsCode());// 共保代码
                					prpjpolicyinvoiceDtoCoins.setCoinsName(prpPcoinsDetailSchema.getCoinsName());// 共保名称
                					// Every apportioned endorsement coinsurer row gets pay reason
                					// GE81, whatever the company row's reason was.
                					prpjpolicyinvoiceDtoCoins.setPayRefReason("GE81");
                					prpjpolicyinvoiceDtoCoins.setPlanSerialNo(serialnoE);
                    			} else {
                    				// The share is the row's part of the company change premium
                    				// applied to the coinsurer's change premium. For example, a
                    				// row of 120 out of 400 gives 0.3, and 0.3 × 200 = 60.00.
                    				double rate = prpjpolicyinvoiceDto.getPlanFee() / premium_our;
                    				planfee = Double.parseDouble(prpPcoinsDetailSchema.getChgCoinsPremium()) * rate;
                    				planfee = new BigDecimal(planfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    				sumplanfee = sumplanfee + planfee;
                    				taxrate = prpjpolicyinvoiceDto.getTaxRate();
                    				ntplanfee = planfee / (1 + taxrate);
                					ntplanfee = new BigDecimal(ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                					taxfee = new BigDecimal(planfee - ntplanfee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                					prpjpolicyinvoiceDtoCoins = (PrpjpolicyinvoiceDto) prpjpolicyinvoiceDto.clone();
                					prpjpolicyinvoiceDtoCoins.setPlanFee(planfee);
                					prpjpolicyinvoiceDtoCoins.setPayRefFee(planfee);
                					prpjpolicyinvoiceDtoCoins.setNtPlanFee(ntplanfee);
                					prpjpolicyinvoiceDtoCoins.setTaxFee(taxfee);
                					prpjpolicyinvoiceDtoCoins.setCoinsCode(prpPcoinsDetailSchema.getCoinsCode());// 共保代码
                					prpjpolicyinvoiceDtoCoins.setCoinsName(prpPcoinsDetailSchema.getCoinsName());// 共保名称
                					prpjpolicyinvoiceDtoCoins.setPayRefReason("GE81");
                					prpjpolicyinvoiceDtoCoins.setPlanSerialNo(serialnoE);
                    			}
                        		prpjpolicyinvoiceCoinsDtoList.add(prpjpolicyinvoiceDtoCoins);
                        	}
                        	serialnoE++;
                        }
                    }
                    prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                }
            }else{
                for (int i = 0; i < v.size(); i++)
                {
                    // Non-split endorsements copy caller records exactly as policies do, with the
                    // certificate number set to the endorsement number.
                    PrpJplanFeeSchema prpJplanFeeSchema = (PrpJplanFeeSchema) v.get(i);
                    // T60、T62、certitype为T或S以及保费为0的记录跳过
                    if ("T60".equals(prpJplanFeeSchema.getPayRefReason()) || "T62".equals(prpJplanFeeSchema.getPayRefReason()) || "T".equals(prpJplanFeeSchema.getCertiType()) 
                    		|| "S".equals(prpJplanFeeSchema.getCertiType()) || 0.0 == Double.parseDouble(prpJplanFeeSchema.getPlanFee()))
                    {
                        // The skipped record leaves the caller's Vector, and i steps back so the
                        // next element is not missed.
                        v.remove(i);
                        i--;
                        continue;// 提前中止政策和退保给剔除
                    }
                    PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
                    prpjpolicyinvoiceDto.setCertiNo(iEndorseNo);// 单证号码
                    prpjpolicyinvoiceDto.setPolicyNo(prpJplanFeeSchema.getPolicyNo());// 保单号
                    prpjpolicyinvoiceDto.setCertiType(prpJplanFeeSchema.getCertiType());// 单证种类(未拆分的保单传过来的)
                    prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(prpJplanFeeSchema.getSerialNo()));// 计划序号
                    prpjpolicyinvoiceDto.setSerialNo(prpJplanFeeSchema.getSerialNo());// 序号
                    prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(prpJplanFeeSchema.getPayNo()));// 交费次数
                    prpjpolicyinvoiceDto.setPayRefReason(prpJplanFeeSchema.getPayRefReason());// 应收应付事由
                    prpjpolicyinvoiceDto.setAppliCode(prpJplanFeeSchema.getAppliCode());// 投保人代码
                    prpjpolicyinvoiceDto.setAppliName(prpJplanFeeSchema.getAppliName());// 投保人名称
                    prpjpolicyinvoiceDto.setInsuredCode(prpJplanFeeSchema.getInsuredCode());// 被保人代码
                    prpjpolicyinvoiceDto.setInsuredName(prpJplanFeeSchema.getInsuredName());// 被保人名称

                    prpjpolicyinvoiceDto.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());// 共保标记
                    prpjpolicyinvoiceDto.setCoinsCode(prpJplanFeeSchema.getCoinsCode());// 共保代码
                    prpjpolicyinvoiceDto.setCoinsName(prpJplanFeeSchema.getCoinsName());// 共保名称
                    prpjpolicyinvoiceDto.setComCode(prpJplanFeeSchema.getComCode());// 保单归属机构
                    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                    String centercode = blPrpDcompany.getCenterCode(dbpool, prpJplanFeeSchema.getComCode());
                    prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
                    prpjpolicyinvoiceDto.setClassCode(prpJplanFeeSchema.getClassCode());// 险类代码
                    prpjpolicyinvoiceDto.setRiskCode(prpJplanFeeSchema.getRiskCode());// 险种代码
                    prpjpolicyinvoiceDto.setKindCode("X");// 险别代码
                    prpjpolicyinvoiceDto.setStartDate(new DateTime(prpJplanFeeSchema.getStartDate(),13));// 起保日期
                    prpjpolicyinvoiceDto.setEndDate(new DateTime(prpJplanFeeSchema.getEndDate(),13));// 终保日期
                    prpjpolicyinvoiceDto.setValidDate(new DateTime(prpJplanFeeSchema.getValidDate(),13));// 保单生效日期
                    prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(prpJplanFeeSchema.getUnderWriteDate(),13));// 保单核保日期
                    prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
                    prpjpolicyinvoiceDto.setHandlerCode(prpJplanFeeSchema.getHandlerCode());// 承保员代码
                    PrpDuserDto prpDuserDto = new PrpDuserDto();
                    // The handler name here is looked up by the record's own handler code, unlike
                    // the unsplit policy rows.
                    prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, prpJplanFeeSchema.getHandlerCode());
                    if (null != prpDuserDto)
                    {
                        prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
                    }
                    prpjpolicyinvoiceDto.setAgentCode(prpJplanFeeSchema.getAgentCode());// 代理人代码
                    String agentname = blPrpDcompany
                            .translateCode(prpJplanFeeSchema.getAgentCode(),true);
                    prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
                    prpjpolicyinvoiceDto.setCurrency(prpJplanFeeSchema.getCurrency1());// 币别

                    // ntplanfee,vatax
                    prpjpolicyinvoiceDto
                            .setNtPlanFee(Double.parseDouble(prpJplanFeeSchema
                                    .getNtplanfee()));
                    // The tax rate below is derived from the stored no-tax premium and VAT amounts
                    // with the two-place rule.
                    prpjpolicyinvoiceDto.setTaxFee(Double.parseDouble(prpJplanFeeSchema.getVatax()));
                    
                    double dbtaxRate = 0;
                    if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
                    {
                      dbtaxRate =
                    		  prpjpolicyinvoiceDto.getTaxFee()
                                      / prpjpolicyinvoiceDto.getNtPlanFee();
                      dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
                    prpjpolicyinvoiceDto.setPlanFee(Double.parseDouble(prpJplanFeeSchema
                                    .getPlanFee()));
                    prpjpolicyinvoiceDto.setPayRefFee(Double
                            .parseDouble(prpJplanFeeSchema.getPlanFee()));

                    prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
                    prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
                    prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
                }

                // Coinsurer rows are added whenever the main record's coinsurance flag is not "0",
                // even if the query returns nothing.
                if (!"0".equals(blPrpPmain.getArr(0).getCoinsFlag())){
                    //查询到详细的共保费用信息
                    String conditions = "SELECT * FROM prpjplanfeecoins WHERE CERTINO='" + iEndorseNo + "' AND PAYREFREASON IN('GP81','GP91','GE81','GS60','RD3','RD4','RD5','RD6','RD7')";
                    DBPrpJplanFeeCoins dbPrpJplanFeeCoins = new DBPrpJplanFeeCoins();
                    Vector v1 = dbPrpJplanFeeCoins.findByConditions(dbpool, conditions);
                    prpjpolicyinvoiceCoinsDtoList = transPolicyInvoiceCoins(dbpool, dbManager, v1);
                    prpjpolicyinvoiceDtoList.addAll(prpjpolicyinvoiceCoinsDtoList);
                    
                }
            }
            // All company and coinsurer rows are written together through the chosen manager,
            // which this method leaves open.
            insertAll(dbManager,prpjpolicyinvoiceDtoList);            
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            throw e;
        }
    }
    
    
    /**
     * 保单发票数据插入历史库
     * @param dbpool
     * @param iBussinessType
     * @param iPolicyNo
     * @param v
     * @throws Exception
     */
    public void transPolicyInvoicePHis(DbPool dbpool, String iBussinessType, String iPolicyNo, Vector v)
    	throws Exception
    	{
    	
    	// The history variant repeats the split and copy logic of transPolicyInvoiceP. It does not
    	// merge by tax rate, adds no coinsurer rows and commits through its own manager.
    	ArrayList prpjpolicyinvoiceDtoList = new ArrayList(); //数据源为保单数据
    	DBPrpCmain dbPrpCmain = new DBPrpCmain();
        BLPrpCplan blPrpCplan = new BLPrpCplan();
        String toKindClassCode = "26,27,28,ZH"; // 特殊处理的险类
        
        dbPrpCmain.getInfo(dbpool, iPolicyNo);
        blPrpCplan.query(dbpool, "PolicyNo='" + iPolicyNo + "' AND (EndorseNo IS NULL OR EndorseNo='')", 0);
        // The BL queries above run through dbpool outside this manager. Only the handler lookups
        // and insertAll use the transaction opened below.
        DBManager dbManager = new DBManager();
        try
        {
            dbManager.open("paymentDataSource");
            // Everything insertAll writes is committed at once after all rows are built, or rolled
            // back if any step throws.
            dbManager.beginTransaction();   
        	/**
             * 需要拆分的保单
             */
            if (toKindClassCode.indexOf(dbPrpCmain.getClassCode()) > -1)
            {
            	// 若匹配为：返回字符串的位置；若没匹配上：返回-1
                String strWherePart_kind = " PolicyNo='" + iPolicyNo + "' ";
                BLPrpCitemKind blPrpCitemKind = new BLPrpCitemKind();
                blPrpCitemKind.query(dbpool, strWherePart_kind);
                int serialno = 0;
                if (blPrpCitemKind != null && blPrpCitemKind.getSize() > 0)
                {
                    // Unlike transPolicyInvoiceP, there is no tax-rate map here, so each
                    // installment yields one row per item kind.
                    for (int ss = 0; ss < blPrpCplan.getSize(); ss++)
                    {
                    	// 遍历险种信息
                    	double sumPlanFee = 0;
                        double sumntPlanFee = 0;
                        double sumtaxFee = 0;
        				for (int num = 0; num < blPrpCitemKind.getSize(); num++)
        				{
        					serialno++;
        					PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
        					prpjpolicyinvoiceDto.setCertiNo(iPolicyNo);// 单证号码
        					prpjpolicyinvoiceDto.setPolicyNo(iPolicyNo);// 保单号
        					prpjpolicyinvoiceDto.setCertiType("P");// 单证种类
        					// History split rows use the installment's own SerialNo as the plan
        					// serial instead of a positional counter.
        					prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(blPrpCplan.getArr(ss).getSerialNo()));// 计划序号
        					prpjpolicyinvoiceDto.setSerialNo(String.valueOf(serialno));// 序号
        					prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(blPrpCplan.getArr(ss).getPayNo()));// 交费次数
        					prpjpolicyinvoiceDto.setPayRefReason(blPrpCplan.getArr(ss).getPayReason());// 应收应付事由
        					prpjpolicyinvoiceDto.setAppliCode(dbPrpCmain.getAppliCode());// 投保人代码
        					prpjpolicyinvoiceDto.setAppliName(dbPrpCmain.getAppliName());// 投保人名称
        					prpjpolicyinvoiceDto.setInsuredCode(dbPrpCmain.getInsuredCode());// 被保人代码
        					prpjpolicyinvoiceDto.setInsuredName(dbPrpCmain.getInsuredName());// 被保人名称
        					prpjpolicyinvoiceDto.setCoinsFlag(dbPrpCmain.getCoinsFlag());// 共保标记
        					/*******************************循环共保信息表，找到领导信息*****************************/
        					BLPrpCcoins blPrpCcoins = new BLPrpCcoins();
        					String condition = " PolicyNo='" + iPolicyNo + "' And CoinsType='1'";
        					blPrpCcoins.query(dbpool, condition);
        					if (blPrpCcoins.getSize() > 0) {
        						for (int i = 0; i < blPrpCcoins.getSize(); i++)
        						{

        							// As on the live path, the last leader entry whose code
        							// differs from the policy's company code supplies the
        							// coinsurer fields.
        							if (!blPrpCcoins.getArr(i).getCoinsCode().equals(dbPrpCmain.getComCode()))
        							{
        								prpjpolicyinvoiceDto.setCoinsCode(blPrpCcoins.getArr(i).getCoinsCode());
        								prpjpolicyinvoiceDto.setCoinsName(blPrpCcoins.getArr(i).getCoinsName());
        							}
        						}
        					} else {
        						prpjpolicyinvoiceDto.setCoinsCode("");
        						prpjpolicyinvoiceDto.setCoinsName("");
        					}
        					/************************************************************************************/
        					prpjpolicyinvoiceDto.setComCode(dbPrpCmain.getComCode());// 保单归属机构
        					BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        					String centercode = blPrpDcompany.getCenterCode(dbpool, dbPrpCmain.getComCode());
        					prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
        					prpjpolicyinvoiceDto.setClassCode(dbPrpCmain.getClassCode());// 险类代码
        					prpjpolicyinvoiceDto.setRiskCode(dbPrpCmain.getRiskCode());// 险种代码
        					prpjpolicyinvoiceDto.setKindCode(blPrpCitemKind.getArr(num).getKindCode());// 险别代码
        					prpjpolicyinvoiceDto.setStartDate(new DateTime(dbPrpCmain.getStartDate(),13));// 起保日期
        					prpjpolicyinvoiceDto.setEndDate(new DateTime(dbPrpCmain.getEndDate(), 13));// 终保日期
        					prpjpolicyinvoiceDto.setValidDate(new DateTime());// 保单生效日期
        					prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(DateTime.current(),13));// 保单核保日期
        					prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
        					prpjpolicyinvoiceDto.setHandlerCode(dbPrpCmain.getHandlerCode());// 承保员代码
        					PrpDuserDto prpDuserDto = new PrpDuserDto();
        					// The handler lookup goes through the history manager opened on
        					// paymentDataSource.
        					prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, dbPrpCmain.getHandlerCode());
        					prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
        					prpjpolicyinvoiceDto.setAgentCode(dbPrpCmain.getAgentCode());// 代理人代码
        					String agentname = blPrpDcompany.translateCode(dbPrpCmain.getAgentCode(),true);
        					prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
        					prpjpolicyinvoiceDto.setCurrency(blPrpCplan.getArr(ss).getCurrency());// 币别

        					// The last kind takes the installment totals minus the earlier kinds'
        					// rounded shares, so the rows add back exactly to the installment.
        					if (num + 1 == blPrpCitemKind.getSize())
        					{
        						// 最后一条，用减法
        						double dbPlanfee = Double.parseDouble(blPrpCplan.getArr(ss).getPlanFee()) - sumPlanFee;
        						dbPlanfee = new BigDecimal(dbPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
        						prpjpolicyinvoiceDto.setPayRefFee(dbPlanfee);
        						double dbntPlanfee = Double.parseDouble(blPrpCplan.getArr(ss).getNoTaxPremium())
        								- sumntPlanFee;
        						dbntPlanfee = new BigDecimal(dbntPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setNtPlanFee(dbntPlanfee);
        						double dbtaxfee = Double.parseDouble(blPrpCplan.getArr(ss).getTaxFee()) - sumtaxFee;
        						dbtaxfee = new BigDecimal(dbtaxfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
        					}
        					else
        					{
        						// 其他则用比例的方式
        						double rate = Double.parseDouble(blPrpCplan.getArr(ss).getPlanFee())/ Double.parseDouble(dbPrpCmain.getSumPremium());
        						double dbPlanfee = Double.parseDouble(blPrpCitemKind.getArr(num).getPremium())* rate;
        						dbPlanfee = new BigDecimal(dbPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumPlanFee += dbPlanfee;
        						prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
        						prpjpolicyinvoiceDto.setPayRefFee(dbPlanfee);
        						double dbntPlanfee = Double.parseDouble(blPrpCitemKind.getArr(num).getNoTaxPremium())* rate;
        						dbntPlanfee = new BigDecimal(dbntPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumntPlanFee += dbntPlanfee;
        						prpjpolicyinvoiceDto.setNtPlanFee(dbntPlanfee);
        						double dbtaxfee = Double.parseDouble(blPrpCitemKind.getArr(num).getTaxFee())* rate;
        						dbtaxfee = new BigDecimal(dbtaxfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        						sumtaxFee += dbtaxfee;
        						prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
        					}
        					double dbtaxRate = 0;
        					if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
        					{
        						dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()/ prpjpolicyinvoiceDto.getNtPlanFee();
        						dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        					}
        					prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
        					prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
        					prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
        					// Each kind row is added as is, so the row count equals installments
        					// times item kinds.
        					prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
        				}
                    }
                }
            }else{
                // 非拆分的保单
                for (int i = 0; i < v.size(); i++)
                {
                    // History records must be PrpJplanFeeHisSchema, or the cast fails.
                    PrpJplanFeeHisSchema prpJplanFeeSchema = (PrpJplanFeeHisSchema) v.get(i);
                    // T60、T62、certitype为T或S以及保费为0的记录跳过
                    if ("T60".equals(prpJplanFeeSchema.getPayRefReason()) || "T62".equals(prpJplanFeeSchema.getPayRefReason()) 
                    		|| "T".equals(prpJplanFeeSchema.getCertiType()) || "S".equals(prpJplanFeeSchema.getCertiType())
                    		|| 0.0 == Double.parseDouble(prpJplanFeeSchema.getPlanFee()))
                    {
                        // Skipped history records are removed from the caller's Vector, with i
                        // stepped back to stay on the shifted element.
                        v.remove(i);
                        i--;
                        continue;// 提前中止政策和退保给剔除
                    }
                    PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
                    prpjpolicyinvoiceDto.setCertiNo(iPolicyNo);// 单证号码
                    prpjpolicyinvoiceDto.setPolicyNo(prpJplanFeeSchema.getPolicyNo());// 保单号
                    prpjpolicyinvoiceDto.setCertiType(prpJplanFeeSchema.getCertiType());// 单证种类(未拆分的保单传过来的)
                    prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(prpJplanFeeSchema.getSerialNo()));// 计划序号
                    prpjpolicyinvoiceDto.setSerialNo(prpJplanFeeSchema.getSerialNo());// 序号
                    prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(prpJplanFeeSchema.getPayNo()));// 交费次数
                    prpjpolicyinvoiceDto.setPayRefReason(prpJplanFeeSchema.getPayRefReason());// 应收应付事由
                    prpjpolicyinvoiceDto.setAppliCode(prpJplanFeeSchema.getAppliCode());// 投保人代码
                    prpjpolicyinvoiceDto.setAppliName(prpJplanFeeSchema.getAppliName());// 投保人名称
                    prpjpolicyinvoiceDto.setInsuredCode(prpJplanFeeSchema.getInsuredCode());// 被保人代码
                    prpjpolicyinvoiceDto.setInsuredName(prpJplanFeeSchema.getInsuredName());// 被保人名称

                    prpjpolicyinvoiceDto.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());// 共保标记
                    prpjpolicyinvoiceDto.setCoinsCode(prpJplanFeeSchema.getCoinsCode());// 共保代码
                    prpjpolicyinvoiceDto.setCoinsName(prpJplanFeeSchema.getCoinsName());// 共保名称
                    prpjpolicyinvoiceDto.setComCode(prpJplanFeeSchema.getComCode());// 保单归属机构
                    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                    String centercode = blPrpDcompany.getCenterCode(dbpool, prpJplanFeeSchema.getComCode());
                    prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
                    prpjpolicyinvoiceDto.setClassCode(prpJplanFeeSchema.getClassCode());// 险类代码
                    prpjpolicyinvoiceDto.setRiskCode(prpJplanFeeSchema.getRiskCode());// 险种代码
                    prpjpolicyinvoiceDto.setKindCode("X");// 险别代码
                    prpjpolicyinvoiceDto.setStartDate(new DateTime(prpJplanFeeSchema.getStartDate(),13));// 起保日期
                    prpjpolicyinvoiceDto.setEndDate(new DateTime(prpJplanFeeSchema.getEndDate(),13));// 终保日期
                    prpjpolicyinvoiceDto.setValidDate(new DateTime(prpJplanFeeSchema.getValidDate(),13));// 保单生效日期
                    prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(prpJplanFeeSchema.getUnderWriteDate(),13));// 保单核保日期
                    prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
                    prpjpolicyinvoiceDto.setHandlerCode(prpJplanFeeSchema.getHandlerCode());// 承保员代码
                    PrpDuserDto prpDuserDto = new PrpDuserDto();
                    // The handler and agent names come from the policy main record's codes, while
                    // the stored codes come from the record.
                    prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, dbPrpCmain.getHandlerCode());
                    if (null != prpDuserDto)
                    {
                        prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
                    }
                    prpjpolicyinvoiceDto.setAgentCode(prpJplanFeeSchema.getAgentCode());// 代理人代码
                    String agentname = blPrpDcompany.translateCode(dbPrpCmain.getAgentCode(),true);
                    prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
                    prpjpolicyinvoiceDto.setCurrency(prpJplanFeeSchema.getCurrency1());// 币别
                    // ntplanfee,vatax
                    prpjpolicyinvoiceDto.setNtPlanFee(Double.parseDouble(prpJplanFeeSchema.getNtplanfee()));
                    prpjpolicyinvoiceDto.setTaxFee(Double.parseDouble(prpJplanFeeSchema.getVatax()));
                    
                    double dbtaxRate = 0;
                    if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
                    {
                        dbtaxRate = prpjpolicyinvoiceDto.getTaxFee() / prpjpolicyinvoiceDto.getNtPlanFee();
                        dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
                    prpjpolicyinvoiceDto.setPlanFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));
                    prpjpolicyinvoiceDto.setPayRefFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));
                    prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
                    prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
                    prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
                }
            }
            // Rows are inserted and then committed in the same transaction, so a failing insert
            // leaves nothing committed.
            insertAll(dbManager,prpjpolicyinvoiceDtoList);
            dbManager.commitTransaction();         
        }
        catch (Exception e)
        {
        	// On failure the transaction is rolled back before the stack trace is printed and the
        	// exception rethrown. The finally block closes the manager in both outcomes.
        	dbManager.rollbackTransaction();
        	e.printStackTrace();
        	throw e;
        }        
        finally{
        	dbManager.close();
        }
    }
    
    /**
     * 批单发票数据插入历史库
     * 
     * @param dbpool
     * @param iBussinessType
     * @param iEndorseNo
     * @param v
     * @throws Exception 
     */
    @SuppressWarnings("unchecked")
	public void transPolicyInvoiceEHis(DbPool dbpool, String iBussinessType,
            String iEndorseNo, Vector v) throws Exception
    {
    	// The endorsement history variant repeats transPolicyInvoiceE without merging or coinsurer
    	// rows. Parties and codes come from the underlying policy main record, and it runs in its
    	// own paymentDataSource transaction.
    	ArrayList prpjpolicyinvoiceDtoList = new ArrayList();// 数据源为保单数据
		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		DBPrpCmain dbPrpCmain = new DBPrpCmain();
		BLPrpCplan blPrpCplan = new BLPrpCplan();
		BLPrpPmain blPrpPmain = new BLPrpPmain();
		String toKindClassCode = "26,27,28,ZH"; // 特殊处理的险类

		dbPrpPhead.getInfo(dbpool, iEndorseNo);
		String strRiskCode = dbPrpPhead.getRiskCode();
		blPrpPmain.getData(dbpool, iEndorseNo);
		String pBusinessNature = blPrpPmain.getArr(0).getBusinessNature();
		String strWherePart = "EndorseNo='" + iEndorseNo + "'  AND PlanFee!=0";/* 查询时条件中增加保费不为0,将免征单证排除掉 */
		blPrpCplan.query(dbpool, strWherePart);
		BLPrpCommission blPrpCommission = new BLPrpCommission();
		String condition = " CertiNo='" + iEndorseNo + "'";
		blPrpCommission.query(dbpool, condition);
		// The underlying policy is loaded by the endorsement main record's policy number. Its
		// parties, class, risk, handler and agent fill the split rows.
		dbPrpCmain.getInfo(dbpool, blPrpPmain.getArr(0).getPolicyNo());
		DBManager dbManager = new DBManager();
		try
		{
			// The manager is opened and the transaction begun inside the try, so a failure here
			// also reaches the rollback and close.
			dbManager.open("paymentDataSource");
			dbManager.beginTransaction();   
			if (toKindClassCode.indexOf(blPrpPmain.getArr(0).getClassCode()) > -1)
            {
				String strEndorType = dbPrpPhead.getEndorType();
				int count = blPrpCplan.getSize();
				if ("76".equals(strEndorType)
						&& !"0".equals(pBusinessNature)) {
					// As in transPolicyInvoiceE, endorsement type 76 with a business nature other
					// than "0" counts installment passes by commission records.
					count = blPrpCommission.getSize();
				}
				BLPrpPitemKind blPrpPitemKind = new BLPrpPitemKind();
				blPrpPitemKind.query(dbpool, " endorseno='" + iEndorseNo + "' ");
				if (blPrpPitemKind != null && blPrpPitemKind.getSize() > 0) {
					int serialno = 0;
					int ti_kind = 0;
					// With no tax-rate map, every installment yields one row per item kind.
					for (int ss = 0; ss < count; ss++) {
						// 遍历险种信息
						double sumPlanFee = 0;
						double sumntPlanFee = 0;
						double sumtaxFee = 0;
						for (int num = 0; num < blPrpPitemKind.getSize(); num++) {
							
							serialno++;
							
							PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
							prpjpolicyinvoiceDto.setCertiNo(iEndorseNo);// 单证号码
							prpjpolicyinvoiceDto.setPolicyNo(dbPrpCmain.getPolicyNo());// 保单号
							prpjpolicyinvoiceDto.setCertiType("E");// 单证种类
							// The plan serial is always the installment's own SerialNo here,
							// whatever the risk code.
							prpjpolicyinvoiceDto
							.setPlanSerialNo(Integer.parseInt(blPrpCplan.getArr(ss).getSerialNo()));// 计划序号
							prpjpolicyinvoiceDto.setSerialNo(String.valueOf(serialno));// 序号
							// Only risk 2606 numbers pay numbers by position (ss+1), and every
							// other risk stores 1.
							if("2606".equals(strRiskCode))
							{
								prpjpolicyinvoiceDto
								.setPayNo(ss+1);// 交费次数
							}else
							{
								prpjpolicyinvoiceDto
								.setPayNo(1);// 交费次数
							}
						
							prpjpolicyinvoiceDto.setPayRefReason(blPrpCplan
									.getArr(ss).getPayReason());// 应收应付事由
							prpjpolicyinvoiceDto.setAppliCode(dbPrpCmain.getAppliCode());// 投保人代码
							prpjpolicyinvoiceDto.setAppliName(dbPrpCmain.getAppliName());// 投保人名称
							
							prpjpolicyinvoiceDto.setInsuredCode(dbPrpCmain.getInsuredCode());// 被保人代码
							prpjpolicyinvoiceDto.setInsuredName(dbPrpCmain.getInsuredName());// 被保人名称
							prpjpolicyinvoiceDto.setCoinsFlag(dbPrpCmain.getCoinsFlag());// 共保标记
							/*******************************循环共保信息表，找到领导信息*****************************/
							BLPrpCcoins blPrpCcoins = new BLPrpCcoins();
							String conditions = " PolicyNo='" + dbPrpCmain.getPolicyNo() + "' And CoinsType='1'";
							blPrpCcoins.query(dbpool, conditions);
							if (blPrpCcoins.getSize() > 0) {
							
								// The first CoinsType '1' entry of the policy supplies the
								// coinsurer fields, without comparing it to the company code.
								prpjpolicyinvoiceDto
								.setCoinsCode(blPrpCcoins.getArr(0).getCoinsCode());
								prpjpolicyinvoiceDto
								.setCoinsName(blPrpCcoins.getArr(0).getCoinsName());
							}else
							{
								prpjpolicyinvoiceDto.setCoinsCode("");
								prpjpolicyinvoiceDto.setCoinsName("");
							}
							/************************************************************************************/

							prpjpolicyinvoiceDto.setComCode(dbPrpCmain.getComCode());// 保单归属机构
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centercode = blPrpDcompany.getCenterCode(
									dbpool,dbPrpCmain.getComCode());
							prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
							prpjpolicyinvoiceDto.setClassCode(dbPrpCmain.getClassCode());// 险类代码
							prpjpolicyinvoiceDto.setRiskCode(dbPrpCmain.getRiskCode());// 险种代码
							prpjpolicyinvoiceDto.setKindCode(blPrpPitemKind
									.getArr(num).getKindCode());// 险别代码
							prpjpolicyinvoiceDto.setStartDate(new DateTime(
									dbPrpPhead.getValidDate(),13));// 起保日期
							prpjpolicyinvoiceDto
									.setEndDate(new DateTime(dbPrpCmain
											.getEndDate(), 13));// 终保日期
							prpjpolicyinvoiceDto.setValidDate(new DateTime(
									dbPrpPhead.getValidDate(),13));// 保单生效日期
							prpjpolicyinvoiceDto
									.setUnderWriteDate(new DateTime(
											dbPrpPhead.getUnderWriteEndDate(),13));// 保单核保日期
							prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
							prpjpolicyinvoiceDto.setHandlerCode(dbPrpCmain.getHandler1Code());// 承保员代码
							PrpDuserDto prpDuserDto = new PrpDuserDto();
							prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(
									dbManager, dbPrpCmain.getHandler1Code());
							if (null != prpDuserDto) {
								prpjpolicyinvoiceDto.setHandlerName(prpDuserDto
										.getUserName());// 承保员名称
							}
							prpjpolicyinvoiceDto.setAgentCode(dbPrpCmain.getAgentCode());// 代理人代码
							String agentname = blPrpDcompany.translateCode(
									dbPrpCmain.getAgentCode(), true);
							prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
							prpjpolicyinvoiceDto.setCurrency(blPrpCplan
									.getArr(ss).getCurrency());// 币别

							// DW1 and DW2 installments produce negated amounts, as in
							// transPolicyInvoiceE.
							if (!blPrpCplan.getArr(ss).getPayReason()
									.equals("DW1")
									&& !blPrpCplan.getArr(ss).getPayReason()
											.equals("DW2")) {
								if (num + 1 == blPrpPitemKind.getSize()) {
									// 如果为最后一条则用减的方式

									double dbPlanfee = Double
											.parseDouble(blPrpCplan.getArr(ss)
													.getPlanFee())
											- sumPlanFee;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = Double
											.parseDouble(blPrpCplan
													.getArr(ss)
													.getNoTaxPremium())
											- sumntPlanFee;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = Double
											.parseDouble(blPrpCplan
													.getArr(ss).getTaxFee())
											- sumtaxFee;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								} else {
									// 否则为按比例
									double rate = Double.parseDouble(blPrpCplan
											.getArr(ss).getPlanFee())
											/ Double.parseDouble(blPrpPmain
													.getArr(0).getChgPremium());
									// For example, an installment of 50 on a change premium of 200
									// gives a rate of 0.25, so a kind change of 120 becomes 30.00.
									double dbPlanfee = Double
											.parseDouble(blPrpPitemKind.getArr(
													num).getChgPremium())
											* rate;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumPlanFee = sumPlanFee + dbPlanfee;
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = Double
											.parseDouble(blPrpPitemKind.getArr(
													num).getChgNoTaxPremium())
											* rate;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumntPlanFee = sumntPlanFee + dbntPlanfee;
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = Double
											.parseDouble(blPrpPitemKind
													.getArr(num).getChgTaxFee())
											* rate;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumtaxFee = sumtaxFee + dbtaxfee;
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);

								}
								double dbtaxRate = 0;
								if (0 != prpjpolicyinvoiceDto.getNtPlanFee()) {

									dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()
											/ prpjpolicyinvoiceDto
													.getNtPlanFee();
									dbtaxRate = new BigDecimal(dbtaxRate)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								}
								prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
							} else {
								// DW1、DW2 按负数拆分
								if (num + 1 == blPrpPitemKind.getSize()) {
									// 如果为最后一条则用减的方式
									double dbPlanfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss).getPlanFee())
											- sumPlanFee;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss)
													.getNoTaxPremium())
											- sumntPlanFee;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = (-1)
											* Double.parseDouble(blPrpCplan
													.getArr(ss).getTaxFee())
											- sumtaxFee;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								} else {
									// 否则用比例的方式
									double rate = Double.parseDouble(blPrpCplan
											.getArr(ss).getPlanFee())
											/ Double.parseDouble(blPrpPmain
													.getArr(0).getChgPremium());
									double dbPlanfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num).getChgPremium())
											* rate;
									dbPlanfee = new BigDecimal(dbPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumPlanFee = sumPlanFee + dbPlanfee;// 累计
																		// 用于第最后一条扎差
									prpjpolicyinvoiceDto.setPlanFee(dbPlanfee);
									prpjpolicyinvoiceDto
											.setPayRefFee(dbPlanfee);
									double dbntPlanfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num)
													.getChgNoTaxPremium())
											* rate;
									dbntPlanfee = new BigDecimal(dbntPlanfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumntPlanFee = sumntPlanFee + dbntPlanfee;
									prpjpolicyinvoiceDto
											.setNtPlanFee(dbntPlanfee);
									double dbtaxfee = (-1)
											* Double.parseDouble(blPrpPitemKind
													.getArr(num).getChgTaxFee())
											* rate;
									dbtaxfee = new BigDecimal(dbtaxfee)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
									sumtaxFee = sumtaxFee + dbtaxfee;
									prpjpolicyinvoiceDto.setTaxFee(dbtaxfee);
								}
								double dbtaxRate = 0;
								if (0 != prpjpolicyinvoiceDto.getNtPlanFee()) {

									dbtaxRate = prpjpolicyinvoiceDto.getTaxFee()
											/ prpjpolicyinvoiceDto
													.getNtPlanFee();
									dbtaxRate = new BigDecimal(dbtaxRate)
											.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								}
								prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
							}
							// Pay-ref fee is forced equal to the plan fee after either branch.
							prpjpolicyinvoiceDto.setPayRefFee(prpjpolicyinvoiceDto.getPlanFee());
							prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
							prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
							// Rows are appended without merging, so two kinds with the same rate
							// stay as two rows.
							prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
							
						}
					}
				}
            }else{
                for (int i = 0; i < v.size(); i++)
                {
                	// Records must be PrpJplanFeeHisSchema, or the cast fails with
                	// ClassCastException.
                	PrpJplanFeeHisSchema prpJplanFeeSchema = (PrpJplanFeeHisSchema) v.get(i);
                    if ("T60".equals(prpJplanFeeSchema.getPayRefReason()) || "T62".equals(prpJplanFeeSchema.getPayRefReason()) 
                    		|| "T".equals(prpJplanFeeSchema.getCertiType()) || "S".equals(prpJplanFeeSchema.getCertiType())
                    		|| 0.0 == Double.parseDouble(prpJplanFeeSchema.getPlanFee()))
                    {
                        // Removal shrinks the caller's Vector, and i steps back to the element
                        // that moved into this slot.
                        v.remove(i);
                        i--;
                        continue;// 提前中止政策和退保给剔除
                    }
                    PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
                    prpjpolicyinvoiceDto.setCertiNo(iEndorseNo);// 单证号码
                    prpjpolicyinvoiceDto.setPolicyNo(prpJplanFeeSchema.getPolicyNo());// 保单号
                    prpjpolicyinvoiceDto.setCertiType(prpJplanFeeSchema.getCertiType());// 单证种类(未拆分的保单传过来的)
                    prpjpolicyinvoiceDto.setPlanSerialNo(Integer.parseInt(prpJplanFeeSchema.getSerialNo()));// 计划序号
                    prpjpolicyinvoiceDto.setSerialNo(prpJplanFeeSchema.getSerialNo());// 序号
                    prpjpolicyinvoiceDto.setPayNo(Integer.parseInt(prpJplanFeeSchema.getPayNo()));// 交费次数
                    prpjpolicyinvoiceDto.setPayRefReason(prpJplanFeeSchema.getPayRefReason());// 应收应付事由
                    prpjpolicyinvoiceDto.setAppliCode(prpJplanFeeSchema.getAppliCode());// 投保人代码
                    prpjpolicyinvoiceDto.setAppliName(prpJplanFeeSchema.getAppliName());// 投保人名称
                    prpjpolicyinvoiceDto.setInsuredCode(prpJplanFeeSchema.getInsuredCode());// 被保人代码
                    prpjpolicyinvoiceDto.setInsuredName(prpJplanFeeSchema.getInsuredName());// 被保人名称

                    prpjpolicyinvoiceDto.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());// 共保标记
                    prpjpolicyinvoiceDto.setCoinsCode(prpJplanFeeSchema.getCoinsCode());// 共保代码
                    prpjpolicyinvoiceDto.setCoinsName(prpJplanFeeSchema.getCoinsName());// 共保名称
                    prpjpolicyinvoiceDto.setComCode(prpJplanFeeSchema.getComCode());// 保单归属机构
                    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                    String centercode = blPrpDcompany.getCenterCode(dbpool, prpJplanFeeSchema.getComCode());
                    prpjpolicyinvoiceDto.setCenterCode(centercode);// 中心机构
                    prpjpolicyinvoiceDto.setClassCode(prpJplanFeeSchema.getClassCode());// 险类代码
                    prpjpolicyinvoiceDto.setRiskCode(prpJplanFeeSchema.getRiskCode());// 险种代码
                    prpjpolicyinvoiceDto.setKindCode("X");// 险别代码
                    prpjpolicyinvoiceDto.setStartDate(new DateTime(prpJplanFeeSchema.getStartDate(),13));// 起保日期
                    prpjpolicyinvoiceDto.setEndDate(new DateTime(prpJplanFeeSchema.getEndDate(),13));// 终保日期
                    prpjpolicyinvoiceDto.setValidDate(new DateTime(prpJplanFeeSchema.getValidDate(),13));// 保单生效日期
                    prpjpolicyinvoiceDto.setUnderWriteDate(new DateTime(prpJplanFeeSchema.getUnderWriteDate(),13));// 保单核保日期
                    prpjpolicyinvoiceDto.setWriteOffFlag("0");// 核销标志
                    prpjpolicyinvoiceDto.setHandlerCode(prpJplanFeeSchema.getHandlerCode());// 承保员代码
                    PrpDuserDto prpDuserDto = new PrpDuserDto();
                    // The handler and agent names come from the policy main record loaded above,
                    // not from the record's own codes.
                    prpDuserDto = new BLPrpDuserAction().findByPrimaryKey(dbManager, dbPrpCmain.getHandlerCode());
                    if (null != prpDuserDto)
                    {
                        prpjpolicyinvoiceDto.setHandlerName(prpDuserDto.getUserName());// 承保员名称
                    }
                    prpjpolicyinvoiceDto.setAgentCode(prpJplanFeeSchema.getAgentCode());// 代理人代码
                    String agentname = blPrpDcompany.translateCode(dbPrpCmain.getAgentCode(),true);
                    prpjpolicyinvoiceDto.setAgentName(agentname);// 代理人名称
                    prpjpolicyinvoiceDto.setCurrency(prpJplanFeeSchema.getCurrency1());// 币别
                    // ntplanfee,vatax
                    prpjpolicyinvoiceDto.setNtPlanFee(Double.parseDouble(prpJplanFeeSchema.getNtplanfee()));
                    prpjpolicyinvoiceDto.setTaxFee(Double.parseDouble(prpJplanFeeSchema.getVatax()));
                    double dbtaxRate = 0;
                    if (0 != prpjpolicyinvoiceDto.getNtPlanFee())
                    {
                        dbtaxRate = prpjpolicyinvoiceDto.getTaxFee() / prpjpolicyinvoiceDto.getNtPlanFee();
                        dbtaxRate = new BigDecimal(dbtaxRate).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    prpjpolicyinvoiceDto.setTaxRate(dbtaxRate);
                    prpjpolicyinvoiceDto.setPlanFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));
                    prpjpolicyinvoiceDto.setPayRefFee(Double.parseDouble(prpJplanFeeSchema.getPlanFee()));             
                    prpjpolicyinvoiceDto.setInvPrintedFlag("0");// 发票打印状态
                    prpjpolicyinvoiceDto.setInvprintTimes(0);// 发票打印次数
                    prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
                }
            }
            // The insert and the commit happen together at the end, so no partial set of rows is
            // committed.
            insertAll(dbManager,prpjpolicyinvoiceDtoList); 
            dbManager.commitTransaction();

		}
		catch (Exception e)
		{
			// Here the stack trace is printed before the rollback, and the exception is then
			// rethrown.
			e.printStackTrace();
			dbManager.rollbackTransaction();
			throw e;
		}
		finally{
        	// The manager is closed whether the transaction committed or rolled back.
        	dbManager.close();
        }
}
}
