/*
 * Computes the settlement amount and unit count for issuing visa documents to one recipient,
 * either unmarked ones by quantity within a press batch or marked ones by a serial-number range.
 * Both paths first check that enough documents are available, then apply the recipient's provide
 * limit when the configured limit switch is "1". They then load the storage record for the visa
 * code and press batch, round the quantity up to whole bound units and multiply by the unit price.
 * Success returns "amount,units" and every rejection returns a string that begins with "error,",
 * so callers must check the prefix before splitting on the comma.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsLimitAction;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class UIProvideSettleFacade {
	public UIProvideSettleFacade() {
	}


  /**
   * 得到指定领用人的可发放未标识单证的调整金额
   * @param visaCode String
   * @param userType String
   * @param userCode String
   * @param pressBatchNo String
   * @param intQuantity int
   * @throws UserException
   * @throws Exception
   * @return String
   */
  public String noMarkProvideSettle(String visaCode, String userType, String userCode, String pressBatchNo, int intQuantity) throws UserException, Exception {
    // The result is either "settleAmount,calcUnitQuantity" or "error,<message>"; each validation
    // failure returns at once, so later lookups run only when earlier checks pass.
    String strReturn = "";
    double settleAmount = 0;
    int calcUnitQuantity =0;

    UIVsNoMarkAction uIVsNoMarkAction = new UIVsNoMarkAction();
    UIVsLimitAction uIVsLimitAction = new UIVsLimitAction();

    //如果数量等于或小于零不允许发放
    if (intQuantity <=0) {
      strReturn = "error,发放数量不能小于1！";
      return strReturn;
    }
    // Sums the quantities of every unmarked record for this visa code, batch and holder whose
    // status is 08, 02 or 01; an empty result leaves the sum at 0, which the check further down
    // rejects.
    int intSumQuantity = 0;
    //加入印刷批次号的条件查询
    String condition = " 1=1 AND visacode='" + escapeSql(visaCode) +"' AND pressbatchno='" + escapeSql(pressBatchNo) +
                       "' AND UserType='" + escapeSql(userType) +
                       "' AND UserCode='" + escapeSql(userCode) +
                       "' AND visaStatus in ('08','02','01')";
    Collection vsNoMarkDtoList = uIVsNoMarkAction.findByCondition(condition);
    Iterator itVsNoMarkDtoList = vsNoMarkDtoList.iterator();
    while (itVsNoMarkDtoList.hasNext()) {
      VsNoMarkDto vsNoMarkDto = (VsNoMarkDto) itVsNoMarkDtoList.next();
      intSumQuantity = intSumQuantity + vsNoMarkDto.getQuantity();
    }
    //判断是否在发放数量的限制范围之内
    VsLimitDto vsLimitDto = uIVsLimitAction.findByPrimaryKey(visaCode, userType, userCode);

    //如果在数据库中没有发放的有效数量返回错误信息
    if (intSumQuantity < 1) {
      strReturn = "error,您在数据库中没有可发放状态的单证！";
      return strReturn;
    }
    //如果数据库中给定条件下的未标识数量小于发放数量返回错误信息
    if (intSumQuantity < intQuantity) {
      strReturn = "error,您在数据库中只有" + intSumQuantity + "条可发放的单证，不足以发放！";
      return strReturn;
    }
    //如果超过发放数量限制返回错误信息
    //限额开关设定为打开的情况下，并且限额不为空才执行
    if (AppConfig.get("sysconst.LIMITSWITCH").equals("1") && vsLimitDto != null && (vsLimitDto.getProvidelimit() - vsLimitDto.getProvidedCount() < intQuantity)) {
      // Remaining allowance is providelimit minus providedCount, e.g. limit 100 with 95 already
      // provided rejects a request for 10 because 5 < 10; the message quotes the total limit, not
      // the remainder.
      strReturn = "error,领用人的领用数量超过限制条数，限制条数为" +
                  Integer.toString(vsLimitDto.getProvidelimit()) + "条！";
      return strReturn;
    }
    // The storage record is keyed by visa code and press batch; a bindPages of zero or less makes
    // the unit count, and therefore the amount, zero.
    VsStorageDto vsStorageDto = (new UIVsStorageAction()).findByPrimaryKey(visaCode, pressBatchNo);
    if (vsStorageDto.getBindPages() <= 0) {
      calcUnitQuantity = 0;
    } else {
       // Rounds up to whole bound units: 25 pages at 10 per unit gives 2.5, floor 2 differs, so 3
       // units; 20 pages gives exactly 2.0, so 2 units.
       double result = (new Integer(intQuantity).doubleValue()) / vsStorageDto.getBindPages();
       if ((new Double(Math.floor(result))).doubleValue() == result) {
         calcUnitQuantity = (new Double(Math.floor(result))).intValue();
       } else {
         calcUnitQuantity = (new Double(Math.floor(result))).intValue() + 1;
       }
    }

    double unitPrice = vsStorageDto.getUnitPrice();
    // Example: 3 units at a unit price of 1.5 gives 4.5, returned as "4.5,3".
    settleAmount = calcUnitQuantity * unitPrice;

    strReturn = settleAmount + "," + calcUnitQuantity;
    return strReturn;
  }


  /**
   * 得到指定领用人的可发放已标识单证的调整金额
   * @param visaCode String
   * @param userType String
   * @param userCode String
   * @param startSerialNo String
   * @param endSerialNo String
   * @throws UserException
   * @throws Exception
   * @return String
   */
  public String markProvideSettle(String visaCode, String userType, String userCode, String startSerialNo, String endSerialNo) throws UserException, Exception {
    // Same result format as the unmarked path, but availability is checked through the
    // serial-range detail check rather than by summing quantities.
    String strReturn = "";
    double settleAmount = 0;
    // The issue count is the inclusive serial range, e.g. 1001 to 1050 gives 50; non-numeric
    // serials make Long.parseLong throw NumberFormatException.
    int calcUnitQuantity = 0;
    //计算发放的数据
    int intQuantity = (int)(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1);

    // checkDetail takes a collection, so the single range is wrapped in one MarkInputDto inside a
    // list, tagged with the configured mark visa kind and checked against the configured provide
    // operation.
    MarkInputDto markInputDto = new MarkInputDto();
    Collection MarkInputDtoList = new ArrayList();
    UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
    UIVsLimitAction uIVsLimitAction = new UIVsLimitAction();

    markInputDto.setVisaCode(visaCode);
    markInputDto.setVisaKind(AppConfig.get("sysconst.VISAKIND.MARK"));
    markInputDto.setQuantity(intQuantity);
    markInputDto.setUserType(userType);
    markInputDto.setUserCode(userCode);
    markInputDto.setStartSerialNo(startSerialNo);
    markInputDto.setEndSerialNo(endSerialNo);
    MarkInputDtoList.add(markInputDto);
    // A failed detail check returns the error at once, before the batch, limit or storage lookups.
    if(!uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList,AppConfig.get("sysconst.VISAOPERATE.PROVIDE"))){
    strReturn = "error,单证状态校验不通过，请核查发放的单证信息,可能是单证的使用者和状态不符，可能是流水号不存在，也可能是流水号不在同一印刷批次！";
    return strReturn;
    }else{
     //通过流水号查询获得印刷批次号
     String pressBatchNo=uIVsUnUsedMarkAction.findByPrimaryKey(startSerialNo,visaCode).getPressBatchNo();
    //判断是否在发放数量的限制范围之内
    VsLimitDto vsLimitDto = uIVsLimitAction.findByPrimaryKey(visaCode,userType,userCode);
    //计算限额数量
    int intLimitCount=0;
    // Without a limit row the remaining count stays 0, but the check below also requires a
    // non-null row, so no limit is applied in that case.
    if(vsLimitDto!=null){
    //限额数量=限额条数-已发放数量
      intLimitCount=vsLimitDto.getProvidelimit()-vsLimitDto.getProvidedCount();
    }
    //如果超过发放数量限制返回错误信息
    //限额开关设定为打开的情况下，并且限额不为空才执行
    if (AppConfig.get("sysconst.LIMITSWITCH").equals("1") && vsLimitDto != null && (intLimitCount < intQuantity)) {
      // Unlike the unmarked path, this message quotes the remaining allowance rather than the
      // total limit.
      strReturn = "error,超过发放数量限制" + Integer.toString(intLimitCount) + "条！";
      return strReturn;
    }
    // The press batch comes from the record of the start serial; unit rounding and pricing then
    // follow the same steps as the unmarked path.
    VsStorageDto vsStorageDto = (new UIVsStorageAction()).findByPrimaryKey(visaCode,pressBatchNo);
    if (vsStorageDto.getBindPages() <= 0) {
      calcUnitQuantity = 0;
    } else {
       double result = (new Integer(intQuantity).doubleValue()) / vsStorageDto.getBindPages();
       if ((new Double(Math.floor(result))).doubleValue() == result) {
         calcUnitQuantity = (new Double(Math.floor(result))).intValue();
       } else {
         calcUnitQuantity = (new Double(Math.floor(result))).intValue() + 1;
       }
    }
    double unitPrice = vsStorageDto.getUnitPrice();
    settleAmount = calcUnitQuantity * unitPrice;

    // Doubles render with Java's default formatting, so 0 units gives "0.0,0".
    strReturn = settleAmount + "," + calcUnitQuantity;
    return strReturn;
    }
  }

  //转义SQL字符串常量中的单引号
  private static String escapeSql(String value) {
    // Doubles each single quote so the value stays inside its quoted SQL literal, e.g. O'Neil
    // becomes O''Neil; null is returned as null, and string concatenation writes it as "null".
    return value == null ? null : value.replace("'", "''");
  }
}
