/*
 * Records a reviewer's decision on a fee-payment notice identified by visaSerialNo. For flag
 * success or back, it rewrites the latest workflow log entry as reviewed by the session user and
 * appends a follow-on entry with the next log number. It also updates the notice and payment
 * statuses, all in one transaction on the payment data source, committed at the end and rolled
 * back on any exception. Success routes the flow up to the head-office node, and back returns it
 * to the branch node. Any other flag writes nothing, commits, and leaves msg empty.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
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

public class UICommPayMessApprovePostFacade extends Action {
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
        String forward = "success";
        String visaSerialNo = request.getParameter("visaSerialNo");
        String userCode = (String)request.getSession().getAttribute("UserCode");
        String userName = (String)request.getSession().getAttribute("UserName");
        String comCode = (String)request.getSession().getAttribute("CenterCode");
        ChgDate idate = new ChgDate();
        // One timestamp is shared by the reviewed entry and the new entry, so both record the same
        // moment.
        String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String msg = "";
        DbPool dbpool = new DbPool();
        BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
        BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String flag = request.getParameter("flag");
        String remark = request.getParameter("remark");
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();
            blPrpJsxfPay.query(dbpool,
                               " visaserialno = '" + escapeSql(visaSerialNo) + "'");
            String upperComCode = "";
            // The upper company code comes from the first payment row. With no rows it stays
            // empty, is still translated, and becomes the destination department on approval.
            if (null != blPrpJsxfPay && blPrpJsxfPay.getSize() > 0) {
                upperComCode = blPrpJsxfPay.getArr(0).getUpperComCode();
            }
            String upperComName = blPrpDcompany.translateCode(
                    upperComCode, true);
            String comName = blPrpDcompany.translateCode(comCode,true);

          blPrpJcommissionFlog = new BLPrpJcommissionFlog();
          PrpJcommissionFlogDto prpJcommissionFlogDto =
                  new PrpJcommissionFlogDto();
          PrpJcommissionFlogDto prpJcommissionFlogDtoNext =
                  new PrpJcommissionFlogDto();
          List flogDtoList = new ArrayList();
          int maxNo = 0;
          if (null != flag && ("success".equals(flag) || "back".equals(flag))) {
              // Selects the entry with the highest log number for this flow regardless of its
              // status, and getArr(0) reads that entry.
              String conditions = " prpjcommissionflog.flowId='" +
                      escapeSql(visaSerialNo) + "' " +
                      " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeSql(visaSerialNo) + "') ";
              BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
              tempFlog.getData(conditions);
              prpJcommissionFlogDto = tempFlog.getArr(
              0);
              // The follow-on entry's log number is one past the latest, so a latest log number of
              // 4 gives 5.
              maxNo = prpJcommissionFlogDto.getLogNo() + 1;
              prpJcommissionFlogDto.setDeptCode(comCode);
              prpJcommissionFlogDto.setDeptName(comName);
              prpJcommissionFlogDto.setOperatorCode(userCode);
              prpJcommissionFlogDto.setOperatorName(userName);
              prpJcommissionFlogDto.setOperatorTime(operatorTime);
              // The latest entry is overwritten in place, marked with status 0 and stamped with
              // the reviewer, instead of being kept as a separate row.
              prpJcommissionFlogDto.setFlowStatus("0"); //0--表示审核
              prpJcommissionFlogDto.setComCode(comCode);
              prpJcommissionFlogDto.setRemark(remark);
              blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
              blPrpJcommissionFlog.update(dbpool);
          }
          if ( null != flag && "success".equals(flag)) { //通过
              msg = "审核通过成功！";
              // The follow-on entry copies the plan fee and agent name from the reviewed entry, so
              // the flow keeps carrying them forward.
              prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
              prpJcommissionFlogDtoNext.setLogNo(maxNo);
              prpJcommissionFlogDtoNext.setNodeNo(2);
              prpJcommissionFlogDtoNext.setNodeName("总公司");
              prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
              prpJcommissionFlogDtoNext.setDeptName(upperComName);
              prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
              prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
              prpJcommissionFlogDtoNext.setFlowStatus("1"); //1--流入
              prpJcommissionFlogDtoNext.setComCode(comCode);
              prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
              prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());
              flogDtoList.add(prpJcommissionFlogDtoNext);
              blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
              // Payment status 3 is set under the upper company code, while the back branch sets
              // it to 1.
              blPrpJsxfPay.updatePayStatus(dbpool,visaSerialNo,upperComCode,"3");
          } else if ("back".equals(flag)) { //退回分支机构
              msg = "审核退回成功！";
              prpJcommissionFlogDtoNext.setFlowId(visaSerialNo);
              prpJcommissionFlogDtoNext.setLogNo(maxNo);
              prpJcommissionFlogDtoNext.setNodeNo(1);
              prpJcommissionFlogDtoNext.setNodeName("分支机构");
              // The reviewed entry's department and company were already replaced with the
              // reviewer's own codes above, so the returned entry is addressed to the reviewer's
              // center rather than to the entry's earlier department.
              prpJcommissionFlogDtoNext.setDeptCode(prpJcommissionFlogDto.
                      getDeptCode());
              prpJcommissionFlogDtoNext.setDeptName(prpJcommissionFlogDto.
                      getDeptName());
              prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
              prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
              prpJcommissionFlogDtoNext.setFlowStatus("3"); //3--退回
              prpJcommissionFlogDtoNext.setComCode(prpJcommissionFlogDto.
                      getComCode());
              prpJcommissionFlogDtoNext.setPlanFee(prpJcommissionFlogDto.getPlanFee());
              prpJcommissionFlogDtoNext.setAgentName(prpJcommissionFlogDto.getAgentName());
              flogDtoList.add(prpJcommissionFlogDtoNext);
              blPrpJcommissionFlog.insertAll(dbpool, flogDtoList);
              // Only the back branch changes the notice lines; approval leaves them as they are.
              blPrpJpayRefRec.updateFlagForApply(dbpool, visaSerialNo, "3"); //分支机构审核退回状态
              blPrpJsxfPay.updatePayStatus(dbpool,visaSerialNo,upperComCode,"1");
          }
          // Commits the log update, the new entry and the status changes as one unit, and it also
          // commits when no branch ran.
          dbpool.commitTransaction();
          request.setAttribute("msg",msg);
    } catch (UserException ue) {
      dbpool.rollbackTransaction();
      throw ue;
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    } finally {
      if (dbpool != null) {
        dbpool.close();

      }
    }
    return actionMapping.findForward(forward);
  }

    // 转义单引号，防止拼接查询条件时的SQL注入
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
