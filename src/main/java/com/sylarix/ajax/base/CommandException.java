/*
 * A checked exception with a message, raised when building or running a Command fails.
 */
package com.sylarix.ajax.base;

/**
 * Command构建或执行异常
 */
public class CommandException extends Exception {
	private static final long serialVersionUID = -2522326214602148604L;

	public CommandException(String msg) {
		super(msg);
	}
}
