/*
 * Reads reinsurance fee item rows from the database into PrpJreinsFeeItemDto objects, extending
 * DBPrpJreinsFeeItemBase and working through the dbManager field it inherits. Each query method
 * builds a SQL string in a StringBuffer, logs it at debug level and runs it through
 * dbManager.executeQuery. It then copies every fetched row into a new DTO, closes the result set
 * and returns the DTOs in an ArrayList. Three methods page through a grouped join of a header
 * table with its item table, two sum item values per risk for one treaty and period, and two list
 * ungrouped items with a reinsurer code taken from a header subquery.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
* <p>ClassName: DBPrpJreinsFeeItem</p>
* <p>Description: Object2Relation类</p>
*/
public class DBPrpJreinsFeeItem extends DBPrpJreinsFeeItemBase {
	//类属性
	private static Log logger = LogFactory.getLog(DBPrpJreinsFeeItem.class);

	//构造函数
	public DBPrpJreinsFeeItem(DBManager aDBManager) {
		// Passes the DBManager to the base class; every query below runs through the dbManager
		// field, which this class does not declare itself.
		super(aDBManager);
	}

	//用户自定义函数
	/**
	 * 分保费用明细 分页查询
	 */
	public Collection queryReinsFeeCollections(String conditions, int aPageNo, int aRowsPerPage) throws Exception {
		// Builds a grouped join of PrpJreinsFee headers with PrpJreinsFeeItem rows; the three
		// equalities on AccNo, PayAccNo and PayNo tie each item to the header rows sharing all
		// three keys.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append("SELECT ");
		SQL.append("PrpJreinsFeeItem.Accno,PrpJreinsFeeItem.Payaccno,PrpJreinsFeeItem.Payno,PrpJreinsFeeItem.Itemno,");
		SQL.append("PrpJreinsFee.AccType,PrpJreinsFee.OptType,PrpJreinsFee.TreatyType,");
		SQL.append("PrpJreinsFee.ClassCode,PrpJreinsFee.RiskCode,");
		SQL.append("PrpJreinsFee.ReinsCode,PrpJreinsFee.FReinsCode,PrpJreinsFee.ComCode,PrpJreinsFee.Accperiod,");
		SQL.append("PrpJreinsFeeItem.Itemcode,PrpJreinsFeeItem.Currency1,");
		// The sum is aliased itemValue, which differs from the name ItemValue used in the mapping
		// loop only in case, and JDBC label lookup ignores case.
		SQL.append("SUM(PrpJreinsFeeItem.Itemvalue) as itemValue,");
		SQL.append("PrpJreinsFeeItem.ItemFlag,PrpJreinsFee.UwYear,PrpJreinsFee.BusinessType1 ");
		SQL.append(" FROM");
		SQL.append(" PrpJreinsFee,PrpJreinsFeeItem");
		SQL.append(" WHERE");
		SQL.append(" PrpJreinsFee.AccNo = PrpJreinsFeeItem.AccNo");
		SQL.append(" AND PrpJreinsFee.PayAccNo = PrpJreinsFeeItem.PayAccNo");
		SQL.append(" AND PrpJreinsFee.PayNo = PrpJreinsFeeItem.PayNo");
		// Zero-valued items are dropped before grouping, so each sum covers only non-zero items; a
		// group whose items cancel out, such as 100 and -100, still appears with a sum of 0.
		SQL.append(" AND PrpJreinsFeeItem.ItemValue!=0");
		// conditions is spliced in verbatim after AND, so it must be a complete predicate over
		// these two tables; an empty string leaves a dangling AND and the statement fails.
		SQL.append(" AND " + conditions);
		SQL.append(" GROUP BY");
		SQL.append(" PrpJreinsFeeItem.Accno,PrpJreinsFeeItem.Payaccno,PrpJreinsFeeItem.Payno,PrpJreinsFeeItem.Itemno,");
		SQL.append("PrpJreinsFee.AccType,");
		SQL.append("PrpJreinsFee.OptType,");
		SQL.append("PrpJreinsFee.TreatyType,");
		SQL.append("PrpJreinsFee.ClassCode,");
		SQL.append("PrpJreinsFee.RiskCode,PrpJreinsFee.FReinsCode,");
		SQL.append("PrpJreinsFee.ReinsCode,");
		SQL.append("PrpJreinsFee.ComCode,");
		SQL.append("PrpJreinsFee.Accperiod,");
		// PrpJreinsFee.Currency1 and ExchangeRate are grouped on but not selected, so two result
		// rows can show identical selected values when their headers differ only in those columns.
		SQL.append("PrpJreinsFee.Currency1,");
		SQL.append("PrpJreinsFee.ExchangeRate,");
		SQL.append("PrpJreinsFeeItem.Itemcode,");
		SQL.append("PrpJreinsFeeItem.Currency1,");
		SQL.append("PrpJreinsFeeItem.ItemFlag, ");
		SQL.append("PrpJreinsFee.UwYear, ");
		SQL.append("PrpJreinsFee.BusinessType1 ");
		// The isDebugEnabled check skips building the SQL string a second time when debug logging
		// is off.
		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		int nCount = 0;
		// Pages are 1-based; for page 3 with 20 rows per page the offset passed to locate is 20 *
		// (3 - 1) = 40, while page 1 or below never calls locate and reading starts at the first
		// row.
		if (aPageNo > 1) {
			dbManager.locate(resultSet, aRowsPerPage * (aPageNo - 1));
		}
		// A negative aRowsPerPage makes this ArrayList constructor throw IllegalArgumentException
		// before any row is read.
		Collection prpJreinsFeeItemDtoCol = new ArrayList(aRowsPerPage);
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			nCount++;
			// nCount counts rows read after the offset, and the row that would push it past
			// aRowsPerPage ends the loop, so a page holds at most aRowsPerPage DTOs; aPageNo of 0
			// or less turns the cap off and every remaining row is returned.
			if ((aPageNo > 0) && (nCount > aRowsPerPage))
				break;
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Columns are read by name in this method, so reordering the SELECT list does not
			// change the mapping.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(resultSet, "AccNo"));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(resultSet, "PayAccNo"));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(resultSet, "PayNo"));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(resultSet, "ItemNo"));
			prpJreinsFeeItemDto.setAccType(dbManager.getString(resultSet, "AccType"));
			prpJreinsFeeItemDto.setOptType(dbManager.getString(resultSet, "OptType"));
			prpJreinsFeeItemDto.setTreatyType(dbManager.getString(resultSet, "TreatyType"));
			prpJreinsFeeItemDto.setClassCode(dbManager.getString(resultSet, "ClassCode"));
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, "RiskCode"));
			prpJreinsFeeItemDto.setReinsCode(dbManager.getString(resultSet, "ReinsCode"));
			prpJreinsFeeItemDto.setFReinsCode(dbManager.getString(resultSet, "FReinsCode"));//分再保人代码
			prpJreinsFeeItemDto.setComCode(dbManager.getString(resultSet, "ComCode"));
			prpJreinsFeeItemDto.setAccPeriod(dbManager.getString(resultSet, "AccPeriod"));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(resultSet, "ItemCode"));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(resultSet, "Currency1"));
			// ItemValue here is the grouped sum, not a single stored item value.
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, "ItemValue"));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(resultSet, "ItemFlag"));
			prpJreinsFeeItemDto.setUwYear(dbManager.getString(resultSet, "UwYear"));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, "BusinessType1"));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}
	/**
	 * 分保费用明细 分页查询(按列序号取值)
	 */
	public Collection queryReinsFeeCollectionsNew(String conditions, int aPageNo, int aRowsPerPage) throws Exception {
		// Same join, filter, grouping and paging as queryReinsFeeCollections, but rows are read by
		// column position, so the order of the SELECT list below is what the mapping loop depends
		// on.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append("SELECT ");
		SQL.append("PrpJreinsFeeItem.Accno,PrpJreinsFeeItem.Payaccno,PrpJreinsFeeItem.Payno,PrpJreinsFeeItem.Itemno,");
		SQL.append("PrpJreinsFee.AccType,PrpJreinsFee.OptType,PrpJreinsFee.TreatyType,");
		SQL.append("PrpJreinsFee.ClassCode,PrpJreinsFee.RiskCode,");
		SQL.append("PrpJreinsFee.ReinsCode,PrpJreinsFee.ComCode,PrpJreinsFee.Accperiod,");
		SQL.append("PrpJreinsFeeItem.Itemcode,PrpJreinsFeeItem.Currency1,");
		SQL.append("SUM(PrpJreinsFeeItem.Itemvalue) as itemValue,");
		// BusinessType1 here comes from PrpJreinsFeeItem rather than PrpJreinsFee, and Freinscode
		// sits last, which is why the loop reads it as column 19.
		SQL.append("PrpJreinsFeeItem.ItemFlag,PrpJreinsFee.UwYear,PrpJreinsFeeItem.businessType1,PrpJreinsFee.Freinscode ");
		SQL.append(" FROM");
		SQL.append(" PrpJreinsFee,PrpJreinsFeeItem");
		SQL.append(" WHERE");
		SQL.append(" PrpJreinsFee.AccNo = PrpJreinsFeeItem.AccNo");
		SQL.append(" AND PrpJreinsFee.PayAccNo = PrpJreinsFeeItem.PayAccNo");
		SQL.append(" AND PrpJreinsFee.PayNo = PrpJreinsFeeItem.PayNo");
		SQL.append(" AND PrpJreinsFeeItem.ItemValue!=0");
		SQL.append(" AND " + conditions);
		SQL.append(" GROUP BY");
		SQL.append(" PrpJreinsFeeItem.Accno,PrpJreinsFeeItem.Payaccno,PrpJreinsFeeItem.Payno,PrpJreinsFeeItem.Itemno,");
		SQL.append("PrpJreinsFee.AccType,");
		SQL.append("PrpJreinsFee.OptType,");
		SQL.append("PrpJreinsFee.TreatyType,");
		SQL.append("PrpJreinsFee.ClassCode,");
		SQL.append("PrpJreinsFee.RiskCode,");
		SQL.append("PrpJreinsFee.ReinsCode,");
		SQL.append("PrpJreinsFee.ComCode,");
		SQL.append("PrpJreinsFee.Accperiod,");
		SQL.append("PrpJreinsFee.Currency1,");
		SQL.append("PrpJreinsFee.ExchangeRate,");
		SQL.append("PrpJreinsFeeItem.Itemcode,");
		SQL.append("PrpJreinsFeeItem.Currency1,");
		SQL.append("PrpJreinsFeeItem.ItemFlag, ");
		SQL.append("PrpJreinsFee.UwYear, ");
		// Every non-aggregated selected column must also appear in this GROUP BY, so a column
		// added to the SELECT list above needs adding here too.
		SQL.append("PrpJreinsFeeItem.businessType1,PrpJreinsFee.Freinscode ");
		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		int nCount = 0;
		if (aPageNo > 1) {
			dbManager.locate(resultSet, aRowsPerPage * (aPageNo - 1));
		}
		Collection prpJreinsFeeItemDtoCol = new ArrayList(aRowsPerPage);
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			nCount++;
			if ((aPageNo > 0) && (nCount > aRowsPerPage))
				break;
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Positions 1 to 19 follow the SELECT list exactly; inserting a column above shifts
			// every later index, for example the SUM at position 15 that feeds setItemValue.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(resultSet, 1));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(resultSet, 2));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(resultSet, 3));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(resultSet, 4));
			prpJreinsFeeItemDto.setAccType(dbManager.getString(resultSet, 5));
			prpJreinsFeeItemDto.setOptType(dbManager.getString(resultSet, 6));
			prpJreinsFeeItemDto.setTreatyType(dbManager.getString(resultSet, 7));
			prpJreinsFeeItemDto.setClassCode(dbManager.getString(resultSet, 8));
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, 9));
			prpJreinsFeeItemDto.setReinsCode(dbManager.getString(resultSet, 10));
			prpJreinsFeeItemDto.setComCode(dbManager.getString(resultSet, 11));
			prpJreinsFeeItemDto.setAccPeriod(dbManager.getString(resultSet, 12));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(resultSet, 13));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(resultSet, 14));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, 15));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(resultSet, 16));
			prpJreinsFeeItemDto.setUwYear(dbManager.getString(resultSet, 17));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, 18));
			// Position 19 is PrpJreinsFee.Freinscode, the last selected column.
			prpJreinsFeeItemDto.setFReinsCode(dbManager.getString(resultSet, 19));//分再保人代码
			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}

	/**
	 * 超赔摊回明细 查询
	 */
	public Collection queryCPReinsFeeCollections(String conditions, int aPageNo, int aRowsPerPage) throws Exception {
		// Queries the PrpJCPreinsFee and PrpJCPreinsFeeItem pair with the same paging as the
		// methods above, taking RiskCode, businessType1, policyType, itemName and yearmonth from
		// the item table and reading all 22 columns by position.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append("SELECT ");
		SQL.append("PrpJCPreinsFeeItem.Accno,PrpJCPreinsFeeItem.Payaccno,PrpJCPreinsFeeItem.Payno,PrpJCPreinsFeeItem.Itemno,");
		SQL.append("PrpJCPreinsFee.AccType,PrpJCPreinsFee.OptType,PrpJCPreinsFee.TreatyType,");
		SQL.append("PrpJCPreinsFee.ClassCode,PrpJCPreinsFeeItem.RiskCode,PrpJCPreinsFeeItem.businessType1,PrpJCPreinsFeeItem.policyType,");
		SQL.append("PrpJCPreinsFee.ReinsCode,PrpJCPreinsFee.ComCode,PrpJCPreinsFee.Accperiod,");
		SQL.append("PrpJCPreinsFeeItem.Itemcode,PrpJCPreinsFeeItem.Currency1,");
		SQL.append("SUM(PrpJCPreinsFeeItem.Itemvalue) as itemValue,");
		SQL.append("PrpJCPreinsFeeItem.ItemFlag,PrpJCPreinsFee.UwYear,PrpJCPreinsFeeItem.itemName,PrpJCPreinsFeeItem.yearmonth,PrpJCPreinsFee.freinsCode ");
		SQL.append(" FROM");
		SQL.append(" PrpJCPreinsFee,PrpJCPreinsFeeItem");
		SQL.append(" WHERE");
		SQL.append(" PrpJCPreinsFee.AccNo = PrpJCPreinsFeeItem.AccNo");
		SQL.append(" AND PrpJCPreinsFee.PayAccNo = PrpJCPreinsFeeItem.PayAccNo");
		SQL.append(" AND PrpJCPreinsFee.PayNo = PrpJCPreinsFeeItem.PayNo");
		SQL.append(" AND PrpJCPreinsFeeItem.ItemValue!=0");
		// Besides the three key equalities, an item joins only when its ItemName equals the header
		// ComCode and its Yearmonth equals the header Pzyearmonth.
		SQL.append(" AND PrpJCPreinsFeeItem.ItemName =PrpJCPreinsFee.ComCode ");
		SQL.append(" AND PrpJCPreinsFee.Pzyearmonth = PrpJCPreinsFeeItem.Yearmonth");
		SQL.append(" AND " + conditions);
		SQL.append(" GROUP BY");
		SQL.append(" PrpJCPreinsFeeItem.Accno,PrpJCPreinsFeeItem.Payaccno,PrpJCPreinsFeeItem.Payno,PrpJCPreinsFeeItem.Itemno,");
		SQL.append("PrpJCPreinsFee.AccType,");
		SQL.append("PrpJCPreinsFee.OptType,");
		SQL.append("PrpJCPreinsFee.TreatyType,");
		SQL.append("PrpJCPreinsFee.ClassCode,");
		SQL.append("PrpJCPreinsFeeItem.RiskCode,");
		SQL.append("PrpJCPreinsFeeItem.businessType1,");
		SQL.append("PrpJCPreinsFeeItem.policyType,");
		SQL.append("PrpJCPreinsFee.ReinsCode,");
		SQL.append("PrpJCPreinsFee.ComCode,");
		SQL.append("PrpJCPreinsFee.Accperiod,");
		SQL.append("PrpJCPreinsFee.Currency1,");
		SQL.append("PrpJCPreinsFee.ExchangeRate,");
		SQL.append("PrpJCPreinsFeeItem.Itemcode,");
		SQL.append("PrpJCPreinsFeeItem.Currency1,");
		SQL.append("PrpJCPreinsFeeItem.ItemFlag, ");
		// itemName, yearmonth and freinsCode are listed here because they are selected without
		// aggregation.
		SQL.append("PrpJCPreinsFee.UwYear,PrpJCPreinsFeeItem.itemName,PrpJCPreinsFeeItem.yearmonth,PrpJCPreinsFee.freinsCode ");
		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		int nCount = 0;
		if (aPageNo > 1) {
			dbManager.locate(resultSet, aRowsPerPage * (aPageNo - 1));
		}
		Collection prpJreinsFeeItemDtoCol = new ArrayList(aRowsPerPage);
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			nCount++;
			if ((aPageNo > 0) && (nCount > aRowsPerPage))
				break;
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Positions follow the SELECT list: 9 to 11 are the item's RiskCode, businessType1 and
			// policyType, 17 is the summed value and 20 to 22 are itemName, yearmonth and
			// freinsCode.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(resultSet, 1));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(resultSet, 2));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(resultSet, 3));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(resultSet, 4));
			prpJreinsFeeItemDto.setAccType(dbManager.getString(resultSet, 5));
			prpJreinsFeeItemDto.setOptType(dbManager.getString(resultSet, 6));
			prpJreinsFeeItemDto.setTreatyType(dbManager.getString(resultSet, 7));
			prpJreinsFeeItemDto.setClassCode(dbManager.getString(resultSet, 8));
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, 9));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, 10));
			prpJreinsFeeItemDto.setPolicyType(dbManager.getString(resultSet, 11));
			prpJreinsFeeItemDto.setReinsCode(dbManager.getString(resultSet, 12));
			prpJreinsFeeItemDto.setComCode(dbManager.getString(resultSet, 13));
			prpJreinsFeeItemDto.setAccPeriod(dbManager.getString(resultSet, 14));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(resultSet, 15));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(resultSet, 16));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, 17));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(resultSet, 18));
			prpJreinsFeeItemDto.setUwYear(dbManager.getString(resultSet, 19));
			prpJreinsFeeItemDto.setItemName(dbManager.getString(resultSet, 20));
			// Position 21 is PrpJCPreinsFeeItem.yearmonth, so the DTO's Flag field carries the
			// year-month value in results from this query.
			prpJreinsFeeItemDto.setFlag(dbManager.getString(resultSet, 21));
			prpJreinsFeeItemDto.setFReinsCode(dbManager.getString(resultSet, 22));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		prpJreinsFeeItemDtoCol.size();
		return prpJreinsFeeItemDtoCol;
	}

	/**
	 * 超赔摊回明细 查询
	 */
	public Collection queryCPReinsFeeCollections(String cpTreatyNo, String accperiod, String accFlag)
			throws Exception {
		// Sums PrpJreinsFeeItem values per RiskCode, businessType1 and policytype for one treaty
		// and account period, limited to headers with OptType '0' and Acctype '13'; there is no
		// paging, so every grouped row is returned.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append(" SELECT PrpJreinsFeeItem.RiskCode,                   ");
		SQL.append("     PrpJreinsFeeItem.businessType1,                     ");
		SQL.append("     PrpJreinsFeeItem.policytype,                     ");
		SQL.append("     SUM(PrpJreinsFeeItem.Itemvalue) as itemValue  ");
		SQL.append("  FROM PrpJreinsFee, PrpJreinsFeeItem                ");
		SQL.append(" WHERE PrpJreinsFee.AccNo = PrpJreinsFeeItem.AccNo   ");
		SQL.append("   AND PrpJreinsFee.PayAccNo = PrpJreinsFeeItem.PayAccNo ");
		SQL.append("   AND PrpJreinsFee.PayNo = PrpJreinsFeeItem.PayNo   ");
		SQL.append("   AND PrpJreinsFeeItem.ItemValue != 0               ");
		// This OptType literal is the only difference from queryCPInReinsFeeCollections, which
		// uses '1'.
		SQL.append("   AND PrpJreinsFee.OptType = '0'                    ");
		SQL.append("   And PrpJreinsFee.Acctype = '13'                   ");
		// escapeSql doubles each single quote, so a value like A'B becomes the literal 'A''B'; a
		// null argument concatenates as the text null, giving the literal 'null'.
		SQL.append("   and PrpJreinsFee.treatyno = '" + escapeSql(cpTreatyNo) + "'      ");
		SQL.append("   and prpjreinsfee.accperiod = '" + escapeSql(accperiod) + "'      ");
		SQL.append("   and prpjreinsfee.accno in                         ");
		SQL.append("   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno");
		// The correlated subquery keeps only headers whose AccNo exists in fzacc with acctype '13'
		// and whose flag has accFlag as its 10th character, since substr counts from 1.
		SQL.append("   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ");
		// The exclusion is added when accperiod is C, or when it is P and accFlag is 1 or 4;
		// accperiod P with accFlag 2 skips it, and a null accperiod makes every equals call false,
		// so nothing is added.
		if ("C".equals(accperiod) || ("P".equals(accperiod) && "1".equals(accFlag))
				|| ("P".equals(accperiod) && "4".equals(accFlag))) {
			// Removes accounts already recorded in prpjcpreinsfee for the same accperiod with a
			// non-null voucherno.
			SQL.append(" and PrpJreinsFee.accno not in (select e.accno   ");
			SQL.append(" from prpjcpreinsfee e                           ");
			SQL.append(" where e.accperiod = '" + escapeSql(accperiod) + "'             ");
			SQL.append(" and e.voucherno is not null )                   ");
		}
		SQL
				.append(" GROUP BY PrpJreinsFeeItem.RiskCode,PrpJreinsFeeItem.businessType1,PrpJreinsFeeItem.policytype ");
		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		Collection prpJreinsFeeItemDtoCol = new ArrayList();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		// Each row carries only the three grouping columns and the sum, so the other DTO fields
		// keep the values the DTO constructor gives them.
		while (resultSet.next()) {
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, 1));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, 2));
			prpJreinsFeeItemDto.setPolicyType(dbManager.getString(resultSet, 3));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, 4));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}
	/**
	 * 超赔摊回明细 查询
	 */
	public Collection queryCPInReinsFeeCollections(String cpTreatyNo, String accperiod, String accFlag)
			throws Exception {
		// Mirrors the previous method with OptType '1' instead of '0'; the fzacc filter, the
		// exclusion rule and the per-risk grouping are the same.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append(" SELECT PrpJreinsFeeItem.RiskCode,                   ");
		SQL.append("     PrpJreinsFeeItem.businessType1,                     ");
		SQL.append("     PrpJreinsFeeItem.policytype,                     ");
		SQL.append("     SUM(PrpJreinsFeeItem.Itemvalue) as itemValue  ");
		SQL.append("  FROM PrpJreinsFee, PrpJreinsFeeItem                ");
		SQL.append(" WHERE PrpJreinsFee.AccNo = PrpJreinsFeeItem.AccNo   ");
		SQL.append("   AND PrpJreinsFee.PayAccNo = PrpJreinsFeeItem.PayAccNo ");
		SQL.append("   AND PrpJreinsFee.PayNo = PrpJreinsFeeItem.PayNo   ");
		SQL.append("   AND PrpJreinsFeeItem.ItemValue != 0               ");
		SQL.append("   AND PrpJreinsFee.OptType = '1'                    ");
		SQL.append("   And PrpJreinsFee.Acctype = '13'                   ");
		SQL.append("   and PrpJreinsFee.treatyno = '" + escapeSql(cpTreatyNo) + "'      ");
		SQL.append("   and prpjreinsfee.accperiod = '" + escapeSql(accperiod) + "'      ");
		SQL.append("   and prpjreinsfee.accno in                         ");
		SQL.append("   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno");
		SQL.append("   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ");
		if ("C".equals(accperiod) || ("P".equals(accperiod) && "1".equals(accFlag))
				|| ("P".equals(accperiod) && "4".equals(accFlag))) {
			SQL.append(" and PrpJreinsFee.accno not in (select e.accno   ");
			SQL.append(" from prpjcpreinsfee e                           ");
			SQL.append(" where e.accperiod = '" + escapeSql(accperiod) + "'             ");
			SQL.append(" and e.voucherno is not null )                   ");
		}
		SQL
				.append(" GROUP BY PrpJreinsFeeItem.RiskCode,PrpJreinsFeeItem.businessType1,PrpJreinsFeeItem.policytype ");
		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		Collection prpJreinsFeeItemDtoCol = new ArrayList();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, 1));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, 2));
			prpJreinsFeeItemDto.setPolicyType(dbManager.getString(resultSet, 3));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, 4));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}

	/**
	 * 按条件查询分保费用明细(关联PrpJreinsFee取分再保人代码)
	 */
	public Collection findByConditixonsUnionJreinsFee(String conditions) throws Exception {
		// Reads PrpJreinsFeeItem rows without grouping or paging and attaches a reinsurer code
		// from the matching PrpJreinsFee header through a scalar subquery.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append("SELECT ");
		SQL.append("AccNo,");
		SQL.append("PayAccNo,");
		SQL.append("PayNo,");
		SQL.append("ItemNo,");
		SQL.append("ItemCode,");
		SQL.append("ItemName,");
		SQL.append("ItemRate,");
		SQL.append("Currency1,");
		SQL.append("ItemValue,");
		SQL.append("ItemFlag,");
		SQL.append("ExchangeRate,");
		SQL.append("PlanFeeCNY,");
		SQL.append("Flag, ");
		SQL.append("RiskCode, ");
		SQL.append("businessType1, ");
		SQL.append("policyType, ");
		// The subquery matches on accno and payaccno only; nvl turns a null freinscode into
		// 'RA9999', but when no header matches, the subquery yields no row and the column is null,
		// and more than one matching header makes the scalar subquery fail.
		SQL
				.append("(select nvl(freinscode,'RA9999') from PrpJreinsFee where PrpJreinsFeeItem.accno = PrpJreinsFee.accno and PrpJreinsFeeItem.payaccno = PrpJreinsFee.payaccno) freinscode ");
		SQL.append("FROM PrpJreinsFeeItem WHERE ");
		// conditions follows WHERE verbatim, so it must be a full predicate on PrpJreinsFeeItem;
		// an empty string leaves WHERE with nothing after it and the query fails.
		SQL.append(conditions);

		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		Collection prpJreinsFeeItemDtoCol = new ArrayList();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Indexes 1 to 17 follow the SELECT list in order, with 17 being the freinscode alias
			// produced by the subquery.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(resultSet, 1));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(resultSet, 2));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(resultSet, 3));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(resultSet, 4));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(resultSet, 5));
			prpJreinsFeeItemDto.setItemName(dbManager.getString(resultSet, 6));
			prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(resultSet, 7));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(resultSet, 8));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, 9));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(resultSet, 10));
			prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(resultSet, 11));
			prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(resultSet, 12));
			prpJreinsFeeItemDto.setFlag(dbManager.getString(resultSet, 13));
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, 14));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, 15));
			prpJreinsFeeItemDto.setPolicyType(dbManager.getString(resultSet, 16));
			prpJreinsFeeItemDto.setFReinsCode(dbManager.getString(resultSet, 17));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}

	/**
	 * 按条件查询PrpJreinsSubFeeItem(关联PrpJreinsSubFee取分再保人代码)
	 */
	public Collection findByConditixonsUseJreinsSubFee(String conditions) throws Exception {
		// Reads PrpJreinsSubFeeItem rows into the same DTO type and takes the reinsurer code from
		// PrpJreinsSubFee, matched on reinsaccno alone.
		StringBuffer SQL = new StringBuffer(200);
		SQL.append("SELECT ");
		SQL.append("AccNo,");
		SQL.append("PayAccNo,");
		SQL.append("PayNo,");
		SQL.append("ItemNo,");
		SQL.append("ItemCode,");
		SQL.append("ItemName,");
		SQL.append("ItemRate,");
		SQL.append("Currency1,");
		SQL.append("ItemValue,");
		SQL.append("ItemFlag,");
		SQL.append("ExchangeRate,");
		SQL.append("PlanFeeCNY,");
		SQL.append("Flag, ");
		SQL.append("RiskCode, ");
		SQL.append("businessType1, ");
		// As in the sibling method, nvl applies only when a matching PrpJreinsSubFee row exists;
		// no match leaves the column null, and several matches make the scalar subquery fail.
		SQL
				.append("(select nvl(freinscode,'RA9999') from PrpJreinsSubFee where PrpJreinsSubFeeItem.reinsaccno = PrpJreinsSubFee.reinsaccno) freinscode ");
		SQL.append("FROM PrpJreinsSubFeeItem WHERE ");
		SQL.append(conditions);

		if (logger.isDebugEnabled())
			logger.debug(SQL.toString());
		ResultSet resultSet = dbManager.executeQuery(SQL.toString());
		Collection prpJreinsFeeItemDtoCol = new ArrayList();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (resultSet.next()) {
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Unlike the sibling method, columns are read by name, and policyType is neither
			// selected nor set, so it keeps the DTO's default.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(resultSet, "AccNo"));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(resultSet, "PayAccNo"));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(resultSet, "PayNo"));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(resultSet, "ItemNo"));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(resultSet, "ItemCode"));
			prpJreinsFeeItemDto.setItemName(dbManager.getString(resultSet, "ItemName"));
			prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(resultSet, "ItemRate"));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(resultSet, "Currency1"));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(resultSet, "ItemValue"));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(resultSet, "ItemFlag"));
			prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(resultSet, "ExchangeRate"));
			prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(resultSet, "PlanFeeCNY"));
			prpJreinsFeeItemDto.setFlag(dbManager.getString(resultSet, "Flag"));
			prpJreinsFeeItemDto.setRiskCode(dbManager.getString(resultSet, "RiskCode"));
			prpJreinsFeeItemDto.setBusinessType1(dbManager.getString(resultSet, "BusinessType1"));
			// FReinsCode finds the freinscode alias because JDBC label lookup ignores case.
			prpJreinsFeeItemDto.setFReinsCode(dbManager.getString(resultSet, "FReinsCode"));

			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		resultSet.close();
		return prpJreinsFeeItemDtoCol;
	}

	/**
	 * 转义SQL字符串字面量中的单引号, null原样返回
	 */
	private static String escapeSql(String value) {
		// Doubling quotes keeps a value inside the surrounding quoted literal, for example 12'3
		// becomes 12''3; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
