/*
 * Turns an agent code into the agent's name via DBTranslateCode, using a fresh DbPool for each
 * lookup.
 */
package com.sylarix.paymentquery.common.blsvr;

import com.sylarix.paymentquery.common.dbsvr.DBTranslateCode;
import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import org.apache.commons.lang.StringUtils;

public class BLPrpDagent {

	public String translateCode(String code, boolean bln) throws Exception {

		if(StringUtils.isNotBlank(code))
		{
			DBTranslateCode dbchain = new DBTranslateCode();
			DbPool db = new DbPool();
            CodeSchema  codeSchema = dbchain.findOnePrpDagent(db, code);
            if(codeSchema != null)
            {
            	// For agents both name fields hold the same value, because findOnePrpDagent copies
            	// the Chinese name into the English one, so the flag changes nothing here.
            	if(bln)
            	{
            		return codeSchema.getCodeCName();
            	}
            	else
            	{
            		return codeSchema.getCodeEName();
            	}
            }
		}
		// A blank or null code, or one with no matching agent row, yields an empty string.
		return "";
	}
}
