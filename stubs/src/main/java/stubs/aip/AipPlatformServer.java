/*
 * Stand-in for the AIP (agricultural insurance) platform's upload service that the aip upload jobs
 * call at setting sysconst.UPLOADPAY_ADDRESS. It checks the caller part and each item it is sent,
 * answers one result per item (responseCode 1 accepted, 0 refused with a reason), and keeps the
 * accepted items in memory; a modify request (requestType 2) replaces the stored item of the case.
 * Start: java -cp <classpath> stubs.aip.AipPlatformServer [port]   (default: the port of sysconst.UPLOADPAY_ADDRESS, 18084)
 */
package stubs.aip;

import com.sylarix.aip.webservice.server.AIPWebService;
import com.sylarix.aip.webservice.server.ClaimPayDto;
import com.sylarix.aip.webservice.server.ClaimPayFarmerInfo;
import com.sylarix.aip.webservice.server.ClaimPayMainInfo;
import com.sylarix.aip.webservice.server.ClaimPayResponseDto;
import com.sylarix.aip.webservice.server.ClaimPayResultInfo;
import com.sylarix.aip.webservice.server.ClientInfo;
import com.sylarix.aip.webservice.server.DirectExpenseInfo;
import com.sylarix.aip.webservice.server.PremiumPayDto;
import com.sylarix.aip.webservice.server.PremiumPayMainInfo;
import com.sylarix.aip.webservice.server.PremiumPayResponseDto;
import com.sylarix.aip.webservice.server.PremiumPayResultInfo;
import com.sylarix.aip.webservice.server.PrepaidPayDto;
import com.sylarix.aip.webservice.server.PrepaidPayMainInfo;
import com.sylarix.aip.webservice.server.PrepaidPayResponseDto;
import com.sylarix.aip.webservice.server.PrepaidPayResultInfo;
import com.sylarix.aip.webservice.server.ReturnedBillDetailInfo;
import com.sylarix.aip.webservice.server.ReturnedBillDto;
import com.sylarix.aip.webservice.server.ReturnedBillMainInfo;
import com.sylarix.aip.webservice.server.ReturnedBillResponseDto;
import com.sylarix.aip.webservice.server.ReturnedBillResultInfo;
import stubs.StubSettings;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(endpointInterface = "com.sylarix.aip.webservice.server.AIPWebService", serviceName = "AIPWebServiceImplService",
        portName = "AIPWebServiceImplPort", targetNamespace = AIPWebService.NAMESPACE)
public class AipPlatformServer implements AIPWebService {

    /** Accepted items by case (claim, returned bill), prepay case or policy number. */
    public final Map<String, ClaimPayDto> claims = new LinkedHashMap<String, ClaimPayDto>();
    public final Map<String, PremiumPayDto> premiums = new LinkedHashMap<String, PremiumPayDto>();
    public final Map<String, PrepaidPayDto> prepaids = new LinkedHashMap<String, PrepaidPayDto>();
    public final Map<String, ReturnedBillDto> returnedBills = new LinkedHashMap<String, ReturnedBillDto>();
    private Endpoint endpoint;

    /** Publishes the service at http://localhost:PORT/AIPWebService. */
    public static AipPlatformServer start(int port) {
        AipPlatformServer server = new AipPlatformServer();
        server.endpoint = Endpoint.publish("http://localhost:" + port + "/AIPWebService", server);
        return server;
    }

    public void stop() {
        endpoint.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new URL(StubSettings.get("sysconst.UPLOADPAY_ADDRESS", "http://localhost:18084/AIPWebService")).getPort();
        start(port);
        System.out.println("AIP platform stand-in on http://localhost:" + port + "/AIPWebService");
    }

    /** The caller part's refusal, or null: a user, an MD5 password, a batch and a matching list size. */
    private static String[] refuse(ClientInfo client, int items) {
        if (client == null || empty(client.getUser()) || client.getPassword() == null || !client.getPassword().matches("[0-9a-fA-F]{32}")) {
            return new String[] { "1001", "用户名或密码错误" };
        }
        if (empty(client.getBatchNo())) {
            return new String[] { "1002", "批次号为空" };
        }
        if (client.getListSize() != items) {
            return new String[] { "1003", "数据条数与listSize不符" };
        }
        return null;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().length() == 0;
    }

    private static boolean same(double a, double b) {
        return Math.abs(a - b) < 0.005;
    }

    public synchronized ClaimPayResponseDto uploadClaimPayInfo(ClientInfo clientInfo, ClaimPayDto[] claimPayDtos) {
        ClaimPayDto[] items = present(claimPayDtos, new ClaimPayDto[0]);
        ClaimPayResponseDto response = new ClaimPayResponseDto();
        if (head(clientInfo, items.length, response)) {
            ClaimPayResultInfo[] results = new ClaimPayResultInfo[items.length];
            for (int i = 0; i < items.length; i++) {
                ClaimPayMainInfo main = items[i].getClaimPayMainInfo();
                String error = null;
                if (main == null || empty(main.getPolicyNumber()) || empty(main.getCaseNumber())) {
                    error = "保单号或赔案号为空";
                } else {
                    double farmers = 0;
                    for (ClaimPayFarmerInfo farmer : nonNull(items[i].getClaimPayFarmerInfoList(), new ClaimPayFarmerInfo[0])) {
                        farmers += farmer.getPaidLoss();
                    }
                    double expenses = 0;
                    for (DirectExpenseInfo expense : nonNull(items[i].getDirectExpenseInfoList(), new DirectExpenseInfo[0])) {
                        expenses += expense.getPaidDirectExpense();
                    }
                    if (!same(farmers, main.getPaidLoss()) || !same(expenses, main.getPaidDirectExpense())) {
                        error = "赔款或直接理赔费用与明细合计不符";
                    }
                }
                ClaimPayResultInfo result = new ClaimPayResultInfo();
                result.setCaseNumber(main == null ? null : main.getCaseNumber());
                result.setSerialNo(main == null ? null : Integer.valueOf((int) main.getSerialNo()));
                results[i] = result(result, error);
                if (error == null) {
                    claims.put(main.getCaseNumber(), items[i]);
                }
            }
            response.setClaimPayResultInfoList(results);
        }
        return response;
    }

    public synchronized PremiumPayResponseDto uploadPremiumPayInfo(ClientInfo clientInfo, PremiumPayDto[] premiumPayDtos) {
        PremiumPayDto[] items = present(premiumPayDtos, new PremiumPayDto[0]);
        PremiumPayResponseDto response = new PremiumPayResponseDto();
        if (head(clientInfo, items.length, response)) {
            PremiumPayResultInfo[] results = new PremiumPayResultInfo[items.length];
            for (int i = 0; i < items.length; i++) {
                PremiumPayMainInfo main = items[i].getPremiumPayMainInfo();
                String error = null;
                if (main == null || empty(main.getPolicyNumber())) {
                    error = "保单号为空";
                } else if (!"01".equals(main.getReceivedType()) && !"02".equals(main.getReceivedType())) {
                    error = "收付类型错误";
                } else if (main.getReceivedDate() == null) {
                    error = "收付日期为空";
                } else if (same(main.getReceivedAmount(), 0)) {
                    error = "收付金额为0";
                }
                PremiumPayResultInfo result = new PremiumPayResultInfo();
                result.setPolicyNumber(main == null ? null : main.getPolicyNumber());
                result.setEndorsementNumber("");
                result.setSerialNo(main == null ? null : Integer.valueOf((int) main.getSerialNo()));
                results[i] = result(result, error);
                if (error == null) {
                    premiums.put(main.getPolicyNumber() + "/" + main.getSerialNo(), items[i]);
                }
            }
            response.setPremiumPayResultInfoList(results);
        }
        return response;
    }

    public synchronized PrepaidPayResponseDto uploadPrepaidPayInfo(ClientInfo clientInfo, PrepaidPayDto[] prepaidPayDtos) {
        PrepaidPayDto[] items = present(prepaidPayDtos, new PrepaidPayDto[0]);
        PrepaidPayResponseDto response = new PrepaidPayResponseDto();
        if (head(clientInfo, items.length, response)) {
            PrepaidPayResultInfo[] results = new PrepaidPayResultInfo[items.length];
            for (int i = 0; i < items.length; i++) {
                PrepaidPayMainInfo main = items[i].getPrepaidPayMainInfo();
                String error = null;
                if (main == null || empty(main.getPrepayCaseNumber()) || empty(main.getPolicyNumber())) {
                    error = "预赔案号或保单号为空";
                } else if (main.getPrepayAmount() <= 0) {
                    error = "预赔金额必须大于0";
                }
                PrepaidPayResultInfo result = new PrepaidPayResultInfo();
                result.setPrepayCaseNumber(main == null ? null : main.getPrepayCaseNumber());
                result.setSerialNo(main == null ? null : Integer.valueOf((int) main.getSerialNo()));
                results[i] = result(result, error);
                if (error == null) {
                    prepaids.put(main.getPrepayCaseNumber(), items[i]);
                }
            }
            response.setPrepaidPayResultInfoList(results);
        }
        return response;
    }

    public synchronized ReturnedBillResponseDto uploadReturnedBillInfo(ClientInfo clientInfo, ReturnedBillDto[] returnedBillDtos) {
        ReturnedBillDto[] items = present(returnedBillDtos, new ReturnedBillDto[0]);
        ReturnedBillResponseDto response = new ReturnedBillResponseDto();
        if (head(clientInfo, items.length, response)) {
            ReturnedBillResultInfo[] results = new ReturnedBillResultInfo[items.length];
            for (int i = 0; i < items.length; i++) {
                ReturnedBillMainInfo main = items[i].getReturnedBillMainInfo();
                String error = null;
                if (main == null || empty(main.getCaseNumber())) {
                    error = "案件号为空";
                } else if (items[i].getReturnedBillDetailInfoList() != null) {
                    double details = 0;
                    for (ReturnedBillDetailInfo detail : items[i].getReturnedBillDetailInfoList()) {
                        details += detail.getReturnedBillAmount();
                    }
                    if (!same(details, main.getReturnedBillAmount())) {
                        error = "退票金额与明细合计不符";
                    }
                }
                ReturnedBillResultInfo result = new ReturnedBillResultInfo();
                result.setCaseNumber(main == null ? null : main.getCaseNumber());
                result.setSerialNo(main == null ? null : Integer.valueOf((int) main.getSerialNo()));
                results[i] = result(result, error);
                if (error == null) {
                    returnedBills.put(main.getCaseNumber(), items[i]);
                }
            }
            response.setReturnedBillResultInfoList(results);
        }
        return response;
    }

    /** The items sent; empty places of the caller's array are not items. */
    private static <T> T[] present(T[] array, T[] empty) {
        java.util.List<T> items = new java.util.ArrayList<T>();
        for (int i = 0; array != null && i < array.length; i++) {
            if (array[i] != null) {
                items.add(array[i]);
            }
        }
        return items.toArray(empty);
    }

    private static <T> T[] nonNull(T[] array, T[] empty) {
        return array == null ? empty : array;
    }

    /** Fills the overall answer; false when the caller part is refused (no item results then). */
    private static boolean head(ClientInfo client, int items, Object response) {
        String[] refusal = refuse(client, items);
        String batchNo = client == null ? null : client.getBatchNo();
        String responseCode = refusal == null ? "1" : "0";
        String errorCode = refusal == null ? "0000" : refusal[0];
        String errorDesc = refusal == null ? "" : refusal[1];
        try {
            for (String[] property : new String[][] { { "BatchNo", batchNo }, { "ResponseCode", responseCode },
                    { "ErrorCode", errorCode }, { "ErrorDesc", errorDesc } }) {
                response.getClass().getMethod("set" + property[0], String.class).invoke(response, property[1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return refusal == null;
    }

    private static <T> T result(T result, String error) {
        try {
            result.getClass().getMethod("setResponseCode", String.class).invoke(result, error == null ? "1" : "0");
            result.getClass().getMethod("setErrorCode", String.class).invoke(result, error == null ? "0000" : "2001");
            result.getClass().getMethod("setErrorDesc", String.class).invoke(result, error == null ? "" : error);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
