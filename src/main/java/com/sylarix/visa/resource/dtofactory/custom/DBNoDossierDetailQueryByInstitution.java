/*
 * Builds a detail report of visa records for one institution code. A three-part union over
 * vsunusedMark, vsMark and vsMarkHis is sorted by comCode, visaName, useDate, userName and
 * visaSerialNo. findByConditions walks those rows in order and folds consecutive matching rows
 * into one VsNoDossierQueryDto through generateDto. Each finished dto's collected serial numbers
 * are compressed into consecutive ranges by mergeSerialNo before the dto is added to the result.
 * combineSerialNo and generateOutputSerialNo do the same kind of merge on strings that already
 * hold start-end ranges.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsNoDossierQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBNoDossierDetailQueryByInstitution {
  /**
   * Set by the constructor; findByConditions uses it to run the query and generateDto uses it to
   * read column values as strings.
   */
  protected DBManager dbManager = null;
  private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

  public DBNoDossierDetailQueryByInstitution(DBManager dbManager) {
		this.dbManager = dbManager;
  }

  // conditions: "comCode,visaCode"; rows with the same comCode, visaName, useDate and userName are merged into one dto
  public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
    // The -1 limit keeps a trailing empty field, so "ABC," yields an empty visaCode; a string
    // without any comma makes param[1] throw ArrayIndexOutOfBoundsException.
    String[] param = conditions.split(",", -1);
    // Single quotes are doubled because both values are pasted into quoted SQL literals below.
    String comCode = param[0].replace("'", "''");
    String visaCode = param[1].replace("'", "''");
    logger.debug(conditions);
    List collection = new ArrayList();
    VsNoDossierQueryDto vsNoDossierQueryDto = null;
    // Once the first row is read, this always refers to the same object as vsNoDossierQueryDto,
    // and it is the group the next row is compared against.
    VsNoDossierQueryDto priotNoDossierQueryDto = new VsNoDossierQueryDto();

    String inStatement = "";

    inStatement = inStatement + "select comCode as comCode,visaName,";
    inStatement = inStatement + "useDate as useDate,";
    inStatement = inStatement + "userName as userName,";
    inStatement = inStatement + "visaSerialNo as visaSerialNo";
    inStatement = inStatement + " from";
    inStatement = inStatement + " (select * from";
    inStatement = inStatement + " (select userCode as userCode,userName as userName,visacode as visaCode,visaName as visaName, months_between(sysdate,useDate) as monthBetween, visaSerialNo as visaSerialNo, to_char(useDate,'YYYY-MM-DD') as useDate, comCode as comCode";
    inStatement = inStatement + " from vsunusedMark";
    inStatement = inStatement + " where comCode = '" + comCode + "'";
    // The visaCode filter is added only when one was given, so an empty visaCode selects every
    // visa code of the institution; each union branch repeats the same filter.
    if (!visaCode.equals("") && visaCode.length()>0)
    {
    inStatement = inStatement + " and visaCode='" + visaCode + "'";
    }
    // Rows from vsunusedMark qualify by visaStatus, while the vsMark and vsMarkHis branches
    // require a null flag or a flag whose first character is '0'.
    inStatement = inStatement + " and (visaStatus = '01' or visaStatus = '02' or visaStatus = '07' or visaStatus = '08'))";
    inStatement = inStatement + " union all ";
    inStatement = inStatement + " select * from";
    inStatement = inStatement + " (select userCode as userCode,userName as userName,visacode as visaCode,visaName, months_between(sysdate,useDate) as monthBetween, visaSerialNo as visaSerialNo, to_char(useDate,'YYYY-MM-DD') as useDate, comCode as comCode";
    inStatement = inStatement + " from vsMark";
    inStatement = inStatement + " where comcode ='" + comCode + "'";
    if (!visaCode.equals("") && visaCode.length()>0)
    {
    inStatement = inStatement + " and visaCode='" + visaCode + "'";
    }
    inStatement = inStatement + " and (flag is null or substr(flag,1,1)='0'))";
    inStatement = inStatement + " union all ";
    inStatement = inStatement + " select * from";
    inStatement = inStatement + " (select userCode as userCode,userName as userName,visacode as visaCode,visaName, months_between(sysdate,useDate) as monthBetween, visaSerialNo as visaSerialNo, to_char(useDate,'YYYY-MM-DD') as useDate, comCode as comCode";
    inStatement = inStatement + " from vsMarkHis";
    inStatement = inStatement + " where comcode ='" + comCode + "'";
    if (!visaCode.equals("") && visaCode.length()>0)
    {
    inStatement = inStatement + " and visaCode='" + visaCode + "'";
    }
    inStatement = inStatement + " and (flag is null or substr(flag,1,1)='0'))";
    inStatement = inStatement + " )";
    // This ordering is what lets the loop group rows: records sharing comCode, visaName, useDate
    // and userName arrive next to each other.
    inStatement = inStatement + " order by comCode,visaName,useDate,userName,visaSerialNo";

  ResultSet resultSet = dbManager.executeQuery(inStatement);
  try {
  // An empty result skips all grouping and returns an empty list.
  if(resultSet.next())
  {
  vsNoDossierQueryDto = generateDto(resultSet);
  priotNoDossierQueryDto = vsNoDossierQueryDto;

  while(resultSet.next())
  {
  // Columns are read by position, so the select list order comCode, visaName, useDate, userName,
  // visaSerialNo must stay as written.
  String currentComCode = dbManager.getString(resultSet, 1);
  String currentvisaName = dbManager.getString(resultSet, 2);
  String currentUseDate = dbManager.getString(resultSet, 3);
  String currentUserName = dbManager.getString(resultSet, 4);
  String currentVisaSerialNo = dbManager.getString(resultSet, 5);

  // The row has the same four keys as the current group; whether it joins the group depends on
  // whether its serial kind matches the group's.
  if (priotNoDossierQueryDto.getComCode().equals(currentComCode) && priotNoDossierQueryDto.getVisaName().equals(currentvisaName) && priotNoDossierQueryDto.getUseDate().equals(currentUseDate) && priotNoDossierQueryDto.getUserName().equals(currentUserName))
  {
  // Neither the group nor this row has a serial ('-' or empty), so only the quantity grows.
  if (priotNoDossierQueryDto.getNoDossierSerialNo().equals("") && (currentVisaSerialNo.equals("-")||currentVisaSerialNo.equals(""))) {
  vsNoDossierQueryDto.setNoDossierQuantity(vsNoDossierQueryDto.getNoDossierQuantity() + 1);
  continue;
  }
  else if (!priotNoDossierQueryDto.getNoDossierSerialNo().equals("") && !currentVisaSerialNo.equals("-")&&!currentVisaSerialNo.equals(""))
  {
  // The group and this row both carry serials, so the row is counted and its serial appended with
  // the ':' separator that mergeSerialNo splits on; for example, group "1001:" plus row 1002 gives
  // "1001:1002:" and quantity 2.
  vsNoDossierQueryDto.setNoDossierQuantity(vsNoDossierQueryDto.getNoDossierQuantity() + 1);
  vsNoDossierQueryDto.setNoDossierSerialNo(vsNoDossierQueryDto.getNoDossierSerialNo() + currentVisaSerialNo + ":");
  continue;
  }
  else
  {
  // The serial kinds differ, so the group is closed and this row starts a new one even though the
  // keys match; the result can therefore hold two dtos with equal keys.
  vsNoDossierQueryDto.setNoDossierSerialNo(mergeSerialNo(vsNoDossierQueryDto.getNoDossierSerialNo().trim()));
  collection.add(vsNoDossierQueryDto);
  vsNoDossierQueryDto = generateDto(resultSet);
  priotNoDossierQueryDto = vsNoDossierQueryDto;
  }
  }
  else
  {
  // The keys changed, so the current group is closed with its serials merged into ranges, and a
  // new group opens from this row.
  vsNoDossierQueryDto.setNoDossierSerialNo(mergeSerialNo(vsNoDossierQueryDto.getNoDossierSerialNo().trim()));
  collection.add(vsNoDossierQueryDto);
  vsNoDossierQueryDto = generateDto(resultSet);
  priotNoDossierQueryDto = vsNoDossierQueryDto;
  }
  }

  // No differing row follows the last group, so it is closed here; without this step the final
  // group would be missing from the result.
  vsNoDossierQueryDto.setNoDossierSerialNo(mergeSerialNo(vsNoDossierQueryDto.getNoDossierSerialNo().trim()));
  collection.add(vsNoDossierQueryDto);
  }
  } finally {
    // Closing in finally releases the result set even when reading or merging throws.
    resultSet.close();
  }
    logger.info("DBNoDossierDetailQueryByInstitution.findByConditions() success!");
    return collection;

  }
  public Collection findByConditions(String conditions) throws Exception {
    return findByConditions(conditions, 0, 0);
  }

  /**
   * Counts merged dtos, not raw rows, by running the full query and grouping; for example, three
   * rows folded into one group count as 1.
   */
  public int getCount(String conditions) throws Exception {
    int count = 0;
    logger.debug(conditions);
    Collection collection = new ArrayList();
    collection = findByConditions(conditions);

    count = collection.size();
    collection = null;
    logger.info("DBProvideStorageQueryDetailByInstitution.getCount() success!");
    return count;
  }

  /**
   * Reads the cursor's current row without advancing it, which is why the loop can call it on the
   * row that opens a new group. Quantity becomes the dto's initial value plus one, and a serial
   * other than '' or '-' is stored with a trailing ':' so that later serials can be appended
   * directly.
   */
  public VsNoDossierQueryDto generateDto(ResultSet resultSet) throws Exception {
    VsNoDossierQueryDto vsNoDossierQueryDto = new VsNoDossierQueryDto();
    vsNoDossierQueryDto.setComCode(dbManager.getString(resultSet, 1));
    vsNoDossierQueryDto.setVisaName(dbManager.getString(resultSet, 2));
    vsNoDossierQueryDto.setUseDate(dbManager.getString(resultSet, 3));
    vsNoDossierQueryDto.setUserName(dbManager.getString(resultSet, 4));
    String visaSerialNo = dbManager.getString(resultSet, 5);
    if(!visaSerialNo.equals("")&&!visaSerialNo.equals("-"))
    vsNoDossierQueryDto.setNoDossierSerialNo(visaSerialNo+":");
    vsNoDossierQueryDto.setNoDossierQuantity(vsNoDossierQueryDto.getNoDossierQuantity()+1);
    return vsNoDossierQueryDto;
  }

  /**
   * Joins the ranges from combineSerialNo with single spaces; empty or '-' input gives an empty
   * string.
   */
  public String generateOutputSerialNo(String oldSerialNo)
      {

        String newSerialNo = "";
        Collection outSerialNo = combineSerialNo(oldSerialNo);
        Iterator outSerialIter = outSerialNo.iterator();
        while(outSerialIter.hasNext())
	{
	  newSerialNo = newSerialNo + (String)outSerialIter.next() + " ";
	}
	return newSerialNo.trim();
      }

    /**
     * Merges ':'-separated 'start-end' ranges after a string sort: a range whose start is exactly
     * one past the open range's end extends it. For example, '201-205:101-110:111-120' sorts to
     * 101-110, 111-120, 201-205 and yields [101-120, 201-205]. Each non-empty item must contain
     * '-' or index [1] throws, and non-numeric bounds make Long.parseLong throw
     * NumberFormatException.
     */
    public List combineSerialNo(String oldSerialNo)
           {
             String baseSerialNo = "";
             String serialNo = "";
             String baseStartSerialNo = "";
             String baseEndSerialNo = "";
             List singleSerialNo = new ArrayList();
             List outSerialNo = new ArrayList();

             if (oldSerialNo.equals("") || oldSerialNo.equals("-"))
               return outSerialNo;

             String[] serialNos = oldSerialNo.split(":");

             for(int i=0; i<serialNos.length;i++)
             {
               if (!serialNos[i].equals(""))
                 singleSerialNo.add(serialNos[i]);
             }

             //将序列号字符串数组从小到大排序
             Collections.sort(singleSerialNo);

             //将序列号字符串数组的第一个元素设为基准序列号字符串
             Iterator serialNoIter = singleSerialNo.iterator();
             if(serialNoIter.hasNext())
             {
               serialNo = (String)serialNoIter.next();
               if (!serialNo.equals("") && serialNo.trim().length() > 0)
               {
                 baseSerialNo = serialNo;
                 String[] serialNoBasePare = baseSerialNo.split("-");
                 baseStartSerialNo = serialNoBasePare[0];
                 baseEndSerialNo = serialNoBasePare[1];
               }
             }

             while(serialNoIter.hasNext()) {
               serialNo = (String)serialNoIter.next();
               if (!serialNo.equals("") && serialNo.trim().length() > 0)
               {
                 String[] serialNoPair = serialNo.split("-");
                 if (Long.parseLong(serialNoPair[0]) == Long.parseLong(baseEndSerialNo) + 1)
                   baseEndSerialNo = serialNoPair[1];
                 else {
                 // A gap closes the open range, and this item becomes the new base.
                 outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
                 baseStartSerialNo = serialNoPair[0];
                 baseEndSerialNo = serialNoPair[1];
                 }
               }
               }
               // The open range is added after the loop because nothing inside the loop emits it.
               outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
               //将新的序列号字符串集合排序
               Collections.sort(outSerialNo);
               return outSerialNo;
    }

    //序列号处理函数
    //输入序列号字符串 序列号之间用:分隔
     //输出序列号字符串 如果新的序列号之间形成等差数列 用-连接 不同等差数列用 分隔
     public String mergeSerialNo(String oldSerialNo)
          {
            // Worked example: '105:103:104:110:' splits to 105, 103, 104, 110 (split drops the
            // trailing empty field) and sorts to 103, 104, 105, 110. It extends 103 up to 105,
            // then starts a new run at 110, giving '103-105 110-110'. A lone serial comes out as
            // 'n-n'. Sorting is by string, so '9:10' gives '10-10 9-9'.
            String outSerialNo = "";          //返回的新的字符串
            String serialNo = "";             //临时字符串

            String baseStartSerialNo = "";    //基准序列号字符串,初始化为空
            String baseEndSerialNo = "";
            List singleSerialNo = new ArrayList();     //通过:分隔的序列号字符串集合
            List outSerialNoList = new ArrayList();
            //存在空值,返回空字符串
            if(oldSerialNo.equals(""))
              return outSerialNo;
            //将序列号通:分隔字符串转换成数组
            String[] serialNos = oldSerialNo.split(":");

          //去掉其中存在空值的元素
            for(int i=0; i<serialNos.length;i++)
            {
              if (!serialNos[i].equals(""))
                singleSerialNo.add(serialNos[i]);
            }

            //将序列号字符串数组从小到大排序
            Collections.sort(singleSerialNo);

            //将序列号字符串数组的第一个元素设为基准序列号字符串
            Iterator serialNoIter = singleSerialNo.iterator();
            // The first non-blank serial opens the run with equal start and end; if no entry is
            // non-blank, both ends stay empty and the final check adds nothing.
            while(serialNoIter.hasNext())
            {
              serialNo = (String)serialNoIter.next();
              if (!serialNo.trim().equals("") && serialNo.trim().length() > 0)
              {
                baseStartSerialNo = serialNo;
              baseEndSerialNo = serialNo;
                break;
              }
            }

            //将后面的序列号字符串进行比较处理成新的字符串
            while(serialNoIter.hasNext())
            {
              // Each later serial must parse as a long; otherwise NumberFormatException propagates
              // to findByConditions, whose finally block still closes the result set.
              serialNo = (String)serialNoIter.next();
              if (!serialNo.equals("") && serialNo.trim().length() > 0)
              {

                //如果新的序列号后一个序列号比前一个序列号大1,基准序列号字符串增加该序列号
                //否则将原基准序列号字符串加入新的序列号字符串,同时将新序列号转换成基准序列号
                if (Long.parseLong(serialNo) == Long.parseLong(baseEndSerialNo) + 1)
                {
                  baseEndSerialNo = serialNo;
                }
                else
                {
                  outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);
                  baseStartSerialNo = serialNo;
                  baseEndSerialNo = serialNo;
                }
              }
            }
            // Skipped when no run was opened, so such input returns an empty string instead of a
            // bare '-'.
            if (!baseStartSerialNo.equals("") && !baseEndSerialNo.equals(""))
              outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);
            //将新的序列号字符串集合排序
            Collections.sort(outSerialNoList);
            Iterator outSerialNoIter = outSerialNoList.iterator();
            while(outSerialNoIter.hasNext())
            {
             // Runs are joined by single spaces, and the trailing space is trimmed on return.
             outSerialNo = outSerialNo + (String)outSerialNoIter.next() + " ";

            }
            //将新的序列号字符串返回
            return outSerialNo.trim();
  }
}
