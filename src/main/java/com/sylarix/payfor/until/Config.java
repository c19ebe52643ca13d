package com.sylarix.payfor.until;

import com.sylarix.utility.SysConfig;

import java.util.Properties;

/**
 * The gateway settings. They live in the one settings file (sysconfig.properties) and are read
 * through SysConfig, so a JVM system property of the same name overrides a key.
 */
public class Config {

    private static final Config INSTANCE = new Config();

    private final Properties properties = new Properties() {
        private static final long serialVersionUID = 1L;

        public String getProperty(String key) {
            return SysConfig.getProperty(key);
        }
    };

    public static Config getInstance() {
        return INSTANCE;
    }

    public Properties getProperties() {
        return properties;
    }
}
