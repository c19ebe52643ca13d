/*
 * Maps fee item records held in PrpJreinsFeeItemDto objects onto three tables, PrpJreinsFeeItem,
 * PrpJCPreinsFeeItem and PrpJCPreinsFeeItemall, through one shared DBManager. Inserts, updates and
 * key lookups use fixed column lists with "?" placeholders, so every call prepares a statement on
 * the manager, binds values by position and then executes. Condition-based finds, the delete and
 * the count instead append a caller-supplied SQL predicate after WHERE and run the text directly.
 * Most methods that bind values also assemble a literal copy of the SQL with the values inlined
 * and pass it to the debug log.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: PrpJreinsFeeItem数据库类基类</p>
 */
public class DBPrpJreinsFeeItemBase {

    /**
     * Every method runs its statements through this one manager: it prepares a statement, binds
     * its parameters and executes it, always in that order. If the constructor was given null, the
     * first statement call throws a NullPointerException.
     */
    protected DBManager dbManager = null;
    /**
     * One logger shared by all instances; its debug output is the SQL text each method assembles
     * before running the statement.
     */
    private static Log logger = LogFactory.getLog(DBPrpJreinsFeeItemBase.class);

    /**
     * Stores the manager as given, with no null check.
     */
    public DBPrpJreinsFeeItemBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }
    
    /**
     * 插入一条数据
     *
     * @param prpJreinsFeeItemDto DTO
     * @throws Exception 异常
     */
    public void insert(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        // Column order here fixes the placeholder positions bound below: AccNo is 1, Flag is 13.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJreinsFeeItem (");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("Flag ");
        sql.append(") ");

        // Building the debug copy is skipped unless debug logging is on, so normal inserts do not
        // pay for the string concatenation.
        if (logger.isDebugEnabled()) {
            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);
            sqlDebug.append(sql.toString());
            sqlDebug.append("VALUES(");
            // String columns are wrapped in single quotes and numeric ones are not, so the logged
            // line reads like a literal INSERT; a null value shows as the text null.
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getAccNo()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getPayAccNo()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPayNo()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemNo()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemCode()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemName()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemRate()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getCurrency1()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemValue()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemFlag()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getExchangeRate()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPlanFeeCNY()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getFlag()).append("'").append(")");

            logger.debug(sqlDebug.toString());
        }

        // Thirteen placeholders, one for each column listed above; adding a column means adding a
        // placeholder and a matching set call.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // The statement must be prepared before any set call, because the set calls bind values
        // into the statement prepared here.
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
        dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
        // PayNo and ItemNo are bound as ints and the rate and amount columns as doubles, matching
        // the DTO getter types.
        dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
        dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
        dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
        dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
        dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
        dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
        dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
        dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
        dbManager.setDouble(11, prpJreinsFeeItemDto.getExchangeRate());
        dbManager.setDouble(12, prpJreinsFeeItemDto.getPlanFeeCNY());
        dbManager.setString(13, prpJreinsFeeItemDto.getFlag());

        // Runs the single-row insert; any SQL error surfaces as the declared Exception.
        dbManager.executePreparedUpdate();
    }

	/**
	 * Inserts one row into PrpJCPreinsFeeItem, which has four more columns than PrpJreinsFeeItem
	 * (RiskCode, ftType, businesstype1, policyType) and a yearmonth column where PrpJreinsFeeItem
	 * has Flag.
	 */
	public void insertCP(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJCPreinsFeeItem (");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        // yearmonth takes position 13, so the value bound at index 13 below lands in this column.
        sql.append("yearmonth,");
        sql.append("RiskCode, ");
        sql.append("ftType, ");
        sql.append("businesstype1, ");
        sql.append("policyType ");
        sql.append(") ");

            // With no isDebugEnabled guard here, the debug text is assembled on every call and
            // only logger.debug decides whether it is written.
            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);
            sqlDebug.append(sql.toString());
            sqlDebug.append("VALUES(");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getAccNo()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getPayAccNo()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPayNo()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemNo()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemCode()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemName()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemRate()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getCurrency1()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemValue()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemFlag()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getExchangeRate()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPlanFeeCNY()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getFlag()).append("").append(",");          
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getRiskCode()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getFtType()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getBusinessType1()).append("'").append(")");

            logger.debug(sqlDebug.toString());

        // Seventeen placeholders, one for each of the seventeen columns listed, in the same order.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
        dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
        dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
        dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
        dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
        dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
        dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
        dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
        dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
        dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
        // ExchangeRate and PlanFeeCNY are written as 0 no matter what the DTO holds; updateCP is
        // the method in this class that later sets these two columns on PrpJCPreinsFeeItem rows.
        dbManager.setDouble(11, 0);
        dbManager.setDouble(12, 0);
        // the flag field carries the yearmonth value
        dbManager.setString(13, prpJreinsFeeItemDto.getFlag());     
        // Positions 14 to 17 take RiskCode, ftType, businesstype1 and policyType, in the order of
        // the column list.
        dbManager.setString(14, prpJreinsFeeItemDto.getRiskCode());
        dbManager.setString(15, prpJreinsFeeItemDto.getFtType());
        dbManager.setString(16, prpJreinsFeeItemDto.getBusinessType1());
        dbManager.setString(17, prpJreinsFeeItemDto.getPolicyType());
        dbManager.executePreparedUpdate();
    }
    /**
     * Does the same as insertCP, with the same column list and bindings, but writes to
     * PrpJCPreinsFeeItemall; findByConditionsCpAllMonth reads rows of this shape back.
     */
    public void insertCPAllMonth(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        // Only the table name differs from insertCP, so a column change in one method has to be
        // copied into the other.
        sql.append("INSERT INTO PrpJCPreinsFeeItemall (");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("yearmonth,");
        sql.append("RiskCode, ");
        sql.append("ftType, ");
        sql.append("businesstype1, ");
        sql.append("policyType ");
        sql.append(") ");

            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);
            sqlDebug.append(sql.toString());
            sqlDebug.append("VALUES(");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getAccNo()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getPayAccNo()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPayNo()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemNo()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemCode()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemName()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemRate()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getCurrency1()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getItemValue()).append("").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getItemFlag()).append("'").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getExchangeRate()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getPlanFeeCNY()).append("").append(",");
            sqlDebug.append("").append(prpJreinsFeeItemDto.getFlag()).append("").append(",");          
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getRiskCode()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getFtType()).append("'").append(",");
            sqlDebug.append("").append("'").append(prpJreinsFeeItemDto.getBusinessType1()).append("'").append(")");

            logger.debug(sqlDebug.toString());

        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Binding runs position by position as in insertCP, with DTO values except at positions 11
        // and 12.
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
        dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
        dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
        dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
        dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
        dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
        dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
        dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
        dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
        dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
        // As in insertCP, ExchangeRate and PlanFeeCNY are stored as zero here.
        dbManager.setDouble(11, 0);
        dbManager.setDouble(12, 0);
        // the flag field carries the yearmonth value
        dbManager.setString(13, prpJreinsFeeItemDto.getFlag());     
        dbManager.setString(14, prpJreinsFeeItemDto.getRiskCode());
        dbManager.setString(15, prpJreinsFeeItemDto.getFtType());
        dbManager.setString(16, prpJreinsFeeItemDto.getBusinessType1());
        dbManager.setString(17, prpJreinsFeeItemDto.getPolicyType());
        dbManager.executePreparedUpdate();
    }

    /**
     * 插入多条数据
     *
     * @param vector 数据集合
     * @throws Exception 异常
     */
    public void insertAll(java.util.Collection vector) throws Exception {
        // Writes a collection of DTOs to PrpJreinsFeeItem with one prepared statement and a single
        // batch execution, using the same columns and positions as insert.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJreinsFeeItem (");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("Flag ");
        sql.append(") ");


        // Placeholders are appended before logging, so the debug line shows the "?" form once
        // rather than the values of each row.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Prepared once outside the loop; each pass then overwrites all thirteen parameters of
        // that same statement.
        dbManager.prepareStatement(sql.toString());
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
        for (Iterator it = vector.iterator(); it.hasNext();) {
            // Every element must be a PrpJreinsFeeItemDto; any other type throws
            // ClassCastException partway through, before the batch is executed.
            prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
            dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
            dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
            dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
            dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
            dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
            dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
            dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
            dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
            dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
            dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
            dbManager.setDouble(11, prpJreinsFeeItemDto.getExchangeRate());
            dbManager.setDouble(12, prpJreinsFeeItemDto.getPlanFeeCNY());
            dbManager.setString(13, prpJreinsFeeItemDto.getFlag());

            // Queues the current parameter set; nothing is sent to the database until the batch
            // call after the loop.
            dbManager.addBatch();
        }
        // Sends every queued row in one call once the loop has bound all elements.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * 根据关键值删除一条数据
     *
     * @param accNo String 
     * @param payAccNo String 
     * @param payNo int 
     * @param itemNo int 
     * @throws Exception 异常
     */
    public void delete(String accNo, String payAccNo, int payNo, int itemNo) throws Exception {
        // Deletes the row of PrpJreinsFeeItem whose four key columns match the arguments.
        StringBuffer sql = new StringBuffer(100);

        sql.append("DELETE FROM PrpJreinsFeeItem ");

        if (logger.isDebugEnabled()) {
            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);

            sqlDebug.append(sql.toString());

            sqlDebug.append("WHERE ");
            sqlDebug.append("AccNo=").append("'").append(accNo).append("'").append(" AND ");
            sqlDebug.append("PayAccNo=").append("'").append(payAccNo).append("'").append(" AND ");
            sqlDebug.append("PayNo=").append("").append(payNo).append("").append(" AND ");
            sqlDebug.append("ItemNo=").append("").append(itemNo).append("");

            logger.debug(sqlDebug.toString());
        }

        // The four key columns AccNo, PayAccNo, PayNo and ItemNo together identify one row; the
        // same four appear in update and findByPrimaryKey.
        sql.append("WHERE ");
        sql.append("AccNo = ? And ");
        sql.append("PayAccNo = ? And ");
        sql.append("PayNo = ? And ");
        sql.append("ItemNo = ?");

        dbManager.prepareStatement(sql.toString());

        // Parameter order follows the WHERE clause: the two strings first, then the two ints.
        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        dbManager.setInt(4, itemNo);
        dbManager.executePreparedUpdate();
    }


    /**
     * 更新一条数据
     *
     * @param prpJreinsFeeItemDto DTO
     * @throws Exception 异常
     */
    public void update(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        // Rewrites the nine non-key columns of one PrpJreinsFeeItem row, located by the four key
        // values in the DTO; the key columns themselves are never changed.
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE PrpJreinsFeeItem SET ");
        sql.append("ItemCode = ?, ");
        sql.append("ItemName = ?, ");
        sql.append("ItemRate = ?, ");
        sql.append("Currency1 = ?, ");
        sql.append("ItemValue = ?, ");
        sql.append("ItemFlag = ?, ");
        sql.append("ExchangeRate = ?, ");
        sql.append("PlanFeeCNY = ?, ");
        sql.append("Flag = ? ");
        // The debug copy inlines the DTO values in place of each placeholder and adds the same
        // WHERE text, quoting the string values.
        if (logger.isDebugEnabled()) {
            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);
            sqlDebug.append("UPDATE PrpJreinsFeeItem SET ");
            sqlDebug.append("ItemCode = '" + prpJreinsFeeItemDto.getItemCode() + "', ");
            sqlDebug.append("ItemName = '" + prpJreinsFeeItemDto.getItemName() + "', ");
            sqlDebug.append("ItemRate = " + prpJreinsFeeItemDto.getItemRate() + ", ");
            sqlDebug.append("Currency1 = '" + prpJreinsFeeItemDto.getCurrency1() + "', ");
            sqlDebug.append("ItemValue = " + prpJreinsFeeItemDto.getItemValue() + ", ");
            sqlDebug.append("ItemFlag = '" + prpJreinsFeeItemDto.getItemFlag() + "', ");
            sqlDebug.append("ExchangeRate = " + prpJreinsFeeItemDto.getExchangeRate() + ", ");
            sqlDebug.append("PlanFeeCNY = " + prpJreinsFeeItemDto.getPlanFeeCNY() + ", ");
            sqlDebug.append("Flag = '" + prpJreinsFeeItemDto.getFlag() + "' ");

            sqlDebug.append("WHERE ");
            sqlDebug.append("AccNo=").append("'").append(prpJreinsFeeItemDto.getAccNo()).append("'").append(" AND ");
            sqlDebug.append("PayAccNo=").append("'").append(prpJreinsFeeItemDto.getPayAccNo()).append("'").append(" AND ");
            sqlDebug.append("PayNo=").append("").append(prpJreinsFeeItemDto.getPayNo()).append("").append(" AND ");
            sqlDebug.append("ItemNo=").append("").append(prpJreinsFeeItemDto.getItemNo()).append("");

            logger.debug(sqlDebug.toString());
        }

        // The WHERE clause is appended after the SET list, so its placeholders come after the nine
        // SET placeholders.
        sql.append("WHERE ");
        sql.append("AccNo = ? And ");
        sql.append("PayAccNo = ? And ");
        sql.append("PayNo = ? And ");
        sql.append("ItemNo = ?");

        dbManager.prepareStatement(sql.toString());
        // Positions 1 to 9 fill the SET list in its written order, ItemCode through Flag.
        dbManager.setString(1, prpJreinsFeeItemDto.getItemCode());
        dbManager.setString(2, prpJreinsFeeItemDto.getItemName());
        dbManager.setDouble(3, prpJreinsFeeItemDto.getItemRate());
        dbManager.setString(4, prpJreinsFeeItemDto.getCurrency1());
        dbManager.setDouble(5, prpJreinsFeeItemDto.getItemValue());
        dbManager.setString(6, prpJreinsFeeItemDto.getItemFlag());
        dbManager.setDouble(7, prpJreinsFeeItemDto.getExchangeRate());
        dbManager.setDouble(8, prpJreinsFeeItemDto.getPlanFeeCNY());
        dbManager.setString(9, prpJreinsFeeItemDto.getFlag());

        // Positions 10 to 13 are the key values for the WHERE clause; e.g. AccNo goes to 10
        // because nine SET parameters precede it.
        dbManager.setString(10, prpJreinsFeeItemDto.getAccNo());
        dbManager.setString(11, prpJreinsFeeItemDto.getPayAccNo());
        dbManager.setInt(12, prpJreinsFeeItemDto.getPayNo());
        dbManager.setInt(13, prpJreinsFeeItemDto.getItemNo());

        dbManager.executePreparedUpdate();
    }
    
    /**
     * Updates only ExchangeRate and PlanFeeCNY in PrpJCPreinsFeeItem, for the rows whose ten
     * matching columns equal the DTO values; these are the two columns insertCP stores as zero.
     */
    public void updateCP(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE PrpJCPreinsFeeItem SET ");
        sql.append("ExchangeRate = ?, ");
        sql.append("PlanFeeCNY = ? ");

            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);
            sqlDebug.append("UPDATE PrpJreinsFeeItem SET ");
            sqlDebug.append("ItemCode = '" + prpJreinsFeeItemDto.getItemCode() + "', ");
           
            sqlDebug.append("ItemRate = " + prpJreinsFeeItemDto.getItemRate() + ", ");
            sqlDebug.append("Currency1 = '" + prpJreinsFeeItemDto.getCurrency1() + "', ");
            sqlDebug.append("ItemValue = " + prpJreinsFeeItemDto.getItemValue() + ", ");
            sqlDebug.append("ItemFlag = '" + prpJreinsFeeItemDto.getItemFlag() + "', ");
            sqlDebug.append("ExchangeRate = " + prpJreinsFeeItemDto.getExchangeRate() + ", ");
            sqlDebug.append("PlanFeeCNY = " + prpJreinsFeeItemDto.getPlanFeeCNY() + " ");
           
            sqlDebug.append("WHERE ");
            sqlDebug.append("AccNo=").append("'").append(prpJreinsFeeItemDto.getAccNo()).append("'").append(" AND ");
            sqlDebug.append("PayAccNo=").append("'").append(prpJreinsFeeItemDto.getPayAccNo()).append("'").append(" AND ");
            sqlDebug.append("PayNo=").append("").append(prpJreinsFeeItemDto.getPayNo()).append("").append(" AND ");
            sqlDebug.append("ItemNo=").append("").append(prpJreinsFeeItemDto.getItemNo()).append("").append(" And ");
            sqlDebug.append("ItemName=").append("").append(prpJreinsFeeItemDto.getItemName()).append("").append(" And ");
            sqlDebug.append("RiskCode=").append("").append(prpJreinsFeeItemDto.getRiskCode()).append("").append(" and ");
            sqlDebug.append("RiskCode=").append("").append(prpJreinsFeeItemDto.getFtType()).append("").append(" and ");
            sqlDebug.append("businesstype1=").append("").append(prpJreinsFeeItemDto.getBusinessType1()).append("").append(" ");
            logger.debug(sqlDebug.toString());
        

        // Besides the four key columns, rows must also match ItemName, RiskCode, yearmonth,
        // ftType, businesstype1 and policyType, giving ten conditions bound at positions 3 to 12.
        sql.append("WHERE ");
        sql.append("AccNo = ? And ");
        sql.append("PayAccNo = ? And ");
        sql.append("PayNo = ? And ");
        sql.append("ItemNo = ? And ");
        sql.append("ItemName = ? And ");
        sql.append("RiskCode = ?  and yearmonth = ? and ftType=?  and businesstype1=? and policytype = ? ");

        dbManager.prepareStatement(sql.toString());
        // The two SET values come first, at positions 1 and 2, ahead of the ten WHERE values.
        dbManager.setDouble(1, prpJreinsFeeItemDto.getExchangeRate());
        dbManager.setDouble(2, prpJreinsFeeItemDto.getPlanFeeCNY());
        
        dbManager.setString(3, prpJreinsFeeItemDto.getAccNo());
        dbManager.setString(4, prpJreinsFeeItemDto.getPayAccNo());
        dbManager.setInt(5, prpJreinsFeeItemDto.getPayNo());
        dbManager.setInt(6, prpJreinsFeeItemDto.getItemNo());

        dbManager.setString(7, prpJreinsFeeItemDto.getItemName());
        dbManager.setString(8, prpJreinsFeeItemDto.getRiskCode());
        // yearmonth is compared with the DTO Flag value, the same value insertCP writes into
        // yearmonth.
        dbManager.setString(9, prpJreinsFeeItemDto.getFlag());
        dbManager.setString(10, prpJreinsFeeItemDto.getFtType());
        dbManager.setString(11, prpJreinsFeeItemDto.getBusinessType1());
        dbManager.setString(12, prpJreinsFeeItemDto.getPolicyType());
        dbManager.executePreparedUpdate();
    }

    /**
     * 根据主键查询一条数据
     *
     * @param accNo String 
     * @param payAccNo String 
     * @param payNo int 
     * @param itemNo int 
     * @throws Exception 异常
     * @return PrpJreinsFeeItemDto
     */
    public PrpJreinsFeeItemDto findByPrimaryKey(String accNo, String payAccNo, int payNo, int itemNo) throws Exception {
        // Reads one PrpJreinsFeeItem row by its four key values and returns it as a DTO, or null
        // when no row matches.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("Flag ");
        sql.append("FROM PrpJreinsFeeItem ");

        if (logger.isDebugEnabled()) {
            StringBuffer sqlDebug = new StringBuffer(sql.length() * 4);

            sqlDebug.append(sql.toString());

            sqlDebug.append("WHERE ");
            sqlDebug.append("AccNo=").append("'").append(accNo).append("'").append(" AND ");
            sqlDebug.append("PayAccNo=").append("'").append(payAccNo).append("'").append(" AND ");
            sqlDebug.append("PayNo=").append("").append(payNo).append("").append(" AND ");
            sqlDebug.append("ItemNo=").append("").append(itemNo).append("");

            logger.debug(sqlDebug.toString());
        }

        sql.append("WHERE ");
        sql.append("AccNo = ? And ");
        sql.append("PayAccNo = ? And ");
        sql.append("PayNo = ? And ");
        sql.append("ItemNo = ?");

        dbManager.prepareStatement(sql.toString());

        dbManager.setString(1, accNo);
        dbManager.setString(2, payAccNo);
        dbManager.setInt(3, payNo);
        dbManager.setInt(4, itemNo);

        // The query runs with the four key values bound at positions 1 to 4 in WHERE-clause order.
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;

        // Only the first row is read; the DTO is built only if a row exists, so the caller
        // receives null on no match.
        if (rs.next()) {
            prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
            prpJreinsFeeItemDto.setAccNo(dbManager.getString(rs, 1));
            prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(rs, 2));
            prpJreinsFeeItemDto.setPayNo(dbManager.getInt(rs, 3));
            prpJreinsFeeItemDto.setItemNo(dbManager.getInt(rs, 4));
            prpJreinsFeeItemDto.setItemCode(dbManager.getString(rs, 5));
            prpJreinsFeeItemDto.setItemName(dbManager.getString(rs, 6));
            prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(rs, 7));
            prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rs, 8));
            prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rs, 9));
            prpJreinsFeeItemDto.setItemFlag(dbManager.getString(rs, 10));
            prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(rs, 11));
            prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(rs, 12));
            prpJreinsFeeItemDto.setFlag(dbManager.getString(rs, 13));
        }
        // The result set is closed before returning; if a getter throws first, this close is
        // skipped.
        rs.close();
        return prpJreinsFeeItemDto;
    }

    /**
     * 根据条件查询多条数据
     *
     * @param conditions String
     * @param pageNo int
     * @param rowsPerPage int
     * @throws Exception 异常
     * @return Collection
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // Returns PrpJreinsFeeItem rows matching the caller's predicate, one page at a time;
        // pageNo 0 returns every matching row.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("Flag, ");
        sql.append("RiskCode, ");
        sql.append("businessType1, ");
        sql.append("policyType ");
        sql.append("FROM PrpJreinsFeeItem WHERE ");
        // The condition text is appended as SQL after WHERE, so it must be a complete predicate
        // such as 1=1 to match all rows; an empty string leaves the statement ending in WHERE.
        sql.append(conditions);

        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }

        // The condition SQL is run as plain text with no bound parameters, unlike the key-based
        // methods above.
        ResultSet rs = dbManager.executeQuery(sql.toString());
        int count = 0;
        // For pages after the first, locate is called with the number of rows on earlier pages:
        // pageNo 3 with rowsPerPage 10 passes 20; pages 0 and 1 start at the first row.
        if (pageNo > 1) {
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        // rowsPerPage is only the starting capacity of the list; a negative value makes the
        // ArrayList constructor throw IllegalArgumentException.
        Collection c = new ArrayList(rowsPerPage);
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
        while (rs.next()) {
            count++;
            // With pageNo above 0 the loop stops after the first row past rowsPerPage, e.g. on the
            // eleventh row when the limit is 10; with pageNo 0 this never triggers and all rows
            // are read.
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
            prpJreinsFeeItemDto.setAccNo(dbManager.getString(rs, 1));
            prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(rs, 2));
            prpJreinsFeeItemDto.setPayNo(dbManager.getInt(rs, 3));
            prpJreinsFeeItemDto.setItemNo(dbManager.getInt(rs, 4));
            prpJreinsFeeItemDto.setItemCode(dbManager.getString(rs, 5));
            prpJreinsFeeItemDto.setItemName(dbManager.getString(rs, 6));
            prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(rs, 7));
            prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rs, 8));
            prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rs, 9));
            prpJreinsFeeItemDto.setItemFlag(dbManager.getString(rs, 10));
            prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(rs, 11));
            prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(rs, 12));
            prpJreinsFeeItemDto.setFlag(dbManager.getString(rs, 13));
            // Positions 14 to 16 hold RiskCode, businessType1 and policyType, which this select
            // reads though insert and update do not write them.
            prpJreinsFeeItemDto.setRiskCode(dbManager.getString(rs, 14));
            prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(rs, 15));
            prpJreinsFeeItemDto.setPolicyType(dbManager.getString(rs, 16));
            
            
            c.add(prpJreinsFeeItemDto);
        }
        rs.close();
        return c;
    }

	/**
	 * Works like findByConditions, but reads PrpJcpreinsFeeItemAll and returns DTOs with the same
	 * paging rules.
	 */
	public Collection findByConditionsCpAllMonth(String conditions, int pageNo, int rowsPerPage) throws Exception {
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("ItemNo,");
        sql.append("ItemCode,");
        sql.append("ItemName,");
        sql.append("ItemRate,");
        sql.append("Currency1,");
        sql.append("ItemValue,");
        sql.append("ItemFlag,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("RiskCode, ");
        sql.append("businessType1, ");
        sql.append("policyType ");
        sql.append("FROM PrpJcpreinsFeeItemAll WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }

        ResultSet rs = dbManager.executeQuery(sql.toString());
        int count = 0;
        if (pageNo > 1) {
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }
        Collection c = new ArrayList(rowsPerPage);
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
        while (rs.next()) {
            count++;
            if (pageNo > 0 && count > rowsPerPage) {
                break;
            }
            prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
            prpJreinsFeeItemDto.setAccNo(dbManager.getString(rs, 1));
            prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(rs, 2));
            prpJreinsFeeItemDto.setPayNo(dbManager.getInt(rs, 3));
            prpJreinsFeeItemDto.setItemNo(dbManager.getInt(rs, 4));
            prpJreinsFeeItemDto.setItemCode(dbManager.getString(rs, 5));
            prpJreinsFeeItemDto.setItemName(dbManager.getString(rs, 6));
            prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(rs, 7));
            prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rs, 8));
            prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rs, 9));
            prpJreinsFeeItemDto.setItemFlag(dbManager.getString(rs, 10));
            prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(rs, 11));
            prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(rs, 12));
            // No Flag column is selected here, so RiskCode moves up to position 13 and the DTO
            // Flag is left at the value a new DTO starts with.
            prpJreinsFeeItemDto.setRiskCode(dbManager.getString(rs, 13));
            prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(rs, 14));
            prpJreinsFeeItemDto.setPolicyType(dbManager.getString(rs, 15));
            
            c.add(prpJreinsFeeItemDto);
        }
        rs.close();
        return c;
    }
	
    /**
     * 根据条件查询多条数据
     *
     * @param conditions String
     * @throws Exception 异常
     * @return Collection
     */
    public Collection findByConditions(String conditions) throws Exception {
        // Page 0 with size 0 turns paging off: no locate call and no row limit, so every matching
        // row is returned.
        return findByConditions(conditions, 0, 0);
    }
    
    /**
     * Same as the call above: page 0 and size 0 return every matching row of the all-month table.
     */
    public Collection findByConditionsCpAllMonth(String conditions) throws Exception {
        return findByConditionsCpAllMonth(conditions, 0, 0);
    }

    /**
     * 根据条件删除多条数据
     *
     * @param conditions String
     * @return int
     * @throws Exception 异常
     */
    public int deleteByConditions(String conditions) throws Exception {
        // Deletes every PrpJreinsFeeItem row matching the caller's predicate, with the same
        // condition rules as findByConditions.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJreinsFeeItem WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }

        // Returns the row count that executeUpdate reports for the delete.
        int n = dbManager.executeUpdate(sql.toString());
        return n;
    }

    /**
     * 获取数据条数
     *
     * @param conditions String
     * @return int
     * @throws Exception 异常
     */
    public int getCount(String conditions) throws Exception {
        // Counts PrpJreinsFeeItem rows matching the predicate; the -1 start value is always
        // overwritten by the query result.
        int n = -1;
        StringBuffer sql = new StringBuffer(100);

        sql.append("SELECT count(*) FROM PrpJreinsFeeItem WHERE ");
        sql.append(conditions);

        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        ResultSet rs = dbManager.executeQuery(sql.toString());
        // A count(*) query always yields one row, so the result of next() is not checked before
        // reading column 1.
        rs.next();
        n = dbManager.getInt(rs, 1);
        rs.close();
        return n;
    }
}
