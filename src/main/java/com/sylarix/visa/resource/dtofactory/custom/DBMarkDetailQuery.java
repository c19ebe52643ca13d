/*
 * Reads visa mark detail rows from one, two or three tables named in a pipe-separated tableType,
 * applying the same caller-supplied WHERE text to each table and joining them with UNION ALL.
 * findByConditions builds that SQL, appends any ordering text, runs it through the injected
 * DBManager, skips to the requested page and maps each row's 19 columns by position into a
 * VsMarkDto. getCount builds a matching count(*) query for each table and adds up the per-table
 * totals. The only shared state is the DBManager given to the constructor, which runs every
 * statement and reads every column.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBMarkDetailQuery {

    /**
     * Executes each statement and reads typed column values for every method here; it is set only
     * by the constructor.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

    public DBMarkDetailQuery(DBManager dbManager) {
        this.dbManager = dbManager;
    }


    /**
     * Returns one VsMarkDto per matching row; conditions is raw predicate text placed after each
     * Where, and pageNo of 0 or less returns every row, while a positive pageNo returns at most
     * rowsPerPage rows starting at row rowsPerPage*(pageNo-1)+1.
     */
    public Collection findByConditions(String tableType, String orderWay, String conditions, int pageNo, int rowsPerPage) throws Exception {

        String statement = "";
        // Each piece is used verbatim as a table name in a FROM clause; only one to three pieces
        // are handled, and any other count leaves statement empty.
        String[] arrTable = StringUtils.split(tableType, "|");
        if (arrTable.length == 1) {
            // The column order here fixes the positional indexes used by the mapping loop below.
            statement = "Select VisaPre, VisaSerialNo, VisaCode, VisaName, " +
                    "PressBatchNo, BusinessNo, VisaAmount, " +
                    "UseDate, UserType, UserCode, UserName, " +
                    "VisaStatus, ProvideTimes, RecycleTimes, " +
                    "VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode From " + arrTable[0] + " Where " + conditions;
        }
        else if (arrTable.length == 2) {
            // Each table is wrapped in its own derived table (T, X) so the same conditions text
            // applies per table, and UNION ALL keeps rows found in both; the outer select over M
            // lets ordering text appended later sort the combined rows rather than only the last
            // branch.
            statement = new StringBuilder()
                    .append("Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, ")
                    .append("VisaAmount, UseDate, UserType, UserCode, UserName, ")
                    .append("VisaStatus, ProvideTimes, RecycleTimes, ")
                    .append("VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode From (")
                    .append("Select * from (Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, ")
                    .append("VisaAmount, UseDate, UserType, UserCode, UserName, ")
                    .append("VisaStatus, ProvideTimes, RecycleTimes, ")
                    .append("VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode From ")
                    .append(arrTable[0]).append(" Where ").append(conditions)
                    .append(" )T UNION ALL")
                    .append(" Select * from (Select VisaPre,")
                    .append(" VisaSerialNo,")
                    .append(" VisaCode,")
                    .append(" VisaName,")
                    .append(" PressBatchNo,")
                    .append(" BusinessNo,")
                    .append(" VisaAmount,")
                    .append(" UseDate,")
                    .append(" UserType,")
                    .append(" UserCode,")
                    .append(" UserName,")
                    .append(" VisaStatus,")
                    .append(" ProvideTimes,")
                    .append(" RecycleTimes,")
                    .append(" VerifiedCancelFlag,")
                    .append(" BeforeStatus,")
                    .append(" Remark,")
                    .append(" Flag,")
                    .append(" ComCode")
                    .append(" From ")
                    .append(arrTable[1])
                    .append(" Where ").append(conditions).append(")X")
                    .append(" ) M ")
                    .toString();
        }
        else if (arrTable.length == 3) {
            // Same pattern for three tables (R, Q, Z inside U); all branches must list the same
            // columns in the same order, because UNION ALL pairs columns by position.
            statement = new StringBuilder()
                    .append("Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, ")
                    .append("VisaAmount, UseDate, UserType, UserCode, UserName, ")
                    .append("VisaStatus, ProvideTimes, RecycleTimes, ")
                    .append("VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode From (")
                    .append("Select * from (Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, BusinessNo, ")
                    .append("VisaAmount, UseDate, UserType, UserCode, UserName, ")
                    .append("VisaStatus, ProvideTimes, RecycleTimes, ")
                    .append("VerifiedCancelFlag, BeforeStatus, Remark, Flag, ComCode From ")
                    .append(arrTable[0])
                    .append(" Where ").append(conditions)
                    .append(" )R UNION ALL")
                    .append(" Select * from (Select VisaPre,")
                    .append(" VisaSerialNo,")
                    .append(" VisaCode,")
                    .append(" VisaName,")
                    .append(" PressBatchNo,")
                    .append(" BusinessNo,")
                    .append(" VisaAmount,")
                    .append(" UseDate,")
                    .append(" UserType,")
                    .append(" UserCode,")
                    .append(" UserName,")
                    .append(" VisaStatus,")
                    .append(" ProvideTimes,")
                    .append(" RecycleTimes,")
                    .append(" VerifiedCancelFlag,")
                    .append(" BeforeStatus,")
                    .append(" Remark,")
                    .append(" Flag,")
                    .append(" ComCode")
                    .append(" From ")
                    .append(arrTable[1])
                    .append(" Where ").append(conditions).append(" )Q UNION ALL")
                    .append(" Select * from (Select VisaPre,")
                    .append(" VisaSerialNo,")
                    .append(" VisaCode,")
                    .append(" VisaName,")
                    .append(" PressBatchNo,")
                    .append(" BusinessNo,")
                    .append(" VisaAmount,")
                    .append(" UseDate,")
                    .append(" UserType,")
                    .append(" UserCode,")
                    .append(" UserName,")
                    .append(" VisaStatus,")
                    .append(" ProvideTimes,")
                    .append(" RecycleTimes,")
                    .append(" VerifiedCancelFlag,")
                    .append(" BeforeStatus,")
                    .append(" Remark,")
                    .append(" Flag,")
                    .append(" ComCode")
                    .append(" From ")
                    .append(arrTable[2])
                    .append(" Where ").append(conditions).append(")Z ) U ")
                    .toString();
        }

        // Appended with no separator, so the caller's text must carry its own leading space and
        // Order By keyword; with null, the database decides row order and therefore which rows
        // fall on each page.
        if (orderWay != null)
            statement = statement + orderWay;

        logger.debug(statement);

        Collection collection = new ArrayList();
        VsMarkDto vsMarkDto = null;
        ResultSet resultSet = dbManager.executeQuery(statement);
        int count = 0;
        // Moves the cursor past earlier pages so next() lands on the first row of this page; for
        // example, pageNo 3 with rowsPerPage 20 skips 40 rows.
        if (pageNo > 1)
            dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));

        // count counts only rows read after the skip.
        while (resultSet.next()) {
            count++;
            // Stops after rowsPerPage rows when paging; with a positive pageNo and rowsPerPage 0,
            // the first row already exceeds the limit, so the result is empty.
            if (pageNo > 0 && count > rowsPerPage)
                break;
            vsMarkDto = new VsMarkDto();
            // Indexes 1 to 19 follow the select list order, so adding or reordering a column in
            // the SQL above means renumbering these reads.
            vsMarkDto.setVisaPre(dbManager.getString(resultSet, 1));
            vsMarkDto.setVisaSerialNo(dbManager.getString(resultSet, 2));
            vsMarkDto.setVisaCode(dbManager.getString(resultSet, 3));
            vsMarkDto.setVisaName(dbManager.getString(resultSet, 4));
            vsMarkDto.setPressBatchNo(dbManager.getString(resultSet, 5));
            vsMarkDto.setBusinessNo(dbManager.getString(resultSet, 6));
            vsMarkDto.setVisaAmount(dbManager.getDouble(resultSet, 7));
            vsMarkDto.setUseDate(dbManager.getDateTime(resultSet, 13, 8));
            vsMarkDto.setUserType(dbManager.getString(resultSet, 9));
            vsMarkDto.setUserCode(dbManager.getString(resultSet, 10));
            vsMarkDto.setUserName(dbManager.getString(resultSet, 11));
            vsMarkDto.setVisaStatus(dbManager.getString(resultSet, 12));
            vsMarkDto.setProvideTimes(dbManager.getDouble(resultSet, 13));
            vsMarkDto.setRecycleTimes(dbManager.getDouble(resultSet, 14));
            vsMarkDto.setVerifiedCancelFlag(dbManager.getString(resultSet, 15));
            vsMarkDto.setBeforeStatus(dbManager.getString(resultSet, 16));
            vsMarkDto.setRemark(dbManager.getString(resultSet, 17));
            vsMarkDto.setFlag(dbManager.getString(resultSet, 18));
            vsMarkDto.setComCode(dbManager.getString(resultSet, 19));
            collection.add(vsMarkDto);
        }
        resultSet.close();
        logger.info("DBMarkDetailQuery.findByConditions() success!");
        return collection;
    }

    /**
     * Passing 0 for both pageNo and rowsPerPage disables the skip and the row limit, so every
     * matching row is returned.
     */
    public Collection findByConditions(String tableType, String orderWay, String conditions) throws Exception {

        return findByConditions(tableType, orderWay, conditions, 0, 0);
    }

    /**
     * Counts the rows that findByConditions would return for the same tableType and conditions,
     * split into tables the same way.
     */
    public int getCount(String tableType, String orderWay, String conditions) throws Exception {

        int count = 0;

        String statement = "";

        String[] arrTable = StringUtils.split(tableType, "|");

        if (arrTable.length == 1) {
            // A single count(*) gives exactly one row, so one next() followed by a read of column
            // 1 is enough.
            statement = " Select count(*) from " + arrTable[0] + " Where " + conditions;
            logger.debug(statement);
            ResultSet resultSet = dbManager.executeQuery(statement);
            resultSet.next();
            count = dbManager.getInt(resultSet, 1);
            resultSet.close();
        }
        else if (arrTable.length == 2) {
            // Produces one count row per table; UNION ALL is needed because plain UNION would
            // merge equal counts, turning 5 and 5 into a single row of 5.
            statement = new StringBuilder()
                    .append(" Select * from (Select count(*) from ")
                    .append(arrTable[0])
                    .append(" Where ").append(conditions)
                    .append(" ) T UNION ALL")
                    .append(" Select * from (Select count(*) from ")
                    .append(arrTable[1])
                    .append(" Where ").append(conditions).append(") R ")
                    .toString();
            logger.debug(statement);

            ResultSet resultSet = dbManager.executeQuery(statement);
            // Adds the per-table counts, so counts of 12 and 8 give 20.
            while (resultSet.next()) {
                count = count + dbManager.getInt(resultSet, 1);
            }
            resultSet.close();
        }
        else if (arrTable.length == 3) {
            // Three-table version yielding three count rows, summed by the loop below.
            statement = new StringBuilder()
                    .append(" Select * from (Select count(*) from ")
                    .append(arrTable[0])
                    .append(" Where ").append(conditions)
                    .append(" )R UNION ALL")
                    .append(" Select * from (Select count(*) from ")
                    .append(arrTable[1])
                    .append(" Where ").append(conditions)
                    .append(" )Q UNION ALL")
                    .append(" Select * from (Select count(*) from ")
                    .append(arrTable[2])
                    .append(" Where ").append(conditions).append(") X ")
                    .toString();

            logger.debug(statement);

            ResultSet resultSet = dbManager.executeQuery(statement);
            while (resultSet.next()) {
                count = count + dbManager.getInt(resultSet, 1);
            }
            resultSet.close();
        }

        logger.info("DBMarkDetailQuery.getCount() =" + count);
        logger.info("DBMarkDetailQuery.getCount() success!");

        return count;
    }
}
