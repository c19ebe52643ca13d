/*
 * Stand-in for the claim platforms (compulsory and commercial insurance) that the XFire clients of
 * ws.client call at setting sysconst.ServiceClient + "CIClaimJQService" / "CIClaimSYService". It
 * publishes both services with XFire (Aegis binding) on a plain JDK HTTP server, checks the pay
 * information of a claim it is sent, answers errorCode 0000 or the refusal, and keeps the accepted
 * requests in memory.
 * Start: java -cp <classpath> stubs.claim.ClaimPlatformServer [port]   (default: the port of sysconst.ServiceClient, 18085)
 */
package stubs.claim;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylarix.claimjq.payref.dto.domain.CIJQPayRefResponseOutData;
import com.sylarix.claimjq.payref.dto.domain.CIJQPayRefRes_HeadDto;
import com.sylarix.claimsy.payref.dto.domain.CISYPayRefResponseOutData;
import com.sylarix.claimsy.payref.dto.domain.CISYPayRefRes_HeadDto;
import com.sylarix.common_claim.dto.domain.CIClaimDemandDto;
import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;
import com.sylarix.common_claim.dto.domain.CIPrpJPayRefRecDto;
import stubs.StubSettings;
import com.sylarix.ws.ciclaimjqservice.CIClaimJQService;
import com.sylarix.ws.ciclaimsyservice.CIClaimSYService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServletController;

public class ClaimPlatformServer {

    /** Accepted requests of each platform, in arrival order. */
    public final List<CIPayRefRequestInDto> jqRequests = new ArrayList<CIPayRefRequestInDto>();
    public final List<CIPayRefRequestInDto> syRequests = new ArrayList<CIPayRefRequestInDto>();
    private HttpServer server;

    /** Publishes both services under http://localhost:PORT/services/. */
    public static ClaimPlatformServer start(int port) throws IOException {
        final ClaimPlatformServer platform = new ClaimPlatformServer();
        XFire xfire = XFireFactory.newInstance().getXFire();
        ObjectServiceFactory factory = new ObjectServiceFactory(xfire.getTransportManager());
        Service jq = factory.create(CIClaimJQService.class);
        jq.setInvoker(new BeanInvoker(new CIClaimJQService() {
            public CIJQPayRefResponseOutData payRefRequest(CIPayRefRequestInDto in) {
                CIJQPayRefResponseOutData out = new CIJQPayRefResponseOutData();
                CIJQPayRefRes_HeadDto head = out.getCiJQPayRefRes_HeadDto();
                String[] answer = platform.check(in, platform.jqRequests);
                head.setClaimId(answer[0]);
                head.setRequestType("59");
                head.setResponseCode("0000".equals(answer[1]) ? "1" : "0");
                head.setErrorCode(answer[1]);
                head.setErrorMessage(answer[2]);
                return out;
            }

            public ArrayList<CIClaimDemandDto> findCIClaimDemandDtoList(String branchcode, String agentcode, String ins) {
                return new ArrayList<CIClaimDemandDto>();
            }
        }));
        Service sy = factory.create(CIClaimSYService.class);
        sy.setInvoker(new BeanInvoker(new CIClaimSYService() {
            public CISYPayRefResponseOutData payRefRequest(CIPayRefRequestInDto in) {
                CISYPayRefResponseOutData out = new CISYPayRefResponseOutData();
                CISYPayRefRes_HeadDto head = out.getCiSYPayRefRes_HeadDto();
                String[] answer = platform.check(in, platform.syRequests);
                head.setClaimId(answer[0]);
                head.setRequestType("59");
                head.setResponseCode("0000".equals(answer[1]) ? "1" : "0");
                head.setErrorCode(answer[1]);
                head.setErrorMessage(answer[2]);
                return out;
            }
        }));
        xfire.getServiceRegistry().register(jq);
        xfire.getServiceRegistry().register(sy);
        final XFireServletController controller = new XFireServletController(xfire, (ServletContext) proxy(ServletContext.class,
                new HashMap<String, Object>()));
        platform.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        platform.server.createContext("/services/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                platform.serve(controller, exchange);
            }
        });
        platform.server.start();
        return platform;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new URL(StubSettings.get("sysconst.ServiceClient", "http://localhost:18085/services/")).getPort();
        start(port);
        System.out.println("claim platform stand-in on http://localhost:" + port + "/services/");
    }

    /** {claimId, errorCode, errorMessage}; an accepted request is kept. */
    private synchronized String[] check(CIPayRefRequestInDto in, List<CIPayRefRequestInDto> accepted) {
        String claimId = in.getCiPrpLclaimDto() == null ? "" : in.getCiPrpLclaimDto().getClaimNo();
        if (claimId == null || claimId.length() == 0) {
            return new String[] { "", "1001", "理赔号为空" };
        }
        if (in.getCenterCode() == null || in.getCenterCode().length() == 0) {
            return new String[] { claimId, "1002", "机构代码为空" };
        }
        if (in.getCiPrpJPayRefRecDtoList() == null || in.getCiPrpJPayRefRecDtoList().isEmpty()) {
            return new String[] { claimId, "1003", "没有支付信息" };
        }
        for (CIPrpJPayRefRecDto rec : in.getCiPrpJPayRefRecDtoList()) {
            if (!"C".equals(rec.getCertiType()) && !"Y".equals(rec.getCertiType())) {
                return new String[] { claimId, "1004", rec.getCertiNo() + "不是赔款或预赔" };
            }
            if (rec.getPayRefFee() <= 0) {
                return new String[] { claimId, "1005", rec.getCertiNo() + "支付金额必须大于0" };
            }
        }
        accepted.add(in);
        return new String[] { claimId, "0000", "" };
    }

    /** Hands one HTTP exchange to XFire's servlet controller through minimal servlet objects. */
    private void serve(XFireServletController controller, HttpExchange exchange) throws IOException {
        final byte[] body = readAll(exchange.getRequestBody());
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Map<String, Object> request = new HashMap<String, Object>();
        String path = exchange.getRequestURI().getPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        request.put("getContentType", contentType);
        request.put("getCharacterEncoding", charset(contentType));
        request.put("getMethod", exchange.getRequestMethod());
        request.put("getRequestURI", path);
        request.put("getRequestURL", new StringBuffer("http://localhost:" + server.getAddress().getPort() + path));
        request.put("getContextPath", "");
        request.put("getServletPath", "/services");
        request.put("getPathInfo", path.substring("/services".length()));
        request.put("getQueryString", exchange.getRequestURI().getRawQuery());
        request.put("getSession", proxy(HttpSession.class, new HashMap<String, Object>()));
        final InputStream in = new ByteArrayInputStream(body);
        request.put("getInputStream", new ServletInputStream() {
            public int read() throws IOException {
                return in.read();
            }

            public int read(byte[] b, int off, int len) throws IOException {
                return in.read(b, off, len);
            }

            // Always false, even once every byte of the body has been read. In the servlet API,
            // isFinished turns true when all data of the request has been read.
            public boolean isFinished() {
                return false;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(ReadListener listener) {
            }
        });
        request.put("getHeader", exchange.getRequestHeaders());
        final Map<String, Object> response = new HashMap<String, Object>();
        response.put("status", Integer.valueOf(200));
        ServletOutputStream stream = new ServletOutputStream() {
            public void write(int b) {
                out.write(b);
            }

            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
            }

            public boolean isReady() {
                return true;
            }

            public void setWriteListener(WriteListener listener) {
            }
        };
        response.put("getOutputStream", stream);
        // This writer always encodes UTF-8, and setCharacterEncoding is not recorded. A servlet
        // container's getWriter encodes with the response's character encoding.
        response.put("getWriter", new PrintWriter(new OutputStreamWriter(stream, "UTF-8"), true));
        try {
            controller.doService((HttpServletRequest) proxy(HttpServletRequest.class, request),
                    (HttpServletResponse) proxy(HttpServletResponse.class, response));
        } catch (Exception e) {
            response.put("status", Integer.valueOf(500));
            out.write(String.valueOf(e).getBytes("UTF-8"));
        }
        ((PrintWriter) response.get("getWriter")).flush();
        exchange.getResponseHeaders().set("Content-Type",
                response.get("contentType") == null ? "text/xml; charset=UTF-8" : (String) response.get("contentType"));
        byte[] answer = out.toByteArray();
        exchange.sendResponseHeaders(((Integer) response.get("status")).intValue(), answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    private static String charset(String contentType) {
        if (contentType != null && contentType.toLowerCase().indexOf("charset=") >= 0) {
            return contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).replace("\"", "").split(";")[0].trim();
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0;) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /**
     * A servlet-API object answering from the map: getters by method name, getHeader/getAttribute
     * by key, setters and setStatus/sendError/setContentType record into the map; the rest
     * answers nothing.
     */
    private static Object proxy(Class<?> type, final Map<String, Object> values) {
        return Proxy.newProxyInstance(ClaimPlatformServer.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if ("getHeader".equals(name)) {
                    Object headers = values.get("getHeader");
                    return headers == null ? null : ((com.sun.net.httpserver.Headers) headers).getFirst((String) args[0]);
                }
                if ("getAttribute".equals(name)) {
                    return values.get("attribute." + args[0]);
                }
                if ("setAttribute".equals(name)) {
                    values.put("attribute." + args[0], args[1]);
                    return null;
                }
                // sendError only records the status code here and drops its message argument. A
                // servlet container also clears the buffer and commits the response on sendError.
                if ("setStatus".equals(name) || "sendError".equals(name)) {
                    values.put("status", args[0]);
                    return null;
                }
                if ("setContentType".equals(name)) {
                    values.put("contentType", args[0]);
                    return null;
                }
                // Any other setter, such as setHeader or addHeader, falls through and is ignored.
                // So no header but the content type reaches the HTTP reply, unlike a servlet
                // container, which sends them.
                if (values.containsKey(name)) {
                    return values.get(name);
                }
                // Methods not found in the map answer false, 0 or null. So getContentLength,
                // getIntHeader and getDateHeader give 0 here, where the servlet API gives -1 for
                // an unknown length or an absent header.
                Class<?> result = method.getReturnType();
                if (result == boolean.class) {
                    return Boolean.FALSE;
                }
                if (result == int.class) {
                    return Integer.valueOf(0);
                }
                if (result == long.class) {
                    return Long.valueOf(0);
                }
                return null;
            }
        });
    }
}
