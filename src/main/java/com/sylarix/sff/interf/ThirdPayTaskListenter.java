/*
 * Holds one instance of each of the three offline-task timer managers in static fields; each
 * method creates its manager only while the field is null, so repeated calls start no further
 * timers.
 */
package com.sylarix.sff.interf;

/**
 * 启动离线任务相关定时器的入口
 */
public class ThirdPayTaskListenter {
	private static TimerManager timerManager = null;
	private static TimerManagerPool timerManagerPool = null;
	private static TimerManagerPayPool timerManagerPayPool = null;
	public static void timerManager() {//将状态为等待的任务包，转入任务池
		if(timerManager == null) {
			timerManager = new TimerManager();
		}
	}
	
	public static void timerManager2() {//启动任务池定时器
		
		if(timerManagerPool == null) {
			timerManagerPool = new TimerManagerPool();
		}
	}
	public static void timerManager3() {//启动支付任务池定时器

		if(timerManagerPayPool == null) {
			timerManagerPayPool = new TimerManagerPayPool();
		}
	}
}
