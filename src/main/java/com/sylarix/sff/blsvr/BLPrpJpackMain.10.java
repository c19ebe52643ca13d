package com.sylarix.sff.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

public class BLPrpJpackMain {
    
    /**
     * 根据packNo回写第三方支付标志
     */
    public void updateClaimThirdPayFlag_packno(DbPool dbpool,String packNo,String type,String thirdPayFlag) throws Exception{
    	
    	//ZFC-01、SZ-01类型同时回写支付时间及回退人员、机构代码
    	if("ZFC-01".equals(type) || "SZ-01".equals(type)){
    		ChgDate idate = new ChgDate();
			String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			StringBuffer updateConditionMain=new StringBuffer("");
			updateConditionMain.append("update prplpaymain set thirdPayFlag = '");
			updateConditionMain.append(escapeSql(thirdPayFlag));
			updateConditionMain.append("',payDate =to_date('");
			updateConditionMain.append(operatorTime);
			updateConditionMain.append("','yyyy-MM-dd HH24:mi:ss'),");
			updateConditionMain.append("backOperatorCode ='0000000000',");
			updateConditionMain.append("backComCode ='0000000000' ");
			// Takes a single pack number, not a list.
			updateConditionMain.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno = '");
			updateConditionMain.append(escapeSql(packNo));
			updateConditionMain.append("')");
			dbpool.update(updateConditionMain.toString());
    	}else{
			StringBuffer updateConditionMain=new StringBuffer("");
	    	updateConditionMain.append("update prplpaymain set thirdPayFlag = '");
	    	updateConditionMain.append(escapeSql(thirdPayFlag));
	    	updateConditionMain.append("' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno = '");
	    	updateConditionMain.append(escapeSql(packNo));
	    	updateConditionMain.append("')");
	    	dbpool.update(updateConditionMain.toString()); 
    	}
    }
    
    /**
     * The three updates share one pack filter, strPackNo, which may hold several comma-separated
     * pack numbers. A failure is reported only through the message and is not rethrown.
     */
    public void updateToPayFlag_packno(DbPool dbpool, String strPackNo, String userCode) throws Exception {
    	try{
			dbpool.beginTransaction();
			StringBuffer sql=new StringBuffer("");
			ChgDate chg = new ChgDate();
			sql.append("update prplpay set payflag='1',payDate =to_date('").append(chg.getCurrentTime("yyyy-MM-dd HH:mm"))
			.append("','yyyy-MM-dd HH24:mi:ss'),paycode='").append(escapeSql(userCode)).append("'");
			sql.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpay.serialno and prpjpackdetail.packno in (");
			sql.append(toInList(strPackNo));
			sql.append("))");
			dbpool.update(sql.toString());
			StringBuffer Msql=new StringBuffer("");
			Msql.append("update prplpaymain set payflag='1',thirdpayflag = '7'");
			Msql.append(" where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentNo and prpjpackdetail.packno in (");
			Msql.append(toInList(strPackNo));
			Msql.append("))");
			dbpool.update(Msql.toString());
			StringBuffer billsql=new StringBuffer("");
			billsql.append("update PrpLclaimBillManager r set r.payamount = 0, r.payflag = '1' ");
			// Bill rows are matched on the registno, compensateno and serialno tuple taken from
			// prplpaybill rows in the packs.
			billsql.append(" where (r.registno, r.compensateno, r.serialno) in  (select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = ll.paymentNo and prpjpackdetail.packno in (");
			billsql.append(toInList(strPackNo));
			billsql.append(")))");
			dbpool.update(billsql.toString());
			setMessage("更新成功！");
    	}catch(Exception e){
    		setMessage("更新失败！");
    	}
	}

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal.
     */
    private static String escapeSql(String value) {
    	return value == null ? null : value.replace("'", "''");
    }

    /**
     * Turns a comma-separated pack number string into a quoted SQL IN list. Items already wrapped
     * in single quotes are unwrapped first, so they are not quoted twice. For example, A1, 'B''2'
     * gives 'A1','B''2'. Null or blank input is returned unchanged.
     */
    private static String toInList(String packNos) {
    	if (packNos == null || packNos.trim().length() == 0) {
    		return packNos;
    	}
    	StringBuffer list = new StringBuffer("");
    	String[] items = packNos.split(",");
    	for (int i = 0; i < items.length; i++) {
    		String item = items[i].trim();
    		// Needs two or more characters so a lone quote is not read as both the opening and the
    		// closing one.
    		if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
    			item = item.substring(1, item.length() - 1).replace("''", "'");
    		}
    		if (list.length() > 0) {
    			list.append(",");
    		}
    		list.append("'").append(escapeSql(item)).append("'");
    	}
    	return list.toString();
    }
}
