/*
 * Thin UI-layer entry point for storage records: most methods wrap a VsStorageDto, a collection,
 * keys or a condition string in a matching command object and return the command's execute()
 * result cast to the expected type. Request-facing helpers turn HTTP parameters into a query
 * condition string, into a populated VsStorageDto, or into arrays of selected keys for batch
 * deletion. check() chains getRowsCount and a conditions query to find existing serial-number
 * ranges that overlap the input range, and renders each overlap as an HTML table row. The class
 * holds no fields, so calls share no state apart from the HTTP session and request attributes.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.visa.bl.facade.BLVsStorageFacade;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.model.VsStorageApproveCommand;
import com.sylarix.visa.ui.model.VsStorageFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsStorageFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsStorageGetPressBatchNoCommand;
import com.sylarix.visa.ui.model.VsStorageInsertCommand;
import com.sylarix.visa.ui.model.VsStorageSaveCommand;
import com.sylarix.visa.ui.model.VsStorageStorageDeleteCommand;
import com.sylarix.visa.ui.model.VsStorageUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * User Interface Layer: Storage Action
 * </p>
 * <p>
 * Description :Storage Action
 * </p>
 */
public class UIVsStorageAction {
	/**
	 * Insert storage data
	 * 
	 * @param vsStorageDto
	 *            Storage InputDto
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insert(VsStorageDto vsStorageDto) throws SQLException,
			Exception {
		// The command owns the actual insert; this method only hands the DTO over and returns
		// nothing, so failures surface as the exceptions thrown by execute().
		VsStorageInsertCommand vsStorageInsertCommand = new VsStorageInsertCommand(
				vsStorageDto);
		vsStorageInsertCommand.execute();
	}

	/**
	 * Save storage data
	 * 
	 * @param vsStorageDtoList
	 *            Storage InputDto List
	 * @throws SQLException
	 * @throws Exception
	 */
	public void save(Collection vsStorageDtoList) throws SQLException,
			Exception {
		// The whole collection goes to one save command rather than one command per DTO.
		VsStorageSaveCommand storageSaveCommand = new VsStorageSaveCommand(
				vsStorageDtoList);
		storageSaveCommand.execute();
	}

	/**
	 * 取得查询条件
	 * 
	 * @param httpServletRequest
	 * @return String conditions
	 */
	public String requestStorageQueryConditions(HttpServletRequest httpServletRequest) {
		// Five slots match the five query fields registered below; adding a field needs larger
		// arrays or the next index assignment overflows.
		String[] parameters = new String[5];
        String[] datatypes = new String[5];
        String[] tags = new String[5];
        String[] values = new String[5];
        String conditions = "";
        int i = 0;
        UIQueryAction uiQueryAction = new UIQueryAction();
        httpServletRequest.getSession();
		// 列表页返回时沿用会话中保存的查询条件
		String Type = httpServletRequest.getParameter("type");
		// A previously stored condition string is read from the session here but is never written
		// by this class.
		String savedConditions = (String) httpServletRequest.getSession().getAttribute("VsStorageQueryConditions");
		// A fresh condition string is built unless the caller came back from the list page ("type"
		// equal to "list") and a saved condition exists in the session.
		if(!Type.equals("list") || savedConditions == null){

			
	        // i advances after each of the first four names and not after the fifth, so the names
	        // fill indexes 0 to 4 exactly.
	        parameters[i] = "VisaCode"; 
	        datatypes[i++] = "0";
	        parameters[i] = "VisaKind"; 
	        datatypes[i++] = "0";
	        parameters[i] = "ApplyComCode"; 
	        datatypes[i++] = "0";
	        parameters[i] = "PressBatchNo"; 
	        datatypes[i++] = "0";
	        parameters[i] = "InvoiceNo"; 
	        datatypes[i] = "0";
	        // Tags and values are read from the request for the same parameter names, in the same
	        // order, so the index positions line up across the four arrays.
	        tags=uiQueryAction.getTags(httpServletRequest,parameters);    
	        values=uiQueryAction.getValues(httpServletRequest,parameters); 
	        for(int j=0;j<values.length;j++){
	        }
	        // UIQueryAction combines names, data types, tags and values into the final condition
	        // string.
	        conditions=uiQueryAction.getConditions(httpServletRequest,parameters,datatypes, tags,values);
	        
	}else{
		// Reuses the session's condition unchanged, so a return from the list page keeps the
		// earlier filter.
		conditions=savedConditions;
	}
	        // The condition is exposed as request attribute "conditions" as well as returned, so
	        // both the caller and the rendered page can use it.
	        httpServletRequest.setAttribute("conditions", conditions);        
			return conditions;
	}

	/**
	 * 返回查询记录条数
	 * 
	 * @param conditions
	 * @return int
	 * @throws Exception
	 */
	public int getRowsCount(String conditions) throws Exception {
		BLVsStorageFacade blVsStorageFacade = new BLVsStorageFacade();
		// Counting goes straight through the business facade rather than through a command object.
		int intObject = blVsStorageFacade.getCount(conditions);
		return intObject;
	}

	/**
	 * Get Storage Dto
	 * 
	 * @param VisaCode
	 *            String
	 * @param PressBatchNo
	 *            String
	 * @throws SQLException
	 * @throws Exception
	 */
	public VsStorageDto findByPrimaryKey(String VisaCode, String PressBatchNo)
			throws SQLException, Exception {
		VsStorageFindByPrimaryKeyCommand vsStorageFindByPrimaryKeyCommand = new VsStorageFindByPrimaryKeyCommand(
				VisaCode, PressBatchNo);
		// VisaCode and PressBatchNo together form the lookup key.
		return (VsStorageDto) vsStorageFindByPrimaryKeyCommand.execute();
	}

	/**
	 * 查询(calls VsStorageFindByConditionsCommand.java) 分页查询
	 * 
	 * @param conditions
	 *            String
	 * @param pageNo
	 *            int
	 * @param rowsPerPage
	 *            int
	 * @throws Exception
	 * @return PageRecord
	 */
	public PageRecord findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		// The paged variant returns a PageRecord holding the rows for page pageNo at rowsPerPage
		// rows per page.
		return (PageRecord) vsStorageFindByConditionsCommand.execute();
	}

	/**
	 * 根据输入条件查询记录
	 * 
	 * @param conditions
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions) throws Exception {
		VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(
				conditions);
		// Without paging arguments the same command returns every matching DTO as a plain
		// Collection.
		return (Collection) vsStorageFindByConditionsCommand.execute();
	}

	/**
	 * 根据输入条件返回Dto
	 * 
	 * @param httpServletRequest
	 * @return VsStorageDto
	 * @throws Exception
	 */
	public VsStorageDto getVsStorageInfo(HttpServletRequest httpServletRequest)
			throws Exception {
		// Builds a new DTO purely from form fields named with the "vsStorage" prefix, except
		// paidFlag and payMode, which use bare names.
		VsStorageDto vsStorageDto = new VsStorageDto();
		vsStorageDto.setVisaCode(httpServletRequest
				.getParameter("vsStorageVisaCode")); // 签证代码
		vsStorageDto.setVisaName(httpServletRequest
				.getParameter("vsStorageVisaName")); // 签证名称
		vsStorageDto.setVisaKind(httpServletRequest
				.getParameter("vsStorageVisaKind")); // 签证大类
		vsStorageDto
				.setCalcUnit(httpServletRequest.getParameter("vsStorageCalcUnit")); // 计量单位
		vsStorageDto.setPressBatchNo(httpServletRequest
				.getParameter("vsStoragePressBatchNo")); // 印刷批次号
		vsStorageDto.setApplyComCode(httpServletRequest
				.getParameter("vsStorageApplyComCode")); // 申请机构代码
		vsStorageDto.setApplyComName(httpServletRequest
				.getParameter("vsStorageApplyComName")); // 申请机构名称
		vsStorageDto.setHandlerCode(httpServletRequest
				.getParameter("vsStorageHandlerCode")); // 处理人代码
		vsStorageDto.setHandlerName(httpServletRequest
				.getParameter("vsStorageHandlerName")); // 处理人名称
		vsStorageDto.setDutyCode(httpServletRequest
				.getParameter("vsStorageDutyCode")); // 责任人代码
		vsStorageDto.setDutyName(httpServletRequest
				.getParameter("vsStorageDutyName")); // 责任人姓名
		vsStorageDto.setApplyDate(new DateTime(httpServletRequest
				.getParameter("vsStorageApplyDate"))); // 申请日期

		// Numeric fields pass through DataUtils.nullToZero before parsing; text that is not a
		// number still makes parseInt or parseDouble throw NumberFormatException.
		vsStorageDto.setApplyCalcQuantity(Integer
				.parseInt(DataUtils.nullToZero(DataUtils.nullToZero(httpServletRequest
						.getParameter("vsStorageApplyCalcQuantity"))))); // 申请数量
		vsStorageDto.setCalcUnitQuantity(Integer.parseInt(DataUtils
				.nullToZero(httpServletRequest
						.getParameter("vsStorageCalcUnitQuantity")))); // 计量数量
		vsStorageDto.setUnitPrice(Double.parseDouble(DataUtils
				.nullToZero(httpServletRequest
						.getParameter("vsStorageUnitPrice")))); // 计量单价
		vsStorageDto.setBindPages(Integer.parseInt(DataUtils
				.nullToZero(httpServletRequest
						.getParameter("vsStorageBindPages")))); // 装订页数
		vsStorageDto
				.setBindWay(httpServletRequest.getParameter("vsStorageBindWay")); // 装订方式
		vsStorageDto.setStartSerialNo(httpServletRequest
				.getParameter("vsStorageStartSerialNo")); // 起始编号
		vsStorageDto.setEndSerialNo(httpServletRequest
				.getParameter("vsStorageEndSerialNo")); // 终止编号
		vsStorageDto.setStorageQuantity(Integer.parseInt(DataUtils
				.nullToZero(httpServletRequest
						.getParameter("vsStorageStorageQuantity")))); // 入库数量
		vsStorageDto.setStoragePlace(httpServletRequest
				.getParameter("vsStorageStoragePlace")); // 入库地点
		vsStorageDto.setShelfNo(httpServletRequest
				.getParameter("vsStorageShelfNo")); // 书架号
		vsStorageDto.setPrinteryCode(httpServletRequest
				.getParameter("vsStoragePrinteryCode")); // 印刷厂代码编号
		vsStorageDto.setStorageDate(new DateTime(httpServletRequest
				.getParameter("vsStorageStorageDate"))); // 入库日期
		vsStorageDto.setStorageExplain(httpServletRequest
				.getParameter("vsStorageStorageExplain")); // 入库情况说明
		vsStorageDto
				.setInvoiceNo(httpServletRequest.getParameter("vsStorageInvoiceNo")); // 发票编号
		// 发票日期
		if (httpServletRequest.getParameter("vsStorageInvoiceDate").trim()
				.length() == 10) {
			// Runs only when the trimmed invoice date is exactly 10 characters long; otherwise the
			// invoice date is left unset on the DTO.
			vsStorageDto.setInvoiceDate(new DateTime(httpServletRequest
					.getParameter("vsStorageInvoiceDate")));
		}
		vsStorageDto.setPaidFlag(httpServletRequest.getParameter("paidFlag")); // 是否已付款到印刷厂
		vsStorageDto.setPayMode(httpServletRequest.getParameter("payMode"));
		// 付款日期
		if (httpServletRequest.getParameter("vsStoragePayDate").trim().length() == 10) {
			// The same 10-character rule gates the payment date.
			vsStorageDto.setPayDate(new DateTime(httpServletRequest.getParameter("vsStoragePayDate")));
		}
		vsStorageDto.setPayExplain(httpServletRequest
				.getParameter("vsStoragePayExplain")); // 付款说明
		vsStorageDto.setOperatorCode(httpServletRequest
				.getParameter("vsStorageOperatorCode")); // 操作员代码
		vsStorageDto.setComCode(httpServletRequest
				.getParameter("vsStorageComCode"));
		vsStorageDto.setComName(httpServletRequest.getParameter("vsStorageComName"));
		// Input date and input time both come from the server clock at mapping time, not from the
		// request.
		vsStorageDto.setInputDate(new DateTime(new Date()));
		vsStorageDto.setInputTime(new DateTime(new Date()));
		vsStorageDto.setRemark(httpServletRequest.getParameter("vsStorageRemark"));
		vsStorageDto.setCheckerCode(httpServletRequest.getParameter("vsStorageCheckerCode"));
		vsStorageDto.setCheckerName(httpServletRequest.getParameter("vsStorageCheckerName"));
		vsStorageDto.setCheckerType(httpServletRequest.getParameter("vsStorageCheckerType"));
		return vsStorageDto;
	}

	/**
	 * 删除记录
	 * 
	 * @param arrVsCode
	 *            String[]
	 * @param arrPressBatchNo
	 *            String[]
	 * @throws Exception
	 */
	public void delete(String[] arrVsCode, String arrPressBatchNo[])
			throws Exception {
		// The two arrays are paired by index, so position n of each names one record's VisaCode
		// and PressBatchNo.
		VsStorageStorageDeleteCommand storageDeleteCommand = new VsStorageStorageDeleteCommand(
				arrVsCode, arrPressBatchNo);
		storageDeleteCommand.execute();
	}

	/**
	 * Update storage data
	 * 
	 * @param vsStorageDto
	 *            Storage InputDto
	 * @throws Exception
	 */
	public void update(VsStorageDto vsStorageDto) throws Exception {
		// Delegates the update of the record described by the DTO to the update command.
		VsStorageUpdateCommand vsStorageUpdateCommand = new VsStorageUpdateCommand(
				vsStorageDto);
		vsStorageUpdateCommand.execute();
	}

	/**
	 * 批量删除时，返回要删除的VisaCode数组
	 * 
	 * @param httpServletRequest
	 * @return String[]
	 * @throws Exception
	 */
	public String[] getDeleteVisaCode(HttpServletRequest httpServletRequest)
			throws Exception {
		// Checkbox values are read as positions into the parallel "visaCode" array, not as codes
		// themselves.
		String[] checkboxSelect = httpServletRequest
				.getParameterValues("checkboxSelect"); // 选中的VisaCode的序列号
		String[] visaCode = httpServletRequest.getParameterValues("visaCode"); // 所有VisaCode的信息
		int count = Integer.parseInt(DataUtils.nullToZero(httpServletRequest
				.getParameter("count")));
		int i = 0;
		int j = 0;
		// The result is sized by the "count" parameter, so slots past the selected entries stay
		// null.
		String[] ArrVisaCode = new String[count];
		for (i = 0; i < checkboxSelect.length - 1; i++) {
			ArrVisaCode[j++] = visaCode[Integer.parseInt(checkboxSelect[i])];
		}
		return ArrVisaCode;
	}

	/**
	 * 批量删除时，返回要删除的PressBatchNo数组
	 * 
	 * @param httpServletRequest
	 * @return String[]
	 * @throws Exception
	 */
	public String[] getDeletePressBatchNo(HttpServletRequest httpServletRequest)
			throws Exception {
		// Mirrors getDeleteVisaCode over the "pressBatchNo" array, so with the same request both
		// methods yield index-aligned key pairs for delete().
		String[] checkboxSelect = httpServletRequest
				.getParameterValues("checkboxSelect"); // 选中的PressBatchNo的序列号
		String[] PressBatchNo = httpServletRequest
				.getParameterValues("pressBatchNo"); // 所有PressBatchNo的信息
		int count = Integer.parseInt(DataUtils.nullToZero(httpServletRequest
				.getParameter("count")));
		int i = 0;
		int j = 0;
		String[] ArrPressBatchNo = new String[count];
		for (i = 0; i < checkboxSelect.length - 1; i++) {
			ArrPressBatchNo[j++] = PressBatchNo[Integer
					.parseInt(checkboxSelect[i])];

		}
		return ArrPressBatchNo;
	}

	/**
	 * 
	 * @param vsStorageDtoList
	 * @throws Exception
	 */
	public void approve(Collection vsStorageDtoList) throws Exception {
		// All DTOs in the collection are approved through a single command.
		VsStorageApproveCommand storageApproveCommand = new VsStorageApproveCommand(
				vsStorageDtoList);
		storageApproveCommand.execute();
	}

	/**
	 * 检查输入号段与数据库中相关号段是否有重叠
	 * 
	 * @param vsStorageDto
	 * @param EditType
	 * @throws Exception
	 */
	public String check(VsStorageDto vsStorageDto, String EditType)
			throws Exception {
		String conditions = "";
		String strJsErrorName = "";
		int count = 0;
		// Single quotes are doubled before the values are spliced into the condition text.
		String visaCodeValue = escapeSql(vsStorageDto.getVisaCode());
		String startSerialNoValue = escapeSql(vsStorageDto.getStartSerialNo());
		String endSerialNoValue = escapeSql(vsStorageDto.getEndSerialNo());
		// Matches rows of the same VisaCode whose range overlaps the input: the input start or end
		// lies inside a stored range, or a stored start or end lies inside the input range.
		conditions = "VisaCode='" + visaCodeValue
				+ "' AND ('" + startSerialNoValue
				+ "'>= StartSerialNo AND '" + startSerialNoValue
				+ "' <= EndSerialNo " + "OR '" + endSerialNoValue
				+ "'>= StartSerialNo AND '" + endSerialNoValue
				+ "' <= EndSerialNo "
				+ "OR StartSerialNo >='" + startSerialNoValue
				+ "'AND StartSerialNo <= '" + endSerialNoValue
				+ "' " + "OR EndSerialNo >= '"
				+ startSerialNoValue + "' AND EndSerialNo <= '"
				+ endSerialNoValue + "')";
		// The count decides whether the detailed query below runs at all.
		count = getRowsCount(conditions);

		// On "update" the record's own stored row can match its own range, so one hit is
		// tolerated; on "input" any hit is a conflict. With any other EditType nothing is checked
		// and an empty string is returned.
		if ((count > 1 && EditType.equals("update"))
				|| (count > 0 && EditType.equals("input"))) {

			VsStorageFindByConditionsCommand vsStorageFindByConditionsCommand = new VsStorageFindByConditionsCommand(
					conditions);
			Collection collection = new ArrayList();
			collection = (Collection) vsStorageFindByConditionsCommand
					.execute();

			// One slot per overlapping row; each iteration that reaches one of the four cases
			// below fills exactly one slot.
			String strStartSerialNo[] = new String[collection.size()];
			String strEndSerialNo[] = new String[collection.size()];
			int i = 0;
			for (Iterator ite = collection.iterator(); ite.hasNext();) {
				VsStorageDto vsStorageDto_P = (VsStorageDto) ite.next();
				// Serial numbers are parsed as ints here, so stored or input values that are not
				// numeric throw NumberFormatException.
				int startSerialNo_P = Integer.parseInt(vsStorageDto_P
						.getStartSerialNo());
				int endSerialNo_P = Integer.parseInt(vsStorageDto_P
						.getEndSerialNo());
				int startSerialNo = Integer.parseInt(vsStorageDto
						.getStartSerialNo());
				int endSerialNo = Integer.parseInt(vsStorageDto
						.getEndSerialNo());

				// The four cases compute the intersection of the two ranges. Input 100–200 against
				// stored 150–300 takes this first case and records 150–200.
				if (startSerialNo <= startSerialNo_P
						&& endSerialNo <= endSerialNo_P) {

					strStartSerialNo[i] = vsStorageDto_P.getStartSerialNo();
					strEndSerialNo[i] = vsStorageDto.getEndSerialNo();
					i++;
					continue;
				}

				// The input covers the stored range, e.g. input 100–400 against stored 150–300
				// records 150–300.
				if (startSerialNo <= startSerialNo_P
						&& endSerialNo > endSerialNo_P) {

					strStartSerialNo[i] = vsStorageDto_P.getStartSerialNo();
					strEndSerialNo[i] = vsStorageDto_P.getEndSerialNo();
					i++;
					continue;
				}

				// The stored range covers the input, e.g. input 160–200 against stored 150–300
				// records 160–200.
				if (startSerialNo > startSerialNo_P
						&& endSerialNo <= endSerialNo_P) {

					strStartSerialNo[i] = vsStorageDto.getStartSerialNo();
					strEndSerialNo[i] = vsStorageDto.getEndSerialNo();
					i++;
					continue;
				}

				// The input starts inside and ends beyond the stored range, e.g. input 200–400
				// against stored 150–300 records 200–300.
				if (startSerialNo > startSerialNo_P
						&& endSerialNo > endSerialNo_P) {
					strStartSerialNo[i] = vsStorageDto.getStartSerialNo();
					strEndSerialNo[i] = vsStorageDto_P.getEndSerialNo();
					i++;
				}

			}
			for (int j = 0; j < strStartSerialNo.length; j++) {

				// Each overlap becomes one read-only table row showing the visa code and the
				// overlapping start and end numbers.
				strJsErrorName = strJsErrorName + "<tr class=listodd>"
						+ "   <td>"
						+ "       <input type=text class=readonly readonly value="
						+ vsStorageDto.getVisaCode() + ">"
						+ "   </td>"
						+ "   <td>"
						+ "       <input type=text style=width:100px class=readonly readonly value="
						+ strStartSerialNo[j] + ">"
						+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+ "       <input type=text style=width:100px class=readonly readonly value="
						+ strEndSerialNo[j] + ">" + "   </td>";
			}
		}
		// An empty string means no overlap was reported; otherwise the HTML rows are returned for
		// display.
		return (strJsErrorName);
	}

	/**
	 * 将字符串中的单引号转义后用于拼接查询条件
	 * 
	 * @param value
	 * @return String
	 */
	private static String escapeSql(String value) {
		// Null passes through unchanged, and the string "null" is then what gets concatenated into
		// the condition.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 根据签证代码查询相应的印刷批次号
	 * 
	 * @param VisaCode
	 *            String
	 * @throws Exception
	 */
	public String getPressBatchNo(String VisaCode) throws Exception {
		VsStorageGetPressBatchNoCommand getPressBatchNoCommand = new VsStorageGetPressBatchNoCommand(
				VisaCode);
		// The command's result is cast to String and returned as the press batch number for the
		// given code.
		return (String) getPressBatchNoCommand.execute();
	}

}
