/*
 * Saves the issue of non-mark visas for one or more press batches. It checks the draw named by
 * vsProvideDrawID, totals the requested quantities, and compares each row with the provider's
 * stock for that batch and the total with the accepter's issue limit. It then builds one
 * VsProvideDto per row with a generated provide ID and hands the list, the limit record and a
 * stock record to UIVsProvideAction.noMarkSaveTrans. A UserException raised on the way is put on
 * the request and the "error" forward is used; other exceptions propagate. The static
 * lastProvideTime is shared by every request, and nextProvideTime keeps the ID numbers increasing.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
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
 * function: 实现非标志单证发放的入机
 */
public class UINoMarkProvideInputFacade extends Action {
  private static Log logger = LogFactory.getLog(
      UINoMarkProvideInputFacade.class);

  /**
   * Last number handed out as a provide ID suffix; shared by all requests and guarded by the
   * synchronized nextProvideTime.
   */
  private static long lastProvideTime = 0;

  /**
   * Returns the larger of the given time and the previous value plus one, so results strictly
   * increase: with last 1000, a time of 1000 gives 1001 and a time of 2000 gives 2000. This keeps
   * rows built in the same millisecond from sharing a number.
   */
  private static synchronized long nextProvideTime(long time) {
    lastProvideTime = Math.max(time, lastProvideTime + 1);
    return lastProvideTime;
  }

  /**
   * 实现入机的操作：
   * 1.检查申领状态、发放数量、库存可发放数量和发放数量限制，不满足时给出提示发放失败；
   * 2.为每条单证信息生成发放ID；
   * 3.调用事务保存发放信息。
   *
   * @param actionMapping  ActionMapping
   * @param actionForm     ActionForm
   * @param httpServletRequest HttpServletRequest
   * @param httpServletResponse HttpServletResponse
   * @return ActionForward
   * @throws Exception E
   */
  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest httpServletRequest,
                               HttpServletResponse httpServletResponse) throws
      Exception {

    // 正确返回的页面变量
    String forward = "error";
    String operatestatus = "";
    String content = "";
    boolean confirm = false; // 领用单位是否为确认单位
    // 从客户端得到参数
    String visaCode = httpServletRequest.getParameter(
        "vsProvideVisaCode");
    String drawID = httpServletRequest.getParameter(
        "vsProvideDrawID");
    String providerType = httpServletRequest.getParameter(
        "providerType");
    String accepterType = httpServletRequest.getParameter(
        "accepterType");
    String accepterCode = httpServletRequest.getParameter(
        "vsProvideAccepterCode");
    String providerCode = httpServletRequest.getParameter(
        "vsProvideProviderCode");
    // The row arrays are parallel: index i of quantity, PressBatchNo, settledFlag, settle amount,
    // calc unit quantity and explanation all describe the same batch row.
    String quantity[] = httpServletRequest.getParameterValues(
        "vsProvideQuantity");
    String pressBatchNo[] = httpServletRequest.getParameterValues(
        "PressBatchNo");
    String settledFlag[] = httpServletRequest.getParameterValues("settledFlag");
    // 非标志单证清算
    String settleAmount[] = httpServletRequest.getParameterValues(
        "vsProvideSettleAmount");
    String calcUnitQuantity[] = httpServletRequest.getParameterValues(
        "vsProvideCalcUnitQuantity");
    String operateExplain[] = httpServletRequest.getParameterValues(
        "vsProvideOperateExplain");
    // Rows are read from index 1 to count - 1, so index 0 of each array is not used as a row.
    int count = quantity.length;
    int intSumQuantity = 0;
    int intAllQuantity = 0;
    int intLimitCount = 0;
    HttpSession session = httpServletRequest.getSession();
    Calendar utiCalendar = new GregorianCalendar();
    // Milliseconds since the epoch at request start; the base for the provide ID numbers.
    long calendarTime = utiCalendar.getTime().getTime();

    String comcode = (String) session.getAttribute("InvoiceComCode");
    // 发放单证表
    Collection vsprovideDtoList = new ArrayList();

    // 应用变量
    VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
    VsProvideDto vsprovideDto = new VsProvideDto();
    VsDrawDto vsDrawDto = new VsDrawDto();
    VsLimitDto vsLimitDto = new VsLimitDto();
    VsNoMarkDto vsNoMarkDto = new VsNoMarkDto();

    UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
    com.sylarix.visa.ui.control.action.UIVsNoMarkAction uIVsNoMarkAction =
        new com.sylarix.visa.ui.control.action.UIVsNoMarkAction();
    com.sylarix.visa.ui.control.action.UIVsLimitAction uIVsLimitAction =
        new com.sylarix.visa.ui.control.action.UIVsLimitAction();
    com.sylarix.visa.ui.control.action.UIVsDrawAction uIVsDrawAction =
        new
        com.sylarix.visa.ui.control.action.UIVsDrawAction();
    try{
	    // 如果该申领申请已经删除，则不能发放
	    vsDrawDto = uIVsDrawAction.findByPrimaryKey(drawID);
	    // A missing draw is allowed only when drawID equals the NONENULL setting, which lets a
	    // provide without a draw pass; any other missing ID is refused.
	    if (vsDrawDto == null) {
	      if (!drawID.equals(AppConfig.get("sysconst.NONENULL"))) {
	        // UserExceptions thrown inside this try are caught below and shown on the error page
	        // rather than propagated.
	        throw new
	            com.sylarix.sysframework.exceptionlog.UserException(
	            -98, -1200, "UINoMarkProvideInputFacade", "该申领ID已经删除，不能发放！");
	      }
	    } else {
	      // 如果该申领申请已经发放完毕，则不能再次发放
	      operatestatus = vsDrawDto.getOperateStatus();
	      // Status "1" means the draw has already been issued in full.
	      if (operatestatus.equals("1")) {
	        throw new
	            com.sylarix.sysframework.exceptionlog.UserException(
	            -98, -1200,
	            "UINoMarkProvideInputFacade", "该申领ID已经发放完毕，不能再次发放！");
	      }
	    }
	    // 累计申请发放数量
	    int applyQuantity = 0;
	    for (int i = 1; i < count; i++) {
	      // Each quantity must parse as an int; a non-numeric value throws NumberFormatException,
	      // which is rethrown rather than shown as a message.
	      applyQuantity += Integer.parseInt(quantity[i]);
	    }
	    // 判断申请数量是否小于1
	    if (applyQuantity <= 0) {
	      throw new com.sylarix.sysframework.exceptionlog.
	          UserException(-98, -1200,
	                        "UINoMarkProvideInputFacade", "发放数量不能小于1！");
	    }

	    // 判断该提供单位是否有足够的单证进行发放
	    for (int i = 1; i < count; i++) {
	      // Available stock for a batch is the sum of its quantities in the storage, provided and
	      // recycle-confirmed statuses, each counting 0 when no record exists. E.g. 50 in storage,
	      // 10 provided and none recycled give 60, so a row asking for 70 fails with its row
	      // number.
	      intSumQuantity = 0;
	      vsNoMarkDto = uIVsNoMarkAction.findByPrimaryKey(visaCode,
	          pressBatchNo[i],
	          providerType,
	          providerCode,
	          AppConfig.get("sysconst.VISASTATUS.STORAGE"));
	      if (vsNoMarkDto != null) {
	        intSumQuantity = vsNoMarkDto.getQuantity();
	      }
	      vsNoMarkDto = uIVsNoMarkAction.findByPrimaryKey(visaCode,
	          pressBatchNo[i],
	          providerType,
	          providerCode,
	          AppConfig.get("sysconst.VISASTATUS.PROVIDED"));
	      if (vsNoMarkDto != null) {
	        intSumQuantity += vsNoMarkDto.getQuantity();
	      }
	      vsNoMarkDto = uIVsNoMarkAction.findByPrimaryKey(visaCode,
	          pressBatchNo[i],
	          providerType,
	          providerCode,
	          AppConfig.get("sysconst.VISASTATUS.RECYCLECONFIRM"));
	      if (vsNoMarkDto != null) {
	        intSumQuantity += vsNoMarkDto.getQuantity();
	      }
	      // intAllQuantity totals the available stock over all rows for the checks after the loop.
	      intAllQuantity += intSumQuantity;

	      // 超过可发放单证数量，不允许进行发放操作
	      if (intSumQuantity < Integer.parseInt(quantity[i])) {
	        throw new com.sylarix.sysframework.exceptionlog.UserException(
	            -98, -1200,
	            "UINoMarkProvideInputFacade", "单证信息第" + i + "条,库中该批次的可发放单证数量只有" + intSumQuantity +
	            "张，不够发放！");
	      }
	    } // for

	    // 取该接收单位的领取限制信息
	    vsLimitDto = uIVsLimitAction.findByPrimaryKey(visaCode,
	        accepterType,
	        accepterCode);
	    if (vsLimitDto != null) {
	      // Remaining allowance is the limit minus what was already issued, e.g. 100 - 80 = 20;
	      // with no limit record it stays 0, and the limit check below is then skipped.
	      intLimitCount = vsLimitDto.getProvidelimit() -
	          vsLimitDto.getProvidedCount();
	    }

	    // 判断库中是否有这样数量的单证
	    if (intAllQuantity < 1) {
	      throw new com.sylarix.sysframework.exceptionlog.
	          UserException(-98, -1200,
	                        "UINoMarkProvideInputFacade",
	                        "库中该单证数量不足发放！");
	    }
	    // 超过可发放单证数量，不允许进行发放操作
	    if (intAllQuantity < applyQuantity) {
	      throw new com.sylarix.sysframework.exceptionlog.
	          UserException(-98, -1200,
	                        "UINoMarkProvideInputFacade", "超过库中可发放单证数量！");
	    }
	    // 超过发放数量限制，不允许进行发放操作
	    if (AppConfig.get("sysconst.LIMITSWITCH").equals("1")
	        && vsLimitDto != null) {
	      // The limit applies only when LIMITSWITCH is "1" and the accepter has a limit record;
	      // with 20 left, a total request of 25 is refused.
	      if (intLimitCount < applyQuantity) {
	        throw new com.sylarix.sysframework.exceptionlog.
	            UserException(-98, -1200,
	                          "UINoMarkProvideInputFacade", "超过发放数量限制！");
	      }
	    }

	    // 判断领用单位是否确认单位
	    if (AppConfig.get("sysconst.LOCAL_COMCODE").equals("DUBANG") ||
	        AppConfig.get("sysconst.LOCAL_COMCODE").equals("SUNNY")) {
	      // confirm is true only for the two configured company codes and when indexOf finds
	      // accepterCode in the CONFIRMCODE setting at a position above 0.
	      if (AppConfig.get("sysconst.CONFIRMCODE").indexOf(accepterCode) > 0) {
	        confirm = true;
	      } else {
	        confirm = false;
	      }
	    } else {
	      confirm = false;
	    }

	    // 修改单证限制表中的已经发放数量
	    if (AppConfig.get("sysconst.LIMITSWITCH").equals("1")
	        && vsLimitDto != null) {
	      // Only the in-memory limit record is raised here; this updated record is what is passed
	      // to noMarkSaveTrans below.
	      vsLimitDto.setProvidedCount(vsLimitDto.getProvidedCount() +
	                                  applyQuantity);
	    }

	    for (int i = 1; i < count; i++) {
	      vsprovideDto = new VsProvideDto();
	      // requestToDto fills the fields shared by all rows from the request; the lines after it
	      // set the row-specific ones.
	      vsprovideDto = vsProvideViewHelper.requestToDto(httpServletRequest,
	          vsprovideDto);
	      vsprovideDto.setQuantity(Integer.parseInt(quantity[i]));
	      vsprovideDto.setPressBatchNo(pressBatchNo[i]);
      vsprovideDto.setVisaCode(visaCode);
      vsprovideDto.setVisaName(httpServletRequest.getParameter("vsProvideVisaName"));
	      vsprovideDto.setSettledFlag(settledFlag[i]);
	      if (operateExplain[i] != null &&
	          !operateExplain[i].trim().equals("")) {
	        vsprovideDto.setOperateExplain(operateExplain[i]);
	      }
	      // A blank settle amount or calc unit quantity is left unset; non-blank values must parse
	      // as numbers.
	      if (settleAmount[i] != null && !settleAmount[i].trim().equals("")) {
	        vsprovideDto.setSettleAmount(Double.parseDouble(settleAmount[i]));
	      }
	      if (calcUnitQuantity[i] != null &&
	          !calcUnitQuantity[i].trim().equals("")) {
	        vsprovideDto.setCalcUnitQuantity(Integer.parseInt(calcUnitQuantity[
	            i]));
	      }
	      //添加了单证是否确认的判断
	      if (confirm) {
	        // Confirm accepters get status "0"; all others get status "1" with the accepter as
	        // confirmer and the input date as confirm date.
	        vsprovideDto.setConfirmStatus("0");
	      } else {
	        vsprovideDto.setConfirmStatus("1");
	        vsprovideDto.setConfirmCode(vsprovideDto.getAccepterCode());
	        vsprovideDto.setConfirmName(vsprovideDto.getAccepterName());
	        vsprovideDto.setConfirmDate(vsprovideDto.getInputDate());
	      }

	      calendarTime = nextProvideTime(calendarTime); // 发放ID号
	      // The ID is "P", the session's InvoiceComCode and the number, e.g. comcode C01 and
	      // 123456 give PC01123456.
	      String strProvideID = "P" + comcode + Long.toString(calendarTime);
	      // 设置DTO
	      vsprovideDto.setProvideID(strProvideID);

	      // 设置画面显示内容
	      content += "<br>" + strProvideID;

	      // DTO加入集合
	      vsprovideDtoList.add(vsprovideDto);
	    }

	    // 3.调用事务处理
	    uIVsProvideAction.noMarkSaveTrans(vsprovideDtoList,
	        vsLimitDto,
	        vsNoMarkDto);
	      // Reached only when the transaction returns normally; vsNoMarkDto still holds the result
	      // of the last recycle-confirm lookup in the stock loop.
	      forward = "success";

    }catch (UserException userex) {
    	// The message is shown through the Struts exception attribute and forward stays "error".
    	httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
      }catch (Exception ex){
    	throw ex; 
      }
    // 设置返回画面显示内容
    httpServletRequest.setAttribute("content", "<nobr>" + "单证发放成功,系统生成的发放ID为：" +
       "</nobr>" + content);
    // The content attribute lists each generated ID after a <br>, so two rows show two IDs on
    // separate lines.
    return actionMapping.findForward(forward);
  }
}
