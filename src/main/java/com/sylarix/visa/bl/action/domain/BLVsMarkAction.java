/*
 * Adds range checks and an invoice-message query to the inherited mark actions. checkDetail walks
 * a collection of input ranges. For each one it pads both serial ends to the configured visa
 * length, works out how many serials the range spans, and builds a SQL condition from the visa
 * code, the serial range and a status filter chosen by the operation type. It then compares that
 * span with the row count the inherited getCount returns. quoteLiteral doubles single quotes in
 * each value spliced into the condition.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkAction extends BLVsMarkActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkAction.class);
    public BLVsMarkAction() {}
    
    public void convertDto(DBManager dbManager,VsMarkDto vsMarkDto, String mode) throws Exception {        
    }
    
    /**
     * 检查各号段的实际记录数是否与号段长度一致
     * @param dbManager
     * @param MarkInputDtoList
     * @param OperateType
     * @return true：全部一致；false：存在不一致的号段
     * @throws Exception
     */
    public boolean  checkDetail(DBManager dbManager,Collection MarkInputDtoList,String OperateType) throws Exception{
    	int serialCount = 0;
    	int realCount = 0;
    	String condition = "";
    	String visaCode = "";
    	String startserialno = "";
    	String endserialno = "";
    	String userType = "";
    	String userCode = "";
    	MarkInputDto markInputDto = null;
    	BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
    	Iterator itMarkInputDto = MarkInputDtoList.iterator();
    	 while(itMarkInputDto.hasNext()){
 			markInputDto = (MarkInputDto)itMarkInputDto.next();
 			visaCode = markInputDto.getVisaCode();
 			// Both serial ends go through the same conversion with the length read from
 			// sysconst.VISALENGTH. They are then used in the string BETWEEN below and in the
 			// numeric span. A non-numeric setting throws NumberFormatException.
 			startserialno = blConvertHelperAction.convertToVisaSerialNo(
 	                Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")),
 	                markInputDto.getStartSerialNo());
 			endserialno = blConvertHelperAction.convertToVisaSerialNo(
 	                Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")),
 	                markInputDto.getEndSerialNo());
 			userType = markInputDto.getUserType();
 			userCode = markInputDto.getUserCode();
 			// The span is inclusive. For example, serials 1 to 10 give 10 - 1 + 1 = 10. A range is
 			// accepted only if exactly 10 matching rows are counted.
 			serialCount = (int)(Long.parseLong(endserialno)-Long.parseLong(startserialno)+1);
 			
 			
 			condition = " 1=1 AND VisaCode='"+quoteLiteral(visaCode)+"'"
				 +" AND VisaSerialNo Between '"+quoteLiteral(startserialno)+"'"
				 +" AND '"+quoteLiteral(endserialno)+"'"
				 ;
 			// The filter depends on the operation type. UseReadyOver and Used require status 03
 			// and have no cancel-flag filter. Annul allows 03, 04 and 05; Lose also allows 09; any
 			// other type uses the input's own status. These last three also require
 			// VerifiedCancelFlag '0'. A null OperateType throws NullPointerException here.
 			if (OperateType.equals("UseReadyOver")||OperateType.equals("Used")){
 				
 				condition = condition+" AND VisaStatus in ('03')";
 			}else if(OperateType.equals("Annul")){
 				condition = condition 
				 +" AND "+"VisaStatus in ('03','04','05') "
				 ;
 				condition = condition
				 +" AND "+"VerifiedCancelFlag = '0'"
				 ;
 			}
 			else if(OperateType.equals("Lose")){
 				condition = condition 
				 +" AND "+"VisaStatus in ('03','04','05','09') "
				 ;
 				condition = condition
				 +" AND "+"VerifiedCancelFlag = '0'"
				 ;
 			}
 			else {
 				condition = condition 
				 +" AND "+"VisaStatus = '"+quoteLiteral(markInputDto.getVisaStatus())+"'"
				 ;
 				condition = condition
				 +" AND "+"VerifiedCancelFlag = '0'"
				 ;
 			}
 			 
				
				realCount = getCount(dbManager,condition);
				// The check returns false at the first range whose count differs, so later ranges
				// are not queried. An empty collection skips the loop and returns true.
				if (realCount != serialCount){
 				
						return false;
 				}
    	 }
 		
                 
		return true;
    }

    private static String quoteLiteral(String value) {
        // Returning null lets the caller's concatenation render the text null in the condition.
        // Other values have each ' doubled, for example O'Neil becomes O''Neil.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    public Collection getInvoiceMessage(DBManager dbManager,String conditions) throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        Collection collection = new ArrayList();
        // A blank condition becomes "1=1" before the data-layer call, matching the inherited query
        // methods.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        collection = dbVsMark.getInvoiceMessage(conditions);
        return collection;
    }
}
