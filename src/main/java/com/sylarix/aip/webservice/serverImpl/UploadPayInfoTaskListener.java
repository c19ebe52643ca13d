/*
 * Starts a daemon timer when the servlet context starts and cancels it when the context ends; each
 * tick calls runUploads, which runs the four upload services one after another in a fixed order.
 */
package com.sylarix.aip.webservice.serverImpl;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 农险平台支付信息上传定时任务：web应用启动时登记，每天2:30起依次运行赔案支付、保费实收（付）、
 * 预赔支付和退票信息的上传（赔案与退票的上传在工作日8点、周日周一1点自行结束）。
 * Registered as a listener in web.xml.
 */
public class UploadPayInfoTaskListener implements ServletContextListener {

    private static final long PERIOD_DAY = 24L * 60 * 60 * 1000;
    private Timer timer;

    public void contextInitialized(ServletContextEvent event) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 2);
        start.set(Calendar.MINUTE, 30);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // If 02:30 today has passed, or is this exact millisecond, the first run moves to
        // tomorrow: started at 09:15 it first fires at 02:30 next day; started at 01:00, the same
        // day.
        if (start.getTimeInMillis() <= System.currentTimeMillis()) {
            start.add(Calendar.DATE, 1);
        }
        timer = new Timer("UploadPayInfo", true);
        // Fixed rate: runs repeat every 86,400,000 ms measured from the first, and a run that
        // starts late is followed by quicker ones to catch up.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runUploads();
            }
        }, start.getTime(), PERIOD_DAY);
    }

    public void contextDestroyed(ServletContextEvent event) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** One round of the four uploads; a failing upload does not stop the others. */
    public static void runUploads() {
        // Only Exception is caught; an Error leaving a timer task ends the Timer thread, and no
        // later rounds run.
        try {
            new UploadClaimPayInfoService().uploadClaimPayInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new UploadPremiumPayInfoService().uploadPremiumPayInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new UploadPrepaidPayInfoService().uploadPrepaidPayInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new UploadReturnedBillInfoService().uploadReturnedBillInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
