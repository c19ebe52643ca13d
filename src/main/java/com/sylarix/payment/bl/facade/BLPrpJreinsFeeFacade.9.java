package com.sylarix.payment.bl.facade;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.reins.out.bl.action.domain.BLFhXTreatyAction;
import com.sylarix.reins.out.dto.domain.FhXComRatioDto;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXComRatio;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

	/*
	 * 按中心级次计算超赔合同下各险种、业务类型、保单类型的机构占比关系
	 */
	public HashMap getCenterRatePaid(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag, String strDate,
			String iYearMonth) throws Exception, UserException {
		DecimalFormat idecimalFormat = new DecimalFormat("0.00");
		DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
				dbManager);
		Vector reinsFeeItemVec = new Vector();

		// 清掉原有的期末超赔信息
		dbpool
				.delete("delete  from PrpJCPreinsFeeitem  where accno in(SELECT e.accno  from prpjCPreinsfee e where e.acctype = '13' and e.accperiod = 'C' and e.treatyno='ON200911') ");
		dbpool
				.delete("delete  from prpjCPreinsfee e where e.acctype = '13' and e.accperiod = 'C' and e.treatyno='ON200911'");

		// 查询需要分摊的超赔汇总数据
		reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
				.queryCPReinsFeeCollections(cpTreatyNo, "C", accFlag));
		// 用于获取合同下所有险种下的机构占比关系
		HashMap map = new HashMap();
		// 没有需要操作的数据返回给前台提示信息
		if (reinsFeeItemVec.size() == 0) {
			// No aggregated rows for the treaty means there is nothing to split, so the caller
			// gets a user message instead of an empty map.
			throw new UserException(-98, -9999, getClass().getName()
					+ ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
		}

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();

		// 根据合同的分出机构找到中心级次所有机构（没限制UserCode）
		String companyConditions = "Select * From PrpDcompany"
				+ " Where centerFlag = '1' and ValidStatus='1' and comlevel!='1' "
				+ " start with comcode" + " in (select comcode"
				+ " from fhxcompany" + " where treatyno = '" + escapeLiteral(cpTreatyNo)
				+ "') " + " connect by prior comcode = uppercomcode"
				+ " and prior comcode != comcode" + " order by comcode ";

		// These are center-level, valid companies below level 1, found by walking down the company
		// tree from the companies listed for the treaty.
		Vector centerCompany = dbPrpDcompany.findByConditions(companyConditions);
		int centerCodeSize = centerCompany.size();

		// 汇总数据的金额
		double sumItemValue = 0.0;
		double sumTepItemValue = 0.0;
		double itemValue = 0.0;
		String riskCode = "";
		String businessType1 = "";
		String policyType = "";
		// 用于获取中心下面占比关系
		double ratio = 0.0;
		String[] comCodeEs = null;
		// 用于查询相关超赔保费或赔款的机构代码
		String comCodeIn = "";
		// 获取中心机构代码
		String centerCode = "";

		// 超赔合同起止时间
		BLFhXTreatyAction blFhXTreatyAction = new BLFhXTreatyAction();
		ArrayList arrayList = (ArrayList) blFhXTreatyAction.findByConditions(
				dbManager, " treatycode='" + escapeLiteral(cpTreatyNo) + "' ");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// The treaty must exist; an empty result makes get(0) throw.
		String startDate = formatter.format(((FhXTreatyDto) arrayList.get(0))
				.getStartDate());
		String endDate = formatter.format(((FhXTreatyDto) arrayList.get(0))
				.getEndDate());
		// 超赔类型
		String treatyType = ((FhXTreatyDto) arrayList.get(0)).getTreatyType();
		String gzDate = strDate;
		String realEndDate = "";
		// 截止时间不超过超赔合同截止时间
		if (formatter.parse(strDate).compareTo(formatter.parse(endDate)) >= 0) {
			realEndDate = endDate;
		} else {
			realEndDate = strDate;
		}
		
		Map centerMap = new HashMap();

		/*
		 * 按中心计算每条汇总数据的占比关系
		 * */
		for (int i = 0; i < reinsFeeItemVec.size(); i++) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
					.get(i);
			sumItemValue = reinsFeeItemDto.getItemValue();
			// 获取险种、业务类型、保单类型
			riskCode = reinsFeeItemDto.getRiskCode();
			businessType1 = reinsFeeItemDto.getBusinessType1();
			policyType = reinsFeeItemDto.getPolicyType();
			centerMap = new HashMap();
			for (int j = 0; j < centerCodeSize; j++) {
				PrpDcompanySchema prpDcompanySchema = (PrpDcompanySchema) centerCompany
						.get(j);
				centerCode = prpDcompanySchema.getComCode();
				comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centerCode);
				if (comCodeEs!=null) {
					// 获得递归处理后的中心机构代码字符串
					comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
				} else {
					// An empty SQL literal keeps the later IN list valid when the center has no
					// lower companies.
					comCodeIn = "''";
				}
				// 业务类型为01时处理服务组机构
				if ("01".equals(businessType1)) {
					String strWhereComService = "";
					String strWhereCom1 = "";
					// Flag 2 adds the service-group companies found below the center's direct
					// parent, leaving out the parent itself.
					if ("2".equals(prpDcompanySchema.getFlag())) {
						// 从当前机构的直接上级递归查询服务组（不包括上级自身）
						strWhereCom1 = strWhereCom1
								+ "   comcode !=(select uppercomcode from prpdcompany where comcode = '"
								+ centerCode + "')";
						strWhereCom1 = strWhereCom1
								+ "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '"
								+ centerCode + "') ";
						strWhereCom1 = strWhereCom1
								+ "       CONNECT BY PRIOR ComCode = UpperComcode ";
						strWhereCom1 = strWhereCom1
								+ "       and prior comcode != comcode and Serviceflag = '1'";
						blPrpDcompany.query(strWhereCom1, 0);
						int m = blPrpDcompany.getSize();
						if (m > 0) {
							for (int n = 0; n < m; n++) {
								strWhereComService = strWhereComService + "'"
										+ blPrpDcompany.getArr(n).getComCode()
										+ "',";
							}
							// Drops the trailing comma, so "'A','B'," becomes "'A','B'".
							strWhereComService = strWhereComService.substring(0,
									strWhereComService.length() - 1);
							comCodeIn = comCodeIn + "," + strWhereComService;
						}
					} else {
						// 仅取非服务组的机构
						strWhereCom1 = "  comcode in (" + comCodeIn +")  and ( Serviceflag is null or Serviceflag != '1' )";

						// This query still reads the old comCodeIn. The reset below must come
						// after it, so that only non-service companies are rebuilt into the list.
						blPrpDcompany.query(strWhereCom1, 0);
						int m = blPrpDcompany.getSize();
						comCodeIn = "''";
						if (m > 0) {
							for (int n = 0; n < m; n++) {
								strWhereComService = strWhereComService + "'"
										+ blPrpDcompany.getArr(n).getComCode()
										+ "',";
							}
							strWhereComService = strWhereComService.substring(0,
									strWhereComService.length() - 1);
							comCodeIn = comCodeIn + "," + strWhereComService;
						}
					}
				}
				// 加上当前中心机构
				comCodeIn = comCodeIn + ",'" + centerCode + "'";

				// 期初保费占比
				if ("P".equals(accperiod)) {
					ratio = getPremiumRatio(dbManager, comCodeIn, cpTreatyNo,
							riskCode, businessType1, startDate, realEndDate,
							policyType);
				}
				// 期末赔款占比
				else if ("C".equals(accperiod)) {
					// Treaty type 73 uses getPaidRatio and every other type uses getPaidRatio1.
					// Both get the posting date and the capped end date.
					if ("73".equals(treatyType)) {
						ratio = getPaidRatio(dbManager, comCodeIn, cpTreatyNo,
								riskCode, businessType1, startDate, gzDate,
								realEndDate, policyType);
					} else {
						ratio = getPaidRatio1(dbManager, comCodeIn, cpTreatyNo,
								riskCode, businessType1, startDate, gzDate,
								realEndDate, policyType);
					}

				}
				// 只保存非零占比
				if (ratio != 0) {
					centerMap.put(centerCode, ratio);
				}
			}
			if(centerMap.size()>0){
				// The key is riskCode-businessType1-policyType. ftSJ looks up the same format, so
				// both must build it the same way.
				map.put(riskCode + "-" + businessType1+"-"+policyType, centerMap);
			}
			
		}
		return map;
	}


	/*
	 * 从合同机构比例表获取各险种、业务类型、保单类型下的机构占比关系
	 */
	public HashMap getCenterRateFromReins(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag)
			throws Exception, UserException {
		DecimalFormat idecimalFormat = new DecimalFormat("0.00");
		DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
				dbManager);
		Vector reinsFeeItemVec = new Vector();

		reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
				.queryCPReinsFeeCollections(cpTreatyNo, accperiod, accFlag));
		HashMap map = new HashMap();
		// 没有需要操作的数据返回给前台提示信息
		if (reinsFeeItemVec.size() == 0) {
			throw new UserException(-98, -9999, getClass().getName()
					+ ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
		}
		// 获得合同下设置的险种、业务类型、保单类型组合
		 DBFhXComRatio dbFhXComRatio = new DBFhXComRatio(dbManager);
		 ArrayList fhXComRatioDtoList = ( ArrayList )
		 dbFhXComRatio.getDistinct( " treatyno='"+escapeLiteral(cpTreatyNo)+"'","riskCode,businessType1,policyType" );

		 int fhXComRatioDtoSize = fhXComRatioDtoList.size();
		 FhXComRatioDto fhXComRatioTempDto = null;
		double ratio = 0.0;
		String centerCode = "";
		
		 FhXComRatioDto fhXComRatioDto = null;
		 String riskCode = "";
		 String businessType1 = "";
		 String policyType = "";
		
		    //获取合同所有机构的占比关系，以险种、业务类型、保单类型存放
		    for(int i = 0;i<fhXComRatioDtoSize;i++){
		    	fhXComRatioTempDto = (FhXComRatioDto) fhXComRatioDtoList.get(i);
		    	Map centerMap = new HashMap();
		    	riskCode = fhXComRatioTempDto.getRiskCode();
		    	businessType1 = fhXComRatioTempDto.getBusinessType1();
		    	policyType = fhXComRatioTempDto.getPolicyType();
		    	ArrayList fhXComRatioList = ( ArrayList )
			        dbFhXComRatio.findByConditions( " treatyno='"+escapeLiteral(cpTreatyNo)+
			        		"' and riskcode='"+ escapeLiteral(riskCode) +
			        		"' and businessType1='"+escapeLiteral(businessType1)+"' and policyType = '"+escapeLiteral(policyType)+"'" );
		    	for(int j=0;j<fhXComRatioList.size();j++){
		    		fhXComRatioDto = (FhXComRatioDto) fhXComRatioList.get(j);
		    		if(fhXComRatioDto!=null){
		    			// Share rates are stored as percentages, so 25 becomes 0.25.
		    			centerMap.put(fhXComRatioDto.getComCode(),
		    					fhXComRatioDto.getShareRate()/100.0);
		    		}
		    	}
				
		    	if(centerMap.size()>0){
		    		map.put(riskCode + "-" + businessType1+"-"+policyType, centerMap);
				}
		    	
		    }
		
		return map;
	}
	/*
	 * 按中心占比关系将超赔明细和保费数据拆分写入超赔明细表和超赔保费表
	 */
	public void ftSJ(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag, String strDate,
			String iYearMonth, HashMap map) throws Exception {
		try {
			try {
				DecimalFormat idecimalFormat = new DecimalFormat("0.00");
				DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(
						dbManager);
				Vector reinsFeeItemVec = new Vector();

				String conditions = " 1 = 1 "
						+ " and PrpJreinsFeeItem.Accno in (select PrpJreinsFee.Accno"
						+ "    from PrpJreinsFee"
						+ "   where 1 = 1"
						+ "    AND PrpJreinsFee.OptType = '" + "0" + "'"
						+ "    And PrpJreinsFee.Acctype = '" + "13" + "'"
						+ "    and PrpJreinsFee.Treatyno = '" + escapeLiteral(cpTreatyNo)
						+ "'  " + "   and PrpJreinsFee.Accperiod = '" + escapeLiteral(accperiod)
						+ "'" + "   and prpjreinsfee.accno in"
						+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
						+ "   and c.acctype='13' and substr(flag,10,1)='"+ escapeLiteral(accFlag) + "')        )";

				// 排除已生成凭证的超赔数据
				if("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||("P".equals(accperiod)&&"4".equals(accFlag))){
					conditions +=  " and PrpJreinsFeeItem.accno not in (select e.accno        "
							+ " from prpjcpreinsfee e                           "
							+ " where e.accperiod = '"
							+ escapeLiteral(accperiod)
							+ "'             "
							+ " and e.voucherno is not null )                   ";
				}
				reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem
						.findByConditions(conditions));
							
				String riskcode = "";
				String businessType1 = "";
				String policyType = "";
			
				for (int i = 0; i < reinsFeeItemVec.size(); i++) {
					PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
							.get(i);
					// Every split row carries the processing year-month in its flag.
					reinsFeeItemDto.setFlag(iYearMonth);
					riskcode = reinsFeeItemDto.getRiskCode();
					// 获取险种、业务类型、保单类型
					businessType1 = reinsFeeItemDto.getBusinessType1();
					policyType = reinsFeeItemDto.getPolicyType();
					// 明细金额
					double sumItemValue = reinsFeeItemDto.getItemValue();
					
					Map centerMap = (Map)map.get(riskcode + "-" + businessType1+"-"+policyType);
					
					// 最后一个中心取差额，保证金额合计与原金额相等
					int count = 0;
					// The map must hold an entry for every combination read here. A missing key
					// leaves centerMap null, and this call throws.
					int centerSise = centerMap.size();
					Double sumTepItemValue = 0.0;
					Double itemValue = 0.0;

					String lastCenterCode = "";
					
					Iterator it = centerMap.entrySet().iterator();
					
					// 按比例处理各中心的金额
					while (it.hasNext()) {
						count = count + 1;
						Map.Entry entry = (Map.Entry)it.next();
						String centerCode = (String) entry.getKey();
						// The last center gets no ratio amount. It is held back to take the
						// remainder, so the split rows add up exactly to the original amount.
						if (count == centerSise) {
							lastCenterCode = centerCode;
							break;
						}

						Double premiumRatio = (Double) entry.getValue();

						// 各中心金额四舍五入
						itemValue = Str
								.round(Double.parseDouble(idecimalFormat.format(sumItemValue
										* premiumRatio)), 2);
						// One DTO is reused for every center, so each insert must persist it
						// before the next pass overwrites the amount and center.
						reinsFeeItemDto.setItemValue(itemValue);
						sumTepItemValue = sumTepItemValue + itemValue;
						reinsFeeItemDto.setItemName(centerCode);

						if ("P".equals(accperiod)) {
							reinsFeeItemDto.setFtType("P");
						}
						// accFlag 4 writes through insertCP and all other flags through
						// insertCPAllMonth. The fee-table writes below follow the same rule.
						if("4".equals(accFlag)){
							dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
						}
						else{
							dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
						}
					}

					if (count == centerSise) {
						// This is the remainder step. With three centers at one third each, 100.00
						// splits into 33.33, 33.33 and 33.34.
						itemValue = Str.round(sumItemValue - sumTepItemValue, 2);
						reinsFeeItemDto.setItemValue(itemValue);
						reinsFeeItemDto.setItemName(lastCenterCode);
						if ("P".equals(accperiod)) {
							reinsFeeItemDto.setFtType("P");
						}
						if("4".equals(accFlag)){
							dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
						}
						else{
							dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
						}
					}
					
				}
				// 保存保费表基数数据
				DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
				String strSQL = " 1 = 1"
						+ "   AND PrpJreinsFee.OptType = '" + "0" + "'"
						+ "    And PrpJreinsFee.Acctype = '" + "13" + "'"
						+ "    and PrpJreinsFee.Treatyno = '" + escapeLiteral(cpTreatyNo) + "'  "
						+ "   and PrpJreinsFee.Accperiod = '" + escapeLiteral(accperiod) + "'"
						+ "   and prpjreinsfee.accno in"
						+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno"
						+ "   and c.acctype='13' and substr(flag,10,1)='"+ escapeLiteral(accFlag) + "')        ";
				// 排除已生成凭证的超赔数据
				if("C".equals(accperiod)||("P".equals(accperiod)&&"1".equals(accFlag))||("P".equals(accperiod)&&"4".equals(accFlag))){
					strSQL += " and PrpJreinsFee.accno not in (select e.accno   "
							+ " from prpjcpreinsfee e                           "
							+ " where e.accperiod = '"
							+ escapeLiteral(accperiod)
							+ "'             "
							+ " and e.voucherno is not null)                    ";
				}
				reinsFeeItemVec = new Vector(dbPrpJreinsFee
						.findByConditions(strSQL));
				for (int i1 = 0; i1 < reinsFeeItemVec.size(); i1++) {
					PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec
							.get(i1);
					reinsFeeDto.setFlag(iYearMonth);
					String strAccNo = reinsFeeDto.getAccNo();
					Vector feeDtoVec = null;
					// 取各中心的保费数据
					if("4".equals(accFlag)){
						// Each header account is copied once per center row returned for it,
						// taking that row's company and planned fee.
						feeDtoVec = new Vector(dbPrpJreinsFee
								.findCPReinsFee(strAccNo));
					}
					else{
						feeDtoVec = new Vector(dbPrpJreinsFee
								.findCPAllMonthReinsFee(strAccNo));
					}
					for (int j = 0; j < feeDtoVec.size(); j++) {
						PrpJreinsFeeDto reinsFeeDtoTemp = (PrpJreinsFeeDto) feeDtoVec
								.get(j);
						reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
						reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
						// 实付保费默认都为0
						reinsFeeDto.setRealPayRefFee(0.0);
						if("4".equals(accFlag)){
							dbPrpJreinsFee.insertCP(reinsFeeDto);
						}
						else{
							dbPrpJreinsFee.insertCPAllMonth(reinsFeeDto);
						}
					}
				}
			} catch (Exception e) {
				throw e;
			}
		} finally {

		}
	}

	/*
	 * 将字符串值转换为SQL字符常量内容（单引号双写）
	 */
	private static String escapeLiteral(String value) {
		// Doubles single quotes so that a value such as O'Brien becomes O''Brien inside a quoted
		// SQL literal. A null input returns null.
		return value == null ? null : value.replace("'", "''");
	}
	
	
}
