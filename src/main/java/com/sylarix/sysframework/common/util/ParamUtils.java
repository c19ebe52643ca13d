package com.sylarix.sysframework.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads HTTP request parameters.
 */
public class ParamUtils
{
    private HttpServletRequest request;

    public ParamUtils(HttpServletRequest request)
    {
        this.request = request;
    }

    /** The trimmed value, or null when the parameter is absent. */
    public String getParameter(String name)
    {
        String value = request.getParameter(name);
        return value == null ? null : value.trim();
    }

    /** All values; none (an empty array) when the parameter is absent. */
    public String[] getParameterValues(String name)
    {
        String[] values = request.getParameterValues(name);
        return values == null ? new String[0] : values;
    }

    /** The value as an int, or the default when absent, blank or not a number. */
    public int getIntParameter(String name, int defaultValue)
    {
        long value = getLongParameter(name, defaultValue);
        return value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? defaultValue : (int) value;
    }

    public long getLongParameter(String name, long defaultValue)
    {
        String value = getParameter(name);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
