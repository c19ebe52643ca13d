package com.sylarix.ajax.base;

import java.util.HashMap;

/**
 * One action of WEB-INF/config/ajax-config.xml: the name the request passes as act, the command
 * class and method to run, a description, and the standby values (nested tags as a HashMap) the
 * command reads.
 */
public class AjaxDto {
	private String name;
	private String className;
	private String methodName;
	private String text;
	private HashMap standby = new HashMap();

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public HashMap getStandby() {
		return standby;
	}
	public void setStandby(HashMap standby) {
		this.standby = standby;
	}
}
