package com.sylarix.payment.bl.facade;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Facade for reinsurance fee records. Builds cash reinsurance fee vouchers:
 * it gathers the fee items for a business number, creates the voucher at the
 * company level and its upper levels, and writes the voucher numbers back to
 * the fee records.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase
{
	/**
	 * 生成再保现金赔款凭证
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param optType 操作类型
	 * @param iUserCode 操作人员代码
	 * @param iDate 日期
	 * @param iBusinessNo 业务号
	 * @return Vector 生成凭证相关信息
	 */
	public Vector createCashVoucherInfo(String iAccBookType, String iAccBookCode,
			String optType,String iUserCode, String iDate, String iBusinessNo)
			throws Exception, UserException{
		// 生成凭证返回的凭证信息
		Vector VoucherNoVec = new Vector();

		// 凭证年份期间
		String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);

		// 拼入SQL条件的值需转义单引号
		String safeOptType = optType == null ? null : optType.replace("'", "''");
		// Both values are pasted into SQL text, so single quotes are doubled first.
		String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");

		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try{

                // The vouchers at every level and all fee updates share one transaction, so a
                // failure at any level undoes them all.
                dbpool.beginTransaction();

		dbManager = dbpool.getDBManager(SysConfig
				.getProperty("PAYMENTDATASOURCE").trim());

		// VoucherNo IS NULL limits this run to records with no voucher yet. The same condition
		// drives the later updates, so records that already have a voucher are not touched.
		String strWhere = " PrpJreinsSubFee.VoucherNo IS NULL "
		    + " AND PrpJreinsSubFee.OptType = '" + safeOptType + "' "
		    + " And PrpJreinsSubFee.Acctype = '15' "
		    + " And PrpJreinsSubFee.payAccNo = '" + safeBusinessNo + "' ";

		Vector reinsFeeItemVec = new Vector();// 再保险应收费项目
		BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();	
		reinsFeeItemVec = new Vector (blPrpJreinsSubFeeItemAction.queryReinsFeeCollectionsCash(dbManager, strWhere));
		// With no open items nothing is posted. The exception is caught below and the transaction
		// is rolled back.
		if(reinsFeeItemVec.size()==0){
			throw new UserException(-98,-9999,
					this.getClass().getName() + ".createLFVoucherInfo()",
					"现金赔款业务号："+ iBusinessNo +"不存在需要挂帐的数据！");
		}

		// The first item's company decides the accounting center for the whole batch.
		String strComCode = ((PrpJreinsSubFeeItemDto)reinsFeeItemVec.get(0)).getComCode();

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strCenterCode = blPrpDcompany.getCenterCode(dbpool,strComCode);

		// ==========================生成公司挂账凭证============================
		AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
		accMainVoucherDto.setAccBookType(iAccBookType);
		accMainVoucherDto.setAccBookCode(iAccBookCode);
		accMainVoucherDto.setCenterCode(strCenterCode);
		accMainVoucherDto.setBranchCode(strCenterCode);
		accMainVoucherDto.setVoucherDate(new DateTime(iDate));
		accMainVoucherDto.setYearMonth(strYearMonth);
		accMainVoucherDto.setVoucherType("1");
		accMainVoucherDto.setGenerateWay("3");
		accMainVoucherDto.setAuxNumber(0);
		accMainVoucherDto.setVoucherFlag("1");
		accMainVoucherDto.setOperatorCode(iUserCode);
		accMainVoucherDto.setOperatorBranch(strCenterCode);

		accMainVoucherDto.setFlag("7");//现金赔款
                
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
// The voucher number is read back from the DTO after this call, since this method never sets it.
accReinsVoucherCreate.createCashVoucher(dbpool, accMainVoucherDto);
		
		// Only an empty-string number keeps the voucher out of the result.
		if(!"".equals(accMainVoucherDto.getVoucherNo())){
			VoucherNoVec.add(accMainVoucherDto);
		}

		// 修改PrpJreinsFee相关字段
		if(iAccBookType.equals("01")){
			// Book type "01" copies PlanFee into PlanFeeCNY with no exchange rate. Only records
			// whose VoucherNo is still NULL are matched.
			dbpool.update("UPDATE PrpJreinsFee SET "
					+ "AccBookType='" + escapeSqlValue(accMainVoucherDto.getAccBookType()) + "',"
					+ "AccBookCode='" + escapeSqlValue(accMainVoucherDto.getAccBookCode()) + "',"
					+ "CenterCode='" + escapeSqlValue(accMainVoucherDto.getCenterCode()) + "',"
					+ "BranchCode='" + escapeSqlValue(accMainVoucherDto.getBranchCode()) + "',"
					+ "YearMonth='" + escapeSqlValue(accMainVoucherDto.getYearMonth()) + "',"
					+ "VoucherNo='" + escapeSqlValue(accMainVoucherDto.getVoucherNo()) + "',"
					+ "PlanFeeCNY=PlanFee"
					+ " WHERE " + strWhere);
		}
		// 重新设置PrpJreinsSubFee和PrpJreinsFee表凭证相关内容
		else if(iAccBookType.equals("02")){
			BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();

			BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();

			BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
			BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();

			Collection collection = blPrpJreinsSubFeeFacade.findByConditions(strWhere);

			Iterator it = collection.iterator();
			while (it.hasNext()) {

				PrpJreinsSubFeeDto prpJreinsFeeDto = (PrpJreinsSubFeeDto)it.next();

				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
				// The rate is taken at the voucher date and the result is rounded to 2 decimals,
				// e.g. rate 7.1234 × 10.005 = 71.269617, stored as 71.27.
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

				prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				prpJreinsFeeDto.setExchangeRate(dblExchangeRate);           // 汇率
				prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				
				dbPrpJreinsSubFeeAction.update(dbManager, prpJreinsFeeDto);
			}
			
			//========================================================
			
			it = reinsFeeItemVec.iterator();
			// These loops set the rate and CNY amount on the same item objects held in
			// reinsFeeItemVec. For book type "02" the upper-level and head-office vouchers built
			// later read these converted items, while the company voucher was built before the
			// conversion.
			while (it.hasNext()) {
				PrpJreinsSubFeeItemDto prpJreinsFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();

				// 获取汇率
				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");

				// 计算人民币金额
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

				prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

				blPrpJreinsSubFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
			}
			
			//=========================================================================
			
			String strWhere1 = " PrpJreinsFee.VoucherNo IS NULL "
			    + " AND PrpJreinsFee.OptType = '" + safeOptType + "' "
			    + " And PrpJreinsFee.Acctype = '15' "
			    + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";

			Vector reinsFeeItemVec1 = new Vector();// 再保险应收费项目

			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();	
			// The fee items must be read here, before the loop below writes VoucherNo, because
			// strWhere1 only matches rows whose VoucherNo is still NULL.
			reinsFeeItemVec1 = new Vector (blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere1));

			collection = blPrpJreinsFeeFacade.findByConditions(strWhere1);

			it = collection.iterator();
			while(it.hasNext()){

				PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();

				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

				prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				prpJreinsFeeDto.setExchangeRate(dblExchangeRate);           // 汇率
				prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

				dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
			}
			
			//=================================================================

			it = reinsFeeItemVec1.iterator();
			while (it.hasNext()) {
				PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();

				// 获取汇率
				double dblExchangeRate = PubTools.getExchangeRate(
					dbpool, prpJreinsFeeItemDto.getCurrency1(), "CNY", accMainVoucherDto.getVoucherDate() + "");

				// 计算人民币金额
				double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

				prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

				blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
			}

			}		

			BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
                        
			PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
                        prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, strCenterCode);
                        
			String upperComCode = prpDcompanyDto.getUpperComCode();
			String lowerComCode = prpDcompanyDto.getComCode();
			String secondCenterCode = "";// 二级核算中心机构代码
			// If the starting center is itself a level-2 center, it is the second-level center
			// unless one is found further up.
			if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())) {
				secondCenterCode = prpDcompanyDto.getComCode();
			}
			// 逐级向上生成上级机构挂账凭证，直到总公司
			while(true) {

				prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, upperComCode);

				if ("1".equals(prpDcompanyDto.getComLevel())) {
					
					break;
				} else if (!"1".equals(prpDcompanyDto.getCenterFlag())) {
					// 非核算中心机构，不生成凭证
					lowerComCode = prpDcompanyDto.getComCode();
					upperComCode = prpDcompanyDto.getUpperComCode();
					continue;
				} else if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag())) {
					secondCenterCode = prpDcompanyDto.getComCode();
				}

				// ==========================生成上级公司挂账凭证============================
				AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();

				accMainVoucherDtoN.setAccBookType(iAccBookType);
				accMainVoucherDtoN.setAccBookCode(iAccBookCode);
				accMainVoucherDtoN.setCenterCode(upperComCode);
				accMainVoucherDtoN.setBranchCode(upperComCode);
				accMainVoucherDtoN.setVoucherDate(new DateTime(iDate));
				accMainVoucherDtoN.setYearMonth(strYearMonth);
				accMainVoucherDtoN.setVoucherType("1");
				accMainVoucherDtoN.setGenerateWay("3");
				accMainVoucherDtoN.setAuxNumber(0);
				accMainVoucherDtoN.setVoucherFlag("1");
				accMainVoucherDtoN.setOperatorCode(iUserCode);
				accMainVoucherDtoN.setOperatorBranch(upperComCode);
				accMainVoucherDtoN.setFlag("8");

		                AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
		                accReinsVoucherCreateN.setReinsFeeItemVec(reinsFeeItemVec);
// lowerComCode is the company one step below on the chain, whether or not it got a voucher.
accReinsVoucherCreateN.createCashNVoucher(dbpool, dbManager, accMainVoucherDtoN, lowerComCode, prpDcompanyDto.getUpperComCode());
		
				if(!"".equals(accMainVoucherDtoN.getVoucherNo())){
					VoucherNoVec.add(accMainVoucherDtoN);
				}

				lowerComCode = prpDcompanyDto.getComCode();
				upperComCode = prpDcompanyDto.getUpperComCode();
			}

                // ==========================生成总公司挂账凭证============================
                AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
                
				// The head-office voucher is always built from the configured root company code.
				// Flags "7", "8" and "9" mark the company, upper-level and head-office vouchers.
				accMainVoucherDtoS.setAccBookType(iAccBookType);
				accMainVoucherDtoS.setAccBookCode(iAccBookCode);
				accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setVoucherDate(new DateTime(iDate));
				accMainVoucherDtoS.setYearMonth(strYearMonth);
				accMainVoucherDtoS.setVoucherType("1");
				accMainVoucherDtoS.setGenerateWay("3");
				accMainVoucherDtoS.setAuxNumber(0);
				accMainVoucherDtoS.setVoucherFlag("1");
				accMainVoucherDtoS.setOperatorCode(iUserCode);
				accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
				accMainVoucherDtoS.setFlag("9");

		                AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
		                accReinsVoucherCreateS.setReinsFeeItemVec(reinsFeeItemVec);
// secondCenterCode stays "" when no level-2 accounting center lies on the chain.
accReinsVoucherCreateS.createCashSVoucher(dbpool, dbManager, accMainVoucherDtoS, secondCenterCode);
		
				if(!"".equals(accMainVoucherDtoS.getVoucherNo())){
					VoucherNoVec.add(accMainVoucherDtoS);
				}

			// Commit only after the head-office voucher, so a partial chain is never kept.
			dbpool.commitTransaction();
			return VoucherNoVec;
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
			dbManager.close();
		}
	}

	/**
	 * Doubles single quotes for values pasted into SQL, and returns null for null.
	 */
	private static String escapeSqlValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}


}
