/*
 * Builds one SQL "union all" over the vsstorage, vsprovide, vsunusedMark, vsMark and vsMarkHis
 * tables for one company, optionally narrowed to one visa code, and walks the rows ordered by
 * visaName. Consecutive rows of the same visa are folded into a single VsIntentoryQueryDto:
 * generateDto seeds it from the group's first row and findByConditions adds each later row. At
 * each group boundary the serial strings, collected as "a:b:", are collapsed into ranges. Received
 * "start-end" ranges go through generateOutputSerialNo and combineSerialNo, and single serial
 * numbers go through mergeSerialNo. getCount and the one-argument overload run the same full
 * query.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsIntentoryQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBInventoryQueryByInstitution {
	
	/**
	 * Set once by the constructor; it runs the query and reads each column as a String.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsCodeExt.class);
	
	public DBInventoryQueryByInstitution(DBManager dbm) {
		this.dbManager = dbm;
	}
	
	/**
	 * aConditions is "comCode,visaCode,endDate". For example, "C01,,D" gives an empty visaCode, so
	 * no visa filter is added. String.split drops trailing empty parts, so an empty endDate makes
	 * param[2] throw.
	 */
	public Collection findByConditions(String aConditions,int pageSequenceNo, int pageRowCount) throws Exception {
		String[] param = aConditions.split(",");
		// quotes are doubled so the values stay inside their SQL string literals
		String comCode = param[0].replace("'", "''");
		String visaCode = param[1].replace("'", "''");
		String endDate = param[2].replace("'", "''");
		logger.debug(aConditions);
		
		List collection = new ArrayList();
		ResultSet rs;
		VsIntentoryQueryDto vsIntentoryQueryDto = null;
		String inStatement = "";

		// All five subqueries project the same eight columns in the same order, so "union all"
		// lines them up; 0 and '-' mark columns a source does not fill, and the Java code skips
		// them.
		inStatement += "select visaName,inQuantity,";
		inStatement += "inSerialNo,";
		inStatement += "stockQuantity,";
		inStatement += "stockSerialNo,";
		inStatement += "visaStatus,";
		inStatement += "visaSerialNo";
		inStatement += " from";
		inStatement += " (select * from";
		inStatement += " (select visacode as visaCode,visaName,";
		// Each stored batch contributes its quantity and one "start-end" range to the received
		// totals.
		inStatement += " storageQuantity as inQuantity, (startSerialNo||'-'||endSerialNo) as inSerialNo, 0 as stockQuantity, '-' as stockSerialNo, '-' as visaStatus,'-' as visaSerialNo";
		inStatement += " from vsstorage";
		inStatement += " where comCode ='" + comCode + "'";
		if(!visaCode.equals(""))
			inStatement += " and visaCode='" + visaCode + "'";
		// Only batches entered up to endDate with a non-null CheckerCode are counted as received.
		inStatement += " and InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD  HH24:MI:SS') and CheckerCode is not null)";
		inStatement += " union all ";
		inStatement += " select * from";
		inStatement += " (select visacode as visaCode,visaName,";
		inStatement += " quantity as inQuantity, (startSerialNo||'-'||endSerialNo) as inSerialNo, 0 as stockQuantity, '-' as stockSerialNo, '-' as visaStatus,'-' as visaSerialNo";
		inStatement += " from vsprovide";
		// Provide records count as received for the company named as accepter.
		inStatement += " where acceptercomcode ='" + comCode + "'";
		if(!visaCode.equals(""))
			inStatement += " and visaCode='" + visaCode + "'";
		inStatement += " and InputDate <= SYLARIX_to_date('"+ endDate + "','YYYY-MM-DD  HH24:MI:SS') ";
		inStatement += " )";
		inStatement += " union all";
		inStatement += " select * from";
		// Each vsunusedMark row in one of the four listed statuses adds exactly 1 to stock and its
		// own serial number.
		inStatement += " (select visacode as visaCode,visaName, 0 as inQuantity, '-' as inSerialNo, 1 as stockQuantity, visaSerialNo as stockSerialNo, '-' as visaStatus,'-' as visaSerialNo";
		inStatement += " from vsunusedMark";
		inStatement += " where comCode = '" + comCode + "'";
		if(!visaCode.equals(""))
			inStatement += " and visaCode='" + visaCode + "'";
		inStatement += " and (visaStatus = '01' or visaStatus = '02' or visaStatus = '07' or visaStatus = '08'))";
		inStatement += " union all ";
		inStatement += " select * from";
		// vsMark and vsMarkHis rows carry only a status and a serial number and have no date
		// filter.
		inStatement += " (select visacode as visaCode,visaName, 0 as inQuantity, '-' as inSerialNo, 0 as stockQuantity, '-' as stockSerialNo, visaStatus as visaStatus, visaSerialNo as visaSerialNo";
		inStatement += " from vsMark";
		inStatement += " where comcode ='" + comCode + "'";
		if(!visaCode.equals(""))
			inStatement += " and visaCode='" + visaCode + "'";
		inStatement += ")";
		inStatement += " union all ";
		inStatement += " select * from";
		inStatement += " (select visacode as visaCode,visaName, 0 as inQuantity, '-' as inSerialNo, 0 as stockQuantity, '-' as stockSerialNo, visaStatus as visaStatus, visaSerialNo as visaSerialNo";
		inStatement += " from vsMarkHis";
		inStatement += " where comcode ='" + comCode + "'";
		if(!visaCode.equals(""))
			inStatement += " and visaCode='" + visaCode + "'";
		inStatement += ")";
		inStatement += " )";
		// The grouping loop depends on this order: rows of one visa must be contiguous, or that
		// visa would yield several DTOs.
		inStatement += " order by visaName";
		
		// The result set is closed in the finally block even when parsing a row throws.
		rs = dbManager.executeQuery(inStatement);
		try {
		// With no rows, nothing is added and an empty list is returned.
		if (rs.next()) {
			vsIntentoryQueryDto = generateDto(rs);
			String priotVisaName = vsIntentoryQueryDto.getVisaName();
			
			// rows are ordered by visaName; consecutive rows of the same visa are summed into one DTO
			while(rs.next()) {
				// Column 1 is visaName; a change from the previous row's name ends the current
				// group.
				String visaName = dbManager.getString(rs, 1);
				if(priotVisaName.equals(visaName)) {
					vsIntentoryQueryDto
							.setInQuantity(vsIntentoryQueryDto.getInQuantity() + Long.parseLong(dbManager.getString(rs, 2)));
					String inSerialNo = dbManager.getString(rs, 3);
					// Serials are appended with a ":" terminator, e.g. "100-199:" then "200-299:"
					// gives "100-199:200-299:".
					if (!inSerialNo.equals("-"))
						vsIntentoryQueryDto.setInSerialNo(vsIntentoryQueryDto.getInSerialNo()
										+ inSerialNo + ":");

					vsIntentoryQueryDto.setStorageQuantity(vsIntentoryQueryDto
							.getStorageQuantity()
							+ Long.parseLong(dbManager.getString(rs, 4)));
					String stockSerialNo = dbManager.getString(rs, 5);
					if (!stockSerialNo.equals("-"))
						vsIntentoryQueryDto.setStorageSerialNo(vsIntentoryQueryDto.getStorageSerialNo()
										+ stockSerialNo + ":");
					
					String visaStatus = dbManager.getString(rs, 6);
					if(!visaStatus.equals("-")) {
						// The status is parsed as an integer, so "04" and "4" both add 1 to the
						// used count and append column 7. Statuses other than 3, 4, 5, 6 and 11
						// update no counter.
						int visaStatusInt = Integer.parseInt(visaStatus);
						switch(visaStatusInt) {
							case 3 :
								vsIntentoryQueryDto.setUnusedQuantity(vsIntentoryQueryDto.getUnusedQuantity()+1);
								String unusedSerialNo = dbManager.getString(rs, 7);
								if (!unusedSerialNo.equals("-"))
									vsIntentoryQueryDto.setUnusedSerialNo(vsIntentoryQueryDto.getUnusedSerialNo()
													+ unusedSerialNo + ":");
								
								break;
							case 4 :
								vsIntentoryQueryDto.setUsedQuantity(vsIntentoryQueryDto.getUsedQuantity()+1);
								String usedSerialNo = dbManager.getString(rs, 7);
								if (!usedSerialNo.equals("-"))
									vsIntentoryQueryDto.setUsedSerialNo(vsIntentoryQueryDto.getUsedSerialNo()
													+ usedSerialNo + ":");
								break;
							case 5 :
								vsIntentoryQueryDto.setLosedQuantity(vsIntentoryQueryDto.getLosedQuantity()+1);
								String losedSerialNo = dbManager.getString(rs, 7);
								if (!losedSerialNo.equals("-"))
									vsIntentoryQueryDto.setLosedSerialNo(vsIntentoryQueryDto.getlosedSerialNo()
													+ losedSerialNo + ":");
								break;
							case 6 :
								vsIntentoryQueryDto.setAbolishedQuantity(vsIntentoryQueryDto.getAbolishedQuantity()+1);
								String abolishedSerialNo = dbManager.getString(rs, 7);
								if (!abolishedSerialNo.equals("-"))
									vsIntentoryQueryDto.setAbolishedSerialNo(vsIntentoryQueryDto.getAbolishedSerialNo()
													+ abolishedSerialNo + ":");
								break;
							case 11 :
								vsIntentoryQueryDto.setCancelQuantity(vsIntentoryQueryDto.getCancelQuantity()+1);
								String cancelSerialNo = dbManager.getString(rs, 7);
								if (!cancelSerialNo.equals("-"))
									vsIntentoryQueryDto.setCancelSerialNo(vsIntentoryQueryDto.getCancelSerialNo()
													+ cancelSerialNo + ":");
								break;
						}
					}
				} else {// a new visa starts: finish the current DTO and begin the next one
					// The finished DTO's serial strings are collapsed before it is stored:
					// received ranges through generateOutputSerialNo, single serial numbers
					// through mergeSerialNo.
					vsIntentoryQueryDto.setInSerialNo(generateOutputSerialNo(vsIntentoryQueryDto.getInSerialNo().trim()));
					vsIntentoryQueryDto.setStorageSerialNo(mergeSerialNo(vsIntentoryQueryDto.getStorageSerialNo().trim()));
					vsIntentoryQueryDto.setUnusedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getUnusedSerialNo().trim()));
					vsIntentoryQueryDto.setUsedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getUsedSerialNo().trim()));
					vsIntentoryQueryDto.setLosedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getlosedSerialNo().trim()));
					vsIntentoryQueryDto.setAbolishedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getAbolishedSerialNo().trim()));
					vsIntentoryQueryDto.setCancelSerialNo(mergeSerialNo(vsIntentoryQueryDto.getCancelSerialNo().trim()));
					collection.add(vsIntentoryQueryDto);
					
					// The current row already belongs to the new visa, so it seeds the next DTO
					// rather than being added to the old one.
					vsIntentoryQueryDto = generateDto(rs);
					priotVisaName = visaName;
				}
			}
			// The last group has no following row to trigger the boundary branch, so it is
			// finished here.
			vsIntentoryQueryDto.setInSerialNo(generateOutputSerialNo(vsIntentoryQueryDto.getInSerialNo().trim()));
			vsIntentoryQueryDto.setStorageSerialNo(mergeSerialNo(vsIntentoryQueryDto.getStorageSerialNo().trim()));
			vsIntentoryQueryDto.setUnusedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getUnusedSerialNo().trim()));
			vsIntentoryQueryDto.setUsedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getUsedSerialNo().trim()));
			vsIntentoryQueryDto.setLosedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getlosedSerialNo().trim()));
			vsIntentoryQueryDto.setAbolishedSerialNo(mergeSerialNo(vsIntentoryQueryDto.getAbolishedSerialNo().trim()));
			vsIntentoryQueryDto.setCancelSerialNo(mergeSerialNo(vsIntentoryQueryDto.getCancelSerialNo().trim()));
			collection.add(vsIntentoryQueryDto);
		}
		} finally {
			rs.close();
		}
		
		// Both paths return the same list; only a non-empty result is logged.
		if (collection.size() == 0) {
			return collection;
		}
		logger.info("DBInventoryQueryByInstitution.findByConditions() success!");
		return collection;
	}
	
	public Collection findByConditions(String aConditions) throws Exception {
		return this.findByConditions(aConditions, 0, 0);
	}
	
	/**
	 * Counts visa groups, not database rows, because it runs the full grouped query and takes the
	 * list size.
	 */
	public int getCount(String aConditions) throws Exception {
		int count = 0;
		logger.debug(aConditions);
		Collection collection = new ArrayList();
		collection = this.findByConditions(aConditions);
		count = collection.size();
		collection = null;
		logger.info("DBProvideStorageQueryDetailByInstitution.getCount() success!");
		return count;
	}
	
	/**
	 * Reads columns 1 to 7 of the current row. Quantities are parsed as long. A '-' serial leaves
	 * the DTO's own default. The status picks the single counter that starts at 1.
	 */
	public VsIntentoryQueryDto generateDto(ResultSet rs) throws Exception {
		VsIntentoryQueryDto vsIntentoryQueryDto = new VsIntentoryQueryDto();
		vsIntentoryQueryDto.setVisaName(dbManager.getString(rs, 1));
		vsIntentoryQueryDto.setInQuantity(Long.parseLong(dbManager.getString(rs, 2)));
		String inSerialNo = dbManager.getString(rs, 3);
		if (!inSerialNo.equals("-"))
			vsIntentoryQueryDto.setInSerialNo(inSerialNo + ":");
		
		vsIntentoryQueryDto.setStorageQuantity(Long.parseLong(dbManager.getString(rs, 4)));
		String stockSerialNo = dbManager.getString(rs, 5);
		if (!stockSerialNo.equals("-"))
			vsIntentoryQueryDto.setStorageSerialNo(stockSerialNo + ":");
		
		String visaStatus = dbManager.getString(rs, 6);
		if(!visaStatus.equals("-")) {
			int visaStatusInt = Integer.parseInt(visaStatus);
			switch(visaStatusInt) {
				case 3 :
					vsIntentoryQueryDto.setUnusedQuantity(1);
					String unusedSerialNo = dbManager.getString(rs, 7);
					if (!unusedSerialNo.equals("-"))
						vsIntentoryQueryDto.setUnusedSerialNo(unusedSerialNo + ":");
					break;
				case 4 :
					vsIntentoryQueryDto.setUsedQuantity(1);
					String usedSerialNo = dbManager.getString(rs, 7);
					if (!usedSerialNo.equals("-"))
						vsIntentoryQueryDto.setUsedSerialNo(usedSerialNo + ":");
					break;
				case 5 :
					vsIntentoryQueryDto.setLosedQuantity(1);
					String losedSerialNo = dbManager.getString(rs, 7);
					if (!losedSerialNo.equals("-"))
						vsIntentoryQueryDto.setLosedSerialNo(losedSerialNo + ":");
					break;
				case 6 :
					vsIntentoryQueryDto.setAbolishedQuantity(1);
					String abolishedSerialNo = dbManager.getString(rs, 7);
					if (!abolishedSerialNo.equals("-"))
						vsIntentoryQueryDto.setAbolishedSerialNo(abolishedSerialNo + ":");
					break;
				case 11 :
					vsIntentoryQueryDto.setCancelQuantity(1);
					String cancelSerialNo = dbManager.getString(rs, 7);
					if (!cancelSerialNo.equals("-"))
						vsIntentoryQueryDto.setCancelSerialNo(cancelSerialNo + ":");
					break;
			}
		}
		
		return vsIntentoryQueryDto;
	}
	
	/**
	 * Joins the ranges from combineSerialNo with single spaces, e.g. "100-199:200-299:500-599:"
	 * becomes "100-299 500-599".
	 */
	public String generateOutputSerialNo(String oldSerialNo) {
		String newSerialNo = "";
		Collection<String> outSerialNo = combineSerialNo(oldSerialNo);
		Iterator<String> outSerialIter = outSerialNo.iterator();
		while (outSerialIter.hasNext()) {
			newSerialNo = newSerialNo + outSerialIter.next() + " ";
		}
		return newSerialNo.trim();
	}
	
	/**
	 * Input is ":"-separated "start-end" pieces, and each piece must contain "-" or index 1
	 * throws. A piece is merged into the running range when its start equals the running end + 1.
	 */
	public List combineSerialNo(String oldSerialNo) {
		String baseSerialNo = "";
		String serialNo = "";
		String baseStartSerialNo = "";
		String baseEndSerialNo = "";
		
		List singleSerialNo = new ArrayList();
		List outSerialNo = new ArrayList();
		
		// An empty input or a lone '-' yields an empty list, and the caller produces "".
		if ((oldSerialNo.equals("")) || (oldSerialNo.equals("-"))) {
			return outSerialNo;
		}
		String[] serialNos = oldSerialNo.split(":");
		for (int i = 0; i < serialNos.length; i++) {
			if (!(serialNos[i].equals(""))) {
				singleSerialNo.add(serialNos[i]);
			}
		}
		// The sort compares Strings, not numbers, and the merge loop relies on the resulting
		// order.
		Collections.sort(singleSerialNo);
		Iterator serialNoIter = singleSerialNo.iterator();
		
		// the first "start-end" range is the base to extend
		if (serialNoIter.hasNext()) {
			serialNo = (String) serialNoIter.next();
			if (!(serialNo.equals("")) && (serialNo.trim().length() > 0)) {
				baseSerialNo = serialNo;
				String serialNoBasePare[] = baseSerialNo.split("-");
				baseStartSerialNo = serialNoBasePare[0];
				baseEndSerialNo = serialNoBasePare[1];
			}
		}
		
		while (serialNoIter.hasNext()) {
			serialNo = (String) serialNoIter.next();
			if (!(serialNo.equals("")) && (serialNo.trim().length() > 0)) {
				String serialNoPair[] = serialNo.split("-");
				// Example: base "100-199" and next "200-299" give base end 299; a next piece
				// "500-599" instead emits "100-299".
				if (Long.parseLong(serialNoPair[0]) == (Long
						.parseLong(baseEndSerialNo) + 1)) {// adjacent range: extend the base
					baseEndSerialNo = serialNoPair[1];
				} else {// gap: emit the base and start a new one
					outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
					baseStartSerialNo = serialNoPair[0];
					baseEndSerialNo = serialNoPair[1];
				}
			}
		}
		// The last running range is emitted after the loop, so a single piece comes back
		// unchanged.
		outSerialNo.add(baseStartSerialNo + "-" + baseEndSerialNo);
		Collections.sort(outSerialNo);
		return outSerialNo;
	}
	
	
	/**
	 * Input is ":"-separated single serial numbers. For example, "5:3:4:9:" sorts to 3, 4, 5, 9,
	 * runs become "3-5" and "9-9", and the result is "3-5 9-9".
	 */
	public String mergeSerialNo(String oldSerialNo) {
		String outSerialNo = "";
		String serialNo = "";
		String baseStartSerialNo = "";
		String baseEndSerialNo = "";
		
		List singleSerialNo = new ArrayList();
		List outSerialNoList = new ArrayList();
		
		// An empty input returns "" before any parsing.
		if (oldSerialNo.equals("")) {
			return outSerialNo;
		}
		String[] serialNos = oldSerialNo.split(":");
		for (int i = 0; i < serialNos.length; i++) {
			if (!(serialNos[i].equals(""))) {
				singleSerialNo.add(serialNos[i]);
			}
		}
		Collections.sort(singleSerialNo);
		Iterator serialNoIter = singleSerialNo.iterator();

		// the first non-blank serial number opens the first range
		while (serialNoIter.hasNext()) {
			serialNo = (String) serialNoIter.next();
			if (!(serialNo.trim().equals(""))
					&& (serialNo.trim().length() > 0)) {
				baseStartSerialNo = serialNo;
				baseEndSerialNo = serialNo;
				break;
			}
		}

		while (serialNoIter.hasNext()) {
			serialNo = (String) serialNoIter.next();

			if (!(serialNo.equals("")) && (serialNo.trim().length() > 0)) {
				// Each number must parse as a long; a run continues only while each value is
				// exactly one more than the previous end.
				if (Long.parseLong(serialNo) == (Long
						.parseLong(baseEndSerialNo) + 1)
				) {
					baseEndSerialNo = serialNo;
				} else {// gap: emit the current range and start a new one
					outSerialNoList.add(baseStartSerialNo + "-"
							+ baseEndSerialNo);
					baseStartSerialNo = serialNo;
					baseEndSerialNo = serialNo;
				}
			}
		}
		// If no non-blank number was found, both bounds stay "" and no range is emitted, so e.g.
		// ":" returns "".
		if (!((baseStartSerialNo.equals("")) || (baseEndSerialNo.equals(""))))
			outSerialNoList.add(baseStartSerialNo + "-" + baseEndSerialNo);
		Collections.sort(outSerialNoList);
		Iterator outSerialNoIter = outSerialNoList.iterator();
		while (outSerialNoIter.hasNext()) {
			// Ranges are joined with spaces, and the final trim removes the trailing one.
			outSerialNo = outSerialNo + (String) outSerialNoIter.next() + " ";
		}

		return outSerialNo.trim();
	}
}
