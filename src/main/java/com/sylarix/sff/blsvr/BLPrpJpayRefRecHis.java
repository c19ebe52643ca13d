package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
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

/**
 * Business logic for payment refund history records: keeps a list of
 * schemas and runs the queries that fill it from the payment database.
 */
public class BLPrpJpayRefRecHis {
	private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHis.class);

	private Vector schemas = new Vector();

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
            throws Exception {
        try {
            schemas.add(iPrpJpayRefRecHisSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }

	public void setArr(PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
			int iIndex) throws Exception {
		try {
			schemas.setElementAt(iPrpJpayRefRecHisSchema, iIndex);
		} catch (Exception ex) {
			throw ex;
		}
	}

	public PrpJpayRefRecHisSchema getArr(int iIndex) throws Exception {
		PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
		try {
			prpJpayRefRecHisSchema = (PrpJpayRefRecHisSchema) schemas
					.get(iIndex);
			return prpJpayRefRecHisSchema;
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
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRecHis.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpayRefRecHis WHERE " + iWherePart;

		schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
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
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if (iLimitCount > 0) {
			if (dbPrpJpayRefRecHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJpayRefRecHis.queryRec");
			}
		}
		initArr();

		String strSqlStatement = "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
				+ " from PrpJpayRefRecHis "
				+ " where "
				+ iWherePart
				+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2";

		strSqlStatement = strSqlStatement
				+ " order by ComCode,RiskCode ";

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				prpJpayRefRecHisSchema.setCurrency2(""
						+ resultSet.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				setArr(prpJpayRefRecHisSchema);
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

		String strSqlStatement = "SELECT distinct PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.InsuredName, "
				+ "PrpJpayRefRecHis.PlanDate,PrpJpayRefRecHis.PayNo,PrpJpayRefRecHis.CertiType, "
				+ "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason,PrpJpayRefRecHis.PayRefTimes, "
				+ "PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.PrinterCode,PrpJpayRefRecHis.PrintDate as PrintDate, "
				+ "PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefNo,PrpJpayRefRecHis.PayRefDate, "
				+ "PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefFee, PrpJpayRefMain.CenterCode,"
				+ "PrpJpayRefMain.VoucherNo "
				+ " FROM PrpJpayRefRecHis left outer join PrpJpayRefMain on "
				+ "PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND "
				+ strCondition + " ORDER BY CertiNo,PolicyNo,SerialNo ";
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatement(strSqlStatement, intStartNum, intEndNum);

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				prpJpayRefRecHisSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				prpJpayRefRecHisSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				prpJpayRefRecHisSchema.setPlanDate(""
						+ resultSet.getDate("PlanDate"));// 计划交费日期
				prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));// 收付费号
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
						.getString("VisaSerialNo"));// 流水号
				prpJpayRefRecHisSchema.setPayRefNo(resultSet
						.getString("PayRefNo"));// 退费收据号
				prpJpayRefRecHisSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate")); // 退费日期
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				prpJpayRefRecHisSchema.setPrintDate(resultSet
						.getString("PrintDate"));// 打印日期
				prpJpayRefRecHisSchema.setPrinterCode(resultSet
						.getString("PrinterCode"));// 打印员
				prpJpayRefRecHisSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				prpJpayRefRecHisSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				prpJpayRefRecHisSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				prpJpayRefRecHisSchema.setPayRefTimes(resultSet
						.getString("PayRefTimes"));// 次数
				prpJpayRefRecHisSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				prpJpayRefRecHisSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(prpJpayRefRecHisSchema);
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
					+ " from PrpJpayRefRecHis "
					+ " where "
					+ strCondition
					+ " group by ComCode,Handler1Code,AgentCode,RiskCode,Currency2"
					+ ") T " + ")A" + " where LineNum<=" + intEndNum
					+ " and LineNum>" + intStartNum;
		} else {
			strSqlStatement = " SELECT * FROM ( Select RowNum As LineNum,T.* From ( "
					+ "select ComCode,Handler1Code,AgentCode, RiskCode,Currency2, sum(PayRefFee) as PayRefFee "
					+ " from PrpJpayRefRecHis "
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
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setComCode(resultSet
						.getString("ComCode"));// 公司
				prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString(
						"Handler1Code"));// 经办人
				prpJpayRefRecHisSchema.setAgentCode(resultSet
						.getString("AgentCode"));// 业务员
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(resultSet
						.getString("PayRefFee"));// 退费金额
				setArr(prpJpayRefRecHisSchema);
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
		strSqlStatement = "SELECT distinct PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo, "
				+ "PrpJpayRefRecHis.SerialNo,PrpJpayRefRecHis.PayRefReason, "
				+ "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.RiskCode, "
				+ "PrpJpayRefRecHis.StartDate,PrpJpayRefRecHis.PayRefDate, "
				+ "PrpJpayRefRecHis.InsuredName,PrpJpayRefRecHis.Currency2, "
				+ "PrpJpayRefRecHis.PayRefFee,PrpJpayRefMain.CenterCode, "
				+ " PrpJpayRefMain.VoucherNo,PrpJpayRefRecHis.PayNo "
				+ " FROM PrpJpayRefRecHis left outer join PrpJpayRefMain "
				+ " on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND " + iWherePart;

		// 创建一个连接池对象
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
				prpJpayRefRecHisSchema.setCertiType(resultSet
						.getString("CertiType"));// 单证类型
				prpJpayRefRecHisSchema.setCertiNo(resultSet
						.getString("CertiNo"));// 单证号
				prpJpayRefRecHisSchema.setSerialNo(resultSet
						.getString("SerialNo"));// 交费批次号
				prpJpayRefRecHisSchema.setPayRefReason(resultSet
						.getString("PayRefReason")); // 退费理由
				prpJpayRefRecHisSchema.setPolicyNo(resultSet
						.getString("PolicyNo"));// 保单号
				prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));
				prpJpayRefRecHisSchema.setRiskCode(resultSet
						.getString("RiskCode"));// 险种
				prpJpayRefRecHisSchema.setStartDate(""
						+ resultSet.getDate("StartDate"));// 起保日期
				prpJpayRefRecHisSchema.setPayRefDate(""
						+ resultSet.getDate("PayRefDate"));
				prpJpayRefRecHisSchema.setInsuredName(resultSet
						.getString("InsuredName"));// 被保险人
				prpJpayRefRecHisSchema.setCurrency2(resultSet
						.getString("Currency2"));// 币种
				prpJpayRefRecHisSchema.setPayRefFee(""
						+ resultSet.getDouble("PayRefFee"));// 退费金额
				prpJpayRefRecHisSchema.setIdentifyNumber(resultSet
						.getString("CenterCode"));// 核算单位
				prpJpayRefRecHisSchema.setRemark(resultSet
						.getString("VoucherNo"));// 凭证号
				setArr(prpJpayRefRecHisSchema);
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
        String strSQL1 = "select PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
                         +"PrpJpayRefRecHis.VisaSerialNo, PrpJpayRefRecHis.InsuredName,"
                         +"PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefDate, "
                         +"PrpJpayRefRecHis.PayRefFee as Pay ,PrpJpayRefRecHis.Handler1Code,"
                         +"PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.CoinsName,PrpJpayRefRecHis.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRecHis "
                         +"on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
                         +"left outer join PrpJpayRefDetail on PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo AND PrpJpayRefMain.SerialNo=1 AND  PayRefNoType IN ('1','2') AND "+iWherePart;
        String strSQL2 = "select PrpJpayRefRecHis.CertiNo,PrpJpayRefRecHis.PolicyNo,"
                         +"PrpJpayRefRecHis.VisaSerialNo, PrpJpayRefRecHis.InsuredName,"
                         +"PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayRefDate, "
                         +"-1*PrpJpayRefRecHis.PayRefFee as Pay,PrpJpayRefRecHis.Handler1Code,"
                         +"PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.CoinsName,PrpJpayRefRecHis.CoinsFlag "
                         +" from PrpJpayRefMain full join PrpJpayRefRecHis "
                         +"on PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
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
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while(resultSet.next())
            {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setCertiNo(resultSet.getString("CertiNo"));     //单证号
                prpJpayRefRecHisSchema.setPolicyNo(resultSet.getString("PolicyNo"));            //保单号
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));    //流水号
                prpJpayRefRecHisSchema.setInsuredName(resultSet.getString("InsuredName"));      //被保险人
                prpJpayRefRecHisSchema.setCurrency2(""+resultSet.getString("Currency2"));      //币种
                prpJpayRefRecHisSchema.setPayRefDate(""+resultSet.getDate("PayRefDate"));      //退费日期
                prpJpayRefRecHisSchema.setPayRefFee(""+resultSet.getDouble("Pay"));            //带符号的金额
                prpJpayRefRecHisSchema.setHandler1Code(""+resultSet.getString("Handler1Code"));      //经办人
                prpJpayRefRecHisSchema.setAgentCode(""+resultSet.getString("AgentCode"));      //业务员
                prpJpayRefRecHisSchema.setCoinsName(""+resultSet.getString("CoinsName"));      //共保人名称
                prpJpayRefRecHisSchema.setCoinsFlag(""+resultSet.getString("CoinsFlag"));  //共保标志
                setArr(prpJpayRefRecHisSchema);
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
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		if(iLimitCount>0)
		{
			if(dbPrpJpayRefRecHis.getCount(iWherePart)>iLimitCount)
			{
				throw new UserException(-98,-1003,"BLPrpJpayRefRecHis.queryWithMain");
			}
		}
		initArr();
		strSqlStatement 
		=" SELECT distinct PrpJpayRefRecHis.* FROM PrpJpayRefMain,PrpJpayRefRecHis WHERE"
		+" PrpJpayRefMain.PayRefNo=PrpJpayRefRecHis.PayRefNo AND "+iWherePart;

		schemas =  dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
	}

}
