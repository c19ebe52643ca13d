/*
 * Builds a stock-movement report for one visa code from the vsstorage, vsprovide and vsrecycle
 * tables, using SQL strings run through the shared DBManager. findByConditions unions five record
 * sources into rows per institution and day, merges rows with the same institution and day into
 * one dto, compresses their serial ranges with generateOutputSerialNo and combineSerialNo,
 * attaches each institution's balance as of the end date, and then cuts out one page.
 * findStorageDetailByCondition gathers all in and out serial ranges of one institution up to the
 * end date and subtracts the out ranges from the in ranges, leaving the ranges still in stock.
 * Both take one colon-separated condition string, and the count methods run the full computation
 * and return the list size. Serial ranges travel as "start-end" strings of zero-padded digits,
 * joined by colons while being gathered; degitalStringPlusMinus shifts range ends by one while
 * keeping their width.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsProvideStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBProvideStorageQueryDetailByVisaCode
{
    /**
     * Used for every query and for reading result columns by position, counting from 1 in the
     * order of each select list; it is set only by the constructor.
     */
    protected DBManager dbManager = null;
    /**
     * Messages go to the log category of DBVsCodeExt, not of this class.
     */
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

    public DBProvideStorageQueryDetailByVisaCode(DBManager dbManager)
    {
        this.dbManager = dbManager;
    }

    //根据管理旗下的机构，签单单证号码， 起止日期，从三张单证表中提取信息
    public Collection findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception
    {
        //传入的参数各项中间以":"分隔

        //管理旗下的机构号码列表
        String[] param=conditions.split(":");
        // This part is placed into the SQL exactly as given, right after the word in, so it must
        // already be a parenthesised value list such as ('01','02'). The condition string needs at
        // least four colon-separated parts or the array index fails; the two dates go to
        // SYLARIX_to_date with the format 'YYYY-MM-DD'.
        String strConditionComCode=param[0];

        //签单单证号码（单引号转义后拼入SQL）
        String visaCode=param[1].replace("'", "''");

        //统计的起始时间
        String startDate=param[2].replace("'", "''");

        //统计的终止时间
        String endDate=param[3].replace("'", "''");


        String statement="";
        logger.debug(conditions);
        List collection = new ArrayList();

        //定义中间变量
        VsProvideStorageQueryDto vsPSQueryDto = null;
        // Holds only the name and day of the group now being accumulated in vsPSQueryDto; it
        // serves as the merge key.
        VsProvideStorageQueryDto priotPSQueryDto = new VsProvideStorageQueryDto();

        //从三张表中提取出入库清单
        String inStatement = "";
        // The outer select fixes the positions read below: 1 code, 2 name, 3 day as yyyy-MM-dd
        // text, 4 print-in range, 5 accept-in range, 6 recycle-in range, 7 out range, 8 print plus
        // accept quantity, 9 recycle quantity, 10 out quantity; earlyBalance is dropped here.
        inStatement += "select comCode,comName,inputDate,";
        inStatement += "inPrintSerialNo,";
        inStatement += "inAcceptSerialNo,";
        inStatement += "inRecycleSerialNo,";
        inStatement += "outSerialNo,";
        inStatement += "(inPQuantity+inAQuantity) as inQuantity,";
        inStatement += "inRQuantity,";
        inStatement += "outQuantity";
        inStatement += " from";
        inStatement += " (select * from";
        // Every branch returns the same twelve columns so union all can stack them. A branch fills
        // only its own serial and quantity column and puts '-' or 0 in the rest, which is how
        // later code tells one kind of movement from another. Here checked storage rows, those
        // with CheckerCode set, count as print-in.
        inStatement += " (select comCode as comCode,comName as comName,to_char(inputDate,'yyyy-MM-dd') as inputDate, (startSerialNo||'-'||endSerialNo) as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, StorageQuantity as inPQuantity,0 as inAQuantity,0 as inRQuantity,0 as outQuantity";
        inStatement += " from vsstorage";
        inStatement += " where visaCode='" + visaCode + "'";
        inStatement += " and comCode in" + strConditionComCode;
        inStatement += " and InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and CheckerCode is not null)";
        inStatement += " union all ";
        inStatement += " select * from";
        // A vsprovide row counts as accept-in for its accepting institution; the same row comes
        // back in the fourth branch as out for its provider, so one transfer shows on both sides.
        inStatement += " (select Acceptercomcode as comCode,acceptercomName as comName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, (startSerialNo||'-'||endSerialNo) as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,Quantity as inAQuantity,0 as inRQuantity,0 as outQuantity";
        inStatement += " from vsprovide";
        inStatement += " where visaCode='" + visaCode + "'";
        inStatement += " and Acceptercomcode in" + strConditionComCode;
        inStatement += " and InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        inStatement += " )";
        inStatement += " union all";
        inStatement += " select * from";
        // Confirmed recycle rows, those with confirmdate set, count as recycle-in for the
        // confirming institution and, in the last branch, as out for the submitting one.
        inStatement += " (select confirmCode as comCode,confirmName as comName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, (startSerialNo||'-'||endSerialNo) as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,Quantity as inRQuantity,0 as outQuantity";
        inStatement += " from vsrecycle";
        inStatement += " where visaCode='" + visaCode + "'";
        inStatement += " and confirmCode in" + strConditionComCode;
        inStatement += " and InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement += " union all ";
        inStatement += " select * from";
        inStatement += " (select providercode as comCode,providerName as comName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,0 as inRQuantity,Quantity as outQuantity";
        inStatement += " from vsprovide";
        inStatement += " where visaCode='" + visaCode + "'";
        inStatement += " and providercode in" + strConditionComCode;
        inStatement += " and InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        inStatement += " )";
        inStatement += " union all ";
        inStatement += " select * from";
        inStatement += " (select submitcomcode as comCode,submitcomName as comName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,0 as inRQuantity,Quantity as outQuantity";
        inStatement += " from vsrecycle";
        inStatement += " where visaCode='" + visaCode + "'";
        inStatement += " and submitcomcode in" + strConditionComCode;
        inStatement += " and InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement += " )";
        // Ordering by code and then day puts all rows of one institution and day next to each
        // other, which the merge loop needs because it compares each row only with the group
        // before it.
        inStatement += " order by comCode,inputDate";

        //提取每个机构在统计终止日期的期末余额
        statement += " select comCode as comCode, (sum(inQuantity)-sum(outQuantity)) as laterBalance from ";
        // The balance query uses the same five sources, with no start date, and sums incoming
        // minus outgoing per institution up to the end date. Example: 500 stored plus 100 accepted
        // minus 200 provided gives a laterBalance of 400.
        statement += " ( ";
        statement += " select * from  ";
        statement += " (select comCode as comCode,comName as comName,sum(StorageQuantity) as inQuantity,0 as outQuantity ";
        statement += " from vsstorage";
        statement += " where visacode='" + visaCode + "'";
        statement += " and comCode in" + strConditionComCode + " and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and CheckerCode is not null ";
        statement += " group by comCode,comName)";
        statement += " union all ";
        statement += " select * from  ";
        statement += " (select Acceptercomcode as comCode,acceptercomName as comName,sum(Quantity) as inQuantity,0 as outQUantity ";
        statement += " from vsprovide ";
        statement += " where visacode='" + visaCode + "'";
        statement += " and Acceptercomcode in" + strConditionComCode + " and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement += " group by Acceptercomcode,acceptercomName) ";
        statement += " union all ";
        statement += " select * from";
        statement += " (select confirmcode as comCode,confirmName as comName,sum(Quantity) as inQuantity,0 as outQuantity ";
        statement += " from vsrecycle";
        statement += " where visacode='" + visaCode + "'";
        statement += " and confirmcode in" + strConditionComCode + " and confirmdate is not null and " + " InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement += " group by confirmcode,confirmName)";
        statement += " union all ";
        statement += " select * from ";
        statement += " (select providercode as comCode,providerName as comName,0 as inQuantity,sum(Quantity) as outQuantity ";
        statement += " from vsprovide";
        statement += " where visacode='" + visaCode + "'";
        statement += " and providercode in" + strConditionComCode + "and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement += " group by providerCode,providerName)";
        statement += " union all ";
        statement += " select * from ";
        statement += " (select submitcomcode as comCode,submitcomName as comName,0 as inQuantity,sum(Quantity) as outQuantity ";
        statement += " from vsrecycle";
        statement += " where visacode='" + visaCode + "'";
        statement += " and submitcomcode in" + strConditionComCode + " and confirmdate is not null and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement += " group by submitcomCode,submitcomName)";
        statement += " ) ";
        statement += " group by comCode";

        // Maps institution code to balance text; an institution with no rows up to the end date
        // gets no entry, so its dtos carry a null balance.
        ResultSet resultSet1 = dbManager.executeQuery(statement);
        HashMap ht = new HashMap();
        while (resultSet1.next())
        {
            ht.put(dbManager.getString(resultSet1, 1), dbManager.getString(resultSet1, 2));
        }
        resultSet1.close();

        //从系统代码表中提取出机构代码和机构名的对应表
        String strStament="";
        // Maps unit code to unit name; dto names come from this map, not from the comName columns
        // of the movement query.
        strStament="select unitCode,unitName from VsInvoiceLevel order by unitCode";
        ResultSet resultSet2 = dbManager.executeQuery(strStament);
        HashMap hmCodetoName = new HashMap();
        while (resultSet2.next())
        {
            hmCodetoName.put(dbManager.getString(resultSet2, 1),dbManager.getString(resultSet2, 2));
        }
        resultSet2.close();

        //提取每个机构在那几天的出入库情况
        ResultSet resultSet = dbManager.executeQuery(inStatement);

        // With no movement rows nothing is added, and the empty list is returned further down.
        if (resultSet.next())
        {
            //第一条记录处理
            vsPSQueryDto = generateDto(resultSet, ht, hmCodetoName);//得到机构中第一条信息的dto
            priotPSQueryDto.setComName(vsPSQueryDto.getComName());
            priotPSQueryDto.setInputDate(vsPSQueryDto.getInputDate());

            //记录划分
            while (resultSet.next())
            {
                // The group key uses the looked-up name, not the code, so two codes with the same
                // name, or two codes missing from the name map (both null), on the same day fall
                // into one group.
                String comName = (String) hmCodetoName.get(dbManager.getString( resultSet, 1));
                String inputDate = dbManager.getString(resultSet, 3);

                //同一个机构同一天的出入库记录处理
                if (StringUtils.equals(priotPSQueryDto.getComName(), comName) && priotPSQueryDto.getInputDate().equals(inputDate))
                {
                    //打印入库部分Start
                    vsPSQueryDto.setInQuantity(Integer.toString(Integer.parseInt(vsPSQueryDto.getInQuantity()) + dbManager.getInt(resultSet, 8)));//入库量叠加
                    // Same key: quantities are summed by parsing the stored text and writing it
                    // back. Each row has at most one non-'-' serial column, because every union
                    // branch fills only one, and a print range gets a trailing colon.
                    String inSerialNo = "";
                    String inPrintSerialNo = dbManager.getString(resultSet, 4);
                    String inAcceptSerialNo = dbManager.getString(resultSet, 5);
                    if (!inPrintSerialNo.equals("-"))
                        inSerialNo += inPrintSerialNo + ":";
                    if (!inAcceptSerialNo.equals("-"))
                        inSerialNo += inAcceptSerialNo;
                    // This can leave doubled colons, such as "0001-0050::0051-0080", which do no
                    // harm because combineSerialNo drops empty pieces.
                    if (inSerialNo != null && inSerialNo.trim().length() > 0)
                        vsPSQueryDto.setInSerialNo(vsPSQueryDto.getInSerialNo() + ":" + inSerialNo.trim());
                    //打印入库部分End

                    //回收入库部分Start
                    vsPSQueryDto.setReinQuantity(Integer.toString(Integer.parseInt(vsPSQueryDto.getReinQuantity()) + dbManager.getInt(resultSet, 9)));//入库量叠加
                    // Column 6 holds recycle-in ranges and column 9 their quantity; they are kept
                    // apart from print and accept intake.
                    String reinSerialNo = "";
                    if (!dbManager.getString(resultSet, 6).equals("-"))
                        reinSerialNo = dbManager.getString(resultSet, 6);
                    if (reinSerialNo != null && reinSerialNo.trim().length() > 0)
                        vsPSQueryDto.setReinSerialNo(vsPSQueryDto.getReinSerialNo() + ":" + reinSerialNo);
                    //回收入库部分End

                    //出库部分Start
                    vsPSQueryDto.setOutQuantity(Integer.toString(Integer.parseInt(vsPSQueryDto.getOutQuantity()) + dbManager.getInt(resultSet, 10)));//出库量叠加
                    // Out ranges from both provide and submit rows merge here, with column 10 as
                    // the quantity.
                    String outSerialNo = "";
                    if (!dbManager.getString(resultSet, 7).equals("-"))
                        outSerialNo = dbManager.getString(resultSet, 7);
                    if (outSerialNo != null && outSerialNo.trim().length() > 0)
                        vsPSQueryDto.setOutSerialNo(vsPSQueryDto.getOutSerialNo() + ":" + outSerialNo);
                    //出库部分End
                }
                else
                {
                    //入库号码整理
                    vsPSQueryDto.setInSerialNo(generateOutputSerialNo(vsPSQueryDto.getInSerialNo().trim()));
                    // The finished group's three serial strings are each merged into sorted,
                    // space-separated ranges before the dto is stored; for example,
                    // "0001-0050::0051-0080" becomes "0001-0080".
                    vsPSQueryDto.setReinSerialNo(generateOutputSerialNo(vsPSQueryDto.getReinSerialNo().trim()));
                    //出库号码整理
                    vsPSQueryDto.setOutSerialNo(generateOutputSerialNo(vsPSQueryDto.getOutSerialNo().trim()));

                    //放入返回队列
                    collection.add(vsPSQueryDto);

                    // The current row opens the next group, which takes its quantities and ranges
                    // from this row only.
                    vsPSQueryDto = generateDto(resultSet, ht, hmCodetoName);//得到其他机构的信息的dto

                    // Both branches leave the key equal to this row's name and day; the first one
                    // only skips rewriting a name that is already equal.
                    if (StringUtils.equals(priotPSQueryDto.getComName(), comName) && !priotPSQueryDto.getInputDate().equals(inputDate))
                    {//同一个机构但日期不同
                        priotPSQueryDto.setInputDate(inputDate);
                    }
                    else
                    {//不同机构信息
                        priotPSQueryDto.setComName(comName);
                        priotPSQueryDto.setInputDate(inputDate);
                    }
                }
            }

            //最后一条记录处理
            vsPSQueryDto.setInSerialNo(generateOutputSerialNo(vsPSQueryDto.getInSerialNo().trim()));
            // The last group is never closed inside the loop, so it is compressed and stored here.
            vsPSQueryDto.setReinSerialNo(generateOutputSerialNo(vsPSQueryDto.getReinSerialNo().trim()));
            vsPSQueryDto.setOutSerialNo(generateOutputSerialNo(vsPSQueryDto.getOutSerialNo().trim()));

            collection.add(vsPSQueryDto);
        }
        resultSet.close();
        if (collection.size() == 0)
        {
            return collection;
        }

        //返回当前页的Dto对象的集合
        List pageCollection = new ArrayList();

        // Paging works on the merged rows. pageNo 0 returns everything, and a positive pageNo
        // takes rows rowsPerPage*(pageNo-1) through rowsPerPage*pageNo-1, capped at the last row.
        // A negative pageNo, or a rowsPerPage of 0, leaves the range at 0..0 or 0..-1, so only the
        // first row comes back.
        int startIndex = 0;
        int endIndex = 0;

        //计算当前页的Dto对象的起始记录索引
        if (pageNo > 0)
        {
            // Example: rowsPerPage 10, pageNo 3 and 25 rows give start 20 and end 29, which is cut
            // to 24, so the page has five rows.
            startIndex = rowsPerPage * (pageNo - 1);
            endIndex = rowsPerPage * pageNo - 1;

            if (endIndex > collection.size() - 1)
                endIndex = collection.size() - 1;
        }
        else if (pageNo == 0)
        {
            startIndex = 0;
            endIndex = collection.size() - 1;
        }

        // A page past the end, such as pageNo 4 with 25 rows and 10 per page, returns an empty
        // list.
        if (startIndex >= collection.size())
            return pageCollection;
        //将全集合的当前页放入结果集中
        vsPSQueryDto = (VsProvideStorageQueryDto) collection.get(startIndex);
        // The first row of a page always keeps its name and balance, even when it continues an
        // institution from the previous page.
        pageCollection.add(vsPSQueryDto);
        priotPSQueryDto = vsPSQueryDto;
        String priotComName = priotPSQueryDto.getComName();
        String priotInputDate = priotPSQueryDto.getInputDate();
        for (int i = startIndex + 1; i <= endIndex; i++)
        {
            vsPSQueryDto = (VsProvideStorageQueryDto) collection.get(i);
            // A later row of the same institution on another day has its name and balance blanked
            // in place, so each institution shows them once per page. The previous key is not
            // advanced for blanked rows, so later rows are still compared with the institution's
            // first shown row.
            if (StringUtils.equals(vsPSQueryDto.getComName(), priotComName) && !vsPSQueryDto.getInputDate().equals(priotInputDate))
            {
                vsPSQueryDto.setComName("");
                vsPSQueryDto.setLaterBalance("");
            }
            else
            {
                priotComName = vsPSQueryDto.getComName();
                priotInputDate = vsPSQueryDto.getInputDate();
            }
            pageCollection.add(vsPSQueryDto);
        }

        logger.info("DBProvideStorage.findByConditions() success!");
        return pageCollection;
    }

    //根据管理旗下的机构，签单单证号码， 起止日期，从三张单证表中提取详细信息
    public Collection findStorageDetailByCondition(String conditions,int pageNo,int rowsPerPage) throws Exception
    {
        //传入的参数各项中间以":"分隔

        //管理旗下的机构号码列表
        String[] param=conditions.split(":");
        // This method needs five colon-separated parts; the fifth, the institution name, is what
        // its queries filter on.
        String comCodeList=param[0];

        //签单单证号码（单引号转义后拼入SQL）
        String visaCode=param[1].replace("'", "''");

        //统计的起始时间
        String startDate=param[2].replace("'", "''");

        //统计的终止时间
        String endDate=param[3].replace("'", "''");

        //机构名称
        String comName=param[4].replace("'", "''");

        //----------------------------------------------------------------

        //流入的单证打印序列号
        String inPrintSerialNo = "";
        String inAccepteSerialNo = "";
        String inRecycleSerialNo = "";

        //流出的单证打印序列号
        String outSerialNo = "";

        //单证全部流入序列号
        String allInSerialNo = "";

        //单证全部流出序列号
        String allOutSerialNo = "";
        logger.debug(conditions);
        Collection coll = new ArrayList();
        VsProvideStorageQueryDto vsPSQueryDto = null;

        //从三张表中提取出入库清单
        String inStatement = "";
        // Uses the same five sources as the list query but only the four serial columns, filtered
        // by institution name and by input date up to the end date with no start date, so it
        // covers the whole history up to then.
        inStatement += " select * from";
        inStatement += " (select * from";
        inStatement += " (select  (startSerialNo||'-'||endSerialNo) as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo";
        inStatement += " from vsstorage";
        inStatement += " where visaCode = '" + visaCode + "' and comName = '" + comName + "' and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and CheckerCode is not null)";
        inStatement += " union all ";
        inStatement += " select * from";
        inStatement += " (select  '-' as inPrintSerialNo, (startSerialNo||'-'||endSerialNo) as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo";
        inStatement += " from vsprovide";
        inStatement += " where visaCode = '" + visaCode + "' and acceptercomName = '" + comName + "' and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        inStatement += " )";
        inStatement += " union all";
        inStatement += " select * from";
        inStatement += " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, (startSerialNo||'-'||endSerialNo) as inRecycleSerialNo, '-' as outSerialNo";
        inStatement += " from vsrecycle";
        inStatement += " where visaCode = '" + visaCode + "' and confirmName = '" + comName + "' and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement += " union all ";
        inStatement += " select * from";
        inStatement += " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo";
        inStatement += " from vsprovide";
        inStatement += " where visaCode = '" + visaCode + "' and providerName = '" + comName + "' and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD')";
        inStatement += ")";
        inStatement += " union all ";
        inStatement += " select * from";
        inStatement += " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo";
        inStatement += " from vsrecycle";
        inStatement += " where visaCode = '" + visaCode + "' and submitcomName = '" + comName + "' and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement += ")";

        //处理入库出库序列号,形成形如"0000000001-0000000050:0000000051-0000008000:0000009001-0000010001:" 的形式
        ResultSet resultSet = dbManager.executeQuery(inStatement);
        int i = 0;
        while (resultSet.next())
        {
            i++;
            inPrintSerialNo = dbManager.getString(resultSet, 1);
            inAccepteSerialNo = dbManager.getString(resultSet, 2);
            inRecycleSerialNo = dbManager.getString(resultSet, 3);
            outSerialNo = dbManager.getString(resultSet, 4);
            // Each non-'-' range is added with a trailing colon: print, accept and recycle ranges
            // all go into allInSerialNo and out ranges into allOutSerialNo, for example
            // "0001-0100:0201-0300:".
            if (!inPrintSerialNo.trim().equals("-"))
            {
                allInSerialNo += inPrintSerialNo + ":";
            }
            if (!inAccepteSerialNo.trim().equals("-"))
            {
                allInSerialNo += inAccepteSerialNo + ":";
            }
            if (!inRecycleSerialNo.trim().equals("-"))
            {
                allInSerialNo += inRecycleSerialNo + ":";
            }
            if (!outSerialNo.trim().equals("-"))
            {
                allOutSerialNo += outSerialNo + ":";
            }
        }

        resultSet.close();

        //入库
        List inSerialNoCollection = combineSerialNo(allInSerialNo);
        //出库
        List outSerialNoCollection = combineSerialNo(allOutSerialNo);

        // Subtracts each out range, in sorted order, from the in list. The in list is edited by
        // index: a range that is used up is set to "" and removed by the next combineSerialNo, and
        // a range that is partly used is replaced by what remains.
        Iterator outSerialNoIter = outSerialNoCollection.iterator();
        while (outSerialNoIter.hasNext())
        {
            String outSerialNoConverted = (String) outSerialNoIter.next();
            if (!outSerialNoConverted.equals("") && outSerialNoConverted.trim().length() > 0)
            {
                // Splitting on "-" gives the start and end; both must parse as long, and an entry
                // without "-" fails at index 1.
                String[] outSerialNoPair = outSerialNoConverted.split("-");
                String startOutSerialNo = outSerialNoPair[0];
                String endOutSerialNo = outSerialNoPair[1];

                Iterator inSerialNoIter = inSerialNoCollection.iterator();

                while (inSerialNoIter.hasNext())
                {
                    String inSerialNoConverted = (String) inSerialNoIter.next();
                    // indexOf returns the first equal string, which is the entry just read unless
                    // the list holds the same range twice.
                    int indexOfInSerialNo = inSerialNoCollection.indexOf(inSerialNoConverted);
                    if (!inSerialNoConverted.equals("") && inSerialNoConverted.trim().length() > 0)
                    {
                        String[] inSerialNoPair = inSerialNoConverted.split("-");
                        String startInSerialNo = inSerialNoPair[0];
                        String endInserialNo = inSerialNoPair[1];
                        // True when the out range does not lie inside this in range. Only an out
                        // range that starts inside the in range and runs past its end changes
                        // anything here; one that starts after the in end or before the in start
                        // leaves this range as it is, and the loop moves on.
                        if (Long.parseLong(startOutSerialNo) < Long.parseLong(startInSerialNo) || Long.parseLong(endOutSerialNo) > Long.parseLong(endInserialNo))
                        {
                            //出库号段跨越当前入库号段尾部时，扣除重叠部分后继续匹配下一段
                            if (Long.parseLong(startOutSerialNo) >= Long.parseLong(startInSerialNo) && Long.parseLong(startOutSerialNo) <= Long.parseLong(endInserialNo) && Long.parseLong(endOutSerialNo) > Long.parseLong(endInserialNo))
                            {
                                // The out range starts at the in start and runs beyond it, so the
                                // whole in range is used up and the out start moves to in end plus
                                // one. Example: in "0001-0050" with out "0001-0070" leaves an out
                                // start of "0051".
                                if (Long.parseLong(startOutSerialNo) == Long.parseLong(startInSerialNo))
                                {
                                    inSerialNoCollection.set(indexOfInSerialNo, "");
                                    startOutSerialNo = degitalStringPlusMinus(endInserialNo, "plus", "1");
                                }
                                else if (Long.parseLong(startOutSerialNo) > Long.parseLong(startInSerialNo))
                                {
                                    // The out range starts inside, so the head is kept up to out
                                    // start minus one. Example: in "0001-0050" with out
                                    // "0041-0070" keeps "0001-0040" and moves the out start to
                                    // "0051".
                                    String modifiedSerialNo = startInSerialNo + "-" + degitalStringPlusMinus(startOutSerialNo, "minus", "1");
                                    inSerialNoCollection.set(indexOfInSerialNo, modifiedSerialNo);
                                    startOutSerialNo = degitalStringPlusMinus(endInserialNo, "plus", "1");
                                }
                            }
                            else if (Long.parseLong(startOutSerialNo) > Long.parseLong(endInserialNo))
                            {
                                //跳过
                            }
                        }
                        else if (Long.parseLong(startOutSerialNo) == Long.parseLong(startInSerialNo) && Long.parseLong(endOutSerialNo) < Long.parseLong(endInserialNo))
                        {
                            // The out range covers the head of the in range, so the tail is kept.
                            // Example: in "0001-0100" with out "0001-0030" leaves "0031-0100"; the
                            // break follows because the out range is fully deducted.
                            String modifiedSerialNo = degitalStringPlusMinus(endOutSerialNo, "plus", "1") + "-" + endInserialNo;
                            inSerialNoCollection.set(indexOfInSerialNo, modifiedSerialNo);
                            break;
                        }
                        else if (Long.parseLong(startOutSerialNo) > Long.parseLong(startInSerialNo) && Long.parseLong(endOutSerialNo) < Long.parseLong(endInserialNo))
                        {
                            // The out range lies strictly inside, so the in range splits in two.
                            // Example: in "0001-0100" with out "0021-0030" gives "0001-0020" and
                            // "0031-0100"; the second piece is inserted right after the first, so
                            // the order holds.
                            String modifiedSerialNo = startInSerialNo + "-" + degitalStringPlusMinus(startOutSerialNo, "minus", "1");
                            String modifiedSerialNo1 = degitalStringPlusMinus(endOutSerialNo, "plus", "1") + "-" + endInserialNo;
                            inSerialNoCollection.set(indexOfInSerialNo, modifiedSerialNo);
                            // The break right after is required: this insert changes the list's
                            // structure, and another next() on the same ArrayList iterator would
                            // throw ConcurrentModificationException.
                            inSerialNoCollection.add(indexOfInSerialNo + 1, modifiedSerialNo1);
                            break;
                        }
                        else if (Long.parseLong(startOutSerialNo) == Long.parseLong(startInSerialNo) && Long.parseLong(endOutSerialNo) == Long.parseLong(endInserialNo))
                        {
                            // An exact match uses up the whole in range, leaving a "" marker.
                            inSerialNoCollection.set(indexOfInSerialNo, "");
                            break;
                        }
                        else if (Long.parseLong(startOutSerialNo) > Long.parseLong(startInSerialNo) && Long.parseLong(endOutSerialNo) == Long.parseLong(endInserialNo))
                        {
                            // The out range covers the tail, so the head is kept. Example: in
                            // "0001-0100" with out "0051-0100" leaves "0001-0050".
                            String modifiedSerialNo = startInSerialNo + "-" + degitalStringPlusMinus(startOutSerialNo, "minus", "1");
                            inSerialNoCollection.set(indexOfInSerialNo, modifiedSerialNo);
                            // This rebinds the variable to a new list while the iterator still
                            // walks the old one; the break keeps that iterator from being used
                            // again.
                            inSerialNoCollection = combineSerialNo(inSerialNoCollection);//合并序列号
                            break;
                        }
                    }
                }
                // After each out range, the in list is sorted, cleared of "" markers and has
                // adjacent pieces joined, so the next out range meets a clean, ordered list.
                inSerialNoCollection = combineSerialNo(inSerialNoCollection);//合并序列号
            }
        }

        //返回查询结果
        Iterator inSerialNoIter = inSerialNoCollection.iterator();
        while (inSerialNoIter.hasNext())
        {
            // Each remaining in range becomes its own dto carrying only laterBalanceSerialNo; an
            // empty in list gives an empty result.
            String balanceSerialNo = (String) inSerialNoIter.next();
            vsPSQueryDto = new VsProvideStorageQueryDto();
            vsPSQueryDto.setLaterBalanceSerialNo(balanceSerialNo);
            coll.add(vsPSQueryDto);
        }

        return coll;
    }

    //根据条件返回全部信息
    public Collection findByConditions(String conditions) throws Exception
    {
        // pageNo 0 makes the paging code take the whole list.
        return findByConditions(conditions, 0, 0);
    }

    //根据条件返回全部详细信息
    public Collection findStorageDetailByCondition(String conditions) throws Exception
    {
        // Delegates with pageNo 0; the result is the full list of ranges still in stock.
        return findStorageDetailByCondition(conditions, 0, 0);
    }

    //返回总记录数
    public int getCount(String conditions) throws Exception
    {
        // Runs all three queries of findByConditions and counts the merged rows, one per
        // institution and day, so the count matches what that method pages over.
        int count = 0;
        logger.debug(conditions);
        Collection collection = new ArrayList();
        collection = findByConditions(conditions);
        count =  collection.size();
        collection = null;
        logger.info("DBProvideStorageQueryDetailByInstitution.getCount() success!");
        return count;
    }

    //返回单个机构的结余序列号段数
    public int getDetailStorageCount(String conditions) throws Exception
    {
        // Counts the in-stock ranges of one institution by running the full detail computation,
        // including the subtraction.
        int count = 0;
        logger.debug(conditions);
        Collection collection = new ArrayList();
        collection=findStorageDetailByCondition(conditions);
        count = collection.size();
        collection = null;
        logger.info("DBProvideStorageQueryDetailByInstitution.getDetailStorageCount() success!");
        return count;
    }

    //根据resultset生成相应的dto
    public VsProvideStorageQueryDto generateDto(ResultSet resultSet, HashMap ht,HashMap hm) throws Exception
    {
        // Reads one movement row in the column layout of the list query. The name comes from hm by
        // code and the balance from ht by code, while quantities stay as text for the parseInt
        // sums in the merge loop.
        VsProvideStorageQueryDto vsProvideStorageQueryDto = new VsProvideStorageQueryDto();
        vsProvideStorageQueryDto.setComCode(dbManager.getString(resultSet, 1));
        vsProvideStorageQueryDto.setComName((String) hm.get(vsProvideStorageQueryDto.getComCode()));
        vsProvideStorageQueryDto.setInputDate(dbManager.getString(resultSet, 3));
        String inSerialNo = "";
        String inPrintSerialNo = dbManager.getString(resultSet, 4);
        String inAcceptSerialNo = dbManager.getString(resultSet, 5);
        // A print range is stored with a trailing colon so that an accept range can follow it;
        // trim does not remove that colon.
        if (!inPrintSerialNo.equals("-"))
            inSerialNo += inPrintSerialNo + ":";
        if (!inAcceptSerialNo.equals("-"))
            inSerialNo += inAcceptSerialNo;
        vsProvideStorageQueryDto.setInSerialNo(inSerialNo.trim());
        String reinSerialNo = "";
        if(!dbManager.getString(resultSet,6).equals("-"))
            reinSerialNo = dbManager.getString(resultSet,6);
        vsProvideStorageQueryDto.setReinSerialNo(reinSerialNo);
        String outSerialNo = "";
        if(!dbManager.getString(resultSet,7).equals("-"))
            outSerialNo = dbManager.getString(resultSet,7);

        vsProvideStorageQueryDto.setOutSerialNo(outSerialNo);
        vsProvideStorageQueryDto.setInQuantity(dbManager.getString(resultSet, 8));
        vsProvideStorageQueryDto.setReinQuantity(dbManager.getString(resultSet,9));
        vsProvideStorageQueryDto.setOutQuantity(dbManager.getString(resultSet, 10));
        vsProvideStorageQueryDto.setLaterBalance((String) ht.get(vsProvideStorageQueryDto.getComCode()));
        return vsProvideStorageQueryDto;
    }

    //将分裂出来的序列号合并输出
    public String generateOutputSerialNo(String oldSerialNo)
    {
        String newSerialNo = "";
        Collection outSerialNo = combineSerialNo(oldSerialNo);
        Iterator outSerialIter = outSerialNo.iterator();
        while (outSerialIter.hasNext())
        {
            // Ranges are joined with single spaces: "0001-0050:0061-0070" becomes "0001-0050
            // 0061-0070", and an empty input gives "".
            newSerialNo += (String) outSerialIter.next() + " ";
        }
        return newSerialNo.trim();
    }

    //合并较长的入库出库序列号
    public List combineSerialNo(String oldSerialNo)
    {
        // Splits a colon-separated string, drops empty pieces, sorts them as strings and joins a
        // range to the previous one only when its start equals the previous end plus one. Example:
        // "0051-0080:0001-0050:0091-0100" gives ["0001-0080","0091-0100"]. Ranges that overlap or
        // repeat are not joined.
        String baseSerialNo = "";
        String serialNo = "";
        String baseStartSerialNo = "";
        String baseEndSerialNo = "";

        List singleSerialNo = new ArrayList();
        List outSerialNo = new ArrayList();

        //除去空值
        if (oldSerialNo.equals(""))
            return outSerialNo;
        String[] serialNos = oldSerialNo.split(":");

        for (int i = 0; i < serialNos.length; i++)
        {
            if (!serialNos[i].equals(""))
            {
                singleSerialNo.add(serialNos[i]);
            }
        }

        // String sorting matches numeric order only for numbers of equal width, which the zero
        // padding in degitalStringPlusMinus keeps.
        Collections.sort(singleSerialNo);
        Iterator serialNoIter=singleSerialNo.iterator();

        //确定序列号始发号码和终止号码
        if (serialNoIter.hasNext())
        {
            serialNo = (String) serialNoIter.next();
            if (!serialNo.equals("") && serialNo.trim().length() > 0)
            {
                baseSerialNo = serialNo;
                String[] serialNoBasePare = baseSerialNo.split("-");
                baseStartSerialNo = serialNoBasePare[0];
                baseEndSerialNo = serialNoBasePare[1];
            }
        }

        while (serialNoIter.hasNext())
        {
            serialNo = (String) serialNoIter.next();
            if (!serialNo.equals("") && serialNo.trim().length() > 0)
            {
                String[] serialNoPair = serialNo.split("-");
                // Starts and ends are compared as long values, so leading zeros don't matter; the
                // extended end keeps the padding of the later range's string.
                if (Long.parseLong(serialNoPair[0]) == Long.parseLong(baseEndSerialNo) + 1)
                {
                    baseEndSerialNo = serialNoPair[1];
                }
                else
                {
                    outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
                    baseStartSerialNo = serialNoPair[0];
                    baseEndSerialNo = serialNoPair[1];
                }
            }
        }
        outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
        Collections.sort(outSerialNo);
        return outSerialNo;
    }

    public List combineSerialNo(List oldSerialNoList)
    {
        // Does the same merge as the string version but on a list. It sorts the caller's list in
        // place, skips blank entries such as the "" markers left by the subtraction, and adds
        // nothing when every entry is blank. Example: ["0031-0100","","0001-0020"] gives
        // ["0001-0020","0031-0100"].
        String baseSerialNo = "";
        String serialNo = "";
        String baseStartSerialNo = "";
        String baseEndSerialNo = "";
        List outSerialNoList = new ArrayList();

        if (oldSerialNoList.size() == 0)
            return outSerialNoList;



        // Sorting changes the argument itself; in the subtraction loop this happens only once the
        // iterator over that list will not be used again.
        Collections.sort(oldSerialNoList);

        //确定序列号始发号码和终止号码
        Iterator serialNoIter=oldSerialNoList.iterator();

        while (serialNoIter.hasNext())
        {
            serialNo = (String) serialNoIter.next();
            // Blank strings sort before digit strings, so this loop walks past them to the first
            // real range.
            if (!serialNo.trim().equals("") && serialNo.trim().length() > 0)
            {
                baseSerialNo = serialNo;
                String[] serialNoBasePare = baseSerialNo.split("-");
                baseStartSerialNo = serialNoBasePare[0];
                baseEndSerialNo = serialNoBasePare[1];
                break;
            }
        }

        while (serialNoIter.hasNext())
        {
            serialNo = (String) serialNoIter.next();
            if (!serialNo.equals("") && serialNo.trim().length() > 0)
            {
                String[] serialNoPair = serialNo.split("-");
                if (Long.parseLong(serialNoPair[0]) == Long.parseLong(baseEndSerialNo) + 1)
                {
                    baseEndSerialNo = serialNoPair[1];
                }
                else
                {
                    outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);

                    baseStartSerialNo = serialNoPair[0];
                    baseEndSerialNo = serialNoPair[1];
                }
            }
        }

        //列表中全为空值时不加入结果
        if (!baseStartSerialNo.equals("") && !baseEndSerialNo.equals(""))
            outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);

        Collections.sort(outSerialNoList);
        return outSerialNoList;
    }

    /**
     * @param oldDegitalString（待加减的数字串）
     * @param operator（加减运算符"plus"表示加法，"minus"表示减法）
     * @param number（加减的数值）
     * @return newDegitalString（返回增减后的新数字串，位数不足时头部补零）
     * @throws Exception（数字串格式错误时）
     */
    public String degitalStringPlusMinus(String oldDegitalString, String operator, String number) throws Exception
    {
        // Keeps the width of the input: the result is left-padded with zeros to the original
        // length, so "0051" minus 1 gives "50" and then "0050". A result longer than the input,
        // such as "9999" plus 1, stays "10000"; nothing is cut off.
        String newDegitalString = "";
        long newStringNumber = 0;

        //待处理数字串位数
        int oldStringLength = oldDegitalString.length();

        //待处理数字串的整型数值
        long oldStringNumber = Long.parseLong(oldDegitalString);

        //数字串加减处理
        if (operator.equals("plus"))
            newStringNumber = oldStringNumber + Long.parseLong(number);
        else if (operator.equals("minus"))
            newStringNumber = oldStringNumber - Long.parseLong(number);

        //加减后数字串的字符串形式
        newDegitalString = Long.toString(newStringNumber);

        //处理后数字串的位数
        int convertedDegitalStringLength = newDegitalString.length();

        //需要向处理后的数字串头部补零的个数
        int plusZeroNumber = oldStringLength - convertedDegitalStringLength;

        for (int i = 0; i < plusZeroNumber; i++)
        {
            newDegitalString = "0" + newDegitalString;
        }

        return newDegitalString;
    }


}
