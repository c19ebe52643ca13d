/*
 * Translates a code within a given code type into its name from the code table, returning the
 * Chinese name when bln is true and the English name otherwise.
 */
package com.sylarix.paymentquery.common.blsvr;

import com.sylarix.paymentquery.common.dbsvr.DBTranslateCode;
import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import org.apache.commons.lang.StringUtils;

public class BLPrpDcode {

	public String translateCode(String codeType, String code, boolean bln) throws Exception {

		// Only the code is checked for blankness; codeType goes into the query unchanged.
		if(StringUtils.isNotBlank(code))
		{
			DBTranslateCode dbchain = new DBTranslateCode();
			DbPool db = new DbPool();
            CodeSchema  codeSchema = dbchain.findOnePrpDcode(db, codeType, code);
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
		// A blank code or a missing row gives an empty string rather than null.
		return "";
	}
}
