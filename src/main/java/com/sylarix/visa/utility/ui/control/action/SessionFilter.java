/*
 * Blocks requests from users who are not logged in. doFilter lets a request continue only when an
 * existing session holds a "UserCode" attribute, or when the UIAction parameter, trimmed, equals
 * "LogOn". Every other request gets a session-timeout UserException stored under the Struts
 * exception attribute and is forwarded to /common/ErrorPage.jsp instead of reaching the chain.
 */
package com.sylarix.visa.utility.ui.control.action;

import com.sylarix.sysframework.exceptionlog.UserException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionFilter implements Filter {

	protected FilterConfig filterConfig = null;

	/**
	 * 完成一些清理工作
	 */
	public void destroy() {
		this.filterConfig = null;
	}
	/**
	 * 对请求进行过滤并执行资源操作
	 * @param request Servlet请求
	 * @param response  Servlet响应
	 * @param  chain 过滤器链
	 * @exception IOException if an input/output error occurs
	 * @exception ServletException if a servlet error occurs
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// 首先判断Session是否已经过期
		HttpServletRequest httpServletRequest = (HttpServletRequest)request;
		String uiaction=httpServletRequest.getParameter("UIAction");//获取传送过来的请求，当UIAction值为LogOn时要放行
		// getSession(false) returns null instead of creating a session, so a visitor without one
		// is caught here rather than being given an empty session.
		HttpSession session = httpServletRequest.getSession(false);
		//如果session不存在，显示错误页面
		if ( session == null ) {
			if(uiaction!=null){
				// Trimming lets " LogOn " pass; the comparison is case-sensitive, so "logon" is
				// rejected.
				if(uiaction.trim().equals("LogOn")){
					chain.doFilter(request, response);
					return;
				}
			}
			// The error page reads the exception from this Struts key; the forward answers the
			// request, and chain.doFilter is not called on this path.
			request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"SessionFilter","用户session超时，请重新登陆！"));
			request.getRequestDispatcher("/common/ErrorPage.jsp").forward(request, response);
		}
		else{
			String usercode = (String)session.getAttribute("UserCode");
			//如果在session中没有取到登录用户信息，显示错误页面
			if (usercode == null) {
				if(uiaction!=null){
					if(uiaction.trim().equals("LogOn")){
						chain.doFilter(request, response);
						return;
					}
				}	      	request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"SessionFilter","用户session超时，请重新登陆！"));
				request.getRequestDispatcher("/common/ErrorPage.jsp").forward(request, response);
			}//end if
			else{
				chain.doFilter(request, response);
			}
		}

	}

	/**
	 * 初始化过滤器
	 * @param filterConfig 过滤器配置
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
	}
}
