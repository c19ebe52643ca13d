/*
 * Maps a short type key to a fixed list of reason codes, each single-quoted and comma-separated,
 * in the shape of an SQL IN-list body.
 */
package com.sylarix.sff.interf;

/**
 * @功能：根据不同的类型去设置对应的收付费种类
 */
public class BLPayRefReason {

    /**
     * 根据不同的类型去设置对应的收付费种类
     * @param iType
     * @return
     */
    public static String getPayRefReason(String iType){
        // Null, or any key with no branch, returns this empty string; matching is exact and
        // case-sensitive, so "BF" matches nothing.
        String strReturn = "";
        if(iType!=null){
            //PaymnetRefReason.cardinality_bf 保费
            if (iType.equals("bf"))
            {
                // Codes recur across lists: 'P10', for example, is returned for "bf", "dkkp" and
                // "yjkp".
                strReturn = "'P10','P30','P40','R10','R20','R30','P81','P82','E81','E82','T60','T61','T62' , 'GP81' , 'GE81' ,'V10','V30','GV11','GV31' ";
            }
            //PaymnetRefReason.cardinality_pk 派款
            else if (iType.equals("pk"))
            {
                strReturn ="'P60','P50','S60' ,'GS60' ";
            }
            //PaymnetRefReason.cardinality_dw 当面
            else if (iType.equals("dw"))
            {
                // Example: "dw" returns 'DW1','DW2', two values once placed inside IN ( ).
                strReturn = "'DW1','DW2'";
            }
            //PaymnetRefReason.cardinality_zfbt 网销赔款
            else if (iType.equals("zfbt"))
            {
                // "zfbt" and "zfdkkp" return the same 22 codes, only in a different order.
                strReturn = "'RS3','RS4','RS5','RS6','RS7','PS3','PS4','PS5','PS6','PS7','ES3','ES4','RD3','RD4','RD5','RD6','RD7','PD3','PD4','PD5','PD6','PD7'";
            }
            //PaymnetRefReason.cardinality_lgba
            else if (iType.equals("lgba"))
            {
                strReturn = "'GS1','GS2','GS3','GS4','G81','G82','G83','G84','G91','G92'";
            }
            // PaymnetRefReason.cardinality_dkkp.yjkp
            else if (iType.equals("dkkp")) {
                strReturn = "'P10','P30','P40','P81','GP81','GE81','R10','R20','R30','G81','G82','G83','G84','T60','T61','T62'";
            }
            else if (iType.equals("zfdkkp")) {
                strReturn = "'RS3','RS4','RS5','RS6','PS3','PS4','PS5','PS6','ES3','ES4','PS7','RS7','RD3','RD4','RD5','RD6','RD7','PD3','PD4','PD5','PD6','PD7'";
            }else if (iType.equals("yjkp")) {
                strReturn = "'P10','P30','P40','P81','GP81','GE81','R10','R20','R30','P81','P82','E81','E82','RD3','RD4','RD5','RD6','RD7','PD3','PD4','PD5','PD6','PD7'";
            } else if(iType.equals("lgbb")){
                // These four codes are also all in the "bf" list.
                strReturn = "'P81','P82','E81','E82'";
            }
            //PaymnetRefReason.cardinality_hzfp 红字发票
            else if (iType.equals("hzfp"))
            {
                // The same four G8x codes also appear in the "lgba" list.
                strReturn = "'G81','G82','G83','G84'";
            }
            //PaymnetRefReason.cardinality_gbthpk
            else if (iType.equals("gbthpk"))
            {
                // Single-code lists such as this one still carry their quotes, so the result has
                // the same form as the longer lists.
                strReturn = "'GS93'";
            }
            //PaymnetRefReason.cardinality_gbthshxf
            else if (iType.equals("gbthshxf"))
            {
                strReturn = "'GP93'";
            }
            //PaymnetRefReason.cardinality_gbsbf
            else if (iType.equals("gbsbf"))
            {
                strReturn = "'GP81','GE81','RD3','RD4','RD5','RD6','RD7','PD3','PD4','PD5','PD6','PD7','GV11','GV31'";
            }
            //PaymnetRefReason.cardinality_gbsshxf
            else if (iType.equals("gbsshxf"))
            {
                strReturn = "'GP91'";
            }
            else if (iType.equals("gbzfbf"))
            {
                strReturn = "'GP83','GE83','GS3','GS4','GS5','GS6','GS7','GE3','GE4','GE5','GE6','GE7','GV13','GV33'";
            }

            //PaymnetRefReason.cardinality_gbfpk
            else if (iType.equals("gbfpk"))
            {
                strReturn ="'GS60'";
            }
            //PaymnetRefReason.cardinality_zfgbbtbf
            else if (iType.equals("zfgbbtbf"))
            {
                // "zfgbbtbfg" returns all 24 of these codes plus 'GV11','GV13','GV31','GV33'.
                strReturn ="'GP83','GP81','GE83','GE81','GS3','RD3','GS4','RD4','GS5','RD5','GS6','RD6','GS7','RD7','GE3','PD3','GE4','PD4','GE5','PD5','GE6','PD6','GE7','PD7'";
            }
            //PaymnetRefReason.cardinality_zfgbbtbfg
            else if (iType.equals("zfgbbtbfg"))
            {
                strReturn ="'GP81','GP83','GE81','GE83','RD3','GS3','RD4','GS4','RD5','GS5','RD6','GS6','RD7','GS7','PD3','GE3','PD4','GE4','PD5','GE5','PD6','GE6','PD7','GE7','GV11','GV13','GV31','GV33'";
            }
        }
        return strReturn;
    }
}
