/*
 * Extends the base code-record actions so that each code row, keyed by CodeType and CodeCode, is
 * kept together with its child rows in prpdcoderisk, one row per permitted risk code. Writes touch
 * the child rows first and the parent row after. Insert adds the links and then the parent, update
 * deletes and re-adds every link, and delete removes the links before the parent. Reads fill DTO
 * fields from those links in one of three ways: the comma-joined list of risk codes, a checked
 * flag for one risk code, or a 0/1/2 damage-code flag. Conditions are built by string
 * concatenation, and each value quoted into a literal goes through escapeSql.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.platform.dto.domain.PrpDcodeRiskDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.domain.DBPrpDcode;
import com.sylarix.visa.resource.dtofactory.domain.DBPrpDcodeRisk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpDcodeAction extends BLPrpDcodeActionBase {
  private static Log logger = LogFactory.getLog(BLPrpDcodeAction.class);

  /**
   * Created on the first convertDto call and reused by later ones, so it stays bound to the
   * DBManager passed that first time; the other methods build their own local DAO instead.
   */
  private DBPrpDcodeRisk dbPrpDcodeRisk = null;

  /**
   * Doubles single quotes so the value stays inside its SQL string literal.
   */
  private static String escapeSql(String value) {
    // String.valueOf turns null into the text null, so a null value is matched as that literal;
    // each single quote is doubled, e.g. O'Neil becomes O''Neil.
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * 完成本位码信息的查询，组合其对应的险种信息
   *
   * @param dbManager
   * @param conditions
   * @param pageNo
   * @param rowsPerPage
   * @param riskCode
   * @return PageRecord
   * @throws Exception
   */

  public PageRecord findByConditions(DBManager dbManager, String conditions,
                                     int pageNo, int rowsPerPage, String riskCode) throws Exception {

    // A local DAO, separate from the field, used for one count query per row on the page.
    DBPrpDcodeRisk dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
    Collection collection = new ArrayList();
    String strCodeType = "";
    String strCodeCode = "";
    // Calls the base class's paged query directly, bypassing this class's own four-argument
    // override, so no convertDto call is made here.
    PageRecord pageRecord = super.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
    collection = pageRecord.getResult();
    Iterator iter = collection.iterator();
    while (iter.hasNext()) {
      PrpDcodeDto prpDcodeDto = (PrpDcodeDto) iter.next();
      strCodeType = prpDcodeDto.getCodeType();
      strCodeCode = prpDcodeDto.getCodeCode();
      // Example: CodeType A, CodeCode 01 and riskCode 0101 give prpdcoderisk.CodeType = 'A' and
      // prpdcoderisk.CodeCode = '01' and prpdcoderisk.RiskCode = '0101'.
      String prpDcodeRiskConditions = "prpdcoderisk.CodeType = '"
              + escapeSql(strCodeType) + "'" + " and prpdcoderisk.CodeCode = "
              + "'" + escapeSql(strCodeCode) + "'"
              + " and prpdcoderisk.RiskCode = "
              + "'" + escapeSql(riskCode) + "'";
      // Only a match sets the flag; a row with no such link keeps riskCodeFlag as the base query
      // returned it.
      if (dbPrpDcodeRisk.getCount(prpDcodeRiskConditions) > 0) {
        prpDcodeDto.setRiskCodeFlag("checked");
      }
    }
    // The DTOs were changed in place inside the page's result collection, so this same PageRecord
    // carries the flags.
    return pageRecord;
  }

  /**
   * Looks up every prpdcoderisk row for this CodeType and CodeCode and stores their risk codes,
   * comma-joined in the order the DAO returns them, as permitRiskCode; with no rows it stores an
   * empty string.
   */
  public void convertDto(DBManager dbManager, PrpDcodeDto prpDcodeDto, String mode) throws Exception {

    String condition = "CodeType = '" + escapeSql(prpDcodeDto.getCodeType()) + "' AND CodeCode = '" +
            escapeSql(prpDcodeDto.getCodeCode()) + "' ";
    // Lazy creation means only the first call's dbManager is used for this DAO.
    if (dbPrpDcodeRisk == null) {
      dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
    }
    StringBuffer buffer = new StringBuffer();
    Collection riskCodeCollection = dbPrpDcodeRisk.findByConditions(
            condition);
    Iterator iter = riskCodeCollection.iterator();
    while (iter.hasNext()) {
      PrpDcodeRiskDto prpDcodeRiskDto = (PrpDcodeRiskDto) iter.next();
      buffer.append(prpDcodeRiskDto.getRiskCode());
      // The comma is added only when another element follows, so rows 0101 and 0302 give 0101,0302
      // with no trailing comma.
      if (iter.hasNext()) {
        buffer.append(",");
      }
    }
    prpDcodeDto.setPermitRiskCode(buffer.toString());
  }

  /**
   * 完成增加本位码信息和本位码子险信息
   *
   * @see PrpDcodeDto
   * @param dbManager
   * @param prpDcodeDto
   * @throws Exception
   */
  public void insert(DBManager dbManager, PrpDcodeDto prpDcodeDto) throws Exception {

    // The comma list in permitRiskCode becomes one link row per code; an empty split adds no links
    // and goes straight to the parent insert.
    String permitRiskCodes[] = StringUtils.split(prpDcodeDto.getPermitRiskCode(), ",");
    if (permitRiskCodes.length > 0) {
      Collection codeRiskList = new ArrayList(permitRiskCodes.length);
      for (int i = 0; i < permitRiskCodes.length; i++) {
        PrpDcodeRiskDto prpDcodeRiskDto = new PrpDcodeRiskDto();
        prpDcodeRiskDto.setCodeType(prpDcodeDto.getCodeType());
        prpDcodeRiskDto.setCodeCode(prpDcodeDto.getCodeCode());
        prpDcodeRiskDto.setRiskCode(permitRiskCodes[i]);
        codeRiskList.add(prpDcodeRiskDto);
      }
      DBPrpDcodeRisk dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
      dbPrpDcodeRisk.insertAll(codeRiskList);
    }
    // The parent row is written after its links, so if insertAll throws, the parent is not
    // inserted.
    super.insert(dbManager, prpDcodeDto);
  }

  /**
   * 完成删除本位码信息和本位码子险信息
   *
   * @param dbManager
   * @param codeType
   * @param codeCode
   * @throws Exception
   */
  public void delete(DBManager dbManager, String codeType, String codeCode) throws Exception {

    // Every link row of the code is deleted through a fresh DAO before the parent row is removed.
    String conditions = "CodeType = '" + escapeSql(codeType) + "' AND CodeCode = '" + escapeSql(codeCode) + "'";
    DBPrpDcodeRisk dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
    dbPrpDcodeRisk.deleteByConditions(conditions);
    super.delete(dbManager, codeType, codeCode);
  }

  /**
   * 完成本位码查询，组合其对应的险种信息
   *
   * @param dbManager
   * @param codeType
   * @param codeCode
   * @return dto
   * @throws Exception
   */
  public PrpDcodeDto findByPrimaryKey(DBManager dbManager, String codeType, String codeCode) throws Exception {

    // The DTO read by key then gets its comma-joined permitRiskCode through convertDto.
    PrpDcodeDto prpDcodeDto = super.findByPrimaryKey(dbManager, codeType, codeCode);
    convertDto(dbManager, prpDcodeDto, "view");
    return prpDcodeDto;
  }

  /**
   * 完成本位码信息的查询，组合其对应的险种信息
   *
   * @param dbManager
   * @param conditions
   * @param pageNo
   * @param rowsPerPage
   * @return PageRecord
   * @throws Exception
   */
  public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {

    // Each row on the page gets its own link query through convertDto, so a page of n rows costs n
    // extra selects.
    PageRecord pageRecord = super.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
    Iterator iterator = pageRecord.getResult().iterator();
    while (iterator.hasNext()) {
      PrpDcodeDto prpDcodeDto = (PrpDcodeDto) iterator.next();
      convertDto(dbManager, prpDcodeDto, "view");
    }
    return pageRecord;
  }

  /**
   * 完成本位码更新，更新其对应的险种信息
   *
   * @see PrpDcodeDto
   * @param dbManager
   * @param prpDcodeDto
   * @throws Exception
   */
  public void update(DBManager dbManager, PrpDcodeDto prpDcodeDto) throws Exception {

    DBPrpDcodeRisk dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
    String conditions = "CodeType = '" + escapeSql(prpDcodeDto.getCodeType()) + "' AND CodeCode = '" + escapeSql(prpDcodeDto.getCodeCode()) + "'";
    // The link set is replaced as a whole: all existing links for the key are deleted first, so
    // any code left out of permitRiskCode loses its link.
    dbPrpDcodeRisk.deleteByConditions(conditions);

    // Same split as insert; an empty list leaves the code with no links after the delete above.
    String permitRiskCodes[] = StringUtils.split(prpDcodeDto.getPermitRiskCode(), ",");
    if (permitRiskCodes.length > 0) {
      Collection codeRiskList = new ArrayList(permitRiskCodes.length);
      for (int i = 0; i < permitRiskCodes.length; i++) {
        PrpDcodeRiskDto prpDcodeRiskDto = new PrpDcodeRiskDto();
        prpDcodeRiskDto.setCodeType(prpDcodeDto.getCodeType());
        prpDcodeRiskDto.setCodeCode(prpDcodeDto.getCodeCode());
        prpDcodeRiskDto.setRiskCode(permitRiskCodes[i]);
        codeRiskList.add(prpDcodeRiskDto);
      }
      dbPrpDcodeRisk.insertAll(codeRiskList);
    }
    // The parent row is updated last, after its links are rewritten.
    super.update(dbManager, prpDcodeDto);
  }

  /**
   * Returns one page of codes of a single codeType, optionally limited to a comma list of
   * codeCodes, with damageCodeFlag showing how each code is linked to riskCode.
   */
  public PageRecord findByCodeTypeRelateRisk(DBManager dbManager, String codeType, String riskCode,
                                             String codeCodes, int pageNo, int rowsPerPage)
          throws Exception {
    // The leading 1=1 lets every later clause start with And.
    String codeConditions = "1=1 And codeType = '" + escapeSql(codeType) + "'";
    if (codeCodes != null && !codeCodes.equals("")) {
      String codeCode[] = StringUtils.split(codeCodes, ",");
      codeConditions += " And (codeCode='";
      int i = 0;
      // All but the last code get an or joiner; the last closes the bracket. Codes 01,02 give And
      // (codeCode='01' or codeCode='02'); a single code 01 skips the loop and gives And
      // (codeCode='01').
      for (; i < codeCode.length - 1; i++) {
        codeConditions += escapeSql(codeCode[i]) + "'" + " or " + "codeCode='";
      }
      codeConditions += escapeSql(codeCode[i]) + "')";
    }

    // Fetches the links of this codeType whose riskCode is either the given one or the shared
    // value 0000.
    String codeRiskConditions =
            "1=1 And (riskCode = '" + escapeSql(riskCode) + "' Or riskCode="
                    + "'0000') " + " And codeType = '" + escapeSql(codeType) + "'";
    DBPrpDcodeRisk dbPrpDcodeRisk = new DBPrpDcodeRisk(dbManager);
    Collection codeRiskCollection =
            dbPrpDcodeRisk.findByConditions(codeRiskConditions);
    // Both tables map a codeCode to itself and act as sets: commonCode holds codes linked to 0000,
    // hashtable holds codes linked to the given riskCode, and a code with both kinds of link lands
    // in both.
    Hashtable hashtable = new Hashtable();
    Hashtable commonCode = new Hashtable();
    Iterator iter = codeRiskCollection.iterator();
    while (iter.hasNext()) {
      PrpDcodeRiskDto prpDcodeRiskDto = (PrpDcodeRiskDto) iter.next();
      String codeCode = prpDcodeRiskDto.getCodeCode();
      if (prpDcodeRiskDto.getRiskCode().equals("0000")) {
        commonCode.put(codeCode, codeCode);
      }
      else {
        hashtable.put(codeCode, codeCode);
      }
    }

    // The page comes from the base query, so its rows are not run through convertDto.
    PageRecord pageRecord = super.findByConditions(dbManager, codeConditions, pageNo, rowsPerPage);
    Iterator iterator = pageRecord.getResult().iterator();
    while (iterator.hasNext()) {
      PrpDcodeDto prpDcodeDto = (PrpDcodeDto) iterator.next();
      // Flag 1 means a link to riskCode; 0 means none.
      if (hashtable.containsValue(prpDcodeDto.getCodeCode())) {
        prpDcodeDto.setDamageCodeFlag("1");
      }
      else {
        prpDcodeDto.setDamageCodeFlag("0");
      }
      // Checked last, so a 0000 link sets 2 even when the code is also linked to riskCode; code 05
      // with both links ends as 2.
      if (commonCode.containsValue(prpDcodeDto.getCodeCode())) {
        prpDcodeDto.setDamageCodeFlag("2");
      }
    }
    return pageRecord;
  }

  /**
   * 完成搜索CodeType，CodeName，CodeCode,不重复
   *
   * @param dbManager
   * @param conditions
   * @return Collection
   * @throws Exception
   */
  public Collection findByConditionsDistinct(DBManager dbManager, String conditions) throws Exception {
    DBPrpDcode dbPrpDcode = new DBPrpDcode(dbManager);
    Collection collection = new ArrayList();
    // conditions must not be null, since trim is called on it; blank or whitespace-only conditions
    // become 1=1 and match all rows.
    if (conditions.trim().length() == 0) {
      conditions = "1=1";
    }
    collection = dbPrpDcode.findByConditionsDistinct(conditions);
    return collection;
  }
}
