/*
 * Submits payment applications for a batch of serial numbers in one database transaction. The
 * request carries parallel arrays, where index i of each array describes the same record. For each
 * record the code either creates the first flow log node or refreshes the latest one. It then
 * appends a waiting node routed by nodeType and sets application flags in related tables. After
 * the loop, nodeType 1 also triggers a pack update over all serial numbers, and any exception
 * rolls the whole batch back and is rethrown.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJcommissionImg;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICommApplyFacade extends Action {

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
      HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
    String forward = "success";
    // 佣金流水号
    String[] arrVisaSerialNo = request.getParameterValues("VisaSerialNo");

    // 欲支付人员名称
    String[] arrPayRefName = request.getParameterValues("PayRefName");

    // 支付金额
    String[] arrPayRefFee = request.getParameterValues("payRefFee");

    // 证件类型
    String[] arrCertiType = request.getParameterValues("certiType");


    // 欲支付人员表中流转标志
    String nodeType = request.getParameter("nodeType");
    // 操作说明
    String remark = Str.rightTrim(request.getParameter("remark"));

    // 总公司代码
    String upperComCode = Str.rightTrim(request.getParameter("upperComCode"));
    // Filled by translateCode once per request inside the try, then copied onto every log row.
    String upperComName = "";
    // 操作员代码
    String userCode = (String) (request.getSession()).getAttribute("UserCode");// 获取用户代码
    // 操作员名称
    String userName = (String) (request.getSession()).getAttribute("UserName");// 获取用户名称
    // 机构代码
    String comCode = (String) (request.getSession()).getAttribute("CenterCode");// 获取机构代码
    String comName = "";
    ChgDate idate = new ChgDate();
    // Taken once, so every log row written by this request carries the same operator and flow-in
    // time.
    String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
    String conditions = "";
    String msg = "申请支付成功！";

    // 申明数据库连接池
    DbPool dbpool = new DbPool();

    // 申明流程日志表对象
    BLPrpJcommissionFlog blPrpJcommissionFlog = null;
    // 申明机构信息表对象
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    // 申明银代代理人图片信息表对象
    BLPrpJcommissionImg blPrpJcommissionImg = new BLPrpJcommissionImg();
    // 申明欲支付人员收取支付费用汇总表
    BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
    // 申明欲支付给银代人员分项金额表
    BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();


    // The connection is opened before the transaction begins, and every write in the loop receives
    // this dbpool, so all records commit or roll back together.
    try {
      // 打开数据库连接
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      // 开启事务
      dbpool.beginTransaction();

      // 得到总公司名称
      upperComName = blPrpDcompany.translateCode(upperComCode, true);
      //得到机构名称
      comName = blPrpDcompany.translateCode(comCode, true);

      for (int i = 0; i < arrVisaSerialNo.length; i++) {
        // Log number for the waiting node. For a new flow, node 1 takes 1 through maxNo++ and the
        // waiting node gets 2; for an existing flow whose latest logNo is 5, maxNo becomes 6.
        int maxNo = 1;
        // 申明流程日志表对象
        blPrpJcommissionFlog = new BLPrpJcommissionFlog();
        // 申明流程日志表当前节点Dto对象
        PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();

        PrpJcommissionFlogDto prpJcommissionFlogDtoNext = new PrpJcommissionFlogDto();
        // 申明流程日志表list
        List flogDtoList = new ArrayList();

        // 查询银代代理人是否存在图片信息
        conditions =
            " commissionNo = '" + escapeSql(arrVisaSerialNo[i]) + "' and validStatus = '1' ";
        int flag = blPrpJcommissionImg.getCount(conditions);

        if (flag <= 0) {
        }
        // 得到支付金额
        double dbPayRefFee = Double.parseDouble(Str.rightTrim(arrPayRefFee[i]).replace(",", ""));

        // 查询流程日志表中是否存在欲支付员工信息
        conditions = " flowId='" + escapeSql(arrVisaSerialNo[i]) + "' " ;
        // A count above zero means the serial number already has flow history, so the else branch
        // updates its latest row rather than starting at node 1.
        int count = blPrpJcommissionFlog.getCount(conditions);

        // No log rows yet: node 1 is built with status 0 and queued for insertion.
        if (count <= 0) {
          prpJcommissionFlogDto.setFlowId(arrVisaSerialNo[i]);
          // 设置流程号
          prpJcommissionFlogDto.setLogNo(maxNo++);
          // 设置节点号
          prpJcommissionFlogDto.setNodeNo(1);
          // 设置节点名称
          prpJcommissionFlogDto.setNodeName("分支机构");
          // 设置当前机构代码
          prpJcommissionFlogDto.setDeptCode(comCode);
          // 设置当前机构名称
          prpJcommissionFlogDto.setDeptName(comName);
          // 设置操作员代码
          prpJcommissionFlogDto.setOperatorCode(userCode);
          // 设置操作员名称
          prpJcommissionFlogDto.setOperatorName(userName);
          // 设置操作时间
          prpJcommissionFlogDto.setOperatorTime(operatorTime);
          // 设置流入机构
          prpJcommissionFlogDto.setFlowinComCode(comCode);
          // 设置流入时间
          prpJcommissionFlogDto.setFlowinTime(operatorTime);
          // 设置流程状态 0为申请提交状态
          prpJcommissionFlogDto.setFlowStatus("0");
          // 设置机构代码
          prpJcommissionFlogDto.setComCode(comCode);
          // 设置支付金额
          prpJcommissionFlogDto.setPlanFee(dbPayRefFee);
          // 设置银代姓名
          prpJcommissionFlogDto.setAgentName(arrPayRefName[i]);
          // 设置操作说明
          prpJcommissionFlogDto.setRemark(remark);
          flogDtoList.add(prpJcommissionFlogDto);
        } else {
          // 构造查询条件
          conditions =
              " prpjcommissionflog.flowId='" + escapeSql(arrVisaSerialNo[i]) + "' "
                  + " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '"
                  + escapeSql(arrVisaSerialNo[i]) + "') ";
          // 申明流程日志表对象
          BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
          // 查询出要更新的数据
          tempFlog.getData(conditions);

          // 得到流程日志表中当前节点的Dto对象
          prpJcommissionFlogDto = tempFlog.getArr(0);
          // The subquery limited the load to the highest logno of this flow, so getArr(0) is the
          // latest node and numbering continues after it.
          maxNo = prpJcommissionFlogDto.getLogNo() + 1;
          // 设置本机构代码
          prpJcommissionFlogDto.setDeptCode(comCode);
          // 设置本机构名称
          prpJcommissionFlogDto.setDeptName(comName);
          // 设置操作员代码
          prpJcommissionFlogDto.setOperatorCode(userCode);
          // 设置操作员名称
          prpJcommissionFlogDto.setOperatorName(userName);
          // 设置操作时间
          prpJcommissionFlogDto.setOperatorTime(operatorTime);
          // 设置流程状态 0为申请提交状态 更新最后一次操作为待后信息中当前机构
          prpJcommissionFlogDto.setFlowStatus("0");
          // 设置当前机构代码
          prpJcommissionFlogDto.setComCode(comCode);
          // 设置操作说明
          prpJcommissionFlogDto.setRemark(remark);
          // 设置流程日志表Dto
          blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
          // 更新当前节点
          blPrpJcommissionFlog.update(dbpool);
        }

        // 设置下一个节点的Dto对象
        prpJcommissionFlogDtoNext.setFlowId(arrVisaSerialNo[i]);
        // 设置流程号
        prpJcommissionFlogDtoNext.setLogNo(maxNo);
        // 设置节点号为第二节点
        prpJcommissionFlogDtoNext.setNodeNo(2);
        // 如果是扎帐支付申请，则流转到总公司审核
        if (null != nodeType && !"".equals(nodeType) && "1".equals(nodeType)) {
          // 设置节点名称
          prpJcommissionFlogDtoNext.setNodeName("总公司");
          // 设置当前机构为总公司机构代码
          prpJcommissionFlogDtoNext.setDeptCode(upperComCode);
          // 设置当前机构名称为总公司机构名称
          prpJcommissionFlogDtoNext.setDeptName(upperComName);

        }
        // 如果不是扎帐支付申请，则流转到本机构审核
        else {
          // 设置节点名称
          prpJcommissionFlogDtoNext.setNodeName("分支公司审核");
          // 设置当前机构为本机构机构代码
          prpJcommissionFlogDtoNext.setDeptCode(comCode);
          // 设置当前机构名称为本机构名称
          prpJcommissionFlogDtoNext.setDeptName(comName);
        }

        // 设置流入机构
        prpJcommissionFlogDtoNext.setFlowinComCode(comCode);
        // 设置流入时间
        prpJcommissionFlogDtoNext.setFlowinTime(operatorTime);
        // 设置流转状态 1为待后
        prpJcommissionFlogDtoNext.setFlowStatus("1");
        // 设置机构代码
        prpJcommissionFlogDtoNext.setComCode(comCode);
        // 设置支付金额
        prpJcommissionFlogDtoNext.setPlanFee(dbPayRefFee);
        // 设置银代姓名
        prpJcommissionFlogDtoNext.setAgentName(arrPayRefName[i]);
        // The waiting node has status 1 and is added last to the list. It gets head office's code
        // and name only when nodeType is exactly 1, because the null and empty checks add nothing
        // beyond that test, and this branch's code and name otherwise.
        flogDtoList.add(prpJcommissionFlogDtoNext);

        //批量插入流程日志
        blPrpJcommissionFlog.insertAll(dbpool,flogDtoList);

        // 设置银代代理人图片信息表申请支付标志
        blPrpJcommissionImg.updateFlagForApply(dbpool, arrVisaSerialNo[i], "0");


        // 如果是扎帐支付申请流转
        if (null != nodeType && !"".equals(nodeType) && "1".equals(nodeType)) {
          // 按证件类型设置欲支付表流转标志
          blPrpJpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1", arrCertiType[i]);
        }
        // 如果不是是扎帐流转
        else {
          // 设置欲支付表明细表和汇总表流转标志到本机构为1
          // initFlag参数标识设置流转状态
          blPrpJpayRefRec.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1");

          // 欲支付给银代人员的分项金额表流转标志
          blPrpJpayRefRecCoins.updateFlagForApply(dbpool, arrVisaSerialNo[i], "1");

          // Only for applications other than nodeType 1: the pay status of this serial number is
          // set to 2 for upperComCode inside the same transaction.
          BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
          blPrpJsxfPay.updatePayStatus(dbpool, arrVisaSerialNo[i], upperComCode, "2");

        }
      }

      // 如果是扎帐支付流转，进行状态的更新
      if (null != nodeType && !"".equals(nodeType) && "1".equals(nodeType)) {
        // Runs once after the loop with the whole serial number array.
        BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
        blPrpJpackMain.queryByViaserialno(arrVisaSerialNo, "3");

      }
      // The success page receives a fixed message, the routing flag echoed back and applyPay as
      // the operation type.
      request.setAttribute("msg", msg);
      request.setAttribute("nodeType", nodeType);
      request.setAttribute("typeFlag", "applyPay");

      // 事务提交
      dbpool.commitTransaction();
    } catch (UserException ue) {
      // 回滚事务
      dbpool.rollbackTransaction();
      // 抛出UserException
      throw ue;
    } catch (Exception e) {
      // 事务回滚
      dbpool.rollbackTransaction();
      // 抛出Exception
      throw e;
    } finally {
      // 如果dbpool存在
      if (dbpool != null) {
        // 关闭数据库连接
        dbpool.close();
      }
    }

    // Reached only after commit, and the finally block closes the connection on every path.
    return actionMapping.findForward(forward);
  }

  // 转义SQL字符串常量中的单引号
  private static String escapeSql(String value) {
    // Null stays null and is written as the text null once concatenated into a condition.
    return value == null ? null : value.replace("'", "''");
  }
}
