package com.sylarix.payment.bl.facade;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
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
 * Books reinsurance-in fee rows for one business number into a single receivable voucher. On book
 * type 01 the fee rows are stamped directly; on 02 each fee and item row is converted to CNY. All
 * writes share one transaction.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {
  //分人民币和非人民币
  public Vector createLFVoucherInfoReinsIn(String iAccBookType,String iAccBookCode,
      String optType, String iUserCode,String iDate,String iBusinessNo)
      throws Exception, UserException {
    
    AccMainVoucherDto accMainVoucherDto = null;
    AccReinsVoucherCreate accReinsVoucherCreate = null;
    Vector reinsFeeItemVec = null;

    Vector VoucherNoVec = new Vector();
    // iDate must be at least 7 characters in "yyyy-MM-..." form, or substring throws before the
    // pool opens. For example, "yyyy-MM-dd" becomes "yyyyMM".
    String strYearMonth = iDate.substring(0,4) + iDate.substring(5,7);  
    
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    DBManager dbManager = null;

    try {
      dbpool.beginTransaction();

      dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
      // 单引号转义后再拼入SQL
      String safeOptType = optType == null ? null : optType.replace("'", "''");
      String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");
      // This filter is reused by the item query, the book-01 UPDATE and the book-02 fee lookup, so
      // all three work on the same rows. Because it requires VoucherNo IS NULL, a second run after
      // a successful booking finds nothing and throws. A null optType or business number is
      // concatenated as the literal text null.
      String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '" + safeOptType + "' "
                      + " And PrpJreinsFee.Acctype = '10' "
                      + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";
      reinsFeeItemVec = new Vector();
	  BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
	  reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager,strWhere));
      // Throwing here rolls back before anything has been written.
      if (reinsFeeItemVec.size() ==0)
        throw new UserException(-98, -9999, getClass().getName() + ".createLFVoucherInfo()",
                                "临分业务号：" + iBusinessNo
                                + "不存在需要挂帐的数据！");

      // The first item's ComCode alone decides the center and branch used for the whole voucher.
      String strComCode = ((PrpJreinsFeeItemDto) reinsFeeItemVec.get(0)).getComCode();
      BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
      String strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode);

      accMainVoucherDto = new AccMainVoucherDto();
      accMainVoucherDto.setAccBookType(iAccBookType);
      accMainVoucherDto.setAccBookCode(iAccBookCode);
      accMainVoucherDto.setCenterCode(strCenterCode);
      accMainVoucherDto.setBranchCode(strCenterCode);
      accMainVoucherDto.setVoucherDate(new DateTime(iDate));
      accMainVoucherDto.setYearMonth(strYearMonth);
      accMainVoucherDto.setVoucherType("1");     //凭证类型：1-收入   2-支出
      accMainVoucherDto.setGenerateWay("3");     //生成方式：3-每笔合并生成凭证,不同币种生成不同凭证
      accMainVoucherDto.setAuxNumber(0); //辅助核算个数为0个
      accMainVoucherDto.setVoucherFlag("1");  //待审核
      accMainVoucherDto.setOperatorCode(iUserCode);
      accMainVoucherDto.setOperatorBranch(strCenterCode);
      accMainVoucherDto.setFlag("10");  //应用范围 10-分保应收

      accReinsVoucherCreate = new AccReinsVoucherCreate();
      accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
      accReinsVoucherCreate.createVoucherReinsIn(dbpool,accMainVoucherDto);

      // A null voucher number still passes this check, because only the empty string is excluded.
      if(!"".equals(accMainVoucherDto.getVoucherNo())) {
          VoucherNoVec.add(accMainVoucherDto);
      }

      //更新帐套信息。只更新应收部分
      if(iAccBookType.equals("01")) {
          //业务数据和总帐信息在同一套数据库中，而且只有人民币
          String safeAccBookCode = accMainVoucherDto.getAccBookCode() == null ? null
                  : accMainVoucherDto.getAccBookCode().replace("'", "''");
          // Book 01 holds only RMB, so the CNY amount equals PlanFee at an implied rate of 1.
          // Setting VoucherNo takes these rows out of the filter for later runs.
          dbpool.update(
                  "UPDATE PrpJreinsFee SET "
                  + "AccBookType='" + accMainVoucherDto.getAccBookType() +"',"
                  + "AccBookCode='" + safeAccBookCode + "',"
                  + "CenterCode='"  + accMainVoucherDto.getCenterCode() + "',"
                  + "BranchCode='"  + accMainVoucherDto.getBranchCode() + "',"
                  + "YearMonth='"   + accMainVoucherDto.getYearMonth() + "',"
                  + "VoucherNo='"   + accMainVoucherDto.getVoucherNo() + "',"
                  + "PlanFeeCNY=PlanFee "
                  + "WHERE " +strWhere);
      } else if (iAccBookType.equals("02")){
          //多币种
          BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new  BLPrpJreinsFeeFacade();
          BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new  BLPrpJreinsFeeAction();

          // The rows still have a null VoucherNo at this point, so the filter still matches them.
          Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
          Iterator it = collection.iterator();
          while(it.hasNext()) {
              PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
              // The rate is looked up for the voucher date, passed as the string form of DateTime.
              double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY"
                                                    , accMainVoucherDto.getVoucherDate() + "");
              // This is rounded to 2 decimals. For example, a rate of 7.2 times 100.5 gives
              // 723.60.
              double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);

              prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
              prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
              prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
              prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
              prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
              prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
              prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
              prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

              dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
          }

          it = reinsFeeItemVec.iterator();
          while(it.hasNext()) {
              PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
              double dblExchangeRate =   PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY"
                                                         ,accMainVoucherDto.getVoucherDate() + "");
              // The item's CNY amount comes from ItemValue, not PlanFee, converted at the item's
              // own currency rate.
              double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);

              prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
              prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);

              blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
          }


      }

      // Book types other than 01 and 02 create the voucher but leave the fee rows unstamped, and
      // still commit.
      dbpool.commitTransaction();
    } catch (UserException ue) {
      // Any failure, including a null iAccBookType reaching equals, undoes the voucher and every
      // row update together.
      dbpool.rollbackTransaction();
      throw ue;
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    } finally {
      dbpool.close();
      dbManager.close();
    }
    return VoucherNoVec;
  }
  //分人民币和非人民币
  public Vector createLFVoucherInfoReinsInNew(String iAccBookType,String iAccBookCode,
		  String optType, String iUserCode,String iDate,String iBusinessNo)
	      throws Exception, UserException {
	  AccMainVoucherDto accMainVoucherDto = null;
	  AccReinsVoucherCreate accReinsVoucherCreate = null;
	  Vector reinsFeeItemVec = null;
	  
	  Vector VoucherNoVec = new Vector();
	  // iDate must be at least 7 characters. For example, "yyyy-MM-dd" becomes "yyyyMM".
	  String strYearMonth = iDate.substring(0,4) + iDate.substring(5,7);  
	  
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	  DBManager dbManager = null;
	  
	  try {
		  dbpool.beginTransaction();
		  
		  dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
		  // 单引号转义后再拼入SQL
		  String safeOptType = optType == null ? null : optType.replace("'", "''");
		  String safeBusinessNo = iBusinessNo == null ? null : iBusinessNo.replace("'", "''");
		  // The same filter drives the item query, the UPDATE and the fee lookup. Its VoucherNo IS
		  // NULL term makes a repeat run find nothing.
		  String strWhere = " PrpJreinsFee.VoucherNo IS NULL  AND PrpJreinsFee.OptType = '" + safeOptType + "' "
		  + " And PrpJreinsFee.Acctype = '10' "
		  + " And PrpJreinsFee.payAccNo = '" + safeBusinessNo + "' ";
		  reinsFeeItemVec = new Vector();
		  BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
		  reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollectionsNew(dbManager,strWhere));
		  if (reinsFeeItemVec.size() ==0)
			  throw new UserException(-98, -9999, getClass().getName() + ".createLFVoucherInfo()",
					  "临分业务号：" + iBusinessNo
					  + "不存在需要挂帐的数据！");
		  
		  // The first item's ComCode decides the center and branch for the whole voucher.
		  String strComCode = ((PrpJreinsFeeItemDto) reinsFeeItemVec.get(0)).getComCode();
		  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		  String strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode);
		  
		  accMainVoucherDto = new AccMainVoucherDto();
		  accMainVoucherDto.setAccBookType(iAccBookType);
		  accMainVoucherDto.setAccBookCode(iAccBookCode);
		  accMainVoucherDto.setCenterCode(strCenterCode);
		  accMainVoucherDto.setBranchCode(strCenterCode);
		  accMainVoucherDto.setVoucherDate(new DateTime(iDate));
		  accMainVoucherDto.setYearMonth(strYearMonth);
		  accMainVoucherDto.setVoucherType("1");     //凭证类型：1-收入   2-支出
		  accMainVoucherDto.setGenerateWay("3");     //生成方式：3-每笔合并生成凭证,不同币种生成不同凭证
		  accMainVoucherDto.setAuxNumber(0); //辅助核算个数为0个
		  accMainVoucherDto.setVoucherFlag("1");  //待审核
		  accMainVoucherDto.setOperatorCode(iUserCode);
		  accMainVoucherDto.setOperatorBranch(strCenterCode);
		  accMainVoucherDto.setFlag("10");  //应用范围 10-分保应收
		  
		  accReinsVoucherCreate = new AccReinsVoucherCreate();
		  accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
		  accReinsVoucherCreate.createVoucherReinsInNew(dbpool,accMainVoucherDto);
		  
		  // Only an empty voucher number is excluded; a null one is still returned.
		  if(!"".equals(accMainVoucherDto.getVoucherNo())) {
			  VoucherNoVec.add(accMainVoucherDto);
		  }
		  
		  //更新帐套信息。只更新应收部分
		  if(iAccBookType.equals("01")) {
			  //业务数据和总帐信息在同一套数据库中，而且只有人民币
			  String safeAccBookCode = accMainVoucherDto.getAccBookCode() == null ? null
					  : accMainVoucherDto.getAccBookCode().replace("'", "''");
			  // Book 01 is RMB only, so PlanFeeCNY copies PlanFee. Writing VoucherNo removes these
			  // rows from later runs.
			  dbpool.update(
					  "UPDATE PrpJreinsFee SET "
					  + "AccBookType='" + accMainVoucherDto.getAccBookType() +"',"
					  + "AccBookCode='" + safeAccBookCode + "',"
					  + "CenterCode='"  + accMainVoucherDto.getCenterCode() + "',"
					  + "BranchCode='"  + accMainVoucherDto.getBranchCode() + "',"
					  + "YearMonth='"   + accMainVoucherDto.getYearMonth() + "',"
					  + "VoucherNo='"   + accMainVoucherDto.getVoucherNo() + "',"
					  + "PlanFeeCNY=PlanFee "
					  + "WHERE " +strWhere);
		  } else if (iAccBookType.equals("02")){
			  //多币种
			  BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new  BLPrpJreinsFeeFacade();
			  BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new  BLPrpJreinsFeeAction();
			  
			  Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
			  Iterator it = collection.iterator();
			  while(it.hasNext()) {
				  PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
				  double dblExchangeRate = PubTools.getExchangeRate(dbpool, prpJreinsFeeDto.getCurrency1(), "CNY"
						  , accMainVoucherDto.getVoucherDate() + "");
				  // This is rounded to 2 decimals. For example, 7.2 × 100.5 = 723.60.
				  double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(),2);
				  
				  prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
				  prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
				  prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
				  prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
				  prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
				  prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
				  prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
				  prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
				  
				  dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
			  }
			  
			  it = reinsFeeItemVec.iterator();
			  while(it.hasNext()) {
				  PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
				  double dblExchangeRate =   PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY"
						  ,accMainVoucherDto.getVoucherDate() + "");
				  // Items convert ItemValue at their own currency's rate for the voucher date.
				  double dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(),2);
				  
				  prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
				  prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
				  
				  blPrpJreinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
			  }
			  
			  
		  }
		  
		  dbpool.commitTransaction();
	  } catch (UserException ue) {
		  // Rollback covers the voucher and all row updates as one unit.
		  dbpool.rollbackTransaction();
		  throw ue;
	  } catch (Exception e) {
		  dbpool.rollbackTransaction();
		  throw e;
	  } finally {
		  dbpool.close();
		  dbManager.close();
	  }
	  return VoucherNoVec;
  }
}
