/*
 * Builds a stock report of certificates per name and input date for a set of unit codes, and works
 * out which serial-number ranges are still on hand. findByConditions first sums incoming minus
 * outgoing quantities per name up to the end date into a name-to-balance table. It then reads the
 * movements within the date range from five sources: stored, received, recycled in, provided out
 * and submitted. It folds rows with equal name and date into one DTO, joins each with its balance
 * and cuts a page. findStorageDetailByCondition gathers every incoming and outgoing serial range
 * for one name and subtracts the outgoing ranges from the incoming ones. The combineSerialNo,
 * generateOutputSerialNo and degitalStringPlusMinus helpers merge adjacent ranges, format them and
 * step zero-padded numbers; every query runs on the one DBManager given at construction.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsProvideStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VsProvideStorageQueryDto 数据操作实现类
 *
 */

public class DBProvideStorageQueryDetailByInstitution {

    /**
     * 数据库操作实例
     */
    protected DBManager dbManager = null;

    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

    /**
     * The manager is the only per-instance state, so every query and result-set read in this class
     * goes through it, and results depend only on the call's arguments and what the manager
     * returns.
     */
    public DBProvideStorageQueryDetailByInstitution(DBManager dbManager) {
          this.dbManager = dbManager;
    }

    /**
     * 查询物品条件
     * @param conditions 查询条件
     * @param pageNo 分页号
     * @param rowsPerPage 每页行数
     * @return 反回符合条件的集合
     * @throws Exception 数据库操作异常
     */
    public Collection findByConditions(String conditions,
                                       int pageNo, int rowsPerPage) throws
            Exception {
        // The conditions string is read as "comCodeList:startDate:endDate". The code list is
        // pasted straight after "in", so it must carry its own parentheses and quotes, for example
        // "('01','02')". The dates are parsed with the 'YYYY-MM-DD' pattern. Fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and any parts after the third are ignored.
        String[] param = conditions.split(":");
        String comCodeList = param[0];
        String startDate = param[1];
        String endDate = param[2];

        String statement = "";

        logger.debug(conditions);
        // Holds one merged DTO per distinct name and date, in the order the detail query returns
        // them.
        List collection = new ArrayList();
        // The DTO for the group being built: quantities are summed into it and serial ranges are
        // appended to it until the name or date changes.
        VsProvideStorageQueryDto vsPSQueryDto = null;
        // Only its name and input date are used, as the key of the group currently being
        // accumulated.
        VsProvideStorageQueryDto priotPSQueryDto = new VsProvideStorageQueryDto();


        // Detail query: each of the five unioned branches yields the same thirteen columns, with
        // '-' or 0 in the slots that belong to other branches. The outer select keeps nine
        // columns, which the code reads by position: name, date, print serial, accept serial,
        // recycle serial, out serial, in quantity, recycled quantity and out quantity.
        String inStatement = "";
        inStatement = inStatement + "select visaName,inputDate,";
        inStatement = inStatement + "inPrintSerialNo,";
        inStatement = inStatement + "inAcceptSerialNo,";
        inStatement = inStatement + "inRecycleSerialNo,";
        inStatement = inStatement + "outSerialNo,";
        // Printed and accepted counts are added into one incoming total, so recycled-in stock
        // stays separate in column eight.
        inStatement =
                inStatement + "(inPQuantity+inAQuantity) as inQuantity,";
        inStatement = inStatement + "inRQuantity,";
        inStatement = inStatement + "outQuantity";
        inStatement = inStatement + " from";
        inStatement = inStatement + " (select * from";
        //由领用单位领用物品入库，证件编号，证件名称，入库日期，入库印刷公文单号，入库接收公文单号，回收入库公文单号，出库公文单，期初结余数量，入库数量（印刷），入库数量（接收），回收数量，出库数量
        inStatement = inStatement +
                " (select comCode as comCode,visacode as visaCode,visaName,to_char(inputDate,'yyyy-MM-dd') as inputDate, (startSerialNo||'-'||endSerialNo) as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, StorageQuantity as inPQuantity,0 as inAQuantity,0 as inRQuantity,0 as outQuantity";
        inStatement = inStatement + " from vsstorage";
        // The date bounds are inclusive at both ends, and a stored row counts only once a checker
        // code is set.
        inStatement = inStatement + " where comCode in " + comCodeList +
                " and InputDate Between " + "SYLARIX_to_date('" +
                startDate + "','YYYY-MM-DD') AND " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') and CheckerCode is not null)";
        inStatement = inStatement + " union all ";
        //由领用单位领用物品入库，证件编号，证件名称，入库日期，入库印刷公文单号，入库接收公文单号，回收入库公文单，出库公文单，期初结余数量，入库数量（印刷），入库数量（接收），回收数量，出库数量
        inStatement = inStatement + " select * from";
        // The unit that accepted a provide record counts it as incoming. The same vsprovide table
        // is read again below from the provider side as outgoing, so a transfer between two listed
        // units appears on both sides.
        inStatement = inStatement +
                " (select Acceptercomcode as comCode,visacode as visaCode,visaName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, (startSerialNo||'-'||endSerialNo) as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,Quantity as inAQuantity,0 as inRQuantity,0 as outQuantity";
        inStatement = inStatement + " from vsprovide";
        inStatement = inStatement + " where Acceptercomcode in " +
                comCodeList + " and InputDate Between " +
                "SYLARIX_to_date('" + startDate +
                "','YYYY-MM-DD') AND " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') " +
                " )";
        inStatement = inStatement + " union all";
        //回收物品由领用单位入库，证件编号，证件名称，入库日期，入库印刷公文单号，入库接收公文单号，回收入库公文单，出库公文单，期初结余数量，入库数量（印刷），入库数量（接收），回收数量，出库数量
        inStatement = inStatement + " select * from";
        // A recycle record counts as incoming for the confirming unit only after its confirm date
        // is set.
        inStatement = inStatement +
                " (select confirmCode as comCode,visacode as visaCode,visaName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, (startSerialNo||'-'||endSerialNo) as inRecycleSerialNo, '-' as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,Quantity as inRQuantity,0 as outQuantity";
        inStatement = inStatement + " from vsrecycle";
        inStatement = inStatement + " where confirmCode in " +
                comCodeList + " and InputDate Between " +
                "SYLARIX_to_date('" + startDate +
                "','YYYY-MM-DD') AND " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement = inStatement + " union all ";
        //领用单位提供的物品，证件编号，证件名称，入库日期，入库印刷公文单号，入库接收公文单号，回收入库公文单，出库公文单，期初结余数量，入库数量（印刷），入库数量（接收），回收数量，出库数量
        inStatement = inStatement + " select * from";
        inStatement = inStatement +
                " (select providercode as comCode,visacode as visaCode,visaName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,0 as inRQuantity,Quantity as outQuantity";
        inStatement = inStatement + " from vsprovide";
        inStatement = inStatement + " where providercode in " +
                comCodeList + " and InputDate Between " +
                "SYLARIX_to_date('" + startDate +
                "','YYYY-MM-DD') AND " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD')" + " )";
        inStatement = inStatement + " union all ";
        //回收物品给领用单，证件编号，证件名称，入库日期，入库印刷公文单号，入库接收公文单号，回收入库公文单，出库公文单，期初结余数量，入库数量（印刷），入库数量（接收），回收数量，出库数量
        inStatement = inStatement + " select * from";
        // The submitting unit counts a confirmed recycle record as outgoing, mirroring the
        // confirming side above.
        inStatement = inStatement +
                " (select submitcomcode as comCode,visacode as visaCode,visaName,to_char(inputDate,'yyyy-MM-dd') as inputDate, '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo, 0 as earlyBalance, 0 as inPQuantity,0 as inAQuantity,0 as inRQuantity,Quantity as outQuantity";
        inStatement = inStatement + " from vsrecycle";
        inStatement = inStatement + " where submitcomcode in " +
                comCodeList + " and InputDate Between " +
                "SYLARIX_to_date('" + startDate +
                "','YYYY-MM-DD') AND " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement = inStatement + " )";
        // This order is required: the merge loop below only folds consecutive rows with equal name
        // and date. The yyyy-MM-dd text format makes string order match date order within one
        // name.
        inStatement = inStatement + " order by visaName,inputDate";

        // Balance query: for each name, it takes all incoming minus all outgoing up to the end
        // date, with no start bound. It groups by name only, so codes sharing a name and all
        // listed units are pooled. Example: stored 100, accepted 20, recycled in 5, provided out
        // 30, submitted 10 gives 125 - 40 = 85.
        statement = statement +
                " select visaname as visaName, (sum(inQuantity)-sum(outQuantity)) as laterBalance from ";
        statement = statement + " ( ";
        statement = statement + " select * from  ";
        statement = statement + " (select comCode as comCode,visacode as visaCode,visaname as visaName,sum(StorageQuantity) as inQuantity,0 as outQuantity ";
        statement = statement + " from vsstorage";
        statement = statement + " where comCode in " + comCodeList +
                " and InputDate <= " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and CheckerCode is not null ";
        statement = statement +
                " group by comCode,visacode,visaname)";
        statement = statement + " union all ";
        statement = statement + " select * from  ";
        statement = statement + " (select Acceptercomcode as comCode,visacode as visaCode,visaname as visaName,sum(Quantity) as inQuantity,0 as outQUantity ";
        statement = statement + " from vsprovide ";
        statement = statement + " where Acceptercomcode in " +
                comCodeList + " and InputDate <= " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement = statement +
                " group by Acceptercomcode,visacode,visaname) ";
        statement = statement + " union all ";
        statement = statement + " select * from";
        statement = statement + " (select confirmcode as comCode,visacode as visaCode,visaname as visaName,sum(Quantity) as inQuantity,0 as outQuantity ";
        statement = statement + " from vsrecycle";
        statement = statement + " where confirmcode in " +
                comCodeList +
                " and confirmdate is not null and  InputDate <= " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement = statement +
                " group by confirmcode,visacode,visaname)";
        statement = statement + " union all ";
        statement = statement + " select * from ";
        statement = statement + " (select providercode as comCode,visacode as visaCode,visaname as visaName,0 as inQuantity,sum(Quantity) as outQuantity ";
        statement = statement + " from vsprovide";
        statement = statement + " where providerCode in " +
                comCodeList + " and InputDate <= " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement = statement +
                " group by providerCode,visacode,visaname)";
        statement = statement + " union all ";
        statement = statement + " select * from ";
        statement = statement + " (select submitcomcode as comCode,visacode as visaCode,visaname as visaName,0 as inQuantity,sum(Quantity) as outQuantity ";
        statement = statement + " from vsrecycle";
        statement = statement + " where submitcomCode in " +
                comCodeList +
                " and confirmdate is not null and InputDate <= " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD') ";
        statement = statement +
                " group by submitcomCode,visacode,visaname)";
        statement = statement + " ) ";
        statement = statement + " group by visaname order by visaname";
        ResultSet resultSet1 = dbManager.executeQuery(statement);
        // Maps name to balance text. The grouping by name gives one row per name, so no entry is
        // overwritten.
        Hashtable ht = new Hashtable();
        while (resultSet1.next()) {
            ht.put(dbManager.getString(resultSet1, 1),
                    dbManager.getString(resultSet1, 2));
        }

        // Closed before the detail query runs on the same manager.
        resultSet1.close();

        ResultSet resultSet = dbManager.executeQuery(inStatement);
        // The first row opens the first group. With no rows, the collection stays empty and the
        // method returns it unpaged below.
        if (resultSet.next()) {
            vsPSQueryDto = generateDto(resultSet, ht);
            priotPSQueryDto.setVisaName(vsPSQueryDto.getVisaName());
            priotPSQueryDto.setInputDate(vsPSQueryDto.getInputDate());
            while (resultSet.next()) {
                String visaName = dbManager.getString(resultSet, 1); //证件名称
                String inputDate = dbManager.getString(resultSet, 2);
                // Same name and same date mean the row belongs to the open group, so its numbers
                // are added in. Otherwise the group is finished and a new one starts from this
                // row.
                if (priotPSQueryDto.getVisaName().equals(visaName) &&
                        priotPSQueryDto.getInputDate().equals(inputDate)) {
                    // Quantities are kept as text, so each one is parsed, added and written back.
                    // For example, "100" plus a row value of 20 becomes "120". Non-numeric text
                    // throws NumberFormatException.
                    vsPSQueryDto.setInQuantity(Integer.
                                               toString(Integer.parseInt(
                            vsPSQueryDto.getInQuantity()) +
                            dbManager.getInt(resultSet, 7))); //入库总数
                    // Built the same way as in generateDto: the print range followed by ':', then
                    // the accept range. Each union branch fills at most one of these, so usually
                    // only one is present.
                    String inSerialNo = "";
                    String inPrintSerialNo = dbManager.getString(resultSet, 3);
                    String inAcceptSerialNo = dbManager.getString(resultSet, 4);
                    if (!inPrintSerialNo.equals("-")) {
                        inSerialNo += inPrintSerialNo + ":";
                    }
                    if (!inAcceptSerialNo.equals("-")) {
                        inSerialNo += inAcceptSerialNo;
                    }
                    // Appended with a ':' separator even when the group's string is still empty.
                    // The leading empty piece this leaves is dropped later when combineSerialNo
                    // splits on ':'.
                    if (inSerialNo != null && inSerialNo.trim().length() > 0) {
                        vsPSQueryDto.setInSerialNo
                                (vsPSQueryDto.getInSerialNo() + ":" +
                        inSerialNo.trim()); //入库总的公文单号

                    }
                    // Recycled-in quantity comes from column eight, kept apart from the incoming
                    // total.
                    vsPSQueryDto.setReinQuantity(Integer.
                            toString(Integer.
                                     parseInt(vsPSQueryDto.
                                              getReinQuantity()) +
                                      dbManager.getInt(resultSet, 8))); //回收总数
                    String reinSerialNo = "";
                    // Column five holds the recycle-in range, and '-' means this row has none.
                    if (!dbManager.getString(resultSet, 5).equals("-")) {
                        reinSerialNo = dbManager.getString(resultSet, 5);
                    }
                    if (reinSerialNo != null && reinSerialNo.trim().length() > 0) {
                        vsPSQueryDto.setReinSerialNo
                                (vsPSQueryDto.getReinSerialNo() + ":" +
                        reinSerialNo); //回收总的公文单号

                    }
                    // Outgoing quantity from column nine is summed the same way as the incoming
                    // total.
                    vsPSQueryDto.setOutQuantity(Integer.
                                                toString(Integer.parseInt(
                            vsPSQueryDto.getOutQuantity()) +
                            dbManager.getInt(resultSet, 9))); //出库总数
                    String outSerialNo = "";
                    if (!dbManager.getString(resultSet, 6).equals("-")) {
                        outSerialNo = dbManager.getString(resultSet, 6);
                    }
                    if (outSerialNo != null && outSerialNo.trim().length() > 0) {
                        vsPSQueryDto.setOutSerialNo
                                (vsPSQueryDto.getOutSerialNo() + ":" +
                        outSerialNo); //出库总的公文单号

                    }
                } else {
                    // Closes the finished group by turning each ':'-joined range list into sorted,
                    // merged, space-separated text. For example, "0101-0150:0151-0200" becomes
                    // "0101-0200".
                    vsPSQueryDto.setInSerialNo(generateOutputSerialNo
                                               (vsPSQueryDto.getInSerialNo().
                            trim()));
                    vsPSQueryDto.setReinSerialNo(generateOutputSerialNo
                                               (vsPSQueryDto.getReinSerialNo().
                            trim()));
                    vsPSQueryDto.setOutSerialNo(generateOutputSerialNo
                                                (vsPSQueryDto.getOutSerialNo().
                            trim()));
                    collection.add(vsPSQueryDto);
                    // The current row starts the next group, taking its balance from the name
                    // table.
                    vsPSQueryDto = generateDto(resultSet, ht);
                    // Both branches leave the key equal to the current row's name and date; the
                    // first one only skips rewriting an unchanged name.
                    if (priotPSQueryDto.getVisaName().equals(visaName) &&
                        !priotPSQueryDto.getInputDate().equals(inputDate)) {
                        priotPSQueryDto.setInputDate(inputDate);
                    } else {
                        priotPSQueryDto.setVisaName(visaName);
                        priotPSQueryDto.setInputDate(inputDate);
                    }

                }

            }

            // The last group has no following row to close it, so its serial text is formatted and
            // added here.
            vsPSQueryDto.
                    setInSerialNo(generateOutputSerialNo(vsPSQueryDto.
                    getInSerialNo().trim()));
            vsPSQueryDto.
                    setReinSerialNo(generateOutputSerialNo(vsPSQueryDto.
                    getReinSerialNo().trim()));
            vsPSQueryDto.
                    setOutSerialNo(generateOutputSerialNo(vsPSQueryDto.
                    getOutSerialNo().trim()));
            collection.add(vsPSQueryDto); //最后一笔记录
        }
        resultSet.close();

        if (collection.size() == 0) {
            return collection;
        }

        // Page numbers start at 1, and 0 returns everything. With rowsPerPage 10 and pageNo 2,
        // indices run from 10 to 19, clipped to the last element. A negative pageNo leaves both
        // indices at 0, so only the first entry comes back.
        List pageCollection = new ArrayList();
        int startIndex = 0; //记录起始数
        int endIndex = 0; //记录结束数
        if (pageNo > 0) { //判断pageNo是否大于0,分页
            startIndex = rowsPerPage * (pageNo - 1);
            endIndex = rowsPerPage * pageNo - 1;
            if (endIndex > collection.size() - 1) {
                endIndex = collection.size() - 1;
            }
        } else if (pageNo == 0) { //不分页
            startIndex = 0;
            endIndex = collection.size() - 1;
        }

        // A page that starts past the end yields an empty list.
        if (startIndex > collection.size() - 1) {
            return pageCollection;
        }
        //使起始页的第一条显示的信息完整
        vsPSQueryDto = (VsProvideStorageQueryDto) collection.get(startIndex);
        pageCollection.add(vsPSQueryDto);
        priotPSQueryDto = vsPSQueryDto;
        String priotVisaName = priotPSQueryDto.getVisaName();
        String priotInputDate = priotPSQueryDto.getInputDate();
        for (int i = startIndex + 1; i <= endIndex; i++) {
            //同一证件的后续日期记录不再重复显示证件名称和结余数量
       vsPSQueryDto = (VsProvideStorageQueryDto) collection.get(i);
        // After merging, consecutive entries differ in name or date. A later date under the same
        // name has its name and balance blanked, so they show only on that name's first row within
        // the page. The DTOs are changed in place. The comparison uses the saved strings, not the
        // blanked fields.
        if (vsPSQueryDto.getVisaName().equals(priotVisaName) &&
               !vsPSQueryDto.getInputDate().equals(priotInputDate)) {
           vsPSQueryDto.setVisaName("");
           vsPSQueryDto.setLaterBalance("");
       } else {
           priotVisaName = vsPSQueryDto.getVisaName();
           priotInputDate = vsPSQueryDto.getInputDate();
       }
            pageCollection.add(vsPSQueryDto);
        }

        logger.info("DBProvideStorage.findByConditions() success!");
        return pageCollection;
    }




    /**
     * The conditions string is read as "comCodeList:startDate:endDate:visaName". The limit of 4
     * keeps any ':' inside the name as part of the fourth field.
     */
    public Collection findStorageDetailByCondition(String conditions,
            int pageNo, int rowsPerPage) throws Exception, UserException {

        String[] param = conditions.split(":", 4);
        String comCodeList = param[0];
        String startDate = param[1];
        String endDate = param[2];
        String visaName = param[3];
        String inPrintSerialNo = "";
        String inAccepteSerialNo = "";
        String inRecycleSerialNo = "";
        String outSerialNo = "";
        // The incoming and outgoing ranges are collected as ':'-terminated lists for
        // combineSerialNo.
        String allInSerialNo = "";
        String allOutSerialNo = "";
        logger.debug(conditions);
        Collection collection = new ArrayList();
        VsProvideStorageQueryDto vsPSQueryDto = null;
        String inStatement = "";

        // Uses the same five sources as the balance query, bounded only by the end date and
        // limited to one name through placeholders. Each branch puts its range in one of four
        // columns and '-' in the others.
        inStatement = inStatement + " select * from";
        inStatement = inStatement + " (select * from";
        //期初证件信息，证件名称，入库印刷公文单号，入库接收公文单号，回收入库公文单号，出库公文单号
        inStatement = inStatement +
                " (select  (startSerialNo||'-'||endSerialNo) as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo";
        inStatement = inStatement + " from vsstorage";
        inStatement = inStatement + " where visaName = ? and comCode in " + comCodeList +
                " and InputDate <= " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and CheckerCode is not null)";
        inStatement = inStatement + " union all ";
        inStatement = inStatement + " select * from";
        inStatement = inStatement +
                " (select  '-' as inPrintSerialNo, (startSerialNo||'-'||endSerialNo) as inAcceptSerialNo, '-' as inRecycleSerialNo, '-' as outSerialNo";
        inStatement = inStatement + " from vsprovide";
        inStatement = inStatement + " where visaName = ? and Acceptercomcode in " +
                comCodeList + " and InputDate <= " +
                "SYLARIX_to_date('" + endDate + "','YYYY-MM-DD')" + " )";
        inStatement = inStatement + " union all";
        inStatement = inStatement + " select * from";
        inStatement = inStatement +
                " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, (startSerialNo||'-'||endSerialNo) as inRecycleSerialNo, '-' as outSerialNo";
        inStatement = inStatement + " from vsrecycle";
        inStatement = inStatement + " where visaName = ? and confirmCode in " + comCodeList +
                " and InputDate <= " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement = inStatement + " union all ";
        inStatement = inStatement + " select * from";
        inStatement = inStatement +
                " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo";
        inStatement = inStatement + " from vsprovide";
        inStatement = inStatement + " where visaName = ? and providercode in " + comCodeList +
                " and InputDate <= " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD')" + ")";
        inStatement = inStatement + " union all ";
        inStatement = inStatement + " select * from";
        inStatement = inStatement +
                " (select  '-' as inPrintSerialNo, '-' as inAcceptSerialNo, '-' as inRecycleSerialNo, (startSerialNo||'-'||endSerialNo) as outSerialNo";
        inStatement = inStatement + " from vsrecycle";
        inStatement = inStatement + " where visaName = ? and submitcomcode in " + comCodeList +
                " and InputDate <= " + "SYLARIX_to_date('" + endDate +
                "','YYYY-MM-DD') and confirmdate is not null)";
        inStatement = inStatement + ")";
        // The statement has five placeholders, one per branch, and each is bound to the same name.
        // Adding or removing a branch means changing this count.
        dbManager.prepareStatement(inStatement);
        for (int j = 1; j <= 5; j++) {
            dbManager.setString(j, visaName);
        }
        ResultSet resultSet = dbManager.executePreparedQuery();
        int i = 0;
        while (resultSet.next()) {
            i++;
            inPrintSerialNo = dbManager.getString(resultSet, 1); //入库印刷公文单号
            inAccepteSerialNo = dbManager.getString(resultSet, 2); //入库接收公文单号
            inRecycleSerialNo = dbManager.getString(resultSet, 3); //回收入库公文单号
            outSerialNo = dbManager.getString(resultSet, 4); //出库公文单号
            // Printed, accepted and recycled-in ranges all count as stock received; only the
            // fourth column counts as issued.
            if (!inPrintSerialNo.trim().equals("-")) {
                allInSerialNo +=  inPrintSerialNo + ":"; //入库结余序列号

            }
            if (!inAccepteSerialNo.trim().equals("-")) {
                allInSerialNo +=  inAccepteSerialNo + ":"; //入库结余序列号

            }
            if (!inRecycleSerialNo.trim().equals("-")) {
                allInSerialNo +=  inRecycleSerialNo + ":"; //入库结余序列号

            }
            if (!outSerialNo.trim().equals("-")) {
               allOutSerialNo +=  outSerialNo + ":"; //出库结余序列号

            }
        }
        resultSet.close();
        // Both lists are sorted as strings and adjacent ranges are merged. String sorting matches
        // numeric order only when numbers have equal width, as zero-padded serials do.
        List inSerialNoCollection = combineSerialNo(allInSerialNo); //合并入库结余序列号
        List outSerialNoCollection = combineSerialNo(allOutSerialNo); //合并出库结余序列号
        Iterator outSerialNoIter = outSerialNoCollection.iterator();
        // Subtracts each outgoing range from the incoming ranges in turn, editing the incoming
        // list in place. After each outgoing range, the list is merged again.
        while (outSerialNoIter.hasNext()) { //循环出库结余序列号集合
            String outSerialNoConverted = (String) outSerialNoIter.next();
            if (!outSerialNoConverted.equals("") &&
                outSerialNoConverted.trim().length() > 0) {
            // Each entry must be exactly "start-end" with digits only; otherwise splitting or
            // Long.parseLong throws.
            String[] outSerialNoPair = outSerialNoConverted.split("-");
            String startOutSerialNo = outSerialNoPair[0]; //结余序列号开始号
            String endOutSerialNo = outSerialNoPair[1]; //结余序列号结束号
            Iterator inSerialNoIter = inSerialNoCollection.iterator();
            while (inSerialNoIter.hasNext()) { //循环入库结余序列号集合
                String inSerialNoConverted = (String) inSerialNoIter.next();
                // indexOf returns the first equal entry, which is the one edited by set or add
                // below.
                int indexOfInSerialNo = inSerialNoCollection.indexOf(
                        inSerialNoConverted);
                if (!inSerialNoConverted.equals("") &&
                    inSerialNoConverted.trim().length() > 0) {
                    String[] inSerialNoPair = inSerialNoConverted.split("-");
                    String startInSerialNo = inSerialNoPair[0]; //结余序列号开始号
                    String endInserialNo = inSerialNoPair[1]; //结余序列号结束号
                    // True when the outgoing range is not wholly inside this incoming range. The
                    // nested checks tell apart overrunning the end, lying after it, or starting
                    // before it.
                    if (Long.parseLong(startOutSerialNo) < Long.parseLong(startInSerialNo) ||
                        Long.parseLong(endOutSerialNo) > Long.parseLong(endInserialNo)) { //出库结余序列号开始号小于入库结余序列号开始号
                        //或者出库结余序列号结束号大于入库结余序列号结束号
                        if (Long.parseLong(startOutSerialNo) >= Long.parseLong(startInSerialNo) &&
                            Long.parseLong(startOutSerialNo) <= Long.parseLong(endInserialNo) &&
                            Long.parseLong(endOutSerialNo) > Long.parseLong(endInserialNo)) {
                            //出库结余序列号跨过入库结余序列号结束号，扣除重叠部分后继续处理剩余的出库序列号
                            if (Long.parseLong(startOutSerialNo) ==
                                Long.parseLong(startInSerialNo)) {
                                // The outgoing range covers this whole incoming range, so the
                                // entry is blanked. combineSerialNo(List) skips blank entries and
                                // so drops it.
                                inSerialNoCollection.set(indexOfInSerialNo,
                                        ""); //设置该入库结余序列号为空
                                startOutSerialNo = degitalStringPlusMinus(
                                        endInserialNo, "plus", "1");
                                continue;
                            }
                            if (Long.parseLong(startOutSerialNo) >
                                Long.parseLong(startInSerialNo)) {
                                String modifiedSerialNo = startInSerialNo + "-" +
                                        degitalStringPlusMinus(startOutSerialNo,
                                        "minus", "1");
                                inSerialNoCollection.set(indexOfInSerialNo,
                                        modifiedSerialNo); //替换原来入库结余序列号
                                startOutSerialNo = degitalStringPlusMinus(
                                        endInserialNo, "plus", "1");
                            }
                            continue;
                        }
                        // The outgoing range lies wholly after this incoming range, so the search
                        // moves to the next one. An outgoing range past every incoming end leaves
                        // the list unchanged.
                        if (Long.parseLong(startOutSerialNo) >
                            Long.parseLong(endInserialNo)) { //出库结余序列号开始号大于入库结余序列号结束号
                            continue;
                        }
                        // Reached only when the outgoing start is below this incoming start. It is
                        // then raised as a UserException with codes -98 and -1200.
                        throw new UserException( -98,
                                -1200,
                                "DBProvideStorageQueryDetailByInstitution",
                                "serialNo order fault!");
                    } else if (Long.parseLong(startOutSerialNo) ==
                               Long.parseLong(startInSerialNo) &&
                               Long.parseLong(endOutSerialNo) <
                               Long.parseLong(endInserialNo)) { //出库结余序列号开始号等于入库结余序列号开始号
                        //且出库结余序列号结束号小于入库结余序列号结束号
                        String modifiedSerialNo =
                                degitalStringPlusMinus(endOutSerialNo, "plus", "1") +
                                "-" + endInserialNo;
                        inSerialNoCollection.set(indexOfInSerialNo,
                                modifiedSerialNo); //替换原来入库结余序列号
                        break;
                    } else if (Long.parseLong(startOutSerialNo) > Long.parseLong(startInSerialNo) &&
                               Long.parseLong(endOutSerialNo) <
                               Long.parseLong(endInserialNo)) { //出库结余序列号开始号大于入库结余序列号开始号
                        //且出库结余序列号结束号小于入库结余序列号结束号
                        String modifiedSerialNo = startInSerialNo + "-" +
                                degitalStringPlusMinus(startOutSerialNo,
                                "minus", "1");
                        String modifiedSerialNo1 =
                                degitalStringPlusMinus(endOutSerialNo, "plus", "1") +
                                "-" + endInserialNo;
                        inSerialNoCollection.set(indexOfInSerialNo,
                                modifiedSerialNo); //替换原来入库结余序列号
                        inSerialNoCollection.add(indexOfInSerialNo + 1,
                                modifiedSerialNo1); //插入一条入库结余序列号
                        break;
                    } else if (Long.parseLong(startOutSerialNo) ==
                               Long.parseLong(startInSerialNo) &&
                               Long.parseLong(endOutSerialNo) ==
                               Long.parseLong(endInserialNo)) { //出库结余序列号和入库结余序列号相同
                        inSerialNoCollection.set(indexOfInSerialNo,
                                ""); //设置该入库结余序列号为空
                        break;
                    } else if (Long.parseLong(startOutSerialNo) >
                               Long.parseLong(startInSerialNo) &&
                               Long.parseLong(endOutSerialNo) ==
                               Long.parseLong(endInserialNo)) { //出库结余序列号开始号大于入库结余序列号开始号
                        //且出库结余序列号结束号于入库结余序列号结束号相同
                        String modifiedSerialNo = startInSerialNo + "-" +
                                degitalStringPlusMinus(startOutSerialNo,
                                "minus", "1");
                        inSerialNoCollection.set(indexOfInSerialNo,
                                modifiedSerialNo); //替换原来入库结余序列号
                        inSerialNoCollection = combineSerialNo(
                                inSerialNoCollection);
                        break;
                    }
                }
            }
            // Re-merging after each outgoing range removes blanked entries and joins pieces that
            // touch again, so the next outgoing range sees a tidy sorted list.
            inSerialNoCollection = combineSerialNo(inSerialNoCollection);
        }
        }
        // Each range left over becomes one DTO holding only that range, so the detail count equals
        // the number of remaining ranges.
        Iterator inSerialNoIter = inSerialNoCollection.iterator();
        while (inSerialNoIter.hasNext()) { //将入库结余序列号生成DTO
            String balanceSerialNo = (String)inSerialNoIter.next();
            vsPSQueryDto = new VsProvideStorageQueryDto();
            vsPSQueryDto.setLaterBalanceSerialNo(balanceSerialNo);
            collection.add(vsPSQueryDto);
        }
        return collection;
    }

    /**
     * 查询物品条件
     * @param conditions 查询条件
     * @return 反回符合条件的集合
     * @throws Exception 数据库操作异常
     */
    public Collection findByConditions(String conditions) throws Exception {
        // A pageNo of 0 makes the paging step return every merged row.
        return findByConditions(conditions, 0, 0);
    }

    public Collection findStorageDetailByCondition(String conditions) throws
            Exception {
        return findStorageDetailByCondition(conditions, 0, 0);
    }

    /**
     * 查询符件总数
     * @param conditions 查询条件
     * @return 反回符合条件的证件总数
     * @throws Exception 数据库操作异常
     */
    public int getCount(String conditions) throws Exception {
        // Runs the full report query unpaged and counts the merged name-and-date rows, so it costs
        // as much as fetching them.
        int count = 0;
        logger.debug(conditions);

        Collection collection = new ArrayList();
        //根据条件得到集合
        collection = findByConditions(conditions);
        count = collection.size();
        collection = null;

        logger.info(
                "DBProvideStorageQueryDetailByInstitution.getCount() success!");
        return count;
    }

    /**
     * 查询符件总数
     * @param conditions 查询条件
     * @return 反回符合条件的证件总数
     * @throws Exception 数据库操作异常
     */
    public int getDetailStorageCount(String conditions) throws Exception {
        // Counts the serial ranges left on hand after the outgoing ranges are subtracted, by
        // running the full detail computation.
        int count = 0;
        logger.debug(conditions);

        Collection collection = new ArrayList();
        //根据条件得到集合
        collection = findStorageDetailByCondition(conditions);
        count = collection.size();
        collection = null;

        logger.info(
                "DBProvideStorageQueryDetailByInstitution.getDetailStorageCount() success!");
        return count;
    }


    /**
     * 从结果集中生成DTO
     * @param resultSet 查询结果集
     * @param ht 证件名称与结余数量的对应表
     * @return DTO类
     * @throws Exception 数据库操作异常
     */
    public VsProvideStorageQueryDto generateDto(ResultSet resultSet,
                                                Hashtable ht) throws Exception {
        // Reads the nine columns of the detail query by position. The balance is looked up by
        // name, and a name missing from the table leaves it null.
        VsProvideStorageQueryDto vsProvideStorageQueryDto = new
                VsProvideStorageQueryDto();

        vsProvideStorageQueryDto.setVisaName(dbManager.getString(resultSet, 1)); //证件名称
        vsProvideStorageQueryDto.setInputDate(dbManager.getString(resultSet, 2));
        String inSerialNo = "";
        String inPrintSerialNo = dbManager.getString(resultSet, 3);
        String inAcceptSerialNo = dbManager.getString(resultSet, 4);
        // Both columns '-' give "". A print range alone gives "range:", and the trailing ':' is
        // dropped later by combineSerialNo.
        if (!inPrintSerialNo.equals("-")) {
            inSerialNo += inPrintSerialNo + ":";
        }
        if (!inAcceptSerialNo.equals("-")) {
            inSerialNo += inAcceptSerialNo;
        }
        vsProvideStorageQueryDto.setInSerialNo(inSerialNo.trim()); //入库的公文单号

        String reinSerialNo = "";
        if (!dbManager.getString(resultSet, 5).equals("-")) {
            reinSerialNo = dbManager.getString(resultSet, 5);
        }
        vsProvideStorageQueryDto.setReinSerialNo(reinSerialNo); //回收入库的公文单

        String outSerialNo = "";
        if (!dbManager.getString(resultSet, 6).equals("-")) {
            outSerialNo = dbManager.getString(resultSet, 6);
        }
        vsProvideStorageQueryDto.setOutSerialNo(outSerialNo); //出库的公文单号

        // Quantities are copied as raw text, and the merge loop later parses them as ints.
        vsProvideStorageQueryDto.setInQuantity(dbManager.getString(resultSet, 7)); //入库数量
        vsProvideStorageQueryDto.setReinQuantity(dbManager.getString(resultSet,
                8)); //回收数量
        vsProvideStorageQueryDto.setOutQuantity(dbManager.getString(resultSet, 9)); //出库数量
        vsProvideStorageQueryDto.setLaterBalance((String) ht.get(
                vsProvideStorageQueryDto.getVisaName())); //结余数量

        return vsProvideStorageQueryDto;
    }

    /**
     * 将结余的合并的公文单号转为string
     * @param oldSerialNo 原来的公文单号
     * @return String
     */
    public String generateOutputSerialNo(String oldSerialNo) {
        // Joins the merged ranges with single spaces, so empty input yields "".
        String newSerialNo = "";
        Collection outSerialNo = combineSerialNo(oldSerialNo);
        Iterator outSerialIter = outSerialNo.iterator();
        while (outSerialIter.hasNext()) {
              newSerialNo += (String)outSerialIter.next() + " ";
        }
        return newSerialNo.trim();
    }

    /**
     * 从数据抽取串号，并合并连续的串号
     * @param oldSerialNo 原来的串号
     * @return 合并后的串号集合
     */
    public List combineSerialNo(String oldSerialNo) {
        // Splits on ':', drops empty pieces and sorts the rest as strings. It then walks them,
        // extending the current run while the next start equals the run's end plus one. For
        // example, "0201-0250:0101-0150:0151-0200" gives "0101-0200" and "0201-0250" merged into
        // "0101-0250". Overlapping or gapped ranges stay separate.
        String baseSerialNo = "";
        String serialNo = "";
        String baseStartSerialNo = "";
        String baseEndSerialNo = "";
        List singleSerialNo = new ArrayList();
        List outSerialNo = new ArrayList();
        if (oldSerialNo.equals("")) {
            return outSerialNo;
        }
         String[] serialNos = oldSerialNo.split(":");
         for (int i = 0; i < serialNos.length; i++) {
             if (!serialNos[i].equals("")) {
                 singleSerialNo.add(serialNos[i]);
             }
         }
         Collections.sort(singleSerialNo);
         Iterator serialNoIter = singleSerialNo.iterator();
         if (serialNoIter.hasNext()) {
             serialNo = (String)serialNoIter.next();
             if (!serialNo.equals("") && serialNo.trim().length() > 0) {
                 baseSerialNo = serialNo;
                 String[] serialNoBasePare = baseSerialNo.split("-");
                 baseStartSerialNo = serialNoBasePare[0];
                 baseEndSerialNo = serialNoBasePare[1];
             }
         }
         while (serialNoIter.hasNext()) {
             serialNo = (String)serialNoIter.next();
             if (!serialNo.equals("") && serialNo.trim().length() > 0) {
                 String[] serialNoPair = serialNo.split("-");
                 if (Long.parseLong(serialNoPair[0]) == Long.parseLong(baseEndSerialNo) + 1) { //可以合并
                     baseEndSerialNo = serialNoPair[1];
                 } else { //不可合并
                     // A gap closes the current run and starts a new one from this range.
                     outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
                     baseStartSerialNo = serialNoPair[0];
                     baseEndSerialNo = serialNoPair[1];
                 }
             }
         }
         // The last open run has no following gap to close it, so it is added here.
         outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
         Collections.sort(outSerialNo);
         return outSerialNo;
    }

    /**
     * 将集合里的连续串号合并
     * @param oldSerialNoList 原来集合
     * @return 修改过的集合
     */
    public List combineSerialNo(List oldSerialNoList) {
        // List form of the merge. It starts from the first non-blank entry and skips blank ones,
        // so entries blanked by the subtraction disappear. A list of only blanks gives an empty
        // result.
        String baseSerialNo = "";
        String serialNo = "";
        String baseStartSerialNo = "";
        String baseEndSerialNo = "";
        List outSerialNoList = new ArrayList();
        if (oldSerialNoList.size() == 0) {
            return outSerialNoList;
        }
        // Sorts the caller's list in place before merging, so the argument comes back reordered as
        // well.
        Collections.sort(oldSerialNoList);
        Iterator serialNoIter = oldSerialNoList.iterator();
        while (serialNoIter.hasNext()) {
            serialNo = (String)serialNoIter.next();
            if (!serialNo.trim().equals("") && serialNo.trim().length() > 0) {
                baseSerialNo = serialNo;
                String[] serialNoBasePare = baseSerialNo.split("-");
                baseStartSerialNo = serialNoBasePare[0];
                baseEndSerialNo = serialNoBasePare[1];
                break;
            }
        }
        while (serialNoIter.hasNext()) {
            serialNo = (String)serialNoIter.next();
            if (!serialNo.equals("") && serialNo.trim().length() > 0) {
                String[] serialNoPair = serialNo.split("-");
                if (Long.parseLong(serialNoPair[0]) == Long.parseLong(baseEndSerialNo) + 1) { //可以合并
                    baseEndSerialNo = serialNoPair[1];
                } else { //不可合并
                    outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);
                    baseStartSerialNo = serialNoPair[0];
                    baseEndSerialNo = serialNoPair[1];
                }
            }
        }
        if (!baseStartSerialNo.equals("") && !baseEndSerialNo.equals("")) {
            outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);
        }
        Collections.sort(outSerialNoList);
        return outSerialNoList;
    }

    /**
     * 由数字字符串＋或－另外一个数
     * @param oldDegitalString 原来的数字字符串
     * @param operator plus 或 minus
     * @param number 另外一个数字
     * @return String
     * @throws Exception 数字格式异常
     */
    public String degitalStringPlusMinus(String oldDegitalString,
                                         String operator, String number) throws Exception {
        // Adds or subtracts on the number, then pads with leading zeros back to the input's width.
        // For example, "0150" plus 1 gives "0151", and "1000" minus 1 gives "999", padded to
        // "0999". A result longer than the input, such as "9999" plus 1, stays "10000".
        String newDegitalString = "";
        long newStringNumber = 0;
        int oldStringLength = oldDegitalString.length();
        long oldStringNumber = Long.parseLong(oldDegitalString);
        if (operator.equals("plus")) {
            newStringNumber = oldStringNumber + Long.parseLong(number);
        } else if (operator.equals("minus")) {
            newStringNumber = oldStringNumber - Long.parseLong(number);
        }
            newDegitalString = Long.toString(newStringNumber);
            int convertedDegitalStringLength = newDegitalString.length();
            int plusZeroNumber = oldStringLength -
                                 convertedDegitalStringLength;
            for (int i = 0; i < plusZeroNumber; i++) { //补0达到原来数字字符串的长度
                newDegitalString = "0" + newDegitalString;
            }
            return newDegitalString;
    }

}
