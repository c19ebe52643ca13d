/*
 * Translates code values into Chinese display names using lookup tables built once when the class
 * loads. The static initializer reads sysconst.LOCAL_COMCODE and sysconst.PRINTSWITCH from
 * AppConfig and fills some tables differently depending on them. translateCode then picks a table
 * by code type and looks up the code, returning "未知" when there is no entry. The tables are
 * private and static and are only read after initialization; UICodeToNameTag calls translateCode
 * for each code it renders.
 */
package com.sylarix.visa.utility.ui.control.action;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;

import java.util.HashMap;

/**
 * 代码转中文
 * 1.定义代码对照关系
 * 2.取得转换中文名称
 *
 */

public class UICodeToNameAction {
    /**
     * One table per code type that translateCode accepts, each mapping a short code string to its
     * display name.
     */
    private static HashMap hashVisaKind;
    private static HashMap hashVisaStatus;
    private static HashMap hashVisaCertiType;
    private static HashMap hashUserType;
    private static HashMap hashVisaIssueFlag;
    private static HashMap hashVisaFlag_1;
    private static HashMap hashValidStatus;
    private static HashMap hashPaidFlag;
    private static HashMap hashPayMode;
    private static HashMap hashDrawOperateStatus;
    private static HashMap hashHandOverType;
    private static HashMap hashVerifiedCancelFlag;

    static {
        //不同客户，标示不同的单子类型
        String strLocalComCode = "";
        hashVisaKind = new HashMap();
        try {
            // If reading the setting throws, strLocalComCode keeps its empty default and the
            // non-DUBANG tables are built.
            strLocalComCode = AppConfig.get("sysconst.LOCAL_COMCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: VisaKind code "1" becomes "有价无号单证" under DUBANG and "无号单证" otherwise; codes "0"
        // and "F" exist only in the non-DUBANG table.
        if (strLocalComCode.equals("DUBANG")) {
            hashVisaKind.put("1", "有价有号单证");
            hashVisaKind.put("2", "有价无号单证");
            hashVisaKind.put("3", "无价有号单证");
            hashVisaKind.put("4", "无价无号单证");
        } else {
            hashVisaKind.put("0", "有号单证");
            hashVisaKind.put("1", "无号单证");
            hashVisaKind.put("2", "非印刷单证");
            hashVisaKind.put("F", "发票");
        }

        hashVisaCertiType = new HashMap();
        hashVisaCertiType.put("P", "保单");
        hashVisaCertiType.put("E", "批单");
        hashVisaCertiType.put("R", "发票");

        hashVisaStatus = new HashMap();
        // The DUBANG table has codes "01" to "14" and the other "01" to "13", with codes such as
        // "02" and "03" named differently.
        if (strLocalComCode.equals("DUBANG")) {
            hashVisaStatus.put("01", "库存");
            hashVisaStatus.put("02", "已发放");
            hashVisaStatus.put("03", "已确认");
            hashVisaStatus.put("04", "已使用");
            hashVisaStatus.put("05", "已丢失");
            hashVisaStatus.put("06", "作废");
            hashVisaStatus.put("07", "回收提交");
            hashVisaStatus.put("08", "已回收");
            hashVisaStatus.put("09", "停用回收提交");
            hashVisaStatus.put("10", "停用已回收");
            hashVisaStatus.put("11", "注销");
            hashVisaStatus.put("12", "逾期");
            hashVisaStatus.put("13", "核销");
            hashVisaStatus.put("14", "销毁");
        } else {
            hashVisaStatus.put("01", "库存");
            hashVisaStatus.put("02", "发放");
            hashVisaStatus.put("03", "领用");
            hashVisaStatus.put("04", "预借开票");
            hashVisaStatus.put("05", "到款开票");
            hashVisaStatus.put("06", "作废");
            hashVisaStatus.put("07", "挂失");
            hashVisaStatus.put("08", "退回");
            hashVisaStatus.put("09", "预借到款");
            hashVisaStatus.put("10", "停用已回收");
            hashVisaStatus.put("11", "注销");
            hashVisaStatus.put("12", "逾期");
            hashVisaStatus.put("13", "核销");
        }


        hashUserType = new HashMap();
        // Code "4" exists only under DUBANG; "0" and "1" are present in both configurations.
        if (strLocalComCode.equals("DUBANG")) {
            hashUserType.put("4", "机构");
        }
        hashUserType.put("0", "部门");
        hashUserType.put("1", "人员");

        hashVisaIssueFlag = new HashMap();
        hashVisaIssueFlag.put("0", "保监会颁布");
        hashVisaIssueFlag.put("1", "总公司颁布");
        hashVisaIssueFlag.put("2", "地方颁布");

        hashVisaFlag_1 = new HashMap(); //复核标志
        hashVisaFlag_1.put("1", "需要复核");
        hashVisaFlag_1.put("0", "无需复核");

        hashValidStatus = new HashMap();
        hashValidStatus.put("0", "无效");
        hashValidStatus.put("1", "有效");
        hashValidStatus.put("2", "待定");

        hashPaidFlag = new HashMap();
        hashPaidFlag.put("0", "未结付");
        hashPaidFlag.put("1", "已结付");

        hashPayMode = new HashMap();
        hashPayMode.put("0", "现金");
        hashPayMode.put("1", "转账");
        hashPayMode.put("2", "支票");
        hashPayMode.put("3", "信用卡");
        hashPayMode.put("4", "现金支票");
        hashPayMode.put("5", "托收");
        hashPayMode.put("9", "其他");

        hashDrawOperateStatus = new HashMap();
        String strPrint = "";
        try {
            strPrint = AppConfig.get("sysconst.PRINTSWITCH");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PRINTSWITCH "1" gives the eight statuses "0" to "7". Any other value, including an
        // unreadable setting left as "", gives only "0", "1" and "7", so "3" then translates to
        // "未知".
        if (strPrint.equals("1")) {
            hashDrawOperateStatus.put("0", "暂存");
            hashDrawOperateStatus.put("1", "已发放");
            hashDrawOperateStatus.put("2", "已提交");
            hashDrawOperateStatus.put("3", "审核通过");
            hashDrawOperateStatus.put("4", "已打回");
            hashDrawOperateStatus.put("5", "汇总");
            hashDrawOperateStatus.put("6", "已汇总");
            hashDrawOperateStatus.put("7", "已印刷");
        } else {
            hashDrawOperateStatus.put("0", "申领");
            hashDrawOperateStatus.put("1", "已发放");
            hashDrawOperateStatus.put("7", "已印刷");
        }

        hashHandOverType = new HashMap();
        hashHandOverType.put("0", "已提交");
        hashHandOverType.put("1", "已确认");

        hashVerifiedCancelFlag = new HashMap();
        hashVerifiedCancelFlag.put("0", "未上交存根");
        hashVerifiedCancelFlag.put("1", "上交未确认");
        hashVerifiedCancelFlag.put("2", "上交已确认");
        hashVerifiedCancelFlag.put("3", "发票已销号");

    }

    /**
     * iCodeType is matched case-sensitively against twelve names, including the lowercase-initial
     * "verifiedCancelFlag". An unlisted type throws UserException with codes -98 and -1007, and a
     * null type raises NullPointerException.
     */
    public static String translateCode(String iCodeType, String iCodeCode) throws UserException {
        String strMessage = "";
        if (iCodeType.equals("VisaKind")) { //类别
            strMessage = (String) hashVisaKind.get(iCodeCode);
        } else if (iCodeType.equals("VisaStatus")) { //状态
            strMessage = (String) hashVisaStatus.get(iCodeCode);
        } else if (iCodeType.equals("CertiType")) { //种类
            strMessage = (String) hashVisaCertiType.get(iCodeCode);
        } else if (iCodeType.equals("UserType")) { //用户类别
            strMessage = (String) hashUserType.get(iCodeCode);
        } else if (iCodeType.equals("VisaIssueFlag")) { //颁布机构
            strMessage = (String) hashVisaIssueFlag.get(iCodeCode);
        } else if (iCodeType.equals("VisaFlag_1")) { //复核标志
            // Only the first character is looked up, so "10" resolves as "1" to "需要复核". An empty
            // code stays "" and ends as "未知", while a null code throws NullPointerException at
            // length().
            strMessage = (String) hashVisaFlag_1.get(iCodeCode.length() > 0 ? iCodeCode.substring(0, 1) : iCodeCode);
        } else if (iCodeType.equals("ValidStatus")) {
            strMessage = (String) hashValidStatus.get(iCodeCode);
        } else if (iCodeType.equals("PaidFlag")) {
            // PaidFlag also uses only the first character: "01" is read as "0", giving "未结付".
            strMessage = (String) hashPaidFlag.get(iCodeCode.length() > 0 ? iCodeCode.substring(0, 1) : iCodeCode);
        } else if (iCodeType.equals("PayMode")) {
            strMessage = (String) hashPayMode.get(iCodeCode);
        } else if (iCodeType.equals("DrawOperateStatus")) {
            strMessage = (String) hashDrawOperateStatus.get(iCodeCode);
        } else if (iCodeType.equals("HandOverType")) {
            strMessage = (String) hashHandOverType.get(iCodeCode);
        } else if (iCodeType.equals("verifiedCancelFlag")) {
            strMessage = (String) hashVerifiedCancelFlag.get(iCodeCode);
        } else {
            throw new UserException(-98, -1007, "ExtraUtil.translateCode", "没有定义代码类型:" + iCodeType);
        }

        // HashMap.get returns null for an unknown code and for a null code in the other branches;
        // both are reported as "未知" rather than as an error.
        if (strMessage == null) {
            strMessage = "未知";
        }
        return strMessage;

    }

}
