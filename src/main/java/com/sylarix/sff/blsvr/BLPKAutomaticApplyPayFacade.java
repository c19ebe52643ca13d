/*
 * Decides whether the premium and coinsurance plan-fee rows of a business certificate should be
 * settled automatically. Each qualifying row is handed to a pay/refund record component as a
 * one-element batch. isAutomatic and isAutomatic_fs load the rows with a filter built from
 * prpjifthirdpay, and each row then passes two gates. First, its certificate type must be flagged
 * in prpjifthirdpay. Second, its organisation, class and risk must be flagged in prpjclasscode,
 * resolved by climbing the organisation tree towards head office code 0000000000. The class has no
 * fields, and each method that queries directly opens and closes its own DbPool on
 * PAYMENTDATASOURCE, so calls share no state and can run in any order.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJclassCode;
import com.sylarix.sff.schema.PrpJclassCodeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stateless; every lookup builds its SQL by concatenation, and escapeSql doubles quotes in the
 * values it wraps.
 */
public class BLPKAutomaticApplyPayFacade 
{	
	/**
	 *根据业务单证号码查询出相应的业务数据，判断是否走自动化处理
	 * @param certiNo－－业务单证号码
	 */
	public void isAutomatic(String certiNo) throws Exception
	{
		   //保费自动化调用
		   BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
		   // Only unpaid rows (payreffee 0) in state 00 or 01 are loaded, and queryIfThirdPayCondi
		   // appends the certificate-type and excluded-reason clauses; if that config read fails
		   // it appends nothing, and the per-row type check below is what still filters.
		   String condition = " certino='"+escapeSql(certiNo)+"' and payreffee=0 and payrefState In ('00', '01')"+queryIfThirdPayCondi();
		   blPrpJplanFee.query(condition);
		   for(int i=0;i<blPrpJplanFee.getSize();i++){
			   PrpJplanFeeSchema prpjplanfeeSchema = blPrpJplanFee.getArr(i);
			   // The in-clause only proves a config row exists for the type; this recheck keeps
			   // only types whose ifThirdPay is "1".
			   boolean ifAuto = queryIfThirdPay(prpjplanfeeSchema.getCertiType());//根据业务数据判断是否走自动化处理
			   // Only positive plan fees go here; negative ones are the case isAutomatic_fs takes.
			   // Double.parseDouble throws on a null or non-numeric planFee, which aborts the
			   // remaining rows and the coinsurance pass.
			   if(ifAuto && Double.parseDouble(prpjplanfeeSchema.getPlanFee())>0){
				   aotumaticApplyPay(prpjplanfeeSchema);//实例化，开始调用自动化处理
			   }
		   }
		   
		   //共保自动化调用
		   BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
		   // The same condition string is reused against the coinsurance plan-fee table, so that
		   // table must have every column the condition names; matching rows go to
		   // aotumaticApplyPay_coins.
		   blPrpJplanFeeCoins.query(condition);
		   for(int i=0;i<blPrpJplanFeeCoins.getSize();i++){
			   PrpJplanFeeCoinsSchema prpjplanfeeCoinsSchema = blPrpJplanFeeCoins.getArr(i);
			   boolean ifAuto = queryIfThirdPay(prpjplanfeeCoinsSchema.getCertiType());//根据业务数据判断是否走自动化处理
			   if(ifAuto && Double.parseDouble(prpjplanfeeCoinsSchema.getPlanFee())>0){
				   aotumaticApplyPay_coins(prpjplanfeeCoinsSchema);//实例化，开始调用自动化处理
			   }
		   }
	}
	
	
	/**
	 * 实例化方法
	 * @param prpjplanfeeSchema
	 * @throws Exception
	 */
	public void aotumaticApplyPay(PrpJplanFeeSchema prpjplanfeeSchema) throws Exception{
		//实例化方法前的准备参数
		String[] arrCertiType = new String[1];
		// commissionAndUp takes parallel arrays so one call can carry many rows; here each array
		// holds the single row at index 0, and all arrays must keep the same length.
		arrCertiType[0] = prpjplanfeeSchema.getCertiType();//单证类型 从业务数据取出
		String comCode=prpjplanfeeSchema.getComCode();//归属机构 从业务数据取出根据此判断是否走自动化处理
		
		String classCode = prpjplanfeeSchema.getClassCode();//险类代码 同归属机构一起判断是否走自动化处理
		
		// Second gate, independent of the certificate-type check made by the caller: the
		// organisation, class and risk code must resolve to ifAutomatic "1" in prpjclasscode.
		boolean ifAuto = findIfAutoRiskCollection(comCode,classCode,prpjplanfeeSchema.getRiskCode());//判断是否走自动化处理
    	System.err.println("是否走自动化："+ifAuto);
    	
        if(ifAuto)
        {
        	String nodeType ="PkAuto";//标识自动化处理
        	
    		String[] arrCertiNo = new String[1];
    		arrCertiNo[0] = prpjplanfeeSchema.getCertiNo();//单证号码
    		
    		String[] arrSerialNo = new String[1];
    		arrSerialNo[0] = prpjplanfeeSchema.getSerialNo();//序号
    		
    		String[] arrPayRefReason = new String[1];
    		arrPayRefReason[0] = prpjplanfeeSchema.getPayRefReason();//缴退费原因
    		
    		String[] arrPlanFee = new String[1];
    		arrPlanFee[0] = prpjplanfeeSchema.getPlanFee();//应缴费金额
    		
    		String[] arrPayRefFee = new String[1];
    		arrPayRefFee[0] = prpjplanfeeSchema.getPayRefFee();//实缴费金额
    		
    		String[] arrTaxFee = new String[1];
    		// The five tax and surcharge amounts are always sent as "0.0" and the agent code as a
    		// fixed code, so this path records no tax and no intermediary.
    		arrTaxFee[0] = "0.0";//营业税
    		
    		String[] arrBusinessFee = new String[1];
    		arrBusinessFee[0] = "0.0";//企业所得税
    		
    		String[] arrPersonalFee = new String[1];
    		arrPersonalFee[0] = "0.0";//个人所得税
    		
    		String[] arrConstructionFee = new String[1];
    		arrConstructionFee[0] = "0.0";//城市建设费
    		
    		String[] arrEducationFee = new String[1];
    		arrEducationFee[0] = "0.0";//教育费附加
    		
    		String[] arrAgentCode = new String[1];
    		arrAgentCode[0] = "0000000000";//开票关联的中介代码
    		
    		ChgDate idate = new ChgDate();
    		// One date string, formatted yyyy-MM-dd, is used for both the package date and the
    		// print date.
    		String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");

    		//PRPJPAYREFMAIN表数据
    		PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema(); 
    		prpJpayRefMainSchema.setSerialNo("1");  //序列号
    		prpJpayRefMainSchema.setPayRefNoType("3");//领取方式
    		prpJpayRefMainSchema.setPayRefName(prpjplanfeeSchema.getInsuredName());//收款人，保单被保人姓名
    		prpJpayRefMainSchema.setPackageCode("");//打包类型
    		prpJpayRefMainSchema.setPackageUnit(prpjplanfeeSchema.getComCode());//打包机构
    		prpJpayRefMainSchema.setPackageDate(strOperateDate);//打包日期
    		prpJpayRefMainSchema.setCurrency2("CNY");//币种
    		// The header amount is the planned fee, not the paid fee sent in arrPayRefFee, which
    		// the caller's query limits to 0.
    		prpJpayRefMainSchema.setPayRefFee(prpjplanfeeSchema.getPlanFee());//缴退费金额
    		prpJpayRefMainSchema.setPrintDate(strOperateDate);//打印日期
    		prpJpayRefMainSchema.setPrinterCode("");//打印人代码

    		//实例化方法，开始自动化处理
        	BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
            // Exceptions from commissionAndUp propagate to isAutomatic and stop processing of
            // later rows.
            blPrpJpayRefRec.commissionAndUp(nodeType,arrCertiType,arrCertiNo,arrSerialNo
            		,arrPayRefReason,arrPlanFee,arrPayRefFee,arrTaxFee,arrBusinessFee
            		,arrPersonalFee,arrConstructionFee,arrEducationFee,arrAgentCode,prpJpayRefMainSchema);  
        
        }
	}
	
	
	/**
	 * 验证该险类是否走自动化类机构代码
	 * @param 类机构代码comCode
	 * @param 险类险种classCode
	 * @throws Exception 
	 */
	public boolean findByJclassCodeIfAuto(String comCode,String classCode) throws Exception{
		boolean ifAuto = false;
		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		// The organisation is first resolved through BLFindUpperComCode, and that result is used
		// as is in both queries below.
		String comCode2level = blFindUpperComCode.findByDcompay(comCode);//根据机构代码向上追溯上级机构
		DBPrpJclassCode dbprpjclasscode = new DBPrpJclassCode();
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		// Two-step lookup: the resolved organisation with this class first, then, only if that
		// finds nothing, head office 0000000000. The SQL already requires ifAutomatic = '1', so
		// any returned row makes the result true; for example, no organisation row plus a
		// head-office row for the class gives true.
		String sql = " select * from prpjclasscode where comCode = '"+escapeSql(comCode2level)+"'" +
				" and classcode='"+escapeSql(classCode)+"' and ifAutomatic = '1'"; //先精确匹配
		vector1=dbprpjclasscode.findByConditions(sql);
		if(vector1.size()>0){
			PrpJclassCodeSchema prpJclassCodeSchema =(PrpJclassCodeSchema)vector1.get(0);
			if ("1".equals(prpJclassCodeSchema.getIfAutomatic()))
				ifAuto = true;	
		}
		else{
			sql = "select * from prpjclasscode where comCode = '0000000000' and classcode='"+escapeSql(classCode)+"' and ifAutomatic = '1'";//查询0000000000是否有配置
			vector2=dbprpjclasscode.findByConditions(sql);
			if(vector2.size()>0){
				PrpJclassCodeSchema prpJclassCodeSchema =(PrpJclassCodeSchema)vector2.get(0);
				if ("1".equals(prpJclassCodeSchema.getIfAutomatic()))
					ifAuto = true;
			}
		}
		// false when neither level has an enabled row for the class.
		return ifAuto;
	}
	
	/**
	 * 取得走自动化的险种代码列表（以逗号分隔、带引号）
	 * @param 类机构代码comCode
	 * @param 险种代码riskCode
	 * @throws Exception 
	 */
	public String findByJclassCodeToClassCode(String comCode,String riskCode) throws Exception{
		// Returns risk codes as a quoted, comma-separated list ready for an SQL in-clause, or ""
		// when nothing is enabled. "0000" asks for all enabled risks of the resolved organisation,
		// falling back to head-office rows only when the organisation has none.
		DBPrpJclassCode dbprpjclasscode = new DBPrpJclassCode();
		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		String comCode2level = blFindUpperComCode.findByDcompay(comCode);//根据机构代码向上追溯上级机构
		String sql = " select * from prpjclasscode where comCode = '"+escapeSql(comCode2level)+ "' and ifAutomatic = '1'";
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		if("0000".equals(riskCode))
		{
			// riskCode is reused as the accumulator, so it starts empty and its first element is
			// added without a leading comma.
			riskCode = "";
			vector1=dbprpjclasscode.findByConditions(sql);
			if(vector1.size()>0){
				for(int i=0;i<vector1.size();i++)
				{
					PrpJclassCodeSchema prpJclassCodeSchema1 =(PrpJclassCodeSchema)vector1.get(i);
					// A row with risk code "0000" configures a whole class, so it is expanded into
					// every valid risk of that class from the risk table.
					if("0000".equals(prpJclassCodeSchema1.getRiskCode())){
						String classCode = prpJclassCodeSchema1.getClassCode();
						BLPrpDrisk BLPrpDrisk = new BLPrpDrisk();
						BLPrpDrisk.query(" classcode = '"+escapeSql(classCode)+"' and validstatus = '1'");
						for(int num = 0;num<BLPrpDrisk.getSize();num++)
						{
							if(null != riskCode && !"".equals(riskCode))
							{			
								riskCode = riskCode + ",'"+BLPrpDrisk.getArr(num).getRiskCode()+"'";	
							}
							else
							{
								riskCode = riskCode + "'"+BLPrpDrisk.getArr(num).getRiskCode()+"'";
							}
						}
				    }
				    // This append sits outside the "0000" test, so every row's own code is added
				    // too, including "0000" itself. Example: rows (31, 0000) and (27, 2701), with
				    // class 31 having valid risks 3101 and 3102, give
				    // "'3101','3102','0000','2701'".
				    if(null != riskCode && !"".equals(riskCode))
				    {			
					    riskCode = riskCode + ",'"+prpJclassCodeSchema1.getRiskCode()+"'";	
				    }
				    else
				    {
					    riskCode = riskCode + "'"+prpJclassCodeSchema1.getRiskCode()+"'";
				    }
				}
			}
			else{
				sql = " select * from prpjclasscode where comCode = '0000000000' and ifAutomatic = '1'";
				vector2=dbprpjclasscode.findByConditions(sql);
				if(vector2.size()>0){
					for(int i=0;i<vector2.size();i++)
					{
						PrpJclassCodeSchema prpJclassCodeSchema2 =(PrpJclassCodeSchema)vector2.get(i);
						// Unlike the organisation branch, a head-office "0000" row is only
						// expanded and "0000" itself is not appended; the same two rows here give
						// "'3101','3102','2701'".
						if("0000".equals(prpJclassCodeSchema2.getRiskCode()))
						{
							String classCode = prpJclassCodeSchema2.getClassCode();
							BLPrpDrisk BLPrpDrisk = new BLPrpDrisk();
							BLPrpDrisk.query(" classcode = '"+escapeSql(classCode)+"' and validstatus = '1'");
							for(int num = 0;num<BLPrpDrisk.getSize();num++)
							{
								if(null != riskCode && !"".equals(riskCode))
								{			
									riskCode = riskCode + ",'"+BLPrpDrisk.getArr(num).getRiskCode()+"'";	
								}
								else
								{
									riskCode = riskCode + "'"+BLPrpDrisk.getArr(num).getRiskCode()+"'";
								}
							}
					    }
						else{
							if(null != riskCode && !"".equals(riskCode))
							{			
							    riskCode = riskCode + ",'"+prpJclassCodeSchema2.getRiskCode()+"'";	
							}
						    else
						    {
							    riskCode = riskCode + "'"+prpJclassCodeSchema2.getRiskCode()+"'";
						    }
						}
					}
				}
			}
		}
		else
		{
			// For a specific risk code, up to four lookups run in order and stop at the first hit:
			// exact risk at the organisation, class-wide "0000" at the organisation, exact risk at
			// head office, then class-wide at head office. Any hit returns the code quoted, so
			// 3101 gives "'3101'".
			sql = sql+" and riskCode='"+escapeSql(riskCode)+"'";
			vector1=dbprpjclasscode.findByConditions(sql);
			if(vector1.size()>0){
				riskCode = "'"+riskCode+"'";
			}else{
				// The class is taken as the first two characters of the risk code (3101 gives 31),
				// so riskCode needs at least two characters or substring throws.
				sql = "  select * from prpjclasscode where comCode = '"+escapeSql(comCode2level)+"'" +
				" and ifAutomatic = '1' and classcode = '"+escapeSql(riskCode.substring(0,2))+"' and riskCode='0000'";
				vector1=dbprpjclasscode.findByConditions(sql);
				if(vector1.size()>0){
					riskCode = "'"+riskCode+"'";
				}else{
					String sql2 = "select * from prpjclasscode where comCode = '0000000000'" +
					" and riskCode='"+escapeSql(riskCode)+"' and ifAutomatic = '1'";//查询0000000000是否有配置
					vector2=dbprpjclasscode.findByConditions(sql2);
					if(vector2.size()>0){
						riskCode = "'"+riskCode+"'";
					}
					else{
						sql2 = "select * from prpjclasscode where comCode = '0000000000' and" +
						" classcode = '"+escapeSql(riskCode.substring(0,2))+"' and riskCode='0000' and ifAutomatic = '1'";//查询0000险种是否有配置
						vector2=dbprpjclasscode.findByConditions(sql2);
						if(vector2.size()>0){
							riskCode = "'"+riskCode+"'";
						}
						else{
							// No level enables this risk, so an empty string is returned.
							riskCode = "";
						}
					}
				}
			}
		}
		return riskCode;
	}
	
	
	/**
	 * 验证该帐户类型是否走自动化，公共账户
	 * @param certiType－－单证类型
	 * @throws Exception 
	 */
	public boolean queryIfThirdPay(String certiType) throws Exception
    { 
       // The loop keeps the last row's value, so with several rows for a type only the last one
       // decides; no row leaves "" and the result false.
       String ifThirdPay ="";
	   boolean ifAuto = false;
	   DbPool dbpool = new DbPool();
	   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));	
	   try
	   {
		  dbpool.beginTransaction();
		  String sql =" select ifThirdPay from prpjifthirdpay where paytype = '"+escapeSql(certiType)+"'";
		  ResultSet rs = dbpool.executeQuery(sql);
		  while(rs.next()){
			  ifThirdPay = rs.getString(1);
		  }
		  rs.close();
		  dbpool.commitTransaction();
		  if ("1".equals(ifThirdPay))
		    ifAuto = true;	
	 }
	 catch(Exception e)
	 {
		 // Any database error is printed and rolled back, and the method returns false, so a
		 // failed lookup just skips automation for that row.
		 e.printStackTrace();
		 dbpool.rollbackTransaction();
	 }
	 finally
	 { 
		 dbpool.close();
	 }
    return ifAuto;
  }
	
	
	
	/**
	 * 拼接走自动化的单证类型及排除的缴退费原因查询条件
	 * @throws Exception 
	 */
	public String queryIfThirdPayCondi() throws Exception
   { 
	   // Builds a suffix for the plan-fee where-clause from every row of prpjifthirdpay. Each
	   // payType goes into a certiType in-list, and each comma-separated exceptPayRefreason value
	   // goes into a payrefreason not-in list. Example: rows (A, "01,02") and (B, null) give " and
	   // certiType in ('A','B')  and payrefreason not in ('01','02') ".
	   String ifThirdPayCondi ="";
	   String certiType = "";
	   String exceptPayRefreason = "";
	   DbPool dbpool = new DbPool();
	   dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));	
	   try
	   {
		   dbpool.beginTransaction();
		   String sql =" select payType,exceptPayRefreason from prpjifthirdpay ";
		   ResultSet rs = dbpool.executeQuery(sql);
		   String[] reasonList = null;
		   while(rs.next())
		   {
			   if(!"".equals(certiType))
			   {
				   // The first type is added without a leading comma; later ones are prefixed with
				   // one.
				   certiType = certiType+",'"+rs.getString("payType")+"'";
			   }
			   else
			   {
				   certiType = certiType+"'"+rs.getString("payType")+"'";
			   }
			   //排除的缴退费原因以逗号分隔，需要拆分
			   String reason = rs.getString("exceptPayRefreason");
			   if(null != reason && !"".equals(reason))
			   {
				   // Splits only on commas, so any spaces stored around a reason stay inside its
				   // quoted item.
				   reasonList = reason.split(",");
				   for (int i = 0; i < reasonList.length; i++) 
				   {
					   if(!"".equals(exceptPayRefreason))
					   {
						   exceptPayRefreason = exceptPayRefreason+",'"+reasonList[i]+"'";
					   }
					   else
					   {
						   exceptPayRefreason = exceptPayRefreason+"'"+reasonList[i]+"'";
					   }
				   }
			   }
		   }
		   rs.close();
		   // An empty table adds no clause at all, so the caller's query is not narrowed by type;
		   // the same happens when the read fails, because the clauses are appended only after the
		   // loop.
		   if(!"".equals(certiType))
		   {
			   ifThirdPayCondi = ifThirdPayCondi+" and certiType in ("+certiType+") ";
		   }
		   if(!"".equals(exceptPayRefreason))
		   {
			   ifThirdPayCondi = ifThirdPayCondi+" and payrefreason not in ("+exceptPayRefreason+") ";
		   }
		   dbpool.commitTransaction();
	   }
	   catch(Exception e)
	   {
		 e.printStackTrace();
		 dbpool.rollbackTransaction();
	   }
	   finally
	   { 
		 dbpool.close();
	   }
       return ifThirdPayCondi;
   }
	
	
	
	/**
	 * 验证该险类是否走自动化，PRPJCLASSCODE
	 * @param 类机构代码comCode
	 * @param 险类代码iClassCode
	 * @param 险种代码riskCode
	 * @throws Exception 
	 */
	public boolean findIfAutoRiskCollection(String comCode,String iClassCode, String riskCode) throws Exception{
		boolean ifAutoRisk = false;
	    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
	    DbPool dbpool = new DbPool();
	    new BLFindUpperComCode();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));	
	    try{
			dbpool.beginTransaction();  
			// For any organisation not at level 1, the lookup starts from its level-3 ancestor, or
			// from itself when none is reached; a level-1 code is used as is.
			String iCenterCode = comCode;
			//通过comCode判断机构级别,非一级机构时向上追溯到三级机构
		    dbPrpDcompany.getInfo(comCode);
		    if(!"1".equals(dbPrpDcompany.getComLevel())){
		        iCenterCode = findByDcompay(comCode);
		       }
		    // IfAutoCollection climbs until it finds an organisation with rows for this class;
		    // keyToIfAuto then looks up the key, climbing again from iCenterCode when needed.
		    Hashtable ifAutoTable = IfAutoCollection(dbpool,iCenterCode, iClassCode);
		    String strIfAuto = "";
		    if(null!=ifAutoTable&&!"".equals(ifAutoTable)&&ifAutoTable.size()>0)
		    	strIfAuto = keyToIfAuto(iCenterCode, iClassCode, riskCode, ifAutoTable);
		    // Only "1" counts; a missing key gives null and false, and any exception is printed
		    // and also yields false.
		    if(null!=strIfAuto&&"1".equals(strIfAuto))
		    	ifAutoRisk = true;
		     else{
		      ifAutoRisk = false;
		    } 
	    }catch(Exception e){
		 dbpool.rollbackTransaction();
		 e.printStackTrace();
	    }finally{
		  dbpool.close();
	    }
		return ifAutoRisk;
	}
	
	/**
	 * comCode、classCode和riskCode三项组合起来组成key，对应相应的ifAutomatic
	 * @param dbpool
	 * @param iCenterCode
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public Hashtable IfAutoCollection(DbPool dbpool,String iCenterCode,String iClassCode) throws UserException, Exception{
		// Keys join organisation, class and risk with "-", so a row C/31/3101 is stored as
		// "C-31-3101" mapped to its ifAutomatic value.
		Hashtable keyToIfAutoTable = new Hashtable();
		try{
			StringBuffer sqlBuffer = new StringBuffer("select  ");
			sqlBuffer.append("  a.comcode || '-' || a.classCode || '-' || a.riskCode as keyIfAuto,a.ifAutomatic as ifAutomatic from prpjclasscode a where 1=1 ");
			sqlBuffer.append(" and a.comcode = '" + escapeSql(iCenterCode) + "' ");
			sqlBuffer.append(" and a.classCode = '" + escapeSql(iClassCode) + "'");
			ResultSet rs = dbpool.query(sqlBuffer.toString());
			while (rs.next()) {
				keyToIfAutoTable.put(rs.getString("keyIfAuto"),rs.getString("ifAutomatic"));
			}
			rs.close();
			// When the organisation has no rows for the class, the search moves up: level 1 or 2
			// jumps straight to head office 0000000000, and other levels go to their upper
			// company. It recurses until rows are found or head office has been tried, so the
			// returned table holds one organisation's rows, which may not be iCenterCode's.
			if(keyToIfAutoTable.size()==0 && !"0000000000".equals(iCenterCode)){
                DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                dbPrpDcompany.getInfo(dbpool,iCenterCode);
 		        if("2".equals(dbPrpDcompany.getComLevel()) || "1".equals(dbPrpDcompany.getComLevel())){
 		        	iCenterCode = "0000000000";
 		        }else{
 		            iCenterCode = dbPrpDcompany.getUpperComCode();   
 		        }
				keyToIfAutoTable = IfAutoCollection(dbpool,iCenterCode,iClassCode);
		    }
		}catch(Exception e){
			// Errors are printed and swallowed, and whatever was collected is returned, possibly
			// an empty table.
			e.printStackTrace();
		}
		return keyToIfAutoTable;
	}
	
	/**
	 * 根据传入的comCode、classCode和riskCode取得相应的ifAutomatic
	 * @param centercode
	 * @param classCode
	 * @param riskCode
	 * @param hashtable
	 * @return
	 * @throws Exception
	 */
	public String keyToIfAuto(String centercode,String classCode,String riskCode,Hashtable hashtable) throws Exception{
		String strIfAuto = "";
		// The exact risk key is tried first, then the class-wide key with risk "0000", both at the
		// same organisation.
		String key = centercode+'-'+classCode+'-'+riskCode;
		strIfAuto = (String)hashtable.get(key);
		if(strIfAuto==null){
		   key = centercode+'-'+classCode+'-'+"0000";
		   strIfAuto = (String)hashtable.get(key);
		}
		// If neither key is present, climbs like IfAutoCollection and retries both keys, stopping
		// with null at head office. Example: organisation X, class 31, risk 3101 checks
		// "X-31-3101" and "X-31-0000", then the same two keys for X's parent. Since the table
		// holds only one organisation's rows, only the step that reaches that organisation can
		// match.
		if(strIfAuto==null && !"0000000000".equals(centercode)){
		    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		    dbPrpDcompany.getInfo(centercode);
		     if("2".equals(dbPrpDcompany.getComLevel()) || "1".equals(dbPrpDcompany.getComLevel())){
		    	 centercode = "0000000000";
		     }else{
		    	 centercode = dbPrpDcompany.getUpperComCode();   
		     }
		    
		    strIfAuto = keyToIfAuto(centercode,classCode,riskCode,hashtable);
		}
		return strIfAuto;
	}
	
	/**
	 * 是否走自动化policy_type判断，policyType为H11或H12走自动化
	 * @param policyNo
	 * @param classCode
	 * @param riskCode
	 * @param comCode
	 * @return
	 * @throws Exception
	 */
	public boolean findPolicyType(String policyNo,String classCode,String riskCode,String comCode) throws Exception{
		// Defaults to true. The result turns false only when an exception-risk entry exists, the
		// risk is one of the listed codes, and the policy type is neither H11 nor H12; an
		// exception before that point also leaves it true.
		boolean ifAutoPolicyType = true;
		DbPool dbpool = new DbPool();
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));	
	    try
	    {
		    dbpool.beginTransaction();
		    // Looks for a class-31 prpjclasscode row at the level-3 ancestor, and tries the
		    // level-2 ancestor only when no such row exists. A level-3 row with an empty
		    // Exceptriskcode therefore does not fall back, and only non-emptiness of
		    // Exceptriskcode is tested.
		    String comcode3 = findByDcompay(comCode);
		    String exceptRiskCode = "";
		    String queryExceptRisk = "select Exceptriskcode from prpjclasscode where classcode = '31' and comlevel = '3' and comcode = '"+escapeSql(comcode3)+"'";
		    ResultSet rs_risk = dbpool.executeQuery(queryExceptRisk);
		    boolean ifExceptRisk = false;
		    if(rs_risk.next())
		    {
		    	exceptRiskCode = rs_risk.getString("Exceptriskcode");
		    	if(null != exceptRiskCode && !"".equals(exceptRiskCode))
		    	{
		    		ifExceptRisk = true;
		    	}
		    }
		    else
		    {
		    	String comcode2 = findByDcompay2(comCode);
		    	String queryExceptRisk2 = "select Exceptriskcode from prpjclasscode where classcode = '31' and comlevel = '2' and comcode = '"+escapeSql(comcode2)+"'";
			    ResultSet rs_risk2 = dbpool.executeQuery(queryExceptRisk2);
			    if(rs_risk2.next())
			    {
			    	exceptRiskCode = rs_risk2.getString("Exceptriskcode");
			    	if(null != exceptRiskCode && !"".equals(exceptRiskCode))
			    	{
			    		ifExceptRisk = true;
			    	}
			    }
			    rs_risk2.close();
		    }
		    rs_risk.close();
		    if(ifExceptRisk)
		    {
			    // The policy type is read only for these seven risk codes with a non-null
			    // classCode; any other risk keeps the default true.
			    if(null != classCode && ("3101".equals(riskCode) || 
						 "3107".equals(riskCode) ||"3108".equals(riskCode) ||
						 "3114".equals(riskCode) ||"3122".equals(riskCode) ||
						 "3126".equals(riskCode) ||"3149".equals(riskCode)))
			    {
				    String condi = "select policyType from prpcmain where policyno = '"+escapeSql(policyNo)+"' and classCode = '"+escapeSql(classCode)+"' and riskCode = '"+escapeSql(riskCode)+"'";  
				    ResultSet rs = dbpool.executeQuery(condi);
				    String policyType = "";
				    // The last row wins; no policy row leaves "" and so gives false.
				    while(rs.next()){
					    policyType = rs.getString("policyType");
				    }
				    rs.close();
				    if(null != policyType && ("H11".equals(policyType) || "H12".equals(policyType)))
				    {
				    	ifAutoPolicyType = true;
				    }
				    else
				    {
					     ifAutoPolicyType = false;
				    }
			    }
		    }		    
	    }
	    catch(Exception e) 
	    {
			dbpool.rollbackTransaction();
			e.printStackTrace();
		} 
	    finally 
		{
			dbpool.close();
		}
		return ifAutoPolicyType;
	}
	
	
	
	//SQL字符串常量中的单引号转义
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, for example
		// a'b becomes a''b; null is returned as null, which concatenation then turns into the text
		// "null".
		return value == null ? null : value.replace("'", "''");
	}
	
	
	//向上追溯到二级机构，找不到时返回空串
	public String findByDcompay2(String comCode) throws Exception{
		// The walk starts at comCode and follows uppercomcode upward (Oracle CONNECT BY, with
		// nocycle stopping on looped parent links). The comlevel filter keeps the level-2 node
		// reached, and when there is none, "" is returned.
		String upperComCode = "";
		String conditions = "  comlevel = '2' "
				+ "start with comcode = '" +escapeSql(comCode)+"' "
				+ "connect by nocycle Prior uppercomcode = comcode";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query(conditions);
		if(blPrpDcompany.getSize()>0){
			upperComCode = blPrpDcompany.getArr(0).getComCode(); 
		}
		return upperComCode;
	}
	
	
	//向上追溯到三级机构，找不到时返回原机构代码
	public String findByDcompay(String comCode) throws Exception{
		// Same walk filtered to level 3, so a comCode that is itself level 3 is returned. When no
		// level-3 node is reached, the input is returned unchanged rather than empty.
		String upperComCode = comCode;
		String conditions = "  comlevel = '3' "
				+ "start with comcode = '" +escapeSql(comCode)+"' "
				+ "connect by nocycle Prior uppercomcode = comcode";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query(conditions);
		if(blPrpDcompany.getSize()>0){
			upperComCode = blPrpDcompany.getArr(0).getComCode(); 
		}
		return upperComCode;
	}
	
	
	
	/**
	 *根据业务单证号码查询出相应的业务数据，判断是否走自动化处理
	 * @param certiNo－－业务单证号码（负数）
	 */
	public void isAutomatic_fs(String certiNo) throws Exception
	{
		   //保费自动化调用
		   BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
		   // Unlike isAutomatic, there is no payreffee = 0 filter, only negative plan fees pass
		   // the check below, and coinsurance rows are not processed.
		   String condition = " certino='"+escapeSql(certiNo)+"' and payrefState In ('00', '01')"+queryIfThirdPayCondi();
		   blPrpJplanFee.query(condition);
		   for(int i=0;i<blPrpJplanFee.getSize();i++){
			   PrpJplanFeeSchema prpjplanfeeSchema = blPrpJplanFee.getArr(i);
			   boolean ifAuto = queryIfThirdPay(prpjplanfeeSchema.getCertiType());//根据业务数据判断是否走自动化处理
			   if(ifAuto && Double.parseDouble(prpjplanfeeSchema.getPlanFee())<0){
				   aotumaticApplyPay(prpjplanfeeSchema);//实例化，开始调用自动化处理
			   }
		   }
	}
	
	/**
	 * 实例化方法
	 * @param prpjplanfeeCoinsSchema
	 * @throws Exception
	 */
	public void aotumaticApplyPay_coins(PrpJplanFeeCoinsSchema prpjplanfeeCoinsSchema) throws Exception{
		//实例化方法前的准备参数
		String[] arrCertiType = new String[1];
		// Mirrors aotumaticApplyPay for coinsurance rows, with the same gates and zero-filled
		// arrays.
		arrCertiType[0] = prpjplanfeeCoinsSchema.getCertiType();//单证类型 从业务数据取出
		String comCode=prpjplanfeeCoinsSchema.getComCode();//归属机构 从业务数据取出根据此判断是否走自动化处理
		
		String classCode = prpjplanfeeCoinsSchema.getClassCode();//险类代码 同归属机构一起判断是否走自动化处理
		
		boolean ifAuto = findIfAutoRiskCollection(comCode,classCode,prpjplanfeeCoinsSchema.getRiskCode());//判断是否走自动化处理
    	System.err.println("是否走自动化："+ifAuto);
    	
        if(ifAuto)
        {
        	String nodeType ="PkAuto";//标识自动化处理
        	
    		String[] arrCertiNo = new String[1];
    		arrCertiNo[0] = prpjplanfeeCoinsSchema.getCertiNo();//单证号码
    		
    		String[] arrSerialNo = new String[1];
    		arrSerialNo[0] = prpjplanfeeCoinsSchema.getSerialNo();//序号
    		
    		String[] arrPayRefReason = new String[1];
    		arrPayRefReason[0] = prpjplanfeeCoinsSchema.getPayRefReason();//缴退费原因
    		
    		String[] arrPlanFee = new String[1];
    		arrPlanFee[0] = prpjplanfeeCoinsSchema.getPlanFee();//应缴费金额
    		
    		String[] arrPayRefFee = new String[1];
    		arrPayRefFee[0] = prpjplanfeeCoinsSchema.getPayRefFee();//实缴费金额
    		
    		String[] arrTaxFee = new String[1];
    		arrTaxFee[0] = "0.0";//营业税
    		
    		String[] arrBusinessFee = new String[1];
    		arrBusinessFee[0] = "0.0";//企业所得税
    		
    		String[] arrPersonalFee = new String[1];
    		arrPersonalFee[0] = "0.0";//个人所得税
    		
    		String[] arrConstructionFee = new String[1];
    		arrConstructionFee[0] = "0.0";//城市建设费
    		
    		String[] arrEducationFee = new String[1];
    		arrEducationFee[0] = "0.0";//教育费附加
    		
    		String[] arrAgentCode = new String[1];
    		arrAgentCode[0] = "0000000000";//开票关联的中介代码
    		
    		ChgDate idate = new ChgDate();
    		String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");

    		//PRPJPAYREFMAIN表数据
    		PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema(); 
    		prpJpayRefMainSchema.setSerialNo("1");  //序列号
    		prpJpayRefMainSchema.setPayRefNoType("3");//领取方式
    		prpJpayRefMainSchema.setPayRefName(prpjplanfeeCoinsSchema.getInsuredName());//收款人，保单被保人姓名
    		prpJpayRefMainSchema.setPackageCode("");//打包类型
    		prpJpayRefMainSchema.setPackageUnit(prpjplanfeeCoinsSchema.getComCode());//打包机构
    		prpJpayRefMainSchema.setPackageDate(strOperateDate);//打包日期
    		prpJpayRefMainSchema.setCurrency2("CNY");//币种
    		prpJpayRefMainSchema.setPayRefFee(prpjplanfeeCoinsSchema.getPlanFee());//缴退费金额
    		prpJpayRefMainSchema.setPrintDate(strOperateDate);//打印日期
    		prpJpayRefMainSchema.setPrinterCode("");//打印人代码

    		//实例化方法，开始自动化处理
    		BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
            // The batch goes to the coinsurance record class instead of BLPrpJpayRefRec, and its
            // exceptions propagate to isAutomatic.
            blPrpJpayRefRecCoins.commissionAndUp(nodeType,arrCertiType,arrCertiNo,arrSerialNo
            		,arrPayRefReason,arrPlanFee,arrPayRefFee,arrTaxFee,arrBusinessFee
            		,arrPersonalFee,arrConstructionFee,arrEducationFee,arrAgentCode,prpJpayRefMainSchema);  
        
        }
	}
	
}
