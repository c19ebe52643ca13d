/*
 * Runs one fast-channel payment task on its own thread. The constructor marks the pool row as
 * status '1' and stamps inputdate on the task main row, committing each step on the caller's
 * DbPool; a failure there sets updateResult so that run stops at once. run calls
 * OfflineTaskThirdPay, splits its "flag#message" reply and limits the message to 500 GBK bytes. On
 * its own connection it then either deletes the pool row and sets the main row to workstatus '2',
 * or sets both rows to '3' with the message as remark. All statements select rows by taskpackno,
 * serialno and tasktype.
 */
package com.sylarix.sff.interf;

import com.sylarix.allinpay.tool.ThirdPayApproveToolLogger;
import com.sylarix.sff.blsvr.BLPrpJofflineTaskMainFC;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.schema.PrpJtaskPoolFastChannelSchema;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import org.apache.log4j.Logger;

public class FastChannelPayTaskThread implements Runnable {

	private static Logger logger = Logger.getLogger(FastChannelPayTaskThread.class);
	/**
	 * The field is declared as PrpJtaskPoolSchema, and the constructor stores the fast-channel
	 * schema in it.
	 */
	private PrpJtaskPoolSchema taskPool;

	/**
	 * Only a failure in the constructor sets this to false, and run checks it before doing any
	 * work.
	 */
	private boolean updateResult = true;

	public FastChannelPayTaskThread(DbPool dbpool,
			PrpJtaskPoolFastChannelSchema taskPool, String tid) {
		this.taskPool = taskPool;
		try {
			// The pool row update is committed on its own before update2, so status '1' remains
			// even if update2 then fails.
			String update1 = "update PrpJtaskPoolFastChannel set status='1' where taskpackno='"
					+ taskPool.getTaskPackNo() + "' and serialno = '"
					+ taskPool.getSerialNo() + "' and tasktype='"
					+ taskPool.getTaskType() + "'";
			dbpool.executeUpdate(update1);
			dbpool.commitTransaction();
			ChgDate chg = new ChgDate();
			String update2 = "update prpjofflinetaskmainfc set inputdate=to_date('"
					+ chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")
					+ "','yyyy-MM-dd hh24:mi:ss') where taskpackno='"
					+ taskPool.getTaskPackNo()
					+ "' and serialno = '"
					+ taskPool.getSerialNo()
					+ "' and tasktype='" + taskPool.getTaskType() + "'";
			dbpool.executeUpdate(update2);
			dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			updateResult = false;
		}
	}

	private void init() {
	}

	public void run() {
		try {
			// 更新任务状态失败则返回
			if (!updateResult) {
				throw new Exception("更新任务状态失败！");
			}
			init();
			// 从任务池中获得信息
			String userCode = taskPool.getUserCode();
			BLPrpJpackMain blPrpJpackMain = BLPrpJpackMain.getInstance();
			String message = "";
			// 第三方支付调用逻辑
			String flagMessage = blPrpJpackMain.OfflineTaskThirdPay(taskPool);
			String flag = "false";
			if (null != flagMessage && !"".equals(flagMessage)) {

				// "true#paid" gives flag "true" and message "paid"; "false" gives message ""; a
				// null or empty reply leaves flag "false" and so takes the failure branch.
				flag = flagMessage.split("#")[0];
				if (flagMessage.split("#").length > 1) {
					message = flagMessage.split("#")[1];
				}
			}

			if (null != message && !"".equals(message)) {
				// Each character is counted by its GBK byte length (2 for Chinese, 1 for ASCII)
				// and the loop stops before the first character that would pass 500 bytes. For
				// example, 251 Chinese characters are 502 bytes and 250 of them are kept, so no
				// character is ever split.
				if (message.getBytes("GBK").length > 500) {
					int result = 0;
					int cutLength = 0;
					for (int num = 0; num < message.length(); num++){
						int len = String.valueOf(message.charAt(num)).getBytes("GBK").length;
						if (cutLength + len > 500)
							break;
						cutLength += len;
						result = num + 1;
					}
					message = message.substring(0, result);
				}
			}
			// 转义单引号后拼入SQL
			message = message.replace("'", "''");

			// 更新task 任务状态
			ChgDate chg = new ChgDate();
			// run opens and closes its own connection; the DbPool passed to the constructor is not
			// used after construction.
			DbPool dbpool1 = new DbPool();
			try {
				dbpool1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				// Delete, update and success message share one transaction with a single commit,
				// so an exception rolls all of them back together.
				if (null != flag && "true".equals(flag)) {

					// 删除任务池中的记录
					String delete = "delete from PrpJtaskPoolFastChannel where taskpackno='"
							+ taskPool.getTaskPackNo()
							+ "' and serialno = '"
							+ taskPool.getSerialNo()
							+ "' and tasktype='"
							+ taskPool.getTaskType() + "'";
					dbpool1.executeQuery(delete);
					// 更新任务管理表
					String update2 = "update PrpJofflineTaskMainFC set workstatus ='2',remark='"
							+ message
							+ "',enddate=to_date('"
							+ chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")
							+ "','yyyy-MM-dd hh24:mi:ss') where taskpackno='"
							+ taskPool.getTaskPackNo()
							+ "' and serialno = '"
							+ taskPool.getSerialNo()
							+ "' and tasktype='"
							+ taskPool.getTaskType() + "'";
					dbpool1.executeUpdate(update2);
					BLPrpJofflineTaskMainFC blprpjofflinetaskMain = new BLPrpJofflineTaskMainFC();
					// This call receives dbpool1 and runs before the commit.
					blprpjofflinetaskMain.sendMessageBySuccess(dbpool1, taskPool
							.getTaskPackNo(), taskPool.getSerialNo(), userCode,
              taskPool.getTaskType());
					dbpool1.commitTransaction();
				} else {
					// 更新任务池状态
					String update1 = "update PrpJtaskPoolFastChannel set status='3',remark='"
							+ message
							+ "' where taskpackno='"
							+ taskPool.getTaskPackNo()
							+ "' and serialno = '"
							+ taskPool.getSerialNo()
							+ "' and tasktype='"
							+ taskPool.getTaskType() + "'";
					dbpool1.executeUpdate(update1);
					// 更新任务管理表
					String update2 = "update PrpJofflineTaskMainFC set workstatus='3',remark='"
							+ message
							+ "',enddate=to_date('"
							+ chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")
							+ "','yyyy-MM-dd hh24:mi:ss') where taskpackno='"
							+ taskPool.getTaskPackNo()
							+ "' and serialno = '"
							+ taskPool.getSerialNo()
							+ "' and tasktype='"
							+ taskPool.getTaskType() + "'";
					dbpool1.executeUpdate(update2);
					dbpool1.commitTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				dbpool1.rollbackTransaction();
				ThirdPayApproveToolLogger.thirdPayApproveToolError(e);
			} finally {
				dbpool1.close();
			}
		} catch (Exception e) {
			// This catch handles a failed constructor update and any error before the database
			// phase, logging each stack frame as a separate line.
			e.printStackTrace();
			// 记录日志解析
			logger.error(e.toString());
			for (StackTraceElement element : e.getStackTrace()) {
				logger.error(element.getClassName() + "."
						+ element.getMethodName() + "("
						+ element.getFileName() + ":"
						+ element.getLineNumber() + ")");
			}
			// 记录错误信息
			logger.error(e.getMessage());
		}
	}
}
