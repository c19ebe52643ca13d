package com.sylarix.bz.common;

import com.sylarix.sysframework.reference.AppConfig;

/**
 * Settings of the CI platform clients per area (the first two characters of a company code):
 * key bz.AREA.NAME, else bz.NAME for every area.
 */
public class BZAppConfig {

    public static String getProperty(String iArea, String iName) {
        String v = AppConfig.get("bz." + iArea + "." + iName);
        return v != null ? v : AppConfig.get("bz." + iName);
    }
}
