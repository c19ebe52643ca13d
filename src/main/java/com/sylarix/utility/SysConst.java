package com.sylarix.utility;

/**
 * Settings lookup for the constants of the old-style layer; reads the same store as SysConfig.
 */
public class SysConst {

    public static String getProperty(String key) {
        return SysConfig.getProperty(key);
    }
}
