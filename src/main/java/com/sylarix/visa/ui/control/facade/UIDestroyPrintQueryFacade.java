/*
 * Lists the marks chosen for destruction printing, grouped into ranges of consecutive serial
 * numbers. execute builds the query conditions through UIVsVisaAction, runs the query, and saves
 * the conditions in the session under "DestroyPrintQueryConditions", where UIDestroyPrintFacade
 * reads them to print the same selection. The raw records are copied into a list and passed to
 * getOrderListDestroy, and the resulting range rows are given to the page as "markQueryListview".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 单证销毁打印列表
 */
public class UIDestroyPrintQueryFacade extends Action {

    /**
     * Class-wide logger, used here only to record a failure while reading the first record in
     * getOrderListDestroy.
     */
    private static final Log logger = LogFactory.getLog(UIDestroyPrintQueryFacade.class);
    /**
     * 单证销毁清单
     * actionMapping 对应配置文件中Action的配置属性；
     * actionForm 客户端填写的表单；
     * httpServletRequest 客户端请求；
     * httpServletResponse 响应客户端请求；
     *
     * @return ActionForward 要跳转的对象；
     *
     */

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws
            Exception {

        String conditions = "";
        Collection collection = null;
        PageRecord pageRecord = null;
        UIVsVisaAction uIVsVisaAction = new UIVsVisaAction();
        // The conditions are built from the request and stored in both request and session. The
        // session copy must be set here so the later PDF action can repeat exactly this query.
        conditions = uIVsVisaAction.getDestroyQueryConditions(httpServletRequest);
        pageRecord = uIVsVisaAction.MarkQueryfindByConditions(conditions, httpServletRequest);
        String VisaCode = httpServletRequest.getParameter("VisaCode");
        String VisaName = httpServletRequest.getParameter("VisaName");
        String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
        String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
        httpServletRequest.setAttribute("conditions", conditions);
        httpServletRequest.getSession().setAttribute("DestroyPrintQueryConditions", conditions);
        // The raw search parameters are copied into request attributes unchanged, including null
        // values, for the forwarded page.
        httpServletRequest.setAttribute("VisaCode", VisaCode);
        httpServletRequest.setAttribute("VisaName", VisaName);
        httpServletRequest.setAttribute("StartSerialNo", StartSerialNo);
        httpServletRequest.setAttribute("EndSerialNo", EndSerialNo);
        collection = pageRecord.getResult();
        //以collection中的对象new一个List<>
        List list = new ArrayList();
        Iterator ite = collection.iterator();
        int i = 0;
        while (ite.hasNext()) {
            list.add(i, ite.next());
            i++;
        }
        list = getOrderListDestroy(list);
        httpServletRequest.setAttribute("markQueryListview", list);
        return actionMapping.findForward("DestroyPrintQueryList");

    }

    /**
     * 根据所传的list将序列号修改连号的显示格式
     * @param list
     * @return
     * @throws Exception
     */
    public List getOrderListDestroy(List list) throws Exception {

        // Merges adjacent records into MarkTranDataDto ranges. A record extends the current run
        // only when its verified-cancel flag and visa code equal the run's and its serial is
        // exactly one past the run's end. Otherwise the run is emitted and the record starts a new
        // one. Only neighbours in list order are merged, so the output depends on the query's
        // ordering. For example, serials 100, 101, 102 and 105 with the same code and flag give
        // 100–102 with quantity 3 and 105–105 with quantity 1.
        List markList = new ArrayList();
        String visaCode = "";
        String visaName = "";
        String startSerialNo = "";
        String endSerialNo = "";
        String quantity = "";
        String verifiedCancelFlag = "";
        String useDate = "";

        //第一条数据作为基准
        if (!list.isEmpty()) {

            // If reading the first record fails partway, for example because getUseDate returns
            // null, the error is logged. The fields already assigned are kept, the rest stay empty
            // strings, and the loop still starts from the second record.
            try {
                VsMarkDto vsmarkDto = (VsMarkDto) list.get(0);
                visaCode = vsmarkDto.getVisaCode();
                visaName = vsmarkDto.getVisaName();
                startSerialNo = vsmarkDto.getVisaSerialNo();
                endSerialNo = vsmarkDto.getVisaSerialNo();
                verifiedCancelFlag = vsmarkDto.getVerifiedCancelFlag();
                useDate = vsmarkDto.getUseDate().toString();

            } catch (Exception e) {

                logger.error("getOrderListDestroy(List)", e);
            }
            //从第二条开始。如果和基准对的上,基准后移一条；如果对不上，设置为基准。
            for (int j = 1; j < list.size(); j++) {

                VsMarkDto vsMarkDto = (VsMarkDto) list.get(j);

                if (verifiedCancelFlag.equals(vsMarkDto.getVerifiedCancelFlag()) && visaCode.equals(vsMarkDto.getVisaCode())) {//核销状态相同

                    // Serials are compared as long values, so leading zeros do not matter: "0099"
                    // followed by "100" counts as consecutive. The stored start and end keep each
                    // record's original text.
                    if ((Long.parseLong(endSerialNo))
                            == ((Long.parseLong(vsMarkDto.getVisaSerialNo()) - 1))) {//连号
                        //连号操作
                        endSerialNo = vsMarkDto.getVisaSerialNo();
                    } else {
                        //不连号操作
                        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
                        markTranDataDto.setVisaCode(visaCode);
                        markTranDataDto.setVisaName(visaName);
                        markTranDataDto.setStartSerialNo(startSerialNo);
                        markTranDataDto.setEndSerialNo(endSerialNo);
                        // Quantity is the inclusive count end − start + 1, so a run from 100 to
                        // 102 gives "3".
                        quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
                        markTranDataDto.setQuantity(quantity);
                        markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
                        markTranDataDto.setUseDate(useDate);
                        markList.add(markTranDataDto);

                        // A range's name and use date come from its first record; later records in
                        // the same run only move the end.
                        visaCode = vsMarkDto.getVisaCode();
                        visaName = vsMarkDto.getVisaName();
                        startSerialNo = vsMarkDto.getVisaSerialNo();
                        endSerialNo = vsMarkDto.getVisaSerialNo();
                        verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag();
                        useDate = vsMarkDto.getUseDate().toString();

                    }

                } else {//核销状态不相同,一条数据

                    //不连号操作
                    MarkTranDataDto markTranDataDto = new MarkTranDataDto();
                    markTranDataDto.setVisaCode(visaCode);
                    markTranDataDto.setVisaName(visaName);
                    markTranDataDto.setStartSerialNo(startSerialNo);
                    markTranDataDto.setEndSerialNo(endSerialNo);
                    quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
                    markTranDataDto.setQuantity(quantity);
                    markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
                    markTranDataDto.setUseDate(useDate);
                    markList.add(markTranDataDto);
                    visaCode = vsMarkDto.getVisaCode();
                    visaName = vsMarkDto.getVisaName();
                    startSerialNo = vsMarkDto.getVisaSerialNo();
                    endSerialNo = vsMarkDto.getVisaSerialNo();
                    verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag();
                    useDate = vsMarkDto.getUseDate().toString();

                }

            }

            //最后一条数据单独拼成总数据
            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
            markTranDataDto.setVisaCode(visaCode);
            markTranDataDto.setVisaName(visaName);
            markTranDataDto.setStartSerialNo(startSerialNo);
            markTranDataDto.setEndSerialNo(endSerialNo);
            quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
            markTranDataDto.setQuantity(quantity);
            markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
            markTranDataDto.setUseDate(useDate);
            markList.add(markTranDataDto);
        }
        // An empty input skips all processing and returns an empty list. Otherwise the last run is
        // always added after the loop, so n records yield between 1 and n ranges.
        return markList;

    }

}
