/*
 * Keeps a list of PrpJcommissionImgDto records for the prpjcommissionImg table and reads or writes
 * it through DBPrpJcommissionImg. Queries replace the list with matching rows; setArr, getArr and
 * remove edit it by index; save inserts every element. Each database operation has a form that
 * joins a caller's DbPool and a form that opens its own pool on the PAYMENTDATASOURCE setting and
 * closes it in finally. save, cancel and updateFlagForApply also run in one transaction that rolls
 * back and rethrows on failure. Besides the list, updateFlagForApply sets the flag column for
 * every valid row of one commissionno.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionImgDto;
import com.sylarix.sff.dbsvr.DBPrpJcommissionImg;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.util.List;
import java.util.Vector;

public class BLPrpJcommissionImg {
    /**
     * Working list shared by the methods; query swaps in a new Vector, and getArr and save cast
     * its elements to PrpJcommissionImgDto.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {		//初始化序列
        schemas = new Vector();
    }

    public void setArr(PrpJcommissionImgDto prpJcommissionImgDto) throws Exception { // 往序列中添加一个值
        try {
            schemas.add(prpJcommissionImgDto);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Valid indexes run from 0 to getSize()-1; any other index makes Vector.get throw, and the
     * catch rethrows it unchanged.
     */
    public PrpJcommissionImgDto getArr(int index) throws Exception {
        PrpJcommissionImgDto prpJcommissionImgDto = null;
        try {
            prpJcommissionImgDto = (PrpJcommissionImgDto) schemas.get(index);//再根据索引取得原值
        } catch (Exception e) {
            throw e;
        }
        return prpJcommissionImgDto;
    }


    public void remove(int index) throws Exception {
        try {
            // Elements after index move down one place, so indexes read before the removal no
            // longer match.
            schemas.remove(index);
        } catch (Exception e) {	//如果是要删除的值并不存在，让系统自动抛错
            throw e;
        }
    }

    public int getSize() throws Exception {	// 返回序列的大小
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The cap is parsed from the QUERY_LIMIT_COUNT property after trimming; a value that is
        // not a whole number makes parseInt throw before the table is touched.
        query(iWherePart, Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        // With a cap of 200, a condition matching 201 rows throws UserException and loads nothing;
        // a cap of 0 or below skips counting.
        if (iLimitCount > 0 && dbPrpJcommissionImg.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJcommissionImg.query"); // 返回的查询结果数量超过最大值
        }
        // Clearing first means a failing findByConditions leaves an empty list, not the previous
        // query's rows.
        initArr();
        // The condition is spliced in as raw SQL and this overload adds no ORDER BY, so row order
        // depends on the database.
        strSqlStatement = " SELECT * FROM prpjcommissionImg WHERE " + iWherePart;
        schemas = dbPrpJcommissionImg.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {

        query(dbpool, iWherePart, Integer.parseInt(SysConfig.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
		// This count uses the one-argument getCount rather than the dbpool passed in.
		if (iLimitCount > 0 && dbPrpJcommissionImg.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJcommissionImg.query"); // 返回的查询结果数量超过最大值
		}
		initArr();
		// Sorting by commissionNo and then imgNo keeps the images of one commission together in
		// number order; getData also relies on this overload.
		strSqlStatement = " SELECT * FROM prpjcommissionImg WHERE " + iWherePart + " order by commissionNo,imgNo asc ";
		schemas = dbPrpJcommissionImg.findByConditions(dbpool, strSqlStatement);
	}


    /**
     * This overload checks no row cap; the page window alone limits the rows.
     */
    public void query(DbPool dbpool, String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
        String strSqlStatement = "";
        int intStartNum = 0;
        int intEndNum = 0;
        // Pages start at 1: page 2 with 10 rows per page gives start 10 and end 20, and the
        // statement is ordered only by commissionNo.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        initArr();
        strSqlStatement = "Select * From prpjcommissionImg Where " + iWherePart;
        strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, "commissionNo");
        schemas = dbPrpJcommissionImg.findByConditions(dbpool, strSqlStatement);
    }


    public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, intPageNum, intPageCount);
        } catch ( Exception e) {
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        int i = 0;
        // Inserts every element in list order on the caller's pool without its own transaction;
        // with an empty list nothing is written.
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJcommissionImg.setSchema((PrpJcommissionImgDto) schemas.get(i));
            dbPrpJcommissionImg.insert(dbpool);
        }
    }

    /**
     * 此处完成事务处理，表明一个完整拟业务逻辑单元的完成
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Beginning before the inserts lets the rollback undo every row this call inserted if
            // any insert throws.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e1) {
            dbpool.rollbackTransaction();
            throw e1;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }

        }
    }

    
    /**
     * 根据commissionNo 删除数据
     *
     * @param commissionNo
     * @throws Exception
     */
    public void cancel(DbPool dbpool,String commissionNo) throws Exception {
        String strSqlStatement = "";
        // Deletes all image rows of one commission; quotes are doubled so x'y is sent as x''y, and
        // a null value becomes the literal 'null'.
        strSqlStatement = " DELETE FROM prpjcommissionImg WHERE commissionNo= '" + (commissionNo == null ? null : commissionNo.replace("'", "''")) + "'";
        dbpool.delete(strSqlStatement);
    }

    /**
     * 根据条件 删除数据
     *
     * @param commissionNo
     * @throws Exception
     */
    public void cancel(String commissionNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, commissionNo);
            dbpool.commitTransaction();
        } catch (Exception e1) {
            dbpool.rollbackTransaction();
            throw e1;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    public void getData(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            this.getData(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    public void getData(DbPool dbpool, String conditions) throws Exception {
        // Passing a limit of 0 loads all matching rows without the count check, sorted by
        // commissionNo and imgNo.
        this.query(dbpool, conditions, 0);
    }

    public void setArr(PrpJcommissionImgDto prpJcommissionImgDto, int index) throws Exception {
        try {
            // Overwrites the element at index; index must be below getSize(), or
            // Vector.setElementAt throws ArrayIndexOutOfBoundsException.
            schemas.setElementAt(prpJcommissionImgDto, index);
        } catch (Exception e) {
            throw e;
        }
    }


    public int getCount(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        int count = 0;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            count = this.getCount(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
        return count;
    }

    public int getCount(DbPool dbpool, String conditions) throws Exception {
        int count = 0;
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        // Counts on the passed pool and returns the DB object's result unchanged.
        count = dbPrpJcommissionImg.getCount(dbpool, conditions);
        return count;
    }


    public String getMaxNo(String conditions) throws Exception {
        DbPool dbpool = new DbPool();
        String maxNo = "";
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            maxNo = this.getMaxNo(dbpool, conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
        return maxNo;
    }

    public String getMaxNo(DbPool dbpool, String conditions) throws Exception {
        String maxNo = "";
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        // Returns whatever DBPrpJcommissionImg.getMaxNo yields for the conditions, run on the
        // passed pool.
        maxNo = dbPrpJcommissionImg.getMaxNo(dbpool, conditions);
        return maxNo;
    }

    public void insertAll(List imgList) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // No transaction is begun here, unlike save; the pool is opened, handed to
            // DBPrpJcommissionImg.insertAll and closed.
            this.insertAll(dbpool, imgList);
        } catch (Exception e) {
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    public void insertAll(DbPool dbpool, List imgList) throws Exception {
        DBPrpJcommissionImg dbPrpJcommissionImg = new DBPrpJcommissionImg();
        // Writes the given list directly and leaves the schemas list untouched.
        dbPrpJcommissionImg.insertAll(dbpool, imgList);
    }

    /**
     * 更新申请标识符
     *
     * @param dbpool
     * @param commissionno
     * @param flag
     * @throws Exception
     */
    public void updateFlagForApply(DbPool dbpool,String commissionno,String flag) throws Exception {
    	// Only rows of the commission whose validstatus is '1' get the new flag; both arguments
    	// have single quotes doubled, and a null argument is written as the text null in quotes.
    	String strSQL = " update prpjcommissionImg t set t.flag = '"+(flag == null ? null : flag.replace("'", "''"))+"' where t.commissionno='"+(commissionno == null ? null : commissionno.replace("'", "''"))+"' and t.validstatus = '1' ";
    	dbpool.executeUpdate(strSQL);
    }
    
    /**
     * 更新申请标识符
     *
     * @param commissionno
     * @param flag
     * @throws Exception
     */
    public void updateFlagForApply(String commissionno,String flag) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Running inside its own transaction means the flag change is committed only if
            // executeUpdate returns without throwing; otherwise it is rolled back and the
            // exception rethrown.
            dbpool.beginTransaction();
            this.updateFlagForApply(dbpool, commissionno, flag);
            dbpool.commitTransaction();
        } catch (Exception e1) {
            dbpool.rollbackTransaction();
            throw e1;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }
    public static void main(String args[]) {
    }

}
