/*
 * Sends one claim payment-reference request to the platform web service and, when the reply is
 * accepted, stamps an upload serial number on the matching compensation and prepayment rows.
 * upload opens its own DBManager and transaction, has TransDataHelperJQ build the request through
 * that connection, calls the CIClaimJQClient service, and then commits, or rolls back on any
 * exception.
 */
package com.sylarix.common_claim.bl.action.custom;

import com.sylarix.claimjq.payref.dto.domain.CIJQPayRefResponseOutData;
import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.ws.ciclaimjqservice.CIClaimJQService;
import com.sylarix.ws.client.CIClaimJQClient;

public class BLCICLaimJQToPlatFormInterfaceFacade {

    /**
     * Eagerly created shared instance for getInstance; the class has no fields, so callers sharing
     * it share no state.
     */
    private static BLCICLaimJQToPlatFormInterfaceFacade blCICLaimJQToPlatFormInterfaceFacade = new BLCICLaimJQToPlatFormInterfaceFacade();

    public BLCICLaimJQToPlatFormInterfaceFacade() {

    }

    public static BLCICLaimJQToPlatFormInterfaceFacade getInstance() {
        return blCICLaimJQToPlatFormInterfaceFacade;
    }

    /**
     * 理赔请求上传平台
     */
    public boolean upload(String serviceType,String claimNo,String payRefNo, String secondComCode) throws Exception {
        TransDataHelperJQ transDataHelperJQ = new TransDataHelperJQ();
        DBManager dbManager = new DBManager();
        boolean isSuccess = false;
        try {
            dbManager.open(AppConfig.get("sysconst.DBJNDI"));
            dbManager.beginTransaction();
            CIClaimJQService service = CIClaimJQClient.getInstance();
            if ("59".equals(serviceType)) {
                // The helper reads through this same connection, so its queries run inside the
                // transaction opened above.
                CIPayRefRequestInDto ciPayRefRequestInDto = transDataHelperJQ.getPayRefInfo(dbManager, claimNo, payRefNo);
                // The center code comes from the caller's secondComCode and overrides whatever the
                // helper loaded.
                ciPayRefRequestInDto.setCenterCode(secondComCode);
                // The remote call runs before any write, so the updates below happen only after
                // the platform has answered.
                CIJQPayRefResponseOutData ciJQPayRefResponseOutData = service.payRefRequest(ciPayRefRequestInDto);
                if ("0000".equals(ciJQPayRefResponseOutData.getCiJQPayRefRes_HeadDto().getErrorCode())) {
                    isSuccess = true;

                    // validNo is spliced verbatim into the IN list, so it must already be valid
                    // SQL list text; a length of 0 or 1 skips the update.
                    if (ciPayRefRequestInDto.getValidNo().length() > 1) {
                        String strSql = "update prplcompensate set uploadserialNo='" + ciPayRefRequestInDto.getCiPrpLclaimDto().getFlag() + "' where compensateno in (" + ciPayRefRequestInDto.getValidNo() + ")";
                        dbManager.executeUpdate(strSql);
                    }
                    // Same rule for the prepayment rows, keyed by claimCode; both updates write
                    // the claim DTO's flag as the serial number.
                    if (ciPayRefRequestInDto.getClaimCode().length() > 1) {
                        String strSql = "update prplprepay set uploadserialNo='" + ciPayRefRequestInDto.getCiPrpLclaimDto().getFlag() + "' where precompensateno in (" + ciPayRefRequestInDto.getClaimCode() + ")";
                        dbManager.executeUpdate(strSql);
                    }
                }
            }
            dbManager.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // Undo any partial update before rethrowing the original exception; the finally block
            // closes the connection on both paths.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
        return isSuccess;
    }

}
