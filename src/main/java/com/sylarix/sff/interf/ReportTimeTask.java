/*
 * Timer task that asks the offline-task service to move waiting task packs into the task pool,
 * printing a start timestamp; exceptions are printed and swallowed so the Timer keeps running.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJofflineTaskMain;
import com.sylarix.utility.string.ChgDate;

import java.util.TimerTask;

/** 
* @Description:  将离线任务转入任务池的定时任务
*/
public class ReportTimeTask extends TimerTask{
	public void run() {
		BLPrpJofflineTaskMain blPrpJofflineTaskMain= new BLPrpJofflineTaskMain();
		
		try {
			ChgDate chg = new ChgDate();
			System.out.println("--------------------start监听--转任务池:---"+chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			blPrpJofflineTaskMain.handTaskToPool();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
