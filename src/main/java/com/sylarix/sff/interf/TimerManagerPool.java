/*
 * Starts a new Timer on construction that runs ReportTaskListenter at a fixed rate, first after
 * 180000 ms and then every 60000 ms, when listenerSwitch is "0".
 */
package com.sylarix.sff.interf;

import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 类功能描述：<br>TimerManagerPool类启动一个定时器任务，即定时1分钟执行一次ReportTaskListenter任务池监听
 */
public class TimerManagerPool{
	// 时间间隔-1分钟

	private static final long PERIOD_DAY = 1000 * 60;
	private static Logger logger = Logger.getLogger(TimerManagerPool.class);

	public TimerManagerPool () {
		// As a local literal "0", the switch always lets the scheduling branch run.
		String listenerSwitch = "0"; // 任务池支付设置开关
		if("0".equals(listenerSwitch)){
			Timer timer = new Timer();
			int time = 1; // 每time分钟执行一次
			timer.scheduleAtFixedRate(new ReportTaskListenter(), //执行任务
					1000 * 3 * 60, // 第一次执行定时任务前的延迟(单位毫秒)
					PERIOD_DAY * time); // 执行定时任务的间隔时间,执行一次的间隔时间(单位毫秒)
			logger.info("任务池监听定时任务启动成功！");
		}
	}
}
