/*
 * Turns null or blank strings into defaults, and copies bean properties by reflection.
 * copySimpleObject indexes the target's writable properties by name, then walks the source's
 * readable properties and sets each one whose name and exact type match and whose type is
 * primitive, String, a Number subtype, Boolean, Character or a Date subtype.
 */
package com.sylarix.sysframework.common.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Null helpers and a bean copy.
 */
public class DataUtils
{
    public static String nullToEmpty(String s)
    {
        return s == null ? "" : s;
    }

    /** null or blank gives "0". */
    public static String nullToZero(String s)
    {
        // trim() is used only for the blank test, so a non-blank value comes back untrimmed, e.g.
        // " 7 " stays " 7 ".
        return s == null || s.trim().length() == 0 ? "0" : s;
    }

    /**
     * Copies every simple property (primitive, wrapper, String, Date) that the source can read and
     * the target can write with the same type.
     */
    public static void copySimpleObject(Object target, Object source) throws Exception
    {
        PropertyDescriptor[] targetProperties = Introspector.getBeanInfo(target.getClass())
                .getPropertyDescriptors();
        Map writers = new HashMap();
        for (int i = 0; i < targetProperties.length; i++) {
            if (targetProperties[i].getWriteMethod() != null) {
                writers.put(targetProperties[i].getName(), targetProperties[i]);
            }
        }
        PropertyDescriptor[] sourceProperties = Introspector.getBeanInfo(source.getClass())
                .getPropertyDescriptors();
        for (int i = 0; i < sourceProperties.length; i++) {
            Method reader = sourceProperties[i].getReadMethod();
            PropertyDescriptor writer = (PropertyDescriptor) writers.get(sourceProperties[i].getName());
            Class type = sourceProperties[i].getPropertyType();
            // The two types must be the same Class, so an int getter does not copy into an Integer
            // setter; the inherited class property is skipped because the target has no setter for
            // it.
            if (reader == null || writer == null || writer.getPropertyType() != type) {
                continue;
            }
            if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                    || type == Boolean.class || type == Character.class
                    || java.util.Date.class.isAssignableFrom(type)) {
                writer.getWriteMethod().invoke(target, new Object[] { reader.invoke(source, new Object[0]) });
            }
        }
    }
}
