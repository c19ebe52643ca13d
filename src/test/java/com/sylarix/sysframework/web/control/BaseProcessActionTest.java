/*
 * Drives BaseProcessAction.execute with a request and a response built by java.lang.reflect.Proxy
 * that answer only the calls dispatch is expected to make. A request parameter, by default
 * "method", names a public method with a (request, response) signature. That method is run and the
 * forward of the same name is returned. A mapping parameter changes which request parameter is
 * read. An unknown name or a UserException from the method leads to the error forward, with the
 * exception stored under Action.EXCEPTION_KEY.
 */
package com.sylarix.sysframework.web.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.sysframework.exceptionlog.UserException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Before;
import org.junit.Test;

public class BaseProcessActionTest
{
    /** An action in the shape of the application's: public void name(request, response). */
    public static class SampleAction extends BaseProcessAction
    {
        /**
         * query records that it ran and insert throws a UserException, giving dispatch one success
         * path and one failure path.
         */
        public void query(HttpServletRequest request, HttpServletResponse response) throws Exception
        {
            request.setAttribute("ran", "query");
        }

        public void insert(HttpServletRequest request, HttpServletResponse response) throws Exception
        {
            throw new UserException(-98, -9999, "SampleAction.insert()", "already set");
        }
    }

    /**
     * Parameters and attributes are backed by these maps, so each test sets the first and inspects
     * the second; setUp renews both before every test.
     */
    private Map parameters;

    private Map attributes;

    private HttpServletRequest request;

    private HttpServletResponse response;

    private ActionMapping mapping;

    @Before
    public void setUp()
    {
        parameters = new HashMap();
        attributes = new HashMap();
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        // Only getParameter, setAttribute and getAttribute are served, so the test
                        // fails if execute needs anything else from the request.
                        if (method.getName().equals("getParameter")) {
                            return parameters.get(args[0]);
                        }
                        if (method.getName().equals("setAttribute")) {
                            return attributes.put(args[0], args[1]);
                        }
                        if (method.getName().equals("getAttribute")) {
                            return attributes.get(args[0]);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletResponse.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        // The response answers only isCommitted, with false; any other call
                        // throws.
                        if (method.getName().equals("isCommitted")) {
                            return Boolean.FALSE;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        mapping = new ActionMapping();
        // Forwards are found by name: query for the method of that name, and error for every
        // failure case below.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.addForwardConfig(new ActionForward("query", "/query.jsp", false));
        mapping.addForwardConfig(new ActionForward("error", "/error.jsp", false));
    }

    @Test
    public void requestNamingAMethodRunsItAndForwardsByItsName() throws Exception
    {
        parameters.put("method", "query");
        // No form is passed; the test expects dispatch to go by the request parameter alone.
        ActionForward forward = new SampleAction().execute(mapping, null, request, response);
        assertEquals("query", attributes.get("ran"));
        assertEquals("/query.jsp", forward.getPath());
    }

    @Test
    public void mappingParameterNamesTheRequestParameter() throws Exception
    {
        // With the mapping parameter set to actionType, the method parameter naming insert is not
        // read; query runs, so no UserException arises.
        mapping.setParameter("actionType");
        parameters.put("actionType", "query");
        parameters.put("method", "insert");
        new SampleAction().execute(mapping, null, request, response);
        assertEquals("query", attributes.get("ran"));
    }

    @Test
    public void unknownMethodGoesToTheErrorPage() throws Exception
    {
        // A name that is not a dispatchable method must run nothing (no "ran" attribute) and store
        // a UserException for the error page.
        parameters.put("method", "generateDto");
        ActionForward forward = new SampleAction().execute(mapping, null, request, response);
        assertEquals("/error.jsp", forward.getPath());
        assertTrue(attributes.get(Action.EXCEPTION_KEY) instanceof UserException);
        assertNull(attributes.get("ran"));
    }

    @Test
    public void userExceptionOfTheMethodReachesTheErrorPage() throws Exception
    {
        parameters.put("method", "insert");
        // The stored exception is the one insert threw, since its message comes back unchanged.
        ActionForward forward = new SampleAction().execute(mapping, null, request, response);
        assertEquals("/error.jsp", forward.getPath());
        assertEquals("already set", ((UserException) attributes.get(Action.EXCEPTION_KEY)).getErrorMessage());
    }
}
