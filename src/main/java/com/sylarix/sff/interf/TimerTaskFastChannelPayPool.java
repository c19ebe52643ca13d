/*
 * Timer task that, on each run, tops up the fast-channel pay pool to five in-progress pay tasks.
 * It subtracts the count of status '1', tasktype '2' rows from 5, loads that many status '0' rows
 * in taskpackno order, and passes them to BLGeneratePayTaskPoolFastChannel.generatePayTask.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJtaskPoolFastChannel;
import com.sylarix.utility.string.ChgDate;

import java.util.TimerTask;

/**
 * 类功能描述：<br>快赔专用任务池监听类，监听条件（五任务支付池支付任务）
 * 如果小于5，向支付任务池中插入相应的已生成任务（按任务包号顺序，补足五条）
 */
public class TimerTaskFastChannelPayPool extends TimerTask {
	public TimerTaskFastChannelPayPool() {
	}

	@Override
	public void run() {
		try {
			ChgDate chg=new ChgDate();
			System.out.println("-----------start--快赔专用任务池支付监听3:" + chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			BLPrpJtaskPoolFastChannel blPrpJtaskPool = new BLPrpJtaskPoolFastChannel();
			// Example: with 3 rows at status '1', rownum<=2 takes the two lowest-taskpackno
			// waiting rows; at 5 or more the limit is zero or negative and nothing is taken.
			String condition = " (select * from prpjtaskpoolFastChannel where status='0' and tasktype='2' order by taskpackno) tp"+
			" where rownum<=(select 5-count(*) from prpjtaskpoolFastChannel t where t.status='1' and t.tasktype='2') order by tp.taskpackno";
			blPrpJtaskPool.getList(condition);
			if (blPrpJtaskPool.getSize() > 0) {
				BLGeneratePayTaskPoolFastChannel blGeneratePayTaskPoolFacade = BLGeneratePayTaskPoolFastChannel.getInstance();
			    blGeneratePayTaskPoolFacade.generatePayTask(blPrpJtaskPool);
			}
		} catch (Exception e) {
			// Exceptions are only printed, so the Timer thread stays alive and the next run still
			// happens.
			e.printStackTrace();
		}

	}
}
