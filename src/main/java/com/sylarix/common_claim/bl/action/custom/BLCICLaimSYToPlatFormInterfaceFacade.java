/*
 * Sends one claim payment-reference request to the platform web service and, when the reply is
 * accepted, writes an upload serial number onto the matching compensation and prepayment rows.
 * upload owns one DBManager for the whole call: it opens a transaction, has TransDataHelperSY
 * assemble the request through that connection, calls the CIClaimSYClient service, and then
 * commits, or rolls back and rethrows on any exception.
 */
package com.sylarix.common_claim.bl.action.custom;

import com.sylarix.ciplatform.dto.custom.Iconstants;
import com.sylarix.claimsy.payref.dto.domain.CISYPayRefResponseOutData;
import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.ws.ciclaimsyservice.CIClaimSYService;
import com.sylarix.ws.client.CIClaimSYClient;

public class BLCICLaimSYToPlatFormInterfaceFacade {

    /**
     * Eagerly created shared instance handed out by getInstance; with no fields, sharing it shares
     * no state.
     */
    private static BLCICLaimSYToPlatFormInterfaceFacade blCICLaimSYToPlatFormInterfaceFacade = new BLCICLaimSYToPlatFormInterfaceFacade();

    public BLCICLaimSYToPlatFormInterfaceFacade() {

    }

    public static BLCICLaimSYToPlatFormInterfaceFacade getInstance() {
        return blCICLaimSYToPlatFormInterfaceFacade;
    }

    /**
     * 理赔请求上传平台
     */
    public boolean upload(String serviceType, String claimNo, String payRefNo, String secondComCode) throws Exception {
        TransDataHelperSY transDataHelperSY = new TransDataHelperSY();
        DBManager dbManager = new DBManager();
        boolean isSuccess = false;
        try {
            dbManager.open(AppConfig.get("sysconst.DBJNDI"));
            dbManager.beginTransaction();
            CIClaimSYService service = CIClaimSYClient.getInstance();
            if (Iconstants.ZJRequstType.PAYINFOR_SYX.equals(serviceType)) {
                // The helper queries through this connection, so its reads belong to the open
                // transaction.
                CIPayRefRequestInDto ciPayRefRequestInDto = transDataHelperSY.getPayinfor(dbManager, claimNo, payRefNo);
                // Overrides the center code with the caller's secondComCode before sending.
                ciPayRefRequestInDto.setCenterCode(secondComCode);
                CISYPayRefResponseOutData ciSYPayRefResponseOutData = service.payRefRequest(ciPayRefRequestInDto);
                if ("0000".equals(ciSYPayRefResponseOutData.getCiSYPayRefRes_HeadDto().getErrorCode())) {
                    isSuccess = true;

                    // validNo goes straight into the IN clause, so it must already be SQL list
                    // text; length 0 or 1 skips the update.
                    if (ciPayRefRequestInDto.getValidNo().length() > 1) {
                        String strSql = "update prplcompensate set uploadserialNo='" + ciPayRefRequestInDto.getCiPrpLclaimDto().getFlag() + "' where compensateno in (" + ciPayRefRequestInDto.getValidNo() + ")";
                        dbManager.executeUpdate(strSql);
                    }
                    // Prepayment rows follow the same rule with claimCode; both updates store the
                    // claim DTO's flag as uploadserialNo.
                    if (ciPayRefRequestInDto.getClaimCode().length() > 1) {
                        String strSql = "update prplprepay set uploadserialNo='" + ciPayRefRequestInDto.getCiPrpLclaimDto().getFlag() + "' where precompensateno in (" + ciPayRefRequestInDto.getClaimCode() + ")";
                        dbManager.executeUpdate(strSql);
                    }
                }
            }
            dbManager.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // Rollback discards any partial update, then the original exception is rethrown; the
            // connection is closed in finally.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
        return isSuccess;
    }

}
