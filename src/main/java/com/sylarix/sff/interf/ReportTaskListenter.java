/*
 * Timer task that loads waiting type-1 task-pool entries and, when any are found, passes the
 * loaded list to the task-pool facade singleton. Exceptions are printed and swallowed, so one
 * failed run does not end the Timer's schedule.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJtaskPool;
import com.sylarix.utility.string.ChgDate;

import java.util.TimerTask;

/**
 * 	监听任务包的Listenter
 */
public class ReportTaskListenter extends TimerTask{
	
	
	public void run() {
		try {
			ChgDate chg = new ChgDate();
			System.out.println("--------------------start任务池监听:---"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			// The condition caps each batch at five minus the running count: with three type-1
			// entries in status 1, at most two waiting ones are loaded, lowest pack number first.
			BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();
			
			//查询状态status 为0为等待，1为执行中,3为执行失败，2为执行完成，删除
			String condition = " (select * from prpjtaskpool where status='0' and tasktype='1' order by taskpackno) tp where rownum<="
					+ "(select 5-count(*) from prpjtaskpool t where t.status='1' and t.tasktype='1') order by tp.taskpackno";
			//同时只能执行五条
			
			
			//查询等待中的任务，按任务包号排序
			blPrpJtaskPool.getList(condition);
			
			/**
			 * 将查询到的任务包交给任务池处理
			 */
			if(blPrpJtaskPool.getSize()>0){
				BLGenerateTaskPoolFacade blGenerateReportFacade = BLGenerateTaskPoolFacade.getInstance();			
				blGenerateReportFacade.generateReport(blPrpJtaskPool);		
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
