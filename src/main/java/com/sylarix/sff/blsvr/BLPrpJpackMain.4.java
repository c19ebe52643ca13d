package com.sylarix.sff.blsvr;

import com.sylarix.payfor.BalanceQuery.BLBalanceQueryfacade;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;

public class BLPrpJpackMain {
  private String message = "";

  public void updateClaimThirdPayFlag(DbPool dbpool, String[] iPaymentNo, String allpaymentNo, String type, String thirdPayFlag)
      throws Exception {
    String paymentNoList = "";
    if ("SZ".equals(type) || "SZ-01".equals(type)) {
      for (int i = 0; i < iPaymentNo.length; i++) {
        if (!"".equals(paymentNoList)) {
          paymentNoList = paymentNoList + "," + quote(iPaymentNo[i]);
        }
        else {
          paymentNoList = paymentNoList + quote(iPaymentNo[i]);
        }
      }
    }
    else {
      paymentNoList = allpaymentNo;
    }
    // ZFC-01、SZ-01 同时更新支付日期及退回操作人、机构
    if ("ZFC-01".equals(type) || "SZ-01".equals(type)) {
      ChgDate idate = new ChgDate();
      String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");

      String updateMainCondi = "update prplpaymain set thirdPayFlag = " + quote(thirdPayFlag) + ",payDate =to_date(" + quote(operatorTime) + ",'yyyy-MM-dd HH24:mi:ss'),backOperatorCode ='0000000000',backComCode ='0000000000' " + " where paymentno in (" + paymentNoList + ")";
      dbpool.update(updateMainCondi);

    }
    // 其他情况只更新第三方支付标志
    else {
      String updateMainCondi = "update prplpaymain set thirdPayFlag = " + quote(thirdPayFlag) + " where paymentno in (" + paymentNoList + ")";
      dbpool.update(updateMainCondi);
    }
  }
  /**
   * 根据计算书号、金额及赔付类型更新主动支付信息
   * 
   * @param arrPlanFee
   * @param arrCeritiNo
   * @param arrPayRefReason
   * @param flag
   * @throws Exception
   */
  public void updateClaimFlag( String[] arrPlanFee,String[] arrCeritiNo, String[] arrPayRefReason, String flag)
      throws Exception {
    new BLBalanceQueryfacade();
    DbPool dbpool = new DbPool();
    BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    String[] strpaymentNo=null;
    try {
    	
    	dbpool.beginTransaction();
    	if (null!=arrCeritiNo && arrCeritiNo.length>0) {
    		strpaymentNo = new String[arrCeritiNo.length];
    		int planfeeLength = arrPlanFee.length;
    		if("b".equals(flag)) {
    			// 标志为b时最后一条不处理
    			planfeeLength = planfeeLength-1;
    		}
			for (int i = 0; i < planfeeLength; i++) {
				String queryCondi =  "select serialno from prplpay where compensateno = " + quote(arrCeritiNo[i]) + " "
				+ "and payamount=" + quote(arrPlanFee[i]) + " "
				+ "and paymentType=" + quote(arrPayRefReason[i]);			
				ResultSet resultSet = dbpool.query(queryCondi);
				while (resultSet.next()){
					 strpaymentNo[i]= resultSet.getString("serialno");
				}
				resultSet.close();
			}
		}
      
          // 更新主动支付信息
          if (null!=strpaymentNo && !"".equals(strpaymentNo)) {
        	  blPrpJpackMain.updateClaimThirdPayFlag(dbpool, strpaymentNo, "", "SZ", flag);         	 
          }
          
      dbpool.commitTransaction();
    }
    catch (Exception e) {
      e.printStackTrace();
      dbpool.rollbackTransaction();
      return;
    }
    finally {
      dbpool.close();
    }
  }
	public void queryByViaserialno(String[] arrVisaserialNo, String flag) throws Exception{
		BLPrpJpayRefRec blPrpJpayRefRecNo = new BLPrpJpayRefRec();
		String visaserialno ="";
		for(int i=0;i<arrVisaserialNo.length;i++){
			if(i==0){
				visaserialno =visaserialno+ quote(arrVisaserialNo[i]);
			}else{
				visaserialno =visaserialno+","+quote(arrVisaserialNo[i]);
			}
		}
		blPrpJpayRefRecNo.queryThirdPay("visaserialno in ("+visaserialno+")");
		 String[] arrCeritiNo = new String[blPrpJpayRefRecNo.getSize()];
	     String[] arrPlanFee = new String[blPrpJpayRefRecNo.getSize()];
	     String[] arrPayRefReason = new String[blPrpJpayRefRecNo.getSize()];
		for (int num = 0; num <blPrpJpayRefRecNo.getSize() ; num++) {
			arrCeritiNo[num] = blPrpJpayRefRecNo.getArr(num).getCertiNo();
			arrPayRefReason[num] = blPrpJpayRefRecNo.getArr(num).getPayRefReason();
			arrPlanFee[num] = blPrpJpayRefRecNo.getArr(num).getPayRefFee();
		}
		// 调用updateClaimFlag，进行事务处理
	     this.updateClaimFlag(arrPlanFee,arrCeritiNo, arrPayRefReason, flag);
	}
  /**
   * 更新支付主表的退回信息
   * 
   * @param iPaymentNo
   * @param reason
   * @param iComCode
   * @param iUserCode
   * @param thirdflag
   * @throws Exception
   */
  public void backToLpByOrgan(String[] iPaymentNo, String reason, String iComCode, String iUserCode, String thirdflag)
      throws Exception {
    String lSQL = "";
    String allPaymentNo = "";
    for (int i = 0; i < iPaymentNo.length; i++) {
      allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
      if (!"".equals(lSQL)) {
        lSQL = lSQL + "," + quote(iPaymentNo[i]);
      }
      else {
        lSQL = lSQL + quote(iPaymentNo[i]);
      }
    }

    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();
      ChgDate idate = new ChgDate();
      String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
      String sql = "";
      // 更新主表信息
      sql = "update prplpaymain set thirdPayFlag = " + quote(thirdflag) + ",payRemark = " + quote(reason) + ",backDate = to_date(" + quote(operatorTime) + ",'yyyy-MM-dd HH24:mi'),backOperatorCode =" + quote(iUserCode)
          + ",backComCode =" + quote(iComCode) + " where paymentno in (" + lSQL + ")";
      dbpool.update(sql);

      dbpool.commitTransaction();
      setMessage("退回成功！支付编号为：" + allPaymentNo);
    }
    catch (Exception e) {
      setMessage("退回失败！");
      dbpool.rollbackTransaction();
      return;
    }
    finally {
      dbpool.close();
    }
  }

  /**
	 * 判断是否有相同打包号的校验
	 */
  public String checkIfSameMessage(String iPackNo, String payMentList)
			throws Exception {
		boolean ifSameMessage = false;
		DbPool dbpool = new DbPool();
		BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
		BLPrpJpackDetail blPrpJpackDetailsxf = new BLPrpJpackDetail();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String errMessage = "无";
		String sameMessage = "";
		String paymentNoList = "";
		String pkPackNos = "";// 普通打包
		String sxfPackNos = "";// 核实打包
		BLPrpJpackMain blPrpJpackMain1 = new BLPrpJpackMain();
		try {
			dbpool.beginTransaction();
			if (null != iPackNo && !"".equals(iPackNo)) {
				// 打包号不为空
				String iWherePart = " packNo in (" + iPackNo + ")";
				blPrpJpackMain1.query(dbpool, iWherePart);

				for (int n = 0; n < blPrpJpackMain1.getSize(); n++) {
					if ("1".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "4".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "5".equals(blPrpJpackMain1.getArr(n).getPayType()) 
							||  "6".equals(blPrpJpackMain1.getArr(n).getPayType())) {
						if (null != pkPackNos && !"".equals(pkPackNos)) {
							pkPackNos = pkPackNos + ",'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						} else {
							pkPackNos = pkPackNos + "'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						}

					} else if ("2".equals(blPrpJpackMain1.getArr(n).getPayType())
							|| "3".equals(blPrpJpackMain1.getArr(n).getPayType())) {
						if (null != sxfPackNos && !"".equals(sxfPackNos)) {
							sxfPackNos = sxfPackNos + ",'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						} else {
							sxfPackNos = sxfPackNos + "'"
									+ blPrpJpackMain1.getArr(n).getPackNo() + "'";
						}
					}
				}


			} else {
				// 支付编号
				paymentNoList = payMentList;
				if (null != paymentNoList && !"".equals(paymentNoList)) {
					blPrpJpackDetailpk.query(dbpool, " visaserialno in ("
							+ paymentNoList + ")");
				}
			}

			// 校验不能有部分支付信息重复
			// 1.先查出需要打包的支付信息
			if (null != pkPackNos && !"".equals(pkPackNos)) {
				blPrpJpackDetailpk.query(dbpool, " packno in (" + pkPackNos + ")");
				for (int i = 0; i < blPrpJpackDetailpk.getSize(); i++) {
					if (!"".equals(paymentNoList)) {
						paymentNoList = paymentNoList + ","
								+ "'"
								+ blPrpJpackDetailpk.getArr(i).getVisaSerialNo()
								+ "'";
					} else {
						paymentNoList = paymentNoList + "'"
								+ blPrpJpackDetailpk.getArr(i).getVisaSerialNo()
								+ "'";
					}

				}
			}
			// 2.已退回的不能再打包
			String queryIFBack = " select serialno from prplpay where serialno in ("
					+ paymentNoList + ") and vflag ='8' ";
			ResultSet rss = dbpool.executeQuery(queryIFBack);
			String message = "";
			while (rss.next()) {
				message = message + " " + rss.getString("serialno");
			}
			if (null != message && !"".equals(message)) {
				ifSameMessage = true;
				errMessage = "支付编号：" + message + " 支付状态异常请核实！";
			}
			rss.close();
			// 校验部分支付信息重复------------------

			if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
				BLPrpJpayRefRec blPrpJpayRefRecPayment = new BLPrpJpayRefRec();
				String paymentListCondi = " l.compensateno=p.certino "
						+ "And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) "
						+ "Or (l.coinscode is Null)) "
						+ "and l.paymenttype = p.payrefreason "
						+ "and p.payrefDate is null and p.paycommissionflag in ('1','2') "
						+ "and p.certitype in('Y', 'C','Z')";
				paymentListCondi = paymentListCondi
						+ " and  exists (select 1 from prpjpackdetail ai where ai.visaserialno = l.serialno and ai.packno in ("
						+ pkPackNos + "))";

				// 未找到计算书的无法打包
				paymentListCondi = paymentListCondi
						+ " and p.planfee in (select max(pj.planfee) from "
						+ " (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      "
						+ "Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 "
						+ "Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      "
						+ "Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       "
						+ "Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        "
						+ "Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 "
						+ "Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     "
						+ "Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      "
						+ "Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   "
						+ "Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     "
						+ "Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    "
						+ "Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             "
						+ "Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               "
						+ "Where Certitype = 'C' And Payrefreason = 'GS60'                                           "
						+ "Union All                                                                                  "
						+ "Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               "
						+ "Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 "
						+ "Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      "
						+ "Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       "
						+ "Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        "
						+ "Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 "
						+ "Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     "
						+ "Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      "
						+ "Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   "
						+ "Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     "
						+ "Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    "
						+ "Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             "
						+ "Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    "
						+ "Where Certitype In ('C', 'Y', 'Z'))  pj,                                 "
						+ "prplpay lp where pj.payrefDate is null  "
						+ "and exists (select 1 from prpjpackdetail ta where ta.visaserialno = lp.serialno and ta.packno in ("
						+ pkPackNos + ")) "
						+
						// 关联的支付编号与计算书匹配
						" and lp.compensateno=pj.certino"
						+ " And ((lp.coinscode Is Not Null And lp.coinscode = pj.coinscode) Or (lp.coinscode is Null))"
						+ " and lp.paymenttype = pj.payrefreason "

						+ " and pj.paycommissionflag in ('1','2') and pj.certitype in('Y', 'C','Z')"
						+

						" And Not Exists (Select 'X'                      "
						+ "     From Prpjpackrefrec f                       "
						+ "    Where F.Certitype = Pj.Certitype             "
						+ "      And F.Certino = Pj.Certino                 "
						+ "      And F.Payrefreason = Pj.Payrefreason       "
						+ "      And F.Serialno = Pj.Serialno               "
						+ "      And F.Payreftimes = Pj.Payreftimes         "
						+ "      And F.Certitype In ('Y', 'C','Z'))             "
						+ "   And Not Exists (Select 'X'                    "
						+ "       From Prpjpackdetail d                     "
						+ "      Where D.Visaserialno = Lp.Serialno         "
						+ "      And D.Flag = '1'                           "
						+ // 标识为1是打包记录 ,0为未签收的号码
						"      And D.Approveflag In ('1', '5', '4', '6','X','Y')) "
						+ "  group by pj.certiNo,pj.payrefReason,pj.serialno )";

				if (null!=pkPackNos && !"".equals(pkPackNos)){
				paymentListCondi = paymentListCondi
						+ " AND NOT EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = L.SERIALNO "
						+ " And Not Exists  (Select 1 "
						+ "From Prpjpackdetail Ll           "
						+ "Where Ll.Packno = D.Packno             "
						+ "And Ll.Packno in (" + pkPackNos + ")))";
				// 未找到计算书的无法打包-----------结束
				}
				// 1、是否分次打包的剩余需要分次打包完毕才可以其他的打包方式
				paymentListCondi = paymentListCondi
						+ " And Not Exists (Select 'X' "
						+ " From Prpjpackrefrec F "
						+ " Where F.Certitype = P.Certitype "
						+ " And F.Certino = P.Certino "
						+ " And F.Payrefreason = P.Payrefreason "
						+ " And F.Serialno = P.Serialno "
						+ " And F.Payreftimes = P.Payreftimes)";

				paymentListCondi = paymentListCondi
						+ " group by p.certino, p.certitype, p.serialno, "
						+ "p.payrefreason, p.payreftimes, p.planfee,l.serialNo,l.coinscode ";
				
					blPrpJpayRefRecPayment.queryPaymentToRef(dbpool,
							paymentListCondi, 0);

					BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
					BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
					if (null != blPrpJpayRefRecPayment
							&& !"".equals(blPrpJpayRefRecPayment)
							&& blPrpJpayRefRecPayment.getSize()!=0) {
						for (int i = 0; i < blPrpJpayRefRecPayment.getSize(); i++) {
							// 取得场合暂存表编号
							PrpJpayRefRecSchema iSchema = blPrpJpayRefRecPayment
									.getArr(i);
							String iCertiNo = iSchema.getCertiNo();
							String iCertiType = iSchema.getCertiType();
							String iPayRefReason = iSchema.getPayRefReason();
							String queryPlanFee = " certiType = '" + iCertiType
									+ "' and certiNo = '" + iCertiNo
									+ "' and payrefreason = '" + iPayRefReason + "'";
							String iCoinsCode = iSchema.getCoinsCode();
							if (null != iCoinsCode && !"".equals(iCoinsCode)) {
								queryPlanFee = queryPlanFee + " and coinscode = '"
										+ iCoinsCode + "'";
	
							}
							blPrpJplanFee.query(dbpool, queryPlanFee);
							String sumPlanfee = "";
							if (blPrpJplanFee.getSize() > 0) {
								sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
							}
							// 要取得该计算书对应的再保分润表的存在对应的预计金额
							blPrpJplanFeeCoins.query(dbpool, queryPlanFee);
							String sumPlanfee_coins = "";
							if (blPrpJplanFeeCoins.getSize() > 0) {
								sumPlanfee_coins = blPrpJplanFeeCoins.getArr(0).getPlanFee();
							}
	
							// 计算书对应的支付总金额 支付编号 + 计算书 + 赔付类型
							String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where "
									+ "compensateno = '"
									+ iCertiNo
									+ "' "
									+ "and paymentType = '" + iPayRefReason + "' ";
							if (null != iCoinsCode && !"".equals(iCoinsCode)) {
								queryPayMessageFee = queryPayMessageFee + " and coinscode = '"
										+ iCoinsCode + "'";
	
							}
							// 执行查询语句
							ResultSet rs = dbpool.query(queryPayMessageFee);
							String sumPayRefFee = "";
							while (rs.next()) {
								sumPayRefFee = rs.getString("payAmount");
	
							}
							rs.close();
	
							// 非GS60的计算书按预计金额与支付总金额比较
							if (!"GS60".equals(iPayRefReason)
									&& Double.parseDouble(sumPlanfee) < Double
											.parseDouble(sumPayRefFee)) {
								ifSameMessage = true;
								errMessage = "支付编号为：" + iSchema.getPaymentNo() + "<br>"
										+ "计算书号为：" + iCertiNo;
							}
	
							// GS60的计算书按分润表中的预计金额比较
							if ("GS60".equals(iPayRefReason)
									&& Double.parseDouble(sumPlanfee_coins) < Double
											.parseDouble(sumPayRefFee)) {
								ifSameMessage = true;
								errMessage = "支付编号为：" + iSchema.getPaymentNo() + "<br>"
										+ "计算书号为：" + iCertiNo;
							}
							if (ifSameMessage)
								break;
	
						}
					} else {
						ifSameMessage = true;
						errMessage = "打包号为：" + pkPackNos;
					}
			}
			
			// 3、核实不支持 查询对应数据视图中，是否有重复的必须都打包了
			if (null != sxfPackNos && !"".equals(sxfPackNos)) {
				// B已经打包在其他打包中
				String querySxfRepeat = " packno in (" + sxfPackNos + ") "
						+ "AND EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = prpjpackdetail.visaserialno "
						+ " AND D.PACKNO not in (" + sxfPackNos + "))";
				blPrpJpackDetailsxf.query(dbpool, querySxfRepeat);
				if (null != blPrpJpackDetailsxf
						&& blPrpJpackDetailsxf.getSize() > 0) {
					ifSameMessage = true;
					errMessage = "核实打包号为：" + sxfPackNos;
				}

			}
			if (null != pkPackNos && !"".equals(pkPackNos)) {
				// B已经打包在其他打包中
				String querypkRepeat = " packno in (" + pkPackNos + ") "
						+ "AND EXISTS (SELECT 'X' "
						+ "FROM PRPJPACKDETAIL D "
						+ "WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6','X','Y') "
						+ " AND D.FLAG = '1' "
						+ "AND D.VISASERIALNO = prpjpackdetail.visaserialno "
						+ " AND D.PACKNO not in (" + pkPackNos + "))";

				BLPrpJpackDetail blPrpJpackDetail_new = new BLPrpJpackDetail();
				blPrpJpackDetail_new.query(dbpool, querypkRepeat);
				if (null != blPrpJpackDetail_new
						&& blPrpJpackDetail_new.getSize() > 0) {
					ifSameMessage = true;
					errMessage = "核实打包号为：" + pkPackNos;
				}
			}


			// 返回值是否满足打包，校验信息
			sameMessage = ifSameMessage + "&" + errMessage;

		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			return sameMessage;
		} finally {
			dbpool.close();
		}
		return sameMessage;

	}

  private static String quote(String value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
}
