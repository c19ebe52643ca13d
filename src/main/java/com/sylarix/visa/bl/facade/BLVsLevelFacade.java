/*
 * Extends the inherited visa level facade with overlap checking, level record replacement, company
 * lookup, recursive company-code lookup and a three-key level query. Each method opens its own
 * DBManager connection and closes it in finally. checkOverlap, insertupdate and
 * findByPrimaryKeyPrpdCompany use the sysconst.VISA_JNDI source, and the other two use the payment
 * data source. Only insertupdate and getRecursionComCode begin a transaction, rolling it back and
 * rethrowing on failure.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsLevelAction;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.sql.ResultSet;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLevelFacade extends BLVsLevelFacadeBase {
    private static Log logger = LogFactory.getLog(BLVsLevelFacade.class);

    /**
     * Returns the message string that BLVsLevelAction.checkOverlap produces for the DTO's unit
     * type and unit code; no other field of aDto is read.
     */
    public String checkOverlap(VsLevelDto aDto)throws Exception{
        DBManager Db = new DBManager();
        BLVsLevelAction vsLevelAction = new BLVsLevelAction();
        String MsgFlag = "";
        try {
            Db.open(AppConfig.get("sysconst.VISA_JNDI"));
            MsgFlag = vsLevelAction.checkOverlap(Db, aDto.getUnitType(),aDto.getUnitCode());
        } catch (Exception e) {
            throw e;
        } finally {
            Db.close();
        }
        return MsgFlag;
    }

    /**
     * Inserts aDto after demoting any existing record found by unit type 2 and aDto's company
     * code. Example: if such a row exists, it is deleted, re-inserted with unit type 3, and then
     * aDto is inserted; if none exists, only aDto is inserted. The two-argument findByPrimaryKey,
     * delete and insert are inherited from BLVsLevelFacadeBase.
     */
    public void insertupdate(VsLevelDto aDto) throws Exception {
        DBManager Db = new DBManager();
        BLVsLevelAction vsLevelAction = new BLVsLevelAction();
        String MsgFlag = "";
        try {
            Db.open(AppConfig.get("sysconst.VISA_JNDI"));
            Db.beginTransaction();
            VsLevelDto vsLevelDto = findByPrimaryKey("2",aDto.getComCode());   //查询接收机构是否存在
            if (vsLevelDto != null){
                // The found record is removed and re-inserted rather than updated. The re-inserted
                // copy keeps every field of the found record except unit type, which becomes 3.
                delete("2",aDto.getComCode());//将接收机构修改为配送机构
                vsLevelDto.setUnitType("3");
                insert(vsLevelDto);
            }
            insert(aDto);
            Db.commitTransaction();
        }
        catch (Exception e) {
            Db.rollbackTransaction();
            throw e;
        } finally {
            Db.close();
        }
    }

    /**
     * The empty PrpDcompanyDto created first is replaced, so the return value is exactly what
     * BLPrpDcompanyAction.findByPrimaryKey gives for aMainCode.
     */
    public PrpDcompanyDto findByPrimaryKeyPrpdCompany(String aMainCode) throws Exception {
        DBManager Db = new DBManager();
        PrpDcompanyDto prpdCompanyDto= new PrpDcompanyDto();
        BLPrpDcompanyAction prpdCompanyAction = new BLPrpDcompanyAction();
        String MsgFlag = "";
        try {
            Db.open(AppConfig.get("sysconst.VISA_JNDI"));
            prpdCompanyDto = prpdCompanyAction.findByPrimaryKey(Db,aMainCode);
        } catch (Exception e) {
            throw e;
        } finally {
            Db.close();
        }
        return prpdCompanyDto;
    }

    /**
     * The return value is exactly what BLVsLevelAction.getRecursionComCode gives for aMainCode. On
     * failure the transaction is rolled back and the exception propagates, so the initial null is
     * never returned.
     */
    public Collection getRecursionComCode(String aMainCode) throws Exception {
            DBManager db = new DBManager();
            BLVsLevelAction vsLevelAction = new BLVsLevelAction();
            Collection vsLevelresult = null;
            try {
                db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
                db.beginTransaction();
                vsLevelresult = vsLevelAction.getRecursionComCode(db, aMainCode);
                db.commitTransaction();
            }
            catch (Exception e) {
                db.rollbackTransaction();
                throw e;
            }
            finally {
                db.close();
            }
            return vsLevelresult;
            }

    /**
     * Looks up a VsInvoiceLevel row by unit type, unit code and centerCode, which is matched
     * against the ComCode column, and maps its twelve columns into a VsLevelDto. It returns null
     * when no row matches, and maps only the first row when several match. Failures are printed to
     * standard error and rethrown.
     */
    public VsLevelDto findByPrimaryKey(String unitType, String unitCode,String centerCode) throws Exception
    {
        VsLevelDto vsLevelDto = null;
        String sql = "";
        // Each value is placed inside single quotes after escapeSql doubles any quote in it, so an
        // input of a'b appears in the statement as a''b.
        sql  = " Select UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Remark, Flag, invalidDate, startCloseDate" +
               " From VsInvoiceLevel" +
               " Where   UnitType = '"+escapeSql(unitType)+"' And " +
               " UnitCode = '"+escapeSql(unitCode)+"' And " +
               " ComCode = '"+escapeSql(centerCode)+"'";
        DBManager Db = new DBManager();
        try
        {
            Db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs = Db.executeQuery(sql);
            // Columns are read by position, so the order here must match the select list: columns
            // 6 and 7 are read as integers, 11 and 12 as date-times, and the rest as strings.
            if(rs.next())
            {
                vsLevelDto = new VsLevelDto();
                vsLevelDto.setUnitType(Db.getString(rs, 1));
                vsLevelDto.setUnitCode(Db.getString(rs, 2));
                vsLevelDto.setUnitName(Db.getString(rs, 3));
                vsLevelDto.setComCode(Db.getString(rs, 4));
                vsLevelDto.setComName(Db.getString(rs, 5));
                vsLevelDto.setLevelNo(Db.getInt(rs, 6));
                vsLevelDto.setManageLevel(Db.getInt(rs, 7));
                vsLevelDto.setValidStatus(Db.getString(rs, 8));
                vsLevelDto.setRemark(Db.getString(rs, 9));
                vsLevelDto.setFlag(Db.getString(rs, 10));
                vsLevelDto.setInvalidDate(Db.getDateTime(rs, 11));
                vsLevelDto.setStartCloseDate(Db.getDateTime(rs, 12));
            }
            rs.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
        finally{
            Db.close();
        }
        logger.info("DBVsLevelBase.findByPrimaryKey() success!");
        return vsLevelDto;
    }

    //转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Null passes through as null, and string concatenation then writes the letters null
        // between the quotes. Each quote is doubled, so an input holding two quotes yields four.
        return value == null ? null : value.replace("'", "''");
    }
    }
