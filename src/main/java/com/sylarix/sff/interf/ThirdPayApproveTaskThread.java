/*
 * Worker for one task-pool entry that moves its task pack to manual approval. The constructor uses
 * the caller's connection to mark the entry as executing and stamp its start time, committing
 * after each step; if either step fails, run stops at once. run calls the pack service, parses its
 * "flag#message" reply and trims the message to fit 500 GBK bytes. On a fresh connection it then
 * either deletes the pool entry and marks the main task done with a notification, or marks both as
 * failed.
 */
package com.sylarix.sff.interf;

import com.sylarix.allinpay.tool.ThirdPayApproveToolLogger;
import com.sylarix.sff.blsvr.BLPrpJofflineTaskMain;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import org.apache.log4j.Logger;

/**
 *  核保任务对应的线程体
 */
public class ThirdPayApproveTaskThread implements Runnable {
	private static Logger logger = Logger.getLogger(ThirdPayApproveTaskThread.class);
	
	private PrpJtaskPoolSchema taskPool;
	private DbPool dbpool;
	
	/**
	 * Set to false when the constructor's status updates fail; run then throws straight into its
	 * outer catch and leaves all rows untouched.
	 */
	private boolean updateResult = true;

	public ThirdPayApproveTaskThread(DbPool dbpool,PrpJtaskPoolSchema taskPool, String tid) {
		this.taskPool = taskPool;
		this.dbpool = dbpool;
		
		try {
			//更新任务池和任务主表的任务状态为正在执行
			String update1 = "update PrpJtaskPool set status='1' where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
			dbpool.executeUpdate(update1);
			// Committed before the start-time update, so the executing status persists even if the
			// second statement fails.
			dbpool.commitTransaction();
			
			//更新任务开始时间
			ChgDate chg = new ChgDate();
			String update2 = "update prpjofflinetaskmain set inputdate=to_date('"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss') where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
			dbpool.executeUpdate(update2);
			dbpool.commitTransaction();
		} catch(Exception e) {
			e.printStackTrace();
			updateResult = false;
		}
	}

	private void init() {
	}


	public void run() {
		try {
			if (!updateResult) {
				throw new Exception("更新任务状态失败！");
			}
			init();		
				
				//将任务包转入人工核保
				String packNoList = "'"+taskPool.getTaskPackNo()+"'";
				String approveflag = "1";
				String strPayRefUnit = taskPool.getCenterCode();
				String userCode = taskPool.getUserCode();
				String remark  = taskPool.getSuggest();
				BLPrpJpackMain blPrpJpackMain = BLPrpJpackMain.getInstance();
				String	flagMessage = blPrpJpackMain.TaskupdateApproveFlag(packNoList,approveflag,strPayRefUnit,userCode,remark);//将核保标识设置为1（转人工核保）
				
				String flag = "false";
				String message = "";
				// Only the first two '#'-separated parts are used, so text after a second '#' is
				// lost; a null or empty reply leaves flag as "false" and takes the failure path.
				if(null != flagMessage && !"".equals(flagMessage)) {
					flag = flagMessage.split("#")[0];
					if (flagMessage.split("#").length>1) {
						message = flagMessage.split("#")[1];
					}
				}
				
				//截取message的长度
				if(null != message && !"".equals(message)) {
					// When the GBK bytes exceed 500, whole characters are kept up to 500 bytes.
					if (message.getBytes("GBK").length > 500) {
						// 按GBK字节截取，避免截断半个汉字
						int result = 0;
						int cutLength = 0;
						// Example: a message of 300 two-byte characters (600 GBK bytes) stops at
						// character 251, keeping 250 characters, exactly 500 bytes; a character
						// that would reach 501 is dropped whole.
						for (int num = 0; num < message.length(); num++) {
							int len = String.valueOf(message.charAt(num)).getBytes("GBK").length;
							if (cutLength + len > 500)
								break;
							cutLength += len;
							result = num + 1;
						}
						message = message.substring(0, result);
					}
				}
				//转义单引号，供拼入SQL字符串
				message = message.replace("'", "''");
				ChgDate chg = new ChgDate();
				// A separate connection on the PAYMENTDATASOURCE datasource is opened here, apart
				// from the one passed to the constructor, and it is closed in the finally block.
				DbPool dbpool = new DbPool();
				
				try {
					dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					
					if(null != flag && "true".equals(flag)) {
						/******************************************正常转人工**********************************************************/
						//删除任务池的数据
						String delete1 = "delete from PrpJtaskPool where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						dbpool.executeQuery(delete1);
						//更新主表为完成
						String update2 = "update PrpJofflineTaskMain set workstatus ='2',remark='"+message+"',enddate=to_date('"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss') where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						dbpool.executeUpdate(update2);
						
						BLPrpJofflineTaskMain blprpjofflinetaskMain = new BLPrpJofflineTaskMain();
						//成功以后发送通知
						blprpjofflinetaskMain.sendMessageBySuccess(dbpool,taskPool.getTaskPackNo(),taskPool.getSerialNo(),userCode,taskPool.getTaskType());
						// The commit comes after the notification call, so a failure before it
						// rolls back the delete and the completion update in the catch below.
						dbpool.commitTransaction();
					}else {
						/*******************************************转人工出现异常情况*******************************************************/
						//更新任务池的状态为失败
						String update1 = "update PrpJtaskPool set status='3',remark='"+message+"' where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						// Status 3 keeps the entry in the pool but outside both the status-0
						// selection and the status-1 running count used by the listeners.
						dbpool.executeUpdate(update1);
						//更新主表为失败
						String update2 = "update PrpJofflineTaskMain set workstatus='3',remark='"+message+"',enddate=to_date('"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss') where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						dbpool.executeUpdate(update2);
						dbpool.commitTransaction();
					}

				} catch (Exception e) {
					e.printStackTrace();
					dbpool.rollbackTransaction();
					ThirdPayApproveToolLogger.thirdPayApproveToolError(e);
					// The finally block still closes the connection before the method returns.
					return;
				} finally {
					dbpool.close();
				}
		}catch(Exception e) {
			e.printStackTrace();
			ThirdPayApproveToolLogger.thirdPayApproveToolError(e);
			logger.error(e.toString());
			for(StackTraceElement element : e.getStackTrace()) {
				logger.error(element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")");
			}
			logger.error(e.getMessage());
		}
		
	}			
}
