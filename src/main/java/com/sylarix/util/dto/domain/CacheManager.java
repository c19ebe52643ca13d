/*
 * A process-wide key/value cache of arbitrary objects, reached through one lazily created
 * instance. The map is static, and the methods that touch it are synchronized on that instance.
 */
package com.sylarix.util.dto.domain;

import java.util.HashMap;

public class CacheManager {
    private static CacheManager cacheManager;
    private static HashMap<String, Object> cacheMap = new HashMap();

    private CacheManager() {
    }

    /**
     * The class lock makes sure only one instance is created even when the first calls arrive at
     * the same time.
     */
    public synchronized static CacheManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
            return cacheManager;
        } else {
            return cacheManager;
        }

    }

    private synchronized Object getCache(String key) {
        Object cacheObject = cacheMap.get(key);
        return cacheObject;
    }
    
    private synchronized boolean hashCache(String key) {
      return cacheMap.containsKey(key);
    }
    
    /**
     * The containment test and the read each take the lock separately; a key mapped to null and an
     * absent key both return null.
     */
    public Object getCacheInfo(String key){
      if(hashCache(key)){
        return getCache(key);
      }
      else{
        return null;
      }
    }

    public synchronized void putCache(String key, Object cache) {
        cacheMap.put(key, cache);
    }

    public synchronized void clearOnly(String key) {
        cacheMap.remove(key);
    }

    public synchronized void clearAll() {
        cacheMap.clear();
    }
}
