/*
 * Turns mark records fetched by a condition string into runs of consecutive serial numbers that
 * share a status. Each run becomes a MarkTranDataDto holding its visa code, start serial, end
 * serial, quantity and status. Each public query runs either a command or a BL facade with the
 * conditions and passes the returned list to one grouping method. That method appends its runs to
 * the shared markList field, which the query returns. getOrderListNoUse reads VsMarkDto records,
 * the other three grouping methods read VsUnUsedMarkDto, and getOrderListProvide also logs a
 * failure while reading the first record.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.visa.bl.facade.BLVsMarkFacade;
import com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.model.VsMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkFindByConditionsCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIVsMarkStatusSerialNoQueryAction {
    /**
     * Used only by getOrderListProvide, to log a failure while reading the first record.
     */
    private static final Log logger = LogFactory.getLog(UIVsMarkStatusSerialNoQueryAction.class);
	/**
	 * Receives every run built by the grouping methods and is the object all five queries return.
	 * It is never cleared, so a second query on the same instance returns the earlier runs
	 * followed by the new ones, and a list a caller already holds grows too.
	 */
	private List markList=new ArrayList();
	private List noUseMarkList=new ArrayList();

	/**
	 * Runs VsMarkFindByConditionsCommand and groups its result with getOrderListNoUse, so execute
	 * must yield a List of VsMarkDto; any other element type fails the cast inside the grouping.
	 */
	public List noUsefindByConditions(String conditions) throws Exception {
		VsMarkFindByConditionsCommand vsMarkFindByConditionsCommand = new VsMarkFindByConditionsCommand(conditions);
		getOrderListNoUse((List) (vsMarkFindByConditionsCommand.execute()));
		return markList;
	}
	
	/**
	 * Calls BLVsUnUsedMarkFacade directly instead of a command and groups the VsUnUsedMarkDto
	 * records with getOrderListUse.
	 */
	public List callBackfindByConditions(String conditions) throws Exception {
		BLVsUnUsedMarkFacade blVsUnUsedMarkFacade = new BLVsUnUsedMarkFacade();
		getOrderListUse((List)(blVsUnUsedMarkFacade.findByConditions(conditions)));
		return markList;
	}
	/**
	 * Same grouping as noUsefindByConditions, but the VsMarkDto list comes from
	 * BLVsMarkFacade.findByConditions.
	 */
	public List dossierfindByConditions(String conditions) throws Exception {
		BLVsMarkFacade blVsMarkFacade = new BLVsMarkFacade();
		getOrderListNoUse((List) (blVsMarkFacade.findByConditions(conditions)));
		return markList;
	}

	/**
	 * Uses the unused-mark command with getOrderListProvide, so a failure on the first record is
	 * logged before grouping goes on.
	 */
	public List providefindByConditions(String conditions) throws Exception {
		VsUnUsedMarkFindByConditionsCommand vsMarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(conditions);
		getOrderListProvide((List) (vsMarkFindByConditionsCommand.execute()));
		return markList;
	}

	/**
	 * Same command as providefindByConditions but grouped by getOrderListUse, where a failure on
	 * the first record is thrown at once.
	 */
	public List usefindByConditions(String conditions) throws Exception {
		VsUnUsedMarkFindByConditionsCommand vsMarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(conditions);
		getOrderListUse((List) (vsMarkFindByConditionsCommand.execute()));
		return markList;
	}
	
	 // Groups consecutive serial numbers with the same status into ranges and appends them to markList.
	 public void getOrderListNoUse(List list) throws Exception {
	        // These four values describe the run currently open: the code and status of its first
	        // record and its first and last serial.
	        String startSerialNo = "";
	        String endSerialNo = "";
	        String visaCode = "";
	        String visaStatus = "";
	        // An empty list adds nothing to markList.
	        if (list.isEmpty()) {
	        } else {
	            // The first record opens the first run with start equal to end, so a one-record
	            // list yields one run with quantity 1.
	            VsMarkDto vsmarkDto = (VsMarkDto) list.get(0);
	            visaCode = vsmarkDto.getVisaCode();
	            startSerialNo = vsmarkDto.getVisaSerialNo();
	            endSerialNo = vsmarkDto.getVisaSerialNo();
	            visaStatus = vsmarkDto.getVisaStatus();
	            // Walks the rest of the list in the order given, and only neighbours in that order
	            // can join a run. For example, serials 1001, 1003, 1002 with one status give three
	            // runs of quantity 1, because the list is not sorted here.
	            for (int j = 1; j < list.size(); j++) {
	                VsMarkDto vsMarkDto = (VsMarkDto) list.get(j);
	                // Status is compared with equals on the open run's status, so that status must
	                // not be null. The visa code is not compared, so a record with another code,
	                // the next serial and the same status extends the run under the first record's
	                // code.
	                if (visaStatus.equals(vsMarkDto.getVisaStatus()) == true) {
	                    long lastSerialNo = Long.parseLong(endSerialNo);
	                    long nextSerialNo = Long.parseLong(vsMarkDto.getVisaSerialNo());
	                    // Extends the run only when the serial is exactly one above the current
	                    // end, e.g. end 1002 and next 1003. A repeated serial such as 1002 after
	                    // 1002, or a gap such as 1005, closes the run. A non-numeric serial throws
	                    // NumberFormatException from Long.parseLong.
	                    if (lastSerialNo == nextSerialNo - 1) {
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                    } else {
	                        // Same status but not adjacent: the open run is written out and a new
	                        // one starts at this record. For example, 1001, 1002, 1005 give a run
	                        // 1001 to 1002 of quantity 2 and open 1005.
	                        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                        markTranDataDto.setVisaCode(visaCode);
	                        markTranDataDto.setStartSerialNo(startSerialNo);
	                        markTranDataDto.setEndSerialNo(endSerialNo);
	                        // Quantity counts both ends of the range, so 1001 to 1003 gives 3.
	                        // Leading zeros drop out of the count, so "0005" to "0007" also gives
	                        // 3. Adjacency is tested with Long, and this step uses Long as well,
	                        // so serials past the int range are counted too.
	                        long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                        markTranDataDto.setQuantity(String.valueOf(quantity));
	                        markTranDataDto.setVisaStatus(visaStatus);
	                        markList.add(markTranDataDto);
	                        // The new run takes its code, serials and status from the record that
	                        // broke the previous run.
	                        visaCode = vsMarkDto.getVisaCode();
	                        startSerialNo = vsMarkDto.getVisaSerialNo();
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                        visaStatus = vsMarkDto.getVisaStatus();
	                    }
	                } else {
	                    // A status change always closes the run, even when the serial continues.
	                    // For example, 1001 with status A followed by 1002 with status B gives two
	                    // runs of quantity 1.
	                    MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                    markTranDataDto.setVisaCode(visaCode);
	                    markTranDataDto.setStartSerialNo(startSerialNo);
	                    markTranDataDto.setEndSerialNo(endSerialNo);
	                    // Same count as in the branch above, for the run that the status change
	                    // closes.
	                    long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                    markTranDataDto.setQuantity(String.valueOf(quantity));
	                    markTranDataDto.setVisaStatus(visaStatus);
	                    markList.add(markTranDataDto);
	                    visaCode = vsMarkDto.getVisaCode();
	                    startSerialNo = vsMarkDto.getVisaSerialNo();
	                    endSerialNo = vsMarkDto.getVisaSerialNo();
	                    visaStatus = vsMarkDto.getVisaStatus();
	                }
	            }
	            // Writes out the run still open after the loop; without this step the last run, or
	            // the only run of a one-record list, would never reach markList.
	            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	            markTranDataDto.setVisaCode(visaCode);
	            markTranDataDto.setStartSerialNo(startSerialNo);
	            markTranDataDto.setEndSerialNo(endSerialNo);
	            long lastQuantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	            markTranDataDto.setQuantity(String.valueOf(lastQuantity));
	            markTranDataDto.setVisaStatus(visaStatus);
	            markList.add(markTranDataDto);
	        }
	    }
	 
	 
	 
	 
	 
	 
	 /**
	  * Repeats getOrderListNoUse step for step but casts to VsUnUsedMarkDto, so a list of
	  * VsMarkDto fails with ClassCastException at the first cast.
	  */
	 public void getOrderListCallBack(List list) throws Exception {
	        String startSerialNo = "";
	        String endSerialNo = "";
	        String visaCode = "";
	        String visaStatus = "";
	        if (list.isEmpty()) {
	        } else {
	            VsUnUsedMarkDto vsmarkDto = (VsUnUsedMarkDto) list.get(0);
	            visaCode = vsmarkDto.getVisaCode();
	            startSerialNo = vsmarkDto.getVisaSerialNo();
	            endSerialNo = vsmarkDto.getVisaSerialNo();
	            visaStatus = vsmarkDto.getVisaStatus();
	            // As in getOrderListNoUse, a record extends the run only if it has the same status
	            // and its serial is one above the current end; any other record closes the run and
	            // opens a new one.
	            for (int j = 1; j < list.size(); j++) {
	                VsUnUsedMarkDto vsMarkDto = (VsUnUsedMarkDto) list.get(j);
	                if (visaStatus.equals(vsMarkDto.getVisaStatus()) == true) {
	                    long lastSerialNo = Long.parseLong(endSerialNo);
	                    long nextSerialNo = Long.parseLong(vsMarkDto.getVisaSerialNo());
	                    if (lastSerialNo == nextSerialNo - 1) {
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                    } else {
	                        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                        markTranDataDto.setVisaCode(visaCode);
	                        markTranDataDto.setStartSerialNo(startSerialNo);
	                        markTranDataDto.setEndSerialNo(endSerialNo);
	                        long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                        markTranDataDto.setQuantity(String.valueOf(quantity));
	                        markTranDataDto.setVisaStatus(visaStatus);
	                        markList.add(markTranDataDto);
	                        visaCode = vsMarkDto.getVisaCode();
	                        startSerialNo = vsMarkDto.getVisaSerialNo();
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                        visaStatus = vsMarkDto.getVisaStatus();
	                    }
	                } else {
	                    MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                    markTranDataDto.setVisaCode(visaCode);
	                    markTranDataDto.setStartSerialNo(startSerialNo);
	                    markTranDataDto.setEndSerialNo(endSerialNo);
	                    long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                    markTranDataDto.setQuantity(String.valueOf(quantity));
	                    markTranDataDto.setVisaStatus(visaStatus);
	                    markList.add(markTranDataDto);
	                    visaCode = vsMarkDto.getVisaCode();
	                    startSerialNo = vsMarkDto.getVisaSerialNo();
	                    endSerialNo = vsMarkDto.getVisaSerialNo();
	                    visaStatus = vsMarkDto.getVisaStatus();
	                }
	            }
	            // Writes out the final open run; for serials 2001 to 2004 with one status this
	            // adds a single run of quantity 4.
	            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	            markTranDataDto.setVisaCode(visaCode);
	            markTranDataDto.setStartSerialNo(startSerialNo);
	            markTranDataDto.setEndSerialNo(endSerialNo);
	            long lastQuantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	            markTranDataDto.setQuantity(String.valueOf(lastQuantity));
	            markTranDataDto.setVisaStatus(visaStatus);
	            markList.add(markTranDataDto);
	        }
	    }
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 
	 /**
	  * Groups VsUnUsedMarkDto records the same way as getOrderListUse; the only difference is the
	  * catch around reading the first record.
	  */
	 public void getOrderListProvide(List list) throws Exception {
	        String startSerialNo = "";
	        String endSerialNo = "";
	        String visaCode = "";
	        String visaStatus = "";
	        if (list.isEmpty()) {
	        } else {
	            // A failure while reading the first record, such as a wrong element type or a null
	            // element, is caught and logged here instead of leaving the method at once.
	            try {
	                VsUnUsedMarkDto vsmarkDto = (VsUnUsedMarkDto) list.get(0);
	                visaCode = vsmarkDto.getVisaCode();
	                startSerialNo = vsmarkDto.getVisaSerialNo();
	                endSerialNo = vsmarkDto.getVisaSerialNo();
	                visaStatus = vsmarkDto.getVisaStatus();
	            } catch (Exception e) {
                    // After a logged failure the run values stay empty strings. Any later
                    // extension or close then passes an empty serial to Long.parseLong, which
                    // throws NumberFormatException, unless a cast in the loop throws first.
                    logger.error("getOrderListProvide(List)", e);
	            }
	            // From here on nothing is caught, so a bad record later in the list, or an
	            // unparsable serial, propagates to the caller.
	            for (int j = 1; j < list.size(); j++) {
	                VsUnUsedMarkDto vsMarkDto = (VsUnUsedMarkDto) list.get(j);
	                if (visaStatus.equals(vsMarkDto.getVisaStatus()) == true) {
	                    long lastSerialNo = Long.parseLong(endSerialNo);
	                    long nextSerialNo = Long.parseLong(vsMarkDto.getVisaSerialNo());
	                    if (lastSerialNo == nextSerialNo - 1) {
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                    } else {
	                        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                        markTranDataDto.setVisaCode(visaCode);
	                        markTranDataDto.setStartSerialNo(startSerialNo);
	                        markTranDataDto.setEndSerialNo(endSerialNo);
	                        long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                        markTranDataDto.setQuantity(String.valueOf(quantity));
	                        markTranDataDto.setVisaStatus(visaStatus);
	                        markList.add(markTranDataDto);
	                        visaCode = vsMarkDto.getVisaCode();
	                        startSerialNo = vsMarkDto.getVisaSerialNo();
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                        visaStatus = vsMarkDto.getVisaStatus();
	                    }
	                } else {
	                    MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                    markTranDataDto.setVisaCode(visaCode);
	                    markTranDataDto.setStartSerialNo(startSerialNo);
	                    markTranDataDto.setEndSerialNo(endSerialNo);
	                    long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                    markTranDataDto.setQuantity(String.valueOf(quantity));
	                    markTranDataDto.setVisaStatus(visaStatus);
	                    markList.add(markTranDataDto);
	                    visaCode = vsMarkDto.getVisaCode();
	                    startSerialNo = vsMarkDto.getVisaSerialNo();
	                    endSerialNo = vsMarkDto.getVisaSerialNo();
	                    visaStatus = vsMarkDto.getVisaStatus();
	                }
	            }
	            // Writes out the final open run, so a list whose records all share one status and
	            // run without gaps yields exactly one entry.
	            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	            markTranDataDto.setVisaCode(visaCode);
	            markTranDataDto.setStartSerialNo(startSerialNo);
	            markTranDataDto.setEndSerialNo(endSerialNo);
	            long lastQuantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	            markTranDataDto.setQuantity(String.valueOf(lastQuantity));
	            markTranDataDto.setVisaStatus(visaStatus);
	            markList.add(markTranDataDto);
	        }
	    }
	 
	 
	 
	 
	 
	 
	 
	 
	 

	 /**
	  * Used by callBackfindByConditions and usefindByConditions; it performs the same steps as
	  * getOrderListCallBack on VsUnUsedMarkDto records.
	  */
	 public void getOrderListUse(List list) throws Exception {
	        String startSerialNo = "";
	        String endSerialNo = "";
	        String visaCode = "";
	        String visaStatus = "";
	        if (list.isEmpty()) {
	        } else {
	            // Unlike getOrderListProvide, a failure reading the first record is thrown
	            // straight to the query method.
	            VsUnUsedMarkDto vsmarkDto = (VsUnUsedMarkDto) list.get(0);
	            visaCode = vsmarkDto.getVisaCode();
	            startSerialNo = vsmarkDto.getVisaSerialNo();
	            endSerialNo = vsmarkDto.getVisaSerialNo();
	            visaStatus = vsmarkDto.getVisaStatus();
	            for (int j = 1; j < list.size(); j++) {
	                VsUnUsedMarkDto vsMarkDto = (VsUnUsedMarkDto) list.get(j);
	                if (visaStatus.equals(vsMarkDto.getVisaStatus()) == true) {
	                    long lastSerialNo = Long.parseLong(endSerialNo);
	                    long nextSerialNo = Long.parseLong(vsMarkDto.getVisaSerialNo());
	                    // For serials 3010, 3011, 3013 with one status, 3011 extends the run and
	                    // 3013 closes it as 3010 to 3011 with quantity 2.
	                    if (lastSerialNo == nextSerialNo - 1) {
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                    } else {
	                        MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                        markTranDataDto.setVisaCode(visaCode);
	                        markTranDataDto.setStartSerialNo(startSerialNo);
	                        markTranDataDto.setEndSerialNo(endSerialNo);
	                        long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                        markTranDataDto.setQuantity(String.valueOf(quantity));
	                        markTranDataDto.setVisaStatus(visaStatus);
	                        markList.add(markTranDataDto);
	                        visaCode = vsMarkDto.getVisaCode();
	                        startSerialNo = vsMarkDto.getVisaSerialNo();
	                        endSerialNo = vsMarkDto.getVisaSerialNo();
	                        visaStatus = vsMarkDto.getVisaStatus();
	                    }
	                } else {
	                    // A status change writes out the open run and restarts it at this record,
	                    // whatever its serial.
	                    MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	                    markTranDataDto.setVisaCode(visaCode);
	                    markTranDataDto.setStartSerialNo(startSerialNo);
	                    markTranDataDto.setEndSerialNo(endSerialNo);
	                    long quantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	                    markTranDataDto.setQuantity(String.valueOf(quantity));
	                    markTranDataDto.setVisaStatus(visaStatus);
	                    markList.add(markTranDataDto);
	                    visaCode = vsMarkDto.getVisaCode();
	                    startSerialNo = vsMarkDto.getVisaSerialNo();
	                    endSerialNo = vsMarkDto.getVisaSerialNo();
	                    visaStatus = vsMarkDto.getVisaStatus();
	                }
	            }
	            // Writes out the final open run; in the example above this adds 3013 to 3013 with
	            // quantity 1.
	            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	            markTranDataDto.setVisaCode(visaCode);
	            markTranDataDto.setStartSerialNo(startSerialNo);
	            markTranDataDto.setEndSerialNo(endSerialNo);
	            long lastQuantity = Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1;
	            markTranDataDto.setQuantity(String.valueOf(lastQuantity));
	            markTranDataDto.setVisaStatus(visaStatus);
	            markList.add(markTranDataDto);
	        }
	    }
}
