/*
 * Loads, stores and processes offline payment task rows, kept in an in-memory Vector of
 * PrpJofflineTaskMainSchema. The query variants replace that list with rows matching a
 * caller-supplied SQL condition. save and update write every row through DBPrpJofflineTaskMain,
 * either on a caller's DbPool or in their own transaction on the PAYMENTDATASOURCE pool.
 * saveTaskMain and saveTaskPay wrap the task-info write, the task rows and pack status flags in
 * one transaction. handTaskToPool copies due tasks into the task pool held in blPrpJtaskPool and
 * marks them as moved. sendMessageBySuccess and send report a finished task by SMS and record
 * whether the message went out.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.claim.SMSService.ServiceInterface;
import com.sylarix.claim.SMSService.feedback.MessageHandler;
import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.payfor.until.ThirdPaySendMessageLogger;
import com.sylarix.sff.dbsvr.DBPrpJofflineTaskMain;
import com.sylarix.sff.schema.PrpJofflineTaskMainSchema;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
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

/**
 * function      : 业务逻辑服务层
 */
public class BLPrpJofflineTaskMain{
	/**
	 * Working list of task rows; each query assigns a new vector here, so rows added earlier with
	 * setArr are dropped.
	 */
	private Vector schemas = new Vector();
    private static Log logger = LogFactory.getLog(BLPrpJofflineTaskMain.class);
    /**
     * Written in the same transaction as the task rows by saveTaskMain and saveTaskPay, so callers
     * must fill it before calling them.
     */
    private BLPrpJofflineTaskInfo blPrpJofflineTaskInfo = new BLPrpJofflineTaskInfo();
    /**
     * Saved by savePoolUpdateTask; handTaskToPool replaces it with a freshly built pool object
     * before saving.
     */
    private BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();

public BLPrpJofflineTaskMain() {
}

/**
 * Discards the current rows by assigning a new empty vector; the catch only rethrows.
 */
public void initArr() throws Exception {
    try
    {
	    schemas = new Vector();
	    return;
     }
     catch(Exception e)
     {
        throw e ;
    }

}

public void setArr(PrpJofflineTaskMainSchema iPrpJofflineTaskMainSchema) throws Exception {
    try
    {
        schemas.add( iPrpJofflineTaskMainSchema );
        return;
    }
    catch(Exception e)
    {
        throw e ;
    }
}

/**
 * The cast assumes every element was added as PrpJofflineTaskMainSchema; an index outside
 * 0..size-1 makes Vector.get throw.
 */
public PrpJofflineTaskMainSchema getArr(int index) throws Exception {
    PrpJofflineTaskMainSchema prpJofflineTaskMainSchema = null;
    try
    {
        prpJofflineTaskMainSchema = (PrpJofflineTaskMainSchema) (schemas.get(index));
        return prpJofflineTaskMainSchema;
    }
    catch(Exception e)
    {
        throw e;
    }
}

/**
 * Returns the live vector itself, so a caller's changes to it change this object's rows.
 */
public Vector getSchemas() throws Exception {
        return schemas ;
}

public void remove(int index) throws Exception {
    try
    {
        schemas.remove(index);
        return;
    }
    catch(Exception e)
    {
        throw e;
    }
}

public int getSize() throws Exception {
        return schemas.size() ;
}

public void query(String iWherePart) throws UserException, Exception {
  // The row cap comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric value
  // makes parseInt throw before any query runs.
  query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
}

public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
    // The count runs first on the same condition; a limit of zero or less skips it, and with a
    // limit of 500 and 501 matching rows a UserException is thrown and the current rows stay
    // unchanged.
    if (iLimitCount > 0 && dbPrpJofflineTaskMain.getCount(iWherePart) > iLimitCount)
         throw new UserException(-98,-1003,"BLPrpJofflineTaskMain.query","查询结果个数超过系统限制");
    initArr();
	// iWherePart is pasted in verbatim after WHERE, so it must be a complete SQL condition, such
	// as "1=1" to match every row.
	strSqlStatement=" SELECT * FROM PrpJofflineTaskMain WHERE " + iWherePart ;
    System.err.println("1-------"+strSqlStatement);
    schemas = dbPrpJofflineTaskMain.findByConditions( strSqlStatement );
}
public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
  query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
}

public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
    // Uses the caller's pool for both count and select; no transaction is opened and the pool is
    // not closed here.
    if (iLimitCount > 0 && dbPrpJofflineTaskMain.getCount(dbpool, iWherePart) > iLimitCount)
         throw new UserException(-98, -1003,"BLPrpJofflineTaskMain.query");
    initArr();
	strSqlStatement=" SELECT * FROM PrpJofflineTaskMain WHERE " + iWherePart ;
    schemas = dbPrpJofflineTaskMain.findByConditions(dbpool,  strSqlStatement );
}
/**
 *
 *方法功能：翻页查询
 *参数含义：iWherePart--where条件
 *参数含义：intPageNum--当前页
 *参数含义：intPageCount--每页的个数
 */
public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException,Exception
{
	// Opens its own pool and always closes it in finally, even when the paged query throws.
	DbPool dbpool = new DbPool();
	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	try{
	    query(dbpool,iWherePart,intPageNum,intPageCount);
	}
	catch(Exception e)
	{
		throw e;
	}
	finally
	{
		dbpool.close();
	}
}

public void query(DbPool dbpool, String iWherePart, int intPageNum, int intPageCount) throws UserException,Exception
{
    String strSqlStatement="";
    int intStartNum=0;
    int intEndNum=0;
    // Bounds come from a 1-based page number, for example page 3 with 20 per page gives start 40
    // and end 60; no row-count cap is applied on this path.
    intStartNum=(intPageNum - 1) * intPageCount;
    intEndNum=intPageNum * intPageCount;
    DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
    initArr();
    strSqlStatement="Select * From PrpJofflineTaskMain Where " + iWherePart ;
    // Ordering by taskpackno keeps page contents stable between calls.
    strSqlStatement=PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement,intStartNum,intEndNum," taskpackno");
    schemas=dbPrpJofflineTaskMain.findByConditions( dbpool, strSqlStatement );
}

/**
 * Inserts the rows in list order on the caller's pool without committing; an empty list inserts
 * nothing.
 */
public void save( DbPool dbpool )throws Exception
{
	DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
	for ( int i=0 ; i< schemas.size(); i++ ) {
        dbPrpJofflineTaskMain.setSchema( (PrpJofflineTaskMainSchema)schemas.get( i ));
		dbPrpJofflineTaskMain.insert( dbpool );
    }
}

public void save()throws Exception{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
        // All inserts share one transaction, so one failing insert rolls back those before it, and
        // the exception is rethrown after rollback.
        dbpool.beginTransaction();
        save( dbpool );
        dbpool.commitTransaction();
    }
    catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
    }
    finally{
        dbpool.close();
    }
}

/**
 * OrderByWherePart is appended after a single space, so it must carry its own ORDER BY keyword.
 */
public void query(DbPool dbpool, String iWherePart,String OrderByWherePart, int iLimitCount) throws UserException, Exception {
    String strSqlStatement = "";
    DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
    if (iLimitCount > 0 && dbPrpJofflineTaskMain.getCount(dbpool, iWherePart) > iLimitCount) throw new UserException(-98, -1003,"BLPrpJofflineTaskMain.query");
    initArr();
    strSqlStatement=" SELECT * FROM PrpJofflineTaskMain WHERE " + iWherePart +" "+ OrderByWherePart;
    schemas = dbPrpJofflineTaskMain.findByConditions(dbpool,  strSqlStatement );
}

public void update()throws Exception{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
        // Every row update commits or rolls back together.
        dbpool.beginTransaction();
        update( dbpool );
        dbpool.commitTransaction();
    }
    catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
    }
    finally{
        dbpool.close();
    }
}

/**
 * Updates each row from its schema on the caller's pool; committing is left to the caller.
 */
public void update( DbPool dbpool )throws Exception{
        DBPrpJofflineTaskMain dbPrpJofflineTaskMain = new DBPrpJofflineTaskMain();
        int i=0;
        for (i=0;i< schemas.size() ;i++ ) {
            dbPrpJofflineTaskMain.setSchema( (PrpJofflineTaskMainSchema)schemas.get( i ));
            dbPrpJofflineTaskMain.update( dbpool );
        }
}
	public static void main(String[] args) {
		
	}
public BLPrpJofflineTaskInfo getBlPrpJofflineTaskInfo() {
	return blPrpJofflineTaskInfo;
}
public void setBlPrpJofflineTaskInfo(BLPrpJofflineTaskInfo blPrpJofflineTaskInfo) {
	this.blPrpJofflineTaskInfo = blPrpJofflineTaskInfo;
}
public BLPrpJtaskPool getBlPrpJtaskPool() {
	return blPrpJtaskPool;
}
public void setBlPrpJtaskPool(BLPrpJtaskPool blPrpJtaskPool) {
	this.blPrpJtaskPool = blPrpJtaskPool;
}
/**
 * In one transaction, inserts or updates (per ifUpdate) the task info, inserts this object's task
 * rows, then sets approveflag to 'a' on pack main and detail rows. packNolist is placed verbatim
 * inside in(...), so it must already be a comma-separated SQL list. The success text is returned
 * only after commit; on failure the exception is rethrown, so the message set in catch never
 * reaches the caller.
 */
public String saveTaskMain(String packNolist, boolean ifUpdate) throws Exception {
	String updateQuery="";
	String updateQuery_d="";
	String message = "";
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
        dbpool.beginTransaction();
        if (ifUpdate){
        	blPrpJofflineTaskInfo.update( dbpool );
        }else{
        	blPrpJofflineTaskInfo.save( dbpool );
        }
        save( dbpool );
        
        //更新主表，将支付状态改为 a
    	updateQuery =" update prpjpackmain set approveflag = 'a' where packno in("+packNolist+") "; 
    	//更新明细表
    	updateQuery_d=" update prpjpackdetail set approveflag = 'a' where packno in("+packNolist+") "; 
    	// Main and detail updates run inside the same transaction as the inserts, so a failure
    	// here also undoes the task rows.
    	dbpool.executeUpdate(updateQuery);
        dbpool.executeUpdate(updateQuery_d);
        
        dbpool.commitTransaction();
        message = "支付审核离线任务添加成功";
    }
    catch(Exception e){
    	e.printStackTrace();
    	message = e.getMessage();
        dbpool.rollbackTransaction();
        throw e;
    }
    finally{
        dbpool.close();
    }
	return message;
}
/**
 * Same flow as saveTaskMain, but sets approveflag to 'b', stores payWay on pack main rows, and
 * leaves rows whose approveflag is '6' untouched in both tables. payWay is quoted inside the
 * statement as a string literal.
 */
public String saveTaskPay(String packNolist, boolean ifUpdate,String payWay) throws Exception {
	String updateQuery="";
	String updateQuery_d="";
	String message="";
	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
        dbpool.beginTransaction();
        if (ifUpdate){
        	blPrpJofflineTaskInfo.update( dbpool );
        }else{
        	blPrpJofflineTaskInfo.save( dbpool );
        }
        save( dbpool );
        
        //更新主表，将支付状态改为 b，同时保存支付方式 payWay（状态为 6 的除外）
    	updateQuery =" update prpjpackmain set approveflag = 'b' " +
    			     " ,payway='"+payWay+"'  where packno in("+packNolist+")" +
    			     " and approveflag <>'6'  ";
    	//更新明细表
    	updateQuery_d=" update prpjpackdetail set approveflag = 'b' where packno in("+packNolist+") " +
    				  "and approveflag <>'6'  " ;
    	
    	dbpool.executeUpdate(updateQuery);
        dbpool.executeUpdate(updateQuery_d);
      
        
        dbpool.commitTransaction();
        message="第三方支付离线任务添加成功";
    }
    catch(Exception e){
    	e.printStackTrace();
    	message = e.getMessage();
        dbpool.rollbackTransaction();
        throw e;
    }
    finally{
        dbpool.close();
    }
	return message;
}
/**
 * Writes the changed task rows and the new pool rows in one transaction, so on failure neither the
 * task status change nor the pool entries remain.
 */
public void savePoolUpdateTask() throws Exception {
	DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try{
        dbpool.beginTransaction();
        //更新离线任务并保存到离线任务池
        update( dbpool );
        blPrpJtaskPool.save(dbpool);
        dbpool.commitTransaction();
    }
    catch(Exception e){
    	e.printStackTrace();
        dbpool.rollbackTransaction();
        throw e;
    }
    finally{
        dbpool.close();
    }
}
/**
 * 将工作日期已到（或未设置）的有效离线任务转入离线任务池
 * @throws Exception
 */
public void handTaskToPool() throws Exception{
	// Selects valid, not-yet-moved tasks whose workDate is null or on or before today. workDate is
	// compared as a yyyy-MM-dd string converted by to_date, so a task dated today qualifies.
	ChgDate chg = new ChgDate();
	String hql = " validstatus = '1' and workStatus='0' and (workDate is null or to_date(workDate,'yyyy-MM-dd') <= to_date('"+chg.getCurrentTime("yyyy-MM-dd")+"','yyyy-MM-dd'))";
	
	// Goes through the capped query, so too many due tasks throw UserException before anything is
	// moved.
	this.query(hql);
	
	// A local pool object collects the copies and is installed into the field only when rows were
	// found.
	BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();
	if(getSize() > 0){
		// getSize is read on each pass; the loop changes no list size, so every loaded row is
		// handled once.
		for(int i=0;i<getSize();i++){
			PrpJofflineTaskMainSchema iPrpJofflineTaskMainSchema = this.getArr(i);
			
			//复制离线任务Main数据到离线任务Pool表中  （明细数据不复制）
			PrpJtaskPoolSchema taskPool = new PrpJtaskPoolSchema();
			taskPool.setTaskPackNo(iPrpJofflineTaskMainSchema.getTaskPackNo());
			taskPool.setSerialNo(iPrpJofflineTaskMainSchema.getSerialNo());
			taskPool.setTaskPayWay(iPrpJofflineTaskMainSchema.getTaskPayWay());
			taskPool.setTaskType(iPrpJofflineTaskMainSchema.getTaskType());
			taskPool.setTaskName(iPrpJofflineTaskMainSchema.getTaskName());
			taskPool.setUserCode(iPrpJofflineTaskMainSchema.getUserCode());
			taskPool.setCenterCode(iPrpJofflineTaskMainSchema.getCentercode());
			taskPool.setSuggest(iPrpJofflineTaskMainSchema.getSuggest());
			// New pool entries start with status "0" and priority "1", stamped with the current
			// date and time.
			taskPool.setStatus("0");
			taskPool.setPriority("1");
			taskPool.setInputDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			
			blPrpJtaskPool.setArr(taskPool);
			
			//将离线任务标记为已转入任务池，并清空结束日期和录入日期
			iPrpJofflineTaskMainSchema.setWorkStatus("1");//已经转移到离线任务池中
			iPrpJofflineTaskMainSchema.setEnddate("");
			iPrpJofflineTaskMainSchema.setInputDate("");
			
		}
		
		
		this.setBlPrpJtaskPool(blPrpJtaskPool);
		
		// The task update and pool insert share one transaction, so a task is marked moved only if
		// its pool copy is saved too.
		savePoolUpdateTask();
		
		System.out.println("----OK----");
	}
	
	System.out.println("=========handTaskToPool========");
	
}

/**
 * 支付任务完成后发送短信给任务配置的手机号
 * @param dbpool
 * @param packno
 * @param serialNo
 * @param userCode
 * @param taskType
 */
public void sendMessageBySuccess(DbPool dbpool,String packno,String serialNo,String userCode,String taskType) throws Exception{
	// Looks up the task's phone, builds a message chosen by taskType ("1" means payment approval,
	// anything else third-party payment), sends it, then sets flag to '1' on success or '0'
	// otherwise. With no phone found nothing is sent and flag is left unchanged. Exceptions are
	// printed and swallowed, so the caller's transaction continues.
	MessageSendDto messageSendDto = null;
    ArrayList messageSendDtoList = new ArrayList();
    try{
    	
    	String checkUserMessage="";
    	String checkPhone="";
    	
    	//Step1.查询任务配置的手机号
	    String queryTel = " select telPhone from prpjofflineTaskMain where taskpackno = '"
	    	       + packno+ "' and serialno = '"+serialNo+"' ";
	    
	    ResultSet rs=dbpool.executeQuery(queryTel);
	     // If several rows match, the phone of the last one read is used.
	     while( rs.next() ) {
	    	 checkPhone=rs.getString("telPhone");
	     }
	     rs.close();
	    
	    
    	//Step2.组织短信内容：
	    if(null != taskType && "1".equals(taskType)){
	    	checkUserMessage = "你的支付审核离线任务已经完成，请注意查看！打包号为："+packno;
	    }else{
	    	checkUserMessage = "你的第三方支付离线任务已经完成，请注意查看！打包号为："+packno;
	   }
	    
	    //Step3.组织调用短信接口报文
	      if(null != checkPhone && !"".equals(checkPhone)){
	    	String strModuleCode ="";//模块代码
	    	strModuleCode = AppConfig.get("sysconst.Payment_NoReceive_ModuleCode");
	    	messageSendDto = new MessageSendDto();
	        messageSendDto.setMobilePhones(checkPhone);//手机号码
	        messageSendDto.setContent(checkUserMessage);//短信内容
	        messageSendDto.setPriority("3");//短信优先级
	        messageSendDto.setModuleCode(strModuleCode);//模块代码
	        messageSendDto.setReceive("0");//是否需要回复
	        messageSendDto.setAcceptor("");//接受者
	        messageSendDto.setBusinessNo1(packno);//业务关联号1
	        messageSendDto.setBusinessNo2("");//业务关联号2
	        messageSendDto.setBusinessNo3(packno);//业务关联号3
	        messageSendDto.setBusinessNo4("");//业务关联号4
	        messageSendDto.setBusinessNo5("");//业务关联号5
	            
	        messageSendDtoList.add(messageSendDto);
	        //调用短信发送服务
	        String  ifSendSucc = send(messageSendDtoList);
	        
	        // The flag update matches on taskpackno only, so every task row of the pack gets the
	        // same flag regardless of serialNo.
	        if(null != ifSendSucc && "Y".equals(ifSendSucc)){
	        	String updateSend1 ="update prpjofflinetaskmain set flag = '1' where taskpackno = '"+packno+"'"; 
	        	dbpool.executeUpdate(updateSend1);
	        }else{
	        	String updateSend2 ="update prpjofflinetaskmain set flag = '0' where taskpackno = '"+packno+"'"; 
	        	dbpool.executeUpdate(updateSend2);
	        }
	       }
	    
    }catch (Exception e) {
        	e.printStackTrace();
    }
}

/**
 * 发送短信息，返回最后一条短信的发送结果（Y/N），列表为空时返回 null
 * @param sendDtoList
 * @throws Exception
 */
public String send(List<MessageSendDto> sendDtoList) throws Exception {
    // Sends each DTO as XML through the sendSMS service and maps a returned rule code of "0" to
    // "Y", anything else to "N". The result reflects only the last message: a list whose first
    // send fails and second returns "0" yields "Y".
    String ifSuccessFlag = "";
    if(null == sendDtoList || sendDtoList.size() == 0) {
        return null;
    }
    String reqXml = "";
    String ruleCode = "0";
    MessageSendDto sendDto = null;
    MessageHandler handler = new MessageHandler();
    String endpoint =  AppConfig.get("sysconst.ENDPOINT_URL");
    ServiceInterface service = new ServiceInterface(endpoint,"sendSMS");
    String errorName = "成功";
    Iterator itr = sendDtoList.iterator();
    while(itr.hasNext()){
        sendDto = (MessageSendDto)itr.next();
        reqXml = handler.convertObject2Xml(sendDto);
        try {
            // Logging happens only after a send returns; a thrown exception skips it and is logged
            // as an error instead.
            ruleCode = service.send(reqXml);
            ThirdPaySendMessageLogger.thirdPaySendMessageData("发送短信的报文：" + reqXml);
        } catch (Exception e){
            System.out.println("发送短信失败，报文：");
            System.out.println(reqXml);
            errorName = e+"";
            e.printStackTrace();
            ThirdPaySendMessageLogger.thirdSendMessageError(e);
            // A failed send counts as code "1", so one failure does not stop the remaining
            // messages.
            ruleCode = "1";
        }
        if("0".equals(ruleCode)){
        	ifSuccessFlag = "Y";
        }else{
        	ifSuccessFlag = "N";
        }
        if(errorName.length() > 480) {
            errorName = (errorName.substring(0,480)) + "……";
        }
    }
    return ifSuccessFlag;
}
}
