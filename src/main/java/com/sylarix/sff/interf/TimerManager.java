/*
 * Constructing an instance starts a new Timer that runs the offline-to-pool transfer task at a
 * fixed rate, then logs that scheduling succeeded.
 */
package com.sylarix.sff.interf;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.apache.log4j.Logger;

public class TimerManager {
	private static final long PERIOD_DAY = 1*60*1000;
	private static Logger  logger = Logger.getLogger(TimerManager.class);
	public TimerManager()  {
		//准备开启定时任务
		Timer timer = new Timer();
		
		//获取现在系统的时间
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int m = cal.get(Calendar.MINUTE);
		int s = cal.get(Calendar.SECOND);
		int mill = cal.get(Calendar.MILLISECOND);
		
		int seconds = (59-m)*60+(59-s);//距离下小时的秒数
		long startSeconds = seconds*1000+(1000-mill);

		// The first delay and the period are both two minutes; at fixed rate, a late run is
		// followed by catch-up runs that keep the average interval.
		timer.scheduleAtFixedRate(
				new ReportTimeTask(),
				2*60*1000,//start
				2*60*1000);//period
		logger.info("预约定时任务启动成功！");
	}
}
