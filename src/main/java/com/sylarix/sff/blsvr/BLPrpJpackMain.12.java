package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.allinpay.tool.ThirdPayChariFenAndVoucherLogger;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.bl.BLPrpJThirdReconcilia;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

/**
 * 这是一个BL层实体类,描写了数据库表PRPJPACKMAIN的各种操作
 */

public class BLPrpJpackMain{

  /**
   * 手工生成凭证，生成第三方支付凭证
   * @param packNo 打包号
   * @return 是否生成成功的标记与信息，以#分隔；未查到打包数据时为空串
   * @throws Exception
   */
  public String OfflineCreateVoucher(String packNo) throws Exception {
    ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherPrintData("生成凭证打包号："+ packNo);
    // 根据packNo查询PrpJpackMain表
    BLPrpJpackMain blPrpJpackMain_mm = new BLPrpJpackMain();
    BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
    // The same condition filters both the main and detail tables, so only approved rows of this
    // pack are read. Single quotes in packNo are doubled before they go into the SQL text.
    String strSQL = "  approveflag='Y' and packNo='" + escapeSqlLiteral(packNo) + "'";
    blPrpJpackMain_mm.query(strSQL);
    blPrpJpackDetail.query(strSQL);
    String ifSuccessAndMessage = "";
    // If no approved main row matches, the method returns an empty string and no data source is
    // opened.
    if(blPrpJpackMain_mm.getSize()>0){
      // 取第一行打包数据
      PrpJpackMainSchema prpJpackMainSchema = blPrpJpackMain_mm.getArr(0);
      // 准备第三方支付凭证涉及到的对象
      // 1、缴费记录对象
      BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
      // 2、缴费共保记录对象
      BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
      // 3、缴费主表对象
      BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
      blPrpJpayRefMain.setBatchNo(prpJpackMainSchema.getBatchNo());
      BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
      ChgDate idate = new ChgDate();
      String strMessage = "";
      boolean isTradeSuccess=true; // 第三方支付是否成功
      boolean isGenVoucherSuccess=true; // 第三方凭证节点是否成功
      String approveFlag="4";       // 打包表的批准标记
      String strPackNo = "";
      String []strpaymentNo = null; // 明细流水
      // 1、创建数据库事务对象
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 缴费数据源
      String merId = "";
      boolean ifNullMerId = false;
      // 2、取打包表中的信息
      // 支付信息
      String strPayWay = prpJpackMainSchema.getPayWay();
      // 缴费单位
      String strPayRefUnit = prpJpackMainSchema.getPayUnit();
      // 缴费日期
      String strPayRefDate = idate.getCurrentTime("yyyy-MM-dd");
      // 缴费人
      String userCode = prpJpackMainSchema.getPayCode();
      // 3、根据具体信息封装出用户信息
      PrpDuserDto user = new PrpDuserDto();
      user.setUserCode(userCode);
      user.setComCode(strPayRefUnit);

      // 银联商务的merId
      // 根据不同打包号获取不同的packNoList
      String packNoList = prpJpackMainSchema.getPackNo();
      // 为查询拼接sql
      strPackNo = "'" + escapeSqlLiteral(packNoList) + "'";
      // 通过payunit获取merid
      BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
      // merId is used only by the unionPay reconciliation step.
      merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);
      // 4、生成第三方凭证，一个打包号会生成一张当天日期的凭证号
      try{
        // 开启事务
        dbpool.beginTransaction();
        // 以逗号拼接的费用类型和交易流水号，之后拆分为数组
        String strVisaCode = "";     // 费用类型拼接
        String strVisaSerialNo  = "";// 交易流水号拼接
        double dbPayRefFee      = 0; // 缴费总金额
        PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
        String iMessage = "";
        String bankPayWay = "";
        String AccountNo = "";
        String arrRemark = "第三方支付";
        String bankCode = "";
        // 计算交易金额
        String strPayRefFee = blPrpJpackMain_mm.getArr(0).getPackFee();
        // PackFee must be numeric. A null or non-numeric value throws here, which is caught below,
        // and the finally block still runs.
        dbPayRefFee = Double.parseDouble(strPayRefFee);
        BLPrpJpayRefRec blPrpJpayrefrecNew = new BLPrpJpayRefRec();
        // 逐条处理打包明细
        strpaymentNo = new String[blPrpJpackDetail.getSize()];
        for(int n = 0; n < blPrpJpackDetail.getSize(); n++){
          // 根据打包类型拆分节点
          if(blPrpJpackMain_mm.getSize() > 0 && ("1".equals(blPrpJpackMain_mm.getArr(0).getPayType())
              || "4".equals(blPrpJpackMain_mm.getArr(0).getPayType())
              || "6".equals(blPrpJpackMain_mm.getArr(0).getPayType()))){
            String paymentNo = blPrpJpackDetail.getArr(n).getVisaSerialNo();
            String nowPackNo = blPrpJpackDetail.getArr(n).getPackNo();
            BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
            // Payment numbers are stored only for pay types 1, 4 and 6, so for other types these
            // entries of the array stay null.
            strpaymentNo[n] = paymentNo;
            String queryPackRefec = "paymentno='"+escapeSqlLiteral(paymentNo)+"' and packno='"+escapeSqlLiteral(nowPackNo)+"'";
            blPrpJpackRefRec.query(dbpool, queryPackRefec);
            // 逐条拼接打包缴费记录对应的交易流水号
            for(int si = 0;si<blPrpJpackRefRec.getSize();si++){
              // 拼接缴费记录查询条件
              String payrefrec = " certiType='"+ blPrpJpackRefRec.getArr(si).getCertiType()+"'"+
                  " and serialNo='"+ blPrpJpackRefRec.getArr(si).getSerialNo() +"'"+
                  " and certiNo='"+ blPrpJpackRefRec.getArr(si).getCertiNo() +"'"+
                  " and payrefreason='"+ blPrpJpackRefRec.getArr(si).getPayRefReason() +"'"+
                  " and payreftimes='"+ blPrpJpackRefRec.getArr(si).getPayRefTimes() +"'";
              // GS60 按共保代码查询共保缴费记录
              String strConis = " And coinscode='"+ blPrpJpackRefRec.getArr(si).getCoinsCode() +"'";
              // Records with reason GS60 are looked up in the coinsurance table, which needs the
              // extra coinscode condition. All other records use the ordinary payment table.
              if("GS60".equals(blPrpJpackRefRec.getArr(si).getPayRefReason())){
                blPrpJpayRefRecCoins.queryThirdPay(dbpool, payrefrec + strConis);
              }else{
                blPrpJpayRefRec.queryThirdPay(dbpool, payrefrec);
              }
              // 拼接支付平台返回的交易流水号
              for(int idex = 0; idex < blPrpJpayRefRec.getSize(); idex++){
                // Each serial number appended here adds exactly one code, so after splitting, the
                // code and serial arrays have equal length and matching positions. For example,
                // two records give "A,B" and "COMMISSION,COMMISSION". Serial numbers must not
                // contain commas, or the split arrays lose this alignment.
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + ",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + "COMMISSION";
                }
              }
              // 拼接共保缴费记录的交易流水号
              for(int idex = 0; idex < blPrpJpayRefRecCoins.getSize(); idex++){
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + ",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode + "COMMISSION";
                }
              }
            }
            // 节点类型
            blPrpJpayRefMain.setNodeType("2");
          }else if(blPrpJpackMain_mm.getSize() > 0 && "2".equals(blPrpJpackMain_mm.getArr(0).getPayType())){
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo + "," + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + ",COMMISSION";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + "COMMISSION";
            }
            // 佣金整单
            blPrpJpayRefMain.setIsAll("2");
            blPrpJpayRefMain.setPayRefNoType("PT");
          }else if(blPrpJpackMain_mm.getSize() > 0 && "3".equals(blPrpJpackMain_mm.getArr(0).getPayType())){
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo + "," + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + ",WAGE";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode + "WAGE";
            }
            // Type 3 uses the WAGE fee code and sets the IsJX flag to "1".
            blPrpJpayRefMain.setIsJX("1");
          }
        }
        String[] arrVisaCode = null;
        String[] arrVisaSerialNo = null;
        // When no serial number was collected, both arrays stay null and are passed to
        // ThirdpayrefCommVerify as null.
        if(!"".equals(strVisaSerialNo)){
          arrVisaCode = strVisaCode.split(",");
          arrVisaSerialNo = strVisaSerialNo.split(",");
        }
        String currentTime = idate.getCurrentTime(" HH:mm:ss");
        prpJpayRefMainSchema.setPayRefNoType("4");                      // 缴费凭证号类型
        prpJpayRefMainSchema.setCurrency2("CNY");                          // 币种
        prpJpayRefMainSchema.setPayRefCode(user.getUserCode());                // 缴费人
        prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit);                // 缴费单位
        prpJpayRefMainSchema.setPayRefDate(strPayRefDate);                   // 缴费日期
        prpJpayRefMainSchema.setIdentifyNumber("0");                  // 是否查验  0 为不查验
        // The date is in yyyy-MM-dd form (10 characters), so the time is appended. The time string
        // starts with a space, giving a 19-character value in the form "yyyy-MM-dd HH:mm:ss".
        if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
          // 缴费时间
          prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate
              + currentTime);
        } else {
          prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);
        }
        prpJpayRefMainSchema.setPayRefFee(dbPayRefFee + "");            // 缴费金额
        prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);               // 分中心代码
        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
        // 5、提供缴费方式数据
        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
        String strAccountNature = "";
        // For unionPay the account is looked up with account nature 10, and for allinPay with 12.
        // If no account is found, the payment way, bank code and account number stay empty.
        if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)){
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 10);
          if(blAccBankAccount.getSize() > 0){
            bankPayWay = "221";
            AccountNo = blAccBankAccount.getArr(0).getAccountCode();
            bankCode = blAccBankAccount.getArr(0).getBankCode();
            strAccountNature = "10";
          }
        }else if(null != strPayWay && "allinPay".equals(strPayWay)){
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 12);
          if(blAccBankAccount.getSize() > 0){
            bankPayWay = "221";
            AccountNo = blAccBankAccount.getArr(0).getAccountCode();
            bankCode = blAccBankAccount.getArr(0).getBankCode();
            strAccountNature = "12";
          }
        }else{
          // 从交易信息中解析支付方式、银行代码、账号、账户性质和备注（以#分隔）
          String mainMessage = prpJpackMainSchema.getTradeMsg();
          // TradeMsg fields are read by position: payment way, bank code, account number, account
          // nature, remark. Fields beyond the fifth are ignored, and missing ones keep their
          // defaults, including the remark "第三方支付".
          if(null!=mainMessage && !"".equals(mainMessage)){
            String []messageList = mainMessage.split("#");
            for(int tt = 0; tt<messageList.length;tt++){
              if(tt == 0){
                bankPayWay = messageList[tt];
              }
              if(tt == 1){
                bankCode = messageList[tt];
              }
              if(tt == 2){
                AccountNo = messageList[tt];
              }
              if(tt == 3){
                strAccountNature = messageList[tt];
              }
              if(tt == 4){
                arrRemark = messageList[tt];
              }
            }
          }
        }
        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
        PrpJpayRefDetailSchema prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
        prpJpayRefDetailSchema.setSerialNo("1");//支付顺序号
        prpJpayRefDetailSchema.setPayWay(bankPayWay);//支付方式
        prpJpayRefDetailSchema.setBankCode(bankCode);//银行代码
        prpJpayRefDetailSchema.setBankName(""); //银行名称
        if(null!=AccountNo && !"".equals(AccountNo)){
          prpJpayRefDetailSchema.setAccountNo(AccountNo); //银行账户
        }
        prpJpayRefDetailSchema.setAccountName(""); //银行户名
        prpJpayRefDetailSchema.setCurrency2("CNY"); //币别
        prpJpayRefDetailSchema.setPayRefFee(dbPayRefFee + "");//支付金额
        prpJpayRefDetailSchema.setPayRefDate(strPayRefDate); //支付日期
        if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
          // 缴费时间
          prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate + currentTime);
        } else {
          prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate);
        }
        // 账户性质
        prpJpayRefDetailSchema.setFlag(strAccountNature);
        // 备注
        prpJpayRefDetailSchema.setRemark(arrRemark);
        blPrpJpayRefMain.setPayType(prpJpackMainSchema.getPayWay());
        blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);

        // 6、生成凭证
        if(isTradeSuccess){
          blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail); // 缴费支付方式表
          blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrecNew); // 缴费记录表
          String queryCondition = "";
          // 批次流水
          blPrpJpayRefMain.setQueryCondition(strPackNo);
          String chaiFenCondition = ""; //提交数据库拆分流水用
          // This builds a quoted, comma-separated list of payment numbers, for example 'P1','P2',
          // and each value is escaped before it is quoted.
          if (null != strpaymentNo && !"".equals(strpaymentNo)) {
            for (int j = 0; j < strpaymentNo.length; j++) {
              if (!"".equals(chaiFenCondition)) {
                chaiFenCondition = chaiFenCondition + ",'"
                    + escapeSqlLiteral(strpaymentNo[j])+"'";
              } else {
                chaiFenCondition = chaiFenCondition + "'"
                    + escapeSqlLiteral(strpaymentNo[j])+"'";
              }
            }
          }
          blPrpJpayRefMain.setIsChaiFen(chaiFenCondition); // 拆分流水
          // The transaction is committed only after ThirdpayrefCommVerify returns. If anything in
          // the try block throws, the error is logged and no commit happens here.
          blPrpJpayRefMain.ThirdpayrefCommVerify(dbpool, arrVisaCode, arrVisaSerialNo, blPrpJpayRefMain.getNodeType());
          // 提交事务
          dbpool.commitTransaction();
        }
      }catch(Exception e){
        e.printStackTrace();
        ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherError(e);
      }finally{
        // 7、更新打包状态
        if(!isGenVoucherSuccess && !ifNullMerId){
          // A successful trade marks pack and detail rows with 6, a failed trade with 5, and both
          // are committed together.
          if(isTradeSuccess){
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              blPrpJpackMain_mm.getArr(j).setApproveFlag("6");
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("6");
            }
          }else{
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              blPrpJpackMain_mm.getArr(j).setApproveFlag("5");
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("5");
            }
          }
          blPrpJpackMain_mm.update(dbpool);
          blPrpJpackDetail.update(dbpool);
          dbpool.commitTransaction();
        }
        // 再次查询凭证，判断凭证是否生产
        BLPrpJpayRefMain BLPrpJpayRefMainOld = new BLPrpJpayRefMain();
        // The voucher is looked up again by the pay-ref number of the first main record. The pack
        // status is set to 4, reconciliation runs and document status is updated only when this
        // voucher row is found.
        BLPrpJpayRefMainOld.query(" payRefNo = '"+blPrpJpayRefMain.getArr(0).getPayRefNo()+"'");
        if(BLPrpJpayRefMainOld.getSize() > 0){
          ChgDate iNowdate = new ChgDate();
          String payDate = iNowdate.getCurrentTime("yyyy-MM-dd");
          // 8、存在凭证时更新打包表打包状态
          if(isGenVoucherSuccess){
            // 修改打包状态
            for(int j = 0; j < blPrpJpackMain_mm.getSize(); j++){
              blPrpJpackMain_mm.getArr(j).setApproveFlag("4");
              blPrpJpackMain_mm.getArr(j).setPayWay(strPayWay);
              blPrpJpackMain_mm.getArr(j).setPayDate(payDate);
            }
            for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("4");
            }
          }
          blPrpJpackMain_mm.update(dbpool);
          blPrpJpackDetail.update(dbpool);
          dbpool.commitTransaction();
          // 插入对账表
          if(null == strPayWay || !"allinPay".equals(strPayWay)){
            if(null!=strPayWay && "unionPay".equals(strPayWay)){
              BLPrpJThirdReconcilia BLPrpJThirdReconcilia = new BLPrpJThirdReconcilia();
              BLPrpJThirdReconcilia.saveReconcilia(user, blPrpJpackDetail, blPrpJpayRefMain.getBLPrpJvoucherNo(), "0", strpaymentNo, merId);
            }
          }
          // 更新打包号对应单据的状态
          blPrpJthirdPayPublic.updateGHBStatus(strPackNo);
        }
        // The pool is closed on both the success and failure paths, since it runs in the finally
        // block.
        dbpool.close();
        blPrpJpackMain_mm.setMessage(strMessage);
        // The result is the success flag, then "#", then the message, for example "true#" when the
        // message is empty.
        ifSuccessAndMessage = isGenVoucherSuccess+"#"+strMessage;
      }
    }
    return ifSuccessAndMessage;
  }

  /**
   * 将字符串中的单引号转义，用于拼接SQL字符串常量
   */
  private static String escapeSqlLiteral(String value) {
    // Doubling single quotes keeps a value inside one SQL string literal, for example O'Brien
    // becomes O''Brien. A null value is returned unchanged.
    return value == null ? null : value.replace("'", "''");
  }

}
