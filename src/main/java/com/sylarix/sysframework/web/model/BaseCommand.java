package com.sylarix.sysframework.web.model;

/**
 * A command: a subclass keeps its business arguments and, in executeCommand, runs the business
 * method they are meant for (mostly a BL facade method found by reflection). Exceptions reach the
 * caller as executeCommand throws them (InvocationTargetException included).
 */
public abstract class BaseCommand
{
    /** The loader that subclasses load their facade class with. */
    protected ClassLoader myClassLoader = BaseCommand.class.getClassLoader();

    public BaseCommand()
    {
    }

    /** Runs the command and returns its result unchanged. */
    public Object execute() throws Exception
    {
        return executeCommand();
    }

    public abstract Object executeCommand() throws Exception;
}
