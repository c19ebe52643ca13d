/*
 * Prepares print-storage records for the storage pages. StorageView sets the page title and update
 * mode from the edit type and from the record's checker and paid state. The other methods build
 * VsStorageDto objects from a code record, from stored records looked up by key, or from posted
 * form rows. Each list builder stamps every record with checker type "1" and the session user,
 * ready for a check step.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class VsStorageViewHelper {

  /**
   * Sets request attributes: title in every known mode, and updateType only for input and update.
   * EditType must not be null, and an unknown value sets nothing. Where the paid flag is consulted
   * it is compared with equals, so a null flag throws there.
   */
  public void StorageView(HttpServletRequest request, String EditType, VsStorageDto aDto) throws Exception {
    HttpSession session = request.getSession();
    if (EditType.equals("input")) {
      aDto.setOperatorCode((String) session.getAttribute("UserCode"));
      request.setAttribute("title", "印刷入库录入");
      request.setAttribute("updateType", "1");
    }
    // A record counts as checked when its checker code is non-empty. A checked record gets
    // updateType 3. Otherwise paid flag "1" gives 2 and any other flag gives 1.
    if (EditType.equals("update")) {
      //处理：根据复核状态（已复核、未复核、未结付）前台显示不同的修改
      if (aDto.getCheckerCode() != null && aDto.getCheckerCode().length() != 0) {
      	request.setAttribute("updateType", "3");
				request.setAttribute("title", "印刷入库修改(未结付，已复核)");
			} else{
				if (aDto.getPaidFlag().equals("1")) {
					request.setAttribute("updateType", "2");
					request.setAttribute("title", "印刷入库修改(已结付，未复核)");
				} else {
					request.setAttribute("updateType", "1");
					request.setAttribute("title", "印刷入库修改(未结付，未复核)");
	      }
      }
    }
    // These three modes share one title rule and set no updateType. For example, a checker code
    // with paid flag "0" gets the unpaid, checked title.
    if (EditType.equals("show") || EditType.equals("approve") || EditType.equals("delete")) {
    	//处理：根据复核状态和结付状态前台显示不同的标题
      if (aDto.getCheckerCode() != null && aDto.getCheckerCode().length() != 0) {
				if (aDto.getPaidFlag().equals("1")) {
					request.setAttribute("title", "(已结付，已复核)");
				} else {
					request.setAttribute("title", "(未结付，已复核)");
				}
			} else {
				if (aDto.getPaidFlag().equals("1")) {
					request.setAttribute("title", "(已结付，未复核)");
				} else {
					request.setAttribute("title", "(未结付，未复核)");
				}
			}
		}
	}


  /**
   * Copies code, name, kind and unit from the code record and takes the company code and name from
   * the session. All other fields keep their VsStorageDto defaults.
   */
  public VsStorageDto VsCodeDtoToVsStorageDto(HttpServletRequest request,
                                VsCodeDto vsCodeDto) throws Exception {
    HttpSession session = request.getSession();
    VsStorageDto vsStorageDto = new VsStorageDto();
    vsStorageDto.setVisaCode(vsCodeDto.getVisaCode());
    vsStorageDto.setVisaName(vsCodeDto.getVisaName());
    vsStorageDto.setVisaKind(vsCodeDto.getVisaKind());
    vsStorageDto.setCalcUnit(vsCodeDto.getCalcUnit());
    vsStorageDto.setComCode((String) session.getAttribute("InvoiceComCode"));
    vsStorageDto.setComName((String) session.getAttribute("InvoiceComName"));

    return vsStorageDto;
  }

  /**
   * Loads each stored record by the visa code and press batch number at the same index. Pairs stop
   * at the shorter array, so 3 codes with 2 batch numbers yield 2 records.
   */
  public Collection ToDtoList(String[] arrVisaCode,
                            String[] arrPressBatchNo,
                            HttpServletRequest request) throws Exception {
    HttpSession session = request.getSession();
    Collection vsStorageDtoList = new ArrayList();
    UIVsStorageAction uIVsStorageAction = new UIVsStorageAction();
		int i = 0;
    for (i = 0; i < (arrVisaCode.length) && i < (arrPressBatchNo.length); i++) {
    	VsStorageDto vsStorageDto = new VsStorageDto();
			vsStorageDto = uIVsStorageAction.findByPrimaryKey(arrVisaCode[i],
					arrPressBatchNo[i]);
			// One already-checked record aborts the whole call with a UserException naming its
			// code and batch. Nothing is written here, so records handled earlier in the loop stay
			// as stored.
			if (vsStorageDto.getCheckerCode() != null && vsStorageDto.getCheckerCode().length() > 0) {
				throw new UserException(-98, -1200,
						"BLStorageAction", "单证类型代码为：" + vsStorageDto.getVisaCode()
								+ "批次为：" + vsStorageDto.getPressBatchNo()
								+ "的记录已复核！");
			}
      vsStorageDto.setCheckerType("1");
      vsStorageDto.setCheckerCode((String) session.getAttribute("UserCode"));
      vsStorageDto.setCheckerName((String) session.getAttribute("UserName"));
      vsStorageDtoList.add(vsStorageDto);
    }
    return vsStorageDtoList;

  }

  /**
   * Changes the passed record in place and returns it as the only element of a new list.
   */
  public Collection vsStorageDtoToDtoList(VsStorageDto vsStorageDto,
                                          HttpServletRequest request) throws Exception {
    HttpSession session = request.getSession();
    Collection vsStorageDtoList = new ArrayList();
    new UIVsStorageAction();

      vsStorageDto.setCheckerType("1");
      vsStorageDto.setCheckerCode((String) session.getAttribute("UserCode"));
      vsStorageDto.setCheckerName((String) session.getAttribute("UserName"));
      vsStorageDtoList.add(vsStorageDto);

    return vsStorageDtoList;

  }
   //根据请求参数组装入库记录列表
  public ArrayList vsStorageDtoToDtoList(HttpServletRequest request) throws
      Exception {
   // Each posted row gives one record. Visa code, name, start and end serial numbers and quantity
   // are read per row; every other field comes from a single-valued parameter shared by all rows.
   HttpSession session = request.getSession();
   ArrayList vsStorageDtoList = new ArrayList();
   VsStorageDto vsStorageDto = null;

   String vsStorageVisaCode[] = request.getParameterValues("vsStorageVisaCode");
   String vsStorageVisaName[] = request.getParameterValues("vsStorageVisaName");
   String vsStartSerialNo[] = request.getParameterValues("vsStorageStartSerialNo");
   String vsEndSerialNo[] = request.getParameterValues("vsStorageEndSerialNo");
   String vsStorageQuantity[] = request.getParameterValues("vsStorageStorageQuantity");
   // The row count comes from the start serial array, so the other four arrays need at least as
   // many entries. Row 0 is skipped: 3 posted rows give 2 records, one row gives an empty list.
   int tmpCount = vsStartSerialNo.length;

   //跳过下标为0的一行
   for (int i = 1; i < tmpCount; i++) {
     vsStorageDto = new VsStorageDto();

     vsStorageDto.setVisaCode(vsStorageVisaCode[i]);
     vsStorageDto.setVisaName(vsStorageVisaName[i]);
     vsStorageDto.setVisaKind(request.getParameter("vsStorageVisaKind"));
     vsStorageDto.setCalcUnit(request.getParameter("vsStorageCalcUnit"));
     vsStorageDto.setPressBatchNo(request.getParameter("vsStoragePressBatchNo"));
     vsStorageDto.setApplyComCode(request.getParameter("vsStorageApplyComCode"));
     vsStorageDto.setApplyComName(request.getParameter("vsStorageApplyComName"));
     vsStorageDto.setHandlerCode(request.getParameter("vsStorageHandlerCode"));
     vsStorageDto.setHandlerName(request.getParameter("vsStorageHandlerName"));
     vsStorageDto.setDutyCode(request.getParameter("vsStorageDutyCode"));
     vsStorageDto.setDutyName(request.getParameter("vsStorageDutyName"));
     vsStorageDto.setApplyDate(new DateTime(request.getParameter("vsStorageApplyDate")));
     // Numbers pass through DataUtils.nullToZero before parsing, but non-numeric text still makes
     // parseInt or parseDouble throw NumberFormatException.
     vsStorageDto.setApplyCalcQuantity(Integer.parseInt(DataUtils.nullToZero(DataUtils.nullToZero(request.getParameter("vsStorageApplyCalcQuantity")))));
     vsStorageDto.setCalcUnitQuantity(Integer.parseInt(DataUtils.nullToZero(request.getParameter("vsStorageCalcUnitQuantity"))));
     vsStorageDto.setUnitPrice(Double.parseDouble(DataUtils.nullToZero(request.getParameter("vsStorageUnitPrice"))));
     vsStorageDto.setBindPages(Integer.parseInt(DataUtils.nullToZero(request.getParameter("vsStorageBindPages"))));
     vsStorageDto.setBindWay(request.getParameter("vsStorageBindWay"));
     vsStorageDto.setStartSerialNo(vsStartSerialNo[i]);
     vsStorageDto.setEndSerialNo(vsEndSerialNo[i]);
     vsStorageDto.setStorageQuantity(Integer.parseInt(DataUtils.nullToZero(vsStorageQuantity[i])));
     vsStorageDto.setStoragePlace(request.getParameter("vsStorageStoragePlace"));
     vsStorageDto.setShelfNo(request.getParameter("vsStorageShelfNo"));
     vsStorageDto.setPrinteryCode(request.getParameter("vsStoragePrinteryCode"));
     vsStorageDto.setStorageDate(new DateTime(request.getParameter("vsStorageStorageDate")));
     vsStorageDto.setStorageExplain(request.getParameter("vsStorageStorageExplain"));
     vsStorageDto.setInvoiceNo(request.getParameter("vsStorageInvoiceNo"));
     // Invoice and pay dates are set only when the trimmed text is exactly 10 characters, as in
     // yyyy-MM-dd. Other lengths leave the date unset, and an absent parameter throws on trim.
     if (request.getParameter("vsStorageInvoiceDate").trim().length() == 10) {
        vsStorageDto.setInvoiceDate(new DateTime(request.getParameter("vsStorageInvoiceDate")));
     }
     vsStorageDto.setPaidFlag(request.getParameter("paidFlag"));
     vsStorageDto.setPayMode(request.getParameter("payMode"));
     if (request.getParameter("vsStoragePayDate").trim().length() == 10) {
         vsStorageDto.setPayDate(new DateTime(request.getParameter("vsStoragePayDate")));
     }
     vsStorageDto.setPayExplain(request.getParameter("vsStoragePayExplain"));
     vsStorageDto.setOperatorCode(request.getParameter("vsStorageOperatorCode"));
     vsStorageDto.setComCode(request.getParameter("vsStorageComCode"));
     vsStorageDto.setComName(request.getParameter("vsStorageComName"));
     // Input date and time both come from the current moment, not from the form.
     vsStorageDto.setInputDate(DateTime.current());
     vsStorageDto.setInputTime(DateTime.current());
     vsStorageDto.setRemark(request.getParameter("vsStorageRemark"));

     vsStorageDto.setCheckerCode(request.getParameter("vsStorageCheckerCode"));
     vsStorageDto.setCheckerName(request.getParameter("vsStorageCheckerName"));
     vsStorageDto.setCheckerType(request.getParameter("vsStorageCheckerType"));
     // These three calls set checker type, code and name again, from "1" and the session user, so
     // they replace the posted checker values read just above.
     vsStorageDto.setCheckerType("1");
     vsStorageDto.setCheckerCode((String) session.getAttribute("UserCode"));
     vsStorageDto.setCheckerName((String) session.getAttribute("UserName"));
     vsStorageDtoList.add(vsStorageDto);
   }

   return vsStorageDtoList;
 }


 }
