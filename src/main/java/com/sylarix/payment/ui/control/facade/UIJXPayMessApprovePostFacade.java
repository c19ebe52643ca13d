/*
 * Records one audit decision for a pay message, identified by the visaSerialNo parameter, inside a
 * single database transaction. It loads the flow log row with the highest logno for that serial
 * and stamps it with the acting branch, operator, time, remark and status "0". On "success" it
 * appends a node-2 row addressed to the upper organisation and sets pay status "3". On "back" it
 * appends a node-1 row, sets the reference record flag to "3" and sets pay status "1". Any
 * exception rolls back and is rethrown, and the connection is closed in the finally block.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLFindUpperComCode;
import com.sylarix.sff.blsvr.BLPrpJJXPay;
import com.sylarix.sff.blsvr.BLPrpJXpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJcommissionComdCode;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIJXPayMessApprovePostFacade extends Action{

    public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws UserException, Exception {
        // The forward is always "success"; the outcome reaches the page only through the msg
        // request attribute.
        String forward = "success";

        String visaSerialNo = request.getParameter("visaSerialNo");
        //SQL条件中使用的流水号，单引号转义
        String safeSerialNo = visaSerialNo == null ? null : visaSerialNo.replace("'", "''");
        String userCode = (String) request.getSession().getAttribute("UserCode");
        String userName = (String) request.getSession().getAttribute("UserName");
        // comCode comes from the session attribute CenterCode. It is used as the branch written to
        // the log and as the key for finding the upper organisation.
        String comCode = (String) request.getSession().getAttribute("CenterCode");
        //获取当前操作时间
        ChgDate idate = new ChgDate();
        String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String msg = "";
        DbPool dbpool = new DbPool();
        BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
        BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
        BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String flag = request.getParameter("flag");
        String remark = request.getParameter("remark");
        BLPrpJcommissionComdCode blPrpJcommissionComdCode = new BLPrpJcommissionComdCode();
        BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
        try {
            // Every read and write below shares this one connection and transaction, so the log
            // update, the new log row and the status updates commit or roll back together.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            //查询对应的纪录
            blPrpJJXPay.query(dbpool,  " visaserialno = '" + safeSerialNo + "'");
            //查询该代理机构的上级机构
            String upperComCode = "";
            String centerCode = blPrpDcompany.getCenterCode(comCode);
            // The upper organisation is resolved in two ways: if the lookup fills the comd-code
            // list with at least one row, the first row's DeptCode is used; otherwise the comCode
            // of the first entry returned by getApplyVerify for comCode is used.
            blFindUpperComCode.findUpperComCode(centerCode,blPrpJcommissionComdCode);
            if(blPrpJcommissionComdCode.getSize()>0){//如果关联表里有数据直接取分支机构的DEPTCODE值
                upperComCode = blPrpJcommissionComdCode.getArr(0).getDeptCode();
                System.out.println("prpjcommissionComdcode表有数据：");
            } else {
                ArrayList<PrpDcompanySchema> list = new ArrayList();
                PrpDcompanySchema iPrpDcompanySchema = (PrpDcompanySchema) blPrpJcommissionComdCode.getApplyVerify(list, comCode).get(0);
                upperComCode = iPrpDcompanySchema.getComCode();
            }
            //查询上级机构的名称
            String upperComName = blPrpDcompany.translateCode(upperComCode,true);
            //查询该机构的分支机构名称
            String comName = blPrpDcompany.translateCode(comCode,true);

            blPrpJcommissionFlog = new BLPrpJcommissionFlog();
            PrpJcommissionFlogDto  prpJcommissionFlogDto = new PrpJcommissionFlogDto();
            PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
            List flogDtoList = new ArrayList();
            // maxNo stays 0 unless flag is "success" or "back", and it is read only in those same
            // branches.
            int maxNo = 0;

            // Both actions first close the current step by rewriting the latest log row before a
            // new row is appended.
            if(null != flag && ("success".equals(flag) ||"back".equals(flag))){
                // The subquery selects max(logno) for this flow, so only rows carrying the latest
                // logno match even when the flow has many log rows.
                String sql = " prpjcommissionflog.flowId='" + safeSerialNo + "' " +
                        " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + safeSerialNo + "') ";
                BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                tempFlog.getData(sql);
                // Only the first returned row is used. The new row's logno is one past it; for
                // example, a latest logno of 4 gives maxNo 5.
                prpJcommissionFlogDto = tempFlog.getArr(0);
                //初始流水表的LOGNO最大值
                maxNo = prpJcommissionFlogDto.getLogNo()+1;
                //更新分支机构信息
                prpJcommissionFlogDto.setDeptCode(comCode);
                prpJcommissionFlogDto.setDeptName(comName);
                prpJcommissionFlogDto.setOperatorCode(userCode);
                prpJcommissionFlogDto.setOperatorName(userName);
                prpJcommissionFlogDto.setOperatorTime(operatorTime);
                prpJcommissionFlogDto.setFlowStatus("0");//审核状态
                prpJcommissionFlogDto.setComCode(comCode);
                prpJcommissionFlogDto.setRemark(remark);
                // The same DTO that was just modified is written back, so the setters above also
                // change what later getters on prpJcommissionFlogDto return.
                blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
                blPrpJcommissionFlog.update(dbpool);
            }

            //计算出分支机构的审核状态
            if(null != flag && "success".equals(flag)){
                msg = "审核通过成功！";
                // The approval row routes the flow to the upper organisation with status "1". It
                // copies plan fee and agent name from the latest row so those values follow the
                // flow.
                prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
                prpJcommissionFlogDtoNext.setLogNo(maxNo);
                prpJcommissionFlogDtoNext.setNodeNo(2);
                prpJcommissionFlogDtoNext.setNodeName("总公司");
                prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
                prpJcommissionFlogDtoNext.setDeptName(upperComName);
                prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
                prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
                prpJcommissionFlogDtoNext.setFlowStatus("1");//审核状态
                prpJcommissionFlogDtoNext.setComCode(comCode);
                prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
                prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());

                flogDtoList.add(prpJcommissionFlogDtoNext);
                blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
                // The pay record for this serial gets status "3" together with the upper
                // organisation code.
                blPrpJJXPay.updatePayStatus(dbpool, visaSerialNo,upperComCode ,"3");
            } else if("back".equals(flag)){//审核退回
                msg = "审核退回成功！";
                prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
                prpJcommissionFlogDtoNext.setLogNo(maxNo);
                prpJcommissionFlogDtoNext.setNodeNo(1);
                prpJcommissionFlogDtoNext.setNodeName("分支机构");
                // The latest row's DeptCode, DeptName and ComCode were already overwritten with
                // comCode and comName above, so the returned step is addressed to the acting
                // branch itself.
                prpJcommissionFlogDtoNext.setDeptCode(prpJcommissionFlogDto.getDeptCode());
                prpJcommissionFlogDtoNext.setDeptName(prpJcommissionFlogDto.getDeptName());
                prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
                prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
                prpJcommissionFlogDtoNext.setFlowStatus("3");//审核状态
                prpJcommissionFlogDtoNext.setComCode(prpJcommissionFlogDto.getComCode());
                prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
                prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());

                flogDtoList.add(prpJcommissionFlogDtoNext);
                blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
                // Only a return touches the reference record, setting its flag to "3".
                blPrpJXpayRefRec.updateFlagForApply(dbpool,visaSerialNo, "3");
                // A return sets the pay status back to "1", passing the same upper organisation
                // code.
                blPrpJJXPay.updatePayStatus(dbpool, visaSerialNo, upperComCode ,"1");
            }

            // If flag is neither "success" nor "back", no rows change, but the transaction still
            // commits and msg stays empty.
            dbpool.commitTransaction();
            request.setAttribute("msg",msg);
        } catch (UserException ue) {
            // The rollback comes before the rethrow so that a log row updated before the failure
            // is not kept.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            if (dbpool != null) {
                // Closing in finally releases the connection whether the commit succeeded or an
                // exception was rethrown.
                dbpool.close();
            }
        }
        return mapping.findForward(forward);
    }     
}
