/*
 * Holds one public static mutable map, filled at class load, from short category keys to commodity
 * code strings. Keys 31 and 32 share one value, and there is also an others entry.
 */
package com.sylarix.zbxvat.util;

import java.util.HashMap;
import java.util.Map;

/*
 * 记录商品编码的map
 */
public class CommodityCode {
    public  static Map<String,String> commodityCodeMap = new HashMap<String,String>();
    static{
        commodityCodeMap.put("05","3060302020000000000");
        commodityCodeMap.put("31","3060302030000000000");
        commodityCodeMap.put("32","3060302030000000000");
        commodityCodeMap.put("others","3060302990000000000");
    }
}
