/*
 * Wraps one commons-logging Log per getLogger call, and each method forwards straight to it.
 */
package com.sylarix.sysframework.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logging facade, handed on to commons-logging.
 */
public class Logger
{
    private Log log;

    private Logger(Log log)
    {
        this.log = log;
    }

    public static Logger getLogger(Class clazz)
    {
        return new Logger(LogFactory.getLog(clazz));
    }

    /**
     * Lets callers skip building a debug message when debug output is off.
     */
    public boolean isDebugEnabled()
    {
        return log.isDebugEnabled();
    }

    public void debug(String message)
    {
        log.debug(message);
    }

    public void info(String message)
    {
        log.info(message);
    }
}
