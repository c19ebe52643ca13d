package com.sylarix.sysframework.reference;

import com.sylarix.utility.SysConfig;

/**
 * Settings lookup for the new-style layer (keys sysconst.* and ciplatform.*); reads the same
 * store as SysConfig.
 */
public class AppConfig {

    public static String get(String key) {
        return SysConfig.getProperty(key);
    }
}
