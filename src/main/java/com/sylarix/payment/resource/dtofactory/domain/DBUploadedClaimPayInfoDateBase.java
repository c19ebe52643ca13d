/*
 * Maps rows of the UploadedClaimPayInfoDate table to and from UploadedClaimPayInfoDateDto objects
 * through the DBManager passed to the constructor. insert, insertAll, update and delete build SQL
 * with ? placeholders and bind the DTO's twenty fields by position. The condition-based finders,
 * deleteByConditions and getCount instead append a caller-supplied WHERE fragment straight into
 * the SQL text. certiType is the one key column that delete, update and findByPrimaryKey match on.
 * When debug logging is enabled, insert, update, delete and findByPrimaryKey also log a copy of
 * the statement with the values written inline; that copy is only logged and never executed.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.UploadedClaimPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBUploadedClaimPayInfoDateBase
{
    /**
     * Shared by every method: each call prepares or executes its statement on this manager, and
     * the set and get calls rely on the statement prepared just before them in the same method. It
     * is protected, so subclasses use the same connection handling.
     */
    protected DBManager dbManager = null;
    /**
     * One static logger for all instances. Each method checks isDebugEnabled before building debug
     * text, so that text costs nothing when debug logging is off.
     */
    private static Logger logger = Logger.getLogger(DBUploadedClaimPayInfoDateBase.class);

    /**
     * The reference is stored without a null check, so a null manager only fails with a
     * NullPointerException when a method first uses it.
     */
    public DBUploadedClaimPayInfoDateBase(DBManager dbManager)
    {
        this.dbManager = dbManager;
    }

    /**
     * 向表UploadedClaimPayInfoDate中插入一条数据
     *
     * @param uploadedClaimPayInfoDateDto
     * @throws Exception
     */
    public void insert(UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto) throws Exception
    {
        // The twenty column names are written in a fixed order. This order must match both the
        // twenty placeholders and the setter indices 1 to 20 below. Adding or reordering a column
        // means changing all three together.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO UploadedClaimPayInfoDate (");
        sql.append("certiType,");
        sql.append("certiNo,");
        sql.append("policyNo,");
        sql.append("serialNo,");
        sql.append("payRefReason,");
        sql.append("payRefTimes,");
        sql.append("payRefDateTime,");
        sql.append("farmerName,");
        sql.append("farmerIDType,");
        sql.append("farmerIDNumber,");
        sql.append("payeeName,");
        sql.append("payeeBankName,");
        sql.append("payeeDepositBank,");
        sql.append("payeeAccountNumber,");
        sql.append("paidLoss,");
        sql.append("batchNo,");
        sql.append("claimSerialNo,");
        sql.append("inputDate,");
        sql.append("remark,");
        sql.append("falg ");
        sql.append(") ");

        // This branch copies sql before the VALUES clause is appended, then adds the values inline
        // for the log. String and date values are wrapped in quotes, while serialNo, payRefTimes,
        // paidLoss and claimSerialNo are not. A null getter result prints as the text null, and
        // quotes inside values are not escaped, so the logged text can differ from what the
        // database runs.
        if (logger.isDebugEnabled() == true)
        {
            StringBuffer tmpSql = new StringBuffer(sql.length() * 4);
            tmpSql.append(sql.toString());
            tmpSql.append("VALUES(");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getCertiType()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getCertiNo()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPolicyNo()).append("',");
            tmpSql.append("").append(uploadedClaimPayInfoDateDto.getSerialNo()).append(",");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayRefReason()).append("',");
            tmpSql.append("").append(uploadedClaimPayInfoDateDto.getPayRefTimes()).append(",");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayRefDateTime()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getFarmerName()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getFarmerIDType()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getFarmerIDNumber()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayeeName()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayeeBankName()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayeeDepositBank()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getPayeeAccountNumber()).append("',");
            tmpSql.append("").append(uploadedClaimPayInfoDateDto.getPaidLoss()).append(",");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getBatchNo()).append("',");
            tmpSql.append("").append(uploadedClaimPayInfoDateDto.getClaimSerialNo()).append(",");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getInputDate()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getRemark()).append("',");
            tmpSql.append("'").append(uploadedClaimPayInfoDateDto.getFalg()).append("')");

            logger.debug(tmpSql.toString());
        }

        // Appended only after the debug branch, so the real statement gets placeholders while the
        // log shows values. There are exactly twenty placeholders, one per listed column.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // The statement must be prepared before any setter is called. Parameter indices are
        // 1-based and follow the column order above.
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, uploadedClaimPayInfoDateDto.getCertiType());
        dbManager.setString(2, uploadedClaimPayInfoDateDto.getCertiNo());
        dbManager.setString(3, uploadedClaimPayInfoDateDto.getPolicyNo());
        dbManager.setInt(4, uploadedClaimPayInfoDateDto.getSerialNo());
        dbManager.setString(5, uploadedClaimPayInfoDateDto.getPayRefReason());
        dbManager.setInt(6, uploadedClaimPayInfoDateDto.getPayRefTimes());
        // payRefDateTime and inputDate are bound with setDateTime rather than as strings.
        dbManager.setDateTime(7, uploadedClaimPayInfoDateDto.getPayRefDateTime());
        dbManager.setString(8, uploadedClaimPayInfoDateDto.getFarmerName());
        dbManager.setString(9, uploadedClaimPayInfoDateDto.getFarmerIDType());
        dbManager.setString(10, uploadedClaimPayInfoDateDto.getFarmerIDNumber());
        dbManager.setString(11, uploadedClaimPayInfoDateDto.getPayeeName());
        dbManager.setString(12, uploadedClaimPayInfoDateDto.getPayeeBankName());
        dbManager.setString(13, uploadedClaimPayInfoDateDto.getPayeeDepositBank());
        dbManager.setString(14, uploadedClaimPayInfoDateDto.getPayeeAccountNumber());
        // paidLoss is bound as a double, so its database value is a binary floating-point number.
        dbManager.setDouble(15, uploadedClaimPayInfoDateDto.getPaidLoss());
        dbManager.setString(16, uploadedClaimPayInfoDateDto.getBatchNo());
        dbManager.setInt(17, uploadedClaimPayInfoDateDto.getClaimSerialNo());
        dbManager.setDateTime(18, uploadedClaimPayInfoDateDto.getInputDate());
        dbManager.setString(19, uploadedClaimPayInfoDateDto.getRemark());
        dbManager.setString(20, uploadedClaimPayInfoDateDto.getFalg());

        // Runs the single insert. Any failure reported by the manager propagates as the declared
        // Exception.
        dbManager.executePreparedUpdate();
    }

    /**
     * 向表UploadedClaimPayInfoDate中插入多条数据
     *
     * @param dtoList
     * @throws Exception
     */
    public void insertAll(Collection dtoList) throws Exception
    {
        // The column list matches insert, but here the VALUES placeholders are appended before
        // logging. The debug log therefore shows placeholders rather than row values.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO UploadedClaimPayInfoDate (");
        sql.append("certiType,");
        sql.append("certiNo,");
        sql.append("policyNo,");
        sql.append("serialNo,");
        sql.append("payRefReason,");
        sql.append("payRefTimes,");
        sql.append("payRefDateTime,");
        sql.append("farmerName,");
        sql.append("farmerIDType,");
        sql.append("farmerIDNumber,");
        sql.append("payeeName,");
        sql.append("payeeBankName,");
        sql.append("payeeDepositBank,");
        sql.append("payeeAccountNumber,");
        sql.append("paidLoss,");
        sql.append("batchNo,");
        sql.append("claimSerialNo,");
        sql.append("inputDate,");
        sql.append("remark,");
        sql.append("falg ");
        sql.append(") ");
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        if (logger.isDebugEnabled() == true)
        {
            logger.debug(sql.toString());
        }

        // The statement is prepared once and reused for every element. A null dtoList fails with a
        // NullPointerException at iterator().
        dbManager.prepareStatement(sql.toString());
        Iterator iterator = dtoList.iterator();
        UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = null;

        while (iterator.hasNext())
        {
            // The raw Collection is cast element by element. An element of another type throws
            // ClassCastException, and a null element fails at its first getter call. Rows queued
            // before that point are not executed, because the batch runs only after the loop.
            uploadedClaimPayInfoDateDto = (UploadedClaimPayInfoDateDto)iterator.next();

            dbManager.setString(1, uploadedClaimPayInfoDateDto.getCertiType());
            dbManager.setString(2, uploadedClaimPayInfoDateDto.getCertiNo());
            dbManager.setString(3, uploadedClaimPayInfoDateDto.getPolicyNo());
            dbManager.setInt(4, uploadedClaimPayInfoDateDto.getSerialNo());
            dbManager.setString(5, uploadedClaimPayInfoDateDto.getPayRefReason());
            dbManager.setInt(6, uploadedClaimPayInfoDateDto.getPayRefTimes());
            dbManager.setDateTime(7, uploadedClaimPayInfoDateDto.getPayRefDateTime());
            dbManager.setString(8, uploadedClaimPayInfoDateDto.getFarmerName());
            dbManager.setString(9, uploadedClaimPayInfoDateDto.getFarmerIDType());
            dbManager.setString(10, uploadedClaimPayInfoDateDto.getFarmerIDNumber());
            dbManager.setString(11, uploadedClaimPayInfoDateDto.getPayeeName());
            dbManager.setString(12, uploadedClaimPayInfoDateDto.getPayeeBankName());
            dbManager.setString(13, uploadedClaimPayInfoDateDto.getPayeeDepositBank());
            dbManager.setString(14, uploadedClaimPayInfoDateDto.getPayeeAccountNumber());
            dbManager.setDouble(15, uploadedClaimPayInfoDateDto.getPaidLoss());
            dbManager.setString(16, uploadedClaimPayInfoDateDto.getBatchNo());
            dbManager.setInt(17, uploadedClaimPayInfoDateDto.getClaimSerialNo());
            dbManager.setDateTime(18, uploadedClaimPayInfoDateDto.getInputDate());
            dbManager.setString(19, uploadedClaimPayInfoDateDto.getRemark());
            dbManager.setString(20, uploadedClaimPayInfoDateDto.getFalg());

            // Queues the current bindings. The next iteration overwrites every parameter from 1 to
            // 20, so no value carries over from the previous DTO.
            dbManager.addBatch();
        }

        // One batch execution sends all rows queued by the loop, instead of one round trip per
        // row.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * 删除表UploadedClaimPayInfoDate中满足条件的数据
     *
     * @param certiType
     * @throws Exception
     */
    public void delete(String certiType) throws Exception
    {
        // Removes every row whose certiType equals the argument. This may be zero, one or many
        // rows.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM UploadedClaimPayInfoDate ");

        // The log copy shows the key inline in quotes. The executed statement binds it as
        // parameter 1.
        if (logger.isDebugEnabled() == true)
        {
            StringBuffer tmpSql = new StringBuffer(sql.length() * 4);
            tmpSql.append(sql.toString());
            tmpSql.append("WHERE ");
            tmpSql.append("certiType=").append("'").append(certiType).append("'");

            logger.debug(tmpSql.toString());
        }

        sql.append("WHERE ");
        sql.append("certiType = ?");

        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, certiType);

        dbManager.executePreparedUpdate();
    }

    /**
     * 更新表UploadedClaimPayInfoDate中满足条件的数据
     *
     * @param uploadedClaimPayInfoDateDto
     * @throws Exception
     */
    public void update(UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto) throws Exception
    {
        // certiType is left out of the SET list, so the key itself is never changed. The nineteen
        // SET placeholders plus the WHERE key make twenty parameters.
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE UploadedClaimPayInfoDate SET ");
        sql.append("certiNo = ?, ");
        sql.append("policyNo = ?, ");
        sql.append("serialNo = ?, ");
        sql.append("payRefReason = ?, ");
        sql.append("payRefTimes = ?, ");
        sql.append("payRefDateTime = ?, ");
        sql.append("farmerName = ?, ");
        sql.append("farmerIDType = ?, ");
        sql.append("farmerIDNumber = ?, ");
        sql.append("payeeName = ?, ");
        sql.append("payeeBankName = ?, ");
        sql.append("payeeDepositBank = ?, ");
        sql.append("payeeAccountNumber = ?, ");
        sql.append("paidLoss = ?, ");
        sql.append("batchNo = ?, ");
        sql.append("claimSerialNo = ?, ");
        sql.append("inputDate = ?, ");
        sql.append("remark = ?, ");
        sql.append("falg = ? ");

        // The log text is rebuilt from scratch instead of copying sql. Any change to the SET list
        // must be mirrored here, or the log will no longer match the executed statement.
        if (logger.isDebugEnabled() == true)
        {
            StringBuffer tmpSql = new StringBuffer(sql.length() * 4);
            tmpSql.append("UPDATE UploadedClaimPayInfoDate SET ");
            tmpSql.append("certiNo = '" + uploadedClaimPayInfoDateDto.getCertiNo() + "', ");
            tmpSql.append("policyNo = '" + uploadedClaimPayInfoDateDto.getPolicyNo() + "', ");
            tmpSql.append("serialNo = " + uploadedClaimPayInfoDateDto.getSerialNo() + ", ");
            tmpSql.append("payRefReason = '" + uploadedClaimPayInfoDateDto.getPayRefReason() + "', ");
            tmpSql.append("payRefTimes = " + uploadedClaimPayInfoDateDto.getPayRefTimes() + ", ");
            tmpSql.append("payRefDateTime = '" + uploadedClaimPayInfoDateDto.getPayRefDateTime() + "', ");
            tmpSql.append("farmerName = '" + uploadedClaimPayInfoDateDto.getFarmerName() + "', ");
            tmpSql.append("farmerIDType = '" + uploadedClaimPayInfoDateDto.getFarmerIDType() + "', ");
            tmpSql.append("farmerIDNumber = '" + uploadedClaimPayInfoDateDto.getFarmerIDNumber() + "', ");
            tmpSql.append("payeeName = '" + uploadedClaimPayInfoDateDto.getPayeeName() + "', ");
            tmpSql.append("payeeBankName = '" + uploadedClaimPayInfoDateDto.getPayeeBankName() + "', ");
            tmpSql.append("payeeDepositBank = '" + uploadedClaimPayInfoDateDto.getPayeeDepositBank() + "', ");
            tmpSql.append("payeeAccountNumber = '" + uploadedClaimPayInfoDateDto.getPayeeAccountNumber() + "', ");
            tmpSql.append("paidLoss = " + uploadedClaimPayInfoDateDto.getPaidLoss() + ", ");
            tmpSql.append("batchNo = '" + uploadedClaimPayInfoDateDto.getBatchNo() + "', ");
            tmpSql.append("claimSerialNo = " + uploadedClaimPayInfoDateDto.getClaimSerialNo() + ", ");
            tmpSql.append("inputDate = '" + uploadedClaimPayInfoDateDto.getInputDate() + "', ");
            tmpSql.append("remark = '" + uploadedClaimPayInfoDateDto.getRemark() + "', ");
            tmpSql.append("falg = '" + uploadedClaimPayInfoDateDto.getFalg() + "' ");
            tmpSql.append("WHERE ");
            tmpSql.append("certiType=").append("'").append(uploadedClaimPayInfoDateDto.getCertiType()).append("'");

            logger.debug(tmpSql.toString());
        }

        // The WHERE clause is appended after the debug block. The block above writes its own WHERE
        // text, so the two stay separate.
        sql.append("WHERE ");
        sql.append("certiType = ?");

        dbManager.prepareStatement(sql.toString());

        // These indices are shifted by one compared with insert because certiType is missing from
        // the front. For example, certiNo is parameter 1 here but parameter 2 in insert.
        dbManager.setString(1, uploadedClaimPayInfoDateDto.getCertiNo());
        dbManager.setString(2, uploadedClaimPayInfoDateDto.getPolicyNo());
        dbManager.setInt(3, uploadedClaimPayInfoDateDto.getSerialNo());
        dbManager.setString(4, uploadedClaimPayInfoDateDto.getPayRefReason());
        dbManager.setInt(5, uploadedClaimPayInfoDateDto.getPayRefTimes());
        dbManager.setDateTime(6, uploadedClaimPayInfoDateDto.getPayRefDateTime());
        dbManager.setString(7, uploadedClaimPayInfoDateDto.getFarmerName());
        dbManager.setString(8, uploadedClaimPayInfoDateDto.getFarmerIDType());
        dbManager.setString(9, uploadedClaimPayInfoDateDto.getFarmerIDNumber());
        dbManager.setString(10, uploadedClaimPayInfoDateDto.getPayeeName());
        dbManager.setString(11, uploadedClaimPayInfoDateDto.getPayeeBankName());
        dbManager.setString(12, uploadedClaimPayInfoDateDto.getPayeeDepositBank());
        dbManager.setString(13, uploadedClaimPayInfoDateDto.getPayeeAccountNumber());
        dbManager.setDouble(14, uploadedClaimPayInfoDateDto.getPaidLoss());
        dbManager.setString(15, uploadedClaimPayInfoDateDto.getBatchNo());
        dbManager.setInt(16, uploadedClaimPayInfoDateDto.getClaimSerialNo());
        dbManager.setDateTime(17, uploadedClaimPayInfoDateDto.getInputDate());
        dbManager.setString(18, uploadedClaimPayInfoDateDto.getRemark());
        dbManager.setString(19, uploadedClaimPayInfoDateDto.getFalg());
        // The key comes last because its placeholder follows all nineteen SET placeholders. If
        // several rows share this certiType, all of them receive the same values.
        dbManager.setString(20, uploadedClaimPayInfoDateDto.getCertiType());

        dbManager.executePreparedUpdate();
    }

    /**
     * 根据主键，查询表UploadedClaimPayInfoDate中满足条件的对象
     *
     * @param certiType
     * @return UploadedClaimPayInfoDateDto
     * @throws Exception
     */
    public UploadedClaimPayInfoDateDto findByPrimaryKey(String certiType) throws Exception
    {
        // The SELECT order sets the result-set indices read below: certiType is 1 and falg is 20.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("certiType,");
        sql.append("certiNo,");
        sql.append("policyNo,");
        sql.append("serialNo,");
        sql.append("payRefReason,");
        sql.append("payRefTimes,");
        sql.append("payRefDateTime,");
        sql.append("farmerName,");
        sql.append("farmerIDType,");
        sql.append("farmerIDNumber,");
        sql.append("payeeName,");
        sql.append("payeeBankName,");
        sql.append("payeeDepositBank,");
        sql.append("payeeAccountNumber,");
        sql.append("paidLoss,");
        sql.append("batchNo,");
        sql.append("claimSerialNo,");
        sql.append("inputDate,");
        sql.append("remark,");
        sql.append("falg ");
        sql.append("FROM UploadedClaimPayInfoDate ");

        if (logger.isDebugEnabled() == true)
        {
            StringBuffer tmpSql = new StringBuffer(sql.length() * 4);
            tmpSql.append(sql.toString());
            tmpSql.append("WHERE ");
            tmpSql.append("certiType=").append("'").append(certiType).append("'");

            logger.debug(tmpSql.toString());
        }

        sql.append("WHERE ");
        sql.append("certiType = ?");

        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, certiType);
        ResultSet resultSet = dbManager.executePreparedQuery();
        UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = null;

        // Only the first matching row is mapped. If no row matches, the method returns null
        // instead of throwing, so callers must check for null.
        if (resultSet.next())
        {
            uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
            uploadedClaimPayInfoDateDto.setCertiType(dbManager.getString(resultSet, 1));
            uploadedClaimPayInfoDateDto.setCertiNo(dbManager.getString(resultSet, 2));
            uploadedClaimPayInfoDateDto.setPolicyNo(dbManager.getString(resultSet, 3));
            uploadedClaimPayInfoDateDto.setSerialNo(dbManager.getInt(resultSet, 4));
            uploadedClaimPayInfoDateDto.setPayRefReason(dbManager.getString(resultSet, 5));
            uploadedClaimPayInfoDateDto.setPayRefTimes(dbManager.getInt(resultSet, 6));
            // Both date columns, payRefDateTime at index 7 and inputDate at index 18, are read
            // through getDateTime, with the column index as its last argument.
            uploadedClaimPayInfoDateDto.setPayRefDateTime(dbManager.getDateTime(resultSet, 13, 7));
            uploadedClaimPayInfoDateDto.setFarmerName(dbManager.getString(resultSet, 8));
            uploadedClaimPayInfoDateDto.setFarmerIDType(dbManager.getString(resultSet, 9));
            uploadedClaimPayInfoDateDto.setFarmerIDNumber(dbManager.getString(resultSet, 10));
            uploadedClaimPayInfoDateDto.setPayeeName(dbManager.getString(resultSet, 11));
            uploadedClaimPayInfoDateDto.setPayeeBankName(dbManager.getString(resultSet, 12));
            uploadedClaimPayInfoDateDto.setPayeeDepositBank(dbManager.getString(resultSet, 13));
            uploadedClaimPayInfoDateDto.setPayeeAccountNumber(dbManager.getString(resultSet, 14));
            uploadedClaimPayInfoDateDto.setPaidLoss(dbManager.getDouble(resultSet, 15));
            uploadedClaimPayInfoDateDto.setBatchNo(dbManager.getString(resultSet, 16));
            uploadedClaimPayInfoDateDto.setClaimSerialNo(dbManager.getInt(resultSet, 17));
            uploadedClaimPayInfoDateDto.setInputDate(dbManager.getDateTime(resultSet, 13, 18));
            uploadedClaimPayInfoDateDto.setRemark(dbManager.getString(resultSet, 19));
            uploadedClaimPayInfoDateDto.setFalg(dbManager.getString(resultSet, 20));
        }

        // Closed after the DTO is filled, because every value has already been copied out of the
        // result set.
        resultSet.close();

        return uploadedClaimPayInfoDateDto;
    }

    /**
     * 根据条件，分页查询表UploadedClaimPayInfoDate中满足条件的对象
     *
     * @param conditions
     * @return Collection
     * @throws Exception
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception
    {
        // conditions is appended after WHERE exactly as given. It must be a complete predicate,
        // with any quoting already in place. Because it ends the statement, any ordering the pages
        // should follow must also be part of this text.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("certiType,");
        sql.append("certiNo,");
        sql.append("policyNo,");
        sql.append("serialNo,");
        sql.append("payRefReason,");
        sql.append("payRefTimes,");
        sql.append("payRefDateTime,");
        sql.append("farmerName,");
        sql.append("farmerIDType,");
        sql.append("farmerIDNumber,");
        sql.append("payeeName,");
        sql.append("payeeBankName,");
        sql.append("payeeDepositBank,");
        sql.append("payeeAccountNumber,");
        sql.append("paidLoss,");
        sql.append("batchNo,");
        sql.append("claimSerialNo,");
        sql.append("inputDate,");
        sql.append("remark,");
        sql.append("falg ");
        sql.append("FROM UploadedClaimPayInfoDate WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled() == true)
        {
            logger.debug(sql.toString());
        }

        // Runs as a plain, unprepared query, because the predicate is already part of the SQL
        // text.
        ResultSet resultSet = dbManager.executeQuery(sql.toString());

        // cursor counts the rows read after any positioning. It is used only to stop once a page
        // is full.
        int cursor = 0;

        // Positioning happens only from page 2 onward. With rowsPerPage 10 and pageNo 3, the
        // offset passed is 10 × (3 − 1) = 20. Pages 0 and 1 read from the start.
        if (pageNo > 1)
        {
            dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
        }

        // rowsPerPage is only the initial capacity of the list. A value of 0 is allowed and the
        // list grows as needed, but a negative value makes the ArrayList constructor throw
        // IllegalArgumentException.
        Collection collection = new ArrayList(rowsPerPage);
        UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = null;

        while (resultSet.next())
        {
            cursor++;

            // The page limit applies only when pageNo is positive. With rowsPerPage 10, cursor
            // reaches 11 on the eleventh row and the loop breaks, so 10 DTOs are returned. With
            // pageNo 0 or below there is no positioning and no limit, so every matching row is
            // returned.
            if ((pageNo > 0) && (cursor > rowsPerPage))
            {
                break;
            }

            // A new DTO is created for every row, and the mapping is the same as in
            // findByPrimaryKey, so a column change must be made in both places.
            uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
            uploadedClaimPayInfoDateDto.setCertiType(dbManager.getString(resultSet, 1));
            uploadedClaimPayInfoDateDto.setCertiNo(dbManager.getString(resultSet, 2));
            uploadedClaimPayInfoDateDto.setPolicyNo(dbManager.getString(resultSet, 3));
            uploadedClaimPayInfoDateDto.setSerialNo(dbManager.getInt(resultSet, 4));
            uploadedClaimPayInfoDateDto.setPayRefReason(dbManager.getString(resultSet, 5));
            uploadedClaimPayInfoDateDto.setPayRefTimes(dbManager.getInt(resultSet, 6));
            uploadedClaimPayInfoDateDto.setPayRefDateTime(dbManager.getDateTime(resultSet, 13, 7));
            uploadedClaimPayInfoDateDto.setFarmerName(dbManager.getString(resultSet, 8));
            uploadedClaimPayInfoDateDto.setFarmerIDType(dbManager.getString(resultSet, 9));
            uploadedClaimPayInfoDateDto.setFarmerIDNumber(dbManager.getString(resultSet, 10));
            uploadedClaimPayInfoDateDto.setPayeeName(dbManager.getString(resultSet, 11));
            uploadedClaimPayInfoDateDto.setPayeeBankName(dbManager.getString(resultSet, 12));
            uploadedClaimPayInfoDateDto.setPayeeDepositBank(dbManager.getString(resultSet, 13));
            uploadedClaimPayInfoDateDto.setPayeeAccountNumber(dbManager.getString(resultSet, 14));
            uploadedClaimPayInfoDateDto.setPaidLoss(dbManager.getDouble(resultSet, 15));
            uploadedClaimPayInfoDateDto.setBatchNo(dbManager.getString(resultSet, 16));
            uploadedClaimPayInfoDateDto.setClaimSerialNo(dbManager.getInt(resultSet, 17));
            uploadedClaimPayInfoDateDto.setInputDate(dbManager.getDateTime(resultSet, 13, 18));
            uploadedClaimPayInfoDateDto.setRemark(dbManager.getString(resultSet, 19));
            uploadedClaimPayInfoDateDto.setFalg(dbManager.getString(resultSet, 20));

            // Rows are added in the order the result set returns them.
            collection.add(uploadedClaimPayInfoDateDto);
        }

        resultSet.close();

        return collection;
    }

    /**
     * 根据条件，查询表UploadedClaimPayInfoDate中满足条件的对象
     *
     * @param conditions
     * @return Collection
     * @throws Exception
     */
    public Collection findByConditions(String conditions) throws Exception
    {
        // Page 0 with 0 rows per page skips positioning and the page limit, so every matching row
        // is returned in a list that starts with capacity 0.
        return findByConditions(conditions, 0, 0);
    }

    /**
     * 根据条件，删除表UploadedClaimPayInfoDate中满足条件的对象
     *
     * @param conditions
     * @return int
     * @throws Exception
     */
    public int deleteByConditions(String conditions) throws Exception
    {
        // The caller's text is appended after WHERE with no parameters bound, so it must be a
        // complete predicate. Every row it matches is removed.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM UploadedClaimPayInfoDate WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled() == true)
        {
            logger.debug(sql.toString());
        }

        // Returns the number of rows the database reports as deleted, which is 0 when nothing
        // matched.
        int affectedTuples = dbManager.executeUpdate(sql.toString());

        return affectedTuples;
    }

    /**
     * 根据条件，统计表UploadedClaimPayInfoDate中满足条件的对象个数
     *
     * @param conditions
     * @return int
     * @throws Exception
     */
    public int getCount(String conditions) throws Exception
    {
        // The initial value -1 is always replaced by the count read below.
        int count = -1;

        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT count(*) FROM UploadedClaimPayInfoDate WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled() == true)
        {
            logger.debug(sql.toString());
        }

        // count(*) with no GROUP BY returns exactly one row under SQL, so a single next() call
        // places the cursor on it.
        ResultSet resultSet = dbManager.executeQuery(sql.toString());
        resultSet.next();
        // Reads the single aggregate column. An empty match gives 0, not -1.
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();
        return count;
    }
}
