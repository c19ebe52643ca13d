/*
 * Prepares visa records for moving into the history table. getMarkList splits one page of VsMark
 * rows by status, sorts each status list by numeric serial, regroups the rows by visa code into
 * the visaCodeList field, then collapses consecutive serials into start-end ranges collected in
 * the markList field. On a later request, getTransDataList reads ranges back, expands them into
 * single serials, loads each VsMark row and copies it into a VsMarkHisDto for transData. Both
 * fields live as long as the instance and only grow, so a second getMarkList call on the same
 * instance appends to the first call's results.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.ui.model.VsDataTransTransCommand;
import com.sylarix.visa.ui.model.VsMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsMarkGetCountCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIVsDataTransAction {

    /**
     * Output of getOrderList, one MarkTranDataDto per run of consecutive serials; getMarkList
     * returns this list object itself.
     */
    private List markList = new ArrayList();
    /**
     * Filled by groupVisaCode with sorted rows, rows of one visa code kept together within each
     * status; getOrderList's input.
     */
    private List visaCodeList = new ArrayList();

    public UIVsDataTransAction() {
    }

    /**
     * 根据请求参数拼装查询条件。
     *
     * @param httpServletRequest 请求信息
     * @return 查询条件
     */
    public String getCondtions(HttpServletRequest httpServletRequest) {
        // Builds filter text from request parameters VisaCode, VisaSerialNo and UseDate with
        // datatype codes "0", "1" and "2"; UIQueryAction reads their tags and values and assembles
        // the condition string.
        String[] parameters = new String[3];
        String[] datatypes = new String[3];
        String[] tags = new String[3];
        String[] values = new String[3];
        String conditions = "";
        int i = 0;
        parameters[i] = "VisaCode";
        datatypes[i++] = "0";
        parameters[i] = "VisaSerialNo";
        datatypes[i++] = "1";
        parameters[i] = "UseDate";
        datatypes[i++] = "2";
        UIQueryAction uiQueryAction = new UIQueryAction();
        tags = uiQueryAction.getTags(httpServletRequest, parameters);
        values = uiQueryAction.getValues(httpServletRequest, parameters);
        conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);
        return conditions;
    }

    /**
     * 根据条件查询取得单证信息。
     *
     * @param conditions   页查询条件
     * @param pageNo       页号
     * @param rowsPerPage  页行数
     * @return 返回结果
     * @throws Exception 统一异常
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        VsMarkFindByConditionsCommand vsMarkFindByConditionsCommand = new VsMarkFindByConditionsCommand(conditions,
            pageNo, rowsPerPage);
        return (PageRecord) vsMarkFindByConditionsCommand.execute();
    }

    /**
     * 由单证号单证流号获取数据库的发票信息
     *
     * @param visaSerialNo 流水号
     * @param visaCode     单证号
     * @return 返回单个单证信息
     * @throws Exception 统一异常
     */
    public VsMarkDto findByPrimaryKey(String visaSerialNo, String visaCode) throws Exception {
        // Argument order is serial number first, visa code second.
        VsMarkFindByPrimaryKeyCommand vsMarkFindByPrimaryKeyCommand = new VsMarkFindByPrimaryKeyCommand(visaSerialNo,
            visaCode);
        return (VsMarkDto) vsMarkFindByPrimaryKeyCommand.execute();
    }

    /**
     * 迁移明细单证表数据
     *
     * @param vsMarkHisDtoList VSMARKHIS表数据传输对象集合
     * @throws Exception 统一异常
     */
    public void transData(List vsMarkHisDtoList) throws Exception {
        VsDataTransTransCommand vsDataTransCommand = new VsDataTransTransCommand(vsMarkHisDtoList);
        vsDataTransCommand.execute();
    }

    /**
     * 将VSMARKDTO实体类中字段VisaStatus代码转换成对应状态信息。
     *
     * @param vsMarkDto VSMARK表数据传输对象
     * @return 返回VSMARK表数据传输对象
     * @throws Exception 统一异常
     */
    public VsMarkDto changVisaStatus(VsMarkDto vsMarkDto) throws Exception {
        // Rewrites the status code to a display label on the same dto, so later code, including
        // getOrderList's run comparison, sees labels rather than codes. A status matching none of
        // the four configured codes is left unchanged; a null status throws NullPointerException.
        if (vsMarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.USED"))) {
            vsMarkDto.setVisaStatus("已使用");
        }
        if (vsMarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.LOSE"))) {
            vsMarkDto.setVisaStatus("已丢失");
        }
        if (vsMarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.ANNUL"))) {
            vsMarkDto.setVisaStatus("作废");
        }
        if (vsMarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.WRITEOFF"))) {
            vsMarkDto.setVisaStatus("注销");
        }
        return vsMarkDto;
    }

    /**
     * 查询满足条件的纪录的件数。
     *
     * @param conditions 条件
     * @return 返回条目数
     * @throws Exception 统一异常
     */
    public Integer getMarkCount(String conditions) throws Exception {
        VsMarkGetCountCommand vsMarkGetCountCommand = new VsMarkGetCountCommand(conditions);
        return (Integer) vsMarkGetCountCommand.execute();
    }

    /**
     * 获取数据的起始和结束号。
     *
     * @param pageRecord 页查询记录
     * @return 返回列表结果
     * @throws Exception 统一异常
     */
    public List getMarkList(PageRecord pageRecord) throws Exception {
        // Each row joins the list whose configured status code equals its VisaStatus; a row with
        // any other status reaches no list and no range.
        List usedMarkList = new ArrayList();
        List loseMarkList = new ArrayList();
        List annulMarkList = new ArrayList();
        List writeoffMarkStatuslist = new ArrayList();
        List markStatuslist = new ArrayList();
        Collection collection = pageRecord.getResult();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            VsMarkDto markDto = (VsMarkDto) it.next();
            if (markDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.USED"))) {
                usedMarkList.add(markDto);
            }
            if (markDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.LOSE"))) {
                loseMarkList.add(markDto);
            }
            if (markDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.ANNUL"))) {
                annulMarkList.add(markDto);
            }
            if (markDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.WRITEOFF"))) {
                writeoffMarkStatuslist.add(markDto);
            }
        }
        markStatuslist.add(usedMarkList);
        markStatuslist.add(loseMarkList);
        markStatuslist.add(annulMarkList);
        markStatuslist.add(writeoffMarkStatuslist);
        // The bound size() - 1 visits indexes 0 to 2, the used, lost and annulled lists; each
        // non-empty one is sorted and appended to visaCodeList in that order.
        for (int k = 0; k < markStatuslist.size() - 1; k++) {
            if (!((List) markStatuslist.get(k)).isEmpty()) {
                orderSerialNoList((List) markStatuslist.get(k));
            }
        }
        // Ranges are built only when some row reached visaCodeList; otherwise markList comes back
        // empty or holding earlier results.
        if (!visaCodeList.isEmpty()) {
            getOrderList(visaCodeList);
        }
        return markList;
    }

    /**
     * 递归按单证号分组
     *
     * @param statusList 发票信息列表
     */
    private void groupVisaCode(List statusList) {
        // Appends every row sharing the first row's visa code to visaCodeList in list order, then
        // recurses on the rest, so serial order is kept within each code. Example: [A1, B2, A3]
        // appends A1 and A3, then recursion on [B2] appends B2. Recursion depth equals the number
        // of distinct codes; the list must not be empty.
        List codeList = new ArrayList();
        String visaCode = ((VsMarkDto) statusList.get(0)).getVisaCode();
        visaCodeList.add(statusList.get(0));
        for (int i = 1; i < statusList.size(); i++) {
            VsMarkDto vsMarkDto = new VsMarkDto();
            vsMarkDto = (VsMarkDto) statusList.get(i);
            if (vsMarkDto.getVisaCode().equals(visaCode)) {
                visaCodeList.add(vsMarkDto);
            } else {
                codeList.add(vsMarkDto);
            }
        }
        if (!codeList.isEmpty()) {
            groupVisaCode(codeList);
        }
    }

    /**
     * 对相同发票状态的发票按照发票序列号排序 将排序好的发票数据加入visaCodeList列表中
     *
     * @param serialList 发票列表
     */
    public void orderSerialNoList(List serialList) {
        // Exchange-sorts ascending by VisaSerialNo parsed as long, by value rather than text:
        // 0005, 0002, 0010 come out 0002, 0005, 0010. A non-numeric serial throws
        // NumberFormatException.
        List serialNoList = new ArrayList();
        VsMarkDto[] arrMarkdto = new VsMarkDto[serialList.size()];
        for (int i = 0; i < serialList.size(); i++) {
            arrMarkdto[i] = (VsMarkDto) serialList.get(i);
        }
        for (int i = 0; i < arrMarkdto.length; i++) {
            for (int j = i + 1; j < arrMarkdto.length; j++) {
                if (Long.parseLong(arrMarkdto[i].getVisaSerialNo()) > Long.parseLong(arrMarkdto[j].getVisaSerialNo())) {
                    VsMarkDto vsMarkDto = new VsMarkDto();
                    vsMarkDto = arrMarkdto[i];
                    arrMarkdto[i] = arrMarkdto[j];
                    arrMarkdto[j] = vsMarkDto;
                }
            }
        }
        for (int k = 0; k < arrMarkdto.length; k++) {
            serialNoList.add(arrMarkdto[k]);
        }
        // Keeps groupVisaCode from reading element 0 of an empty list.
        if (!serialNoList.isEmpty()) {
            groupVisaCode(serialNoList);
        }

    }

    /**
     * 将单证号、状态相同且序列号连续的单证合并为起止号段，加入markList列表中
     *
     * @param list 已排序分组的单证列表
     * @throws Exception 统一异常
     */
    public void getOrderList(List list) throws Exception {
        String startSerialNo = "";
        String endSerialNo = "";
        String visaCode = "";
        String visaStatus = "";
        // The first row opens the current run; its status is converted to a label before
        // comparison, as is every later row's.
        VsMarkDto vsmarkDto = changVisaStatus((VsMarkDto) list.get(0));
        visaCode = vsmarkDto.getVisaCode();
        startSerialNo = vsmarkDto.getVisaSerialNo();
        endSerialNo = vsmarkDto.getVisaSerialNo();
        visaStatus = vsmarkDto.getVisaStatus();
        for (int j = 1; j < list.size(); j++) {
            VsMarkDto vsMarkDto = changVisaStatus((VsMarkDto) list.get(j));
            // A row extends the run only when its serial is exactly one above the run's end and
            // its status and visa code match; otherwise the run is closed into markList and a new
            // one opens. Example: A/used serials 101, 102, 103, 105 give ranges 101-103 and
            // 105-105.
            if (Long.parseLong(endSerialNo) == Long.parseLong(vsMarkDto.getVisaSerialNo()) - 1
                && visaStatus.equals(vsMarkDto.getVisaStatus()) && visaCode.equals(vsMarkDto.getVisaCode())) {
                endSerialNo = vsMarkDto.getVisaSerialNo();
            } else {
                MarkTranDataDto markTranDataDto = new MarkTranDataDto();
                markTranDataDto.setVisaCode(visaCode);
                markTranDataDto.setStartSerialNo(startSerialNo);
                markTranDataDto.setEndSerialNo(endSerialNo);
                markTranDataDto.setVisaStatus(visaStatus);
                markList.add(markTranDataDto);
                visaCode = vsMarkDto.getVisaCode();
                startSerialNo = vsMarkDto.getVisaSerialNo();
                endSerialNo = vsMarkDto.getVisaSerialNo();
                visaStatus = vsMarkDto.getVisaStatus();
            }
        }
        // Closes the last open run, which the loop never writes; a one-row list yields a single
        // range with equal start and end.
        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
        markTranDataDto.setVisaCode(visaCode);
        markTranDataDto.setStartSerialNo(startSerialNo);
        markTranDataDto.setEndSerialNo(endSerialNo);
        markTranDataDto.setVisaStatus(visaStatus);
        markList.add(markTranDataDto);
    }

    /**
     * 获取迁移数据的发票集合
     *
     * @param httpServletRequest 访问请求
     * @return VsMarkHis表数据传输对象集合
     * @throws Exception 统一异常
     */
    public List getTransDataList(HttpServletRequest httpServletRequest) throws Exception {
        List transDataList = new ArrayList();
        String[] startSerialNo = httpServletRequest.getParameterValues("startSerialNo");
        String[] endSerialNo = httpServletRequest.getParameterValues("endSerialNo");
        String[] visaCode = httpServletRequest.getParameterValues("visaCode");
        // Both arrays are sized by the visaCode count, so the number of non-empty startSerialNo
        // entries must not exceed it.
        String[] startNo = new String[visaCode.length];
        String[] endNo = new String[visaCode.length];
        int i = 0;
        int j = 0;
        int end = 0;
        // Blank start entries are dropped and the remaining start/end pairs are packed to the
        // front in their original order; endSerialNo needs at least as many entries as
        // startSerialNo.
        for (j = 0; j < startSerialNo.length; j++) {
            if (!startSerialNo[j].equals("")) {
                startNo[i] = startSerialNo[j];
                endNo[i] = endSerialNo[j];
                i++;
            }
        }
        for (i = 1; i < visaCode.length; i++) {
            // end is the range width minus one: start 0100 and end 0102 give 2, so k runs from 0
            // to 2 and three serials are loaded.
            end = (int) (Long.parseLong(endNo[i - 1]) - Long.parseLong(startNo[i - 1]));
            for (int k = 0; k <= end; k++) {
                // getVisaCode keeps the start value's width, so 0100 plus 2 gives 0102, matching
                // stored serial text for the key lookup.
                String serialNo = getVisaCode(startNo[i - 1], k);
                VsMarkDto vsMarkDto = findByPrimaryKey(serialNo, visaCode[i]);
                VsMarkHisDto vsMarkHisDto = new VsMarkHisDto();
                vsMarkHisDto.setVisaPre(vsMarkDto.getVisaPre());
                vsMarkHisDto.setVisaSerialNo(vsMarkDto.getVisaSerialNo());
                vsMarkHisDto.setVisaCode(vsMarkDto.getVisaCode());
                vsMarkHisDto.setVisaCode(vsMarkDto.getVisaCode());
                vsMarkHisDto.setVisaName(vsMarkDto.getVisaName());
                vsMarkHisDto.setPressBatchNo(vsMarkDto.getPressBatchNo());
                vsMarkHisDto.setBusinessNo(vsMarkDto.getBusinessNo());
                vsMarkHisDto.setVisaAmount(vsMarkDto.getVisaAmount());
                vsMarkHisDto.setUseDate(vsMarkDto.getUseDate());
                vsMarkHisDto.setUserType(vsMarkDto.getUserType());
                vsMarkHisDto.setUserCode(vsMarkDto.getUserCode());
                vsMarkHisDto.setUserName(vsMarkDto.getUserName());
                vsMarkHisDto.setVisaStatus(vsMarkDto.getVisaStatus());
                vsMarkHisDto.setProvideTimes(vsMarkDto.getProvideTimes());
                vsMarkHisDto.setRecycleTimes(vsMarkDto.getRecycleTimes());
                vsMarkHisDto.setVerifiedCancelFlag(vsMarkDto.getVerifiedCancelFlag());
                vsMarkHisDto.setRemark(vsMarkDto.getRemark());
                vsMarkHisDto.setFlag(vsMarkDto.getFlag());
                transDataList.add(vsMarkHisDto);
            }
        }
        return transDataList;
    }

    /**
     * 获取单证序列号。
     *
     * @param serialNo     起始序列号
     * @param serialNumber 序列号增量
     * @return 返回补足前导零的序列号
     */
    public String getVisaCode(String serialNo, int serialNumber) {
        // Adds the increment numerically, then left-pads with zeros to the input's width:
        // ("000123", 5) gives 128, padded with three zeros to "000128". When the sum is wider, k
        // is negative and no zeros are added: ("999", 1) gives "1000".
        String finalSerialNo = "";
        String serialno = Long.toString(Long.parseLong(serialNo) + serialNumber);
        int length = serialNo.length();
        int k = length - serialno.length();
        for (int j = 1; j <= k; j++) {
            finalSerialNo += "0";
        }
        finalSerialNo += serialno;
        return finalSerialNo;
    }
}
