/*
 * Looks up logon data: checkUser validates a user code and password through BLLogonAction on the
 * payment data source, and checkCom loads a company row by code from the sysconst.VISA_JNDI
 * source. Neither method begins a transaction; each opens a connection, reads and closes it in
 * finally.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLLogonAction;

import java.sql.SQLException;

/**
 * <p>Description: logon object</p>
 */
public class BLLogonFacade {
    public BLLogonFacade() {

    }

    /**
     * check user logon
     * @param strUserCode String
     * @param strPassWord String
     * @throws SQLException
     * @throws Exception
     * @return PrpDuserDto
     */
    public PrpDuserDto checkUser(String strUserCode,
                                 String strPassWord) throws
            SQLException, Exception {
        PrpDuserDto prpDuserDto = null;
        DBManager dbManager = new DBManager();
        // The connection is opened before the try, so if opening fails there is no close call.
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //建立BLLogonAction对象
            BLLogonAction blLogonAction = new BLLogonAction();
            // The returned user object is whatever BLLogonAction gives back; this facade adds no
            // check of its own.
            prpDuserDto = blLogonAction.checkUser(strUserCode, strPassWord,dbManager);

        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return prpDuserDto;
    }

    /**
     * check ComCode
     * @param strComCode String
     * @throws SQLException
     * @throws Exception
     * @return PrpDcompanyDto
     */
    public PrpDcompanyDto checkCom(String strComCode) throws
            SQLException, Exception {
        PrpDcompanyDto prpDcompanyDto = null;

        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
        try {
            //建立BLPrpDcompanyAction对象
            BLPrpDcompanyAction prpDcompanyAction = new BLPrpDcompanyAction();
            prpDcompanyDto = prpDcompanyAction.findByPrimaryKey(dbManager,
                    strComCode);
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex1) {
            throw ex1;
        } finally {
            dbManager.close();
        }
        return prpDcompanyDto;
    }

}
