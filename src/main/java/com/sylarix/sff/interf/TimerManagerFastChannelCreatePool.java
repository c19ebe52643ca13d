/*
 * Starts a java.util.Timer on construction that runs TimeTaskFastChannelCreatePool at a fixed
 * rate. The first run comes after 1000 * 60 * 2 = 120000 ms, and later runs follow every
 * PERIOD_DAY * time = 60000 * 2 = 120000 ms.
 */
package com.sylarix.sff.interf;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 类功能描述：<br>TimerManagerFastChannelCreatePool类启动一个定时器任务，即定时2分钟执行一次给快赔专用任务池生成支付任务
 */
public class TimerManagerFastChannelCreatePool {
	// 时间间隔-1分钟

	private static final long PERIOD_DAY = 1000 * 60;
	private static Logger logger = Logger.getLogger(TimerManagerFastChannelCreatePool.class);

	public TimerManagerFastChannelCreatePool() {
		Timer timer = new Timer();
		int time = 2; // 每time分钟执行一次

		Date date = new Date();

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Each construction creates its own Timer thread, so constructing this class twice
		// schedules the task twice.
		timer.scheduleAtFixedRate(new TimeTaskFastChannelCreatePool(), 1000 * 60 * 2, PERIOD_DAY * time * 1); // 每两分钟执行一次.

		logger.info("预约定时任务启动成功！");

	}
}
