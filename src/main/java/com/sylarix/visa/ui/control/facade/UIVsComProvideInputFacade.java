/*
 * Struts action that saves a batch of visa provide (issue) records entered as table rows on one
 * page. It reads parallel per-row arrays and shared header fields from the request. When a print
 * amount is given, it also fills a settlement record. All marks are validated through checkDetail
 * before any row is built. The loop then builds one VsProvideDto per row, skipping row 0, and
 * passes all of them with the settlement record to a single savetrans call. The outcome is a
 * "success" forward listing the generated provide IDs, or an "error" forward carrying a
 * UserException.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;
import com.sylarix.visa.ui.control.action.UIVsLimitAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:保险公司下发单证</p>
 * <p>Description: 把保险公司单证发放信息data传入后台</p>
 */
public class UIVsComProvideInputFacade extends Action {
    // 日志
    private static Log logger = LogFactory.getLog(UIVsComProvideInputFacade.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String forward = "error";           //返回页面地址
        String content = "";                //操作结果信息
        // Starts true, so every row waits for a later confirmation step; it becomes false only
        // when the accepter code is found in the configured CONFIRMCODE string.
        boolean confirm = true;            //保险公司发放单证是否需要确认
        //定义数组变量，接受页面传递过来的信息
        String[] startserialno = request.getParameterValues("vsProvideStartSerialNo");  //起始流水号
        // These arrays are parallel and indexed by row number. Every array is read at the same
        // index i, so each must have at least as many entries as startserialno.
        String[] endserialno = request.getParameterValues("vsProvideEndSerialNo");      //终止流水号
        String[] quantity = request.getParameterValues("vsProvideQuantity");            //发放数量
        String[] operateExplain = request.getParameterValues("vsProvideOperateExplain");
        String[] settledFlag = request.getParameterValues("settledFlag");        //是否需要结算单证
        String[] settledAmount = request.getParameterValues("vsProvideSettleAmount");//单证结算金额
        String[] visaCode = request.getParameterValues("vsProvideVisaCode");        //单证代码
        String[] visaName = request.getParameterValues("vsProvideVisaName");        //单证名称
        //其它信息
        String accepterType = request.getParameter("accepterType");                  //单证接受者类型
        String accepterCode = request.getParameter("vsProvideAccepterCode");       //单证接受者代码
        String printAmount = request.getParameter("vsPrintAmount");		//有价打印的总金额
        String carryAmount = request.getParameter("vsCarryAmount");  //进位总金额
        
        String operatestatus = "";                    //单证操作状态
        String strProvideID = "";                    //发放编号
        String strAccountID = "";                    //结算编号
        // The row count comes only from the start serial array, and the loop bound below uses it
        // for every other array.
        int count = startserialno.length;            //数组长度
        HttpSession session = request.getSession();    //获取session对象
        Calendar utiCalendar = new GregorianCalendar();//获取当前时间
        // One millisecond value seeds both the account ID and the provide IDs. The loop adds 1 per
        // row, which keeps the provide IDs of one request distinct from each other.
        long calendarTime = utiCalendar.getTime().getTime();    //取出当前时间毫秒数
        String comcode = (String) session.getAttribute("InvoiceComCode");
        VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
        UIVsProvideAction    uIVsProvideAction = new UIVsProvideAction();
        UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        UIVsDrawAction       uiVsDrawAction = new UIVsDrawAction();
        UIVsLimitAction      uIVsLimitAction = new UIVsLimitAction();
        Collection           MarkInputDtoList = new ArrayList();      //保存VSMARK信息的容器
        Collection           vsProvideDtoList = new ArrayList();    //保存VSPROVIDE信息的容器
        MarkInputDto         markInputDto = new MarkInputDto();   //保存最后需要转存的VSMARK相关信息
        VsDrawDto vsDrawDto = new VsDrawDto();
        VsAccountDto  vsAccountDto = new VsAccountDto();    //结算表
        // The settlement record is filled only for a non-empty print amount other than the exact
        // text "0". A value such as "0.00" still fills it. Without a print amount, the empty
        // VsAccountDto is still handed to savetrans.
        if(printAmount!=null&&!printAmount.equals("")&&!printAmount.equals("0")){
        strAccountID = "A" + comcode + Long.toString(calendarTime);    //结算编号
             vsAccountDto.setAccountID(strAccountID);
             vsAccountDto.setAccountType("1");
             vsAccountDto.setReceiptComCode(request.getParameter("vsProvideProviderCode"));
             vsAccountDto.setPaidComCode(accepterCode);
             vsAccountDto.setSettlePrintAmount(Double.parseDouble(printAmount));
            if(carryAmount!=null&&!carryAmount.equals("")&&!carryAmount.equals("0")){
                vsAccountDto.setSettleCarryAmount(Double.parseDouble(carryAmount));
                // Settle amount is print plus carry, for example print "120.5" and carry "0.5"
                // give 121.0. With carry missing or "0", the settle amount is the print amount
                // alone and no carry amount is set.
                vsAccountDto.setSettleAmount(Double.parseDouble(printAmount)+Double.parseDouble(carryAmount));
            }else{
            	vsAccountDto.setSettleAmount(Double.parseDouble(printAmount));
            }
            
            vsAccountDto.setSettleStatus("0");
            vsAccountDto.setOperatorCode(request.getParameter("vsProvideOperatorCode"));
            vsAccountDto.setOperatorDate(new DateTime(request.getParameter("vsProvideOperateDate")));
         }

        //======为了传入UIVsLimitAction参数
        if (accepterType.equals("2")) {
            UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
            VsLevelDto vsLevelDto = uIVsLevelAction.findByPrimaryKey("3", accepterCode);
            if (vsLevelDto != null) {
                accepterType = "3";
            }
        }
        //=======

        try {

            
            // The mark list is built from the whole request, and checkDetail below validates it
            // before any provide row is created.
            MarkInputDtoList = vsProvideViewHelper.requestMarkToDtoList(request);

            // The test is indexOf(...) > 0, so a match at position 0 does not count. With config
            // "X,C1" and code "C1" the index is 2 and confirmation is skipped. With config "C1,X"
            // the index is 0 and confirm stays true.
            if (AppConfig.get("sysconst.CONFIRMCODE").indexOf(accepterCode) > 0) {
                // 如果是保险公司不需要确认
                confirm = false;
            }

            //检测将要发放的单证信息，通过检测结束以后再开始发放单证
            if(!uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList, AppConfig.get("sysconst.VISAOPERATE.PROVIDE"))){
                // Thrown before any row is built or saved; the catch below stores it for the error
                // page.
                throw new UserException( -98, -1200, "CheckDetail", "单证状态校验不通过，请核查发放的单证信息,可能是单证的使用者和状态不符，可能是流水号不存在，也可能是流水号不在同一印刷批次！");
            }

            //将要发放的单证信息检验完毕，校验都符合要求，然后开始逐个发放单证

            for (int i = 1; i < count; i++) {    //由于前台在原来的空行上添加了一行，所以i的初始值应该是1
                VsProvideDto vsprovideDto = new VsProvideDto();
                // The lookup result is dereferenced directly, so an unused-mark record must exist
                // for each row's start serial and visa code.
                String pressBatchNo = uIVsUnUsedMarkAction.findByPrimaryKey(startserialno[i], visaCode[i]).getPressBatchNo();
                // The quantity must parse as an int. A NumberFormatException reaches the generic
                // catch and is rethrown to Struts.
                int countSerialNo = Integer.parseInt(quantity[i]);    //发票数量
                vsprovideDto.setStartSerialNo(startserialno[i]);        //起始流水号
                vsprovideDto.setEndSerialNo(endserialno[i]);            //终止流水号
                vsprovideDto.setQuantity(countSerialNo);                //发票数量
                if (operateExplain[i] != null && !operateExplain[i].trim().equals("")) {
                    vsprovideDto.setOperateExplain(operateExplain[i]);        //操作说明
                }
                if (pressBatchNo != null && !pressBatchNo.trim().equals("")) {
                    vsprovideDto.setPressBatchNo(pressBatchNo);    //印刷批次
                }
                //获取页面中的参数值
                vsprovideDto = vsProvideViewHelper.requestToDto(request, vsprovideDto);    //发放信息
                // Status "0" leaves the row pending; UIVsDrawConfirmFacade accepts only records in
                // status "0". Status "1" marks the row as auto-confirmed, with the accepter as
                // confirmer and the input date as confirm date.
                if (confirm) {
                    vsprovideDto.setConfirmStatus("0");
                }else {
                    vsprovideDto.setConfirmStatus("1");
                    vsprovideDto.setConfirmCode(vsprovideDto.getAccepterCode());
                    vsprovideDto.setConfirmName(vsprovideDto.getAccepterName());
                    vsprovideDto.setConfirmDate(vsprovideDto.getInputDate());
                }

                //计算机构＋时间的组合，作为自动操作ID
                calendarTime = calendarTime + 1;
                // For example, comcode "C1" and a start time of 1000 give account ID "AC11000",
                // then provide IDs "PC11001" and "PC11002" for two rows.
                strProvideID = "P" + comcode + Long.toString(calendarTime);    //机构代码＋调用时间

                 vsprovideDto.setProvideID(strProvideID);    //发放标识号（主键）
                 vsprovideDto.setVisaCode(visaCode[i]);        //单证代码
                 vsprovideDto.setVisaName(visaName[i]);        //单证名称
                 // "NONE" is the draw ID used for provide records entered by hand, with no draw
                 // application behind them.
                 vsprovideDto.setDrawID("NONE");                //获赠申请表,手工录入为"NONE"
                //将要发放的单证的信息全部设置完毕后，将发放标识号拼接到成功时的提示字符串中
                content = content + "<br>" + strProvideID;

                //在此将要发放的所有单证信息都放入到集合中，最后在保存
                vsProvideDtoList.add(vsprovideDto);


            }
            // Nothing is saved before this point. All rows and the settlement record go down in
            // one call after every row has been built.
            uIVsProvideAction.savetrans(vsProvideDtoList,vsAccountDto);    //循环结束后，进行单证的发放

            //跳转页面为成功页面
            forward = "success";
        } catch (UserException userex) {
            // The UserException is stored under the Struts exception key, and forward stays
            // "error".
            request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
        } catch (Exception ex) {
            throw ex;
        }

        //保存操作信息，在成功页面中显示
        //content中保存的是单证发放操作提示信息
        request.setAttribute("content", "<nobr>单证发放成功,系统生成的发放ID为：</nobr>" + content);
        //执行forward操作
        return mapping.findForward(forward);
    }
}
