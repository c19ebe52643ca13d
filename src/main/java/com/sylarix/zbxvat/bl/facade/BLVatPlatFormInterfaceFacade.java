/*
 * Single shared entry point for the outside platform. upload runs
 * BLVatPlatFormInterfaceAction.upload inside one transaction on the data source named by the
 * PAYMENTDATASOURCE property. queryInvoice hands its conditions straight to the action and opens
 * no connection here. The action reports a business failure by returning a VatPlatFormException
 * rather than throwing it, so the facade commits first and then throws what it got back.
 */
package com.sylarix.zbxvat.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.zbxvat.bl.action.custom.BLVatPlatFormInterfaceAction;
import com.sylarix.zbxvat.dto.custom.VatPlatFormException;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;

import java.util.ArrayList;

/**
 * 对外接口业务逻辑Facade
 */
public class BLVatPlatFormInterfaceFacade {

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this one object.
     */
    private static BLVatPlatFormInterfaceFacade blVatPlatFormInterfaceFacade = new BLVatPlatFormInterfaceFacade();

    public static BLVatPlatFormInterfaceFacade getInstance(){
		return blVatPlatFormInterfaceFacade;
	}

    private BLVatPlatFormInterfaceFacade() {

    }

    /**
     * Order: open, begin, let the action write through this same DBManager, commit, then report a
     * returned failure. Any exception, including one thrown at the check below, reaches the catch.
     * The catch prints it, calls rollbackTransaction and rethrows it unchanged. The finally closes
     * the connection on every path.
     */
    public final void upload(String registType, String businessNo,String args) throws VatPlatFormException,Exception{
        VatPlatFormException vatPlatFormException = null;
        DBManager dbManager = new DBManager();
        try {
            BLVatPlatFormInterfaceAction blVatPlatFormInterfaceAction = BLVatPlatFormInterfaceAction.getInstance();
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            vatPlatFormException = blVatPlatFormInterfaceAction.upload(dbManager,registType, businessNo,args);
            dbManager.commitTransaction();
            // A non-null result means the action finished its writes but reports a failure. It is
            // thrown only after commitTransaction has been issued.
            if(vatPlatFormException != null)
            {
                throw vatPlatFormException;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Unlike upload, no DBManager or transaction is opened here, and the action's list is returned
     * as it is.
     */
    public final ArrayList<ZbxVatFpxxFhDto> queryInvoice(ZbxVatCxtjDto inputDto) throws Exception {
        BLVatPlatFormInterfaceAction blVatPlatFormInterfaceAction = BLVatPlatFormInterfaceAction.getInstance();
        return blVatPlatFormInterfaceAction.queryInvoice(inputDto);
    }

}
