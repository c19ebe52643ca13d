package com.sylarix.utility.error;

/**
 * A business error of the older modules: an error type, an error number, the module that raised
 * it, and optionally a message and a detail (e.g. the WHERE part that failed).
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

    public UserException(int errorType, int errorNo, String module, String message, String detail)
    {
        this(errorType, errorNo, module, message + " " + detail);
    }

    public String toString()
    {
        return getClass().getName() + "[" + errorType + "," + errorNo + "," + module + "]: " + getMessage();
    }
}
