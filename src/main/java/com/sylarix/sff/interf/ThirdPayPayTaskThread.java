/*
 * Worker for one task-pool entry that runs the third-party payment for an offline task pack. The
 * constructor marks the entry as executing and records its start time on the caller's connection;
 * if that fails, run aborts before paying. run parses the pack service's "flag#message" reply and
 * trims the message to 500 GBK bytes. On a fresh connection it then either removes the entry and
 * completes the main task with a notification, or marks both as failed.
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
 *  支付任务对应的线程体
 */
public class ThirdPayPayTaskThread implements Runnable {
	private static Logger logger = Logger.getLogger(ThirdPayPayTaskThread.class);
	
	private PrpJtaskPoolSchema taskPool;

	private DbPool dbpool;
	
	/**
	 * Cleared by the constructor when its updates fail; run checks it first, so no payment is
	 * attempted for an entry whose status was not set to executing.
	 */
	private boolean updateResult = true;

	public ThirdPayPayTaskThread(DbPool dbpool,PrpJtaskPoolSchema taskPool, String tid) {
		this.taskPool = taskPool;

		try {
			//更新任务池和任务主表的任务状态为正在执行
			String update1 = "update PrpJtaskPool set status='1' where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
			dbpool.executeUpdate(update1);
			// This commit makes status 1 visible to the listener's running count before the start
			// time is written.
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
		
		 
		try {
			// The connection is stored only after the status updates have used it; run opens its
			// own connection instead of reading this field.
			this.dbpool = dbpool;
		}catch(Exception e) {
			logger.error(e.toString());
			for(StackTraceElement element : e.getStackTrace()) {
				logger.error(element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")");
			}
			logger.error(e.getMessage());
		}
	}

	private void init() {}


	public void run() {
		try {
			if (!updateResult) {
				throw new Exception("更新任务状态失败！");
			}
			init();
				
				//执行离线任务的第三方支付
				String userCode = taskPool.getUserCode();
				BLPrpJpackMain blPrpJpackMain = BLPrpJpackMain.getInstance();
				String message = "";
				String	flagMessage = blPrpJpackMain.OfflineTaskThirdPay(taskPool);
				String flag = "false";
				// Only an exact "true" in the first '#'-separated part takes the success path;
				// null, empty or any other value takes the failure path, and only the second part
				// becomes the message.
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
						// Example: 200 two-byte characters followed by 150 one-byte ones come to
						// 550 bytes; the loop keeps all 200 (400 bytes) plus 100 one-byte
						// characters, stopping when the 101st would make 501.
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
				DbPool dbpool = new DbPool();
				
				try {
					dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					if(null != flag && "true".equals(flag)) {
						//删除任务池的数据
						String delete = "delete from PrpJtaskPool where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						dbpool.executeQuery(delete);
						
						//更新主表为完成
						String update2 = "update PrpJofflineTaskMain set workstatus ='2',remark='"+message+"',enddate=to_date('"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss') where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						dbpool.executeUpdate(update2);
						
						BLPrpJofflineTaskMain blprpjofflinetaskMain = new BLPrpJofflineTaskMain();
						//成功以后发送通知
						blprpjofflinetaskMain.sendMessageBySuccess(dbpool,taskPool.getTaskPackNo(),taskPool.getSerialNo(),userCode,taskPool.getTaskType());
						
						// Committed only after the notification call, so an exception from the
						// delete, the update or the notification reaches the catch and is rolled
						// back.
						dbpool.commitTransaction();
					}else {
						//更新任务池的状态为失败
						String update1 = "update PrpJtaskPool set status='3',remark='"+message+"' where taskpackno='"+taskPool.getTaskPackNo()+"' and serialno = '"+taskPool.getSerialNo()+"' and tasktype='"+taskPool.getTaskType()+"'";
						// Status 3 keeps the entry in the pool but out of the status-0 selection
						// and the status-1 running count, so it no longer takes one of the five
						// slots.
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
				} finally {
					dbpool.close();
				}
		}catch(Exception e) {
			e.printStackTrace();
			logger.error(e.toString());
			for(StackTraceElement element : e.getStackTrace()) {
				logger.error(element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")");
			}
			logger.error(e.getMessage());
		}
	}		

}
