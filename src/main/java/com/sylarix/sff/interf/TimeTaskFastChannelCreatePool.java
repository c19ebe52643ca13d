/*
 * Timer task that asks the fast-channel offline-task service to move its tasks into the dedicated
 * fast-channel pool, printing a start timestamp; exceptions are printed and swallowed so the Timer
 * keeps running.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJofflineTaskMainFC;
import com.sylarix.utility.string.ChgDate;

import java.util.TimerTask;

/** 
* @Description:  将快赔离线任务转入专用任务池的定时任务
*/
public class TimeTaskFastChannelCreatePool extends TimerTask{
	public void run() {
		BLPrpJofflineTaskMainFC blPrpJofflineTaskMainFC= new BLPrpJofflineTaskMainFC();
		
		try {
			ChgDate chg = new ChgDate();
			System.out.println("-----------start--快赔离线任务转专用任务池监听1:"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			blPrpJofflineTaskMainFC.handTaskToFastChannelPool();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
