/*
 * Converts four-digit return codes from payment responses into Chinese descriptions through four
 * independent lookup methods: two for overall result codes and two for per-record detail codes.
 * Each method walks an if/else-if chain of exact string comparisons with the code literal on the
 * left, so a null or unrecognised code falls through every branch and yields the empty string. The
 * class has no fields, so calls share no state, need no setup and can come in any order on any
 * instance. Only batchRepTranslate matches a pattern, which gives a fallback text for unlisted
 * codes that start with 1.
 */
package com.sylarix.allinpay.tool;

/**
 * <p>Title:TranslateCode </p>
 * <p>Description:翻译中文工具</p>
 */

public class TranslateCode {
    /**
     * Maps an overall result code to its description by testing branches top to bottom and keeping
     * the first match. Matching is exact and case- and whitespace-sensitive, so " 0000" or "0000 "
     * returns "". A null argument is handled because each literal calls equals on the argument
     * rather than the reverse, and the one pattern branch checks for null first.
     */
    public String batchRepTranslate(String RET_CODE1)
    {
	    //返回结束码
	    String RetCName="";
	    //开始处理
        if ("0000".equals(RET_CODE1))
        {
            // Here 0000 only says the request was accepted for processing, not that the money
            // moved. Callers must not treat it as a final success; QueryTradeTranslate gives 0000
            // the stronger meaning of final completion.
            RetCName ="系统接收成功,仅仅代表请求已成功被通联受理";
        }
        else if ("1000".equals(RET_CODE1))
        {
            // The specific 1xxx codes from 1000 to 1106 sit above the pattern branch below. Any
            // code added to this family must also go above that branch, or the generic
            // whole-package text would catch it first.
            RetCName = "报文内容检查错或者处理错";
        }
        else if ("1001".equals(RET_CODE1))
        {
            RetCName = "报文解释错";
        }
        else if ("1002".equals(RET_CODE1))
        {
            RetCName = "冲正时无此交易";
        }
        else if ("1101".equals(RET_CODE1))
        {
            RetCName = "金额格式有问题";
        }
        else if ("1102".equals(RET_CODE1))
        {
            // A duplicate record sequence number inside the submitted package lands here rather
            // than in the generic 1xxx branch, because the exact match is tested first.
            RetCName = "记录序号重复";
        }
        else if ("1103".equals(RET_CODE1))
        {
            // 1103 and 1104 both report a mismatch between the summary and the detail records: the
            // first for the total amount, the second for the record count.
            RetCName = "汇总与明细金额不等";
        }
        else if ("1104".equals(RET_CODE1))
        {
            RetCName = "汇总笔数和明细笔数不等";
        }
        else if ("1105".equals(RET_CODE1))
        {
            RetCName = "商户参数错";
        }
        else if ("1106".equals(RET_CODE1))
        {
            RetCName = "签名验证错";
        }
        else if (RET_CODE1 != null && RET_CODE1.matches("1\\d{3}") && !"1999".equals(RET_CODE1) && !"1099".equals(RET_CODE1))
        {
            // Fallback for any other code of "1" plus exactly three ASCII digits, since
            // String.matches needs the whole string to fit the pattern. For example, "1050" skips
            // every exact branch above and lands here, while "10500" or "1A00" do not match and
            // return "". The null check must come before matches, which would throw on null. 1999
            // and 1099 are excluded so they can reach their own branches further down.
            RetCName = "交易被整包拒绝的错误";
        }
        else if ("1999".equals(RET_CODE1))
        {
            // Reachable only because the pattern branch above explicitly excludes 1999. Without
            // that exclusion the whole-batch-failure text would never be returned and 1999 would
            // read as a generic package rejection.
            RetCName = "本批交易已经全部失败";
        }
        else if ("1099".equals(RET_CODE1))
        {
            // Reachable only through the same exclusion in the pattern branch. Any new 1xxx code
            // that needs its own text must either go above that branch or be added to its
            // exclusion list, as this one is.
            RetCName = "冲正失败请重试";
        }
        else if ("2000".equals(RET_CODE1))
        {
            // The 2000 to 2008 codes describe a transaction still moving through review,
            // acceptance or bank submission. Some texts mark an intermediate state and others a
            // final failure, and the caller has to read that from the text, since this method
            // returns only a string.
            RetCName = "系统正在对数据处理 中间状态";
        }
        else if ("2001".equals(RET_CODE1))
        {
            RetCName = "等待商户审核中间状态";
        }
        else if ("2002".equals(RET_CODE1))
        {
            RetCName = "商户审核不通过 最终失败";
        }
        else if ("2003".equals(RET_CODE1))
        {
            RetCName = "等待 受理中间状态";
        }
        else if ("2004".equals(RET_CODE1))
        {
            RetCName = " 不通过受理最终失败";
        }
        else if ("2005".equals(RET_CODE1))
        {
            RetCName = "等待 复核中间状态";
        }
        else if ("2006".equals(RET_CODE1))
        {
            RetCName = " 不通过复核最终失败";
        }
        else if ("2007".equals(RET_CODE1))
        {
            RetCName = "提交银行处理中间状态";
        }
        else if ("2008".equals(RET_CODE1))
        {
            // 2008 is the last code this chain knows. Any later 2xxx code, or any 3xxx or 0xxx
            // code other than 0000, falls through and returns "".
            RetCName = "实时交易超时";
        }
        // Returns "" for null, empty or unlisted input instead of throwing. A caller that needs to
        // tell an unknown code from a known one must test for the empty string.
        return RetCName;

    }

    /**
     * Maps a per-record detail code to its description. The known ranges are 0000, 2001 to 2027,
     * 3001 to 3077, 3999 and 4000, and anything else, including null, returns "".
     * QtransRspQTDetailTranslate keeps its own copy of these branches, so changing a text here
     * leaves that method unchanged.
     */
    public String batchRepPayRespDetailTranslate(String RET_CODE2)
    {
        //开始处理,查表
        String RetCName = "";

        // No pattern branch exists in this chain and every literal is distinct, so branch order
        // affects only how many comparisons run, not which text comes back. A code near the end,
        // such as 4000, is found only after about a hundred comparisons.
        if ("0000".equals(RET_CODE2))
        { RetCName = "处理成功"; }

        else if ("2001".equals(RET_CODE2))
        { RetCName = "机构开户行信息在账户支付中心没有登记"; }

        else if ("2002".equals(RET_CODE2))
        { RetCName = "报文中的收款人帐号与账户支付中心登记的不一致"; }

        else if ("2003".equals(RET_CODE2))
        { RetCName = "报文中的收款人开户行行号与账户支付中心登记的不一致"; }

        else if ("2004".equals(RET_CODE2))
        { RetCName = "机构在账户支付中心未登记"; }

        else if ("2005".equals(RET_CODE2))
        { RetCName = "机构未开通此业务种类"; }

        else if ("2006".equals(RET_CODE2))
        { RetCName = "机构未开通此交易类型"; }

        else if ("2007".equals(RET_CODE2))
        { RetCName = "合同（协议）号在协议库里不存在"; }

        else if ("2008".equals(RET_CODE2))
        { RetCName = "合同（协议）号还没有生效"; }

        else if ("2009".equals(RET_CODE2))
        { RetCName = "合同（协议）号已撤销"; }

        else if ("2010".equals(RET_CODE2))
        { RetCName = "付款行未开通业务"; }

        else if ("2011".equals(RET_CODE2))
        { RetCName = "付款行已签退"; }

        else if ("2012".equals(RET_CODE2))
        { RetCName = "付款行故障"; }

        else if ("2013".equals(RET_CODE2))
        { RetCName = "收款行未开通业务"; }

        else if ("2014".equals(RET_CODE2))
        { RetCName = "收款行已签退"; }

        else if ("2015".equals(RET_CODE2))
        { RetCName = "收款行故障"; }

        else if ("2016".equals(RET_CODE2))
        { RetCName = "账户支付中心审核不通过"; }

        else if ("2017".equals(RET_CODE2))
        { RetCName = "单笔交易金额超过单笔金额上限"; }

        else if ("2018".equals(RET_CODE2))
        { RetCName = "单笔交易金额低于单笔金额下限"; }

        else if ("2019".equals(RET_CODE2))
        { RetCName = "包总金额超过规定的包总金额上限"; }

        else if ("2020".equals(RET_CODE2))
        { RetCName = "包总金额低于规定的包总金额下限"; }

        else if ("2021".equals(RET_CODE2))
        { RetCName = "业务已撤销，不能再次撤销"; }

        else if ("2022".equals(RET_CODE2))
        { RetCName = "业务已回执，不能撤销"; }

        else if ("2023".equals(RET_CODE2))
        { RetCName = "原交易不允许撤销或冲正"; }

        else if ("2024".equals(RET_CODE2))
        { RetCName = "接收方（付款/收款行清算行）未在账户支付中心登记"; }

        else if ("2025".equals(RET_CODE2))
        { RetCName = "接收方非账户支付中心"; }

        else if ("2026".equals(RET_CODE2))
        { RetCName = "机构与原交易发起机构不一致"; }

        else if ("2027".equals(RET_CODE2))
        { RetCName = "冲正交易类型与原交易类型不一致"; }

        else if ("3001".equals(RET_CODE2))
        { RetCName = "查开户方原因"; }

        else if ("3002".equals(RET_CODE2))
        { RetCName = "没收卡"; }

        else if ("3003".equals(RET_CODE2))
        { RetCName = "不予承兑"; }

        else if ("3004".equals(RET_CODE2))
        { RetCName = "无效卡号"; }

        else if ("3005".equals(RET_CODE2))
        { RetCName = "受卡方与安全保密部门联系"; }

        else if ("3006".equals(RET_CODE2))
        { RetCName = "已挂失卡"; }

        else if ("3007".equals(RET_CODE2))
        { RetCName = "被窃卡"; }

        else if ("3008".equals(RET_CODE2))
        { RetCName = "余额不足"; }

        else if ("3009".equals(RET_CODE2))
        { RetCName = "无此账户"; }

        else if ("3010".equals(RET_CODE2))
        { RetCName = "过期卡"; }

        else if ("3011".equals(RET_CODE2))
        { RetCName = "密码错"; }

        else if ("3012".equals(RET_CODE2))
        { RetCName = "不允许持卡人进行的交易"; }

        else if ("3013".equals(RET_CODE2))
        { RetCName = "超出提款限额"; }

        else if ("3014".equals(RET_CODE2))
        { RetCName = "原始金额不正确"; }

        else if ("3015".equals(RET_CODE2))
        { RetCName = "超出取款次数限制"; }

        else if ("3016".equals(RET_CODE2))
        { RetCName = "已挂失折"; }

        else if ("3017".equals(RET_CODE2))
        { RetCName = "账户已冻结"; }

        else if ("3018".equals(RET_CODE2))
        { RetCName = "已清户"; }

        else if ("3019".equals(RET_CODE2))
        { RetCName = "原交易已被取消或冲正"; }

        else if ("3020".equals(RET_CODE2))
        { RetCName = "账户被临时锁定"; }

        else if ("3021".equals(RET_CODE2))
        { RetCName = "未登折行数超限"; }

        else if ("3022".equals(RET_CODE2))
        { RetCName = "存折号码有误"; }

        else if ("3023".equals(RET_CODE2))
        { RetCName = "当日存入的金额当日不能支取"; }

        else if ("3024".equals(RET_CODE2))
        { RetCName = "日期切换进行中"; }

        else if ("3025".equals(RET_CODE2))
        { RetCName = "PIN格式出错"; }

        else if ("3026".equals(RET_CODE2))
        { RetCName = "发卡方保密子系统失败"; }

        else if ("3027".equals(RET_CODE2))
        { RetCName = "原始交易不成功"; }

        else if ("3028".equals(RET_CODE2))
        { RetCName = "系统忙，请稍后再提交"; }

        else if ("3029".equals(RET_CODE2))
        { RetCName = "交易已被冲正"; }

        else if ("3030".equals(RET_CODE2))
        { RetCName = "账号错误"; }

        else if ("3031".equals(RET_CODE2))
        { RetCName = "账号户名不符"; }

        else if ("3032".equals(RET_CODE2))
        { RetCName = "账号货币不符"; }

        else if ("3033".equals(RET_CODE2))
        { RetCName = "无此原交易"; }

        else if ("3034".equals(RET_CODE2))
        { RetCName = "非活期账号"; }

        else if ("3035".equals(RET_CODE2))
        { RetCName = "找不到原记录"; }

        else if ("3036".equals(RET_CODE2))
        { RetCName = "货币错误"; }

        else if ("3037".equals(RET_CODE2))
        { RetCName = "磁卡未生效"; }

        else if ("3038".equals(RET_CODE2))
        { RetCName = "非通兑户"; }

        else if ("3039".equals(RET_CODE2))
        { RetCName = "账户已关户"; }

        else if ("3040".equals(RET_CODE2))
        { RetCName = "金额错误"; }

        else if ("3041".equals(RET_CODE2))
        { RetCName = "非存折户"; }

        else if ("3042".equals(RET_CODE2))
        { RetCName = "交易金额小于该储种的最低支取金额"; }

        else if ("3043".equals(RET_CODE2))
        { RetCName = "未与银行签约"; }

        else if ("3044".equals(RET_CODE2))
        { RetCName = "超时拒付"; }

        else if ("3045".equals(RET_CODE2))
        { RetCName = "合同（协议）号在协议库里不存在"; }

        else if ("3046".equals(RET_CODE2))
        { RetCName = "合同（协议）号还没有生效"; }

        else if ("3047".equals(RET_CODE2))
        { RetCName = "合同（协议）号已撤销"; }

        else if ("3048".equals(RET_CODE2))
        { RetCName = "业务已经清算，不能撤销"; }

        else if ("3049".equals(RET_CODE2))
        { RetCName = "业务已被拒绝，不能撤销"; }

        else if ("3050".equals(RET_CODE2))
        { RetCName = "业务已撤销"; }

        else if ("3051".equals(RET_CODE2))
        { RetCName = "重复业务"; }

        else if ("3052".equals(RET_CODE2))
        { RetCName = "找不到原业务"; }

        else if ("3053".equals(RET_CODE2))
        { RetCName = "批量回执包未到规定最短回执期限（M日）"; }

        else if ("3054".equals(RET_CODE2))
        { RetCName = "批量回执包超过规定最长回执期限（N日）"; }

        else if ("3055".equals(RET_CODE2))
        { RetCName = "当日通兑业务累计金额超过规定金额"; }

        else if ("3056".equals(RET_CODE2))
        { RetCName = "退票"; }

        else if ("3057".equals(RET_CODE2))
        { RetCName = "账户状态错误"; }

        else if ("3058".equals(RET_CODE2))
        { RetCName = "数字签名或证书错"; }

        else if ("3059".equals(RET_CODE2))
        { RetCName = "密码挂失"; }

        else if ("3060".equals(RET_CODE2))
        { RetCName = "格式错误"; }

        else if ("3061".equals(RET_CODE2))
        { RetCName = "密码初始状态不正确"; }

        else if ("3062".equals(RET_CODE2))
        { RetCName = "无折账号不允许交易"; }

        else if ("3063".equals(RET_CODE2))
        { RetCName = "证件类型和证件号码未输"; }

        else if ("3064".equals(RET_CODE2))
        { RetCName = "账户不支持代收付"; }

        else if ("3065".equals(RET_CODE2))
        { RetCName = "户名错"; }

        else if ("3066".equals(RET_CODE2))
        { RetCName = "渠道不支持，交易无法支持"; }

        else if ("3067".equals(RET_CODE2))
        { RetCName = "该账户已欠费，不能办理此业务"; }

        else if ("3068".equals(RET_CODE2))
        { RetCName = "非个人活期结算户"; }

        else if ("3069".equals(RET_CODE2))
        { RetCName = "长期不动户，请到柜台办理业务"; }

        else if ("3070".equals(RET_CODE2))
        { RetCName = "处理活期产品主档错误"; }

        else if ("3071".equals(RET_CODE2))
        { RetCName = "外部系统错误"; }

        else if ("3072".equals(RET_CODE2))
        { RetCName = "提交金额等于或低于应收取的手续费"; }

        else if ("3073".equals(RET_CODE2))
        { RetCName = "省份信息错误或账号户名不符"; }

        else if ("3074".equals(RET_CODE2))
        { RetCName = "省份信息空缺或错误"; }

        else if ("3075".equals(RET_CODE2))
        { RetCName = "商户需要在银行或中心登记"; }

        else if ("3076".equals(RET_CODE2))
        { RetCName = "帐号类型不正确"; }

        else if ("3077".equals(RET_CODE2))
        { RetCName = "证件类型或号码错误"; }

        else if ("3999".equals(RET_CODE2))
        { RetCName = "其它错误"; }

        else if ("4000".equals(RET_CODE2))
        { RetCName = "已发送银行（代表交易成功）"; }

        // The empty string doubles as the result for null and for any code outside the listed
        // ranges, for example "3078" or "2028".
        return RetCName;
    }

    /**
     * Maps the overall result code of a status lookup. The code set overlaps batchRepTranslate but
     * differs from it: 0001 and 0002 exist only here, 1099 and the 1xxx pattern fallback are
     * absent, so "1099" or "1050" return "" from this method.
     */
    public String QueryTradeTranslate(String RET_CODE1)
    {
	    //返回结束码
	    String RetCName="";
	    //开始处理
        if ("0000".equals(RET_CODE1))
        {
            // Unlike in batchRepTranslate, 0000 here is described as the final, successful end
            // state of the transaction.
            RetCName ="处理完成 表示最终成功";
        }
        else if ("0001".equals(RET_CODE1))
        {
            // 0001 and 0002 are both described as final failures: one from a system processing
            // failure and one from a cancellation.
            RetCName = "系统处理失败表示最终失败";
        }
        else if ("0002".equals(RET_CODE1))
        {
            RetCName = "已撤销表示最终失败";
        }
        else if ("1000".equals(RET_CODE1))
        {
            // In this method 1000 describes a failure of the lookup itself, not of the
            // transaction, and its text tells the caller to query again. The same code means a
            // message check or processing error in batchRepTranslate.
            RetCName = "报文内容检查错或者处理错 表示查询交易本身处理失败，需重查";
        }
        else if ("1001".equals(RET_CODE1))
        {
            RetCName = "报文解释错 表示最终失败，需重查";
        }
        else if ("1002".equals(RET_CODE1))
        {
            // 1002 means no matching transaction was found. In batchRepTranslate the same code is
            // worded for a reversal request that found nothing to reverse.
            RetCName = "无此交易 表示最终失败";
        }
        else if ("1999".equals(RET_CODE1))
        {
            // 1999 is matched exactly here. This method has no pattern branch, so no exclusion is
            // needed to reach it.
            RetCName = "本批交易已经全部失败(最终结果)";
        }
        else if ("2000".equals(RET_CODE1))
        {
            RetCName = "系统正在对数据处理 中间状态";
        }
        else if ("2001".equals(RET_CODE1))
        {
            RetCName = "等待商户审核中间状态";
        }
        else if ("2002".equals(RET_CODE1))
        {
            RetCName = "商户审核不通过 最终失败";
        }
        else if ("2003".equals(RET_CODE1))
        {
            RetCName = "等待 受理中间状态";
        }
        else if ("2004".equals(RET_CODE1))
        {
            RetCName = " 不通过受理最终失败";
        }
        else if ("2005".equals(RET_CODE1))
        {
            RetCName = "等待 复核中间状态";
        }
        else if ("2006".equals(RET_CODE1))
        {
            RetCName = " 不通过复核最终失败";
        }
        else if ("2007".equals(RET_CODE1))
        {
            RetCName = "提交银行处理中间状态";
        }
        else if ("2008".equals(RET_CODE1))
        {
            // The 2008 text adds a note that the timeout is an intermediate state and needs a
            // further query, which the batchRepTranslate wording leaves out.
            RetCName = "实时交易超时(中间状态,需要查询)";
        }
        // Any code outside 0000 to 0002, 1000 to 1002, 1999 and 2000 to 2008 returns "", since no
        // pattern fallback exists in this method.
        return RetCName;

    }

    /**
     * Maps a per-record detail code from a status lookup to its description, using its own
     * if/else-if chain with the same code ranges as batchRepPayRespDetailTranslate. Edits to
     * either chain must be repeated in the other, or the two methods will return different texts
     * for the same code.
     */
    public String QtransRspQTDetailTranslate(String RET_CODE2)
    {
        //开始处理,查表
        String RetCName = "";

        // Exact, case-sensitive matching on distinct literals, so the order of branches changes
        // only the number of comparisons. Null matches no branch and reaches the empty-string
        // result.
        if ("0000".equals(RET_CODE2))
        { RetCName = "处理成功"; }

        else if ("2001".equals(RET_CODE2))
        { RetCName = "机构开户行信息在账户支付中心没有登记"; }

        else if ("2002".equals(RET_CODE2))
        { RetCName = "报文中的收款人帐号与账户支付中心登记的不一致"; }

        else if ("2003".equals(RET_CODE2))
        { RetCName = "报文中的收款人开户行行号与账户支付中心登记的不一致"; }

        else if ("2004".equals(RET_CODE2))
        { RetCName = "机构在账户支付中心未登记"; }

        else if ("2005".equals(RET_CODE2))
        { RetCName = "机构未开通此业务种类"; }

        else if ("2006".equals(RET_CODE2))
        { RetCName = "机构未开通此交易类型"; }

        else if ("2007".equals(RET_CODE2))
        { RetCName = "合同（协议）号在协议库里不存在"; }

        else if ("2008".equals(RET_CODE2))
        { RetCName = "合同（协议）号还没有生效"; }

        else if ("2009".equals(RET_CODE2))
        { RetCName = "合同（协议）号已撤销"; }

        else if ("2010".equals(RET_CODE2))
        { RetCName = "付款行未开通业务"; }

        else if ("2011".equals(RET_CODE2))
        { RetCName = "付款行已签退"; }

        else if ("2012".equals(RET_CODE2))
        { RetCName = "付款行故障"; }

        else if ("2013".equals(RET_CODE2))
        { RetCName = "收款行未开通业务"; }

        else if ("2014".equals(RET_CODE2))
        { RetCName = "收款行已签退"; }

        else if ("2015".equals(RET_CODE2))
        { RetCName = "收款行故障"; }

        else if ("2016".equals(RET_CODE2))
        { RetCName = "账户支付中心审核不通过"; }

        else if ("2017".equals(RET_CODE2))
        { RetCName = "单笔交易金额超过单笔金额上限"; }

        else if ("2018".equals(RET_CODE2))
        { RetCName = "单笔交易金额低于单笔金额下限"; }

        else if ("2019".equals(RET_CODE2))
        { RetCName = "包总金额超过规定的包总金额上限"; }

        else if ("2020".equals(RET_CODE2))
        { RetCName = "包总金额低于规定的包总金额下限"; }

        else if ("2021".equals(RET_CODE2))
        { RetCName = "业务已撤销，不能再次撤销"; }

        else if ("2022".equals(RET_CODE2))
        { RetCName = "业务已回执，不能撤销"; }

        else if ("2023".equals(RET_CODE2))
        { RetCName = "原交易不允许撤销或冲正"; }

        else if ("2024".equals(RET_CODE2))
        { RetCName = "接收方（付款/收款行清算行）未在账户支付中心登记"; }

        else if ("2025".equals(RET_CODE2))
        { RetCName = "接收方非账户支付中心"; }

        else if ("2026".equals(RET_CODE2))
        { RetCName = "机构与原交易发起机构不一致"; }

        else if ("2027".equals(RET_CODE2))
        { RetCName = "冲正交易类型与原交易类型不一致"; }

        else if ("3001".equals(RET_CODE2))
        { RetCName = "查开户方原因"; }

        else if ("3002".equals(RET_CODE2))
        { RetCName = "没收卡"; }

        else if ("3003".equals(RET_CODE2))
        { RetCName = "不予承兑"; }

        else if ("3004".equals(RET_CODE2))
        { RetCName = "无效卡号"; }

        else if ("3005".equals(RET_CODE2))
        { RetCName = "受卡方与安全保密部门联系"; }

        else if ("3006".equals(RET_CODE2))
        { RetCName = "已挂失卡"; }

        else if ("3007".equals(RET_CODE2))
        { RetCName = "被窃卡"; }

        else if ("3008".equals(RET_CODE2))
        { RetCName = "余额不足"; }

        else if ("3009".equals(RET_CODE2))
        { RetCName = "无此账户"; }

        else if ("3010".equals(RET_CODE2))
        { RetCName = "过期卡"; }

        else if ("3011".equals(RET_CODE2))
        { RetCName = "密码错"; }

        else if ("3012".equals(RET_CODE2))
        { RetCName = "不允许持卡人进行的交易"; }

        else if ("3013".equals(RET_CODE2))
        { RetCName = "超出提款限额"; }

        else if ("3014".equals(RET_CODE2))
        { RetCName = "原始金额不正确"; }

        else if ("3015".equals(RET_CODE2))
        { RetCName = "超出取款次数限制"; }

        else if ("3016".equals(RET_CODE2))
        { RetCName = "已挂失折"; }

        else if ("3017".equals(RET_CODE2))
        { RetCName = "账户已冻结"; }

        else if ("3018".equals(RET_CODE2))
        { RetCName = "已清户"; }

        else if ("3019".equals(RET_CODE2))
        { RetCName = "原交易已被取消或冲正"; }

        else if ("3020".equals(RET_CODE2))
        { RetCName = "账户被临时锁定"; }

        else if ("3021".equals(RET_CODE2))
        { RetCName = "未登折行数超限"; }

        else if ("3022".equals(RET_CODE2))
        { RetCName = "存折号码有误"; }

        else if ("3023".equals(RET_CODE2))
        { RetCName = "当日存入的金额当日不能支取"; }

        else if ("3024".equals(RET_CODE2))
        { RetCName = "日期切换进行中"; }

        else if ("3025".equals(RET_CODE2))
        { RetCName = "PIN格式出错"; }

        else if ("3026".equals(RET_CODE2))
        { RetCName = "发卡方保密子系统失败"; }

        else if ("3027".equals(RET_CODE2))
        { RetCName = "原始交易不成功"; }

        else if ("3028".equals(RET_CODE2))
        { RetCName = "系统忙，请稍后再提交"; }

        else if ("3029".equals(RET_CODE2))
        { RetCName = "交易已被冲正"; }

        else if ("3030".equals(RET_CODE2))
        { RetCName = "账号错误"; }

        else if ("3031".equals(RET_CODE2))
        { RetCName = "账号户名不符"; }

        else if ("3032".equals(RET_CODE2))
        { RetCName = "账号货币不符"; }

        else if ("3033".equals(RET_CODE2))
        { RetCName = "无此原交易"; }

        else if ("3034".equals(RET_CODE2))
        { RetCName = "非活期账号"; }

        else if ("3035".equals(RET_CODE2))
        { RetCName = "找不到原记录"; }

        else if ("3036".equals(RET_CODE2))
        { RetCName = "货币错误"; }

        else if ("3037".equals(RET_CODE2))
        { RetCName = "磁卡未生效"; }

        else if ("3038".equals(RET_CODE2))
        { RetCName = "非通兑户"; }

        else if ("3039".equals(RET_CODE2))
        { RetCName = "账户已关户"; }

        else if ("3040".equals(RET_CODE2))
        { RetCName = "金额错误"; }

        else if ("3041".equals(RET_CODE2))
        { RetCName = "非存折户"; }

        else if ("3042".equals(RET_CODE2))
        { RetCName = "交易金额小于该储种的最低支取金额"; }

        else if ("3043".equals(RET_CODE2))
        { RetCName = "未与银行签约"; }

        else if ("3044".equals(RET_CODE2))
        { RetCName = "超时拒付"; }

        else if ("3045".equals(RET_CODE2))
        { RetCName = "合同（协议）号在协议库里不存在"; }

        else if ("3046".equals(RET_CODE2))
        { RetCName = "合同（协议）号还没有生效"; }

        else if ("3047".equals(RET_CODE2))
        { RetCName = "合同（协议）号已撤销"; }

        else if ("3048".equals(RET_CODE2))
        { RetCName = "业务已经清算，不能撤销"; }

        else if ("3049".equals(RET_CODE2))
        { RetCName = "业务已被拒绝，不能撤销"; }

        else if ("3050".equals(RET_CODE2))
        { RetCName = "业务已撤销"; }

        else if ("3051".equals(RET_CODE2))
        { RetCName = "重复业务"; }

        else if ("3052".equals(RET_CODE2))
        { RetCName = "找不到原业务"; }

        else if ("3053".equals(RET_CODE2))
        { RetCName = "批量回执包未到规定最短回执期限（M日）"; }

        else if ("3054".equals(RET_CODE2))
        { RetCName = "批量回执包超过规定最长回执期限（N日）"; }

        else if ("3055".equals(RET_CODE2))
        { RetCName = "当日通兑业务累计金额超过规定金额"; }

        else if ("3056".equals(RET_CODE2))
        { RetCName = "退票"; }

        else if ("3057".equals(RET_CODE2))
        { RetCName = "账户状态错误"; }

        else if ("3058".equals(RET_CODE2))
        { RetCName = "数字签名或证书错"; }

        else if ("3059".equals(RET_CODE2))
        { RetCName = "密码挂失"; }

        else if ("3060".equals(RET_CODE2))
        { RetCName = "格式错误"; }

        else if ("3061".equals(RET_CODE2))
        { RetCName = "密码初始状态不正确"; }

        else if ("3062".equals(RET_CODE2))
        { RetCName = "无折账号不允许交易"; }

        else if ("3063".equals(RET_CODE2))
        { RetCName = "证件类型和证件号码未输"; }

        else if ("3064".equals(RET_CODE2))
        { RetCName = "账户不支持代收付"; }

        else if ("3065".equals(RET_CODE2))
        { RetCName = "户名错"; }

        else if ("3066".equals(RET_CODE2))
        { RetCName = "渠道不支持，交易无法支持"; }

        else if ("3067".equals(RET_CODE2))
        { RetCName = "该账户已欠费，不能办理此业务"; }

        else if ("3068".equals(RET_CODE2))
        { RetCName = "非个人活期结算户"; }

        else if ("3069".equals(RET_CODE2))
        { RetCName = "长期不动户，请到柜台办理业务"; }

        else if ("3070".equals(RET_CODE2))
        { RetCName = "处理活期产品主档错误"; }

        else if ("3071".equals(RET_CODE2))
        { RetCName = "外部系统错误"; }

        else if ("3072".equals(RET_CODE2))
        { RetCName = "提交金额等于或低于应收取的手续费"; }

        else if ("3073".equals(RET_CODE2))
        { RetCName = "省份信息错误或账号户名不符"; }

        else if ("3074".equals(RET_CODE2))
        { RetCName = "省份信息空缺或错误"; }

        else if ("3075".equals(RET_CODE2))
        { RetCName = "商户需要在银行或中心登记"; }

        else if ("3076".equals(RET_CODE2))
        { RetCName = "帐号类型不正确"; }

        else if ("3077".equals(RET_CODE2))
        { RetCName = "证件类型或号码错误"; }

        else if ("3999".equals(RET_CODE2))
        { RetCName = "其它错误"; }

        else if ("4000".equals(RET_CODE2))
        { RetCName = "已发送银行（代表交易成功）"; }

        // Returns "" when nothing matched, including for null input and for codes such as "3078"
        // that lie between the listed ranges.
        return RetCName;
    }
}
