/*
 * Serves two AJAX requests for the commission payment pages, each returning a plain string built
 * from request parameters and database lookups. commApplyCheck splits the submitted commission
 * numbers, asks BLPrpJcommissionImg how many valid material records each has, and answers either
 * ok or an er: message listing the numbers with none. getFlagMsg reads the process log entry just
 * before the latest one for a flow through BLPrpJcommissionFlog and renders its operator, time and
 * remark as an HTML fragment, with labels chosen by node number. Both methods log any failure and
 * rethrow it unchanged, so callers see the original exception.
 */
package com.sylarix.ajax.query;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.blsvr.BLPrpJcommissionFlog;
import com.sylarix.sff.blsvr.BLPrpJcommissionImg;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class commApply {
	
    /**
     * Shared by both methods; each catch block writes the failing exception here before rethrowing
     * it.
     */
    private static final Log logger = LogFactory.getLog(commApply.class);
	/**
     * 佣金支付申请页面，点击提交时校验各佣金单是否已上传材料
     */
    @SuppressWarnings("unchecked")
    public String commApplyCheck(HttpServletRequest request, AjaxDto ajaxDto) throws Exception {
    	
       StringBuffer sbf = new StringBuffer();
       
       String strCondition = "";
       String errMsg = "";
       
       // Each value of the repeated VisaSerialNoList parameter may itself hold several
       // comma-separated commission numbers; a missing parameter is treated as an empty list,
       // which leads straight to the ok answer.
       String[] arrVisaSerialNoList = request.getParameterValues("VisaSerialNoList");
       if(arrVisaSerialNoList == null) {
    	   arrVisaSerialNoList = new String[0];
       }
       String arrvisaSerialNo[] = new String[0];
       
       // 查询上传图片信息
       BLPrpJcommissionImg blPrpJcommissionImg = new BLPrpJcommissionImg();
       try {
       		      // 循环多条记录
       		      for(int j = 0; j < arrVisaSerialNoList.length; j++) {
       		    	// Splits one parameter value, so 'A1','B2' becomes 'A1' and 'B2' with their
       		    	// quotes still attached; the array is reused for every value.
       		    	arrvisaSerialNo = arrVisaSerialNoList[j].split(",");
       		    	//循环一条记录
       		    	for(int match = 0; match < arrvisaSerialNo.length; match++) {
       		    		
       		    		// Quotes are removed and surrounding spaces trimmed before the number goes
       		    		// into the condition, so ' A1' is looked up as A1.
       		    		String commissionNo = arrvisaSerialNo[match].replace("'", "").trim();
       		    		// Only image records whose validStatus is 1 count as uploaded material.
       		    		strCondition = " commissionNo = '" +  commissionNo + "' and validStatus = '1' ";
	          		  // 未上传材料的记入错误信息
	          		  if(blPrpJcommissionImg.getCount(strCondition) <= 0) {
	          			// Puts a comma before every entry except the first; the reported number
	          			// has its quotes removed but is not trimmed, so spaces from the request
	          			// remain in the message.
	          			if(errMsg != null && !"".equals(errMsg)) {
	       		    		errMsg = errMsg + "," + arrvisaSerialNo[match].replace("'", "");
	       		    	} else {
	       		       		errMsg = errMsg + arrvisaSerialNo[match].replace("'", "");
	       		    	}
	          		  }
       		    	}
	       	        
       		   	}
       		// Worked example: if neither A1 nor B2 has material, errMsg is A1,B2 and the reply is
       		// er:A1,B2 followed by the not-uploaded notice; if every number has material the reply
       		// is just ok.
       		if(errMsg != null && !"".equals(errMsg)) {
       			
            	sbf.append("er:" + errMsg);
                sbf.append("没有上传材料！");
            	
            } else {
            
            	sbf.append("ok" );
            
            }
		
       } catch (UserException e) {
           // Each catch logs and rethrows the same exception object, so the three branches behave
           // alike and differ only in the type they match.
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       } catch (SQLException e) {
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       } catch (Exception e) {
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       }

       // Reached only when every lookup succeeded; the reply starts with either ok or er:.
       return sbf.toString();
    }
    
    /**
     * 查询上一条流程日志的处理信息，生成展示用的HTML
     */
    @SuppressWarnings("unchecked")
    public String getFlagMsg(HttpServletRequest request, AjaxDto ajaxDto) throws Exception {
       StringBuffer sbf = new StringBuffer();
       String conditions = "";
       
       // Flow identifier whose log is shown; single quotes in it are doubled before it is
       // concatenated into SQL, and a missing parameter puts the literal text null into the
       // condition.
       String visaSerialNo = request.getParameter("VisaSerialNo");
       // 转义单引号后用于拼接SQL
       String escapedSerialNo = visaSerialNo == null ? null : visaSerialNo.replace("'", "''");
       // 节点号
       String nodeNo = request.getParameter("nodeNo");
       
       String listtitle = "";
	   String refuseOperatorNameTitle = "";
	   String refuseOperatorTimeTitle = "";
	   String refuseRemarkTitle = "";
       
	   // Node 1 gets the labels for a return from review; any other value, including a missing
	   // nodeNo, gets the submission labels.
	   if("1".equals(nodeNo)) {
		   
		   listtitle = "退回信息";
		   refuseOperatorNameTitle = "审核人：";
		   refuseOperatorTimeTitle = "处理时间：";
		   refuseRemarkTitle = "退回意见：";
		   
	   } else {
		   
		   listtitle = "提交信息";
		   refuseOperatorNameTitle = "提交人：";
		   refuseOperatorTimeTitle = "提交时间：";
		   refuseRemarkTitle = "提交意见：";
		   
	   }
       
       BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
       PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
       
       try {
           
           // Selects the log entry whose logno is one less than the flow's highest logno, the step
           // before the current one: with entries 1 to 5 it picks entry 4.
           conditions = " prpjcommissionflog.flowid=" + "'" + escapedSerialNo + "' "
				   	  + " and prpjcommissionflog.logno in (select max(k.logno) - 1 from prpjcommissionflog k where k.flowid = '" + escapedSerialNo + "') ";
           
          // 库中读取流程日志数据
          blPrpJcommissionFlog.getData(conditions);
          
          // When no row matches, the call ends with a UserException carrying the no-return-opinion
          // message, which the catch below logs and rethrows.
          if(blPrpJcommissionFlog.getSize() <= 0) {
             throw new UserException(-98, -1200, "commApply.java", "没有上级退回意见！");
          }
          
          // Only the first returned row is rendered.
          prpJcommissionFlogDto = blPrpJcommissionFlog.getArr(0);
          
         
          // Builds a four-column table: a title row spanning all columns, a row with operator name
          // and time in read-only inputs, and a row with the remark in a disabled textarea; the
          // trailing spaces in each literal only pad the markup.
          sbf.append(" <table class='common' align='center' width='20%'>                                                    ");
          sbf.append(" 	<tr class='listtitle'>                                                                             ");
          sbf.append(" 		<td align='center' colspan='4'>                                 ");
          sbf.append(" 			" + listtitle + "                                                                                            ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 	</tr>                                                                                              ");
          
          sbf.append(" 	<tr class='common'>                                                                                               ");
          sbf.append(" 		<td align='left' width='15%' >                                                                   ");
          sbf.append(" 			" + refuseOperatorNameTitle + "                                                                                     ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 		<td align='left' width='35%'>                                                                    ");
          // Operator name and remark pass through InvoicePrint.escapeHtml before being placed in
          // attribute or element text, while the operator time is inserted as the DTO returns it.
          sbf.append(" 			<input type='text' name='refuseOperatorName' value='" + InvoicePrint.escapeHtml(prpJcommissionFlogDto.getOperatorName()) + "' class='readonly' readonly />  ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 		<td align='left' width='15%' >                                                                   ");
          sbf.append(" 			" + refuseOperatorTimeTitle + "                                                                                     ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 		<td align='left' width='35%'>                                                                    ");
          sbf.append(" 			<input type='text' name='refuseOperatorTime' value='" + prpJcommissionFlogDto.getOperatorTime() + "' class='readonly' readonly />  ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 	</tr>                                                                                              ");
          
          sbf.append(" 	<tr class='common'>                                                                                               ");
          sbf.append(" 		<td align='left' width='15%' >                                                                   ");
          sbf.append(" 			" + refuseRemarkTitle + "                                                                                     ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 		<td align='left' width='60%' colspan='3'>                                                                    ");
          sbf.append(" 			<textarea rows='1' cols='5' name='refuseRemark' disabled style='width: 80%;height: 60pt;'>" + InvoicePrint.escapeHtml(prpJcommissionFlogDto.getRemark()) + "</textarea>   ");
          sbf.append(" 		</td>                                                                                            ");
          sbf.append(" 	</tr>                                                                                              ");
          
          sbf.append(" </table>                                                                                            ");
          
          // 按钮
          sbf.append(" <table class='two' align='center' width='100%'>                                   ");
          sbf.append(" 	<tr>                                                                             ");
          sbf.append(" 		<td align='center'>                                                            ");
          sbf.append(" 			<input class='button' type='button' value='关 闭' onclick='hiddenFlagMsg()'> ");
          sbf.append(" 		</td>                                                                          ");
          sbf.append(" 	</tr>                                                                            ");
          sbf.append(" </table>                                                                          ");
          
       } catch (UserException e) {
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       } catch (SQLException e) {
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       } catch (Exception e) {
           logger.error("getInvoicePrintMsg(HttpServletRequest, AjaxDto)", e);
           throw e;
       }

       // Returns the complete HTML fragment; nothing is returned on failure because every catch
       // rethrows.
       return sbf.toString();
    }

}
