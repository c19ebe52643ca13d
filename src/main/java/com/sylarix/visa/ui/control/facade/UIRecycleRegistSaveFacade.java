/*
 * Handles a Struts submission that registers returned (recycled) invoice serial ranges. It first
 * requires a UserCode in the session. It then builds two DTO lists from the request and asks
 * UIVsMarkAction.checkDetail to approve the mark inputs. When the check passes, the recycle list
 * is saved and the request forwards to "success". When it fails, four queries per input range find
 * the offending serials. These are grouped into contiguous ranges and rendered as HTML table rows,
 * and the result is thrown as a UserException that the catch block turns into the "error" forward.
 */
package com.sylarix.visa.ui.control.facade;

import static org.apache.commons.lang.StringEscapeUtils.escapeHtml;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;
import com.sylarix.visa.ui.control.viewhelper.RecycleRegistInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIRecycleRegistSaveFacade extends Action {

	private static Log logger = LogFactory
			.getLog(UIRecycleRegistSaveFacade.class);

	/**
	 * Returns one of three forwards: "AdminTimeOut" when the session has no user, "error" when a
	 * UserException is raised, or "success" after a save; any other exception is rethrown to
	 * Struts.
	 */
	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {

		// Any path that reaches the final return has passed the save and set this to "success",
		// because the other outcomes return or throw first.
		String forward = "false";

		// These empty lists are only placeholders; both are replaced from the request before use.
		Collection markInputDtoList = new ArrayList();
		Collection vsRecycleDtoList = new ArrayList();

		UIMarkSaveAction markSaveAction = new UIMarkSaveAction();
		UIVsMarkAction vsMarkAction = new UIVsMarkAction();

		UIVsUnUsedMarkAction vsUnUsedMarkAction = new UIVsUnUsedMarkAction();
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		RecycleRegistInputViewHelper recycleRegistInputViewHelper = new RecycleRegistInputViewHelper();

		try {
			// 若用户登陆超时，则停止执行，并跳转到超时页面
			if ((String) httpServletRequest.getSession().getAttribute(
					"UserCode") == null) {
				// The exception is stored under the Struts exception key so the timeout page can
				// display its message.
				httpServletRequest
						.setAttribute(
								Globals.EXCEPTION_KEY,
								new UserException(
										-98,
										-1200,
										"UIRecycleRegistSaveFacade",
										"用户session超时，请重新登陆！"));
				return actionMapping.findForward("AdminTimeOut");
			}
			// 从Request中获得数据
			markInputDtoList = markInputViewHelper
					.requestRecycleRegistToDtoList(httpServletRequest);
			// Two separate views of the same request: the mark inputs drive validation and
			// diagnosis, while this list is what gets saved.
			vsRecycleDtoList = recycleRegistInputViewHelper
					.requestToDtoList(httpServletRequest);

			// A null list or a failed check enters the diagnosis block, and every path through
			// that block ends in a throw, so the save below never runs.
			if (markInputDtoList == null
					|| !vsMarkAction.checkDetail(markInputDtoList,
							"RecycleRegist")) {

				// These hold values of the current input record and are overwritten on each loop
				// pass.
				String visaCode = "";
				String usertype = "";
				String UserCode = "";
				String startSerialno = "";
				String endSerialno = "";
				String errorMessageHtml = "";
				String errorName1 = "";
				String errorName2 = "";
				String errorName3 = "";

				// Three message headers share one table layout: one for invoices not yet received,
				// one for invoices already used, and one for invoices that do not exist; offending
				// rows are appended to each.
				String errorMessage1 = "<tr class=common>"
						+ "<table width=100% cellpadding=1 cellspacing=1 border=0>"
						+ "<font size=4 ><b>提示:&nbsp;</b></font>"
						+ "<font size=2>您输入的发票号码中存在未领用的发票，如下表。未领用的发票不能退回，请重新输入！</font>" + "<tr class=listtitle>"
						+ "   <td nowrap width=25%>发票类型</td>"
						+ "   <td nowrap width=75%>发票号码</td>" + "</tr>";
				String errorMessage2 = "<tr class=common>"
						+ "<table width=100% cellpadding=1 cellspacing=1 border=0>"
						+ "<font size=4 ><b>提示:&nbsp;</b></font>"
						+ "<font size=2>您输入的发票号码中存在已经使用的发票，如下表。已使用的发票不能退回，请重新输入！</font>" + "<tr class=listtitle>"
						+ "   <td nowrap width=25%>发票类型</td>"
						+ "   <td nowrap width=75%>发票号码</td>" + "</tr>";
				String errorMessage3 = "<tr class=common>"
						+ "<table width=100% cellpadding=1 cellspacing=1 border=0>"
						+ "<font size=4 ><b>提示:&nbsp;</b></font>"
						+ "<font size=2>你输入的发票号码不存在，如下表。请重新输入！</font>" + "<tr class=listtitle>"
						+ "   <td nowrap width=25%>发票类型</td>"
						+ "   <td nowrap width=75%>发票号码</td>" + "</tr>";
				// Header lengths are remembered so that an unchanged length later means no rows
				// were appended and that section is left out.
				int count1 = errorMessage1.length();
				int count2 = errorMessage2.length();
				int count3 = errorMessage3.length();

				// 对每条被选中的记录进行检查
				Iterator ite = markInputDtoList.iterator();

				// Each submitted input range is checked on its own, and its rows are added to the
				// three shared messages.
				while (ite.hasNext()) {
					// 在确认是否有未领用、已使用的发票，不存在的发票前，
					// 置标志为false，若有则为true
					boolean unUsedConfirm = false;
					boolean usedConfirm = false;
					boolean inexistenceConfirm = false;

					// 每条记录单独收集错误行
					errorName1 = "";
					// Clearing per record keeps one record's rows from being appended twice to the
					// shared messages.
					errorName2 = "";
					errorName3 = "";

					// The freshly built DTO is discarded immediately; the iterator's element is
					// what is used.
					MarkInputDto markInputDto = new MarkInputDto();
					markInputDto = (MarkInputDto) ite.next();
					// 检查是否存在未被领取的发票
					visaCode = markInputDto.getVisaCode();
					usertype = markInputDto.getUserType();
					UserCode = markInputDto.getUserCode();
					startSerialno = markInputDto.getStartSerialNo();
					endSerialno = markInputDto.getEndSerialNo();

					// quoteValue doubles each single quote before the value is placed inside the
					// quoted literals below; a null field becomes the text null inside the quotes.
					String sqlVisaCode = quoteValue(visaCode);
					String sqlUserType = quoteValue(usertype);
					String sqlUserCode = quoteValue(UserCode);
					String sqlStartSerialNo = quoteValue(startSerialno);
					String sqlEndSerialNo = quoteValue(endSerialno);

					// Starting with "1=1" lets every following clause begin with AND.
					String conditions = "1=1";
					conditions += " AND VisaCode= '" + sqlVisaCode + "'";
					conditions += " AND UserType= '" + sqlUserType + "'";
					conditions += " AND UserCode= '" + sqlUserCode + "'";
					conditions += " AND VisaSerialNo Between '"
							+ sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
					// First query: unused-mark rows for this visa code, user type, user code and
					// serial range with status '02'; hits are reported under the "not received"
					// header.
					conditions += " AND VisaStatus in ('02')";

					Collection collection = vsUnUsedMarkAction
							.findByConditions(conditions);

					// 如若有未领取的发票
					int index = 0;
					// Sized to the result count so every returned serial has a slot.
					String[] arSerial = new String[collection.size()];
					VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();

					// Only entered with at least one row, which the arSerial[0] access below
					// depends on.
					if (collection.size() != 0) {
						// 若存在未被领取的发票，确认置为有真
						unUsedConfirm = true;

						Iterator iterator = collection.iterator();
						while (iterator.hasNext()) {
							vsUnUsedMarkDto = (VsUnUsedMarkDto) iterator.next();
							arSerial[index++] = vsUnUsedMarkDto
									.getVisaSerialNo();
						}

						// Bubble sort by String order, which matches numeric order only while all
						// serials have the same number of digits.
						for (int k = 0; k < arSerial.length; k++)
							for (int m = 0; m < arSerial.length - k - 1; m++)
								if (arSerial[m].compareTo(arSerial[m + 1]) > 0) {
									String strStr = arSerial[m];
									arSerial[m] = arSerial[m + 1];
									arSerial[m + 1] = strStr;
								}
						// Splits the sorted serials into runs of consecutive numbers; for
						// 0001,0002,0003,0007 the starts become [0001,0007] and the ends
						// [0003,0007].
						ArrayList arrStartList = new ArrayList();
						ArrayList arrEndList = new ArrayList();
						arrStartList.add(arSerial[0]);
						for (int h = 0; h < arSerial.length - 1; h++) {
							// A gap other than exactly one closes the current run at h and opens a
							// new one at h+1; a non-numeric serial throws NumberFormatException,
							// which the final catch rethrows.
							if (Long.parseLong(arSerial[h + 1])
									- Long.parseLong(arSerial[h]) != 1) {
								arrEndList.add(arSerial[h]);
								arrStartList.add(arSerial[h + 1]);
							}
						}
						// The last serial always closes the final run, so the start and end lists
						// end up the same size.
						arrEndList.add(arSerial[arSerial.length - 1]);
						// One table row per run, showing the visa code and the run's first and
						// last serial.
						for (int j = 0; j < arrStartList.size(); j++) {
							errorName1 += "<tr class=listodd>"
									+ "   <td>"
									+ "       <input type=text class=readonly readonly value="
									+ visaCode
									+ ">"
									+ "   </td>"
									+ "   <td>"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrStartList.get(j)
									+ ">"
									+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrEndList.get(j) + ">" + "   </td>";
						}
					}

					// 检查是否存在已使用的发票
					conditions = "1=1";
					// Second query uses the same filters but goes to
					// UIVsMarkAction.findByCondition with a status outside '01','02','03'; hits
					// are reported under the "already used" header.
					conditions += " AND VisaCode= '" + sqlVisaCode + "'";
					conditions += " AND UserType= '" + sqlUserType + "'";
					conditions += " AND UserCode= '" + sqlUserCode + "'";
					conditions += " AND VisaSerialNo Between '"
							+ sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
					conditions += " AND VisaStatus not in ('01','02','03')";

					Collection collection1 = vsMarkAction
							.findByCondition(conditions);

					// 如若已使用的发票
					arSerial = new String[collection1.size()];
					// The array and index are reused, sized for this second result set.
					index = 0;

					VsMarkDto vsMarkDto = new VsMarkDto();

					if (collection1.size() != 0) {
						// 若存在已使用的发票，确认置为有真
						usedConfirm = true;

						Iterator iterator = collection1.iterator();
						while (iterator.hasNext()) {
							vsMarkDto = (VsMarkDto) iterator.next();
							arSerial[index++] = vsMarkDto.getVisaSerialNo();
						}
						//按照由小至大排序
						for (int k = 0; k < arSerial.length; k++)
							for (int m = 0; m < arSerial.length - k - 1; m++)
								if (arSerial[m].compareTo(arSerial[m + 1]) > 0) {
									String strStr = arSerial[m];
									arSerial[m] = arSerial[m + 1];
									arSerial[m + 1] = strStr;
								}

						// Same run grouping as for the first query, producing the rows for the
						// "already used" section.
						ArrayList arrStartList1 = new ArrayList();
						ArrayList arrEndList1 = new ArrayList();
						arrStartList1.add(arSerial[0]);
						for (int h = 0; h < arSerial.length - 1; h++) {
							if (Long.parseLong(arSerial[h + 1])
									- Long.parseLong(arSerial[h]) != 1) {
								arrEndList1.add(arSerial[h]);
								arrStartList1.add(arSerial[h + 1]);
							}
						}
						arrEndList1.add(arSerial[arSerial.length - 1]);
						for (int j = 0; j < arrStartList1.size(); j++) {
							errorName2 += "<tr class=listodd>"
									+ "   <td>"
									+ "       <input type=text class=readonly readonly value="
									+ visaCode
									+ ">"
									+ "   </td>"
									+ "   <td>"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrStartList1.get(j)
									+ ">"
									+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrEndList1.get(j) + ">" + "   </td>";
						}
					}
					// 检查是否含有不存在的发票
					conditions = " VisaCode='" + sqlVisaCode + "'"; // 险证编码
					// The parenthesised OR group opened here matches storage ranges that overlap
					// the input range in four ways: covering only its start, covering all of it,
					// lying inside it, or covering only its end; SQL AND binds tighter, so the
					// visa code applies to all four.
					conditions += " AND (StartSerialNo <= '" + sqlStartSerialNo
							+ "'"; // 开始流水号
					conditions += " AND EndSerialNo >= '" + sqlStartSerialNo
							+ "'"; // 开始流水号
					conditions += " AND EndSerialNo <= '" + sqlEndSerialNo + "'"; // 结束流水号
					conditions += " OR StartSerialNo <= '" + sqlStartSerialNo
							+ "'"; // 开始流水号
					conditions += " AND EndSerialNo >= '" + sqlEndSerialNo + "'"; // 结束流水号
					conditions += " OR StartSerialNo > '" + sqlStartSerialNo + "'"; // 开始流水号
					conditions += " AND EndSerialNo <= '" + sqlEndSerialNo + "'"; // 结束流水号
					conditions += " OR StartSerialNo > '" + sqlStartSerialNo + "'"; // 开始流水号
					conditions += " AND EndSerialNo > '" + sqlEndSerialNo + "'"; // 结束流水号
					conditions += " AND StartSerialNo <= '" + sqlEndSerialNo + "')";
					
					//查询与该险证号段相交的库存记录
					UIVsStorageAction vsStorageAction = new UIVsStorageAction();
					// Third query reads storage records of this visa code overlapping the input
					// range; when none overlap, the else branch reports the whole range as
					// missing.
					Collection collection2 = vsStorageAction
					.findByConditions(conditions);

					//此处没有记录，说明有发票不存在
					if (collection2.size() != 0) {

						// 取各库存记录与输入号段的交集
						String[] startSerial = new String[collection2.size()];
						// Each overlapping storage range is clipped to the input range, for
						// example input 0100-0200 with storage 0150-0300 takes the first case and
						// gives 0150-0200.
						String[] endSerial = new String[collection2.size()];
						ArrayList arrStartList = new ArrayList();
						ArrayList arrEndList = new ArrayList();
						// The four branches cover every combination of the two comparisons, so
						// each storage record fills exactly one slot.
						int i = 0;
						Iterator iter = collection2.iterator();
						while (iter.hasNext()) {
							VsStorageDto vsStorageDto = new VsStorageDto();
							vsStorageDto = (VsStorageDto) iter.next();
							if (startSerialno.compareTo(vsStorageDto
									.getStartSerialNo()) <= 0
									&& endSerialno.compareTo(vsStorageDto
											.getEndSerialNo()) <= 0) {
								startSerial[i] = vsStorageDto.getStartSerialNo();
								endSerial[i] = endSerialno;
								i++;
							} else if (startSerialno.compareTo(vsStorageDto
									.getStartSerialNo()) <= 0
									&& endSerialno.compareTo(vsStorageDto
											.getEndSerialNo()) > 0) {
								startSerial[i] = vsStorageDto.getStartSerialNo();
								endSerial[i] = vsStorageDto.getEndSerialNo();
								i++;
							} else if (startSerialno.compareTo(vsStorageDto
									.getStartSerialNo()) > 0
									&& endSerialno.compareTo(vsStorageDto
											.getEndSerialNo()) <= 0) {
									startSerial[i] = startSerialno;
									endSerial[i] = endSerialno;
									i++;
							} else if (startSerialno.compareTo(vsStorageDto
									.getStartSerialNo()) >0
									&& endSerialno.compareTo(vsStorageDto
									.getEndSerialNo()) >0) {
									startSerial[i] = startSerialno;	
									endSerial[i] = vsStorageDto.getEndSerialNo();
										i++;
                                }
						}

						// 按起始号由小至大排序，相邻的号段合并
						for (int k = 0; k < startSerial.length; k++)
							for (int m = 0; m < startSerial.length - k - 1; m++)
								if (startSerial[m].compareTo(startSerial[m + 1]) > 0) {
									// Ends are swapped together with starts so every clipped pair
									// stays matched after sorting.
									String strStr = startSerial[m];
									startSerial[m] = startSerial[m + 1];
									startSerial[m + 1] = strStr;
									strStr = endSerial[m];
									endSerial[m] = endSerial[m + 1];
									endSerial[m + 1] = strStr;
								}
						// Taken before merging because merging can blank the last pair's end.
						String newEndSerial = endSerial[endSerial.length - 1];
						// Walking backwards joins a range into its predecessor when it starts
						// right after the predecessor's end, so a chain collapses into its
						// earliest entry; [0100-0149],[0150-0199] becomes [0100-0199] with the
						// second pair set to "".
						for (int it = startSerial.length - 1; it > 0; it--) {
							if (Long.parseLong(startSerial[it]) == Long
									.parseLong(endSerial[it - 1]) + 1) {
								endSerial[it - 1] = endSerial[it];
								startSerial[it] = "";
								endSerial[it] = "";
							}
						}

						// 求出输入号段中不在库存内的空缺号段
						if (startSerial[0].compareTo(startSerialno) > 0) {
							// A leading gap runs from the input start to one below the first
							// clipped start, left-padded with zeros; input 0100 with a first start
							// of 0150 gives 0100-0149.
							arrStartList.add(startSerialno);
							int countNo = startSerial[0].length();
							String strPar = String.valueOf(Long
									.parseLong(startSerial[0]) - 1);
							while (strPar.length() < countNo) {
								strPar = "0" + strPar;
							}
							arrEndList.add(strPar);
						}
						// prevEnd follows the last range that was not blanked; each later kept
						// range yields the gap prevEnd+1 to its start-1, so kept ranges 0100-0120
						// and 0150-0200 give 0121-0149.
						String prevEnd = endSerial[0];
						for (int j = 0; j < startSerial.length - 1; j++) {
							if (!startSerial[j + 1].equals("")) {
								int countNo1 = startSerial[j + 1].length();
								int countNo2 = prevEnd.length();
								String strPar = String.valueOf(Long
										.parseLong(prevEnd) + 1);
								while (strPar.length() < countNo1) {
									strPar = "0" + strPar;
								}
								arrStartList.add(strPar);
								strPar = String.valueOf(Long
										.parseLong(startSerial[j + 1]) - 1);
								while (strPar.length() < countNo2) {
									strPar = "0" + strPar;
								}
								arrEndList.add(strPar);
								prevEnd = endSerial[j + 1];
							}
						}
						// A trailing gap runs from one past the saved last end up to the input
						// end.
						if (newEndSerial.compareTo(endSerialno) < 0) {
							int countNo4 = newEndSerial.length();
							String strPar4 = String.valueOf(Long
									.parseLong(newEndSerial) + 1);
							while (strPar4.length() < countNo4) {
								strPar4 = "0" + strPar4;
							}
							arrStartList.add(strPar4);

							arrEndList.add(endSerialno);
						}
						// These rows escape their values with escapeHtml and quote the value
						// attributes.
						for (int j = 0; j < arrStartList.size(); j++) {

							errorName3 += "<tr class=listodd>"
									+ "   <td>"
									+ "       <input type=text class=readonly readonly value=\""
									+ escapeHtml(visaCode)
									+ "\">"
									+ "   </td>"
									+ "   <td>"
									+ "       <input type=text style=width:100px class=readonly readonly value=\""
									+ escapeHtml((String) arrStartList.get(j))
									+ "\">"
									+ "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "       <input type=text style=width:100px class=readonly readonly value=\""
									+ escapeHtml((String) arrEndList.get(j)) + "\">"
									+ "   </td>";

						}
						// Clipping can leave no gaps at all, in which case this record adds
						// nothing to the "not existing" section.
						if (!errorName3.equals("")) {
							inexistenceConfirm = true;
						}
					} else {

						// No storage range overlaps, so the entire input range is reported as not
						// existing.
						inexistenceConfirm = true;

						errorName3 += "<tr class=listodd>"
								+ "   <td>"
								+ "       <input type=text class=readonly readonly value=\""
								+ escapeHtml(visaCode)
								+ "\">"
								+ "   </td>"
								+ "   <td>"
								+ "       <input type=text style=width:100px class=readonly readonly value=\""
								+ escapeHtml(startSerialno)
								+ "\">"
								+ "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "       <input type=text style=width:100px class=readonly readonly value=\""
								+ escapeHtml(endSerialno) + "\">" + "   </td>";
					}

					// 检查是否含其他人领用的发票
					conditions = "1=1";
					// Fourth query: unused-mark rows in the same range and visa code held by a
					// different user type or code pair, with no status filter.
					conditions += " AND VisaCode= '" + sqlVisaCode + "'";
					conditions += " AND NOT (UserType= '" + sqlUserType + "'";
					conditions += " AND UserCode= '" + sqlUserCode + "')";
					conditions += " AND VisaSerialNo Between '"
							+ sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";

					// Hits are added to errorName3, so they appear under the "not existing"
					// header.
					Collection collection3 = vsUnUsedMarkAction
							.findByConditions(conditions);

					// 如若有他人领取的发票
					if (collection3.size() != 0) {

						// 若存在他人领取的发票，确认置为有，将其排序后添加
						inexistenceConfirm = true;

						// The counter and array are reset for this result set, and the same sort
						// and run grouping follows.
						index = 0;
						VsUnUsedMarkDto vsUnUsedMarkDto1 = new VsUnUsedMarkDto();
						arSerial = new String[collection3.size()];

						Iterator iterator = collection3.iterator();
						while (iterator.hasNext()) {
							vsUnUsedMarkDto1 = (VsUnUsedMarkDto) iterator
									.next();
							arSerial[index++] = vsUnUsedMarkDto1
									.getVisaSerialNo();
						}

						for (int k = 0; k < arSerial.length; k++)
							for (int m = 0; m < arSerial.length - k - 1; m++)
								if (arSerial[m].compareTo(arSerial[m + 1]) > 0) {
									String strStr = arSerial[m];
									arSerial[m] = arSerial[m + 1];
									arSerial[m + 1] = strStr;
								}
						// As in the first check, a gap between sorted serials other than exactly
						// one closes a run and opens the next.
						ArrayList arrStartList = new ArrayList();
						ArrayList arrEndList = new ArrayList();
						arrStartList.add(arSerial[0]);
						for (int h = 0; h < arSerial.length - 1; h++) {
							if (Long.parseLong(arSerial[h + 1])
									- Long.parseLong(arSerial[h]) != 1) {
								arrEndList.add(arSerial[h]);
								arrStartList.add(arSerial[h + 1]);
							}
						}
						arrEndList.add(arSerial[arSerial.length - 1]);
						// Appends one row per run held by another user to the same section string
						// used for the storage gaps.
						for (int j = 0; j < arrStartList.size(); j++) {
							errorName3 += "<tr class=listodd>"
									+ "   <td>"
									+ "       <input type=text class=readonly readonly value="
									+ visaCode
									+ ">"
									+ "   </td>"
									+ "   <td>"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrStartList.get(j)
									+ ">"
									+ "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "       <input type=text style=width:100px class=readonly readonly value="
									+ arrEndList.get(j) + ">" + "   </td>";
						}
					}

					// 将各错误添加入错误提示信息串中
					if (unUsedConfirm)
						errorMessage1 += errorName1;
					// Each flag gates whether this record's rows join its section.
					if (usedConfirm)
						errorMessage2 += errorName2;
					if (inexistenceConfirm)
						errorMessage3 += errorName3;
				}
				// 有未领取的发票
				if (errorMessage1.length() != count1) {
					// A changed length means rows were added, so the section is closed and joined
					// into the final message.
					errorMessage1 += "</tr>";
					errorMessageHtml = errorMessageHtml + errorMessage1;
				}
				// 有已使用的发票
				if (errorMessage2.length() != count2) {
					errorMessage2 += "</tr>";
					errorMessageHtml = errorMessageHtml + errorMessage2;
				}
				// 有不存在的发票
				if (errorMessage3.length() != count3) {
					errorMessage3 += "</tr>";
					errorMessageHtml = errorMessageHtml + errorMessage3;
				}
				//系统异常
				if (errorMessageHtml.equals("")) {
					// checkDetail failed yet no section has rows, so a generic system error
					// message is shown instead.
					errorMessageHtml = errorMessageHtml + "系统出现异常,请与系统管理员联系!";
				}
				// 抛出异常信息
				throw new UserException(-98, -1200, "UIRecycleRegistSaveFacade",
						errorMessageHtml);

			}
			// Saves only the recycle DTO list, and only after checkDetail has approved the mark
			// inputs.
			markSaveAction.RecycleRegistSaveTrans(vsRecycleDtoList);
			forward = "success";

		} catch (UserException userex) {
			// The user-facing message goes into the request for the error page, both for the
			// diagnosis above and for any UserException raised by the helpers or actions.
			httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, userex);
			return actionMapping.findForward("error");
		} catch (Exception ex) {
			// Other exceptions pass to Struts unchanged.
			throw ex;
		}

		// Reached only after a successful save.
		return actionMapping.findForward(forward);
	}

	/**
	 * Escapes a value for a single-quoted SQL literal by doubling each single quote, so O'Neil
	 * becomes O''Neil.
	 */
	private static String quoteValue(String value) {
		// Null is returned as is, and the caller's string concatenation then turns it into the
		// text null.
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}

}
