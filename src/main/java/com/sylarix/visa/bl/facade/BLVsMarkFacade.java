/*
 * Adds three queries to the inherited visa mark facade. checkDetail and getInvoiceMessage each
 * open a DBManager connection, delegate to BLVsMarkAction and close the connection in finally; the
 * first uses the sysconst.VISA_JNDI source and the second the payment data source.
 * getOverDueMessage instead runs caller-supplied SQL through a DbPool and maps each row into a
 * VsMarkOverSchema.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sff.schema.VsMarkOverSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkFacade extends BLVsMarkFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsMarkFacade.class);

    /**
     * Returns the flag computed by BLVsMarkAction.checkDetail for the input list and operation
     * type; no transaction is started for this read.
     */
    public boolean checkDetail(Collection aMarkInputDtoList, String aOperateType)
            throws Exception {
        DBManager db = new DBManager();
        boolean flag = false;
        BLVsMarkAction vsMarkAction = new BLVsMarkAction();
        try {
            db.open(AppConfig.get("sysconst.VISA_JNDI"));
            flag = vsMarkAction.checkDetail(db,aMarkInputDtoList,aOperateType);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            db.close();
        }
        return flag;
    }


    /**
     * conditions is handed to the action as given, and the empty list created first is replaced by
     * the action's result.
     */
    public Collection getInvoiceMessage(String conditions) throws Exception {
        Collection colle = new ArrayList();
        DBManager db = new DBManager();
        BLVsMarkAction vsMarkAction = new BLVsMarkAction();
        try {
            db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            colle = vsMarkAction.getInvoiceMessage(db,conditions);
        } catch (Exception e) {
            throw e;
        } finally {
            db.close();
        }
        return colle;
    }

    /**
     * The SQL must select at least seven columns in this order: visa code, serial number, status,
     * company code, user code, user name and a date; any later columns are ignored. Rows map one
     * to one into the list, so an empty result gives an empty list.
     */
    public List<VsMarkOverSchema> getOverDueMessage(String SQL)throws Exception {
        List<VsMarkOverSchema> list = new ArrayList<VsMarkOverSchema>();
        DbPool db = new DbPool();
        try {
            //打开数据连接池
            db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs=db.query(SQL);
            while(rs.next()){
                VsMarkOverSchema schema = new VsMarkOverSchema();
                schema.setVisaCode(rs.getString(1));
                schema.setVisaSerialno(rs.getString(2));
                schema.setVisaStatus(rs.getString(3));
                schema.setComCode(rs.getString(4));
                schema.setUserCode(rs.getString(5));
                schema.setUserName(rs.getString(6));
                // Appending an empty string turns a null seventh column into the text null rather
                // than leaving the field null.
                schema.setUserDate(rs.getString(7)+"");
                list.add(schema);
            }
            rs.close();
            db.close();
        }
        catch (SQLException sqlException) {
            db.close();
            throw sqlException;
        }
        catch (Exception e) {
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
        return list;
    }

}
