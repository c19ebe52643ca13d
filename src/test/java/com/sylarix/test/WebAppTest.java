package com.sylarix.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The web application starts as web.xml joins it and answers through the Struts ActionServlet. */
public class WebAppTest {
    @Test
    public void actionServletAnswersAnUnmappedPath() throws Exception {
        String answer = WebAppServer.request("/noSuchAction.do", null);
        assertTrue(answer, answer.startsWith("400") && answer.contains("Invalid path"));
    }
}
