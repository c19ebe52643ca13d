package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.utility.string.Str;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.prpall.blsvr.misc.BLPrpCommission;
import com.sylarix.sff.interf.BLPayRefReason;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import java.util.ArrayList;
import java.util.List;

/**
 * Business logic for payment refund history records: keeps a list of
 * schemas and runs the queries that fill it from the payment database.
 */
public class BLPrpJpayRefRec {
	private static Log logger = LogFactory.getLog(BLPrpJpayRefRec.class);

	private Vector schemas = new Vector();
    private BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema)
            throws Exception {
        try {
            schemas.add(iPrpJpayRefRecSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }

	public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema,
			int iIndex) throws Exception {
		try {
			schemas.setElementAt(iPrpJpayRefRecSchema, iIndex);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public PrpJpayRefRecSchema getArr(int iIndex) throws Exception {
		PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
		try {
			PrpJpayRefRecSchema = (PrpJpayRefRecSchema) schemas
					.get(iIndex);
			return PrpJpayRefRecSchema;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public void remove(int iIndex) throws Exception {
		try {
			schemas.remove(iIndex);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            : 查询条件
	 */

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按照给定条件查询
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRec.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);
	}

	/**
	 * 按照给定条件查询结果集中的主要字段
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void queryRec(String iWherePart, int iLimitCount) throws Exception {
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRec.queryRec");
			}
		}
		initArr();

		String strSqlStatement = "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
				+ " from PrpJpayRefRec "
				+ " where "
				+ iWherePart
				+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2";

		strSqlStatement = strSqlStatement
				+ " order by ComCode,RiskCode ";

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
				PrpJpayRefRecSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				PrpJpayRefRecSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				PrpJpayRefRecSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				PrpJpayRefRecSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				PrpJpayRefRecSchema.setCurrency2(""
						+ resultSet.getString("Currency2"));// 币种
				PrpJpayRefRecSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				setArr(PrpJpayRefRecSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件分页查询
	 * 
	 * @param strCondition
	 *            :查询条件
	 * @throws Exception
	 */

	public void checkInvioceQuery(String strCondition, int intPageNum,
			int intPageCount) throws Exception {

		int intStartNum = 0;
		int intEndNum = 0;

		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		String strSqlStatement = "SELECT distinct PrpJpayRefRec.CertiNo,PrpJpayRefRec.PolicyNo,PrpJpayRefRec.InsuredName, "
				+ "PrpJpayRefRec.PlanDate,PrpJpayRefRec.PayNo,PrpJpayRefRec.CertiType, "
				+ "PrpJpayRefRec.SerialNo,PrpJpayRefRec.PayRefReason,PrpJpayRefRec.PayRefTimes, "
				+ "PrpJpayRefRec.AgentCode,PrpJpayRefRec.PrinterCode,PrpJpayRefRec.PrintDate as PrintDate, "
				+ "PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.PayRefNo,PrpJpayRefRec.PayRefDate, "
				+ "PrpJpayRefRec.Currency2,PrpJpayRefRec.PayRefFee, PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefMain.VoucherNo "
				+ " FROM PrpJpayRefRec left outer join PrpJpayRefMain on "
				+ "PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND "
				+ strCondition + " ORDER BY CertiNo,PolicyNo,SerialNo ";
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatement(strSqlStatement, intStartNum, intEndNum);

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
				PrpJpayRefRecSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				PrpJpayRefRecSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				PrpJpayRefRecSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				PrpJpayRefRecSchema.setPlanDate(""
						+ resultSet.getDate("PlanDate"));// 计划交费日期
				PrpJpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));// 收付费号
				PrpJpayRefRecSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				PrpJpayRefRecSchema.setVisaSerialNo(resultSet
						.getString("VisaSerialNo"));// 流水号
				PrpJpayRefRecSchema.setPayRefNo(resultSet
						.getString("PayRefNo"));// 退费收据号
				PrpJpayRefRecSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate")); // 退费日期
				PrpJpayRefRecSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				PrpJpayRefRecSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				PrpJpayRefRecSchema.setPrintDate(resultSet
						.getString("PrintDate"));// 打印日期
				PrpJpayRefRecSchema.setPrinterCode(resultSet
						.getString("PrinterCode"));// 打印员
				PrpJpayRefRecSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				PrpJpayRefRecSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				PrpJpayRefRecSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				PrpJpayRefRecSchema.setPayRefTimes(resultSet
						.getString("PayRefTimes"));// 次数
				PrpJpayRefRecSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				PrpJpayRefRecSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(PrpJpayRefRecSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件分页查询分组合计
	 * 
	 * @param strCondition
	 *            :查询条件
	 * @throws Exception
	 */

	public void RealInvoiceQuery(String strCondition, int intPageNum,
			int intPageCount) throws Exception {

		int intStartNum = 0;
		int intEndNum = 0;

		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		String strSqlStatement = "";

		String dbType = SysConfig.getProperty("DBTYPE");

		if (dbType.equals("DB2")) {
			strSqlStatement = " SELECT * FROM ( Select row_number() over() As LineNum,T.* From ( "
					+ "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
					+ " from PrpJpayRefRec "
					+ " where "
					+ strCondition
					+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2"
					+ ") T " + ")A" + " where LineNum<=" + intEndNum
					+ " and LineNum>" + intStartNum;
		} else {
			strSqlStatement = " SELECT * FROM ( Select RowNum As LineNum,T.* From ( "
					+ "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
					+ " from PrpJpayRefRec "
					+ " where "
					+ strCondition
					+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2"
					+ ") T " + "Where RowNum<=" + intEndNum
					+ ") Where LineNum>" + intStartNum;
		}

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
				PrpJpayRefRecSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				PrpJpayRefRecSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				PrpJpayRefRecSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				PrpJpayRefRecSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				PrpJpayRefRecSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				PrpJpayRefRecSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				setArr(PrpJpayRefRecSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询明细
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @throws Exception
	 */

	public void RealInvoiceList(String iWherePart) throws Exception {

		String strSqlStatement = "";
		strSqlStatement = "SELECT distinct PrpJpayRefRec.CertiType,PrpJpayRefRec.CertiNo, "
				+ "PrpJpayRefRec.SerialNo,PrpJpayRefRec.PayRefReason, "
				+ "PrpJpayRefRec.PolicyNo,PrpJpayRefRec.RiskCode, "
				+ "PrpJpayRefRec.StartDate,PrpJpayRefRec.PayRefDate, "
				+ "PrpJpayRefRec.InsuredName,PrpJpayRefRec.Currency2, "
				+ "PrpJpayRefRec.PayRefFee,PrpJpayRefMain.CenterCode, "
				+ " PrpJpayRefMain.VoucherNo,PrpJpayRefRec.PayNo "
				+ " FROM PrpJpayRefRec left outer join PrpJpayRefMain "
				+ " on PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND " + iWherePart;

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
				PrpJpayRefRecSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				PrpJpayRefRecSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				PrpJpayRefRecSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				PrpJpayRefRecSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				PrpJpayRefRecSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				PrpJpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
				PrpJpayRefRecSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				PrpJpayRefRecSchema.setStartDate(""
						+ resultSet.getDate("StartDate"));// 起保日期
				PrpJpayRefRecSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate"));
				PrpJpayRefRecSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				PrpJpayRefRecSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				PrpJpayRefRecSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				PrpJpayRefRecSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				PrpJpayRefRecSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(PrpJpayRefRecSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sql) {
			dbpool.close();
			throw sql;
		} catch (NamingException nex) {
			dbpool.close();
			throw nex;
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照给定条件查询，类型3、4的金额取负数后与类型1、2合并
	 * 
	 * @param iWherePart
	 *            :查询条件
	 * @param iLimitCount
	 *            :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */

	public void queryWithMainNew(String iWherePart, int iLimitCount) throws Exception {
		DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefMain.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"dbPrpJpayRefMain.queryWithRec2");
			}
		}
        initArr();
        String strSQL1 = "select PrpJpayRefRec.CertiNo,PrpJpayRefRec.PolicyNo,"
                         +"PrpJpayRefRec.VisaSerialNo, PrpJpayRefRec.InsuredName,"
                         +"PrpJpayRefRec.Currency2,PrpJpayRefRec.PayRefDate, "
                         +"PrpJpayRefRec.PayRefFee as Pay ,PrpJpayRefRec.Handler1Code,"
                         +"PrpJpayRefRec.AgentCode,PrpJpayRefRec.CoinsName,PrpJpayRefRec.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRec "
                         +"on PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
                         +"left outer join PrpJpayRefDetail on PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo AND PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('1','2') AND "+iWherePart;
        String strSQL2 = "select PrpJpayRefRec.CertiNo,PrpJpayRefRec.PolicyNo,"
                         +"PrpJpayRefRec.VisaSerialNo, PrpJpayRefRec.InsuredName,"
                         +"PrpJpayRefRec.Currency2,PrpJpayRefRec.PayRefDate, "
                         +"-1*PrpJpayRefRec.PayRefFee as Pay,PrpJpayRefRec.Handler1Code,"
                         +"PrpJpayRefRec.AgentCode,PrpJpayRefRec.CoinsName,PrpJpayRefRec.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRec "
                         +"on PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
                         +"left outer join PrpJpayRefDetail on PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo " 
                         +" AND PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('3','4') AND "+iWherePart;
        String strSQL = "select CertiNo,PolicyNo,VisaSerialNo,InsuredName,Currency2,PayRefDate,"
                        +"Pay,Handler1Code,AgentCode,CoinsName,CoinsFlag"
                        +" FROM (SELECT * FROM ("+strSQL1+" )T"
                        +" UNION ( "+strSQL2+" ) ) U"
                        +" ORDER BY CertiNo,PolicyNo,VisaSerialNo DESC ";
        //创建一个连接池对象
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while(resultSet.next())
            {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setCertiNo(resultSet.getString("CertiNo"));     //单证号
                PrpJpayRefRecSchema.setPolicyNo(resultSet.getString("PolicyNo"));            //保单号
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));    //流水号
                PrpJpayRefRecSchema.setInsuredName(resultSet.getString("InsuredName"));      //被保险人
                PrpJpayRefRecSchema.setCurrency2(""+resultSet.getString("Currency2"));      //币种
                PrpJpayRefRecSchema.setPayRefDate(""+resultSet.getDate("PayRefDate"));      //退费日期
                PrpJpayRefRecSchema.setPayRefFee(""+resultSet.getDouble("Pay"));            //带符号的金额
                PrpJpayRefRecSchema.setHandler1Code(""+resultSet.getString("Handler1Code"));      //经办人
                PrpJpayRefRecSchema.setAgentCode(""+resultSet.getString("AgentCode"));      //业务员
                PrpJpayRefRecSchema.setCoinsName(""+resultSet.getString("CoinsName"));      //共保人名称
                PrpJpayRefRecSchema.setCoinsFlag(""+resultSet.getString("CoinsFlag"));  //共保标志
                setArr(PrpJpayRefRecSchema);
             }
            resultSet.close();
            dbpool.close();
        }
        catch(SQLException sql)
        {
            dbpool.close();
            throw sql;
        }
        catch(NamingException nex)
        {
            dbpool.close();
            throw nex;
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    
	}
	
	
	/**
	 * 按照给定条件关联主表查询
	 * @param iWherePart :查询条件
	 * @param iLimitCount :限制的记录数量 如果要缺省该值取-1
	 * @throws Exception
	 */
	public void queryWithMain(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if(iLimitCount>0)
		{
			if(dbPrpJpayRefRec.getCount(iWherePart)>iLimitCount)
			{
				throw new UserException(-98,-1003,"BLPrpJpayRefRec.queryWithMain");
			}
		}
		initArr();
		strSqlStatement 
		=" SELECT distinct PrpJpayRefRec.* FROM PrpJpayRefMain,PrpJpayRefRec WHERE"
		+" PrpJpayRefMain.PayRefNo=PrpJpayRefRec.PayRefNo AND "+iWherePart;

		schemas =  dbPrpJpayRefRec.findByConditions(strSqlStatement);
	}

  //结算记录与结算主表、明细表联合查询
  public void queryWithMainDetail(String iWherePart)throws Exception{
    String strSqlStatement ="";
    strSqlStatement = "SELECT PrpJpayRefRec.CertiType,PrpJpayRefRec.CertiNo, "
      + "PrpJpayRefRec.SerialNo,PrpJpayRefRec.PayRefReason, "
      + "PrpJpayRefRec.PolicyNo,PrpJpayRefRec.VisaSerialNo, "
      + "PrpJpayRefRec.InsuredName,PrpJpayRefMain.PayRefCode, "
      + "PrpJpayRefRec.AppliName,PrpJpayRefRec.Currency2, "
      + "PrpJpayRefRec.PayRefDate,PrpJpayRefRec.PayRefFee, "
      + "PrpJpayRefRec.Handler1Code,PrpJpayRefRec.AgentCode, "
      + "PrpJpayRefRec.CoinsFlag,PrpJpayRefDetail.PayWay, "
      + "PrpJpayRefMain.CenterCode,PrpJpayRefDetail.BankCode, "
      + "PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo "
      + " FROM PrpJpayRefRec,PrpJpayRefMain,PrpJpayRefDetail "
      + " WHERE PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
      + " AND PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo "
      + " AND PrpJpayRefMain.SerialNo='1' AND " + iWherePart
      + " Order By PrpJpayRefRec.CertiNo,PrpJpayRefRec.PolicyNo,"
      + " PrpJpayRefRec.SerialNo,PrpJpayRefDetail.PayWay,"
      + " PrpJpayRefDetail.AccountNo,PrpJpayRefDetail.CheckNo DESC";
    DbPool dbpool = new DbPool();
    try {
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;

        ResultSet resultSet = dbpool.query(strSqlStatement);
        while (resultSet.next()) {
          PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
          PrpJpayRefRecSchema.setCertiType(resultSet.getString("CertiType"));
          PrpJpayRefRecSchema.setCertiNo(resultSet.getString("CertiNo"));
          PrpJpayRefRecSchema.setSerialNo(resultSet.getString("SerialNo"));
          PrpJpayRefRecSchema.setPayRefReason(resultSet.getString("PayRefReason"));
          PrpJpayRefRecSchema.setPolicyNo(resultSet.getString("PolicyNo"));
          PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
          PrpJpayRefRecSchema.setInsuredName(resultSet.getString("InsuredName"));
          PrpJpayRefRecSchema.setInsuredCode(resultSet.getString("PayRefCode"));
          PrpJpayRefRecSchema.setAppliName(resultSet.getString("AppliName"));
          PrpJpayRefRecSchema.setCurrency2(resultSet.getString("Currency2"));
          PrpJpayRefRecSchema.setPayRefDate("" + resultSet.getDate("PayRefDate"));
          PrpJpayRefRecSchema.setPayRefFee("" + resultSet.getDouble("PayRefFee"));
          PrpJpayRefRecSchema.setHandler1Code(resultSet.getString("Handler1Code"));
          PrpJpayRefRecSchema.setAgentCode(resultSet.getString("AgentCode"));
          PrpJpayRefRecSchema.setCoinsFlag(resultSet.getString("CoinsFlag"));
          PrpJpayRefRecSchema.setIdentifyType(resultSet.getString("PayWay"));
          PrpJpayRefRecSchema.setPrinterCode(resultSet.getString("CenterCode"));
          PrpJpayRefRecSchema.setVisaHandler(resultSet.getString("BankCode"));
          PrpJpayRefRecSchema.setIdentifyNumber(resultSet.getString("AccountNo"));
          PrpJpayRefRecSchema.setRemark(resultSet.getString("CheckNo"));
          setArr(PrpJpayRefRecSchema);
        }
        resultSet.close();
        dbpool.close();
    }
    catch (SQLException ex) {
        dbpool.close();
        throw ex;
    }
    catch (NamingException ex) {
        dbpool.close();
        throw ex;
    }
    catch (Exception ex) {
        dbpool.close();
        throw ex;
    }
    finally {
        dbpool.close();
    }
  }
  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRec,将数据存放到本地对象数组中。
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRec.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRec.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE "+iWherePart;
    schemas = dbPrpJpayRefRec.findByConditions(dbpool,strSqlStatement);
  }

  private static String escapeSqlLiteral(String value) {
    String text = String.valueOf(value);
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\'') {
        buffer.append('\'');
      }
      buffer.append(c);
    }
    return buffer.toString();
  }

  public void saveTrace(DbPool dbpool, String iWherePart) throws UserException, Exception {
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
    dbPrpJpayRefRec.saveTrace(dbpool,iWherePart);
  }

  /**
   * 根据条件查询本地数据库表PrpJpayRefRec,将数据存放到本地对象数组中。SQL语句==>[ SELECT * FROM PrpJpayRefRec WHERE ]+iWherePart+" FOR UPDATE "
   * @param dbpool      数据库连接对象
   * @param iWherePart  SQL语句的条件部分
   * @param iLimitCount 查询结果的最大记录数
   * @exception com.sylarix.utility.error.UserException 查询出的记录条数超过最大记录
   * @exception java.lang.Exception
   */
  public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

    if ( iLimitCount>0 ) {
      if ( dbPrpJpayRefRec.getCount(iWherePart)>iLimitCount )
        throw new UserException(-98,-1003,"BLPrpJpayRefRec.query");
    }

    this.initArr();
    strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE "+iWherePart+" FOR UPDATE ";
    schemas = dbPrpJpayRefRec.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRec中。
   * @param dbpool      数据库连接对象
   * @exception java.lang.Exception
   */
  public void save(DbPool dbpool) throws Exception {
    DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
    int i=0;

    for ( i=0; i<schemas.size(); i++ ) {
        dbPrpJpayRefRec.setSchema((PrpJpayRefRecSchema)schemas.get(i));
        dbPrpJpayRefRec.insert(dbpool);
    }
  }

  /**
   * 保存本地对象数组中的记录到本地数据库表PrpJpayRefRec中，出错时回滚。
   * @exception java.lang.Exception
   */
  public void save() throws Exception {
      DbPool dbpool = new DbPool();

      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
      }
      catch (Exception ex) {
          dbpool.rollbackTransaction();
          return;
      }
      finally {
          dbpool.close();
      }
  }

  /**预借发票
   * @param arrCertiType String[]
   * @param arrCertiNo String[]
   * @param arrSerialNo String[]
   * @param arrPayRefReason String[]
   * @param arrPlanFee String[]
   * @param arrCurrency2 String[]
   * @param arrPayRefFee String[]
   * @param iPrpJpayRefRecSchema PrpJpayRefRecSchema
   * @param undwWriteCode String
   * @param queryType String 3-单证冲销
   * @throws Exception
   */
  public void preInvoice(String[] arrCertiType,
                         String[] arrCertiNo,
                         String[] arrSerialNo,
                         String[] arrPayRefReason,
                         String[] arrPlanFee,
                         String[] arrCurrency2,
                         String[] arrPayRefFee,
                         PrpJpayRefRecSchema iPrpJpayRefRecSchema,
                         String undwWriteCode,
						 String queryType)throws UserException,SQLException,Exception{
	  Visa visa = new Visa();

	  BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();//应收
	  DBPrpJplanFee dbPrpJplanFee= new DBPrpJplanFee();//应收
	  
	  BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();//借款表
	  PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();//借款表

	  String strCondition = "";//条件
	  String strVisaStatus="04";//单证状态，冲销时为12
	  double dblExchRate = 0;

	  DbPool dbpool = new DbPool();
	  try{
		  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
	      dbpool.beginTransaction();

	      // 从应收记录中取得生成结算记录所需的信息，并填在本对象内
	      for ( int i=0; i<arrCertiNo.length; i++ ) {
	          strCondition = "CertiType='"+escapeSqlLiteral(arrCertiType[i])+"'"+
	                         " AND CertiNo='"+escapeSqlLiteral(arrCertiNo[i])+"'"+
	                         " AND SerialNo="+Integer.parseInt(arrSerialNo[i].trim())+
	                         " AND PayRefReason='"+escapeSqlLiteral(arrPayRefReason[i])+"'";
	          blPrpJplanFee.query(dbpool,strCondition);
	          this.setArr(this.genSchema(blPrpJplanFee.getArr(0)));
	          this.getArr(this.getSize()-1).setPlanFee(arrPlanFee[i]);
	          this.getArr(this.getSize()-1).setCurrency2(arrCurrency2[i]);
	          this.getArr(this.getSize()-1).setPayRefFee(arrPayRefFee[i]);
	      }

	      // 设置结算表
	      for(int i=0;i<this.getSize();i++){
	          this.getArr(i).setPayRefTimes(this.getPayRefTimes(dbpool,this.getArr(i)));//设置结算流水号
	          this.getArr(i).setOperateDate(iPrpJpayRefRecSchema.getOperateDate());//操作日期
	          this.getArr(i).setOperatorCode(iPrpJpayRefRecSchema.getOperatorCode());//操作人员
	          this.getArr(i).setOperateUnit(iPrpJpayRefRecSchema.getOperateUnit());//操作单位

	          dblExchRate = 1;
	          if(!this.getArr(i).getCurrency1().equals(this.getArr(i).getCurrency2())){
	          	dblExchRate = Double.parseDouble(this.getArr(i).getPayRefFee())/Double.parseDouble(this.getArr(i).getPlanFee());
	          	dblExchRate = Str.round(Str.round(dblExchRate,8),4);
	          }
	          this.getArr(i).setExchangeRate(""+dblExchRate);//汇率
	          this.getArr(i).setVisaCode(iPrpJpayRefRecSchema.getVisaCode());//印花代码
	          this.getArr(i).setVisaName(iPrpJpayRefRecSchema.getVisaName());//印花名称
	          this.getArr(i).setVisaSerialNo(iPrpJpayRefRecSchema.getVisaSerialNo());//印花流水号
	          this.getArr(i).setPrintDate(iPrpJpayRefRecSchema.getPrintDate());//打印日期
	          this.getArr(i).setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());//打印员
	          this.getArr(i).setVisaHandler(iPrpJpayRefRecSchema.getVisaHandler());//复核人
	          this.getArr(i).setPayRefName(iPrpJpayRefRecSchema.getPayRefName());//被结算人
	          this.getArr(i).setIdentifyType(iPrpJpayRefRecSchema.getIdentifyType());//身份证件类型
	          this.getArr(i).setIdentifyNumber(iPrpJpayRefRecSchema.getIdentifyNumber());//身份证件号码
	          this.getArr(i).setRemark(iPrpJpayRefRecSchema.getRemark());//备注
	          this.getArr(i).setFlag(iPrpJpayRefRecSchema.getFlag());//处理标志

	          if(queryType == null || queryType.equals("3")){
	        	  	strVisaStatus="12";
	        	  
	          }else{
		          // 设置借款记录
		          blPrpJinvoiceLoan.initArr();
		          iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(this.getArr(i),queryType,dbpool);
		          iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
		          blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
		          blPrpJinvoiceLoan.save(dbpool);
	          }
	      }

	      // 更新印花的状态
	      visa.useR(dbpool,iPrpJpayRefRecSchema.getOperatorCode(),iPrpJpayRefRecSchema.getVisaCode(),iPrpJpayRefRecSchema.getVisaSerialNo(),this.getArr(0).getCertiNo(),strVisaStatus);

	      // 更新应收；
	      for ( int i=0; i<this.getSize(); i++ ) {
	          dbPrpJplanFee = new DBPrpJplanFee();
	          dbPrpJplanFee.getInfoForUpdate(dbpool,
	                                         this.getArr(i).getCertiType(),
	                                         this.getArr(i).getCertiNo(),
	                                         this.getArr(i).getSerialNo(),
	                                         this.getArr(i).getPayRefReason());
	          if(queryType == null || queryType.equals("3")){
			          dbPrpJplanFee.setRealPayRefFee(""+(Double.parseDouble(dbPrpJplanFee.getRealPayRefFee())+(-1.0)*Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRec.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }else{
			          dbPrpJplanFee.setPayRefFee(""+(Double.parseDouble(dbPrpJplanFee.getPayRefFee())+Double.parseDouble(this.getArr(i).getPlanFee())));
			          if ( Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2)) ) {
			              throw new UserException(-96,-1167,"BLPrpJpayRefRec.preInvoice",this.getArr(i).getCertiNo()+"已经预借发票("+this.getArr(i).getVisaSerialNo()+")，不能再预借！");
			          }
	          }

	          dbPrpJplanFee.update(dbpool);
	      }

	      // 保存结算（印花记录）表
	      this.save(dbpool);
	      
	      dbpool.commitTransaction();
	      this.initArr();
	    }
	    catch (UserException ex) {
	      logger.error("preInvoice(String[], String[], String[], String[], String[], String[], String[], PrpJpayRefRecSchema, String, String)",ex);
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (SQLException ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    catch (Exception ex) {
	      dbpool.rollbackTransaction();
	      throw ex;
	    }
	    finally {
	      dbpool.close();
	    }
	  }
	
    /* *
	 * 预借
	 * @param arrCertiType  单证类型
	 * @param arrCertiNo    单证号码
	 * @param arrSerialNo   序号
	 * @param arrPayRefReason 借款原因
	 * @param arrPlanFee    借款金额(结算币种)
	 * @param arrCurrency2  结算币种
	 * @param arrPayRefFee  借款金额(交易币种)
	 * @param iPrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void preInvoice(DbPool dbpool, String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPlanFee,
			String[] arrCurrency2, String[] arrPayRefFee,
			PrpJpayRefRecSchema iPrpJpayRefRecSchema,
			String undwWriteCode,String queryType) throws UserException, SQLException, Exception {
		Visa visa = new Visa();
		BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
		DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
		BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
		PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();

		String strCondition = "";
		String strVisaStatus = "04";
		double dblExchRate = 0.00;

		for (int i = 0; i < arrCertiNo.length; i++) {
			// Each value is embedded in single quotes, so quoteLiteral doubles any quote inside
			// it. SerialNo is trimmed and parsed as an int, so a non-numeric serial throws
			// NumberFormatException before any query runs.
			strCondition = "CertiType='" + quoteLiteral(arrCertiType[i]) + "'"
					+ " AND CertiNo='" + quoteLiteral(arrCertiNo[i]) + "'" + " AND SerialNo="
					+ Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='"
					+ quoteLiteral(arrPayRefReason[i]) + "'";

			blPrpJplanFee.query(dbpool,strCondition);
			// Only the first row of the query result is used. The next three lines write to index
			// getSize() - 1, the record just set, replacing its amounts with the ones the caller
			// entered.
			setArr(genSchema(blPrpJplanFee.getArr(0)));
			getArr(getSize() - 1).setPlanFee(arrPlanFee[i]);
			getArr(getSize() - 1).setCurrency2(arrCurrency2[i]);
			getArr(getSize() - 1).setPayRefFee(arrPayRefFee[i]);
		}

		for (int i = 0; i < getSize(); i++) {
			getArr(i).setPayRefTimes(getPayRefTimes(dbpool,getArr(i)));
			getArr(i).setOperateDate(iPrpJpayRefRecSchema.getOperateDate());
			getArr(i).setOperatorCode(
					iPrpJpayRefRecSchema.getOperatorCode());
			getArr(i).setOperateUnit(iPrpJpayRefRecSchema.getOperateUnit());
			// The rate is reset on every record, so a same-currency record never keeps the rate
			// computed for the record before it.
			dblExchRate = 1.00;
			if (!getArr(i).getCurrency1().equals(getArr(i).getCurrency2())) {
				// The rate is the trade-currency amount divided by the settlement-currency amount.
				// For example, 1234.5678 / 1000 = 1.2345678, which becomes 1.2346 after rounding
				// to 8 places and then to 4. A PlanFee of zero produces Infinity or NaN instead of
				// an exception, because this is double division.
				dblExchRate = Double.parseDouble(getArr(i).getPayRefFee())
						/ Double.parseDouble(getArr(i).getPlanFee());
				dblExchRate = Str.round(Str.round(dblExchRate, 8), 4); //要求精度四位
				
			}
			getArr(i).setExchangeRate("" + dblExchRate);
			getArr(i).setVisaCode(iPrpJpayRefRecSchema.getVisaCode());
			getArr(i).setVisaName(iPrpJpayRefRecSchema.getVisaName());
			getArr(i).setVisaSerialNo(
					iPrpJpayRefRecSchema.getVisaSerialNo());
			getArr(i).setPrintDate(iPrpJpayRefRecSchema.getPrintDate());
			getArr(i)
					.setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());
			getArr(i).setVisaHandler(
					iPrpJpayRefRecSchema.getVisaHandler());
			getArr(i).setPayRefName(iPrpJpayRefRecSchema.getPayRefName());
			getArr(i).setIdentifyType(
					iPrpJpayRefRecSchema.getIdentifyType());
			getArr(i).setIdentifyNumber(
					iPrpJpayRefRecSchema.getIdentifyNumber());
			getArr(i).setRemark(iPrpJpayRefRecSchema.getRemark());
			getArr(i).setFlag(iPrpJpayRefRecSchema.getFlag());
			
			//提交类型不为"3"时记录预借发票,否则只改变单证状态
			if (queryType != null && !queryType.equals("3")) {
				blPrpJinvoiceLoan.initArr();
				iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(getArr(i), queryType, dbpool);
				iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
				blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
				blPrpJinvoiceLoan.save(dbpool);
			}
			else {
				strVisaStatus = "12";
			} 
		}

		// The visa status changes once per call, using the first record's CertiNo, so there must
		// be at least one record.
		visa.useR(dbpool,iPrpJpayRefRecSchema.getOperatorCode(),
				iPrpJpayRefRecSchema.getVisaCode(), iPrpJpayRefRecSchema
						.getVisaSerialNo(), getArr(0).getCertiNo(), strVisaStatus);
		
		//重复借款金额校验
		for (int i = 0; i < getSize(); i++) {
			dbPrpJplanFee = new DBPrpJplanFee();
			dbPrpJplanFee.getInfoForUpdate(dbpool,
										    getArr(i).getCertiType(),
											getArr(i).getCertiNo(), 
											getArr(i).getSerialNo(),
											getArr(i).getPayRefReason());
			if (queryType != null && !queryType.equals("3")) {
				dbPrpJplanFee.setPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFee.getPayRefFee()) + Double
								.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2))) {
						throw new UserException(-96, -1167,
							"BLPrpJpayRefRec.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			} else {
				// Type "3" subtracts the amount from RealPayRefFee instead of adding it to
				// PayRefFee, and the total is checked against PlanFee the same way.
				dbPrpJplanFee.setRealPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFee
								.getRealPayRefFee()) + -1.00
								* Double.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee
						.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFee.getPlanFee()),2))) {
					throw new UserException(-96, -1167,
							"BLPrpJpayRefRec.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			}
			// This runs only if the check above did not throw, so a rejected amount is never
			// written.
			dbPrpJplanFee.update(dbpool);
		}

		// The history records are saved only after every amount check has passed. initArr then
		// clears the list so this instance can be used again. If the method throws, loan rows and
		// the visa change written earlier stay in the caller's transaction on dbpool until the
		// caller rolls back.
		save(dbpool);
		initArr();
	}
	
   /**
	 * 开票(普通)
	 * 
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason, String strPayRefTimes,
			PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws SQLException,
			ClassNotFoundException, Exception {
		// This overload opens its own connection from DDCCDATASOURCE and runs the update, the loan
		// delete and the visa change in one transaction. Any exception rolls all three back, and
		// the pool is always closed in finally.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

			dbpool.beginTransaction();
			dbPrpJpayRefRec = new DBPrpJpayRefRec();
			dbPrpJpayRefRec.getInfoForUpdate(dbpool,strCertiType, strCertiNo, strSerialNo,
					strPayRefReason, strPayRefTimes);
			// A record that already has a VisaSerialNo has already been invoiced, so the call is
			// rejected before anything is written.
			if (!dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
				throw new UserException(-96, -1167,
						"BLPrpJpayRefRec.payInvoice", dbPrpJpayRefRec
								.getCertiNo()
								+ "已经开票("
								+ dbPrpJpayRefRec.getVisaSerialNo() + ")！");
			}
			dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema
					.getVisaCode());
			dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema
					.getVisaName());
			dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema
					.getVisaSerialNo());
			dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema
					.getPrintDate());
			dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema
					.getPrinterCode());
			dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema
					.getVisaHandler());
			dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema
					.getPayRefName());
			dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema
					.getIdentifyType());
			dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema
					.getIdentifyNumber());
			dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema
					.getRemark());
			dbPrpJpayRefRec.update(dbpool);

			// This removes the pre-invoice loan row for the same certificate, serial and pay-ref
			// times. A non-numeric strPayRefTimes throws here, after the update, and the catch
			// blocks roll it back.
			dbPrpJinvoiceLoan.delete(dbpool,strCertiType, strCertiNo, strSerialNo, Integer
					.parseInt(strPayRefTimes));

			// Status "05" marks the visa as used by this invoice.
			visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
					iPrpJpayRefRecSchema.getVisaCode(),
					iPrpJpayRefRecSchema.getVisaSerialNo(),
					dbPrpJpayRefRec.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;

		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
    /**
	 * 开票,使用同一数据库连接(普通)
	 * 
	 * @param DbPool dbpool 连接池
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason,
			String strPayRefTimes, PrpJpayRefRecSchema iPrpJpayRefRecSchema)
			throws SQLException, ClassNotFoundException, Exception {
		// This overload does the same steps as the one above on the caller's dbpool. It neither
		// begins, commits nor closes, so the caller owns the transaction.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

			dbPrpJpayRefRec = new DBPrpJpayRefRec();
			dbPrpJpayRefRec.getInfoForUpdate(dbpool,
												strCertiType,
												strCertiNo, 
												strSerialNo,
												strPayRefReason, 
												strPayRefTimes);
			if (!dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRec.payInvoice", 
										dbPrpJpayRefRec.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRec.getVisaSerialNo() + ")！");
			}
			dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema
					.getVisaCode());
			dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema
					.getVisaName());
			dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema
					.getVisaSerialNo());
			dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema
					.getPrintDate());
			dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema
					.getPrinterCode());
			dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema
					.getVisaHandler());
			dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema
					.getPayRefName());
			dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema
					.getIdentifyType());
			dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema
					.getIdentifyNumber());
			dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema
					.getRemark());
			
			dbPrpJpayRefRec.update(dbpool);

			dbPrpJinvoiceLoan.delete(dbpool,
									strCertiType, 
									strCertiNo, 
									strSerialNo,
									Integer.parseInt(strPayRefTimes));
			
			visa.useR(dbpool, 
					iPrpJpayRefRecSchema.getOperatorCode(),
					iPrpJpayRefRecSchema.getVisaCode(),
					iPrpJpayRefRecSchema.getVisaSerialNo(), 
					dbPrpJpayRefRec.getCertiNo(),
					"05");
	}

	/**
	 * 开票
	 * 
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPayRefTimes,
			PrpJpayRefRecSchema iPrpJpayRefRecSchema)
			throws UserException, SQLException, Exception {
		// Every record is updated in one transaction, so one record that is already invoiced
		// aborts the whole batch. Unlike the single-record overloads, no loan rows are deleted
		// here.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据

		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
			dbpool.beginTransaction();
			for (int i = 0; i < arrCertiNo.length; i++) {
				dbPrpJpayRefRec = new DBPrpJpayRefRec();
				dbPrpJpayRefRec.getInfoForUpdate(dbpool,
													arrCertiType[i],
													arrCertiNo[i],
													arrSerialNo[i],
													arrPayRefReason[i],
													arrPayRefTimes[i]);
				if (!dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
					throw new UserException(-96,
											-1167,
											"BLPrpJpayRefRec.payInvoice", dbPrpJpayRefRec.getCertiNo()
													+ "已经开票("
													+ dbPrpJpayRefRec
															.getVisaSerialNo() + ")！");
				}
				dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.getVisaCode());
		        dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.getVisaName());
				dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.getVisaSerialNo());
				dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.getPrintDate());
				dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());
				dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.getVisaHandler());
				dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.getPayRefName());
		        dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.getIdentifyType());
	            dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.getIdentifyNumber());
		        dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());
				dbPrpJpayRefRec.update(dbpool);
			}
			// The visa is linked to the CertiNo of the last record processed.
			visa.useR(dbpool,
			          iPrpJpayRefRecSchema.getOperatorCode(),
			          iPrpJpayRefRecSchema.getVisaCode(),
			          iPrpJpayRefRecSchema.getVisaSerialNo(),
			          dbPrpJpayRefRec.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
   /**
	 * 开票，使用同一数据库连接（普通）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, 
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws UserException, SQLException, Exception {
		// This is the batch version on the caller's dbpool with no transaction handling of its
		// own. The visa change uses the last record's CertiNo.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();

		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRec = new DBPrpJpayRefRec();
			dbPrpJpayRefRec.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
			//发票号码必须为空
			if (!dbPrpJpayRefRec.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRec.payInvoice", dbPrpJpayRefRec.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRec.getVisaSerialNo() + ")！");
			}
			//更新发票相关信息
			dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.getVisaCode());
	        dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.getVisaName());
			dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.getVisaSerialNo());
			dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.getPrintDate());
			dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.getPrinterCode());
			dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.getVisaHandler());
			dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.getPayRefName());
	        dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.getIdentifyType());
            dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.getIdentifyNumber());
	        dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());
			dbPrpJpayRefRec.update(dbpool);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecSchema.getOperatorCode(),
		          iPrpJpayRefRecSchema.getVisaCode(),
		          iPrpJpayRefRecSchema.getVisaSerialNo(),
		          dbPrpJpayRefRec.getCertiNo(), "05");
	}

	/**
	 * 开票，使用同一数据库连接（共保）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void coinsInvoice(DbPool dbpool,
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws UserException, SQLException, Exception {
		// Each record is fetched with getInfoForUpdate, but no invoice fields are set or written
		// here. Only the visa status changes to "05", using the last record's CertiNo.
		DBPrpJpayRefRec dbPrpJpayRefRec = null;
		Visa visa = new Visa();

		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRec = new DBPrpJpayRefRec();
			dbPrpJpayRefRec.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecSchema.getOperatorCode(),
		          iPrpJpayRefRecSchema.getVisaCode(),
		          iPrpJpayRefRecSchema.getVisaSerialNo(),
		          dbPrpJpayRefRec.getCertiNo(), "05");
	}

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal. A null input
	 * returns null, which string concatenation renders as the text null.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}


    /*
     * 重打发票,刷卡或现金使用
     */
    public void rePayInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema)
            throws UserException, SQLException, Exception {
        // Keeps the last row handled by the loop. The visa use below is registered against that
        // row's CertiNo, so at least one row must be passed.
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            // The five arrays are read in parallel by index and must each be at least as long as
            // arrCertiNo.
            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRec = new DBPrpJpayRefRec();
                // Loads the row by its five-part key. The update below writes the changed fields
                // back through the same pool and transaction.
                dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                // Every row in the batch gets the same visa, printer, payer and remark values from
                // the single input schema.
                dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                        getVisaHandler());
                dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                        getIdentifyType());
                dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

                dbPrpJpayRefRec.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                    iPrpJpayRefRecSchema.getVisaCode(),
                    iPrpJpayRefRecSchema.getVisaSerialNo(),
                    dbPrpJpayRefRec.getCertiNo(), "05");

            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs on success and on failure, so the connection opened here is never left open.
            dbpool.close();
        }
    }

    /*
     * 重打发票,刷卡或现金使用 - 当前事务
     */
    public void rePayInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema)
            throws UserException, SQLException, Exception {
        // Same steps as the overload above, but the caller owns the transaction. Nothing here
        // commits or rolls back, so a thrown exception leaves earlier row updates for the caller
        // to undo.
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRec = new DBPrpJpayRefRec();
            dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                    getVisaCode());
            dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                    getVisaName());
            dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                    getPrintDate());
            dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                    getPrinterCode());
            dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                    getVisaHandler());
            dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                    getPayRefName());
            dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                    getIdentifyType());
            dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

            dbPrpJpayRefRec.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                iPrpJpayRefRecSchema.getVisaCode(),
                iPrpJpayRefRecSchema.getVisaSerialNo(),
                dbPrpJpayRefRec.getCertiNo(), "05");
    }

    /*
     * 重打汇款单
     */
    public void rePreInvoice(String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        DbPool dbpool = new DbPool();
        try {
            //事务开始
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
            dbpool.beginTransaction();

            for (int i = 0; i < arrCertiNo.length; i++) {
                dbPrpJpayRefRec = new DBPrpJpayRefRec();
                dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                        arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                        arrPayRefTimes[i]);

                //生成汇款单数据
                BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
                PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                        PrpJinvoiceLoanSchema();
                // The slip record is built from the row before the setters below overwrite it, so
                // it starts from the stored values. The visa fields are then replaced with the new
                // ones. Moving this after the setters would change what genSchema sees.
                iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                        dbPrpJpayRefRec, "1", dbpool);
                iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
                // The new slip record is saved in the same transaction as the row update, so both
                // are kept or both are undone.
                blPrpJinvoiceLoan.save(dbpool);

                //重打时更新原来的汇款单信息
                dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                        getVisaCode());
                dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                        getVisaName());
                dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                        getVisaSerialNo());
                dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                        getPrintDate());
                dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                        getPrinterCode());
                dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                        getVisaHandler());
                dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                        getPayRefName());
                dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                        getIdentifyType());
                dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                        getIdentifyNumber());
                dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

                dbPrpJpayRefRec.update(dbpool);
            }
            //登记单证使用
            visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                    iPrpJpayRefRecSchema.getVisaCode(),
                    iPrpJpayRefRecSchema.getVisaSerialNo(),
                    dbPrpJpayRefRec.getCertiNo(), "04");

            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /*
     * 重打汇款单 - 当前事务
     */
    public void rePreInvoice(DbPool dbpool,
                             String[] arrCertiType, String[] arrCertiNo,
                             String[] arrSerialNo, String[] arrPayRefReason,
                             String[] arrPayRefTimes,
                             PrpJpayRefRecSchema iPrpJpayRefRecSchema,
                             String preVisaSerialNo)
            throws UserException, SQLException, Exception {
        // Caller-owned transaction. Nothing here commits, rolls back or closes dbpool.
        DBPrpJpayRefRec dbPrpJpayRefRec = null;
        Visa visa = new Visa();

        for (int i = 0; i < arrCertiNo.length; i++) {
            dbPrpJpayRefRec = new DBPrpJpayRefRec();
            dbPrpJpayRefRec.getInfoForUpdate(dbpool, arrCertiType[i],
                    arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i],
                    arrPayRefTimes[i]);

            //生成汇款单数据
            BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
            PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new
                    PrpJinvoiceLoanSchema();
            // Built before the row's own fields are overwritten, as in the self-contained
            // overload.
            iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(
                    dbPrpJpayRefRec, "1", dbpool);
            iPrpJinvoiceLoanSchema.setVisaCode(iPrpJpayRefRecSchema.
                    getVisaCode());
            iPrpJinvoiceLoanSchema.setVisaName(iPrpJpayRefRecSchema.
                    getVisaName());
            iPrpJinvoiceLoanSchema.setVisaSerialNo(iPrpJpayRefRecSchema.
                    getVisaSerialNo());
            iPrpJinvoiceLoanSchema.setPrintDate(iPrpJpayRefRecSchema.
                    getPrintDate());
            iPrpJinvoiceLoanSchema.setPrinterCode(iPrpJpayRefRecSchema.
                    getPrinterCode());
            iPrpJinvoiceLoanSchema.setPayRefName(iPrpJpayRefRecSchema.
                    getPayRefName());
            blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
            blPrpJinvoiceLoan.save(dbpool);

            //重打时更新原来的汇款单信息
            dbPrpJpayRefRec.setVisaCode(iPrpJpayRefRecSchema.
                    getVisaCode());
            dbPrpJpayRefRec.setVisaName(iPrpJpayRefRecSchema.
                    getVisaName());
            dbPrpJpayRefRec.setVisaSerialNo(iPrpJpayRefRecSchema.
                    getVisaSerialNo());
            dbPrpJpayRefRec.setPrintDate(iPrpJpayRefRecSchema.
                    getPrintDate());
            dbPrpJpayRefRec.setPrinterCode(iPrpJpayRefRecSchema.
                    getPrinterCode());
            dbPrpJpayRefRec.setVisaHandler(iPrpJpayRefRecSchema.
                    getVisaHandler());
            dbPrpJpayRefRec.setPayRefName(iPrpJpayRefRecSchema.
                    getPayRefName());
            dbPrpJpayRefRec.setIdentifyType(iPrpJpayRefRecSchema.
                    getIdentifyType());
            dbPrpJpayRefRec.setIdentifyNumber(iPrpJpayRefRecSchema.
                    getIdentifyNumber());
            dbPrpJpayRefRec.setRemark(iPrpJpayRefRecSchema.getRemark());

            dbPrpJpayRefRec.update(dbpool);
        }
        //登记单证使用
        visa.useR(dbpool, iPrpJpayRefRecSchema.getOperatorCode(),
                iPrpJpayRefRecSchema.getVisaCode(),
                iPrpJpayRefRecSchema.getVisaSerialNo(),
                dbPrpJpayRefRec.getCertiNo(), "04");
    }


    /*
    * 生成未打印的退款记录
    * 为批量生成汇款单打印处给数据
    */
    public void genBatchInvoice(String[] arrCertiType, String[] arrCertiNo,
                                String[] arrSerialNo, String[] arrPayRefReason)
            throws UserException, SQLException, Exception {
        // blPrpJplanFee collects one plan-fee schema per input row, in input order. Later loops
        // index it positionally against arrCertiNo.
        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        BLPrpJplanFee blPrpJplanFeeTmp = new BLPrpJplanFee();
        DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
        PrpJplanFeeSchema PrpJplanFeeSchema = new PrpJplanFeeSchema();

        String strCondition = "";
        double dblPayRefFee = 0;
        int i = 0;

        //根据画面传过来的参数,查询到PrpJplanFeeSchema数据,构造blPrpJplanFee对象
        for (i = 0; i < arrCertiNo.length; i++) {
            //字符串值中的单引号转义
            strCondition =
                    "CertiType='" + String.valueOf(arrCertiType[i]).replace("'", "''") + "'" +
                    " AND CertiNo='" + String.valueOf(arrCertiNo[i]).replace("'", "''") + "'" +
                    " AND SerialNo=" + Long.parseLong(arrSerialNo[i].trim()) +
                    " AND PayRefReason='" + String.valueOf(arrPayRefReason[i]).replace("'", "''") + "'";
            blPrpJplanFeeTmp.query(strCondition);
            // Only the first match of each query is taken.
            PrpJplanFeeSchema = blPrpJplanFeeTmp.getArr(0);
            blPrpJplanFee.setArr(PrpJplanFeeSchema);
        }

        //调用genBatchSchema(blPrpJplanFee)产生PrpJpayRefRecSchema挂在BLPrpJpayRefRec上
        genBatchSchema(blPrpJplanFee);

        //计算退款金额
        for (i = 0; i < getSize(); i++) {
            //退款金额 PayRefFee = 交费金额PlanFee*汇率ExchangeRate
            dblPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) *
                           Double.parseDouble(getArr(i).getExchangeRate());
            // Rounding to 8 places first absorbs floating-point noise in the product before the
            // 2-place rounding. For example, a product that comes out as 10.004999999999 is taken
            // to 10.005 before the 2-place pass. A plain PlanFee 123.45 at rate 6.8 gives 839.46.
            dblPayRefFee = Str.round(Str.round(dblPayRefFee, 8), 2);
            getArr(i).setPayRefFee("" + dblPayRefFee);
        }
        //获取事务
        DbPool dbpool = new DbPool();
        // The pool is opened outside the try, so a failure to open propagates without any rollback
        // attempt.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

        try {
            //事务开始
            dbpool.beginTransaction();
            for (i = 0; i < arrCertiNo.length; i++) {
                dbPrpJplanFee = new DBPrpJplanFee();
                // Re-reads each plan-fee row inside the transaction, keyed from the generated
                // records rather than the raw input arrays.
                dbPrpJplanFee.getInfoForUpdate(dbpool,
                        getArr(i).getCertiType(),
                        getArr(i).getCertiNo(),
                        getArr(i).getSerialNo(),
                        getArr(i).getPayRefReason());

                // Only rows with reason P40 go through isRealPayRef, and this happens before the
                // already-printed check.
                if (dbPrpJplanFee.getPayRefReason().equals("P40")) {
                    isRealPayRef(dbpool, getArr(i));
                }

                //已经打印过发票
                if (Double.parseDouble(
                        Str.chgStrZero(dbPrpJplanFee.getPayRefFee())) !=
                    0) {
                    throw new UserException(-96, -1167,
                            "BLPrpJplanFee.preInvoice", "已经打过发票,不能再打！");

                }

                //PayRefFee退款累计: PayRefFee = PlanFee + PayRefFee
                dbPrpJplanFee.setPayRefFee("" +
                        (Double.parseDouble(getArr(i).getPlanFee()) +
                         Double.parseDouble(dbPrpJplanFee.getPayRefFee())));

                dbPrpJplanFee.update(dbpool);
            }
            //PrpJpayRefRec
            save(dbpool);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ue;
        } catch (SQLException sqe) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw sqe;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据Schema生成PrpJpayRefRecSchema对象
     * 输入：PrpJplanFeeSchema
     * 输出：PrpJpayRefRecSchema
     * @param PrpJplanFeeSchema PrpJplanFeeSchema
     * @throws Exception
     * @return PrpJpayRefRecSchema
     */
    public PrpJpayRefRecSchema genSchema(PrpJplanFeeSchema
                                            PrpJplanFeeSchema) throws
            Exception {
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        //构造新的PrpJpayRefRecSchema对象
        PrpJpayRefRecSchema = new PrpJpayRefRecSchema();

        PrpJpayRefRecSchema.setCertiType(PrpJplanFeeSchema.getCertiType());
        PrpJpayRefRecSchema.setCertiNo(PrpJplanFeeSchema.getCertiNo());
        PrpJpayRefRecSchema.setPolicyNo(PrpJplanFeeSchema.getPolicyNo());
        PrpJpayRefRecSchema.setSerialNo(PrpJplanFeeSchema.getSerialNo());
        PrpJpayRefRecSchema.setPayRefReason(PrpJplanFeeSchema.
                                               getPayRefReason());
        // A record built here is always the first refund time for its key.
        PrpJpayRefRecSchema.setPayRefTimes("1"); //退款时次
        PrpJpayRefRecSchema.setClaimNo(PrpJplanFeeSchema.getClaimNo());
        PrpJpayRefRecSchema.setClassCode(PrpJplanFeeSchema.getClassCode());
        PrpJpayRefRecSchema.setRiskCode(PrpJplanFeeSchema.getRiskCode());
        PrpJpayRefRecSchema.setAppliCode(PrpJplanFeeSchema.getAppliCode());
        PrpJpayRefRecSchema.setAppliName(PrpJplanFeeSchema.getAppliName());
        PrpJpayRefRecSchema.setInsuredCode(PrpJplanFeeSchema.
                                              getInsuredCode());
        PrpJpayRefRecSchema.setInsuredName(PrpJplanFeeSchema.
                                              getInsuredName());
        PrpJpayRefRecSchema.setStartDate(PrpJplanFeeSchema.getStartDate());
        PrpJpayRefRecSchema.setEndDate(PrpJplanFeeSchema.getEndDate());
        PrpJpayRefRecSchema.setValidDate(PrpJplanFeeSchema.getValidDate());
        PrpJpayRefRecSchema.setPayNo(PrpJplanFeeSchema.getPayNo());
        PrpJpayRefRecSchema.setCurrency1(PrpJplanFeeSchema.getCurrency1());

        PrpJpayRefRecSchema.setPlanFee(PrpJplanFeeSchema.getPlanFee());
        PrpJpayRefRecSchema.setPlanDate(PrpJplanFeeSchema.getPlanDate()); //交费日期

        PrpJpayRefRecSchema.setComCode(PrpJplanFeeSchema.getComCode());
        PrpJpayRefRecSchema.setMakeCom(PrpJplanFeeSchema.getMakeCom());
        PrpJpayRefRecSchema.setAgentCode(PrpJplanFeeSchema.getAgentCode());
        PrpJpayRefRecSchema.setHandler1Code(PrpJplanFeeSchema.
                                               getHandler1Code());
        PrpJpayRefRecSchema.setHandlerCode(PrpJplanFeeSchema.getHandlerCode());
        PrpJpayRefRecSchema.setUnderWriteDate(PrpJplanFeeSchema.
                                                 getUnderWriteDate());
        PrpJpayRefRecSchema.setCoinsFlag(PrpJplanFeeSchema.getCoinsFlag());
        PrpJpayRefRecSchema.setCoinsCode(PrpJplanFeeSchema.getCoinsCode());
        PrpJpayRefRecSchema.setCoinsName(PrpJplanFeeSchema.getCoinsName());
        PrpJpayRefRecSchema.setCoinsType(PrpJplanFeeSchema.getCoinsType());

        PrpJpayRefRecSchema.setBusinessNature(PrpJplanFeeSchema.
                                                 getBusinessNature());
        PrpJpayRefRecSchema.setOthFlag(PrpJplanFeeSchema.getOthFlag());
        PrpJpayRefRecSchema.setCarNatureCode(PrpJplanFeeSchema.
                                                getCarNatureCode());
        PrpJpayRefRecSchema.setUseNatureCode(PrpJplanFeeSchema.
                                                getUseNatureCode());
        PrpJpayRefRecSchema.setCarProperty(PrpJplanFeeSchema.getCarProperty());
        PrpJpayRefRecSchema.setPayComCode(PrpJplanFeeSchema.getPayComCode());
        PrpJpayRefRecSchema.setBusinessType(PrpJplanFeeSchema.getBusinessType());
        PrpJpayRefRecSchema.setBusinessType1(PrpJplanFeeSchema.getBusinessType1());

        return PrpJpayRefRecSchema;
    }

    /**
     * 利用拆分结果产生退费记录表
     * 
     * @param blPrpJplanFee 经过拆账处理的保费进帐表.
     * @throws Exception 数据库操作出错
     */
    private static String escapeSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    public void genBatchSchema(BLPrpJplanFee blPrpJplanFee)
            throws Exception {
        for (int i = 0; i < blPrpJplanFee.getSize(); i++) {
            getArr(i).setCertiType(blPrpJplanFee.getArr(i).getCertiType());
            getArr(i).setCertiNo(blPrpJplanFee.getArr(i).getCertiNo());
            getArr(i).setPolicyNo(blPrpJplanFee.getArr(i).getPolicyNo());
            getArr(i).setSerialNo(blPrpJplanFee.getArr(i).getSerialNo());
            getArr(i).setPayRefReason(
                    blPrpJplanFee.getArr(i).getPayRefReason());
            getArr(i).setPayRefTimes("1");
            getArr(i).setClaimNo(blPrpJplanFee.getArr(i).getClaimNo());
            getArr(i).setClassCode(blPrpJplanFee.getArr(i).getClassCode());
            getArr(i).setRiskCode(blPrpJplanFee.getArr(i).getRiskCode());
            getArr(i).setAppliCode(blPrpJplanFee.getArr(i).getAppliCode());
            getArr(i).setAppliName(blPrpJplanFee.getArr(i).getAppliName());
            getArr(i).setInsuredCode(blPrpJplanFee.getArr(i).getInsuredCode());
            getArr(i).setInsuredName(blPrpJplanFee.getArr(i).getInsuredName());
            getArr(i).setStartDate(blPrpJplanFee.getArr(i).getStartDate());
            getArr(i).setEndDate(blPrpJplanFee.getArr(i).getEndDate());
            getArr(i).setValidDate(blPrpJplanFee.getArr(i).getValidDate());
            getArr(i).setPayNo(blPrpJplanFee.getArr(i).getPayNo());
            getArr(i).setCurrency1(blPrpJplanFee.getArr(i).getCurrency1());
            getArr(i).setPlanFee(blPrpJplanFee.getArr(i).getPlanFee());
            getArr(i).setPlanDate(blPrpJplanFee.getArr(i).getPlanDate());
            getArr(i).setComCode(blPrpJplanFee.getArr(i).getComCode());
            getArr(i).setMakeCom(blPrpJplanFee.getArr(i).getMakeCom());
            getArr(i).setAgentCode(blPrpJplanFee.getArr(i).getAgentCode());
            getArr(i).setHandler1Code(
                    blPrpJplanFee.getArr(i).getHandler1Code());
            getArr(i).setHandlerCode(blPrpJplanFee.getArr(i).getHandlerCode());
            getArr(i).setUnderWriteDate(
                    blPrpJplanFee.getArr(i).getUnderWriteDate());
            getArr(i).setCoinsFlag(blPrpJplanFee.getArr(i).getCoinsFlag());
            getArr(i).setCoinsCode(blPrpJplanFee.getArr(i).getCoinsCode());
            getArr(i).setCoinsName(blPrpJplanFee.getArr(i).getCoinsName());
            getArr(i).setCoinsType(blPrpJplanFee.getArr(i).getCoinsType());
            getArr(i).setBusinessNature(
                    blPrpJplanFee.getArr(i).getBusinessNature());
            getArr(i).setOthFlag(blPrpJplanFee.getArr(i).getOthFlag());
            getArr(i).setPayComCode(blPrpJplanFee.getArr(i).getPayComCode());
            getArr(i)
                    .setBusinessType(blPrpJplanFee.getArr(i).getBusinessType());
            getArr(i).setBusinessType1(
                    blPrpJplanFee.getArr(i).getBusinessType1());
        }
    }

    /**
     * 按条件查询已打发票的退费记录，按发票汇总后放入本类schemas.
     * 
     * @param strCondition 查询条件.
     * @throws Exception
     */
    public void dropInvioceQuery(String strCondition) throws Exception {
        String strSQL = ""; // 查询语句
        strSQL = "SELECT VisaCode,VisaName,visaserialno,"
                + "Currency2,PrintDate,PrinterCode,VisaHandler,"
                + "PayRefName,sum(PayRefFee) as PayRefFee "
                + "FROM PrpJpayRefRec WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        initArr();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                PrpJpayRefRecSchema
                        .setVisaName(resultSet.getString("VisaName"));
                PrpJpayRefRecSchema.setCurrency2(resultSet
                        .getString("currency2"));
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                PrpJpayRefRecSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                PrpJpayRefRecSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                PrpJpayRefRecSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                PrpJpayRefRecSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(PrpJpayRefRecSchema);
            }
            resultSet.close(); // 关闭结果集
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据已打发票的号码，删除其付款记录，并且将保费进帐表中对应记录的退费金额置为0。<br>
     * 已经有支付单号的付款记录不会被删除。
     * 
     * @param visaSerialNo 发票号数组
     * @return 删除是否成功标志
     * @throws Exception
     */
    public boolean dropInvioce(String[] visaSerialNo) throws Exception {
        boolean result = true;// 表示数据库操作是否成功
        String visaCollection = ""; // 发票号集合
        DBPrpJpayRefRec dbPrpJpayRefRec =
                new DBPrpJpayRefRec();
        DBPrpJplanFee dbPrpJplanFee =
                new DBPrpJplanFee();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;

        for (int i = 0; i < visaSerialNo.length; i++) {
            visaCollection = visaCollection + "," + "'"
                    + escapeSql(visaSerialNo[i]) + "'";
        }
        visaCollection = "(" + visaCollection.substring(1) + ")";
        String strSqlStatement =
                "SELECT * FROM PrpJpayRefRec WHERE "
                        + "VisaSerialNo in " + visaCollection
                        + " AND PayRefDate is NULL AND PayRefNo is NULL";
        initArr();
        schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement); // 查找符合条件发票数据
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            dbpool.beginTransaction(); // 开始事务
            for (int i = 0; i < getSize(); i++) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema = getArr(i);
                dbPrpJplanFee
                        .getInfo(dbpool, PrpJpayRefRecSchema.getCertiType(),
                                PrpJpayRefRecSchema.getCertiNo(),
                                PrpJpayRefRecSchema.getSerialNo(),
                                PrpJpayRefRecSchema.getPayRefReason()); // 根据主键得到进帐信息
                dbPrpJplanFee.setPayRefFee("0");
                dbPrpJplanFee.update();
                dbPrpJpayRefRec.delete(dbpool, PrpJpayRefRecSchema
                        .getCertiType(),
                        PrpJpayRefRecSchema.getCertiNo(),
                        PrpJpayRefRecSchema.getSerialNo(),
                        PrpJpayRefRecSchema.getPayRefReason(),
                        PrpJpayRefRecSchema.getPayRefTimes()); // 删除退费表信息
            }
            dbpool.commitTransaction(); // 提交事务
            dbpool.close();
        } catch (UserException userexception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw userexception;
        } catch (SQLException sqlexception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw sqlexception;
        } catch (Exception exception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }

    /**
     * 根据票据代码和号码，在一个事务中删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws UserException
     * @throws Exception
     */
    public void dropInvioce(String iVisaCode, String iVisaSerialNo)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
        try {
            dbpool.beginTransaction(); // 开始事务
            dropInvioce(dbpool, iVisaCode, iVisaSerialNo);
            dbpool.commitTransaction(); // 提交事务
        } catch (UserException ue) {
            dbpool.rollbackTransaction(); // 回滚
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction(); // 回滚
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据票据代码和号码，删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param dbpool 连接池
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws Exception
     */
    public void dropInvioce(DbPool dbpool, String iVisaCode, String iVisaSerialNo)
            throws Exception {
        String strWherePart = "";
        if (iVisaCode != null && !iVisaCode.equals("")) {
            // 查询条件
            strWherePart = " VisaCode='" + escapeSql(iVisaCode) + "'";
        } else {
            // 查询条件
            strWherePart = " VisaCode IS NULL";
        }
        strWherePart = strWherePart + " AND VisaSerialNo='"
                + escapeSql(iVisaSerialNo) + "'";

        query(dbpool, strWherePart, 0); // 查询退费记录
        DBPrpJpayRefRec dbPrpJpayRefRec =
                new DBPrpJpayRefRec();
        DBPrpJplanFee dbPrpJplanFee =
                new DBPrpJplanFee();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;

        for (int i = 0; i < getSize(); i++) {
            PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
            PrpJpayRefRecSchema = getArr(i);
            dbPrpJplanFee = new DBPrpJplanFee();
            dbPrpJplanFee
                    .getInfo(dbpool, PrpJpayRefRecSchema.getCertiType(),
                            PrpJpayRefRecSchema.getCertiNo(),
                            PrpJpayRefRecSchema.getSerialNo(),
                            PrpJpayRefRecSchema.getPayRefReason()); // 根据主键得到进帐信息
            dbPrpJplanFee.setPayRefFee("0");
            dbPrpJplanFee.update(dbpool);
            dbPrpJpayRefRec.delete(dbpool, PrpJpayRefRecSchema
                    .getCertiType(),
                    PrpJpayRefRecSchema.getCertiNo(),
                    PrpJpayRefRecSchema.getSerialNo(),
                    PrpJpayRefRecSchema.getPayRefReason(),
                    PrpJpayRefRecSchema.getPayRefTimes()); // 删除退费表信息
        }

        Visa visa = new Visa();
        visa.cancelR(dbpool, iVisaCode, iVisaSerialNo);
    }

    /**
     * 查找退费记录，按发票退费的信息统计.
     * 
     * @param strCondition 查询条件
     */
    public void packageQuery(String strCondition) throws Exception {
        String strSqlStatement =
                "SELECT VisaCode,VisaName,visaserialno,Currency2,"
                        + "PrintDate,PrinterCode,VisaHandler,PayRefName, "
                        + "sum(PayRefFee) as PayRefFee "
                        + "FROM PrpJpayRefRec WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                PrpJpayRefRecSchema
                        .setVisaName(resultSet.getString("VisaName"));
                PrpJpayRefRecSchema.setCurrency2(resultSet
                        .getString("currency2"));
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                PrpJpayRefRecSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                PrpJpayRefRecSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                PrpJpayRefRecSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                PrpJpayRefRecSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(PrpJpayRefRecSchema);
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param visaCode 退费记录的发票代码数组
     * @param visaSerialNo 退费记录的发票号码数组
     */
    public void queryInvioceCoins(String[] visaCode, String[] visaSerialNo)
            throws Exception {
        String strVisaWhere = "";
        String strWherePart = "";
        String strErrorMessage = "";
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;

        try {
            strVisaWhere =
                    "( (VisaCode = '" + escapeSql(visaCode[0])
                            + "' AND VisaSerialNo = '"
                            + escapeSql(visaSerialNo[0]) + "') ";
            for (int i = 1; i < visaSerialNo.length; i++) {
                strVisaWhere =
                        strVisaWhere + " OR (VisaCode = '"
                                + escapeSql(visaCode[i])
                                + "' AND VisaSerialNo = '"
                                + escapeSql(visaSerialNo[i])
                                + "')";
            }
            strVisaWhere = strVisaWhere + ")";
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRec WHERE " + strVisaWhere
                            + " AND PayRefDate is NULL AND PayRefNo is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            initArr();
            schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema = getArr(i);
                if (PrpJpayRefRecSchema.getCoinsFlag().equals("1")
                        || PrpJpayRefRecSchema.getCoinsFlag().equals("3")) {
                    if (PrpJpayRefRecSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        if (PrpJpayRefRecSchema.getCertiType().equals("P")
                                || PrpJpayRefRecSchema.getCertiType()
                                        .equals("E")) {
                            if (PrpJpayRefRecSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (PrpJpayRefRecSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";
                        else
                            strPayRefReason = "('')";
                        strWherePart =
                                " CertiNo='" + escapeSql(PrpJpayRefRecSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(PrpJpayRefRecSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(PrpJpayRefRecSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        blPrpJplanFee.query(strWherePart, 0);
                        if (blPrpJplanFee.getSize() > 0) {
                            strErrorMessage = strErrorMessage
                                    + PrpJpayRefRecSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRec.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * 按支付单号查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param iSchema 支付单主表记录(PrpJpayRefMainSchema)集合
     */
    public void queryInvioceCoins(Vector iSchema) throws Exception {
        String strWherePart = "";
        String strPayRefNo = "";
        String strErrorMessage = "";
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        try {
            prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(0);
            strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
            strWherePart = " PayRefNo In ('" + escapeSql(strPayRefNo) + "'";
            for (int i = 1; i < iSchema.size(); i++) {
                prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(i);
                if (!strPayRefNo.equals(prpJpayRefMainSchema.getPayRefNo())) {
                    strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
                    strWherePart = strWherePart + ",'" + escapeSql(strPayRefNo) + "'";
                }

            }
            strWherePart = strWherePart + ")";
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRec WHERE " + strWherePart
                            + " AND PayRefDate is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            initArr();
            schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema = getArr(i);
                if (PrpJpayRefRecSchema.getCoinsFlag().equals("1")
                        || PrpJpayRefRecSchema.getCoinsFlag().equals("3")) {
                    if (PrpJpayRefRecSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        if (PrpJpayRefRecSchema.getCertiType().equals("P")
                                || PrpJpayRefRecSchema.getCertiType()
                                        .equals("E")) {
                            if (PrpJpayRefRecSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (PrpJpayRefRecSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";

                        else if (PrpJpayRefRecSchema.getCertiType().equals(
                                "C"))
                            strPayRefReason =
                                    "('F" + escapeSql(PrpJpayRefRecSchema.getPayRefReason().substring(1))
                                            + "')";
                        else
                            strPayRefReason = "('')";

                        strWherePart =
                                " CertiNo='" + escapeSql(PrpJpayRefRecSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(PrpJpayRefRecSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(PrpJpayRefRecSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        blPrpJplanFee.query(strWherePart, 0);
                        if (blPrpJplanFee.getSize() > 0) {
                            strErrorMessage = strErrorMessage
                                    + PrpJpayRefRecSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRec.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * 对收付费流水进行打包
     * @param visaCode 业务单号<br>
     * @param visaSerialNo 发票号<br>
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioce(String[] visaCode, String[] visaSerialNo, String packageCode, String packageUnit
            , String packageDate) throws Exception {
        String strPayRefNo = ""; //收付费单号
        String strSqlStatement = ""; //SQL语句
        String strVisaWhere = ""; //生成的打包条件
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        strVisaWhere = "( (VisaCode = '" + escapeSqlLiteral6(visaCode[0]) + "' AND VisaSerialNo = '" + escapeSqlLiteral6(visaSerialNo[0]) + "') ";
        for (int i = 1; i < visaSerialNo.length; i++) {
            strVisaWhere = strVisaWhere + " OR (VisaCode = '" + escapeSqlLiteral6(visaCode[i]) + "' AND VisaSerialNo = '" + escapeSqlLiteral6(visaSerialNo[i]) + "')";
        }

        strVisaWhere = strVisaWhere + ")";
        strSqlStatement = "SELECT * FROM PrpJpayRefRec WHERE " + strVisaWhere + " AND PayRefDate is NULL AND PayRefNo is NULL Order By VisaCode,VisaSerialNo,SerialNo";

        //以业务单号和发票号为条件查询信息，并放入数组中
        initArr();
        schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);
        if (getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRec.packageInvioce", "该发票已经打过包！");
        }

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");
        //若未初始化则抛出异常
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRec.packageInvioce", packageUnit.substring(0, 4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            int intSerialNo = 1; //同一收付费单号下的序列号
            double dblPayRefFee = 0; //同一收付费单下的总保费

            for (int i = 0; i < getSize(); i++) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema = getArr(i);

                //更新相应的收付费流水

                //加行级锁，不可更改
                dbPrpJpayRefRec.getInfoForUpdate(dbpool, PrpJpayRefRecSchema.getCertiType(),
                                                    PrpJpayRefRecSchema.getCertiNo(),
                                                    PrpJpayRefRecSchema.getSerialNo(),
                                                    PrpJpayRefRecSchema.getPayRefReason(),
                                                    PrpJpayRefRecSchema.getPayRefTimes());

                if (!dbPrpJpayRefRec.getPayRefNo().equals("")) {
                    throw new UserException(-98, -1167, "BLPrpJpayRefRec.packageInvioce", "该发票已经打过包！");
                }

                dbPrpJpayRefRec.setPayRefNo(strPayRefNo); //收付费单号
                dbPrpJpayRefRec.update(dbpool);
                dblPayRefFee += Double.parseDouble(dbPrpJpayRefRec.getPayRefFee());

                //更新相应的主收表
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                prpJpayRefMainSchema.setVisaCode(PrpJpayRefRecSchema.getVisaCode());
                prpJpayRefMainSchema.setVisaSerialNo(PrpJpayRefRecSchema.getVisaSerialNo());
                prpJpayRefMainSchema.setPrintDate(PrpJpayRefRecSchema.getPrintDate());
                prpJpayRefMainSchema.setPrinterCode(PrpJpayRefRecSchema.getPrinterCode());
                prpJpayRefMainSchema.setVisaHandler(PrpJpayRefRecSchema.getVisaHandler());
                prpJpayRefMainSchema.setPayRefName(PrpJpayRefRecSchema.getPayRefName());
                prpJpayRefMainSchema.setIdentifyType(PrpJpayRefRecSchema.getIdentifyType());
                prpJpayRefMainSchema.setIdentifyNumber(PrpJpayRefRecSchema.getIdentifyNumber());
                prpJpayRefMainSchema.setCurrency2(PrpJpayRefRecSchema.getCurrency2());
                prpJpayRefMainSchema.setRemark(PrpJpayRefRecSchema.getRemark());
                prpJpayRefMainSchema.setPackageCode(packageCode);
                prpJpayRefMainSchema.setPackageUnit(packageUnit);
                prpJpayRefMainSchema.setPackageDate(packageDate);

                //查以后的记录，若VisaCode VisaSerialNo相同则继续打包
                int i1 = i + 1;
                while ((i1 < getSize()) && PrpJpayRefRecSchema.getVisaCode().equals(getArr(i1).getVisaCode())
                        && PrpJpayRefRecSchema.getVisaSerialNo().equals(getArr(i1).getVisaSerialNo())) {
                    dbPrpJpayRefRec.getInfo(dbpool, getArr(i1).getCertiType(), getArr(i1).getCertiNo(),
                                               getArr(i1).getSerialNo(), getArr(i1).getPayRefReason(),
                                               getArr(i1).getPayRefTimes());
                    dbPrpJpayRefRec.setPayRefNo(strPayRefNo);
                    dbPrpJpayRefRec.update(dbpool);
                    dblPayRefFee += Double.parseDouble(getArr(i1).getPayRefFee());
                    i++;
                    i1++;
                }

                prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
                dblPayRefFee = 0;
                intSerialNo++;
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            dbpool.commitTransaction();
            dbpool.close();

            bill.deleteNo("prpjpayrecHis", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally{
            dbpool.close();
        }

        return strPayRefNo;
    }


    /**
     * 对收付费流水进行共保打包
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @param iBLPrpJpayRefRec 收付费流水Business Logic<br>
     * @param iSchema 处理共保流水后所形成的可转入临时续保主表数据PrpJpayRefMainSchema，<br>
     *        用于收付费流水打包后数据转整单临时续保并完成整单核销<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioceCoins(String packageCode, String packageUnit, String packageDate,
                                      BLPrpJpayRefRec iBLPrpJpayRefRec, Vector iSchema) throws Exception {
        String strPayRefNo = ""; //收付费单号
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            int intSerialNo = 1; //同一收付费单号下的序列号
            double dblPayRefFee = 0; //单条流水的保费

            for (int i = 0; i < getSize(); i++) {
                if ((getArr(i).getCoinsFlag().equals("1") || getArr(i).getCoinsFlag().equals("3"))
                    && getArr(i).getCoinsType().equals("1")) {
                    //先进行主记录入库和联共保关系处理
                    String strPayRefReasonTmp = ""; //收付费原因
                    String strWherePart = ""; //筛选条件
                    int j = 0;
                    BLPrpJpayRefRec blPrpJpayRefRecTmp = new BLPrpJpayRefRec();

                    //查找可用于整单转换的打包流水
                    if (getArr(i).getCertiType().equals("P") || getArr(i).getCertiType().equals("E")) { //保单/批单
                        if (getArr(i).getPayRefReason().equals("P40")) {
                            strPayRefReasonTmp = "('P42')"; //理赔服务费
                        } else {
                            strPayRefReasonTmp = "('R82','P82')"; //增退保费
                        }
                    } else if (getArr(i).getCertiType().equals("S")) {
                        strPayRefReasonTmp = "('P92')"; //旧打除外其他
                    } else {
                        strPayRefReasonTmp = "('')";
                    }

                    strWherePart = " CertiNo='" + escapeSqlLiteral6(getArr(i).getCertiNo()) + "'"
                                   + " And PayRefReason In " + strPayRefReasonTmp
                                   + " And PayNo=" + getArr(i).getPayNo()
                                   + " And CoinsType='2'";

                    blPrpJpayRefRecTmp.query(strWherePart, 0);
                    for (j = 0; j < blPrpJpayRefRecTmp.getSize(); j++) { //进行入库，并处理是否为整单临时续转
                        PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                        PrpJpayRefRecSchema.setSchema(blPrpJpayRefRecTmp.getArr(j));

                        //将参加打包的共保收付费流水放入Busniess Logic中
                        iBLPrpJpayRefRec.setArr(PrpJpayRefRecSchema);

                        //更新相应的收付费流水
                        dbPrpJpayRefRec.getInfo(dbpool, PrpJpayRefRecSchema.getCertiType(),
                                                   PrpJpayRefRecSchema.getCertiNo(),
                                                   PrpJpayRefRecSchema.getSerialNo(),
                                                   PrpJpayRefRecSchema.getPayRefReason(),
                                                   PrpJpayRefRecSchema.getPayRefTimes());
                        dbPrpJpayRefRec.setPayRefNo(strPayRefNo); //收付费单号
                        dbPrpJpayRefRec.update(dbpool);
                        dblPayRefFee = Double.parseDouble(dbPrpJpayRefRec.getPayRefFee());

                        //更新相应的主收表
                        prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                        prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                        prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                        prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                        prpJpayRefMainSchema.setVisaCode(PrpJpayRefRecSchema.getVisaCode());
                        prpJpayRefMainSchema.setVisaSerialNo(PrpJpayRefRecSchema.getVisaSerialNo());
                        prpJpayRefMainSchema.setPrintDate(PrpJpayRefRecSchema.getPrintDate());
                        prpJpayRefMainSchema.setPrinterCode(PrpJpayRefRecSchema.getPrinterCode());
                        prpJpayRefMainSchema.setVisaHandler(PrpJpayRefRecSchema.getVisaHandler());
                        prpJpayRefMainSchema.setPayRefName(PrpJpayRefRecSchema.getPayRefName());
                        prpJpayRefMainSchema.setIdentifyType(PrpJpayRefRecSchema.getIdentifyType());
                        prpJpayRefMainSchema.setIdentifyNumber(PrpJpayRefRecSchema.getIdentifyNumber());
                        prpJpayRefMainSchema.setCurrency2(PrpJpayRefRecSchema.getCurrency2());
                        prpJpayRefMainSchema.setRemark(PrpJpayRefRecSchema.getRemark());
                        prpJpayRefMainSchema.setPackageCode(packageCode);
                        prpJpayRefMainSchema.setPackageUnit(packageUnit);
                        prpJpayRefMainSchema.setPackageDate(packageDate);
                        prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");

                        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                        //将可用于转换的整单临时续保对象放入vector中
                        PrpJpayRefMainSchema prpJpayRefMainSchemaTmp = new PrpJpayRefMainSchema();
                        prpJpayRefMainSchemaTmp.setSchema(prpJpayRefMainSchema);
                        iSchema.add(prpJpayRefMainSchemaTmp);

                        intSerialNo++;
                    }

                }
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            dbpool.commitTransaction();
            dbpool.close();

            if (blPrpJpayRefMain.getSize() <= 0) { //如果信息没有入主表则将单号放回单证放射表
                bill.putNo("prpjpayrecHis", billNo);
            } else {
                bill.deleteNo("prpjpayrecHis", billNo);
            }
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }

        return strPayRefNo;
    }



    /**
     * 根据触发的条件生成查询的语句
     * @param strCondition 触发条件<br>
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public void dePackageQuery(String strCondition) throws Exception {
        ResultSet resultSet = null;
        String strSqlStatement = "";
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;

        strSqlStatement =
                "SELECT PayRefNo,VisaCode,VisaName,visaserialno,Currency2,sum(PayRefFee) as PayRefFee,PrintDate,PrinterCode,VisaHandler,PayRefName FROM PrpJpayRefRec"
                + " WHERE " + strCondition;
        strSqlStatement = strSqlStatement
                          +
                " Group By PayRefNo,VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName Order By PayRefNo,VisaSerialNo";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setPayRefNo(resultSet.getString("PayRefNo"));
                PrpJpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
                PrpJpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
                PrpJpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
                PrpJpayRefRecSchema.setPayRefFee(resultSet.getString("payRefFee"));
                PrpJpayRefRecSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));
                PrpJpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                PrpJpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));
                setArr(PrpJpayRefRecSchema);
            }

            resultSet.close();
            dbpool.close();

            int intSerialNo = 0; //相同单号，起始序列号为0
            String strPayRefNo = ""; //记录当前单号
            //统计打包的流水
            for (int i = 0; i < getSize(); i++) {
                if (strPayRefNo.equals("")) { //第一条记录或者以后的记录比起始的序列号多
                    intSerialNo++;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else if (!strPayRefNo.equals(getArr(i).getPayRefNo())) { //进入了新的打包单位
                    for (int j = 0; j < getSize(); j++) { //将数值复制
                        if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                            getArr(j).setSerialNo(intSerialNo + "");
                        }
                    }
                    intSerialNo = 1;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else {
                    intSerialNo++;
                }
            }

            //把最后的记录复制
            if (getSize() > 0) {
                for (int j = 0; j < getSize(); j++) { //将数值复制
                    if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                        getArr(j).setSerialNo(intSerialNo + "");
                    }
                }
            }
        } catch (SQLException sqlException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw e;
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
        }

    }

    /**
     * 对收付费单据进行解包
     * @param payRefRecNo 收付费单据号<br>
     * @return boolean 成功与否代码
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public boolean dePackage(String[] payRefRecNo) throws Exception {
        boolean result = true;
        String payRefRecNoCol = "";
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
        DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        //生成计算语句
        for (int i = 0; i < payRefRecNo.length; i++) {
            payRefRecNoCol = payRefRecNoCol + ",'" + escapeSqlLiteral6(payRefRecNo[i]) + "'";
        }
        payRefRecNoCol = "(" + payRefRecNoCol.substring(1) + ")";

        //以收付费单号为条件查询信息，并放入数组中
        String strSqlStatement = "SELECT * FROM PrpJpayRefRec WHERE payRefNo in " + payRefRecNoCol +
                                 " AND PayRefDate is NULL AND PayRefNo is not NULL";
        initArr();
        schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();
            for (int i = 0; i < getSize(); i++) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema = getArr(i);
                dbPrpJpayRefRec.getInfo(dbpool, PrpJpayRefRecSchema.getCertiType(),
                                           PrpJpayRefRecSchema.getCertiNo(),
                                           PrpJpayRefRecSchema.getSerialNo(),
                                           PrpJpayRefRecSchema.getPayRefReason(),
                                           PrpJpayRefRecSchema.getPayRefTimes());
                dbPrpJpayRefRec.setPayRefNo("");
                dbPrpJpayRefRec.update(dbpool);
                dbPrpJpayRefMain.deleteByPayRefNo(dbpool, PrpJpayRefRecSchema.getPayRefNo());
            }

            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }


    /**
     * 通过业务号码（实收单证号）得到相应的业务公司代码
     * @param iPayRefNo 自动转账收据<br>
     * @return 保单公司代码
     * @throws 该业务没有记录异常 throws UserException
     */

    public String getComCodeByPayRefNo(String iPayRefNo) throws Exception {
        String strComCode = ""; //业务公司代码
        BLPrpJpayRefRec blPrpJpayRefRecTmp = new BLPrpJpayRefRec();

        blPrpJpayRefRecTmp.query(" VisaSerialNo='" + escapeSqlLiteral6(iPayRefNo) + "'", 0);
        if (blPrpJpayRefRecTmp.getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRec.getComCodeByPayRefNo",
                                    "没有该收付单号的业务信息：" + iPayRefNo);
        }
        strComCode = blPrpJpayRefRecTmp.getArr(0).getComCode();
        blPrpJpayRefRecTmp.initArr();

        return strComCode;
    }

    private static String escapeSqlLiteral6(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void commPayQuery(String strCondition) throws Exception {
        String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJpayRefRec WHERE " + strCondition
                + " Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,"
                + "VisaHandler,PayRefName";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setVisaCode(resultSet.getString("VisaCode"));
                PrpJpayRefRecSchema.setVisaName(resultSet.getString("VisaName"));
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                PrpJpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
                PrpJpayRefRecSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet.getString("PrinterCode"));

                PrpJpayRefRecSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                PrpJpayRefRecSchema.setPayRefName(resultSet.getString("PayRefName"));

                PrpJpayRefRecSchema.setPayRefFee("" + resultSet.getDouble("payRefFee"));
                PrpJpayRefRecSchema.setTaxFee("" + resultSet.getDouble("TaxFee"));

                setArr(PrpJpayRefRecSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    public void commissionStatusQuery(String strCondition) throws Exception {
        String strSqlStatement = "SELECT visaserialno,payRefName,printDate,printerCode  FROM PrpJpayRefRec WHERE " + strCondition
                + " Group By visaserialno,payRefName,printDate,printerCode "
                + " order by visaserialno desc ";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                PrpJpayRefRecSchema.setPayRefName(resultSet.getString("payRefName"));
                PrpJpayRefRecSchema.setPrintDate("" + resultSet.getDate("printDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet.getString("printerCode"));
                setArr(PrpJpayRefRecSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    //提交结算单
    public String commissionSettle(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   String[] arrPlanFee,
                                   String[] arrPayRefFee,
                                   String[] arrTaxFee,
                                   String[] arrBusinessFee,
                                   String[] arrPersonalFee,
                                   String[] arrConstructionFee,
                                   String[] arrEducationFee,
                                   PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        //过程变量
        PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
        DBPrpJplanFee dbPrpJplanFee = null;
        PrpJplanFeeSchema PrpJplanFeeSchema = null;
        String strPayRefNo = "";
        //交换比率
        double dblExchRate = 1.0;
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPackageDate().substring(0, 4));
        //获得自增的流水号
        billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefMainSchema.getPackageUnit(), intYear, "00");
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRec.commissionSettle", iPrpJpayRefMainSchema.getPackageUnit().substring(0,4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }
        //生成结算单号
        strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefMainSchema.getPackageUnit());
        //获得数据连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                dbPrpJplanFee = new DBPrpJplanFee();
                //加锁
                dbPrpJplanFee.getInfoForUpdate(dbpool, arrCertiType[i], arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i]);
                PrpJplanFeeSchema = dbPrpJplanFee;
                PrpJpayRefRecSchema = genSchema(PrpJplanFeeSchema);
                PrpJpayRefRecSchema.setPayRefTimes(getPayRefTimes(dbpool, PrpJpayRefRecSchema));
                //设置结算币种
                PrpJpayRefRecSchema.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
                PrpJpayRefRecSchema.setPlanFee(arrPlanFee[i]);
                PrpJpayRefRecSchema.setPayRefFee(arrPayRefFee[i]);
                dblExchRate = 1.0;
                if (!PrpJpayRefRecSchema.getCurrency1().equals(PrpJpayRefRecSchema.getCurrency2())) {
                    //计算汇率
                    dblExchRate = Double.parseDouble(PrpJpayRefRecSchema.getPayRefFee()) / Double.parseDouble(PrpJpayRefRecSchema.getPlanFee());
                    dblExchRate = Str.round(Str.round(dblExchRate, 8), 4);
                }
                PrpJpayRefRecSchema.setExchangeRate("" + dblExchRate);
                //给予schema对象赋值
                PrpJpayRefRecSchema.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
                PrpJpayRefRecSchema.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
                PrpJpayRefRecSchema.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
                PrpJpayRefRecSchema.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
                PrpJpayRefRecSchema.setPrintDate(iPrpJpayRefMainSchema.getPrintDate());
                PrpJpayRefRecSchema.setPrinterCode(iPrpJpayRefMainSchema.getPrinterCode());
                PrpJpayRefRecSchema.setVisaCode("COMMISSION");
                PrpJpayRefRecSchema.setVisaName("手续费结算单");
                PrpJpayRefRecSchema.setVisaSerialNo(strPayRefNo);
                PrpJpayRefRecSchema.setPayCommissionFlag("0");

                setArr(PrpJpayRefRecSchema);
                isRealPayRef(dbpool, PrpJpayRefRecSchema);
                if (dbPrpJplanFee.getCertiType().equals("F")) {
                    //换算成结算币种金额
                    dbPrpJplanFee.setPlanFeeCNY(getArr(i).getPayRefFee());
                    //换算后的人民币金额体现套算汇率
                    dbPrpJplanFee.setExchangeRate(getArr(i).getExchangeRate());
                }
                //更新赔款信息中的累计赔付金额
                dbPrpJplanFee.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFee.getPayRefFee()) + Double.parseDouble(PrpJpayRefRecSchema.getPlanFee())));
                if (Math.abs(Double.parseDouble(dbPrpJplanFee.getPayRefFee())) > Math.abs(Double.parseDouble(dbPrpJplanFee.getPlanFee()))) {
                    throw new UserException(-96, -1167, "", PrpJpayRefRecSchema.getCertiNo() + "已经生成结算单！");
                }
                dbPrpJplanFee.update(dbpool);
            }
            //结算单的税金及附加费取一次录入
            if (getSize() > 0) {
                getArr(0).setTaxFee(arrTaxFee[0]);
                getArr(0).setBusinessFee(arrBusinessFee[0]);
                getArr(0).setPersonalFee(arrPersonalFee[0]);
                getArr(0).setConstructionFee(arrConstructionFee[0]);
                getArr(0).setEducationFee(arrEducationFee[0]);
            }
            save(dbpool);
            //提交事件
            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
            bill.deleteNo("prpjrefrec", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }
        return strPayRefNo;
    }

    /**
     * 功能　：　赔款清单出单
     *
     * @param arrCertiType     String[]
     * @param arrCertiNo       String[]
     * @param arrSerialNo      String[]
     * @param arrPayRefReason  String[]
     * @param iPrpJpayRefRecSchema PrpJpayRefRecSchema
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public void genBatchFeeInvioce(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws UserException, SQLException, Exception {
        //过程变量
        BLPrpJplanFee blPrpJplanFee = null;
        DBPrpJplanFee dbPrpJplanFee = null;
        PrpJplanFeeSchema PrpJplanFeeSchema = new PrpJplanFeeSchema();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        String strCondition = "";
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        int intYear = Integer.parseInt(iPrpJpayRefRecSchema.getOperateDate().substring(0, 4));
        //初始化单号
        String strPayRefNo = "";
        //获得数据连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                //生成单号
                billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefRecSchema.getOperateUnit(), intYear, "00");
                //生成赔款支付单号
                strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefRecSchema.getOperateUnit());
                //被保险人名称，出单领取人名称
                String strPayRefName = "";
                //领取人类型
                String strPayRefNoType = "";
                //金额
                double dbPayRefFee = 0;
                blPrpJplanFee = new BLPrpJplanFee();
                //数据查询
                strCondition = " CertiType='" + escapeQuote(arrCertiType[i]) + "' AND CertiNo='" + escapeQuote(arrCertiNo[i]) + "' AND SerialNo=" + Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='" + escapeQuote(arrPayRefReason[i]) + "' ";
                blPrpJplanFee.query(strCondition, 0);
                setArr(genSchema(blPrpJplanFee.getArr(0)));
                getArr(i).setOperateDate(iPrpJpayRefRecSchema.getOperateDate());
                getArr(i).setOperateUnit(iPrpJpayRefRecSchema.getOperateUnit());
                getArr(i).setOperatorCode(iPrpJpayRefRecSchema.getOperatorCode());
                getArr(i).setPayRefNo(strPayRefNo);
                //设置货币类型
                getArr(i).setCurrency2(iPrpJpayRefRecSchema.getCurrency2());
                //设置汇率
                getArr(i).setExchangeRate(iPrpJpayRefRecSchema.getExchangeRate());
                //交费金额
                dbPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) / Double.parseDouble(iPrpJpayRefRecSchema.getExchangeRate());
                getArr(i).setPayRefFee("" + dbPayRefFee);
                if (iPrpJpayRefRecSchema.getCertiType().equals("S")) {
                    BLPrpDagent blPrpDagent = new BLPrpDagent();
                    strPayRefName = blPrpDagent.translateCode(getArr(i).getAgentCode(), true);
                    strPayRefNoType = "3";
                } else {
                    strPayRefName = getArr(i).getInsuredName();
                    strPayRefNoType = "4";
                }

                //设置赔款信息
                getArr(i).setPayRefName(strPayRefName);
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                prpJpayRefMainSchema.setSerialNo("1");
                prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
                prpJpayRefMainSchema.setPayRefName(strPayRefName);
                prpJpayRefMainSchema.setPackageCode(iPrpJpayRefRecSchema.getOperatorCode());
                prpJpayRefMainSchema.setPackageUnit(iPrpJpayRefRecSchema.getOperateUnit());
                prpJpayRefMainSchema.setPackageDate(iPrpJpayRefRecSchema.getOperateDate());
                prpJpayRefMainSchema.setCurrency2(iPrpJpayRefRecSchema.getCurrency2());
                prpJpayRefMainSchema.setPayRefFee("" + dbPayRefFee);
                prpJpayRefMainSchema.setPrintDate(iPrpJpayRefRecSchema.getOperateDate());
                prpJpayRefMainSchema.setPrinterCode(iPrpJpayRefRecSchema.getOperatorCode());
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                //更新赔款清单的累计赔付金额
                PrpJplanFeeSchema = blPrpJplanFee.getArr(0);
                dbPrpJplanFee = new DBPrpJplanFee();
                dbPrpJplanFee.setSchema(PrpJplanFeeSchema);
                isRealPayRef(dbpool, getArr(i));
                dbPrpJplanFee.setPayRefFee(getArr(i).getPlanFee());
                dbPrpJplanFee.update(dbpool);
                bill.deleteNo("prpjrefrec", billNo);
            }
            blPrpJpayRefMain.save(dbpool);
            save(dbpool);

            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
        } catch (UserException userexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 功能　：　生成赔款支付单号
     * 备注　：　给定单号与机构代码生成赔款支付单号
     *
     * @param iBillNo     String
     * @param iRiskCode   String
     * @param iComCode    String
     * @throws Exception
     * @return String
     */
    public String createPayRefNo(String iBillNo, String iRiskCode,
                                 String iComCode) throws Exception {
        //去掉单号中紧跟机构代码的险种代码
        String strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode,
                                                iComCode);
        return strPayRefNo;
    }

    //单引号转义，用于拼接SQL条件中的字符串值
    private static String escapeQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 功能　：　删除手续费结算单
     * 备注　：　作废结算单
     *
     * @throws Exception
     * @return boolean
     */
    public boolean dropCommission(String[] iArrPayRefNo, String strOperatorCode, String strComCode
    ) throws Exception {
        //过程变量
        boolean blnReturn = false;
        //定义带过滤的where条件
        String strWherePart = "";
        for (int i = 0; i < iArrPayRefNo.length; i++) {
            //单引号转义，防止拼接SQL被注入
            String strPayRefNo = iArrPayRefNo[i] == null ? null : iArrPayRefNo[i].replace("'", "''");
            strWherePart += ",'" + strPayRefNo + "'";
        }
        strWherePart = "(" + strWherePart.substring(1) + ")";
        //带过滤的where条件
        strWherePart = " VisaSerialNo IN " + strWherePart;
        //过程变量
        DBPrpJplanFee dbPrpJplanFee = null;
        //数据库连接
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            //数据加载
            query(dbpool, strWherePart, 0);
            //开始事件
            dbpool.beginTransaction();
            //保存结算单轨迹
            BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
            blPrpJpayRefRec.query(dbpool, strWherePart, 0);
            blPrpJpayRefRec.saveTrace(dbpool, strWherePart);
            dbpool.delete("DELETE FROM PrpJpayRefRec WHERE " + strWherePart);
            BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
            com.sylarix.payment.dto.domain.PrpJcommissionFlogDto prpJcommissionFlogDto
                    = new com.sylarix.payment.dto.domain.PrpJcommissionFlogDto();
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            BLPrpDuser blPrpDuser = new BLPrpDuser();
            String conditions = ""; //查询最大序号的提单条件
            //初始化当前系统时间
            ChgDate iNowdate = new ChgDate();
            String operatorTime = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");

            for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
                conditions = " prpjcommissionflog.flowId='" + escapeQuote(blPrpJpayRefRec.getArr(i).getVisaSerialNo()) + "' " +
                        "and prpjcommissionflog.flowStatus in ('1','3') " +
                        "and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeQuote(blPrpJpayRefRec.getArr(i).getVisaSerialNo()) + "') ";
                BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                tempFlog.getData(conditions);
                if (tempFlog.getSize() > 0) {
                    prpJcommissionFlogDto = tempFlog.getArr(0);
                    //放弃的操作机构与操作人员
                    prpJcommissionFlogDto.setDeptCode(strComCode);
                    prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(strComCode, true));
                    prpJcommissionFlogDto.setOperatorCode(strOperatorCode);
                    prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(strOperatorCode, true));
                    prpJcommissionFlogDto.setOperatorTime(operatorTime);
                    //提单中的结算单需要放弃
                    prpJcommissionFlogDto.setFlowStatus("0");
                    prpJcommissionFlogDto.setRemark("结算单作废");
                    blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
                    blPrpJcommissionFlog.update(dbpool);
                }
            }

            for (int i = 0; i < getSize(); i++) {
                dbPrpJplanFee = new DBPrpJplanFee();
                dbPrpJplanFee.getInfo(dbpool, getArr(i).getCertiType(), getArr(i).getCertiNo(), getArr(i).getSerialNo(), getArr(i).getPayRefReason());

                //更新赔款信息中的累计赔付金额
                dbPrpJplanFee.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFee.getPayRefFee()) - Double.parseDouble(getArr(i).getPlanFee())));

                dbPrpJplanFee.update(dbpool);
            }
            //提交事件
            dbpool.commitTransaction();
            //无异常情况
            blnReturn = true;
            //资源释放
            dbpool.close();
        } catch (UserException ue) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw ue;
        } catch (SQLException se) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw se;
        } catch (Exception e) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw e;
        } finally {
            //资源释放
            dbpool.close();
        }
        //完毕
        return blnReturn;
    }

    public void isRealPayRef(DbPool dbpool, PrpJpayRefRecSchema iSchema)
            throws UserException, Exception {
        double dblRealPayRefFee = 0;
        String strSQL = "";
        String strPolicyNo = iSchema.getPolicyNo();
        String strPolicyNoLiteral = strPolicyNo == null ? null : strPolicyNo
                .replace("'", "''");
        if (iSchema.getCertiType().equals("S")
                || iSchema.getCertiType().equals("E")) {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral
                    + "' AND PayNo="
                    + Integer.parseInt(iSchema.getPayNo());
        } else {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFee WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral + "'";
        }
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            dblRealPayRefFee = rs.getDouble(1);
        }
        rs.close();
        if (dblRealPayRefFee == 0) {
            logger.error("保单" + iSchema.getPolicyNo() + "未做收付款确认！");
        }
        if (dblRealPayRefFee < Math.abs(Double
                .parseDouble(iSchema.getPlanFee()))) {
            String strMessage = "";
            if (iSchema.getCertiType().equals("E")) {
                strMessage = "实际收款(" + dblRealPayRefFee + ")小于本次付款!";
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRec.genBatchInvoice()", "保单"
                                + iSchema.getPolicyNo() + strMessage);
            }
        }
    }

    public PrpJpayRefRecSchema evaluate(PrpJplanFeeSchema iSchema)
            throws Exception {
        PrpJpayRefRecSchema PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
        PrpJpayRefRecSchema.setCertiType(iSchema.getCertiType());
        PrpJpayRefRecSchema.setCertiNo(iSchema.getCertiNo());
        PrpJpayRefRecSchema.setPolicyNo(iSchema.getPolicyNo());
        PrpJpayRefRecSchema.setSerialNo(iSchema.getSerialNo());
        PrpJpayRefRecSchema.setPayRefReason(iSchema.getPayRefReason());
        PrpJpayRefRecSchema.setPayRefTimes("1");
        PrpJpayRefRecSchema.setClaimNo(iSchema.getClaimNo());
        PrpJpayRefRecSchema.setClassCode(iSchema.getClassCode());
        PrpJpayRefRecSchema.setRiskCode(iSchema.getRiskCode());
        PrpJpayRefRecSchema.setContractNo(iSchema.getContractNo());
        PrpJpayRefRecSchema.setAppliCode(iSchema.getAppliCode());
        PrpJpayRefRecSchema.setAppliName(iSchema.getAppliName());
        PrpJpayRefRecSchema.setInsuredCode(iSchema.getInsuredCode());
        PrpJpayRefRecSchema.setInsuredName(iSchema.getInsuredName());
        PrpJpayRefRecSchema.setStartDate(iSchema.getStartDate());
        PrpJpayRefRecSchema.setEndDate(iSchema.getEndDate());
        PrpJpayRefRecSchema.setValidDate(iSchema.getValidDate());
        PrpJpayRefRecSchema.setPayNo(iSchema.getPayNo());
        PrpJpayRefRecSchema.setCurrency1(iSchema.getCurrency1());
        PrpJpayRefRecSchema.setPlanFee(iSchema.getPlanFee());
        PrpJpayRefRecSchema.setPlanDate(iSchema.getPlanDate());
        PrpJpayRefRecSchema.setComCode(iSchema.getComCode());
        PrpJpayRefRecSchema.setMakeCom(iSchema.getMakeCom());
        PrpJpayRefRecSchema.setAgentCode(iSchema.getAgentCode());
        PrpJpayRefRecSchema.setHandler1Code(iSchema.getHandler1Code());
        PrpJpayRefRecSchema.setHandlerCode(iSchema.getHandlerCode());
        PrpJpayRefRecSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
        PrpJpayRefRecSchema.setCoinsFlag(iSchema.getCoinsFlag());
        PrpJpayRefRecSchema.setCoinsCode(iSchema.getCoinsCode());
        PrpJpayRefRecSchema.setCoinsName(iSchema.getCoinsName());
        PrpJpayRefRecSchema.setCoinsType(iSchema.getCoinsType());
        PrpJpayRefRecSchema.setPayRefDate(iSchema.getUnderWriteDate());
        PrpJpayRefRecSchema.setBusinessNature(iSchema.getBusinessNature());
        PrpJpayRefRecSchema.setOthFlag(iSchema.getOthFlag());
        PrpJpayRefRecSchema.setCarNatureCode(iSchema.getCarNatureCode());
        PrpJpayRefRecSchema.setUseNatureCode(iSchema.getUseNatureCode());
        PrpJpayRefRecSchema.setCarProperty(iSchema.getCarProperty());
        PrpJpayRefRecSchema.setPayComCode(iSchema.getPayComCode());
        PrpJpayRefRecSchema.setBusinessType(iSchema.getBusinessType());
        PrpJpayRefRecSchema.setBusinessType1(iSchema.getBusinessType1());
        return PrpJpayRefRecSchema;
    }

    /**
     * 获取付款次数
     * 
     * @param dbpool
     * @param iSchema
     * @return String
     * @throws Exception
     */
    public String getPayRefTimes(DbPool dbpool, PrpJpayRefRecSchema iSchema)
            throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

        int intPayRefTimes = dbPrpJpayRefRec.getPayRefTimes(dbpool, iSchema);
        return intPayRefTimes + "";
    }

    /**
     * 按条件查询并汇总付款记录
     * 
     * @param strCondition
     * @throws Exception
     */
    public void queryVerified(String strCondition) throws Exception {
        //按付款号等分组合并重复记录
        String strSQL = "SELECT PrpJpayRefRec.PayRefNo,"
                + "PrpJpayRefRec.AppliCode,"
                + "PrpJpayRefRec.AppliName,"
                + "PrpJpayRefRec.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode,"
                + "SUM(PrpJpayRefRec.PayRefFee) AS PayRefFee"
                + " FROM PrpJpayRefRec,PrpJpayRefMain "
                + "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRec.PayRefNo  "
                + "AND " + strCondition
                + " GROUP BY PrpJpayRefRec.PayRefNo,"
                + "PrpJpayRefRec.AppliName,"
                + "PrpJpayRefRec.AppliCode,"
                + "PrpJpayRefRec.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setPayRefNo(resultSet
                        .getString("PayRefNo"));
                PrpJpayRefRecSchema.setAppliCode(resultSet
                        .getString("AppliCode"));
                PrpJpayRefRecSchema.setAppliName(resultSet
                        .getString("AppliName"));
                PrpJpayRefRecSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                PrpJpayRefRecSchema.setPayRefDate(""
                        + resultSet.getDate("PayRefDate"));
                PrpJpayRefRecSchema.setPrinterCode(resultSet
                        .getString("PayRefCode"));
                PrpJpayRefRecSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(PrpJpayRefRecSchema);
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 通过VisaSerialNo查询历史数据
     * 
     * @param visaserialno
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public void commPrintQuery(String visaserialno) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        String strSQL = "SELECT PrpJpayRefRec.CertiType,PrpJpayRefRec.CertiNo,"
                + "PrpJpayRefRec.RiskCode,PrpJpayRefRec.InsuredName,"
                + "PrpJpayRefRec.Currency1,PrpJpayRefRec.Currency2,PrpJpayRefRec.PayNo,"
                + "PrpJpayRefRec.OthFlag,PrpJpayRefRec.PayRefFee,"
                + "PrpJpayRefRec.PlanFee,PrpJpayRefRec.ComCode,"
                + "PrpJpayRefRec.Handler1Code,PrpJpayRefRec.Remark,"
                + "PrpJpayRefRec.ExchangeRate,PrpJpayRefRec.TaxFee,"
                + "(select decode(fe.PlanfeeCNY,0,fe.realpayreffee,fe.PlanfeeCNY) "
                + "  From PrpJplanFee fe "
                + "  Where fe.certino=PrpJpayRefRec.Certino"
                + " And fe.certitype In ('P','E')"
                + "        And PrpJpayRefRec.Serialno = fe.Serialno"
                + "        And fe.Payrefreason Not In ('T60', 'T62'))"
                + " As planfeecny,"
                + "PrpCmain.Disrate FROM PrpJpayRefRec,"
                + "PrpCmain  "
                + "WHERE VisaSerialNo='"
                + (visaserialno == null ? null : visaserialno.replace("'", "''"))
                + "'  "
                + " and PrpJpayRefRec.Policyno = PrpCmain.Policyno "
                + " ORDER BY " + " RiskCode,ComCode,PayNo DESC";

        DbPool dbpool = new DbPool();
        initArr();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecSchema PrpJpayRefRecSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            logger.info(strSQL);
            while (resultSet.next()) {
                PrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                PrpJpayRefRecSchema.setCertiType(resultSet
                        .getString("CertiType"));
                PrpJpayRefRecSchema.setCertiNo(resultSet
                        .getString("CertiNo"));
                PrpJpayRefRecSchema.setRiskCode(resultSet
                        .getString("RiskCode"));
                PrpJpayRefRecSchema.setInsuredName(resultSet
                        .getString("InsuredName"));
                PrpJpayRefRecSchema.setCurrency1(resultSet
                        .getString("Currency1"));
                PrpJpayRefRecSchema.setPayNo(resultSet.getString("PayNo"));
                PrpJpayRefRecSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                PrpJpayRefRecSchema.setPayRefFee(resultSet
                        .getString("PayRefFee"));
                PrpJpayRefRecSchema.setPlanFee(resultSet
                        .getString("PlanFee"));
                PrpJpayRefRecSchema.setComCode(resultSet
                        .getString("ComCode"));
                PrpJpayRefRecSchema.setHandler1Code(resultSet
                        .getString("Handler1Code"));
                PrpJpayRefRecSchema
                        .setPayNo(resultSet.getString("PayNo"));
                PrpJpayRefRecSchema
                        .setOthFlag(resultSet.getString("OthFlag"));
                PrpJpayRefRecSchema.setRemark(resultSet.getString("Remark"));
                if (!PrpJpayRefRecSchema.getCurrency1().equals(
                        PrpJpayRefRecSchema.getCurrency2())) {
                    PrpJpayRefRecSchema.setExchangeRate(""
                            + resultSet.getDouble("ExchangeRate"));
                } else
                    PrpJpayRefRecSchema.setExchangeRate("");

                PrpJpayRefRecSchema
                        .setTaxFee(resultSet.getDouble("TaxFee") + "");

                //借用CertiType来存储disrate
                PrpJpayRefRecSchema
                        .setCertiType(resultSet.getDouble("DisRate") + "");

                //借用SerialNo来存储PlanFeeCNY
                PrpJpayRefRecSchema.setSerialNo(resultSet
                        .getDouble("PlanFeeCNY")
                        + "");

                setArr(PrpJpayRefRecSchema);
            }

            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 取出机构名称，而非机构代码
     * 
     * @param UserCode
     * @return
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public String translateComCode(String UserCode) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        String comCName = "";
        String strSQL = "Select prpdcompany.comcname From prpdcompany"
                + " Where Comcode=(Select comcode From prpduser Where userCode='"
                + (UserCode == null ? null : UserCode.replace("'", "''")) + "')";
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                comCName = resultSet.getString(1);
                resultSet.close();
            }

        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return comCName;
    }

    /**
     * 返回查询实收记录的SQL
     * 
     * @return strSQL string
     */
    public String getRealRecCountSQL(String iWherePart) {
        String strSQL = " SELECT DISTINCT PrpJpayRefRec.CertiNo,"
                + "PrpJpayRefRec.PolicyNo, "
                + "PrpJpayRefRec.AppliName,"
                + "PrpJpayRefRec.Handler1Code, "
                + "PrpJpayRefRec.ComCode,"
                + "PrpJpayRefRec.BusinessNature, "
                + "PrpJpayRefRec.AgentCode,"
                + "PrpJpayRefRec.OthFlag, "
                + "PrpJpayRefRec.PayNo,"
                + "PrpJpayRefRec.Currency1, "
                + "PrpJpayRefRec.PlanFee,"
                + "PrpJpayRefRec.InsuredName, "
                + "PrpJpayRefRec.RiskCode,"
                + "PrpJpayRefRec.PayRefReason, "
                + "PrpJpayRefRec.PayRefDate,"
                + "PrpJpayRefRec.Currency2, "
                + "PrpJpayRefRec.PayRefFee,"
                + "PrpJpayRefRec.VisaSerialNo, "
                + "PrpJpayRefRec.PayComCode, "
                + "PrpJpayRefRec.PayRefName,"
                + "PrpJpayRefMain.PayRefCode "
                + " FROM PrpJpayRefRec,PrpJpayRefMain  WHERE  "
                + iWherePart;
        return strSQL;
    }

    /**
     * 分页查询
     * 
     * @param iWherePart
     *            String
     * @param intPageNum
     *            int
     * @param intPageCount
     *            int
     * @throws UserException
     * @throws Exception
     */
    public void queryRealRec(String iWherePart, int intPageNum, int intPageCount)
            throws UserException, Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        PageQuery uiPagination = new PageQuery();
        String strSQL = "";
        try {
            initArr();
            strSQL = " SELECT DISTINCT PrpJpayRefRec.CertiNo,"
                    + "PrpJpayRefRec.PolicyNo,PrpJpayRefRec.ClassCode, "
                    + "PrpJpayRefRec.AppliName,"
                    + "PrpJpayRefRec.Handler1Code, "
                    + "PrpJpayRefRec.ComCode,"
                    + "PrpJpayRefRec.BusinessNature, "
                    + "PrpJpayRefRec.AgentCode,"
                    + "PrpJpayRefRec.OthFlag, "
                    + "PrpJpayRefRec.PayNo,"
                    + "PrpJpayRefRec.Currency1, "
                    + "PrpJpayRefRec.PlanFee,"
                    + "PrpJpayRefRec.InsuredName, "
                    + "PrpJpayRefRec.RiskCode,"
                    + "PrpJpayRefRec.PayRefReason, "
                    + "PrpJpayRefRec.PayRefDate,"
                    + "PrpJpayRefRec.Currency2, "
                    + "PrpJpayRefRec.PayRefFee,"
                    + "PrpJpayRefRec.VisaSerialNo, "
                    + "PrpJpayRefRec.PayComCode,"
                    + "PrpJpayRefRec.PayRefNo, "
                    + "PrpJpayRefRec.PayRefName,"
                    + "PrpJpayRefMain.PayRefCode "
                    + " FROM PrpJpayRefRec,PrpJpayRefMain  WHERE  "
                    + "PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo AND "
                    + iWherePart;
            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
            rs = dbpool.query(strSQL);
            PrpJpayRefRecSchema schema = null;
            String strPayCount = "";
            while (rs.next()) {
                schema = new PrpJpayRefRecSchema();
                schema.setCertiNo(rs.getString("CertiNo"));
                schema.setPolicyNo(rs.getString("PolicyNo"));
                schema.setAppliName(rs.getString("AppliName"));
                schema.setClassCode(rs.getString("ClassCode"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setBusinessNature(rs.getString("BusinessNature"));
                schema.setAgentCode(rs.getString("AgentCode"));
                // OthFlag的前两位为总付款期数
                if (rs.getString("OthFlag") != null)
                    strPayCount = String.valueOf(Integer.parseInt(rs.getString(
                            "OthFlag").substring(0, 2)));
                else
                    strPayCount = "1";
                schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);
                schema.setPlanFee(rs.getString("PlanFee"));
                schema.setInsuredName(rs.getString("InsuredName"));
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPayRefReason(rs.getString("PayRefReason"));
                schema.setPayRefDate("" + rs.getDate("PayRefDate"));
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setCurrency2(rs.getString("Currency2"));
                schema.setPayRefFee(rs.getString("PayRefFee"));
                schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
                schema.setPayRefName(rs.getString("PayRefName"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setHandlerCode(rs.getString("PayRefCode"));
                schema.setPayComCode(rs.getString("PayComCode"));
                schema.setPayRefNo(rs.getString("PayRefNo"));
                setArr(schema);
            }
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            if (rs != null) {
                rs.close();
            }
            dbpool.close();
        }

    }

    public String transsCarCode(String licenseNo) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        DBPrpCitemCar dbPrpCitemCar = null;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbPrpCitemCar = new DBPrpCitemCar();

            dbPrpCitemCar.getInfo(licenseNo, "1");

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return dbPrpCitemCar.getLicenseNo();
    }
	public void queryCommRealRec(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT DISTINCT PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo, SUM(PrpJpayRefRec.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRec.Currency2 "
					+ " FROM PrpJpayRefRec,PrpJpayRefMain  WHERE PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.Currency2,"
					+ " PrpJpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	public void queryCommRealRec2(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT DISTINCT PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo, SUM(PrpJpayRefRec.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRec.Currency2 "
					+ " FROM PrpJpayRefRec,PrpJpayRefMain  WHERE PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo(+)  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.Currency2,"
					+ " PrpJpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRec.PayRefName,PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/* 获取印花税不为零的收据的数量 */
	public int getTaxRealRecCount(String iWherePart)
			throws ClassNotFoundException, UserException, Exception {
		String strSQL = "";

		strSQL = " SELECT AgentCode,ComCode,VisaSerialNo,PayRefFee "
				+ ",  TaxFee,PayRefDate,PayRefCode "
				+ " FROM ( "
				+ " SELECT PrpJpayRefRec.AgentCode,PrpJpayRefRec.ComCode,PrpJpayRefRec.VisaSerialNo, "
				+ " SUM(PrpJpayRefRec.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRec.TaxFee) AS TaxFee, "
				+ " PrpJpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode "
				+ " FROM PrpJpayRefRec,PrpJpayRefMain "
				+ " WHERE PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND "
				+ iWherePart
				+ " GROUP BY PrpJpayRefRec.AgentCode,PrpJpayRefRec.ComCode," 
				+ " PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode "
				+ " ) T "
				+ " WHERE TaxFee!=0 "
				+ " ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";
		PageQuery pageQuery = new PageQuery();
		int count = pageQuery.getCount(strSQL);
		return count;
	}
	/* 分页查询印花税不为零的收据 */
	public void queryTaxRealRec(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT AgentCode,ComCode,VisaSerialNo,PayRefFee "
					+ ",  TaxFee,Businessfee,Personalfee,PayRefDate,PayRefCode "
					+ " FROM ( "
					+ " SELECT PrpJpayRefRec.AgentCode,PrpJpayRefRec.ComCode,PrpJpayRefRec.VisaSerialNo, "
					+ " SUM(PrpJpayRefRec.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRec.TaxFee) AS TaxFee, "
					+ " Sum(PrpJpayRefRec.Businessfee) As Businessfee, Sum(PrpJpayRefRec.Personalfee) As Personalfee,"
					+ " PrpJpayRefRec.PayRefDate, PrpJpayRefMain.PayRefCode "
					+ " FROM PrpJpayRefRec,PrpJpayRefMain "
					+ " WHERE PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo "
					+ " AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRec.AgentCode,PrpJpayRefRec.ComCode," 
					+ " PrpJpayRefRec.VisaSerialNo,PrpJpayRefRec.PayRefDate,PrpJpayRefMain.PayRefCode "
					+ " ) T "
					+ " WHERE TaxFee!=0 "
					+ " ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();
				schema.setAgentCode(rs.getString("AgentCode"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setTaxFee(rs.getString("TaxFee"));
				schema.setBusinessFee(rs.getString("Businessfee"));
				schema.setPersonalFee(rs.getString("Personalfee"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 查询单证打印重打用
	 * 
	 * @param iWherePart 查询条件，须以ORDER BY子句结尾，其后会追加PayNo排序列
	 * @param iLimitCount 未使用
	 */
	public void queryVisaRealRec(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT PrpJpayRefRec.VisaCode,PrpJpayRefRec.VisaSerialNo,"
					+ " PrpJpayRefRec.Currency2, PrpJpayRefRec.PayRefFee, PrpJpayRefRec.PrinterCode, "
					+ " PrpJpayRefRec.PayNo, "
					+ " PrpJpayRefRec.PrintDate "
					+ " FROM PrpJpayRefRec "
					+ " WHERE  " + iWherePart;
			strSQL += ",PrpJpayRefRec.PayNo";

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setPayNo(rs.getDouble("PayNo") + "");
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setHandlerCode(rs.getString("PrinterCode"));
				schema.setVisaCode(rs.getString("VisaCode"));
				schema.setPrintDate("" + rs.getDate("PrintDate"));
				setArr(schema);
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	public double getPayRefFeeT(String conditions) throws UserException,Exception
    {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		
		
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		double payRefFeeT = 0;
		try
		{
			payRefFeeT = dbPrpJpayRefRec.getPayRefFeeT(dbpool,conditions);
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally{
			dbpool.close();
		}
		return payRefFeeT;
    }
	
	/*
	 * 保费自动转佣金
	 */
	public double transCommission(DbPool dbpool,PrpJpayRefRecSchema iSchema,
			PrpJplanFeeSchema iFeeSchema,double dbCommissionFee) throws Exception {
		BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
		String strWherePart = " CertiNo='" + quoteLiteral9(iFeeSchema.getCertiNo()) + "'";
		String strSerialNo = iFeeSchema.getSerialNo(); 		
		BLPrpCommission blPrpCommission = new BLPrpCommission();
		String strCommissionPayRefReasion = SysConfig.getProperty("SPECIALPAYREFREASON");
		String strCommissionPayRefType = SysConfig.getProperty("COMMISSIONPAYREFTYPE");
		blPrpCommission.query(dbpool,strWherePart); 
		if(blPrpCommission.getSize()==0){
			return 0.00d;
		}
		double dblDisFee = Double.parseDouble(blPrpCommission.getArr(0).getDisFee()); 
		double dblPlanFee = 0d;
		double dblSumPremium = 0d;
		double dblSumRealPremium = 0d;
		double dblSumCommission = 0d;
		PrpJplanFeeSchema schema = null;
		int intSerialNo = 0;
		//功能的开启配置
		if(strCommissionPayRefType.equals("02")){
			if(strCommissionPayRefReasion.indexOf(iSchema.getPayRefReason())!=-1){
				return 0;
			}
		}else if(strCommissionPayRefType.equals("01")){
			return 0;
		}
		
		String strPartWhere = strCommissionPayRefReasion.replaceAll(",", "','");
		

		
		if(iSchema.getCertiType().equals("P")){
			strWherePart = " (CertiType='P' AND CertiNo='" + quoteLiteral9(iSchema.getCertiNo())+"') and PayRefReason NOT IN('"+strPartWhere+"')";
		}else if(iSchema.getCertiType().equals("E")){
			strWherePart = " (CertiType='E' AND CertiNo='" + quoteLiteral9(iSchema.getCertiNo())+"' ) and PayRefReason NOT IN('"+strPartWhere+"')";
		}
		blPrpJplanFee.querySum(dbpool, strWherePart); 
		dblSumPremium = Double.parseDouble(blPrpJplanFee.getArr(0).getPlanFee());
		dblSumRealPremium = Double.parseDouble(blPrpJplanFee.getArr(0).getRealPayRefFee());

	
		String dbType = SysConfig.getProperty("DBTYPE");
		if("DB2".equals(dbType)){
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral9(iSchema.getCertiNo()) + "' AND locate(Flag,'G')!=0";
		}else {
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral9(iSchema.getCertiNo()) + "' AND INSTR(Flag,'G')!=0";
		}
		
	   blPrpJplanFee.querySum(dbpool, strWherePart); 
	   dblSumCommission =Double.parseDouble(blPrpJplanFee.getArr(0).getPlanFee());
	   schema = new PrpJplanFeeSchema(); 
	   schema.setSchema(com.sylarix.sff.blsvr.BLPrpJplanFee.genSchema(iSchema));
	   schema.setCertiType("S"); 
	   schema.setPayRefReason("P90");
	   schema.setCurrency1(blPrpCommission.getArr(0).getCurrency());
	   intSerialNo = blPrpJplanFee.getNextSerialNo(dbpool, schema);
	   schema.setSerialNo(intSerialNo+"");
	   //如果应收保费合计等于实收保费合计，则剩余佣金为保费佣金-累计已转佣金
	   if(dblSumPremium==dblSumRealPremium){
		   strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral9(iSchema.getCertiNo()) + "'";
		   blPrpJplanFee.querySum(dbpool, strWherePart); 
		   dblSumCommission =Double.parseDouble(blPrpJplanFee.getArr(0).getPlanFee());
		   dblPlanFee = dblDisFee-dblSumCommission;
	   }else{
		   dblPlanFee = (dblDisFee-dblSumCommission)*(Double.parseDouble(iSchema.getPayRefFee())/dblSumPremium);
	   }
	   dblPlanFee = Str.round(Str.round(dblPlanFee, 8),2);
	   blPrpJplanFee.initArr();
	   
	   schema.setPlanFee(dblPlanFee+"");
	   schema.setExchangeRate("1");
	   schema.setPlanFeeCNY("0.00");
	   schema.setPayRefFee("0.00");
	   schema.setRealPayRefFee("0.00");
	   schema.setBusinessNature(iFeeSchema.getBusinessNature());
	   if(strSerialNo.length()==1){
		   strSerialNo = "0" + strSerialNo;
	   }
	   schema.setOthFlag(iFeeSchema.getOthFlag()+strSerialNo);
	   if(dbCommissionFee!=0.00d){
		    schema.setPayRefFee(dblPlanFee+"");
			com.sylarix.sff.schema.PrpJpayRefRecSchema recSchema = 
				genSchema(schema); 
 
			recSchema.setOperateDate(iSchema.getOperateDate());
			recSchema.setOperateUnit(iSchema.getOperateUnit());
			recSchema.setPayRefDate(iSchema.getPayRefDate());
			recSchema.setPayRefNo(iSchema.getPayRefNo()); 
			recSchema.setExchangeRate(iSchema.getExchangeRate());
			recSchema.setPayRefFee(dblPlanFee+"");
			recSchema.setCurrency2(iSchema.getCurrency2());  
			com.sylarix.sff.dbsvr.DBPrpJpayRefRec dbPrpJpayRefRec = 
				new com.sylarix.sff.dbsvr.DBPrpJpayRefRec();
			

			dbPrpJpayRefRec.setSchema(recSchema);   
			dbPrpJpayRefRec.insert(dbpool); 
			setArr(recSchema);
	   }
	   if(dblPlanFee!=0.00d){
		  blPrpJplanFee.setArr(schema);
		  blPrpJplanFee.save(dbpool);
	   }
	   if(BLPayRefReason.getPayRefReason("lgbb").indexOf(iFeeSchema.getPayRefReason())!=-1){
		   
		   //复制一条负数据-- 常规报批。
		   blPrpJplanFee = new BLPrpJplanFee();
		   com.sylarix.sff.schema.PrpJplanFeeSchema planfeeSchemaHis = new com.sylarix.sff.schema.PrpJplanFeeSchema();
		   planfeeSchemaHis.setSchema(schema);
		   if(iFeeSchema.getPayRefReason().equals("P81")||iFeeSchema.getPayRefReason().equals("E81")){
			   planfeeSchemaHis.setPayRefReason("G91");
		   }else if(iFeeSchema.getPayRefReason().equals("P82")||iFeeSchema.getPayRefReason().equals("E82")){
			   planfeeSchemaHis.setPayRefReason("G92");
		   }
		   planfeeSchemaHis.setSerialNo(blPrpJplanFee.getNextSerialNo(dbpool,planfeeSchemaHis)+"");
		   planfeeSchemaHis.setPlanFee(Double.parseDouble(planfeeSchemaHis.getPlanFee())*-1+"");
		   blPrpJplanFee.setArr(planfeeSchemaHis);
		   blPrpJplanFee.save(dbpool);
	   }
	   
		return dblPlanFee;
	}
	
	
	
	private static String quoteLiteral9(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/*
	 * 返回满足条件的收据（按PayRefNo去重）数量，传入的where条件须包含日期、收据人等全部查询条件
	 */
	public int getCountC(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			String strSQL;
			strSQL = "Select count(distinct PayRefNo) From PrpJpayRefRec where "
					+ strWhere;

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				intCount = resultSet.getInt(1);
				resultSet.close();
			}
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param intPageNum
	 *            intPageNum : Page number of paging
	 * @param intPageCount
	 *            intPageCount : Records per page
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryRealRecForS(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		ResultSet rs = null;
		PageQuery uiPagination = new PageQuery();
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT DISTINCT "
					+ "PrpJpayRefRec.CertiNo,PrpJpayRefRec.PolicyNo,PrpJpayRefRec.ClassCode, "
					+ "PrpJpayRefRec.AppliName,PrpJpayRefRec.Handler1Code, "
					+ "PrpJpayRefRec.ComCode,PrpJpayRefRec.BusinessNature, "
					+ "PrpJpayRefRec.AgentCode,PrpJpayRefRec.OthFlag, "
					+ "PrpJpayRefRec.PayNo,PrpJpayRefRec.Currency1, "
					+ "PrpJpayRefRec.PlanFee,PrpJpayRefRec.InsuredName, "
					+ "PrpJpayRefRec.RiskCode,PrpJpayRefRec.PayRefReason, "
					+ "PrpJpayRefRec.PayRefDate,PrpJpayRefRec.Currency2, "
					+ "PrpJpayRefRec.PayRefFee,PrpJpayRefRec.VisaSerialNo, "
					+ "PrpJpayRefRec.PayComCode,PrpJpayRefRec.PayRefNo, "
					+ "PrpJpayRefRec.PayRefName,PrpJpayRefMain.PayRefCode, "
					+ " PrpCmain.DisRate,PrpJplanFee.PlanfeeCNY "
					+ " FROM PrpJpayRefRec,PrpJpayRefMain,PrpCmain,PrpJplanFee "
					+ " WHERE "
					+ " PrpJpayRefRec.Certino = PrpJplanFee.Certino And PrpJplanFee.certitype In ('P','E') And  PrpJpayRefRec.PolicyNo = Prpcmain.PolicyNo And PrpJplanFee.Payrefreason Not In ('T60','T62') "
					+ " And PrpJpayRefRec.PayRefNo=PrpJpayRefMain.PayRefNo AND "
					+ iWherePart;

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
			rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			String strPayCount = "";
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();
				schema.setCertiNo(rs.getString("CertiNo"));
				schema.setPolicyNo(rs.getString("PolicyNo"));
				schema.setAppliName(rs.getString("AppliName"));
				schema.setClassCode(rs.getString("ClassCode"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setBusinessNature(rs.getString("BusinessNature"));
				schema.setAgentCode(rs.getString("AgentCode"));
				if (rs.getString("OthFlag") != null) {
					strPayCount = String.valueOf(Integer.parseInt(rs.getString(
							"OthFlag").substring(0, 2)));
				} else {
					strPayCount = "1";
				}
				schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);

				schema.setPlanFee(rs.getString("PlanFee"));
				schema.setInsuredName(rs.getString("InsuredName"));
				schema.setRiskCode(rs.getString("RiskCode"));
				schema.setPayRefReason(rs.getString("PayRefReason"));
				schema.setPayRefDate("" + rs.getDate("PayRefDate"));
				schema.setCurrency1(rs.getString("Currency1"));
				schema.setCurrency2(rs.getString("Currency2"));
				schema.setPayRefFee(rs.getString("PayRefFee"));
				schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
				schema.setPayRefName(rs.getString("PayRefName"));
				schema.setHandler1Code(rs.getString("Handler1Code"));
				schema.setHandlerCode(rs.getString("PayRefCode"));
				schema.setPayComCode(rs.getString("PayComCode"));
				schema.setPayRefNo(rs.getString("PayRefNo"));
				// CertiType and SerialNo carry the discount rate and the CNY plan fee here
				schema.setCertiType("" + rs.getDouble("DisRate"));

				schema.setSerialNo("" + rs.getDouble("PlanFeeCNY"));
				setArr(schema); // Store this record into Vector
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			dbpool.close();
		}
	}

	/**
	 * Query refund data
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @param iLimitCount
	 *            iLimitCount : Maximum query data volume
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(String iWherePart, String OrderByWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		if (iLimitCount > 0
				&& dbPrpJpayRefRec.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJpayRefRec.query");
		}
		initArr(); // Initialization
		strSqlStatement = " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart
				+ " " + OrderByWherePart;
		schemas = dbPrpJpayRefRec.findByConditions(strSqlStatement);
	}

	/**
	 * QueryExchangeNoData
	 * 
	 * @param iWherePart
	 *            iWherePart : Query WhereSql Section
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryExchangeNo(String iWherePart) throws UserException,
			Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " select certitype,CertiNo,Policyno,RiskCode,"
					+ "case when certitype ='E' then validdate else startdate end as StartDate,"
					+ "PayNo,Currency1,SerialNo,PayRefReason,planfee-realpayreffee as payreffee,"
					+ "applicode,appliname,'' as visacode, '' as visaserialno "
					+ "  from PrpJplanFee where certitype in ('P','E','T') "
					+ "and exists ( select 'x' from prpjpayexchsub where certino=PrpJplanFee.certino "
					+ "and certitype=PrpJplanFee.certitype and serialno=PrpJplanFee.serialno "
					+ "and payrefreason=PrpJplanFee.payrefreason " + iWherePart + " )";
			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecSchema();

				schema.setCertiType(rs.getString("certitype")); // Certificate type
				schema.setCertiNo(rs.getString("CertiNo")); // Certino
				schema.setPolicyNo(rs.getString("PolicyNo")); // Policyno
				schema.setRiskCode(rs.getString("RiskCode")); // Risk code
				schema.setPayNo(rs.getString("PayNo")); // Pay number and payment times
				schema.setCurrency1(rs.getString("Currency1")); // Refund currency
				schema.setCurrency2("CNY"); // Payment currency
				schema.setSerialNo(rs.getString("SerialNo")); // PlanFeeNo
				schema.setPayRefReason(rs.getString("PayRefReason")); // Refund
																		// reason
				schema.setPayRefFee("" + rs.getDouble("payreffee")); // Refund
																	// amount
				schema.setAppliCode(rs.getString("applicode")); // Policy
																// holder code

				schema.setAppliName(rs.getString("appliname")); // Policy holder
																// name
				schema.setVisaCode(rs.getString("visacode")); // Application
																// number
				schema.setVisaSerialNo(rs.getString("visaserialno")); // Receipt
																		// application
																		// number
				schema.setStartDate("" + rs.getDate("StartDate"));
				setArr(schema); // Store this record into Vector
			}
			rs.close();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * Sets the commission flag of the unpaid 'S' records with the given
	 * endorsement application number
	 * 
	 * @param visaSerialNo
	 *            visaSerialNo : Endorsement application number
	 * @param flag
	 *            flag : Endorsement application approval status
	 * @exception Exception
	 */
	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String flag) throws Exception {
		String strSQL = " update PrpJpayRefRec t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.payrefdate is null      \t\t\t\t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(DbPool dbpool, String visaSerialNo,
			String serialNo, String payrefTimes, String flag) throws Exception {
		String strSQL = " update PrpJpayRefRec t                              set t.paycommissionflag = '"
				+ String.valueOf(flag).replace("'", "''")
				+ "'         "
				+ "  where t.certitype = 'S'                        "
				+ "    and t.serialno = '"
				+ String.valueOf(serialNo).replace("'", "''")
				+ "'      \t\t"
				+ "    and t.payreftimes = '"
				+ String.valueOf(payrefTimes).replace("'", "''")
				+ "'      \t"
				+ "    and t.visaSerialNo = '"
				+ String.valueOf(visaSerialNo).replace("'", "''")
				+ "'      ";
		dbpool.executeUpdate(strSQL);
	}

	public void updateFlagForApply(String visaSerialNo, String flag)
			throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			updateFlagForApply(dbpool, visaSerialNo, flag);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * Query Paymentcommissionflag
	 * 
	 * @param visaSerialNo
	 *            : Endorsement application number
	 * @exception Exception
	 */
	public String getPaycommissionflag(String visaSerialNo) throws Exception {
		DbPool dbpool = new DbPool(); // Database Connection Pool
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String paycommissionflag = "";
		try {
			dbpool.beginTransaction();
			String strSQL = " Select max(t.paycommissionflag) From PrpJpayRefRec t where t.visaserialno = '"
					+ String.valueOf(visaSerialNo).replace("'", "''") + "'  ";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				paycommissionflag = resultSet.getString(1);
				resultSet.close();
			}
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
		return paycommissionflag;
	}
    
    /**
     * 第三方打印
     * @param strCondition
     * @throws Exception
     */
	public void commPayQueryDToThirdSXF(String strCondition) throws Exception{
			String strSqlStatement = "SELECT VisaCode,VisaName,PrpJpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjsxfpay.receiverfullname as receiverfullname,prpjsxfpay.bank as bank,"
					+"prpjsxfpay.bankAccount as bankAccount,prpjsxfpay.bankType as bankType,prpjsxfpay.bankProv as bankProv,prpjsxfpay.bankCity as bankCity "
					+",prpjsxfpay.accounttype as accountType,prpjsxfpay.accountflag as accountflag,prpjsxfpay.routenum as routenum,"
					+"sum(personalfee) as personalfee, "+
					"Sum(Decode(Payrefreason,  'W19',  Payreffee * (-1),  'W20',  Payreffee * (-1),  'W21',  "+
					"Payreffee * (-1),  'W22',  Payreffee * (-1),  'W23',  Payreffee * (-1),  'W24',  Payreffee * (-1),  "+
					"'W25',  Payreffee * (-1),  'W26',  Payreffee * (-1),  'W27',  Payreffee * (-1),  Payreffee)) As Payreffee, "+
					"Sum(TaxFee) AS TaxFee FROM PrpJpayRefRec,prpjcommissionflog,prpjsxfpay "+ "WHERE " + strCondition+" "
					+"AND prpjsxfpay.payamount >0 AND prpjsxfpay.receiverfullname is not null  AND prpjsxfpay.bankaccount is not "
					+"null  AND prpjsxfpay.banktype is not null  AND prpjsxfpay.bankprov is not null  " 
					+"AND prpjsxfpay.bankcity is not null  "
	                +"AND PrpJpayRefRec.visaserialNo=prpjsxfpay.visaserialNo "								
					+"Group By VisaCode,VisaName,PrpJpayRefRec.visaserialno,Currency2,PrintDate,PrinterCode," +
					"VisaHandler,PayRefName,certiType,payRefTimes,prpjsxfpay.receiverfullname "+
					",prpjsxfpay.bank,prpjsxfpay.bankAccount,prpjsxfpay.bankType,prpjsxfpay.bankProv,prpjsxfpay.bankCity,"+"prpjsxfpay.bankCity,prpjsxfpay.accounttype "+
					",prpjsxfpay.accountflag,prpjsxfpay.routenum  order by PrpJpayRefRec.visaserialno Desc";
			DbPool dbpool = new DbPool();
			try {
				initArr();
				
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				PrpJpayRefRecSchema iPrpJpayRefRecSchema = null;
				ResultSet resultSet = dbpool.query(strSqlStatement);
				while (resultSet.next()) {
					iPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
					iPrpJpayRefRecSchema.setVisaCode(resultSet
							.getString("VisaCode"));
					iPrpJpayRefRecSchema.setVisaName(resultSet
							.getString("VisaName"));
					iPrpJpayRefRecSchema.setVisaSerialNo(resultSet
							.getString("visaserialno"));
					iPrpJpayRefRecSchema.setCurrency2(resultSet
							.getString("currency2"));
					iPrpJpayRefRecSchema.setPrintDate(""
							+ resultSet.getDate("PrintDate"));
					iPrpJpayRefRecSchema.setPrinterCode(resultSet
							.getString("PrinterCode"));
					iPrpJpayRefRecSchema.setVisaHandler(resultSet
							.getString("VisaHandler"));
					iPrpJpayRefRecSchema.setPayRefName(resultSet
							.getString("PayRefName"));
					iPrpJpayRefRecSchema.setCertiType(resultSet
							.getString("certiType"));
					iPrpJpayRefRecSchema.setPayRefTimes(resultSet
							.getString("payRefTimes"));
					
					iPrpJpayRefRecSchema.setReceiverfullname(resultSet
							.getString("receiverfullname"));
					iPrpJpayRefRecSchema.setBank(resultSet
							.getString("bank"));
					iPrpJpayRefRecSchema.setBankAccount(resultSet
							.getString("bankAccount"));
					iPrpJpayRefRecSchema.setBankType(resultSet
							.getString("bankType"));
					iPrpJpayRefRecSchema.setBankProv(resultSet
							.getString("bankProv"));
					iPrpJpayRefRecSchema.setBankCity(resultSet
							.getString("bankCity"));
					//放挂接的数据
					iPrpJpayRefRecSchema.setAccountType(resultSet
							.getString("accountType"));
					iPrpJpayRefRecSchema.setAccountFlag(resultSet
							.getString("accountFlag"));
					iPrpJpayRefRecSchema.setRouteNum(resultSet
							.getString("routeNum"));
					
					iPrpJpayRefRecSchema.setPersonalFee(resultSet
							.getString("personalfee"));
					iPrpJpayRefRecSchema.setPayRefFee(""
							+ resultSet.getDouble("payRefFee"));
					iPrpJpayRefRecSchema.setTaxFee(""
							+ resultSet.getDouble("TaxFee"));
					setArr(iPrpJpayRefRecSchema);
				}
				resultSet.close();
				dbpool.close();
			} catch (SQLException sqlException) {
				dbpool.close();
				throw sqlException;
			} catch (NamingException namingException) {
				dbpool.close();
				throw namingException;
			} catch (Exception e) {
				dbpool.close();
				throw e;
			} finally {
				dbpool.close();
			}
   }

	/**
	 * 查询Refrec表中对应的所有paymentNo
	 * */
	public void queryRefrecByPayMentNo(String iWherePart) throws UserException,
	Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			queryRefrecByPayMentNo(dbpool,iWherePart);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 * 查询Refrec表中对应的所有paymentNo
	 * */
	public void queryRefrecByPayMentNo(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryRefrecByPayMentNo(dbpool, iWherePart, 0);
	}

	public void queryRefrecByPayMentNo(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpxJpayRefRec.query");

		initArr();

		strSqlStatement = " SELECT p.*,l.payamount FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findRefrecByThirdPayment(dbpool,
				strSqlStatement);

	}

	/**
	 * 根据paymenyNo查找结算对象
	 * */
	public void queryPaymentToRef(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLPrpJpayRefRec.queryMaxRefRecByPayment");
		initArr();

		strSqlStatement = " SELECT p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee,l.serialNo as paymentno FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findPaymentToRef(dbpool, strSqlStatement);

	}

	public void queryPayMentTypeAndFee(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
		// 查询结果个数超过限制时报错
		if (iLimitCount > 0)
			if (dbPrpJpayRefRec.getCountByPayMentNo(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"PrpJpayRefRecSchema.queryMaxRefRecByPayment");
		initArr();

		strSqlStatement = " SELECT p.payrefreason,l.payamount FROM PrpJpayRefRec p,Prplpay l WHERE " + iWherePart;

		schemas = dbPrpJpayRefRec.findPayMentTypeAndFee(dbpool,
				strSqlStatement);

	}

	/**
	 * 代理佣金结算申请付款
	 * @param dbpool
	 * @param arrVisaSerialNo
	 * @param arrPayRefName
	 * @param arrPlanFee
	 * @param arrCertiType
	 * @param iPrpJplanFeeSchema
	 * @throws Exception
	 */
	public void applyPay(DbPool dbpool, String[] arrVisaSerialNo, String[] arrPayRefName, 
			String[] arrPlanFee,String[] arrCertiType, PrpJplanFeeSchema iPrpJplanFeeSchema) throws Exception{

		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		String remark = "";
		String upperComCode = ""; 
		String upperComName = "";
		String userCode = "";
		String userName = "";
		String comCode = iPrpJplanFeeSchema.getComCode();
		String centerCode = blPrpDcompany.getCenterCode(comCode);   
		System.out.println("获取当前机构：："+comCode);
		blFindUpperComCode.findUpperComCode(centerCode,blPrpJcommissionComdCode);
		if(blPrpJcommissionComdCode.getSize()>0){
			upperComCode = blPrpJcommissionComdCode.getArr(0).getDeptCode();
			System.out.println("prpjcommissionComdcode表有数据：");
		}
		else{
			//获取审批机构
			ArrayList<PrpDcompanySchema> list = new ArrayList<PrpDcompanySchema>();
			PrpDcompanySchema iPrpDcompanySchema = (PrpDcompanySchema)blPrpJcommissionComdCode.getApplyVerify(list,comCode).get(0);
			upperComCode = iPrpDcompanySchema.getComCode();
		}
		
		System.out.println("上级机构："+upperComCode);
		String comName = "";
		ChgDate idate = new ChgDate();
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		String conditions = "";
		BLPrpJcommissionFlog blPrpJcommissionFlog = null;
        new BLPrpJcommissionImg(); 
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		try
		{
	  		upperComName = blPrpDcompany.translateCode(upperComCode,true);
			comName = blPrpDcompany.translateCode(comCode,true);
   			for (int i=0;i < arrVisaSerialNo.length;i++){
   			  int maxNo = 1;	
              blPrpJcommissionFlog = new BLPrpJcommissionFlog();
          	  PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
          	  PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
          	  List flogDtoList = new ArrayList();
   				//佣金发票金额
   				double dbPayRefFee = Double.parseDouble(Str.rightTrim(arrPlanFee[i]).replace(",", ""));
   				
   				conditions = " flowId='"+escapeSql(arrVisaSerialNo[i])+"' ";
   				if(blPrpJcommissionFlog.getCount(conditions) <= 0){
	          	  prpJcommissionFlogDto.setFlowId(arrVisaSerialNo[i]);
	          	  prpJcommissionFlogDto.setLogNo(maxNo++);
	          	  prpJcommissionFlogDto.setNodeNo(1);
	          	  prpJcommissionFlogDto.setNodeName("分支机构");
	          	  prpJcommissionFlogDto.setDeptCode(comCode);
	          	  prpJcommissionFlogDto.setDeptName(comName);
	          	  prpJcommissionFlogDto.setOperatorCode(userCode);
	          	  prpJcommissionFlogDto.setOperatorName(userName);
	          	  prpJcommissionFlogDto.setOperatorTime(operatorTime);
	          	  prpJcommissionFlogDto.setFlowinComCode(comCode);
	          	  prpJcommissionFlogDto.setFlowinTime(operatorTime);
	          	  //处理状态:0:待上级机构审批；1：待核算；2:待打印；3:已打印；4.已完成
	          	  prpJcommissionFlogDto.setFlowStatus("0");
	          	  prpJcommissionFlogDto.setComCode(comCode);
	          	  prpJcommissionFlogDto.setPlanFee(dbPayRefFee);
	          	  prpJcommissionFlogDto.setAgentName(arrPayRefName[i]);
	          	  prpJcommissionFlogDto.setRemark(remark);
	          	  
	          	  flogDtoList.add(prpJcommissionFlogDto);
   				}else{
   					
					  conditions = " prpjcommissionflog.flowId='"+escapeSql(arrVisaSerialNo[i])+"' "
								+ " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeSql(arrVisaSerialNo[i]) + "') ";
					  BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
					  tempFlog.getData(conditions);
					  prpJcommissionFlogDto = tempFlog.getArr(0);
					  maxNo = prpJcommissionFlogDto.getLogNo()+1;
					  prpJcommissionFlogDto.setDeptCode(comCode);
			          prpJcommissionFlogDto.setDeptName(comName);
			          prpJcommissionFlogDto.setOperatorCode(userCode);
			          prpJcommissionFlogDto.setOperatorName(userName);
			          prpJcommissionFlogDto.setOperatorTime(operatorTime);
			          //处理状态:0:待上级机构审批；1：待核算；2:待打印；3:已打印；4.已完成
			          prpJcommissionFlogDto.setFlowStatus("0");
			          prpJcommissionFlogDto.setComCode(comCode);
			          prpJcommissionFlogDto.setRemark(remark);
			          blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
			          blPrpJcommissionFlog.update(dbpool);
   				}
				
   			
   			    prpJcommissionFlogDtoNext.setFlowId(arrVisaSerialNo[i]);
   			    prpJcommissionFlogDtoNext.setLogNo(maxNo);
   			    prpJcommissionFlogDtoNext.setNodeNo(2);
   			    prpJcommissionFlogDtoNext.setNodeName("总公司");
   			 	prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
   			 	prpJcommissionFlogDtoNext.setDeptName(upperComName);
   			 	prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
   			 	prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
   			 	prpJcommissionFlogDtoNext.setFlowStatus("1");
   			 	prpJcommissionFlogDtoNext.setComCode(comCode);
   			 	prpJcommissionFlogDtoNext.setPlanFee(dbPayRefFee);
        	    prpJcommissionFlogDtoNext.setAgentName(arrPayRefName[i]);
          	  
         	    flogDtoList.add(prpJcommissionFlogDtoNext);
         	    blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
    		 
    		 blPrpJpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1",arrCertiType[i]);
   			}

		}
		catch(Exception e)
		{
            e.printStackTrace();
			throw e;
		}
	}

    /**
     * Settles the commission lines (commissionSettle) and starts their pay approval (applyPay)
     * in one transaction; returns the settlement number. nodeType names the approval node.
     */
    public String commissionAndUp(String nodeType, String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            String[] arrAgentCode, PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        String strPayRefNo = commissionSettle(arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, arrPlanFee,
                arrPayRefFee, arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee,
                iPrpJpayRefMainSchema);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
            blPrpJplanFee.query(dbpool, " certiType = '" + escapeSql(arrCertiType[0]) + "' AND certiNo = '"
                    + escapeSql(arrCertiNo[0]) + "'", 0);
            PrpJplanFeeSchema planFee = blPrpJplanFee.getSize() > 0 ? blPrpJplanFee.getArr(0) : new PrpJplanFeeSchema();
            String[] arrVisaSerialNo = {strPayRefNo};
            String[] arrPayRefName = {iPrpJpayRefMainSchema.getPayRefName()};
            applyPay(dbpool, arrVisaSerialNo, arrPayRefName, arrPlanFee, arrCertiType, planFee);
            if (blPrpJsxfPay.getSize() > 0) {
                blPrpJsxfPay.getArr(0).setVisaSerialNo(strPayRefNo);
                blPrpJsxfPay.save(dbpool);
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return strPayRefNo;
    }

    /** Settlement of agent search fees: the same as commissionSettle. */
    public String AgentSearchSettle(String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        return commissionSettle(arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, arrPlanFee, arrPayRefFee,
                arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee, iPrpJpayRefMainSchema);
    }

    public void queryThirdPay(String iWherePart) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            queryThirdPay(dbpool, iWherePart);
        } finally {
            dbpool.close();
        }
    }

    /** The pay-ref records the condition selects, without the row limit (third-party pay). */
    public void queryThirdPay(DbPool dbpool, String iWherePart) throws UserException, Exception {
        initArr();
        schemas = new DBPrpJpayRefRec().findByConditions(dbpool, " SELECT * FROM PrpJpayRefRec WHERE " + iWherePart);
    }

    /** Pay flag of one unpaid pay-ref record of a pack (第三方支付). */
    public void updateFlagForThirdPack(DbPool dbpool, String payrefReason, String flag, String certiType,
            String serialNo, String payrefTimes, String certiNo) throws Exception {
        dbpool.prepareStatement("UPDATE PrpJpayRefRec SET payCommissionFlag = ? WHERE payRefDate IS NULL"
                + " AND certiType = ? AND serialNo = ? AND payRefTimes = ? AND certiNo = ? AND payRefReason = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, certiType);
        dbpool.setString(3, serialNo);
        dbpool.setString(4, payrefTimes);
        dbpool.setString(5, certiNo);
        dbpool.setString(6, payrefReason);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** The same for the coinsurer's share (PrpJpayRefRecCoins). */
    public void updateFlagForThirdPack_coins(DbPool dbpool, String coinsCode, String payrefReason, String flag,
            String certiType, String serialNo, String payrefTimes, String certiNo) throws Exception {
        dbpool.prepareStatement("UPDATE PrpJpayRefRecCoins SET payCommissionFlag = ? WHERE payRefDate IS NULL"
                + " AND coinsCode = ? AND certiType = ? AND serialNo = ? AND payRefTimes = ? AND certiNo = ?"
                + " AND payRefReason = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, coinsCode);
        dbpool.setString(3, certiType);
        dbpool.setString(4, serialNo);
        dbpool.setString(5, payrefTimes);
        dbpool.setString(6, certiNo);
        dbpool.setString(7, payrefReason);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** Pay flag of the unpaid records of one certificate type of a settlement slip. */
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String flag, String certiType) throws Exception {
        dbpool.prepareStatement("UPDATE PrpJpayRefRec SET payCommissionFlag = ? WHERE certiType = ?"
                + " AND payRefDate IS NULL AND visaSerialNo = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, certiType);
        dbpool.setString(3, visaSerialNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** Pay flag of the unpaid claim (C) records of a settlement slip. */
    public void updateFlagForApplyByC(DbPool dbpool, String visaSerialNo, String flag) throws Exception {
        updateFlagForApply(dbpool, visaSerialNo, flag, "C");
    }

    /** Remark of the records of a settlement slip, in its own transaction. */
    public void updateRemarkForApply(String visaSerialNo, String remark) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.prepareStatement("UPDATE PrpJpayRefRec SET remark = ? WHERE visaSerialNo = ?");
            dbpool.setString(1, remark);
            dbpool.setString(2, visaSerialNo);
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /** Adds the coinsurance records as pay-ref records of this container. */
    public void copyBLPrpJPayRefRecCoins(BLPrpJpayRefRecCoins iBLPrpJpayRefRecCoins) throws Exception {
        for (int i = 0; i < iBLPrpJpayRefRecCoins.getSize(); i++) {
            PrpJpayRefRecSchema schema = new PrpJpayRefRecSchema();
            org.apache.commons.beanutils.PropertyUtils.copyProperties(schema, iBLPrpJpayRefRecCoins.getArr(i));
            setArr(schema);
        }
    }


}
