package com.sylarix.sff.interf;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the timers of the offline third-party pay tasks when the web application starts:
 * waiting tasks into the task pool, the approval and pay task pools, and their fast-channel
 * twins (registered as a listener in web.xml).
 */
public class ThirdPayTaskStartListener implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        ThirdPayTaskListenter.timerManager();
        ThirdPayTaskListenter.timerManager2();
        ThirdPayTaskListenter.timerManager3();
        ThirdPayFastChannelTaskListenter.timerManager();
        ThirdPayFastChannelTaskListenter.timerManager3();
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}
