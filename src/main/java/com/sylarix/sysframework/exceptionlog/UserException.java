package com.sylarix.sysframework.exceptionlog;

/**
 * A business error to be shown to the user: an error type (e.g. -98), an error number, the module
 * (class or method) that raised it and the user's message.
 */
public class UserException extends Exception
{
    private int errorType;

    private int errorNo;

    private String module;

    public UserException(int errorType, int errorNo, String module, String message)
    {
        super(message);
        this.errorType = errorType;
        this.errorNo = errorNo;
        this.module = module;
    }

    public UserException(int errorType, int errorNo, String module)
    {
        this(errorType, errorNo, module, module + " error " + errorNo);
    }

    public String getErrorMessage()
    {
        return getMessage();
    }

    public String toString()
    {
        return getClass().getName() + "[" + errorType + "," + errorNo + "," + module + "]: " + getMessage();
    }
}
