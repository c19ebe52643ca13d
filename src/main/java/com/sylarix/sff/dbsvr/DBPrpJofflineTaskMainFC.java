/*
 * Inserts, updates, deletes and reads rows of the PrpJofflineTaskMainFC table using the field
 * values inherited from PrpJofflineTaskMainFCSchema. Every operation has two forms. One works on a
 * DbPool supplied by the caller and releases only its own statement, leaving commit and connection
 * to that caller. The other opens a connection on the data source named by the PAYMENTDATASOURCE
 * property, wraps writes in begin, commit and rollback, and closes the connection when done.
 * Writes take their values from this object's getters, getInfo fills this object from one matching
 * row, and the query and count methods run caller-supplied SQL or condition text.
 */
package com.sylarix.sff.dbsvr;

import org.apache.commons.lang.ObjectUtils;
import com.sylarix.sff.schema.PrpJofflineTaskMainFCSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 *
 * Title: DBPrpJofflineTaskMainFC </p>
 * 说    明： 实体取数类
 */
public class DBPrpJofflineTaskMainFC extends PrpJofflineTaskMainFCSchema {
    private static final long serialVersionUID = 2768352555419905809L;

    /**
     * 在指定的数据库连接上插入一条
     * @param dbpool 指定的数据库连接
     * @throws java.sql.SQLException
     * @throws Exception
     * @throws NamingException
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column list and the seventeen placeholders must stay in step with the positional
        // setter calls below; each ? is matched purely by order.
        String strSQL = " Insert Into PrpJofflineTaskMainFC( "
                      +" taskPackNo, "
                 + " serialNo, "
                 + "   taskType , "
                 + "  taskPayWay , "
                 + "taskName , "
                 + "  centercode , "
                 + "userCode , "
                 + "  userName , "
                 + "  telphone , "
                 + "  workDate , "
                 + "  workStatus , "
                 + "inputdate, "
                 + "  enddate, "
                 + "    flag , "
                 + "      validStatus, "
                 + "suggest, "
                 + "    remark  "
                 + "    ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // Positions start at 1 and advance once per setter, so taskPackNo lands at 1, serialNo at
        // 2, and remark at 17.
        int index = 1;
        dbpool.setString(index++, getTaskPackNo()); //键值属性
        dbpool.setInt(index++, getSerialNo()); //键值属性
        dbpool.setString(index++, getTaskType());
        dbpool.setString(index++, getTaskPayWay());
        dbpool.setString(index++, getTaskName());
        dbpool.setString(index++, getCentercode());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getUserName());
        dbpool.setString(index++, getTelphone());
        // The date columns (workDate, inputDate, endDate) are bound with setDateTime, not
        // setString.
        dbpool.setDateTime(index++, getWorkDate());
        dbpool.setString(index++, getWorkStatus());
        dbpool.setDateTime(index++, getInputDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getSuggest());
        dbpool.setString(index++, getRemark());

        // No commit happens here; the transaction is owned by the code that opened dbpool, as in
        // the no-argument insert.
        dbpool.executePreparedUpdate();
        // Only the statement is released, so the same connection can carry more calls in one
        // transaction.
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone insert: opens its own connection, wraps insert(dbpool) in begin and commit, and
     * rolls back on failure.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        // The data source is looked up through the PAYMENTDATASOURCE configuration property,
        // shared by all the standalone methods.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // The rollback runs before the exception is rethrown, so nothing from a failed insert
            // is committed; the connection is still closed by finally.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * The filter is taskPackNo only, so every row in that pack is deleted, across all serialNo and
     * taskType values.
     */
    public void delete(DbPool dbpool,String taskPackNo) throws Exception {
        String strSQL = " Delete From PrpJofflineTaskMainFC Where taskPackNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, taskPackNo);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs delete(dbpool, taskPackNo) on a fresh connection within one transaction, rolling back
     * and rethrowing if it fails.
     */
    public void delete(String taskPackNo) throws Exception {
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            dbpool.beginTransaction();
            delete(dbpool,taskPackNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }


    public void update(DbPool dbpool) throws Exception {
        // Seventeen SET placeholders followed by three WHERE keys (taskPackNo, serialno, tasktype)
        // make twenty parameters.
        String strSQL = " Update PrpJofflineTaskMainFC Set "
                   +"                              taskPackNo = ? , "
                      +"                              serialno = ?, "
                 + "                              taskType = ? , "
                 + "                              taskPayWay = ? , "
                 + "                              taskName = ? , "
                 + "                              centercode = ? , "
                 + "                              userCode = ? , "
                 + "                              userName = ? , "
                 + "                              telphone = ? , "
                 + "                              workDate = ? , "
                 + "                              workStatus = ? , "
                 + "                              inputdate= ? , "
                 + "                              enddate= ? , "
                 + "                                flag = ? , "
                 + "                              validStatus = ? , "
                 + "                              suggest = ? , "
                 + "                              remark = ?  "
                 + "      Where taskPackNo = ? and serialno = ? and tasktype= ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // SET and WHERE both take the keys from the same getters, so the key columns are rewritten
        // with their current values and only the remaining fourteen columns actually change.
        dbpool.setString(index++, getTaskPackNo()); //键值属性
        dbpool.setInt(index++, getSerialNo()); //键值属性
        dbpool.setString(index++, getTaskType());
        dbpool.setString(index++, getTaskPayWay());
        dbpool.setString(index++, getTaskName());
        dbpool.setString(index++, getCentercode());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getUserName());
        dbpool.setString(index++, getTelphone());
        dbpool.setDateTime(index++, getWorkDate());
        dbpool.setString(index++, getWorkStatus());
        dbpool.setDateTime(index++, getInputDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getSuggest());
        dbpool.setString(index++, getRemark());
        // Once remark is bound at 17, index reaches 18, so the WHERE values go to positions 18, 19
        // and 20.
        dbpool.setString(index++, getTaskPackNo());
        dbpool.setInt(index++, getSerialNo()); //键值属性
        dbpool.setString(index++, getTaskType());
        // The return value of executePreparedUpdate is not used, so the number of rows matched is
        // not reported to the caller.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Runs update(dbpool) on its own connection inside one transaction, rolling back on failure.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }


    /**
     * Copies the row for taskPackNo into this object. The result is 0 when a row was found; when
     * there is none it is 100 and the fields are left untouched.
     */
    public int getInfo(DbPool dbpool, String taskPackNo) throws Exception {
        int intResult = 0;
        // With no ORDER BY, a taskPackNo shared by several rows loads whichever row the database
        // returns first.
        String strSQL = " Select * From PrpJofflineTaskMainFC Where taskPackNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, taskPackNo);

        ResultSet rs = dbpool.executePreparedQuery();
        // Only the first row is used, and every column, the dates and serialNo included, goes
        // through a String-taking setter.
        if (rs.next()) {
            setTaskPackNo(rs.getString("taskPackNo"));
            setSerialNo(rs.getString("serialNo"));
            setTaskType(rs.getString("taskType"));
            setTaskPayWay(rs.getString("taskPayWay"));
            setTaskName(rs.getString("taskName"));
            setCentercode(rs.getString("centercode"));
            setUserCode(rs.getString("userCode"));
            setUserName(rs.getString("userName"));
            setTelphone(rs.getString("telphone"));
            setWorkDate(rs.getString("workDate"));
            setWorkStatus(rs.getString("workStatus"));
            setInputDate(rs.getString("inputdate"));
            setEnddate(rs.getString("enddate"));
            setFlag(rs.getString("flag"));
            setValidStatus(rs.getString("validStatus"));
            setSuggest(rs.getString("suggest"));
            setRemark(rs.getString("remark"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        // The result set is closed, then the statement; the caller's connection stays open.
        rs.close();
        dbpool.closePreparedStatement();
        return intResult;
    }


    /**
     * The argument is bound as the taskPackNo; as a read it uses no transaction, only opening and
     * closing its own connection.
     */
    public int getInfo(String visaSerialNo) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            intResult = getInfo(dbpool, visaSerialNo);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }


    public void open(String strSQL) {

    }

    public void fetch(int index) {

    }

    public void close() {

    }

    /**
     * 查询操作1
     * @param strSQL String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException,
            NamingException {
        // This empty Vector is overwritten by whatever the inner call returns.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;
        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 查询操作2
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJofflineTaskMainFCSchema aPo = null;
        // strSQL runs verbatim, so it must be a full SELECT that returns every column read below,
        // or the JDBC getter for the missing column throws SQLException.
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            // Each row is built as a plain PrpJofflineTaskMainFCSchema rather than this class, so
            // results hold the data without the database methods.
            aPo = new PrpJofflineTaskMainFCSchema();
            aPo.setTaskPackNo(rs.getString("taskPackNo"));
            aPo.setSerialNo(rs.getString("serialNo"));
            aPo.setTaskType(rs.getString("taskType"));
            aPo.setTaskPayWay(rs.getString("taskPayWay"));
            aPo.setTaskName(rs.getString("taskName"));
            aPo.setCentercode(rs.getString("centercode"));
            aPo.setUserCode(rs.getString("userCode"));
            aPo.setUserName(rs.getString("userName"));
            aPo.setTelphone(rs.getString("telphone"));
            aPo.setWorkDate(rs.getString("workDate"));
            aPo.setWorkStatus(rs.getString("workStatus"));
            // ObjectUtils.toString from commons-lang returns the empty string for null. A NULL
            // timestamp therefore becomes "", and any other value becomes Timestamp.toString text
            // of the form yyyy-mm-dd hh:mm:ss.fffffffff.
            aPo.setInputDate(ObjectUtils.toString(rs.getTimestamp("inputdate")));
            aPo.setEnddate(ObjectUtils.toString(rs.getTimestamp("enddate")));
            aPo.setFlag(rs.getString("flag"));
            aPo.setValidStatus(rs.getString("validStatus"));
            aPo.setSuggest(rs.getString("suggest"));
            aPo.setRemark(rs.getString("remark"));
            // Objects are appended in result-set order; no matching rows gives an empty Vector
            // rather than null.
            vector.add(aPo);
        }
        rs.close();
        return vector;
    }

    /**
     * 取纪录数2
     * @param dbpool DbPool
     * @param strWhere String
     * @throws Exception
     * @return int
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        // The caller's condition is passed through SqlUtils.getWherePartForGetCount, and the
        // returned text is what follows WHERE.
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);

        String strSQL =
                " SELECT COUNT(*) FROM PrpJofflineTaskMainFC WHERE " +
                strWhere;
        // Each call prints the finished COUNT statement to standard output.
        System.out.println(strSQL);
        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) always returns a single row, so column 1 holds the count; intCount keeps its 0
        // only if no row is returned.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * 取纪录数1
     * @param strWhere String
     * @throws Exception
     * @return int
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool(); // 初始化数据库连接
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开数据库连接
        try {
            // Counts on a dedicated connection that is closed on both the normal and the exception
            // path.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    public static void main(String[] args) {

    }
}
