package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payfor.sinpay.BLThirdPayAndSinPayResult;
import com.sylarix.payfor.until.ThirdPayTradeMessageLogger;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import javax.servlet.http.HttpServletRequest;

public class BLPrpJpackMain {

  public String thirdPayToTradeAndVoucher(HttpServletRequest request , PrpDuserDto user, String strPayRefdate , String strPayRefUnit)throws Exception{
    BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

    BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
    BLPrpJpayRefRec blPrpJpayRefRecGY = new BLPrpJpayRefRec();
    BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

    BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();

    ChgDate idate = new ChgDate();

    String strMessage = "";//申请并支付返回的信息，一块给用户提示
    boolean isTradeSuccess = false;//标识交易是否成功，只有交易成功后才进行生成结算单的操作
    boolean isGenVoucherSuccess = true;//true by default; set to false when an exception is thrown, so that the finally block saves the ApproveFlag change.
    String approveFlag = "";//标识ApproveFlag，更新主表时使用
    String strPackNo = "";
    String[] strpaymentNo = null;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
    String merId = "";
    boolean ifNullMerId = false;

    String strPayWay = request.getParameter("payWay");

    BLPrpJpackMain blPrpJpackMain_nn = new BLPrpJpackMain();
    String mainMessage = "";

    try{
      dbpool.beginTransaction();
      //申请支付页面的信息
      String[] arrPackNo = request.getParameterValues("packNo");
      String[] arrPackFee = request.getParameterValues("packFee");
      String[] arrCheckFlag = request.getParameterValues("checkFlag");

      String strVisaCode = "";
      String strVisaSerialNo = "";
      double dbPayRefFee = 0;
      PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
      String iMessage = "";

      String bankPayWay = request.getParameter("bankPayWay");
      String AccountNo = request.getParameter("AccountNo");
      String arrRemark = request.getParameter("Remark");

      String arrAuxNumber = request.getParameter("AuxNumber");
      String bankCode = "";
      for(int i=0;i<arrCheckFlag.length;i++){
        if("Y".equals(arrCheckFlag[i])){
          dbPayRefFee += Double.parseDouble(arrPackFee[i]);
          //打包号拼入SQL条件，单引号需转义
          if(!"".equals(strPackNo)){
            strPackNo = strPackNo +",'"+arrPackNo[i].replace("'", "''")+"'";
          }else{
            strPackNo = strPackNo + "'"+arrPackNo[i].replace("'", "''")+"'";
          }
        }
      }

      blPrpJpackDetail.query(dbpool," packNo in ("+strPackNo+") order by packno,logno");

      blPrpJpackMain_nn.query(dbpool," packNo in("+strPackNo+")");

      //收集需要生成结算单的单证类型和流水号
      String[] iPackNo = new String[blPrpJpackDetail.getSize()];
      BLPrpJpayRefRec blPrpJpayrefrecNew =  new BLPrpJpayRefRec();
      strpaymentNo = new String[blPrpJpackDetail.getSize()];

      for(int n=0;n<blPrpJpackDetail.getSize();n++){
          PrpJpackDetailSchema prpJpackDetailSchema = blPrpJpackDetail.getArr(n);
          BLPrpJpackMain iblPrpJpackMain = new BLPrpJpackMain();
          iblPrpJpackMain.query(dbpool,"packNo in ('"+prpJpackDetailSchema.getPackNo()+"')");
          if(iblPrpJpackMain.getSize()>0 && ("1".equals(iblPrpJpackMain.getArr(0).getPayType())||
                                             "4".equals(iblPrpJpackMain.getArr(0).getPayType()))){
            String paymentNo = blPrpJpackDetail.getArr(n).getVisaSerialNo();
            String nowPackNo = blPrpJpackDetail.getArr(n).getPackNo();
            BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
            strpaymentNo[n] = paymentNo;
            //查询该收付编号在打包关联表中的记录
            String queryPackRefec = "paymentno='"+paymentNo+"' and packno='"+nowPackNo+"'";
            blPrpJpackRefRec.query(dbpool,queryPackRefec);
            for(int si=0;si<blPrpJpackRefRec.getSize();si++){
              String payrefrec = " certiType='"+blPrpJpackRefRec.getArr(si).getCertiType()+
                                 "' and serialNo='"+blPrpJpackRefRec.getArr(si).getSerialNo()+
                                 "' and certiNo='"+blPrpJpackRefRec.getArr(si).getCertiNo()+
                                 "' and payrefreason='"+blPrpJpackRefRec.getArr(si).getPayRefReason()+
                                 "' and payreftimes='"+blPrpJpackRefRec.getArr(si).getPayRefTimes()+"'";
              blPrpJpayRefRec.queryThirdPay(dbpool,payrefrec);
              for(int idex=0;idex<blPrpJpayRefRec.getSize();idex++){
                if(!"".equals(strVisaSerialNo)){
                  strVisaSerialNo = strVisaSerialNo+","+blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode+",COMMISSION";
                }else{
                  strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                  strVisaCode = strVisaCode+"COMMISSION";
                }
              }
            }
            blPrpJpayRefMain.setNodeType("2");
          }else if(iblPrpJpackMain.getSize()>0 && "2".equals(iblPrpJpackMain.getArr(0).getPayType())){
           if(!"".equals(strVisaSerialNo)){
             strVisaSerialNo = strVisaSerialNo+","+blPrpJpackDetail.getArr(n).getVisaSerialNo();
             strVisaCode = strVisaCode+",COMMISSION";
           }else{
             strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
             strVisaCode = strVisaCode+"COMMISSION";
           }
            iPackNo[n] = prpJpackDetailSchema.getPackNo();
            blPrpJpayRefMain.setIsAll("2");              //簇单结制单区分
            blPrpJpayRefMain.setPayRefNoType("PT");
          }else if(iblPrpJpackMain.getSize()>0 && "3".equals(iblPrpJpackMain.getArr(0).getPayType())){
            if(!"".equals(strVisaSerialNo)){
              strVisaSerialNo = strVisaSerialNo+","+blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode+",WAGE";
            }else{
              strVisaSerialNo = strVisaSerialNo + blPrpJpackDetail.getArr(n).getVisaSerialNo();
              strVisaCode = strVisaCode+"WAGE";
            }
            iPackNo[n] = prpJpackDetailSchema.getPackNo();
            blPrpJpayRefMain.setIsJX("1");
          }
      }
      String[] arrVisaCode = null;
      String[] arrVisaSerialNo = null;
      if(!"".equals(strVisaSerialNo)){
        arrVisaCode = strVisaCode.split(",");
        arrVisaSerialNo = strVisaSerialNo.split(",");
      }
      //bl表赋值
      String currentTime = idate.getCurrentTime(" HH:mm:ss");
      BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
      prpJpayRefMainSchema.setPayRefNoType("2");
      prpJpayRefMainSchema.setCurrency2("CNY");//币种，默认为人民币
      prpJpayRefMainSchema.setPayRefCode(user.getUserCode());
      prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit);// 收款人单位代码
      prpJpayRefMainSchema.setPayRefDate(strPayRefdate);
      prpJpayRefMainSchema.setIdentifyNumber("0");
      if(!strPayRefdate.equals("")&&strPayRefdate.length()<12)
      prpJpayRefMainSchema.setPayRefDatetime(strPayRefdate+currentTime);
      else
      prpJpayRefMainSchema.setPayRefDatetime(strPayRefdate);
      prpJpayRefMainSchema.setPayRefFee(dbPayRefFee+"");
      prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);
      blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
      BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
      String strAccountNature = "";


      if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 10); //银联科技划付款虚拟账户
          if (blAccBankAccount.getSize() > 0){
              bankPayWay = "221";
              AccountNo = blAccBankAccount.getArr(0).getAccountCode();
              bankCode =blAccBankAccount.getArr(0).getBankCode();
              strAccountNature="10";
          }
      } else if(null != strPayWay && "allinPay".equals(strPayWay)) {
          blAccBankAccount.getThirdBankAccount(strPayRefUnit, 12); //通联科技划付款虚拟账户
          if (blAccBankAccount.getSize() > 0){
              bankPayWay = "221";
              AccountNo = blAccBankAccount.getArr(0).getAccountCode();
              bankCode =blAccBankAccount.getArr(0).getBankCode();
              strAccountNature="12";
          }
      }else {
          if(null != AccountNo && !"".equals(AccountNo)){
            String arrBankAccount[] = Str.split(AccountNo,"/");
            bankCode = arrBankAccount[0];
            AccountNo = arrBankAccount[1];
            strAccountNature = arrBankAccount[2];
          }
      }
      BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
      PrpJpayRefDetailSchema prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
      prpJpayRefDetailSchema.setSerialNo("1");
      prpJpayRefDetailSchema.setPayWay(bankPayWay);
      prpJpayRefDetailSchema.setBankCode(bankCode);
      prpJpayRefDetailSchema.setBankName("");

      if(null != AccountNo && !"".equals(AccountNo)){
        prpJpayRefDetailSchema.setAccountNo(AccountNo);
      }
      prpJpayRefDetailSchema.setAccountName("");
      prpJpayRefDetailSchema.setCurrency2("CNY");
      prpJpayRefDetailSchema.setPayRefFee(dbPayRefFee+"");

      prpJpayRefDetailSchema.setPayRefDate(strPayRefdate);
      if(!strPayRefdate.equals("")&&strPayRefdate.length()<12)
      prpJpayRefDetailSchema.setPayRefDatetime(strPayRefdate+currentTime);
      else
      prpJpayRefDetailSchema.setPayRefDatetime(strPayRefdate);

      prpJpayRefDetailSchema.setFlag(strAccountNature);//借方账户标志位

      prpJpayRefDetailSchema.setRemark(arrRemark);
      mainMessage = bankPayWay+"#"+bankCode+"#"+AccountNo+"#"+strAccountNature+"#"+arrRemark;
      BLgenMerSeqID billTest = new BLgenMerSeqID();

      BLThirdPayAndSinPayResult sinPayTest = new BLThirdPayAndSinPayResult();
      boolean isNullMessage = false;

      merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);


      if(!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
          blPrpJpayRefMain.setPayType("unionPay");

          synchronized (this) {
              for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                  PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
                  if ("6".equals(iPrpJpackDetailSchema.getApproveFlag()) && null != iPrpJpackDetailSchema.getMerSeqId() && !"".equals(iPrpJpackDetailSchema.getMerSeqId())) {
                      approveFlag = "4";

                      blPrpJpackDetail.getArr(i).setApproveFlag("4");
                      isTradeSuccess = true;
                  } else {

                      if ("5".equals(iPrpJpackDetailSchema.getApproveFlag()) || "4".equals(iPrpJpackDetailSchema.getApproveFlag())) {
                      } else {
                          String merSeqId = "";
                          merSeqId = billTest.merSeqId(strPayRefUnit); //商家的交易流水号
                          SinPayReq sinPayReqSchema = new SinPayReq();
                          SinPayRes sinPayResSchema = new SinPayRes();
                          if (null != merSeqId && !"".equals(merSeqId)) {
                              sinPayReqSchema.setMerSeqId(merSeqId);
                              blPrpJpackDetail.getArr(i).setMerSeqId(merSeqId);
                              blPrpJpackDetail.getArr(i).setBatchNo("无");
                              if (merSeqId.getBytes("GBK").length > 16) {
                                  isNullMessage = true;
                                  iMessage += "交易流水号字节数不能大于16位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易流水号不能为空！<br>";
                          }

                          sinPayReqSchema.setMerDate(idate.getCurrentTime("yyyyMMdd"));

                          if (null != iPrpJpackDetailSchema.getBankAccount() && !"".equals(iPrpJpackDetailSchema.getBankAccount())) {
                              sinPayReqSchema.setCardNo(iPrpJpackDetailSchema.getBankAccount().trim()); //卡或账户号
                              if (iPrpJpackDetailSchema.getBankAccount().getBytes("GBK").length > 32) {
                                  isNullMessage = true;
                                  iMessage += "交易银行账户字节数不能大于32位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易银行账户不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getReceiverfullname() && !"".equals(iPrpJpackDetailSchema.getReceiverfullname())) {
                              sinPayReqSchema.setUsrName(iPrpJpackDetailSchema.getReceiverfullname().trim()); //持卡或账户人名字
                              if (iPrpJpackDetailSchema.getReceiverfullname().getBytes("GBK").length > 60) {
                                  isNullMessage = true;
                                  iMessage += "交易领款人字节数不能大于60位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易领款人不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getBankType() && !"".equals(iPrpJpackDetailSchema.getBankType())) {
                              String thirdBank = blPrpJthirdPayPublic.convertThirdBankFromGYBank(iPrpJpackDetailSchema.getBankType(),"chinaPay");
                              if (null != thirdBank && !"".equals(thirdBank)) {
                                  if (thirdBank.getBytes("GBK").length > 50) {
                                      isNullMessage = true;
                                      iMessage += "交易开户银行字节数不能大于50位！<br>";
                                  }
                                  sinPayReqSchema.setOpenBank(thirdBank.trim());
                              } else {
                                  isNullMessage = true;
                                  iMessage += "交易开户银行不能为空！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户银行不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getBankProv() && !"".equals(iPrpJpackDetailSchema.getBankProv())) { //(银行所在省)
                              sinPayReqSchema.setProv(iPrpJpackDetailSchema.getBankProv().trim());
                              if (iPrpJpackDetailSchema.getBankProv().getBytes("GBK").length > 20) {
                                  isNullMessage = true;
                                  iMessage += "交易开户行所在省份字节数不能大于20位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户行所在省份不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getBankCity() && !"".equals(iPrpJpackDetailSchema.getBankCity())) { //(银行所在市)
                              sinPayReqSchema.setCity(iPrpJpackDetailSchema.getBankCity().trim());
                              if (iPrpJpackDetailSchema.getBankCity().getBytes("GBK").length > 40) {
                                  isNullMessage = true;
                                  iMessage += "交易开户行所在城市字节数不能大于40位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易开户行所在城市不能为空！<br>";
                          }
                          if (null != iPrpJpackDetailSchema.getFee() && !"".equals(iPrpJpackDetailSchema.getFee())) {

                              double nowPayFee = Str.round((Str.round(Double.parseDouble(iPrpJpackDetailSchema.getPayRefFee()), 2)) * 100, 2);
                              sinPayReqSchema.setTransAmt((int) nowPayFee + ""); //交易金额，单位为分
                              if (sinPayReqSchema.getTransAmt().getBytes("GBK").length > 12) {
                                  isNullMessage = true;
                                  iMessage += "交易金额字节数不能大于12位！<br>";
                              }
                          } else {
                              isNullMessage = true;
                              iMessage += "交易金额不能为零！<br>";
                          }
                          if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("Z")) {
                              sinPayReqSchema.setPurpose("示例理赔");
                          } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("7")) {
                              sinPayReqSchema.setPurpose("示例佣金");
                          } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("W")) {
                              sinPayReqSchema.setPurpose("示例薪酬");
                          } else {
                              isNullMessage = true;
                              iMessage += "交易用途不能为空！<br>";
                          }
                          if (null != sinPayReqSchema.getPurpose() && !"".equals(sinPayReqSchema.getPurpose())) {
                              if (sinPayReqSchema.getPurpose().getBytes("GBK").length > 25) {
                                  isNullMessage = true;
                                  iMessage += "交易用途字节数不能大于25位！<br>";
                              }
                          }
                          if (null != iPrpJpackDetailSchema.getBank() && !"".equals(iPrpJpackDetailSchema.getBank())) {
                              sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBank().trim());
                              } else {
                                  sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBankType().trim());
                              }

                          String Visano = iPrpJpackDetailSchema.getVisaSerialNo();
                              String  accountType = iPrpJpackDetailSchema.getAccountType();
                              if("2".equals(accountType)){
                                  sinPayReqSchema.setFlag("01");
                              }else{
                                  sinPayReqSchema.setFlag("00");
                              }
                          if (null != sinPayReqSchema.getSubBank() && !"".equals(sinPayReqSchema.getSubBank())) {
                              if (sinPayReqSchema.getSubBank().getBytes("GBK").length > 80) {
                                  isNullMessage = true;
                                  iMessage += "交易开户支行字节数不能大于80位！<br>";
                              }
                          }

                          if (null == merId || "".equals(merId)) {
                              ifNullMerId = true;
                              throw new Exception("交易的商户号不能为空！请核实！");
                          }
                          sinPayReqSchema.setMerId(merId);
                          if (isNullMessage) {
                              iMessage += "请确认！";
                              break;
                          }

                                  sinPayResSchema = sinPayTest.SinPay(sinPayReqSchema);
                                  if (null != sinPayResSchema && !"".equals(sinPayResSchema)) {
                                      if (!"".equals(sinPayResSchema.getResponseCode()) && "0000".equals(sinPayResSchema.getResponseCode())) {
                                          isTradeSuccess = true;
                                          blPrpJpackDetail.getArr(i).setApproveFlag("X");
                                          blPrpJpackDetail.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                          approveFlag = "X";
                                          if (blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")) {
                                              BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                                              blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                                          }
                                          if (blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")) {
                                              BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                                              blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                                          }
                                      } else {
                                          isTradeSuccess = false;
                                          blPrpJpackDetail.getArr(i).setApproveFlag("5");
                                          blPrpJpackDetail.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                          approveFlag = "5";
                                          iMessage += "<br>" + sinPayResSchema.getMessage();
                                      }
                                  }

                          //记录交易情况

                          String tradeMessage;
                          tradeMessage = " 打包号：" + blPrpJpackDetail.getArr(i).getPackNo() + ",结算单或收付编号：" + blPrpJpackDetail.getArr(i).getVisaSerialNo();
                          tradeMessage += ",本次流水号为：" + sinPayReqSchema.getMerSeqId() + ",操作人：" + user.getUserCode() + " " + user.getUserName();

                          ThirdPayTradeMessageLogger.thirdPayTradeMessagePrintData(tradeMessage);

                          }

                      }

                  }
              }
          }else if(null != strPayWay && "allinPay".equals(strPayWay)) {
              blPrpJpayRefMain.setPayType("allinPay");
              BatchRepPayRespDto batchRepPayRespDto = thirdPayAndAllinPay(dbpool, blPrpJpackMain_nn, blPrpJpackDetail, strPayRefUnit);
              if (null != batchRepPayRespDto && !"".equals(batchRepPayRespDto) && !"0000".equals(batchRepPayRespDto.getRetCode())) {
                  approveFlag = "5";
                  isTradeSuccess = false;
                  for(int i=0;i<blPrpJpackDetail.getSize();i++) {
                      blPrpJpackDetail.getArr(i).setApproveFlag("5");
                      blPrpJpackDetail.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                  }
                  for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                      blPrpJpackMain_nn.getArr(j).setApproveFlag("5");
                      blPrpJpayRefMain.setBatchNo(blPrpJpackMain_nn.getArr(j).getBatchNo());
                  }
                  iMessage += batchRepPayRespDto.getRetCName();
              } else if(null != batchRepPayRespDto && !"".equals(batchRepPayRespDto) && "0000".equals(batchRepPayRespDto.getRetCode())){
                  approveFlag = "X";
                  isTradeSuccess = true;
                  for(int i=0;i<blPrpJpackDetail.getSize();i++){
                      blPrpJpackDetail.getArr(i).setApproveFlag("X");
                      blPrpJpackDetail.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                      blPrpJpackDetail.getArr(i).setPayDate(idate.getCurrentTime("yyyy-MM-dd HH:mm"));
                      if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")){
                          BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                          blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                      }
                      if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")){
                          BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                          blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "7");
                      }
                  }
              }else{
                  approveFlag = "1";
                  isTradeSuccess = false;
              }

      }else{
          approveFlag = "X";
          isTradeSuccess = true;
          for(int i=0;i<blPrpJpackDetail.getSize();i++){
              blPrpJpackDetail.getArr(i).setApproveFlag("X");
              if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("7")){
                  BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                  blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "9");
              }
              if(blPrpJpackDetail.getArr(i).getVisaSerialNo().startsWith("W")){
                  BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                  blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "9");
              }
          }
      }

      blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);


      if(isTradeSuccess && !isNullMessage && ("2".equals(blPrpJpayRefMain.getIsAll())||"1".equals(blPrpJpayRefMain.getIsJX()))){
            blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);

            blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrecNew);

            {
              String queryCondition = "";

              blPrpJpayRefMain.setQueryCondition(strPackNo);
              String chaiFenCondition = "";
              if(null != strpaymentNo && !"".equals(strpaymentNo)){
                for(int j=0;j<strpaymentNo.length;j++){
                  if(!"".equals(chaiFenCondition)){
                    chaiFenCondition = chaiFenCondition + ",'"+strpaymentNo[j]+"'";
                  }else{
                    chaiFenCondition = chaiFenCondition + "'"+strpaymentNo[j]+"'";
                  }
                }
              }

              blPrpJpayRefMain.setIsChaiFen(chaiFenCondition);
              blPrpJpayRefMain.ThirdpayrefCommVerify(dbpool,arrVisaCode,arrVisaSerialNo,blPrpJpayRefMain.getNodeType());
              approveFlag ="4";
              for(int i=0;i<blPrpJpackDetail.getSize();i++){
                  blPrpJpackDetail.getArr(i).setApproveFlag("4");
              }
              iMessage += blPrpJpayRefMain.getVoucherNoMsg();

          }
      }
      ChgDate iNowdate = new ChgDate();
      String payDate = iNowdate.getCurrentTime("yyyy-MM-dd"); //支付时间
          if(!isNullMessage){
      for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
          blPrpJpackMain_nn.getArr(j).setPayWay(strPayWay);
          blPrpJpackMain_nn.getArr(j).setApproveFlag(approveFlag);
          blPrpJpackMain_nn.getArr(j).setPayDate(payDate);
          blPrpJpackMain_nn.getArr(j).setTradeMsg(mainMessage);
      }

      blPrpJpackMain_nn.update(dbpool);//做主表的修改

      blPrpJpackDetail.update(dbpool);
      }

      strMessage+= iMessage;

      dbpool.commitTransaction();
    }catch(Exception e){
      isGenVoucherSuccess = false;
      strMessage+="支付失败";
      dbpool.rollbackTransaction();
      e.printStackTrace();
      throw e;
    }finally{

      //针对ApproveFlag的更新操作
      if((!isGenVoucherSuccess)&&(!ifNullMerId)){//发生异常时，交易成功则ApproveFlag置为6，否则置为5
           if(isTradeSuccess){
               for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                   blPrpJpackMain_nn.getArr(j).setApproveFlag("6");

               }
               for(int i=0;i<blPrpJpackDetail.getSize();i++){
                   blPrpJpackDetail.getArr(i).setApproveFlag("6");
               }
           }else{
               for(int j=0;j<blPrpJpackMain_nn.getSize();j++){
                   blPrpJpackMain_nn.getArr(j).setApproveFlag("5");

               }
               for(int i=0;i<blPrpJpackDetail.getSize();i++){
                   blPrpJpackDetail.getArr(i).setApproveFlag("5");
               }
           }

          blPrpJpackMain_nn.update(dbpool);
          blPrpJpackDetail.update(dbpool);

          dbpool.commitTransaction();
      }
      //未生成结算单时更新收付的第三方支付标志

      if((isGenVoucherSuccess)&&(!"2".equals(blPrpJpayRefMain.getIsAll()))&&(!"1".equals(blPrpJpayRefMain.getIsJX()))){

          if("unionPay".equals(strPayWay) || "allinPay".equals(strPayWay)) {
              updateToPayFlag_packno(dbpool, strPackNo, user.getUserCode());
          }else{
              String updateMainCondi = "update prplpaymain set thirdPayFlag = '9' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno in ("+strPackNo+"))";
              dbpool.update(updateMainCondi);
          }

        dbpool.commitTransaction();
      }

      dbpool.close();
      if(null == strMessage || "".equals(strMessage)){
        strMessage = "支付成功";
      }
    }

      return strMessage;
  }


}
