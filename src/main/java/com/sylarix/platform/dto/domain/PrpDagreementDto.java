/*
 * Serializable holder for an agreement number and two int settlement values. Only the number
 * passes through StringUtils.rightTrim; the ints are stored as given.
 */
package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * Agreement data object: an agreement number with its settlement cycle and day.
 */
public class PrpDagreementDto implements Serializable
{
	/** 协议号 */
	private String agreementNo = "";

	/** 结算周期 */
	private int settleCycle = 0;

	/** 结算日 */
	private int settleDay = 0;

	public void setAgreementNo(String agreementNo)
	{
		// The field starts as "", so an agreement number that was never set reads as empty rather
		// than null.
		this.agreementNo = StringUtils.rightTrim(agreementNo);
	}

	public String getAgreementNo()
	{
		return this.agreementNo;
	}

	public void setSettleCycle(int settleCycle)
	{
		this.settleCycle = settleCycle;
	}

	public int getSettleCycle()
	{
		return this.settleCycle;
	}

	public void setSettleDay(int settleDay)
	{
		this.settleDay = settleDay;
	}

	public int getSettleDay()
	{
		return this.settleDay;
	}
}
