/*
 * Checked IOException subtype for DBF errors, optionally carrying a message.
 */
package com.sylarix.javadbf;

import java.io.IOException;

/**
 * 数据库文件异常
 */
public class DBFException extends IOException {
	public DBFException() {
		super();
	}
	
	public DBFException(String message) {
		super(message);
	}
	
}
