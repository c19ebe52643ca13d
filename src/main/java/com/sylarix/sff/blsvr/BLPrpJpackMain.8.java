package com.sylarix.sff.blsvr;
import com.sylarix.allinpay.tool.ThirdPayApproveToolLogger;
import com.sylarix.sff.dbsvr.DBPrpJpackDetail;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

public class BLPrpJpackMain {

    public synchronized String TaskupdateApproveFlag(
            String iPackNo,
            String iApproveFlag,
            String iComCode,
            String iUserCode,
            String iBackReason)
            throws Exception {

        /* 数据库连接池 */
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail  blPrpJpackDetail = new BLPrpJpackDetail();
        BLPrpJpackDetail  blPrpJpackDetail0 = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        boolean ifSuccess = false;
        String ifSuccessMessage = "";

        ThirdPayApproveToolLogger.thirdPayApproveToolPrintData("打包号："+iPackNo);
        /*通过审批打包号获取打包主信息*/
        BLPrpJpackMain blPrpJpackMain_xx = new BLPrpJpackMain();

    try {
            dbpool.beginTransaction();
            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + quotedPackNoList(iPackNo) + ")";
            // A submission (flag 0) replaces any given reason with fixed text.
            if("0".equals(iApproveFlag)){
                iBackReason="提交审批";
            }
            blPrpJpackMain_xx.query(dbpool, iWherePart);
        	blPrpJpackDetail0.query(dbpool, iWherePart);
            /*审批通过时执行*/
            if ("1".equals(iApproveFlag)) {
                //审批通过前校验打包数据中是否含有重复或已支付数据
                for (int idx = 0; idx < blPrpJpackMain_xx.getSize(); idx++) {
                    blPrpJpackDetail.query(dbpool, " packNo = '"+String.valueOf(blPrpJpackMain_xx.getArr(idx).getPackNo()).replace("'", "''")+"'");
                    String nowPackno = "'"+blPrpJpackMain_xx.getArr(idx).getPackNo()+"'";
                    if(!"".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                            &&("1".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"2".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"3".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"4".equals(blPrpJpackMain_xx.getArr(idx).getPayType())||"5".equals(blPrpJpackMain_xx.getArr(idx).getPayType()))
                    ){
                    	String sameMessage = checkIfSameMessage(nowPackno,null);
                        String[] sameMessageList = sameMessage.split("&");
                        // The check result is read as "flag&detail". Only a leading "true" counts
                        // as a duplicate, and the detail after the "&" goes into the message.
                        if(sameMessageList.length>0&&sameMessageList[0].equals("true")){
                            ifSameMessage = true;
                            errMessage = "打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1];
                            blPrpJpackMain_xx.setMessage("打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1]);
                        }
                    }
                    // Third-party pay flags are set only for pay types 1 and 4, and only while no
                    // duplicate has been found. ifSameMessage is never reset, so once one pack has
                    // a duplicate, later packs are skipped.
                    if(!ifSameMessage&&!"".equals(blPrpJpackMain_xx.getArr(idx).getPayType())&&(
                    "1".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                    ||
                    "4".equals(blPrpJpackMain_xx.getArr(idx).getPayType())
                    )){
                    	new BLPrpJpackRefRec();
                    	//更新第三方支付标记
                        if("1".equals(iApproveFlag)){
                        	updateClaimThirdPayFlag_packno(dbpool,blPrpJpackMain_xx.getArr(idx).getPackNo(),"ZFC","6");
                        }
                        else if("0".equals(iApproveFlag)){
                        	updateClaimThirdPayFlag_packno(dbpool,blPrpJpackMain_xx.getArr(idx).getPackNo(),"ZFC","3");
                        }
                    }

                }

            }
            /*修改审批结果*/
            if(!ifSameMessage){
	        	for (int num = 0; num < blPrpJpackMain_xx.getSize(); num++) {
	                blPrpJpackMain_xx.getArr(num).setApproveFlag(iApproveFlag);
	                blPrpJpackMain_xx.getArr(num).setApproveCode(iUserCode);
	                blPrpJpackMain_xx.getArr(num).setApproveUnit(iComCode);
	                blPrpJpackMain_xx.getArr(num).setApproveDate(approveTime);
	                blPrpJpackMain_xx.getArr(num).setSuggestion(iBackReason);
	            }
	
	            for (int i = 0; i < blPrpJpackDetail0.getSize(); i++) {
	                DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
	                dbPrpJpackDetail.setSchema(blPrpJpackDetail0.getArr(i));
	                dbPrpJpackDetail.setApproveFlag(iApproveFlag);
	                dbPrpJpackDetail.update(dbpool);
	                //更新平台支付状态
	                BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
	                String payStatus = "";
	                // Maps the approval flag to a platform pay status: 1 gives 6, 0 gives 5, and
	                // any other flag (a return) gives 0.
	                if ("1".equals(iApproveFlag)) {
	                    payStatus = "6";
	                }
	                else if ("0".equals(iApproveFlag))
	                {
	                    payStatus = "5";
	                }
	                else {
	                    payStatus = "0";
	                }
	                blPrpJsxfPay.updatePayStatus(dbpool, dbPrpJpackDetail.getVisaSerialNo(), "",payStatus);
	                BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
	                blPrpJJXPay.updatePayStatus(dbpool, dbPrpJpackDetail.getVisaSerialNo(), "", payStatus);
	            }
	
	            // The main rows are updated after all detail and pay rows. Any exception before
	            // commit rolls back every update made in this call.
	            blPrpJpackMain_xx.update(dbpool);
	            String strMessage = "";
	            if ("1".equals(iApproveFlag)) {
	                strMessage = "审批成功！";
	            } else if ("0".equals(iApproveFlag)) {
	                strMessage = "提交审批！";
	            } else {
	                strMessage = "退回成功！";
	            }
	            ifSuccess = true;
	            blPrpJpackMain_xx.setMessage(strMessage);
	            errMessage = strMessage;
	            dbpool.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errMessage = "操作失败！"+e.getMessage();
            blPrpJpackMain_xx.setMessage("操作失败！"+e.getMessage());
            ThirdPayApproveToolLogger.thirdPayApproveToolError(e);
            ifSuccess = false;
            dbpool.rollbackTransaction();
        }finally{
    		dbpool.close();
    	    // The result is always "true#" or "false#" followed by the message, and it is built
    	    // even when opening or the transaction fails.
    	    ifSuccessMessage = ""+ifSuccess+"#"+errMessage;  
        }
        return ifSuccessMessage;
    }

    /**
     * Builds the IN list from a comma-separated pack number string. Each item is trimmed, one
     * surrounding pair of quotes is stripped, inner quotes are doubled and the item is re-quoted,
     * so "A1, 'B2'" becomes 'A1','B2'. A null input gives null, and "packNo in (null)" matches no
     * rows.
     */
    private static String quotedPackNoList(String packNos) {
        if (packNos == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        String[] items = packNos.split(",");
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("'").append(item.replace("'", "''")).append("'");
        }
        return sb.toString();
    }
}
