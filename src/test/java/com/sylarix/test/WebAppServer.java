package com.sylarix.test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts src/main/webapp as web.xml joins it, in embedded Jetty on a free port, on an
 * in-memory H2 database, once per test JVM; and a small HTTP client that keeps the session cookie.
 */
public class WebAppServer {
    private static Server server;
    private static String base;

    public static synchronized String start() throws Exception {
        if (server == null) {
            useMemoryDatabase();
            CookieHandler.setDefault(new CookieManager());
            server = new Server(0);
            WebAppContext context = new WebAppContext();
            context.setContextPath("/");
            // the compiled print templates (/template/*.jasper) lie beside the web sources, as under jetty:run
            context.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp",
                    System.getProperty("build.dir", "target") + "/jasper"}));
            context.setParentLoaderPriority(true);
            context.setAttribute("org.eclipse.jetty.containerInitializers",
                    Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            context.addBean(new ServletContainerInitializersStarter(context), true);
            server.setHandler(context);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return base;
    }

    /** Points every data source at a private in-memory H2 database (system properties override the settings). */
    public static void useMemoryDatabase() {
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:sfftest;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
    }

    /** GET (form == null) or POST a form; answers the body, read as UTF-8; keeps the session. */
    public static String request(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) body.write(buf, 0, n);
            in.close();
        }
        return c.getResponseCode() + "\n" + body.toString("UTF-8");
    }

    /**
     * submits a form of a page as a user who types only into its visible empty fields: the form that holds the given
     * text, or else the first one after it; every hidden and preset input goes as the page filled it, and the given
     * name/value pairs fill the visible empty inputs of those names, in turn where a name repeats. A value with no
     * visible empty field left to take it fails the test.
     */
    public static String submit(String page, String from, String... values) throws Exception {
        int at = page.indexOf(from);
        assertTrue("no " + from + " in " + page, at >= 0);
        int start = page.lastIndexOf("<form", at);
        if (start < 0 || page.lastIndexOf("</form>", at) > start) start = page.indexOf("<form", at);
        String form = page.substring(start, page.indexOf("</form>", start));
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(form, action.find());
        StringBuffer body = new StringBuffer();
        Matcher input = Pattern.compile("<input (type=\"hidden\" )?name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(form);
        while (input.find()) {
            String value = input.group(3).replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&amp;", "&");
            for (int i = 0; input.group(1) == null && value.length() == 0 && i + 1 < values.length; i += 2) {
                if (values[i].equals(input.group(2)) && values[i + 1] != null) {
                    value = values[i + 1];
                    values[i + 1] = null;
                    break;
                }
            }
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(input.group(2), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        for (int i = 0; i + 1 < values.length; i += 2) {
            assertTrue("no visible empty field " + values[i] + " for " + values[i + 1] + " in " + form, values[i + 1] == null);
        }
        return request(action.group(1), body.toString());
    }

    /** the page as a user leaves it who erased the first visible field of that name to type over it (submit then fills it) */
    public static String erase(String page, String name) {
        return page.replaceFirst("<input name=\"" + Pattern.quote(name) + "\" value=\"[^\"]*\">", Matcher.quoteReplacement("<input name=\"" + name + "\" value=\"\">"));
    }
}
