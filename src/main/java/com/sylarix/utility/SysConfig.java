package com.sylarix.utility;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Settings lookup. All settings live in the one file sysconfig.properties on the classpath
 * (UTF-8); a JVM system property of the same name overrides a key. SysConst and AppConfig
 * read the same store.
 */
public class SysConfig {

    private static final String FILE = "/sysconfig.properties";

    private static Properties properties;

    private static synchronized Properties load() {
        if (properties == null) {
            Properties p = new Properties();
            InputStream in = SysConfig.class.getResourceAsStream(FILE);
            if (in != null) {
                try {
                    p.load(new InputStreamReader(in, "UTF-8"));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("cannot read " + FILE + ": " + e);
                } finally {
                    try {
                        in.close();
                    } catch (java.io.IOException e) {
                        // nothing left to release
                    }
                }
            }
            properties = p;
        }
        return properties;
    }

    /**
     * The value of a setting, or null when it is not set.
     */
    public static String getProperty(String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        return load().getProperty(key);
    }
}
