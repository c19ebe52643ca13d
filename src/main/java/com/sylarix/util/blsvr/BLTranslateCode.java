/*
 * Turns a code into its Chinese or English name, reading first from the CacheManager singleton and
 * querying through DBTranslateCode on a miss. Plain code types are cached as one map per type,
 * keyed by the code type and loaded in full on the first miss. User and agent names are cached one
 * entry per code under a prefixed key. All three methods return an empty string for a blank code
 * or an unknown code.
 */
package com.sylarix.util.blsvr;

import com.sylarix.util.dbsvr.DBTranslateCode;
import com.sylarix.util.dto.domain.CacheManager;
import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BLTranslateCode {
  public BLTranslateCode() {
  }

  /**
   * The isChinses flag picks the Chinese name when true and the English name when false.
   */
  public String translatePrpDcode(String codeType, String code, boolean isChinses) throws Exception {
    
    if(!StringUtils.isNotBlank(code)){
      return "";
    }
    
    String result = "";

    CacheManager cacheManager = CacheManager.getInstance();
    Map<String, CodeSchema> cache = (Map<String, CodeSchema>) cacheManager.getCacheInfo(codeType);

    // An empty map is treated like a missing one, so a code type with no rows is reloaded from the
    // database on every call.
    if (cache != null && !cache.isEmpty()) {
      CodeSchema schema = cache.get(code);
      if (schema != null) {
        if (isChinses) {
          result = schema.getCodeCName();
        } else {
          result = schema.getCodeEName();
        }
      }
    } else {
      putAllCacheByCodeType(cacheManager, codeType);
      cache = (Map<String, CodeSchema>) cacheManager.getCacheInfo(codeType);
      // This cannot be null, because putAllCacheByCodeType always stores a map, even an empty one,
      // under codeType.
      CodeSchema schema = cache.get(code);
      if (schema != null) {
        result = isChinses ? schema.getCodeCName() : schema.getCodeEName();
      }
    }

    return result;
  }

  public String translatePrpDuser(String code, boolean isChinses) throws Exception {
    
    if(!StringUtils.isNotBlank(code)){
      return "";
    }
    
    String result = "";

    CacheManager cacheManager = CacheManager.getInstance();
    
    // The prefix keeps user entries apart from code-type maps in the shared cache, for example a
    // user with code U01 is stored under PrpDuser_U01.
    String cacheKey = "PrpDuser_"+code;
    
    CodeSchema schema = (CodeSchema)cacheManager.getCacheInfo(cacheKey);
    
    if (schema != null) {
     if (isChinses) {
       result = schema.getCodeCName();
     } else {
       result = schema.getCodeEName();
     }
   } else{
     DBTranslateCode dbTranslateCode = new DBTranslateCode();
     DbPool dbpool = new DbPool();
     CodeSchema codeSchema = dbTranslateCode.findOnePrpDuser(dbpool, code);
     if (codeSchema != null) {
       result = isChinses ? codeSchema.getCodeCName() : codeSchema.getCodeEName();
     }
     
     // A null result is stored as well, but getCacheInfo returns null for it, so an unknown user
     // is looked up again on the next call.
     cacheManager.putCache(cacheKey, codeSchema);
   }

    return result;
  }
  
  public String translatePrpDagent(String code, boolean isChinses) throws Exception {
    if(!StringUtils.isNotBlank(code)){
      return "";
    }
    
    String result = "";

    CacheManager cacheManager = CacheManager.getInstance();
    
    String cacheKey = "PrpDagent_"+code;
    
    CodeSchema schema = (CodeSchema)cacheManager.getCacheInfo(cacheKey);
    
    if (schema != null) {
     if (isChinses) {
       result = schema.getCodeCName();
     } else {
       result = schema.getCodeEName();
     }
   } else{
     DBTranslateCode dbTranslateCode = new DBTranslateCode();
     DbPool dbpool = new DbPool();
     CodeSchema codeSchema = dbTranslateCode.findOnePrpDagent(dbpool, code);
     if (codeSchema != null) {
       result = isChinses ? codeSchema.getCodeCName() : codeSchema.getCodeEName();
     }
     
     // As with users, an unknown agent is cached as null and therefore queried again each time.
     cacheManager.putCache(cacheKey, codeSchema);
   }

    return result;
  }

  //放置该CodeType的所有Code
  private void putAllCacheByCodeType(CacheManager cacheManager, String codeType) throws Exception {
    DBTranslateCode dbTranslateCode = new DBTranslateCode();
    DbPool dbpool = new DbPool();
    List<CodeSchema> schemas = dbTranslateCode.findAllByCodeType(dbpool, codeType);
    // If two rows share a code, the later row replaces the earlier one in the map.
    Map<String, CodeSchema> cache = new HashMap();
    for (CodeSchema schema : schemas) {
      cache.put(schema.getCode(), schema);
    }
    cacheManager.putCache(codeType, cache);
  }

}
