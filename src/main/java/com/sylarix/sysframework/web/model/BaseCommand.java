package com.sylarix.sysframework.web.model;

import java.lang.reflect.InvocationTargetException;

/**
 * A command: a subclass keeps its business arguments and, in executeCommand, runs the business
 * method they are meant for (mostly a BL facade method found by reflection). An exception thrown by
 * that method reaches the caller as itself, not wrapped in an InvocationTargetException.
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
        try {
            return executeCommand();
        } catch (InvocationTargetException e) {
            throw e.getTargetException() instanceof Exception ? (Exception) e.getTargetException() : e;
        }
    }

    public abstract Object executeCommand() throws Exception;
}
