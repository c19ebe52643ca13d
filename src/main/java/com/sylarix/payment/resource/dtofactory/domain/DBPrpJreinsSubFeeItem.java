/*
 * Reads reinsurance fee items by joining PrpJreinsSubFee header rows with their
 * PrpJreinsSubFeeItem rows and summing Itemvalue, returning each group as a
 * PrpJreinsSubFeeItemDto. Each query method builds its SQL text in a StringBuffer, logs it at
 * debug level, runs it through the inherited DBManager and copies the result columns into new DTOs
 * by position. Two methods take a WHERE fragment built by the caller and return one page of
 * results. The third builds its filters from three quoted values and groups only by risk code,
 * business type and policy type.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpJreinsSubFeeItem extends DBPrpJreinsSubFeeItemBase {
	/**
	 * Used only to print each generated SQL statement when debug logging is on.
	 */
	private static Logger logger = Logger.getLogger(DBPrpJreinsSubFeeItem.class);

	/**
	 * The query methods run their SQL, position result sets and read columns through the DBManager
	 * given here, reached as the inherited dbManager field.
	 */
	public DBPrpJreinsSubFeeItem(DBManager dbManager) {
		super(dbManager);
	}

	/**
	 * 查询分保费类型
	 * */
	public Collection queryReinsFeeCollections(String conditions, int startRow,
			int pageSize) throws Exception {

		// The 21 select-list columns are read back by position further down, so their order here
		// must match the indexes 1 to 21 used with getString, getInt and getDouble.
		StringBuffer strBuf = new StringBuffer(200);
		strBuf.append("SELECT ");
		strBuf.append("PrpJreinsSubFeeItem.Accno,PrpJreinsSubFeeItem.Payaccno,PrpJreinsSubFeeItem.reinsAccno,PrpJreinsSubFeeItem.Payno,PrpJreinsSubFeeItem.Itemno,");
		strBuf.append("PrpJreinsSubFee.AccType,PrpJreinsSubFee.OptType,PrpJreinsSubFee.TreatyType,");
		strBuf.append("PrpJreinsSubFee.ClassCode,PrpJreinsSubFee.RiskCode,");
		strBuf.append("PrpJreinsSubFee.ReinsCode,PrpJreinsSubFee.ComCode,PrpJreinsSubFee.Accperiod,");
		strBuf.append("PrpJreinsSubFeeItem.Itemcode,PrpJreinsSubFeeItem.Currency1,");
		strBuf.append("SUM(PrpJreinsSubFeeItem.Itemvalue) as itemValue,");
		strBuf.append("PrpJreinsSubFeeItem.ItemFlag,PrpJreinsSubFee.UwYear, ");
		strBuf.append("PrpJreinsSubFeeItem.Flag,PrpJreinsSubFeeItem.businesstype1,PrpJreinsSubFee.FReinsCode ");
		strBuf.append(" FROM");
		strBuf.append(" PrpJreinsSubFee,PrpJreinsSubFeeItem");
		strBuf.append(" WHERE");
		strBuf.append(" PrpJreinsSubFee.AccNo = PrpJreinsSubFeeItem.AccNo");
		strBuf.append(" AND PrpJreinsSubFee.PayAccNo = PrpJreinsSubFeeItem.PayAccNo");
		strBuf.append(" AND PrpJreinsSubFee.reinsAccNo = PrpJreinsSubFeeItem.reinsAccNo");
		strBuf.append(" AND PrpJreinsSubFee.PayNo = PrpJreinsSubFeeItem.PayNo");
		// Item rows with a zero Itemvalue are dropped before summing, so a group made only of zero
		// items produces no output row.
		strBuf.append(" AND PrpJreinsSubFeeItem.ItemValue!=0");
		// conditions is inserted verbatim after AND, so it must be a non-empty SQL predicate
		// written against these two tables; an empty string leaves a dangling AND and the
		// statement fails.
		strBuf.append(" AND "+ conditions);
		// Every non-aggregated select column is listed here, plus the header's Currency1 and
		// ExchangeRate, so header rows that differ only in those two columns are summed separately
		// and produce rows that otherwise look identical.
		strBuf.append(" GROUP BY");
		strBuf.append(" PrpJreinsSubFeeItem.Accno,PrpJreinsSubFeeItem.Payaccno,PrpJreinsSubFeeItem.reinsAccno,PrpJreinsSubFeeItem.Payno,PrpJreinsSubFeeItem.Itemno,");
		strBuf.append("PrpJreinsSubFee.AccType,");
		strBuf.append("PrpJreinsSubFee.OptType,");
		strBuf.append("PrpJreinsSubFee.TreatyType,");
		strBuf.append("PrpJreinsSubFee.ClassCode,");
		strBuf.append("PrpJreinsSubFee.RiskCode,");
		strBuf.append("PrpJreinsSubFee.ReinsCode,");
		strBuf.append("PrpJreinsSubFee.ComCode,");
		strBuf.append("PrpJreinsSubFee.Accperiod,");
		strBuf.append("PrpJreinsSubFee.Currency1,");
		strBuf.append("PrpJreinsSubFee.ExchangeRate,");
		strBuf.append("PrpJreinsSubFeeItem.Itemcode,");
		strBuf.append("PrpJreinsSubFeeItem.Currency1,");
		strBuf.append("PrpJreinsSubFeeItem.ItemFlag, ");
		strBuf.append("PrpJreinsSubFee.UwYear, ");
		strBuf.append("PrpJreinsSubFeeItem.flag, ");
		strBuf.append("PrpJreinsSubFeeItem.businesstype1,PrpJreinsSubFee.FReinsCode ");
		

		if (logger.isDebugEnabled()) {
			logger.debug(strBuf.toString());
		}

		ResultSet rs = dbManager.executeQuery(strBuf.toString());

		// locate结果集到对应的 startRow
		int i = 0;
		// startRow is a page number: for startRow 3 and pageSize 20 the cursor moves past 20 * (3
		// - 1) = 40 rows, so the loop reads rows 41 to 60; page 1 needs no move.
		if (startRow > 1)
			dbManager.locate(rs, pageSize * (startRow - 1));

		// pageSize must not be negative here, because ArrayList rejects a negative initial
		// capacity.
		Collection c = new ArrayList(pageSize);

		PrpJreinsSubFeeItemDto dto = null;

		while (rs.next()) {
			i++;
			// The cap applies only when startRow is positive; with startRow 0 or below, every
			// remaining row is read regardless of pageSize.
			if (startRow > 0 && i > pageSize)
				break;
			dto = new PrpJreinsSubFeeItemDto();

			dto.setAccNo(dbManager.getString(rs, 1));
			dto.setPayAccNo(dbManager.getString(rs, 2));
			dto.setReinsAccNo(dbManager.getString(rs, 3));
			// PayNo and ItemNo are read as ints, the summed value at position 16 as a double, and
			// every other column as a string.
			dto.setPayNo(dbManager.getInt(rs, 4));
			dto.setItemNo(dbManager.getInt(rs, 5));
			dto.setAccType(dbManager.getString(rs, 6));
			dto.setOptType(dbManager.getString(rs, 7));
			dto.setTreatyType(dbManager.getString(rs, 8));
			dto.setClassCode(dbManager.getString(rs, 9));
			dto.setRiskCode(dbManager.getString(rs, 10));
			dto.setReinsCode(dbManager.getString(rs, 11));
			dto.setComCode(dbManager.getString(rs, 12));
			dto.setAccPeriod(dbManager.getString(rs, 13));
			dto.setItemCode(dbManager.getString(rs, 14));
			dto.setCurrency1(dbManager.getString(rs, 15));
			dto.setItemValue(dbManager.getDouble(rs, 16));
			dto.setItemFlag(dbManager.getString(rs, 17));
			dto.setUwYear(dbManager.getString(rs, 18));
			dto.setFlag(dbManager.getString(rs, 19));
			dto.setBusinessType1(dbManager.getString(rs, 20));
			dto.setFReinsCode(dbManager.getString(rs, 21));

			c.add(dto);
		}
        rs.close();
		return c;
	}

	
	/**
	 * 累计巨灾损失确认
	 * */
	public Collection queryCPReinsFeeCollections(String CPTreatyno,String accperiod,String accflag) throws Exception {

		 
		// Returns one unpaged row per risk code, business type and policy type, summing item
		// values of header rows with OptType 0 and Acctype 13 for the given treaty and period.
		StringBuffer strBuf = new StringBuffer(200);		
		strBuf.append(" SELECT PrpJreinsSubFeeItem.RiskCode,                   ");
		strBuf.append("     PrpJreinsSubFeeItem.businessType1,                     ");
		strBuf.append("     PrpJreinsSubFeeItem.policytype,                     ");        
		strBuf.append("     SUM(PrpJreinsSubFeeItem.Itemvalue) as itemValue  ");
		strBuf.append("  FROM PrpJreinsSubFee, PrpJreinsSubFeeItem                ");
		strBuf.append(" WHERE PrpJreinsSubFee.reinsAccNo = PrpJreinsSubFeeItem.reinsAccNo   ");
		strBuf.append("   AND PrpJreinsSubFee.PayNo = PrpJreinsSubFeeItem.PayNo   ");
		strBuf.append("   AND PrpJreinsSubFeeItem.ItemValue != 0               ");
		strBuf.append("   AND PrpJreinsSubFee.OptType = '0'                    ");
		strBuf.append("   And PrpJreinsSubFee.Acctype = '13'                   ");
		strBuf.append("   and PrpJreinsSubFee.treatyno = '"+escapeSql(CPTreatyno)+"'      ");
		strBuf.append("   and prpjreinsSubfee.accperiod = '"+escapeSql(accperiod)+"'      ");
		strBuf.append("   and prpjreinsSubfee.accno in                         ");
		// The correlated subquery keeps only headers whose account appears in fzacc with acctype
		// 13 and whose flag has accflag as its 10th character, since SQL substr counts from 1.
		strBuf.append("   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno");
		strBuf.append("   and c.acctype='13' and substr(flag,10,1)='"+escapeSql(accflag)+"')        ");
		// && binds tighter than ||, so the exclusion below applies when accperiod is C, or when
		// accperiod is P and accflag is 1 or 4; for P with accflag 2 it is skipped.
		if("C".equals(accperiod)||"P".equals(accperiod)&&"1".equals(accflag)||"P".equals(accperiod)&&"4".equals(accflag)){
			// Drops accounts that already have a prpjcpreinsfee row for the same period with a
			// voucher number.
			strBuf.append(" and PrpJreinsSubFee.accno not in (select e.accno   ");
			strBuf.append(" from prpjcpreinsfee e                           ");
			strBuf.append(" where e.accperiod = '"+escapeSql(accperiod)+"'             ");
			strBuf.append(" and e.voucherno is not null )                   ");
		}

			strBuf.append(" GROUP BY PrpJreinsSubFeeItem.RiskCode,PrpJreinsSubFeeItem.businessType1,PrpJreinsSubFeeItem.policytype ");


		if (logger.isDebugEnabled()) {
			logger.debug(strBuf.toString());
		}

		ResultSet rs = dbManager.executeQuery(strBuf.toString());


		Collection c = new ArrayList();

		PrpJreinsSubFeeItemDto dto = null;

		while (rs.next()) {
			dto = new PrpJreinsSubFeeItemDto();

			// Only the three grouping columns and the sum are selected, so only these four DTO
			// fields are set.
			dto.setRiskCode(dbManager.getString(rs,1));
			dto.setBusinessType1(dbManager.getString(rs,2));
			dto.setPolicyType(dbManager.getString(rs,3));
			dto.setItemValue(dbManager.getDouble(rs, 4));

			c.add(dto);
		}
        rs.close();
		return c;
	}
	
	/**
	 * 查询分保费类型
	 * */
	public Collection queryReinsFeeCollectionsCash(String conditions, int startRow,
			int pageSize) throws Exception {

		// Runs the same query and paging as queryReinsFeeCollections, but also selects and groups
		// by PrpJreinsSubFee.acckind, so rows that differ in acckind are summed separately.
		StringBuffer strBuf = new StringBuffer(200);
		strBuf.append("SELECT ");
		strBuf.append("PrpJreinsSubFeeItem.Accno,PrpJreinsSubFeeItem.Payaccno,PrpJreinsSubFeeItem.reinsAccno,PrpJreinsSubFeeItem.Payno,PrpJreinsSubFeeItem.Itemno,");
		strBuf.append("PrpJreinsSubFee.AccType,PrpJreinsSubFee.OptType,PrpJreinsSubFee.TreatyType,");
		strBuf.append("PrpJreinsSubFee.ClassCode,PrpJreinsSubFee.RiskCode,");
		strBuf.append("PrpJreinsSubFee.ReinsCode,PrpJreinsSubFee.ComCode,PrpJreinsSubFee.Accperiod,");
		strBuf.append("PrpJreinsSubFeeItem.Itemcode,PrpJreinsSubFeeItem.Currency1,");
		strBuf.append("SUM(PrpJreinsSubFeeItem.Itemvalue) as itemValue,");
		strBuf.append("PrpJreinsSubFeeItem.ItemFlag,PrpJreinsSubFee.UwYear, ");
		// acckind comes last in the select list because it is read back as column 22.
		strBuf.append("PrpJreinsSubFeeItem.Flag,PrpJreinsSubFeeItem.businesstype1,PrpJreinsSubFee.FReinsCode,PrpJreinsSubFee.acckind ");
		strBuf.append(" FROM");
		strBuf.append(" PrpJreinsSubFee,PrpJreinsSubFeeItem");
		strBuf.append(" WHERE");
		strBuf.append(" PrpJreinsSubFee.AccNo = PrpJreinsSubFeeItem.AccNo");
		strBuf.append(" AND PrpJreinsSubFee.PayAccNo = PrpJreinsSubFeeItem.PayAccNo");
		strBuf.append(" AND PrpJreinsSubFee.reinsAccNo = PrpJreinsSubFeeItem.reinsAccNo");
		strBuf.append(" AND PrpJreinsSubFee.PayNo = PrpJreinsSubFeeItem.PayNo");
		strBuf.append(" AND PrpJreinsSubFeeItem.ItemValue!=0");
		strBuf.append(" AND "+ conditions);
		strBuf.append(" GROUP BY");
		strBuf.append(" PrpJreinsSubFeeItem.Accno,PrpJreinsSubFeeItem.Payaccno,PrpJreinsSubFeeItem.reinsAccno,PrpJreinsSubFeeItem.Payno,PrpJreinsSubFeeItem.Itemno,");
		strBuf.append("PrpJreinsSubFee.AccType,");
		strBuf.append("PrpJreinsSubFee.OptType,");
		strBuf.append("PrpJreinsSubFee.TreatyType,");
		strBuf.append("PrpJreinsSubFee.ClassCode,");
		strBuf.append("PrpJreinsSubFee.RiskCode,");
		strBuf.append("PrpJreinsSubFee.ReinsCode,");
		strBuf.append("PrpJreinsSubFee.ComCode,");
		strBuf.append("PrpJreinsSubFee.Accperiod,");
		strBuf.append("PrpJreinsSubFee.Currency1,");
		strBuf.append("PrpJreinsSubFee.ExchangeRate,");
		strBuf.append("PrpJreinsSubFeeItem.Itemcode,");
		strBuf.append("PrpJreinsSubFeeItem.Currency1,");
		strBuf.append("PrpJreinsSubFeeItem.ItemFlag, ");
		strBuf.append("PrpJreinsSubFee.UwYear, ");
		strBuf.append("PrpJreinsSubFeeItem.flag, ");
		strBuf.append("PrpJreinsSubFeeItem.businesstype1,PrpJreinsSubFee.FReinsCode,PrpJreinsSubFee.acckind ");

		if (logger.isDebugEnabled()) {
			logger.debug(strBuf.toString());
		}

		ResultSet rs = dbManager.executeQuery(strBuf.toString());

		// locate结果集到对应的 startRow
		int i = 0;
		// Uses the same page arithmetic as above: page n skips pageSize * (n - 1) rows.
		if (startRow > 1)
			dbManager.locate(rs, pageSize * (startRow - 1));

		Collection c = new ArrayList(pageSize);

		PrpJreinsSubFeeItemDto dto = null;

		while (rs.next()) {
			i++;
			if (startRow > 0 && i > pageSize)
				break;
			dto = new PrpJreinsSubFeeItemDto();

			dto.setAccNo(dbManager.getString(rs, 1));
			dto.setPayAccNo(dbManager.getString(rs, 2));
			dto.setReinsAccNo(dbManager.getString(rs, 3));
			dto.setPayNo(dbManager.getInt(rs, 4));
			dto.setItemNo(dbManager.getInt(rs, 5));
			dto.setAccType(dbManager.getString(rs, 6));
			dto.setOptType(dbManager.getString(rs, 7));
			dto.setTreatyType(dbManager.getString(rs, 8));
			dto.setClassCode(dbManager.getString(rs, 9));
			dto.setRiskCode(dbManager.getString(rs, 10));
			dto.setReinsCode(dbManager.getString(rs, 11));
			dto.setComCode(dbManager.getString(rs, 12));
			dto.setAccPeriod(dbManager.getString(rs, 13));
			dto.setItemCode(dbManager.getString(rs, 14));
			dto.setCurrency1(dbManager.getString(rs, 15));
			dto.setItemValue(dbManager.getDouble(rs, 16));
			dto.setItemFlag(dbManager.getString(rs, 17));
			dto.setUwYear(dbManager.getString(rs, 18));
			dto.setFlag(dbManager.getString(rs, 19));
			dto.setBusinessType1(dbManager.getString(rs, 20));
			dto.setFReinsCode(dbManager.getString(rs, 21));
			dto.setAccKind(dbManager.getString(rs, 22));

			c.add(dto);
		}
        rs.close();
		return c;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 * */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside its quoted literal, so a'b becomes
		// a''b. A null argument returns null, which the call sites' concatenation writes as the
		// text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

}
