/*
 * Turns a user code into the user's Chinese name when bln is true or English name otherwise,
 * opening a new DbPool for each call.
 */
package com.sylarix.paymentquery.common.blsvr;

import com.sylarix.paymentquery.common.dbsvr.DBTranslateCode;
import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import org.apache.commons.lang.StringUtils;

public class BLPrpDuser {

	public String translateCode(String code, boolean bln) throws Exception {

		if(StringUtils.isNotBlank(code))
		{
			DBTranslateCode dbchain = new DBTranslateCode();
			DbPool db = new DbPool();
            CodeSchema  codeSchema = dbchain.findOnePrpDuser(db, code);
            if(codeSchema != null)
            {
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
		// A blank or null code, or one with no matching user row, returns an empty string.
		return "";
	}
}
