/*
 * Holds the two fast-channel timer managers in static fields and creates each on its first call;
 * later calls find the field set and start no second timer.
 */
package com.sylarix.sff.interf;

/**
 * 快赔定时任务的启动入口
 */
public class ThirdPayFastChannelTaskListenter {
	private static TimerManagerFastChannelCreatePool timerManager = null;
	private static TimerManagerFastChannelPayPool timerManagerPayPool = null;
	public static void timerManager() {//启动快赔转任务池定时器
		if(timerManager == null) {
			timerManager = new TimerManagerFastChannelCreatePool();
		}
	}
	
	public static void timerManager3() {//启动快赔支付任务池定时器

		if(timerManagerPayPool == null) {
			timerManagerPayPool = new TimerManagerFastChannelPayPool();
		}
	}
}
