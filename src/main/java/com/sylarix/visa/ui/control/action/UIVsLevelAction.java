/*
 * Gives the UI one entry point to the receipt level table and the company lookups. Each public
 * method builds a single command object, runs it and casts the returned object. CheckRelation is
 * the only method with logic of its own: it gathers every upper level above subCode and checks
 * whether superCode is among them. escapeSql doubles the quotes in caller values before they are
 * concatenated into conditions.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.model.VsLevelCheckOverlapCommand;
import com.sylarix.visa.ui.model.VsLevelDeleteCommand;
import com.sylarix.visa.ui.model.VsLevelFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsLevelFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsLevelGetCountCommand;
import com.sylarix.visa.ui.model.VsLevelInsertCommand;
import com.sylarix.visa.ui.model.VsLevelInsertUpdateCommand;
import com.sylarix.visa.ui.model.VsLevelRecursionDownCommand;
import com.sylarix.visa.ui.model.VsPrpDcompanyFindByPrimaryKeyCommand;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class UIVsLevelAction {


    /**
     * Returns the command result cast to VsLevelDto. What comes back when no row exists depends on
     * the command.
     */
    public VsLevelDto findByPrimaryKey(String UnitType, String UnitCode) throws SQLException, Exception {
        VsLevelFindByPrimaryKeyCommand vsLevelFindByPrimaryKeyCommand = new VsLevelFindByPrimaryKeyCommand(UnitType, UnitCode);
        return (VsLevelDto) vsLevelFindByPrimaryKeyCommand.execute();
    }


    public int getRowsCount(String conditions) throws Exception {
        VsLevelGetCountCommand vsLevelGetCountCommand = new VsLevelGetCountCommand(conditions);
        // The command yields an Integer, which is unboxed to the row count for the caller.
        Integer intObject = (Integer) vsLevelGetCountCommand.execute();
        return intObject.intValue();
    }


    //判断superCode是否在subCode的所有上级中
    public boolean CheckRelation
    (String superType, String superCode, String subType, String subCode) throws SQLException, Exception {
        String condition=null;
        boolean bool=false;
        int i = 0;
        VsLevelDto vsLevelDto = new VsLevelDto();
        Collection collection = null;
        //如果是同一个单位不能建立上下级
        if (superCode.equals(subCode)) {
            return false;
        }
        //如果UnitType类型为个人(普通个人和上级柜员),先判断该缴费机构在收据级别表中是否存在
        if (superType.equals("1")) {
            // An individual unit counts only if it has a row with validstatus '1'. In that case
            // superCode is replaced by that row's comCode, so the chain is compared at company
            // level.
            if (getRowsCount("UnitType = '" + escapeSql(superType) + "' AND UnitCode = '" + escapeSql(superCode) + "' AND validstatus ='1'") == 0) { //如果该个人机构不存在则返回false
                return false;
            } else {
                //如果该个人机构存在则根据机构级别表中的comcode判断是否存在机构间递归关系
                superCode = (this.findByPrimaryKey(superType, superCode)).getComCode();
            }
        }

        // The DBTYPE property picks the query syntax: DB2 uses a recursive common table
        // expression, and any other value uses CONNECT BY.
        String dbType = SysConfig.getProperty("DBTYPE");

        if (dbType.equals("DB2")) {
            //DB2下用递归查询subCode的所有上级
            String db2RecursionDown = "WITH temptable(COMCODE,Unitcode,unitname) AS ( "
                    +"SELECT root.COMCODE,root.Unitcode,root.unitname FROM VsLevel root "
                    +"  WHERE root.unitcode in (  select unitcode from vslevel where UnitCode = '" + escapeSql(subCode) + "') "
                    +"UNION   ALL "
                    + "  SELECT sub.COMCODE, sub.Unitcode,sub.unitname "
                    + "  FROM VsLevel sub, temptable super "
                    +"  WHERE super.comcode =  sub.UnitCode"
                    + "  AND sub.unitcode <>  super.unitcode"
                    + "   AND (sub.UnitType = '0' or  sub.UnitType = '3' or  sub.UnitType = '4')  ) "
                    + " SELECT * FROM temptable ORDER BY ComCode";

            VsLevelRecursionDownCommand vsLevelRecursionDownCommand = new VsLevelRecursionDownCommand(db2RecursionDown);
            // The DB2 query is run through executeCommand and not through execute, and it returns
            // the temptable rows ordered by ComCode.
            collection = (Collection) vsLevelRecursionDownCommand.executeCommand();
        } else {
            // Starts at the subCode row and follows each comcode to the row whose UnitCode matches
            // it. Only unit types '0', '3' and '4' with validstatus '1' are followed, and
            // self-referencing rows are skipped. Unlike the DB2 query, this one requires
            // validstatus '1'.
            condition ="1=1 Start With UnitCode='" + escapeSql(subCode) + "' connect by prior comcode = UnitCode and (UnitType = '0' or  UnitType = '3' or  UnitType = '4') and Prior unitcode!=unitcode and validstatus='1'";
            collection = this.findByCondition(condition);
        }

        if(collection.isEmpty()){
            return false;
        }
        Iterator iter = collection.iterator();


        while (iter.hasNext()) {

            vsLevelDto = (VsLevelDto) iter.next();
            // For example, if X has comcode Y and Y has comcode Z, the chain is X, Y, Z, and a
            // superCode of Z returns true.
            if (vsLevelDto.getUnitCode().equals(superCode)) {
                bool=true;
                break;
            }

        }

        return bool;
    }


    //查询Vslevel
    public Collection findByCondition(String conditions) throws Exception {
        VsLevelFindByConditionsCommand vsLevelFindByConditionsCommand = new VsLevelFindByConditionsCommand(conditions);
        return (Collection) vsLevelFindByConditionsCommand.execute();
    }

    //查询Vslevel 得到机构
    public Collection queryComBranch(String comcode) throws Exception {
        // Returns every level row of the company except individual units (type '1').
        // queryPersonBranch returns the complement.
        String conditions = " comcode = '" + escapeSql(comcode) + "' AND unitType != '1'";
        VsLevelFindByConditionsCommand vsLevelFindByConditionsCommand = new VsLevelFindByConditionsCommand(conditions);
        return (Collection) vsLevelFindByConditionsCommand.execute();
    }


    //查询Vslevel 得到个人缴费
    public Collection queryPersonBranch(String comcode) throws Exception {
        String conditions = " comcode = '" + escapeSql(comcode) + "' AND unitType = '1'";
        VsLevelFindByConditionsCommand vsLevelFindByConditionsCommand = new VsLevelFindByConditionsCommand(conditions);
        return (Collection) vsLevelFindByConditionsCommand.execute();
    }

    //根据机构、单位类型和级别查询机构级别表
    public Collection queryComByLevel(String ComCode, int LevelNo, String UnitType) throws Exception {

        String conditions = "";

        // The filter is applied only when the company, the unit type and a positive level number
        // are all given. Otherwise an empty condition string goes to the command.
        if (!ComCode.equals("") && !UnitType.equals("") && LevelNo > 0) {
            conditions = " ComCode='" + escapeSql(ComCode.trim()) + "'" +
                    " AND UnitType='" + escapeSql(UnitType.trim()) + "'" +
                    " AND LevelNo=" + LevelNo;
        }

        VsLevelFindByConditionsCommand vsLevelFindByConditionsCommand = new VsLevelFindByConditionsCommand(conditions);
        return (Collection) vsLevelFindByConditionsCommand.execute();
    }

    //描述：删除收据级别信息
    //参数：UnitType，UnitCode
    public void delete(String UnitType, String UnitCode) throws Exception {

        // Deletes by the same two-part key, unit type plus unit code, that findByPrimaryKey uses.
        VsLevelDeleteCommand vsLevelDeleteCommand = new VsLevelDeleteCommand(UnitType, UnitCode);
        vsLevelDeleteCommand.execute();

    }


    //描述：录入收据级别信息
    public void insert(VsLevelDto vsLevelDto) throws SQLException, Exception {

        VsLevelInsertCommand vsLevelInsertCommand = new VsLevelInsertCommand(vsLevelDto);
        vsLevelInsertCommand.execute();

    }

    // 层级冲突检查
    public String checkOverlap(VsLevelDto vsLevelDto) throws SQLException, Exception {

        VsLevelCheckOverlapCommand vsLevelCheckOverlapCommand = new VsLevelCheckOverlapCommand(vsLevelDto);
        // Returns whatever string the overlap command produces for this DTO.
        return (String) vsLevelCheckOverlapCommand.execute();
    }


    public Object findPrpDcompanyFindByPrimaryKey(String comcode) throws SQLException, Exception {
        VsPrpDcompanyFindByPrimaryKeyCommand vsPrpDcompanyFindByPrimaryKeyCommand = new VsPrpDcompanyFindByPrimaryKeyCommand(comcode);
        // Returns the command result untyped, so callers must cast it themselves.
        return vsPrpDcompanyFindByPrimaryKeyCommand.execute();
    }


    //描述：录入或更新收据级别信息
    public VsLevelDto InsertUpdate(VsLevelDto vsLevelDto) throws SQLException, Exception {

        VsLevelInsertUpdateCommand vsLevelInsertUpdateCommand = new VsLevelInsertUpdateCommand(vsLevelDto);
        // Returns the DTO that the command yields after inserting or updating, not the argument
        // passed in.
        return (VsLevelDto) vsLevelInsertUpdateCommand.execute();
    }

    // 转义单引号，用于拼接SQL条件
    private String escapeSql(String value) {
        // A null is returned unchanged, so the caller's concatenation produces the text null. For
        // example, A'B becomes A''B.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

}
