/*
 * Timer task that, when it fires during hour 2 of the day, sets and clears a busy flag and logs
 * completion to the servlet context; if the flag is already set, it logs a skip message instead.
 */
package com.sylarix.sff.interf;

import java.util.Calendar;
import java.util.TimerTask;

import javax.servlet.ServletContext;

public class ThirdPayTask extends TimerTask {
	/**
	 * Static, so the flag is shared by every instance.
	 */
	private static boolean isRunning = false;
	private final static int c_schedule_hour = 2;  // 每天凌晨2点执行定时任务
	private ServletContext context = null;
	
	public ThirdPayTask(ServletContext context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		try {	
			Calendar cal = Calendar.getInstance();
			if(!isRunning) {
				if(c_schedule_hour == cal.get(Calendar.HOUR_OF_DAY)) {
					isRunning = true;
					isRunning = false;
					context.log("定时任务执行结束");
				}
			}else {
				context.log("上个任务未结束，任务不调用");
			}
		}catch(Exception e) {
			e.printStackTrace();
			isRunning = false;
		}
	}
	
}
