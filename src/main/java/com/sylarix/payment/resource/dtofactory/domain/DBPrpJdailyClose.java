/*
 * Builds daily-close report rows from payment records. Each query method runs SQL through the
 * inherited dbManager and turns each result row into a PrpJdailyCloseDto. Pay-way and pay-ref-type
 * codes are translated to display names through BLPrpDcode. Amounts are signed by type and pay
 * way, then split into positive debit and credit columns, with running subtotals and grand totals.
 * confluence passes its list to filtrateDailyCloseDto to merge adjacent matching rows.
 * queryDatilyCloseSetCertino fills certino on detail rows in place. queryCount closes the shared
 * dbManager in its finally block, on success and on failure.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcode;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Every method here works through dbManager, which is not declared in this class and is held by
 * DBPrpJdailyCloseBase after the constructor passes it up.
 */
public class DBPrpJdailyClose extends DBPrpJdailyCloseBase
{

	public DBPrpJdailyClose(DBManager dbManager)
	{
		super(dbManager);
	}

	/**
	 * 查询日结基本信息
	 * 
	 * @param strCondition
	 * @return
	 * @throws Exception
	 */
	public Collection queryCount(String strCondition) throws Exception
	{
		Collection colPrpJdailyClose = new ArrayList();
		try
		{
			PrpJdailyCloseDto prpJdailyCloseDto = null;
			// strCondition is a complete SQL statement and runs as given. Column 1 must hold a
			// pay-ref-type code, which is stored translated as countName, and column 2 holds the
			// amount. An empty result gives an empty list.
			ResultSet rs = dbManager.executeQuery(strCondition);
			while(rs.next())
			{
				prpJdailyCloseDto = new PrpJdailyCloseDto();
				prpJdailyCloseDto.setCountName(translateCodePayRefNoType(dbManager.getString(rs, 1)));
				prpJdailyCloseDto.setCountFee(dbManager.getDouble(rs, 2));
				colPrpJdailyClose.add(prpJdailyCloseDto);
			}
			rs.close();
		}
		catch(Exception ex)
		{
			// The exception is rethrown unchanged; the finally block still runs first.
			throw ex;
		}
		finally
		{
			// The caller's dbManager is closed whether the query succeeds or throws.
			dbManager.close();
		}
		return colPrpJdailyClose;
	}

	/**
	 * 查询日结明细信息
	 * 
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public Collection queryDatilyClose(String conditions) throws Exception
	{
		Collection colPrpJdailyClose = new ArrayList();
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		PrpJdailyCloseDto prpJdailyCloseDtoSum = null;
		// conditions is a complete SQL statement. Expected columns are: 1 voucher no, 2 pay-ref
		// type code, 3 check no, 4 account no, 5 account name, 6 date, 7 amount, 8 pay-way code, 9
		// remark, 10 diff voucher no, 11 payref no.
		ResultSet rs = dbManager.executeQuery(conditions);
		double debitFee = 0d; // 借方小计
		double lenderFee = 0d;
		double countFee = 0d; // 借方合计
		double countFee2 = 0d;
		String voucherNo = ""; // 上一条的凭证号

		while(rs.next())
		{
			prpJdailyCloseDto = new PrpJdailyCloseDto();
			prpJdailyCloseDto.setVoucherNo(dbManager.getString(rs, 1));
			prpJdailyCloseDto.setPayRefNoType(translateCodePayRefNoType(dbManager.getString(rs, 2)));
			prpJdailyCloseDto.setCheckNo(dbManager.getString(rs, 3));
			prpJdailyCloseDto.setAccountNo(dbManager.getString(rs, 4));
			prpJdailyCloseDto.setAccountName(dbManager.getString(rs, 5));
			// Concatenating "" turns the getDateTime result into the String the DTO stores.
			prpJdailyCloseDto.setPayrefDate(dbManager.getDateTime(rs, 13, 6) + "");
			prpJdailyCloseDto.setPayWay(translatPayWay(dbManager.getString(rs, 8)));
			prpJdailyCloseDto.setRemark(dbManager.getString(rs, 9));
			prpJdailyCloseDto.setDiffVoucherNo(dbManager.getString(rs, 10));
			prpJdailyCloseDto.setPayrefNo(dbManager.getString(rs, 11));
			// A non-empty diff voucher number is appended after a comma, so "V1" and "V2" become
			// "V1,V2". The duplicate check below compares this combined value. The rows must
			// arrive sorted by voucher number for blanking to group them. The two-space blank is
			// later skipped by queryDatilyCloseSetCertino.
			if (!prpJdailyCloseDto.getDiffVoucherNo().equals("") )
			{
				prpJdailyCloseDto.setVoucherNo(prpJdailyCloseDto.getVoucherNo() + "," + prpJdailyCloseDto.getDiffVoucherNo());
			}
			// 与上一条凭证号相同时不重复显示
			if (prpJdailyCloseDto.getVoucherNo().equals(voucherNo))
				prpJdailyCloseDto.setVoucherNo("  ");
			else
				voucherNo = prpJdailyCloseDto.getVoucherNo();

			// 类型为3和4的金额转成负值
			if (dbManager.getString(rs, 2).equals("3")
				|| dbManager.getString(rs, 2).equals("4"))
			{
				// The sign rules run in order, and later ones overwrite earlier ones. Type 3 with
				// amount 100 and pay way "120" becomes -100 here. Because the type is not 7 and
				// the second character is '2', the last rule sets it to -100 again.
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 7) * ( -1));
			}
			else
			{
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 7));
			}

			// 付款类型为7并且付款方式为120的金额取反
			if (dbManager.getString(rs, 2).equals("7") && dbManager.getString(rs, 8).equals("120"))
			{
				// This flips the sign of the current value. Type 7 with amount 50 and pay way
				// "120" is not negated above, so here it becomes -50.
				prpJdailyCloseDto.setPayrefFee(prpJdailyCloseDto.getPayrefFee() * ( -1));
			}
			// 付款类型为7并且付款方式为211的金额保持不变
			if (dbManager.getString(rs, 2).equals("7") && dbManager.getString(rs, 8).equals("211"))
			{
				prpJdailyCloseDto.setPayrefFee(prpJdailyCloseDto.getPayrefFee());
			}
			// 付款类型不为7且付款方式第二位为2的金额转成负值
			if (!dbManager.getString(rs, 2).equals("7") && dbManager.getString(rs, 8).substring(1, 2).equals("2"))
			{
				// This resets to the raw amount negated, so it ignores any earlier flip. The
				// pay-way code needs at least two characters; a shorter one makes substring throw
				// StringIndexOutOfBoundsException.
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 7) * ( -1));
			}

			// 正数计入借方，其余计入贷方
			if (prpJdailyCloseDto.getPayrefFee() > 0)
				prpJdailyCloseDto.setDebitSum(prpJdailyCloseDto.getPayrefFee());
			else
				prpJdailyCloseDto.setCreditSum(prpJdailyCloseDto.getPayrefFee() * ( -1));

			// A positive amount becomes a debit. A zero or negative amount becomes a credit,
			// stored as its magnitude, so zero adds nothing to either side.
			debitFee += prpJdailyCloseDto.getDebitSum();
			lenderFee += prpJdailyCloseDto.getCreditSum();
			colPrpJdailyClose.add(prpJdailyCloseDto);
			// countFee and countFee2 are the grand debit and credit totals carried by the trailing
			// total row.
			countFee += prpJdailyCloseDto.getDebitSum();
			countFee2 += prpJdailyCloseDto.getCreditSum();
		}
		rs.close();
		// 合计行
		prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
		// The total row is always appended, even when the query returns no rows, so the list is
		// never empty. Only its voucher number and counts are set.
		prpJdailyCloseDtoSum.setVoucherNo("  ");
		prpJdailyCloseDtoSum.setCountFee(countFee);
		prpJdailyCloseDtoSum.setCountFee2(countFee2);
		colPrpJdailyClose.add(prpJdailyCloseDtoSum);

		return colPrpJdailyClose;
	}

	/**
	 * 查询日结合计信息
	 * 
	 * @param strSQL
	 * @return
	 * @throws Exception
	 */

	public Collection confluence(String strSQL) throws Exception
	{
		Collection colPrpJdailyClose = new ArrayList();
		double debitFee = 0d; // 借方小计
		double lenderFee = 0d;
		double countFee = 0d; // 借方合计
		double countFee2 = 0d;
		double nextFee1 = 0;
		double nextFee2 = 0;
		String strPayWay = "";
		String strPayRefNoType = "";
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		PrpJdailyCloseDto prpJdailyCloseDtoSum = null;
		// strSQL is a complete statement. Expected columns are: 1 pay-way code, 2 type code, 3
		// account, 5 amount, 6 a count (stored in voucherNo), 7 date. Rows should be ordered by
		// pay way so each subtotal covers one contiguous group.
		ResultSet rs = dbManager.executeQuery(strSQL);
		while(rs.next())
		{
			prpJdailyCloseDto = new PrpJdailyCloseDto();
			// 付款方式
			prpJdailyCloseDto.setPayWay(translatPayWay(dbManager.getString(rs, 1)));
			// 付款类型 
			prpJdailyCloseDto.setPayRefNoType(translateCodePayRefNoType(dbManager.getString(rs, 2)));
			// 账号
			prpJdailyCloseDto.setAccountNo(dbManager.getString(rs, 3));
			// 金额
			prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5));
			// 数量
			prpJdailyCloseDto.setVoucherNo(dbManager.getString(rs, 6));
			
			prpJdailyCloseDto.setPayrefDate(dbManager.getDateTime(rs, 13, 7) + "");

			// 类型为3和4的金额转成负值
			if (dbManager.getString(rs, 2).equals("3")
				|| dbManager.getString(rs, 2).equals("4"))
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5) * ( -1));
			else
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5));

			// 付款方式第二位为2的金额转成负值
			if (dbManager.getString(rs, 1).substring(1, 2).equals("2"))
			{
				// This overrides the 3/4 negation with the raw amount negated. For example, type 1
				// with amount 80 and a pay-way code whose second character is '2' ends as -80,
				// giving credit 80. An amount of exactly zero sets neither debit nor credit.
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5) * ( -1));
			}

			// 对大于零的做出一个分类
			if (prpJdailyCloseDto.getPayrefFee() > 0)
				prpJdailyCloseDto.setDebitSum(prpJdailyCloseDto.getPayrefFee());

			// 对小于零的做出一个分类
			if (prpJdailyCloseDto.getPayrefFee() < 0)
				prpJdailyCloseDto.setCreditSum(prpJdailyCloseDto.getPayrefFee() * ( -1));

			// The first row seeds the current pay way, so no empty subtotal comes before the first
			// group. The comparison uses the translated name, not the code.
			if (strPayWay.equals(""))
				strPayWay = prpJdailyCloseDto.getPayWay();

			if (strPayRefNoType.equals(""))
				strPayRefNoType = prpJdailyCloseDto.getPayRefNoType();

			if (nextFee1 == 0)
				nextFee1 = prpJdailyCloseDto.getDebitSum();

			if (nextFee2 == 0)
				nextFee1 = prpJdailyCloseDto.getCreditSum();

			// 付款方式改变时写入上一付款方式的小计
			if (!prpJdailyCloseDto.getPayWay().equals(strPayWay))
			{
				// When the pay way changes, the finished group's subtotal goes in before the new
				// row and the running sums reset. Rows A 10, A 5, B 7 give: A, A, "A小计：" debit 15,
				// B, then the closing B subtotal with debit 7.
				prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
				prpJdailyCloseDtoSum.setPayWay(strPayWay + "小计：");
				prpJdailyCloseDtoSum.setDebitSum(debitFee);
				prpJdailyCloseDtoSum.setCreditSum(lenderFee);
				colPrpJdailyClose.add(prpJdailyCloseDtoSum); // 当前类型合计入list
				strPayWay = prpJdailyCloseDto.getPayWay();// 此次对类型进行改变
				debitFee = 0d;// 初始小计的值
				lenderFee = 0d;
			}
			debitFee += prpJdailyCloseDto.getDebitSum();
			lenderFee += prpJdailyCloseDto.getCreditSum();
			colPrpJdailyClose.add(prpJdailyCloseDto); // 当前明细补入list

			countFee += prpJdailyCloseDto.getDebitSum();
			countFee2 += prpJdailyCloseDto.getCreditSum();

		}
		rs.close();
		// 最后一个付款方式的小计
		prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
		prpJdailyCloseDtoSum.setPayWay(strPayWay + "小计：");
		prpJdailyCloseDtoSum.setDebitSum(debitFee);
		prpJdailyCloseDtoSum.setCreditSum(lenderFee);
		prpJdailyCloseDtoSum.setCountFee(countFee);
		prpJdailyCloseDtoSum.setCountFee2(countFee2);

		colPrpJdailyClose.add(prpJdailyCloseDtoSum);
		// Adjacent rows with the same pay way, type and account are merged before the list is
		// returned.
		Collection colllect = filtrateDailyCloseDto(colPrpJdailyClose);
		return colllect;
	}

	// 统计付款类型为7、付款方式为110和120的金额
	public Collection getBankFee(String conition) throws Exception
	{
		String strSQL;
		// conition is appended raw after the fixed filters, so it must start with a connective
		// such as AND. Sums are grouped by type, date and pay way.
		strSQL = "select sum(a.payreffee) As payreffee,b.payrefdate,payway from prpjpayrefdetail a,prpjvoucherno b ";
		strSQL += " where b.payrefno=a.payrefno AND payrefnotype='7' And payWay In('110' ,'120') " + conition;
		strSQL += " group by b.payrefnotype,b.payrefdate,payway ";
		strSQL += " Order By payrefnotype";

		dbManager.prepareStatement(strSQL);
		Collection colPrpJdailyClose = new ArrayList();
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		double bankFeeD = 0d;
		double bankFeeC = 0d;
		ResultSet rs = dbManager.executePreparedQuery();
		// One DTO is reused for every row, and exactly one is returned even when there are no
		// rows. payrefDate ends up as the last row's date.
		prpJdailyCloseDto = new PrpJdailyCloseDto();
		while(rs.next())
		{
			prpJdailyCloseDto.setPayrefDate(dbManager.getDateTime(rs, 13, 2) + "");
			
			// Sums for pay way "120" accumulate into bankCountD. All other rows, which the filter
			// limits to "110", accumulate into bankCountC.
			if (dbManager.getString(rs, 3).equals("120"))
			{
				bankFeeD += dbManager.getDouble(rs, 1);
				prpJdailyCloseDto.setBankCountD(bankFeeD);
			}
			else
			{
				bankFeeC += dbManager.getDouble(rs, 1);
				prpJdailyCloseDto.setBankCountC(bankFeeC);
			}
		}
		colPrpJdailyClose.add(prpJdailyCloseDto);
		rs.close();
		return colPrpJdailyClose;

	}

	public Collection filtrateDailyCloseDto(Collection col) throws Exception
	{

		// The argument must be an ArrayList or the cast throws ClassCastException. The list is
		// changed in place, and that same object is returned.
		ArrayList colPrpJdailyClose = (ArrayList)col;

		Collection colPrpJdailyClose1 = new ArrayList();
		PrpJdailyCloseDto previousPrpJdailyCloseDto = null;
		PrpJdailyCloseDto currentPrpJdailyCloseDto = null;

		// size() is read again on each pass because removals shrink the list.
		for (int i = 0; i < colPrpJdailyClose.size() - 1; i++)
		{
			previousPrpJdailyCloseDto = (PrpJdailyCloseDto)colPrpJdailyClose.get(i);
			currentPrpJdailyCloseDto = (PrpJdailyCloseDto)colPrpJdailyClose.get(i + 1);
			// 相邻两条付款方式、付款类型、账号相同时合并
			if (previousPrpJdailyCloseDto.getPayWay().equals(currentPrpJdailyCloseDto.getPayWay())
				&& previousPrpJdailyCloseDto.getPayRefNoType().equals(currentPrpJdailyCloseDto.getPayRefNoType())
				&& previousPrpJdailyCloseDto.getAccountNo().equals(currentPrpJdailyCloseDto.getAccountNo()))
			{
				// voucherNo holds a count here, so both values must parse as integers. For
				// example, counts 2 and 3 with debits 10 and 5 merge into one row with count 5 and
				// debit 15.
				int no = (Integer.parseInt(previousPrpJdailyCloseDto.getVoucherNo()) + Integer.parseInt(currentPrpJdailyCloseDto.getVoucherNo()));

				currentPrpJdailyCloseDto.setDebitSum(currentPrpJdailyCloseDto.getDebitSum() + previousPrpJdailyCloseDto.getDebitSum());

				currentPrpJdailyCloseDto.setCreditSum(currentPrpJdailyCloseDto.getCreditSum() + previousPrpJdailyCloseDto.getCreditSum());

				currentPrpJdailyCloseDto.setVoucherNo(String.valueOf(no));

				// The earlier row is removed and i steps back, so the merged row is compared with
				// its new neighbour on the next pass. This lets a run of three or more rows
				// collapse into one.
				colPrpJdailyClose.remove(i--);
			}

		}
		colPrpJdailyClose1 = colPrpJdailyClose;

		return colPrpJdailyClose1;
	}

	/**
	 * 转义付款方式
	 * 
	 * @param payWay
	 * @return
	 * @throws Exception
	 */
	public String translatPayWay(String payWay) throws Exception
	{
		String translatedPayWay = "";
		// An empty code returns an empty string without any lookup. Otherwise a new BLPrpDcode
		// translates the code under the "PayWay" code type.
		if (payWay.equals(""))
			return "";
		BLPrpDcode blPrpDcode = new BLPrpDcode();
		translatedPayWay = blPrpDcode.translateCode("PayWay", payWay, true);
		return translatedPayWay;
	}

	/**
	 * 转义业务类型
	 * 
	 * @param codeCode
	 * @return
	 * @throws Exception
	 */
	public String translateCodePayRefNoType(String codeCode) throws Exception
	{
		// An empty code returns an empty string. Otherwise the code is translated under the
		// "PayRefNoType" code type.
		if (codeCode.equals(""))
			return "";
		String strCodeCName = "";
		BLPrpDcode blPrpDcode = new BLPrpDcode();
		strCodeCName = blPrpDcode.translateCode("PayRefNoType", codeCode, true);
		return strCodeCName;

	}

	/**
	 * 设置保单号
	 * 
	 * @param col
	 * @return
	 * @throws Exception
	 */
	public Collection queryDatilyCloseSetCertino(Collection col) throws Exception
	{
		String certiNo = "";
		SysConfig.getProperty("DBTYPE");
		Iterator iterator = col.iterator();
		Collection colPrpJdailyClose = new ArrayList();
		String PayRefNoType = "";
		while(iterator.hasNext())
		{
			double countFee = 0d;
			double countFee2 = 0d;
			PrpJdailyCloseDto prpJdailyCloseDto = (PrpJdailyCloseDto)iterator.next();
			countFee = prpJdailyCloseDto.getCountFee();
			countFee2 = prpJdailyCloseDto.getCountFee2();

			PrpJdailyCloseDto prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
			prpJdailyCloseDtoSum.setCountFee(countFee);
			prpJdailyCloseDtoSum.setCountFee2(countFee2);

			// This skips rows with an empty voucher number, rows blanked with two spaces (repeat
			// vouchers and the total row from queryDatilyClose), and voucher "7".
			if (!prpJdailyCloseDto.getVoucherNo().equals("") && !prpJdailyCloseDto.getVoucherNo().equals("  ") && !prpJdailyCloseDto.getVoucherNo().equals("7"))
			{
				String strSQL = "Select certino From prpjpayrefrec Where payrefno = ? ";
				dbManager.prepareStatement(strSQL);
				dbManager.setString(1, prpJdailyCloseDto.getPayrefNo());
				ResultSet rs = dbManager.executePreparedQuery();
				// Only the first matching certino is used. certiNo is reset after each row, so a
				// row with no match gets an empty certino rather than the previous row's value.
				if(rs.next())
				{
					certiNo = dbManager.getString(rs, 1);
				}
				rs.close();
				prpJdailyCloseDto.setCertino(certiNo);
				certiNo = "";
				PayRefNoType = prpJdailyCloseDto.getPayRefNoType();
				// A type name longer than four characters, or an empty one, clears the certino
				// that was just set.
				if (PayRefNoType.length() > 4 || PayRefNoType.equals(""))
					prpJdailyCloseDto.setCertino("");

				colPrpJdailyClose.add(prpJdailyCloseDto);
			}
		}
		// The DTOs were updated in place, and the input collection is returned, including the rows
		// that were skipped.
		return col;
	}

	/**
	 * 按付款方式统计借贷方金额
	 * 
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public PrpJdailyCloseDto getDebitAndCreditFee(String conditions) throws Exception
	{
		double debitFee = 0d; // 借方小计
		double lenderFee = 0d;
		double countFee = 0d; // 借方合计
		double countFee2 = 0d;
		double nextFee1 = 0;
		double nextFee2 = 0;

		// conditions is appended after the join condition, so it must start with a connective such
		// as AND. Rows are grouped by pay way, type, account and date.
		String strSQL = "select a.payway,b.payrefnotype,a.accountno,a.accountno,sum(a.payreffee) As payreffee,Count(b.voucherno) As voucherno,b.payrefdate";
		strSQL += " from prpjpayrefdetail a,prpjvoucherno b ";
		strSQL += " where b.payrefno=a.payrefno " + conditions;
		strSQL += "group by a.payway,b.payrefnotype,a.accountno,a.accountno,b.payrefdate";

		dbManager.prepareStatement(conditions);
		String strPayWay = "";
		String strPayRefNoType = "";
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		PrpJdailyCloseDto prpJdailyCloseDtoSum = null;
		ResultSet rs = dbManager.executeQuery(strSQL);
		while(rs.next())
		{
			prpJdailyCloseDto = new PrpJdailyCloseDto();
			// 付款方式
			prpJdailyCloseDto.setPayWay(dbManager.getString(rs, 1));
			// 付款类型
			prpJdailyCloseDto.setPayRefNoType(translateCodePayRefNoType(dbManager.getString(rs, 2)));
			// 金额
			prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5));
			// 数量
			prpJdailyCloseDto.setVoucherNo(dbManager.getString(rs, 6));
			prpJdailyCloseDto.setPayrefDate(dbManager.getDateTime(rs, 13, 7) + "");

			// 类型为3和4的金额转成负值
			if (dbManager.getString(rs, 2).equals("3")
				|| dbManager.getString(rs, 2).equals("4"))
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5) * ( -1));

			// Types 1, 2 and 5 keep the raw amount. Types 3 and 4 are negated. Any other type
			// keeps the amount set just above.
			if (dbManager.getString(rs, 2).equals("1")
				|| dbManager.getString(rs, 2).equals("2")
				|| dbManager.getString(rs, 2).equals("5"))
				prpJdailyCloseDto.setPayrefFee(dbManager.getDouble(rs, 5));

			// 存贷分类
			if (prpJdailyCloseDto.getPayrefFee() > 0)
				prpJdailyCloseDto.setDebitSum(prpJdailyCloseDto.getPayrefFee());
			else if (prpJdailyCloseDto.getPayrefFee() < 0)
				prpJdailyCloseDto.setCreditSum(prpJdailyCloseDto.getPayrefFee() * ( -1));

			if (strPayWay.equals(""))
			{
				strPayWay = prpJdailyCloseDto.getPayWay();
			}

			if (strPayRefNoType.equals(""))
			{
				strPayRefNoType = prpJdailyCloseDto.getPayRefNoType();
			}

			if (nextFee1 == 0)
			{
				nextFee1 = prpJdailyCloseDto.getDebitSum();
			}
			if (nextFee2 == 0)
			{
				nextFee1 = prpJdailyCloseDto.getCreditSum();
			}
			// A change of pay way resets the running subtotal. The method returns only the final
			// one.
			if (!prpJdailyCloseDto.getPayWay().equals(strPayWay))
			{
				prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
				prpJdailyCloseDtoSum.setDebitSum(debitFee);
				prpJdailyCloseDtoSum.setCreditSum(lenderFee);
				strPayWay = prpJdailyCloseDto.getPayWay();
				debitFee = 0d;
				lenderFee = 0d;
			}
			debitFee += prpJdailyCloseDto.getDebitSum();
			lenderFee += prpJdailyCloseDto.getCreditSum();

			countFee += prpJdailyCloseDto.getDebitSum();
			countFee2 += prpJdailyCloseDto.getCreditSum();
		}
		rs.close();
		// 最后一个付款方式的小计
		prpJdailyCloseDtoSum = new PrpJdailyCloseDto();
		prpJdailyCloseDtoSum.setPayWay(strPayWay + "小计：");
		prpJdailyCloseDtoSum.setDebitSum(debitFee);
		prpJdailyCloseDtoSum.setCountFee(countFee);
		prpJdailyCloseDtoSum.setCountFee2(countFee2);
		prpJdailyCloseDtoSum.setCreditSum(lenderFee);
		// The label is cut back to its first three characters before translation. "120小计：" becomes
		// "120", which is looked up under "PayWay", so pay-way codes are expected to be three
		// characters long.
		prpJdailyCloseDtoSum.setPayWay(translatPayWay(prpJdailyCloseDtoSum.getPayWay().substring(0, 3)));
		return prpJdailyCloseDtoSum;
	}

	/**
	 * 查询指定日期及之前未关闭的日结记录
	 */
	public Collection getCloseDates(String date) throws Exception
	{
		String strSQL = "";
		PrpJdailyCloseDto dto = null;
		// DBTYPE selects the SQL dialect: DB2 date functions, or to_char and a date-conversion
		// function for any other value.
		String dbType = SysConfig.getProperty("DBTYPE");
		if ("DB2".equals(dbType))
		{
			strSQL = " SELECT UNITTYPE,UNITCODE,COMCODE,date(CLOSEDATE), days(date(?))-days(CLOSEDATE),CENTERCODE,BALANCE,REMARK From PRPJDAILYCLOSE ";
			strSQL += " WHERE CLOSESTATUS='0' AND CLOSEDATE<=date(?) ";
		}
		else
		{
			strSQL = " SELECT UNITTYPE,UNITCODE,COMCODE,to_char(CLOSEDATE,'yyyy-mm-dd hh:mm:ss'), SYLARIX_to_date(?,'yyyy-MM-dd')-CLOSEDATE,CENTERCODE,BALANCE,REMARK From PRPJDAILYCLOSE ";
			strSQL += " WHERE CLOSESTATUS=0 AND CLOSEDATE<=SYLARIX_to_date(?,'yyyy-MM-dd') ";
		}

		dbManager.prepareStatement(strSQL);
		// The same date fills both placeholders: one computes the day difference and the other
		// filters on CLOSEDATE. It is expected in yyyy-MM-dd form.
		dbManager.setString(1, date);
		dbManager.setString(2, date);
		Collection colPrpJdailyCloses = new ArrayList();
		ResultSet rs = dbManager.executePreparedQuery();
		
		while(rs.next())
		{
			
			dto = new PrpJdailyCloseDto();
			dto.setUnitType(dbManager.getString(rs, 1));
			dto.setUnitCode(dbManager.getString(rs, 2));
			dto.setComCode(dbManager.getString(rs, 3));
			dto.setCloseDate(dbManager.getDateTime(rs, 13, 4));
			// Column 5 is the number of days from the close date to the given date. A record
			// closed three days before that date gets countDay 3.
			dto.setCountDay(dbManager.getInt(rs, 5));
			dto.setCenterCode(dbManager.getString(rs, 6));
			dto.setBalance(dbManager.getDouble(rs, 7));
			dto.setRemark(dbManager.getString(rs, 8));

			colPrpJdailyCloses.add(dto);
		}
		rs.close();

		return colPrpJdailyCloses;
	}
}
