/*
 * Flattens notice DTOs and schema objects into single strings by reading getters in a fixed order
 * and joining the values with "|". Each method is stateless and builds its result by repeated
 * string concatenation. No value is escaped, so a "|" inside a field cannot be told apart from a
 * separator, and a null getter result becomes the four letters "null" in the output.
 */
package com.sylarix.allinpay.tool;

import com.sylarix.allinpay.dto.RelInfoNoticDto;
import com.sylarix.allinpay.dto.SignInfoNoticDto;
import com.sylarix.allinpay.dto.SusTranNoticDto;
import com.sylarix.allinpay.dto.domain.PrpJRefundNoticeSchema;
import com.sylarix.allinpay.dto.domain.PrpJSusTranNoticSchema;

/**
 * 签名信息具体实现
 */
public class AssSignMethod {
	
    //根据DTO返回按指定顺序以"|"拼接的字符串
    public String RefTicketNoticeMsg(PrpJRefundNoticeSchema prpJRefundNoticeSchema){
    	
        // Six fields, account number first and poundage last. For example, account "6222", mobile
        // "138", amount "100", batch "B1", sN "1" and poundage "0" yield "6222|138|100|B1|1|0". A
        // null account number still concatenates, giving "null|..." rather than failing.
        String result = prpJRefundNoticeSchema.getAccountNo();
        result += "|" + prpJRefundNoticeSchema.getMobile();
        result += "|" + prpJRefundNoticeSchema.getAmount();
        result += "|" + prpJRefundNoticeSchema.getBatchId();
        result += "|" + prpJRefundNoticeSchema.getsN();
        result += "|" + prpJRefundNoticeSchema.getPoundage();
        
        return result;
    }


	/**
	 * Eleven fields: the nine transfer fields from account number to poundage, then user code and
	 * the sign value, so the sign is part of the joined text rather than excluded from it.
	 */
	public String RefTicketNoticeMsg(SusTranNoticDto susTranNoticDto) {

		String result = susTranNoticDto.getAccountNo();
		result += "|" + susTranNoticDto.getMobile();
		result += "|" + susTranNoticDto.getAmount();
		result += "|" + susTranNoticDto.getSettday();
		result += "|" + susTranNoticDto.getFinTime();
		result += "|" + susTranNoticDto.getSubmittime();
		result += "|" + susTranNoticDto.getBatchid();
		result += "|" + susTranNoticDto.getSN();
		result += "|" + susTranNoticDto.getPoundage();

		result += "|" + susTranNoticDto.getUserCode();
        result += "|" + susTranNoticDto.getSign();

		return result;
	}

	/**
	 * Fourteen fields from customer ID through sign time, with the sign value last; swapping any
	 * two lines changes the output layout.
	 */
	public String signInfoNoticMsg(SignInfoNoticDto signInfoNoticDto) {
		String result = signInfoNoticDto.getCusID();
		result += "|" + signInfoNoticDto.getAcctNO();
		result += "|" + signInfoNoticDto.getAcctName();
		result += "|" + signInfoNoticDto.getBankCode();
		result += "|" + signInfoNoticDto.getStatus();
		result += "|" + signInfoNoticDto.getErrMsg();
		result += "|" + signInfoNoticDto.getMobile();
		result += "|" + signInfoNoticDto.getIDType();
		result += "|" + signInfoNoticDto.getIDNO();
		result += "|" + signInfoNoticDto.getAccType();
		result += "|" + signInfoNoticDto.getAcctProp();
		result += "|" + signInfoNoticDto.getMeramtNo();
		result += "|" + signInfoNoticDto.getSignTime();
		result += "|" + signInfoNoticDto.getSign();
		
		return result;
	}

	/**
	 * Produces the same fourteen-field layout as signInfoNoticMsg, reading the matching getters of
	 * RelInfoNoticDto.
	 */
	public String relInfoNoticMsg(RelInfoNoticDto relInfoNoticDto) {
		String result = relInfoNoticDto.getCusID();
		result += "|" + relInfoNoticDto.getAcctNo();
		result += "|" + relInfoNoticDto.getAcctName();
		result += "|" + relInfoNoticDto.getBankCode();
		result += "|" + relInfoNoticDto.getStatus();
		result += "|" + relInfoNoticDto.getErrMsg();
		result += "|" + relInfoNoticDto.getMobile();
		result += "|" + relInfoNoticDto.getIDType();
		result += "|" + relInfoNoticDto.getIDNO();
		result += "|" + relInfoNoticDto.getAcctType();
		result += "|" + relInfoNoticDto.getAcctProp();
		result += "|" + relInfoNoticDto.getMeramtNO();
		result += "|" + relInfoNoticDto.getSignTime();
		result += "|" + relInfoNoticDto.getSign();
		
		return result;
	}

	/**
	 * Mirrors the SusTranNoticDto overload field for field, so a schema object and a DTO holding
	 * equal values give identical strings.
	 */
	public String JSusTranNoticMsg(
			PrpJSusTranNoticSchema prpJSusTranNoticSchema) {
		String result = prpJSusTranNoticSchema.getAccountNo();
		result += "|" + prpJSusTranNoticSchema.getMobile();
		result += "|" + prpJSusTranNoticSchema.getAmount();
		result += "|" + prpJSusTranNoticSchema.getSettday();
		result += "|" + prpJSusTranNoticSchema.getFinTime();
		result += "|" + prpJSusTranNoticSchema.getSubmittime();
		result += "|" + prpJSusTranNoticSchema.getBatchid();
		result += "|" + prpJSusTranNoticSchema.getSN();
		result += "|" + prpJSusTranNoticSchema.getPoundage();

		result += "|" + prpJSusTranNoticSchema.getUserCode();
        result += "|" + prpJSusTranNoticSchema.getSign();

		return result;
	}
    
}
