package com.sylarix.sff.blsvr;
import com.sylarix.prpall.blsvr.misc.BLPrpCommission;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.interf.BLPayRefReason;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLPrpJpayRefRecHis {
	public void queryCommRealRec(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		PageQuery uiPagination = new PageQuery();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT DISTINCT PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo, SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRecHis.Currency2 "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.Currency2,"
					+ " PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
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
			strSQL = " SELECT DISTINCT PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo, SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,"
	                + "PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode,PrpJpayRefRecHis.Currency2 "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo(+)  AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.Currency2,"
					+ " PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode"
					+ " ORDER BY PrpJpayRefRecHis.PayRefName,PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate ";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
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
				+ " SELECT PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.VisaSerialNo, "
				+ " SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRecHis.TaxFee) AS TaxFee, "
				+ " PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode "
				+ " FROM PrpJpayRefRecHis,PrpJpayRefMain "
				+ " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
				+ " AND "
				+ iWherePart
				+ " GROUP BY PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode," 
				+ " PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode "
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
					+ " SELECT PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode,PrpJpayRefRecHis.VisaSerialNo, "
					+ " SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee,SUM(PrpJpayRefRecHis.TaxFee) AS TaxFee, "
					+ " Sum(PrpJpayRefRecHis.Businessfee) As Businessfee, Sum(PrpJpayRefRecHis.Personalfee) As Personalfee,"
					+ " PrpJpayRefRecHis.PayRefDate, PrpJpayRefMain.PayRefCode "
					+ " FROM PrpJpayRefRecHis,PrpJpayRefMain "
					+ " WHERE PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo "
					+ " AND "
					+ iWherePart
					+ " GROUP BY PrpJpayRefRecHis.AgentCode,PrpJpayRefRecHis.ComCode," 
					+ " PrpJpayRefRecHis.VisaSerialNo,PrpJpayRefRecHis.PayRefDate,PrpJpayRefMain.PayRefCode "
					+ " ) T "
					+ " WHERE TaxFee!=0 "
					+ " ORDER BY AgentCode,PayRefDate,VisaSerialNo,PayRefCode";

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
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
			strSQL = " SELECT PrpJpayRefRecHis.VisaCode,PrpJpayRefRecHis.VisaSerialNo,"
					+ " PrpJpayRefRecHis.Currency2, PrpJpayRefRecHis.PayRefFee, PrpJpayRefRecHis.PrinterCode, "
					+ " PrpJpayRefRecHis.PayNo, "
					+ " PrpJpayRefRecHis.PrintDate "
					+ " FROM PrpJpayRefRecHis "
					+ " WHERE  " + iWherePart;
			strSQL += ",PrpJpayRefRecHis.PayNo";

			ResultSet rs = dbpool.query(strSQL);
			PrpJpayRefRecHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJpayRefRecHisSchema();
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
		
		
		
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
		double payRefFeeT = 0;
		try
		{
			payRefFeeT = dbPrpJpayRefRecHis.getPayRefFeeT(dbpool,conditions);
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
	public double transCommission(DbPool dbpool,PrpJpayRefRecHisSchema iSchema,
			PrpJplanFeeHisSchema iFeeSchema,double dbCommissionFee) throws Exception {
		BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		String strWherePart = " CertiNo='" + quoteLiteral(iFeeSchema.getCertiNo()) + "'";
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
		PrpJplanFeeHisSchema schema = null;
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
			strWherePart = " (CertiType='P' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo())+"') and PayRefReason NOT IN('"+strPartWhere+"')";
		}else if(iSchema.getCertiType().equals("E")){
			strWherePart = " (CertiType='E' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo())+"' ) and PayRefReason NOT IN('"+strPartWhere+"')";
		}
		blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
		dblSumPremium = Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
		dblSumRealPremium = Double.parseDouble(blPrpJplanFeeHis.getArr(0).getRealPayRefFee());

	
		String dbType = SysConfig.getProperty("DBTYPE");
		if("DB2".equals(dbType)){
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "' AND locate(Flag,'G')!=0";
		}else {
			strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "' AND INSTR(Flag,'G')!=0";
		}
		
	   blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
	   dblSumCommission =Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
	   schema = new PrpJplanFeeHisSchema(); 
	   schema.setSchema(com.sylarix.sff.blsvr.BLPrpJplanFeeHis.genSchema(iSchema));
	   schema.setCertiType("S"); 
	   schema.setPayRefReason("P90");
	   schema.setCurrency1(blPrpCommission.getArr(0).getCurrency());
	   intSerialNo = blPrpJplanFeeHis.getNextSerialNo(dbpool, schema);
	   schema.setSerialNo(intSerialNo+"");
	   //如果应收保费合计等于实收保费合计，则剩余佣金为保费佣金-累计已转佣金
	   if(dblSumPremium==dblSumRealPremium){
		   strWherePart = " CertiType='S' AND CertiNo='" + quoteLiteral(iSchema.getCertiNo()) + "'";
		   blPrpJplanFeeHis.querySum(dbpool, strWherePart); 
		   dblSumCommission =Double.parseDouble(blPrpJplanFeeHis.getArr(0).getPlanFee());
		   dblPlanFee = dblDisFee-dblSumCommission;
	   }else{
		   dblPlanFee = (dblDisFee-dblSumCommission)*(Double.parseDouble(iSchema.getPayRefFee())/dblSumPremium);
	   }
	   dblPlanFee = Str.round(Str.round(dblPlanFee, 8),2);
	   blPrpJplanFeeHis.initArr();
	   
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
			com.sylarix.sff.schema.PrpJpayRefRecHisSchema recSchema = 
				genSchema(schema); 
 
			recSchema.setOperateDate(iSchema.getOperateDate());
			recSchema.setOperateUnit(iSchema.getOperateUnit());
			recSchema.setPayRefDate(iSchema.getPayRefDate());
			recSchema.setPayRefNo(iSchema.getPayRefNo()); 
			recSchema.setExchangeRate(iSchema.getExchangeRate());
			recSchema.setPayRefFee(dblPlanFee+"");
			recSchema.setCurrency2(iSchema.getCurrency2());  
			com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis dbPrpJpayRefRecHis = 
				new com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis();
			

			dbPrpJpayRefRecHis.setSchema(recSchema);   
			dbPrpJpayRefRecHis.insert(dbpool); 
			setArr(recSchema);
	   }
	   if(dblPlanFee!=0.00d){
		  blPrpJplanFeeHis.setArr(schema);
		  blPrpJplanFeeHis.save(dbpool);
	   }
	   if(BLPayRefReason.getPayRefReason("lgbb").indexOf(iFeeSchema.getPayRefReason())!=-1){
		   
		   //复制一条负数据-- 常规报批。
		   blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		   com.sylarix.sff.schema.PrpJplanFeeHisSchema planfeeSchemaHis = new com.sylarix.sff.schema.PrpJplanFeeHisSchema();
		   planfeeSchemaHis.setSchema(schema);
		   if(iFeeSchema.getPayRefReason().equals("P81")||iFeeSchema.getPayRefReason().equals("E81")){
			   planfeeSchemaHis.setPayRefReason("G91");
		   }else if(iFeeSchema.getPayRefReason().equals("P82")||iFeeSchema.getPayRefReason().equals("E82")){
			   planfeeSchemaHis.setPayRefReason("G92");
		   }
		   planfeeSchemaHis.setSerialNo(blPrpJplanFeeHis.getNextSerialNo(dbpool,planfeeSchemaHis)+"");
		   planfeeSchemaHis.setPlanFee(Double.parseDouble(planfeeSchemaHis.getPlanFee())*-1+"");
		   blPrpJplanFeeHis.setArr(planfeeSchemaHis);
		   blPrpJplanFeeHis.save(dbpool);
	   }
	   
		return dblPlanFee;
	}
	
	
	
	private static String quoteLiteral(String value) {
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
			strSQL = "Select count(distinct PayRefNo) From prpjpayrefrecHis where "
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
	
}
