/*
 * Maps rows of table PrpJtaskPoolFastChannel to and from the inherited
 * PrpJtaskPoolFastChannelSchema fields. It uses the same columns and the same three-column key
 * (TaskPackNo, SerialNo, TaskType) as the task pool table. Writes go through a DbPool the caller
 * owns. The read and count overloads that take only text open a pool on the PAYMENTDATASOURCE
 * property, delegate to their pool-taking twin, and close the pool in finally. Reads return a
 * Vector of new schema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJtaskPoolFastChannelSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Task pool of fast-channel pay tasks: reads and writes table PrpJtaskPoolFastChannel (data source PAYMENTDATASOURCE).
 */
public class DBPrpJtaskPoolFastChannel extends PrpJtaskPoolFastChannelSchema {
    private static final long serialVersionUID = 1L;

    public void insert(DbPool dbpool) throws Exception {
        // Twelve placeholders; the setters below must keep this column order, since the index only
        // increments.
        String strSQL = " Insert Into PrpJtaskPoolFastChannel(CenterCode, InputDate, Priority, SerialNo, Status, Suggest, TaskName, TaskPackNo, TaskPayWay, TaskType, UserCode, Remark) values(?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        // InputDate goes in through setDateTime; every other value is bound as a string.
        dbpool.setDateTime(index++, getInputDate());
        dbpool.setString(index++, getPriority());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getStatus());
        dbpool.setString(index++, getSuggest());
        dbpool.setString(index++, getTaskName());
        dbpool.setString(index++, getTaskPackNo());
        dbpool.setString(index++, getTaskPayWay());
        dbpool.setString(index++, getTaskType());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getRemark());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        // The WHERE binds TaskPackNo, SerialNo and TaskType in that order, after the nine SET
        // values. Since the three key columns are never in SET, update cannot re-key a task.
        String strSQL = " Update PrpJtaskPoolFastChannel Set CenterCode = ?, InputDate = ?, Priority = ?, Status = ?, Suggest = ?, TaskName = ?, TaskPayWay = ?, UserCode = ?, Remark = ? Where TaskPackNo = ? and SerialNo = ? and TaskType = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setDateTime(index++, getInputDate());
        dbpool.setString(index++, getPriority());
        dbpool.setString(index++, getStatus());
        dbpool.setString(index++, getSuggest());
        dbpool.setString(index++, getTaskName());
        dbpool.setString(index++, getTaskPayWay());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getTaskPackNo());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getTaskType());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Owns the connection for the length of the query, and closes it in finally on success or
     * failure. Pass a full SELECT statement.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
    }

    /** Runs the full SELECT and fills one schema a row from the columns the SELECT returns. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet resultSet = dbpool.query(strSQL);
        ResultSetMetaData meta = resultSet.getMetaData();
        // Lower-cased labels of the result columns decide which setters run. For example, SELECT
        // SerialNo, TaskType, Remark yields three entries, and the other nine fields are left
        // untouched on each new schema. An alias hides a column unless it equals the field name.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJtaskPoolFastChannelSchema schema = new PrpJtaskPoolFastChannelSchema();
            if (columns.contains("centercode")) schema.setCenterCode(resultSet.getString("CenterCode"));
            // The date column is read as text, not as a timestamp.
            if (columns.contains("inputdate")) schema.setInputDate(resultSet.getString("InputDate"));
            if (columns.contains("priority")) schema.setPriority(resultSet.getString("Priority"));
            if (columns.contains("serialno")) schema.setSerialNo(resultSet.getString("SerialNo"));
            if (columns.contains("status")) schema.setStatus(resultSet.getString("Status"));
            if (columns.contains("suggest")) schema.setSuggest(resultSet.getString("Suggest"));
            if (columns.contains("taskname")) schema.setTaskName(resultSet.getString("TaskName"));
            if (columns.contains("taskpackno")) schema.setTaskPackNo(resultSet.getString("TaskPackNo"));
            if (columns.contains("taskpayway")) schema.setTaskPayWay(resultSet.getString("TaskPayWay"));
            if (columns.contains("tasktype")) schema.setTaskType(resultSet.getString("TaskType"));
            if (columns.contains("usercode")) schema.setUserCode(resultSet.getString("UserCode"));
            if (columns.contains("remark")) schema.setRemark(resultSet.getString("Remark"));
            // Each row becomes one new schema; an empty result gives an empty Vector.
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    public int getCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return getCount(dbpool, strWhere);
        } finally {
            dbpool.close();
        }
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts the rows matching whatever SqlUtils.getWherePartForGetCount produces from
        // strWhere.
        return count(dbpool, " SELECT COUNT(*) FROM PrpJtaskPoolFastChannel WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Returns the first column of the first row, or 0 when the result is empty.
     */
    private int count(DbPool dbpool, String strSQL) throws Exception {
        int count = 0;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            count = resultSet.getInt(1);
        }
        resultSet.close();
        return count;
    }

}
