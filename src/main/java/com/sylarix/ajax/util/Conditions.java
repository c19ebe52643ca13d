/*
 * Builds a SQL condition string by appending one " AND " clause per convertString call to a shared
 * buffer, which getConditions returns as built so far. Calls accumulate on the same instance, so
 * clause order follows call order.
 */
package com.sylarix.ajax.util;

public class Conditions {	
	private StringBuffer sbf = new StringBuffer();

    /**
     * Doubles each single quote so the value stays inside its quoted literal, e.g. a'b becomes
     * a''b.
     */
    private static String quoteLiteral(String value) {
        return value.replace("'", "''");
    }

    /**
     * Null or empty values add nothing, and strSign must not be null. Sign ":" splits at the first
     * colon into a BETWEEN range ("10:20" gives " AND x BETWEEN '10' AND '20'") and adds nothing
     * when there is no colon. "=" adds an equality. Any other sign adds LIKE with each * turned
     * into % plus a trailing %, so "ab*c" gives " AND x LIKE 'ab%c%'".
     */
    public void convertString(String strName,String strValue,String strSign){
        if(strValue==null){
        	return;
        }
        else if(strValue.equals("")) {
        	return;
        }
        else{
        	if(strSign.equals(":")){
        		String strValueStart="";
        		String strValueEnd="";
        		int index = strValue.indexOf(':');
        		if(index > -1){
        			strValueStart=strValue.substring(0,index);
        			strValueEnd=strValue.substring(index+1);
        			sbf.append(" AND ");
        			sbf.append(strName);
        			sbf.append(" BETWEEN '");
        			sbf.append(quoteLiteral(strValueStart));
        			sbf.append("' AND '");
        			sbf.append(quoteLiteral(strValueEnd));
					sbf.append("'");

        		}
        		else{
        			return;
        		}
        	}
        	else if(strSign.equals("=")){
                sbf.append(" AND ");
                sbf.append(strName);
                sbf.append(" = '");
                sbf.append(quoteLiteral(strValue));
                sbf.append("'");
        	}
        	else{
        		strValue = strValue.replace("*","%");
        		sbf.append(" AND ");
                sbf.append(strName);
                sbf.append(" LIKE '");
                sbf.append(quoteLiteral(strValue));
                sbf.append("%'");        		
        	}
        }
    }

    public String getConditions(){
        return sbf.toString();
    }
}
