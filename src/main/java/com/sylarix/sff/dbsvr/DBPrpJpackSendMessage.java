/*
 * Persists and reads rows of PrpJpackSendMessage, each identified by PackNo plus VisaSerialno. A
 * row holds both the outgoing message and the reply fields, with their user, unit and date
 * columns. Writes run on the caller's pool. The String-only finder and counter open a
 * PAYMENTDATASOURCE pool and close it in finally. Reads end in findByConditions(DbPool, String),
 * and the count ends in the private count helper.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpackSendMessageSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Refund SMS queue: reads and writes table PrpJpackSendMessage (data source PAYMENTDATASOURCE).
 */
public class DBPrpJpackSendMessage extends PrpJpackSendMessageSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Inserts all 17 columns on the caller's pool, bound by position in column-list order.
     * SendUserDate and BackUserDate go through setDateTime, and every other value is bound as a
     * string.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJpackSendMessage(PackNo, LogNo, CertiType, VisaSerialno, SendMessage, IfSendSuccess, BackMessage, IfBackSuccess, SendUserCode, SendUserCom, SendUserDate, BackUserCode, BackUserCom, BackUserDate, ReceiverfullName, TelPhone, ErrorName) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getPackNo());
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getVisaSerialno());
        dbpool.setString(index++, getSendMessage());
        dbpool.setString(index++, getIfSendSuccess());
        dbpool.setString(index++, getBackMessage());
        dbpool.setString(index++, getIfBackSuccess());
        dbpool.setString(index++, getSendUserCode());
        dbpool.setString(index++, getSendUserCom());
        dbpool.setDateTime(index++, getSendUserDate());
        dbpool.setString(index++, getBackUserCode());
        dbpool.setString(index++, getBackUserCom());
        dbpool.setDateTime(index++, getBackUserDate());
        dbpool.setString(index++, getReceiverfullName());
        dbpool.setString(index++, getTelPhone());
        dbpool.setString(index++, getErrorName());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Every one of the 15 SET columns is overwritten, send and back fields alike. A caller
     * recording only the reply must first load the stored send fields into this object, or they
     * are replaced by whatever it holds. The key binds at positions 16 and 17.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update PrpJpackSendMessage Set LogNo = ?, CertiType = ?, SendMessage = ?, IfSendSuccess = ?, BackMessage = ?, IfBackSuccess = ?, SendUserCode = ?, SendUserCom = ?, SendUserDate = ?, BackUserCode = ?, BackUserCom = ?, BackUserDate = ?, ReceiverfullName = ?, TelPhone = ?, ErrorName = ? Where PackNo = ? and VisaSerialno = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getSendMessage());
        dbpool.setString(index++, getIfSendSuccess());
        dbpool.setString(index++, getBackMessage());
        dbpool.setString(index++, getIfBackSuccess());
        dbpool.setString(index++, getSendUserCode());
        dbpool.setString(index++, getSendUserCom());
        dbpool.setDateTime(index++, getSendUserDate());
        dbpool.setString(index++, getBackUserCode());
        dbpool.setString(index++, getBackUserCom());
        dbpool.setDateTime(index++, getBackUserDate());
        dbpool.setString(index++, getReceiverfullName());
        dbpool.setString(index++, getTelPhone());
        dbpool.setString(index++, getErrorName());
        dbpool.setString(index++, getPackNo());
        dbpool.setString(index++, getVisaSerialno());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool on PAYMENTDATASOURCE and closes it in finally, so the connection is
     * released on failure too.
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
        // Lowercasing makes a label such as VISASERIALNO or VisaSerialno match "visaserialno".
        // Example: "SELECT PackNo, TelPhone FROM PrpJpackSendMessage" sets only PackNo and
        // TelPhone on each schema.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        // Builds one new schema per row, reading each present column with getString. With no rows,
        // the Vector is empty.
        while (resultSet.next()) {
            PrpJpackSendMessageSchema schema = new PrpJpackSendMessageSchema();
            if (columns.contains("packno")) schema.setPackNo(resultSet.getString("PackNo"));
            if (columns.contains("logno")) schema.setLogNo(resultSet.getString("LogNo"));
            if (columns.contains("certitype")) schema.setCertiType(resultSet.getString("CertiType"));
            if (columns.contains("visaserialno")) schema.setVisaSerialno(resultSet.getString("VisaSerialno"));
            if (columns.contains("sendmessage")) schema.setSendMessage(resultSet.getString("SendMessage"));
            if (columns.contains("ifsendsuccess")) schema.setIfSendSuccess(resultSet.getString("IfSendSuccess"));
            if (columns.contains("backmessage")) schema.setBackMessage(resultSet.getString("BackMessage"));
            if (columns.contains("ifbacksuccess")) schema.setIfBackSuccess(resultSet.getString("IfBackSuccess"));
            if (columns.contains("sendusercode")) schema.setSendUserCode(resultSet.getString("SendUserCode"));
            if (columns.contains("sendusercom")) schema.setSendUserCom(resultSet.getString("SendUserCom"));
            if (columns.contains("senduserdate")) schema.setSendUserDate(resultSet.getString("SendUserDate"));
            if (columns.contains("backusercode")) schema.setBackUserCode(resultSet.getString("BackUserCode"));
            if (columns.contains("backusercom")) schema.setBackUserCom(resultSet.getString("BackUserCom"));
            if (columns.contains("backuserdate")) schema.setBackUserDate(resultSet.getString("BackUserDate"));
            if (columns.contains("receiverfullname")) schema.setReceiverfullName(resultSet.getString("ReceiverfullName"));
            if (columns.contains("telphone")) schema.setTelPhone(resultSet.getString("TelPhone"));
            if (columns.contains("errorname")) schema.setErrorName(resultSet.getString("ErrorName"));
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

    /**
     * Runs on the caller's pool. The text after WHERE is whatever SqlUtils.getWherePartForGetCount
     * returns for strWhere.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJpackSendMessage WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Reads column 1 of the first row. If the query returns no row, the result is 0.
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
