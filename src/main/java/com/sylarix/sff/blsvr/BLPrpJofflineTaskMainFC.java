/*
 * Keeps an in-memory list of offline fast-channel task rows and reads or writes them against the
 * PAYMENTDATASOURCE database, either in one transaction of their own or inside a pool supplied by
 * the caller. Each query replaces the list, and save and update write whatever the list holds at
 * that moment. saveTaskMain and saveTaskPay store the task info and the listed rows, then flag the
 * packs in one transaction. handTaskToFastChannelPool loads due tasks, copies them into
 * fast-channel pool rows and marks them taken, all in one commit. sendMessageBySuccess looks up a
 * phone number, sends an SMS through send and records the outcome in the flag column.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.claim.SMSService.ServiceInterface;
import com.sylarix.claim.SMSService.feedback.MessageHandler;
import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.payfor.until.ThirdPaySendMessageLogger;
import com.sylarix.sff.dbsvr.DBPrpJofflineTaskMainFC;
import com.sylarix.sff.schema.PrpJofflineTaskMainFCSchema;
import com.sylarix.sff.schema.PrpJtaskPoolFastChannelSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJofflineTaskMainFC {

  /**
   * Holds PrpJofflineTaskMainFCSchema rows in load order. Every query assigns a new vector here,
   * while save and update walk it from index 0 upward.
   */
  private Vector schemas = new Vector();
  private static Log logger = LogFactory.getLog(BLPrpJofflineTaskMainFC.class);
  /**
   * These collaborators are written by the compound save methods: the task info by saveTaskMain
   * and saveTaskPay, and blPrpJtaskPool by savePoolUpdateTask. Callers must fill them through the
   * setters before making those calls.
   */
  private BLPrpJofflineTaskInfo blPrpJofflineTaskInfo = new BLPrpJofflineTaskInfo();
  private BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();
  private BLPrpJtaskPoolFastChannel blPrpJtaskFastChannelPool = new BLPrpJtaskPoolFastChannel();
  
  public BLPrpJtaskPoolFastChannel getBlPrpJtaskFastChannelPool() {
	return blPrpJtaskFastChannelPool;
  }

  public void setBlPrpJtaskFastChannelPool(
		BLPrpJtaskPoolFastChannel blPrpJtaskFastChannelPool) {
	this.blPrpJtaskFastChannelPool = blPrpJtaskFastChannelPool;
  }

  /**
   * Replaces the vector rather than clearing it, so a list obtained earlier from getSchemas keeps
   * its old rows.
   */
  public void initArr()throws Exception {
    schemas = new Vector();
  }

  public void setArr(PrpJofflineTaskMainFCSchema iPrpJofflineTaskMainFCSchema)
      throws Exception {
    try {
      schemas.add(iPrpJofflineTaskMainFCSchema);
    }
    catch (Exception ex) {
      throw ex;
    }
  }

  /**
   * An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException, and that
   * exception is rethrown unchanged.
   */
  public PrpJofflineTaskMainFCSchema getArr(int index)
      throws Exception {
    PrpJofflineTaskMainFCSchema prpJofflineTaskMainFCSchema = null;
    try {
      prpJofflineTaskMainFCSchema = (PrpJofflineTaskMainFCSchema) schemas.get(index);
    }
    catch (Exception ex) {
      throw ex;
    }
    return prpJofflineTaskMainFCSchema;
  }

  /**
   * Returns the live vector, so anything a caller adds or removes is what save and update later
   * write.
   */
  public Vector getSchemas() throws Exception {
    return schemas;
  }

  public void remove(int index) throws Exception {
    try {
      schemas.remove(index);
    }
    catch (Exception ex) {
      throw ex;
    }
  }

  public int getSize() throws Exception {
    return schemas.size();
  }

  public void query(String iWherePart) throws UserException, Exception {
    // The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric value
    // throws NumberFormatException before any query runs.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    // The count query runs before the list is reset. With a limit of 500 and 501 matching rows, a
    // UserException is thrown and the previously loaded rows stay in place. A limit of 0 or less
    // skips the check.
    if (iLimitCount > 0 && dbPrpJofflineTaskMainFC.getCount(iWherePart) >
        iLimitCount) {
      throw new UserException( -98, -1003,
                              "BLPrpJofflineTaskMainFC.query", "查询结果个数超过系统限制");
    }
    initArr();
    // iWherePart is appended verbatim after WHERE. Callers pass only the condition, without the
    // keyword.
    strSqlStatement = " SELECT * FROM PrpJofflineTaskMainFC WHERE "+iWherePart;
    System.err.println("1-------"+strSqlStatement);
    schemas = dbPrpJofflineTaskMainFC.findByConditions(strSqlStatement);
  }

  public void query(DbPool dbpool, String iWherePart)throws UserException,
      Exception {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
      UserException, Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    // Uses the caller's pool for both the count and the load, so it can see uncommitted work in
    // that pool's transaction.
    if (iLimitCount > 0 && dbPrpJofflineTaskMainFC.getCount(dbpool, iWherePart) >
        iLimitCount) {
      throw new UserException( -98, -1003,
                              "BLPrpJofflineTaskMainFC.query");
    }
    initArr();
    strSqlStatement = " SELECT * FROM PrpJofflineTaskMainFC WHERE "+iWherePart;
    schemas = dbPrpJofflineTaskMainFC.findByConditions(dbpool,strSqlStatement);
  }

  public void query(String iWherePart, int intPageNum, int intPageCount)
      throws UserException, Exception {
    DbPool dbpool = new DbPool();
    // Opens its own connection for a read-only paged load and closes it in finally, even when the
    // query fails.
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      query(dbpool, iWherePart, intPageNum, intPageCount);
    }
    catch (Exception ex) {
      throw ex;
    }
    finally{
    	dbpool.close();
    }
  }

  public void query(DbPool dbpool,
                    String iWherePart,
                    int intPageNum,
                    int intPageCount)
      throws UserException, Exception {
    String strSqlStatement = "";
    int intStartNum = 0;
    int intEndNum = 0;
    // Pages count from 1: page 3 of size 20 gives start 40 and end 60, and page 1 gives 0 to 20.
    // This path applies no QUERY_LIMIT_COUNT check.
    intStartNum = (intPageNum - 1) * intPageCount;
    intEndNum = intPageNum * intPageCount;
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    initArr();
    strSqlStatement = "Select * From PrpJofflineTaskMainFC Where " + iWherePart;
    // Ordering by taskpackno gives the pages a fixed row order, so consecutive pages do not
    // overlap.
    strSqlStatement = PagedStatementFactory.getInstance().
        getPagedStatementWithOrderBy(strSqlStatement, intStartNum, intEndNum, " taskpackno");
    schemas = dbPrpJofflineTaskMainFC.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Reuses one DB object and resets its schema for each row, inserting in list order. An empty
   * list inserts nothing. The caller owns commit and rollback.
   */
  public void save(DbPool dbpool)throws Exception {
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    for (int i = 0; i < schemas.size(); i++) {
      dbPrpJofflineTaskMainFC.setSchema( (PrpJofflineTaskMainFCSchema) schemas.get(i));
      dbPrpJofflineTaskMainFC.insert(dbpool);
    }
  }

  public void save()  throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      // All inserts share one transaction, so a failure on any row rolls back the rows inserted
      // before it, and the exception is then rethrown.
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception ex) {
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }
  }

  /**
   * OrderByWherePart is appended after a single space, so it must carry its own ORDER BY keywords.
   */
  public void query(DbPool dbpool, String iWherePart,
                    String OrderByWherePart,
                    int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    if (iLimitCount > 0 && dbPrpJofflineTaskMainFC.getCount(dbpool, iWherePart) >
        iLimitCount) {
      throw new UserException( -98, -1003,
                              "BLPrpJofflineTaskMainFC.query");
    }
    initArr();
    strSqlStatement = " SELECT * FROM PrpJofflineTaskMainFC WHERE "+iWherePart + " " + OrderByWherePart;
    schemas = dbPrpJofflineTaskMainFC.findByConditions(dbpool, strSqlStatement);

  }

  public void update() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception ex) {
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }

  }

  /**
   * Updates each listed row in order, using the caller's pool and transaction.
   */
  public void update(DbPool dbpool) throws Exception {
    DBPrpJofflineTaskMainFC dbPrpJofflineTaskMainFC = new DBPrpJofflineTaskMainFC();
    int i = 0;
    for (i = 0; i < schemas.size(); i++) {
      dbPrpJofflineTaskMainFC.setSchema( (PrpJofflineTaskMainFCSchema) schemas.get(i));
      dbPrpJofflineTaskMainFC.update(dbpool);
    }
  }

public BLPrpJofflineTaskInfo getBlPrpJofflineTaskInfo() {
	return blPrpJofflineTaskInfo;
}

public void setBlPrpJofflineTaskInfo(
		BLPrpJofflineTaskInfo blPrpJofflineTaskInfo) {
	this.blPrpJofflineTaskInfo = blPrpJofflineTaskInfo;
}

public BLPrpJtaskPool getBlPrpJtaskPool() {
	return blPrpJtaskPool;
}

public void setBlPrpJtaskPool(BLPrpJtaskPool blPrpJtaskPool) {
	this.blPrpJtaskPool = blPrpJtaskPool;
}

/**
 * Writes the task info (updated or inserted according to ifUpdate), then the listed rows, then
 * sets approveflag 'a' on the packs in prpjpackmain and prpjpackdetail, all in one transaction.
 * The success text is returned only after commit; any failure rolls everything back and rethrows.
 */
public String saveTaskMain(String packNolist,boolean ifUpdate) throws Exception {
	String message = "";
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      if(ifUpdate){
    	  blPrpJofflineTaskInfo.update(dbpool);
      }else{
    	  blPrpJofflineTaskInfo.save(dbpool);
      }
      save(dbpool);
      // The comma list is turned into quoted SQL literals, for example P1, 'P2' becomes 'P1','P2'.
      String packNoIn = toSqlInList(packNolist);
      String updateQuery = "update prpjpackmain set approveflag = 'a' where packno in ("+packNoIn+")";
      String updateQuery_d = "update prpjpackdetail set approveflag = 'a' where packno in ("+packNoIn+")";
      dbpool.executeUpdate(updateQuery);
      dbpool.executeUpdate(updateQuery_d);
      dbpool.commitTransaction();
      message = "支付审核离线任务添加成功";
    }
    catch (Exception ex) {
      ex.printStackTrace();
      message = ex.getMessage();
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }
    return message;
}

public String saveTaskPay(String packNolist,boolean ifUpdate,String payWay) throws Exception {
	String message = "";
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      if(ifUpdate){
    	  blPrpJofflineTaskInfo.update(dbpool);
      }else{
    	  blPrpJofflineTaskInfo.save(dbpool);
      }
      save(dbpool);
      String packNoIn = toSqlInList(packNolist);
      // Records the escaped payWay along with approveflag 'b'. Pack rows already at approveflag
      // '6' keep both their flag and their payway.
      String updateQuery = "update prpjpackmain set approveflag = 'b',payway='"+escapeSql(payWay)+"' where packno in ("+packNoIn+") and approveflag <>'6'";
      String updateQuery_d = "update prpjpackdetail set approveflag = 'b' where packno in ("+packNoIn+") and approveflag <>'6'";
      dbpool.executeUpdate(updateQuery);
      dbpool.executeUpdate(updateQuery_d);
      dbpool.commitTransaction();
      message = "第三方支付离线任务添加成功";
    }
    catch (Exception ex) {
      ex.printStackTrace();
      message = ex.getMessage();
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }
    return message;
}

/**
 * Updating the listed task rows and inserting blPrpJtaskPool share one commit, so neither change
 * is kept without the other.
 */
public void savePoolUpdateTask() throws Exception {
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      update(dbpool);
      blPrpJtaskPool.save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }
	
}

/**
 * 任务进入快速通道任务池
 * */
public void handTaskToFastChannelPool() throws Exception{
	ChgDate chg = new ChgDate();
	// Selects tasks that are valid, not yet taken (workStatus '0'), and whose workDate is empty or
	// not later than today. Both sides are converted with to_date in yyyy-MM-dd form, so they
	// compare as dates rather than as text.
	String hql = " validstatus = '1' and workStatus='0' and (workDate is null or to_date(workDate,'yyyy-MM-dd') <= to_date('"+chg.getCurrentTime("yyyy-MM-dd")+"','yyyy-MM-dd'))";
	// Uses the QUERY_LIMIT_COUNT limit. When too many tasks are due, a UserException is thrown and
	// nothing is moved.
	query(hql);
	BLPrpJtaskPoolFastChannel blPrpJtaskPool = new BLPrpJtaskPoolFastChannel();
	if(getSize()>0){
		for(int i = 0;i<getSize();i++){
			PrpJofflineTaskMainFCSchema iPrpJofflineTaskMainFCSchema = getArr(i);
			PrpJtaskPoolFastChannelSchema taskPool = new PrpJtaskPoolFastChannelSchema();
			taskPool.setTaskPackNo(iPrpJofflineTaskMainFCSchema.getTaskPackNo());
			taskPool.setSerialNo(iPrpJofflineTaskMainFCSchema.getSerialNo());
			taskPool.setTaskPayWay(iPrpJofflineTaskMainFCSchema.getTaskPayWay());
			taskPool.setTaskType(iPrpJofflineTaskMainFCSchema.getTaskType());
			taskPool.setTaskName(iPrpJofflineTaskMainFCSchema.getTaskName());
			taskPool.setUserCode(iPrpJofflineTaskMainFCSchema.getUserCode());
			taskPool.setCenterCode(iPrpJofflineTaskMainFCSchema.getCentercode());
			taskPool.setSuggest(iPrpJofflineTaskMainFCSchema.getSuggest());
			// New pool entries start with status 0 and priority 1, stamped with the current time.
			taskPool.setStatus("0");
			taskPool.setPriority("1");
			taskPool.setInputDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			blPrpJtaskPool.setArr(taskPool);
			
			// Setting workStatus to '1' stops the workStatus='0' filter from picking the task up
			// again on a later run.
			iPrpJofflineTaskMainFCSchema.setWorkStatus("1");
			iPrpJofflineTaskMainFCSchema.setEnddate("");
			iPrpJofflineTaskMainFCSchema.setInputDate("");
		}
		this.setBlPrpJtaskFastChannelPool(blPrpJtaskPool);
		savePoolUpdateTaskFastChannel();
	}
}

/**
 * 离线任务进入快速通道任务池进行处理
 * @throws Exception
 */
private void savePoolUpdateTaskFastChannel() throws Exception{
	// The task updates and the pool inserts commit together, so a task is never marked taken
	// without its pool row, nor queued twice.
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      dbpool.beginTransaction();
      update(dbpool);
      blPrpJtaskFastChannelPool.save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      dbpool.rollbackTransaction();
      throw ex;
    }finally{
    	dbpool.close();
    }
	
	
}

/**
 * 组装短信报文并发送，根据发送结果更新表相关状态
 * */
public void sendMessageBySuccess(DbPool dbpool,String packno,String serialNo,String userCode,String taskType) throws Exception{
	// Runs on the caller's pool and leaves transaction handling to the caller. Every exception is
	// caught and printed here, so a failure leaves the flag unchanged and is never seen by the
	// caller.
	MessageSendDto messageSendDto = null;
	ArrayList messageSendDtoList = new ArrayList();
	try {
		String checkUserMessage = "";
		String checkPhone = "";
		// When several rows match, the phone of the last row read wins. When none match,
		// checkPhone stays empty and no SMS is sent.
		String queryTel = " select telPhone from prpjofflineTaskMainfc where taskpackno = '"+escapeSql(packno)+"' and serialno = '"+escapeSql(serialNo)+"' ";
		ResultSet rs = dbpool.executeQuery(queryTel);
		while(rs.next()){
			checkPhone = rs.getString("telPhone");
		}
		rs.close();
		// A taskType of "1" selects the payment-audit wording. Any other value, including null,
		// selects the third-party payment wording.
		if(null != taskType && "1".equals(taskType)){
			checkUserMessage = "你的支付审核离线任务已经完成，请注意查看！打包号为："+packno;
		}else{
			checkUserMessage = "你的第三方支付离线任务已经完成，请注意查看！打包号为："+packno;
		}
		// With no phone number, the method sends nothing and writes no flag.
		if(null != checkPhone && !"".equals(checkPhone)){
			String strModuleCode = AppConfig.get("sysconst.Payment_NoReceive_ModuleCode");
			messageSendDto = new MessageSendDto();
			messageSendDto.setMobilePhones(checkPhone);
			messageSendDto.setContent(checkUserMessage);
			messageSendDto.setPriority("3");
			messageSendDto.setModuleCode(strModuleCode);
			messageSendDto.setReceive("0");
			messageSendDto.setAcceptor("");
			// The pack number is placed in both BusinessNo1 and BusinessNo3.
			messageSendDto.setBusinessNo1(packno);
			messageSendDto.setBusinessNo2("");
			messageSendDto.setBusinessNo3(packno);
			messageSendDto.setBusinessNo4("");
			messageSendDto.setBusinessNo5("");
			messageSendDtoList.add(messageSendDto);
			String ifSendSucc = this.send(messageSendDtoList);
			// The flag becomes '1' only on a "Y" result; "N" or null sets '0'. The update filters
			// by taskpackno alone, so every row of that pack gets the flag whatever its serialNo.
			if(null != ifSendSucc && "Y".equals(ifSendSucc)){
				String updateSend1 = "update prpjofflineTaskMainfc set flag = '1' where taskpackno = '"+escapeSql(packno)+"'";
				dbpool.executeUpdate(updateSend1);
			}else{
				String updateSend2 = "update prpjofflineTaskMainfc set flag = '0' where taskpackno = '"+escapeSql(packno)+"'";
				dbpool.executeUpdate(updateSend2);
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * 转义SQL字符串字面量中的单引号
 */
private static String escapeSql(String value) {
	// Doubles each single quote, so a'b becomes a''b; null is returned as null.
	return value == null ? null : value.replace("'", "''");
}

/**
 * 将逗号分隔的打包号列表组装为带引号的SQL IN列表
 */
private static String toSqlInList(String list) {
	// Splits on commas, trims each item, strips one surrounding pair of quotes, escapes the item
	// and re-quotes it. Null or empty input yields a single empty literal, and trailing commas are
	// dropped by split.
	StringBuffer sb = new StringBuffer();
	String[] items = (list == null ? "" : list).split(",");
	for (int i = 0; i < items.length; i++) {
		String item = items[i].trim();
		// The length check stops a lone quote character from being stripped into a negative
		// substring range.
		if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
			item = item.substring(1, item.length() - 1);
		}
		if (sb.length() > 0) {
			sb.append(",");
		}
		sb.append("'").append(escapeSql(item)).append("'");
	}
	return sb.toString();
}


/**
 * 短信发送
 * @param   sendDtoList 待发送的短信列表
 * @return  最后一条短信发送成功返回"Y"，失败返回"N"，列表为空返回null
 * @throws  Exception
 */
public String send(List<MessageSendDto> sendDtoList) throws Exception {
	List<MessageHandler> handlerList = new ArrayList<MessageHandler>();

	// A null or empty list returns null without contacting the service.
	if(null==sendDtoList || sendDtoList.size()==0){
		return null;
	}
	
	String reqXml = "";
	String ruleCode = "0";
	MessageSendDto sendDto = null;
	MessageHandler handler = new MessageHandler();

	String endpoint = AppConfig.get("sysconst.ENDPOINT_URL");
	// One service client and one XML handler are shared across every message in the list.
	ServiceInterface service = new ServiceInterface(endpoint,"sendSMS");
	
	String ifSuccessFlag = "";
	String errorName = "成功";
	for(Iterator itr=sendDtoList.iterator(); itr.hasNext();){
		sendDto = (MessageSendDto) itr.next();
		reqXml = handler.convertObject2Xml(sendDto);
		try{
			// A return code of "0" counts as success. Any exception is treated as code "1", so the
			// loop goes on with the next message.
			ruleCode = service.send(reqXml);
			// The request XML is logged only when the call returns without throwing.
			ThirdPaySendMessageLogger.thirdPaySendMessageData("发送短信的报文："+reqXml);
		}catch(Exception e){
			System.out.println("发送短信失败，报文：");
			System.out.println(reqXml);
			errorName = e + "";
			e.printStackTrace();
			ThirdPaySendMessageLogger.thirdSendMessageError(e);
			ruleCode = "1";	
		}
		// The flag is overwritten on each pass, so only the last message decides the result:
		// sending [ok, failed] returns "N".
		if("0".equals(ruleCode)){
			ifSuccessFlag = "Y";
		}else{
			ifSuccessFlag = "N";
		}
		// Caps the error text at 480 characters and appends an ellipsis.
		if(errorName.length()>480){
			errorName = errorName.substring(0,480) + "……";
		}
	}
	return ifSuccessFlag;
}

}
