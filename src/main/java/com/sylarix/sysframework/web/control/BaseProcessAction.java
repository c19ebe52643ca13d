package com.sylarix.sysframework.web.control;

import com.sylarix.sysframework.exceptionlog.UserException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that runs the subclass's public method
 * <code>void name(HttpServletRequest, HttpServletResponse)</code> named by a request parameter.
 * The parameter is the one the mapping's <code>parameter</code> attribute names, or "method".
 * Afterwards it forwards to the mapping's forward of the same name; when the method wrote the
 * response itself, or the mapping has no such forward, nothing is forwarded. An unknown method
 * name, or a UserException from the method, is stored under Action.EXCEPTION_KEY and forwards to
 * "error"; other exceptions go to Struts.
 */
public class BaseProcessAction extends Action
{
    public static final String DEFAULT_PARAMETER = "method";

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String parameter = mapping.getParameter();
        if (parameter == null || parameter.length() == 0) {
            parameter = DEFAULT_PARAMETER;
        }
        String name = request.getParameter(parameter);
        Method method = null;
        if (name != null) {
            try {
                method = getClass().getMethod(name,
                        new Class[] { HttpServletRequest.class, HttpServletResponse.class });
            } catch (NoSuchMethodException e) {
                method = null;
            }
        }
        if (method == null) {
            request.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -1200,
                    getClass().getName(), "No action method '" + name + "' in " + getClass().getName()));
            return mapping.findForward("error");
        }
        try {
            method.invoke(this, new Object[] { request, response });
        } catch (InvocationTargetException e) {
            Throwable target = e.getTargetException();
            if (target instanceof UserException) {
                request.setAttribute(Action.EXCEPTION_KEY, target);
                return mapping.findForward("error");
            }
            if (target instanceof Exception) {
                throw (Exception) target;
            }
            throw (Error) target;
        }
        if (response.isCommitted()) {
            return null;
        }
        return mapping.findForward(name);
    }
}
