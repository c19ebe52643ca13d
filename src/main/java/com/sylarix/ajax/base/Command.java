/*
 * Wraps a reflectively found method and a fresh instance of its class, so that a configured action
 * can be run against a request and its AjaxDto. buildCommand loads the class by name and creates
 * it with its no-argument constructor. It then finds a public method taking (HttpServletRequest,
 * AjaxDto) and stores both in the fields. execute invokes that pair with the same two arguments. A
 * Command made with the public constructor keeps both fields null, and its execute returns "".
 */
package com.sylarix.ajax.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 创建和执行Ajax异步请求
 */
public class Command {
	private static final Log logger = LogFactory.getLog(Command.class);
	private Method method = null;
	private Object obj = null;

	/**
	 * 执行指定的方法
	 * @param request
	 * @param dto dto实体类
	 * @return 方法返回的字符串,未能执行时为空串
	 * @throws CommandException 方法抛出异常时,带该异常的信息
	 */
	@SuppressWarnings("unchecked")
	public String execute(HttpServletRequest request,AjaxDto dto) throws CommandException{
		// The argument order must match the parameter types that buildCommand uses for the lookup.
		Object[] req = new Object[] {request, dto };
		String result = "";
		if(method!=null&&obj!=null){
			try {
				// A target that returns null makes the result null, which the caller appends as
				// the text "null".
				result = (String) method.invoke(obj, req);
			} catch (IllegalArgumentException e) {
				// Argument and access failures are only logged, and the empty default result is
				// returned.
				logger.error("execute(HttpServletRequest, AjaxDto)", e);
			} catch (IllegalAccessException e) {
				logger.error("execute(HttpServletRequest, AjaxDto)", e);
			} catch (InvocationTargetException e) {
				logger.error("execute(HttpServletRequest, AjaxDto)", e);
				// Only an exception thrown by the target method itself propagates, carrying that
				// exception's message.
				throw new CommandException(e.getTargetException().getMessage());
			}
		}
		return result;
	}

	/**
	 * 组装创建Command对象
	 * @param className 代理类名
	 * @param methodName 成员方法名
	 * @return
	 * @throws CommandException
	 */
	@SuppressWarnings("unchecked")
	public static Command buildCommand(String className, String methodName) throws CommandException{
		Command cmd = new Command();
		// Every configured method must declare exactly this signature, in this order.
		Class[] cs = new Class[] { HttpServletRequest.class, AjaxDto.class };
		Object obj = null;
		Method method = null;
		try {
			// A new instance is created for each command, so targets keep no state between calls.
			obj = Class.forName(className).newInstance();
			method = Class.forName(className).getMethod(methodName, cs);
			// The fields are assigned only after both the instance and the method were obtained.
			cmd.method = method;
			cmd.obj = obj;
		} catch (SecurityException e) {
			logger.error("buildCommand(String, String)", e);
			throw new CommandException("无法访问" + className + "类的" + methodName + "方法,请检查ajax-config.xml文件!");
		} catch (InstantiationException e) {
			logger.error("buildCommand(String, String)", e);
			throw new CommandException("无法创建" + className + "类的实例,请检查ajax-config.xml文件!");
		} catch (IllegalAccessException e) {
			logger.error("buildCommand(String, String)", e);
			throw new CommandException("无法访问" + className + "类的构造方法,请检查ajax-config.xml文件!");
		} catch (ClassNotFoundException e) {
			logger.error("buildCommand(String, String)", e);
			// Every reflection failure is logged and becomes a CommandException.
			throw new CommandException("无法找到" + className + "类,请检查ajax-config.xml文件!");
		} catch (NoSuchMethodException e) {
			logger.error("buildCommand(String, String)", e);
			throw new CommandException("调用" + className + "类的" + methodName + "方法出现异常,请检查ajax-config.xml文件!");
		}
		return cmd;
	}

	public Command() {
	}
}
